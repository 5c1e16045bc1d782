package com.lorneria.linkconnect.ui.balance;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrivex.baselibrary.utils.SPUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.api.RetrofitClient;
import com.lorneria.linkconnect.bean.balance.DrawMoneyRecord;
import com.lorneria.linkconnect.testing.AppTest;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** In name order: the bind QR (a new account is not bound to WeChat), then withdrawing, then the records. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BalanceDetailActivityTest {

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static View withText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) throws Exception {
        Intent[] next = new Intent[1];
        AppTest.idleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return (T) Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]).setup().get();
    }

    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        ViewGroup view = (ViewGroup) toast.getView();
        return ((TextView) view.getChildAt(view.getChildCount() - 1)).getText().toString();
    }

    /** The balance screen, given the balance as the mine tab gives it. */
    static BalanceDetailActivity balanceScreen() throws Exception {
        AppTest.login();
        String money = RetrofitClient.getMineService().getMoney("10000", SPUtil.getString("authorization"), "")
                .blockingFirst().getData().getInfo().getMoney();
        return Robolectric.buildActivity(BalanceDetailActivity.class,
                new Intent().putExtra("money", money)).setup().get();
    }

    static String decodeQr(ImageView view) throws Exception {
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)))).getText();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static RecyclerView.Adapter<?> rows(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter();
    }

    @Test
    public void a_unboundShowsTheBindQrToSaveAndScan_boundOpensWithdraw() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BalanceDetailActivity balance = balanceScreen();
        balance.findViewById(R.id.tv_draw_money).performClick();
        BindPhoneActivity bind = next(balance);
        String url = decodeQr(bind.findViewById(R.id.iv_wechat));
        assertTrue(url, url.contains("/page/wechat-bind"));
        bind.findViewById(R.id.tv_save).performClick();
        assertEquals("保存成功", toast());

        // WeChat scans the code
        HttpURLConnection scan = (HttpURLConnection) new URL(url).openConnection();
        scan.setRequestMethod("POST");
        assertEquals(200, scan.getResponseCode());
        balance.findViewById(R.id.tv_draw_money).performClick();
        DrawMoneyActivity draw = next(balance);
        assertEquals("可用余额¥ " + text(balance, R.id.tv_balance_num), text(draw, R.id.tv_balance));
    }

    @Test
    public void b_withdrawNeedsTheBalanceAndTheCodeThenLowersTheBalance() throws Exception {
        BalanceDetailActivity balance = balanceScreen();
        BigDecimal before = new BigDecimal(text(balance, R.id.tv_balance_num));
        balance.findViewById(R.id.tv_draw_money).performClick();
        DrawMoneyActivity draw = next(balance);

        draw.findViewById(R.id.tv_all_money).performClick();
        assertEquals(before.toPlainString(), text(draw, R.id.et_draw_money));
        type(draw, R.id.et_draw_money, before.add(BigDecimal.ONE).toPlainString());
        draw.findViewById(R.id.tv_tranfer).performClick();
        assertEquals("提现超额", ((EditText) draw.findViewById(R.id.et_draw_money)).getError().toString());
        AppTest.idleUntil(() -> true); // ButterKnife takes the next click once the looper has run

        draw.findViewById(R.id.tv_send_code).performClick();
        AppTest.idleUntil(() -> text(draw, R.id.tv_phone).equals("已经向138****0000发送验证码"));
        String code = StandInServer.lastSmsCode(AppTest.AGENT_MOBILE);
        type(draw, R.id.et_draw_money, "1.50");
        type(draw, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        draw.findViewById(R.id.tv_tranfer).performClick();
        AppTest.idleUntil(() -> "请求失败".equals(toast()));

        type(draw, R.id.et_code, code);
        draw.findViewById(R.id.tv_tranfer).performClick();
        AppTest.idleUntil(() -> "提现成功".equals(toast()));
        AppTest.idleUntil(() -> text(balance, R.id.tv_balance_num).equals(before.subtract(new BigDecimal("1.50")).toPlainString()));

        // the toolbar's 提现记录: this month's records, newest first
        withText(draw.getWindow().getDecorView(), "提现记录").performClick();
        DrawMoneyRecordActivity records = next(draw);
        AppTest.idleUntil(() -> rows(records) != null && rows(records).getItemCount() > 0);
        DrawMoneyRecord.ListBean first = (DrawMoneyRecord.ListBean) ((BaseQuickAdapter<?, ?>) rows(records)).getData().get(0);
        assertEquals("1.50", first.getMoney());
    }

    @Test
    public void c_recordsOfAMonthWithoutWithdrawalsShowTheEmptyView() throws Exception {
        BalanceDetailActivity balance = balanceScreen();
        balance.findViewById(R.id.tv_balance_detail).performClick();
        DrawMoneyRecordActivity records = next(balance);
        assertEquals(new SimpleDateFormat("yyyy-MM").format(new Date()), text(records, R.id.tv_date));
        AppTest.idleUntil(() -> rows(records) != null && rows(records).getItemCount() > 0);

        records.findViewById(R.id.ll_date_selector).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ViewGroup wheels = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((com.contrarywind.view.WheelView) ((ViewGroup) wheels.getChildAt(1)).getChildAt(0)).setCurrentItem(2000 - 1900);
        withText(picker, "确定").performClick();
        AppTest.idleUntil(() -> text(records, R.id.tv_date).startsWith("2000-"));
        AppTest.idleUntil(() -> withText(records.findViewById(R.id.recyclerView), "暂无内容") != null);
    }
}
