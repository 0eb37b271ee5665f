/*
 * Callbacks, on top of BaseView, for contract URL, LoanStatus list, cancel outcome and bank card
 * info.
 */
package net.pribevel.zlm.zlm.activity.loan.view;

import java.util.List;

import net.pribevel.zlm.zlm.bean.BankCardInfo;
import net.pribevel.zlm.zlm.bean.LoanStatus;
import net.pribevel.zlm.zlm.common.BaseView;

public interface RecycleRecordDetailsView extends BaseView{
    void onGetLoanContractSucceed(String contractUrl);
    void onGetLoanContractFailed(String message);
    void onGetLoanStatusListSucceed(List<LoanStatus> loanStatusList);

    void onCancelLoanSucceed(String message);
    void onCancelLoanFailed(String message);

    void onGetMyBankCardInfoSucceed(BankCardInfo bankCardInfo);
    /**
     * Bank card failure carries no message, unlike the other failure callbacks here.
     */
    void onGetMyBankCardInfoFailed();
}
