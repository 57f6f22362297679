/*
 * Runs a repeating heartbeat on an Android Handler. Once started, it checks shared driver state
 * every ten seconds and, when the signing and status values are present, sends a driverHeartbeat
 * JSON message over the socket. setTimerTask starts the loop, orderMessageInfo builds and sends
 * one message from GetInstanceInfo fields, and onDestoryTimer stops the loop so that it can be
 * started again. The single instance holds the handler and runnable, so calling setTimerTask again
 * while a loop is active starts no second loop.
 */
package com.Renvivex.JZDJDriver.V3.instance;

import android.os.Handler;

import com.Renvivex.JZDJDriver.V3.rxtool.RxLog;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.Renvivex.JZDJDriver.V3.socket.SocketIntence;
import com.selnevo.easypay.GetInstanceInfo;

/**
 * 心跳定时器
 */

public class HeartTimerUtils {
    private Handler handler;//每隔10秒上传经纬度
    private Runnable runnable;//每隔10秒上传经纬度
    /**
     * Delay in milliseconds between heartbeat checks: 10 * 1000 = 10000.
     */
    private final int HEAR = 10 * 1000;
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile HeartTimerUtils timerUtils;

    private HeartTimerUtils() {
    }

    public static HeartTimerUtils getInstance() {
        if (timerUtils == null) {
            synchronized (HeartTimerUtils.class) {
                if (timerUtils == null) {
                    timerUtils = new HeartTimerUtils();
                }
            }
        }
        return timerUtils;
    }

    /**
     * 定时发送司机位置
     */
    public void setTimerTask() {
        // Both fields are null only before the first start or after onDestoryTimer, so a repeat
        // call while running adds no extra loop.
        if (handler == null && runnable == null) {
            // The no-argument Handler uses the calling thread's Looper, so this must be called on
            // a thread that has one; run then executes on that thread.
            handler = new Handler();
            runnable = new Runnable() {
                @Override
                public void run() {
                    // When neither signing status is set, or status is null, nothing is sent but
                    // the runnable re-posts itself, so the loop keeps polling every 10 seconds
                    // until the values appear.
                    if (GetInstanceInfo.getInstance().signing_status == null&&GetInstanceInfo.getInstance().errand_signing_status==null) {
                        handler.postDelayed(this, HEAR);
                        return;
                    }
                    if (GetInstanceInfo.getInstance().status == null) {
                        handler.postDelayed(this, HEAR);
                        return;
                    } else {
                        orderMessageInfo();
                        //10秒继续循环
                        handler.postDelayed(this, HEAR);
                    }
                }
            };
            //2秒后执行Runnable中的run方法
            handler.postDelayed(runnable, 2 * 1000);

        }
    }

    /**
     * 所有订单心跳信息
     */
    public void orderMessageInfo() {
        String time_difference = "";//时间差
        if (!(RxTool.isNullString(GetInstanceInfo.getInstance().time_difference))) {
            time_difference = GetInstanceInfo.getInstance().time_difference;
        }
        RxLog.d("HeartBeatTime",time_difference);
        // Navigation coordinates are used unless both are exactly 0; e.g. navigationLat 0 with
        // navigationLng 116.3 still takes the navigation branch, while 0 and 0 fall back to
        // locationLat and locationLng.
        if (GetInstanceInfo.getInstance().navigationLat == 0 && GetInstanceInfo.getInstance().navigationLng == 0) {
            // Values are joined into the JSON text without escaping; fd_return, lng and lat go in
            // unquoted, and the other fields as quoted strings.
            SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverHeartbeat\",\"fd_return\":" + GetInstanceInfo.getInstance().fd_return + ",\"order_code\"" +
                    ":\"" + GetInstanceInfo.getInstance().order_code + "\",\"lng\":" + GetInstanceInfo.getInstance().locationLng + ",\"lat\":" +
                    GetInstanceInfo.getInstance().locationLat + ",\"heat_beat_mode\":\"" + GetInstanceInfo.getInstance().heat_beat_mode + "\",\"accuracy\":\"" +
                    GetInstanceInfo.getInstance().accuracy + "\",\"location_type\":\"" + RxTool.getLocationType(GetInstanceInfo.getInstance().locationType) + "\"," +
                    "\"legwork_order_code\":\"" + GetInstanceInfo.getInstance().legwork_order_code + "\",\"inspection_order_code\":\"" + GetInstanceInfo.getInstance().inspect_order_code + "\"," +
                    "\"time_stamp\":\"" + GetInstanceInfo.getInstance().locationTime + "\",\"bearing\":\"" + GetInstanceInfo.getInstance().bearing + "\"" + "," +
                    "\"time_difference\":\"" + time_difference + "\"}");
        } else {
            SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverHeartbeat\",\"fd_return\":" + GetInstanceInfo.getInstance().fd_return + ",\"order_code\"" +
                    ":\"" + GetInstanceInfo.getInstance().order_code + "\",\"lng\":" + GetInstanceInfo.getInstance().navigationLng + ",\"lat\":" +
                    GetInstanceInfo.getInstance().navigationLat + ",\"heat_beat_mode\":\"" + GetInstanceInfo.getInstance().heat_beat_mode + "\",\"accuracy\":\"" +
                    GetInstanceInfo.getInstance().accuracy + "\",\"location_type\":\"" + RxTool.getLocationType(GetInstanceInfo.getInstance().locationType) + "\"," +
                    "\"legwork_order_code\":\"" + GetInstanceInfo.getInstance().legwork_order_code + "\",\"inspection_order_code\":\"" + GetInstanceInfo.getInstance().inspect_order_code + "\"," +
                    "\"time_stamp\":\"" + GetInstanceInfo.getInstance().locationTime + "\",\"bearing\":\"" + GetInstanceInfo.getInstance().bearing + "\"" + "," +
                    "\"time_difference\":\"" + time_difference + "\"}");

        }

    }

    public void onDestoryTimer() {
        if (handler != null) {
            if (runnable != null) {
                //停止Timer
                handler.removeCallbacks(runnable);
                // Nulling both fields lets setTimerTask pass its guard and create a new handler
                // and runnable on the next start.
                handler = null;
                runnable = null;
            }
        }
    }

}
