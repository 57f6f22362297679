// Stand-in for the backend's personal-centre figures and switches (aty/my/MyActivity):
// the driver's finished-order count (the shared "orders" table), the city's switches for the
// service and setting grids (seed.json's "city_conf" by the city-tag header: cmbc_status,
// attract_investment, hide_order_rank, hide_rob_log, invite_open) and the invite counts of a
// month (accounts that name their "inviter" and "joined_months_ago").
package stubs.server;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Map;

import stubs.server.Backend.Call;
import stubs.server.Backend.Reply;

final class MyCentre {
    private MyCentre() {
    }

    static void register(Backend b) {
        b.secured("order/getOrderCountSubmit", c -> {
            int count = 0;
            for (Map<String, Object> order : Orders.orders(b)) {
                count += c.phone.equals(order.get("driver_phone")) && "9".equals(Home.status(order)) ? 1 : 0;
            }
            return Reply.ok("success", Accounts.one("count", String.valueOf(count)));
        });
        b.secured("mine/getCMBCStatus", c -> Reply.ok("success", Accounts.one("status", conf(b, c, "cmbc_status"))));
        b.open("system/isAttractInvestment", c -> Reply.ok("success", Accounts.one("is_true", conf(b, c, "attract_investment"))));
        b.secured("conf/getHiddenOrderRank", c -> {
            Map<String, Object> data = Accounts.one("status", conf(b, c, "hide_order_rank"));
            data.put("rob_log_status", conf(b, c, "hide_rob_log"));
            return Reply.ok("success", data);
        });
        b.secured("Invitecode/getInviteOpenStatus/", c -> Reply.ok("success", Accounts.one("status", conf(b, c, "invite_open"))));
        b.secured("Invitecode/getInviteCodeInfo/", c -> Reply.ok("success",
                Accounts.one("invite_month_num", invited(b, c.phone, LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM"))))));
        b.secured("recruit/getMyRewardResult/", c -> {
            if (!c.field("month").matches("\\d{4}-\\d{1,2}")) {
                return Reply.fail(Backend.FAILED, "月份格式不正确");
            }
            String[] month = c.field("month").split("-");
            return Reply.ok("success", Recruit.rewards(b, invited(b, c.phone, month[0] + "-" + String.format("%02d", Integer.parseInt(month[1])))));
        });
    }

    /** The city's switch (city_conf by the city-tag header, else "default"); "0" when unset. */
    private static String conf(Backend b, Call c, String name) {
        Map<String, Map<String, Object>> cities = b.table("city_conf");
        Map<String, Object> city = cities.getOrDefault(c.header("city-tag"), cities.get("default"));
        Object value = city == null ? null : city.get(name);
        return value == null ? "0" : String.valueOf(value);
    }

    /** How many accounts this driver invited joined in the month (yyyy-MM). */
    private static String invited(Backend b, String inviter, String month) {
        int count = 0;
        for (Map<String, Object> account : b.accounts().values()) {
            Object ago = account.get("joined_months_ago");
            if (inviter.equals(account.get("inviter")) && ago instanceof Number
                    && LocalDate.now().minusMonths(((Number) ago).longValue()).format(DateTimeFormatter.ofPattern("yyyy-MM")).equals(month)) {
                count++;
            }
        }
        return String.valueOf(count);
    }
}
