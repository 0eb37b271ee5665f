/*
 * Callbacks, on top of BaseView, that deliver LoanTime options, money figures and service
 * agreement text, and report success or failure of a renewal application.
 */
package net.pribevel.zlm.zlm.activity.loan.view;

import java.util.List;

import net.pribevel.zlm.zlm.bean.LoanMoneyInfo;
import net.pribevel.zlm.zlm.bean.LoanTime;
import net.pribevel.zlm.zlm.common.BaseView;

public interface BuyVipView extends BaseView{
    void onGetLoanTimeSucceed(List<LoanTime> loanTimeList);
    void onGetLoanMoneyInfoSucceed(LoanMoneyInfo loanMoneyInfo);
    void onGetLoanMoneyInfoFailed(String message);
    /**
     * On success only the renewid string is handed over.
     */
    void onLoanApplyRenewSucceed(String renewid);
    void onLoanApplyRenewFailed(String message);
    void onGetUserServiceProtocolSucceed(String data);
}
