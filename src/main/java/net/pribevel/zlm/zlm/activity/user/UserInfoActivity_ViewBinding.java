/*
 * Connects UserInfoActivity to its layout in the ButterKnife style. The constructor looks up five
 * display views in the given root and writes them into the activity's package-private fields. It
 * also wires five tappable rows to the activity's methods through debouncing click listeners,
 * keeping each row so unbind can remove its listener later. unbind reverses all of this and may
 * run only once per binding.
 */
package net.pribevel.zlm.zlm.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.pribevel.zlm.R;

/**
 * Binds UserInfoActivity's profile fields and the taps on each row.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which later uses that null to detect a second unbind.
   */
  private UserInfoActivity target;

  /**
   * These row views are kept only so unbind can remove their listeners.
   */
  private View backView;
  private View chooseAvatarView;
  private View changeNicknameView;
  private View chooseSexView;
  private View chooseIncomeView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already hold every
    // id below when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    target.mTvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'mTvIncome'", TextView.class);
    View view;
    // The back row calls back(), which UserInfoActivity inherits because it does not declare it.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    backView = view;
    // The debouncing listener filters out rapid repeat taps, so a double tap opens one picker or
    // dialog rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_avatar, "method 'chooseAvatar'");
    chooseAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseAvatar();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nickname, "method 'changeNickname'");
    changeNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeNickname();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sex, "method 'chooseSex'");
    chooseSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseSex();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_income, "method 'chooseIncome'");
    chooseIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseIncome();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind throws instead of clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.mTvNickname = null;
    target.mTvMobile = null;
    target.mTvSex = null;
    target.mTvIncome = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // click classes.
    backView.setOnClickListener(null);
    backView = null;
    chooseAvatarView.setOnClickListener(null);
    chooseAvatarView = null;
    changeNicknameView.setOnClickListener(null);
    changeNicknameView = null;
    chooseSexView.setOnClickListener(null);
    chooseSexView = null;
    chooseIncomeView.setOnClickListener(null);
    chooseIncomeView = null;
  }
}
