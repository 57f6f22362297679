/*
 * Runs a vehicle-inspection order on the driver's side: it shows the map, route, customer and
 * addresses, and moves the order through its stages by sending JSON commands over the socket and
 * reacting to the replies in clientSuccess. The main button's label stands for the current stage.
 * onViewClicked picks the command from that label, and each success branch in clientSuccess sets
 * the next label, the title, the map drawing and the shared heat_beat_mode in GetInstanceInfo. A
 * fresh start sends inspectionDriverLink from onCreate. A relink rebuilds the screen straight from
 * the step code and order data that initData read from the intent. Route searches run
 * asynchronously through RouteSearch and land in the on*RouteSearched callbacks, while EventBus
 * events feed back into the same command flow.
 */
package com.Renvivex.JZDJDriver.V3.inspect.aty;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.adapter.OrderWithAdapter;
import com.Renvivex.JZDJDriver.V3.aty.map.CarPhotoGraphActivity1;
import com.Renvivex.JZDJDriver.V3.base.BaseNoTitleActivity;
import com.Renvivex.JZDJDriver.V3.common.PlayerUtils;
import com.Renvivex.JZDJDriver.V3.event.EventCommon;
import com.Renvivex.JZDJDriver.V3.event.EventNavigationChange;
import com.Renvivex.JZDJDriver.V3.event.EventRideInfo;
import com.Renvivex.JZDJDriver.V3.json.JsonOrderChangeEndInfo;
import com.Renvivex.JZDJDriver.V3.json.JsonOrderTogether;
import com.Renvivex.JZDJDriver.V3.json.inspect.JsonInspectDriverLink;
import com.Renvivex.JZDJDriver.V3.overlay.AMapUtil;
import com.Renvivex.JZDJDriver.V3.overlay.DrivingRouteOverlay;
import com.Renvivex.JZDJDriver.V3.overlay.RideRouteOverlay;
import com.Renvivex.JZDJDriver.V3.rxtool.RxActivityTool;
import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool;
import com.Renvivex.JZDJDriver.V3.rxtool.RxToast;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.Renvivex.JZDJDriver.V3.socket.SocketIntence;
import com.Renvivex.JZDJDriver.V3.tts.LocationTTSUtils;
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
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.selnevo.easypay.GetInstanceInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Registered as the RouteSearch listener in initData and as the map's own-location listener
 * between onResume and onPause.
 */
public class InspectActivity extends BaseNoTitleActivity implements RouteSearch.OnRouteSearchListener, INaviInfoCallback, AMap.OnMyLocationChangeListener {
    @BindView(R.id.inspect_map)
    MapView inspectMap;
    /**
     * Strip holding the allTime and allDitance labels. It is shown when a route is drawn and
     * hidden in stages that have no route to describe.
     */
    @BindView(R.id.top)
    ConstraintLayout top;
    @BindView(R.id.allTime)
    TextView allTime;
    @BindView(R.id.allDitance)
    TextView allDitance;
    /**
     * Last successful driving and ride results, kept so the overlays can read their start and
     * target positions.
     */
    private DriveRouteResult mDriveRouteResult;
    private RideRouteResult mRideRouteResult;
    /**
     * Route kinds accepted by searchRouteResult: ROUTE_TYPE_RIDE (4) plans the ride route to the
     * pickup point and ROUTE_TYPE_DRIVER (5) plans the driving route from pickup to destination.
     * Any other value starts no search.
     */
    private final int ROUTE_TYPE_RIDE = 4;
    private final int ROUTE_TYPE_DRIVER = 5;
    /**
     * Route endpoints read by searchRouteResult. showRoutePath sets them to the current position
     * and the pickup point; the waiting-stage branches set them to the pickup point and the
     * destination.
     */
    private LatLonPoint startLatLon;
    private LatLonPoint endLatLon;
    /**
     * Map taken from inspectMap in onCreate; nearly all drawing and camera calls go through it.
     */
    private AMap aMap;
    private RouteSearch routeSearch;
    /**
     * One options object shared by every same-order driver marker. setOrderStatus overwrites its
     * position and icon before each addMarker call, so no per-marker state lives in it.
     */
    private MarkerOptions markerOptions = new MarkerOptions();
    /**
     * Same-order drivers from the last successful orderTogether reply. It is read by the marker
     * drawing, by the list dialog and by the list's row clicks.
     */
    private List<JsonOrderTogether.OrderDetailsBean> detailsBeans;
    /**
     * Markers added by setOrderStatus, kept so that showTogether can remove the previous set
     * before drawing a new one.
     */
    private List<Marker> driverMarkerList = new ArrayList<>();
    private Marker driverMarker;
    /**
     * True while the error dialog from clientSuccess is open, so a second error reply does not
     * stack another dialog. The dialog's own button clears it.
     */
    private boolean isdialogShow = false;
    /**
     * Whether own-location updates move the camera. A drag on the map turns it off, and
     * onMyLocationChange turns it back on after two updates.
     */
    private boolean isMove = true;
    /**
     * Counts own-location updates since the last drag. It is reset to 1 by a drag and by the
     * resume step in onMyLocationChange.
     */
    private int locationBack = 1;
    @BindView(R.id.user_info)
    ConstraintLayout user_info;
    @BindView(R.id.bottom_start_address)
    TextView bottomStartAddress;
    @BindView(R.id.bottom_end_address)
    TextView bottomEndAddress;
    @BindView(R.id.ride_navigation)
    ImageView ride_navigation;
    @BindView(R.id.go_subscribe)
    Button goSubscribe;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.order_title)
    TextView orderTitle;
    @BindView(R.id.order_type_value)
    TextView orderTypeValue;
    @BindView(R.id.bottom_constraintLayout)
    ConstraintLayout bottomConstraintLayout;
    //订单信息
    private String start_name;
    /**
     * Order data is filled either from the relink bundle in initData or from the
     * inspectionDriverLink reply. start_lat and start_lng are the pickup point, and end_lat and
     * end_lng of 0 mean that no destination was set.
     */
    private String end_name;
    private String consumer_name;
    private String mode_name;
    private String consumer_phone;
    private double start_lat = 0;
    private double start_lng = 0;
    private double end_lat = 0;
    private double end_lng = 0;
    @BindView(R.id.order_remark_value)
    TextView order_remark_value;
    private String remarks;
    /**
     * Stage code from the relink bundle. onCreate switches on it to rebuild the screen and handles
     * the codes 3 to 8.
     */
    private String step;
    /**
     * Stays false unless the intent bundle says otherwise. In onCreate it decides between sending
     * inspectionDriverLink and restoring the screen from step.
     */
    private boolean isRelink = false;
    @BindView(R.id.user_type_value)
    TextView user_type_value;
    private String consumerVip;

    //路径规划
    public void searchRouteResult(int routeType) {
        // Without a start point nothing is searched. startLatLon is set by showRoutePath and by
        // the branches that draw pickup to destination.
        if (startLatLon == null) {
            Toast.makeText(InspectActivity.this, "定位中，稍后再试...", Toast.LENGTH_LONG).show();
            return;
        }
        if (endLatLon == null) {
            Toast.makeText(InspectActivity.this, "终点未设置", Toast.LENGTH_LONG).show();
        }
        // The progress dialog opened here is closed at the top of onRideRouteSearched or
        // onDriveRouteSearched when the asynchronous search reports back.
        showProgressDialog("路径规划中...", true, InspectActivity.this);
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startLatLon, endLatLon);
        switch (routeType) {
            case ROUTE_TYPE_RIDE:
                // Ride query between the two endpoints. Its result arrives in onRideRouteSearched.
                RouteSearch.RideRouteQuery query4 = new RouteSearch.RideRouteQuery(fromAndTo);
                routeSearch.calculateRideRouteAsyn(query4);
                break;
            case ROUTE_TYPE_DRIVER:
                // Driving query that passes 10 as the strategy argument, no pass-through points,
                // no avoid polygons and an empty avoid road. Extensions "all" requests the full
                // result, and it arrives in onDriveRouteSearched.
                RouteSearch.DriveRouteQuery query5 = new RouteSearch.DriveRouteQuery(fromAndTo, 10, null, null, "");
                query5.setExtensions("all");
                routeSearch.calculateDriveRouteAsyn(query5);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        ImmersionBar.with(this).statusBarView(t_view).statusBarColor(R.color.colorPrimary).init();
        try {
            // Construction can throw AMapException, which is only printed here. On success this
            // activity becomes the listener for every search started in searchRouteResult.
            routeSearch = new RouteSearch(this);
            routeSearch.setRouteSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        //获取上一个界面所传递的信息
        try {
            // When the caller passes this bundle, the order is restored from it. Without the
            // bundle isRelink stays false and onCreate asks the server for the order through
            // inspectionDriverLink.
            Bundle inspect_relink_order = getIntent().getBundleExtra("inspect_relink_order");
            if (inspect_relink_order != null) {
                //得到行程码
                String step = inspect_relink_order.getString("step");
                this.step = step;
                isRelink = inspect_relink_order.getBoolean("isRelink");
                start_name = inspect_relink_order.getString("start_name");
                // Missing numeric keys read as 0 from a Bundle, and later checks treat 0 in
                // end_lat and end_lng as "no destination".
                start_lat = inspect_relink_order.getDouble("start_lat");
                start_lng = inspect_relink_order.getDouble("start_lng");
                end_lat = inspect_relink_order.getDouble("end_lat");
                end_lng = inspect_relink_order.getDouble("end_lng");
                consumer_phone = inspect_relink_order.getString("consumer_phone");
                consumer_name = inspect_relink_order.getString("consumer_name");
                end_name = inspect_relink_order.getString("end_name");
                remarks = inspect_relink_order.getString("remarks");
                consumerVip = inspect_relink_order.getString("consumerVip");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.btn_common_back,R.id.call_phone, R.id.ride_navigation, R.id.go_subscribe, R.id.driver_together})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.driver_together:
                // isFastClick guards keep a quick double tap from sending the same command twice.
                if (isFastClick()) {
                    return;
                }
                // Asks the server for the drivers on the same order. The reply comes back to
                // clientSuccess as orderTogether, which opens the list dialog and draws the
                // drivers' markers.
                SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"orderTogether\",\"order_code\":\"" + GetInstanceInfo.getInstance().order_code + "\"}");
                break;
            case R.id.go_subscribe:
                if (isFastClick()) {
                    return;
                }
                // The trimmed button label selects the action. Each label set in clientSuccess and
                // in the relink branch of onCreate must match one of these cases exactly, and an
                // unmatched label does nothing.
                String title = goSubscribe.getText().toString().trim();
                switch (title) {
                    case "已到达接车地点":
                        try {
                            // Confirmation dialog: only its confirm button sends
                            // inspectionDriverWait, whose success reply advances the button to
                            // 前往检车线. The dialog is marked non-cancelable, so it closes through its
                            // buttons.
                            CustomDialog.show(this, R.layout.dialog_custom_base, new CustomDialog.OnBindView() {
                                @Override
                                public void onBind(CustomDialog dialog, View v) {
                                    TextView tv_content = v.findViewById(R.id.tv_content);
                                    tv_content.setText("已到达接车地点？");
                                    v.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (isFastClick()) {
                                                return;
                                            }
                                            dialog.doDismiss();
                                        }
                                    });
                                    v.findViewById(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // serviceDialog shows a waiting dialog that the
                                            // matching success branch in clientSuccess closes with
                                            // serviceDismiss.
                                            serviceDialog(InspectActivity.this, "开始等待...");
                                            SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"inspectionDriverWait\",\"lat\":"
                                                    + GetInstanceInfo.getInstance().locationLat + ",\"lng\":"
                                                    + GetInstanceInfo.getInstance().locationLng
                                                    + ",\"inspection_order_code\":\""
                                                    + GetInstanceInfo.getInstance().inspect_order_code + "\"}");
                                            dialog.doDismiss();
                                        }
                                    });
                                }
                            }).setCancelable(false)
                                    .setAlign(BaseDialog.ALIGN.DEFAULT)
                                    .setCustomLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case "前往检车线":
                        //是否拍摄照片
                        try {
                            // Leaving for the inspection line first needs vehicle photos.
                            // CarPhotoGraphActivity1 is started with isInspect set to true. The
                            // command inspectionOrderOnWay is sent from getRideWait when a
                            // photo_finish event arrives, not from this dialog.
                            CustomDialog.show(this, R.layout.dialog_custom_base, new CustomDialog.OnBindView() {
                                @Override
                                public void onBind(CustomDialog dialog, View v) {
                                    TextView tv_content = v.findViewById(R.id.tv_content);
                                    tv_content.setText("出发前需拍摄车辆照片");
                                    // Only the photo button is shown. Unlike the other
                                    // confirmations, this dialog is not marked non-cancelable.
                                    v.findViewById(R.id.cancel_tv).setVisibility(View.GONE);
                                    TextView submit_tv = v.findViewById(R.id.submit_tv);
                                    submit_tv.setText("去拍照");
                                    v.findViewById(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(InspectActivity.this, CarPhotoGraphActivity1.class);
                                            intent.putExtra("isInspect", true);
                                            intent.putExtra("restrictive_photo", "0");
                                            startActivity(intent);
                                            dialog.doDismiss();
                                        }
                                    });
                                }
                            }).setAlign(BaseDialog.ALIGN.DEFAULT)
                                    .setCustomLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case "到达检车线":
                        try {
                            // Confirm sends inspectionArrive through inspectionArrive(), and its
                            // success reply moves the label to 返回接车地点.
                            CustomDialog.show(this, R.layout.dialog_custom_base, new CustomDialog.OnBindView() {
                                @Override
                                public void onBind(CustomDialog dialog, View v) {
                                    TextView tv_content = v.findViewById(R.id.tv_content);
                                    tv_content.setText("已到达检车线？");
                                    v.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (isFastClick()) {
                                                return;
                                            }
                                            dialog.doDismiss();
                                        }
                                    });
                                    v.findViewById(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            inspectionArrive();
                                            dialog.doDismiss();
                                        }
                                    });
                                }
                            }).setCancelable(false)
                                    .setAlign(BaseDialog.ALIGN.DEFAULT)
                                    .setCustomLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case "交还车辆":
                        try {
                            // Confirm sends inspectionBackCar. Its success branch clears the
                            // shared order state and finishes this screen.
                            CustomDialog.show(this, R.layout.dialog_custom_base, new CustomDialog.OnBindView() {
                                @Override
                                public void onBind(CustomDialog dialog, View v) {
                                    TextView tv_content = v.findViewById(R.id.tv_content);
                                    tv_content.setText("确认交还车辆？");
                                    v.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (isFastClick()) {
                                                return;
                                            }
                                            dialog.doDismiss();
                                        }
                                    });
                                    v.findViewById(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            inspectionBackCar();
                                            dialog.doDismiss();
                                        }
                                    });
                                }
                            }).setCancelable(false)
                                    .setAlign(BaseDialog.ALIGN.DEFAULT)
                                    .setCustomLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case "返回接车地点":
                        try {
                            // At label 返回接车地点 the dialog asks whether the inspection is done.
                            // Confirm sends inspectionBackWay, whose reply sets the label to 交还车辆.
                            CustomDialog.show(this, R.layout.dialog_custom_base, new CustomDialog.OnBindView() {
                                @Override
                                public void onBind(CustomDialog dialog, View v) {
                                    TextView tv_content = v.findViewById(R.id.tv_content);
                                    tv_content.setText("确定检车已完毕？");
                                    v.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (isFastClick()) {
                                                return;
                                            }
                                            dialog.doDismiss();
                                        }
                                    });
                                    v.findViewById(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            inspectionBackWay();
                                            dialog.doDismiss();
                                        }
                                    });
                                }
                            }).setCancelable(false)
                                    .setAlign(BaseDialog.ALIGN.DEFAULT)
                                    .setCustomLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case "前往出发地":
                        // The first stage has no confirmation: it sends inspectionDriverSetOut
                        // straight away with the current position. The reply turns the label into
                        // 已到达接车地点.
                        serviceDialog(InspectActivity.this, "前往出发地...");
                        SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"inspectionDriverSetOut\",\"lat\":"
                                + GetInstanceInfo.getInstance().locationLat + ",\"lng\":"
                                + GetInstanceInfo.getInstance().locationLng
                                + ",\"inspection_order_code\":\""
                                + GetInstanceInfo.getInstance().inspect_order_code + "\"}");
                        break;
                }
                break;
            case R.id.call_phone:
                if (!isFastClick()) {
                    // Tag 1 routes the OK button to onDialogOk, which dials consumer_phone. The
                    // prompt shows the driver's own number, read from the myself_phone preference.
                    showMyDialog("是否要拨打客户电话? \n\n请以:" + RxSPTool.getString(this, "myself_phone") + " 呼叫", "呼叫", "取消", this, 1);
                }
                break;
            case R.id.ride_navigation:
                if (!isFastClick()) {
                    // Navigation targets the pickup point (start_lat, start_lng). It is refused
                    // once the title reads 已到达接车地点, the waiting-stage title set by the
                    // inspectionDriverWait reply.
                    String targetTile = orderTitle.getText().toString().trim();
                    if ("已到达接车地点".equals(targetTile)) {
                        RxToast.error("已到达接车地点,无需再导航");
                        return;
                    }
                    ARouter.getInstance().build("/navigation/rideNavigationPathAty")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                            .withDouble("endLat", start_lat)
                            .withDouble("endLng", start_lng)
                            .withString("consumer_phone", consumer_phone)
                            .navigation();
                }
                break;
            case R.id.btn_common_back:
                // Marks the main screen as current before routing there and closing this one.
                // onKeyDown does the same for the back key.
                GetInstanceInfo.getInstance().isMainActivity = true;
                ARouter.getInstance().build("/app/MainAty").navigation();
                finish();
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view keeps its own state, so it must receive each lifecycle call forwarded from
        // here, including the saved-state bundle.
        inspectMap.onSaveInstanceState(outState);
    }

    //画同单司机marker
    private void showTogether() {
        // Nothing is drawn when the last reply had no drivers. In that case the earlier markers
        // stay in place, because the return comes before their removal.
        if (detailsBeans == null || detailsBeans.size() == 0) {
            return;
        }
        // remove takes each marker off the map and destroy frees it, so stale positions never sit
        // next to the new set.
        if (driverMarkerList != null && driverMarkerList.size() > 0) {
            for (Marker item : driverMarkerList) {
                if (item != null) {
                    item.remove();
                    item.destroy();
                }
            }
            driverMarkerList.clear();
        }
        // Each driver's lat and lng are strings. A driver whose value fails to parse gets no
        // marker; later drivers still get theirs.
        for (int i = 0; i < detailsBeans.size(); i++) {
            try {
                setOrderStatus(detailsBeans.get(i).getReal_name(), Double.parseDouble(detailsBeans.get(i).getLat()), Double.parseDouble(detailsBeans.get(i).getLng()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    //自定义轨迹marker
    private void setOrderStatus(String name, double lat, double lng) {
        try {
            // Builds a bitmap marker from a layout: the driver's name above an arrow drawn by
            // TriangleDrawable, given 13 and a fixed blue colour.
            View view = View.inflate(this, R.layout.together_info_window, null);
            TextView TitleTV = view.findViewById(R.id.name);
            TitleTV.setText(name);
            view.findViewById(R.id.v_arrow_weibo).setBackground(new TriangleDrawable(13, Color.parseColor("#2043A1")));
            // zIndex 6 places these markers above map items with a lower index. An exception while
            // inflating or adding skips only this driver. The last marker added is also kept in
            // driverMarker.
            driverMarker = aMap.addMarker(markerOptions
                    .position(new LatLng(lat, lng))
                    .icon(BitmapDescriptorFactory.fromView(view))
                    .zIndex(6));
            driverMarkerList.add(driverMarker);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void clientSuccess(String s, String status, String msg, String data) {
        // Replies are tested by separate ifs, not else-if. An error shows msg in one dialog, once
        // a name check through RxActivityTool.isActivityAlive passes, and first closes both the
        // waiting dialog and the progress dialog.
        if ("error".equals(status)) {
            if (RxActivityTool.isActivityAlive("inspect.aty.InspectActivity")) {
                try {
                    serviceDismiss();
                    removeProgressDialog();
                    if (!isdialogShow) {
                        CustomDialog.show(this, R.layout.dialog_custom_base, new CustomDialog.OnBindView() {
                            @Override
                            public void onBind(CustomDialog dialog, View v) {
                                TextView tv_content = v.findViewById(R.id.tv_content);
                                tv_content.setText(msg);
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
                        }).setCancelable(false)
                                .setAlign(BaseDialog.ALIGN.DEFAULT)
                                .setCustomLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
                        // Set right after show, so the flag is true for as long as the dialog is
                        // open. Its 知道了 button clears it again.
                        isdialogShow = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if ("link".equals(s) && "success".equals(status)) {
            serviceDismiss();
        }
        // A fail status only shows a toast with msg. No waiting dialog is closed in this branch.
        if ("fail".equals(status)) {
            RxToast.error(msg);
        }
        if ("orderTogether".equals(s) && "success".equals(status)) {
            //同单司机
            try {
                // A null parse ends the method. An empty driver list shows a toast and leaves the
                // old markers in place. Any exception while parsing or drawing is caught and
                // dropped without a message.
                JsonOrderTogether jsonOrderTogether = gson.fromJson(data, JsonOrderTogether.class);
                if (jsonOrderTogether == null) {
                    return;
                }
                detailsBeans = jsonOrderTogether.getOrder_details();
                if (detailsBeans == null || detailsBeans.size() == 0) {
                    RxToast.error("当前无同单司机");
                    return;
                }
                // Both the list dialog and the markers read detailsBeans, so the field must be
                // assigned before these two calls.
                showWithInfo();
                showTogether();
            } catch (Exception e) {
            }
        }
        if ("inspectionOrderCancel".equals(s) && "success".equals(status)) {
            // Cancellation closes the waiting dialog, drops the saved pickup change, resets the
            // shared order code, heat_beat_mode, fd_return and the player, shows msg, and returns
            // to the main screen.
            serviceDismiss();
            //移除顺风车信息
            RxSPTool.remove(this, "ride_change_name");
            RxSPTool.remove(this, "ride_lat");
            RxSPTool.remove(this, "ride_lng");
            GetInstanceInfo.getInstance().fd_return = 0;
            GetInstanceInfo.getInstance().inspect_order_code = "";
            GetInstanceInfo.getInstance().heat_beat_mode = "normal";
            GetInstanceInfo.getInstance().fd_return = 0;
            PlayerUtils.getInstance().reset();
            RxToast.error(msg);
            GetInstanceInfo.getInstance().isMainActivity = true;
            ARouter.getInstance().build("/app/MainAty").navigation();
            finish();
        }
        //乘客修改起终点信息
        if ("driverChangeEndInfo".equals(s) && "success".equals(status)) {
            // Updates both addresses and coordinates from the reply. A missing data object or a
            // missing coordinate leaves every field unchanged. Coordinates go through parseDouble,
            // so a non-numeric value throws out of this method after earlier fields were already
            // set.
            JsonOrderChangeEndInfo orderChangeEndInfo = gson.fromJson(data, JsonOrderChangeEndInfo.class);
            if (orderChangeEndInfo == null) {
                return;
            }
            JsonOrderChangeEndInfo.DataBean dataBean = orderChangeEndInfo.getData();
            if (dataBean == null) {
                return;
            }
            JsonOrderChangeEndInfo.DataBean.EndCoordinateBean endCoordinateBean = dataBean.getEnd_coordinate();
            JsonOrderChangeEndInfo.DataBean.StartCoordinateBean start_coordinate = dataBean.getStart_coordinate();
            if (endCoordinateBean == null) {
                return;
            }
            if (start_coordinate == null) {
                return;
            }
            start_name = dataBean.getStart_name();
            end_name = dataBean.getEnd_name();
            start_lat = Double.parseDouble(start_coordinate.getLat());
            start_lng = Double.parseDouble(start_coordinate.getLng());
            end_lat = Double.parseDouble((endCoordinateBean.getLat()));
            end_lng = Double.parseDouble((endCoordinateBean.getLng()));
            bottomStartAddress.setText(start_name);
            bottomEndAddress.setText(end_name);
            // The route is redrawn only at the waiting stage, when the map shows pickup to
            // destination; in other stages only the address labels change. With end coordinates of
            // 0 the map is cleared and nothing new is drawn.
            String status_mode = orderTitle.getText().toString().trim();
            if ("已到达接车地点".equals(status_mode)) {
                aMap.clear(true);
                startLatLon = new LatLonPoint(start_lat, start_lng);
                if (end_lat != 0 && end_lng != 0) {
                    endLatLon = new LatLonPoint(end_lat, end_lng);
                    searchRouteResult(ROUTE_TYPE_DRIVER);
                }
            }
        }
        //检车线连接
        if ("inspectionDriverLink".equals(s) && "success".equals(status)) {
            serviceDismiss();
            // Fills every order field and label from the link reply. It then plans the ride route
            // from the current position to the pickup point through showRoutePath.
            JsonInspectDriverLink inspectDriverLink = gson.fromJson(data, JsonInspectDriverLink.class);
            if (inspectDriverLink == null) {
                return;
            }
            consumer_name = inspectDriverLink.getConsumer_name();
            consumer_phone = inspectDriverLink.getConsumer_phone();
            start_name = inspectDriverLink.getStart_name();
            end_name = inspectDriverLink.getEnd_name();
            JsonInspectDriverLink.StartCoordinateBean startCoordinateBean = inspectDriverLink.getStart_coordinate();
            JsonInspectDriverLink.EndCoordinateBean endCoordinateBean = inspectDriverLink.getEnd_coordinate();
            JsonInspectDriverLink.ConsumerVipBean consumerVipBean = inspectDriverLink.getConsumer_vip();
            // Without a VIP object the type label keeps its previous text and consumerVip becomes
            // null.
            if (consumerVipBean != null) {
                user_type_value.setText(consumerVipBean.getAlias());
            }
            //定位地
            start_lat = Double.parseDouble(startCoordinateBean.getLat());
            start_lng = Double.parseDouble(startCoordinateBean.getLng());
            // A missing destination is stored as 0,0, the value that later checks read as "no
            // destination". The address label then shows a placeholder instead of end_name.
            if (endCoordinateBean != null) {
                end_lat = Double.parseDouble(endCoordinateBean.getLat());
                end_lng = Double.parseDouble(endCoordinateBean.getLng());
            } else {
                end_lat = 0.0;
                end_lng = 0.0;
            }
            mode_name = "检车单";
            bottomStartAddress.setText(start_name);
            if (RxTool.isNullString(end_name)) {
                bottomEndAddress.setText("暂未设置目的地");
            } else {
                bottomEndAddress.setText(end_name);
            }
            orderTypeValue.setText(mode_name);
            userName.setText(consumer_name);
            // Empty remarks are replaced by a placeholder text before the label is set.
            if (!RxTool.isNullString(inspectDriverLink.getRemarks())) {
                remarks = inspectDriverLink.getRemarks();
            } else {
                remarks = "暂无备注";
            }
            consumerVip = consumerVipBean != null ? consumerVipBean.getAlias() : null;
            order_remark_value.setText(remarks);
            // Speaks the pickup address aloud through LocationTTSUtils once the order is linked.
            LocationTTSUtils.getInstance(this).speakText("已接到订单，从" + start_name + "出发。请前往预约第,接待乘客。");
            showRoutePath();
        }
        // heat_beat_mode changes with the stage: go_way_driver here, then wait_driver and
        // on_way_order, and normal on cancel or hand-back.
        if ("inspectionDriverSetOut".equals(s) && "success".equals(status)) {
            //前往目的地的操作
            GetInstanceInfo.getInstance().heat_beat_mode = "go_way_driver";
            //显示顺风车导航
            ride_navigation.setVisibility(View.VISIBLE);
            // Set-out success: the waiting dialog closes, a sound plays and the button becomes
            // 已到达接车地点. That label next sends inspectionDriverWait.
            serviceDismiss();
            //发送语音 订单开始
            PlayerUtils.getInstance().player(R.raw.order_go);
            goSubscribe.setText("已到达接车地点");
            goSubscribe.setBackgroundResource(R.drawable.main_btn_stop_bg);
        }
        if ("inspectionDriverWait".equals(s) && "success".equals(status)) {
            // Waiting stage: the title and label change, navigation is hidden, and the map
            // switches from the ride route to pickup-to-destination. For example, end 0,0 gives
            // only a start marker and hides the distance strip, while a set destination starts a
            // driving search whose callback shows the strip again.
            serviceDismiss();
            GetInstanceInfo.getInstance().heat_beat_mode = "wait_driver";
            goSubscribe.setText("前往检车线");
            goSubscribe.setBackgroundResource(R.drawable.main_btn_bg);
            //发送语音
            PlayerUtils.getInstance().player(R.raw.already_go);
            orderTitle.setText("已到达接车地点");
            ride_navigation.setVisibility(View.GONE);
            user_info.setVisibility(View.VISIBLE);
            aMap.clear(true);
            startLatLon = new LatLonPoint(start_lat, start_lng);
            //画地图
            if (end_lat != 0 && end_lng != 0) {
                endLatLon = new LatLonPoint(end_lat, end_lng);
                searchRouteResult(ROUTE_TYPE_DRIVER);
            } else {
                addMarketStart(aMap, start_lat, start_lng);
                top.setVisibility(View.GONE);
            }
        }
        if ("inspectionOrderOnWay".equals(s) && "success".equals(status)) {
            // On the way to the inspection line: all map items are cleared, the saved pickup
            // change is removed from preferences, and the label becomes 到达检车线.
            GetInstanceInfo.getInstance().heat_beat_mode = "on_way_order";
            //去除所有标记
            aMap.clear(true);
            serviceDismiss();
            //发送语音 订单开始
            PlayerUtils.getInstance().player(R.raw.order_go);
            //移除顺风车信息
            RxSPTool.remove(this, "ride_change_name");
            RxSPTool.remove(this, "ride_lat");
            RxSPTool.remove(this, "ride_lng");
            orderTitle.setText("行程中");
            goSubscribe.setText("到达检车线");
            goSubscribe.setBackgroundResource(R.drawable.main_btn_stop_bg);
        }
        if ("inspectionArrive".equals(s) && "success".equals(status)) {
            // The arrival and return replies change only the title, the label and its background;
            // the map is left as it is.
            serviceDismiss();
            orderTitle.setText("到达检车线");
            goSubscribe.setText("返回接车地点");
            goSubscribe.setBackgroundResource(R.drawable.main_btn_bg);
        }
        if ("inspectionBackWay".equals(s) && "success".equals(status)) {
            serviceDismiss();
            orderTitle.setText("返回接车地点");
            goSubscribe.setText("交还车辆");
            goSubscribe.setBackgroundResource(R.drawable.main_btn_stop_bg);
        }
        if ("inspectionBackCar".equals(s) && "success".equals(status)) {
            // Hand-back ends the order: the shared order code, heat_beat_mode and fd_return are
            // reset. Unlike the cancel branch, the screen just finishes without routing to the
            // main screen.
            serviceDismiss();
            GetInstanceInfo.getInstance().inspect_order_code = "";
            GetInstanceInfo.getInstance().heat_beat_mode = "normal";
            GetInstanceInfo.getInstance().fd_return = 0;
            finish();
        }
    }

    private void showRoutePath() {
        // After removeEndMarket, the route endpoints become the current position stored in
        // GetInstanceInfo and the pickup point, and a ride route is requested.
        removeEndMarket();
        startLatLon = new LatLonPoint(GetInstanceInfo.getInstance().locationLat, GetInstanceInfo.getInstance().locationLng);
        endLatLon = new LatLonPoint(start_lat, start_lng);
        user_info.setVisibility(View.VISIBLE);
        searchRouteResult(ROUTE_TYPE_RIDE);
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
        // Closes the progress dialog from searchRouteResult before any check, so it disappears on
        // every outcome.
        removeProgressDialog();
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            // clear(true) wipes all drawn items except the own-location layer, including the
            // same-order driver markers, before the new route is drawn.
            aMap.clear(true);
            if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                if (driveRouteResult.getPaths().size() > 0) {
                    mDriveRouteResult = driveRouteResult;
                    // Only the first path is drawn. Its distance and duration fill the top strip
                    // through the AMapUtil formatters.
                    DrivePath drivePath = mDriveRouteResult.getPaths().get(0);
                    if (drivePath == null) {
                        return;
                    }
                    top.setVisibility(View.VISIBLE);
                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                            InspectActivity.this, aMap, drivePath,
                            mDriveRouteResult.getStartPos(),
                            mDriveRouteResult.getTargetPos(), null);
                    drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                    drivingRouteOverlay.setIsColorfulline(true);//是否用颜色展示交通拥堵情况
                    drivingRouteOverlay.removeFromMap();
                    // The overlay is drawn on the cleared map and the camera is fitted to the
                    // route's span.
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpanWithCenter();
                    double distance = drivePath.getDistance();
                    int dur = (int) drivePath.getDuration();
                    allDitance.setText("距离目的地大约" + AMapUtil.getFriendlyLength(distance));
                    allTime.setText("预计时间" + AMapUtil.getFriendlyTime(dur));
                } else if (driveRouteResult != null && driveRouteResult.getPaths() == null) {
                    removeProgressDialog();
                    Toast.makeText(InspectActivity.this, "路径规划失败！", Toast.LENGTH_SHORT).show();
                }
            } else {
                removeProgressDialog();
                Toast.makeText(InspectActivity.this, "路径规划失败！", Toast.LENGTH_SHORT).show();
            }
        } else {
            removeProgressDialog();
            Toast.makeText(InspectActivity.this, "路径规划失败！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int errorCode) {
        // Same flow as onDriveRouteSearched, but for the ride route to the pickup point. Here the
        // camera is fitted before the overlay is added, and the strip is shown afterwards.
        removeProgressDialog();
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            aMap.clear(true);
            if (rideRouteResult != null && rideRouteResult.getPaths() != null) {
                if (rideRouteResult.getPaths().size() > 0) {
                    mRideRouteResult = rideRouteResult;
                    // Only the first ride path is used; a null path ends the method after the map
                    // was cleared.
                    RidePath ridePath = mRideRouteResult.getPaths().get(0);
                    if (ridePath == null) {
                        return;
                    }
                    RideRouteOverlay rideRouteOverlay = new RideRouteOverlay(
                            InspectActivity.this, aMap, ridePath,
                            mRideRouteResult.getStartPos(),
                            mRideRouteResult.getTargetPos()
                    );
                    rideRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                    rideRouteOverlay.removeFromMap();
                    rideRouteOverlay.zoomToSpanWithCenter();
                    rideRouteOverlay.addToMap();
                    top.setVisibility(View.VISIBLE);
                    double distance = ridePath.getDistance();
                    int dur = (int) ridePath.getDuration();
                    allDitance.setText("距离目的地大约" + AMapUtil.getFriendlyLength(distance));
                    allTime.setText("预计时间" + AMapUtil.getFriendlyTime(dur));
                } else if (rideRouteResult != null && rideRouteResult.getPaths() == null) {
                    removeProgressDialog();
                    Toast.makeText(InspectActivity.this, "路径规划失败！", Toast.LENGTH_SHORT).show();
                }

            } else {
                removeProgressDialog();
                Toast.makeText(InspectActivity.this, "路径规划失败！", Toast.LENGTH_SHORT).show();
            }
        } else {
            removeProgressDialog();
            Toast.makeText(InspectActivity.this, "路径规划失败！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {

    }

    //顺风车订单开始
    @Subscribe(priority = 10)
    public void getRideWait(EventRideInfo info) {
        // navigation_close sends inspectionDriverWait, the same command as confirming 已到达接车地点, so
        // closing navigation counts as arriving at the pickup point. Unlike the button path, no
        // waiting dialog is shown. The priority of 10 delivers the event here ahead of
        // lower-priority subscribers.
        if ("navigation_close".equals(info.getType())) {
            SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"inspectionDriverWait\",\"lat\":"
                    + GetInstanceInfo.getInstance().locationLat + ",\"lng\":"
                    + GetInstanceInfo.getInstance().locationLng
                    + ",\"inspection_order_code\":\""
                    + GetInstanceInfo.getInstance().inspect_order_code + "\"}");
        }
        // photo_finish sends inspectionOrderOnWay, which is the only way that command is sent from
        // this screen. It carries the position, its accuracy and the location type.
        if ("photo_finish".equals(info.getType())) {
            serviceDialog(InspectActivity.this, "准备出发...");
            SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"inspectionOrderOnWay\",\"lat\":"
                    + GetInstanceInfo.getInstance().locationLat + ",\"lng\":"
                    + GetInstanceInfo.getInstance().locationLng + ",\"accuracy\":\""
                    + GetInstanceInfo.getInstance().accuracy + "\",\"location_type\":\"" + RxTool.getLocationType(GetInstanceInfo.getInstance().locationType)
                    + "\",\"inspection_order_code\":\"" + GetInstanceInfo.getInstance().inspect_order_code
                    + "\"}");
        }
    }

    //到达检车线
    private void inspectionArrive() {
        // The three stage commands share one format: lat and lng as bare JSON numbers, accuracy
        // and location_type as strings, and the current inspect_order_code. Each reply is matched
        // by its ws_mode in clientSuccess.
        serviceDialog(InspectActivity.this, "已到达检车线...");
        SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"inspectionArrive\",\"lat\":"
                + GetInstanceInfo.getInstance().locationLat + ",\"lng\":"
                + GetInstanceInfo.getInstance().locationLng + ",\"accuracy\":\""
                + GetInstanceInfo.getInstance().accuracy + "\",\"location_type\":\""
                + RxTool.getLocationType(GetInstanceInfo.getInstance().locationType)
                + "\",\"inspection_order_code\":\""
                + GetInstanceInfo.getInstance().inspect_order_code
                + "\"}");
    }

    //返回接车点
    private void inspectionBackWay() {
        // The reply inspectionBackWay sets the title to 返回接车地点 and the label to 交还车辆.
        serviceDialog(InspectActivity.this, "返回接车地点...");
        SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"inspectionBackWay\",\"lat\":"
                + GetInstanceInfo.getInstance().locationLat + ",\"lng\":"
                + GetInstanceInfo.getInstance().locationLng + ",\"accuracy\":\""
                + GetInstanceInfo.getInstance().accuracy + "\",\"location_type\":\""
                + RxTool.getLocationType(GetInstanceInfo.getInstance().locationType)
                + "\",\"inspection_order_code\":\""
                + GetInstanceInfo.getInstance().inspect_order_code
                + "\"}");
    }

    //归还车辆
    private void inspectionBackCar() {
        // The reply inspectionBackCar resets the shared order state and finishes the screen.
        serviceDialog(InspectActivity.this, "交还车辆...");
        SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"inspectionBackCar\",\"lat\":"
                + GetInstanceInfo.getInstance().locationLat + ",\"lng\":"
                + GetInstanceInfo.getInstance().locationLng + ",\"accuracy\":\""
                + GetInstanceInfo.getInstance().accuracy + "\",\"location_type\":\""
                + RxTool.getLocationType(GetInstanceInfo.getInstance().locationType)
                + "\",\"inspection_order_code\":\""
                + GetInstanceInfo.getInstance().inspect_order_code
                + "\"}");
    }

    //顺风车导航修改起终点
    @Subscribe
    public void getRideChange(EventNavigationChange info) {
        // The event's end point becomes the new pickup point: start coordinates and name are
        // replaced and the ride route is redrawn. Other event types are ignored.
        if ("ride_change".equals(info.getType())) {
            start_lat = info.getEnd_lat();
            start_lng = info.getEnd_lng();
            start_name = info.getCity();
            bottomStartAddress.setText(start_name);
            showRoutePath();
            //将信息进行存储
            RxSPTool.putString(this, "ride_change_name", start_name);
            RxSPTool.putString(this, "ride_lat", String.valueOf(start_lat));
            RxSPTool.putString(this, "ride_lng", String.valueOf(start_lng));
            // Navigation restarts toward the new pickup point, the same route the ride_navigation
            // button opens.
            ARouter.getInstance().build("/navigation/rideNavigationPathAty")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                    .withDouble("endLat", start_lat)
                    .withDouble("endLng", start_lng)
                    .withString("consumer_phone", consumer_phone)
                    .navigation();
        }
    }

    //按下返回键，返回首页
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same as btn_common_back. Back is consumed, so the default finish never runs on its own.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            GetInstanceInfo.getInstance().isMainActivity = true;
            ARouter.getInstance().build("/app/MainAty").navigation();
            finish();
            return true;
        }
        // Every key other than back keeps the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDialogOk(int tag) {
        super.onDialogOk(tag);
        // Tag 1 is the call dialog opened from the call_phone button.
        if (tag == 1) {//呼叫乘客
            if (!isFastClick()) {
                RxTool.dial(this, consumer_phone);
            }
        }
    }

    //导航及定位相关设置
    protected void getLocationSetting(AMap aMap) {
        if (aMap == null) {
            return;
        }
        // uiSettings comes from the base class. Rotate and tilt gestures and the zoom buttons are
        // turned off.
        uiSettings = aMap.getUiSettings();
        uiSettings.setRotateGesturesEnabled(false);//禁止旋转手势
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        //显示位置模式
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.interval(7000);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.location));
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_FOLLOW_NO_CENTER);
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);//显示定位
        // Any ACTION_MOVE touch pauses camera following and restarts the update count. Other touch
        // actions are ignored.
        aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        isMove = false;//偶数位 地图移动 奇数位地图不移动
                        locationBack = 1;
                        break;
                }
            }
        });
    }


    //更改位置
    @Override
    public void onMyLocationChange(Location location) {
        // Worked example after a drag (isMove false, locationBack 1): update 1 moves nothing and
        // counts to 2. Update 2 moves nothing, sees 2 as even and turns following back on,
        // resetting to 1 and then counting to 2. Update 3 moves the camera again. With the 7000 ms
        // interval that gives roughly 14 seconds of free panning after the last drag.
        if (isMove) {
            aMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
        }
        // While following is on, locationBack just keeps growing; its parity only matters while
        // isMove is false.
        if (locationBack % 2 == 0 && !isMove) {
            isMove = true;
            locationBack = 1;
        }
        locationBack++;
    }

    /**
     * The open same-order list dialog, or null after its cancel button was pressed.
     */
    private CustomDialog customDialog;

    private void showWithInfo() {
        // The list uses setMessage's adapter over detailsBeans. More than 8 drivers cap the list
        // height at half the screen height; for example, 9 drivers on a 2000-pixel screen get a
        // 1000-pixel list, while 8 or fewer keep the layout's height.
        customDialog = CustomDialog.build(this, R.layout.activity_order_with, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                RecyclerView with_view = v.findViewById(R.id.with_view);
                with_view.setLayoutManager(new LinearLayoutManager(InspectActivity.this));
                with_view.setAdapter(setMessage());
                if (detailsBeans != null && detailsBeans.size() > 8) {
                    ViewGroup.LayoutParams layoutParams = with_view.getLayoutParams();
                    layoutParams.height = RxTool.getScreenHeight(InspectActivity.this) / 2;
                    with_view.setLayoutParams(layoutParams);
                }

                v.findViewById(R.id.order_come_order_cancle).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismisses and drops the reference, so a later orderTogether reply builds
                        // a fresh dialog.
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

    private OrderWithAdapter setMessage() {
        // Each row click dials the phone of the driver at that position in detailsBeans, so the
        // adapter and the click handler must see the same list.
        OrderWithAdapter orderWithAdapter = new OrderWithAdapter(detailsBeans);
        if (detailsBeans != null || detailsBeans.size() > 0) {
            orderWithAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    //拨打电话
                    RxTool.dial(InspectActivity.this, detailsBeans.get(position).getPhone());
                }
            });
        }
        return orderWithAdapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map view must receive onCreate with the saved state before getMap is used.
        inspectMap.onCreate(savedInstanceState);
        // Posts order_already_start to EventBus subscribers and marks the main screen as not
        // current. registEvent registers this activity, so the @Subscribe methods receive events
        // until onDestroy.
        EventBus.getDefault().post(new EventCommon("order_already_start"));
        GetInstanceInfo.getInstance().isMainActivity = false;
        registEvent(this);
        if (inspectMap != null) {
            aMap = inspectMap.getMap();
        }
        getLocationSetting(aMap);
        aMap.setTrafficEnabled(true);
        // The camera starts on the last known position in GetInstanceInfo, with the traffic layer
        // turned on.
        aMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(GetInstanceInfo.getInstance().locationLat, GetInstanceInfo.getInstance().locationLng)));
        // fd_return is 1 while the order screen is open. The cancel and hand-back replies set it
        // back to 0.
        GetInstanceInfo.getInstance().fd_return = 1;
        // Fresh start: ask the server for the order; the inspectionDriverLink reply fills the
        // screen. Relink: rebuild directly from the bundle fields read in initData.
        if (!isRelink) {
            serviceDialog(this, "连接中...");
            SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"inspectionDriverLink\",\"lat\":"
                    + GetInstanceInfo.getInstance().locationLat + ",\"lng\":"
                    + GetInstanceInfo.getInstance().locationLng
                    + ",\"inspection_order_code\":\""
                    + GetInstanceInfo.getInstance().inspect_order_code + "\"}");
        } else {
            order_remark_value.setText(remarks);
            bottomStartAddress.setText(start_name);
            bottomEndAddress.setText(end_name);
            orderTypeValue.setText("检车线");
            user_type_value.setText(consumerVip);
            userName.setText(consumer_name);
            // step is switched on as a String, so it must be non-null on a relink; codes outside 3
            // to 8 leave the layout's default labels. Each case copies the screen that the
            // matching success reply produces: 3 linked, 4 set out, 5 waiting at pickup, 6 on the
            // way, 7 at the inspection line, 8 returning.
            switch (step) {
                case "3":
                    showRoutePath();
                    break;
                case "4":
                    goSubscribe.setText("已到达接车地点");
                    goSubscribe.setBackgroundResource(R.drawable.main_btn_stop_bg);
                    //画地图
                    ride_navigation.setVisibility(View.VISIBLE);
                    showRoutePath();
                    break;
                case "5":
                    // Skipped when the title already reads the waiting text, so the map is not
                    // cleared and redrawn again.
                    String targetStatus = orderTitle.getText().toString().trim();
                    if (!"已到达接车地点".equals(targetStatus)) {
                        orderTitle.setText("已到达接车地点");
                        ride_navigation.setVisibility(View.GONE);
                        top.setVisibility(View.GONE);
                        user_info.setVisibility(View.VISIBLE);
                        goSubscribe.setText("前往检车线");
                        goSubscribe.setBackgroundResource(R.drawable.main_btn_bg);
                        aMap.clear(true);
                        startLatLon = new LatLonPoint(start_lat, start_lng);
                        //画地图
                        if (end_lat != 0 && end_lng != 0) {
                            endLatLon = new LatLonPoint(end_lat, end_lng);
                            searchRouteResult(ROUTE_TYPE_DRIVER);
                        } else {
                            addMarketStart(aMap, start_lat, start_lng);
                        }
                    }
                    break;
                case "6":
                    // Clears the map and drops the saved pickup change, just as the on-way reply
                    // does.
                    aMap.clear(true);
                    serviceDismiss();
                    //移除顺风车信息
                    RxSPTool.remove(this, "ride_change_name");
                    RxSPTool.remove(this, "ride_lat");
                    RxSPTool.remove(this, "ride_lng");
                    ride_navigation.setVisibility(View.GONE);
                    top.setVisibility(View.GONE);
                    orderTitle.setText("行程中");
                    goSubscribe.setText("到达检车线");
                    goSubscribe.setBackgroundResource(R.drawable.main_btn_stop_bg);
                    break;
                case "7":
                    serviceDismiss();
                    orderTitle.setText("到达检车线");
                    goSubscribe.setText("返回接车地点");
                    ride_navigation.setVisibility(View.GONE);
                    top.setVisibility(View.GONE);
                    goSubscribe.setBackgroundResource(R.drawable.main_btn_bg);
                    break;
                case "8":
                    serviceDismiss();
                    ride_navigation.setVisibility(View.GONE);
                    top.setVisibility(View.GONE);
                    orderTitle.setText("返回接车地点");
                    goSubscribe.setText("交还车辆");
                    goSubscribe.setBackgroundResource(R.drawable.main_btn_stop_bg);
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards resume to the map view, keeps the screen on until onStop, recentres on the last
        // known position and starts own-location updates. onPause removes the listener again, so
        // camera following runs only while the screen is in front.
        inspectMap.onResume();
        //可以让屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //重新绘制加载地图
        aMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(GetInstanceInfo.getInstance().locationLat, GetInstanceInfo.getInstance().locationLng)));
        if (aMap != null) {
            aMap.addOnMyLocationChangeListener(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        inspectMap.onPause();
        if (aMap != null) {
            aMap.removeOnMyLocationChangeListener(this);
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Clears the keep-screen-on flag added in onResume.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Forwards destroy to the map view, closes any waiting dialog, and unregisters from
        // EventBus to pair with registEvent in onCreate.
        inspectMap.onDestroy();
        serviceDismiss();
        unRegistEvent(this);
    }

    @Override
    protected int getLayout() {
        // Layout resource for this screen, holding the views referenced by the @BindView fields.
        return R.layout.activity_inspect;
    }
}
