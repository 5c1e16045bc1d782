/*
 * Stand-in back end (not app code): accounts (register, SMS login, password, profile, mobile
 * change), balance and withdrawals, invites and the join (membership gift) orders.
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import standin.server.Data.JoinOrder;
import standin.server.Data.Store;
import standin.server.Data.Tx;
import standin.server.Data.User;
import standin.server.Data.Withdrawal;
import standin.server.StandInServer.ApiError;
import standin.server.StandInServer.Req;

import static standin.server.Data.m;
import static standin.server.Data.money;
import static standin.server.StandInServer.fail;

/**
 * Registers the HTTP routes for accounts, balance, invites and join orders on the given server.
 * Each handler reads request fields through need, get and num, and works directly on the shared
 * Data lists and maps. It returns a map built with m, or throws fail or ApiError to report an
 * error. Some routes depend on order: /register creates the user, records it in lastRegistered and
 * opens a session, and /password without a header then applies to that user. Money is kept as
 * whole cents and turned into decimal strings by money. A join order starts at status 1 through
 * /join/agency, becomes 3 on cancel and 4 once its time runs out inside liveOrder, and 5 only when
 * Data.markPaid runs.
 */
final class Accounts {

    private Accounts() {
    }

    static void register(StandInServer s, Data d) {
        s.route("*", "/register/sendcode", r -> {
            String mobile = r.need("mobile", "手机号");
            if (d.byMobile(mobile) != null) throw fail("该手机号已注册");
            d.sendSms(mobile);
            return m("msg", "验证码已发送");
        });
        s.route("*", "/register", r -> {
            String mobile = r.need("mobile", "手机号");
            User inviter = d.byId(r.num("inviter_id", 0));
            if (inviter == null) throw fail("推荐人不存在");
            if (d.byMobile(mobile) != null) throw fail("该手机号已注册");
            d.checkSms(mobile, r.get("code"));
            User u = new User();
            for (User x : d.users) u.id = Math.max(u.id, x.id + 1);
            u.mobile = mobile;
            u.name = "用户" + mobile.substring(mobile.length() - 4);
            u.invite_code = newInviteCode(d);
            u.inviter_id = inviter.id;
            u.registeredAt = System.currentTimeMillis();
            u.rates = new java.util.LinkedHashMap<>(d.agentRate);
            d.users.add(u);
            d.lastRegistered = u.id;
            return loginBean(d, u);
        });
        // The app sends no authorization header here (second step of registering): the header's
        // user if one is sent, else the user who registered last.
        s.route("*", "/password", r -> {
            User u = r.authorization != null && !r.authorization.isEmpty() ? d.user(r) : d.byId(d.lastRegistered);
            if (u == null) throw new ApiError(StandInServer.NOT_LOGGED_IN, "请先登录");
            String pw = r.need("account_password", "密码");
            if (!pw.equals(r.get("password_confirm"))) throw fail("两次输入的密码不一致");
            if (pw.length() < 6) throw fail("密码至少6位");
            u.password = sha256(pw);
            return m("msg", "密码设置成功");
        });
        s.route("*", "/login/sendcode", r -> {
            String mobile = r.need("mobile", "手机号");
            if (d.byMobile(mobile) == null) throw fail("该手机号未注册");
            d.sendSms(mobile);
            return m("msg", "验证码已发送");
        });
        s.route("*", "/login/smscode", r -> {
            User u = d.byMobile(r.need("mobile", "手机号"));
            if (u == null) throw fail("该手机号未注册");
            d.checkSms(u.mobile, r.get("code"));
            return loginBean(d, u);
        });
        s.route("*", "/inviter", r -> {
            String code = r.need("invite_code", "邀请码");
            for (User u : d.users) {
                if (u.invite_code.equalsIgnoreCase(code)) {
                    return m("id", u.id, "name", u.name, "mobile", mask(u.mobile), "avatar", url(r, u.avatar));
                }
            }
            throw fail("邀请码不存在");
        });

        // ---- profile
        s.route("GET", "/mine", r -> {
            User u = d.user(r);
            return m("info", m("name", u.name, "money", money(d.balance(u)), "avatar", url(r, u.avatar)),
                    "invite_code", m("code", u.invite_code, "url", r.base + "/page/register?invite_code=" + u.invite_code),
                    "bind_list", m("wechat", m("bind", u.wechat_bind, "url", r.base + "/page/wechat-bind?user=" + u.id)));
        });
        s.route("POST", "/mine", r -> {
            User u = d.user(r);
            if (!r.get("sex").isEmpty()) {
                int sex = r.num("sex", 0);
                if (sex != 1 && sex != 2) throw fail("性别不正确");
                u.sex = sex;
            }
            if (!r.get("birthday").isEmpty()) {
                if (!r.get("birthday").matches("\\d{4}\\.\\d{2}\\.\\d{2}")) throw fail("生日格式不正确");
                u.birthday = r.get("birthday");
            }
            if (!r.get("name").isEmpty()) u.name = r.get("name");
            return m("res", true);
        });
        // WeChat's side: WeChat posts to the bind URL of the QR code it scanned, binding that account.
        s.route("POST", "/page/wechat-bind", r -> {
            User u = d.byId(r.num("user", 0));
            if (u == null) throw fail("用户不存在");
            u.wechat_bind = true;
            return m("bind", true);
        });
        s.route("*", "/mine/info", r -> {
            User u = d.user(r);
            return m("info", m("name", u.name, "sex", u.sex, "birthday", u.birthday, "avatar", url(r, u.avatar),
                    "mobile", u.mobile));
        });
        s.route("*", "/mine/avatar", r -> {
            User u = d.user(r);
            u.avatar = d.saveUpload(r, r.files.containsKey("avatar") ? r.files.get("avatar") : first(r));
            return m("url", u.avatar);
        });
        s.route("*", "/mine/mobile/sendcode", r -> {
            d.user(r);
            String mobile = r.need("mobile", "手机号");
            if (d.byMobile(mobile) != null) throw fail("该手机号已被使用");
            d.sendSms(mobile);
            return m("msg", "验证码已发送");
        });
        s.route("*", "/mine/mobile", r -> {
            User u = d.user(r);
            String mobile = r.need("mobile", "手机号");
            if (d.byMobile(mobile) != null) throw fail("该手机号已被使用");
            d.checkSms(mobile, r.get("code"));
            u.mobile = mobile;
            return m("msg", "手机号修改成功");
        });
        s.route("*", "/mine/identity/image", r -> {
            User u = d.user(r);
            String url = d.saveUpload(r, r.files.containsKey("image") ? r.files.get("image") : first(r));
            if (r.num("image_type", 1) == 2) u.id_back = url;
            else u.id_front = url;
            return m("url", url);
        });
        s.route("*", "/mine/identity", r -> {
            User u = d.user(r);
            String id = r.need("id_num", "身份证号");
            if (!id.matches("\\d{17}[\\dXx]")) throw fail("身份证号不正确");
            u.real_name = r.need("nick_name", "姓名");
            u.bank_name = r.need("bank_name", "开户银行");
            u.bank_info = r.need("bank_info", "银行卡号");
            u.id_num = id;
            u.finish = true;
            return m("finish", true);
        });
        s.route("*", "/mine/rate", r -> m("info", d.user(r).rates));
        s.route("*", "/share/join", r -> {
            User u = d.user(r);
            JsonObject share = d.join.getAsJsonObject("share");
            return m("info", m("url", r.base + "/page/register?invite_code=" + u.invite_code,
                    "title", share.get("title").getAsString(), "img", r.base + share.get("img").getAsString(),
                    "desc", share.get("desc").getAsString()));
        });

        // ---- balance and withdrawals
        s.route("*", "/mine/money", r -> m("info", m("money", money(d.balance(d.user(r))))));
        s.route("*", "/mine/withdraw/sendcode", r -> {
            User u = d.user(r);
            d.sendSms(u.mobile);
            return m("info", m("mobile", mask(u.mobile), "bind_mobile", true, "send", true));
        });
        s.route("POST", "/mine/withdraw", r -> {
            User u = d.user(r);
            long cents;
            try {
                cents = Data.cents(r.need("money", "提现金额"));
            } catch (NumberFormatException e) {
                throw fail("提现金额不正确");
            }
            if (cents <= 0) throw fail("提现金额不正确");
            if (cents > d.balance(u)) throw fail("余额不足");
            d.checkSms(u.mobile, r.get("code"));
            Withdrawal w = new Withdrawal();
            w.user_id = u.id;
            w.money = money(cents);
            w.withdraw_way = u.wechat_bind ? 1 : 0;
            w.createdAt = System.currentTimeMillis();
            d.withdrawals.add(w);
            return m("msg", "提现申请已提交");
        });
        s.route("GET", "/mine/withdraw", r -> {
            User u = d.user(r);
            String month = r.get("month");
            List<Withdrawal> mine = new ArrayList<>();
            for (Withdrawal w : d.withdrawals) {
                if (w.user_id == u.id && Data.time(w.createdAt).startsWith(month)) mine.add(w);
            }
            mine.sort(Comparator.comparingLong((Withdrawal w) -> w.createdAt).reversed());
            List<Object> list = new ArrayList<>();
            for (Withdrawal w : Data.page(mine, r, 10)) {
                list.add(m("money", w.money, "withdraw_way", w.withdraw_way, "status", w.status,
                        "create_time", Data.time(w.createdAt)));
            }
            return m("list", list);
        });

        // ---- invites
        s.route("*", "/inviter/agency/list", r -> {
            User u = d.user(r);
            boolean done = "1".equals(r.get("is_join"));
            List<User> picked = new ArrayList<>();
            int joined = 0, joining = 0;
            for (User x : d.invitees(u)) {
                if (d.joined(x)) joined++;
                else joining++;
                if (d.joined(x) == done) picked.add(x);
            }
            long days = d.join.get("join_days").getAsLong();
            List<Object> list = new ArrayList<>();
            for (User x : Data.page(picked, r, 10)) {
                JoinOrder o = d.liveOrder(x);
                long left = Math.max(0, x.registeredAt + days * Data.DAY - System.currentTimeMillis()) / 1000;
                list.add(m("name", x.name, "avatar", url(r, x.avatar), "countdown", done ? 0 : left,
                        "join_time", Data.time(done ? o.paidAt : x.registeredAt), "money", money(d.reward()),
                        "join_step", o == null ? 1 : o.status == 5 ? 3 : 2));
            }
            return m("list", list, "joining_num", String.valueOf(joining), "joined_num", String.valueOf(joined));
        });
        s.route("*", "/inviter/user", r -> {
            User u = d.user(r);
            List<User> inv = d.invitees(u);
            long total = 0;
            int storeCount = 0;
            for (User x : inv) {
                storeCount += d.storesOf(x).size();
                if (d.joined(x)) total += d.reward();
            }
            List<Object> list = new ArrayList<>();
            for (User x : Data.page(inv, r, 10)) {
                long trade = 0;
                for (Store st : d.storesOf(x)) trade += Income.sum(Income.txsOf(d, st), false, d);
                list.add(m("id", x.id, "mobile", mask(x.mobile), "name", x.name, "order_money", money(trade),
                        "income_money", money(d.joined(x) ? d.reward() : 0), "avatar", url(r, x.avatar)));
            }
            return m("store_count", storeCount, "user_count", inv.size(), "total_income_money", money(total), "list", list);
        });
        s.route("*", "/inviter/user/store", r -> {
            User u = d.user(r);
            User x = d.byId(r.num("agency_id", 0));
            if (x == null || x.inviter_id != u.id) throw fail("该合伙人不存在");
            List<Store> st = d.storesOf(x);
            int orders = 0;
            long income = 0;
            for (Store one : st) {
                orders += Income.txsOf(d, one).size();
                income += Income.sum(Income.txsOf(d, one), true, d);
            }
            List<Object> list = new ArrayList<>();
            for (Store one : Data.page(st, r, 10)) {
                List<Tx> t = Income.txsOf(d, one);
                list.add(m("name", one.name, "order_money", money(Income.sum(t, false, d)),
                        "income_money", money(Income.sum(t, true, d)), "img", url(r, one.img)));
            }
            return m("store_count", st.size(), "order_count", orders, "total_income_money", money(income), "list", list);
        });
        s.route("*", "/inviter/home", r -> {
            User u = d.user(r);
            int joined = 0;
            for (User x : d.invitees(u)) if (d.joined(x)) joined++;
            List<JoinOrder> paid = new ArrayList<>();
            for (JoinOrder o : d.orders) if (o.status == 5) paid.add(o);
            paid.sort(Comparator.comparingLong((JoinOrder o) -> o.paidAt).reversed());
            List<Object> notices = new ArrayList<>();
            for (JoinOrder o : paid.subList(0, Math.min(10, paid.size()))) {
                User x = d.byId(o.user_id);
                notices.add(m("img", url(r, x.avatar), "content", x.name.charAt(0) + "**" + " 成为合伙人"));
            }
            return m("rule_url", r.base + "/page/rule", "invite_code", u.invite_code,
                    "invite_result", m("agency_num", String.valueOf(joined), "income_money", money(joined * d.reward())),
                    "notice_list", notices);
        });

        // ---- join (membership gift) orders; WeChat Pay's side answers unpaid until markPaid
        s.route("*", "/join/home", r -> {
            User u = d.user(r);
            JsonObject j = d.join, gift = j.getAsJsonObject("gift");
            List<Object> gifts = new ArrayList<>();
            for (JsonElement e : gift.getAsJsonArray("gift_list")) {
                JsonObject g = e.getAsJsonObject();
                gifts.add(m("img", r.base + g.get("img").getAsString(), "name", g.get("name").getAsString(),
                        "price", g.get("price").getAsString(), "num", g.get("num").getAsString()));
            }
            List<String> adv = new ArrayList<>();
            for (JsonElement e : j.getAsJsonArray("advantage_list")) adv.add(e.getAsString());
            JsonObject c = j.getAsJsonObject("consignee");
            return m("title", j.get("title").getAsString(), "sub_title", j.get("sub_title").getAsString(),
                    "gift", m("title", gift.get("title").getAsString(), "price", gift.get("price").getAsString(),
                            "notice", gift.get("notice").getAsString(), "gift_list", gifts),
                    "advantage_list", adv,
                    "consignee", m("title", c.get("title").getAsString(), "notice", c.get("notice").getAsString(),
                            "info", m("consignee", u.consignee == null ? "" : u.consignee)),
                    "agreement", m("url", r.base + "/page/agreement"));
        });
        s.route("*", "/join/agency", r -> {
            User u = d.user(r);
            if (d.joined(u)) throw fail("您已是合伙人");
            u.consignee = r.need("consignee", "收货人");
            u.consignee_mobile = r.need("consignee_mobile", "收货人手机号");
            u.consignee_acode = r.need("consignee_acode", "收货地区");
            u.consignee_address = r.need("consignee_address", "收货地址");
            JoinOrder o = d.liveOrder(u);
            if (o == null) {
                o = new JoinOrder();
                for (JoinOrder x : d.orders) o.id = Math.max(o.id, x.id + 1);
                o.user_id = u.id;
                o.status = 1;
                o.createdAt = System.currentTimeMillis();
                o.order_num = "JO" + new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()) + o.id;
                o.price = d.join.getAsJsonObject("gift").get("price").getAsString();
                d.orders.add(o);
            }
            return m("order_id", String.valueOf(o.id));
        });
        s.route("*", "/join/order/detail", r -> {
            JoinOrder o = unpaidOrder(d, d.user(r));
            long left = o.createdAt + d.join.get("order_minutes").getAsLong() * 60_000L - System.currentTimeMillis();
            return m("info", m("countdown", Math.max(0, left / 1000), "order_num", o.order_num, "id", o.id, "price", o.price));
        });
        s.route("*", "/join/pay", r -> {
            JoinOrder o = unpaidOrder(d, d.user(r));
            if (!"2".equals(r.get("pay_way"))) throw fail("不支持的支付方式");
            Map<String, String> p = new TreeMap<>();
            p.put("appid", d.join.get("wechat_appid").getAsString());
            p.put("partnerid", d.join.get("wechat_partnerid").getAsString());
            // WeChat Pay's unified-order API would issue the prepay id. Here it is made up from
            // random hex plus the order id, so the signed parameters refer to a prepayment that
            // WeChat has never seen.
            p.put("prepayid", "wx" + Data.hex(14) + o.id);
            p.put("package", "Sign=WXPay");
            p.put("noncestr", Data.hex(16));
            p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            StringBuilder signed = new StringBuilder();
            for (Map.Entry<String, String> e : p.entrySet()) signed.append(e.getKey()).append('=').append(e.getValue()).append('&');
            signed.append("key=").append(d.join.get("wechat_key").getAsString());
            Map<String, Object> wechat = new java.util.LinkedHashMap<>(p);
            wechat.put("packageX", p.get("package"));
            wechat.put("sign", digest("MD5", signed.toString()).toUpperCase());
            return m("wechat", wechat);
        });
        s.route("*", "/join/pay/cancel", r -> {
            User u = d.user(r);
            JoinOrder o = d.order(r.need("order_id", "订单号"));
            if (o == null || o.user_id != u.id) throw fail("订单不存在");
            if (o.status == 5) throw fail("订单已支付");
            if (o.status == 1) o.status = 3;
            return m("msg", "订单已取消");
        });
        s.route("*", "/join/paystatus", r -> {
            User u = d.user(r);
            d.liveOrder(u);
            JoinOrder o = d.order(r.need("order_num", "订单号"));
            if (o == null || o.user_id != u.id) throw fail("订单不存在");
            return m("pay_status", o.status, "order_num", o.order_num);
        });

        // ---- legacy user routes (no headers from the app)
        s.route("*", "php user/info", r -> {
            User u = d.userOrLatest(r);
            return m("user_name", u.name, "img", url(r, u.avatar));
        });
    }

    private static Map<String, Object> loginBean(Data d, User u) {
        String token = d.newSession(u);
        return m("finish", u.finish, "authorization", token, "user_type", u.user_type, "account_name", u.name,
                "expire", String.valueOf(d.expiresAt(token)));
    }

    private static JoinOrder unpaidOrder(Data d, User u) {
        JoinOrder o = d.liveOrder(u);
        if (o == null) throw new ApiError(StandInServer.NEED_ORDER, "未提交订单");
        if (o.status == 5) throw fail("订单已支付");
        return o;
    }

    private static StandInServer.Part first(Req r) {
        return r.files.isEmpty() ? null : r.files.values().iterator().next();
    }

    /** Seed paths such as /img/avatar-1.png are served by this server. */
    static String url(Req r, String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? (path == null ? "" : path) : r.base + path;
    }

    static String mask(String mobile) {
        return mobile.length() < 11 ? mobile : mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    private static String newInviteCode(Data d) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) sb.append(chars.charAt(Data.RANDOM.nextInt(chars.length())));
            boolean taken = false;
            for (User x : d.users) taken |= x.invite_code.equals(sb.toString());
            if (!taken) return sb.toString();
        }
    }

    private static String sha256(String s) {
        return digest("SHA-256", s);
    }

    private static String digest(String alg, String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(alg).digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
