/*
 * Ties one quote row's five text views to a holder's fields. The constructor looks each view up by
 * id under the row's root view and stores it in the holder, and unbind clears the fields again.
 */
package net.pribevel.zlm.zlm.activity.loan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pribevel.zlm.R;

public class BusinessQuoteActivity$QuoteAdapter$Holder_ViewBinding implements Unbinder {
  private BusinessQuoteActivity.QuoteAdapter.Holder target;

  @UiThread
  public BusinessQuoteActivity$QuoteAdapter$Holder_ViewBinding(
      BusinessQuoteActivity.QuoteAdapter.Holder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the quoted
    // field name appears in that exception's message.
    target.tvBusiness = Utils.findRequiredViewAsType(source, R.id.tv_business, "field 'tvBusiness'", TextView.class);
    target.tvGuJia = Utils.findRequiredViewAsType(source, R.id.tv_gujia, "field 'tvGuJia'", TextView.class);
    target.tvZuJin = Utils.findRequiredViewAsType(source, R.id.tv_zujin, "field 'tvZuJin'", TextView.class);
    target.tvZuQi = Utils.findRequiredViewAsType(source, R.id.tv_zuqi, "field 'tvZuQi'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessQuoteActivity.QuoteAdapter.Holder target = this.target;
    // A binding unbinds only once: target is nulled below, so a second call reaches this throw
    // instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBusiness = null;
    target.tvGuJia = null;
    target.tvZuJin = null;
    target.tvZuQi = null;
    target.tvModel = null;
  }
}
