/*
 * Connects AddPromotionActivity's fields and click handlers to views for ButterKnife. The
 * constructor looks up each required view by id under source, assigns it to the matching field,
 * and gives btn_submit and back debouncing listeners that forward to onViewClicked. unbind later
 * clears those fields and listeners, and it may run only once.
 */
package com.Renvivex.JZDJDriver.V3.aty;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;

public class AddPromotionActivity_ViewBinding implements Unbinder {
    private AddPromotionActivity target;

    public AddPromotionActivity_ViewBinding(AddPromotionActivity target) {
        // Uses the window's decor view as the root in which all ids are looked up.
        this(target, target.getWindow().getDecorView());
    }

    public AddPromotionActivity_ViewBinding(AddPromotionActivity target, View source) {
        this.target = target;

        // The description string is used in the error raised when no view with this id exists or
        // it has the wrong type.
        target.rv_pic_list = Utils.findRequiredViewAsType(source, R.id.rv_pic_list, "field 'rv_pic_list'", RecyclerView.class);
        target.tv_join_time = Utils.findRequiredViewAsType(source, R.id.tv_join_time, "field 'tv_join_time'", TextView.class);
        target.tv_time_stamp = Utils.findRequiredViewAsType(source, R.id.tv_time_stamp, "field 'tv_time_stamp'", TextView.class);
        target.tv_promotion_num = Utils.findRequiredViewAsType(source, R.id.tv_promotion_num, "field 'tv_promotion_num'", TextView.class);
        target.tv_have_promotion_num = Utils.findRequiredViewAsType(source, R.id.tv_have_promotion_num, "field 'tv_have_promotion_num'", TextView.class);
        target.tv_reward_monitor = Utils.findRequiredViewAsType(source, R.id.tv_reward_monitor, "field 'tv_reward_monitor'", TextView.class);
        target.tv_reward_priority_num = Utils.findRequiredViewAsType(source, R.id.tv_reward_priority_num, "field 'tv_reward_priority_num'", TextView.class);
        target.tv_reward_amount = Utils.findRequiredViewAsType(source, R.id.tv_reward_amount, "field 'tv_reward_amount'", TextView.class);
        target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
        target.tv_promotion_content = Utils.findRequiredViewAsType(source, R.id.tv_promotion_content, "field 'tv_promotion_content'", TextView.class);
        target.tv_promotion_text = Utils.findRequiredViewAsType(source, R.id.tv_promotion_text, "field 'tv_promotion_text'", TextView.class);
        // btn_submit is both a field and a click target, so it is looked up once and then cast for
        // the field.
        View view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onViewClicked'");
        target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", TextView.class);
        // Kept so unbind can remove the listener set on this view.
        view2 = view;
        // Suppresses repeated clicks that arrive in quick succession, on top of the activity's own
        // isFastClick check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ll_pic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'll_pic'", LinearLayout.class);
        target.tv_promotion_title = Utils.findRequiredViewAsType(source, R.id.tv_promotion_title, "field 'tv_promotion_title'", TextView.class);
        // back has no field, only a click handler, so the view is used only to attach the
        // listener.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    private View view2;
    private View view3;

    @Override
    public void unbind() {
        AddPromotionActivity target = this.target;
        // A second call throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_pic_list = null;
        target.tv_join_time = null;
        target.tv_time_stamp = null;
        target.tv_promotion_num = null;
        target.tv_have_promotion_num = null;
        target.tv_reward_monitor = null;
        target.tv_reward_priority_num = null;
        target.tv_reward_amount = null;
        target.tv_remark = null;
        target.tv_promotion_content = null;
        target.tv_promotion_text = null;
        target.btn_submit = null;
        target.ll_pic = null;
        target.tv_promotion_title = null;

        // Removes the listeners, which reference target, so these views no longer point back to
        // the activity.
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
    }
}
