/*
 * Callbacks for the outcome of changing the password.
 */
package net.pribevel.zlm.zlm.activity.user.view;

import net.pribevel.zlm.zlm.common.BaseView;

public interface UpdatePwdView extends BaseView {
    void onChangePwdSucceed(String msg);
    void onChangePwdFailed(String errorMsg);
}
