/*
 * Fills the order-success screen's title and message fields from its layout and forwards taps on
 * the records button to the activity. Unbind drops the fields and the listener, so nothing here
 * still reaches the activity's views.
 */
package net.pribevel.zlm.zlm.activity.loan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.pribevel.zlm.R;

/**
 * Binds OrderSucceedActivity's title and message, and routes a tap on the records button to
 * goRecycleRecords().
 */
public class OrderSucceedActivity_ViewBinding implements Unbinder {
  private OrderSucceedActivity target;

  private View recordsView;

  @UiThread
  public OrderSucceedActivity_ViewBinding(OrderSucceedActivity target) {
    // With no root given, the activity's window decor view is searched, and it holds the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSucceedActivity_ViewBinding(final OrderSucceedActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_records, "method 'goRecycleRecords'");
    // The button is kept only here, not on the activity, so that unbind can remove its listener
    // later.
    recordsView = view;
    // The debouncing listener ignores further taps until the main thread enables it again, so a
    // quick double tap opens the records once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRecycleRecords();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSucceedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvContent = null;

    // Removing the listener cuts the button's link back to the activity before the field is
    // dropped.
    recordsView.setOnClickListener(null);
    recordsView = null;
  }
}
