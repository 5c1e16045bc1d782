/*
 * Tests the daily receipts report of TodayRecevierMoneyActivity. The field page holds the view of
 * the activity's first fragment, and every helper reads it, so openReport, or a test's own setup,
 * must set it first. The tests move the shown day with the arrows and with the picker dialog's
 * presets, cancel and confirm buttons. They check the date label and the extras that a click on
 * the record count would send. The last test checks the seed's totals for today, yesterday and a
 * day without payments, then opens the records of that day.
 */
package com.lorneria.linkconnect.ui.fragment.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.testing.AppTest;
import com.lorneria.linkconnect.ui.shop.IncomeRecordActivity;
import com.lorneria.linkconnect.utils.DateAndTimeUtil;
import com.lorneria.linkconnect.utils.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.lorneria.linkconnect.ui.shop.IncomeRecordActivityTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TodayRecevierMoneyActivityTest {

    /**
     * Set per test; any helper called before it is set throws a NullPointerException.
     */
    private View page;

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private String cell(int list, int row, int id) {
        // Reads a row by child index, so only rows laid out on screen can be read.
        return ((TextView) ((RecyclerView) page.findViewById(list)).getChildAt(row).findViewById(id)).getText().toString();
    }

    /** Waits until the day's totals have changed from what they were. */
    private void nextDay(Runnable action) {
        String before = text(R.id.tv_recevier_money);
        action.run();
        // The condition holds only once the total's text differs, so an action that lands on a day
        // with the same total never satisfies it.
        AppTest.idleUntil(() -> !before.equals(text(R.id.tv_recevier_money)));
    }

    private TodayRecevierMoneyActivity openReport() throws Exception {
        AppTest.login();
        TodayRecevierMoneyActivity activity = Robolectric.buildActivity(TodayRecevierMoneyActivity.class).setup().get();
        page = activity.getSupportFragmentManager().getFragments().get(0).getView();
        // A non-empty total shows that the first day's report has loaded.
        AppTest.idleUntil(() -> text(R.id.tv_recevier_money).length() > 0);
        return activity;
    }

    /** The day n days before today, as the arrows label it. */
    private static String daysAgo(int n) {
        // checkOption with "pre" gives the day n days before today; the weekday is appended
        // because the arrows label the day that way, while the presets and confirm show the date
        // alone.
        String day = DateAndTimeUtil.checkOption("pre", DateUtil.getTody(), n);
        return day + " " + DateUtil.getWeekOfDate(day);
    }

    /** Opens the picker; the idle lets the date's click listener take the next click. */
    private Dialog picker() {
        page.findViewById(R.id.tv_date).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the most recently shown dialog, which is the one this click opened.
        return ShadowDialog.getLatestDialog();
    }

    /** The extras with which the day's records would open. */
    private Intent records(TodayRecevierMoneyActivity activity) {
        page.findViewById(R.id.tv_record_num).performClick();
        // getNextStartedActivity removes the intent it returns, so each call needs its own click.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The range extras with which the day's records would open. */
    private String recordsRange(TodayRecevierMoneyActivity activity) {
        Intent intent = records(activity);
        // An absent extra comes back as null, giving "null|null"; the tests expect "|", that is
        // both extras present and empty.
        return intent.getStringExtra("open") + "|" + intent.getStringExtra("end");
    }

    @Test
    public void theRightArrowOnTodayKeepsToday() throws Exception {
        openReport();
        // The toast says the date stops at today; the left arrow then landing on yesterday shows
        // the day stayed today.
        page.findViewById(R.id.iv_right).performClick();
        assertEquals("日期截止到今日", AppTest.toast());
        page.findViewById(R.id.iv_left).performClick();
        assertEquals(daysAgo(1), text(R.id.tv_date));
    }

    @Test
    public void twoPresetsThenCancelKeepTheDay() throws Exception {
        openReport();
        Dialog picker = picker();
        picker.findViewById(R.id.rb_date_seven).performClick();
        picker.findViewById(R.id.rb_date_fifteen).performClick();
        picker.findViewById(R.id.tv_cancel).performClick();
        page.findViewById(R.id.iv_left).performClick();
        // Yesterday, not eight days back, shows that neither preset took effect.
        assertEquals(daysAgo(1), text(R.id.tv_date));
    }

    @Test
    public void aCancelAfterAnEarlierPresetKeepsTheDayAndTheRange() throws Exception {
        TodayRecevierMoneyActivity activity = openReport();
        Dialog picker = picker();
        picker.findViewById(R.id.rb_date_seven).performClick();
        // Confirming the seven-day preset moves the day to seven days ago, which changes the total
        // the wait watches.
        nextDay(() -> picker.findViewById(R.id.tv_sure).performClick());
        page.findViewById(R.id.iv_left).performClick();
        // Seven days back plus one arrow step is eight; after the cancel, one more step gives
        // nine, so the cancel kept the day.
        assertEquals(daysAgo(8), text(R.id.tv_date));
        picker().findViewById(R.id.tv_cancel).performClick();
        page.findViewById(R.id.iv_left).performClick();
        assertEquals(daysAgo(9), text(R.id.tv_date));

        // a start turned to and cancelled is no range
        Dialog again = picker();
        again.findViewById(R.id.rb_open_time).performClick();
        IncomeRecordActivityTest.pick(again, DateAndTimeUtil.checkOption("pre", DateUtil.getTody(), 10));
        again.findViewById(R.id.tv_cancel).performClick();
        // Both range extras are empty, so the start picked ten days back was dropped with the
        // cancel.
        assertEquals("|", recordsRange(activity));
    }

    @Test
    public void aCancelledPresetThenAConfirmOfNothingKeepsTheDay() throws Exception {
        TodayRecevierMoneyActivity activity = openReport();
        Dialog picker = picker();
        picker.findViewById(R.id.rb_date_seven).performClick();
        picker.findViewById(R.id.tv_cancel).performClick();
        picker().findViewById(R.id.tv_sure).performClick();
        assertEquals(DateUtil.getTody(), text(R.id.tv_date));
        // Today appears without a weekday, in the plain form that confirming in the picker shows.
        assertEquals(DateUtil.getTody(), records(activity).getStringExtra("date"));
    }

    @Test
    public void anArrowLeavesAPickedRangeForItsDay() throws Exception {
        TodayRecevierMoneyActivity activity = openReport();
        Dialog picker = picker();
        picker.findViewById(R.id.rb_open_time).performClick();
        IncomeRecordActivityTest.pick(picker, DateAndTimeUtil.checkOption("pre", DateUtil.getTody(), 10));
        picker.findViewById(R.id.rb_end_time).performClick();
        IncomeRecordActivityTest.pick(picker, DateUtil.getTody());
        picker.findViewById(R.id.tv_sure).performClick();
        page.findViewById(R.id.iv_left).performClick();
        // A range from ten days back to today was confirmed, yet after one arrow step both range
        // extras are empty again.
        assertEquals("|", recordsRange(activity));
    }

    @Test
    public void dailyReportForADayWithRecordsAndForOneWithout() throws Exception {
        AppTest.login();
        TodayRecevierMoneyActivity activity = Robolectric.buildActivity(TodayRecevierMoneyActivity.class).setup().get();
        page = activity.getSupportFragmentManager().getFragments().get(0).getView();
        // Waits for the records list too, since it can arrive after the totals.
        AppTest.idleUntil(() -> text(R.id.tv_recevier_money).length() > 0 && ((RecyclerView) page.findViewById(R.id.recyclerView)).getChildCount() > 0);
        // Today: 7 payments, 663.30; 6 of them earn 3.12 at the agent's rates (cash earns nothing).
        assertEquals("663.30", text(R.id.tv_recevier_money));
        // Seven payments against six that earn commission leaves one, the cash payment, earning
        // nothing.
        assertEquals("7", text(R.id.tv_trade_num));
        assertEquals("3.12", text(R.id.tv_fenyong_money));
        assertEquals("6", text(R.id.tv_fenyong_num));
        assertEquals("微信(2笔)", cell(R.id.tra_recycler, 1, R.id.tv_pay_num));
        // Row 1 of the payment-type list: two payments in that channel adding up to 93.80.
        assertEquals("93.80", cell(R.id.tra_recycler, 1, R.id.tv_pay_money));
        // the latest record of the day: 320.00 by card at 好再来(西城店), 1.60 of it to the agent
        assertEquals("好再来(西城店)", cell(R.id.recyclerView, 0, R.id.tv_shop_name));
        // The agent's 1.60 sits in tv_money and the 320.00 payment in tv_yongrun; 1.60 is 0.5% of
        // 320.00.
        assertEquals("¥1.60", cell(R.id.recyclerView, 0, R.id.tv_money));
        assertEquals("¥320.00", cell(R.id.recyclerView, 0, R.id.tv_yongrun));

        nextDay(() -> page.findViewById(R.id.iv_left).performClick());
        String yesterday = DateAndTimeUtil.checkOption("pre", DateUtil.getTody(), 1);
        assertEquals(yesterday + " " + DateUtil.getWeekOfDate(yesterday), text(R.id.tv_date));
        // Yesterday's seed gives 336.50 over four payments.
        assertEquals("336.50", text(R.id.tv_recevier_money));
        assertEquals("4", text(R.id.tv_trade_num));

        // The picker's "7 days" preset: a day on which no store took a payment.
        page.findViewById(R.id.tv_date).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.rb_date_seven).performClick();
        nextDay(() -> picker.findViewById(R.id.tv_sure).performClick());
        // After a preset, the label is the date alone, without the weekday the arrows add.
        assertEquals(DateAndTimeUtil.checkOption("pre", DateUtil.getTody(), 7), text(R.id.tv_date));
        assertEquals("0.00", text(R.id.tv_recevier_money));
        assertEquals("0", text(R.id.tv_trade_num));
        // An empty payment-type list, not rows with zeros, is what a day without payments shows.
        assertEquals(0, ((RecyclerView) page.findViewById(R.id.tra_recycler)).getAdapter().getItemCount());

        // The records of that day: the single-day query, not a range of the tabs' placeholder texts.
        IncomeRecordActivity records = AppTest.click(activity, R.id.tv_record_num);
        // "交易数量: 0" on the records screen matches the empty day picked above.
        AppTest.idleUntil(() -> "交易数量: 0".equals(((TextView) records.findViewById(R.id.tv_trade_num)).getText().toString()));
        // The records screen shows the same date label as the report it was opened from.
        assertEquals(text(R.id.tv_date), ((TextView) records.findViewById(R.id.tv_date)).getText().toString());
    }
}
