/*
 * View contract: loading on/off, plus the error hook that BasePresenter.addTask calls.
 */
package net.pribevel.zlm.zlm.common;

public interface BaseView {

    void showLoading();

    void hideLoading();

    void onNetworkConnectFailed();

}
