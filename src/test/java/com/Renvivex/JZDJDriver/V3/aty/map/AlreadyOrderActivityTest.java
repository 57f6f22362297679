/*
 * Covers the driver's pickup leg, from tapping 进入服务 on a dispatched order up to the trip's start
 * or a cancel. `enter` puts the driver online and has Dispatch place an order at a fixed pickup
 * point. `atPickup` reopens the order screen through its route and, when needed, moves the order
 * to status 4. `status` reads the order's stored status val. The first test transfers one order
 * away, then takes a second through setting out, arriving, two car photos and the trip's start.
 * The second test re-marks the same order with different modes, plates and sources, checks what
 * the slide asks for in each case, and cancels with a reason. Progress is checked against the
 * Backend's recorded requests and the order as `Trip.order` returns it.
 */
package com.Renvivex.JZDJDriver.V3.aty.map;

import static com.Renvivex.JZDJDriver.V3.host.Steps.click;
import static com.Renvivex.JZDJDriver.V3.host.Steps.close;
import static com.Renvivex.JZDJDriver.V3.host.Steps.dialogShows;
import static com.Renvivex.JZDJDriver.V3.host.Steps.home;
import static com.Renvivex.JZDJDriver.V3.host.Steps.inDialog;
import static com.Renvivex.JZDJDriver.V3.host.Steps.listen;
import static com.Renvivex.JZDJDriver.V3.host.Steps.open;
import static com.Renvivex.JZDJDriver.V3.host.Steps.photo;
import static com.Renvivex.JZDJDriver.V3.host.Steps.placeDevice;
import static com.Renvivex.JZDJDriver.V3.host.Steps.route;
import static com.Renvivex.JZDJDriver.V3.host.Steps.runFor;
import static com.Renvivex.JZDJDriver.V3.host.Steps.slide;
import static com.Renvivex.JZDJDriver.V3.host.Steps.started;
import static com.Renvivex.JZDJDriver.V3.host.Steps.text;
import static com.Renvivex.JZDJDriver.V3.host.Steps.toastShows;
import static com.Renvivex.JZDJDriver.V3.host.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.Renvivex.JZDJDriver.V3.CruiseActivity;
import com.Renvivex.JZDJDriver.V3.MainActivity;
import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.adapter.ItemPhotoAddAdapter;
import com.Renvivex.JZDJDriver.V3.aty.PlateSubmitActivity;
import com.Renvivex.JZDJDriver.V3.json.AddImg;
import com.luck.picture.lib.config.PictureSelectionConfig;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Backend;
import stubs.server.Dispatch;
import stubs.server.Trip;

/** The pickup leg: from the dispatched order's 进入服务 to the start of the trip, or its cancel. */
@RunWith(RobolectricTestRunner.class)
public class AlreadyOrderActivityTest {
    private static final String PASSENGER = "13991000001";
    /**
     * The pickup point given to the dispatched order; the arrival later places the device 0.0002°
     * of latitude north of it, about 22 m.
     */
    private static final double PICKUP_LAT = 30.2770, PICKUP_LNG = 120.1646;
    private final Backend server = Backend.start();

    @Test
    public void theDriverTransfersAnOrderThenSetsOutArrivesPhotographsTheCarAndStartsTheTrip() throws Exception {
        MainActivity home = home("13910000001", "123456").get();
        String transferred = enter(home);
        ActivityController<AlreadyOrderActivity> first = open(AlreadyOrderActivity.class);
        waitFor("the transfer button", () -> first.get().findViewById(R.id.transfer_order).getVisibility() == View.VISIBLE);
        click(first.get(), R.id.transfer_order);
        click(inDialog(R.id.submit_tv));
        toastShows("转单成功");
        // The transfer must produce exactly two unbind requests for the transferred order's code.
        waitFor("both unbinds sent", () -> server.received("system/unbindingSubmit").stream().filter(f -> transferred.equals(f.get("order_code"))).count() == 2);
        runFor(500);
        // After a further 500 ms, no toast may report that the order does not belong to the
        // driver.
        assertFalse(ShadowToast.showedToast("订单不属于该司机"));
        assertEquals(false, Dispatch.record(server, transferred).get("bound"));
        Dispatch.cancelOrder(server, transferred); // the passenger cancels it: no order left in the pool
        close(first);

        // A second dispatch on the same home; the pool is empty because the transferred order was
        // cancelled.
        String code = enter(home);
        ActivityController<AlreadyOrderActivity> already = open(AlreadyOrderActivity.class);
        AlreadyOrderActivity screen = already.get();
        waitFor("the order linked", () -> "周女士".equals(text(screen, R.id.user_type_value)));
        assertEquals("西湖文化广场", text(screen, R.id.bottom_start_address));
        assertEquals("实时单", text(screen, R.id.driver_wait_txt));

        click(screen, R.id.go_subscribe);
        waitFor("set out", () -> "已到达预约地".equals(text(screen, R.id.go_subscribe)));
        // The first press of `go_subscribe` sets out and moves the order to status 3; the same
        // button is then relabelled for arrival.
        assertEquals("3", status(code));
        // The device is moved near the pickup point before the arrival is confirmed, and that
        // point is expected to end the recorded go track.
        placeDevice(PICKUP_LAT + 0.0002, PICKUP_LNG);
        click(screen, R.id.go_subscribe);
        dialogShows("是否已到达客户预约地？");
        click(inDialog(R.id.submit_tv));
        waitFor("waiting", () -> "已到达预约地".equals(text(screen, R.id.order_title)) && text(screen, R.id.driver_wait_txt).startsWith("等待时长："));
        assertEquals("4", status(code));
        List<?> track = (List<?>) Trip.order(server, code).get("driver_go_track");
        // Compared as `String.valueOf` of the same double sum, so the stored latitude must match
        // Java's own formatting of that value.
        assertEquals(String.valueOf(PICKUP_LAT + 0.0002), ((Map<?, ?>) track.get(track.size() - 1)).get("lat"));

        // The slide must wait until the photo rule has been requested; otherwise it would act
        // without knowing whether photos are needed.
        waitFor("the photo rule", () -> !server.received("mine/isCarPhotographNew").isEmpty());
        slide(screen.findViewById(R.id.slideview));
        dialogShows("出发前需拍摄车辆照片");
        click(dialogShows("去拍照"));
        ActivityController<CarPhotoGraphActivity1> photos = open(CarPhotoGraphActivity1.class);
        RecyclerView tiles = photos.get().findViewById(R.id.add_photo_camera);
        waitFor("the front and back tiles", () -> tiles.getChildCount() == 2);
        // One round per tile, front then back: tap the tile, choose 拍照, and feed the picker's
        // listener one photo.
        for (int tile = 0; tile < 2; tile++) {
            // A copy of `tile`, since the lambda below can capture only an effectively final
            // variable.
            int shown = tile;
            click(tiles.getChildAt(tile));
            click(dialogShows("拍照"));
            // The photos are 64 and 96 in size (64 + 32 × tile), so the two uploads differ; the
            // later assertion that the two hashes differ depends on this.
            PictureSelectionConfig.listener.onResult(Collections.singletonList(photo("car" + tile + ".png", 64 + 32 * tile)));
            waitFor("the photo uploaded and shown", () -> ((AddImg) ((ItemPhotoAddAdapter) tiles.getAdapter()).getData().get(shown)).getHeadImg() instanceof File);
        }
        click(photos.get(), R.id.photo_submit);
        waitFor("the photos kept", () -> Trip.order(server, code).get("start_photos") != null);
        Map<?, ?> kept = (Map<?, ?>) Trip.order(server, code).get("start_photos");
        // Both kept hashes must start with "F" and differ from each other, so each tile's own
        // upload is stored.
        assertTrue(((String) kept.get("img1_hash")).startsWith("F"));
        assertTrue(((String) kept.get("img2_hash")).startsWith("F"));
        assertFalse(kept.get("img1_hash").equals(kept.get("img2_hash")));
        started(CruiseActivity.class);
        // Submitting the photos moves the order to status 5, starts the cruise screen and finishes
        // the order screen.
        assertEquals("5", status(code));
        assertTrue(screen.isFinishing());
        close(photos);
    }

    @Test
    public void theSlideAsksForWhatTheModeRequiresAndTheDriverCancelsWithAReason() throws Exception {
        String code = enter(home("13910000002", "123456").get());
        // Each `Trip.ordered` call re-marks the same order with a mode, a plate, an empty field
        // and a source. The slide's response then follows: daijia asks 确定出发?, normal from guazi
        // opens CarPhotoGraphActivity2, normal from app opens CarPhotoGraphActivity1, and normal
        // with a plate opens the plate screen prefilled.
        Trip.ordered(server, code, "daijia", "", "", "app");
        ActivityController<AlreadyOrderActivity> already = atPickup(code);
        slide(already.get().findViewById(R.id.slideview));
        dialogShows("确定出发?");
        // Each variant's order screen is destroyed before the next is opened, so only one order
        // screen is open at a time.
        already.pause().stop().destroy();

        Trip.ordered(server, code, "normal", "", "", "guazi");
        already = atPickup(code);
        slide(already.get().findViewById(R.id.slideview));
        click(dialogShows("去拍照"));
        started(CarPhotoGraphActivity2.class);
        already.pause().stop().destroy();

        Trip.ordered(server, code, "normal", "", "", "app");
        already = atPickup(code);
        slide(already.get().findViewById(R.id.slideview));
        click(dialogShows("去拍照"));
        started(CarPhotoGraphActivity1.class);
        already.pause().stop().destroy();

        Trip.ordered(server, code, "normal", "浙A8K123", "", "app");
        already = atPickup(code);
        slide(already.get().findViewById(R.id.slideview));
        click(dialogShows("去拍照"));
        ActivityController<PlateSubmitActivity> plate = open(PlateSubmitActivity.class);
        assertEquals("浙A8K123", text(plate.get(), R.id.car_plate));
        plate.pause().stop().destroy();

        // The cancel starts from the last order screen, the one opened for the plated order.
        AlreadyOrderActivity screen = already.get();
        click(screen, R.id.cancle_order);
        ActivityController<CancleOrderActivity> cancel = open(CancleOrderActivity.class);
        RecyclerView reasons = cancel.get().findViewById(R.id.reason_list);
        // Cancelling with no reason selected must be refused with a toast; the second of the three
        // reasons is then picked.
        waitFor("the reasons", () -> reasons.getChildCount() == 3);
        click(cancel.get(), R.id.cancle_btn);
        toastShows("请选择消单原因");
        click(reasons.getChildAt(1).findViewById(R.id.cancle_item_btn));
        click(cancel.get(), R.id.cancle_btn);
        click(dialogShows("确定取消"));
        waitFor("the cancel screen closed", () -> cancel.get().isFinishing());
        // After the cancel the order's status is 0 and both its stored reason and the first
        // `driverCancel` request's remarks are the picked reason.
        assertEquals("0", status(code));
        assertEquals("乘客要求取消", Trip.order(server, code).get("cancel_reason"));
        assertEquals("乘客要求取消", server.received("socket/driverCancel").get(0).get("remarks"));
        waitFor("back home", () -> screen.isFinishing());
        started(MainActivity.class);
        close(cancel);
    }

    /** The driver goes online, a passenger's order comes, the driver taps 进入服务. */
    private String enter(MainActivity home) {
        // Goes online first, so the order placed next reaches this driver through the order
        // dialog.
        listen(home);
        String code = Dispatch.placeOrder(server, PASSENGER, "hangzhou", "西湖文化广场", PICKUP_LAT, PICKUP_LNG, "杭州东站", 30.2906, 120.2128);
        waitFor("the order dialog", () -> inDialog(R.id.order_server_go_server) != null);
        // 进入服务 is tapped only after the server has recorded the binding for this order's code.
        waitFor("the order bound", () -> server.received("system/bindingSubmit").stream().anyMatch(f -> code.equals(f.get("order_code"))));
        click(inDialog(R.id.order_server_go_server));
        return code;
    }

    /** The order screen by the route the order dialog follows, the driver set out and arrived. */
    private ActivityController<AlreadyOrderActivity> atPickup(String code) {
        // Counted before the route opens, so the wait needs a photo-rule request made by this new
        // screen.
        int rules = server.received("mine/isCarPhotographNew").size();
        ActivityController<AlreadyOrderActivity> already = route("/already_order/AlreadyOrderAty", AlreadyOrderActivity.class);
        AlreadyOrderActivity screen = already.get();
        waitFor("the order linked and its photo rule", () -> server.received("mine/isCarPhotographNew").size() > rules);
        // Setting out and arriving are done only when the order is not already at status 4, so
        // repeated calls for the same order do not press `go_subscribe` again.
        if (!"4".equals(status(code))) {
            click(screen, R.id.go_subscribe);
            waitFor("set out", () -> "已到达预约地".equals(text(screen, R.id.go_subscribe)));
            click(screen, R.id.go_subscribe);
            click(inDialog(R.id.submit_tv));
            waitFor("waiting", () -> "4".equals(status(code)));
        }
        return already;
    }

    private String status(String code) {
        // Reads the status map's val and turns it into a String, whatever type the server stored
        // it as.
        return String.valueOf(((Map<?, ?>) Trip.order(server, code).get("status")).get("val"));
    }

}
