/*
 * Connects MyActivity to its layout. Nineteen views are looked up by id under a source view and
 * written into the activity's fields, and nine views get click listeners that all forward to
 * onViewClicked(View), which receives the clicked view. Each clickable view is also kept in a
 * field here so unbind can detach its listener. unbind then nulls every activity field set here
 * and forbids a second call. Lookups go through ButterKnife's Utils, which throws when a required
 * id is missing or has the wrong type, naming the field or method from the description string.
 */
package com.Renvivex.JZDJDriver.V3.aty.my;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.view.GradientTextView;
import com.Renvivex.JZDJDriver.V3.view.NonSwipeableViewPager;
import com.zhpan.bannerview.BannerViewPager;

public class MyActivity_ViewBinding implements Unbinder {
  private MyActivity target;

  /**
   * These clickable views are held only so unbind can clear their listeners. Six of them (help,
   * bonus_aty, my_wallet, my_order, my_activity, my_invite) have no matching activity field at
   * all.
   */
  private View viewMyUserImg;

  private View viewMyUserName;

  private View viewImgDriverRecruit;

  private View viewHelp;

  private View viewBonusAty;

  private View viewMyWallet;

  private View viewMyOrder;

  private View viewMyActivity;

  private View viewMyInvite;

  public MyActivity_ViewBinding(MyActivity target) {
    // Without an explicit root view, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyActivity_ViewBinding(final MyActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once, cast to its field type, kept
    // for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.my_user_img, "field 'myUserImg' and method 'onViewClicked'");
    target.myUserImg = Utils.castView(view, R.id.my_user_img, "field 'myUserImg'", ImageView.class);
    viewMyUserImg = view;
    // DebouncingOnClickListener uses one gate shared by all such listeners and re-enables it on
    // the next main-thread pass. Two rapid taps, even on different views here, therefore produce a
    // single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click binding are only looked up and cast into their fields.
    target.driver_type = Utils.findRequiredViewAsType(source, R.id.driver_type, "field 'driver_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_user_name, "field 'myUserName' and method 'onViewClicked'");
    target.myUserName = Utils.castView(view, R.id.my_user_name, "field 'myUserName'", TextView.class);
    viewMyUserName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.service_rv = Utils.findRequiredViewAsType(source, R.id.service_rv, "field 'service_rv'", RecyclerView.class);
    target.setting_rv = Utils.findRequiredViewAsType(source, R.id.setting_rv, "field 'setting_rv'", RecyclerView.class);
    target.driver_point = Utils.findRequiredViewAsType(source, R.id.driver_point, "field 'driver_point'", TextView.class);
    target.my_invite_number = Utils.findRequiredViewAsType(source, R.id.my_invite_number, "field 'my_invite_number'", TextView.class);
    target.myWithdrawDeposit = Utils.findRequiredViewAsType(source, R.id.my_withdraw_deposit, "field 'myWithdrawDeposit'", TextView.class);
    target.bonus_aty_deposit = Utils.findRequiredViewAsType(source, R.id.bonus_aty_deposit, "field 'bonus_aty_deposit'", TextView.class);
    target.my_order_number = Utils.findRequiredViewAsType(source, R.id.my_order_number, "field 'my_order_number'", TextView.class);
    target.my_star_title = Utils.findRequiredViewAsType(source, R.id.my_star_title, "field 'my_star_title'", TextView.class);
    target.img_new_driver = Utils.findRequiredViewAsType(source, R.id.img_new_driver, "field 'img_new_driver'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_driver_recruit, "field 'img_driver_recruit' and method 'onViewClicked'");
    target.img_driver_recruit = Utils.castView(view, R.id.img_driver_recruit, "field 'img_driver_recruit'", ImageView.class);
    viewImgDriverRecruit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.my_page_img = Utils.findRequiredViewAsType(source, R.id.my_page_img, "field 'my_page_img'", ImageView.class);
    target.rating_tv = Utils.findRequiredViewAsType(source, R.id.rating_tv, "field 'rating_tv'", GradientTextView.class);
    target.rating_content_tv = Utils.findRequiredViewAsType(source, R.id.rating_content_tv, "field 'rating_content_tv'", GradientTextView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bannerView'", BannerViewPager.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", FrameLayout.class);
    target.my_view_pager = Utils.findRequiredViewAsType(source, R.id.my_view_pager, "field 'my_view_pager'", NonSwipeableViewPager.class);
    // btn_help and the five views after it are click-only: each is found, kept for unbind and
    // given the same forwarding listener.
    view = Utils.findRequiredView(source, R.id.btn_help, "method 'onViewClicked'");
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bonus_aty, "method 'onViewClicked'");
    viewBonusAty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_wallet, "method 'onViewClicked'");
    viewMyWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_order, "method 'onViewClicked'");
    viewMyOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_activity, "method 'onViewClicked'");
    viewMyActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_invite, "method 'onViewClicked'");
    viewMyInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyActivity target = this.target;
    // A second unbind throws; target is cleared first so the binding releases the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myUserImg = null;
    target.driver_type = null;
    target.myUserName = null;
    target.service_rv = null;
    target.setting_rv = null;
    target.driver_point = null;
    target.my_invite_number = null;
    target.myWithdrawDeposit = null;
    target.bonus_aty_deposit = null;
    target.my_order_number = null;
    target.my_star_title = null;
    target.img_new_driver = null;
    target.img_driver_recruit = null;
    target.my_page_img = null;
    target.rating_tv = null;
    target.rating_content_tv = null;
    target.bannerView = null;
    target.bannerContainer = null;
    target.my_view_pager = null;

    // The anonymous listeners capture target, so removing them stops the retained views from
    // keeping the activity reachable.
    viewMyUserImg.setOnClickListener(null);
    viewMyUserImg = null;
    viewMyUserName.setOnClickListener(null);
    viewMyUserName = null;
    viewImgDriverRecruit.setOnClickListener(null);
    viewImgDriverRecruit = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;
    viewBonusAty.setOnClickListener(null);
    viewBonusAty = null;
    viewMyWallet.setOnClickListener(null);
    viewMyWallet = null;
    viewMyOrder.setOnClickListener(null);
    viewMyOrder = null;
    viewMyActivity.setOnClickListener(null);
    viewMyActivity = null;
    viewMyInvite.setOnClickListener(null);
    viewMyInvite = null;
  }
}
