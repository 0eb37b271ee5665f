/*
 * Wires HelpCenterActivity to its layout. The constructor looks up the FAQ list and the page text
 * by id, stores them in the activity's fields, and puts a tap listener on the back view that calls
 * back(). unbind() reverses this and may run only once; after it the activity's two fields are
 * null.
 */
package net.pribevel.zlm.zlm.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.pribevel.zlm.R;

/**
 * Binds HelpCenterActivity's FAQ list and page text, and the back tap.
 */
public class HelpCenterActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind() sets it to null, and that null value is how a second unbind()
   * is detected.
   */
  private HelpCenterActivity target;

  private View backView;

  @UiThread
  public HelpCenterActivity_ViewBinding(HelpCenterActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpCenterActivity_ViewBinding(final HelpCenterActivity target, View source) {
    this.target = target;

    target.mLvFaq = Utils.findRequiredViewAsType(source, R.id.lv_faq, "field 'mLvFaq'", ListView.class);
    target.mTvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'mTvPage'", TextView.class);
    View view;
    // Kept in backView so unbind() can detach the listener later.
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
    HelpCenterActivity target = this.target;
    // A second call finds target null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvFaq = null;
    target.mTvPage = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
