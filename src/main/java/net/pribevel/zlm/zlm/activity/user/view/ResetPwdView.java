/*
 * Callbacks for the outcome of a password reset.
 */
package net.pribevel.zlm.zlm.activity.user.view;

import net.pribevel.zlm.zlm.common.BaseView;

public interface ResetPwdView extends BaseView {
    void onResetPwdSucceed(String msg);
    void onResetPwdFailed(String errorMsg);
}
