/*
 * Callbacks for the help center: the FAQ list or its error, and one page's content.
 */
package net.pribevel.zlm.zlm.activity.user.view;

import java.util.List;

import net.pribevel.zlm.zlm.bean.HelpItem;
import net.pribevel.zlm.zlm.common.BaseView;

public interface HelpCenterView extends BaseView {
    void onGetFAQSucceed(List<HelpItem> list);
    void onGetFAQFailed(String errorMsg);

    void onGetSinglePageSucceed(String content);
}
