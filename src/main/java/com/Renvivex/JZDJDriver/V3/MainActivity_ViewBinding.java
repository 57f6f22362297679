/*
 * Wires MainActivity's layout to its fields and its click handling. The constructor looks up each
 * required view under source, stores it in the matching MainActivity field with a type check, and
 * gives each clickable item a debouncing listener that forwards to target.onViewClicked. Every
 * view that gets a listener is also kept in this object's own fields, so unbind can later detach
 * each listener, even for views that have no MainActivity field. unbind must run at most once and
 * only after binding; it nulls the activity's view fields and then removes the listeners.
 */
package com.Renvivex.JZDJDriver.V3;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.example.slidinguppanel.SlidingUpPanelLayout;
import com.zhpan.bannerview.BannerViewPager;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; set by the constructor and cleared by unbind, which treats null
     * here as a sign that it has already run.
     */
    private MainActivity target;

    /**
     * Each clickable view is kept here after its listener is set. unbind needs these because six
     * of them (driver_licence_img through main_create_order) are never stored on the activity, and
     * the activity's own fields are nulled before the listeners are cleared.
     */
    private View mainHotView;
    private View mainPartnerView;
    private View mainOrderStateView;
    private View mainMessageView;
    private View workTodayMoneyView;
    private View workOrderNumView;
    private View workOrderTimeView;
    private View workTodayGeneralizeView;
    private View mainIpcView;
    private View reportImgView;
    private View driverWorkspaceImgView;
    private View driverNotifyImgView;
    private View mainPartyImgView;
    private View todayOrderImgView;
    private View todayMoneyImgView;
    private View mainSignImgView;
    private View driverLicenceImgView;
    private View mainInsuranceAgreementView;
    private View mainLiabilityView;
    private View mainOrderCenterView;
    private View nowAddressCheckView;
    private View mainPromotionView;
    private View mainCreateOrderView;

    /**
     * Binds against the window's decor view, so it only works once the activity's content view is
     * set; before that the required lookups find nothing and throw.
     */
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds target using views found under source. A required id missing from source, or a view of
     * another class than expected, makes the Utils lookups throw, leaving the fields assigned
     * before that point already set and the rest unassigned.
     */
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        // Reused for each clickable lookup: it holds the raw found view, which is then cast, saved
        // and given a listener.
        View view;
        // findRequiredViewAsType finds and type-checks in one step; the quoted text only feeds the
        // error message when the lookup fails, and views bound this way get no listener.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
        target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", FrameLayout.class);
        target.sliding_layout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'sliding_layout'", SlidingUpPanelLayout.class);
        // Clickable items use the two-step form: findRequiredView returns the plain View so it can
        // take a listener and be saved, and castView then checks that it is a TextView before it
        // is stored on the activity.
        view = Utils.findRequiredView(source, R.id.main_hot, "field 'main_hot' and method 'onViewClicked'");
        target.main_hot = Utils.castView(view, R.id.main_hot, "field 'main_hot'", TextView.class);
        mainHotView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier click from any
        // bound view is still being handled, so a fast double tap does not call onViewClicked
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through, so the one onViewClicked that every listener
                // here calls receives the source view and can branch on its id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.main_partner, "field 'main_partner' and method 'onViewClicked'");
        target.main_partner = Utils.castView(view, R.id.main_partner, "field 'main_partner'", TextView.class);
        mainPartnerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.main_order_state, "field 'main_order_state' and method 'onViewClicked'");
        target.main_order_state = Utils.castView(view, R.id.main_order_state, "field 'main_order_state'", TextView.class);
        mainOrderStateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Unlike the text items above, main_message must be an ImageView; changing its class in
        // the layout without changing this type makes castView throw.
        view = Utils.findRequiredView(source, R.id.main_message, "field 'main_message' and method 'onViewClicked'");
        target.main_message = Utils.castView(view, R.id.main_message, "field 'main_message'", ImageView.class);
        mainMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.work_today_money, "field 'work_today_money' and method 'onViewClicked'");
        target.work_today_money = Utils.castView(view, R.id.work_today_money, "field 'work_today_money'", TextView.class);
        workTodayMoneyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.work_order_num, "field 'work_order_num' and method 'onViewClicked'");
        target.work_order_num = Utils.castView(view, R.id.work_order_num, "field 'work_order_num'", TextView.class);
        workOrderNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.work_order_time, "field 'work_order_time' and method 'onViewClicked'");
        target.work_order_time = Utils.castView(view, R.id.work_order_time, "field 'work_order_time'", TextView.class);
        workOrderTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These three are display-only: they are found and typed but get no listener and no entry
        // among this class's saved views.
        target.now_address = Utils.findRequiredViewAsType(source, R.id.now_address, "field 'now_address'", TextView.class);
        target.account_status_value = Utils.findRequiredViewAsType(source, R.id.account_status_value, "field 'account_status_value'", TextView.class);
        target.account_status = Utils.findRequiredViewAsType(source, R.id.account_status, "field 'account_status'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.work_today_generalize, "field 'work_today_generalize' and method 'onViewClicked'");
        target.work_today_generalize = Utils.castView(view, R.id.work_today_generalize, "field 'work_today_generalize'", TextView.class);
        workTodayGeneralizeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.main_ipc, "field 'main_ipc' and method 'onViewClicked'");
        target.main_ipc = Utils.castView(view, R.id.main_ipc, "field 'main_ipc'", TextView.class);
        mainIpcView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Like the three display-only views above, main_order_come and driver_name_tv are bound
        // without a listener.
        target.main_order_come = Utils.findRequiredViewAsType(source, R.id.main_order_come, "field 'main_order_come'", ImageView.class);
        target.driver_name_tv = Utils.findRequiredViewAsType(source, R.id.driver_name_tv, "field 'driver_name_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.report_img, "field 'report_img' and method 'onViewClicked'");
        target.report_img = Utils.castView(view, R.id.report_img, "field 'report_img'", ImageView.class);
        reportImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.driver_workspace_img, "field 'driver_workspace_img' and method 'onViewClicked'");
        target.driver_workspace_img = Utils.castView(view, R.id.driver_workspace_img, "field 'driver_workspace_img'", ImageView.class);
        driverWorkspaceImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.driver_notify_img, "field 'driver_notify_img' and method 'onViewClicked'");
        target.driver_notify_img = Utils.castView(view, R.id.driver_notify_img, "field 'driver_notify_img'", ImageView.class);
        driverNotifyImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // main_agree_xy is a CheckBox bound without a click listener. bannerView is looked up
        // under the id banner, not under an id matching the field name.
        target.main_agree_xy = Utils.findRequiredViewAsType(source, R.id.main_agree_xy, "field 'main_agree_xy'", CheckBox.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bannerView'", BannerViewPager.class);
        target.work_linear = Utils.findRequiredViewAsType(source, R.id.work_linear, "field 'work_linear'", ConstraintLayout.class);
        target.driver_licence_location_tv = Utils.findRequiredViewAsType(source, R.id.driver_licence_location_tv, "field 'driver_licence_location_tv'", TextView.class);
        target.work_space_ll = Utils.findRequiredViewAsType(source, R.id.work_space_ll, "field 'work_space_ll'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.main_party_img, "field 'main_party_img' and method 'onViewClicked'");
        target.main_party_img = Utils.castView(view, R.id.main_party_img, "field 'main_party_img'", ImageView.class);
        mainPartyImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.today_order_img, "field 'today_order_img' and method 'onViewClicked'");
        target.today_order_img = Utils.castView(view, R.id.today_order_img, "field 'today_order_img'", ImageView.class);
        todayOrderImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.today_money_img, "field 'today_money_img' and method 'onViewClicked'");
        target.today_money_img = Utils.castView(view, R.id.today_money_img, "field 'today_money_img'", ImageView.class);
        todayMoneyImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.main_sign_img, "field 'main_sign_img' and method 'onViewClicked'");
        target.main_sign_img = Utils.castView(view, R.id.main_sign_img, "field 'main_sign_img'", ImageView.class);
        mainSignImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here on the views only have a click handler: the description names just the method,
        // nothing is assigned on the activity, and the saved field is the only reference this
        // class keeps.
        view = Utils.findRequiredView(source, R.id.driver_licence_img, "method 'onViewClicked'");
        driverLicenceImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.main_insurance_agreement, "method 'onViewClicked'");
        mainInsuranceAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.main_liability, "method 'onViewClicked'");
        mainLiabilityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.main_order_center, "method 'onViewClicked'");
        mainOrderCenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.now_address_check, "method 'onViewClicked'");
        nowAddressCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.main_promotion, "method 'onViewClicked'");
        mainPromotionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Last binding. Every clickable id needs three matching pieces in this class: a saved view
        // field, a listener set here, and a clear in unbind.
        view = Utils.findRequiredView(source, R.id.main_create_order, "method 'onViewClicked'");
        mainCreateOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Releases the bindings. It clears target first so that a repeated call is caught, then nulls
     * each activity view field, then removes every listener and drops the saved views.
     */
    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second call throws instead of doing nothing, because the first call left target null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest, so the local copy above is the only handle the field resets
        // below use.
        this.target = null;

        // Only fields the constructor assigned are reset; after unbind the activity's code sees
        // null in each of these fields.
        target.mapView = null;
        target.bannerContainer = null;
        target.sliding_layout = null;
        target.main_hot = null;
        target.main_partner = null;
        target.main_order_state = null;
        target.main_message = null;
        target.work_today_money = null;
        target.work_order_num = null;
        target.work_order_time = null;
        target.now_address = null;
        target.account_status_value = null;
        target.account_status = null;
        target.work_today_generalize = null;
        target.main_ipc = null;
        target.main_order_come = null;
        target.driver_name_tv = null;
        target.report_img = null;
        target.driver_workspace_img = null;
        target.driver_notify_img = null;
        target.main_agree_xy = null;
        target.bannerView = null;
        target.work_linear = null;
        target.driver_licence_location_tv = null;
        target.work_space_ll = null;
        target.main_party_img = null;
        target.today_order_img = null;
        target.today_money_img = null;
        target.main_sign_img = null;

        // Setting the listener to null drops the anonymous wrapper, which holds target; without
        // this the views would still reach the activity after its fields are cleared.
        mainHotView.setOnClickListener(null);
        mainHotView = null;
        mainPartnerView.setOnClickListener(null);
        mainPartnerView = null;
        mainOrderStateView.setOnClickListener(null);
        mainOrderStateView = null;
        mainMessageView.setOnClickListener(null);
        mainMessageView = null;
        workTodayMoneyView.setOnClickListener(null);
        workTodayMoneyView = null;
        workOrderNumView.setOnClickListener(null);
        workOrderNumView = null;
        workOrderTimeView.setOnClickListener(null);
        workOrderTimeView = null;
        workTodayGeneralizeView.setOnClickListener(null);
        workTodayGeneralizeView = null;
        mainIpcView.setOnClickListener(null);
        mainIpcView = null;
        reportImgView.setOnClickListener(null);
        reportImgView = null;
        driverWorkspaceImgView.setOnClickListener(null);
        driverWorkspaceImgView = null;
        driverNotifyImgView.setOnClickListener(null);
        driverNotifyImgView = null;
        mainPartyImgView.setOnClickListener(null);
        mainPartyImgView = null;
        todayOrderImgView.setOnClickListener(null);
        todayOrderImgView = null;
        todayMoneyImgView.setOnClickListener(null);
        todayMoneyImgView = null;
        mainSignImgView.setOnClickListener(null);
        mainSignImgView = null;
        driverLicenceImgView.setOnClickListener(null);
        driverLicenceImgView = null;
        mainInsuranceAgreementView.setOnClickListener(null);
        mainInsuranceAgreementView = null;
        mainLiabilityView.setOnClickListener(null);
        mainLiabilityView = null;
        mainOrderCenterView.setOnClickListener(null);
        mainOrderCenterView = null;
        nowAddressCheckView.setOnClickListener(null);
        nowAddressCheckView = null;
        mainPromotionView.setOnClickListener(null);
        mainPromotionView = null;
        mainCreateOrderView.setOnClickListener(null);
        mainCreateOrderView = null;
    }
}
