package com.lorneria.linkconnect.testing;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrivex.baselibrary.utils.SPUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorneria.linkconnect.api.RetrofitClient;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: the stand-in server in this JVM with the app pointed at it, the main looper run until
 * a request's answer has arrived, and the seed agent logged in.
 */
public final class AppTest {

    /**
     * The seed agent's mobile; the withdraw screen shows it masked as 138****0000.
     */
    public static final String AGENT_MOBILE = "13800000000";
    private static StandInServer server;

    /** Starts the server once and points the app's requests at it. */
    public static synchronized StandInServer server() throws Exception {
        // Port 0 lets the system pick a free port. The server starts once per JVM and all tests
        // share it, so seed changes such as paid orders, bindings and withdrawals carry over to
        // later tests.
        if (server == null) server = StandInServer.start(0);
        // Set on every call, not only when the server starts.
        System.setProperty(RetrofitClient.SERVER_PROPERTY, "http://127.0.0.1:" + server.port() + "/");
        return server;
    }

    /** Runs the main looper until the condition holds; fails after 20 s. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            // The condition is checked before the deadline, so one that already holds returns
            // without waiting.
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                // The sleep gives the server and the network threads time; idle then runs the
                // main-thread callbacks they posted.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle after the condition holds runs what was posted in the same pass.
        // idleUntil(() -> true) uses this as a single idle.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view of the screen and returns the screen it starts, started. */
    public static <T extends Activity> T click(Activity from, int id) throws Exception {
        from.findViewById(id).performClick();
        return next(from);
    }

    /** Waits for the screen that the activity starts, then starts it as the system would. */
    public static <T extends Activity> T next(Activity from) throws Exception {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent from the queue, so the first non-null value is
        // kept in the array the lambda can write to.
        idleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return start(next[0]);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws Exception {
        // The class is taken from the intent's component, so only explicit intents work. setup()
        // takes the screen through create, start and resume.
        return (T) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** The text of the latest toast, a plain one or the app's custom one (its text is its last view). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        // A toast without a view is read through ShadowToast's recorded text.
        if (toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        ViewGroup view = (ViewGroup) toast.getView();
        // The custom layout must keep its TextView as the last child, or this cast fails.
        return ((TextView) view.getChildAt(view.getChildCount() - 1)).getText().toString();
    }

    /** Marks the seed agent's join order paid (WeChat Pay's side), then logs the agent in. */
    public static String login() throws Exception {
        server();
        // Order "1" must be paid before the login, since the session is taken from the login
        // answer.
        StandInServer.markPaid("1");
        return login(AGENT_MOBILE);
    }

    /** Logs this seed user in by SMS code and stores the session as CodeEditActivity does. */
    public static String login(String mobile) throws Exception {
        server();
        // Sends the code first so lastSmsCode has one for this mobile.
        post("/login/sendcode", "mobile=" + mobile);
        JsonObject data = post("/login/smscode", "mobile=" + mobile + "&code="
                + StandInServer.lastSmsCode(mobile)).getAsJsonObject("data");
        // Same keys as the app's own session; screens started later read them from SPUtil.
        SPUtil.put("account_name", data.get("account_name").getAsString());
        SPUtil.put("authorization", data.get("authorization").getAsString());
        SPUtil.put("user_type", data.get("user_type").getAsString());
        SPUtil.put("expire", data.get("expire").getAsString());
        SPUtil.put("finish", data.get("finish").getAsBoolean());
        return data.get("authorization").getAsString();
    }

    private static JsonObject post(String path, String form) throws Exception {
        // server must already be set; both login overloads call server() first.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The same app-id "10000" that the Retrofit services send.
        c.setRequestProperty("app-id", "10000");
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream os = c.getOutputStream()) {
            os.write(form.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // getInputStream throws on an HTTP error status, so a refused request fails the test
        // instead of being parsed.
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        return new JsonParser().parse(new String(out.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
