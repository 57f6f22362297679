package com.Renvivex.JZDJDriver.V3.aty.my;

import static com.Renvivex.JZDJDriver.V3.host.Steps.click;
import static com.Renvivex.JZDJDriver.V3.host.Steps.close;
import static com.Renvivex.JZDJDriver.V3.host.Steps.inDialog;
import static com.Renvivex.JZDJDriver.V3.host.Steps.logIn;
import static com.Renvivex.JZDJDriver.V3.host.Steps.route;
import static com.Renvivex.JZDJDriver.V3.host.Steps.runFor;
import static com.Renvivex.JZDJDriver.V3.host.Steps.started;
import static com.Renvivex.JZDJDriver.V3.host.Steps.toastShows;
import static com.Renvivex.JZDJDriver.V3.host.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Renvivex.JZDJDriver.V3.R;

import java.net.URL;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.server.Backend;

/** J06, becoming a signed driver: plans, the e-contract vendor's pages, and paying from the wallet. */
@RunWith(RobolectricTestRunner.class)
public class SignDriverActivityTest {
    private final Backend server = Backend.start();

    @Test
    public void anUnsignedDriverSignsTheContractAndPaysFromHisWallet() throws Exception {
        logIn("杭州市", "13820000005", "123456");
        ActivityController<SignDriverActivity> screen = route("/upgrade/UpgradeAty", SignDriverActivity.class);
        SignDriverActivity sign = screen.get();
        RecyclerView days = sign.findViewById(R.id.sign_view);
        waitFor("the day plans", () -> days.getAdapter().getItemCount() == 2);
        assertEquals("账户余额：500.00元", text(sign, R.id.sign_money));

        waitFor("the real-name dialog", () -> inDialog(R.id.submit_tv) != null);
        click(inDialog(R.id.submit_tv));
        vendorPage(sign, 2010, "实名认证");
        waitFor("the contract dialog", () -> inDialog(R.id.submit_tv) != null);
        click(inDialog(R.id.submit_tv));
        vendorPage(sign, 2011, "合同签署");

        Intent listRequest = started(ContractActivity.class);
        ActivityController<ContractActivity> list = Robolectric.buildActivity(ContractActivity.class, listRequest).setup();
        RecyclerView contracts = list.get().findViewById(R.id.order_log_view);
        waitFor("both contracts", () -> contracts.getAdapter().getItemCount() == 2);
        click(list.get(), R.id.back);
        shadowOf(sign).receiveResult(listRequest, shadowOf(list.get()).getResultCode(), shadowOf(list.get()).getResultIntent());
        close(list);

        runFor(300);
        days.measure(0, 0);
        days.layout(0, 0, 1000, 2000);
        click(days.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.sign_item_con));
        click(sign, R.id.sign_ok);
        waitFor("the pay dialog", () -> inDialog(R.id.client_pay) != null);
        click(inDialog(R.id.submit_btn));
        toastShows("请选择支付方式");
        assertEquals(0, server.received("signing/driverNewSigningSubmit").size());
        ((RadioButton) inDialog(R.id.client_pay)).setChecked(true);
        click(inDialog(R.id.submit_btn));
        toastShows("签约成功");
        assertTrue(sign.isFinishing());

        List<Map<String, String>> sent = server.received("signing/driverNewSigningSubmit");
        Map<String, String> last = sent.get(sent.size() - 1);
        assertEquals("wallet_mode", last.get("pay_channel"));
        assertEquals("30", last.get("day_num"));
        assertEquals("2", last.get("job_type"));
        close(screen);
        SignDriverActivity again = route("/upgrade/UpgradeAty", SignDriverActivity.class).get();
        waitFor("the balance less the price", () -> "账户余额：300.00元".equals(text(again, R.id.sign_money)));
        assertTrue(text(again, R.id.sign_expire_time).matches("签约到期时间：\\d{4}-.*"));
    }

    /** The vendor's page in the web screen: the user completes it there, then goes back. */
    private static void vendorPage(Activity sign, int request, String title) throws Exception {
        Intent page = started(ContractWebActivity.class);
        ActivityController<ContractWebActivity> web = Robolectric.buildActivity(ContractWebActivity.class, page).setup();
        assertEquals(title, page.getStringExtra("title"));
        HttpsURLConnection done = (HttpsURLConnection) new URL(page.getStringExtra("url").replaceFirst("\\?", "/done?")).openConnection();
        assertEquals(200, done.getResponseCode());
        click(web.get(), R.id.back);
        shadowOf(sign).receiveResult(page, shadowOf(web.get()).getResultCode(), shadowOf(web.get()).getResultIntent());
        close(web);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
