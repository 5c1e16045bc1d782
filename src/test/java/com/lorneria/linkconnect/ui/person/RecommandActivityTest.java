/*
 * Checks the list of users the agent recommended and the store list behind each one. It also
 * checks that sharing sends the server's invite and logs success. A login before each test gives
 * the screens a session. text reads a TextView in one laid-out row, and rows waits until the list
 * shows real rows.
 */
package com.lorneria.linkconnect.ui.person;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.testing.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecommandActivityTest {

    @Before
    public void login() throws Exception {
        AppTest.login();
    }

    /**
     * row indexes laid-out children, not adapter positions.
     */
    static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    static RecyclerView rows(android.app.Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The first child must have a tv_name view, not merely exist.
        AppTest.idleUntil(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.tv_name) != null);
        return list;
    }

    @Test
    public void recommendedUsersOpenTheirStores() {
        RecommandActivity screen = Robolectric.buildActivity(RecommandActivity.class).setup().get();
        RecyclerView list = rows(screen);
        // Seed: the agent invited 李华, 王芳 and 赵磊 (other tests may register more); 李华 owns the two 川味小厨 stores.
        assertTrue(Integer.parseInt(((TextView) screen.findViewById(R.id.tv_recommand_num)).getText().toString()) >= 3);
        assertEquals("李华", text(list, 0, R.id.tv_name));
        // The list shows the masked mobile in parentheses; the store screen's title shows it
        // without them.
        assertEquals("(139****0001)", text(list, 0, R.id.tv_mobile));

        list.getChildAt(0).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        // The store screen is built from the intent the row tap started.
        RecommandShopActivity shops = Robolectric.buildActivity(RecommandShopActivity.class, next).setup().get();
        RecyclerView storeRows = rows(shops);
        assertEquals("139****0001", ((TextView) shops.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("2", ((TextView) shops.findViewById(R.id.tv_income_shop)).getText().toString());
        assertTrue(text(storeRows, 0, R.id.tv_name).startsWith("川味小厨"));
    }

    @Test
    public void shareSendsTheServersInviteAndReportsDone() {
        RecommandActivity screen = Robolectric.buildActivity(RecommandActivity.class).setup().get();
        // The share content comes with its own request: share again until it has arrived.
        AppTest.idleUntil(() -> {
            screen.findViewById(R.id.iv_share).performClick();
            // The share goes out as a chooser, and the intent actually shared is the chooser's
            // EXTRA_INTENT.
            Intent sent = shadowOf(screen.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            return "邀请你成为链联合伙人".equals(sent.getStringExtra(Intent.EXTRA_SUBJECT))
                    && sent.getStringExtra(Intent.EXTRA_TEXT).contains("invite_code=LC8888");
        });
        // The result is logged asynchronously under the "ShareLogin" tag.
        AppTest.idleUntil(() -> !ShadowLog.getLogsForTag("ShareLogin").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("ShareLogin").get(0).msg.contains("分享成功"));
    }
}
