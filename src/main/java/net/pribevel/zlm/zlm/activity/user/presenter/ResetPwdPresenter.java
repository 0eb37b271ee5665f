package net.pribevel.zlm.zlm.activity.user.presenter;

import io.reactivex.functions.Consumer;

import net.pribevel.zlm.zlm.activity.user.view.ResetPwdView;
import net.pribevel.zlm.zlm.bean.ResponseMsg;
import net.pribevel.zlm.zlm.common.BasePresenter;
import net.pribevel.zlm.zlm.common.RetrofitHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for setting a new password with the mobile and the SMS code checked before.
 */
public class ResetPwdPresenter extends BasePresenter<ResetPwdView> {

    public void resetPwd(String mobile, String code, String pwd) {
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
        addTask(RetrofitHelper.getInstance().getService().resetPwd(body), new Consumer<ResponseMsg>() {
            @Override
            public void accept(ResponseMsg responseMsg) throws Exception {
                if (responseMsg.isSuccess()) {
                    getView().onResetPwdSucceed(responseMsg.getMessage());
                } else {
                    getView().onResetPwdFailed(responseMsg.getMessage());
                }
                getView().hideLoading();
            }
        });
    }
}
