/*
 * Checks the home screen for drivers whom the stub backend sets up in different states. A ready
 * driver gets his figures, the map heat layer, a red packet, the partner-lookup cooldown and his
 * own payment code on his badge; other drivers are stopped at the documents, review and signing
 * gates. Views are read by id, and private fields such as the map and its overlays are reached
 * through ReflectionHelpers, so renaming them breaks the tests only at run time.
 */
package com.Renvivex.JZDJDriver.V3;

import static com.Renvivex.JZDJDriver.V3.host.Steps.click;
import static com.Renvivex.JZDJDriver.V3.host.Steps.dialogShows;
import static com.Renvivex.JZDJDriver.V3.host.Steps.home;
import static com.Renvivex.JZDJDriver.V3.host.Steps.inDialog;
import static com.Renvivex.JZDJDriver.V3.host.Steps.openHome;
import static com.Renvivex.JZDJDriver.V3.host.Steps.runFor;
import static com.Renvivex.JZDJDriver.V3.host.Steps.started;
import static com.Renvivex.JZDJDriver.V3.host.Steps.clickInDialog;
import static com.Renvivex.JZDJDriver.V3.host.Steps.toastShows;
import static com.Renvivex.JZDJDriver.V3.host.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import com.Renvivex.JZDJDriver.V3.aty.my.AddDriverVerifyActivity;
import com.Renvivex.JZDJDriver.V3.host.Steps;
import com.Renvivex.JZDJDriver.V3.socket.SocketIntence;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.selnevo.easypay.GetInstanceInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.Backend;
import stubs.server.Home;

/**
 * The home screen: a driver who passes its gates sees his status, today's figures, the map
 * layers and his e-badge; the partner cooldown; the verification and signing gates.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The driver who passes every gate, used by the first three tests.
     */
    private static final String READY = "13810000001";
    private final Backend server = Backend.start();

    @Test
    public void theReadyDriverSeesHisDayTheHeatMapAndKeepsHisOwnAlipayCode() throws Exception {
        MainActivity home = home(READY, "123456").get();
        assertEquals("王师傅", text(home, R.id.driver_name_tv));
        assertEquals("全职司机【杭州西湖组】", text(home, R.id.driver_licence_location_tv));
        assertEquals("西湖", text(home, R.id.now_address));

        // The order and money icons reveal the day's figures; a second money tap masks the amount
        // as ***.
        click(home, R.id.today_order_img);
        click(home, R.id.today_money_img);
        assertEquals("2", text(home, R.id.work_order_num));
        assertEquals("134.50", text(home, R.id.work_today_money));
        click(home, R.id.today_money_img);
        assertEquals("***", text(home, R.id.work_today_money));

        // layers is the list object the field holds now; the later size checks rely on the map
        // adding to and removing from that same list rather than replacing it.
        AMap map = ReflectionHelpers.getField(home, "aMap");
        List<?> layers = ReflectionHelpers.getField(map, "tileOverlays");
        click(home, R.id.main_hot);
        waitFor("the heat map layer", () -> layers.size() == 1);
        // The heat layer's tile provider holds the points it draws, two from the backend.
        List<LatLng> points = ReflectionHelpers.getField(ReflectionHelpers.getField(layers.get(0), "tileProvider"), "data");
        assertEquals(2, points.size());
        click(home, R.id.main_hot);
        // The second tap turns the heat map off with a toast and removes the layer.
        toastShows("关闭热力");
        assertEquals(0, layers.size());

        click(home, R.id.driver_licence_img);
        // code_change flips the badge dialog to the payment side, where the delete mark stays
        // hidden while no own code is saved.
        click(inDialog(R.id.code_change));
        waitFor("the Alipay side", () -> inDialog(R.id.code_update).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, inDialog(R.id.zfb_cha).getVisibility());
        // Camera and storage permissions are granted first, so the upload tap goes on to the
        // picker choices.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(inDialog(R.id.code_update));
        clickInDialog("从相册选择");
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "alipay.png");
        // The picked file starts with the first four bytes of the PNG signature, followed by three
        // more bytes.
        Files.write(picked.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(picked.getPath());
        media.setCompressPath(picked.getPath());
        // The picker's result is delivered by calling its static listener directly, so no picker
        // screen is driven.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        // Saving sends the code's hash to mine/saveAutolifeDriverQrcode, and the first such
        // request's hash must start with F.
        waitFor("the own code kept", () -> !server.received("mine/saveAutolifeDriverQrcode").isEmpty());
        String hash = server.received("mine/saveAutolifeDriverQrcode").get(0).get("qrcode_hash");
        assertTrue(hash.startsWith("F"));
        waitFor("the delete mark", () -> inDialog(R.id.zfb_cha) != null && inDialog(R.id.zfb_cha).getVisibility() == View.VISIBLE);

        // Deleting saves again with an empty hash and hides the delete mark.
        click(inDialog(R.id.zfb_cha));
        waitFor("the own code deleted", () -> inDialog(R.id.zfb_cha).getVisibility() == View.GONE);
        List<Map<String, String>> saved = server.received("mine/saveAutolifeDriverQrcode");
        assertEquals("", saved.get(saved.size() - 1).get("qrcode_hash"));
    }

    @Test
    public void aRedPacketDroppedNearTheDriverIsOpenedWhereHeIs() {
        MainActivity home = home(READY, "123456").get();
        // The packet is dropped 0.001 degrees of latitude from the home position, about 111 m
        // away.
        String code = Home.dropRedPacket(server, READY, Steps.HOME_LAT + 0.001, Steps.HOME_LNG, "8.88", 1);
        waitFor("the red packet", () -> inDialog(R.id.red_packet_come_img) != null);
        assertEquals("立即拆开可领现金红包", ((TextView) inDialog(R.id.red_packet_come_money)).getText().toString());
        // At first only the unopened image shows; the success and failure views are hidden.
        assertEquals(List.of(true, false, false), List.of(inDialog(R.id.red_packet_come_img).isShown(),
                inDialog(R.id.red_packet_success_layout).isShown(), inDialog(R.id.red_packet_fail_img).isShown()));

        // Opening shows the amount and the claimed count, and sends getPositioningReward with the
        // packet's code.
        click(inDialog(R.id.red_packet_come_img));
        waitFor("the money", () -> "8.88".equals(((TextView) inDialog(R.id.red_packet_success_money)).getText().toString()));
        assertEquals("已领取1/1个", ((TextView) inDialog(R.id.red_packet_success_money_number)).getText().toString());
        List<Map<String, String>> opened = server.received("socket/getPositioningReward");
        assertEquals(code, opened.get(opened.size() - 1).get("positioning_reward_code"));
    }

    @Test
    public void lookingForPartnersAgainWithinFiveSecondsIsRefused() {
        MainActivity home = home(READY, "123456").get();
        // Baseline of partner requests.
        int asked = server.received("socket/driverPartner").size();
        click(home, R.id.main_partner);
        // Each lookup is preceded by a confirmation dialog.
        assertEquals("每5秒可查看一次周围5公里的伙伴，是否查看", ((TextView) inDialog(R.id.tv_content)).getText().toString());
        click(inDialog(R.id.submit_tv));
        waitFor("the partners asked for", () -> server.received("socket/driverPartner").size() == asked + 1);

        click(home, R.id.main_partner);
        // A tap within the cooldown only shows a toast; the regex accepts any remaining wait from
        // 1 to 5 seconds, since the exact number depends on how much time has passed.
        waitFor("the wait asked for", () -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().matches("请[1-5]秒后可再次使用伙伴"));
        // After 500 ms there must still be just one new request.
        runFor(500);
        assertEquals(asked + 1, server.received("socket/driverPartner").size());
    }

    @Test
    public void aDriverWithoutDocumentsIsSentToFillThemInAndGetsNoSocket() {
        MainActivity home = openHome("杭州市", "13810000002", "123456").get();
        // The dialog's submit button must lead to AddDriverVerifyActivity in add mode.
        click(dialogShows("您还未填写入驻信息，暂时无法听单，请先填写签约信息!").getRootView().findViewById(R.id.submit_btn));
        assertEquals("add", started(AddDriverVerifyActivity.class).getStringExtra("mode"));

        click(home, R.id.main_agree_xy);
        // Trying to listen shows the same dialog again; no socket client is created and the status
        // text stays empty.
        click(home, R.id.main_order_state);
        dialogShows("您还未填写入驻信息，暂时无法听单，请先填写签约信息!");
        runFor(500);
        assertNull(SocketIntence.getInstance().client);
        assertEquals("", text(home, R.id.account_status_value));
    }

    @Test
    public void documentsUnderReviewOrRefusedAndNoSigningEachStopTheDriverAtTheirGate() {
        ActivityController<MainActivity> home = openHome("杭州市", "13810000003", "123456");
        // A driver under review sees both the waiting message and the review title.
        dialogShows("客服正在审核入驻信息，请耐心等待...");
        dialogShows("审核中");
        // Each home is destroyed before the next driver's home opens, so only one is live at a
        // time.
        home.pause().stop().destroy();

        home = openHome("杭州市", "13810000004", "123456");
        // A refused driver sees the failure message and the reason the backend gives.
        dialogShows("您的签约信息审核失败，请重新填写签约信息！");
        dialogShows("失败原因：驾驶证照片不清晰");
        home.pause().stop().destroy();

        home = openHome("杭州市", "13810000005", "123456");
        // Waits for verify_status "1" so the taps below meet the signing gate only after
        // verification has answered.
        waitFor("the verification answered", () -> "1".equals(GetInstanceInfo.getInstance().verify_status));
        click(home.get(), R.id.main_agree_xy);
        click(home.get(), R.id.main_order_state);
        dialogShows("请先成为签约司机");
        // Stopped at signing, the driver still gets no socket client.
        assertNull(SocketIntence.getInstance().client);
    }

    /**
     * Reads a home TextView by id; it throws if the id is absent or the view is not a TextView.
     */
    private static String text(MainActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }
}
