// Stand-in for the backend's driver recruiting: the reward tiers (seed.json's
// "recruit_tiers"), the rewards of the tiers a month's recruits reach (added to MyCentre's
// recruit/getMyRewardResult/), and the list of the driver's recruits (accounts naming the driver
// as "inviter", joined "joined_months_ago" months before today).
package stubs.server;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.server.Backend.Reply;

final class Recruit {
    private Recruit() {
    }

    static void register(Backend b) {
        b.secured("recruit/getRecruitConf/", c -> Reply.ok("success", tiers(b)));
        b.secured("recruit/getRecruitDriverList/", c -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> account : b.accounts().values()) {
                if (!c.phone.equals(account.get("inviter"))) {
                    continue;
                }
                Map<String, Object> row = Accounts.one("recruit_driver_name", account.get("name"));
                row.put("time_stamp", joined(account));
                row.put("is_sign", "1".equals(account.get("signing_status")) ? "已签约" : "未签约");
                rows.add(row);
            }
            rows.sort((x, y) -> String.valueOf(y.get("time_stamp")).compareTo(String.valueOf(x.get("time_stamp"))));
            return Reply.ok("success", Orders.page(rows, c), rows.size());
        });
    }

    /** A month's recruits (invoite_success_num, as MyCentre counts them) and the rewards of the tiers they reach. */
    static Map<String, Object> rewards(Backend b, String count) {
        BigDecimal amount = BigDecimal.ZERO;
        int points = 0, priority = 0;
        for (Map<String, Object> tier : tiers(b)) {
            if (Integer.parseInt(count) >= Integer.parseInt(String.valueOf(tier.get("person_num")))) {
                amount = amount.add(new BigDecimal(String.valueOf(tier.get("amount"))));
                points += Integer.parseInt(String.valueOf(tier.get("monitor_points")));
                priority += Integer.parseInt(String.valueOf(tier.get("priority_coupon")));
            }
        }
        Map<String, Object> data = Accounts.one("invoite_success_num", count);
        data.put("reward_amount", amount.toPlainString());
        data.put("reward_points_num", String.valueOf(points));
        data.put("reward_priority_num", String.valueOf(priority));
        return data;
    }

    /** When the account joined: "joined_months_ago" months before today. */
    static String joined(Map<String, Object> account) {
        Object months = account.get("joined_months_ago");
        return LocalDate.now().minusMonths(months == null ? 0 : ((Number) months).longValue()).toString();
    }

    private static List<Map<String, Object>> tiers(Backend b) {
        return b.table("recruit_tiers");
    }
}
