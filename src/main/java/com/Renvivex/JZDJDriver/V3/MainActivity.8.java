package com.Renvivex.JZDJDriver.V3;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.base.BaseNoNetNoTitleActivity;
import com.Renvivex.JZDJDriver.V3.common.DeviceUtils;
import com.Renvivex.JZDJDriver.V3.common.PlayerUtils;
import com.Renvivex.JZDJDriver.V3.common.SingleFloatWindow;
import com.Renvivex.JZDJDriver.V3.instance.HeartTimerUtils;
import com.Renvivex.JZDJDriver.V3.json.JsonAdvertAppoint;
import com.Renvivex.JZDJDriver.V3.json.JsonTokenDetails;
import com.Renvivex.JZDJDriver.V3.rxtool.RxLog;
import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.Renvivex.JZDJDriver.V3.socket.KeepLiveService;
import com.Renvivex.JZDJDriver.V3.socket.SocketIntence;
import com.Renvivex.JZDJDriver.V3.tts.LocationTTSUtils;
import com.Renvivex.JZDJDriver.V3.view.Rotate3dAnimation;
import com.Renvivex.JZDJDriver.V3.view.listen.WaveAnimation;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.example.slidinguppanel.ScrollableViewHelper;
import com.example.slidinguppanel.SlidingUpPanelLayout;
import com.hjq.permissions.XXPermissions;
import com.kongzue.dialog.v3.CustomDialog;
import com.lzf.easyfloat.EasyFloat;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.selnevo.easypay.GetInstanceInfo;
import com.zhpan.bannerview.BannerViewPager;
import com.zlw.main.recorderlib.RecordManager;
import java.io.File;
import java.util.List;
import java.util.Locale;

import update.UpdateAppUtils;

public class MainActivity extends BaseNoNetNoTitleActivity implements UnifiedBannerADListener {
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.report_img)
    ImageView report_img;
    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout sliding_layout;
    @BindView(R.id.banner)
    BannerViewPager<JsonAdvertAppoint.DataBean> bannerView;
    @BindView(R.id.main_message)
    ImageView main_message;
    @BindView(R.id.bannerContainer)
    FrameLayout bannerContainer;
    @BindView(R.id.main_order_state)
    TextView main_order_state;
    @BindView(R.id.main_party_img)
    ImageView main_party_img;
    @BindView(R.id.main_sign_img)
    ImageView main_sign_img;

    UnifiedBannerView bv;
    boolean isOpen;
    private Vibrator vibrator;
    private boolean isMoveLocation;
    private int depthZ;
    private int centerX;
    private int centerY;
    private int duration;
    Rotate3dAnimation openAnimation, closeAnimation;
    private AMap.OnMarkerClickListener markerClickListener;
    AMap.OnInfoWindowClickListener markerInfoListener;//点击marker
    private Handler onlineHandler;
    private Boolean isUpImg;
    private List<Marker> redPacketsList;
    private boolean isRedPacketFlag;//true不弹窗 false 弹窗
    private CustomDialog redPacketDialog;
    private JsonTokenDetails.DataBean dataBean;
    private String noticeCode;
    private UploadManager uploadManager;
    private int driverListen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean permission = checkPermission();
        if (permission) {
            RxSPTool.remove(this, "onDenied");
        }
        // An empty stored order mode defaults to "0".
        if (RxTool.isNullString(RxSPTool.getString(this, "is_normal_order_model"))) {
            RxSPTool.putString(this, "is_normal_order_model", "0");
        }
        // Without the overlay permission, a dialog with request code 9 is shown. Otherwise the
        // float window asks for its permission after a 500 ms delay.
        if (!XXPermissions.isGranted(this, "android.permission.SYSTEM_ALERT_WINDOW")) {
            showMyDialog("为了更好的为您服务, 请再设置权限里开启悬浮窗权限", "去开启", "取消", this, 9);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SingleFloatWindow.getInstance().getPermission();
                }
            }, 500);
        }

        //启动守护服务
        Intent serverIntent = new Intent(this, KeepLiveService.class);
        startService(serverIntent);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        // Map setup runs in a task posted to the decor view, so it happens after onCreate returns.
        // Until it runs, aMap and apiInfo are not set by this method.
        getWindow().getDecorView().post(() -> {
            //在activity执行onCreate时执行mapView.onCreate(savedInstanceState)，实现地图生命周期管理
            mapView.onCreate(savedInstanceState);
            apiInfo = new ApiInfo(this, this);
            UpdateAppUtils.init(this);
            if (mapView != null) {
                //初始化地图控制器对象
                aMap = mapView.getMap();
                aMap.setMapType(5);
            }
            try {
                noticeCode = RxSPTool.getString(this, "noticeCode");
                showDriverClass();
                /**
                 * 获取父单状态
                 */
                getParentStatus();
                /**
                 * 设置不被电池优化
                 */
                ignoreBatteryOptimization();
                /**
                 * 是否新手引导
                 */
                showNewGuide();
                initRequest();
                initList();
                initBanner();
                initCheckView();
                initView();
                // The driver details, notice and task requests are sent only once "guide" has a
                // value.
                if (!RxTool.isNullString(RxSPTool.getString(MainActivity.this, "guide"))) {
                    //司机详情
                    apiInfo.requestTokenDetails();
                    //检查公告
                    apiInfo.checkNotice();
                    apiInfo.taskList();
                }

                //语音播报初始化
                LocationTTSUtils.getInstance(this).init();
                sliding_layout.setScrollableViewHelper(new ScrollableViewHelper());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // This runs even if a step in the try block failed. It dereferences aMap, which is set
            // only when mapView is non-null.
            getLocationSetting(aMap);
            registEvent(MainActivity.this);
            // The listener is removed first so that it is not registered twice.
            aMap.removeOnMarkerClickListener(markerClickListener);
            aMap.addOnMarkerClickListener(markerClickListener);
            aMap.addOnInfoWindowClickListener(markerInfoListener);
        });
        RecordManager.getInstance().setRecordResultListener(new RecordManager.RecordResultListener() {
            @Override
            public void onResult(File file) {
                try {
                    // isUpImg is cleared before the token request is sent, so the token result
                    // that follows a recording sees it as false.
                    isUpImg = false;
                    apiInfo.getQiniuToken("temporary");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        Configuration config = new Configuration.Builder().zone(FixedZone.zone0).build();
        // The upload manager is created only once for this instance.
        if (uploadManager == null) {
            uploadManager = new UploadManager(config);
        }

        try {
            // The banner ad is requested when the activity starts. onADReceive makes the container
            // visible only after an ad arrives.
            getBanner().loadAD();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doCloseBanner() {
        if (bannerContainer != null) {
            // The view is detached before it is destroyed. Setting bv to null makes the next
            // getBanner call create a fresh banner.
            bannerContainer.removeAllViews();
        }
        if (bv != null) {
            bv.destroy();
            bv = null;
        }
    }

    String posId;

    private UnifiedBannerView getBanner() {
        String posID = getPosID();
        // Reuse the current banner only while its position id still matches. On the first call bv
        // is null, so the check stops before it reads posId, which is still null then. bv and
        // posId are always assigned together below.
        if (bv != null && posId.equals(posID)) {
            return bv;
        }
        // The position id has changed. The old view is taken out and destroyed before its
        // replacement is created, so the container never holds two banners.
        if (bv != null && bannerContainer != null) {
            bannerContainer.removeView(bv);
            bv.destroy();
        }
        posId = posID;
        bv = new UnifiedBannerView(this, posID, this);
        bannerContainer.addView(bv, getUnifiedBannerLayoutParams());
        return bv;
    }

    @Override
    public void onNoAD(AdError adError) {
        RxLog.d("TAG", "优量汇广告报错+msg= " + String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                adError.getErrorCode(), adError.getErrorMsg()));
    }

    @Override
    public void onADReceive() {
        // The container stays hidden until an ad has actually been received.
        if (bv != null) {

            bannerContainer.setVisibility(View.VISIBLE);

            RxLog.d("TAG", "优量汇广告onADReceive, ECPM: " + bv.getECPM() + ", ECPMLevel: "
                    + bv.getECPMLevel() + ", adNetWorkName: " + bv.getAdNetWorkName() + ", testExtraInfo:" + bv.getExtraInfo().get("mp")
                    + ", request_id:" + bv.getExtraInfo().get("request_id"));
        }
    }

    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        // The banner fills the screen width at a 6.4:1 ratio. For example, a width of 1080 px
        // gives a height of round(168.75) = 169 px.
        return new FrameLayout.LayoutParams(screenSize.x, Math.round(screenSize.x / 6.4F));
    }

    private void initView() {
        Glide.with(this).asGif().load(R.drawable.gif_main_party).into(main_party_img);
        Glide.with(this).asGif().load(R.drawable.gif_main_report).into(report_img);
        Glide.with(this).asGif().load(R.mipmap.main_sign_img).into(main_sign_img);

    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // After a restart, the current service states and the fault-car check are asked for again
        // over the socket.
        SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverServiceNow\"}");
        SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverAllServiceNow\"}");
        SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverLegworkServiceNow\"}");
        SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverInspectionServiceNow\"}");

        //查询故障车单
        SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverCheck\"}");
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (bannerView != null) {
            bannerView.startLoop();
        }

        if (!RxSPTool.getString(this, "auto_partner").equals("1")) {
            //每次进来判断 尽可能用app的同时就触发定时任务
            disposableDriverTime();
        }
        // aMap is assigned in the task posted from onCreate. On the first resume it may still be
        // null, so the same work is delayed by 100 ms.
        if (aMap == null) {
            getWindow().getDecorView().postDelayed(() -> {
                resetStatic();
                //在activity执行onResume时执行mapView.onResume()，实现地图生命周期管理
                if (mapView != null) {
                    mapView.onResume();
                }
                // 此方法为保持屏幕常亮 否则定位会中断
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                // The wave is drawn only when the status text equals the stop_order string.
                // onPause removes it under the same test.
                if (getResources().getString(R.string.stop_order).equals(main_order_state.getText().toString())) {
                    WaveAnimation.INSTANCE.addWaveAnimation(new LatLng(GetInstanceInfo.getInstance().locationLat, GetInstanceInfo.getInstance().locationLng), aMap);
                }

                // A driverListen value of 2 stops the ripple on every resume.
                if (driverListen == 2) {
                    stopRipple();
                }
                //加载地图主设置
                initMap();
                dataBean = getTokenDetails();
                if (dataBean != null && dataBean.getLogo_img() != null) {
                    if (dataBean.getLogo_img().getUrl().contains("http")) {
                        DeviceUtils.GlideChangMyImg(this, dataBean.getLogo_img().getUrl(), main_message);
                    } else {
                        DeviceUtils.GlideImg(this, R.mipmap.dz_img, main_message);
                    }
                }

                isMoveLocation = false;
                getParentStatus();
            }, 100);
        } else {
            // This branch repeats the delayed one and also requests driver details when "guide"
            // has a value. Keep the two branches in sync.
            resetStatic();
            //在activity执行onResume时执行mapView.onResume()，实现地图生命周期管理
            if (mapView != null) {
                mapView.onResume();
            }
            // 此方法为保持屏幕常亮 否则定位会中断
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            if (getResources().getString(R.string.stop_order).equals(main_order_state.getText().toString())) {
                WaveAnimation.INSTANCE.addWaveAnimation(new LatLng(GetInstanceInfo.getInstance().locationLat, GetInstanceInfo.getInstance().locationLng), aMap);
            }

            if (driverListen == 2) {
                stopRipple();
            }
            //加载地图主设置
            initMap();
            dataBean = getTokenDetails();
            if (dataBean != null && dataBean.getLogo_img() != null) {
                if (dataBean.getLogo_img().getUrl().contains("http")) {
                    DeviceUtils.GlideChangMyImg(this, dataBean.getLogo_img().getUrl(), main_message);
                } else {
                    DeviceUtils.GlideImg(this, R.mipmap.dz_img, main_message);
                }
            }

            isMoveLocation = false;
            getParentStatus();

            if (!RxTool.isNullString(RxSPTool.getString(MainActivity.this, "guide"))) {
                //司机详情
                apiInfo.requestTokenDetails();
            }
        }

    }


    @Override
    protected void onPause() {
        super.onPause();
        if (bannerView != null) {
            bannerView.stopLoop();
        }
        //在activity执行onPause时执行mapView.onPause()，实现地图生命周期管理
        if (mapView != null) {
            mapView.onPause();
        }

        if (getResources().getString(R.string.stop_order).equals(main_order_state.getText().toString())) {
            WaveAnimation.INSTANCE.removeCircle();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 关闭屏幕常亮
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
        mapView.onDestroy();
        if (bannerView != null) {
            bannerView.stopLoop();
            bannerView.onDestroy();
        }

        if (aMap != null) {
            aMap.removeOnInfoWindowClickListener(markerInfoListener);
        }

        //停止守护服务
        Intent serverIntent = new Intent(this, KeepLiveService.class);
        stopService(serverIntent);
        // 关闭计时器
        HeartTimerUtils.getInstance().onDestoryTimer();
        destoryOnlineTime();
        if (onlineHandler != null) {
            // Any pending message 198 is dropped before the handler reference is cleared.
            onlineHandler.removeMessages(198);
            onlineHandler = null;
        }

        //关闭语音播报
        LocationTTSUtils.getInstance(this).shutdown();
        //计时任务回收
        timerCancle();
        //关闭悬浮窗
        EasyFloat.dismiss();
        serviceDismiss();
        //关闭播放器
        PlayerUtils.getInstance().destory();
        //关闭socket
        SocketIntence.getInstance().closeConnect();
        SocketIntence.getInstance().closeHandler();
        unRegistEvent(this);
        // The banner is destroyed last, and bv is set to null so that a later getBanner builds a
        // new one.
        doCloseBanner();
    }

    /**
     * 显示红包图标
     */
    private void showRedPacket(LatLng latLng, String positioning_reward_code) {
        // The click listener is removed before the marker is added and added back afterwards, so
        // it stays registered exactly once. redPacketsList must already exist when this runs.
        aMap.removeOnMarkerClickListener(markerClickListener);
        Marker marker = aMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.marker_red_packet))
                .position(latLng)
                .draggable(false)
                .setFlat(true)
                .period(2)
                .snippet(positioning_reward_code)
        );
        marker.setInfoWindowEnable(false);
        marker.hideInfoWindow();
        redPacketsList.add(marker);
        aMap.addOnMarkerClickListener(markerClickListener);
    }


    /**
     * 获取红包弹窗
     */
    private void showRedPacketComeDialog(String type, String positioning_reward_code, String get_money, String red_packet_num, String received_count) {
        // While isRedPacketFlag is true, no new red packet dialog is shown. The flag is set after
        // show(), and in this class only the cancel button clears it.
        if (!isRedPacketFlag) {
            // A dialog that is still showing is dismissed before the new one is built, so at most
            // one stays on screen.
            if (redPacketDialog != null && redPacketDialog.isShow) {
                redPacketDialog.doDismiss();
                redPacketDialog = null;
            }
            redPacketDialog = CustomDialog.build(MainActivity.this, R.layout.dialog_red_packet, (CustomDialog.OnBindView) (dialog, v) -> {
                ConstraintLayout red_packet_come_layout = v.findViewById(R.id.red_packet_come_layout);
                ConstraintLayout red_packet_success_layout = v.findViewById(R.id.red_packet_success_layout);
                ImageView red_packet_fail_img = v.findViewById(R.id.red_packet_fail_img);
                ImageView red_packet_come_img = v.findViewById(R.id.red_packet_come_img);
                ImageView red_packet_success_img = v.findViewById(R.id.red_packet_success_img);
                TextView red_packet_come_money = v.findViewById(R.id.red_packet_come_money);
                TextView red_packet_success_money = v.findViewById(R.id.red_packet_success_money);
                TextView red_packet_success_money_number = v.findViewById(R.id.red_packet_success_money_number);
                red_packet_come_money.setText("立即拆开可领现金红包");
                red_packet_success_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!isFastClick()) {
                            ARouter.getInstance().build("/bill/billAty").navigation();
                        }
                    }
                });
                v.findViewById(R.id.dialog_cancel).setOnClickListener(view -> {
                    if (dialog != null) {
                        isRedPacketFlag = false;
                        dialog.doDismiss();
                    }
                });
                // Any type other than 1, 2 or 3 leaves the default "come" layout with no click
                // handler on the open image.
                switch (type) {
                    case "1":
                        //点击拆红包
                        red_packet_come_img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The claim request sends the current location with the reward
                                // code that this dialog was opened for.
                                SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"getPositioningReward\",\"lat\":" + GetInstanceInfo.getInstance().locationLat + ",\"lng\":" + GetInstanceInfo.getInstance().locationLng + ",\"positioning_reward_code\":\"" + positioning_reward_code + "\" }");
                            }
                        });
                        break;
                    case "2":
                        //手慢了, 没抢到
                        red_packet_come_layout.setVisibility(View.INVISIBLE);
                        red_packet_success_layout.setVisibility(View.GONE);
                        red_packet_fail_img.setVisibility(View.VISIBLE);
                        break;
                    case "3":
                        //您得到了多少元, 已领取3/5个
                        red_packet_come_layout.setVisibility(View.INVISIBLE);
                        red_packet_fail_img.setVisibility(View.GONE);
                        red_packet_success_layout.setVisibility(View.VISIBLE);
                        red_packet_success_money.setText(get_money);
                        // For example, received_count "3" and red_packet_num "5" give "已领取3/5个".
                        red_packet_success_money_number.setText("已领取" + received_count + "/" + red_packet_num + "个");
                        break;
                }
            });
            // The dialog can't be dismissed with the back key, so the cancel button, which also
            // resets isRedPacketFlag, is the way out.
            redPacketDialog.setCancelable(false);
            redPacketDialog.setCustomDialogStyleId(R.style.dialog);
            redPacketDialog.show();
            isRedPacketFlag = true;
        }
    }

    final void startAnimation(LinearLayout body, LinearLayout top, LinearLayout bottom) {
        centerX = body.getWidth() / 2;
        centerY = body.getHeight() / 2;

        // Both animations are built on the first call only, using the centre from that call's body
        // size. Later calls update centerX and centerY, but they do not rebuild these two.
        if (openAnimation == null) {
            initOpenAnim(body, top, bottom);
            initCloseAnim(body, top, bottom);
        }

        // Taps are ignored while either half-turn is still running. This keeps the animations from
        // overlapping and keeps isOpen from flipping twice.
        if (openAnimation.hasStarted() && !openAnimation.hasEnded()) {
            return;
        }
        if (closeAnimation.hasStarted() && !closeAnimation.hasEnded()) {
            return;
        }

        // When isOpen is true, openAnimation runs, and then the flag is inverted. Each call
        // therefore alternates between the two animations.
        if (isOpen) {
            body.startAnimation(openAnimation);
        } else {
            body.startAnimation(closeAnimation);
        }
        isOpen = !isOpen;
    }

    /**
     * 向外翻转的动画
     */
    private void initOpenAnim(LinearLayout body, LinearLayout top, LinearLayout bottom) {
        // The first half turns from 0 to 90 degrees with acceleration, ending with the body
        // edge-on.
        openAnimation = new Rotate3dAnimation(0, 90, centerX, centerY,
                depthZ, true);
        openAnimation.setDuration(duration);
        openAnimation.setFillAfter(true);
        openAnimation.setInterpolator(new AccelerateInterpolator());
        openAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            // The faces are swapped while the body is edge-on, so the change can't be seen. The
            // turn then finishes from 270 to 360 degrees with deceleration, and it uses the centre
            // fields as they are at this moment.
            @Override
            public void onAnimationEnd(Animation animation) {
                top.setVisibility(View.GONE);
                bottom.setVisibility(View.VISIBLE);
                Rotate3dAnimation rotateAnimation = new Rotate3dAnimation(270, 360, centerX,
                        centerY, depthZ, false);
                rotateAnimation.setDuration(duration);
                rotateAnimation.setFillAfter(true);
                rotateAnimation.setInterpolator(new DecelerateInterpolator());
                body.startAnimation(rotateAnimation);
            }
        });
    }

}
