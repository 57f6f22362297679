// Stand-in for the backend's wallet services: the driver's ledger (balance, service
// fee and bonus records), the wallet figures and monthly bill computed from it, the city's recharge
// and payment switches, recharges (third-party ones stay unpaid until the provider's notice) and
// withdrawal requests. Seed: the tables "wallet_cities" (city_tag → switches), "wallets"
// (phone → frozen, bond, is_freeze, remarks, is_member, records) and "withdrawals" in seed.json.
package stubs.server;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import stubs.server.Backend.Call;
import stubs.server.Backend.Reply;

/**
 * No balance is stored; every figure is summed afresh from the wallet's records plus approved
 * withdrawals, which count as debits. A record or a change in a withdrawal's status therefore
 * shows at once in available() and the monthly bill. Recharges either move money between the two
 * ledgers at once (service fee paid from the balance) or queue an unpaid entry in recharges that
 * only providerPaid credits, at most once per transaction number.
 */
public final class Wallet {
    static final String BALANCE = "balance", SERVICE_FEE = "service_fee", BONUS = "bonus";
    static final String PENDING = "待审", PASSED = "通过", REJECTED = "驳回";

    private Wallet() {
    }

    static void register(Backend b) {
        b.secured("wallet/getDriverWallet", c -> Reply.ok("success", figures(b, c.phone)));
        b.secured("wallet/driverRecordLists", c -> bill(b, c));
        b.secured("system/is_recharge", c -> Reply.ok("success", Accounts.one("is_driver_recharge", city(b, c.phone).get("is_driver_recharge"))));
        b.secured("system/is_weixnpay_alipay", c -> {
            Map<String, Object> city = city(b, c.phone), data = new LinkedHashMap<>();
            for (String method : new String[]{"alipay", "wexinpay", "quickpay"}) {
                data.put(method, Boolean.TRUE.equals(city.get(method)));
            }
            return Reply.ok("success", data);
        });
        b.secured("mine/editBalanceInsuranceSubmit", c -> Reply.ok("success", Accounts.one("is_true", city(b, c.phone).get("is_true"))));
        b.secured("system/isopenthirdpay", c -> Reply.ok("success", Accounts.one("open_third_pay", city(b, c.phone).get("open_third_pay"))));
        b.secured("mine/rechargeBalance", c -> recharge(b, c, BALANCE));
        b.secured("mine/rechargeInsurance", c -> recharge(b, c, SERVICE_FEE));
        Withdrawals.register(b);
        BankCards.register(b);
        Payroll.register(b);
    }

    /**
     * The payment provider's notice that the recharge with this transaction number was paid: the
     * recharge is marked paid and its amount credited once. Only tests call it, standing for the
     * provider; false for an unknown or already paid transaction.
     */
    public static boolean providerPaid(Backend b, String tn) {
        synchronized (b.state) {
            for (Map<String, Object> recharge : b.<List<Map<String, Object>>>table("recharges")) {
                if (tn.equals(recharge.get("tn")) && !Boolean.TRUE.equals(recharge.get("paid"))) {
                    recharge.put("paid", true);
                    String account = (String) recharge.get("account");
                    record((String) recharge.get("phone"), b, BALANCE.equals(account) ? "余额充值" : "服务费充值", (Double) recharge.get("amount"), account);
                    return true;
                }
            }
            return false;
        }
    }

    /** The driver's wallet: seeded or empty, its records each with a time in Unix seconds. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> wallet(Backend b, String phone) {
        Map<String, Object> wallet = b.<Map<String, Map<String, Object>>>table("wallets").computeIfAbsent(phone, k -> new LinkedHashMap<>());
        List<Map<String, Object>> records = (List<Map<String, Object>>) wallet.computeIfAbsent("records", k -> new ArrayList<>());
        for (Map<String, Object> record : records) {
            record.computeIfAbsent("time", k -> seedTime(record));
        }
        return wallet;
    }

    /** The switches of the driver's city (all off for a city not in wallet_cities). */
    @SuppressWarnings("unchecked")
    static Map<String, Object> city(Backend b, String phone) {
        Object tag = b.accounts().get(phone).get("city_tag");
        Map<String, Object> city = b.<Map<String, Map<String, Object>>>table("wallet_cities").get(String.valueOf(tag));
        return city == null ? new LinkedHashMap<>() : city;
    }

    /**
     * Every entry of the driver's ledger: the records, and each approved withdrawal as a debit of
     * the balance.
     */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> entries(Backend b, String phone) {
        List<Map<String, Object>> entries = new ArrayList<>((List<Map<String, Object>>) wallet(b, phone).get("records"));
        for (Map<String, Object> cash : Withdrawals.of(b, phone, PASSED)) {
            Map<String, Object> debit = new LinkedHashMap<>();
            debit.put("description", "提现");
            debit.put("amount", -(Double) cash.get("amount"));
            debit.put("account", BALANCE);
            debit.put("time", cash.get("time"));
            entries.add(debit);
        }
        return entries;
    }

    static double sum(Backend b, String phone, String account) {
        double sum = 0;
        for (Map<String, Object> entry : entries(b, phone)) {
            if (account.equals(entry.get("account"))) {
                sum += (Double) entry.get("amount");
            }
        }
        return sum;
    }

    /** The balance the driver may spend or withdraw: balance records − frozen − pending withdrawals. */
    static double available(Backend b, String phone) {
        return sum(b, phone, BALANCE) - number(wallet(b, phone).get("frozen")) - pending(b, phone);
    }

    static double pending(Backend b, String phone) {
        double sum = 0;
        for (Map<String, Object> cash : Withdrawals.of(b, phone, PENDING)) {
            sum += (Double) cash.get("amount");
        }
        return sum;
    }

    static Map<String, Object> figures(Backend b, String phone) {
        Map<String, Object> wallet = wallet(b, phone), data = new LinkedHashMap<>();
        data.put("unbalance_frozen", money(available(b, phone)));
        data.put("cashing", money(pending(b, phone)));
        data.put("balance_frozen", money(number(wallet.get("frozen"))));
        data.put("bond", money(number(wallet.get("bond"))));
        data.put("insurance", money(sum(b, phone, SERVICE_FEE)));
        data.put("connect", money(sum(b, phone, BONUS)));
        data.put("is_freeze", "1".equals(wallet.get("is_freeze")) ? "1" : "0");
        data.put("remarks", wallet.getOrDefault("remarks", ""));
        return data;
    }

    /** One month (date_ym yyyy-MM) of the ledger, newest first, a page of limit rows. */
    private static Reply bill(Backend b, Call c) {
        List<Map<String, Object>> month = new ArrayList<>();
        double income = 0, expenditure = 0;
        for (Map<String, Object> entry : entries(b, c.phone)) {
            if (format(entry.get("time"), "yyyy-MM").equals(c.field("date_ym"))) {
                month.add(entry);
                double amount = (Double) entry.get("amount");
                income += Math.max(amount, 0);
                expenditure -= Math.min(amount, 0);
            }
        }
        month.sort(Comparator.comparing(entry -> -(Double) entry.get("time")));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> entry : page(month, c)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("description", entry.get("description"));
            row.put("amount", money((Double) entry.get("amount")));
            row.put("time", Accounts.one("mdHi", format(entry.get("time"), "MM-dd HH:mm")));
            rows.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("income", money(income));
        data.put("expenditure", money(expenditure));
        data.put("count", month.size());
        data.put("result", rows);
        return Reply.ok("success", data);
    }

    /** A recharge of the balance or the service fee, through a payment provider or (service fee) the balance. */
    private static Reply recharge(Backend b, Call c, String account) {
        double amount;
        try {
            amount = Double.parseDouble(c.field("amount"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (!(amount > 0)) {
            return Reply.fail(Backend.FAILED, "请输入正确的充值金额");
        }
        String channel = c.field("pay_channel");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pay_mode", channel);
        if ("wallet_mode".equals(channel) && SERVICE_FEE.equals(account)) {
            if (available(b, c.phone) < amount) {
                return Reply.fail(Backend.FAILED, "余额不足");
            }
            record(c.phone, b, "服务费充值(余额支付)", -amount, BALANCE);
            record(c.phone, b, "服务费充值(余额支付)", amount, SERVICE_FEE);
            data.put("parameter", "");
            return Reply.ok("充值成功", data);
        }
        if (!channel.matches("china_quick_mode|wexinpay_mode|alipay_mode")) {
            return Reply.fail(Backend.FAILED, "不支持的支付方式");
        }
        String tn = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
        Map<String, Object> recharge = new LinkedHashMap<>();
        recharge.put("phone", c.phone);
        recharge.put("account", account);
        recharge.put("amount", amount);
        recharge.put("channel", channel);
        recharge.put("tn", tn);
        recharge.put("paid", false);
        b.<List<Map<String, Object>>>table("recharges").add(recharge);
        Map<String, Object> parameter = new LinkedHashMap<>();
        // No payment provider is called here: prepayid is the locally made transaction number and
        // paySign is a Java hash code, whereas WeChat Pay issues the prepay id and expects a
        // signed paySign; the other branch likewise builds its QR address from tn instead of
        // taking one from the provider.
        if ("wexinpay_mode".equals(channel)) {
            parameter.put("appid", "wx-app");
            parameter.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            parameter.put("noncestr", tn.substring(0, 8));
            parameter.put("package", "Sign=WXPay");
            parameter.put("partnerid", "partner");
            parameter.put("prepayid", tn);
            parameter.put("paySign", Integer.toHexString((tn + amount).hashCode()));
        } else {
            parameter.put("appPayRequest", Accounts.one("tn", tn));
            parameter.put("qr_code", "https://qr.alipay.com/" + tn);
        }
        data.put("parameter", parameter);
        return Reply.ok("success", data);
    }

    static void record(String phone, Backend b, String description, double amount, String account) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("description", description);
        record.put("amount", amount);
        record.put("account", account);
        record.put("time", (double) (System.currentTimeMillis() / 1000));
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> records = (List<Map<String, Object>>) wallet(b, phone).get("records");
        records.add(record);
    }

    /** The page (page, limit) of these rows; the whole list without a limit. */
    static <T> List<T> page(List<T> rows, Call c) {
        int limit = c.field("limit").isEmpty() ? rows.size() : Integer.parseInt(c.field("limit"));
        int from = c.field("page").isEmpty() ? 0 : (Integer.parseInt(c.field("page")) - 1) * limit;
        return rows.subList(Math.min(from, rows.size()), Math.min(from + limit, rows.size()));
    }

    /**
     * A seeded time, relative to the server's start: "m" months back (0 this month), on day "d"
     * at "at" (HH:mm), and never later than now.
     */
    static double seedTime(Map<String, Object> seeded) {
        LocalDateTime now = LocalDateTime.now();
        String[] at = String.valueOf(seeded.getOrDefault("at", "09:00")).split(":");
        LocalDateTime month = now.plusMonths((long) number(seeded.get("m")));
        LocalDateTime time = month.withDayOfMonth(Math.min((int) Math.max(number(seeded.get("d")), 1), month.toLocalDate().lengthOfMonth()))
                .withHour(Integer.parseInt(at[0])).withMinute(Integer.parseInt(at[1])).withSecond(0);
        if (time.isAfter(now)) {
            time = now;
        }
        return (double) time.atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    static String format(Object seconds, String pattern) {
        return Instant.ofEpochSecond(((Double) seconds).longValue()).atZone(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern(pattern));
    }

    static double number(Object value) {
        return value == null || "".equals(value) ? 0 : value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(value.toString());
    }

    static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }
}
