/*
 * Base for fragments that set themselves up once the host activity is created, calling initView
 * and then initData in that order, so views are ready before data is loaded. A single loading
 * dialog is built on first request and reused for the fragment's lifetime.
 */
package net.pribevel.zlm.common.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import net.pribevel.zlm.zlm.widget.LoadingDialog;

public abstract class BaseFragment extends Fragment {

    private LoadingDialog mLoadingDialog;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
    }

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Built lazily from getContext(), so it should be called while the fragment is attached; back
     * presses and outside touches cannot dismiss it.
     */
    protected LoadingDialog getDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog.Builder(getContext()).build();
            mLoadingDialog.setCancelable(false);
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        return mLoadingDialog;
    }

}
