package com.selnevo.easypay;

import android.app.Activity;

import com.selnevo.easypay.callback.IPayCallback;

/**
 * Starts a payment with the chosen payment way.
 */
public final class EasyPay {

    private EasyPay() {
    }

    public static <T extends IPayInfo> void pay(IPayStrategy<T> payWay, Activity activity, T payInfo, IPayCallback callback) {
        payWay.pay(activity, payInfo, callback);
    }
}
