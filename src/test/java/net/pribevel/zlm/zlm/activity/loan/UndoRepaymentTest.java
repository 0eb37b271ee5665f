package net.pribevel.zlm.zlm.activity.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import io.reactivex.Observable;
import net.pribevel.zlm.R;
import net.pribevel.zlm.zlm.TestSupport;
import net.pribevel.zlm.zlm.bean.LoanRecord;
import net.pribevel.zlm.zlm.common.RetrofitHelper;
import net.pribevel.zlm.zlm.config.ApiService;
import net.pribevel.zlm.zlm.config.UserManager;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/** Undo (end the order) and renewal, each paid on RepaymentActivity, on an order the operator has paid out. */
@RunWith(RobolectricTestRunner.class)
public class UndoRepaymentTest {

    private BackendServer server;
    private LoanRecord record;

    /** Certifies the seed member, orders product 1 (2000 元, 7 days) and lets the operator pay it out. */
    @Before
    public void paidOutOrder() throws Exception {
        server = TestSupport.backend();
        TestSupport.loginAs(TestSupport.MOBILE, TestSupport.PASSWORD);
        ApiService api = RetrofitHelper.getInstance().getService();
        call(api.idCartCert(body("{\"result_auth\":\"T\",\"id_name\":\"测试用户\",\"id_no\":\"110101199001011234\"}")));
        call(api.bankCardCert(body("{\"name\":\"测试用户\",\"cardno\":\"6222020200001234\",\"mobile\":\"13800138000\",\"bankid\":1}")));
        call(api.saveSocialCert(body("[{\"name\":\"张三\",\"mobile\":\"13900000001\",\"proid\":3,\"paramid\":301}]")));
        assertTrue(api.memberInfoCert(body("{\"educationid\":501,\"occupationid\":101,\"jtprovinceid\":110000,\"jtaddress\":\"a\","
                + "\"gzprovinceid\":110000,\"gzaddress\":\"b\",\"companyname\":\"c\",\"companymobile\":\"010-1\"}")).blockingFirst().isSuccess());
        call(api.getMoneyNow(body("{\"pid\":1,\"param6\":1}")));
        int id = reload().getID();
        server.approve(id);
        server.payOut(id);
        record = reload();
    }

    @Test
    public void endOrderPaysTheBackMoneyAsType1() throws Exception {
        UndoActivity undo = Robolectric.buildActivity(UndoActivity.class,
                UndoActivity.getIntent(RuntimeEnvironment.getApplication(), record)).setup().get();
        TestSupport.waitFor(() -> undo.mTvDingJinYuFuKuan.length() > 0);
        assertEquals("2000.00元", undo.mTvDingJinYuFuKuan.getText().toString());
        assertEquals(record.getBackTime().substring(0, 10), undo.mTvLatestSendDay.getText().toString());
        assertEquals("7天", undo.mTvDisplayDay.getText().toString());

        undo.findViewById(R.id.btn_end_order).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        TestSupport.waitFor(() -> shadowOf(undo).peekNextStartedActivity() != null);
        Intent intent = shadowOf(undo).getNextStartedActivity();
        assertEquals(RepaymentActivity.TYPE_END_ORDER, intent.getIntExtra("type", -1));
        assertEquals(2000, ((LoanRecord) intent.getSerializableExtra("loan_records")).getServiceCost(), 0.001);

        pay(intent);
        assertTrue(undo.isFinishing());
        server.confirmPayment(record.getID());
        assertEquals(3, reload().getLoanStatus());
    }

    @Test
    public void renewalPaysTheServiceCostAsType0() throws Exception {
        UndoActivity undo = Robolectric.buildActivity(UndoActivity.class,
                UndoActivity.getIntent(RuntimeEnvironment.getApplication(), record)).setup().get();
        TestSupport.waitFor(() -> undo.mBtnBuyVip.isEnabled());
        undo.mBtnBuyVip.performClick();
        BuyVipActivity vip = Robolectric.buildActivity(BuyVipActivity.class, shadowOf(undo).getNextStartedActivity()).setup().get();
        TestSupport.waitFor(() -> ((TextView) vip.findViewById(R.id.tv_tequan_price)).length() > 0);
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
        LoanRecord renewed = reload();
        assertEquals(2, renewed.getLoanStatus());
        assertEquals(14, renewed.getApplyDay());
    }

    /** Submits the payment with the first payment type; success closes the order screens. */
    private void pay(Intent intent) {
        RepaymentActivity pay = Robolectric.buildActivity(RepaymentActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> pay.mPaymentType != null && pay.mTvServiceAccount.length() > 0);
        pay.findViewById(R.id.btn_submit).performClick();
        TestSupport.waitFor(pay::isFinishing);
        assertEquals("支付信息已提交，请等待确认", ShadowToast.getTextOfLatestToast());
    }

    private static LoanRecord reload() throws Exception {
        JSONObject reply = call(RetrofitHelper.getInstance().getService().getLoanRecords(body("{\"rows\":100,\"page\":1,\"status\":-1,\"type\":0}")));
        List<LoanRecord> rows = new Gson().fromJson(reply.getJSONObject("dynamic").getString("rows"),
                new TypeToken<List<LoanRecord>>() {}.getType());
        return rows.get(0);
    }

    private static JSONObject call(Observable<String> reply) throws Exception {
        JSONObject jo = new JSONObject(reply.blockingFirst());
        assertEquals(jo.optString("message"), 1, jo.optInt("result"));
        return jo;
    }

    private static RequestBody body(String dynamic) {
        return RequestBody.create(MediaType.parse("application/json"),
                "{\"client\":\"android\",\"token\":\"" + UserManager.getInstance().getToken() + "\",\"dynamic\":" + dynamic + "}");
    }
}
