package com.selnevo.easypay;

import android.app.Activity;

import com.selnevo.easypay.callback.IPayCallback;

/**
 * One payment way (WeChat, Alipay): starts the payment for its own kind of pay info and reports
 * the result through the callback.
 */
public interface IPayStrategy<T extends IPayInfo> {
    void pay(Activity activity, T payInfo, IPayCallback payCallback);
}
