/*
 * Lets the user describe their phone before pricing. It shows the device model from the launching
 * intent, then fills the option grids through a chain of presenter requests: network types, buy
 * channels, colors, then four term lists, with each success callback starting the next request.
 * The chosen network, channel and color IDs are written into mCurProductModel, and each defaults
 * to the first entry of its list. Confirming requires the agreement checkbox and a logged-in user,
 * then passes the model on to PhonePriceActivity, while a local broadcast receiver is held from
 * onCreate to onDestroy.
 */
package net.pribevel.zlm.zlm.activity.loan;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.pribevel.zlm.R;
import net.pribevel.zlm.common.widget.CustomDialog;
import net.pribevel.zlm.zlm.activity.MyWebViewActivity;
import net.pribevel.zlm.zlm.activity.loan.presenter.ChoosePhonePresenter;
import net.pribevel.zlm.zlm.activity.loan.view.ChoosePhoneView;
import net.pribevel.zlm.zlm.adapter.MultiChooseAdapter;
import net.pribevel.zlm.zlm.adapter.SingleChooseAdapter;
import net.pribevel.zlm.zlm.bean.ProductModel;
import net.pribevel.zlm.zlm.bean.product.ProductBuyChannel;
import net.pribevel.zlm.zlm.bean.product.ProductColor;
import net.pribevel.zlm.zlm.bean.product.ProductNetworkType;
import net.pribevel.zlm.zlm.bean.product.TermInfo;
import net.pribevel.zlm.zlm.common.BaseMvpActivity;
import net.pribevel.zlm.zlm.config.Global;
import net.pribevel.zlm.zlm.config.UserManager;
import net.pribevel.zlm.zlm.receiver.FinishActivityReceiver;

/**
 * Implements ChoosePhoneView so the presenter from setPresenter can call back the success, loading
 * and failure methods below.
 */
public class ChoosePhoneActivity extends BaseMvpActivity<ChoosePhoneView, ChoosePhonePresenter> implements ChoosePhoneView {

    @BindView(R.id.rv_display)
    RecyclerView mRvDisplay;
    @BindView(R.id.rv_function)
    RecyclerView mRvFunction;
    @BindView(R.id.rv_color)
    RecyclerView mRvColor;
    @BindView(R.id.rv_network)
    RecyclerView mRvNetwork;
    @BindView(R.id.rv_channel)
    RecyclerView mRvChannel;
    @BindView(R.id.rv_has_fixed)
    RecyclerView mRvFixed;
    @BindView(R.id.rv_waike)
    RecyclerView mRvWaiKe;
    @BindView(R.id.lv_phone)
    ListView mListView;
    @BindView(R.id.cb_xieyi)
    CheckBox mCbXieYi;
    @BindView(R.id.tv_device)
    TextView mTvDevice;

    /**
     * Starts as an empty model but is replaced in onCreate by the intent's copy; every selection
     * setter writes to that copy, which choosePhoneDone hands on.
     */
    private ProductModel mCurProductModel = new ProductModel();
    private FinishActivityReceiver mFinishActivityReceiver;
    /**
     * Kept so item clicks can map a grid position back to an entry's ID; positions match because
     * the name lists are built from these lists in the same order.
     */
    private List<ProductColor> mProductColorList;
    private List<ProductNetworkType> mProductNetworkTypeList;
    private List<ProductBuyChannel> mProductBuyChannelList;

    /**
     * Launch through this so onCreate finds the model under the same "model" key.
     */
    public static void start(Context context, ProductModel productModel) {
        Intent intent = new Intent(context, ChoosePhoneActivity.class);
        intent.putExtra("model", productModel);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_choose_phone;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(0, true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listens for local "finish_activity" broadcasts; onDestroy unregisters this same
        // instance.
        mFinishActivityReceiver = new FinishActivityReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(mFinishActivityReceiver,
                new IntentFilter("finish_activity"));
        // Needs the "model" extra: without it the cast yields null and the next line's getModel
        // call throws.
        mCurProductModel = (ProductModel) getIntent().getSerializableExtra("model");
        // Reads mTvDevice after super.onCreate, so the view must already be bound by then.
        mTvDevice.setText("您的设备为" + mCurProductModel.getModel() + "，请如实选择");
        // A Handler created here attaches to the main thread's looper, so the first request, and
        // with it the whole load chain, starts on the UI thread about 150 ms after onCreate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getPresenter().getProductNetworkTypeList();
            }
        }, 150);
    }

    @Override
    public void onGetProductNetworkTypeListSucceed(List<ProductNetworkType> productNetworkTypeList) {
        mProductNetworkTypeList = productNetworkTypeList;
        // Expects at least one entry, since get(0) throws on an empty list; the first type becomes
        // the default, so the model has a network ID even if the user never taps.
        ProductNetworkType wl = productNetworkTypeList.get(0);
        mCurProductModel.setWangLuoId(wl.getID());
        List<String> wangLuoStrList = new ArrayList<>();
        for (ProductNetworkType productNetworkType:mProductNetworkTypeList) {
            wangLuoStrList.add(productNetworkType.getName());
        }
        SingleChooseAdapter adapter = new SingleChooseAdapter(wangLuoStrList, this);
        mRvNetwork.setAdapter(adapter);
        adapter.setOnItemClickListener(new SingleChooseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes mProductNetworkTypeList directly because wangLuoStrList was
                // built from it in order; for example, tapping the second cell stores the ID of
                // entry 1.
                ProductNetworkType productNetworkType = mProductNetworkTypeList.get(position);
                mCurProductModel.setWangLuoId(productNetworkType.getID());
            }
        });
        // Two columns with vertical scrolling turned off for this grid; for example, five entries
        // lay out in three rows.
        mRvNetwork.setLayoutManager(new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Starts the next step only after this grid is filled, so the requests never overlap.
        getPresenter().getProductBuyChannelList();
    }

    @Override
    public void onGetProductBuyChannelListSucceed(List<ProductBuyChannel> productBuyChannelList) {
        mProductBuyChannelList = productBuyChannelList;
        // Same rule as for network types: the list must not be empty, and its first channel is the
        // default until the user taps another.
        ProductBuyChannel qd = productBuyChannelList.get(0);
        mCurProductModel.setQuDaoId(qd.getID());
        List<String> qudaoStr = new ArrayList<>();
        for (ProductBuyChannel productBuyChannel:mProductBuyChannelList) {
            qudaoStr.add(productBuyChannel.getName());
        }
        SingleChooseAdapter adapter = new SingleChooseAdapter(qudaoStr, this);
        mRvChannel.setAdapter(adapter);
        adapter.setOnItemClickListener(new SingleChooseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ProductBuyChannel productBuyChannel = mProductBuyChannelList.get(position);
                mCurProductModel.setQuDaoId(productBuyChannel.getID());
            }
        });
        mRvChannel.setLayoutManager(new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Next step in the chain: colors.
        getPresenter().getProductColorList();
    }

    @Override
    public void onGetProductColorListSucceed(List<ProductColor> productColorList) {
        mProductColorList = productColorList;
        // The first color is the default; an empty list throws here.
        ProductColor ys = productColorList.get(0);
        mCurProductModel.setYanSeId(ys.getID());
        List<String> yanSeStrList = new ArrayList<>();
        for (ProductColor productColor:mProductColorList) {
            yanSeStrList.add(productColor.getName());
        }
        SingleChooseAdapter adapter = new SingleChooseAdapter(yanSeStrList, this);
        mRvColor.setAdapter(adapter);
        adapter.setOnItemClickListener(new SingleChooseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ProductColor productColor = mProductColorList.get(position);
                mCurProductModel.setYanSeId(productColor.getID());
            }
        });
        mRvColor.setLayoutManager(new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Next step in the chain: the first term list.
        getPresenter().getWaiKeList();
    }

    @Override
    public void onGetWaiKeListSucceed(List<TermInfo> waiKeList) {
        // No item listener is set on this adapter or on the next three, so selections in these
        // grids do not change mCurProductModel.
        SingleChooseAdapter adapter = new SingleChooseAdapter(termInfoToStrList(waiKeList), this);
        mRvWaiKe.setAdapter(adapter);
        mRvWaiKe.setLayoutManager(new GridLayoutManager(this, 2){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        getPresenter().getWeiXiuList();
    }

    @Override
    public void onGetWeiXiuListSucceed(List<TermInfo> weiXiuList) {
        SingleChooseAdapter adapter = new SingleChooseAdapter(termInfoToStrList(weiXiuList), this);
        mRvFixed.setAdapter(adapter);
        mRvFixed.setLayoutManager(new GridLayoutManager(this, 2){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        getPresenter().getPingMuList();
    }

    @Override
    public void onGetPingMuListSucceed(List<TermInfo> pingMuList) {
        SingleChooseAdapter adapter = new SingleChooseAdapter(termInfoToStrList(pingMuList), this);
        mRvDisplay.setAdapter(adapter);
        mRvDisplay.setLayoutManager(new GridLayoutManager(this, 2){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        getPresenter().getGongNengList();
    }

    @Override
    public void onGetGongNengListSucceed(List<TermInfo> gongNengList) {
        // The function list allows several picks through MultiChooseAdapter; it is the last step,
        // so nothing further is requested.
        MultiChooseAdapter adapter = new MultiChooseAdapter(termInfoToStrList(gongNengList), this);
        mRvFunction.setAdapter(adapter);
        mRvFunction.setLayoutManager(new GridLayoutManager(this, 2){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    /**
     * Keeps the input order, so position i in a grid matches termInfoList entry i; an empty input
     * gives an empty list.
     */
    private List<String> termInfoToStrList(List<TermInfo> termInfoList) {
        List<String> strList = new ArrayList<>();
        for (TermInfo termInfo:termInfoList) {
            strList.add(termInfo.getName());
        }
        return strList;
    }

    private void initGuaranteeDialog() {
        mCurProductModel.setIsBaoXiu(0);
        List<String> baoxiuStr = new ArrayList<>();
        baoxiuStr.add("在保");
        baoxiuStr.add("无保");
        SingleChooseAdapter adapter = new SingleChooseAdapter(baoxiuStr, this);
        mRvFixed.setAdapter(adapter);
        adapter.setOnItemClickListener(new SingleChooseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mCurProductModel.setIsBaoXiu(position);
            }
        });
        mRvFixed.setLayoutManager(new GridLayoutManager(this, 2){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    @OnClick(R.id.btn_ok)
    public void choosePhoneDone() {
        // The agreement check comes first, so an unchecked box shows the toast even to a
        // logged-out user.
        if (!mCbXieYi.isChecked()) {
            Toast.makeText(this, "须得同意协议", Toast.LENGTH_SHORT).show();
        } else {
            if (!UserManager.getInstance().isLogin()) {
                Global.showLoginTipsDialog(this);
                // Returns without finishing, so the user stays here with the current selections
                // after the login prompt.
                return;
            }
            startActivity(PhonePriceActivity.getIntent(this, mCurProductModel));
            // Finishing removes this screen from the back stack once the model is handed to
            // PhonePriceActivity.
            this.finish();
        }
    }

    @Override
    protected ChoosePhonePresenter setPresenter() {
        return new ChoosePhonePresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, where the receiver is created, so this relies
        // on onCreate having run.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mFinishActivityReceiver);
    }

    @Override
    public void onNetworkConnectFailed() {
        // Closes the loading dialog before showing the failure dialog.
        getDialog().dismiss();
        new CustomDialog.Builder(this).setTitle("连接失败")
                .setContent("连接网络失败").setSingleBtn(true)
                .setListener(new CustomDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        ChoosePhoneActivity.this.finish();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                    }
                }).build().show();
    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().hide();
    }

    /**
     * The View parameter is not used; this opens MyWebViewActivity with the title "承诺书" and the
     * two numbers as given.
     */
    public void readProtocol(View view) {
        startActivity(MyWebViewActivity.getIntent(this, "承诺书", 35, 68));
    }
}
