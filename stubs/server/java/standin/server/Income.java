/*
 * Stand-in back end (not app code): figures computed from the stores' transactions: the home
 * summary, day and range income by pay type, income records and details, per-store totals, store
 * detail and the city statistics of the find tab.
 */
package standin.server;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import standin.server.Data.Store;
import standin.server.Data.Tx;
import standin.server.Data.User;
import standin.server.StandInServer.ApiError;
import standin.server.StandInServer.Req;

import static standin.server.Accounts.url;
import static standin.server.Data.m;
import static standin.server.Data.money;
import static standin.server.StandInServer.fail;

final class Income {

    /** A store counts as used when it had a transaction in the last USED_DAYS days (today included). */
    static final int USED_DAYS = 7;
    private static final String[] TYPE_NAMES = {"支付宝", "微信", "银行卡", "信用卡", "积分", "移动支付", "现金", "会员卡",
            "平台账户", "新大陆"};

    private Income() {
    }

    static void register(StandInServer s, Data d) {
        s.route("*", "/userinfo", r -> {
            User u = d.user(r);
            if (!d.joined(u)) {
                if (u.consignee == null) throw new ApiError(StandInServer.NEED_ADDRESS, "请完善收货地址");
                if (d.liveOrder(u) == null) throw new ApiError(StandInServer.NEED_ORDER, "未提交订单");
                throw new ApiError(StandInServer.NEED_PAY, "未支付订单");
            }
            List<Store> own = d.storesOf(u);
            int service = 0, used = 0, suppliers = 0;
            for (Store st : own) {
                if (st.is_close) continue;
                service++;
                if (used(d, st)) used++;
            }
            for (JsonObject a : d.applications) {
                if (a.get("agent_id").getAsInt() == u.id && "1".equals(a.get("audit_status").getAsString())) suppliers++;
            }
            LocalDate today = LocalDate.now();
            List<Tx> todays = filter(d, own, today, today, null, false);
            List<Object> week = new ArrayList<>();
            for (int i = 6; i >= 0; i--) {
                List<Tx> day = filter(d, own, today.minusDays(i), today.minusDays(i), null, false);
                week.add(m("agency_id", u.id, "stat_time", today.minusDays(i).toString(), "sum", money(sum(day, true, d)),
                        "total_money", money(sum(day, false, d)), "count", String.valueOf(day.size())));
            }
            return m("supplierNums", suppliers, "storeNums", service, "quietStoreNums", service - used,
                    "useRate", service == 0 ? "0.00" : money(used * 10000L / service),
                    "todayMoney", money(sum(todays, true, d)), "todaySum", money(sum(todays, false, d)),
                    "todayCount", String.valueOf(todays.size()), "name", u.name, "avatar", url(r, u.avatar),
                    "todayTopInfo", week);
        });
        s.route("*", "/today/income", r -> {
            User u = d.user(r);
            LocalDate[] p = period(r);
            List<Tx> txs = filter(d, d.storesOf(u), p[0], p[1], null, false);
            List<Object> trade = new ArrayList<>(), income = new ArrayList<>();
            int incomeCount = 0;
            for (String type : Data.PAY_TYPES) {
                List<Tx> of = new ArrayList<>();
                for (Tx t : txs) if (t.pay_type.equals(type)) of.add(t);
                if (of.isEmpty()) continue;
                trade.add(m("type", type, "count", of.size(), "sum", money(sum(of, false, d))));
                List<Tx> earning = earning(of, d);
                if (earning.isEmpty()) continue;
                incomeCount += earning.size();
                income.add(m("type", type, "count", earning.size(), "total_money", money(sum(earning, true, d))));
            }
            return m("transaction", m("sum", money(sum(txs, false, d)), "count", String.valueOf(txs.size()), "list", trade),
                    "income", m("total_money", money(sum(txs, true, d)), "total_count", String.valueOf(incomeCount),
                            "list", income));
        });
        s.route("*", "/income/record", r -> {
            User u = d.user(r);
            LocalDate[] p = period(r);
            List<Store> stores = d.storesOf(u);
            if (r.num("storeId", 0) != 0) {
                Store one = d.store(r.get("storeId"));
                if (one == null || d.agentOf(one) != u.id) throw fail("门店不存在");
                stores = Arrays.asList(one);
            }
            List<Tx> txs = filter(d, stores, p[0], p[1], payType(r.get("pay_type")), r.num("income", 0) == 1);
            List<Object> list = new ArrayList<>();
            for (Tx t : Data.page(txs, r, 10)) {
                list.add(m("id", t.id, "money", money(d.commission(t)), "order_nums", orderNum(t), "name", d.store(t.store_id).name,
                        "trans_money", money(t.cents), "trans_time", Data.time(Data.millis(t.at))));
            }
            return m("topInfo", m("sum", money(sum(txs, false, d)), "count", String.valueOf(txs.size())),
                    "recordInfo", m("list", list));
        });
        s.route("*", "/income/details", r -> {
            User u = d.user(r);
            Tx t = null;
            for (Tx x : d.txs) if (String.valueOf(x.id).equals(r.get("orderId"))) t = x;
            if (t == null || d.agentOf(d.store(t.store_id)) != u.id) throw fail("订单不存在");
            Store st = d.store(t.store_id);
            String typeName = TYPE_NAMES[Arrays.asList(Data.PAY_TYPES).indexOf(t.pay_type)];
            List<Object> score = new ArrayList<>();
            if (t.pay_type.equals("score")) score.add(m("store_name", st.name, "score", String.valueOf(t.cents / 100)));
            return m("preview", url(r, st.img), "trans_money", money(t.cents), "order_nums", orderNum(t),
                    "trans_time", Data.time(Data.millis(t.at)), "earn_points", String.valueOf(t.cents / 100),
                    "trans_status", "交易成功", "name", st.name,
                    "list", Arrays.asList(m("pay_type_name", typeName + "支付", "pay_money", money(t.cents),
                            "commission_type", typeName + "分润", "money", money(d.commission(t)))),
                    "score_info", score);
        });
        s.route("*", "/income/store", r -> {
            User u = d.user(r);
            LocalDate[] p = period(r);
            boolean commission = r.num("income", 0) == 1;
            String type = payType(r.get("pay_way"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store st : d.storesOf(u)) {
                List<Tx> txs = filter(d, Arrays.asList(st), p[0], p[1], type, commission);
                if (txs.isEmpty()) continue;
                rows.add(m("store_id", Integer.valueOf(st.id), "name", st.name, "money", money(sum(txs, commission, d)),
                        "count", txs.size(), "preview", url(r, st.img), "cents", sum(txs, commission, d)));
            }
            rows.sort(Comparator.comparingLong((Map<String, Object> x) -> (Long) x.get("cents")).reversed());
            for (Map<String, Object> row : rows) row.remove("cents");
            return m("list", Data.page(rows, r, 10));
        });
        s.route("*", "/store/detail", r -> {
            User u = d.user(r);
            Store st = Merchants.ownStore(d, r);
            LocalDate today = LocalDate.now();
            List<Store> one = Arrays.asList(st);
            List<Tx> all = filter(d, one, LocalDate.MIN, LocalDate.MAX, null, false);
            List<Tx> todays = filter(d, one, today, today, null, false);
            List<Object> week = new ArrayList<>();
            for (int i = 6; i >= 0; i--) {
                List<Tx> day = filter(d, one, today.minusDays(i), today.minusDays(i), null, false);
                week.add(m("date", today.minusDays(i).format(DateTimeFormatter.ofPattern("MM-dd")),
                        "money", money(sum(day, false, d)), "count", String.valueOf(day.size())));
            }
            return m("info", m("name", st.name, "username", st.username, "is_close", st.is_close, "img", url(r, st.img),
                    "create_time", Data.time(st.createdAt).substring(0, 10), "address", st.address,
                    "is_star", d.stars.getOrDefault(u.id, new java.util.HashSet<>()).contains(st.id)),
                    "rate", d.storeRate,
                    "target", m("total_sum", money(sum(all, false, d)), "total_count", String.valueOf(all.size()),
                            "total_profit", money(sum(all, true, d)), "today_count", String.valueOf(todays.size()),
                            "today_sum", money(sum(todays, false, d)), "today_profit", money(sum(todays, true, d))),
                    "income_list", week);
        });

        // ---- find tab: merchants and partners of all agents; city figures over all stores for the last USED_DAYS days
        s.route("*", "/find", r -> {
            d.user(r);
            Map<String, long[]> c = cities(d);
            List<Object> money = new ArrayList<>(), count = new ArrayList<>(), usage = new ArrayList<>();
            List<Map.Entry<String, long[]>> rows = new ArrayList<>(c.entrySet());
            for (Map.Entry<String, long[]> e : rows) money.add(m("city_name", e.getKey(), "value", money(e.getValue()[0])));
            // each list is a ranking of its own figure
            rows.sort(Comparator.comparingLong((Map.Entry<String, long[]> e) -> e.getValue()[1]).reversed());
            for (Map.Entry<String, long[]> e : rows) count.add(m("city_name", e.getKey(), "value", String.valueOf(e.getValue()[1])));
            rows.sort(Comparator.comparingLong((Map.Entry<String, long[]> e) -> e.getValue()[3] * 10000 / Math.max(1, e.getValue()[2])).reversed());
            for (Map.Entry<String, long[]> e : rows) usage.add(m("city_name", e.getKey(), "value", usage(e.getValue())));
            return m("agency_total", String.valueOf(agencies(d)), "location_total", String.valueOf(merchants(d)),
                    "money_list", money, "count_list", count, "usage_list", usage);
        });
        s.route("*", "/find/trade", r -> {
            List<Object> list = new ArrayList<>();
            Map<String, long[]> c = cities(d);
            for (Map.Entry<String, long[]> e : c.entrySet()) list.add(m("name", e.getKey(), "money", money(e.getValue()[0])));
            return m("list", list, "count_loctaion", String.valueOf(c.size()), "count_partner", String.valueOf(agencies(d)));
        });
        s.route("*", "/find/usage", r -> {
            Map<String, long[]> c = cities(d);
            List<Map.Entry<String, long[]>> rows = new ArrayList<>(c.entrySet());
            rows.sort(Comparator.comparingLong((Map.Entry<String, long[]> e) -> e.getValue()[3] * 10000 / Math.max(1, e.getValue()[2])).reversed());
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, long[]> e : rows) list.add(m("name", e.getKey(), "usage", usage(e.getValue())));
            return m("list", list, "count_loctaion", String.valueOf(c.size()), "count_partner", String.valueOf(agencies(d)));
        });
    }

    static List<Tx> txsOf(Data d, Store st) {
        return filter(d, Arrays.asList(st), LocalDate.MIN, LocalDate.MAX, null, false);
    }

    /** Transactions of these stores between two days (inclusive), newest first; optionally one pay type, or only those earning a commission. */
    static List<Tx> filter(Data d, List<Store> stores, LocalDate from, LocalDate to, String type, boolean earningOnly) {
        List<String> ids = new ArrayList<>();
        for (Store st : stores) ids.add(st.id);
        List<Tx> out = new ArrayList<>();
        for (Tx t : d.txs) {
            LocalDate day = t.at.toLocalDate();
            if (ids.contains(t.store_id) && !day.isBefore(from) && !day.isAfter(to) && (type == null || type.equals(t.pay_type))) {
                out.add(t);
            }
        }
        out.sort(Comparator.comparing((Tx t) -> t.at).reversed());
        return earningOnly ? earning(out, d) : out;
    }

    static List<Tx> earning(List<Tx> txs, Data d) {
        List<Tx> out = new ArrayList<>();
        for (Tx t : txs) if (d.commission(t) > 0) out.add(t);
        return out;
    }

    /** Sum in cents of the amounts, or of the agent's commissions. */
    static long sum(List<Tx> txs, boolean commission, Data d) {
        long s = 0;
        for (Tx t : txs) s += commission ? d.commission(t) : t.cents;
        return s;
    }

    static boolean used(Data d, Store st) {
        LocalDate today = LocalDate.now();
        return !filter(d, Arrays.asList(st), today.minusDays(USED_DAYS - 1), today, null, false).isEmpty();
    }

    /** start_date + end_date when both are sent, else date, else today. */
    private static LocalDate[] period(Req r) {
        try {
            if (!r.get("start_date").isEmpty() && !r.get("end_date").isEmpty()) {
                LocalDate a = LocalDate.parse(r.get("start_date")), b = LocalDate.parse(r.get("end_date"));
                if (b.isBefore(a)) throw fail("结束日期不能早于开始日期");
                return new LocalDate[]{a, b};
            }
            LocalDate day = r.get("date").isEmpty() ? LocalDate.now() : LocalDate.parse(r.get("date"));
            return new LocalDate[]{day, day};
        } catch (DateTimeParseException e) {
            throw fail("日期格式不正确");
        }
    }

    /** "" or "0" = all; "1".."10" = the app's type ids; or a type name. */
    private static String payType(String v) {
        if (v.isEmpty() || v.equals("0")) return null;
        if (v.matches("\\d+")) {
            int i = Integer.parseInt(v);
            if (i >= 1 && i <= Data.PAY_TYPES.length) return Data.PAY_TYPES[i - 1];
        } else if (Arrays.asList(Data.PAY_TYPES).contains(v)) {
            return v;
        }
        throw fail("支付方式不正确");
    }

    private static String orderNum(Tx t) {
        return "LC" + t.at.toLocalDate().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%06d", t.id);
    }

    /** Per city (by trade, descending): {trade cents, count, open stores, used stores}. */
    private static Map<String, long[]> cities(Data d) {
        LocalDate today = LocalDate.now();
        Map<String, long[]> c = new LinkedHashMap<>();
        for (Store st : d.stores) {
            long[] v = c.computeIfAbsent(st.city, k -> new long[4]);
            List<Tx> recent = filter(d, Arrays.asList(st), today.minusDays(USED_DAYS - 1), today, null, false);
            v[0] += sum(recent, false, d);
            v[1] += recent.size();
            if (!st.is_close) v[2]++;
            if (!st.is_close && !recent.isEmpty()) v[3]++;
        }
        List<Map.Entry<String, long[]>> rows = new ArrayList<>(c.entrySet());
        rows.sort(Comparator.comparingLong((Map.Entry<String, long[]> e) -> e.getValue()[0]).reversed());
        Map<String, long[]> out = new LinkedHashMap<>();
        for (Map.Entry<String, long[]> e : rows) out.put(e.getKey(), e.getValue());
        return out;
    }

    private static String usage(long[] v) {
        return v[2] == 0 ? "0.00" : money(v[3] * 10000 / v[2]);
    }

    /** Merchants whose application was approved, of all agents. */
    private static int merchants(Data d) {
        int n = 0;
        for (JsonObject a : d.applications) if ("1".equals(a.get("audit_status").getAsString())) n++;
        return n;
    }

    private static int agencies(Data d) {
        TreeSet<Integer> ids = new TreeSet<>();
        for (User u : d.users) if (d.joined(u)) ids.add(u.id);
        return ids.size();
    }
}
