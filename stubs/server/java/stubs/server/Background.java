// Stand-in for the backend's services behind the app's background work: the server clock
// in milliseconds, the clock offsets the app reports, and the trip recordings the app uploads to
// Qiniu, kept under the driver's order in progress.
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.server.Backend.Call;
import stubs.server.Backend.Reply;

final class Background {
    /** The status.val of an order in progress → its heartbeat mode and step. */
    private static final Map<String, String[]> STEPS = Map.of(
            "2", new String[]{"normal", "driverLink"}, "3", new String[]{"go_way_driver", "driverGoWay"},
            "4", new String[]{"wait_driver", "driverWait"}, "5", new String[]{"on_way_order", "orderOnWay"},
            "6", new String[]{"wait_order", "orderWait"}, "7", new String[]{"on_way_order", "orderFinish"},
            "8", new String[]{"on_way_order", "orderFinish"});

    private Background() {
    }

    static void register(Backend b) {
        b.open("system/systemMillisecond", c -> Reply.ok("success", Accounts.one("timestamp", System.currentTimeMillis())));
        b.secured("mine/saveTimeSync", c -> {
            Map<String, Object> account = b.accounts().get(c.phone);
            for (String field : new String[]{"time_difference", "app_time", "net_time"}) {
                account.put(field, c.field(field));
            }
            return Reply.ok("success", null);
        });
        b.secured("order/orderRecordingsubmit", c -> keepRecording(b, c));
    }

    /** The driver's order with this code while it is in progress (taken, not yet paid); else null. */
    static Map<String, Object> active(Backend b, String phone, String code) {
        for (Map<String, Object> order : Orders.orders(b)) {
            if (order.get("order_code").equals(code) && phone.equals(order.get("driver_phone")) && STEPS.containsKey(Home.status(order))) {
                return order;
            }
        }
        return null;
    }

    /**
     * synchronization is Qiniu's reply to the upload ({hash, key}): the file must have reached the
     * upload host; it is kept under the driver's order in progress, else his last order, and the
     * reply names the file (its key) so that the app deletes its copy.
     */
    @SuppressWarnings("unchecked")
    private static Reply keepRecording(Backend b, Call c) {
        JsonObject upload;
        try {
            upload = JsonParser.parseString(c.field("synchronization")).getAsJsonObject();
        } catch (RuntimeException e) {
            return Reply.fail(Backend.FAILED, "录音信息有误");
        }
        String hash = upload.has("hash") ? upload.get("hash").getAsString() : "";
        Map<String, Object> file = b.<Map<String, Map<String, Object>>>table("qiniu_files").get(hash);
        Map<String, Object> kept = null;
        for (Map<String, Object> order : Orders.orders(b)) {
            if (c.phone.equals(order.get("driver_phone")) && (kept == null || !STEPS.containsKey(Home.status(kept)))) {
                kept = order;
            }
        }
        if (file == null || kept == null) {
            return Reply.fail(Backend.FAILED, file == null ? "录音文件不存在" : "没有可关联的订单");
        }
        ((List<Object>) kept.computeIfAbsent("recordings", k -> new ArrayList<>())).add(file);
        return Reply.ok("success", file.get("key"));
    }
}
