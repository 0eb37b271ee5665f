/*
 * Loads the service contact details. getServiceInfo posts the member's token with an empty dynamic
 * object. On result 1 it decodes "data" with Gson into a ServiceBean; otherwise it passes on the
 * server's message. Loading is hidden after either outcome.
 */
package net.pribevel.zlm.zlm.activity.user.presenter;

import com.google.gson.Gson;

import io.reactivex.functions.Consumer;

import net.pribevel.zlm.zlm.activity.user.view.ServiceView;
import net.pribevel.zlm.zlm.bean.ServiceBean;
import net.pribevel.zlm.zlm.common.BasePresenter;
import net.pribevel.zlm.zlm.common.RetrofitHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Presenter behind ServiceView: loads the service contacts (Tool/BasicInfo).
 */
public class ServicePresenter extends BasePresenter<ServiceView> {

    /**
     * 获取客服信息
     */
    public void getServiceInfo(String token) {
        getView().showLoading();
        // Key order in the envelope does not matter; dynamic is empty because the token alone
        // identifies the request.
        String js = "{\"token\":\"" + token + "\",\"client\":\"android\",\"dynamic\":{}}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), js);
        addTask(RetrofitHelper.getInstance().getService().getServiceInfo(requestBody), new Consumer<String>() {
            @Override
            public void accept(String data) throws Exception {
                JSONObject jo = new JSONObject(data);
                if (jo.optInt("result") == 1) {
                    // "data" is taken as a string and handed to Gson, which maps its fields onto
                    // ServiceBean.
                    ServiceBean serviceBean = new Gson().fromJson(jo.optString("data"), ServiceBean.class);
                    getView().onGetServiceInfoSucceed(serviceBean);
                } else {
                    getView().onGetServiceInfoFailed(jo.optString("message"));
                }
                getView().hideLoading();
            }
        });
    }
}
