// Stand-in for the ADSuyi ads SDK (cn.admobiletop.adsuyi): shows a received reward video.
package cn.admobiletop.adsuyi.util;

import android.app.Activity;

import cn.admobiletop.adsuyi.ad.data.ADSuyiRewardVodAdInfo;

public class ADSuyiAdUtil {

    public static void showRewardVodAdConvenient(Activity activity, ADSuyiRewardVodAdInfo adInfo) {
        if (activity == null || activity.isFinishing() || adInfo == null) {
            return;
        }
        adInfo.showRewardVod();
    }
}
