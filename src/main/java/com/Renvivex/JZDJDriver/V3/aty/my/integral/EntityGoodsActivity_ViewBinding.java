/*
 * Connects EntityGoodsActivity to its layout. It fills the name, num, also_num, limitation_num,
 * img and url_view fields, and sends clicks on goods_finish and exchange to onViewClicked through
 * debouncing listeners. The one-argument constructor searches the activity's window decor view, so
 * the content view must already be set. A view that is missing or has the wrong type throws an
 * exception instead of leaving a null field. unbind sets all six fields to null and removes both
 * listeners; a second call throws IllegalStateException because target has already been cleared.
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

public class EntityGoodsActivity_ViewBinding implements Unbinder {
  private EntityGoodsActivity target;

  /**
   * Kept so that unbind can remove the goods_finish listener.
   */
  private View view7f080158;

  /**
   * Kept so that unbind can remove the exchange listener.
   */
  private View view7f08010c;

  public EntityGoodsActivity_ViewBinding(EntityGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EntityGoodsActivity_ViewBinding(final EntityGoodsActivity target, View source) {
    // The target is stored first so that unbind can later reach the same activity and clear its
    // fields.
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.also_num = Utils.findRequiredViewAsType(source, R.id.also_num, "field 'also_num'", TextView.class);
    target.limitation_num = Utils.findRequiredViewAsType(source, R.id.limitation_num, "field 'limitation_num'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.url_view = Utils.findRequiredViewAsType(source, R.id.url_view, "field 'url_view'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.goods_finish, "method 'onViewClicked'");
    view7f080158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exchange, "method 'onViewClicked'");
    view7f08010c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is set to null before the fields are cleared,
    // so any later call fails at the check above.
    EntityGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.num = null;
    target.also_num = null;
    target.limitation_num = null;
    target.img = null;
    target.url_view = null;

    view7f080158.setOnClickListener(null);
    view7f080158 = null;
    view7f08010c.setOnClickListener(null);
    view7f08010c = null;
  }
}
