/*
 * Shows the member's messages in a ListView and records which message counts as read. onCreate
 * asks MyMessagePresenter for the messages with the user's token. The answer arrives in
 * onGetMyMessageSucceed, which refills mMessageList, the one list the inner adapter reads, and
 * stores the first message's id in the "user_data" preferences. getLastReadMessageId reads that
 * value back through the application context, so other screens can check it without an instance of
 * this activity. The loading and network-failure callbacks drive a progress dialog, and an error
 * dialog that closes the screen.
 */
package net.pribevel.zlm.zlm.activity.user;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.pribevel.zlm.R;
import net.pribevel.zlm.common.widget.CustomDialog;
import net.pribevel.zlm.zlm.MyApplication;
import net.pribevel.zlm.zlm.activity.user.presenter.MyMessagePresenter;
import net.pribevel.zlm.zlm.activity.user.view.MyMessageView;
import net.pribevel.zlm.zlm.bean.MyMessage;
import net.pribevel.zlm.zlm.common.BaseMvpActivity;
import net.pribevel.zlm.zlm.config.UserManager;

/**
 * The member's system messages, newest first. Opening the list marks the newest one as read, which
 * hides the message dot on the home screen.
 */
public class MyMessageActivity extends BaseMvpActivity<MyMessageView, MyMessagePresenter> implements MyMessageView {

    /**
     * Preferences file and key shared by the write in onGetMyMessageSucceed and the read in
     * getLastReadMessageId; both must use the same pair.
     */
    private static final String SP_NAME = "user_data";
    private static final String KEY_LAST_READ_MSG_ID = "last_read_msg_id";

    @BindView(R.id.lv_message)
    ListView mListView;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    /**
     * Backing list for MessageAdapter; it is refilled in place rather than replaced, so the
     * adapter keeps reading the same object.
     */
    private List<MyMessage> mMessageList = new ArrayList<>();

    /**
     * The id of the newest message the user has seen here, 0 when none.
     */
    public static int getLastReadMessageId() {
        // Returns 0 until a non-empty list has been loaded once; a later empty list leaves the
        // stored id unchanged.
        return MyApplication.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                .getInt(KEY_LAST_READ_MSG_ID, 0);
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_my_message;
    }

    @Override
    protected void initView() {
        mListView.setAdapter(new MessageAdapter());
        // With the empty view set, the list shows mTvEmpty whenever the adapter count is 0,
        // including before the first response.
        mListView.setEmptyView(mTvEmpty);
    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(0, true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request is made once per creation, so a recreated activity, for example after
        // rotation, requests again.
        getPresenter().getMyMessage(UserManager.getInstance().getToken(), 100, 1);
    }

    @OnClick(R.id.tv_back)
    void back() {
        finish();
    }

    @Override
    public void onGetMyMessageSucceed(List<MyMessage> list) {
        // Clearing first means a null list leaves the screen empty rather than showing stale
        // messages.
        mMessageList.clear();
        if (list != null) {
            mMessageList.addAll(list);
        }
        ((BaseAdapter) mListView.getAdapter()).notifyDataSetChanged();
        // Example: ids [42, 40, 37] store 42 as read. The first element is taken as the newest, so
        // the order of the returned list decides what counts as read.
        if (!mMessageList.isEmpty()) {
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so getLastReadMessageId sees the new id right away.
            getSharedPreferences(SP_NAME, MODE_PRIVATE).edit()
                    .putInt(KEY_LAST_READ_MSG_ID, mMessageList.get(0).getID()).apply();
        }
    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        // The Handler is tied to the calling thread's looper; the dismiss runs 100 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDialog().dismiss();
            }
        }, 100);
    }

    @Override
    public void onNetworkConnectFailed() {
        hideLoading();
        // Confirming dismisses the dialog and closes the screen; this screen offers no retry.
        new CustomDialog.Builder(this).setTitle("连接失败").setContent("连接网络失败").setSingleBtn(true).setListener(new CustomDialog.OnButtonClickListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
                finish();
            }

            @Override
            public void onCancel(Dialog dialog) {

            }
        }).build().show();
    }

    @Override
    protected MyMessagePresenter setPresenter() {
        return new MyMessagePresenter();
    }

    private class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mMessageList.size();
        }

        @Override
        public Object getItem(int position) {
            return mMessageList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids, so the ids do not stay stable across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a new row is inflated only when none is offered for reuse, and
            // all three texts are overwritten, so no old content remains.
            if (convertView == null) {
                convertView = View.inflate(MyMessageActivity.this, R.layout.item_my_message, null);
            }
            MyMessage message = mMessageList.get(position);
            ((TextView) convertView.findViewById(R.id.tv_title)).setText(message.getTitle());
            ((TextView) convertView.findViewById(R.id.tv_time)).setText(message.getCreateDate());
            ((TextView) convertView.findViewById(R.id.tv_content)).setText(message.getContent());
            return convertView;
        }
    }
}
