/*
 * Defines the callbacks HomePresenter calls with parsed server results; apart from
 * onGetCertStateFailed, each one is called only on success.
 */
package net.pribevel.zlm.zlm.activity.home.view;

import java.util.List;

import net.pribevel.zlm.zlm.bean.CertBean;
import net.pribevel.zlm.zlm.bean.CertState;
import net.pribevel.zlm.zlm.bean.HomeBanner;
import net.pribevel.zlm.zlm.bean.ProductModel;
import net.pribevel.zlm.zlm.bean.UpdateInfo;
import net.pribevel.zlm.zlm.common.BaseView;

public interface HomeView extends BaseView {

    void onGetBannerSucceed(List<HomeBanner> bannerList);

    void onGetProductListSucceed(List<ProductModel> productModelList);

    /**
     * Carries no data; it is called when the loan application Status is 0, 1, 2 or missing.
     */
    void onGetApplyLoanStatus();

    void onCheckedNewVersion(UpdateInfo updateInfo);

    void onCheckedTheLatestMessage(int id);

    void onGetLunBoInfoSucceed(List<String> list);

    void onGetCertStateSucceed(CertState certState);

    void onGetCertStateFailed(String msg);

    /**
     * The first list holds the shown items with isCert 1, and the second holds the rest.
     */
    void onGetCertListSucceed(List<CertBean> biBeiList,List<CertBean> keXuanList);
}
