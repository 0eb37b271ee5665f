/*
 * Registers a new member through RegisterActivity, using the SMS code the backend recorded. It
 * also checks that missing fields, an unticked protocol box and a wrong code are each refused.
 * NEW_MOBILE is the number that is registered and then used to log in, and mBackend is kept to
 * read the code sent to it.
 */
package net.pribevel.zlm.zlm.activity.user;

import static net.pribevel.zlm.zlm.activity.user.UserUi.tap;
import static net.pribevel.zlm.zlm.activity.user.UserUi.toastIs;
import static net.pribevel.zlm.zlm.activity.user.UserUi.type;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import backend.BackendServer;
import net.pribevel.zlm.R;
import net.pribevel.zlm.zlm.TestSupport;
import net.pribevel.zlm.zlm.activity.MyWebViewActivity;
import net.pribevel.zlm.zlm.config.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private static final String NEW_MOBILE = "13900139000";

    private BackendServer mBackend;
    private RegisterActivity mActivity;

    @Before
    public void setUp() {
        mBackend = TestSupport.backend();
        mActivity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    @Test
    public void registerWithTheSmsCodeAfterReadingTheProtocol() {
        // The protocol link works once Tool/SinglePage has answered.
        TestSupport.waitFor(() -> {
            // The tap sits inside the polled condition so that it is repeated. Taps made before
            // the page has answered start nothing, and each retry checks the newest started
            // intent.
            tap(mActivity, R.id.tv_protocol);
            Intent next = shadowOf(mActivity).getNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(MyWebViewActivity.class.getName());
        });
        type(mActivity, R.id.et_mobile, NEW_MOBILE);
        tap(mActivity, R.id.btn_send_code);
        TestSupport.waitFor(() -> mBackend.lastSmsCode(NEW_MOBILE) != null);
        type(mActivity, R.id.et_code, mBackend.lastSmsCode(NEW_MOBILE));
        type(mActivity, R.id.et_password, "abc123");
        ((CheckBox) mActivity.findViewById(R.id.cb_protocol)).setChecked(true);
        tap(mActivity, R.id.btn_register);
        TestSupport.waitFor(() -> mActivity.isFinishing());

        // Logging in with the new number and password confirms that the registration reached the
        // backend.
        TestSupport.loginAs(NEW_MOBILE, "abc123");
        assertTrue(UserManager.getInstance().isLogin());
    }

    @Test
    public void emptyFieldsUnagreedProtocolAndWrongCodeAreRefused() {
        type(mActivity, R.id.et_mobile, NEW_MOBILE);
        // Only the mobile number is filled in, so the code and password are missing.
        tap(mActivity, R.id.btn_register);
        assertTrue(toastIs("请将信息填写完整"));
        type(mActivity, R.id.et_code, "000000");
        type(mActivity, R.id.et_password, "abc123");
        // Everything is filled in but the protocol box is unticked. That refusal also comes
        // without any dialog.
        tap(mActivity, R.id.btn_register);
        assertTrue(toastIs("须得同意协议"));
        assertNull(ShadowDialog.getLatestDialog());

        tap(mActivity, R.id.btn_send_code);
        TestSupport.waitFor(() -> mBackend.lastSmsCode(NEW_MOBILE) != null);
        // The same rule as in the password tests: type 111111 if the real code is 000000,
        // otherwise 000000, so the code is always wrong.
        String wrong = mBackend.lastSmsCode(NEW_MOBILE).equals("000000") ? "111111" : "000000";
        type(mActivity, R.id.et_code, wrong);
        ((CheckBox) mActivity.findViewById(R.id.cb_protocol)).setChecked(true);
        tap(mActivity, R.id.btn_register);
        TestSupport.waitFor(() -> toastIs("验证码错误"));
        // A code the backend rejects keeps the register screen open.
        assertFalse(mActivity.isFinishing());
    }
}
