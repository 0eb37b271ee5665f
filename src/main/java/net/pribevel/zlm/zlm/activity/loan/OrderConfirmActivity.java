/*
 * Shows the amounts and terms of an order for one product and period, and submits it once the user
 * ticks the agreement box. start packs the product, period and description into the Intent, and
 * onCreate reads them back. onCreate then sends two presenter requests, one for the order amounts
 * and one for the bank card, and their callbacks fill the views. The order-info callback chains
 * further requests: tips first, then the phone protocol, each stored in a field when it arrives.
 * commit sends the order, and onGetMoneySucceed either routes the user to bank verification or
 * opens OrderSucceedActivity and broadcasts "finish_activity" before closing.
 */
package net.pribevel.zlm.zlm.activity.loan;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.pribevel.zlm.R;
import net.pribevel.zlm.common.widget.CustomDialog;
import net.pribevel.zlm.zlm.activity.MyWebViewActivity;
import net.pribevel.zlm.zlm.activity.certification.BankCertActivity;
import net.pribevel.zlm.zlm.activity.loan.presenter.OrderConfirmPresenter;
import net.pribevel.zlm.zlm.activity.loan.view.OrderConfirmView;
import net.pribevel.zlm.zlm.bean.BankCardInfo;
import net.pribevel.zlm.zlm.bean.OrderMoneyInfo;
import net.pribevel.zlm.zlm.bean.ProductModel;
import net.pribevel.zlm.zlm.bean.TipsBean;
import net.pribevel.zlm.zlm.common.BaseMvpActivity;
import net.pribevel.zlm.zlm.config.Global;
import net.pribevel.zlm.zlm.config.UserManager;

public class OrderConfirmActivity extends BaseMvpActivity<OrderConfirmView, OrderConfirmPresenter> implements OrderConfirmView {

    @BindView(R.id.tv_business)
    TextView tvBusiness;
    @BindView(R.id.tv_jine)
    TextView tvJinE;
    @BindView(R.id.tv_zujin)
    TextView tvZuJin;
    @BindView(R.id.tv_zuqi)
    TextView tvZuQi;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_dao_zhang_jin_e)
    TextView tvDaoZhang;
    @BindView(R.id.tv_hui_gou_jin_e)
    TextView tvHuiGou;
    @BindView(R.id.tv_days)
    TextView tvDays;
    @BindView(R.id.tv_cuohefei)
    TextView tvCuoHeFei;
    @BindView(R.id.tv_shoukuanka)
    TextView tvBankCard;
    @BindView(R.id.tv_model)
    TextView tvModel;

    @BindView(R.id.cb_xieyi)
    CheckBox mCbXieYi;

    /**
     * Read from the "product" extra in onCreate. Its ID goes into the order-info request, and the
     * whole object is passed to getMoneyNow on commit.
     */
    ProductModel mProductModel;
    /**
     * Comes from the "days" extra and is 0 when the extra is absent; that 0 is still sent to
     * getOrderInfo.
     */
    int days;
    private String mProtocolContent;
    private String mPhoneProtocolContent;

    BottomSheetDialog mProtocolDialog;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_order_confirm;
    }

    /**
     * Builds the Intent that onCreate expects; the keys "product", "days" and "desc" must match
     * the ones read there, or onCreate gets null or 0.
     */
    public static void start(Context context, ProductModel productModel, String desc, int days) {
        Intent starter = new Intent(context, OrderConfirmActivity.class);
        starter.putExtra("product", productModel);
        starter.putExtra("days", days);
        starter.putExtra("desc", desc);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the extra is a ProductModel. A launch without it leaves this null, and
        // the lines below throw NullPointerException.
        mProductModel = (ProductModel) getIntent().getSerializableExtra("product");
        days = getIntent().getIntExtra("days", 0);
        getPresenter().getOrderInfo(mProductModel.getID(), days);
        getPresenter().getMyBankCardInfo(UserManager.getInstance().getToken());
        tvBusiness.setText(mProductModel.getName());
        tvModel.setText(mProductModel.getModel());
        tvDesc.setText(getIntent().getStringExtra("desc"));
    }

    @Override
    protected void initView() {
        initProtocolDialog();

    }

    /**
     * Builds the bottom sheet when initView runs, and readProtocol only shows it. The tapped list
     * position is mapped to an agreement by readProtocolByPosition.
     */
    private void initProtocolDialog(){
        List<String> strings =  new ArrayList<>();
        strings.add("<font color='#00aaff'>《手机回收协议》</font>");
        strings.add("<font color='#00aaff'>《手机租赁回购协议》</font>");
        mProtocolDialog = Global.generateCenterBottomDialog(this, "回收及回购协议", strings, new Global.CenterRAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mProtocolDialog.dismiss();
                readProtocolByPosition(position);
            }
        });
    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(0, true);
    }


    @OnClick(R.id.btn_commit)
    void commit() {
        // Submission is blocked until the checkbox is ticked; a toast is the only result and
        // nothing is sent.
        if (!mCbXieYi.isChecked()) {
            Toast.makeText(this, "须得同意协议", Toast.LENGTH_SHORT).show();
            return;
        }
        getPresenter().getMoneyNow(mProductModel);
    }


    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        // Requires a Looper on the calling thread; dismissal runs 100 ms later instead of
        // immediately.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDialog().dismiss();
            }
        }, 100);
    }

    @Override
    public void onNetworkConnectFailed() {
        hideLoading();
        Toast.makeText(this, "连接失败，请重试", Toast.LENGTH_SHORT).show();
        // Any network failure closes this screen after the toast, so retrying means opening it
        // again.
        finish();
    }

    @Override
    protected OrderConfirmPresenter setPresenter() {
        return new OrderConfirmPresenter();
    }

    @Override
    public void onGetOrderInfoSucceed(OrderMoneyInfo info) {
        // The money value fills two views and the days value fills two others. Values are
        // concatenated with a unit suffix exactly as returned, with no formatting.
        tvJinE.setText(info.getMoney() + "元");
        tvHuiGou.setText(info.getMoney() + "元");
        tvZuJin.setText(info.getZJMoney() + "元");
        tvCuoHeFei.setText(info.getCHFMoney() + "元");
        tvDays.setText(info.getDays() + "天");
        tvZuQi.setText(info.getDays() + "天");
        tvDaoZhang.setText(info.getDZMoney() + "元");
        // Starts the chain tips → phone protocol, which runs only after the order info succeeds.
        getPresenter().getTipsInfo();
    }

    @Override
    public void onGetMyBankCardInfoSucceed(BankCardInfo info) {
        try {
            // Shows the bank name plus the last four characters of the number; for example,
            // "6222000012345678" has length 16, and substring(12, 16) gives "5678". A null info, a
            // null number or a number shorter than four characters throws, and the catch then
            // shows the same failure text as onGetMyBankCardInfoFailed.
            tvBankCard.setText(info.getBankName() + "(" + info.getBankNo().substring(info.getBankNo().length() - 4, info.getBankNo().length()) + ")");
        } catch (Exception ex) {
            tvBankCard.setText("获取失败");
        }

    }

    @Override
    public void onGetMyBankCardInfoFailed() {
        tvBankCard.setText("获取失败");
    }

    @Override
    public void onGetTipsInfoSucceed(TipsBean bean) {
        // The phone-protocol request is sent only from here, so it depends on both the order-info
        // and tips requests succeeding.
        mPhoneProtocolContent = bean.getHTXY();
        getPresenter().getPhoneProtocol();
    }

    @Override
    public void onGetMoneySucceed(final String message, boolean needBankSign) {
        if (needBankSign) {
            Dialog dialog = new CustomDialog.Builder(this).setTitle("提示").setContent(message).setSingleBtn(true).setListener(new CustomDialog.OnButtonClickListener() {
                @Override
                public void onConfirm(Dialog dialog) {
                    dialog.dismiss();
                    startActivity(new Intent(OrderConfirmActivity.this, BankCertActivity.class));
                    finish();
                }

                @Override
                public void onCancel(Dialog dialog) {

                }
            }).build();
            // Because the dialog is not cancelable and onCancel is empty, confirm is the only way
            // out; it opens bank verification and closes this screen.
            dialog.setCancelable(false);
            dialog.show();
        } else {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, OrderSucceedActivity.class));
            // Receivers registered with the local broadcast manager for "finish_activity" get this
            // intent; this screen then finishes itself directly.
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("finish_activity"));
            finish();
        }

    }

    @Override
    public void onGetMoneyFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        // The message appears twice, once as a toast and once in the dialog; confirming the dialog
        // closes this screen.
        new CustomDialog.Builder(this).setTitle("提示").setContent(message).setSingleBtn(true).setListener(new CustomDialog.OnButtonClickListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
                finish();
            }

            @Override
            public void onCancel(Dialog dialog) {

            }
        }).build().show();
    }

    @Override
    public void onGetPhoneProtocolSucceed(String content) {
        mProtocolContent = content;
    }

    /**
     * Takes a View argument, so it fits a click-handler signature. It only shows the sheet, so
     * initProtocolDialog must already have run.
     */
    public void readProtocol(View v){
        mProtocolDialog.show();
    }




    private void readProtocolByPosition(int position){
        // Position 0 opens the first agreement and every other position opens the second. The
        // numeric arguments are passed straight to MyWebViewActivity.getIntent.
        if (position == 0){
            startActivity(MyWebViewActivity.getIntent(this, "手机回收协议", 38, 68));
        }else {
            startActivity(MyWebViewActivity.getIntent(this, "手机租赁回购协议", 39, 68));
        }

    }
}
