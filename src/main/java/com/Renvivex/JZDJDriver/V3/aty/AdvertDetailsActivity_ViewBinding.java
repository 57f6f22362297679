/*
 * Binds AdvertDetailsActivity's views. The constructor looks up urlView and the finish button
 * under the given root and assigns the field. It wires a debouncing click listener that calls
 * onViewClicked. unbind clears the field and listener and must run only once.
 */
package com.Renvivex.JZDJDriver.V3.aty;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;

public class AdvertDetailsActivity_ViewBinding implements Unbinder {
  private AdvertDetailsActivity target;

  private View finishView;

  public AdvertDetailsActivity_ViewBinding(AdvertDetailsActivity target) {
    // Uses the window's decor view as the root, so both ids must exist in the activity's layout or
    // the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public AdvertDetailsActivity_ViewBinding(final AdvertDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.urlView = Utils.findRequiredViewAsType(source, R.id.urlView, "field 'urlView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.finish, "method 'onViewClicked'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AdvertDetailsActivity target = this.target;
    // A second unbind throws, because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.urlView = null;

    // Removing the listener stops a late click from calling into a finished activity.
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
