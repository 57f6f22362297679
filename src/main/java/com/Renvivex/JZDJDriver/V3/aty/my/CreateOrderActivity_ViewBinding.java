/*
 * Connects CreateOrderActivity to its order form. The constructor fills fifteen activity fields:
 * the customer phone and name inputs, the start and end address texts, time and money texts, three
 * plain views, the radio group with its three buttons, the money remarks and the refresh layout.
 * Eight views get a listener forwarding taps to onViewClicked; five of them are also fields, while
 * menu back, refresh start and the order button are click-only. Those eight views are kept in this
 * binding so unbind can detach their listeners after nulling the fifteen fields. Unbind works once
 * and throws if called again.
 */
package com.Renvivex.JZDJDriver.V3.aty.my;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds CreateOrderActivity's form views and sends the clicks of the order form to
 * onViewClicked(View).
 */
public class CreateOrderActivity_ViewBinding implements Unbinder {
  private CreateOrderActivity target;

  /**
   * Each of these eight holds a view that received a click listener, so unbind can remove it.
   */
  private View viewOrderStartAddress;

  private View viewOrderEndAddress;

  private View viewNomarl;

  private View viewBendOrder;

  private View viewTogether;

  private View viewMenuBack;

  private View viewRefreshStart;

  private View viewOrderBtn;

  @UiThread
  public CreateOrderActivity_ViewBinding(CreateOrderActivity target) {
    // Binds under the window's decor view, so the activity's content view has to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateOrderActivity_ViewBinding(final CreateOrderActivity target, View source) {
    this.target = target;

    View view;
    // Plain field bindings: found and cast, with no listener attached.
    target.orderUserPhone = Utils.findRequiredViewAsType(source, R.id.order_user_phone, "field 'orderUserPhone'", EditText.class);
    target.orderUserName = Utils.findRequiredViewAsType(source, R.id.order_user_name, "field 'orderUserName'", EditText.class);
    // The start address is both a field and a click target, hence findRequiredView followed by
    // castView.
    view = Utils.findRequiredView(source, R.id.order_start_address, "field 'orderStartAddress' and method 'onViewClicked'");
    target.orderStartAddress = Utils.castView(view, R.id.order_start_address, "field 'orderStartAddress'", TextView.class);
    viewOrderStartAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_end_address, "field 'orderEndAddress' and method 'onViewClicked'");
    target.orderEndAddress = Utils.castView(view, R.id.order_end_address, "field 'orderEndAddress'", TextView.class);
    viewOrderEndAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
    target.orderMoney = Utils.findRequiredViewAsType(source, R.id.order_money, "field 'orderMoney'", TextView.class);
    // Bound as bare View without a cast, so any view type in the layout fits.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    // The group is bound only as a field; its three buttons below are bound separately and each
    // also forwards clicks.
    target.radio_group = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radio_group'", RadioGroup.class);
    // Taps on the normal, bend-order and together buttons reach onViewClicked directly, alongside
    // any group check-change handling the activity sets up itself.
    view = Utils.findRequiredView(source, R.id.nomarl, "field 'nomarl' and method 'onViewClicked'");
    target.nomarl = Utils.castView(view, R.id.nomarl, "field 'nomarl'", RadioButton.class);
    viewNomarl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bend_order, "field 'bend_order' and method 'onViewClicked'");
    target.bend_order = Utils.castView(view, R.id.bend_order, "field 'bend_order'", RadioButton.class);
    viewBendOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.together, "field 'together' and method 'onViewClicked'");
    target.together = Utils.castView(view, R.id.together, "field 'together'", RadioButton.class);
    viewTogether = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.order_money_remarks = Utils.findRequiredViewAsType(source, R.id.order_money_remarks, "field 'order_money_remarks'", TextView.class);
    // The refresh layout is held as a field only; this binding attaches no refresh listener to it.
    target.order_model_refresh = Utils.findRequiredViewAsType(source, R.id.order_model_refresh, "field 'order_model_refresh'", SmartRefreshLayout.class);
    // These three views never become fields; the activity sees them only through the view passed
    // to onViewClicked.
    view = Utils.findRequiredView(source, R.id.menu_back, "method 'onViewClicked'");
    viewMenuBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh_start, "method 'onViewClicked'");
    viewRefreshStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The order button goes through the same onViewClicked, so that method has to tell all eight
    // views apart by id.
    view = Utils.findRequiredView(source, R.id.order_btn, "method 'onViewClicked'");
    viewOrderBtn = view;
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
    CreateOrderActivity target = this.target;
    // Reusing a binding after unbind throws rather than nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all fifteen fields set by the constructor.
    target.orderUserPhone = null;
    target.orderUserName = null;
    target.orderStartAddress = null;
    target.orderEndAddress = null;
    target.orderTime = null;
    target.orderMoney = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.radio_group = null;
    target.nomarl = null;
    target.bend_order = null;
    target.together = null;
    target.order_money_remarks = null;
    target.order_model_refresh = null;

    // Removes the listeners from all eight kept views; their order does not matter.
    viewOrderStartAddress.setOnClickListener(null);
    viewOrderStartAddress = null;
    viewOrderEndAddress.setOnClickListener(null);
    viewOrderEndAddress = null;
    viewNomarl.setOnClickListener(null);
    viewNomarl = null;
    viewBendOrder.setOnClickListener(null);
    viewBendOrder = null;
    viewTogether.setOnClickListener(null);
    viewTogether = null;
    viewMenuBack.setOnClickListener(null);
    viewMenuBack = null;
    viewRefreshStart.setOnClickListener(null);
    viewRefreshStart = null;
    viewOrderBtn.setOnClickListener(null);
    viewOrderBtn = null;
  }
}
