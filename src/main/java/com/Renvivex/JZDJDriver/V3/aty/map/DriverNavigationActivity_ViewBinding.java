/*
 * Connects DriverNavigationActivity to its layout. Required views are looked up under the given
 * root and stored in the activity's fields, and seven clickable views send taps to the one
 * onViewClicked(View) method. unbind() may run once. It nulls the seventeen view fields and
 * detaches the seven listeners, so the activity must not use those fields afterwards.
 */
package com.Renvivex.JZDJDriver.V3.aty.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.view.NextTurnTipView;
import com.amap.api.navi.view.ZoomInIntersectionView;

public class DriverNavigationActivity_ViewBinding implements Unbinder {
    private DriverNavigationActivity target;

    /**
     * Clickable views kept only for unbind(). Five of the seven (go_on_location_rea,
     * back_location_rea, change_Rea, route_like_rea, back) have no field in the activity.
     */
    private View view2131231181;
    private View view2131231128;
    private View view2131232669;
    private View view2131231121;
    private View view2131232689;
    private View view2131230897;
    private View view2131230778;

    public DriverNavigationActivity_ViewBinding(DriverNavigationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DriverNavigationActivity_ViewBinding(final DriverNavigationActivity target, View source) {
        this.target = target;

        View view;
        // The navigation map must be present with exactly this class. Otherwise binding throws
        // IllegalStateException before any other field is set.
        target.nav_map = Utils.findRequiredViewAsType(source, R.id.nav_map, "field 'nav_map'", AMapNaviView.class);
        view = Utils.findRequiredView(source, R.id.waite_rea, "field 'waite_rea' and method 'onViewClicked'");
        target.waite_rea = Utils.castView(view, R.id.waite_rea, "field 'waite_rea'", TextView.class);
        view2131231181 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The field name differs from the id: the view with id top is stored in topArea.
        target.topArea = Utils.findRequiredViewAsType(source, R.id.top, "field 'topArea'", ConstraintLayout.class);
        // The intersection zoom view and the next-turn view are classes from the navigation
        // library's view package, so the layout must declare those exact classes.
        target.myZoomInIntersectionView = Utils.findRequiredViewAsType(source, R.id.myZoomInIntersectionView, "field 'myZoomInIntersectionView'", ZoomInIntersectionView.class);
        target.roadName = Utils.findRequiredViewAsType(source, R.id.roadName, "field 'roadName'", TextView.class);
        target.allDitance = Utils.findRequiredViewAsType(source, R.id.allDitance, "field 'allDitance'", TextView.class);
        target.allTime = Utils.findRequiredViewAsType(source, R.id.allTime, "field 'allTime'", TextView.class);
        target.myDirectionView = Utils.findRequiredViewAsType(source, R.id.myDirectionView, "field 'myDirectionView'", NextTurnTipView.class);
        target.all_amount = Utils.findRequiredViewAsType(source, R.id.all_amount, "field 'all_amount'", TextView.class);
        target.weilan = Utils.findRequiredViewAsType(source, R.id.weilan, "field 'weilan'", ImageView.class);
        target.travel_mileage_value = Utils.findRequiredViewAsType(source, R.id.travel_mileage_value, "field 'travel_mileage_value'", TextView.class);
        target.onWayDuration = Utils.findRequiredViewAsType(source, R.id.on_way_duration, "field 'onWayDuration'", TextView.class);
        target.freeAreaDuration = Utils.findRequiredViewAsType(source, R.id.free_area_duration, "field 'freeAreaDuration'", TextView.class);
        target.cl_speed_bg = Utils.findRequiredViewAsType(source, R.id.cl_speed_bg, "field 'cl_speed_bg'", ConstraintLayout.class);
        target.tv_speed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tv_speed'", TextView.class);
        target.tv_km = Utils.findRequiredViewAsType(source, R.id.tv_km, "field 'tv_km'", TextView.class);
        // The id voice_Rea is stored in voice_value, so searching for one name will not turn up
        // the other.
        view = Utils.findRequiredView(source, R.id.voice_Rea, "field 'voice_value' and method 'onViewClicked'");
        target.voice_value = Utils.castView(view, R.id.voice_Rea, "field 'voice_value'", TextView.class);
        view2131231128 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The views from here on are bound for clicks only; the activity reacts to their taps but
        // holds no field for them.
        view = Utils.findRequiredView(source, R.id.go_on_location_rea, "method 'onViewClicked'");
        view2131232669 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_location_rea, "method 'onViewClicked'");
        view2131231121 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.change_Rea, "method 'onViewClicked'");
        view2131232689 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.route_like_rea, "method 'onViewClicked'");
        view2131230897 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This id comes from another library's R class rather than the app's own, yet the view
        // must still exist in this activity's layout or binding throws.
        view = Utils.findRequiredView(source, com.luck.picture.lib.R.id.back, "method 'onViewClicked'");
        view2131230778 = view;
        // As with the other listeners, taps are debounced and each target funnels into
        // onViewClicked, which must tell them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DriverNavigationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as spent, so a repeated unbind() throws at the
        // check above instead of clearing twice.
        this.target = null;

        target.nav_map = null;
        target.waite_rea = null;
        target.topArea = null;
        target.myZoomInIntersectionView = null;
        target.roadName = null;
        target.allDitance = null;
        target.allTime = null;
        target.myDirectionView = null;
        target.all_amount = null;
        target.weilan = null;
        target.travel_mileage_value = null;
        target.onWayDuration = null;
        target.freeAreaDuration = null;
        target.cl_speed_bg = null;
        target.tv_speed = null;
        target.tv_km = null;
        target.voice_value = null;

        // Each listener captures the activity, so removing it stops any view that outlives the
        // activity from keeping it reachable.
        view2131231181.setOnClickListener(null);
        view2131231181 = null;
        view2131231128.setOnClickListener(null);
        view2131231128 = null;
        view2131232669.setOnClickListener(null);
        view2131232669 = null;
        view2131231121.setOnClickListener(null);
        view2131231121 = null;
        view2131232689.setOnClickListener(null);
        view2131232689 = null;
        view2131230897.setOnClickListener(null);
        view2131230897 = null;
        view2131230778.setOnClickListener(null);
        view2131230778 = null;
    }
}
