// Stand-in for the backend's errand (跑腿) orders: errands offered to a listening driver
// whose account is errand-signed (newLegworkOrder), the driver's bare legworkOrderRob answered from
// what the server offered to whom, the customer side's finish, cancel and withdrawal (a test's own
// calls), and the driver's errand list and details. Errands are the shared
// "orders" records with kind "legwork"; the customer comes from the seed's "customers" table.
package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.server.Backend.Call;
import stubs.server.Backend.Reply;

public final class Errands {
    private Errands() {
    }

    static void register(Backend b) {
        // The rob carries no code: the server keeps the errand it offered to this driver.
        b.socket("legworkOrderRob", (phone, m) -> {
            b.push(phone, "legworkOrderRob", "wait", "正在抢单", "");
            Map<String, Object> errand = null;
            for (Map<String, Object> order : Orders.orders(b)) {
                if (phone.equals(order.get("offered_to")) && "legwork".equals(order.get("kind"))) {
                    errand = order;
                }
            }
            if (errand == null || !"1".equals(Home.status(errand))) {
                b.push(phone, "legworkOrderRob", "fail", errand == null ? "没有可抢的跑腿单" : "跑腿单已取消或已被接走", "");
                return;
            }
            errand.remove("offered_to");
            errand.put("driver_phone", phone);
            errand.put("status", state("2", "已接单"));
            b.accounts().get(phone).put("listen_status", 0);
            b.push(phone, "legworkOrderRob", "success", "抢单成功", shown(errand));
        });
        b.secured("legwork/orderLists", c -> list(b, c));
        b.secured("legwork/legworkOrderDetails", c -> {
            Map<String, Object> errand = own(b, c.phone, c.field("legwork_order_code"));
            return errand == null ? Reply.fail(Backend.FAILED, "订单不存在") : Reply.ok("success", details(b, errand));
        });
        b.secured("driver_online/driverStatusAfterChoosePay", c -> Reply.ok("success", Accounts.one("status", Dispatch.status(b, c.phone))));
    }

    // ---- what the customer side does (a test's own calls) ----

    /** An errand from the start to the end, offered to the first free listening errand-signed driver of the city. */
    public static String placeErrand(Backend b, String customer, String city, String start, double lat, double lng, String end, double endLat, double endLng) {
        synchronized (b.state) {
            Map<String, Object> errand = new LinkedHashMap<>();
            String code = "LW" + System.currentTimeMillis() % 100000000 + Orders.orders(b).size();
            errand.put("order_code", code);
            errand.put("kind", "legwork");
            errand.put("legwork_order_code", code);
            errand.put("billno", "PT" + code);
            errand.put("consumer_phone", customer);
            errand.put("city_tag", city);
            errand.put("platform", ((List<?>) b.<Map<String, Object>>table("platforms").get(city)).get(0));
            errand.put("start_name", start);
            errand.put("start_coordinate", at(lat, lng));
            errand.put("end_name", end);
            errand.put("end_coordinate", at(endLat, endLng));
            errand.put("order_time", System.currentTimeMillis() / 1000);
            errand.put("status", state("1", "等待接单"));
            errand.put("driver_phone", null);
            b.<List<Map<String, Object>>>table("orders").add(errand);
            for (Map.Entry<String, Map<String, Object>> account : b.accounts().entrySet()) {
                String phone = account.getKey();
                if (city.equals(account.getValue().get("city_tag")) && "1".equals(account.getValue().get("legwork_signing_status"))
                        && "1".equals(Dispatch.status(b, phone)) && b.sockets().containsKey(phone)) {
                    errand.put("offered_to", phone);
                    b.push(phone, "newLegworkOrder", "wait", "您有新的跑腿单", Accounts.one("legwork_order_code", code));
                    break;
                }
            }
            return code;
        }
    }

    /** The customer withdraws an errand no driver has taken yet. */
    public static void withdraw(Backend b, String code) {
        synchronized (b.state) {
            Inspection.find(b, code).put("status", state("0", "客户取消"));
        }
    }

    /** The customer side finishes the errand and pays the amount this way: its driver is told. */
    public static void finish(Backend b, String code, String payMode, String amount) {
        synchronized (b.state) {
            Map<String, Object> errand = Inspection.find(b, code);
            errand.put("status", state("9", "已完成"));
            errand.put("fees", Accounts.one("finish_amount", amount));
            errand.put("pay_mode", Billing.payMode(payMode));
            errand.put("pay_channel", errand.get("pay_mode"));
            errand.put("pay_time", System.currentTimeMillis() / 1000);
            b.push((String) errand.get("driver_phone"), "legworkOrderFinish", "success", "跑腿单已完成", Accounts.one("pay_mode", payMode));
        }
    }

    /** The customer cancels the errand: its driver is told. */
    public static void cancel(Backend b, String code) {
        synchronized (b.state) {
            Map<String, Object> errand = Inspection.find(b, code);
            errand.put("status", state("0", "客户取消"));
            b.push((String) errand.get("driver_phone"), "legworkOrderCancel", "success", "客户已取消跑腿单", Accounts.one("legwork_order_code", code));
        }
    }

    /** A heartbeat naming an errand in service adds its position to the errand's track; a finished errand's code is ignored. */
    @SuppressWarnings("unchecked")
    static void heartbeat(Backend b, String phone, Map<String, String> m) {
        Map<String, Object> errand = own(b, phone, m.get("legwork_order_code"));
        if (errand != null && "2".equals(Home.status(errand))) {
            ((List<Object>) errand.computeIfAbsent("track", k -> new ArrayList<>())).add(at(Double.parseDouble(m.get("lat")), Double.parseDouble(m.get("lng"))));
        }
    }

    // ---- handlers ----

    /** The driver's errands, newest first, one page. */
    private static Reply list(Backend b, Call c) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> errand : Orders.orders(b)) {
            if (c.phone.equals(errand.get("driver_phone")) && "legwork".equals(errand.get("kind"))) {
                found.add(0, errand);
            }
        }
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> errand : Orders.page(found, c)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("legwork_order_code", errand.get("order_code"));
            row.put("billno", errand.get("billno"));
            Object fees = errand.get("fees");
            row.put("finish_amount", fees instanceof Map ? ((Map<?, ?>) fees).get("finish_amount") : "0.00");
            row.put("order_time", Orders.time(errand, "order_time"));
            row.put("status", errand.get("status"));
            row.put("start_name", errand.get("start_name"));
            row.put("end_name", errand.get("end_name"));
            rows.add(row);
        }
        Map<String, Object> data = Accounts.one("count", found.size());
        data.put("result", rows);
        return Reply.ok("success", data);
    }

    /** The errand as InspectOrderDetails reads it. */
    private static Map<String, Object> details(Backend b, Map<String, Object> errand) {
        Map<String, Object> data = new LinkedHashMap<>(), driver = b.accounts().get(errand.get("driver_phone"));
        data.put("billno", errand.get("billno"));
        data.put("driver_code", driver.get("driver_code"));
        data.put("order_time", Orders.time(errand, "order_time"));
        data.put("start_name", errand.get("start_name"));
        data.put("end_name", errand.get("end_name"));
        data.put("pay_mode", errand.get("pay_mode") == null ? Accounts.one("alias", "未支付") : errand.get("pay_mode"));
        data.put("pay_channel", errand.get("pay_channel") == null ? Accounts.one("alias", "未支付") : errand.get("pay_channel"));
        data.put("pay_time", Orders.time(errand, "pay_time"));
        data.put("send_consumer_name", WalkUp.name(b, errand.get("consumer_phone")));
        data.put("driver_real_name", driver.get("real_name"));
        data.put("driver_phone", errand.get("driver_phone"));
        return data;
    }

    /** The errand as JsonErrandOrderDetalis reads it. */
    private static Map<String, Object> shown(Map<String, Object> errand) {
        Map<String, Object> data = Accounts.one("legwork_order_code", errand.get("order_code"));
        for (String name : new String[]{"start_name", "end_name", "start_coordinate", "end_coordinate", "platform"}) {
            data.put(name, errand.get(name));
        }
        data.put("order_time", Orders.time(errand, "order_time"));
        return data;
    }

    private static Map<String, Object> own(Backend b, String phone, String code) {
        Map<String, Object> errand = code == null || code.isEmpty() ? null : Inspection.find(b, code);
        return errand != null && "legwork".equals(errand.get("kind")) && phone.equals(errand.get("driver_phone")) ? errand : null;
    }

    private static Map<String, Object> at(double lat, double lng) {
        Map<String, Object> at = Accounts.one("lat", String.valueOf(lat));
        at.put("lng", String.valueOf(lng));
        return at;
    }

    private static Map<String, Object> state(String val, String alias) {
        Map<String, Object> status = Accounts.one("val", val);
        status.put("alias", alias);
        return status;
    }
}
