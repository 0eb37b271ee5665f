/*
 * Connects ChoosePhoneActivity's ten annotated views to their fields and its confirm button to
 * choosePhoneDone. unbind clears those fields and the button's listener, and it may run only once.
 */
package net.pribevel.zlm.zlm.activity.loan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.pribevel.zlm.R;

public class ChoosePhoneActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value marks the binding as released.
     */
    private ChoosePhoneActivity target;

    /**
     * Held so unbind can detach the confirm button's listener.
     */
    private View view2131689663;

    @UiThread
    public ChoosePhoneActivity_ViewBinding(ChoosePhoneActivity target) {
        // Searches the whole window decor view, so the ids may be anywhere in the activity's
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChoosePhoneActivity_ViewBinding(final ChoosePhoneActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has another type, and the
        // error names the field from the quoted text.
        target.mTvDevice = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'mTvDevice'", TextView.class);
        target.mRvDisplay = Utils.findRequiredViewAsType(source, R.id.rv_display, "field 'mRvDisplay'", RecyclerView.class);
        target.mRvFunction = Utils.findRequiredViewAsType(source, R.id.rv_function, "field 'mRvFunction'", RecyclerView.class);
        target.mRvColor = Utils.findRequiredViewAsType(source, R.id.rv_color, "field 'mRvColor'", RecyclerView.class);
        target.mRvNetwork = Utils.findRequiredViewAsType(source, R.id.rv_network, "field 'mRvNetwork'", RecyclerView.class);
        target.mRvChannel = Utils.findRequiredViewAsType(source, R.id.rv_channel, "field 'mRvChannel'", RecyclerView.class);
        target.mRvFixed = Utils.findRequiredViewAsType(source, R.id.rv_has_fixed, "field 'mRvFixed'", RecyclerView.class);
        target.mRvWaiKe = Utils.findRequiredViewAsType(source, R.id.rv_waike, "field 'mRvWaiKe'", RecyclerView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_phone, "field 'mListView'", ListView.class);
        target.mCbXieYi = Utils.findRequiredViewAsType(source, R.id.cb_xieyi, "field 'mCbXieYi'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'choosePhoneDone'");
        view2131689663 = view;
        // The debouncing listener ignores a click that arrives before the previous one is handled,
        // so a double tap runs choosePhoneDone, and its startActivity, once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.choosePhoneDone();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChoosePhoneActivity target = this.target;
        // Calling unbind twice throws rather than clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These views are null after this, so activity code that touches them later would get a
        // NullPointerException.
        target.mTvDevice = null;
        target.mRvDisplay = null;
        target.mRvFunction = null;
        target.mRvColor = null;
        target.mRvNetwork = null;
        target.mRvChannel = null;
        target.mRvFixed = null;
        target.mRvWaiKe = null;
        target.mListView = null;
        target.mCbXieYi = null;

        // Clearing the listener drops the anonymous class's reference to the activity.
        view2131689663.setOnClickListener(null);
        view2131689663 = null;
    }
}
