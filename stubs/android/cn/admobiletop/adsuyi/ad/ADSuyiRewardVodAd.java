// Stand-in for the ADSuyi ads SDK (cn.admobiletop.adsuyi): a reward video ad's settings.
package cn.admobiletop.adsuyi.ad;

import android.app.Activity;

import cn.admobiletop.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiRewardVodAdListener;

public class ADSuyiRewardVodAd {

    private ADSuyiExtraParams localExtraParams;
    private String onlySupportPlatform;
    private ADSuyiRewardVodAdListener listener;

    public ADSuyiRewardVodAd(Activity activity) {
    }

    public void setLocalExtraParams(ADSuyiExtraParams params) {
        this.localExtraParams = params;
    }

    public void setOnlySupportPlatform(String platform) {
        this.onlySupportPlatform = platform;
    }

    public void setListener(ADSuyiRewardVodAdListener listener) {
        this.listener = listener;
    }
}
