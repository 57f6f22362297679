/*
 * Base activity without a title bar that hosts a subclass layout under a status view. It binds the
 * layout with ButterKnife, runs initData, and then checks through JPush whether notifications are
 * enabled. It follows the same no-network flow as the titled base: the no-network view appears
 * when the device is offline at start, on four connection error messages, or on the listed error
 * codes. A tap in that state rechecks the connection and calls showContent, which here opens a
 * loading dialog, before revealing the content. It implements the AMap navigation view, navigation
 * and navigation-info listeners with do-nothing defaults.
 */
package com.Renvivex.JZDJDriver.V3.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3._interface.NoNetStatusInterface;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.INaviInfoCallback;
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
import com.classic.common.MultipleStatusView;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;

public abstract class BaseNoNetNoTitleActivity extends ParentActivity implements AMapNaviViewListener, AMapNaviListener,INaviInfoCallback,NoNetStatusInterface {
    protected abstract int getLayout();
    protected abstract void initData();
   private LinearLayout base_linear;
   private MultipleStatusView base_status_view;
   /**
    * Set to this activity in onCreate, so the retry tap reaches showContent as overridden by the
    * subclass.
    */
   private NoNetStatusInterface noNetStatusInterface;
    /**
     * Handle on the layout's t_view, found in onCreate so subclasses can adjust it after the base
     * layout is set.
     */
    protected View t_view;


    protected void setNoNetStatusInterface(NoNetStatusInterface noNetStatusInterface) {
        this.noNetStatusInterface = noNetStatusInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the app already has a task and this activity is started again from the launcher
        // (MAIN action with LAUNCHER category), it finishes at once instead of stacking a second
        // copy. The return skips all setup below, so no views are looked up in that case.
        if (!this.isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        setContentView(R.layout.layout_no_net_no_title_base);
        base_linear = findViewById(R.id.base_linear);
        base_status_view = findViewById(R.id.base_status_view);
        t_view = findViewById(R.id.t_view);
        // Returns base_linear because attachToRoot is true, so bindings resolve inside the
        // container that now holds the subclass views.
        View view = LayoutInflater.from(this).inflate(getLayout(), base_linear, true);
        ButterKnife.bind(this, view);
        // Being offline at start only switches the status view; initData still runs.
        if (!isNetConnect()){
            base_status_view.showNoNetwork();
        }

        initData();

        // Set after initData, so this activity is the receiver when the retry tap fires.
        setNoNetStatusInterface(this);
        base_status_view.setOnClickListener(view1 -> {
            // 4: 无网络状态
            if(base_status_view.getViewStatus()== 4){
                if (!isNetConnect()){
                    base_status_view.showNoNetwork();
                }else {
                    // The loading dialog from showContent opens before the status view shows
                    // content.
                    noNetStatusInterface.showContent();
                    base_status_view.showContent();
                }
            }
        });
        // Runs last in onCreate, after the layout, data and tap listener are in place.
        checkJupsh();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void checkJupsh(){
        // Only a result of 0 triggers the prompt; any other value skips it.
        int i = JPushInterface.isNotificationEnabled(this);
        if (i == 0) {
            CustomDialog.show(this, R.layout.dialog_custom_base, new CustomDialog.OnBindView() {
                @Override
                public void onBind(CustomDialog dialog, View v) {
                    TextView tv_content = v.findViewById(R.id.tv_content);
                    tv_content.setText("通知权限未打开，是否前去打开？");
                    // Hiding the cancel button leaves "去设置" as the only button, though the dialog
                    // is still marked cancelable below.
                    v.findViewById(R.id.cancel_tv).setVisibility(View.GONE);
                    TextView submit = v.findViewById(R.id.submit_tv);
                    submit.setText("去设置");
                    v.findViewById(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The dialog is dismissed before the settings screen opens, so it is
                            // gone when the user comes back.
                            dialog.doDismiss();
                            JPushInterface.goToAppNotificationSettings(BaseNoNetNoTitleActivity.this);
                        }
                    });
                }
            }).setCancelable(true).setAlign(BaseDialog.ALIGN.DEFAULT)
                    .setCustomLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            // Called right after the dialog is shown, without waiting for the user's choice in it.
            JPushInterface.requestPermission(this);

        }

    }
    @Override
    public void showContent() {
        // Shows a loading dialog through the parent's showProgressDialog; subclasses can override
        // this to reload their content instead.
        showProgressDialog("加载中...", true, this);

    }

    @Override
    public void OnError(String msg) {
        // Parent handling runs first; only these four exact messages switch to the no-network
        // view.
        super.OnError(msg);
        if("无法连接到服务器".equals(msg)|| "服务器连接失败".equals(msg)||"连接超时".equals(msg)||"未知错误".equals(msg)){
            base_status_view.showNoNetwork();
        }
    }

    @Override
    public void OnErrorCode(int code) {
        super.OnErrorCode(code);
        // Any code not listed leaves the status view unchanged.
        if (400 == code || 401 == code || 403 == code || 404 == code ||
                408 == code || 409 == code || 415 == code
                || 500 == code || 503 == code){
            base_status_view.showNoNetwork();
        }
    }

    @Override
    public View getCustomNaviView() {
        // Null supplies no custom view; the next two methods do the same.
        return null;
    }

    @Override
    public View getCustomMiddleView() {
        return null;
    }

    @Override
    public View getCustomNaviBottomView() {
        return null;
    }

    /**
     * Every listener method from here down is an empty default or returns a fixed value, so
     * subclasses override only the events they need.
     */
    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void onStopSpeaking() {

    }

    @Override
    public void onReCalculateRoute(int i) {

    }

    @Override
    public void onExitPage(int i) {

    }

    /**
     * This no-argument overload and onArriveDestination(boolean) below each come from a different
     * implemented interface, so both are needed; onGetNavigationText has two overloads for the
     * same reason.
     */
    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onStrategyChanged(int i) {

    }


    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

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

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void hideModeCross() {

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
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    @Override
    public void onGpsSignalWeak(boolean b) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onNaviSetting() {

    }

    @Override
    public void onNaviCancel() {

    }

    @Override
    public boolean onNaviBackClick() {
        // Returns false by default; override to change back-click handling.
        return false;
    }

    @Override
    public void onNaviMapMode(int i) {

    }

    @Override
    public void onNaviTurnClick() {

    }

    @Override
    public void onNextRoadClick() {

    }

    @Override
    public void onScanViewButtonClick() {

    }

    @Override
    public void onLockMap(boolean b) {

    }

    @Override
    public void onNaviViewLoaded() {

    }

    @Override
    public void onMapTypeChanged(int i) {

    }

    @Override
    public void onNaviViewShowMode(int i) {

    }

    @Override
    public void onGetNavigationText(int i, String s) {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onArriveDestination(boolean b) {

    }

    @Override
    public void onScaleAutoChanged(boolean b) {

    }

    @Override
    public void onNaviDirectionChanged(int i) {

    }

    @Override
    public void onDayAndNightModeChanged(int i) {

    }

    @Override
    public void onBroadcastModeChanged(int i) {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }
}
