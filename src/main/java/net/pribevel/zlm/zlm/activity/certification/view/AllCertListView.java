/*
 * Declares the callbacks, on top of BaseView, through which certification-list results reach the
 * screen. Most come as Succeed/Failed pairs carrying either parsed beans or a message string, and
 * the cert list arrives already split into a must list and a choosable list.
 */
package net.pribevel.zlm.zlm.activity.certification.view;

import java.util.List;

import net.pribevel.zlm.zlm.bean.CertBean;
import net.pribevel.zlm.zlm.bean.CertState;
import net.pribevel.zlm.zlm.common.BaseView;

public interface AllCertListView extends BaseView {
    void onGetCertListSucceed(List<CertBean> mustCertList, List<CertBean> choosableCertList);

    void onGetCertListFailed(String msg);

    void onGetCertStateSucceed(CertState certState);

    void onGetCertStateFailed(String msg);

    void onAddAliPayInfoSucceed(String message);

    void onAddAliPayInfoFailed(String message);

    void onAddTaoBaoInfoSucceed(String message);

    void onAddTaoBaoInfoFailed(String message);

    /**
     * This callback has no Failed counterpart in the interface.
     */
    void onGetMobileCertUrlSucceed(String url);

    void onGetAliPayCertUrlSucceed(String url);

    void onGetAliPayCertUrlFailed(String message);

    void onIdCardCertSucceed(String message);

    void onIdCardCertFailed(String message);
}
