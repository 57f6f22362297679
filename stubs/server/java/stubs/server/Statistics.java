// Stand-in for the backend's figures and records of a driver: order statistics and the
// city's ranking from the "orders" table (finished orders, status val "9"; each order's "came_by"
// is wait_model, dispatch or natural), rob attempts from "rob_attempts" (each grab
// the app sends adds one), reviews from the orders'
// "review", online time from "online_periods" within the daily "online_effective_window", and the
// bonus entries (account "bonus") of the drivers' ledger "wallets". Seed times are seconds from
// the server's start, as in the orders table.
package stubs.server;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubs.server.Backend.Call;
import stubs.server.Backend.Reply;

final class Statistics {
    private static final String[] KINDS = {"wait_model", "dispatch", "natural"};

    private Statistics() {
    }

    static void register(Backend b) {
        b.secured("order/getOrderCountStatistics", c -> counts(b, c));
        b.secured("order/driverOrderCountLists", c -> ranking(b, c));
        b.secured("order/orderRobLists", c -> {
            List<Map<String, Object>> robs = new ArrayList<>();
            for (Map<String, Object> rob : Orders.relative(b.table("rob_attempts"), "time")) {
                if (c.phone.equals(rob.get("driver_phone"))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("billno", rob.get("billno"));
                    row.put("time", Orders.time(rob, "time"));
                    row.put("type", Accounts.one("alias", rob.get("outcome")));
                    robs.add(row);
                }
            }
            return newestFirst(robs, c);
        });
        b.secured("order/orderAssessLists", c -> {
            List<Map<String, Object>> reviews = new ArrayList<>();
            for (Map<String, Object> review : reviews(b, c.phone)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("star_point", review.get("star_point"));
                row.put("time", Orders.time(review, "time"));
                reviews.add(row);
            }
            return newestFirst(reviews, c);
        });
        b.secured("driver_online/driverDetail", c -> online(b, c));
        b.secured("order/driverOrderConnectRecordLists", c -> bonuses(b, c));
    }

    /** A grab the driver sent, with the answer it got (the order's billno, else the code sent). */
    static void robbed(Backend b, String phone, String code, String outcome) {
        Map<String, Object> rob = Accounts.one("driver_phone", phone), order = Dispatch.find(b, code);
        rob.put("billno", order == null ? code : order.get("billno"));
        rob.put("time", System.currentTimeMillis() / 1000);
        rob.put("outcome", outcome);
        b.<List<Map<String, Object>>>table("rob_attempts").add(rob);
    }

    /** The driver's finished orders, with their time and fare. */
    private static List<Map<String, Object>> finished(Backend b, String phone) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> order : Orders.orders(b)) {
            Object status = order.get("status");
            if ((phone == null || phone.equals(order.get("driver_phone"))) && status instanceof Map && "9".equals(((Map<?, ?>) status).get("val"))) {
                found.add(order);
            }
        }
        return found;
    }

    private static double fare(Map<String, Object> order) {
        Object fees = order.get("fees");
        Object amount = fees instanceof Map ? ((Map<?, ?>) fees).get("finish_amount") : null;
        return amount == null ? 0 : Double.parseDouble(String.valueOf(amount));
    }

    private static LocalDate day(Map<String, Object> record, String field) {
        return Instant.ofEpochSecond(Orders.seconds(record, field)).atZone(Orders.ZONE).toLocalDate();
    }

    /** Number and fare of the finished orders in the period, by how each came, and the last seven days. */
    private static Reply counts(Backend b, Call c) {
        LocalDate today = LocalDate.now(Orders.ZONE), from;
        switch (c.field("fixed_array")) {
            case "three_day": from = today.minusDays(2); break;
            case "this_week": from = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)); break;
            case "this_month": from = today.withDayOfMonth(1); break;
            case "half_year": from = today.minusMonths(6); break;
            default: from = today;
        }
        Map<String, double[]> sums = new LinkedHashMap<>();
        for (String kind : KINDS) {
            sums.put(kind, new double[2]);
        }
        sums.put("total", new double[2]);
        double[][] week = new double[7][2];
        for (Map<String, Object> order : finished(b, c.phone)) {
            LocalDate day = day(order, "order_time");
            if (!day.isBefore(from) && !day.isAfter(today)) {
                for (String kind : new String[]{Orders.text(order, "came_by"), "total"}) {
                    double[] sum = sums.get(kind);
                    if (sum != null) {
                        sum[0]++;
                        sum[1] += fare(order);
                    }
                }
            }
            int ago = (int) (today.toEpochDay() - day.toEpochDay());
            if (ago >= 0 && ago < 7) {
                week[6 - ago][0]++;
                week[6 - ago][1] += fare(order);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        for (Map.Entry<String, double[]> sum : sums.entrySet()) {
            Map<String, Object> figure = new LinkedHashMap<>();
            figure.put("num", String.valueOf((int) sum.getValue()[0]));
            figure.put("money", String.format(Locale.ROOT, "%.2f", sum.getValue()[1]));
            data.put(sum.getKey(), figure);
        }
        List<Object> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            Map<String, Object> one = new LinkedHashMap<>();
            one.put("week_time", today.minusDays(6 - i).format(DateTimeFormatter.ofPattern("MM-dd")));
            one.put("num", (int) week[i][0]);
            one.put("money", Math.round(week[i][1] * 100) / 100.0);
            days.add(one);
        }
        data.put("seven_day_order", days);
        return Reply.ok("success", data);
    }

    /** Drivers of the caller's city by finished orders today ("0") or this month ("1"), most first. */
    private static Reply ranking(Backend b, Call c) {
        LocalDate today = LocalDate.now(Orders.ZONE);
        Object city = b.accounts().get(c.phone).get("city_tag");
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Map<String, Object> order : finished(b, null)) {
            Map<String, Object> driver = b.accounts().get(Orders.text(order, "driver_phone"));
            LocalDate day = day(order, "order_time");
            boolean inPeriod = "1".equals(c.field("is_month")) ? YearMonth.from(day).equals(YearMonth.from(today)) : day.equals(today);
            if (driver != null && city != null && city.equals(driver.get("city_tag")) && inPeriod) {
                counts.merge(Orders.text(order, "driver_phone"), 1, Integer::sum);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        counts.entrySet().stream().sorted((x, y) -> y.getValue() - x.getValue()).forEach(entry -> {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("name", b.accounts().get(entry.getKey()).get("name"));
            row.put("count_num", String.valueOf(entry.getValue()));
            rows.add(row);
        });
        return Reply.ok("success", Orders.page(rows, c));
    }

    /** The reviews of the driver's orders: {star_point, labels, time}. */
    private static List<Map<String, Object>> reviews(Backend b, String phone) {
        List<Map<String, Object>> reviews = new ArrayList<>();
        for (Map<String, Object> order : Orders.orders(b)) {
            if (phone.equals(order.get("driver_phone")) && order.get("review") instanceof Map) {
                @SuppressWarnings("unchecked")
                Map<String, Object> review = (Map<String, Object>) order.get("review");
                reviews.add(review);
            }
        }
        return Orders.relative(reviews, "time");
    }

    /**
     * What mine/getDriverPoints carries from the reviews: star_point (the average, as text),
     * star_synchronization.star_num_1..5 and label.synchronization[] {label, number}.
     */
    static Map<String, Object> reviewFigures(Backend b, String phone) {
        int[] stars = new int[6];
        double sum = 0;
        Map<String, Integer> labels = new LinkedHashMap<>();
        List<Map<String, Object>> reviews = reviews(b, phone);
        for (Map<String, Object> review : reviews) {
            int star = Orders.number(Orders.text(review, "star_point"), 5);
            stars[Math.max(1, Math.min(5, star))]++;
            sum += star;
            if (review.get("labels") instanceof List) {
                for (Object label : (List<?>) review.get("labels")) {
                    labels.merge(String.valueOf(label), 1, Integer::sum);
                }
            }
        }
        Map<String, Object> figures = new LinkedHashMap<>(), counts = new LinkedHashMap<>();
        figures.put("star_point", reviews.isEmpty() ? "5.0" : String.format(Locale.ROOT, "%.1f", sum / reviews.size()));
        for (int i = 1; i <= 5; i++) {
            counts.put("star_num_" + i, stars[i]);
        }
        figures.put("star_synchronization", counts);
        List<Object> labelled = new ArrayList<>();
        labels.forEach((label, number) -> {
            Map<String, Object> one = new LinkedHashMap<>();
            one.put("label", label);
            one.put("number", number);
            labelled.add(one);
        });
        figures.put("label", Accounts.one("synchronization", labelled));
        return figures;
    }

    /** The month's online and effective time in total and per day, from the driver's online periods. */
    private static Reply online(Backend b, Call c) {
        YearMonth month;
        try {
            month = c.field("month").isEmpty() ? YearMonth.now(Orders.ZONE) : YearMonth.parse(c.field("month"));
        } catch (RuntimeException e) {
            return Reply.fail(Backend.FAILED, "月份格式不正确");
        }
        Map<String, Object> window = b.table("online_effective_window");
        LocalTime open = LocalTime.parse(Orders.text(window, "start_time")), close = LocalTime.parse(Orders.text(window, "end_time"));
        int days = month.equals(YearMonth.now(Orders.ZONE)) ? LocalDate.now(Orders.ZONE).getDayOfMonth() : month.lengthOfMonth();
        long[][] perDay = new long[days][2];
        for (Map<String, Object> period : Orders.relative(b.table("online_periods"), "start", "end")) {
            if (!c.phone.equals(period.get("driver_phone"))) {
                continue;
            }
            LocalDateTime start = LocalDateTime.ofInstant(Instant.ofEpochSecond(Orders.seconds(period, "start")), Orders.ZONE);
            LocalDateTime end = LocalDateTime.ofInstant(Instant.ofEpochSecond(Orders.seconds(period, "end")), Orders.ZONE);
            for (int d = 0; d < days; d++) {
                LocalDate day = month.atDay(d + 1);
                perDay[d][0] += overlap(start, end, day.atStartOfDay(), day.plusDays(1).atStartOfDay());
                perDay[d][1] += overlap(start, end, day.atTime(open), day.atTime(close));
            }
        }
        long online = 0, effective = 0;
        List<Object> list = new ArrayList<>();
        for (long[] day : perDay) {
            online += day[0];
            effective += day[1];
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("online_duration", duration(day[0]));
            row.put("effective_duration", duration(day[1]));
            list.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("month", month.toString());
        data.put("online_duration", duration(online));
        data.put("effective_duration", duration(effective));
        data.put("start_time", window.get("start_time"));
        data.put("end_time", window.get("end_time"));
        data.put("list", list);
        return Reply.ok("success", data);
    }

    private static long overlap(LocalDateTime start, LocalDateTime end, LocalDateTime from, LocalDateTime to) {
        LocalDateTime a = start.isAfter(from) ? start : from, z = end.isBefore(to) ? end : to;
        return a.isBefore(z) ? Duration.between(a, z).getSeconds() : 0;
    }

    private static String duration(long seconds) {
        return seconds / 3600 + "小时" + seconds % 3600 / 60 + "分";
    }

    /** The bonus entries of the driver's ledger, newest first. */
    private static Reply bonuses(Backend b, Call c) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> entry : Wallet.entries(b, c.phone)) {
            if (Wallet.BONUS.equals(entry.get("account"))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("description", entry.get("description"));
                row.put("amount", String.format(Locale.ROOT, "%.2f", ((Number) entry.get("amount")).doubleValue()));
                row.put("time", Orders.time(entry, "time"));
                rows.add(row);
            }
        }
        return newestFirst(rows, c);
    }

    private static Reply newestFirst(List<Map<String, Object>> rows, Call c) {
        rows.sort((x, y) -> String.valueOf(((Map<?, ?>) y.get("time")).get("YmdHis")).compareTo(String.valueOf(((Map<?, ?>) x.get("time")).get("YmdHis"))));
        return Reply.ok("success", Orders.page(rows, c), rows.size());
    }
}
