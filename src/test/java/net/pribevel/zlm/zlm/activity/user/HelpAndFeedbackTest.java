/*
 * Covers the help centre, which fills a FAQ list and a page text from the backend. It also covers
 * the feedback form, which refuses an empty submission and closes after a sent one. Only the
 * feedback test logs in, so the help centre is exercised without a session.
 */
package net.pribevel.zlm.zlm.activity.user;

import static net.pribevel.zlm.zlm.activity.user.UserUi.tap;
import static net.pribevel.zlm.zlm.activity.user.UserUi.toastIs;
import static net.pribevel.zlm.zlm.activity.user.UserUi.type;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import net.pribevel.zlm.R;
import net.pribevel.zlm.zlm.TestSupport;
import net.pribevel.zlm.zlm.bean.HelpItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpAndFeedbackTest {

    @Before
    public void setUp() {
        TestSupport.backend();
    }

    @Test
    public void helpCentreShowsTheQuestionsAndThePage() {
        HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        ListView faq = help.findViewById(R.id.lv_faq);
        TextView page = help.findViewById(R.id.tv_page);
        // The list and the page arrive separately, so a single wait covers both: three FAQ items,
        // and page text that contains the expected words.
        TestSupport.waitFor(() -> faq.getAdapter().getCount() == 3 && page.getText().toString().contains("租了么"));
        assertTrue(((HelpItem) faq.getAdapter().getItem(0)).getTitle().contains("回收订单"));
    }

    @Test
    public void feedbackIsSentAndClosesTheScreenButNotWhenEmpty() {
        TestSupport.loginAs(TestSupport.MOBILE, TestSupport.PASSWORD);
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        tap(feedback, R.id.btn_submit);
        // The empty form is refused before any reply could arrive, so the toast is checked right
        // away without waitFor.
        assertTrue(toastIs("请将信息填写完整"));
        type(feedback, R.id.et_content, "希望增加更多机型");
        tap(feedback, R.id.btn_submit);
        // Sending is asynchronous, so the test waits until the screen is finishing and the
        // thank-you toast is the latest toast.
        TestSupport.waitFor(() -> feedback.isFinishing() && toastIs("感谢您的反馈"));
    }
}
