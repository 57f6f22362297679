/*
 * Estimates a server-aligned time from the local time, the server time and the ping time, logs it,
 * and publishes it both under the differance_time key and in GetInstanceInfo.time_difference;
 * getNetTime returns only the half-difference term and stores nothing.
 */
package com.Renvivex.JZDJDriver.V3.common;

import android.content.Context;

import com.Renvivex.JZDJDriver.V3.rxtool.RxLog;
import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.selnevo.easypay.GetInstanceInfo;

public class ServerTimeUtils {


    /**
    公式：
    T = myTime - (myTime - serverTime)/2 - pingTime
     **/
    public static String getServerTime(Context context, long myTime, long serverTime,long pingTime){
        // Long integer division truncates toward zero. For example, myTime 10000, serverTime 9000
        // and pingTime 100 give 10000 - 500 - 100 = "9400".
        String time = myTime - (( myTime - serverTime )/2 ) - pingTime+"";
        if(RxTool.isNullString(time)){
            return "";
        }
        RxLog.d("ServerTimeUtils",time);
        RxSPTool.putString(context,"differance_time",time);
        GetInstanceInfo.getInstance().time_difference = time;
        return time;
    }

    public static String getNetTime(long myTime, long serverTime){
        // 本地时间与服务器时间差的一半
        String netTime = (( myTime - serverTime )/2 )+"";
        if(RxTool.isNullString(netTime)){
            return "";
        }
        RxLog.d("ServerTimeUtils",netTime);
        return netTime;
    }

}
