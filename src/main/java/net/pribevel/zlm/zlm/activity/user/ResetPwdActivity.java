/*
 * Takes a new password and submits it with the mobile and code carried in the launch intent.
 * getIntent(Context, String, String) builds that intent with both extras. submit reads them back
 * at tap time and passes them, with the password, to ResetPwdPresenter. On success the screen
 * shows the message and closes; on failure it shows the message and stays open.
 */
package net.pribevel.zlm.zlm.activity.user;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import net.pribevel.zlm.R;
import net.pribevel.zlm.zlm.activity.user.presenter.ResetPwdPresenter;
import net.pribevel.zlm.zlm.activity.user.view.ResetPwdView;

/**
 * Second step of the forgotten password: the new password for the mobile and code checked by
 * ForgetPwdActivity.
 */
public class ResetPwdActivity extends BaseUserActivity<ResetPwdView, ResetPwdPresenter> implements ResetPwdView {

    /**
     * Extra keys shared by getIntent and submit; changing one side alone breaks the hand-over.
     */
    private static final String EXTRA_MOBILE = "mobile";
    private static final String EXTRA_CODE = "code";

    @BindView(R.id.et_password)
    EditText mEtPassword;

    /**
     * Null arguments are stored as null extras and later reach the presenter as null.
     */
    public static Intent getIntent(Context context, String mobile, String code) {
        Intent intent = new Intent(context, ResetPwdActivity.class);
        intent.putExtra(EXTRA_MOBILE, mobile);
        intent.putExtra(EXTRA_CODE, code);
        return intent;
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected ResetPwdPresenter setPresenter() {
        return new ResetPwdPresenter();
    }

    @OnClick(R.id.btn_submit)
    void submit() {
        if (isFilled(mEtPassword)) {
            // An intent without these extras yields null from getStringExtra, and that null is
            // passed on unchanged.
            getPresenter().resetPwd(getIntent().getStringExtra(EXTRA_MOBILE), getIntent().getStringExtra(EXTRA_CODE), mEtPassword.getText().toString());
        }
    }

    @Override
    public void onResetPwdSucceed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onResetPwdFailed(String errorMsg) {
        // The screen stays open so another password can be submitted.
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }
}
