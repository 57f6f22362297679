/*
 * Connects SplashActivity to its layout: the constructor finds the ad image and ad text, stores
 * them in the activity's fields and gives both a listener that forwards taps to onViewClicked. The
 * clicked views are also kept here, so unbind can detach their listeners after clearing the
 * activity's fields. Unbind may run only once.
 */
package com.Renvivex.JZDJDriver.V3.aty;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View advertImgView;
  private View advertTxtView;

  public SplashActivity_ViewBinding(SplashActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set;
    // SplashActivity binds right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing from the layout, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.advert_img, "field 'advertImg' and method 'onViewClicked'");
    target.advertImg = Utils.castView(view, R.id.advert_img, "field 'advertImg'", ImageView.class);
    advertImgView = view;
    // Both views share one onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.advert_txt, "field 'advertTxt' and method 'onViewClicked'");
    target.advertTxt = Utils.castView(view, R.id.advert_txt, "field 'advertTxt'", TextView.class);
    advertTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A null target marks bindings already cleared, so a second unbind fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.advertImg = null;
    target.advertTxt = null;

    // Uses the views kept here, because the activity's fields are already null at this point.
    advertImgView.setOnClickListener(null);
    advertImgView = null;
    advertTxtView.setOnClickListener(null);
    advertTxtView = null;
  }
}
