/*
 * Connects ContractWebActivity to its layout: it finds the web container and title text in the
 * given root (the window's decor view by default) and writes them into the activity's fields. The
 * back view is kept only in this binding, to hang and later detach the click listener that calls
 * onViewClicked. Unbind nulls the fields and the listener, and a second call throws.
 */
package com.Renvivex.JZDJDriver.V3.aty.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;

/**
 * Binds ContractWebActivity's web container and title, and sends the back button's clicks to
 * onViewClicked(View).
 */
public class ContractWebActivity_ViewBinding implements Unbinder {
  private ContractWebActivity target;

  private View viewBack;

  @UiThread
  public ContractWebActivity_ViewBinding(ContractWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContractWebActivity_ViewBinding(final ContractWebActivity target, View source) {
    this.target = target;

    View view;
    // Finds and casts in one step, throwing if the id is missing or the view is not a
    // LinearLayout.
    target.url_view = Utils.findRequiredViewAsType(source, R.id.url_view, "field 'url_view'", LinearLayout.class);
    // The field title_txt is bound from the id R.id.title.
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title, "field 'title_txt'", TextView.class);
    // Back is not stored on the activity; it is only a click source.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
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
    ContractWebActivity target = this.target;
    // Null target means the bindings were cleared before.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.url_view = null;
    target.title_txt = null;

    // Detaches the listener so the view no longer holds the activity through it.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
