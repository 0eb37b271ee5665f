/*
 * Callbacks for the result of a login attempt, each carrying a message.
 */
package net.pribevel.zlm.zlm.activity.user.view;

import net.pribevel.zlm.zlm.common.BaseView;

public interface LoginView extends BaseView {
    /**
     * 登录成功
     *
     * @param msg
     */
    void showLoginSuccess(String msg);

    void showLoginFailed(String msg);

}
