/*
 * Callbacks for registration success or failure and for the user protocol text.
 */
package net.pribevel.zlm.zlm.activity.user.view;

import net.pribevel.zlm.zlm.common.BaseView;

public interface RegisterView extends BaseView {
    void showRegisterSucceed();

    void showRegisterFailed(String errorMsg);
    void onGetUserProtocolSucceed(String document);
}
