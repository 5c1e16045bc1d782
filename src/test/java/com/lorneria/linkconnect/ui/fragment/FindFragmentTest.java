/*
 * Tests the ranking fragment hosted in the home screen's content frame. Its counters switch
 * between a trade ranking and a usage ranking, held as child fragment pages. Ranking rows below
 * the top three must lose their medal after their holders are recycled. A recreated screen must
 * keep one trade page with one page shown. The page helper finds a page's list by child fragment
 * index and returns null until that page exists with a view, so it can be polled.
 */
package com.lorneria.linkconnect.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.bean.find.TradeBean;
import com.lorneria.linkconnect.testing.AppTest;
import com.lorneria.linkconnect.ui.fragment.find.TradeFragment;
import com.lorneria.linkconnect.ui.main.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import standin.server.StandInServer;

import java.util.ArrayList;
import java.util.List;

import static com.lorneria.linkconnect.ui.fragment.shop.NewFindFragmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class FindFragmentTest {

    /**
     * Index 0 is the first page added and 1 the second, and the size check avoids an index error
     * while the second page has not yet been added.
     */
    static RecyclerView page(FindFragment find, int index) {
        if (find.getChildFragmentManager().getFragments().size() <= index) return null;
        Fragment page = find.getChildFragmentManager().getFragments().get(index);
        return page.getView() == null ? null : page.getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void countersSwitchBetweenTradeAndUsageRankings() throws Exception {
        AppTest.login();
        StandInServer.markPaid("2");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        FindFragment find = new FindFragment();
        home.getSupportFragmentManager().beginTransaction().add(R.id.fl_content, find).commitNow();
        // Three laid-out rows show that the first page has loaded.
        AppTest.idleUntil(() -> page(find, 0) != null && page(find, 0).getChildCount() == 3);
        assertEquals("1885.60", row(page(find, 0), 0, R.id.tv_data));
        // With the server mark set above, the partner counter reads 2.
        assertEquals("2", find.tv_parter_num.getText().toString());

        // Selecting the usage counter adds the second page and marks the counter selected.
        find.tv_use_rate.performClick();
        AppTest.idleUntil(() -> page(find, 1) != null && page(find, 1).getChildCount() == 3);
        assertTrue(find.tv_use_rate.isSelected());
        assertEquals("上海市", row(page(find, 1), 2, R.id.city));
        assertEquals("50.00", row(page(find, 1), 2, R.id.tv_data));
    }

    /** Fills the ranking with 40 rows and scrolls to its end: holders of the top three show lower rows. */
    static void assertNoMedalBelowTheTopThree(RecyclerView list) {
        // Forty empty rows are far more than the screen shows, so scrolling forces holders to be
        // recycled.
        List<TradeBean.ListBean> rows = new ArrayList<>();
        for (int i = 0; i < 40; i++) rows.add(new TradeBean.ListBean());
        ((BaseQuickAdapter) list.getAdapter()).setNewData(rows);
        AppTest.idleUntil(() -> true);
        // Forty steps of 50 px, 2000 px in all, scroll well past the first rows, so holders that
        // bound ranks 1 to 3 get rebound to lower rows.
        for (int step = 0; step < 40; step++) list.scrollBy(0, 50);
        AppTest.idleUntil(() -> true);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Every row still attached must have no rank background, and the failure message names
            // the row's adapter position.
            assertNull("row " + list.getChildAdapterPosition(row), row.findViewById(R.id.tv_rank).getBackground());
        }
    }

    @Test
    public void tradeAndPayRowsBelowTheTopThreeShowNoMedalAfterScrolling() throws Exception {
        AppTest.login();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        FindFragment find = new FindFragment();
        home.getSupportFragmentManager().beginTransaction().add(R.id.fl_content, find).commitNow();
        AppTest.idleUntil(() -> page(find, 0) != null && page(find, 0).getChildCount() == 3);
        assertNoMedalBelowTheTopThree(page(find, 0));
        // The pay counter switches to the second page, which is checked the same way.
        find.tv_pay_num.performClick();
        AppTest.idleUntil(() -> page(find, 1) != null && page(find, 1).getChildCount() == 3);
        assertNoMedalBelowTheTopThree(page(find, 1));
    }

    @Test
    public void aRecreatedScreenShowsOneTradePageAndNoOtherOverIt() throws Exception {
        AppTest.login();
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
        FindFragment before = new FindFragment();
        screen.get().getSupportFragmentManager().beginTransaction().add(R.id.fl_content, before).commitNow();
        // Switching to the usage ranking first leaves two child pages before recreation.
        before.tv_use_rate.performClick();
        AppTest.idleUntil(() -> before.getChildFragmentManager().getFragments().size() == 2);

        // Recreation restores fragments from saved state, and the old reference belongs to the
        // destroyed activity, so the restored FindFragment is looked up again.
        screen.recreate();
        AppTest.idleUntil(() -> true);
        FindFragment find = null;
        for (Fragment f : screen.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof FindFragment) find = (FindFragment) f;
        }
        // Counts trade pages and non-hidden pages among the restored children, since more than one
        // of either means a page is drawn over another.
        int trade = 0, shown = 0;
        for (Fragment page : find.getChildFragmentManager().getFragments()) {
            if (page instanceof TradeFragment) trade++;
            if (!page.isHidden()) shown++;
        }
        assertEquals(1, trade);
        assertEquals(1, shown);
    }
}
