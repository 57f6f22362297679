package com.Renvivex.JZDJDriver.V3;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import com.Renvivex.JZDJDriver.V3.aty.map.OrderRobCenterActivity;
import com.Renvivex.JZDJDriver.V3.aty.my.NoticeActivity;
import com.Renvivex.JZDJDriver.V3.aty.my.integral.IntegralGetActivity;
import com.Renvivex.JZDJDriver.V3.base.BaseNoNetNoTitleActivity;
import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool;
import com.Renvivex.JZDJDriver.V3.rxtool.RxToast;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.Renvivex.JZDJDriver.V3.socket.SocketIntence;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.TileOverlay;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.Notification;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.selnevo.easypay.GetInstanceInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Main driver screen. It routes every home-page button through shared guards and keeps the
 * show/hide toggles for the workspace panel, earnings, order count, heat map, shop markers and
 * partner view.
 */
public class MainActivity extends BaseNoNetNoTitleActivity implements UnifiedBannerADListener {

    @BindView(R.id.driver_notify_img)
    ImageView driver_notify_img;
    @BindView(R.id.driver_workspace_img)
    ImageView driver_workspace_img;
    /**
     * Starts at 0, so the first manual partner click is always far outside the cooldown window.
     */
    private long lastClickTime;
    private Disposable mDisposable;
    @BindView(R.id.main_agree_xy)
    CheckBox main_agree_xy;
    @BindView(R.id.main_hot)
    TextView main_hot;
    @BindView(R.id.main_ipc)
    TextView main_ipc;
    @BindView(R.id.main_message)
    ImageView main_message;
    @BindView(R.id.main_order_state)
    TextView main_order_state;
    @BindView(R.id.main_partner)
    TextView main_partner;
    @BindView(R.id.main_party_img)
    ImageView main_party_img;
    @BindView(R.id.main_sign_img)
    ImageView main_sign_img;
    private Marker marker;
    @BindView(R.id.report_img)
    ImageView report_img;
    private CustomDialog stopListenDialog;
    private TileOverlay tileOverlay;
    @BindView(R.id.today_money_img)
    ImageView today_money_img;
    @BindView(R.id.today_order_img)
    ImageView today_order_img;
    @BindView(R.id.work_order_num)
    TextView work_order_num;
    @BindView(R.id.work_order_time)
    TextView work_order_time;
    @BindView(R.id.work_space_ll)
    LinearLayout work_space_ll;
    @BindView(R.id.work_today_generalize)
    TextView work_today_generalize;
    @BindView(R.id.work_today_money)
    TextView work_today_money;
    /**
     * True means the workspace panel is hidden, so the first tap shows it.
     */
    private boolean isShowWorkSpace = true;
    private String real_name;
    private boolean isOrderShow;
    private boolean isMoneyShow;
    private String today_order;
    private String today_finish_amount;
    private boolean isOpenAutoPartner;
    private String main_partner_txt;
    private boolean isHotPointFlag;
    private boolean isIpcFlag;
    private int driverListen;
    private int errandDriverListen;
    private String driver_or_legwork;
    private boolean isClickCheck;
    private boolean isMoveLocation;
    private List<Marker> ipcMarkList;
    boolean isOpen;

    /**
     * Butter Knife calls this only for the ids listed in the annotation. A view handled in the
     * switch but missing from that list never reaches it. Most cases check the guards in order:
     * fast click, then data, then sign, then location. Because of short-circuiting, a later guard
     * runs only when the earlier ones pass.
     */
    @OnClick({2131234043, 2131233627, 2131233628, 2131232538, 2131231396, 2131234046, 2131231376, 2131231367,
            2131233019, 2131232528, 2131232525, 2131232527, 2131232533, 2131232720, 2131234047, 2131234042, 2131232526,
            2131232537, 2131232524, 2131232539, 2131232523, 2131232535, 2131232540})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.main_message://通知信息
                if (!isFastClick()) {
                    if (locationDialog()) {
                        ARouter.getInstance().build("/my/MyAty").navigation();
                    }
                }
                break;

            case R.id.driver_notify_img://群公告
                if (!isFastClick()) {
                    if (locationDialog()) {
                        startActivityForResult(new Intent(this, NoticeActivity.class), 0);
                    }
                }
                break;

            case R.id.driver_workspace_img://我的工作
                if (!isFastClick()) {
                    if (locationDialog()) {
                        Drawable drawable;
                        // The flag and the icon flip together. The selected icon marks the open
                        // panel.
                        if (isShowWorkSpace) {
                            work_space_ll.setVisibility(View.VISIBLE);
                            isShowWorkSpace = false;
                            drawable = ContextCompat.getDrawable(this, R.mipmap.ic_driver_workspace_select);
                        } else {
                            work_space_ll.setVisibility(View.GONE);
                            isShowWorkSpace = true;
                            drawable = ContextCompat.getDrawable(this, R.mipmap.ic_driver_workspace);
                        }
                        driver_workspace_img.setBackground(drawable);
                    }
                }
                break;

            case R.id.work_order_time://时间

                if (!isFastClick()) {
                    // Without a real name the time page is not opened, and nothing is shown to the
                    // driver.
                    if (!RxTool.isNullString(real_name)) {
                        if (locationDialog()) {
                            ARouter.getInstance().build("/online/DriverTimeAty")
                                    .withString("driverName", real_name)
                                    .navigation();
                        }
                    }
                }
                break;
            case R.id.work_today_generalize://推广

                //跳转推广页面
                if (!isFastClick() && !dataDialog() && !signDialog()) {
                    if (locationDialog()) {
                        ARouter.getInstance().build("/driver/PromotionAty").navigation();
                    }
                }
                break;
            case R.id.report_img://举报地点
                if (!isFastClick()) {
                    if (locationDialog()) {
                        ARouter.getInstance().build("/adver/AdvertReportAty")
                                .withString("banner_url", "https://h5.app-host.example/#/pages/report/reportLoading")
                                .navigation();
                    }
                }
                break;
            case R.id.main_order_state://听单界面
                // The agreement box must be ticked before any other check runs. Otherwise only the
                // terms toast appears.
                if (main_agree_xy.isChecked()) {
                    if (!isFastClick() && !dataDialog() && !signDialog()) {
                        if (locationDialog()) {
                            // Blocks only when a socket client exists and is closed. If the
                            // instance or its client is null, the flow goes on to the listen
                            // dialog.
                            if (SocketIntence.getInstance() != null && SocketIntence.getInstance().client != null && !SocketIntence.getInstance().client.isOpen()) {
                                RxToast.error("服务器开小差了，请稍后重试");
                                return;
                            }
                            showListenDialog("");
                        }
                    }
                } else {
                    RxToast.error("请阅读并同意保险责任及赔付标准及免责条款");
                }
                break;

            case R.id.main_order_center://抢单大厅
                if (main_agree_xy.isChecked()) {
                    // The rider check runs before the fast-click and data guards and returns from
                    // the whole handler. The constant-first equals also covers a null value.
                    if ("1".equals(driver_or_legwork)) {
                        RxToast.error("骑手无法进入抢单大厅");
                        return;
                    }
                    if (!isFastClick() && !dataDialog() && !signDialog()) {
                        if (locationDialog()) {
                            startActivity(new Intent(this, OrderRobCenterActivity.class));
                        }
                    }
                } else {
                    RxToast.error("请阅读并同意保险责任及赔付标准及免责条款");
                }
                break;

            case R.id.main_create_order://创建订单
                if (main_agree_xy.isChecked()) {
                    // Same rider rule as the grab hall: a value of "1" may not create orders.
                    if ("1".equals(driver_or_legwork)) {
                        RxToast.error("骑手无法自创订单");
                        return;
                    }
                    if (!isFastClick() && !dataDialog() && !signDialog()) {
                        if (locationDialog()) {
                            // Same socket rule as for listening: only an existing client that is
                            // closed stops the flow.
                            if (SocketIntence.getInstance() != null && SocketIntence.getInstance().client != null && !SocketIntence.getInstance().client.isOpen()) {
                                RxToast.error("服务器开小差了，请稍后重试");
                                return;
                            }
                            // Any label other than the start-order text leads to the confirm
                            // dialog with request code 7 instead of opening the page. The button
                            // text is the only state checked here.
                            if (!getResources().getString(R.string.start_order).equals(main_order_state.getText().toString().trim())) {
                                showMyDialog("进入创单页面, 您将停止听单, 离开后继续听单", "确定", "取消", MainActivity.this, 7);
                                return;
                            }
                            // Cleared before leaving, so a later listen flow does not reuse a
                            // stale dialog instance.
                            stopListenDialog = null;
                            // Both listen states are passed to the create-order page as ints.
                            ARouter.getInstance().build("/create/CreateOrderAty")
                                    .withInt("is_server_status", driverListen)
                                    .withInt("isErrand", errandDriverListen)
                                    .navigation();
                        }
                    }
                } else {
                    RxToast.error("请阅读并同意保险责任及赔付标准及免责条款");
                }
                break;

            case R.id.main_insurance_agreement://保险条款
                if (!isFastClick()) {
                    if (locationDialog()) {
                        ARouter.getInstance().build("/share/ShareUrl")
                                .withString("title", "保险责任及赔付标准")
                                .withString("url", "https://h5.app-host.example/#/pages/register/insurance")
                                .navigation();
                    }
                }

                break;
            case R.id.main_liability:
                if (!isFastClick()) {
                    if (locationDialog()) {
                        ARouter.getInstance().build("/share/ShareUrl")
                                .withString("title", "免责条款")
                                .withString("url", "https://h5.app-host.example/#/pages/register/Disclaimer")
                                .navigation();
                    }
                }

                break;
            case R.id.main_partner:
                if (!isFastClick() && !dataDialog() && !signDialog()) {
                    if (locationDialog()) {
                        // When the stored flag "auto_partner" is "1", the button toggles a
                        // repeating timer. Any other value goes through the one-shot confirm
                        // dialog with the cooldown below.
                        if (RxSPTool.getString(MainActivity.this, "auto_partner").equals("1")) {
                            // Empty text falls back to "5", the kilometre radius shown in the
                            // dialog.
                            if (RxTool.isNullString(main_partner_txt)) {
                                main_partner_txt = "5";
                            }
                            // The timer is started only while it is off, so mDisposable is never
                            // replaced while it holds a running subscription.
                            if (!isOpenAutoPartner) {
                                sendDriverTimerControl();
                            } else {
                                disposableDriverTime();
                            }
                        } else {
                            long curClickTime = System.currentTimeMillis();
                            // Cooldown check on whole seconds. With 2300 ms since the last
                            // confirmed view, 2300/1000 = 2 and |2 - 5| = 3, so the toast says 3
                            // seconds. From 5000 to 5999 ms the quotient is 5, the difference is
                            // 0, and the click goes through. At 6000 ms or more the first test
                            // fails, so the click goes through.
                            if (curClickTime - lastClickTime < 6000 && Math.abs((curClickTime - lastClickTime) / 1000 - 5) != 0) {
                                RxToast.error("请" + Math.abs((curClickTime - lastClickTime) / 1000 - 5) + "秒后可再次使用伙伴");
                                return;
                            }
                            try {
                                if (RxTool.isNullString(main_partner_txt)) {
                                    main_partner_txt = "5";
                                }
                                CustomDialog.show(this, R.layout.dialog_custom_base, new CustomDialog.OnBindView() {
                                    @Override
                                    public void onBind(CustomDialog dialog, View v) {
                                        TextView tv_content = v.findViewById(R.id.tv_content);
                                        tv_content.setText("每5秒可查看一次周围" + main_partner_txt + "公里的伙伴，是否查看");
                                        v.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Only the cancel button is debounced. Submit acts
                                                // on every tap until the dialog closes.
                                                if (!isFastClick()) {
                                                    dialog.doDismiss();
                                                }
                                            }
                                        });
                                        v.findViewById(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                isMoveLocation = false;
                                                aMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(GetInstanceInfo.getInstance().locationLat, GetInstanceInfo.getInstance().locationLng)));
                                                // The cooldown is measured from the moment the
                                                // partner button was clicked, not from when the
                                                // dialog was confirmed. Cancelling leaves it
                                                // unchanged, so a cancelled dialog starts no
                                                // cooldown.
                                                lastClickTime = curClickTime;
                                                sendDriverControl();
                                                dialog.doDismiss();
                                            }
                                        });

                                    }
                                }).setCancelable(false).setAlign(BaseDialog.ALIGN.DEFAULT).setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }
                break;

            case R.id.main_hot://热力
                // Here the data guard runs before the fast-click guard, unlike the other cases.
                if (!dataDialog() && !isFastClick() && !signDialog()) {
                    if (locationDialog()) {
                        // Opening only issues the request. The flag, icon and text colour are left
                        // unchanged on this path.
                        if (!isHotPointFlag) {
                            RxToast.error("打开热力");
                            apiInfo.getHot();
                        } else {
                            RxToast.error("关闭热力");
                            isHotPointFlag = false;
                            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_heating);
                            main_hot.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                            main_hot.setTextColor(ContextCompat.getColor(this, R.color.black));
                            // Closing resets the button and recentres the map at zoom 15.5. Then
                            // it removes the heat overlay only if one was added.
                            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(GetInstanceInfo.getInstance().locationLat, GetInstanceInfo.getInstance().locationLng), 15.5f));
                            if (tileOverlay != null) {
                                tileOverlay.remove();
                            }
                        }
                    }
                }
                break;
            case R.id.now_address_check://定位
                if (!isFastClick()) {
                    if (locationDialog()) {
                        // The explanation banner appears only before permission is granted. The
                        // request itself is made on every click.
                        if (!XXPermissions.isGranted(this, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                            Notification.mode = Notification.Mode.FLOATING_WINDOW;
                            Notification.show(this, "位置信息使用说明", "获取您的准确位置以显示您的当前位置", Notification.DURATION_TIME.LONG);
                        }
                        XXPermissions.with(this)
                                .permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        // A partial grant does nothing. Recentring and the
                                        // driverCheck socket message need both location
                                        // permissions.
                                        if (all) {
                                            isMoveLocation = false;
                                            isClickCheck = true;
                                            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(GetInstanceInfo.getInstance().locationLat, GetInstanceInfo.getInstance().locationLng), 15.5f));
                                            SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverCheck\"}");
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        RxToast.error("请前往设置界面开启定位权限～");
                                    }
                                });

                    }
                }
                break;
            case R.id.main_ipc://商城
                if (!isFastClick() && !dataDialog() && !signDialog()) {
                    if (locationDialog()) {
                        if (!isIpcFlag) {
                            if ("KUNMING".equals(RxSPTool.getString(MainActivity.this, "city_tag"))) {
                                // Both branches request shop points around the current position
                                // with the radius argument "10".
                                apiInfo.ipcShoppingLists(String.valueOf(GetInstanceInfo.getInstance().locationLat), String.valueOf(GetInstanceInfo.getInstance().locationLng), "10");
                            } else {
                                apiInfo.ipcShoppingLists(String.valueOf(GetInstanceInfo.getInstance().locationLat), String.valueOf(GetInstanceInfo.getInstance().locationLng), "10");
                            }
                        } else {
                            // Markers are removed from the map and destroyed, but the list itself
                            // is kept.
                            if (ipcMarkList != null && ipcMarkList.size() > 0) {
                                for (Marker marker : ipcMarkList) {
                                    if (marker != null) {
                                        marker.remove();
                                        marker.destroy();
                                    }
                                }
                            }
                            isIpcFlag = false;
                            Drawable drawable = ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_ipc);
                            main_ipc.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                            main_ipc.setTextColor(ContextCompat.getColor(this, R.color.black));
                        }
                    }
                }
                break;
            case R.id.main_promotion:
                //跳转推广页面
                if (!isFastClick() && !dataDialog() && !signDialog()) {
                    if (locationDialog()) {
                        ARouter.getInstance().build("/driver/PromotionAty").navigation();
                    }
                }
                break;

            case R.id.main_sign_img://签到
                if (!isFastClick()) {
                    if (locationDialog()) {
                        startActivity(new Intent(this, IntegralGetActivity.class));
                    }
                }
                break;

            case R.id.today_money_img://总收入查看(眼睛)
                if (!isFastClick()) {
                    if (locationDialog()) {
                        // Hiding replaces the value with "***". Showing formats the last cached
                        // amount, so the figure is only as fresh as today_finish_amount.
                        if (isMoneyShow) {
                            today_money_img.setImageResource(R.mipmap.ic_nomal_eye_close);
                            work_today_money.setText("***");
                            isMoneyShow = false;
                        } else {
                            today_money_img.setImageResource(R.mipmap.ic_nomal_eye_open);
                            setCustomWorkSpaceValue(today_finish_amount, work_today_money);
                            isMoneyShow = true;
                        }
                    }
                }
                break;
            case R.id.today_order_img://总单数查看(眼睛)
                if (!isFastClick()) {
                    if (locationDialog()) {
                        // Same mask and reveal rule as the earnings eye, using the cached
                        // today_order.
                        if (isOrderShow) {
                            today_order_img.setImageResource(R.mipmap.ic_nomal_eye_close);
                            work_order_num.setText("***");
                            isOrderShow = false;
                        } else {
                            today_order_img.setImageResource(R.mipmap.ic_nomal_eye_open);
                            setCustomWorkSpaceValue(today_order, work_order_num);
                            isOrderShow = true;
                        }
                    }
                }

                break;
            case R.id.main_party_img:
                if (!isFastClick()) {
                    if (locationDialog()) {
                        ARouter.getInstance().build("/driver/DriverPartyAty").navigation();
                    }
                }
                break;
            case R.id.driver_licence_img://电子执照
                if (!isFastClick()) {
                    if (locationDialog()) {
                        showElectronicDialog();
                    }
                }
                break;
        }
    }

    private void sendDriverTimerControl() {
        // The flag is set first so that the next partner click takes the stop branch.
        isOpenAutoPartner = true;
        Drawable drawable = ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_driver_parent_true);
        main_partner.setText("伙伴");
        main_partner.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        main_partner.setTextColor(ContextCompat.getColor(this, R.color.colorBase));
        isMoveLocation = false;
        aMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(GetInstanceInfo.getInstance().locationLat, GetInstanceInfo.getInstance().locationLng)));
        // Refresh the city config every 10 seconds while the auto partner view is on
        mDisposable = Observable.interval(100, 10000, TimeUnit.MILLISECONDS)
                .map(aLong -> ++aLong)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // The tick value from interval is never read. The first call comes about 100
                    // ms after subscribing, then every 10 s, for example at 0.1 s, 10.1 s and 20.1
                    // s.
                    apiInfo.cityConfig();
                });
    }
}
