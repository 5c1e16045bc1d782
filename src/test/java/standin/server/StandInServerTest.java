package standin.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

import static org.junit.Assert.assertEquals;

public class StandInServerTest {

    private static JsonObject call(int port, String method, String path, String token, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("app-id", "10000");
        if (token != null) c.setRequestProperty("authorization", token);
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream os = c.getOutputStream()) {
                os.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        return new JsonParser().parse(new String(out.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    @Test
    public void smsLoginThenTodaysTradeIsSummedFromTheSeed() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            int port = server.port();
            assertEquals("200000004", call(port, "GET", "/userinfo", null, null).get("status").getAsString());

            call(port, "POST", "/login/sendcode", null, "mobile=13800000000&sign=s");
            assertEquals("100000001", call(port, "POST", "/login/smscode", null,
                    "mobile=13800000000&code=wrong&sign=s").get("status").getAsString());
            String code = StandInServer.lastSmsCode("13800000000");
            JsonObject login = call(port, "POST", "/login/smscode", null, "mobile=13800000000&code=" + code + "&sign=s")
                    .getAsJsonObject("data");
            String token = login.get("authorization").getAsString();

            // Seed: today's 7 transactions of the stores of user 1 (58.00 + 126.50 + 320.00 + 35.80 + 20.00 + 15.00 + 88.00).
            JsonObject today = call(port, "GET", "/today/income?date=" + LocalDate.now() + "&sign=s", token, null)
                    .getAsJsonObject("data").getAsJsonObject("transaction");
            assertEquals("663.30", today.get("sum").getAsString());
            assertEquals("7", today.get("count").getAsString());
        } finally {
            server.stop();
        }
    }
}
