/*
 * Requests loan terms, tips, a product list, certification state and the certification list for a
 * quote screen, and passes each parsed result to the attached view. Every method builds a JSON
 * body with client and dynamic fields, then hands the service call and a reply callback to
 * addTask. Gson parses the payload only when the result code is 1. getLoanTime shows the loading
 * indicator and only getProductList's reply hides it, so those two are meant to be called as a
 * pair. Except in getCertStatus, a result other than 1 reaches the view as nothing at all.
 */
package net.pribevel.zlm.zlm.activity.loan.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import net.pribevel.zlm.zlm.activity.loan.view.BusinessQuoteView;
import net.pribevel.zlm.zlm.bean.CertBean;
import net.pribevel.zlm.zlm.bean.CertState;
import net.pribevel.zlm.zlm.bean.LoanTime;
import net.pribevel.zlm.zlm.bean.ProductModel;
import net.pribevel.zlm.zlm.bean.ResponseMsg;
import net.pribevel.zlm.zlm.bean.TipsBean;
import net.pribevel.zlm.zlm.common.BasePresenter;
import net.pribevel.zlm.zlm.common.RetrofitHelper;
import net.pribevel.zlm.zlm.config.UserManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessQuotePresenter extends BasePresenter<BusinessQuoteView> {
    public void getLoanTime() {
        getView().showLoading();
        String data = "{\"token\":\"\",\"client\":\"android\",\"dynamic\":{}}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), data);
        addTask(RetrofitHelper.getInstance().getService().getLoanTime(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject obj = new JSONObject(s);
                // optInt yields 0 when result is absent or not a number, so such a reply is
                // handled like any other failure.
                if (obj.optInt("result") == 1) {
                    String list = obj.optString("list");
                    // The anonymous TypeToken subclass keeps the generic type, so Gson builds
                    // LoanTime objects rather than maps.
                    List<LoanTime> listModel = new Gson().fromJson(list, new TypeToken<List<LoanTime>>() {
                    }.getType());
                    getView().onGetLoanTimeSucceed(listModel);
                }
            }
        });
    }

    public void getTipsInfo() {
        String data = "{\"client\":\"android\",\"dynamic\":{} }";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), data);
        addTask(RetrofitHelper.getInstance().getService().getTipsInfo(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject obj = new JSONObject(s);
                if (obj.optInt("result") == 1) {
                    TipsBean model = new Gson().fromJson(obj.optString("data"), TipsBean.class);
                    getView().onGetTipsInfoSucceed(model);
                }
            }
        });
    }

    public void getProductList(String model) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("model", model);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Building dynamic through JSONObject escapes the model text; for example the value a"b is
        // sent as "a\"b" inside the body.
        String data = "{\"client\":\"android\",\"dynamic\":" + obj.toString() + "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), data);
        addTask(RetrofitHelper.getInstance().getService().getLoanProductList(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject obj = new JSONObject(s);
                // Unlike optInt, getInt throws when result is missing, which ends the callback
                // before hideLoading runs.
                if (obj.getInt("result") == 1) {
                    String productStr = obj.optString("list");
                    List<ProductModel> productModelList = new Gson().fromJson(productStr, new TypeToken<List<ProductModel>>() {
                    }.getType());
                    getView().onGetProductListSucceed(productModelList);
                }
                // Runs after both success and a result other than 1, ending the indicator started
                // by getLoanTime.
                getView().hideLoading();
            }
        });
    }

    public void getCertStatus() {
        String data = "{\"token\":\"" + UserManager.getInstance().getToken() + "\",\"client\":\"android\",\"dynamic\":{}}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), data);
        // This endpoint's reply arrives already mapped to ResponseMsg, so the code checks
        // getResult instead of parsing raw JSON.
        addTask(RetrofitHelper.getInstance().getService().getCertState(body), new Consumer<ResponseMsg>() {
            @Override
            public void accept(ResponseMsg responseMsg) throws Exception {
                if (responseMsg.getResult() == 1) {
                    CertState model = new Gson().fromJson(responseMsg.getData(), CertState.class);
                    getView().onGetCertStateSucceed(model);
                } else {
                    getView().onGetCertStateFailed(responseMsg.getMessage());
                }
            }
        });
    }

    public void getCertInfo() {
        String data = "{\"token\":\"" + UserManager.getInstance().getToken() + "\",\"client\":\"android\",\"dynamic\":{}}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), data);
        addTask(RetrofitHelper.getInstance().getService().certSetInfo(body), new Consumer<ResponseMsg>() {
            @Override
            public void accept(ResponseMsg responseMsg) throws Exception {
                if (responseMsg.isSuccess()) {
                    List<CertBean> list = responseMsg.getList();
                    List<CertBean> keXuanList = new ArrayList<>();
                    List<CertBean> biBeiList = new ArrayList<>();
                    // Only entries with isShow 0 are kept: isCert 1 goes to biBeiList, which is
                    // passed first, and anything else goes to keXuanList. Given (isShow 0, isCert
                    // 1), (0, 0) and (1, 1), the first lands in biBeiList, the second in
                    // keXuanList and the third is dropped. A null list from getList would throw
                    // here.
                    for (CertBean model : list) {
                        if (model.getIsShow() == 0) {
                            if (model.getIsCert() == 1) {
                                biBeiList.add(model);
                            } else {
                                keXuanList.add(model);
                            }
                        }
                    }
                    getView().onGetCertListSucceed(biBeiList, keXuanList);
                }
            }
        });
    }
}
