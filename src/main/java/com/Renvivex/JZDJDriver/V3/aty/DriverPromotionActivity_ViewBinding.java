/*
 * Wires DriverPromotionActivity's annotated fields and back-button handler to views found in a
 * given root view. The constructor looks up each required view by id and casts it into the
 * activity's field. It also attaches a debounced click listener to the back view that forwards to
 * onViewClicked. unbind reverses this work and may run only once.
 */
package com.Renvivex.JZDJDriver.V3.aty;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DriverPromotionActivity_ViewBinding implements Unbinder {
  private DriverPromotionActivity target;

  private View view7f0800b9;

  public DriverPromotionActivity_ViewBinding(DriverPromotionActivity target) {
    // Passing the window's decor view makes every id lookup search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public DriverPromotionActivity_ViewBinding(final DriverPromotionActivity target, View source) {
    this.target = target;

    View view;
    target.rv_promotion = Utils.findRequiredViewAsType(source, R.id.rv_promotion, "field 'rv_promotion'", RecyclerView.class);
    target.refresh_promotion = Utils.findRequiredViewAsType(source, R.id.refresh_promotion, "field 'refresh_promotion'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onViewClicked'");
    view7f0800b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DriverPromotionActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_promotion = null;
    target.refresh_promotion = null;

    // Removing the listener drops the view's reference, through the listener, to the activity.
    view7f0800b9.setOnClickListener(null);
    view7f0800b9 = null;
  }
}
