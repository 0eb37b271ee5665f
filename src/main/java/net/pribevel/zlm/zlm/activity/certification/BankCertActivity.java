/*
 * Collects the user's bank card details and sends them for certification. onCreate fires four
 * presenter requests. Member info pre-fills the holder name, the bank list builds the bank picker,
 * province areas feed the area picker, and an existing card is shown as a label. The two pickers
 * write ids into mBankCertModel and set their flags. submit refuses until all four text fields are
 * non-empty and both pickers have been used, then copies the texts in and commits. Success shows a
 * toast and closes the screen; failure shows a dialog and keeps the entered data.
 */
package net.pribevel.zlm.zlm.activity.certification;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import net.pribevel.zlm.R;
import net.pribevel.zlm.common.widget.CustomDialog;
import net.pribevel.zlm.zlm.activity.certification.presenter.BankCertPresenter;
import net.pribevel.zlm.zlm.activity.certification.view.BankCertView;
import net.pribevel.zlm.zlm.bean.BankCardInfo;
import net.pribevel.zlm.zlm.bean.BankCertModel;
import net.pribevel.zlm.zlm.bean.BankInfo;
import net.pribevel.zlm.zlm.bean.ProvinceInfo;
import net.pribevel.zlm.zlm.bean.UserInfo;
import net.pribevel.zlm.zlm.common.BaseMvpActivity;
import net.pribevel.zlm.zlm.config.Global;
import net.pribevel.zlm.zlm.config.UserManager;
import net.pribevel.zlm.zlm.widget.ChooseAreaDialog;

/**
 * 银行卡认证：持卡人、银行、卡号、预留手机号、开户行地区和名称
 */
public class BankCertActivity extends BaseMvpActivity<BankCertView, BankCertPresenter> implements BankCertView {

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.tv_bank)
    TextView mTvBank;
    @BindView(R.id.et_card_no)
    EditText mEtCardNo;
    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.et_open_bank_name)
    EditText mEtOpenBankName;
    @BindView(R.id.tv_my_card)
    TextView mTvMyCard;

    /**
     * The pickers fill the bank and area ids; submit copies the text inputs in just before sending.
     */
    BankCertModel mBankCertModel = new BankCertModel();
    /**
     * Set true only when a bank is picked; submit refuses until it is.
     */
    private boolean mIsBankChoose = false;
    /**
     * Set true only by the area dialog's confirm.
     */
    private boolean mIsAreaChoose = false;
    /**
     * Kept in the same order as the picker's names, so a picker position indexes it directly.
     */
    private List<BankInfo> mBankList;
    /**
     * Null until the area reply arrives; chooseArea passes it on as it is.
     */
    List<ProvinceInfo> mProvinceInfoList;
    /**
     * Null until the bank list arrives, so a tap on the bank row does nothing before then.
     */
    BottomSheetDialog mDialogChooseBank;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_bank_cert;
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
        String token = UserManager.getInstance().getToken();
        // getMemberInfo shows the loading; the area and bank card replies hide it
        getPresenter().getMemberInfo(token);
        getPresenter().getBankInfo();
        getPresenter().getProvinceArea();
        getPresenter().getMyBankCardInfo(token);
    }

    @Override
    protected BankCertPresenter setPresenter() {
        return new BankCertPresenter();
    }

    @OnClick(R.id.ll_choose_bank)
    void chooseBank() {
        if (mDialogChooseBank != null) {
            mDialogChooseBank.show();
        }
    }

    @OnClick(R.id.ll_choose_area)
    void chooseArea() {
        new ChooseAreaDialog.Builder(this, mProvinceInfoList).setListener(new ChooseAreaDialog.OnButtonClickListener() {
            @Override
            public void onConfirm(String address, int provinceID, int cityID, int districtID, Dialog dialog) {
                // The area dialog returns the text shown and three ids. The ids go to the model,
                // and the text goes to both the model and the label.
                mBankCertModel.setProvinceID(provinceID);
                mBankCertModel.setCityID(cityID);
                mBankCertModel.setDisID(districtID);
                mBankCertModel.setAddress(address);
                mTvArea.setText(address);
                mIsAreaChoose = true;
                dialog.dismiss();
            }
        }).build().show();
    }

    @OnClick(R.id.btn_submit)
    void submit() {
        // While any input is missing, nothing is sent and no loading is shown; the toast is the
        // only feedback.
        if (mEtName.length() == 0 || mEtCardNo.length() == 0 || mEtMobile.length() == 0
                || mEtOpenBankName.length() == 0 || !mIsBankChoose || !mIsAreaChoose) {
            Toast.makeText(this, "请将信息填写完整", Toast.LENGTH_SHORT).show();
            return;
        }
        String cardNo = mEtCardNo.getText().toString().trim();
        mBankCertModel.setName(mEtName.getText().toString().trim());
        // The trimmed card number is sent twice, as cardno and as bankNo.
        mBankCertModel.setCardno(cardNo);
        mBankCertModel.setBankNo(cardNo);
        mBankCertModel.setMobile(mEtMobile.getText().toString().trim());
        mBankCertModel.setOpenBankName(mEtOpenBankName.getText().toString().trim());
        getPresenter().commitBankCert(UserManager.getInstance().getToken(), mBankCertModel);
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
        // Unlike the web view screen, a lost connection keeps this screen open and only shows a
        // toast.
        hideLoading();
        Toast.makeText(this, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetBankCardListSucceed(List<BankInfo> bankList) {
        mBankList = bankList;
        if (bankList == null) {
            return;
        }
        // Names are mapped one to one in the list's order, so a picker position is also the index
        // into mBankList.
        List<String> names = Global.convertToStringList(bankList, new Global.StringConverter<BankInfo>() {
            @Override
            public String getString(BankInfo bankInfo) {
                return bankInfo.getName();
            }
        });
        // Each reply builds a new picker that replaces the previous one.
        mDialogChooseBank = Global.generateBottomDialog(this, "请选择银行", names, new Global.RAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Reads mBankList at tap time, so it uses the latest list received.
                BankInfo bankInfo = mBankList.get(position);
                mBankCertModel.setBankID(bankInfo.getID());
                mTvBank.setText(bankInfo.getName());
                mIsBankChoose = true;
                mDialogChooseBank.dismiss();
            }
        });
    }

    @Override
    public void onGetMyBankCardInfoSucceed(BankCardInfo bankCardInfo) {
        String no = bankCardInfo == null ? null : bankCardInfo.getBankNo();
        // Needs at least four digits. For a 16-digit number ending in 1234, substring(12) keeps
        // "1234" and the label shows "(1234)". Otherwise the label's visibility is left unchanged.
        if (no != null && no.length() >= 4) {
            mTvMyCard.setText("已绑定：" + bankCardInfo.getBankName() + "(" + no.substring(no.length() - 4) + ")");
            mTvMyCard.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCommitBankCertSucceed(String verifyState, String message) {
        // Shows the server's message, then closes the screen.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onCommitBankCertFailed(String msg) {
        // Single-button dialog whose confirm only dismisses it, so the user stays on the form to
        // correct the details and resubmit.
        new CustomDialog.Builder(this)
                .setTitle("提示")
                .setContent(msg)
                .setSingleBtn(true)
                .setListener(new CustomDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                })
                .build().show();
    }

    @Override
    public void onGetProvinceAreaSucceed(List<ProvinceInfo> provinceList) {
        // Stored for chooseArea; nothing on screen changes until the area row is tapped.
        mProvinceInfoList = provinceList;
    }

    @Override
    public void onGetMemberInfoSucceed(UserInfo userInfo) {
        // Pre-fills the holder name only when the member has a true name.
        if (userInfo != null && userInfo.getTrueName() != null) {
            mEtName.setText(userInfo.getTrueName());
        }
    }
}
