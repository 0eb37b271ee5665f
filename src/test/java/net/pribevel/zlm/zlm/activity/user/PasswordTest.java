/*
 * Walks the password flows against the backend. It resets a forgotten password with the SMS code
 * the backend recorded, refuses a wrong code, and changes the password from the settings screen
 * and then logs out. It also checks the settings screen when no one is logged in. mBackend is kept
 * so the tests can read lastSmsCode. Each successful change ends with TestSupport.loginAs using
 * the new password, which is how the test shows the backend took it.
 */
package net.pribevel.zlm.zlm.activity.user;

import static net.pribevel.zlm.zlm.activity.user.UserUi.tap;
import static net.pribevel.zlm.zlm.activity.user.UserUi.toastIs;
import static net.pribevel.zlm.zlm.activity.user.UserUi.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import backend.BackendServer;
import net.pribevel.zlm.R;
import net.pribevel.zlm.zlm.TestSupport;
import net.pribevel.zlm.zlm.activity.SettingActivity;
import net.pribevel.zlm.zlm.config.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Forgotten password, change password and the settings screen that leads there and logs out. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    private BackendServer mBackend;

    @Before
    public void setUp() {
        mBackend = TestSupport.backend();
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        type(forget, R.id.et_mobile, TestSupport.MOBILE);
        tap(forget, R.id.btn_send_code);
        // The code is sent asynchronously. The test waits until the backend has recorded one for
        // this number and then types that exact code.
        TestSupport.waitFor(() -> mBackend.lastSmsCode(TestSupport.MOBILE) != null);
        type(forget, R.id.et_code, mBackend.lastSmsCode(TestSupport.MOBILE));
        tap(forget, R.id.btn_next);
        TestSupport.waitFor(() -> forget.isFinishing());

        // The forgot screen finishes after starting the next screen. Replaying its intent builds
        // ResetPwdActivity with whatever extras the flow passes along.
        Intent next = shadowOf(forget).getNextStartedActivity();
        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class, next).setup().get();
        type(reset, R.id.et_password, "654321");
        tap(reset, R.id.btn_submit);
        TestSupport.waitFor(() -> reset.isFinishing());
        TestSupport.loginAs(TestSupport.MOBILE, "654321");
    }

    @Test
    public void wrongSmsCodeReachesTheFailure() {
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        type(forget, R.id.et_mobile, TestSupport.MOBILE);
        // Pressing next with no code is refused before any code has been sent.
        tap(forget, R.id.btn_next);
        assertTrue(toastIs("请将信息填写完整"));
        tap(forget, R.id.btn_send_code);
        TestSupport.waitFor(() -> mBackend.lastSmsCode(TestSupport.MOBILE) != null);
        // Picks a code that surely differs from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        type(forget, R.id.et_code, mBackend.lastSmsCode(TestSupport.MOBILE).equals("000000") ? "111111" : "000000");
        tap(forget, R.id.btn_next);
        TestSupport.waitFor(() -> toastIs("验证码错误"));
        assertFalse(forget.isFinishing());
    }

    @Test
    public void settingsChangePasswordThenLogOut() {
        TestSupport.loginAs(TestSupport.MOBILE, TestSupport.PASSWORD);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(setting, R.id.ll_update_pwd);
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(UpdatePwdActivity.class.getName(), next.getComponent().getClassName());

        UpdatePwdActivity update = Robolectric.buildActivity(UpdatePwdActivity.class, next).setup().get();
        // Only the old password is filled in, so the form is refused locally.
        type(update, R.id.et_old_pwd, "000000");
        tap(update, R.id.btn_submit);
        assertTrue(toastIs("请将信息填写完整"));
        // With both fields filled, the request goes out, and the backend rejects the wrong old
        // password.
        type(update, R.id.et_new_pwd, "654321");
        tap(update, R.id.btn_submit);
        TestSupport.waitFor(() -> toastIs("原密码不正确"));
        type(update, R.id.et_old_pwd, TestSupport.PASSWORD);
        tap(update, R.id.btn_submit);
        TestSupport.waitFor(() -> update.isFinishing());
        TestSupport.loginAs(TestSupport.MOBILE, "654321");

        // Logging out clears the session and closes the settings screen in the same tap, so no
        // wait is needed.
        tap(setting, R.id.btn_logout);
        assertFalse(UserManager.getInstance().isLogin());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void settingsWhileLoggedOutAskForLoginAndShowLogOutAfterIt() {
        ActivityController<SettingActivity> c = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity setting = c.get();
        // Without a session the logout button is hidden.
        assertEquals(View.GONE, setting.findViewById(R.id.btn_logout).getVisibility());
        tap(setting, R.id.ll_update_pwd);
        // Tapping change-password while logged out shows a dialog instead of starting
        // UpdatePwdActivity.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(setting).getNextStartedActivity());
        // Confirming the dialog opens LoginActivity.
        TestSupport.confirmDialog();
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        TestSupport.loginAs(TestSupport.MOBILE, TestSupport.PASSWORD);
        // The login happened outside the settings screen. Pausing and resuming it is what makes it
        // show the logout button.
        c.pause().resume();
        assertEquals(View.VISIBLE, setting.findViewById(R.id.btn_logout).getVisibility());
    }
}
