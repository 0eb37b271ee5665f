/*
 * Fills BankCertActivity's seven view fields from the root view. It attaches debounced tap
 * listeners to the bank row, the area row and the submit button, which call chooseBank, chooseArea
 * and submit. The three views with listeners are kept in fields so unbind can detach them. unbind
 * also nulls the seven fields and refuses a second call.
 */
package net.pribevel.zlm.zlm.activity.certification;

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
 * Binds BankCertActivity's inputs and routes taps on the bank row, the area row and submit.
 */
public class BankCertActivity_ViewBinding implements Unbinder {
  private BankCertActivity target;

  private View chooseBankView;
  private View chooseAreaView;
  private View submitView;

  @UiThread
  public BankCertActivity_ViewBinding(BankCertActivity target) {
    // Searches the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCertActivity_ViewBinding(final BankCertActivity target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing from the layout or the view has a different
    // type, and the message names the field.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mTvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'mTvBank'", TextView.class);
    target.mEtCardNo = Utils.findRequiredViewAsType(source, R.id.et_card_no, "field 'mEtCardNo'", EditText.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
    target.mEtOpenBankName = Utils.findRequiredViewAsType(source, R.id.et_open_bank_name, "field 'mEtOpenBankName'", EditText.class);
    target.mTvMyCard = Utils.findRequiredViewAsType(source, R.id.tv_my_card, "field 'mTvMyCard'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_choose_bank, "method 'chooseBank'");
    chooseBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseBank();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_choose_area, "method 'chooseArea'");
    chooseAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    submitView = view;
    // Debouncing drops a second tap that arrives before the first has been handled.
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
    BankCertActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind call hits the check above and throws.
    this.target = null;

    target.mEtName = null;
    target.mTvBank = null;
    target.mEtCardNo = null;
    target.mEtMobile = null;
    target.mTvArea = null;
    target.mEtOpenBankName = null;
    target.mTvMyCard = null;

    // Detaching each listener stops the views from holding on to the activity.
    chooseBankView.setOnClickListener(null);
    chooseBankView = null;
    chooseAreaView.setOnClickListener(null);
    chooseAreaView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
