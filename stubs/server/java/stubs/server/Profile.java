// Stand-in for the backend's driver profile services: editing the profile fields and
// moving the account to a new phone number with SMS codes sent to the old and the new number.
package stubs.server;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.server.Backend.Call;
import stubs.server.Backend.Reply;

final class Profile {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String[] FIELDS = {"name", "urgent_name", "urgent_phone", "address", "address_coordinate"};

    private Profile() {
    }

    static void register(Backend b) {
        b.secured("mine/editDriverSubmit", c -> edit(b, c));
        b.secured("msg/sendMsg", c -> sendCode(b, c));
        b.secured("mine/validationOldPhone", c -> {
            Map<String, String> sent = b.codes().get(c.phone);
            if (!matches(sent, "old_phone_driver", c.field("v_code"))) {
                return Reply.fail(Backend.FAILED, "验证码错误");
            }
            sent.put("checked", "1");
            return Reply.ok("验证成功", null);
        });
        b.secured("mine/editPhoneSubmit", c -> movePhone(b, c));
    }

    /** The sex {val, alias, select_array} as the profile shows it, from the seeded choices. */
    static Map<String, Object> sex(Backend b, Object val) {
        List<Map<String, Object>> choices = b.table("sexes");
        Map<String, Object> sex = new LinkedHashMap<>();
        sex.put("val", val == null ? "" : val);
        sex.put("alias", "");
        for (Map<String, Object> choice : choices) {
            if (choice.get("val").equals(val)) {
                sex.put("alias", choice.get("alias"));
            }
        }
        sex.put("select_array", choices);
        return sex;
    }

    /** Blank fields keep the stored value; the reply holds only the fields this request changed. */
    private static Reply edit(Backend b, Call c) {
        Map<String, Object> account = b.accounts().get(c.phone);
        Map<String, Object> changed = new LinkedHashMap<>();
        for (String field : FIELDS) {
            String value = c.field(field).trim();
            if (!value.isEmpty() && !value.equals(account.get(field))) {
                account.put(field, value);
                changed.put(field, value);
            }
        }
        String sex = c.field("sex").trim();
        if (!sex.isEmpty() && !sex.equals(account.get("sex"))) {
            if (sex(b, sex).get("alias").equals("")) {
                return Reply.fail(Backend.FAILED, "性别选项不存在");
            }
            account.put("sex", sex);
            changed.put("sex", sex(b, sex));
        }
        String hash = c.field("logo_img_hash").trim();
        if (!hash.isEmpty()) {
            Object url = uploaded(b, hash);
            if (url == null) {
                return Reply.fail(Backend.FAILED, "头像文件不存在");
            }
            account.put("logo_img", url);
            changed.put("logo_img", Accounts.one("url", url));
        }
        return Reply.ok("修改成功", changed);
    }

    private static Reply sendCode(Backend b, Call c) {
        String phone = c.field("phone"), mode = c.field("code_mode");
        if (mode.equals("old_phone_driver") && !phone.equals(c.phone)) {
            return Reply.fail(Backend.FAILED, "请使用当前绑定的手机号");
        }
        if (!mode.equals("old_phone_driver") && !mode.equals("new_phone_driver")) {
            return Reply.fail(Backend.FAILED, "验证码类型错误");
        }
        if (!phone.matches("1\\d{10}")) {
            return Reply.fail(Backend.FAILED, "手机号格式不正确");
        }
        if (mode.equals("new_phone_driver") && b.accounts().containsKey(phone)) {
            return Reply.fail(Backend.FAILED, "手机号已被注册");
        }
        Map<String, String> sent = new LinkedHashMap<>();
        sent.put("code", String.format("%06d", RANDOM.nextInt(1000000)));
        sent.put("code_mode", mode);
        b.codes().put(phone, sent);
        return Reply.ok("发送成功", null);
    }

    /** Moves the driver, all that is held under his phone and his open socket from the old phone to the new one. */
    private static Reply movePhone(Backend b, Call c) {
        String phone = c.field("phone");
        Map<String, String> old = b.codes().get(c.phone);
        if (old == null || !"1".equals(old.get("checked"))) {
            return Reply.fail(Backend.FAILED, "请先验证旧手机号");
        }
        if (!matches(b.codes().get(phone), "new_phone_driver", c.field("v_code"))) {
            return Reply.fail(Backend.FAILED, "验证码错误");
        }
        if (b.accounts().containsKey(phone)) {
            return Reply.fail(Backend.FAILED, "手机号已被注册");
        }
        b.moved(c.phone, phone);
        DriverSocket.moved(b, phone);
        b.codes().remove(c.phone);
        b.codes().remove(phone);
        return Reply.ok("修改成功", null);
    }

    /** The URL of a file stored by the upload host, by its hash; null for an unknown hash. */
    private static Object uploaded(Backend b, String hash) {
        Map<String, Object> files = b.table("qiniu_files");
        return files.containsKey(hash) ? "https://upload.qiniup.com/" + hash : null;
    }

    private static boolean matches(Map<String, String> sent, String mode, String code) {
        return sent != null && mode.equals(sent.get("code_mode")) && sent.get("code").equals(code);
    }
}
