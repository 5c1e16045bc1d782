/*
 * Walks the balance screens opened from the Mine tab against the server. It covers the bind QR
 * that a scan must confirm before withdrawing, and the withdraw form's amount and SMS code checks.
 * It also covers the balance change shown on both the balance screen and the tab, and the records
 * screen with its month picker. Tests run in name order and share the server's state, so the bind
 * made by a_ lets b_withdraw reach the withdraw form straight from the balance screen, and "b_an…"
 * runs before "b_with…". The helpers type and rows set a field's text and fetch the list's
 * adapter.
 */
package com.lorneria.linkconnect.ui.balance;

import android.Manifest;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.view.WheelView;
import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.bean.balance.DrawMoneyRecord;
import com.lorneria.linkconnect.testing.AppTest;
import com.lorneria.linkconnect.ui.fragment.MineTab;
import com.lorneria.linkconnect.ui.main.HomeActivity;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import standin.server.StandInServer;

import static com.lorneria.linkconnect.testing.AppTest.click;
import static com.lorneria.linkconnect.ui.fragment.MineTab.click;
import static com.lorneria.linkconnect.ui.fragment.MineTab.text;
import static com.lorneria.linkconnect.ui.fragment.MineTab.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** In name order: the bind QR (the seed agent is not bound to WeChat), then withdrawing, then the records. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BalanceDetailActivityTest {

    /**
     * Sets the field text directly, without key events or focus changes.
     */
    static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * The recycler view's adapter is null until the screen sets one, so callers check for null
     * while polling.
     */
    static BaseQuickAdapter<?, ?> rows(android.app.Activity a) {
        return (BaseQuickAdapter<?, ?>) ((android.support.v7.widget.RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter();
    }

    @Test
    public void a_unboundShowsTheBindQrToSaveAndScan_boundOpensWithdraw() throws Exception {
        // Granted before the screen opens, since saving the code writes into shared image storage,
        // as the insert check below shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BalanceDetailActivity balance = click(MineTab.open(), R.id.tv_recharge);
        BindPhoneActivity bind = click(balance, R.id.tv_draw_money);
        // The QR image's content is read back as a URL, the address that the scan below posts to.
        String url = MineTab.qr((ImageView) bind.findViewById(R.id.iv_wechat));
        assertTrue(url, url.contains("/page/wechat-bind"));
        bind.findViewById(R.id.tv_save).performClick();
        assertEquals("保存成功", AppTest.toast());
        // The first insert the content resolver recorded must target the external images table.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(bind.getContentResolver()).getInsertStatements().get(0).getUri());

        // WeChat scans the code
        HttpURLConnection scan = (HttpURLConnection) new URL(url).openConnection();
        scan.setRequestMethod("POST");
        assertEquals(200, scan.getResponseCode());
        DrawMoneyActivity draw = click(balance, R.id.tv_draw_money);
        // The withdraw form shows the balance screen's number after a fixed prefix, e.g. a balance
        // of 100.00 gives "可用余额¥ 100.00".
        assertEquals("可用余额¥ " + text(balance, R.id.tv_balance_num), text(draw, R.id.tv_balance));
    }

    @Test
    public void b_withdrawNeedsTheBalanceAndTheCodeThenLowersTheBalance() throws Exception {
        HomeActivity home = MineTab.open();
        BalanceDetailActivity balance = click(home, R.id.tv_recharge);
        // BigDecimal keeps the amounts exact, so the sums compare as plain strings: a balance of
        // 100.00 gives 101.00 for the excess and 98.50 after the withdrawal.
        BigDecimal before = new BigDecimal(text(balance, R.id.tv_balance_num));
        DrawMoneyActivity draw = click(balance, R.id.tv_draw_money);

        // The all-money link copies the full balance into the amount field.
        draw.findViewById(R.id.tv_all_money).performClick();
        assertEquals(before.toPlainString(), text(draw, R.id.et_draw_money));
        // One more than the balance must be refused with an error on the field.
        type(draw, R.id.et_draw_money, before.add(BigDecimal.ONE).toPlainString());
        draw.findViewById(R.id.tv_tranfer).performClick();
        assertEquals("提现超额", ((EditText) draw.findViewById(R.id.et_draw_money)).getError().toString());
        AppTest.idleUntil(() -> true); // ButterKnife takes the next click once the looper has run

        draw.findViewById(R.id.tv_send_code).performClick();
        AppTest.idleUntil(() -> text(draw, R.id.tv_phone).equals("已经向138****0000发送验证码"));
        // The code is read only after the prompt above has shown, so the send has been handled by
        // then.
        String code = StandInServer.lastSmsCode(AppTest.AGENT_MOBILE);
        type(draw, R.id.et_draw_money, "1.50");
        // Picks a code sure to differ from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        type(draw, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        draw.findViewById(R.id.tv_tranfer).performClick();
        AppTest.idleUntil(() -> "验证码错误".equals(AppTest.toast()));

        type(draw, R.id.et_code, code);
        draw.findViewById(R.id.tv_tranfer).performClick();
        AppTest.idleUntil(() -> "提现成功".equals(AppTest.toast()));
        String after = before.subtract(new BigDecimal("1.50")).toPlainString();
        // The open balance screen and the Mine tab must both catch up, and the tab shows the same
        // figure with a "¥" prefix.
        AppTest.idleUntil(() -> text(balance, R.id.tv_balance_num).equals(after)
                && text(MineTab.tab(home), R.id.tv_balance_num).equals("¥" + after));

        // the toolbar's 提现记录: this month's records, newest first
        withText(draw.getWindow().getDecorView(), "提现记录").performClick();
        DrawMoneyRecordActivity records = AppTest.next(draw);
        AppTest.idleUntil(() -> rows(records) != null && rows(records).getItemCount() > 0);
        // Records are newest first, so row 0 is this withdrawal, with its amount as the string
        // "1.50".
        assertEquals("1.50", ((DrawMoneyRecord.ListBean) rows(records).getData().get(0)).getMoney());
        // the row shows the way (the agent is bound to WeChat) and, beside it, the status
        android.support.v7.widget.RecyclerView list = records.findViewById(R.id.recyclerView);
        // Data in the adapter is not enough to read row views, so this waits until the list has
        // laid out a row.
        AppTest.idleUntil(() -> list.getChildCount() > 0);
        assertEquals("微信", text(list.getChildAt(0), R.id.tv_order));
        assertEquals("提现中", text(list.getChildAt(0), R.id.tv_yongrun));
    }

    @Test
    public void b_anAmountThatIsNoNumberIsRefusedAsNoAmount_noBalanceRefusesAny() throws Exception {
        // Logs in directly, since this test starts the withdraw form from an intent instead of
        // through the Mine tab.
        AppTest.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrawMoneyActivity.class);
        // Only a copy gets the "money" extra, so the original intent stays without one for the
        // second screen below.
        DrawMoneyActivity draw = AppTest.start(new Intent(intent).putExtra("money", "10.00"));
        // A lone dot parses to no number and is refused as a missing amount rather than as an
        // excess.
        type(draw, R.id.et_draw_money, ".");
        draw.findViewById(R.id.tv_tranfer).performClick();
        assertEquals("请输入提现金额", ((EditText) draw.findViewById(R.id.et_draw_money)).getError().toString());

        // Without the extra there is no balance, so even 1 exceeds it.
        DrawMoneyActivity noBalance = AppTest.start(intent);
        type(noBalance, R.id.et_draw_money, "1");
        noBalance.findViewById(R.id.tv_tranfer).performClick();
        assertEquals("提现超额", ((EditText) noBalance.findViewById(R.id.et_draw_money)).getError().toString());
        AppTest.idleUntil(() -> true); // ButterKnife takes the next test's clicks once the looper has run
    }

    @Test
    public void c_recordsOfAMonthWithoutWithdrawalsShowTheEmptyView() throws Exception {
        BalanceDetailActivity balance = click(MineTab.open(), R.id.tv_recharge);
        DrawMoneyRecordActivity records = click(balance, R.id.tv_balance_detail);
        // The date label starts on the current month, formatted yyyy-MM.
        assertEquals(new SimpleDateFormat("yyyy-MM").format(new Date()), text(records, R.id.tv_date));
        // Waiting for rows first shows that the current month is not empty, so the empty view seen
        // later comes from the month change alone.
        AppTest.idleUntil(() -> rows(records) != null && rows(records).getItemCount() > 0);

        records.findViewById(R.id.ll_date_selector).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The picker dialog's content holds one root whose second child is the row of wheels, and
        // the first wheel is the year.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        ((WheelView) wheels.getChildAt(0)).setCurrentItem(2000 - 1900);
        withText(picker, "确定").performClick();
        AppTest.idleUntil(() -> text(records, R.id.tv_date).startsWith("2000-"));
        // The empty view with the text "暂无内容" is looked up inside the list, and the adapter's data
        // must be empty too.
        AppTest.idleUntil(() -> withText(records.findViewById(R.id.recyclerView), "暂无内容") != null);
        assertTrue(rows(records).getData().isEmpty());
    }
}
