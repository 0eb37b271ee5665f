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
import net.pribevel.zlm.zlm.common.BaseMvpActivity;

/**
 * Login with mobile and password. On success MineFragment is told by local broadcast and the
 * screen closes.
 */
public class LoginActivity extends BaseMvpActivity<LoginView, LoginPresenter> implements LoginView {

    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.et_password)
    EditText mEtPassword;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(0, true);
    }

    @Override
    protected LoginPresenter setPresenter() {
        return new LoginPresenter();
    }

    @OnClick(R.id.tv_back)
    void back() {
        finish();
    }

    @OnClick(R.id.btn_login)
    void login() {
        if (mEtMobile.length() == 0 || mEtPassword.length() == 0) {
            Toast.makeText(this, "请将信息填写完整", Toast.LENGTH_SHORT).show();
            return;
        }
        getPresenter().login(mEtMobile.getText().toString(), mEtPassword.getText().toString());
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
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(MineFragment.ACTION_LOGIN_SUCCEED));
        finish();
    }

    @Override
    public void showLoginFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().dismiss();
    }

    @Override
    public void onNetworkConnectFailed() {
        hideLoading();
        Toast.makeText(this, "网路连接失败,请重试", Toast.LENGTH_SHORT).show();
    }
}
