/*
 * Connects each view field of DriverPartyDetailActivity to its view in a layout, and clears them
 * again. The constructors look up every field's id under a root view through ButterKnife's
 * Utils.findRequiredViewAsType. That call throws an exception naming the field when a view is
 * missing or has another type. unbind drops the activity reference and nulls every field, and can
 * succeed only once per binding.
 */
package com.Renvivex.JZDJDriver.V3.aty.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;

public class DriverPartyDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind. Null afterwards means the binding is already cleared.
     */
    private DriverPartyDetailActivity target;

    /**
     * Uses the window's decor view as the root, so the activity's content view must already be set
     * or the lookups throw.
     */
    public DriverPartyDetailActivity_ViewBinding(DriverPartyDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source can be any view that contains these ids. The activity fields must not be private, or
     * these direct assignments would not compile.
     */
    public DriverPartyDetailActivity_ViewBinding(DriverPartyDetailActivity target, View source) {
        this.target = target;

        // The quoted text only labels the field in the error thrown when the lookup fails.
        target.topRea = Utils.findRequiredViewAsType(source, R.id.topRea, "field 'topRea'", RelativeLayout.class);
        target.party_path_rv = Utils.findRequiredViewAsType(source, R.id.party_path_rv, "field 'party_path_rv'", RecyclerView.class);
        target.party_rv = Utils.findRequiredViewAsType(source, R.id.party_rv, "field 'party_rv'", RecyclerView.class);
        target.path_cl = Utils.findRequiredViewAsType(source, R.id.path_cl, "field 'path_cl'", ConstraintLayout.class);
        target.route_ll = Utils.findRequiredViewAsType(source, R.id.route_ll, "field 'route_ll'", LinearLayout.class);
        target.valid_order_tv = Utils.findRequiredViewAsType(source, R.id.valid_order_tv, "field 'valid_order_tv'", TextView.class);
        target.order_come_tv = Utils.findRequiredViewAsType(source, R.id.order_come_tv, "field 'order_come_tv'", TextView.class);
        target.pay_mode_tv = Utils.findRequiredViewAsType(source, R.id.pay_mode_tv, "field 'pay_mode_tv'", TextView.class);
        target.order_mode_tv = Utils.findRequiredViewAsType(source, R.id.order_mode_tv, "field 'order_mode_tv'", TextView.class);
        target.back_tv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'back_tv'", TextView.class);
        target.get_party_tv = Utils.findRequiredViewAsType(source, R.id.get_party_tv, "field 'get_party_tv'", TextView.class);
        target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
        target.tv_task_time = Utils.findRequiredViewAsType(source, R.id.tv_task_time, "field 'tv_task_time'", TextView.class);
        target.tv_reward_cyclical = Utils.findRequiredViewAsType(source, R.id.tv_reward_cyclical, "field 'tv_reward_cyclical'", TextView.class);
        target.tv_top_num = Utils.findRequiredViewAsType(source, R.id.tv_top_num, "field 'tv_top_num'", TextView.class);
        target.tv_task_condition = Utils.findRequiredViewAsType(source, R.id.tv_task_condition, "field 'tv_task_condition'", TextView.class);
        target.tv_reward_desc = Utils.findRequiredViewAsType(source, R.id.tv_reward_desc, "field 'tv_reward_desc'", TextView.class);
        target.tv_ps_des = Utils.findRequiredViewAsType(source, R.id.tv_ps_des, "field 'tv_ps_des'", TextView.class);
        target.order_come_ll = Utils.findRequiredViewAsType(source, R.id.order_come_ll, "field 'order_come_ll'", LinearLayout.class);
        target.pay_mode_ll = Utils.findRequiredViewAsType(source, R.id.pay_mode_ll, "field 'pay_mode_ll'", LinearLayout.class);
        target.order_mode_ll = Utils.findRequiredViewAsType(source, R.id.order_mode_ll, "field 'order_mode_ll'", LinearLayout.class);
        target.tv_valid = Utils.findRequiredViewAsType(source, R.id.tv_valid, "field 'tv_valid'", TextView.class);
        target.task_add_photo = Utils.findRequiredViewAsType(source, R.id.task_add_photo, "field 'task_add_photo'", ImageView.class);
    }

    /**
     * Nulls every field so the activity no longer holds the views. The fields must not be used
     * after this call.
     */
    @Override
    public void unbind() {
        DriverPartyDetailActivity target = this.target;
        // A second call throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topRea = null;
        target.party_path_rv = null;
        target.party_rv = null;
        target.path_cl = null;
        target.route_ll = null;
        target.valid_order_tv = null;
        target.order_come_tv = null;
        target.pay_mode_tv = null;
        target.order_mode_tv = null;
        target.back_tv = null;
        target.get_party_tv = null;
        target.tv_order_time = null;
        target.tv_task_time = null;
        target.tv_reward_cyclical = null;
        target.tv_top_num = null;
        target.tv_task_condition = null;
        target.tv_reward_desc = null;
        target.tv_ps_des = null;
        target.order_come_ll = null;
        target.pay_mode_ll = null;
        target.order_mode_ll = null;
        target.tv_valid = null;
        target.task_add_photo = null;
    }
}
