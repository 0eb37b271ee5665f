/*
 * Changes the logged-in member's password. updatePwd puts the old and new passwords into dynamic,
 * sends them with the member's token, and reports the outcome with the server's message according
 * to isSuccess. Loading is shown before the request and hidden after either branch.
 */
package net.pribevel.zlm.zlm.activity.user.presenter;

import io.reactivex.functions.Consumer;

import net.pribevel.zlm.zlm.activity.user.view.UpdatePwdView;
import net.pribevel.zlm.zlm.bean.ResponseMsg;
import net.pribevel.zlm.zlm.common.BasePresenter;
import net.pribevel.zlm.zlm.common.RetrofitHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for changing the password of the logged-in member (Member/UpPwd).
 */
public class UpdatePwdPresenter extends BasePresenter<UpdatePwdView> {

    public void updatePwd(String token, String oldPwd, String newPwd) {
        getView().showLoading();
        JSONObject jb = new JSONObject();
        try {
            // The server reads these exact lower-case keys.
            jb.put("oldpwd", oldPwd);
            jb.put("newpwd", newPwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike the reset flow, which sends an empty token, this request carries the member's
        // token to identify whose password changes.
        String js = "{\"client\":\"android\",\"token\":\"" + token + "\",\"dynamic\":" + jb.toString() + "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), js);
        addTask(RetrofitHelper.getInstance().getService().updatePwd(body), new Consumer<ResponseMsg>() {
            @Override
            public void accept(ResponseMsg responseMsg) throws Exception {
                if (responseMsg.isSuccess()) {
                    getView().onChangePwdSucceed(responseMsg.getMessage());
                } else {
                    getView().onChangePwdFailed(responseMsg.getMessage());
                }
                getView().hideLoading();
            }
        });
    }
}
