package com.Renvivex.JZDJDriver.V3._interface;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.Renvivex.JZDJDriver.V3.event.EventHtml;
import com.just.agentweb.AgentWeb;

import org.greenrobot.eventbus.EventBus;

/**
 * Object the web pages reach as "android". A page reports its result with
 * android.callAndroid(code, msg); it is posted as an EventHtml (RegistActivity reads code "1" as
 * success and characters 5 to 10 of an 11-character msg as the initial password).
 */
public class AndroidInterface {

    /**
     * The page's AgentWeb and host screen are passed by the callers; the bridge itself needs
     * neither.
     */
    public AndroidInterface(AgentWeb agent, Context context) {
    }

    @JavascriptInterface
    public void callAndroid(String code, String msg) {
        EventBus.getDefault().post(new EventHtml(code, msg));
    }
}
