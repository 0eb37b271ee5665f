package net.pribevel.zlm.zlm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import net.pribevel.zlm.R;
import io.reactivex.Observable;
import net.pribevel.zlm.common.md5.MD5Tools;
import net.pribevel.zlm.zlm.bean.LoanRecord;
import net.pribevel.zlm.zlm.bean.LoginBean;
import net.pribevel.zlm.zlm.common.RetrofitHelper;
import net.pribevel.zlm.zlm.config.ApiService;
import net.pribevel.zlm.zlm.config.CommonConfig;
import net.pribevel.zlm.zlm.config.UserManager;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.robolectric.Shadows.shadowOf;

/** Shared by the tests: the backend replacement, waiting for replies, a logged-in session. */
public final class TestSupport {

    public static final String MOBILE = "13800138000";
    public static final String PASSWORD = "123456";

    private TestSupport() {
    }

    /** The backend replacement on this machine, with its seed state. */
    public static BackendServer backend() {
        BackendServer server = BackendServer.startOnce();
        server.reset();
        return server;
    }

    /** Runs the main looper until the condition holds: replies arrive on background threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs in through the app's own ApiService and local token, and keeps the session. */
    public static void loginAs(String mobile, String pwd) {
        ApiService api = RetrofitHelper.getInstance().getService();
        String ticks = api.getTicks("android", CommonConfig.APP_PACKAGE_NAME, "1.0").blockingFirst().getData();
        String token = MD5Tools.generateLocalToken(mobile, pwd, CommonConfig.APP_PACKAGE_NAME, ticks);
        String js = "{\"client\":\"android\",\"token\":\"\",\"dynamic\":{\"mobile\":\"" + mobile
                + "\",\"ticks\":\"" + ticks + "\",\"token\":\"" + token + "\"}}";
        LoginBean bean = api.login(RequestBody.create(MediaType.parse("application/json"), js)).blockingFirst();
        assertEquals(bean.getMessage(), 1, bean.getResult());
        LoginBean.Data data = bean.getData();
        UserManager.getInstance().saveLogin(data.getToken(), data.getUID(), data.getNickName(), data.getMobile());
    }

    /** Passes the required certifications through the app's ApiService: ID card, bank card, contacts, member info. */
    public static void certify() throws Exception {
        ApiService api = api();
        call(api.idCardCert(body("{\"result_auth\":\"T\",\"id_name\":\"测试用户\",\"id_no\":\"110101199001011234\"}")));
        call(api.bankCardCert(body("{\"name\":\"测试用户\",\"cardno\":\"6222020200001234\",\"mobile\":\"13800138000\",\"bankid\":1}")));
        call(api.saveSocialCert(body("[{\"name\":\"张三\",\"mobile\":\"13900000001\",\"proid\":3,\"paramid\":301}]")));
        assertEquals(1, api.memberInfoCert(body("{\"educationid\":501,\"occupationid\":101,\"jtprovinceid\":110000,\"jtaddress\":\"a\","
                + "\"gzprovinceid\":110000,\"gzaddress\":\"b\",\"companyname\":\"c\",\"companymobile\":\"010-1\"}")).blockingFirst().getResult());
    }

    /** Orders product 1 (2000 元, 7 days); with payOut the operator approves it and pays it out (LoanStatus 2). */
    public static LoanRecord order(BackendServer server, boolean payOut) throws Exception {
        call(api().getMoneyNow(body("{\"pid\":1,\"param6\":1}")));
        int id = newestRecord().getID();
        if (payOut) {
            server.approve(id);
            server.payOut(id);
        }
        return newestRecord();
    }

    public static LoanRecord newestRecord() throws Exception {
        JSONObject reply = call(api().getLoanRecords(body("{\"rows\":100,\"page\":1,\"status\":-1,\"type\":0}")));
        List<LoanRecord> rows = new Gson().fromJson(reply.getJSONObject("dynamic").getString("rows"),
                new TypeToken<List<LoanRecord>>() {}.getType());
        return rows.get(0);
    }

    public static ApiService api() {
        return RetrofitHelper.getInstance().getService();
    }

    public static JSONObject call(Observable<String> reply) throws Exception {
        JSONObject jo = new JSONObject(reply.blockingFirst());
        assertEquals(jo.optString("message"), 1, jo.optInt("result"));
        return jo;
    }

    /** A request envelope with the session token. */
    public static RequestBody body(String dynamic) {
        return RequestBody.create(MediaType.parse("application/json"),
                "{\"client\":\"android\",\"token\":\"" + UserManager.getInstance().getToken() + "\",\"dynamic\":" + dynamic + "}");
    }

    /** The next started activity of that class, skipping others (the permission request); null if none. */
    public static Intent started(Activity activity, Class<?> cls) {
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName())) return intent;
        }
        return null;
    }

    /** Taps, then runs the main looper: ButterKnife drops a tap until the looper has run after the previous one. */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The content of the latest dialog, "" when it has none (the loading dialog). */
    public static String dialogText() {
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_content);
        return content == null ? "" : content.getText().toString();
    }

    /** A private field of a screen, for state the screen shows nowhere (a load chain's last step). */
    public static Object field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
    }
}
