/*
 * Collects the current and the new password and sends them, with the logged-in user's token, to
 * UpdatePwdPresenter. The presenter's callbacks show its message and, on success, close the
 * screen.
 */
package net.pribevel.zlm.zlm.activity.user;

import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import net.pribevel.zlm.R;
import net.pribevel.zlm.zlm.activity.user.presenter.UpdatePwdPresenter;
import net.pribevel.zlm.zlm.activity.user.view.UpdatePwdView;
import net.pribevel.zlm.zlm.config.UserManager;

/**
 * Change the password of the logged-in member: the old one and the new one.
 */
public class UpdatePwdActivity extends BaseUserActivity<UpdatePwdView, UpdatePwdPresenter> implements UpdatePwdView {

    @BindView(R.id.et_old_pwd)
    EditText mEtOldPwd;
    @BindView(R.id.et_new_pwd)
    EditText mEtNewPwd;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_update_pwd;
    }

    @Override
    protected UpdatePwdPresenter setPresenter() {
        return new UpdatePwdPresenter();
    }

    @OnClick(R.id.btn_submit)
    void submit() {
        // Both fields must pass isFilled; the token is read from UserManager at tap time, so it
        // reflects the session as it is then.
        if (isFilled(mEtOldPwd, mEtNewPwd)) {
            getPresenter().updatePwd(UserManager.getInstance().getToken(), mEtOldPwd.getText().toString(), mEtNewPwd.getText().toString());
        }
    }

    @Override
    public void onChangePwdSucceed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        // The screen closes only on success, so after a failure the fields stay in place for
        // another try.
        finish();
    }

    @Override
    public void onChangePwdFailed(String errorMsg) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }
}
