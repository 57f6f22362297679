// Stand-in for the backend's personal-centre settings and invite counts that the screens of
// aty/my/MyActivity open from: the franchise switch (system/isAttractInvestment), the service
// grid's hidden items (conf/getHiddenOrderRank) and the invite campaign (Invitecode/*).
// Per city (the city-tag header) from seed.json's "city_conf"; invites from accounts that name
// their "inviter" and "joined_months_ago" (months before the server's start).
package stubs.server;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.server.Backend.Call;
import stubs.server.Backend.Reply;

final class PersonalCentre {
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private PersonalCentre() {
    }

    static void register(Backend b) {
        Map<String, Object> started = b.table("started");
        started.putIfAbsent("at", LocalDateTime.now().format(STAMP));
        b.open("system/isAttractInvestment", c -> Reply.ok("success", Accounts.one("is_true", conf(b, c, "attract_investment"))));
        b.open("conf/getHiddenOrderRank", c -> {
            Map<String, Object> data = Accounts.one("status", conf(b, c, "hide_order_rank"));
            data.put("rob_log_status", conf(b, c, "hide_rob_log"));
            return Reply.ok("success", data);
        });
        b.secured("Invitecode/getInviteOpenStatus/", c -> Reply.ok("success", Accounts.one("status", conf(b, c, "invite_open"))));
        b.secured("Invitecode/getInviteCodeInfo/", c -> Reply.ok("success",
                Accounts.one("invite_month_num", String.valueOf(recruits(b, c.phone, LocalDateTime.now().format(MONTH)).size()))));
    }

    static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyy-MM");

    /** The city's setting (city_conf by city tag, else its "default"; "0" when neither sets it). */
    private static String conf(Backend b, Call c, String name) {
        Map<String, Map<String, Object>> cities = b.table("city_conf");
        Map<String, Object> city = cities.getOrDefault(c.header("city-tag"), cities.get("default"));
        Object value = city == null ? null : city.get(name);
        return value == null ? "0" : String.valueOf(value);
    }

    /** The accounts this driver invited that joined in the month (yyyy-MM), oldest first. */
    static List<Map<String, Object>> recruits(Backend b, String inviter, String month) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> account : b.accounts().values()) {
            if (inviter.equals(account.get("inviter")) && (month == null || joined(b, account).startsWith(month))) {
                found.add(account);
            }
        }
        found.sort((x, y) -> joined(b, x).compareTo(joined(b, y)));
        return found;
    }

    /** When the account joined: "joined_months_ago" months before the server started. */
    static String joined(Backend b, Map<String, Object> account) {
        Map<String, Object> started = b.table("started");
        LocalDateTime start = LocalDateTime.parse((String) started.get("at"), STAMP);
        Object months = account.get("joined_months_ago");
        return start.minusMonths(months == null ? 0 : ((Number) months).longValue()).format(STAMP);
    }
}
