/*
 * Callbacks for the outcome of a feedback submission.
 */
package net.pribevel.zlm.zlm.activity.user.view;

import net.pribevel.zlm.zlm.common.BaseView;

public interface FeedbackView extends BaseView {
    void onFeedbackSucceed(String msg);
    void onFeedbackFailed(String errorMsg);
}
