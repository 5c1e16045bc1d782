/*
 * Drives the app's test and template screens through Robolectric and checks what a user would see.
 * It covers the MVP template's loaded list and toast, the language switch, a socket tester echoing
 * by TCP and UDP against local threads, and the guide pager. It also covers the search cancel
 * button and two fragments hosted in a plain activity. Every test shares the private helpers
 * start, click and text, and click idles the main looper after each click so posted work and later
 * clicks go through.
 */
package com.lorneria.linkconnect.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.bean.ImageBean;
import com.lorneria.linkconnect.testing.AppTest;
import com.lorneria.linkconnect.ui.fragment.WorkFragment;
import com.lorneria.linkconnect.ui.fragment.main.WorkWebFragment;
import com.lorneria.linkconnect.ui.login.LoginActivity;
import com.lorneria.linkconnect.ui.shop.ShopSearchActivity;
import com.lorneria.linkconnect.ui.shop.ShopTestActivity;
import com.lorneria.linkconnect.ui.start.GuideActivity;
import com.lorneria.linkconnect.ui.testMvp.TestMvpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.Locale;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The test and template screens, each started from its intent as a user would. */
@RunWith(RobolectricTestRunner.class)
public class TemplateScreensTest {

    /**
     * Builds the activity with an explicit intent for its own class, so screens that read their
     * intent get a real one; setup() runs it through create, start and resume before returning it.
     */
    private static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /** Clicks a view, then lets ButterKnife's debounce pass. */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Casting to TextView also covers the EditText and Button views read here, such as edt_rec and
     * btn_type.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void mvpTemplateLoadsThroughTheServerAndItsButtonShowsTheAppName() throws Exception {
        AppTest.server();
        Activity caller = start(ShopTestActivity.class);
        // This only launches an intent from the caller, so the started intent is taken from the
        // caller's shadow and built into a live activity by hand.
        TestMvpActivity.start(caller);
        TestMvpActivity mvp = Robolectric.buildActivity(TestMvpActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        // A one-element array lets the lambda below store the result, since a captured local must
        // be effectively final.
        List<?>[] images = new List<?>[1];
        mvp.getPresenter().getIndexData().subscribe(list -> images[0] = list);
        // The list arrives asynchronously, so the looper is polled until the subscription has
        // delivered it.
        AppTest.idleUntil(() -> images[0] != null);
        assertEquals(7, images[0].size());
        assertTrue(images[0].get(0) instanceof ImageBean);

        // Calls the click handler directly with a null view rather than through a view click.
        mvp.onClick(null);
        assertEquals(mvp.getString(R.string.app_name), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void languageButtonsSetTheAppLanguage() {
        LanguageActivity english = start(LanguageActivity.class);
        click(english, R.id.tvEnglish);
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals(Locale.ENGLISH, res.getConfiguration().locale);
        assertTrue(english.isFinishing());

        // A fresh screen is started for each choice because a click finishes the activity, as the
        // check above shows.
        click(start(LanguageActivity.class), R.id.tvChinese);
        assertEquals(Locale.SIMPLIFIED_CHINESE, res.getConfiguration().locale);
        click(start(LanguageActivity.class), R.id.tvSystem);
        // The system choice must match the device locale from Resources.getSystem(), not a fixed
        // locale.
        assertEquals(Resources.getSystem().getConfiguration().locale, res.getConfiguration().locale);
    }

    @Test
    public void socketTestSendsAndReceivesByTcpAndUdpAndClears() throws Exception {
        // Port 0 lets the OS pick free ports on loopback, and the TCP backlog is one because the
        // screen makes a single connection.
        try (ServerSocket tcp = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
             DatagramSocket udp = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            // Echo thread: it writes back each chunk it reads until the stream ends, when read
            // returns -1 and the loop exits.
            new Thread(() -> {
                try (Socket s = tcp.accept()) {
                    byte[] buf = new byte[64];
                    for (int n; (n = s.getInputStream().read(buf)) > 0; ) s.getOutputStream().write(buf, 0, n);
                } catch (Exception ignored) {
                }
            }).start();
            // Receives a single datagram and sends its bytes back to the sender's address and
            // port, so only one UDP round trip is served.
            new Thread(() -> {
                try {
                    DatagramPacket p = new DatagramPacket(new byte[64], 64);
                    udp.receive(p);
                    udp.send(new DatagramPacket(p.getData(), p.getLength(), p.getSocketAddress()));
                } catch (Exception ignored) {
                }
            }).start();

            SocketTestActivity a = start(SocketTestActivity.class);
            roundTrip(a, tcp.getLocalPort(), "tcp-ping");
            // Clearing matters beyond this assertion: roundTrip only clicks send while the
            // received box is empty, so with the TCP echo still shown the UDP trip would never
            // send.
            click(a, R.id.btn_clear_rec);
            assertEquals("", text(a, R.id.edt_rec));

            click(a, R.id.btn_type);
            // The type button's label names the protocol now selected, so one toggle from TCP
            // makes it read UDP.
            assertEquals("UDP", text(a, R.id.btn_type));
            roundTrip(a, udp.getLocalPort(), "udp-ping");
        }
    }

    /**
     * Points the screen at a local echo port, types the message, connects, then waits for that
     * message to appear in the received box.
     */
    private static void roundTrip(SocketTestActivity a, int port, String message) {
        ((TextView) a.findViewById(R.id.edt_port)).setText(String.valueOf(port));
        ((TextView) a.findViewById(R.id.edt_send)).setText(message);
        click(a, R.id.btn_connect);
        // Sends until the connection is up and the echo has come back.
        AppTest.idleUntil(() -> {
            // A send made before the connection is ready is retried on the next poll, and once any
            // text has arrived no further sends are made.
            if (text(a, R.id.edt_rec).isEmpty()) click(a, R.id.btn_send);
            return text(a, R.id.edt_rec).contains(message);
        });
    }

    @Test
    public void guidePagesThenStartOpensLogin() {
        GuideActivity guide = start(GuideActivity.class);
        // The guide pager must hold exactly three pages.
        assertEquals(3, ((ViewPager) guide.findViewById(R.id.mViewPager)).getAdapter().getCount());
        click(guide, R.id.tvStart);
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void searchCancelClearsTheQuery() {
        ShopSearchActivity search = start(ShopSearchActivity.class);
        ((TextView) search.findViewById(R.id.et_search)).setText("咖啡");
        // The click is not followed by idling the looper, so the cancel button is expected to
        // clear the field synchronously.
        search.findViewById(R.id.tv_cancel).performClick();
        assertEquals("", text(search, R.id.et_search));

        // Also checks that a set-up ShopTestActivity's window is showing.
        assertTrue(start(ShopTestActivity.class).getWindow().getDecorView().isShown());
    }

    /**
     * Hosts the fragment in ShopTestActivity's content view; commitNow attaches it synchronously,
     * so its views can be found through the host right away.
     */
    private static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity host = start(ShopTestActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    @Test
    public void workbenchShowsTheAgentsFiguresFromTheServer() throws Exception {
        AppTest.login();
        // This is set on the server before the fragment is built, so the fragment's first requests
        // already see it.
        StandInServer.markPaid("2");
        AppCompatActivity host = host(new WorkFragment());
        // Waits until both counters leave their initial "0", so the checks below do not read the
        // values shown before the data came in.
        AppTest.idleUntil(() -> !text(host, R.id.tv_all_partner).equals("0") && !text(host, R.id.tv_all_shop_num).equals("0"));
        // The seed agent: 5 open stores, 7 trades today, 4 passed merchants; the agent and 李华 joined;
        // 5 passed merchants of all agents.
        assertEquals("5", text(host, R.id.tv_all_shop_num));
        assertEquals("7", text(host, R.id.tv_today_num));
        assertEquals("4", text(host, R.id.tv_audit));
        assertEquals("2", text(host, R.id.tv_all_partner));
        assertEquals("5", text(host, R.id.tv_city_shop_num));
    }

    @Test
    public void webPagesShowTheirAddress() {
        // The address on port 1 need not answer, because the test only reads the last URL the
        // WebView shadow was asked to load.
        AppCompatActivity host = host(WorkWebFragment.newInstance("http://127.0.0.1:1/work"));
        assertEquals("http://127.0.0.1:1/work", shadowOf((WebView) host.findViewById(R.id.wv_homeWeb)).getLastLoadedUrl());
    }
}
