/*
 * Connects DriverTimeActivity's fields and clicks to its layout. The constructor looks up each
 * required view under the source view, which is the window's decor view by default. It stores the
 * views in the activity's fields and puts debouncing click listeners on the month label and on the
 * second clickable view, both forwarding to onViewClick. unbind undoes this once: it nulls the
 * fields, removes both listeners and drops its own references.
 */
package com.Renvivex.JZDJDriver.V3.aty;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;

public class DriverTimeActivity_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can clear the activity's fields; set to null on the first unbind, which
   * marks the binding as cleared.
   */
  private DriverTimeActivity target;

  /**
   * Kept only so unbind can remove the listener that was attached in the constructor.
   */
  private View selectTimeView;

  private View finishView;

  /**
   * Convenience constructor that searches the whole activity window for the bound ids.
   */
  public DriverTimeActivity_ViewBinding(DriverTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DriverTimeActivity_ViewBinding(final DriverTimeActivity target, View source) {
    this.target = target;

    target.driver_name_tv = Utils.findRequiredViewAsType(source, R.id.driver_name_tv, "field 'driver_name_tv'", TextView.class);
    View view;
    // The description string is used in the library's error message when the view is missing or of
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.select_time_tv, "field 'select_time_tv' and method 'onViewClick'");
    target.select_time_tv = Utils.castView(view, R.id.select_time_tv, "field 'select_time_tv'", TextView.class);
    selectTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.online_time_tv = Utils.findRequiredViewAsType(source, R.id.online_time_tv, "field 'online_time_tv'", TextView.class);
    target.effective_time_tv = Utils.findRequiredViewAsType(source, R.id.effective_time_tv, "field 'effective_time_tv'", TextView.class);
    target.effective_time_value_tv = Utils.findRequiredViewAsType(source, R.id.effective_time_value_tv, "field 'effective_time_value_tv'", TextView.class);
    target.time_rv = Utils.findRequiredViewAsType(source, R.id.time_rv, "field 'time_rv'", RecyclerView.class);
    // No field receives this view; it is bound only for its click listener.
    view = Utils.findRequiredView(source, 2131230905, "method 'onViewClick'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DriverTimeActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.driver_name_tv = null;
    target.select_time_tv = null;
    target.online_time_tv = null;
    target.effective_time_tv = null;
    target.effective_time_value_tv = null;
    target.time_rv = null;

    // Removing the listeners stops clicks from reaching the activity after unbinding.
    selectTimeView.setOnClickListener(null);
    selectTimeView = null;
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
