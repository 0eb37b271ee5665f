/*
 * Binds the activity's annotated view fields to views found by id under a root view, and wires the
 * regret and send-mobile buttons to regret and sendMobile through debouncing listeners. The
 * one-argument constructor uses the window's decor view as that root. unbind clears every bound
 * field and both listeners and can run once only, since a second call finds no target and throws
 * IllegalStateException.
 */
package net.pribevel.zlm.zlm.activity.loan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.pribevel.zlm.R;

public class RecycleRecordDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private RecycleRecordDetailsActivity target;

  /**
   * The regret button, kept so unbind can remove its click listener.
   */
  private View view2131689746;

  /**
   * The send-mobile button, kept so unbind can remove its click listener.
   */
  private View view2131689747;

  @UiThread
  public RecycleRecordDetailsActivity_ViewBinding(RecycleRecordDetailsActivity target) {
    // Uses the decor view, so every id bound below must be found somewhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecycleRecordDetailsActivity_ViewBinding(final RecycleRecordDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and its
    // message names the field given here.
    target.mTvTiJiaoTime = Utils.findRequiredViewAsType(source, R.id.tv_tijiao_time, "field 'mTvTiJiaoTime'", TextView.class);
    target.mTvDaiLvYueTime = Utils.findRequiredViewAsType(source, R.id.tv_dailvyue_time, "field 'mTvDaiLvYueTime'", TextView.class);
    target.mTvLvYuQiDay = Utils.findRequiredViewAsType(source, R.id.tv_lvyueqi, "field 'mTvLvYuQiDay'", TextView.class);
    target.mTvShengQingDate = Utils.findRequiredViewAsType(source, R.id.tv_shenqing_date, "field 'mTvShengQingDate'", TextView.class);
    target.mRvProgress = Utils.findRequiredViewAsType(source, R.id.rv_progress, "field 'mRvProgress'", RecyclerView.class);
    target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
    target.mTvProductInfo = Utils.findRequiredViewAsType(source, R.id.tv_product_info, "field 'mTvProductInfo'", TextView.class);
    // The view is looked up once and used twice: cast to Button for the field and kept as a plain
    // View for the listener.
    view = Utils.findRequiredView(source, R.id.btn_regret, "field 'mBtnRegret' and method 'regret'");
    target.mBtnRegret = Utils.castView(view, R.id.btn_regret, "field 'mBtnRegret'", Button.class);
    view2131689746 = view;
    // The debouncing listener drops a click that follows another too closely, then calls regret on
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.regret();
      }
    });
    target.mTvLoanStatus = Utils.findRequiredViewAsType(source, R.id.tv_loan_status, "field 'mTvLoanStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_send_mobile, "field 'mBtnSendMobile' and method 'sendMobile'");
    target.mBtnSendMobile = Utils.castView(view, R.id.btn_send_mobile, "field 'mBtnSendMobile'", Button.class);
    view2131689747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMobile();
      }
    });
    target.mTvReadProtocol = Utils.findRequiredViewAsType(source, R.id.tv_read_protocol, "field 'mTvReadProtocol'", TextView.class);
    target.mTvRealMoney = Utils.findRequiredViewAsType(source, R.id.tv_real_money, "field 'mTvRealMoney'", TextView.class);
    target.mTvRentFee = Utils.findRequiredViewAsType(source, R.id.tv_rent_fee, "field 'mTvRentFee'", TextView.class);
    target.mTvBackBuyMoney = Utils.findRequiredViewAsType(source, R.id.tv_back_buy_money, "field 'mTvBackBuyMoney'", TextView.class);
    target.mTvBackBuyDate = Utils.findRequiredViewAsType(source, R.id.tv_back_buy_date, "field 'mTvBackBuyDate'", TextView.class);
    target.tvBankCard = Utils.findRequiredViewAsType(source, R.id.tv_shoukuanka, "field 'tvBankCard'", TextView.class);
    target.mLlReadProtocol = Utils.findRequiredViewAsType(source, R.id.ll_read_protocol, "field 'mLlReadProtocol'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecycleRecordDetailsActivity target = this.target;
    // Guards against a second unbind, which would otherwise find the fields already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTiJiaoTime = null;
    target.mTvDaiLvYueTime = null;
    target.mTvLvYuQiDay = null;
    target.mTvShengQingDate = null;
    target.mRvProgress = null;
    target.mTvOrderNo = null;
    target.mTvProductInfo = null;
    target.mBtnRegret = null;
    target.mTvLoanStatus = null;
    target.mBtnSendMobile = null;
    target.mTvReadProtocol = null;
    target.mTvRealMoney = null;
    target.mTvRentFee = null;
    target.mTvBackBuyMoney = null;
    target.mTvBackBuyDate = null;
    target.tvBankCard = null;
    target.mLlReadProtocol = null;

    // Removing the listeners drops the buttons' references to the activity before the view fields
    // are cleared.
    view2131689746.setOnClickListener(null);
    view2131689746 = null;
    view2131689747.setOnClickListener(null);
    view2131689747 = null;
  }
}
