package com.Renvivex.JZDJDriver.V3;

import static com.Renvivex.JZDJDriver.V3.host.Steps.HOME_LAT;
import static com.Renvivex.JZDJDriver.V3.host.Steps.HOME_LNG;
import static com.Renvivex.JZDJDriver.V3.host.Steps.click;
import static com.Renvivex.JZDJDriver.V3.host.Steps.dialogShows;
import static com.Renvivex.JZDJDriver.V3.host.Steps.close;
import static com.Renvivex.JZDJDriver.V3.host.Steps.inDialog;
import static com.Renvivex.JZDJDriver.V3.host.Steps.open;
import static com.Renvivex.JZDJDriver.V3.host.Steps.openHome;
import static com.Renvivex.JZDJDriver.V3.host.Steps.photo;
import static com.Renvivex.JZDJDriver.V3.host.Steps.slide;
import static com.Renvivex.JZDJDriver.V3.host.Steps.started;
import static com.Renvivex.JZDJDriver.V3.host.Steps.tapText;
import static com.Renvivex.JZDJDriver.V3.host.Steps.text;
import static com.Renvivex.JZDJDriver.V3.host.Steps.toastShows;
import static com.Renvivex.JZDJDriver.V3.host.Steps.type;
import static com.Renvivex.JZDJDriver.V3.host.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.Renvivex.JZDJDriver.V3.adapter.ItemPhotoAddAdapter;
import com.Renvivex.JZDJDriver.V3.aty.map.AccountActivity;
import com.Renvivex.JZDJDriver.V3.aty.map.CarPhotoGraphActivity1;
import com.Renvivex.JZDJDriver.V3.aty.map.CarPhotoGraphActivity2;
import com.Renvivex.JZDJDriver.V3.aty.map.DriverNavigationActivity;
import com.Renvivex.JZDJDriver.V3.aty.map.RouteSearchActivity;
import com.Renvivex.JZDJDriver.V3.json.AddImg;
import com.Renvivex.JZDJDriver.V3.view.SplitEditText;
import com.luck.picture.lib.config.PictureSelectionConfig;

import java.io.File;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.Backend;
import stubs.server.Trip;

/** In service: the trip's figures from the car's fixes, a new destination, navigation with an overspeed run, the finish slide by the mode's rules; the bill screen opens. */
@RunWith(RobolectricTestRunner.class)
public class CruiseActivityTest {
    private final Backend server = Backend.start();

    /**
     * Three fixes move the car 3 × 0.01° north (1112 m each) within 3 min, with 2 min of waiting
     * between the second and the third: by j13_meter's rule 38 + 0.336 km × 3 + 2 min × 1 = 41.01.
     * Then to 武林广场 (3842 m on, in 3 min, once at 144 km/h, over the city's 120 km/h limit):
     * 7177 m and 480 s in all, 360 s of them driving: 38 + 4.177 km × 3 + 1 min × 0.5 + 2 = 53.03.
     */
    @Test
    public void theFareFollowsTheCarToANewDestinationAndTheFinishOpensTheBill() {
        CruiseActivity screen = onTheWay("13950000001", "J13A000001", "app").get();
        waitFor("a heartbeat on the trip", () -> !heartbeats("J13A000001").isEmpty());
        long start = Long.parseLong(heartbeats("J13A000001").get(0).get("time_stamp")) * 1000;
        drive(HOME_LAT + 0.01, HOME_LNG, 10, start + 60000);
        drive(HOME_LAT + 0.02, HOME_LNG, 10, start + 120000);
        waitFor("the figures of two legs", () -> "2.2公里".equals(text(screen, R.id.travel_mileage_value)));
        assertEquals("¥ 38.00", text(screen, R.id.new_all_amount));

        click(screen, R.id.start_wait);
        waitFor("waiting", () -> inDialog(R.id.cancle_wait) != null);
        assertEquals("6", status("J13A000001"));
        drive(HOME_LAT + 0.02, HOME_LNG, 1, start + 240000);
        click(inDialog(R.id.cancle_wait));
        waitFor("driving again", () -> inDialog(R.id.cancle_wait) == null && "5".equals(status("J13A000001")));
        drive(HOME_LAT + 0.03, HOME_LNG, 10, start + 300000);
        waitFor("the figures of the trip", () -> "¥ 41.01".equals(text(screen, R.id.new_all_amount)));
        assertEquals("3.3公里", text(screen, R.id.travel_mileage_value));
        assertEquals("2分钟", text(screen, R.id.wait_duration_value));

        click(screen, R.id.change_end_location);
        chooseEnd(screen);
        toastShows("目的地已修改");
        assertEquals("武林广场", Trip.order(server, "J13A000001").get("end_name"));

        int beats = server.received("socket/driverHeartbeat").size(), rules = server.received("overspeed/getConfig").size();
        click(screen, R.id.go_navigation);
        ActivityController<DriverNavigationActivity> navigation = open(DriverNavigationActivity.class);
        waitFor("the overspeed rule, and the navigation under way", () -> server.received("overspeed/getConfig").size() > rules
                && server.received("socket/driverHeartbeat").size() > beats + 1);
        drive(30.280322, 120.147171, 40, start + 360000);
        waitFor("the overspeed reported", () -> server.received("overspeed/begin").stream().anyMatch(f -> "J13A000001".equals(f.get("order_code"))));
        drive(30.275861, 120.155736, 10, start + 420000);
        drive(30.2714, 120.1643, 5, start + 480000);
        tapText("完成订单");
        tapText("是");
        Intent bill = started(AccountActivity.class);
        close(navigation);
        Map<?, ?> speeding = (Map<?, ?>) ((List<?>) Trip.order(server, "J13A000001").get("overspeeds")).get(0);
        assertEquals("120.147171,30.280322", speeding.get("start_coordinate"));
        assertEquals("144", speeding.get("top_speed"));
        assertNotNull(speeding.get("end_coordinate"));

        assertEquals("53.03", bill.getStringExtra("amount"));
        assertEquals("2.00", bill.getStringExtra("wait_amount"));
        Map<?, ?> fees = (Map<?, ?>) Trip.order(server, "J13A000001").get("fees");
        assertEquals("7177", fees.get("on_way_distance"));
        assertEquals("480", fees.get("on_way_duration"));
        assertEquals("120", fees.get("wait_duration"));
        assertEquals("53.03", fees.get("finish_amount"));
        assertEquals("7", status("J13A000001"));
        assertEquals("unpaid", Trip.order(server, "J13A000001").get("pay_status"));
        ActivityController<AccountActivity> account = Robolectric.buildActivity(AccountActivity.class, bill).setup();
        assertEquals("¥ 53.03", text(account.get(), R.id.order_amount_value));
        assertEquals("¥ 38.00", text(account.get(), R.id.start_amount_value));
    }

    /**
     * A code mode (an aodizz order): a wrong customer code, on the cruise screen or on navigation,
     * keeps the trip going; on arrival 修改 sends the new destination and navigation opens anew
     * toward it; the right code finishes the trip.
     */
    @Test
    public void aWrongCustomerCodeKeepsTheTripGoing() {
        CruiseActivity screen = onTheWay("13950000002", "J13A000002", "aodizz").get();
        long start = System.currentTimeMillis() / 1000 * 1000;
        drive(HOME_LAT + 0.01, HOME_LNG, 10, start);
        waitFor("the trip's figures", () -> !"计算中".equals(text(screen, R.id.travel_mileage_value)));
        String code = server.lastCode("13991000001");
        String wrong = "000000".equals(code) ? "111111" : "000000";
        giveCode(screen, wrong);
        toastShows("验证码输入有误");

        click(screen, R.id.go_navigation);
        ActivityController<DriverNavigationActivity> navigation = open(DriverNavigationActivity.class);
        giveCode(navigation.get(), wrong);
        toastShows("验证码输入有误");
        assertEquals("5", status("J13A000002"));
        drive(30.2690, 120.1320, 10, start + 60000); // at the order's end: arrived
        tapText("修改");
        chooseEnd(navigation.get());
        close(navigation);
        toastShows("目的地已修改");
        Map<?, ?> end = (Map<?, ?>) Trip.order(server, "J13A000002").get("end_coordinate");
        assertEquals("武林广场", Trip.order(server, "J13A000002").get("end_name"));
        assertEquals(Double.parseDouble((String) end.get("lat")), started(DriverNavigationActivity.class).getDoubleExtra("lat", 0), 1e-9);

        giveCode(screen, code);
        started(AccountActivity.class);
        assertEquals("7", status("J13A000002"));
    }

    /**
     * The finish slide by the mode and the fare's state: no figures yet (计算中) → refused, and the
     * driver slides again once they show; a fixed fare (third_order/amount strategy "1") shows
     * that total and refuses 修改终点; the end-photo rule opens CarPhotoGraphActivity2 for a guazi
     * order, else CarPhotoGraphActivity1, whose photo finishes the trip at the fixed fare.
     */
    @Test
    public void theFinishSlideFollowsTheModesRules() throws Exception {
        relinked("13950000003", "J13A000003");
        ActivityController<CruiseActivity> guazi = cruise("J13A000003", "guazi");
        waitFor("the fixed fare", () -> "¥ 88.00".equals(text(guazi.get(), R.id.new_all_amount)));
        click(guazi.get(), R.id.change_end_location);
        toastShows("此订单模式无法修改终点");
        slide(guazi.get().findViewById(R.id.slideview));
        started(CarPhotoGraphActivity2.class);
        // A fix and its heartbeat's figures on the screen: the next heartbeat is 10 s away.
        fix(HOME_LAT + 0.01, HOME_LNG, 10, System.currentTimeMillis());
        waitFor("the figures of the fix", () -> "1.1公里".equals(text(guazi.get(), R.id.travel_mileage_value)));
        guazi.pause().stop().destroy();

        CruiseActivity screen = cruise("J13A000003", "app").get();
        slide(screen.findViewById(R.id.slideview));
        toastShows("获取数据中，请稍后重试");
        waitFor("the figures", () -> !"计算中".equals(text(screen, R.id.travel_mileage_value)));
        slide(screen.findViewById(R.id.slideview));
        ActivityController<CarPhotoGraphActivity1> photos = open(CarPhotoGraphActivity1.class);
        RecyclerView tiles = photos.get().findViewById(R.id.add_photo_camera);
        waitFor("the photo tiles", () -> tiles.getChildCount() > 0);
        click(tiles.getChildAt(0));
        click(dialogShows("拍照"));
        PictureSelectionConfig.listener.onResult(Collections.singletonList(photo("end.png", 64)));
        waitFor("the photo uploaded", () -> ((AddImg) ((ItemPhotoAddAdapter) tiles.getAdapter()).getData().get(0)).getHeadImg() instanceof File);
        click(photos.get(), R.id.photo_submit);
        Intent bill = started(AccountActivity.class);
        assertEquals("88.00", bill.getStringExtra("amount"));
        assertTrue(((String) ((Map<?, ?>) Trip.order(server, "J13A000003").get("end_photos")).get("img5_hash")).startsWith("F"));
        assertEquals("7", status("J13A000003"));
    }

    /** The driver's home reconnects him to his order on the way; the cruise screen as the pickup screen opens it, with the mode's rules. */
    private ActivityController<CruiseActivity> onTheWay(String phone, String code, String source) {
        relinked(phone, code);
        int codes = server.received("order/isCheckSendCode").size(), photos = server.received("mine/isEndCarPhotographNew").size();
        ActivityController<CruiseActivity> cruise = cruise(code, source);
        waitFor("the mode's rules", () -> server.received("order/isCheckSendCode").size() > codes && server.received("mine/isEndCarPhotographNew").size() > photos);
        return cruise;
    }

    private void relinked(String phone, String code) {
        openHome("杭州市", phone, "123456");
        waitFor("relinked to the order", () -> server.received("socket/driverRelink").stream().anyMatch(f -> code.equals(f.get("order_code")))
                && "on_way_order".equals(com.selnevo.easypay.GetInstanceInfo.getInstance().heat_beat_mode));
    }

    /** The cruise screen opened as the pickup screen opens it for the order on the way (AlreadyOrderActivity, orderOnWay_init). */
    private ActivityController<CruiseActivity> cruise(String code, String source) {
        Map<?, ?> order = Trip.order(server, code);
        Map<?, ?> end = (Map<?, ?>) order.get("end_coordinate");
        Map<?, ?> mode = (Map<?, ?>) order.get("order_mode");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CruiseActivity.class)
                .putExtra("end_lat", Double.parseDouble((String) end.get("lat"))).putExtra("mode_name", (String) mode.get("name"))
                .putExtra("order_mode_code", (String) mode.get("order_mode_code")).putExtra("remarks", "暂无备注")
                .putExtra("end_lng", Double.parseDouble((String) end.get("lng"))).putExtra("order_source", source).putExtra("consumerVip", "VIP用户")
                .putExtra("open_name", "").putExtra("consumer_name", "周女士").putExtra("orderCount", "3").putExtra("plate", "").putExtra("vin_no", "");
        return Robolectric.buildActivity(CruiseActivity.class, intent).setup();
    }

    /** Slides to finish on the screen, and gives this customer's code in the code dialog. */
    private static void giveCode(android.app.Activity screen, String code) {
        slide(screen.findViewById(R.id.slideview));
        waitFor("the code dialog", () -> inDialog(R.id.set_box) != null);
        ((SplitEditText) inDialog(R.id.set_box)).setText(code);
        click(inDialog(R.id.submit_btn));
    }

    /** Route search, as the screen opened it for a new destination: 武林 typed, the first place found confirmed, the choice handed back. */
    private static void chooseEnd(android.app.Activity caller) {
        Intent search = started(RouteSearchActivity.class);
        ActivityController<RouteSearchActivity> places = Robolectric.buildActivity(RouteSearchActivity.class, search).setup();
        type(places.get(), R.id.search, "武林");
        ListView list = places.get().findViewById(R.id.search_list);
        waitFor("the places found", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        click(inDialog(R.id.submit_tv));
        shadowOf(caller).receiveResult(search, shadowOf(places.get()).getResultCode(), shadowOf(places.get()).getResultIntent());
        close(places);
    }

    /** A satellite fix of the moving car at this point, speed (m/s) and time; a heartbeat's interval (10 s), until a heartbeat reported it. */
    private void drive(double lat, double lng, float speed, long time) {
        fix(lat, lng, speed, time);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitFor("the heartbeat of the fix", () -> heartbeatAt(time) != null);
    }

    private List<Map<String, String>> heartbeats(String code) {
        List<Map<String, String>> beats = server.received("socket/driverHeartbeat");
        beats.removeIf(beat -> !code.equals(beat.get("order_code")));
        return beats;
    }

    /** A satellite fix of the moving car, as the device reports it. */
    private static void fix(double lat, double lng, float speed, long time) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(5);
        fix.setSpeed(speed);
        fix.setTime(time);
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    private Map<String, String> heartbeatAt(long time) {
        for (Map<String, String> beat : server.received("socket/driverHeartbeat")) {
            if (String.valueOf(time / 1000).equals(beat.get("time_stamp"))) {
                return beat;
            }
        }
        return null;
    }

    private String status(String code) {
        return String.valueOf(((Map<?, ?>) Trip.order(server, code).get("status")).get("val"));
    }

}
