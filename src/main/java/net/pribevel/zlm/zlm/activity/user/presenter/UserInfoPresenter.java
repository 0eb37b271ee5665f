/*
 * Drives the user profile screen: each public method builds a request body, hands the service call
 * and a result handler to addTask, and reports back through the UserInfoView callbacks. Profile
 * edits share one JSON shape: a token, the client name "android", and a "dynamic" object holding
 * only the changed field. Fetching the profile sends an empty dynamic object instead. Every edit
 * calls showLoading first and hideLoading inside its result handler, after the success or failure
 * callback. Changing the head image takes two chained requests: a multipart upload, then an update
 * that stores the URL the upload returned.
 */
package net.pribevel.zlm.zlm.activity.user.presenter;

import com.google.gson.Gson;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;

import net.pribevel.zlm.zlm.activity.user.view.UserInfoView;
import net.pribevel.zlm.zlm.bean.ResponseMsg;
import net.pribevel.zlm.zlm.bean.UserInfo;
import net.pribevel.zlm.zlm.common.BasePresenter;
import net.pribevel.zlm.zlm.common.RetrofitHelper;
import net.pribevel.zlm.zlm.config.UserManager;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoPresenter extends BasePresenter<UserInfoView> {
    public void getUserInfo(String token) {
        // No loading indicator is shown here, and the empty dynamic object asks for no change;
        // with token "abc" the body is {"token":"abc","client":"android","dynamic":{}}.
        String paramStr = "{\"token\":\"" + token + "\",\"client\":\"" + "android\",\"dynamic\":{}}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), paramStr);
        addTask(RetrofitHelper.getInstance().getService().getMemberInfo(body), new Consumer<ResponseMsg>() {
            @Override
            public void accept(ResponseMsg responseMsg) throws Exception {
                if (responseMsg.isSuccess()) {
                    // On success Gson maps the data part of the response onto UserInfo by matching
                    // field names.
                    UserInfo userInfo = new Gson().fromJson(responseMsg.getData(), UserInfo.class);
                    getView().onGetUserInfoSucceed(userInfo);
                } else {
                    getView().onGetUserInfoFailed(responseMsg.getMessage());
                }
            }
        });
    }

    /**
     * 修改昵称
     *
     * @param token
     * @param nickName
     */
    public void updateNickName(String token, String nickName) {
        getView().showLoading();
        // JSONObject quotes and escapes the nickname; if nickName is null, put removes the key and
        // dynamic is sent as {}.
        JSONObject dynamicJson = new JSONObject();
        try {
            dynamicJson.put("nickname", nickName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // With token "abc" and nickname "Tom" the body reads
        // {"token":"abc","client":"android","dynamic":{"nickname":"Tom"}}.
        String paramStr = "{\"token\":\"" + token + "\",\"client\":\"" + "android\"" + ",\"dynamic\":" + dynamicJson.toString() + "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), paramStr);
        addTask(RetrofitHelper.getInstance().getService().updateUserInfo(body), new Consumer<ResponseMsg>() {
            @Override
            public void accept(ResponseMsg responseMsg) throws Exception {
                if (responseMsg.isSuccess()) {
                    getView().onUpdateNicknameSucceed(responseMsg.getMessage());
                } else {
                    getView().onUpdateNicknameFailed(responseMsg.getMessage());
                }
                // hideLoading runs after either callback, closing the indicator opened at the
                // start of the method.
                getView().hideLoading();
            }
        });
    }

    /**
     * Takes no token argument; the token is read from UserManager at call time, and the result is
     * reported through the view's nickname callbacks.
     */
    public void updateIncome(int incomeid) {
        getView().showLoading();
        JSONObject dynamicJson = new JSONObject();
        try {
            dynamicJson.put("incomeid", incomeid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // For incomeid 3 the dynamic part is {"incomeid":3}.
        String paramStr = "{\"token\":\"" + UserManager.getInstance().getToken() + "\",\"client\":\"" + "android\"" + ",\"dynamic\":" + dynamicJson.toString() + "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), paramStr);
        addTask(RetrofitHelper.getInstance().getService().updateUserInfo(body), new Consumer<ResponseMsg>() {
            @Override
            public void accept(ResponseMsg responseMsg) throws Exception {
                if (responseMsg.isSuccess()) {
                    getView().onUpdateNicknameSucceed(responseMsg.getMessage());
                } else {
                    getView().onUpdateNicknameFailed(responseMsg.getMessage());
                }
                getView().hideLoading();
            }
        });
    }

    /**
     * 修改头像
     *
     * @param token
     * @param imgFile
     */
    public void updateHeadImg(final String token, File imgFile) {
        getView().showLoading();
        // The token and the client name each travel as their own multipart part, next to the image
        // file part below.
        RequestBody tokenPart = RequestBody.create(MediaType.parse("multipart/form-data"), token);
        RequestBody clientPart = RequestBody.create(MediaType.parse("multipart/form-data"), "android");
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), imgFile);
        // The image goes under the form field name PicURL and carries the file's own name.
        MultipartBody.Part imagePart = MultipartBody.Part.createFormData("PicURL", imgFile.getName(), requestFile);
        // Upload the image first, then save the returned URL as the user's head image
        addTask(RetrofitHelper.getInstance().getService().uploadImage(tokenPart, clientPart, imagePart)
                .flatMap(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(String s) throws Exception {
                        // The upload reply is parsed as JSON, and its data string becomes the new
                        // head value for the second request.
                        JSONObject resultJson = new JSONObject(s);
                        JSONObject dynamicJson = new JSONObject();
                        dynamicJson.put("head", resultJson.optString("data"));
                        // This body lists client before token; with token "abc" and URL u it is
                        // {"client":"android","token":"abc","dynamic":{"head":"u"}}.
                        String paramStr = "{\"client\":\"" + "android" + "\",\"token\":\"" + token + "\",\"dynamic\":"
                                + dynamicJson.toString() + "}";
                        RequestBody body = RequestBody.create(MediaType.parse("application/json"), paramStr);
                        // The returned observable takes the place of the upload, so the consumer
                        // below sees only the reply of this second request.
                        return RetrofitHelper.getInstance().getService().updateHeadImg(body);
                    }
                }), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // The final reply is read as raw JSON rather than ResponseMsg. Only a result of 1
                // counts as success, and optInt gives 0 when result is missing, which falls into
                // the failure branch.
                JSONObject resultJson = new JSONObject(s);
                if (resultJson.optInt("result") == 1) {
                    getView().onUpdateHeadSucceed(resultJson.optString("message"));
                } else {
                    getView().onUpdateHeadFailed(resultJson.optString("message"));
                }
                getView().hideLoading();
            }
        });
    }

    /**
     * 更新性别
     *
     * @param token
     * @param sex
     */
    public void updateSex(String token, int sex) {
        getView().showLoading();
        JSONObject dynamicJson = new JSONObject();
        try {
            // sex is sent as a JSON number, for example {"sex":1}.
            dynamicJson.put("sex", sex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String paramStr = "{\"token\":\"" + token + "\",\"client\":\"" + "android\"" + ",\"dynamic\":" + dynamicJson.toString() + "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), paramStr);
        addTask(RetrofitHelper.getInstance().getService().updateUserInfo(body), new Consumer<ResponseMsg>() {
            @Override
            public void accept(ResponseMsg responseMsg) throws Exception {
                if (responseMsg.isSuccess()) {
                    getView().onUpdateSexSucceed(responseMsg.getMessage());
                } else {
                    getView().onUpdateSexFailed(responseMsg.getMessage());
                }
                getView().hideLoading();
            }
        });
    }
}
