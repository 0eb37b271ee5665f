/*
 * Loads the user's loan records and the tips text for the records list screen and reports them to
 * RecycleRecordView. Both calls post JSON with client android and a dynamic object through
 * addTask, and getLoanRecords also sends the caller's token.
 */
package net.pribevel.zlm.zlm.activity.loan.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.functions.Consumer;

import java.util.List;

import net.pribevel.zlm.zlm.activity.loan.view.RecycleRecordView;
import net.pribevel.zlm.zlm.bean.LoanRecord;
import net.pribevel.zlm.zlm.bean.TipsBean;
import net.pribevel.zlm.zlm.common.BasePresenter;
import net.pribevel.zlm.zlm.common.RetrofitHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RecycleRecordPresenter extends BasePresenter<RecycleRecordView> {

    public void getLoanRecords(String token) {
        getView().showLoading();
        JSONObject dynamic = new JSONObject();
        try {
            // Sends rows 100, page 1, status -1 and type 0 as fixed numbers on every call. Nothing
            // here requests a later page.
            dynamic.put("rows",100);
            dynamic.put("page",1);
            dynamic.put("status",-1);
            dynamic.put("type",0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String content = "{\"client\":\"android\",\"token\":\""+token+"\",\"dynamic\":"+dynamic.toString()+"}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), content);
        addTask(RetrofitHelper.getInstance().getService().getLoanRecords(body),
                new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // hideLoading is called first, so loading ends even if the reply then
                        // fails to parse.
                        getView().hideLoading();
                        JSONObject jsonObject = new JSONObject(s);
                        if (jsonObject.optInt("result") == 1) {
                            // Records are read from dynamic.rows rather than data. getJSONObject
                            // throws when dynamic is missing, so such a reply gives neither
                            // callback.
                            String data = jsonObject.getJSONObject("dynamic").optString("rows");
                            List<LoanRecord> loanRecordList = new Gson().fromJson(data, new TypeToken<List<LoanRecord>>() {
                            }.getType());
                            getView().onGetLoanRecordsSucceed(loanRecordList);
                        }else{
                            // A non-1 result passes the reply's message to onGetLoanRecordsFailed.
                            getView().onGetLoanRecordsFailed(jsonObject.optString("message"));
                        }
                    }
                });
    }
    /**
     * Shows loading, calls onGetTipsInfoSucceed only on result 1, and runs hideLoading after
     * either outcome.
     */
    public void getTipsInfo() {
        getView().showLoading();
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
                        getView().hideLoading();
                    }
                });
    }
}
