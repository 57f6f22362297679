/*
 * Robolectric tests cover driver registration against a stub Backend. In the full flow the login
 * screen starts RegisterActivity, which is built from that intent. The test reads the SMS code
 * from the backend, and the register screen's result is handed back to login with receiveResult,
 * which fills in phone and password for logging in. The other tests check that mismatched
 * passwords are refused without sending, and that an existing phone gets a notice and no code.
 */
package com.Renvivex.JZDJDriver.V3.aty;

import static com.Renvivex.JZDJDriver.V3.host.Steps.chooseCity;
import static com.Renvivex.JZDJDriver.V3.host.Steps.click;
import static com.Renvivex.JZDJDriver.V3.host.Steps.close;
import static com.Renvivex.JZDJDriver.V3.host.Steps.inDialog;
import static com.Renvivex.JZDJDriver.V3.host.Steps.route;
import static com.Renvivex.JZDJDriver.V3.host.Steps.runFor;
import static com.Renvivex.JZDJDriver.V3.host.Steps.started;
import static com.Renvivex.JZDJDriver.V3.host.Steps.text;
import static com.Renvivex.JZDJDriver.V3.host.Steps.toastShows;
import static com.Renvivex.JZDJDriver.V3.host.Steps.type;
import static com.Renvivex.JZDJDriver.V3.host.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.Renvivex.JZDJDriver.V3.MainActivity;
import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool;

import java.util.List;
import java.util.Map;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.Backend;

/** Register a driver: the SMS code the server sent, the passwords, then logging in with them. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private final Backend server = Backend.start();
    private final Context app = RuntimeEnvironment.getApplication();
    /** A phone the server has not seen (its state lasts for the whole test run). */
    private final String phone = "139" + (10000000 + new Random().nextInt(90000000));

    @Test
    public void aNewDriverRegistersWithTheSmsCodeAndLogsIn() {
        LoginActivity login = route("/login/LoginAty", LoginActivity.class).get();
        chooseCity(login, "宁波市");
        click(login, R.id.driver_register_tv);
        // The started intent carries the chosen city, which the register screen shows.
        Intent request = started(RegisterActivity.class);
        ActivityController<RegisterActivity> screen = Robolectric.buildActivity(RegisterActivity.class, request).setup();
        RegisterActivity register = screen.get();
        assertEquals("宁波市", text(register, R.id.select_city_tv));
        // the city row opens the city list again
        click(register, R.id.select_city_ll);
        started(CityLocationActivity.class);

        type(register, R.id.phone_edit, phone);
        click(register, R.id.get_verification_tv);
        toastShows("发送成功");
        // The code is the one the backend recorded as sent to this phone, not one typed by hand.
        String code = server.lastCode(phone);
        type(register, R.id.verify_code_edit, code);
        type(register, R.id.password_edit, "road2024");
        type(register, R.id.confirm_password_edit, "road2024");
        click(register, R.id.submit_btn);
        waitFor("the success dialog", () -> inDialog(R.id.submit_btn) != null);
        click(inDialog(R.id.submit_btn));
        // Handing the register result to login is what fills the phone and password checked next.
        shadowOf(login).receiveResult(request, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        close(screen);

        assertEquals(phone, text(login, R.id.login_phone));
        assertEquals("road2024", text(login, R.id.login_pwd));
        click(login, R.id.agree_xy);
        click(login, R.id.login_btn);
        started(MainActivity.class);
        // Logging in with the new account stores a token that resolves to the new phone.
        assertEquals(phone, server.holder(RxSPTool.getString(app, "token")));
        List<Map<String, String>> sent = server.received("welcome/registerDriverAccountSubmit");
        // The registration request must carry the SMS code as v_code.
        assertEquals(code, sent.get(sent.size() - 1).get("v_code"));
    }

    @Test
    public void mismatchedPasswordsAreRefusedBeforeSending() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, new Intent(app, RegisterActivity.class)).setup().get();
        int sent = server.received("welcome/registerDriverAccountSubmit").size();

        type(register, R.id.phone_edit, phone);
        type(register, R.id.verify_code_edit, "123456");
        type(register, R.id.password_edit, "road2024");
        type(register, R.id.confirm_password_edit, "road2025");
        click(register, R.id.submit_btn);

        // The mismatch is shown inline under the confirm field, not as a toast.
        assertEquals(View.VISIBLE, register.findViewById(R.id.confirm_password_error_tv).getVisibility());
        assertEquals("两次密码输入不一致,请重新输入", text(register, R.id.confirm_password_error_tv));
        // After 500 ms the register request count must be unchanged.
        runFor(500);
        assertEquals(sent, server.received("welcome/registerDriverAccountSubmit").size());
    }

    @Test
    public void aPhoneAlreadyRegisteredIsToldSoAndGetsNoCode() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, new Intent(app, RegisterActivity.class)).setup().get();

        type(register, R.id.phone_edit, "13800000001");
        click(register, R.id.get_verification_tv);

        waitFor("the notice", () -> inDialog(R.id.content_tv) != null);
        assertEquals("手机号已被注册，请更换手机号~", ((TextView) inDialog(R.id.content_tv)).getText().toString());
        // The backend has no code recorded for the registered phone, so lastCode returns null.
        assertNull(server.lastCode("13800000001"));
    }
}
