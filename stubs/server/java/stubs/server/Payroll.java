// Stand-in for the backend's payroll-platform services: the driver's verified identity
// and the card bound last for the registration form, membership (cash/addMember) and, where the city's payout
// configuration is "2", the contract signed with a code sent by SMS. The identity is the driver's
// verified record (real_name, id_card, sex and the ID photos' hashes on the account); photos
// re-taken on the form are files the upload host keeps.
package stubs.server;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.server.Backend.Call;
import stubs.server.Backend.Reply;

final class Payroll {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String[] MEMBER_FIELDS = {"real_name", "user_tel", "identity_card", "sex", "user_email", "front_card_hash",
        "side_card_hash", "bank_name", "bank_account", "birth_date", "cert_validity_type", "cert_begin_date", "area_id", "driver_bank_card_code"};

    private Payroll() {
    }

    static void register(Backend b) {
        b.secured("Jin_Cheng/getDriverVerify", c -> {
            Map<String, Object> profile = profile(b, c.phone), data = new LinkedHashMap<>();
            for (String field : new String[]{"real_name", "id_card", "sex", "front_card_url", "side_card_url", "id_card_portrait_hash", "id_card_china_hash"}) {
                data.put(field, profile.getOrDefault(field, ""));
            }
            data.put("user_tel", c.phone);
            List<Map<String, Object>> cards = BankCards.of(b, c.phone);
            Map<String, Object> card = cards.isEmpty() ? null : cards.get(cards.size() - 1);
            for (String field : new String[]{"bank_card_no", "driver_bank_card_code", "address"}) {
                data.put(field, card == null ? "" : card.get(field));
            }
            return Reply.ok("success", data);
        });
        b.secured("cash/addMember", c -> addMember(b, c));
        b.secured("cash/gongMallSignContract", c -> {
            Map<String, Object> member = b.<Map<String, Map<String, Object>>>table("members").get(c.phone);
            Map<String, String> sent = b.codes().get(c.field("user_tel"));
            if (member == null || !c.field("contractId").equals(member.get("contractId"))) {
                return Reply.fail(Backend.FAILED, "合同不存在");
            }
            if (sent == null || !"gongmall_contract".equals(sent.get("code_mode")) || !sent.get("code").equals(c.field("captcha"))) {
                return Reply.fail(Backend.FAILED, "验证码错误");
            }
            b.codes().remove(c.field("user_tel"));
            Wallet.wallet(b, c.phone).put("is_member", "1");
            return Reply.ok("签约成功", null);
        });
    }

    /** The driver's verified record (kept on the account): name, ID, sex and the two ID photos. */
    static Map<String, Object> profile(Backend b, String phone) {
        Map<String, Object> account = b.accounts().get(phone), profile = new LinkedHashMap<>();
        for (String field : new String[]{"real_name", "id_card", "sex", "id_card_portrait_hash", "id_card_china_hash"}) {
            profile.put(field, account.getOrDefault(field, ""));
        }
        profile.put("front_card_url", "".equals(profile.get("id_card_portrait_hash")) ? "" : "https://upload.qiniup.com/" + profile.get("id_card_portrait_hash"));
        profile.put("side_card_url", "".equals(profile.get("id_card_china_hash")) ? "" : "https://upload.qiniup.com/" + profile.get("id_card_china_hash"));
        return profile;
    }

    /** Records the member; for payout configuration "2" a contract waits for the code sent to user_tel. */
    private static Reply addMember(Backend b, Call c) {
        for (String field : MEMBER_FIELDS) {
            if (c.field(field).trim().isEmpty()) {
                return Reply.fail(Backend.FAILED, "请填写完整的注册信息");
            }
        }
        if (!"1".equals(c.field("cert_validity_type")) && c.field("cert_end_date").isEmpty()) {
            return Reply.fail(Backend.FAILED, "请填写身份证有效期(截止)");
        }
        Map<String, Object> profile = profile(b, c.phone), uploads = b.table("qiniu_files");
        for (String[] photo : new String[][]{{"front_card_hash", "id_card_portrait_hash"}, {"side_card_hash", "id_card_china_hash"}}) {
            if (!c.field(photo[0]).equals(profile.get(photo[1])) && !uploads.containsKey(c.field(photo[0]))) {
                return Reply.fail(Backend.FAILED, "身份证照片未上传");
            }
        }
        Map<String, Object> card = BankCards.card(b, c.phone, c.field("driver_bank_card_code"));
        if (card == null || !c.field("bank_account").equals(card.get("bank_card_no"))) {
            return Reply.fail(Backend.FAILED, "银行卡信息有误");
        }
        if (!c.field("area_id").matches("\\d{6}")) {
            return Reply.fail(Backend.FAILED, "开户行所在城市有误");
        }
        Map<String, Object> member = new LinkedHashMap<>(c.form);
        b.<Map<String, Map<String, Object>>>table("members").put(c.phone, member);
        if (!"2".equals(Wallet.city(b, c.phone).get("driver_cash_conf"))) {
            Wallet.wallet(b, c.phone).put("is_member", "1");
            return Reply.ok("提交成功", new LinkedHashMap<>());
        }
        member.put("contractId", "GM" + System.nanoTime() % 1000000000L);
        Map<String, String> sent = new LinkedHashMap<>();
        sent.put("code", String.format("%06d", RANDOM.nextInt(1000000)));
        sent.put("code_mode", "gongmall_contract");
        b.codes().put(c.field("user_tel"), sent);
        return Reply.ok("success", Accounts.one("contractId", member.get("contractId")));
    }
}
