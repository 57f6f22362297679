/*
 * Drives the launch activity along two paths. On a first launch it must show the privacy screen,
 * record consent, fetch the server timestamp once and start login. With consent and a token
 * already stored, it must go through the splash to home. Both tests share one Backend per test
 * instance and the application's shared preferences through RxSPTool.
 */
package com.Renvivex.JZDJDriver.V3.aty;

import static com.Renvivex.JZDJDriver.V3.host.Steps.click;
import static com.Renvivex.JZDJDriver.V3.host.Steps.close;
import static com.Renvivex.JZDJDriver.V3.host.Steps.open;
import static com.Renvivex.JZDJDriver.V3.host.Steps.started;
import static com.Renvivex.JZDJDriver.V3.host.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.Renvivex.JZDJDriver.V3.MainActivity;
import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.Backend;

/** The start: privacy consent, the server clock, then login or (with a token) splash and home. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    private final Backend server = Backend.start();
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void firstLaunchAsksConsentThenTakesTheServerClockAndOpensLogin() {
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        ActivityController<PrivacyActivity> privacy = open(PrivacyActivity.class);
        // Counted after the privacy screen opens and before agreeing, so the later assertion
        // proves that agreeing sends exactly one more timestamp request.
        int clockCalls = server.received("system/systemTimestamp").size();

        click(privacy.get(), R.id.agree_tv);
        close(privacy);

        started(LoginActivity.class);
        assertTrue(start.get().isFinishing());
        assertTrue(RxSPTool.getBoolean(app, "isReadPrivacy"));
        assertEquals(clockCalls + 1, server.received("system/systemTimestamp").size());
        // server seconds minus local seconds (both clocks are this machine's), in RxSPTool's file
        waitFor("the clock offset", () -> app.getSharedPreferences("config", Context.MODE_PRIVATE).contains("time_key"));
        // The offset is in whole seconds. A tolerance of ±1 allows for rounding and for the time
        // the request took.
        assertTrue(Math.abs(RxSPTool.getInt(app, "time_key")) <= 1);
    }

    @Test
    public void withATokenStoredTheLaunchGoesThroughTheSplashToHome() {
        // Both values are preset so the launch skips the privacy screen and login; the token's
        // value itself is never checked here.
        RxSPTool.putBoolean(app, "isReadPrivacy", true);
        RxSPTool.putString(app, "token", "token-of-an-earlier-login");

        Robolectric.buildActivity(StartActivity.class).setup();

        ActivityController<SplashActivity> splash = open(SplashActivity.class);
        // the driver leaves and comes back before the splash is over: it still goes on
        splash.pause().stop();
        splash.restart().resume();
        started(MainActivity.class);
    }
}
