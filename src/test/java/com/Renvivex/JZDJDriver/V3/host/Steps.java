package com.Renvivex.JZDJDriver.V3.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.Renvivex.JZDJDriver.V3.MainActivity;
import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.aty.CityLocationActivity;
import com.Renvivex.JZDJDriver.V3.aty.LoginActivity;
import com.Renvivex.JZDJDriver.V3.aty.my.MyActivity;
import com.Renvivex.JZDJDriver.V3.aty.my.wallet.WalletActivity;
import com.Renvivex.JZDJDriver.V3.socket.KeepLiveService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.contrarywind.view.WheelView;
import com.luck.picture.lib.PictureSelectorCameraEmptyActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Backend;

/**
 * The user's and the system's steps that the screen tests share: letting the app run until something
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
        long wait = Math.min(550, lastClick + 550 - System.currentTimeMillis());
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

    /** The login screen reached by its route, with the user logged in (it then closes); returns the home screen's intent. */
    public static Intent logIn(String city, String phone, String password) {
        ActivityController<LoginActivity> login = route("/login/LoginAty", LoginActivity.class);
        logIn(login.get(), city, phone, password);
        Intent home = started(MainActivity.class);
        close(login);
        return home;
    }

    /** A view of the newest dialog that the app shows now and that has it; null while no such view shows. */
    public static View inDialog(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View view = shown.get(i).isShowing() ? shown.get(i).findViewById(id) : null;
            if (view != null) {
                return view;
            }
        }
        return null;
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

    /** Swipes the wheel of the picker that shows now until it stands on this item; null when no picker shows. */
    public static WheelView swipeWheel(int index, int item) {
        Dialog shown = ShadowDialog.getLatestDialog();
        List<WheelView> wheels = new ArrayList<>();
        collect(shown.getWindow().getDecorView(), WheelView.class, wheels);
        WheelView wheel = wheels.get(index);
        float y = wheel.getHeight() / 2f;
        long at = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int step = 0; step < 400 && wheel.getCurrentItem() != item; step++) {
            y += wheel.getCurrentItem() < item ? -4 : 4;
            wheel.dispatchTouchEvent(MotionEvent.obtain(at, at + step, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(at, at + 400, MotionEvent.ACTION_UP, 10, y, 0));
        assertEquals(item, wheel.getCurrentItem());
        return wheel;
    }

    /** Taps the view of the dialog that shows now whose text is this. */
    public static void clickInDialog(String text) {
        List<TextView> texts = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, texts);
        for (TextView view : texts) {
            if (text.contentEquals(view.getText())) {
                click(view);
                return;
            }
        }
        throw new AssertionError("no \"" + text + "\" in the dialog");
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), type, found);
        }
    }

    /** Where the home step places the device: 西湖, Hangzhou (where the home's seeded drivers were last seen). */
    public static final double HOME_LAT = 30.259244, HOME_LNG = 120.130043;

    /**
     * The home screen as a driver of 杭州市 starts the day; see home(city, phone, password).
     */
    public static ActivityController<MainActivity> home(String phone, String password) {
        return home("杭州市", phone, password);
    }

    /**
     * The home screen as a driver starts the day: openHome, then until the server got driverCheck
     * on the socket and the screen shows 未听单. For a seeded driver who passes the home's gates.
     */
    public static ActivityController<MainActivity> home(String city, String phone, String password) {
        Backend server = Backend.start();
        int checks = server.received("socket/driverCheck").size();
        ActivityController<MainActivity> home = openHome(city, phone, password);
        TextView status = home.get().findViewById(R.id.account_status_value);
        waitFor("driverCheck answered with 未听单", () -> server.received("socket/driverCheck").size() > checks && "未听单".contentEquals(status.getText()));
        return home;
    }

    /**
     * The home screen up to its first requests: location (with background), overlay and
     * notification permissions granted, the device placed at HOME_LAT/HOME_LNG, the driver logged
     * in through the login screen, MainActivity set up from the login's intent, KeepLiveService
     * started as the system does, and the first-start notices closed as a user closes them
     * (司机课堂 "不在提示", the two guide pages, on the app's first start).
     */
    public static ActivityController<MainActivity> openHome(String city, String phone, String password) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        ShadowSettings.setCanDrawOverlays(true);
        placeDevice(HOME_LAT, HOME_LNG);
        Intent intent = logIn(city, phone, password);
        // The screen's first 200 ms before any answer: the host's clock stands still while the
        // network answers, so the answers are held until onResume's 100 ms task (which marks the
        // home as shown, for the socket's "link" reply) has run, as a device's network is slower.
        Backend server = Backend.start();
        server.hold();
        ActivityController<MainActivity> home;
        try {
            home = Robolectric.buildActivity(MainActivity.class, intent).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        } finally {
            server.release();
        }
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            if (KeepLiveService.class.getName().equals(service.getComponent().getClassName())) {
                Robolectric.buildService(KeepLiveService.class, service).create().startCommand(0, 1);
                break;
            }
        }
        // Shown on the first start only, each when the screen's first task ran.
        View notice = shownText("不在提示");
        if (notice != null) {
            click(notice);
        }
        View window = home.get().getWindow().getDecorView();
        for (int guide : new int[]{R.id.guide_one_tv, R.id.guide_two_tv}) {
            if (window.findViewById(guide) != null) {
                click(window.findViewById(guide));
            }
        }
        return home;
    }

    /** A satellite fix at this point, as the device reports it (the provider switched on). */
    public static void placeDevice(double lat, double lng) {
        ShadowLocationManager locations = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        locations.setLocationEnabled(true);
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        locations.simulateLocation(fix);
    }

    /** Waits until an open dialog shows this text; returns the newest such view. */
    public static View dialogShows(String text) {
        View[] found = new View[1];
        waitFor("\"" + text + "\" in a dialog", () -> (found[0] = shownText(text)) != null);
        return found[0];
    }

    /** The view with this text in the newest open dialog that shows it; null if none. */
    public static View shownText(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View found = shown.get(i).isShowing() ? withText(shown.get(i).getWindow().getDecorView(), text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shown view under this one whose text is the given text; null if none. */
    public static View withText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Every text shown under this view, in order. */
    public static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            found.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }

    /** The first view under this one that shows the text (a row of a list, a button, ...), or null. */
    public static View showing(View view, String text) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = showing(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return view instanceof RecyclerView ? ((ViewGroup) view).getChildAt(i) : found;
            }
        }
        return view instanceof TextView && text.contentEquals(((TextView) view).getText()) ? view : null;
    }

    /** The content of the dialog the app shows last. */
    public static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** A camera app on the device, and the app allowed to use the camera and storage. */
    public static void installCamera() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "com.android.camera.Camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    /**
     * The camera app answering PictureSelector's capture request with a JPEG picture, as a camera
     * app would; then until the picker takes a new request (it drops one within 800 ms of the
     * last, by the wall clock).
     */
    public static void takePicture() throws Exception {
        ActivityController<PictureSelectorCameraEmptyActivity> picker = open(PictureSelectorCameraEmptyActivity.class);
        long requested = System.currentTimeMillis();
        Intent capture = shadowOf(picker.get()).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        image.getGraphics().fillRect(8, 8, 32, 24);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", bytes);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(out, () -> new ByteArrayInputStream(bytes.toByteArray()));
        shadowOf(picker.get()).receiveResult(capture, Activity.RESULT_OK, new Intent());
        waitFor("the picker's double-tap guard", () -> System.currentTimeMillis() - requested > 800);
    }

    /** Goes online from the home screen as a driver does: terms ticked, 开始听单, 开启接单, until 听单中 shows. */
    public static void listen(MainActivity home) {
        if (!((CheckBox) home.findViewById(R.id.main_agree_xy)).isChecked()) {
            click(home, R.id.main_agree_xy);
        }
        click(home, R.id.main_order_state);
        click(inDialog(R.id.main_open_btn));
        TextView status = home.findViewById(R.id.account_status_value);
        waitFor("听单中", () -> "听单中".contentEquals(status.getText()));
    }

    /** Taps, as a user, the view that shows this text in the newest open dialog that has one. */
    public static void tapText(String text) {
        click(dialogShows(text));
    }

    /** Slides the slider (view/SlideView) from its start to its end, as a finger does (not within 500 ms of a tap, as click). */
    public static void slide(View slider) {
        long wait = Math.min(550, lastClick + 550 - System.currentTimeMillis());
        if (wait > 0) {
            runFor((int) wait);
        }
        lastClick = System.currentTimeMillis();
        long at = SystemClock.uptimeMillis();
        float y = slider.getHeight() / 2f;
        slider.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 2, y, 0));
        for (int x = 2; x <= slider.getWidth(); x += Math.max(1, slider.getWidth() / 10)) {
            slider.dispatchTouchEvent(MotionEvent.obtain(at, at + x, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        slider.dispatchTouchEvent(MotionEvent.obtain(at, at + 500, MotionEvent.ACTION_UP, slider.getWidth(), y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Home's avatar → the personal centre. */
    public static ActivityController<MyActivity> personalCentre(MainActivity home) {
        click(home, R.id.main_message);
        return open(MyActivity.class);
    }

    /** Taps the personal centre's service-grid item once the grid holds it. */
    public static void serviceItem(MyActivity mine, String title) {
        gridItem(mine.findViewById(R.id.service_rv), title);
    }

    /** The web view the screen shows its page in. */
    public static WebView webView(Activity screen) {
        List<WebView> found = new ArrayList<>();
        waitFor("a web view", () -> {
            collect(screen.getWindow().getDecorView(), WebView.class, found);
            return !found.isEmpty();
        });
        return found.get(0);
    }

    /** Lets the app run a while; it started no screen of its own (system screens aside). */
    public static void nothingOpens() {
        runFor(500);
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNull(next.getComponent());
        }
    }

    /** Taps the personal centre's setting-grid item (通知公告, " 设置 ", ...) once the grid holds it. */
    public static void settingItem(MyActivity mine, String title) {
        gridItem(mine.findViewById(R.id.setting_rv), title);
    }

    private static void gridItem(RecyclerView grid, String title) {
        View[] item = new View[1];
        waitFor(title + " in the grid", () -> (item[0] = showing(grid, title)) != null);
        click(item[0]);
    }

    /** Home's avatar → the personal centre → 我的钱包, once the centre has the driver's points (the wallet's extras come from them). */
    public static ActivityController<WalletActivity> myWallet(MainActivity home) {
        MyActivity mine = personalCentre(home).get();
        TextView star = mine.findViewById(R.id.my_star_title);
        waitFor("the driver's points", () -> star.getText().toString().endsWith("星司机"));
        click(mine, R.id.my_wallet);
        return open(WalletActivity.class);
    }

    /** The text a screen's view shows. */
    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A picture as the album or camera hands it over: a blank PNG of this width in the cache. */
    public static com.luck.picture.lib.entity.LocalMedia photo(String name, int width) throws Exception {
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(width, 48, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", file);
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setPath(file.getPath());
        media.setCompressPath(file.getPath());
        return media;
    }

    /** Drags the list as a finger does: up (negative) to load more, down to refresh. */
    public static void pull(SmartRefreshLayout layout, float by) {
        RecyclerView content = (RecyclerView) layout.getChildAt(0);
        content.scrollToPosition(by < 0 ? content.getAdapter().getItemCount() - 1 : 0);
        runFor(100);
        float from = by < 0 ? content.getBottom() - 5 : content.getTop() + 5;
        long now = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, from, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 100, from + by / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 100, from + by, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, 100, from + by, 0));
    }
}
