/*
 * Callback delivering the user's message list; no failure callback is declared.
 */
package net.pribevel.zlm.zlm.activity.user.view;

import java.util.List;

import net.pribevel.zlm.zlm.bean.MyMessage;
import net.pribevel.zlm.zlm.common.BaseView;

public interface MyMessageView extends BaseView {
    void onGetMyMessageSucceed(List<MyMessage> list);
}
