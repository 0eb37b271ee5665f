/*
 * Drives the true-name, bank-card, social-contact and certification-list screens under Robolectric
 * for a logged-in seed member. For each screen it checks the toast or dialog shown for empty,
 * malformed and accepted input, and that a good submission finishes the activity. Tests fill
 * fields with type, choose list entries with pickFirst and press buttons through click. The list
 * test chains screens: the ID-card item first routes to the true-name screen, and results are read
 * back through private fields and the adapters' CertBean items.
 */
package net.pribevel.zlm.zlm.activity.certification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;


import org.junit.Before;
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

/** The certification screens against the backend replacement, for the seed member (nothing certified). */
@RunWith(RobolectricTestRunner.class)
public class CertScreensTest {

    /**
     * Runs before every test, so each screen starts against a fresh backend with the member logged
     * in; the screens read and write that member's certification state.
     */
    @Before
    public void login() {
        TestSupport.backend();
        TestSupport.loginAs(TestSupport.MOBILE, TestSupport.PASSWORD);
    }

    @Test
    public void trueNameChecksFieldsAndReportsTheServer() {
        TrueNameCertActivity a = Robolectric.buildActivity(TrueNameCertActivity.class).setup().get();
        // Submitting with every field empty is rejected on the spot, so the toast can be asserted
        // without waiting.
        submit(a);
        assertEquals("请将信息填写完整", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_true_name, "测试用户");
        type(a, R.id.et_id_card, "123");
        submit(a);
        // The malformed number is reported asynchronously, so the test polls for the toast and
        // then checks that the activity stayed open.
        TestSupport.waitFor(() -> "身份证号码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        type(a, R.id.et_id_card, "110101199001011234");
        submit(a);
        TestSupport.waitFor(a::isFinishing);
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bankCardChecksFieldsShowsFailuresAndTheBoundCard() {
        BankCertActivity a = Robolectric.buildActivity(BankCertActivity.class).setup().get();
        // The bank pick dialog and the province list are filled after setup, so both are awaited
        // before any row is tapped.
        TestSupport.waitFor(() -> a.mDialogChooseBank != null && a.mProvinceInfoList != null);
        submit(a);
        assertEquals("请将信息填写完整", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_name, "测试用户");
        pickFirst(a, R.id.ll_choose_bank);
        type(a, R.id.et_card_no, "123");
        type(a, R.id.et_mobile, "13800138000");
        // The area picker is accepted through TestSupport.confirmDialog without choosing a row.
        click(a, R.id.ll_choose_area);
        TestSupport.confirmDialog();
        type(a, R.id.et_open_bank_name, "北京分行");
        submit(a);
        // A bad card number is reported in a dialog rather than a toast, so dialogText is polled
        // instead of the latest toast.
        TestSupport.waitFor(() -> "请输入正确的银行卡号".equals(TestSupport.dialogText()));

        type(a, R.id.et_card_no, "6222020200001234");
        submit(a);
        TestSupport.waitFor(a::isFinishing);
        assertEquals("银行卡绑定成功", ShadowToast.getTextOfLatestToast());
        // A second instance checks that the binding persisted: it shows the bank chosen by
        // pickFirst and the last four digits of 6222020200001234, which are 1234.
        BankCertActivity again = Robolectric.buildActivity(BankCertActivity.class).setup().get();
        TestSupport.waitFor(() -> again.mTvMyCard.getVisibility() == View.VISIBLE);
        assertEquals("已绑定：中国工商银行(1234)", again.mTvMyCard.getText().toString());
    }

    @Test
    public void socialSavesEachContactThenTheCertification() {
        SocialCertActivity a = Robolectric.buildActivity(SocialCertActivity.class).setup().get();
        // Both relation pick dialogs are built after setup and must exist before pickFirst opens
        // them.
        TestSupport.waitFor(() -> a.mDialogChooseFamily != null && a.mDialogChooseSocial != null);
        submit(a);
        assertEquals("请将信息填写完整", ShadowToast.getTextOfLatestToast());
        pickFirst(a, R.id.ll_choose_family);
        pickFirst(a, R.id.ll_choose_social);
        assertEquals("父母", a.mTvFamilyRelation.getText().toString());
        type(a, R.id.et_family_name, "张三");
        type(a, R.id.et_family_mobile, "13900000001");
        type(a, R.id.et_social_name, "李四");
        // Reusing the family contact's mobile triggers the duplicate-number toast; the step after
        // it changes the number to 13900000002 so the next submission passes.
        type(a, R.id.et_social_mobile, "13900000001");
        type(a, R.id.et_qq, "10001");
        type(a, R.id.et_wechat, "wx10001");
        submit(a);
        TestSupport.waitFor(() -> "联系人手机号不能重复".equals(ShadowToast.getTextOfLatestToast()));
        type(a, R.id.et_social_mobile, "13900000002");
        submit(a);
        TestSupport.waitFor(a::isFinishing);
        assertEquals("联系人认证成功", ShadowToast.getTextOfLatestToast());
    }

    /** ID card (AuthBuilder stand-in) and Taobao (OctopusManager stand-in) reach their presenter calls; the list shows the new state. */
    @Test
    public void listShowsTheStateAfterStandInCertifications() {
        ActivityController<AllCertListActivity> c = Robolectric.buildActivity(AllCertListActivity.class).setup();
        AllCertListActivity a = c.get();
        // Each list holds four items once the states arrive; tapping the first optional item while
        // required ones are unfinished only gives a toast.
        TestSupport.waitFor(() -> a.mLvMustCert.getCount() == 4 && a.mLvChoiceCert.getCount() == 4);
        a.mLvChoiceCert.performItemClick(null, 0, 0);
        assertEquals("必备验证项得先验证", ShadowToast.getTextOfLatestToast());

        // Without a true name the ID card item asks for it first.
        a.mLvMustCert.performItemClick(null, 0, 0);
        assertEquals("尚未实名验证，是否立即认证?", TestSupport.dialogText());
        TestSupport.confirmDialog();
        // The intent started after the dialog is confirmed is replayed into a real
        // TrueNameCertActivity, so the true name is actually saved before the ID-card step.
        TrueNameCertActivity t = Robolectric.buildActivity(TrueNameCertActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        type(t, R.id.et_true_name, "林晓峰");
        type(t, R.id.et_id_card, "330106199205153218");
        submit(t);
        TestSupport.waitFor(t::isFinishing);
        // Pausing and resuming the list lets it refresh; the private isTrueNameCertPassed flag is
        // then polled through reflection.
        c.pause().resume();
        TestSupport.waitFor(() -> (boolean) TestSupport.field(a, "isTrueNameCertPassed"));

        // The user holds their own card to the stand-in.
        System.setProperty("authreal.id_name", "林晓峰");
        System.setProperty("authreal.id_no", "330106199205153218");
        try {
            a.mLvMustCert.performItemClick(null, 0, 0);
            TestSupport.waitFor(() -> item(a.mLvMustCert, 0).getIsTiJiao() == 1 && (boolean) TestSupport.field(a, "isIDCardCertPassed"));
        } finally {
            System.clearProperty("authreal.id_name");
            System.clearProperty("authreal.id_no");
        }
        assertEquals("card", item(a.mLvMustCert, 0).getCode());
        // The taobao item is started through startCertActivityByCode rather than a row click, and
        // the success dialog must be confirmed before the item counts as submitted.
        a.startCertActivityByCode(item(a.mLvChoiceCert, 0));
        TestSupport.waitFor(() -> TestSupport.dialogText().equals("授权成功"));
        TestSupport.confirmDialog();
        TestSupport.waitFor(() -> item(a.mLvChoiceCert, 0).getIsTiJiao() == 1);
        assertEquals("taobao", item(a.mLvChoiceCert, 0).getCode());
        // A fresh row view is built from the adapter to read the status text that the list would
        // display.
        View row = a.mLvChoiceCert.getAdapter().getView(0, null, a.mLvChoiceCert);
        assertEquals("已认证", ((TextView) row.findViewById(R.id.tv_tips)).getText().toString());
    }

    /**
     * Returns the CertBean behind a list row, which carries the code and the submitted flag the
     * assertions read.
     */
    private static CertBean item(ListView list, int position) {
        return (CertBean) list.getAdapter().getItem(position);
    }

    /** Opens a pick list and taps its first entry. */
    private static void pickFirst(Activity a, int row) {
        // Rows appear only after a layout pass, so the dialog's RecyclerView is polled until it
        // has a child; getChildAt(0) would be null before that.
        click(a, row);
        TestSupport.waitFor(() -> ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_list)).getChildCount() > 0);
        ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_list)).getChildAt(0).performClick();
    }

    private static void submit(Activity a) {
        click(a, R.id.btn_submit);
    }

    /** ButterKnife drops a tap until the main looper has run after the previous one. */
    private static void click(Activity a, int id) {
        // The always-true condition is passed to waitFor only so that the main looper runs before
        // the tap.
        TestSupport.waitFor(() -> true);
        a.findViewById(id).performClick();
    }

    /**
     * Sets the text directly without key events, which is enough because the fields are read at
     * submit time.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }
}
