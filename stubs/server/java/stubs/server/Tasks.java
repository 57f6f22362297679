// Stand-in for the backend's incentive tasks: each driver's tasks with their status from
// the task dates, details and progress, the proof photos a task asks for, and reward records by kind.
package stubs.server;

import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.server.Backend.Call;
import stubs.server.Backend.Reply;

final class Tasks {
    private static final String[] DETAIL = {"recruitment_num", "img_array", "is_show_valid", "task_time", "reward_cyclical",
            "top_num", "reward_desc", "ps_des", "order_source_name", "pay_channel_name", "order_modes_name", "task_condition",
            "task_progress_list"};

    private Tasks() {
    }

    static void register(Backend b) {
        b.secured("tasknew/getDriverTaskDetail", c -> {
            Map<String, Object> task = task(b, c);
            if (task == null) {
                return Reply.fail(Backend.FAILED, "任务不存在");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            for (String field : DETAIL) {
                data.put(field, task.get(field));
            }
            data.put("recruitment_num", String.valueOf(Points.num(task.get("recruitment_num"))));
            return Reply.ok("success", data);
        });
        b.secured("tasknew/uploadImages", c -> {
            Map<String, Object> task = task(b, c);
            if (task == null) {
                return Reply.fail(Backend.FAILED, "任务不存在");
            }
            List<String> hashes = new ArrayList<>();
            try {
                JsonParser.parseString(c.field("image_json")).getAsJsonArray().forEach(hash -> hashes.add(hash.getAsString()));
            } catch (RuntimeException notAList) {
                return Reply.fail(Backend.FAILED, "图片格式错误");
            }
            if (hashes.size() != Points.num(task.get("recruitment_num")) || !b.<Map<String, Object>>table("qiniu_files").keySet().containsAll(hashes)) {
                return Reply.fail(Backend.FAILED, "请上传" + Points.num(task.get("recruitment_num")) + "张照片");
            }
            task.put("img_array", hashes);
            return Reply.ok("上传成功", null);
        });
        b.secured("tasknew/getTaskRewardTag", c -> {
            List<Map<String, Object>> tags = new ArrayList<>();
            for (Map<String, Object> tag : b.<List<Map<String, Object>>>table("task_reward_tags")) {
                Map<String, Object> row = new LinkedHashMap<>(tag);
                row.put("num", String.valueOf(rewards(b, c.phone, String.valueOf(tag.get("type"))).size()));
                tags.add(row);
            }
            return Reply.ok("success", tags);
        });
        b.secured("tasknew/getTaskRewardRecord", c -> {
            List<Map<String, Object>> rows = rewards(b, c.phone, c.field("type"));
            return Reply.ok("success", Notices.page(rows, c), rows.size());
        });
    }

    /** The reply of tasknew/getDriverTaskList: one page of the driver's tasks, with their total. */
    static Reply list(Backend b, Call c) {
        List<Map<String, Object>> rows = new ArrayList<>();
        String today = LocalDate.now().toString();
        for (Map<String, Object> task : tasks(b, c.phone)) {
            Map<String, Object> row = new LinkedHashMap<>();
            for (String field : new String[] {"driver_task_code", "task_name", "start_time", "reward_desc"}) {
                row.put(field, task.get(field));
            }
            String start = String.valueOf(task.get("start_time")), end = String.valueOf(task.get("end_time"));
            row.put("status_name", today.compareTo(start) < 0 ? "未开始" : today.compareTo(end) > 0 ? "已过期" : "进行中");
            rows.add(row);
        }
        return Reply.ok("success", Notices.page(rows, c), rows.size());
    }

    private static List<Map<String, Object>> tasks(Backend b, String phone) {
        return b.<Map<String, List<Map<String, Object>>>>table("driver_tasks").getOrDefault(phone, new ArrayList<>());
    }

    private static Map<String, Object> task(Backend b, Call c) {
        for (Map<String, Object> task : tasks(b, c.phone)) {
            if (c.field("driver_task_code").equals(task.get("driver_task_code"))) {
                return task;
            }
        }
        return null;
    }

    private static List<Map<String, Object>> rewards(Backend b, String phone, String type) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> record : b.<Map<String, List<Map<String, Object>>>>table("task_rewards").getOrDefault(phone, new ArrayList<>())) {
            if (type.equals(record.get("type"))) {
                rows.add(record);
            }
        }
        return rows;
    }
}
