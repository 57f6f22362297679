// Stand-in for the backend's order records (order history and details): the "orders" table of
// seed.json, one record per order with its driver's phone, which the order flows create and change.
// A record keeps the fields the app's order beans read (json/JsonOrderList, JsonOrderInfo,
// JsonPayInfo, JsonTrackInfo, newversion/JsonReservationOrderDetails); times are Unix seconds
// (the seed gives them in seconds from the server's start), "fees" holds the order_synchronization
// values as text (amounts in yuan, durations in whole seconds, distances in metres), and
// "driver_go_track" / "order_go_track" the positions on the way to the customer and with them.
package stubs.server;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.server.Backend.Call;
import stubs.server.Backend.Reply;

final class Orders {
    static final ZoneId ZONE = ZoneId.systemDefault();
    private static final String[] TIMES = {"order_time", "reservation_time", "arrive_time", "pay_time", "synchro_time"};

    private Orders() {
    }

    static void register(Backend b) {
        b.secured("order/orderLists", c -> list(b, c));
        b.secured("order/getDriverOrderDetails", c -> details(b, c));
        b.secured("order/getOrderDetails", c -> {
            Map<String, Object> order = own(b, c);
            return order == null ? Reply.fail(Backend.FAILED, "订单不存在") : Reply.ok("success", row(order));
        });
    }

    /** The table, its seeded times made Unix seconds. */
    static List<Map<String, Object>> orders(Backend b) {
        return relative(b.table("orders"), TIMES);
    }

    /** Records whose times the seed gives as seconds from the server's start get Unix seconds, once. */
    static List<Map<String, Object>> relative(List<Map<String, Object>> records, String... fields) {
        long now = System.currentTimeMillis() / 1000;
        for (Map<String, Object> record : records) {
            for (String field : fields) {
                if (record.get(field) instanceof Number && Math.abs(((Number) record.get(field)).doubleValue()) < 1e9) {
                    record.put(field, now + ((Number) record.get(field)).longValue());
                }
            }
        }
        return records;
    }

    /** The driver's orders by pay_status, is_reservation_order and time_key, newest first, one page. */
    private static Reply list(Backend b, Call c) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> order : orders(b)) {
            if (c.phone.equals(order.get("driver_phone")) && (c.field("pay_status").isEmpty() || c.field("pay_status").equals(order.get("pay_status")))
                    && (c.field("is_reservation_order").isEmpty() || c.field("is_reservation_order").equals(text(order, "is_reservation_order")))
                    && within(c.field("time_key"), seconds(order, "order_time"))) {
                found.add(order);
            }
        }
        found.sort((x, y) -> Long.compare(seconds(y, "order_time"), seconds(x, "order_time")));
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> order : page(found, c)) {
            rows.add(row(order));
        }
        return Reply.ok("success", rows, found.size());
    }

    static <T> List<T> page(List<T> all, Call c) {
        int limit = Math.max(1, number(c.field("limit"), 10)), from = (Math.max(1, number(c.field("page"), 1)) - 1) * limit;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + limit));
    }

    /** Whether a time falls in the period of time_key: "" all, day, yesterday, monday (this week), month, year. */
    static boolean within(String key, long seconds) {
        LocalDate day = Instant.ofEpochSecond(seconds).atZone(ZONE).toLocalDate(), today = LocalDate.now(ZONE);
        switch (key) {
            case "day":
                return day.equals(today);
            case "yesterday":
                return day.equals(today.minusDays(1));
            case "monday":
                return !day.isBefore(today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))) && !day.isAfter(today);
            case "month":
                return day.withDayOfMonth(1).equals(today.withDayOfMonth(1));
            case "year":
                return day.getYear() == today.getYear();
            default:
                return true;
        }
    }

    /** synchronization "0": the order's details; "1": its fare and track as last synchronised. */
    private static Reply details(Backend b, Call c) {
        Map<String, Object> order = own(b, c);
        if (order == null) {
            return Reply.fail(Backend.FAILED, "订单不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        if (!"1".equals(c.field("synchronization"))) {
            Map<String, Object> details = row(order);
            Map<String, Object> driver = b.accounts().get(c.phone);
            details.put("driver_code", text(order, "driver_code").isEmpty() ? driver.get("driver_code") : order.get("driver_code"));
            details.put("driver_real_name", driver.get("name"));
            details.put("pay_mode", order.get("pay_mode"));
            details.put("pay_channel", order.get("pay_channel"));
            details.put("pay_time", time(order, "pay_time"));
            data.put("order_details", details);
            return Reply.ok("success", data);
        }
        Map<String, Object> sync = new LinkedHashMap<>();
        @SuppressWarnings("unchecked")
        Map<String, Object> fees = (Map<String, Object>) order.get("fees");
        if (fees != null) {
            for (Map.Entry<String, Object> fee : fees.entrySet()) {
                sync.put(fee.getKey(), Accounts.one("val", fee.getValue()));
            }
        }
        // billno as plain text, as the pay tab reads it (the fees carry it for the heartbeat).
        sync.put("billno", order.get("billno"));
        sync.put("coordinate_start_name", Accounts.one("val", order.get("start_name")));
        sync.put("coordinate_end_name", Accounts.one("val", order.get("end_name")));
        sync.put("synchro_time", Accounts.one("val", time(order, "synchro_time")));
        track(sync, "driver_go", "接单位置", "上车位置", order.get("driver_go_track"));
        track(sync, "order_go", "上车位置", "下车位置", order.get("order_go_track"));
        data.put("order_details", order.get("pay_mode") instanceof Map ? ((Map<?, ?>) order.get("pay_mode")).get("val") : "");
        data.put("order_synchronization", sync);
        return Reply.ok("success", data);
    }

    /** A track's points, its first and last point, and their names ({val: place, alias: what}). */
    private static void track(Map<String, Object> sync, String name, String from, String to, Object points) {
        List<?> track = points instanceof List ? (List<?>) points : new ArrayList<>();
        sync.put(name + "_coordinate", Accounts.one("val", track));
        sync.put(name + "_coordinate_start", Accounts.one("val", track.isEmpty() ? null : track.get(0)));
        sync.put(name + "_coordinate_end", Accounts.one("val", track.isEmpty() ? null : track.get(track.size() - 1)));
        sync.put(name + "_coordinate_start_name", named(from, track.isEmpty() ? null : track.get(0)));
        sync.put(name + "_coordinate_end_name", named(to, track.isEmpty() ? null : track.get(track.size() - 1)));
    }

    private static Map<String, Object> named(String alias, Object point) {
        Map<String, Object> name = new LinkedHashMap<>();
        name.put("val", point instanceof Map ? ((Map<?, ?>) point).get("lat") + "," + ((Map<?, ?>) point).get("lng") : "");
        name.put("alias", alias);
        return name;
    }

    /** The caller's own order named by order_code; null for another driver's or an unknown one. */
    private static Map<String, Object> own(Backend b, Call c) {
        for (Map<String, Object> order : orders(b)) {
            if (c.field("order_code").equals(order.get("order_code")) && c.phone.equals(order.get("driver_phone"))) {
                return order;
            }
        }
        return null;
    }

    /** One order as the list and the reservation details read it. */
    static Map<String, Object> row(Map<String, Object> order) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (String field : new String[]{"order_code", "billno", "start_name", "end_name", "open_name", "order_count", "order_source",
                "consumer_name", "consumer_phone", "driver_phone", "plate", "vin_no", "remarks", "consumer_cancel_amount",
                "consumer_cancel_status", "is_third_url", "status", "order_mode", "start_coordinate", "end_coordinate",
                "consumer_vip"}) {
            row.put(field, order.get(field));
        }
        boolean reservation = "1".equals(order.get("is_reservation_order"));
        row.put("order_type", Dispatch.state(reservation ? "1" : "0", reservation ? "预约单" : "实时单"));
        Object fees = order.get("fees");
        row.put("finish_amount", fees instanceof Map ? ((Map<?, ?>) fees).get("finish_amount") : null);
        Object distance = fees instanceof Map ? ((Map<?, ?>) fees).get("on_way_distance") : null;
        row.put("on_way_distance", distance == null ? order.get("estimated_distance") : distance);
        row.put("order_time", time(order, "order_time"));
        row.put("reservation_order", time(order, "reservation_time"));
        Object arrive = order.get("arrive_time");
        row.put("arrive_time", Accounts.one("stamp", arrive instanceof Number ? String.valueOf(((Number) arrive).longValue()) : "未设置"));
        return row;
    }

    /** A time as the beans read it: {YmdHis, Ymd, mdHi}, each "未设置" when there is none. */
    static Map<String, Object> time(Map<String, Object> order, String field) {
        Map<String, Object> time = new LinkedHashMap<>();
        Object value = order.get(field);
        ZonedDateTime at = value instanceof Number ? Instant.ofEpochSecond(((Number) value).longValue()).atZone(ZONE) : null;
        time.put("YmdHis", at == null ? "未设置" : at.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        time.put("Ymd", at == null ? "未设置" : at.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
        time.put("mdHi", at == null ? "未设置" : at.format(DateTimeFormatter.ofPattern("MM-dd HH:mm")));
        return time;
    }

    static long seconds(Map<String, Object> record, String field) {
        Object value = record.get(field);
        return value instanceof Number ? ((Number) value).longValue() : 0;
    }

    static String text(Map<String, Object> record, String field) {
        Object value = record.get(field);
        return value == null ? "" : String.valueOf(value);
    }

    static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
