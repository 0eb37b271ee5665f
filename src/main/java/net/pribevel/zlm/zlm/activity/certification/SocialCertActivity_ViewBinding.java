/*
 * Connects SocialCertActivity to its layout. The constructor looks up each input and label by id
 * under a root view and writes it into the activity's package-level fields. It then gives the two
 * relation rows and the submit button click listeners that call chooseFamilyRelation,
 * chooseSocialRelation and submit. unbind reverses this by clearing the fields and listeners, and
 * it may run only once.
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
 * Binds SocialCertActivity's contact inputs and routes taps on the two relation rows and submit.
 */
public class SocialCertActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is how a second unbind is detected.
   */
  private SocialCertActivity target;

  /**
   * Kept only so unbind can remove their listeners.
   */
  private View chooseFamilyView;
  private View chooseSocialView;
  private View submitView;

  @UiThread
  public SocialCertActivity_ViewBinding(SocialCertActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SocialCertActivity_ViewBinding(final SocialCertActivity target, View source) {
    this.target = target;

    // Throws when the id is absent or the view has another type; the description string names the
    // field in that error.
    target.mTvFamilyRelation = Utils.findRequiredViewAsType(source, R.id.tv_family_relation, "field 'mTvFamilyRelation'", TextView.class);
    target.mEtFamilyName = Utils.findRequiredViewAsType(source, R.id.et_family_name, "field 'mEtFamilyName'", EditText.class);
    target.mEtFamilyMobile = Utils.findRequiredViewAsType(source, R.id.et_family_mobile, "field 'mEtFamilyMobile'", EditText.class);
    target.mTvSocialRelation = Utils.findRequiredViewAsType(source, R.id.tv_social_relation, "field 'mTvSocialRelation'", TextView.class);
    target.mEtSocialName = Utils.findRequiredViewAsType(source, R.id.et_social_name, "field 'mEtSocialName'", EditText.class);
    target.mEtSocialMobile = Utils.findRequiredViewAsType(source, R.id.et_social_mobile, "field 'mEtSocialMobile'", EditText.class);
    target.mEtQQ = Utils.findRequiredViewAsType(source, R.id.et_qq, "field 'mEtQQ'", EditText.class);
    target.mEtWeChat = Utils.findRequiredViewAsType(source, R.id.et_wechat, "field 'mEtWeChat'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_choose_family, "method 'chooseFamilyRelation'");
    chooseFamilyView = view;
    // ButterKnife's debouncing listener drops taps that come in rapid succession, so a quick
    // double tap on submit does not start two save chains.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseFamilyRelation();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_choose_social, "method 'chooseSocialRelation'");
    chooseSocialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseSocialRelation();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    submitView = view;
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
    SocialCertActivity target = this.target;
    // Calling unbind twice throws instead of failing on the already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFamilyRelation = null;
    target.mEtFamilyName = null;
    target.mEtFamilyMobile = null;
    target.mTvSocialRelation = null;
    target.mEtSocialName = null;
    target.mEtSocialMobile = null;
    target.mEtQQ = null;
    target.mEtWeChat = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    chooseFamilyView.setOnClickListener(null);
    chooseFamilyView = null;
    chooseSocialView.setOnClickListener(null);
    chooseSocialView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
