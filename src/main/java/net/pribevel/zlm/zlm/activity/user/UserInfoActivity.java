/*
 * Shows the member's profile and lets the member change the avatar, nickname, sex and income.
 * onCreate starts two loads: the profile through UserInfoPresenter and the income options through
 * a second presenter that this screen attaches and detaches itself. Each row tap opens a picker or
 * a dialog, and the chosen value goes to an update call on UserInfoPresenter. Every update that
 * succeeds leads through onUpdated to a fresh getUserInfo, so the rows are only ever filled by
 * onGetUserInfoSucceed. The sex dialog is built on first use, and the income dialog and
 * mIncomeList are set together when the options arrive.
 */
package net.pribevel.zlm.zlm.activity.user;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;

import net.pribevel.zlm.R;
import net.pribevel.zlm.zlm.activity.certification.presenter.MemberInfoPresenter;
import net.pribevel.zlm.zlm.activity.certification.view.MemberInfoView;
import net.pribevel.zlm.zlm.activity.user.presenter.UserInfoPresenter;
import net.pribevel.zlm.zlm.activity.user.view.UserInfoView;
import net.pribevel.zlm.zlm.bean.EducationInfo;
import net.pribevel.zlm.zlm.bean.ProfessionInfo;
import net.pribevel.zlm.zlm.bean.ProvinceInfo;
import net.pribevel.zlm.zlm.bean.UserInfo;
import net.pribevel.zlm.zlm.bean.product.TermInfo;
import net.pribevel.zlm.zlm.config.Global;
import net.pribevel.zlm.zlm.config.UserManager;

/**
 * The profile: avatar, nickname, mobile, sex and income, each but the mobile changeable. UserInfoView
 * has no callback for the income options, so they come from MemberInfoPresenter.getIncomeList
 * through this screen's MemberInfoView.onIncomeList; the other MemberInfoView callbacks stay empty.
 */
public class UserInfoActivity extends BaseUserActivity<UserInfoView, UserInfoPresenter> implements UserInfoView, MemberInfoView {

    /**
     * Tags the image pick so onActivityResult can tell its result apart; results with any other
     * request code are ignored there.
     */
    private static final int REQUEST_PICK_IMAGE = 1;
    /**
     * Sex values as the server stores them: 1 男, 2 女; list position + 1.
     */
    private static final List<String> SEX_NAMES = Arrays.asList("男", "女");

    /**
     * These view fields are filled by the UserInfoActivity_ViewBinding constructor and set back to
     * null by its unbind.
     */
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.tv_mobile)
    TextView mTvMobile;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.tv_income)
    TextView mTvIncome;

    /**
     * Owned by this activity rather than the base class: it is attached in onCreate, detached in
     * onDestroy, and reports to this screen as a MemberInfoView.
     */
    private MemberInfoPresenter mIncomePresenter;
    /**
     * Built on the first tap on the sex row and reused after that, since the two options never
     * change.
     */
    private BottomSheetDialog mSexDialog;
    /**
     * Null until onIncomeList runs, and replaced on each later call.
     */
    private BottomSheetDialog mIncomeDialog;
    /**
     * Positions in mIncomeDialog index this list, so onIncomeList replaces both together.
     */
    private List<TermInfo> mIncomeList;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIncomePresenter = new MemberInfoPresenter();
        // Attached before getIncomeList so the income options have a view to report to.
        mIncomePresenter.attach(this);
        // Both requests use the token that UserManager holds, and chooseIncome ignores taps until
        // the income options have come in.
        getPresenter().getUserInfo(UserManager.getInstance().getToken());
        mIncomePresenter.getIncomeList();
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy, the reverse of the attach in onCreate.
        mIncomePresenter.detach();
        super.onDestroy();
    }

    @Override
    protected UserInfoPresenter setPresenter() {
        return new UserInfoPresenter();
    }

    @OnClick(R.id.ll_avatar)
    void chooseAvatar() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early for another request code, a cancelled pick, or a result that carries no
        // Uri.
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The picked image is copied to the cache, because the upload needs a File.
        File file = new File(getCacheDir(), "head.jpg");
        try {
            InputStream in = getContentResolver().openInputStream(data.getData());
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks, writing only the n bytes each read returned, and stops when
            // read reports the end of the stream.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            out.close();
        } catch (Exception e) {
            Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Reached only after the whole image has been copied.
        getPresenter().updateHeadImg(UserManager.getInstance().getToken(), file);
    }

    @OnClick(R.id.ll_nickname)
    void changeNickname() {
        // Declared final so the positive button's listener can read it, and prefilled with the
        // nickname now shown.
        final EditText editText = new EditText(this);
        editText.setText(mTvNickname.getText());
        new AlertDialog.Builder(this)
                .setTitle("修改昵称")
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // When isFilled rejects the entry, no request is sent and the dialog
                        // simply closes.
                        if (isFilled(editText)) {
                            getPresenter().updateNickName(UserManager.getInstance().getToken(), editText.getText().toString());
                        }
                    }
                })
                .show();
    }

    @OnClick(R.id.ll_sex)
    void chooseSex() {
        if (mSexDialog == null) {
            mSexDialog = Global.generateBottomDialog(this, "请选择性别", SEX_NAMES, new Global.RAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Position 0 sends sex 1 and position 1 sends sex 2, the inverse of the lookup
                    // in onGetUserInfoSucceed.
                    mSexDialog.dismiss();
                    getPresenter().updateSex(UserManager.getInstance().getToken(), position + 1);
                }
            });
        }
        mSexDialog.show();
    }

    @OnClick(R.id.ll_income)
    void chooseIncome() {
        // Null until the income options have arrived.
        if (mIncomeDialog != null) {
            mIncomeDialog.show();
        }
    }

    @Override
    public void onIncomeList(List<TermInfo> contentList) {
        // Kept so the click listener can turn a position back into an option ID.
        mIncomeList = contentList;
        // The names keep mIncomeList's order, so a dialog position indexes both lists.
        List<String> names = Global.convertToStringList(mIncomeList, new Global.StringConverter<TermInfo>() {
            @Override
            public String getString(TermInfo termInfo) {
                return termInfo.getName();
            }
        });
        // A new dialog is built on every call, replacing any earlier one.
        mIncomeDialog = Global.generateBottomDialog(this, "请选择收入水平", names, new Global.RAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mIncomeDialog.dismiss();
                // For example, tapping the third name sends mIncomeList.get(2).getID(). Unlike the
                // other updates, this call takes no token.
                getPresenter().updateIncome(mIncomeList.get(position).getID());
            }
        });
    }

    @Override
    public void onGetUserInfoSucceed(UserInfo userInfo) {
        mTvNickname.setText(userInfo.getNickName());
        mTvMobile.setText(userInfo.getMobile());
        int sex = userInfo.getSex();
        // Only 1 and 2 map to a name: sex 2 gives index 1, which is 女. A value of 0, a negative
        // value or anything above 2 shows 未设置.
        mTvSex.setText(sex >= 1 && sex <= SEX_NAMES.size() ? SEX_NAMES.get(sex - 1) : "未设置");
        mTvIncome.setText(userInfo.getInComeName());
        // The bundled avatar is shown while the image loads and also if the load fails.
        Glide.with(this).load(userInfo.getHeadImg()).apply(new RequestOptions()
                .placeholder(R.mipmap.avatar)
                .error(R.mipmap.avatar)).into(mIvAvatar);
    }

    @Override
    public void onGetUserInfoFailed(String errorMsg) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
        // Without a profile there is nothing to edit, so the screen closes.
        finish();
    }

    /**
     * Also reached by updateIncome, which reports through the nickname pair.
     */
    @Override
    public void onUpdateNicknameSucceed(String msg) {
        onUpdated(msg);
    }

    @Override
    public void onUpdateNicknameFailed(String errorMsg) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUpdateHeadSucceed(String msg) {
        onUpdated(msg);
    }

    @Override
    public void onUpdateHeadFailed(String errorMsg) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUpdateSexSucceed(String msg) {
        onUpdated(msg);
    }

    @Override
    public void onUpdateSexFailed(String errorMsg) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the server's message and reloads the profile so every row shows what was stored.
     */
    private void onUpdated(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        getPresenter().getUserInfo(UserManager.getInstance().getToken());
    }

    // MemberInfoView callbacks that MemberInfoPresenter.getIncomeList never calls.

    @Override
    public void onCertSucceed(String message) {

    }

    @Override
    public void onCertFailed(String message) {

    }

    @Override
    public void onCommitSucceed(String message) {

    }

    @Override
    public void onCommitFailed(String message) {

    }

    @Override
    public void onGetProvinceAreaSucceed(List<ProvinceInfo> provinceList) {

    }

    @Override
    public void onGetXueLiInfoSucceed(List<EducationInfo> contentList) {

    }

    @Override
    public void onGetZhiYeInfoSucceed(List<ProfessionInfo> contentList) {

    }
}
