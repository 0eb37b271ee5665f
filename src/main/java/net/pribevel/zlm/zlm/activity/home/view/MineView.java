/*
 * Defines the callbacks MinePresenter uses to deliver the user-info result or a failure message.
 */
package net.pribevel.zlm.zlm.activity.home.view;

import net.pribevel.zlm.zlm.bean.UserInfo;
import net.pribevel.zlm.zlm.common.BaseView;

public interface MineView extends BaseView {

    void onGetUserInfoSucceed(UserInfo userInfo);

    void onGetUserInfoFailed(String msg);


}
