package net.pribevel.zlm.zlm.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Finishes the wrapped activity on any broadcast it receives (registered for "finish_activity").
 */
public class FinishActivityReceiver extends BroadcastReceiver {

    private Activity mActivity;

    public FinishActivityReceiver(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        mActivity.finish();
    }
}
