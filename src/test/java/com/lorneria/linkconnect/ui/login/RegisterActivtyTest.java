/*
 * Walks registration from the login screen. It enters an invite code, waits for the inviter's
 * name, and enters a fresh phone with its SMS code. It then sets a password and ends on the home
 * screen with the session and a default account name stored. AppTest.click returns the screen each
 * tap opens, which chains the steps.
 */
package com.lorneria.linkconnect.ui.login;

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
import static com.lorneria.linkconnect.ui.login.CodeLoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivtyTest {

    @Test
    public void freshPhoneRegistersWithTheInvitersCodeSetsAPasswordAndLandsHome() throws Exception {
        AppTest.server();
        // The number is "137" plus an eight-digit value from 10000000 to 99999999: nanoTime %
        // 90000000 = 5 gives 13710000005.
        String phone = "137" + (10000000 + System.nanoTime() % 90000000);
        RegisterActivty register = click(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.tv_register);
        ((EditText) register.findViewById(R.id.et_password)).setText("LC8888");
        // The invite code was typed on the register screen; the next screen looks up its owner,
        // whose name loads asynchronously.
        RecommendActivity recommend = click(register, R.id.tv_next);
        TextView inviter = recommend.findViewById(R.id.tv_recommand_name);
        AppTest.idleUntil(() -> "张明".equals(inviter.getText().toString()));

        ((EditText) recommend.findViewById(R.id.et_password)).setText(phone);
        CodeRegisterActivity codeRegister = click(recommend, R.id.tv_next);
        // The code is read back from the server's record of the last SMS sent to this number.
        type(codeRegister.findViewById(R.id.verify_code_view), StandInServer.lastSmsCode(phone));
        PassSetActivity passSet = click(codeRegister, R.id.tv_login);

        ((EditText) passSet.findViewById(R.id.et_password)).setText("secret123");
        ((EditText) passSet.findViewById(R.id.et_password_confirm)).setText("secret123");
        assertTrue(click(passSet, R.id.tv_next) instanceof HomeActivity);
        // The token handed to PassSetActivity as an extra becomes the stored session.
        assertEquals(passSet.getIntent().getStringExtra("token"), SPUtil.getString("authorization"));
        // The default account name is "用户" plus the last four digits of the 11-digit phone
        // (substring from index 7).
        assertEquals("用户" + phone.substring(7), SPUtil.getString("account_name"));
    }
}
