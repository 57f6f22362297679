/*
 * Abstract base for screens without a title bar. It wraps the subclass layout inside a shared
 * frame, colors the status bar, binds views, and then hands control to the subclass. Subclasses
 * supply getLayout and initData, and onCreate calls them in that order once the frame exists. The
 * class also implements the AMap navigation view and info callbacks with empty bodies, so
 * subclasses override only the events they react to.
 */
package com.Renvivex.JZDJDriver.V3.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.Renvivex.JZDJDriver.V3.R;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.gyf.immersionbar.ImmersionBar;

public abstract class BaseNoTitleActivity extends ParentActivity implements AMapNaviViewListener, INaviInfoCallback {

    /**
     * Status bar placeholder taken from the shared frame. ImmersionBar is handed this view as the
     * area it draws the colored status bar into.
     */
    protected View t_view;

    private LinearLayout base_linear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If this activity is not the root of its task and a launcher MAIN intent started it, it
        // finishes before building any UI. Tapping the launcher icon then brings back the running
        // task instead of stacking a second copy on top.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        setContentView(R.layout.layout_no_title_base);
        base_linear = (LinearLayout) findViewById(R.id.base_linear);
        t_view = findViewById(R.id.t_view);
        // With attachToRoot true, the inflater returns base_linear itself rather than the inflated
        // layout. So contentView is the frame's container, and ButterKnife binds against
        // everything inside it.
        View contentView = LayoutInflater.from(this).inflate(getLayout(), base_linear, true);
        ImmersionBar.with(this).statusBarView(t_view).statusBarColor(R.color.colorPrimary).statusBarDarkFont(true).navigationBarDarkIcon(true).keyboardEnable(false).init();
        ButterKnife.bind(this, contentView);
        // Runs last, after views are bound, so subclasses can use their bound fields here.
        initData();
    }

    /**
     * Layout resource inflated into base_linear, read once in onCreate before binding.
     */
    protected abstract int getLayout();

    protected abstract void initData();

    /**
     * The navigation callbacks from here on are no-op defaults for subclasses to override.
     */
    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onArriveDestination(boolean b) {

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
    public void onStopSpeaking() {

    }

    @Override
    public void onReCalculateRoute(int i) {
    }

    @Override
    public void onExitPage(int i) {
    }

    @Override
    public void onStrategyChanged(int i) {

    }

    /**
     * The custom view getters return null, so no custom view is supplied.
     */
    @Override
    public View getCustomNaviBottomView() {
        return null;
    }

    @Override
    public View getCustomNaviView() {
        return null;
    }

    @Override
    public void onArrivedWayPoint(int i) {
    }

    @Override
    public void onMapTypeChanged(int i) {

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
    public void onNaviViewShowMode(int i) {

    }

    @Override
    public void onNaviSetting() {

    }

    /**
     * Returns false, so the back click is not reported as consumed here.
     */
    @Override
    public boolean onNaviBackClick() {
        return false;
    }

    @Override
    public void onNaviMapMode(int i) {

    }

    @Override
    public void onNaviCancel() {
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
    public View getCustomMiddleView() {
        return null;
    }

    @Override
    public void onNaviViewLoaded() {
    }

    @Override
    public void onScaleAutoChanged(boolean b) {
    }

    @Override
    public void onLockMap(boolean b) {
    }
}
