/*
 * Walks a driver through closing the account. The path goes from the personal centre to settings
 * to DriverOutActivity, which shows the wallet figures and refuses to go on without a payout card.
 * The card is picked on MyBankActivity and handed back as an activity result, then
 * DriverOutReasonActivity sends the chosen reasons. The first test checks the request the stub
 * Backend received, that the token is gone locally and on the server, and that the closed account
 * cannot log in again. The second test checks where the card row sends drivers who cannot pick a
 * card yet.
 */
package com.Renvivex.JZDJDriver.V3.aty.setting;

import static com.Renvivex.JZDJDriver.V3.host.Steps.click;
import static com.Renvivex.JZDJDriver.V3.host.Steps.home;
import static com.Renvivex.JZDJDriver.V3.host.Steps.logIn;
import static com.Renvivex.JZDJDriver.V3.host.Steps.open;
import static com.Renvivex.JZDJDriver.V3.host.Steps.personalCentre;
import static com.Renvivex.JZDJDriver.V3.host.Steps.route;
import static com.Renvivex.JZDJDriver.V3.host.Steps.settingItem;
import static com.Renvivex.JZDJDriver.V3.host.Steps.started;
import static com.Renvivex.JZDJDriver.V3.host.Steps.toastShows;
import static com.Renvivex.JZDJDriver.V3.host.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.aty.JinChengVerifyActivity;
import com.Renvivex.JZDJDriver.V3.aty.LoginActivity;
import com.Renvivex.JZDJDriver.V3.aty.my.MyActivity;
import com.Renvivex.JZDJDriver.V3.aty.my.bank.MyBankActivity;
import com.Renvivex.JZDJDriver.V3.aty.my.wallet.WalletBindBankActivity;
import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.Backend;

/** Closing the driver account: payout card, reasons, account closed. */
@RunWith(RobolectricTestRunner.class)
public class DriverOutActivityTest {
    private static final String PHONE = "13840000003";
    private final Backend server = Backend.start();
    /**
     * Application context used for RxSPTool reads and writes of the stored token.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void theDriverPicksACardAndReasonsAndTheAccountIsClosed() {
        MyActivity mine = personalCentre(home(PHONE, "out12345").get()).get();
        // The token is captured before closing, so the server can be asked afterwards whether it
        // still maps to a holder.
        String token = RxSPTool.getString(app, "token");
        settingItem(mine, " 设置 ");
        SettingActivity settings = open(SettingActivity.class).get();
        click(settings, R.id.driver_out);
        DriverOutActivity out = open(DriverOutActivity.class).get();
        TextView deposit = out.findViewById(R.id.yj_money);
        // The figures arrive after the screen opens; the other two are asserted without waiting,
        // since they are checked only once the deposit line is filled.
        waitFor("the wallet's figures", () -> deposit.getText().toString().equals("账户押金为300.00元"));
        assertEquals("服务费余额为60.00元", ((TextView) out.findViewById(R.id.bx_money)).getText().toString());
        assertEquals("账户余额为268.50元", ((TextView) out.findViewById(R.id.ye_money)).getText().toString());
        // With no card chosen, the confirm button only shows this toast and stays on the screen.
        click(out, R.id.sure_go_logout);
        toastShows("银行卡不能为空");

        click(out, R.id.driver_out_chose_bank);
        Intent request = started(MyBankActivity.class);
        // The bank screen is built from the intent DriverOutActivity started, so its result
        // answers that exact request.
        ActivityController<MyBankActivity> banks = Robolectric.buildActivity(MyBankActivity.class, request).setup();
        RecyclerView cards = banks.get().findViewById(R.id.bank_view);
        waitFor("the two cards", () -> cards.getChildCount() == 2);
        // Picks the second card; its masked number and its code BC3402 are checked further down.
        click(cards.getChildAt(1));
        // Robolectric does not pass results between separately built activities, so the bank
        // screen's result code and intent are handed to out by hand.
        shadowOf(out).receiveResult(request, shadowOf(banks.get()).getResultCode(), shadowOf(banks.get()).getResultIntent());
        assertEquals("6228 **** **** 8903", ((TextView) out.findViewById(R.id.driver_out_chose_bank)).getText().toString());
        // With a card set, the same button now moves on to the reasons screen.
        click(out, R.id.sure_go_logout);

        DriverOutReasonActivity reasons = open(DriverOutReasonActivity.class).get();
        RecyclerView list = reasons.findViewById(R.id.driver_out_reason_list);
        waitFor("the server's reasons", () -> list.getChildCount() == 4);
        // Rows 0, 1 and 2 are tapped, then row 1 again; the second tap deselects it, which leaves
        // L01 and L03 in the request.
        click(list.getChildAt(0));
        click(list.getChildAt(1));
        click(list.getChildAt(2));
        click(list.getChildAt(1));
        click(reasons, R.id.sure_and_logout);

        started(LoginActivity.class);
        assertEquals("", RxSPTool.getString(app, "token"));
        Map<String, String> sent = last("wallet/driverCash2Leave");
        assertEquals("BC3402", sent.get("driver_bank_card_code"));
        // The reason codes travel as one JSON array string, in row order.
        assertEquals("[\"L01\",\"L03\"]", sent.get("leave_code_array"));
        // The server no longer maps the old token to any holder.
        assertNull(server.holder(token));
        LoginActivity login = route("/login/LoginAty", LoginActivity.class).get();
        // Logging in again with the closed account's details is refused with this toast.
        logIn(login, "杭州市", PHONE, "out12345");
        toastShows("账号已注销");
    }

    @Test
    public void theCardRowSendsADriverWithoutMemberOrCardToRegisterFirst() {
        RuntimeEnvironment.setQualifiers("h1200dp"); // the city list lays out 南京市's row
        // This driver's card row leads to JinChengVerifyActivity, passing driver_cash_conf as the
        // string "2".
        logIn("南京市", "13840000005", "out54321");
        DriverOutActivity out = Robolectric.buildActivity(DriverOutActivity.class).setup().get();
        click(out, R.id.driver_out_chose_bank);
        Intent member = started(JinChengVerifyActivity.class);
        assertEquals("2", member.getStringExtra("driver_cash_conf"));

        // A different driver on another city's login; their card row opens the card-binding screen
        // instead.
        logIn("杭州市", "13840000004", "keep12345");
        out = Robolectric.buildActivity(DriverOutActivity.class).setup().get();
        click(out, R.id.driver_out_chose_bank);
        started(WalletBindBankActivity.class);
    }

    /**
     * Unlike the helpers in the other tests, this one has no empty check, so it throws if the path
     * was never received; it is only called after the request is expected.
     */
    private Map<String, String> last(String path) {
        List<Map<String, String>> sent = server.received(path);
        return sent.get(sent.size() - 1);
    }
}
