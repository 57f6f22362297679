package com.Renvivex.JZDJDriver.V3.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Renvivex.JZDJDriver.V3.MainActivity;
import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.aty.CityLocationActivity;
import com.Renvivex.JZDJDriver.V3.aty.LoginActivity;
import com.Renvivex.JZDJDriver.V3.aty.my.MyActivity;
import com.Renvivex.JZDJDriver.V3.socket.KeepLiveService;
import com.alibaba.android.arouter.launcher.ARouter;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The user's and the system's steps that the job tests share: letting the app run until something
 * happens, starting the screens it asks for, typing, clicking, choosing a city and logging in.
 */
public final class Steps {
    private static long lastClick;

    private Steps() {
    }

    /**
     * Lets the app run until the condition holds: the main looper, its clock moved on in 100 ms
     * steps (so posted delays and timers fall due), and real time for the network threads.
     */
    public static void waitFor(String what, BooleanSupplier done) {
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Lets the app run for a while (for a check that something did not happen). */
    public static void runFor(int millis) {
        for (int i = 0; i < millis / 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the app has shown this toast (since the last tap). */
    public static void toastShows(String text) {
        waitFor("the toast \"" + text + "\"", () -> ShadowToast.showedToast(text));
    }

    /** The next activity of this class that the app asks to start (system screens it asks for are skipped). */
    public static Intent started(Class<? extends Activity> type) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent[] next = new Intent[1];
        waitFor(type.getSimpleName() + " to be started", () -> {
            while ((next[0] = app.getNextStartedActivity()) != null) {
                if (next[0].getComponent() != null && type.getName().equals(next[0].getComponent().getClassName())) {
                    return true;
                }
            }
            return false;
        });
        return next[0];
    }

    /** Starts, as the system would, the activity of this class that the app asked for. */
    public static <T extends Activity> ActivityController<T> open(Class<T> type) {
        return Robolectric.buildActivity(type, started(type)).setup();
    }

    /** Follows a route as a calling screen does (ARouter), and starts the screen it leads to. */
    public static <T extends Activity> ActivityController<T> route(String path, Class<T> type) {
        ARouter.getInstance().build(path).navigation();
        return open(type);
    }

    /** What the system does once a screen has finished itself. */
    public static void close(ActivityController<? extends Activity> screen) {
        assertTrue(screen.get().getClass().getSimpleName() + " finished", screen.get().isFinishing());
        screen.pause().stop().destroy();
    }

    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /**
     * A tap, as a user taps: not within 500 ms of the last one by the wall clock, which the app's
     * RxTool.isFastClick reads (taps closer than that are dropped). Earlier toasts are forgotten.
     */
    public static void click(View view) {
        long wait = lastClick + 550 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        ShadowToast.reset();
        view.performClick();
        lastClick = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    /** Opens the city list from the login screen and picks the city among those the server sent. */
    public static void chooseCity(Activity login, String city) {
        click(login, R.id.select_city);
        Intent request = started(CityLocationActivity.class);
        ActivityController<CityLocationActivity> cities = Robolectric.buildActivity(CityLocationActivity.class, request).setup();
        ExpandableListView list = cities.get().findViewById(R.id.city_list_view);
        View[] row = new View[1];
        waitFor("the city " + city + " in the list", () -> (row[0] = find(list, city)) != null);
        int position = list.getPositionForView(row[0]);
        list.performItemClick(row[0], position, list.getItemIdAtPosition(position));
        shadowOf(login).receiveResult(request, shadowOf(cities.get()).getResultCode(), shadowOf(cities.get()).getResultIntent());
        close(cities);
        assertEquals(city, ((TextView) login.findViewById(R.id.select_city)).getText().toString());
    }

    /** Logs in on the login screen as the user does; the screen then opens the home screen. */
    public static void logIn(Activity login, String city, String phone, String password) {
        chooseCity(login, city);
        type(login, R.id.login_phone, phone);
        type(login, R.id.login_pwd, password);
        click(login, R.id.agree_xy);
        click(login, R.id.login_btn);
    }

    /** The login screen reached by its route, with the user logged in; returns the home screen's intent. */
    public static Intent logIn(String city, String phone, String password) {
        ActivityController<LoginActivity> login = route("/login/LoginAty", LoginActivity.class);
        logIn(login.get(), city, phone, password);
        return started(MainActivity.class);
    }

    /** A view of the dialog the app shows now; null while no such view shows. */
    public static View inDialog(int id) {
        Dialog shown = ShadowDialog.getLatestDialog();
        return shown != null && shown.isShowing() ? shown.findViewById(id) : null;
    }

    /** The first visible row of the list whose text is the given text. */
    private static View find(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView item = row.findViewById(R.id.city_item);
            if (item != null && text.contentEquals(item.getText())) {
                return row;
            }
        }
        return null;
    }
    /**
     * The home screen of a driver who logged in, as a device would run it: location granted, a fix
     * by the West Lake in Hangzhou, and the keep-alive service home starts (it keeps the fixes).
     */
    public static ActivityController<MainActivity> home(String city, String phone, String password) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.259244);
        here.setLongitude(120.130043);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, logIn(city, phone, password)).setup();
        Robolectric.buildService(KeepLiveService.class).create().startCommand(0, 1);
        return home;
    }

    /** Home's avatar → the personal centre. */
    public static ActivityController<MyActivity> personalCentre(MainActivity home) {
        click(home, R.id.main_message);
        return open(MyActivity.class);
    }

    /** Taps the personal centre's service-grid item once the grid holds it. */
    public static void serviceItem(MyActivity mine, String title) {
        RecyclerView grid = mine.findViewById(R.id.service_rv);
        View[] item = new View[1];
        waitFor(title + " in the service grid", () -> (item[0] = row(grid, title)) != null);
        click(item[0]);
    }

    /** The row of a list or grid that shows this text; null while none does. */
    public static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row instanceof ViewGroup && withText((ViewGroup) row, text) != null) {
                return row;
            }
        }
        return null;
    }

    /** The first view under the parent that shows this text. */
    public static View withText(ViewGroup parent, String text) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                return child;
            }
            if (child instanceof ViewGroup && (child = withText((ViewGroup) child, text)) != null) {
                return child;
            }
        }
        return null;
    }

    /** The web view the screen shows its page in. */
    public static WebView webView(Activity screen) {
        View[] found = new View[1];
        waitFor("a web view", () -> (found[0] = webViewIn((ViewGroup) screen.getWindow().getDecorView())) != null);
        return (WebView) found[0];
    }

    private static View webViewIn(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof WebView) {
                return child;
            }
            if (child instanceof ViewGroup && (child = webViewIn((ViewGroup) child)) != null) {
                return child;
            }
        }
        return null;
    }
}
