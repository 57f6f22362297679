/*
 * Robolectric tests cover the payroll registration form, which the wallet's 提现 opens for a driver
 * who is not a member yet, against a stub Backend. openForm opens the form and waits for the
 * server's record to fill it. fillForm sets the remaining fields, including a card picked on
 * MyBankActivity whose result is handed back with receiveResult. submit then confirms the card by
 * its last four digits. Depending on the driver, submitting either registers at once with 提交成功 or
 * opens an SMS code dialog that signs the contract. The wallet field keeps the wallet screen so a
 * test can tap 提现 again afterwards.
 */
package com.Renvivex.JZDJDriver.V3.aty;

import static com.Renvivex.JZDJDriver.V3.aty.my.bank.MyBankActivityTest.enterNumber;
import static com.Renvivex.JZDJDriver.V3.aty.my.wallet.WalletActivityTest.openWallet;
import static com.Renvivex.JZDJDriver.V3.aty.my.wallet.WalletActivityTest.text;
import static com.Renvivex.JZDJDriver.V3.host.Steps.click;
import static com.Renvivex.JZDJDriver.V3.host.Steps.home;
import static com.Renvivex.JZDJDriver.V3.host.Steps.myWallet;
import static com.Renvivex.JZDJDriver.V3.host.Steps.clickInDialog;
import static com.Renvivex.JZDJDriver.V3.host.Steps.dialog;
import static com.Renvivex.JZDJDriver.V3.host.Steps.inDialog;
import static com.Renvivex.JZDJDriver.V3.host.Steps.open;
import static com.Renvivex.JZDJDriver.V3.host.Steps.runFor;
import static com.Renvivex.JZDJDriver.V3.host.Steps.showing;
import static com.Renvivex.JZDJDriver.V3.host.Steps.shownText;
import static com.Renvivex.JZDJDriver.V3.host.Steps.started;
import static com.Renvivex.JZDJDriver.V3.host.Steps.toastShows;
import static com.Renvivex.JZDJDriver.V3.host.Steps.type;
import static com.Renvivex.JZDJDriver.V3.host.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.aty.my.bank.MyBankActivity;
import com.Renvivex.JZDJDriver.V3.aty.my.wallet.WalletActivity;
import com.Renvivex.JZDJDriver.V3.aty.my.wallet.WalletBindBankActivity;
import com.Renvivex.JZDJDriver.V3.aty.my.wallet.WalletDepositActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.Backend;

/** Payroll registration: member of the payroll platform, and for configuration "2" the contract signed by SMS code. */
@RunWith(RobolectricTestRunner.class)
public class JinChengVerifyActivityTest {
    private final Backend server = Backend.start();
    /**
     * Set by openForm; the tests tap 提现 on it again after registering to see where it leads.
     */
    private WalletActivity wallet;

    /** This wallet → 提现, which opens the registration form for a driver who is no member. */
    private JinChengVerifyActivity openForm(WalletActivity screen, String realName) {
        wallet = screen;
        // Waits until the balance is shown before tapping 提现.
        waitFor("the wallet", () -> !text(wallet, R.id.wallet_value).isEmpty());
        click(wallet, R.id.wallet_withdraw);
        JinChengVerifyActivity form = open(JinChengVerifyActivity.class).get();
        // The form counts as loaded once the record's real name is shown.
        waitFor("the server's record", () -> realName.equals(text(form, R.id.reall_name_edit)));
        return form;
    }

    private static void confirmPicker() {
        clickInDialog("确定");
    }

    /** Everything but the e-mail: dates, 长期有效, the card in this row of the list, the bank city. */
    private static void fillForm(JinChengVerifyActivity form, int card) {
        // Each picker is confirmed on whatever it shows first; only the card row and 长期有效 are
        // chosen.
        click(form, R.id.birth_date_tv);
        confirmPicker();
        click(form, R.id.type_tv_ll);
        clickInDialog("长期有效");
        click(form, R.id.start_time);
        confirmPicker();
        click(form, R.id.bank_account_edit);
        Intent request = started(MyBankActivity.class);
        MyBankActivity cards = Robolectric.buildActivity(MyBankActivity.class, request).setup().get();
        RecyclerView list = cards.findViewById(R.id.bank_view);
        // The wait needs more rows than the index, e.g. card 1 needs at least 2 rows.
        waitFor("the cards", () -> list.getChildCount() > card);
        click(list.getChildAt(card));
        shadowOf(form).receiveResult(request, shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
        click(form, R.id.bank_address_ll);
        confirmPicker();
    }

    /** Submit, and 确认 the card named by its last four digits. */
    private static void submit(JinChengVerifyActivity form, String lastFour) {
        click(form, R.id.edit_driver_verify_submit);
        waitFor("the card to confirm", () -> inDialog(R.id.tv_content) != null);
        // The dialog names the card by its last four digits, e.g. 6222029876543214 gives 尾号3214.
        assertEquals("是否签约尾号" + lastFour + "的银行卡号", ((TextView) inDialog(R.id.tv_content)).getText().toString());
        click(inDialog(R.id.submit_tv));
    }

    private static Map<String, String> last(List<Map<String, String>> sent) {
        return sent.get(sent.size() - 1);
    }

    @Test
    public void aDriverRegistersAndSignsTheContractWithTheCodeSentToThePhone() {
        RuntimeEnvironment.setQualifiers("h1200dp"); // a tall phone: 南京市 fits on the city screen
        JinChengVerifyActivity form = openForm(myWallet(home("南京市", "13850000005", "wallet05").get()).get(), "周建国");
        assertEquals("320102198501012345", text(form, R.id.id_card_edit));
        assertEquals("13850000005", text(form, R.id.user_tel_edit));
        assertEquals("男", text(form, R.id.sex_tv));
        waitFor("the record's ID photos", () -> ((ImageView) form.findViewById(R.id.id_card_true)).getDrawable() != null
                && ((ImageView) form.findViewById(R.id.ic_id_card_false)).getDrawable() != null);
        fillForm(form, 1);
        assertTrue(text(form, R.id.bank_account_edit).endsWith("3214"));

        // Submitting without an e-mail must toast and, 300 ms later, still have sent no addMember
        // request.
        int posted = server.received("cash/addMember").size();
        click(form, R.id.edit_driver_verify_submit);
        toastShows("电子邮箱不能为空");
        runFor(300);
        assertEquals(posted, server.received("cash/addMember").size());

        type(form, R.id.email_edit, "zhou@example.com");
        submit(form, "3214");
        waitFor("the code dialog", () -> inDialog(R.id.set_box) != null);
        ((TextView) inDialog(R.id.set_box)).setText(server.lastCode("13850000005"));
        click(inDialog(R.id.submit_btn));
        toastShows("注册签约成功");
        assertTrue(form.isFinishing());
        Map<String, String> member = last(server.received("cash/addMember"));
        assertEquals("BC0502", member.get("driver_bank_card_code"));
        assertEquals("6222029876543214", member.get("bank_account"));
        assertTrue(member.get("area_id").matches("\\d{6}"));
        // 长期有效 is sent as cert_validity_type "1" with an empty end date; area_id is the six-digit
        // code from the bank city picker.
        assertEquals("1", member.get("cert_validity_type"));
        assertEquals("", member.get("cert_end_date"));

        // now a member: 提现 leads to the withdraw screen
        click(wallet, R.id.wallet_withdraw);
        started(WalletDepositActivity.class);
    }

    @Test
    public void withoutAContractTheMemberIsRegisteredAtOnceAndAWrongCodeSignsNothing() {
        JinChengVerifyActivity form = openForm(openWallet("苏州市", "13850000011", "wallet11", "0", "0").get(), "卫东");
        // Card row 0 is picked first, but the card bound below is the one registered.
        fillForm(form, 0);
        type(form, R.id.email_edit, "wei@example.com");
        // a new card bound from the form is the one registered
        click(form, R.id.tv_bind_bank_card);
        Intent request = started(WalletBindBankActivity.class);
        WalletBindBankActivity bind = Robolectric.buildActivity(WalletBindBankActivity.class, request).setup().get();
        type(bind, R.id.my_bank_name, "卫东");
        enterNumber(bind, "6222029876543214");
        type(bind, R.id.my_bank_opening, "工商银行苏州分行");
        click(bind, R.id.ok_deposit);
        // sure_btn confirms the bind dialog; the bind screen finishing means the card was
        // accepted.
        click(inDialog(R.id.sure_btn));
        waitFor("the bind screen to close", bind::isFinishing);
        shadowOf(form).receiveResult(request, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        // After the result comes back the form reads the record again; the wait ends when the
        // loading text is gone.
        waitFor("the record read again", () -> shownText("加载中...") == null);
        submit(form, "3214");
        toastShows("提交成功");
        assertTrue(form.isFinishing());
        // This driver gets no code dialog: registration ends at 提交成功.
        assertNull(inDialog(R.id.set_box));
        assertEquals("6222029876543214", last(server.received("cash/addMember")).get("bank_account"));

        JinChengVerifyActivity signing = openForm(openWallet("南京市", "13850000012", "wallet12", "0", "0").get(), "蒋红");
        fillForm(signing, 0);
        type(signing, R.id.email_edit, "jiang@example.com");
        submit(signing, "3214");
        waitFor("the code dialog", () -> inDialog(R.id.set_box) != null);
        String code = server.lastCode("13850000012");
        ((TextView) inDialog(R.id.set_box)).setText(code.equals("000000") ? "111111" : "000000");
        click(inDialog(R.id.submit_btn));
        toastShows("验证码错误");
        click(wallet, R.id.wallet_withdraw);
        // The failed signing leaves the driver outside the withdraw screen, and 提现 opens the form
        // again with driver_cash_conf "2".
        assertEquals("2", started(JinChengVerifyActivity.class).getStringExtra("driver_cash_conf"));
    }
}
