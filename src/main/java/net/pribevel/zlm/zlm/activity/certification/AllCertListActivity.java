/*
 * Shows the user's required and optional certification items and routes a tap on an item to the
 * matching verification flow. On each resume or pull-to-refresh the presenter is asked for the
 * item list. Its success callback refills both backing lists and then requests per-item status.
 * The status callback writes a status into each CertBean, recomputes the two pass flags and the
 * get-money button, and finally fetches the mobile verification URL. Optional items open only once
 * every required item has status 1, and the inner adapter picks each row's label, colour and icon
 * from that status.
 */
package net.pribevel.zlm.zlm.activity.certification;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.fraudmetrix.octopus.aspirit.main.OctopusManager;
import cn.fraudmetrix.octopus.aspirit.main.OctopusTaskCallBack;

import com.authreal.api.AuthBuilder;
import com.authreal.api.OnResultListener;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.pribevel.zlm.R;
import net.pribevel.zlm.common.widget.CustomDialog;
import net.pribevel.zlm.zlm.activity.MyWebViewActivity;
import net.pribevel.zlm.zlm.activity.certification.presenter.AllCertListPresenter;
import net.pribevel.zlm.zlm.activity.certification.view.AllCertListView;
import net.pribevel.zlm.zlm.activity.loan.ChoosePhoneActivity;
import net.pribevel.zlm.zlm.bean.CertBean;
import net.pribevel.zlm.zlm.bean.CertState;
import net.pribevel.zlm.zlm.bean.FaceModel;
import net.pribevel.zlm.zlm.bean.ProductModel;
import net.pribevel.zlm.zlm.common.BaseMvpActivity;
import net.pribevel.zlm.zlm.config.DataSPUtils;
import net.pribevel.zlm.zlm.config.UserManager;

public class AllCertListActivity extends BaseMvpActivity<AllCertListView, AllCertListPresenter> implements AllCertListView {

    /**
     * Intent extra key where only presence matters: any int other than the -1 default keeps the
     * get-money button visible.
     */
    public static final String EXTRA_IS_FROM_GET_MONEY_PAGE = "is_from_get_money_page";
    /**
     * Intent extra key for a Serializable ProductModel, read in onCreate and handed to
     * ChoosePhoneActivity by the get-money button.
     */
    public static final String EXTRA_PRODUCT = "product";
    @BindView(R.id.lv_identity_validate)
    ListView mLvMustCert;
    @BindView(R.id.lv_choosable_cert)
    ListView mLvChoiceCert;
    @BindView(R.id.btn_get_money)
    Button mBtnGetMoney;
    @BindView(R.id.sr_refresh)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Each adapter keeps a reference to one of the lists below, not a copy, so the lists are
     * refilled in place and the adapters notified; replacing the list objects would leave the
     * adapters showing old data.
     */
    private CertListAdapter mMustCertListAdapter;
    private CertListAdapter mChoiceCertListAdapter;
    /**
     * Required items; each must reach status 1 before optional items open or the get-money button
     * is enabled.
     */
    private List<CertBean> mMustCertList = new ArrayList<>();
    private List<CertBean> mChoiceCertList = new ArrayList<>();
    /**
     * Both flags are set in onGetCertStateSucceed and stay false until the first status response.
     * The true-name flag gates opening the "card" item; the ID-card flag gates every other code in
     * startCertActivityByCode.
     */
    private boolean isTrueNameCertPassed = false;
    private boolean isIDCardCertPassed = false;
    private CertState mCertState;
    /**
     * Set by onGetMobileCertUrlSucceed, the last request of the refresh chain, and stays null
     * until that response arrives.
     */
    private String mMobileCertUrl;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_identity_validate;
    }

    @Override
    protected void initView() {
        // Pull-to-refresh restarts the same request chain that onResume starts; the spinner is
        // stopped in hideLoading.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPresenter().getCertInfo(UserManager.getInstance().getToken());
            }
        });
    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(0, true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProductModel = (ProductModel) getIntent().getSerializableExtra(EXTRA_PRODUCT);
        // -1 is returned only when the extra is absent, so the button is hidden only for callers
        // that did not pass it.
        if (getIntent().getIntExtra(EXTRA_IS_FROM_GET_MONEY_PAGE, -1) == -1) {
            mBtnGetMoney.setVisibility(View.GONE);
        }
        // The adapters must exist before any presenter callback calls notifyDataSetChanged; the
        // first request starts in onResume, which runs after onCreate.
        mMustCertListAdapter = new CertListAdapter(mMustCertList);
        mChoiceCertListAdapter = new CertListAdapter(mChoiceCertList);
        mLvMustCert.setAdapter(mMustCertListAdapter);
        mLvChoiceCert.setAdapter(mChoiceCertListAdapter);

        mLvMustCert.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startCertActivityByCode(mMustCertList.get(position));
            }
        });
        mLvChoiceCert.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the statuses from the last status response. An empty required list counts
                // as passed because isMustCertListAllPassed starts from true.
                if (isMustCertListAllPassed()) {
                    startCertActivityByCode(mChoiceCertList.get(position));
                } else {
                    Toast.makeText(AllCertListActivity.this, "必备验证项得先验证", Toast.LENGTH_SHORT).show();
                }
            }
        });

        mBtnGetMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mProductModel is null when the intent carried no product, and then the tap does
                // nothing.
                if (mProductModel != null) {
                    ChoosePhoneActivity.start(AllCertListActivity.this, mProductModel);
                }
            }
        });
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Reloading on every resume picks up results from the verification screens started here
        // once the user comes back.
        getPresenter().getCertInfo(UserManager.getInstance().getToken());
    }

    @Override
    protected AllCertListPresenter setPresenter() {
        return new AllCertListPresenter();
    }

    @Override
    public void onGetCertListSucceed(List<CertBean> mustCertList, List<CertBean> choosableCertList) {
        mMustCertList.clear();
        mMustCertList.addAll(mustCertList);
        mChoiceCertList.clear();
        mChoiceCertList.addAll(choosableCertList);
        mMustCertListAdapter.notifyDataSetChanged();
        mChoiceCertListAdapter.notifyDataSetChanged();
        // Status is requested only after the lists are refilled, because onGetCertStateSucceed
        // writes statuses into these same CertBean objects.
        getPresenter().getCertStatus(UserManager.getInstance().getToken());
    }

    ProductModel mProductModel;

    /**
     * Confirming opens TrueNameCertActivity; cancelling only closes the dialog.
     */
    private void startTrueNameCert() {
        new CustomDialog.Builder(this)
                .setTitle("实名认证")
                .setContent("尚未实名验证，是否立即认证?")
                .setListener(new CustomDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        startActivity(new Intent(AllCertListActivity.this, TrueNameCertActivity.class));
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).build().show();
    }

    /**
     * 根据认证的 code 进入对应的认证页面
     *
     * @param certBean 认证目标对象
     */
    public void startCertActivityByCode(CertBean certBean) {
        // The order of checks matters. Status 1 or 0 blocks reopening any item. Next, "card"
        // without a passed true-name check shows the prompt. Then "card" itself, or any code once
        // the ID card has passed, is dispatched. Everything else gets a toast asking for identity
        // verification first. Example: "bank" with status -1 and card status 0 falls through to
        // the final else.
        if (certBean.getIsTiJiao() == 1) {
            Toast.makeText(this, "已经申请过，无需重复申请", Toast.LENGTH_SHORT).show();
        } else if (certBean.getIsTiJiao() == 0) {
            Toast.makeText(this, "信息审核中，无需重复申请", Toast.LENGTH_SHORT).show();
        } else if (certBean.getCode().equals("card") && !isTrueNameCertPassed) {
            startTrueNameCert();
        } else if (certBean.getCode().equals("card") || isIDCardCertPassed) {
            // Codes not listed here fall through with no action.
            switch (certBean.getCode()) {
                case "bank":
                    startActivity(new Intent(this, BankCertActivity.class));
                    break;
                case "social":
                    startActivity(new Intent(this, SocialCertActivity.class));
                    break;
                case "taobao":
                    OctopusManager.getInstance().setNavImgResId(R.drawable.ic_back_black_24dp);
                    // The result string goes to the presenter only when the callback code is 0;
                    // onAddTaoBaoInfoSucceed or onAddTaoBaoInfoFailed reports the outcome.
                    OctopusManager.getInstance().getChannel(this, "005003", new OctopusTaskCallBack() {
                        @Override
                        public void onCallBack(int code, String data) {
                            // code 为 0 表示成功
                            if (code == 0) {
                                getPresenter().addTaoBaoInfo(UserManager.getInstance().getToken(), data);
                            } else {
                                Toast.makeText(AllCertListActivity.this, "失败，请重试", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                    break;
                case "alipay":
                    // Same pattern as the "taobao" case, reporting through onAddAliPayInfoSucceed
                    // or onAddAliPayInfoFailed.
                    OctopusManager.getInstance().getChannel(this, "005004", new OctopusTaskCallBack() {
                        @Override
                        public void onCallBack(int code, String data) {
                            if (code == 0) {
                                getPresenter().addAliPayInfo(UserManager.getInstance().getToken(), data);
                            } else {
                                Toast.makeText(AllCertListActivity.this, "失败，请重试", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    break;
                case "sesameletter":
                    // The URL arrives in onGetAliPayCertUrlSucceed, which opens it externally.
                    getPresenter().getAliPayCertUrl();
                    break;
                case "mobile":
                    // Uses whatever URL the last refresh chain stored, which is null before the
                    // first onGetMobileCertUrlSucceed.
                    startActivity(MyWebViewActivity.getIntent(this, "手机验证", mMobileCertUrl, 34));
                    break;
                case "card":
                    // Builds the order id from a fixed prefix plus the current epoch milliseconds,
                    // so two taps within the same millisecond get the same id.
                    String out_order_id = "xyjt_" + (new Date().getTime());

                    final String apiKey = DataSPUtils.getIdCerKey();
                    final String consumerSales = "";
                    AuthBuilder mAuthBuilder = new AuthBuilder(out_order_id, apiKey, consumerSales, new OnResultListener() {
                        public void onResult(String msg) {
                            // The result message is parsed as JSON into FaceModel. Only a
                            // successful auth goes to the presenter, which replies through
                            // onIdCardCertSucceed or onIdCardCertFailed.
                            FaceModel faceModel = new Gson().fromJson(msg, FaceModel.class);
                            if (faceModel.isAuthSucceed()) {
                                getPresenter().idCardCert(UserManager.getInstance().getToken(), faceModel);
                            } else {
                                Toast.makeText(AllCertListActivity.this, "验证失败，你可以点击按钮重新验证", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    mAuthBuilder.faceAuth(this);
                    break;
                case "memberinfo":
                    startActivity(new Intent(this, MemberInfoActivity.class));
                    break;
                case "learnnet":
                    break;
                case "credit":
                    break;
            }
        } else {
            Toast.makeText(this, "请先完成身份认证", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGetCertListFailed(String msg) {
        // Only stops the loading dialog and refresh spinner; both lists keep their previous
        // contents.
        hideLoading();
    }

    @Override
    public void onGetCertStateSucceed(CertState certState) {
        mCertState = certState;
        // Statuses are written into the shared CertBean objects, so both adapters and
        // isMustCertListAllPassed see them after the notify calls.
        for (CertBean mod : mMustCertList) {
            changeCertStatus(mod, mCertState);
        }
        for (CertBean mod : mChoiceCertList) {
            changeCertStatus(mod, mCertState);
        }
        mMustCertListAdapter.notifyDataSetChanged();
        mChoiceCertListAdapter.notifyDataSetChanged();
        // Only value 1 counts as passed; 0 (under review) and any other value do not.
        isTrueNameCertPassed = certState.getTrueNameStatus() == 1;
        isIDCardCertPassed = certState.getCardStatus() == 1;
        if (isMustCertListAllPassed()) {
            mBtnGetMoney.setEnabled(true);
        } else {
            mBtnGetMoney.setEnabled(false);
        }
        // Last request of the refresh chain; its result is only stored, for the "mobile" item.
        getPresenter().getMobileCertUrl(UserManager.getInstance().getToken());
    }

    /**
     * @param cert      要改变状态的 cert 对象
     * @param certState 通过 certState 对象对 cert 的认证状态进行修改
     */
    public void changeCertStatus(CertBean cert, CertState certState) {
        // Codes not matched keep their current status. The code must be non-null, because a switch
        // on a null String throws NullPointerException.
        String code = cert.getCode();
        switch (code) {
            case "social":
                cert.setIsTiJiao(certState.getSocialStatus());
                break;
            case "card":
                cert.setIsTiJiao(certState.getCardStatus());
                break;
            case "taobao":
                cert.setIsTiJiao(certState.getTaoBaoStatus());
                break;
            case "bank":
                cert.setIsTiJiao(certState.getBankStatus());
                break;
            case "alipay":
                cert.setIsTiJiao(certState.getAliPayStatus());
                break;
            case "sesameletter":
                cert.setIsTiJiao(certState.getSesameLetterStatus());
                break;
            case "mobile":
                cert.setIsTiJiao(certState.getMobileStatus());
                break;
            case "memberinfo":
                cert.setIsTiJiao(certState.getMemberInfoStatus());
                break;
            case "learnnet":
                cert.setIsTiJiao(certState.getLearnNetStatus());
                break;
            case "credit":
                cert.setIsTiJiao(certState.getCreditStatus());
                break;
            default:
                break;
        }
    }

    /**
     * 检查必备的验证项目是否全部通过
     */
    public boolean isMustCertListAllPassed() {
        // Stops at the first item whose status is not 1. Example: statuses [1, 0, 1] return false
        // at the second item; an empty list returns true.
        boolean passed = true;
        for (CertBean certBean : mMustCertList) {
            if (certBean.getIsTiJiao() != 1) {
                passed = false;
                break;
            }
        }
        return passed;
    }

    @Override
    public void onGetCertStateFailed(String msg) {
        hideLoading();
    }

    @Override
    public void onGetMobileCertUrlSucceed(String url) {
        mMobileCertUrl = url;
    }

    @Override
    public void onAddTaoBaoInfoSucceed(String message) {
        new CustomDialog.Builder(this)
                .setTitle("提示")
                .setContent(message)
                .setSingleBtn(true)
                .setListener(new CustomDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        // Confirming reloads the list so the new status shows; onCancel leaves the
                        // dialog as it is.
                        getPresenter().getCertInfo(UserManager.getInstance().getToken());
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                }).build().show();
    }

    @Override
    public void onAddTaoBaoInfoFailed(String message) {
        new CustomDialog.Builder(this)
                .setTitle("提示")
                .setContent(message)
                .setSingleBtn(true)
                .setListener(new CustomDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        // After a failure, confirming only dismisses the dialog and does not
                        // reload.
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                }).build().show();
    }

    @Override
    public void onAddAliPayInfoSucceed(String message) {
        new CustomDialog.Builder(this)
                .setTitle("提示")
                .setContent(message)
                .setSingleBtn(true)
                .setListener(new CustomDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        // Confirming reloads the list so the new status shows.
                        getPresenter().getCertInfo(UserManager.getInstance().getToken());
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                }).build().show();
    }

    @Override
    public void onAddAliPayInfoFailed(String message) {
        new CustomDialog.Builder(this)
                .setTitle("提示")
                .setContent(message)
                .setSingleBtn(true)
                .setListener(new CustomDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                }).build().show();
    }

    @Override
    public void onGetAliPayCertUrlSucceed(String url) {
        // Opens the URL in whatever app handles ACTION_VIEW and finishes this page. If no app
        // handles it, the catch shows a toast and the page stays open.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
            finish();
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "未找到应用", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGetAliPayCertUrlFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        // Dismissal and stopping the refresh spinner run 100 ms later through a Handler bound to
        // the calling thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDialog().dismiss();
                mRefreshLayout.setRefreshing(false);
            }
        }, 100);
    }

    @Override
    public void onNetworkConnectFailed() {
        // The loading dialog is dismissed at once here rather than through the delayed
        // hideLoading. Retry restarts the list request; declining closes this page.
        getDialog().dismiss();
        new CustomDialog.Builder(this)
                .setTitle("网络连接失败")
                .setContent("抱歉，网络连接失败，是否尝试重新连接?")
                .setCancelText("不了").setConfirmText("重试")
                .setListener(new CustomDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        getPresenter().getCertInfo(UserManager.getInstance().getToken());
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                        AllCertListActivity.this.finish();
                    }
                }).build().show();
    }

    @Override
    public void onIdCardCertSucceed(String msg) {
        // Both outcomes reload the list, so the card status and the ID-card flag reflect the
        // server's answer.
        hideLoading();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        getPresenter().getCertInfo(UserManager.getInstance().getToken());
    }

    @Override
    public void onIdCardCertFailed(String msg) {
        hideLoading();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();

        getPresenter().getCertInfo(UserManager.getInstance().getToken());
    }

    /**
     * Renders a list owned by the activity and reports each item's position as its id.
     */
    private class CertListAdapter extends BaseAdapter {

        private List<CertBean> mCertList;

        public CertListAdapter(List<CertBean> certList) {
            mCertList = certList;
        }

        @Override
        public int getCount() {
            return mCertList.size();
        }

        @Override
        public Object getItem(int position) {
            return mCertList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            // Recycled rows reuse the Holder stored in the view tag, so findViewById runs only
            // when a row is first inflated.
            if (convertView == null) {
                convertView = View.inflate(AllCertListActivity.this, R.layout.item_identity, null);
                holder = new Holder();
                holder.icon = convertView.findViewById(R.id.iv_icon);
                holder.title = convertView.findViewById(R.id.tv_title);
                holder.subTitle = convertView.findViewById(R.id.tv_sub_title);
                holder.tips = convertView.findViewById(R.id.tv_tips);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            CertBean cert = mCertList.get(position);
            holder.title.setText(cert.getName());
            holder.tips.setText(getStateString(cert));
            // imgUrl1 is used for every state except 1. Certified items switch to imgUrl and get
            // the primary text colour; the others get the layout's grey back.
            String imgUrl = cert.getImgUrl1();
            if (cert.getIsTiJiao() == 1) {
                holder.tips.setTextColor(getResources().getColor(R.color.colorPrimary));
                imgUrl = cert.getImgUrl();
            } else {
                holder.tips.setTextColor(getResources().getColor(R.color.colorLightGray));
            }
            Glide.with(AllCertListActivity.this)
                    .load(imgUrl).into(holder.icon);
            return convertView;
        }

        /**
         * Maps status to a label: -1 not certified, 0 under review, 1 certified, and any other
         * value a failure label.
         */
        String getStateString(CertBean cert) {
            String s;
            switch (cert.getIsTiJiao()) {
                case -1:
                    s = "未认证";
                    break;
                case 0:
                    s = "审核中";
                    break;
                case 1:
                    s = "已认证";
                    break;
                default:
                    s = "认证失败";
                    break;
            }
            return s;
        }

        private class Holder {
            ImageView icon;
            TextView subTitle;
            TextView tips;
            TextView title;
        }
    }
}
