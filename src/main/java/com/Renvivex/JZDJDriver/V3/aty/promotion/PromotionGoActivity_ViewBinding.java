/*
 * Binds PromotionGoActivity's views from a root view: nine image views and one linear layout are
 * looked up by resource id and written into the activity's fields, and the nine images plus the
 * submit button get click listeners. Each image listener forwards the clicked view to
 * onViewClicked(View), while the submit button calls the no-argument onViewClicked(). The
 * clickable views are also kept in this object's own fields so that unbind can later remove their
 * listeners and null every reference it set.
 */
package com.Renvivex.JZDJDriver.V3.aty.promotion;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;

public class PromotionGoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private PromotionGoActivity target;

  /**
   * This field and the nine after it hold each clickable view only so that unbind can detach its
   * listener later.
   */
  private View view7f0807e8;

  private View view7f080c4d;

  private View view7f080a88;

  private View view7f080320;

  private View view7f0802fd;

  private View view7f0809fc;

  private View view7f080996;

  private View view7f0802b8;

  private View view7f0807b3;

  private View view7f0808a6;

  @UiThread
  public PromotionGoActivity_ViewBinding(PromotionGoActivity target) {
    // With no explicit root, the window's decor view is used, so the whole activity layout is
    // searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromotionGoActivity_ViewBinding(final PromotionGoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent and castView checks that the view is an
    // ImageView; the description string names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.one_img, "field 'oneImg' and method 'onViewClicked'");
    target.oneImg = Utils.castView(view, R.id.one_img, "field 'oneImg'", ImageView.class);
    view7f0807e8 = view;
    // The anonymous listener captures target, which is why unbind must clear it; the debouncing
    // base class ignores a click that arrives before it has re-enabled itself after the previous
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.two_img, "field 'twoImg' and method 'onViewClicked'");
    target.twoImg = Utils.castView(view, R.id.two_img, "field 'twoImg'", ImageView.class);
    view7f080c4d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.three_img, "field 'threeImg' and method 'onViewClicked'");
    target.threeImg = Utils.castView(view, R.id.three_img, "field 'threeImg'", ImageView.class);
    view7f080a88 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only; this layout gets no click listener and so has no stored view field.
    target.oneLinear = Utils.findRequiredViewAsType(source, R.id.one_linear, "field 'oneLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.four_img, "field 'fourImg' and method 'onViewClicked'");
    target.fourImg = Utils.castView(view, R.id.four_img, "field 'fourImg'", ImageView.class);
    view7f080320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.five_img, "field 'fiveImg' and method 'onViewClicked'");
    target.fiveImg = Utils.castView(view, R.id.five_img, "field 'fiveImg'", ImageView.class);
    view7f0802fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.six_img, "field 'sixImg' and method 'onViewClicked'");
    target.sixImg = Utils.castView(view, R.id.six_img, "field 'sixImg'", ImageView.class);
    view7f0809fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.seven_img, "field 'sevenImg' and method 'onViewClicked'");
    target.sevenImg = Utils.castView(view, R.id.seven_img, "field 'sevenImg'", ImageView.class);
    view7f080996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.eight_img, "field 'eightImg' and method 'onViewClicked'");
    target.eightImg = Utils.castView(view, R.id.eight_img, "field 'eightImg'", ImageView.class);
    view7f0802b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nine_img, "field 'nineImg' and method 'onViewClicked'");
    target.nineImg = Utils.castView(view, R.id.nine_img, "field 'nineImg'", ImageView.class);
    view7f0807b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button has no activity field, only view7f0808a6, and its listener calls the
    // parameterless onViewClicked, so the activity is not told which view fired it.
    view = Utils.findRequiredView(source, R.id.promotion_submit, "method 'onViewClicked'");
    view7f0808a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PromotionGoActivity target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views so they are not used after unbinding.
    target.oneImg = null;
    target.twoImg = null;
    target.threeImg = null;
    target.oneLinear = null;
    target.fourImg = null;
    target.fiveImg = null;
    target.sixImg = null;
    target.sevenImg = null;
    target.eightImg = null;
    target.nineImg = null;

    // Each listener holds the activity, so removing it breaks the link from the view back to the
    // activity; the stored field is then nulled as well.
    view7f0807e8.setOnClickListener(null);
    view7f0807e8 = null;
    view7f080c4d.setOnClickListener(null);
    view7f080c4d = null;
    view7f080a88.setOnClickListener(null);
    view7f080a88 = null;
    view7f080320.setOnClickListener(null);
    view7f080320 = null;
    view7f0802fd.setOnClickListener(null);
    view7f0802fd = null;
    view7f0809fc.setOnClickListener(null);
    view7f0809fc = null;
    view7f080996.setOnClickListener(null);
    view7f080996 = null;
    view7f0802b8.setOnClickListener(null);
    view7f0802b8 = null;
    view7f0807b3.setOnClickListener(null);
    view7f0807b3 = null;
    view7f0808a6.setOnClickListener(null);
    view7f0808a6 = null;
  }
}
