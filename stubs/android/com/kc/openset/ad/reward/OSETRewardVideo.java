// Stand-in for the OSET ads SDK (com.kc.openset): a reward video with no network and no player.
// A show reports shown, started, ended, rewarded and closed, posted on the main looper.
package com.kc.openset.ad.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.kc.openset.ad.listener.OSETRewardListener;

public class OSETRewardVideo {

    private static final OSETRewardVideo INSTANCE = new OSETRewardVideo();

    private Context context;
    private String posId;
    private String loadedPosId;

    public static OSETRewardVideo getInstance() {
        return INSTANCE;
    }

    public OSETRewardVideo setContext(Context context) {
        this.context = context;
        return this;
    }

    public OSETRewardVideo setPosId(String posId) {
        this.posId = posId;
        return this;
    }

    /** Loads ahead of a show; a show without it loads first. */
    public void startLoad() {
        loadedPosId = posId;
    }

    public void showAd(Activity activity, OSETRewardListener listener) {
        String key = posId;
        loadedPosId = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (TextUtils.isEmpty(key)) {
                listener.onError("-1", "posId is empty");
                return;
            }
            listener.onShow(key);
            listener.onVideoStart();
            listener.onVideoEnd(key);
            listener.onReward(key, 0);
            listener.onClose(key);
        });
    }
}
