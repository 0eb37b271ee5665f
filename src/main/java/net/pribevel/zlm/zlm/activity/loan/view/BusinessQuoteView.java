/*
 * Callbacks, on top of BaseView, through which a presenter delivers tips, CertBean lists, a
 * CertState or failure message, ProductModel entries and LoanTime options.
 */
package net.pribevel.zlm.zlm.activity.loan.view;

import java.util.List;

import net.pribevel.zlm.zlm.bean.CertBean;
import net.pribevel.zlm.zlm.bean.CertState;
import net.pribevel.zlm.zlm.bean.LoanTime;
import net.pribevel.zlm.zlm.bean.ProductModel;
import net.pribevel.zlm.zlm.bean.TipsBean;
import net.pribevel.zlm.zlm.common.BaseView;

public interface BusinessQuoteView extends BaseView{
    void onGetTipsInfoSucceed(TipsBean tipsInfo);
    /**
     * Both CertBean lists arrive together in a single call.
     */
    void onGetCertListSucceed(List<CertBean> certMoreList, List<CertBean> certTwoList);
    void onGetCertStateSucceed(CertState certState);
    void onGetCertStateFailed(String message);
    void onGetProductListSucceed(List<ProductModel> productList);
    void onGetLoanTimeSucceed(List<LoanTime> loanTimeList);
}
