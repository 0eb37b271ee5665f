/*
 * Shows a chosen phone's model and price with tip texts, checks that the user's required
 * certifications are done, and then lets the user agree to a contract and go on to a quote screen.
 * Data arrives through a chain of presenter callbacks. onCreate asks for tips, tips success asks
 * for cert status, status success asks for the cert list, and list success asks for protocol text.
 * onResume restarts the chain at cert status. getMoney reads the state this chain leaves in
 * mCertState and mMustCertList, so a tap before both have arrived sends the user to the cert list.
 */
package net.pribevel.zlm.zlm.activity.loan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.pribevel.zlm.R;
import net.pribevel.zlm.common.widget.CustomDialog;
import net.pribevel.zlm.zlm.activity.MyWebViewActivity;
import net.pribevel.zlm.zlm.activity.certification.AllCertListActivity;
import net.pribevel.zlm.zlm.activity.certification.BankCertActivity;
import net.pribevel.zlm.zlm.activity.loan.presenter.MobilePricePresenter;
import net.pribevel.zlm.zlm.activity.loan.view.MobilePriceView;
import net.pribevel.zlm.zlm.bean.CertBean;
import net.pribevel.zlm.zlm.bean.CertState;
import net.pribevel.zlm.zlm.bean.ProductModel;
import net.pribevel.zlm.zlm.bean.TipsBean;
import net.pribevel.zlm.zlm.common.BaseMvpActivity;
import net.pribevel.zlm.zlm.config.Global;
import net.pribevel.zlm.zlm.config.UserManager;
import net.pribevel.zlm.zlm.tools.NumberTools;
import net.pribevel.zlm.zlm.widget.ProtocolDialog;

public class PhonePriceActivity extends BaseMvpActivity<MobilePriceView, MobilePricePresenter> implements MobilePriceView {

    /**
     * Key used by getIntent, by the reads in initData and onActivityResult, and by the intent sent
     * to the cert list.
     */
    private static final String EXTRA_PRODUCT = "product";
    @BindView(R.id.tv_liu_cheng) TextView mTvLiuCheng;
    @BindView(R.id.tv_fan_hui) TextView mTvFanHui;
    @BindView(R.id.tv_qian_yue) TextView mTvQianYue;
    @BindView(R.id.tv_phone_name) TextView mTvPhoneName;
    @BindView(R.id.tv_phone_price) TextView mTvPhonePrice;
    /**
     * Contract body taken from the tips reply and shown as the content of the agreement dialog in
     * getMoney.
     */
    String mPhoneProtocolContent;
    private ProductModel mProductModel;
    private BottomSheetDialog mProtocolDialog;
    /**
     * Text stored by onGetPhoneProtocolSucceed, the last step of the load chain.
     */
    private String mProtocolContent;
    /**
     * Required certifications from the latest cert list reply. isMustCertHasDone overwrites each
     * bean's submitted flag from mCertState.
     */
    private List<CertBean> mMustCertList;
    /**
     * Latest cert status. It stays null until onGetCertStateSucceed runs.
     */
    private CertState mCertState;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_phone_quotes;
    }

    @Override
    protected void initView() {
        initProtocolDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the status each time the screen comes back, for example after a certification
        // from the cert list, so getMoney checks current values.
        getPresenter().getCertStatus(UserManager.getInstance().getToken());
    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(Color.TRANSPARENT, true);
        Intent intent = getIntent();
        if(intent!=null){
            // The cast needs the extra to be a ProductModel, but getIntent accepts any
            // Serializable, so callers must pass one. A missing extra leaves the field null and
            // the labels unset.
            mProductModel = (ProductModel) intent.getSerializableExtra(EXTRA_PRODUCT);
            updateProductDisplayInfo();
        }


    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the load chain. The retry button in onNetworkConnectFailed also restarts from
        // this call.
        getPresenter().getTipsInfo();
    }

    @Override protected MobilePricePresenter setPresenter() {
        return new MobilePricePresenter();
    }

    /**
     * Builds the launch intent. initData reads the product back by casting it to ProductModel.
     */
    public static <T extends Serializable> Intent getIntent(Context context, T product) {
        Intent intent = new Intent(context, PhonePriceActivity.class);
        intent.putExtra(EXTRA_PRODUCT, product);
        return intent;
    }

    @OnClick(R.id.tv_choose_phone) public void choosePhone(){

        // This screen closes right after, so the new choice does not come back to it through
        // onActivityResult.
        ChoosePhoneActivity.start(PhonePriceActivity.this, mProductModel);

        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK replaces the product. Any other result keeps the
        // current one on screen.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            mProductModel = (ProductModel) data.getSerializableExtra(EXTRA_PRODUCT);
            updateProductDisplayInfo();
        }
    }

    private void updateProductDisplayInfo() {
        if(mProductModel!=null){
            mTvPhoneName.setText(mProductModel.getModel());
            // The price is formatted by NumberTools.doubleTo2PointText and prefixed with a yuan
            // sign.
            mTvPhonePrice.setText("￥"+ NumberTools.doubleTo2PointText(mProductModel.getMoney()));
        }
    }

    @OnClick(R.id.btn_get_money) public void getMoney() {

        // This is false while cert status or the cert list has not arrived, as well as when a
        // required item is not submitted.
        if (!isMustCertHasDone()) {
            Toast.makeText(PhonePriceActivity.this, "必备认证必须得完成", Toast.LENGTH_SHORT).show();

            Intent intent = new Intent(PhonePriceActivity.this,
                    AllCertListActivity.class);
            // The flag and the product tell the cert list that it was opened from this page and
            // which product to carry on with.
            intent.putExtra("is_from_get_money_page", 1);
            intent.putExtra(EXTRA_PRODUCT, mProductModel);
            startActivity(intent);
        } else {
            new ProtocolDialog.Builder(this).setTitle("租了么《承诺书》")
                    .setProtocolText("《手机回收合同》")
                    .setContent(mPhoneProtocolContent)
                    .setListener(new ProtocolDialog.OnButtonClickListener() {
                        @Override public void onConfirm(Dialog dialog) {
                            dialog.dismiss();
                            // mProductModel must be set here, and only its model name is passed
                            // on. This screen then closes.
                            BusinessQuoteActivity.start(PhonePriceActivity.this, mProductModel.getModel());
                            finish();
                        }

                        @Override public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                        }

                        @Override public void onReadProtocol(Dialog dialog) {
                            // Opens the bottom sheet of two agreement links built in
                            // initProtocolDialog, on top of the agreement dialog.
                            mProtocolDialog.show();
                        }
                    }).setConfirmText("同意").setCancelText("不同意").build().show();
        }
    }

    @Override public void onGetTipsInfoSucceed(TipsBean tips) {
        mTvLiuCheng.setText(tips.getCSLC());
        mTvFanHui.setText(tips.getFHCX());
        mTvQianYue.setText(tips.getCXQY());
        mPhoneProtocolContent = tips.getHTXY();
        // Next step of the chain. The reply lands in onGetCertStateSucceed.
        getPresenter().getCertStatus(UserManager.getInstance().getToken());
    }

    @Override
    public void onGetMoneySucceed(String msg, boolean needBankSign) {
        if(needBankSign) {
            // When bank signing is needed, a single-button dialog that cannot be cancelled leads
            // only to the bank certification screen.
            final Dialog dialog = new CustomDialog.Builder(this).setTitle("提示")
                    .setContent(msg)
                    .setSingleBtn(true)
                    .setListener(new CustomDialog.OnButtonClickListener() {
                        @Override public void onConfirm(Dialog dialog) {
                            dialog.dismiss();
                            startActivity(new Intent(PhonePriceActivity.this, BankCertActivity.class));
                            finish();
                        }

                        @Override public void onCancel(Dialog dialog) {

                        }
                    }).build();
            dialog.setCancelable(false);
            dialog.show();
        }else{
            // When no signing is needed, this shows the message, opens the order success screen
            // and closes this one.
            Toast.makeText(PhonePriceActivity.this, msg, Toast.LENGTH_SHORT).show();
            startActivity(new Intent(PhonePriceActivity.this, OrderSucceedActivity.class));
            finish();
        }
    }

    @Override
    public void onGetMoneyFailed(String msg) {
        Toast.makeText(PhonePriceActivity.this, msg, Toast.LENGTH_SHORT).show();
        // The message appears twice, once as a toast and once in a dialog whose button closes this
        // screen.
        new CustomDialog.Builder(this).setTitle("提示")
                .setContent(msg)
                .setSingleBtn(true)
                .setListener(new CustomDialog.OnButtonClickListener() {
                    @Override public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        finish();
                    }

                    @Override public void onCancel(Dialog dialog) {
                    }
                }).build().show();
    }

    @Override public void onGetCertStateSucceed(CertState certState) {
        this.mCertState = certState;
        // The status is stored before the list request so that isMustCertHasDone can apply it to
        // the list.
        getPresenter().getCertInfo(UserManager.getInstance().getToken());
    }

    @Override public void onGetCertStateFailed(String msg) {
        // The chain ends here. mCertState keeps its previous value, which is null on a first
        // failure.
        hideLoading();
    }

    @Override
    public void onGetCertListSucceed(List<CertBean> biBeiList, List<CertBean> keXuanList) {
        this.mMustCertList = biBeiList;
        getPresenter().getPhoneProtocol();
    }

    @Override
    public void onGetPhoneProtocolSucceed(String content) {
        mProtocolContent = content;
    }

    /**
     * Returns true only when status and list are both present and every required bean has
     * submitted flag 1 after changeStatus copies its status in. It stops at the first bean that
     * fails. Example: for list [card, bank], card status 1 and bank status 0 give false at bank.
     * An empty list gives true.
     */
    private boolean isMustCertHasDone() {
        if (mCertState != null && mMustCertList != null) {
            for (CertBean certBean : mMustCertList) {
                changeStatus(certBean, mCertState);
                if (certBean.getIsTiJiao() == 1) {
                    continue;
                }
                return false;
            }
            return true;
        }
        return false;
    }

    public void changeStatus(CertBean certBean, CertState status) {

        // Maps each cert code to its status getter. A code outside these ten leaves the bean's
        // existing flag as it is.
        switch (certBean.getCode()) {
            case "social":
                certBean.setIsTiJiao(status.getSocialStatus());
                break;
            case "card":
                certBean.setIsTiJiao(status.getCardStatus());
                break;
            case "taobao":
                certBean.setIsTiJiao(status.getTaoBaoStatus());
                break;
            case "bank":
                certBean.setIsTiJiao(status.getBankStatus());
                break;
            case "alipay":
                certBean.setIsTiJiao(status.getAliPayStatus());
                break;
            case "sesameletter":
                certBean.setIsTiJiao(status.getSesameLetterStatus());
                break;
            case "mobile":
                certBean.setIsTiJiao(status.getMobileStatus());
                break;
            case "memberinfo":
                certBean.setIsTiJiao(status.getMemberInfoStatus());
                break;
            case "learnnet":
                certBean.setIsTiJiao(status.getLearnNetStatus());
                break;
            case "credit":
                certBean.setIsTiJiao(status.getCreditStatus());
                break;
        }
    }

    @Override public void showLoading() {
        getDialog().show();
    }

    @Override public void hideLoading() {
        // Hides after 500 ms on the thread that built the Handler. The dialog is hidden rather
        // than dismissed, so showLoading can show it again.
        new Handler().postDelayed(
                new Runnable() {
                    @Override public void run() {
                        getDialog().hide();
                    }
                }, 500);
    }

    @Override public void onNetworkConnectFailed() {
        hideLoading();
        new CustomDialog.Builder(this).setTitle("网络连接失败")
                .setContent("抱歉，网络连接失败，是否尝试重新连接?")
                .setCancelText("不了")
                .setConfirmText("重试")
                .setListener(new CustomDialog.OnButtonClickListener() {
                    @Override public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        // Retry restarts the whole chain from the tips request.
                        getPresenter().getTipsInfo();
                    }

                    @Override public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                        // Declining the retry closes this screen.
                        finish();
                    }
                })
                .build()
                .show();

    }

    private void initProtocolDialog() {
        List<String> strings = new ArrayList<>();
        // Entries use HTML font markup for the link color. Their order matches the positions
        // checked in readProtocolByPosition.
        strings.add("<font color='#00aaff'>《手机回收协议》</font>");
        strings.add("<font color='#00aaff'>《手机租赁回购协议》</font>");
        mProtocolDialog = Global.generateCenterBottomDialog(this, "回收及回购协议", strings, new Global.CenterRAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The sheet is closed before the web page opens.
                mProtocolDialog.dismiss();
                readProtocolByPosition(position);
            }
        });

    }

    private void readProtocolByPosition(int position) {
        // Position 0 opens the first agreement, and any other position opens the second.
        if (position == 0) {
            startActivity(MyWebViewActivity.getIntent(this, "手机回收协议", 38, 68));
        } else {
            startActivity(MyWebViewActivity.getIntent(this, "手机租赁回购协议", 39, 68));
        }
    }
}
