package com.Renvivex.JZDJDriver.V3.common;

import android.util.Log;

import com.qq.e.ads.rewardvideo.RewardVideoAD;

/**
 * Client-side bidding reports for GDT ads. The app runs no auction of its own against other ad
 * networks, so there is no win or loss to report; the calls only log.
 */
public class DemoBiddingC2SUtils {

    public static void reportBiddingWinLoss(RewardVideoAD ad) {
        if (ad != null) {
            Log.d("DemoBiddingC2SUtils", "no client-side bidding, nothing reported, ECPM: " + ad.getECPM());
        }
    }

    public static void reportBiddingNoAd(RewardVideoAD ad) {
        Log.d("DemoBiddingC2SUtils", "no ad, no client-side bidding to report");
    }
}
