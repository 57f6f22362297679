/*
 * Runs the driver's screen for an order in progress: a map with the car marker and fence polygons,
 * a live fare, mileage and time panel, contact details, and the controls to wait, navigate, change
 * the destination and finish the order. Data comes in three ways: HTTP replies through OnComplete,
 * socket replies through clientSuccess keyed by message kind, and EventBus events. Outgoing
 * requests go through ApiInfo or hand-built JSON sent on the SocketIntence singleton. Shared order
 * state (order code, location, heartbeat mode, isCruiseActivity) lives in the GetInstanceInfo
 * singleton, which this screen both reads and resets. Map and API setup run in a decor-view post
 * from onCreate, so aMap and apiInfo exist only after that post has run.
 */
package com.Renvivex.JZDJDriver.V3;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.JZDJDriver.V3.adapter.OrderWithAdapter;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.api.WebInfo;
import com.Renvivex.JZDJDriver.V3.aty.map.CarPhotoGraphActivity1;
import com.Renvivex.JZDJDriver.V3.aty.map.CarPhotoGraphActivity2;
import com.Renvivex.JZDJDriver.V3.base.BaseNoNetNoTitleActivity;
import com.Renvivex.JZDJDriver.V3.common.Const;
import com.Renvivex.JZDJDriver.V3.common.PlayerUtils;
import com.Renvivex.JZDJDriver.V3.common.ServerTimeUtils;
import com.Renvivex.JZDJDriver.V3.event.EventCommon;
import com.Renvivex.JZDJDriver.V3.event.EventNavigationChange;
import com.Renvivex.JZDJDriver.V3.event.EventRideInfo;
import com.Renvivex.JZDJDriver.V3.json.JsonAccount;
import com.Renvivex.JZDJDriver.V3.json.JsonCityRail;
import com.Renvivex.JZDJDriver.V3.json.JsonFreeCoordinate;
import com.Renvivex.JZDJDriver.V3.json.JsonNewOrder;
import com.Renvivex.JZDJDriver.V3.json.JsonOrderChangeEndInfo;
import com.Renvivex.JZDJDriver.V3.json.JsonOrderTogether;
import com.Renvivex.JZDJDriver.V3.json.JsonRelinkOrderOnWay;
import com.Renvivex.JZDJDriver.V3.overlay.AMapUtil;
import com.Renvivex.JZDJDriver.V3.rxtool.RxActivityTool;
import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool;
import com.Renvivex.JZDJDriver.V3.rxtool.RxToast;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.Renvivex.JZDJDriver.V3.socket.KeepLiveService;
import com.Renvivex.JZDJDriver.V3.socket.SocketIntence;
import com.Renvivex.JZDJDriver.V3.view.SlideView;
import com.Renvivex.JZDJDriver.V3.view.SplitEditText;
import com.Renvivex.JZDJDriver.V3.view.TriangleDrawable;
import com.Renvivex.JZDJDriver.V3.common.CodeCommon;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolygonOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.selnevo.easypay.GetInstanceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CruiseActivity extends BaseNoNetNoTitleActivity {
    /**
     * Last non-empty free-area fence from the getOrderModeCoordinate reply. A later reply with no
     * points leaves this list as it was, and the old fence is drawn again.
     */
    private List<JsonFreeCoordinate.DataBean.FreeAreaCoordinateArrayBean> freeList;
    /**
     * Last non-empty far-area fence from the getCityDetails reply; it is kept and redrawn the same
     * way as freeList.
     */
    private List<JsonCityRail.DataBean.FarAreaCoordinateArrayBean> farList;
    /**
     * Slide animations for the fare-detail panel. They are loaded on first use by the panel
     * toggles and cancelled and cleared in onDestroy.
     */
    private Animation animationIn, animationOut; //进入和退出的动画
    /**
     * The same pair for the mode-description web panel, handled the same way.
     */
    private Animation animationWebIn, animationWebOut; //进入和退出的动画
    /**
     * The MapView lifecycle is forwarded by hand: create inside the posted setup, then resume,
     * pause, save state and destroy in the matching activity callbacks.
     */
    @BindView(R.id.map_view)
    MapView map_view;
    /**
     * Fare-detail panel that the new_all_amount toggle shows and hides.
     */
    @BindView(R.id.bottom_go_constraintLayout)
    ScrollView bottomGoConstraintLayout;
    @BindView(R.id.order_mode)
    TextView order_mode;
    /**
     * Container the AgentWeb page is attached to. It is hidden whenever the fare panel opens.
     */
    @BindView(R.id.web_view)
    LinearLayout web_view;

    @BindView(R.id.new_all_wei)
    TextView new_all_wei;//围栏耗时
    @BindView(R.id.new_all_time)
    TextView new_all_time;//订单耗时
    /**
     * Total fare. Whenever the stored driver_amount preference is non-empty, it shows that value
     * instead of the amount from the server.
     */
    @BindView(R.id.new_all_amount)
    TextView new_all_amount;
    @BindView(R.id.starting_amount)
    TextView starting_amount;
    @BindView(R.id.duration_amount)
    TextView duration_amount;
    @BindView(R.id.distance_amount_value)
    TextView distance_amount_value;
    @BindView(R.id.wait_amount_value)
    TextView wait_amount_value;
    @BindView(R.id.far_area_amount_value)
    TextView far_area_amount_value;

    @BindView(R.id.on_way_distance_value)
    TextView on_way_distance_value;
    @BindView(R.id.free_area_distance_value)
    TextView free_area_distance_value;
    @BindView(R.id.un_free_area_distance_value)
    TextView un_free_area_distance_value;
    @BindView(R.id.out_time_free_area_distance_value)
    TextView out_time_free_area_distance_value;
    /**
     * Its text also serves as a readiness flag: while it still reads 计算中 (calculating), every
     * finish path refuses to continue. Its left icon shows the current fence mode.
     */
    @BindView(R.id.travel_mileage_value)
    TextView travel_mileage_value;
    @BindView(R.id.order_count_value)
    TextView order_count_value;

    @BindView(R.id.wait_duration_value)
    TextView wait_duration_value;
    @BindView(R.id.on_way_duration_value)
    TextView on_way_duration_value;
    @BindView(R.id.free_area_duration_value)
    TextView free_area_duration_value;

    /**
     * Connection state: a successful link reply sets it to normal, and serviceError sets it to
     * abnormal in red.
     */
    @BindView(R.id.status)
    TextView status;
    /**
     * GPS quality, updated from the singleton's GPS value on each heartbeat while this screen is
     * marked active.
     */
    @BindView(R.id.gps)
    TextView gps;
    @BindView(R.id.order_type_value)
    TextView order_type_value;
    @BindView(R.id.user_type_value)
    TextView user_type_value;
    @BindView(R.id.remarks_phone)
    TextView remarks_phone;
    @BindView(R.id.call_phone)
    ImageView call_phone;
    @BindView(R.id.user_info)
    ConstraintLayout user_info;
    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.get_user_name)
    TextView get_user_name;
    @BindView(R.id.order_remark_value)
    TextView order_remark_value;
    @BindView(R.id.get_call_phone)
    ImageView get_call_phone;
    @BindView(R.id.car_plate)
    TextView car_plate;
    /**
     * True while the fare panel is expanded. The new_all_amount click collapses the panel when
     * this is true and expands it otherwise.
     */
    private boolean isAnimationFlag = false;

    private SlideView slideview;
    /**
     * True while the mode web panel is expanded, false after it is collapsed.
     */
    private boolean isOrderMode = false;
    /**
     * Car marker, added once in the posted setup and moved to coordinate_last on each heartbeat
     * that carries one.
     */
    private Marker carMark;
    private String mode_name;//模式名称

    /**
     * Destination latitude. Together with end_lng, a value of 0 means no destination has been
     * chosen. It is set from the intent, from route-search results and from driverChangeEndInfo
     * replies.
     */
    private double end_lat;
    private double end_lng;
    /**
     * Mode code sent with the mode-info, photo, fence and web requests, and passed on to the mode
     * and account screens.
     */
    private String order_mode_code;
    private String remarks;
    private String order_source;
    private String relink_wait;
    private String city;
    private CustomDialog customDialog;
    /**
     * Makes the background warning sound play once each time the app goes to the background;
     * onResume clears it.
     */
    private boolean isBackground;
    /**
     * Set after the weak or unknown GPS sound plays, so the sound plays once per loss of signal. A
     * good reading clears it.
     */
    private boolean isHasGps;
    /**
     * Status from the isCheckSendCode reply. "1" makes slide-to-finish ask for a code first. It
     * stays empty until that reply arrives, which takes the no-code path.
     */
    private String checkStatus = "";
    private String plate;
    /**
     * Route strategy passed to every navigation launch. It is empty when the mode info has none.
     */
    private String strategy = "";
    /**
     * Heartbeat counter that limits how often the camera re-centres; see the heartbeat branch for
     * the trace.
     */
    private int backCenter = 0;
    private String open_name;
    private String consumerVip;
    private String consumer_name;
    private String orderCount;
    /**
     * Guards against stacking error dialogs: it is set when one is shown and cleared only by that
     * dialog's submit button.
     */
    private boolean isdialogShow = false;
    /**
     * Same-order drivers from the last orderTogether reply. The list dialog, its click handler and
     * the map markers all read this field.
     */
    private List<JsonOrderTogether.OrderDetailsBean> detailsBeans;
    private List<LatLng> freeLatLngList;
    private List<LatLng> farLatLngList;
    /**
     * A single options object reused for every same-order marker; each setOrderStatus call
     * overwrites its position and icon before adding a marker.
     */
    private MarkerOptions markerOptions = new MarkerOptions();
    private Marker driverMarker;
    /**
     * Markers for same-order drivers. They are removed and cleared before each redraw so markers
     * from older replies do not pile up.
     */
    private List<Marker> togetherMarkers = new ArrayList<>();
    /**
     * Shows a loading dialog when a page starts and removes it when the page finishes, so each
     * navigation inside the web panel shows a spinner.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            showProgressDialog("加载中...", true, CruiseActivity.this);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            removeProgressDialog();
        }
    };
    /**
     * Local clock reading taken just before the systemMillisecond request; endTime is read when
     * the reply arrives.
     */
    private long startTime;
    private long endTime;
    /**
     * Last complete entry from the code dialog. It stays set after the dialog closes, so a later
     * submit without a new entry resends it.
     */
    private String recyclingCode;
    /**
     * Taken from the isEndCarPhotographNew reply. 0 means finish directly over the socket; any
     * other value sends the driver to a photo screen first.
     */
    private int is_true = 0;
    /**
     * This flag and the two below are passed to the photo screens unchanged. The defaults here
     * stay if the reply is missing or fails to parse.
     */
    private int is_jump = 0;
    private int is_allow_album_photo = 1;
    private int restrictive_photo = 1;
    /**
     * Timer and task are created together in setTimeTask and torn down together in
     * destoryOnlineTime. Both checks rely on them being null or non-null as a pair.
     */
    private Timer timers = null;
    private TimerTask timerTask = null;
    /**
     * Message tag for the timer ticks. The handler also uses it to drop pending ticks during
     * teardown.
     */
    private final int MAINWHAT = 1098;
    /**
     * Web panel instance. Its lifecycle is forwarded in onResume, onPause and onDestroy, and it is
     * nulled after being destroyed.
     */
    private AgentWeb mAgentWeb;
    /***
     * 定时启动 KeepLiveService
     * */
    private Handler onlineHandler = new Handler() {
        // The handler is built during field initialisation, so it binds to the looper of the
        // thread that creates the activity. The timer thread posts here so that startService runs
        // on that thread. Starting a service that is already running only delivers another
        // onStartCommand to it.
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == MAINWHAT) {
                Intent service = new Intent(CruiseActivity.this, KeepLiveService.class);
                startService(service);
            }
        }
    };

    /**
     * Receives every EventCommon, as serviceError also does; each handler filters by type.
     * driver_order_finish repeats the slide-to-finish decision without the code check or the
     * calculating guard. client_change reopens navigation toward the stored destination.
     */
    @Subscribe
    public void navigationStop(EventCommon eventCommon) {
        if ("driver_order_finish".equals(eventCommon.getType())) {
            // With no photo required, finishing is just the orderFinish socket message. The
            // server's orderFinish reply then leads to the account screen through clientSuccess.
            if (is_true == 0) {
                // Sends, for example,
                // {"ws_mode":"orderFinish","order_code":"A1","lat":"30.1","lng":"120.2"}, built
                // from the current singleton order code and location.
                SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"orderFinish\",\"order_code\":\"" + GetInstanceInfo.getInstance().order_code + "\",\"lat\":\"" + GetInstanceInfo.getInstance().locationLat + "\",\"lng\":\"" + GetInstanceInfo.getInstance().locationLng + "\"}");
            } else {
                //跳拍照
                if (order_source.equals("guazi")) {
                    // One specific order_source value selects CarPhotoGraphActivity2; every other
                    // value gets CarPhotoGraphActivity1 with the same extras. isOrderEnd marks the
                    // photo as taken at order end.
                    Intent intent = new Intent(this, CarPhotoGraphActivity2.class);
                    intent.putExtra("order_source", order_source);
                    intent.putExtra("isOrderEnd", true);
                    intent.putExtra("is_jump", is_jump);
                    intent.putExtra("is_allow_album_photo", is_allow_album_photo);
                    intent.putExtra("restrictive_photo", restrictive_photo);
                    intent.putExtra("plate", plate);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, CarPhotoGraphActivity1.class);
                    intent.putExtra("order_source", order_source);
                    intent.putExtra("isOrderEnd", true);
                    intent.putExtra("is_jump", is_jump);
                    intent.putExtra("is_allow_album_photo", is_allow_album_photo);
                    intent.putExtra("restrictive_photo", restrictive_photo);
                    intent.putExtra("plate", plate);
                    startActivity(intent);
                }
            }
        }
        // Navigation is launched through ARouter with the stored end point and strategy. No
        // order_source is passed here, unlike the go_navigation button.
        if ("client_change".equals(eventCommon.getType())) {
            ARouter.getInstance().build("/navigation/driverNavigationAty")
                    .withDouble("lat", end_lat)
                    .withDouble("lng", end_lng)
                    .withString("strategy", strategy)
                    .navigation();
        }
    }

    /**
     * Opens navigation toward the coordinates carried by the event. end_lat and end_lng are left
     * unchanged here.
     */
    @Subscribe
    public void navigationChange(EventNavigationChange eventNavigationChange) {
        if ("driver_change".equals(eventNavigationChange.getType())) {
            ARouter.getInstance().build("/navigation/driverNavigationAty")
                    .withString("strategy", strategy)
                    .withDouble("lat", eventNavigationChange.getEnd_lat())
                    .withDouble("lng", eventNavigationChange.getEnd_lng())
                    .navigation();
        }
    }

    /**
     * Handles HTTP replies by URL substring. The checks are separate ifs, not else-ifs, and
     * substring matching lets one URL reach several branches: a URL containing isCheckSendCode
     * also contains checkSendCode. A branch that returns on a null data bean skips all later
     * checks.
     */
    @Override
    public void OnComplete(String url, String json) {
        super.OnComplete(url, json);
        // Mode info: only the strategy field is kept, and an empty value resets it to "".
        if (url.contains("orderModeInfoNew")) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                String data = jsonObject.getString("data");
                JSONObject dataJson = new JSONObject(data);
                if (!RxTool.isNullString(dataJson.getString("strategy"))) {
                    strategy = dataJson.getString("strategy");
                } else {
                    strategy = "";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Result of the submitted return code. It runs the same finish decision as the slide, once
        // the server confirms the code.
        if (url.contains("checkSendCode")) {
            try {
                // The progress dialog shown by the code dialog's submit is removed first, so it
                // disappears whatever the result.
                removeProgressDialog();
                JSONObject jsonObject = new JSONObject(json);
                String data = jsonObject.getString("data");
                JSONObject dataJson = new JSONObject(data);

                String check_result = dataJson.getString("check_result");
                if (!RxTool.isNullString(check_result)) {
                    if ("1".equals(check_result)) {
                        RxToast.info("验证成功");
                        // Even after a correct code, finishing waits until mileage data has
                        // arrived. The driver then has to slide again, and because checkStatus is
                        // still "1" the code is asked for again.
                        if ("计算中".equals(travel_mileage_value.getText().toString().trim())) {
                            RxToast.error("获取数据中，请稍后重试");
                            return;
                        }
                        if (is_true == 0) {
                            // The 等待结算 (waiting for settlement) dialog stays up until the
                            // orderFinish reply or another serviceDismiss closes it.
                            serviceDialog(CruiseActivity.this, "等待结算");
                            SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"orderFinish\",\"order_code\":\"" + GetInstanceInfo.getInstance().order_code + "\",\"lat\":\"" + GetInstanceInfo.getInstance().locationLat + "\",\"lng\":\"" + GetInstanceInfo.getInstance().locationLng + "\"}");
                        } else {
                            //跳拍照
                            if (order_source.equals("guazi")) {
                                Intent intent = new Intent(this, CarPhotoGraphActivity2.class);
                                intent.putExtra("order_source", order_source);
                                intent.putExtra("isOrderEnd", true);
                                intent.putExtra("is_jump", is_jump);
                                intent.putExtra("is_allow_album_photo", is_allow_album_photo);
                                intent.putExtra("restrictive_photo", restrictive_photo);
                                intent.putExtra("plate", plate);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(this, CarPhotoGraphActivity1.class);
                                intent.putExtra("order_source", order_source);
                                intent.putExtra("isOrderEnd", true);
                                intent.putExtra("is_jump", is_jump);
                                intent.putExtra("is_allow_album_photo", is_allow_album_photo);
                                intent.putExtra("restrictive_photo", restrictive_photo);
                                intent.putExtra("plate", plate);
                                startActivity(intent);
                            }
                        }
                    } else {
                        RxToast.error("验证码输入有误");
                    }
                } else {
                    RxToast.error("验证失败");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Stores whether a return code is needed before finishing; the slide listener reads it.
        if (url.contains("isCheckSendCode")) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                JSONObject dataJson = jsonObject.getJSONObject("data");
                checkStatus = dataJson.getString("status");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The first step of the time-sync chain, which getOpenTimeSync starts after an order
        // finishes. When time_sync is "1", the local start time is recorded and the server clock
        // is requested.
        if (url.contains("OpenTimeSync")) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                JSONObject dataJson = jsonObject.getJSONObject("data");
                String time_sync = dataJson.getString("time_sync");
                if (time_sync.equals("1")) {
                    //获取当前开始时间--若成功打开了同步开关再开始获取开始时间
                    startTime = System.currentTimeMillis();
                    apiInfo.systemMillisecond();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Second step: endTime minus startTime is the local elapsed time of the request (for
        // example 1000 to 1240 gives 240 ms). Both readings and the server timestamp go to
        // ServerTimeUtils, and the results are saved only when both are non-empty.
        if (url.contains("systemMillisecond")) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                String data = jsonObject.getString("data");
                JSONObject dataJson = new JSONObject(data);
                //获取当前结束时间--若成功打开了同步开关再开始获取结束时间
                endTime = System.currentTimeMillis();
                long timestamp = Long.parseLong(dataJson.getString("timestamp"));
                String serverTime = ServerTimeUtils.getServerTime(CruiseActivity.this, endTime, startTime, timestamp);
                String netTime = ServerTimeUtils.getNetTime(endTime, startTime);
                if (!RxTool.isNullString(serverTime) && !RxTool.isNullString(netTime)) {
                    apiInfo.getSaveTimeSync(serverTime, String.valueOf(System.currentTimeMillis()), netTime);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Free-area fence: a non-empty reply replaces freeList, then whatever list is held is
        // drawn.
        if (url.contains("getOrderModeCoordinate")) {
            JsonFreeCoordinate jsonFreeCoordinate = gson.fromJson(json, JsonFreeCoordinate.class);
            JsonFreeCoordinate.DataBean dataBean = jsonFreeCoordinate.getData();
            if (dataBean == null) return;
            if (dataBean.getFree_area_coordinate() != null && dataBean.getFree_area_coordinate().size() > 0) {
                freeList = dataBean.getFree_area_coordinate();
            }
            if (freeList != null && freeList.size() > 0) {
                drawFreePolygon(freeList);
            }
        }
        // Far-area fence from the city details, handled the same way as the free area.
        if (url.contains("getCityDetails")) {
            JsonCityRail jsonCityRail = gson.fromJson(json, JsonCityRail.class);
            JsonCityRail.DataBean dataBean = jsonCityRail.getData();
            if (dataBean == null) return;
            if (dataBean.getFar_area_coordinate_array() != null && dataBean.getFar_area_coordinate_array().size() > 0) {
                farList = dataBean.getFar_area_coordinate_array();
            }
            if (farList != null && farList.size() > 0) {
                drawFarPolygon(farList);
            }
        }
        // Closes the 加载中 (loading) dialog opened in onCreate and reads the photo rules. The reads
        // run in order, so a parse failure partway leaves the earlier fields updated and the later
        // ones at their previous values.
        if (url.contains("isEndCarPhotographNew")) {
            serviceDismiss();
            try {
                JSONObject jsonObject = new JSONObject(json);
                JSONObject dataJson = jsonObject.getJSONObject("data");
                is_true = dataJson.getInt("is_true");
                is_jump = dataJson.getInt("is_jump");
                is_allow_album_photo = dataJson.getInt("is_allow_album_photo");
                restrictive_photo = dataJson.getInt("restrictive_photo");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Contact and vehicle details for the order. This also closes the loading dialog,
        // whichever of the two startup replies arrives first.
        if (url.contains("getCarMessage")) {
            serviceDismiss();
            try {
                JSONObject jsonObject = new JSONObject(json);
                JSONObject dataJson = jsonObject.getJSONObject("data");
                if (!RxTool.isNullString(dataJson.getString("get_car_phone"))) {
                    // Only the last four characters are shown; for example 13812345678 displays as
                    // 尾号5678 (last digits 5678). The full number goes into preferences for
                    // dialling.
                    String get_car_phone = dataJson.getString("get_car_phone").substring(dataJson.getString("get_car_phone").length() - 4);
                    user_name.setText("取车:" + "尾号" + get_car_phone);
                    user_info.setVisibility(View.VISIBLE);
                    // The plate comes from the intent, not from this reply, and its view is hidden
                    // when the plate is empty.
                    if (!RxTool.isNullString(plate)) {
                        car_plate.setVisibility(View.VISIBLE);
                        car_plate.setText(plate);
                    } else {
                        car_plate.setVisibility(View.GONE);
                    }
                    user_type_value.setText(consumerVip);
                    order_type_value.setText(mode_name + "  " + open_name);
                    // onDialogOk with request code 1 dials this stored number.
                    RxSPTool.putString(CruiseActivity.this, "car_phone", dataJson.getString("get_car_phone"));
                    order_count_value.setText(orderCount);
                } else {
                    user_info.setVisibility(View.GONE);
                }
                // Second contact (送车, deliver car). Its name and call button are shown or hidden
                // together, and the full number is stored under get_car_phone for request code 3.
                if (!RxTool.isNullString(dataJson.getString("jie_car_phone"))) {
                    get_user_name.setVisibility(View.VISIBLE);
                    get_call_phone.setVisibility(View.VISIBLE);
                    String get_car_phone = dataJson.getString("jie_car_phone").substring(dataJson.getString("jie_car_phone").length() - 4);
                    get_user_name.setText("送车:" + "尾号" + get_car_phone);
                    RxSPTool.putString(CruiseActivity.this, "get_car_phone", dataJson.getString("jie_car_phone"));
                } else {
                    get_user_name.setVisibility(View.GONE);
                    get_call_phone.setVisibility(View.GONE);
                }
                // VIN shown in the remark view. When it is empty the text becomes 暂无数据 (no data),
                // but the view keeps its current visibility.
                if (!RxTool.isNullString(dataJson.getString("vin_no"))) {
                    order_remark_value.setVisibility(View.VISIBLE);
                    order_remark_value.setText(dataJson.getString("vin_no"));
                } else {
                    order_remark_value.setText("暂无数据");//vin码
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Converts the fence points to LatLng and adds a blue polygon outlined 4 dp wide. A fill alpha
     * of 1 out of 255 leaves the fill almost invisible, so only the outline shows. Each call adds
     * a new polygon; earlier ones are not removed here.
     */
    private void drawFreePolygon(List<JsonFreeCoordinate.DataBean.FreeAreaCoordinateArrayBean> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        PolygonOptions polygonOptions = new PolygonOptions();
        freeLatLngList = new ArrayList<>();
        for (JsonFreeCoordinate.DataBean.FreeAreaCoordinateArrayBean coordinateArrayBean : list) {
            freeLatLngList.add(new LatLng(coordinateArrayBean.getLat(), coordinateArrayBean.getLng()));
        }
        polygonOptions.addAll(freeLatLngList);

        polygonOptions.strokeColor(Const.COLOR_BULE).fillColor(Color.argb(1, 1, 1, 1)).strokeWidth(RxTool.dip2px(4));
        aMap.addPolygon(polygonOptions);
    }

    /**
     * Far-area counterpart of drawFreePolygon: the point getters are getLatitude and getLongitude
     * here, and the outline is red.
     */
    private void drawFarPolygon(List<JsonCityRail.DataBean.FarAreaCoordinateArrayBean> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        PolygonOptions polygonOptions = new PolygonOptions();
        farLatLngList = new ArrayList<>();
        for (JsonCityRail.DataBean.FarAreaCoordinateArrayBean coordinateArrayBean : list) {
            farLatLngList.add(new LatLng(coordinateArrayBean.getLatitude(), coordinateArrayBean.getLongitude()));
        }
        polygonOptions.addAll(farLatLngList);

        polygonOptions.strokeColor(Const.COLOR_RED).fillColor(Color.argb(1, 1, 1, 1)).strokeWidth(RxTool.dip2px(4));
        aMap.addPolygon(polygonOptions);
    }

    /**
     * Handles socket replies. The url argument carries the message kind (link, driverHeartbeat,
     * orderWait and so on) and code carries success, fail or error. As in OnComplete, the checks
     * are separate ifs and an early return skips the rest.
     */
    @Override
    protected void clientSuccess(String url, String code, String msg, String json) {
        super.clientSuccess(url, code, msg, json);
        // Error dialogs appear only while this screen is marked active. Any loading or progress
        // dialog is closed first so the message is not hidden behind it.
        if ("error".equals(code)) {
            if (GetInstanceInfo.getInstance().isCruiseActivity) {
                serviceDismiss();
                removeProgressDialog();
                if (!isdialogShow) {
                    CustomDialog.show(this, R.layout.dialog_custom_base, new CustomDialog.OnBindView() {
                        @Override
                        public void onBind(final CustomDialog dialog, View v) {
                            final TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
                            tvContent.setText(msg);
                            final View cancleTv = v.findViewById(R.id.cancel_tv);
                            // The cancel button is hidden, so the submit button is the only way to
                            // clear isdialogShow and allow the next error dialog.
                            cancleTv.setVisibility(View.GONE);
                            final TextView tvSubmit = (TextView) v.findViewById(R.id.submit_tv);
                            tvSubmit.setText("知道了");
                            v.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!isFastClick()) {
                                        dialog.doDismiss();
                                    }
                                }
                            });
                            v.findViewById(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    isdialogShow = false;
                                    dialog.doDismiss();
                                }
                            });
                        }
                    }).setCancelable(false)
                            .setAlign(BaseDialog.ALIGN.DEFAULT)
                            .setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    isdialogShow = true;
                }
            }
        }
        // A successful link reply restores the normal status set by onCreate and undone by
        // serviceError.
        if ("link".equals(url) && "success".equals(code)) {
            status.setText("状态:" + "正常");
            status.setTextColor(getResources().getColor(R.color.black));
        }
        //心跳
        if ("driverHeartbeat".equals(url) && "success".equals(code)) {
            if (GetInstanceInfo.getInstance().isCruiseActivity) {
                // Singleton GPS values: 1 means good (良好), 0 weak (虚弱), -1 unknown (未知). Any other
                // value leaves the text as it is.
                switch (GetInstanceInfo.getInstance().GPS) {
                    case 1:
                        isHasGps = false;
                        gps.setText("GPS:" + "良好");
                        break;
                    case 0:
                        if (!isHasGps) {
                            PlayerUtils.getInstance().player(R.raw.gps);
                            isHasGps = true;
                        }
                        gps.setText("GPS:" + "虚弱");
                        break;
                    case -1:
                        if (!isHasGps) {
                            PlayerUtils.getInstance().player(R.raw.gps);
                            isHasGps = true;
                        }
                        gps.setText("GPS:" + "未知");
                        break;
                }
            }
            // The fare panel below is updated on every successful heartbeat, even when this screen
            // is not marked active.
            JsonNewOrder jsonNewOrder = gson.fromJson(json, JsonNewOrder.class);
            // Plays the background reminder once, on the first heartbeat after the app leaves the
            // foreground.
            if (!isBackground && RxActivityTool.isBackground(this)) {
                PlayerUtils.getInstance().player(R.raw.background);
                isBackground = true;
            }
            if (jsonNewOrder == null) return;
            String heatBeatMode = jsonNewOrder.getHeat_beat_mode();
            // Heartbeats without a heat_beat_mode leave the panel untouched.
            if (!RxTool.isNullString(heatBeatMode)) {
                JsonNewOrder.DataBean dataBean = jsonNewOrder.getData();
                if (dataBean == null) return;
                // The stored driver_amount preference, when set, overrides the server total, the
                // same rule getOnWayOrderInfo applies.
                if (!RxTool.isNullString(RxSPTool.getString(CruiseActivity.this, "driver_amount"))) {
                    new_all_amount.setText("¥ " + RxSPTool.getString(CruiseActivity.this, "driver_amount"));
                } else {
                    new_all_amount.setText("¥ " + dataBean.getAmount());
                }
                starting_amount.setText("¥ " + dataBean.getStarting_amount());
                duration_amount.setText("¥ " + dataBean.getDuration_amount());
                distance_amount_value.setText("¥ " + dataBean.getDistance_amount());
                wait_amount_value.setText("¥ " + dataBean.getWait_amount());
                far_area_amount_value.setText("¥ " + dataBean.getFar_area_amount());

                //里程
                on_way_distance_value.setText(AMapUtil.getFriendlyLength(Double.parseDouble(dataBean.getOn_way_distance())));
                // This overwrites the 计算中 placeholder, which opens every finish path. The distance
                // and duration fields arrive as strings and are parsed here before formatting.
                travel_mileage_value.setText(AMapUtil.getFriendlyLength(Double.parseDouble(dataBean.getOn_way_distance())));
                free_area_distance_value.setText(AMapUtil.getFriendlyLength(Double.parseDouble(dataBean.getFree_area_distance())));
                un_free_area_distance_value.setText(AMapUtil.getFriendlyLength(Double.parseDouble(dataBean.getUn_free_area_distance())));
                out_time_free_area_distance_value.setText(AMapUtil.getFriendlyLength(Double.parseDouble(dataBean.getOut_time_free_area_distance())));

                //时间
                on_way_duration_value.setText(AMapUtil.getMiniateTime(Integer.parseInt(dataBean.getOn_way_duration())));
                // Durations are formatted twice: AMapUtil.getMiniateTime for the detail rows and
                // AMapUtil.getTime for the 全程 (whole trip) and 围栏 (fence) summary lines.
                free_area_duration_value.setText(AMapUtil.getMiniateTime(Integer.parseInt(dataBean.getFree_area_duration())));
                wait_duration_value.setText(AMapUtil.getMiniateTime(Integer.parseInt(dataBean.getWait_duration())));
                new_all_time.setText("全程:" + AMapUtil.getTime(Integer.parseInt(dataBean.getOn_way_duration())));
                new_all_wei.setText("围栏:" + AMapUtil.getTime(Integer.parseInt(dataBean.getFree_area_duration())));

                // The fence-mode pair picks the mileage icon: (1,0) free area, (0,0) outside,
                // (0,1) far area. For (1,1), none of the three branches runs and the previous icon
                // stays.
                if (1 == Integer.parseInt(dataBean.getFree_area_mode()) && Integer.parseInt(dataBean.getFar_area_mode()) == 0) {
                    Drawable top = ContextCompat.getDrawable(this, R.mipmap.ic_weilan);
                    travel_mileage_value.setCompoundDrawablesWithIntrinsicBounds(top, null, null, null);
                }
                if (Integer.parseInt(dataBean.getFree_area_mode()) == 0 && Integer.parseInt(dataBean.getFar_area_mode()) == 0) {
                    Drawable top = ContextCompat.getDrawable(this, R.mipmap.ic_weilan_out);
                    travel_mileage_value.setCompoundDrawablesWithIntrinsicBounds(top, null, null, null);
                }
                if (Integer.parseInt(dataBean.getFree_area_mode()) == 0 && 1 == Integer.parseInt(dataBean.getFar_area_mode())) {
                    Drawable top = ContextCompat.getDrawable(this, R.mipmap.ic_weilan_far);
                    travel_mileage_value.setCompoundDrawablesWithIntrinsicBounds(top, null, null, null);
                }
                JsonNewOrder.DataBean.CoordinateLastBean coordinateLastBean = dataBean.getCoordinate_last();
                if (coordinateLastBean != null) {
                    // The car marker follows the server's last coordinate, while the camera
                    // follows the device location from the singleton.
                    if (carMark != null) {
                        carMark.setPosition(new LatLng(Double.parseDouble(coordinateLastBean.getLat()), Double.parseDouble(coordinateLastBean.getLng())));
                    }
                    // Starting at 0, the first heartbeat re-centres and the counter becomes 1.
                    // Heartbeats then raise it through 2 to 5, and the one that finds 5 re-centres
                    // and restarts the count. Re-centring therefore happens on heartbeats 1, 6, 11
                    // and so on.
                    if (backCenter % 5 == 0) {
                        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(GetInstanceInfo.getInstance().locationLat, GetInstanceInfo.getInstance().locationLng), 15.5f));
                        backCenter = 0;
                    }
                    backCenter++;
                }
                // Only while waiting: the wait-duration text in the wait dialog is refreshed, if
                // that view exists.
                if ("wait_order".equals(heatBeatMode) && wait_duration_txt != null) {
                    wait_duration_txt.setText(AMapUtil.getTime(Integer.parseInt(dataBean.getWait_duration())));
                }
            }
        }
        //目的地更改
        if ("driverChangeEndInfo".equals(url) && "success".equals(code)) {
            // The server has confirmed the new destination. The stored end point is replaced with
            // its coordinates, so go_navigation uses the confirmed point.
            RxToast.error("目的地已修改");
            JsonOrderChangeEndInfo jsonOrderChangeEndInfo = gson.fromJson(json, JsonOrderChangeEndInfo.class);
            if (jsonOrderChangeEndInfo == null) return;
            JsonOrderChangeEndInfo.DataBean dataBean2 = jsonOrderChangeEndInfo.getData();
            if (dataBean2 == null) return;
            JsonOrderChangeEndInfo.DataBean.EndCoordinateBean endCoordinateBean = dataBean2.getEnd_coordinate();
            if (endCoordinateBean == null) return;
            end_lat = Double.parseDouble(endCoordinateBean.getLat());
            end_lng = Double.parseDouble(endCoordinateBean.getLng());
        }
        // Wait replies are acted on only while this screen is marked active. The heartbeat mode
        // set here decides which heartbeat fields the server sends back.
        if (GetInstanceInfo.getInstance().isCruiseActivity) {
            if ("orderWait".equals(url) && "success".equals(code)) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // wait_mode 1 starts waiting: a sound plays and the wait dialog opens with
                    // request code 10. Confirming that dialog sends wait_mode 0, and its reply
                    // takes the else branch and closes the dialog.
                    if (jsonObject.getInt("wait_mode") == 1) {
                        GetInstanceInfo.getInstance().heat_beat_mode = "wait_order";
                        PlayerUtils.getInstance().player(R.raw.wait_start);
                        showWaitDialog(CruiseActivity.this, 10, CruiseActivity.this);
                    } else {
                        GetInstanceInfo.getInstance().heat_beat_mode = "on_way_order";
                        PlayerUtils.getInstance().player(R.raw.wait_cancle);
                        removeWaitDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Order finished: the singleton's order and navigation state is reset and time sync starts
        // before leaving for the account screen. Every fare field from order_synchronization is
        // passed as a string extra.
        if ("orderFinish".equals(url) && "success".equals(code)) {
            GetInstanceInfo.getInstance().fd_return = 0;
            GetInstanceInfo.getInstance().heat_beat_mode = "normal";
            GetInstanceInfo.getInstance().navigationLat = 0;
            GetInstanceInfo.getInstance().navigationLng = 0;
            serviceDismiss();
            apiInfo.getOpenTimeSync();
            // If the reply has no order_synchronization, the method returns after the reset, and
            // this screen stays open with the settlement dialog already closed.
            JsonAccount jsonAcooount = gson.fromJson(json, JsonAccount.class);
            if (jsonAcooount == null) return;
            JsonAccount.OrderSynchronizationBean orderSynchronization = jsonAcooount.getOrder_synchronization();
            if (orderSynchronization == null) return;
            ARouter.getInstance().build("/account/AccountAty")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                    .withString("starting_amount", orderSynchronization.getStarting_amount())
                    .withString("remarks", remarks)
                    .withString("order_mode_code", order_mode_code)
                    .withString("duration_amount", orderSynchronization.getDuration_amount())
                    .withString("order_equity", orderSynchronization.getOrder_equity())
                    .withString("distance_amount", orderSynchronization.getDistance_amount())
                    .withString("wait_amount", orderSynchronization.getWait_amount())
                    .withString("far_area_amount", orderSynchronization.getFar_area_amount())
                    .withString("amount", orderSynchronization.getAmount())
                    .withString("on_way_distance", orderSynchronization.getOn_way_distance())
                    .withString("free_area_distance", orderSynchronization.getFree_area_distance())
                    .withString("un_free_area_distance", orderSynchronization.getUn_free_area_distance())
                    .withString("out_time_free_area_distance", orderSynchronization.getOut_time_free_area_distance())
                    .withString("on_way_duration", orderSynchronization.getOn_way_duration())
                    .withString("free_area_duration", orderSynchronization.getFree_area_duration())
                    .withString("wait_duration", orderSynchronization.getWait_duration())
                    .withString("order_source", order_source)
                    .withString("consumer_offer", orderSynchronization.getConsumer_offer())
                    .withString("consumer_bear", orderSynchronization.getConsumer_bear())
                    .withString("finish_amount", orderSynchronization.getFinish_amount())
                    .withString("reduction_fee", orderSynchronization.getReduction_fee())
                    .withString("dynamic_markup_amount", orderSynchronization.getDynamic_markup_amount())
                    .withString("return_trip_fee", orderSynchronization.getReturn_trip_fee())
                    .withString("sleet_fee", orderSynchronization.getSleet_fee())//恶劣天气费用
                    .withString("billno", orderSynchronization.getBillno())//订单编号
                    .withString("delay_reduction_fee", orderSynchronization.getDelay_reduction_fee())//延时接单立减
                    .withString("delay_fee", orderSynchronization.getDelay_fee())//延时接单费用
                    .navigation();

            // finish() runs before isCruiseActivity is cleared. Replies arriving after that, such
            // as the time-sync chain, are still handled by this instance's callbacks.
            this.finish();
            GetInstanceInfo.getInstance().isCruiseActivity = false;
        }
        // Failure codes from any message kind show the server's message as a toast.
        if ("fail".equals(code)) {
            RxToast.error(msg);
        }
        // Same-order drivers: an empty list gives the toast 当前无同单司机 (no drivers on this order).
        // Otherwise the list dialog opens and the map markers are redrawn. Any exception is
        // swallowed, leaving both unchanged.
        if ("orderTogether".equals(url) && "success".equals(code)) {
            try {
                JsonOrderTogether jsonOrderTogether = gson.fromJson(json, JsonOrderTogether.class);
                if (jsonOrderTogether == null) return;
                detailsBeans = jsonOrderTogether.getOrder_details();
                if (detailsBeans == null || detailsBeans.size() == 0) {
                    RxToast.error("当前无同单司机");
                    return;
                }
                showWithInfo();
                showTogether();
            } catch (Exception e) {
            }
        }
        // Cancelled or taken-back order: the destination-edit preferences and singleton order
        // state are cleared, the player is reset, and the main screen is opened before this one
        // finishes.
        if (("orderCancel".equals(url) && "success".equals(code)) || ("orderTakeBack".equals(url) && "success".equals(code))) {
            serviceDismiss();
            RxSPTool.remove(CruiseActivity.this, "ride_change_name");
            RxSPTool.remove(CruiseActivity.this, "ride_lat");
            RxSPTool.remove(CruiseActivity.this, "ride_lng");
            GetInstanceInfo.getInstance().order_code = "";
            GetInstanceInfo.getInstance().heat_beat_mode = "normal";
            GetInstanceInfo.getInstance().fd_return = 0;
            GetInstanceInfo.getInstance().isMainActivity = true;
            PlayerUtils.getInstance().reset();
            RxToast.error(msg);
            ARouter.getInstance().build("/app/MainAty").navigation();
            this.finish();
        }
    }

    /**
     * Builds a dialog listing same-order drivers; tapping a row dials that driver. The cancel
     * button dismisses it and clears customDialog, and the next call builds a new dialog.
     */
    private void showWithInfo() {
        customDialog = CustomDialog.build(this, R.layout.activity_order_with, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                RecyclerView mRecyclerView = (RecyclerView) v.findViewById(R.id.with_view);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(CruiseActivity.this));
                mRecyclerView.setAdapter(setMessage());
                // More than 8 rows caps the list at half the screen height (for example 960 px on
                // a 1920 px screen) so it scrolls instead of growing.
                if (detailsBeans != null && detailsBeans.size() > 8) {
                    ViewGroup.LayoutParams params = mRecyclerView.getLayoutParams();
                    params.height = RxTool.getScreenHeight(CruiseActivity.this) / 2;
                    mRecyclerView.setLayoutParams(params);
                }
                v.findViewById(R.id.order_come_order_cancle).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (customDialog != null) {
                            customDialog.doDismiss();
                            customDialog = null;
                        }
                    }
                });
            }
        });
        customDialog.setCustomDialogStyleId(R.style.dialog1);
        customDialog.show();
    }

    /**
     * Creates the adapter over detailsBeans. The click listener dials the phone of the tapped
     * position, so row positions must match the list order.
     */
    private OrderWithAdapter setMessage() {
        //创建list视图适配器
        OrderWithAdapter mAdapter = new OrderWithAdapter(detailsBeans);
        if (detailsBeans != null || detailsBeans.size() > 0) {
            mAdapter.setOnItemClickListener((adapter, view, position) -> RxTool.dial(CruiseActivity.this, detailsBeans.get(position).getPhone()));
        }
        return mAdapter;
    }

    /**
     * Redraws one map marker per same-order driver. Previous markers are removed first, and a row
     * whose coordinates do not parse as numbers is skipped without stopping the loop.
     */
    private void showTogether() {
        if (detailsBeans == null || detailsBeans.size() == 0) return;
        for (Marker marker : togetherMarkers) {
            marker.remove();
        }
        togetherMarkers.clear();
        for (int i = 0; i < detailsBeans.size(); i++) {
            try {
                setOrderStatus(detailsBeans.get(i).getReal_name(), Double.parseDouble(detailsBeans.get(i).getLat()), Double.parseDouble(detailsBeans.get(i).getLng()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Renders a name tag with a triangle pointer into a view and uses that view as the marker icon
     * through BitmapDescriptorFactory.fromView. zIndex 6 places these markers above lower-z
     * overlays. Any failure is logged and no marker is added.
     */
    private void setOrderStatus(String name, double lat, double lng) {
        try {
            View infoWindow = View.inflate(this, R.layout.together_info_window, null);
            TextView title = infoWindow.findViewById(R.id.name);
            title.setText(name);
            View arrow = infoWindow.findViewById(R.id.v_arrow_weibo);
            arrow.setBackground(new TriangleDrawable(13, Color.parseColor("#2043A1")));
            //设置Marker的位置和图标
            driverMarker = aMap.addMarker(markerOptions.position(new LatLng(lat, lng)).icon(BitmapDescriptorFactory.fromView(infoWindow)).zIndex(6));
            // driverMarker ends up holding the most recently added marker; the list tracks all of
            // them for removal.
            togetherMarkers.add(driverMarker);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the service reports an error, the socket is re-initialised and the status turns red.
     * The next successful link reply turns it back to normal.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void serviceError(EventCommon eventCommon) {
        try {
            if ("service_error".equals(eventCommon.getType())) {
                SocketIntence.getInstance().initSocketClient();
                status.setText("状态:" + "异常");
                status.setTextColor(getResources().getColor(R.color.red));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sends wait_mode without quotes, so it arrives as a JSON number, for example
     * {"ws_mode":"orderWait","wait_mode":1,"order_code":"A1"}.
     */
    private void oderWait(String waitMode) {
        SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"orderWait\",\"wait_mode\":" + waitMode + ",\"order_code\":\"" + GetInstanceInfo.getInstance().order_code + "\"}");
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.go_navigation, R.id.start_wait, R.id.new_all_amount,
            R.id.order_mode, R.id.cruise_finish, R.id.change_end_location,
            R.id.remarks_phone, R.id.call_phone, R.id.get_call_phone, R.id.driver_together})
    public void onViewClicked(View view) {
        // The fast-click check suppresses repeated taps on most buttons; cruise_finish has none.
        switch (view.getId()) {
            case R.id.call_phone:
                // Request codes 1 and 3 come back through onDialogOk and select which stored
                // number gets dialled.
                if (!isFastClick()) {
                    showMyDialog("是否要拨打客户电话? \n\n请以:" + RxSPTool.getString(CruiseActivity.this, "driver_phone") + " 呼叫", "呼叫", "取消", CruiseActivity.this, 1);
                }
                break;
            case R.id.get_call_phone:
                if (!isFastClick()) {
                    showMyDialog("是否要拨打客户电话? \n\n请以:" + RxSPTool.getString(CruiseActivity.this, "driver_phone") + " 呼叫", "呼叫", "取消", CruiseActivity.this, 3);
                }
                break;
            case R.id.remarks_phone:
                if (!RxTool.isFastClick()) {
                    // The order remark is dialled only when it is a phone number; any other remark
                    // ignores the tap.
                    if (RxTool.isPhoneNumber(remarks)) {
                        RxTool.dial(CruiseActivity.this, remarks);
                    }
                }
                break;
            case R.id.start_wait:
                if (!isFastClick()) {
                    // Waiting is refused while the socket client exists but is not open, and the
                    // toast 服务器开小差了 (the server is unavailable) is shown.
                    if ((SocketIntence.getInstance().client != null && SocketIntence.getInstance() != null) && !SocketIntence.getInstance().client.isOpen()) {
                        RxToast.error("服务器开小差了，请稍后重试");
                        return;
                    }
                    oderWait("1");
                }
                break;
            case R.id.new_all_amount:
                if (!isFastClick()) {
                    // Expanding the fare panel also collapses the web panel if it is showing, so
                    // the two never stay open together after this tap.
                    if (isAnimationFlag) {
                        setNewAllAmountAnimationUp();
                    } else {
                        setNewAllAmountAnimationDown();
                        if (web_view.getVisibility() == View.VISIBLE) {
                            setOrderModeAnimationUp();
                        }
                    }
                }
                break;
            case R.id.order_mode:
                if (!isFastClick()) {
                    // The mode screen receives the mode code as a query fragment, for example
                    // &order_mode_code=M1.
                    ARouter.getInstance()
                            .build("/driver/driverModeAty")
                            .withString("params", "&" + "order_mode_code=" + order_mode_code)
                            .navigation();
                }
                break;
            case R.id.go_navigation:
                if (!isFastClick()) {
                    // No destination yet: a dialog offers to pick one. The pick is refused when
                    // driver_amount is set, the same rule as change_end_location.
                    if (end_lat == 0 && end_lng == 0) {
                        PlayerUtils.getInstance().player(R.raw.no_end_latlng);
                        CustomDialog.show(CruiseActivity.this, R.layout.dialog_custom_base, new CustomDialog.OnBindView() {
                            @Override
                            public void onBind(final CustomDialog dialog, View v) {
                                final TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
                                tvContent.setText("您尚未选择终点，添加终点后可开启导航");
                                final TextView btnCancle = (TextView) v.findViewById(R.id.cancel_tv);
                                btnCancle.setText("稍后");
                                v.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (!isFastClick()) {
                                            dialog.doDismiss();
                                        }
                                    }
                                });
                                v.findViewById(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (!isFastClick()) {
                                            if (!RxTool.isNullString(RxSPTool.getString(CruiseActivity.this, "driver_amount"))) {
                                                RxToast.error("此订单模式无法修改终点");
                                            } else {
                                                // The route-search result comes back to
                                                // onActivityResult under CodeCommon.END_CODE.
                                                ARouter.getInstance().build("/routesearch/RouteSearchAty")
                                                        .withString("showDialog", "1")
                                                        .withInt("endCode", 1)
                                                        .navigation(CruiseActivity.this, CodeCommon.END_CODE);
                                            }
                                            dialog.doDismiss();
                                        }
                                    }
                                });
                            }
                        }).setCancelable(false)
                                .setAlign(BaseDialog.ALIGN.DEFAULT)
                                .setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    } else {
                        // The screen is marked inactive before navigating away. onResume marks it
                        // active again when the driver returns.
                        GetInstanceInfo.getInstance().isCruiseActivity = false;
                        ARouter.getInstance().build("/navigation/driverNavigationAty")
                                .withString("strategy", strategy)
                                .withDouble("lat", end_lat)
                                .withDouble("lng", end_lng)
                                .withString("order_source", order_source)
                                .navigation();
                    }
                }
                break;
            // Leaves for the main screen without ending the order; the back key does the same.
            case R.id.cruise_finish:
                GetInstanceInfo.getInstance().isMainActivity = true;
                ARouter.getInstance().build("/app/MainAty").navigation();
                this.finish();
                break;
            case R.id.change_end_location://修改终点地址
                if (!isFastClick()) {
                    // A stored driver_amount blocks destination changes with 此订单模式无法修改终点 (this
                    // order mode cannot change its destination).
                    if (!RxTool.isNullString(RxSPTool.getString(CruiseActivity.this, "driver_amount"))) {
                        RxToast.error("此订单模式无法修改终点");
                    } else {
                        ARouter.getInstance().build("/routesearch/RouteSearchAty").withInt("endCode", 1).withString("showDialog", "1").navigation(this, CodeCommon.END_CODE);
                    }
                }
                break;
            case R.id.driver_together:
                if (!isFastClick()) {
                    // The reply comes back as orderTogether in clientSuccess.
                    SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"orderTogether\",\"order_code\":\"" + GetInstanceInfo.getInstance().order_code + "\"}");
                }
                break;
        }
    }

    @Override
    public void onDialogOk(int requestCode) {
        super.onDialogOk(requestCode);
        switch (requestCode) {
            case 1:
                if (!isFastClick()) {
                    RxTool.dial(CruiseActivity.this, RxSPTool.getString(CruiseActivity.this, "car_phone"));
                }
                break;
            case 3:
                if (!isFastClick()) {
                    RxTool.dial(CruiseActivity.this, RxSPTool.getString(CruiseActivity.this, "get_car_phone"));
                }
                break;
            case 10:
                if (!isFastClick()) {
                    oderWait("0");
                }
                break;
        }
    }

    /**
     * Sticky subscriber: the most recent JsonRelinkOrderOnWay posted before registration is
     * delivered once this screen registers, so a reconnected order fills the panel at once. Unlike
     * the heartbeat path, this one also colours the mileage text by fence mode.
     */
    @Subscribe(priority = 30, sticky = true, threadMode = ThreadMode.MAIN)
    public void getOnWayOrderInfo(JsonRelinkOrderOnWay jsonRelinkOrderOnWay) {
        JsonRelinkOrderOnWay.DataBean dataBean1 = jsonRelinkOrderOnWay.getData();
        if (dataBean1 == null) return;
        if (!RxTool.isNullString(RxSPTool.getString(CruiseActivity.this, "driver_amount"))) {
            new_all_amount.setText("¥ " + RxSPTool.getString(CruiseActivity.this, "driver_amount"));
        } else {
            new_all_amount.setText("¥ " + dataBean1.getAmount());
        }
        starting_amount.setText("¥ " + dataBean1.getStarting_amount());
        duration_amount.setText("¥ " + dataBean1.getDuration_amount());
        distance_amount_value.setText("¥ " + dataBean1.getDistance_amount());
        wait_amount_value.setText("¥ " + dataBean1.getWait_amount());
        far_area_amount_value.setText("¥ " + dataBean1.getFar_area_amount());
        //里程
        on_way_distance_value.setText(AMapUtil.getFriendlyLength(Double.parseDouble(dataBean1.getOn_way_distance())));
        travel_mileage_value.setText(AMapUtil.getFriendlyLength(Double.parseDouble(dataBean1.getOn_way_distance())));
        free_area_distance_value.setText(AMapUtil.getFriendlyLength(Double.parseDouble(dataBean1.getFree_area_distance())));
        un_free_area_distance_value.setText(AMapUtil.getFriendlyLength(Double.parseDouble(dataBean1.getUn_free_area_distance())));
        out_time_free_area_distance_value.setText(AMapUtil.getFriendlyLength(Double.parseDouble(dataBean1.getOut_time_free_area_distance())));
        //时间
        on_way_duration_value.setText(AMapUtil.getMiniateTime(Integer.parseInt(dataBean1.getOn_way_duration())));
        free_area_duration_value.setText(AMapUtil.getMiniateTime(Integer.parseInt(dataBean1.getFree_area_duration())));
        wait_duration_value.setText(AMapUtil.getMiniateTime(Integer.parseInt(dataBean1.getWait_duration())));
        new_all_time.setText("全程:" + AMapUtil.getTime(Integer.parseInt(dataBean1.getOn_way_duration())));
        new_all_wei.setText("围栏:" + AMapUtil.getTime(Integer.parseInt(dataBean1.getFree_area_duration())));

        if (1 == Integer.parseInt(dataBean1.getFree_area_mode()) && Integer.parseInt(dataBean1.getFar_area_mode()) == 0) {
            Drawable top = ContextCompat.getDrawable(this, R.mipmap.ic_weilan);
            travel_mileage_value.setCompoundDrawablesWithIntrinsicBounds(top, null, null, null);
            travel_mileage_value.setTextColor(Color.parseColor("#057BFF"));
        }
        if (Integer.parseInt(dataBean1.getFree_area_mode()) == 0 && Integer.parseInt(dataBean1.getFar_area_mode()) == 0) {
            Drawable top = ContextCompat.getDrawable(this, R.mipmap.ic_weilan_out);
            travel_mileage_value.setCompoundDrawablesWithIntrinsicBounds(top, null, null, null);
            travel_mileage_value.setTextColor(Color.parseColor("#07E927"));
        }
        if (Integer.parseInt(dataBean1.getFree_area_mode()) == 0 && 1 == Integer.parseInt(dataBean1.getFar_area_mode())) {
            Drawable top = ContextCompat.getDrawable(this, R.mipmap.ic_weilan_far);
            travel_mileage_value.setCompoundDrawablesWithIntrinsicBounds(top, null, null, null);
            travel_mileage_value.setTextColor(Color.parseColor("#FF7200"));
        }
    }

    /**
     * The photo_end_finish event sends orderFinish with the current location and shows the
     * settlement dialog, the same as the no-photo finish path.
     */
    @Subscribe
    public void photoBack(EventRideInfo eventRideInfo) {
        if ("photo_end_finish".equals(eventRideInfo.getType())) {//拍照指令
            //拍照完成发送orderFinish在这里
            serviceDialog(CruiseActivity.this, "等待结算");
            SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"orderFinish\",\"order_code\":\"" + GetInstanceInfo.getInstance().order_code + "\",\"lat\":\"" + GetInstanceInfo.getInstance().locationLat + "\",\"lng\":\"" + GetInstanceInfo.getInstance().locationLng + "\"}");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            GetInstanceInfo.getInstance().isMainActivity = true;
            ARouter.getInstance().build("/app/MainAty").navigation();
            this.finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 修改目的地返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only CodeCommon.END_CODE is handled. A null intent, such as a cancelled pick, leaves the
        // destination unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (requestCode == CodeCommon.END_CODE) {
            end_lat = data.getDoubleExtra("lat", 0);
            end_lng = data.getDoubleExtra("lng", 0);
            city = data.getStringExtra("city");
            // Coordinates go longitude first, for example lng 120.2 and lat 30.1 become
            // "120.2,30.1". The city string is sent as end_name.
            String end_coordinate = end_lng + "," + end_lat;
            SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverChangeEndInfo\",\"end_name\":\"" + city + "\",\"end_coordinate\":\"" + end_coordinate + "\",\"order_code\":\"" + GetInstanceInfo.getInstance().order_code + "\"}");
        }
    }

    /**
     * Turns off rotate and tilt gestures and the zoom buttons. It runs after aMap is set, inside
     * the posted setup.
     */
    private void getLocationSetting() {
        uiSettings = aMap.getUiSettings();
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // MapView keeps its own state and needs the bundle forwarded here.
        map_view.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keep-alive timer starts before anything else and runs until onDestroy.
        setTimeTask();
        registEvent(this);
        end_lng = getIntent().getDoubleExtra("end_lng", 0);
        end_lat = getIntent().getDoubleExtra("end_lat", 0);
        relink_wait = getIntent().getStringExtra("relink_wait");
        mode_name = getIntent().getStringExtra("mode_name");//模式名称
        order_mode_code = getIntent().getStringExtra("order_mode_code");
        remarks = getIntent().getStringExtra("remarks");
        order_source = getIntent().getStringExtra("order_source");
        consumerVip = getIntent().getStringExtra("consumerVip");
        open_name = getIntent().getStringExtra("open_name");
        consumer_name = getIntent().getStringExtra("consumer_name");
        orderCount = getIntent().getStringExtra("orderCount");
        plate = getIntent().getStringExtra("plate");
        order_mode.setText(mode_name);
        // The 暂无备注 (no remarks) placeholder is shown in black; a real remark is shown in red.
        if (remarks.equals("暂无备注")) {
            remarks_phone.setText(HtmlCompat.fromHtml("<font color =\"#000000\" >订单备注：</font><font color =\"#000000\" >" + remarks + "</font>", 0));
        } else {
            remarks_phone.setText(HtmlCompat.fromHtml("<font color =\"#000000\" >订单备注：</font><font color =\"#ff0000\" >" + remarks + "</font>", 0));
        }
        status.setText("状态:" + "正常");
        initView();
        // Map and API setup run after the first layout pass. aMap and apiInfo are set only here,
        // which is why onResume may have to wait for them.
        getWindow().getDecorView().post(() -> {
            map_view.onCreate(savedInstanceState);
            if (map_view != null) {
                aMap = map_view.getMap();
            }
            // The car marker is created only once, at the singleton's current location. It is flat
            // and not clickable, and heartbeats move it.
            if (carMark == null && aMap != null) {
                carMark = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.cruise)).position(new LatLng(GetInstanceInfo.getInstance().locationLat, GetInstanceInfo.getInstance().locationLng)).setFlat(true));
                carMark.setClickable(false);
                carMark.hideInfoWindow();
            }
            initWaitDialog();
            // A reconnected order that was waiting reopens the wait dialog with request code 10,
            // as a fresh orderWait reply would.
            if ("relink_wait".equals(relink_wait)) {
                showWaitDialog(CruiseActivity.this, 10, CruiseActivity.this);
            }
            // The 16 zoom cap sits just above the 15.5 zoom used when re-centring the camera.
            aMap.setMaxZoomLevel(16);
            getLocationSetting();
            // Loads the mode-description page, with order_mode_code appended as a query fragment
            // through WebInfo.setWebUrl.
            initWebView(web_view, WebInfo.setWebUrl("https://h5.app.example/#/pages/modeInfo/modeInfo?", "&" + "order_mode_code=" + order_mode_code));

            // Destination-edit preferences from any earlier ride are cleared; the cancel path
            // clears the same keys.
            RxSPTool.remove(CruiseActivity.this, "ride_change_name");
            RxSPTool.remove(CruiseActivity.this, "ride_lat");
            RxSPTool.remove(CruiseActivity.this, "ride_lng");
            apiInfo = new ApiInfo(CruiseActivity.this, this);

            apiInfo.getCityDetails();
            if (!RxTool.isNullString(order_mode_code)) {
                apiInfo.orderModeInfoNew(order_mode_code);
            }
            // The loading dialog is closed by whichever of the isEndCarPhotographNew and
            // getCarMessage replies arrives first.
            serviceDialog(CruiseActivity.this, "加载中...");
            apiInfo.isEndCarPhotograph(order_mode_code);
            apiInfo.getFreeCoordinate(order_mode_code);
            apiInfo.isCheckSendCode(GetInstanceInfo.getInstance().order_code);
            //异步请求
            apiInfo.getCarDriverInfo(GetInstanceInfo.getInstance().order_code);
        });
    }

    /**
     * Asks for the return code in a split input box. Submitting shows a progress dialog and sends
     * checkSendCode; the checkSendCode branch of OnComplete handles the reply.
     */
    private void isShowRecyclingCodeDialog() {
        final CustomDialog dialog = CustomDialog.build(this, R.layout.recycling_code_dialog, new CustomDialog.OnBindView() {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                SplitEditText tv = v.findViewById(R.id.set_box);
                tv.setOnTextInputListener(new SplitEditText.OnSimpleTextInputListener() {
                    @Override
                    public void onTextInputCompleted(String text) {
                        //监听完成后
                        recyclingCode = text;
                    }
                });
                final TextView tvSubmit = (TextView) v.findViewById(R.id.submit_btn);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastClick()) {
                            // An empty or never-completed entry shows 请输入验证码 (please enter the
                            // code) and keeps the dialog open.
                            if (!RxTool.isNullString(recyclingCode)) {
                                showProgressDialog("正在提交...", true, CruiseActivity.this);
                                apiInfo.checkSendCode(recyclingCode, GetInstanceInfo.getInstance().order_code);
                                dialog.doDismiss();
                            } else {
                                RxToast.error("请输入验证码");
                            }
                        }
                    }
                });
            }
        });
        dialog.setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setAlign(BaseDialog.ALIGN.DEFAULT);
        dialog.show();
    }

    /**
     * Wires the slide-to-finish control. With checkStatus "1" it opens the code dialog; otherwise,
     * once mileage has loaded, it either sends orderFinish or opens the photo screen according to
     * is_true.
     */
    private void initView() {
        slideview = (SlideView) findViewById(R.id.slideview);
        slideview.addSlideListener(new SlideView.OnSlideListener() {
            @Override
            public void onSlideSuccess() {
                // An empty checkStatus (no reply yet) takes the same path as any value other than
                // "1".
                if (!RxTool.isNullString(checkStatus)) {
                    if (checkStatus.equals("1")) {
                        isShowRecyclingCodeDialog();
                    } else {
                        if ("计算中".equals(travel_mileage_value.getText().toString().trim())) {
                            RxToast.error("获取数据中，请稍后重试");
                            slideview.reset();
                            return;
                        }
                        if (is_true == 0) {
                            serviceDialog(CruiseActivity.this, "等待结算");
                            SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"orderFinish\",\"order_code\":\"" + GetInstanceInfo.getInstance().order_code + "\",\"lat\":\"" + GetInstanceInfo.getInstance().locationLat + "\",\"lng\":\"" + GetInstanceInfo.getInstance().locationLng + "\"}");
                        } else {
                            //跳拍照
                            if (order_source.equals("guazi")) {
                                Intent intent = new Intent(CruiseActivity.this, CarPhotoGraphActivity2.class);
                                intent.putExtra("order_source", order_source);
                                intent.putExtra("isOrderEnd", true);
                                intent.putExtra("is_jump", is_jump);
                                intent.putExtra("is_allow_album_photo", is_allow_album_photo);
                                intent.putExtra("restrictive_photo", restrictive_photo);
                                intent.putExtra("plate", plate);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(CruiseActivity.this, CarPhotoGraphActivity1.class);
                                intent.putExtra("order_source", order_source);
                                intent.putExtra("isOrderEnd", true);
                                intent.putExtra("is_jump", is_jump);
                                intent.putExtra("is_allow_album_photo", is_allow_album_photo);
                                intent.putExtra("restrictive_photo", restrictive_photo);
                                intent.putExtra("plate", plate);
                                startActivity(intent);
                            }
                        }
                    }
                } else {
                    if ("计算中".equals(travel_mileage_value.getText().toString().trim())) {
                        RxToast.error("获取数据中，请稍后重试");
                        slideview.reset();
                        return;
                    }
                    if (is_true == 0) {
                        serviceDialog(CruiseActivity.this, "等待结算");
                        SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"orderFinish\",\"order_code\":\"" + GetInstanceInfo.getInstance().order_code + "\",\"lat\":\"" + GetInstanceInfo.getInstance().locationLat + "\",\"lng\":\"" + GetInstanceInfo.getInstance().locationLng + "\"}");
                    } else {
                        //跳拍照
                        if (order_source.equals("guazi")) {
                            Intent intent = new Intent(CruiseActivity.this, CarPhotoGraphActivity2.class);
                            intent.putExtra("order_source", order_source);
                            intent.putExtra("isOrderEnd", true);
                            intent.putExtra("is_jump", is_jump);
                            intent.putExtra("is_allow_album_photo", is_allow_album_photo);
                            intent.putExtra("restrictive_photo", restrictive_photo);
                            intent.putExtra("plate", plate);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(CruiseActivity.this, CarPhotoGraphActivity1.class);
                            intent.putExtra("order_source", order_source);
                            intent.putExtra("isOrderEnd", true);
                            intent.putExtra("is_jump", is_jump);
                            intent.putExtra("is_allow_album_photo", is_allow_album_photo);
                            intent.putExtra("restrictive_photo", restrictive_photo);
                            intent.putExtra("plate", plate);
                            startActivity(intent);
                        }
                    }
                }
                // The slider is reset after every path, so it can be slid again if the finish does
                // not go through.
                slideview.reset();
            }
        });
    }

    /**
     * Attaches AgentWeb to the given container at full size (-1 is MATCH_PARENT) with no progress
     * bar, and uses mWebViewClient for the loading dialog.
     */
    private void initWebView(LinearLayout auto_info, String url) {
        mAgentWeb = AgentWeb.with(CruiseActivity.this)//传入Activity or Fragment
                .setAgentWebParent(auto_info, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件
                .closeIndicator()//关闭进度条
                .setWebViewClient(mWebViewClient)
                .createAgentWeb()
                .ready()
                .go(url);
        // Caching is off so each load fetches the page again, and file access is off for this
        // WebView.
        mAgentWeb.getWebCreator().getWebView().getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mAgentWeb.getWebCreator().getWebView().getSettings().setAllowFileAccess(false);
    }

    /**
     * 收起费用明细面板
     */
    private void setNewAllAmountAnimationUp() {
        // Collapses the fare panel. Visibility becomes GONE right after the slide-down animation
        // starts, and the flag is cleared so the next tap expands it.
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_cruise_up_year);
        new_all_amount.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        if (animationOut == null) {
            animationOut = AnimationUtils.loadAnimation(this, R.anim.down);
        }
        bottomGoConstraintLayout.startAnimation(animationOut);
        bottomGoConstraintLayout.setVisibility(View.GONE);
        isAnimationFlag = false;
    }

    /**
     * 展开费用明细面板
     */
    private void setNewAllAmountAnimationDown() {
        // Expands the fare panel. The view is made visible before the slide-up animation starts,
        // so the animation has something to draw.
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_cruise_down_year);
        new_all_amount.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        bottomGoConstraintLayout.setVisibility(View.VISIBLE);
        if (animationIn == null) {
            animationIn = AnimationUtils.loadAnimation(this, R.anim.up);
        }
        bottomGoConstraintLayout.startAnimation(animationIn);
        // setFillAfter is applied after the start, so the view holds the animation's final
        // transform once it ends.
        animationIn.setFillAfter(true);//停在最后的状态
        isAnimationFlag = true;
    }

    /**
     * 收起模式说明网页
     */
    private void setOrderModeAnimationUp() {
        // Collapses the mode web panel, the same way as the fare panel.
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_cruise_up_year);
        order_mode.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        if (animationWebOut == null) {
            animationWebOut = AnimationUtils.loadAnimation(this, R.anim.down);
        }
        web_view.startAnimation(animationWebOut);
        web_view.setVisibility(View.GONE);
        isOrderMode = false;
    }

    /**
     * 展开模式说明网页
     */
    private void setOrderModeAnimationDown() {
        // Expands the mode web panel, the same way as the fare panel.
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_cruise_down_year);
        order_mode.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        web_view.setVisibility(View.VISIBLE);
        if (animationWebIn == null) {
            animationWebIn = AnimationUtils.loadAnimation(this, R.anim.up);
        }
        web_view.startAnimation(animationWebIn);
        animationWebIn.setFillAfter(true);//停在最后的状态
        isOrderMode = true;
    }

    @Override
    protected int getLayout() {
        // The base activity inflates this layout.
        return R.layout.activity_cruise_again;
    }

    @Override
    protected void initData() {
        // Dark status-bar text and navigation icons over a light screen; keyboard adjustment by
        // ImmersionBar is turned off.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .keyboardEnable(false)
                .init();
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (aMap == null) {
            getWindow().getDecorView().postDelayed(() -> {
                if (mAgentWeb != null) {
                    mAgentWeb.getWebLifeCycle().onResume();//恢复
                }
                GetInstanceInfo.getInstance().isCruiseActivity = true;
                isBackground = false;
                map_view.onResume();
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(GetInstanceInfo.getInstance().locationLat, GetInstanceInfo.getInstance().locationLng), 15.5f));
            }, 100);
        } else {
            if (mAgentWeb != null) {
                mAgentWeb.getWebLifeCycle().onResume();//恢复
            }
            GetInstanceInfo.getInstance().isCruiseActivity = true;
            isBackground = false;
            map_view.onResume();
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(GetInstanceInfo.getInstance().locationLat, GetInstanceInfo.getInstance().locationLng), 15.5f));
        }
    }

    /**
     * Runs once per activity: the task fires right away and then every 60 × 1000 ms (one minute),
     * posting a MAINWHAT message each time so the handler starts KeepLiveService.
     */
    private void setTimeTask() {
        if (timers == null && timerTask == null) {
            timers = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    //每分钟通知 handler 启动 KeepLiveService
                    try {
                        Message message = onlineHandler.obtainMessage();
                        message.what = MAINWHAT;
                        onlineHandler.sendMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            timers.schedule(timerTask, 0, 60 * 1000);
        }
    }

    /***
     * 销毁定时器
     * */
    private void destoryOnlineTime() {
        // Stops the keep-alive ticks: pending MAINWHAT messages are removed, then the timer and
        // task are cancelled and nulled so setTimeTask could create them again.
        if (timers == null || timerTask == null) {
            return;
        }
        if (onlineHandler != null) {
            onlineHandler.removeMessages(MAINWHAT);
        }
        timers.cancel();
        timerTask.cancel();
        timers = null;
        timerTask = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause(); //暂停应用内所有WebView ,调用mWebView.resumeTimers()/mAgentWeb.getWebLifeCycle().onResum() 唤醒全部WebView
        }
        map_view.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destoryOnlineTime();
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
            mAgentWeb = null;
        }
        serviceDismiss();
        map_view.onDestroy();
        if (animationIn != null) {
            animationIn.cancel();
            animationIn = null;
        }
        if (animationOut != null) {
            animationOut.cancel();
            animationOut = null;
        }
        if (animationWebIn != null) {
            animationWebIn.cancel();
            animationWebIn = null;
        }
        if (animationWebOut != null) {
            animationWebOut.cancel();
            animationWebOut = null;
        }
        unRegistEvent(this);
    }
}
