/*
 * Binds RouteSearchActivity's four @BindView fields by looking up each id under the given root
 * view and checking its type. unbind clears those fields once and throws on a second call.
 */
package com.Renvivex.JZDJDriver.V3.aty.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;

public class RouteSearchActivity_ViewBinding implements Unbinder {
  private RouteSearchActivity target;

  public RouteSearchActivity_ViewBinding(RouteSearchActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public RouteSearchActivity_ViewBinding(RouteSearchActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text only
    // names the field in that error.
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", AppCompatEditText.class);
    target.searchList = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'searchList'", ListView.class);
    target.clear_img = Utils.findRequiredViewAsType(source, R.id.clear_img, "field 'clear_img'", ImageView.class);
    target.back_tv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'back_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    RouteSearchActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind fail here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.searchList = null;
    target.clear_img = null;
    target.back_tv = null;
  }
}
