// Stand-in for the backend's offline promotion: tasks with sign-up and run windows, who
// joined, the sign photos each driver keeps on a task, and the older promotions with their nine
// photo hashes.
package stubs.server;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import stubs.server.Backend.Call;
import stubs.server.Backend.Reply;

final class Promotion {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] HASHES = {"img_one_hash", "img_two_hash", "img_three_hash", "img_four_hash",
            "img_fives_hash", "img_six_hash", "img_seven_hash", "img_eight_hash", "img_nine_hash"};

    private Promotion() {
    }

    static void register(Backend b) {
        b.secured("offlinepromotion/promotionList/", c -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> task : tasks(b)) {
                Map<String, Object> row = Accounts.one("task_code", task.get("task_code"));
                row.put("title", task.get("title"));
                row.put("status", status(task, c.phone)[0]);
                row.put("time_start_stamp", task.get("start"));
                row.put("time_end_stamp", task.get("end"));
                rows.add(row);
            }
            return Reply.ok("success", Notices.page(rows, c), rows.size());
        });
        b.secured("offlinepromotion/getPromotionTaskDetail/", c -> {
            Map<String, Object> task = task(b, c.field("task_code"));
            if (task == null) {
                return Reply.fail(Backend.FAILED, "推广任务不存在");
            }
            Map<String, Object> data = new LinkedHashMap<>(task);
            String[] status = status(task, c.phone);
            data.remove("joined");
            data.put("status", status[0]);
            data.put("status_des", status[1]);
            data.put("join_stamp", task.get("join_start") + "至" + task.get("join_end"));
            data.put("time_stamp", task.get("start") + "至" + task.get("end"));
            data.put("join_num", String.valueOf(joined(task).size()));
            List<String> codes = new ArrayList<>(), urls = new ArrayList<>();
            for (Map<String, Object> sign : signs(b)) {
                if (c.phone.equals(sign.get("phone")) && task.get("task_code").equals(sign.get("task_code"))) {
                    codes.add(String.valueOf(sign.get("sign_code")));
                    urls.add(String.valueOf(sign.get("hash_url")));
                }
            }
            data.put("hash_arr", codes);
            data.put("hash_url", urls);
            return Reply.ok("success", data);
        });
        b.secured("offlinepromotion/joinPromotionTask/", c -> {
            Map<String, Object> task = task(b, c.field("task_code"));
            if (task == null || !"1".equals(status(task, c.phone)[0])) {
                return Reply.fail(Backend.FAILED, "当前不在报名时间内");
            }
            joined(task).add(c.phone);
            return Reply.ok("报名成功", null);
        });
        b.secured("offlinepromotion/promotionSignUploadImg/", c -> {
            Map<String, Object> task = task(b, c.field("task_code"));
            if (task == null || !joined(task).contains(c.phone)) {
                return Reply.fail(Backend.FAILED, "请先报名");
            }
            if (!b.<Map<String, Object>>table("qiniu_files").containsKey(c.field("img_hash"))) {
                return Reply.fail(Backend.FAILED, "请上传图片");
            }
            Map<String, Object> sign = Accounts.one("sign_code", UUID.randomUUID().toString().replace("-", ""));
            sign.put("hash_url", url(c.field("img_hash")));
            sign.put("phone", c.phone);
            sign.put("task_code", task.get("task_code"));
            signs(b).add(sign);
            return Reply.ok("上传成功", answer(sign));
        });
        b.secured("offlinepromotion/movePromotionSignImg/", c -> {
            for (Map<String, Object> sign : signs(b)) {
                if (c.phone.equals(sign.get("phone")) && c.field("sign_code").equals(sign.get("sign_code"))) {
                    signs(b).remove(sign);
                    return Reply.ok("删除成功", answer(sign));
                }
            }
            return Reply.fail(Backend.FAILED, "图片不存在");
        });
        b.secured("promote/driverPromoteConfLists", c -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> promote : promotes(b)) {
                Map<String, Object> row = Accounts.one("driver_promote_conf_code", promote.get("driver_promote_conf_code"));
                row.put("title", promote.get("title"));
                row.put("start_time", Accounts.one("YmdHis", promote.get("start")));
                row.put("end_time", Accounts.one("YmdHis", promote.get("end")));
                rows.add(row);
            }
            return Reply.ok("success", Notices.page(rows, c), rows.size());
        });
        b.secured("promote/getDriverPromoteConfDetails", c -> {
            Map<String, Object> promote = promote(b, c);
            if (promote == null) {
                return Reply.fail(Backend.FAILED, "推广不存在");
            }
            Map<String, Object> data = new LinkedHashMap<>(promote);
            data.remove("submitted");
            data.put("start_time", Accounts.one("stamp", stamp(promote.get("start"))));
            data.put("end_time", Accounts.one("stamp", stamp(promote.get("end"))));
            return Reply.ok("success", data);
        });
        b.secured("promote/addPromoteSubmit", c -> {
            Map<String, Object> promote = promote(b, c);
            if (promote == null) {
                return Reply.fail(Backend.FAILED, "推广不存在");
            }
            List<String> hashes = new ArrayList<>();
            for (String field : HASHES) {
                if (b.<Map<String, Object>>table("qiniu_files").containsKey(c.field(field))) {
                    hashes.add(c.field(field));
                }
            }
            if (hashes.isEmpty()) {
                return Reply.fail(Backend.FAILED, "请上传推广照片");
            }
            @SuppressWarnings("unchecked")
            Map<String, Object> submitted = (Map<String, Object>) promote.computeIfAbsent("submitted", k -> new LinkedHashMap<>());
            submitted.put(c.phone, hashes);
            return Reply.ok("上传成功", null);
        });
    }

    /** The task's status code and words for this driver, from the windows and whether the driver joined. */
    private static String[] status(Map<String, Object> task, String phone) {
        String now = LocalDateTime.now().format(TIME);
        boolean running = now.compareTo(String.valueOf(task.get("start"))) >= 0;
        boolean ended = now.compareTo(String.valueOf(task.get("end"))) > 0;
        if (joined(task).contains(phone)) {
            return ended ? new String[] {"5", "已结束"} : running ? new String[] {"3", "推广中"} : new String[] {"2", "已报名"};
        }
        boolean signUp = now.compareTo(String.valueOf(task.get("join_start"))) >= 0 && now.compareTo(String.valueOf(task.get("join_end"))) <= 0;
        return signUp ? new String[] {"1", "立即报名"} : ended ? new String[] {"5", "已结束"} : new String[] {"4", "报名已截止"};
    }

    private static Map<String, Object> answer(Map<String, Object> sign) {
        Map<String, Object> data = Accounts.one("sign_code", sign.get("sign_code"));
        data.put("hash_url", sign.get("hash_url"));
        return data;
    }

    /** Where the upload stand-in serves a stored file. */
    private static String url(String hash) {
        return "https://upload.qiniup.com/" + hash;
    }

    /** A time of the seed in Unix seconds, as the app compares it. */
    private static String stamp(Object time) {
        return String.valueOf(LocalDateTime.parse(String.valueOf(time), TIME).atZone(ZoneId.of("Asia/Shanghai")).toEpochSecond());
    }

    @SuppressWarnings("unchecked")
    private static List<Object> joined(Map<String, Object> task) {
        return (List<Object>) task.computeIfAbsent("joined", k -> new ArrayList<>());
    }

    private static List<Map<String, Object>> tasks(Backend b) {
        return b.table("promotion_tasks");
    }

    private static Map<String, Object> task(Backend b, String code) {
        for (Map<String, Object> task : tasks(b)) {
            if (code.equals(task.get("task_code"))) {
                return task;
            }
        }
        return null;
    }

    private static List<Map<String, Object>> signs(Backend b) {
        return b.table("promotion_signs");
    }

    private static List<Map<String, Object>> promotes(Backend b) {
        return b.table("promotes");
    }

    private static Map<String, Object> promote(Backend b, Call c) {
        for (Map<String, Object> promote : promotes(b)) {
            if (c.field("driver_promote_conf_code").equals(promote.get("driver_promote_conf_code"))) {
                return promote;
            }
        }
        return null;
    }
}
