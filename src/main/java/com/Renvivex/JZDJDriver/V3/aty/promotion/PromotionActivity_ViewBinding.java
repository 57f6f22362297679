/*
 * Connects PromotionActivity's three annotated view fields to views in its layout and clears them
 * again on unbind.
 */
package com.Renvivex.JZDJDriver.V3.aty.promotion;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PromotionActivity_ViewBinding implements Unbinder {
  private PromotionActivity target;

  public PromotionActivity_ViewBinding(PromotionActivity target) {
    // With no source view given, the window's decor view is searched, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PromotionActivity_ViewBinding(PromotionActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.promotion_refresh = Utils.findRequiredViewAsType(source, R.id.promotion_refresh, "field 'promotion_refresh'", SmartRefreshLayout.class);
    target.promotion_recycle = Utils.findRequiredViewAsType(source, R.id.promotion_recycle, "field 'promotion_recycle'", RecyclerView.class);
    target.back_tv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'back_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    PromotionActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.promotion_refresh = null;
    target.promotion_recycle = null;
    target.back_tv = null;
  }
}
