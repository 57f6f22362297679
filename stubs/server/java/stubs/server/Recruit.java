// Stand-in for the backend's driver recruiting (job J33): the reward tiers (seed.json's
// "recruit_tiers"), a month's recruits and the rewards of the tiers they reach, and the list of the
// driver's recruits (accounts naming the driver as "inviter"; see PersonalCentre.joined).
package stubs.server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.server.Backend.Reply;

final class Recruit {
    private Recruit() {
    }

    static void register(Backend b) {
        b.secured("recruit/getRecruitConf/", c -> Reply.ok("success", tiers(b)));
        b.secured("recruit/getMyRewardResult/", c -> {
            // the first request sends yyyy-MM, the month picker yyyy-M
            String[] month = c.field("month").split("-");
            if (month.length != 2 || !(month[0] + month[1]).matches("\\d+")) {
                return Reply.fail(Backend.FAILED, "月份格式不正确");
            }
            int count = PersonalCentre.recruits(b, c.phone, String.format("%s-%02d", month[0], Integer.parseInt(month[1]))).size();
            BigDecimal amount = BigDecimal.ZERO;
            int points = 0, priority = 0;
            for (Map<String, Object> tier : tiers(b)) {
                if (count >= Integer.parseInt(String.valueOf(tier.get("person_num")))) {
                    amount = amount.add(new BigDecimal(String.valueOf(tier.get("amount"))));
                    points += Integer.parseInt(String.valueOf(tier.get("monitor_points")));
                    priority += Integer.parseInt(String.valueOf(tier.get("priority_coupon")));
                }
            }
            Map<String, Object> data = Accounts.one("invoite_success_num", String.valueOf(count));
            data.put("reward_amount", amount.toPlainString());
            data.put("reward_points_num", String.valueOf(points));
            data.put("reward_priority_num", String.valueOf(priority));
            return Reply.ok("success", data);
        });
        b.secured("recruit/getRecruitDriverList/", c -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> account : PersonalCentre.recruits(b, c.phone, null)) {
                Map<String, Object> row = Accounts.one("recruit_driver_name", account.get("name"));
                row.put("time_stamp", PersonalCentre.joined(b, account));
                row.put("is_sign", "1".equals(account.get("signing_status")) ? "已签约" : "未签约");
                rows.add(0, row);
            }
            return Reply.ok("success", Orders.page(rows, c), rows.size());
        });
    }

    private static List<Map<String, Object>> tiers(Backend b) {
        return b.table("recruit_tiers");
    }
}
