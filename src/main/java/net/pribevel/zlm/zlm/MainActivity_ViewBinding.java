/*
 * Sets MainActivity's mViewPager and mRadioGroup from the root view and attaches a debounced tap
 * listener to the help-center button. A missing id, or a view of another type, makes the
 * constructor throw. unbind nulls both fields, removes the listener and throws if it is called a
 * second time.
 */
package net.pribevel.zlm.zlm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.pribevel.zlm.R;
import net.pribevel.zlm.common.widget.NoScrollViewPager;

/**
 * Binds MainActivity's pager and tab group, and routes a tap on the help-center button to
 * gotoHelpPage().
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept so unbind can remove its listener.
   */
  private View helpCenterView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view holds the whole window, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'mViewPager'", NoScrollViewPager.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_main, "field 'mRadioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.ibtn_help_center, "method 'gotoHelpPage'");
    helpCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoHelpPage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mRadioGroup = null;

    helpCenterView.setOnClickListener(null);
    helpCenterView = null;
  }
}
