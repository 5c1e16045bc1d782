/*
 * Covers the settings screen: cache size and clearing, links to the profile, about and privacy
 * pages, changing the bound phone by SMS code, and logging out. codeScreen walks from the mine tab
 * to the SMS-code screen for a new number. bind enters a code, waits for the toast and then resets
 * toasts. phoneChangesOnlyWithTheRightCode changes the agent's number and restores it, so later
 * logins with that number still work.
 */
package com.lorneria.linkconnect.ui.set;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.EditText;

import com.bumptech.glide.Glide;
import com.dorrivex.baselibrary.utils.SPUtil;
import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.testing.AppTest;
import com.lorneria.linkconnect.ui.fragment.MineTab;
import com.lorneria.linkconnect.ui.login.LoginActivity;
import com.lorneria.linkconnect.ui.main.HomeActivity;
import com.lorneria.linkconnect.ui.person.PersonInfoActivity;
import com.lorneria.linkconnect.ui.person.PhoneCodeActivity;
import com.lorneria.linkconnect.ui.start.SplashActivity;
import com.lorneria.linkconnect.ui.webView.WebViewActivity;
import com.lorneria.linkconnect.utils.GlideCacheUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

import static com.lorneria.linkconnect.testing.AppTest.click;
import static com.lorneria.linkconnect.ui.fragment.MineTab.click;
import static com.lorneria.linkconnect.ui.fragment.MineTab.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

    /** 我的 -> 设置 -> 手机号 (showing the current number) -> 更换 -> the new number -> its SMS code screen. */
    static PhoneCodeActivity codeScreen(HomeActivity home, String current, String mobile) throws Exception {
        SetActivity set = click(home, R.id.tv_set);
        PhoneActivity phone = click(set, R.id.rl_bind_phone);
        // The current number loads asynchronously and must show before the change starts.
        AppTest.idleUntil(() -> text(phone, R.id.tv_phone_num).equals(current));
        NewPhoneActivity newPhone = click(phone, R.id.change_phone);
        ((EditText) newPhone.findViewById(R.id.et_phone)).setText(mobile);
        PhoneCodeActivity code = click(newPhone, R.id.tv_phone_code);
        assertEquals(mobile, text(code, R.id.tv_phone));
        return code;
    }

    static void bind(PhoneCodeActivity screen, String code, String toast) {
        ((EditText) ((ViewGroup) screen.findViewById(R.id.codeView)).getChildAt(1)).setText(code);
        // The code has been set on the code view's second child, the text box it holds.
        screen.findViewById(R.id.tv_bind).performClick();
        AppTest.idleUntil(() -> toast.equals(AppTest.toast()));
        // Clearing the toasts stops an old toast from satisfying the next bind's wait.
        ShadowToast.reset();
    }

    @Test
    public void linksAndClearingTheCache() throws Exception {
        Glide.tearDown(); // Glide is made anew for this test's app, with its cache directory
        HomeActivity home = MineTab.open();
        AppTest.idleUntil(() -> !GlideCacheUtil.getInstance().getCacheSize(home).equals("0.0Byte")); // the avatar
        SetActivity set = click(home, R.id.tv_set);
        // Settings shows the non-zero size of the cache filled above.
        assertNotEquals("0.0Byte", text(set, R.id.tv_cache));
        set.findViewById(R.id.rl_cache).performClick();
        // Clearing happens asynchronously, so the test waits for the label to read zero.
        AppTest.idleUntil(() -> text(set, R.id.tv_cache).equals("0.0Byte"));

        assertTrue(click(set, R.id.person_info) instanceof PersonInfoActivity);
        assertTrue(click(set, R.id.rl_about_circle) instanceof AboutUsActivity);
        // clickIntent returns the started intent without building the web screen.
        Intent web = MineTab.clickIntent(set, R.id.rl_protocol);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("隐私政策", web.getStringExtra("title"));
    }

    @Test
    public void phoneChangesOnlyWithTheRightCode() throws Exception {
        HomeActivity home = MineTab.open();
        String mobile = "13812345678";
        // The account's current number is the seed agent's.
        PhoneCodeActivity screen = codeScreen(home, AppTest.AGENT_MOBILE, mobile);
        String code = StandInServer.lastSmsCode(mobile);
        // A wrong code is any six digits other than the real one: "111111" if the real code is
        // "000000", else "000000".
        bind(screen, code.equals("000000") ? "111111" : "000000", "验证码错误");
        bind(screen, code, "更换成功");

        // now shown as the account's number; the seed agent's number is put back the same way
        screen = codeScreen(home, mobile, AppTest.AGENT_MOBILE);
        // The agent's number is restored with its own fresh code.
        bind(screen, StandInServer.lastSmsCode(AppTest.AGENT_MOBILE), "更换成功");
    }

    @Test
    public void logOutLandsOnLoginAndARestartStaysThere() throws Exception {
        HomeActivity home = MineTab.open();
        // A cookie is set first, so that the logout's clearing of cookies can be seen.
        CookieManager.getInstance().setCookie("http://127.0.0.1/", "session=1");
        SetActivity set = click(home, R.id.tv_set);

        assertTrue(click(set, R.id.tv_exit) instanceof LoginActivity);
        // Logging out closes every open screen, not only the settings screen.
        assertTrue(home.isFinishing() && set.isFinishing());
        assertEquals("", SPUtil.getString("authorization"));
        assertNull(CookieManager.getInstance().getCookie("http://127.0.0.1/"));

        // With the session cleared, a cold start through the splash screen goes straight to login.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppTest.idleUntil(splash::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
