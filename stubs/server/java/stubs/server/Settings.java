// Stand-in for the backend's driver settings: the server-side driver configuration
// (pre-order listening), the password change, and the operator publishing an app release (read by
// app/getUpdateInfo from the table "app_releases").
package stubs.server;

import java.util.List;
import java.util.Map;

import stubs.server.Backend.Call;
import stubs.server.Backend.Reply;

public final class Settings {
    private Settings() {
    }

    static void register(Backend b) {
        b.secured("home/getDriverConf", c -> {
            Object open = b.accounts().get(c.phone).get("pre_order_open");
            return Reply.ok("success", Accounts.one("pre_order_open", open == null ? "0" : open));
        });
        b.secured("home/changeConf", c -> {
            String open = c.field("pre_order_open");
            if (!open.equals("1") && !open.equals("0")) {
                return Reply.fail(Backend.FAILED, "参数错误");
            }
            b.accounts().get(c.phone).put("pre_order_open", open);
            return Reply.ok(open.equals("1") ? "预约听单已开启" : "预约听单已关闭", null);
        });
        b.secured("mine/editPasswordSubmit", c -> changePassword(b, c));
    }

    /** The operator publishes a release of the app; only tests call it. */
    public static void publishRelease(Backend b, String version, String url, String remarks) {
        Map<String, Object> release = Accounts.one("app_version", version);
        release.put("app_url", url);
        release.put("remarks", remarks);
        synchronized (b.state) {
            b.<List<Map<String, Object>>>table("app_releases").add(release);
        }
    }

    /** The operator withdraws every release of this version; only tests call it. */
    public static void withdrawRelease(Backend b, String version) {
        synchronized (b.state) {
            b.<List<Map<String, Object>>>table("app_releases").removeIf(release -> version.equals(release.get("app_version")));
        }
    }

    private static Reply changePassword(Backend b, Call c) {
        Map<String, Object> account = b.accounts().get(c.phone);
        String next = c.field("new_password");
        if (!c.field("password").equals(account.get("password"))) {
            return Reply.fail(Backend.FAILED, "旧密码错误");
        }
        if (next.length() < 6 || next.length() > 20) {
            return Reply.fail(Backend.FAILED, "密码长度为6-20位");
        }
        account.put("password", next);
        return Reply.ok("修改成功", null);
    }
}
