/*
 * Fetches loan terms, the text of a service-protocol page and loan money figures for a VIP
 * purchase screen, and submits a renewal application built from those figures. Each method sends a
 * JSON body with client and dynamic fields, and its callback, run through addTask, checks for
 * result 1 before telling the view. getLoanTime shows the loading indicator that
 * getUserServiceProtocol's reply hides, while loanApplyRenew shows and hides its own.
 * getLoanMoneyInfo and loanApplyRenew pass the server's message to the view on failure; the other
 * two pass nothing.
 */
package net.pribevel.zlm.zlm.activity.loan.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.functions.Consumer;

import java.util.List;

import net.pribevel.zlm.common.utils.LogUtil;
import net.pribevel.zlm.zlm.activity.loan.view.BuyVipView;
import net.pribevel.zlm.zlm.bean.LoanMoneyInfo;
import net.pribevel.zlm.zlm.bean.LoanTime;
import net.pribevel.zlm.zlm.common.BasePresenter;
import net.pribevel.zlm.zlm.common.RetrofitHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyVipPresenter extends BasePresenter<BuyVipView> {
    public void getLoanTime() {
        getView().showLoading();
        String data = "{\"token\":\"\",\"client\":\"android\",\"dynamic\":{}}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), data);
        addTask(RetrofitHelper.getInstance().getService().getLoanTime(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject obj = new JSONObject(s);
                if (obj.optInt("result") == 1) {
                    String list = obj.optString("list");
                    List<LoanTime> listModel = new Gson().fromJson(list, new TypeToken<List<LoanTime>>() {
                    }.getType());
                    getView().onGetLoanTimeSucceed(listModel);
                }
                // Logs the raw reply after every response that parses, whatever its result code.
                LogUtil.i("获取借款期限成功:" + s);
            }
        });
    }

    public void getUserServiceProtocol() {
        JSONObject obj = new JSONObject();
        try {
            // pageid is put as a string, so the body carries "36" in quotes rather than as a
            // number.
            obj.put("pageid", "36");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = "{\"client\":\"android\",\"dynamic\":" + obj.toString() + "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), data);
        addTask(RetrofitHelper.getInstance().getService().getSinglePage(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject obj = new JSONObject(s);
                if (obj.optInt("result") == 1) {
                    String d = obj.optString("data");
                    // data holds a second JSON document. optString gives its text whether the
                    // server sends an object or a string, and that text is parsed again to read
                    // content.
                    String content = new JSONObject(d).optString("content");
                    getView().onGetUserServiceProtocolSucceed(content);
                }
                getView().hideLoading();
            }
        });
    }

    public void getLoanMoneyInfo(String token,
                                 int loanId,
                                 int productId,
                                 int days,
                                 int time
    ) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("loanid", loanId);
            // productId travels under the key id, next to loanid, days and time.
            obj.put("id", productId);
            obj.put("days", days);
            obj.put("time", time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The caller's token sits at the top level beside client, not inside dynamic.
        String data = "{\"client\":\"android\",\"token\":\"" + token + "\",\"dynamic\":" + obj.toString() + "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), data);
        addTask(RetrofitHelper.getInstance().getService().getLoanMoneyInfo(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject obj = new JSONObject(s);
                if (obj.optInt("result") == 1) {
                    String data = obj.optString("data");
                    LoanMoneyInfo loanMoneyInfo = new Gson().fromJson(data, LoanMoneyInfo.class);
                    getView().onGetLoanMoneyInfoSucceed(loanMoneyInfo);
                } else {
                    // The failure branch forwards the server's message field to the view.
                    getView().onGetLoanMoneyInfoFailed(obj.optString("message"));
                }

            }
        });
    }

    public void loanApplyRenew(
            String token,
            int loanId,
            int days,
            double money,
            double paymoney,
            double interest,
            double servicecost,
            double backm,
            int time
    ) {
        getView().showLoading();
        JSONObject obj = new JSONObject();
        // put with a double throws for NaN or infinity, and then the catch skips every later key
        // while the request still goes out. With money set to NaN, only loanid is present in
        // dynamic.
        try {
            obj.put("loanid", loanId);
            obj.put("money", money);
            obj.put("days", days);
            obj.put("servicecost", servicecost);
            obj.put("backm", backm);
            obj.put("time", time);
            obj.put("paymoney", paymoney);
            obj.put("interest", interest);
            // applyfee, userfee and couponid are always sent as 0, and the method has no
            // parameters for them.
            obj.put("applyfee", 0);
            obj.put("userfee", 0);
            obj.put("couponid", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = "{\"client\":\"android\",\"token\":\"" + token + "\",\"dynamic\":" + obj.toString() + "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), data);
        addTask(RetrofitHelper.getInstance().getService().loanApplyRenew(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject obj = new JSONObject(s);
                if (obj.optInt("result") == 1) {
                    // On success, data is the renewal id, handed to the view as a string.
                    String renewid = obj.optString("data");
                    getView().onLoanApplyRenewSucceed(renewid);
                } else {
                    getView().onLoanApplyRenewFailed(obj.optString("message"));
                }
                // Runs for both outcomes, closing the indicator opened at the start of this
                // method.
                getView().hideLoading();
            }
        });
    }
}
