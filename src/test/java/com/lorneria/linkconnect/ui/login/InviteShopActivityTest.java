/*
 * Fills the join form as a freshly registered user and checks two outcomes: a missing name is
 * refused, and with name and region set the form starts the pay screen. newUser registers by SMS
 * code, reads the code back from StandInServer, and stores the session token under "authorization"
 * in SPUtil. The app's later requests read it from there, and InvitePayActivityTest reuses it.
 * type sets an EditText's text by view id.
 */
package com.lorneria.linkconnect.ui.login;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dorrivex.baselibrary.utils.SPUtil;
import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.api.LoginService;
import com.lorneria.linkconnect.api.RetrofitClient;
import com.lorneria.linkconnect.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import standin.server.StandInServer;

import static com.lorneria.linkconnect.ui.login.InviteClientActivityTest.text;
import static com.lorneria.linkconnect.testing.AppTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InviteShopActivityTest {

    /** Registers a new user (invited by the seed's 陈静, not the agent) and keeps the session as the app does. */
    static void newUser() throws Exception {
        AppTest.server();
        // The number is "136" plus the last eight digits of nanoTime, zero-padded, so each run
        // registers a new one: nanoTime 1234567890123 gives 13667890123.
        String mobile = String.format("136%08d", System.nanoTime() % 100_000_000L);
        LoginService login = RetrofitClient.getLoginService();
        // The code must be requested first, so lastSmsCode has one for this number.
        login.onCodeRegister("10000", mobile, "").blockingFirst();
        // The authorization from registration replaces any earlier stored session.
        SPUtil.put("authorization", login.onRegister("10000", mobile, StandInServer.lastSmsCode(mobile), 5, "")
                .blockingFirst().getData().getAuthorization());
    }

    static void type(View screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    @Test
    public void joinOrderNeedsAConsigneeThenReachesThePayScreen() throws Exception {
        newUser();
        InviteShopActivity screen = Robolectric.buildActivity(InviteShopActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        // The title appears only once the join information has loaded.
        AppTest.idleUntil(() -> text(root, R.id.tv_title_top).equals("成为链联合伙人"));
        assertEquals("399.00", text(root, R.id.tv_price));
        // The list below shows four items.
        assertEquals(4, ((RecyclerView) screen.findViewById(R.id.recyclerview)).getAdapter().getItemCount());

        // Only the mobile is filled, so tapping add toasts the name prompt and starts no screen.
        type(root, R.id.et_mobile, "13912345678");
        screen.findViewById(R.id.tv_add).performClick();
        assertEquals("请输入姓名", toast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        type(root, R.id.et_recevier_name, "王小明");
        screen.findViewById(R.id.et_location).performClick();
        // The region picker opens as a dialog. Its confirm button is found by its text and tapped
        // without turning a wheel, which accepts the preset region.
        Dialog picker = ShadowDialog.getLatestDialog();
        ArrayList<View> ok = new ArrayList<>();
        picker.getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        assertEquals("北京市北京市朝阳区", text(root, R.id.et_location));
        type(root, R.id.et_location_detail, "朝阳北路99号");
        screen.findViewById(R.id.tv_add).performClick();
        // The order is placed over the network, so the test waits for the started screen.
        AppTest.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(InvitePayActivity.class.getName(), pay.getComponent().getClassName());
    }
}
