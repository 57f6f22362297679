/*
 * Butter Knife view binding for IntegralActivity. The constructor finds the balance text, the
 * quick-earn text and the goods RecyclerView in the given root, and attaches debouncing listeners
 * that forward taps on six views to onViewClicked. Each clicked view is kept in a field so that
 * unbind can detach its listener. unbind also clears the activity's view fields and throws if it
 * runs a second time.
 */
package com.Renvivex.JZDJDriver.V3.aty.my.integral;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;

public class IntegralActivity_ViewBinding implements Unbinder {
  private IntegralActivity target;

  private View view7f0803c9;

  private View view7f0807c4;

  private View view7f0803cb;

  private View view7f0803d4;

  private View view7f0803cc;

  private View view7f0803ce;

  public IntegralActivity_ViewBinding(IntegralActivity target) {
    // Roots the lookup at the window's decor view, so the activity's layout has to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public IntegralActivity_ViewBinding(final IntegralActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is absent from the layout or the view has the wrong type.
    target.integral_num = Utils.findRequiredViewAsType(source, R.id.integral_num, "field 'integral_num'", TextView.class);
    // integral_get is both a bound field and a click target, so it is found once with
    // findRequiredView and then cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.integral_get, "field 'integral_get' and method 'onViewClicked'");
    target.integral_get = Utils.castView(view, R.id.integral_get, "field 'integral_get'", TextView.class);
    view7f0803c9 = view;
    // Butter Knife's debouncing listener filters out rapid repeat clicks before onViewClicked,
    // which then applies its own isFastClick checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.integral_recycler = Utils.findRequiredViewAsType(source, R.id.integral_recycler, "field 'integral_recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.finish, "method 'onViewClicked'");
    view7f0807c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.integral_mean, "method 'onViewClicked'");
    view7f0803cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.integral_shop, "method 'onViewClicked'");
    view7f0803d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.integral_mx, "method 'onViewClicked'");
    view7f0803cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.integral_order, "method 'onViewClicked'");
    view7f0803ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IntegralActivity target = this.target;
    // A second unbind throws, because target is nulled here on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.integral_num = null;
    target.integral_get = null;
    target.integral_recycler = null;

    // Listeners are removed before the references are dropped, so the detached views no longer
    // call into the activity.
    view7f0803c9.setOnClickListener(null);
    view7f0803c9 = null;
    view7f0807c4.setOnClickListener(null);
    view7f0807c4 = null;
    view7f0803cb.setOnClickListener(null);
    view7f0803cb = null;
    view7f0803d4.setOnClickListener(null);
    view7f0803d4 = null;
    view7f0803cc.setOnClickListener(null);
    view7f0803cc = null;
    view7f0803ce.setOnClickListener(null);
    view7f0803ce = null;
  }
}
