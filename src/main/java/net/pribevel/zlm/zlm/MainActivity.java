/*
 * Main screen that hosts three fragments (home, orders, mine) in a non-swiping pager driven by a
 * bottom radio group. The radio listener is the single place that maps a checked button to a page
 * and status bar, and it refuses the orders page until the user is logged in. lastCheckedId
 * remembers the last allowed tab so a refused selection can be rolled back. Touches that reach the
 * activity while logged out open the login screen, and location permission is requested on every
 * resume.
 */
package net.pribevel.zlm.zlm;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

import net.pribevel.zlm.R;
import net.pribevel.zlm.common.adapter.UniFragmentPagerAdapter;
import net.pribevel.zlm.common.base.BaseActivity;
import net.pribevel.zlm.common.widget.CustomDialog;
import net.pribevel.zlm.common.widget.NoScrollViewPager;
import net.pribevel.zlm.zlm.activity.home.MineFragment;
import net.pribevel.zlm.zlm.activity.home.NewHomeFragment;
import net.pribevel.zlm.zlm.activity.home.OrderFragment;
import net.pribevel.zlm.zlm.activity.user.HelpCenterActivity;
import net.pribevel.zlm.zlm.activity.user.LoginActivity;
import net.pribevel.zlm.zlm.config.UserManager;

public class MainActivity extends BaseActivity {

    @BindView(R.id.vp_main)
    NoScrollViewPager mViewPager;
    @BindView(R.id.rg_main)
    RadioGroup mRadioGroup;

    /**
     * Last tab actually shown; it starts on the home tab and is updated only when a tab switch is
     * allowed.
     */
    private int lastCheckedId = R.id.rb_main_0;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_main;
    }

    private List<Fragment> mFragments;

    /**
     * Checking the button also runs the radio listener, which applies the login rule; the
     * following lines then move to page 1 with a smooth scroll.
     */
    public void go2order() {
        mRadioGroup.check(R.id.rb_main_1);
        lastCheckedId = R.id.rb_main_1;
        mViewPager.setCurrentItem(1, true);
        setStatusBar(0);
    }

    @Override
    protected void initView() {

        setStatusBar(0);

        mFragments = new ArrayList<>();
        mFragments.add(new NewHomeFragment());
        mFragments.add(new OrderFragment());
        mFragments.add(new MineFragment());

        mViewPager.setAdapter(new UniFragmentPagerAdapter(getSupportFragmentManager(), mFragments));
        // With three pages, a limit of 3 keeps every fragment alive, so switching tabs never
        // recreates one.
        mViewPager.setOffscreenPageLimit(3);

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_main_0:
                        lastCheckedId = R.id.rb_main_0;
                        mViewPager.setCurrentItem(0, false);
                        setStatusBar(0);
                        break;
                    case R.id.rb_main_1:
                        // 订单页需要登录, 未登录时恢复上一个选项并提示登录
                        if (UserManager.getInstance().isLogin()) {
                            lastCheckedId = R.id.rb_main_1;
                            mViewPager.setCurrentItem(1, false);
                            setStatusBar(0);
                        } else {
                            // Re-checking the previous button fires this listener again with that
                            // id, which restores its page and status bar before the dialog
                            // appears.
                            mRadioGroup.check(lastCheckedId);
                            new CustomDialog.Builder(MainActivity.this)
                                    .setTitle("需要登录")
                                    .setContent("您尚未登录，现在是否立即登录？")
                                    .setListener(new CustomDialog.OnButtonClickListener() {
                                        @Override
                                        public void onConfirm(Dialog dialog) {
                                            dialog.dismiss();
                                            startActivity(new Intent(MainActivity.this, LoginActivity.class));
                                        }

                                        @Override
                                        public void onCancel(Dialog dialog) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .build().show();
                        }
                        break;
                    case R.id.rb_main_2:
                        lastCheckedId = R.id.rb_main_2;
                        mViewPager.setCurrentItem(2, false);
                        setStatusBar(2);
                        break;
                }
            }
        });
        // Called after the listener is installed, so when this changes the checked button the
        // listener shows page 0 and sets the status bar.
        mRadioGroup.check(R.id.rb_main_0);
    }

    @Override
    protected void initData() {
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the location permission is asked for again whenever it is still
        // missing.
        AndPermission.with(this).permission(Manifest.permission.ACCESS_FINE_LOCATION).start();
    }

    @OnClick(R.id.ibtn_help_center)
    void gotoHelpPage() {
        startActivity(new Intent(MainActivity.this, HelpCenterActivity.class));
    }

    private void setStatusBar(int num) {
        if (num != 2) {
            requestTranslucentStatusBar(0, true);
        } else {
            requestTranslucentStatusBar(0, true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Logged-in users fall through to the default handling; otherwise a touch-down
                // opens login and returns true to consume the event.
                if (UserManager.getInstance().isLogin()) break;
                startActivity(new Intent(this, LoginActivity.class));
                return true;
        }
        return super.onTouchEvent(event);
    }
}
