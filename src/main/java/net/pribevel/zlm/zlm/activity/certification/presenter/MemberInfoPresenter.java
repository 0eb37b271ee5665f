/*
 * Loads the option lists for the personal information form and submits the completed form through
 * MemberInfoView callbacks. The profession, income and education lists all come from the same
 * getTermInfo endpoint with type 0, told apart only by propertyid 1, 2 and 5, and each reply is
 * parsed into its own bean type. getProfessionInfoList shows the indicator but only getIncomeList
 * and commitMemberInfo hide it, so the profession lookup depends on one of those replies to clear
 * it. None of the lookups reports failures to the view.
 */
package net.pribevel.zlm.zlm.activity.certification.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.functions.Consumer;

import java.util.List;

import net.pribevel.zlm.zlm.activity.certification.view.MemberInfoView;
import net.pribevel.zlm.zlm.bean.EducationInfo;
import net.pribevel.zlm.zlm.bean.ProfessionInfo;
import net.pribevel.zlm.zlm.bean.ProvinceInfo;
import net.pribevel.zlm.zlm.bean.ResponseMsg;
import net.pribevel.zlm.zlm.bean.UserModel;
import net.pribevel.zlm.zlm.bean.product.TermInfo;
import net.pribevel.zlm.zlm.common.BasePresenter;
import net.pribevel.zlm.zlm.common.RetrofitHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息认证
 */

public class MemberInfoPresenter extends BasePresenter<MemberInfoView> {

    /**
     * 获取职业信息列表
     */
    public void getProfessionInfoList() {
        // The indicator shown here is not hidden by this method's reply.
        getView().showLoading();
        JSONObject obj = new JSONObject();
        try {
            // propertyid 1 selects the list that is parsed as ProfessionInfo below.
            obj.put("type", 0);
            obj.put("propertyid", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String json = "{\"client\":\"android\",\"dynamic\":" + obj.toString() + "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        addTask(RetrofitHelper.getInstance().getService().getTermInfo(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // Each lookup logs its raw reply at error level under the tag "http".
                Log.e("http", "getProfessionInfoList: " + s);
                JSONObject object = new JSONObject(s);
                if (object.getInt("result") == 1) {
                    // getString("list") throws when the key is missing, whereas getIncomeList uses
                    // optString.
                    List<ProfessionInfo> professionInfoList = new Gson().fromJson(object.getString("list"), new TypeToken<List<ProfessionInfo>>() {
                    }.getType());
                    getView().onGetZhiYeInfoSucceed(professionInfoList);
                }

            }
        });

    }

    /**
     * 获取收入信息
     */
    public void getIncomeList() {

        JSONObject obj = new JSONObject();
        try {
            obj.put("type", 0);
            // propertyid 2 selects the list that is parsed as TermInfo below.
            obj.put("propertyid", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String json = "{\"client\":\"android\",\"dynamic\":" + obj.toString() + "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        addTask(RetrofitHelper.getInstance().getService().getTermInfo(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                Log.e("http", "getIncomeList: " + s);
                JSONObject object = new JSONObject(s);
                if (object.getInt("result") == 1) {
                    // optString gives an empty string when "list" is absent, and Gson returns null
                    // for empty input, so onIncomeList may receive null.
                    String list = object.optString("list");
                    List<TermInfo> termInfos = new Gson().fromJson(list, new TypeToken<List<TermInfo>>() {
                    }.getType());
                    getView().onIncomeList(termInfos);
                }
                // hideLoading runs on both branches and also clears an indicator left by
                // getProfessionInfoList.
                getView().hideLoading();

            }
        });
    }

    /**
     * 学历信息列表
     */
    public void getXueLiInfo() {

        JSONObject obj = new JSONObject();
        try {
            obj.put("type", 0);
            // propertyid 5 selects the list that is parsed as EducationInfo below.
            obj.put("propertyid", 5);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String json = "{\"client\":\"android\",\"dynamic\":" + obj.toString() + "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        addTask(RetrofitHelper.getInstance().getService().getTermInfo(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                Log.e("http", "getXueLiInfo: " + s);
                JSONObject object = new JSONObject(s);
                if (object.getInt("result") == 1) {
                    List<EducationInfo> educationInfoList = new Gson().fromJson(object.getString("list"), new TypeToken<List<EducationInfo>>() {
                    }.getType());
                    getView().onGetXueLiInfoSucceed(educationInfoList);
                }

            }
        });
    }

    /**
     * 获取省市区列表
     */
    public void getProvinceArea() {
        // The same query as in BankCertPresenter, except that the reply is logged and the
        // indicator is left untouched.
        JSONObject obj = new JSONObject();
        try {
            obj.put("provinceid", "");
            obj.put("status", "");
            obj.put("name", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String json = "{\"client\":\"android\",\"dynamic\":" + obj.toString() + "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        addTask(RetrofitHelper.getInstance().getService().getProvinceArea(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                Log.e("http", "getProvinceArea: " + s);
                JSONObject object = new JSONObject(s);
                if (object.getInt("result") == 1) {
                    // The rows array is read from the nested dynamic object in the reply.
                    JSONObject dynamic = object.getJSONObject("dynamic");
                    List<ProvinceInfo> provinceInfoList = new Gson().fromJson(dynamic.getString("rows"), new TypeToken<List<ProvinceInfo>>() {
                    }.getType());
                    getView().onGetProvinceAreaSucceed(provinceInfoList);
                }

            }
        });
    }

    /**
     * 提交会员信息
     *
     * @param model
     * @param token
     */
    public void commitMemberInfo(UserModel model, String token) {
        // Home fields use jt-prefixed keys and work fields use gz-prefixed keys, each from the
        // matching JT or GZ getter on the model.
        JSONObject params = new JSONObject();
        try {
            params.put("type", 0);
            params.put("educationid", model.getEducationID());

            // This key is camelCase, "isMarriage", while every other key here is lower case.
            params.put("isMarriage", model.getMarriage());
            params.put("jtprovinceid", model.getJTProvinceID());
            params.put("jtcityid", model.getJTCityID());
            params.put("jtdisid", model.getJTDisID());
            params.put("jtaddress", model.getJTAddress());
            params.put("jjtime", model.getJjtime());

            params.put("occupationid", model.getOccupationID());
            params.put("companyname", model.getCompanyName());
            params.put("gzprovinceid", model.getGZProvinceID());
            params.put("gzcityid", model.getGZCityID());

            params.put("gzdisid", model.getGZDisID());
            params.put("incomeid", model.getInComeID());
            params.put("gzaddress", model.getGZAddress());
            params.put("companymobile", model.getCompanyMobile());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The indicator is shown only once the parameters are built, just before sending, and the
        // reply hides it on both branches.
        getView().showLoading();
        String json = "{\"client\":\"android\",\"token\":\"" + token + "\",\"dynamic\":" + params.toString() + "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        addTask(RetrofitHelper.getInstance().getService().memberInfoCert(body), new Consumer<ResponseMsg>() {
            @Override
            public void accept(ResponseMsg responseMsg) throws Exception {
                // Success is judged by isSuccess(), and the server message is passed on either
                // way.
                if (responseMsg.isSuccess()) {
                    getView().onCommitSucceed(responseMsg.getMessage());
                } else {
                    getView().onCommitFailed(responseMsg.getMessage());
                }
                getView().hideLoading();
            }
        });
    }
}
