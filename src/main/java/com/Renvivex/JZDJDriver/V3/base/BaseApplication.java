/*
 * Sets up the process: keeps the instance that static code reads through getApplication(),
 * initializes ARouter before any screen routes, and watches app foreground and background changes
 * for the floating window. An activity-lifecycle callback keeps SingleFloatWindow pointed at the
 * activity in front: each resumed activity becomes its host, and a destroyed activity is dropped
 * only if it is the current host. clearUserData removes the stored login token and cached driver
 * verification data and resets the shared status fields.
 */
package com.Renvivex.JZDJDriver.V3.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.Renvivex.JZDJDriver.V3.common.AppLifecycleObserver;
import com.Renvivex.JZDJDriver.V3.common.SingleFloatWindow;
import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selnevo.easypay.GetInstanceInfo;

/**
 * The application: sets up routing, the floating window's lifecycle and keeps the instance that
 * the rest of the app reaches through getApplication().
 */
public class BaseApplication extends Application {

    /**
     * Null until onCreate runs; nothing should call getApplication() earlier.
     */
    private static BaseApplication application;

    public static BaseApplication getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so anything set up below can already reach the application through
        // getApplication().
        application = this;
        // Must run before any ARouter navigation, such as SplashActivity's route to login or main.
        ARouter.init(this);
        // 前后台切换时显示/隐藏悬浮窗
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleObserver());
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                // The latest resumed activity is the window's host, e.g. opening B over A moves
                // the host from A to B.
                SingleFloatWindow.getInstance().setActivity(activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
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
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Only the current host is cleared: with A then B resumed, destroying A leaves B
                // as host.
                if (SingleFloatWindow.getInstance().getActivity() == activity) {
                    SingleFloatWindow.getInstance().setActivity(null);
                }
            }
        });
    }

    /**
     * 清除登录过的数据: the token and the driver's cached details; first-launch settings stay.
     */
    public void clearUserData() {
        // "token" is the key SplashActivity checks, so after this the next launch routes to login.
        RxSPTool.remove(this, "token");
        RxSPTool.remove(this, "TOKEN_DE");
        RxSPTool.remove(this, "VERIFY_DE");
        GetInstanceInfo info = GetInstanceInfo.getInstance();
        // These shared status fields go back to null along with the stored keys.
        info.status = null;
        info.signing_status = null;
        info.errand_signing_status = null;
        info.verify_status = null;
    }
}
