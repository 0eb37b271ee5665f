/*
 * Finds RepaymentActivity's five text and input views and sends taps on the payment-type row and
 * the submit button to choosePayType and submit. Unbind clears the fields and both listeners.
 */
package net.pribevel.zlm.zlm.activity.loan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.pribevel.zlm.R;

/**
 * Binds RepaymentActivity's views and routes taps on the payment-type row and the submit button.
 */
public class RepaymentActivity_ViewBinding implements Unbinder {
  private RepaymentActivity target;

  private View payTypeView;
  private View submitView;

  @UiThread
  public RepaymentActivity_ViewBinding(RepaymentActivity target) {
    // With no root given, the activity's window decor view is searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepaymentActivity_ViewBinding(final RepaymentActivity target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing or the view has another type, so layout
    // mismatches show up as soon as the screen binds.
    target.mTvPayTitle = Utils.findRequiredViewAsType(source, R.id.tv_pay_title, "field 'mTvPayTitle'", TextView.class);
    target.mTvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'mTvPayMoney'", TextView.class);
    target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvPayType'", TextView.class);
    target.mTvServiceAccount = Utils.findRequiredViewAsType(source, R.id.tv_service_account, "field 'mTvServiceAccount'", TextView.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    View view;
    // The row and the button are not stored on the activity; they are kept here only so their
    // listeners can be removed.
    view = Utils.findRequiredView(source, R.id.ll_pay_type, "method 'choosePayType'");
    payTypeView = view;
    // Debounced: further taps are ignored until the main thread enables the listener again, so a
    // double tap opens the sheet once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosePayType();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    submitView = view;
    // Debouncing here stops a quick double tap from sending the payment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RepaymentActivity target = this.target;
    // A second unbind throws instead of clearing an activity that has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPayTitle = null;
    target.mTvPayMoney = null;
    target.mTvPayType = null;
    target.mTvServiceAccount = null;
    target.mEtRemark = null;

    // Listeners are removed before the fields are dropped, so the views no longer point back at
    // the activity.
    payTypeView.setOnClickListener(null);
    payTypeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
