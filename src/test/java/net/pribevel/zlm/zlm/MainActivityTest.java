package net.pribevel.zlm.zlm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.pribevel.zlm.R;
import net.pribevel.zlm.zlm.activity.user.HelpCenterActivity;
import net.pribevel.zlm.zlm.activity.user.LoginActivity;

/** The start: three tabs, the orders tab behind login, the help button. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void ordersTabAsksForLoginUntilLoggedInAndHelpOpensHelpCenter() {
        TestSupport.backend();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(3, a.mViewPager.getAdapter().getCount());

        a.mRadioGroup.check(R.id.rb_main_1);
        assertEquals(R.id.rb_main_0, a.mRadioGroup.getCheckedRadioButtonId());
        assertEquals(0, a.mViewPager.getCurrentItem());
        TestSupport.confirmDialog();
        assertNotNull(TestSupport.started(a, LoginActivity.class));

        TestSupport.tap(a.findViewById(R.id.ibtn_help_center));
        assertNotNull(TestSupport.started(a, HelpCenterActivity.class));

        TestSupport.loginAs(TestSupport.MOBILE, TestSupport.PASSWORD);
        a.mRadioGroup.check(R.id.rb_main_1);
        assertEquals(1, a.mViewPager.getCurrentItem());
    }
}
