/*
 * Declares callbacks for the bank-card certification screen on top of BaseView. Only the commit
 * request has a failure callback, and its success reports a verify state string alongside the
 * message.
 */
package net.pribevel.zlm.zlm.activity.certification.view;

import java.util.List;

import net.pribevel.zlm.zlm.bean.BankCardInfo;
import net.pribevel.zlm.zlm.bean.BankInfo;
import net.pribevel.zlm.zlm.bean.ProvinceInfo;
import net.pribevel.zlm.zlm.bean.UserInfo;
import net.pribevel.zlm.zlm.common.BaseView;

public interface BankCertView extends BaseView {
    void onGetBankCardListSucceed(List<BankInfo> bankList);

    void onGetMyBankCardInfoSucceed(BankCardInfo bankCardInfo);

    void onCommitBankCertSucceed(String verifyState, String message);

    void onCommitBankCertFailed(String msg);

    void onGetProvinceAreaSucceed(List<ProvinceInfo> provinceList);

    void onGetMemberInfoSucceed(UserInfo userInfo);
}
