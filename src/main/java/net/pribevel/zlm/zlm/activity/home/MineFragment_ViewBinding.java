/*
 * Binds MineFragment's view fields to views in its inflated layout by id, and routes taps on six
 * of those views to the fragment: the message icon goes to gotoSetting, and the avatar, user name,
 * phone number and the logged-out avatar and name all go to doLogin. The constructor does all
 * lookups and listener setup in one pass, so the fragment's fields are usable only after it
 * returns. unbind reverses this by nulling the fields and detaching the listeners, and calling it
 * a second time throws.
 */
package net.pribevel.zlm.zlm.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.pribevel.zlm.R;
import net.pribevel.zlm.common.base.NestedListView;
import net.pribevel.zlm.common.widget.RoundImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can null the fragment's fields; unbind sets it to null, which also marks the
   * binding as already cleared.
   */
  private MineFragment target;

  /**
   * Only views that get a click listener are kept, so unbind can detach each listener; views that
   * are only read, such as the list, the version text and the two layouts, need no saved
   * reference.
   */
  private View msgView;
  private View avatarView;
  private View usernameView;
  private View phoneNumView;
  private View outHeadView;
  private View outNameView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mLvOperate = Utils.findRequiredViewAsType(source, R.id.lv_operate, "field 'mLvOperate'", NestedListView.class);
    View view;
    // Looked up once as a plain View, then cast for the field, so one reference serves both the
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_msg, "field 'mIvSetting' and method 'gotoSetting'");
    target.mIvSetting = Utils.castView(view, R.id.iv_msg, "field 'mIvSetting'", ImageView.class);
    msgView = view;
    // The debouncing listener filters rapid repeat taps, so a double tap does not run gotoSetting
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoSetting();
      }
    });
    // Avatar, user name and phone number all call doLogin, so a tap anywhere in that header takes
    // the same path.
    view = Utils.findRequiredView(source, R.id.iv_mine_avatar, "field 'mIvAvatar' and method 'doLogin'");
    target.mIvAvatar = Utils.castView(view, R.id.iv_mine_avatar, "field 'mIvAvatar'", ImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_username, "field 'mTvUserName' and method 'doLogin'");
    target.mTvUserName = Utils.castView(view, R.id.tv_username, "field 'mTvUserName'", TextView.class);
    usernameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_num, "field 'mTvPhoneNum' and method 'doLogin'");
    target.mTvPhoneNum = Utils.castView(view, R.id.tv_phone_num, "field 'mTvPhoneNum'", TextView.class);
    phoneNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doLogin();
      }
    });
    target.mTvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvAppVersion'", TextView.class);
    target.loginRL = Utils.findRequiredViewAsType(source, R.id.logined_rl, "field 'loginRL'", RelativeLayout.class);
    target.logoutRL = Utils.findRequiredViewAsType(source, R.id.logouted_rl, "field 'logoutRL'", RelativeLayout.class);
    // The logged-out header's avatar and name also call doLogin, so both header layouts lead to
    // the same handler.
    view = Utils.findRequiredView(source, R.id.iv_mine_avatar_logout, "field 'outHead' and method 'doLogin'");
    target.outHead = Utils.castView(view, R.id.iv_mine_avatar_logout, "field 'outHead'", RoundImageView.class);
    outHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_username_logout, "field 'outName' and method 'doLogin'");
    target.outName = Utils.castView(view, R.id.tv_username_logout, "field 'outName'", TextView.class);
    outNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before clearing, so a repeated unbind sees null and throws instead of
    // silently doing nothing.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvOperate = null;
    target.mIvSetting = null;
    target.mIvAvatar = null;
    target.mTvUserName = null;
    target.mTvPhoneNum = null;
    target.mTvAppVersion = null;
    target.loginRL = null;
    target.logoutRL = null;
    target.outHead = null;
    target.outName = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // fragment reachable.
    msgView.setOnClickListener(null);
    msgView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    usernameView.setOnClickListener(null);
    usernameView = null;
    phoneNumView.setOnClickListener(null);
    phoneNumView = null;
    outHeadView.setOnClickListener(null);
    outHeadView = null;
    outNameView.setOnClickListener(null);
    outNameView = null;
  }
}
