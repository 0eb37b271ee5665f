/*
 * Sends identity certification requests and reports results through IdCardCertView. Face
 * verification data is posted as one request and name plus ID number as another, each wrapped in
 * the usual client, token and dynamic envelope. The two methods handle loading differently, so the
 * view's indicator state depends on which one runs.
 */
package net.pribevel.zlm.zlm.activity.certification.presenter;

import io.reactivex.functions.Consumer;

import net.pribevel.zlm.zlm.activity.certification.view.IdCardCertView;
import net.pribevel.zlm.zlm.bean.FaceModel;
import net.pribevel.zlm.zlm.bean.ResponseMsg;
import net.pribevel.zlm.zlm.common.BasePresenter;
import net.pribevel.zlm.zlm.common.RetrofitHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 身份证认证
 */

public class IdCardCertPresenter extends BasePresenter<IdCardCertView> {

    /**
     * Posts the six FaceModel fields under snake_case keys; it does not show the indicator, but
     * its reply hides it on both branches.
     */
    public void idCardCert(String token,FaceModel faceModel){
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
                JSONObject result = new JSONObject(s);
                // getInt throws if "result" is absent, and the exception leaves accept before
                // hideLoading.
                if (result.getInt("result") == 1){
                    getView().onIdCardCertSucceed(result.optString("message"));
                } else {
                    getView().onIdCardCertFailed(result.optString("message"));
                }
                getView().hideLoading();
            }
        });
    }

    /**
     * 实名认证
     *
     * @param trueName  姓名
     * @param idCardNum 身份证号
     */
    public void certTrueName(String token, String trueName, String idCardNum) {
        // The indicator shown here is never hidden by this method's reply.
        getView().showLoading();
        JSONObject obj = new JSONObject();
        try {
            // The name and ID number go under the keys "truename" and "cardno".
            obj.put("truename", trueName);
            obj.put("cardno", idCardNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String json = "{\"token\":\"" + token + "\",\"client\":\"android\",\"dynamic\":" + obj.toString() + "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        addTask(RetrofitHelper.getInstance().getService().trueNameCert(body), new Consumer<ResponseMsg>() {
            @Override
            public void accept(ResponseMsg responseMsg) throws Exception {
                // Both callbacks receive the server message, whichever branch runs.
                if (responseMsg.isSuccess()) {
                    getView().onTrueNameCertSucceed(responseMsg.getMessage());
                } else {
                    getView().onTrueNameCertFailed(responseMsg.getMessage());
                }
            }
        });
    }
}
