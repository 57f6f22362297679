/*
 * Supplies shared behavior to the app's activities: loading and confirm dialogs, closing the
 * keyboard on outside taps, location and camera permission checks, AMap marker and camera helpers,
 * EventBus socket handling, and launches into WeChat and Alipay payment flows. Its HttpListener
 * callbacks all dismiss the shared WaitDialog, so a request started after showProgressDialog
 * closes it on completion or failure. Socket events reach setMessgae only after a subclass calls
 * registEvent, and clientSuccess turns a successful order notice into a PreDialogActivity launch.
 * serviceDialog and serviceDismiss share one dialog and one Timer pair, which onDestroy releases;
 * the timer's expiry path can close every activity and end the process through killAppProcess.
 * onCreate adds the activity to RxActivityTool's stack, onDestroy passes it to
 * RxActivityTool.finishActivity, and getResources keeps the font scale at the default.
 */
package com.Renvivex.JZDJDriver.V3.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3._interface.DialogClickInterface;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.aty.PreDialogActivity;
import com.Renvivex.JZDJDriver.V3.common.DeviceUtils;
import com.Renvivex.JZDJDriver.V3.event.EventSocketInfo;
import com.Renvivex.JZDJDriver.V3.https.HttpListener;
import com.Renvivex.JZDJDriver.V3.instance.PostMd5;
import com.Renvivex.JZDJDriver.V3.json.JsonTokenDetails;
import com.Renvivex.JZDJDriver.V3.rxtool.RxActivityTool;
import com.Renvivex.JZDJDriver.V3.rxtool.RxAppTool;
import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool;
import com.Renvivex.JZDJDriver.V3.rxtool.RxToast;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.Renvivex.JZDJDriver.V3.socket.KeepLiveService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.selnevo.easypay.GetInstanceInfo;
import com.selnevo.wechatpay.wxpay.WeChatShareUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <br> ClassName:ParentActivity
 * <br> Description:   所有Activity 父类
 */
public abstract class ParentActivity extends AppCompatActivity implements HttpListener,
        OnRefreshLoadMoreListener, DialogClickInterface {
    /**
     * Built by initWaitDialog and used by showWaitDialog and removeWaitDialog; it stays null until
     * initWaitDialog runs.
     */
    private AlertDialog progressDialog;
    /**
     * A single shared Gson instance from GsonFactory, used both to parse cached token JSON and to
     * serialize payment headers and bodies.
     */
    protected Gson gson = GsonFactory.getSingletonGson();
    protected AMap aMap;
    public ApiInfo apiInfo;
    protected UiSettings uiSettings;
    /**
     * Holds only the most recent marker added by addMarketEnd, so removeEndMarket can take it off
     * the map.
     */
    protected Marker endMarker;
    protected Vibrator vibrator;
    /**
     * Assigned each time showWaitDialog inflates its layout, so subclasses can update the duration
     * text while that dialog is up; it is null before the first show.
     */
    protected TextView wait_duration_txt;
    private CustomDialog order_designate_customDialog;
    /************************************Dialog***************************************/
    /**
     * 获取防连点标识
     *
     * @return 标识
     */
    public boolean isFastClick() {
        // Delegates the debounce decision to RxTool, so every subclass shares one click-timing
        // rule.
        return RxTool.isFastClick();
    }

    /**
     * Must run before showWaitDialog; the dialog is created once here and its content view is
     * filled in each time it is shown.
     */
    protected void initWaitDialog() {
        try {
            // Both cancel flags are cleared so neither a tap outside nor the back key can close
            // the loader; only removeWaitDialog or the cancel button's callback path ends it.
            progressDialog = new AlertDialog.Builder(this, R.style.loading_dialog).create();
            progressDialog.setCancelable(false);// 设置点击屏幕Dialog不消失
            progressDialog.setCanceledOnTouchOutside(false);// 设置点击屏幕Dialog不消失
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 自定义加载框,带取消按钮
     */
    protected void showWaitDialog(DialogClickInterface clickInterface, int POST, Activity context) {
        try {
            // Showing a dialog for a destroyed activity fails, so the destroyed check comes first;
            // a null progressDialog (initWaitDialog not called) ends in the catch block with
            // nothing shown.
            if (!DeviceUtils.isDestroy(context)) {
                // Skipping when already showing keeps a second call from inflating another layout
                // over the visible one.
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                    View view = View.inflate(this, R.layout.loading_dialog, null);
                    // The custom layout is set after show() so it replaces the default AlertDialog
                    // content that is installed when the dialog is first shown.
                    progressDialog.setContentView(view);
                    ImageView image = view.findViewById(R.id.wait_img);
                    wait_duration_txt = view.findViewById(R.id.wait_duration);

                    Glide.with(this).load(R.mipmap.wait).into(image);
                    Button cancle_wait_btn = view.findViewById(R.id.cancle_wait);

                    // The cancel button reports through onDialogOk with the caller's code and does
                    // not dismiss anything itself; closing is left to the callback, for example by
                    // calling removeWaitDialog.
                    cancle_wait_btn.setOnClickListener(v -> clickInterface.onDialogOk(POST));
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    protected void removeWaitDialog() {
        try {
            // Null and showing checks let this be called at any time, including before
            // initWaitDialog or after the dialog is already gone.
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 点击空白区域关闭键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so a drag or lift does not close the keyboard; the event is
        // still passed to super so views receive the touch either way.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                RxTool.hideSoftInput(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its screen
     * rectangle; the strict comparisons treat a touch exactly on an edge as outside. Example: left
     * 100, top 200, width 300, height 50 gives right 400 and bottom 250, so a touch at (450, 220)
     * returns true and one at (250, 220) returns false.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationOnScreen(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getRawX() > left && event.getRawX() < right
                    && event.getRawY() > top && event.getRawY() < bottom);
        }
        return false;
    }

    /**
     * The view is made focusable in both modes before requesting focus, because requestFocus has
     * no effect on a view that cannot take focus; the window mode then asks for the keyboard to be
     * shown.
     */
    protected void showSoftInputFromWindow(Activity mActivity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        mActivity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * 判断当前网络是否连接
     *
     * @return 是否链接
     */
    protected boolean isNetConnect() {
        // Uses the application context so the check does not hold onto this activity.
        return RxTool.isConnected(getApplicationContext());
    }


    /**
     * Confirm dialog that can be closed by the back key or an outside tap; in that case neither
     * callback runs, only the two buttons report onDialogCancle or onDialogOk with the caller's
     * code before dismissing.
     */
    protected void showMyDialog(String msg, String btSubmit,
                                String btCancel, DialogClickInterface dialogClickInterface, int POST) {
        try {
            CustomDialog
                    .show(ParentActivity.this, R.layout.dialog_custom_base, new CustomDialog.OnBindView() {
                        @Override
                        public void onBind(CustomDialog dialog, View v) {
                            TextView tvMsg = v.findViewById(R.id.tv_content);
                            tvMsg.setText(msg);
                            TextView tvSubmit = v.findViewById(R.id.submit_tv);
                            tvSubmit.setText(btSubmit);
                            TextView tvCancel = v.findViewById(R.id.cancel_tv);
                            tvCancel.setText(btCancel);
                            v.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogClickInterface.onDialogCancle(POST);
                                    dialog.doDismiss();
                                }
                            });
                            v.findViewById(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogClickInterface.onDialogOk(POST);
                                    dialog.doDismiss();
                                }
                            });
                        }
                    }).setCancelable(true)
                    .setAlign(CustomDialog.ALIGN.DEFAULT)
                    .setCustomLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same layout and button wiring as the other overload, but not cancelable, so the user must
     * pick one of the two buttons.
     */
    protected void showMyDialog(String title, String msg, String btSubmit,
                                String btCancel, DialogClickInterface dialogClickInterface, int POST) {
        try {
            CustomDialog
                    .show(ParentActivity.this, R.layout.dialog_custom_base, new CustomDialog.OnBindView() {
                        @Override
                        public void onBind(CustomDialog dialog, View v) {
                            TextView tvMsg = v.findViewById(R.id.tv_content);
                            tvMsg.setText(msg);
                            TextView tvSubmit = v.findViewById(R.id.submit_tv);
                            tvSubmit.setText(btSubmit);
                            TextView tvCancel = v.findViewById(R.id.cancel_tv);
                            tvCancel.setText(btCancel);
                            v.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogClickInterface.onDialogCancle(POST);
                                    dialog.doDismiss();
                                }
                            });
                            v.findViewById(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogClickInterface.onDialogOk(POST);
                                    dialog.doDismiss();
                                }
                            });
                        }
                    }).setCancelable(false)
                    .setAlign(CustomDialog.ALIGN.DEFAULT)
                    .setCustomLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On Android 10 (Q) and above background location is a separate permission, so it is required
     * there in addition to coarse and fine location; below Q only the two are checked.
     */
    protected boolean checkPermission() {
        boolean state;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            state = XXPermissions.isGranted(ParentActivity.this, Permission.ACCESS_COARSE_LOCATION
                    , Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_BACKGROUND_LOCATION);
        } else {
            state = XXPermissions.isGranted(ParentActivity.this, Permission.ACCESS_COARSE_LOCATION
                    , Permission.ACCESS_FINE_LOCATION);
        }

        return state;
    }

    /**
     * Checks only coarse and fine location, on every Android version, unlike checkPermission.
     */
    protected boolean checkLoginCityPermission() {
        boolean state;
        state = XXPermissions.isGranted(ParentActivity.this, Permission.ACCESS_COARSE_LOCATION
                , Permission.ACCESS_FINE_LOCATION);

        return state;
    }

    /**
     * True only when camera, read storage and write storage are all granted.
     */
    protected boolean checkPhotoPermission(){
        boolean state;
        state=XXPermissions.isGranted(ParentActivity.this, Permission.CAMERA
                , Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE);
        return state;
    }
    /**
     * Shows the library's WaitDialog on the given activity; isCance decides whether back or an
     * outside tap may close it.
     */
    public void showProgressDialog(String msg, boolean isCance, AppCompatActivity context) {
        try {
            if (!DeviceUtils.isDestroy(context)) {
                WaitDialog.show(context, msg)
                        .setCancelable(isCance);//点击屏幕或按返回键是否关闭，参数为false时禁止

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same as the overload above with a fixed loading message.
     */
    protected void showProgressDialog(boolean isCance, AppCompatActivity context) {
        try {
            if (!DeviceUtils.isDestroy(context)) {
                WaitDialog.show(context, "加载中...")
                        .setCancelable(isCance);//点击屏幕或按返回键是否关闭，参数为false时禁止
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * WaitDialog.dismiss is static, so it closes the current wait dialog regardless of which
     * activity showed it.
     */
    protected void removeProgressDialog() {
        try {
            WaitDialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Default completion handling only closes the loader; subclasses override to read the response
     * and should call super or removeProgressDialog themselves.
     */
    @Override
    public void OnComplete(String ret, String retName) {
        removeProgressDialog();
    }


    /**
     * Closes the loader and shows the error text as a toast.
     */
    @Override
    public void OnError(String s) {
        removeProgressDialog();
        RxToast.error(s);
    }


    /**
     * Status-code failures close the loader without any message to the user.
     */
    @Override
    public void OnErrorCode(int statusCode) {
        removeProgressDialog();
    }

    /**
     * Returns null when nothing is cached under "TOKEN_DE"; otherwise the cached JSON is parsed
     * into a DataBean with the shared Gson.
     */
    protected JsonTokenDetails.DataBean getTokenDetails() {
        String tokenDetails = RxSPTool.readJSONCache(getApplicationContext(), "TOKEN_DE");
        if (tokenDetails == null) {
            return null;
        } else {
            JsonTokenDetails.DataBean data = gson.fromJson(tokenDetails, JsonTokenDetails.DataBean.class);
            return data;
        }
    }

    /**
     * This activity becomes the refresh and load-more listener, so subclasses handle paging by
     * overriding onRefresh and onLoadMore; load-more stays off while the list does not fill the
     * screen.
     */
    protected void setRefresh(SmartRefreshLayout refreshLayout) {
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
    }

    /**
     * Disabling touch-mode focus on the list and then requesting focus keeps the RecyclerView in
     * the focus chain.
     */
    protected void setRecycleRequestFocus(RecyclerView rcyView) {
        rcyView.setFocusableInTouchMode(false);
        rcyView.requestFocus();
    }

    /**
     * Adds a flat, non-draggable start marker at the given point, but centers the camera at zoom
     * 15.5 on the location stored in GetInstanceInfo rather than on the marker.
     */
    protected void addMarketStart(AMap aMap, double lat, double lng) {
        if (aMap == null)
            return;
        LatLng makerLatLng = new LatLng(lat, lng);
        MarkerOptions options = new MarkerOptions();
        options.draggable(false);
        options.position(makerLatLng);
        options.icon(BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(
                        getResources(), R.mipmap.start)));
        options.setFlat(true);

        aMap.addMarker(options);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(GetInstanceInfo.getInstance().locationLat,
                GetInstanceInfo.getInstance().locationLng), 15.5f));
    }

    /**
     * Unlike addMarketStart there is no null check on aMap; a second call replaces the endMarker
     * reference, so only the latest marker is reachable through removeEndMarket.
     */
    protected void addMarketEnd(AMap aMap, double lat, double lng) {
        LatLng makerLatLng = new LatLng(lat, lng);
        MarkerOptions options = new MarkerOptions();
        options.draggable(false);
        options.position(makerLatLng);
        options.icon(BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(
                        getResources(), R.mipmap.end)));
        options.setFlat(true);
        endMarker = aMap.addMarker(options);
    }

    protected void removeEndMarket() {
        // After remove and destroy the field is cleared, so a repeated call does nothing.
        if (endMarker != null) {
            endMarker.remove();
            endMarker.destroy();
            endMarker = null;
        }
    }

    /**
     * Does nothing for a null or empty point list or a missing map; otherwise fits the camera to
     * bounds centered on center with 200 px padding.
     */
    protected void zoomToSpanWithCenter(AMap aMap, List<LatLng> points, LatLng center) {
        if (points != null && points.size() > 0) {
            if (aMap == null) {
                return;
            }
            LatLngBounds bounds = getLatLngBounds(center, points);
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 200));
        }
    }

    /**
     * Each point is added together with its mirror image through center (2 * center - point),
     * which makes the bounds symmetric so center ends up in the middle of the view. Example:
     * center (30.0, 120.0) and point (30.1, 120.2) add the mirror (29.9, 119.8), giving bounds
     * from (29.9, 119.8) to (30.1, 120.2).
     */
    private LatLngBounds getLatLngBounds(LatLng center, List<LatLng> points) {
        LatLngBounds.Builder b = LatLngBounds.builder();
        if (center == null) {
            return b.build();
        }
        for (int i = 0; i < points.size(); i++) {
            LatLng p = points.get(i);
            // The mirror is computed on raw degrees, so it is plain coordinate arithmetic with no
            // projection applied.
            LatLng nE = new LatLng(center.latitude * 2 - p.latitude, center.longitude * 2 - p.longitude);
            b.include(p);
            b.include(nE);
        }
        return b.build();
    }

    /**
     * Returns the first four characters of the stored "sp_adCode" when it is non-empty and longer
     * than five characters, else an empty string. Example: "110105" has length 6 and yields
     * "1101"; a five-character value yields "".
     */
    protected String getAdCode() {
        String toTrim = "";
        if (!RxTool.isNullString(RxSPTool.getString(this, "sp_adCode")) &&
                RxSPTool.getString(this, "sp_adCode").length() > 5) {
            toTrim = RxSPTool.getString(this, "sp_adCode").substring(0, 4);
        }
        return toTrim;
    }

    /**
     * EventBus rejects registering the same subscriber twice, so the isRegistered check lets
     * subclasses call this more than once, for example from repeated lifecycle callbacks.
     */
    protected void registEvent(Activity context) {
        if (!EventBus.getDefault().isRegistered(context)) {
            EventBus.getDefault().register(context);
        }
    }

    /**
     * Guarded the same way, so calling it without a prior registration does nothing.
     */
    protected void unRegistEvent(Activity context) {
        if (EventBus.getDefault().isRegistered(context)) {
            EventBus.getDefault().unregister(context);
        }
    }

    /**
     * Only a "noticeOrderDriver" message with header "success" starts PreDialogActivity, passing
     * the data payload under "jsonOrderRob"; every other message is ignored here, and subclasses
     * can override to handle more.
     */
    protected void clientSuccess(String identification, String head_code, String jsonMsg, String jsonData) {
        if ("noticeOrderDriver".equals(identification) && "success".equals(head_code)) {
            Intent Intent = new Intent(ParentActivity.this, PreDialogActivity.class);
            Intent.putExtra("jsonOrderRob", jsonData);
            startActivity(Intent);
        }
    }

    /**
     * 处理socket消息
     *
     * @param socketInfo
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setMessgae(EventSocketInfo socketInfo) {
        // Delivered on the main thread by EventBus, and only for activities registered through
        // registEvent; only events of type "socket_code" are forwarded to clientSuccess, and
        // exceptions are caught so a malformed event does not crash the UI.
        try {
            if ("socket_code".equals(socketInfo.getType())) {
                clientSuccess(socketInfo.getIdentification(), socketInfo.getHeader(),
                        socketInfo.getMsg(), socketInfo.getData());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Lazily created by initDialog and reused for every later serviceDialog call; serviceDismiss
     * hides it but never clears it.
     */
    private AlertDialog serviceDialog;
    private View view;
    private TextView tv;

    /**
     * The dialog and its view are built only once; afterward a call only shows the dialog and sets
     * the message, and only if it is not already showing and the activity is neither finishing nor
     * destroyed. While it is showing, a new message is not applied.
     */
    private void initDialog(String msg) {
        try {
            if (serviceDialog == null) {
                serviceDialog = new AlertDialog.Builder(this, R.style.loading_dialog).create();
                serviceDialog.setCancelable(false);// 设置点击屏幕Dialog不消失
                serviceDialog.setCanceledOnTouchOutside(false);// 设置点击屏幕Dialog不消失

                view = View.inflate(this, R.layout.dialog_wait, null);
                tv = view.findViewById(R.id.txt_info);
                //背景模糊
                RelativeLayout box_blur = view.findViewById(R.id.box_blur);
                // The background box is drawn semi-transparent over the login image.
                box_blur.setAlpha(0.6f);
                box_blur.setBackgroundResource(R.drawable.login_bg);
            }
            if (serviceDialog != null && !serviceDialog.isShowing() && tv != null && view != null
                    && !isFinishing() && !isDestroyed()) {
                serviceDialog.show();
                tv.setText(msg);
                // As in showWaitDialog, the content view is set after show() so the inflated
                // layout replaces the default AlertDialog content.
                serviceDialog.setContentView(view);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows the service wait dialog and starts a Timer that first fires after 12 seconds and then
     * every 12 seconds. A tick acts only while the dialog is still showing: it stops
     * KeepLiveService, shows a timeout notice with only a confirm button, and calls
     * serviceDismiss, which cancels the timer, so at most one notice follows each serviceDialog
     * call. Calling serviceDismiss before the first tick prevents the notice entirely.
     */
    public void serviceDialog(AppCompatActivity thisActivity, String msg) {
        try {
            initDialog(msg);
            // A timer is created only when none exists, so repeated calls do not stack timers.
            if (timerDialog == null && timerTaskDialog == null) {
                timerDialog = new Timer();
                timerTaskDialog = new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            if (serviceDialog != null && serviceDialog.isShowing()) {
                                // The keep-alive service is stopped before the notice appears, so
                                // the socket service is no longer running while the user reads it.
                                stopService(new Intent(ParentActivity.this, KeepLiveService.class));
                                CustomDialog
                                        .show(thisActivity, R.layout.dialog_custom_base, new CustomDialog.OnBindView() {
                                            @Override
                                            public void onBind(CustomDialog dialog, View v) {
                                                TextView tvMsg = v.findViewById(R.id.tv_content);
                                                tvMsg.setText("服务器连接超时,请重启app");
                                                TextView tvCancel = v.findViewById(R.id.cancel_tv);
                                                // The cancel button is hidden, so confirming is the
                                                // only way out and it always ends the app.
                                                tvCancel.setVisibility(View.GONE);
                                                v.findViewById(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // The order matters: the timer and dialog are
                                                        // released first, then every stacked activity is
                                                        // finished, then this one, and the process is killed
                                                        // last, since nothing after killAppProcess is
                                                        // reached once the process dies.
                                                        serviceDismiss();
                                                        if (RxActivityTool.getActivityStack() != null) {
                                                            RxActivityTool.finishAllActivity();
                                                        }
                                                        ParentActivity.this.finish();
                                                        killAppProcess();
                                                        dialog.doDismiss();
                                                    }
                                                });
                                            }
                                        }).setCancelable(false)
                                        .setAlign(CustomDialog.ALIGN.DEFAULT)
                                        .setCustomLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                // Runs right after the notice is shown; it hides the wait dialog
                                // and cancels both the Timer and the task so no further ticks
                                // occur.
                                serviceDismiss();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                };
                timerDialog.schedule(timerTaskDialog, 12000, 12000);//12秒
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Safe to call repeatedly. Both timer fields are cleared because a cancelled Timer cannot
     * schedule again; clearing them lets the next serviceDialog call build a fresh pair.
     */
    public void serviceDismiss() {
        if (serviceDialog != null) {
            if (serviceDialog.isShowing()) {
                serviceDialog.dismiss();
            }
        }
        if (timerDialog != null && timerTaskDialog != null) {
            timerDialog.cancel();
            timerTaskDialog.cancel();
            timerDialog = null;
            timerTaskDialog = null;
        }
    }


    /**
     * 结束app进程
     */
    protected void killAppProcess() {
        try {
            //注意：不能先杀掉主进程，否则逻辑代码无法继续执行，需先杀掉相关进程最后杀掉主进程
            ActivityManager mActivityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
            // Every process returned by getRunningAppProcesses other than this one is killed
            // first, and then this process.
            List<ActivityManager.RunningAppProcessInfo> mList = mActivityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : mList) {
                if (runningAppProcessInfo.pid != android.os.Process.myPid()) {
                    android.os.Process.killProcess(runningAppProcessInfo.pid);
                }
            }
            android.os.Process.killProcess(android.os.Process.myPid());
            // System.exit is reached only if killing this process does not end execution at once.
            System.exit(0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Both are null when no timeout is pending; serviceDialog creates them together and
     * serviceDismiss cancels and clears them together.
     */
    private Timer timerDialog;
    private TimerTask timerTaskDialog;

    /**
     * Always shows a "not available yet" toast and returns true.
     */
    protected boolean hasH5() {
        RxToast.error("当前功能暂未开放");
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window flags are added before super.onCreate so the activity can appear over the
        // lock screen, dismiss the keyguard and turn the screen on when it starts.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        super.onCreate(savedInstanceState);
        // Every activity joins RxActivityTool's stack here, which is what lets finishAllActivity
        // in the timeout path close them all.
        RxActivityTool.addActivity(this);
        // ARouter injects into the application context, not this activity, so no fields of the
        // activity are filled by this call.
        ARouter.getInstance().inject(getApplicationContext());

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The pending timeout timer is cancelled first so its task cannot act on this activity
        // after it is destroyed.
        serviceDismiss();
        super.onDestroy();
        RxActivityTool.finishActivity(this);
    }

    /**
     * Empty defaults for the dialog, refresh and load-more callbacks; subclasses override only the
     * ones they use, and the POST code tells them which dialog reported.
     */
    @Override
    public void onDialogOk(int POST) {

    }

    @Override
    public void onDialogCancle(int POST) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }


    /**
     * miniId is used as the WeChat app id for the API object, pOST as the mini program's original
     * id, and Parm as the page path with its query; a type of 0 opens the release build.
     */
    protected void startWxProgram(String miniId, String pOST, String Parm) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, miniId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = pOST;  // 填小程序原始id
        req.path = Parm;  //拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }
    /**
     * Closes any loader first, then, if WeChat is available, builds a header map from the stored
     * token, registration id, city and service tags, the app version and PostMd5's hash, and opens
     * the payment page of a mini program. The header map and the request map are serialized to
     * JSON with the shared Gson and placed in the page path together with the target url. Without
     * WeChat it only shows a toast.
     */
    public void thirdPayWX(String url, Map<String, String> map) {
        removeProgressDialog();
        if (isSupportWx()) {
            Map<String, Object> postHeader = new HashMap<>();
            String hashKey = PostMd5.getInstance().getMd5();
            String token = RxSPTool.getString(this, "token");
            String registrationId = RxSPTool.getString(this, "sp_registrationID");
            String versionName = RxAppTool.getAppVersionName(this);
            String cityTag = RxSPTool.getString(this, "city_tag");
            String serviceTag = RxSPTool.getString(this, "service_tag");
            postHeader.put("token", token);
            postHeader.put("hash-key", hashKey);
            postHeader.put("platform", "android");
            postHeader.put("app-version", versionName);
            postHeader.put("registration-id", registrationId);
            postHeader.put("port", "driver");
            postHeader.put("city-tag", cityTag);
            postHeader.put("service_tag", serviceTag);
            IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "YOUR_MINI_PROGRAM_ID";  // 填小程序原始id
            req.path = "pages/thirdPay/pay?header=" + gson.toJson(postHeader) +
                    "&postData=" + gson.toJson(map) + "&postUrl=" + url;  //拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
            req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
            api.sendReq(req);

        } else {
            RxToast.error("未安装微信");
        }
    }

    /*支付宝app支付*/
    public void aliPay(String head) {
        // getPackageInfo throws NameNotFoundException when Alipay is not installed, so both the
        // else branch and the catch block show the same toast.
        PackageManager packageManager = getPackageManager();
        try {
            PackageInfo packageInfo=packageManager.getPackageInfo("com.eg.android.AlipayGphone",0);
            if(packageInfo!=null){
                UnifyPayRequest request = new UnifyPayRequest();
                request.payChannel = "04";
                request.payData = head;
                // The plugin is cleaned before each request so state from an earlier payment does
                // not carry over; head is passed through unchanged as the pay data.
                UnifyPayPlugin.getInstance(ParentActivity.this).clean();
                UnifyPayPlugin.getInstance(ParentActivity.this).sendPayRequest(request);
            }
            else {
                RxToast.error("未安装支付宝");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            RxToast.error("未安装支付宝");
        }

    }
    /*支付宝五码合一支付*/
    public void aliPay5(String url){
        // The whole url is URL-encoded so that its own ? and & characters stay inside the qrcode
        // parameter of the Alipay link instead of splitting it. On an encoding failure jumpUrl
        // stays null.
        String jumpUrl = null;
        try {
            jumpUrl = "alipays://platformapi/startapp?saId=10000007&qrcode=" + URLEncoder.encode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("jumpUrl：   ", jumpUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(jumpUrl));
        startActivity(intent);
    }

    /*支付宝小程序web支付*/
    public void aliPayProgram(String url, Map<String, String> mapData) {
        // Checks that Alipay is installed, then opens an Alipay mini-program payment page with the
        // same header fields as thirdPayWX, the request map and the target url.
        PackageManager packageManager = getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo("com.eg.android.AlipayGphone", 0);
            if (packageInfo != null) {
                Map<String, Object> postHeader = new HashMap<>();
                String hashKey = PostMd5.getInstance().getMd5();
                String token = RxSPTool.getString(this, "token");
                String registrationId = RxSPTool.getString(this, "sp_registrationID");
                String versionName = RxAppTool.getAppVersionName(this);
                String cityTag = RxSPTool.getString(this, "city_tag");
                String serviceTag = RxSPTool.getString(this, "service_tag");
                postHeader.put("token", token);
                postHeader.put("hash-key", hashKey);
                postHeader.put("platform", "android");
                postHeader.put("app-version", versionName);
                postHeader.put("registration-id", registrationId);
                postHeader.put("port", "driver");
                postHeader.put("city-tag", cityTag);
                postHeader.put("service_tag", serviceTag);
                String jumpUrl = null;
                try {
                    // Each query part is encoded on its own, so characters such as ?, & and =
                    // reach Alipay inside the page parameter and are not read as parameters of the
                    // outer link; for example "?header=" becomes "%3Fheader%3D".
                    jumpUrl = "alipays://platformapi/startapp?appId=YOUR_ALIPAY_APP_ID" +
                            "&page=" + "pages/thirdPay/pay"
                            + URLEncoder.encode("?header=" + gson.toJson(postHeader), "utf-8")
                            + URLEncoder.encode("&postData=" + gson.toJson(mapData), "utf-8")
                            + URLEncoder.encode("&postUrl=" + url, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(jumpUrl));
                startActivity(intent);
            } else {
                RxToast.error("未安装支付宝");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            RxToast.error("未安装支付宝");
        }
    }


    /**
     * Delegates the WeChat availability check to WeChatShareUtils.
     */
    public boolean isSupportWx(){
        WeChatShareUtils weChatShareUtils = WeChatShareUtils.getInstance(this);
         return weChatShareUtils.isSupportWX();
    }
    /*是否支持银联*/
    public boolean isSupportQuickPay(){
        // True only when the package info lookup succeeds; a missing package throws
        // NameNotFoundException and leaves the result false.
        PackageManager packageManager = getPackageManager();
        boolean isSupport=false;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo("com.unionpay", 0);
            if (packageInfo != null) {
                isSupport=true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            isSupport=false;
        }
        return isSupport;
    }
    /*是否支持支付宝*/
    public boolean isSupportAliPay(){
        // Same lookup as isSupportQuickPay, applied to the Alipay package.
        PackageManager packageManager = getPackageManager();
        boolean isSupport=false;
        try {
            PackageInfo packageInfo=packageManager.getPackageInfo("com.eg.android.AlipayGphone",0);
            if(packageInfo!=null){
                isSupport=true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            isSupport=false;
        }
        return isSupport;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Calling getResources here reapplies the default font scale whenever the system font size
        // changes while the activity is alive.
        if (newConfig.fontScale != 1) {//非默认值
            getResources();
        }
    }

    @Override
    public Resources getResources() {
        // When the font scale is anything other than 1, the configuration is replaced by
        // setToDefaults and pushed through updateConfiguration, so a system setting of 1.3 still
        // renders text at scale 1. setToDefaults resets all configuration fields, not only the
        // font scale.
        Resources res = super.getResources();
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }
}
