package com.Renvivex.JZDJDriver.V3.host;

import android.app.Activity;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.Renvivex.JZDJDriver.V3.base.ParentActivity;
import com.Renvivex.JZDJDriver.V3.common.SingleFloatWindow;
import com.Renvivex.JZDJDriver.V3.instance.HeartTimerUtils;
import com.Renvivex.JZDJDriver.V3.rxtool.RxActivityTool;
import com.Renvivex.JZDJDriver.V3.socket.SocketIntence;
import com.selnevo.easypay.GetInstanceInfo;

import java.lang.management.ManagementFactory;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.TimeZone;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part for the app's process-wide singletons between tests. A device starts each run in
 * a new process; Robolectric keeps static fields from test to test. Run before each test's
 * Application is created (registered like ARouterFreshStart), this closes the last test's socket,
 * heartbeat and its screens' timers and forgets those screens, the driver's state, the socket
 * holder and the event bus (whose subscribers are the last test's screens), the floating window
 * and the process's lifecycle, as a fresh start of the process would.
 */
public class AppFreshStart implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        // The seed's orders stand seconds to hours before the server's start and "today" is read in
        // the JVM's zone: a zone where this JVM started at noon keeps them on their day at any hour.
        int started = Instant.ofEpochMilli(ManagementFactory.getRuntimeMXBean().getStartTime()).atZone(ZoneOffset.UTC).getHour();
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(12 - started)));
        // the last test's screens and the timers of their service dialogs, whose restart prompt, when
        // it fires in this test, stops the keep-alive service (and its location updates)
        for (Activity screen : RxActivityTool.getActivityStack()) {
            Timer timer = screen instanceof ParentActivity ? ReflectionHelpers.getField(screen, "timerDialog") : null;
            if (timer != null) {
                timer.cancel();
            }
        }
        RxActivityTool.getActivityStack().clear();
        SocketIntence socket = ReflectionHelpers.getStaticField(SocketIntence.class, "socketIntence");
        if (socket != null) {
            socket.closeHandler();
            socket.closeConnect();
            ReflectionHelpers.setStaticField(SocketIntence.class, "socketIntence", null);
        }
        HeartTimerUtils heart = ReflectionHelpers.getStaticField(HeartTimerUtils.class, "timerUtils");
        if (heart != null) {
            heart.onDestoryTimer();
            ReflectionHelpers.setStaticField(HeartTimerUtils.class, "timerUtils", null);
        }
        ReflectionHelpers.setStaticField(GetInstanceInfo.class, "getInstanceInfo", null);
        ReflectionHelpers.setStaticField(SingleFloatWindow.class, "INSTANCE", null);
        ReflectionHelpers.setStaticField(SingleFloatWindow.class, "easyWindow", null);
        // the process's lifecycle: no activity started yet, and none of the last test's observers
        ProcessLifecycleOwner process = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
        ReflectionHelpers.setField(process, "mStartedCounter", 0);
        ReflectionHelpers.setField(process, "mResumedCounter", 0);
        ReflectionHelpers.setField(process, "mPauseSent", true);
        ReflectionHelpers.setField(process, "mStopSent", true);
        ReflectionHelpers.setField(process, "mRegistry", new LifecycleRegistry(process));
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }
}
