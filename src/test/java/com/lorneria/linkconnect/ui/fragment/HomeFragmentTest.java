/*
 * Checks the home tab's figures against the server's seed and that each link starts the expected
 * screen. The home field is set inside the test, and text and click both read it, so the activity
 * must be built before either is used. click idles the main looper after the click and returns the
 * intent of the next started activity.
 */
package com.lorneria.linkconnect.ui.fragment;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.testing.AppTest;
import com.lorneria.linkconnect.ui.fragment.home.TodayRecevierMoneyActivity;
import com.lorneria.linkconnect.ui.main.HomeActivity;
import com.lorneria.linkconnect.ui.person.RateAllotActivity;
import com.lorneria.linkconnect.ui.shop.ServerShopListActivity;
import com.lorneria.linkconnect.ui.shop.ShopTypeListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private HomeActivity home;

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private Intent click(int id) {
        home.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void homeTabShowsTodaysFiguresOfTheSeedAndLinksOn() throws Exception {
        AppTest.login();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The money figure stays empty until the data arrives.
        AppTest.idleUntil(() -> text(R.id.tv_money_num).length() > 0);
        // Today the agent's stores took 7 payments, 663.30 in all; at the agent's rates that
        // earns 0.22 + 0.48 + 1.60 + 0.14 + 0.15 + 0.53 (cash earns nothing).
        assertEquals("3.12", text(R.id.tv_money_num));
        // Each label is joined to its number with two spaces.
        assertEquals("交易额  663.30", text(R.id.tv_encharge));
        assertEquals("订单  7", text(R.id.tv_order_num));
        // 4 approved merchants, 5 open stores, 4 of them paid in the last 7 days, 1 silent.
        assertEquals("4", text(R.id.tv_service_shop));
        assertEquals("5", text(R.id.tv_shop_reserve));
        // The rate is stores paid in the last 7 days over open stores, 4 / 5 = 80.00%, shown with
        // two decimals.
        assertEquals("80.00%", text(R.id.tv_shop_rate));
        assertEquals("1", text(R.id.tv_shop_static));
        assertTrue(text(R.id.tv_name).endsWith("  张明"));

        assertEquals(TodayRecevierMoneyActivity.class.getName(), click(R.id.tv_money_num).getComponent().getClassName());
        assertEquals(ServerShopListActivity.class.getName(), click(R.id.rl_service_shop).getComponent().getClassName());
        Intent silent = click(R.id.rl_shop_static);
        assertEquals(ShopTypeListActivity.class.getName(), silent.getComponent().getClassName());
        // The silent link opens the store list with "silent" set to 2, whereas a missing extra
        // would read as the default 0.
        assertEquals(2, silent.getIntExtra("silent", 0));
        assertEquals(RateAllotActivity.class.getName(), click(R.id.headView).getComponent().getClassName());
    }
}
