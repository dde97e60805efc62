/*
 * Robolectric tests of the wallet flow, each driven as a user would drive it through
 * WalletScreens. A screen is opened from the Cocos hall, taps go through tap() or performClick,
 * and each following screen is opened from the intent the last one started. The first test checks
 * the withdrawal form's checks, how a withdrawal changes the server's stored balance, and the
 * record list. The second walks from the bank-card sheet to the add-card screen, and the third
 * only reads the rules text. Results are judged by view texts, toasts, dialogs and the server's
 * user row.
 */
package com.lanvizo.artedu.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.AddBankActivity;
import com.lanvizo.artedu.activity.BankListActivity;
import com.lanvizo.artedu.activity.WithdrawalInstructionsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class WalletTest extends WalletScreens {

    @Test
    public void hallWalletWithdrawsWithinTheBalanceAndListsIt() throws Exception {
        signIn("13800000003");
        // The shown balance comes from the hall's JSON params, and the server's row is expected to
        // start at 84.00 too, since 84.00 − 30 = 54.00 is checked below.
        Activity wallet = hall("Wallet", "{\"balance\":\"84.00\"}");
        assertEquals("¥84.00", text(wallet, R.id.wallet_tv_num));
        tap(wallet.findViewById(R.id.wallet_bt_commit));
        Activity withdraw = next(wallet);
        assertEquals("账户余额84.00，", text(withdraw, R.id.with_draw_tv_money_num));
        EditText amount = withdraw.findViewById(R.id.with_draw_et_input);
        withdraw.findViewById(R.id.with_draw_tv_all_withdraw).performClick();
        assertEquals("84.00", amount.getText().toString());

        // Both "0" and "." (which is no number) must be refused with the same toast.
        amount.setText("0");
        withdraw.findViewById(R.id.with_draw_bt_commit).performClick();
        assertEquals("提现金额必须大于0元", ShadowToast.getTextOfLatestToast());
        amount.setText(".");
        withdraw.findViewById(R.id.with_draw_bt_commit).performClick();
        assertEquals("提现金额必须大于0元", ShadowToast.getTextOfLatestToast());
        // 100 is above the 84.00 balance, so the refusal arrives only after the dialog is
        // confirmed, and the screen stays open.
        assertEquals("提现金额超出账户余额", confirm(withdraw, "100"));
        assertFalse(withdraw.isFinishing());
        // 30 fits within the balance, so the screen finishes with RESULT_OK and the server's
        // balance drops from 84.00 to 54.00.
        assertEquals("提现申请已提交", confirm(withdraw, "30"));
        assertTrue(withdraw.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(withdraw).getResultCode());
        assertEquals("54.00", server.find("users", "mobile", "13800000003").getString("balance"));

        tap(wallet.findViewById(R.id.title_bar).findViewById(R.id.comm_tv_right));
        ListView records = next(wallet).findViewById(R.id.record_lv_list);
        // Waits until there are five records, the new withdrawal among them.
        assertTrue(waitFor(() -> records.getAdapter().getCount() == 5 && rowShown(records)));
        // Row 0 is the withdrawal just made, so the list runs newest first, and row 4 is an
        // earlier income of 120.00.
        assertEquals("提现", text(records.getAdapter().getView(0, null, records), R.id.item_record_tv_title));
        assertEquals("-30", text(records.getAdapter().getView(0, null, records), R.id.item_record_tv_num));
        assertEquals("+120.00", text(records.getAdapter().getView(4, null, records), R.id.item_record_tv_num));
        // The balance column is hidden in these rows.
        assertEquals(android.view.View.GONE, records.getChildAt(0).findViewById(R.id.item_record_tv_balance).getVisibility());
    }

    @Test
    public void withdrawSheetLeadsToBankCards() throws Exception {
        signIn("13800000005");
        Activity wallet = hall("Wallet", "{\"balance\":\"200.00\"}");
        tap(wallet.findViewById(R.id.wallet_bt_commit));
        Activity withdraw = next(wallet);
        withdraw.findViewById(R.id.withdraw_bank_text).performClick();
        // One card is checked at a time: tapping a second moves the check to it.
        ListView cards = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bank_list);
        // Waits until the dialog lists three cards, which is also the count the bank list screen
        // must show below.
        assertTrue(waitFor(() -> cards.getChildCount() == 3));
        cards.getChildAt(0).findViewById(R.id.item_bank_select_layout).performClick();
        cards.getChildAt(1).findViewById(R.id.item_bank_select_layout).performClick();
        assertTrue(waitFor(() -> checkOf(cards, 0) == R.drawable.check_default && checkOf(cards, 1) == R.drawable.check_true));
        // Adding a card from the sheet leads first to the bank list, not straight to the add-card
        // form.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_new_bank).performClick();
        Activity banks = next(withdraw);
        assertEquals(BankListActivity.class, banks.getClass());
        assertEquals(3, ((ListView) banks.findViewById(R.id.bank_list)).getAdapter().getCount());
        tap(banks.findViewById(R.id.bank_add_bank));
        Activity add = next(banks);
        assertEquals(AddBankActivity.class, add.getClass());
        assertEquals("添加银行卡", text(add, R.id.comm_tv_center));
    }

    /**
     * Finds which drawable the check icon was made from: Robolectric's shadow keeps the resource
     * id, so checked and unchecked rows are told apart without comparing images.
     */
    private static int checkOf(ListView cards, int row) {
        return shadowOf(((android.widget.ImageView) cards.getChildAt(row).findViewById(R.id.item_bank_check)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void withdrawalRulesShowTheirText() {
        // Opened with no intent and no sign-in.
        Activity rules = Robolectric.buildActivity(WithdrawalInstructionsActivity.class).setup().get();
        assertEquals("乐币提现说明", text(rules, R.id.instrutions_content_title));
        assertTrue(text(rules, R.id.instrutions_content).contains("20%的个人所得税"));
    }

    /** Types the amount, submits, confirms the dialog and returns the answer's toast. */
    private static String confirm(Activity withdraw, String value) throws Exception {
        // Clears earlier toasts, so the wait below ends only on this answer's toast and not on one
        // left by a previous submit.
        ShadowToast.reset();
        ((EditText) withdraw.findViewById(R.id.with_draw_et_input)).setText(value);
        withdraw.findViewById(R.id.with_draw_bt_commit).performClick();
        // The confirm dialog must echo the typed amount followed by 元 before it is accepted.
        assertEquals(value + "元", text(ShadowDialog.getLatestDialog().findViewById(R.id.system_content)));
        ShadowDialog.getLatestDialog().findViewById(R.id.system_ok).performClick();
        // The wait's result is not asserted: if no toast comes, null is returned and the caller's
        // assertEquals fails.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }
}
