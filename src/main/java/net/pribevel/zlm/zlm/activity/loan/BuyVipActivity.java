/*
 * Screen for buying a renewal package for an existing loan record. It shows the record's start
 * date, lets the user choose a term, fetches the fees for that term and submits the renewal.
 * onCreate reads the LoanRecord and ApplyLoanModel extras and requests loan times. Their success
 * selects the first term, builds the term chooser and requests the fees and the protocol text.
 * Choosing another term updates the due date and fetches the fees again. Submitting needs the
 * protocol box ticked and fees loaded, and success opens the repayment screen in renewal mode.
 */
package net.pribevel.zlm.zlm.activity.loan;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.pribevel.zlm.R;
import net.pribevel.zlm.common.utils.LogUtil;
import net.pribevel.zlm.common.utils.TimeUtils;
import net.pribevel.zlm.common.widget.CustomDialog;
import net.pribevel.zlm.zlm.activity.MyWebViewActivity;
import net.pribevel.zlm.zlm.activity.loan.presenter.BuyVipPresenter;
import net.pribevel.zlm.zlm.activity.loan.view.BuyVipView;
import net.pribevel.zlm.zlm.bean.ApplyLoanModel;
import net.pribevel.zlm.zlm.bean.LoanMoneyInfo;
import net.pribevel.zlm.zlm.bean.LoanRecord;
import net.pribevel.zlm.zlm.bean.LoanTime;
import net.pribevel.zlm.zlm.common.BaseMvpActivity;
import net.pribevel.zlm.zlm.config.Global;
import net.pribevel.zlm.zlm.config.UserManager;
import net.pribevel.zlm.zlm.receiver.FinishActivityReceiver;
import net.pribevel.zlm.zlm.tools.NumberTools;

public class BuyVipActivity extends BaseMvpActivity<BuyVipView, BuyVipPresenter> implements BuyVipView {

    private static final String EXTRA_LOAN = "loan_records";
    /**
     * Used both when the extra is put in getIntent and when onCreate reads it back, so the two
     * stay in step.
     */
    private static String EXTRA_APPLY_LOAN = "apply_loan";

    @BindView(R.id.tv_chushouri)
    TextView mTvChuShouRi;
    @BindView(R.id.tv_dao_qi_ri)
    TextView mTvDaoQiRi;
    @BindView(R.id.tv_tequan_time)
    TextView mTvTeQuanTime;
    @BindView(R.id.tv_tequan_price)
    TextView mTvPrice;
    @BindView(R.id.tv_extra_fee)
    TextView mTvExtraFee;
    @BindView(R.id.cb_protocol)
    CheckBox mCbProtocol;

    LoanRecord mLoanRecord;


    private ApplyLoanModel mApplyLoanModel;
    private FinishActivityReceiver mFinishActivityReceiver;
    private LoanTime mCurrentLoanTime;
    private List<LoanTime> mLoanTimeList;

    private BottomSheetDialog mDialogChooseDay;

    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private LoanMoneyInfo mLoanMoneyInfo;

    /**
     * A static factory with a different signature from Activity.getIntent(), which onCreate calls.
     * Both objects go in as Serializable extras and are read back with getSerializableExtra.
     */
    public static Intent getIntent(Context context, LoanRecord loanRecord, ApplyLoanModel applyLoanModel) {
        Intent intent = new Intent(context, BuyVipActivity.class);
        intent.putExtra(EXTRA_LOAN, loanRecord);
        intent.putExtra(EXTRA_APPLY_LOAN, applyLoanModel);
        return intent;
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_buy_vip;
    }

    @Override
    protected void initView() {

    }

    String mProtocolContent;

    @OnClick(R.id.tv_user_service_protocol)
    public void openUserServiceProtocol() {
        Log.e("zz", "openUserServiceProtocol: " + mProtocolContent);
        // mProtocolContent is null until onGetUserServiceProtocolSucceed runs.
        startActivity(MyWebViewActivity.getIntent(this, "续租协议", mProtocolContent));
    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(0, true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mFinishActivityReceiver = new FinishActivityReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(
                mFinishActivityReceiver, new IntentFilter("finish_activity"));

        mLoanRecord = (LoanRecord) getIntent().getSerializableExtra(EXTRA_LOAN);
        mApplyLoanModel = (ApplyLoanModel) getIntent().getSerializableExtra(EXTRA_APPLY_LOAN);

        // mLoanRecord is used without a null check, so callers must supply it; onlyDate reduces
        // the apply time to its date part.
        String applyTime = mLoanRecord.getApplyTime();
        applyTime = TimeUtils.onlyDate(applyTime);
        mTvChuShouRi.setText(applyTime);

        getPresenter().getLoanTime();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mFinishActivityReceiver);
        super.onDestroy();
    }

    @Override
    protected BuyVipPresenter setPresenter() {
        return new BuyVipPresenter();
    }

    @OnClick(R.id.ll_tequan_time)
    public void chooseTeQuanTime() {
        // Does nothing until loan times have arrived and built the chooser.
        if (mDialogChooseDay != null) {
            mDialogChooseDay.show();
        }
    }

    public boolean checkWorkDone() {
        // The checkbox alone is not enough; the fees for a term must also have loaded.
        return mCbProtocol.isChecked() && mLoanMoneyInfo != null;
    }

    double needPayMoney;

    @OnClick(R.id.btn_submit)
    public void submit() {
        // checkWorkDone also waits for the fees: mLoanMoneyInfo is set only after mCurrentLoanTime.
        if (checkWorkDone()) {
            // The amount paid now is needPayMoney, the service cost from the last fee response,
            // and the term is the currently selected one.
            getPresenter().loanApplyRenew(UserManager.getInstance().getToken(),
                    mLoanRecord.getID(), mCurrentLoanTime.getNum(), mLoanMoneyInfo.getMoney(),
                    needPayMoney, mLoanMoneyInfo.getInterest(), mLoanMoneyInfo.getServiceCost(),
                    mLoanMoneyInfo.getBackMoney(), mApplyLoanModel.getTime());
        } else {
            Toast.makeText(this, "请检查选项是否选择完整并且已同意协议", Toast.LENGTH_SHORT).show();
        }
    }

    private void getMoneyInfo() {
        String token = UserManager.getInstance().getToken();
        // Needs mCurrentLoanTime, so it is called only after loan times have arrived.
        getPresenter().getLoanMoneyInfo(token, mLoanRecord.getID(), mLoanRecord.getProductID(), mCurrentLoanTime.getNum(), mApplyLoanModel.getTime());
    }

    @Override
    public void showLoading() {
        getDialog().show();

    }

    @Override
    public void hideLoading() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDialog().dismiss();
            }
        }, 100);
    }

    @Override
    public void onNetworkConnectFailed() {
        // The dialog dismiss is posted 100 ms later while finish is called at once.
        hideLoading();
        Toast.makeText(this, "网路连接失败,请重试", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onGetLoanTimeSucceed(List<LoanTime> loanTimeList) {
        mLoanTimeList = loanTimeList;
        // The first term is the default; an empty list throws here before the chooser is built.
        mCurrentLoanTime = mLoanTimeList.get(0);
        updateTextInfo();
        List<String> loanTimeStrList = new ArrayList<>();
        for (LoanTime loanTime : mLoanTimeList) {
            // Labels are built in list order, for example a term of 30 gives "30" plus the day
            // suffix, so a clicked position indexes mLoanTimeList directly.
            loanTimeStrList.add(loanTime.getNum() + "天");
        }

        mDialogChooseDay =
                Global.generateBottomDialog(this, "请选择特权包期限", loanTimeStrList, new Global.RAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        mCurrentLoanTime = mLoanTimeList.get(position);
                        updateTextInfo();
                        // loanMoneyInfo
                        getMoneyInfo();
                        mDialogChooseDay.dismiss();
                    }
                });
        // Fetches the fees for the default term chosen above.
        getMoneyInfo();
        getPresenter().getUserServiceProtocol(); // 获取协议
    }

    @Override
    public void onGetLoanMoneyInfoSucceed(LoanMoneyInfo moneyInfo) {
        this.mLoanMoneyInfo = moneyInfo;

        // 需要支付
        needPayMoney = moneyInfo.getServiceCost();

        mTvPrice.setText(NumberTools.doubleTo2PointText(mLoanMoneyInfo.getServiceCost()) + "元");
        // The extra fee shows the renew amount, which is not part of needPayMoney.
        mTvExtraFee.setText(NumberTools.doubleTo2PointText(mLoanMoneyInfo.getRenewMoney()) + "元");
    }

    @Override
    public void onGetLoanMoneyInfoFailed(String errMsg) {
        // A failure leaves mLoanMoneyInfo as it was, so with no earlier success submit stays
        // blocked.
        new CustomDialog.Builder(this)
                .setTitle("提示")
                .setContent(errMsg)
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
                .build()
                .show();
    }

    @Override
    public void onLoanApplyRenewSucceed(String renewid) {
        // The record carries the paid amount into the repayment screen, which is opened for a
        // renewal.
        mLoanRecord.setServiceCost(needPayMoney);
        startActivity(RepaymentActivity.getIntent(RepaymentActivity.TYPE_RENEW, this, mLoanRecord, renewid));
    }

    @Override
    public void onLoanApplyRenewFailed(String errMsg) {
        LogUtil.i(errMsg);
        new CustomDialog.Builder(this)
                .setTitle("提示")
                .setContent(errMsg)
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
                .build()
                .show();
    }

    @Override
    public void onGetUserServiceProtocolSucceed(String content) {
        mProtocolContent = content;
    }

    private void updateTextInfo() {
        // The term label is updated before the date parse, so it changes even when parsing fails.
        mTvTeQuanTime.setText(mCurrentLoanTime.getNum() + "天");
        try {
            Date date = TimeUtils.StringToDate(mLoanRecord.getApplyTime());
            // The due date is the apply time plus the term in milliseconds. 24L makes the product
            // long: with int arithmetic a term of 25 days gives 2,160,000,000, which is past the
            // int maximum of 2,147,483,647. A term of 7 adds 604,800,000 ms.
            Date newDate = new Date(date.getTime() + mCurrentLoanTime.getNum() * 24L * 60 * 60 * 1000);
            mTvDaoQiRi.setText(mDateFormat.format(newDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
