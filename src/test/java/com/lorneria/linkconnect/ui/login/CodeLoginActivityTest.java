/*
 * Tests SMS-code login from LoginActivity through CodeLoginActivity to CodeEditActivity. The code
 * the test server last sent is read back from it. A code that differs from it is refused with a
 * toast and starts no screen, and the right one opens HomeActivity and stores an authorization
 * token. type is shared with IDAuthActivityTest.
 */
package com.lorneria.linkconnect.ui.login;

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

import static com.lorneria.linkconnect.testing.AppTest.click;
import static com.lorneria.linkconnect.testing.AppTest.next;
import static com.lorneria.linkconnect.testing.AppTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CodeLoginActivityTest {

    /** Types into a VerifyCodeView (its hidden field). */
    static void type(View verifyCodeView, String code) {
        ((EditText) ((ViewGroup) verifyCodeView).getChildAt(1)).setText(code);
    }

    @Test
    public void wrongCodeIsRefusedAndTheRightCodeLandsHome() throws Exception {
        // Only the server is set up here, not a login, since logging in is what this test checks.
        AppTest.server();
        CodeLoginActivity codeLogin = click(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.tv_code_login);
        ((EditText) codeLogin.findViewById(R.id.et_account)).setText(AppTest.AGENT_MOBILE);
        CodeEditActivity edit = click(codeLogin, R.id.tv_send_code);
        // The send click must also start the countdown on the resend button.
        assertEquals("已向" + AppTest.AGENT_MOBILE + "发送验证码", ((TextView) edit.findViewById(R.id.tv_phone)).getText().toString());
        assertTrue(((TextView) edit.findViewById(R.id.tv_send_code)).getText().toString().endsWith("秒后重新获取"));

        String code = StandInServer.lastSmsCode(AppTest.AGENT_MOBILE);
        // Drops the first digit and appends 9, or 0 when the first digit is 9, so "123456" becomes
        // "234569". The result always differs from the code: to match, every digit would have to
        // equal the first, yet the last one is chosen to differ from it.
        type(edit.findViewById(R.id.verifyCodeView), code.substring(1) + (code.charAt(0) == '9' ? '0' : '9'));
        edit.findViewById(R.id.tv_login).performClick();
        AppTest.idleUntil(() -> "验证码错误".equals(toast()));
        // A refused code must not start any screen.
        assertNull(shadowOf(edit).getNextStartedActivity());

        type(edit.findViewById(R.id.verifyCodeView), code);
        edit.findViewById(R.id.tv_login).performClick();
        assertTrue(next(edit) instanceof HomeActivity);
        // A stored authorization token shows that the session was saved.
        assertTrue(SPUtil.getString("authorization").length() > 0);
    }
}
