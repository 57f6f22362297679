package com.Renvivex.JZDJDriver.V3;

import static com.Renvivex.JZDJDriver.V3.host.Steps.HOME_LAT;
import static com.Renvivex.JZDJDriver.V3.host.Steps.HOME_LNG;
import static com.Renvivex.JZDJDriver.V3.host.Steps.click;
import static com.Renvivex.JZDJDriver.V3.host.Steps.inDialog;
import static com.Renvivex.JZDJDriver.V3.host.Steps.openHome;
import static com.Renvivex.JZDJDriver.V3.host.Steps.slide;
import static com.Renvivex.JZDJDriver.V3.host.Steps.started;
import static com.Renvivex.JZDJDriver.V3.host.Steps.toastShows;
import static com.Renvivex.JZDJDriver.V3.host.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.Renvivex.JZDJDriver.V3.aty.map.AccountActivity;
import com.Renvivex.JZDJDriver.V3.view.SplitEditText;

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

/** J13, in service: the trip's figures from the car's fixes, the customer's code at the finish; the bill screen opens. */
@RunWith(RobolectricTestRunner.class)
public class CruiseActivityTest {
    private final Backend server = Backend.start();

    /**
     * Three fixes move the car 3 × 0.01° north (1112 m each) within 3 min, with 2 min of waiting
     * between the second and the third: by j13_meter's rule 38 + 0.336 km × 3 + 2 min × 1 = 41.01.
     */
    @Test
    public void theFareFollowsTheCarAndTheFinishOpensTheBill() {
        CruiseActivity screen = onTheWay("13950000001", "J13A000001").get();
        waitFor("a heartbeat on the trip", () -> !heartbeats("J13A000001").isEmpty());
        long start = Long.parseLong(heartbeats("J13A000001").get(0).get("time_stamp")) * 1000;
        drive(HOME_LAT + 0.01, HOME_LNG, start + 60000);
        drive(HOME_LAT + 0.02, HOME_LNG, start + 120000);
        waitFor("the figures of two legs", () -> "2.2公里".equals(text(screen, R.id.travel_mileage_value)));
        assertEquals("¥ 38.00", text(screen, R.id.new_all_amount));

        click(screen, R.id.start_wait);
        waitFor("waiting", () -> inDialog(R.id.cancle_wait) != null);
        assertEquals("6", status("J13A000001"));
        drive(HOME_LAT + 0.02, HOME_LNG, start + 240000);
        click(inDialog(R.id.cancle_wait));
        waitFor("driving again", () -> inDialog(R.id.cancle_wait) == null && "5".equals(status("J13A000001")));
        drive(HOME_LAT + 0.03, HOME_LNG, start + 300000);
        waitFor("the figures of the trip", () -> "¥ 41.01".equals(text(screen, R.id.new_all_amount)));
        assertEquals("3.3公里", text(screen, R.id.travel_mileage_value));
        assertEquals("2分钟", text(screen, R.id.wait_duration_value));

        slide(screen.findViewById(R.id.slideview));
        Intent bill = started(AccountActivity.class);
        assertEquals("41.01", bill.getStringExtra("amount"));
        assertEquals("2.00", bill.getStringExtra("wait_amount"));
        Map<?, ?> fees = (Map<?, ?>) Trip.order(server, "J13A000001").get("fees");
        assertEquals("3336", fees.get("on_way_distance"));
        assertEquals("300", fees.get("on_way_duration"));
        assertEquals("120", fees.get("wait_duration"));
        assertEquals("41.01", fees.get("finish_amount"));
        assertEquals("7", status("J13A000001"));
        assertEquals("unpaid", Trip.order(server, "J13A000001").get("pay_status"));
        ActivityController<AccountActivity> account = Robolectric.buildActivity(AccountActivity.class, bill).setup();
        assertEquals("¥ 41.01", text(account.get(), R.id.order_amount_value));
        assertEquals("¥ 38.00", text(account.get(), R.id.start_amount_value));
    }

    @Test
    public void aWrongCustomerCodeKeepsTheTripGoing() {
        CruiseActivity screen = onTheWay("13950000002", "J13A000002").get();
        long start = System.currentTimeMillis() / 1000 * 1000;
        drive(HOME_LAT + 0.01, HOME_LNG, start);
        waitFor("the trip's figures", () -> !"计算中".equals(text(screen, R.id.travel_mileage_value)));
        String code = server.lastCode("13991000001");
        slide(screen.findViewById(R.id.slideview));
        waitFor("the code dialog", () -> inDialog(R.id.set_box) != null);
        ((SplitEditText) inDialog(R.id.set_box)).setText("000000".equals(code) ? "111111" : "000000");
        click(inDialog(R.id.submit_btn));
        toastShows("验证码输入有误");
        assertEquals("5", status("J13A000002"));

        slide(screen.findViewById(R.id.slideview));
        waitFor("the code dialog", () -> inDialog(R.id.set_box) != null);
        ((SplitEditText) inDialog(R.id.set_box)).setText(code);
        click(inDialog(R.id.submit_btn));
        started(AccountActivity.class);
        assertEquals("7", status("J13A000002"));
    }

    /** The driver's home reconnects him to his order on the way; the cruise screen as the pickup screen opens it. */
    private ActivityController<CruiseActivity> onTheWay(String phone, String code) {
        openHome("杭州市", phone, "123456");
        waitFor("relinked to the order", () -> server.received("socket/driverRelink").stream().anyMatch(f -> code.equals(f.get("order_code")))
                && "on_way_order".equals(com.selnevo.easypay.GetInstanceInfo.getInstance().heat_beat_mode));
        Map<?, ?> order = Trip.order(server, code);
        Map<?, ?> end = (Map<?, ?>) order.get("end_coordinate");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CruiseActivity.class)
                .putExtra("end_lat", Double.parseDouble((String) end.get("lat"))).putExtra("mode_name", "计时计程代驾")
                .putExtra("order_mode_code", (String) ((Map<?, ?>) order.get("order_mode")).get("order_mode_code")).putExtra("remarks", "暂无备注")
                .putExtra("end_lng", Double.parseDouble((String) end.get("lng"))).putExtra("order_source", "app").putExtra("consumerVip", "VIP用户")
                .putExtra("open_name", "").putExtra("consumer_name", "周女士").putExtra("orderCount", "3").putExtra("plate", "").putExtra("vin_no", "");
        ActivityController<CruiseActivity> cruise = Robolectric.buildActivity(CruiseActivity.class, intent).setup();
        waitFor("the mode's rules", () -> server.received("order/isCheckSendCode").size() > 0 && server.received("mine/isEndCarPhotographNew").size() > 0);
        return cruise;
    }

    /** A satellite fix of the moving car at this point and time; waits until a heartbeat reported it. */
    private void drive(double lat, double lng, long time) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(5);
        fix.setSpeed(10);
        fix.setTime(time);
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        waitFor("the heartbeat of the fix", () -> heartbeatAt(time) != null);
    }

    private List<Map<String, String>> heartbeats(String code) {
        List<Map<String, String>> beats = server.received("socket/driverHeartbeat");
        beats.removeIf(beat -> !code.equals(beat.get("order_code")));
        return beats;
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

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
