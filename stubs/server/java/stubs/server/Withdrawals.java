// Stand-in for the backend's withdrawal services (job J24): the city's payout configuration, the
// driver's withdrawal requests to an approved bank card (待审 until reviewed) and their list.
// Seed: "withdrawals" in seed.json ({phone, driver_bank_card_code, amount, status, remarks, m, d, at}).
package stubs.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.server.Backend.Reply;

final class Withdrawals {
    private Withdrawals() {
    }

    static void register(Backend b) {
        b.secured("cash/getDriverCash", c -> {
            Map<String, Object> data = Accounts.one("driver_cash_conf", String.valueOf(Wallet.city(b, c.phone).getOrDefault("driver_cash_conf", "0")));
            data.put("is_member", "1".equals(Wallet.wallet(b, c.phone).get("is_member")) ? "1" : "0");
            return Reply.ok("success", data);
        });
    }

    /** The driver's withdrawal requests in this state, each with a time in Unix seconds. */
    static List<Map<String, Object>> of(Backend b, String phone, String status) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> cash : b.<List<Map<String, Object>>>table("withdrawals")) {
            if (phone.equals(cash.get("phone")) && (status == null || status.equals(cash.get("status")))) {
                cash.computeIfAbsent("time", k -> Wallet.seedTime(cash));
                found.add(cash);
            }
        }
        return found;
    }
}
