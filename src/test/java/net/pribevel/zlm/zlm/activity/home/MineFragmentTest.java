/*
 * Exercises MineFragment inside MainActivity. Logged out, it checks the header, that the name
 * opens login, that the first menu row asks the user to log in, and that row 4 opens the help
 * centre. It then logs in, sends the login broadcast synchronously, and checks the header and the
 * menu targets. The helpers opens and row assert through TestSupport.started that the expected
 * screen was launched.
 */
package net.pribevel.zlm.zlm.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import net.pribevel.zlm.R;
import net.pribevel.zlm.zlm.MainActivity;
import net.pribevel.zlm.zlm.TestSupport;
import net.pribevel.zlm.zlm.activity.SettingActivity;
import net.pribevel.zlm.zlm.activity.certification.AllCertListActivity;
import net.pribevel.zlm.zlm.activity.user.FeedbackActivity;
import net.pribevel.zlm.zlm.activity.user.HelpCenterActivity;
import net.pribevel.zlm.zlm.activity.user.LoginActivity;
import net.pribevel.zlm.zlm.activity.user.UserInfoActivity;

/** The mine tab: the logged-out header, the login broadcast, the member's header and the menu. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Test
    public void headerFollowsTheLoginAndTheMenuOpensItsScreens() {
        TestSupport.backend();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        // The mine fragment is taken as index 2 of the fragment list, so that order must be kept.
        MineFragment m = (MineFragment) a.getSupportFragmentManager().getFragments().get(2);
        assertEquals(View.VISIBLE, m.logoutRL.getVisibility());
        assertEquals(View.GONE, m.loginRL.getVisibility());
        opens(a, m.outName, LoginActivity.class);
        m.mLvOperate.performItemClick(null, 0, 0);
        assertEquals("您尚未登录，现在是否立即登录？", TestSupport.dialogText());
        row(a, m, 4, HelpCenterActivity.class);

        TestSupport.loginAs(TestSupport.MOBILE, TestSupport.PASSWORD);
        // sendBroadcastSync delivers at once, so the user name can be asserted without waiting;
        // the phone number appears only after a resume, hence the poll below.
        LocalBroadcastManager.getInstance(a).sendBroadcastSync(new Intent(MineFragment.ACTION_LOGIN_SUCCEED));
        assertEquals("测试用户", m.mTvUserName.getText().toString());
        c.pause().resume();
        // The phone number is shown masked, keeping three leading and four trailing digits.
        TestSupport.waitFor(() -> "138****8000".equals(m.mTvPhoneNum.getText().toString()));
        assertEquals(View.VISIBLE, m.loginRL.getVisibility());
        opens(a, m.mTvUserName, UserInfoActivity.class);
        opens(a, m.mIvSetting, SettingActivity.class);
        row(a, m, 0, UserInfoActivity.class);
        row(a, m, 2, AllCertListActivity.class);
        row(a, m, 5, FeedbackActivity.class);
        // Row 1 switches the main ViewPager to page 1 instead of starting an activity.
        m.mLvOperate.performItemClick(null, 1, 1);
        assertEquals(1, ((ViewPager) a.findViewById(R.id.vp_main)).getCurrentItem());
    }

    private static void opens(MainActivity a, View v, Class<?> cls) {
        TestSupport.tap(v);
        assertNotNull(cls.getSimpleName(), TestSupport.started(a, cls));
    }

    /**
     * Clicks menu row position, also passed as the id, and asserts that the expected activity was
     * started.
     */
    private static void row(MainActivity a, MineFragment m, int position, Class<?> cls) {
        m.mLvOperate.performItemClick(null, position, position);
        assertNotNull(cls.getSimpleName(), TestSupport.started(a, cls));
    }
}
