/*
 * Base activity that places a subclass layout inside a shared frame with toolbar titles and a
 * status view. It binds the layout with ButterKnife, styles the status and navigation bars with
 * ImmersionBar, then calls initData. The status view switches to its no-network state in three
 * cases: the device is offline at creation, OnError reports one of four connection messages, or
 * OnErrorCode gets one of the listed codes. Tapping the status view in that state rechecks the
 * connection; once online, it calls showContent on the registered NoNetStatusInterface and then
 * reveals the content. The AMap navigation callbacks are empty defaults.
 */
package com.Renvivex.JZDJDriver.V3.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3._interface.NoNetStatusInterface;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.classic.common.MultipleStatusView;
import com.gyf.immersionbar.ImmersionBar;

public abstract class BaseActivity extends ParentActivity implements INaviInfoCallback, NoNetStatusInterface {
    /**
     * Title views from layout_base; they are looked up in onCreate before the subclass layout is
     * added, so they are null until then.
     */
    protected TextView aty_title,  aty_right_title;
    public Toolbar base_toolbar;
    private MultipleStatusView base_status_view;
    protected abstract int getLayout();
    protected abstract void initData();
    private LinearLayout item_linear;
    /**
     * Receives showContent when a retry tap finds the network back; onCreate sets it to this
     * activity after initData, so the subclass override of showContent is what runs.
     */
    private NoNetStatusInterface noNetStatusInterface;

        protected void setNoNetStatusInterface(NoNetStatusInterface noNetStatusInterface) {
            this.noNetStatusInterface = noNetStatusInterface;
        }
        @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_base);
        aty_title = findViewById(R.id.aty_title);
        aty_right_title = findViewById(R.id.aty_right_title);
        //初始化toolBar
        base_toolbar = findViewById(R.id.base_toolbar);
        //初始化状态切换
        base_status_view = findViewById(R.id.base_status_view);
        item_linear = findViewById(R.id.item_linear);
        // With attachToRoot true, inflate returns item_linear itself, so ButterKnife binds against
        // the container that now holds the subclass views.
        View view = LayoutInflater.from(this).inflate(getLayout(), item_linear, true);

        ButterKnife.bind(this, view);
        // Only the starting offline case is handled here; initData still runs while the no-network
        // view is shown.
        if (!isNetConnect()){
            base_status_view.showNoNetwork();
        }
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorPrimary)         //状态栏颜色
                .statusBarDarkFont(true)                   //状态栏字体是深色
                .navigationBarDarkIcon(true)               //导航栏图标是深色
                .keyboardEnable(false)                      //不处理软键盘
                .init();

        // Runs after binding and bar styling, so subclasses can use their bound fields here.
        initData();

        setNoNetStatusInterface(this);
        base_status_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 4: 无网络状态
                if(base_status_view.getViewStatus()== 4){
                    // Still offline: show the no-network view again so it stays tappable. Once
                    // online, the callback runs before the status view switches to content.
                    if (!isNetConnect()){
                        base_status_view.showNoNetwork();
                    }else {
                        noNetStatusInterface.showContent();
                        base_status_view.showContent();
                    }
                }
            }
        });
    }


    @Override
    public void OnError(String msg) {
        // The parent handling runs first; only these four exact messages swap in the no-network
        // view, and any other text leaves the status view as it is.
        super.OnError(msg);
        if("无法连接到服务器".equals(msg)|| "服务器连接失败".equals(msg)||"连接超时".equals(msg)||"未知错误".equals(msg)){
            base_status_view.showNoNetwork();
        }
    }

    @Override
    public void OnErrorCode(int code) {
        super.OnErrorCode(code);
        // Codes outside this list, such as 402 or 502, do not change the view.
        if (400 == code || 401 == code || 403 == code || 404 == code
                || 408 == code || 409 == code ||
                415 == code || 500 == code || 503 == code){
            base_status_view.showNoNetwork();
        }
    }

    @Override
    public void showContent() {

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

    @Override
    public View getCustomNaviView() {
        // Returning null supplies no custom view; the two methods below do the same.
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

    @Override
    public void onArriveDestination(boolean status) {

    }

    @Override
    public void onArrivedWayPoint(int way) {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onMapTypeChanged(int mapType) {

    }

    @Override
    public void onScaleAutoChanged(boolean onAutoScale) {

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

    @Override
    public void onInitNaviFailure() {

    }
}
