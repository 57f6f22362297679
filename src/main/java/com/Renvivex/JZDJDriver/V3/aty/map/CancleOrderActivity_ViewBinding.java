/*
 * Connects CancleOrderActivity to its layout. The constructor finds the reason list, the text box,
 * the character counter and the scroll view, and stores them in the activity. It sends taps on the
 * two buttons to onViewClicked, which picks the action by view id. unbind() undoes this once: it
 * clears the fields and removes both listeners, and a second call throws.
 */
package com.Renvivex.JZDJDriver.V3.aty.map;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;

public class CancleOrderActivity_ViewBinding implements Unbinder {
    private CancleOrderActivity target;

    /**
     * Kept only so unbind() can detach the listeners; neither button has a field in the activity.
     */
    private View view2131231142;
    private View view2131232695;

    public CancleOrderActivity_ViewBinding(CancleOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CancleOrderActivity_ViewBinding(final CancleOrderActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong type throws IllegalStateException at bind time.
        target.reasonList = Utils.findRequiredViewAsType(source, R.id.reason_list, "field 'reasonList'", RecyclerView.class);
        target.otherReason = Utils.findRequiredViewAsType(source, R.id.other_reason, "field 'otherReason'", EditText.class);
        target.remark_count_tv = Utils.findRequiredViewAsType(source, R.id.remark_count_tv, "field 'remark_count_tv'", TextView.class);
        target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
        view = Utils.findRequiredView(source, R.id.no_cancle_btn, "method 'onViewClicked'");
        view2131232695 = view;
        // Debounced listeners drop rapid repeat taps, so a double tap on a button makes a single
        // onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancle_btn, "method 'onViewClicked'");
        view2131231142 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CancleOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.reasonList = null;
        target.otherReason = null;
        target.remark_count_tv = null;
        target.scroll_view = null;

        // Clearing the listeners removes their captured reference to the activity from views that
        // may outlive it.
        view2131232695.setOnClickListener(null);
        view2131232695 = null;
        view2131231142.setOnClickListener(null);
        view2131231142 = null;
    }
}
