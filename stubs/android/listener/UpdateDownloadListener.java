// Stand-in for UpdateAppUtils (listener): progress of the package download.
package listener;

public interface UpdateDownloadListener {
    void onStart();

    void onDownload(int progress);

    void onFinish();

    void onError(Throwable e);
}
