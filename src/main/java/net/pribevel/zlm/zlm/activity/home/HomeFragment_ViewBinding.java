/*
 * Connects a HomeFragment to its inflated layout. The constructor looks up eight views by id in
 * source and writes them into the fragment's fields, then attaches debounced click listeners to
 * three more views that call openService or choosePhone. unbind undoes all of this by nulling the
 * fragment's fields and detaching the listeners, and it may run once per binding.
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

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; setting it to null there is what marks the binding as
   * cleared.
   */
  private HomeFragment target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View serviceView;
  private View evaluateView;
  private View moreView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error message.
    target.mIvMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'mIvMsg'", ImageView.class);
    target.mVMsgPoint = Utils.findRequiredView(source, R.id.iv_msg_point, "field 'mVMsgPoint'");
    target.mLlLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'mLlLoading'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mLooperTextView = Utils.findRequiredViewAsType(source, R.id.loopv_show, "field 'mLooperTextView'", LooperTextView.class);
    target.mConvenientBanner = Utils.findRequiredViewAsType(source, R.id.cb_banner, "field 'mConvenientBanner'", ConvenientBanner.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv_custom, "field 'mScrollView'", CustomScrollView.class);
    target.productRv = Utils.findRequiredViewAsType(source, R.id.product_rv, "field 'productRv'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.iv_service, "method 'openService'");
    serviceView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap calls openService once.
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
    // Both tv_evaluate and home_more_rl route to choosePhone, each through its own listener and
    // stored view.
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
    HomeFragment target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first arms the guard above for any later call, while the local copy is
    // used to null the fragment's fields.
    this.target = null;

    target.mIvMsg = null;
    target.mVMsgPoint = null;
    target.mLlLoading = null;
    target.mRefreshLayout = null;
    target.mLooperTextView = null;
    target.mConvenientBanner = null;
    target.mScrollView = null;
    target.productRv = null;

    // The listeners reference the fragment, so they are removed from the views before the view
    // fields are dropped.
    serviceView.setOnClickListener(null);
    serviceView = null;
    evaluateView.setOnClickListener(null);
    evaluateView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
