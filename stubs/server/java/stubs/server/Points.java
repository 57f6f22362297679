// Stand-in for the backend's points services: daily sign-in runs, reward-video points,
// the points mall (goods, stock, exchanges) and each driver's points records.
package stubs.server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.server.Backend.Call;
import stubs.server.Backend.Reply;

final class Points {
    private Points() {
    }

    static void register(Backend b) {
        b.secured("integral/signinSet", c -> signIn(b, c.phone));
        b.secured("integral/seeVideoCallBack", c -> video(b, c.phone));
        b.secured("integral/getIntegrateGoods", c -> {
            List<Map<String, Object>> goods = new ArrayList<>();
            for (Map<String, Object> good : goods(b)) {
                Map<String, Object> row = new LinkedHashMap<>(good);
                row.remove("describes");
                goods.add(row);
            }
            Map<String, Object> data = Accounts.one("integral", String.valueOf(num(driver(b, c.phone).get("integral"))));
            data.put("data", goods);
            return Reply.ok("success", data);
        });
        b.secured("integral/IntegralGoodsInfo", c -> {
            Map<String, Object> good = good(b, c.field("integral_goods_code"));
            return good == null ? Reply.fail(Backend.FAILED, "商品不存在") : Reply.ok("success", Accounts.one("describes", good.get("describes")));
        });
        b.secured("integral/exchangeGoods", c -> exchange(b, c));
        b.secured("integral/driverIntegrateRecordList", c -> {
            String mode = c.field("mode");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> record : records(driver(b, c.phone))) {
                String integral = String.valueOf(record.get("integral")), time = String.valueOf(record.get("time"));
                if (time.startsWith(c.field("time")) && (mode.isEmpty() || integral.startsWith("add".equals(mode) ? "+" : "-"))) {
                    Map<String, Object> row = new LinkedHashMap<>(record);
                    row.put("time", Accounts.one("Ymd", time));
                    rows.add(0, row);
                }
            }
            Map<String, Object> data = Accounts.one("count", String.valueOf(rows.size()));
            data.put("data", Notices.page(rows, c));
            return Reply.ok("success", data);
        });
    }

    /** data of integral/taskList for this driver: the sign-in, video and pay tasks, in that order. */
    static List<Map<String, Object>> tasks(Backend b, String phone) {
        Map<String, Map<String, Object>> conf = b.table("points_tasks");
        Map<String, Object> driver = driver(b, phone);
        Map<String, Object> signin = new LinkedHashMap<>(conf.get("signin"));
        signin.put("last_signin_time", today().equals(driver.get("signin_day")));
        signin.put("signin_num", String.valueOf(run(driver)));
        Map<String, Object> video = new LinkedHashMap<>(conf.get("video"));
        int seen = videosToday(driver);
        video.put("video_num", String.valueOf(seen));
        if (seen >= num(video.get("see_video_toplimit"))) {
            video.put("open", "0");
        }
        Map<String, Object> pay = new LinkedHashMap<>(conf.get("pay"));
        pay.put("pay_num", String.valueOf(num(driver.get("pay_num"))));
        List<Map<String, Object>> data = new ArrayList<>();
        data.add(Accounts.one("integral_signin_task", signin));
        data.add(Accounts.one("integral_video_task", video));
        data.add(Accounts.one("integral_pay_task", pay));
        return data;
    }

    private static Reply signIn(Backend b, String phone) {
        Map<String, Object> driver = driver(b, phone);
        if (today().equals(driver.get("signin_day"))) {
            return Reply.fail(Backend.FAILED, "今日已签到");
        }
        int day = run(driver) % 7 + 1;
        driver.put("signin_num", String.valueOf(day));
        driver.put("signin_day", today());
        Map<String, Object> signin = b.<Map<String, Map<String, Object>>>table("points_tasks").get("signin");
        add(driver, "签到第" + day + "天", num(signin.get("day_" + day)));
        return Reply.ok("签到成功", null);
    }

    private static Reply video(Backend b, String phone) {
        Map<String, Object> driver = driver(b, phone);
        Map<String, Object> video = b.<Map<String, Map<String, Object>>>table("points_tasks").get("video");
        int seen = videosToday(driver);
        if (seen >= num(video.get("see_video_toplimit"))) {
            return Reply.fail(Backend.FAILED, "今日观看视频次数已达上限");
        }
        driver.put("video_num", String.valueOf(seen + 1));
        driver.put("video_day", today());
        add(driver, "观看视频", num(video.get("see_video")));
        return Reply.ok("获取积分成功", null);
    }

    private static Reply exchange(Backend b, Call c) {
        Map<String, Object> good = good(b, c.field("integral_goods_code"));
        if (good == null) {
            return Reply.fail(Backend.FAILED, "商品不存在");
        }
        Map<String, Object> driver = driver(b, c.phone);
        @SuppressWarnings("unchecked")
        Map<String, Object> exchanged = (Map<String, Object>) driver.computeIfAbsent("exchanges", k -> new LinkedHashMap<>());
        String code = String.valueOf(good.get("integral_goods_code"));
        int need = num(good.get("need_integral")), times = num(exchanged.get(code)), limit = num(good.get("exchange_frequency"));
        if (num(driver.get("integral")) < need) {
            return Reply.fail(Backend.FAILED, "积分不足");
        }
        if (num(good.get("inventory")) < 1) {
            return Reply.fail(Backend.FAILED, "库存不足");
        }
        if (limit > 0 && times >= limit) {
            return Reply.fail(Backend.FAILED, "已达兑换次数上限");
        }
        exchanged.put(code, String.valueOf(times + 1));
        good.put("inventory", String.valueOf(num(good.get("inventory")) - 1));
        good.put("sale", String.valueOf(num(good.get("sale")) + 1));
        add(driver, "兑换" + good.get("name"), -need);
        return Reply.ok("兑换成功", null);
    }

    /** Adds (or takes) points and records it, as "+n" or "-n", dated today. */
    private static void add(Map<String, Object> driver, String caption, int points) {
        driver.put("integral", String.valueOf(num(driver.get("integral")) + points));
        Map<String, Object> record = Accounts.one("caption", caption);
        record.put("integral", (points < 0 ? "" : "+") + points);
        record.put("time", today());
        records(driver).add(record);
    }

    /** The days of the current sign-in run: kept while the last sign-in was today or yesterday. */
    private static int run(Map<String, Object> driver) {
        Object last = driver.get("signin_day");
        boolean kept = today().equals(last) || LocalDate.now().minusDays(1).toString().equals(last);
        return kept ? num(driver.get("signin_num")) : 0;
    }

    private static int videosToday(Map<String, Object> driver) {
        return today().equals(driver.get("video_day")) ? num(driver.get("video_num")) : 0;
    }

    /** The driver's points state; a seeded day "today" stands for the day the server runs. */
    static Map<String, Object> driver(Backend b, String phone) {
        Map<String, Object> driver = b.<Map<String, Map<String, Object>>>table("points").computeIfAbsent(phone, k -> new LinkedHashMap<>());
        for (String day : new String[] {"signin_day", "video_day"}) {
            if ("today".equals(driver.get(day))) {
                driver.put(day, today());
            }
        }
        return driver;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> records(Map<String, Object> driver) {
        return (List<Map<String, Object>>) driver.computeIfAbsent("records", k -> new ArrayList<>());
    }

    private static List<Map<String, Object>> goods(Backend b) {
        return b.table("points_goods");
    }

    private static Map<String, Object> good(Backend b, String code) {
        for (Map<String, Object> good : goods(b)) {
            if (code.equals(good.get("integral_goods_code"))) {
                return good;
            }
        }
        return null;
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    /** A count from the state or the seed (which Gson reads as a double); 0 when absent. */
    static int num(Object value) {
        return value == null ? 0 : (int) Double.parseDouble(String.valueOf(value));
    }
}
