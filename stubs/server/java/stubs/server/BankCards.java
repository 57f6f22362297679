// Stand-in for the backend's bank-card services and for the card lookup the bind screen
// asks directly (ccdcapi.alipay.com/validateAndCacheCardInfo.json): a number is valid when it passes
// the Luhn check and its first six digits are in the BIN table. Seed: "bank_cards" (the drivers'
// cards) and "card_bins" (BIN → bank code) in seed.json.
package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.server.Backend.Call;
import stubs.server.Backend.Reply;

final class BankCards {
    private BankCards() {
    }

    static void register(Backend b) {
        b.open("validateAndCacheCardInfo.json", c -> {
            String bank = bank(b, c.field("cardNo"));
            Map<String, Object> info = Accounts.one("validated", bank != null);
            if (bank != null) {
                info.put("bank", bank);
                info.put("cardType", "DC");
            }
            return Reply.raw(200, b.gson.toJson(info));
        });
        b.secured("bankcard/bankCardLists", c -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> card : of(b, c.phone)) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (String field : new String[]{"driver_bank_card_code", "bank_card_name", "bank_card_no", "address", "remarks", "is_huifu"}) {
                    row.put(field, card.getOrDefault(field, ""));
                }
                row.put("bank_pic", "https://apimg.alipay.com/combo.png?d=cashier&t=" + card.get("bank"));
                row.put("status", Accounts.one("alias", card.get("status")));
                rows.add(row);
            }
            return Reply.ok("success", rows);
        });
        b.secured("bankcard/addBankCardSubmit", c -> {
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("phone", c.phone);
            card.put("driver_bank_card_code", "BC" + System.nanoTime() % 100000000);
            Reply invalid = fill(b, c, card);
            if (invalid != null) {
                return invalid;
            }
            b.<List<Map<String, Object>>>table("bank_cards").add(card);
            return Reply.ok("绑定成功", Accounts.one("driver_bank_card_code", card.get("driver_bank_card_code")));
        });
        b.secured("bankCard/editBankCardSubmit", c -> {
            Map<String, Object> card = card(b, c.phone, c.field("driver_bank_card_code"));
            if (card == null) {
                return Reply.fail(Backend.FAILED, "银行卡不存在");
            }
            Reply invalid = fill(b, c, new LinkedHashMap<>());
            if (invalid == null) {
                fill(b, c, card);
            }
            return invalid != null ? invalid : Reply.ok("修改成功", null);
        });
    }

    /** Puts the form's holder, number and branch on the card, back to 待审; a failure when one is missing or the number is not valid. */
    private static Reply fill(Backend b, Call c, Map<String, Object> card) {
        for (String field : new String[]{"bank_card_name", "bank_card_no", "address"}) {
            if (c.field(field).trim().isEmpty()) {
                return Reply.fail(Backend.FAILED, "请填写完整的银行卡信息");
            }
            card.put(field, c.field(field).trim());
        }
        String bank = bank(b, c.field("bank_card_no"));
        if (bank == null) {
            return Reply.fail(Backend.FAILED, "银行卡号有误");
        }
        card.put("bank", bank);
        card.put("status", Wallet.PENDING);
        card.put("remarks", "");
        card.put("is_huifu", "");
        return null;
    }

    /** The bank code of a valid card number; null when it fails the Luhn check or its BIN is unknown. */
    static String bank(Backend b, String number) {
        if (!number.matches("\\d{12,19}")) {
            return null;
        }
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            sum += i % 2 == 0 ? digit : digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
        }
        Object bank = b.<Map<String, Object>>table("card_bins").get(number.substring(0, 6));
        return sum % 10 == 0 && bank != null ? bank.toString() : null;
    }

    static List<Map<String, Object>> of(Backend b, String phone) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> card : b.<List<Map<String, Object>>>table("bank_cards")) {
            if (phone.equals(card.get("phone"))) {
                found.add(card);
            }
        }
        return found;
    }

    static Map<String, Object> card(Backend b, String phone, String code) {
        for (Map<String, Object> card : of(b, phone)) {
            if (code.equals(card.get("driver_bank_card_code"))) {
                return card;
            }
        }
        return null;
    }
}
