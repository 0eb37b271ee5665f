/*
 * Drives the recycle records list and its details screens against the BackendServer that
 * TestSupport provides, with an order seeded for each state. The @Before method logs in as the
 * seed member. Each test then builds RecycleRecordActivity itself and polls with
 * TestSupport.waitFor, because the screens fill from backend replies. The helpers status and
 * details read a row's status view through the list adapter, and open a row's details screen from
 * the intent that the row click started.
 */
package net.pribevel.zlm.zlm.activity.loan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import net.pribevel.zlm.R;
import net.pribevel.zlm.zlm.TestSupport;

/** The records list and the details of a record: timeline, cancel while pending, undo while awaiting performance. */
@RunWith(RobolectricTestRunner.class)
public class RecycleRecordTest {

    private BackendServer server;

    @Before
    public void login() {
        // Kept in a field because the first test seeds its orders on this server through
        // TestSupport.order.
        server = TestSupport.backend();
        TestSupport.loginAs(TestSupport.MOBILE, TestSupport.PASSWORD);
    }

    @Test
    public void recordsOpenDetailsThatCancelAPendingOrderAndUndoAPaidOutOne() throws Exception {
        TestSupport.certify();
        // Two orders are made in turn. The assertions below find the second one, made with false,
        // at row 0 and the first one at row 1.
        TestSupport.order(server, true);
        TestSupport.order(server, false);
        ActivityController<RecycleRecordActivity> c = Robolectric.buildActivity(RecycleRecordActivity.class).setup();
        RecycleRecordActivity a = c.get();
        TestSupport.waitFor(() -> a.mListView.getCount() == 2);
        assertEquals("申请中", status(a, 0));
        assertEquals("待履约", status(a, 1));

        RecycleRecordDetailsActivity paid = details(a, 1);
        TestSupport.waitFor(() -> paid.mRvProgress.getAdapter() != null);
        assertEquals(3, paid.mRvProgress.getAdapter().getItemCount());
        // A RecyclerView creates no child views until it is measured and laid out. The 1000 by
        // 3000 box leaves room for all three timeline rows, so getChildAt(2) exists.
        paid.mRvProgress.measure(0, 0);
        paid.mRvProgress.layout(0, 0, 1000, 3000);
        assertEquals("已放款", ((TextView) paid.mRvProgress.getChildAt(2).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("撤销订单", paid.mBtnRegret.getText().toString());
        // On the order that has been paid out, the button opens UndoActivity directly, with no
        // confirmation dialog in between.
        TestSupport.tap(paid.mBtnRegret);
        assertEquals(UndoActivity.class.getName(), shadowOf(paid).getNextStartedActivity().getComponent().getClassName());

        RecycleRecordDetailsActivity pending = details(a, 0);
        assertEquals("撤销", pending.mBtnRegret.getText().toString());
        // On the pending order the same button asks for confirmation first. Once confirmDialog
        // accepts it, the details screen finishes after the cancel reply arrives.
        TestSupport.tap(pending.mBtnRegret);
        TestSupport.confirmDialog();
        TestSupport.waitFor(pending::isFinishing);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        // The new status only shows up after the list has been paused and resumed, so the test
        // relies on the screen reloading on resume.
        c.pause().resume();
        TestSupport.waitFor(() -> "已取消".equals(status(a, 0)));
    }

    @Test
    public void aFailedRefreshStopsTheSpinner() {
        RecycleRecordActivity a = Robolectric.buildActivity(RecycleRecordActivity.class).setup().get();
        TestSupport.waitFor(() -> a.mTipsInfo != null);
        TestSupport.backend(); // the reset ends the session: the next load fails
        // The spinner is turned on by hand and onRefresh is called directly, as a pull gesture
        // would do. The wait then proves that the failed load turns the spinner off again.
        a.mSwipeRefreshLayout.setRefreshing(true);
        a.onRefresh();
        TestSupport.waitFor(() -> !a.mSwipeRefreshLayout.isRefreshing());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    private static String status(RecycleRecordActivity a, int row) {
        return ((TextView) a.mListView.getAdapter().getView(row, null, a.mListView).findViewById(R.id.tv_status)).getText().toString();
    }

    private static RecycleRecordDetailsActivity details(RecycleRecordActivity a, int row) {
        // With a null view, performItemClick only fires the item listener. The intent it started
        // is then replayed into a fresh details activity, so that screen sees exactly the extras
        // the list passed.
        a.mListView.performItemClick(null, row, row);
        return Robolectric.buildActivity(RecycleRecordDetailsActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
    }
}
