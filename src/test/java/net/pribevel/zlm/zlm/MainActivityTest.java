/*
 * Robolectric tests of MainActivity against the backend replacement. Each test resets that
 * backend, builds the activity through setup(), then drives tabs, taps, touches and refresh calls.
 * It checks which activities were started through TestSupport.started, which consumes the intents
 * it reads.
 */
package net.pribevel.zlm.zlm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.pribevel.zlm.R;
import net.pribevel.zlm.zlm.activity.home.OrderFragment;
import net.pribevel.zlm.zlm.activity.user.HelpCenterActivity;
import net.pribevel.zlm.zlm.activity.user.LoginActivity;

/** The start: three tabs, the orders tab behind login, the help button, touches on no view. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void ordersTabAsksForLoginUntilLoggedInAndHelpOpensHelpCenter() {
        TestSupport.backend();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(3, a.mViewPager.getAdapter().getCount());

        // While logged out, checking the orders tab is undone: the group stays on tab 0, the pager
        // stays on page 0, and a dialog offers login.
        a.mRadioGroup.check(R.id.rb_main_1);
        assertEquals(R.id.rb_main_0, a.mRadioGroup.getCheckedRadioButtonId());
        assertEquals(0, a.mViewPager.getCurrentItem());
        TestSupport.confirmDialog();
        assertNotNull(TestSupport.started(a, LoginActivity.class));

        TestSupport.tap(a.findViewById(R.id.ibtn_help_center));
        assertNotNull(TestSupport.started(a, HelpCenterActivity.class));

        // The same check succeeds once a session is saved, and it moves the pager to page 1.
        TestSupport.loginAs(TestSupport.MOBILE, TestSupport.PASSWORD);
        a.mRadioGroup.check(R.id.rb_main_1);
        assertEquals(1, a.mViewPager.getCurrentItem());
    }

    /** A touch that no view takes reaches the screen itself: it opens login only while logged out. */
    @Test
    public void aTouchOnNoViewOpensLoginOnlyWhileLoggedOut() {
        TestSupport.backend();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Calls onTouchEvent directly, as the platform does when no child view consumes a touch.
        a.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertNotNull(TestSupport.started(a, LoginActivity.class));

        TestSupport.loginAs(TestSupport.MOBILE, TestSupport.PASSWORD);
        a.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The earlier started() call already consumed the first login intent, so null here means
        // this second touch started none.
        assertNull(TestSupport.started(a, LoginActivity.class));
    }

    /** Pulling the orders page to refresh while logged out stops the spinner and asks for login. */
    @Test
    public void ordersRefreshWhileLoggedOutAsksForLogin() {
        TestSupport.backend();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The refresh assertions run only inside this loop, so they are checked for each
        // OrderFragment the manager holds. The dialog checks below run regardless.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof OrderFragment)) continue;
            SwipeRefreshLayout refresh = f.getView().findViewById(R.id.sr_refresh);
            refresh.setRefreshing(true);
            ((OrderFragment) f).onRefresh();
            assertFalse(refresh.isRefreshing());
        }
        assertEquals("您尚未登录，现在是否立即登录？", TestSupport.dialogText());
        // Confirming that dialog is what starts the login screen.
        TestSupport.confirmDialog();
        assertNotNull(TestSupport.started(a, LoginActivity.class));
    }
}
