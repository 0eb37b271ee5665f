/*
 * Shows an application status fetched with the user's token once this screen is created. The
 * success callback maps the numeric status to a title and shows the returned message as content.
 * The records button opens RecycleRecordActivity and closes this screen. A network failure shows a
 * dialog whose confirm button also closes it.
 */
package net.pribevel.zlm.zlm.activity.loan;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.pribevel.zlm.R;
import net.pribevel.zlm.common.widget.CustomDialog;
import net.pribevel.zlm.zlm.activity.loan.presenter.OrderSucceedPresenter;
import net.pribevel.zlm.zlm.activity.loan.view.OrderSucceedView;
import net.pribevel.zlm.zlm.bean.ApplyLoanStatus;
import net.pribevel.zlm.zlm.common.BaseMvpActivity;
import net.pribevel.zlm.zlm.config.UserManager;

public class OrderSucceedActivity extends BaseMvpActivity<OrderSucceedView, OrderSucceedPresenter> implements OrderSucceedView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_content)
    TextView mTvContent;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_order_succeed;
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
        // The status is requested on every onCreate, including recreation after a configuration
        // change.
        getPresenter().getApplyLoanStatus(UserManager.getInstance().getToken());
    }

    @OnClick(R.id.btn_records)
    public void goRecycleRecords() {
        // Finishing after the start means Back from the records screen does not return here.
        startActivity(new Intent(OrderSucceedActivity.this, RecycleRecordActivity.class));
        finish();
    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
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
        // Confirm dismisses the dialog and closes the screen. onCancel is empty, and cancelability
        // is left as the builder sets it.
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
    public void onGetApplyLoanStatusSucceed(String msg, ApplyLoanStatus status) {
        String title = "暂无信息";
        // Status 0, 1 and 2 each get their own title; any other value keeps the default "暂无信息".
        if (status.getStatus() == 0) {
            title = "订单提交成功";
        }
        if (status.getStatus() == 1) {
            title = "待放款";
        }
        if (status.getStatus() == 2) {
            title = "待履约";
        }
        mTvTitle.setText(title);
        mTvContent.setText(msg);
    }

    @Override
    public void onGetApplyLoanStatusFailed(String msg) {
        // Only the loading dialog is dismissed; the title and content keep their layout text, and
        // no message is shown.
        hideLoading();
    }

    @Override
    protected OrderSucceedPresenter setPresenter() {
        return new OrderSucceedPresenter();
    }
}
