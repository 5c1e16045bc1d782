/*
 * Logs in as the seed agent and opens the rate screen. It joins each grid cell's label and value
 * into one string, so a single assertion checks both the order and that zero rates are left out.
 */
package com.lorneria.linkconnect.ui.person;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RateAllotActivityTest {

    @Test
    public void ratesShowWithoutTheZeroOnes() throws Exception {
        AppTest.login();
        RateAllotActivity rates = Robolectric.buildActivity(RateAllotActivity.class).setup().get();
        RecyclerView grid = rates.findViewById(R.id.recyclerView);
        // The grid fills once the rates have loaded.
        AppTest.idleUntil(() -> grid.getChildCount() > 0);
        // The seed agent's rates: five above 0.00; mall, league and public score are 0.00.
        StringBuilder shown = new StringBuilder();
        // Each cell adds its label, then its value, then ';'.
        for (int i = 0; i < grid.getChildCount(); i++) {
            shown.append(((TextView) grid.getChildAt(i).findViewById(R.id.tv_pay_num)).getText())
                    .append(((TextView) grid.getChildAt(i).findViewById(R.id.tv_pay_money)).getText()).append(';');
        }
        assertEquals("微信费率0.38%;支付宝费率0.38%;借记卡费率0.50%;信用卡费率0.60%;本店积分费率1.00%;", shown.toString());
    }
}
