/*
 * Binds IntegralGetActivity's view fields from a root view. These include the sign_day label,
 * three parallel sets of seven day views (day_num, day_text and day_img), the task, order and
 * video widgets, a FrameLayout banner container and an IndicatorSeekBar. Clicks on video_button,
 * integral_get_rule, sign_button and back are sent to the activity's onViewClicked. unbind clears
 * every bound field, removes the four listeners and may be called only once.
 */
package com.Renvivex.JZDJDriver.V3.aty.my.integral;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;
import com.warkiz.widget.IndicatorSeekBar;

public class IntegralGetActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is null once unbind has run.
   */
  private IntegralGetActivity target;

  /**
   * These four fields hold the clickable views so that unbind can detach their listeners. The
   * field for back is the only reference to that view.
   */
  private View view7f080107;

  private View view7f080129;

  private View view7f08012e;

  private View view7f080116;

  public IntegralGetActivity_ViewBinding(IntegralGetActivity target) {
    // Lookups start from the decor view, so the activity's layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public IntegralGetActivity_ViewBinding(final IntegralGetActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout or the view has a different
    // type, and the message names the field.
    target.sign_day = Utils.findRequiredViewAsType(source, R.id.sign_day, "field 'sign_day'", TextView.class);
    // The seven day_num TextViews are bound one id each and line up by index with the day_text and
    // day_img views bound later.
    target.day_num1 = Utils.findRequiredViewAsType(source, R.id.day_num1, "field 'day_num1'", TextView.class);
    target.day_num2 = Utils.findRequiredViewAsType(source, R.id.day_num2, "field 'day_num2'", TextView.class);
    target.day_num3 = Utils.findRequiredViewAsType(source, R.id.day_num3, "field 'day_num3'", TextView.class);
    target.day_num4 = Utils.findRequiredViewAsType(source, R.id.day_num4, "field 'day_num4'", TextView.class);
    target.day_num5 = Utils.findRequiredViewAsType(source, R.id.day_num5, "field 'day_num5'", TextView.class);
    target.day_num6 = Utils.findRequiredViewAsType(source, R.id.day_num6, "field 'day_num6'", TextView.class);
    target.day_num7 = Utils.findRequiredViewAsType(source, R.id.day_num7, "field 'day_num7'", TextView.class);
    target.day_text1 = Utils.findRequiredViewAsType(source, R.id.day_text1, "field 'day_text1'", TextView.class);
    target.day_text2 = Utils.findRequiredViewAsType(source, R.id.day_text2, "field 'day_text2'", TextView.class);
    target.day_text3 = Utils.findRequiredViewAsType(source, R.id.day_text3, "field 'day_text3'", TextView.class);
    target.day_text4 = Utils.findRequiredViewAsType(source, R.id.day_text4, "field 'day_text4'", TextView.class);
    target.day_text5 = Utils.findRequiredViewAsType(source, R.id.day_text5, "field 'day_text5'", TextView.class);
    target.day_text6 = Utils.findRequiredViewAsType(source, R.id.day_text6, "field 'day_text6'", TextView.class);
    target.day_text7 = Utils.findRequiredViewAsType(source, R.id.day_text7, "field 'day_text7'", TextView.class);
    // video_button is looked up once, cast into its field and kept in view7f08012e for unbind.
    view = Utils.findRequiredView(source, R.id.video_button, "field 'video_button' and method 'onViewClicked'");
    target.video_button = Utils.castView(view, R.id.video_button, "field 'video_button'", TextView.class);
    view7f08012e = view;
    // The listener forwards the tapped view to target.onViewClicked, where the activity tells the
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.integral_task_text = Utils.findRequiredViewAsType(source, R.id.integral_task_text, "field 'integral_task_text'", TextView.class);
    target.integral_task_num = Utils.findRequiredViewAsType(source, R.id.integral_task_num, "field 'integral_task_num'", TextView.class);
    target.integral_order_text = Utils.findRequiredViewAsType(source, R.id.integral_order_text, "field 'integral_order_text'", TextView.class);
    // integral_get_rule follows the same pattern of lookup, cast, keep and listen.
    view = Utils.findRequiredView(source, R.id.integral_get_rule, "field 'integral_get_rule' and method 'onViewClicked'");
    target.integral_get_rule = Utils.castView(view, R.id.integral_get_rule, "field 'integral_get_rule'", TextView.class);
    view7f080107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A RelativeLayout and a LinearLayout are bound by exact type here, so changing either
    // container type in the layout makes the cast fail.
    target.integral_order_rl = Utils.findRequiredViewAsType(source, R.id.integral_order_rl, "field 'integral_order_rl'", RelativeLayout.class);
    target.integral_video_ll = Utils.findRequiredViewAsType(source, R.id.integral_video_ll, "field 'integral_video_ll'", LinearLayout.class);
    target.integral_order_num = Utils.findRequiredViewAsType(source, R.id.integral_order_num, "field 'integral_order_num'", TextView.class);
    // sign_button is bound as an ImageView rather than a TextView, yet it routes to the same
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.sign_button, "field 'sign_button' and method 'onViewClicked'");
    target.sign_button = Utils.castView(view, R.id.sign_button, "field 'sign_button'", ImageView.class);
    view7f080129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The seven day_img ImageViews complete the per-day sets that day_num and day_text started.
    target.day_img1 = Utils.findRequiredViewAsType(source, R.id.day_img1, "field 'day_img1'", ImageView.class);
    target.day_img2 = Utils.findRequiredViewAsType(source, R.id.day_img2, "field 'day_img2'", ImageView.class);
    target.day_img3 = Utils.findRequiredViewAsType(source, R.id.day_img3, "field 'day_img3'", ImageView.class);
    target.day_img4 = Utils.findRequiredViewAsType(source, R.id.day_img4, "field 'day_img4'", ImageView.class);
    target.day_img5 = Utils.findRequiredViewAsType(source, R.id.day_img5, "field 'day_img5'", ImageView.class);
    target.day_img6 = Utils.findRequiredViewAsType(source, R.id.day_img6, "field 'day_img6'", ImageView.class);
    target.day_img7 = Utils.findRequiredViewAsType(source, R.id.day_img7, "field 'day_img7'", ImageView.class);
    target.sign_img = Utils.findRequiredViewAsType(source, R.id.sign_img, "field 'sign_img'", ImageView.class);
    // bannerContainer is bound as a FrameLayout, and progress as an IndicatorSeekBar from the
    // com.warkiz widget library.
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", FrameLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", IndicatorSeekBar.class);
    target.integral_sign_ll = Utils.findRequiredViewAsType(source, R.id.integral_sign_ll, "field 'integral_sign_ll'", LinearLayout.class);
    // back receives a listener but no activity field.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f080116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IntegralGetActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the fields cleared the
    // first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null so that the activity no longer holds the views after
    // unbinding.
    target.sign_day = null;
    target.day_num1 = null;
    target.day_num2 = null;
    target.day_num3 = null;
    target.day_num4 = null;
    target.day_num5 = null;
    target.day_num6 = null;
    target.day_num7 = null;
    target.day_text1 = null;
    target.day_text2 = null;
    target.day_text3 = null;
    target.day_text4 = null;
    target.day_text5 = null;
    target.day_text6 = null;
    target.day_text7 = null;
    target.video_button = null;
    target.integral_task_text = null;
    target.integral_task_num = null;
    target.integral_order_text = null;
    target.integral_get_rule = null;
    target.integral_order_rl = null;
    target.integral_video_ll = null;
    target.integral_order_num = null;
    target.sign_button = null;
    target.day_img1 = null;
    target.day_img2 = null;
    target.day_img3 = null;
    target.day_img4 = null;
    target.day_img5 = null;
    target.day_img6 = null;
    target.day_img7 = null;
    target.sign_img = null;
    target.bannerContainer = null;
    target.progress = null;
    target.integral_sign_ll = null;

    // The listeners capture the final target from the constructor, so removing them drops that
    // reference from the views.
    view7f08012e.setOnClickListener(null);
    view7f08012e = null;
    view7f080107.setOnClickListener(null);
    view7f080107 = null;
    view7f080129.setOnClickListener(null);
    view7f080129 = null;
    view7f080116.setOnClickListener(null);
    view7f080116 = null;
  }
}
