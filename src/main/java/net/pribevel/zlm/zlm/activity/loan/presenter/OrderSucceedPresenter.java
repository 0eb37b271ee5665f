/*
 * Fetches the loan application status for the given token and passes it to OrderSucceedView.
 * Loading is shown before the request and hidden after a parsed reply is handled.
 */
package net.pribevel.zlm.zlm.activity.loan.presenter;

import com.google.gson.Gson;

import io.reactivex.functions.Consumer;

import net.pribevel.zlm.zlm.activity.loan.view.OrderSucceedView;
import net.pribevel.zlm.zlm.bean.ApplyLoanStatus;
import net.pribevel.zlm.zlm.common.BasePresenter;
import net.pribevel.zlm.zlm.common.RetrofitHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class OrderSucceedPresenter extends BasePresenter<OrderSucceedView> {
    public void getApplyLoanStatus(String token) {
        getView().showLoading();
        String content = "{\"client\":\"android\",\"token\":\""+token+"\",\"dynamic\":{} }";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), content);
        addTask(RetrofitHelper.getInstance().getService().getApplyLoanStatus(body),
                new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        JSONObject jsonObject = new JSONObject(s);
                        // getInt, unlike optInt, throws JSONException when result is missing or
                        // not a number. Such a reply makes the Consumer throw before any view
                        // callback or hideLoading.
                        if (jsonObject.getInt("result")==1) {
                            String data = jsonObject.optString("data");
                            ApplyLoanStatus applyLoanStatus = new Gson().fromJson(data, ApplyLoanStatus.class);
                            // Success passes both the reply message and the ApplyLoanStatus parsed
                            // from data.
                            getView().onGetApplyLoanStatusSucceed(jsonObject.optString("message"), applyLoanStatus);
                        }else{
                            getView().onGetApplyLoanStatusFailed(jsonObject.optString("message"));
                        }
                        getView().hideLoading();
                    }
                });
    }
}
