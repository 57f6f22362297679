/*
 * Drives the home screen against a stubbed backend to check how a listening driver handles what
 * the server pushes: a pre-order confirmed on its own screen, an inspection offer declined, and
 * dispatched orders that bind, wake the screen and put the driver in service. Each test starts its
 * own Backend and uses Dispatch to place, cancel, offer or rob orders on it. It then reads back
 * the requests the app sent, through server.received and last. The steps run in a fixed order
 * because later ones depend on state that earlier ones leave, such as the driver being in service
 * or a coupon having been chosen.
 */
package com.Renvivex.JZDJDriver.V3;

import static com.Renvivex.JZDJDriver.V3.host.Steps.click;
import static com.Renvivex.JZDJDriver.V3.host.Steps.close;
import static com.Renvivex.JZDJDriver.V3.host.Steps.home;
import static com.Renvivex.JZDJDriver.V3.host.Steps.inDialog;
import static com.Renvivex.JZDJDriver.V3.host.Steps.listen;
import static com.Renvivex.JZDJDriver.V3.host.Steps.open;
import static com.Renvivex.JZDJDriver.V3.host.Steps.runFor;
import static com.Renvivex.JZDJDriver.V3.host.Steps.started;
import static com.Renvivex.JZDJDriver.V3.host.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.PowerManager;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Renvivex.JZDJDriver.V3.aty.DriverOptimalActivity;
import com.Renvivex.JZDJDriver.V3.aty.PreDialogActivity;
import com.Renvivex.JZDJDriver.V3.aty.map.AlreadyOrderActivity;
import com.Renvivex.JZDJDriver.V3.tts.LocationTTSUtils;
import com.selnevo.easypay.GetInstanceInfo;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.Backend;
import stubs.server.Dispatch;

/** What the server sends a listening driver: pre-orders, inspection offers and the orders it dispatches. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityDispatchTest {
    /**
     * Passenger number shared by every order these tests place.
     */
    private static final String PASSENGER = "13988880001";
    /**
     * A fresh stub backend for each test, since JUnit builds a new instance of the class for each
     * test method.
     */
    private final Backend server = Backend.start();

    @Test
    public void theListeningDriverTakesAPreOrderDeclinesAnInspectionAndServesADispatchedOrder() {
        MainActivity home = home("宁波市", "13880000003", "123456").get();
        listen(home);

        String pre = Dispatch.placePreOrder(server, PASSENGER, "ningbo", "天一广场", 29.8683, 121.5502, "宁波站", 29.8636, 121.5370, 7200);
        // The test opens the pre-order screen itself, so its dialog fields can be read at once.
        ActivityController<PreDialogActivity> preDialog = open(PreDialogActivity.class);
        assertEquals("天一广场", text(inDialog(R.id.order_server_start_address)));
        click(inDialog(R.id.order_server_go_server));
        // last returns the newest bindingSubmit body, or an empty map before any arrives, so this
        // condition stays false instead of throwing until the pre-order's code is bound.
        waitFor("the pre-order bound", () -> pre.equals(last("system/bindingSubmit").get("order_code")));
        // Confirming must both bind the pre-order and finish its screen.
        assertTrue(preDialog.get().isFinishing());
        close(preDialog);

        Dispatch.offerInspection(server, PASSENGER, "ningbo", "鄞州汽车城", 29.8200, 121.5600, "宁波车管所检测线");
        // The offer counts as shown once its cancel button exists; its addresses use the same view
        // ids as the order dialog.
        waitFor("the inspection offer", () -> inDialog(R.id.inspect_rob_cancel) != null);
        assertEquals("鄞州汽车城", text(inDialog(R.id.order_server_start_address)));
        assertEquals("宁波车管所检测线", text(inDialog(R.id.order_server_end_address)));
        // Only the label and the first two characters of the value after it are checked, so the
        // assertion holds for whatever start time the offer carries.
        assertTrue(text(inDialog(R.id.order_server_start_expect)).startsWith("订单开始时间：20"));
        click(inDialog(R.id.inspect_rob_cancel));
        waitFor("the offer closed", () -> inDialog(R.id.inspect_rob_cancel) == null);
        // Declining is reported on socket/inspectionOrderRob with rob_status "0", read only after
        // the dialog is gone.
        assertEquals("0", last("socket/inspectionOrderRob").get("rob_status"));

        // Clears earlier wake locks so that getLatestWakeLock below can only return one taken for
        // this order.
        ShadowPowerManager.clearWakeLocks();
        String code = Dispatch.placeOrder(server, PASSENGER, "ningbo", "天一广场", 29.8683, 121.5502, "宁波站", 29.8636, 121.5370);
        waitFor("the order dialog", () -> inDialog(R.id.order_server_go_server) != null);
        // No coupon was chosen in this test, so the rob carries priority_mode "0", against "1" in
        // the coupon test.
        assertEquals(code, last("socket/orderRob").get("order_code"));
        assertEquals("0", last("socket/orderRob").get("priority_mode"));
        assertEquals("天一广场", text(inDialog(R.id.order_server_start_address)));
        assertEquals("宁波站", text(inDialog(R.id.order_server_end_address)));
        assertEquals("订单来源：微信小程序", text(inDialog(R.id.order_server_platform)));
        assertEquals("订单模式：普通代驾", text(inDialog(R.id.order_server_step)));
        // The two points differ by 0.0047 degrees of latitude (about 0.52 km) and 0.0132 of
        // longitude (about 1.27 km at this latitude), about 1.38 km in a straight line, consistent
        // with the 1.4 shown.
        assertEquals("( 起始点与终点约1.4公里 )", text(inDialog(R.id.order_server_end_expect)));
        waitFor("the order bound", () -> code.equals(last("system/bindingSubmit").get("order_code")));
        // the bound order wakes the screen: a wake lock taken once and let go
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertNotNull(lock);
        assertEquals(1, shadowOf(lock).getTimesHeld());
        assertFalse(lock.isHeld());
        TextView status = home.findViewById(R.id.account_status_value);
        // The status turns to 服务中 only some time after binding, so the check waits rather than
        // reading once.
        waitFor("服务中", () -> "服务中".contentEquals(status.getText()));

        // While in service the driver must get no further dispatch: the rob count is taken before
        // a second order, and after 500 ms it must be unchanged.
        int robs = server.received("socket/orderRob").size();
        String second = Dispatch.placeOrder(server, PASSENGER, "ningbo", "天一广场", 29.8683, 121.5502, "宁波站", 29.8636, 121.5370);
        runFor(500);
        assertEquals(robs, server.received("socket/orderRob").size());
        // Another driver can still rob the second order, which shows it stayed in the pool.
        assertTrue("the second order waits in the pool", Dispatch.rob(server, "13880000005", second));

        // Going to serve must start AlreadyOrderActivity.
        click(inDialog(R.id.order_server_go_server));
        started(AlreadyOrderActivity.class);
    }

    @Test
    public void robsFailWhenTakenSpendTheChosenCouponAndEndWithTheCancel() {
        String phone = "13880000004";
        MainActivity home = home("上海市", phone, "123456").get();

        // an order another driver took from the pool before this driver's rob
        String taken = Dispatch.placeOrder(server, PASSENGER, "shanghai", "人民广场", 31.2317, 121.4726, "外滩", 31.2400, 121.4903);
        // The other driver's rob must succeed first, so that when this order is offered here
        // later, this driver's rob fails.
        assertTrue(Dispatch.rob(server, "13880000005", taken));
        // The terms must be agreed before the order-state tap opens the listen dialog.
        click(home, R.id.main_agree_xy);
        click(home, R.id.main_order_state);
        click(inDialog(R.id.tv_use_optimal));
        // Robolectric records the started coupon screen without launching it, so the test builds
        // that screen from the captured intent and later hands its result back itself.
        Intent request = started(DriverOptimalActivity.class);
        ActivityController<DriverOptimalActivity> coupons = Robolectric.buildActivity(DriverOptimalActivity.class, request).setup();
        RecyclerView list = coupons.get().findViewById(R.id.optimal_rv);
        // Rows appear only after the list loads; this driver has exactly one coupon.
        waitFor("the coupon listed", () -> list.getChildCount() == 1);
        click(list.getChildAt(0));
        click(inDialog(R.id.submit_tv));
        close(coupons);
        // Without this result the home would never learn which coupon was chosen.
        shadowOf(home).receiveResult(request, shadowOf(coupons.get()).getResultCode(), shadowOf(coupons.get()).getResultIntent());
        click(inDialog(R.id.main_open_btn));
        TextView status = home.findViewById(R.id.account_status_value);
        waitFor("听单中", () -> "听单中".contentEquals(status.getText()));

        // a pre-order the passenger cancels before the driver accepts it
        String pre = Dispatch.placePreOrder(server, PASSENGER, "shanghai", "人民广场", 31.2317, 121.4726, "外滩", 31.2400, 121.4903, 7200);
        // Baseline of binds, so that the check after the cancelled pre-order sees only new ones.
        int binds = server.received("system/bindingSubmit").size();
        ActivityController<PreDialogActivity> preDialog = open(PreDialogActivity.class);
        // The passenger cancels before the driver confirms, so confirming must close the screen
        // without any new bindingSubmit.
        Dispatch.cancelOrder(server, pre);
        click(inDialog(R.id.order_server_go_server));
        waitFor("the pre-order screen closed", () -> preDialog.get().isFinishing());
        close(preDialog);
        assertEquals(binds, server.received("system/bindingSubmit").size());

        // The already-taken order is offered to this driver.
        Dispatch.offer(server, phone, taken);
        // Waits for both the rob request and the order-state button becoming clickable again; the
        // extra 300 ms run then checks that it stays clickable and that no order dialog appears.
        waitFor("the rob answered", () -> taken.equals(last("socket/orderRob").get("order_code")) && home.findViewById(R.id.main_order_state).isClickable());
        runFor(300);
        assertTrue(home.findViewById(R.id.main_order_state).isClickable());
        assertNull(inDialog(R.id.order_server_go_server));
        // A failed rob must not spend the coupon, so the count stays "1".
        assertEquals("1", GetInstanceInfo.getInstance().priority_coupon);

        // dispatched with the coupon chosen: it is spent
        String code = Dispatch.placeOrder(server, PASSENGER, "shanghai", "人民广场", 31.2317, 121.4726, "外滩", 31.2400, 121.4903);
        waitFor("the order dialog", () -> inDialog(R.id.order_server_go_server) != null);
        Map<String, String> rob = last("socket/orderRob");
        assertEquals(code, rob.get("order_code"));
        // With the coupon chosen, the rob carries priority_mode "1" and the chosen coupon's
        // record.
        assertEquals("1", rob.get("priority_mode"));
        assertEquals("PR880005", rob.get("driver_priority_record"));
        // After this successful rob the coupon count drops from "1" to "0".
        waitFor("one coupon fewer", () -> "0".equals(GetInstanceInfo.getInstance().priority_coupon));
        // order_code in the shared GetInstanceInfo singleton marks the bound order; the cancel
        // below must reset it.
        waitFor("the order bound", () -> code.equals(GetInstanceInfo.getInstance().order_code));

        // the passenger cancels
        Dispatch.cancelOrder(server, code);
        // The cancel must make the app send unbindingSubmit for this order and close the order
        // dialog.
        waitFor("the order unbound", () -> !server.received("system/unbindingSubmit").isEmpty() && code.equals(last("system/unbindingSubmit").get("order_code")));
        waitFor("the order dialog closed", () -> inDialog(R.id.order_server_go_server) == null);
        // Unbinding empties the shared order code and puts the heartbeat mode back to "normal".
        assertEquals("", GetInstanceInfo.getInstance().order_code);
        assertEquals("normal", GetInstanceInfo.getInstance().heat_beat_mode);
        // the speech engine reports ready, as a device's does
        TextToSpeech tts = ReflectionHelpers.getField(LocationTTSUtils.getInstance(home), "tts");
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // getSpokenTextList holds the text passed to speak, so the cancel announcement must have
        // been spoken.
        assertTrue(shadowOf(tts).getSpokenTextList().contains("乘客已取消订单，请继续听单"));
        assertEquals("0", Dispatch.status(server, phone));
    }

    /**
     * Newest request body the app sent on a path, or an empty map when there is none, so get
     * returns null and equals-based wait conditions stay false instead of throwing.
     */
    private Map<String, String> last(String path) {
        List<Map<String, String>> sent = server.received(path);
        return sent.isEmpty() ? Map.of() : sent.get(sent.size() - 1);
    }

    /**
     * Throws NullPointerException when inDialog finds no view and ClassCastException for a view
     * that is not a TextView, so it is used only on views that must be present.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
