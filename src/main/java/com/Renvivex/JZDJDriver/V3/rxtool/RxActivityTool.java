package com.Renvivex.JZDJDriver.V3.rxtool;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Stack of the open activities. ParentActivity pushes each activity in onCreate and takes it off
 * in onDestroy.
 */
public class RxActivityTool {
    private static final Stack<Activity> activityStack = new Stack<>();

    public static void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * Takes the activity off the stack; called from its onDestroy, so it is not finished again.
     */
    public static void finishActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public static void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    public static Stack<Activity> getActivityStack() {
        return activityStack;
    }

    /**
     * True when an activity on the stack, not finishing, has a class name ending with the given
     * package-relative name, e.g. "aty.map.AccountActivity".
     */
    public static boolean isActivityAlive(String className) {
        for (Activity activity : activityStack) {
            String name = activity.getClass().getName();
            if ((name.equals(className) || name.endsWith("." + className)) && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True unless this app's process is reported at foreground importance.
     */
    public static boolean isBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return true;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(context.getPackageName())) {
                return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return true;
    }
}
