package com.lorneria.linkconnect.ui.set;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrivex.baselibrary.utils.SPUtil;
import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.testing.AppTest;
import com.lorneria.linkconnect.ui.login.LoginActivity;
import com.lorneria.linkconnect.ui.main.HomeActivity;
import com.lorneria.linkconnect.ui.person.PersonInfoActivity;
import com.lorneria.linkconnect.ui.person.PhoneCodeActivity;
import com.lorneria.linkconnect.ui.start.SplashActivity;
import com.lorneria.linkconnect.ui.webView.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The screen that clicking the view starts, once started. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T click(Activity from, int id) throws Exception {
        from.findViewById(id).performClick();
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

    /** 设置 -> 手机号 (showing the current number) -> 更换 -> the new number -> its SMS code screen. */
    static PhoneCodeActivity codeScreen(String current, String mobile) throws Exception {
        PhoneActivity phone = click(Robolectric.buildActivity(SetActivity.class).setup().get(), R.id.rl_bind_phone);
        AppTest.idleUntil(() -> text(phone, R.id.tv_phone_num).equals(current));
        NewPhoneActivity newPhone = click(phone, R.id.change_phone);
        ((EditText) newPhone.findViewById(R.id.et_phone)).setText(mobile);
        PhoneCodeActivity code = click(newPhone, R.id.tv_phone_code);
        assertEquals(mobile, text(code, R.id.tv_phone));
        return code;
    }

    static void bind(PhoneCodeActivity screen, String code, String toast) {
        ((EditText) ((ViewGroup) screen.findViewById(R.id.codeView)).getChildAt(1)).setText(code);
        screen.findViewById(R.id.tv_bind).performClick();
        AppTest.idleUntil(() -> toast.equals(toast()));
        ShadowToast.reset();
    }

    @Test
    public void linksAndClearingTheCache() throws Exception {
        AppTest.login();
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache");
        cache.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "picture.0"))) {
            out.write(new byte[2048]);
        }
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        assertEquals("2.00KB", text(set, R.id.tv_cache));
        set.findViewById(R.id.rl_cache).performClick();
        AppTest.idleUntil(() -> text(set, R.id.tv_cache).equals("0.0Byte"));

        assertTrue(click(set, R.id.person_info) instanceof PersonInfoActivity);
        assertTrue(click(set, R.id.rl_about_circle) instanceof AboutUsActivity);
        set.findViewById(R.id.rl_protocol).performClick();
        Intent web = shadowOf(set).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("隐私政策", web.getStringExtra("title"));
    }

    @Test
    public void phoneChangesOnlyWithTheRightCode() throws Exception {
        AppTest.login();
        String mobile = "13812345678";
        PhoneCodeActivity screen = codeScreen(AppTest.AGENT_MOBILE, mobile);
        String code = StandInServer.lastSmsCode(mobile);
        bind(screen, code.equals("000000") ? "111111" : "000000", "请求失败");
        bind(screen, code, "更换成功");

        // shown as the account's number; then the seed agent's number is put back the same way
        screen = codeScreen(mobile, AppTest.AGENT_MOBILE);
        bind(screen, StandInServer.lastSmsCode(AppTest.AGENT_MOBILE), "更换成功");
    }

    @Test
    public void logOutLandsOnLoginAndARestartStaysThere() throws Exception {
        AppTest.login();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        CookieManager.getInstance().setCookie("http://127.0.0.1/", "session=1");
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();

        assertTrue(click(set, R.id.tv_exit) instanceof LoginActivity);
        assertTrue(home.isFinishing() && set.isFinishing());
        assertEquals("", SPUtil.getString("authorization"));
        assertNull(CookieManager.getInstance().getCookie("http://127.0.0.1/"));

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppTest.idleUntil(splash::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
