// Stand-in for the ADSuyi ads SDK (cn.admobiletop.adsuyi): one received reward video. Shown once:
// it reports exposed, completed, rewarded and closed to its listener, on the main looper.
package cn.admobiletop.adsuyi.ad.data;

import android.os.Handler;
import android.os.Looper;

import cn.admobiletop.adsuyi.ad.listener.ADSuyiRewardVodAdListener;

public class ADSuyiRewardVodAdInfo extends ADSuyiAdInfo {

    private final ADSuyiRewardVodAdListener listener;
    private boolean shown;

    public ADSuyiRewardVodAdInfo(ADSuyiRewardVodAdListener listener) {
        this.listener = listener;
    }

    public void showRewardVod() {
        if (shown || isReleased() || listener == null) {
            return;
        }
        shown = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdExpose(this);
            listener.onVideoComplete(this);
            listener.onReward(this);
            listener.onAdClose(this);
        });
    }
}
