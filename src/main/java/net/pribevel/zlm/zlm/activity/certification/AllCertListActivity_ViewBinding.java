/*
 * Assigns the four views AllCertListActivity marks with @BindView by looking each up by id under a
 * root view and casting it to the field's type, and clears them again on unbind. The one-argument
 * constructor uses the activity window's decor view as the root. Unbinding works once; a second
 * call throws IllegalStateException.
 */
package net.pribevel.zlm.zlm.activity.certification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pribevel.zlm.R;

public class AllCertListActivity_ViewBinding implements Unbinder {
  private AllCertListActivity target;

  @UiThread
  public AllCertListActivity_ViewBinding(AllCertListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllCertListActivity_ViewBinding(AllCertListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field description if the id is missing or the
    // view has another type.
    target.mLvMustCert = Utils.findRequiredViewAsType(source, R.id.lv_identity_validate, "field 'mLvMustCert'", ListView.class);
    target.mLvChoiceCert = Utils.findRequiredViewAsType(source, R.id.lv_choosable_cert, "field 'mLvChoiceCert'", ListView.class);
    target.mBtnGetMoney = Utils.findRequiredViewAsType(source, R.id.btn_get_money, "field 'mBtnGetMoney'", Button.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCertListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a repeated unbind hits the check above.
    this.target = null;

    target.mLvMustCert = null;
    target.mLvChoiceCert = null;
    target.mBtnGetMoney = null;
    target.mRefreshLayout = null;
  }
}
