/*
 * Sends a member's real name and ID card number for certification. Submit trims both inputs,
 * refuses with a toast when either is empty, and otherwise calls the presenter's certTrueName with
 * the login token. The true-name and ID-card result callbacks share one handling: success shows
 * the message and finishes, and failure shows the message and keeps the screen.
 */
package net.pribevel.zlm.zlm.activity.certification;

import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import net.pribevel.zlm.R;
import net.pribevel.zlm.zlm.activity.certification.presenter.IdCardCertPresenter;
import net.pribevel.zlm.zlm.activity.certification.view.IdCardCertView;
import net.pribevel.zlm.zlm.common.BaseMvpActivity;
import net.pribevel.zlm.zlm.config.UserManager;

/**
 * 实名认证：真实姓名和身份证号
 */
public class TrueNameCertActivity extends BaseMvpActivity<IdCardCertView, IdCardCertPresenter> implements IdCardCertView {

    @BindView(R.id.et_true_name)
    EditText mEtTrueName;
    @BindView(R.id.et_id_card)
    EditText mEtIdCard;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_true_name_cert;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(0, true);
    }

    @Override
    protected IdCardCertPresenter setPresenter() {
        return new IdCardCertPresenter();
    }

    @OnClick(R.id.btn_submit)
    void submit() {
        // The inputs are trimmed before the check, so input of only spaces counts as empty and
        // nothing is sent.
        String name = mEtTrueName.getText().toString().trim();
        String idCard = mEtIdCard.getText().toString().trim();
        if (name.length() == 0 || idCard.length() == 0) {
            Toast.makeText(this, "请将信息填写完整", Toast.LENGTH_SHORT).show();
            return;
        }
        // The presenter is expected to call showLoading; each result callback below hides it
        // again.
        getPresenter().certTrueName(UserManager.getInstance().getToken(), name, idCard);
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

    @Override
    public void onTrueNameCertSucceed(String message) {
        // The dialog is hidden before finish so it is not left open on the closing screen.
        hideLoading();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onTrueNameCertFailed(String message) {
        hideLoading();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onIdCardCertSucceed(String message) {
        // Both certification paths of IdCardCertView end the same way here.
        onTrueNameCertSucceed(message);
    }

    @Override
    public void onIdCardCertFailed(String message) {
        onTrueNameCertFailed(message);
    }
}
