/*
 * Runs registration through RegisterPresenter in two requests that the user starts. sendCode asks
 * for an SMS code for the typed mobile, and register submits mobile, code and password. onCreate
 * also requests the user protocol text; it is kept in mProtocolContent and opened in
 * MyWebViewActivity when the protocol link is tapped. Results come back through
 * showRegisterSucceed, showRegisterFailed and onGetUserProtocolSucceed.
 */
package net.pribevel.zlm.zlm.activity.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import net.pribevel.zlm.R;
import net.pribevel.zlm.zlm.activity.MyWebViewActivity;
import net.pribevel.zlm.zlm.activity.user.presenter.RegisterPresenter;
import net.pribevel.zlm.zlm.activity.user.view.RegisterView;

/**
 * Registration with mobile, SMS code and password after agreeing to the user protocol.
 */
public class RegisterActivity extends BaseUserActivity<RegisterView, RegisterPresenter> implements RegisterView {

    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.cb_protocol)
    CheckBox mCbProtocol;

    /**
     * Null until onGetUserProtocolSucceed runs; readProtocol treats it as the loaded flag.
     */
    private String mProtocolContent;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_register;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched at creation; until it arrives, taps on the protocol link do nothing.
        getPresenter().getUserProtocol();
    }

    @Override
    protected RegisterPresenter setPresenter() {
        return new RegisterPresenter();
    }

    @OnClick(R.id.btn_send_code)
    void sendCode() {
        // Only the mobile must be filled to request a code.
        if (isFilled(mEtMobile)) {
            getPresenter().getSmsCode(mEtMobile.getText().toString());
        }
    }

    @OnClick(R.id.tv_protocol)
    void readProtocol() {
        // Nothing to show until the protocol has arrived.
        if (mProtocolContent != null) {
            startActivity(MyWebViewActivity.getIntent(this, "用户协议", mProtocolContent));
        }
    }

    @OnClick(R.id.btn_register)
    void register() {
        // All three fields must pass isFilled before the agreement box is even looked at.
        if (!isFilled(mEtMobile, mEtCode, mEtPassword)) {
            return;
        }
        // With the fields filled but the box unchecked, a toast asks for agreement and nothing is
        // sent.
        if (!mCbProtocol.isChecked()) {
            Toast.makeText(this, "须得同意协议", Toast.LENGTH_SHORT).show();
        } else {
            getPresenter().register(mEtMobile.getText().toString(), mEtCode.getText().toString(), mEtPassword.getText().toString());
        }
    }

    @Override
    public void showRegisterSucceed() {
        Toast.makeText(this, "注册成功", Toast.LENGTH_SHORT).show();
        // Success closes the screen and returns to the previous one.
        finish();
    }

    @Override
    public void showRegisterFailed(String errorMsg) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetUserProtocolSucceed(String document) {
        mProtocolContent = document;
    }
}
