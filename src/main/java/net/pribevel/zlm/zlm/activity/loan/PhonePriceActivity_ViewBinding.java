/*
 * Wires PhonePriceActivity's five text views and two click handlers from its layout with
 * ButterKnife, and undoes all of it in unbind.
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

public class PhonePriceActivity_ViewBinding implements Unbinder {
  private PhonePriceActivity target;

  private View mChoosePhoneView;
  private View mGetMoneyView;

  @UiThread
  public PhonePriceActivity_ViewBinding(PhonePriceActivity target) {
    // Binds against the activity's decor view, so each id is searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhonePriceActivity_ViewBinding(final PhonePriceActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent or the view has another type, so the layout must
    // contain all of these views.
    target.mTvLiuCheng = Utils.findRequiredViewAsType(source, R.id.tv_liu_cheng, "field 'mTvLiuCheng'", TextView.class);
    target.mTvFanHui = Utils.findRequiredViewAsType(source, R.id.tv_fan_hui, "field 'mTvFanHui'", TextView.class);
    target.mTvQianYue = Utils.findRequiredViewAsType(source, R.id.tv_qian_yue, "field 'mTvQianYue'", TextView.class);
    target.mTvPhoneName = Utils.findRequiredViewAsType(source, R.id.tv_phone_name, "field 'mTvPhoneName'", TextView.class);
    target.mTvPhonePrice = Utils.findRequiredViewAsType(source, R.id.tv_phone_price, "field 'mTvPhonePrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_phone, "method 'choosePhone'");
    // The view is kept so that unbind can remove its listener.
    mChoosePhoneView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap
    // calls choosePhone once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosePhone();
      }
    });
    // The get-money button gets the same debounced listener, which calls getMoney.
    view = Utils.findRequiredView(source, R.id.btn_get_money, "method 'getMoney'");
    mGetMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getMoney();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhonePriceActivity target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLiuCheng = null;
    target.mTvFanHui = null;
    target.mTvQianYue = null;
    target.mTvPhoneName = null;
    target.mTvPhonePrice = null;

    // Removes the click listeners so the views no longer reach the activity.
    mChoosePhoneView.setOnClickListener(null);
    mChoosePhoneView = null;
    mGetMoneyView.setOnClickListener(null);
    mGetMoneyView = null;
  }
}
