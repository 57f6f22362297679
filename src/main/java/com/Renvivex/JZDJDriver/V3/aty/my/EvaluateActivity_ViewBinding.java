/*
 * Connects EvaluateActivity's view fields to the views in its layout, and releases them again. The
 * one-argument constructor searches under the window's decor view. The two-argument constructor
 * searches under any given root and fills all twelve fields; Utils.findRequiredViewAsType fails
 * with an exception naming the field if a view is missing or has the wrong type. unbind nulls
 * those same fields and may run only once.
 */
package com.Renvivex.JZDJDriver.V3.aty.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EvaluateActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; null after unbind, which is how a repeated unbind is detected.
   */
  private EvaluateActivity target;

  @UiThread
  public EvaluateActivity_ViewBinding(EvaluateActivity target) {
    // Searching the decor view requires the activity's content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateActivity_ViewBinding(EvaluateActivity target, View source) {
    this.target = target;

    // Each lookup casts to the declared field type, so a layout view of another class fails here
    // instead of later.
    target.evaluateView = Utils.findRequiredViewAsType(source, R.id.evaluate_view, "field 'evaluateView'", RecyclerView.class);
    target.evaluateRefresh = Utils.findRequiredViewAsType(source, R.id.evaluate_refresh, "field 'evaluateRefresh'", SmartRefreshLayout.class);
    target.pingjia = Utils.findRequiredViewAsType(source, R.id.pingjia, "field 'pingjia'", TextView.class);
    target.ranking_start_img = Utils.findRequiredViewAsType(source, R.id.ranking_start_img, "field 'ranking_start_img'", TextView.class);
    target.total_level_view = Utils.findRequiredViewAsType(source, R.id.total_level_view, "field 'total_level_view'", RecyclerView.class);
    target.rating_img = Utils.findRequiredViewAsType(source, R.id.rating_img, "field 'rating_img'", SimpleRatingBar.class);
    target.one_star = Utils.findRequiredViewAsType(source, R.id.one_star, "field 'one_star'", TextView.class);
    target.two_star = Utils.findRequiredViewAsType(source, R.id.two_star, "field 'two_star'", TextView.class);
    target.three_star = Utils.findRequiredViewAsType(source, R.id.three_star, "field 'three_star'", TextView.class);
    target.four_star = Utils.findRequiredViewAsType(source, R.id.four_star, "field 'four_star'", TextView.class);
    target.five_star = Utils.findRequiredViewAsType(source, R.id.five_star, "field 'five_star'", TextView.class);
    target.back_tv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'back_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // activity.
    this.target = null;

    target.evaluateView = null;
    target.evaluateRefresh = null;
    target.pingjia = null;
    target.ranking_start_img = null;
    target.total_level_view = null;
    target.rating_img = null;
    target.one_star = null;
    target.two_star = null;
    target.three_star = null;
    target.four_star = null;
    target.five_star = null;
    target.back_tv = null;
  }
}
