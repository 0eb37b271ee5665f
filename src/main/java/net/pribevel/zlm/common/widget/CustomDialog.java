/*
 * Builds a dialog from a fixed layout with a title, a content text and confirm and cancel buttons.
 * Builder collects the texts, the single-button flag and a listener. build creates a new dialog,
 * fills the layout's views and wires both buttons to the listener. When no listener is set, either
 * button just dismisses the dialog. Each build call makes a fresh dialog, so one builder can
 * produce the same dialog more than once.
 */
package net.pribevel.zlm.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import net.pribevel.zlm.R;

/**
 * Title, content and one or two buttons. The buttons only call the listener: callers dismiss the
 * dialog themselves.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public interface OnButtonClickListener {
        void onConfirm(Dialog dialog);

        void onCancel(Dialog dialog);
    }

    public static class Builder {

        private Context mContext;
        private String mTitle;
        private String mContent;
        /**
         * Default button labels; setConfirmText and setCancelText replace them.
         */
        private String mConfirmText = "确定";
        private String mCancelText = "取消";
        /**
         * False by default, so both buttons show unless setSingleBtn(true) is called.
         */
        private boolean mSingleBtn;
        private OnButtonClickListener mListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setContent(String content) {
            mContent = content;
            return this;
        }

        public Builder setListener(OnButtonClickListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * true shows only the confirm button.
         */
        public Builder setSingleBtn(boolean singleBtn) {
            mSingleBtn = singleBtn;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            mCancelText = cancelText;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            mConfirmText = confirmText;
            return this;
        }

        public CustomDialog build() {
            // Declared final so the click listeners below can capture it and hand it to the
            // listener.
            final CustomDialog dialog = new CustomDialog(mContext);
            // Must run before setContentView, because a window's features cannot change once
            // content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_custom);
            // A transparent window background leaves only the layout's own drawing visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            ((TextView) dialog.findViewById(R.id.tv_dialog_title)).setText(mTitle);
            ((TextView) dialog.findViewById(R.id.tv_dialog_content)).setText(mContent);
            TextView tvCancel = dialog.findViewById(R.id.tv_dialog_cancel);
            TextView tvConfirm = dialog.findViewById(R.id.tv_dialog_confirm);
            tvCancel.setText(mCancelText);
            tvConfirm.setText(mConfirmText);
            // Single-button mode hides both the cancel button and the divider between the buttons,
            // so the confirm button stands alone.
            if (mSingleBtn) {
                tvCancel.setVisibility(View.GONE);
                dialog.findViewById(R.id.v_dialog_btn_divider).setVisibility(View.GONE);
            }

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a listener set, the dialog stays open until the listener dismisses it.
                    if (mListener != null) {
                        mListener.onCancel(dialog);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onConfirm(dialog);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            return dialog;
        }
    }
}
