/*
 * Checks the statistics and record screens, reached from the personal centre, from home and by
 * route, against seeded orders in a stub backend. The first test follows one driver through
 * today's and this month's figures, the ranking and its period picker, a freshly grabbed order in
 * the rob log, reviews, bonuses and the online-time calendar. The second checks that cancelling
 * the ranking picker sends no request. Several expected values depend on today's date. sent keeps
 * only the last two values of a request field, and rows scrolls each list item into view to read
 * one label per row.
 */
package com.Renvivex.JZDJDriver.V3.aty.my;

import static com.Renvivex.JZDJDriver.V3.host.Steps.click;
import static com.Renvivex.JZDJDriver.V3.host.Steps.clickInDialog;
import static com.Renvivex.JZDJDriver.V3.host.Steps.home;
import static com.Renvivex.JZDJDriver.V3.host.Steps.inDialog;
import static com.Renvivex.JZDJDriver.V3.host.Steps.listen;
import static com.Renvivex.JZDJDriver.V3.host.Steps.logIn;
import static com.Renvivex.JZDJDriver.V3.host.Steps.open;
import static com.Renvivex.JZDJDriver.V3.host.Steps.personalCentre;
import static com.Renvivex.JZDJDriver.V3.host.Steps.route;
import static com.Renvivex.JZDJDriver.V3.host.Steps.runFor;
import static com.Renvivex.JZDJDriver.V3.host.Steps.serviceItem;
import static com.Renvivex.JZDJDriver.V3.host.Steps.swipeWheel;
import static com.Renvivex.JZDJDriver.V3.host.Steps.text;
import static com.Renvivex.JZDJDriver.V3.host.Steps.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Renvivex.JZDJDriver.V3.MainActivity;
import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.aty.DriverTimeActivity;
import com.google.android.material.tabs.TabLayout;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.Backend;
import stubs.server.Dispatch;

/** Statistics and records: order figures, the city's ranking, rob log, reviews, bonuses and online time. */
@RunWith(RobolectricTestRunner.class)
public class OrderStatisticsActivityTest {
    private final Backend server = Backend.start();

    @Test
    public void theDriverReadsFiguresAndRecordsComputedFromTheOrders() {
        MainActivity home = home("13830000001", "123456").get();
        MyActivity mine = personalCentre(home).get();
        serviceItem(mine, "订单统计");
        Activity statistics = open(OrderStatisticsActivity.class).get();
        // Opening the screen shows the today tab first, and its money figure is awaited before the
        // counts are read.
        waitFor("today's figures", () -> text(statistics, R.id.all_money).equals("68.50"));
        assertEquals("1", text(statistics, R.id.all_order));
        assertEquals("1", text(statistics, R.id.two_pd_value));
        assertEquals("0", text(statistics, R.id.one_pd_value));
        ((TabLayout) statistics.findViewById(R.id.order_tab_layout)).getTabAt(3).select();
        // both is true when the date three days ago is in the current month, i.e. from the 4th on.
        // Example: on the 2nd it is false, so the month shows the same 1 order and 68.50 as today.
        boolean both = YearMonth.from(LocalDate.now().minusDays(3)).equals(YearMonth.now());
        waitFor("this month's figures", () -> text(statistics, R.id.all_order).equals(both ? "2" : "1"));
        assertEquals(both ? "163.50" : "68.50", text(statistics, R.id.all_money));
        assertEquals(both ? "95.00" : "0.00", text(statistics, R.id.three_pd_money));
        // The last two figure requests asked for today first and then this_month.
        assertEquals(List.of("today", "this_month"), sent("order/getOrderCountStatistics", "fixed_array"));

        serviceItem(mine, "订单排行");
        Activity ranking = open(OrderRankingActivity.class).get();
        waitFor("today's ranking", () -> rows(ranking, R.id.ranking_view, R.id.ranking_name).contains("赵师傅"));
        assertEquals(List.of("已完成2单", "已完成1单", "已完成1单"), rows(ranking, R.id.ranking_view, R.id.ranking_number));
        click(ranking, R.id.day_select);
        swipeWheel(0, 1);
        clickInDialog("确定");
        // is_month "0" and then "1" shows that the picker pick sent a month ranking request after
        // the first load.
        waitFor("this month's ranking", () -> sent("order/driverOrderCountLists", "is_month").equals(List.of("0", "1")));
        waitFor("the month's count", () -> rows(ranking, R.id.ranking_view, R.id.ranking_number).contains(both ? "已完成2单" : "已完成1单"));
        assertEquals("本月排行", text(ranking, R.id.day_select));

        listen(home);
        // The stub dispatch places an order while the driver listens; the grab is seen when the
        // go-to-service button appears in a dialog.
        String grabbed = Dispatch.placeOrder(server, "13988880019", "hangzhou", "西湖文化广场", 30.2770, 120.1646, "杭州东站", 30.2906, 120.2128);
        waitFor("the order grabbed", () -> inDialog(R.id.order_server_go_server) != null);
        serviceItem(mine, "抢单日志");
        Activity log = open(OrderLogActivity.class).get();
        waitFor("the rob log", () -> rows(log, R.id.order_log_view, R.id.order_log_code).size() == 3);
        // The grabbed order's id is shown with a DJ prefix at the top, above the older seeded
        // entries.
        assertEquals(List.of("订单编号：DJ" + grabbed, "订单编号：DJ000001", "订单编号：DJ000011"), rows(log, R.id.order_log_view, R.id.order_log_code));
        assertEquals(List.of("订单说明 ：抢单成功", "订单说明 ：抢单成功", "订单说明 ：抢单失败，已被其他司机抢走"), rows(log, R.id.order_log_view, R.id.order_log_describe));

        serviceItem(mine, "客户评价");
        Activity reviews = open(EvaluateActivity.class).get();
        waitFor("the reviews", () -> rows(reviews, R.id.evaluate_view, R.id.rating_img).equals(List.of("5星", "4星")));
        waitFor("the rating", () -> text(reviews, R.id.ranking_start_img).equals("4.5星"));
        // The three counts are read together as one list, so a single assert covers every star
        // count.
        assertEquals(List.of("1单", "1单", "0单"), List.of(text(reviews, R.id.five_star), text(reviews, R.id.four_star), text(reviews, R.id.one_star)));
        assertEquals(List.of("服务热情", "驾驶平稳"), rows(reviews, R.id.total_level_view, R.id.item_value));

        click(mine, R.id.bonus_aty);
        Activity bonus = open(ActivityBonusActivity.class).get();
        waitFor("the bonus entries", () -> rows(bonus, R.id.bonus_recy, R.id.bill_money).equals(List.of("+30.00", "+12.50")));
        assertEquals(List.of("冲单奖励", "高峰奖励"), rows(bonus, R.id.bonus_recy, R.id.bill_title));
        // After the bonus list has loaded, the centre shows 42.50, which is 30.00 + 12.50 from the
        // two entries.
        assertEquals("42.50", text(mine, R.id.bonus_aty_deposit));

        click(home, R.id.work_order_time);
        Activity online = open(DriverTimeActivity.class).get();
        assertEquals("司机姓名:赵立新", text(online, R.id.driver_name_tv));
        waitFor("this month's online time", () -> text(online, R.id.select_time_tv).equals(YearMonth.now().toString()));
        assertEquals("(07:00~23:00)", text(online, R.id.effective_time_value_tv));
        // The current month lists one row per day so far, so on the 17th there are 17 rows.
        assertEquals(LocalDate.now().getDayOfMonth(), ((RecyclerView) online.findViewById(R.id.time_rv)).getAdapter().getItemCount());
        click(online, R.id.select_time_tv);
        int month = LocalDate.now().getMonthValue();
        // Wheel 1 gets index month - 2, e.g. index 3 in May, which is expected to be April; in
        // January it gets index 11, which is expected to be December.
        swipeWheel(1, month == 1 ? 11 : month - 2);
        clickInDialog("确定");
        // In January the expected label is December of the current year; otherwise it is the
        // previous YearMonth, such as yyyy-04 in May.
        String previous = month == 1 ? LocalDate.now().getYear() + "-12" : YearMonth.now().minusMonths(1).toString();
        // After the pick, the list holds one row per day of the chosen month, e.g. 30 for April.
        waitFor("the previous month", () -> ((RecyclerView) online.findViewById(R.id.time_rv)).getAdapter().getItemCount() == YearMonth.parse(previous).lengthOfMonth());
        assertEquals(previous, text(online, R.id.select_time_tv));
        // The first online-time request sent an empty month and the pick sent the chosen one.
        assertEquals(List.of("", previous), sent("driver_online/driverDetail", "month"));
    }

    @Test
    public void cancellingTheRankingPickerAfterASwipeSendsNothing() {
        logIn("杭州市", "13830000001", "123456");
        Activity ranking = route("/order/RankingAty", OrderRankingActivity.class).get();
        waitFor("today's ranking", () -> rows(ranking, R.id.ranking_view, R.id.ranking_name).contains("赵师傅"));
        int asked = server.received("order/driverOrderCountLists").size();
        click(ranking, R.id.day_select);
        swipeWheel(0, 1);
        clickInDialog("取消");
        // runFor gives any request the swipe or cancel might trigger time to be sent before the
        // count is compared.
        runFor(500);
        assertEquals(asked, server.received("order/driverOrderCountLists").size());
        assertEquals("今日排行", text(ranking, R.id.day_select));
    }

    private List<String> sent(String path, String field) {
        List<String> values = new ArrayList<>();
        for (Map<String, String> request : server.received(path)) {
            // A request without the field adds null, which keeps positions in line with the
            // requests.
            values.add(request.get(field));
        }
        // Only the last two values are kept, or fewer if fewer requests exist; the result is a
        // subList view of the local list.
        return values.subList(Math.max(0, values.size() - 2), values.size());
    }

    /** The text of this view in each row of a list, scrolled into view as the user scrolls. */
    private static List<String> rows(Activity screen, int list, int id) {
        List<String> texts = new ArrayList<>();
        RecyclerView recycler = screen.findViewById(list);
        // A missing adapter gives an empty list.
        for (int i = 0; recycler.getAdapter() != null && i < recycler.getAdapter().getItemCount(); i++) {
            recycler.scrollToPosition(i);
            int position = i;
            waitFor("row " + i, () -> recycler.findViewHolderForAdapterPosition(position) != null);
            View row = recycler.findViewHolderForAdapterPosition(i).itemView;
            // Rows where the id is missing or not a TextView are skipped, so the result can be
            // shorter than the item count.
            if (row.findViewById(id) instanceof TextView) {
                texts.add(((TextView) row.findViewById(id)).getText().toString());
            }
        }
        return texts;
    }
}
