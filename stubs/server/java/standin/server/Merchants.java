/*
 * Stand-in back end (not app code): merchant applications (legacy hiz.php/biz.php routes and
 * /mine/supplier), stores and stars, reference look-ups, uploads and the static files it serves.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import standin.server.Data.Store;
import standin.server.Data.User;
import standin.server.StandInServer.Raw;
import standin.server.StandInServer.Req;

import static standin.server.Accounts.url;
import static standin.server.Data.m;
import static standin.server.StandInServer.fail;

final class Merchants {

    private Merchants() {
    }

    static void register(StandInServer s, Data d) {
        // ---- reference look-ups: bare JSON arrays of {id, name}
        s.route("*", "php common/getArea", r -> Raw.json(children(d.regions, r.get("id"))));
        s.route("*", "php common/getMcc", r -> Raw.json(children(d.mcc, r.get("id"))));
        s.route("*", "php common/getBankCode", r -> {
            String name = r.get("name");
            List<Object> out = new ArrayList<>();
            for (JsonElement e : d.banks) {
                JsonObject b = e.getAsJsonObject();
                if (!name.isEmpty() && b.get("name").getAsString().contains(name)) {
                    out.add(m("id", b.get("id").getAsString(), "name", b.get("name").getAsString()));
                }
            }
            return Raw.json(out);
        });

        // ---- the MVP template's list (TestMvpPresenter posts to the service's root): the stores' pictures
        s.route("POST", "/", r -> {
            List<Object> out = new ArrayList<>();
            for (Store st : d.stores) out.add(m("url", url(r, st.img)));
            return out;
        });

        // ---- uploads and files served back
        s.route("*", "php file/merchant_register_upload", r ->
                m("url", d.saveUpload(r, r.files.containsKey("file") ? r.files.get("file")
                        : r.files.isEmpty() ? null : r.files.values().iterator().next())));
        s.route("GET", "/files/*", r -> {
            StandInServer.Part p = d.uploads.get(r.path.substring(r.path.lastIndexOf('/') + 1));
            if (p == null) throw fail("文件不存在");
            return new Raw(p.type, p.bytes);
        });
        s.route("GET", "/img/*", r -> new Raw("image/png", placeholder(r.path)));
        s.route("GET", "/page/*", r -> {
            JsonElement page = d.join.getAsJsonObject("pages").get(r.path.substring(6));
            if (page == null) throw fail("页面不存在");
            return new Raw("text/html; charset=utf-8", page.getAsString().getBytes(StandardCharsets.UTF_8));
        });

        // ---- merchant applications (legacy back end, no headers from the app)
        s.route("*", "php ajax/send_sms_code", r -> {
            d.sendSms(r.need("mobile", "手机号"));
            return m("msg", "验证码已发送");
        });
        s.route("*", "php supplier/do_publish", r -> {
            User u = d.userOrLatest(r);
            JsonObject a = checked(d, r);
            a.addProperty("id", String.valueOf(nextId(d)));
            a.addProperty("agent_id", u.id);
            a.addProperty("audit_status", "0");
            a.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
            d.applications.add(a);
            return m("id", a.get("id").getAsString());
        });
        s.route("*", "php supplier/do_update_publish", r -> {
            User u = d.userOrLatest(r);
            JsonObject old = d.application(r.get("id"));
            if (old == null || old.get("agent_id").getAsInt() != u.id) throw fail("商户资料不存在");
            if ("1".equals(old.get("audit_status").getAsString())) throw fail("已通过审核的资料不能修改");
            JsonObject a = checked(d, r);
            for (Map.Entry<String, JsonElement> e : a.entrySet()) old.add(e.getKey(), e.getValue());
            old.addProperty("audit_status", "0");
            return m("id", old.get("id").getAsString());
        });
        s.route("*", "php /publish_edit", r -> {
            JsonObject a = d.application(r.get("data_id"));
            if (a == null || a.get("agent_id").getAsInt() != d.userOrLatest(r).id) throw fail("商户资料不存在");
            JsonObject out = a.deepCopy();
            for (Map.Entry<String, JsonElement> e : a.entrySet()) {
                String v = e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : "";
                if (v.startsWith("/")) out.addProperty(e.getKey(), url(r, v));
            }
            JsonObject cate = new JsonObject();
            for (String k : new String[]{"deal_cate_first_type_id", "deal_cate_second_type_id", "deal_cate_id"}) {
                cate.add(k, a.get(k));
            }
            out.add("cate_config", cate);
            return out;
        });
        s.route("*", "php /supplier_publish_new", r -> {
            User u = d.userOrLatest(r);
            String status = r.num("is_publish", 0) == 2 ? "2" : r.num("audit_type", 1) == 2 ? "1" : "0";
            List<Object> list = new ArrayList<>();
            for (JsonObject a : Data.page(applications(d, u, status), r, 20)) {
                list.add(m("id", a.get("id").getAsString(), "name", str(a, "name"), "address", address(d, a),
                        "h_user_name", str(a, "h_user_name"), "tel", str(a, "account_mobile"),
                        "create_time", str(a, "create_time"), "h_supplier_image", url(r, str(a, "h_supplier_image"))));
            }
            return list;
        });
        s.route("*", "/mine/supplier", r -> {
            List<JsonObject> apps = applications(d, d.user(r), r.num("audit_type", 1) == 2 ? "1" : "0");
            return shopList(r, d, apps.size(), Data.page(apps, r, 20), null);
        });
        s.route("*", "/home/supplier", r -> {
            List<JsonObject> apps = applications(d, d.user(r), "1");
            return shopList(r, d, apps.size(), Data.page(apps, r, 20), null);
        });

        // ---- stores
        s.route("*", "/home/store", r -> {
            User u = d.user(r);
            int type = r.num("silent_type", 1);
            List<Store> picked = new ArrayList<>();
            for (Store st : d.storesOf(u)) {
                if (st.is_close) continue;
                boolean used = Income.used(d, st);
                if (type == 1 || (type == 2 && !used) || (type == 3 && used)) picked.add(st);
            }
            return shopList(r, d, picked.size(), null, Data.page(picked, r, 20));
        });
        s.route("GET", "/store", r -> {
            User u = d.user(r);
            JsonObject a = d.application(r.get("supplier_id"));
            if (a == null || a.get("agent_id").getAsInt() != u.id) throw fail("商户不存在");
            List<Store> picked = new ArrayList<>();
            for (Store st : d.stores) if (st.supplier_id.equals(r.get("supplier_id"))) picked.add(st);
            return shopList(r, d, picked.size(), null, Data.page(picked, r, 20));
        });
        s.route("*", "/v1/store", r -> {
            User u = d.user(r);
            Set<String> starred = d.stars.getOrDefault(u.id, new HashSet<>());
            String keyword = r.get("keyword");
            List<Object> stars = new ArrayList<>();
            List<Store> all = new ArrayList<>();
            for (Store st : d.storesOf(u)) {
                if (!keyword.isEmpty() && !st.name.contains(keyword)) continue;
                all.add(st);
                if (keyword.isEmpty() && starred.contains(st.id) && r.num("page", 1) == 1) {
                    stars.add(m("id", st.id, "name", st.name, "img", url(r, st.img), "type", 0));
                }
            }
            List<Object> list = new ArrayList<>();
            for (Store st : Data.page(all, r, 20)) list.add(m("id", st.id, "name", st.name, "img", url(r, st.img), "type", 1));
            return m("list", list, "star_list", stars);
        });
        s.route("*", "/store/star", r -> {
            d.stars.computeIfAbsent(d.user(r).id, k -> new HashSet<>()).add(ownStore(d, r).id);
            return m("msg", "已设为星标门店");
        });
        s.route("*", "/store/cancelstar", r -> {
            d.stars.computeIfAbsent(d.user(r).id, k -> new HashSet<>()).remove(ownStore(d, r).id);
            return m("msg", "已取消星标");
        });
    }

    /** The request's store ("id"), which must be one of the user's. */
    static Store ownStore(Data d, Req r) {
        Store st = d.store(r.get("id"));
        if (st == null || d.agentOf(st) != d.user(r).id) throw fail("门店不存在");
        return st;
    }

    /** The posted ReqDoPublish body, checked: required fields and the SMS code when the mobile is new. */
    private static JsonObject checked(Data d, Req r) {
        if (r.json == null) throw fail("请求格式不正确");
        JsonObject a = r.json.deepCopy();
        r.need("name", "商家名称");
        String mobile = r.need("account_mobile", "手机号");
        r.need("h_user_name", "联系人姓名");
        r.need("deal_cate_id", "商家分类");
        r.need("stoe_area_cod", "所在地区");
        r.need("address", "详细地址");
        if (Data.findName(d.mcc, r.get("deal_cate_id")) == null) throw fail("商家分类不存在");
        if (d.regionName(r.get("stoe_area_cod")) == null) throw fail("所在地区不存在");
        if (!"0".equals(r.get("change_mobile"))) d.checkSms(mobile, r.get("verify_code"));
        for (String k : new String[]{"id", "agent_id", "audit_status", "create_time", "verify_code"}) a.remove(k);
        return a;
    }

    private static int nextId(Data d) {
        int max = 0;
        for (JsonObject a : d.applications) max = Math.max(max, a.get("id").getAsInt());
        return max + 1;
    }

    private static List<JsonObject> applications(Data d, User u, String status) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : d.applications) {
            if (a.get("agent_id").getAsInt() == u.id && status.equals(a.get("audit_status").getAsString())) out.add(a);
        }
        out.sort((x, y) -> Long.compare(y.get("create_time").getAsLong(), x.get("create_time").getAsLong()));
        return out;
    }

    /** A ShopInfoListBean: {total, list[{id, name, address, create_time, img, audit_status, username, mobile}]}. */
    private static Map<String, Object> shopList(Req r, Data d, int total, List<JsonObject> apps, List<Store> stores) {
        List<Object> list = new ArrayList<>();
        if (apps != null) {
            for (JsonObject a : apps) {
                list.add(m("id", a.get("id").getAsString(), "name", str(a, "name"), "address", address(d, a),
                        "create_time", Data.time(a.get("create_time").getAsLong() * 1000),
                        "img", url(r, str(a, "h_supplier_image")), "audit_status", str(a, "audit_status"),
                        "username", str(a, "h_user_name"), "mobile", str(a, "account_mobile")));
            }
        } else {
            for (Store st : stores) {
                list.add(m("id", st.id, "name", st.name, "address", st.address, "create_time", Data.time(st.createdAt),
                        "img", url(r, st.img), "audit_status", "1", "username", st.username, "mobile", st.mobile));
            }
        }
        return m("total", total, "list", list);
    }

    private static String address(Data d, JsonObject a) {
        StringBuilder sb = new StringBuilder();
        String last = "";
        for (String k : new String[]{"stoe_province_cod", "stoe_city_cod", "stoe_area_cod"}) {
            String n = d.regionName(str(a, k));
            if (n != null && !n.equals(last)) sb.append(n);
            last = n == null ? last : n;
        }
        return sb.append(str(a, "address")).toString();
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static List<Object> children(JsonArray tree, String id) {
        JsonArray level = tree;
        if (!id.isEmpty()) level = find(tree, id);
        List<Object> out = new ArrayList<>();
        if (level != null) {
            for (JsonElement e : level) {
                JsonObject o = e.getAsJsonObject();
                out.add(m("id", o.get("id").getAsString(), "name", o.get("name").getAsString()));
            }
        }
        return out;
    }

    private static JsonArray find(JsonArray tree, String id) {
        for (JsonElement e : tree) {
            JsonObject o = e.getAsJsonObject();
            JsonArray kids = o.has("children") ? o.getAsJsonArray("children") : new JsonArray();
            if (o.get("id").getAsString().equals(id)) return kids;
            JsonArray found = find(kids, id);
            if (found != null) return found;
        }
        return null;
    }

    /** A solid-colour PNG (colour from the path) for the seed's images. */
    private static byte[] placeholder(String path) {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Color c = new Color(0x808080 | (path.hashCode() & 0x7f7f7f));
        for (int x = 0; x < 96; x++) for (int y = 0; y < 96; y++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
