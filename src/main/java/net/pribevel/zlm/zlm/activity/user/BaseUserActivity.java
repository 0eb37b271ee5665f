package net.pribevel.zlm.zlm.activity.user;

import android.widget.EditText;
import android.widget.Toast;

import butterknife.OnClick;

import net.pribevel.zlm.R;
import net.pribevel.zlm.zlm.common.BaseMvpActivity;
import net.pribevel.zlm.zlm.common.BasePresenter;
import net.pribevel.zlm.zlm.common.BaseView;

/**
 * What the login, password, profile, help and feedback screens share: the back button (tv_back),
 * the loading dialog, the network-failure toast and the check that required fields are filled.
 */
public abstract class BaseUserActivity<V extends BaseView, P extends BasePresenter<V>> extends BaseMvpActivity<V, P> implements BaseView {

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(0, true);
    }

    @OnClick(R.id.tv_back)
    void back() {
        finish();
    }

    /**
     * True when every field has text; otherwise the app's usual toast and false, so no request
     * goes out.
     */
    boolean isFilled(EditText... fields) {
        for (EditText field : fields) {
            if (field.length() == 0) {
                Toast.makeText(this, "请将信息填写完整", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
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
        Toast.makeText(this, "网路连接失败,请重试", Toast.LENGTH_SHORT).show();
    }
}
