/*
 * Checks going online and offline from the home's listen dialog against the stub backend. It
 * covers the terms checkbox gate, choosing a coupon on the separate coupon screen, and what the
 * start, cancel and stop taps send. Settings the app keeps through RxSPTool are read back
 * alongside the socket/driverListen requests and the server's own status and online-seconds
 * counters.
 */
package com.Renvivex.JZDJDriver.V3;

import static com.Renvivex.JZDJDriver.V3.host.Steps.click;
import static com.Renvivex.JZDJDriver.V3.host.Steps.close;
import static com.Renvivex.JZDJDriver.V3.host.Steps.home;
import static com.Renvivex.JZDJDriver.V3.host.Steps.inDialog;
import static com.Renvivex.JZDJDriver.V3.host.Steps.runFor;
import static com.Renvivex.JZDJDriver.V3.host.Steps.started;
import static com.Renvivex.JZDJDriver.V3.host.Steps.dialogShows;
import static com.Renvivex.JZDJDriver.V3.host.Steps.toastShows;
import static com.Renvivex.JZDJDriver.V3.host.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Renvivex.JZDJDriver.V3.aty.DriverOptimalActivity;
import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.Backend;
import stubs.server.Dispatch;

/** Going online and offline from the home screen, with or without a priority coupon. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityListenTest {
    /**
     * A new backend for each test, as JUnit makes a fresh instance for each method.
     */
    private final Backend server = Backend.start();
    /**
     * Application context used for the RxSPTool reads.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void theDriverListensWithHisSecondCouponThenStops() {
        String phone = "13880000001";
        MainActivity home = home(phone, "123456").get();
        // Baseline count, so only driverListen requests sent after this point are compared.
        int listens = server.received("socket/driverListen").size();
        // Before the terms are agreed, the tap must only show a toast and open no listen dialog.
        click(home, R.id.main_order_state);
        toastShows("请阅读并同意保险责任及赔付标准及免责条款");
        assertNull(inDialog(R.id.main_open_btn));

        click(home, R.id.main_agree_xy);
        click(home, R.id.main_order_state);
        // The dialog shows the driver's coupon count in its label; this driver has two.
        assertEquals("优享 ( 2 )", text(inDialog(R.id.optimal)));
        pickTheSecondCoupon(home);
        // Tapping the use button again after a coupon is chosen drops it: the label goes back and
        // no coupon screen opens.
        click(inDialog(R.id.tv_use_optimal));
        assertEquals("去使用", text(inDialog(R.id.tv_use_optimal)));
        assertNoCouponScreen();
        click(inDialog(R.id.main_open_cancle));
        assertNull(inDialog(R.id.main_open_btn));
        // Cancelling the dialog leaves is_normal_order_model at "0".
        assertEquals("0", RxSPTool.getString(app, "is_normal_order_model"));

        click(home, R.id.main_order_state);
        pickTheSecondCoupon(home);
        // Starting with the coupon chosen sends exactly one driverListen with status "1", stores
        // the second coupon's record and sets is_normal_order_model to "1".
        click(inDialog(R.id.main_open_btn));
        TextView status = home.findViewById(R.id.account_status_value);
        waitFor("听单中", () -> "听单中".contentEquals(status.getText()));
        List<Map<String, String>> sent = server.received("socket/driverListen");
        assertEquals(listens + 1, sent.size());
        // Index listens is the first request after the baseline.
        assertEquals("1", sent.get(listens).get("status"));
        assertEquals("1", Dispatch.status(server, phone));
        assertEquals("停止听单", text(home.findViewById(R.id.main_order_state)));
        assertEquals("PR880002", RxSPTool.getString(app, "driver_priority_record"));
        assertEquals("1", RxSPTool.getString(app, "is_normal_order_model"));

        int online = Dispatch.onlineSeconds(server, phone);
        // The server's online counter must rise by at least two seconds while the driver listens;
        // it is sampled again after stopping.
        waitFor("two seconds online", () -> Dispatch.onlineSeconds(server, phone) >= online + 2);
        click(home, R.id.main_order_state);
        // Stopping takes a confirmation dialog.
        click(dialogShows("停止听单"));
        waitFor("未听单", () -> "未听单".contentEquals(status.getText()));
        sent = server.received("socket/driverListen");
        assertEquals("0", sent.get(sent.size() - 1).get("status"));
        // The stop request carries both status and legwork_status as "0".
        assertEquals("0", sent.get(sent.size() - 1).get("legwork_status"));
        assertEquals("0", RxSPTool.getString(app, "is_normal_order_model"));
        int stopped = Dispatch.onlineSeconds(server, phone);
        assertTrue(stopped >= online + 2);
        // After 1200 ms offline the counter must not have moved, so counting ends at the stop.
        runFor(1200);
        assertEquals(stopped, Dispatch.onlineSeconds(server, phone));
    }

    @Test
    public void withoutCouponsNoCouponScreenAndCancelSendsNothing() {
        MainActivity home = home("13880000002", "123456").get();
        int listens = server.received("socket/driverListen").size();
        click(home, R.id.main_agree_xy);
        click(home, R.id.main_order_state);
        assertEquals("优享 ( 0 )", text(inDialog(R.id.optimal)));
        click(inDialog(R.id.tv_use_optimal));
        // With no coupons, the use button only shows a toast, keeps its label and opens no screen.
        toastShows("当前无优享券可用");
        assertEquals("去使用", text(inDialog(R.id.tv_use_optimal)));
        assertNoCouponScreen();

        click(inDialog(R.id.main_open_cancle));
        assertNull(inDialog(R.id.main_open_btn));
        assertEquals("0", RxSPTool.getString(app, "is_normal_order_model"));
        // A cancelled dialog must send no driverListen at all, checked after 500 ms.
        runFor(500);
        assertEquals(listens, server.received("socket/driverListen").size());
    }

    /** 去使用 in the listen dialog, the second coupon on the coupon screen, its confirmation, and back. */
    private static void pickTheSecondCoupon(MainActivity home) {
        click(inDialog(R.id.tv_use_optimal));
        Intent request = started(DriverOptimalActivity.class);
        ActivityController<DriverOptimalActivity> coupons = Robolectric.buildActivity(DriverOptimalActivity.class, request).setup();
        RecyclerView list = coupons.get().findViewById(R.id.optimal_rv);
        // Rows are added only after the coupon list loads, hence the wait for both of them.
        waitFor("both coupons listed", () -> list.getChildCount() == 2);
        assertEquals("新司机礼包", text(list.getChildAt(0).findViewById(R.id.tv_optimal_remark)));
        assertEquals("暂无备注", text(list.getChildAt(1).findViewById(R.id.tv_optimal_remark)));
        // The second coupon's remark and expiry are checked before it is chosen.
        assertEquals("2099-12-31", text(list.getChildAt(1).findViewById(R.id.tv_optimal_less_time)));
        click(list.getChildAt(1));
        // Choosing a row opens a confirmation dialog before the coupon is accepted.
        assertEquals("优享券增加抢单概率，抢到单后，会消耗一张。", text(inDialog(R.id.tv_content)));
        click(inDialog(R.id.submit_tv));
        close(coupons);
        // The coupon screen's result is handed back by the test, since Robolectric does not
        // deliver it between separately built activities; the label then reads 已使用.
        shadowOf(home).receiveResult(request, shadowOf(coupons.get()).getResultCode(), shadowOf(coupons.get()).getResultIntent());
        assertEquals("已使用", text(inDialog(R.id.tv_use_optimal)));
    }

    private static void assertNoCouponScreen() {
        // getNextStartedActivity removes each intent it returns, so the loop empties the queue of
        // recorded starts and fails on any start aimed at the coupon screen.
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // An intent without a component is compared as an empty name, so it passes.
            assertNotEquals(DriverOptimalActivity.class.getName(), next.getComponent() == null ? "" : next.getComponent().getClassName());
        }
    }

    private static String text(android.view.View view) {
        return ((TextView) view).getText().toString();
    }
}
