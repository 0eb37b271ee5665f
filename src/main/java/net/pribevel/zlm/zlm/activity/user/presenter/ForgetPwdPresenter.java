/*
 * Runs the first half of recovering a password, in two calls made in order. getSmsCode asks the
 * shared RegisterPresenter.sendSmsCode to text a code with type 2. validSmsCode then posts the
 * mobile and the entered code to be checked. Both calls report problems through
 * onSmsCodeValidFailed, and only a valid code reaches onSmsCodeValidSucceed.
 */
package net.pribevel.zlm.zlm.activity.user.presenter;

import io.reactivex.functions.Consumer;

import net.pribevel.zlm.zlm.activity.user.view.ForgetPwdView;
import net.pribevel.zlm.zlm.bean.ResponseMsg;
import net.pribevel.zlm.zlm.common.BasePresenter;
import net.pribevel.zlm.zlm.common.RetrofitHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the forgotten password: sends the SMS code (type 2) and checks it with
 * Member/ResetQR. A refused code request is reported through onSmsCodeValidFailed.
 */
public class ForgetPwdPresenter extends BasePresenter<ForgetPwdView> {

    public void getSmsCode(String mobile) {
        getView().showLoading();
        // A sent code has no callback of its own, so the view hears back only when the server
        // refuses the request.
        addTask(RegisterPresenter.sendSmsCode(mobile, 2), new Consumer<ResponseMsg>() {
            @Override
            public void accept(ResponseMsg responseMsg) throws Exception {
                if (!responseMsg.isSuccess()) {
                    getView().onSmsCodeValidFailed(responseMsg.getMessage());
                }
                getView().hideLoading();
            }
        });
    }

    public void validSmsCode(String mobile, String code) {
        getView().showLoading();
        JSONObject jb = new JSONObject();
        try {
            jb.put("mobile", mobile);
            jb.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The token is left empty because the member is not logged in during recovery.
        String js = "{\"client\":\"android\",\"token\":\"\",\"dynamic\":" + jb.toString() + "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), js);
        addTask(RetrofitHelper.getInstance().getService().validSmsCode(body), new Consumer<ResponseMsg>() {
            @Override
            public void accept(ResponseMsg responseMsg) throws Exception {
                // isSuccess alone chooses the branch, and both branches pass the server's message
                // on.
                if (responseMsg.isSuccess()) {
                    getView().onSmsCodeValidSucceed(responseMsg.getMessage());
                } else {
                    getView().onSmsCodeValidFailed(responseMsg.getMessage());
                }
                getView().hideLoading();
            }
        });
    }
}
