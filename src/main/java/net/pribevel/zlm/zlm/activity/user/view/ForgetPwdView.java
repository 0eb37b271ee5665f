/*
 * Callbacks for whether an SMS code passed validation during password recovery.
 */
package net.pribevel.zlm.zlm.activity.user.view;

import net.pribevel.zlm.zlm.common.BaseView;

public interface ForgetPwdView extends BaseView {
    void onSmsCodeValidSucceed(String msg);
    void onSmsCodeValidFailed(String errorMsg);
}
