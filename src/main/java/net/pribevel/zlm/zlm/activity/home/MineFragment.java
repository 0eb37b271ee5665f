/*
 * Shows the account tab: a logged-in or logged-out header, a menu list and the app version, and
 * routes taps to other activities. On each resume it asks MinePresenter for the user's info when
 * UserManager reports a login, and fills in the name, masked phone and avatar from the reply. If
 * that request fails, it clears the login and opens LoginActivity. A local broadcast receiver,
 * registered in onCreate and removed in onDestroy, updates the displayed name after a login, and
 * most menu rows need a login, offering a login dialog otherwise.
 */
package net.pribevel.zlm.zlm.activity.home;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import net.pribevel.zlm.R;
import net.pribevel.zlm.common.base.NestedListView;
import net.pribevel.zlm.common.utils.AppUtils;
import net.pribevel.zlm.common.widget.CustomDialog;
import net.pribevel.zlm.common.widget.RoundImageView;
import net.pribevel.zlm.zlm.MainActivity;
import net.pribevel.zlm.zlm.MyApplication;
import net.pribevel.zlm.zlm.activity.SettingActivity;
import net.pribevel.zlm.zlm.activity.certification.AllCertListActivity;
import net.pribevel.zlm.zlm.activity.home.presenter.MinePresenter;
import net.pribevel.zlm.zlm.activity.home.view.MineView;
import net.pribevel.zlm.zlm.activity.user.FeedbackActivity;
import net.pribevel.zlm.zlm.activity.user.HelpCenterActivity;
import net.pribevel.zlm.zlm.activity.user.LoginActivity;
import net.pribevel.zlm.zlm.activity.user.UserInfoActivity;
import net.pribevel.zlm.zlm.bean.UserInfo;
import net.pribevel.zlm.zlm.config.UserManager;

public class MineFragment extends Fragment implements AdapterView.OnItemClickListener, MineView {
    /**
     * Action string the receiver listens for; a sender must use this value with
     * LocalBroadcastManager for the name to refresh here.
     */
    public static final String ACTION_LOGIN_SUCCEED = "login_succeed";
    /**
     * The iv_msg view is bound to mIvSetting and opens SettingActivity through gotoSetting.
     */
    @BindView(R.id.iv_msg)
    ImageView mIvSetting;
    /**
     * Only one of the logged-out and logged-in headers is visible at a time; initData and
     * updateUserInfoFromServer toggle them together.
     */
    @BindView(R.id.logouted_rl)
    RelativeLayout logoutRL;
    @BindView(R.id.logined_rl)
    RelativeLayout loginRL;
    @BindView(R.id.iv_mine_avatar_logout)
    RoundImageView outHead;
    @BindView(R.id.tv_username_logout)
    TextView outName;

    @BindView(R.id.iv_mine_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_username)
    TextView mTvUserName;
    @BindView(R.id.tv_phone_num)
    TextView mTvPhoneNum;
    @BindView(R.id.lv_operate)
    NestedListView mLvOperate;
    @BindView(R.id.tv_version)
    TextView mTvAppVersion;

    /**
     * Titles and icons are parallel arrays indexed alike, so both must keep the same length and
     * order; the adapter adds one spacer row, making six list rows from these five entries.
     */
    private String[] mMenuTitles = {"我的资料","回收记录","信用认证","帮助中心", "意见反馈"};
    private int[] mMenuIcons = {R.mipmap.m1, R.mipmap.m2, R.mipmap.m3, R.mipmap.m4, R.mipmap.m5};

    private UserManager mUserManager;
    private LoginSucceedReceiver mReceiver;
    /**
     * Created lazily on the first resume with a login, attached to this fragment, then reused.
     */
    MinePresenter mMinePresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate pairs with unregistering in onDestroy, so the receiver lives for
        // the whole fragment, not just while its view is shown.
        registerSucceedReceiver();
    }

    private void registerSucceedReceiver() {
        mReceiver = new LoginSucceedReceiver();
        IntentFilter filter = new IntentFilter(ACTION_LOGIN_SUCCEED);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReceiver, filter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding happens here because getView() is non-null only after onCreateView has returned
        // the inflated layout; initData then relies on the bound fields.
        ButterKnife.bind(this, getView());
        initData();
    }

    private void initData() {
        mLvOperate.setAdapter(new OperateMenuAdapter());
        mLvOperate.setOnItemClickListener(this);
        // mUserManager is first assigned here, and onActivityCreated runs before onResume, so
        // updateUserInfoFromServer and the click handlers can use it.
        mUserManager = UserManager.getInstance();
        if (mUserManager.isLogin()) {
            loginRL.setVisibility(View.VISIBLE);
            logoutRL.setVisibility(View.GONE);
            mTvUserName.setText(mUserManager.getNickName());
        } else {
            loginRL.setVisibility(View.GONE);
            logoutRL.setVisibility(View.VISIBLE);
            mTvUserName.setText("您尚未登录");
            mTvPhoneNum.setText("点击登录");
        }
        mTvAppVersion.setText("- 软件版本:" + AppUtils.getVersionName(getActivity()) + " -");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume means that returning from LoginActivity or UserInfoActivity
        // redraws the header from the server.
        updateUserInfoFromServer();
    }

    private void updateUserInfoFromServer() {
        if (mUserManager.isLogin()) {
            loginRL.setVisibility(View.VISIBLE);
            logoutRL.setVisibility(View.GONE);
            if (mMinePresenter == null) {
                mMinePresenter = new MinePresenter();
                mMinePresenter.attach(this);
            }
            mMinePresenter.getUserInfo(UserManager.getInstance().getToken());
        } else {
            loginRL.setVisibility(View.GONE);
            logoutRL.setVisibility(View.VISIBLE);
            mTvUserName.setText("您尚未登录");
            mTvPhoneNum.setText("点击登录");
        }
    }

    @OnClick({R.id.iv_mine_avatar, R.id.tv_username, R.id.tv_phone_num, R.id.iv_mine_avatar_logout, R.id.tv_username_logout})
    public void doLogin() {
        // The same five ids cover both headers, so a tap opens LoginActivity when logged out and
        // UserInfoActivity when logged in.
        if (!mUserManager.isLogin()) {//未登录
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {//已经登录
            startActivity(new Intent(getActivity(), UserInfoActivity.class));
        }

    }

    @Override
    public void onGetUserInfoSucceed(UserInfo userInfo) {
        // Shows the true name when it is non-empty and otherwise the nickname.
        mTvUserName.setText(TextUtils.isEmpty(userInfo.getTrueName()) ? userInfo.getNickName() : userInfo.getTrueName());
        // Saving the nickname lets the login receiver and initData show the server value later;
        // the phone below keeps its first three and last four characters, e.g. 13800001234 becomes
        // 138****1234.
        mUserManager.saveNickName(userInfo.getNickName());
        //手机号中间四位转换成星星
        mTvPhoneNum.setText(userInfo.getMobile().substring(0, 3) + "****" +
                userInfo.getMobile().substring(userInfo.getMobile().length() - 4, userInfo.getMobile().length()));

        // The default avatar serves both as the placeholder while loading and as the image when
        // loading fails.
        Glide.with(this).load(userInfo.getHeadImg()).apply(new RequestOptions()
                .placeholder(R.mipmap.avatar)
                .error(R.mipmap.avatar)).into(mIvAvatar);
    }

    @Override
    public void onGetUserInfoFailed(String msg) {
        // Any failure clears the stored login, so later isLogin checks are false, and then
        // LoginActivity opens.
        UserManager.getInstance().clearLogin();
        startActivity(new Intent(getActivity(), LoginActivity.class));
        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.iv_msg)
    public void gotoSetting() {
        startActivity(new Intent(getActivity(), SettingActivity.class));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //未登录不让选择
        if(position == 4 || position == 6 || UserManager.getInstance().isLogin()){
            // Positions count list rows including the spacer at 3, so case 4 is help center and
            // case 5 is feedback; help center opens without a login, and the spacer has no case,
            // so tapping it while logged in does nothing.
            switch (position){
                case 0:
                    //我的资料
                    startActivity(new Intent(getActivity(),UserInfoActivity.class));
                    break;
                // The cast requires the hosting activity to be a MainActivity; any other host
                // throws ClassCastException here.
                case 1:
                    //回收记录
                    ((MainActivity)getActivity()).go2order();
                    break;
                case 2:
                    //信用认证
                    startActivity(new Intent(getActivity(),AllCertListActivity.class));
                    break;
                case 4:
                    //帮助中心
                    startActivity(new Intent(getActivity(),HelpCenterActivity.class));
                    break;
                case 5:
                    //意见反馈
                    startActivity(new Intent(getActivity(),FeedbackActivity.class));
                    break;
                case 6:
                    //设置
                    startActivity(new Intent(getActivity(),SettingActivity.class));
                    break;
            }
        }else {
            // Without a login, any row other than help center shows this dialog, including the
            // spacer row; confirming dismisses it and opens LoginActivity.
            new CustomDialog.Builder(getActivity())
                    .setTitle("需要登录")
                    .setContent("您尚未登录，现在是否立即登录？")
                    .setListener(new CustomDialog.OnButtonClickListener() {
                        @Override
                        public void onConfirm(Dialog dialog) {
                            dialog.dismiss();
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }

                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .build().show();
        }
    }

    /**
     * The loading and network callbacks are empty, so this screen shows no progress or connection
     * error for its requests.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onNetworkConnectFailed() {

    }

    private class OperateMenuAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Returns one row more than there are titles, for the spacer at position 3; e.g. five
            // titles give six rows, positions 0 to 5.
            return mMenuTitles.length + 1;
        }

        @Override
        public Object getItem(int position) {
            // getItem returns null, and click handling works from the position alone.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            // Rows are recycled through convertView, and the Holder stored as tag avoids repeated
            // findViewById, so each branch below must reset every visibility it relies on.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_my_operate, null);
                holder = new Holder();
                holder.mTitle = convertView.findViewById(R.id.tv_title);
                holder.mIcon = convertView.findViewById(R.id.iv_icon);
                holder.mBlock = convertView.findViewById(R.id.v_block);
                holder.mLine = convertView.findViewById(R.id.v_line);
                holder.mArrow = convertView.findViewById(R.id.iv_arrow);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            // Position 3 is drawn as a bare separator block, with the icon, title, divider and
            // arrow hidden.
            if (position == 3) {//block
                holder.mIcon.setVisibility(View.GONE);
                holder.mTitle.setVisibility(View.GONE);
                holder.mLine.setVisibility(View.GONE);
                holder.mArrow.setVisibility(View.GONE);
                holder.mBlock.setVisibility(View.VISIBLE);
            } else {
                // Rows after the spacer map back to title indices, e.g. position 5 becomes index
                // 4, the last title and icon.
                if (position > 3) {//修正position
                    position--;
                }
                holder.mBlock.setVisibility(View.GONE);
                holder.mIcon.setVisibility(View.VISIBLE);
                holder.mTitle.setVisibility(View.VISIBLE);
                holder.mArrow.setVisibility(View.VISIBLE);

                //信用认证不显示下划线
                if(mMenuTitles[position].equals("信用认证")) {
                    // The row is found by its title text; at index 2 it sits directly above the
                    // spacer, and renaming the title would bring its divider back.
                    holder.mLine.setVisibility(View.GONE);
                }else {
                    holder.mLine.setVisibility(View.VISIBLE);
                }
                holder.mTitle.setText(mMenuTitles[position]);
                holder.mIcon.setImageResource(mMenuIcons[position]);
            }
            return convertView;
        }

        private class Holder {
            TextView mTitle;
            ImageView mIcon;
            View mBlock;
            View mLine;
            View mArrow;
        }
    }

    /**
     * LocalBroadcastManager delivers this on the main thread, and it only updates the name text;
     * the header visibility is switched on the next resume.
     */
    private class LoginSucceedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // On a login broadcast the name field shows the nickname until the next user-info
            // refresh replaces it.
            mTvUserName.setText(UserManager.getInstance().getNickName());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering with the same manager used in registerSucceedReceiver ends deliveries
        // before the fragment is destroyed.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiver);
    }
}
