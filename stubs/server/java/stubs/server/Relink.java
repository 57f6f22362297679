// Stand-in for the backend's side of a reconnect: the socket modes that re-attach a driver to
// the work he had in progress (driverRelink, driverReservationReLink, driverLegworkRelink,
// inspectionDriverReLink) and the fare of an order already finished (orderPrice), read from the
// shared "orders" table (Trip.java answers the order's synchronised amount, third_order/amount).
// A dropped connection and a server that refuses reconnects are a test's own calls (cut, refuse).
package stubs.server;

import java.util.LinkedHashMap;
import java.util.Map;

import org.java_websocket.WebSocket;
import org.java_websocket.framing.CloseFrame;

public final class Relink {
    /** status.val → {step, heat_beat_mode} of an order in progress (the app's heartbeat modes). */
    private static final Map<String, String[]> PROGRESS = Map.of(
            "2", new String[]{"driverLink", "normal"}, "3", new String[]{"driverSetOut", "go_way_driver"},
            "4", new String[]{"driverWait", "wait_driver"}, "5", new String[]{"orderOnWay", "on_way_order"},
            "6", new String[]{"orderWait", "wait_order"}, "7", new String[]{"orderFinish", "normal"},
            "8", new String[]{"orderFinish", "normal"}, "21", new String[]{"", "normal"});

    private Relink() {
    }

    static void register(Backend b) {
        b.socket("driverRelink", (phone, m) -> relink(b, phone, "driverRelink", m.get("order_code")));
        b.socket("driverLegworkRelink", (phone, m) -> relink(b, phone, "driverLegworkRelink", m.get("legwork_order_code")));
        b.socket("inspectionDriverReLink", (phone, m) -> relink(b, phone, "inspectionDriverReLink", m.get("inspection_order_code")));
        // The driver's reservations taken and not yet started, as the server then holds them.
        b.socket("driverReservationReLink", (phone, m) -> {
            int count = 0;
            for (Map<String, Object> order : Orders.orders(b)) {
                count += phone.equals(order.get("driver_phone")) && "21".equals(Home.status(order)) ? 1 : 0;
            }
            b.push(phone, "driverReservationReLink", "success", "", Accounts.one("count", count));
        });
        // The fare of the order as last synchronised (its fees), each value as text.
        b.socket("orderPrice", (phone, m) -> {
            Map<String, Object> order = Trip.own(b, phone, m.get("order_code"));
            if (order == null || !(order.get("fees") instanceof Map)) {
                b.push(phone, "orderPrice", "fail", "订单不存在", "");
                return;
            }
            Map<String, Object> price = new LinkedHashMap<>();
            ((Map<?, ?>) order.get("fees")).forEach((k, v) -> price.put(String.valueOf(k), String.valueOf(v)));
            b.push(phone, "orderPrice", "success", "", price);
        });
    }

    /** The order's step and heartbeat mode and the driver's status; an error when it is not his or has ended. */
    private static void relink(Backend b, String phone, String mode, String code) {
        Map<String, Object> order = Trip.own(b, phone, code);
        String[] progress = order == null ? null : PROGRESS.get(Home.status(order));
        if (progress == null) {
            b.push(phone, mode, "error", "订单不存在或已结束", "");
            return;
        }
        Map<String, Object> data = Accounts.one("heat_beat_mode", progress[1]);
        data.put("status", Dispatch.status(b, phone));
        data.put("step", progress[0]);
        b.push(phone, mode, "success", "重连成功", data);
    }

    // ---- the network between the server and a driver (a test's own calls) ----

    /** Keeps the driver's open connection, so that cut can drop it. */
    static void opened(Backend b, String phone, WebSocket conn) {
        b.<Map<String, Object>>table("connections").put(phone, conn);
    }

    /** Drops the driver's connection as a network drop does: no closing handshake. */
    public static void cut(Backend b, String phone) {
        Object conn;
        synchronized (b.state) {
            conn = b.<Map<String, Object>>table("connections").remove(phone);
        }
        if (conn != null) {
            ((WebSocket) conn).closeConnection(CloseFrame.ABNORMAL_CLOSE, "network drop");
        }
    }

    /** While refused, the driver's sockets are not accepted (the handshake fails). */
    public static void refuse(Backend b, String phone, boolean refused) {
        synchronized (b.state) {
            b.<Map<String, Object>>table("refused").put(phone, refused);
        }
    }

    static boolean refused(Backend b, String token) {
        synchronized (b.state) {
            String phone = b.tokens().get(token);
            return phone != null && Boolean.TRUE.equals(b.<Map<String, Object>>table("refused").get(phone));
        }
    }
}
