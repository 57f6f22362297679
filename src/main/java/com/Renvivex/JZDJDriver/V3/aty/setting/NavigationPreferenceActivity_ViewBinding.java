/*
 * Connects NavigationPreferenceActivity to its layout. The constructor looks up four SwitchButton
 * fields and four tappable views by id, and wires every tappable view to the activity's single
 * onViewClicked method through a debouncing listener. The tappable views are kept in fields so
 * that unbind can detach their listeners. unbind also nulls the activity's switch fields. It may
 * run only once per binding, because a second call finds target already cleared and throws.
 */
package com.Renvivex.JZDJDriver.V3.aty.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;
import com.suke.widget.SwitchButton;

public class NavigationPreferenceActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; this is how a repeated unbind is detected.
     */
    private NavigationPreferenceActivity target;

    /**
     * These views are kept only so unbind can remove the click listener set on each one.
     */
    private View viewBackTv;
    private View viewNoHighSpeedTv;
    private View viewNoChargeTv;
    private View viewSpeedPrecedenceTv;

    public NavigationPreferenceActivity_ViewBinding(NavigationPreferenceActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public NavigationPreferenceActivity_ViewBinding(final NavigationPreferenceActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not a SwitchButton. The
        // quoted text names the field in that error.
        target.noBlock = Utils.findRequiredViewAsType(source, R.id.no_block, "field 'noBlock'", SwitchButton.class);
        target.noHighSpeed = Utils.findRequiredViewAsType(source, R.id.no_high_speed, "field 'noHighSpeed'", SwitchButton.class);
        target.noCharge = Utils.findRequiredViewAsType(source, R.id.no_charge, "field 'noCharge'", SwitchButton.class);
        target.speedPrecedence = Utils.findRequiredViewAsType(source, R.id.speed_precedence, "field 'speedPrecedence'", SwitchButton.class);
        view = Utils.findRequiredView(source, R.id.back_tv, "method 'onViewClicked'");
        viewBackTv = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession. All four views
        // call the same onViewClicked, which has to tell them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.no_high_speed_tv, "method 'onViewClicked'");
        viewNoHighSpeedTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.no_charge_tv, "method 'onViewClicked'");
        viewNoChargeTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.speed_precedence_tv, "method 'onViewClicked'");
        viewSpeedPrecedenceTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NavigationPreferenceActivity target = this.target;
        // A second unbind on the same binding fails here, because target was cleared by the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.noBlock = null;
        target.noHighSpeed = null;
        target.noCharge = null;
        target.speedPrecedence = null;

        // Each listener holds a reference to the activity, so each one is removed before the view
        // reference is dropped.
        viewBackTv.setOnClickListener(null);
        viewBackTv = null;
        viewNoHighSpeedTv.setOnClickListener(null);
        viewNoHighSpeedTv = null;
        viewNoChargeTv.setOnClickListener(null);
        viewNoChargeTv = null;
        viewSpeedPrecedenceTv.setOnClickListener(null);
        viewSpeedPrecedenceTv = null;
    }
}
