/*
 * Robolectric tests of the wallet and its monthly bill against a Backend stub whose ledger seeds
 * every figure. openWallet and text are public static so the deposit and recharge test classes can
 * reuse them. One test checks the shown figures, then picks last month on the bill's wheels and
 * checks the date_ym sent and the new totals. The other test covers a frozen wallet and turned-off
 * recharge.
 */
package com.Renvivex.JZDJDriver.V3.aty.my.wallet;

import static com.Renvivex.JZDJDriver.V3.host.Steps.click;
import static com.Renvivex.JZDJDriver.V3.host.Steps.close;
import static com.Renvivex.JZDJDriver.V3.host.Steps.clickInDialog;
import static com.Renvivex.JZDJDriver.V3.host.Steps.inDialog;
import static com.Renvivex.JZDJDriver.V3.host.Steps.home;
import static com.Renvivex.JZDJDriver.V3.host.Steps.logIn;
import static com.Renvivex.JZDJDriver.V3.host.Steps.myWallet;
import static com.Renvivex.JZDJDriver.V3.host.Steps.open;
import static com.Renvivex.JZDJDriver.V3.host.Steps.runFor;
import static com.Renvivex.JZDJDriver.V3.host.Steps.started;
import static com.Renvivex.JZDJDriver.V3.host.Steps.swipeWheel;
import static com.Renvivex.JZDJDriver.V3.host.Steps.texts;
import static com.Renvivex.JZDJDriver.V3.host.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Renvivex.JZDJDriver.V3.R;
import com.alibaba.android.arouter.launcher.ARouter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.Backend;

/** Wallet and bill: the figures and each month's records come from the server's ledger. */
@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {
    /**
     * Started anew for each test method, since JUnit creates one instance per test.
     */
    private final Backend server = Backend.start();

    /** The wallet as the personal centre opens it (my_wallet), for a driver logged in through the login screen. */
    public static ActivityController<WalletActivity> openWallet(String city, String phone, String password, String yellow, String insurance) {
        // a tall phone: every city of the server's list fits on the city screen
        RuntimeEnvironment.setQualifiers("h1200dp");
        // logIn runs after the qualifiers are set, so every screen built from here on uses the
        // tall configuration.
        logIn(city, phone, password);
        // The wallet is reached by its route, with extras under the keys yellwo and
        // driver_insurance; open then builds the WalletActivity the route started.
        ARouter.getInstance().build("/wallet/WalletAty").withString("yellwo", yellow).withString("driver_insurance", insurance).navigation();
        return open(WalletActivity.class);
    }

    /**
     * Throws if the id is missing or is not a TextView.
     */
    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theFiguresAndTheMonthsBillComeFromTheLedgerAndRechargeGetsTheShownBalances() {
        // Opened from the personal centre, the wallet receives its insurance extra from there,
        // which is why it equals the ledger's fee figure.
        WalletActivity wallet = myWallet(home("13850000001", "wallet01").get()).get();
        assertEquals("79.35", wallet.getIntent().getStringExtra("driver_insurance"));

        // seed: balance records 300 + 86.50 + 200 + 120, less an approved withdrawal of 100, less
        // 20 frozen and 80 pending; service fee 100 − 8.65 − 12; bonus 20
        waitFor("the wallet figures", () -> "506.50".equals(text(wallet, R.id.wallet_value)));
        assertEquals("80.00", text(wallet, R.id.wallet_close_value));
        assertEquals("20.00", text(wallet, R.id.freeze_value));
        assertEquals("500.00", text(wallet, R.id.wallet_cash_value));
        assertEquals("79.35", text(wallet, R.id.insurance_value));
        assertEquals("20.00", text(wallet, R.id.activity_reward_value));
        assertEquals(View.GONE, wallet.findViewById(R.id.wallet_withdraw_warning).getVisibility());

        click(wallet, R.id.wallet_my_order);
        ActivityController<WalletBillActivity> billScreen = open(WalletBillActivity.class);
        WalletBillActivity bill = billScreen.get();
        View rows = bill.findViewById(R.id.bill_view);
        // This month includes the -8.65 fee record; the totals are read once it is shown.
        waitFor("this month's records", () -> texts(rows).contains("-8.65"));
        assertEquals("收入 ￥ 506.50", text(bill, R.id.bill_income));
        assertEquals("支出 ￥ 8.65", text(bill, R.id.bill_expenditure));
        assertTrue(texts(rows).containsAll(List.of("活动奖励", "20.00", "订单服务费")));

        // Wheel 0 is indexed by year minus 1900 and wheel 1 by Calendar's zero-based month. The
        // month is computed with add(MONTH, -1), so January correctly rolls back to December of
        // the previous year.
        click(bill, R.id.bill_date);
        Calendar previous = Calendar.getInstance();
        previous.add(Calendar.MONTH, -1);
        swipeWheel(0, previous.get(Calendar.YEAR) - 1900);
        swipeWheel(1, previous.get(Calendar.MONTH));
        clickInDialog("确定");
        // The same yyyy-MM string must be both the last request's date_ym and the label on the
        // bill.
        String month = new SimpleDateFormat("yyyy-MM").format(previous.getTime());
        waitFor("last month's records", () -> texts(rows).contains("-100.00"));
        List<Map<String, String>> asked = server.received("wallet/driverRecordLists");
        assertEquals(month, asked.get(asked.size() - 1).get("date_ym"));
        assertEquals(month, text(bill, R.id.bill_date));
        assertEquals("收入 ￥ 320.00", text(bill, R.id.bill_income));
        // The expenditure of 112.00 matches the -100.00 withdrawal plus the -12.00 fee shown in
        // that month's rows.
        assertEquals("支出 ￥ 112.00", text(bill, R.id.bill_expenditure));
        assertTrue(texts(rows).containsAll(List.of("提现", "订单服务费", "-12.00")));

        click(bill, R.id.back_tv);
        // The bill is closed through its controller after back, so the wallet screen is current
        // again for the recharge click.
        close(billScreen);
        click(wallet, R.id.wallet_recharge);
        Intent recharge = started(WalletRechargeActivity.class);
        // Recharge receives the balance and fee exactly as the wallet displays them, as strings.
        assertEquals("506.50", recharge.getStringExtra("my_recharge"));
        assertEquals("79.35", recharge.getStringExtra("my_insurance"));
    }

    @Test
    public void aFrozenWalletShowsWhyInsteadOfWithdrawingAndRechargeOffShowsTheRemarks() {
        WalletActivity wallet = openWallet("宁波市", "13850000006", "wallet06", "0", "0").get();
        waitFor("the frozen warning", () -> wallet.findViewById(R.id.wallet_withdraw_warning).getVisibility() == View.VISIBLE);

        // The getDriverCash count stays the same across the click, showing that a frozen wallet
        // opens WalletFreezeActivity without asking for cash data.
        int cashAsked = server.received("cash/getDriverCash").size();
        click(wallet, R.id.wallet_withdraw);
        ActivityController<WalletFreezeActivity> freeze = open(WalletFreezeActivity.class);
        assertEquals("账户存在异常订单，余额已冻结，请联系客服", text(freeze.get(), R.id.wallet_freeze_reason_txt));
        assertEquals(cashAsked, server.received("cash/getDriverCash").size());

        click(wallet, R.id.wallet_recharge);
        waitFor("the recharge remarks", () -> inDialog(R.id.sure_btn) != null);
        click(inDialog(R.id.sure_btn));
        // After sure_btn, 300 ms pass with no dialog and no started screen, so recharge stays off
        // for this driver.
        runFor(300);
        assertNull(inDialog(R.id.sure_btn));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
