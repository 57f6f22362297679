// Stand-in for the backend's order pool (the grab hall): the open orders of the driver's
// city that no driver holds, nearest first (order/orderRobPool), and the driver taking one of them
// over the socket (driverTake for an immediate order, driverReservationOrderTake for a reservation).
// Orders come from the shared "orders" table (Dispatch places them); fares from the city's modes.
package stubs.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubs.server.Backend.Call;
import stubs.server.Backend.Reply;

final class Pool {
    private Pool() {
    }

    static void register(Backend b) {
        b.secured("order/orderRobPool", c -> pool(b, c));
        b.socket("driverTake", (phone, m) -> {
            Map<String, Object> order = Dispatch.find(b, m.get("order_code"));
            Statistics.robbed(b, phone, m.get("order_code"), open(order, "0") ? "抢单成功" : gone(order));
            if (!open(order, "0")) {
                b.push(phone, "driverTake", "error", gone(order), "");
                return;
            }
            Dispatch.take(b, phone, order);
            b.push(phone, "driverTake", "success", "抢单成功", Dispatch.shown(order));
        });
        b.socket("driverReservationOrderTake", (phone, m) -> {
            Map<String, Object> order = Dispatch.find(b, m.get("order_code"));
            Statistics.robbed(b, phone, m.get("order_code"), open(order, "1") ? "抢单成功" : gone(order));
            if (!open(order, "1")) {
                b.push(phone, "driverReservationOrderTake", "error", gone(order), "");
                return;
            }
            order.put("driver_phone", phone);
            order.put("status", Dispatch.state("21", "预约成功"));
            b.push(phone, "driverReservationOrderTake", "success", "抢单成功", Accounts.one("order_code", order.get("order_code")));
        });
    }

    /** An order of the pool: waiting, held by no driver, of this kind (is_reservation_order). */
    private static boolean open(Map<String, Object> order, String reservation) {
        return order != null && order.get("kind") == null && order.get("driver_phone") == null
                && "1".equals(Home.status(order)) && reservation.equals(order.get("is_reservation_order"));
    }

    private static String gone(Map<String, Object> order) {
        return order != null && Home.status(order).matches("0|22") ? "订单已取消" : "订单已被其他司机接走";
    }

    private static Reply pool(Backend b, Call c) {
        double lat = Double.parseDouble(c.field("lat")), lng = Double.parseDouble(c.field("lng"));
        Object city = b.accounts().get(c.phone).get("city_tag");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> order : b.<List<Map<String, Object>>>table("orders")) {
            if (!city.equals(order.get("city_tag")) || !(open(order, "0") || open(order, "1"))) {
                continue;
            }
            Map<?, ?> start = (Map<?, ?>) order.get("start_coordinate");
            Map<String, Object> row = new LinkedHashMap<>();
            boolean reservation = "1".equals(order.get("is_reservation_order"));
            row.put("order_code", order.get("order_code"));
            row.put("order_type", reservation ? "1" : "0");
            row.put("consumer_name", WalkUp.name(b, order.get("consumer_phone")));
            double away = metres(lat, lng, number(start.get("lat")), number(start.get("lng")));
            row.put("distance", String.format(Locale.ROOT, "%.1fkm", away / 1000));
            row.put("away", away);
            row.put("start_name", order.get("start_name"));
            row.put("end_name", order.get("end_name"));
            row.put("estimatedAmount", fare(order.get("order_mode"), order.get("start_coordinate"), order.get("end_coordinate")));
            row.put("order_time", Orders.time(order, "order_time").get("YmdHis"));
            row.put("reservation_order_stamp", Orders.time(order, order.get("reservation_time") == null ? "order_time" : "reservation_time").get("YmdHis"));
            row.put("type", order.get("came_by"));
            row.put("dynamic_markup_amount", order.get("dynamic_markup_amount"));
            rows.add(row);
        }
        rows.sort(Comparator.comparingDouble(row -> (Double) row.get("away")));
        rows.forEach(row -> row.remove("away"));
        return Reply.ok("success", rows, rows.size());
    }

    /**
     * The mode's fare in yuan: start_price, plus km_price for each kilometre of the straight line
     * from start to end beyond start_km; the start price alone without an end.
     */
    static String fare(Object mode, Object start, Object end) {
        Map<?, ?> fare = (Map<?, ?>) mode;
        double amount = number(fare.get("start_price"));
        if (end instanceof Map && start instanceof Map) {
            Map<?, ?> from = (Map<?, ?>) start, to = (Map<?, ?>) end;
            double km = metres(number(from.get("lat")), number(from.get("lng")), number(to.get("lat")), number(to.get("lng"))) / 1000;
            amount += Math.max(0, km - number(fare.get("start_km"))) * number(fare.get("km_price"));
        }
        return String.format(Locale.ROOT, "%.2f", amount);
    }

    /** Great-circle distance in metres. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2), dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static double number(Object value) {
        return value == null ? 0 : Double.parseDouble(String.valueOf(value));
    }
}
