/*
 * Loads the home screen's data from the server and hands the results to HomeView. Each public
 * method builds a JSON request body, passes the matching RetrofitHelper service call to
 * BasePresenter's addTask, and parses the response in a Consumer callback. A result is forwarded
 * to the view only when the response's result equals 1; getCertStatus is the one method that also
 * reports a failure. The class keeps no fields, and getView() gives access to the attached view.
 * getBanner shows the loading indicator, and in this file only getProductList's callback hides it.
 */
package net.pribevel.zlm.zlm.activity.home.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import net.pribevel.zlm.common.utils.LogUtil;
import net.pribevel.zlm.zlm.activity.home.view.HomeView;
import net.pribevel.zlm.zlm.bean.CertBean;
import net.pribevel.zlm.zlm.bean.CertState;
import net.pribevel.zlm.zlm.bean.HomeBanner;
import net.pribevel.zlm.zlm.bean.MyMessage;
import net.pribevel.zlm.zlm.bean.ProductModel;
import net.pribevel.zlm.zlm.bean.ResponseMsg;
import net.pribevel.zlm.zlm.bean.UpdateInfo;
import net.pribevel.zlm.zlm.bean.product.ProductCondition;
import net.pribevel.zlm.zlm.common.BasePresenter;
import net.pribevel.zlm.zlm.common.RetrofitHelper;
import net.pribevel.zlm.zlm.tools.DeviceTool;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePresenter extends BasePresenter<HomeView> {


    /**
     * 获取Banner广告位
     */
    public void getBanner() {
        // Nothing in this method hides the indicator; the only hideLoading call in this file runs
        // in getProductList's callback.
        getView().showLoading();
        JSONObject obj = new JSONObject();
        try {
            obj.put("adid", "1");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request puts the parameters in a "dynamic" object next to client "android"; the
        // other methods build the same envelope and add a "token" field when they take one.
        String data = "{\"client\":\"android\",\"dynamic\":" + obj.toString() + "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), data);
        addTask(RetrofitHelper.getInstance().getService().getAdvertisePic(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                Log.e("data", "banner: " + s);
                JSONObject jsonObject = new JSONObject(s);
                // optInt returns 0 when "result" is missing, so such a response is ignored instead
                // of throwing.
                int result = jsonObject.optInt("result");
                if (result == 1) {
                    String list = jsonObject.optString("list");
                    List<HomeBanner> banner = new Gson().fromJson(list
                            , new TypeToken<List<HomeBanner>>() {
                            }.getType());
                    getView().onGetBannerSucceed(banner);
                }
            }
        });
    }

    public void getProductList(){
        JSONObject obj = new JSONObject();
        try{
            obj.put("model", DeviceTool.getDeviceName());
        }catch (JSONException e){
            e.printStackTrace();
        }
        String data = "{\"client\":\"android\",\"dynamic\":"+obj.toString()+"}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),data);
        addTask(RetrofitHelper.getInstance().getService().getLoanProductList(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                Log.e("zz","首页产品: "+s);
                JSONObject jsonObject = new JSONObject(s);
                // getInt throws JSONException when "result" is missing or not numeric, and then
                // the hideLoading call below is never reached.
                int result = jsonObject.getInt("result");
                if(result==1){
                    String productStr = jsonObject.optString("list");
                    List<ProductModel> productModelList = new Gson().fromJson(productStr,new TypeToken<List<ProductModel>>(){}.getType());
                    getView().onGetProductListSucceed(productModelList);
                }
                // Runs for every result value, successful or not, as long as parsing got this far.
                getView().hideLoading();
            }
        });
    }

    public void getApplyLoanStatus(String token){
        String data = "{\"client\":\"android\",\"token\":\""+token+"\",\"dynamic\":{} }";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),data);
        addTask(RetrofitHelper.getInstance().getService().getApplyLoanStatus(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject jsonObject = new JSONObject(s);
                int result = jsonObject.getInt("result");
                if(result==1){
                    String data = jsonObject.optString("data");
                    // optString returns an empty string when "data" is absent, and new
                    // JSONObject("") throws; optInt returns 0 when "Status" is missing, and 0
                    // counts as a match below.
                    int status = new JSONObject(data).optInt("Status");
                    // For example, Status 2 notifies the view, while 3 or -1 do nothing.
                    if(status==0||status==1||status==2){
                        getView().onGetApplyLoanStatus();
                    }
                }
            }
        });
    }

    /**
     * 检查App版本号
     */
    public void checkAppVersion(){
        String token = "";
        String data = "{\"token\":\"" + token + "\",\"client\":\"android\",\"dynamic\":{\"type\":1}}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),data);
        addTask(RetrofitHelper.getInstance().getService().checkAppUpdate(body),new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject jsonObject = new JSONObject(s);
                int result = jsonObject.getInt("result");
                if(result==1){
                    String data = jsonObject.optString("data");
                    // optString gives an empty string when "data" is absent, and in that case
                    // deserialization and the view call are skipped.
                    if(!TextUtils.isEmpty(data)){
                        UpdateInfo updateInfo = new Gson().fromJson(data,UpdateInfo.class);
                        getView().onCheckedNewVersion(updateInfo);
                    }
                }
            }
        });
    }

    /**
     * 查询最新信息
     * @param token
     */
    public void checkTheLatestMessage(String token){
        JSONObject obj = new JSONObject();
        try{
            // The request asks for page 1 with one row, so at most the first returned message's ID
            // reaches the view.
            obj.put("rows","1");
            obj.put("page","1");
        }catch (JSONException e){
            e.printStackTrace();
        }
        String data = "{\"client\":\"android\",\"token\":\""+token+"\",\"dynamic\":"+obj.toString()+"}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),data);
        addTask(RetrofitHelper.getInstance().getService().getMyMessage(body),new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject jsonObject = new JSONObject(s);
                int result = jsonObject.optInt("result");
                if(result==1){

                    // getJSONObject throws when "dynamic" is missing, whereas the nested "rows"
                    // read uses optString and does not throw.
                    JSONObject dynamicObject = jsonObject.getJSONObject("dynamic");
                    String rowData = dynamicObject.optString("rows");
                    List<MyMessage> vo = new Gson().fromJson(rowData,new TypeToken<List<MyMessage>>(){}.getType());
                    // An empty or absent list reports nothing to the view.
                    if(vo!=null && vo.size()!=0){
                        getView().onCheckedTheLatestMessage(vo.get(0).getID());
                    }
                }
            }
        });
    }

    public void sendMemberLocation(String token,String provincename, String cityname, String disname, String address, double jd, double wd){
        JSONObject obj = new JSONObject();
        try{
            obj.put("provicename",provincename);
            obj.put("cityname",cityname);
            obj.put("disname",disname);
            obj.put("address",address);
            // JSONObject.put throws JSONException for a NaN or infinite double, so a NaN jd means
            // wd is never added and the request is sent with only the four text fields.
            obj.put("jd",jd);
            obj.put("wd",wd);
        }catch (JSONException e){
            e.printStackTrace();
        }
        String data = "{\"client\":\"android\",\"token\":\""+token+"\",\"dynamic\":"+obj.toString()+"}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),data);
        addTask(RetrofitHelper.getInstance().getService().sendMemberLocation(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject jsonObject = new JSONObject(s);
                if(jsonObject.optInt("result")==1){
                    // Only a successful reply is logged; any other result is ignored, and the view
                    // is not told either way.
                    LogUtil.i(jsonObject.optString("msg"));
                }
            }
        });
    }

    /**
     * 轮播文字信息
     */
    public void getLunBoInfo(){
        JSONObject obj = new JSONObject();
        try {
            obj.put("type", 0);
            obj.put("propertyid",12);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = "{\"client\":\"android\",\"dynamic\":" + obj.toString() + "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), data);

        addTask(RetrofitHelper.getInstance().getService().getTermInfo(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject jsonObject= new JSONObject(s);
                if(jsonObject.getInt("result")==1) {
                    String list = jsonObject.optString("list");
                    List<ProductCondition> productConditionList =
                            new Gson().fromJson(list,new TypeToken<List<ProductCondition>>(){}.getType());
                    // A null list (for example when "list" is absent) or an empty list never
                    // reaches the view.
                    if(productConditionList!=null&&productConditionList.size()!=0){
                        List<String> lunBoInfo = new ArrayList<>();
                        // Each condition gives one name, kept in server order; three conditions
                        // produce a three-string list.
                        for(ProductCondition vo:productConditionList){
                            lunBoInfo.add(vo.getName());
                        }
                        getView().onGetLunBoInfoSucceed(lunBoInfo);
                    }
                }
            }
        });
    }

    public void getCertStatus(String token){
        String data = "{\"token\":\""+token+"\",\"client\":\"android\",\"dynamic\":{}}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),data);
        addTask(RetrofitHelper.getInstance().getService().getCertState(body),new Consumer<ResponseMsg>() {
            @Override
            public void accept(ResponseMsg responseMsg) throws Exception {
                // This checks getResult() against 1 directly, whereas getCertInfo uses
                // isSuccess().
                if(responseMsg.getResult() ==1){
                    getView().onGetCertStateSucceed(new Gson().fromJson(responseMsg.getData(),CertState.class));
                }else{
                    getView().onGetCertStateFailed(responseMsg.getMessage());
                }
            }
        });

        // A second request with the same body goes to the raw endpoint; its response is only
        // logged and never touches the view.
        addTask(RetrofitHelper.getInstance().getService().getCertStateRaw(body),new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                Log.e("zz---认证",s);
            }
        });
    }

    public void getCertInfo(String token){

        String data = "{\"token\":\""+token+"\",\"client\":\"android\",\"dynamic\":{}}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),data);
        addTask(RetrofitHelper.getInstance().getService().certSetInfo(body),new Consumer<ResponseMsg>() {
            @Override
            public void accept(ResponseMsg responseMsg) throws Exception {
                if (responseMsg.isSuccess()) {
                    List<CertBean> list = responseMsg.getList();
                    List<CertBean> keXuanList = new ArrayList<>();
                    List<CertBean> biBeiList = new ArrayList<>();
//                    循环取出iscert字段为1的认证项目
                    for (CertBean model : list) {
                        // Only items with isShow 0 are kept. For example, {isShow 0, isCert 1}
                        // goes to biBeiList, {isShow 0, isCert 0} goes to keXuanList, and {isShow
                        // 1, isCert 1} is dropped.
                        if(model.getIsShow()==0) {
                            if (model.getIsCert() == 1) {
                                biBeiList.add(model);
                            } else {
                                keXuanList.add(model);
                            }
                        }
                    }
                    // Both lists are passed even when one or both are empty.
                    getView().onGetCertListSucceed(biBeiList,keXuanList);
                }
            }
        });
        // Like the raw call in getCertStatus, this response is logged only.
        addTask(RetrofitHelper.getInstance().getService().certSetInfoRaw(body),new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                Log.e("zz---认证",s);
            }
        });
    }
}
