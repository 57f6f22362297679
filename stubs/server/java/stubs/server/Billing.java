// Stand-in for the backend's billing of a finished trip: the channels an order may be paid by
// (the city's "pay_settings" of seed.json, only online when the customer holds usable coupons, the
// platform's own channel for a platform's order), offline cards ("offline_cards"), the customers'
// coupons ("coupons") and wallets (the "customers" table's wallet), and the socket mode
// orderChoosePay (the wallet with the code sent to the customer, mine/sendWalletMsg, where the city's
// settings ask for it). Cash and the customer's wallet pay the order at once; a code or online
// payment (wallet/orderUnionCScanB: the code the customer scans) stays unpaid until a test's own call
// (pay) pays it as the customer. Also the driver's collection codes (verify/editCollectionImgSubmit) and
// the helmet selfie (mine/driverImg).
package stubs.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.server.Backend.Reply;

public final class Billing {
    private static final Map<String, String> MODES = Map.of("offline", "线下支付", "online", "线上支付", "wallet", "余额支付",
            "faceline", "当面付", "ebus", "农行支付");

    private Billing() {
    }

    /** A pay mode as the orders keep it: {val, alias}. */
    static Map<String, Object> payMode(String mode) {
        return Trip.state(mode, MODES.getOrDefault(mode, mode));
    }

    static void register(Backend b) {
        b.secured("order/checkThirdPay", c -> {
            Map<String, Object> order = Trip.own(b, c.phone, c.field("order_code"));
            return order == null ? Reply.fail(Backend.FAILED, "订单不存在") : Reply.ok("success", Accounts.one("is_third_pay", "app".equals(order.get("order_source")) ? "0" : "1"));
        });
        b.secured("order/checkPayChannel", c -> {
            Map<String, Object> order = Trip.own(b, c.phone, c.field("order_code"));
            if (order == null) {
                return Reply.fail(Backend.FAILED, "订单不存在");
            }
            Map<String, Object> data = Accounts.one("pay_type", settings(b, c.phone).getOrDefault("pay_type", List.of()));
            data.put("third_name", "app".equals(order.get("order_source")) ? "" : String.valueOf(order.get("order_source")));
            return Reply.ok("success", data);
        });
        b.secured("offlinecard/isCheckUseOfflineCard", c -> Reply.ok("success", Accounts.one("is_use", settings(b, c.phone).get("offline_card"))));
        b.secured("offlinecard/getOfflineCardInfo", c -> {
            Map<String, Object> card = card(b, c.field("card_code"));
            if (card == null || Trip.own(b, c.phone, c.field("order_code")) == null) {
                return Reply.fail(Backend.FAILED, "卡券不可用");
            }
            Map<String, Object> data = Accounts.one("card_code", card.get("card_code"));
            data.put("amount", card.get("amount"));
            return Reply.ok("success", data);
        });
        b.secured("order/getCoupon", c -> {
            Map<String, Object> order = Trip.own(b, c.phone, c.field("order_code"));
            double max = 0;
            for (Map<String, Object> coupon : order == null ? List.<Map<String, Object>>of() : coupons(b, order)) {
                max = Math.max(max, Double.parseDouble(String.valueOf(coupon.get("amount"))));
            }
            return Reply.ok("success", Accounts.one("max_sub_price", max > 0 ? Trip.money(max) : ""));
        });
        b.secured("card/getEnableCard", c -> {
            Map<String, Object> order = Trip.own(b, c.phone, c.field("order_code"));
            List<Map<String, Object>> coupons = order == null ? List.of() : coupons(b, order);
            return Reply.ok("success", coupons, coupons.size());
        });
        b.secured("order/getOrderStatus", c -> {
            Map<String, Object> order = Trip.own(b, c.phone, c.field("order_code"));
            return order == null ? Reply.fail(Backend.FAILED, "订单不存在") : Reply.ok("success", Accounts.one("status", Home.status(order)));
        });
        // The code the customer scans: the order's amount owed, for the channel asked; pay_mode "5" where the city pays through a third party's mini program.
        b.secured("wallet/orderUnionCScanB", c -> {
            Map<String, Object> order = Trip.own(b, c.phone, c.field("order_code"));
            if (order == null || !"8".equals(Home.status(order))) {
                return Reply.fail(Backend.FAILED, "订单不可支付");
            }
            order.put("pay_channel", Trip.state(c.field("pay_channel"), String.valueOf(((Map<?, ?>) order.get("pay_channel")).get("alias"))));
            Map<String, Object> data = Accounts.one("pay_url", "https://driver.api.example/qrcode/pay?order_code=" + order.get("order_code")
                    + "&amount=" + ((Map<?, ?>) order.get("fees")).get("owed") + "&channel=" + c.field("pay_channel"));
            data.put("pay_mode", Wallet.city(b, c.phone).get("open_third_pay"));
            return Reply.ok("success", data);
        });
        // The pay code's image: a QR code of the pay link the customer scans.
        b.open("qrcode/pay", c -> Reply.png(qrcode("https://driver.api.example/qrcode/pay?order_code=" + c.field("order_code")
                + "&amount=" + c.field("amount") + "&channel=" + c.field("channel"))));
        b.secured("mine/isWalletMsg", c -> Reply.ok("success", Accounts.one("is_true", settings(b, c.phone).getOrDefault("wallet_msg", "0"))));
        b.secured("mine/sendWalletMsg", c -> {
            Map<String, Object> order = Trip.own(b, c.phone, c.field("order_code"));
            if (order == null) {
                return Reply.fail(Backend.FAILED, "订单不存在");
            }
            Map<String, String> sent = new java.util.LinkedHashMap<>(Map.of("code", String.format("%06d", new java.util.Random().nextInt(1000000)), "code_mode", "wallet_pay"));
            b.codes().put(String.valueOf(order.get("consumer_phone")), sent);
            return Reply.ok("发送成功", null);
        });
        b.secured("verify/editCollectionImgSubmit", c -> {
            for (String name : new String[]{"collection_img", "collection_img_al"}) {
                if (!c.field(name + "_hash").isEmpty()) {
                    b.accounts().get(c.phone).put(name, "https://upload.qiniup.com/" + c.field(name + "_hash"));
                }
            }
            return Reply.ok("success", null);
        });
        // The helmet selfie the city asks for before the bill (open_first_photo): an upload the Qiniu stand-in kept, on the driver's order.
        b.secured("mine/driverImg", c -> {
            Map<String, Object> order = Trip.own(b, c.phone, c.field("order_code"));
            if (order == null || !b.<Map<String, Object>>table("qiniu_files").containsKey(c.field("img_hash"))) {
                return Reply.fail(Backend.FAILED, "图片上传失败");
            }
            order.put("driver_img", c.field("img_hash"));
            return Reply.ok("success", null);
        });
        b.socket("orderChoosePay", (phone, m) -> choosePay(b, phone, m));
    }

    private static void choosePay(Backend b, String phone, Map<String, String> m) {
        Map<String, Object> order = Trip.own(b, phone, m.get("order_code"));
        String mode = m.get("pay_mode");
        if (order == null || !"7".equals(Home.status(order)) || !"unpaid".equals(order.get("pay_status"))) {
            b.push(phone, "orderChoosePay", "error", order == null ? "订单不存在" : "订单已支付", "");
            return;
        }
        Map<String, Object> card = m.get("card_code") == null || m.get("card_code").isEmpty() ? null : card(b, m.get("card_code"));
        if (!channels(b, order).contains(mode) || (card == null) != (m.get("card_code") == null || m.get("card_code").isEmpty())) {
            b.push(phone, "orderChoosePay", "error", "此订单不支持该支付方式", "");
            return;
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> fees = (Map<String, Object>) order.get("fees");
        double cardAmount = card == null ? 0 : Double.parseDouble(String.valueOf(card.get("amount")));
        double owed = Math.max(0, number(fees.get("finish_amount")) + number(m.get("advance_payment_amount"))
                + number(m.get("additional_services_amount")) - number(m.get("preferential_amount")) - cardAmount);
        Map<String, Object> customer = b.<Map<String, Map<String, Object>>>table("customers").get(order.get("consumer_phone"));
        Map<String, String> code = customer == null ? null : b.codes().get(order.get("consumer_phone"));
        if ("wallet".equals(mode) && "1".equals(settings(b, phone).get("wallet_msg")) && (code == null || !code.get("code").equals(m.get("wallet_msg")))) {
            b.push(phone, "orderChoosePay", "error", "验证码输入有误", "");
            return;
        }
        if ("wallet".equals(mode) && (customer == null || number(customer.get("wallet")) < owed)) {
            b.push(phone, "orderChoosePay", "error", "客户余额不足", "");
            return;
        }
        for (String name : new String[]{"advance_payment_amount", "additional_services_amount", "preferential_amount"}) {
            fees.put(name, Trip.money(number(m.get(name))));
        }
        fees.put("offline_card_amount", Trip.money(cardAmount));
        fees.put("owed", Trip.money(owed));
        order.put("pay_mode", payMode(mode));
        order.put("pay_channel", order.get("pay_mode"));
        if (card != null) {
            card.put("used", true);
        }
        String msg;
        if ("offline".equals(mode) || "wallet".equals(mode)) {
            if ("wallet".equals(mode)) {
                customer.put("wallet", Trip.money(number(customer.get("wallet")) - owed));
            }
            paid(b, order);
            msg = "offline".equals(mode) ? "请向客户收取现金" + Trip.money(owed) + "元" : "客户已用余额支付" + Trip.money(owed) + "元";
        } else {
            order.put("status", Trip.state("8", "等待结账"));
            msg = "请客户支付" + Trip.money(owed) + "元";
        }
        b.push(phone, "orderChoosePay", "success", msg, Accounts.one("pay_mode", mode));
    }

    /** The customer pays the order's amount owed (a test's own call, as the customer). */
    public static void pay(Backend b, String code) {
        synchronized (b.state) {
            for (Map<String, Object> order : Orders.orders(b)) {
                if (order.get("order_code").equals(code) && "8".equals(Home.status(order))) {
                    paid(b, order);
                }
            }
        }
    }

    /** The driver's ledger, as the wallet shows it. */
    public static List<Map<String, Object>> ledger(Backend b, String phone) {
        synchronized (b.state) {
            return Wallet.entries(b, phone);
        }
    }

    private static void paid(Backend b, Map<String, Object> order) {
        order.put("status", Trip.state("9", "已完成"));
        order.put("pay_status", "paid");
        order.put("pay_time", Trip.now());
        Wallet.record((String) order.get("driver_phone"), b, "订单收入" + order.get("billno"), number(((Map<?, ?>) order.get("fees")).get("owed")), Wallet.BALANCE);
    }

    /** The channels of the driver's city; only online while the customer holds usable coupons. */
    @SuppressWarnings("unchecked")
    private static List<String> channels(Backend b, Map<String, Object> order) {
        List<String> all = (List<String>) settings(b, (String) order.get("driver_phone")).getOrDefault("pay_type", List.of());
        return coupons(b, order).isEmpty() ? all : all.contains("online") ? List.of("online") : List.of();
    }

    private static Map<String, Object> settings(Backend b, String phone) {
        Map<String, Map<String, Object>> all = b.table("pay_settings");
        return all.getOrDefault(Orders.text(b.accounts().get(phone), "city_tag"), all.get("default"));
    }

    private static List<Map<String, Object>> coupons(Backend b, Map<String, Object> order) {
        List<Map<String, Object>> usable = new ArrayList<>();
        for (Map<String, Object> coupon : b.<List<Map<String, Object>>>table("coupons")) {
            if (coupon.get("consumer_phone").equals(order.get("consumer_phone")) && !Boolean.TRUE.equals(coupon.get("used"))) {
                usable.add(coupon);
            }
        }
        return usable;
    }

    private static Map<String, Object> card(Backend b, String code) {
        for (Map<String, Object> card : b.<List<Map<String, Object>>>table("offline_cards")) {
            if (card.get("card_code").equals(code) && !Boolean.TRUE.equals(card.get("used"))) {
                return card;
            }
        }
        return null;
    }

    private static double number(Object value) {
        return value == null || String.valueOf(value).isEmpty() ? 0 : Double.parseDouble(String.valueOf(value));
    }

    private static byte[] qrcode(String text) {
        try {
            com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 240, 240);
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(240, 240, java.awt.image.BufferedImage.TYPE_BYTE_BINARY);
            for (int x = 0; x < 240; x++) {
                for (int y = 0; y < 240; y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
                }
            }
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", png);
            return png.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
