/*
 * Checks the store list that the home tab opens with the silent and title extras. Silent 3 with
 * 使用门店 lists four used stores, and silent 2 with 静默门店 lists the single silent one. Opening the
 * silent store's row shows its income with no trades.
 */
package com.lorneria.linkconnect.ui.shop;

import android.content.Intent;
import android.widget.TextView;

import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShopTypeListActivityTest {

    /** The list as the home tab opens it. */
    private static ShopTypeListActivity open(int silent, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopTypeListActivity.class)
                .putExtra("silent", silent).putExtra("title", title);
        return Robolectric.buildActivity(ShopTypeListActivity.class, intent).setup().get();
    }

    @Test
    public void usedAndSilentStoresOpenTheirIncome() throws Exception {
        AppTest.login();
        // Of the agent's five open stores, 悦客便利店(张江店) took no payment in the last 7 days.
        assertEquals(Arrays.asList("好再来(东城店)", "好再来(西城店)", "鲜果时光(朝阳店)", "悦客便利店(陆家嘴店)"),
                ServerShopListActivityTest.names(open(3, "使用门店"), 4));
        ShopTypeListActivity silent = open(2, "静默门店");
        assertEquals(Arrays.asList("悦客便利店(张江店)"), ServerShopListActivityTest.names(silent, 1));
        // Row 0 of the silent list opens IncomeRecordActivity, which must get the store id 105 as
        // a String extra.
        IncomeRecordActivity income = ServerShopListActivityTest.open(silent, 0, IncomeRecordActivity.class);
        assertEquals("105", income.getIntent().getStringExtra("storeid"));
        TextView count = income.findViewById(R.id.tv_trade_num);
        // The trade count is filled in only after the income loads, so the test waits for it
        // before comparing its text.
        AppTest.idleUntil(() -> count.getText().length() > 0);
        assertEquals("交易数量: 0", count.getText().toString());
        assertTrue(ServerShopListActivityTest.rows(income).isEmpty());
    }
}
