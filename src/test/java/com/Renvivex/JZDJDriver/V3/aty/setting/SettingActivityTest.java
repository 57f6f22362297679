/*
 * Exercises the settings screen and the screens it opens against the stub Backend and the "config"
 * preferences that RxSPTool writes. It covers a switch posted to the server, local flags, the
 * navigation-preference and partner-status choices kept as preference keys, the password change
 * behind a confirm dialog, the update check, the privacy link and logout. The first test seeds the
 * preferences a first launch leaves, then checks each screen against them. It closes every opened
 * controller before reopening, so the fresh instance shows stored or server state. Two short tests
 * cover a refused old password and a city whose configuration disables auto partner.
 */
package com.Renvivex.JZDJDriver.V3.aty.setting;

import static com.Renvivex.JZDJDriver.V3.host.Steps.click;
import static com.Renvivex.JZDJDriver.V3.host.Steps.close;
import static com.Renvivex.JZDJDriver.V3.host.Steps.home;
import static com.Renvivex.JZDJDriver.V3.host.Steps.inDialog;
import static com.Renvivex.JZDJDriver.V3.host.Steps.logIn;
import static com.Renvivex.JZDJDriver.V3.host.Steps.open;
import static com.Renvivex.JZDJDriver.V3.host.Steps.personalCentre;
import static com.Renvivex.JZDJDriver.V3.host.Steps.route;
import static com.Renvivex.JZDJDriver.V3.host.Steps.runFor;
import static com.Renvivex.JZDJDriver.V3.host.Steps.settingItem;
import static com.Renvivex.JZDJDriver.V3.host.Steps.started;
import static com.Renvivex.JZDJDriver.V3.host.Steps.toastShows;
import static com.Renvivex.JZDJDriver.V3.host.Steps.type;
import static com.Renvivex.JZDJDriver.V3.host.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CheckBox;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.aty.LoginActivity;
import com.Renvivex.JZDJDriver.V3.aty.ShareUrlActivity;
import com.Renvivex.JZDJDriver.V3.aty.my.MyActivity;
import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool;
import com.suke.widget.SwitchButton;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.server.Backend;
import stubs.server.Settings;

/** Settings: switches, navigation preference, partner filter, password, update check, logout. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private static final String PHONE = "13840000001";
    private final Backend server = Backend.start();
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The same "config" file RxSPTool writes; contains() tells a removed key apart, and several
     * switches turn off by removing their key.
     */
    private final SharedPreferences sp = app.getSharedPreferences("config", Context.MODE_PRIVATE);

    @Test
    public void theDriverSetsSwitchesAndPreferencesChangesThePasswordAndLogsOut() {
        MyActivity mine = personalCentre(home(PHONE, "set12345").get()).get();
        // Kept so the end of the test can check the server dropped this token on logout.
        String token = RxSPTool.getString(app, "token");
        // as the first launch leaves them (StartActivity.initSp)
        RxSPTool.putBoolean(app, "sp_navigationVoice", true);
        RxSPTool.putInt(app, "sp_parent_two", 1);
        RxSPTool.putInt(app, "sp_parent_five", 1);
        RxSPTool.putInt(app, "sp_parent_seven", 1);

        ActivityController<SettingActivity> screen = openSettings(mine);
        SettingActivity settings = screen.get();
        SwitchButton preListen = settings.findViewById(R.id.setting_pre_listen);
        // Pre-order listening starts off, as the driver configuration loaded by openSettings
        // reports.
        assertFalse(preListen.isChecked());
        preListen.toggle();
        // The toggle is sent straight to the server as pre_order_open "1".
        waitFor("pre-order listening sent on", () -> "1".equals(last("home/changeConf").get("pre_order_open")));
        click(settings, R.id.back);
        // Closing and reopening makes the new screen show what the server now reports, not the
        // toggled view.
        close(screen);
        screen = openSettings(mine);
        settings = screen.get();
        SwitchButton reopened = settings.findViewById(R.id.setting_pre_listen);
        waitFor("pre-order listening shown on", reopened::isChecked);

        assertTrue(((SwitchButton) settings.findViewById(R.id.setting_voice)).isChecked());
        ((SwitchButton) settings.findViewById(R.id.setting_voice)).toggle();
        // Turning voice off removes the key instead of storing false.
        waitFor("voice off", () -> !sp.contains("sp_navigationVoice"));

        click(settings, R.id.setting_preference);
        ActivityController<NavigationPreferenceActivity> navigation = open(NavigationPreferenceActivity.class);
        ((SwitchButton) navigation.get().findViewById(R.id.no_high_speed)).toggle();
        // 不走高速 is kept as 2.
        waitFor("不走高速 kept", () -> RxSPTool.getInt(app, "sp_noHighSpeed") == 2);
        ((SwitchButton) navigation.get().findViewById(R.id.no_charge)).toggle();
        // 避免收费 is kept as 3, and turning it on removes the 不走高速 key, so only one of the two is
        // stored.
        waitFor("only 避免收费 kept", () -> RxSPTool.getInt(app, "sp_noCharge") == 3 && !sp.contains("sp_noHighSpeed"));
        // The other two navigation keys were never written.
        assertFalse(sp.contains("sp_noBlack") || sp.contains("sp_speedFirst"));
        click(navigation.get(), R.id.back_tv);
        close(navigation);
        click(settings, R.id.setting_preference);
        navigation = open(NavigationPreferenceActivity.class);
        // The reopened screen shows the kept choice: 避免收费 on, 不走高速 off.
        assertTrue(((SwitchButton) navigation.get().findViewById(R.id.no_charge)).isChecked());
        assertFalse(((SwitchButton) navigation.get().findViewById(R.id.no_high_speed)).isChecked());
        click(navigation.get(), R.id.back_tv);
        close(navigation);

        click(settings, R.id.parent_status);
        ActivityController<ParentStatusActivity> partners = open(ParentStatusActivity.class);
        CheckBox listening = partners.get().findViewById(R.id.listening_order);
        // Checked because sp_parent_two and sp_parent_five were seeded as 1.
        assertTrue(listening.isChecked());
        click(listening);
        // Unchecking and confirming with go_on_way removes those two keys while sp_parent_seven
        // stays 1.
        click(partners.get(), R.id.go_on_way);
        assertFalse(sp.contains("sp_parent_two") || sp.contains("sp_parent_five"));
        assertEquals(1, RxSPTool.getInt(app, "sp_parent_seven"));
        click(partners.get(), R.id.back_tv);
        close(partners);

        click(settings, R.id.change_pwd);
        ActivityController<ChangePwdActivity> password = open(ChangePwdActivity.class);
        int posted = server.received("mine/editPasswordSubmit").size();
        // Only the new password is typed, so the old-password check fails before any confirm
        // dialog appears.
        type(password.get(), R.id.new_pwd, "set67890");
        click(password.get(), R.id.chang_ok_btn);
        toastShows("旧密码不能为空");
        assertNull(inDialog(R.id.submit_tv));
        type(password.get(), R.id.old_pwd, "set12345");
        click(password.get(), R.id.chang_ok_btn);
        // With both fields filled, confirming the dialog sends exactly one password request.
        click(inDialog(R.id.submit_tv));
        toastShows("修改成功");
        assertEquals(posted + 1, server.received("mine/editPasswordSubmit").size());
        close(password);

        // back on the settings screen: the system resumes it
        screen.pause().stop().restart().resume();
        // With no new release published, the check sends its request but shows no dialog.
        int checks = server.received("app/getUpdateInfo").size();
        click(settings, R.id.setting_check_update);
        waitFor("the update check", () -> server.received("app/getUpdateInfo").size() > checks);
        runFor(300);
        // May be null or an earlier dialog; the wait below needs a different one.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(before != null && before.isShowing());
        Settings.publishRelease(server, "31", "https://driver.api.example/app/driver-3.1.apk", "修复了听单的问题");
        // The finally withdraws the release even when an assertion inside fails.
        try {
            click(settings, R.id.setting_check_update);
            waitFor("the update notice", () -> ShadowAlertDialog.getLatestAlertDialog() != before);
            assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("修复了听单的问题"));
            ShadowAlertDialog.getLatestAlertDialog().dismiss();
        } finally {
            Settings.withdrawRelease(server, "31");
        }

        click(settings, R.id.optionView2);
        // optionView2 opens ShareUrlActivity titled 隐私政策.
        assertEquals("隐私政策", started(ShareUrlActivity.class).getStringExtra("title"));
        click(settings, R.id.setting_login_out);
        click(inDialog(R.id.submit_tv));
        started(LoginActivity.class);
        assertEquals("", RxSPTool.getString(app, "token"));
        // Logout drops the token both locally and on the server.
        assertNull(server.holder(token));
        // Logging in with the new password shows the change reached the server.
        logIn("杭州市", PHONE, "set67890");
    }

    @Test
    public void aWrongOldPasswordIsRefusedAndTheScreenStays() {
        logIn("杭州市", "13840000004", "keep12345");
        // Opens the change-password screen by its router path, without going through settings.
        ActivityController<ChangePwdActivity> password = route("/change/ChangeAty", ChangePwdActivity.class);
        type(password.get(), R.id.old_pwd, "wrong123");
        type(password.get(), R.id.new_pwd, "other123");
        click(password.get(), R.id.chang_ok_btn);
        click(inDialog(R.id.submit_tv));
        toastShows("旧密码错误");
        // After the refusal, the screen stays open so the driver can retry.
        assertFalse(password.get().isFinishing());
        // The original password still works, so nothing was changed.
        logIn("杭州市", "13840000004", "keep12345");
    }

    @Test
    public void aCityWithoutAutoPartnerTurnsTheSwitchOffAndDisablesIt() {
        logIn("杭州市", "13840000004", "keep12345");
        // Seeded on so the test can see the city configuration turn it off.
        RxSPTool.putString(app, "auto_partner", "1");
        int asked = server.received("home/cityConfig").size();
        SettingActivity settings = route("/setting/SettingAty", SettingActivity.class).get();
        SwitchButton autoPartner = settings.findViewById(R.id.setting_auto_partner);
        // Waits for both the config request and the disabled switch, since the request alone does
        // not prove it was applied.
        waitFor("the city's configuration", () -> server.received("home/cityConfig").size() > asked && !autoPartner.isEnabled());
        waitFor("auto partner off", () -> !autoPartner.isChecked());
        // The stored flag is rewritten to "0", not just hidden on screen.
        assertEquals("0", RxSPTool.getString(app, "auto_partner"));
    }

    private ActivityController<SettingActivity> openSettings(MyActivity mine) {
        // Counts getDriverConf requests first, waits for a new one, then gives the answer 300 ms
        // to reach the switches before callers assert.
        int asked = server.received("home/getDriverConf").size();
        settingItem(mine, " 设置 ");
        ActivityController<SettingActivity> settings = open(SettingActivity.class);
        waitFor("the driver's configuration", () -> server.received("home/getDriverConf").size() > asked);
        runFor(300);
        return settings;
    }

    /**
     * Returns an empty map before the first request, so waitFor lambdas can poll it safely.
     */
    private Map<String, String> last(String path) {
        List<Map<String, String>> sent = server.received(path);
        return sent.isEmpty() ? Map.of() : sent.get(sent.size() - 1);
    }
}
