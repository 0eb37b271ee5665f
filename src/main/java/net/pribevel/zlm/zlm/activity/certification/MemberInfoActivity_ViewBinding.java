/*
 * Connects MemberInfoActivity to its layout. The constructor looks up each annotated view by ID,
 * casts it into the activity's field and attaches click listeners that call the activity's handler
 * methods, and unbind reverses all of this. Every clickable view is also kept in its own field so
 * unbind can remove its listener later. All lookups are required, so a layout missing any of these
 * IDs fails at binding time instead of leaving a null field.
 */
package net.pribevel.zlm.zlm.activity.certification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.pribevel.zlm.R;

public class MemberInfoActivity_ViewBinding implements Unbinder {
  private MemberInfoActivity target;

  private View view2131689627;

  private View view2131689638;

  private View view2131689692;

  private View view2131689695;

  private View view2131689702;

  private View view2131689629;

  private View view2131689699;

  /**
   * Uses the window's decor view as the search root, so views anywhere in the activity's content
   * are found.
   */
  @UiThread
  public MemberInfoActivity_ViewBinding(MemberInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberInfoActivity_ViewBinding(final MemberInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the ID is absent or the view has another type; the string
    // names the field in that error message.
    target.mTvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'mTvEducation'", TextView.class);
    target.mTvProfession = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'mTvProfession'", TextView.class);
    // This row is both stored in a field and given a click handler, so its lookup description
    // names both.
    view = Utils.findRequiredView(source, R.id.ll_choose_education, "field 'mLlChooseEducation' and method 'chooseEducationInfo'");
    target.mLlChooseEducation = Utils.castView(view, R.id.ll_choose_education, "field 'mLlChooseEducation'", LinearLayout.class);
    view2131689627 = view;
    // DebouncingOnClickListener filters rapid repeated taps, so a quick double tap calls the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseEducationInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'submitInfo'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    view2131689638 = view;
    // Submission goes through the same debounced listener as the pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitInfo();
      }
    });
    target.mEtLiveAddress = Utils.findRequiredViewAsType(source, R.id.et_live_address, "field 'mEtLiveAddress'", EditText.class);
    target.mEtLiveTime = Utils.findRequiredViewAsType(source, R.id.et_live_time, "field 'mEtLiveTime'", EditText.class);
    target.mEtCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'mEtCompanyName'", EditText.class);
    target.mEtCompanyAddress = Utils.findRequiredViewAsType(source, R.id.et_company_address, "field 'mEtCompanyAddress'", EditText.class);
    target.mEtCompanyPhone = Utils.findRequiredViewAsType(source, R.id.et_company_phone, "field 'mEtCompanyPhone'", EditText.class);
    target.mTvMarriage = Utils.findRequiredViewAsType(source, R.id.tv_marriage, "field 'mTvMarriage'", TextView.class);
    target.mTvLiveArea = Utils.findRequiredViewAsType(source, R.id.tv_live_area, "field 'mTvLiveArea'", TextView.class);
    target.mTvCompanyArea = Utils.findRequiredViewAsType(source, R.id.tv_company_area, "field 'mTvCompanyArea'", TextView.class);
    target.mTvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'mTvIncome'", TextView.class);
    // Rows bound only to a method need no field on the activity; the view is kept here solely so
    // unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.ll_choose_income, "method 'updateIncome'");
    view2131689692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateIncome();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_choose_live_area, "method 'chooseLiveArea'");
    view2131689695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseLiveArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_choose_company_area, "method 'chooseCompanyArea'");
    view2131689702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCompanyArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_choose_marriage_status, "method 'chooseMarriageStatus'");
    view2131689629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseMarriageStatus();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_choose_profession, "method 'chooseProfession'");
    view2131689699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseProfession();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local before nulling the field lets the rest of the method clear the
    // activity while marking this binder as spent.
    MemberInfoActivity target = this.target;
    // A second unbind call fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields stops the activity from reaching views after they are released.
    target.mTvEducation = null;
    target.mTvProfession = null;
    target.mLlChooseEducation = null;
    target.mBtnSubmit = null;
    target.mEtLiveAddress = null;
    target.mEtLiveTime = null;
    target.mEtCompanyName = null;
    target.mEtCompanyAddress = null;
    target.mEtCompanyPhone = null;
    target.mTvMarriage = null;
    target.mTvLiveArea = null;
    target.mTvCompanyArea = null;
    target.mTvIncome = null;

    // Each listener holds a reference to the activity, so it is removed before the view reference
    // is dropped.
    view2131689627.setOnClickListener(null);
    view2131689627 = null;
    view2131689638.setOnClickListener(null);
    view2131689638 = null;
    view2131689692.setOnClickListener(null);
    view2131689692 = null;
    view2131689695.setOnClickListener(null);
    view2131689695 = null;
    view2131689702.setOnClickListener(null);
    view2131689702 = null;
    view2131689629.setOnClickListener(null);
    view2131689629 = null;
    view2131689699.setOnClickListener(null);
    view2131689699 = null;
  }
}
