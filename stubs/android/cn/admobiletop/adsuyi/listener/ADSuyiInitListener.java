// Stand-in for the ADSuyi ads SDK (cn.admobiletop.adsuyi): start-up result.
package cn.admobiletop.adsuyi.listener;

public interface ADSuyiInitListener {
    void onSuccess();

    void onFailed(String message);
}
