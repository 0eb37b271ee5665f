/*
 * Collects a family contact and a social contact (relation, name, mobile) plus QQ and WeChat, then
 * certifies them in a chain of presenter calls. Both relation lists are requested at creation, and
 * each reply builds a bottom-sheet picker that writes the chosen relation into mFamilyModel or
 * mSocialModel. Submit checks that every input is filled, copies names and mobiles into the two
 * models and saves the family contact. Each onSaveSocialInfoSucceed saves the next contact from
 * mContactList, and after the last one saveSocialCert sends the list with QQ and WeChat.
 * Certification success finishes the screen.
 */
package net.pribevel.zlm.zlm.activity.certification;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.pribevel.zlm.R;
import net.pribevel.zlm.zlm.activity.certification.presenter.SocialCertPresenter;
import net.pribevel.zlm.zlm.activity.certification.view.SocialCertView;
import net.pribevel.zlm.zlm.bean.RelationShip;
import net.pribevel.zlm.zlm.bean.SocialModel;
import net.pribevel.zlm.zlm.common.BaseMvpActivity;
import net.pribevel.zlm.zlm.config.Global;
import net.pribevel.zlm.zlm.config.UserManager;

/**
 * 社交认证：一位家庭联系人和一位社会联系人（关系、姓名、手机号），QQ 和微信。
 * 每位联系人先逐个保存，全部保存后再提交认证。
 */
public class SocialCertActivity extends BaseMvpActivity<SocialCertView, SocialCertPresenter> implements SocialCertView {

    @BindView(R.id.tv_family_relation)
    TextView mTvFamilyRelation;
    @BindView(R.id.et_family_name)
    EditText mEtFamilyName;
    @BindView(R.id.et_family_mobile)
    EditText mEtFamilyMobile;
    @BindView(R.id.tv_social_relation)
    TextView mTvSocialRelation;
    @BindView(R.id.et_social_name)
    EditText mEtSocialName;
    @BindView(R.id.et_social_mobile)
    EditText mEtSocialMobile;
    @BindView(R.id.et_qq)
    EditText mEtQQ;
    @BindView(R.id.et_wechat)
    EditText mEtWeChat;

    /**
     * The pickers set the relation of each contact; submit copies names and mobiles in.
     */
    SocialModel mFamilyModel = new SocialModel();
    SocialModel mSocialModel = new SocialModel();
    /**
     * Only the pickers set these flags, and submit refuses until both are true, so a relation must
     * be picked even when both names are typed.
     */
    private boolean mIsFamilyChoose = false;
    private boolean mIsSocialChoose = false;
    /**
     * Refilled on every submit with the same two model objects, family at index 0 and social at
     * index 1.
     */
    private List<SocialModel> mContactList = new ArrayList<>();
    /**
     * Index of the contact whose save is running; the cert is submitted after the last one.
     */
    private int mSaveIndex;
    /**
     * Null until the matching relation list arrives and is not null; the row taps check for this.
     */
    BottomSheetDialog mDialogChooseFamily;
    BottomSheetDialog mDialogChooseSocial;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_social_cert;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(0, true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both lists load in parallel; the pickers are built in the success callbacks, not here.
        getPresenter().getFamilyRelationList();
        getPresenter().getSocialRelationList();
    }

    @Override
    protected SocialCertPresenter setPresenter() {
        return new SocialCertPresenter();
    }

    @OnClick(R.id.ll_choose_family)
    void chooseFamilyRelation() {
        // A tap before the list has arrived, or after a null list, does nothing.
        if (mDialogChooseFamily != null) {
            mDialogChooseFamily.show();
        }
    }

    @OnClick(R.id.ll_choose_social)
    void chooseSocialRelation() {
        if (mDialogChooseSocial != null) {
            mDialogChooseSocial.show();
        }
    }

    @OnClick(R.id.btn_submit)
    void submit() {
        if (!mIsFamilyChoose || !mIsSocialChoose || mEtFamilyName.length() == 0 || mEtFamilyMobile.length() == 0
                || mEtSocialName.length() == 0 || mEtSocialMobile.length() == 0
                || mEtQQ.length() == 0 || mEtWeChat.length() == 0) {
            Toast.makeText(this, "请将信息填写完整", Toast.LENGTH_SHORT).show();
            return;
        }
        mFamilyModel.setName(mEtFamilyName.getText().toString().trim());
        mFamilyModel.setMobile(mEtFamilyMobile.getText().toString().trim());
        mSocialModel.setName(mEtSocialName.getText().toString().trim());
        mSocialModel.setMobile(mEtSocialMobile.getText().toString().trim());
        // Clearing keeps the list at exactly two entries when submit is pressed again after a
        // failed save.
        mContactList.clear();
        mContactList.add(mFamilyModel);
        mContactList.add(mSocialModel);
        // Restarts the chain at the family contact, so a retry saves both contacts again from the
        // start.
        mSaveIndex = 0;
        // Only the first save starts here; onSaveSocialInfoSucceed drives the rest.
        getPresenter().saveSocialInfo(UserManager.getInstance().getToken(), mContactList.get(0));
    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().dismiss();
    }

    @Override
    public void onNetworkConnectFailed() {
        hideLoading();
        Toast.makeText(this, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds a picker over the relations' names; family chooses which model, label, flag and
     * dialog a pick updates.
     */
    private BottomSheetDialog relationDialog(String title, final List<RelationShip> list, final boolean family) {
        List<String> names = Global.convertToStringList(list, new Global.StringConverter<RelationShip>() {
            @Override
            public String getString(RelationShip relationShip) {
                return relationShip.getName();
            }
        });
        return Global.generateBottomDialog(this, title, names, new Global.RAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The clicked position indexes list, so the names must keep the order of list.
                RelationShip relationShip = list.get(position);
                SocialModel model = family ? mFamilyModel : mSocialModel;
                model.setPropertyID(relationShip.getPropertyID());
                // The relation's ID goes into ProParamID, while its PropertyID is copied as is.
                model.setProParamID(relationShip.getID());
                (family ? mTvFamilyRelation : mTvSocialRelation).setText(relationShip.getName());
                if (family) {
                    mIsFamilyChoose = true;
                    // The dialog field is already assigned, because this listener only runs after
                    // the returned dialog has been stored and shown.
                    mDialogChooseFamily.dismiss();
                } else {
                    mIsSocialChoose = true;
                    mDialogChooseSocial.dismiss();
                }
            }
        });
    }

    @Override
    public void onGetFamilyRelationListSucceed(List<RelationShip> relationShipList) {
        if (relationShipList != null) {
            // A second reply replaces the picker, so later taps show the newer list.
            mDialogChooseFamily = relationDialog("请选择家庭关系", relationShipList, true);
        }
    }

    @Override
    public void onGetSocialRelationListSucceed(List<RelationShip> relationShipList) {
        if (relationShipList != null) {
            mDialogChooseSocial = relationDialog("请选择社会关系", relationShipList, false);
        }
    }

    @Override
    public void onSaveSocialInfoSucceed(String message) {
        // With two contacts: submit starts at 0, the first success makes it 1 and saves the social
        // contact, and the second makes it 2, equal to the size, so the cert is submitted.
        mSaveIndex++;
        String token = UserManager.getInstance().getToken();
        if (mSaveIndex < mContactList.size()) {
            getPresenter().saveSocialInfo(token, mContactList.get(mSaveIndex));
        } else {
            // QQ and WeChat are read when the last save returns, not when submit was pressed.
            getPresenter().saveSocialCert(token, mContactList,
                    mEtQQ.getText().toString().trim(), mEtWeChat.getText().toString().trim());
        }
    }

    @Override
    public void onSaveSocialInfoFailed(String message) {
        // A failed save stops the chain; pressing submit again restarts it at index 0.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSaveSocialCertSucceed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        // Only certification success closes the screen; both failure callbacks leave the inputs in
        // place for another try.
        finish();
    }

    @Override
    public void onSaveSocialCertFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
