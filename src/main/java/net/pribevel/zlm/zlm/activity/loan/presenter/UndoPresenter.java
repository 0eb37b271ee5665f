/*
 * Loads a loan application, its repayment figures and tip text, and submits a repayment request,
 * passing each parsed result to an UndoView. Every call posts a JSON envelope with client
 * "android" and a dynamic object through the RetrofitHelper service and registers a success
 * consumer through addTask. The envelope also carries the token in every call except getTipsInfo.
 * Only getMyApplyLoan and commitRepaymentLoanApply show the loading indicator, and only the
 * getTipsInfo and commitRepaymentLoanApply callbacks hide it. After getMyApplyLoan, the indicator
 * therefore stays up until one of those responses arrives. A response counts as successful only
 * when its result field equals 1.
 */
package net.pribevel.zlm.zlm.activity.loan.presenter;

import com.google.gson.Gson;

import io.reactivex.functions.Consumer;

import net.pribevel.zlm.common.utils.LogUtil;
import net.pribevel.zlm.zlm.activity.loan.view.UndoView;
import net.pribevel.zlm.zlm.bean.ApplyLoanModel;
import net.pribevel.zlm.zlm.bean.LoanMoneyInfo;
import net.pribevel.zlm.zlm.bean.TipsBean;
import net.pribevel.zlm.zlm.common.BasePresenter;
import net.pribevel.zlm.zlm.common.RetrofitHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class UndoPresenter extends BasePresenter<UndoView>{

    /**
     * 获取我的借款申请
     */
    public void getMyApplyLoan(String token, int loanId) {
        getView().showLoading();

        JSONObject jo = new JSONObject();
        try {
            // The key is a literal and the value an int, so this put does not throw; the catch
            // exists because JSONException is checked.
            jo.put("loanid", loanId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String js = "{\"client\":\"android\",\"token\":\"" + token + "\",\"dynamic\":" + jo.toString() + "}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), js);
        addTask(RetrofitHelper.getInstance().getService().getMyApplyLoan(requestBody), new Consumer<String>() {
            @Override
            public void accept(String data) throws Exception {
                LogUtil.i(data);
                // This jo is the parsed response and is separate from the request object of the
                // same name built above.
                JSONObject jo = new JSONObject(data);
                if(jo.optInt("result") == 1) {
                    // A missing data field yields an empty string from optString, and Gson then
                    // returns a null model.
                    ApplyLoanModel applyLoanModel = new Gson().fromJson(jo.optString("data"), ApplyLoanModel.class);

                    getView().onGetMyApplyLoanSucceed(applyLoanModel);
                } else {
                    // Failure includes a missing or non-numeric result, which optInt reads as 0;
                    // message is an empty string if absent.
                    getView().onGetMyApplyLoanFailed(jo.optString("message"));
                }
            }
        });
    }

    /**
     * 获取还款信息
     */
    public void getLoanBackMoneyInfo(String token, int loanId, int id, int days) {
        // Nothing here shows or hides loading, so this call leaves the indicator as it is.
        JSONObject jb1 = new JSONObject();
        try {
            jb1.put("loanid", loanId);
            jb1.put("id", id);
            jb1.put("days", days);
            // time is always sent as 0, while loanid, id and days come from the caller.
            jb1.put("time", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String js = "{\"client\":\"android\",\"token\":\"" + token + "\",\"dynamic\":" + jb1.toString() + "}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), js);
        addTask(RetrofitHelper.getInstance().getService().getLoanMoneyInfo(requestBody), new Consumer<String>() {
            @Override
            public void accept(String data) throws Exception {
                JSONObject jo = new JSONObject(data);
                // A result other than 1 ends here without a view call, since UndoView has no
                // failure callback for this request.
                if(jo.optInt("result") == 1) {
                    String string = jo.optString("data");
                    LoanMoneyInfo loanMoneyInfo = new Gson().fromJson(string, LoanMoneyInfo.class);
                    getView().onGetLoanBackMoneyInfoSucceed(loanMoneyInfo);
                }
            }
        });
    }

    /**
     * 获取提示信息
     */
    public void getTipsInfo() {
        // Unlike the other calls, the envelope carries no token field.
        String js = "{\"client\":\"android\",\"dynamic\":{} }";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), js);
        addTask(RetrofitHelper.getInstance().getService().getTipsInfo(requestBody), new Consumer<String>() {
            @Override
            public void accept(String data) throws Exception {
                JSONObject jo = new JSONObject(data);
                if(jo.optInt("result") == 1) {
                    String string = jo.optString("data");
                    TipsBean tips = new Gson().fromJson(string, TipsBean.class);
                    getView().onGetTipsInfoSucceed(tips);
                }

                // Runs for any result value, closing the indicator that getMyApplyLoan opened.
                getView().hideLoading();
            }
        });
    }

    /**
     * 提交还款申请
     */
    public void commitRepaymentLoanApply(String token, int loanId, double money, double backMoney) {
        getView().showLoading();
        JSONObject jo = new JSONObject();
        try {
            // put with a double throws for NaN or infinite values; then the stack trace is printed
            // and the request goes out without that key and every key after it.
            jo.put("money", money);
            // The loanId parameter is sent under the key recordid, and backMoney under backm.
            jo.put("recordid", loanId);
            jo.put("backm", backMoney);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String js = "{\"client\":\"android\",\"token\":\"" + token + "\",\"dynamic\":" + jo.toString() + "}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), js);
        addTask(RetrofitHelper.getInstance().getService().commitRepaymentLoanApply(requestBody), new Consumer<String>() {
            @Override
            public void accept(String data) throws Exception {
                LogUtil.i(data);
                JSONObject jo = new JSONObject(data);
                if(jo.optInt("result") == 1) {

                    // The data field is passed on as a raw string, not parsed.
                    getView().onCommitRepaymentLoanApplySucceed(jo.optString("message"), jo.optString("data"));
                } else {
                    getView().onCommitRepaymentLoanApplyFailed(jo.optString("message"));
                }

                // Runs on both branches, so the indicator from the start of this method closes
                // unless the JSON parse above throws first.
                getView().hideLoading();
            }
        });
    }
}
