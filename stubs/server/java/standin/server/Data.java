/*
 * Stand-in back end (not app code): the in-memory state, loaded from the reference and seed files
 * in the data folder, plus the shared rules (sessions, SMS codes, uploads, money, paging).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.server.StandInServer.ApiError;
import standin.server.StandInServer.Part;
import standin.server.StandInServer.Req;

final class Data {

    static final long DAY = 86_400_000L, SESSION_MILLIS = 7 * DAY, SMS_MILLIS = 10 * 60_000L;
    static final SecureRandom RANDOM = new SecureRandom();
    /** Pay types in the order of the app's type ids (pay_way / pay_type "1".."10"). */
    static final String[] PAY_TYPES = {"alipay", "wechat", "debit", "credit", "score", "mobile_payment", "cash",
            "usercard", "platformpay", "nld_union_card"};
    /** Which agent rate (a percentage) yields the agent's commission for a pay type. */
    static final Map<String, String> RATE_OF = new HashMap<>();

    static {
        RATE_OF.put("alipay", "alipay");
        RATE_OF.put("wechat", "wechat");
        RATE_OF.put("debit", "debit_card");
        RATE_OF.put("credit", "credit_card");
        RATE_OF.put("score", "local_score");
    }

    static final class User {
        int id, sex, inviter_id, registered_days_ago;
        String mobile, name, avatar = "", invite_code, birthday = "", user_type = "1", password;
        String id_num, real_name, bank_name, bank_info, id_front, id_back;
        String consignee, consignee_mobile, consignee_acode, consignee_address;
        boolean finish, wechat_bind;
        Map<String, String> rates;
        transient long registeredAt;
    }

    static final class JoinOrder {
        int id, user_id, status, minutes_ago;
        String order_num, price;
        transient long createdAt, paidAt;
    }

    static final class Store {
        String id, supplier_id, name, address, city, username, mobile, img;
        boolean is_close;
        int days_ago;
        transient long createdAt;
    }

    static final class Tx {
        int id, day;
        String store_id, time, pay_type, amount;
        transient LocalDateTime at;
        transient long cents;
    }

    static final class Withdrawal {
        int user_id, withdraw_way, status, days_ago;
        String money;
        transient long createdAt;
    }

    static final class Seed {
        Map<String, String> agent_rate, store_rate;
        List<User> users;
        List<JoinOrder> join_orders;
        List<JsonObject> applications;
        List<Store> stores;
        List<Tx> transactions;
        List<Withdrawal> withdrawals;
        List<Map<String, String>> stars;
    }

    private static final class Session {
        final int userId;
        final long expiresAt;

        Session(int userId, long expiresAt) {
            this.userId = userId;
            this.expiresAt = expiresAt;
        }
    }

    final JsonArray regions, mcc, banks;
    final JsonObject join;
    final Map<String, String> agentRate, storeRate;
    final List<User> users;
    final List<JoinOrder> orders;
    final List<JsonObject> applications;
    final List<Store> stores;
    final List<Tx> txs;
    final List<Withdrawal> withdrawals;
    final Map<Integer, Set<String>> stars = new HashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, String[]> sms = new HashMap<>();
    final Map<String, Part> uploads = new HashMap<>();
    String latestToken;
    int lastRegistered;

    Data(String dir) throws IOException {
        Path d = Paths.get(dir);
        regions = read(d, "regions.json").getAsJsonArray();
        mcc = read(d, "mcc.json").getAsJsonArray();
        banks = read(d, "banks.json").getAsJsonArray();
        join = read(d, "join.json").getAsJsonObject();
        Seed seed = StandInServer.GSON.fromJson(read(d, "seed.json"), Seed.class);
        long now = System.currentTimeMillis();
        LocalDate today = LocalDate.now();
        agentRate = seed.agent_rate;
        storeRate = seed.store_rate;
        users = seed.users;
        for (User u : users) {
            u.registeredAt = now - u.registered_days_ago * DAY;
            if (u.rates == null) u.rates = new LinkedHashMap<>(agentRate);
        }
        orders = seed.join_orders;
        for (JoinOrder o : orders) {
            o.createdAt = now - o.minutes_ago * 60_000L;
            if (o.price == null) o.price = join.getAsJsonObject("gift").get("price").getAsString();
        }
        applications = seed.applications;
        for (JsonObject a : applications) {
            int days = a.has("days_ago") ? a.remove("days_ago").getAsInt() : 0;
            a.addProperty("create_time", String.valueOf((now - days * DAY) / 1000));
        }
        stores = seed.stores;
        for (Store s : stores) s.createdAt = now - s.days_ago * DAY;
        txs = seed.transactions;
        for (Tx t : txs) {
            t.at = LocalDateTime.of(today.minusDays(t.day), LocalTime.parse(t.time));
            t.cents = cents(t.amount);
        }
        withdrawals = seed.withdrawals;
        for (Withdrawal w : withdrawals) w.createdAt = now - w.days_ago * DAY;
        for (Map<String, String> s : seed.stars) {
            stars.computeIfAbsent(Integer.valueOf(s.get("user_id")), k -> new HashSet<>()).add(s.get("store_id"));
        }
    }

    private static JsonElement read(Path dir, String name) throws IOException {
        return new JsonParser().parse(new String(Files.readAllBytes(dir.resolve(name)), StandardCharsets.UTF_8));
    }

    // ---- sessions and users

    /** The user of the request's authorization header; 200000004 when missing/unknown. */
    User user(Req r) {
        Session s = r.authorization == null ? null : sessions.get(r.authorization);
        if (s == null) throw new ApiError(StandInServer.NOT_LOGGED_IN, "请先登录");
        if (s.expiresAt < System.currentTimeMillis()) throw new ApiError(StandInServer.EXPIRED, "登录状态失效");
        return byId(s.userId);
    }

    /**
     * For the legacy routes, which the app calls without headers: the header's user if sent,
     * else the user of the most recent login on this server.
     */
    User userOrLatest(Req r) {
        if (r.authorization != null && !r.authorization.isEmpty()) return user(r);
        Session s = latestToken == null ? null : sessions.get(latestToken);
        if (s == null) throw new ApiError(StandInServer.NOT_LOGGED_IN, "请先登录");
        return byId(s.userId);
    }

    String newSession(User u) {
        String token = hex(16);
        long expires = System.currentTimeMillis() + SESSION_MILLIS;
        sessions.put(token, new Session(u.id, expires));
        latestToken = token;
        return token;
    }

    long expiresAt(String token) {
        return sessions.get(token).expiresAt / 1000;
    }

    User byId(int id) {
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    User byMobile(String mobile) {
        for (User u : users) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    List<User> invitees(User u) {
        List<User> out = new ArrayList<>();
        for (User x : users) if (x.inviter_id == u.id) out.add(x);
        return out;
    }

    // ---- SMS gateway stand-in

    String sendSms(String mobile) {
        if (!mobile.matches("1\\d{10}")) throw StandInServer.fail("手机号格式不正确");
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        sms.put(mobile, new String[]{code, String.valueOf(System.currentTimeMillis())});
        // A real SMS gateway would deliver the code as a text message. This one only prints it to
        // standard output, so whoever tests registration or login has to read the code from the
        // server console.
        System.out.println("SMS to " + mobile + ": " + code);
        return code;
    }

    String lastSmsCode(String mobile) {
        synchronized (this) {
            String[] c = sms.get(mobile);
            return c == null ? null : c[0];
        }
    }

    /** Checks and uses up the code last sent to mobile. */
    void checkSms(String mobile, String code) {
        String[] c = sms.get(mobile);
        if (c == null || !c[0].equals(code) || Long.parseLong(c[1]) + SMS_MILLIS < System.currentTimeMillis()) {
            throw StandInServer.fail("验证码错误");
        }
        sms.remove(mobile);
    }

    // ---- join orders (WeChat Pay's side)

    /** The order that is neither cancelled nor expired, if any; expires unpaid ones past their time. */
    JoinOrder liveOrder(User u) {
        long limit = join.get("order_minutes").getAsLong() * 60_000L;
        JoinOrder live = null;
        for (JoinOrder o : orders) {
            if (o.user_id != u.id) continue;
            if (o.status == 1 && o.createdAt + limit < System.currentTimeMillis()) o.status = 4;
            if (o.status == 1 || o.status == 5) live = o;
        }
        return live;
    }

    JoinOrder order(String idOrNum) {
        for (JoinOrder o : orders) {
            if (String.valueOf(o.id).equals(idOrNum) || o.order_num.equals(idOrNum)) return o;
        }
        return null;
    }

    boolean joined(User u) {
        JoinOrder o = liveOrder(u);
        return o != null && o.status == 5;
    }

    synchronized boolean markPaid(String orderId) {
        JoinOrder o = order(orderId);
        if (o == null || liveOrder(byId(o.user_id)) != o || o.status != 1) return false;
        o.status = 5;
        o.paidAt = System.currentTimeMillis();
        return true;
    }

    // ---- merchants, stores, money

    JsonObject application(String id) {
        for (JsonObject a : applications) if (a.get("id").getAsString().equals(id)) return a;
        return null;
    }

    Store store(String id) {
        for (Store s : stores) if (s.id.equals(id)) return s;
        return null;
    }

    int agentOf(Store s) {
        JsonObject a = application(s.supplier_id);
        return a == null ? 0 : a.get("agent_id").getAsInt();
    }

    List<Store> storesOf(User u) {
        List<Store> out = new ArrayList<>();
        for (Store s : stores) if (agentOf(s) == u.id) out.add(s);
        return out;
    }

    /** The agent's commission on a transaction: amount x the agent's rate (percent) for its pay type. */
    long commission(Tx t) {
        User agent = byId(agentOf(store(t.store_id)));
        String key = RATE_OF.get(t.pay_type);
        if (agent == null || key == null) return 0;
        return BigDecimal.valueOf(t.cents).multiply(new BigDecimal(agent.rates.get(key)))
                .divide(BigDecimal.valueOf(100), 0, RoundingMode.HALF_UP).longValue();
    }

    long reward() {
        return cents(join.get("reward").getAsString());
    }

    /** Commissions on all own stores' transactions + rewards for invitees who joined - withdrawals not failed. */
    long balance(User u) {
        long sum = 0;
        for (Store s : storesOf(u)) {
            for (Tx t : txs) if (t.store_id.equals(s.id)) sum += commission(t);
        }
        for (User x : invitees(u)) if (joined(x)) sum += reward();
        for (Withdrawal w : withdrawals) if (w.user_id == u.id && w.status != 2) sum -= cents(w.money);
        return sum;
    }

    String regionName(String id) {
        return findName(regions, id);
    }

    static String findName(JsonArray tree, String id) {
        for (JsonElement e : tree) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("id").getAsString().equals(id)) return o.get("name").getAsString();
            if (o.has("children")) {
                String n = findName(o.getAsJsonArray("children"), id);
                if (n != null) return n;
            }
        }
        return null;
    }

    // ---- uploads

    String saveUpload(Req r, Part part) {
        if (part == null || part.bytes.length == 0) throw StandInServer.fail("请选择图片");
        String id = hex(8);
        uploads.put(id, part);
        return r.base + "/files/" + id;
    }

    // ---- small helpers

    static long cents(String money) {
        return new BigDecimal(money.trim()).movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValue();
    }

    static String money(long cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static long millis(LocalDateTime t) {
        return t.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static <T> List<T> page(List<T> all, Req r, int defSize) {
        int page = Math.max(1, r.num("page", 1)), size = Math.max(1, r.num("page_size", defSize));
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
