/*
 * Shows the details of one recycle order, passed in as a LoanRecord extra, and fills the screen
 * from that record. It asks the presenter for the status timeline and the receiving bank card, and
 * the results come back through the RecycleRecordDetailsView callbacks below. Order status codes 0
 * to 5, named in getStatusString, decide what the regret button does and whether the contract
 * section and contract list appear. A contract pick in the bottom sheet stores a title and starts
 * one of two presenter requests, and onGetLoanContractSucceed opens the returned content in a web
 * view under that title. A FinishActivityReceiver is registered for the local "finish_activity"
 * action in onCreate and released in onDestroy.
 */
package net.pribevel.zlm.zlm.activity.loan;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.pribevel.zlm.R;
import net.pribevel.zlm.common.utils.TimeUtils;
import net.pribevel.zlm.common.widget.CustomDialog;
import net.pribevel.zlm.zlm.activity.MyWebViewActivity;
import net.pribevel.zlm.zlm.activity.loan.presenter.RecycleRecordDetailsPresenter;
import net.pribevel.zlm.zlm.activity.loan.view.RecycleRecordDetailsView;
import net.pribevel.zlm.zlm.activity.user.ServiceActivity;
import net.pribevel.zlm.zlm.bean.BankCardInfo;
import net.pribevel.zlm.zlm.bean.LoanRecord;
import net.pribevel.zlm.zlm.bean.LoanStatus;
import net.pribevel.zlm.zlm.common.BaseMvpActivity;
import net.pribevel.zlm.zlm.config.Global;
import net.pribevel.zlm.zlm.config.UserManager;
import net.pribevel.zlm.zlm.receiver.FinishActivityReceiver;
import net.pribevel.zlm.zlm.tools.NumberTools;

/**
 * 回收订单详情界面
 */
public class RecycleRecordDetailsActivity
        extends BaseMvpActivity<RecycleRecordDetailsView, RecycleRecordDetailsPresenter>
        implements RecycleRecordDetailsView {

    /**
     * Created with this activity in onCreate and unregistered in onDestroy, so
     * LocalBroadcastManager does not keep holding it after the screen is gone.
     */
    private FinishActivityReceiver mFinishActivityReceiver;

    /**
     * The record travels as a Serializable extra under EXTRA_LOAN, and onCreate reads it back with
     * getSerializableExtra, so callers must build the Intent here or use the same key.
     */
    public static Intent getIntent(Context context, LoanRecord loanRecord) {
        Intent intent = new Intent(context, RecycleRecordDetailsActivity.class);
        intent.putExtra(EXTRA_LOAN, loanRecord);

        return intent;
    }

    /**
     * Extra key shared by getIntent and onCreate; both sides must use this constant.
     */
    private static final String EXTRA_LOAN = "loan_records";

    @BindView(R.id.tv_tijiao_time)
    TextView mTvTiJiaoTime;
    @BindView(R.id.tv_dailvyue_time)
    TextView mTvDaiLvYueTime;
    @BindView(R.id.tv_lvyueqi)
    TextView mTvLvYuQiDay;
    @BindView(R.id.tv_shenqing_date)
    TextView mTvShengQingDate;
    @BindView(R.id.rv_progress)
    RecyclerView mRvProgress;
    @BindView(R.id.tv_order_no)
    TextView mTvOrderNo;
    @BindView(R.id.tv_product_info)
    TextView mTvProductInfo;
    @BindView(R.id.btn_regret)
    Button mBtnRegret;
    @BindView(R.id.tv_loan_status)
    TextView mTvLoanStatus;
    @BindView(R.id.btn_send_mobile)
    Button mBtnSendMobile;
    @BindView(R.id.tv_read_protocol)
    TextView mTvReadProtocol;
    @BindView(R.id.tv_real_money)
    TextView mTvRealMoney;
    @BindView(R.id.tv_rent_fee)
    TextView mTvRentFee;
    @BindView(R.id.tv_back_buy_money)
    TextView mTvBackBuyMoney;
    @BindView(R.id.tv_back_buy_date)
    TextView mTvBackBuyDate;
    @BindView(R.id.tv_shoukuanka)
    TextView tvBankCard;
    @BindView(R.id.ll_read_protocol)
    LinearLayout mLlReadProtocol;
    private BottomSheetDialog mProtocolDialog;

    /**
     * Set once in onCreate; every status check, field fill and presenter request below reads its
     * ID and status code, so it must be set before onResume runs.
     */
    LoanRecord mLoanRecord;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mFinishActivityReceiver = new FinishActivityReceiver(this);
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(mFinishActivityReceiver,
                        new IntentFilter("finish_activity"));

        // The record must be read before initRegretButtonState and the two presenter requests,
        // since all of them dereference it.
        mLoanRecord = (LoanRecord) getIntent().getSerializableExtra(EXTRA_LOAN);
        // Button state is computed once here from the status at open time; onResume does not
        // recompute it.
        initRegretButtonState();
        // 获取订单状态列表
        getPresenter().getLoanStatusList(mLoanRecord.getID());
        // 获取收款银行卡信息
        getPresenter().getMyBankCardInfo(UserManager.getInstance().getToken());
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver registered in onCreate before the base class tears down.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mFinishActivityReceiver);
        super.onDestroy();
    }

    @Override
    protected RecycleRecordDetailsPresenter setPresenter() {
        return new RecycleRecordDetailsPresenter();
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_recycle_record_details;
    }

    @Override
    protected void initView() {

    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onResume() {
        // Every field is rewritten from mLoanRecord each time the screen returns to the front;
        // money values pass through NumberTools.doubleTo2PointText and get a yuan suffix.
        super.onResume();

        mTvDaiLvYueTime.setText(mLoanRecord.getBackTime());
        mTvTiJiaoTime.setText(mLoanRecord.getApplyTime());
        mTvLvYuQiDay.setText(mLoanRecord.getApplyDay() + "天");
        NumberTools.doubleTo2PointText(mLoanRecord.getYQMoney());

        // TimeUtils.onlyDate cuts the apply time down to its date part for this field, while
        // mTvTiJiaoTime shows the full apply time.
        mTvShengQingDate.setText(TimeUtils.onlyDate(mLoanRecord.getApplyTime()));
        mTvOrderNo.setText(mLoanRecord.getTradeNo());

        // A null or empty product info falls back to a placeholder text.
        mTvProductInfo.setText(TextUtils.isEmpty(mLoanRecord.getProductInfo()) ? "暂无产品信息" : mLoanRecord.getProductInfo());
        mTvLoanStatus.setText(getStatusString(mLoanRecord.getLoanStatus()));
        mTvRentFee.setText(NumberTools.doubleTo2PointText(mLoanRecord.getInterest()) + "元");
        mTvBackBuyMoney.setText(NumberTools.doubleTo2PointText(mLoanRecord.getAdoptMoney()) + "元");
        mTvRealMoney.setText(NumberTools.doubleTo2PointText(mLoanRecord.getDJMoney()) + "元");
        mTvBackBuyDate.setText(mLoanRecord.getBackTime());

        // 这里显示或隐藏合同阅读模块
        int status = mLoanRecord.getLoanStatus();
        // The contract section is made visible only for status 1, 2 or 3; readProtocol applies the
        // same check before opening the contract dialog.
        if (status == 1 || status == 2 || status == 3) {
            mLlReadProtocol.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        // 设置状态栏透明
        requestTranslucentStatusBar(0, true);
        // Builds mProtocolDialog here, which readProtocol later shows directly.
        initProtocolDialog();
    }

    // 初始化 撤销按钮的显示状态
    private void initRegretButtonState() {
        // 申请中
        if (mLoanRecord.getLoanStatus() == 0) {
            // Status 0 relabels the button as undo; any other status keeps the label from the
            // layout.
            mBtnRegret.setText("撤销");
        }
        // 当前订单状态为待放款、已履约、已取消、已拒绝时置灰
        if (mLoanRecord.getLoanStatus() > 2 || mLoanRecord.getLoanStatus() == 1) {
            // Status 1 and anything above 2 disable the button, leaving it enabled only for 0 and
            // 2, the two cases regret acts on; for example status 3 gives 3 > 2 and disables it.
            mBtnRegret.setEnabled(false);
        }
    }

    /**
     * 申请撤销回收申请
     */
    @OnClick(R.id.btn_regret)
    public void regret() {
        // 申请中取消订单
        if (mLoanRecord.getLoanStatus() == 0) {
            // Status 0 first asks for confirmation; the cancel request goes out only from the
            // dialog's confirm button.
            cancelLoanApply();
        }
        // 待履约撤销订单
        else if (mLoanRecord.getLoanStatus() == 2) {
            // Status 2 hands the record to UndoActivity instead of cancelling here; any other
            // status falls through and does nothing.
            Intent intent = UndoActivity.getIntent(this, mLoanRecord);
            startActivity(intent);
        }
    }

    private void cancelLoanApply() {
        // 弹出取消订单提示框
        new CustomDialog.Builder(this)
                .setTitle("取消订单")
                .setContent("是否取消当前订单？")
                .setConfirmText("是")
                .setCancelText("否")
                .setListener(new CustomDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        // The dialog closes first, then the request carries the user's token and
                        // the order ID as a string; the presenter answers through
                        // onCancelLoanSucceed or onCancelLoanFailed.
                        dialog.dismiss();
                        // 发送取消订单请求
                        getPresenter().cancelLoanApply(UserManager.getInstance().getToken(),
                                String.valueOf(mLoanRecord.getID()));
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build().show();
    }

    /**
     * 联系邮寄手机
     */
    @OnClick(R.id.btn_send_mobile)
    public void sendMobile() {
        // Opens ServiceActivity without passing any order data.
        startActivity(new Intent(RecycleRecordDetailsActivity.this, ServiceActivity.class));
    }

    @Override
    public void showLoading() {
        // Shows the base activity's loading dialog, which hideLoading closes.
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        // The dismissal runs 100 ms after the call, posted on a Handler for the calling thread's
        // looper, rather than at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDialog().dismiss();
            }
        }, 100);
    }

    @Override
    public void onNetworkConnectFailed() {
        // A network failure only closes the loading dialog; no message is shown here.
        hideLoading();
    }

    @Override
    public void onCancelLoanSucceed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        // A successful cancel closes this screen right after the toast.
        finish();
    }

    @Override
    public void onCancelLoanFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetLoanContractSucceed(String content) {
        hideLoading();
        // readProtocolByPosition normally sets the title before the request; the null fallback
        // supplies a default contract title when it was never set.
        if (title == null) {
            title = "手机合同";
        }
        startActivity(MyWebViewActivity.getIntent(this, title, content));
    }

    @Override
    public void onGetLoanContractFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetLoanStatusListSucceed(List<LoanStatus> loanStatusList) {
        // A new adapter is built over the list each time the presenter delivers one.
        mRvProgress.setAdapter(new LoanProgressAdapter(this, loanStatusList));
        // The layout manager reports that it cannot scroll vertically, so the timeline list does
        // not scroll on its own within the page.
        mRvProgress.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    /**
     * Maps status codes 0 to 5 to their display labels; any other value, negative ones included,
     * gives the unknown label.
     */
    String getStatusString(int status) {
        String s;
        switch (status) {
            case 0:
                s = "申请中";
                break;
            case 1:
                s = "待放款";
                break;
            case 2:
                s = "待履约";
                break;
            case 3:
                s = "已履约";
                break;
            case 4:
                s = "已取消";
                break;
            case 5:
                s = "已拒绝";
                break;
            default:
                s = "未知";
        }
        return s;
    }

    // 初始化订单合同列表（BottomDialog）
    private void initProtocolDialog() {
        // 初始化 合同 RecyclerView 数据源
        List<String> strings = new ArrayList<>();
        // Entries are HTML font markup in blue; position 0 is the recycle agreement and 1 the
        // lease-buyback agreement, the order readProtocolByPosition relies on.
        strings.add("<font color='#00aaff'>《手机回收协议》</font>");
        strings.add("<font color='#00aaff'>《手机租赁回购协议》</font>");

        mProtocolDialog = Global.generateCenterBottomDialog(RecycleRecordDetailsActivity.this,
                "回收及回购协议",
                strings,
                new Global.CenterRAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The sheet closes before the contract request for the tapped position
                        // starts.
                        mProtocolDialog.dismiss();
                        readProtocolByPosition(position);
                    }
                });
    }

    /**
     * Title for the next contract page: readProtocolByPosition writes it and
     * onGetLoanContractSucceed reads it, so it holds whichever contract was picked last.
     */
    String title;

    private void readProtocolByPosition(int position) {
        // 回收合同
        if (position == 0) {
            title = "手机回收协议";
            // Position 0 maps to getLoanContract2; every other position goes to getLoanContract1
            // in the else branch.
            getPresenter().getLoanContract2(mLoanRecord.getID());
        }
        // 租赁回购合同
        else {
            title = "手机租赁回购协议";
            getPresenter().getLoanContract1(mLoanRecord.getID());
        }
    }

    public void readProtocol(View view) {
        int status = mLoanRecord.getLoanStatus();
        // Opens the contract list only for status 1, 2 or 3, the same set that makes the contract
        // section visible in onResume.
        if (status == 1 || status == 2 || status == 3) {
            mProtocolDialog.show();
        }
    }

    @Override
    public void onGetMyBankCardInfoSucceed(BankCardInfo cardInfo) {
        try {
            // Shows the bank name with the last four characters of the card number in brackets,
            // for example a number ending 1234 gives name(1234); a null card or a number shorter
            // than four characters throws inside the try and shows the failure text.
            tvBankCard.setText(
                    cardInfo.getBankName() +
                            "(" +
                            cardInfo.getBankNo().substring(cardInfo.getBankNo().length() - 4, cardInfo.getBankNo().length()) +
                            ")");
        } catch (Exception e) {
            tvBankCard.setText("获取失败");
        }
    }

    @Override
    public void onGetMyBankCardInfoFailed() {
        tvBankCard.setText("获取失败");
    }

    // 订单进度 Adapter
    class LoanProgressAdapter extends RecyclerView.Adapter<LoanProgressAdapter.Holder> {

        Context mContext;
        List<LoanStatus> mLoanStatusList;
        /**
         * Grey used for the connecting lines between timeline dots; 0 passed to setBackgroundColor
         * below makes a line transparent.
         */
        int lineColor = Color.parseColor("#eeeeee");

        public LoanProgressAdapter(Context context, List<LoanStatus> loanStatusList) {
            mContext = context;
            mLoanStatusList = loanStatusList;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(RecycleRecordDetailsActivity.this)
                    .inflate(R.layout.item_loan_progress, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, final int position) {

            // The status object is captured final so the click listener reads the same item,
            // including any URL stored below.
            final LoanStatus status = mLoanStatusList.get(position);

            // 标题及时间直接显示
            holder.tvTitle.setText(status.getStatusName());
            // A description may hold up to three '#'-separated parts: plain text, highlighted text
            // and a URL; for example a#b#c shows a followed by b in blue and stores c as the
            // status URL.
            String desc = status.getDesc();
            // 描述格式：文字#高亮文字#链接
            if (desc.contains("#")) {
                String[] texts = desc.split("#");

                desc = texts[0];
                if (texts.length > 1) {
                    desc += "<font color='#00aaff'>" + texts[1] + "</font>";
                }
                if (texts.length > 2) {
                    // The URL is written back into the LoanStatus held in the list, which is where
                    // the click listener reads it.
                    status.setUrl(texts[2]);
                }
            }
            // Html.fromHtml turns the font tag into blue text; descriptions without '#' are
            // rendered as they are.
            holder.tvDesc.setText(Html.fromHtml(desc));
            holder.tvTime.setText(status.getCreateDate());

            // 点击查看详情
            holder.tvDesc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap does nothing unless the status has a URL, either from the third '#'
                    // part or already set on the object.
                    if (!TextUtils.isEmpty(status.getUrl())) {
                        startActivity(MyWebViewActivity
                                .getIntent(RecycleRecordDetailsActivity.this,
                                        "租了么",
                                        status.getUrl()));
                    }
                }
            });

            // 根据当前状态，显示进度条颜色、进度小圆点
            if ((position == 0) && (position != mLoanStatusList.size() - 1)) {
                holder.lineTop.setBackgroundColor(0);
                holder.lineBottom.setBackgroundColor(lineColor);
                holder.ivProgress.setImageResource(R.drawable.ic_passed_progress);
            } else {
                // 至列表末尾时，隐藏底部线条并显示当前进度圆点
                if (position == mLoanStatusList.size() - 1) {
                    holder.lineBottom.setBackgroundColor(0);
                    holder.ivProgress.setImageResource(R.drawable.ic_current_progress);
                } else {
                    holder.lineTop.setBackgroundColor(lineColor);
                    holder.lineBottom.setBackgroundColor(lineColor);
                    holder.ivProgress.setImageResource(R.drawable.ic_passed_progress);
                }

            }
        }

        @Override
        public int getItemCount() {
            // The count follows the list passed in by onGetLoanStatusListSucceed.
            return mLoanStatusList.size();
        }

        /**
         * Holds the row's timeline lines, dot and texts, looked up once by id from
         * item_loan_progress.
         */
        public class Holder extends RecyclerView.ViewHolder {

            View lineTop;
            View lineBottom;
            ImageView ivProgress;
            TextView tvTitle;
            TextView tvTime;
            TextView tvDesc;

            public Holder(View itemView) {
                super(itemView);

                lineTop = itemView.findViewById(R.id.v_line_top);
                lineBottom = itemView.findViewById(R.id.v_line_bottom);
                ivProgress = itemView.findViewById(R.id.iv_progress);
                tvTitle = itemView.findViewById(R.id.tv_title);
                tvTime = itemView.findViewById(R.id.tv_time);
                tvDesc = itemView.findViewById(R.id.tv_desc);
            }
        }
    }
}
