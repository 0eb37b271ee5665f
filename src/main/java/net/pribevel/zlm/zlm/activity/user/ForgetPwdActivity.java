/*
 * Sends an SMS code to the typed mobile number. When the user goes on, the presenter checks the
 * mobile and code together, and a passing check hands both to ResetPwdActivity.
 */
package net.pribevel.zlm.zlm.activity.user;

import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import net.pribevel.zlm.R;
import net.pribevel.zlm.zlm.activity.user.presenter.ForgetPwdPresenter;
import net.pribevel.zlm.zlm.activity.user.view.ForgetPwdView;

/**
 * First step of the forgotten password: the mobile and its SMS code. A valid code leads on to
 * ResetPwdActivity.
 */
public class ForgetPwdActivity extends BaseUserActivity<ForgetPwdView, ForgetPwdPresenter> implements ForgetPwdView {

    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.et_code)
    EditText mEtCode;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected ForgetPwdPresenter setPresenter() {
        return new ForgetPwdPresenter();
    }

    @OnClick(R.id.btn_send_code)
    void sendCode() {
        // Only the mobile is needed to ask for a code.
        if (isFilled(mEtMobile)) {
            getPresenter().getSmsCode(mEtMobile.getText().toString());
        }
    }

    @OnClick(R.id.btn_next)
    void next() {
        // Both fields must be filled before the check; an empty one shows the fill-in toast and
        // stops here.
        if (isFilled(mEtMobile, mEtCode)) {
            getPresenter().validSmsCode(mEtMobile.getText().toString(), mEtCode.getText().toString());
        }
    }

    @Override
    public void onSmsCodeValidSucceed(String msg) {
        // The mobile and code are read from the boxes again at this moment, so edits made while
        // the check was running are what get passed on.
        startActivity(ResetPwdActivity.getIntent(this, mEtMobile.getText().toString(), mEtCode.getText().toString()));
        // Closing this step means that going back from the reset screen skips it.
        finish();
    }

    @Override
    public void onSmsCodeValidFailed(String errorMsg) {
        // The screen stays open with both inputs kept, so the user can correct the code and try
        // again.
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }
}
