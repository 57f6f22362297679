package com.Renvivex.JZDJDriver.V3;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import com.Renvivex.JZDJDriver.V3.adapter.SimpleAdapter;
import com.Renvivex.JZDJDriver.V3.base.BaseNoNetNoTitleActivity;
import com.Renvivex.JZDJDriver.V3.common.SingleFloatWindow;
import com.Renvivex.JZDJDriver.V3.event.EventCommon;
import com.Renvivex.JZDJDriver.V3.event.EventMessageDialog;
import com.Renvivex.JZDJDriver.V3.inspect.aty.InspectActivity;
import com.Renvivex.JZDJDriver.V3.instance.HeartTimerUtils;
import com.Renvivex.JZDJDriver.V3.json.JsonAdvertAppoint;
import com.Renvivex.JZDJDriver.V3.json.JsonGetHotInfo;
import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool;
import com.Renvivex.JZDJDriver.V3.rxtool.RxToast;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.Renvivex.JZDJDriver.V3.socket.SocketIntence;
import com.Renvivex.JZDJDriver.V3.tts.LocationTTSUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.HeatmapTileProvider;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.TileOverlayOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.selnevo.easypay.GetInstanceInfo;
import com.zhpan.bannerview.BannerViewPager;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseNoNetNoTitleActivity implements UnifiedBannerADListener {

    @BindView(R.id.main_order_state)
    TextView main_order_state;

    private String orderCount;

    private String start_name;
    private double start_lat;
    private double start_lng;

    private double end_lat;
    private double end_lng;

    private String end_name;
    private String consumer_phone;
    private String consumer_name;
    private String remarks;
    private String consumerVip;

    private CustomDialog stopListenDialog;

    private int driverListen;
    private int errandDriverListen;

    private Vibrator vibrator;

    private Marker marker;

    private int netError;

    private List<LatLng> hotList;
    private List<Marker> markerList;
    private TileOverlay tileOverlay;

    private boolean isHotPointFlag;

    @BindView(R.id.main_hot)
    TextView main_hot;

    @BindView(R.id.banner)
    BannerViewPager<JsonAdvertAppoint.DataBean> bannerView;
    private SimpleAdapter bannerAdapter;

    private String verify_remarks;

    /**
     * Opens the inspection screen in relink mode. The current order fields go in a bundle under
     * "inspect_relink_order", and InspectActivity must read the same keys.
     */
    private void driverInspectRelinkClick(String step) {
        Intent intent = new Intent(MainActivity.this, InspectActivity.class);
        Bundle b = new Bundle();
        b.putString("step", step);
        b.putBoolean("isRelink", true);
        b.putString("start_name", start_name);
        b.putDouble("start_lat", start_lat);
        b.putDouble("start_lng", start_lng);
        b.putDouble("end_lat", end_lat);
        b.putDouble("end_lng", end_lng);
        b.putString("consumer_phone", consumer_phone);
        b.putString("order_count", orderCount);
        b.putString("consumer_name", consumer_name);
        b.putString("end_name", end_name);
        b.putString("remarks", remarks);
        b.putString("consumerVip", consumerVip);
        intent.putExtra("inspect_relink_order", b);
        startActivity(intent);
    }

    /**
     * 弹窗显示推送的消息并语音播报
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessageDialog(final EventMessageDialog messageDialog) {
        // Null or empty messages are dropped, with no dialog and no speech.
        if (!RxTool.isNullString(messageDialog.getMessage())) {
            CustomDialog.show(MainActivity.this, R.layout.dialog_custom_base, new CustomDialog.OnBindView() {
                @Override
                public void onBind(CustomDialog dialog, View v) {
                    TextView contentTv = v.findViewById(R.id.tv_content);
                    contentTv.setText(messageDialog.getMessage());

                    // Only the confirm button is shown. The dialog is not cancelable, so that
                    // button is the only way to close it.
                    TextView cancelTv = v.findViewById(R.id.cancel_tv);
                    cancelTv.setVisibility(View.GONE);
                    TextView submitTv = v.findViewById(R.id.submit_tv);
                    submitTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.doDismiss();
                        }
                    });
                }
            }).setCancelable(false).setAlign(BaseDialog.ALIGN.DEFAULT).setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Speaks the same text at the same time as the dialog appears.
            LocationTTSUtils.getInstance(MainActivity.this).speakText(messageDialog.getMessage());
        }
    }

    /**
     * 处理服务异常、用户变更、签约和订单已开始等事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void statusColse(EventCommon event) {
        if (GetInstanceInfo.getInstance().isMainActivity) {
            if ("service_error".equals(event.getType())) {
                if (!RxTool.isConnected(MainActivity.this)) {
                    // Counts "service_error" events that arrive while offline. The toast shows on
                    // the 1st, 4th, 7th and later such events: 0 shows it and becomes 1, then 1
                    // and 2 stay silent, and 3 shows it and wraps back to 1.
                    if (netError % 3 == 0) {
                        RxToast.error("服务器开小差了，请保持网络通畅");
                        netError = 0;
                    }
                    netError += 1;
                }
                // Runs for every "service_error" while this screen is flagged as main, whether or
                // not the network is up.
                destoryOnlineTime();
            }
        }
        // Both "user_change" and "driver_sign" reload the token details behind a progress dialog.
        if ("user_change".equals(event.getType())) {
            showProgressDialog("加载中...", true, MainActivity.this);
            apiInfo.requestTokenDetails();
        }

        if ("driver_sign".equals(event.getType())) {
            showProgressDialog("加载中...", true, MainActivity.this);
            apiInfo.requestTokenDetails();
        }

        // Puts the listen button back into its start state and stops the online timer, the ripple
        // and the timer task.
        if ("order_already_start".equals(event.getType())) {
            destoryOnlineTime();
            stopRipple();
            main_order_state.setText(getResources().getString(R.string.start_order));
            main_order_state.setBackgroundResource(R.mipmap.main_btn_start_listen);
            main_order_state.setTextColor(getResources().getColor(R.color.transparent));
            main_order_state.setClickable(true);
            timerCancle();
        }
    }

    /**
     * Undoes the hot view: removes and destroys every marker, resets the toggle icon and colour,
     * and zooms back to 15.5 on the driver.
     */
    private void resetHotAndPartner() {
        if (markerList.size() > 0) {
            for (Marker marker : markerList) {
                if (marker != null) {
                    marker.remove();
                    marker.destroy();
                }
            }
            markerList.clear();
        }

        isHotPointFlag = false;
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_heating);
        main_hot.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        main_hot.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(GetInstanceInfo.getInstance().locationLat, GetInstanceInfo.getInstance().locationLng), 15.5f));

        // tileOverlay is still null until setHotPoint has run once, so this check is needed on the
        // first reset.
        if (tileOverlay != null) tileOverlay.remove();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the whole task to the background instead of finishing this activity, so the
        // screen's state is kept.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void initList() {
        bannerAdapter = new SimpleAdapter(this);
    }

    /**
     * 广告
     */
    private void initBanner() {
        bannerView.setUserInputEnabled(true);
        bannerView.setAdapter(bannerAdapter);
    }

    /**
     * 添加热点
     */
    private void setHotPoint(List<JsonGetHotInfo.DataBean> hotList) {
        // The list is reused between calls. It is cleared before filling, so each call draws only
        // the latest points.
        if (this.hotList == null) {
            this.hotList = new ArrayList<>();
        } else {
            this.hotList.clear();
        }
        for (JsonGetHotInfo.DataBean data : hotList) {
            // A null or non-numeric lat/lng throws and stops the loop, so the overlay is not added
            // and the camera does not move.
            this.hotList.add(new LatLng(Double.parseDouble(data.getLat()), Double.parseDouble(data.getLng())));
        }
        // 构建热力图 HeatmapTileProvider
        HeatmapTileProvider.Builder builder = new HeatmapTileProvider.Builder();
        builder.data(this.hotList); // 设置热力图绘制的数据
        builder.radius(20);
        HeatmapTileProvider heatmapTileProvider = builder.build();

        // 构建热力图显示的选项 TileOverlayOptions
        TileOverlayOptions tileOverlayOptions = new TileOverlayOptions();
        tileOverlayOptions.tileProvider(heatmapTileProvider); // 设置瓦片图层的提供者

        tileOverlay = aMap.addTileOverlay(tileOverlayOptions);

        // Zooms out to 11.5, wider than the 15.5 used by resetHotAndPartner, so the heat area
        // around the driver stays in view.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(GetInstanceInfo.getInstance().locationLat, GetInstanceInfo.getInstance().locationLng), 11.5f));
    }

    private void getVibrator(long time) {
        vibrator.vibrate(time);
    }

    @Override
    protected void initData() {
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true).keyboardEnable(false).init();
    }

    private void showDriverClass() {
        // Only the "不在提示" button stores "3". Pressing "去设置" leaves the key unset, so the notice
        // comes back next time.
        if (!"3".equals(RxSPTool.getString(MainActivity.this, "driver_class"))) {
            MessageDialog.show(MainActivity.this, "提示", Html.fromHtml("<font color='#000000'><b>因安卓生态系统，APP挂载后台会被系统杀死导致后台掉线，定位不走，请司机师傅们按照司机课堂设置手机，并且做单过程中把手机放在GPS接收信号好的地方如靠近车窗,如定位飘点严重建议做单过程中开启导航。如已经设置过可忽略</b></font>"), "去设置", "不在提示").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog baseDialog, View v) {
                    // isFastClick guards against a double tap opening the course page twice.
                    if (!isFastClick()) {
                        ARouter.getInstance().build("/share/ShareUrl").withString("title", "司机课堂").withString("url", "https://h5.driver-app.example/#/pages/employ/Employ").navigation();
                        baseDialog.doDismiss();
                    }
                    return false;
                }
            }).setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog baseDialog, View v) {
                    RxSPTool.putString(MainActivity.this, "driver_class", "3");
                    baseDialog.doDismiss();
                    return false;
                }
            });
        }
    }

    @Override

    public void showContent() {
        // The base content is set up first, and only then are this screen's requests started.
        super.showContent();
        initRequest();
    }

    private void ignoreBatteryOptimization() {
        // isIgnoringBatteryOptimizations and the request intent need API 23, so older devices skip
        // this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean hasIgnored = false;
            try {
                PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
                // If the service is unavailable, hasIgnored stays false and the request is still
                // shown.
                if (powerManager != null) {
                    hasIgnored = powerManager.isIgnoringBatteryOptimizations(getPackageName());
                }

                if (!hasIgnored) {
                    Intent intent = new Intent(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true when a blocking dialog was shown, so the caller should stop. Returns false only
     * when verify_status is "1".
     */
    private boolean dataDialog() {
        if (GetInstanceInfo.getInstance().verify_status == null) {
            CustomDialog.show(MainActivity.this, R.layout.dialog_has_register, new CustomDialog.OnBindView() {
                @Override
                public void onBind(CustomDialog dialog, View v) {
                    TextView customOkTextView = (TextView) v.findViewById(R.id.submit_btn);
                    TextView content_tv = (TextView) v.findViewById(R.id.content_tv);
                    content_tv.setText("您还未填写入驻信息，暂时无法听单，请先填写签约信息!");
                    customOkTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!isFastClick()) {
                                // Request code 99 lets this activity's result handling see when
                                // the add form returns. The edit path below uses the same code.
                                ARouter.getInstance().build("/data/AddDriverVerifyDataAty").withString("mode", "add").navigation(MainActivity.this, 99);
                                dialog.doDismiss();
                            }
                        }
                    });
                }
            }).setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)).setAlign(BaseDialog.ALIGN.DEFAULT).setCancelable(false).show();
            return true;
        } else if ("0".equals(GetInstanceInfo.getInstance().verify_status)) {
            CustomDialog.show(MainActivity.this, R.layout.dialog_warning, new CustomDialog.OnBindView() {
                @Override
                public void onBind(CustomDialog dialog, View v) {
                    TextView content_tv = (TextView) v.findViewById(R.id.content_tv);
                    TextView title_tv = (TextView) v.findViewById(R.id.title_tv);
                    title_tv.setText("审核中");
                    content_tv.setText("客服正在审核入驻信息，请耐心等待...");
                }
            }).setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)).setAlign(BaseDialog.ALIGN.DEFAULT).setCancelable(false).show();
            return true;
        } else if ("2".equals(GetInstanceInfo.getInstance().verify_status)) {
            CustomDialog.show(MainActivity.this, R.layout.dialog_error, new CustomDialog.OnBindView() {
                @Override
                public void onBind(CustomDialog dialog, View v) {
                    TextView content_tv = (TextView) v.findViewById(R.id.content_tv);
                    TextView title_tv = (TextView) v.findViewById(R.id.title_tv);
                    TextView error_content_tv = (TextView) v.findViewById(R.id.error_content_tv);
                    TextView submit_btn = (TextView) v.findViewById(R.id.submit_btn);
                    title_tv.setText("审核失败");
                    content_tv.setText("您的签约信息审核失败，请重新填写签约信息！");
                    // verify_remarks is read when the dialog binds, so it shows whatever value the
                    // field holds at that moment.
                    error_content_tv.setText("失败原因：" + verify_remarks);
                    submit_btn.setText("去填写");
                    submit_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!isFastClick()) {
                                ARouter.getInstance().build("/data/AddDriverVerifyDataAty").withString("mode", "edit").navigation(MainActivity.this, 99);
                                dialog.doDismiss();
                            }
                        }
                    });
                }
            }).setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)).setAlign(BaseDialog.ALIGN.DEFAULT).setCancelable(false).show();
            return true;
        } else if (!"1".equals(GetInstanceInfo.getInstance().verify_status)) {
            showMyDialog("信息错误，请联系管理员", "知道了", "取消", MainActivity.this, 4);
            return true;
        }
        return false;
    }

    /**
     * Blocks only when both the driving and the errand signing status are empty or "0". Being
     * signed for either one is enough to pass.
     */
    private boolean signDialog() {
        if (RxTool.isNullString(GetInstanceInfo.getInstance().signing_status) || "0".equals(GetInstanceInfo.getInstance().signing_status)) {
            if (RxTool.isNullString(GetInstanceInfo.getInstance().errand_signing_status) || "0".equals(GetInstanceInfo.getInstance().errand_signing_status)) {
                showMyDialog("请先成为签约司机", "去签约", "取消", MainActivity.this, 6);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDialogOk(int type) {
        // Types 4 and 8 reach the default branch and do nothing when OK is pressed.
        switch (type) {
            case 1:
                if (!isFastClick()) {
                    ARouter.getInstance().build("/data/AddDriverVerifyDataAty").navigation();
                }
                break;
            case 2:
                if (!isFastClick()) {
                    ARouter.getInstance().build("/audit/auditSchedule").navigation();
                }
                break;
            case 3:
                if (!isFastClick()) {
                    ARouter.getInstance().build("/data/editDriverVerifyDataAty").navigation();
                }
                break;
            case 5:
                if (!isFastClick()) {
                    ARouter.getInstance().build("/changeMy/ChangeMyAty").navigation();
                }
                break;
            case 6:
                if (!isFastClick()) {
                    ARouter.getInstance().build("/upgrade/UpgradeAty").navigation();
                }
                break;
            case 7:
                if (!isFastClick()) {
                    // Clearing this flag makes statusColse ignore later "service_error" events
                    // until something sets it back.
                    GetInstanceInfo.getInstance().isMainActivity = false;
                    // The flags are read into the route here, before they are zeroed, so
                    // CreateOrderAty receives the values from before the reset.
                    ARouter.getInstance().build("/create/CreateOrderAty").withBoolean("is_listen", true).withInt("is_server_status", driverListen).withInt("isErrand", errandDriverListen).navigation();
                    driverListen = 0;
                    errandDriverListen = 0;
                    RxSPTool.putString(MainActivity.this, "driver_priority_record", "");
                    // Both listen flags are zeroed on the two lines above, before this message is
                    // built, so it always reports status 0 and legwork_status 0 with the current
                    // location.
                    SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverListen\",\"legwork_status\":" + errandDriverListen + ",\"status\":" + driverListen + ",\"lat\":" + GetInstanceInfo.getInstance().locationLat + ",\"lng\":" + GetInstanceInfo.getInstance().locationLng + ",\"fd_return\":1}");
                    stopListenDialog = null;
                }
                break;
            case 9:
                // The permission request is posted 500 ms later rather than run from inside the
                // dialog callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SingleFloatWindow.getInstance().getPermission();
                    }
                }, 500);
                break;
            default:
                break;
        }
    }

    private void getHeart() {
        HeartTimerUtils.getInstance().setTimerTask();
    }

}
