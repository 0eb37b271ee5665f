/*
 * Makes the home banner's pages stack as they slide and adds a dot indicator that follows them.
 * The indicator tracks the banner's pager and is resized each time banner data arrives.
 */
package net.pribevel.zlm.zlm.activity.home;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.pribevel.zlm.common.transformer.StackPagerTransformer;
import net.pribevel.zlm.zlm.bean.HomeBanner;

/**
 * The home screen of HomeFragment with an indicator under the banner and stacked banner pages.
 */
public class NewHomeFragment extends HomeFragment {

    MagicIndicator indicator;

    @Override
    protected void initView() {
        super.initView();
        mConvenientBanner.setPageTransformer(new StackPagerTransformer());
        // Binding after super.initView uses the banner the parent has just set up, so scrolls of
        // its inner pager move the indicator.
        ViewPagerHelper.bind(indicator, mConvenientBanner.getViewPager());
    }

    @Override
    public void onGetBannerSucceed(List<HomeBanner> bannerList) {
        super.onGetBannerSucceed(bannerList);
        // A null list counts as zero pages, so the indicator is cleared instead of throwing.
        indicator.setCount(bannerList == null ? 0 : bannerList.size());
    }
}
