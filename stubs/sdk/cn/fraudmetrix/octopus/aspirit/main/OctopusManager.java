// Stand-in for the Octopus data-authorisation SDK (Taobao/Alipay sign-in), which no registry
// serves. The real service signs the user in to the channel; this plain stand-in checks no
// account and reports success with a fresh task id.
package cn.fraudmetrix.octopus.aspirit.main;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class OctopusManager {

    private static final OctopusManager INSTANCE = new OctopusManager();

    public static OctopusManager getInstance() {
        return INSTANCE;
    }

    /**
     * The back icon of the real SDK's own screens; the stand-in shows no screen, so it is ignored.
     */
    public void setNavImgResId(int navImgResId) {
    }

    /**
     * Answers the callback on the main thread with code 0 and the task id channelCode-UUID.
     */
    public void getChannel(Activity activity, final String channelCode, final OctopusTaskCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onCallBack(0, channelCode + "-" + UUID.randomUUID().toString());
            }
        });
    }
}
