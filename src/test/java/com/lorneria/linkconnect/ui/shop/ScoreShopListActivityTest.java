/*
 * Robolectric tests of the per-store income total, reached the way a user reaches it: from the
 * daily report's income title. Most tests drive the date picker, then tap the first store and read
 * the extras of the record screen it would start. An empty open extra means the single-day query
 * was kept, and date shows which day. One test also opens that record screen and checks it against
 * the store's row. Row lookup, row counting and opening are borrowed from
 * ServerShopListActivityTest, and wheel turning from IncomeRecordActivityTest.
 */
package com.lorneria.linkconnect.ui.shop;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.testing.AppTest;
import com.lorneria.linkconnect.ui.fragment.home.TodayRecevierMoneyActivity;
import com.lorneria.linkconnect.utils.DateAndTimeUtil;
import com.lorneria.linkconnect.utils.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScoreShopListActivityTest {

    /**
     * A row's TextView text by id, with the row already scrolled into view.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Today's total by store, as the daily report's income total opens it. */
    private static ScoreShopListActivity todaysStores() throws Exception {
        AppTest.login();
        // The report is built first, and its first fragment's income title is clicked. The intent
        // it starts then builds the store list, so the extras come from real navigation and not
        // from the test.
        TodayRecevierMoneyActivity report = Robolectric.buildActivity(TodayRecevierMoneyActivity.class).setup().get();
        report.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.ll_income_title).performClick();
        Intent intent = shadowOf(report).getNextStartedActivity();
        ScoreShopListActivity stores = Robolectric.buildActivity(ScoreShopListActivity.class, intent).setup().get();
        // Today is seeded with four stores; the wait counts adapter data, not views on screen.
        AppTest.idleUntil(() -> ServerShopListActivityTest.rows(stores).size() == 4);
        return stores;
    }

    /** The picker, opened with a start turned to 10 days ago. */
    private static Dialog aStartPicked(ScoreShopListActivity stores) throws Exception {
        // The date area ll_date opens the picker dialog; getLatestDialog is read right after the
        // click.
        stores.findViewById(R.id.ll_date).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.rb_open_time).performClick();
        // The start is set to ten days before today, and the dialog is left open, neither
        // confirmed nor cancelled.
        IncomeRecordActivityTest.pick(picker, DateAndTimeUtil.checkOption("pre", DateUtil.getTody(), 10));
        return picker;
    }

    /** The extras with which the first store's records would open. */
    private static Intent firstStore(ScoreShopListActivity stores) {
        // Row 0 is the largest store. The returned intent carries the date, open and end extras
        // that its record screen would query with.
        ServerShopListActivityTest.row(stores, 0).performClick();
        return shadowOf(stores).getNextStartedActivity();
    }

    @Test
    public void aStartTurnedToThenCancelledKeepsTheDay() throws Exception {
        ScoreShopListActivity stores = todaysStores();
        aStartPicked(stores).findViewById(R.id.tv_cancel).performClick();
        // After a cancel, open stays empty, so the first store's records would still be the single
        // day.
        assertEquals("", firstStore(stores).getStringExtra("open"));
    }

    @Test
    public void aStartAloneRefusedThenCancelledKeepsTheDay() throws Exception {
        ScoreShopListActivity stores = todaysStores();
        Dialog picker = aStartPicked(stores);
        picker.findViewById(R.id.tv_sure).performClick();
        // A start alone is refused with a toast asking for a valid end date.
        assertEquals("请选择合法的结束日期", AppTest.toast());
        picker.findViewById(R.id.tv_cancel).performClick();
        Intent records = firstStore(stores);
        // After the refused confirm and the cancel, both range ends must still be empty.
        assertEquals("", records.getStringExtra("open"));
        assertEquals("", records.getStringExtra("end"));
    }

    @Test
    public void twoPresetsThenCancelKeepTheDay() throws Exception {
        ScoreShopListActivity stores = todaysStores();
        stores.findViewById(R.id.ll_date).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Two presets tapped one after the other, then cancelled.
        picker.findViewById(R.id.rb_date_seven).performClick();
        picker.findViewById(R.id.rb_date_fifteen).performClick();
        picker.findViewById(R.id.tv_cancel).performClick();
        // The previous-day arrow steps from the day the screen shows. The expected label is
        // yesterday plus its weekday, so neither cancelled preset took hold.
        stores.findViewById(R.id.tv_front_day).performClick();
        String yesterday = DateAndTimeUtil.checkOption("pre", DateUtil.getTody(), 1);
        assertEquals(yesterday + " " + DateUtil.getWeekOfDate(yesterday), ((TextView) stores.findViewById(R.id.tv_date)).getText().toString());
    }

    @Test
    public void aCancelledPresetThenAConfirmOfNothingKeepsTheDay() throws Exception {
        ScoreShopListActivity stores = todaysStores();
        stores.findViewById(R.id.ll_date).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.rb_date_seven).performClick();
        picker.findViewById(R.id.tv_cancel).performClick();
        stores.findViewById(R.id.ll_date).performClick();
        // The confirm is clicked on the dialog object from the first open, with nothing picked
        // after the cancel, and the store's date extra must still be today.
        picker.findViewById(R.id.tv_sure).performClick();
        assertEquals(DateUtil.getTody(), firstStore(stores).getStringExtra("date"));
    }

    @Test
    public void anArrowLeavesAPickedRangeForItsDay() throws Exception {
        ScoreShopListActivity stores = todaysStores();
        Dialog picker = aStartPicked(stores);
        picker.findViewById(R.id.rb_end_time).performClick();
        IncomeRecordActivityTest.pick(picker, DateUtil.getTody());
        picker.findViewById(R.id.tv_sure).performClick();
        // After a confirmed range, the previous-day arrow must return to single-day mode, so the
        // store's open extra is empty again.
        stores.findViewById(R.id.tv_front_day).performClick();
        assertEquals("", firstStore(stores).getStringExtra("open"));
    }

    @Test
    public void dailyTotalByStoreOpensAStoresRecords() throws Exception {
        ScoreShopListActivity stores = todaysStores();
        // Today's takings by store, largest first: 320.00, 184.50, 103.00, 55.80.
        View first = ServerShopListActivityTest.row(stores, 0);
        // In this list's rows, tv_order_paytime holds the store's name.
        assertEquals("好再来(西城店)", text(first, R.id.tv_order_paytime));
        assertEquals("¥320.00", text(first, R.id.tv_money));
        assertEquals("笔数:1", text(first, R.id.tv_ordernum));
        assertEquals("¥55.80", text(ServerShopListActivityTest.row(stores, 3), R.id.tv_money));

        // open asserts that the tap targets IncomeRecordActivity before it builds it. That store's
        // one payment must give a trade total equal to its row's 320.00.
        IncomeRecordActivity records = ServerShopListActivityTest.open(stores, 0, IncomeRecordActivity.class);
        AppTest.idleUntil(() -> ServerShopListActivityTest.rows(records).size() == 1);
        assertEquals("交易额: 320.00", ((TextView) records.findViewById(R.id.tv_trade_money)).getText().toString());
    }
}
