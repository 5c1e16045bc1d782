/*
 * Opens an order detail from today's income records and checks its amount, merchant, status, agent
 * share and payment type. It then opens a points-paid order by id and checks its points lines. The
 * first detail is built from the intent the record row starts; the second is built directly with
 * an "orderid" extra.
 */
package com.lorneria.linkconnect.ui.order;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.testing.AppTest;
import com.lorneria.linkconnect.ui.shop.IncomeRecordActivity;
import com.lorneria.linkconnect.ui.shop.IncomeRecordActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderDetaiActivityTest {

    @Test
    public void aRecordOpensItsDetail() throws Exception {
        // The records list comes from the income-record test's helper.
        IncomeRecordActivity records = IncomeRecordActivityTest.openTodaysRecords();
        ((RecyclerView) records.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        Intent intent = shadowOf(records).getNextStartedActivity();
        // The started intent is replayed into a new detail activity, which loads the order itself.
        OrderDetaiActivity detail = Robolectric.buildActivity(OrderDetaiActivity.class, intent).setup().get();
        TextView money = detail.findViewById(R.id.tv_money);
        // The money text stays empty until the detail arrives.
        AppTest.idleUntil(() -> money.getText().length() > 0);
        // The day's latest record: 320.00 by bank card at 好再来(西城店), 0.50% of it to the agent.
        assertEquals("¥320.00", money.getText().toString());
        assertEquals("好再来(西城店)", ((TextView) detail.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("交易成功", ((TextView) detail.findViewById(R.id.tv_order_status)).getText().toString());
        // 320.00 × 0.50% = 1.60, shown without the trailing zero.
        assertEquals("¥1.6", ((TextView) detail.findViewById(R.id.tv_recevier_fenyong)).getText().toString());
        View payLine = ((RecyclerView) detail.findViewById(R.id.recyclerview_pay_type)).getChildAt(0);
        assertEquals("银行卡支付", ((TextView) payLine.findViewById(R.id.tv_pay_type)).getText().toString());
        // A bank-card payment has no points, so the points list is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.recycler_score).getVisibility());

        // A payment of 15.00 in points: 15 points earned, and 15 on its points line.
        OrderDetaiActivity points = Robolectric.buildActivity(OrderDetaiActivity.class,
                new Intent(detail, OrderDetaiActivity.class).putExtra("orderid", 6)).setup().get();
        // The points lines appear once the order has loaded.
        RecyclerView scores = points.findViewById(R.id.recycler_score);
        AppTest.idleUntil(() -> scores.getChildCount() > 0);
        assertEquals("15", ((TextView) points.findViewById(R.id.tv_recevier_score)).getText().toString());
        assertEquals("15", ((TextView) scores.getChildAt(0).findViewById(R.id.tv_wechat_pay)).getText().toString());
    }
}
