/*
 * Declares callbacks for the member-information form on top of BaseView: success and failure
 * messages for the cert and commit requests, plus four callbacks that deliver lists of
 * ProvinceInfo, EducationInfo, ProfessionInfo and TermInfo beans.
 */
package net.pribevel.zlm.zlm.activity.certification.view;

import java.util.List;

import net.pribevel.zlm.zlm.bean.EducationInfo;
import net.pribevel.zlm.zlm.bean.ProfessionInfo;
import net.pribevel.zlm.zlm.bean.ProvinceInfo;
import net.pribevel.zlm.zlm.bean.product.TermInfo;
import net.pribevel.zlm.zlm.common.BaseView;

public interface MemberInfoView extends BaseView {
    void onCertSucceed(String message);

    void onCertFailed(String message);

    void onCommitSucceed(String message);

    void onCommitFailed(String message);

    void onGetProvinceAreaSucceed(List<ProvinceInfo> provinceList);

    void onGetXueLiInfoSucceed(List<EducationInfo> contentList);

    void onGetZhiYeInfoSucceed(List<ProfessionInfo> contentList);

    void onIncomeList(List<TermInfo> contentList);
}
