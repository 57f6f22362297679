// Stand-in for the backend's account services: the server clock, log-in and log-out
// with tokens, the list of service cities, registration codes sent by SMS, and driver registration.
package stubs.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import stubs.server.Backend.Call;
import stubs.server.Backend.Reply;

final class Accounts {
    private static final SecureRandom RANDOM = new SecureRandom();

    private Accounts() {
    }

    static void register(Backend b) {
        // StartActivity stores server − local seconds from data.timestamp.
        b.open("system/systemTimestamp", c -> Reply.ok("success", one("timestamp", System.currentTimeMillis() / 1000)));
        b.open("welcome/loginSubmit", c -> login(b, c));
        b.open("city/getCityLists", c -> cities(b, c));
        b.open("msg/registerSendMsg", c -> sendCode(b, c));
        b.open("welcome/registerDriverAccountSubmit", c -> createAccount(b, c));
        b.secured("welcome/logoutsubmit", c -> {
            b.tokens().remove(c.header("token"));
            return Reply.ok("退出成功", null);
        });
    }

    private static Reply login(Backend b, Call c) {
        Map<String, Object> account = b.accounts().get(c.field("phone"));
        if (account == null || !c.field("password").equals(account.get("password"))) {
            return Reply.fail(Backend.FAILED, "账号或密码错误");
        }
        if ("1".equals(account.get("closed"))) {
            return Reply.fail(Backend.FAILED, "账号已注销");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        b.tokens().put(token, c.field("phone"));
        return Reply.ok("登录成功", one("access_token", token));
    }

    /** Groups the cities by alias, keeping those whose name or group contains city_name. */
    private static Reply cities(Backend b, Call c) {
        String name = c.field("city_name").trim();
        Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
        for (Map<String, Object> city : b.cities()) {
            String alias = String.valueOf(city.get("alias"));
            if (name.isEmpty() || String.valueOf(city.get("include")).contains(name) || alias.contains(name)) {
                groups.computeIfAbsent(alias, k -> new ArrayList<>()).add(city);
            }
        }
        return Reply.ok("success", groups);
    }

    /** Makes a code and keeps it for the phone, as the SMS gateway would deliver it. */
    private static Reply sendCode(Backend b, Call c) {
        String phone = c.field("phone");
        if (!phone.matches("1\\d{10}")) {
            return Reply.fail(Backend.FAILED, "手机号格式不正确");
        }
        if (b.accounts().containsKey(phone)) {
            return Reply.fail(Backend.EXISTS, "手机号已被注册");
        }
        Map<String, String> sent = new LinkedHashMap<>();
        sent.put("code", String.format("%06d", RANDOM.nextInt(1000000)));
        sent.put("code_mode", c.field("code_mode"));
        b.codes().put(phone, sent);
        return Reply.ok("发送成功", null);
    }

    private static Reply createAccount(Backend b, Call c) {
        String phone = c.field("phone"), pwd = c.field("pwd");
        if (b.accounts().containsKey(phone)) {
            return Reply.fail(Backend.EXISTS, "手机号已被注册");
        }
        Map<String, String> sent = b.codes().get(phone);
        if (sent == null || !"register_phone_driver".equals(sent.get("code_mode")) || !sent.get("code").equals(c.field("v_code"))) {
            return Reply.fail(Backend.FAILED, "验证码错误");
        }
        if (pwd.length() < 6 || pwd.length() > 20) {
            return Reply.fail(Backend.FAILED, "密码长度为6-20位");
        }
        if (!pwd.equals(c.field("c_pwd"))) {
            return Reply.fail(Backend.FAILED, "两次输入的密码不一致");
        }
        b.codes().remove(phone);
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("phone", phone);
        account.put("password", pwd);
        account.put("name", "");
        account.put("city_tag", c.header("city-tag"));
        account.put("service_tag", c.header("service-tag"));
        b.accounts().put(phone, account);
        return Reply.ok("注册成功", null);
    }

    static Map<String, Object> one(String name, Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(name, value);
        return map;
    }
}
