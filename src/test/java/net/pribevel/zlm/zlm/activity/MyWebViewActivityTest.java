/*
 * Opens MyWebViewActivity under Robolectric with intents built by its getIntent overloads, then
 * checks what reaches the shadowed WebView and the title view. The overload with two ints gets its
 * content after TestSupport.backend(). The String overload is checked with a URL, an HTML body and
 * null.
 */
package net.pribevel.zlm.zlm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import net.pribevel.zlm.R;
import net.pribevel.zlm.zlm.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MyWebViewActivityTest {

    @Test
    public void aPageIdLoadsThePageContent() {
        TestSupport.backend();
        Activity activity = open(MyWebViewActivity.getIntent(RuntimeEnvironment.getApplication(), "承诺书", 35, 68));
        final ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.wv_content));
        // The content is loaded after setup returns, so the shadow is polled until
        // loadDataWithBaseURL has been called; reading data before that would dereference null.
        TestSupport.waitFor(() -> web.getLastLoadDataWithBaseURL() != null);
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("本人承诺所选手机成色"));
        assertEquals("承诺书", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aStringIsLoadedAsUrlOrHtml() {
        // The same String overload decides by content: an http address goes to loadUrl, while
        // markup goes to loadDataWithBaseURL.
        Activity url = open(MyWebViewActivity.getIntent(RuntimeEnvironment.getApplication(), "手机验证", "http://127.0.0.1:18080/x", 34));
        assertEquals("http://127.0.0.1:18080/x", shadowOf((WebView) url.findViewById(R.id.wv_content)).getLastLoadedUrl());

        Activity html = open(MyWebViewActivity.getIntent(RuntimeEnvironment.getApplication(), "合同", "<p>合同内容</p>"));
        assertEquals("<p>合同内容</p>", shadowOf((WebView) html.findViewById(R.id.wv_content)).getLastLoadDataWithBaseURL().data);

        // The cast selects the String overload for null, and the activity shows a toast instead of
        // loading anything.
        open(MyWebViewActivity.getIntent(RuntimeEnvironment.getApplication(), "手机验证", (String) null, 34));
        assertEquals("暂无内容", ShadowToast.getTextOfLatestToast());
    }

    private static Activity open(Intent intent) {
        return Robolectric.buildActivity(MyWebViewActivity.class, intent).setup().get();
    }
}
