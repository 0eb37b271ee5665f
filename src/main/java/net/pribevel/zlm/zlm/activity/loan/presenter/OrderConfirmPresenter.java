/*
 * Drives the order confirmation screen and reports each reply to OrderConfirmView. It loads order
 * amounts, tips, the phone loan protocol text and the user's bank card, and it submits the pay-out
 * request. Each request is a JSON string with client android and a dynamic object, sent as
 * application/json through addTask with a Consumer for the reply. getMoneyNow reads the token from
 * UserManager, getMyBankCardInfo takes it as an argument, and the other calls send no token. A
 * reply result of 1 means success.
 */
package net.pribevel.zlm.zlm.activity.loan.presenter;

import com.google.gson.Gson;

import io.reactivex.functions.Consumer;

import net.pribevel.zlm.zlm.activity.loan.view.OrderConfirmView;
import net.pribevel.zlm.zlm.bean.BankCardInfo;
import net.pribevel.zlm.zlm.bean.OrderMoneyInfo;
import net.pribevel.zlm.zlm.bean.ProductModel;
import net.pribevel.zlm.zlm.bean.TipsBean;
import net.pribevel.zlm.zlm.common.BasePresenter;
import net.pribevel.zlm.zlm.common.RetrofitHelper;
import net.pribevel.zlm.zlm.config.UserManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderConfirmPresenter extends BasePresenter<OrderConfirmView> {
    /**
     * Sends the good ID and the day count as numbers in dynamic. Only result 1 reaches the view,
     * as an OrderMoneyInfo parsed by Gson from data. Other results give no callback, and this
     * method does not call hideLoading.
     */
    public void getOrderInfo(int goodID,int day) {
        getView().showLoading();
        JSONObject dynamic = new JSONObject();
        try {
            dynamic.put("id",goodID);
            dynamic.put("day",day);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String content = "{\"client\":\"android\",\"dynamic\":"+dynamic.toString()+"}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), content);
        addTask(RetrofitHelper.getInstance().getService().getOrderInfo(body),
                new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        JSONObject json = new JSONObject(s);
                        if (json.optInt("result")==1) {
                            String data = json.optString("data");
                            OrderMoneyInfo orderInfo = new Gson().fromJson(data, OrderMoneyInfo.class);
                            getView().onGetOrderInfoSucceed(orderInfo);
                        }
                    }
                });
    }

    /**
     * Neither shows nor hides loading. Only result 1 calls onGetTipsInfoSucceed, and other results
     * are ignored.
     */
    public void getTipsInfo() {
        String content = "{\"client\":\"android\",\"dynamic\":{} }";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), content);
        addTask(RetrofitHelper.getInstance().getService().getTipsInfo(body),
                new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        JSONObject jsonObject = new JSONObject(s);
                        if (jsonObject.optInt("result") == 1) {
                            TipsBean tipsBean = new Gson().fromJson(jsonObject.optString("data"),TipsBean.class);
                            getView().onGetTipsInfoSucceed(tipsBean);
                        }
                    }
                });
    }

    /**
     * Requests page "15", sent as a string, and on result 1 passes the content field of the nested
     * data object to the view.
     */
    public void getPhoneProtocol() {
        JSONObject dynamic = new JSONObject();
        try {
            dynamic.put("pageid", "15");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String content = "{\"client\":\"android\",\"dynamic\":"+dynamic.toString()+"}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), content);
        addTask(RetrofitHelper.getInstance().getService().getSinglePage(body),
                new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        JSONObject json = new JSONObject(s);
                        if (json.optInt("result")==1) {
                            String contract = json.optString("data");
                            // data is JSON text and is parsed again. A missing data gives an empty
                            // string, and new JSONObject then throws before hideLoading is
                            // reached.
                            JSONObject dataJson = new JSONObject(contract);
                            String content = dataJson.optString("content");
                            getView().onGetPhoneProtocolSucceed(content);
                        }
                        // Called after success and after a non-1 result alike.
                        getView().hideLoading();
                    }
                });
    }

    /**
     * pid and param6 both get the model ID, param7 to param11 get the option IDs, and isbx gets
     * the IsBaoXiu value. A failing put prints its stack trace and leaves the earlier keys in
     * place.
     */
    public void getMoneyNow(ProductModel model) {
        JSONObject dynamic = new JSONObject();
        try {
            dynamic.put("pid", model.getID());
            dynamic.put("param6", model.getID());
            dynamic.put("param7", model.getChengSeId());
            dynamic.put("param8", model.getYanSeId());
            dynamic.put("param9", model.getRongLiangId());
            dynamic.put("param10", model.getWangLuoId());
            dynamic.put("param11", model.getQuDaoId());
            dynamic.put("isbx", model.getIsBaoXiu());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The token is read from UserManager when the request is built, not passed in by the
        // caller.
        String content = "{\"client\":\"android\",\"token\":\""+ UserManager.getInstance().getToken() +"\",\"dynamic\":"+dynamic.toString()+"}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), content);
        getView().showLoading();
        addTask(RetrofitHelper.getInstance().getService().getMoneyNow(body),
                new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        JSONObject json = new JSONObject(s);
                        // Result 1 calls onGetMoneySucceed with false and 2 calls it with true. 0
                        // from a missing result, or any other value, calls onGetMoneyFailed, and
                        // each case passes the reply's message.
                        int result = json.optInt("result");
                        if (result == 1) {
                            getView().onGetMoneySucceed(json.optString("message"), false);
                        } else if (result == 2) {
                            getView().onGetMoneySucceed(json.optString("message"), true);
                        } else {
                            getView().onGetMoneyFailed(json.optString("message"));
                        }
                        // Runs after every branch, so the showLoading above is matched once the
                        // reply has parsed.
                        getView().hideLoading();
                    }
                });
    }
    /**
     * Any result other than 1 calls onGetMyBankCardInfoFailed with no message. hideLoading runs
     * after either branch.
     */
    public void getMyBankCardInfo(String token) {
        String content = "{\"token\":\""+token+"\",\"client\":\"android\",\"dynamic\":{}}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), content);
        addTask(RetrofitHelper.getInstance().getService().getMyBankInfo(body),
                new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        JSONObject json = new JSONObject(s);
                        if (json.optInt("result")==1) {
                            String data = json.optString("data");
                            // Gson maps the data string directly onto BankCardInfo for the success
                            // callback.
                            BankCardInfo bankCardInfo = new Gson().fromJson(data, BankCardInfo.class);
                            getView().onGetMyBankCardInfoSucceed(bankCardInfo);
                        }else{
                            getView().onGetMyBankCardInfoFailed();
                        }
                        getView().hideLoading();
                    }
                });
    }
}
