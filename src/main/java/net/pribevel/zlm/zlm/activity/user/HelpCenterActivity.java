/*
 * Loads the FAQ list and one single page in onCreate and shows them in a list with a text view
 * below it. FAQ results are copied into mHelpItems, which the inner adapter reads directly, so a
 * refresh is a clear and refill followed by a change notice. Answers and the single page are both
 * rendered from HTML.
 */
package net.pribevel.zlm.zlm.activity.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.pribevel.zlm.R;
import net.pribevel.zlm.zlm.activity.user.presenter.HelpCenterPresenter;
import net.pribevel.zlm.zlm.activity.user.view.HelpCenterView;
import net.pribevel.zlm.zlm.bean.HelpItem;

/**
 * The help centre: the FAQ questions with their answers, and below them one single page.
 */
public class HelpCenterActivity extends BaseUserActivity<HelpCenterView, HelpCenterPresenter> implements HelpCenterView {

    /**
     * Tool/SinglePage id of the page shown under the questions (关于我们).
     */
    private static final int PAGE_ABOUT_US = 40;

    @BindView(R.id.lv_faq)
    ListView mLvFaq;
    @BindView(R.id.tv_page)
    TextView mTvPage;

    /**
     * The adapter reads this list live; it is refilled in place and never replaced.
     */
    private List<HelpItem> mHelpItems = new ArrayList<>();

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_help_center;
    }

    @Override
    protected void initView() {
        // The adapter installed here is the one the FAQ callback later casts back to BaseAdapter.
        mLvFaq.setAdapter(new FaqAdapter());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both requests go out together, and their results come back through the callbacks below.
        getPresenter().getFAQ();
        getPresenter().getSinglePage(PAGE_ABOUT_US);
    }

    @Override
    protected HelpCenterPresenter setPresenter() {
        return new HelpCenterPresenter();
    }

    @Override
    public void onGetFAQSucceed(List<HelpItem> list) {
        // Clearing first means a null list leaves the FAQ empty instead of showing old items.
        mHelpItems.clear();
        if (list != null) {
            mHelpItems.addAll(list);
        }
        ((BaseAdapter) mLvFaq.getAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onGetFAQFailed(String errorMsg) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetSinglePageSucceed(String content) {
        // The content is parsed as HTML, so tags in the page render as formatting.
        mTvPage.setText(Html.fromHtml(content));
    }

    private class FaqAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mHelpItems.size();
        }

        @Override
        public Object getItem(int position) {
            return mHelpItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // There are no stable ids, so the row position is used as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A row is inflated only when the list has none to reuse; a recycled row just has
                // its texts overwritten.
                convertView = View.inflate(HelpCenterActivity.this, R.layout.item_help_center, null);
            }
            // Only the answer goes through HTML parsing; the title is shown as plain text.
            HelpItem item = mHelpItems.get(position);
            ((TextView) convertView.findViewById(R.id.tv_title)).setText(item.getTitle());
            ((TextView) convertView.findViewById(R.id.tv_content)).setText(Html.fromHtml(item.getContent()));
            return convertView;
        }
    }
}
