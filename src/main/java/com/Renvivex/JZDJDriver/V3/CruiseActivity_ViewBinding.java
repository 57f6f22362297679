/*
 * Butter Knife binding for CruiseActivity. The constructor finds each view by id under a root
 * view, stores it in the activity's fields, and gives ten of them debounced click listeners that
 * all call target.onViewClicked. unbind undoes this: it clears the activity's fields, removes the
 * listeners and drops its own references. Constructing, then a single unbind, is the only
 * supported order; a second unbind throws.
 */
package com.Renvivex.JZDJDriver.V3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;

/**
 * Binds CruiseActivity's views and sends the clicks of the trip panel to onViewClicked(View).
 */
public class CruiseActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses that null to detect a second call.
   */
  private CruiseActivity target;

  /**
   * The fields that follow keep each clickable view so unbind can remove its listener. For
   * go_navigation, start_wait, cruise_finish, change_end_location and driver_together, the
   * activity has no field, so these are the only references.
   */
  private View viewOrderMode;

  private View viewNewAllAmount;

  private View viewRemarksPhone;

  private View viewCallPhone;

  private View viewGetCallPhone;

  private View viewGoNavigation;

  private View viewStartWait;

  private View viewCruiseFinish;

  private View viewChangeEndLocation;

  private View viewDriverTogether;

  @UiThread
  public CruiseActivity_ViewBinding(CruiseActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CruiseActivity_ViewBinding(final CruiseActivity target, View source) {
    this.target = target;

    // Reused as the scratch holder for each clickable view in turn.
    View view;
    target.map_view = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'map_view'", MapView.class);
    target.bottomGoConstraintLayout = Utils.findRequiredViewAsType(source, R.id.bottom_go_constraintLayout, "field 'bottomGoConstraintLayout'", ScrollView.class);
    // The description string only feeds the exception message that Butter Knife throws when the id
    // is absent from source.
    view = Utils.findRequiredView(source, R.id.order_mode, "field 'order_mode' and method 'onViewClicked'");
    // castView checks that the found view really is a TextView before it is stored.
    target.order_mode = Utils.castView(view, R.id.order_mode, "field 'order_mode'", TextView.class);
    viewOrderMode = view;
    // Butter Knife's debouncing listener drops a click that arrives while a previous debounced
    // click is still being handled, so rapid double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view shares this one handler, so onViewClicked must tell them apart by
        // the id of p0.
        target.onViewClicked(p0);
      }
    });
    target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", LinearLayout.class);
    target.new_all_wei = Utils.findRequiredViewAsType(source, R.id.new_all_wei, "field 'new_all_wei'", TextView.class);
    target.new_all_time = Utils.findRequiredViewAsType(source, R.id.new_all_time, "field 'new_all_time'", TextView.class);
    // Both a display field and a click target, like order_mode above.
    view = Utils.findRequiredView(source, R.id.new_all_amount, "field 'new_all_amount' and method 'onViewClicked'");
    target.new_all_amount = Utils.castView(view, R.id.new_all_amount, "field 'new_all_amount'", TextView.class);
    viewNewAllAmount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.starting_amount = Utils.findRequiredViewAsType(source, R.id.starting_amount, "field 'starting_amount'", TextView.class);
    target.duration_amount = Utils.findRequiredViewAsType(source, R.id.duration_amount, "field 'duration_amount'", TextView.class);
    target.distance_amount_value = Utils.findRequiredViewAsType(source, R.id.distance_amount_value, "field 'distance_amount_value'", TextView.class);
    target.wait_amount_value = Utils.findRequiredViewAsType(source, R.id.wait_amount_value, "field 'wait_amount_value'", TextView.class);
    target.far_area_amount_value = Utils.findRequiredViewAsType(source, R.id.far_area_amount_value, "field 'far_area_amount_value'", TextView.class);
    target.on_way_distance_value = Utils.findRequiredViewAsType(source, R.id.on_way_distance_value, "field 'on_way_distance_value'", TextView.class);
    target.free_area_distance_value = Utils.findRequiredViewAsType(source, R.id.free_area_distance_value, "field 'free_area_distance_value'", TextView.class);
    target.un_free_area_distance_value = Utils.findRequiredViewAsType(source, R.id.un_free_area_distance_value, "field 'un_free_area_distance_value'", TextView.class);
    target.out_time_free_area_distance_value = Utils.findRequiredViewAsType(source, R.id.out_time_free_area_distance_value, "field 'out_time_free_area_distance_value'", TextView.class);
    target.travel_mileage_value = Utils.findRequiredViewAsType(source, R.id.travel_mileage_value, "field 'travel_mileage_value'", TextView.class);
    target.order_count_value = Utils.findRequiredViewAsType(source, R.id.order_count_value, "field 'order_count_value'", TextView.class);
    target.wait_duration_value = Utils.findRequiredViewAsType(source, R.id.wait_duration_value, "field 'wait_duration_value'", TextView.class);
    target.on_way_duration_value = Utils.findRequiredViewAsType(source, R.id.on_way_duration_value, "field 'on_way_duration_value'", TextView.class);
    target.free_area_duration_value = Utils.findRequiredViewAsType(source, R.id.free_area_duration_value, "field 'free_area_duration_value'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.gps = Utils.findRequiredViewAsType(source, R.id.gps, "field 'gps'", TextView.class);
    target.order_type_value = Utils.findRequiredViewAsType(source, R.id.order_type_value, "field 'order_type_value'", TextView.class);
    target.user_type_value = Utils.findRequiredViewAsType(source, R.id.user_type_value, "field 'user_type_value'", TextView.class);
    view = Utils.findRequiredView(source, R.id.remarks_phone, "field 'remarks_phone' and method 'onViewClicked'");
    target.remarks_phone = Utils.castView(view, R.id.remarks_phone, "field 'remarks_phone'", TextView.class);
    viewRemarksPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // call_phone and get_call_phone are ImageViews, unlike the other clickable fields, which are
    // TextViews.
    view = Utils.findRequiredView(source, R.id.call_phone, "field 'call_phone' and method 'onViewClicked'");
    target.call_phone = Utils.castView(view, R.id.call_phone, "field 'call_phone'", ImageView.class);
    viewCallPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.user_info = Utils.findRequiredViewAsType(source, R.id.user_info, "field 'user_info'", ConstraintLayout.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.get_user_name = Utils.findRequiredViewAsType(source, R.id.get_user_name, "field 'get_user_name'", TextView.class);
    target.order_remark_value = Utils.findRequiredViewAsType(source, R.id.order_remark_value, "field 'order_remark_value'", TextView.class);
    view = Utils.findRequiredView(source, R.id.get_call_phone, "field 'get_call_phone' and method 'onViewClicked'");
    target.get_call_phone = Utils.castView(view, R.id.get_call_phone, "field 'get_call_phone'", ImageView.class);
    viewGetCallPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.car_plate = Utils.findRequiredViewAsType(source, R.id.car_plate, "field 'car_plate'", TextView.class);
    // Bound only for its click: nothing on the activity receives this view.
    view = Utils.findRequiredView(source, R.id.go_navigation, "method 'onViewClicked'");
    viewGoNavigation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_wait, "method 'onViewClicked'");
    viewStartWait = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cruise_finish, "method 'onViewClicked'");
    viewCruiseFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_end_location, "method 'onViewClicked'");
    viewChangeEndLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.driver_together, "method 'onViewClicked'");
    viewDriverTogether = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CruiseActivity target = this.target;
    // Reached on a second unbind, because the line below clears target the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so even if a later step throws, a repeat call still fails at
    // the check.
    this.target = null;

    // Clears every view field set in the constructor, so the activity stops holding these views
    // after unbind.
    target.map_view = null;
    target.bottomGoConstraintLayout = null;
    target.order_mode = null;
    target.web_view = null;
    target.new_all_wei = null;
    target.new_all_time = null;
    target.new_all_amount = null;
    target.starting_amount = null;
    target.duration_amount = null;
    target.distance_amount_value = null;
    target.wait_amount_value = null;
    target.far_area_amount_value = null;
    target.on_way_distance_value = null;
    target.free_area_distance_value = null;
    target.un_free_area_distance_value = null;
    target.out_time_free_area_distance_value = null;
    target.travel_mileage_value = null;
    target.order_count_value = null;
    target.wait_duration_value = null;
    target.on_way_duration_value = null;
    target.free_area_duration_value = null;
    target.status = null;
    target.gps = null;
    target.order_type_value = null;
    target.user_type_value = null;
    target.remarks_phone = null;
    target.call_phone = null;
    target.user_info = null;
    target.user_name = null;
    target.get_user_name = null;
    target.order_remark_value = null;
    target.get_call_phone = null;
    target.car_plate = null;

    // The stored views are non-null here, since the constructor set them all and only a first
    // unbind reaches this point.
    viewOrderMode.setOnClickListener(null);
    viewOrderMode = null;
    viewNewAllAmount.setOnClickListener(null);
    viewNewAllAmount = null;
    viewRemarksPhone.setOnClickListener(null);
    viewRemarksPhone = null;
    viewCallPhone.setOnClickListener(null);
    viewCallPhone = null;
    viewGetCallPhone.setOnClickListener(null);
    viewGetCallPhone = null;
    viewGoNavigation.setOnClickListener(null);
    viewGoNavigation = null;
    viewStartWait.setOnClickListener(null);
    viewStartWait = null;
    viewCruiseFinish.setOnClickListener(null);
    viewCruiseFinish = null;
    viewChangeEndLocation.setOnClickListener(null);
    viewChangeEndLocation = null;
    viewDriverTogether.setOnClickListener(null);
    viewDriverTogether = null;
  }
}
