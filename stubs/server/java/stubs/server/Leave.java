// Stand-in for the backend's account closing: the list of reasons to leave, and closing
// the driver's account with the balance paid out (a withdrawal request, as Withdrawals.java keeps them) to one of
// the driver's approved bank cards.
// Seed: the table "leave_labels" ({label, label_code}) in seed.json.
package stubs.server;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

import stubs.server.Backend.Call;
import stubs.server.Backend.Reply;

final class Leave {
    private Leave() {
    }

    static void register(Backend b) {
        b.secured("mine/labelLists", c -> Reply.ok("success", Accounts.one("label", b.table("leave_labels"))));
        b.secured("wallet/driverCash2Leave", c -> close(b, c));
    }

    /** Checks the card and every reason, pays the balance out to the card, closes the account. */
    private static Reply close(Backend b, Call c) {
        List<String> codes;
        try {
            codes = b.gson.fromJson(c.field("leave_code_array"), new TypeToken<List<String>>() {}.getType());
        } catch (RuntimeException notJson) {
            codes = null;
        }
        if (codes == null || codes.isEmpty()) {
            return Reply.fail(Backend.FAILED, "请选择注销原因");
        }
        for (String code : codes) {
            if (!known(b, code)) {
                return Reply.fail(Backend.FAILED, "注销原因不存在");
            }
        }
        Map<String, Object> card = BankCards.card(b, c.phone, c.field("driver_bank_card_code"));
        if (card == null || !Wallet.PASSED.equals(card.get("status"))) {
            return Reply.fail(Backend.FAILED, "银行卡不存在或未通过审核");
        }
        double balance = Wallet.available(b, c.phone);
        if (balance > 0) {
            Map<String, Object> payout = Accounts.one("phone", c.phone);
            payout.put("driver_bank_card_code", card.get("driver_bank_card_code"));
            payout.put("channel", "leave");
            payout.put("amount", balance);
            payout.put("status", Wallet.PENDING);
            payout.put("remarks", "账号注销");
            payout.put("time", (double) (System.currentTimeMillis() / 1000));
            b.<List<Map<String, Object>>>table("withdrawals").add(payout);
        }
        Map<String, Object> account = b.accounts().get(c.phone);
        account.put("closed", "1");
        account.put("leave_codes", codes);
        b.tokens().values().removeIf(c.phone::equals);
        b.sockets().remove(c.phone);
        return Reply.ok("注销成功", null);
    }

    private static boolean known(Backend b, String code) {
        for (Map<String, Object> label : b.<List<Map<String, Object>>>table("leave_labels")) {
            if (label.get("label_code").equals(code)) {
                return true;
            }
        }
        return false;
    }
}
