/*
 * Collects mobile and password, hands them to LoginPresenter, and reacts to the presenter's two
 * callbacks. The login, register and forgotten-password taps arrive through the binding class. On
 * success the screen sends a local broadcast with MineFragment.ACTION_LOGIN_SUCCEED before
 * finishing, so any receiver registered for that action learns of the login.
 */
package net.pribevel.zlm.zlm.activity.user;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import net.pribevel.zlm.R;
import net.pribevel.zlm.zlm.activity.home.MineFragment;
import net.pribevel.zlm.zlm.activity.user.presenter.LoginPresenter;
import net.pribevel.zlm.zlm.activity.user.view.LoginView;

/**
 * Login with mobile and password. On success MineFragment is told by local broadcast and the
 * screen closes.
 */
public class LoginActivity extends BaseUserActivity<LoginView, LoginPresenter> implements LoginView {

    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.et_password)
    EditText mEtPassword;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_login;
    }

    @Override
    protected LoginPresenter setPresenter() {
        return new LoginPresenter();
    }

    @OnClick(R.id.btn_login)
    void login() {
        // The request goes out only when isFilled accepts both fields; otherwise the tap does
        // nothing here.
        if (isFilled(mEtMobile, mEtPassword)) {
            getPresenter().login(mEtMobile.getText().toString(), mEtPassword.getText().toString());
        }
    }

    @OnClick(R.id.tv_register)
    void register() {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    @OnClick(R.id.tv_forget_pwd)
    void forgetPwd() {
        startActivity(new Intent(this, ForgetPwdActivity.class));
    }

    @Override
    public void showLoginSuccess(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        // The broadcast stays inside this app's process and carries no data, only the action.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(MineFragment.ACTION_LOGIN_SUCCEED));
        finish();
    }

    @Override
    public void showLoginFailed(String msg) {
        // A failure keeps the screen open so the user can correct the fields and retry.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
