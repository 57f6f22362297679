/*
 * Opens the franchise page from the personal centre against a stub backend. It checks that the
 * page loads a URL carrying the profile's name and phone, and that the call button starts a dial
 * intent. Submitting must post the name and phone exactly once and close the page, while a profile
 * with no name posts nothing and the page stays open. Both tests reach the page through franchise,
 * which taps the service item by its label and takes the activity that started.
 */
package com.Renvivex.JZDJDriver.V3.aty;

import static com.Renvivex.JZDJDriver.V3.host.Steps.click;
import static com.Renvivex.JZDJDriver.V3.host.Steps.home;
import static com.Renvivex.JZDJDriver.V3.host.Steps.open;
import static com.Renvivex.JZDJDriver.V3.host.Steps.openHome;
import static com.Renvivex.JZDJDriver.V3.host.Steps.personalCentre;
import static com.Renvivex.JZDJDriver.V3.host.Steps.runFor;
import static com.Renvivex.JZDJDriver.V3.host.Steps.serviceItem;
import static com.Renvivex.JZDJDriver.V3.host.Steps.toastShows;
import static com.Renvivex.JZDJDriver.V3.host.Steps.waitFor;
import static com.Renvivex.JZDJDriver.V3.host.Steps.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.Renvivex.JZDJDriver.V3.MainActivity;
import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.Backend;

/** Franchise application: the personal centre's 申请加盟 page, the call button and the application. */
@RunWith(RobolectricTestRunner.class)
public class AttractInvestmentActivityTest {
    /**
     * A new instance per test, so request counts start from this test's own traffic.
     */
    private final Backend server = Backend.start();

    @Test
    public void theDriverAppliesWithTheNameAndPhoneOfHisProfile() {
        ActivityController<AttractInvestmentActivity> page = franchise(home("杭州市", "13870000002", "387002").get());
        String token = RxSPTool.getString(RuntimeEnvironment.getApplication(), "token");
        // The expected URL keeps the doubled question mark, then the token saved at login, then
        // the profile's name and phone.
        assertEquals("https://h5.v3.service.example/#/pages/attract/merchants??token=" + token
                        + "&league_name=赵加盟&league_phone=13870000002&from_ide=android&source=driver_android",
                shadowOf(webView(page.get())).getLastLoadedUrl());

        click(page.get(), R.id.btn_call);
        // Reads the next intent the app started, which must only open the dialler with the number,
        // not place the call.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13000000000", dial.getDataString());

        click(page.get(), R.id.btn_submit);
        // Success needs all three: the toast, the page finishing, and one request carrying the
        // profile's fields.
        toastShows("提交成功");
        assertTrue(page.get().isFinishing());
        List<Map<String, String>> sent = server.received("league/addLeagueSubmit");
        assertEquals(1, sent.size());
        assertEquals("赵加盟", sent.get(0).get("league_name"));
        assertEquals("13870000002", sent.get(0).get("league_phone"));
    }

    @Test
    public void aProfileWithoutANameSendsNothing() {
        ActivityController<AttractInvestmentActivity> page = franchise(openHome("杭州市", "13870000003", "387003").get());
        // Counted before the tap, so only a request sent by the tap would change it; runFor gives
        // such a request time to arrive.
        int sent = server.received("league/addLeagueSubmit").size();
        click(page.get(), R.id.btn_submit);
        runFor(500);
        assertEquals(sent, server.received("league/addLeagueSubmit").size());
        assertFalse(page.get().isFinishing());
    }

    /** Home → avatar → personal centre → 申请加盟. */
    private static ActivityController<AttractInvestmentActivity> franchise(MainActivity home) {
        serviceItem(personalCentre(home).get(), "申请加盟");
        // open picks up the activity that the service item's tap started.
        return open(AttractInvestmentActivity.class);
    }
}
