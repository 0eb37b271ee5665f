/*
 * Builds MainActivity under Robolectric and finds its NewHomeFragment to check the home tab once
 * it has loaded. It checks that the buttons open ChoosePhoneActivity with a ProductModel extra,
 * that a toast is shown when no product matches the device model, and that the unread-message dot
 * appears and clears. Home content arrives asynchronously, so each test polls with
 * TestSupport.waitFor before acting. Started activities are read back through TestSupport.started,
 * and the product ID is compared.
 */
package net.pribevel.zlm.zlm.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import net.pribevel.zlm.R;
import net.pribevel.zlm.zlm.MainActivity;
import net.pribevel.zlm.zlm.TestSupport;
import net.pribevel.zlm.zlm.activity.loan.ChoosePhoneActivity;
import net.pribevel.zlm.zlm.activity.user.MyMessageActivity;
import net.pribevel.zlm.zlm.bean.ProductModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home tab of MainActivity against the backend replacement (seed: two products of the model "robolectric"). */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void homeShowsBannersProductsAndNoticesAndAProductOpensChoosePhone() {
        TestSupport.backend();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final NewHomeFragment home = home(activity);
        // Three parts must be loaded: products in the RecyclerView, at least one banner page, and
        // non-empty text in the looping notice view. The loading view is checked as hidden
        // afterwards.
        TestSupport.waitFor(() -> home.productRv.getAdapter().getItemCount() > 0
                && home.mConvenientBanner.getViewPager().getAdapter() != null
                && home.mConvenientBanner.getViewPager().getAdapter().getCount() > 0
                && ((TextView) home.mLooperTextView.getCurrentView()).getText().length() > 0);
        assertEquals(View.GONE, home.mLlLoading.getVisibility());
        assertEquals(2, home.productRv.getAdapter().getItemCount());

        // Position 1 is the second seed product, so its button passes the product with ID 2.
        home.productRv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.phone_huishou).performClick();
        assertEquals(2, product(startedChoosePhone(activity)).getID());
    }

    @Test
    public void evaluateAndMoreOpenTheFirstProductOfThisDevice() {
        TestSupport.backend();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final NewHomeFragment home = home(activity);
        TestSupport.waitFor(() -> home.productRv.getAdapter().getItemCount() > 0);

        // Evaluate passes product 1, the first seed product matching the device model.
        activity.findViewById(R.id.tv_evaluate).performClick();
        assertEquals(1, product(startedChoosePhone(activity)).getID());
        // Idling the main looper between and after the clicks lets posted work run before the next
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.home_more_rl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, product(startedChoosePhone(activity)).getID());
    }

    @Test
    public void evaluateWithoutAProductForThisModelOnlyTellsSo() {
        // The model is changed before MainActivity is built, so no seed product matches and
        // evaluate only shows a toast.
        ShadowBuild.setModel("NoSuchPhone");
        TestSupport.backend();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final NewHomeFragment home = home(activity);
        TestSupport.waitFor(() -> home.mLlLoading.getVisibility() == View.GONE);

        activity.findViewById(R.id.tv_evaluate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("暂无您这款手机的回收信息", ShadowToast.getTextOfLatestToast());
        // No ChoosePhoneActivity may have been started in this case.
        assertNull(TestSupport.started(activity, ChoosePhoneActivity.class));
    }

    @Test
    public void messageDotShowsForAnUnopenedNewestMessage() {
        TestSupport.backend();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final NewHomeFragment home = home(controller.get());
        // Logged out: no dot, and the message button asks to log in first.
        assertEquals(View.GONE, home.mVMsgPoint.getVisibility());
        // Without a login, the message icon shows a dialog instead of opening MyMessageActivity.
        home.mIvMsg.performClick();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertNull(TestSupport.started(controller.get(), MyMessageActivity.class));

        // Logged in with the seed's message 1 never opened: the dot shows.
        TestSupport.loginAs(TestSupport.MOBILE, TestSupport.PASSWORD);
        // The pause and resume cycle gives the fragment a chance to refresh for the now logged-in
        // member, and the dot is then polled for.
        controller.pause().resume();
        TestSupport.waitFor(() -> home.mVMsgPoint.getVisibility() == View.VISIBLE);

        // Opening the messages marks message 1 as read; back on home the dot goes.
        Robolectric.buildActivity(MyMessageActivity.class).setup();
        // Waiting for getLastReadMessageId to reach 1 makes sure the read mark is stored before
        // home is resumed again.
        TestSupport.waitFor(() -> MyMessageActivity.getLastReadMessageId() == 1);
        controller.pause().resume();
        assertEquals(View.GONE, home.mVMsgPoint.getVisibility());
    }

    /**
     * Searches the fragment manager for the home fragment and fails the test if it is absent.
     */
    private static NewHomeFragment home(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewHomeFragment) return (NewHomeFragment) f;
        }
        throw new AssertionError("no home fragment");
    }

    /**
     * ChoosePhoneActivity receives the product as the serializable extra "model".
     */
    private static ProductModel product(Intent intent) {
        return (ProductModel) intent.getSerializableExtra("model");
    }

    private static Intent startedChoosePhone(MainActivity activity) {
        Intent intent = TestSupport.started(activity, ChoosePhoneActivity.class);
        assertNotNull(intent);
        return intent;
    }
}
