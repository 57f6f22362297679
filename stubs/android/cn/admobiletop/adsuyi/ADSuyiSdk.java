// Stand-in for the ADSuyi ads SDK (cn.admobiletop.adsuyi): start-up, no network. init() keeps the
// configuration and reports success on the main looper.
package cn.admobiletop.adsuyi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.admobiletop.adsuyi.config.ADSuyiInitConfig;
import cn.admobiletop.adsuyi.listener.ADSuyiInitListener;

public class ADSuyiSdk {

    private static final ADSuyiSdk INSTANCE = new ADSuyiSdk();

    private Context context;
    private ADSuyiInitConfig config;
    private boolean floatingAdPaused;

    public static ADSuyiSdk getInstance() {
        return INSTANCE;
    }

    /**
     * Posts success without network work, failing only for a null config; the real SDK initialises
     * its ad platforms first.
     */
    public void init(Context context, ADSuyiInitConfig config, ADSuyiInitListener listener) {
        this.context = context.getApplicationContext();
        this.config = config;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (config == null) {
                listener.onFailed("config is null");
            } else {
                listener.onSuccess();
            }
        });
    }

    public void pauseFloatingAd() {
        floatingAdPaused = true;
    }
}
