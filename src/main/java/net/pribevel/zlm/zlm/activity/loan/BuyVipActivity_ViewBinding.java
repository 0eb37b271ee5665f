/*
 * Connects BuyVipActivity's views to its fields and click methods. The constructor looks up six
 * views by id and stores them on the target. It then wires three clickable views to
 * openUserServiceProtocol, chooseTeQuanTime and submit. unbind reverses this by clearing the
 * fields and listeners, and it may run only once.
 */
package net.pribevel.zlm.zlm.activity.loan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.pribevel.zlm.R;

public class BuyVipActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value marks the binding as released.
     */
    private BuyVipActivity target;

    /**
     * Kept so unbind can remove the click listener from the protocol link view; the two fields
     * below do the same for their views.
     */
    private View view2131689649;

    private View view2131689643;

    private View view2131689638;

    @UiThread
    public BuyVipActivity_ViewBinding(BuyVipActivity target) {
        // Uses the window's decor view as the search root, so each id may be anywhere in the
        // activity's view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BuyVipActivity_ViewBinding(final BuyVipActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view has another type; the quoted text
        // names the field in that error.
        target.mTvTeQuanTime = Utils.findRequiredViewAsType(source, R.id.tv_tequan_time, "field 'mTvTeQuanTime'", TextView.class);
        target.mCbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'mCbProtocol'", CheckBox.class);
        target.mTvChuShouRi = Utils.findRequiredViewAsType(source, R.id.tv_chushouri, "field 'mTvChuShouRi'", TextView.class);
        target.mTvDaoQiRi = Utils.findRequiredViewAsType(source, R.id.tv_dao_qi_ri, "field 'mTvDaoQiRi'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_tequan_price, "field 'mTvPrice'", TextView.class);
        target.mTvExtraFee = Utils.findRequiredViewAsType(source, R.id.tv_extra_fee, "field 'mTvExtraFee'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_user_service_protocol, "method 'openUserServiceProtocol'");
        view2131689649 = view;
        // The debouncing listener drops a click that arrives before an earlier one is handled, so
        // a double tap calls the method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openUserServiceProtocol();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_tequan_time, "method 'chooseTeQuanTime'");
        view2131689643 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseTeQuanTime();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
        view2131689638 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BuyVipActivity target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTeQuanTime = null;
        target.mCbProtocol = null;
        target.mTvChuShouRi = null;
        target.mTvDaoQiRi = null;
        target.mTvPrice = null;
        target.mTvExtraFee = null;

        // Removing the listeners drops the anonymous classes' references to the activity, so the
        // views no longer hold it.
        view2131689649.setOnClickListener(null);
        view2131689649 = null;
        view2131689643.setOnClickListener(null);
        view2131689643 = null;
        view2131689638.setOnClickListener(null);
        view2131689638 = null;
    }
}
