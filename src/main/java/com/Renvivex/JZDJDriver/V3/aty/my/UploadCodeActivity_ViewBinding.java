/*
 * Binds the code_wx and code_zfb image views into UploadCodeActivity and sends clicks on them and
 * on back to onViewClicked through debouncing listeners. unbind clears the two fields, detaches
 * the three listeners and marks the binding as cleared, so a second call throws.
 */
package com.Renvivex.JZDJDriver.V3.aty.my;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;

public class UploadCodeActivity_ViewBinding implements Unbinder {
  private UploadCodeActivity target;

  private View view2131231222;

  private View view2131231223;

  private View view2131230905;

  /**
   * Uses the window's decor view, so the activity's layout must already be set.
   */
  public UploadCodeActivity_ViewBinding(UploadCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UploadCodeActivity_ViewBinding(final UploadCodeActivity target, View source) {
    this.target = target;

    View view;
    // A missing code_wx id or a non-ImageView makes the lookup throw and name the field.
    view = Utils.findRequiredView(source, R.id.code_wx, "field 'code_wx' and method 'onViewClicked'");
    target.code_wx = Utils.castView(view, R.id.code_wx, "field 'code_wx'", ImageView.class);
    view2131231222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_zfb, "field 'code_zfb' and method 'onViewClicked'");
    target.code_zfb = Utils.castView(view, R.id.code_zfb, "field 'code_zfb'", ImageView.class);
    view2131231223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back gets only a listener and no field; the activity's onViewClicked finishes it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131230905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran, so the call throws instead of repeating the work.
    UploadCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.code_wx = null;
    target.code_zfb = null;

    // Detaching the listeners stops these views from holding a reference back to the activity.
    view2131231222.setOnClickListener(null);
    view2131231222 = null;
    view2131231223.setOnClickListener(null);
    view2131231223 = null;
    view2131230905.setOnClickListener(null);
    view2131230905 = null;
  }
}
