package net.pribevel.zlm.zlm.activity.user.presenter;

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

    public void getSmsCode(String mobile) {
        getView().showLoading();
        JSONObject jb = new JSONObject();
        try {
            jb.put("mobile", mobile);
            jb.put("type", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String js = "{\"client\":\"android\",\"token\":\"\",\"dynamic\":" + jb.toString() + "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), js);
        addTask(RetrofitHelper.getInstance().getService().getSmsCode(body), new Consumer<ResponseMsg>() {
            @Override
            public void accept(ResponseMsg responseMsg) throws Exception {
                if (!responseMsg.isSuccess()) {
                    getView().showRegisterFailed(responseMsg.getMessage());
                }
                getView().hideLoading();
            }
        });
    }

    public void register(String mobile, String code, String pwd) {
        getView().showLoading();
        JSONObject jb = new JSONObject();
        try {
            jb.put("mobile", mobile);
            jb.put("code", code);
            jb.put("pwd", pwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String js = "{\"client\":\"android\",\"token\":\"\",\"dynamic\":" + jb.toString() + "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), js);
        addTask(RetrofitHelper.getInstance().getService().register(body), new Consumer<String>() {
            @Override
            public void accept(String data) throws Exception {
                JSONObject jo = new JSONObject(data);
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
        JSONObject jb = new JSONObject();
        try {
            jb.put("pageid", PAGE_USER_PROTOCOL);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String js = "{\"client\":\"android\",\"dynamic\":" + jb.toString() + "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), js);
        addTask(RetrofitHelper.getInstance().getService().getSinglePage(body), new Consumer<String>() {
            @Override
            public void accept(String data) throws Exception {
                JSONObject jo = new JSONObject(data);
                if (jo.optInt("result") == 1) {
                    getView().onGetUserProtocolSucceed(new JSONObject(jo.optString("data")).optString("content"));
                }
            }
        });
    }
}
