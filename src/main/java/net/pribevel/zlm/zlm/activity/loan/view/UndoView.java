/*
 * Callbacks through which UndoPresenter delivers a loan application, repayment figures, tips and
 * the outcome of a repayment submission.
 */
package net.pribevel.zlm.zlm.activity.loan.view;

import net.pribevel.zlm.zlm.bean.ApplyLoanModel;
import net.pribevel.zlm.zlm.bean.LoanMoneyInfo;
import net.pribevel.zlm.zlm.bean.TipsBean;
import net.pribevel.zlm.zlm.common.BaseView;

public interface UndoView extends BaseView{
    void onGetMyApplyLoanSucceed(ApplyLoanModel applyLoanModel);
    void onGetMyApplyLoanFailed(String message);
    /**
     * This callback has no failure counterpart, so a failed lookup reaches the view through no
     * callback.
     */
    void onGetLoanBackMoneyInfoSucceed(LoanMoneyInfo loanMoneyInfo);
    void onGetTipsInfoSucceed(TipsBean tipsInfo);
    void onCommitRepaymentLoanApplySucceed(String message, String data);
    void onCommitRepaymentLoanApplyFailed(String message);
}
