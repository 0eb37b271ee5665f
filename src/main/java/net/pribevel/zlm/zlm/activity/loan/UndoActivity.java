/*
 * Shows a pending order with its latest send date and a ring for how far the term has run, then
 * loads the order's application details. Their arrival enables renewal and starts the loads of the
 * end-order amount and the tips text. Ending the order asks for confirmation and commits a
 * repayment request. Once that is accepted, RepaymentActivity opens with the buy-back amount
 * copied into the record's ServiceCost. A local finish_activity broadcast closes this screen; its
 * receiver is registered in onCreate and removed in onDestroy.
 */
package net.pribevel.zlm.zlm.activity.loan;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import java.text.ParseException;
import java.util.TimeZone;

import net.pribevel.zlm.R;
import net.pribevel.zlm.common.utils.TimeUtils;
import net.pribevel.zlm.common.widget.CustomDialog;
import net.pribevel.zlm.zlm.activity.loan.presenter.UndoPresenter;
import net.pribevel.zlm.zlm.activity.loan.view.UndoView;
import net.pribevel.zlm.zlm.bean.ApplyLoanModel;
import net.pribevel.zlm.zlm.bean.LoanMoneyInfo;
import net.pribevel.zlm.zlm.bean.LoanRecord;
import net.pribevel.zlm.zlm.bean.TipsBean;
import net.pribevel.zlm.zlm.common.BaseMvpActivity;
import net.pribevel.zlm.zlm.config.UserManager;
import net.pribevel.zlm.zlm.receiver.FinishActivityReceiver;
import net.pribevel.zlm.zlm.tools.NumberTools;
import net.pribevel.zlm.zlm.widget.TestView;
import net.pribevel.zlm.zlm.widget.TipsDialog;

/**
 * 撤销（待履约订单）：显示应付金额、最晚寄出日和履约进度，可续期（BuyVipActivity）或结束订单（RepaymentActivity）。
 */
public class UndoActivity extends BaseMvpActivity<UndoView, UndoPresenter> implements UndoView {

    private static final String EXTRA_LOAN = "loan_records";
    /**
     * Milliseconds in one day, used by day() to turn times into day numbers.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @BindView(R.id.tv_dingjin_yufukuan)
    TextView mTvDingJinYuFuKuan;
    @BindView(R.id.tv_latest_send_day)
    TextView mTvLatestSendDay;
    @BindView(R.id.tv_display_day)
    TextView mTvDisplayDay;
    @BindView(R.id.tv_circle_progress)
    TestView mTvProgress;
    @BindView(R.id.btn_buy_vip)
    Button mBtnBuyVip;

    LoanRecord mLoanRecord;
    private ApplyLoanModel mApplyLoanModel;
    /**
     * Null until the back-money info arrives, and endOrder waits for it.
     */
    private LoanMoneyInfo mLoanMoneyInfo;
    /**
     * Text for the tips dialog; it is null until the tips request succeeds.
     */
    private String mTips;
    private FinishActivityReceiver mFinishActivityReceiver;

    public static Intent getIntent(Context context, LoanRecord loanRecord) {
        Intent intent = new Intent(context, UndoActivity.class);
        intent.putExtra(EXTRA_LOAN, loanRecord);
        return intent;
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_undo;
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

        // 还款成功后 RepaymentActivity 发出 finish_activity，本页随之关闭
        mFinishActivityReceiver = new FinishActivityReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(
                mFinishActivityReceiver, new IntentFilter("finish_activity"));

        mLoanRecord = (LoanRecord) getIntent().getSerializableExtra(EXTRA_LOAN);
        mTvLatestSendDay.setText(TimeUtils.onlyDate(mLoanRecord.getBackTime()));
        // Drawn from the record alone, so it appears before any request returns.
        showTermProgress(System.currentTimeMillis());
        // 申请信息到达后才可续期
        mBtnBuyVip.setEnabled(false);
        // First link of a chain: its success callback starts the back-money and tips requests.
        getPresenter().getMyApplyLoan(UserManager.getInstance().getToken(), mLoanRecord.getID());
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so the local broadcast manager no longer holds this
        // activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mFinishActivityReceiver);
        super.onDestroy();
    }

    @Override
    protected UndoPresenter setPresenter() {
        return new UndoPresenter();
    }

    /**
     * 履约期按日期从 ApplyTime 到 BackTime：圆环显示已过天数的百分比，mTvDisplayDay 显示剩余天数。
     */
    void showTermProgress(long now) {
        try {
            // Both ends are cut to local day numbers, so the time of day does not count. For
            // example, apply day 100 and back day 130 give a total of 30; today as day 110 gives
            // passed 10, so 20天 remain and the ring shows 10*100/30 = 33 with integer division.
            long start = day(TimeUtils.StringToDate(mLoanRecord.getApplyTime()).getTime());
            // Kept at least 1, so a back time on or before the apply day cannot divide by zero
            // below.
            int total = (int) Math.max(1, day(TimeUtils.StringToDate(mLoanRecord.getBackTime()).getTime()) - start);
            // passed stays within 0..total: before the start it is 0, and after the back time it
            // equals total, which leaves 0天.
            int passed = (int) Math.min(total, Math.max(0, day(now) - start));
            mTvDisplayDay.setText((total - passed) + "天");
            mTvProgress.setProgress(passed * 100 / total);
            mTvProgress.setText("已履约" + passed + "天");
        } catch (ParseException e) {
            // If either time cannot be parsed, only the record's ApplyDay is shown and the ring is
            // left as it was.
            mTvDisplayDay.setText(mLoanRecord.getApplyDay() + "天");
        }
    }

    /**
     * Local calendar day number of a time.
     */
    private static long day(long time) {
        // Adding the default zone's offset at that instant before dividing makes the day change at
        // local midnight instead of UTC midnight.
        return (time + TimeZone.getDefault().getOffset(time)) / DAY;
    }

    @OnClick(R.id.btn_buy_vip)
    void buyVip() {
        // The button is disabled until the model arrives, and this check also covers a null model.
        if (mApplyLoanModel != null) {
            startActivity(BuyVipActivity.getIntent(this, mLoanRecord, mApplyLoanModel));
        }
    }

    @OnClick(R.id.iv_tips)
    void showTips() {
        // Opens with whatever tips text has loaded so far, which may still be null.
        new TipsDialog.Builder(this).setTitle("温馨提示").setContent(mTips).build().show();
    }

    @OnClick(R.id.btn_end_order)
    void endOrder() {
        if (mLoanMoneyInfo == null) {
            Toast.makeText(this, "正在获取还款信息，请稍候", Toast.LENGTH_SHORT).show();
            return;
        }
        new CustomDialog.Builder(this)
                .setTitle("结束订单")
                .setContent("结束订单需支付" + NumberTools.doubleTo2PointText(mLoanMoneyInfo.getBackMoney()) + "元，是否确认？")
                .setConfirmText("确认")
                .setCancelText("取消")
                .setListener(new CustomDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        // Sends the record's id with the loan money and the buy-back amount taken
                        // from mLoanMoneyInfo.
                        getPresenter().commitRepaymentLoanApply(UserManager.getInstance().getToken(),
                                mLoanRecord.getID(), mLoanMoneyInfo.getMoney(), mLoanMoneyInfo.getBackMoney());
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build().show();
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
    public void onGetMyApplyLoanSucceed(ApplyLoanModel applyLoanModel) {
        mApplyLoanModel = applyLoanModel;
        // A null model keeps the renewal button disabled, but the follow-up loads still run.
        mBtnBuyVip.setEnabled(applyLoanModel != null);
        getPresenter().getLoanBackMoneyInfo(UserManager.getInstance().getToken(),
                mLoanRecord.getID(), mLoanRecord.getProductID(), mLoanRecord.getApplyDay());
        // 提示信息返回时关闭 getMyApplyLoan 打开的加载框
        getPresenter().getTipsInfo();
    }

    @Override
    public void onGetMyApplyLoanFailed(String message) {
        // Closes the loading dialog. The follow-up loads are not started, so ending the order
        // keeps showing the waiting toast.
        hideLoading();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetLoanBackMoneyInfoSucceed(LoanMoneyInfo loanMoneyInfo) {
        mLoanMoneyInfo = loanMoneyInfo;
        // This is the same BackMoney that the end-order dialog quotes and that the later payment
        // uses.
        mTvDingJinYuFuKuan.setText(NumberTools.doubleTo2PointText(loanMoneyInfo.getBackMoney()) + "元");
    }

    @Override
    public void onGetTipsInfoSucceed(TipsBean tipsInfo) {
        mTips = tipsInfo.getFHCX();
    }

    @Override
    public void onCommitRepaymentLoanApplySucceed(String message, String data) {
        // 结束订单支付回购金额 BackMoney，RepaymentActivity 从 ServiceCost 读取应付金额
        mLoanRecord.setServiceCost(mLoanMoneyInfo.getBackMoney());
        // The commit reply's data is passed on as the renew id that RepaymentActivity sends with
        // the payment.
        startActivity(RepaymentActivity.getIntent(RepaymentActivity.TYPE_END_ORDER, this, mLoanRecord, data));
    }

    @Override
    public void onCommitRepaymentLoanApplyFailed(String message) {
        // The server's message is shown in a one-button dialog, and nothing else changes, so the
        // user can retry.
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
