/*
 * Requests the certification overview and the third-party certification steps from the server, and
 * reports each outcome through callbacks on AllCertListView. Every method builds a JSON envelope
 * with client "android", a token and a "dynamic" object, posts it as application/json, and hands
 * the service call plus a reply Consumer to addTask. Replies arrive either as a ResponseMsg or as
 * a raw string parsed with JSONObject, and a result of 1 means success. Loading is not paired
 * inside every method: some only show the indicator and some only hide it, so the view's indicator
 * depends on which calls are combined.
 */
package net.pribevel.zlm.zlm.activity.certification.presenter;

import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import net.pribevel.zlm.zlm.activity.certification.view.AllCertListView;
import net.pribevel.zlm.zlm.bean.CertBean;
import net.pribevel.zlm.zlm.bean.CertState;
import net.pribevel.zlm.zlm.bean.FaceModel;
import net.pribevel.zlm.zlm.bean.ResponseMsg;
import net.pribevel.zlm.zlm.common.BasePresenter;
import net.pribevel.zlm.zlm.common.RetrofitHelper;
import net.pribevel.zlm.zlm.config.DataSPUtils;
import net.pribevel.zlm.zlm.config.UserManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The reply callbacks call getView() directly, so they rely on a view still being attached when a
 * reply is delivered.
 */
public class AllCertListPresenter extends BasePresenter<AllCertListView> {
    /**
     * 获取认证列表
     * @param token
     */
    public void getCertInfo(String token){
        // The reply handler below never calls hideLoading, on either branch, so this indicator
        // stays up until some other call hides it.
        getView().showLoading();
        // An empty dynamic object is sent because this request needs only the token.
        String json = "{\"token\":\""+token+"\",\"client\":\"android\",\"dynamic\":{}}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),json);
        // Only a parsed ResponseMsg reaches this Consumer; handling of a failed call is not done
        // in this method.
        addTask(RetrofitHelper.getInstance().getService().certSetInfo(body), new Consumer<ResponseMsg>() {
            @Override
            public void accept(ResponseMsg responseMsg) throws Exception {

                if (responseMsg.isSuccess()){
                    // The data string is stored as the id certification key before the list is
                    // split, so it is saved even if processing the list later throws.
                    String idKey = responseMsg.getData();
                    DataSPUtils.saveIdCerKey(idKey);
                    List<CertBean> list = responseMsg.getList();
                    List<CertBean> choiceCertList = new ArrayList<>();
                    List<CertBean> mustCertList = new ArrayList<>();

                    // Only entries with isShow 0 are kept; isCert 1 sends them to the must list
                    // and any other isCert to the choice list. For example (isShow 0, isCert 1),
                    // (0, 0), (1, 1) gives must = [first], choice = [second], and the third is
                    // dropped.
                    for (CertBean model: list){
                        if (model.getIsShow() == 0){
                            if (model.getIsCert() == 1){
                                mustCertList.add(model);
                            } else {
                                choiceCertList.add(model);
                            }
                        }
                    }

                    // Both lists keep server order and either may be empty.
                    getView().onGetCertListSucceed(mustCertList,choiceCertList);
                } else {
                    getView().onGetCertListFailed(responseMsg.getMessage());
                }
            }
        });
    }

    /**
     * 获取认证状态
     * @param token
     */
    public void getCertStatus(String token) {
        String json = "{\"token\":\""+token+"\",\"client\":\"android\",\"dynamic\":{}}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),json);
        addTask(RetrofitHelper.getInstance().getService().getCertState(body), new Consumer<ResponseMsg>() {
            @Override
            public void accept(ResponseMsg responseMsg) throws Exception {
                // This reply is checked with getResult() == 1 instead of isSuccess(), and its data
                // string is parsed by Gson into a CertState.
                if (responseMsg.getResult() == 1){
                    CertState state = new Gson().fromJson(responseMsg.getData(),CertState.class);
                    getView().onGetCertStateSucceed(state);
                } else {
                    getView().onGetCertStateFailed(responseMsg.getMessage());
                }
            }
        });
    }

    /**
     * Sends the same request as IdCardCertPresenter.idCardCert. The reply hides the loading
     * indicator, but this method does not show it.
     */
    public void idCardCert(String token,FaceModel faceModel){
        // The keys below become the dynamic object; each value comes from the matching FaceModel
        // getter.
        JSONObject params = new JSONObject();
        try {
            params.put("result_auth",faceModel.getResult_auth());
            params.put("id_name",faceModel.getId_name());
            params.put("id_no",faceModel.getId_no());
            params.put("url_frontcard",faceModel.getUrl_frontcard());
            params.put("url_backcard",faceModel.getUrl_backcard());
            params.put("url_photoliving",faceModel.getUrl_photoliving());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String json = "{\"client\":\"android\",\"token\":\""+token+"\",\"dynamic\":"+params.toString()+"}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),json);
        addTask(RetrofitHelper.getInstance().getService().idCardCert(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // getInt("result") throws JSONException when the key is missing or not numeric,
                // and that exception leaves accept without reaching hideLoading.
                JSONObject result = new JSONObject(s);
                if (result.getInt("result") == 1){
                    // optString returns an empty string when "message" is absent, so both
                    // callbacks always receive a non-null text.
                    getView().onIdCardCertSucceed(result.optString("message"));
                } else {
                    getView().onIdCardCertFailed(result.optString("message"));
                }
                getView().hideLoading();
            }
        });
    }

    /**
     * 获取手机认证的url
     */
    public void getMobileCertUrl(String token) {
        String json = "{\"token\":\""+token+"\",\"client\":\"android\",\"dynamic\":{}}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),json);
        // Unlike the other raw-string replies, a failure here has no view callback; only
        // hideLoading runs.
        addTask(RetrofitHelper.getInstance().getService().getTDMobileCertUrl(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject result = new JSONObject(s);
                // optInt yields 0 for a missing or non-numeric result, so such a reply counts as
                // failure without throwing.
                if (result.optInt("result") == 1) {
                    String url = result.optString("data");
                    getView().onGetMobileCertUrlSucceed(url);
                }
                getView().hideLoading();
            }
        });
    }

    /**
     * 提交taskid
     * @param taskId
     */
    public void addTaoBaoInfo(String token, String taskId) {
        // This method shows the indicator itself and its reply hides it on both branches, so the
        // two are paired.
        getView().showLoading();
        JSONObject params = new JSONObject();
        try {
            // The task id is wrapped in a dynamic object under the key "taskid".
            params.put("taskid",taskId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String json = "{\"client\":\"android\",\"token\":\""+token+"\",\"dynamic\":"+params.toString()+"}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),json);
        addTask(RetrofitHelper.getInstance().getService().addTaoBaoInfo(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject result = new JSONObject(s);
                if (result.getInt("result") == 1){
                    getView().onAddTaoBaoInfoSucceed(result.optString("message"));
                } else {
                    getView().onAddTaoBaoInfoFailed(result.optString("message"));
                }
                getView().hideLoading();
            }
        });
    }

    /**
     * Same request shape and loading pairing as addTaoBaoInfo, with the Alipay endpoint and its
     * own success and failure callbacks.
     */
    public void addAliPayInfo(String token,String taskId){
        getView().showLoading();
        JSONObject params = new JSONObject();
        try {
            params.put("taskid",taskId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String json = "{\"client\":\"android\",\"token\":\""+token+"\",\"dynamic\":"+params.toString()+"}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),json);
        addTask(RetrofitHelper.getInstance().getService().addAliPayInfo(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject result = new JSONObject(s);
                if (result.getInt("result") == 1){
                    getView().onAddAliPayInfoSucceed(result.optString("message"));
                } else {
                    getView().onAddAliPayInfoFailed(result.optString("message"));
                }
                getView().hideLoading();
            }
        });
    }

    public void getAliPayCertUrl() {
        // The token is read from UserManager at call time instead of being passed in.
        String json = "{\"token\":\""+ UserManager.getInstance().getToken()+"\",\"client\":\"android\",\"dynamic\":{}}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),json);
        addTask(RetrofitHelper.getInstance().getService().getAliPayCertUrl(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject result = new JSONObject(s);
                // The whole raw reply is logged at error level under the tag "zz".
                Log.e("zz","alipay: "+s);
                if (result.optInt("result") == 1) {
                    String url = result.optString("data");
                    getView().onGetAliPayCertUrlSucceed(url);
                } else {
                    String msg = result.optString("message");
                    getView().onGetAliPayCertUrlFailed(msg);
                }

                // hideLoading runs after either callback even though this method does not show the
                // indicator.
                getView().hideLoading();
            }
        });
    }
}
