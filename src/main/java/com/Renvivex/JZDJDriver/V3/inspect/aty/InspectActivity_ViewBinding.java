/*
 * Connects an InspectActivity to its layout. The constructor looks up each required view by id,
 * casts it and stores it in an activity field, then attaches click listeners to five views that
 * all forward to the activity's onViewClicked. Those five views are kept in this object so that
 * unbind can later detach their listeners. unbind undoes the constructor: it nulls every activity
 * field that was set, removes each listener and drops the target, and it may run only once per
 * binding.
 */
package com.Renvivex.JZDJDriver.V3.inspect.aty;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;
import com.amap.api.maps.MapView;

public class InspectActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as already cleared.
   */
  private InspectActivity target;

  /**
   * Views that got a click listener, held only so unbind can remove it; call_phone,
   * btn_common_back and driver_together have no activity field.
   */
  private View goSubscribeView;
  private View rideNavigationView;
  private View callPhoneView;
  private View actionView2131230881;
  private View driverTogetherView;

  public InspectActivity_ViewBinding(InspectActivity target) {
    // Looks up views in the window's decor view, so the activity's content view must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public InspectActivity_ViewBinding(final InspectActivity target, View source) {
    this.target = target;

    target.inspectMap = Utils.findRequiredViewAsType(source, R.id.inspect_map, "field 'inspectMap'", MapView.class);
    target.orderTypeValue = Utils.findRequiredViewAsType(source, R.id.order_type_value, "field 'orderTypeValue'", TextView.class);
    target.bottomStartAddress = Utils.findRequiredViewAsType(source, R.id.bottom_start_address, "field 'bottomStartAddress'", TextView.class);
    target.bottomEndAddress = Utils.findRequiredViewAsType(source, R.id.bottom_end_address, "field 'bottomEndAddress'", TextView.class);
    target.orderTitle = Utils.findRequiredViewAsType(source, R.id.order_title, "field 'orderTitle'", TextView.class);
    target.order_remark_value = Utils.findRequiredViewAsType(source, R.id.order_remark_value, "field 'order_remark_value'", TextView.class);
    target.user_type_value = Utils.findRequiredViewAsType(source, R.id.user_type_value, "field 'user_type_value'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    // The description string is used only in the error raised when the id is missing; this view is
    // both stored in a field and given a click handler, so it is found once and then cast.
    View view = Utils.findRequiredView(source, R.id.go_subscribe, "field 'goSubscribe' and method 'onViewClicked'");
    target.goSubscribe = Utils.castView(view, R.id.go_subscribe, "field 'goSubscribe'", Button.class);
    goSubscribeView = view;
    // Every listener calls the same onViewClicked, which has to tell the controls apart by the
    // clicked view; the debouncing listener ignores further clicks until the first one has been
    // handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ride_navigation, "field 'ride_navigation' and method 'onViewClicked'");
    target.ride_navigation = Utils.castView(view, R.id.ride_navigation, "field 'ride_navigation'", ImageView.class);
    rideNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.allDitance = Utils.findRequiredViewAsType(source, R.id.allDitance, "field 'allDitance'", TextView.class);
    target.allTime = Utils.findRequiredViewAsType(source, R.id.allTime, "field 'allTime'", TextView.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", ConstraintLayout.class);
    target.bottomConstraintLayout = Utils.findRequiredViewAsType(source, R.id.bottom_constraintLayout, "field 'bottomConstraintLayout'", ConstraintLayout.class);
    target.user_info = Utils.findRequiredViewAsType(source, R.id.user_info, "field 'user_info'", ConstraintLayout.class);
    // Only a click handler is bound here, so the view is kept just in this object's slot for
    // unbind and not in an activity field.
    view = Utils.findRequiredView(source, R.id.call_phone, "method 'onViewClicked'");
    callPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_common_back, "method 'onViewClicked'");
    actionView2131230881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.driver_together, "method 'onViewClicked'");
    driverTogetherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InspectActivity target = this.target;
    // A second call to unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the activity; the remaining steps
    // use the local copy.
    this.target = null;

    target.inspectMap = null;
    target.orderTypeValue = null;
    target.bottomStartAddress = null;
    target.bottomEndAddress = null;
    target.orderTitle = null;
    target.order_remark_value = null;
    target.user_type_value = null;
    target.userName = null;
    target.goSubscribe = null;
    target.ride_navigation = null;
    target.allDitance = null;
    target.allTime = null;
    target.top = null;
    target.bottomConstraintLayout = null;
    target.user_info = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer keep it reachable after unbind.
    goSubscribeView.setOnClickListener(null);
    goSubscribeView = null;
    rideNavigationView.setOnClickListener(null);
    rideNavigationView = null;
    callPhoneView.setOnClickListener(null);
    callPhoneView = null;
    actionView2131230881.setOnClickListener(null);
    actionView2131230881 = null;
    driverTogetherView.setOnClickListener(null);
    driverTogetherView = null;
  }
}
