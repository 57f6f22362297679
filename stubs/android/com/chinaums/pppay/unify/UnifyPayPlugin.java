// Stand-in for the ChinaUMS unified payment plugin (com.chinaums.pppay.unify): no payment service.
// A request is kept as pending and is never paid; the app registers no result listener, so nothing
// is reported back.
package com.chinaums.pppay.unify;

import android.content.Context;
import android.util.Log;

public class UnifyPayPlugin {

    private static UnifyPayPlugin instance;

    private UnifyPayRequest pendingRequest;

    public static synchronized UnifyPayPlugin getInstance(Context context) {
        if (instance == null) {
            instance = new UnifyPayPlugin();
        }
        return instance;
    }

    /** Drops the pending request. */
    public void clean() {
        pendingRequest = null;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        pendingRequest = request;
        Log.d("UnifyPayPlugin", "pay request on channel " + (request == null ? null : request.payChannel) + ": not paid");
    }
}
