// Stand-in for the backend's walk-up orders (an order the driver creates for a customer
// at hand): the order modes of the driver's city by kind (order/orderModeLists), the customer's
// finished orders and name (mine/getNewConsumer, order/consumerInfo), the mode's fare for a trip
// (order/estimatedPrice), and the order made over the socket (driverNewOrder), kept in the shared
// "orders" table for the driver and the customer.
package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.server.Backend.Call;
import stubs.server.Backend.Reply;

/**
 * Handlers read the backend's shared tables on each call: the driver's city_tag picks the mode
 * list in order_modes, the orders table is scanned for a customer's orders with status "9", and
 * driverNewOrder builds an order through Dispatch.order, assigns it at once to the creating driver
 * with Dispatch.take and answers only by a push on the same event.
 */
final class WalkUp {
    private WalkUp() {
    }

    static void register(Backend b) {
        b.secured("order/orderModeLists", c -> {
            Map<String, Object> kinds = new LinkedHashMap<>();
            for (String kind : new String[]{"normal", "wait", "partner"}) {
                List<Map<String, Object>> shown = new ArrayList<>();
                for (Map<String, Object> mode : modes(b, c.phone)) {
                    if (kind.equals(mode.getOrDefault("kind", "normal"))) {
                        Map<String, Object> row = Accounts.one("name", mode.get("name"));
                        row.put("order_mode", Accounts.one("order_mode_code", mode.get("order_mode_code")));
                        shown.add(row);
                    }
                }
                kinds.put(kind + "_mode", shown);
            }
            return Reply.ok("success", kinds);
        });
        b.secured("mine/getNewConsumer", c -> {
            int finished = 0;
            for (Map<String, Object> order : b.<List<Map<String, Object>>>table("orders")) {
                if (c.field("phone").equals(order.get("consumer_phone")) && "9".equals(Home.status(order))) {
                    finished++;
                }
            }
            return Reply.ok("success", Accounts.one("num", String.valueOf(finished)));
        });
        b.secured("order/consumerInfo", c -> {
            Map<String, Object> customer = customer(b, c.field("phone"));
            return customer == null ? Reply.fail(Backend.FAILED, "暂无该客户信息") : Reply.ok("success", Accounts.one("name", customer.get("name")));
        });
        b.secured("order/estimatedPrice", c -> estimate(b, c));
        b.socket("driverNewOrder", (phone, m) -> {
            Map<String, Object> mode = mode(b, phone, m.get("order_mode_code"));
            if (mode == null) {
                b.push(phone, "driverNewOrder", "error", "该订单模式不可用，请重新选择", "");
                return;
            }
            if ("2".equals(Dispatch.status(b, phone))) {
                b.push(phone, "driverNewOrder", "error", "您有进行中的订单，无法创建新订单", "");
                return;
            }
            Map<String, Object> start = at(m.get("start_coordinate")), end = at(m.get("end_coordinate"));
            Map<String, Object> order = Dispatch.order(b, "order", m.get("phone"), (String) b.accounts().get(phone).get("city_tag"),
                    m.get("start_name"), Double.parseDouble((String) start.get("lat")), Double.parseDouble((String) start.get("lng")));
            order.put("order_mode", mode);
            order.put("came_by", "driver");
            order.put("consumer_name", m.get("name"));
            order.put("end_name", end == null ? "" : m.get("end_name"));
            order.put("end_coordinate", end);
            Dispatch.take(b, phone, order);
            b.<Map<String, Object>>table("customers").putIfAbsent(m.get("phone"), Accounts.one("name", m.get("name")));
            b.push(phone, "driverNewOrder", "success", "创单成功", Accounts.one("order_code", order.get("order_code")));
        });
    }

    private static Reply estimate(Backend b, Call c) {
        Map<String, Object> mode = mode(b, c.phone, c.field("order_mode_code")), start = at(c.field("start_coordinate"));
        if (mode == null || start == null) {
            return Reply.fail(Backend.FAILED, mode == null ? "该订单模式不可用" : "起点坐标有误");
        }
        return Reply.ok("success", Accounts.one("amount", Pool.fare(mode, start, at(c.field("end_coordinate")))));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> modes(Backend b, String phone) {
        Object modes = b.<Map<String, Object>>table("order_modes").get(b.accounts().get(phone).get("city_tag"));
        return modes == null ? List.of() : (List<Map<String, Object>>) modes;
    }

    private static Map<String, Object> mode(Backend b, String phone, String code) {
        for (Map<String, Object> mode : modes(b, phone)) {
            if (mode.get("order_mode_code").equals(code)) {
                return mode;
            }
        }
        return null;
    }

    /** The customers table: phone → {name, ...}; null for an unknown phone. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> customer(Backend b, String phone) {
        return (Map<String, Object>) b.<Map<String, Object>>table("customers").get(phone);
    }

    /** A known customer's name, else the phone with its middle hidden. */
    static String name(Backend b, Object phone) {
        Map<String, Object> customer = customer(b, (String) phone);
        return customer != null ? (String) customer.get("name") : phone == null ? "" : ((String) phone).replaceFirst("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    /** "lng,lat" as the app sends it, as the order records keep it ({lat, lng}); null when empty. */
    private static Map<String, Object> at(String lngLat) {
        String[] parts = lngLat == null ? new String[0] : lngLat.split(",");
        if (parts.length != 2) {
            return null;
        }
        Map<String, Object> at = Accounts.one("lat", parts[1].trim());
        at.put("lng", parts[0].trim());
        return at;
    }
}
