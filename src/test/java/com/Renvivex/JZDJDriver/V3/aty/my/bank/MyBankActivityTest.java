/*
 * Exercises the bank-card list and the bind/edit screen under Robolectric against a stub backend
 * with seeded cards. The first test reaches the list through the settings page, binds a new card
 * through the number dialog and the branch check, and then edits the rejected card. The second
 * opens the list by route with extras that set its mode, and checks which rows can be picked and
 * what result each returns. Pausing and resuming the list's controller reloads it, and the tests
 * rely on that to see each change from the backend.
 */
package com.Renvivex.JZDJDriver.V3.aty.my.bank;

import static com.Renvivex.JZDJDriver.V3.aty.my.wallet.WalletActivityTest.text;
import static com.Renvivex.JZDJDriver.V3.host.Steps.click;
import static com.Renvivex.JZDJDriver.V3.host.Steps.clickInDialog;
import static com.Renvivex.JZDJDriver.V3.host.Steps.dialog;
import static com.Renvivex.JZDJDriver.V3.host.Steps.home;
import static com.Renvivex.JZDJDriver.V3.host.Steps.inDialog;
import static com.Renvivex.JZDJDriver.V3.host.Steps.logIn;
import static com.Renvivex.JZDJDriver.V3.host.Steps.open;
import static com.Renvivex.JZDJDriver.V3.host.Steps.personalCentre;
import static com.Renvivex.JZDJDriver.V3.host.Steps.settingItem;
import static com.Renvivex.JZDJDriver.V3.host.Steps.showing;
import static com.Renvivex.JZDJDriver.V3.host.Steps.started;
import static com.Renvivex.JZDJDriver.V3.host.Steps.texts;
import static com.Renvivex.JZDJDriver.V3.host.Steps.toastShows;
import static com.Renvivex.JZDJDriver.V3.host.Steps.type;
import static com.Renvivex.JZDJDriver.V3.host.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.aty.JinChengVerifyActivity;
import com.Renvivex.JZDJDriver.V3.aty.my.wallet.WalletBindBankActivity;
import com.Renvivex.JZDJDriver.V3.aty.setting.SettingActivity;
import com.alibaba.android.arouter.launcher.ARouter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.Backend;

/** Bank cards: the driver's cards with their review state, binding a new one and fixing a rejected one. */
@RunWith(RobolectricTestRunner.class)
public class MyBankActivityTest {
    private final Backend server = Backend.start();

    private static ActivityController<MyBankActivity> openCards(String phone, String password, String isJinCheng, boolean isWalletFlag) {
        // A 1200dp-tall screen keeps every seeded row laid out, so getChildCount can reach four.
        RuntimeEnvironment.setQualifiers("h1200dp");
        logIn("杭州市", phone, password);
        // These extras set what a tap does: with an empty isJinCheng and the wallet flag set, only
        // approved payroll cards are handed back.
        ARouter.getInstance().build("/mybank/MyBankAty").withString("isJinCheng", isJinCheng).withBoolean("isWalletFlag", isWalletFlag).navigation();
        return open(MyBankActivity.class);
    }

    /** Home's avatar → the personal centre → " 设置 " → 我的银行卡. */
    private static ActivityController<MyBankActivity> openCardsFromSettings(String phone, String password) {
        settingItem(personalCentre(home(phone, password).get()).get(), " 设置 ");
        click(open(SettingActivity.class).get(), R.id.my_bank);
        return open(MyBankActivity.class);
    }

    /** Types the number into the input dialog the number field opens, and confirms. */
    public static void enterNumber(WalletBindBankActivity bind, String number) {
        // The number field takes no typing; tapping it opens an input dialog.
        click(bind, R.id.my_bank_edit);
        View input = dialog();
        // first() searches the dialog's view tree for its first EditText. If there is none it
        // returns null and this line throws.
        first(input).setText(number);
        clickInDialog("确定");
        // Waits until the field shows the number before callers check the bank-name row.
        waitFor("the number on the screen", () -> number.equals(text(bind, R.id.my_bank_edit)));
    }

    /**
     * Searches depth-first, children in index order. The loop guard skips non-ViewGroups, so a
     * leaf that is not an EditText gives null.
     */
    private static EditText first(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = first(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aNewCardIsBoundForReviewAndARejectedCardIsFixed() {
        ActivityController<MyBankActivity> cards = openCardsFromSettings("13850000004", "wallet04");
        View list = cards.get().findViewById(R.id.bank_view);
        // The rejected card's reason text appearing shows the list has loaded.
        waitFor("the two cards", () -> texts(list).contains("驳回原因:开户名与证件不符"));
        assertTrue(texts(list).containsAll(List.of("孙师傅（汇付）", "通过", "驳回")));

        click(cards.get(), R.id.bank_add);
        ActivityController<WalletBindBankActivity> bindScreen = open(WalletBindBankActivity.class);
        WalletBindBankActivity bind = bindScreen.get();
        type(bind, R.id.my_bank_name, "孙师傅");
        enterNumber(bind, "6222029876543214");
        // The bank-name row shows for this number; the second test shows it hidden for the same
        // digits ending in 5.
        assertEquals(View.VISIBLE, bind.findViewById(R.id.bank_name).getVisibility());

        // the branch left empty: the reminder, nothing sent
        int added = server.received("bankcard/addBankCardSubmit").size();
        click(bind, R.id.ok_deposit);
        // With the branch empty, a one-button reminder appears. The missing cancel button is what
        // tells it apart from the confirmation.
        waitFor("the reminder", () -> inDialog(R.id.sure_btn) != null);
        assertNull(inDialog(R.id.cancel_btn));
        click(inDialog(R.id.sure_btn));

        type(bind, R.id.my_bank_opening, "工商银行杭州滨江支行");
        click(bind, R.id.ok_deposit);
        // With every field filled, the two-button confirmation appears, and its sure button sends
        // the bind.
        waitFor("the confirmation", () -> inDialog(R.id.cancel_btn) != null);
        click(inDialog(R.id.sure_btn));
        waitFor("the success dialog", () -> texts(dialog()).contains("绑定成功"));
        waitFor("the bind screen to close", bind::isFinishing);
        // Exactly one add request went out across both presses.
        assertEquals(added + 1, server.received("bankcard/addBankCardSubmit").size());
        // finish() alone does not run the rest of the lifecycle under Robolectric, so it is driven
        // to destroy here.
        bindScreen.pause().stop().destroy();

        // Resuming reloads the list: the new card shows as pending next to the approved one, three
        // rows in all.
        cards.pause().resume();
        waitFor("three cards", () -> Collections.frequency(texts(list), "待审") == 1 && texts(list).contains("通过"));
        assertEquals(3, ((RecyclerView) list).getAdapter().getItemCount());

        // showing(list, text) finds the row that shows that text; its edit button opens the bind
        // screen filled in with that card.
        click(showing(list, "驳回").findViewById(R.id.edit_bank));
        WalletBindBankActivity edit = open(WalletBindBankActivity.class).get();
        assertEquals("孙师傅", text(edit, R.id.my_bank_name));
        assertEquals("621483123456789014", text(edit, R.id.my_bank_edit));
        // The button label shows the screen is in edit mode, not binding.
        assertEquals("立即修改", text(edit, R.id.ok_deposit));
        type(edit, R.id.my_bank_opening, "招商银行杭州钱江支行");
        click(edit, R.id.ok_deposit);
        waitFor("the confirmation", () -> inDialog(R.id.cancel_btn) != null);
        click(inDialog(R.id.sure_btn));
        toastShows("修改成功");
        assertTrue(edit.isFinishing());
        List<Map<String, String>> edits = server.received("bankCard/editBankCardSubmit");
        // The edit is sent under the rejected card's code, with the new branch as address.
        assertEquals("BC0402", edits.get(edits.size() - 1).get("driver_bank_card_code"));
        assertEquals("招商银行杭州钱江支行", edits.get(edits.size() - 1).get("address"));

        cards.pause().resume();
        // Both the new card and the fixed one are now pending, and no rejected card remains.
        waitFor("the fixed card back in review", () -> Collections.frequency(texts(list), "待审") == 2);
        assertFalse(texts(list).contains("驳回"));
    }

    @Test
    public void theWithdrawPathTakesOnlyApprovedPayrollCardsAndThePayrollFormAnyCard() {
        ActivityController<MyBankActivity> cards = openCards("13850000009", "wallet09", "", true);
        MyBankActivity screen = cards.get();
        RecyclerView list = screen.findViewById(R.id.bank_view);
        // Rows are counted as child views, so all four must be laid out, as the tall qualifier
        // allows.
        waitFor("four cards", () -> list.getChildCount() == 4);

        // the seeded cards in turn: 待审, 驳回, 通过, 通过 with the payroll account (汇付)
        click(list.getChildAt(0));
        toastShows("不能选择未通过审核的银行卡");
        click(list.getChildAt(1));
        toastShows("不能选择未通过审核的银行卡");
        // An approved card without the payroll account starts verification with isBank "0" and
        // keeps the list open.
        click(list.getChildAt(2));
        assertEquals("0", started(JinChengVerifyActivity.class).getStringExtra("isBank"));
        assertFalse(screen.isFinishing());
        click(list.getChildAt(3));
        // The approved payroll card goes back to the caller with result code 104, its number and
        // its card code.
        assertEquals(104, shadowOf(screen).getResultCode());
        Intent picked = shadowOf(screen).getResultIntent();
        assertEquals("621483123456789014", picked.getStringExtra("bankNumber"));
        assertEquals("BC0904", picked.getStringExtra("driver_bank_card_code"));

        // With isJinCheng "1" the list hands back any card, even the rejected one.
        ARouter.getInstance().build("/mybank/MyBankAty").withString("isJinCheng", "1").navigation();
        MyBankActivity payroll = open(MyBankActivity.class).get();
        View rows = payroll.findViewById(R.id.bank_view);
        waitFor("the cards", () -> texts(rows).contains("驳回"));
        click(showing(rows, "驳回"));
        assertEquals(104, shadowOf(payroll).getResultCode());
        assertEquals("BC0902", shadowOf(payroll).getResultIntent().getStringExtra("driver_bank_card_code"));

        click(payroll, R.id.bank_add);
        WalletBindBankActivity bind = open(WalletBindBankActivity.class).get();
        enterNumber(bind, "6222029876543214");
        assertEquals(View.VISIBLE, bind.findViewById(R.id.bank_name).getVisibility());
        // Entering a number again replaces the first one, and the change from a final 4 to a final
        // 5 hides the bank-name row.
        enterNumber(bind, "6222029876543215");
        assertEquals(View.GONE, bind.findViewById(R.id.bank_name).getVisibility());
    }
}
