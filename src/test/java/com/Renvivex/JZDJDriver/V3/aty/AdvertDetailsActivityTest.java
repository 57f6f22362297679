/*
 * Drives the app against a stub backend to check where advert banners lead: the home banner's four
 * pages open an article, a link, the report page or nothing, and the report icon and the personal
 * centre's two-page banner open the report and details screens. A splash advert's intent opens its
 * link and then the login, and a driver under review gets a dialog instead. Screens start from the
 * Steps helpers, banner pages are tapped through tap, and each opened screen is judged by what its
 * web view loaded. The requests the backend received are checked by detailsAsked and last.
 */
package com.Renvivex.JZDJDriver.V3.aty;

import static com.Renvivex.JZDJDriver.V3.host.Steps.click;
import static com.Renvivex.JZDJDriver.V3.host.Steps.close;
import static com.Renvivex.JZDJDriver.V3.host.Steps.dialogShows;
import static com.Renvivex.JZDJDriver.V3.host.Steps.home;
import static com.Renvivex.JZDJDriver.V3.host.Steps.nothingOpens;
import static com.Renvivex.JZDJDriver.V3.host.Steps.open;
import static com.Renvivex.JZDJDriver.V3.host.Steps.openHome;
import static com.Renvivex.JZDJDriver.V3.host.Steps.personalCentre;
import static com.Renvivex.JZDJDriver.V3.host.Steps.started;
import static com.Renvivex.JZDJDriver.V3.host.Steps.waitFor;
import static com.Renvivex.JZDJDriver.V3.host.Steps.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.Renvivex.JZDJDriver.V3.MainActivity;
import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.aty.my.MyActivity;
import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.Backend;

/** Adverts: the home and personal-centre banners open an article, a link, the report page or a mini program. */
@RunWith(RobolectricTestRunner.class)
public class AdvertDetailsActivityTest {
    /**
     * JUnit builds one instance per test method, so each test gets its own Backend. received(path)
     * lists the requests sent to a path, each as a name-to-value map.
     */
    private final Backend server = Backend.start();

    @Test
    public void eachBannerOpensItsPageAndTheReportIconTheReportPage() {
        MainActivity home = home("杭州市", "13870000002", "387002").get();
        RecyclerView banner = pages(home);
        // The adapter may still be null while the adverts load, so it is tested before its count
        // is read.
        waitFor("four banner pages", () -> banner.getAdapter() != null && banner.getAdapter().getItemCount() == 4);
        // last reads the newest request, so this checks that the home asked for its bottom advert
        // slot.
        assertEquals("driver_index_bottom", last("advert/getAdvertAppointDetails").get("advert_key"));
        // The token saved at login is read once and expected at the end of the link and report
        // URLs below.
        String token = RxSPTool.getString(RuntimeEnvironment.getApplication(), "token");

        // Page 0 asks the backend for the advert's details by code and renders the returned HTML
        // as data. The check is therefore on getLastLoadDataWithBaseURL, not on a URL.
        tap(banner, 0);
        ActivityController<AdvertDetailsActivity> details = open(AdvertDetailsActivity.class);
        detailsAsked("AD387001");
        waitFor("the article", () -> shadowOf(webView(details.get())).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(webView(details.get())).getLastLoadDataWithBaseURL().data.endsWith("<p>夜间代驾安全须知：出发前检查车辆灯光。</p>"));
        click(details.get(), R.id.finish);
        close(details);
        // Nothing is started after this screen closes, unlike the splash case, which goes on to
        // the login.
        nothingOpens();

        tap(banner, 1);
        ActivityController<AdvertDetailsActivity> link = open(AdvertDetailsActivity.class);
        // The link is expected with platform, version, city, service and port parameters and then
        // the token, in exactly this order.
        assertEquals("https://h5.app.example/#/pages/activity/summer?platform=android&app_version=30&city_tag=hangzhou"
                + "&service_tag=hangzhou_driver&port=driver&token=" + token, loaded(link.get()));
        click(link.get(), R.id.finish);
        close(link);

        tap(banner, 2);
        ActivityController<AdvertReportActivity> report = open(AdvertReportActivity.class);
        assertEquals("https://h5.service.example/#/pages/report/reportLoading?city_tag=hangzhou&service_tag=hangzhou_driver&token="
                + token + "&from_ide=driver_android", loaded(report.get()));
        ((AdvertReportActivity) shadowOf(webView(report.get())).getJavascriptInterface("android")).closeWebView();
        close(report);

        tap(banner, 3);
        // Page 3 starts no activity.
        nothingOpens();

        click(home, R.id.report_img);
        report = open(AdvertReportActivity.class);
        // Only the prefix is compared, and its host differs from the one the banner's report page
        // loads.
        assertTrue(loaded(report.get()).startsWith("https://h5.app-host.example/#/pages/report/reportLoading?city_tag=hangzhou&"));
        report.pause().stop().destroy();

        MyActivity mine = personalCentre(home).get();
        RecyclerView mineBanner = pages(mine);
        // The personal centre asks for its own advert slot and gets two pages: the report page
        // first, then an advert whose details are requested by code.
        waitFor("two banner pages", () -> mineBanner.getAdapter() != null && mineBanner.getAdapter().getItemCount() == 2);
        assertEquals("driver_mine_bottom", last("advert/getAdvertAppointDetails").get("advert_key"));
        tap(mineBanner, 0);
        report = open(AdvertReportActivity.class);
        assertTrue(loaded(report.get()).startsWith("https://h5.app.example/#/pages/report/reportLoading?city_tag=hangzhou&"));
        report.pause().stop().destroy();
        tap(mineBanner, 1);
        open(AdvertDetailsActivity.class);
        detailsAsked("AD387006");
    }

    @Test
    public void theSplashAdvertOpensItsLinkAndThenTheLogin() {
        String link = "https://h5.app.example/#/pages/activity/summer";
        Intent advert = new Intent(RuntimeEnvironment.getApplication(), AdvertDetailsActivity.class)
                .putExtra("adver_val", "1").putExtra("adver_code", "AD387002").putExtra("adver_link_url", link);
        // Builds the details screen straight from an intent carrying the advert kind, code and
        // link, with no home screen before it.
        ActivityController<AdvertDetailsActivity> details = Robolectric.buildActivity(AdvertDetailsActivity.class, advert).setup();
        assertEquals(link, loaded(details.get()));
        click(details.get(), R.id.finish);
        close(details);
        // Closing a screen opened this way leads to the login instead of back.
        started(LoginActivity.class);
    }

    @Test
    public void aDriverUnderReviewIsStoppedAtTheBanner() {
        MainActivity home = openHome("杭州市", "13870000006", "387006").get();
        dialogShows("审核中");
        RecyclerView banner = pages(home);
        waitFor("the banner pages", () -> banner.getAdapter() != null && banner.getAdapter().getItemCount() == 4);
        // The dialog count is taken before the tap, so the wait below sees only a dialog the tap
        // itself raised.
        int shown = ShadowDialog.getShownDialogs().size();
        tap(banner, 0);
        waitFor("another 审核中 dialog", () -> ShadowDialog.getShownDialogs().size() > shown);
        assertEquals("客服正在审核入驻信息，请耐心等待...", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_tv)).getText().toString());
        nothingOpens();
    }

    /** The banner's pager (the banner view holds it). */
    private static RecyclerView pages(Activity screen) {
        // Relies on the pager being the banner view's first child; a different layout makes the
        // cast fail.
        return (RecyclerView) ((ViewGroup) screen.findViewById(R.id.banner)).getChildAt(0);
    }

    /** Swipes the banner to the page and taps it. */
    private static void tap(RecyclerView banner, int page) {
        // Scrolling only requests the position, and the holder stays null until layout binds that
        // page, hence the wait.
        banner.scrollToPosition(page);
        waitFor("page " + page, () -> banner.findViewHolderForAdapterPosition(page) != null);
        click(banner.findViewHolderForAdapterPosition(page).itemView);
    }

    private static String loaded(Activity page) {
        // Returns the last URL passed to the screen's web view, or null if none was.
        return shadowOf(webView(page)).getLastLoadedUrl();
    }

    private void detailsAsked(String code) {
        // Any request to the details path with this code counts, not only the newest.
        waitFor("the details of " + code + " asked",
                () -> server.received("advert/getAdvertDetails").stream().anyMatch(sent -> code.equals(sent.get("advert_code"))));
    }

    private Map<String, String> last(String path) {
        // Throws IndexOutOfBoundsException when nothing was sent to the path, which fails the
        // test.
        List<Map<String, String>> sent = server.received(path);
        return sent.get(sent.size() - 1);
    }
}
