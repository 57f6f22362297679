/*
 * Covers the profile screen ChangeMyActivity and the two-step phone change against the stub
 * backend. The main test reaches the profile from the personal centre and edits the emergency
 * contact, sex, route address and avatar. It then changes the phone through ChangePhoneOneActivity
 * and ChangePhoneTwoActivity, checking the bodies posted to mine/editDriverSubmit, the phone the
 * backend links to the saved token, and the heartbeat and wallet afterward. Two shorter tests
 * check that an empty code posts nothing, that the name and city only show a not-editable dialog,
 * and that confirming the contact dialog without typing, or cancelling it, posts nothing.
 */
package com.Renvivex.JZDJDriver.V3.aty.my;

import static com.Renvivex.JZDJDriver.V3.host.Steps.click;
import static com.Renvivex.JZDJDriver.V3.host.Steps.clickInDialog;
import static com.Renvivex.JZDJDriver.V3.host.Steps.close;
import static com.Renvivex.JZDJDriver.V3.host.Steps.dialogShows;
import static com.Renvivex.JZDJDriver.V3.host.Steps.home;
import static com.Renvivex.JZDJDriver.V3.host.Steps.inDialog;
import static com.Renvivex.JZDJDriver.V3.host.Steps.route;
import static com.Renvivex.JZDJDriver.V3.host.Steps.started;
import static org.robolectric.Shadows.shadowOf;
import static com.Renvivex.JZDJDriver.V3.host.Steps.logIn;
import static com.Renvivex.JZDJDriver.V3.host.Steps.open;
import static com.Renvivex.JZDJDriver.V3.host.Steps.personalCentre;
import static com.Renvivex.JZDJDriver.V3.host.Steps.runFor;
import static com.Renvivex.JZDJDriver.V3.host.Steps.text;
import static com.Renvivex.JZDJDriver.V3.host.Steps.toastShows;
import static com.Renvivex.JZDJDriver.V3.host.Steps.type;
import static com.Renvivex.JZDJDriver.V3.host.Steps.waitFor;
import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.aty.map.RouteSearchActivity;
import com.Renvivex.JZDJDriver.V3.aty.my.wallet.WalletActivity;
import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool;
import com.alibaba.android.arouter.launcher.ARouter;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.Backend;

/** Edit profile and change phone. */
@RunWith(RobolectricTestRunner.class)
public class ChangeMyActivityTest {
    private static final String PHONE = "13840000002", NEW_PHONE = "13840000012";
    private final Backend server = Backend.start();
    /**
     * The application context through which the cached token and details are read from RxSPTool.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void theDriverEditsTheProfileAndChangesThePhone() throws Exception {
        MyActivity mine = personalCentre(home(PHONE, "pro12345").get()).get();
        // The token is read before the phone changes, so the backend can later be asked which
        // phone now holds it.
        String token = RxSPTool.getString(app, "token");
        click(mine, R.id.my_user_name);
        ChangeMyActivity my = open(ChangeMyActivity.class).get();
        assertEquals(PHONE, text(my, R.id.user_phone_number));
        assertEquals("女", text(my, R.id.user_sex_number));
        assertEquals("郑大", text(my, R.id.urgent_name_number));
        assertEquals("杭州市", text(my, R.id.city_code_number));

        click(my, R.id.urgent_name);
        ((TextView) inDialog(R.id.user_info_edit)).setText("郑二");
        click(inDialog(R.id.submit_tv));
        waitFor("the new contact", () -> text(my, R.id.urgent_name_number).equals("郑二"));
        click(my, R.id.urgent_phone);
        ((TextView) inDialog(R.id.user_info_edit)).setText("13840009992");
        click(inDialog(R.id.submit_tv));
        waitFor("the contact's phone", () -> text(my, R.id.urgent_phone_number).equals("13840009992"));
        click(my, R.id.user_sex);
        clickInDialog("男");
        waitFor("the sex", () -> text(my, R.id.user_sex_number).equals("男"));
        click(my, R.id.address_number);
        Intent request = started(RouteSearchActivity.class);
        // The search screen is built from the started intent, and its result is later handed back
        // to the profile by hand.
        ActivityController<RouteSearchActivity> search = Robolectric.buildActivity(RouteSearchActivity.class, request).setup();
        type(search.get(), R.id.search, "西湖");
        ListView tips = search.get().findViewById(R.id.search_list);
        waitFor("the tips", () -> tips.getAdapter() != null && tips.getAdapter().getCount() > 0);
        // Picks the first tip, then confirms the dialog that follows.
        tips.performItemClick(tips.getAdapter().getView(0, null, tips), 0, 0);
        click(inDialog(R.id.submit_tv));
        shadowOf(my).receiveResult(request, shadowOf(search.get()).getResultCode(), shadowOf(search.get()).getResultIntent());
        close(search);
        waitFor("the 顺路单 address", () -> text(my, R.id.address_number).equals("西湖"));
        // The coordinate is sent as one string, the number near 120 first and the one near 30
        // second.
        assertEquals("120.130043,30.259244", last("mine/editDriverSubmit").get("address_coordinate"));

        // The permissions are granted before the avatar menu is opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(my, R.id.user_img);
        click(inDialog(R.id.submit_tv));
        clickInDialog("相册");
        started(PictureSelectorActivity.class);
        // The selector's screens are skipped: a seven-byte file is written and the static result
        // listener is called with it directly.
        File picture = new File(app.getCacheDir(), "avatar.jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        LocalMedia media = new LocalMedia();
        media.setCompressPath(picture.getPath());
        PictureSelectionConfig.listener.onResult(List.of(media));
        // When nothing has been posted, last returns the default map with an empty logo_img_hash,
        // so the wait goes on instead of failing.
        waitFor("the avatar posted", () -> !last("mine/editDriverSubmit").get("logo_img_hash").isEmpty());
        Map<String, String> avatar = last("mine/editDriverSubmit");
        // The avatar post leaves the contact name empty: only the field being changed is filled.
        assertEquals("", avatar.get("urgent_name"));

        click(my, R.id.user_phone);
        ActivityController<ChangePhoneOneActivity> one = open(ChangePhoneOneActivity.class);
        // The code sent to the old phone is read from the backend, then typed in.
        waitFor("the code sent to the old phone", () -> server.lastCode(PHONE) != null);
        type(one.get(), R.id.set_box, server.lastCode(PHONE));
        click(one.get(), R.id.next);
        ActivityController<ChangePhoneTwoActivity> two = open(ChangePhoneTwoActivity.class);
        type(two.get(), R.id.new_phone, "13840000004");
        // A phone already registered is refused before any code is sent.
        click(two.get(), R.id.get_code);
        toastShows("手机号已被注册");
        type(two.get(), R.id.new_phone, NEW_PHONE);
        click(two.get(), R.id.get_code);
        toastShows("发送成功");
        type(two.get(), R.id.v_code, server.lastCode(NEW_PHONE));
        click(two.get(), R.id.commit);
        toastShows("修改成功");
        // The profile shows the new phone, and the backend now links the saved token to it.
        assertEquals(NEW_PHONE, text(my, R.id.user_phone_number));
        assertEquals(NEW_PHONE, server.holder(token));
        // The open socket follows the new phone: the next heartbeat is answered, not with a logout.
        int beats = server.received("socket/driverHeartbeat").size(), logouts = server.received("welcome/logoutsubmit").size();
        waitFor("the next heartbeat", () -> server.received("socket/driverHeartbeat").size() > beats);
        runFor(500);
        // The count of logouts is unchanged after one more heartbeat, and the profile stays open.
        assertEquals(logouts, server.received("welcome/logoutsubmit").size());
        assertEquals(false, my.isFinishing());
        // His records stay his: the wallet still holds his balance under the new phone.
        click(mine, R.id.my_wallet);
        WalletActivity wallet = open(WalletActivity.class).get();
        waitFor("the kept balance", () -> "186.00".equals(text(wallet, R.id.wallet_value)));
        // Logging in with the new phone and the same password works.
        logIn("杭州市", NEW_PHONE, "pro12345");
    }

    @Test
    public void nextWithoutACodePostsNothing() {
        logIn("杭州市", "13840000004", "keep12345");
        // Opens step one through its router path with the phone extra, without going through the
        // profile.
        ARouter.getInstance().build("/chang/ChangePhoneOne").withString("phone", "13840000004").navigation();
        ActivityController<ChangePhoneOneActivity> one = open(ChangePhoneOneActivity.class);
        int posted = server.received("mine/validationOldPhone").size();
        click(one.get(), R.id.next);
        toastShows("验证码不能为空");
        runFor(300);
        // The count of validationOldPhone requests is the same as before the click, so nothing was
        // posted.
        assertEquals(posted, server.received("mine/validationOldPhone").size());
    }

    @Test
    public void nameAndCityStayAndOnlyWhatIsEnteredIsSent() {
        logIn("杭州市", "13840000004", "keep12345");
        MyActivity mine = route("/my/MyAty", MyActivity.class).get();
        // The wait runs until TOKEN_DE is cached before the profile opens.
        waitFor("the cached token details", () -> RxSPTool.readJSONCache(app, "TOKEN_DE") != null);
        click(mine, R.id.my_user_name);
        ChangeMyActivity my = open(ChangeMyActivity.class).get();
        click(my, R.id.user_name_number);
        dialogShows("昵称不可修改,如需修改请联系客服");
        click(inDialog(R.id.submit_tv));
        click(my, R.id.city_code);
        dialogShows("城市不可修改,如需修改请联系客服");
        click(inDialog(R.id.submit_tv));

        int posted = server.received("mine/editDriverSubmit").size();
        // Confirming the contact dialog without typing, then cancelling it, must post nothing.
        click(my, R.id.urgent_name);
        click(inDialog(R.id.submit_tv));
        click(my, R.id.urgent_name);
        click(inDialog(R.id.cancel_tv));
        runFor(300);
        assertEquals(posted, server.received("mine/editDriverSubmit").size());
        click(my, R.id.urgent_phone);
        ((TextView) inDialog(R.id.user_info_edit)).setText("13840009994");
        click(inDialog(R.id.submit_tv));
        waitFor("the contact's phone", () -> text(my, R.id.urgent_phone_number).equals("13840009994"));
        // the cancel dropped the cached name that the first submit would resend
        assertEquals("", last("mine/editDriverSubmit").get("name"));
    }

    private Map<String, String> last(String path) {
        List<Map<String, String>> sent = server.received(path);
        // With nothing received, a map with an empty logo_img_hash is returned, so the avatar wait
        // can call isEmpty without failing.
        return sent.isEmpty() ? Map.of("logo_img_hash", "") : sent.get(sent.size() - 1);
    }
}
