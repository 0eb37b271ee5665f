/*
 * Shows what to pay for a loan record, either a renewal fee or the sum that ends the order, and
 * lets the user pick a payment method and submit it with a remark. onCreate reads the type, the
 * record and the renew id from the intent, shows the amount, and asks the presenter for payment
 * methods and the service account. The first method returned becomes the default, and all methods
 * are offered in a bottom sheet. Submit sends the chosen method's id with the same two-decimal
 * amount that is shown. On success a finish_activity broadcast closes the order screens that
 * listen for it, and then this screen closes.
 */
package net.pribevel.zlm.zlm.activity.loan;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import net.pribevel.zlm.R;
import net.pribevel.zlm.common.widget.CustomDialog;
import net.pribevel.zlm.zlm.activity.loan.presenter.RepaymentPresenter;
import net.pribevel.zlm.zlm.activity.loan.view.RepaymentView;
import net.pribevel.zlm.zlm.bean.LoanRecord;
import net.pribevel.zlm.zlm.bean.PaymentType;
import net.pribevel.zlm.zlm.bean.ServiceBean;
import net.pribevel.zlm.zlm.common.BaseMvpActivity;
import net.pribevel.zlm.zlm.config.Global;
import net.pribevel.zlm.zlm.config.UserManager;
import net.pribevel.zlm.zlm.tools.NumberTools;

/**
 * 支付：续期（type 0，BuyVipActivity）或结束订单（type 1，UndoActivity）。应付金额是记录的 ServiceCost。
 */
public class RepaymentActivity extends BaseMvpActivity<RepaymentView, RepaymentPresenter> implements RepaymentView {

    /**
     * Type values passed through getIntent and on to renewOrBackPay. Only TYPE_RENEW gets the
     * renewal title; any other value shows the end-order title.
     */
    public static final int TYPE_RENEW = 0;
    public static final int TYPE_END_ORDER = 1;

    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_LOAN = "loan_records";
    private static final String EXTRA_RENEW_ID = "renew_id";

    @BindView(R.id.tv_pay_title)
    TextView mTvPayTitle;
    @BindView(R.id.tv_pay_money)
    TextView mTvPayMoney;
    @BindView(R.id.tv_pay_type)
    TextView mTvPayType;
    @BindView(R.id.tv_service_account)
    TextView mTvServiceAccount;
    @BindView(R.id.et_remark)
    EditText mEtRemark;

    /**
     * mType, mLoanRecord and mRenewId are read once in onCreate and used again by submit.
     */
    int mType;
    LoanRecord mLoanRecord;
    private String mRenewId;
    private List<PaymentType> mPaymentTypeList;
    /**
     * Stays null until a payment type list with at least one entry arrives, and submit refuses to
     * send while it is null.
     */
    PaymentType mPaymentType;
    /**
     * Built only when a non-empty payment type list arrives, so it is null before then.
     */
    private BottomSheetDialog mDialogChooseType;

    /**
     * The record is read back with getSerializableExtra. renewid is passed through unchanged as
     * the id that submit sends with the payment.
     */
    public static Intent getIntent(int type, Context context, LoanRecord loanRecord, String renewid) {
        Intent intent = new Intent(context, RepaymentActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_LOAN, loanRecord);
        intent.putExtra(EXTRA_RENEW_ID, renewid);
        return intent;
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_repayment;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(0, true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing type extra falls back to TYPE_RENEW.
        mType = getIntent().getIntExtra(EXTRA_TYPE, TYPE_RENEW);
        mLoanRecord = (LoanRecord) getIntent().getSerializableExtra(EXTRA_LOAN);
        mRenewId = getIntent().getStringExtra(EXTRA_RENEW_ID);

        // The bound views are used right after super.onCreate, so this code has to stay after that
        // call.
        mTvPayTitle.setText(mType == TYPE_RENEW ? "续期费用" : "结束订单应付");
        // The same formatted ServiceCost is what submit sends, so the amount shown and the amount
        // paid match.
        mTvPayMoney.setText(NumberTools.doubleTo2PointText(mLoanRecord.getServiceCost()) + "元");

        String token = UserManager.getInstance().getToken();
        // Both requests go out together with the same token, and their results come back through
        // the onGet callbacks below.
        getPresenter().getRepaymentType(token);
        getPresenter().getServiceInfo(token);
    }

    @Override
    protected RepaymentPresenter setPresenter() {
        return new RepaymentPresenter();
    }

    @OnClick(R.id.ll_pay_type)
    void choosePayType() {
        // Until the payment types have arrived, a tap here does nothing.
        if (mDialogChooseType != null) {
            mDialogChooseType.show();
        }
    }

    @OnClick(R.id.btn_submit)
    void submit() {
        if (mPaymentType == null) {
            Toast.makeText(this, "请选择支付方式", Toast.LENGTH_SHORT).show();
            return;
        }
        // Arguments in order: type, token, renew id, amount as two-decimal text, payment type id
        // as a string, and the trimmed remark.
        getPresenter().renewOrBackPay(mType, UserManager.getInstance().getToken(), mRenewId,
                NumberTools.doubleTo2PointText(mLoanRecord.getServiceCost()),
                String.valueOf(mPaymentType.getID()), mEtRemark.getText().toString().trim());
    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().dismiss();
    }

    @Override
    public void onNetworkConnectFailed() {
        hideLoading();
        Toast.makeText(this, "网路连接失败,请重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetPaymentTypeSucceed(List<PaymentType> paymentTypeList) {
        mPaymentTypeList = paymentTypeList;
        // On a null or empty list no default is set and no dialog is built, so submit keeps asking
        // for a method.
        if (paymentTypeList == null || paymentTypeList.isEmpty()) {
            return;
        }
        // 默认第一种支付方式
        setPaymentType(paymentTypeList.get(0));
        // Names are built in list order, so a tapped position indexes straight back into
        // mPaymentTypeList.
        List<String> names = Global.convertToStringList(paymentTypeList, new Global.StringConverter<PaymentType>() {
            @Override
            public String getString(PaymentType paymentType) {
                return paymentType.getName();
            }
        });
        mDialogChooseType = Global.generateBottomDialog(this, "请选择支付方式", names, new Global.RAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // mDialogChooseType is read when the tap happens, and by then it has been
                // assigned.
                setPaymentType(mPaymentTypeList.get(position));
                mDialogChooseType.dismiss();
            }
        });
    }

    /**
     * Keeps the chosen type and the name on screen in step.
     */
    private void setPaymentType(PaymentType paymentType) {
        mPaymentType = paymentType;
        mTvPayType.setText(paymentType.getName());
    }

    @Override
    public void onGetPaymentTypeFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetServiceInfoSucceed(ServiceBean serviceBean) {
        if (serviceBean != null) {
            // Three lines: bank name, account name, account number. A null bean leaves the view as
            // it was.
            mTvServiceAccount.setText(serviceBean.getBankName() + "\n" + serviceBean.getAccountName() + "\n" + serviceBean.getBankNo());
        }
    }

    @Override
    public void onGetServiceInfoFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackMoneySucceed(String message, String data) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        // 关闭订单相关页面（详情、撤销、续期）
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("finish_activity"));
        finish();
    }

    @Override
    public void onBackMoneyFailed(String message) {
        // The server's message is shown in a one-button dialog, and the screen stays open so the
        // user can try again.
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
                })
                .build().show();
    }
}
