/*
 * Abstract base for screens with a toolbar, a title and right-hand text, whose content sits inside
 * a MultipleStatusView that can switch to a no-network state. onCreate inflates the subclass
 * layout, binds it, shows the no-network state if there is no connection, themes the status bar,
 * runs initData, and then wires a tap on the status view to retry. Connection-failure error
 * messages and a fixed set of HTTP codes arriving through OnError and OnErrorCode also switch to
 * the no-network state. The AMap navigation info callbacks and showContent are empty defaults for
 * subclasses to override.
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

public abstract class BaseRightContentActivity extends ParentActivity implements INaviInfoCallback, NoNetStatusInterface {

    protected TextView aty_title;

    protected TextView aty_right_content;

    private LinearLayout item_linear;

    public Toolbar base_toolbar;
    private MultipleStatusView base_status_view;
    /**
     * Receives showContent when a retry tap finds the network back. onCreate sets it to this
     * activity, so whatever showContent a subclass overrides is what runs.
     */
    private NoNetStatusInterface noNetStatusInterface;

    protected void setNoNetStatusInterface(NoNetStatusInterface noNetStatusInterface) {
        this.noNetStatusInterface = noNetStatusInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_right_content_base);

        aty_title = (TextView) findViewById(R.id.aty_title);
        // aty_right_content is bound to the view whose id is aty_content.
        aty_right_content = (TextView) findViewById(R.id.aty_content);
        base_toolbar = (Toolbar) findViewById(R.id.base_toolbar);
        base_status_view = (MultipleStatusView) findViewById(R.id.base_status_view);
        item_linear = (LinearLayout) findViewById(R.id.item_linear);
        View contentView = LayoutInflater.from(this).inflate(getLayout(), item_linear, true);
        ButterKnife.bind(this, contentView);
        // Checked before initData, so the no-network state is already showing while the subclass
        // sets up.
        if (!isNetConnect()) {
            base_status_view.showNoNetwork();
        }
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimary).statusBarDarkFont(true).navigationBarDarkIcon(true).keyboardEnable(false).init();
        initData();
        setNoNetStatusInterface(this);
        // A tap does something only while the no-network state is showing. It re-checks the
        // connection and either keeps that state, or calls showContent on the listener before
        // revealing the content.
        base_status_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 4: the status view currently shows the no-network state
                if (base_status_view.getViewStatus() == 4) {
                    if (!isNetConnect()) {
                        base_status_view.showNoNetwork();
                    }else {
                        noNetStatusInterface.showContent();
                        base_status_view.showContent();
                    }
                }
            }
        });
    }

    protected abstract int getLayout();

    protected abstract void initData();

    @Override
    public View getCustomMiddleView() {
        return null;
    }

    @Override
    public void onArriveDestination(boolean arg0) {

    }

    @Override
    public void onArrivedWayPoint(int arg0) {

    }

    @Override
    public void onCalculateRouteFailure(int arg0) {

    }

    @Override
    public void onCalculateRouteSuccess(int[] arg0) {

    }

    @Override
    public View getCustomNaviView() {
        return null;
    }

    @Override
    public View getCustomNaviBottomView() {
        return null;
    }

    @Override
    public void onBroadcastModeChanged(int arg0) {

    }

    @Override
    public void onExitPage(int arg0) {

    }

    @Override
    public void onGetNavigationText(String arg0) {

    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation arg0) {

    }

    @Override
    public void onMapTypeChanged(int arg0) {

    }

    @Override
    public void onNaviDirectionChanged(int arg0) {

    }

    @Override
    public void onReCalculateRoute(int arg0) {

    }

    @Override
    public void onScaleAutoChanged(boolean arg0) {

    }

    @Override
    public void onStartNavi(int arg0) {

    }

    @Override
    public void onStopSpeaking() {

    }

    @Override
    public void onStrategyChanged(int arg0) {

    }

    @Override
    public void showContent() {

    }


    @Override
    public void OnError(String msg) {
        super.OnError(msg);
        // Only these four exact connection-failure messages (server unreachable, connection
        // failed, timeout, unknown error) switch to the no-network state. Any other message leaves
        // the status view unchanged after the parent handling.
        if ("无法连接到服务器".equals(msg)
                || "服务器连接失败".equals(msg)
                || "连接超时".equals(msg)
                || "未知错误".equals(msg)) {
            base_status_view.showNoNetwork();
        }
    }

    @Override
    public void OnErrorCode(int code) {
        super.OnErrorCode(code);
        // Client codes 400, 401, 403, 404, 408, 409 and 415 and server codes 500 and 503 all show
        // the no-network state, so a 401, for example, lands there too. Other codes change nothing
        // here.
        if (400 == code || 401 == code || 403 == code || 404 == code
                || 408 == code || 409 == code || 415 == code
                || 500 == code || 503 == code) {
            base_status_view.showNoNetwork();
            return;
        }
    }
}
