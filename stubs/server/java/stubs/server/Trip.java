// Stand-in for the backend's order flow once a driver holds an order (the pickup leg): the car and
// fare of the order, the mode's photo rule, transfers, cancel reasons and the car photos, and the
// socket modes that move the order in the shared "orders" table: driverLink, driverSetOut,
// driverWait (taken → set out → waiting), orderOnWay (→ on the way), orderTogether,
// driverTakeBack and driverCancel; then the trip: orderWait (on the way ↔ waiting),
// driverChangeEndInfo, orderFinish (→ choosing payment), the fare the heartbeats carry (figures),
// the mode's end-photo and customer-code rules, end photos and overspeed reports. The modes' rules are the "trip_modes" table of seed.json, the
// customers the "customers" table, the cancel reasons "cancel_labels" (by city).
package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.server.Backend.Call;
import stubs.server.Backend.Reply;

public final class Trip {
    /** The photo rule's fields, in the order the seed gives them. */
    private static final String[] PHOTO = {"is_true", "is_jump", "send_plate", "is_allow_album_photo", "restrictive_photo", "send_vin_no_img"};
    /** The end photo rule's fields, in the order the seed gives them. */
    private static final String[] END_PHOTO = {"is_true", "is_jump", "is_allow_album_photo", "restrictive_photo"};
    private static final java.util.Random RANDOM = new java.util.Random();

    private Trip() {
    }

    static void register(Backend b) {
        b.secured("order/getCarMessage", c -> {
            Map<String, Object> order = own(b, c.phone, c.field("order_code"));
            if (order == null) {
                return Reply.fail(Backend.FAILED, "订单不存在");
            }
            Map<String, Object> car = Accounts.one("vin_no", Orders.text(order, "vin_no"));
            car.put("get_car_phone", Orders.text(order, "get_car_phone"));
            car.put("jie_car_phone", Orders.text(order, "jie_car_phone"));
            return Reply.ok("success", car);
        });
        b.secured("third_order/amount", c -> {
            Map<String, Object> order = own(b, c.phone, c.field("order_code"));
            if (order == null) {
                return Reply.fail(Backend.FAILED, "订单不存在");
            }
            boolean fixed = order.get("fixed_amount") != null;
            Map<String, Object> data = Accounts.one("strategy", fixed ? "1" : "0");
            data.put("order_sync", Accounts.one("amount", fixed ? Orders.text(order, "fixed_amount") : ""));
            return Reply.ok("success", data);
        });
        b.secured("order/isDriverTransferOrder", c -> {
            Object left = b.accounts().get(c.phone).get("transfers_left");
            Map<String, Object> data = Accounts.one("is_transfer", left == null ? "0" : "1");
            data.put("num", left == null ? "0" : String.valueOf(((Number) left).intValue()));
            return Reply.ok("success", data);
        });
        b.secured("mine/isCarPhotographNew", c -> {
            List<?> rule = (List<?>) mode(b, c.field("order_mode_code")).get("photo");
            Map<String, Object> data = new LinkedHashMap<>();
            for (int i = 0; i < PHOTO.length; i++) {
                data.put(PHOTO[i], rule == null ? (i == 3 ? 1 : 0) : ((Number) rule.get(i)).intValue());
            }
            return Reply.ok("success", data);
        });
        b.secured("thirkvoice/getVoiceText/", c -> {
            Map<String, Object> order = own(b, c.phone, c.field("order_code"));
            String remarks = order == null ? "" : Orders.text(order, "remarks");
            return Reply.ok("success", Accounts.one("voiceText", remarks.isEmpty() ? "" : "乘客备注：" + remarks));
        });
        b.secured("callrecords/addCallRecords/", c -> {
            Map<String, Object> order = own(b, c.phone, c.field("order_code"));
            if (order == null) {
                return Reply.fail(Backend.FAILED, "订单不存在");
            }
            order.put("calls", Orders.number(Orders.text(order, "calls"), 0) + 1);
            return Reply.ok("success", null);
        });
        // No order code is sent: the reasons are those of the driver's order not yet on the way.
        b.secured("order/labelLists", c -> {
            Map<String, Object> order = current(b, c.phone);
            List<Object> labels = new ArrayList<>();
            if (order != null && Home.status(order).matches("[234]")) {
                for (Object label : b.<Map<String, List<Object>>>table("cancel_labels").getOrDefault(order.get("city_tag"), new ArrayList<>())) {
                    labels.add(Accounts.one("label", label));
                }
            }
            return Reply.ok("success", Accounts.one("order_cancel", Accounts.one("label", labels)));
        });
        b.secured("order/editOrderImgSubmit", c -> photos(b, c));
        // In service: the mode's rules, the customer's code, the end photos and overspeed reports.
        b.open("order/orderModeInfoNew", c -> Reply.ok("success", Accounts.one("strategy", String.valueOf(java.util.Objects.requireNonNullElse(mode(b, c.field("order_mode_code")).get("strategy"), "")))));
        b.secured("mine/isEndCarPhotographNew", c -> {
            List<?> rule = (List<?>) mode(b, c.field("order_mode_code")).get("end_photo");
            Map<String, Object> data = new LinkedHashMap<>();
            for (int i = 0; i < END_PHOTO.length; i++) {
                data.put(END_PHOTO[i], rule == null ? (i == 2 ? 1 : 0) : ((Number) rule.get(i)).intValue());
            }
            return Reply.ok("success", data);
        });
        b.open("order/getOrderModeCoordinate", c -> {
            List<Object> area = new ArrayList<>();
            for (Object point : (List<?>) java.util.Objects.requireNonNullElse(mode(b, c.field("order_mode_code")).get("free_area"), List.of())) {
                Map<String, Object> at = Accounts.one("lat", ((List<?>) point).get(0));
                at.put("lng", ((List<?>) point).get(1));
                area.add(at);
            }
            return Reply.ok("success", Accounts.one("free_area_coordinate", area));
        });
        b.secured("order/isCheckSendCode", c -> {
            Map<String, Object> order = own(b, c.phone, c.field("order_code"));
            return Reply.ok("success", Accounts.one("status", order != null && customerCode(b, order) != null ? "1" : "0"));
        });
        b.secured("order/checkSendCode", c -> {
            Map<String, Object> order = own(b, c.phone, c.field("order_code"));
            String code = order == null ? null : customerCode(b, order);
            return Reply.ok("success", Accounts.one("check_result", code != null && code.equals(c.field("msg_code")) ? "1" : "0"));
        });
        b.secured("order/editEndOrderImgSubmit", c -> {
            Map<String, Object> order = own(b, c.phone, c.field("order_code"));
            if (order == null || !Home.status(order).matches("[56]")) {
                return Reply.fail(Backend.FAILED, "订单状态已改变");
            }
            Map<String, Object> kept = new LinkedHashMap<>();
            for (String name : new String[]{"img5_hash", "img6_hash", "img7_hash", "img8_hash", "img10_hash", "other_img"}) {
                kept.put(name, c.field(name));
            }
            order.put("end_photos", kept);
            return Reply.ok("提交成功", null);
        });
        b.secured("overspeed/getConfig", c -> {
            Map<String, Object> conf = Home.cityConf(b, Orders.text(b.accounts().get(c.phone), "city_tag"));
            Map<String, Object> data = Accounts.one("overspeed_open", Orders.text(conf, "overspeed_open").isEmpty() ? "0" : conf.get("overspeed_open"));
            data.put("overspeed_city", Orders.text(conf, "overspeed_city"));
            data.put("overspeed_highway", Orders.text(conf, "overspeed_highway"));
            return Reply.ok("success", data);
        });
        b.secured("overspeed/begin", c -> {
            Map<String, Object> order = own(b, c.phone, c.field("order_code"));
            if (order == null) {
                return Reply.fail(Backend.FAILED, "订单不存在");
            }
            List<Object> overspeeds = track(order, "overspeeds");
            Map<String, Object> record = Accounts.one("overspeed_code", order.get("order_code") + "-S" + (overspeeds.size() + 1));
            record.put("start_coordinate", c.field("start_coordinate"));
            record.put("top_speed", c.field("top_speed"));
            overspeeds.add(record);
            return Reply.ok("success", Accounts.one("overspeed_code", record.get("overspeed_code")));
        });
        b.secured("overspeed/end", c -> {
            for (Map<String, Object> order : Orders.orders(b)) {
                if (c.phone.equals(order.get("driver_phone"))) {
                    for (Object one : track(order, "overspeeds")) {
                        @SuppressWarnings("unchecked")
                        Map<String, Object> record = (Map<String, Object>) one;
                        if (record.get("overspeed_code").equals(c.field("overspeed_code")) && record.get("end_coordinate") == null) {
                            record.put("end_coordinate", c.field("end_coordinate"));
                            record.put("top_speed", c.field("top_speed"));
                            return Reply.ok("success", null);
                        }
                    }
                }
            }
            return Reply.fail(Backend.FAILED, "超速记录不存在");
        });

        b.socket("driverLink", (phone, m) -> {
            Map<String, Object> order = step(b, phone, m, "driverLink", "[234]");
            if (order != null) {
                b.push(phone, "driverLink", "success", "连接成功", link(b, order));
            }
        });
        b.socket("driverSetOut", (phone, m) -> {
            Map<String, Object> order = step(b, phone, m, "driverSetOut", "2");
            if (order != null) {
                order.put("status", state("3", "前往接驾"));
                order.put("driver_go_track", new ArrayList<>(List.of(at(m))));
                b.push(phone, "driverSetOut", "success", "已出发", "");
            }
        });
        b.socket("driverWait", (phone, m) -> {
            Map<String, Object> order = step(b, phone, m, "driverWait", "3");
            if (order != null) {
                order.put("status", state("4", "等待乘客"));
                order.put("arrive_time", now());
                track(order, "driver_go_track").add(at(m));
                b.push(phone, "driverWait", "success", "已到达预约地", "");
            }
        });
        b.socket("orderOnWay", (phone, m) -> {
            Map<String, Object> order = step(b, phone, m, "orderOnWay", "4");
            if (order == null) {
                return;
            }
            List<?> rule = (List<?>) mode(b, order).get("photo");
            if (rule != null && ((Number) rule.get(0)).intValue() == 1 && ((Number) rule.get(1)).intValue() == 0 && order.get("start_photos") == null) {
                b.push(phone, "orderOnWay", "error", "请先拍摄车辆照片", "");
                return;
            }
            order.put("status", state("5", "服务途中"));
            order.put("on_way_time", now());
            order.put("order_go_track", new ArrayList<>(List.of(at(m))));
            order.put("fees", fees(b, order));
            customerCode(b, order);
            b.push(phone, "orderOnWay_init", "success", "行程开始", Accounts.one("data", order.get("fees")));
        });
        b.socket("orderWait", (phone, m) -> {
            boolean waiting = "1".equals(m.get("wait_mode"));
            Map<String, Object> order = step(b, phone, m, "orderWait", waiting ? "5" : "6");
            if (order != null) {
                order.put("status", waiting ? state("6", "途中等待") : state("5", "服务途中"));
                b.push(phone, "orderWait", "success", waiting ? "开始等待" : "结束等待", Accounts.one("wait_mode", waiting ? 1 : 0));
            }
        });
        b.socket("driverChangeEndInfo", (phone, m) -> {
            Map<String, Object> order = step(b, phone, m, "driverChangeEndInfo", "[56]");
            String[] lngLat = String.valueOf(m.get("end_coordinate")).split(",");
            if (order == null || lngLat.length != 2 || order.get("fixed_amount") != null) {
                if (order != null) {
                    b.push(phone, "driverChangeEndInfo", "error", lngLat.length != 2 ? "终点坐标有误" : "此订单模式无法修改终点", "");
                }
                return;
            }
            order.put("end_name", m.get("end_name"));
            Map<String, Object> end = Accounts.one("lat", lngLat[1]);
            end.put("lng", lngLat[0]);
            order.put("end_coordinate", end);
            Map<String, Object> data = new LinkedHashMap<>();
            for (String name : new String[]{"start_name", "end_name", "start_coordinate", "end_coordinate"}) {
                data.put(name, order.get(name));
            }
            b.push(phone, "driverChangeEndInfo", "success", "目的地已修改", Accounts.one("data", data));
        });
        // The trip ends where the driver is: the fare is fixed and the order waits for its payment.
        b.socket("orderFinish", (phone, m) -> {
            Map<String, Object> order = step(b, phone, m, "orderFinish", "[56]");
            if (order == null) {
                return;
            }
            Map<String, Object> fees = figures(b, order);
            order.put("fees", fees);
            order.put("status", state("7", "选择付款"));
            order.put("pay_status", "unpaid");
            order.put("finish_coordinate", at(m));
            b.push(phone, "orderFinish", "success", "行程结束", Accounts.one("order_synchronization", fees));
        });
        b.socket("orderTogether", (phone, m) -> {
            Map<String, Object> order = own(b, phone, m.get("order_code"));
            List<Object> drivers = new ArrayList<>();
            for (Map<String, Object> other : Orders.orders(b)) {
                String driver = (String) other.get("driver_phone");
                if (order != null && other != order && driver != null && Home.status(other).matches("[2-8]")
                        && other.get("consumer_phone").equals(order.get("consumer_phone")) && other.get("start_name").equals(order.get("start_name"))) {
                    Map<String, Object> account = b.accounts().get(driver);
                    Map<String, Object> row = Accounts.one("real_name", account.get("real_name"));
                    row.put("phone", driver);
                    row.put("lat", String.valueOf(account.get("lat")));
                    row.put("lng", String.valueOf(account.get("lng")));
                    drivers.add(row);
                }
            }
            b.push(phone, "orderTogether", "success", "", Accounts.one("order_details", drivers));
        });
        // The order goes back to the pool while the driver has transfers left today; that driver may still unbind it.
        b.socket("driverTakeBack", (phone, m) -> {
            Map<String, Object> order = step(b, phone, m, "driverTakeBack", "[234]");
            if (order == null) {
                return;
            }
            Map<String, Object> account = b.accounts().get(phone);
            int left = account.get("transfers_left") == null ? 0 : ((Number) account.get("transfers_left")).intValue();
            if (left <= 0) {
                b.push(phone, "driverTakeBack", "error", "今日转单次数已用完", "");
                return;
            }
            account.put("transfers_left", left - 1);
            order.put("status", state("1", "等待接单"));
            order.put("driver_phone", null);
            order.put("taken_back_by", phone);
            order.remove("offered_to");
            b.push(phone, "driverTakeBack", "success", "转单成功", "");
        });
        // Nothing answers driverCancel itself: the order is cancelled with the reason and orderCancel is pushed.
        b.socket("driverCancel", (phone, m) -> {
            Map<String, Object> order = step(b, phone, m, "driverCancel", "[234]");
            List<?> labels = order == null ? null : b.<Map<String, List<?>>>table("cancel_labels").get(order.get("city_tag"));
            if (order == null || labels == null || !labels.contains(m.get("remarks"))) {
                if (order != null) {
                    b.push(phone, "driverCancel", "error", "请选择消单原因", "");
                }
                return;
            }
            order.put("status", state("0", "司机取消"));
            order.put("cancel_reason", m.get("remarks"));
            b.push(phone, "orderCancel", "success", "订单已取消", Accounts.one("order_code", order.get("order_code")));
        });
    }

    /** What the passenger gave with the order (a test's own call): the mode chosen, the car's plate and VIN, the platform it came from. */
    public static void ordered(Backend b, String code, String modeCode, String plate, String vinNo, String source) {
        synchronized (b.state) {
            for (Map<String, Object> order : Orders.orders(b)) {
                if (order.get("order_code").equals(code)) {
                    Map<String, Object> mode = Accounts.one("order_mode_code", modeCode);
                    mode.put("name", mode(b, modeCode).get("name"));
                    order.put("order_mode", mode);
                    order.put("plate", plate);
                    order.put("vin_no", vinNo);
                    order.put("order_source", source);
                }
            }
        }
    }

    /** The order's record as the server holds it, for a test to read. */
    public static Map<String, Object> order(Backend b, String code) {
        synchronized (b.state) {
            for (Map<String, Object> order : Orders.orders(b)) {
                if (order.get("order_code").equals(code)) {
                    return new LinkedHashMap<>(order);
                }
            }
            return null;
        }
    }

    /** The fare so far by the mode's price rule: the starting amount until the trip has figures. */
    static Map<String, Object> fees(Backend b, Map<String, Object> order) {
        Map<?, ?> price = (Map<?, ?>) mode(b, order).get("price");
        String start = price == null ? "0.00" : money(((Number) price.get("starting_amount")).doubleValue());
        Map<String, Object> fees = new LinkedHashMap<>();
        for (String name : new String[]{"amount", "starting_amount", "sleet_fee", "reduction_fee", "distance_amount", "duration_amount",
                "free_area_duration", "free_area_distance", "on_way_distance", "on_way_duration", "order_equity", "out_time_free_area_distance",
                "wait_amount", "wait_duration", "far_area_amount", "un_free_area_distance", "finish_amount", "dynamic_markup_amount",
                "return_trip_fee", "delay_fee", "delay_reduction_fee", "consumer_bear", "consumer_offer"}) {
            fees.put(name, name.endsWith("_amount") || name.endsWith("_fee") || name.startsWith("consumer") || name.equals("order_equity") ? "0.00" : "0");
        }
        fees.put("amount", start);
        fees.put("starting_amount", start);
        fees.put("finish_amount", start);
        fees.put("dynamic_markup_amount", Orders.text(order, "dynamic_markup_amount").isEmpty() ? "0.00" : money(Double.parseDouble(Orders.text(order, "dynamic_markup_amount"))));
        fees.put("billno", order.get("billno"));
        return fees;
    }

    /**
     * The trip so far from the on-the-way track (order_go_track): distance is the straight legs
     * between the positions, duration and wait the spans of their fix times (wait while the
     * heartbeat was waiting); the free area is the mode's, the far area the city's (outside it is
     * far); amounts by the mode's price rule (per km over the starting distance, per minute of
     * driving over the starting time, per minute of waiting, per km far). A fixed fare is the total.
     */
    static Map<String, Object> figures(Backend b, Map<String, Object> order) {
        Map<String, Object> fees = fees(b, order);
        Map<?, ?> mode = mode(b, order);
        Map<?, ?> price = (Map<?, ?>) java.util.Objects.requireNonNullElse(mode.get("price"), Map.of());
        List<?> free = (List<?>) java.util.Objects.requireNonNullElse(mode.get("free_area"), List.of());
        List<?> far = (List<?>) Home.cityConf(b, Orders.text(b.accounts().get(order.get("driver_phone")), "city_tag")).getOrDefault("far_area", List.of());
        double distance = 0, freeDistance = 0, farDistance = 0;
        long duration = 0, wait = 0, freeDuration = 0;
        boolean inFree = false, inFar = false;
        Map<?, ?> last = null;
        for (Object one : track(order, "order_go_track")) {
            Map<?, ?> at = (Map<?, ?>) one;
            double lat = Double.parseDouble(String.valueOf(at.get("lat"))), lng = Double.parseDouble(String.valueOf(at.get("lng")));
            inFree = inside(free, lat, lng);
            inFar = !far.isEmpty() && !inside(far, lat, lng) && !inFree;
            if (last != null) {
                double leg = Home.distance(Double.parseDouble(String.valueOf(last.get("lat"))), Double.parseDouble(String.valueOf(last.get("lng"))), lat, lng);
                long span = at.get("time") == null || last.get("time") == null ? 0 : Math.max(0, Long.parseLong(String.valueOf(at.get("time"))) - Long.parseLong(String.valueOf(last.get("time"))));
                distance += leg;
                duration += span;
                wait += Boolean.TRUE.equals(at.get("wait")) ? span : 0;
                freeDistance += inFree ? leg : 0;
                freeDuration += inFree ? span : 0;
                farDistance += inFar ? leg : 0;
            }
            last = at;
        }
        double start = rule(price, "starting_amount");
        double distanceAmount = Math.max(0, distance - rule(price, "starting_distance")) / 1000 * rule(price, "distance_price");
        double durationAmount = Math.max(0, duration - wait - rule(price, "starting_duration")) / 60 * rule(price, "duration_price");
        double waitAmount = wait / 60 * rule(price, "wait_price");
        double farAmount = farDistance / 1000 * rule(price, "far_price");
        String amount = order.get("fixed_amount") != null ? Orders.text(order, "fixed_amount") : money(start + distanceAmount + durationAmount + waitAmount + farAmount);
        fees.put("amount", amount);
        fees.put("finish_amount", amount);
        fees.put("distance_amount", money(distanceAmount));
        fees.put("duration_amount", money(durationAmount));
        fees.put("wait_amount", money(waitAmount));
        fees.put("far_area_amount", money(farAmount));
        fees.put("on_way_distance", String.valueOf(Math.round(distance)));
        fees.put("free_area_distance", String.valueOf(Math.round(freeDistance)));
        fees.put("un_free_area_distance", String.valueOf(Math.round(distance - freeDistance)));
        fees.put("on_way_duration", String.valueOf(duration));
        fees.put("free_area_duration", String.valueOf(freeDuration));
        fees.put("wait_duration", String.valueOf(wait));
        fees.put("free_area_mode", inFree ? "1" : "0");
        fees.put("far_area_mode", inFar ? "1" : "0");
        if (last != null) {
            Map<String, Object> coordinate = Accounts.one("lat", String.valueOf(last.get("lat")));
            coordinate.put("lng", String.valueOf(last.get("lng")));
            fees.put("coordinate_last", coordinate);
        }
        return fees;
    }

    private static double rule(Map<?, ?> price, String name) {
        return price.get(name) == null ? 0 : ((Number) price.get(name)).doubleValue();
    }

    /** Whether the point lies in the polygon of [lat, lng] corners (ray casting); an empty polygon holds nothing. */
    private static boolean inside(List<?> polygon, double lat, double lng) {
        boolean in = false;
        for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
            double latI = ((Number) ((List<?>) polygon.get(i)).get(0)).doubleValue(), lngI = ((Number) ((List<?>) polygon.get(i)).get(1)).doubleValue();
            double latJ = ((Number) ((List<?>) polygon.get(j)).get(0)).doubleValue(), lngJ = ((Number) ((List<?>) polygon.get(j)).get(1)).doubleValue();
            if ((latI > lat) != (latJ > lat) && lng < (lngJ - lngI) * (lat - latI) / (latJ - latI) + lngI) {
                in = !in;
            }
        }
        return in;
    }

    /** A code mode's code for the customer: made once, and sent to the customer's phone (Backend.lastCode); null when the mode needs none. */
    private static String customerCode(Backend b, Map<String, Object> order) {
        if (!(mode(b, order).get("code") instanceof Number) || ((Number) mode(b, order).get("code")).intValue() != 1) {
            return null;
        }
        if (order.get("customer_code") == null) {
            Map<String, String> sent = new LinkedHashMap<>();
            sent.put("code", String.format("%06d", RANDOM.nextInt(1000000)));
            sent.put("code_mode", "order_finish");
            order.put("customer_code", sent.get("code"));
            b.codes().put(String.valueOf(order.get("consumer_phone")), sent);
        }
        return (String) order.get("customer_code");
    }

    /** The customer's name, order count and VIP state as the customers table has him, else a plain passenger's. */
    static void customer(Backend b, Object phone, Map<String, Object> into) {
        Map<?, ?> customer = b.<Map<String, Map<?, ?>>>table("customers").getOrDefault(phone, Map.of());
        into.put("consumer_name", customer.get("name") == null ? "乘客" : customer.get("name"));
        into.put("order_count", customer.get("order_count") == null ? "0" : customer.get("order_count"));
        into.put("consumer_vip", Accounts.one("alias", customer.get("vip") == null ? "普通客户" : customer.get("vip")));
    }

    /** The order as json/JsonDriverLink reads it. */
    private static Map<String, Object> link(Backend b, Map<String, Object> order) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("driver_phone", order.get("driver_phone"));
        customer(b, order.get("consumer_phone"), data);
        data.put("consumer_phone", order.get("consumer_phone"));
        for (String name : new String[]{"start_name", "end_name", "open_name", "order_source", "plate", "vin_no", "remarks"}) {
            data.put(name, Orders.text(order, name));
        }
        data.put("start_coordinate", order.get("start_coordinate"));
        data.put("end_coordinate", order.get("end_coordinate"));
        data.put("order_mode", order.get("order_mode"));
        boolean reservation = "1".equals(order.get("is_reservation_order"));
        data.put("order_type", Accounts.one("val", reservation ? "1" : "0"));
        data.put("reservation_order", Orders.time(order, "reservation_time"));
        data.put("order_time", Orders.time(order, "order_time"));
        return data;
    }

    /** Keeps the start photos: the first is required. */
    private static Reply photos(Backend b, Call c) {
        Map<String, Object> order = own(b, c.phone, c.field("order_code"));
        if (order == null || !Home.status(order).matches("[234]")) {
            return Reply.fail(Backend.FAILED, "订单状态已改变");
        }
        if (c.field("img1_hash").isEmpty()) {
            return Reply.fail(Backend.FAILED, "请上传第一张照片");
        }
        Map<String, Object> kept = new LinkedHashMap<>();
        for (String name : new String[]{"img1_hash", "img2_hash", "img3_hash", "img4_hash", "vin_no_img_hash", "img9_hash", "other_img"}) {
            kept.put(name, c.field(name));
        }
        order.put("start_photos", kept);
        if (!c.field("plate").isEmpty()) {
            order.put("plate", c.field("plate"));
        }
        if (!c.field("vin_no").isEmpty()) {
            order.put("vin_no", c.field("vin_no"));
        }
        return Reply.ok("提交成功", null);
    }

    /** The driver's order named in the message if its status matches; else an error is pushed and null returned. */
    private static Map<String, Object> step(Backend b, String phone, Map<String, String> m, String mode, String states) {
        Map<String, Object> order = own(b, phone, m.get("order_code"));
        if (order == null || !Home.status(order).matches(states)) {
            b.push(phone, mode, "error", order == null ? "订单不存在" : "订单状态已改变：" + ((Map<?, ?>) order.get("status")).get("alias"), "");
            return null;
        }
        return order;
    }

    static Map<String, Object> own(Backend b, String phone, String code) {
        for (Map<String, Object> order : Orders.orders(b)) {
            if (order.get("order_code").equals(code) && phone.equals(order.get("driver_phone"))) {
                return order;
            }
        }
        return null;
    }

    /** The driver's order taken and not yet finished. */
    private static Map<String, Object> current(Backend b, String phone) {
        for (Map<String, Object> order : Orders.orders(b)) {
            if (phone.equals(order.get("driver_phone")) && Home.status(order).matches("[2-8]")) {
                return order;
            }
        }
        return null;
    }

    static Map<?, ?> mode(Backend b, Map<String, Object> order) {
        return mode(b, (String) ((Map<?, ?>) order.get("order_mode")).get("order_mode_code"));
    }

    private static Map<?, ?> mode(Backend b, String code) {
        return b.<Map<String, Map<?, ?>>>table("trip_modes").getOrDefault(code, Map.of());
    }

    @SuppressWarnings("unchecked")
    static List<Object> track(Map<String, Object> order, String name) {
        return (List<Object>) order.computeIfAbsent(name, k -> new ArrayList<>());
    }

    static Map<String, Object> at(Map<String, String> m) {
        Map<String, Object> at = Accounts.one("lat", m.get("lat"));
        at.put("lng", m.get("lng"));
        at.put("time", m.get("time_stamp") == null ? String.valueOf(now()) : m.get("time_stamp"));
        return at;
    }

    static Map<String, Object> state(String val, String alias) {
        Map<String, Object> status = Accounts.one("val", val);
        status.put("alias", alias);
        return status;
    }

    static String money(double amount) {
        return String.format(java.util.Locale.ROOT, "%.2f", amount);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
