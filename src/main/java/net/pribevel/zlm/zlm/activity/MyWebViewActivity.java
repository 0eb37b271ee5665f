/*
 * Shows a page in a web view, from one of three intents. The intent carries either a URL or an
 * HTML string directly, or a page id whose content the presenter fetches. onCreate reads the
 * extras and either calls showContent at once or asks the presenter, whose success callback then
 * calls showContent. A fetch failure shows a toast; a lost connection shows a dialog that closes
 * the screen. The back key first walks back through the web view's history before it leaves the
 * screen.
 */
package net.pribevel.zlm.zlm.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import net.pribevel.zlm.R;
import net.pribevel.zlm.common.widget.CustomDialog;
import net.pribevel.zlm.zlm.common.BaseMvpActivity;

/**
 * Shows a web page under a title bar: a URL, HTML content, or a single page of the server
 * (Tool/SinglePage) given by its id.
 */
public class MyWebViewActivity extends BaseMvpActivity<MyWebView, MyWebPresenter> implements MyWebView {

    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_CONTENT = "content";
    private static final String EXTRA_PAGE_ID = "page_id";
    private static final String EXTRA_KIND = "kind";

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.wv_content)
    WebView mWebView;

    /**
     * The kind of page shown, as the caller passed it (34 with a URL, 68 with a page id, 0 otherwise).
     */
    int mKind;

    /**
     * content is a URL when it starts with http, otherwise HTML.
     */
    public static Intent getIntent(Context context, String title, String content) {
        // Delegates with kind 0.
        return getIntent(context, title, content, 0);
    }

    public static Intent getIntent(Context context, String title, String url, int kind) {
        Intent intent = new Intent(context, MyWebViewActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        // A URL and HTML go under the same extra; showContent tells them apart by their prefix.
        intent.putExtra(EXTRA_CONTENT, url);
        intent.putExtra(EXTRA_KIND, kind);
        return intent;
    }

    /**
     * The page's content is loaded with MyWebPresenter.getSinglePageContent.
     */
    public static Intent getIntent(Context context, String title, int pageId, int kind) {
        // Stores no content extra; onCreate sees the page-id extra and fetches the content
        // instead.
        Intent intent = new Intent(context, MyWebViewActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_PAGE_ID, pageId);
        intent.putExtra(EXTRA_KIND, kind);
        return intent;
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView() {
        // Lets pages that need JavaScript run in this view.
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this screen instead of an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        // Transparent status bar (colour 0) with dark icons.
        requestTranslucentStatusBar(0, true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is Activity's own getIntent(), not the static builders above, which all take a
        // Context.
        Intent intent = getIntent();
        mTvTitle.setText(intent.getStringExtra(EXTRA_TITLE));
        mKind = intent.getIntExtra(EXTRA_KIND, 0);
        // The page-id extra takes priority: when it is present, any content extra is ignored and
        // the text comes from the presenter.
        if (intent.hasExtra(EXTRA_PAGE_ID)) {
            getPresenter().getSinglePageContent(intent.getIntExtra(EXTRA_PAGE_ID, 0));
        } else {
            showContent(intent.getStringExtra(EXTRA_CONTENT));
        }
    }

    private void showContent(String content) {
        // Null or empty content, whether from the intent or from the presenter, shows a toast and
        // leaves the view blank.
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "暂无内容", Toast.LENGTH_SHORT).show();
        } else if (content.startsWith("http")) {
            mWebView.loadUrl(content);
        } else {
            mWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }
    }

    @OnClick(R.id.tv_back)
    void back() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back steps through pages the user followed inside the view before it closes the screen.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onGetSinglePageContentSucceed(String content) {
        showContent(content);
    }

    @Override
    public void onGetSinglePageContentFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        // Dismissal runs 100 ms later on this thread's looper, not at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDialog().dismiss();
            }
        }, 100);
    }

    @Override
    public void onNetworkConnectFailed() {
        // Clears the loading dialog first, so only the error dialog is left on screen.
        hideLoading();
        new CustomDialog.Builder(this).setTitle("连接失败").setContent("连接网络失败").setSingleBtn(true).setListener(new CustomDialog.OnButtonClickListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
                finish();
            }

            // Left empty because single-button mode hides the cancel button, so only onConfirm can
            // fire.
            @Override
            public void onCancel(Dialog dialog) {

            }
        }).build().show();
    }

    @Override
    protected void onDestroy() {
        // Releases the web view before the base teardown runs.
        mWebView.destroy();
        super.onDestroy();
    }

    @Override
    protected MyWebPresenter setPresenter() {
        return new MyWebPresenter();
    }
}
