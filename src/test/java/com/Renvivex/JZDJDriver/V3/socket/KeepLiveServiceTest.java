/*
 * Drives the app under Robolectric against a stub backend and checks the requests that reach its
 * endpoints. fix() feeds GPS fixes through the shadow LocationManager to the AMap location stub's
 * listener, each 3 s later in fix time than the last. Endpoint counts are read before an action so
 * that nextHeartbeat() and the waits can tell a later request from earlier ones.
 */
package com.Renvivex.JZDJDriver.V3.socket;

import static com.Renvivex.JZDJDriver.V3.host.Steps.HOME_LAT;
import static com.Renvivex.JZDJDriver.V3.host.Steps.HOME_LNG;
import static com.Renvivex.JZDJDriver.V3.host.Steps.logIn;
import static com.Renvivex.JZDJDriver.V3.host.Steps.openHome;
import static com.Renvivex.JZDJDriver.V3.host.Steps.placeDevice;
import static com.Renvivex.JZDJDriver.V3.host.Steps.started;
import static com.Renvivex.JZDJDriver.V3.host.Steps.toastShows;
import static com.Renvivex.JZDJDriver.V3.host.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.Renvivex.JZDJDriver.V3.MainActivity;
import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.common.SingleFloatWindow;
import com.Renvivex.JZDJDriver.V3.instance.HeartTimerUtils;
import com.selnevo.easypay.GetInstanceInfo;
import com.zlw.main.recorderlib.RecordManager;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.Backend;
import stubs.server.Dispatch;

/**
 * The background work while the app runs: the foreground location service, the heartbeat with
 * the position and the server clock's offset, the floating window in the background, push tags and
 * the trip recording uploaded when the order ends; the service without a location permission; the
 * fix filter during a trip.
 */
@RunWith(RobolectricTestRunner.class)
public class KeepLiveServiceTest {
    /** 郑师傅: on a trip (O900001), time sync on; 冯师傅: no order; 陈师傅: on a trip (O900003), time sync off. */
    private static final String DRIVER = "13900000001", NO_LOCATION = "13900000002", ON_TRIP = "13900000003";
    /**
     * A second place for the fixes to move to; the home screen should name it 武林广场.
     */
    private static final double WULIN_LAT = 30.2714, WULIN_LNG = 120.1643;
    /**
     * JUnit makes a new test instance per test method, so each test starts its own backend.
     */
    private final Backend server = Backend.start();
    private long fixTime = System.currentTimeMillis();

    /** The system installs the app's content providers as the process starts (the process lifecycle's among them). */
    @Before
    public void installProviders() {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
    }

    @Test
    public void theServiceFollowsTheDriverTheHeartbeatCarriesHisPlaceAndClockAndTheTripRecordingGoesUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Recording and storage are granted so the trip can be recorded and the file kept until it
        // is uploaded.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<MainActivity> home = openHome("杭州市", DRIVER, "123456");
        MainActivity screen = home.get();
        // The driver's order O900001 is relinked, switching the heartbeat to on-way mode, before
        // any check runs.
        waitFor("the order relinked", () -> "on_way_order".equals(GetInstanceInfo.getInstance().heat_beat_mode));

        // a beat due before the driver's status is read skips, and the beats go on once it is
        HeartTimerUtils.getInstance().onDestoryTimer();
        String status = GetInstanceInfo.getInstance().status;
        GetInstanceInfo.getInstance().status = null;
        HeartTimerUtils.getInstance().setTimerTask();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        GetInstanceInfo.getInstance().status = status;
        // Counted after status is restored, so one more beat shows the timer survived the skipped
        // beats.
        nextHeartbeat(server.received("socket/driverHeartbeat").size());

        // 1001 is the id of the running notification.
        Notification running = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1001);
        assertEquals("示例司机", running.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("示例司机正在运行", running.extras.getString(Notification.EXTRA_TEXT));

        // One home fix, then three at 武林广场; fix() spaces them 3 s apart in fix time and idles 2 s
        // after each.
        fix(HOME_LAT, HOME_LNG, 8, 5);
        for (int i = 0; i < 3; i++) {
            fix(WULIN_LAT, WULIN_LNG, 8, 5);
        }
        TextView address = screen.findViewById(R.id.now_address);
        waitFor("the address 武林广场", () -> "武林广场".contentEquals(address.getText()));

        // The beat's time_difference is compared with the saved offsets below, so a sync must have
        // arrived first.
        waitFor("the clock offset saved", () -> !server.received("mine/saveTimeSync").isEmpty());
        // a beat made just before the new place was taken may still arrive: the next beat carries it
        int before = server.received("socket/driverHeartbeat").size();
        waitFor("a heartbeat from 武林广场", () -> last(server.received("socket/driverHeartbeat")).get("lat").equals(String.valueOf(WULIN_LAT))
                && server.received("socket/driverHeartbeat").size() > before);
        Map<String, String> beat = last(server.received("socket/driverHeartbeat"));
        assertEquals(String.valueOf(WULIN_LNG), beat.get("lng"));
        // the offset of the last sync before the beat (the home syncs each time it reads the verification)
        assertTrue(server.received("mine/saveTimeSync").stream().anyMatch(saved -> saved.get("time_difference").equals(beat.get("time_difference"))));
        assertEquals("O900001", beat.get("order_code"));

        // The JPush stub keeps the set from the last setTags call; containsAll allows further tags
        // beside these.
        Set<String> tags = ReflectionHelpers.getStaticField(JPushInterface.class, "tags");
        assertTrue(tags.toString(), tags.containsAll(List.of("driver", "sign_status_1", "driver_code_D900001", "city_code_330100")));

        home.pause().stop();
        // A one-slot array lets the lambda hand the window out, since a lambda cannot assign a
        // captured local.
        Object[] window = new Object[1];
        waitFor("the floating window", () -> (window[0] = ReflectionHelpers.getStaticField(SingleFloatWindow.class, "easyWindow")) != null
                && ReflectionHelpers.<Boolean>callInstanceMethod(window[0], "isShowing"));
        View root = ReflectionHelpers.getField(window[0], "root");
        // The icon must reopen MainActivity; the home then returns to the foreground before the
        // order ends.
        root.findViewById(android.R.id.icon).performClick();
        assertEquals(MainActivity.class.getName(), started(MainActivity.class).getComponent().getClassName());
        home.start().resume();

        File records = new File(RecordManager.getInstance().getRecordConfig().getRecordDir(app));
        // The server ends the trip; the app should then upload the recording and report it.
        Dispatch.cancelOrder(server, "O900001");
        waitFor("the recording kept", () -> !server.received("order/orderRecordingsubmit").isEmpty());
        assertEquals("temporary", last(server.received("qiniu/getToken")).get("policyName"));
        String upload = server.received("order/orderRecordingsubmit").get(0).get("synchronization");
        // The reported key is record_, eight digits, an underscore, six digits and .mp3.
        assertTrue(upload, upload.matches(".*\"key\":\"record_\\d{8}_\\d{6}\\.mp3\".*"));
        // File.list() gives null for a missing folder, which counts as deleted too.
        waitFor("the local recording deleted", () -> records.list() == null || records.list().length == 0);
    }

    @Test
    public void withoutALocationPermissionTheServiceAsksForItAndSendsNoPosition() {
        Application app = RuntimeEnvironment.getApplication();
        // Only notifications and overlays are allowed, leaving the location permission as the one
        // missing.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ShadowSettings.setCanDrawOverlays(true);
        placeDevice(HOME_LAT, HOME_LNG);
        int beats = server.received("socket/driverHeartbeat").size();
        Robolectric.buildActivity(MainActivity.class, logIn("杭州市", NO_LOCATION, "123456")).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent service;
        // Robolectric only records started services, so the test builds KeepLiveService from its
        // intent and skips any other service.
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            if (KeepLiveService.class.getName().equals(service.getComponent().getClassName())) {
                Robolectric.buildService(KeepLiveService.class, service).create().startCommand(0, 1);
            }
        }
        // Without the permission the location stub reports error 12, and this toast is expected
        // for it.
        toastShows("缺少定位权限,请授予应用定位权限");
        Map<String, String> beat = nextHeartbeat(beats);
        assertEquals("0.0", beat.get("lat"));
        assertEquals("0.0", beat.get("lng"));
    }

    @Test
    public void duringATripSlowVagueAndFarFixesAreDroppedAndWithoutTimeSyncTheClockIsNotAsked() {
        // This driver has time sync off, so this count must still match at the end.
        int millis = server.received("system/systemMillisecond").size();
        openHome("杭州市", ON_TRIP, "123456");
        waitFor("the order relinked", () -> "on_way_order".equals(GetInstanceInfo.getInstance().heat_beat_mode));
        // Waits until the setting has been read, so the unchanged count at the end means
        // something.
        waitFor("the time sync setting asked", () -> server.received("mine/OpenTimeSync").size() > 0);

        // A good home fix, then three to drop: 0.5 m/s is too slow, 250 m accuracy too vague, and
        // the last fix too far.
        fix(HOME_LAT, HOME_LNG, 8, 5);
        fix(WULIN_LAT, WULIN_LNG, 0.5f, 5);
        fix(WULIN_LAT, WULIN_LNG, 8, 250);
        fix(30.3145, 120.1035, 8, 5);
        // Counted after the fixes, so the next beat must still carry the home position.
        int beats = server.received("socket/driverHeartbeat").size();
        Map<String, String> beat = nextHeartbeat(beats);
        assertEquals(String.valueOf(HOME_LAT), beat.get("lat"));
        assertEquals(String.valueOf(HOME_LNG), beat.get("lng"));

        // A good 武林广场 fix is taken, so the filter does not drop every later fix.
        fix(WULIN_LAT, WULIN_LNG, 8, 5);
        beat = nextHeartbeat(server.received("socket/driverHeartbeat").size());
        assertEquals(String.valueOf(WULIN_LAT), beat.get("lat"));
        // No clock request was made during the whole test.
        assertEquals(millis, server.received("system/systemMillisecond").size());
    }

    /** A satellite fix the device reports while driving: its speed (m/s) and accuracy (m). */
    private void fix(double lat, double lng, float speed, float accuracy) {
        fixTime += 3000;
        // The GPS provider makes the location stub mark the fix as satellite, type 1.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setSpeed(speed);
        fix.setAccuracy(accuracy);
        fix.setTime(fixTime);
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // The shadow LocationManager hands the fix to its registered listeners, the location
        // stub's among them.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // the service asks for a fix every 2 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The first heartbeat the server gets after the given number of them. */
    private Map<String, String> nextHeartbeat(int after) {
        // Index after is the first beat past that count, not necessarily the latest.
        waitFor("a heartbeat", () -> server.received("socket/driverHeartbeat").size() > after);
        return server.received("socket/driverHeartbeat").get(after);
    }

    /**
     * An empty list makes get(-1) throw.
     */
    private static Map<String, String> last(List<Map<String, String>> calls) {
        return calls.get(calls.size() - 1);
    }
}
