/*
 * Runs the driver's screen for an accepted order, from linking to it, through heading to the
 * pickup and waiting there, until the trip starts and the cruise screen takes over or the order is
 * cancelled or handed back. Socket messages tagged with a ws_mode (driverLink, driverSetOut,
 * driverWait, orderOnWay, driverTakeBack) move the order forward. clientSuccess handles each reply
 * by url and code, updating labels, the map and shared GetInstanceInfo state such as
 * heat_beat_mode and order_code. HTTP replies arrive in OnComplete, matched by a substring of the
 * url, and fill side data: transfer chances, photo rules, the frame number and server time sync.
 * An AMap RouteSearch draws a ride route from the current fix to the pickup while heading there,
 * and a driving route from pickup to destination once arrived; the button text and order title
 * serve as the stage marker, and a one-second Timer feeding a Handler counts the waiting time.
 */
package com.Renvivex.JZDJDriver.V3.aty.map;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.adapter.OrderWithAdapter;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.base.BaseNoNetNoTitleActivity;
import com.Renvivex.JZDJDriver.V3.common.PlayerUtils;
import com.Renvivex.JZDJDriver.V3.common.ServerTimeUtils;
import com.Renvivex.JZDJDriver.V3.event.EventCommon;
import com.Renvivex.JZDJDriver.V3.event.EventNavigationChange;
import com.Renvivex.JZDJDriver.V3.event.EventRideInfo;
import com.Renvivex.JZDJDriver.V3.json.JsonCancleOrder;
import com.Renvivex.JZDJDriver.V3.json.JsonDriverLink;
import com.Renvivex.JZDJDriver.V3.json.JsonOrderChangeEndInfo;
import com.Renvivex.JZDJDriver.V3.json.JsonOrderTogether;
import com.Renvivex.JZDJDriver.V3.json.JsonRelinkOrderOnWay;
import com.Renvivex.JZDJDriver.V3.overlay.AMapUtil;
import com.Renvivex.JZDJDriver.V3.overlay.DrivingRouteOverlay;
import com.Renvivex.JZDJDriver.V3.overlay.RideRouteOverlay;
import com.Renvivex.JZDJDriver.V3.rxtool.RxActivityTool;
import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool;
import com.Renvivex.JZDJDriver.V3.rxtool.RxToast;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.Renvivex.JZDJDriver.V3.socket.SocketIntence;
import com.Renvivex.JZDJDriver.V3.tts.LocationTTSUtils;
import com.Renvivex.JZDJDriver.V3.view.MarqueeTextView;
import com.Renvivex.JZDJDriver.V3.view.SlideView;
import com.Renvivex.JZDJDriver.V3.view.TriangleDrawable;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.selnevo.easypay.GetInstanceInfo;
import com.zlw.main.recorderlib.RecordManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Route results come back through the OnRouteSearchListener methods, and location fixes through
 * onMyLocationChange, which is registered only between onResume and onPause.
 */
public class AlreadyOrderActivity extends BaseNoNetNoTitleActivity implements RouteSearch.OnRouteSearchListener, INaviInfoCallback, AMap.OnMyLocationChangeListener {

    @BindView(R.id.already_map)
    MapView alreadyMap;
    @BindView(R.id.order_title)
    TextView orderTitle;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.cancle_order)
    ImageView cancleOrder;
    @BindView(R.id.user_type_value)
    TextView user_type_value;
    @BindView(R.id.car_plate)
    TextView car_plate;
    @BindView(R.id.order_type_value)
    TextView orderTypeValue;
    @BindView(R.id.order_count_value)
    TextView order_count_value;
    @BindView(R.id.order_remark_value)
    TextView order_remark_value;
    /**
     * Drivers on the same order, as returned by the latest orderTogether reply; read by the marker
     * loop, the list dialog and its tap handler, which dials the tapped driver.
     */
    private List<JsonOrderTogether.OrderDetailsBean> detailsBeans;
    @BindView(R.id.bottom_start_address)
    MarqueeTextView bottomStartAddress;
    @BindView(R.id.bottom_end_address)
    MarqueeTextView bottomEndAddress;
    /**
     * Customer number dialled from the call dialog and onDialogOk, and handed to ride navigation.
     */
    private String consumer_phone;
    private String consumer_name;
    /**
     * Order details are filled either from the launch bundle or from a driverLink reply, and
     * forwarded to the cruise screen when the trip starts.
     */
    private String start_name, end_name, open_name, order_type, reservation_order, mode_name, remarks, order_source;
    private String orderCount;
    /**
     * Pickup (start) and destination (end) coordinates. An end of 0,0 stands for no destination:
     * the waiting stage then places only a pickup marker instead of searching a driving route.
     */
    private double start_lat, start_lng, end_lat, end_lng;
    private String order_mode_code;
    private String order_time;
    /**
     * Stage name from the launch bundle (driverLink, driverGoWay or driverWait) that decides how a
     * resumed order is restored in onCreate.
     */
    private String getNow;
    /**
     * True when the launch bundle marks a resumed order; that skips the driverLink request and
     * rebuilds the screen from the bundle instead.
     */
    private boolean isRelink;
    /**
     * From the launch intent; when true, a driverLink reply skips the ride route and sends
     * driverSetOut, whose reply sends driverWait, so the screen goes straight to the waiting
     * stage.
     */
    private boolean is_ride_navigation;
    /**
     * Same-order driver dialog while it is open; its close button dismisses it and clears this
     * reference.
     */
    private CustomDialog customDialog;
    private String consumerVip;
    @BindView(R.id.go_subscribe)
    Button goSubscribe;
    @BindView(R.id.go_btn)
    Button goBtn;
    /**
     * Arrival time from the launch bundle, used to start the wait counter at the time already
     * waited.
     */
    private String arriveTimeBean;
    @BindView(R.id.driver_wait_txt)
    TextView driver_wait_txt;
    @BindView(R.id.break_tv)
    TextView break_tv;
    @BindView(R.id.bottom_constraintLayout)
    ConstraintLayout bottomConstraintLayout;
    @BindView(R.id.top)
    ConstraintLayout top;
    @BindView(R.id.allDitance)
    TextView allDitance;
    @BindView(R.id.allTime)
    TextView allTime;
    @BindView(R.id.vim_value)
    TextView vim_value;
    @BindView(R.id.ride_navigation)
    ImageView ride_navigation;

    /**
     * Selectors for searchRouteResult only; their values matter only in that switch.
     */
    private final int ROUTE_TYPE_RIDE = 4, ROUTE_TYPE_DRIVER = 5;
    private RouteSearch routeSearch;
    private LatLonPoint startLatLon, endLatLon;
    private AMap aMap;
    /**
     * Last successful results, kept by the callbacks; only the first path of each is drawn.
     */
    private RideRouteResult mRideRouteResult;
    private DriveRouteResult mDriveRouteResult;
    /**
     * Plate and frame number. When both are empty, a slide opens a CarPhotoGraph activity;
     * otherwise it uses the plate submit route.
     */
    private String plate, vin_no;
    @BindView(R.id.transfer_order)
    ImageView transfer_order;
    /**
     * Remaining transfer count from the isDriverTransferOrder reply, shown in the transfer dialog;
     * stays empty until that reply sets it.
     */
    private String transfer_num = "";
    /**
     * One options object reused for every driver marker; each call sets position and icon again
     * before addMarker.
     */
    private MarkerOptions markerOptions = new MarkerOptions();
    private Marker driverMarker;
    /**
     * Every same-order driver marker now on the map, kept so the next orderTogether reply can
     * remove them first.
     */
    private List<Marker> driverMarkerList = new ArrayList<>();
    /**
     * Keeps error replies from stacking dialogs: set when one is shown, cleared only when its
     * button is tapped.
     */
    private boolean isdialogShow = false;
    /**
     * Seconds shown in the wait label; the handler adds one per tick and destoryDriverTimer sets
     * it back to 0.
     */
    private int waitSeconds = 0;
    /**
     * Tags the timer's ticks, so the handler reacts only to them and destoryDriverTimer can drop
     * pending ones.
     */
    private final int ALREADYWHAT = 199;
    private Timer dirver_wait_timer;
    private TimerTask dirver_wait_timer_task;
    /**
     * Each ALREADYWHAT message adds one second and rewrites the label; e.g. waitSeconds 59 becomes
     * 60 and is formatted by AMapUtil.getTime.
     */
    private Handler dirver_wait_hand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == ALREADYWHAT) {
                waitSeconds++;
                String time = AMapUtil.getTime(waitSeconds);
                driver_wait_txt.setText("等待时长：" + time);

            }
        }
    };
    /**
     * Local clock readings taken just before asking for server time and when its reply arrives;
     * with the server timestamp they feed ServerTimeUtils.
     */
    private long endTime;
    private long startTime;

    /**
     * 计算线路的方法
     *
     * @param routeType
     */
    public void searchRouteResult(int routeType) {
        // A missing start aborts before any dialog or query is created.
        if (startLatLon == null) {
            Toast.makeText(this, "定位中，稍后再试...", Toast.LENGTH_LONG).show();
            return;
        }
        // A missing end only warns; the query below is still built and sent.
        if (endLatLon == null) {
            Toast.makeText(this, "终点未设置", Toast.LENGTH_LONG).show();
        }
        // The progress dialog opened here is closed by removeProgressDialog in both route
        // callbacks, whatever the outcome.
        showProgressDialog("路径规划中...", true, this);
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                startLatLon, endLatLon);
        switch (routeType) {
            case ROUTE_TYPE_RIDE: {// 骑行路径规划
                RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo);
                routeSearch.calculateRideRouteAsyn(query);// 异步路径规划骑行模式查询
                break;
            }
            case ROUTE_TYPE_DRIVER: {// 驾车路径规划
                RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo,
                        10, null,
                        null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
                query.setExtensions("all");
                routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        // Dark status and navigation bar icons over the light layout, with keyboard handling left
        // off.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .keyboardEnable(false)
                .init();
        // The slider is the start-trip control; it becomes visible in the waiting stage.
        slideview = (SlideView) findViewById(R.id.slideview);
        slideview.addSlideListener(new SlideView.OnSlideListener() {
            @Override
            public void onSlideSuccess() {
                // A successful slide first asks for the order's voice prompt, which OnComplete
                // speaks. It then picks a path by the photo rules from isCarPhotographNew.
                if (!isFastClick()) {
                    apiInfo.getVoiceText(GetInstanceInfo.getInstance().order_code);
                    try {
                        // is_true 0 needs no photos, so a confirm dialog sends orderOnWay
                        // directly. It stays 0 until the photo rules reply arrives, so an early
                        // slide takes this path.
                        if (is_true == 0) {
                            CustomDialog.show(AlreadyOrderActivity.this, R.layout.dialog_custom_base, new CustomDialog.OnBindView() {
                                @Override
                                public void onBind(CustomDialog dialog, View v) {
                                    TextView content = v.findViewById(R.id.tv_content);
                                    content.setText("确定出发?");
                                    v.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.doDismiss();
                                        }
                                    });
                                    v.findViewById(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            serviceDialog(AlreadyOrderActivity.this, "准备出发...");
                                            // orderOnWay carries the current fix, accuracy and
                                            // location type; its orderOnWay_init reply in
                                            // clientSuccess opens the cruise screen.
                                            SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"orderOnWay\",\"lat\":" + GetInstanceInfo.getInstance().locationLat + ",\"lng\":" + GetInstanceInfo.getInstance().locationLng + ",\"accuracy\":\"" + GetInstanceInfo.getInstance().accuracy + "\",\"location_type\":\"" + RxTool.getLocationType(GetInstanceInfo.getInstance().locationType) + "\",\"order_code\":\"" + GetInstanceInfo.getInstance().order_code + "\"}");
                                        }
                                    });

                                }
                            }).setCancelable(false).setAlign(BaseDialog.ALIGN.DEFAULT).setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                        } else {
                            // With neither plate nor frame number known, the photo screen opens
                            // directly and gets the photo rules as extras.
                            if (RxTool.isNullString(plate) && RxTool.isNullString(vin_no)) {
                                CustomDialog.show(AlreadyOrderActivity.this, R.layout.dialog_custom_base, new CustomDialog.OnBindView() {
                                    @Override
                                    public void onBind(CustomDialog dialog, View v) {
                                        TextView content = v.findViewById(R.id.tv_content);
                                        content.setText("出发前需拍摄车辆照片");
                                        v.findViewById(R.id.cancel_tv).setVisibility(View.GONE);
                                        TextView submit_tv = v.findViewById(R.id.submit_tv);
                                        submit_tv.setText("去拍照");
                                        v.findViewById(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // One order source value gets
                                                // CarPhotoGraphActivity2. Every other source gets
                                                // CarPhotoGraphActivity1, which also receives
                                                // send_vin_no_img.
                                                if (order_source.equals("guazi")) {
                                                    Intent intent = new Intent(AlreadyOrderActivity.this, CarPhotoGraphActivity2.class);
                                                    intent.putExtra("order_source", order_source);
                                                    intent.putExtra("is_jump", is_jump);
                                                    intent.putExtra("send_plate", send_plate);
                                                    intent.putExtra("is_allow_album_photo", is_allow_album_photo);
                                                    intent.putExtra("restrictive_photo", restrictive_photo);
                                                    intent.putExtra("plate", plate);
                                                    intent.putExtra("vin_no", vin_no);
                                                    startActivity(intent);
                                                } else {
                                                    Intent intent = new Intent(AlreadyOrderActivity.this, CarPhotoGraphActivity1.class);
                                                    intent.putExtra("order_source", order_source);
                                                    intent.putExtra("is_jump", is_jump);
                                                    intent.putExtra("send_plate", send_plate);
                                                    intent.putExtra("is_allow_album_photo", is_allow_album_photo);
                                                    intent.putExtra("restrictive_photo", restrictive_photo);
                                                    intent.putExtra("send_vin_no_img", send_vin_no_img);
                                                    intent.putExtra("plate", plate);
                                                    intent.putExtra("vin_no", vin_no);
                                                    startActivity(intent);
                                                }
                                            }
                                        });

                                    }
                                }).setAlign(BaseDialog.ALIGN.DEFAULT).setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                            } else {

                                CustomDialog.show(AlreadyOrderActivity.this, R.layout.dialog_custom_base, new CustomDialog.OnBindView() {
                                    @Override
                                    public void onBind(CustomDialog dialog, View v) {
                                        TextView content = v.findViewById(R.id.tv_content);
                                        content.setText("出发前需拍摄车辆照片");
                                        v.findViewById(R.id.cancel_tv).setVisibility(View.GONE);
                                        TextView submit_tv = v.findViewById(R.id.submit_tv);
                                        submit_tv.setText("去拍照");
                                        v.findViewById(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // With a known plate or frame number, the plate
                                                // submit route is used with the same photo flags;
                                                // getRideWait sends orderOnWay when a photo_finish
                                                // event arrives.
                                                ARouter.getInstance().build("/driver/plateSubmitAty").withString("order_source", order_source).withInt("is_jump", is_jump).withInt("send_plate", send_plate).withInt("restrictive_photo", restrictive_photo).withInt("send_vin_no_img", send_vin_no_img).withInt("is_allow_album_photo", is_allow_album_photo).withString("plate", plate).withString("vin_no", vin_no).navigation();

                                            }
                                        });

                                    }
                                }).setAlign(BaseDialog.ALIGN.DEFAULT).setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The reset runs after every slide, fast tap or not, so the slider springs back
                // whatever dialog follows.
                slideview.reset();


            }

        });

    }

    /**
     * Photo rules from the isCarPhotographNew reply, passed on to the photo screens. Until that
     * reply arrives, is_true 0 skips photos and is_allow_album_photo stays 1.
     */
    private SlideView slideview;
    private int is_true = 0, is_jump = 0, send_plate = 0, is_allow_album_photo = 1, restrictive_photo = 0,
            send_vin_no_img = 0;

    /**
     * One handler serves all bound views; most actions are skipped when isFastClick reports a
     * repeated tap.
     */
    @OnClick({R.id.cancle_order, R.id.driver_together, R.id.call_phone, R.id.go_subscribe, R.id.top, R.id.ride_navigation, R.id.click_target, R.id.transfer_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Binding a click listener makes the top panel clickable, so touches on it are
            // consumed here and go no further.
            case R.id.top:
                break;
            case R.id.click_target:
                // Leaves for the main screen, recording it as current in GetInstanceInfo, and
                // closes this screen; order_code is left as it is.
                GetInstanceInfo.getInstance().isMainActivity = true;
                ARouter.getInstance().build("/app/MainAty").navigation();
                finish();
                break;
            case R.id.call_phone:
                if (!isFastClick()) {
                    showCallPhoneDialog();
                }
                break;
            case R.id.driver_together:
                if (!isFastClick()) {
                    // Asks the server for the drivers on the same order; the orderTogether reply
                    // shows them as a list and as map markers.
                    SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"orderTogether\",\"order_code\":\"" + GetInstanceInfo.getInstance().order_code + "\"}");
                }
                break;
            case R.id.transfer_order:
                if (!isFastClick()) {
                    showDriverTransferOrder();
                }
                break;

            case R.id.ride_navigation:
                //骑行导航页面
                if (!isFastClick()) {
                    // The order title reads the arrived label only after a driverWait reply, so
                    // navigation is refused from then on.
                    if ("已到达预约地".equals(orderTitle.getText().toString().trim())) {
                        RxToast.error("已到达预约地,无需再导航");
                    } else {
                        // Ride navigation targets the pickup point, passed as endLat/endLng.
                        ARouter.getInstance().build("/navigation/rideNavigationPathAty").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                                .withDouble("endLat", start_lat)
                                .withDouble("endLng", start_lng)
                                .withString("consumer_phone", consumer_phone).navigation();
                    }
                }
                break;
            case R.id.cancle_order:
                if (!isFastClick()) {
                    // Cancel reasons are fetched first; OnComplete opens the cancel screen only if
                    // the labelLists reply holds any.
                    apiInfo.labelLists();
                }
                break;
            case R.id.go_subscribe:
                if (!isFastClick()) {
                    // The button text is the stage marker. It reads the arrived label only after a
                    // driverSetOut reply, so the first press sets out and later presses report
                    // arrival.
                    String btnText = goSubscribe.getText().toString().trim();
                    if ("已到达预约地".equals(btnText)) {
                        try {
                            CustomDialog.show(AlreadyOrderActivity.this, R.layout.dialog_custom_base, new CustomDialog.OnBindView() {
                                @Override
                                public void onBind(CustomDialog dialog, View v) {
                                    TextView content = v.findViewById(R.id.tv_content);
                                    content.setText("是否已到达客户预约地？");
                                    v.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (!isFastClick()) {
                                                dialog.doDismiss();
                                            }
                                        }
                                    });
                                    v.findViewById(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            serviceDialog(AlreadyOrderActivity.this, "开始等待...");
                                            // driverWait carries the current fix; its reply starts
                                            // the wait counter and the driving route.
                                            SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverWait\",\"lat\":" + GetInstanceInfo.getInstance().locationLat + ",\"lng\":" + GetInstanceInfo.getInstance().locationLng + ",\"order_code\":\"" + GetInstanceInfo.getInstance().order_code + "\"}");
                                            dialog.doDismiss();
                                        }
                                    });

                                }
                            }).setCancelable(false).setAlign(BaseDialog.ALIGN.DEFAULT).setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        serviceDialog(this, "前往预约地...");
                        // driverSetOut also sends the bearing; its reply switches this button to
                        // the arrived label.
                        SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverSetOut\",\"lat\":" + GetInstanceInfo.getInstance().locationLat + ",\"lng\":" + GetInstanceInfo.getInstance().locationLng + ",\"order_code\":\"" + GetInstanceInfo.getInstance().order_code + "\",\"bearing\":" + GetInstanceInfo.getInstance().bearing + "}");
                    }
                }
                break;
        }
    }

    /**
     * 司机转单机会
     */
    private void showDriverTransferOrder() {
        // Confirming sends driverTakeBack and calls unbindSubmit at once; the driverTakeBack reply
        // in clientSuccess then resets the order and opens the main screen.
        CustomDialog.show(this, R.layout.dialog_custom_base, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                TextView content = v.findViewById(R.id.tv_content);
                // transfer_num is empty here if the isDriverTransferOrder reply never set it.
                content.setText("今日还剩余" + transfer_num + "次转单机会");
                v.findViewById(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastClick()) {
                            SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverTakeBack\",\"order_code\":\"" + GetInstanceInfo.getInstance().order_code + "\"}");
                            apiInfo.unbindSubmit();
                        }
                    }
                });
                v.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.doDismiss();
                    }
                });

            }
        }).setAlign(BaseDialog.ALIGN.DEFAULT).setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    }

    /**
     * 拨打电话弹框
     */
    private void showCallPhoneDialog() {
        CustomDialog.show(this, R.layout.dialog_call_phone, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {

                //按钮
                TextView tvCancel = v.findViewById(R.id.tv_cancel);
                TextView tvCall = v.findViewById(R.id.tv_call);//拨打
                TextView tvPhoneNum = v.findViewById(R.id.tv_phone_num);//电话
                // The number shown is the driver's own, read from preferences under myself_phone,
                // or an empty string when none is stored.
                String phoneNum = RxTool.isNullString(RxSPTool.getString(AlreadyOrderActivity.this, "myself_phone")) ? "" : RxSPTool.getString(AlreadyOrderActivity.this, "myself_phone");
                // With at least 11 characters, formats them 3-4-4, e.g. "12345678901"
                // becomes "123-4567-8901"; shorter values are shown as stored.
                tvPhoneNum.setText(phoneNum.length() >= 11 ? phoneNum.substring(0, 3) + "-" + phoneNum.substring(3, 7) + "-" + phoneNum.substring(7, 11) : phoneNum);
                //按钮点击事件
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
                tvCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastClick()) {
                            // The call goes to the customer's number, not the one shown, and is
                            // logged against the order.
                            RxTool.dial(AlreadyOrderActivity.this, consumer_phone);
                            apiInfo.addCallRecords(GetInstanceInfo.getInstance().order_code);
                        }
                    }
                });
            }
        }).setAlign(BaseDialog.ALIGN.DEFAULT);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // MapView keeps its own state, restored by alreadyMap.onCreate(savedInstanceState).
        alreadyMap.onSaveInstanceState(outState);
    }

    /**
     * 录音权限
     */
    private void initPermission() {

        // Runs on each successful driverLink reply. Recording starts only when every requested
        // permission is granted; a denial only shows a toast.
        XXPermissions.with(this).
                permission("android.permission.RECORD_AUDIO")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            RecordManager.getInstance().start();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        RxToast.error("录音权限暂未开启，无法录音");

                    }
                });
    }

    /**
     * 同单司机
     */
    private void showTogether() {
        // With no drivers nothing is drawn, and existing markers stay as they are.
        if (detailsBeans == null || detailsBeans.size() == 0) {
            return;
        }
        // Old markers are removed and destroyed before the new set is added, so repeated replies
        // do not pile markers up.
        if (driverMarkerList != null && driverMarkerList.size() > 0) {
            for (Marker marker : driverMarkerList) {//删除司机
                if (marker != null) {
                    marker.remove();
                    marker.destroy();
                }
            }
            driverMarkerList.clear();
        }
        for (int i = 0; i < detailsBeans.size(); i++) {//加载司机
            // Coordinates arrive as strings. A driver whose value is not numeric gets no marker;
            // the remaining drivers still get theirs.
            try {
                setOrderStatus(detailsBeans.get(i).getReal_name(), Double.parseDouble(detailsBeans.get(i).getLat()), Double.parseDouble(detailsBeans.get(i).getLng()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 在地图上添加司机标记
     *
     * @param name
     */
    private void setOrderStatus(String name, double lat, double lng) {
        try {
            // The marker icon is an inflated view with the driver's name and a triangle pointer;
            // zIndex 6 draws it above overlays with a lower index.
            View view = View.inflate(this, R.layout.together_info_window, null);
            TextView text_name = view.findViewById(R.id.name);
            text_name.setText(name);
            view.findViewById(R.id.v_arrow_weibo).setBackground(new TriangleDrawable(13, Color.parseColor("#2043A1")));
            driverMarker = aMap.addMarker(markerOptions.position(new LatLng(lat, lng)).icon(BitmapDescriptorFactory.fromView(view)).zIndex(6));
            driverMarkerList.add(driverMarker);

        } catch (Exception e) {
            // Any failure here skips just this marker; the rest of the loop in showTogether goes
            // on.
            e.printStackTrace();
        }
    }

    //成功
    @Override
    protected void clientSuccess(String url, String code, String msg, String result) {

        // Error replies are shown only while this screen is alive, after any service or progress
        // dialog is closed.
        if ("error".equals(code)) {
            if (RxActivityTool.isActivityAlive("aty.map.AlreadyOrderActivity")) {
                try {
                    serviceDismiss();
                    removeProgressDialog();
                    // One error dialog at a time; errors that arrive while it is open are dropped,
                    // not queued.
                    if (!isdialogShow) {
                        CustomDialog.show(this, R.layout.dialog_custom_base, new CustomDialog.OnBindView() {
                            @Override
                            public void onBind(CustomDialog dialog, View v) {
                                TextView content = v.findViewById(R.id.tv_content);
                                content.setText(msg);
                                v.findViewById(R.id.cancel_tv).setVisibility(View.GONE);

                                TextView submit_tv = v.findViewById(R.id.submit_tv);
                                submit_tv.setText("知道了");
                                v.findViewById(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        isdialogShow = false;
                                        dialog.doDismiss();
                                    }
                                });

                            }
                        }).setCancelable(false).setAlign(BaseDialog.ALIGN.DEFAULT).setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        isdialogShow = true;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }
        // Each branch below matches one url with code success. A return inside one branch ends the
        // whole method, but since the urls differ, no other branch would have matched anyway.
        if ("link".equals(url) && "success".equals(code)) {
            serviceDismiss();
        }

        // A failure on any url only shows its message as a toast.
        if ("fail".equals(code)) {
            RxToast.error(msg);
        }
        if ("orderTogether".equals(url) && "success".equals(code)) {//同单司机
            try {
                // Parse errors are swallowed by the empty catch, so a malformed reply shows
                // nothing.
                JsonOrderTogether togetherInfo = gson.fromJson(result, JsonOrderTogether.class);
                if (togetherInfo == null) {
                    return;
                }
                detailsBeans = togetherInfo.getOrder_details();
                if (detailsBeans == null || detailsBeans.size() == 0) {
                    RxToast.error("当前无同单司机");
                    return;
                }
                // The list dialog opens first, then the map markers are redrawn.
                showWithInfo();
                showTogether();
            } catch (Exception e) {
            }
        }
        if ("driverLink".equals(url) && "success".equals(code)) {
            // A driverLink reply also starts voice recording when permission allows.
            initPermission();
            serviceDismiss();
            JsonDriverLink linkInfo = gson.fromJson(result, JsonDriverLink.class);
            if (linkInfo == null) {
                return;
            }
            // The driver's phone is stored only when the reply has one, so an empty value keeps
            // the old entry.
            if (!RxTool.isNullString(linkInfo.getDriver_phone())) {
                RxSPTool.putString(this, "driver_phone", linkInfo.getDriver_phone());
            }
            consumer_name = linkInfo.getConsumer_name();
            consumer_phone = linkInfo.getConsumer_phone();
            start_name = linkInfo.getStart_name();
            end_name = linkInfo.getEnd_name();
            open_name = linkInfo.getOpen_name();
            orderCount = linkInfo.getOrder_count();
            order_source = linkInfo.getOrder_source();
            // A plate shows the plate label. With only a frame number, both fields are stored but
            // the label's visibility is left as it is. With neither, the label is hidden.
            if (!RxTool.isNullString(linkInfo.getPlate())) {
                car_plate.setVisibility(View.VISIBLE);
                car_plate.setText(linkInfo.getPlate());
                plate = linkInfo.getPlate();
                vin_no = linkInfo.getVin_no();
            } else {
                if (!RxTool.isNullString(linkInfo.getVin_no())) {
                    plate = linkInfo.getPlate();
                    vin_no = linkInfo.getVin_no();
                } else {
                    car_plate.setVisibility(View.GONE);
                }
            }
            JsonDriverLink.StartCoordinateBean coordinateBean = linkInfo.getStart_coordinate();
            JsonDriverLink.EndCoordinateBean coordinate = linkInfo.getEnd_coordinate();
            JsonDriverLink.OrderModeBean orderModeBean = linkInfo.getOrder_mode();
            JsonDriverLink.ConsumerVipBean consumerVipBean = linkInfo.getConsumer_vip();
            // Order type value 1 marks a reservation and shows its reserved time; any other value
            // shows the order time.
            if ("1".equals(linkInfo.getOrder_type().getVal())) {
                orderTime.setText("预约时间：" + linkInfo.getReservation_order().getMdHi());
                driver_wait_txt.setText("预约单");
            } else {
                driver_wait_txt.setText("实时单");
                orderTime.setText("订单时间：" + linkInfo.getOrder_time().getMdHi());
            }
            start_lat = Double.parseDouble(coordinateBean.getLat());
            start_lng = Double.parseDouble(coordinateBean.getLng());
            // No end coordinate becomes 0,0, the no-destination marker checked in the waiting
            // stage.
            if (coordinate != null) {
                end_lat = Double.parseDouble(coordinate.getLat());
                end_lng = Double.parseDouble(coordinate.getLng());
            } else {
                end_lat = 0;
                end_lng = 0;
            }
            order_count_value.setText(orderCount + "次");
            order_mode_code = orderModeBean.getOrder_mode_code();
            // The mode code drives the photo rules request; its reply lands in OnComplete under
            // isCarPhotographNew.
            apiInfo.isCarPhotograph(order_mode_code);
            mode_name = orderModeBean.getName();
            bottomStartAddress.setText(start_name);
            if (RxTool.isNullString(end_name)) {
                bottomEndAddress.setText("暂未设置目的地");
            } else {
                bottomEndAddress.setText(end_name);
            }
            user_type_value.setText(consumer_name);
            if (TextUtils.isEmpty(open_name)) {
                orderTypeValue.setText(mode_name);
            } else {
                orderTypeValue.setText(mode_name + "  " + open_name);
            }
            // An empty remark becomes the no-remark text, which is shown in black below; a real
            // remark is shown in red.
            if (!RxTool.isNullString(linkInfo.getRemarks())) {
                remarks = linkInfo.getRemarks();
            } else {
                remarks = "暂无备注";
            }
            // Without VIP info, neither the icon nor consumerVip changes.
            if (consumerVipBean != null) {
                setConsumerVipIcon(consumerVipBean.getAlias());
                consumerVip = consumerVipBean.getAlias();
            }
            if (remarks.equals("暂无备注")) {
                order_remark_value.setText(HtmlCompat.fromHtml("<font color =\"#000000\" >订单备注：</font><font color =\"#000000\" >" + remarks + "</font>", HtmlCompat.FROM_HTML_MODE_LEGACY));
            } else {
                order_remark_value.setText(HtmlCompat.fromHtml("<font color =\"#000000\" >订单备注：</font><font color =\"#ff0000\" >" + remarks + "</font>", HtmlCompat.FROM_HTML_MODE_LEGACY));
            }
            // Normal flow announces the order by voice and draws the ride route to the pickup.
            // Ride-navigation flow sends driverSetOut straight away.
            if (!is_ride_navigation) {//骑行导航
                if (RxTool.isNullString(open_name)) {
                    LocationTTSUtils.getInstance(this).speakText("已接到订单，从" + start_name + "出发。请前往预约第,接待乘客。");
                } else {
                    LocationTTSUtils.getInstance(this).speakText("已接到" + open_name + "平台订单，从" + start_name + "出发。请前往预约第,接待乘客。");
                    showThirdDialog();
                }
                showRoutePath();
            } else {
                //开始前往预约地
                serviceDialog(this, "加载中...");
                SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverSetOut\",\"lat\":" + GetInstanceInfo.getInstance().locationLat + ",\"lng\":" + GetInstanceInfo.getInstance().locationLng + ",\"order_code\":\"" + GetInstanceInfo.getInstance().order_code + "\",\"bearing\":" + GetInstanceInfo.getInstance().bearing + "}");
            }

        }
        // Heading-out stage: heartbeat mode becomes go_way_driver, the navigation icon shows, and
        // the button switches to the arrived label. In ride-navigation flow the screen sends
        // driverWait at once instead.
        if ("driverSetOut".equals(url) && "success".equals(code)) {
            if (!is_ride_navigation) {//骑行导航
                GetInstanceInfo.getInstance().heat_beat_mode = "go_way_driver";
                ride_navigation.setVisibility(View.VISIBLE);
                serviceDismiss();
                PlayerUtils.getInstance().player(R.raw.order_go);
                goSubscribe.setText("已到达预约地");
                goSubscribe.setBackgroundResource(R.drawable.arriver_bg_view);

            } else {
                SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverWait\",\"lat\":" + GetInstanceInfo.getInstance().locationLat + ",\"lng\":" + GetInstanceInfo.getInstance().locationLng + ",\"order_code\":\"" + GetInstanceInfo.getInstance().order_code + "\"}");
            }
            // Time sync is checked after every successful setting-out, in both flows.
            apiInfo.getOpenTimeSync();
        }
        // Waiting stage: starts the wait counter, swaps the button for the slider and redraws the
        // map for the trip ahead.
        if ("driverWait".equals(url) && "success".equals(code)) {
            serviceDismiss();
            GetInstanceInfo.getInstance().heat_beat_mode = "wait_driver";
            setDriverWaitTimer();
            goSubscribe.setVisibility(View.GONE);
            PlayerUtils.getInstance().player(R.raw.already_go);
            orderTitle.setText("已到达预约地");
            ride_navigation.setVisibility(View.GONE);
            slideview.setVisibility(View.VISIBLE);
            // Clearing the map removes the ride route; from here the route starts at the pickup,
            // not at the driver's position.
            aMap.clear(true);
            startLatLon = new LatLonPoint(start_lat, start_lng);
            // With a destination, a driving route from pickup to destination is searched;
            // otherwise only a pickup marker is placed and the route panel is hidden.
            if (end_lat != 0 && end_lng != 0) {
                endLatLon = new LatLonPoint(end_lat, end_lng);
                searchRouteResult(ROUTE_TYPE_DRIVER);
            } else {
                addMarketStart(aMap, start_lat, start_lng);
                top.setVisibility(View.GONE);
            }
        }
        // The trip start is handled only while this screen is alive.
        if (RxActivityTool.isActivityAlive("aty.map.AlreadyOrderActivity")) {
            if ("orderOnWay_init".equals(url) && "success".equals(code)) {
                PlayerUtils.getInstance().player(R.raw.order_go);
                // Saved ride-change pickup data belongs to the approach and is dropped when the
                // trip starts.
                RxSPTool.remove(this, "ride_change_name");
                RxSPTool.remove(this, "ride_lat");
                RxSPTool.remove(this, "ride_lng");
                JsonRelinkOrderOnWay relinkOrderOnWayInfo = gson.fromJson(result, JsonRelinkOrderOnWay.class);
                if (relinkOrderOnWayInfo == null) {
                    return;
                }
                apiInfo.getOpenTimeSync();
                // Posted sticky, so a subscriber that registers after this call still receives the
                // reply.
                EventBus.getDefault().postSticky(relinkOrderOnWayInfo);
                serviceDismiss();
                // The wait counter stops before leaving. Heartbeat mode moves to on_way_order, and
                // the cruise screen gets the order details, then this screen closes.
                destoryDriverTimer();
                GetInstanceInfo.getInstance().heat_beat_mode = "on_way_order";
                ARouter.getInstance().build("/navigation/cruiseAty").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS).withDouble("end_lat", end_lat).withString("mode_name", mode_name).withString("order_mode_code", order_mode_code).withString("remarks", remarks).withDouble("end_lng", end_lng).withString("order_source", order_source).withString("consumerVip", consumerVip).withString("open_name", open_name).withString("consumer_name", consumer_name).withString("orderCount", orderCount).withString("plate", plate).withString("vin_no", vin_no).navigation();

                finish();

            }
        }
        // Transfer, cancel and take-back replies all end the order here: the global order state is
        // reset, saved ride-change data is removed, the reply message is shown and the main screen
        // opens.
        if (("driverTakeBack".equals(url) && "success".equals(code)) || ("orderCancel".equals(url) && "success".equals(code)) || ("orderTakeBack".equals(url) && "success".equals(code))) {
            serviceDismiss();
            apiInfo.unbindSubmit();
            RxSPTool.remove(this, "ride_change_name");
            RxSPTool.remove(this, "ride_lat");
            RxSPTool.remove(this, "ride_lng");
            GetInstanceInfo.getInstance().order_code = "";
            GetInstanceInfo.getInstance().heat_beat_mode = "normal";
            // fd_return goes back to 0; onCreate set it to 1.
            GetInstanceInfo.getInstance().fd_return = 0;
            PlayerUtils.getInstance().reset();
            RxToast.error(msg);
            GetInstanceInfo.getInstance().isMainActivity = true;
            ARouter.getInstance().build("/app/MainAty").navigation();
            finish();

        }
        // A changed pickup or destination updates the address labels. The map is redrawn only in
        // the waiting stage, and only when a destination exists.
        if ("driverChangeEndInfo".equals(url) && "success".equals(code)) {
            JsonOrderChangeEndInfo changeEndInfo = gson.fromJson(result, JsonOrderChangeEndInfo.class);
            if (changeEndInfo == null) {
                return;
            }
            JsonOrderChangeEndInfo.DataBean dataBean = changeEndInfo.getData();
            if (dataBean == null) {
                return;
            }
            JsonOrderChangeEndInfo.DataBean.EndCoordinateBean endCoordinateBean = dataBean.getEnd_coordinate();
            JsonOrderChangeEndInfo.DataBean.StartCoordinateBean startCoordinateBean = dataBean.getStart_coordinate();
            // Both coordinates must be present; otherwise the reply is ignored.
            if (endCoordinateBean == null || startCoordinateBean == null) {
                return;
            }
            start_name = dataBean.getStart_name();
            end_name = dataBean.getEnd_name();
            // Unlike driverLink, a missing end is not turned into 0,0 here, because the check
            // above already drops such replies.
            start_lat = Double.parseDouble(startCoordinateBean.getLat());
            start_lng = Double.parseDouble(startCoordinateBean.getLng());
            end_lat = Double.parseDouble(endCoordinateBean.getLat());
            end_lng = Double.parseDouble(endCoordinateBean.getLng());
            bottomStartAddress.setText(start_name);
            bottomEndAddress.setText(end_name);
            String title = "已到达预约地";
            String btnText = orderTitle.getText().toString().trim();
            if (title.equals(btnText)) {
                aMap.clear(true);
                startLatLon = new LatLonPoint(start_lat, start_lng);
                if (end_lat != 0 && end_lng != 0) {
                    endLatLon = new LatLonPoint(end_lat, end_lng);
                    searchRouteResult(ROUTE_TYPE_DRIVER);
                }
            }

        }
    }

    private void setDriverWaitTimer() {
        // Starts only when no timer is running and the handler still exists, so repeated
        // driverWait replies do not double the count, and nothing restarts after onDestroy clears
        // the handler.
        if (dirver_wait_timer == null && dirver_wait_timer_task == null && dirver_wait_hand != null) {
            // The label switches from the order kind text to a centred counter, and the break
            // label and order time are hidden.
            driver_wait_txt.setGravity(Gravity.CENTER);
            driver_wait_txt.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            break_tv.setVisibility(View.GONE);
            orderTime.setVisibility(View.GONE);
            dirver_wait_timer = new Timer();
            // The task runs on the Timer's own thread, so it only posts a message and the handler
            // changes the view.
            dirver_wait_timer_task = new TimerTask() {
                @Override
                public void run() {
                    try {
                        Message message = dirver_wait_hand.obtainMessage();
                        message.what = ALREADYWHAT;
                        dirver_wait_hand.sendMessage(message);
                    } catch (Exception e) {
                    }
                }
            };
            // First tick at once, then every 1000 ms; e.g. starting from waitSeconds 0, the label
            // reads one second right away.
            dirver_wait_timer.schedule(dirver_wait_timer_task, 0, 1000);
        }
    }

    /**
     * 动态设置用户类型图标
     */
    private void setConsumerVipIcon(String alias) {
        Drawable userDrawable = null;
        // Only the exact VIP alias picks the VIP icon; any other alias gets the plain one. The
        // icon is placed above the customer name.
        if (alias.equals("VIP用户")) {
            userDrawable = ContextCompat.getDrawable(this, R.mipmap.img_already_user_vip);

        } else {
            userDrawable = ContextCompat.getDrawable(this, R.mipmap.img_already_user);

        }
        user_type_value.setCompoundDrawablesWithIntrinsicBounds(null, userDrawable, null, null);

    }

    /**
     * 销毁司机计时器
     */
    private void destoryDriverTimer() {
        // Returns early unless both timer and task exist, so a second call does nothing.
        if (dirver_wait_timer == null) {
            return;
        }
        if (dirver_wait_timer_task == null) {
            return;
        }
        if (dirver_wait_hand != null) {
            // Pending ticks are removed so that no late message bumps the counter after the reset.
            dirver_wait_hand.removeMessages(ALREADYWHAT);
        }
        dirver_wait_timer.cancel();
        dirver_wait_timer_task.cancel();
        dirver_wait_timer = null;
        dirver_wait_timer_task = null;
        // The count restarts at 0 for any later timer.
        waitSeconds = 0;
    }

    /**
     * 展示路径
     */
    private void showRoutePath() {
        // Ride route from the driver's current fix to the pickup; the destination plays no part in
        // this stage.
        removeEndMarket();
        startLatLon = new LatLonPoint(GetInstanceInfo.getInstance().locationLat, GetInstanceInfo.getInstance().locationLng);
        endLatLon = new LatLonPoint(start_lat, start_lng);
        searchRouteResult(ROUTE_TYPE_RIDE);
    }


    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        removeProgressDialog();
        // Only errorCode 1000 draws a route; any other code shows the failure toast.
        if (errorCode == 1000) {
            // The map is cleared before drawing, so earlier routes and markers go.
            aMap.clear(true);
            if (result != null && result.getPaths() != null) {
                // Only the first path is used. An empty path list draws nothing and shows no
                // toast.
                if (result.getPaths().size() > 0) {
                    mDriveRouteResult = result;
                    final DrivePath drivePath = mDriveRouteResult.getPaths()
                            .get(0);
                    if (drivePath == null) {
                        return;
                    }
                    top.setVisibility(View.VISIBLE);
                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(this, aMap, drivePath, mDriveRouteResult.getStartPos(),
                            mDriveRouteResult.getTargetPos(), null);
                    drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                    // Traffic colouring is turned on for the driving route; the ride route does
                    // not set it.
                    drivingRouteOverlay.setIsColorfulline(true);//是否用颜色展示交通拥堵情况
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpanWithCenter();
                    // Distance and duration are formatted by AMapUtil; the duration is cast to int
                    // first.
                    double ditance = drivePath.getDistance();
                    int duration = (int) drivePath.getDuration();
                    allDitance.setText("距离预约地大约" + AMapUtil.getFriendlyLength(ditance));
                    allTime.setText("预计时间" + AMapUtil.getFriendlyTime(duration));

                } else if (result != null && result.getPaths() == null) {
                    removeProgressDialog();
                    Toast.makeText(AlreadyOrderActivity.this, "路径规划失败！", Toast.LENGTH_SHORT).show();
                }
            } else {
                removeProgressDialog();
                Toast.makeText(AlreadyOrderActivity.this, "路径规划失败！", Toast.LENGTH_SHORT).show();
            }
        } else {
            removeProgressDialog();
            Toast.makeText(AlreadyOrderActivity.this, "路径规划失败！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {
        removeProgressDialog();
        // Same checks as the driving callback; the route panel is shown once the ride route is
        // drawn.
        if (errorCode == 1000) {
            aMap.clear(true);
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    mRideRouteResult = result;
                    final RidePath ridePath = mRideRouteResult.getPaths()
                            .get(0);
                    if (ridePath == null) {
                        return;
                    }
                    RideRouteOverlay rideRouteOverlay = new RideRouteOverlay(this, aMap, ridePath,
                            mRideRouteResult.getStartPos(),
                            mRideRouteResult.getTargetPos());
                    rideRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                    rideRouteOverlay.removeFromMap();
                    rideRouteOverlay.zoomToSpanWithCenter();
                    rideRouteOverlay.addToMap();
                    top.setVisibility(View.VISIBLE);
                    double ditance = ridePath.getDistance();
                    int duration = (int) ridePath.getDuration();
                    allDitance.setText("距离预约地大约" + AMapUtil.getFriendlyLength(ditance));
                    allTime.setText("预计时间" + AMapUtil.getFriendlyTime(duration));


                } else if (result != null && result.getPaths() == null) {
                    removeProgressDialog();
                    Toast.makeText(AlreadyOrderActivity.this, "路径规划失败！", Toast.LENGTH_SHORT).show();
                }
            } else {
                removeProgressDialog();
                Toast.makeText(AlreadyOrderActivity.this, "路径规划失败！", Toast.LENGTH_SHORT).show();
            }
        } else {
            removeProgressDialog();
            Toast.makeText(AlreadyOrderActivity.this, "路径规划失败！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_already_order;
    }

    /**
     * Priority 10 delivers this before lower-priority subscribers of the same event on the same
     * thread.
     */
    @Subscribe(priority = 10)
    public void getRideWait(EventRideInfo event) {
        // navigation_close sends driverWait, so closing ride navigation leads into the waiting
        // stage.
        if ("navigation_close".equals(event.getType())) {
            SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverWait\",\"lat\":" + GetInstanceInfo.getInstance().locationLat + ",\"lng\":" + GetInstanceInfo.getInstance().locationLng + ",\"order_code\":\"" + GetInstanceInfo.getInstance().order_code + "\"}");
        }
        // photo_finish sends orderOnWay, completing the slide path that required photos.
        if ("photo_finish".equals(event.getType())) {
            serviceDialog(this, "准备出发...");
            SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"orderOnWay\",\"lat\":" + GetInstanceInfo.getInstance().locationLat + ",\"lng\":" + GetInstanceInfo.getInstance().locationLng + ",\"accuracy\":\"" + GetInstanceInfo.getInstance().accuracy + "\",\"location_type\":\"" + RxTool.getLocationType(GetInstanceInfo.getInstance().locationType) + "\",\"order_code\":\"" + GetInstanceInfo.getInstance().order_code + "\"}");

        }

    }

    @Subscribe
    public void getRideChange(EventNavigationChange event) {
        // ride_change moves the pickup to the event's point. The label, route and saved
        // preferences follow, and ride navigation reopens toward the new point.
        if ("ride_change".equals(event.getType())) {
            start_lat = event.getEnd_lat();
            start_lng = event.getEnd_lng();
            start_name = event.getCity();
            bottomStartAddress.setText(start_name);
            showRoutePath();
            // Saved as strings; clientSuccess removes them when the trip starts or the order ends.
            RxSPTool.putString(this, "ride_change_name", start_name);
            RxSPTool.putString(this, "ride_lat", String.valueOf(start_lat));
            RxSPTool.putString(this, "ride_lng", String.valueOf(start_lng));
            ARouter.getInstance().build("/navigation/rideNavigationPathAty").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                    .withDouble("endLat", start_lat)
                    .withDouble("endLng", start_lng)
                    .withString("consumer_phone", consumer_phone).navigation();
        }

    }

    /**
     * 按回退建返回
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves for the main screen instead of just closing. It returns true so the default
        // back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            GetInstanceInfo.getInstance().isMainActivity = true;
            ARouter.getInstance().build("/app/MainAty").navigation();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDialogOk(int flag) {
        super.onDialogOk(flag);
        switch (flag) {
            // Dials the customer and logs the call, as the custom call dialog does.
            case 1://拨打电话
                if (isFastClick()) {
                    return;
                }
                RxTool.dial(AlreadyOrderActivity.this, consumer_phone);
                apiInfo.addCallRecords(GetInstanceInfo.getInstance().order_code);
                break;
            default:
                break;

        }
    }


    /**
     * Camera-follow state: isMove says whether location fixes recentre the map, and locationBack
     * counts fixes since a drag to decide when following resumes.
     */
    private boolean isMove = true;
    private int locationBack = 1;

    /**
     * 地图的位置设置
     *
     * @param aMap
     */
    protected void getLocationSetting(AMap aMap) {
        // Nothing is configured without a map.
        if (aMap == null) {
            return;
        }
        uiSettings = aMap.getUiSettings();
        //旋转手势
        uiSettings.setRotateGesturesEnabled(false);
        //控制倾斜
        uiSettings.setTiltGesturesEnabled(false);
        //缩放按钮
        uiSettings.setZoomControlsEnabled(false);
        // The location dot uses the app's icon, with a transparent stroke and fill for the
        // accuracy circle.
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.interval(7000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.location));
        myLocationStyle.myLocationType(6);
        myLocationStyle.strokeColor(Color.TRANSPARENT);

        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        // Any drag stops following and restarts the fix count at 1.
        aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {//判断是否在拖动地图
                    isMove = false;
                    locationBack = 1;
                }
            }
        });
    }

    @Override
    public void onMyLocationChange(Location location) {
        // After a drag (isMove false, locationBack 1): the first fix only raises the count to 2;
        // the second sees an even count and turns following back on; the third recentres the map.
        if (isMove) {
            aMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));//移动到当前定位点
        }
        if (locationBack % 2 == 0) {
            if (!isMove) {
                isMove = true;
                locationBack = 1;

            }
        }
        locationBack++;

    }

    /**
     * 同单司机弹框
     */
    private void showWithInfo() {
        // The dialog is built first and then shown explicitly; its list gets the adapter from
        // setMessage.
        customDialog = CustomDialog.build(this, R.layout.activity_order_with, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                RecyclerView with_view = v.findViewById(R.id.with_view);
                with_view.setLayoutManager(new LinearLayoutManager(AlreadyOrderActivity.this));
                with_view.setAdapter(setMessage());
                if (detailsBeans != null) {
                    // More than 8 drivers caps the list at half the screen height; e.g. a 2400 px
                    // screen gives a 1200 px list.
                    if (detailsBeans.size() > 8) {
                        ViewGroup.LayoutParams layoutParams = with_view.getLayoutParams();
                        layoutParams.height = RxTool.getScreenHeight(AlreadyOrderActivity.this) / 2;
                        with_view.setLayoutParams(layoutParams);
                    }
                }
                v.findViewById(R.id.order_come_order_cancle).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        {
                            // The reference is cleared after dismissing, so a repeated tap finds
                            // it null and does nothing.
                            if (customDialog != null) {
                                customDialog.doDismiss();
                                customDialog = null;

                            }

                        }

                    }
                });

            }
        }).setCustomDialogStyleId(R.style.dialog1);
        customDialog.show();
    }

    /**
     * 司机数据
     *
     * @return
     */
    private OrderWithAdapter setMessage() {
        OrderWithAdapter orderWithAdapter = new OrderWithAdapter(detailsBeans);
        // With no drivers, the adapter is returned without a tap handler.
        if (detailsBeans == null || detailsBeans.size() <= 0) {
            return orderWithAdapter;
        }
        orderWithAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap dials that driver; position indexes detailsBeans as it stands at tap time.
                RxTool.dial(AlreadyOrderActivity.this, detailsBeans.get(position).getPhone());
            }
        });
        return orderWithAdapter;
    }


    @Override
    public void OnComplete(String url, String data) {
        super.OnComplete(url, data);

        // Replies are matched by a substring of the url, so a block runs whenever its text
        // appears. In the blocks with a try, a JSON error is printed and the rest of that block is
        // skipped.
        if (url.contains("getVoiceText")) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                JSONObject object = jsonObject.getJSONObject("data");
                String voiceText = object.getString("voiceText");
                if (!RxTool.isNullString(voiceText)) {
                    LocationTTSUtils.getInstance(this).speakText(voiceText);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The transfer button shows only when is_transfer is 1 and num is a non-zero count. E.g.
        // num "2" shows it and stores 2 for the dialog, num "0" hides it, and an empty num leaves
        // it as it is.
        if (url.contains("isDriverTransferOrder")) {//转单机会
            try {
                JSONObject jsonObject = new JSONObject(data);
                JSONObject object = jsonObject.getJSONObject("data");
                String is_transfer = object.getString("is_transfer");
                String num = object.getString("num");
                if (!RxTool.isNullString(is_transfer)) {
                    if (is_transfer.equals("1")) {
                        if (!RxTool.isNullString(num)) {
                            if (num.equals("0")) {
                                transfer_order.setVisibility(View.GONE);
                            } else {
                                transfer_order.setVisibility(View.VISIBLE);
                                transfer_num = num;
                            }
                        }
                    } else {
                        transfer_order.setVisibility(View.GONE);
                    }
                } else {
                    transfer_order.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Strategy 1 stores the synced amount under driver_amount; any other non-empty strategy
        // stores an empty string; an empty strategy changes nothing.
        if (url.contains("third_order/amount")) {
            try {
                JSONObject object = new JSONObject(data);
                JSONObject jsonObject = object.getJSONObject("data");
                String strategy = jsonObject.getString("strategy");
                if (!RxTool.isNullString(strategy)) {
                    if (strategy.equals("1")) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("order_sync");
                        RxSPTool.putString(this, "driver_amount", jsonObject1.getString("amount"));
                    } else {
                        RxSPTool.putString(this, "driver_amount", "");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Opens the cancel screen only when the reply lists at least one cancel reason.
        if (url.contains("labelLists")) {
            JsonCancleOrder cancleOrder = gson.fromJson(data, JsonCancleOrder.class);
            JsonCancleOrder.DataBean order_cancelBean = cancleOrder.getData();
            if (order_cancelBean == null) {
                return;
            }
            if (order_cancelBean.getOrder_cancel() == null) {
                return;
            }
            List<JsonCancleOrder.DataBean.OrderCancelBean.LabelBean> label = order_cancelBean.getOrder_cancel().getLabel();
            if (label == null || label.size() == 0) {
                RxToast.error("当前订单无法取消");
                return;
            }
            ARouter.getInstance().build("/cancle_order/CancleOrderAty").navigation();


        }
        // Fills the photo rules read by the slide handler. A missing key stops at that field:
        // fields read before it keep their new values, and later ones keep their old ones.
        if (url.contains("isCarPhotographNew")) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                JSONObject object = jsonObject.getJSONObject("data");
                is_true = object.getInt("is_true");
                is_jump = object.getInt("is_jump");
                send_plate = object.getInt("send_plate");
                is_allow_album_photo = object.getInt("is_allow_album_photo");
                restrictive_photo = object.getInt("restrictive_photo");
                send_vin_no_img = object.getInt("send_vin_no_img");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Time sync runs only when the server flag is 1; startTime is taken just before asking for
        // server time.
        if (url.contains("OpenTimeSync")) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                JSONObject object = jsonObject.getJSONObject("data");
                String time_sync = object.getString("time_sync");
                if (time_sync.equals("1")) {
                    startTime = System.currentTimeMillis();
                    apiInfo.systemMillisecond();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (url.contains("getCarMessage")) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                JSONObject object = jsonObject.getJSONObject("data");
                // This local vin_no shadows the field, so only the label changes and the photo
                // flow keeps the field's value.
                String vin_no = object.getString("vin_no");
                if (!RxTool.isNullString(vin_no)) {
                    vim_value.setVisibility(View.VISIBLE);
                    vim_value.setText("车架号:" + vin_no);
                } else {
                    vim_value.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (url.contains("systemMillisecond")) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                String server_ms = jsonObject.getString("data");
                JSONObject jsonObject1 = new JSONObject(server_ms);
                // endTime marks the reply. With startTime and the server timestamp it yields the
                // server time and network time; both must be non-empty before they are sent back
                // with the current local time.
                endTime = System.currentTimeMillis();
                long timestamp = Long.parseLong(jsonObject1.getString("timestamp"));
                String savreTime = ServerTimeUtils.getServerTime(this, endTime, startTime, timestamp);
                String network_time = ServerTimeUtils.getNetTime(endTime, startTime);
                if (!RxTool.isNullString(savreTime) && !RxTool.isNullString(network_time)) {
                    apiInfo.getSaveTimeSync(savreTime, System.currentTimeMillis() + "", network_time);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map is created before anything calls getMap.
        alreadyMap.onCreate(savedInstanceState);
        // The ApiInfo built here serves every request on this screen, starting with driver info,
        // amount and transfer chance.
        apiInfo = new ApiInfo(this, this);
        apiInfo.getCarDriverInfo(GetInstanceInfo.getInstance().order_code);
        apiInfo.driverAmount(GetInstanceInfo.getInstance().order_code);
        apiInfo.isDriverTransferOrder();
        // Announces that the order screen started, and marks it as not the main screen, before
        // subscribing to events.
        EventBus.getDefault().post(new EventCommon("order_already_start"));
        GetInstanceInfo.getInstance().isMainActivity = false;
        registEvent(this);
        if (alreadyMap != null) {
            aMap = alreadyMap.getMap();
        }
        is_ride_navigation = getIntent().getBooleanExtra("is_ride_navigation", false);
        //初始化
        try {
            // If the route search cannot be created, routeSearch stays null.
            routeSearch = new RouteSearch(this);
            routeSearch.setRouteSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        try {
            // A launch bundle carries the order details. Without one, the fields keep their
            // defaults until a driverLink reply fills them.
            Bundle bundle = getIntent().getBundleExtra("already_order");
            if (bundle != null) {
                getNow = bundle.getString("step");
                isRelink = bundle.getBoolean("isRelink");
                start_name = bundle.getString("start_name");
                start_lat = bundle.getDouble("start_lat");
                start_lng = bundle.getDouble("start_lng");
                end_lat = bundle.getDouble("end_lat");
                end_lng = bundle.getDouble("end_lng");
                consumer_phone = bundle.getString("consumer_phone");
                consumer_name = bundle.getString("consumer_name");
                open_name = bundle.getString("open_name");
                order_type = bundle.getString("order_type");
                reservation_order = bundle.getString("reservation_order");
                order_time = bundle.getString("order_time");
                order_source = bundle.getString("order_source");
                // Here, plate and frame number are stored together only when there is a plate; a
                // lone frame number is stored without touching plate.
                if (!RxTool.isNullString(bundle.getString("plate"))) {
                    car_plate.setVisibility(View.VISIBLE);
                    car_plate.setText(bundle.getString("plate"));
                    plate = bundle.getString("plate");
                    vin_no = bundle.getString("vin_no");
                } else {
                    if (!RxTool.isNullString(bundle.getString("vin_no"))) {

                        vin_no = bundle.getString("vin_no");
                    } else {
                        car_plate.setVisibility(View.GONE);
                    }
                }
                end_name = bundle.getString("end_name");
                orderCount = bundle.getString("order_count");
                mode_name = bundle.getString("mode_name");
                remarks = bundle.getString("remarks");
                order_mode_code = bundle.getString("order_mode_code");
                // Photo rules are requested early when the mode is known; when not resuming, the
                // driverLink reply asks again.
                if (!RxTool.isNullString(order_mode_code)) {
                    apiInfo.isCarPhotograph(order_mode_code);
                }
                consumerVip = bundle.getString("consumerVip");
                arriveTimeBean = bundle.getString("arriveTimeBean");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //地图
        getLocationSetting(aMap);

        // Traffic overlay on, with the camera starting at the last known fix at zoom 15.5.
        aMap.setTrafficEnabled(true);// 显示实时交通状况
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(GetInstanceInfo.getInstance().locationLat,
                GetInstanceInfo.getInstance().locationLng), 15.5f));
        // Set to 1 here and back to 0 by the transfer, cancel and take-back replies.
        GetInstanceInfo.getInstance().fd_return = 1;
        // A fresh order links over the socket and waits for the driverLink reply; a resumed one
        // rebuilds the screen from the bundle.
        if (!isRelink) {
            serviceDialog(this, "连接中...");
            SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverLink\"," + "\"lat\":" + GetInstanceInfo.getInstance().locationLat
                    + ",\"lng\":" + GetInstanceInfo.getInstance().locationLng + ",\"order_code\":\""
                    + GetInstanceInfo.getInstance().order_code + "\"}");
        } else {
            try {
                // Order type 1 shows the reserved time; any other type shows the order time, each
                // as given in the bundle.
                if ("1".equals(order_type)) {
                    orderTime.setText("预约时间：" + reservation_order);
                    driver_wait_txt.setText("预约单");

                } else {
                    driver_wait_txt.setText("实时单");
                    orderTime.setText("订单时间：" + order_time);

                }
                if (remarks.equals("暂无备注")) {
                    order_remark_value.setText(HtmlCompat.fromHtml("<font color =\"#000000\" >订单备注：</font><font color =\"#000000\" >" + remarks + "</font>", HtmlCompat.FROM_HTML_MODE_LEGACY));
                } else {
                    order_remark_value.setText(HtmlCompat.fromHtml("<font color =\"#000000\" >订单备注：</font><font color =\"#ff0000\" >" + remarks + "</font>", HtmlCompat.FROM_HTML_MODE_LEGACY));
                }
                bottomStartAddress.setText(start_name);
                bottomEndAddress.setText(end_name);
                user_type_value.setText(consumer_name);
                setConsumerVipIcon(consumerVip);
                order_count_value.setText(orderCount + "次");
                if (TextUtils.isEmpty(open_name)) {
                    orderTypeValue.setText(mode_name);
                } else {
                    orderTypeValue.setText(mode_name + "  " + open_name);
                }
                // Restores the matching stage. driverLink shows the ride route; driverGoWay also
                // sets the arrived button and the navigation icon; driverWait rebuilds the waiting
                // stage. A null stage throws here, and the catch leaves the labels as already set.
                switch (getNow) {
                    case "driverLink":
                        showRoutePath();
                        break;
                    case "driverGoWay":
                        goSubscribe.setText("已到达预约地");
                        goSubscribe.setBackgroundResource(R.drawable.arriver_bg_view);
                        ride_navigation.setVisibility(View.VISIBLE);
                        showRoutePath();
                        break;
                    case "driverWait":
                        // Skipped when the waiting stage is already shown.
                        if (!"已到达预约地".equals(orderTitle.getText().toString().trim())) {
                            orderTitle.setText("已到达预约地");
                            ride_navigation.setVisibility(View.GONE);
                            if (!RxTool.isNullString(arriveTimeBean)) {
                                // The counter resumes from the time already waited; e.g. a current
                                // value of 1000300 and arriveTimeBean 1000000 start it at 300, and
                                // the first tick shows 301.
                                waitSeconds = Integer.parseInt(RxTool.getUnixTimeMills()) - Integer.parseInt(arriveTimeBean);
                            }
                            setDriverWaitTimer();
                            goSubscribe.setVisibility(View.GONE);
                            slideview.setVisibility(View.VISIBLE);
                            aMap.clear(true);
                            startLatLon = new LatLonPoint(start_lat, start_lng);
                            if (end_lat != 0 && end_lng != 0) {
                                endLatLon = new LatLonPoint(end_lat, end_lng);
                                searchRouteResult(ROUTE_TYPE_DRIVER);
                            } else {
                                top.setVisibility(View.GONE);
                                addMarketStart(aMap, start_lat, start_lng);
                            }
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void showThirdDialog() {
    }


    @Override
    protected void onResume() {
        super.onResume();
        alreadyMap.onResume();
        // The screen stays on while this screen is in front; onStop clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        aMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(GetInstanceInfo.getInstance().locationLat, GetInstanceInfo.getInstance().locationLng)));
        if (aMap != null) {
            // Location fixes drive the camera only while this screen is resumed; onPause removes
            // the listener.
            aMap.addOnMyLocationChangeListener(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        alreadyMap.onPause();
        if (aMap != null) {
            aMap.removeOnMyLocationChangeListener(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        alreadyMap.onDestroy();
        serviceDismiss();
        // The timer is stopped before the handler is dropped, and the null handler keeps
        // setDriverWaitTimer from starting another.
        destoryDriverTimer();
        if (dirver_wait_hand != null) {
            dirver_wait_hand = null;
        }
        // Unsubscribes from the events registered in onCreate.
        unRegistEvent(this);
    }
}
