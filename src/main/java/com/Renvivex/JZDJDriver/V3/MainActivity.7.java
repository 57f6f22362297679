package com.Renvivex.JZDJDriver.V3;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.PowerManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import com.Renvivex.JZDJDriver.V3.aty.my.newversion.AllOrderListActivity;
import com.Renvivex.JZDJDriver.V3.base.BaseNoNetNoTitleActivity;
import com.Renvivex.JZDJDriver.V3.common.PlayerUtils;
import com.Renvivex.JZDJDriver.V3.common.SingleFloatWindow;
import com.Renvivex.JZDJDriver.V3.event.EventLatLng;
import com.Renvivex.JZDJDriver.V3.json.JsonIpcShooping;
import com.Renvivex.JZDJDriver.V3.overlay.AMapUtil;
import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.Renvivex.JZDJDriver.V3.socket.KeepLiveService;
import com.Renvivex.JZDJDriver.V3.socket.SocketIntence;
import com.Renvivex.JZDJDriver.V3.view.listen.WaveAnimation;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.kongzue.dialog.v3.CustomDialog;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.selnevo.easypay.GetInstanceInfo;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Listens for location events and shows order, inspection-order and partner UI; the flags and
 * timers below allow only one of each dialog and countdown at a time.
 */
public class    MainActivity extends BaseNoNetNoTitleActivity implements UnifiedBannerADListener {

    private PowerManager.WakeLock mWakeLock;
    private PowerManager mPowerManager;
    private MarkerOptions markerOptions;

    private int locationBack;
    private long startTime;
    private boolean isMoveLocation;
    private int driverListen;

    @BindView(R.id.now_address)
    TextView now_address;
    @BindView(R.id.main_partner)
    TextView main_partner;
    @BindView(R.id.main_ipc)
    TextView main_ipc;
    @BindView(R.id.main_order_state)
    TextView main_order_state;
    @BindView(R.id.work_linear)
    ConstraintLayout work_linear;

    /**
     * 工作栏进入动画
     */
    private Animation workIn;
    /**
     * 工作栏退出动画
     */
    private Animation workOut;

    private CountDownTimer timer;

    private CountDownTimer partnerTimer;

    private TextView order_server_start_address, order_server_end_address, order_server_start_expect, order_server_go_server, order_server_end_expect, order_server_step, order_server_platform, order_status_tv;

    private CustomDialog order_designate_customDialog;
    private String start_name, end_name, alias;
    private double end_distance;
    private String order_times;
    private List<Marker> ipcMarkList;
    private Marker ipcMarker;
    private String order_model;
    private String platform;

    CustomDialog inspectOrderCustomDialog;


    private boolean isIpcFlag;

    private Marker my_location_mark;
    private LinearLayout dynamic_markup_amount_ll;
    private TextView dynamic_markup_amount_tv;

    private String dynamic_markup_amount;


    /**
     * 地图设置及当前位置标记
     *
     * @param mAMap
     */
    protected void getLocationSetting(AMap mAMap) {
        // A null map leaves the settings untouched. markerOptions must already be non-null,
        // because it is used below to create the location marker.
        if (mAMap == null) return;
        uiSettings = mAMap.getUiSettings();
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        mAMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                // In MotionEvent, 2 is ACTION_MOVE. A drag pauses auto-centring and restarts the
                // refresh counter, so the map does not jump back while the driver is panning.
                if (motionEvent.getAction() == 2) {
                    isMoveLocation = true;
                    locationBack = 1;
                }
            }
        });
        // The marker is created only once. Later position updates move it in getLatLng, so this
        // must run before the first refreshing event or setPosition hits a null marker.
        if (my_location_mark == null) {
            my_location_mark = mAMap.addMarker(markerOptions.position(new LatLng(GetInstanceInfo.getInstance().locationLat, GetInstanceInfo.getInstance().locationLng)).icon(BitmapDescriptorFactory.fromResource(R.mipmap.location)).setFlat(true));
            my_location_mark.setClickable(false);
            my_location_mark.hideInfoWindow();
        }
    }


    /**
     * 点亮屏幕
     */
    public void turnOnScreen() {
        try {
            mPowerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            // The lock is released straight after it is acquired, so it is never held; its only
            // effect is waking the screen. Any failure here is ignored.
            mWakeLock = this.mPowerManager.newWakeLock(268435470, "bright");
            mWakeLock.acquire();
            mWakeLock.release();
        } catch (Exception e) {
        }
    }

    /**
     * Runs on the main thread at priority 100, ahead of lower-priority subscribers to the same
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void getLatLng(EventLatLng posi) {//eventbus接受位置更新的数据
        if ("lat_lng".equals(posi.getType())) {
            // Only every third update refreshes the UI. locationBack starts at 0, so updates 0, 3,
            // 6 and so on refresh. After a drag the count is set to 1, and the next refresh comes
            // two updates later.
            if (locationBack % 3 == 0) {
                // Aois is preferred over pois. If both are empty, the previous address text stays.
                if (!RxTool.isNullString(posi.getAois())) {
                    now_address.setText(posi.getAois());
                } else if (!RxTool.isNullString(posi.getPois())) {
                    now_address.setText(posi.getPois());
                }

                LatLng mm = new LatLng(GetInstanceInfo.getInstance().locationLat, GetInstanceInfo.getInstance().locationLng);
                my_location_mark.setPosition(mm);//标记新位置
                // When driverListen is 2 the ripple is removed. Otherwise it is drawn only while
                // the button text equals the stop_order string.
                if (driverListen == 2) {
                    stopRipple();
                } else {
                    if (getResources().getString(R.string.stop_order).equals(main_order_state.getText().toString())) {//状态文字为停止接单时展示波纹
                        WaveAnimation.INSTANCE.addWaveAnimation(mm, aMap);//波纹
                    }
                }
                // On the first refresh after a drag, the camera stays where the driver left it.
                // Centring resumes on the refresh after that, three updates later.
                if (!isMoveLocation) {
                    aMap.moveCamera(CameraUpdateFactory.newLatLng(mm));//移动地图摄像头
                }
                if (isMoveLocation) {
                    isMoveLocation = false;
                    locationBack = 1;
                }
            }
            locationBack++;
        }
    }


    /**
     * 初始化静态资源
     */
    private void resetStatic() {
        GetInstanceInfo.getInstance().isCruiseActivity = false;
        GetInstanceInfo.getInstance().isMainActivity = true;
    }


    /**
     * 进入服务倒计时，结束后自动进入服务
     *
     * @param textView
     * @param millis
     */
    private void startTime(final TextView textView, long millis) {
        // The null check keeps a second call from starting a parallel countdown. The timer is
        // nulled again only through timerCancle.
        if (timer == null) {
            timer = new CountDownTimer(millis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates, so 1500 ms left shows "1秒". With millis = 60000
                    // the label counts down from about 60.
                    String time = String.format("%d秒", millisUntilFinished / 1000);
                    textView.setText("进入服务( " + time + " )");
                }

                @Override
                public void onFinish() {
                    // Navigation happens only if the dialog is still open. The button path cancels
                    // this timer first, so the order screen is never opened twice.
                    if (order_designate_customDialog != null) {
                        order_designate_customDialog.doDismiss();
                        order_designate_customDialog = null;
                        PlayerUtils.getInstance().reset();
                        ARouter.getInstance().build("/already_order/AlreadyOrderAty").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS).navigation();
                    }
                    timerCancle();
                }
            };
            timer.start();
        }
    }


    /**
     * 取消定时器
     */
    public void timerCancle() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    /**
     * 显示派单服务对话框
     */
    private void showOrderServer() {
        // Only one assignment dialog exists at a time. A call while the field is set does nothing.
        if (order_designate_customDialog == null) {
            order_designate_customDialog = CustomDialog.build(this, R.layout.order_server, (dialog, customView) -> {
                dynamic_markup_amount_ll = customView.findViewById(R.id.dynamic_markup_amount_ll);
                dynamic_markup_amount_tv = customView.findViewById(R.id.dynamic_markup_amount_tv);
                order_status_tv = customView.findViewById(R.id.order_status);
                order_server_start_address = customView.findViewById(R.id.order_server_start_address);
                order_server_start_expect = customView.findViewById(R.id.order_server_start_expect);
                order_server_end_address = customView.findViewById(R.id.order_server_end_address);
                order_server_end_expect = customView.findViewById(R.id.order_server_end_expect);
                order_server_step = customView.findViewById(R.id.order_server_step);
                order_server_go_server = customView.findViewById(R.id.order_server_go_server);
                order_server_platform = customView.findViewById(R.id.order_server_platform);
                order_server_start_address.setText(start_name);
                order_server_end_address.setText(end_name);
                /**
                 * 动态调价
                 */
                if (RxTool.isNullString(dynamic_markup_amount)) {
                    dynamic_markup_amount_ll.setVisibility(View.GONE);
                    order_status_tv.setVisibility(View.VISIBLE);
                } else {
                    if (dynamic_markup_amount.equals("0")) {
                        dynamic_markup_amount_ll.setVisibility(View.GONE);
                        order_status_tv.setVisibility(View.VISIBLE);
                    } else {
                        dynamic_markup_amount_ll.setVisibility(View.VISIBLE);
                        order_status_tv.setVisibility(View.GONE);
                        dynamic_markup_amount_tv.setText(dynamic_markup_amount);
                    }
                }

                order_server_platform.setText("订单来源：" + platform);
                if (RxTool.isNullString(alias)) {
                    order_server_step.setText("订单模式：" + order_model);
                } else {
                    order_server_step.setText(order_model + " : " + alias);
                    // The alias is cleared after use, so the next dialog shows the plain "订单模式"
                    // text unless a new alias is set.
                    alias = "";
                }
                order_server_start_expect.setText(order_times);
                // A distance of exactly 0 leaves the line blank instead of showing "约0".
                if (end_distance == 0) {
                    order_server_end_expect.setText("");

                } else {
                    order_server_end_expect.setText("( 起始点与终点约" + AMapUtil.getFriendlyLength(end_distance) + " )");
                }

                order_server_go_server.setOnClickListener(v -> {
                    dialog.doDismiss();
                    PlayerUtils.getInstance().reset();
                    timerCancle();//取消定时器
                    ARouter.getInstance().build("/already_order/AlreadyOrderAty").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS).navigation();
                });
                // Gives the driver 60 s to tap the button. After that, onFinish enters the service
                // automatically.
                startTime(order_server_go_server, 60000);
            });
            order_designate_customDialog.setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            order_designate_customDialog.setCancelable(false);//使得点击屏幕不消失
            order_designate_customDialog.show();

            SingleFloatWindow.getInstance().setImageDrawable(android.R.id.icon, R.mipmap.window_jie);//修改窗口中的图标
        }
    }

    private void showInspectOrderDialog(String start_address, String end_address, String order_time) {
        // An open inspection dialog is always replaced, so only the newest order's details are
        // shown. After this, the next check is always true.
        if (inspectOrderCustomDialog != null) {
            inspectOrderCustomDialog.doDismiss();
            inspectOrderCustomDialog = null;
        }
        if (inspectOrderCustomDialog == null) {
            inspectOrderCustomDialog = CustomDialog.build(this, R.layout.inspect_order_server, (dialog, customView) -> {
                TextView start_address_tv = customView.findViewById(R.id.order_server_start_address);
                TextView start_expect_tv = customView.findViewById(R.id.order_server_start_expect);
                TextView end_address_tv = customView.findViewById(R.id.order_server_end_address);
                // Both buttons send the same ws_mode: rob_status "0" declines and "1" accepts.
                customView.findViewById(R.id.inspect_rob_cancel).setOnClickListener(v -> SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"inspectionOrderRob\",\"rob_status\":\"0\"}"));
                customView.findViewById(R.id.inspect_rob_success).setOnClickListener(v -> SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"inspectionOrderRob\",\"rob_status\":\"1\"}"));

                start_address_tv.setText(start_address);
                end_address_tv.setText(end_address);
                start_expect_tv.setText("订单开始时间：" + order_time);
            });
            inspectOrderCustomDialog.setFullScreen(true);
            inspectOrderCustomDialog.setCustomDialogStyleId(R.style.dialog);
            inspectOrderCustomDialog.setCancelable(false);//使得点击屏幕不消失
            inspectOrderCustomDialog.show();
        }
    }


    /**
     * 伙伴按钮的倒计时
     */
    private void partnerStartTime() {
        // Guarded like startTime. onFinish nulls the timer through partnerTimerCancle, so the
        // countdown can be started again afterwards.
        if (partnerTimer == null) {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_driver_parent_true);
            // 5000 ms with 1000 ms ticks shows about 5S down to 1S, then restores the "伙伴" label,
            // icon and colour.
            partnerTimer = new CountDownTimer(5000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String time = String.format("%dS", millisUntilFinished / 1000);
                    main_partner.setText(time);
                    main_partner.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                    main_partner.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.colorBase));
                }

                @Override
                public void onFinish() {
                    main_partner.setText("伙伴");
                    Drawable drawable2 = ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_partner);
                    main_partner.setCompoundDrawablesWithIntrinsicBounds(null, drawable2, null, null);
                    main_partner.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
                    partnerTimerCancle();
                }
            };
            partnerTimer.start();
        }
    }


    /**
     * 取消
     */
    public void partnerTimerCancle() {
        if (partnerTimer != null) {
            partnerTimer.cancel();
            partnerTimer = null;
        }
    }

    /**
     * 显示进入订单列表的浮窗
     */
    private void initFloat() {
        // isShow() can return null, which counts as not shown. This avoids adding a second float
        // window.
        if (EasyFloat.isShow() == null || !EasyFloat.isShow()) {
            EasyFloat.with(this)
                    .setShowPattern(ShowPattern.CURRENT_ACTIVITY)
                    .setSidePattern(SidePattern.AUTO_HORIZONTAL)
                    .setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0)
                    .setLayout(R.layout.floating_item, view -> {
                                TextView tv = view.findViewById(R.id.floating_txt);
                                tv.setOnClickListener(v -> startActivity(new Intent(this, AllOrderListActivity.class)));
                            }
                    ).show();
        }
    }

    //展示工作栏动画
    private void showWork() {
        // The visibility check stops repeated calls from restarting the animation. The animation
        // is loaded once and reused.
        if (work_linear.getVisibility() == View.GONE) {
            if (workIn == null) {
                workIn = AnimationUtils.loadAnimation(this, R.anim.in);
            }
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_work_true);
            work_linear.startAnimation(workIn);
            work_linear.setVisibility(View.VISIBLE);
            // Fill-after keeps the bar at the animation's end state.
            workIn.setFillAfter(true);//控件保持动画结束后的状态
        }
    }

    /**
     * 隐藏工作栏动画
     */
    private void dismissWork() {
        // Hides the bar only if it is visible, using an animation that is loaded once and cached.
        if (work_linear.getVisibility() == View.VISIBLE) {
            if (workOut == null) {
                workOut = AnimationUtils.loadAnimation(this, R.anim.out);
            }
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_work);
            work_linear.startAnimation(workOut);
            work_linear.setVisibility(View.GONE);
        }
    }

    /**
     * 显示IPC 标记
     * 页面上IPC
     */
    private void addIpcMarker(List<JsonIpcShooping.DataBean> ipcShooping) {
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_ipc_true);
        (main_ipc).setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        (main_ipc).setTextColor(ContextCompat.getColor(this, R.color.colorBase));
        // The IPC button is highlighted and the flag set even when the list is null or empty. In
        // that case no markers are added and the camera stays put.
        isIpcFlag = true;//显示IPC标记
        if (ipcShooping != null && ipcShooping.size() > 0) {
            LatLngBounds.Builder latlngBuild = new LatLngBounds.Builder();
            for (int i = 0; i < ipcShooping.size(); i++) {
                // Lat and lng are parsed as doubles, so a blank or non-numeric value throws
                // NumberFormatException partway through the loop. ipcMarkList must be non-null.
                latlngBuild.include(new LatLng(Double.parseDouble(ipcShooping.get(i).getLat()), Double.parseDouble(ipcShooping.get(i).getLng())));//分段包含地址
                MarkerOptions options_ipc = new MarkerOptions();
                // The marker's snippet carries the IPC shopping code for later lookups from the
                // marker.
                ipcMarker = aMap.addMarker(options_ipc.position(new LatLng(Double.parseDouble(ipcShooping.get(i).getLat()), Double.parseDouble(ipcShooping.get(i).getLng()))).draggable(false).setFlat(true).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ipc_img)).period(1).snippet(ipcShooping.get(i).getIpc_shopping_code()));
                ipcMarker.setInfoWindowEnable(false);//点击标记不弹出信息窗口
                ipcMarker.hideInfoWindow();
                ipcMarkList.add(ipcMarker);
            }
            // The driver's position is added so the camera shows both the driver and every IPC
            // point, with 200 px padding.
            latlngBuild.include(new LatLng(GetInstanceInfo.getInstance().locationLat, GetInstanceInfo.getInstance().locationLng));
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latlngBuild.build(), 200));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A null intent returns before anything else, including the permission check for request
        // 1025.
        if (intent == null) {
            return;
        }
        // Result code 0 is RESULT_CANCELED and is ignored. 99 opens dataDialog, and 88 opens the
        // listen dialog with the extra.
        if (resultCode != 0) {
            if (99 == resultCode) {
                dataDialog();
            } else if (88 == resultCode) {
                showListenDialog(intent.getStringExtra("driver_priority_record"));
            }
        }
        if (requestCode != 1025) {
            return;
        }
        // Once permission is granted, the stored denial flag is cleared. From O onward the service
        // must start as a foreground service.
        if (checkPermission()) {
            RxSPTool.remove(this, "onDenied");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this.startForegroundService(new Intent(this, KeepLiveService.class));
            } else {
                this.startService(new Intent(this, KeepLiveService.class));
            }
        }
    }

}
