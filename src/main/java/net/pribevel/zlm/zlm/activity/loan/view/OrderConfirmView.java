/*
 * Callbacks, on top of BaseView, for money request outcomes, OrderMoneyInfo figures, bank card
 * info, phone agreement text and tips.
 */
package net.pribevel.zlm.zlm.activity.loan.view;

import net.pribevel.zlm.zlm.bean.BankCardInfo;
import net.pribevel.zlm.zlm.bean.OrderMoneyInfo;
import net.pribevel.zlm.zlm.bean.TipsBean;
import net.pribevel.zlm.zlm.common.BaseView;

public interface OrderConfirmView extends BaseView{
    void onGetMoneySucceed(String message, boolean needBankSign);
    void onGetMoneyFailed(String message);
    void onGetOrderInfoSucceed(OrderMoneyInfo orderMoneyInfo);
    void onGetMyBankCardInfoSucceed(BankCardInfo bankCardInfo);
    /**
     * Unlike the other failure callbacks here, this one carries no message.
     */
    void onGetMyBankCardInfoFailed();
    void onGetPhoneProtocolSucceed(String string);

    void onGetTipsInfoSucceed(TipsBean tipsInfo);
}
