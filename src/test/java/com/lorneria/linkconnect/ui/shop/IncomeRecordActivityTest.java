/*
 * Robolectric tests of the income-record screen, opened for today's single day after a login and
 * left once its seven seeded rows have loaded. The helpers drive the date picker as a user would:
 * picker opens it, pick turns its wheels to a yyyy-MM-dd day, and pull or reloaded wait for a
 * reload to finish. The tests check three things. A start that is turned to and then cancelled
 * keeps the single-day query. So does a confirm that is refused, or a preset that is dropped. A
 * confirmed range loads its payments page by page, and a day arrow then leaves the range for one
 * day. pick and rows are package-visible, and the store-total tests reuse pick.
 */
package com.lorneria.linkconnect.ui.shop;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.view.WheelView;
import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.testing.AppTest;
import com.lorneria.linkconnect.utils.DateAndTimeUtil;
import com.lorneria.linkconnect.utils.DateUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IncomeRecordActivityTest {

    /** The income records of the day, as the daily report's record count opens them. */
    public static IncomeRecordActivity openTodaysRecords() throws Exception {
        // The login comes before the build because setup() already starts the screen's first load.
        AppTest.login();
        // Empty open and end extras, with a date, ask for a single-day query. The store-total
        // tests read these same keys to see which query a record screen would run.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IncomeRecordActivity.class)
                .putExtra("type", "收益记录").putExtra("storeid", "0").putExtra("income", 0)
                .putExtra("date", DateUtil.getTody()).putExtra("open", "").putExtra("end", "");
        IncomeRecordActivity records = Robolectric.buildActivity(IncomeRecordActivity.class, intent).setup().get();
        // setup() returns before the load lands, so this polls until the seven rows seeded for
        // today are in the adapter.
        AppTest.idleUntil(() -> rows(records) == 7);
        return records;
    }

    static int rows(IncomeRecordActivity records) {
        // This counts the adapter's data and not the RecyclerView's children, so rows that are
        // loaded but off screen still count.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) records.findViewById(R.id.recyclerView)).getAdapter()).getData().size();
    }

    private static String text(IncomeRecordActivity records, int id) {
        return ((TextView) records.findViewById(id)).getText().toString();
    }

    /** Turns the picker's wheels to the day, as a user scrolls them. */
    public static void pick(Dialog picker, String day) throws Exception {
        // The day must be yyyy-MM-dd, or parse throws before any wheel moves.
        Calendar c = Calendar.getInstance();
        c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(day));
        ((WheelView) picker.findViewById(R.id.year)).setCurrentItem(c.get(Calendar.YEAR) - 2019);
        // The year wheel's item 0 is taken as 2019, so 2024 becomes item 5. Calendar.MONTH is
        // zero-based, so it is used as the month item as it stands. Days start at item 0, so the
        // 15th becomes item 14.
        turn(picker.findViewById(R.id.month), c.get(Calendar.MONTH));
        turn(picker.findViewById(R.id.day), c.get(Calendar.DAY_OF_MONTH) - 1);
    }

    private static void turn(WheelView wheel, int item) {
        // Only the month and day wheels get this setCurrentItem plus down and up touch pair; the
        // year wheel above is only set.
        wheel.setCurrentItem(item);
        // The ACTION_DOWN then ACTION_UP at (0,0) gives the wheel a finished gesture after its
        // item is set, as when a user lets go of a scroll.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** Opens the picker; the idle lets the date's click listener take the next click. */
    private static Dialog picker(IncomeRecordActivity records) {
        // The dialog is read only after the looper has run, so getLatestDialog sees the one this
        // click shows.
        records.findViewById(R.id.tv_date).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Waits until a reload that has been asked for has come back. */
    private static void reloaded(IncomeRecordActivity records) {
        // The layout is looked up once, so the poll below reads its refreshing state without
        // further lookups.
        SmartRefreshLayout layout = records.findViewById(R.id.refreshLayout);
        // This idle lets a reload that was just asked for begin first. Without it, isRefreshing
        // could still be false and the wait would end before the reload had even started.
        shadowOf(Looper.getMainLooper()).idle();
        AppTest.idleUntil(() -> !layout.isRefreshing());
    }

    /** Pulls the list down and waits until the reload has come back. */
    private static void pull(IncomeRecordActivity records) {
        ((SmartRefreshLayout) records.findViewById(R.id.refreshLayout)).autoRefresh();
        // autoRefresh only asks for the reload; reloaded blocks until the layout stops refreshing.
        reloaded(records);
    }

    /** Yesterday's records (4), then the picker opened with a start turned to 10 days ago. */
    private static Dialog yesterdayAndAStartPicked(IncomeRecordActivity records) throws Exception {
        // The left arrow steps from today to yesterday, which is seeded with four records.
        records.findViewById(R.id.iv_left).performClick();
        AppTest.idleUntil(() -> rows(records) == 4);
        Dialog picker = picker(records);
        picker.findViewById(R.id.rb_open_time).performClick();
        // checkOption("pre", today, 10) gives the day ten days before today. The picker is left
        // open with that start turned but not confirmed.
        pick(picker, DateAndTimeUtil.checkOption("pre", DateUtil.getTody(), 10));
        return picker;
    }

    @Test
    public void aStartTurnedToThenCancelledLeavesTheDay() throws Exception {
        IncomeRecordActivity records = openTodaysRecords();
        // Only cancel is pressed, so the turned start must not reach the query; the pull then
        // reloads and should still show yesterday's four rows.
        yesterdayAndAStartPicked(records).findViewById(R.id.tv_cancel).performClick();
        pull(records);
        assertEquals(4, rows(records));
    }

    @Test
    public void aStartAloneRefusedThenCancelledLeavesTheDay() throws Exception {
        IncomeRecordActivity records = openTodaysRecords();
        Dialog picker = yesterdayAndAStartPicked(records);
        // A start with no end is refused on confirm with a toast, and the dialog stays up for the
        // cancel that follows.
        picker.findViewById(R.id.tv_sure).performClick();
        assertEquals("请选择合法的结束日期", AppTest.toast());
        picker.findViewById(R.id.tv_cancel).performClick();
        // The toast is cleared so that the assertNull below tests only what the reload shows. A
        // range query built from the unpicked end would raise a toast of its own.
        ShadowToast.reset();
        pull(records);
        // the single-day query again, not a range ending in the tab's placeholder text
        assertNull(AppTest.toast());
        assertEquals(4, rows(records));
    }

    @Test
    public void aCancelledPresetThenAConfirmOfNothingKeepsTheDay() throws Exception {
        IncomeRecordActivity records = openTodaysRecords();
        Dialog picker = picker(records);
        picker.findViewById(R.id.rb_date_seven).performClick();
        picker.findViewById(R.id.tv_cancel).performClick();
        // A fresh picker is opened after the cancel. Confirming it with nothing picked must keep
        // today's label and its seven rows, not the cancelled seven-day preset.
        picker(records).findViewById(R.id.tv_sure).performClick();
        reloaded(records);
        assertEquals(DateUtil.getTody(), text(records, R.id.tv_date));
        assertEquals(7, rows(records));
    }

    @Test
    public void recordsOfTheDayThenOfAPickedRangePageOn() throws Exception {
        IncomeRecordActivity records = openTodaysRecords();
        // 663.30 is the sum of the seven payments seeded for today.
        assertEquals("交易额: 663.30", text(records, R.id.tv_trade_money));
        assertEquals("交易数量: 7", text(records, R.id.tv_trade_num));
        // each row: the agent's commission, then the amount
        View row = ((RecyclerView) records.findViewById(R.id.recyclerView)).getChildAt(0);
        assertEquals("分润：¥1.60", ((TextView) row.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("¥320.00", ((TextView) row.findViewById(R.id.tv_yongrun)).getText().toString());

        String from = DateAndTimeUtil.checkOption("pre", DateUtil.getTody(), 10);
        records.findViewById(R.id.tv_date).performClick();
        // The picker is taken straight after the click here, without the looper idle that picker()
        // adds before a later click.
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.rb_open_time).performClick();
        pick(picker, from);
        picker.findViewById(R.id.rb_end_time).performClick();
        pick(picker, DateUtil.getTody());
        picker.findViewById(R.id.tv_sure).performClick();
        // A confirmed range shows as "start - end" in the date label.
        assertEquals(from + " - " + DateUtil.getTody(), text(records, R.id.tv_date));

        // 24 payments in the last 11 days, 10 a page: scrolling to the end loads pages 2 and 3.
        RecyclerView list = records.findViewById(R.id.recyclerView);
        // Each poll scrolls to the current last row, so load-more fires again as the count grows:
        // 10, then 20, then 24. Scrolling only once would stop after page 2.
        AppTest.idleUntil(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return rows(records) == 24;
        });
        assertEquals("交易额: 2631.10", text(records, R.id.tv_trade_money));
        assertEquals("交易数量: 24", text(records, R.id.tv_trade_num));

        // An arrow leaves the range for the day it steps to: yesterday's 4 records.
        records.findViewById(R.id.iv_left).performClick();
        // This waits on the count label and not on rows(), since the label is what shows the
        // arrow's new day.
        AppTest.idleUntil(() -> "交易数量: 4".equals(text(records, R.id.tv_trade_num)));
    }
}
