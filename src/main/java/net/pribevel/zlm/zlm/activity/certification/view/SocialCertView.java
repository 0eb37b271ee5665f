package net.pribevel.zlm.zlm.activity.certification.view;

import java.util.List;

import net.pribevel.zlm.zlm.bean.RelationShip;
import net.pribevel.zlm.zlm.common.BaseView;

/**
 * Callbacks of SocialCertPresenter: the family (propertyid 3) and social (propertyid 4) relation
 * lists, saving one contact and submitting the certification.
 */
public interface SocialCertView extends BaseView {
    void onGetFamilyRelationListSucceed(List<RelationShip> relationShipList);

    void onGetSocialRelationListSucceed(List<RelationShip> relationShipList);

    void onSaveSocialInfoSucceed(String message);

    void onSaveSocialInfoFailed(String message);

    void onSaveSocialCertSucceed(String message);

    void onSaveSocialCertFailed(String message);
}
