/*
 * Logs in the seed member and certifies the ID card through the API. It then walks from the
 * certification list into MemberInfoActivity, fills every pick list, area dialog and text field,
 * and submits. Success is checked by the toast, by the activity finishing and, after the list is
 * paused and resumed, by its fourth required row showing as certified.
 */
package net.pribevel.zlm.zlm.activity.certification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import net.pribevel.zlm.R;
import net.pribevel.zlm.zlm.TestSupport;
import net.pribevel.zlm.zlm.bean.CertBean;

/** The certification centre opens member info from its required list; submitting it certifies the item. */
@RunWith(RobolectricTestRunner.class)
public class MemberInfoTest {

    @Test
    public void memberInfoSubmitMovesTheItemToCertified() throws Exception {
        TestSupport.backend();
        TestSupport.loginAs(TestSupport.MOBILE, TestSupport.PASSWORD);
        // The ID card is certified through the API call directly, so this test does not have to
        // drive that screen.
        TestSupport.call(TestSupport.api().idCardCert(TestSupport.body(
                "{\"result_auth\":\"T\",\"id_name\":\"测试用户\",\"id_no\":\"110101199001011234\"}")));
        ActivityController<AllCertListActivity> c = Robolectric.buildActivity(AllCertListActivity.class).setup();
        AllCertListActivity list = c.get();
        // The button goes off once the states have arrived (not all required items are done).
        TestSupport.waitFor(() -> list.mLvMustCert.getCount() == 4 && !list.mBtnGetMoney.isEnabled());
        // The member-info item sits at position 3 of the required list; state() and the item click
        // below both rely on that index.
        assertEquals("memberinfo", ((CertBean) list.mLvMustCert.getAdapter().getItem(3)).getCode());
        assertEquals("未认证", state(list));
        list.mLvMustCert.performItemClick(null, 3, 3);

        MemberInfoActivity a = Robolectric.buildActivity(MemberInfoActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // The loop below reads ShadowDialog.getLatestDialog, so the choosers' dialogs must exist
        // before the first tap; the income dialog is the one awaited.
        TestSupport.waitFor(() -> a.mChooseIncomeDialog != null);
        TestSupport.tap(a.findViewById(R.id.btn_submit));
        assertEquals("请将信息填写完整", ShadowToast.getTextOfLatestToast());
        // Each chooser opens its own dialog, so the latest dialog is the one just opened, and its
        // first row is clicked.
        for (int id : new int[]{R.id.ll_choose_education, R.id.ll_choose_profession, R.id.ll_choose_marriage_status, R.id.ll_choose_income}) {
            TestSupport.tap(a.findViewById(id));
            RecyclerView rv = ShadowDialog.getLatestDialog().findViewById(R.id.rv_list);
            rv.getChildAt(0).performClick();
        }
        for (int id : new int[]{R.id.ll_choose_live_area, R.id.ll_choose_company_area}) {
            TestSupport.tap(a.findViewById(id));
            TestSupport.confirmDialog();
        }
        // Any non-empty value satisfies the free-text fields in this flow.
        for (int id : new int[]{R.id.et_live_address, R.id.et_live_time, R.id.et_company_name, R.id.et_company_address, R.id.et_company_phone}) {
            ((EditText) a.findViewById(id)).setText("1");
        }
        TestSupport.tap(a.findViewById(R.id.btn_submit));
        TestSupport.waitFor(a::isFinishing);
        assertEquals("个人信息提交成功", ShadowToast.getTextOfLatestToast());
        c.pause().resume();
        TestSupport.waitFor(() -> "已认证".equals(state(list)));
    }

    /**
     * Inflates row 3 afresh from the adapter and returns its status text.
     */
    private static String state(AllCertListActivity a) {
        View row = a.mLvMustCert.getAdapter().getView(3, null, a.mLvMustCert);
        return ((TextView) row.findViewById(R.id.tv_tips)).getText().toString();
    }
}
