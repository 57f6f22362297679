/*
 * Drives the grab hall from end to end against a stub backend. A logged-in home screen, once its
 * terms box is ticked, opens OrderRobCenterActivity; the tests read its list row by row and press
 * its grab buttons. They then check the requests the backend received and its order records. Each
 * test places its own orders through Dispatch before opening the hall, so the row counts it waits
 * for follow from those orders. Helpers fetch a row after scrolling to it, drain the application's
 * queue of started activities, and return the last body posted to a path.
 */
package com.Renvivex.JZDJDriver.V3.aty.map;

import static com.Renvivex.JZDJDriver.V3.host.Steps.click;
import static com.Renvivex.JZDJDriver.V3.host.Steps.close;
import static com.Renvivex.JZDJDriver.V3.host.Steps.home;
import static com.Renvivex.JZDJDriver.V3.host.Steps.inDialog;
import static com.Renvivex.JZDJDriver.V3.host.Steps.open;
import static com.Renvivex.JZDJDriver.V3.host.Steps.runFor;
import static com.Renvivex.JZDJDriver.V3.host.Steps.started;
import static com.Renvivex.JZDJDriver.V3.host.Steps.texts;
import static com.Renvivex.JZDJDriver.V3.host.Steps.toastShows;
import static com.Renvivex.JZDJDriver.V3.host.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Renvivex.JZDJDriver.V3.MainActivity;
import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.host.Steps;
import com.Renvivex.JZDJDriver.V3.tts.LocationTTSUtils;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.Backend;
import stubs.server.Dispatch;

/** The grab hall: the pool's open orders near the driver, taken from the home screen's 抢单大厅. */
@RunWith(RobolectricTestRunner.class)
public class OrderRobCenterActivityTest {
    /**
     * Every order is placed under this passenger, whose number the rows show masked as
     * 139****0010.
     */
    private static final String PASSENGER = "13988880010";
    private final Backend server = Backend.start();

    @Test
    public void theDriverTakesAReservationThenAnImmediateOrderFromThePool() {
        String phone = "13920000001";
        MainActivity home = home(phone, "123456").get();
        String now = Dispatch.placeOrder(server, PASSENGER, "hangzhou", "西湖文化广场", 30.2770, 120.1646, "杭州东站", 30.2906, 120.2128);
        String later = Dispatch.placePreOrder(server, PASSENGER, "hangzhou", "黄龙体育中心", 30.2700, 120.1300, "杭州东站", 30.2906, 120.2128, 7200);

        // The tick must come before main_order_center is pressed: without it the hall is refused
        // with a toast, as the third test shows.
        click(home, R.id.main_agree_xy);
        ActivityController<OrderRobCenterActivity> hall = openHall(home);
        RecyclerView list = hall.get().findViewById(R.id.rob_center_recycle);
        waitFor("two orders listed", () -> list.getAdapter().getItemCount() == 2);
        // Row 0 holds the reservation at 1.2km and row 1 the immediate order at 3.9km, though the
        // immediate order was placed first.
        List<String> next = texts(row(list, 1)), nearest = texts(row(list, 0));
        // Only the first six texts are compared here; index 7 is checked on its own and index 6 is
        // skipped.
        assertEquals(List.of("139****0010", "54.37", "黄龙体育中心", "杭州东站", "1.2km", "预约单"), nearest.subList(0, 6));
        assertEquals("预估价", nearest.get(7));
        assertEquals(List.of("139****0010", "38.00", "西湖文化广场", "杭州东站", "3.9km", "实时单"), next.subList(0, 6));
        // The pool request carries the driver's latitude, which is the home screen's fixed
        // Steps.HOME_LAT.
        Map<String, String> asked = last("order/orderRobPool");
        assertEquals(String.valueOf(Steps.HOME_LAT), asked.get("lat"));

        // Grabbing a reservation answers with a content dialog and posts to
        // driverReservationOrderTake, not driverTake.
        click(row(list, 0).findViewById(R.id.order_rob_btn));
        waitFor("抢单成功", () -> inDialog(R.id.tv_content) != null && "抢单成功".contentEquals(((TextView) inDialog(R.id.tv_content)).getText()));
        assertEquals(later, last("socket/driverReservationOrderTake").get("order_code"));
        assertEquals(phone, Dispatch.record(server, later).get("driver_phone"));
        click(inDialog(R.id.submit_tv));
        close(hall);

        // In the reopened hall the taken reservation is gone and only the immediate order is left,
        // so the count drops from 2 to 1.
        hall = openHall(home);
        RecyclerView again = hall.get().findViewById(R.id.rob_center_recycle);
        waitFor("one order listed", () -> again.getAdapter().getItemCount() == 1);
        assertTrue(texts(row(again, 0)).contains("西湖文化广场"));
        click(row(again, 0).findViewById(R.id.order_rob_btn));
        // An immediate order opens the order dialog with its go-to-service button rather than the
        // success text.
        waitFor("the order taken", () -> inDialog(R.id.order_server_go_server) != null);
        Map<String, String> take = last("socket/driverTake");
        assertEquals(now, take.get("order_code"));
        assertEquals(String.valueOf(Steps.HOME_LAT), take.get("lat"));
        assertEquals(String.valueOf(Steps.HOME_LNG), take.get("lng"));
        // The binding is posted after the take, so the test waits for it. Until it arrives, last
        // returns an empty map, get gives null and the equals stays false.
        waitFor("the order bound", () -> now.equals(last("system/bindingSubmit").get("order_code")));
        assertEquals(phone, Dispatch.record(server, now).get("driver_phone"));
        assertEquals("西湖文化广场", text(inDialog(R.id.order_server_start_address)));
        assertEquals("杭州东站", text(inDialog(R.id.order_server_end_address)));
        assertEquals("订单来源：微信小程序", text(inDialog(R.id.order_server_platform)));
        click(inDialog(R.id.order_server_go_server));
        started(AlreadyOrderActivity.class);
    }

    @Test
    public void anOrderAnotherDriverTookMeanwhileFailsWithTheServersReason() {
        MainActivity home = home("13920000005", "123456").get();
        String code = Dispatch.placeOrder(server, PASSENGER, "hangzhou", "武林广场", 30.2720, 120.1630, "杭州东站", 30.2906, 120.2128);
        click(home, R.id.main_agree_xy);
        ActivityController<OrderRobCenterActivity> hall = openHall(home);
        RecyclerView list = hall.get().findViewById(R.id.rob_center_recycle);
        waitFor("the order listed", () -> list.getAdapter().getItemCount() == 1);
        // Another driver takes the order after the list is shown, so the row pressed below is
        // stale.
        assertTrue(Dispatch.rob(server, "13920000006", code));

        click(row(list, 0).findViewById(R.id.order_rob_btn));
        waitFor("the fail dialog", () -> inDialog(R.id.fail_txt) != null);
        assertEquals("订单已被其他司机接走", text(inDialog(R.id.fail_txt)));
        // The shadow TextToSpeech only speaks after onInit, so the test fires SUCCESS itself
        // before reading the spoken texts.
        TextToSpeech tts = ReflectionHelpers.getField(LocationTTSUtils.getInstance(hall.get()), "tts");
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertTrue(shadowOf(tts).getSpokenTextList().contains("订单已被其他司机接走"));
        // After 3.5 seconds of run time the fail dialog is closed, and no AlreadyOrderActivity was
        // started.
        runFor(3500);
        assertNull(inDialog(R.id.fail_txt));
        assertFalse(opened(AlreadyOrderActivity.class));
        assertEquals("13920000006", Dispatch.record(server, code).get("driver_phone"));
    }

    @Test
    public void onlyADriverWhoTickedTheTermsEntersTheHall() {
        MainActivity home = home("13920000002", "123456").get();
        // Without the tick a terms toast is shown; with it this account is still refused with a
        // second toast, and no hall is started.
        click(home, R.id.main_order_center);
        toastShows("请阅读并同意保险责任及赔付标准及免责条款");
        click(home, R.id.main_agree_xy);
        click(home, R.id.main_order_center);
        toastShows("骑手无法进入抢单大厅");
        runFor(300);
        assertFalse(opened(OrderRobCenterActivity.class));
    }

    /**
     * Clicking only asks for the start; open then hands back the started hall activity.
     */
    private static ActivityController<OrderRobCenterActivity> openHall(MainActivity home) {
        click(home, R.id.main_order_center);
        return open(OrderRobCenterActivity.class);
    }

    /** The list's row at this position, scrolled into view as the user scrolls. */
    private static View row(RecyclerView list, int position) {
        // Scrolling lays rows out later, so the holder can be null at first; the wait runs until
        // it exists.
        list.scrollToPosition(position);
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Whether the app asked, since the last look, to start an activity of this class. */
    private static boolean opened(Class<?> type) {
        // Each started intent is taken off the queue, so a later call only sees starts made after
        // this one. A match returns at once and leaves any intents after it queued.
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    private Map<String, String> last(String path) {
        List<Map<String, String>> sent = server.received(path);
        // With nothing received, an empty map is returned, so get gives null instead of throwing.
        return sent.isEmpty() ? Map.of() : sent.get(sent.size() - 1);
    }

    /**
     * The view must be a TextView, or the cast throws.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
