/*
 * Tests the data tab's city rankings from the seed, as three lists: the money taken per city, the
 * number of payments per city and the share of open stores in use. row is also used by
 * ShopListFragmentTest.
 */
package com.lorneria.linkconnect.ui.fragment.shop;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.testing.AppTest;
import com.lorneria.linkconnect.ui.main.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NewFindFragmentTest {

    /**
     * Reads a laid-out child by its position, so the row must be on screen.
     */
    public static String row(RecyclerView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    static View page(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewFindFragment) return f.getView();
        }
        return null;
    }

    @Test
    public void dataTabRanksTheCitiesOfTheSeed() throws Exception {
        AppTest.login();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rb_data).performClick();
        // The usage list holding three rows, one per seed city, is the sign that every list has
        // loaded.
        AppTest.idleUntil(() -> page(home) != null && ((RecyclerView) page(home).findViewById(R.id.mRecyclerView3)).getChildCount() == 3);
        View page = page(home);
        RecyclerView money = page.findViewById(R.id.mRecyclerView);
        RecyclerView count = page.findViewById(R.id.mRecyclerView2);
        RecyclerView usage = page.findViewById(R.id.mRecyclerView3);

        // Seed, last 7 days: Beijing 1885.60 in 16 payments, Guangzhou 659.00 in 5, Shanghai 345.50 in 7;
        // Shanghai has 1 of its 2 open stores in use. 5 merchants have passed.
        assertEquals("5", ((TextView) page.findViewById(R.id.tv_shop_num)).getText().toString());
        assertEquals("北京市", row(money, 0, R.id.tv_city));
        // Beijing leads the money list with 1885.60, ahead of 659.00 and 345.50, and the amount is
        // shown without its trailing zero.
        assertEquals("1885.6", row(money, 0, R.id.tv_data));
        assertEquals("上海市", row(count, 1, R.id.tv_city));
        // By count, 16 beats 7, which beats 5, so Shanghai is second.
        assertEquals("7", row(count, 1, R.id.tv_data));
        assertEquals("上海市", row(usage, 2, R.id.tv_city));
        assertEquals("50.00", row(usage, 2, R.id.tv_data));
        // One store in use of two open gives 50.00, with the percent sign in a view of its own.
        assertEquals("%", row(usage, 2, R.id.tv_data_format));
    }
}
