/*
 * Sends repayment requests to the server and passes the parsed answers to a RepaymentView. Each
 * method wraps its arguments in a JSON envelope of token, client "android" and a dynamic object.
 * It posts that envelope through the service from RetrofitHelper and hands the call with a success
 * consumer to addTask. A response counts as successful only when its result field equals 1. The
 * loading indicator shown by getRepaymentType is hidden only by the getServiceInfo callback, so it
 * stays up until a getServiceInfo response arrives; renewOrBackPay shows and hides its own.
 */
package net.pribevel.zlm.zlm.activity.loan.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.functions.Consumer;

import java.util.List;

import net.pribevel.zlm.common.utils.LogUtil;
import net.pribevel.zlm.zlm.activity.loan.view.RepaymentView;
import net.pribevel.zlm.zlm.bean.PaymentType;
import net.pribevel.zlm.zlm.bean.ServiceBean;
import net.pribevel.zlm.zlm.common.BasePresenter;
import net.pribevel.zlm.zlm.common.RetrofitHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RepaymentPresenter extends BasePresenter<RepaymentView>{

    /**
     * 获取还款方式
     */
    public void getRepaymentType(String token) {
        getView().showLoading();

        // The dynamic object is empty, so only the token varies between calls.
        String js = "{\"token\":\"" + token + "\",\"client\":\"android\",\"dynamic\":{}}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), js);
        addTask(RetrofitHelper.getInstance().getService().getRepaymentType(requestBody), new Consumer<String>() {
            @Override
            public void accept(String data) throws Exception {
                Log.e("data---还款方式", data);
                JSONObject jo = new JSONObject(data);
                // optInt gives 0 when result is missing or not numeric, so such a response counts
                // as failure and no view method is called.
                if(jo.optInt("result") == 1) {
                    String string = jo.optString("data");
                    // The data string is parsed as a JSON array of PaymentType; if data is absent,
                    // optString yields an empty string and Gson returns null, which is passed on
                    // as the list.
                    List<PaymentType> paymentTypeList = new Gson().fromJson(string,new TypeToken<List<PaymentType>>(){}.getType());
                    getView().onGetPaymentTypeSucceed(paymentTypeList);
                }
            }
        });
    }

    /**
     * 获取服务信息
     */
    public void getServiceInfo(String token) {
        String js = "{\"token\":\"" + token + "\",\"client\":\"android\",\"dynamic\":{}}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), js);
        addTask(RetrofitHelper.getInstance().getService().getServiceInfo(requestBody), new Consumer<String>() {
            @Override
            public void accept(String data) throws Exception {
                // If the response is not valid JSON this constructor throws, so neither the view
                // callback nor hideLoading below runs.
                JSONObject jo = new JSONObject(data);
                if(jo.optInt("result") == 1) {
                    String string = jo.optString("data");
                    ServiceBean serviceBean = new Gson().fromJson(string, ServiceBean.class);
                    getView().onGetServiceInfoSucceed(serviceBean);
                }
                LogUtil.i("获取服务信息:" + data);
                // Runs for any result value, closing the indicator opened in getRepaymentType.
                getView().hideLoading();
            }
        });
    }

    /**
     * 提交给 续期 还款
     */
    public void renewOrBackPay(int type, String token, String renewid, String paymoney, String paytype, String remark) {
        getView().showLoading();

        // org.json's put removes a key instead of storing null, so a null remark, for example,
        // sends no remark field at all.
        JSONObject jb = new JSONObject();
        try {
            jb.put("renewid", renewid);
            jb.put("paymoney", paymoney);
            jb.put("paytype", paytype);
            jb.put("remark", remark);
            jb.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The dynamic part is the serialized jb, with type written as a JSON number and the other
        // four as strings.
        String js = "{\"client\":\"android\",\"token\":\"" + token + "\",\"dynamic\":" + jb.toString() + "}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), js);
        addTask(RetrofitHelper.getInstance().getService().renewOrBackPay(requestBody), new Consumer<String>() {
            @Override
            public void accept(String data) throws Exception {
                Log.e("data---线上还款", data);
                JSONObject jo = new JSONObject(data);
                if(jo.optInt("result") == 1) {
                    String string = jo.optString("data");
                    // On success the view gets both the server message and the raw data string,
                    // left unparsed.
                    getView().onBackMoneySucceed(jo.optString("message"), string);
                } else {
                    getView().onBackMoneyFailed(jo.optString("message"));
                }
                // Runs after either branch, so the indicator shown at the start closes on success
                // and failure alike, but not when the JSON parse above throws.
                getView().hideLoading();
            }
        });
    }
}
