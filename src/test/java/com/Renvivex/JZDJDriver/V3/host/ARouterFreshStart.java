package com.Renvivex.JZDJDriver.V3.host;

import com.alibaba.android.arouter.core.InterceptorServiceImpl;
import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part for ARouter between tests. Robolectric makes a new Application for every test,
 * but ARouter keeps the first one and its tables in static fields and skips a second init. Run by
 * Robolectric before each test's Application is created (registered in
 * META-INF/services/org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin), this forgets them,
 * so the app's own ARouter.init runs as on a fresh start of the process.
 */
public class ARouterFreshStart implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            ARouter.getInstance().destroy();
        } catch (InitException notStartedYet) {
            return;
        }
        LogisticsCenter.suspend();
        // Else the next test's interceptors would be skipped until their init has run again.
        ReflectionHelpers.setStaticField(InterceptorServiceImpl.class, "interceptorHasInit", false);
    }
}
