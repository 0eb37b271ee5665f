/*
 * Runs the home tab. initView creates and attaches HomePresenter and sets up the product grid, the
 * message icon and pull to refresh. initData loads banners, products and rolling notices, checks
 * the app version and, when logged in, the order status. Each resume rechecks the new-message dot
 * and sends the member's location at most once per fragment instance, geocoding it on a worker
 * thread. Presenter callbacks fill the shared lists and show dialogs. onDestroyView detaches and
 * nulls the presenter before unbinding the views.
 */
package net.pribevel.zlm.zlm.activity.home;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.pribevel.zlm.R;
import net.pribevel.zlm.common.base.BaseFragment;
import net.pribevel.zlm.common.utils.AppUtils;
import net.pribevel.zlm.common.widget.CustomDialog;
import net.pribevel.zlm.zlm.MainActivity;
import net.pribevel.zlm.zlm.activity.home.presenter.HomePresenter;
import net.pribevel.zlm.zlm.activity.home.view.HomeView;
import net.pribevel.zlm.zlm.activity.loan.ChoosePhoneActivity;
import net.pribevel.zlm.zlm.activity.user.MyMessageActivity;
import net.pribevel.zlm.zlm.activity.user.ServiceActivity;
import net.pribevel.zlm.zlm.adapter.HomeProductListAdapter;
import net.pribevel.zlm.zlm.bean.CertBean;
import net.pribevel.zlm.zlm.bean.CertState;
import net.pribevel.zlm.zlm.bean.HomeBanner;
import net.pribevel.zlm.zlm.bean.ProductModel;
import net.pribevel.zlm.zlm.bean.UpdateInfo;
import net.pribevel.zlm.zlm.config.Global;
import net.pribevel.zlm.zlm.config.UserManager;
import net.pribevel.zlm.zlm.widget.CustomScrollView;
import net.pribevel.zlm.zlm.widget.LooperTextView;

/**
 * The home tab: banner ads, the recycle products of this device's model, rolling notices, the
 * new-message dot, the update offer and the member's location. Pull to refresh reloads the lists.
 */
public class HomeFragment extends BaseFragment implements HomeView {

    ImageView mIvMsg;
    View mVMsgPoint;
    LinearLayout mLlLoading;
    SwipeRefreshLayout mRefreshLayout;
    LooperTextView mLooperTextView;
    ConvenientBanner<HomeBanner> mConvenientBanner;
    CustomScrollView mScrollView;
    RecyclerView productRv;

    /**
     * Null after onDestroyView; the location worker checks this before posting its result.
     */
    HomePresenter mPresenter;
    private Unbinder mUnbinder;
    private List<HomeBanner> mBannerList = new ArrayList<>();
    private List<ProductModel> mProductList = new ArrayList<>();
    /**
     * Given mProductList itself, so the product callback refills that list and only notifies the
     * adapter.
     */
    private HomeProductListAdapter mProductAdapter;
    /**
     * The id of the newest message, 0 while unknown or logged out.
     */
    private int mLatestMsgId;
    /**
     * Stays true for the life of this fragment instance once a location has been found, so later
     * resumes skip sending it.
     */
    private boolean mLocationSent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // One layout for both names; only NewHomeFragment binds and fills its magic_indicator.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Finds the binding of the running class, so NewHomeFragment gets NewHomeFragment_ViewBinding.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        // initData, onResume and the listeners below use mPresenter, so it must be attached before
        // any of them run.
        mPresenter = new HomePresenter();
        mPresenter.attach(this);

        mProductAdapter = new HomeProductListAdapter(mProductList, getActivity());
        mProductAdapter.setPhoneClick(new HomeProductListAdapter.PhoneClick() {
            @Override
            public void onPhoneClick(int position, ProductModel data) {
                ChoosePhoneActivity.start(getActivity(), data);
            }
        });
        // Two columns, and the grid never scrolls on its own; with nested scrolling off, the
        // page's scroll view moves it as one block.
        productRv.setLayoutManager(new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        productRv.setNestedScrollingEnabled(false);
        productRv.setAdapter(mProductAdapter);

        mIvMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Messages need a login; otherwise the login tips dialog is shown.
                if (UserManager.getInstance().isLogin()) {
                    startActivity(new Intent(getActivity(), MyMessageActivity.class));
                } else {
                    Global.showLoginTipsDialog(getActivity());
                }
            }
        });

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh spinner is stopped in hideLoading, after a reply or a network
                // failure.
                loadData();
                checkMessage();
            }
        });
    }

    @Override
    protected void initData() {
        loadData();
        mPresenter.checkAppVersion();
        // The order status check needs a token, so it is skipped when logged out.
        if (UserManager.getInstance().isLogin()) {
            mPresenter.getApplyLoanStatus(UserManager.getInstance().getToken());
        }
    }

    /**
     * Banners, products of this device's model and the rolling notices.
     */
    private void loadData() {
        mPresenter.getBanner();
        mPresenter.getProductList();
        mPresenter.getLunBoInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from the messages screen (or from logging in or out) changes the dot.
        checkMessage();
        sendMemberLocation();
    }

    private void checkMessage() {
        if (UserManager.getInstance().isLogin()) {
            mPresenter.checkTheLatestMessage(UserManager.getInstance().getToken());
        } else {
            // Logging out resets the id to 0, which hides the dot.
            mLatestMsgId = 0;
        }
        // Redraws from the current id right away; when logged in, the presenter's reply redraws it
        // again through onCheckedTheLatestMessage.
        showMsgPoint();
    }

    private void showMsgPoint() {
        // For example, latest 42 and last read 42 hide the dot, while latest 42 and last read 40
        // show it; an id of 0 always hides it.
        boolean unread = mLatestMsgId != 0 && mLatestMsgId != MyMessageActivity.getLastReadMessageId();
        mVMsgPoint.setVisibility(unread ? View.VISIBLE : View.GONE);
    }

    /**
     * Sends the last known location once, when logged in and the location permission is granted.
     * The place names come from the Geocoder, off the main thread, when it has them.
     */
    private void sendMemberLocation() {
        Context context = getActivity();
        if (mLocationSent || !UserManager.getInstance().isLogin()
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        // Keeps the newest fix among enabled providers; for example, a GPS fix older than a
        // network fix loses to the network fix.
        for (String provider : locationManager.getProviders(true)) {
            Location last = locationManager.getLastKnownLocation(provider);
            if (last != null && (location == null || last.getTime() > location.getTime())) {
                location = last;
            }
        }
        if (location == null) {
            // The flag stays false here, so the next resume tries again.
            return;
        }
        // Set before the worker starts, so a resume during geocoding does not start a second send.
        mLocationSent = true;
        final Location found = location;
        // Created only when a geocoder backend exists, with the application context so the worker
        // does not hold the activity; Locale.CHINA sets the language of the returned place names.
        final Geocoder geocoder = Geocoder.isPresent() ? new Geocoder(context.getApplicationContext(), Locale.CHINA) : null;
        final String token = UserManager.getInstance().getToken();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Address address = null;
                if (geocoder != null) {
                    try {
                        // A blocking lookup, hence the worker thread; at most one result is asked
                        // for.
                        List<Address> list = geocoder.getFromLocation(found.getLatitude(), found.getLongitude(), 1);
                        if (list != null && !list.isEmpty()) {
                            address = list.get(0);
                        }
                    } catch (IOException e) {
                        // On an error the address stays null and empty place names are sent with
                        // the coordinates.
                        e.printStackTrace();
                    }
                }
                final String province = address == null ? "" : address.getAdminArea();
                final String city = address == null ? "" : address.getLocality();
                final String district = address == null ? "" : address.getSubLocality();
                final String line = address == null ? "" : address.getAddressLine(0);
                // The presenter and views are used only on the main thread, so the result is
                // posted back there.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The view may have been destroyed while geocoding ran, which nulls the
                        // presenter.
                        if (mPresenter != null) {
                            mPresenter.sendMemberLocation(token, province, city, district, line,
                                    found.getLongitude(), found.getLatitude());
                        }
                    }
                });
            }
        }).start();
    }

    public void openService() {
        startActivity(new Intent(getActivity(), ServiceActivity.class));
    }

    /**
     * Starts the recycle flow for this device's product, the first of the list.
     */
    public void choosePhone() {
        // An empty list means no product came back for this model, so a toast is shown instead of
        // the flow.
        if (mProductList.isEmpty()) {
            Toast.makeText(getActivity(), "暂无您这款手机的回收信息", Toast.LENGTH_SHORT).show();
            return;
        }
        ChoosePhoneActivity.start(getActivity(), mProductList.get(0));
    }

    @Override
    public void onGetBannerSucceed(List<HomeBanner> bannerList) {
        mBannerList.clear();
        // A null reply clears the banner instead of keeping the old pages.
        if (bannerList != null) {
            mBannerList.addAll(bannerList);
        }
        mConvenientBanner.setPages(new CBViewHolderCreator<BannerHolder>() {
            @Override
            public BannerHolder createHolder() {
                return new BannerHolder();
            }
        }, mBannerList).startTurning(3000);
    }

    @Override
    public void onGetProductListSucceed(List<ProductModel> productModelList) {
        mProductList.clear();
        // A null reply empties the grid.
        if (productModelList != null) {
            mProductList.addAll(productModelList);
        }
        mProductAdapter.notifyDataSetChanged();
    }

    /**
     * The member has an order under way (submitted, awaiting payout or awaiting performance).
     */
    @Override
    public void onGetApplyLoanStatus() {
        new CustomDialog.Builder(getActivity())
                .setTitle("订单进行中")
                .setContent("您有一笔回收订单正在进行中，是否查看？")
                .setListener(new CustomDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        ((MainActivity) getActivity()).go2order();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build().show();
    }

    @Override
    public void onCheckedNewVersion(final UpdateInfo updateInfo) {
        // Offers the update only when the server's version name differs from the installed one;
        // for example, installed 1.0.2 and server 1.0.3 show the dialog, while 1.0.2 on both shows
        // nothing.
        if (updateInfo == null || TextUtils.isEmpty(updateInfo.getVersion())
                || updateInfo.getVersion().equals(AppUtils.getVersionName(getActivity()))) {
            return;
        }
        new CustomDialog.Builder(getActivity())
                .setTitle("发现新版本 " + updateInfo.getVersion())
                .setContent(updateInfo.getContent())
                .setConfirmText("立即更新")
                .setCancelText("以后再说")
                .setListener(new CustomDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        // With no URL, confirming only closes the dialog.
                        if (!TextUtils.isEmpty(updateInfo.getUrl())) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateInfo.getUrl())));
                        }
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build().show();
    }

    @Override
    public void onCheckedTheLatestMessage(int id) {
        // Stored for showMsgPoint and for later redraws by checkMessage.
        mLatestMsgId = id;
        showMsgPoint();
    }

    @Override
    public void onGetLunBoInfoSucceed(List<String> list) {
        mLooperTextView.setTipList(list);
    }

    /**
     * The home screen shows no certification; the certification centre does.
     */
    @Override
    public void onGetCertStateSucceed(CertState certState) {

    }

    @Override
    public void onGetCertStateFailed(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetCertListSucceed(List<CertBean> biBeiList, List<CertBean> keXuanList) {

    }

    /**
     * The products' loading row stays until the product list comes (HomePresenter hides it there).
     */
    @Override
    public void showLoading() {
        // Only the products' loading row is shown; the pull-to-refresh spinner is managed by its
        // own layout.
        mLlLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mLlLoading.setVisibility(View.GONE);
        // Also stops a pull-to-refresh spinner started by the user.
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onNetworkConnectFailed() {
        // Clears both loading indicators so neither stays on after the failure.
        hideLoading();
        Toast.makeText(getActivity(), "连接网络失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        // Pending replies are dropped before the views go.
        mPresenter.detach();
        // Nulled so a pending location post skips its send.
        mPresenter = null;
        // Unbinding after detach means no late reply reaches a released view.
        mUnbinder.unbind();
        super.onDestroyView();
    }

    /**
     * One ImageView per banner page, created in createView and filled in UpdateUI; static, so it
     * holds no reference to the fragment.
     */
    private static class BannerHolder implements Holder<HomeBanner> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            mImageView = new ImageView(context);
            mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return mImageView;
        }

        @Override
        public void UpdateUI(Context context, int position, HomeBanner data) {
            // Glide loads each banner's image URL into the page's view, cropped to fill it.
            Glide.with(context).load(data.getImgUrl()).into(mImageView);
        }
    }
}
