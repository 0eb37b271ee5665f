/*
 * Edits the profile on UserInfoActivity: the nickname through a text dialog, sex and income
 * through bottom lists, and the avatar through a picked image. setUp logs in and waits until the
 * screen shows the seed nickname and mobile, so the test starts from loaded data. The helpers
 * text, chooseInLatestDialog and find read a view's text, tap a row in the latest dialog's
 * RecyclerView, and search a view tree for a view of a given class.
 */
package net.pribevel.zlm.zlm.activity.user;

import static net.pribevel.zlm.zlm.activity.user.UserUi.tap;
import static net.pribevel.zlm.zlm.activity.user.UserUi.toastIs;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.ByteArrayInputStream;

import net.pribevel.zlm.R;
import net.pribevel.zlm.zlm.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    private UserInfoActivity mActivity;

    @Before
    public void setUp() {
        TestSupport.backend();
        TestSupport.loginAs(TestSupport.MOBILE, TestSupport.PASSWORD);
        mActivity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        TestSupport.waitFor(() -> text(R.id.tv_nickname).equals("测试用户"));
        assertEquals(TestSupport.MOBILE, text(R.id.tv_mobile));
    }

    @Test
    public void nicknameSexIncomeAndAvatarAreChanged() {
        tap(mActivity, R.id.ll_nickname);
        // The nickname dialog's text field is located by walking the dialog's decor view for the
        // first EditText, not by id.
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        find(input.getWindow().getDecorView(), EditText.class).setText("新昵称");
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> text(R.id.tv_nickname).equals("新昵称"));

        tap(mActivity, R.id.ll_sex);
        chooseInLatestDialog(1);
        TestSupport.waitFor(() -> text(R.id.tv_sex).equals("女"));

        // The income dialog may not show on the first tap. The tap is therefore repeated inside
        // the wait until a showing dialog exists.
        TestSupport.waitFor(() -> {
            tap(mActivity, R.id.ll_income);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        // The expected income is whatever text row 1 holds, so the test does not fix the option
        // labels.
        String income = chooseInLatestDialog(1);
        TestSupport.waitFor(() -> text(R.id.tv_income).equals(income));

        tap(mActivity, R.id.ll_avatar);
        // The avatar tap starts a picker for a result, and the test checks that its action is
        // GET_CONTENT.
        Intent pick = shadowOf(mActivity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri image = Uri.parse("content://media/external/images/1");
        // Three bytes are registered for the URI, so the activity can open the picked image. The
        // result is then delivered as if the picker had returned it.
        shadowOf(mActivity.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(mActivity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        TestSupport.waitFor(() -> toastIs("头像已更新"));
    }

    private String text(int id) {
        return ((TextView) mActivity.findViewById(id)).getText().toString();
    }

    /** Taps row `position` of the Global.generateBottomDialog list shown last; returns its text. */
    private static String chooseInLatestDialog(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.rv_list);
        // The dialog's RecyclerView has no row views until it is measured and laid out. Exact 720
        // by 1280 specs give it room for the rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        String name = ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
        row.performClick();
        return name;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Searches depth first in child order and returns the first view of the requested class.
        // It returns null if the tree holds none.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
