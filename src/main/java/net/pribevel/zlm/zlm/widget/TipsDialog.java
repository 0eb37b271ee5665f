/*
 * Builds a single-button notice. The Builder stores a title and content, and build() inflates
 * dialog_tips, sets both as plain text and makes the confirm view dismiss the dialog. Unlike
 * ProtocolDialog it takes no listener, so closing is the only thing the button does.
 */
package net.pribevel.zlm.zlm.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import net.pribevel.zlm.R;

/**
 * A title, a text and one 我知道了 button that closes it. A null content leaves the text empty.
 */
public class TipsDialog extends Dialog {

    public TipsDialog(Context context) {
        super(context);
    }

    public static class Builder {

        private Context mContext;
        private String mTitle;
        private String mContent;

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

        public TipsDialog build() {
            // Final so the click handler can capture it for dismiss().
            final TipsDialog dialog = new TipsDialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_tips);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ((TextView) dialog.findViewById(R.id.tv_dialog_title)).setText(mTitle);
            ((TextView) dialog.findViewById(R.id.tv_dialog_content)).setText(mContent);
            dialog.findViewById(R.id.tv_dialog_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Returned without being shown; callers call show() and may build several dialogs from
            // one Builder.
            return dialog;
        }
    }
}
