/*
 * Logs in as the seed member before each test. The tests check that ServiceActivity shows the
 * contact details from the backend and dials the number when tapped. They also check that
 * MyMessageActivity lists the messages and records a last-read message id. Both screens fill their
 * views asynchronously, so each test polls with TestSupport.waitFor before asserting.
 */
package net.pribevel.zlm.zlm.activity.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import net.pribevel.zlm.R;
import net.pribevel.zlm.zlm.TestSupport;
import net.pribevel.zlm.zlm.bean.MyMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The service contacts and the messages, logged in as the seed member. */
@RunWith(RobolectricTestRunner.class)
public class ServiceAndMessageActivityTest {

    @Before
    public void login() {
        TestSupport.backend();
        TestSupport.loginAs(TestSupport.MOBILE, TestSupport.PASSWORD);
    }

    @Test
    public void serviceShowsTheContactsAndTheNumberDials() {
        ServiceActivity activity = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        final TextView mobile = activity.findViewById(R.id.tv_mobile);
        // The contact fields fill from one reply, so once the mobile text is present the other
        // fields are read without waiting.
        TestSupport.waitFor(() -> mobile.getText().length() > 0);
        assertEquals("400-800-1234", mobile.getText().toString());
        assertEquals("800012345", ((TextView) activity.findViewById(R.id.tv_qq)).getText().toString());
        assertEquals("zulemekefu", ((TextView) activity.findViewById(R.id.tv_wechat)).getText().toString());
        assertEquals("9:00-21:00", ((TextView) activity.findViewById(R.id.tv_work_time)).getText().toString());

        mobile.performClick();
        // Lets ButterKnife's click debouncer re-enable clicks for the tests that follow.
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent's data is the shown number with the tel: scheme in front.
        assertEquals("tel:400-800-1234", dial.getDataString());
    }

    @Test
    public void messagesListAndMarkTheNewestAsRead() {
        // Before the messages screen opens, the stored last-read id is 0.
        assertEquals(0, MyMessageActivity.getLastReadMessageId());
        MyMessageActivity activity = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.lv_message);
        TestSupport.waitFor(() -> list.getAdapter().getCount() > 0);
        assertEquals("欢迎使用租了么", ((MyMessage) list.getAdapter().getItem(0)).getTitle());
        // Loading the list stores 1 as the last-read message id, without any item being tapped.
        assertEquals(1, MyMessageActivity.getLastReadMessageId());
    }
}
