/*
 * Collects a member's personal, residence and employment details in a form and submits them with
 * the current user token. On creation a presenter chain loads reference data one request at a
 * time. Each success callback stores its list, builds its bottom-sheet picker and then starts the
 * next request: professions, provinces, education levels (which also builds the marriage picker),
 * then income terms. Picker and area selections write IDs into the shared mUserModel and set a
 * matching flag, while the free-text fields are copied in only at submit time. Submission is
 * blocked until every text field is non-empty and every flagged choice is made.
 */
package net.pribevel.zlm.zlm.activity.certification;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.pribevel.zlm.R;
import net.pribevel.zlm.common.utils.LogUtil;
import net.pribevel.zlm.common.widget.CustomDialog;
import net.pribevel.zlm.zlm.activity.certification.presenter.MemberInfoPresenter;
import net.pribevel.zlm.zlm.activity.certification.view.MemberInfoView;
import net.pribevel.zlm.zlm.bean.EducationInfo;
import net.pribevel.zlm.zlm.bean.ProfessionInfo;
import net.pribevel.zlm.zlm.bean.ProvinceInfo;
import net.pribevel.zlm.zlm.bean.UserModel;
import net.pribevel.zlm.zlm.bean.product.TermInfo;
import net.pribevel.zlm.zlm.common.BaseMvpActivity;
import net.pribevel.zlm.zlm.config.Global;
import net.pribevel.zlm.zlm.config.UserManager;
import net.pribevel.zlm.zlm.widget.ChooseAreaDialog;

public class MemberInfoActivity extends BaseMvpActivity<MemberInfoView, MemberInfoPresenter> implements MemberInfoView {

    @BindView(R.id.tv_education)
    TextView mTvEducation;

    @BindView(R.id.tv_profession)
    TextView mTvProfession;

    @BindView(R.id.ll_choose_education)
    LinearLayout mLlChooseEducation;

    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    @BindView(R.id.et_live_address)
    EditText mEtLiveAddress;

    @BindView(R.id.et_live_time)
    EditText mEtLiveTime;

    @BindView(R.id.et_company_name)
    EditText mEtCompanyName;

    @BindView(R.id.et_company_address)
    EditText mEtCompanyAddress;

    @BindView(R.id.et_company_phone)
    EditText mEtCompanyPhone;


    @BindView(R.id.tv_marriage)
    TextView mTvMarriage;

    /**
     * Built by initHunYinDialog, which runs only after education levels load, so this is null
     * before that.
     */
    BottomSheetDialog mDialogChooseMarriage;

    private List<EducationInfo> mEducationInfoList;
    BottomSheetDialog mDialogChooseEducation;
    private List<ProfessionInfo> mProfessionInfoList;
    BottomSheetDialog mDialogChooseProfession;

    @BindView(R.id.tv_live_area)
    TextView mTvLiveArea;

    @BindView(R.id.tv_company_area)
    TextView mTvCompanyArea;


    /**
     * Set once provinces load; both area choosers pass it to ChooseAreaDialog as it stands.
     */
    private List<ProvinceInfo> mProvinceInfoList;

    /**
     * Each flag turns true once its picker or area dialog confirms a selection, and nothing here
     * resets it; isAllDone reads all five.
     */
    private boolean mIsEducationChoose = false;
    private boolean mIsMarriageChoose = false;
    private boolean mIsLiveAreaChoose = false;
    private boolean mIsJobChoose = false;
    private boolean mIsCompanyAreaChoose = false;

    /**
     * Accumulates IDs from every picker, plus the text fields at submit. The same instance is
     * reused when a submit fails and the user edits and submits again.
     */
    UserModel mUserModel = new UserModel();


    @BindView(R.id.tv_income)
    TextView mTvIncome;

    BottomSheetDialog mChooseIncomeDialog;

    /**
     * Kept as an activity-owned copy so the income click handler indexes the same list, in the
     * same order, that the dialog labels came from.
     */
    List<TermInfo> mTermInfoList = new ArrayList<>();

    /**
     * The income picker exists only after the last load step, so a tap before then does nothing.
     */
    @OnClick(R.id.ll_choose_income)
    void updateIncome() {
        if(mChooseIncomeDialog != null) {
            mChooseIncomeDialog.show();
        }
    }

    @Override
    public void onIncomeList(List<TermInfo> termInfoList) {
        // Cleared first so a repeated load, such as after a retry restarts the chain, replaces
        // entries rather than appending to them.
        mTermInfoList.clear();
        mTermInfoList.addAll(termInfoList);
        List<String> stringList = Global.convertToStringList(mTermInfoList, new Global.StringConverter<TermInfo>() {
            @Override
            public String getString(TermInfo termInfo) {
                return termInfo.getName();
            }
        });
        // Item position maps directly onto mTermInfoList: tapping the third row reads
        // mTermInfoList.get(2) and stores its ID.
        mChooseIncomeDialog = Global.generateBottomDialog(this, "请选择收入水平", stringList, new Global.RAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                TermInfo info = mTermInfoList.get(position);
                mUserModel.setInComeID(info.getID());
                mTvIncome.setText(info.getName());
                mChooseIncomeDialog.dismiss();
            }
        });
    }



    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_member_info;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads professions, then provinces, education levels and income options in sequence
        getPresenter().getProfessionInfoList();
    }

    @OnClick(R.id.ll_choose_education)
    public void chooseEducationInfo() {
        // Null until education levels load, so an early tap is ignored rather than dereferencing
        // null.
        if (mDialogChooseEducation != null) {
            mDialogChooseEducation.show();
        }
    }

    @OnClick(R.id.ll_choose_live_area)
    public void chooseLiveArea() {
        // A new area dialog is built on every tap, seeded with whatever province list has loaded
        // by then.
        new ChooseAreaDialog.Builder(this, mProvinceInfoList).setListener(new ChooseAreaDialog.OnButtonClickListener() {

            @Override
            public void onConfirm(String address, int provinceID, int cityID, int districtID, Dialog dialog) {
                // Residence area IDs go to the JT fields; chooseCompanyArea writes the matching GZ
                // fields.
                mUserModel.setJTProvinceID(provinceID);
                mUserModel.setJTCityID(cityID);
                mUserModel.setJTDisID(districtID);
                mTvLiveArea.setText(address);
                mIsLiveAreaChoose = true;
                LogUtil.i("pid:" + provinceID + ",cid:" + cityID + ",ctid:" + districtID);
                dialog.dismiss();
            }
        }).build().show();
    }

    @OnClick(R.id.ll_choose_company_area)
    public void chooseCompanyArea() {
        new ChooseAreaDialog.Builder(this, mProvinceInfoList).setListener(new ChooseAreaDialog.OnButtonClickListener() {

            @Override
            public void onConfirm(String address, int provinceID, int cityID, int districtID, Dialog dialog) {
                mUserModel.setGZProvinceID(provinceID);
                mUserModel.setGZCityID(cityID);
                mUserModel.setGZDisID(districtID);
                mTvCompanyArea.setText(address);
                mIsCompanyAreaChoose = true;
                LogUtil.i("pid:" + provinceID + ",cid:" + cityID + ",ctid:" + districtID);
                dialog.dismiss();
            }
        }).build().show();
    }

    @OnClick(R.id.btn_submit)
    public void submitInfo() {
        // The text fields are read only here, so edits made after a failed submit are picked up on
        // the next attempt.
        if (isAllDone()) {
            mUserModel.setJTAddress(mEtLiveAddress.getText().toString());
            mUserModel.setJjtime(mEtLiveTime.getText().toString());
            mUserModel.setCompanyName(mEtCompanyName.getText().toString());
            mUserModel.setGZAddress(mEtCompanyAddress.getText().toString());
            mUserModel.setCompanyMobile(mEtCompanyPhone.getText().toString());
            // Uses the token UserManager holds at the moment of submit; the result arrives in
            // onCommitSucceed or onCommitFailed.
            getPresenter().commitMemberInfo(mUserModel, UserManager.getInstance().getToken());
        } else {
            Toast.makeText(this, "请将信息填写完整", Toast.LENGTH_SHORT).show();
        }
    }

    private boolean isAllDone() {
        // length() counts raw characters, so a field holding only spaces passes; for example "  "
        // has length 2.
        return mEtLiveAddress.length() != 0 && mEtCompanyAddress.length() != 0 && mEtCompanyPhone.length() != 0 && mEtLiveTime.length() != 0 &&
                mEtCompanyName.length() != 0 && mIsEducationChoose && mIsMarriageChoose && mIsLiveAreaChoose && mIsJobChoose && mIsCompanyAreaChoose;
    }

    @OnClick(R.id.ll_choose_marriage_status)
    public void chooseMarriageStatus() {
        if (mDialogChooseMarriage != null) {
            mDialogChooseMarriage.show();
        }
    }

    @OnClick(R.id.ll_choose_profession)
    public void chooseProfession() {
        if (mDialogChooseProfession != null) {
            mDialogChooseProfession.show();
        }
    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(0, true);
    }

    @Override
    protected MemberInfoPresenter setPresenter() {
        return new MemberInfoPresenter();
    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().hide();
    }

    @Override
    public void onNetworkConnectFailed() {
        // The loading dialog is dismissed first so it does not sit behind the retry prompt.
        getDialog().dismiss();
        new CustomDialog.Builder(this).setTitle("网络连接失败").setContent("抱歉，网络连接失败，是否尝试重新连接?").setCancelText("不了").setConfirmText("重试").setListener(new CustomDialog.OnButtonClickListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
                // Retry restarts the whole chain from professions and rebuilds every picker, even
                // those whose steps had already succeeded.
                getPresenter().getProfessionInfoList();
            }

            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
                // Declining closes the screen; pickers not yet built would otherwise stay null and
                // unusable.
                finish();
            }
        }).build().show();
    }

    @Override
    public void onGetZhiYeInfoSucceed(List<ProfessionInfo> professionInfoList) {
        mProfessionInfoList = professionInfoList;
        List<String> zhiYeStr = new ArrayList<>();
        for (ProfessionInfo professionInfo : professionInfoList) {
            zhiYeStr.add(professionInfo.getName());
        }
        // Selecting a row reads mProfessionInfoList at the same index, updates the label, stores
        // the occupation ID and marks the choice as made.
        mDialogChooseProfession = Global.generateBottomDialog(this, "请选择职业", zhiYeStr, new Global.RAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ProfessionInfo professionInfo = mProfessionInfoList.get(position);
                mTvProfession.setText(professionInfo.getName());
                mIsJobChoose = true;
                mUserModel.setOccupationID(professionInfo.getID());
                mDialogChooseProfession.dismiss();
            }
        });
        // Next step of the load chain: provinces are requested only after professions succeed.
        getPresenter().getProvinceArea();
    }

    @Override
    public void onGetProvinceAreaSucceed(List<ProvinceInfo> provinceInfoList) {
        mProvinceInfoList = provinceInfoList;
        // Provinces have no picker of their own and are only stored for the area dialogs before
        // education levels are requested.
        getPresenter().getXueLiInfo();
    }

    @Override
    public void onGetXueLiInfoSucceed(List<EducationInfo> educationInfoList) {
        mEducationInfoList = educationInfoList;
        List<String> xueLiStr = new ArrayList<>();
        for (EducationInfo educationInfo : mEducationInfoList) {
            xueLiStr.add(educationInfo.getName());
        }
        mDialogChooseEducation = Global.generateBottomDialog(this, "请选择学历", xueLiStr, new Global.RAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                EducationInfo educationInfo = mEducationInfoList.get(position);
                mTvEducation.setText(educationInfo.getName());
                mUserModel.setEducationID(educationInfo.getID());
                mIsEducationChoose = true;
                mDialogChooseEducation.dismiss();
            }
        });
        // The marriage picker needs no server data but is built here, so it becomes available at
        // the same point in the chain as the education picker.
        initHunYinDialog();
        // Final request of the chain; onIncomeList handles its result.
        getPresenter().getIncomeList();
    }

    private void initHunYinDialog() {
        List<String> hunYinStr = new ArrayList<>();
        hunYinStr.add("未婚");
        hunYinStr.add("已婚");
        mDialogChooseMarriage = Global.generateBottomDialog(this, "请选择婚姻状况", hunYinStr, new Global.RAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The labels mirror the two entries added above, in the same order.
                if (position == 0) {
                    mTvMarriage.setText("未婚");
                } else {
                    mTvMarriage.setText("已婚");
                }
                // The raw position is stored as the marriage value: 0 for the first entry, 1 for
                // the second.
                mUserModel.setMarriage(position);
                mIsMarriageChoose = true;
                mDialogChooseMarriage.dismiss();
            }
        });
    }

    @Override
    public void onCertSucceed(String msg) {

    }

    @Override
    public void onCertFailed(String msg) {

    }

    @Override
    public void onCommitSucceed(String msg) {
        // A successful commit closes the form.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onCommitFailed(String msg) {
        // The screen stays open with every entry intact so the user can correct it and submit
        // again.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
