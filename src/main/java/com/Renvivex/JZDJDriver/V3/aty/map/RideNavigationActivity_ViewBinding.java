/*
 * Binds RideNavigationActivity's views for ButterKnife. The constructor looks up the map, the
 * header area, the intersection zoom view, the text labels and the turn-tip view by resource id
 * and stores them in the activity's fields. It then attaches a debounced click listener to eight
 * views, and all eight forward to the activity's single onViewClicked. The eight clickable views
 * are kept in private fields so that unbind can detach their listeners later. unbind can run only
 * once; it clears the activity's fields and listeners so this object no longer holds the
 * activity's views.
 */
package com.Renvivex.JZDJDriver.V3.aty.map;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.view.NextTurnTipView;
import com.amap.api.navi.view.ZoomInIntersectionView;

public class RideNavigationActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings; it becomes null after unbind, which is how a second
   * unbind is detected.
   */
  private RideNavigationActivity target;

  /**
   * Clickable views are held only so unbind can remove their listeners; each of these fields
   * matches one findRequiredView call in the constructor.
   */
  private View view7f0800a0;

  private View view7f0800b7;

  private View view7f0800b8;

  private View view7f0801a8;

  private View view7f08019d;

  private View view7f0800a3;

  private View view7f0801c4;

  private View view7f080096;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every required lookup fails.
   */
  public RideNavigationActivity_ViewBinding(RideNavigationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RideNavigationActivity_ViewBinding(final RideNavigationActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view is not of the given
    // class; the quoted text only names the member in that error message.
    target.nav_map = Utils.findRequiredViewAsType(source, R.id.nav_map, "field 'nav_map'", AMapNaviView.class);
    target.topArea = Utils.findRequiredViewAsType(source, R.id.top, "field 'topArea'", ConstraintLayout.class);
    target.myZoomInIntersectionView = Utils.findRequiredViewAsType(source, R.id.myZoomInIntersectionView, "field 'myZoomInIntersectionView'", ZoomInIntersectionView.class);
    target.roadName = Utils.findRequiredViewAsType(source, R.id.roadName, "field 'roadName'", TextView.class);
    target.allDitance = Utils.findRequiredViewAsType(source, R.id.allDitance, "field 'allDitance'", TextView.class);
    target.allTime = Utils.findRequiredViewAsType(source, R.id.allTime, "field 'allTime'", TextView.class);
    target.myDirectionView = Utils.findRequiredViewAsType(source, R.id.myDirectionView, "field 'myDirectionView'", NextTurnTipView.class);
    // voice_value is both a bound field and a click target, so the view is found once, cast for
    // the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.all_voice_rea, "field 'voice_value' and method 'onViewClicked'");
    target.voice_value = Utils.castView(view, R.id.all_voice_rea, "field 'voice_value'", TextView.class);
    view7f0800a0 = view;
    // The debouncing listener drops a second click posted before the first is handled. Every
    // listener here passes the clicked view to the same onViewClicked, so that view is the only
    // thing identifying which control was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button is looked up with an id from the com.luck.picture.lib R class rather than
    // this app's R, and it must still be present in source.
    view = Utils.findRequiredView(source, com.luck.picture.lib.R.id.back, "method 'onViewClicked'");
    view7f0800b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_location_rea, "method 'onViewClicked'");
    view7f0800b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancle_order, "method 'onViewClicked'");
    view7f0801a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_phone, "method 'onViewClicked'");
    view7f08019d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.already_subscribe, "method 'onViewClicked'");
    view7f0800a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_end_rea, "method 'onViewClicked'");
    view7f0801c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_location_rea, "method 'onViewClicked'");
    view7f080096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RideNavigationActivity target = this.target;
    // Clearing target first means any later call fails here, before it can touch views that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nav_map = null;
    target.topArea = null;
    target.myZoomInIntersectionView = null;
    target.roadName = null;
    target.allDitance = null;
    target.allTime = null;
    target.myDirectionView = null;
    target.voice_value = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds a
    // closure pointing back to the activity.
    view7f0800a0.setOnClickListener(null);
    view7f0800a0 = null;
    view7f0800b7.setOnClickListener(null);
    view7f0800b7 = null;
    view7f0800b8.setOnClickListener(null);
    view7f0800b8 = null;
    view7f0801a8.setOnClickListener(null);
    view7f0801a8 = null;
    view7f08019d.setOnClickListener(null);
    view7f08019d = null;
    view7f0800a3.setOnClickListener(null);
    view7f0800a3 = null;
    view7f0801c4.setOnClickListener(null);
    view7f0801c4 = null;
    view7f080096.setOnClickListener(null);
    view7f080096 = null;
  }
}
