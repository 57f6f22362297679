// Stand-in for the backend's car inspection (代检) orders: the legs of a taken inspection
// order on the socket (inspectionDriverLink ... inspectionBackCar, each from the order's own status),
// the car photos, the driver's inspection history and details, and the customer's cancel (a test's
// own call). Orders are the shared "orders" records with kind "inspection"; the line and the
// customer come from the seed's "inspection_lines" and "customers" tables.
package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.server.Backend.Call;
import stubs.server.Backend.Reply;

public final class Inspection {
    /** ws_mode → the status the order must have, the status it then gets, and its alias. */
    private static final String[][] LEGS = {
            {"inspectionDriverLink", "3", "3", "刚刚接单"},
            {"inspectionDriverSetOut", "3", "4", "前往出发地"},
            {"inspectionDriverWait", "4", "5", "到达接车地点"},
            {"inspectionOrderOnWay", "5", "6", "前往检车线"},
            {"inspectionArrive", "6", "7", "到达检车线"},
            {"inspectionBackWay", "7", "8", "返回接车地点"},
            {"inspectionBackCar", "8", "9", "已完成"}};

    private Inspection() {
    }

    static void register(Backend b) {
        for (String[] leg : LEGS) {
            b.socket(leg[0], (phone, m) -> move(b, phone, m, leg));
        }
        b.secured("order/editInspectionOrderImgSubmit", c -> {
            Map<String, Object> order = own(b, c.phone, c.field("inspection_order_code"));
            if (order == null) {
                return Reply.fail(Backend.FAILED, "订单不存在");
            }
            if (c.field("img1_hash").isEmpty()) {
                return Reply.fail(Backend.FAILED, "请上传第一张照片");
            }
            Map<String, Object> photos = new LinkedHashMap<>();
            for (String name : new String[]{"img1_hash", "img2_hash", "img3_hash", "img4_hash", "img9_hash", "other_img"}) {
                photos.put(name, c.field(name));
            }
            order.put("car_photos", photos);
            return Reply.ok("提交成功", null);
        });
        b.secured("order/inspectionorderLists", c -> list(b, c));
        b.secured("order/getInspectionOrderDetails", c -> {
            Map<String, Object> order = own(b, c.phone, c.field("inspection_order_code"));
            return order == null ? Reply.fail(Backend.FAILED, "订单不存在") : Reply.ok("success", details(b, order));
        });
    }

    /** The customer cancels the inspection: its driver is told and is free again. */
    public static void cancel(Backend b, String code) {
        synchronized (b.state) {
            Map<String, Object> order = find(b, code);
            order.put("status", state("0", "客户取消"));
            if (order.get("driver_phone") != null) {
                b.push((String) order.get("driver_phone"), "inspectionOrderCancel", "success", "客户已取消代检单", Accounts.one("inspection_order_code", code));
            }
        }
    }

    /** A heartbeat naming an inspection order in service adds its position to the order's track. */
    static void heartbeat(Backend b, String phone, Map<String, String> m) {
        Map<String, Object> order = own(b, phone, m.get("inspection_order_code"));
        if (order != null && Home.status(order).matches("[3-8]")) {
            track(order, m, "driverHeartbeat");
        }
    }

    /** One leg: only from the status before it; the position is kept on the order. */
    private static void move(Backend b, String phone, Map<String, String> m, String[] leg) {
        Map<String, Object> order = own(b, phone, m.get("inspection_order_code"));
        String status = order == null ? "" : Home.status(order);
        if (order == null || !(status.equals(leg[1]) || leg[0].equals("inspectionDriverLink") && status.matches("[3-8]"))) {
            b.push(phone, leg[0], "error", order == null ? "代检单不存在" : "代检单当前状态不能进行此操作", "");
            return;
        }
        track(order, m, leg[0]);
        if (status.equals(leg[1])) {
            order.put("status", state(leg[2], leg[3]));
        }
        if (leg[2].equals("9")) {
            finish(b, order);
        }
        b.push(phone, leg[0], "success", leg[3], leg[0].equals("inspectionDriverLink") ? link(b, order) : "");
    }

    /** The hand-back ends the order: the customer pays the line's price the way the customer's record chose, else online. */
    @SuppressWarnings("unchecked")
    private static void finish(Backend b, Map<String, Object> order) {
        Map<String, Object> customer = customer(b, order), line = line(b, order);
        Map<String, Object> fees = new LinkedHashMap<>();
        fees.put("finish_amount", line.get("amount"));
        fees.put("amount", line.get("amount"));
        order.put("fees", fees);
        order.put("pay_mode", customer.getOrDefault("pay_mode", Billing.payMode("online")));
        order.put("pay_channel", customer.getOrDefault("pay_channel", order.get("pay_mode")));
        order.put("pay_status", "paid");
        order.put("pay_time", System.currentTimeMillis() / 1000);
    }

    /** The order as JsonInspectDriverLink reads it. */
    private static Map<String, Object> link(Backend b, Map<String, Object> order) {
        Map<String, Object> row = row(b, order), data = new LinkedHashMap<>();
        for (String name : new String[]{"consumer_name", "consumer_phone", "start_name", "end_name", "remarks", "start_coordinate", "end_coordinate", "consumer_vip"}) {
            data.put(name, row.get(name));
        }
        return data;
    }

    /** order_type "1" open, "0" done; the list screen's form (no order_type) has all, newest first, one page. */
    private static Reply list(Backend b, Call c) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> order : Orders.orders(b)) {
            boolean done = Home.status(order).matches("[09]");
            if (c.phone.equals(order.get("driver_phone")) && "inspection".equals(order.get("kind"))
                    && (c.field("order_type").isEmpty() || c.field("order_type").equals(done ? "0" : "1"))
                    && (c.field("pay_status").isEmpty() || c.field("pay_status").equals(order.get("pay_status")))) {
                found.add(0, order);
            }
        }
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> order : Orders.page(found, c)) {
            rows.add(row(b, order));
        }
        Map<String, Object> data = Accounts.one("count", found.size());
        data.put("result", rows);
        return Reply.ok("success", data);
    }

    /** One order as ResultBean reads it (list rows and the relink bundle). */
    private static Map<String, Object> row(Backend b, Map<String, Object> order) {
        Map<String, Object> row = new LinkedHashMap<>(), customer = customer(b, order), line = line(b, order);
        row.put("billno", order.get("billno"));
        row.put("inspection_order_code", order.get("order_code"));
        row.put("start_name", order.get("start_name"));
        row.put("end_name", order.get("inspection_line"));
        row.put("inspection_line_name", order.get("inspection_line"));
        Object fees = order.get("fees");
        row.put("finish_amount", fees instanceof Map ? ((Map<?, ?>) fees).get("finish_amount") : "0.00");
        row.put("amount", line.get("amount"));
        row.put("status", order.get("status"));
        row.put("order_time", Orders.time(order, "order_time"));
        row.put("order_count", "1");
        row.put("start_coordinate", order.get("start_coordinate"));
        Map<String, Object> end = Accounts.one("lat", line.get("lat"));
        end.put("lng", line.get("lng"));
        row.put("end_coordinate", end);
        row.put("consumer_phone", order.get("consumer_phone"));
        row.put("consumer_name", WalkUp.name(b, order.get("consumer_phone")));
        row.put("send_consumer_name", row.get("consumer_name"));
        row.put("remarks", customer.get("remarks"));
        row.put("consumer_vip", customer.get("consumer_vip"));
        return row;
    }

    /** The order as InspectOrderDetails reads it. */
    private static Map<String, Object> details(Backend b, Map<String, Object> order) {
        Map<String, Object> details = row(b, order), driver = b.accounts().get(order.get("driver_phone"));
        details.put("driver_code", driver.get("driver_code"));
        details.put("driver_real_name", driver.get("real_name"));
        details.put("driver_phone", order.get("driver_phone"));
        details.put("pay_time", Orders.time(order, "pay_time"));
        details.put("pay_mode", order.get("pay_mode") == null ? Accounts.one("alias", "未支付") : order.get("pay_mode"));
        details.put("pay_channel", order.get("pay_channel") == null ? Accounts.one("alias", "未支付") : order.get("pay_channel"));
        return details;
    }

    @SuppressWarnings("unchecked")
    private static void track(Map<String, Object> order, Map<String, String> m, String mode) {
        Map<String, Object> at = Accounts.one("lat", m.get("lat"));
        at.put("lng", m.get("lng"));
        at.put("mode", mode);
        ((List<Object>) order.computeIfAbsent("track", k -> new ArrayList<>())).add(at);
    }

    private static Map<String, Object> customer(Backend b, Map<String, Object> order) {
        Object customer = b.<Map<String, Object>>table("customers").get(order.get("consumer_phone"));
        return customer == null ? new LinkedHashMap<>() : cast(customer);
    }

    private static Map<String, Object> line(Backend b, Map<String, Object> order) {
        Object line = b.<Map<String, Object>>table("inspection_lines").get(order.get("inspection_line"));
        return line == null ? new LinkedHashMap<>() : cast(line);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object value) {
        return (Map<String, Object>) value;
    }

    /** The order record of this code, as the server holds it. */
    public static Map<String, Object> find(Backend b, String code) {
        for (Map<String, Object> order : Orders.orders(b)) {
            if (order.get("order_code").equals(code)) {
                return order;
            }
        }
        return null;
    }

    /** The driver's own inspection order of this code, or null. */
    private static Map<String, Object> own(Backend b, String phone, String code) {
        Map<String, Object> order = code == null ? null : find(b, code);
        return order != null && "inspection".equals(order.get("kind")) && phone.equals(order.get("driver_phone")) ? order : null;
    }

    private static Map<String, Object> state(String val, String alias) {
        Map<String, Object> status = Accounts.one("val", val);
        status.put("alias", alias);
        return status;
    }
}
