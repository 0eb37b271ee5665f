/*
 * Backs the detail screen of one loan record and reports each reply to RecycleRecordDetailsView.
 * It loads the loan's status history, cancels the application, fetches contract text from three
 * contract endpoints and loads the bank card. Each request is a JSON string with client android, a
 * token and a dynamic object carrying loanid where needed, sent as application/json through
 * addTask with a reply Consumer. The token comes from the caller in cancelLoanApply,
 * getLoanContract and getMyBankCardInfo, and from UserManager in the other three. A result of 1
 * marks success, and the three contract methods share the same reply handling and view callbacks.
 */
package net.pribevel.zlm.zlm.activity.loan.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.functions.Consumer;

import java.util.List;

import net.pribevel.zlm.zlm.activity.loan.view.RecycleRecordDetailsView;
import net.pribevel.zlm.zlm.bean.BankCardInfo;
import net.pribevel.zlm.zlm.bean.LoanStatus;
import net.pribevel.zlm.zlm.common.BasePresenter;
import net.pribevel.zlm.zlm.common.RetrofitHelper;
import net.pribevel.zlm.zlm.config.UserManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RecycleRecordDetailsPresenter extends BasePresenter<RecycleRecordDetailsView> {

    /**
     * Sends loanid as a number. On result 1 the data string is parsed by Gson into a
     * List<LoanStatus>, and the anonymous TypeToken subclass keeps the element type that erasure
     * would otherwise drop. Any other result gives no callback, but hideLoading still runs.
     */
    public void getLoanStatusList(int loanId) {
        getView().showLoading();
        JSONObject dynamic = new JSONObject();
        try {
            dynamic.put("loanid",loanId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String content = "{\"client\":\"android\",\"token\":\""+ UserManager.getInstance().getToken() +"\",\"dynamic\":"+dynamic.toString()+"}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), content);
        addTask(RetrofitHelper.getInstance().getService().applyLoanStatusList(body),
                new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        JSONObject json = new JSONObject(s);
                        if (json.optInt("result")==1) {
                            String data = json.optString("data");
                            List<LoanStatus> statusList = new Gson().fromJson(data, new TypeToken<List<LoanStatus>>() {
                            }.getType());
                            getView().onGetLoanStatusListSucceed(statusList);
                        }
                        getView().hideLoading();
                    }
                });

    }
    /**
     * loanId is a String here, so loanid goes out as a JSON string while the other methods send a
     * number. For example "42" yields "loanid":"42". No loading indicator is used.
     */
    public void cancelLoanApply(String token,String loanId) {
        JSONObject dynamic = new JSONObject();
        try {
            dynamic.put("loanid",loanId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String content = "{\"client\":\"android\",\"token\":\""+token+"\",\"dynamic\":"+dynamic.toString()+"}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), content);
        addTask(RetrofitHelper.getInstance().getService().cancelLoanApply(body),
                new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        JSONObject json = new JSONObject(s);
                        // getString throws JSONException when message is missing. It runs before
                        // the result check, so such a reply reaches neither onCancelLoanSucceed
                        // nor onCancelLoanFailed.
                        String msg = json.getString("message");
                        if (json.optInt("result")==1) {
                            getView().onCancelLoanSucceed(msg);
                        }else{
                            getView().onCancelLoanFailed(msg);
                        }
                    }
                });

    }
    /**
     * On result 1 the data field, itself JSON text, is parsed again and its content goes to
     * onGetLoanContractSucceed. Otherwise the message goes to onGetLoanContractFailed, and
     * hideLoading follows both branches.
     */
    public void getLoanContract(String token,int loanId) {
        getView().showLoading();
        JSONObject dynamic = new JSONObject();
        try {
            dynamic.put("loanid",loanId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String content = "{\"client\":\"android\",\"token\":\""+token+"\",\"dynamic\":"+dynamic.toString()+"}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), content);
        addTask(RetrofitHelper.getInstance().getService().getLoanContract(body),
                new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        JSONObject json = new JSONObject(s);
                        // message is read with getString before the branch, so a reply without it
                        // throws even when result is 1.
                        String msg = json.getString("message");
                        if (json.optInt("result")==1) {
                            String data = json.optString("data");
                            // An absent data field gives an empty string, which new JSONObject
                            // rejects with JSONException, so both callbacks and hideLoading are
                            // skipped.
                            JSONObject dataJson = new JSONObject(data);
                            String content = dataJson.optString("content");
                            getView().onGetLoanContractSucceed(content);
                        }else{
                            getView().onGetLoanContractFailed(msg);
                        }
                        getView().hideLoading();
                    }
                });
    }

    /**
     * Same handling as getLoanContract, but uses the getLoanContract1 endpoint and the UserManager
     * token.
     */
    public void getLoanContract1(int loanId) {
        getView().showLoading();
        JSONObject dynamic = new JSONObject();
        try {
            dynamic.put("loanid",loanId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String content = "{\"client\":\"android\",\"token\":\""+ UserManager.getInstance().getToken() +"\",\"dynamic\":"+dynamic.toString()+"}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), content);
        addTask(RetrofitHelper.getInstance().getService().getLoanContract1(body),
                new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        JSONObject json = new JSONObject(s);
                        String msg = json.getString("message");
                        if (json.optInt("result")==1) {
                            String data = json.optString("data");
                            JSONObject dataJson = new JSONObject(data);
                            String content = dataJson.optString("content");
                            getView().onGetLoanContractSucceed(content);
                        }else{
                            getView().onGetLoanContractFailed(msg);
                        }
                        getView().hideLoading();
                    }
                });
    }
    /**
     * Same handling as getLoanContract and uses the UserManager token, but calls the
     * getLoanContract2 endpoint.
     */
    public void getLoanContract2(int loanId) {
        getView().showLoading();
        JSONObject dynamic = new JSONObject();
        try {
            dynamic.put("loanid",loanId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String content = "{\"client\":\"android\",\"token\":\""+ UserManager.getInstance().getToken() +"\",\"dynamic\":"+dynamic.toString()+"}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), content);
        addTask(RetrofitHelper.getInstance().getService().getLoanContract2(body),
                new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        JSONObject json = new JSONObject(s);
                        String msg = json.getString("message");
                        if (json.optInt("result")==1) {
                            String data = json.optString("data");
                            JSONObject dataJson = new JSONObject(data);
                            String content = dataJson.optString("content");
                            getView().onGetLoanContractSucceed(content);
                        }else{
                            getView().onGetLoanContractFailed(msg);
                        }
                        getView().hideLoading();
                    }
                });
    }
    /**
     * Any result other than 1 calls onGetMyBankCardInfoFailed with no message. hideLoading follows
     * either branch.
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
