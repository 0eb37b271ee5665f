/*
 * Callbacks through which RepaymentPresenter delivers payment types, service info and the outcome
 * of renewOrBackPay.
 */
package net.pribevel.zlm.zlm.activity.loan.view;

import java.util.List;

import net.pribevel.zlm.zlm.bean.PaymentType;
import net.pribevel.zlm.zlm.bean.ServiceBean;
import net.pribevel.zlm.zlm.common.BaseView;

public interface RepaymentView extends BaseView{
    void onGetPaymentTypeSucceed(List<PaymentType> paymentTypeList);
    void onGetPaymentTypeFailed(String message);
    void onGetServiceInfoSucceed(ServiceBean serviceBean);
    void onGetServiceInfoFailed(String message);
    /**
     * data is the raw data field of the response, not parsed.
     */
    void onBackMoneySucceed(String message, String data);
    void onBackMoneyFailed(String message);
}
