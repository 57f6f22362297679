// Stand-in for XXPermissions (com.hjq.permissions.XXPermissions): checks with the platform's
// checkSelfPermission (Settings.canDrawOverlays for the overlay permission), asks for the missing
// ones through the activity's result registry (requestPermissions / the overlay settings screen)
// and reports granted and denied permissions to the callback.
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class XXPermissions {

    private static final AtomicInteger nextKey = new AtomicInteger();

    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    /** Permissions the system reported granted in the last request's answer. */
    private final Set<String> answeredGranted = new HashSet<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        for (String p : permissions) {
            if (!this.permissions.contains(p)) this.permissions.add(p);
        }
        return this;
    }

    /**
     * There is no check that the permissions are declared in the manifest; the library makes this
     * check and throws in debug mode.
     */
    public void request(OnPermissionCallback callback) {
        List<String> runtime = new ArrayList<>();
        List<String> special = new ArrayList<>();
        for (String p : permissions) {
            if (isGranted(context, p)) continue;
            // Only the overlay permission is sent to a settings screen here. Every other one,
            // special ones such as MANAGE_EXTERNAL_STORAGE included, goes to the system permission
            // dialog, whereas the library opens the matching settings page for each special
            // permission.
            if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(p)) special.add(p);
            else runtime.add(p);
        }
        Activity activity = findActivity(context);
        if ((runtime.isEmpty() && special.isEmpty()) || !(activity instanceof ComponentActivity)) {
            deliver(activity, callback, false);
            return;
        }
        ComponentActivity host = (ComponentActivity) activity;
        Runnable askSpecial = () -> {
            if (special.isEmpty()) {
                deliver(activity, callback, true);
                return;
            }
            ActivityResultLauncher<Intent>[] launcher = new ActivityResultLauncher[1];
            launcher[0] = host.getActivityResultRegistry().register("XXPermissions#" + nextKey.incrementAndGet(),
                    new ActivityResultContracts.StartActivityForResult(), result -> {
                        launcher[0].unregister();
                        deliver(activity, callback, true);
                    });
            launcher[0].launch(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())));
        };
        if (runtime.isEmpty()) {
            askSpecial.run();
            return;
        }
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = host.getActivityResultRegistry().register("XXPermissions#" + nextKey.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher[0].unregister();
                    for (Map.Entry<String, Boolean> e : result.entrySet()) {
                        if (Boolean.TRUE.equals(e.getValue())) answeredGranted.add(e.getKey());
                    }
                    askSpecial.run();
                });
        launcher[0].launch(runtime.toArray(new String[0]));
    }

    private void deliver(Activity activity, OnPermissionCallback callback, boolean asked) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (String p : permissions) {
            if (answeredGranted.contains(p) || isGranted(context, p)) {
                granted.add(p);
            } else {
                denied.add(p);
                if (asked && activity != null && !Manifest.permission.SYSTEM_ALERT_WINDOW.equals(p)
                        && !activity.shouldShowRequestPermissionRationale(p)) {
                    never = true;
                }
            }
        }
        if (!granted.isEmpty()) callback.onGranted(granted, denied.isEmpty());
        if (!denied.isEmpty()) callback.onDenied(denied, never);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String p : permissions) {
            boolean ok = Manifest.permission.SYSTEM_ALERT_WINDOW.equals(p)
                    ? Settings.canDrawOverlays(context)
                    : context.checkSelfPermission(p) == PackageManager.PERMISSION_GRANTED;
            if (!ok) return false;
        }
        return true;
    }

    /** Opens the app's page in the system settings, where permissions can be switched on. */
    public static void startPermissionActivity(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (findActivity(context) == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
