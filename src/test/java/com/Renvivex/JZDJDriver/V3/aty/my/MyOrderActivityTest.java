/*
 * Opens the older order list by its route after logging in and waits for two finished orders. It
 * then picks index 1 on the first wheel of the period picker and checks the reload request. Every
 * row left after the reload must carry today's date. The count of orderLists requests taken before
 * the pick makes get(sent) the first request the pick caused.
 */
package com.Renvivex.JZDJDriver.V3.aty.my;

import static com.Renvivex.JZDJDriver.V3.host.Steps.click;
import static com.Renvivex.JZDJDriver.V3.host.Steps.clickInDialog;
import static com.Renvivex.JZDJDriver.V3.host.Steps.logIn;
import static com.Renvivex.JZDJDriver.V3.host.Steps.route;
import static com.Renvivex.JZDJDriver.V3.host.Steps.swipeWheel;
import static com.Renvivex.JZDJDriver.V3.host.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Renvivex.JZDJDriver.V3.R;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.Backend;

/** The older order list opened by its route: finished orders, filtered by a period from the picker. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {
    private final Backend server = Backend.start();

    @Test
    public void todayReloadsTheFinishedOrdersOfToday() {
        logIn("杭州市", "13830000001", "123456");
        MyOrderActivity screen = route("/myorder/MyOrderAty", MyOrderActivity.class).get();
        RecyclerView list = screen.findViewById(R.id.order_view);
        waitFor("the finished orders", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        int sent = server.received("order/orderLists").size();

        click(screen, R.id.order_menu);
        swipeWheel(0, 1);
        clickInDialog("确定");

        // Waiting on the request count ensures that index sent exists before it is read.
        waitFor("the reload", () -> server.received("order/orderLists").size() > sent);
        Map<String, String> asked = server.received("order/orderLists").get(sent);
        assertEquals("day", asked.get("time_key"));
        assertEquals("paid", asked.get("pay_status"));
        // The reload shows up as the list dropping below two rows, so this test relies on at least
        // one seeded order being filtered out.
        waitFor("today's orders", () -> list.getAdapter().getItemCount() < 2);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // RecyclerView only binds rows near the viewport, so each row is scrolled to and its
            // holder awaited before it is read.
            list.scrollToPosition(i);
            int position = i;
            waitFor("row " + i, () -> list.findViewHolderForAdapterPosition(position) != null);
            String time = ((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.order_time)).getText().toString();
            // LocalDate.toString gives yyyy-MM-dd, so each row's time must begin with today's ISO
            // date.
            assertTrue(time, time.startsWith(LocalDate.now().toString()));
        }
    }
}
