/*
 * Callbacks receiving the page content or the server's failure message.
 */
package net.pribevel.zlm.zlm.activity;

import net.pribevel.zlm.zlm.common.BaseView;

public interface MyWebView extends BaseView {
    void onGetSinglePageContentSucceed(String content);
    void onGetSinglePageContentFailed(String message);
}
