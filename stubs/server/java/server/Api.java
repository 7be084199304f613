// Stand-in for the app's backend (api.service.example): the endpoints and the in-memory store they work on.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** Each endpoint (path under /appapi/) reads the form keys ApiService and ApiRequests send and answers in the BaseBean envelope. */
final class Api {
    static final int LIMIT = 10;
    static final String[] ORDER_STATUS = {"待付款", "待预约", "已预约", "待写日记", "退款中", "已退款", "待重新提交"};

    /** Ends a call with a status other than "0000" and its error text. */
    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    interface Handler {
        JsonObject run(ApiServer.Req r);
    }

    final Map<String, Handler> routes = new HashMap<>();
    final JsonObject d;
    final String base;
    final Map<String, List<JsonObject>> t = new HashMap<>();
    final Map<String, JsonObject> cls = new HashMap<>();
    final Set<String> likes = new LinkedHashSet<>(), collects = new LinkedHashSet<>(), follows = new LinkedHashSet<>(),
            labelFollows = new LinkedHashSet<>(), done = new LinkedHashSet<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, Long> readAt = new HashMap<>();
    final Random random = new Random();

    Api(JsonObject data, String base) {
        this.d = data;
        this.base = base;
        for (String k : new String[]{"users", "labels", "hospitals", "doctors", "goods", "subjects", "articles", "medical", "ads",
                "diaries", "shares", "comments", "coupons", "orders", "messages"}) {
            List<JsonObject> l = new ArrayList<>();
            data.getAsJsonArray(k).forEach(e -> l.add(e.getAsJsonObject()));
            t.put(k, l);
        }
        t.put("reports", new ArrayList<>());
        t.put("joins", new ArrayList<>());
        data.getAsJsonArray("likes").forEach(e -> likes.add(e.getAsString()));
        data.getAsJsonArray("collects").forEach(e -> collects.add(e.getAsString()));
        data.getAsJsonArray("follows").forEach(e -> follows.add(e.getAsJsonArray().get(0).getAsString() + "|" + e.getAsJsonArray().get(1).getAsString()));
        data.getAsJsonArray("label_follows").forEach(e -> labelFollows.add(e.getAsJsonArray().get(0).getAsString() + "|" + e.getAsJsonArray().get(1).getAsString()));
        indexClasses(data.getAsJsonArray("classes"));
        long now = System.currentTimeMillis() / 1000;
        for (JsonObject g : t.get("goods")) {
            if (!s(g, "discount_days").isEmpty()) {
                g.addProperty("discount_time", String.valueOf(now + Long.parseLong(s(g, "discount_days")) * 86400));
            }
        }
        Routes.register(this);
    }

    private void indexClasses(JsonArray nodes) {
        for (JsonElement e : nodes) {
            JsonObject n = e.getAsJsonObject();
            cls.put(s(n, "nid"), n);
            if (n.has("_child")) {
                indexClasses(n.getAsJsonArray("_child"));
            }
        }
    }

    /** The envelope for path, or a "0404" one when no endpoint has that path. */
    JsonObject call(String path, ApiServer.Req r) {
        Handler h = routes.get(path);
        if (h == null) {
            return env("0404", "接口不存在", null);
        }
        try {
            return h.run(r);
        } catch (Fail f) {
            return env(f.code, f.getMessage(), null);
        }
    }

    void on(String path, Handler h) {
        routes.put(path, h);
    }

    // ---- envelope ----

    static JsonObject env(String status, String error, Object data) {
        JsonObject e = new JsonObject();
        e.addProperty("status", status);
        if (error != null) {
            e.addProperty("error", error);
        }
        e.add("data", json(data));
        e.addProperty("limit", LIMIT);
        return e;
    }

    static JsonObject ok(Object data) {
        return env("0000", null, data);
    }

    static JsonObject info(String info, Object data) {
        JsonObject e = ok(data);
        e.addProperty("info", info);
        return e;
    }

    /** Page p (from 1) of LIMIT items. */
    static JsonObject page(ApiServer.Req r, List<?> all) {
        int from = (r.page() - 1) * LIMIT;
        return ok(from >= all.size() ? Collections.emptyList() : all.subList(from, Math.min(all.size(), from + LIMIT)));
    }

    static JsonElement json(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof String) {
            return new JsonPrimitive((String) v);
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Iterable) {
            JsonArray a = new JsonArray();
            for (Object o : (Iterable<?>) v) {
                a.add(json(o));
            }
            return a;
        }
        throw new IllegalArgumentException(String.valueOf(v));
    }

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], json(kv[i + 1]));
        }
        return o;
    }

    /** A new object holding the given keys of row. */
    static JsonObject copy(JsonObject row, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (row.has(k)) {
                o.add(k, row.get(k).deepCopy());
            }
        }
        return o;
    }

    static String s(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).getAsString();
    }

    static List<String> strs(JsonObject o, String k) {
        List<String> l = new ArrayList<>();
        if (o.has(k)) {
            o.getAsJsonArray(k).forEach(e -> l.add(e.getAsString()));
        }
        return l;
    }

    static List<String> split(String s) {
        List<String> l = new ArrayList<>();
        for (String x : s.split("[|,]")) {
            if (!x.trim().isEmpty()) {
                l.add(x.trim());
            }
        }
        return l;
    }

    static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    static <T> List<T> sorted(List<T> l, Comparator<T> c) {
        List<T> r = new ArrayList<>(l);
        r.sort(c);
        return r;
    }

    static Comparator<JsonObject> newest() {
        return Comparator.comparingLong((JsonObject x) -> Long.parseLong(s(x, "creatdate"))).reversed();
    }

    static <T> List<JsonObject> map(List<T> l, Function<T, JsonObject> f) {
        return l.stream().map(f).collect(Collectors.toList());
    }

    static boolean has(String text, String keyword) {
        return !keyword.isEmpty() && text.contains(keyword);
    }

    // ---- store ----

    List<JsonObject> all(String table, Predicate<JsonObject> p) {
        return t.get(table).stream().filter(p).collect(Collectors.toList());
    }

    JsonObject find(String table, String key, String id) {
        for (JsonObject o : t.get(table)) {
            if (s(o, key).equals(id)) {
                return o;
            }
        }
        return null;
    }

    JsonObject need(String table, String key, String id, String code, String msg) {
        JsonObject o = find(table, key, id);
        if (o == null) {
            throw new Fail(code, msg);
        }
        return o;
    }

    String nextId(String table, String key) {
        long max = 0;
        for (JsonObject o : t.get(table)) {
            try {
                max = Math.max(max, Long.parseLong(s(o, key)));
            } catch (NumberFormatException ignored) {
                // ids that aren't numbers don't count
            }
        }
        return String.valueOf(max + 1);
    }

    JsonObject user(String uid) {
        return find("users", "user_id", uid);
    }

    int count(Set<String> set, String suffix) {
        int n = 0;
        for (String k : set) {
            if (k.endsWith(suffix) && k.indexOf('|') == k.length() - suffix.length()) {
                n++;
            }
        }
        return n;
    }

    int likeCount(String kind, String id) {
        return count(likes, "|" + kind + "|" + id);
    }

    boolean liked(String uid, String kind, String id) {
        return uid != null && likes.contains(uid + "|" + kind + "|" + id);
    }

    boolean toggle(Set<String> set, String key) {
        if (set.remove(key)) {
            return false;
        }
        set.add(key);
        return true;
    }

    /** "0" me, "2" followed, "1" not followed. */
    String focusState(String me, String uid) {
        return uid.equals(me) ? "0" : me != null && follows.contains(me + "|" + uid) ? "2" : "1";
    }

    List<String> followedIds(String uid) {
        List<String> l = new ArrayList<>();
        for (String f : follows) {
            if (f.startsWith(uid + "|")) {
                l.add(f.substring(uid.length() + 1));
            }
        }
        return l;
    }

    /** Whether class nid is filter or lies under it. */
    boolean inClass(String nid, String filter) {
        for (JsonObject n = cls.get(nid); n != null; n = cls.get(s(n, "pid"))) {
            if (s(n, "nid").equals(filter)) {
                return true;
            }
        }
        return false;
    }

    JsonObject city(String id) {
        for (JsonElement p : d.getAsJsonArray("provinces")) {
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("_child")) {
                if (s(c.getAsJsonObject(), "id").equals(id)) {
                    return c.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** Whether the hospital lies in the region: a city or province, by id or name ("" any). */
    boolean inRegion(JsonObject h, String region) {
        if (region.isEmpty() || region.equals("0")) {
            return true;
        }
        JsonObject c = city(s(h, "city_id"));
        JsonObject p = province(s(h, "province_id"));
        return region.equals(s(c, "id")) || region.equals(s(c, "name")) || region.equals(s(p, "id")) || region.equals(s(p, "name"));
    }

    JsonObject province(String id) {
        for (JsonElement p : d.getAsJsonArray("provinces")) {
            if (s(p.getAsJsonObject(), "id").equals(id)) {
                return p.getAsJsonObject();
            }
        }
        return null;
    }

    /** Adds the points of the action to the user and puts them in the envelope as integral. */
    JsonObject award(JsonObject env, String uid, String action) {
        for (JsonElement e : d.getAsJsonArray("actions")) {
            JsonObject a = e.getAsJsonObject();
            String key = uid + "|" + s(a, "action") + ("1".equals(s(a, "is_one")) ? "" : "|" + System.currentTimeMillis() / 86400000);
            if (s(a, "action").equals(action) && done.add(key)) {
                JsonObject u = user(uid);
                u.addProperty("integral", String.valueOf(Long.parseLong(s(u, "integral")) + Long.parseLong(s(a, "integral"))));
                env.add("integral", o("name", s(a, "name"), "integral", s(a, "integral")));
            }
        }
        return env;
    }

    void message(String uid, String type, JsonObject m) {
        m.addProperty("user_id", uid);
        m.addProperty("type", type);
        m.addProperty("creatdate", now());
        t.get("messages").add(m);
    }

    /** A verification code for the phone, made here and printed to the log in place of an SMS. */
    String sendCode(String purpose, String mobile) {
        if (!mobile.matches("1\\d{10}")) {
            throw new Fail("0003", "请输入正确的手机号");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(purpose + "|" + mobile, code);
        System.out.println("[api] 验证码 " + purpose + " " + mobile + ": " + code);
        return code;
    }

    void checkCode(String purpose, String mobile, String code) {
        if (code.isEmpty() || !code.equals(codes.get(purpose + "|" + mobile))) {
            throw new Fail("0006", "验证码错误");
        }
        codes.remove(purpose + "|" + mobile);
    }

    static void checkPassword(String pwd) {
        if (pwd.length() < 6) {
            throw new Fail("0005", "密码不能少于6位");
        }
    }

    // ---- views: the JSON each bean reads ----

    JsonObject withUser(JsonObject o, String uid) {
        JsonObject u = user(uid);
        o.addProperty("user_id", uid);
        o.addProperty("nickname", s(u, "nickname"));
        o.addProperty("head_img", s(u, "head_img"));
        return o;
    }

    JsonObject tag(String lid, String me) {
        JsonObject l = find("labels", "label_id", lid);
        if (l == null) {
            return o("label_id", lid, "name", lid);
        }
        JsonObject o = copy(l, "label_id", "name", "hot", "img");
        long since = System.currentTimeMillis() / 1000 - 86400;
        o.addProperty("todayUpdateCount", String.valueOf(all("shares", x -> strs(x, "label").contains(lid) && Long.parseLong(s(x, "creatdate")) > since).size()));
        o.addProperty("is_focus", me != null && labelFollows.contains(me + "|" + lid) ? 1 : 0);
        return o;
    }

    List<JsonObject> comments(String type, String belongId, String me) {
        List<JsonObject> top = new ArrayList<>();
        Map<String, JsonObject> byId = new HashMap<>();
        List<JsonObject> rows = all("comments", c -> s(c, "type").equals(type) && s(c, "belong_id").equals(belongId));
        rows.sort(Comparator.comparingLong(c -> Long.parseLong(s(c, "creatdate"))));
        for (JsonObject c : rows) {
            JsonObject v = withUser(copy(c, "comment_id", "type", "content", "belong_id", "pid", "creatdate", "img"), s(c, "user_id"));
            v.addProperty("status", "1");
            v.addProperty("zan", String.valueOf(likeCount("c", s(c, "comment_id"))));
            v.addProperty("is_zan", liked(me, "c", s(c, "comment_id")) ? "1" : "0");
            v.add("_child", new JsonArray());
            byId.put(s(c, "comment_id"), v);
            JsonObject parent = byId.get(s(c, "pid"));
            if (parent == null) {
                top.add(v);
            } else {
                v.addProperty("to_nickname", s(user(s(c, "to_user_id")), "nickname").isEmpty() ? s(parent, "nickname") : s(user(s(c, "to_user_id")), "nickname"));
                while (byId.containsKey(s(parent, "pid"))) {
                    parent = byId.get(s(parent, "pid"));
                }
                parent.getAsJsonArray("_child").add(v);
            }
        }
        Collections.reverse(top);
        return top;
    }

    int commentCount(String type, String id) {
        return all("comments", c -> s(c, "type").equals(type) && s(c, "belong_id").equals(id)).size();
    }

    JsonObject post(JsonObject sh, String me) {
        String id = s(sh, "share_id");
        JsonObject p = withUser(copy(sh, "share_id", "content", "img", "creatdate", "status", "type", "day", "view"), s(sh, "user_id"));
        JsonArray labels = new JsonArray();
        strs(sh, "label").forEach(l -> labels.add(tag(l, me)));
        p.add("label", labels);
        p.addProperty("zan", String.valueOf(likeCount("2", id)));
        p.addProperty("comment", String.valueOf(commentCount("2", id)));
        p.addProperty("is_zan", liked(me, "2", id) ? "1" : "0");
        p.addProperty("share_url", base + "/appapi/View/detail.html?t=shares&id=" + id);
        JsonObject book = find("diaries", "diary_id", s(sh, "diary_id"));
        if (book != null) {
            p.add("diary", o("diary_id", s(book, "diary_id"), "title", s(book, "title"), "acount", String.valueOf(entries(s(book, "diary_id")).size())));
        }
        return p;
    }

    List<JsonObject> visibleShares(String me, Predicate<JsonObject> p) {
        return sorted(all("shares", x -> p.test(x) && ("1".equals(s(x, "status")) || s(x, "user_id").equals(me))), newest());
    }

    List<JsonObject> entries(String diaryId) {
        return sorted(all("shares", x -> s(x, "diary_id").equals(diaryId)), newest());
    }

    JsonObject book(JsonObject b) {
        String id = s(b, "diary_id");
        JsonObject o = copy(b, "diary_id", "status", "title", "creatdate", "surgery_time", "order_id", "hospital_id", "doctor_id", "class_id", "class_name", "img", "view");
        List<JsonObject> es = entries(id);
        int zan = 0, comment = 0;
        for (JsonObject e : es) {
            zan += likeCount("2", s(e, "share_id"));
            comment += commentCount("2", s(e, "share_id"));
        }
        o.addProperty("label_name", s(b, "class_name").replace("|", " "));
        o.addProperty("acount", String.valueOf(es.size()));
        o.addProperty("zan", String.valueOf(zan));
        o.addProperty("comment", String.valueOf(comment));
        o.addProperty("hospital_id", s(b, "h_id"));
        o.addProperty("hospital_name", s(find("hospitals", "h_id", s(b, "h_id")), "name").isEmpty() ? s(b, "hospital_name") : s(find("hospitals", "h_id", s(b, "h_id")), "name"));
        o.addProperty("doctor_id", s(b, "d_id"));
        o.addProperty("doctor_name", s(find("doctors", "d_id", s(b, "d_id")), "name").isEmpty() ? s(b, "doctor_name") : s(find("doctors", "d_id", s(b, "d_id")), "name"));
        o.addProperty("order_name", s(find("goods", "s_id", s(b, "s_id")), "title"));
        return o;
    }

    JsonObject indexDiary(JsonObject b, String me) {
        JsonObject o = book(b);
        withUser(o, s(b, "user_id"));
        List<JsonObject> es = entries(s(b, "diary_id"));
        List<String> img = new ArrayList<>(strs(b, "img").subList(0, Math.min(1, strs(b, "img").size())));
        JsonObject last = es.isEmpty() ? null : es.get(0);
        if (last != null && !strs(last, "img").isEmpty()) {
            img.add(strs(last, "img").get(0));
        }
        o.add("img", json(img));
        o.addProperty("content", last == null ? s(b, "title") : s(last, "content"));
        JsonArray tags = new JsonArray();
        List<String> ids = split(s(b, "class_id")), names = split(s(b, "class_name"));
        for (int i = 0; i < ids.size(); i++) {
            tags.add(o("label_id", ids.get(i), "name", i < names.size() ? names.get(i) : ""));
        }
        o.add("label", tags);
        return o;
    }

    JsonObject club(JsonObject a) {
        JsonObject o = withUser(copy(a, "a_id", "title", "cover", "view", "creatdate"), s(a, "uid"));
        o.addProperty("content", s(a, "content").replaceAll("<[^>]+>", ""));
        o.addProperty("comment", String.valueOf(commentCount("1", s(a, "a_id"))));
        o.addProperty("zan", String.valueOf(likeCount("1", s(a, "a_id"))));
        return o;
    }

    JsonObject topic(JsonObject a, String me) {
        JsonObject o = club(a);
        o.addProperty("uid", s(a, "uid"));
        o.addProperty("content", s(a, "content"));
        o.addProperty("is_zan", liked(me, "1", s(a, "a_id")) ? "1" : "0");
        o.addProperty("is_collect", me != null && collects.contains(me + "|share|" + s(a, "a_id")) ? 1 : 0);
        o.add("comment", json(comments("1", s(a, "a_id"), me)));
        o.addProperty("share_url", base + "/appapi/View/detail.html?t=articles&id=" + s(a, "a_id"));
        return o;
    }

    JsonObject medical(JsonObject m, boolean detail) {
        JsonObject o = copy(m, "a_id", "title", "cover", "thumb");
        o.add("shop", json(map(strs(m, "shop"), id -> shop(find("goods", "s_id", id)))));
        if (detail) {
            o.addProperty("content", s(m, "content"));
            o.addProperty("share_url", base + "/appapi/View/detail.html?t=medical&id=" + s(m, "a_id"));
        }
        return o;
    }

    JsonObject shop(JsonObject g) {
        JsonObject o = copy(g, "s_id", "img", "title", "price", "market_price", "sales", "is_discount");
        o.addProperty("name", s(find("hospitals", "h_id", s(g, "h_id")), "name"));
        return o;
    }

    JsonObject hospital(JsonObject h, boolean detail) {
        JsonObject o = copy(h, "h_id", "name", "logo", "address", "city_id", "province_id");
        if (detail) {
            o = copy(h, "h_id", "name", "logo", "address", "desc", "time", "tel", "cover", "city_id", "province_id", "nature");
            o.addProperty("hospital_desc_url", base + "/appapi/View/detail.html?t=hospitals&id=" + s(h, "h_id"));
            o.add("doctor", json(map(all("doctors", x -> s(x, "h_id").equals(s(h, "h_id"))), x -> doctor(x, false))));
            o.add("shop", json(map(all("goods", x -> s(x, "h_id").equals(s(h, "h_id"))), this::shop)));
        }
        return o;
    }

    JsonObject doctor(JsonObject x, boolean detail) {
        JsonObject h = find("hospitals", "h_id", s(x, "h_id"));
        JsonObject o = copy(x, "d_id", "name", "head_img", "position", "h_id", "exp", "good_at", "good_name");
        o.addProperty("h_name", s(h, "name"));
        o.addProperty("hospital_name", s(h, "name"));
        o.addProperty("hospital_address", s(h, "address"));
        if (detail) {
            o.add("shop", json(map(all("goods", g -> s(g, "d_id").equals(s(x, "d_id"))), this::shop)));
        }
        return o;
    }

    JsonObject goodsDetail(JsonObject g, String me) {
        JsonObject o = copy(g, "s_id", "title", "img", "pay", "sales", "view", "c_id", "d_id", "h_id", "is_discount", "discount_time", "desc", "consume_desc", "preferential", "tc");
        JsonObject c = cls.get(s(g, "c_id")), h = find("hospitals", "h_id", s(g, "h_id")), doc = find("doctors", "d_id", s(g, "d_id"));
        JsonObject city = city(s(h, "city_id")), prov = province(s(h, "province_id"));
        o.addProperty("status", "1");
        o.addProperty("cname", s(c, "name"));
        o.addProperty("p_c_id", s(c, "pid"));
        o.addProperty("pcname", s(cls.get(s(c, "pid")), "name"));
        o.addProperty("address", s(h, "address"));
        o.addProperty("city_id", s(city, "id"));
        o.addProperty("city_name", s(city, "name"));
        o.addProperty("province_id", s(prov, "id"));
        o.addProperty("province_name", s(prov, "name"));
        o.addProperty("doctor_name", s(doc, "name"));
        o.addProperty("doctor_url", base + "/appapi/View/detail.html?t=doctors&id=" + s(g, "d_id"));
        o.addProperty("hospital_url", base + "/appapi/View/detail.html?t=hospitals&id=" + s(g, "h_id"));
        o.addProperty("desc_url", base + "/appapi/View/detail.html?t=goods&id=" + s(g, "s_id"));
        o.addProperty("share_url", o.get("desc_url").getAsString());
        o.add("hospital", o("name", s(h, "name"), "address", s(h, "address"), "cover", strs(h, "cover").isEmpty() ? "" : strs(h, "cover").get(0), "desc", s(h, "desc")));
        o.add("doctor", doc == null ? JsonNull.INSTANCE : o("name", s(doc, "name"), "head_img", s(doc, "head_img"), "exp", s(doc, "exp")));
        List<JsonObject> books = all("diaries", b -> s(b, "s_id").equals(s(g, "s_id")));
        o.addProperty("diary", books.isEmpty() ? 0 : 1);
        o.add("diary1", json(map(books, b -> o("img", strs(b, "img").isEmpty() ? "" : strs(b, "img").get(0), "diary_id", s(b, "diary_id")))));
        o.addProperty("is_collect", me != null && collects.contains(me + "|shop|" + s(g, "s_id")) ? 1 : 0);
        List<String> prices = new ArrayList<>();
        g.getAsJsonArray("tc").forEach(e -> prices.add(s(e.getAsJsonObject(), "discount_price")));
        o.add("discount_price", json(prices));
        return o;
    }

    JsonObject order(JsonObject x) {
        JsonObject g = find("goods", "s_id", s(x, "s_id"));
        JsonObject o = copy(x, "id", "order_id", "status", "price", "diary_id");
        o.addProperty("shop_img", s(g, "img"));
        o.addProperty("shop_name", s(g, "title") + " " + s(x, "package"));
        o.addProperty("pay", "1".equals(s(x, "pay")) ? "定金" : "全款");
        o.addProperty("status_text", ORDER_STATUS[Integer.parseInt(s(x, "status"))]);
        JsonObject tc = option(g, s(x, "package"));
        o.addProperty("market_price", s(tc, "market_price"));
        o.addProperty("price_before", s(tc, "price"));
        o.addProperty("diary_status", s(x, "diary_id").isEmpty() ? "0" : "1");
        o.addProperty("url", base + "/appapi/View/order.html?order_id=" + s(x, "order_id"));
        return o;
    }

    static JsonObject option(JsonObject g, String pkg) {
        if (g != null) {
            for (JsonElement e : g.getAsJsonArray("tc")) {
                if (s(e.getAsJsonObject(), "package").equals(pkg)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    JsonObject bindOrder(JsonObject x) {
        JsonObject g = find("goods", "s_id", s(x, "s_id"));
        JsonObject h = find("hospitals", "h_id", s(g, "h_id")), doc = find("doctors", "d_id", s(g, "d_id"));
        JsonObject c = cls.get(s(g, "c_id"));
        return o("order_id", s(x, "order_id"), "shop_name", s(g, "title"), "shop_img", s(g, "img"), "pay", "1".equals(s(x, "pay")) ? "定金" : "全款",
                "price", s(x, "price"), "status", s(x, "status"), "class_id", s(c, "nid"), "class_name", s(c, "name"), "hospital_id", s(h, "h_id"),
                "hospital_name", s(h, "name"), "doctor_id", s(doc, "d_id"), "doctor_name", s(doc, "name"), "surgery_time", s(x, "make_time"));
    }

    JsonObject coupon(JsonObject c) {
        JsonObject o = copy(c, "coupon_id", "order_id", "begin_time", "end_time", "status", "h_name", "c_name", "name", "price");
        o.addProperty("is_valid", "1".equals(s(c, "status")) ? 1 : 0);
        return o;
    }

    /** The user's coupons, those usable for the goods (s_id, "" any) first. */
    List<JsonObject> coupons(String me, String sid) {
        return all("coupons", c -> s(c, "user_id").equals(me) && (sid.isEmpty() || s(c, "s_id").isEmpty() || s(c, "s_id").equals(sid)));
    }

    JsonObject userInfo(JsonObject u) {
        JsonObject o = copy(u, "user_id", "nickname", "head_img", "integral", "level", "province", "city", "phone", "sex", "age");
        String uid = s(u, "user_id");
        o.addProperty("focus_count", String.valueOf(followedIds(uid).size()));
        o.addProperty("fans_count", String.valueOf(count(follows, "|" + uid)));
        int good = 0;
        for (JsonObject x : all("shares", x -> s(x, "user_id").equals(uid))) {
            good += likeCount("2", s(x, "share_id"));
        }
        o.addProperty("good_count", String.valueOf(good));
        return o;
    }

    JsonObject userBean(JsonObject u) {
        JsonObject o = copy(u, "user_id", "nickname", "head_img", "phone", "city");
        o.addProperty("uid", Integer.parseInt(s(u, "user_id")));
        o.addProperty("token", "");
        o.addProperty("accredit_pwd", "im" + s(u, "user_id"));
        return o;
    }

    JsonObject loggedIn(ApiServer.Req r, JsonObject u, String info) {
        r.login(s(u, "user_id"));
        u.addProperty("logins", u.has("logins") ? u.get("logins").getAsInt() + 1 : 1);
        JsonObject e = info(info, userBean(u));
        e.add("dataFocus", json(followedIds(s(u, "user_id"))));
        return e;
    }

    /** A small HTML page for the web links the app opens (agreement, order, points rules, details). */
    String html(String name, ApiServer.Req r) {
        String body;
        if (name.startsWith("user_treaty")) {
            body = s(d, "treaty");
        } else if (name.startsWith("order")) {
            JsonObject x = find("orders", "order_id", r.s("order_id"));
            body = x == null ? "<p>订单不存在</p>" : "<h3>订单 " + s(x, "order_id") + "</h3><p>" + s(order(x), "shop_name") + "</p><p>金额：￥" + s(x, "price")
                    + "</p><p>状态：" + ORDER_STATUS[Integer.parseInt(s(x, "status"))] + "</p>";
        } else if (name.startsWith("wiki")) {
            JsonObject n = cls.get(r.s("nid"));
            body = n == null ? "<p>内容不存在</p>" : "<h3>" + s(n, "name") + "</h3><p>类型：" + s(n, "type") + "</p><p>住院：" + s(n, "in_hospital") + "</p><p>维持：" + s(n, "continue")
                    + "</p><p>参考价格：￥" + s(n, "price") + "</p><p>适宜人群：" + s(n, "shiyirenqun") + "</p>";
        } else if (name.startsWith("integral")) {
            StringBuilder b = new StringBuilder("<h3>积分规则</h3>");
            d.getAsJsonArray("actions").forEach(e -> b.append("<p>").append(s(e.getAsJsonObject(), "name")).append("：+").append(s(e.getAsJsonObject(), "integral")).append("</p>"));
            body = b.toString();
        } else {
            String table = r.s("t");
            JsonObject x = t.containsKey(table) ? t.get(table).stream().filter(o -> r.s("id").equals(s(o, Routes.KEYS.getOrDefault(table, "id")))).findFirst().orElse(null) : null;
            body = x == null ? "<p>内容不存在</p>" : "<h3>" + s(x, "title") + s(x, "name") + "</h3>" + s(x, "content") + s(x, "desc") + s(x, "exp");
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"></head><body>" + body + "</body></html>";
    }
}
