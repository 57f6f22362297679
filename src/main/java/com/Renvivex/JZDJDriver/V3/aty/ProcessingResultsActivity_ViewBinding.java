/*
 * Binds the four TextView fields of ProcessingResultsActivity to their layout views by id and
 * clears them again on unbind. The one-argument constructor searches the window's decor view, and
 * findRequiredViewAsType throws if an id is missing or the view has another type.
 */
package com.Renvivex.JZDJDriver.V3.aty;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;

public class ProcessingResultsActivity_ViewBinding implements Unbinder {
  private ProcessingResultsActivity target;

  public ProcessingResultsActivity_ViewBinding(ProcessingResultsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProcessingResultsActivity_ViewBinding(ProcessingResultsActivity target, View source) {
    this.target = target;

    target.back_tv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'back_tv'", TextView.class);
    target.tv_order = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tv_order'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  public void unbind() {
    ProcessingResultsActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references means the views can no longer be reached through the activity.
    target.back_tv = null;
    target.tv_order = null;
    target.tv_status = null;
    target.tv_content = null;
  }
}
