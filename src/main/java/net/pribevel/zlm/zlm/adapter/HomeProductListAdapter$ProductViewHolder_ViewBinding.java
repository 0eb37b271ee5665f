/*
 * Connects a product row's holder fields to the views in its item layout. The constructor looks up
 * each view by id and stores it in the holder, and unbind clears those fields again.
 */
package net.pribevel.zlm.zlm.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pribevel.zlm.R;

public class HomeProductListAdapter$ProductViewHolder_ViewBinding implements Unbinder {
  private HomeProductListAdapter.ProductViewHolder target;

  @UiThread
  public HomeProductListAdapter$ProductViewHolder_ViewBinding(
      HomeProductListAdapter.ProductViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the layout lacks the id or holds a different view type;
    // the quoted field name is used in that error message.
    target.phoneImg = Utils.findRequiredViewAsType(source, R.id.phone_img, "field 'phoneImg'", ImageView.class);
    target.phoneName = Utils.findRequiredViewAsType(source, R.id.phone_name, "field 'phoneName'", TextView.class);
    target.phoneSize = Utils.findRequiredViewAsType(source, R.id.phone_size, "field 'phoneSize'", TextView.class);
    target.phonePrice = Utils.findRequiredViewAsType(source, R.id.phone_price, "field 'phonePrice'", TextView.class);
    target.phoneHuishou = Utils.findRequiredViewAsType(source, R.id.phone_huishou, "field 'phoneHuishou'", TextView.class);
    target.phoneRl = Utils.findRequiredViewAsType(source, R.id.phone_rl, "field 'phoneRl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeProductListAdapter.ProductViewHolder target = this.target;
    // A second unbind call fails here, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the item's views.
    target.phoneImg = null;
    target.phoneName = null;
    target.phoneSize = null;
    target.phonePrice = null;
    target.phoneHuishou = null;
    target.phoneRl = null;
  }
}
