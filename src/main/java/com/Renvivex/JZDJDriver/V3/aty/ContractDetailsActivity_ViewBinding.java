/*
 * Binds the title TextView into ContractDetailsActivity and sends back-button clicks to its
 * onViewClicked. unbind clears both the field and the listener, and it throws if called a second
 * time.
 */
package com.Renvivex.JZDJDriver.V3.aty;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;

public class ContractDetailsActivity_ViewBinding implements Unbinder {
  private ContractDetailsActivity target;

  /**
   * Kept so unbind can remove the click listener from the back view.
   */
  private View backClickView;

  /**
   * Uses the window's decor view, so the content view must be set before this runs.
   */
  public ContractDetailsActivity_ViewBinding(ContractDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContractDetailsActivity_ViewBinding(final ContractDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title, "field 'title_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_tv, "method 'onViewClicked'");
    backClickView = view;
    // Debounced so repeated taps on back give a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ContractDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_txt = null;

    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
