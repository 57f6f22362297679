/*
 * Drives the create-order screen end to end under Robolectric against a stub backend, and checks
 * both what the screen shows and which requests the backend recorded. Each test logs in, starts
 * listening on home, and goes through enter, which confirms the stop-listening dialog and asserts
 * that a stop request went out. The first test takes one order through customer lookup,
 * destination search, partner pricing and submission, then checks the backend's dispatch record.
 * The second covers the submit checks and the listen request sent when leaving without an order.
 * last reads the newest recorded request body for a path.
 */
package com.Renvivex.JZDJDriver.V3.aty.my;

import static com.Renvivex.JZDJDriver.V3.host.Steps.click;
import static com.Renvivex.JZDJDriver.V3.host.Steps.close;
import static com.Renvivex.JZDJDriver.V3.host.Steps.dialogShows;
import static com.Renvivex.JZDJDriver.V3.host.Steps.home;
import static com.Renvivex.JZDJDriver.V3.host.Steps.inDialog;
import static com.Renvivex.JZDJDriver.V3.host.Steps.listen;
import static com.Renvivex.JZDJDriver.V3.host.Steps.open;
import static com.Renvivex.JZDJDriver.V3.host.Steps.started;
import static com.Renvivex.JZDJDriver.V3.host.Steps.swipeWheel;
import static com.Renvivex.JZDJDriver.V3.host.Steps.tapText;
import static com.Renvivex.JZDJDriver.V3.host.Steps.toastShows;
import static com.Renvivex.JZDJDriver.V3.host.Steps.type;
import static com.Renvivex.JZDJDriver.V3.host.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.Renvivex.JZDJDriver.V3.MainActivity;
import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.aty.map.AlreadyOrderActivity;
import com.Renvivex.JZDJDriver.V3.aty.map.RouteSearchActivity;
import com.selnevo.easypay.GetInstanceInfo;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.server.Backend;
import stubs.server.Dispatch;

/** An order the driver creates for a walk-up customer, from the home screen's 创建订单. */
@RunWith(RobolectricTestRunner.class)
public class CreateOrderActivityTest {
    /**
     * JUnit 4 creates a new test instance for each test method, so each test calls Backend.start()
     * for its own server field.
     */
    private final Backend server = Backend.start();

    @Test
    public void theListeningDriverCreatesAnOrderForAReturningCustomer() {
        String phone = "13920000003";
        MainActivity home = home(phone, "123456").get();
        listen(home);
        ActivityController<CreateOrderActivity> screen = enter(home);
        CreateOrderActivity create = screen.get();
        // Entering from a listening home starts the screen with is_listen set to true.
        assertTrue(create.getIntent().getBooleanExtra("is_listen", false));
        TextView start = create.findViewById(R.id.order_start_address), money = create.findViewById(R.id.order_money);
        // The start address fills in asynchronously, so the test waits until the label is
        // non-empty before comparing it.
        waitFor("the start from driverCheck", () -> start.getText().length() > 0);
        assertEquals("西湖", start.getText().toString());

        // Typing a known customer's phone brings up the returning-customer dialog; cancelling it
        // still lets the customer's name fill in afterwards.
        type(create, R.id.order_user_phone, "13966660001");
        dialogShows("该用户为老用户，已完成2单");
        click(inDialog(R.id.dialog_cancel_btn));
        TextView name = create.findViewById(R.id.order_user_name);
        waitFor("the customer's name", () -> "林女士".contentEquals(name.getText()));

        click(create, R.id.order_end_address);
        // Robolectric records the started intent but does not launch the activity, so the test
        // builds the search screen itself from that same intent.
        Intent request = started(RouteSearchActivity.class);
        ActivityController<RouteSearchActivity> search = Robolectric.buildActivity(RouteSearchActivity.class, request).setup();
        type(search.get(), R.id.search, "杭州东站");
        ListView tips = search.get().findViewById(R.id.search_list);
        waitFor("the tips", () -> tips.getAdapter() != null && tips.getAdapter().getCount() > 0);
        // Picking the first tip makes the search screen set its result, which is then handed back
        // to the create screen as if Android had delivered it.
        tips.performItemClick(tips.getAdapter().getView(0, null, tips), 0, 0);
        shadowOf(create).receiveResult(request, shadowOf(search.get()).getResultCode(), shadowOf(search.get()).getResultIntent());
        close(search);
        assertEquals("杭州东站", ((TextView) create.findViewById(R.id.order_end_address)).getText().toString());
        // The price estimate is only awaited once the destination is set.
        waitFor("the estimate", () -> "预估56.26元".contentEquals(money.getText()));

        click(create, R.id.together);
        // Choosing index 1 on wheel 0 of the partner picker and submitting switches the order
        // mode.
        swipeWheel(0, 1);
        click(inDialog(R.id.submit_btn));
        // Both conditions are checked together, so a stale estimate from before the switch cannot
        // satisfy the wait: the newest estimatedPrice request must carry partner_bar and the label
        // must show the new price.
        waitFor("the partner estimate", () -> "partner_bar".equals(last("order/estimatedPrice").get("order_mode_code")) && "预估41.28元".contentEquals(money.getText()));
        assertEquals("酒吧合作", ((TextView) create.findViewById(R.id.together)).getText().toString());
        // the picker opened again and cancelled: the confirmed partner stays
        click(create, R.id.together);
        click(inDialog(R.id.cancel_btn));

        // the name left empty: nothing is sent
        int sent = server.received("socket/driverNewOrder").size();
        type(create, R.id.order_user_name, "");
        click(create, R.id.order_btn);
        toastShows("请输入客户姓名");
        assertEquals(sent, server.received("socket/driverNewOrder").size());
        type(create, R.id.order_user_name, "林女士");
        click(create, R.id.order_btn);
        dialogShows("创单成功，是否跳过骑行导航?");
        assertEquals(sent + 1, server.received("socket/driverNewOrder").size());
        Map<String, String> order = last("socket/driverNewOrder");
        assertEquals("partner_bar", order.get("order_mode_code"));
        assertEquals("林女士", order.get("name"));
        assertEquals("13966660001", order.get("phone"));
        assertEquals("120.130043,30.259244", order.get("start_coordinate"));
        assertEquals("120.2124,30.2908", order.get("end_coordinate"));
        // Choosing to skip ride navigation opens AlreadyOrderActivity with is_ride_navigation set
        // to true.
        click(inDialog(R.id.submit_tv));
        assertTrue(started(AlreadyOrderActivity.class).getBooleanExtra("is_ride_navigation", false));
        close(screen);
        // The order code that the app holds after submitting is used to look up the backend's
        // record, which ties the created order to this driver and this customer.
        Map<String, Object> held = Dispatch.record(server, GetInstanceInfo.getInstance().order_code);
        assertEquals(phone, held.get("driver_phone"));
        assertEquals("13966660001", held.get("consumer_phone"));
        assertEquals("2", Dispatch.status(server, phone));
        // After an order is created, the newest driverListen request carries fd_return "1";
        // leaving without an order sends "0" (see the other test).
        assertEquals("no listen restore", "1", last("socket/driverListen").get("fd_return"));
    }

    @Test
    public void submitChecksAndLeavingRestoresListening() {
        String phone = "13920000004";
        // This home overload takes the city first.
        MainActivity home = home("宁波市", phone, "123456").get();
        listen(home);
        ActivityController<CreateOrderActivity> screen = enter(home);
        CreateOrderActivity create = screen.get();
        // The checks run in order: the missing phone is reported first, then a ten-digit phone is
        // rejected even though a name is present.
        click(create, R.id.order_btn);
        toastShows("请输入客户电话");
        type(create, R.id.order_user_name, "马先生");
        type(create, R.id.order_user_phone, "1396666000");
        click(create, R.id.order_btn);
        toastShows("电话号输入错误，请重新输入");
        click(create, R.id.bend_order);
        dialogShows("公里模式尚未开通");
        tapText("知道了");
        // None of the blocked attempts, nor the kilometre-mode tap, sent an order with this
        // customer name.
        assertTrue(server.received("socket/driverNewOrder").stream().noneMatch(m -> "马先生".equals(m.get("name"))));

        // Leaving through the back menu sends a driverListen request with fd_return "0" and status
        // "1", and the backend's dispatch status for the driver returns to "1".
        click(create, R.id.menu_back);
        waitFor("the listen restore", () -> "0".equals(last("socket/driverListen").get("fd_return")));
        assertEquals("1", last("socket/driverListen").get("status"));
        waitFor("listening again", () -> "1".equals(Dispatch.status(server, phone)));
        close(screen);
    }

    /** 创建订单 while listening, confirmed: listening stops and the screen opens. */
    private ActivityController<CreateOrderActivity> enter(MainActivity home) {
        click(home, R.id.main_create_order);
        dialogShows("进入创单页面, 您将停止听单, 离开后继续听单");
        tapText("确定");
        ActivityController<CreateOrderActivity> screen = open(CreateOrderActivity.class);
        // The newest driverListen request must be the stop request, with both status and
        // legwork_status set to "0".
        Map<String, String> stop = last("socket/driverListen");
        assertEquals("0", stop.get("status"));
        assertEquals("0", stop.get("legwork_status"));
        return screen;
    }

    private Map<String, String> last(String path) {
        List<Map<String, String>> sent = server.received(path);
        // With no requests recorded, this returns an immutable empty map, so a caller's get yields
        // null instead of throwing.
        return sent.isEmpty() ? Map.of() : sent.get(sent.size() - 1);
    }
}
