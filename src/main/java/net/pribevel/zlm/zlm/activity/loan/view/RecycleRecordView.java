/*
 * Callbacks, on top of BaseView, that deliver the LoanRecord list or a failure message, plus tips.
 */
package net.pribevel.zlm.zlm.activity.loan.view;

import java.util.List;

import net.pribevel.zlm.zlm.bean.LoanRecord;
import net.pribevel.zlm.zlm.bean.TipsBean;
import net.pribevel.zlm.zlm.common.BaseView;

public interface RecycleRecordView extends BaseView{
    void onGetLoanRecordsSucceed(List<LoanRecord> loanRecordList);
    void onGetLoanRecordsFailed(String message);
    void onGetTipsInfoSucceed(TipsBean tipsBean);
}
