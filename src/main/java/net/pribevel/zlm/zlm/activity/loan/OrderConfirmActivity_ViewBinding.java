/*
 * Binds OrderConfirmActivity's annotated fields to views from its layout and routes the commit
 * button to commit(), then clears them all in unbind. The constructor must run before any view
 * field is used, and unbind may run only once.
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

public class OrderConfirmActivity_ViewBinding implements Unbinder {
    private OrderConfirmActivity target;

    /**
     * Kept so that unbind can remove the click listener; the other views are reached through
     * target.
     */
    private View btnCommit;

    @UiThread
    public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has another type. The description
        // string names the field in that error.
        target.tvBusiness = Utils.findRequiredViewAsType(source, R.id.tv_business, "field 'tvBusiness'", TextView.class);
        target.tvJinE = Utils.findRequiredViewAsType(source, R.id.tv_jine, "field 'tvJinE'", TextView.class);
        target.tvZuJin = Utils.findRequiredViewAsType(source, R.id.tv_zujin, "field 'tvZuJin'", TextView.class);
        target.tvZuQi = Utils.findRequiredViewAsType(source, R.id.tv_zuqi, "field 'tvZuQi'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.tvDaoZhang = Utils.findRequiredViewAsType(source, R.id.tv_dao_zhang_jin_e, "field 'tvDaoZhang'", TextView.class);
        target.tvHuiGou = Utils.findRequiredViewAsType(source, R.id.tv_hui_gou_jin_e, "field 'tvHuiGou'", TextView.class);
        target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
        target.tvCuoHeFei = Utils.findRequiredViewAsType(source, R.id.tv_cuohefei, "field 'tvCuoHeFei'", TextView.class);
        target.tvBankCard = Utils.findRequiredViewAsType(source, R.id.tv_shoukuanka, "field 'tvBankCard'", TextView.class);
        target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
        target.mCbXieYi = Utils.findRequiredViewAsType(source, R.id.cb_xieyi, "field 'mCbXieYi'", CheckBox.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_commit, "method 'commit'");
        btnCommit = view;
        // After each handled click, DebouncingOnClickListener ignores further clicks until its
        // posted reset runs, so rapid taps are less likely to submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderConfirmActivity target = this.target;
        // Because the first call set target to null, a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBusiness = null;
        target.tvJinE = null;
        target.tvZuJin = null;
        target.tvZuQi = null;
        target.tvDesc = null;
        target.tvDaoZhang = null;
        target.tvHuiGou = null;
        target.tvDays = null;
        target.tvCuoHeFei = null;
        target.tvBankCard = null;
        target.tvModel = null;
        target.mCbXieYi = null;

        // Removing the listener stops the button from keeping a reference to this binding and,
        // through it, to the activity.
        btnCommit.setOnClickListener(null);
        btnCommit = null;
    }
}
