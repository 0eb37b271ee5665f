/*
 * Declares success and failure callbacks, each taking a message, for the true-name and ID-card
 * certification steps.
 */
package net.pribevel.zlm.zlm.activity.certification.view;

import net.pribevel.zlm.zlm.common.BaseView;

public interface IdCardCertView extends BaseView {
    void onTrueNameCertSucceed(String message);

    void onTrueNameCertFailed(String message);

    void onIdCardCertSucceed(String message);

    void onIdCardCertFailed(String message);
}
