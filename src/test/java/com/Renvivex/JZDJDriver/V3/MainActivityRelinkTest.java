/*
 * Checks how the home recovers when its socket drops or the app restarts, with Relink cutting the
 * stub backend's connection or refusing reconnects. After a reconnect, the requests the app sends
 * show whether it listens again, checks in, keeps its heartbeat and reports its order. After a
 * restart, the test resumes the order from the floating view through the order list into the
 * waiting step. A refused reconnect must keep the driver from listening, and an order cancelled
 * while offline must be cleared once the link returns.
 */
package com.Renvivex.JZDJDriver.V3;

import static com.Renvivex.JZDJDriver.V3.host.Steps.click;
import static com.Renvivex.JZDJDriver.V3.host.Steps.home;
import static com.Renvivex.JZDJDriver.V3.host.Steps.inDialog;
import static com.Renvivex.JZDJDriver.V3.host.Steps.listen;
import static com.Renvivex.JZDJDriver.V3.host.Steps.open;
import static com.Renvivex.JZDJDriver.V3.host.Steps.openHome;
import static com.Renvivex.JZDJDriver.V3.host.Steps.placeDevice;
import static com.Renvivex.JZDJDriver.V3.host.Steps.runFor;
import static com.Renvivex.JZDJDriver.V3.host.Steps.showing;
import static com.Renvivex.JZDJDriver.V3.host.Steps.started;
import static com.Renvivex.JZDJDriver.V3.host.Steps.text;
import static com.Renvivex.JZDJDriver.V3.host.Steps.toastShows;
import static com.Renvivex.JZDJDriver.V3.host.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Renvivex.JZDJDriver.V3.aty.SplashActivity;
import com.Renvivex.JZDJDriver.V3.aty.StartActivity;
import com.Renvivex.JZDJDriver.V3.aty.map.AlreadyOrderActivity;
import com.Renvivex.JZDJDriver.V3.aty.my.newversion.AllOrderListActivity;
import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool;
import com.Renvivex.JZDJDriver.V3.socket.SocketIntence;
import com.google.android.material.tabs.TabLayout;
import com.selnevo.easypay.GetInstanceInfo;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.Backend;
import stubs.server.Dispatch;
import stubs.server.Relink;

/** The home reconnecting by itself after a dropped connection or a restart, and resuming the work in progress. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityRelinkTest {
    /**
     * Passenger for the order placed in the first test.
     */
    private static final String PASSENGER = "13988880015";
    private final Backend server = Backend.start();

    @Test
    public void aDroppedDriverListensAgainAndARestartResumesHisOrderFromTheList() {
        String phone = "13940000001";
        ActivityController<MainActivity> home = home(phone, "123456");
        listen(home.get());

        // Baselines for both paths, so the waits below count only requests made after the cut.
        int listens = server.received("socket/driverListen").size(), checks = server.received("socket/driverCheck").size();
        // The cut happens while the driver listens; the app must reconnect by itself, send
        // driverListen with status "1" again and send driverCheck.
        Relink.cut(server, phone);
        waitFor("driverListen sent again after the reconnect", () -> server.received("socket/driverListen").size() > listens);
        waitFor("driverCheck sent after it", () -> server.received("socket/driverCheck").size() > checks);
        assertEquals("1", last("socket/driverListen").get("status"));
        assertEquals("1", Dispatch.status(server, phone));
        // Heartbeats must keep coming after the reconnect, counted from this baseline.
        int beats = server.received("socket/driverHeartbeat").size();
        waitFor("heartbeats after the reconnect", () -> server.received("socket/driverHeartbeat").size() > beats);

        String code = Dispatch.placeOrder(server, PASSENGER, "hangzhou", "西湖文化广场", 30.2770, 120.1646, "杭州东站", 30.2906, 120.2128);
        waitFor("the order bound", () -> code.equals(last("system/bindingSubmit").get("order_code")));
        click(inDialog(R.id.order_server_go_server));
        ActivityController<AlreadyOrderActivity> pickup = open(AlreadyOrderActivity.class);
        // The order counts as linked once the user type reads 乘客.
        waitFor("the order linked", () -> "乘客".equals(text(pickup.get(), R.id.user_type_value)));
        // The first tap sets out; the button then reads 已到达预约地 for the arrival tap.
        click(pickup.get(), R.id.go_subscribe);
        waitFor("set out", () -> "已到达预约地".equals(text(pickup.get(), R.id.go_subscribe)));
        // The device is placed on the order's start coordinates, so the arrival tap is made at the
        // pickup point and then needs only the confirmation dialog.
        placeDevice(30.2770, 120.1646);
        click(pickup.get(), R.id.go_subscribe);
        click(inDialog(R.id.submit_tv));
        waitFor("waiting", () -> "已到达预约地".equals(text(pickup.get(), R.id.order_title)));
        // Destroying both screens leaves the app closed with the order at the waiting step.
        pickup.pause().stop().destroy();
        home.pause().stop().destroy();

        RxSPTool.putBoolean(RuntimeEnvironment.getApplication(), "isReadPrivacy", true);
        int serviceNows = server.received("socket/driverServiceNow").size();
        // The start and splash screens are built in turn, and the home is then built from the
        // intent the splash screen started.
        Robolectric.buildActivity(StartActivity.class).setup();
        open(SplashActivity.class);
        MainActivity again = Robolectric.buildActivity(MainActivity.class, started(MainActivity.class)).setup().get();
        // Runs 200 ms of main-looper tasks posted during startup before the waits on the server.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // On restart the app must send driverRelink with the unfinished order's code and a new
        // driverServiceNow.
        waitFor("driverRelink with the order", () -> code.equals(last("socket/driverRelink").get("order_code")));
        assertTrue(server.received("socket/driverServiceNow").size() > serviceNows);
        TextView status = again.findViewById(R.id.account_status_value);
        waitFor("服务中", () -> "服务中".contentEquals(status.getText()));
        // A one-element array lets the lambda store the view it finds, since a lambda can capture
        // only effectively final locals.
        View[] float_ = new View[1];
        waitFor("the order float", () -> (float_[0] = floatView()) != null);

        // Tapping the floating view opens the order list, where the tab at index 1 must show a
        // badge.
        click(float_[0]);
        ActivityController<AllOrderListActivity> list = open(AllOrderListActivity.class);
        TabLayout tabs = list.get().findViewById(R.id.all_order_tab_layout);
        assertTrue("the pending reservation's badge on 预约单", tabs.getTabAt(1).getBadge().isVisible());
        RecyclerView rows = list.get().findViewById(R.id.all_order_recycle);
        View[] row = new View[1];
        // The row showing this text is kept so that it can be clicked.
        waitFor("the order listed as 等待乘客", () -> (row[0] = showing(rows, "等待乘客")) != null);
        click(row[0]);
        Intent resumed = started(AlreadyOrderActivity.class);
        // The resumed screen must be told to pick up at the driverWait step as a relink, with the
        // shared order code still naming the same order.
        Bundle order = resumed.getBundleExtra("already_order");
        assertEquals("driverWait", order.getString("step"));
        assertTrue(order.getBoolean("isRelink"));
        assertEquals(code, GetInstanceInfo.getInstance().order_code);
        AlreadyOrderActivity waiting = Robolectric.buildActivity(AlreadyOrderActivity.class, resumed).setup().get();
        // Both the title and the wait-time text must be shown before the waiting step counts as
        // restored.
        waitFor("the waiting step", () -> "已到达预约地".equals(text(waiting, R.id.order_title)) && text(waiting, R.id.driver_wait_txt).startsWith("等待时长："));
        assertTrue(text(waiting, R.id.order_time).startsWith("订单时间："));
    }

    @Test
    public void whileReconnectsAreRefusedListeningIsRefusedAndADriverNotListeningStaysOff() {
        String phone = "13940000002";
        MainActivity home = home(phone, "123456").get();
        click(home, R.id.main_agree_xy);
        int listens = server.received("socket/driverListen").size(), checks = server.received("socket/driverCheck").size();
        // Reconnects are refused before the cut, so the socket stays closed after it.
        Relink.refuse(server, phone, true);
        Relink.cut(server, phone);
        waitFor("the socket closed", () -> !SocketIntence.getInstance().client.isOpen());

        // With the socket closed, the listen tap only shows a toast and opens no dialog, and no
        // driverCheck is sent within 1000 ms.
        click(home, R.id.main_order_state);
        toastShows("服务器开小差了，请稍后重试");
        assertNull(inDialog(R.id.main_open_btn));
        runFor(1000);
        assertEquals(checks, server.received("socket/driverCheck").size());

        // Once reconnects are allowed the link returns, seen as a new driverCheck; this driver was
        // not listening, so no driverListen follows and the server's status stays "0".
        Relink.refuse(server, phone, false);
        waitFor("link came again", () -> server.received("socket/driverCheck").size() > checks);
        runFor(500);
        assertEquals(listens, server.received("socket/driverListen").size());
        assertEquals("0", Dispatch.status(server, phone));
    }

    @Test
    public void aResumeAtTheBillAsksTheFareAndAnOrderCancelledOfflineIsCleared() {
        String phone = "13940000003", code = "J15R000001";
        // This driver's order is at the orderFinish step when the home opens; the home must ask
        // orderPrice for it and keep the fare in its private amount field.
        MainActivity home = openHome("杭州市", phone, "123456").get();
        waitFor("orderPrice for the order at the bill", () -> code.equals(last("socket/orderPrice").get("order_code")));
        // amount and step are private fields read by name, so renaming them breaks this test only
        // at run time.
        waitFor("the fare read", () -> "46.00".equals(ReflectionHelpers.getField(home, "amount")));
        assertEquals("orderFinish", ReflectionHelpers.getField(home, "step"));
        assertEquals(code, GetInstanceInfo.getInstance().order_code);

        int serviceNows = server.received("socket/driverServiceNow").size();
        // The cancel happens while reconnects are refused, so for 500 ms the shared order code
        // still names the cancelled order.
        Relink.refuse(server, phone, true);
        Relink.cut(server, phone);
        Dispatch.cancelOrder(server, code);
        runFor(500);
        assertEquals(code, GetInstanceInfo.getInstance().order_code);
        // Allowing reconnects must bring a driverServiceNow, after which the order code is cleared
        // and the heartbeat mode returns to normal.
        Relink.refuse(server, phone, false);
        waitFor("driverServiceNow after the reconnect", () -> server.received("socket/driverServiceNow").size() > serviceNows);
        waitFor("the order code cleared", () -> "".equals(GetInstanceInfo.getInstance().order_code));
        assertEquals("normal", GetInstanceInfo.getInstance().heat_beat_mode);
    }

    /** The float the home adds over itself (EasyFloat), by its text view. */
    private static View floatView() {
        // getWindowViews is a hidden WindowManagerGlobal method reached through reflection; it
        // lists root views of windows added through the window manager, including those outside
        // the activity.
        List<View> views = ReflectionHelpers.callInstanceMethod(WindowManagerGlobal.getInstance(), "getWindowViews");
        for (View view : views) {
            View text = view.findViewById(R.id.floating_txt);
            // isShown requires the view and all its ancestors to be visible and attached, so a
            // hidden floating view is skipped.
            if (text != null && text.isShown()) {
                return text;
            }
        }
        // Returning null keeps the calling wait condition false until the floating view is shown.
        return null;
    }

    /**
     * Newest request body on a path, or an empty map so that get returns null before any request
     * arrives.
     */
    private Map<String, String> last(String path) {
        List<Map<String, String>> sent = server.received(path);
        return sent.isEmpty() ? Map.of() : sent.get(sent.size() - 1);
    }
}
