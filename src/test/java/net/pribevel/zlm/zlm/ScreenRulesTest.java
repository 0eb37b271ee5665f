/*
 * Robolectric tests of rules that several screens share, each starting from a reset backend and a
 * fresh login. The first test feeds LoanStatus values 0 to 6 into the details screen and both
 * record lists. The second drives the certification list through its state and identity gates by
 * calling startCertActivityByCode with hand-built beans. The third checks how screens react once
 * the session has lapsed. Replies arrive on background threads, so each check waits through
 * TestSupport.waitFor or idles the main looper.
 */
package net.pribevel.zlm.zlm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import net.pribevel.zlm.R;
import net.pribevel.zlm.zlm.activity.MyWebViewActivity;
import net.pribevel.zlm.zlm.activity.certification.AllCertListActivity;
import net.pribevel.zlm.zlm.activity.certification.BankCertActivity;
import net.pribevel.zlm.zlm.activity.certification.MemberInfoActivity;
import net.pribevel.zlm.zlm.activity.certification.SocialCertActivity;
import net.pribevel.zlm.zlm.activity.certification.TrueNameCertActivity;
import net.pribevel.zlm.zlm.activity.home.OrderFragment;
import net.pribevel.zlm.zlm.activity.loan.PhonePriceActivity;
import net.pribevel.zlm.zlm.activity.loan.RecycleRecordActivity;
import net.pribevel.zlm.zlm.activity.loan.RecycleRecordDetailsActivity;
import net.pribevel.zlm.zlm.activity.user.LoginActivity;
import net.pribevel.zlm.zlm.bean.CertBean;
import net.pribevel.zlm.zlm.bean.LoanRecord;
import net.pribevel.zlm.zlm.bean.ProductModel;
import net.pribevel.zlm.zlm.config.UserManager;

/** The rules the screens rest on: status labels and gates per LoanStatus, the required/optional split, the cert-code mapping. */
@RunWith(RobolectricTestRunner.class)
public class ScreenRulesTest {

    /**
     * Indexed by LoanStatus: entry s is the label expected for status s, and status 6 expects 未知.
     */
    private static final String[] LABELS = {"申请中", "待放款", "待履约", "已履约", "已取消", "已拒绝", "未知"};

    @Before
    public void login() {
        TestSupport.backend();
        TestSupport.loginAs(TestSupport.MOBILE, TestSupport.PASSWORD);
    }

    /** Records carry only a LoanStatus here (Status stays 0): the labels and the regret button follow the LoanStatus. */
    @Test
    public void statusLabelsAndTheRegretButtonFollowTheLoanStatus() {
        List<LoanRecord> records = new ArrayList<>();
        for (int s = 0; s < LABELS.length; s++) {
            // Every record shares ID 99 and an apply time, and only LoanStatus varies, so any
            // difference on screen comes from the status.
            records.add(new Gson().fromJson("{\"ID\":99,\"LoanStatus\":" + s + ",\"ApplyTime\":\"2026-01-01 09:00:00\"}", LoanRecord.class));
            RecycleRecordDetailsActivity d = Robolectric.buildActivity(RecycleRecordDetailsActivity.class,
                    RecycleRecordDetailsActivity.getIntent(RuntimeEnvironment.getApplication(), records.get(s))).setup().get();
            TextView regret = d.findViewById(R.id.btn_regret);
            assertEquals(LABELS[s], ((TextView) d.findViewById(R.id.tv_loan_status)).getText().toString());
            // Status 0 labels the button 撤销 and every other status 撤销订单; only statuses 0 and 2
            // leave it enabled.
            assertEquals("status " + s, s == 0 ? "撤销" : "撤销订单", regret.getText().toString());
            assertEquals("status " + s, s == 0 || s == 2, regret.isEnabled());
        }
        // The same records go straight into the success callbacks, skipping the network, so both
        // lists show exactly these seven rows.
        RecycleRecordActivity a = Robolectric.buildActivity(RecycleRecordActivity.class).setup().get();
        a.onGetLoanRecordsSucceed(records);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderFragment) ((OrderFragment) f).onGetLoanRecordsSucceed(records);
        }
        // Both screens use the id lv_recycle_record for their list, so one loop checks each of
        // them.
        for (ListView list : new ListView[]{a.findViewById(R.id.lv_recycle_record), main.findViewById(R.id.lv_recycle_record)}) {
            for (int s = 0; s < LABELS.length; s++) {
                View row = list.getAdapter().getView(s, null, list);
                assertEquals(LABELS[s], ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
            }
        }
    }

    @Test
    public void certCodesOpenTheirScreensBehindTheStateAndIdCardGates() throws Exception {
        ActivityController<AllCertListActivity> c = Robolectric.buildActivity(AllCertListActivity.class).setup();
        AllCertListActivity a = c.get();
        ListView must = a.findViewById(R.id.lv_identity_validate), optional = a.findViewById(R.id.lv_choosable_cert);
        View getMoney = a.findViewById(R.id.btn_get_money);
        // The button follows the required items once their states have arrived.
        TestSupport.waitFor(() -> must.getCount() == 4 && optional.getCount() == 4 && !getMoney.isEnabled());
        // The required list's codes come first, then the optional list's, each in adapter order.
        assertEquals("[card, bank, social, memberinfo][taobao, alipay, sesameletter, mobile]", codes(must) + codes(optional));

        // IsTiJiao 1 means already submitted and 0 means under review; both only show a toast
        // here.
        a.startCertActivityByCode(bean("bank", 1));
        assertEquals("已经申请过，无需重复申请", ShadowToast.getTextOfLatestToast());
        a.startCertActivityByCode(bean("bank", 0));
        assertEquals("信息审核中，无需重复申请", ShadowToast.getTextOfLatestToast());
        // The bank item is not yet submitted, yet it is refused while the identity step is
        // unfinished.
        a.startCertActivityByCode(bean("bank", -1));
        assertEquals("请先完成身份认证", ShadowToast.getTextOfLatestToast());
        // The identity item asks through a dialog first; confirming it opens TrueNameCertActivity.
        a.startCertActivityByCode(bean("card", -1));
        TestSupport.confirmDialog();
        opened(a, TrueNameCertActivity.class);

        // After certify() the backend holds the required certifications. Pausing and resuming the
        // screen comes before the test waits for the get-money button to enable.
        TestSupport.certify();
        c.pause().resume();
        TestSupport.waitFor(getMoney::isEnabled);
        // With identity done, each required code opens its own screen.
        a.startCertActivityByCode(bean("bank", -1));
        opened(a, BankCertActivity.class);
        a.startCertActivityByCode(bean("social", -1));
        opened(a, SocialCertActivity.class);
        a.startCertActivityByCode(bean("memberinfo", -1));
        opened(a, MemberInfoActivity.class);
        // Position 3 is the fourth optional item, mobile in the order checked above, and it opens
        // a web view.
        optional.performItemClick(null, 3, 3);
        opened(a, MyWebViewActivity.class);
    }

    /** An expired session: the certification list and the price screen close their loading, the mine tab opens one login. */
    @Test
    public void anExpiredSessionClosesTheLoadingAndOpensOneLogin() throws Exception {
        TestSupport.backend(); // the reset ends the session
        Robolectric.buildActivity(AllCertListActivity.class).setup();
        loadingCloses();
        Robolectric.buildActivity(PhonePriceActivity.class, new Intent().putExtra("product",
                new Gson().fromJson("{\"ID\":1,\"Model\":\"robolectric\"}", ProductModel.class))).setup();
        loadingCloses();

        // Opening the main screen with the stale session must end up logged out and start exactly
        // one LoginActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(() -> !UserManager.getInstance().isLogin());
        // The pause and the extra looper pass let any further delayed login start arrive before
        // the second, null check.
        Thread.sleep(300);
        TestSupport.waitFor(() -> true);
        assertNotNull(TestSupport.started(main, LoginActivity.class));
        assertNull(TestSupport.started(main, LoginActivity.class));
    }

    /**
     * Takes the latest dialog before waiting, then advances the main looper's clock by 100 ms per
     * round until that dialog has closed.
     */
    private static void loadingCloses() {
        Dialog loading = ShadowDialog.getLatestDialog();
        TestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return !loading.isShowing();
        });
    }

    /**
     * Builds a bean from JSON with only Code and IsTiJiao set, the two values that drive
     * startCertActivityByCode here.
     */
    private static CertBean bean(String code, int state) {
        return new Gson().fromJson("{\"Code\":\"" + code + "\",\"IsTiJiao\":" + state + "}", CertBean.class);
    }

    private static String codes(ListView list) {
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) codes.add(((CertBean) list.getAdapter().getItem(i)).getCode());
        return codes.toString();
    }

    /**
     * The class's simple name is the failure message, so a failed check names the screen that did
     * not open.
     */
    private static void opened(AllCertListActivity a, Class<?> cls) {
        assertNotNull(cls.getSimpleName(), TestSupport.started(a, cls));
    }
}
