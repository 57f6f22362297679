/*
 * Withdrawal tests reuse openWallet and text from WalletActivityTest. pickCard replays a
 * for-result round trip: it builds MyBankActivity from the recorded intent, taps a card row, and
 * feeds that activity's result back into the deposit screen. The tests check what driverCashSubmit
 * carried, how the balance and pending figures move, and how the records and third-party trade
 * screens show each request.
 */
package com.Renvivex.JZDJDriver.V3.aty.my.wallet;

import static com.Renvivex.JZDJDriver.V3.aty.my.wallet.WalletActivityTest.openWallet;
import static com.Renvivex.JZDJDriver.V3.aty.my.wallet.WalletActivityTest.text;
import static com.Renvivex.JZDJDriver.V3.host.Steps.click;
import static com.Renvivex.JZDJDriver.V3.host.Steps.home;
import static com.Renvivex.JZDJDriver.V3.host.Steps.myWallet;
import static com.Renvivex.JZDJDriver.V3.host.Steps.inDialog;
import static com.Renvivex.JZDJDriver.V3.host.Steps.logIn;
import static com.Renvivex.JZDJDriver.V3.host.Steps.open;
import static com.Renvivex.JZDJDriver.V3.host.Steps.route;
import static com.Renvivex.JZDJDriver.V3.host.Steps.runFor;
import static com.Renvivex.JZDJDriver.V3.host.Steps.started;
import static com.Renvivex.JZDJDriver.V3.host.Steps.texts;
import static com.Renvivex.JZDJDriver.V3.host.Steps.toastShows;
import static com.Renvivex.JZDJDriver.V3.host.Steps.type;
import static com.Renvivex.JZDJDriver.V3.host.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.aty.JinChengVerifyActivity;
import com.Renvivex.JZDJDriver.V3.aty.my.bank.MyBankActivity;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.server.Backend;

/** Withdraw: to an approved card, waiting for review as 提现中, followed in the records. */
@RunWith(RobolectricTestRunner.class)
public class WalletDepositActivityTest {
    /**
     * Started for each test method; received() gives the posted parameters of each request.
     */
    private final Backend server = Backend.start();

    /** 选择银行卡: the card list opens for a result, and the card in this row is picked. */
    private static void pickCard(WalletDepositActivity deposit, int row) {
        // The same request intent is passed to receiveResult, which matches the result to the
        // pending for-result call.
        click(deposit, R.id.chose_bank);
        Intent request = started(MyBankActivity.class);
        MyBankActivity cards = Robolectric.buildActivity(MyBankActivity.class, request).setup().get();
        RecyclerView list = cards.findViewById(R.id.bank_view);
        // Waits until the list has more children than row, so getChildAt(row) is non-null.
        waitFor("the cards", () -> list.getChildCount() > row);
        click(list.getChildAt(row));
        shadowOf(deposit).receiveResult(request, shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
    }

    private static Map<String, String> last(List<Map<String, String>> sent) {
        // Throws if nothing was sent on that path.
        return sent.get(sent.size() - 1);
    }

    @Test
    public void aWithdrawalToAnApprovedCardWaitsForReviewAndShowsInTheRecords() {
        WalletActivity wallet = myWallet(home("13850000003", "wallet03").get()).get();
        waitFor("the balance", () -> "1150.00".equals(text(wallet, R.id.wallet_value)));
        click(wallet, R.id.wallet_withdraw);
        WalletDepositActivity deposit = open(WalletDepositActivity.class).get();
        assertEquals("1150.00", text(deposit, R.id.my_deposit));

        pickCard(deposit, 0);
        // The expected label comes from RxTool.formatCard, so the test follows the app's own card
        // formatting.
        assertEquals(RxTool.formatCard("6222021000000000124"), text(deposit, R.id.chose_bank));
        type(deposit, R.id.my_deposit_edit, "100");
        click(deposit, R.id.submit_btn);
        waitFor("the withdraw sheet", () -> inDialog(R.id.bank_card_deposit) != null);

        // no method chosen: nothing is sent
        int sent = server.received("wallet/driverCashSubmit").size();
        // The count is read before the first submit, so the later sent + 1 check proves exactly
        // one request in this test.
        click(inDialog(R.id.submit_btn));
        toastShows("请选择提现方式");

        click(inDialog(R.id.bank_card_deposit));
        click(inDialog(R.id.submit_btn));
        toastShows("提现成功,请等待审核");
        assertTrue(deposit.isFinishing());
        assertEquals(sent + 1, server.received("wallet/driverCashSubmit").size());
        // The card code and the raw typed amount 100 (not 100.00) are what the app sends.
        assertEquals("BC0301", last(server.received("wallet/driverCashSubmit")).get("driver_bank_card_code"));
        assertEquals("100", last(server.received("wallet/driverCashSubmit")).get("amount"));
        // 1150.00 − 100 = 1050.00, and the 100 awaiting review now shows as the pending figure.
        waitFor("the balance less the pending withdrawal", () -> "1050.00".equals(text(wallet, R.id.wallet_value)));
        assertEquals("100.00", text(wallet, R.id.wallet_close_value));

        click(wallet, R.id.wallet_withdraw);
        click(open(WalletDepositActivity.class).get(), R.id.record);
        RecyclerView records = open(WalletDepositRecordActivity.class).get().findViewById(R.id.record_view);
        // Three requests: two seeded ones and the one just made, which the test expects in the
        // first row.
        waitFor("three requests", () -> records.getChildCount() == 3);
        assertEquals(List.of("100.00元", "待审"), texts(records.getChildAt(0)).subList(0, 2));
        assertEquals(List.of("150.00元", "驳回"), texts(records.getChildAt(1)).subList(0, 2));
        assertEquals(List.of("200.00元", "通过"), texts(records.getChildAt(2)).subList(0, 2));
        // Only the rejected row's reason is tapped; its dialog shows the rejection reason.
        click(records.getChildAt(1).findViewById(R.id.reason));
        waitFor("the reason", () -> inDialog(R.id.tv_content) != null);
        assertEquals("驳回原因:银行卡信息有误", ((android.widget.TextView) inDialog(R.id.tv_content)).getText().toString());
    }

    @Test
    public void aWithdrawalLeavingTooLittleForTheServiceFeeAsksFirst() {
        // A balance of 300 with a withdrawal of 250 triggers the warning that the service fee will
        // be short.
        WalletActivity wallet = openWallet("杭州市", "13850000004", "wallet04", "100", "50").get();
        waitFor("the balance", () -> "300.00".equals(text(wallet, R.id.wallet_value)));
        click(wallet, R.id.wallet_withdraw);
        WalletDepositActivity deposit = open(WalletDepositActivity.class).get();
        pickCard(deposit, 0);
        type(deposit, R.id.my_deposit_edit, "250");
        click(deposit, R.id.submit_btn);
        waitFor("the withdraw sheet", () -> inDialog(R.id.bank_card_deposit) != null);
        click(inDialog(R.id.bank_card_deposit));
        int sent = server.received("wallet/driverCashSubmit").size();
        click(inDialog(R.id.submit_btn));
        waitFor("the warning", () -> inDialog(R.id.tv_content) != null);
        assertEquals("提现后，服务费不足，是否继续提现?", ((android.widget.TextView) inDialog(R.id.tv_content)).getText().toString());
        // 300 ms pass with the warning open, and the unchanged count proves nothing is sent before
        // submit_tv confirms.
        runFor(300);
        assertEquals(sent, server.received("wallet/driverCashSubmit").size());
        click(inDialog(R.id.submit_tv));
        toastShows("提现成功,请等待审核");
        assertEquals("250", last(server.received("wallet/driverCashSubmit")).get("amount"));
    }

    @Test
    public void thePayrollConfigurationDecidesWhereWithdrawLeads() {
        // conf "1", not a member: the payroll registration form
        WalletActivity wallet = openWallet("苏州市", "13850000007", "wallet07", "0", "0").get();
        waitFor("the wallet", () -> "0.00".equals(text(wallet, R.id.wallet_value)));
        click(wallet, R.id.wallet_withdraw);
        assertEquals("1", started(JinChengVerifyActivity.class).getStringExtra("driver_cash_conf"));

        // conf "1", a member: the withdraw screen
        WalletActivity member = openWallet("苏州市", "13850000010", "wallet10", "0", "0").get();
        // For the member, the same conf instead opens the withdraw screen showing the full 260.00.
        waitFor("the wallet", () -> "260.00".equals(text(member, R.id.wallet_value)));
        click(member, R.id.wallet_withdraw);
        assertEquals("260.00", text(open(WalletDepositActivity.class).get(), R.id.my_deposit));
    }

    @Test
    public void laKaLaRecordsOpenedByTheirRouteShowEachTradesStatus() {
        logIn("杭州市", "13850000010", "wallet10");
        // route opens the screen by its ARouter path rather than through the wallet.
        ActivityController<WalletThirdDepositRecordActivity> screen = route("/deposit/ThirdDepositRecordAty", WalletThirdDepositRecordActivity.class);
        RecyclerView trades = screen.get().findViewById(R.id.record_view);
        waitFor("two trades", () -> trades.getChildCount() == 2);
        assertTrue(texts(trades).containsAll(List.of("120.00元", "交易成功", "60.00元", "交易失败")));
        click(trades.getChildAt(1).findViewById(R.id.reason));
        waitFor("the query result", () -> inDialog(R.id.tv_content) != null);
        assertEquals("查询结果", ((android.widget.TextView) inDialog(R.id.title)).getText().toString());
        // The query dialog repeats the row's second text.
        assertEquals(texts(trades.getChildAt(1)).get(1), ((android.widget.TextView) inDialog(R.id.tv_content)).getText().toString());
    }
}
