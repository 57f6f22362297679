/*
 * Toggles the single shared floating window from SingleFloatWindow: an ON_STOP event on the
 * observed lifecycle shows it, and the following ON_START hides it again.
 */
package com.Renvivex.JZDJDriver.V3.common;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class AppLifecycleObserver implements LifecycleObserver {

    /**
     * 当应用退到后台时调用，这里我们显示悬浮窗
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        SingleFloatWindow.getInstance().show();
    }

    /**
     * 当应用从后台回到前台时调用，这里我们隐藏悬浮窗
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        SingleFloatWindow.getInstance().hide();
    }

}
