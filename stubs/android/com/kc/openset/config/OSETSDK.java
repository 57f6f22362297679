// Stand-in for the OSET ads SDK (com.kc.openset): start-up, no network; reports success on the
// main looper once given an app key.
package com.kc.openset.config;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.kc.openset.listener.OSETInitListener;

public class OSETSDK {

    private static final OSETSDK INSTANCE = new OSETSDK();

    private Application application;
    private String appKey;

    public static OSETSDK getInstance() {
        return INSTANCE;
    }

    public void init(Application application, String appKey, OSETInitListener listener) {
        this.application = application;
        this.appKey = appKey;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (application == null || TextUtils.isEmpty(appKey)) {
                listener.onError("application or appKey is empty");
            } else {
                listener.onSuccess();
            }
        });
    }
}
