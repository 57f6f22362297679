/*
 * Logs a driver in at the home screen and walks through the app's web-backed pages, checking each
 * page's title text and the URL its WebView last loaded. The single test builds one query string
 * from fixed platform fields and the token the login stored, and checks it is appended to the
 * pages that carry it. The two readers `loaded` and `title` pull the WebView URL and the title
 * text from any activity, and `back` presses the toolbar's image buttons. Each page is closed
 * before the next one is opened from the home, the points screen, the personal centre or a route,
 * and the Backend started for the test answers the app's requests.
 */
package com.Renvivex.JZDJDriver.V3.aty;

import static com.Renvivex.JZDJDriver.V3.host.Steps.click;
import static com.Renvivex.JZDJDriver.V3.host.Steps.close;
import static com.Renvivex.JZDJDriver.V3.host.Steps.home;
import static com.Renvivex.JZDJDriver.V3.host.Steps.nothingOpens;
import static com.Renvivex.JZDJDriver.V3.host.Steps.open;
import static com.Renvivex.JZDJDriver.V3.host.Steps.personalCentre;
import static com.Renvivex.JZDJDriver.V3.host.Steps.route;
import static com.Renvivex.JZDJDriver.V3.host.Steps.runFor;
import static com.Renvivex.JZDJDriver.V3.host.Steps.serviceItem;
import static com.Renvivex.JZDJDriver.V3.host.Steps.toastShows;
import static com.Renvivex.JZDJDriver.V3.host.Steps.waitFor;
import static com.Renvivex.JZDJDriver.V3.host.Steps.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.Renvivex.JZDJDriver.V3.MainActivity;
import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.aty.my.MyActivity;
import com.Renvivex.JZDJDriver.V3.aty.my.integral.IntegralGetActivity;
import com.Renvivex.JZDJDriver.V3.aty.my.integral.IntegralSignRuleActivity;
import com.Renvivex.JZDJDriver.V3.aty.setting.SettingActivity;
import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.Backend;

/** The app's web pages: each opens on the URL its button or route builds, and the back arrow leaves. */
@RunWith(RobolectricTestRunner.class)
public class ShareUrlActivityTest {
    /**
     * Started as an instance field, so each test method gets its own backend; the test reads what
     * it recorded through `received(path)`.
     */
    private final Backend server = Backend.start();

    @Test
    public void thePagesOpenOnTheUrlsTheirButtonsBuild() {
        // The home controller stays open for the whole test, because later clicks start pages from
        // it.
        ActivityController<MainActivity> home = home("杭州市", "13870000002", "387002");
        // The token is read only after login has stored it. The expected URLs of the chairman's
        // mailbox, the mode page and the honour page end in "?" plus this string; the insurance
        // and class pages expect bare URLs.
        String params = "platform=android&app_version=30&city_tag=hangzhou&service_tag=hangzhou_driver&port=driver&token="
                + RxSPTool.getString(RuntimeEnvironment.getApplication(), "token");

        click(home.get(), R.id.main_insurance_agreement);
        ActivityController<ShareUrlActivity> page = open(ShareUrlActivity.class);
        assertEquals("保险责任及赔付标准", title(page.get()));
        assertEquals("https://h5.app-host.example/#/pages/register/insurance", loaded(page.get()));
        // The page must register a JavaScript interface named `android` on its WebView.
        assertNotNull(shadowOf(webView(page.get())).getJavascriptInterface("android"));
        back(page.get());
        close(page);

        click(home.get(), R.id.main_sign_img);
        ActivityController<IntegralGetActivity> points = open(IntegralGetActivity.class);
        // The task list must have been requested before the rule button is clicked; `runFor(300)`
        // then gives the points screen 300 more ms before the click.
        waitFor("the point tasks", () -> server.received("integral/taskList").size() > 0);
        runFor(300);
        click(points.get(), R.id.integral_get_rule);
        ActivityController<IntegralSignRuleActivity> rule = open(IntegralSignRuleActivity.class);
        // The rule is loaded as HTML data with a base URL rather than as a URL, so both the wait
        // and the assertion read `getLastLoadDataWithBaseURL`, and only the data's ending is
        // compared.
        waitFor("the rule text", () -> shadowOf(webView(rule.get())).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(webView(rule.get())).getLastLoadDataWithBaseURL().data.endsWith("<p>连续签到7天为一轮，断签从第1天重新开始。</p>"));
        click(rule.get(), R.id.finish);
        close(rule);
        // The points screen has no back step here, so its controller is torn down directly.
        points.pause().stop().destroy();

        MyActivity mine = personalCentre(home.get()).get();
        // Each service item starts a new ShareUrlActivity, so `page` is reassigned to the newest
        // one before its title or URL is read.
        serviceItem(mine, "董事长信箱");
        page = open(ShareUrlActivity.class);
        assertEquals("董事长信箱", title(page.get()));
        assertEquals("https://h5.app.example/#/pages/feedBack/feedBack?" + params, loaded(page.get()));
        serviceItem(mine, "司机课堂");
        page = open(ShareUrlActivity.class);
        assertEquals("https://h5.app.example/#/pages/employ/Employ", loaded(page.get()));

        // The route's params extra is appended after the shared query, giving
        // `...&token=<token>&order_mode_code=daijia` in the expected URL.
        ARouter.getInstance().build("/driver/driverModeAty").withString("params", "&order_mode_code=daijia").navigation();
        ActivityController<DriverModeActivity> mode = open(DriverModeActivity.class);
        assertEquals("https://h5.v3.driver-app.example/#/pages/modeInfo/modeInfo?" + params + "&order_mode_code=daijia", loaded(mode.get()));
        ActivityController<DriverDanActivity> dan = route("/driver/driverDanAty", DriverDanActivity.class);
        assertEquals("荣誉称号", title(dan.get()));
        assertEquals("https://h5.v3.driver-app.example/#/pages/driver/getDan?" + params, loaded(dan.get()));
        back(dan.get());
        close(dan);

        // The about-us entry must show the not-yet-open toast and start no activity.
        SettingActivity settings = route("/setting/SettingAty", SettingActivity.class).get();
        click(settings, R.id.setting_about_us);
        toastShows("当前功能暂未开放");
        nothingOpens();
    }

    private static String loaded(Activity page) {
        return shadowOf(webView(page)).getLastLoadedUrl();
    }

    /**
     * Casts the `aty_title` view to TextView; a page without that id makes `findViewById` return
     * null and this line throw a NullPointerException.
     */
    private static String title(Activity page) {
        return ((TextView) page.findViewById(R.id.aty_title)).getText().toString();
    }

    /** The title bar's back arrow. */
    private static void back(Activity page) {
        // Presses every ImageButton among the toolbar's direct children; if there is none, nothing
        // is pressed.
        Toolbar bar = page.findViewById(R.id.base_toolbar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) {
                click(bar.getChildAt(i));
            }
        }
    }
}
