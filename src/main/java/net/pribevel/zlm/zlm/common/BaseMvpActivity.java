/*
 * Base activity that wires an MVP presenter and a non-cancelable loading dialog into the
 * lifecycle. onCreate builds the dialog, then asks the subclass for a presenter and attaches this
 * activity to it as the view; onDestroy undoes both.
 */
package net.pribevel.zlm.zlm.common;

import android.os.Bundle;
import android.support.annotation.Nullable;

import net.pribevel.zlm.common.base.BaseActivity;
import net.pribevel.zlm.zlm.widget.LoadingDialog;

public abstract class BaseMvpActivity<V extends BaseView, P extends BasePresenter<V>> extends BaseActivity {

    private P mPresenter;
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initDialog();
        initPresenter();
    }

    private void initDialog() {
        mLoadingDialog = new LoadingDialog.Builder(this)
                .build();
        mLoadingDialog.setCancelable(false);
    }

    private void initPresenter() {
        mPresenter = setPresenter();
        // The cast is unchecked and erases to BaseView, so a subclass that does not implement
        // BaseView fails here with ClassCastException.
        mPresenter.attach((V) this);
    }

    /**
     * Called once from onCreate after the dialog exists; the result must be non-null because
     * attach is called on it straight away.
     */
    protected abstract P setPresenter();

    public P getPresenter() {
        return mPresenter;
    }

    @Override
    protected void onDestroy() {
        // Detach first so pending tasks are disposed before the activity tears down; their
        // hideLoading will not come, so the dialog is dismissed here.
        if (mPresenter != null) mPresenter.detach();
        mLoadingDialog.dismiss();
        super.onDestroy();
    }

    protected LoadingDialog getDialog() {
        return mLoadingDialog;
    }
}
