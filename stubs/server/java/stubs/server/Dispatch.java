// Stand-in for the backend's dispatch: drivers going online and offline
// (driverListen, with their online periods), priority coupons, passengers' orders sent to the
// nearest listening driver (newOrder, orderRob), pre-orders (noticeOrderDriver,
// driverTakePreOrder), inspection offers (newInspectionOrder, inspectionOrderRob), the
// passenger's cancel (orderCancel), and the binding of an order to its driver
// (system/bindingSubmit, system/unbindingSubmit). Passengers have no app here: a test's own call
// (placeOrder, placePreOrder, offerInspection, cancelOrder) stands for what they do.
package stubs.server;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubs.server.Backend.Call;
import stubs.server.Backend.Reply;

public final class Dispatch {
    private Dispatch() {
    }

    static void register(Backend b) {
        b.secured("priority/priorityRecordLists", c -> coupons(b, c));
        b.secured("system/bindingSubmit", c -> bind(b, c, true));
        b.secured("system/unbindingSubmit", c -> bind(b, c, false));
        b.socket("driverListen", (phone, m) -> listen(b, phone, m));
        b.socket("orderRob", (phone, m) -> {
            b.push(phone, "orderRob", "wait", "正在抢单", "");
            Map<String, Object> order = find(b, m.get("order_code"));
            if (!rob(b, phone, m.get("order_code"))) {
                String reason = order != null && Home.status(order).equals("0") ? "订单已取消" : "订单已被其他司机接走";
                Statistics.robbed(b, phone, m.get("order_code"), reason);
                b.push(phone, "orderRob", "fail", reason, "");
                return;
            }
            if ("1".equals(m.get("priority_mode"))) {
                for (Map<String, Object> coupon : usable(b, phone)) {
                    if (coupon.get("driver_priority_record").equals(m.get("driver_priority_record"))) {
                        coupon.put("used_at", now());
                    }
                }
            }
            Statistics.robbed(b, phone, m.get("order_code"), "抢单成功");
            b.push(phone, "orderRob", "success", "抢单成功", shown(order));
        });
        b.socket("driverTakePreOrder", (phone, m) -> {
            Map<String, Object> order = find(b, m.get("order_code"));
            if (order == null || !"1".equals(Home.status(order)) || !phone.equals(order.get("offered_to"))) {
                b.push(phone, "driverTakePreOrder", "error", "该预约单已取消或已被接走", "");
                return;
            }
            order.put("driver_phone", phone);
            order.put("status", state("21", "预约成功"));
            b.push(phone, "driverTakePreOrder", "success", "接单成功", Accounts.one("order_code", order.get("order_code")));
        });
        // The offer carries no code: the server keeps the one it made to this driver.
        b.socket("inspectionOrderRob", (phone, m) -> {
            Map<String, Object> order = null;
            for (Map<String, Object> o : orders(b)) {
                if (phone.equals(o.get("offered_to")) && "inspection".equals(o.get("kind")) && "1".equals(Home.status(o))) {
                    order = o;
                }
            }
            if (order == null) {
                b.push(phone, "inspectionOrderRob", "fail", "该代检单已失效", "");
            } else if (!"1".equals(m.get("rob_status"))) {
                order.remove("offered_to");
                b.push(phone, "inspectionOrderRob", "success", "已放弃该代检单", Accounts.one("operation", "rob_refuse"));
            } else {
                take(b, phone, order);
                order.put("status", state("3", "刚刚接单"));
                Map<String, Object> data = Accounts.one("operation", "rob_success");
                data.put("inspection_order_code", order.get("order_code"));
                b.push(phone, "inspectionOrderRob", "success", "抢单成功", data);
            }
        });
    }

    // ---- what passengers and other drivers do (a test's own calls) ----

    /** A passenger's order from the start to the end: sent to the nearest free listening driver, else kept in the pool. */
    public static String placeOrder(Backend b, String passenger, String city, String start, double startLat, double startLng,
                                    String end, double endLat, double endLng) {
        synchronized (b.state) {
            Map<String, Object> order = order(b, "order", passenger, city, start, startLat, startLng);
            order.put("end_name", end);
            order.put("end_coordinate", at(endLat, endLng));
            String driver = nearest(b, order);
            if (driver != null) {
                offer(b, driver, (String) order.get("order_code"));
            }
            return (String) order.get("order_code");
        }
    }

    /** A passenger's order for the time that many seconds from now, offered to the nearest free listening driver to accept or not. */
    public static String placePreOrder(Backend b, String passenger, String city, String start, double startLat, double startLng,
                                       String end, double endLat, double endLng, long later) {
        synchronized (b.state) {
            Map<String, Object> order = order(b, "reservation", passenger, city, start, startLat, startLng);
            order.put("reservation_time", (long) now() + later);
            order.put("end_name", end);
            order.put("end_coordinate", at(endLat, endLng));
            String driver = nearest(b, order);
            if (driver != null) {
                order.put("offered_to", driver);
                b.push(driver, "noticeOrderDriver", "success", "您有新的预约单", shown(order));
            }
            return (String) order.get("order_code");
        }
    }

    /** A car inspection from the start along the line, offered to the nearest free listening driver. */
    public static String offerInspection(Backend b, String passenger, String city, String start, double lat, double lng, String line) {
        synchronized (b.state) {
            Map<String, Object> order = order(b, "inspection", passenger, city, start, lat, lng);
            order.put("inspection_line", line);
            order.put("inspection_order_code", order.get("order_code"));
            String driver = nearest(b, order);
            if (driver != null) {
                order.put("offered_to", driver);
                Map<String, Object> data = Accounts.one("start_name", start);
                data.put("inspection_line", line);
                data.put("order_time", Orders.time(order, "order_time").get("YmdHis"));
                b.push(driver, "newInspectionOrder", "wait", "您有新的代检单", data);
            }
            return (String) order.get("order_code");
        }
    }

    /** Offers an order that waits in the pool to this driver, who takes it with orderRob. */
    public static void offer(Backend b, String phone, String code) {
        synchronized (b.state) {
            find(b, code).put("offered_to", phone);
            b.push(phone, "newOrder", "wait", "您有新的订单", Accounts.one("order_code", code));
        }
    }

    /** The driver takes the order if it still waits: the driver is then in service. */
    public static boolean rob(Backend b, String phone, String code) {
        synchronized (b.state) {
            Map<String, Object> order = find(b, code);
            if (order == null || !"1".equals(Home.status(order))) {
                return false;
            }
            take(b, phone, order);
            return true;
        }
    }

    /** The passenger cancels: the order's driver, if any, is told and is free again. */
    public static void cancelOrder(Backend b, String code) {
        synchronized (b.state) {
            Map<String, Object> order = find(b, code);
            order.put("status", "1".equals(order.get("is_reservation_order")) ? state("22", "预约取消") : state("0", "乘客取消"));
            if (order.get("driver_phone") != null) {
                b.push((String) order.get("driver_phone"), "orderCancel", "success", "乘客已取消订单，请继续听单", Accounts.one("order_code", code));
            }
        }
    }

    // ---- the driver's state, read by the home's replies (driverCheck, driverWorkbench) ----

    /** 0 not listening, 1 listening, 2 in service. */
    public static String status(Backend b, String phone) {
        for (Map<String, Object> order : orders(b)) {
            if (phone.equals(order.get("driver_phone")) && !"1".equals(order.get("is_reservation_order")) && Home.status(order).matches("[2-8]")) {
                return "2";
            }
        }
        return "1".equals(text(b.accounts().get(phone).get("listen_status"))) ? "1" : "0";
    }

    /** A copy of the order's record as the server holds it (driver_phone, consumer_phone, status, ...). */
    public static Map<String, Object> record(Backend b, String code) {
        synchronized (b.state) {
            return new LinkedHashMap<>(find(b, code));
        }
    }

    /** The seconds online today: the account's seeded figure plus today's online periods, the open one counted to now. */
    public static int onlineSeconds(Backend b, String phone) {
        Object seeded = b.accounts().get(phone).get("today_online_time");
        double midnight = LocalDate.now(Orders.ZONE).atStartOfDay(Orders.ZONE).toEpochSecond(), total = seeded == null ? 0 : ((Number) seeded).doubleValue();
        for (Map<String, Object> period : Orders.relative(b.table("online_periods"), "start", "end")) {
            if (phone.equals(period.get("driver_phone"))) {
                double end = period.get("end") == null ? now() : Orders.seconds(period, "end");
                total += Math.max(0, end - Math.max(midnight, Orders.seconds(period, "start")));
            }
        }
        return (int) total;
    }

    /** The driver's coupons not used and not expired. */
    static List<Map<String, Object>> usable(Backend b, String phone) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> coupon : b.<List<Map<String, Object>>>table("priority_records")) {
            if (phone.equals(coupon.get("phone")) && coupon.get("used_at") == null && today.compareTo(text(coupon.get("exp_date_time"))) <= 0) {
                found.add(coupon);
            }
        }
        return found;
    }

    // ---- handlers ----

    private static Reply coupons(Backend b, Call c) {
        List<Map<String, Object>> all = usable(b, c.phone), page = new ArrayList<>();
        int limit = Integer.parseInt(c.field("limit")), from = (Integer.parseInt(c.field("page")) - 1) * limit;
        for (Map<String, Object> coupon : all.subList(Math.min(from, all.size()), Math.min(from + limit, all.size()))) {
            Map<String, Object> row = new LinkedHashMap<>();
            for (String name : new String[]{"driver_priority_record", "name", "remark"}) {
                row.put(name, coupon.get(name));
            }
            row.put("send_time", Accounts.one("Ymd", coupon.get("send_time")));
            row.put("exp_date_time", Accounts.one("Ymd", coupon.get("exp_date_time")));
            page.add(row);
        }
        return Reply.ok("success", page, all.size());
    }

    /** Binds the order to its driver (the privacy call line), or unbinds it, also for the driver who transferred it. */
    private static Reply bind(Backend b, Call c, boolean bound) {
        Map<String, Object> order = find(b, c.field("order_code"));
        if (order == null || !c.phone.equals(order.get(bound || order.get("driver_phone") != null ? "driver_phone" : "taken_back_by"))) {
            return Reply.fail(Backend.FAILED, "订单不属于该司机");
        }
        order.put("bound", bound);
        return Reply.ok(bound ? "绑定成功" : "解绑成功", null);
    }

    /** Stores listening and the position, opens or closes an online period, answers what the server then holds. */
    private static void listen(Backend b, String phone, Map<String, String> m) {
        Map<String, Object> account = b.accounts().get(phone);
        boolean on = "1".equals(m.get("status")) || "1".equals(m.get("legwork_status"));
        account.put("listen_status", "1".equals(m.get("status")) ? 1 : 0);
        account.put("legwork_status", "1".equals(m.get("legwork_status")) ? 1 : 0);
        account.put("lat", Double.parseDouble(m.get("lat")));
        account.put("lng", Double.parseDouble(m.get("lng")));
        online(b, phone, on);
        Map<String, Object> data = Accounts.one("status", status(b, phone));
        data.put("legwork_status", String.valueOf(account.get("legwork_status")));
        b.push(phone, "driverListen", "success", on ? "开始听单" : "停止听单", data);
    }

    /** Opens an online period when the driver goes online, closes the open one when not. */
    private static void online(Backend b, String phone, boolean on) {
        Map<String, Object> open = null;
        for (Map<String, Object> period : b.<List<Map<String, Object>>>table("online_periods")) {
            if (phone.equals(period.get("driver_phone")) && period.get("end") == null) {
                open = period;
            }
        }
        if (on && open == null) {
            Map<String, Object> period = Accounts.one("driver_phone", phone);
            period.put("start", (long) now());
            period.put("end", null);
            b.<List<Map<String, Object>>>table("online_periods").add(period);
        } else if (!on && open != null) {
            open.put("end", (long) now());
        }
    }

    static Map<String, Object> state(String val, String alias) {
        Map<String, Object> status = Accounts.one("val", val);
        status.put("alias", alias);
        return status;
    }

    // ---- orders ----

    private static List<Map<String, Object>> orders(Backend b) {
        return b.table("orders");
    }

    static Map<String, Object> find(Backend b, String code) {
        for (Map<String, Object> order : orders(b)) {
            if (order.get("order_code").equals(code)) {
                return order;
            }
        }
        return null;
    }

    /** A new order waiting for a driver, with the city's first order mode and platform and the customer as the customers table has him. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> order(Backend b, String kind, String passenger, String city, String start, double lat, double lng) {
        Map<String, Object> order = new LinkedHashMap<>();
        String code = "O88" + new SimpleDateFormat("MMddHHmmss", Locale.ROOT).format(new Date()) + orders(b).size();
        order.put("order_code", code);
        if ("inspection".equals(kind)) {
            order.put("kind", kind);
        }
        order.put("billno", "DJ" + code);
        order.put("consumer_phone", passenger);
        Trip.customer(b, passenger, order);
        order.put("came_by", "dispatch");
        order.put("is_reservation_order", "reservation".equals(kind) ? "1" : "0");
        order.put("pay_status", "unpaid");
        order.put("city_tag", city);
        order.put("order_mode", ((List<Object>) b.<Map<String, Object>>table("order_modes").get(city)).get(0));
        order.put("platform", ((List<Object>) b.<Map<String, Object>>table("platforms").get(city)).get(0));
        order.put("start_name", start);
        order.put("start_coordinate", at(lat, lng));
        order.put("order_time", (long) now());
        order.put("dynamic_markup_amount", "0");
        order.put("status", state("1", "等待接单"));
        order.put("driver_phone", null);
        orders(b).add(order);
        return order;
    }

    /** The driver takes the order: listening ends, the driver is in service. */
    static void take(Backend b, String phone, Map<String, Object> order) {
        order.put("driver_phone", phone);
        order.put("status", state("2", "刚刚接单"));
        b.accounts().get(phone).put("listen_status", 0);
        online(b, phone, false);
    }

    /** The nearest driver of the order's city who listens, is free, has no offer open and an open socket. */
    private static String nearest(Backend b, Map<String, Object> order) {
        Map<?, ?> at = (Map<?, ?>) order.get("start_coordinate");
        double lat = Double.parseDouble((String) at.get("lat")), lng = Double.parseDouble((String) at.get("lng"));
        String best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Map.Entry<String, Map<String, Object>> entry : b.accounts().entrySet()) {
            String phone = entry.getKey();
            Map<String, Object> account = entry.getValue();
            if (!order.get("city_tag").equals(account.get("city_tag")) || !"1".equals(status(b, phone)) || !b.sockets().containsKey(phone) || offered(b, phone)) {
                continue;
            }
            double distance = Math.hypot(((Number) account.get("lat")).doubleValue() - lat, ((Number) account.get("lng")).doubleValue() - lng);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = phone;
            }
        }
        return best;
    }

    private static boolean offered(Backend b, String phone) {
        for (Map<String, Object> order : orders(b)) {
            if (phone.equals(order.get("offered_to")) && "1".equals(Home.status(order))) {
                return true;
            }
        }
        return false;
    }

    /** The order as the app's JsonRobOrder reads it. */
    static Map<String, Object> shown(Map<String, Object> order) {
        Map<String, Object> data = new LinkedHashMap<>();
        for (String name : new String[]{"order_code", "start_name", "end_name", "dynamic_markup_amount", "start_coordinate", "end_coordinate", "order_mode", "platform"}) {
            data.put(name, order.get(name));
        }
        data.put("order_time", Orders.time(order, "order_time"));
        return data;
    }

    private static Map<String, Object> at(double lat, double lng) {
        Map<String, Object> at = Accounts.one("lat", String.valueOf(lat));
        at.put("lng", String.valueOf(lng));
        return at;
    }

    private static double now() {
        return System.currentTimeMillis() / 1000.0;
    }

    private static String text(Object value) {
        return value == null ? "" : value instanceof Double && (Double) value == Math.rint((Double) value) ? String.valueOf(((Double) value).longValue()) : String.valueOf(value);
    }
}
