/*
 * Wires DriverRecruitActivity's annotated fields and its three click targets to views found in a
 * given root view. The constructor looks up each required view by id and casts it into the
 * activity's field. It attaches debounced listeners that all forward to the single onViewClicked
 * method, which then switches on the view id. Each listened view is kept in its own field so
 * unbind can detach it. unbind nulls the activity's fields and listeners, and a second call is
 * rejected.
 */
package com.Renvivex.JZDJDriver.V3.aty;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DriverRecruitActivity_ViewBinding implements Unbinder {
  private DriverRecruitActivity target;

  private View view7f080be8;

  private View view7f0800b9;

  private View view7f080bda;

  public DriverRecruitActivity_ViewBinding(DriverRecruitActivity target) {
    // Passing the window's decor view makes every id lookup search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public DriverRecruitActivity_ViewBinding(final DriverRecruitActivity target, View source) {
    this.target = target;

    View view;
    target.rv_invite = Utils.findRequiredViewAsType(source, R.id.rv_invite, "field 'rv_invite'", RecyclerView.class);
    // tv_month is both a bound field and a click target, so it is looked up once, cast into the
    // field, and also given a listener.
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tv_month' and method 'onViewClicked'");
    target.tv_month = Utils.castView(view, R.id.tv_month, "field 'tv_month'", TextView.class);
    view7f080be8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_invite_num = Utils.findRequiredViewAsType(source, R.id.tv_invite_num, "field 'tv_invite_num'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.tv_reward_priority = Utils.findRequiredViewAsType(source, R.id.tv_reward_priority, "field 'tv_reward_priority'", TextView.class);
    target.tv_reward_points = Utils.findRequiredViewAsType(source, R.id.tv_reward_points, "field 'tv_reward_points'", TextView.class);
    target.refresh_invite = Utils.findRequiredViewAsType(source, R.id.refresh_invite, "field 'refresh_invite'", SmartRefreshLayout.class);
    target.rv_invite_list = Utils.findRequiredViewAsType(source, R.id.rv_invite_list, "field 'rv_invite_list'", RecyclerView.class);
    // The back and invite views get listeners only; the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onViewClicked'");
    view7f0800b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite, "method 'onViewClicked'");
    view7f080bda = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DriverRecruitActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_invite = null;
    target.tv_month = null;
    target.tv_invite_num = null;
    target.tv_amount = null;
    target.tv_reward_priority = null;
    target.tv_reward_points = null;
    target.refresh_invite = null;
    target.rv_invite_list = null;

    // Removing each listener drops the view's reference, through the listener, to the activity.
    view7f080be8.setOnClickListener(null);
    view7f080be8 = null;
    view7f0800b9.setOnClickListener(null);
    view7f0800b9 = null;
    view7f080bda.setOnClickListener(null);
    view7f080bda = null;
  }
}
