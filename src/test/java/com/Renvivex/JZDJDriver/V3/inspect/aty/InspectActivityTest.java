/*
 * Robolectric tests that drive inspection orders through the real screens against a stub backend.
 * An offer is dispatched to a listening home screen and accepted, then a single go_subscribe
 * button moves the order leg by leg, its label and confirmation dialog changing with each status.
 * Simulated GPS fixes move the device between the pickup and the line, and the shared
 * GetInstanceInfo singleton is polled to learn when a fix, an order code or a heartbeat mode has
 * landed. Each result is checked on both sides: the screen's labels and dialogs, and the backend's
 * order record, track and socket message log. Robolectric records started intents rather than
 * launching them, so helpers build each started screen from the intent the app fired.
 */
package com.Renvivex.JZDJDriver.V3.inspect.aty;

import static com.Renvivex.JZDJDriver.V3.host.Steps.click;
import static com.Renvivex.JZDJDriver.V3.host.Steps.close;
import static com.Renvivex.JZDJDriver.V3.host.Steps.clickInDialog;
import static com.Renvivex.JZDJDriver.V3.host.Steps.home;
import static com.Renvivex.JZDJDriver.V3.host.Steps.inDialog;
import static com.Renvivex.JZDJDriver.V3.host.Steps.installCamera;
import static com.Renvivex.JZDJDriver.V3.host.Steps.listen;
import static com.Renvivex.JZDJDriver.V3.host.Steps.myWallet;
import static com.Renvivex.JZDJDriver.V3.host.Steps.open;
import static com.Renvivex.JZDJDriver.V3.host.Steps.openHome;
import static com.Renvivex.JZDJDriver.V3.host.Steps.personalCentre;
import static com.Renvivex.JZDJDriver.V3.host.Steps.placeDevice;
import static com.Renvivex.JZDJDriver.V3.host.Steps.route;
import static com.Renvivex.JZDJDriver.V3.host.Steps.serviceItem;
import static com.Renvivex.JZDJDriver.V3.host.Steps.showing;
import static com.Renvivex.JZDJDriver.V3.host.Steps.started;
import static com.Renvivex.JZDJDriver.V3.host.Steps.takePicture;
import static com.Renvivex.JZDJDriver.V3.host.Steps.toastShows;
import static com.Renvivex.JZDJDriver.V3.host.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Renvivex.JZDJDriver.V3.MainActivity;
import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.aty.map.AlreadyOrderActivity;
import com.Renvivex.JZDJDriver.V3.aty.map.CarPhotoGraphActivity1;
import com.Renvivex.JZDJDriver.V3.aty.my.ChangeMyActivity;
import com.Renvivex.JZDJDriver.V3.aty.my.MyActivity;
import com.Renvivex.JZDJDriver.V3.aty.my.SignDriverActivity;
import com.Renvivex.JZDJDriver.V3.aty.my.newversion.AllOrderListActivity;
import com.Renvivex.JZDJDriver.V3.aty.my.wallet.WalletRechargeActivity;
import com.Renvivex.JZDJDriver.V3.json.JsonOrderDetails;
import com.Renvivex.JZDJDriver.V3.json.inspect.ResultBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.selnevo.easypay.GetInstanceInfo;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.Backend;
import stubs.server.Dispatch;
import stubs.server.Inspection;

/** Inspection (代检) orders: taken from the home screen's offer, driven to the line and back. */
@RunWith(RobolectricTestRunner.class)
public class InspectActivityTest {
    static final String CUSTOMER = "13939990001", LINE = "宁波车管所检测线";
    /**
     * drive() moves the device between these two points, and the track assertions match the
     * leading digits of their latitudes.
     */
    static final double PICKUP_LAT = 29.8200, PICKUP_LNG = 121.5600, LINE_LAT = 29.9100, LINE_LNG = 121.6200;
    /**
     * A fresh backend for each test instance; the tests read its received(path) log of requests.
     */
    private final Backend server = Backend.start();

    @Test
    public void theDriverTakesTheOfferWalksEveryLegAndHandsTheCarBack() throws Exception {
        MainActivity home = home("宁波市", "13930000001", "123456").get();
        listen(home);
        // The dispatch returns the new order's code, which take() then waits to see in the
        // singleton.
        String code = Dispatch.offerInspection(server, CUSTOMER, "ningbo", "鄞州汽车城", PICKUP_LAT, PICKUP_LNG, LINE);
        InspectActivity inspect = take(code);
        // The screen fills its fields from the order only after it has loaded, so the wait has to
        // come before the assertions on names and addresses.
        waitFor("the order linked", () -> "鄞州汽车城".contentEquals(text(inspect, R.id.bottom_start_address)));
        assertEquals("王女士", text(inspect, R.id.user_name));
        assertEquals(LINE, text(inspect, R.id.bottom_end_address));
        assertEquals("前往出发地", text(inspect, R.id.go_subscribe));

        click(inspect, R.id.go_subscribe);
        label(inspect, "已到达接车地点");
        // The arrival confirmation only happens after the singleton holds the pickup position, so
        // the arrival is recorded at the pickup.
        placeDevice(PICKUP_LAT, PICKUP_LNG);
        waitFor("the car at the pickup", () -> Math.abs(GetInstanceInfo.getInstance().locationLat - PICKUP_LAT) < 1e-5);
        confirm(inspect, "已到达接车地点？", "前往检车线");

        click(inspect, R.id.go_subscribe);
        // On this leg the dialog offers the photo screen instead of a yes/no question; two tiles
        // are photographed and submitted before the label moves on.
        clickInDialog("去拍照");
        CarPhotoGraphActivity1 photos = photoScreen();
        takePhoto(photos, 0);
        takePhoto(photos, 1);
        click(photos, R.id.photo_submit);
        waitFor("the photo screen closed", photos::isFinishing);
        label(inspect, "到达检车线");
        // The car is driven to the line before confirming arrival, so the inspectionArrive track
        // point carries the line's latitude.
        drive(LINE_LAT, LINE_LNG);
        confirm(inspect, "已到达检车线？", "返回接车地点");
        confirm(inspect, "确定检车已完毕？", "交还车辆");
        // The car is driven back so the handback is recorded at the pickup's latitude.
        drive(PICKUP_LAT, PICKUP_LNG);
        click(inspect, R.id.go_subscribe);
        assertEquals("确认交还车辆？", text(inDialog(R.id.tv_content)));
        click(inDialog(R.id.submit_tv));
        waitFor("the screen closed", inspect::isFinishing);
        // A completed handback clears the order code in the singleton and returns the heartbeat to
        // normal mode.
        assertEquals("", GetInstanceInfo.getInstance().inspect_order_code);
        assertEquals("normal", GetInstanceInfo.getInstance().heat_beat_mode);

        Map<String, Object> order = order(code);
        // The backend's record: final status 9, the finish amount, and hashes for exactly the two
        // photographed tiles; the third tile stays empty.
        assertEquals("9", ((Map<?, ?>) order.get("status")).get("val"));
        assertEquals("150.00", ((Map<?, ?>) order.get("fees")).get("finish_amount"));
        Map<?, ?> car = (Map<?, ?>) order.get("car_photos");
        assertFalse(car.get("img1_hash").toString().isEmpty());
        assertFalse(car.get("img2_hash").toString().isEmpty());
        assertEquals("", car.get("img3_hash"));
        List<?> track = (List<?>) order.get("track");
        // The track must hold one point per end of the trip: arrival near 29.91, the line, and
        // handback near 29.82, the pickup.
        assertTrue(track.stream().anyMatch(at -> ((Map<?, ?>) at).get("mode").equals("inspectionArrive") && ((Map<?, ?>) at).get("lat").toString().startsWith("29.91")));
        assertTrue(track.stream().anyMatch(at -> ((Map<?, ?>) at).get("mode").equals("inspectionBackCar") && ((Map<?, ?>) at).get("lat").toString().startsWith("29.82")));
        // Every leg's last socket message must name this order; the leg is the assertion message,
        // so a failure names the leg.
        String[] legs = {"inspectionDriverLink", "inspectionDriverSetOut", "inspectionDriverWait", "inspectionOrderOnWay", "inspectionArrive", "inspectionBackWay", "inspectionBackCar"};
        for (String leg : legs) {
            assertEquals(leg, code, last("socket/" + leg).get("inspection_order_code"));
        }

        // a second order, cancelled by the customer: home is back
        listen(home);
        // The next offer is dispatched only once the backend sees the driver listening again
        // (status "1").
        waitFor("listening again", () -> "1".equals(Dispatch.status(server, "13930000001")));
        String second = Dispatch.offerInspection(server, CUSTOMER, "ningbo", "鄞州汽车城", PICKUP_LAT, PICKUP_LNG, LINE);
        InspectActivity cancelled = take(second);
        waitFor("the order linked", () -> "鄞州汽车城".contentEquals(text(cancelled, R.id.bottom_start_address)));
        // The cancel comes from the backend side; the app must close the screen, restart home and
        // clear the same singleton state as a normal finish.
        Inspection.cancel(server, second);
        waitFor("the screen closed", cancelled::isFinishing);
        started(MainActivity.class);
        assertEquals("", GetInstanceInfo.getInstance().inspect_order_code);
        assertEquals("normal", GetInstanceInfo.getInstance().heat_beat_mode);
    }

    /** An open order reopened from 代检单 › 未完成 at each status shows its label; the next tap sends the next leg; then it is history. */
    @Test
    public void anOpenOrderReopensAtEachStatusAndEndsInTheHistory() throws Exception {
        // The open order this account resumes on login, as the next wait checks.
        String code = "IN93000203";
        openHome("宁波市", "13930000002", "123456");
        waitFor("the open inspection resumed", () -> code.equals(GetInstanceInfo.getInstance().inspect_order_code));
        // One row per status from 3 to 8: the label shown, what the tap brings up (null for
        // nothing, "photos" for the photo flow, otherwise the dialog's question), and the socket
        // leg it sends.
        String[][] steps = {{"前往出发地", null, "inspectionDriverSetOut"}, {"已到达接车地点", "已到达接车地点？", "inspectionDriverWait"},
                {"前往检车线", "photos", "inspectionOrderOnWay"}, {"到达检车线", "已到达检车线？", "inspectionArrive"},
                {"返回接车地点", "确定检车已完毕？", "inspectionBackWay"}, {"交还车辆", "确认交还车辆？", "inspectionBackCar"}};
        for (int at = 3; at <= 8; at++) {
            // steps[at - 3] maps status 3 to the first row and status 8 to the last.
            String status = String.valueOf(at), step[] = steps[at - 3];
            AllOrderListActivity list = history(0);
            // The not-finished list must show exactly this one code before its row is tapped.
            waitFor("the open order at " + status, () -> rowsOf(list).equals(List.of(code)));
            click(row(list, 0));
            // The row tap only records an intent, so the screen is built and set up here from that
            // intent.
            ActivityController<InspectActivity> screen = Robolectric.buildActivity(InspectActivity.class, started(InspectActivity.class)).setup();
            InspectActivity inspect = screen.get();
            assertEquals(status, step[0], text(inspect, R.id.go_subscribe));
            // Baseline for this leg's socket messages, taken before the tap that sends one.
            int sent = server.received("socket/" + step[2]).size();
            click(inspect, R.id.go_subscribe);
            if ("photos".equals(step[1])) {
                clickInDialog("去拍照");
                CarPhotoGraphActivity1 photos = photoScreen();
                takePhoto(photos, 0);
                click(photos, R.id.photo_submit);
            } else if (step[1] != null) {
                assertEquals(step[1], text(inDialog(R.id.tv_content)));
                click(inDialog(R.id.submit_tv));
            }
            // The leg counts as sent once its log grows past the baseline.
            waitFor(step[2], () -> server.received("socket/" + step[2]).size() > sent);
            assertEquals(code, last("socket/" + step[2]).get("inspection_order_code"));
            // Waiting for the backend's status to move off the current one makes the next
            // iteration reopen the order at the next status.
            waitFor("the server's status", () -> !status.equals(((Map<?, ?>) order(code).get("status")).get("val")));
            // The screen is torn down so the next iteration observes only the freshly built one.
            screen.pause().stop().destroy();
        }
        // After the handback at status 8 the order is final.
        assertEquals("9", ((Map<?, ?>) order(code).get("status")).get("val"));

        AllOrderListActivity done = history(1);
        waitFor("the finished order", () -> rowsOf(done).equals(List.of(code)));
        click(row(done, 0));
        Intent intent = started(InspectOrderDetailsActivity.class);
        InspectOrderDetailsActivity details = Robolectric.buildActivity(InspectOrderDetailsActivity.class, intent).setup().get();
        RecyclerView rows = details.findViewById(R.id.inspect_order_info_recycle);
        // The details screen loads its rows asynchronously; 11 rows means the whole order has
        // arrived.
        waitFor("the 11 rows", () -> rows.getAdapter().getItemCount() == 11);
        // Row 0 shows the code with a "DJ" prefix, row 4 the inspection line and row 5 the payment
        // method.
        assertEquals("DJ" + code, ((JsonOrderDetails) ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().get(0)).getContent());
        assertEquals("宁波车管所检测线", ((JsonOrderDetails) ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().get(4)).getContent());
        assertEquals("线上支付", ((JsonOrderDetails) ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().get(5)).getContent());

        // The dedicated inspection list is opened directly and must list only the finished order.
        InspectOrderListActivity all = Robolectric.buildActivity(InspectOrderListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InspectOrderListActivity.class)).setup().get();
        RecyclerView listed = all.findViewById(R.id.inspect_order_list);
        waitFor("the order listed", () -> listed.getAdapter().getItemCount() == 1);
        assertEquals(code, ((ResultBean) ((BaseQuickAdapter<?, ?>) listed.getAdapter()).getData().get(0)).getInspection_order_code());
    }

    /** 返回, tapped as a user taps it, closes the personal centre and the profile, signing and recharge screens behind it, the pickup and the inspection screen. */
    @Test
    public void backClosesEachScreenReachedFromTheHome() {
        MainActivity home = home("13910000003", "123456").get();
        click(myWallet(home).get(), R.id.wallet_recharge);
        // Recharge is reached from the wallet screen that myWallet opens.
        back(open(WalletRechargeActivity.class).get());
        MyActivity mine = personalCentre(home).get();
        click(mine, R.id.my_user_name);
        back(open(ChangeMyActivity.class).get());
        serviceItem(mine, "签约司机");
        back(open(SignDriverActivity.class).get());
        back(mine);

        listen(home);
        String order = Dispatch.placeOrder(server, CUSTOMER, "hangzhou", "西湖文化广场", 30.2770, 120.1646, "杭州东站", 30.2906, 120.2128);
        waitFor("the order dialog", () -> inDialog(R.id.order_server_go_server) != null);
        click(inDialog(R.id.order_server_go_server));
        // Taking an ordinary order opens its map screen; backing out of it must bring home back.
        back(open(AlreadyOrderActivity.class).get());
        started(MainActivity.class);
        // The ordinary order is cancelled on the backend so the driver can listen again and
        // receive the inspection offer.
        Dispatch.cancelOrder(server, order);
        listen(home);
        // take() returns the inspection screen, which back() then closes like the others.
        back(take(Dispatch.offerInspection(server, CUSTOMER, "hangzhou", "西湖文化广场", 30.2770, 120.1646, LINE)));
        started(MainActivity.class);
    }

    private static void back(Activity screen) {
        // Looks up the view showing 返回 in the whole window and taps it, as a user would; the
        // assertion message is the screen's class name, so a failure names the screen.
        click(showing(screen.getWindow().getDecorView(), "返回"));
        assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
    }

    /** My › my_order › 代检单, 未完成 (0) or 已完成 (1). */
    private static AllOrderListActivity history(int finished) {
        // Opens the personal centre by route, then the order list from it; tab 2 is the one this
        // helper selects before picking 未完成 or 已完成.
        MyActivity my = route("/my/MyAty", MyActivity.class).get();
        click(my, R.id.my_order);
        AllOrderListActivity list = open(AllOrderListActivity.class).get();
        ((TabLayout) list.findViewById(R.id.all_order_tab_layout)).getTabAt(2).select();
        click(list, finished == 1 ? R.id.order_finish : R.id.order_not_finish);
        return list;
    }

    private static List<String> rowsOf(AllOrderListActivity list) {
        RecyclerView rows = list.findViewById(R.id.all_order_recycle);
        List<String> codes = new java.util.ArrayList<>();
        // Returns an empty list until the recycler holds the inspection adapter, so a waitFor
        // keeps polling until the tab switch has replaced the adapter.
        if (rows.getAdapter() instanceof com.Renvivex.JZDJDriver.V3.inspect.adapter.InspectOrderListAdapter) {
            for (Object row : ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData()) {
                codes.add(((ResultBean) row).getInspection_order_code());
            }
        }
        return codes;
    }

    private static android.view.View row(AllOrderListActivity list, int index) {
        RecyclerView recycler = list.findViewById(R.id.all_order_recycle);
        // Scrolling to the position makes the recycler lay out and bind that row; the one-slot
        // array lets the lambda hand back the holder, because captured locals must be effectively
        // final.
        recycler.scrollToPosition(index);
        RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
        waitFor("row " + index, () -> (holder[0] = recycler.findViewHolderForAdapterPosition(index)) != null);
        return holder[0].itemView;
    }

    /** 提交 on the photo screen without the first photo sends nothing. */
    @Test
    public void submittingWithoutTheFirstPhotoIsRefused() {
        // No order was taken in this test, so an order code is put into the singleton directly
        // before the photo screen opens in inspect mode.
        GetInstanceInfo.getInstance().inspect_order_code = "none";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarPhotoGraphActivity1.class).putExtra("isInspect", true);
        CarPhotoGraphActivity1 photos = Robolectric.buildActivity(CarPhotoGraphActivity1.class, intent).setup().get();
        // Baseline for the submit endpoint; the count must stay the same after the refused tap.
        int sent = server.received("order/editInspectionOrderImgSubmit").size();
        click(photos, R.id.photo_submit);
        toastShows("请上传第一张照片");
        assertEquals(sent, server.received("order/editInspectionOrderImgSubmit").size());
        assertFalse(photos.isFinishing());
    }

    /** Accepts the offer on the home screen and opens the inspection screen it starts. */
    private InspectActivity take(String code) {
        // Waits for the offer dialog on home and accepts it, then waits until the singleton holds
        // the offered code before building the screen from the intent the app started.
        waitFor("the inspection offer", () -> inDialog(R.id.inspect_rob_success) != null);
        click(inDialog(R.id.inspect_rob_success));
        waitFor("the order taken", () -> code.equals(GetInstanceInfo.getInstance().inspect_order_code));
        return Robolectric.buildActivity(InspectActivity.class, started(InspectActivity.class)).setup().get();
    }

    /** The car drives to this point: the device's moving fixes, about 2 km apart, each until the app holds it. */
    private static void drive(double lat, double lng) {
        // Starts from the position the singleton holds. For example, from the pickup to the line
        // the distance is hypot(0.09, 0.06) ≈ 0.108, and 0.108 / 0.02 ≈ 5.4 rounds up to 6 legs,
        // each moving 0.015 in latitude and 0.01 in longitude. A target equal to the current
        // position gives 0 legs and sends no fix.
        double fromLat = GetInstanceInfo.getInstance().locationLat, fromLng = GetInstanceInfo.getInstance().locationLng;
        int legs = (int) Math.ceil(Math.hypot(lat - fromLat, lng - fromLng) / 0.02);
        for (int i = 1; i <= legs; i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(fromLat + (lat - fromLat) * i / legs);
            fix.setLongitude(fromLng + (lng - fromLng) * i / legs);
            fix.setAccuracy(5);
            fix.setSpeed(12);
            // Two seconds of main-looper time pass before each fix, so the app's scheduled work
            // runs between fixes; the fix times step 2000 ms apart to match.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            fix.setTime(System.currentTimeMillis() + i * 2000L);
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
            // The next fix is sent only after the app holds this one, so no fix is dropped or
            // overtaken.
            waitFor("the fix", () -> Math.abs(GetInstanceInfo.getInstance().locationLat - fix.getLatitude()) < 1e-5);
        }
    }

    /** Taps the button, confirms the dialog's question and waits for the next label. */
    private static void confirm(InspectActivity inspect, String question, String next) {
        // The tap must bring up this exact question; confirming it must move the button to the
        // next label.
        click(inspect, R.id.go_subscribe);
        assertEquals(question, text(inDialog(R.id.tv_content)));
        click(inDialog(R.id.submit_tv));
        label(inspect, next);
    }

    private static void label(InspectActivity inspect, String label) {
        // Polls because the label changes only after the leg's round trip completes.
        waitFor(label, () -> label.contentEquals(text(inspect, R.id.go_subscribe)));
    }

    /** The photo screen the dialog starts, with a camera the device has and the permissions given. */
    static CarPhotoGraphActivity1 photoScreen() {
        // The camera is installed before the screen opens, so the screen finds one when it starts.
        installCamera();
        return open(CarPhotoGraphActivity1.class).get();
    }

    /** Taps the tile, picks 拍照 and answers the camera with a picture, until it is uploaded. */
    static void takePhoto(CarPhotoGraphActivity1 screen, int tile) throws Exception {
        RecyclerView tiles = screen.findViewById(R.id.add_photo_camera);
        waitFor("the tiles", () -> tiles.getChildCount() > tile);
        click(tiles.getChildAt(tile));
        clickInDialog("拍照");
        // The method is static and has no server field, so it reaches the backend through
        // Backend.start(). The upload counts as done once received("") grows past this count and
        // the latest dialog is no longer showing.
        int uploads = Backend.start().received("").size();
        takePicture();
        waitFor("the photo's upload", () -> Backend.start().received("").size() > uploads && !ShadowDialog.getLatestDialog().isShowing());
    }

    private Map<String, Object> order(String code) {
        return Inspection.find(server, code);
    }

    private Map<String, String> last(String path) {
        List<Map<String, String>> sent = server.received(path);
        // An empty map instead of an index error when nothing was sent, so the following get
        // returns null and the assertEquals fails with its message.
        return sent.isEmpty() ? Map.of() : sent.get(sent.size() - 1);
    }

    static String text(Activity screen, int id) {
        return text(screen.findViewById(id));
    }

    static String text(android.view.View view) {
        // The cast fails if the id belongs to a view that is not a TextView.
        return ((TextView) view).getText().toString();
    }
}
