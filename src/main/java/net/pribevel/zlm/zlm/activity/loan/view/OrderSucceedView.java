/*
 * Callbacks, on top of BaseView, that report an ApplyLoanStatus with its server message, or a
 * failure message.
 */
package net.pribevel.zlm.zlm.activity.loan.view;

import net.pribevel.zlm.zlm.bean.ApplyLoanStatus;
import net.pribevel.zlm.zlm.common.BaseView;

public interface OrderSucceedView extends BaseView{
    void onGetApplyLoanStatusSucceed(String message, ApplyLoanStatus applyLoanStatus);
    void onGetApplyLoanStatusFailed(String message);
}
