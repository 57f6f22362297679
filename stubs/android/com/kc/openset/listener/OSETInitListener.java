// Stand-in for the OSET ads SDK (com.kc.openset): start-up result.
package com.kc.openset.listener;

public interface OSETInitListener {
    void onSuccess();

    void onError(String message);
}
