// Stand-in for UpdateAppUtils (listener): result of the MD5 check of a downloaded package.
package listener;

public interface Md5CheckResultListener {
    void onResult(boolean result);
}
