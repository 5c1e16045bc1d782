/*
 * Checks the Mine tab's profile against the server, the invite code copy and each of the tab's
 * links. The copy button must toast and put the bare code on the clipboard. Every link is clicked
 * in turn through a table of view ids and expected screens. Two links also carry data: the balance
 * screen gets the shown balance without its "¥", and the invite screen gets the code.
 */
package com.lorneria.linkconnect.ui.fragment;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.testing.AppTest;
import com.lorneria.linkconnect.ui.balance.BalanceDetailActivity;
import com.lorneria.linkconnect.ui.login.InviteClientActivity;
import com.lorneria.linkconnect.ui.main.HomeActivity;
import com.lorneria.linkconnect.ui.person.InviteCodeActivity;
import com.lorneria.linkconnect.ui.person.PersonInfoActivity;
import com.lorneria.linkconnect.ui.person.RateAllotActivity;
import com.lorneria.linkconnect.ui.person.RecommandActivity;
import com.lorneria.linkconnect.ui.set.SetActivity;
import com.lorneria.linkconnect.ui.shop.IncomeRecordActivity;
import com.lorneria.linkconnect.ui.shop.ShopListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.lorneria.linkconnect.ui.fragment.MineTab.clickIntent;
import static com.lorneria.linkconnect.ui.fragment.MineTab.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Test
    public void profileFromTheServerTheCodeCopiedAndEachLink() throws Exception {
        HomeActivity home = MineTab.open();
        View tab = MineTab.tab(home);
        assertEquals("张明", text(tab, R.id.tv_name));
        assertEquals("邀请码:  LC8888", text(tab, R.id.tv_code));
        String balance = text(tab, R.id.tv_balance_num);
        // The balance is checked by shape rather than value: "¥" then digits with exactly two
        // decimals, e.g. "¥12.50".
        assertTrue(balance, balance.matches("¥\\d+\\.\\d\\d"));

        tab.findViewById(R.id.tv_copy).performClick();
        assertEquals("复制成功", AppTest.toast());
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard gets the code alone, without the "邀请码:  " label shown on the tab.
        assertEquals("LC8888", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Each pair is a view id on the tab and the activity class that its click must start.
        Object[][] links = {{R.id.headView, PersonInfoActivity.class}, {R.id.tv_shouyi_detail, IncomeRecordActivity.class},
                {R.id.iv_code, InviteCodeActivity.class}, {R.id.tv_shop_manager, RecommandActivity.class},
                {R.id.tv_my_rate, RateAllotActivity.class}, {R.id.tv_set, SetActivity.class},
                {R.id.tv_recharge, BalanceDetailActivity.class}, {R.id.tv_invite_money, InviteClientActivity.class},
                {R.id.tv_my_invite, ShopListActivity.class}};
        for (Object[] link : links) {
            Intent intent = clickIntent(home, tab.findViewById((Integer) link[0]));
            assertEquals(((Class<?>) link[1]).getName(), intent.getComponent().getClassName());
            // The money extra is the shown balance without its leading "¥", e.g. "¥12.50" gives
            // "12.50".
            if (link[1] == BalanceDetailActivity.class) assertEquals(balance.substring(1), intent.getStringExtra("money"));
            // The invite screen gets the code without its label.
            if (link[1] == InviteCodeActivity.class) assertEquals("LC8888", intent.getStringExtra("code"));
        }
    }
}
