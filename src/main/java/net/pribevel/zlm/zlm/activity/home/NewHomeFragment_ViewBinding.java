/*
 * Wires NewHomeFragment's fields to views in its layout by id, and connects three clickable views:
 * the service icon calls openService, and both the evaluate text and the "more" row call
 * choosePhone. Every lookup and listener is set up in the constructor. unbind nulls the fields and
 * detaches the three listeners, and a second call throws because target is already null.
 */
package net.pribevel.zlm.zlm.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;

import net.pribevel.zlm.R;
import net.pribevel.zlm.zlm.widget.CustomScrollView;
import net.pribevel.zlm.zlm.widget.LooperTextView;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class NewHomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the binding as cleared.
   */
  private NewHomeFragment target;

  private View serviceView;
  private View evaluateView;
  private View moreView;

  @UiThread
  public NewHomeFragment_ViewBinding(final NewHomeFragment target, View source) {
    this.target = target;

    target.mIvMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'mIvMsg'", ImageView.class);
    // Bound with findRequiredView and no cast, so any View subclass is accepted for this field.
    target.mVMsgPoint = Utils.findRequiredView(source, R.id.iv_msg_point, "field 'mVMsgPoint'");
    target.mLlLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'mLlLoading'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mLooperTextView = Utils.findRequiredViewAsType(source, R.id.loopv_show, "field 'mLooperTextView'", LooperTextView.class);
    target.mConvenientBanner = Utils.findRequiredViewAsType(source, R.id.cb_banner, "field 'mConvenientBanner'", ConvenientBanner.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv_custom, "field 'mScrollView'", CustomScrollView.class);
    target.productRv = Utils.findRequiredViewAsType(source, R.id.product_rv, "field 'productRv'", RecyclerView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'indicator'", MagicIndicator.class);
    View view;
    // This view has no fragment field; its reference is kept in serviceView only so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_service, "method 'openService'");
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openService();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_evaluate, "method 'choosePhone'");
    evaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosePhone();
      }
    });
    // Two views share choosePhone; each has its own listener instance and its own saved reference,
    // which unbind clears separately.
    view = Utils.findRequiredView(source, R.id.home_more_rl, "method 'choosePhone'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosePhone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHomeFragment target = this.target;
    // Guards against a double unbind, which would otherwise dereference the already-nulled view
    // references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvMsg = null;
    target.mVMsgPoint = null;
    target.mLlLoading = null;
    target.mRefreshLayout = null;
    target.mLooperTextView = null;
    target.mConvenientBanner = null;
    target.mScrollView = null;
    target.productRv = null;
    target.indicator = null;

    // Removing the listeners drops their captured reference to the fragment before the view
    // references are released.
    serviceView.setOnClickListener(null);
    serviceView = null;
    evaluateView.setOnClickListener(null);
    evaluateView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
