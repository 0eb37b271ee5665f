/*
 * Binds ServiceActivity's four contact TextViews and two tap handlers. tv_mobile serves both as
 * the mTvMobile field and as the callService target, so it is looked up once, cast to TextView and
 * given its listener. Back taps go to back(). unbind() clears the fields and both listeners; a
 * second call throws.
 */
package net.pribevel.zlm.zlm.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.pribevel.zlm.R;

/**
 * Binds ServiceActivity's contact fields, the dial tap on the number and the back button.
 */
public class ServiceActivity_ViewBinding implements Unbinder {
  private ServiceActivity target;

  /**
   * Held so unbind() can remove the dial listener; it is the same view as target.mTvMobile.
   */
  private View mobileView;
  private View backView;

  @UiThread
  public ServiceActivity_ViewBinding(ServiceActivity target) {
    // Id lookups run under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceActivity_ViewBinding(final ServiceActivity target, View source) {
    this.target = target;

    View view;
    // The description names both uses, so an error for a missing id reports the field and the
    // method together.
    view = Utils.findRequiredView(source, R.id.tv_mobile, "field 'mTvMobile' and method 'callService'");
    // castView checks the type of the view already found instead of searching again; a view that
    // is not a TextView fails here.
    target.mTvMobile = Utils.castView(view, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
    mobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callService();
      }
    });
    target.mTvQQ = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'mTvQQ'", TextView.class);
    target.mTvWeChat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'mTvWeChat'", TextView.class);
    target.mTvWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_work_time, "field 'mTvWorkTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceActivity target = this.target;
    // The null target left by an earlier unbind makes this call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMobile = null;
    target.mTvQQ = null;
    target.mTvWeChat = null;
    target.mTvWorkTime = null;

    // Detaching both listeners stops the views from reaching the activity after unbinding.
    mobileView.setOnClickListener(null);
    mobileView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
