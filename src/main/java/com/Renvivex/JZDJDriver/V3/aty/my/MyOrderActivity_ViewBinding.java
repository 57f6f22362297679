/*
 * Connects MyOrderActivity to its views. The tab layout is stored in the activity's tabLayout
 * field, and the finish and order_menu views get click listeners that forward to onViewClicked,
 * which tells them apart by id. Both clickable views are kept here so unbind can remove their
 * listeners; afterwards the activity field is null and a second unbind throws.
 */
package com.Renvivex.JZDJDriver.V3.aty.my;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;
import com.google.android.material.tabs.TabLayout;

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  private View viewFinish;

  private View viewOrderMenu;

  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    // Without an explicit root view, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    // The lookup throws when the id is missing, naming 'onViewClicked' from the description. The
    // debouncing listener drops a second tap before the first has been handled.
    view = Utils.findRequiredView(source, R.id.finish, "method 'onViewClicked'");
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_menu, "method 'onViewClicked'");
    viewOrderMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;

    // Removing the listeners drops their captured reference to the activity.
    viewFinish.setOnClickListener(null);
    viewFinish = null;
    viewOrderMenu.setOnClickListener(null);
    viewOrderMenu = null;
  }
}
