/*
 * Handles registration and supplies two shared helpers. sendSmsCode builds the code request for
 * both registering and password recovery, and accountBody builds the mobile/code/pwd body used by
 * both Member/Reg and ResetPwdPresenter. The registration flow is getSmsCode followed by register.
 * getUserProtocol fetches a single page through HelpCenterPresenter.requestSinglePage.
 */
package net.pribevel.zlm.zlm.activity.user.presenter;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import net.pribevel.zlm.zlm.activity.user.view.RegisterView;
import net.pribevel.zlm.zlm.bean.ResponseMsg;
import net.pribevel.zlm.zlm.common.BasePresenter;
import net.pribevel.zlm.zlm.common.RetrofitHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for registration: the SMS code (type 1), the user protocol page and Member/Reg.
 * RegisterView has no callback for a sent code, so only a refused code is reported.
 */
public class RegisterPresenter extends BasePresenter<RegisterView> {

    /**
     * Tool/SinglePage id of the user protocol.
     */
    private static final int PAGE_USER_PROTOCOL = 16;

    /**
     * Tool/SendCode for the mobile; type 1 for registering, 2 for resetting the password
     * (ForgetPwdPresenter).
     */
    static Observable<ResponseMsg> sendSmsCode(String mobile, int type) {
        // Both helpers are package-private statics, so the other presenters here can build the
        // same request without an instance.
        JSONObject jb = new JSONObject();
        try {
            jb.put("mobile", mobile);
            // type goes into the body as a number, not a string.
            jb.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String js = "{\"client\":\"android\",\"token\":\"\",\"dynamic\":" + jb.toString() + "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), js);
        // Returns the request unsubscribed; each caller sends it through its own addTask.
        return RetrofitHelper.getInstance().getService().getSmsCode(body);
    }

    public void getSmsCode(String mobile) {
        getView().showLoading();
        // A refused code is shown through the same failure callback that register uses.
        addTask(sendSmsCode(mobile, 1), new Consumer<ResponseMsg>() {
            @Override
            public void accept(ResponseMsg responseMsg) throws Exception {
                if (!responseMsg.isSuccess()) {
                    getView().showRegisterFailed(responseMsg.getMessage());
                }
                getView().hideLoading();
            }
        });
    }

    /**
     * The body of Member/Reg, and of Member/ResetPwd (ResetPwdPresenter): {mobile, code, pwd}.
     */
    static RequestBody accountBody(String mobile, String code, String pwd) {
        JSONObject jb = new JSONObject();
        try {
            jb.put("mobile", mobile);
            jb.put("code", code);
            jb.put("pwd", pwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The token is empty because neither registration nor a password reset has a login yet.
        String js = "{\"client\":\"android\",\"token\":\"\",\"dynamic\":" + jb.toString() + "}";
        return RequestBody.create(MediaType.parse("application/json"), js);
    }

    public void register(String mobile, String code, String pwd) {
        getView().showLoading();
        addTask(RetrofitHelper.getInstance().getService().register(accountBody(mobile, code, pwd)), new Consumer<String>() {
            @Override
            public void accept(String data) throws Exception {
                JSONObject jo = new JSONObject(data);
                // Success carries no message to the view, while failure passes on the server's
                // message.
                if (jo.optInt("result") == 1) {
                    getView().showRegisterSucceed();
                } else {
                    getView().showRegisterFailed(jo.optString("message"));
                }
                getView().hideLoading();
            }
        });
    }

    public void getUserProtocol() {
        // There is no loading indicator, and any result other than 1 leaves the protocol unshown.
        addTask(HelpCenterPresenter.requestSinglePage(PAGE_USER_PROTOCOL), new Consumer<String>() {
            @Override
            public void accept(String data) throws Exception {
                JSONObject jo = new JSONObject(data);
                if (jo.optInt("result") == 1) {
                    // This unwraps the reply the same way as HelpCenterPresenter.getSinglePage:
                    // "data" is a string-encoded object whose "content" goes to the view.
                    getView().onGetUserProtocolSucceed(new JSONObject(jo.optString("data")).optString("content"));
                }
            }
        });
    }
}
