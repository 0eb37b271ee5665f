package net.pribevel.zlm.common.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class StackPagerTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {

        // position 0 is the current page, 1 the next page, -1 the previous page.
        // 页面向左滑出时不位移; 右侧的页面抵消滑动位移, 叠放在当前页的位置
        if (position < 0) {
            view.setTranslationX(0);
        } else {
            view.setTranslationX(-view.getWidth() * position);
        }

        // 设置 alpha
        if (position <= 0 && position >= -1) {
            // position 从 0 到 -1 时, alpha 从 1 降到 0.5
            view.setAlpha(1 + position * 0.5f);
        } else {
            // position 从 0 到 1 时, alpha 从 1 降到 0.5, 同时放大
            if (position <= 1) {
                view.setAlpha(1 - position * 0.5f);
                view.setScaleX(scaleFactor(position));
                view.setScaleY(scaleFactor(position));
            } else {
                // 当 position > 1 时, 不可见!!
                view.setAlpha(0f);
            }
        }
    }

    /**
     * @param position : 0 ~ 1
     */
    private float scaleFactor(float position) {
        return 1 + position * 0.2f;  // 1 ~ 1.2f
    }
}
