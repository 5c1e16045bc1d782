/*
 * Robolectric tests of the agent's merchant list, followed down to a merchant's stores and one
 * store's income. The helpers are package-visible and shared with other screen tests. rows reads
 * the adapter's data, and row scrolls a position into view and returns its item view. names waits
 * for a row count and then reads each row's name. open taps a row, asserts which activity it
 * starts and builds it with that intent. Any screen that uses them must have its list under
 * R.id.recyclerView.
 */
package com.lorneria.linkconnect.ui.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServerShopListActivityTest {

    static List<?> rows(Activity screen) {
        // This returns the adapter's live data list, which includes rows that are not on screen.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter()).getData();
    }

    /** The row's view, scrolled into sight. */
    static View row(Activity screen, int row) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Scrolling and then idling lays out the row. Without this,
        // findViewHolderForAdapterPosition returns null for an off-screen position and the next
        // line throws.
        list.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(row).itemView;
    }

    /** The names shown, once the list holds this many rows. */
    static List<String> names(Activity screen, int count) {
        // Blocks until exactly count rows are loaded, then reads each name through row() so
        // off-screen rows are scrolled in.
        AppTest.idleUntil(() -> rows(screen).size() == count);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            names.add(((TextView) row(screen, i).findViewById(R.id.tv_shop_name)).getText().toString());
        }
        return names;
    }

    /** Taps a row and opens the screen it starts. */
    static <T extends Activity> T open(Activity screen, int row, Class<T> next) {
        row(screen, row).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        // The target class is checked before the build, so a tap that opens the wrong screen fails
        // here and not later.
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(next, intent).setup().get();
    }

    private static ServerShopListActivity merchants() throws Exception {
        AppTest.login();
        ServerShopListActivity merchants = Robolectric.buildActivity(ServerShopListActivity.class).setup().get();
        // The seed agent's approved merchants, newest first.
        assertEquals(Arrays.asList("麦香烘焙坊", "悦客便利店", "鲜果时光水果店", "好再来餐饮管理有限公司"), names(merchants, 4));
        // merchants() asserts the four approved merchants in newest-first order before returning
        // the screen.
        return merchants;
    }

    @Test
    public void merchantsTheirStoresAndAStoresIncome() throws Exception {
        // Position 3 is the oldest merchant, which has two stores; position 0 in the next test has
        // none.
        BussinessShopListActivity stores = open(merchants(), 3, BussinessShopListActivity.class);
        assertEquals(Arrays.asList("好再来(东城店)", "好再来(西城店)"), names(stores, 2));
        IncomeRecordActivity income = open(stores, 0, IncomeRecordActivity.class);
        // 好再来(东城店) took 58.00 by WeChat and 126.50 by Alipay today.
        AppTest.idleUntil(() -> rows(income).size() == 2);
        // 184.50 is the 58.00 plus the 126.50 named in the comment above.
        assertEquals("交易额: 184.50", ((TextView) income.findViewById(R.id.tv_trade_money)).getText().toString());
    }

    @Test
    public void merchantWithoutStoresShowsTheEmptyView() throws Exception {
        BussinessShopListActivity stores = open(merchants(), 0, BussinessShopListActivity.class);
        RecyclerView list = stores.findViewById(R.id.recyclerView);
        // With no data, the adapter shows one child, a container that holds one view. That
        // container is the empty view, and the assertions that follow read its text.
        AppTest.idleUntil(() -> list.getChildCount() == 1 && ((ViewGroup) list.getChildAt(0)).getChildCount() == 1);
        assertEquals(0, rows(stores).size());
        View empty = ((ViewGroup) list.getChildAt(0)).getChildAt(0);
        assertEquals("暂无内容", ((TextView) empty).getText().toString());
    }
}
