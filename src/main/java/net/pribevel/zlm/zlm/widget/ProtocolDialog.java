/*
 * Assembles a two-button confirmation dialog from a Builder. The setters only store strings and a
 * listener, and build() inflates dialog_protocol, fills its text views and wires three click
 * handlers. Content is rendered as HTML, while the title, protocol line and button labels are
 * plain text. The handlers read the Builder's listener field when clicked, not when built.
 */
package net.pribevel.zlm.zlm.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import net.pribevel.zlm.R;

/**
 * A protocol text (HTML) with a clickable "read the protocol" line and confirm/cancel buttons.
 * The buttons only call the listener: callers dismiss the dialog themselves.
 */
public class ProtocolDialog extends Dialog {

    public ProtocolDialog(Context context) {
        super(context);
    }

    public interface OnButtonClickListener {
        void onConfirm(Dialog dialog);

        void onCancel(Dialog dialog);

        void onReadProtocol(Dialog dialog);
    }

    public static class Builder {

        private Context mContext;
        private String mTitle;
        private String mProtocolText;
        private String mContent;
        /**
         * Default labels, kept unless setConfirmText or setCancelText replaces them before
         * build().
         */
        private String mConfirmText = "确定";
        private String mCancelText = "取消";
        /**
         * The click handlers below refer to this field, so calling setListener after build() still
         * changes what an existing dialog's buttons do.
         */
        private OnButtonClickListener mListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setProtocolText(String protocolText) {
            mProtocolText = protocolText;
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

        public Builder setConfirmText(String confirmText) {
            mConfirmText = confirmText;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            mCancelText = cancelText;
            return this;
        }

        public ProtocolDialog build() {
            // Final so the anonymous click handlers can capture it and pass it to the listener.
            final ProtocolDialog dialog = new ProtocolDialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_protocol);
            // A transparent window background leaves only the layout's own drawing visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            ((TextView) dialog.findViewById(R.id.tv_dialog_title)).setText(mTitle);
            ((TextView) dialog.findViewById(R.id.tv_dialog_content)).setText(mContent == null ? "" : Html.fromHtml(mContent));
            TextView tvProtocol = dialog.findViewById(R.id.tv_dialog_protocol);
            TextView tvCancel = dialog.findViewById(R.id.tv_dialog_cancel);
            TextView tvConfirm = dialog.findViewById(R.id.tv_dialog_confirm);
            // The protocol line is set as plain text, so any markup in it appears literally.
            tvProtocol.setText(mProtocolText);
            tvCancel.setText(mCancelText);
            tvConfirm.setText(mConfirmText);

            // With no listener the protocol line does nothing, whereas cancel and confirm below
            // fall back to dismissing the dialog.
            tvProtocol.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onReadProtocol(dialog);
                    }
                }
            });
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A set listener replaces the dismiss, so its onCancel must close the dialog
                    // if the dialog should close.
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
            // Returned unshown; the caller calls show().
            return dialog;
        }
    }
}
