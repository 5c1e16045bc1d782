/*
 * Tests the home screen's stores list. Starred stores come first under a "星标门店" title, then every
 * store under "全部门店", and a row shows its title only when it starts a group. With the seed's two
 * starred stores among five, the list has 2 + 5 = 7 rows. Unstarring both through their detail
 * screens leaves 5 rows under one title, and starring them again brings back 7. storesTab and list
 * are shared with other tests.
 */
package com.lorneria.linkconnect.ui.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.testing.AppTest;
import com.lorneria.linkconnect.ui.business.BusinessDetailActivity;
import com.lorneria.linkconnect.ui.main.HomeActivity;
import com.lorneria.linkconnect.ui.shop.SearchShopActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.lorneria.linkconnect.ui.business.BusinessDetailActivityTest.open;
import static com.lorneria.linkconnect.ui.business.BusinessDetailActivityTest.tapStar;
import static com.lorneria.linkconnect.ui.fragment.shop.NewFindFragmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class ShopListFragmentTest {

    /** The list of the home screen's stores tab, once the first page is in. */
    public static RecyclerView storesTab(HomeActivity home) {
        home.findViewById(R.id.rb_shop).performClick();
        // More than two laid-out rows means rows 0 to 2, which the first test reads, all exist.
        AppTest.idleUntil(() -> list(home) != null && list(home).getChildCount() > 2);
        return list(home);
    }

    static RecyclerView list(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // Skips a ShopListFragment whose view is not created yet, so the method returns null
            // until then.
            if (f instanceof ShopListFragment && f.getView() != null) return f.getView().findViewById(R.id.recyclerView);
        }
        return null;
    }

    @Test
    public void starredStoresComeFirstAndARowOpensItsStore() throws Exception {
        AppTest.login();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = storesTab(home);

        // Seed: the agent starred 101 and 104 of its five stores.
        assertEquals("星标门店", row(list, 0, R.id.tv_type));
        assertEquals("好再来(东城店)", row(list, 0, R.id.tv_shop_name));
        assertEquals("悦客便利店(陆家嘴店)", row(list, 1, R.id.tv_shop_name));
        // Row 1 is still in the starred group, so its title bar is hidden.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.rl_title).getVisibility());
        assertEquals("全部门店", row(list, 2, R.id.tv_type));
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.rl_title).getVisibility());
        // The first row of the full list repeats the first starred store, so each starred store
        // appears twice.
        assertEquals("好再来(东城店)", row(list, 2, R.id.tv_shop_name));

        list.getChildAt(1).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(BusinessDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Row 1 is the second starred store, which is why its id is 104 and not 101.
        assertEquals("104", detail.getStringExtra("shopid"));
        home.findViewById(R.id.tv_search).performClick();
        assertEquals(SearchShopActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withNoStarredStoreLeftOnlyRowZeroShowsItsTitle() throws Exception {
        AppTest.login();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = storesTab(home);
        SmartRefreshLayout refresh = (SmartRefreshLayout) list.getParent();
        // Both detail screens are opened while rows 0 and 1 are still the starred stores; after
        // unstarring, these positions hold other stores.
        list.getChildAt(0).performClick();
        BusinessDetailActivity first = open(shadowOf(home).getNextStartedActivity());
        list.getChildAt(1).performClick();
        BusinessDetailActivity second = open(shadowOf(home).getNextStartedActivity());

        tapStar(first, R.mipmap.lf_star_nopress);
        tapStar(second, R.mipmap.lf_star_nopress);
        refresh.autoRefresh();
        // Five rows means the starred group is gone, and row 0 now starts the full list.
        AppTest.idleUntil(() -> list.getAdapter().getItemCount() == 5 && row(list, 0, R.id.tv_type).equals("全部门店"));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.rl_title).getVisibility());
        // Rows 1 to 4 belong to the same group as row 0, so each has its title hidden.
        for (int i = 1; i < 5; i++) {
            assertEquals("row " + i, View.GONE, list.getChildAt(i).findViewById(R.id.rl_title).getVisibility());
        }

        tapStar(first, R.mipmap.lf_star_press);
        tapStar(second, R.mipmap.lf_star_press);
        refresh.autoRefresh();
        // Seven rows again: the two starred stores are back at the top.
        AppTest.idleUntil(() -> list.getAdapter().getItemCount() == 7);
        assertEquals("星标门店", row(list, 0, R.id.tv_type));
    }
}
