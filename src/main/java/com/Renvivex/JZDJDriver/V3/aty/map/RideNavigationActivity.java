/*
 * Runs a riding navigation screen on the AMap navigation SDK, from the device's last known
 * location to an order destination passed in the launching intent. onCreate sets up the
 * AMapNaviView and its options, and initData creates the shared AMapNavi engine, registers this
 * activity as its listener and builds the start and end points. When the engine reports that it
 * has initialised, a riding route is calculated, and the result-object success callback starts
 * guidance; each NaviInfo update then repaints the custom time, next-road and remaining-distance
 * panel. Every exit path calls ondestoryAmapNavi before finishing. Arrival and destination changes
 * are reported to other screens as EventBus events rather than as an activity result.
 */
package com.Renvivex.JZDJDriver.V3.aty.map;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.base.BaseNoNetNoTitleActivity;
import com.Renvivex.JZDJDriver.V3.common.CodeCommon;
import com.Renvivex.JZDJDriver.V3.common.DeviceUtils;
import com.Renvivex.JZDJDriver.V3.event.EventNavigationChange;
import com.Renvivex.JZDJDriver.V3.event.EventRideInfo;
import com.Renvivex.JZDJDriver.V3.json.JsonCancleOrder;
import com.Renvivex.JZDJDriver.V3.overlay.AMapUtil;
import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool;
import com.Renvivex.JZDJDriver.V3.rxtool.RxToast;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMapException;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.NaviSetting;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.NextTurnTipView;
import com.amap.api.navi.view.ZoomInIntersectionView;
import com.gyf.immersionbar.ImmersionBar;
import com.selnevo.easypay.GetInstanceInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RideNavigationActivity extends BaseNoNetNoTitleActivity implements AMapNaviListener {

    /**
     * Container of the custom top panel; onCreate pushes its top margin below the status bar.
     */
    @BindView(R.id.top)
    ConstraintLayout topArea;
    @BindView(R.id.nav_map)
    AMapNaviView nav_map;
    @BindView(R.id.myDirectionView)
    NextTurnTipView myDirectionView;
    @BindView(R.id.myZoomInIntersectionView)
    ZoomInIntersectionView myZoomInIntersectionView;
    /**
     * Bound to the voice toggle area; its top compound drawable shows whether voice prompts are on
     * or off.
     */
    @BindView(R.id.all_voice_rea)
    TextView voice_value;
    @BindView(R.id.allDitance)
    TextView allDitance;
    @BindView(R.id.roadName)
    TextView roadName;
    @BindView(R.id.allTime)
    TextView allTime;

    /**
     * Destination chosen on the route search screen; it is only forwarded in an
     * EventNavigationChange and never used to route here.
     */
    private double end_lat, end_lng;
    private String city;
    /**
     * Engine singleton. It is null until initAmapNavo succeeds and null again after
     * ondestoryAmapNavi, and that null check is what makes repeated teardown calls harmless.
     */
    private AMapNavi mapNavi;
    /**
     * Both points stay null unless initData finds all four coordinates non-zero; onInitNaviSuccess
     * aborts when either is null.
     */
    NaviLatLng startNaviLatLng, endNaviLatLng;
    private String consumer_phone;    // 客户电话
    /**
     * Starts true because initAmapNavo calls startSpeak; the voice toggle flips it alongside
     * stopSpeak and startSpeak.
     */
    private boolean isVoiceOpen = true;
    private AMapNaviViewOptions options;  //导航view的个性化设置
    /**
     * Destination from the launching intent, defaulting to 0.0 when the extra is absent.
     */
    private double endlat, endlng;    //终点纬度 经度

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {
        // Only delegates to the base class; location updates do not touch this screen's views.
        super.onLocationChange(aMapNaviLocation);
    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {
        // 显示路口放大图
        myZoomInIntersectionView.setImageBitmap(aMapNaviCross.getBitmap());
        myZoomInIntersectionView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCross() {
        //隐藏路口放大图
        myZoomInIntersectionView.setVisibility(View.GONE);
    }


    @Override
    public void onInitNaviSuccess() {
        // Route calculation is requested only after the engine reports that it has initialised.
        // The dialog is removed in onCalculateRouteSuccess(AMapCalcRouteResult).
        if (startNaviLatLng == null || endNaviLatLng == null) {
            // Without both points no route can be requested, so the engine is torn down and the
            // screen closes with an error toast.
            ondestoryAmapNavi();
            RxToast.error("路径规划失败，请重新导航");
            finish();
            return;
        }
        showProgressDialog("路径规划中...", false, this);
        // The outcome arrives in onCalculateRouteSuccess or onCalculateRouteFailure.
        mapNavi.calculateRideRoute(startNaviLatLng, endNaviLatLng);
    }

    @Override
    public void onInitNaviFailure() {
        super.onInitNaviFailure();
        // When the engine fails to initialise, it is torn down, the user is told to start
        // navigation again, and the screen closes.
        ondestoryAmapNavi();
        RxToast.error("路径规划失败，请重新导航");
        finish();
    }


    // 自定义导航信息显示：剩余时间、下一路段、剩余距离
    private void setCustomNaviView(int pathRetainTime, String path, int allDis, int retainTime) {
        //所有时间
        if (AMapUtil.getFriendlyTime(retainTime).contains("小时") && AMapUtil.getFriendlyTime(retainTime).contains("分钟")){
            // This branch applies when the friendly text has both hours and minutes. Example:
            // retainTime 3725 gives hours "1" and (3725%3600)/60 = 2, so the text is "预计1小时2分钟".
            // smallist = 1+2 = 3, so the first spans cover index 2 to 3 ("1"). The second spans
            // cover index 5 to length 8 minus 2 = 6 ("2"), leaving the unit characters unstyled.
            String houAll=String.valueOf(retainTime/3600);
            String allSpenTime = "预计"+houAll+"小时"+String.valueOf((retainTime%3600)/60)+"分钟";
            int smallist=houAll.length()+2;

            final SpannableStringBuilder style =new SpannableStringBuilder(allSpenTime);
            //设置文字大小
            style.setSpan(new AbsoluteSizeSpan(20, true),2,smallist,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置字体样式正常，粗体，斜体
            style.setSpan(new StyleSpan(Typeface.BOLD),2,smallist,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置字体颜色
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")),2,smallist,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            //设置文字大小
            style.setSpan(new AbsoluteSizeSpan(20, true),smallist+2,allSpenTime.length()-2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置字体样式正常，粗体，斜体
            style.setSpan(new StyleSpan(Typeface.BOLD),smallist+2,allSpenTime.length()-2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置字体颜色
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")),smallist+2,allSpenTime.length()-2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            allTime.setText(style);
        }else if (AMapUtil.getFriendlyTime(retainTime).contains("分钟")){
            // This branch applies when there are minutes but no hours. Example: 600 seconds gives
            // "预计10分钟", length 6, so the spans cover index 2 to 4, which is just "10".
            String allSpenTime = "预计"+String.valueOf((retainTime%3600)/60)+"分钟";

            final SpannableStringBuilder style =new SpannableStringBuilder(allSpenTime);
            //设置文字大小
            style.setSpan(new AbsoluteSizeSpan(20, true),2,allSpenTime.length()-2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置字体样式正常，粗体，斜体
            style.setSpan(new StyleSpan(Typeface.BOLD),2,allSpenTime.length()-2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置字体颜色
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")),2,allSpenTime.length()-2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            allTime.setText(style);
        }else{
            // This branch applies when the friendly text names neither hours nor minutes, so raw
            // seconds are shown. Example: 45 gives "预计45秒", length 5, and the spans cover index 2
            // to 4 ("45").
            String allSpenTime = "预计"+retainTime+"秒";
            final SpannableStringBuilder style =new SpannableStringBuilder(allSpenTime);
            //设置文字大小
            style.setSpan(new AbsoluteSizeSpan(20, true),2,allSpenTime.length()-1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置字体样式正常，粗体，斜体
            style.setSpan(new StyleSpan(Typeface.BOLD),2,allSpenTime.length()-1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置字体颜色
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")),2,allSpenTime.length()-1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            allTime.setText(style);
        }

        //距离 ，公里米转换
        String littleDis="";
        // The unit is chosen by whether the friendly text contains 公里. The number comes from
        // getFriendlyLengthNoUnit, so the number and the unit stay consistent.
        if (AMapUtil.getFriendlyLength(pathRetainTime).contains("公里")){
            littleDis = AMapUtil.getFriendlyLengthNoUnit(pathRetainTime)+"公里 进入\n"+path;
        }else{
            littleDis =AMapUtil.getFriendlyLengthNoUnit(pathRetainTime)+"米 进入\n"+path;
        }

        //剩余距离 ， 公里米转换
         String line;
        if (AMapUtil.getFriendlyLength(allDis).contains("公里")){
            line = "剩余"+AMapUtil.getFriendlyLengthNoUnit(allDis)+"公里";

        }else{
            line = "剩余"+AMapUtil.getFriendlyLengthNoUnit(allDis)+"米";
        }

        // The first three spans cover only the leading number, whose length is recomputed from the
        // same call. The last span runs from littleDis.length() minus path.length() to the end,
        // which is the road name after the newline; with an empty path, as in initData, that span
        // is empty.
        final SpannableStringBuilder style1 =new SpannableStringBuilder(littleDis);
        //设置文字大小
        style1.setSpan(new AbsoluteSizeSpan(30, true),0,AMapUtil.getFriendlyLengthNoUnit(pathRetainTime).length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置字体样式正常，粗体，斜体
        style1.setSpan(new StyleSpan(Typeface.BOLD),0,AMapUtil.getFriendlyLengthNoUnit(pathRetainTime).length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置字体颜色
        style1.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")),0,AMapUtil.getFriendlyLengthNoUnit(pathRetainTime).length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置路线字体颜色
        style1.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")),(littleDis.length()-path.length()),littleDis.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // "剩余" is two characters, so the number sits at index 2 up to 2 plus its length. Example:
        // "剩余3.5公里" styles index 2 to 5.
        final SpannableStringBuilder style2 =new SpannableStringBuilder(line);
        //设置文字大小
        style2.setSpan(new AbsoluteSizeSpan(20, true),2,AMapUtil.getFriendlyLengthNoUnit(allDis).length()+2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置字体样式正常，粗体，斜体
        style2.setSpan(new StyleSpan(Typeface.BOLD),2,AMapUtil.getFriendlyLengthNoUnit(allDis).length()+2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置字体颜色
        style2.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")),2,AMapUtil.getFriendlyLengthNoUnit(allDis).length()+2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        roadName.setText(style1);
        allDitance.setText(style2);
    }



    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
        // 更新自定义导航信息
        if (naviInfo != null) {
            // Arguments map as follows: current step's remaining distance to pathRetainTime, next
            // road name to path, whole route's remaining distance to allDis, and remaining time to
            // retainTime.
            setCustomNaviView(naviInfo.getCurStepRetainDistance(), naviInfo.getNextRoadName(),naviInfo.getPathRetainDistance(),naviInfo.getPathRetainTime());
        }
    }

    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {
        // This overload only hides the dialog when ids are given; it never starts guidance.
        super.onCalculateRouteSuccess(routeIds);
        // Navigation is started only by the result-object overload.
        if (routeIds!=null){
            removeProgressDialog();
        }
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {
        // On route failure the engine is released before finishing, as on every other exit path.
        ondestoryAmapNavi();
        RxToast.error("路径规划失败，请重新导航");
        finish();
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
        // This overload removes the progress dialog and starts navigation.
        removeProgressDialog();
        mapNavi.startNavi(1);
    }

    @Override
    public void onDialogOk(int type) {
        // The type values match the showMyDialog calls in onViewClicked: 1 is the customer-call
        // dialog and 3 is the arrival dialog. Type 2 does nothing beyond the fast-click check.
        super.onDialogOk(type);

        switch (type) {
            case 1:
                if (isFastClick()) return;
                // consumer_phone comes from the launching intent's "consumer_phone" extra.
                RxTool.dial(this, consumer_phone);
                break;

            case 2:
                if (isFastClick()) return;
                break;

            case 3:
                // 确认到达目的地
                if (isFastClick()) return;

                // The engine is torn down before the "navigation_close" event is posted and before
                // the screen finishes.
                ondestoryAmapNavi();
                EventBus.getDefault().post(new EventRideInfo("navigation_close"));
                finish();
                break;
        }
    }

    @Override
    protected void initData() {
        // initAmapNavo runs before the coordinates are read; the route itself is only requested
        // from onInitNaviSuccess.
        initAmapNavo();
        endlat = getIntent().getDoubleExtra("endLat", 0.00);
        endlng = getIntent().getDoubleExtra("endLng", 0.00);
        consumer_phone = getIntent().getStringExtra("consumer_phone");


        // 0.00 is both the intent default and the check value. A missing extra, or no location in
        // GetInstanceInfo, leaves both points null, and onInitNaviSuccess then closes the screen.
        if ( (0.00 != GetInstanceInfo.getInstance().locationLat &&
                        0.00 != GetInstanceInfo.getInstance().locationLng &&
                        0.00 != endlat &&
                        0.00 != endlng)) {

            startNaviLatLng = new NaviLatLng(GetInstanceInfo.getInstance().locationLat,
                    GetInstanceInfo.getInstance().locationLng);

            // 目的地终点经纬度
            endNaviLatLng = new NaviLatLng(endlat, endlng);

        }

        // Paints a placeholder panel with zero values and an empty road name before any NaviInfo
        // arrives.
        setCustomNaviView(0,"",0,0);

    }

    @OnClick({R.id.already_subscribe, R.id.call_phone, R.id.back, R.id.change_end_rea, R.id.all_location_rea, R.id.cancle_order, R.id.back_location_rea,
            R.id.all_voice_rea
    })
    public void onViewClicked(View view) {
        // Most cases return early on isFastClick. The voice, overview and back cases do not.
        switch (view.getId()) {

            case R.id.back_location_rea:
                // 回到当前位置
                if (isFastClick()) return;
                // Returns the map to following the vehicle after the user has panned it by hand.
                nav_map.recoverLockMode();
                break;

            case R.id.all_voice_rea:
                // The toggle is ignored when the engine was never created or has already been
                // destroyed.
                if (mapNavi != null) {
                    if (isVoiceOpen) {
                        // 打开状态关闭
                        mapNavi.stopSpeak();
                        isVoiceOpen = false;
                        Drawable drawable = getResources().getDrawable(R.drawable.ic_voice_close);
                        voice_value.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                    } else {
                        mapNavi.startSpeak();
                        Drawable drawable2 = getResources().getDrawable(R.drawable.ic_voice_open);
                        voice_value.setCompoundDrawablesWithIntrinsicBounds(null, drawable2, null, null);
                        isVoiceOpen = true;
                    }
                }

                break;


            case R.id.all_location_rea:
                // 全览路线
                nav_map.displayOverview();
                break;

            case R.id.call_phone:
                // 打电话
                if (isFastClick()) return;
                // Dialog type 1 routes the confirmation to onDialogOk. The text shows the driver's
                // own number, read from shared preferences under "myself_phone".
                showMyDialog("是否要拨打客户电话? \n\n请以:" + RxSPTool.getString(this, "myself_phone") + " 呼叫", "呼叫", "取消", this, 1);
                break;


            case R.id.back:
                // Same teardown as the hardware back key in onKeyDown.
                ondestoryAmapNavi();
                finish();
                break;

            case R.id.change_end_rea:
                // 更换目的地
                if (isFastClick()) return;
                // The chosen place comes back through onActivityResult under CodeCommon.END_CODE.
                ARouter.getInstance().build("/routesearch/RouteSearchAty").navigation(this, CodeCommon.END_CODE);
                break;


            case R.id.cancle_order:
                // 取消订单
                if (isFastClick()) return;
                // Only sends the request; OnComplete decides whether the cancellation screen
                // opens.
                apiInfo.labelLists();
                break;

            case R.id.already_subscribe:
                // 到达目的地
                if (isFastClick()) return;
                // Dialog type 3 leads to the arrival branch of onDialogOk.
                showMyDialog("确定到达目的地？", "是", "否", this, 3);
                break;

            default:
                break;

        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true so the default back handling does not also run after the engine has been
        // torn down.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ondestoryAmapNavi();
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void OnComplete(String apiName, String json) {
        super.OnComplete(apiName, json);
        // Responses are matched by a substring of apiName, so other API responses pass through
        // untouched.
        if (apiName.contains("labelLists")) {
            JsonCancleOrder jsonCancleOrder = gson.fromJson(json, JsonCancleOrder.class);

            JsonCancleOrder.DataBean data = jsonCancleOrder.getData();

            // A null data or order_cancel ends silently; only an empty or missing label list shows
            // the "cannot cancel" toast.
            if (data == null) {
                return;
            }

            if (data.getOrder_cancel() == null) {
                return;
            }

            List<JsonCancleOrder.DataBean.OrderCancelBean.LabelBean> label = data.getOrder_cancel().getLabel();

            if (label == null || label.size() == 0) {
                RxToast.error("当前订单无法取消");
                return;
            }

            // The cancellation screen opens only when at least one cancellation label exists.
            ARouter.getInstance().build("/cancle_order/CancleOrderAty").navigation();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early when the called screen closes without returning an intent.
        if (data == null) {
            return;
        }

        switch (requestCode) {
            // 切换目的地
            case CodeCommon.END_CODE:
                // Rather than rerouting here, this screen releases the engine, posts the new
                // destination as a "ride_change" event, and closes.
                ondestoryAmapNavi();
                end_lat = data.getDoubleExtra("lat", 0.00);
                end_lng = data.getDoubleExtra("lng", 0.00);
                city = data.getStringExtra("city");
                // 切换目的地发出 事件搜索
                EventBus.getDefault().post(new EventNavigationChange("ride_change", end_lat, end_lng, city));
                nav_map.removeAllViews();
                finish();
                break;

            default:
                break;
        }
    }

    private void initAmapNavo() {
        // Guards against creating and registering the engine twice. The privacy flags are set
        // before getInstance, the call inside this try that can raise AMapException.
        if (mapNavi == null) {
            try {
                NaviSetting.updatePrivacyShow(this, true, true);
                NaviSetting.updatePrivacyAgree(this, true);
                mapNavi = AMapNavi.getInstance(this);
                mapNavi.addAMapNaviListener(this);
                // 使用内置语音播报
                mapNavi.setUseInnerVoice(true, true);
                // Speaking is started here, which is why isVoiceOpen starts as true.
                mapNavi.startSpeak();
            } catch (AMapException e) {
                // On failure mapNavi stays null and this activity is never registered as a
                // listener.
                e.printStackTrace();
            }

        }

    }

    /**
     * Safe to call repeatedly: after the first call mapNavi is null, so calls from onDestroy after
     * an explicit exit do nothing. It detaches the listener before destroying the static engine,
     * so no further callbacks reach this activity.
     */
    private void ondestoryAmapNavi() {
        if (mapNavi != null) {
            mapNavi.removeAMapNaviListener(this);
            mapNavi.stopSpeak();
            AMapNavi.destroy();
            options = null;
            mapNavi = null;
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置状态栏样式
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .keyboardEnable(false)
                .init();

        // 顶部区域下移到状态栏下方
        ConstraintLayout.MarginLayoutParams topAreaLayoutParams = (ConstraintLayout.MarginLayoutParams) topArea.getLayoutParams();
        // The top margin becomes the status bar height plus 50 more pixels; the other margins keep
        // their layout values.
        topAreaLayoutParams.setMargins(topAreaLayoutParams.leftMargin, DeviceUtils.getStatusBarHeight(this) + 50, topAreaLayoutParams.rightMargin, topAreaLayoutParams.bottomMargin);

        // The view must be given onCreate, onResume, onPause and onDestroy, which this class
        // forwards from its matching lifecycle methods.
        nav_map.onCreate(savedInstanceState);
        // API 实例化
        apiInfo = new ApiInfo(this, this);
        // 监听导航视图事件
        nav_map.setAMapNaviViewListener(this);
        nav_map.setNaviMode(0);

        options = new AMapNaviViewOptions();
        options.setScreenAlwaysBright(true); // 设置导航状态下屏幕是否常亮
        // Hides the SDK's built-in panel; the custom views bound above show turn, time and
        // distance instead.
        options.setLayoutVisible(false);
        options.setAfterRouteAutoGray(true); // 设置导航结束时，地图移动到终点后是否变灰
        options.setAutoNaviViewNightMode(false);
        options.setAutoLockCar(true);  // 设置导航过程中自动锁车状态
        options.setLaneInfoShow(true);  // 设置导航过程中车道信息是否需要显示
        options.setTilt(0);  // 设置地图的倾斜角
        nav_map.setViewOptions(options);

        // The custom turn-tip view receives the next-turn icons in place of the hidden built-in
        // one.
        nav_map.setLazyNextTurnTipView(myDirectionView);// 设置自定义转向提示view

        // With rotate and tilt gestures off, the user can still pan; back_location_rea restores
        // the locked view afterwards.
        nav_map.getMap().getUiSettings().setRotateGesturesEnabled(false);  // 禁止地图旋转
        nav_map.getMap().getUiSettings().setTiltGesturesEnabled(false);   // 禁止地图倾斜
        nav_map.getMap().getUiSettings().setScrollGesturesEnabled(true); // 允许手势滑动地图

        // 隐藏缩放按钮
        nav_map.getMap().getUiSettings().setZoomControlsEnabled(false);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // 防止屏幕休眠
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        nav_map.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 取消防屏幕休眠
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onPause() {
        super.onPause();
        nav_map.onPause();
    }

    @Override
    protected void onDestroy() {
        // The engine is released before super.onDestroy, and the map view is destroyed after it.
        ondestoryAmapNavi();
        super.onDestroy();
        nav_map.onDestroy();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_ride_navigation;
    }

    /**
     * The listener callbacks from here to the end are empty. The screen reacts only to init, route
     * calculation, cross and navi-info events.
     */
    @Override
    public void onGpsOpenStatus(boolean state) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    @Override
    public void onGetNavigationText(int i, String s) {

    }

    @Override
    public void onGpsSignalWeak(boolean b) {

    }

    /**
     * Reaching the destination does nothing here; arrival is confirmed by hand through the
     * already_subscribe dialog.
     */
    @Override
    public void onArriveDestination() {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    /**
     * Rerouting after leaving the route or for a traffic jam changes nothing in this screen's
     * views.
     */
    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void onPlayRing(int i) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }

    /**
     * Both lane-info overloads and hideLaneInfo are empty; lane display depends only on the
     * setLaneInfoShow option set in onCreate.
     */
    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void hideModeCross() {

    }

    /**
     * The model-cross callbacks are empty, unlike showCross, which feeds the zoom-in intersection
     * view.
     */
    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }
}
