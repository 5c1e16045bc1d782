/*
 * Drives the home screen's orders tab under Robolectric. It finds the pages that OrderFragment
 * holds in its child fragment manager, counts each page's adapter rows and clicks tab and calendar
 * cells found by their text. One test switches to the third page, refreshes it and takes a day
 * from the calendar screen back into it. The other detaches the RobOrderFragment and
 * DateOrderFragment pages, then posts a date on the event bus under the "date" tag.
 */
package com.lorneria.linkconnect.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.testing.AppTest;
import com.lorneria.linkconnect.ui.fragment.order.DateOrderFragment;
import com.lorneria.linkconnect.ui.fragment.order.RobOrderFragment;
import com.lorneria.linkconnect.ui.main.HomeActivity;
import com.lorneria.linkconnect.ui.order.CalendarviewActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.simple.eventbus.EventBus;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderFragmentTest {

    /**
     * Returns the view of the child fragment at this index, taking the order of getFragments() as
     * page order. It returns null only when no OrderFragment exists yet; an index past the pages
     * added so far throws instead.
     */
    static View page(HomeActivity home, int index) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderFragment) return ((OrderFragment) f).getChildFragmentManager().getFragments().get(index).getView();
        }
        return null;
    }

    static int rows(View page) {
        // Counts the adapter's data, not the laid-out children, so rows scrolled off screen count
        // too; the cast assumes the list's adapter is a BaseQuickAdapter.
        return ((BaseQuickAdapter) ((RecyclerView) page.findViewById(R.id.recyclerView)).getAdapter()).getData().size();
    }

    /**
     * Depth-first search for the first TextView whose whole text equals the given text; it returns
     * null when none matches, so a caller that clicks the result gets a NullPointerException.
     */
    static View cell(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = cell(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void ordersTabSwitchesPagesRefreshesAndTakesTheCalendarsDate() throws Exception {
        AppTest.login();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rb_order).performClick();
        // Ten rows on the first page is the sign that its first load has arrived.
        AppTest.idleUntil(() -> page(home, 0) != null && rows(page(home, 0)) == 10);

        // This tab cell selects page index 2, which the last assertion checks is still current
        // after the calendar returns.
        cell(home.findViewById(R.id.tablayout), "派单").performClick();
        View date = page(home, 2);
        AppTest.idleUntil(() -> rows(date) == 10);
        SmartRefreshLayout refresh = date.findViewById(R.id.refreshLayout);
        refresh.autoRefresh();
        // The wait needs the refresh to be over and the count to be back at 10, so a refresh that
        // appended a second page (20 rows) would not satisfy it.
        AppTest.idleUntil(() -> !refresh.isRefreshing() && rows(date) == 10);

        date.findViewById(R.id.ll_date).performClick();
        // Robolectric only records the intent of the date click, so the calendar screen is built
        // from that recorded intent.
        CalendarviewActivity calendar = Robolectric.buildActivity(CalendarviewActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        cell(calendar.findViewById(R.id.mnCalendarVertical), "1").performClick();
        assertTrue(calendar.isFinishing());
        // The pattern fixes the day at 01 whatever today is, matching the cell "1" clicked above
        // in the current month.
        String first = new SimpleDateFormat("yyyy-MM-01").format(new Date());
        assertTrue(((TextView) date.findViewById(R.id.tv_date)).getText().toString().startsWith(first));
        assertEquals(2, ((android.support.v4.view.ViewPager) home.findViewById(R.id.vp_order)).getCurrentItem());
    }

    @Test
    public void aDateReachesTheGrabAndAllotPagesWhileTheirViewsAreGone() throws Exception {
        AppTest.login();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rb_order).performClick();
        // Waits until the third page has a view, so all three pages are added before they are
        // detached.
        AppTest.idleUntil(() -> page(home, 2) != null);
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof OrderFragment)) continue;
            FragmentManager pages = f.getChildFragmentManager();
            for (Fragment page : pages.getFragments()) {
                if (page instanceof RobOrderFragment || page instanceof DateOrderFragment) {
                    // commitNow runs the detach at once, which destroys the page's view before the
                    // assertion reads it.
                    pages.beginTransaction().detach(page).commitNow();
                    assertNull(page.getView());
                }
            }
        }
        // There is no assertion after the post, so the test passes as long as delivering the date
        // to pages without views throws nothing.
        EventBus.getDefault().post("2024-03-01", "date");
    }
}
