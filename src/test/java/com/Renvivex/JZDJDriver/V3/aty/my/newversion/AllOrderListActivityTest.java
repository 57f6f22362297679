/*
 * Robolectric tests drive the order-history screens against a Backend stub, logging in through the
 * shared Steps helpers and reading row texts from the list's RecyclerView. Robolectric only
 * records the intents that rows start, so each test builds the started details activity itself
 * from that recorded intent. The GetInstanceInfo singleton's order_code is state shared across
 * tests: it is cleared before each one and checked after a reservation is started or refused. The
 * helpers rows and shown scroll each adapter position into view before reading it. map and field
 * use reflection to reach private map fields. server.received exposes the parameters the app
 * posted, which the tests check at the end.
 */
package com.Renvivex.JZDJDriver.V3.aty.my.newversion;

import static com.Renvivex.JZDJDriver.V3.host.Steps.click;
import static com.Renvivex.JZDJDriver.V3.host.Steps.close;
import static com.Renvivex.JZDJDriver.V3.host.Steps.dialogShows;
import static com.Renvivex.JZDJDriver.V3.host.Steps.home;
import static com.Renvivex.JZDJDriver.V3.host.Steps.inDialog;
import static com.Renvivex.JZDJDriver.V3.host.Steps.listen;
import static com.Renvivex.JZDJDriver.V3.host.Steps.logIn;
import static com.Renvivex.JZDJDriver.V3.host.Steps.open;
import static com.Renvivex.JZDJDriver.V3.host.Steps.personalCentre;
import static com.Renvivex.JZDJDriver.V3.host.Steps.placeDevice;
import static com.Renvivex.JZDJDriver.V3.host.Steps.slide;
import static com.Renvivex.JZDJDriver.V3.host.Steps.started;
import static com.Renvivex.JZDJDriver.V3.host.Steps.tapText;
import static com.Renvivex.JZDJDriver.V3.host.Steps.text;
import static com.Renvivex.JZDJDriver.V3.host.Steps.texts;
import static com.Renvivex.JZDJDriver.V3.host.Steps.toastShows;
import static com.Renvivex.JZDJDriver.V3.host.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.Renvivex.JZDJDriver.V3.CruiseActivity;
import com.Renvivex.JZDJDriver.V3.MainActivity;
import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.aty.PreDialogActivity;
import com.Renvivex.JZDJDriver.V3.aty.map.AccountActivity;
import com.Renvivex.JZDJDriver.V3.aty.map.AlreadyOrderActivity;
import com.Renvivex.JZDJDriver.V3.aty.my.MyActivity;
import com.Renvivex.JZDJDriver.V3.aty.my.MyOrderDetailsActivity;
import com.Renvivex.JZDJDriver.V3.fgt.TrackInfoFragment;
import com.amap.api.maps.AMap;
import com.google.android.material.tabs.TabLayout;
import com.selnevo.easypay.GetInstanceInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.server.Backend;
import stubs.server.Dispatch;
import stubs.server.Trip;

/** Order history: the driver's open and finished orders, one order's details, reservations. */
@RunWith(RobolectricTestRunner.class)
public class AllOrderListActivityTest {
    /**
     * Passenger phone for both the reservation and the order that Dispatch places in the first
     * test's second part.
     */
    private static final String PASSENGER = "13991000002";
    /**
     * A field initializer, so Backend.start() runs for every test method because JUnit builds a
     * new instance per test; its received() method is the only view the tests have of what the app
     * sent.
     */
    private final Backend server = Backend.start();

    /**
     * order_code lives in a singleton, so a code set by an earlier test (for example J18A000004
     * after a reservation starts) would otherwise leak into the next test.
     */
    @Before
    public void noOrderIsCurrent() {
        GetInstanceInfo.getInstance().order_code = "";
    }

    @Test
    public void theDriverReadsOpenAndFinishedOrdersAndStartsAReservation() {
        // The controller is kept so this home can be paused, stopped and destroyed before the
        // second driver logs in.
        ActivityController<MainActivity> first = home("13830000001", "123456");
        MyActivity my = personalCentre(first.get()).get();
        click(my, R.id.my_order);
        // Clicking my_order only records an intent; open returns the activity built from it.
        AllOrderListActivity list = open(AllOrderListActivity.class).get();

        // A reservation booked and no other order open (the counts the home stored): 预约单 opens first.
        waitFor("the booked reservation", () -> rows(list, R.id.order_status).equals(List.of("预约成功")));
        // Tab 0 holds the open orders; for this driver its recycler shows only the placeholder
        // text.
        tabs(list).getTabAt(0).select();
        waitFor("no open order", () -> texts(list.findViewById(R.id.all_order_recycle)).equals(List.of("暂无数据")));
        click(list, R.id.order_finish);
        // Rows arrive asynchronously after order_finish asks the backend, so the test polls until
        // both finished amounts are shown.
        waitFor("the finished orders", () -> rows(list, R.id.order_money).equals(List.of("￥68.50", "￥95.00")));
        assertEquals(List.of("已完成", "已完成"), rows(list, R.id.order_status));

        // The first finished row starts the details screen with the order's code in the order_code
        // extra.
        click(row(list, 0));
        Intent details = started(MyOrderDetailsActivity.class);
        assertEquals("J18A000001", details.getStringExtra("order_code"));
        // The started intent is replayed by hand, because Robolectric does not launch activities
        // on its own.
        FragmentActivity screen = Robolectric.buildActivity(MyOrderDetailsActivity.class, details).setup().get();
        // shown gives each row as title=content, so a single contains check proves both the label
        // and its value.
        waitFor("the order's information", () -> shown(screen, R.id.order_info_recycle).contains("订单编号=J18A000001"));
        List<String> info = shown(screen, R.id.order_info_recycle);
        assertTrue(info.toString(), info.containsAll(List.of("保单寻踪=DJ000001", "客户姓名=孙先生", "服务人员姓名=赵师傅", "支付通道=微信")));

        // Details tab 1 holds pay_info_recycle and tab 2 holds the track map; neither is read
        // before it is selected.
        select(screen, 1);
        waitFor("the fees", () -> shown(screen, R.id.pay_info_recycle).contains("总费用=68.50元"));
        assertTrue(shown(screen, R.id.pay_info_recycle).containsAll(List.of("起步价=38.00元", "额外距离费用=30.50元", "实际出发地=杭州东站")));

        select(screen, 2);
        AMap map = map(screen);
        // AMap's polylines and markers are private fields read through field; the test expects two
        // polylines and four markers once the tracks are drawn.
        waitFor("the two tracks", () -> this.<List<?>>field(map, "polylines").size() == 2);
        assertEquals(4, this.<List<?>>field(map, "markers").size());

        // List tab 1 shows reservations; this driver has a single booked one.
        tabs(list).getTabAt(1).select();
        waitFor("the reservation", () -> rows(list, R.id.order_status).equals(List.of("预约成功")));
        click(row(list, 0));
        Intent reservation = started(ReservationOrderDetailsActivity.class);
        Activity booked = Robolectric.buildActivity(ReservationOrderDetailsActivity.class, reservation).setup().get();
        waitFor("the reservation's details", () -> text(booked, R.id.reservation_start).equals("杭州萧山国际机场"));
        assertEquals("黄龙体育中心", text(booked, R.id.reservation_end));
        assertTrue(text(booked, R.id.reservation_time).matches("预约时间：\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertEquals("预约距离：8.6公里", text(booked, R.id.reservation_distance));
        // Starting a booked reservation opens the in-progress screen and stores the reservation's
        // code as the current order.
        click(booked, R.id.reservation_order_start);
        started(AlreadyOrderActivity.class);
        assertEquals("J18A000004", GetInstanceInfo.getInstance().order_code);

        // Each orderLists request is reduced to a pay_status/is_reservation_order string.
        // containsAll ignores order and repeats, so the check only requires that the open,
        // finished and reservation lists were each asked for at least once.
        List<String> lists = new ArrayList<>();
        for (Map<String, String> sent : server.received("order/orderLists")) {
            lists.add(sent.get("pay_status") + "/" + sent.get("is_reservation_order"));
        }
        assertTrue(lists.toString(), lists.containsAll(List.of("unpaid/0", "paid/0", "unpaid/1")));
        // Both synchronization values must have been posted to getDriverOrderDetails over the
        // session.
        List<String> synchronization = new ArrayList<>();
        for (Map<String, String> sent : server.received("order/getDriverOrderDetails")) {
            synchronization.add(sent.get("synchronization"));
        }
        assertTrue(synchronization.containsAll(List.of("0", "1")));

        // Another driver, after the app is closed: a reservation he takes, an order he drives and is paid for in the app.
        first.pause().stop().destroy();
        // Runs after the first home has been paused, stopped and destroyed. This overload of home
        // also takes a city; this driver's orders are placed in the shanghai area.
        MainActivity home = home("上海市", "13830000003", "123456").get();
        listen(home);
        Dispatch.placePreOrder(server, PASSENGER, "shanghai", "外滩", 31.2400, 121.4903, "人民广场", 31.2317, 121.4726, 7200);
        ActivityController<PreDialogActivity> pre = open(PreDialogActivity.class);
        click(inDialog(R.id.order_server_go_server));
        // The reservation dialog finishing is the signal that the take succeeded; it is then
        // closed through its controller.
        waitFor("the reservation taken", () -> pre.get().isFinishing());
        close(pre);
        // driveAndPay returns the new order's code, which the details assertions below build their
        // expected rows from.
        String code = driveAndPay();
        click(personalCentre(home).get(), R.id.my_order);
        AllOrderListActivity own = open(AllOrderListActivity.class).get();
        click(own, R.id.order_finish);
        // This driver's only finished order is the one just paid, at ￥38.00.
        waitFor("the paid order", () -> rows(own, R.id.order_money).equals(List.of("￥38.00")));
        click(row(own, 0));
        FragmentActivity paid = Robolectric.buildActivity(MyOrderDetailsActivity.class, started(MyOrderDetailsActivity.class)).setup().get();
        waitFor("its information", () -> shown(paid, R.id.order_info_recycle).contains("订单编号=" + code));
        // The test expects 保单寻踪 to be DJ followed by the order's code, and both payment rows to
        // read 线下支付 because the bill was settled offline.
        assertTrue(shown(paid, R.id.order_info_recycle).containsAll(List.of("保单寻踪=DJ" + code, "客户姓名=吴先生", "支付方式=线下支付", "支付通道=线下支付")));
        select(paid, 1);
        waitFor("its fees", () -> shown(paid, R.id.pay_info_recycle).containsAll(List.of("总费用=38.00元", "实际出发地=人民广场")));
        tabs(own).getTabAt(1).select();
        waitFor("the taken reservation", () -> rows(own, R.id.order_status).equals(List.of("预约成功")));
        click(row(own, 0));
        Activity taken = Robolectric.buildActivity(ReservationOrderDetailsActivity.class, started(ReservationOrderDetailsActivity.class)).setup().get();
        waitFor("its details", () -> text(taken, R.id.reservation_consumer_name).equals("客户姓名：吴先生"));
        assertEquals("客户类型：普通客户", text(taken, R.id.reservation_consumer_type));
        assertTrue(text(taken, R.id.reservation_time).matches("预约时间：\\d\\d-\\d\\d \\d\\d:\\d\\d"));

        // A driver's order from a month ago, created for a walk-up customer and paid online.
        logIn("杭州市", "13920000003", "123456");
        // The details screen is opened directly with only an order_code extra, without going
        // through the list.
        Intent older = new Intent().putExtra("order_code", "J11C000001");
        FragmentActivity created = Robolectric.buildActivity(MyOrderDetailsActivity.class, older).setup().get();
        waitFor("its pay mode and channel", () -> shown(created, R.id.order_info_recycle).containsAll(List.of("订单编号=J11C000001", "支付方式=线上支付", "支付通道=微信")));
    }

    @Test
    public void anExpiredPaymentCodeIsNotOpened() {
        logIn("杭州市", "13830000002", "123456");
        AllOrderListActivity list = openList();
        assertEquals("等待结账", ((TextView) row(list, 6).findViewById(R.id.order_status)).getText().toString());

        // Only the address area of the row is tapped; for an expired code the app shows a toast
        // instead of opening anything.
        click(row(list, 6).findViewById(R.id.order_start_address_ll));
        toastShows("收款码已失效");
    }

    @Test
    public void anOpenOrderReopensTheScreenOfItsState() {
        logIn("杭州市", "13830000002", "123456");
        // Row i must start AlreadyOrderActivity with steps[i]. The expected code is J18B00000 plus
        // i+1, so i=0 gives J18B000001 and i=2 gives J18B000003.
        String[] steps = {"driverLink", "driverGoWay", "driverWait"};
        for (int i = 0; i < 3; i++) {
            // A fresh list is built on every pass because each click has already started another
            // screen.
            click(row(openList(), i));
            Bundle bundle = started(AlreadyOrderActivity.class).getBundleExtra("already_order");
            assertEquals(steps[i], bundle.getString("step"));
            assertEquals("J18B00000" + (i + 1), GetInstanceInfo.getInstance().order_code);
        }
        // Rows 3 and 4 both open CruiseActivity and differ only in the relink_wait extra: absent
        // for row 3, present for row 4.
        click(row(openList(), 3));
        assertEquals(null, started(CruiseActivity.class).getStringExtra("relink_wait"));
        click(row(openList(), 4));
        assertEquals("relink_wait", started(CruiseActivity.class).getStringExtra("relink_wait"));

        // Row 5 opens the bill, and its amounts and order_details are passed as string extras.
        click(row(openList(), 5));
        Intent account = started(AccountActivity.class);
        assertEquals("46.00", account.getStringExtra("finish_amount"));
        assertEquals("38.00", account.getStringExtra("starting_amount"));
        assertEquals("faceline", account.getStringExtra("order_details"));
    }

    @Test
    public void aReservationStartsOnlyWithNoCurrentOrderAndWhileBooked() {
        logIn("杭州市", "13830000002", "123456");
        Activity cancelled = reservation("J18B000007");
        waitFor("the reservation's details", () -> text(cancelled, R.id.reservation_start).equals("杭州东站"));
        click(cancelled, R.id.reservation_order_start);
        toastShows("当前订单状态为：预约取消");
        assertEquals("", GetInstanceInfo.getInstance().order_code);

        logIn("杭州市", "13830000001", "123456");
        // An order in progress, as the home's relink keeps its code.
        GetInstanceInfo.getInstance().order_code = "J18B000009";
        // Setting order_code by hand stands for an order already in progress, which must block
        // starting the reservation.
        Activity booked = reservation("J18A000004");
        waitFor("the reservation's details", () -> text(booked, R.id.reservation_start).equals("杭州萧山国际机场"));
        // Counting getOrderDetails before and after the click shows that the refusal happens
        // before any details request is sent.
        int asked = server.received("order/getOrderDetails").size();
        click(booked, R.id.reservation_order_start);
        toastShows("您有未完成订单，请完成后再开始新的订单服务");
        assertEquals(asked, server.received("order/getOrderDetails").size());
    }

    /** A passenger's order dispatched to the listening driver, driven from 进入服务 to the bill, paid in cash; its code. */
    private String driveAndPay() {
        // The pickup coordinates here are the same ones placeDevice reports later, so the device
        // is at the pickup point when arrival is confirmed.
        String code = Dispatch.placeOrder(server, PASSENGER, "shanghai", "人民广场", 31.2317, 121.4726, "外滩", 31.2400, 121.4903);
        waitFor("the order dialog", () -> inDialog(R.id.order_server_go_server) != null);
        Trip.ordered(server, code, "daijia", "", "", "app");
        click(inDialog(R.id.order_server_go_server));
        AlreadyOrderActivity pickup = open(AlreadyOrderActivity.class).get();
        waitFor("the order linked", () -> "吴先生".equals(text(pickup, R.id.user_type_value)));
        // The first go_subscribe tap sets out, and the button's label then becomes 已到达预约地. The
        // second tap, confirmed with submit_tv, records the arrival itself.
        click(pickup, R.id.go_subscribe);
        waitFor("set out", () -> "已到达预约地".equals(text(pickup, R.id.go_subscribe)));
        placeDevice(31.2317, 121.4726);
        click(pickup, R.id.go_subscribe);
        click(inDialog(R.id.submit_tv));
        waitFor("waiting", () -> "已到达预约地".equals(text(pickup, R.id.order_title)));
        slide(pickup.findViewById(R.id.slideview));
        dialogShows("确定出发?");
        click(inDialog(R.id.submit_tv));
        CruiseActivity cruise = open(CruiseActivity.class).get();
        // The trip is ended by the slide only after mileage has left its 计算中 placeholder.
        waitFor("the trip's figures", () -> !"计算中".equals(text(cruise, R.id.travel_mileage_value)));
        slide(cruise.findViewById(R.id.slideview));
        AccountActivity bill = open(AccountActivity.class).get();
        // Payment starts only after the bill has asked checkPayChannel for this very order,
        // matched on order_code.
        waitFor("the bill's channels", () -> server.received("order/checkPayChannel").stream().anyMatch(f -> code.equals(f.get("order_code"))));
        click(bill, R.id.account_btn);
        tapText("线下支付");
        click(inDialog(R.id.pay_btn));
        click(inDialog(R.id.submit_tv));
        // Confirming the offline payment returns the app to MainActivity.
        started(MainActivity.class);
        return code;
    }

    /**
     * Tests that use this helper rely on driver 13830000002 having exactly seven open orders, and
     * address them by indices 0 to 6.
     */
    private AllOrderListActivity openList() {
        AllOrderListActivity list = Robolectric.buildActivity(AllOrderListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.all_order_recycle);
        // The wait needs both a non-null adapter and a count of 7, so a partly loaded list is
        // never returned.
        waitFor("the open orders", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 7);
        return list;
    }

    private static Activity reservation(String code) {
        Intent intent = new Intent().putExtra("order_code", code);
        return Robolectric.buildActivity(ReservationOrderDetailsActivity.class, intent).setup().get();
    }

    private static TabLayout tabs(Activity list) {
        return list.findViewById(R.id.all_order_tab_layout);
    }

    private static View row(Activity list, int index) {
        return row((RecyclerView) list.findViewById(R.id.all_order_recycle), index);
    }

    /** The row at this position of a list, scrolled into view as the user scrolls. */
    private static View row(RecyclerView recycler, int index) {
        // A view holder for the position exists only after the scroll has been laid out, so its
        // lookup is polled.
        recycler.scrollToPosition(index);
        // A one-element array lets the lambda hand the found holder out of waitFor.
        RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
        waitFor("row " + index, () -> (holder[0] = recycler.findViewHolderForAdapterPosition(index)) != null);
        return holder[0].itemView;
    }

    /** The text of this view in each row of the order list. */
    private static List<String> rows(Activity list, int id) {
        List<String> texts = new ArrayList<>();
        RecyclerView recycler = list.findViewById(R.id.all_order_recycle);
        // A missing adapter yields an empty list, which keeps the callers' waitFor conditions
        // false until data arrives.
        for (int i = 0; recycler.getAdapter() != null && i < recycler.getAdapter().getItemCount(); i++) {
            TextView view = row(recycler, i).findViewById(id);
            // Rows without this id are skipped, such as the 暂无数据 placeholder row when id is
            // order_status.
            if (view != null) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
    }

    /** The rows of a details tab as "title=content". */
    private static List<String> shown(Activity screen, int id) {
        List<String> texts = new ArrayList<>();
        RecyclerView recycler = screen.findViewById(id);
        // A recycler that is not yet built, or has no adapter, gives an empty list rather than
        // failing.
        for (int i = 0; recycler != null && recycler.getAdapter() != null && i < recycler.getAdapter().getItemCount(); i++) {
            View row = row(recycler, i);
            // Each row is assumed to have both order_details_title and order_details_content; a
            // row missing either one throws.
            texts.add(((TextView) row.findViewById(R.id.order_details_title)).getText() + "=" + ((TextView) row.findViewById(R.id.order_details_content)).getText());
        }
        return texts;
    }

    private static void select(Activity screen, int tab) {
        ((TabLayout) screen.findViewById(R.id.order_details_tab_layout)).getTabAt(tab).select();
        waitFor("tab " + tab, () -> true);
    }

    /**
     * Looks through the support fragments for the TrackInfoFragment and returns its private aMap,
     * failing the test if the tab is absent.
     */
    private AMap map(FragmentActivity screen) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TrackInfoFragment) {
                return field(fragment, "aMap");
            }
        }
        throw new AssertionError("no track tab");
    }

    /**
     * getDeclaredField searches only the owner's own class, so a field declared in a superclass
     * ends in an AssertionError. The unchecked cast fails only where the caller uses the value.
     */
    @SuppressWarnings("unchecked")
    private <T> T field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
