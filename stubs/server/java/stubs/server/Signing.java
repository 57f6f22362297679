// Stand-in for the backend's signing service (becoming a signed driver): the city's plans
// and pay channels, the e-contract vendor's real-name and signing pages (served on
// esign.contract.example; the page's own "done" request completes it), the driver's contracts, and
// the signing order, paid from the wallet's ledger or opened unpaid for a third-party channel. The
// city's pay channels and third-party switch are the wallet's (Wallet.java, "wallet_cities").
package stubs.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import stubs.server.Backend.Call;
import stubs.server.Backend.Reply;

final class Signing {
    static final String VENDOR = "https://esign.contract.example/";

    private Signing() {
    }

    static void register(Backend b) {
        b.secured("signing/getSignType", c -> Reply.ok("success", types(b, c)));
        b.secured("signing/getSignDay", c -> Reply.ok("success", plans(b, c).get("days")));
        b.secured("signing/signingMonthPreferentialLists", c -> Reply.ok("success", Accounts.one("result", plans(b, c).get("months"))));
        b.secured("mine/blanceSigningSub", c -> Reply.ok("success", Accounts.one("is_true", ((Number) plans(b, c).get("wallet")).intValue())));
        b.secured("contract/contractStatus", c -> Reply.ok("success", Accounts.one("contract_status", Boolean.TRUE.equals(account(b, c).get("contract_status")))));
        b.secured("contract/authStatus", c -> Reply.ok("success", Accounts.one("auth_status", Boolean.TRUE.equals(account(b, c).get("auth_status")))));
        b.secured("contract/authLaunch", c -> Reply.ok("success", Accounts.one("h5_url", page(b, c, "auth"))));
        b.secured("contract/contractLaunch", c -> Reply.ok("success", Accounts.one("contract_url", page(b, c, "sign"))));
        b.open("auth/done", c -> done(b, c, "auth"));
        b.open("sign/done", c -> done(b, c, "sign"));
        b.open("file", c -> pdf(b, c.field("code")));
        b.secured("contract/contractList", c -> contracts(b, c));
        b.secured("contract/contractDetail", c -> contract(b, c));
        b.secured("signing/driverNewSigningSubmit", c -> submit(b, c));
    }

    private static Map<String, Object> account(Backend b, Call c) {
        return b.accounts().get(c.phone);
    }

    /** The plans of the caller's city (by its token, else by the city-tag header). */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> plans(Backend b, Call c) {
        String city = c.phone == null ? c.header("city-tag") : String.valueOf(account(b, c).get("city_tag"));
        Map<String, Object> plans = (Map<String, Object>) b.<Map<String, Object>>table("signing_plans").get(city);
        return plans != null ? plans : (Map<String, Object>) b.<Map<String, Object>>table("signing_plans").get("default");
    }

    private static Map<String, Object> types(Backend b, Call c) {
        Map<String, Object> types = new LinkedHashMap<>();
        for (String type : new String[]{"part_time_driver", "full_time_driver", "by_order_driver"}) {
            types.put(type, plans(b, c).get(type));
        }
        Map<String, Object> a = account(b, c);
        Map<String, Object> driver = new LinkedHashMap<>();
        driver.put("signing_type", a.containsKey("signing_type") ? a.get("signing_type") : "0");
        driver.put("balance", Wallet.money(Wallet.available(b, c.phone)));
        driver.put("signing_end_time_stamp", a.containsKey("signing_end_time") ? a.get("signing_end_time") : "未签约");
        types.put("driver", driver);
        return types;
    }

    /** A vendor page for this driver; the ticket names him when the page reports done. */
    private static String page(Backend b, Call c, String kind) {
        String ticket = UUID.randomUUID().toString().replace("-", "");
        b.<Map<String, Object>>table("contract_tickets").put(ticket, c.phone);
        return VENDOR + kind + "?ticket=" + ticket;
    }

    /** The vendor page's own completion: real name confirmed, or the contract signed. */
    private static Reply done(Backend b, Call c, String kind) {
        Object phone = b.<Map<String, Object>>table("contract_tickets").remove(c.field("ticket"));
        if (phone == null) {
            return Reply.fail(Backend.FAILED, "链接已失效");
        }
        Map<String, Object> a = b.accounts().get(phone);
        if ("auth".equals(kind)) {
            a.put("auth_status", true);
            return Reply.ok("认证成功", null);
        }
        if (!Boolean.TRUE.equals(a.get("auth_status"))) {
            return Reply.fail(Backend.FAILED, "请先完成实名认证");
        }
        Map<String, Object> contract = new LinkedHashMap<>();
        contract.put("driver_contract_code", "C" + System.nanoTime());
        contract.put("contract_name", "签约司机服务协议");
        contract.put("contract_num", "HT" + (contracts(a).size() + 1));
        contract.put("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        contract.put("contract_status", 1);
        contracts(a).add(0, contract);
        a.put("contract_status", true);
        return Reply.ok("签署成功", null);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> contracts(Map<String, Object> a) {
        return (List<Map<String, Object>>) a.computeIfAbsent("contracts", k -> new ArrayList<>());
    }

    private static Reply contracts(Backend b, Call c) {
        List<Map<String, Object>> all = contracts(account(b, c));
        int limit = Math.max(1, Integer.parseInt(c.field("limit").isEmpty() ? "20" : c.field("limit")));
        int from = Math.min(all.size(), (Math.max(1, Integer.parseInt(c.field("page").isEmpty() ? "1" : c.field("page"))) - 1) * limit);
        return Reply.ok("success", Accounts.one("list", new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)))), all.size());
    }

    private static Reply contract(Backend b, Call c) {
        for (Map<String, Object> contract : contracts(account(b, c))) {
            if (c.field("driver_contract_code").equals(contract.get("driver_contract_code"))) {
                Map<String, Object> detail = new LinkedHashMap<>();
                detail.put("contract_name", contract.get("contract_name"));
                detail.put("contract_file", VENDOR + "file?code=" + contract.get("driver_contract_code"));
                return Reply.ok("success", detail);
            }
        }
        return Reply.fail(Backend.FAILED, "合同不存在");
    }

    /** The vendor's PDF of a contract: one page naming its number and code. */
    @SuppressWarnings("unchecked")
    private static Reply pdf(Backend b, String code) {
        for (Map<String, Object> a : b.accounts().values()) {
            for (Map<String, Object> contract : (List<Map<String, Object>>) a.getOrDefault("contracts", new ArrayList<>())) {
                if (code.equals(contract.get("driver_contract_code"))) {
                    String text = "BT /F1 12 Tf 72 770 Td (" + contract.get("contract_num") + " " + code + ") Tj ET";
                    return Reply.raw(200, "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
                            + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Contents 4 0 R>>endobj\n4 0 obj<</Length " + text.length()
                            + ">>stream\n" + text + "\nendstream endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n");
                }
            }
        }
        return Reply.raw(404, "{\"msg\":\"no such file\"}");
    }

    /** Prices the plan; the wallet pays at once when it covers it, other channels open an unpaid order. */
    @SuppressWarnings("unchecked")
    private static Reply submit(Backend b, Call c) {
        Map<String, Object> a = account(b, c);
        Map<String, Object> plans = plans(b, c);
        if (!Boolean.TRUE.equals(a.get("contract_status"))) {
            return Reply.fail(Backend.FAILED, "请先签署电子合同");
        }
        double price = -1;
        int days = 0;
        String jobType = c.field("job_type");
        if ("2".equals(jobType) && !c.field("day_num").isEmpty()) {
            for (Map<String, Object> day : (List<Map<String, Object>>) plans.get("days")) {
                if (c.field("day_num").equals(day.get("day"))) {
                    price = Double.parseDouble((String) day.get("preferential_price"));
                    days = Integer.parseInt((String) day.get("day"));
                }
            }
        } else {
            for (Map<String, Object> month : (List<Map<String, Object>>) plans.get("months")) {
                if (c.field("driver_signing_month_preferential_code").equals(month.get("driver_signing_month_preferential_code"))) {
                    price = Double.parseDouble((String) month.get("amount"));
                    days = 30 * Integer.parseInt((String) month.get("full_month"));
                }
            }
        }
        if (price < 0) {
            return Reply.fail(Backend.FAILED, "请选择签约套餐");
        }
        String channel = c.field("pay_channel");
        if ("wallet_mode".equals(channel)) {
            if (Wallet.available(b, c.phone) < price) {
                return Reply.fail(Backend.FAILED, "余额不足，请先充值");
            }
            Wallet.record(c.phone, b, "签约司机", -price, Wallet.BALANCE);
            a.put("signing_status", "1");
            a.put("signing_type", "2".equals(jobType) ? "0" : "1");
            a.put("signing_end_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + days * 86400000L)));
            return Reply.ok("签约成功", Accounts.one("pay_mode", "wallet_mode"));
        }
        Map<String, Object> parameter = new LinkedHashMap<>();
        String order = "S" + System.nanoTime();
        if ("wexinpay_mode".equals(channel)) {
            for (String field : new String[]{"appid", "timestamp", "noncestr", "package", "partnerid", "prepayid", "paySign"}) {
                parameter.put(field, field.equals("prepayid") ? order : UUID.randomUUID().toString().substring(0, 8));
            }
        } else if ("alipay_mode".equals(channel)) {
            parameter.put("qr_code", "https://qr.alipay.example/" + order);
            parameter.put("appPayRequest", "alipay_sdk=" + order);
        } else if ("china_quick_mode".equals(channel)) {
            parameter.put("appPayRequest", Accounts.one("tn", order));
        } else {
            return Reply.fail(Backend.FAILED, "不支持的支付方式");
        }
        b.<Map<String, Object>>table("signing_orders").put(order, String.valueOf(price));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pay_mode", channel);
        data.put("parameter", parameter);
        return Reply.ok("下单成功", data);
    }
}
