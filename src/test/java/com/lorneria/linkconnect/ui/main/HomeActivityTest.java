/*
 * Checks how the home screen routes away from itself. An unknown session or a logout event sends
 * the user to login and clears the stored session, and a user who has not finished joining goes to
 * exactly one join screen. started drains Robolectric's application-wide queue of started intents,
 * so each call returns only the screens started since the previous drain.
 */
package com.lorneria.linkconnect.ui.main;

import android.content.Intent;

import com.dorrivex.baselibrary.bean.UnLoginEvent;
import com.dorrivex.baselibrary.utils.SPUtil;
import com.lorneria.linkconnect.testing.AppTest;
import com.lorneria.linkconnect.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /** The screens started so far, by class name. */
    private static List<String> started() {
        List<String> names = new ArrayList<>();
        // getNextStartedActivity removes each intent it returns, so the loop ends at null with the
        // queue empty.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            names.add(i.getComponent().getClassName());
        }
        return names;
    }

    @Test
    public void lostLoginGoesBackToTheLoginScreenOnce() throws Exception {
        AppTest.server();
        // The server does not know this token, so the home screen's first request fails on the
        // session.
        SPUtil.put("authorization", "a-session-the-server-does-not-know");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppTest.idleUntil(home::isFinishing);
        assertEquals("", SPUtil.getString("authorization"));
        // A single-element list shows that login was started exactly once and that nothing else
        // was.
        assertEquals(Collections.singletonList(LoginActivity.class.getName()), started());
    }

    @Test
    public void logoutEventOfAScreenGoesBackToTheLoginScreen() throws Exception {
        AppTest.login();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Delivery is tagged "UnLoginEvent", and the results are asserted right after posting with
        // no idling.
        EventBus.getDefault().post(new UnLoginEvent(), "UnLoginEvent");
        assertTrue(home.isFinishing());
        assertEquals("", SPUtil.getString("authorization"));
        // Only contains is checked here, since other starts may also be queued.
        assertTrue(started().contains(LoginActivity.class.getName()));
    }

    /** The screens that the home screen of this user, who has not joined, opens in its place. */
    private static List<String> joinScreens(String mobile) throws Exception {
        // Each call logs in the given seed user and drains everything started since the last
        // drain.
        AppTest.login(mobile);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppTest.idleUntil(home::isFinishing);
        return started();
    }

    @Test
    public void userWhoHasNotJoinedIsSentToOneJoinScreen() throws Exception {
        // no consignee yet: the join form; an unpaid join order: the pay screen
        assertEquals(Collections.singletonList("com.lorneria.linkconnect.ui.login.InviteShopActivity"), joinScreens("13900000003"));
        // The two seed users differ in join state, so each one leads to a different single screen.
        assertEquals(Collections.singletonList("com.lorneria.linkconnect.ui.login.InvitePayActivity"), joinScreens("13900000002"));
    }
}
