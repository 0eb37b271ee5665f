/*
 * Callbacks that UserInfoPresenter invokes: loading the profile delivers a UserInfo, and each edit
 * (nickname, head image, sex) reports success or failure with the server's message.
 */
package net.pribevel.zlm.zlm.activity.user.view;

import net.pribevel.zlm.zlm.bean.UserInfo;
import net.pribevel.zlm.zlm.common.BaseView;

public interface UserInfoView extends BaseView {
    void onGetUserInfoSucceed(UserInfo userInfo);

    void onGetUserInfoFailed(String errorMsg);

    void onUpdateNicknameSucceed(String msg);

    void onUpdateNicknameFailed(String errorMsg);

    void onUpdateHeadSucceed(String msg);

    void onUpdateHeadFailed(String errorMsg);

    void onUpdateSexSucceed(String msg);

    void onUpdateSexFailed(String errorMsg);
}
