/*
 * Callbacks, on top of BaseView, through which a presenter delivers phone option lists: buy
 * channels, network types, colors and four separate TermInfo lists.
 */
package net.pribevel.zlm.zlm.activity.loan.view;

import java.util.List;

import net.pribevel.zlm.zlm.bean.product.ProductBuyChannel;
import net.pribevel.zlm.zlm.bean.product.ProductColor;
import net.pribevel.zlm.zlm.bean.product.ProductNetworkType;
import net.pribevel.zlm.zlm.bean.product.TermInfo;
import net.pribevel.zlm.zlm.common.BaseView;

public interface ChoosePhoneView extends BaseView{
    void onGetProductBuyChannelListSucceed(List<ProductBuyChannel> productBuyChannelList);
    void onGetProductNetworkTypeListSucceed(List<ProductNetworkType> productNetworkTypeList);
    void onGetProductColorListSucceed(List<ProductColor> productColorList);
    /**
     * The four TermInfo callbacks share one element type and differ only in which list they
     * deliver.
     */
    void onGetGongNengListSucceed(List<TermInfo> gongNengList);
    void onGetWeiXiuListSucceed(List<TermInfo> weiXiuList);
    void onGetPingMuListSucceed(List<TermInfo> pingMuList);
    void onGetWaiKeListSucceed(List<TermInfo> waiKeList);
}
