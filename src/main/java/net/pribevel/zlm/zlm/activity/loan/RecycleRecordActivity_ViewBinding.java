/*
 * Binds RecycleRecordActivity's list and refresh layout from its layout with ButterKnife, and
 * clears both in unbind.
 */
package net.pribevel.zlm.zlm.activity.loan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pribevel.zlm.R;

public class RecycleRecordActivity_ViewBinding implements Unbinder {
  private RecycleRecordActivity target;

  @UiThread
  public RecycleRecordActivity_ViewBinding(RecycleRecordActivity target) {
    // Searches the whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecycleRecordActivity_ViewBinding(RecycleRecordActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_recycle_record, "field 'mListView'", ListView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecycleRecordActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fields so the activity no longer holds these views.
    target.mListView = null;
    target.mSwipeRefreshLayout = null;
  }
}
