/*
 * Butter Knife view binding for GoodsDetailActivity. The constructor looks up each annotated view
 * in the given root and assigns it to the activity's fields, then wires the goods_finish and
 * exchange views to onViewClicked through debouncing listeners. unbind reverses this and may run
 * only once.
 */
package com.Renvivex.JZDJDriver.V3.aty.my.integral;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  private GoodsDetailActivity target;

  private View view7f080358;

  private View view7f0802e0;

  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so the layout and these fields must stay in step.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.also_num = Utils.findRequiredViewAsType(source, R.id.also_num, "field 'also_num'", TextView.class);
    target.validity = Utils.findRequiredViewAsType(source, R.id.validity, "field 'validity'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.validity_ll = Utils.findRequiredViewAsType(source, R.id.validity_ll, "field 'validity_ll'", LinearLayout.class);
    target.url_view = Utils.findRequiredViewAsType(source, R.id.url_view, "field 'url_view'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.goods_finish, "method 'onViewClicked'");
    // The clicked views are kept in fields only so that unbind can detach their listeners.
    view7f080358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exchange, "method 'onViewClicked'");
    view7f0802e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // A second unbind throws, because target has already been nulled here on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.num = null;
    target.also_num = null;
    target.validity = null;
    target.img = null;
    target.validity_ll = null;
    target.url_view = null;

    // Listeners are removed before the references are dropped, so the detached views no longer
    // call into the activity.
    view7f080358.setOnClickListener(null);
    view7f080358 = null;
    view7f0802e0.setOnClickListener(null);
    view7f0802e0 = null;
  }
}
