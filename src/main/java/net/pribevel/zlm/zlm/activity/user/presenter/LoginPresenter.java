/*
 * Logs in with two chained requests. The first sends the client, package name and app version to
 * get the server's ticks. flatMap then builds the login body from the mobile, those ticks and a
 * token that MD5Tools derives from the mobile, password, package name and ticks. On result 1 the
 * returned token, UID, nickname and mobile are stored before the view is told.
 */
package net.pribevel.zlm.zlm.activity.user.presenter;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import net.pribevel.zlm.common.md5.MD5Tools;
import net.pribevel.zlm.common.utils.AppUtils;
import net.pribevel.zlm.zlm.MyApplication;
import net.pribevel.zlm.zlm.activity.user.view.LoginView;
import net.pribevel.zlm.zlm.bean.LoginBean;
import net.pribevel.zlm.zlm.bean.TimeStamp;
import net.pribevel.zlm.zlm.common.BasePresenter;
import net.pribevel.zlm.zlm.common.RetrofitHelper;
import net.pribevel.zlm.zlm.config.CommonConfig;
import net.pribevel.zlm.zlm.config.UserManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Presenter for the login screen: fetches the server ticks, signs them with MD5Tools and logs in.
 * A successful login is kept by UserManager before the view hears of it.
 */
public class LoginPresenter extends BasePresenter<LoginView> {

    /**
     * Both parameters are final because the flatMap Function reads them.
     */
    public void login(final String mobile, final String password) {
        getView().showLoading();
        // The version name is sent along with the request for the ticks.
        String version = AppUtils.getVersionName(MyApplication.getContext());
        addTask(RetrofitHelper.getInstance().getService().getTicks("android", CommonConfig.APP_PACKAGE_NAME, version)
                .flatMap(new Function<TimeStamp, ObservableSource<LoginBean>>() {
                    @Override
                    public ObservableSource<LoginBean> apply(TimeStamp timeStamp) throws Exception {
                        // The same ticks value goes into the body and is also folded into the
                        // token below.
                        String ticks = timeStamp.getData();
                        JSONObject jb = new JSONObject();
                        jb.put("mobile", mobile);
                        jb.put("ticks", ticks);
                        // The password is used only as an input here and is never put in the body.
                        jb.put("token", MD5Tools.generateLocalToken(mobile, password, CommonConfig.APP_PACKAGE_NAME, ticks));
                        // The envelope token stays empty before login; the derived token travels
                        // inside dynamic.
                        String js = "{\"client\":\"android\",\"token\":\"\",\"dynamic\":" + jb.toString() + "}";
                        RequestBody body = RequestBody.create(MediaType.parse("application/json"), js);
                        return RetrofitHelper.getInstance().getService().login(body);
                    }
                }), new Consumer<LoginBean>() {
            @Override
            public void accept(LoginBean loginBean) throws Exception {
                if (loginBean.getResult() == 1) {
                    LoginBean.Data data = loginBean.getData();
                    // Saving before showLoginSuccess means the view can already read the new login
                    // from UserManager.
                    UserManager.getInstance().saveLogin(data.getToken(), data.getUID(), data.getNickName(), data.getMobile());
                    getView().showLoginSuccess(loginBean.getMessage());
                } else {
                    getView().showLoginFailed(loginBean.getMessage());
                }
                // hideLoading runs after both the success branch and the failure branch.
                getView().hideLoading();
            }
        });
    }
}
