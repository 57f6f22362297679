/*
 * Connects PromotionDetailsActivity's nine annotated view fields and routes clicks on the finish
 * and start_promotion views to onViewClicked, undoing both on unbind.
 */
package com.Renvivex.JZDJDriver.V3.aty.promotion;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;

public class PromotionDetailsActivity_ViewBinding implements Unbinder {
  private PromotionDetailsActivity target;

  /**
   * Kept only so unbind can remove the finish view's click listener.
   */
  private View target1;

  /**
   * Kept only so unbind can remove the start_promotion view's click listener.
   */
  private View target2;

  public PromotionDetailsActivity_ViewBinding(PromotionDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it.
   */
  public PromotionDetailsActivity_ViewBinding(final PromotionDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all nine views.
    target.promotionTitle = Utils.findRequiredViewAsType(source, R.id.promotion_title, "field 'promotionTitle'", TextView.class);
    target.num_txt = Utils.findRequiredViewAsType(source, R.id.num, "field 'num_txt'", TextView.class);
    target.awardCount = Utils.findRequiredViewAsType(source, R.id.award_count, "field 'awardCount'", TextView.class);
    target.promoteCount = Utils.findRequiredViewAsType(source, R.id.promote_count, "field 'promoteCount'", TextView.class);
    target.activityPoint = Utils.findRequiredViewAsType(source, R.id.activity_point, "field 'activityPoint'", TextView.class);
    target.monitor_point = Utils.findRequiredViewAsType(source, R.id.monitor_point, "field 'monitor_point'", TextView.class);
    target.priorityPoint = Utils.findRequiredViewAsType(source, R.id.priority_point, "field 'priorityPoint'", TextView.class);
    target.priorityCoupon = Utils.findRequiredViewAsType(source, R.id.priority_coupon, "field 'priorityCoupon'", TextView.class);
    target.urlView = Utils.findRequiredViewAsType(source, R.id.urlView, "field 'urlView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.finish, "method 'onViewClicked'");
    target1 = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // has run, so a double tap calls onViewClicked once. For start_promotion, the activity's
    // isFastClick check adds a second guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both views use the same handler; onViewClicked tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.start_promotion, "method 'onViewClicked'");
    target2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PromotionDetailsActivity target = this.target;
    // Clearing twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.promotionTitle = null;
    target.num_txt = null;
    target.awardCount = null;
    target.promoteCount = null;
    target.activityPoint = null;
    target.monitor_point = null;
    target.priorityPoint = null;
    target.priorityCoupon = null;
    target.urlView = null;

    // The listeners are removed so the views no longer reach the activity through the captured
    // target.
    target1.setOnClickListener(null);
    target1 = null;
    target2.setOnClickListener(null);
    target2 = null;
  }
}
