/*
 * Settings screen with a back button, a change-password row and a log-out button. The log-out
 * button's visibility follows the login state each time the screen resumes. The password row
 * checks the login when tapped, then opens UpdatePwdActivity or the login tips dialog.
 */
package net.pribevel.zlm.zlm.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import net.pribevel.zlm.R;
import net.pribevel.zlm.common.base.BaseActivity;
import net.pribevel.zlm.zlm.activity.user.UpdatePwdActivity;
import net.pribevel.zlm.zlm.config.Global;
import net.pribevel.zlm.zlm.config.UserManager;

/**
 * Settings: change the password and log out. Both need a login; log out is shown only then.
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.btn_logout)
    Button mBtnLogout;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checked on every resume, so logging in on another screen and coming back shows the
        // button.
        mBtnLogout.setVisibility(UserManager.getInstance().isLogin() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(0, true);
    }

    @OnClick(R.id.tv_back)
    void back() {
        finish();
    }

    @OnClick(R.id.ll_update_pwd)
    void updatePwd() {
        // The login state is read at tap time, not cached.
        if (UserManager.getInstance().isLogin()) {
            startActivity(new Intent(this, UpdatePwdActivity.class));
        } else {
            Global.showLoginTipsDialog(this);
        }
    }

    @OnClick(R.id.btn_logout)
    void logout() {
        UserManager.getInstance().clearLogin();
        Toast.makeText(this, "已退出登录", Toast.LENGTH_SHORT).show();
        finish();
    }
}
