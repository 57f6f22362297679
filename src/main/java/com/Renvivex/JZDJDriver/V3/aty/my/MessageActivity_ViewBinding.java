/*
 * Connects MessageActivity's list and refresh-layout fields to views found under the window's
 * decor view or under a given root. It fails with a message that names the field if a view is
 * missing or has the wrong type. unbind nulls both fields, and a second call throws.
 */
package com.Renvivex.JZDJDriver.V3.aty.my;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    target.message_view = Utils.findRequiredViewAsType(source, R.id.message_view, "field 'message_view'", RecyclerView.class);
    target.messageRefresh = Utils.findRequiredViewAsType(source, R.id.message_refresh, "field 'messageRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first makes the null check above reject a repeated unbind.
    this.target = null;

    target.message_view = null;
    target.messageRefresh = null;
  }
}
