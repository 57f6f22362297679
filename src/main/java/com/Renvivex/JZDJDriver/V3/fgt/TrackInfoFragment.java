/*
 * Shows one order's journey on an AMap map view. The order code goes into the fragment's arguments
 * and is read back in onCreate. onCreateView binds the map and starts two requests through
 * ApiInfo, with this fragment as the listener, and OnComplete tells the two replies apart by their
 * address. The city reply draws the far area as a red outline and the free area as a blue outline.
 * The order reply adds markers, a green driver line and a blue order route, then fits the camera
 * around the order's start point. onDestroyView shuts the map down and clears the point lists.
 */
package com.Renvivex.JZDJDriver.V3.fgt;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.common.Const;
import com.Renvivex.JZDJDriver.V3.https.HttpListener;
import com.Renvivex.JZDJDriver.V3.json.JsonCityRail;
import com.Renvivex.JZDJDriver.V3.json.JsonTrackInfo;
import com.Renvivex.JZDJDriver.V3.rxtool.RxToast;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.Renvivex.JZDJDriver.V3.view.PathSmoothTool;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.kongzue.dialog.v3.WaitDialog;
import com.selnevo.easypay.GetInstanceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 轨迹列表
 */
public class TrackInfoFragment extends Fragment implements HttpListener {

    private View view;
    private Unbinder unbinder;

    /**
     * Set in onCreate, which runs before onCreateView, so it is ready when getDriverOrderDetails
     * is sent; it stays null if the fragment was built without newInstance.
     */
    private String order_code;

    @BindView(R.id.track_map)
    TextureMapView track_map;

    private AMap aMap;
    private ApiInfo apiInfo;

    /**
     * One shared Gson parses both reply types in OnComplete.
     */
    Gson gson = GsonFactory.getSingletonGson();

    /**
     * 实例化轨迹fragment
     */
    public static TrackInfoFragment newInstance(String param) {
        // The order code travels in the arguments Bundle, which the fragment system keeps when it
        // recreates the fragment; the key "order_code" must match the one read in onCreate.
        TrackInfoFragment fragment = new TrackInfoFragment();
        Bundle args = new Bundle();
        args.putString("order_code", param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        view = inflater.inflate(R.layout.fragment_track_info, container, false);
        // The generated TrackInfoFragment_ViewBinding fills track_map here; the Unbinder is kept
        // so onDestroyView can clear it.
        unbinder = ButterKnife.bind(this, view);

        //加载地图
        track_map.onCreate(savedInstanceState);

        if (track_map != null) {
            aMap = track_map.getMap();
        }

        // Both requests start here, once aMap is set, so every new map view gets drawn.
        // The city areas and the order track come back separately, in either order.
        apiInfo = new ApiInfo(getActivity(), this);
        // The reply comes back to OnComplete with an address containing "getCityDetails".
        apiInfo.getCityDetails();//获取城市不可上下区域

        //获取司机端和乘客端同步信息
        WaitDialog.show((AppCompatActivity) getActivity(), "加载中...").setCancelable(true);

        // The reply is handled by the "getDriverOrderDetails" branch of OnComplete, which
        // dismisses the wait dialog shown just above.
        apiInfo.getDriverOrderDetails(order_code, "1", "1", "0");
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            order_code = getArguments().getString("order_code");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // onActivityCreated runs after onCreateView, so aMap has already been taken from
        // track_map; the 13.5 zoom cap also bounds the camera fit made by zoomToSpanWithCenter.
        UiSettings uiSettings = aMap.getUiSettings();

        //最大缩放级别
        aMap.setMaxZoomLevel(13.5f);
        //禁止旋转角度，外加倾斜角度
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        //禁止放大缩小按钮
        uiSettings.setZoomControlsEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view must get the host's lifecycle calls: onCreate in onCreateView, onResume and
        // onPause here, and onDestroy in onDestroyView.
        track_map.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        track_map.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(track_map != null){
            // Once aMap is null, a reply that arrives late returns early in OnComplete; nulling
            // the lists lets the next view start them afresh.
            track_map.onDestroy();
        }
        aMap = null;
        driverList = null;
        routeList = null;
        if (unbinder != null){
            // Unbinding sets track_map to null, so it has to come after track_map.onDestroy above.
            unbinder.unbind();
        }
    }

    @Override
    public void OnComplete(String address, String json) {
        // The two address checks are separate ifs, so each reply is handled only by the branch
        // whose name its address contains.
        if (address.contains("getCityDetails")) {

            try {
                // Any failure while parsing or drawing the city reply is caught below and only
                // printed, so no outline is drawn.
                JsonCityRail rail = gson.fromJson(json, JsonCityRail.class);
                JsonCityRail.DataBean dataBean = rail.getData();
                if(dataBean == null){
                    return;
                }

                // An empty far array leaves any list stored from an earlier reply in place.
                if(dataBean.getFar_area_coordinate_array() != null && dataBean.getFar_area_coordinate_array().size() > 0) {
                    farList = dataBean.getFar_area_coordinate_array();
                }

                if (dataBean.getFree_area_coordinate_array() != null && dataBean.getFree_area_coordinate_array().size() >= 0) {
                    freeList = dataBean.getFree_area_coordinate_array();
                }

                // The outlines are drawn from the stored fields, and each reply adds new polygons
                // without removing earlier ones.
                if(farList != null && farList.size() > 0) {
                    drawFarPolygon(farList);
                }
                if(freeList != null && freeList.size() > 0) {
                    drawFreePolygon(freeList);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        if(address.contains("getDriverOrderDetails")){
            try{
                // The dialog is dismissed first so that it closes even when the map is gone or the
                // data is missing.
                WaitDialog.dismiss();
                // aMap is null once onDestroyView has run.
                if (aMap == null) {
                    return;
                }
                JsonTrackInfo info = gson.fromJson(json, JsonTrackInfo.class);
                JsonTrackInfo.DataBean dataBean = info.getData();
                if(dataBean == null){
                    return;
                }
                JsonTrackInfo.DataBean.OrderSynchronizationBean orderSynchronizationBean = dataBean.getOrder_synchronization();
                if(orderSynchronizationBean == null){
                    return;
                }

                //司机接单时位置
                if(orderSynchronizationBean.getDriver_go_coordinate_start().getVal() != null){
                    // Coordinates come as strings; a null wrapper or text that is not a number
                    // throws here, and the catch below shows a toast and moves the camera to the
                    // stored location.
                    driver_start_lat = Double.parseDouble(orderSynchronizationBean.getDriver_go_coordinate_start().getVal().getLat());
                    driver_start_lng = Double.parseDouble(orderSynchronizationBean.getDriver_go_coordinate_start().getVal().getLng());
                    driver_start_latlng = new LatLng(driver_start_lat, driver_start_lng);

                    //起点司机位置
                    if (orderSynchronizationBean.getDriver_go_coordinate_start_name() != null) {

                        String coordinate_len_d_start = orderSynchronizationBean.getDriver_go_coordinate_start_name().getVal();
                        String key_d_start = orderSynchronizationBean.getDriver_go_coordinate_start_name().getAlias();

                        // The title is alias and value joined by a colon; for example, alias "A"
                        // and value "5" give "A:5".
                        aMap.addMarker(new MarkerOptions()
                                .position(driver_start_latlng)
                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.driver_start))
                                .title(key_d_start + ":" + coordinate_len_d_start)
                                .draggable(false)
                                .setFlat(true));
                    }
                }

                //司机上车时位置
                if(orderSynchronizationBean.getDriver_go_coordinate_end().getVal() != null){
                    driver_end_lat = Double.parseDouble(orderSynchronizationBean.getDriver_go_coordinate_end().getVal().getLat());
                    driver_end_lng = Double.parseDouble(orderSynchronizationBean.getDriver_go_coordinate_end().getVal().getLng());
                    driver_end_latlng = new LatLng(driver_end_lat, driver_end_lng);

                    //终点司机位置
                    if (orderSynchronizationBean.getDriver_go_coordinate_end_name() != null) {

                        String coordinate_len_d_end = orderSynchronizationBean.getDriver_go_coordinate_end_name().getVal();
                        String key_d_end = orderSynchronizationBean.getDriver_go_coordinate_end_name().getAlias();

                        aMap.addMarker(new MarkerOptions()
                                .position(driver_end_latlng)
                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.driver_end))
                                .title(key_d_end + ":" + coordinate_len_d_end)
                                .draggable(false)
                                .setFlat(true));
                    }
                }

                //司机移动路线
                if(orderSynchronizationBean.getDriver_go_coordinate().getVal() != null) {
                    // Kept in a field as well; each point's lat and lng strings are parsed in the
                    // loop below.
                    valBeanXXXXXList = orderSynchronizationBean.getDriver_go_coordinate().getVal();

                    // driverList is cleared only when the view is destroyed, so a repeated response
                    // appends its points after the earlier ones.
                    if (driverList == null) {
                        driverList = new ArrayList<>();
                    }

                    for (JsonTrackInfo.DataBean.OrderSynchronizationBean.DriverGoCoordinateBean.ValBeanXXXXX bean : valBeanXXXXXList) {
                        //循环出数组
                        double lat = Double.parseDouble(bean.getLat());
                        double lng = Double.parseDouble(bean.getLng());

                        // Example: if the first reply brings 3 points and a second reply brings 2,
                        // driverList holds 5 and the new line drawn below joins all 5.
                        driverList.add(new LatLng(lat, lng));
                    }


                    // Opaque green; a new Polyline is added for each reply, and driver_polyline
                    // keeps only the latest one.
                    driver_polyline = aMap.addPolyline(new PolylineOptions()
                            .addAll(driverList)
                            .color(Color.argb(255, 50, 205, 50)));

                    // Width is in screen pixels, the same as the route line below.
                    driver_polyline.setWidth(15);
                }

                // endLatLng is used only for this marker, while startLatLng below is also needed
                // for the camera fit.
                if(orderSynchronizationBean.getOrder_go_coordinate_end().getVal() != null) {
                    last_lat = Double.parseDouble(orderSynchronizationBean.getOrder_go_coordinate_end().getVal().getLat());
                    last_lng = Double.parseDouble(orderSynchronizationBean.getOrder_go_coordinate_end().getVal().getLng());

                    endLatLng = new LatLng(last_lat, last_lng);

                    //终点乘车点位置
                    if (orderSynchronizationBean.getOrder_go_coordinate_end_name() != null) {

                        String key_car_go_coordinate_len = orderSynchronizationBean.getOrder_go_coordinate_end_name().getAlias();
                        String coordinate_len_car_go_end = orderSynchronizationBean.getOrder_go_coordinate_end_name().getVal();

                        aMap.addMarker(new MarkerOptions()
                                .position(endLatLng)
                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.car_end))
                                .title(key_car_go_coordinate_len + ":" + coordinate_len_car_go_end)
                                .draggable(false)
                                .setFlat(true));
                    }
                }

                //起点乘车点位置
                if(orderSynchronizationBean.getOrder_go_coordinate_start().getVal() != null) {
                    // startLatLng persists in the field, so a reply that lacks a start still
                    // frames the camera around an earlier one.
                    start_lat = Double.parseDouble(orderSynchronizationBean.getOrder_go_coordinate_start().getVal().getLat());
                    start_lng = Double.parseDouble(orderSynchronizationBean.getOrder_go_coordinate_start().getVal().getLng());

                    startLatLng = new LatLng(start_lat, start_lng);

                    //起点乘车点位置
                    if (orderSynchronizationBean.getOrder_go_coordinate_start_name() != null) {

                        String key_car_go_coordinate_len = orderSynchronizationBean.getOrder_go_coordinate_start_name().getAlias();
                        String coordinate_len_car_go_start = orderSynchronizationBean.getOrder_go_coordinate_start_name().getVal();

                        aMap.addMarker(new MarkerOptions()
                                .position(startLatLng)
                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.car_start))
                                .title(key_car_go_coordinate_len + ":" + coordinate_len_car_go_start)
                                .draggable(false)
                                .setFlat(true));
                    }
                }

                //轨迹
                JsonTrackInfo.DataBean.OrderSynchronizationBean.OrderGoCoordinateBean orderGoCoordinateBean = orderSynchronizationBean.getOrder_go_coordinate();
                // A null val list makes the loop throw, and the catch block then handles it.
                if (orderGoCoordinateBean != null){

                    valBeanXList = orderGoCoordinateBean.getVal();

                    // routeList is kept across responses until the view is destroyed, like driverList.
                    if (routeList == null) {
                        routeList = new ArrayList<>();
                    }

                    for (JsonTrackInfo.DataBean.OrderSynchronizationBean.OrderGoCoordinateBean.ValBeanX bean : valBeanXList) {
                        //循环出数组
                        double lat = Double.parseDouble(bean.getLat());
                        double lng = Double.parseDouble(bean.getLng());

                        routeList.add(new LatLng(lat, lng));
                    }

                    PathSmoothTool pathSmoothTool = new PathSmoothTool();
                    // The filtered result is drawn only when it holds more than two points.
                    List<LatLng> list = pathSmoothTool.kalmanFilterPath(routeList);


                    // 绘制路径
                    if (list.size() <= 2){
                        polyline = aMap.addPolyline(new PolylineOptions()
                                .addAll(routeList)
                                .color(Color.argb(255, 64, 158, 255)));
                    }else{
                        polyline = aMap.addPolyline(new PolylineOptions()
                                .addAll(list)
                                .color(Color.argb(255, 64, 158, 255)));
                    }
                    polyline.setWidth(15);

                    // routeList cannot be null at this point; the camera moves only when an order
                    // start has been parsed, in this reply or an earlier one.
                    if (routeList != null && startLatLng != null) {
                        // 设置中心点
                        zoomToSpanWithCenter(aMap, routeList, startLatLng);
                    }
                }

            }catch (Exception e){
                // Runs for any exception in this branch, after the markers or lines that were
                // already added.
                RxToast.error("轨迹列表有误");
                // GetInstanceInfo's stored location is used as a fallback center when the track
                // cannot be drawn.
                aMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(GetInstanceInfo.getInstance().locationLat, GetInstanceInfo.getInstance().locationLng)));
                e.printStackTrace();
            }
        }

    }

    /**
     * Failed requests are ignored here, so nothing is drawn for them.
     */
    @Override
    public void OnError(String address) {

    }

    @Override
    public void OnErrorCode(int code) {

    }



    /**************************地图操作*****************************/
    //司机移动路线
    private List<LatLng> driverList;

    //行驶轨迹
    private List<LatLng> routeList;

    /**
     * Nothing moves if the list is empty or there is no map; the bounds are padded by 200 pixels
     * on each side.
     */
    protected void zoomToSpanWithCenter(AMap aMap, List<LatLng> pointList, LatLng centerPoint) {
        if (pointList != null && pointList.size() > 0) {
            if (aMap == null) {
                return;
            }
            LatLngBounds bounds = getLatLngBounds(centerPoint, pointList);
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 200));
        }
    }


    /**
     * Each point is added together with its mirror through the center, so the box stays symmetric
     * around it. Example: center (30, 120) and point (31, 121) add (29, 119), which keeps (30,
     * 120) in the middle. With a null center no points are added.
     */
    private LatLngBounds getLatLngBounds(LatLng centerpoint, List<LatLng> pointList) {
        LatLngBounds.Builder b = LatLngBounds.builder();
        if (centerpoint != null) {

            for (int i = 0; i < pointList.size(); i++) {
                LatLng p = pointList.get(i);
                // 以中心点为对称点的镜像点，使中心点位于范围中央
                LatLng newp = new LatLng(centerpoint.latitude * 2 - p.latitude, centerpoint.longitude * 2 - p.longitude);
                b.include(p);
                b.include(newp);
            }
        }
        return b.build();
    }

    /**
     * 高德地图
     * 绘制免费区域
     */
    private List<LatLng> freeLatLngList;
    private List<JsonCityRail.DataBean.FreeAreaCoordinateArrayBean> freeList;

    /**
     * All points form one polygon in array order; freeLatLngList is replaced on each call.
     */
    private void drawFreePolygon(List<JsonCityRail.DataBean.FreeAreaCoordinateArrayBean> freeAreaCoordinate_array) {
        if (freeAreaCoordinate_array == null || freeAreaCoordinate_array.size() == 0) {
            return;
        }

        PolygonOptions polygonOptions = new PolygonOptions();
        freeLatLngList = new ArrayList<>();
        for (JsonCityRail.DataBean.FreeAreaCoordinateArrayBean bean : freeAreaCoordinate_array) {
            freeLatLngList.add(new LatLng(bean.getLat(), bean.getLng()));
        }
        polygonOptions.addAll(freeLatLngList);
        polygonOptions.strokeColor(Const.COLOR_BULE)
                .fillColor(Color.argb(1, 1, 1, 1))//设置区域覆盖物的填充颜色为近乎透明
                .strokeWidth(RxTool.dip2px(4));
        aMap.addPolygon(polygonOptions);
    }

    /**
     * 高德地图
     * 绘制不可操作区域
     */
    private List<LatLng> farLatLngList;
    private List<JsonCityRail.DataBean.FarAreaCoordinateArrayBean> farList;

    /**
     * The same as drawFreePolygon but with a red stroke; this bean type exposes getLatitude and
     * getLongitude instead of getLat and getLng.
     */
    private void drawFarPolygon(List<JsonCityRail.DataBean.FarAreaCoordinateArrayBean> far_array) {
        if (far_array == null || far_array.size() == 0) {
            return;
        }

        PolygonOptions polygonOptions = new PolygonOptions();
        farLatLngList = new ArrayList<>();
        for (JsonCityRail.DataBean.FarAreaCoordinateArrayBean bean : far_array) {
            farLatLngList.add(new LatLng(bean.getLatitude(), bean.getLongitude()));
        }
        polygonOptions.addAll(farLatLngList);
        polygonOptions.strokeColor(Const.COLOR_RED)
                .fillColor(Color.argb(1, 1, 1, 1))//设置区域覆盖物的填充颜色为近乎透明
                .strokeWidth(RxTool.dip2px(4));
        aMap.addPolygon(polygonOptions);
    }

    //起点终点
    private LatLng startLatLng;
    private LatLng endLatLng;
    /**
     * These stay 0 until a reply carries the matching order coordinate.
     */
    double last_lat = 0;
    double last_lng = 0;
    double start_lat = 0;
    double start_lng = 0;

    //司机起点终点
    double driver_start_lat;
    double driver_start_lng;

    double driver_end_lat;
    double driver_end_lng;

    /**
     * Used only to place the driver start and end markers.
     */
    private LatLng driver_start_latlng;
    private LatLng driver_end_latlng;

    //轨迹
    private Polyline polyline;

    //绘制运动轨迹
    private List<JsonTrackInfo.DataBean.OrderSynchronizationBean.OrderGoCoordinateBean.ValBeanX> valBeanXList;

    //司机轨迹
    private List<JsonTrackInfo.DataBean.OrderSynchronizationBean.DriverGoCoordinateBean.ValBeanXXXXX> valBeanXXXXXList;
    /**
     * Only the latest driver line is held here; lines from earlier replies stay on the map.
     */
    private Polyline driver_polyline;
}
