/*
 * Connects SettingActivity's views. The log-out button is stored in mBtnLogout and also gets a tap
 * listener that calls logout(). The back button and the password row only get listeners, which
 * call back() and updatePwd(). unbind clears the field and all three listeners, and may run only
 * once.
 */
package net.pribevel.zlm.zlm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.pribevel.zlm.R;

/**
 * Binds SettingActivity's log-out button and its taps.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View backView;
  private View updatePwdView;
  private View logoutView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // The same btn_logout view is looked up again below for its listener, and both lookups return
    // it.
    target.mBtnLogout = Utils.findRequiredViewAsType(source, R.id.btn_logout, "field 'mBtnLogout'", Button.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    backView = view;
    // The debounced listener drops a second tap that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update_pwd, "method 'updatePwd'");
    updatePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updatePwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'logout'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnLogout = null;

    // Removing each listener lets the views drop their hold on the activity.
    backView.setOnClickListener(null);
    backView = null;
    updatePwdView.setOnClickListener(null);
    updatePwdView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
