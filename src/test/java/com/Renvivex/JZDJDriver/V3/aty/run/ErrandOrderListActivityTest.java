/*
 * Drives the errand flow against the stub Backend. A listening driver on the home screen gets each
 * placed errand recorded as theirs without tapping anything, and the errand's code stays in
 * GetInstanceInfo until the server finishes or cancels it. The list and detail screens then show
 * both errands. A second test withdraws an errand before the rob is answered and checks that
 * nothing is kept. A third pulls the refresh layout up and down to walk the list's pages, then
 * shows the empty view for a driver without errands; the server's received request lists supply
 * the counts and parameters checked.
 */
package com.Renvivex.JZDJDriver.V3.aty.run;

import static com.Renvivex.JZDJDriver.V3.host.Steps.click;
import static com.Renvivex.JZDJDriver.V3.host.Steps.home;
import static com.Renvivex.JZDJDriver.V3.host.Steps.listen;
import static com.Renvivex.JZDJDriver.V3.host.Steps.logIn;
import static com.Renvivex.JZDJDriver.V3.host.Steps.pull;
import static com.Renvivex.JZDJDriver.V3.host.Steps.runFor;
import static com.Renvivex.JZDJDriver.V3.host.Steps.started;
import static com.Renvivex.JZDJDriver.V3.host.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Renvivex.JZDJDriver.V3.MainActivity;
import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.json.inspect.ResultBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selnevo.easypay.GetInstanceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.Backend;
import stubs.server.Dispatch;
import stubs.server.Errands;
import stubs.server.Inspection;

/** Errand (跑腿) orders: robbed by the home screen at once, held until finished or cancelled, listed and detailed. */
@RunWith(RobolectricTestRunner.class)
public class ErrandOrderListActivityTest {
    /**
     * Customer phone that place() uses for every errand, so each errand in these tests comes from
     * the same account.
     */
    private static final String CUSTOMER = "13939990001";
    /**
     * JUnit 4 builds a new instance for each test method, so each test starts its own Backend and
     * its received lists begin empty.
     */
    private final Backend server = Backend.start();

    @Test
    public void errandsAreRobbedWithoutATapHeldUntilFinishedOrCancelledAndListed() {
        String phone = "13930000003";
        MainActivity home = home("宁波市", phone, "123456").get();
        // The driver must be listening before place() runs, or the errand is not dispatched to
        // this driver.
        listen(home);
        String first = place();
        // No click happens between placing and this wait: the code reaching legwork_order_code is
        // the rob happening on its own.
        waitFor("the errand robbed", () -> first.equals(GetInstanceInfo.getInstance().legwork_order_code));
        assertEquals(phone, Inspection.find(server, first).get("driver_phone"));
        // Before any heartbeat, last() returns an empty map, so get() yields null and the
        // comparison is false instead of throwing.
        waitFor("a heartbeat with the errand", () -> first.equals(last("socket/driverHeartbeat").get("legwork_order_code")));
        waitFor("the errand's track", () -> Inspection.find(server, first).get("track") != null);

        // The count is taken before finishing, so the wait below needs a request sent after the
        // finish, not an earlier one.
        int after = server.received("driver_online/driverStatusAfterChoosePay").size();
        Errands.finish(server, first, "online", "25.00");
        waitFor("the status asked again", () -> server.received("driver_online/driverStatusAfterChoosePay").size() > after);
        // A clickable order-state button shows the home screen left the errand state after the
        // finish.
        assertTrue(home.findViewById(R.id.main_order_state).isClickable());
        listen(home);
        waitFor("listening again", () -> "1".equals(Dispatch.status(server, phone)));

        String second = place();
        waitFor("the second errand robbed", () -> second.equals(GetInstanceInfo.getInstance().legwork_order_code));
        Errands.cancel(server, second);
        // The check is "".equals, so the code must be reset to an empty string; a null would keep
        // the wait from passing.
        waitFor("the code cleared", () -> "".equals(GetInstanceInfo.getInstance().legwork_order_code));

        ErrandOrderListActivity list = Robolectric.buildActivity(ErrandOrderListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ErrandOrderListActivity.class)).setup().get();
        waitFor("both errands", () -> rows(list).size() == 2);
        // Newest first: the second errand is row 0. rows() adds the 订单编号: prefix to each bill
        // number, and each bill number is PT followed by the errand code.
        assertEquals(List.of("订单编号:PT" + second, "订单编号:PT" + first), rows(list));
        RecyclerView shown = list.findViewById(R.id.errand_order_list);
        // Row 1 is the first errand, finished above at 25.00, which shows with the ￥ prefix and a
        // space.
        assertEquals("￥ 25.00", text(shown.getChildAt(1), R.id.order_money));
        click(shown.getChildAt(1));
        // The details screen is built from the very intent the list started, so it receives the
        // legwork_order_code extra the list put in.
        Intent intent = started(ErrandOrderListDetailsActivity.class);
        assertEquals(first, intent.getStringExtra("legwork_order_code"));
        ErrandOrderListDetailsActivity details = Robolectric.buildActivity(ErrandOrderListDetailsActivity.class, intent).setup().get();
        RecyclerView detailRows = details.findViewById(R.id.errand_order_info_recycle);
        // Both conditions are needed: 11 adapter items, and at least one child laid out so
        // getChildAt(0) below is not null.
        waitFor("the 11 rows", () -> detailRows.getAdapter().getItemCount() == 11 && detailRows.getChildCount() > 0);
        assertEquals("PT" + first, text(detailRows.getChildAt(0), R.id.order_details_content));
    }

    /** A rob that arrives after the errand was withdrawn fails: no code kept, the button usable again. */
    @Test
    public void aRobOfAWithdrawnErrandFails() {
        MainActivity home = home("宁波市", "13930000004", "123456").get();
        listen(home);
        // Counting before placing lets the wait catch the rob request for this errand only.
        int robs = server.received("socket/legworkOrderRob").size();
        String code = place();
        // Withdrawing at once makes the rob reach the server for an errand that is already gone.
        Errands.withdraw(server, code);
        waitFor("the rob answered", () -> server.received("socket/legworkOrderRob").size() > robs);
        // Gives the app time to handle the failed answer before the asserts, since the wait only
        // proves the request was sent.
        runFor(500);
        assertEquals("", GetInstanceInfo.getInstance().legwork_order_code);
        assertTrue(home.findViewById(R.id.main_order_state).isClickable());
        // The server never recorded a driver for the withdrawn errand.
        assertEquals(null, Inspection.find(server, code).get("driver_phone"));
    }

    /** The list's pages: page 1 replaces, later pages append, an empty later page ends loading, none shows the empty view. */
    @Test
    public void theListPagesAndShowsTheEmptyView() {
        // Only a login, no home screen; the list is built without extras.
        logIn("宁波市", "13930000004", "123456");
        ErrandOrderListActivity list = Robolectric.buildActivity(ErrandOrderListActivity.class).setup().get();
        // Page 1 for this driver holds 10 rows.
        waitFor("page 1", () -> rows(list).size() == 10);
        SmartRefreshLayout refresh = list.findViewById(R.id.errand_order_refresh);
        // As the waits after them show, a negative pull loads the next page and a positive one
        // reloads page 1.
        pull(refresh, -1200);
        // 10 rows plus 1 means page 2 held a single row and was appended.
        waitFor("page 2 appended", () -> rows(list).size() == 11);
        pull(refresh, -1200);
        // Page 3 comes back empty (rows stay at 11), which ends loading.
        waitFor("page 3 asked", () -> "3".equals(last("legwork/orderLists").get("page")));
        runFor(300);
        // Requests are counted after page 3, so a further pull up must send none.
        int asked = server.received("legwork/orderLists").size();
        pull(refresh, -1200);
        runFor(300);
        assertEquals("no more pages", asked, server.received("legwork/orderLists").size());
        pull(refresh, 1200);
        waitFor("page 1 again", () -> "1".equals(last("legwork/orderLists").get("page")));
        runFor(300);
        // Page 1 replaces the data: 10 rows, not 11 plus 10.
        assertEquals(10, rows(list).size());

        logIn("宁波市", "13930000002", "123456");
        ErrandOrderListActivity none = Robolectric.buildActivity(ErrandOrderListActivity.class).setup().get();
        // With no data, BaseQuickAdapter counts its empty view as one item, so getItemCount() is 1
        // while rows() still finds 0.
        waitFor("the empty view", () -> ((RecyclerView) none.findViewById(R.id.errand_order_list)).getAdapter().getItemCount() == 1);
        assertNotNull(((RecyclerView) none.findViewById(R.id.errand_order_list)).getChildAt(0));
        assertEquals(0, rows(none).size());
    }

    /**
     * Every errand runs from 天一广场 to 宁波站 in ningbo, given as latitude then longitude for each
     * point; the errand's code is returned.
     */
    private String place() {
        return Errands.placeErrand(server, CUSTOMER, "ningbo", "天一广场", 29.8683, 121.5502, "宁波站", 29.8636, 121.5370);
    }

    /** The order numbers the list holds. */
    @SuppressWarnings("unchecked")
    private static List<String> rows(ErrandOrderListActivity list) {
        // Reads the adapter's data rather than its child views, so rows not yet laid out are
        // counted too; the cast is unchecked, hence the suppression.
        RecyclerView rows = list.findViewById(R.id.errand_order_list);
        List<String> numbers = new ArrayList<>();
        for (ResultBean row : ((BaseQuickAdapter<ResultBean, ?>) rows.getAdapter()).getData()) {
            numbers.add("订单编号:" + row.getBillno());
        }
        return numbers;
    }

    /**
     * Returns an empty map when nothing arrived on the path, so a waitFor lambda can poll it
     * before the first request without an index error.
     */
    private Map<String, String> last(String path) {
        List<Map<String, String>> sent = server.received(path);
        return sent.isEmpty() ? Map.of() : sent.get(sent.size() - 1);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
