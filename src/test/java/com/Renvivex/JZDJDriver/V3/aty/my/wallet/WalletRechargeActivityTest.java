/*
 * Recharge tests build on openRecharge, which stores the wallet screen so later steps can read its
 * balance after the recharge screen finishes. unionPayInstalled makes the package manager report
 * the UnionPay package, and unionPayAnswers builds the UnionPay screen from the app's intent and
 * delivers its result back. quickPay drives a UnionPay attempt only up to the third-party check,
 * so callers can assert that no recharge was posted. Request counts on the Backend are taken
 * before each action so that only requests caused by it are counted.
 */
package com.Renvivex.JZDJDriver.V3.aty.my.wallet;

import static com.Renvivex.JZDJDriver.V3.aty.my.wallet.WalletActivityTest.openWallet;
import static com.Renvivex.JZDJDriver.V3.aty.my.wallet.WalletActivityTest.text;

import static com.Renvivex.JZDJDriver.V3.host.Steps.click;
import static com.Renvivex.JZDJDriver.V3.host.Steps.home;
import static com.Renvivex.JZDJDriver.V3.host.Steps.myWallet;
import static com.Renvivex.JZDJDriver.V3.host.Steps.inDialog;
import static com.Renvivex.JZDJDriver.V3.host.Steps.open;
import static com.Renvivex.JZDJDriver.V3.host.Steps.runFor;
import static com.Renvivex.JZDJDriver.V3.host.Steps.started;
import static com.Renvivex.JZDJDriver.V3.host.Steps.texts;
import static com.Renvivex.JZDJDriver.V3.host.Steps.toastShows;
import static com.Renvivex.JZDJDriver.V3.host.Steps.type;
import static com.Renvivex.JZDJDriver.V3.host.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.Renvivex.JZDJDriver.V3.R;
import com.google.android.material.tabs.TabLayout;
import com.unionpay.UPPayActivity;
import com.unionpay.UPPayAssistEx;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.Backend;
import stubs.server.Wallet;

/** Recharge: the city's methods, third-party payments that count only once paid, the service fee paid from the balance. */
@RunWith(RobolectricTestRunner.class)
public class WalletRechargeActivityTest {
    private final Backend server = Backend.start();
    /**
     * Set only by openRecharge; it stays null in a test that never calls it.
     */
    private WalletActivity wallet;

    /** This wallet → 充值, once the screen has the city's methods and the driver's balance. */
    private WalletRechargeActivity openRecharge(WalletActivity screen, String balance) {
        wallet = screen;
        waitFor("the balance", () -> balance.equals(text(wallet, R.id.wallet_value)));
        click(wallet, R.id.wallet_recharge);
        // Counts are taken before the screen opens, so the wait below only accepts requests made
        // by the recharge screen itself.
        int asked = server.received("system/is_weixnpay_alipay").size(), wallets = server.received("wallet/getDriverWallet").size();
        WalletRechargeActivity recharge = open(WalletRechargeActivity.class).get();
        // the city's methods are asked for before the balance, which shows once the wallet answered
        waitFor("the city's methods and the balance", () -> server.received("system/is_weixnpay_alipay").size() > asked
                && server.received("wallet/getDriverWallet").size() > wallets && balance.equals(text(recharge, R.id.total_money_value_tv)));
        // The screen is returned only once both the city's methods and the wallet request have
        // answered and the balance is shown.
        return recharge;
    }

    /** The UnionPay app, as the device has it installed. */
    private static void unionPayInstalled() {
        // Only the package name is set; for the app's check, the UnionPay package being present is
        // enough.
        PackageInfo unionPay = new PackageInfo();
        unionPay.packageName = "com.unionpay";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(unionPay);
    }

    /** The UnionPay screen the app opened (pay) answers the app. */
    private static void unionPayAnswers(WalletRechargeActivity recharge, Intent pay) {
        ActivityController<UPPayActivity> screen = Robolectric.buildActivity(UPPayActivity.class, pay).setup();
        // The result is fed back to recharge through the same pay intent, so it matches the
        // pending for-result call.
        shadowOf(recharge).receiveResult(pay, shadowOf(screen.get()).getResultCode(), shadowOf(screen.get()).getResultIntent());
    }

    /** The first preset amount → 立即支付 → 银联 → 确认, until the third-party check has been answered. */
    private void quickPay(WalletRechargeActivity recharge) {
        click(recharge, R.id.one_btn);
        click(recharge, R.id.submit_btn);
        waitFor("the pay dialog", () -> inDialog(R.id.pay_group) != null);
        click(inDialog(R.id.quick_pay));
        // isopenthirdpay is counted just before the confirm, so the wait ends on the request that
        // confirm caused.
        int asked = server.received("system/isopenthirdpay").size();
        click(inDialog(R.id.submit_btn));
        waitFor("the third-party check", () -> server.received("system/isopenthirdpay").size() > asked);
        // The extra 500 ms gives any follow-up request time to arrive before the callers check
        // that none was sent.
        runFor(500);
    }

    private static Map<String, String> last(List<Map<String, String>> sent) {
        // Throws if nothing was sent on that path.
        return sent.get(sent.size() - 1);
    }

    @Test
    public void aUnionPayRechargeCountsOnlyOncePaidAndTheServiceFeeIsPaidFromTheBalance() {
        unionPayInstalled();
        WalletRechargeActivity recharge = openRecharge(myWallet(home("13850000002", "wallet02").get()).get(), "300.00");

        // two_btn is the 200 preset, as the amount assertion below confirms.
        click(recharge, R.id.two_btn);
        click(recharge, R.id.submit_btn);
        waitFor("the pay dialog", () -> inDialog(R.id.pay_group) != null);
        // On the balance tab, this city offers WeChat and UnionPay but not Alipay or paying from
        // the balance.
        assertEquals(View.GONE, inDialog(R.id.ali_pay).getVisibility());
        assertEquals(View.GONE, inDialog(R.id.client_pay).getVisibility());
        assertEquals(View.VISIBLE, inDialog(R.id.wx_pay).getVisibility());
        assertEquals(View.VISIBLE, inDialog(R.id.quick_pay).getVisibility());
        click(inDialog(R.id.quick_pay));
        int asked = server.received("system/isopenthirdpay").size();
        click(inDialog(R.id.submit_btn));
        unionPayAnswers(recharge, started(UPPayActivity.class));
        // One third-party check precedes the rechargeBalance post, and the post is made even
        // though the payment then ends as 支付取消.
        assertEquals(asked + 1, server.received("system/isopenthirdpay").size());
        assertEquals("200", last(server.received("mine/rechargeBalance")).get("amount"));
        assertEquals("china_quick_mode", last(server.received("mine/rechargeBalance")).get("pay_channel"));
        toastShows("支付取消");

        ((TabLayout) recharge.findViewById(R.id.wallet_balannce_tab_layout)).getTabAt(1).select();
        // Tab 1 is the service fee tab; it adds client_pay, which pays from the balance and posts
        // the channel wallet_mode.
        type(recharge, R.id.money_edit, "50");
        click(recharge, R.id.submit_btn);
        waitFor("the pay dialog", () -> inDialog(R.id.client_pay) != null);
        assertEquals(View.VISIBLE, inDialog(R.id.client_pay).getVisibility());
        click(inDialog(R.id.client_pay));
        click(inDialog(R.id.submit_btn));
        toastShows("充值成功");
        assertTrue(recharge.isFinishing());
        assertEquals("wallet_mode", last(server.received("mine/rechargeInsurance")).get("pay_channel"));

        // the unpaid 200 is not in the balance; 50 moved from the balance to the service fee
        waitFor("the new balance", () -> "250.00".equals(text(wallet, R.id.wallet_value)));
        assertEquals("110.00", text(wallet, R.id.insurance_value));
        click(wallet, R.id.wallet_my_order);
        View rows = open(WalletBillActivity.class).get().findViewById(R.id.bill_view);
        // The move appears twice in the bill: -50.00 out of the balance and 50.00 into the fee.
        waitFor("both records in the bill", () -> texts(rows).containsAll(List.of("-50.00", "50.00")));
    }

    @Test
    public void anAmountAndAMethodAreNeededAndAProviderNoticeCreditsTheBalance() {
        unionPayInstalled();
        WalletRechargeActivity recharge = openRecharge(openWallet("杭州市", "13850000008", "wallet08", "0", "0").get(), "100.00");
        // The two counts are summed so one comparison proves that neither the check nor a recharge
        // was sent.
        int posted = server.received("system/isopenthirdpay").size() + server.received("mine/rechargeBalance").size();

        // The test expects switching tabs away and back to clear the chosen preset, so submit asks
        // for an amount.
        click(recharge, R.id.three_btn);
        ((TabLayout) recharge.findViewById(R.id.wallet_balannce_tab_layout)).getTabAt(1).select();
        ((TabLayout) recharge.findViewById(R.id.wallet_balannce_tab_layout)).getTabAt(0).select();
        click(recharge, R.id.submit_btn);
        toastShows("请输入金额");
        assertNull(inDialog(R.id.pay_group));

        click(recharge, R.id.three_btn);
        click(recharge, R.id.submit_btn);
        waitFor("the pay dialog", () -> inDialog(R.id.pay_group) != null);
        click(inDialog(R.id.submit_btn));
        toastShows("请选择支付方式");
        runFor(300);
        assertEquals(posted, server.received("system/isopenthirdpay").size() + server.received("mine/rechargeBalance").size());

        // setNextResult is called before the UnionPay screen is built, so that screen answers
        // success.
        UPPayAssistEx.setNextResult("success");
        click(inDialog(R.id.quick_pay));
        click(inDialog(R.id.submit_btn));
        Intent pay = started(UPPayActivity.class);
        // providerPaid sends the provider's notice for the tn the app passed, which credits the
        // balance before the app hears back.
        assertTrue(Wallet.providerPaid(server, pay.getStringExtra("tn")));
        unionPayAnswers(recharge, pay);
        toastShows("充值成功");
        // 400.00 − 100.00 shows that 300 was credited by the notice.
        waitFor("the credited balance", () -> "400.00".equals(text(wallet, R.id.wallet_value)));
    }

    @Test
    public void aCityWithNoMethodOpenTakesNoPayment() {
        // UnionPay is not installed here; the city's missing methods stop the payment before any
        // dialog opens.
        WalletRechargeActivity recharge = openRecharge(openWallet("苏州市", "13850000007", "wallet07", "0", "0").get(), "0.00");
        click(recharge, R.id.one_btn);
        click(recharge, R.id.submit_btn);
        toastShows("当前城市暂未开通支付宝微信等支付方式");
        assertNull(inDialog(R.id.pay_group));
    }

    @Test
    public void quickPayWithoutTheThirdPartyChannelSendsNoRecharge() {
        unionPayInstalled();
        WalletRechargeActivity recharge = openRecharge(openWallet("南京市", "13850000005", "wallet05", "0", "0").get(), "500.00");
        // Counts are read once; both the balance and the fee attempts below must leave them
        // unchanged.
        int recharges = server.received("mine/rechargeBalance").size(), fees = server.received("mine/rechargeInsurance").size();
        quickPay(recharge);
        assertEquals(recharges, server.received("mine/rechargeBalance").size());
        // No activity was started, so UnionPay was never opened without the third-party channel.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The dialog is closed before the tab switch so the next quickPay opens a fresh one.
        click(inDialog(R.id.closeBtn));
        ((TabLayout) recharge.findViewById(R.id.wallet_balannce_tab_layout)).getTabAt(1).select();
        quickPay(recharge);
        assertEquals(fees, server.received("mine/rechargeInsurance").size());
    }
}
