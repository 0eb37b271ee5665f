/*
 * Fetches the service contact details with the user's token when the screen is created and writes
 * them into four TextViews. The phone view doubles as a button: callService reads whatever text it
 * currently shows and hands it to the dialer. The loading callbacks show a progress dialog and
 * dismiss it after a delay. A network failure shows a one-button dialog whose confirm closes the
 * screen, while a reported failure only shows a toast.
 */
package net.pribevel.zlm.zlm.activity.user;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import net.pribevel.zlm.R;
import net.pribevel.zlm.common.widget.CustomDialog;
import net.pribevel.zlm.zlm.activity.user.presenter.ServicePresenter;
import net.pribevel.zlm.zlm.activity.user.view.ServiceView;
import net.pribevel.zlm.zlm.bean.ServiceBean;
import net.pribevel.zlm.zlm.common.BaseMvpActivity;
import net.pribevel.zlm.zlm.config.UserManager;

/**
 * The service contacts: phone (tap to dial), QQ, WeChat and working hours.
 */
public class ServiceActivity extends BaseMvpActivity<ServiceView, ServicePresenter> implements ServiceView {

    @BindView(R.id.tv_mobile)
    TextView mTvMobile;
    @BindView(R.id.tv_qq)
    TextView mTvQQ;
    @BindView(R.id.tv_wechat)
    TextView mTvWeChat;
    @BindView(R.id.tv_work_time)
    TextView mTvWorkTime;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_service;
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
        // The request is sent once per creation; the fields are filled only by
        // onGetServiceInfoSucceed.
        getPresenter().getServiceInfo(UserManager.getInstance().getToken());
    }

    @OnClick(R.id.tv_back)
    void back() {
        finish();
    }

    /**
     * Opens the dialer with the service number filled in.
     */
    @OnClick(R.id.tv_mobile)
    void callService() {
        String mobile = mTvMobile.getText().toString();
        // With no number shown, the tap does nothing.
        if (!TextUtils.isEmpty(mobile)) {
            // The user still places the call, so no call permission is needed; for example, the
            // text 123 becomes the URI tel:123.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile)));
        }
    }

    @Override
    public void onGetServiceInfoSucceed(ServiceBean serviceBean) {
        // The number set here is the text callService dials later.
        mTvMobile.setText(serviceBean.getMobile());
        mTvQQ.setText(serviceBean.getQQ());
        mTvWeChat.setText(serviceBean.getWeChat());
        mTvWorkTime.setText(serviceBean.getWorkTime());
    }

    @Override
    public void onGetServiceInfoFailed(String errorMsg) {
        // Unlike a network failure, this leaves the screen open.
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        // Dismissal is delayed 100 ms on a Handler bound to the calling thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDialog().dismiss();
            }
        }, 100);
    }

    @Override
    public void onNetworkConnectFailed() {
        hideLoading();
        // Confirm closes the screen; onCancel is left empty because the dialog has a single
        // button.
        new CustomDialog.Builder(this).setTitle("连接失败").setContent("连接网络失败").setSingleBtn(true).setListener(new CustomDialog.OnButtonClickListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
                finish();
            }

            @Override
            public void onCancel(Dialog dialog) {

            }
        }).build().show();
    }

    @Override
    protected ServicePresenter setPresenter() {
        return new ServicePresenter();
    }
}
