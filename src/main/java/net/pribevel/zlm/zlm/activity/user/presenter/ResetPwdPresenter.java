/*
 * Sets a new password in one request. resetPwd posts the mobile, code and new password in the body
 * that registration also uses, then reports success or failure with the server's message according
 * to isSuccess. Loading is hidden after either outcome.
 */
package net.pribevel.zlm.zlm.activity.user.presenter;

import io.reactivex.functions.Consumer;

import net.pribevel.zlm.zlm.activity.user.view.ResetPwdView;
import net.pribevel.zlm.zlm.bean.ResponseMsg;
import net.pribevel.zlm.zlm.common.BasePresenter;
import net.pribevel.zlm.zlm.common.RetrofitHelper;

/**
 * Presenter for setting a new password with the mobile and the SMS code checked before.
 */
public class ResetPwdPresenter extends BasePresenter<ResetPwdView> {

    public void resetPwd(String mobile, String code, String pwd) {
        getView().showLoading();
        // Reusing RegisterPresenter.accountBody means this endpoint receives the same mobile, code
        // and pwd keys as Member/Reg.
        addTask(RetrofitHelper.getInstance().getService().resetPwd(RegisterPresenter.accountBody(mobile, code, pwd)), new Consumer<ResponseMsg>() {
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
