/*
 * Finds the order list screen's views in a fragment's root view, stores them on the fragment, and
 * clears them again on unbind; no taps are wired here.
 */
package net.pribevel.zlm.zlm.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pribevel.zlm.R;

/**
 * Binds the orders tab's list, back icon, refresh layout and empty view from the given layout.
 */
public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  @UiThread
  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type, so a layout
    // change fails at bind time instead of later as a null.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_recycle_record, "field 'mListView'", ListView.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The empty view is kept as a plain View, so any widget type may stand behind this id.
    target.emptyView = Utils.findRequiredView(source, R.id.emptyview, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    // A second unbind fails fast instead of clearing a fragment that has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.backIv = null;
    target.mSwipeRefreshLayout = null;
    target.emptyView = null;
  }
}
