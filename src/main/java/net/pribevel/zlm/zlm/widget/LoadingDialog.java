/*
 * Builds a dialog with no title bar and a transparent window background around the dialog_loading
 * layout, so only that layout's own drawing shows. Callers create it through Builder, then show
 * and dismiss it themselves.
 */
package net.pribevel.zlm.zlm.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import net.pribevel.zlm.R;

/**
 * A small spinner shown while a request runs.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    public static class Builder {

        private Context mContext;

        public Builder(Context context) {
            mContext = context;
        }

        public LoadingDialog build() {
            LoadingDialog dialog = new LoadingDialog(mContext);
            // Must come before setContentView, which the platform requires for window features.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_loading);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // No dimmed screen behind the spinner.
            dialog.getWindow().setDimAmount(0f);
            return dialog;
        }
    }
}
