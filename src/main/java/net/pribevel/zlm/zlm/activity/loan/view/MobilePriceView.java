/*
 * Callbacks, on top of BaseView, for money request outcomes, phone agreement text, CertBean lists,
 * CertState results and tips.
 */
package net.pribevel.zlm.zlm.activity.loan.view;

import java.util.List;

import net.pribevel.zlm.zlm.bean.CertBean;
import net.pribevel.zlm.zlm.bean.CertState;
import net.pribevel.zlm.zlm.bean.TipsBean;
import net.pribevel.zlm.zlm.common.BaseView;

public interface MobilePriceView extends BaseView{
    /**
     * Success carries the server message together with the needBankSign flag.
     */
    void onGetMoneySucceed(String message, boolean needBankSign);
    void onGetMoneyFailed(String message);
    void onGetPhoneProtocolSucceed(String string);

    void onGetCertListSucceed(List<CertBean> certMoreList, List<CertBean> certTwoList);

    void onGetCertStateSucceed(CertState certState);

    void onGetCertStateFailed(String message);

    void onGetTipsInfoSucceed(TipsBean tipsInfo);
}
