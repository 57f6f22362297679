/*
 * Connects the views of AddInsuranceActivity's layout to its fields and its click handler. The
 * constructor finds each view by id under a root view and casts it into the matching activity
 * field. It also routes clicks on four views to onViewClicked, which tells them apart by the view
 * it receives. unbind undoes this once by nulling the fields and detaching the listeners.
 */
package com.Renvivex.JZDJDriver.V3.aty;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;

public class AddInsuranceActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private AddInsuranceActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners later.
   */
  private View view7f080bb5;

  private View view7f080c01;

  private View view7f08018a;

  private View view7f0800b9;

  /**
   * Binding an activity uses its window's decor view as the root, so its layout must already be
   * set or the required lookups below fail.
   */
  public AddInsuranceActivity_ViewBinding(AddInsuranceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddInsuranceActivity_ViewBinding(final AddInsuranceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if the id is missing
    // under source, so a layout without this view fails at bind time instead of later.
    view = Utils.findRequiredView(source, R.id.tv_choose_location, "field 'tv_choose_location' and method 'onViewClicked'");
    target.tv_choose_location = Utils.castView(view, R.id.tv_choose_location, "field 'tv_choose_location'", TextView.class);
    view7f080bb5 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run again after
    // handling one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_choose, "field 'tv_order_choose' and method 'onViewClicked'");
    target.tv_order_choose = Utils.castView(view, R.id.tv_order_choose, "field 'tv_order_choose'", TextView.class);
    view7f080c01 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views take no clicks, so each is found and cast in one step and gets no listener
    // field.
    target.tv_time_stamp = Utils.findRequiredViewAsType(source, R.id.tv_time_stamp, "field 'tv_time_stamp'", TextView.class);
    target.report_reason = Utils.findRequiredViewAsType(source, R.id.report_reason, "field 'report_reason'", AppCompatEditText.class);
    target.tv_out_insure_name = Utils.findRequiredViewAsType(source, R.id.tv_out_insure_name, "field 'tv_out_insure_name'", AppCompatEditText.class);
    target.tv_out_insure_phone = Utils.findRequiredViewAsType(source, R.id.tv_out_insure_phone, "field 'tv_out_insure_phone'", AppCompatEditText.class);
    target.tv_consumer_phone = Utils.findRequiredViewAsType(source, R.id.tv_consumer_phone, "field 'tv_consumer_phone'", AppCompatEditText.class);
    target.rv_pic_list = Utils.findRequiredViewAsType(source, R.id.rv_pic_list, "field 'rv_pic_list'", RecyclerView.class);
    target.rv_driver_licence = Utils.findRequiredViewAsType(source, R.id.rv_driver_licence, "field 'rv_driver_licence'", RecyclerView.class);
    target.rv_licence_list = Utils.findRequiredViewAsType(source, R.id.rv_licence_list, "field 'rv_licence_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onViewClicked'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", TextView.class);
    view7f08018a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // left_click_area has no field in the activity. It is found only so a click handler can be
    // attached.
    view = Utils.findRequiredView(source, R.id.left_click_area, "method 'onViewClicked'");
    view7f0800b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddInsuranceActivity target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_choose_location = null;
    target.tv_order_choose = null;
    target.tv_time_stamp = null;
    target.report_reason = null;
    target.tv_out_insure_name = null;
    target.tv_out_insure_phone = null;
    target.tv_consumer_phone = null;
    target.rv_pic_list = null;
    target.rv_driver_licence = null;
    target.rv_licence_list = null;
    target.btn_submit = null;

    // The anonymous listeners capture target, so detaching them stops the views from holding the
    // activity after unbind.
    view7f080bb5.setOnClickListener(null);
    view7f080bb5 = null;
    view7f080c01.setOnClickListener(null);
    view7f080c01 = null;
    view7f08018a.setOnClickListener(null);
    view7f08018a = null;
    view7f0800b9.setOnClickListener(null);
    view7f0800b9 = null;
  }
}
