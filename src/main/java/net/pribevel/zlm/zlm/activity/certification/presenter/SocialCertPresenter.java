/*
 * Builds JSON request bodies for the social-relationship certification screen, sends them through
 * RetrofitHelper's service via addTask, and reports parsed results back to the attached
 * SocialCertView. The two list loaders and saveSocialInfo wrap their fields as a "dynamic" object
 * inside an envelope assembled by string concatenation with "client":"android", while
 * saveSocialCert builds its envelope with JSONObject. Each response handler treats a "result" of 1
 * as success. A view must be attached before any method runs: each calls getView() in its response
 * callback, and the first three also call it before the request is sent.
 */
package net.pribevel.zlm.zlm.activity.certification.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.functions.Consumer;

import java.util.List;

import net.pribevel.zlm.zlm.activity.certification.view.SocialCertView;
import net.pribevel.zlm.zlm.bean.RelationShip;
import net.pribevel.zlm.zlm.bean.SocialModel;
import net.pribevel.zlm.zlm.common.BasePresenter;
import net.pribevel.zlm.zlm.common.RetrofitHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SocialCertPresenter extends BasePresenter<SocialCertView> {

    //获取家庭关系信息
    public void getFamilyRelationList() {
        // Requests the family-relation term list, so the body carries client "android" and a
        // dynamic object holding type 0 and propertyid 3.
        String json;
        JSONObject object = new JSONObject();
        try {
            object.put("type", 0);
            object.put("propertyid", 3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // object.toString() is spliced in as raw JSON, so dynamic arrives as a nested object
        // rather than a quoted string.
        json = "{\"client\":\"android\",\"dynamic\":" +
                object.toString() +
                "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        // showLoading runs before addTask so the indicator is up before the request starts; the
        // callback below turns it off.
        getView().showLoading();
        addTask(RetrofitHelper.getInstance().getService().getTermInfo(body),
                new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // A missing or non-integer result makes getInt throw, which leaves accept
                        // before hideLoading runs.
                        JSONObject object = new JSONObject(s);
                        if (object.getInt("result") == 1) {
                            // optString returns an empty string when list is absent; otherwise the
                            // JSON array text goes to Gson, and the anonymous TypeToken subclass
                            // keeps the List<RelationShip> element type that erasure would
                            // otherwise drop.
                            String list = object.optString("list");
                            List<RelationShip> contentList = new Gson().fromJson(list, new TypeToken<List<RelationShip>>() {
                            }.getType());
                            getView().onGetFamilyRelationListSucceed(contentList);

                        }
                        // hideLoading runs for both a result of 1 and any other result; a non-1
                        // result only hides the indicator and sends no callback.
                        getView().hideLoading();
                    }
                });
    }

    //获取社会关系列表
    public void getSocialRelationList() {
        // Same flow as getFamilyRelationList, differing only in propertyid 4 and in reporting
        // through onGetSocialRelationListSucceed.
        String json;
        JSONObject object = new JSONObject();
        try {
            object.put("type", 0);
            object.put("propertyid", 4);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        json = "{\"client\":\"android\",\"dynamic\":" +
                object.toString() +
                "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        getView().showLoading();
        addTask(RetrofitHelper.getInstance().getService().getTermInfo(body),
                new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        JSONObject object = new JSONObject(s);
                        if (object.getInt("result") == 1) {
                            String list = object.optString("list");
                            List<RelationShip> contentList = new Gson().fromJson(list, new TypeToken<List<RelationShip>>() {
                            }.getType());
                            getView().onGetSocialRelationListSucceed(contentList);

                        }
                        getView().hideLoading();
                    }
                });
    }


    //保存联系人信息
    public void saveSocialInfo(String token, SocialModel socialModel) {
        // Saves one contact: the name, mobile, proid, paramid and socialid from the SocialModel go
        // into the dynamic object, and the token sits at the envelope's top level.
        String json;

        JSONObject object = new JSONObject();
        try {
            object.put("name", socialModel.getName());
            object.put("mobile", socialModel.getMobile());
            object.put("proid", socialModel.getPropertyID());
            object.put("paramid", socialModel.getProParamID());
            object.put("socialid", socialModel.getID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getView().showLoading();
        // The token is placed between quotes by concatenation, so the body is valid JSON only when
        // the token contains no quote or backslash.
        json = "{\"client\":\"android\",\"token\":\"" + token + "\",\"dynamic\":" + object.toString() + "}";
        RequestBody body =
                RequestBody.create(MediaType.parse("application/json"), json);
        addTask(RetrofitHelper.getInstance().getService().saveSocialInfo(body),
                new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        JSONObject object = new JSONObject(s);
                        // On success only onSaveSocialInfoSucceed is called; hideLoading is called
                        // here only on the failure branch.
                        if (object.getInt("result") == 1) {
                            getView().onSaveSocialInfoSucceed(object.optString("message"));
                        } else {
                            getView().onSaveSocialInfoFailed(object.optString("message"));
                            getView().hideLoading();
                        }
                    }
                });
    }

    //提交社会认证
    public void saveSocialCert(String token, List<SocialModel> socialModelList, String qq, String wechat) {
        // Here JSONObject builds the whole envelope, so client and token are escaped by the
        // library. The contacts are stored under "dynamic" as a JSON array of their JSON objects.
        JSONObject object = new JSONObject();
        try {
            object.put("client", "android");
            object.put("token", token);
            // List.toString joins the elements' toString results inside brackets with commas, so
            // the JSONArray parses only if each SocialModel's toString yields JSON; an empty list
            // gives "[]" and an empty array.
            object.put("dynamic", new JSONArray(socialModelList.toString()));
            object.put("qq", qq);
            object.put("wechat", wechat);
        } catch (JSONException e) {
            // If a put or the array parse throws, the exception is printed and the partly filled
            // object is still sent, e.g. without dynamic, qq and wechat when the array parse
            // fails.
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
        // No showLoading precedes this request, but the callback still calls hideLoading after
        // either outcome.
        addTask(RetrofitHelper.getInstance().getService().saveSocialCert(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject object = new JSONObject(s);
                if (object.getInt("result") == 1) {
                    getView().onSaveSocialCertSucceed(object.optString("message"));
                } else {
                    getView().onSaveSocialCertFailed(object.optString("message"));
                }
                getView().hideLoading();
            }
        });
    }
}
