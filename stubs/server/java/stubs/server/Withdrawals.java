// Stand-in for the backend's withdrawal services: the city's payout configuration, the
// driver's withdrawal requests to an approved bank card or Alipay (待审 until reviewed), their list,
// and the LaKaLa trades. Seed: "withdrawals" ({phone, driver_bank_card_code, amount, status,
// remarks, m, d, at}) and "lacara_trades" ({phone, trade_no, amount, trade_status, m, d, at}).
package stubs.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.server.Backend.Call;
import stubs.server.Backend.Reply;

/**
 * Registers signed-in handlers on the Backend over in-memory "withdrawals" and "lacara_trades"
 * tables. The three submit routes share cash(), which checks a bound Alipay account or an approved
 * card, then a positive amount within Wallet.available, and appends a pending row. of() filters by
 * phone and optional status and fills a missing time with Wallet.seedTime. The list route sorts
 * those rows newest first before paging them.
 */
final class Withdrawals {
    private Withdrawals() {
    }

    static void register(Backend b) {
        b.secured("cash/getDriverCash", c -> {
            Map<String, Object> data = Accounts.one("driver_cash_conf", String.valueOf(Wallet.city(b, c.phone).getOrDefault("driver_cash_conf", "0")));
            data.put("is_member", "1".equals(Wallet.wallet(b, c.phone).get("is_member")) ? "1" : "0");
            return Reply.ok("success", data);
        });
        b.secured("mine/getConfAliFundPay", c -> Reply.ok("success", "1".equals(Wallet.city(b, c.phone).get("ali_fund_pay")) ? "1" : "0"));
        b.secured("wallet/driverCashSubmit", c -> cash(b, c, "bank_card"));
        b.secured("lacara/agentPaymentLacara", c -> cash(b, c, "lacara"));
        b.secured("mine/driverCash2AliSubmit", c -> cash(b, c, "alipay"));
        b.secured("welcome/userIdByAli", c -> {
            if (c.field("authCode").isEmpty()) {
                return Reply.fail(Backend.FAILED, "授权失败");
            }
            // Here the Alipay user id is made locally from the authCode's hash, and any non-empty
            // code is accepted. The real Alipay flow instead exchanges the auth code with Alipay's
            // servers for the account's actual user id.
            String id = "2088" + String.format("%012d", Math.abs((long) c.field("authCode").hashCode()));
            Wallet.wallet(b, c.phone).put("ali_user_id", id);
            return Reply.ok("success", Accounts.one("ali_user_id", id));
        });
        b.secured("wallet/driverCashLists", c -> {
            List<Map<String, Object>> all = of(b, c.phone, c.field("status").isEmpty() ? null : c.field("status"));
            all.sort(Comparator.comparing(cash -> -(Double) cash.get("time")));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> cash : Wallet.page(all, c)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("amount", Wallet.money((Double) cash.get("amount")));
                row.put("status", Accounts.one("alias", cash.get("status")));
                row.put("remarks", cash.getOrDefault("remarks", ""));
                row.put("time", Accounts.one("Ymd", Wallet.format(cash.get("time"), "yyyy-MM-dd")));
                rows.add(row);
            }
            Map<String, Object> data = Accounts.one("count", all.size());
            data.put("result", rows);
            return Reply.ok("success", data);
        });
        b.secured("lacara/lacaraRecordList", c -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> trade : trades(b, c.phone)) {
                Map<String, Object> row = Accounts.one("trade_no", trade.get("trade_no"));
                row.put("amount", Wallet.money(Wallet.number(trade.get("amount"))));
                row.put("trade_status", Accounts.one("alias", trade.get("trade_status")));
                row.put("time", Accounts.one("Ymd", Wallet.format(trade.computeIfAbsent("time", k -> Wallet.seedTime(trade)), "yyyy-MM-dd")));
                rows.add(row);
            }
            return Reply.ok("success", rows);
        });
        b.secured("lacara/getTradeInfoLacara", c -> {
            for (Map<String, Object> trade : trades(b, c.phone)) {
                if (c.field("trade_no").equals(trade.get("trade_no"))) {
                    return Reply.ok("success", Accounts.one("data", Accounts.one("trade_status", trade.get("trade_status"))));
                }
            }
            return Reply.fail(Backend.FAILED, "交易不存在");
        });
    }

    /**
     * A withdrawal request: to the driver's own approved card (or the bound Alipay account), a
     * positive amount within the available balance; kept 待审, so it counts as 提现中.
     */
    private static Reply cash(Backend b, Call c, String channel) {
        double amount = Wallet.number(c.field("amount").matches("\\d+(\\.\\d{1,2})?") ? c.field("amount") : "0");
        Map<String, Object> card = BankCards.card(b, c.phone, c.field("driver_bank_card_code"));
        if ("alipay".equals(channel) ? Wallet.wallet(b, c.phone).get("ali_user_id") == null : card == null || !Wallet.PASSED.equals(card.get("status"))) {
            return Reply.fail(Backend.FAILED, "alipay".equals(channel) ? "请先绑定支付宝" : "请选择审核通过的银行卡");
        }
        if (!(amount > 0)) {
            return Reply.fail(Backend.FAILED, "请输入正确的提现金额");
        }
        if (amount > Wallet.available(b, c.phone)) {
            return Reply.fail(Backend.FAILED, "可提现余额不足");
        }
        Map<String, Object> cash = Accounts.one("phone", c.phone);
        cash.put("driver_bank_card_code", c.field("driver_bank_card_code"));
        cash.put("channel", channel);
        cash.put("amount", amount);
        cash.put("status", Wallet.PENDING);
        cash.put("remarks", "");
        cash.put("time", (double) (System.currentTimeMillis() / 1000));
        b.<List<Map<String, Object>>>table("withdrawals").add(cash);
        return Reply.ok("提现成功,请等待审核", null);
    }

    private static List<Map<String, Object>> trades(Backend b, String phone) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> trade : b.<List<Map<String, Object>>>table("lacara_trades")) {
            if (phone.equals(trade.get("phone"))) {
                found.add(trade);
            }
        }
        return found;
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
