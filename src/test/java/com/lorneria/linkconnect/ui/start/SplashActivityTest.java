/*
 * Checks where the splash screen leads: to login when no authorization is stored or when the
 * stored finish flag is false, and home otherwise. It also checks that the login button opens the
 * portal page, with its title, in the web view.
 */
package com.lorneria.linkconnect.ui.start;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.dorrivex.baselibrary.utils.SPUtil;
import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.ui.login.LoginActivity;
import com.lorneria.linkconnect.ui.main.HomeActivity;
import com.lorneria.linkconnect.ui.webView.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Runs the splash until it has finished and returns the screen it started. */
    static Intent runSplash() throws InterruptedException {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash finishes only after real time passes, so each round sleeps 50 ms and runs the
        // main looper, giving up after 100 rounds, about 5 seconds.
        for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the splash finishes", splash.isFinishing());
        // Gives null if the splash started nothing, which the callers would hit as a
        // NullPointerException.
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void withoutStoredLoginSplashLeadsToLogin() throws Exception {
        assertEquals(LoginActivity.class.getName(), runSplash().getComponent().getClassName());
    }

    @Test
    public void storedLoginLeadsHomeUnlessNotFinished() throws Exception {
        SPUtil.put("authorization", "token-1");
        assertEquals(HomeActivity.class.getName(), runSplash().getComponent().getClassName());
        // With the token still stored, setting finish to false sends the splash back to login.
        SPUtil.put("finish", false);
        assertEquals(LoginActivity.class.getName(), runSplash().getComponent().getClassName());
    }

    @Test
    public void loginButtonOpensThePortalInTheWebView() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_login).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());

        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = web.findViewById(R.id.webView);
        // The portal address is checked as the last URL the web view loaded, as read through
        // Robolectric's shadow.
        assertEquals("http://www.app-host.example/chain_pay/index.php", shadowOf(webView).getLastLoadedUrl());
        assertEquals("链付通", web.getTitle().toString());
    }
}
