/*
 * Checks the app's Retrofit login and home services end to end against the local server that
 * AppTest.server starts and points the server property at. It requests an SMS code, expects a
 * wrong code to be refused, logs in with the code the server recorded, then asks for today's home
 * summary with the returned authorization.
 */
package com.lorneria.linkconnect.api;

import com.dorrivex.baselibrary.network.BaseBean;
import com.lorneria.linkconnect.bean.home.HomeDetailBean;
import com.lorneria.linkconnect.bean.login.CodeLoginBean;
import com.lorneria.linkconnect.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;

/** The app's own services, pointed at the stand-in server by the server setting. */
@RunWith(RobolectricTestRunner.class)
public class RetrofitClientTest {

    @Test
    public void smsLoginThenTodaysIncomeIsSummedFromTheSeed() throws Exception {
        AppTest.server();
        String mobile = AppTest.AGENT_MOBILE;
        RetrofitClient.getLoginService().getMsgCode("10000", mobile, "s").blockingFirst();
        // "000000x" is not the code that was sent, so this login must fail with status 100000002
        // rather than "0".
        assertEquals("100000002", RetrofitClient.getLoginService()
                .OnloginForCode("10000", mobile, "000000x", "s").blockingFirst().getStatus());
        BaseBean<CodeLoginBean> login = RetrofitClient.getLoginService()
                .OnloginForCode("10000", mobile, StandInServer.lastSmsCode(mobile), "s").blockingFirst();
        assertEquals("0", login.getStatus());

        // The seed has 7 transactions today in the agent's stores: 58.00 + 126.50 + 320.00 + 35.80 + 20.00 + 15.00 + 88.00.
        HomeDetailBean today = RetrofitClient.getHomeService().getHomeDetail("10000",
                login.getData().getAuthorization(), LocalDate.now().toString(), "s").blockingFirst().getData();
        // Both figures come back as strings, so the sum is compared with its two decimals kept.
        assertEquals("663.30", today.getTransaction().getSum());
        assertEquals("7", today.getTransaction().getCount());
    }
}
