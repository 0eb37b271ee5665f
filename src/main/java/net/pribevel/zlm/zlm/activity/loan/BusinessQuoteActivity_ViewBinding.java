/*
 * Ties the activity's recycler view and refresh layout to its fields. The one-argument constructor
 * searches the window's decor view, so the content layout must already be set or the lookups
 * throw. unbind nulls both fields and may run only once per binding.
 */
package net.pribevel.zlm.zlm.activity.loan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pribevel.zlm.R;

public class BusinessQuoteActivity_ViewBinding implements Unbinder {
  private BusinessQuoteActivity target;

  @UiThread
  public BusinessQuoteActivity_ViewBinding(BusinessQuoteActivity target) {
    // Uses the whole window tree as the search root for both ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessQuoteActivity_ViewBinding(BusinessQuoteActivity target, View source) {
    this.target = target;

    target.mRvQuotes = Utils.findRequiredViewAsType(source, R.id.rv_quotes, "field 'mRvQuotes'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessQuoteActivity target = this.target;
    // A second unbind throws here because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvQuotes = null;
    target.mRefreshLayout = null;
  }
}
