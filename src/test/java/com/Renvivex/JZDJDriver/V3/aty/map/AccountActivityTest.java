/*
 * Covers the bill screen after a trip. Each test logs a different driver in, lets the server
 * relink him to his own order, drives the cruise screen to its finish slide, and then picks a pay
 * channel on the opened AccountActivity. Assertions read what the Backend recorded (the choose-pay
 * request, wallet and pay-code requests), the order's stored state through `Trip.order`, and the
 * driver's income through `Billing.ledger`. `bill` is the shared setup and returns only after the
 * bill's channel, offline-card and city-config requests have arrived. `choose` is the common
 * confirm, channel, pay and submit sequence, and `sent` finds the newest request for one order.
 */
package com.Renvivex.JZDJDriver.V3.aty.map;

import static com.Renvivex.JZDJDriver.V3.host.Steps.click;
import static com.Renvivex.JZDJDriver.V3.host.Steps.clickInDialog;
import static com.Renvivex.JZDJDriver.V3.host.Steps.dialogShows;
import static com.Renvivex.JZDJDriver.V3.host.Steps.inDialog;
import static com.Renvivex.JZDJDriver.V3.host.Steps.installCamera;
import static com.Renvivex.JZDJDriver.V3.host.Steps.open;
import static com.Renvivex.JZDJDriver.V3.host.Steps.openHome;
import static com.Renvivex.JZDJDriver.V3.host.Steps.slide;
import static com.Renvivex.JZDJDriver.V3.host.Steps.started;
import static com.Renvivex.JZDJDriver.V3.host.Steps.takePicture;
import static com.Renvivex.JZDJDriver.V3.host.Steps.tapText;
import static com.Renvivex.JZDJDriver.V3.host.Steps.text;
import static com.Renvivex.JZDJDriver.V3.host.Steps.toastShows;
import static com.Renvivex.JZDJDriver.V3.host.Steps.type;
import static com.Renvivex.JZDJDriver.V3.host.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.Renvivex.JZDJDriver.V3.CruiseActivity;
import com.Renvivex.JZDJDriver.V3.MainActivity;
import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.aty.FinishQrcodeActivity;
import com.Renvivex.JZDJDriver.V3.aty.HFCodeActivity;
import com.Renvivex.JZDJDriver.V3.aty.ScanActivity;
import com.Renvivex.JZDJDriver.V3.aty.my.UploadCodeActivity;
import com.Renvivex.JZDJDriver.V3.view.SplitEditText;
import com.selnevo.easypay.GetInstanceInfo;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import stubs.server.Backend;
import stubs.server.Billing;
import stubs.server.Trip;

/** The bill: the driver confirms the fare and picks how the customer pays; the order is paid and its income reaches his ledger. */
@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {
    private final Backend server = Backend.start();

    /** The scenario: the fare with the amounts the driver adds and a scanned offline card; the customer pays cash. */
    @Test
    public void cashWithAddedAmountsAndACardClosesTheOrder() throws InterruptedException {
        AccountActivity screen = bill("13960000001", "J14A000001").get();
        // Counted before paying, so the last wait proves a new driver-status request followed the
        // payment rather than one left over from login.
        int statuses = server.received("driver_online/driverStatusAfterChoosePay").size();
        assertEquals("DJ140001", text(screen, R.id.order_code_value));
        assertEquals("¥ 38.00", text(screen, R.id.order_amount_value));
        installCamera();
        // another card scanned first: the total keeps two decimals
        scanCard(screen, "OC14000002");
        waitFor("that card's amount", () -> "12.30".equals(text(screen, R.id.offline_card_value)));
        type(screen, R.id.payment_edit, "10");
        // Traced: 38.00 fare − 12.30 card + 10 typed payment = 35.70.
        assertEquals("¥ 35.70 确认费用", text(screen, R.id.account_btn));
        scanCard(screen, "OC14000001");
        // The second scan replaces the first card's amount instead of adding to it.
        waitFor("the card's amount", () -> "12.50".equals(text(screen, R.id.offline_card_value)));
        type(screen, R.id.payment_edit, "10");
        type(screen, R.id.addition_edit, "5.5");
        type(screen, R.id.preferential_amount_edit, "4");
        // Traced: 38.00 − 12.50 card + 10 payment + 5.5 addition − 4 preferential = 37.00; the
        // earlier 12.30 card no longer counts.
        assertEquals("¥ 37.00 确认费用", text(screen, R.id.account_btn));

        click(screen.findViewById(R.id.account_btn));
        waitFor("the pay channels", () -> inDialog(R.id.pay_btn) != null);
        assertEquals("支付37.00元", ((TextView) inDialog(R.id.pay_btn)).getText().toString());
        // The channel is picked by its visible label; 支付 and then the confirmation's submit
        // follow.
        tapText("线下支付");
        click(inDialog(R.id.pay_btn));
        tapText("是否选择此方式支付");
        click(inDialog(R.id.submit_tv));
        started(MainActivity.class);
        dialogShows("请向客户收取现金37.00元");
        Map<String, String> sent = sent("socket/orderChoosePay", "J14A000001");
        // The request carries the typed amounts as decimals (10 becomes "10.0", 4 becomes "4.0")
        // and the code of the last card scanned, not the first.
        assertEquals(List.of("offline", "10.0", "5.5", "4.0", "OC14000001"), List.of(sent.get("pay_mode"), sent.get("advance_payment_amount"),
                sent.get("additional_services_amount"), sent.get("preferential_amount"), sent.get("card_code")));
        Map<?, ?> order = Trip.order(server, "J14A000001");
        // These are the order's status val, pay_status and pay_mode val as the server holds them
        // after the cash choice.
        assertEquals(List.of("9", "paid", "offline"), List.of(((Map<?, ?>) order.get("status")).get("val"), order.get("pay_status"), ((Map<?, ?>) order.get("pay_mode")).get("val")));
        // The income is the confirmed 37.00 total, not the 38.00 fare.
        assertEquals(37.0, income("13960000001", "DJ140001"), 0.001);
        waitFor("the home's status after payment", () -> server.received("driver_online/driverStatusAfterChoosePay").size() > statuses);
    }

    /** Cash, where the driver has set a collection code: the upload screen, where he sets both codes. */
    @Test
    public void cashWithACollectionCodeOpensTheUploadScreen() throws Exception {
        choose(bill("13960000004", "J14A000004").get(), "线下支付");
        // With a collection code set, cash opens the upload screen, and the cash amount dialog
        // still shows over it.
        UploadCodeActivity upload = open(UploadCodeActivity.class).get();
        dialogShows("请向客户收取现金38.00元");
        clickInDialog("确认");
        installCamera();
        // `code_wx` is uploaded first, then `code_zfb`. Each round waits until there is one more
        // submit than it counted, so the last two recorded requests are these two, in this order.
        for (int code : new int[]{R.id.code_wx, R.id.code_zfb}) {
            int sent = server.received("verify/editCollectionImgSubmit").size();
            click(upload.findViewById(code));
            clickInDialog("拍照");
            takePicture();
            waitFor("the code's upload", () -> server.received("verify/editCollectionImgSubmit").size() > sent);
        }
        List<Map<String, String>> codes = server.received("verify/editCollectionImgSubmit");
        // The second-to-last request is the `code_wx` upload and must carry `collection_img_hash`;
        // the last is `code_zfb` and must carry `collection_img_al_hash`.
        assertFalse(codes.get(codes.size() - 2).get("collection_img_hash").isEmpty());
        assertFalse(codes.get(codes.size() - 1).get("collection_img_al_hash").isEmpty());
    }

    /** The customer's wallet pays only with the code the server sent him; a wrong code leaves the order unpaid. */
    @Test
    public void theWalletPaysWithTheCustomersCode() throws InterruptedException {
        AccountActivity screen = bill("13960000005", "J14A000005").get();
        // Two rounds on the same bill screen: first a wrong code, after which the order must stay
        // unpaid, then the customer's real code.
        for (String code : new String[]{"wrong", "right"}) {
            int sent = server.received("mine/sendWalletMsg").size();
            choose(screen, "余额支付");
            // The dialog alone is not enough: a new `sendWalletMsg` request must also be recorded,
            // so that the code read next is the one sent for this round.
            waitFor("the code's dialog", () -> inDialog(R.id.set_box) != null && server.received("mine/sendWalletMsg").size() > sent);
            // This is the code the server last sent to the customer's phone.
            String customer = server.lastCode("13996000001");
            ((SplitEditText) inDialog(R.id.set_box)).setText("wrong".equals(code) ? ("000000".equals(customer) ? "111111" : "000000") : customer);
            if ("wrong".equals(code)) {
                dialogShows("验证码输入有误");
                clickInDialog("知道了");
                // After the wrong code the order's status val must still read 7, the same as
                // before the wallet was tried.
                assertEquals("7", ((Map<?, ?>) Trip.order(server, "J14A000005").get("status")).get("val"));
            }
        }
        started(MainActivity.class);
        dialogShows("客户已用余额支付38.00元");
        assertEquals(38.0, income("13960000005", "DJ140005"), 0.001);
    }

    /** 农行支付 shows its own code for the customer to scan. */
    @Test
    public void ebusShowsItsCodeToScan() throws InterruptedException {
        choose(bill("13960000006", "J14A000006").get(), "农行支付");
        // The pay mode handed to FinishQrcodeActivity is `ebus_native`, and the server must hold
        // pay_mode ebus with status val 8.
        assertEquals("ebus_native", started(FinishQrcodeActivity.class).getStringExtra("pay_mode"));
        assertEquals(List.of("ebus", "8"), List.of(((Map<?, ?>) Trip.order(server, "J14A000006").get("pay_mode")).get("val"),
                ((Map<?, ?>) Trip.order(server, "J14A000006").get("status")).get("val")));
    }

    /** 当面付: no channel picked is the driver's mistake; the code screen stays until the customer has paid. */
    @Test
    public void aFaceToFaceCodeStaysUntilTheCustomerPays() throws InterruptedException {
        AccountActivity screen = bill("13960000002", "J14A000002").get();
        click(screen.findViewById(R.id.account_btn));
        waitFor("the pay channels", () -> inDialog(R.id.pay_btn) != null);
        // Pressing 支付 with no channel selected must only show a toast and leave the dialog open,
        // so 当面付 can be tapped next.
        click(inDialog(R.id.pay_btn));
        toastShows("请选择一种支付方式");
        tapText("当面付");
        click(inDialog(R.id.pay_btn));
        click(inDialog(R.id.submit_tv));
        ActivityController<HFCodeActivity> code = open(HFCodeActivity.class);
        // Both the status poll and the pay-code request must be recorded for this order before the
        // image is checked.
        waitFor("the code and a status poll", () -> sent("order/getOrderStatus", "J14A000002") != null && sent("wallet/orderUnionCScanB", "J14A000002") != null);
        assertEquals("38.00", sent("wallet/orderUnionCScanB", "J14A000002").get("finish_amount"));
        waitFor("the pay code's image", () -> ((ImageView) code.get().findViewById(R.id.iv_qrcode)).getDrawable() != null);
        // While the order is unpaid the code screen must stay open; it closes only once
        // `Billing.pay` has marked the order paid on the server.
        assertFalse(code.get().isFinishing());
        assertEquals("8", ((Map<?, ?>) Trip.order(server, "J14A000002").get("status")).get("val"));

        Billing.pay(server, "J14A000002");
        waitFor("the code screen to close", () -> code.get().isFinishing());
        started(MainActivity.class);
        assertEquals(38.0, income("13960000002", "DJ140002"), 0.001);
    }

    /** A customer with usable coupons pays online only; the city's third-party pay shows the code to scan. */
    @Test
    public void couponsLeaveOnlyOnlinePayment() throws InterruptedException {
        AccountActivity screen = bill("13960000003", "J14A000003").get();
        // The coupon notice appears as soon as the bill opens, before 确认费用 is pressed, and a
        // second notice with `submit_btn` follows the press.
        dialogShows("该客户可使用8.00元优惠券，请告知或引导客户线上支付！");
        click(screen.findViewById(R.id.account_btn));
        waitFor("the coupon notice", () -> inDialog(R.id.submit_btn) != null);
        click(inDialog(R.id.submit_btn));
        waitFor("the pay channels", () -> inDialog(R.id.pay_btn) != null);
        // Tapping 线下支付 is refused with a toast. The submit that follows then records pay_mode
        // online.
        tapText("线下支付");
        toastShows("此订单不支持该支付方式");
        click(inDialog(R.id.pay_btn));
        click(inDialog(R.id.submit_tv));
        open(FinishQrcodeActivity.class);
        waitFor("the code to scan", () -> sent("wallet/orderUnionCScanB", "J14A000003") != null);
        // The third-party request uses `unionpay_native` with the full 38.00; the 8.00 coupon is
        // not subtracted from `finish_amount`.
        assertEquals(List.of("unionpay_native", "38.00"), List.of(sent("wallet/orderUnionCScanB", "J14A000003").get("pay_channel"), sent("wallet/orderUnionCScanB", "J14A000003").get("finish_amount")));
        assertEquals("online", sent("socket/orderChoosePay", "J14A000003").get("pay_mode"));
        assertEquals("8", ((Map<?, ?>) Trip.order(server, "J14A000003").get("status")).get("val"));
        Billing.pay(server, "J14A000003");
        assertEquals(38.0, income("13960000003", "DJ140003"), 0.001);
    }

    /** Where the city asks for the helmet selfie, it reaches the server before the pay channels; online, without the city's third-party pay "3", goes home. */
    @Test
    public void theHelmetSelfieComesBeforeOnlinePayment() throws Exception {
        AccountActivity screen = bill("13960000007", "J14A000007").get();
        installCamera();
        click(screen.findViewById(R.id.account_btn));
        // 去上传 in the selfie dialog leads to the camera, and the pay channels appear only after the
        // picture is taken.
        clickInDialog("去上传");
        takePicture();
        waitFor("the pay channels", () -> inDialog(R.id.pay_btn) != null);
        // The hash sent with the selfie upload must be the one the server stored as the order's
        // `driver_img`.
        assertEquals(sent("mine/driverImg", "J14A000007").get("img_hash"), Trip.order(server, "J14A000007").get("driver_img"));
        // Here 线上支付 goes straight home with an amount dialog and leaves status val 8, with no code
        // screen opened.
        choose(screen, "线上支付");
        started(MainActivity.class);
        dialogShows("请客户支付38.00元");
        assertEquals("8", ((Map<?, ?>) Trip.order(server, "J14A000007").get("status")).get("val"));
    }

    /**
     * The driver's home relinks him to his order on the way; the cruise screen opens as the pickup
     * screen opens it, and once the trip's figures show the driver slides to finish: the bill opens.
     */
    private ActivityController<AccountActivity> bill(String phone, String code) throws InterruptedException {
        // Every scenario logs in at 杭州市 with the code 123456; the phone decides which driver, and
        // so which order, the server relinks.
        openHome("杭州市", phone, "123456");
        // The driver's details are taken in with the looper's clock standing still: the heartbeat, first run 2 s after the link,
        // starts only once they are known, and on a device they come well within those 2 s.
        for (int i = 0; i < 500 && GetInstanceInfo.getInstance().status == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Relinked means the singleton holds this order's code and the heartbeat mode
        // `on_way_order`.
        waitFor("relinked to the order", () -> code.equals(GetInstanceInfo.getInstance().order_code)
                && "on_way_order".equals(GetInstanceInfo.getInstance().heat_beat_mode));
        // The order's end coordinate is stored as strings, so it is parsed into the double extras
        // the cruise screen reads.
        Map<?, ?> end = (Map<?, ?>) Trip.order(server, code).get("end_coordinate");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CruiseActivity.class)
                .putExtra("end_lat", Double.parseDouble((String) end.get("lat"))).putExtra("end_lng", Double.parseDouble((String) end.get("lng")))
                .putExtra("mode_name", "代驾").putExtra("order_mode_code", "daijia").putExtra("remarks", "暂无备注").putExtra("order_source", "app")
                .putExtra("consumerVip", "普通客户").putExtra("open_name", "").putExtra("consumer_name", "客户").putExtra("orderCount", "1")
                .putExtra("plate", "").putExtra("vin_no", "");
        CruiseActivity cruise = Robolectric.buildActivity(CruiseActivity.class, intent).setup().get();
        // Sliding is only valid once the mileage no longer shows the placeholder 计算中.
        waitFor("the trip's figures", () -> !"计算中".equals(text(cruise, R.id.travel_mileage_value)));
        slide(cruise.findViewById(R.id.slideview));
        // Counted before the bill opens, so the wait below needs a city-config request made after
        // the slide.
        int settings = server.received("home/cityConfig").size();
        ActivityController<AccountActivity> account = open(AccountActivity.class);
        // The bill is ready once it has asked for this order's pay channels, its offline-card
        // check and a fresh city config.
        waitFor("the bill's settings", () -> sent("order/checkPayChannel", code) != null && sent("offlinecard/isCheckUseOfflineCard", code) != null
                && server.received("home/cityConfig").size() > settings);
        return account;
    }

    /** 扫码: the scanner reads the card's code. */
    private static void scanCard(AccountActivity screen, String code) {
        click(screen.findViewById(R.id.tv_scan));
        // A one-element array, because the lambda cannot assign a local variable but can store
        // into an array slot.
        ShadowActivity.IntentForResult[] scan = new ShadowActivity.IntentForResult[1];
        waitFor("the card scanner", () -> (scan[0] = shadowOf(screen).getNextStartedActivityForResult()) != null);
        // The scan must be started for a result on ScanActivity. The result is then delivered with
        // RESULT_OK and the card code under `SCAN_RESULT`.
        assertEquals(ScanActivity.class.getName(), scan[0].intent.getComponent().getClassName());
        shadowOf(screen).receiveResult(scan[0].intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
    }

    /** 确认费用, the channel, 支付, and the confirmation. */
    private static void choose(AccountActivity screen, String channel) {
        // Waits only for the channel dialog, so it suits channels that need no extra step before
        // 支付 and the submit.
        click(screen.findViewById(R.id.account_btn));
        waitFor("the pay channels", () -> inDialog(R.id.pay_btn) != null);
        tapText(channel);
        click(inDialog(R.id.pay_btn));
        click(inDialog(R.id.submit_tv));
    }

    /** The last request to this path about this order; null if none. */
    private Map<String, String> sent(String path, String code) {
        // Walks from the newest request backwards, so the latest one for this order wins and
        // requests about other orders are skipped.
        List<Map<String, String>> all = server.received(path);
        for (int i = all.size() - 1; i >= 0; i--) {
            if (code.equals(all.get(i).get("order_code"))) {
                return all.get(i);
            }
        }
        return null;
    }

    /** The amount of the ledger's income entry for this order. */
    private double income(String phone, String billno) {
        // Sums every ledger entry whose description is 订单收入 followed by the bill number. The
        // result is 0.0 if there is no such entry and counts a duplicated entry twice; a null or
        // non-Double amount makes the cast or the unboxing throw.
        return Billing.ledger(server, phone).stream().filter(e -> ("订单收入" + billno).equals(e.get("description"))).mapToDouble(e -> (Double) e.get("amount")).sum();
    }
}
