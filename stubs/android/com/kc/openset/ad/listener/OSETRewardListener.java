// Stand-in for the OSET ads SDK (com.kc.openset): reward video callbacks.
package com.kc.openset.ad.listener;

public interface OSETRewardListener {
    void onClick();

    void onClose(String key);

    void onError(String code, String message);

    void onReward(String key, int ecpm);

    void onServiceResponse(int code);

    void onShow(String key);

    void onVideoEnd(String key);

    void onVideoStart();
}
