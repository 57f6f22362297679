/*
 * Connects InsuranceReportActivity to its layout. The three view fields are looked up by id, and
 * the back and btn_insurance views get click listeners that forward to onViewClicked. Those two
 * views are kept here so that unbind can detach their listeners and drop every reference. unbind
 * can run only once.
 */
package com.Renvivex.JZDJDriver.V3.aty;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InsuranceReportActivity_ViewBinding implements Unbinder {
  private InsuranceReportActivity target;

  private View view7f0a022a;

  private View view7f0a01c8;

  @UiThread
  public InsuranceReportActivity_ViewBinding(InsuranceReportActivity target) {
    // With no explicit root, the activity window's decor view is searched, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsuranceReportActivity_ViewBinding(final InsuranceReportActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.insurance_rv = Utils.findRequiredViewAsType(source, R.id.insurance_rv, "field 'insurance_rv'", RecyclerView.class);
    target.insurance_refresh = Utils.findRequiredViewAsType(source, R.id.insurance_refresh, "field 'insurance_refresh'", SmartRefreshLayout.class);
    target.cl_no_value = Utils.findRequiredViewAsType(source, R.id.cl_no_value, "field 'cl_no_value'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_insurance, "method 'onViewClicked'");
    view7f0a01c8 = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap
    // triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f0a022a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InsuranceReportActivity target = this.target;
    // target is cleared first, so a second call fails at this check instead of running the
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.insurance_rv = null;
    target.insurance_refresh = null;
    target.cl_no_value = null;

    view7f0a01c8.setOnClickListener(null);
    view7f0a01c8 = null;
    view7f0a022a.setOnClickListener(null);
    view7f0a022a = null;
  }
}
