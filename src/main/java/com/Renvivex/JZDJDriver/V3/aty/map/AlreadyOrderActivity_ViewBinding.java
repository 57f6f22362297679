/*
 * Connects AlreadyOrderActivity to its layout. The constructor looks up each required view under
 * the given root and stores it in the activity's field. It also routes taps on eight views to the
 * single onViewClicked(View) method, which has to tell them apart by the view passed in. The
 * one-argument constructor searches the window's decor view, so it must run after the activity has
 * set its content view. unbind() may run only once; it clears the activity's fields and detaches
 * every listener set here.
 */
package com.Renvivex.JZDJDriver.V3.aty.map;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.view.MarqueeTextView;
import com.amap.api.maps.MapView;

public class AlreadyOrderActivity_ViewBinding implements Unbinder {
    /**
     * The activity being filled. unbind() sets this to null, and that null is how a second
     * unbind() call is detected.
     */
    private AlreadyOrderActivity target;

    /**
     * These clickable views are held only so unbind() can remove their listeners. Three of them
     * (call_phone, click_target, driver_together) have no matching field in the activity.
     */
    private View view2131230780;
    private View view2131230832;
    private View view2131230826;
    private View view2131230834;
    private View view2131231116;
    private View view2131231064;
    private View view2131230881;
    private View view2131231029;

    public AlreadyOrderActivity_ViewBinding(AlreadyOrderActivity target) {
        // The decor view is the root of the whole window, so the lookups below search every view
        // the activity's layout has inflated.
        this(target, target.getWindow().getDecorView());
    }

    public AlreadyOrderActivity_ViewBinding(final AlreadyOrderActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException, with the quoted description in its message, if
        // the id is absent under source or the view is of the wrong class. A layout mismatch
        // therefore fails at bind time instead of leaving a null field.
        target.alreadyMap = Utils.findRequiredViewAsType(source, R.id.already_map, "field 'alreadyMap'", MapView.class);
        // A clickable view takes two steps: findRequiredView returns the plain View used for the
        // listener, then castView gives it the field's type. The same object ends up in both
        // places.
        view = Utils.findRequiredView(source, R.id.cancle_order, "field 'cancleOrder' and method 'onViewClicked'");
        target.cancleOrder = Utils.castView(view, R.id.cancle_order, "field 'cancleOrder'", ImageView.class);
        view2131230780 = view;
        // The debouncing listener drops rapid repeat taps, so a double tap on cancel makes one
        // onViewClicked call. The anonymous class captures target, which is why unbind() must
        // clear it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.orderTypeValue = Utils.findRequiredViewAsType(source, R.id.order_type_value, "field 'orderTypeValue'", TextView.class);
        target.bottomStartAddress = Utils.findRequiredViewAsType(source, R.id.bottom_start_address, "field 'bottomStartAddress'", MarqueeTextView.class);
        target.bottomEndAddress = Utils.findRequiredViewAsType(source, R.id.bottom_end_address, "field 'bottomEndAddress'", MarqueeTextView.class);
        target.orderTitle = Utils.findRequiredViewAsType(source, R.id.order_title, "field 'orderTitle'", TextView.class);
        target.order_remark_value = Utils.findRequiredViewAsType(source, R.id.order_remark_value, "field 'order_remark_value'", TextView.class);
        target.driver_wait_txt = Utils.findRequiredViewAsType(source, R.id.driver_wait_txt, "field 'driver_wait_txt'", TextView.class);
        target.user_type_value = Utils.findRequiredViewAsType(source, R.id.user_type_value, "field 'user_type_value'", TextView.class);
        target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
        target.car_plate = Utils.findRequiredViewAsType(source, R.id.car_plate, "field 'car_plate'", TextView.class);
        target.vim_value = Utils.findRequiredViewAsType(source, R.id.vim_value, "field 'vim_value'", TextView.class);
        target.order_count_value = Utils.findRequiredViewAsType(source, R.id.order_count_value, "field 'order_count_value'", TextView.class);
        view = Utils.findRequiredView(source, R.id.go_subscribe, "field 'goSubscribe' and method 'onViewClicked'");
        target.goSubscribe = Utils.castView(view, R.id.go_subscribe, "field 'goSubscribe'", Button.class);
        view2131230832 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.go_btn, "field 'goBtn' and method 'onViewClicked'");
        target.goBtn = Utils.castView(view, R.id.go_btn, "field 'goBtn'", Button.class);
        view2131230826 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ride_navigation, "field 'ride_navigation' and method 'onViewClicked'");
        target.ride_navigation = Utils.castView(view, R.id.ride_navigation, "field 'ride_navigation'", ImageView.class);
        view2131230834 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.allDitance = Utils.findRequiredViewAsType(source, R.id.allDitance, "field 'allDitance'", TextView.class);
        target.allTime = Utils.findRequiredViewAsType(source, R.id.allTime, "field 'allTime'", TextView.class);
        target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", ConstraintLayout.class);
        target.break_tv = Utils.findRequiredViewAsType(source, R.id.break_tv, "field 'break_tv'", TextView.class);
        target.bottomConstraintLayout = Utils.findRequiredViewAsType(source, R.id.bottom_constraintLayout, "field 'bottomConstraintLayout'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.transfer_order, "field 'transfer_order' and method 'onViewClicked'");
        target.transfer_order = Utils.castView(view, R.id.transfer_order, "field 'transfer_order'", ImageView.class);
        view2131231116 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // call_phone, click_target and driver_together are bound for clicks only. The activity can
        // react to their taps but has no field through which to change these views.
        view = Utils.findRequiredView(source, R.id.call_phone, "method 'onViewClicked'");
        view2131231064 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.click_target, "method 'onViewClicked'");
        view2131230881 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.driver_together, "method 'onViewClicked'");
        view2131231029 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local before nulling the field lets the rest of the method clear the
        // activity while this binding already counts as unbound.
        AlreadyOrderActivity target = this.target;
        // A second call fails loudly instead of touching an activity that was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields lets the views be collected once nothing else holds
        // them. Any use of these fields after this point gives a NullPointerException.
        target.alreadyMap = null;
        target.cancleOrder = null;
        target.orderTypeValue = null;
        target.bottomStartAddress = null;
        target.bottomEndAddress = null;
        target.orderTitle = null;
        target.order_remark_value = null;
        target.driver_wait_txt = null;
        target.user_type_value = null;
        target.orderTime = null;
        target.car_plate = null;
        target.vim_value = null;
        target.order_count_value = null;
        target.goSubscribe = null;
        target.goBtn = null;
        target.ride_navigation = null;
        target.allDitance = null;
        target.allTime = null;
        target.top = null;
        target.break_tv = null;
        target.bottomConstraintLayout = null;
        target.transfer_order = null;

        // Removing each listener breaks the view-to-activity link held by the anonymous class.
        // Nulling the field then releases the view from this object too.
        view2131230780.setOnClickListener(null);
        view2131230780 = null;
        view2131230832.setOnClickListener(null);
        view2131230832 = null;
        view2131230826.setOnClickListener(null);
        view2131230826 = null;
        view2131230834.setOnClickListener(null);
        view2131230834 = null;
        view2131231116.setOnClickListener(null);
        view2131231116 = null;
        view2131231064.setOnClickListener(null);
        view2131231064 = null;
        view2131230881.setOnClickListener(null);
        view2131230881 = null;
        view2131231029.setOnClickListener(null);
        view2131231029 = null;
    }
}
