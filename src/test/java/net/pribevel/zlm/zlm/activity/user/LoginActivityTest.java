/*
 * Exercises LoginActivity against the backend. A successful login stores the session in
 * UserManager, broadcasts MineFragment.ACTION_LOGIN_SUCCEED and finishes the screen. A wrong
 * password leaves the screen open and the session empty. Empty fields are refused, and the links
 * open the register and forgot-password screens. setUp builds a fresh LoginActivity for each test,
 * and every tap goes through UserUi, which also runs the main looper.
 */
package net.pribevel.zlm.zlm.activity.user;

import static net.pribevel.zlm.zlm.activity.user.UserUi.tap;
import static net.pribevel.zlm.zlm.activity.user.UserUi.toastIs;
import static net.pribevel.zlm.zlm.activity.user.UserUi.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import java.util.concurrent.atomic.AtomicBoolean;

import net.pribevel.zlm.R;
import net.pribevel.zlm.common.md5.MD5Tools;
import net.pribevel.zlm.zlm.TestSupport;
import net.pribevel.zlm.zlm.activity.home.MineFragment;
import net.pribevel.zlm.zlm.config.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity mActivity;

    @Before
    public void setUp() {
        TestSupport.backend();
        mActivity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void loginKeepsSessionTellsMineTabAndCloses() {
        // The flag is an AtomicBoolean because the receiver sets it and the waitFor lambda reads
        // it, and a captured local must stay effectively final.
        final AtomicBoolean told = new AtomicBoolean();
        // The receiver is registered before the login tap, so the broadcast cannot go out before
        // anyone listens.
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                told.set(true);
            }
        }, new IntentFilter(MineFragment.ACTION_LOGIN_SUCCEED));

        type(mActivity, R.id.et_mobile, TestSupport.MOBILE);
        type(mActivity, R.id.et_password, TestSupport.PASSWORD);
        tap(mActivity, R.id.btn_login);
        // Finishing alone would not prove that the mine tab was told, so the wait requires both
        // conditions.
        TestSupport.waitFor(() -> mActivity.isFinishing() && told.get());

        UserManager um = UserManager.getInstance();
        assertTrue(um.isLogin());
        assertFalse(um.getUid().isEmpty());
        assertEquals("测试用户", um.getNickName());
        assertEquals(TestSupport.MOBILE, um.getMobile());
        assertTrue(toastIs("登录成功"));
        // The token that the server recomputes, for fixed inputs.
        assertEquals("52f96ad40d2e449d78ad56a5ed51579c66992a2af22e9f8609c3ad90c52f",
                MD5Tools.generateLocalToken("13800138000", "123456", "abc", "636512345678901234"));
    }

    @Test
    public void wrongPasswordReachesTheFailureAndKeepsTheScreen() {
        type(mActivity, R.id.et_mobile, TestSupport.MOBILE);
        type(mActivity, R.id.et_password, "654321");
        tap(mActivity, R.id.btn_login);
        TestSupport.waitFor(() -> toastIs("手机号或密码错误"));
        // A refused login stores no session and keeps the login screen open for another try.
        assertFalse(UserManager.getInstance().isLogin());
        assertFalse(mActivity.isFinishing());
    }

    @Test
    public void emptyFieldsAreRefusedWithoutARequestAndLinksOpenTheirScreens() {
        type(mActivity, R.id.et_mobile, TestSupport.MOBILE);
        // Only the mobile number is filled in. The refusal toast appears and no dialog is shown,
        // which the test takes to mean no request started.
        tap(mActivity, R.id.btn_login);
        assertTrue(toastIs("请将信息填写完整"));
        assertNull(ShadowDialog.getLatestDialog());

        tap(mActivity, R.id.tv_register);
        // Each link starts its own screen. getNextStartedActivity takes the intent off the queue,
        // so the second check sees only the forgot-password intent.
        assertEquals(RegisterActivity.class.getName(), shadowOf(mActivity).getNextStartedActivity().getComponent().getClassName());
        tap(mActivity, R.id.tv_forget_pwd);
        assertEquals(ForgetPwdActivity.class.getName(), shadowOf(mActivity).getNextStartedActivity().getComponent().getClassName());
    }
}
