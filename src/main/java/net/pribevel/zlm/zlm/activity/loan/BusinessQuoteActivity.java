/*
 * Shows a pull-to-refresh list of product quotes and sends a tapped quote to login, certification
 * or order confirmation. Loading runs as a chain of presenter callbacks: onCreate asks for loan
 * times, their success asks for tips, the tips' success asks for the product list, and that
 * success builds the adapter and stops the spinner. Separately, each onResume of a logged-in user
 * fetches the certification state and then the cert lists, filling mCertState and mMustCertList,
 * which a row tap reads. A local "finish_activity" broadcast closes the screen; its receiver lives
 * from onCreate to onDestroy.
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
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.pribevel.zlm.R;
import net.pribevel.zlm.common.widget.CustomDialog;
import net.pribevel.zlm.zlm.activity.certification.AllCertListActivity;
import net.pribevel.zlm.zlm.activity.loan.presenter.BusinessQuotePresenter;
import net.pribevel.zlm.zlm.activity.loan.view.BusinessQuoteView;
import net.pribevel.zlm.zlm.activity.user.LoginActivity;
import net.pribevel.zlm.zlm.bean.CertBean;
import net.pribevel.zlm.zlm.bean.CertState;
import net.pribevel.zlm.zlm.bean.LoanTime;
import net.pribevel.zlm.zlm.bean.ProductModel;
import net.pribevel.zlm.zlm.bean.TipsBean;
import net.pribevel.zlm.zlm.common.BaseMvpActivity;
import net.pribevel.zlm.zlm.config.UserManager;
import net.pribevel.zlm.zlm.receiver.FinishActivityReceiver;
import net.pribevel.zlm.zlm.tools.NumberTools;
import net.pribevel.zlm.zlm.widget.TipsDialog;

public class BusinessQuoteActivity extends BaseMvpActivity<BusinessQuoteView, BusinessQuotePresenter> implements BusinessQuoteView {

    @BindView(R.id.rv_quotes)
    RecyclerView mRvQuotes;
    @BindView(R.id.sr_refresh)
    SwipeRefreshLayout mRefreshLayout;

    String model;
    private FinishActivityReceiver mFinishActivityReceiver;
    private CertState mCertState;
    private List<CertBean> mMustCertList;


    String desc = "";
    String confirmDesc = "";


    /**
     * The model string travels as the "model" extra; onCreate reads it back and it later filters
     * getProductList.
     */
    public static void start(Context context, String model) {
        Intent starter = new Intent(context, BusinessQuoteActivity.class);
        starter.putExtra("model", model);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the receiver is held only while the
        // activity exists.
        mFinishActivityReceiver = new FinishActivityReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(
                mFinishActivityReceiver, new IntentFilter("finish_activity"));

        model = getIntent().getStringExtra("model");
        // Starts the load chain; the product list is requested only once loan times and then tips
        // have succeeded.
        getPresenter().getLoanTime();
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_bussiness_quote;
    }

    @Override
    protected void initView() {
        requestTranslucentStatusBar(0, true);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull restarts the whole chain from loan times; the spinner is cleared only in
                // onGetProductListSucceed.
                getPresenter().getLoanTime();
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        // The dismiss is posted 100 ms later, so the loading dialog stays up for at least that
        // long after hideLoading.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDialog().dismiss();
            }
        }, 100);
    }

    @Override
    public void onNetworkConnectFailed() {
        // The dialog cannot be cancelled, so the user must pick retry or leave. Retry requests the
        // product list directly and also restarts the loan-time chain, which requests it again
        // once tips arrive.
        Dialog confirmNetworkDialog =
                new CustomDialog.Builder(this)
                        .setTitle("连接失败")
                        .setContent("获取首页数据失败，是否刷新页面?")
                        .setListener(new CustomDialog.OnButtonClickListener() {
                            @Override
                            public void onConfirm(Dialog dialog) {
                                dialog.dismiss();
                                getPresenter().getProductList(model);
                                getPresenter().getLoanTime();
                            }

                            @Override
                            public void onCancel(Dialog dialog) {
                                dialog.dismiss();
                                finish();
                            }
                        })
                        .build();
        confirmNetworkDialog.setCancelable(false);
        confirmNetworkDialog.show();
    }

    @Override
    protected BusinessQuotePresenter setPresenter() {
        return new BusinessQuotePresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, for example back from the certification list, so a
        // later tap checks fresh status.
        getCertStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mFinishActivityReceiver);
    }

    private void getCertStatus() {
        // For a logged-out user nothing is fetched and mCertState stays null, so isMustCertHasDone
        // returns false.
        if (UserManager.getInstance().isLogin()) {
            getPresenter().getCertStatus();
        }
    }

    @Override
    public void onGetCertStateSucceed(CertState state) {
        mCertState = state;
        // The state alone is not enough; isMustCertHasDone also needs the required list from this
        // request.
        getPresenter().getCertInfo();
    }

    int day;

    @Override
    public void onGetLoanTimeSucceed(List<LoanTime> loanTimeList) {
        // get(0) throws IndexOutOfBoundsException on an empty list, and the tips request is then
        // never made.
        day = loanTimeList.get(0).getNum();
        getPresenter().getTipsInfo();
    }

    @Override
    public void onGetTipsInfoSucceed(TipsBean bean) {
        // desc is shown by readDesc. confirmDesc is passed on to OrderConfirmActivity.
        desc = bean.getSMMsg();
        // These stay "" until this callback runs.
        confirmDesc = bean.getCHFMsg();
        getPresenter().getProductList(model);
    }

    /**
     * Takes a View so it can serve as a click handler. It shows desc as it is, which is an empty
     * string before tips arrive.
     */
    public void readDesc(View view) {
        new TipsDialog.Builder(this).setTitle("说明").setContent(desc).build().show();
    }

    @Override
    public void onGetCertListSucceed(List<CertBean> biBeiList, List<CertBean> keXuanList) {
        // Only the required list is kept; the optional list is ignored here.
        mMustCertList = biBeiList;
    }

    @Override
    public void onGetCertStateFailed(String msg) {
    }

    @Override
    public void onGetProductListSucceed(List<ProductModel> productModels) {
        // Each load replaces the adapter and the layout manager, so rows always reflect the latest
        // list.
        mRvQuotes.setAdapter(new QuoteAdapter(productModels, this));
        mRvQuotes.setLayoutManager(new LinearLayoutManager(this));
        mRefreshLayout.setRefreshing(false);
    }

    /**
     * Returns false until both the state and the required list have loaded. Each required cert
     * first gets its status copied in from the state, and only the value 1 counts as done. For
     * example, with required [card, mobile], card status 1 and mobile status 0, card passes and
     * mobile returns false. An empty required list returns true. The beans in mMustCertList are
     * changed as a side effect.
     */
    private boolean isMustCertHasDone() {
        if (mCertState == null) return false;
        if (mMustCertList == null) return false;
        for (CertBean bean : mMustCertList) {
            changeStatus(bean, this.mCertState);
            if (bean.getIsTiJiao() == 1) {
                continue;
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Maps the cert's code to the matching status getter. An unlisted code leaves isTiJiao as it
     * was, so that earlier value decides the check. A null code throws NullPointerException, as a
     * Java string switch does.
     */
    public void changeStatus(CertBean mCertBean, CertState state) {
        switch (mCertBean.getCode()) {
            case "social":
                mCertBean.setIsTiJiao(state.getSocialStatus());
                break;
            case "card":
                mCertBean.setIsTiJiao(state.getCardStatus());
                break;
            case "taobao":
                mCertBean.setIsTiJiao(state.getTaoBaoStatus());
                break;
            case "bank":
                mCertBean.setIsTiJiao(state.getBankStatus());
                break;
            case "alipay":
                mCertBean.setIsTiJiao(state.getAliPayStatus());
                break;
            case "sesameletter":
                mCertBean.setIsTiJiao(state.getSesameLetterStatus());
                break;
            case "mobile":
                mCertBean.setIsTiJiao(state.getMobileStatus());
                break;
            case "memberinfo":
                mCertBean.setIsTiJiao(state.getMemberInfoStatus());
                break;
            case "learnnet":
                mCertBean.setIsTiJiao(state.getLearnNetStatus());
                break;
            case "credit":
                mCertBean.setIsTiJiao(state.getCreditStatus());
                break;
        }
    }

    class QuoteAdapter extends RecyclerView.Adapter<QuoteAdapter.Holder> {

        List<ProductModel> mProductModels;
        Context mContext;

        public QuoteAdapter(List<ProductModel> productModels, Context context) {
            mProductModels = productModels;
            mContext = context;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing parent with false gives the row the parent's layout params without attaching
            // it; RecyclerView attaches the row itself.
            return new Holder(LayoutInflater.from(BusinessQuoteActivity.this).inflate(R.layout.item_business_quote, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            // Final so the click listener can capture it; inside the adapter this local hides the
            // activity's model field.
            final ProductModel model = mProductModels.get(position);
            holder.tvBusiness.setText(model.getName());
            holder.tvModel.setText(model.getModel());
            // The price is formatted to two decimals behind a yuan sign; the next two values are
            // shown as raw numbers through string concatenation.
            holder.tvGuJia.setText("￥" + NumberTools.doubleTo2PointText(model.getDJMoney()));
            holder.tvZuJin.setText(model.getYFKMoney() + "");
            holder.tvZuQi.setText(model.getDay() + "");

            // A new listener is set on every bind, so a recycled row acts on the product at its
            // current position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checks run in order: logged in, then required certs done, then confirm
                    // the order. Each of the first two opens its own screen and returns.
                    if (!UserManager.getInstance().isLogin()) {
                        Toast.makeText(mContext, "你尚未登录", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(BusinessQuoteActivity.this, LoginActivity.class));
                        return;
                    }

                    if (!isMustCertHasDone()) {
                        Toast.makeText(BusinessQuoteActivity.this, "必备认证必须得完成", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(BusinessQuoteActivity.this, AllCertListActivity.class);
                        // These extras tell the certification list where it was opened from and
                        // which product was chosen.
                        intent.putExtra("is_from_get_money_page", 1);
                        intent.putExtra("product", model);
                        startActivity(intent);
                        return;
                    }
                    // Products normally load only after tips, so confirmDesc is already set here.
                    // The term passed is the product's own day count, not the activity's day
                    // field.
                    OrderConfirmActivity.start(mContext, model, confirmDesc, model.getDay());
                }
            });

        }

        @Override
        public int getItemCount() {
            return mProductModels.size();
        }

        public class Holder extends RecyclerView.ViewHolder {


            @BindView(R.id.tv_business)
            TextView tvBusiness;
            @BindView(R.id.tv_gujia)
            TextView tvGuJia;
            @BindView(R.id.tv_zujin)
            TextView tvZuJin;
            @BindView(R.id.tv_zuqi)
            TextView tvZuQi;
            @BindView(R.id.tv_model)
            TextView tvModel;

            public Holder(View itemView) {
                super(itemView);
                // Fills the five fields through the holder's view binding; it must run before
                // onBindViewHolder reads them.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
