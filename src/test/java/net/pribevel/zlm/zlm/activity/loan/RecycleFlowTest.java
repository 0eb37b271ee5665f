/*
 * Walks the recycling order flow under Robolectric through ChoosePhoneActivity,
 * PhonePriceActivity, BusinessQuoteActivity, OrderConfirmActivity and OrderSucceedActivity. Each
 * screen is built from the intent its predecessor started, via next. The main test certifies the
 * logged-in member first, then checks the placed order on the confirm screen, in the stored record
 * and in the orders list. The other two tests check the gates: without certifications the price
 * screen sends to the certification list, which leads back to choosing a phone, and without a bank
 * card confirm sends to bank certification.
 */
package net.pribevel.zlm.zlm.activity.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import net.pribevel.zlm.R;
import net.pribevel.zlm.zlm.MainActivity;
import net.pribevel.zlm.zlm.TestSupport;
import net.pribevel.zlm.zlm.activity.certification.AllCertListActivity;
import net.pribevel.zlm.zlm.activity.certification.BankCertActivity;
import net.pribevel.zlm.zlm.bean.ProductModel;

/** Choose phone → price → quotes → confirm → placed, and the certification and bank-card gates on the way. */
@RunWith(RobolectricTestRunner.class)
public class RecycleFlowTest {

    /**
     * A minimal product with ID 1 and model robolectric, passed as either the "model" or the
     * "product" extra.
     */
    private final ProductModel phone = new Gson().fromJson("{\"ID\":1,\"Model\":\"robolectric\"}", ProductModel.class);

    @Before
    public void login() {
        TestSupport.backend();
        TestSupport.loginAs(TestSupport.MOBILE, TestSupport.PASSWORD);
    }

    @Test
    public void certifiedMemberPlacesAnOrderThatShowsInTheOrdersTab() throws Exception {
        // The member is certified first; the second test shows the price screen's gate when this
        // step is skipped.
        TestSupport.certify();
        ChoosePhoneActivity choose = Robolectric.buildActivity(ChoosePhoneActivity.class, new Intent().putExtra("model", phone)).setup().get();
        // Lets posted work run for 200 ms of main-looper time before polling for the function list
        // adapter.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        TestSupport.waitFor(() -> choose.mRvFunction.getAdapter() != null);
        choose.mCbXieYi.setChecked(true);
        TestSupport.tap(choose.findViewById(R.id.btn_ok));
        PhonePriceActivity price = next(choose, PhonePriceActivity.class);
        // The protocol content is awaited through the private field before get money is tapped,
        // and the confirm dialog that follows is accepted.
        TestSupport.waitFor(() -> TestSupport.field(price, "mProtocolContent") != null);
        TestSupport.tap(price.findViewById(R.id.btn_get_money));
        TestSupport.confirmDialog();

        BusinessQuoteActivity quote = next(price, BusinessQuoteActivity.class);
        TestSupport.waitFor(() -> quote.mRvQuotes.getAdapter() != null && TestSupport.field(quote, "mMustCertList") != null);
        // Position 1 is picked; its 14 days show on the confirm screen and are later saved as the
        // record's apply day.
        quote.mRvQuotes.findViewHolderForAdapterPosition(1).itemView.performClick();
        OrderConfirmActivity confirm = next(quote, OrderConfirmActivity.class);
        TestSupport.waitFor(() -> confirm.tvDays.length() > 0 && confirm.tvBankCard.length() > 0);
        // The picked quote, product 2, lasts 14 days.
        assertEquals("14天", confirm.tvDays.getText().toString());
        assertEquals("中国工商银行(1234)", confirm.tvBankCard.getText().toString());
        confirm.mCbXieYi.setChecked(true);
        TestSupport.tap(confirm.findViewById(R.id.btn_commit));
        TestSupport.waitFor(confirm::isFinishing);
        assertEquals("订单提交成功", ShadowToast.getTextOfLatestToast());
        // newestRecord reads back the stored order, showing that the chosen 14 days were sent.
        assertEquals(14, TestSupport.newestRecord().getApplyDay());
        OrderSucceedActivity done = next(confirm, OrderSucceedActivity.class);
        TestSupport.waitFor(() -> "订单提交成功".equals(done.mTvTitle.getText().toString()));

        // A new MainActivity shows the orders list, which now holds exactly this order in its
        // applying state.
        ListView orders = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.lv_recycle_record);
        TestSupport.waitFor(() -> orders.getCount() == 1);
        assertEquals("申请中", ((TextView) orders.getAdapter().getView(0, null, orders).findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void withoutCertificationsPriceSendsToTheCertificationListThatLeadsBack() throws Exception {
        PhonePriceActivity price = Robolectric.buildActivity(PhonePriceActivity.class, new Intent().putExtra("product", phone)).setup().get();
        TestSupport.waitFor(() -> TestSupport.field(price, "mProtocolContent") != null);
        TestSupport.tap(price.findViewById(R.id.btn_get_money));
        // Without certifications, the tap shows a toast and starts the certification list with
        // is_from_get_money_page set to 1.
        assertEquals("必备认证必须得完成", ShadowToast.getTextOfLatestToast());
        Intent centre = TestSupport.started(price, AllCertListActivity.class);
        assertEquals(1, centre.getIntExtra("is_from_get_money_page", 0));

        // After certifying, the list built from that same intent enables get money, which returns
        // to ChoosePhoneActivity with product 1.
        TestSupport.certify();
        AllCertListActivity list = Robolectric.buildActivity(AllCertListActivity.class, centre).setup().get();
        TestSupport.waitFor(() -> list.findViewById(R.id.btn_get_money).isEnabled());
        TestSupport.tap(list.findViewById(R.id.btn_get_money));
        assertEquals(1, ((ProductModel) TestSupport.started(list, ChoosePhoneActivity.class).getSerializableExtra("model")).getID());
    }

    @Test
    public void withoutABankCardTheOrderSendsToBankCert() {
        // The confirm screen is opened directly with a product and a day count of 7, skipping the
        // earlier screens.
        Intent intent = new Intent().putExtra("product", phone).putExtra("days", 7);
        OrderConfirmActivity confirm = Robolectric.buildActivity(OrderConfirmActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> confirm.tvBankCard.length() > 0);
        confirm.mCbXieYi.setChecked(true);
        TestSupport.tap(confirm.findViewById(R.id.btn_commit));
        // Committing without a bound card produces a dialog, and confirming it starts
        // BankCertActivity.
        TestSupport.waitFor(() -> "请先绑定银行卡".equals(TestSupport.dialogText()));
        TestSupport.confirmDialog();
        assertNotNull(TestSupport.started(confirm, BankCertActivity.class));
    }

    /**
     * Fails with the class name when from did not start cls; otherwise it builds and sets up that
     * activity from the started intent.
     */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = TestSupport.started(from, cls);
        assertNotNull(cls.getSimpleName(), intent);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
