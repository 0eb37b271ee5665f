/*
 * Covers the two payments on an order that has been paid out: ending it from UndoActivity, and
 * renewing it through BuyVipActivity. Both payments end on RepaymentActivity. The @Before method
 * logs in, certifies and seeds one such order, kept in record. Each test reads the intent its
 * screen started, checks the type extra and the LoanRecord carried as loan_records, then hands the
 * intent to pay. server.confirmPayment then confirms on the backend side, and
 * TestSupport.newestRecord shows the status the order reached.
 */
package net.pribevel.zlm.zlm.activity.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import net.pribevel.zlm.R;
import net.pribevel.zlm.zlm.TestSupport;
import net.pribevel.zlm.zlm.activity.MyWebViewActivity;
import net.pribevel.zlm.zlm.bean.LoanRecord;

/** Undo (end the order) and renewal, each paid on RepaymentActivity, on an order the operator has paid out. */
@RunWith(RobolectricTestRunner.class)
public class UndoRepaymentTest {

    private BackendServer server;
    private LoanRecord record;

    @Before
    public void paidOutOrder() throws Exception {
        server = TestSupport.backend();
        TestSupport.loginAs(TestSupport.MOBILE, TestSupport.PASSWORD);
        TestSupport.certify();
        // The LoanRecord returned here is what the tests pass to UndoActivity.getIntent and whose
        // ID they confirm payment for.
        record = TestSupport.order(server, true);
    }

    @Test
    public void endOrderPaysTheBackMoneyAsType1() throws Exception {
        UndoActivity undo = Robolectric.buildActivity(UndoActivity.class,
                UndoActivity.getIntent(RuntimeEnvironment.getApplication(), record)).setup().get();
        // The undo screen fills its fields from the backend, so the test waits for the amount
        // before reading any field.
        TestSupport.waitFor(() -> undo.mTvDingJinYuFuKuan.length() > 0);
        assertEquals("2000.00元", undo.mTvDingJinYuFuKuan.getText().toString());
        // The screen shows only the first ten characters of the record's back time.
        assertEquals(record.getBackTime().substring(0, 10), undo.mTvLatestSendDay.getText().toString());
        assertEquals("7天", undo.mTvDisplayDay.getText().toString());

        undo.findViewById(R.id.btn_end_order).performClick();
        TestSupport.confirmDialog();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity on the next
        // line still returns it.
        TestSupport.waitFor(() -> shadowOf(undo).peekNextStartedActivity() != null);
        Intent intent = shadowOf(undo).getNextStartedActivity();
        assertEquals(RepaymentActivity.TYPE_END_ORDER, intent.getIntExtra("type", -1));
        // Ending the order carries the whole 2000 as its service cost, the same amount the undo
        // screen displays.
        assertEquals(2000, ((LoanRecord) intent.getSerializableExtra("loan_records")).getServiceCost(), 0.001);

        pay(intent);
        assertTrue(undo.isFinishing());
        // pay only submits the payment. The order reaches status 3 only after the backend confirms
        // that payment.
        server.confirmPayment(record.getID());
        assertEquals(3, TestSupport.newestRecord().getLoanStatus());
    }

    @Test
    public void renewalPaysTheServiceCostAsType0() throws Exception {
        BuyVipActivity vip = Robolectric.buildActivity(BuyVipActivity.class, renewal()).setup().get();
        // The fees arrive from the backend, and submitting without them is refused (see the third
        // test), so the price must be present first.
        TestSupport.waitFor(() -> ((TextView) vip.findViewById(R.id.tv_tequan_price)).length() > 0);
        // The protocol link opens MyWebViewActivity. The box is then ticked, because submit also
        // needs the protocol agreed.
        TestSupport.tap(vip.findViewById(R.id.tv_user_service_protocol));
        assertNotNull(TestSupport.started(vip, MyWebViewActivity.class));
        ((CheckBox) vip.findViewById(R.id.cb_protocol)).setChecked(true);
        vip.findViewById(R.id.btn_submit).performClick();
        TestSupport.waitFor(() -> shadowOf(vip).peekNextStartedActivity() != null);
        Intent intent = shadowOf(vip).getNextStartedActivity();
        // 7 days' rent (2000 * 0.005 * 7) and the renewal fee 10
        assertEquals(RepaymentActivity.TYPE_RENEW, intent.getIntExtra("type", -1));
        assertEquals(80, ((LoanRecord) intent.getSerializableExtra("loan_records")).getServiceCost(), 0.001);

        pay(intent);
        assertTrue(vip.isFinishing());
        server.confirmPayment(record.getID());
        LoanRecord renewed = TestSupport.newestRecord();
        // A confirmed renewal leaves the order at status 2 and adds another seven days to the
        // seven shown on the undo screen: 7 + 7 = 14.
        assertEquals(2, renewed.getLoanStatus());
        assertEquals(14, renewed.getApplyDay());
    }

    @Test
    public void payWithoutTheFeesAsksToCompleteTheOptions() {
        // The renewal intent is taken before the reset, because renewal() needs a live session to
        // load the undo screen and enable its buy button.
        Intent renewal = renewal();
        TestSupport.backend(); // the reset ends the session: the fee request fails
        BuyVipActivity vip = Robolectric.buildActivity(BuyVipActivity.class, renewal).setup().get();
        // The failed fee request shows a dialog. It is dismissed before the form is touched, so
        // that the later toast comes from submit.
        TestSupport.waitFor(() -> "登录已失效，请重新登录".equals(TestSupport.dialogText()));
        TestSupport.confirmDialog();
        ((CheckBox) vip.findViewById(R.id.cb_protocol)).setChecked(true);
        TestSupport.tap(vip.findViewById(R.id.btn_submit));
        // With the fees missing, submit refuses even though the protocol box is ticked, and it
        // starts no payment screen.
        assertEquals("请检查选项是否选择完整并且已同意协议", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(vip).getNextStartedActivity());
    }

    /** The intent of the renewal screen, which the undo screen of the order opens. */
    private Intent renewal() {
        UndoActivity undo = Robolectric.buildActivity(UndoActivity.class,
                UndoActivity.getIntent(RuntimeEnvironment.getApplication(), record)).setup().get();
        // Clicking is deferred until the undo screen has enabled the buy button.
        TestSupport.waitFor(() -> undo.mBtnBuyVip.isEnabled());
        undo.mBtnBuyVip.performClick();
        return shadowOf(undo).getNextStartedActivity();
    }

    /** Submits the payment with the first payment type; success closes the order screens. */
    private void pay(Intent intent) {
        RepaymentActivity pay = Robolectric.buildActivity(RepaymentActivity.class, intent).setup().get();
        // The wait covers both the payment type and the service account, so the submit runs on a
        // fully loaded payment screen.
        TestSupport.waitFor(() -> pay.mPaymentType != null && pay.mTvServiceAccount.length() > 0);
        pay.findViewById(R.id.btn_submit).performClick();
        TestSupport.waitFor(pay::isFinishing);
        // The payment screen finishes and shows this toast once the backend accepts the
        // submission.
        assertEquals("支付信息已提交，请等待确认", ShadowToast.getTextOfLatestToast());
    }
}
