/*
 * Connects TrueNameCertActivity to its layout. It finds the name and ID card inputs by id under a
 * root view, assigns them to the activity, and routes submit button taps to the activity's submit.
 * unbind clears all of this and throws if it is called a second time.
 */
package net.pribevel.zlm.zlm.activity.certification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.pribevel.zlm.R;

/**
 * Binds TrueNameCertActivity's two inputs and its submit button.
 */
public class TrueNameCertActivity_ViewBinding implements Unbinder {
  private TrueNameCertActivity target;

  private View submitView;

  @UiThread
  public TrueNameCertActivity_ViewBinding(TrueNameCertActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrueNameCertActivity_ViewBinding(final TrueNameCertActivity target, View source) {
    this.target = target;

    // Throws, naming the field, when the id is missing or is not an EditText.
    target.mEtTrueName = Utils.findRequiredViewAsType(source, R.id.et_true_name, "field 'mEtTrueName'", EditText.class);
    target.mEtIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'mEtIdCard'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    submitView = view;
    // Filters rapid repeat taps, so one quick double tap sends one request.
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
    TrueNameCertActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtTrueName = null;
    target.mEtIdCard = null;

    // Drops the listener, which holds the activity.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
