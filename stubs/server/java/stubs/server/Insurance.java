// Stand-in for the backend's insurance incident reports: the driver's orders a report can
// name, new reports, edits while a report is pending (status "1"), the list and the details.
// Orders come from seed.json's "orders" (driver_phone), reports live in "insurance_reports"; photo
// hashes must be uploads the Qiniu stand-in kept ("qiniu_files").
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.server.Backend.Call;
import stubs.server.Backend.Reply;

final class Insurance {
    private static final String[] TEXT = {"order_code", "accident_addr", "accident_desc", "out_insure_name",
            "out_insure_phone", "driver_card_hash", "consumer_phone", "time_stamp"};

    private Insurance() {
    }

    static void register(Backend b) {
        b.secured("Insurance/orderLists/", c -> orders(b, c));
        b.secured("Insurance/addInsurance/", c -> save(b, c, null));
        b.secured("Insurance/editInsurance/", c -> {
            Map<String, Object> report = report(b, c);
            if (report == null || !"1".equals(report.get("status"))) {
                return Reply.fail(Backend.FAILED, "该保险信息不可修改");
            }
            return save(b, c, report);
        });
        b.secured("insurance/insuranceList", c -> {
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> report : reports(b)) {
                if (c.phone.equals(report.get("driver"))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    for (String name : new String[]{"out_insure_no", "billno", "status", "desc", "feedback", "time_stamp"}) {
                        row.put(name, report.get(name));
                    }
                    mine.add(0, row);
                }
            }
            return Reply.ok("success", Orders.page(mine, c), mine.size());
        });
        b.secured("Insurance/insuranceDetail/", c -> {
            Map<String, Object> report = report(b, c);
            if (report == null) {
                return Reply.fail(Backend.FAILED, "保险信息不存在");
            }
            Map<String, Object> data = new LinkedHashMap<>(report);
            data.remove("driver");
            data.put("driver_card_hash_url", url(b, (String) report.get("driver_card_hash")));
            data.put("accident_img_arr_url", urls(b, report.get("accident_img_arr")));
            data.put("consumer_img_hash_url", urls(b, report.get("consumer_img_hash")));
            return Reply.ok("success", data);
        });
    }

    /** The driver's orders as order-list rows, with the names and phones the form takes over. */
    private static Reply orders(Backend b, Call c) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> order : Orders.orders(b)) {
            if (c.phone.equals(order.get("driver_phone"))) {
                Map<String, Object> row = Orders.row(order);
                row.put("driver_name", b.accounts().get(c.phone).get("name"));
                mine.add(row);
            }
        }
        return Reply.ok("success", Orders.page(mine, c), mine.size());
    }

    private static Reply save(Backend b, Call c, Map<String, Object> report) {
        Map<String, Object> order = null;
        for (Map<String, Object> row : b.<List<Map<String, Object>>>table("orders")) {
            if (c.phone.equals(row.get("driver_phone")) && c.field("order_code").equals(row.get("order_code"))) {
                order = row;
            }
        }
        if (order == null) {
            return Reply.fail(Backend.FAILED, "订单不存在");
        }
        List<String> scene = hashes(c.field("accident_img_arr")), consumer = hashes(c.field("consumer_img_hash"));
        List<String> all = new ArrayList<>(scene);
        all.addAll(consumer);
        all.add(c.field("driver_card_hash"));
        Map<String, Object> uploads = b.table("qiniu_files");
        for (String hash : all) {
            if (!uploads.containsKey(hash)) {
                return Reply.fail(Backend.FAILED, "图片未上传");
            }
        }
        if (report == null) {
            report = new LinkedHashMap<>();
            report.put("out_insure_no", "BX" + System.currentTimeMillis() + reports(b).size());
            report.put("driver", c.phone);
            report.put("status", "1");
            report.put("desc", "待处理");
            report.put("feedback", "");
            reports(b).add(report);
        }
        for (String name : TEXT) {
            report.put(name, c.field(name));
        }
        report.put("billno", order.get("billno"));
        report.put("accident_img_arr", scene);
        report.put("consumer_img_hash", consumer);
        report.put("update_stamp", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        return Reply.ok("提交成功", Accounts.one("out_insure_no", report.get("out_insure_no")));
    }

    private static Map<String, Object> report(Backend b, Call c) {
        for (Map<String, Object> report : reports(b)) {
            if (c.phone.equals(report.get("driver")) && c.field("out_insure_no").equals(report.get("out_insure_no"))) {
                return report;
            }
        }
        return null;
    }

    private static List<Map<String, Object>> reports(Backend b) {
        return b.table("insurance_reports");
    }

    private static List<String> hashes(String json) {
        List<String> found = new ArrayList<>();
        try {
            JsonArray array = JsonParser.parseString(json).getAsJsonArray();
            array.forEach(e -> found.add(e.getAsString()));
        } catch (RuntimeException notAnArray) {
            found.add(json);
        }
        return found;
    }

    @SuppressWarnings("unchecked")
    private static List<String> urls(Backend b, Object hashes) {
        List<String> found = new ArrayList<>();
        for (String hash : (List<String>) hashes) {
            found.add(url(b, hash));
        }
        return found;
    }

    /** Where the kept upload is fetched (under its key). */
    private static String url(Backend b, String hash) {
        Object upload = b.<Map<String, Object>>table("qiniu_files").get(hash);
        return "https://upload.qiniup.com/" + (upload instanceof Map ? ((Map<?, ?>) upload).get("key") : hash);
    }
}
