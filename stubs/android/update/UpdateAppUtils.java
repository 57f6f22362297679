// Stand-in for UpdateAppUtils (update.UpdateAppUtils): shows the update notice over the activity
// in front; when the user confirms, the package URL is handed to the system to open. Nothing is
// downloaded here, so the download and MD5 listeners are kept but never called.
package update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import listener.Md5CheckResultListener;
import listener.UpdateDownloadListener;
import model.UiConfig;
import model.UpdateConfig;

public final class UpdateAppUtils {

    private static final UpdateAppUtils INSTANCE = new UpdateAppUtils();
    private static WeakReference<Activity> front = new WeakReference<>(null);
    private static boolean following;

    private String apkUrl;
    private CharSequence updateContent;
    private UiConfig uiConfig = new UiConfig();
    private UpdateConfig updateConfig = new UpdateConfig();
    private Md5CheckResultListener md5CheckResultListener;
    private UpdateDownloadListener updateDownloadListener;

    private UpdateAppUtils() {
    }

    public static UpdateAppUtils getInstance() {
        return INSTANCE;
    }

    /** Starts following which activity is in front, for the dialog. */
    public static void init(Context context) {
        if (context instanceof Activity) front = new WeakReference<>((Activity) context);
        if (following) return;
        following = true;
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                front = new WeakReference<>(activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (front.get() == activity) front = new WeakReference<>(null);
            }
        });
    }

    public UpdateAppUtils apkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public UpdateAppUtils updateContent(CharSequence content) {
        updateContent = content;
        return this;
    }

    /**
     * Stored but never read by update(), so every uiType gives the same plain dialog, unlike the
     * library, which picks its layout from it.
     */
    public UpdateAppUtils uiConfig(UiConfig config) {
        uiConfig = config;
        return this;
    }

    /**
     * Only isForce is read here; checkWifi, needCheckMd5, alwaysShowDownLoadDialog and
     * notifyImgRes change nothing, though the library acts on them.
     */
    public UpdateAppUtils updateConfig(UpdateConfig config) {
        updateConfig = config;
        return this;
    }

    public UpdateAppUtils setMd5CheckResultListener(Md5CheckResultListener listener) {
        md5CheckResultListener = listener;
        return this;
    }

    public UpdateAppUtils setUpdateDownloadListener(UpdateDownloadListener listener) {
        updateDownloadListener = listener;
        return this;
    }

    public void update() {
        Activity activity = front.get();
        if (activity == null) return;
        boolean force = updateConfig.isForce();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage(updateContent)
                .setCancelable(!force)
                .setPositiveButton("立即更新", null);
        if (!force) builder.setNegativeButton("暂不更新", null);
        AlertDialog dialog = builder.show();
        final String url = apkUrl;
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (!force) dialog.dismiss();
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        });
    }
}
