/*
 * Lists the user's records fetched with the login token. Each row shows amounts, days, product
 * info and a colored status label. Records reload on every resume and on swipe to refresh. A
 * successful load then requests tips, whose text backs the dialog opened by tapping a row's title.
 * Tapping a row opens its details screen. The adapter reads mLoanRecordList directly, so that
 * field is set before the adapter is attached.
 */
package net.pribevel.zlm.zlm.activity.loan;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import java.util.List;

import net.pribevel.zlm.R;
import net.pribevel.zlm.common.widget.CustomDialog;
import net.pribevel.zlm.zlm.activity.loan.presenter.RecycleRecordPresenter;
import net.pribevel.zlm.zlm.activity.loan.view.RecycleRecordView;
import net.pribevel.zlm.zlm.bean.LoanRecord;
import net.pribevel.zlm.zlm.bean.TipsBean;
import net.pribevel.zlm.zlm.common.BaseMvpActivity;
import net.pribevel.zlm.zlm.config.UserManager;
import net.pribevel.zlm.zlm.tools.NumberTools;
import net.pribevel.zlm.zlm.widget.TipsDialog;

public class RecycleRecordActivity extends BaseMvpActivity<RecycleRecordView, RecycleRecordPresenter>
    implements RecycleRecordView, SwipeRefreshLayout.OnRefreshListener {

  @BindView(R.id.lv_recycle_record) ListView mListView;
  @BindView(R.id.sr_refresh) SwipeRefreshLayout mSwipeRefreshLayout;
  private List<LoanRecord> mLoanRecordList;
  /**
   * Text for the row title dialog. It is null until the first tips reply, so a tap before then
   * shows a dialog without content.
   */
  String mTipsInfo;

  @Override
  protected int setContentLayoutRes() {
    return R.layout.activity_recycle_record;
  }

  @Override
  protected void initView() {
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Reloads on every return to the screen, including after viewing a record's details.
    getPresenter().getLoanRecords(UserManager.getInstance().getToken());
  }

  @Override
  protected void initData() {
    requestTranslucentStatusBar(Color.TRANSPARENT, true);
    // The empty view is added to the ListView's parent because setEmptyView only toggles
    // visibility. A view outside the hierarchy would never appear.
    View view = View.inflate(this, R.layout.layout_recycle_empty, null);
    ((ViewGroup) mListView.getParent()).addView(view);
    mListView.setEmptyView(view);
    mSwipeRefreshLayout.setOnRefreshListener(this);
  }

  @Override protected RecycleRecordPresenter setPresenter() {
    return new RecycleRecordPresenter();
  }

  @Override
  public void showLoading() {
    getDialog().show();
  }

  @Override
  public void hideLoading() {
    // Dismisses after 100 ms on the thread that built the Handler.
    new Handler().postDelayed(
        new Runnable() {
          @Override
          public void run() {
            getDialog().dismiss();
          }
        }, 100);
  }

  @Override
  public void onNetworkConnectFailed() {
    hideLoading();
    new CustomDialog.Builder(this).setTitle("连接失败")
        .setContent("连接网络失败")
        .setSingleBtn(true)
        .setListener(new CustomDialog.OnButtonClickListener() {
          @Override public void onConfirm(Dialog dialog) {
            dialog.dismiss();
            // The only button closes this screen.
            finish();
          }

          @Override public void onCancel(Dialog dialog) {

          }
        }).build().show();
  }

  @Override
  public void onGetLoanRecordsSucceed(List<LoanRecord> loanRecordList) {
    // An empty list leaves the adapter untouched. With no adapter set, the ListView shows the
    // empty view added in initData.
    if (loanRecordList.size() != 0) {
      this.mLoanRecordList = loanRecordList;
      mListView.setAdapter(new MAdapter());
      mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          // The position indexes mLoanRecordList, the same list the adapter reads.
          Intent intent = RecycleRecordDetailsActivity.getIntent(RecycleRecordActivity.this, mLoanRecordList.get(position));
          startActivity(intent);
        }
      });
    }

    // Tips are fetched after the records, and the refresh spinner stops in the tips reply.
    getPresenter().getTipsInfo();

  }

  @Override
  public void onGetLoanRecordsFailed(String msg) {
    mSwipeRefreshLayout.setRefreshing(false);
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onGetTipsInfoSucceed(TipsBean tips) {
    mTipsInfo = tips.getFHCX();
    mSwipeRefreshLayout.setRefreshing(false);
  }

  @Override
  public void onRefresh() {
    // Repeats the onResume load. The spinner is cleared in onGetTipsInfoSucceed or
    // onGetLoanRecordsFailed.
    getPresenter().getLoanRecords(UserManager.getInstance().getToken());
  }

  private class MAdapter extends BaseAdapter implements View.OnClickListener {

    @Override
    public int getCount() {
      return mLoanRecordList.size();
    }

    @Override
    public Object getItem(int position) {
      return mLoanRecordList.get(position);
    }

    @Override
    public long getItemId(int position) {
      // Row ids are simply positions.
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      Holder holder;
      // Row views are reused. A new row is inflated and its holder stored in the tag only when no
      // view is given.
      if (convertView == null) {
        convertView = View.inflate(RecycleRecordActivity.this, R.layout.item_recycle, null);
        holder = new Holder();
        holder.tvGuJia = convertView.findViewById(R.id.tv_gujia);
        holder.tvDingJinYuFuKuan = convertView.findViewById(R.id.tv_dingjin_yufukuan);
        holder.tvLvYueQi = convertView.findViewById(R.id.tv_lvyueqi);
        holder.tvStatus = convertView.findViewById(R.id.tv_status);
        holder.tvLvYueTitle = convertView.findViewById(R.id.tv_lvyueqi_title);
        holder.tvProductName = convertView.findViewById(R.id.tv_product_name);

        convertView.setTag(holder);
      } else {
        holder = (Holder) convertView.getTag();
      }

      LoanRecord record = mLoanRecordList.get(position);
      holder.tvGuJia.setText(NumberTools.doubleTo2PointText(record.getAdoptMoney()) + "元");
      holder.tvDingJinYuFuKuan.setText(NumberTools.doubleTo2PointText(record.getInterest()) + "元");
      holder.tvLvYueQi.setText(record.getApplyDay() + "天");
      holder.tvProductName.setText(TextUtils.isEmpty(record.getProductInfo()) ? "暂无产品信息" : record.getProductInfo());

      holder.tvStatus.setText(getStatusString(record.getLoanStatus()));
      // Codes above 2 get the light gray color: 3 to 5 with their labels, and 6 and up with the
      // unknown label. Codes 0 to 2 get the primary color. A negative code shows the unknown label
      // in the primary color.
      if (record.getLoanStatus() > 2) {
        holder.tvStatus.setTextColor(ContextCompat.getColor(RecycleRecordActivity.this, R.color.colorLightGray));
      } else {
        holder.tvStatus.setTextColor(ContextCompat.getColor(RecycleRecordActivity.this, R.color.colorPrimary));
      }
      // The adapter itself is the listener, so every row title opens the same tips dialog.
      holder.tvLvYueTitle.setOnClickListener(this);

      return convertView;
    }

    /**
     * Maps codes 0 to 5 to their labels. Any other code gives the unknown label.
     */
    String getStatusString(int status) {
      String resultStr = "";
      switch (status) {
        case 0:
          resultStr = "申请中";
          break;
        case 1:
          resultStr = "待放款";
          break;
        case 2:
          resultStr = "待履约";
          break;
        case 3:
          resultStr = "已履约";
          break;
        case 4:
          resultStr = "已取消";
          break;
        case 5:
          resultStr = "已拒绝";
          break;
        default:
          resultStr = "未知";
          break;
      }
      return resultStr;
    }

    @Override
    public void onClick(View v) {
      new TipsDialog.Builder(RecycleRecordActivity.this).setTitle("温馨提示")
          .setContent(mTipsInfo)
          .build().show();
    }

    private class Holder {
      TextView tvGuJia;
      TextView tvDingJinYuFuKuan;
      TextView tvLvYueQi;
      TextView tvLvYueTitle;
      TextView tvStatus;
      TextView tvProductName;
    }
  }
}
