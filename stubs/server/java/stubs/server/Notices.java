// Stand-in for the backend's notices and messages: the notice list with each driver's
// read marks, a notice's details, marking a notice read, and the driver's message centre.
package stubs.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.server.Backend.Call;
import stubs.server.Backend.Reply;

final class Notices {
    private Notices() {
    }

    static void register(Backend b) {
        b.secured("notice/noticeLists", c -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> notice : newestFirst(b)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("notice_code", notice.get("notice_code"));
                row.put("title", notice.get("title"));
                row.put("keywords", notice.get("keywords"));
                row.put("is_see", seen(b, c.phone, notice));
                row.put("time", Accounts.one("Ymd", notice.get("time")));
                rows.add(row);
            }
            return Reply.ok("success", page(rows, c), rows.size());
        });
        b.secured("notice/getNoticeDetails", c -> {
            Map<String, Object> notice = notice(b, c.field("notice_code"));
            if (notice == null) {
                return Reply.fail(Backend.FAILED, "公告不存在");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("title", notice.get("title"));
            data.put("content", notice.get("content"));
            data.put("is_see", seen(b, c.phone, notice));
            return Reply.ok("success", data);
        });
        b.secured("notice/announcementNotice", c -> {
            Map<String, Object> notice = notice(b, c.field("notice_code"));
            if (notice == null) {
                return Reply.fail(Backend.FAILED, "公告不存在");
            }
            List<Object> read = reads(notice);
            if (!read.contains(c.phone)) {
                read.add(c.phone);
            }
            return Reply.ok("已阅读", null);
        });
        b.secured("push/pushLists", c -> {
            Map<String, List<Map<String, Object>>> messages = b.table("push_messages");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> message : messages.getOrDefault(c.phone, new ArrayList<>())) {
                Map<String, Object> row = new LinkedHashMap<>(message);
                row.put("time", Accounts.one("Ymd", message.get("time")));
                rows.add(row);
            }
            return Reply.ok("success", page(rows, c), rows.size());
        });
    }

    /** The notices, newest first. */
    static List<Map<String, Object>> newestFirst(Backend b) {
        List<Map<String, Object>> notices = new ArrayList<>(b.<List<Map<String, Object>>>table("notices"));
        notices.sort(Comparator.comparing((Map<String, Object> n) -> String.valueOf(n.get("time"))).reversed());
        return notices;
    }

    /** One page of rows, by the request's page (from 1) and limit. */
    static <T> List<T> page(List<T> rows, Call c) {
        int page = Math.max(1, number(c.field("page"), 1)), limit = Math.max(1, number(c.field("limit"), 10));
        int from = Math.min(rows.size(), (page - 1) * limit);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + limit)));
    }

    static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String seen(Backend b, String phone, Map<String, Object> notice) {
        return reads(notice).contains(phone) ? "1" : "0";
    }

    private static Map<String, Object> notice(Backend b, String code) {
        for (Map<String, Object> notice : b.<List<Map<String, Object>>>table("notices")) {
            if (code.equals(notice.get("notice_code"))) {
                return notice;
            }
        }
        return null;
    }

    /** The phones of the drivers who have read the notice. */
    @SuppressWarnings("unchecked")
    private static List<Object> reads(Map<String, Object> notice) {
        return (List<Object>) notice.computeIfAbsent("read_by", k -> new ArrayList<>());
    }
}
