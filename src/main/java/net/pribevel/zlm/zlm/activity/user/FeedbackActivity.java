/*
 * Checks that the message box is not empty, then passes its text and the user's token to the
 * presenter. The presenter's result callbacks show the server's message and either close the
 * screen or keep it open for another try.
 */
package net.pribevel.zlm.zlm.activity.user;

import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import net.pribevel.zlm.R;
import net.pribevel.zlm.zlm.activity.user.presenter.FeedbackPresenter;
import net.pribevel.zlm.zlm.activity.user.view.FeedbackView;
import net.pribevel.zlm.zlm.config.UserManager;

/**
 * Sends the member's feedback message; success closes the screen.
 */
public class FeedbackActivity extends BaseUserActivity<FeedbackView, FeedbackPresenter> implements FeedbackView {

    @BindView(R.id.et_content)
    EditText mEtContent;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_feedback;
    }

    @Override
    protected FeedbackPresenter setPresenter() {
        return new FeedbackPresenter();
    }

    @OnClick(R.id.btn_submit)
    void submit() {
        // isFilled shows the fill-in toast itself when the box is empty, and then nothing is sent.
        if (isFilled(mEtContent)) {
            // The text is sent as typed, without trimming, so content made only of spaces passes
            // the check.
            getPresenter().addLeaveMsg(UserManager.getInstance().getToken(), mEtContent.getText().toString());
        }
    }

    @Override
    public void onFeedbackSucceed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onFeedbackFailed(String errorMsg) {
        // The screen stays open with the text kept, so the user can send again.
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }
}
