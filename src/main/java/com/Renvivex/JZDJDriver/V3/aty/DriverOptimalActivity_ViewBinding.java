/*
 * Binds the refresh layout, the list and the back TextView into DriverOptimalActivity. All three
 * are required, so a layout missing any of them throws during construction. No click listeners are
 * attached here, because the activity sets its own back handler. unbind nulls the three fields and
 * throws if it is called again.
 */
package com.Renvivex.JZDJDriver.V3.aty;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DriverOptimalActivity_ViewBinding implements Unbinder {
  private DriverOptimalActivity target;

  /**
   * Uses the window's decor view, so the content view must already be set.
   */
  public DriverOptimalActivity_ViewBinding(DriverOptimalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DriverOptimalActivity_ViewBinding(DriverOptimalActivity target, View source) {
    this.target = target;

    target.optimal_refresh = Utils.findRequiredViewAsType(source, R.id.optimal_refresh, "field 'optimal_refresh'", SmartRefreshLayout.class);
    target.optimal_rv = Utils.findRequiredViewAsType(source, R.id.optimal_rv, "field 'optimal_rv'", RecyclerView.class);
    target.back_tv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'back_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    DriverOptimalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.optimal_refresh = null;
    target.optimal_rv = null;
    target.back_tv = null;
  }
}
