/*
 * Connects an UndoActivity to its layout. The constructor finds four text-type views and a button
 * by id, stores them in the activity's fields, and attaches debounced click listeners to three
 * views that call buyVip, showTips and endOrder on the activity. unbind undoes all of this and may
 * run only once per binding.
 */
package net.pribevel.zlm.zlm.activity.loan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.pribevel.zlm.R;
import net.pribevel.zlm.zlm.widget.TestView;

public class UndoActivity_ViewBinding implements Unbinder {
  private UndoActivity target;

  /**
   * These views are kept only so unbind can remove the listeners they hold; the activity does not
   * see them.
   */
  private View buyVipView;
  private View tipsView;
  private View endOrderView;

  @UiThread
  public UndoActivity_ViewBinding(UndoActivity target) {
    // Searches the window's decor view, so the activity's content must already be set; a required
    // id that cannot be found makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UndoActivity_ViewBinding(final UndoActivity target, View source) {
    this.target = target;

    target.mTvDingJinYuFuKuan = Utils.findRequiredViewAsType(source, R.id.tv_dingjin_yufukuan, "field 'mTvDingJinYuFuKuan'", TextView.class);
    target.mTvLatestSendDay = Utils.findRequiredViewAsType(source, R.id.tv_latest_send_day, "field 'mTvLatestSendDay'", TextView.class);
    target.mTvDisplayDay = Utils.findRequiredViewAsType(source, R.id.tv_display_day, "field 'mTvDisplayDay'", TextView.class);
    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_circle_progress, "field 'mTvProgress'", TestView.class);
    View view;
    // One lookup serves both the mBtnBuyVip field and the buyVip click handler, and the
    // description string names both for the error message if the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_buy_vip, "field 'mBtnBuyVip' and method 'buyVip'");
    target.mBtnBuyVip = Utils.castView(view, R.id.btn_buy_vip, "field 'mBtnBuyVip'", Button.class);
    buyVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyVip();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tips, "method 'showTips'");
    tipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTips();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_end_order, "method 'endOrder'");
    endOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endOrder();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UndoActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDingJinYuFuKuan = null;
    target.mTvLatestSendDay = null;
    target.mTvDisplayDay = null;
    target.mTvProgress = null;
    target.mBtnBuyVip = null;

    buyVipView.setOnClickListener(null);
    buyVipView = null;
    tipsView.setOnClickListener(null);
    tipsView = null;
    endOrderView.setOnClickListener(null);
    endOrderView = null;
  }
}
