/*
 * Sends JSON requests for the phone pricing loan screen and turns each reply into MobilePriceView
 * callbacks. Every method builds a body with client set to android, a dynamic object and, where
 * given, the caller's token. It sends the body as application/json and hands the service call plus
 * a reply Consumer to addTask. Each Consumer reads result from the reply, where 1 means success,
 * and getMoneyNow also treats 2 as success with a flag. The class keeps no state of its own, and
 * getView is called both before a request and inside its reply handler.
 */
package net.pribevel.zlm.zlm.activity.loan.presenter;

import com.google.gson.Gson;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import net.pribevel.zlm.zlm.activity.loan.view.MobilePriceView;
import net.pribevel.zlm.zlm.bean.CertBean;
import net.pribevel.zlm.zlm.bean.CertState;
import net.pribevel.zlm.zlm.bean.ProductModel;
import net.pribevel.zlm.zlm.bean.ResponseMsg;
import net.pribevel.zlm.zlm.bean.TipsBean;
import net.pribevel.zlm.zlm.common.BasePresenter;
import net.pribevel.zlm.zlm.common.RetrofitHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MobilePricePresenter extends BasePresenter<MobilePriceView> {

    /**
     * Shows loading before the request. hideLoading is called here only on a non-1 result, so on
     * success only onGetTipsInfoSucceed is called.
     */
    public void getTipsInfo() {
        getView().showLoading();
        // The dynamic object is empty and no token is sent.
        String content = "{\"client\":\"android\",\"dynamic\":{} }";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), content);
        addTask(RetrofitHelper.getInstance().getService().getTipsInfo(body),
                new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        JSONObject jsonObject = new JSONObject(s);
                        // optInt gives 0 when "result" is missing or not a number. Such a reply is
                        // treated like any non-1 result, which only hides the loading.
                        if (jsonObject.optInt("result") == 1) {
                            // The data field is read as a string and parsed by Gson into TipsBean.
                            // optString gives an empty string when data is missing.
                            TipsBean tipsBean = new Gson().fromJson(jsonObject.optString("data"),TipsBean.class);
                            getView().onGetTipsInfoSucceed(tipsBean);
                        } else {
                            getView().hideLoading();
                        }
                    }
                });
    }

    /**
     * Copies the selected options of model into dynamic and posts a pay-out request with the
     * caller's token. Every reply that parses passes its message to one view callback and then
     * hides loading.
     */
    public void getMoneyNow(String token, ProductModel model) {
        JSONObject dynamic = new JSONObject();
        try {
            // pid and param6 both carry the model ID, param7 to param11 carry the option IDs, and
            // isbx carries the IsBaoXiu value.
            dynamic.put("pid", model.getID());
            dynamic.put("param6", model.getID());
            dynamic.put("param7", model.getChengSeId());
            dynamic.put("param8", model.getYanSeId());
            dynamic.put("param9", model.getRongLiangId());
            dynamic.put("param10", model.getWangLuoId());
            dynamic.put("param11", model.getQuDaoId());
            dynamic.put("isbx", model.getIsBaoXiu());
        } catch (JSONException e) {
            // If a put throws, the stack trace is printed and the keys added before it are still
            // sent.
            e.printStackTrace();
        }
        // dynamic.toString() is inserted as raw JSON, so the inner object appears unquoted inside
        // the outer one.
        String content = "{\"client\":\"android\",\"token\":\""+token+"\",\"dynamic\":"+dynamic.toString()+"}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), content);
        getView().showLoading();
        addTask(RetrofitHelper.getInstance().getService().getMoneyNow(body),
                new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        JSONObject json = new JSONObject(s);
                        int result = json.optInt("result");
                        // Result 1 calls onGetMoneySucceed with false, and 2 calls it with true.
                        // Any other value, including 0 from a missing result, calls
                        // onGetMoneyFailed. For example {"result":2,"message":"ok"} gives
                        // onGetMoneySucceed("ok", true).
                        if (result == 1) {
                            getView().onGetMoneySucceed(json.optString("message"), false);
                        } else if (result == 2) {
                            getView().onGetMoneySucceed(json.optString("message"), true);
                        } else {
                            getView().onGetMoneyFailed(json.optString("message"));
                        }
                        getView().hideLoading();
                    }
                });
    }

    /**
     * Fetches the cert state with the caller's token and an empty dynamic object. The reply
     * arrives already as a ResponseMsg. Result 1 parses its data with Gson into CertState for
     * onGetCertStateSucceed, and any other result passes the message to onGetCertStateFailed. No
     * loading indicator is shown or hidden.
     */
    public void getCertStatus(String token) {
        String content = "{\"token\":\""+token+"\",\"client\":\"android\",\"dynamic\":{}}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), content);
        addTask(RetrofitHelper.getInstance().getService().getCertState(body),
                new Consumer<ResponseMsg>() {
                    @Override
                    public void accept(ResponseMsg responseMsg) throws Exception {
                        if (responseMsg.getResult()==1) {
                            getView().onGetCertStateSucceed(new Gson().fromJson(responseMsg.getData(), CertState.class));
                        }else{
                            getView().onGetCertStateFailed(responseMsg.getMessage());
                        }
                    }
                });
    }

    /**
     * Fetches the cert items and splits them into two lists for the view. It tests isSuccess on
     * the ResponseMsg rather than comparing result, and on failure no callback is made.
     */
    public void getCertInfo(String token) {
        String content = "{\"token\":\""+token+"\",\"client\":\"android\",\"dynamic\":{}}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), content);
        addTask(RetrofitHelper.getInstance().getService().certSetInfo(body),
                new Consumer<ResponseMsg>() {
                    @Override
                    public void accept(ResponseMsg responseMsg) throws Exception {
                        if (responseMsg.isSuccess()) {
                            List<CertBean> list = responseMsg.getList();
                            List<CertBean> biBeiList= new ArrayList<>();
                            List<CertBean> keXuanList = new ArrayList<>();
                            // Items whose isShow is not 0 are dropped. Of the rest, isCert 1 goes
                            // to biBeiList and any other value to keXuanList, keeping server
                            // order. For example isShow 0 with isCert 1 lands in biBeiList, isShow
                            // 0 with isCert 2 in keXuanList, and isShow 1 in neither.
                            for (CertBean certBean:list) {
                                if (certBean.getIsShow()==0) {
                                    if (certBean.getIsCert() == 1) {
                                        biBeiList.add(certBean);
                                    } else {
                                        keXuanList.add(certBean);
                                    }
                                }
                            }
                            // Both lists are passed even when one or both are empty.
                            getView().onGetCertListSucceed(biBeiList,keXuanList);
                        }
                    }
                });
    }

    //获取手机借款协议
    public void getPhoneProtocol() {
        // The page id is put as the string "15", so the JSON holds "pageid":"15" rather than a
        // number.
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
                            // data holds JSON text, so it is parsed a second time, and its content
                            // field is the text given to the view. If data is missing, optString
                            // yields an empty string and new JSONObject throws, so neither the
                            // success callback nor hideLoading runs.
                            JSONObject dataJson = new JSONObject(contract);
                            String content = dataJson.optString("content");
                            getView().onGetPhoneProtocolSucceed(content);
                        }
                        // hideLoading runs for every reply that parses, whether result is 1 or
                        // not.
                        getView().hideLoading();
                    }
                });
    }
}
