/*
 * Drives the pay screen for a newly placed join order along two paths: paying while WeChat sends
 * no answer, and paying once the order is marked paid and a payment response reaches the wxapi
 * entry. openPayScreen registers a fresh user and places the order directly through HomeService.
 * It then opens InvitePayActivity with the returned order id and waits for the order number to
 * load. The order id is kept in a field, so the paid-order test can mark that same order paid on
 * StandInServer before answering.
 */
package com.lorneria.linkconnect.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorrivex.baselibrary.utils.SPUtil;
import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.api.HomeService;
import com.lorneria.linkconnect.api.RetrofitClient;
import com.lorneria.linkconnect.testing.AppTest;
import com.lorneria.linkconnect.ui.main.HomeActivity;
import com.lorneria.linkconnect.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import standin.server.StandInServer;

import static com.lorneria.linkconnect.ui.login.InviteClientActivityTest.installWechat;
import static com.lorneria.linkconnect.ui.login.InviteClientActivityTest.text;
import static com.lorneria.linkconnect.testing.AppTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InvitePayActivityTest {

    /**
     * One service instance places the order and later reads its pay status, and each call reads
     * the session token from SPUtil at call time.
     */
    private final HomeService home = RetrofitClient.getHomeService();
    private String orderId;

    /** A new user's join order, placed as the join screen places it, and its pay screen once loaded. */
    private InvitePayActivity openPayScreen() throws Exception {
        InviteShopActivityTest.newUser();
        // blockingFirst waits for the server's reply, so the order exists before the screen is
        // built; its id is kept for markPaid.
        orderId = home.getParter("10000", SPUtil.getString("authorization"), "王小明", "13912345678", 110105, "朝阳北路99号", "")
                .blockingFirst().getData().getOrder_id();
        // The order reaches the pay screen through the "id" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvitePayActivity.class).putExtra("id", orderId);
        InvitePayActivity pay = Robolectric.buildActivity(InvitePayActivity.class, intent).setup().get();
        // Details load asynchronously, and the "JO" order-number prefix shows they have arrived
        // before any click.
        AppTest.idleUntil(() -> text(pay.getWindow().getDecorView(), R.id.tv_order_num).startsWith("订单号: JO"));
        return pay;
    }

    @Test
    public void payingLeavesTheOrderUnpaidWhileWechatAnswersNothing() throws Exception {
        InvitePayActivity pay = openPayScreen();
        View root = pay.getWindow().getDecorView();
        // This is the same 399.00 the join form shows, here with the yuan sign.
        assertEquals("¥399.00", text(root, R.id.tv_price));
        assertTrue(text(root, R.id.tv_title).startsWith("支付剩余时间00:"));

        // WeChat is not installed yet, so paying stops at an install prompt.
        pay.findViewById(R.id.tv_pay).performClick();
        assertEquals("请安装微信", toast());

        // With WeChat reported installed, the second click goes on to the SDK.
        installWechat();
        pay.findViewById(R.id.tv_pay).performClick();
        // The SDK builds the PayReq from /join/pay and hands it on; no WeChat answers here.
        AppTest.idleUntil(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(log -> log.msg.startsWith("sendReq failed")));
        // The label prefix is cut off, leaving the bare order number the pay_status endpoint
        // takes.
        String orderNum = text(root, R.id.tv_order_num).substring("订单号: ".length());
        // The status stays at 1 when no answer comes, and the screen does not close.
        assertEquals(1, home.pay_status("10000", SPUtil.getString("authorization"), orderNum, "")
                .blockingFirst().getData().getPay_status());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void paidOrderLeadsHomeWhenWechatAnswers() throws Exception {
        InvitePayActivity pay = openPayScreen();
        // markPaid returns true for this order, and the server holds it as paid before any answer
        // arrives.
        assertTrue(StandInServer.markPaid(orderId));

        // WeChat's answer to the app's PayReq, sent to the app's wxapi entry as WeChat sends it.
        Bundle answer = new Bundle();
        PayResp resp = new PayResp();
        // errCode 0 is the WeChat SDK's success code.
        resp.errCode = 0;
        resp.toBundle(answer);
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = pay.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = answer;
        // send starts the entry activity from the pay screen's context, so the started intent is
        // taken from the pay screen's shadow.
        MMessageActV2.send(pay, args);
        Intent callback = shadowOf(pay).getNextStartedActivity();
        // Robolectric does not launch the started intent, so the entry is built from it by hand
        // and must finish once it has handled the response.
        Activity entry = Robolectric.buildActivity(WXPayEntryActivity.class, callback).setup().get();
        assertTrue(entry.isFinishing());

        // The pay screen moves on asynchronously; the test waits until it starts something, then
        // checks that it went home and closed.
        AppTest.idleUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertTrue(pay.isFinishing());
    }
}
