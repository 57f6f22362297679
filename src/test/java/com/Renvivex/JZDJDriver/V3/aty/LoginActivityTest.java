/*
 * Robolectric tests check LoginActivity, opened by its route before each test, against a stub
 * Backend with seeded drivers. A good login starts MainActivity and stores a token and city tag in
 * RxSPTool. A wrong password shows the server's message and stores nothing. Local checks refuse
 * bad input before any loginSubmit request.
 */
package com.Renvivex.JZDJDriver.V3.aty;

import static com.Renvivex.JZDJDriver.V3.host.Steps.chooseCity;
import static com.Renvivex.JZDJDriver.V3.host.Steps.click;
import static com.Renvivex.JZDJDriver.V3.host.Steps.logIn;
import static com.Renvivex.JZDJDriver.V3.host.Steps.route;
import static com.Renvivex.JZDJDriver.V3.host.Steps.runFor;
import static com.Renvivex.JZDJDriver.V3.host.Steps.started;
import static com.Renvivex.JZDJDriver.V3.host.Steps.toastShows;
import static com.Renvivex.JZDJDriver.V3.host.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.Renvivex.JZDJDriver.V3.MainActivity;
import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.Backend;

/** Log in: the city from the server's list, a seeded driver's phone and password, the agreement. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private final Backend server = Backend.start();
    private final Context app = RuntimeEnvironment.getApplication();
    private LoginActivity login;

    @Before
    public void openTheLoginScreen() {
        login = route("/login/LoginAty", LoginActivity.class).get();
    }

    @Test
    public void aSeededDriverLogsInAndReachesHome() {
        logIn(login, "上海市", "13800000002", "driver2024");

        started(MainActivity.class);
        List<Map<String, String>> sent = server.received("welcome/loginSubmit");
        assertEquals("13800000002", sent.get(sent.size() - 1).get("phone"));
        assertEquals("driver2024", sent.get(sent.size() - 1).get("password"));
        // The stored token resolves at the server to this driver's phone, and 上海市 is stored as
        // city_tag "shanghai".
        assertEquals("13800000002", server.holder(RxSPTool.getString(app, "token")));
        assertEquals("shanghai", RxSPTool.getString(app, "city_tag"));
    }

    @Test
    public void aWrongPasswordIsShownAsTheServerSaysIt() {
        logIn(login, "杭州市", "13800000001", "654321");

        toastShows("账号或密码错误");
        // The token stays an empty string, no activity is started and the login screen stays open.
        assertEquals("", RxSPTool.getString(app, "token"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void nothingIsSentWithoutTheAgreementAPhoneAFullPasswordOrACity() {
        // The request count is taken first so the final check proves none of the four refusals
        // sent anything.
        int sent = server.received("welcome/loginSubmit").size();
        type(login, R.id.login_phone, "13800000001");
        type(login, R.id.login_pwd, "123456");
        click(login, R.id.login_btn);
        toastShows("请阅读并同意用户协议及隐私政策后登录");

        click(login, R.id.agree_xy);
        click(login, R.id.login_btn);
        toastShows("请选择区域");

        chooseCity(login, "杭州市");
        // Five password characters are refused; the six below pass.
        type(login, R.id.login_pwd, "12345");
        click(login, R.id.login_btn);
        toastShows("请输入正确密码");

        type(login, R.id.login_pwd, "123456");
        // Ten digits fail the phone check, one short of 13800000001.
        type(login, R.id.login_phone, "1380000000");
        click(login, R.id.login_btn);
        toastShows("请输入正确手机号");

        // runFor gives any request still pending 500 ms before the count is compared.
        runFor(500);
        assertEquals(sent, server.received("welcome/loginSubmit").size());
    }
}
