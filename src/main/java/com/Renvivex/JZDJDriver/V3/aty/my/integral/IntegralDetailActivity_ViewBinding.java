/*
 * Binds IntegralDetailActivity's view fields from a root view and routes clicks on time_select,
 * all_ll, get_ll, consume_ll and back to its onViewClicked. The constructor looks up each view and
 * keeps the clickable ones in its own fields. unbind later nulls the activity's fields and
 * detaches those listeners, and it may run only once per binding.
 */
package com.Renvivex.JZDJDriver.V3.aty.my.integral;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IntegralDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It becomes null after unbind, which is how a second unbind is detected.
   */
  private IntegralDetailActivity target;

  /**
   * Clickable views are kept here so that unbind can clear their listeners.
   */
  private View view7f08011c;

  private View view7f080136;

  private View view7f080129;

  private View view7f080145;

  private View view7f080116;

  public IntegralDetailActivity_ViewBinding(IntegralDetailActivity target) {
    // Lookups start from the window's decor view, so the activity's layout must already be
    // attached when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public IntegralDetailActivity_ViewBinding(final IntegralDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing or the view has another type, and the
    // message names the quoted field.
    target.all_line = Utils.findRequiredViewAsType(source, R.id.all_line, "field 'all_line'", TextView.class);
    target.get_line = Utils.findRequiredViewAsType(source, R.id.get_line, "field 'get_line'", TextView.class);
    target.consume_line = Utils.findRequiredViewAsType(source, R.id.consume_line, "field 'consume_line'", TextView.class);
    // For clickable views the plain lookup comes first, so the same View is cast into the activity
    // field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.time_select, "field 'time_select' and method 'onViewClicked'");
    target.time_select = Utils.castView(view, R.id.time_select, "field 'time_select'", TextView.class);
    view7f080145 = view;
    // The listener passes the tapped view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_ll, "field 'all_ll' and method 'onViewClicked'");
    target.all_ll = Utils.castView(view, R.id.all_ll, "field 'all_ll'", LinearLayout.class);
    view7f08011c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_ll, "field 'get_ll' and method 'onViewClicked'");
    target.get_ll = Utils.castView(view, R.id.get_ll, "field 'get_ll'", LinearLayout.class);
    view7f080136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.consume_ll, "field 'consume_ll' and method 'onViewClicked'");
    target.consume_ll = Utils.castView(view, R.id.consume_ll, "field 'consume_ll'", LinearLayout.class);
    view7f080129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.integral_detail_recycler = Utils.findRequiredViewAsType(source, R.id.integral_detail_recycler, "field 'integral_detail_recycler'", RecyclerView.class);
    target.integral_refresh = Utils.findRequiredViewAsType(source, R.id.integral_refresh, "field 'integral_refresh'", SmartRefreshLayout.class);
    // back only receives a listener. No activity field holds it.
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
    IntegralDetailActivity target = this.target;
    // A second unbind throws instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.all_line = null;
    target.get_line = null;
    target.consume_line = null;
    target.time_select = null;
    target.all_ll = null;
    target.get_ll = null;
    target.consume_ll = null;
    target.integral_detail_recycler = null;
    target.integral_refresh = null;

    // Removing the listeners drops the views' references to the target captured by the anonymous
    // listeners.
    view7f080145.setOnClickListener(null);
    view7f080145 = null;
    view7f08011c.setOnClickListener(null);
    view7f08011c = null;
    view7f080136.setOnClickListener(null);
    view7f080136 = null;
    view7f080129.setOnClickListener(null);
    view7f080129 = null;
    view7f080116.setOnClickListener(null);
    view7f080116 = null;
  }
}
