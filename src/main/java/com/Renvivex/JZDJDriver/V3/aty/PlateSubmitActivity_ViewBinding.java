/*
 * Binds a PlateSubmitActivity to its layout. The constructor stores the plate and caption
 * TextViews in the activity. It sends clicks from the take-photo, cancel and close views to the
 * activity's onViewClicked, which switches on the view id. Each clickable view is kept here so
 * unbind can detach it.
 */
package com.Renvivex.JZDJDriver.V3.aty;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;

public class PlateSubmitActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, and checked there to reject a second call.
     */
    private PlateSubmitActivity target;

    /**
     * The three click sources are kept only for unbind and are not fields of the activity.
     */
    private View view7f0a04ea;

    private View view2131233715;

    private View view2131230905;

    public PlateSubmitActivity_ViewBinding(PlateSubmitActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Required lookups throw on the first view that is missing from the layout. Fields set before
     * that point stay assigned.
     */
    public PlateSubmitActivity_ViewBinding(final PlateSubmitActivity target, View source) {
        this.target = target;

        View view;
        target.car_plate = Utils.findRequiredViewAsType(source, R.id.car_plate, "field 'car_plate'", TextView.class);
        target.plate_type = Utils.findRequiredViewAsType(source, R.id.plate_type, "field 'plate_type'", TextView.class);
        // Bound for clicks only, with no activity field.
        view = Utils.findRequiredView(source, R.id.tv_take_pic, "method 'onViewClicked'");
        view7f0a04ea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel_order, "method 'onViewClicked'");
        view2131233715 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
        view2131230905 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PlateSubmitActivity target = this.target;
        // Throws if unbind has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.car_plate = null;
        target.plate_type = null;
        // Listeners are removed before the views are released, so the views no longer refer to the
        // activity.
        view7f0a04ea.setOnClickListener(null);
        view7f0a04ea = null;
        view2131233715.setOnClickListener(null);
        view2131233715 = null;
        view2131230905.setOnClickListener(null);
        view2131230905 = null;
    }
}
