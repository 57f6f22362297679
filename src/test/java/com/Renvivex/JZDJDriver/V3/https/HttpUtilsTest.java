/*
 * Two Robolectric tests drive real screens against the stub backend and check how the HTTP layer
 * reacts. One plants a token the backend does not know and logs out from settings, so the reply
 * wipes the stored session and sends the user to login. The other calls a path the backend does
 * not serve, so the error status ends up as a toast.
 */
package com.Renvivex.JZDJDriver.V3.https;

import static com.Renvivex.JZDJDriver.V3.host.Steps.click;
import static com.Renvivex.JZDJDriver.V3.host.Steps.inDialog;
import static com.Renvivex.JZDJDriver.V3.host.Steps.route;
import static com.Renvivex.JZDJDriver.V3.host.Steps.started;
import static com.Renvivex.JZDJDriver.V3.host.Steps.toastShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.aty.LoginActivity;
import com.Renvivex.JZDJDriver.V3.aty.setting.SettingActivity;
import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.Backend;

/**
 * The envelope rules of HttpUtils that every screen rests on, beyond code 200 (OnComplete) and 102
 * (OnError), which the login tests go through: 1001 ends the session, an HTTP error status becomes
 * ApiError's message.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets this field fresh;
     * received(path) is the request log the assertions count against.
     */
    private final Backend server = Backend.start();
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void aTokenTheServerDoesNotKnowClearsTheUserAndReturnsToLogin() {
        // Both the token and the cached driver JSON are planted so the test can see that the
        // rejection clears each of them.
        RxSPTool.putString(app, "token", "token-the-server-dropped");
        RxSPTool.putJSONCache(app, "TOKEN_DE", "{\"driver_name\":\"张师傅\"}");
        SettingActivity settings = route("/setting/SettingAty", SettingActivity.class).get();
        // Baseline count, so the assertion below checks for exactly one new logout request,
        // whatever opening the screen already sent.
        int sent = server.received("welcome/logoutsubmit").size();

        // Logging out first asks for confirmation; only the dialog's submit sends the request.
        click(settings, R.id.setting_login_out);
        click(inDialog(R.id.submit_tv));

        toastShows("登录已失效，请重新登录");
        started(LoginActivity.class);
        assertEquals(sent + 1, server.received("welcome/logoutsubmit").size());
        // A cleared token reads back as the empty string, while the cleared JSON cache reads back
        // as null.
        assertEquals("", RxSPTool.getString(app, "token"));
        assertNull(RxSPTool.readJSONCache(app, "TOKEN_DE"));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void anHttpErrorStatusReachesTheScreenAsApiErrorsMessage() {
        // The login screen serves as both arguments of ApiInfo, so the error toast appears on it.
        LoginActivity login = route("/login/LoginAty", LoginActivity.class).get();

        // A path the app declares but the backend does not serve: HTTP 404.
        new ApiInfo(login, login).newOrderMsg("13800000001");

        // The toast text comes from the 404 status as ApiError words it.
        toastShows("未找到");
    }
}
