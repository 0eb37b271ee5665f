/*
 * Shows the logged-in user's loan records in a pull-to-refresh list, fetched through
 * RecycleRecordPresenter, which reports back through the RecycleRecordView callbacks below.
 * initData creates and attaches the presenter and starts a load, and onResume and swipe refresh
 * reload, but only while UserManager reports a login. A successful load rebuilds the adapter and
 * row click handler, toggles between the list and the empty view, and then requests the tips text
 * that the adapter shows when a row's title is tapped. A network failure offers a retry or
 * finishes the host activity.
 */
package net.pribevel.zlm.zlm.activity.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.pribevel.zlm.R;
import net.pribevel.zlm.common.base.BaseFragment;
import net.pribevel.zlm.common.widget.CustomDialog;
import net.pribevel.zlm.zlm.activity.loan.RecycleRecordDetailsActivity;
import net.pribevel.zlm.zlm.activity.loan.presenter.RecycleRecordPresenter;
import net.pribevel.zlm.zlm.activity.loan.view.RecycleRecordView;
import net.pribevel.zlm.zlm.bean.LoanRecord;
import net.pribevel.zlm.zlm.bean.TipsBean;
import net.pribevel.zlm.zlm.config.Global;
import net.pribevel.zlm.zlm.config.UserManager;
import net.pribevel.zlm.zlm.tools.NumberTools;
import net.pribevel.zlm.zlm.widget.TipsDialog;

public class OrderFragment extends BaseFragment implements RecycleRecordView, SwipeRefreshLayout.OnRefreshListener{

  @BindView(R.id.lv_recycle_record) ListView mListView;
  @BindView(R.id.back_iv) ImageView backIv;
  @BindView(R.id.sr_refresh) SwipeRefreshLayout mSwipeRefreshLayout;
  @BindView(R.id.emptyview) View emptyView;

  private RecycleRecordPresenter mRecordPresenter;
  /**
   * Replaced only on a non-empty successful load; the adapter and row click handler both index
   * into it, so it always matches the current adapter.
   */
  private List<LoanRecord> mLoanRecordList;
  /**
   * Null until onGetTipsInfoSucceed runs; the tips dialog shows whatever value is held at tap
   * time.
   */
  String mTipsInfo;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.activity_recycle_record, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  protected void initView() {
    // Binds again against getView(), which is the root returned by onCreateView, so the fields
    // point at the same views.
    ButterKnife.bind(this, getView());
    // ListView shows emptyView by itself while the adapter has no items; onGetLoanRecordsSucceed
    // also sets both visibilities explicitly.
    mListView.setEmptyView(emptyView);
    mSwipeRefreshLayout.setOnRefreshListener(this);
  }

  @Override
  protected void initData() {
    backIv.setVisibility(View.GONE);
    mRecordPresenter = new RecycleRecordPresenter();
    mRecordPresenter.attach(this);
    refreshData();
  }

  @Override
  public void onResume() {
    super.onResume();
    refreshData();
  }

  private void showLoginDialog(){
    Global.showLoginTipsDialog(getActivity());
  }

  /**
   * Dereferences mRecordPresenter when logged in, so initData must have run before onResume or a
   * refresh reaches here; when logged out, nothing is requested and the list stays as it was.
   */
  private void refreshData(){
    if (UserManager.getInstance().isLogin()) {
      mRecordPresenter.getLoanRecords(UserManager.getInstance().getToken());
    }
  }

  @Override
  public void showLoading() {
    getDialog().show();
  }

  @Override
  public void hideLoading() {
    // new Handler() posts to the calling thread's Looper, so this must run on a thread that has
    // one; the dismiss follows 100 ms later.
    new Handler().postDelayed(new Runnable(){
      public void run() {
        getDialog().dismiss();
      }
    }, 100);

  }

  @Override
  public void onNetworkConnectFailed() {
    // Hides the loading dialog before the failure dialog is shown so the two don't stack.
    hideLoading();
    Dialog dialog = new CustomDialog.Builder(getActivity())
      .setTitle("连接失败")
      .setContent("获取首页数据失败，是否刷新页面?")
      .setListener(new CustomDialog.OnButtonClickListener() {
        @Override
        public void onConfirm(Dialog dialog) {
          dialog.dismiss();
          refreshData();
        }

        @Override
        public void onCancel(Dialog dialog) {
          dialog.dismiss();
          getActivity().finish();
        }
      })
      .build();
    // Back cannot dismiss it, so the user must pick retry or cancel; cancel finishes the whole
    // host activity, not just this fragment.
    dialog.setCancelable(false);
    dialog.show();
  }

  @Override
  public void onGetLoanRecordsSucceed(List<LoanRecord> loanRecordList) {
    mSwipeRefreshLayout.setRefreshing(false);
    // Example: an empty result shows emptyView and hides the list, leaving mLoanRecordList and the
    // old adapter unchanged.
    if (loanRecordList.size() != 0) {
      mLoanRecordList = loanRecordList;
      // A fresh adapter is set on every non-empty load instead of notifying the old one.
      mListView.setAdapter(new MAdapter());
      mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
          Intent intent = RecycleRecordDetailsActivity.getIntent(getContext(), mLoanRecordList.get(i));
          startActivity(intent);
        }
      });
      emptyView.setVisibility(View.GONE);
      mListView.setVisibility(View.VISIBLE);
    } else {
      emptyView.setVisibility(View.VISIBLE);
      mListView.setVisibility(View.GONE);
    }
    // Tips are requested after every successful load, even with no records, but not after a failed
    // one.
    mRecordPresenter.getTipsInfo();
  }

  @Override
  public void onGetLoanRecordsFailed(String msg) {
    // The list and tips keep their previous values; only the spinner stops and the message is
    // toasted.
    mSwipeRefreshLayout.setRefreshing(false);
    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onGetTipsInfoSucceed(TipsBean tips) {
    mTipsInfo = tips.getFHCX();
    mSwipeRefreshLayout.setRefreshing(false);
  }

  @Override
  public void onRefresh() {
    // When logged out, the spinner stops and the login dialog appears; refreshData below then
    // checks login again and sends no request.
    if (!UserManager.getInstance().isLogin()) {
      mSwipeRefreshLayout.setRefreshing(false);
      showLoginDialog();
    }
    refreshData();
  }

  private class MAdapter extends BaseAdapter implements View.OnClickListener{

    @Override
    public int getCount() {
      return mLoanRecordList.size();
    }

    @Override
    public Object getItem(int i) {
      return mLoanRecordList.get(i);
    }

    @Override
    public long getItemId(int i) {
      // The position doubles as the id, since records have no id used here.
      return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
      Holder holder;
      // Rows are recycled: a new row is inflated only when none is offered, and its Holder rides
      // in the view tag so later reuse skips findViewById.
      if (view == null) {
        view = View.inflate(getContext(), R.layout.item_recycle, null);
        holder = new Holder();
        holder.tvGuJia = view.findViewById(R.id.tv_gujia);
        holder.tvDingJinYuFuKuan = view.findViewById(R.id.tv_dingjin_yufukuan);
        holder.tvLvYueQi = view.findViewById(R.id.tv_lvyueqi);
        holder.tvStatus = view.findViewById(R.id.tv_status);
        holder.tvLvYueTitle = view.findViewById(R.id.tv_lvyueqi_title);
        holder.tvProductName = view.findViewById(R.id.tv_product_name);
        view.setTag(holder);
      } else {
        holder = (Holder) view.getTag();
      }

      LoanRecord lr = mLoanRecordList.get(i);
      // Amounts go through NumberTools.doubleTo2PointText before the currency suffix is appended;
      // the term is shown as a day count.
      holder.tvGuJia.setText(NumberTools.doubleTo2PointText(lr.getAdoptMoney()) + "元");
      holder.tvDingJinYuFuKuan.setText(NumberTools.doubleTo2PointText(lr.getInterest()) + "元");
      holder.tvLvYueQi.setText(lr.getApplyDay() + "天");
      holder.tvProductName.setText(TextUtils.isEmpty(lr.getProductInfo()) ? "暂无产品信息" : lr.getProductInfo());
      holder.tvStatus.setText(getStatusString(lr.getLoanStatus()));
      // Example: status 4 maps to the cancelled label in light gray, status 1 to the
      // awaiting-disbursement label in the primary color; any code above 2, including unknown
      // ones, is gray.
      if (lr.getLoanStatus() > 2) {
        holder.tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.colorLightGray));
      } else {
        holder.tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
      }
      // Every row shares this adapter as listener, so each title tap shows the same tips text
      // regardless of row.
      holder.tvLvYueTitle.setOnClickListener(this);
      return view;
    }

    /**
     * Codes 0 to 5 map to applying, awaiting disbursement, awaiting fulfilment, fulfilled,
     * cancelled and rejected; any other code, negative included, gives the unknown label.
     */
    String getStatusString(int status){
      String str;
      switch (status){
        case 0:
          str = "申请中";
          break;
        case 1:
          str = "待放款";
          break;
        case 2:
          str = "待履约";
          break;
        case 3:
          str = "已履约";
          break;
        case 4:
          str = "已取消";
          break;
        case 5:
          str = "已拒绝";
          break;
        default:
          str = "未知";
      }
      return str;
    }

    @Override
    public void onClick(View view) {
      // Content is read when tapped, so it shows the latest tips, or null if onGetTipsInfoSucceed
      // has not run yet.
      new TipsDialog.Builder(getContext())
        .setTitle("温馨提示")
        .setContent(mTipsInfo)
        .build().show();
    }

    /**
     * Caches each row's six TextViews so recycled rows avoid repeated lookups.
     */
    private class Holder {
      TextView tvGuJia;
      TextView tvDingJinYuFuKuan;
      TextView tvLvYueQi;
      TextView tvStatus;
      TextView tvLvYueTitle;
      TextView tvProductName;
    }
  }
}
