/*
 * Drives the signed-driver flow under Robolectric against a stub backend. The first test goes from
 * the home screen's hot-map button through the real-name and contract vendor pages, the contract
 * list and its PDF, to a wallet payment, then checks that home reloads and that the balance drops.
 * The second test tries wallet, quick pay and WeChat, and each of them leaves the driver unsigned.
 * Robolectric does not run screens started with startActivity, so each child screen is built by
 * hand from the intent its parent started. Its result is then handed back with receiveResult
 * before the parent goes on. Counts from server.received taken before a tap show whether that tap
 * sent a request.
 */
package com.Renvivex.JZDJDriver.V3.aty.my;

import static com.Renvivex.JZDJDriver.V3.host.Steps.click;
import static com.Renvivex.JZDJDriver.V3.host.Steps.close;
import static com.Renvivex.JZDJDriver.V3.host.Steps.inDialog;
import static com.Renvivex.JZDJDriver.V3.host.Steps.logIn;
import static com.Renvivex.JZDJDriver.V3.host.Steps.open;
import static com.Renvivex.JZDJDriver.V3.host.Steps.openHome;
import static com.Renvivex.JZDJDriver.V3.host.Steps.route;
import static com.Renvivex.JZDJDriver.V3.host.Steps.started;
import static com.Renvivex.JZDJDriver.V3.host.Steps.tapText;
import static com.Renvivex.JZDJDriver.V3.host.Steps.toastShows;
import static com.Renvivex.JZDJDriver.V3.host.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Renvivex.JZDJDriver.V3.MainActivity;
import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.aty.ContractDetailsActivity;
import com.github.barteksc.pdfviewer.PDFView;
import com.unionpay.UPPayActivity;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.Backend;

/** Becoming a signed driver from the home's signing gate: plans, the e-contract vendor's pages, contracts, and paying. */
@RunWith(RobolectricTestRunner.class)
public class SignDriverActivityTest {
    /**
     * JUnit makes a new test instance for each method, so each test gets its own backend started
     * here.
     */
    private final Backend server = Backend.start();

    @Test
    public void anUnsignedDriverSignsFromTheHomeScreenAndPaysFromHisWallet() throws Exception {
        // The arguments are city, phone and password; the assertions below show this account
        // starting unsigned with a 500.00 balance.
        ActivityController<MainActivity> home = openHome("杭州市", "13820000005", "123456");
        waitFor("his details on the home", () -> "冯师傅".equals(text(home.get(), R.id.driver_name_tv)));
        // For this unsigned account the hot-map button leads to the signing prompt tapped next.
        // Once he has signed, the same button shows the heat toast instead.
        click(home.get(), R.id.main_hot);
        tapText("去签约");
        ActivityController<SignDriverActivity> screen = open(SignDriverActivity.class);
        SignDriverActivity sign = screen.get();
        RecyclerView days = sign.findViewById(R.id.sign_view);
        // The plans load asynchronously, and row(days, 1) further down needs at least two of them.
        waitFor("the day plans", () -> days.getAdapter().getItemCount() == 2);
        assertEquals("账户余额：500.00元", text(sign, R.id.sign_money));

        // Real-name verification comes first; only after its vendor page returns does the contract
        // dialog appear.
        waitFor("the real-name dialog", () -> inDialog(R.id.submit_tv) != null);
        click(inDialog(R.id.submit_tv));
        vendorPage(sign, 2010, "实名认证");
        waitFor("the contract dialog", () -> inDialog(R.id.submit_tv) != null);
        click(inDialog(R.id.submit_tv));
        vendorPage(sign, 2011, "合同签署");

        // The list is built from the intent the signing screen started. That intent is kept so the
        // list's result can be delivered back under it.
        Intent listRequest = started(ContractActivity.class);
        ActivityController<ContractActivity> list = Robolectric.buildActivity(ContractActivity.class, listRequest).setup();
        RecyclerView contracts = list.get().findViewById(R.id.order_log_view);
        waitFor("both contracts", () -> contracts.getAdapter().getItemCount() == 2);
        click(row(contracts, 0));
        ActivityController<ContractDetailsActivity> detail = open(ContractDetailsActivity.class);
        PDFView pdf = detail.get().findViewById(R.id.pdfView);
        // The PDF view's first child shows the file name once the download has finished, so the
        // file on disk can be read right after.
        waitFor("the contract's PDF", () -> "downloaded.pdf".equals(((TextView) pdf.getChildAt(0)).getText().toString()));
        assertEquals("签约司机服务协议", text(detail.get(), R.id.title));
        File file = new File(detail.get().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "downloaded.pdf");
        // The stub's contract starts with the PDF header and holds a marker like (HT2 C12); (?s)
        // lets .* run across line breaks.
        assertTrue(new String(Files.readAllBytes(file.toPath()), "UTF-8").matches("(?s)%PDF-.*\\(HT2 C\\d+\\).*"));
        click(detail.get(), R.id.back_tv);
        close(detail);
        click(list.get(), R.id.back);
        // Hands the list's result to the signing screen, as the system would when the list
        // finishes.
        shadowOf(sign).receiveResult(listRequest, shadowOf(list.get()).getResultCode(), shadowOf(list.get()).getResultIntent());
        close(list);

        // Chooses the second plan; the submitted form below shows day_num 30 and job_type 2 for
        // it.
        click(row(days, 1).findViewById(R.id.sign_item_con));
        click(sign, R.id.sign_ok);
        waitFor("the pay dialog", () -> inDialog(R.id.client_pay) != null);
        // Counting before the tap lets the assertion after it prove that no request went out
        // without a pay channel.
        int submitted = server.received("signing/driverNewSigningSubmit").size();
        click(inDialog(R.id.submit_btn));
        toastShows("请选择支付方式");
        assertEquals(submitted, server.received("signing/driverNewSigningSubmit").size());
        // Baselines for the home reload and socket check that should follow a successful signing.
        int checks = server.received("socket/driverCheck").size(), reloads = server.received("mine/tokenDetails").size();
        click(inDialog(R.id.client_pay));
        click(inDialog(R.id.submit_btn));
        toastShows("签约成功");
        close(screen);
        Map<String, String> sent = last(server.received("signing/driverNewSigningSubmit"));
        assertEquals("wallet_mode", sent.get("pay_channel"));
        assertEquals("30", sent.get("day_num"));
        assertEquals("2", sent.get("job_type"));

        TextView status = home.get().findViewById(R.id.account_status_value);
        // Home must both refetch the driver's details and recheck the socket before its status
        // reads 未听单.
        waitFor("the home reloaded with the socket open", () -> server.received("mine/tokenDetails").size() > reloads
                && server.received("socket/driverCheck").size() > checks && "未听单".contentEquals(status.getText()));
        // Now that he is signed, the hot button opens the heat map, shown by its toast, and no
        // longer the signing gate.
        click(home.get(), R.id.main_hot);
        toastShows("打开热力");
        // A fresh screen reached by route reloads the balance: 500.00 less the plan leaves 300.00,
        // so the 30-day plan cost 200.00.
        SignDriverActivity again = route("/upgrade/UpgradeAty", SignDriverActivity.class).get();
        waitFor("the balance less the price", () -> "账户余额：300.00元".equals(text(again, R.id.sign_money)));
        assertTrue(text(again, R.id.sign_expire_time).matches("签约到期时间：\\d{4}-.*"));
    }

    @Test
    public void balanceShortQuickPayAndWeChatEachLeaveTheDriverUnsigned() {
        // This account holds 20.00, below the plan price, so the wallet payment is refused before
        // any success.
        logIn("杭州市", "13820000008", "123456");
        SignDriverActivity sign = payDialog(route("/upgrade/UpgradeAty", SignDriverActivity.class).get());
        assertEquals("账户余额：20.00元", text(sign, R.id.sign_money));
        click(inDialog(R.id.client_pay));
        click(inDialog(R.id.submit_btn));
        toastShows("余额不足，请先充值");

        // Registers a package named com.unionpay with the shadow package manager, so quick pay
        // sees the app installed and starts UPPayActivity.
        PackageInfo unionPay = new PackageInfo();
        unionPay.packageName = "com.unionpay";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(unionPay);
        click(inDialog(R.id.quick_pay));
        click(inDialog(R.id.submit_btn));
        Intent pay = started(UPPayActivity.class);
        ActivityController<UPPayActivity> unionPayScreen = Robolectric.buildActivity(UPPayActivity.class, pay).setup();
        // The pay screen, built without a real payment, sends back a result the signing screen
        // reports as cancelled. The submit still carried the quick-pay channel.
        shadowOf(sign).receiveResult(pay, shadowOf(unionPayScreen.get()).getResultCode(), shadowOf(unionPayScreen.get()).getResultIntent());
        toastShows("支付取消");
        assertEquals("china_quick_mode", last(server.received("signing/driverNewSigningSubmit")).get("pay_channel"));
        assertFalse(sign.isFinishing());

        // A second account tries WeChat pay; no WeChat app is installed in the sandbox, so the
        // not-installed toast appears.
        logIn("上海市", "13820000009", "123456");
        sign = payDialog(route("/upgrade/UpgradeAty", SignDriverActivity.class).get());
        click(inDialog(R.id.wx_pay));
        click(inDialog(R.id.submit_btn));
        toastShows("未安装微信");
        assertEquals("wexinpay_mode", last(server.received("signing/driverNewSigningSubmit")).get("pay_channel"));
        assertFalse(sign.isFinishing());

        // Logging back in as the first account shows that none of the failed attempts signed him
        // or changed his balance.
        logIn("杭州市", "13820000008", "123456");
        SignDriverActivity again = route("/upgrade/UpgradeAty", SignDriverActivity.class).get();
        waitFor("his plans", () -> "签约到期时间：未签约".equals(text(again, R.id.sign_expire_time)));
        assertEquals("账户余额：20.00元", text(again, R.id.sign_money));
    }

    /** Picks the first day plan and opens the pay dialog (the contract already signed). */
    private static SignDriverActivity payDialog(SignDriverActivity sign) {
        RecyclerView days = sign.findViewById(R.id.sign_view);
        waitFor("the day plans", () -> days.getAdapter().getItemCount() == 2);
        click(row(days, 0).findViewById(R.id.sign_item_con));
        click(sign, R.id.sign_ok);
        waitFor("the pay dialog", () -> inDialog(R.id.client_pay) != null);
        return sign;
    }

    /** The vendor's page in the web screen: the user completes it there, then goes back. */
    private static void vendorPage(Activity sign, int request, String title) throws Exception {
        // Builds the web screen from the intent the signing screen started; its title and url
        // extras name the vendor step.
        Intent page = started(ContractWebActivity.class);
        ActivityController<ContractWebActivity> web = Robolectric.buildActivity(ContractWebActivity.class, page).setup();
        assertEquals(title, page.getStringExtra("title"));
        // Stands in for the user finishing on the vendor site by calling the stub's done endpoint.
        // The first ? becomes /done?, so a URL like .../page?id=1 becomes .../page/done?id=1.
        HttpsURLConnection done = (HttpsURLConnection) new URL(page.getStringExtra("url").replaceFirst("\\?", "/done?")).openConnection();
        assertEquals(200, done.getResponseCode());
        click(web.get(), R.id.back);
        // Returns the web screen's result to the screen that launched it, so that screen moves to
        // its next step.
        shadowOf(sign).receiveResult(page, shadowOf(web.get()).getResultCode(), shadowOf(web.get()).getResultIntent());
        close(web);
    }

    /** A row of the list, laid out as on a phone's screen. */
    private static android.view.View row(RecyclerView list, int position) {
        // Measuring and laying out at a fixed 1000x2000 binds the rows in view, so
        // findViewHolderForAdapterPosition has a holder to return. A position outside that area
        // would give null and throw here.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Map<String, String> last(List<Map<String, String>> sent) {
        // Returns the newest request; an empty list throws IndexOutOfBoundsException.
        return sent.get(sent.size() - 1);
    }

    /**
     * Package-private so other tests in this package can reuse it; a view that is not a TextView
     * throws ClassCastException.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
