/*
 * Callbacks for loading service information, delivering a ServiceBean or an error message.
 */
package net.pribevel.zlm.zlm.activity.user.view;

import net.pribevel.zlm.zlm.bean.ServiceBean;
import net.pribevel.zlm.zlm.common.BaseView;

public interface ServiceView extends BaseView {
    void onGetServiceInfoSucceed(ServiceBean serviceBean);
    void onGetServiceInfoFailed(String errorMsg);
}
