/*
 * Drives the bank card certification screen: it loads the bank list and the province and area
 * tree, submits the card details, and fetches member and existing card data. The two lookups send
 * no token, while the submission and both queries send the token passed in. Each reply is turned
 * into beans with Gson and delivered through BankCertView callbacks; apart from commitBankCert,
 * failures produce no callback. Only commitBankCert both shows and hides the loading indicator,
 * and getMemberInfo shows it without hiding it.
 */
package net.pribevel.zlm.zlm.activity.certification.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.functions.Consumer;

import java.util.List;

import net.pribevel.zlm.zlm.activity.certification.view.BankCertView;
import net.pribevel.zlm.zlm.bean.BankCardInfo;
import net.pribevel.zlm.zlm.bean.BankCertModel;
import net.pribevel.zlm.zlm.bean.BankInfo;
import net.pribevel.zlm.zlm.bean.ProvinceInfo;
import net.pribevel.zlm.zlm.bean.ResponseMsg;
import net.pribevel.zlm.zlm.bean.UserInfo;
import net.pribevel.zlm.zlm.common.BasePresenter;
import net.pribevel.zlm.zlm.common.RetrofitHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银行卡认证
 */

public class BankCertPresenter extends BasePresenter<BankCertView> {

    /**
     * 银行卡列表
     */
    public void getBankInfo() {
        // The bank list is public data, so the envelope carries no token.
        String json = "{\"client\":\"android\",\"dynamic\":{}}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        addTask(RetrofitHelper.getInstance().getService().getBankCardList(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject object = new JSONObject(s);
                // With any result other than 1 nothing is reported to the view.
                if (object.getInt("result") == 1) {
                    // optString on an array value returns its JSON text, which Gson then parses
                    // into the typed list.
                    String list = object.optString("list");
                    List<BankInfo> bankList = new Gson().fromJson(list, new TypeToken<List<BankInfo>>() {
                    }.getType());
                    getView().onGetBankCardListSucceed(bankList);
                }
            }
        });
    }

    /**
     * 获取省市区列表
     */
    public void getProvinceArea() {
        // The three filter fields are sent as empty strings.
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
                JSONObject object = new JSONObject(s);
                if (object.getInt("result") == 1) {
                    // In this reply the rows array sits inside a nested dynamic object rather than
                    // at the top level.
                    JSONObject dynamic = object.getJSONObject("dynamic");
                    List<ProvinceInfo> provinceInfoList = new Gson().fromJson(dynamic.getString("rows"), new TypeToken<List<ProvinceInfo>>() {
                    }.getType());
                    getView().onGetProvinceAreaSucceed(provinceInfoList);
                }
                // Hides the indicator after either outcome although this method never shows it.
                getView().hideLoading();
            }
        });
    }

    /**
     * 提交银行卡
     *
     * @param token
     * @param bankCertModel
     */
    public void commitBankCert(String token, BankCertModel bankCertModel) {
        getView().showLoading();
        // Ten card fields from the model are copied under lower-case keys, for example getBankID()
        // as "bankid".
        JSONObject params = new JSONObject();
        try {
            params.put("name", bankCertModel.getName());
            params.put("cardno", bankCertModel.getCardno());
            params.put("mobile", bankCertModel.getMobile());
            params.put("bankid", bankCertModel.getBankID());
            params.put("provinceid", bankCertModel.getProvinceID());
            params.put("cityid", bankCertModel.getCityID());
            params.put("disid", bankCertModel.getDisID());
            params.put("address", bankCertModel.getAddress());
            params.put("openbankname", bankCertModel.getOpenBankName());
            params.put("bankno", bankCertModel.getBankNo());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String json = "{\"client\":\"android\",\"token\":\"" + token + "\",\"dynamic\":" + params.toString() + "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        addTask(RetrofitHelper.getInstance().getService().bankCardCert(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject result = new JSONObject(s);
                // getInt throws when "result" is missing, skipping hideLoading on that path.
                if (result.getInt("result") == 1) {
                    String data = result.optString("data");
                    // The success callback receives both the data string and the message.
                    getView().onCommitBankCertSucceed(data, result.optString("message"));
                } else {
                    getView().onCommitBankCertFailed(result.optString("message"));
                }
                getView().hideLoading();
            }
        });
    }

    /**
     * 获取会员信息
     *
     * @param token
     */
    public void getMemberInfo(String token) {
        // The reply below never hides the indicator, and a failed reply produces no callback.
        getView().showLoading();
        String json = "{\"token\":\"" + token + "\",\"client\":\"android\",\"dynamic\":{}}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        addTask(RetrofitHelper.getInstance().getService().getMemberInfo(body), new Consumer<ResponseMsg>() {
            @Override
            public void accept(ResponseMsg responseMsg) throws Exception {
                if (responseMsg.isSuccess()) {
                    // The data string is parsed by Gson into a UserInfo.
                    UserInfo info = new Gson().fromJson(responseMsg.getData(), UserInfo.class);
                    getView().onGetMemberInfoSucceed(info);
                }
            }
        });
    }

    /**
     * 获取我的银行卡信息
     *
     * @param token
     */
    public void getMyBankCardInfo(String token) {
        // No indicator is shown here, yet the reply hides it whatever the result.
        String json = "{\"token\":\"" + token + "\",\"client\":\"android\",\"dynamic\":{}}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        addTask(RetrofitHelper.getInstance().getService().getMyBankInfo(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject result = new JSONObject(s);
                // optInt gives 0 for a missing result, so such a reply is treated as failure and
                // only hides the indicator.
                if (result.optInt("result") == 1) {
                    String data = result.optString("data");
                    BankCardInfo cardInfo = new Gson().fromJson(data, BankCardInfo.class);
                    getView().onGetMyBankCardInfoSucceed(cardInfo);
                }
                getView().hideLoading();
            }
        });
    }
}
