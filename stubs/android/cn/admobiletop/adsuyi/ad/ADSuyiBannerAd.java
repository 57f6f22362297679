// Stand-in for the ADSuyi ads SDK (cn.admobiletop.adsuyi): a banner with no network; a load
// reports the ad received and exposed through the listener, posted on the main looper.
package cn.admobiletop.adsuyi.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import cn.admobiletop.adsuyi.ad.data.ADSuyiAdInfo;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiBannerAdListener;

public class ADSuyiBannerAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ViewGroup container;
    private long autoRefreshInterval;
    private String onlySupportPlatform;
    private String sceneId;
    private ADSuyiBannerAdListener listener;
    private boolean released;

    public ADSuyiBannerAd(Activity activity, ViewGroup container) {
        this.container = container;
    }

    public void setAutoRefreshInterval(long autoRefreshInterval) {
        this.autoRefreshInterval = autoRefreshInterval;
    }

    public void setOnlySupportPlatform(String platform) {
        this.onlySupportPlatform = platform;
    }

    public void setListener(ADSuyiBannerAdListener listener) {
        this.listener = listener;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    /**
     * Nothing is fetched or drawn into the container here; receive and expose fire at once,
     * whereas the ADSuyi banner loads over the network and renders there.
     */
    public void loadAd(String posId) {
        handler.post(() -> {
            if (released || listener == null) {
                return;
            }
            if (TextUtils.isEmpty(posId)) {
                listener.onAdFailed(new ADSuyiError(ADSuyiError.NO_POS_ID, "posId is empty"));
                return;
            }
            ADSuyiAdInfo adInfo = new ADSuyiAdInfo();
            listener.onAdReceive(adInfo);
            listener.onAdExpose(adInfo);
        });
    }

    public void release() {
        released = true;
        handler.removeCallbacksAndMessages(null);
    }
}
