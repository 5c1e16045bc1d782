package com.lorneria.linkconnect.ui.shop;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.testing.AppTest;
import com.lorneria.linkconnect.ui.fragment.home.TodayRecevierMoneyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScoreShopListActivityTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void dailyTotalByStoreOpensAStoresRecords() throws Exception {
        AppTest.login();
        TodayRecevierMoneyActivity report = Robolectric.buildActivity(TodayRecevierMoneyActivity.class).setup().get();
        report.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.ll_income_title).performClick();
        Intent intent = shadowOf(report).getNextStartedActivity();
        ScoreShopListActivity stores = Robolectric.buildActivity(ScoreShopListActivity.class, intent).setup().get();
        AppTest.idleUntil(() -> ServerShopListActivityTest.rows(stores).size() == 4);
        // Today's takings by store, largest first: 320.00, 184.50, 103.00, 55.80.
        View first = ServerShopListActivityTest.row(stores, 0);
        assertEquals("好再来(西城店)", text(first, R.id.tv_order_paytime));
        assertEquals("¥320.00", text(first, R.id.tv_money));
        assertEquals("笔数:1", text(first, R.id.tv_ordernum));
        assertEquals("¥55.80", text(ServerShopListActivityTest.row(stores, 3), R.id.tv_money));

        IncomeRecordActivity records = ServerShopListActivityTest.open(stores, 0, IncomeRecordActivity.class);
        AppTest.idleUntil(() -> ServerShopListActivityTest.rows(records).size() == 1);
        assertEquals("交易额: 320.00", ((TextView) records.findViewById(R.id.tv_trade_money)).getText().toString());
    }
}
