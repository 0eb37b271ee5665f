package net.pribevel.zlm.zlm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import backend.BackendServer;
import net.pribevel.zlm.common.md5.MD5Tools;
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
}
