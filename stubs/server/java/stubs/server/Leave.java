// Stand-in for the backend's account closing (job J27): the list of reasons to leave, and closing
// the driver's account with the balance paid out to one of the driver's approved bank cards.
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
        Map<String, Object> card = approvedCard(b, c.phone, c.field("driver_bank_card_code"));
        if (card == null) {
            return Reply.fail(Backend.FAILED, "银行卡不存在或未通过审核");
        }
        payOutBalance(b, c.phone, card);
        Map<String, Object> account = b.accounts().get(c.phone);
        account.put("closed", "1");
        account.put("leave_codes", codes);
        b.tokens().values().removeIf(c.phone::equals);
        b.sockets().remove(c.phone);
        return Reply.ok("注销成功", null);
    }

    /** The driver's card with this code, if it passed review; null otherwise. */
    static Map<String, Object> approvedCard(Backend b, String phone, String code) {
        for (Map<String, Object> card : b.<List<Map<String, Object>>>table("bank_cards")) {
            if (phone.equals(card.get("phone")) && code.equals(card.get("driver_bank_card_code")) && "通过".equals(card.get("status"))) {
                return card;
            }
        }
        return null;
    }

    /** The whole balance becomes one payout record to the card. */
    static void payOutBalance(Backend b, String phone, Map<String, Object> card) {
        Map<String, Object> payout = new java.util.LinkedHashMap<>();
        payout.put("phone", phone);
        payout.put("driver_bank_card_code", card.get("driver_bank_card_code"));
        payout.put("amount", b.accounts().get(phone).remove("balance"));
        b.<List<Map<String, Object>>>table("payouts").add(payout);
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
