/*
 * Binds ParentStatusActivity's ten view fields, nine CheckBox fields and the back TextView, by
 * looking each one up by id under a source view, and clears them in unbind. No listeners are set
 * here, so unbind only nulls fields; the activity attaches its own listeners in initData. unbind
 * may run once per binding, and a second call throws.
 */
package com.Renvivex.JZDJDriver.V3.aty.setting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;

public class ParentStatusActivity_ViewBinding implements Unbinder {
    private ParentStatusActivity target;

    public ParentStatusActivity_ViewBinding(ParentStatusActivity target) {
        // Searches from the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ParentStatusActivity_ViewBinding(ParentStatusActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type, and the quoted
        // text names the field in that message.
        target.noListenOrder = Utils.findRequiredViewAsType(source, R.id.no_listen_order, "field 'noListenOrder'", CheckBox.class);
        target.listeningOrder = Utils.findRequiredViewAsType(source, R.id.listening_order, "field 'listeningOrder'", CheckBox.class);
        target.robOrder = Utils.findRequiredViewAsType(source, R.id.rob_order, "field 'robOrder'", CheckBox.class);
        target.joinOrder = Utils.findRequiredViewAsType(source, R.id.join_order, "field 'joinOrder'", CheckBox.class);
        target.goOnWay = Utils.findRequiredViewAsType(source, R.id.go_on_way, "field 'goOnWay'", CheckBox.class);
        target.waitOrder = Utils.findRequiredViewAsType(source, R.id.wait_order, "field 'waitOrder'", CheckBox.class);
        target.servicing = Utils.findRequiredViewAsType(source, R.id.servicing, "field 'servicing'", CheckBox.class);
        target.serviceWait = Utils.findRequiredViewAsType(source, R.id.service_wait, "field 'serviceWait'", CheckBox.class);
        target.waitPay = Utils.findRequiredViewAsType(source, R.id.wait_pay, "field 'waitPay'", CheckBox.class);
        target.back_tv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'back_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        ParentStatusActivity target = this.target;
        // A repeated unbind finds target already null and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's fields are nulled after target is cleared, so the binding no longer
        // refers to the activity.
        target.noListenOrder = null;
        target.listeningOrder = null;
        target.robOrder = null;
        target.joinOrder = null;
        target.goOnWay = null;
        target.waitOrder = null;
        target.servicing = null;
        target.serviceWait = null;
        target.waitPay = null;
        target.back_tv = null;
    }
}
