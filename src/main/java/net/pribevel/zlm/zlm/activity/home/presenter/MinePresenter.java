/*
 * Fetches the member's profile for the "mine" screen. getUserInfo shows the loading indicator,
 * posts the token envelope through addTask, and in the callback sends the deserialized UserInfo on
 * success or the server message on failure to MineView before hiding the indicator.
 */
package net.pribevel.zlm.zlm.activity.home.presenter;

import com.google.gson.Gson;

import io.reactivex.functions.Consumer;

import net.pribevel.zlm.zlm.activity.home.view.MineView;
import net.pribevel.zlm.zlm.bean.ResponseMsg;
import net.pribevel.zlm.zlm.bean.UserInfo;
import net.pribevel.zlm.zlm.common.BasePresenter;
import net.pribevel.zlm.zlm.common.RetrofitHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MinePresenter extends BasePresenter<MineView> {


    /**
     * 获取用户信息
     */
    public void getUserInfo(String token) {
        getView().showLoading();
        String data = "{\"token\":\"" + token + "\",\"client\":\"android\",\"dynamic\":{}}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), data);
        addTask(RetrofitHelper.getInstance().getService().getMemberInfo(body), new Consumer<ResponseMsg>() {
            @Override
            public void accept(ResponseMsg responseMsg) throws Exception {
                if (responseMsg.isSuccess()) {
                    // The "data" payload is mapped straight onto UserInfo by Gson.
                    getView().onGetUserInfoSucceed(new Gson().fromJson(responseMsg.getData(), UserInfo.class));
                } else {
                    getView().onGetUserInfoFailed(responseMsg.getMessage());
                }
                // Runs after either branch, so the indicator shown at the start ends on both
                // success and failure.
                getView().hideLoading();
            }
        });
    }


}
