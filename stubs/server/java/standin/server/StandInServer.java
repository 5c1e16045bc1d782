/*
 * Stand-in for the LinkConnect app's back end (and for the SMS gateway, WeChat Pay's order side
 * and the Aliyun OCR market APIs it calls). This is NOT app code: it is a small local HTTP server
 * for running and testing the app on this machine. It serves the relative API paths (/login/...,
 * /mine, /userinfo, ...) and the legacy hiz.php / biz.php / index.php routes (told apart by their
 * ctl and act query values) with the {"status","msg","data"} envelope the app reads.
 *
 * Start: java standin.server.StandInServer  (-Dstandin.port=8080, -Dstandin.data=stubs/server/data)
 * In a test: StandInServer s = StandInServer.start(0); ... s.port() ... s.stop();
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

public class StandInServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /**
     * Statuses that the app's RxCallback tells apart. FAILED: the request itself failed; REFUSED: a
     * business rule refused it, with a message for the user.
     */
    static final String FAILED = "100000001", REFUSED = "100000002", EXPIRED = "200000003", NOT_LOGGED_IN = "200000004",
            NEED_ADDRESS = "200000017", NEED_ORDER = "200000018", NEED_PAY = "200000019";

    private static volatile Data current;

    private final HttpServer http;
    private final ExecutorService pool;
    private final Data data;
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(System.getProperty("standin.port", "8080"));
        StandInServer server = start(port);
        System.out.println("Stand-in back end listening on http://127.0.0.1:" + server.port() + "/");
    }

    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port, new Data(System.getProperty("standin.data", "stubs/server/data")));
    }

    private StandInServer(int port, Data data) throws IOException {
        this.data = data;
        current = data;
        Accounts.register(this, data);
        Merchants.register(this, data);
        Income.register(this, data);
        Ocr.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code "sent" to this mobile, or null. */
    public static String lastSmsCode(String mobile) {
        return current == null ? null : current.lastSmsCode(mobile);
    }

    /** WeChat Pay's side: marks the join order with this id (or order number) as paid. */
    public static boolean markPaid(String orderId) {
        return current != null && current.markPaid(orderId);
    }

    /** Registers a route. method "*" takes any verb; a legacy route is keyed "php ctl/act". */
    void route(String method, String path, Function<Req, Object> handler) {
        routes.put(method + " " + path, handler);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req req = new Req(ex);
            String path = ex.getRequestURI().getPath();
            Function<Req, Object> h;
            if (path.endsWith(".php")) {
                h = routes.get("* php " + req.query.getOrDefault("ctl", "") + "/" + req.query.getOrDefault("act", ""));
            } else {
                h = lookup(ex.getRequestMethod(), path);
                if (h == null && path.lastIndexOf('/') > 0) {
                    h = lookup(ex.getRequestMethod(), path.substring(0, path.lastIndexOf('/') + 1) + "*");
                }
            }
            if (h == null) {
                send(ex, 404, "application/json", envelope(FAILED, "not found: " + path, null));
                return;
            }
            Object out;
            try {
                if (path.startsWith("/rest/")) {
                    out = h.apply(req);
                } else {
                    synchronized (data) {
                        out = h.apply(req);
                    }
                }
            } catch (ApiError e) {
                send(ex, 200, "application/json", envelope(e.status, e.getMessage(), null));
                return;
            }
            if (out instanceof Raw) {
                Raw raw = (Raw) out;
                send(ex, 200, raw.type, raw.bytes);
            } else {
                send(ex, 200, "application/json", envelope("0", "success", out));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json", envelope(FAILED, String.valueOf(e), null));
        }
    }

    private Function<Req, Object> lookup(String method, String path) {
        Function<Req, Object> h = routes.get(method + " " + path);
        return h != null ? h : routes.get("* " + path);
    }

    private static byte[] envelope(String status, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("msg", msg);
        if (data != null) m.put("data", data);
        return GSON.toJson(m).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type.startsWith("application/json") ? type + "; charset=utf-8" : type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** A response sent as is (a bare JSON array, an image, a page). */
    static final class Raw {
        final String type;
        final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }

        static Raw json(Object o) {
            return new Raw("application/json", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** An error answered in the envelope with a numeric status. */
    static final class ApiError extends RuntimeException {
        final String status;

        ApiError(String status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    static ApiError fail(String msg) {
        return new ApiError(REFUSED, msg);
    }

    /** One uploaded file part. */
    static final class Part {
        final String filename, type;
        final byte[] bytes;

        Part(String filename, String type, byte[] bytes) {
            this.filename = filename;
            this.type = type;
            this.bytes = bytes;
        }
    }

    /**
     * A parsed request: query values, form fields, multipart text parts and the top-level values
     * of a JSON body all land in params (later ones win); query holds the query alone.
     */
    static final class Req {
        final String method, path, base, authorization;
        final Map<String, String> query = new HashMap<>(), params = new HashMap<>();
        final Map<String, Part> files = new HashMap<>();
        JsonObject json;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
            authorization = ex.getRequestHeaders().getFirst("authorization");
            decodeForm(ex.getRequestURI().getRawQuery(), query);
            params.putAll(query);
            byte[] body = readAll(ex.getRequestBody());
            String rawType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String type = rawType.toLowerCase();
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (type.startsWith("multipart/")) {
                parseMultipart(body, rawType.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", ""));
            } else if (text.startsWith("{")) {
                json = new JsonParser().parse(text).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                    if (e.getValue().isJsonPrimitive()) params.put(e.getKey(), e.getValue().getAsString());
                }
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                decodeForm(text, params);
            }
        }

        String get(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        String need(String name, String label) {
            String v = get(name);
            if (v.isEmpty()) throw fail("请填写" + label);
            return v;
        }

        int num(String name, int def) {
            try {
                return Integer.parseInt(get(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        private static void decodeForm(String s, Map<String, String> into) {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                try {
                    into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headerEnd < 0) break;
                int next = indexOf(body, delim, headerEnd + 4);
                if (next < 0) break;
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
                String name = attr(headers, "name"), filename = attr(headers, "filename");
                String ctype = "application/octet-stream";
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) ctype = line.substring(13).trim();
                }
                if (filename != null) {
                    files.put(name, new Part(filename, ctype, content));
                } else if (name != null) {
                    String v = new String(content, StandardCharsets.UTF_8).trim();
                    if (v.length() > 1 && v.startsWith("\"") && v.endsWith("\"")) v = v.substring(1, v.length() - 1);
                    params.put(name, v);
                }
                pos = next;
            }
        }

        private static String attr(String headers, String key) {
            int i = headers.indexOf("; " + key + "=\"");
            if (i < 0) return null;
            int s = i + key.length() + 4;
            return headers.substring(s, headers.indexOf('"', s));
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = from; i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) {
                    if (hay[i + j] != needle[j]) continue outer;
                }
                return i;
            }
            return -1;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }
}
