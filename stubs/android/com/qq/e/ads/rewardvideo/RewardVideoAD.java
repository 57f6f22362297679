// Stand-in for the GDT ads SDK (com.qq.e): a reward video with no network and no player. A load
// reports loaded and cached; a show reports shown, exposed, completed, rewarded and closed. All
// callbacks are posted on the main looper.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class RewardVideoAD {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String posId;
    private final RewardVideoADListener listener;
    private final boolean volumeOn;
    private final Map<String, Object> extraInfo = new HashMap<>();
    private boolean loaded;
    private boolean shown;
    private int bidECPM;
    private NegativeFeedbackListener negativeFeedbackListener;
    private LoadAdParams loadAdParams;
    private DownloadConfirmListener downloadConfirmListener;
    private ServerSideVerificationOptions serverSideVerificationOptions;

    /**
     * The context and volumeOn are not used to play anything, as no video is shown.
     */
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.posId = posId;
        this.listener = listener;
        this.volumeOn = volumeOn;
    }

    public void loadAD() {
        handler.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onError(new AdError(AdError.NO_POS_ID, "posId is empty"));
                return;
            }
            loaded = true;
            shown = false;
            extraInfo.put("request_id", UUID.randomUUID().toString());
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD() {
        if (!isValid()) {
            handler.post(() -> listener.onError(new AdError(AdError.NOT_LOADED, "ad not loaded or already shown")));
            return;
        }
        shown = true;
        // Every callback runs in one posted task with nothing displayed, unlike the SDK, where
        // these events follow the user watching and closing the video.
        handler.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onVideoComplete();
            Map<String, Object> reward = new HashMap<>();
            reward.put("transId", UUID.randomUUID().toString());
            listener.onReward(reward);
            listener.onADClose();
        });
    }

    /** A loaded ad can be shown once. */
    public boolean isValid() {
        return loaded && !shown;
    }

    public int getRewardAdType() {
        return 0;
    }

    /** No bidding price is known without the ad network: -1. */
    public int getECPM() {
        return -1;
    }

    public String getECPMLevel() {
        return "";
    }

    /** There is no video, so no duration. */
    public int getVideoDuration() {
        return 0;
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    /**
     * These values are only stored; no request is made, so none of them reaches a server.
     */
    public void setBidECPM(int bidECPM) {
        this.bidECPM = bidECPM;
    }

    public void setNegativeFeedbackListener(NegativeFeedbackListener listener) {
        this.negativeFeedbackListener = listener;
    }

    public void setLoadAdParams(LoadAdParams loadAdParams) {
        this.loadAdParams = loadAdParams;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
        this.downloadConfirmListener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.serverSideVerificationOptions = options;
    }
}
