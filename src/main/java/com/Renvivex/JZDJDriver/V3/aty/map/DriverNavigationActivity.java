/*
 * Runs turn-by-turn driving navigation to an order's end point and shows the order's live fare,
 * durations, mileage and fence status from driver heartbeat responses. On startup it sets up the
 * navi view and starts the navigation engine. When the engine reports ready, successRoute asks for
 * a route, and a successful calculation starts guidance. Each location update drives the
 * speedometer and the overspeed begin and end reports, and fixes that pass a quality filter are
 * copied into the shared GetInstanceInfo coordinates. Confirm dialogs with request codes 2, 10 and
 * 66 lead through onDialogOk to settling the order, leaving the waiting state or exiting. Every
 * finish call here is preceded by ondestoryAmapNavi.
 */
package com.Renvivex.JZDJDriver.V3.aty.map;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.base.BaseNoNetNoTitleActivity;
import com.Renvivex.JZDJDriver.V3.common.DeviceUtils;
import com.Renvivex.JZDJDriver.V3.event.EventCommon;
import com.Renvivex.JZDJDriver.V3.event.EventNavigationChange;
import com.Renvivex.JZDJDriver.V3.json.JsonNewOrder;
import com.Renvivex.JZDJDriver.V3.overlay.AMapUtil;
import com.Renvivex.JZDJDriver.V3.rxtool.RxActivityTool;
import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool;
import com.Renvivex.JZDJDriver.V3.rxtool.RxToast;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.Renvivex.JZDJDriver.V3.socket.KeepLiveService;
import com.Renvivex.JZDJDriver.V3.socket.SocketIntence;
import com.Renvivex.JZDJDriver.V3.tts.LocationTTSUtils;
import com.Renvivex.JZDJDriver.V3.view.SlideView;
import com.Renvivex.JZDJDriver.V3.view.SplitEditText;
import com.Renvivex.JZDJDriver.V3.common.CodeCommon;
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
import com.amap.api.navi.model.AMapNaviLink;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviStep;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.NextTurnTipView;
import com.amap.api.navi.view.ZoomInIntersectionView;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.suke.widget.SwitchButton;
import com.selnevo.easypay.GetInstanceInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the navigation engine's listener in initAmapNavo and as the navi view's listener
 * in onCreate, so the engine callbacks below read and change this activity's fields.
 */
public class DriverNavigationActivity extends BaseNoNetNoTitleActivity implements AMapNaviListener {
    @BindView(R.id.nav_map)
    AMapNaviView nav_map;
    @BindView(R.id.weilan)
    ImageView weilan;
    @BindView(R.id.allTime)
    TextView allTime;
    @BindView(R.id.roadName)
    TextView roadName;
    @BindView(R.id.allDitance)
    TextView allDitance;
    @BindView(R.id.myDirectionView)
    NextTurnTipView myDirectionView;
    @BindView(R.id.myZoomInIntersectionView)
    ZoomInIntersectionView myZoomInIntersectionView;
    @BindView(R.id.all_amount)
    TextView all_amount;
    @BindView(R.id.on_way_duration)
    TextView onWayDuration;
    @BindView(R.id.free_area_duration)
    TextView freeAreaDuration;
    @BindView(R.id.travel_mileage_value)
    TextView travel_mileage_value;
    @BindView(R.id.waite_rea)
    TextView waite_rea;
    @BindView(R.id.voice_Rea)
    TextView voice_value;
    @BindView(R.id.top)
    ConstraintLayout topArea;
    @BindView(R.id.cl_speed_bg)
    ConstraintLayout cl_speed_bg;
    @BindView(R.id.tv_km)
    TextView tv_km;
    @BindView(R.id.tv_speed)
    TextView tv_speed;
    /**
     * Destination latitude and longitude, from the launching intent or a route-search result; 0.0
     * in either one makes successRoute refuse to plan and close the screen.
     */
    private double end_lat;
    private double end_lng;
    /**
     * Navigation engine instance; null before initAmapNavo and after ondestoryAmapNavi, and both
     * methods use that null check to skip setup or teardown.
     */
    private AMapNavi mapNavi;
    /**
     * Tracks whether voice guidance is on, so the voice button knows whether to call stopSpeak or
     * startSpeak; it starts true because initAmapNavo calls startSpeak.
     */
    private boolean isVoiceOpen = true;
    private AMapNaviViewOptions options;
    private String city;
    private AMapNaviLink mAMapNaviLink;
    private SlideView slideview;
    private float currentSpeed = 0;
    /**
     * Route preference from the intent extra "strategy"; only the value "short" changes the first
     * route request in onInitNaviSuccess.
     */
    private String strategy = "";
    private String relink_wait;
    /**
     * Speed limit currently applied by onLocationChange; starts at 0 and is replaced by the city
     * or highway limit whenever that limit string is not "0".
     */
    private float speed = 0;
    /**
     * Highest speed seen in the current overspeed episode; 0 means no episode is open, so the next
     * over-limit sample sends a begin report.
     */
    private float highSpeed = 0;
    /**
     * Server id of the open overspeed episode, filled by the "begin" response in OnComplete; the
     * end report is sent only once it is non-empty, and afterwards it is reset to "".
     */
    private String overspeed_code = "";
    /**
     * Overspeed settings as strings from the config response; "0" in overspeed_open turns the
     * check off, and "0" in a limit keeps the previous value in speed.
     */
    private String overspeed_open = "0";
    private String overspeed_city = "0";
    private String overspeed_highway = "0";
    /**
     * Order source extra; the value "aodizz" makes the slide-to-settle control ask for a code
     * before the settle confirmation.
     */
    private String order_source;
    /**
     * Last complete code typed into the code dialog; it stays set between dialog openings.
     */
    private String recyclingCode;
    private String roadNameClass = "";

    /**
     * Callbacks with empty bodies exist because AMapNaviListener declares them; this screen
     * ignores those events.
     */
    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {
        // The enlarged intersection image stays visible until the engine calls hideCross.
        myZoomInIntersectionView.setImageBitmap(aMapNaviCross.getBitmap());
        myZoomInIntersectionView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCross() {
        myZoomInIntersectionView.setVisibility(View.GONE);
    }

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
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
        // Closes the planning dialog opened by successRoute or onCreate, then starts guidance on
        // the route just calculated.
        removeProgressDialog();
        //开始导航
        mapNavi.startNavi(1);
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {
        // Without a route there is nothing to guide, so the engine is released and the screen
        // closes after the error toast.
        RxToast.error("路径规划失败，请重试");
        ondestoryAmapNavi();
        finish();
    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void onGetNavigationText(int i, String s) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
        // Rebuilds three styled texts on each update: remaining time, distance to the next turn
        // with the next road name, and remaining total distance. Only the digits are enlarged,
        // bolded and coloured white.
        if (naviInfo != null) {
            int segRemainDis = naviInfo.getCurStepRetainDistance();
            String nextRoadName = naviInfo.getNextRoadName();
            int allLengeh = naviInfo.getPathRetainDistance();
            int allTime = naviInfo.getPathRetainTime();
            SpannableStringBuilder wordtimeH = null;
            int num = 0;
            // The branch follows the wording that AMapUtil.getFriendlyTime gives: hours and
            // minutes, minutes only, or neither. Each branch then builds its own text from allTime
            // in seconds.
            if (AMapUtil.getFriendlyTime(allTime).contains("小时") && AMapUtil.getFriendlyTime(allTime).contains("分钟")) {
                // Worked example: allTime 5400 gives s1 "1" and minutes (5400 % 3600) / 60 = 30,
                // so time is "预计1小时30分钟" (9 chars). The spans cover index 2 to 3 (the hour) and 5
                // to 7 (the minutes).
                String s1 = String.valueOf(allTime / 3600);
                String time = "预计" + s1 + "小时" + String.valueOf((allTime % 3600) / 60) + "分钟";
                wordtimeH = new SpannableStringBuilder(time);
                wordtimeH.setSpan(new AbsoluteSizeSpan(20, true), 2, s1.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                StyleSpan bi = new StyleSpan(Typeface.BOLD);
                wordtimeH.setSpan(bi, 2, s1.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan colortime = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
                wordtimeH.setSpan(colortime, 2, s1.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // num marks the end of the hour digits. Skipping the two-character hour unit gives
                // the start of the minutes, and time.length() - 2 leaves out the two-character
                // minute unit.
                num = s1.length() + 2;

                wordtimeH.setSpan(new AbsoluteSizeSpan(20, true), num + 2, time.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                StyleSpan bimin = new StyleSpan(Typeface.BOLD);
                wordtimeH.setSpan(bimin, num + 2, time.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan colormin = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
                wordtimeH.setSpan(colormin, num + 2, time.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                this.allTime.setText(wordtimeH);
            } else if (AMapUtil.getFriendlyTime(allTime).contains("分钟")) {
                // Example: allTime 750 gives (750 % 3600) / 60 = 12 and the text "预计12分钟"; the
                // span runs from 2 to length - 2, covering just "12".
                String time = "预计" + String.valueOf((allTime % 3600) / 60) + "分钟";
                wordtimeH = new SpannableStringBuilder(time);
                wordtimeH.setSpan(new AbsoluteSizeSpan(20, true), 2, time.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                StyleSpan min = new StyleSpan(Typeface.BOLD);
                wordtimeH.setSpan(min, 2, time.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan colormin = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
                wordtimeH.setSpan(colormin, 2, time.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                this.allTime.setText(wordtimeH);
            } else {

                // The seconds text has a one-character unit, so its span ends at length - 1. For
                // allTime 45 the text is "预计45秒" and the span covers index 2 to 4.
                String time = "预计" + allTime + "秒";

                wordtimeH = new SpannableStringBuilder(time);

                wordtimeH.setSpan(new AbsoluteSizeSpan(20, true), 2, time.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                StyleSpan bisec = new StyleSpan(Typeface.BOLD);
                wordtimeH.setSpan(bisec, 2, time.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan colorsecond = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
                wordtimeH.setSpan(colorsecond, 2, time.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                this.allTime.setText(wordtimeH);
            }
            String segString = null;
            // The unit word is chosen from the wording of getFriendlyLength, while the number
            // shown comes from getFriendlyLengthNoUnit.
            if (AMapUtil.getFriendlyLength(segRemainDis).contains("公里")) {
                segString = AMapUtil.getFriendlyLengthNoUnit(segRemainDis) + "公里" + " " + "进入\n" + nextRoadName;
            } else {
                segString = AMapUtil.getFriendlyLengthNoUnit(segRemainDis) + "米" + " " + "进入\n" + nextRoadName;
            }

            String allTxt = null;
            if (AMapUtil.getFriendlyLength(allLengeh).contains("公里")) {
                allTxt = "剩余" + AMapUtil.getFriendlyLengthNoUnit(allLengeh) + "公里";
            } else {
                allTxt = "剩余" + AMapUtil.getFriendlyLengthNoUnit(allLengeh) + "米";
            }
            // The first spans cover only the leading number (index 0 to its length). The last span
            // colours the trailing road name, found by counting back nextRoadName.length() from
            // the end.
            SpannableStringBuilder seg = new SpannableStringBuilder(segString);
            seg.setSpan(new AbsoluteSizeSpan(30, true), 0, AMapUtil.getFriendlyLengthNoUnit(segRemainDis).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            StyleSpan bidetail = new StyleSpan(Typeface.BOLD);
            seg.setSpan(bidetail, 0, AMapUtil.getFriendlyLengthNoUnit(segRemainDis).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan colordetail = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
            seg.setSpan(colordetail, 0, AMapUtil.getFriendlyLengthNoUnit(segRemainDis).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan colorr = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
            seg.setSpan(colorr, segString.length() - nextRoadName.length(), segString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The remaining-distance text starts with a two-character prefix, so its number span
            // runs from 2 to the number's length + 2.
            SpannableStringBuilder all = new SpannableStringBuilder(allTxt);
            all.setSpan(new AbsoluteSizeSpan(20, true), 2, AMapUtil.getFriendlyLengthNoUnit(allLengeh).length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            StyleSpan biall = new StyleSpan(Typeface.BOLD);
            all.setSpan(biall, 2, AMapUtil.getFriendlyLengthNoUnit(allLengeh).length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan colorall = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
            all.setSpan(colorall, 2, AMapUtil.getFriendlyLengthNoUnit(allLengeh).length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            roadName.setText(seg);
            allDitance.setText(all);
            // removeProgressDialog runs on every update, so any planning dialog still open closes
            // once guidance data arrives.
            removeProgressDialog();
        }
    }

    @Override
    public void onGpsSignalWeak(boolean b) {

    }

    @Override
    public void onInitNaviSuccess() {
        // The first route after the engine starts uses strategy 2 only when the intent asked for
        // "short"; a missing or other value uses 10.
        if (!RxTool.isNullString(strategy)) {
            if (strategy.equals("short")) {
                successRoute(2);
            } else {
                successRoute(10);
            }
        } else {
            successRoute(10);
        }
    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {
        // Speed is read first so the speedometer updates on every fix. The method then picks
        // normal or overspeed styling, and last copies the fix into the shared coordinates if it
        // passes the quality filter.
        super.onLocationChange(aMapNaviLocation);

        Log.e("currentSpeed", String.valueOf(aMapNaviLocation.getSpeed()));
        currentSpeed = aMapNaviLocation.getSpeed();


        // With overspeed checking off, the speedometer always shows the blue style with the speed
        // rounded down, e.g. 57.8 shows as 57.
        if (overspeed_open.equals("0")) {
            cl_speed_bg.setBackgroundResource(R.mipmap.bg_speed);
            tv_km.setTextColor(Color.parseColor("#2B80FF"));
            tv_speed.setTextColor(Color.parseColor("#2B80FF"));
            tv_speed.setText(String.valueOf((int) Math.floor(currentSpeed)));
        } else {
            int type = 0;
            // Finds the road class of the current link by indexing the path's steps and links with
            // the indices the location carries; when there is no path or no links, type stays 0.
            int curStepIndex = aMapNaviLocation.getCurStepIndex();
            int curLinkIndex = aMapNaviLocation.getCurLinkIndex();
            List<AMapNaviStep> steps = mapNavi.getNaviPath() != null ? mapNavi.getNaviPath().getSteps() : null;
            if (steps != null) {
                List<AMapNaviLink> links = steps.get(curStepIndex).getLinks();
                if (links != null && links.size() > 0) {
                    type = links.get(curLinkIndex).getRoadClass();
                }
            }
            // Road class 0 takes the highway limit and any other class takes the city limit. A
            // limit string of "0" leaves speed at its previous value.
            if (type == 0) {
                if (!overspeed_highway.equals("0")) {
                    if (speed != Float.parseFloat(overspeed_highway)) {
                        speed = Float.parseFloat(overspeed_highway);
                    }
                }
            } else {
                if (!overspeed_city.equals("0")) {
                    if (speed != Float.parseFloat(overspeed_city)) {
                        speed = Float.parseFloat(overspeed_city);
                    }
                }
            }
            // Only a speed strictly above the limit counts as overspeed; a speed equal to the
            // limit takes the normal branch.
            if (currentSpeed > speed) {
                cl_speed_bg.setBackgroundResource(R.mipmap.bg_out_speed);
                tv_km.setTextColor(Color.parseColor("#FF3434"));
                tv_speed.setTextColor(Color.parseColor("#FF3434"));
                tv_speed.setText(String.valueOf((int) Math.floor(currentSpeed)));
                //上报超速信息
                if (highSpeed == 0) {
                    String pos = aMapNaviLocation.getCoord().getLongitude() + "," + aMapNaviLocation.getCoord().getLatitude();
                    apiInfo.beginOverPass(GetInstanceInfo.getInstance().order_code, pos, String.valueOf((int) Math.floor(currentSpeed)));
                    LocationTTSUtils.getInstance(this).speakText("您当前车速过快，请控制车速");
                }
                // Keeps the episode's peak speed, which the end report sends rounded down.
                if (currentSpeed > highSpeed) {
                    highSpeed = currentSpeed;
                }
            } else {
                // An episode closes only after the server's overspeed_code has arrived. Until then
                // highSpeed stays non-zero, so no second begin report is sent.
                if (highSpeed != 0 && !overspeed_code.equals("")) {
                    String pos = aMapNaviLocation.getCoord().getLongitude() + "," + aMapNaviLocation.getCoord().getLatitude();
                    apiInfo.endOverPass(overspeed_code, pos, String.valueOf((int) Math.floor(highSpeed)));
                    highSpeed = 0;
                    overspeed_code = "";
                }
                cl_speed_bg.setBackgroundResource(R.mipmap.bg_speed);
                tv_km.setTextColor(Color.parseColor("#2B80FF"));
                tv_speed.setTextColor(Color.parseColor("#2B80FF"));
                tv_speed.setText(String.valueOf((int) Math.floor(currentSpeed)));
            }
        }

        // Shared coordinates are updated only from fixes whose location type is none of 2, 4, 6, 8
        // or 9, whose speed is from 0.6 to 200 and whose accuracy is at most 200. Other fixes
        // still drive the speedometer above.
        if (!(aMapNaviLocation.getLocationType() == 4 || aMapNaviLocation.getLocationType() == 8 ||
                aMapNaviLocation.getLocationType() == 9 || aMapNaviLocation.getLocationType() == 2
                || aMapNaviLocation.getSpeed() < 0.6f || aMapNaviLocation.getSpeed() > 200
                || aMapNaviLocation.getAccuracy() > 200 || aMapNaviLocation.getLocationType() == 6)) {
            // locationLat and locationLng mirror the navigation fix. successRoute checks those two
            // for zero, so an accepted fix here lets later replanning pass that check.
            GetInstanceInfo.getInstance().navigationLat = aMapNaviLocation.getCoord().getLatitude();
            GetInstanceInfo.getInstance().navigationLng = aMapNaviLocation.getCoord().getLongitude();
            GetInstanceInfo.getInstance().locationLng = GetInstanceInfo.getInstance().navigationLng;
            GetInstanceInfo.getInstance().locationLat = GetInstanceInfo.getInstance().navigationLat;
        }
    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onArriveDestination() {
        // Offers three buttons: the first opens route search for a new end point (the result comes
        // back in onActivityResult), the second asks for settle confirmation with request code 2,
        // and the third does nothing more.
        MessageDialog.show(this, "提示", "目的地已到达，是否重新修改终点", "修改", "完成订单", "取消")
                .setOnOkButtonClickListener((baseDialog, v) -> {
                    ARouter.getInstance().build("/routesearch/RouteSearchAty")
                            .withString("showDialog", "1")
                            .withInt("endCode", 1)
                            .navigation(DriverNavigationActivity.this, CodeCommon.END_CODE);
                    return false;
                }).setOnCancelButtonClickListener((baseDialog, v) -> {
            if (!isFastClick()) {
                showMyDialog("确定结算？", "是", "否", DriverNavigationActivity.this, 2);
            }
            return false;
        }).setOnOtherButtonClickListener((baseDialog, v) -> false);
    }

    /**
     * 重新导航
     *
     * @param strategyName
     */
    private void successRoute(int strategyName) {
        // Plans a drive from the engine's current position to the single end point with the given
        // strategy number. The result arrives later in onCalculateRouteSuccess or
        // onCalculateRouteFailure.
        List<NaviLatLng> mEndPoints = new ArrayList<>();
        // All four coordinates must be non-zero: the end point from the intent or route search,
        // and the current position in GetInstanceInfo. Any zero closes the screen instead of
        // planning.
        if (0.0 != end_lat && 0.0 != end_lng && 0.0 != GetInstanceInfo.getInstance().locationLat && 0.0 != GetInstanceInfo.getInstance().locationLng) {
            mEndPoints.add(new NaviLatLng(end_lat, end_lng));
            showProgressDialog("路径规划中...", false, this);
            // An exception from calculateDriveRoute is only printed, and the planning dialog stays
            // open until a route callback or onNaviInfoUpdate removes it.
            try {
                //进行路径规划（策略 避免拥堵、避免收费、高速优先 不走高速）
                mapNavi.calculateDriveRoute(mEndPoints, null, strategyName);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            RxToast.error("坐标出错,请重新规划路线");
            ondestoryAmapNavi();
            finish();
        }

    }

    @Override
    public void onInitNaviFailure() {
        super.onInitNaviFailure();
    }

    @Override
    public void onPlayRing(int i) {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    /**
     * 初始化导航
     */
    private void initAmapNavo() {
        // The null check lets onNewIntent and initData both call this without registering the
        // listener twice. A fresh instance is created after ondestoryAmapNavi has set mapNavi to
        // null.
        if (mapNavi == null) {
            try {
                // The privacy display and consent flags are set before AMapNavi.getInstance is
                // called. If getInstance throws AMapException, mapNavi stays null and the next
                // call tries again.
                NaviSetting.updatePrivacyShow(this, true, true);
                NaviSetting.updatePrivacyAgree(this, true);
                mapNavi = AMapNavi.getInstance(getApplicationContext());
                mapNavi.addAMapNaviListener(this);
                mapNavi.setUseInnerVoice(true, true);
                mapNavi.setCameraInfoUpdateEnabled(true);
                mapNavi.startSpeak();//开始播报
                mapNavi.startGPS();
            } catch (AMapException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent to the running activity creates the engine again only if it was torn down
        // earlier; the intent's extras are not read again.
        initAmapNavo();
    }

    private void ondestoryAmapNavi() {
        // Teardown order: stop voice, remove this listener, release the location manager, destroy
        // the settings, then destroy the engine. On a second call the null check skips straight to
        // the coordinate reset.
        if (mapNavi != null) {
            mapNavi.stopSpeak();
            //移除导航监听
            mapNavi.removeAMapNaviListener(this);
            AMapNavi.releaseLocManager();
            if (mapNavi.getNaviSetting() != null) {
                mapNavi.getNaviSetting().destroy();
            }
            AMapNavi.destroy();
            mapNavi = null;
            options = null;
        }
        // Clears the shared navigation coordinates on every call, even when no engine existed;
        // locationLat and locationLng are left as they are.
        GetInstanceInfo.getInstance().navigationLat = 00.00d;
        GetInstanceInfo.getInstance().navigationLng = 00.00d;
    }


    @Override
    protected void clientSuccess(String widget, String response, String id, String event) {
        super.clientSuccess(widget, response, id, event);
        // Heartbeat handling refreshes the fare, durations, mileage and fence icon. It returns
        // quietly when the body is null, has no heartbeat mode or has no data.
        if ("driverHeartbeat".equals(widget) && "success".equals(response)) {
            JsonNewOrder jsonBaseBifo = gson.fromJson(event, JsonNewOrder.class);
            if (jsonBaseBifo == null) {
                return;
            }
            if (RxTool.isNullString(jsonBaseBifo.getHeat_beat_mode())) {
                return;
            }
            JsonNewOrder.DataBean data = jsonBaseBifo.getData();
            if (data == null) {
                return;
            }


            if (wait_duration_txt != null) {
                wait_duration_txt.setText(AMapUtil.getTime(Integer.parseInt(data.getWait_duration())));
            }


            // A stored driver_amount value takes priority over the heartbeat amount in the fare
            // text.
            if (!RxTool.isNullString(RxSPTool.getString(this, "driver_amount"))) {
                all_amount.setText("¥ " + RxSPTool.getString(this, "driver_amount"));
            } else {
                all_amount.setText("¥ " + data.getAmount());
            }
            // Duration and distance fields arrive as numeric strings and are parsed before
            // formatting.
            onWayDuration.setText("全程:" + AMapUtil.getTime(Integer.parseInt(data.getOn_way_duration())));
            freeAreaDuration.setText("围栏:" + AMapUtil.getTime(Integer.parseInt(data.getFree_area_duration())));
            travel_mileage_value.setText(AMapUtil.getFriendlyLength(Double.parseDouble(data.getOn_way_distance())));

            // Fence icon by (free_area_mode, far_area_mode): (1,0) gives ic_weilan, (0,0) gives
            // ic_weilan_out and (0,1) gives ic_weilan_far. Any other pair leaves the current icon.
            if (1 == Integer.parseInt(data.getFree_area_mode()) && Integer.parseInt(data.getFar_area_mode()) == 0) {
                weilan.setImageResource(R.drawable.ic_weilan);
            }

            if (Integer.parseInt(data.getFree_area_mode()) == 0 && Integer.parseInt(data.getFar_area_mode()) == 0) {
                weilan.setImageResource(R.drawable.ic_weilan_out);

            }

            if (Integer.parseInt(data.getFree_area_mode()) == 0 && 1 == Integer.parseInt(data.getFar_area_mode())) {
                weilan.setImageResource(R.drawable.ic_weilan_far);
            }

        }

        // When the server accepts the end-point change, listeners get a client_change event and
        // this screen closes. This only happens while RxActivityTool reports the activity alive.
        if (RxActivityTool.isActivityAlive("aty.map.DriverNavigationActivity")
                && "driverChangeEndInfo".equals(widget) && "success".equals(response)) {
            EventBus.getDefault().post(new EventCommon("client_change"));
            ondestoryAmapNavi();
            finish();
        }

        // Reply to oderWait: wait_mode 1 switches the shared heartbeat mode to waiting and shows
        // the wait dialog with request code 10. Any other value returns to on-the-way mode and
        // removes the dialog.
        if (RxActivityTool.isActivityAlive("aty.map.DriverNavigationActivity")
                && "orderWait".equals(widget) && "success".equals(response)) {
            try {
                JSONObject jsonObject = new JSONObject(event);
                int wait_mode = jsonObject.getInt("wait_mode");
                if (wait_mode == 1) {
                    GetInstanceInfo.getInstance().heat_beat_mode = "wait_order";
                    showWaitDialog(this, 10, this);
                } else {
                    GetInstanceInfo.getInstance().heat_beat_mode = "on_way_order";
                    removeWaitDialog();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDialogOk(int requestCode) {
        super.onDialogOk(requestCode);
        // Request codes: 2 settles the order, 10 comes from the wait dialog and ends waiting, and
        // 66 exits navigation.
        switch (requestCode) {
            case 2:
                // Settling posts driver_order_finish for other screens, then releases the engine
                // before finishing.
                EventBus.getDefault().post(new EventCommon("driver_order_finish"));
                ondestoryAmapNavi();
                finish();
                if (nav_map != null) {
                    nav_map.removeAllViews();
                }
                break;
            case 10:
                // Only a client that exists and reports closed blocks the request with a toast. A
                // null client lets oderWait("0") go ahead.
                if ((SocketIntence.getInstance().client != null && SocketIntence.getInstance() != null
                        && SocketIntence.getInstance().client != null && SocketIntence.getInstance() != null
                        && SocketIntence.getInstance().client.isOpen() == false)) {
                    RxToast.error("服务器开小差了，请稍后重试");
                    return;
                }
                oderWait("0");
                break;
            case 66:
                if (nav_map != null) {
                    nav_map.removeAllViews();
                }
                // On exit, KeepLiveService is started before the engine is released and the screen
                // closes.
                startService(new Intent(this, KeepLiveService.class));
                ondestoryAmapNavi();
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Keep-screen-on is added in onResume and cleared here, so the screen can sleep only while
        // the activity is not visible.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void initData() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                .navigationBarDarkIcon(true)   //导航栏图标是深色，不写默认为亮色
                .keyboardEnable(false)
                .init();


        // Missing extras give 0.0 coordinates, which successRoute later rejects.
        end_lat = getIntent().getDoubleExtra("lat", 0.0);
        end_lng = getIntent().getDoubleExtra("lng", 0.0);
        relink_wait = getIntent().getStringExtra("relink_wait");
        order_source = getIntent().getStringExtra("order_source");
        slideview = (SlideView) findViewById(R.id.slideview);
        // Sliding to the end asks for settlement. Orders from "aodizz" first go through the code
        // dialog, and all others get the request-code-2 confirmation. The slider is reset either
        // way so it can be used again.
        slideview.addSlideListener(new SlideView.OnSlideListener() {
            @Override
            public void onSlideSuccess() {
                if (!RxTool.isNullString(order_source)) {
                    if (order_source.equals("aodizz")) {
                        isShowRecyclingCodeDialog();
                    } else {
                        showMyDialog("确定结算？", "是", "否", DriverNavigationActivity.this, 2);
                    }
                } else {
                    showMyDialog("确定结算？", "是", "否", DriverNavigationActivity.this, 2);
                }
                slideview.reset();
            }
        });
        // Engine setup; the engine's onInitNaviSuccess callback then sends the first route
        // request.
        initAmapNavo();
    }


    @OnClick({R.id.back, R.id.back_location_rea, R.id.go_on_location_rea, R.id.voice_Rea,
            R.id.waite_rea, R.id.change_Rea, R.id.route_like_rea})
    public void onViewClicked(View view) {
        // The back button and the back key both open the exit dialog with request code 66. The
        // overview and relock buttons only move the camera.
        switch (view.getId()) {
            case R.id.back:
                showMyDialog("是否退出导航", "退出", "取消", this, 66);
                break;
            case R.id.back_location_rea:
                nav_map.displayOverview();
                break;
            case R.id.go_on_location_rea:
                nav_map.recoverLockMode();
                break;
            case R.id.route_like_rea:
                showRouteLikeDialog();
                break;
            case R.id.voice_Rea:
                if (mapNavi != null) {
                    // The voice toggle also swaps the button background to match; without an
                    // engine the tap does nothing.
                    if (isVoiceOpen) {
                        mapNavi.stopSpeak();
                        isVoiceOpen = false;
                        Drawable rightDrawable = getResources().getDrawable(R.mipmap.ic_voice_close);
                        voice_value.setBackground(rightDrawable);
                    } else {
                        mapNavi.startSpeak();
                        Drawable rightDrawable = getResources().getDrawable(R.mipmap.ic_voice_open);
                        voice_value.setBackground(rightDrawable);
                        isVoiceOpen = true;
                    }
                }

                break;
            case R.id.waite_rea:
                if (!isFastClick()) {
                    // Starts waiting by sending wait mode 1. The wait dialog appears only after
                    // the server's orderWait reply.
                    oderWait("1");
                }
                break;
            case R.id.change_Rea:
                if (!isFastClick()) {
                    // With a stored driver_amount the end point cannot be changed. Otherwise route
                    // search opens, and its result comes back in onActivityResult under END_CODE.
                    if (!RxTool.isNullString(RxSPTool.getString(this, "driver_amount"))) {
                        RxToast.error("此订单模式无法修改终点");
                    } else {
                        ARouter.getInstance().build("/routesearch/RouteSearchAty")
                                .withString("showDialog", "1")
                                .withInt("endCode", 1)
                                .navigation(this, CodeCommon.END_CODE);
                    }
                }
                break;
        }
    }

    private void isShowRecyclingCodeDialog() {
        // Code entry dialog: recyclingCode is set only when input is completed, and submit sends
        // it with the order code. The check result arrives in OnComplete under checkSendCode.
        CustomDialog dialog = CustomDialog.build(this, R.layout.recycling_code_dialog, new CustomDialog.OnBindView() {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                SplitEditText set_box = v.findViewById(R.id.set_box);
                set_box.setOnTextInputListener(new SplitEditText.OnSimpleTextInputListener() {
                    @Override
                    public void onTextInputCompleted(String txt) {
                        recyclingCode = txt;
                    }
                });
                final TextView submit_btn = (TextView) v.findViewById(R.id.submit_btn);
                submit_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastClick()) {
                            // An empty or never-completed code shows a toast and keeps the dialog
                            // open. A present code dismisses the dialog and shows the submit
                            // progress dialog.
                            if (!RxTool.isNullString(recyclingCode)) {
                                showProgressDialog("正在提交...", true, DriverNavigationActivity.this);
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
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        dialog.setCustomLayoutParams(lp);
        dialog.setAlign(BaseDialog.ALIGN.DEFAULT);
        dialog.show();
    }

    @Override
    public void OnComplete(String widget, String mMsg) {
        super.OnComplete(widget, mMsg);
        // Widgets are matched by substring, so any name containing "getConfig", "checkSendCode" or
        // "begin" runs that block; JSON errors are only printed.
        if (widget.contains("getConfig")) {
            // The limits are kept as strings, and onLocationChange parses them with
            // Float.parseFloat on each fix.
            try {
                JSONObject jsonObject = new JSONObject(mMsg);
                String result = jsonObject.getString("data");
                JSONObject jsonObjectchild = new JSONObject(result);
                overspeed_open = jsonObjectchild.getString("overspeed_open");
                overspeed_city = jsonObjectchild.getString("overspeed_city");
                overspeed_highway = jsonObjectchild.getString("overspeed_highway");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (widget.contains("checkSendCode")) {
            try {
                removeProgressDialog();
                JSONObject jsonObject = new JSONObject(mMsg);
                String dataArry = jsonObject.getString("data");
                JSONObject jsonObjectChild = new JSONObject(dataArry);
                String check_result = jsonObjectChild.getString("check_result");
                // check_result "1" passes and opens the settle confirmation (request code 2). Any
                // other non-empty value means a wrong code, and an empty value means the check
                // failed.
                if (!RxTool.isNullString(check_result)) {
                    if ("1".equals(check_result)) {
                        RxToast.info("验证成功");
                        showMyDialog("确定结算？", "是", "否", this, 2);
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

        if (widget.contains("begin")) {
            try {
                JSONObject jsonObject = new JSONObject(mMsg);
                String result = jsonObject.getString("data");
                JSONObject jsonObjectchild = new JSONObject(result);
                // Storing overspeed_code lets onLocationChange send the matching end report when
                // the speed drops back.
                overspeed_code = jsonObjectchild.getString("overspeed_code");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void showRouteLikeDialog() {
        CustomDialog.build(this, R.layout.driver_route_like_set, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                SwitchButton mNoBlock = v.findViewById(R.id.no_block);
                SwitchButton mNoHighSpeed = v.findViewById(R.id.no_high_speed);
                SwitchButton mNoCharge = v.findViewById(R.id.no_charge);
                SwitchButton mSpeedPrecedence = v.findViewById(R.id.speed_precedence);

                // The four switches act as a single choice: checking one unchecks the other three.
                // Those unchecks fire the listeners with false, which do nothing, so the calls do
                // not loop.
                mNoBlock.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                        if (isChecked) {
                            mNoBlock.setChecked(true);
                            mNoHighSpeed.setChecked(false);
                            mNoCharge.setChecked(false);
                            mSpeedPrecedence.setChecked(false);
                        }
                    }
                });

                mNoHighSpeed.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                        if (isChecked) {
                            mNoBlock.setChecked(false);
                            mNoHighSpeed.setChecked(true);
                            mNoCharge.setChecked(false);
                            mSpeedPrecedence.setChecked(false);
                        }
                    }
                });

                mNoCharge.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                        if (isChecked) {
                            mNoBlock.setChecked(false);
                            mNoHighSpeed.setChecked(false);
                            mNoCharge.setChecked(true);
                            mSpeedPrecedence.setChecked(false);
                        }
                    }
                });

                mSpeedPrecedence.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                        if (isChecked) {
                            mNoBlock.setChecked(false);
                            mNoHighSpeed.setChecked(false);
                            mNoCharge.setChecked(false);
                            mSpeedPrecedence.setChecked(true);
                        }
                    }
                });
                // Tapping a label does not toggle anything. The avoid-toll and highway-first
                // labels only warn when the other switch of that pair is already on.
                v.findViewById(R.id.no_high_speed_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                v.findViewById(R.id.no_charge_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mSpeedPrecedence.isChecked()) {
                            RxToast.error("高速优先与避免收费不能同时设置");
                        }
                    }
                });

                v.findViewById(R.id.speed_precedence_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mNoCharge.isChecked()) {
                            RxToast.error("高速优先与避免收费不能同时设置");
                        }
                    }
                });

                v.findViewById(R.id.main_order_state).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each checked switch maps to one strategy number: no_block 0,
                        // no_high_speed 2, no_charge 14, speed_precedence 19, and 10 when none is
                        // checked. Because the switches are kept exclusive, one replanning request
                        // is sent.
                        dialog.doDismiss();
                        if (mNoBlock.isChecked()) {
                            successRoute(0);
                        }
                        if (mNoHighSpeed.isChecked()) {
                            successRoute(2);
                        }
                        if (mNoCharge.isChecked()) {
                            successRoute(14);
                        }
                        if (mSpeedPrecedence.isChecked()) {
                            successRoute(19);
                        }
                        if (!mNoBlock.isChecked() && !mNoHighSpeed.isChecked() && !mNoCharge.isChecked()
                                && !mSpeedPrecedence.isChecked()) {
                            successRoute(10);
                        }


                    }
                });
            }
        }).setCustomLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT))
                .setAlign(BaseDialog.ALIGN.BOTTOM).show();
    }


    /**
     * 司机等候
     */
    private void oderWait(String mode) {
        // mode goes into the JSON without quotes, so "1" yields "wait_mode":1 as a number, while
        // the order code is quoted.
        String waitMode = "{\"ws_mode\":\"orderWait\",\"wait_mode\":" + mode + ",\"order_code\":\"" + GetInstanceInfo.getInstance().order_code + "\"}";
        SocketIntence.getInstance().sendMsg(waitMode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result is ignored and navigation continues.
        if (data == null) {
            return;
        }
        if (requestCode == CodeCommon.END_CODE) {
            // Changing the end point closes this screen instead of replanning here. The engine is
            // released, the server gets driverChangeEndInfo with coordinates "lng,lat" (e.g.
            // 116.4,39.9), and an EventNavigationChange carries the new point to listeners.
            ondestoryAmapNavi();
            end_lat = data.getDoubleExtra("lat", 0.0);
            end_lng = data.getDoubleExtra("lng", 0.0);
            city = data.getStringExtra("city");
            nav_map.removeAllViews();
            //导航变更终点发给服务器
            String coordinate = end_lng + "," + end_lat;
            String line = "{\"ws_mode\":\"driverChangeEndInfo\",\"end_name\":\"" + city + "\",\"end_coordinate\":\"" + coordinate +
                    "\",\"order_code\":\"" + GetInstanceInfo.getInstance().order_code + "\"}";
            SocketIntence.getInstance().sendMsg(line);
            EventBus.getDefault().post(new EventNavigationChange("driver_change", end_lat, end_lng, city));
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and sent to the same exit confirmation as the back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showMyDialog("是否退出导航", "退出", "取消", this, 66);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNaviViewLoaded() {
        super.onNaviViewLoaded();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The navi view needs each lifecycle call passed on: onCreate here, then onResume,
        // onPause, onSaveInstanceState and onDestroy below.
        nav_map.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                .navigationBarDarkIcon(true)   //导航栏图标是深色，不写默认为亮色
                .keyboardEnable(false)
                .init();
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) topArea.getLayoutParams();
        // Moves the top panel down to the status bar height plus 50 so it is not drawn under the
        // status bar.
        lp.setMargins(lp.leftMargin, DeviceUtils.getStatusBarHeight(this) + 50, lp.rightMargin, lp.bottomMargin);
        registEvent(this);
        initWaitDialog();
        // Read here and used by onInitNaviSuccess to choose the first route strategy.
        strategy = getIntent().getStringExtra("strategy");
        apiInfo = new ApiInfo(this, this);
        nav_map.setAMapNaviViewListener(this);
        nav_map.setNaviMode(0);
        // View options hide the built-in layout, keep the view flat, lock onto the car
        // automatically and show lane info.
        options = new AMapNaviViewOptions();
        options.setLayoutVisible(false);
        // 设置走过的路线是否置灰
        options.setAfterRouteAutoGray(true);
        options.setTilt(0);
        options.setAutoLockCar(true);
        options.setLaneInfoShow(true);
        nav_map.setViewOptions(options);
        // Turn arrows are drawn into myDirectionView. Rotate and tilt gestures are turned off,
        // while panning stays on.
        nav_map.setLazyNextTurnTipView(myDirectionView);
        nav_map.getMap().getUiSettings().setRotateGesturesEnabled(false);
        nav_map.getMap().getUiSettings().setTiltGesturesEnabled(false);
        nav_map.getMap().getUiSettings().setScrollGesturesEnabled(true);
        nav_map.getMap().getUiSettings().setZoomControlsEnabled(false);
        // Until a getConfig reply is handled in OnComplete, overspeed_open stays "0" and the
        // overspeed check is off.
        apiInfo.overPassConfig();
        showProgressDialog("路径规划中...", false, this);
        // The extra value "relink_wait" reopens the wait dialog with request code 10 at startup.
        if ("relink_wait".equals(relink_wait)) {
            showWaitDialog(DriverNavigationActivity.this, 10, DriverNavigationActivity.this);
        }


        // Resizes the top compound drawable (index 1 of left, top, right, bottom) to a square of
        // px2dip(160) per side and sets it back as the only compound drawable.
        Rect rect = new Rect();
        rect.set(0, 0, RxTool.px2dip(this, 160f), RxTool.px2dip(this, 160f));
        Drawable right_bit = waite_rea.getCompoundDrawables()[1];
        right_bit.setBounds(rect);
        waite_rea.setCompoundDrawables(null, right_bit, null, null);
    }

    /**
     * 销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the engine before destroying the view, then stops event delivery.
        ondestoryAmapNavi();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        nav_map.onDestroy();
        nav_map.removeAllViews();
        unRegistEvent(this);
    }

    /**
     * 暂停
     */
    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
        nav_map.onPause();
    }

    /**
     * 重新显示到前台时调用
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The screen stays on while the activity is in the foreground.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        nav_map.onResume();
    }

    /**
     * 保存地图当前的状态
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        nav_map.onSaveInstanceState(outState);
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_driver_navigation;
    }
}
