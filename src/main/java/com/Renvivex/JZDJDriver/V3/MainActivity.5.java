package com.Renvivex.JZDJDriver.V3;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import com.Renvivex.JZDJDriver.V3.base.BaseNoNetNoTitleActivity;
import com.Renvivex.JZDJDriver.V3.common.PlayerUtils;
import com.Renvivex.JZDJDriver.V3.common.SingleFloatWindow;
import com.Renvivex.JZDJDriver.V3.json.JsonDriverRelink;
import com.Renvivex.JZDJDriver.V3.json.JsonErrandOrderDetalis;
import com.Renvivex.JZDJDriver.V3.json.JsonOrderPrice;
import com.Renvivex.JZDJDriver.V3.json.JsonRedPacketCome;
import com.Renvivex.JZDJDriver.V3.json.JsonRedPacketInfo;
import com.Renvivex.JZDJDriver.V3.json.JsonRelinkOrderOnWay;
import com.Renvivex.JZDJDriver.V3.json.JsonRobOrder;
import com.Renvivex.JZDJDriver.V3.json.inspect.JsonInspectRelinkInfo;
import com.Renvivex.JZDJDriver.V3.json.run.JsonRunRelinkInfo;
import com.Renvivex.JZDJDriver.V3.overlay.AMapUtil;
import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool;
import com.Renvivex.JZDJDriver.V3.rxtool.RxToast;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.Renvivex.JZDJDriver.V3.socket.SocketIntence;
import com.Renvivex.JZDJDriver.V3.tts.LocationTTSUtils;
import com.Renvivex.JZDJDriver.V3.view.listen.WaveAnimation;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.luck.picture.lib.tools.SPUtils;
import com.lzf.easyfloat.EasyFloat;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.selnevo.easypay.GetInstanceInfo;
import com.zlw.main.recorderlib.RecordManager;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页面，界面显示，逻辑入口
 */
public class MainActivity extends BaseNoNetNoTitleActivity implements UnifiedBannerADListener {

    @BindView(R.id.account_status)
    ImageView account_status;
    @BindView(R.id.main_order_state)
    TextView main_order_state;
    @BindView(R.id.main_order_come)
    ImageView main_order_come;
    @BindView(R.id.account_status_value)
    TextView account_status_value;

    @BindView(R.id.today_order_img)
    ImageView today_order_img;
    @BindView(R.id.today_money_img)
    ImageView today_money_img;
    @BindView(R.id.work_order_num)
    TextView work_order_num;
    @BindView(R.id.work_order_time)
    TextView work_order_time;
    @BindView(R.id.work_today_generalize)
    TextView work_today_generalize;
    @BindView(R.id.work_today_money)
    TextView work_today_money;
    @BindView(R.id.now_address)
    TextView now_address;

    /**
     * Fields one to nine each enable one partner-marker category when set to 1. See the
     * driverPartner handler for the mapping.
     */
    private int one;
    private int two;
    private int three;
    private int four;
    private int five;
    private int six;
    private int seven;
    private int eight;
    private int nine;
    private int onlineTime;

    /**
     * Both toggles are reset to false, meaning hidden, on every workbench refresh.
     */
    private boolean isOrderShow;
    private boolean isMoneyShow;
    private String today_order;
    private String today_finish_amount;

    private CustomDialog order_designate_customDialog;
    CustomDialog inspectOrderCustomDialog;

    /**
     * Mirrors the status from driverCheck and is zeroed when an order is robbed. Together with
     * errandDriverListen, it decides whether listening is resumed after a reconnect.
     */
    private int driverListen;
    private int errandDriverListen;
    private boolean isClickCheck;

    /**
     * True while a generic error dialog is open. Only that dialog's submit button clears it.
     */
    private boolean isdialogShow;
    /**
     * While true, incoming red-packet notices are ignored.
     */
    private boolean isRedPacketFlag;

    private String start_name, order_source, consumer_phone, orderCount, consumer_name, end_name;
    private String remarks, consumerVip, order_times, dynamic_markup_amount, order_model;
    private String platform, step;
    private String starting_amount, duration_amount, order_equity, distance_amount, wait_amount, far_area_amount,
            amount, on_way_distance, free_area_distance, un_free_area_distance, out_time_free_area_distance,
            on_way_duration, free_area_duration, wait_duration;

    private JsonRunRelinkInfo.OrderDetailsBean orderDetailsBean;
    private BitmapDescriptor bitmapDescriptor;
    private Marker marker;
    /**
     * Partner markers on the map. They are removed and destroyed before each redraw.
     */
    private List<Marker> markerList;
    /**
     * Red-packet markers on the map. They are removed and destroyed before each refresh.
     */
    private List<Marker> redPacketsList;

    /**
     * 订单起终点经纬度及起终点距离
     */
    private double start_lat;
    private double start_lng;
    private double end_lat;
    private double end_lng;
    private double end_distance;


    @Override
    protected void clientSuccess(String ws_mode, String status, String msg, String result) {
        super.clientSuccess(ws_mode, status, msg, result);
        if ("driverCheck".equals(ws_mode) && "error".equals(status)) {//检测状态失败
            RxToast.error("检测失败，请重新检测");
        }
        // This error gets the same reset as the fail reply further down. The generic error block
        // then returns for orderRob, so no second dialog appears.
        if ("orderRob".equals(ws_mode) && "error".equals(status)) {//抢单失败
            timerCancle();
            main_order_come.setImageResource(R.drawable.ic_order_true);
            main_order_state.setClickable(true);
            // Re-check the state after a failed rob so the status labels follow the server.
            SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverCheck\"}");
            if (order_designate_customDialog != null) {
                order_designate_customDialog.doDismiss();
                order_designate_customDialog = null;
            }
            LocationTTSUtils.getInstance(MainActivity.this).stop();
        }
        // Both branches show the message and clear the partner markers. With auto_partner "1" the
        // error ends in disposableDriverTime; otherwise partnerStartTime runs.
        if ("driverPartner".equals(ws_mode) && "error".equals(status)) {
            if (RxSPTool.getString(MainActivity.this, "auto_partner").equals("1")) {
                // The dialog is full width (-1 is MATCH_PARENT) and as tall as its content (-2 is
                // WRAP_CONTENT). It is not cancelable, so only the submit button closes it.
                CustomDialog.show(MainActivity.this, R.layout.dialog_custom_base, new CustomDialog.OnBindView() {
                    @Override
                    public void onBind(CustomDialog dialog, View v) {
                        ((TextView) v.findViewById(R.id.tv_content)).setText(msg);
                        v.findViewById(R.id.cancel_tv).setVisibility(View.GONE);
                        ((TextView) v.findViewById(R.id.submit_tv)).setText("知道了");
                        v.findViewById(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.doDismiss();
                            }
                        });
                    }
                }).setCancelable(false).setAlign(BaseDialog.ALIGN.DEFAULT)
                        .setCustomLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
                if (markerList.size() > 0) {
                    for (Marker marker : markerList) {
                        if (marker != null) {
                            marker.remove();
                            marker.destroy();
                        }
                    }
                    markerList.clear();
                }
                disposableDriverTime();
            } else {
                try {
                    CustomDialog.show(MainActivity.this, R.layout.dialog_custom_base, new CustomDialog.OnBindView() {
                        @Override
                        public void onBind(CustomDialog dialog, View v) {
                            ((TextView) v.findViewById(R.id.tv_content)).setText(msg);
                            v.findViewById(R.id.cancel_tv).setVisibility(View.GONE);
                            ((TextView) v.findViewById(R.id.submit_tv)).setText("知道了");
                            v.findViewById(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.doDismiss();
                                }
                            });
                        }
                    }).setCancelable(false).setAlign(BaseDialog.ALIGN.DEFAULT)
                            .setCustomLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
                    if (markerList.size() > 0) {
                        for (Marker marker : markerList) {
                            if (marker != null) {
                                marker.remove();
                                marker.destroy();
                            }
                        }
                        markerList.clear();
                    }
                    partnerStartTime();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        // Any reply with status "logout", whatever its mode, shows the message and logs out. The
        // blocks below still run.
        if ("logout".equals(status)) {
            RxToast.error(msg);
            apiInfo.outLogin();
        }

        // After a (re)connect, listening is re-sent only when either listen flag is 1, so a driver
        // who was listening before the drop resumes listening. Both flags are zeroed when an order
        // is robbed, so a driver in service is not put back into listening. fd_return is always
        // sent as 0 here.
        if ("link".equals(ws_mode) && "success".equals(status)) {
            serviceDismiss();
            // Only the main screen restores state after a connect; other screens skip all of these
            // requests.
            if (GetInstanceInfo.getInstance().isMainActivity) {
                if (driverListen == 1 || errandDriverListen == 1) {
                    SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverListen\",\"legwork_status\":" + errandDriverListen
                            + ",\"status\":" + driverListen + ",\"lat\":" + GetInstanceInfo.getInstance().locationLat
                            + ",\"lng\":" + GetInstanceInfo.getInstance().locationLng
                            + ",\"fd_return\":" + 0 + "}");
                }
                SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverCheck\"}");
                SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverWorkbench\"}");
                getHeart();
                // This dialog is closed by serviceDismiss in the replies to the queries below, or
                // by any error reply.
                serviceDialog(MainActivity.this, "获取连接信息");
                //用于判断当前司机状态并进行连接
                SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverServiceNow\"}");
                SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverAllServiceNow\"}");
                SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverLegworkServiceNow\"}");
                SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverInspectionServiceNow\"}");
                SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"allPositioningReward\"}");
            }

        }

        if ("driverAllServiceNow".equals(ws_mode) && "success".equals(status)) {
            try {
                serviceDismiss();
                JSONObject object = new JSONObject(result);
                int unFinishCount = object.getInt("unFinishCount");
                int order = object.getInt("order");
                int reservation_order = object.getInt("reservation_order");
                int legwork_order = object.getInt("legwork_order");
                int inspection_order = object.getInt("inspection_order");

                // With no unfinished orders, the four per-type flags are removed and the float
                // window is closed. Otherwise each count is stored, zeros included, and the float
                // is refreshed. A missing count key throws before anything changes, leaving the
                // stored flags as they were.
                if (unFinishCount == 0) {
                    SPUtils.getInstance().remove("hasOrder");
                    SPUtils.getInstance().remove("hasInspectOrder");
                    SPUtils.getInstance().remove("hasErrandOrder");
                    SPUtils.getInstance().remove("hasYyOrder");
                    EasyFloat.dismiss();
                } else {
                    // A reservation order also gets its own relink request before the counts are
                    // stored.
                    if (reservation_order > 0) {
                        //预约单重新连接，状态刷新
                        SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverReservationReLink\"}");
                    }
                    SPUtils.getInstance().put("hasOrder", order);
                    SPUtils.getInstance().put("hasYyOrder", reservation_order);
                    SPUtils.getInstance().put("hasErrandOrder", legwork_order);
                    SPUtils.getInstance().put("hasInspectOrder", inspection_order);
                    initFloat();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        /**
         * 红包删除成功
         */
        if (("del_positioning_reward".equals(ws_mode) && "success".equals(status)) ||
                ("adminPositioningRewardControl".equals(ws_mode) && "success".equals(status))) {
            SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"allPositioningReward\"}");
        }
        if ("positioning_reward_come".equals(ws_mode) && "success".equals(status)) {
            // While isRedPacketFlag is true, new red-packet notices are ignored. Both outcomes of
            // getPositioningReward clear it.
            if (!isRedPacketFlag) {
                PlayerUtils.getInstance().player(R.raw.a);
                LocationTTSUtils.getInstance(this).speakText("红包来啦");
                JsonRedPacketCome redPacketCome = gson.fromJson(result, JsonRedPacketCome.class);
                // The first argument selects the dialog: "1" when a packet arrives, "3" when it
                // was received, and "2" when receiving failed (with empty fields).
                showRedPacketComeDialog("1", redPacketCome.getPositioning_reward_code(),
                        redPacketCome.getPrice(), redPacketCome.getNum(), redPacketCome.getReceived_quantity());
            }
        }
        //接受红包
        if ("getPositioningReward".equals(ws_mode) && "success".equals(status)) {
            isRedPacketFlag = false;
            PlayerUtils.getInstance().player(R.raw.money_down);
            JsonRedPacketCome redPacketCome = gson.fromJson(result, JsonRedPacketCome.class);
            showRedPacketComeDialog("3", redPacketCome.getPositioning_reward_code(),
                    redPacketCome.getPrice(), redPacketCome.getNum(), redPacketCome.getReceived_quantity());
        }
        //接收红包失败
        if ("getPositioningReward".equals(ws_mode)
                && "redpacketfail".equals(status)) {
            isRedPacketFlag = false;
            showRedPacketComeDialog("2", "", "", "",
                    "");
        }

        if ("allPositioningReward".equals(ws_mode) && "success".equals(status)) {
            //红包坐标初始化
            if (redPacketsList.size() > 0) {
                for (Marker marker : redPacketsList) {
                    if (marker != null) {
                        marker.remove();
                        marker.destroy();
                    }
                }
                redPacketsList.clear();
            }
            JsonRedPacketInfo redPacketInfo = gson.fromJson(result, JsonRedPacketInfo.class);
            if (redPacketInfo.getCount() > 0) {
                int size = redPacketInfo.getResult().size();
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (int i = 0; i < size; i++) {
                    double lat = Double.parseDouble(redPacketInfo.getResult().get(i).getLat());
                    double lng = Double.parseDouble(redPacketInfo.getResult().get(i).getLng());
                    LatLng redPacketLatLng = new LatLng(lat, lng);
                    builder.include(redPacketLatLng);
                    showRedPacket(redPacketLatLng, redPacketInfo.getResult().get(i).getPositioning_reward_code());
                }
                // The driver's own position is added to the bounds, so the camera frames the
                // driver together with every packet. 200 is the padding in pixels around them.
                double my_lat = GetInstanceInfo.getInstance().locationLat;
                double my_lng = GetInstanceInfo.getInstance().locationLng;
                LatLng myLatLng = new LatLng(my_lat, my_lng);
                builder.include(myLatLng);
                //显示到可视范围内
                aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 200));
            } else {
                if (redPacketsList.size() > 0) {
                    for (Marker marker : redPacketsList) {
                        if (marker != null) {
                            marker.remove();
                            marker.destroy();
                        }
                    }
                    redPacketsList.clear();
                }
            }
        }

        if ("driverCheck".equals(ws_mode) && "success".equals(status)) {//检测状态成功
            //更新司机个人中心积分
            apiInfo.getDriverPoints();
            try {
                if (isClickCheck) {
                    isClickCheck = false;
                }
                JSONObject object = new JSONObject(result);
                String coordinate_name = object.getString("coordinate_name");
                String checkStatus = object.getString("status");
                // driverListen mirrors the checked status. The link handler re-sends driverListen
                // after a reconnect only when this is 1.
                driverListen = Integer.parseInt(checkStatus);
                now_address.setText(coordinate_name);
                //status: 检测状态 0未听单 1听单中 2服务中 3抢单中
                if ("0".equals(checkStatus)) {
                    account_status_value.setText("未听单");
                    //第一个参数为自定义悬浮window页面的id，第二个为对应状态的资源文件
                    SingleFloatWindow.getInstance().setImageDrawable(android.R.id.icon, R.mipmap.window_wei);
                    account_status_value.setTextColor(getResources().getColor(R.color.color_6060));
                    account_status.setImageResource(R.mipmap.ic_car_offline);
                    main_order_state.setText(getResources().getString(R.string.start_order));
                    main_order_state.setBackgroundResource(R.mipmap.main_btn_start_listen);
                    main_order_state.setTextColor(getResources().getColor(R.color.transparent));
                    main_order_state.setClickable(true);
                } else if ("1".equals(checkStatus)) {
                    //空闲状态
                    account_status_value.setText("听单中");
                    SingleFloatWindow.getInstance().setImageDrawable(android.R.id.icon, R.mipmap.window_ting);
                    account_status_value.setTextColor(getResources().getColor(R.color.colorBase));
                    main_order_state.setText(getResources().getString(R.string.stop_order));
                    main_order_state.setBackgroundResource(R.mipmap.main_btn_stop_listen);
                    main_order_state.setTextColor(getResources().getColor(R.color.transparent));
                    account_status.setImageResource(R.mipmap.ic_car_listening);
                    main_order_state.setClickable(true);
                } else if ("2".equals(checkStatus)) {
                    //服务中状态
                    account_status_value.setTextColor(getResources().getColor(R.color.colorFF9E35));
                    account_status_value.setText("服务中");
                    SingleFloatWindow.getInstance().setImageDrawable(android.R.id.icon, R.mipmap.window_jie);
                    account_status.setImageResource(R.mipmap.ic_car_working);
                    main_order_state.setText(getResources().getString(R.string.stop_order));
                    main_order_state.setTextColor(getResources().getColor(R.color.transparent));
                    main_order_state.setBackgroundResource(R.mipmap.main_btn_wait_listen);
                    main_order_state.setClickable(false);
                    stopRipple();
                } else if ("3".equals(checkStatus)) {
                    account_status_value.setText("抢单中");
                    SingleFloatWindow.getInstance().setImageDrawable(android.R.id.icon, R.mipmap.window_ting);
                    account_status_value.setTextColor(getResources().getColor(R.color.colorOrange));
                    main_order_state.setText(getResources().getString(R.string.stop_order));
                    main_order_state.setBackgroundResource(R.mipmap.main_btn_stop_listen);
                    main_order_state.setTextColor(getResources().getColor(R.color.transparent));
                    account_status.setImageResource(R.mipmap.ic_car_grabbing);
                    main_order_state.setClickable(false);
                    main_order_come.setImageResource(R.drawable.ic_order_false);
                } else {
                    // A status outside 0 to 3 shows the grabbing label but leaves the start button
                    // clickable, unlike status 3.
                    account_status_value.setTextColor(getResources().getColor(R.color.colorOrange));
                    account_status_value.setText("抢单中");
                    SingleFloatWindow.getInstance().setImageDrawable(android.R.id.icon, R.mipmap.window_ting);
                    account_status.setImageResource(R.mipmap.ic_car_grabbing);
                    main_order_state.setText(getResources().getString(R.string.start_order));
                    main_order_state.setBackgroundResource(R.mipmap.main_btn_start_listen);
                    main_order_state.setTextColor(getResources().getColor(R.color.transparent));
                    main_order_state.setClickable(true);
                }
                // Every successful check is followed by a workbench refresh, so the counters
                // update on each state change.
                SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverWorkbench\"}");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Handled only on the main screen. The event is posted sticky, so a subscriber that
        // registers after this reply still receives it.
        if (GetInstanceInfo.getInstance().isMainActivity && "orderOnWay_init".equals(ws_mode) && "success".equals(status)) {
            serviceDismiss();
            JsonRelinkOrderOnWay relinkOrderOnway = gson.fromJson(result, JsonRelinkOrderOnWay.class);
            if (relinkOrderOnway == null) {
                return;
            }
            EventBus.getDefault().postSticky(relinkOrderOnway);
        }

        if ("driverWorkbench".equals(ws_mode) && "success".equals(status)) {
            try {
                /**
                 * 今日订单*/
                JSONObject object = new JSONObject(result);
                // getString throws on a missing key, so the placeholder covers only a value that
                // isNullString treats as empty. A missing key skips the rest of this block.
                if (!RxTool.isNullString(object.getString("today_order"))) {
                    today_order = object.getString("today_order");
                } else {
                    today_order = "获取中...";
                }
                if (!RxTool.isNullString(object.getString("today_finish_amount"))) {
                    today_finish_amount = object.getString("today_finish_amount");
                } else {
                    today_finish_amount = "获取中...";
                }
                // Each refresh hides both figures again behind "***" and closed-eye icons, and
                // resets isOrderShow and isMoneyShow so the toggles start from hidden.
                today_order_img.setImageResource(R.mipmap.ic_nomal_eye_close);
                today_money_img.setImageResource(R.mipmap.ic_nomal_eye_close);
                isMoneyShow = false;
                isOrderShow = false;
                work_today_money.setText("***");
                work_order_num.setText("***");
                work_today_generalize.setText("0");
                onlineTime = object.getInt("today_online_time");
                // The button text doubles as the state. When it reads stop_order (listening or in
                // service), the online time goes through setOnlineTime. Otherwise the fixed value
                // is shown, formatted by AMapUtil.mainGetTime.
                if (getResources().getString(R.string.stop_order).equals(main_order_state.getText().toString())) {
                    setOnlineTime();
                } else {
                    setCustomWorkSpaceValue(AMapUtil.mainGetTime(onlineTime), work_order_time);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Both branches redraw the markers the same way. The only difference is that the branch
        // without auto_partner "1" calls partnerStartTime first.
        if ("driverPartner".equals(ws_mode) && "success".equals(status)) {
            /**
             * 用户开关为开启状态
             */
            if (RxSPTool.getString(MainActivity.this, "auto_partner").equals("1")) {
                try {
                    // Old markers are removed and destroyed, and the shared bitmap descriptor is
                    // recycled, before redrawing. This keeps repeated replies from stacking
                    // markers on the map.
                    if (markerList.size() > 0) {
                        for (Marker marker : markerList) {
                            if (marker != null) {
                                marker.remove();
                                marker.destroy();
                            }
                        }
                        markerList.clear();
                    }
                    if (bitmapDescriptor != null) {
                        bitmapDescriptor.recycle();
                    }
                    JSONArray jsonArray = new JSONArray(result);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject order = (JSONObject) jsonArray.get(i);
                        double lat = order.getDouble("lat");
                        double lng = order.getDouble("lng");
                        int server_status = order.getInt("server_status");
                        int order_status = order.getInt("status");
                        int dan = order.getInt("dan");
                        String orderType = order.getString("type");
                        String orderPhone = order.getString("phone");
                        String orderName = order.getString("name");
                        // Each of the fields one to nine enables one category when it is 1, and
                        // each category passes its own style index to setOrderStatus. one, two and
                        // three cover server_status 0 with status 0, 1 and 3 (indices 0 to 2).
                        // four to nine cover server_status 1 to 6 (indices 3 to 8). For example,
                        // server_status 4 is drawn only when seven is 1, with index 6.
                        // server_status 0 with status 2 matches no category.
                        if (one == 1 && server_status == 0 && order_status == 0) {
                            setOrderStatus(orderName, lat, lng, 0, dan, orderPhone, orderType);
                        }
                        if (two == 1 && (server_status == 0 && order_status == 1)) {
                            setOrderStatus(orderName, lat, lng, 1, dan, orderPhone, orderType);
                        }
                        if (three == 1 && (server_status == 0 && order_status == 3)) {
                            setOrderStatus(orderName, lat, lng, 2, dan, orderPhone, orderType);
                        }
                        if (four == 1 && server_status == 1) {
                            setOrderStatus(orderName, lat, lng, 3, dan, orderPhone, orderType);
                        }
                        if (five == 1 && server_status == 2) {
                            setOrderStatus(orderName, lat, lng, 4, dan, orderPhone, orderType);
                        }
                        if (six == 1 && server_status == 3) {
                            setOrderStatus(orderName, lat, lng, 5, dan, orderPhone, orderType);
                        }
                        if (seven == 1 && server_status == 4) {
                            setOrderStatus(orderName, lat, lng, 6, dan, orderPhone, orderType);
                        }
                        if (eight == 1 && server_status == 5) {
                            setOrderStatus(orderName, lat, lng, 7, dan, orderPhone, orderType);
                        }
                        if (nine == 1 && server_status == 6) {
                            setOrderStatus(orderName, lat, lng, 8, dan, orderPhone, orderType);
                        }
                        markerList.add(marker);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    partnerStartTime();
                    if (markerList.size() > 0) {
                        for (Marker marker : markerList) {
                            if (marker != null) {
                                marker.remove();
                                marker.destroy();
                            }
                        }
                        markerList.clear();
                    }
                    if (bitmapDescriptor != null) {
                        bitmapDescriptor.recycle();
                    }
                    JSONArray jsonArray = new JSONArray(result);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject order = (JSONObject) jsonArray.get(i);
                        double lat = order.getDouble("lat");
                        double lng = order.getDouble("lng");
                        int server_status = order.getInt("server_status");
                        int order_status = order.getInt("status");
                        int dan = order.getInt("dan");
                        String orderType = order.getString("type");
                        String orderPhone = order.getString("phone");
                        String orderName = order.getString("name");
                        if (one == 1 && server_status == 0 && order_status == 0) {
                            setOrderStatus(orderName, lat, lng, 0, dan, orderPhone, orderType);
                        }
                        if (two == 1 && (server_status == 0 && order_status == 1)) {
                            setOrderStatus(orderName, lat, lng, 1, dan, orderPhone, orderType);
                        }
                        if (three == 1 && (server_status == 0 && order_status == 3)) {
                            setOrderStatus(orderName, lat, lng, 2, dan, orderPhone, orderType);
                        }
                        if (four == 1 && server_status == 1) {
                            setOrderStatus(orderName, lat, lng, 3, dan, orderPhone, orderType);
                        }
                        if (five == 1 && server_status == 2) {
                            setOrderStatus(orderName, lat, lng, 4, dan, orderPhone, orderType);
                        }
                        if (six == 1 && server_status == 3) {
                            setOrderStatus(orderName, lat, lng, 5, dan, orderPhone, orderType);
                        }
                        if (seven == 1 && server_status == 4) {
                            setOrderStatus(orderName, lat, lng, 6, dan, orderPhone, orderType);
                        }
                        if (eight == 1 && server_status == 5) {
                            setOrderStatus(orderName, lat, lng, 7, dan, orderPhone, orderType);
                        }
                        if (nine == 1 && server_status == 6) {
                            setOrderStatus(orderName, lat, lng, 8, dan, orderPhone, orderType);
                        }
                        markerList.add(marker);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        /**
         *  返回当前进行的订单重新连接
         */
        if ("driverServiceNow".equals(ws_mode) && "success".equals(status)) {
            try {
                serviceDismiss();
                JsonDriverRelink driverRelink = gson.fromJson(result, JsonDriverRelink.class);
                if (driverRelink == null) {
                    return;
                }
                JsonDriverRelink.OrderDetailsBean orderDetailsBean = driverRelink.getOrder_details();
                // With no normal order in progress, its code is cleared. The heartbeat falls back
                // to "normal" only when the inspection and legwork codes are empty too. The
                // legwork and inspection handlers do the same for their own codes, so "normal" is
                // restored only once no order type is active.
                if (orderDetailsBean == null || driverRelink.getCount() == 0) {
                    //没有进行中的订单
                    GetInstanceInfo.getInstance().order_code = "";
                    if (RxTool.isNullString(GetInstanceInfo.getInstance().order_code) && RxTool.isNullString(GetInstanceInfo.getInstance().inspect_order_code) && RxTool.isNullString(GetInstanceInfo.getInstance().legwork_order_code)) {
                        GetInstanceInfo.getInstance().heat_beat_mode = "normal";
                    }
                    return;
                }
                // The saved driver phone is overwritten only with a non-empty value.
                if (!RxTool.isNullString(driverRelink.getOrder_details().getDriver_phone())) {
                    RxSPTool.putString(this, "driver_phone", driverRelink.getOrder_details().getDriver_phone());
                }
                // order_code must be set before the relink request, which embeds it, and before
                // driverAmount.
                GetInstanceInfo.getInstance().order_source = orderDetailsBean.getOrder_source();
                GetInstanceInfo.getInstance().order_code = orderDetailsBean.getOrder_code();
                serviceDialog(MainActivity.this, "重连中");
                SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverRelink\",\"order_code\":\"" + GetInstanceInfo.getInstance().order_code + "\",\"lat\":" + GetInstanceInfo.getInstance().locationLat + ",\"lng\":" + GetInstanceInfo.getInstance().locationLng + "}");
                account_status_value.setText("服务中");
                SingleFloatWindow.getInstance().setImageDrawable(android.R.id.icon, R.mipmap.window_jie);
                stopRipple();
                account_status_value.setTextColor(getResources().getColor(R.color.colorFF9E35));
                account_status.setImageResource(R.mipmap.ic_car_working);
                main_order_state.setText(getResources().getString(R.string.stop_order));
                main_order_state.setBackgroundResource(R.mipmap.main_btn_wait_listen);
                main_order_state.setClickable(false);
                main_order_state.setTextColor(getResources().getColor(R.color.transparent));
                initFloat();
                SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverCheck\"}");
                apiInfo.driverAmount(GetInstanceInfo.getInstance().order_code);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if ("driverLegworkServiceNow".equals(ws_mode) && "success".equals(status)) {
            try {
                JsonRunRelinkInfo relinkInfo = gson.fromJson(result, JsonRunRelinkInfo.class);
                orderDetailsBean = relinkInfo.getOrder_details();
                if (orderDetailsBean == null || relinkInfo.getCount() == 0) {
                    //没有进行中的订单
                    GetInstanceInfo.getInstance().legwork_order_code = "";
                    if (RxTool.isNullString(GetInstanceInfo.getInstance().order_code) && RxTool.isNullString(GetInstanceInfo.getInstance().inspect_order_code) && RxTool.isNullString(GetInstanceInfo.getInstance().legwork_order_code)) {
                        GetInstanceInfo.getInstance().heat_beat_mode = "normal";
                    }
                    return;
                }
                // The legwork code is stored before the relink request that embeds it. The relink
                // reply then sets the heartbeat mode.
                GetInstanceInfo.getInstance().legwork_order_code = orderDetailsBean.getLegwork_order_code();
                SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverLegworkRelink\",\"legwork_order_code\":\"" + GetInstanceInfo.getInstance().legwork_order_code + "\",\"lat\":" + GetInstanceInfo.getInstance().locationLat + ",\"lng\":" + GetInstanceInfo.getInstance().locationLng + "}");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if ("driverLegworkRelink".equals(ws_mode) && "success".equals(status)) {
            try {
                JSONObject object = new JSONObject(result);
                GetInstanceInfo.getInstance().heat_beat_mode = object.getString("heat_beat_mode");
                stopRipple();
                main_order_state.setText(getResources().getString(R.string.start_order));
                main_order_state.setBackgroundResource(R.mipmap.main_btn_start_listen);
                main_order_state.setTextColor(getResources().getColor(R.color.transparent));
                main_order_state.setClickable(true);
                timerCancle();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        if ("driverRelink".equals(ws_mode) && "success".equals(status)) {
            try {
                serviceDismiss();
                JSONObject object = new JSONObject(result);
                // heat_beat_mode comes from the server. fd_return 1 marks a reconnected order and
                // is reset to 0 when the order is cancelled or taken back.
                GetInstanceInfo.getInstance().heat_beat_mode = object.getString("heat_beat_mode");
                GetInstanceInfo.getInstance().fd_return = 1;
                stopRipple();
                String statusRelink = object.getString("status");
                if ("0".equals(statusRelink)) {
                    account_status_value.setText("未听单");
                    SingleFloatWindow.getInstance().setImageDrawable(android.R.id.icon, R.mipmap.window_wei);
                    account_status_value.setTextColor(getResources().getColor(R.color.color_6060));
                    account_status.setImageResource(R.mipmap.ic_car_offline);
                    main_order_state.setText(getResources().getString(R.string.start_order));
                    main_order_state.setBackgroundResource(R.mipmap.main_btn_start_listen);
                    main_order_state.setTextColor(getResources().getColor(R.color.transparent));
                    main_order_state.setClickable(true);
                } else if ("1".equals(statusRelink)) {
                    account_status_value.setText("听单中");
                    SingleFloatWindow.getInstance().setImageDrawable(android.R.id.icon, R.mipmap.window_ting);
                    account_status_value.setTextColor(getResources().getColor(R.color.colorBase));
                    main_order_state.setText(getResources().getString(R.string.stop_order));
                    main_order_state.setBackgroundResource(R.mipmap.main_btn_stop_listen);
                    main_order_state.setTextColor(getResources().getColor(R.color.transparent));
                    account_status.setImageResource(R.mipmap.ic_car_listening);
                    main_order_state.setClickable(true);
                } else if ("2".equals(statusRelink)) {
                    account_status_value.setTextColor(getResources().getColor(R.color.colorFF9E35));
                    account_status_value.setText("服务中");
                    SingleFloatWindow.getInstance().setImageDrawable(android.R.id.icon, R.mipmap.window_jie);
                    account_status.setImageResource(R.mipmap.ic_car_working);
                    main_order_state.setText(getResources().getString(R.string.stop_order));
                    main_order_state.setTextColor(getResources().getColor(R.color.transparent));
                    main_order_state.setBackgroundResource(R.mipmap.main_btn_wait_listen);
                    main_order_state.setClickable(false);
                    stopRipple();
                } else {
                    account_status_value.setTextColor(getResources().getColor(R.color.colorOrange));
                    account_status_value.setText("抢单中");
                    SingleFloatWindow.getInstance().setImageDrawable(android.R.id.icon, R.mipmap.window_ting);
                    account_status.setImageResource(R.mipmap.ic_car_grabbing);
                    main_order_state.setText(getResources().getString(R.string.start_order));
                    main_order_state.setBackgroundResource(R.mipmap.main_btn_start_listen);
                    main_order_state.setTextColor(getResources().getColor(R.color.transparent));
                    main_order_state.setClickable(true);
                }
                timerCancle();
                step = object.getString("step");
                // When the order is already at orderFinish, the fare is requested again. The
                // orderPrice reply fills the fare fields and closes this dialog.
                if ("orderFinish".equals(step)) {
                    //订单已到达终点，需要刷新订单费用信息
                    serviceDialog(this, "重连中...");
                    SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"orderPrice\",\"order_code\":\"" + GetInstanceInfo.getInstance().order_code + "\"}");
                }

                // Recording restarts only when both permissions are granted. A denial leaves
                // recording off and shows no message.
                XXPermissions.with(this)
                        .permission("android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE")
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    RecordManager.getInstance().start();
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {

                            }
                        });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if ("orderPrice".equals(ws_mode) && "success".equals(status)) {
            try {
                serviceDismiss();
                // Fare values are kept as the strings received. Any exception while reading them
                // is swallowed: fields read before the failure keep their new values, and the rest
                // keep their old ones.
                JsonOrderPrice orderPrice = gson.fromJson(result, JsonOrderPrice.class);
                if (orderPrice == null) {
                    return;
                }
                starting_amount = orderPrice.getStarting_amount();
                duration_amount = orderPrice.getDuration_amount();
                order_equity = orderPrice.getOrder_equity();
                distance_amount = orderPrice.getDistance_amount();
                wait_amount = orderPrice.getWait_amount();
                far_area_amount = orderPrice.getFar_area_amount();
                amount = orderPrice.getAmount();
                on_way_distance = orderPrice.getOn_way_distance();
                free_area_distance = orderPrice.getFree_area_distance();
                un_free_area_distance = orderPrice.getUn_free_area_distance();
                out_time_free_area_distance = orderPrice.getOut_time_free_area_distance();
                on_way_duration = orderPrice.getOn_way_duration();
                free_area_duration = orderPrice.getFree_area_duration();
                wait_duration = orderPrice.getWait_duration();
            } catch (Exception e) {

            }
        }

        if ("driverListen".equals(ws_mode) && "success".equals(status)) {
            apiInfo.getDriverPoints();
            try {
                JSONObject object = new JSONObject(result);
                String ss = object.getString("status");
                String errSs = object.getString("legwork_status");
                // The driver counts as stopped only when both normal and legwork status are "0".
                // Either being "1" counts as listening, and that check comes before the service
                // branch. For example, status "2" with legwork_status "1" shows listening.
                if ("0".equals(ss) && "0".equals(errSs)) {
                    PlayerUtils.getInstance().player(R.raw.end);
                    /*
                     * 移动到当前位置点的最中心*/
                    aMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(GetInstanceInfo.getInstance().locationLat, GetInstanceInfo.getInstance().locationLng)));
                    // Stopping also resets the priority model to normal.
                    RxSPTool.putString(this, "is_normal_order_model", "0");
                    stopRipple();
                    main_order_state.setText(getResources().getString(R.string.start_order));
                    main_order_state.setBackgroundResource(R.mipmap.main_btn_start_listen);
                    main_order_state.setTextColor(getResources().getColor(R.color.transparent));
                    account_status_value.setText("未听单");
                    SingleFloatWindow.getInstance().setImageDrawable(android.R.id.icon, R.mipmap.window_wei);
                    main_order_state.setClickable(true);
                    account_status_value.setTextColor(ContextCompat.getColor(this, R.color.color_6060));
                    account_status.setImageResource(R.mipmap.ic_car_offline);
                    destoryOnlineTime();
                } else if ("1".equals(ss) || "1".equals(errSs)) {
                    //空闲状态
                    PlayerUtils.getInstance().player(R.raw.start);
                    //听单后重新获取工作台信息，获取本地在线时长
                    SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverWorkbench\"}");
                    WaveAnimation.INSTANCE.addWaveAnimation(new LatLng(GetInstanceInfo.getInstance().locationLat, GetInstanceInfo.getInstance().locationLng), aMap);
                    account_status_value.setText("听单中");
                    SingleFloatWindow.getInstance().setImageDrawable(android.R.id.icon, R.mipmap.window_ting);
                    account_status_value.setTextColor(ContextCompat.getColor(this, R.color.colorBase));
                    account_status.setImageResource(R.mipmap.ic_car_listening);
                    main_order_state.setText(getResources().getString(R.string.stop_order));
                    main_order_state.setBackgroundResource(R.mipmap.main_btn_stop_listen);
                    main_order_state.setTextColor(getResources().getColor(R.color.transparent));
                    main_order_state.setClickable(true);
                } else {
                    //服务中状态
                    account_status_value.setText("服务中");
                    SingleFloatWindow.getInstance().setImageDrawable(android.R.id.icon, R.mipmap.window_jie);
                    account_status_value.setTextColor(ContextCompat.getColor(this, R.color.colorFF9E35));
                    account_status.setImageResource(R.mipmap.ic_car_working);
                    main_order_state.setText(getResources().getString(R.string.stop_order));
                    main_order_state.setBackgroundResource(R.mipmap.main_btn_wait_listen);
                    main_order_state.setClickable(false);
                    main_order_state.setTextColor(getResources().getColor(R.color.transparent));
                    stopRipple();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if ("newOrder".equals(ws_mode) && "wait".equals(status)) {
            try {
                JSONObject object = new JSONObject(result);
                String ordercode = object.getString("order_code");
                // A new normal order is robbed at once, without asking the driver. priority_mode
                // and driver_priority_record come from shared preferences, and a successful rob
                // resets them to "0" and empty.
                SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"orderRob\",\"priority_mode\":" + RxSPTool.getString(MainActivity.this, "is_normal_order_model") + ",\"driver_priority_record\":\"" + RxSPTool.getString(MainActivity.this, "driver_priority_record") + "\",\"lat\":\"" + GetInstanceInfo.getInstance().locationLat + "\",\"lng\":\"" + GetInstanceInfo.getInstance().locationLng + "\",\"order_code\":\"" + ordercode + "\"}");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        // The button stays disabled while a rob is pending. Success, fail and error each re-enable
        // it.
        if ("orderRob".equals(ws_mode) && "wait".equals(status)) {//正在抢单中
            main_order_come.setImageResource(R.drawable.ic_order_false);
            main_order_state.setClickable(false);
            SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverCheck\"}");
        }

        if ("orderRob".equals(ws_mode) && "success".equals(status)) {//抢单成功
            try {
                if (order_designate_customDialog != null) {
                    order_designate_customDialog.doDismiss();
                    order_designate_customDialog = null;
                }
                main_order_state.setClickable(true);
                main_order_come.setImageResource(R.drawable.ic_order_true);
                SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverCheck\"}");
                destoryOnlineTime();
                /** 抢单过程中需要进入服务中，屏蔽掉一切的司机听单状态 */
                driverListen = 0;
                // Zeroing both listen flags also stops the link handler from re-sending
                // driverListen after a reconnect while this order is served.
                errandDriverListen = 0;
                stopRipple();
                main_order_state.setText(getResources().getString(R.string.start_order));
                main_order_state.setBackgroundResource(R.mipmap.main_btn_start_listen);
                main_order_state.setTextColor(getResources().getColor(R.color.transparent));
                main_order_state.setClickable(true);
                timerCancle();
                //标记改为普通接单模式
                if ("1".equals(RxSPTool.getString(MainActivity.this, "is_normal_order_model"))) {
                    // Points are refreshed only when the order was taken in priority mode, and
                    // this check must come before the mode is reset to "0" below.
                    apiInfo.getDriverPoints();
                }
                RxSPTool.putString(MainActivity.this, "is_normal_order_model", "0");
                RxSPTool.putString(MainActivity.this, "driver_priority_record", "");

                // Vibration, sound, screen wake and bringing the main screen forward all happen
                // before the body is parsed. They therefore run even when the body is empty or
                // cannot be parsed.
                getVibrator(220);
                PlayerUtils.getInstance().playerOrderGo(R.raw.order_start1);
                turnOnScreen();//开启手机锁屏状态下的屏幕
                ARouter.getInstance().build("/app/MainAty").addFlags(276824064).navigation();

                JsonRobOrder orderObject = gson.fromJson(result, JsonRobOrder.class);
                if (orderObject == null) {
                    return;
                }
                // order_code is stored before bindSubmit, because the cancel and finish handlers
                // call unbindSubmit only while it is non-empty.
                GetInstanceInfo.getInstance().order_code = orderObject.getOrder_code();
                dynamic_markup_amount = orderObject.getDynamic_markup_amount();
                apiInfo.bindSubmit(orderObject.getOrder_code());
                JsonRobOrder.StartCoordinateBean startCoordinate = orderObject.getStart_coordinate();
                JsonRobOrder.EndCoordinateBean endCoordinate = orderObject.getEnd_coordinate();
                JsonRobOrder.OrderModeBean orderModel = orderObject.getOrder_mode();
                JsonRobOrder.PlatformBean appPlatform = orderObject.getPlatform();
                JsonRobOrder.OrderTimeBean orderTime = orderObject.getOrder_time();
                if (startCoordinate != null) {
                    start_lat = Double.parseDouble(startCoordinate.getLat());
                    start_lng = Double.parseDouble(startCoordinate.getLng());
                }
                // end_distance is the straight-line distance in meters between start and end. It
                // is recomputed only when an end coordinate is present.
                if (endCoordinate != null) {
                    end_lat = Double.parseDouble(endCoordinate.getLat());
                    end_lng = Double.parseDouble(endCoordinate.getLng());
                    LatLng start_latlng = new LatLng(start_lat, start_lng);//起终点距离
                    LatLng end_latlng = new LatLng(end_lat, end_lng);
                    end_distance = AMapUtils.calculateLineDistance(start_latlng, end_latlng);
                }
                if (orderModel != null) {
                    order_model = orderModel.getName();
                }
                if (appPlatform != null) {
                    platform = appPlatform.getAlias();
                }
                if (orderTime != null) {
                    order_times = orderTime.getYmdHis();
                }
                start_name = orderObject.getStart_name();
                end_name = orderObject.getEnd_name();
                // An empty end name is replaced with a placeholder so the order screen always has
                // text to show.
                if (RxTool.isNullString(end_name)) {
                    end_name = "暂无终点信息";
                }
                showOrderServer();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if ("orderRob".equals(ws_mode) && "fail".equals(status)) {//抢单失败
            timerCancle();
            main_order_come.setImageResource(R.drawable.ic_order_true);
            main_order_state.setClickable(true);
            SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverCheck\"}");
            if (order_designate_customDialog != null) {
                order_designate_customDialog.doDismiss();
                order_designate_customDialog = null;
            }
            LocationTTSUtils.getInstance(MainActivity.this).stop();
        }

        if (("driverTakeBack".equals(ws_mode) && "success".equals(status)) ||
                ("inspectionOrderCancel".equals(ws_mode) && "success".equals(status)) ||
                ("legworkOrderCancel".equals(ws_mode) && "success".equals(status)) ||
                ("orderCancel".equals(ws_mode) && "success".equals(status)) ||
                ("orderTakeBack".equals(ws_mode) && "success".equals(status))) {//订单被取消或收回
            timerCancle();
            PlayerUtils.getInstance().reset();
            // unbindSubmit runs only for normal orders, not legwork or inspection cancels, and
            // only with a non-empty order_code. It must come before order_code is cleared below.
            if (!"legworkOrderCancel".equals(ws_mode) && !"inspectionOrderCancel".equals(ws_mode) && !RxTool.isNullString(GetInstanceInfo.getInstance().order_code)) {
                apiInfo.unbindSubmit();
            }
            RecordManager.getInstance().stop();
            // Any of these replies ends the current order whatever its type. So all three order
            // codes are cleared and the heartbeat mode returns to "normal".
            GetInstanceInfo.getInstance().fd_return = 0;
            GetInstanceInfo.getInstance().legwork_order_code = "";
            GetInstanceInfo.getInstance().inspect_order_code = "";
            GetInstanceInfo.getInstance().order_code = "";
            GetInstanceInfo.getInstance().heat_beat_mode = "normal";
            if (order_designate_customDialog != null) {
                order_designate_customDialog.doDismiss();
                order_designate_customDialog = null;
            }
            GetInstanceInfo.getInstance().navigationLat = 0;
            GetInstanceInfo.getInstance().navigationLng = 0;
            LocationTTSUtils.getInstance(this).speakText(msg);
            main_order_come.setImageResource(R.drawable.ic_order_true);
            main_order_state.setClickable(true);
            // State, workbench and unfinished-order counts are re-queried so the float window and
            // stored flags follow the server.
            SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverCheck\"}");
            SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverWorkbench\"}");
            SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverAllServiceNow\"}");
            ARouter.getInstance().build("/app/MainAty").addFlags(276824064).navigation();
        }
        // A cancelled reservation only triggers refreshes. The active order codes and heartbeat
        // mode are left as they are.
        if ("reservationOrderCancel".equals(ws_mode) && "success".equals(status)) {//预约单被取消
            SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverCheck\"}");
            SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverWorkbench\"}");
            SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverAllServiceNow\"}");
            LocationTTSUtils.getInstance(this).speakText(msg);
        }

        if (("orderChoosePay".equals(ws_mode) && "success".equals(status))
                || ("legworkOrderFinish".equals(ws_mode) && "success".equals(status))) {//普通单及跑腿单完成

            RecordManager.getInstance().stop();
            apiInfo.driverStatusAfterChoosePay();
            try {
                JSONObject object = new JSONObject(result);
                // The pay_mode value is not kept. A missing key throws and skips unbindSubmit,
                // while the UI reset below still runs.
                object.getString("pay_mode");
                if (!RxTool.isNullString(GetInstanceInfo.getInstance().order_code)) {
                    apiInfo.unbindSubmit();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            stopRipple();
            main_order_state.setText(getResources().getString(R.string.start_order));
            main_order_state.setClickable(true);
            main_order_state.setBackgroundResource(R.mipmap.main_btn_start_listen);
            main_order_state.setTextColor(getResources().getColor(R.color.transparent));
            if (order_designate_customDialog != null) {
                order_designate_customDialog.doDismiss();
                order_designate_customDialog = null;
            }
            timerCancle();
        }

        if ("newLegworkOrder".equals(ws_mode) && "wait".equals(status)) {//跑腿单来临
            // Legwork orders are robbed at once with a bare request, without the priority fields
            // that the normal rob sends.
            SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"legworkOrderRob\"}");
        }

        if ("legworkOrderRob".equals(ws_mode) && "wait".equals(status)) {//正在抢单中
            main_order_come.setImageResource(R.drawable.ic_order_false);
            main_order_state.setClickable(false);
            SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverCheck\"}");
        }
        if ("legworkOrderRob".equals(ws_mode) && "success".equals(status)) {//跑腿单抢单成功
            try {
                if (order_designate_customDialog != null) {
                    order_designate_customDialog.doDismiss();
                    order_designate_customDialog = null;
                }
                main_order_come.setImageResource(R.drawable.ic_order_true);
                main_order_state.setClickable(true);
                SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverCheck\"}");
                destoryOnlineTime();
                /** 抢单过程中需要进入服务中，屏蔽掉一切的司机听单状态 */
                driverListen = 0;
                errandDriverListen = 0;
                stopRipple();
                main_order_state.setText(getResources().getString(R.string.start_order));
                main_order_state.setBackgroundResource(R.mipmap.main_btn_start_listen);
                main_order_state.setTextColor(getResources().getColor(R.color.transparent));
                main_order_state.setClickable(true);
                // Unlike the normal rob, this one also calls resetHotAndPartner and leaves the
                // priority model unchanged.
                resetHotAndPartner();
                timerCancle();
                getVibrator(220);
                PlayerUtils.getInstance().playerOrderGo(R.raw.order_start1);
                turnOnScreen();//开启手机锁屏状态下的屏幕
                ARouter.getInstance().build("/app/MainAty").addFlags(276824064).navigation();
                JsonErrandOrderDetalis legworkOrderDetail = gson.fromJson(result, JsonErrandOrderDetalis.class);
                if (legworkOrderDetail == null) {
                    return;
                }
                GetInstanceInfo.getInstance().legwork_order_code = legworkOrderDetail.getLegwork_order_code();
                JsonErrandOrderDetalis.StartCoordinateBean startCoordinate = legworkOrderDetail.getStart_coordinate();
                JsonErrandOrderDetalis.EndCoordinateBean endCoordinate = legworkOrderDetail.getEnd_coordinate();
                JsonErrandOrderDetalis.PlatformBean appPlatform = legworkOrderDetail.getPlatform();
                JsonErrandOrderDetalis.OrderTimeBean orderTime = legworkOrderDetail.getOrder_time();
                if (startCoordinate != null) {
                    start_lat = Double.parseDouble(startCoordinate.getLat());
                    start_lng = Double.parseDouble(startCoordinate.getLng());
                }
                if (endCoordinate != null) {
                    end_lat = Double.parseDouble(endCoordinate.getLat());
                    end_lng = Double.parseDouble(endCoordinate.getLng());
                    LatLng start_latlng = new LatLng(start_lat, start_lng);//起终点距离
                    LatLng end_latlng = new LatLng(end_lat, end_lng);
                    end_distance = AMapUtils.calculateLineDistance(start_latlng, end_latlng);
                }
                if (appPlatform != null) {
                    platform = appPlatform.getAlias();
                }
                if (orderTime != null) {
                    order_times = orderTime.getYmdHis();
                }
                start_name = legworkOrderDetail.getStart_name();
                end_name = legworkOrderDetail.getEnd_name();
                if (RxTool.isNullString(end_name)) {
                    end_name = "暂无终点信息";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if ("legworkOrderRob".equals(ws_mode) && "fail".equals(status)) {//跑腿单抢单失败
            timerCancle();
            main_order_come.setImageResource(R.drawable.ic_order_true);
            main_order_state.setClickable(true);
            SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverCheck\"}");
            if (order_designate_customDialog != null) {
                order_designate_customDialog.doDismiss();
                order_designate_customDialog = null;
            }
            LocationTTSUtils.getInstance(MainActivity.this).stop();
        }

        if ("newInspectionOrder".equals(ws_mode) && "wait".equals(status)) {//检阅单来临
            try {
                getVibrator(220);
                PlayerUtils.getInstance().playerOrderGo(R.raw.order_start1);
                turnOnScreen();//开启手机锁屏状态下的屏幕
                // Inspection orders are shown in a dialog rather than robbed at once.
                ARouter.getInstance().build("/app/MainAty").addFlags(276824064).navigation();
                JSONObject object = new JSONObject(result);
                // These locals shadow the fields of the same names, so the stored order fields are
                // not touched.
                String start_name = object.getString("start_name");
                String inspection_line = object.getString("inspection_line");
                String order_times = object.getString("order_time");
                showInspectOrderDialog(start_name, inspection_line, order_times);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if ("inspectionOrderRob".equals(ws_mode) && "success".equals(status)) {//抢检阅单成功
            if (inspectOrderCustomDialog != null) {
                inspectOrderCustomDialog.doDismiss();
                inspectOrderCustomDialog = null;
            }
            PlayerUtils.getInstance().reset();
            try {
                JSONObject inspectOrderDetail = new JSONObject(result);
                String operation = inspectOrderDetail.getString("operation");
                // A success status alone does not take the order. It is taken only when operation
                // is "rob_success"; otherwise the message is shown as an error.
                if ("rob_success".equals(operation)) {
                    destoryOnlineTime();
                    driverListen = 0;
                    errandDriverListen = 0;
                    stopRipple();
                    main_order_state.setText(getResources().getString(R.string.start_order));
                    main_order_state.setBackgroundResource(R.mipmap.main_btn_start_listen);
                    main_order_state.setClickable(true);
                    main_order_state.setTextColor(getResources().getColor(R.color.transparent));
                    timerCancle();
                    resetHotAndPartner();
                    //标记改为普通接单模式
                    if ("1".equals(RxSPTool.getString(MainActivity.this, "is_normal_order_model"))) {
                        apiInfo.getDriverPoints();
                    }
                    RxSPTool.putString(MainActivity.this, "is_normal_order_model", "0");
                    // inspect_order_code is set before the inspection screen opens.
                    GetInstanceInfo.getInstance().inspect_order_code = inspectOrderDetail.getString("inspection_order_code");
                    ARouter.getInstance().build("/inspect_order/InspectAty").addFlags(276824064).navigation();
                } else {
                    RxToast.error(msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if ("inspectionOrderRob".equals(ws_mode) && "fail".equals(status)) {//抢检阅单失败
            PlayerUtils.getInstance().reset();
            if (inspectOrderCustomDialog != null) {
                inspectOrderCustomDialog.doDismiss();
                inspectOrderCustomDialog = null;
            }
            RxToast.error(msg);
        }
        if ("driverInspectionServiceNow".equals(ws_mode) && "success".equals(status)) {//返回当前进行的检阅单
            try {
                JsonInspectRelinkInfo relinkInfo = gson.fromJson(result, JsonInspectRelinkInfo.class);
                JsonInspectRelinkInfo.OrderDetailsBean inspectRelinkInfo = relinkInfo.getOrder_details();
                if (inspectRelinkInfo == null || relinkInfo.getCount() == 0) {
                    //没有进行中的订单
                    GetInstanceInfo.getInstance().inspect_order_code = "";
                    if (RxTool.isNullString(GetInstanceInfo.getInstance().order_code) && RxTool.isNullString(GetInstanceInfo.getInstance().inspect_order_code) && RxTool.isNullString(GetInstanceInfo.getInstance().legwork_order_code)) {
                        GetInstanceInfo.getInstance().heat_beat_mode = "normal";
                    }
                    return;
                }
                JsonInspectRelinkInfo.OrderDetailsBean.StartCoordinateBean startcoordinate = inspectRelinkInfo.getStart_coordinate();
                JsonInspectRelinkInfo.OrderDetailsBean.EndCoordinateBean endcoordinate = inspectRelinkInfo.getEnd_coordinate();
                // A locally saved ride_change_name, ride_lat and ride_lng override the order's
                // start. Both coordinates must be non-empty; otherwise the order's own start
                // coordinate is used.
                if (!RxTool.isNullString(RxSPTool.getString(this, "ride_change_name"))) {
                    start_name = RxSPTool.getString(this, "ride_change_name");
                } else {
                    start_name = inspectRelinkInfo.getStart_name();
                }
                if (RxTool.isNullString(RxSPTool.getString(this, "ride_lat")) || RxTool.isNullString(RxSPTool.getString(this, "ride_lng"))) {
                    start_lat = Double.parseDouble(startcoordinate.getLat());
                    start_lng = Double.parseDouble(startcoordinate.getLng());
                } else {
                    start_lat = Double.parseDouble(RxSPTool.getString(this, "ride_lat"));
                    start_lng = Double.parseDouble(RxSPTool.getString(this, "ride_lng"));
                }
                if (endcoordinate != null) {
                    end_lat = Double.parseDouble(endcoordinate.getLat());
                    end_lng = Double.parseDouble(endcoordinate.getLng());
                } else {
                    // An order without an end coordinate gets 0, 0.
                    end_lat = 0;
                    end_lng = 0;
                }
                consumer_phone = inspectRelinkInfo.getConsumer_phone();
                orderCount = inspectRelinkInfo.getOrder_count();
                consumer_name = inspectRelinkInfo.getConsumer_name();
                end_name = inspectRelinkInfo.getEnd_name();
                step = inspectRelinkInfo.getStatus().getVal();
                if (!RxTool.isNullString(inspectRelinkInfo.getRemarks())) {
                    remarks = inspectRelinkInfo.getRemarks();
                } else {
                    remarks = "暂无备注";
                }
                if (RxTool.isNullString(end_name)) {
                    end_name = "暂未设置目的地";
                }
                if (inspectRelinkInfo.getConsumer_vip() != null) {
                    consumerVip = inspectRelinkInfo.getConsumer_vip().getAlias();
                }
                // The inspection code is stored before the relink request that embeds it.
                GetInstanceInfo.getInstance().inspect_order_code = inspectRelinkInfo.getInspection_order_code();
                SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"inspectionDriverReLink\",\"inspection_order_code\":\"" + GetInstanceInfo.getInstance().inspect_order_code + "\",\"lat\":" + GetInstanceInfo.getInstance().locationLat + ",\"lng\":" + GetInstanceInfo.getInstance().locationLng + "}");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if ("inspectionDriverReLink".equals(ws_mode) && "success".equals(status)) {
            try {
                JSONObject object = new JSONObject(result);
                // The heartbeat mode for an inspection order comes from this relink reply.
                GetInstanceInfo.getInstance().heat_beat_mode = object.getString("heat_beat_mode");
                stopRipple();
                main_order_state.setText(getResources().getString(R.string.start_order));
                main_order_state.setBackgroundResource(R.mipmap.main_btn_start_listen);
                main_order_state.setClickable(true);
                main_order_state.setTextColor(getResources().getColor(R.color.transparent));
                timerCancle();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if ("orderPoolNoticeDriver".equals(ws_mode) && "success".equals(status)) {
            PlayerUtils.getInstance().player(R.raw.a);
            LocationTTSUtils.getInstance(MainActivity.this).speakText(msg);
        }

        // Generic handling for any reply with status "error", run after all the mode-specific
        // blocks. Service and progress dialogs are dismissed before any early return, so a failed
        // request never leaves a spinner on screen.
        if ("error".equals(status)) {
            serviceDismiss();
            removeProgressDialog();
            // The error dialog is shown only while the main screen is active. On other screens the
            // error is dropped once the dialogs are dismissed.
            if (!GetInstanceInfo.getInstance().isMainActivity) {
                return;
            }
            // These modes return without the generic dialog. driverPartner, orderRob and
            // driverCheck already got their own dialog, reset or toast above, so falling through
            // would report the same error twice.
            if (("driverTake".equals(ws_mode) && "error".equals(status)) ||
                    ("driverReservationOrderTake".equals(ws_mode) && "error".equals(status))) {
                return;
            }

            if ("orderRob".equals(ws_mode) && "error".equals(status)) {
                return;
            }
            if ("inspectionOrderRob".equals(ws_mode) && "error".equals(status)) {
                if (inspectOrderCustomDialog != null) {
                    inspectOrderCustomDialog.doDismiss();
                    inspectOrderCustomDialog = null;
                }
                PlayerUtils.getInstance().reset();
                return;
            }
            if ("driverNewOrder".equals(ws_mode) && "error".equals(status)) {
                return;
            }

            if ("driverPartner".equals(ws_mode) && "error".equals(status)) {
                return;
            }

            if ("driverCheck".equals(ws_mode) && "error".equals(status)) {
                return;
            }
            if ("driverHeartbeat".equals(ws_mode) && "error".equals(status)) {
                return;
            }
            try {
                // isdialogShow keeps at most one generic error dialog on screen. Only the submit
                // button clears it, so errors that arrive while one is open are not shown at all.
                if (!isdialogShow) {
                    CustomDialog.show(this, R.layout.dialog_custom_base, new CustomDialog.OnBindView() {
                        @Override
                        public void onBind(CustomDialog dialog, View v) {
                            TextView tvContent = v.findViewById(R.id.tv_content);
                            // Replies about the out-of-China longitude check get a longer text
                            // instead. It tells the driver to fully quit and restart the app.
                            if (msg.contains("经度值不在中国境内")) {
                                tvContent.setText("经度值不在中国境内或未获取到经纬度,请将APP大退之后再重启APP!");
                            } else {
                                tvContent.setText(msg);
                            }
                            v.findViewById(R.id.cancel_tv).setVisibility(View.GONE);
                            ((TextView) v.findViewById(R.id.submit_tv)).setText("知道了");
                            v.findViewById(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    isdialogShow = false;
                                    dialog.doDismiss();
                                }
                            });
                        }
                    }).setCancelable(false).setAlign(BaseDialog.ALIGN.DEFAULT)
                            .setCustomLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
                    isdialogShow = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
