/*
 * Robolectric tests of the store search screen, where typing into the input runs a search. One
 * test checks that a keyword narrows the list, that an unknown name empties it, and that cancel
 * finishes the screen. The other holds the search requests in a queue and runs them out of order.
 * It checks that only the result for the keyword typed last is shown.
 */
package com.lorneria.linkconnect.ui.shop;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static com.lorneria.linkconnect.ui.fragment.shop.NewFindFragmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchShopActivityTest {

    @Test
    public void typingANameNarrowsTheStoresAndAnUnknownNameShowsNone() throws Exception {
        AppTest.login();
        SearchShopActivity search = Robolectric.buildActivity(SearchShopActivity.class).setup().get();
        RecyclerView list = search.findViewById(R.id.mRecyclerView);
        EditText input = search.findViewById(R.id.et_content);

        input.setText("悦客");
        // The wait counts visible children, since the results are read through row().
        AppTest.idleUntil(() -> list.getChildCount() == 2);
        assertEquals("悦客便利店(陆家嘴店)", row(list, 0, R.id.tv_shop_name));
        assertEquals("悦客便利店(张江店)", row(list, 1, R.id.tv_shop_name));

        input.setText("没有这家店");
        // An unknown name must clear the earlier two results, not leave them showing.
        AppTest.idleUntil(() -> list.getChildCount() == 0);

        search.findViewById(R.id.tv_cancel).performClick();
        assertTrue(search.isFinishing());
    }

    /** The answer for an earlier keyword comes after the one for the keyword typed last. */
    @Test
    public void aLateAnswerForAnEarlierKeywordIsNotShown() throws Exception {
        AppTest.login();
        SearchShopActivity search = Robolectric.buildActivity(SearchShopActivity.class).setup().get();
        RecyclerView list = search.findViewById(R.id.mRecyclerView);
        EditText input = search.findViewById(R.id.et_content);
        // the requests wait here until they are run, the later one first
        List<Runnable> requests = new ArrayList<>();
        // The io scheduler is swapped for one that only queues each task, so no request runs until
        // the test calls run(). The size check below expects one queued request per setText.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(requests::add));
        try {
            input.setText("悦客");
            input.setText("张江");
            assertEquals(2, requests.size());
            // The later keyword's request is answered first, then the earlier one's.
            requests.get(1).run();
            requests.get(0).run();
        } finally {
            // Restoring the default handler in finally keeps the queue scheduler out of later
            // tests, even when an assertion fails.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        AppTest.idleUntil(() -> list.getChildCount() > 0);
        // The earlier keyword's answer would bring two rows. Exactly one row, the store matching
        // the later keyword, shows that the late answer was dropped.
        assertEquals(1, list.getChildCount());
        assertEquals("悦客便利店(张江店)", row(list, 0, R.id.tv_shop_name));
    }
}
