package com.lorneria.linkconnect.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrivex.baselibrary.utils.SPUtil;
import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.testing.AppTest;
import com.lorneria.linkconnect.ui.main.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

import static com.lorneria.linkconnect.testing.AppTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CodeLoginActivityTest {

    /** Waits for the screen that from starts, then starts it as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) throws Exception {
        AppTest.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return (T) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** Clicks a view of the screen and returns the screen it starts. */
    static <T extends Activity> T click(Activity from, int id) throws Exception {
        from.findViewById(id).performClick();
        return next(from);
    }

    /** Types into a VerifyCodeView (its hidden field). */
    static void type(View verifyCodeView, String code) {
        ((EditText) ((ViewGroup) verifyCodeView).getChildAt(1)).setText(code);
    }

    @Test
    public void wrongCodeIsRefusedAndTheRightCodeLandsHome() throws Exception {
        AppTest.server();
        CodeLoginActivity codeLogin = click(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.tv_code_login);
        ((EditText) codeLogin.findViewById(R.id.et_account)).setText(AppTest.AGENT_MOBILE);
        CodeEditActivity edit = click(codeLogin, R.id.tv_send_code);
        assertEquals("已向" + AppTest.AGENT_MOBILE + "发送验证码", ((TextView) edit.findViewById(R.id.tv_phone)).getText().toString());
        assertTrue(((TextView) edit.findViewById(R.id.tv_send_code)).getText().toString().endsWith("秒后重新获取"));

        String code = StandInServer.lastSmsCode(AppTest.AGENT_MOBILE);
        type(edit.findViewById(R.id.verifyCodeView), code.substring(1) + (code.charAt(0) == '9' ? '0' : '9'));
        edit.findViewById(R.id.tv_login).performClick();
        AppTest.idleUntil(() -> "验证码错误".equals(toast()));
        assertNull(shadowOf(edit).getNextStartedActivity());

        type(edit.findViewById(R.id.verifyCodeView), code);
        edit.findViewById(R.id.tv_login).performClick();
        assertTrue(next(edit) instanceof HomeActivity);
        assertTrue(SPUtil.getString("authorization").length() > 0);
    }
}
