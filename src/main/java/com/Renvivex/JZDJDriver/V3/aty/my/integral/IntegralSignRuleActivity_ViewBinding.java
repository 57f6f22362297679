/*
 * ButterKnife binding for IntegralSignRuleActivity: the constructor finds url_view and the finish
 * view under a root and wires a debouncing click listener to onViewClicked, and unbind reverses
 * both.
 */
package com.Renvivex.JZDJDriver.V3.aty.my.integral;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;

public class IntegralSignRuleActivity_ViewBinding implements Unbinder {
  private IntegralSignRuleActivity target;

  private View view7f090304;

  public IntegralSignRuleActivity_ViewBinding(IntegralSignRuleActivity target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public IntegralSignRuleActivity_ViewBinding(final IntegralSignRuleActivity target, View source) {
    this.target = target;

    View view;
    target.url_view = Utils.findRequiredViewAsType(source, R.id.url_view, "field 'url_view'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.finish, "method 'onViewClicked'");
    view7f090304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IntegralSignRuleActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.url_view = null;

    // Detaching the listener stops clicks reaching the activity after unbinding.
    view7f090304.setOnClickListener(null);
    view7f090304 = null;
  }
}
