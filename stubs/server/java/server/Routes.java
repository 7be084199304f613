// Stand-in for the app's backend (api.service.example): the endpoint table, one entry per API path.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static server.Api.Fail;
import static server.Api.copy;
import static server.Api.has;
import static server.Api.info;
import static server.Api.json;
import static server.Api.map;
import static server.Api.newest;
import static server.Api.now;
import static server.Api.o;
import static server.Api.ok;
import static server.Api.page;
import static server.Api.s;
import static server.Api.sorted;
import static server.Api.split;
import static server.Api.strs;

final class Routes {
    /** The id key of each table, for the detail pages. */
    static final Map<String, String> KEYS = new HashMap<>();

    static {
        String[] kv = {"shares", "share_id", "articles", "a_id", "medical", "a_id", "hospitals", "h_id", "doctors", "d_id", "goods", "s_id", "diaries", "diary_id"};
        for (int i = 0; i < kv.length; i += 2) {
            KEYS.put(kv[i], kv[i + 1]);
        }
    }

    private Routes() {
    }

    static void register(Api a) {
        account(a);
        user(a);
        index(a);
        group(a);
        issue(a);
        search(a);
        shop(a);
    }

    static void account(Api a) {
        a.on("Login", r -> {
            JsonObject u = a.find("users", "phone", r.s("mobile"));
            if (u == null || r.s("mobile").isEmpty()) {
                throw new Fail("0010", "该手机号未注册");
            }
            if (!s(u, "password").equals(r.s("password"))) {
                throw new Fail("0009", "手机号或密码错误");
            }
            return a.loggedIn(r, u, "登录成功");
        });
        a.on("Login/send_verif_register", r -> {
            if (a.find("users", "phone", r.s("mobile")) != null) {
                throw new Fail("0008", "该手机号已注册");
            }
            a.sendCode("register", r.s("mobile"));
            return info("验证码已发送", "");
        });
        a.on("Login/register", r -> {
            String mobile = r.s("mobile");
            if (a.find("users", "phone", mobile) != null) {
                throw new Fail("0008", "该手机号已注册");
            }
            Api.checkPassword(r.s("password"));
            a.checkCode("register", mobile, r.s("code"));
            JsonObject u = o("user_id", a.nextId("users", "user_id"), "nickname", "用户" + mobile.substring(7), "head_img", a.base + "/img/head_default.png",
                    "phone", mobile, "password", r.s("password"), "sex", "0", "age", "", "province", "", "city", "", "integral", "0", "level", "1", "is_helper", "1");
            a.t.get("users").add(u);
            return a.loggedIn(r, u, "注册成功");
        });
        a.on("Login/send_verif_forget", r -> {
            a.need("users", "phone", r.s("mobile"), "0010", "该手机号未注册");
            a.sendCode("forget", r.s("mobile"));
            return info("验证码已发送", "");
        });
        a.on("Login/forget", r -> {
            JsonObject u = a.need("users", "phone", r.s("mobile"), "0010", "该手机号未注册");
            Api.checkPassword(r.s("password"));
            a.checkCode("forget", r.s("mobile"), r.s("code"));
            u.addProperty("password", r.s("password"));
            return info("密码已重置，请重新登录", "");
        });
        a.on("User/logout", r -> {
            r.logout();
            return info("已退出登录", "");
        });
        a.on("User/getUserIsFirstLogin", r -> ok(a.user(r.me()).has("logins") && a.user(r.me()).get("logins").getAsInt() > 1 ? "0" : "1"));
        a.on("User/bindPhoneSendCode", r -> {
            String me = r.me();
            JsonObject other = a.find("users", "phone", r.s("mobile"));
            if (other != null && !s(other, "user_id").equals(me)) {
                throw new Fail("0008", "该手机号已被绑定");
            }
            a.sendCode("bind", r.s("mobile"));
            return info("验证码已发送", "");
        });
        a.on("User/bindPhone", r -> {
            JsonObject u = a.user(r.me());
            Api.checkPassword(r.s("password"));
            a.checkCode("bind", r.s("mobile"), r.s("code"));
            u.addProperty("phone", r.s("mobile"));
            u.addProperty("password", r.s("password"));
            return a.award(info("绑定成功", ""), r.me(), "phone");
        });
        a.on("User/relievePhoneSendCode", r -> {
            String phone = s(a.user(r.me()), "phone");
            if (phone.isEmpty()) {
                throw new Fail("0036", "尚未绑定手机");
            }
            a.sendCode("relieve", phone);
            return info("验证码已发送至" + phone.substring(0, 3) + "****" + phone.substring(7), "");
        });
        a.on("User/relievePhone", r -> {
            JsonObject u = a.user(r.me());
            a.checkCode("relieve", s(u, "phone"), r.s("code"));
            u.addProperty("phone", "");
            return info("解绑成功", "");
        });
    }

    static void user(Api a) {
        a.on("User/getUserInfo", r -> ok(a.userInfo(a.user(r.me()))));
        a.on("User/getUserInfoByUid", r -> {
            JsonObject u = a.userInfo(a.need("users", "user_id", r.s("user_id"), "0037", "用户不存在"));
            u.addProperty("foucsState", a.focusState(r.uid, r.s("user_id")));
            return ok(u);
        });
        a.on("User/getUserByUid", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (String id : split(r.s("user_ids"))) {
                JsonObject u = a.user(id);
                if (u != null) {
                    JsonObject v = copy(u, "user_id", "nickname", "head_img");
                    // the chat reads "1" followed, "0" not: the 2/1 state of other endpoints less one
                    v.addProperty("foucsState", String.valueOf(Integer.parseInt(a.focusState(r.uid, id)) - 1));
                    l.add(v);
                }
            }
            return ok(l);
        });
        a.on("User/setUserInfo", r -> {
            JsonObject u = a.user(r.me());
            for (String k : new String[]{"nickname", "sex", "city", "province", "age"}) {
                if (!r.s(k).isEmpty()) {
                    u.addProperty(k, r.s(k));
                }
            }
            if (!r.files.isEmpty()) {
                u.addProperty("head_img", r.files.get(0));
            }
            JsonObject e = info("修改成功", a.userInfo(u));
            return s(u, "city").isEmpty() ? e : a.award(e, r.me(), "edit");
        });
        a.on("User/focus", r -> {
            String me = r.me(), uid = r.s("user_id");
            a.need("users", "user_id", uid, "0037", "用户不存在");
            if (uid.equals(me)) {
                throw new Fail("0034", "不能关注自己");
            }
            boolean on = a.toggle(a.follows, me + "|" + uid);
            return info(on ? "关注成功" : "已取消关注", on ? "1" : "0");
        });
        a.on("User/focusForLabel", r -> {
            a.need("labels", "label_id", r.s("label_id"), "0032", "圈子不存在");
            boolean on = a.toggle(a.labelFollows, r.me() + "|" + r.s("label_id"));
            return info(on ? "关注成功" : "已取消关注", on ? "1" : "0");
        });
        a.on("User/getUserFocus", r -> {
            String me = r.me();
            if ("label".equals(r.s("type"))) {
                List<JsonObject> l = new ArrayList<>();
                for (String k : a.labelFollows) {
                    if (k.startsWith(me + "|")) {
                        l.add(a.tag(k.substring(me.length() + 1), me));
                    }
                }
                return page(r, l);
            }
            return page(r, map(a.followedIds(me), id -> copy(a.user(id), "user_id", "nickname", "head_img", "sex")));
        });
        a.on("User/getUserFans", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (String k : a.follows) {
                if (k.endsWith("|" + r.me())) {
                    l.add(copy(a.user(k.substring(0, k.indexOf('|'))), "user_id", "nickname", "head_img", "sex"));
                }
            }
            return page(r, l);
        });
        a.on("User/getShareForMe", r -> {
            String me = r.me(), type = "diary".equals(r.s("type")) ? "2" : "1";
            return page(r, map(sorted(a.all("shares", x -> s(x, "user_id").equals(me) && s(x, "type").equals(type)), newest()), x -> a.post(x, me)));
        });
        a.on("User/add_collect", r -> {
            String type = r.s("type"), id = r.s("id");
            String kind = "1".equals(type) ? "diary" : "2".equals(type) ? "shop" : "share";
            String[] table = "diary".equals(kind) ? new String[]{"diaries", "diary_id"} : "shop".equals(kind) ? new String[]{"goods", "s_id"} : new String[]{"articles", "a_id"};
            a.need(table[0], table[1], id, "0022", "收藏的内容不存在");
            boolean on = a.toggle(a.collects, r.me("0520") + "|" + kind + "|" + id);
            return info(on ? "收藏成功" : "取消收藏成功", on ? "1" : "0");
        });
        a.on("User/getUserCollect", r -> {
            String me = r.me(), kind = r.s("type");
            List<JsonObject> l = new ArrayList<>();
            for (String k : a.collects) {
                if (k.startsWith(me + "|" + kind + "|")) {
                    String id = k.substring(me.length() + kind.length() + 2);
                    JsonObject x = "diary".equals(kind) ? a.find("diaries", "diary_id", id) : "shop".equals(kind) ? a.find("goods", "s_id", id) : a.find("articles", "a_id", id);
                    if (x != null) {
                        l.add("diary".equals(kind) ? a.book(x) : "shop".equals(kind) ? a.shop(x) : a.club(x));
                    }
                }
            }
            Collections.reverse(l);
            return page(r, l);
        });
        a.on("User/zanComment", r -> {
            String type = r.s("type"), id = r.s("id"), me = r.me();
            String kind = type.endsWith("_two") ? "c" : type.startsWith("article") ? "1" : "2";
            String[] table = "c".equals(kind) ? new String[]{"comments", "comment_id"} : "1".equals(kind) ? new String[]{"articles", "a_id"} : new String[]{"shares", "share_id"};
            a.need(table[0], table[1], id, "0032", "内容不存在");
            if (!a.likes.add(me + "|" + kind + "|" + id)) {
                throw new Fail("0030", "您已经赞过了");
            }
            return info("点赞成功", String.valueOf(a.likeCount(kind, id)));
        });
        a.on("User/submitComment", r -> {
            String me = r.me(), type = "1".equals(r.s("type")) ? "1" : "2", id = r.s("id"), pid = r.s("pid");
            if ("1".equals(type)) {
                a.need("articles", "a_id", id, "0032", "文章不存在");
            } else {
                a.need("shares", "share_id", id, "0039", "帖子不存在");
            }
            if (r.s("content").isEmpty()) {
                throw new Fail("0035", "评论内容不能为空");
            }
            if (!pid.isEmpty() && !"0".equals(pid)) {
                a.need("comments", "comment_id", pid, "0032", "评论不存在");
            }
            JsonObject c = o("comment_id", a.nextId("comments", "comment_id"), "user_id", me, "type", type, "belong_id", id, "pid", pid.isEmpty() ? "0" : pid,
                    "to_user_id", r.s("to_user_id"), "content", r.s("content"), "creatdate", now(), "img", r.files);
            a.t.get("comments").add(c);
            return a.award(info("评论成功", s(c, "comment_id")), me, "talk");
        });
        a.on("User/changeShareStatus", r -> {
            String me = r.me(), status = r.s("status");
            if (!r.s("diary_id").isEmpty()) {
                JsonObject b = a.need("diaries", "diary_id", r.s("diary_id"), "0040", "日记不存在");
                owner(b, me);
                if ("delete".equals(status)) {
                    a.t.get("diaries").remove(b);
                    a.entries(s(b, "diary_id")).forEach(x -> deleteShare(a, x));
                } else {
                    b.addProperty("status", "0".equals(status) ? "0" : "1");
                }
                return info("操作成功", "");
            }
            JsonObject x = a.need("shares", "share_id", r.s("share_id"), "0039", "帖子不存在");
            owner(x, me);
            if ("delete".equals(status)) {
                deleteShare(a, x);
            } else {
                x.addProperty("status", "0".equals(status) ? "0" : "1");
            }
            return info("delete".equals(status) ? "删除成功" : "设置成功", "");
        });
        a.on("User/getUserMessage", r -> {
            String me = r.me(), type = r.s("type");
            if (r.page() == 1) {
                a.readAt.put(me + "|" + type, System.currentTimeMillis() / 1000);
            }
            return page(r, messages(a, me, type));
        });
        a.on("User/getlastmsg", r -> {
            JsonObject n = new JsonObject();
            for (String type : new String[]{"2", "3", "4"}) {
                List<JsonObject> l = messages(a, r.me(), type);
                n.addProperty("type" + type + "Title", l.isEmpty() ? "" : s(l.get(0), "title"));
                n.addProperty("type" + type + "Time", l.isEmpty() ? "" : new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(Long.parseLong(s(l.get(0), "creatdate")) * 1000)));
            }
            return ok(n);
        });
        a.on("User/get_msg_count", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (String type : new String[]{"1", "2", "3", "4"}) {
                long since = a.readAt.getOrDefault(r.me() + "|" + type, 0L);
                l.add(o("type", type, "count", String.valueOf(messages(a, r.me(), type).stream().filter(m -> Long.parseLong(s(m, "creatdate")) > since).count())));
            }
            return ok(l);
        });
        a.on("User/order_list", r -> {
            String st = r.s("status");
            String want = "notconsume".equals(st) ? "0126" : "yetconsume".equals(st) ? "3" : "yetrefund".equals(st) ? "45" : "0123456";
            return page(r, map(sorted(a.all("orders", x -> s(x, "user_id").equals(r.me()) && want.contains(s(x, "status"))), newest()), a::order));
        });
        a.on("User/doctorJoin", r -> {
            for (String k : new String[]{"name", "hospital", "mobile"}) {
                if (r.s(k).isEmpty()) {
                    throw new Fail("0027", "请填写完整信息");
                }
            }
            a.t.get("joins").add(o("name", r.s("name"), "hospital", r.s("hospital"), "mobile", r.s("mobile"), "mail", r.s("mail"), "creatdate", now()));
            return info("提交成功，我们会尽快与您联系", "");
        });
        a.on("User/actionIntegral", r -> {
            String me = r.me();
            JsonArray actions = new JsonArray();
            for (JsonElement e : a.d.getAsJsonArray("actions")) {
                JsonObject x = e.getAsJsonObject().deepCopy();
                String key = me + "|" + s(x, "action") + ("1".equals(s(x, "is_one")) ? "" : "|" + System.currentTimeMillis() / 86400000);
                x.addProperty("status", a.done.contains(key) ? 1 : 0);
                actions.add(x);
            }
            return ok(o("integral", s(a.user(me), "integral"), "url", a.base + "/appapi/View/integral.html", "action", actions));
        });
        a.on("User/getIsHelper", r -> ok(s(a.user(r.me()), "is_helper")));
        a.on("User/setIsHelper", r -> {
            a.user(r.me()).addProperty("is_helper", "on".equals(r.s("status")) ? "1" : "0");
            return info("on".equals(r.s("status")) ? "已开启小助手" : "已关闭小助手", "");
        });
        a.on("User/sendCoupon", r -> {
            String me = r.me();
            if (!a.done.add(me + "|newcoupon")) {
                throw new Fail("0031", "您已领取过新人优惠券");
            }
            a.t.get("coupons").add(o("coupon_id", a.nextId("coupons", "coupon_id"), "user_id", me, "cdkey", "", "name", "新人专享券", "price", "100",
                    "begin_time", "2024-01-01", "end_time", "2027-12-31", "s_id", "", "h_name", "全部医院", "c_name", "全部项目", "status", "1", "order_id", ""));
            a.message(me, "3", o("ntype", "coupon", "title", "优惠券到账", "content", "新人专享券已放入您的账户", "order_id", "", "hname", "全部医院", "cname", "全部项目"));
            return info("新人优惠券已发放", "");
        });
        a.on("Im/getAliasForIm", r -> {
            String type = r.s("type");
            JsonObject im = a.d.getAsJsonObject("im");
            JsonObject x = copy(im.getAsJsonObject(im.has(type) ? type : "default"), "user_id", "nickname", "image");
            x.addProperty("foucsState", "1");
            return ok(x);
        });
    }

    static void owner(JsonObject x, String me) {
        if (!s(x, "user_id").equals(me)) {
            throw new Fail("0033", "无权操作");
        }
    }

    static void deleteShare(Api a, JsonObject x) {
        a.t.get("shares").remove(x);
        a.t.get("comments").removeIf(c -> "2".equals(s(c, "type")) && s(c, "belong_id").equals(s(x, "share_id")));
    }

    /** The user's messages of a type, newest first: 1 comments on their posts, 2 purchases, 3 notices, 4 helper. */
    static List<JsonObject> messages(Api a, String me, String type) {
        List<JsonObject> l = new ArrayList<>();
        if ("1".equals(type)) {
            for (JsonObject c : a.t.get("comments")) {
                JsonObject x = "2".equals(s(c, "type")) ? a.find("shares", "share_id", s(c, "belong_id")) : null;
                if (x != null && s(x, "user_id").equals(me) && !s(c, "user_id").equals(me)) {
                    JsonObject m = a.withUser(o("content", s(c, "content"), "type", "1", "share_id", s(x, "share_id"), "creatdate", s(c, "creatdate"),
                            "img_one", strs(x, "img").isEmpty() ? "" : strs(x, "img").get(0), "img_text", s(x, "content"), "title", s(c, "content")), s(c, "user_id"));
                    l.add(m);
                }
            }
        } else if ("2".equals(type)) {
            for (JsonObject x : a.all("orders", x -> s(x, "user_id").equals(me))) {
                JsonObject v = a.order(x);
                l.add(o("creatdate", s(x, "creatdate"), "order_id", s(x, "order_id"), "price", s(x, "price"), "title", s(v, "shop_name"), "status", s(x, "status"),
                        "status_text", s(v, "status_text"), "status_remark", "订单" + s(v, "status_text"), "shop_img", s(v, "shop_img"), "url", s(v, "url")));
            }
        } else {
            for (JsonObject m : a.all("messages", m -> s(m, "user_id").equals(me) && s(m, "type").equals(type))) {
                JsonObject v = m.deepCopy();
                if ("3".equals(type)) {
                    JsonObject x = a.find("orders", "order_id", s(m, "order_id"));
                    JsonObject g = a.find("goods", "s_id", s(x, "s_id"));
                    v.addProperty("type", s(m, "ntype"));
                    if (x != null) {
                        JsonObject ov = a.order(x);
                        for (String k : new String[]{"price", "status", "status_text", "shop_img", "url"}) {
                            v.add(k, ov.get(k));
                        }
                        v.addProperty("status_remark", "订单" + s(ov, "status_text"));
                        v.addProperty("make_time", s(x, "make_time"));
                        v.addProperty("hname", s(a.find("hospitals", "h_id", s(g, "h_id")), "name"));
                        v.addProperty("cname", s(a.cls.get(s(g, "c_id")), "name"));
                    }
                }
                l.add(v);
            }
        }
        l.sort(newest());
        return l;
    }

    static void index(Api a) {
        a.on("Index/indexv2", r -> ok(o("ad", a.t.get("ads"), "article", map(sorted(a.t.get("articles"), newest()).subList(0, 4), a::club),
                "medical", map(a.t.get("medical").subList(0, 4), m -> a.medical(m, false)), "diary", map(books(a, "").subList(0, 6), b -> a.indexDiary(b, r.uid)))));
        a.on("Index/getArticleType1", r -> page(r, map(sorted(a.t.get("articles"), newest()), a::club)));
        a.on("Index/getArticleDetail", r -> {
            JsonObject x = a.need("articles", "a_id", r.s("a_id"), "0032", "文章不存在");
            x.addProperty("view", String.valueOf(Long.parseLong(s(x, "view")) + 1));
            return ok(a.topic(x, r.uid));
        });
        a.on("Index/getArticleToMedical", r -> page(r, map(a.t.get("medical"), m -> a.medical(m, false))));
        a.on("Index/getArticleDetailToMedical", r -> ok(a.medical(a.need("medical", "a_id", r.s("a_id"), "0032", "文章不存在"), true)));
        a.on("Index/diary", r -> page(r, map(books(a, ""), b -> a.indexDiary(b, r.uid))));
        a.on("Index/new_diary", r -> page(r, map(books(a, r.s("class_id")), b -> a.indexDiary(b, r.uid))));
        a.on("Index/inform", r -> {
            if (r.s("id").isEmpty()) {
                throw new Fail("0027", "参数缺失");
            }
            a.t.get("reports").add(o("user_id", r.uid, "type", r.s("type"), "id", r.s("id"), "info", r.s("info"), "creatdate", now()));
            return info("举报成功，我们会尽快处理", "");
        });
        a.on("Index/getAndroidVersions", r -> ok(a.d.get("version")));
        a.on("Classz/city", r -> {
            List<JsonObject> l = new ArrayList<>();
            a.d.getAsJsonArray("provinces").forEach(p -> p.getAsJsonObject().getAsJsonArray("_child").forEach(c -> l.add(c.getAsJsonObject())));
            l.sort(Comparator.comparing(c -> s(c, "initial")));
            return ok(l);
        });
        a.on("Classz/getCityNoStatus", r -> ok(a.d.get("provinces")));
        a.on("Classz/city_by_shop", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : a.d.getAsJsonArray("provinces")) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                JsonArray cities = new JsonArray();
                p.getAsJsonArray("_child").forEach(c -> {
                    if (!a.all("goods", g -> s(a.find("hospitals", "h_id", s(g, "h_id")), "city_id").equals(s(c.getAsJsonObject(), "id"))).isEmpty()) {
                        cities.add(c);
                    }
                });
                p.add("_child", cities);
                if (cities.size() > 0) {
                    out.add(p);
                }
            }
            return ok(out);
        });
        a.on("Classz/class_label", r -> ok(a.d.get("classes")));
        a.on("Classz/class_label_shop", r -> ok(a.d.get("classes")));
        a.on("Classz/project", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : a.d.getAsJsonArray("classes")) {
                JsonObject top = copy(e.getAsJsonObject(), "nid", "pid", "name");
                JsonArray kids = new JsonArray();
                e.getAsJsonObject().getAsJsonArray("_child").forEach(c -> kids.add(copy(c.getAsJsonObject(), "nid", "pid", "name")));
                top.add("_child", kids);
                out.add(top);
            }
            return ok(out);
        });
        a.on("Classz/project_child", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject n : a.cls.values()) {
                if (n.has("price") && a.inClass(s(n, "nid"), r.s("nid")) && !s(n, "nid").equals(r.s("nid"))) {
                    JsonObject v = copy(n, "nid", "name", "type", "in_hospital", "continue", "price", "shiyirenqun");
                    v.addProperty("wikipedia_url", a.base + "/appapi/View/wiki.html?nid=" + s(n, "nid"));
                    l.add(v);
                }
            }
            l.sort(Comparator.comparingInt(n -> Integer.parseInt(s(n, "nid"))));
            return ok(l);
        });
    }

    /** Public diary books, newest first, in the class (or under it; "" any). */
    static List<JsonObject> books(Api a, String cls) {
        return sorted(a.all("diaries", b -> "1".equals(s(b, "status")) && (cls.isEmpty() || split(s(b, "class_id")).stream().anyMatch(c -> a.inClass(c, cls)))), newest());
    }

    static void group(Api a) {
        a.on("Share", r -> {
            List<JsonObject> labels = sorted(a.t.get("labels"), Comparator.comparingInt((JsonObject l) -> Integer.parseInt(s(l, "hot"))).reversed());
            List<JsonObject> top = map(sorted(a.t.get("articles"), newest()).subList(0, 3), x -> a.topic(x, r.uid));
            top.forEach(x -> x.remove("comment"));
            return ok(o("label", map(labels, l -> a.tag(s(l, "label_id"), r.uid)), "article", top));
        });
        a.on("Share/get_share_list", r -> {
            String type = r.s("type");
            List<JsonObject> l;
            if ("focus".equals(type)) {
                String me = r.me();
                List<String> users = a.followedIds(me);
                l = a.visibleShares(me, x -> users.contains(s(x, "user_id")) || strs(x, "label").stream().anyMatch(id -> a.labelFollows.contains(me + "|" + id)));
            } else {
                l = a.visibleShares(null, x -> true);
                if ("hot".equals(type)) {
                    l.sort(Comparator.comparingInt((JsonObject x) -> a.likeCount("2", s(x, "share_id")) + a.commentCount("2", s(x, "share_id"))).reversed());
                }
            }
            return page(r, map(l, x -> a.post(x, r.uid)));
        });
        a.on("Share/getLabelShare", r -> {
            String lid = r.s("label_id");
            a.need("labels", "label_id", lid, "0032", "圈子不存在");
            List<JsonObject> l = map(a.visibleShares(r.uid, x -> strs(x, "label").contains(lid)), x -> a.post(x, r.uid));
            int from = (r.page() - 1) * Api.LIMIT;
            return ok(o("label", a.tag(lid, r.uid), "share", from >= l.size() ? new ArrayList<>() : l.subList(from, Math.min(l.size(), from + Api.LIMIT))));
        });
        a.on("Share/getShareDetail", r -> {
            JsonObject x = a.need("shares", "share_id", r.s("share_id"), "0039", "帖子不存在");
            if (!"1".equals(s(x, "status")) && !s(x, "user_id").equals(r.uid)) {
                throw new Fail("0039", "帖子不存在");
            }
            x.addProperty("view", String.valueOf(Long.parseLong(s(x, "view")) + 1));
            JsonObject p = a.post(x, r.uid);
            p.add("commentList", json(a.comments("2", s(x, "share_id"), r.uid)));
            return ok(p);
        });
        a.on("Share/getDiaryDetail", r -> {
            JsonObject b = a.need("diaries", "diary_id", r.s("diary_id"), "0040", "日记不存在");
            b.addProperty("view", String.valueOf(Long.parseLong(s(b, "view")) + 1));
            JsonObject v = a.indexDiary(b, r.uid);
            JsonObject o = copy(v, "diary_id", "user_id", "nickname", "head_img", "title", "creatdate", "surgery_time", "hospital_id", "hospital_name", "doctor_id", "doctor_name", "label");
            o.addProperty("hospital_url", a.base + "/appapi/View/detail.html?t=hospitals&id=" + s(b, "h_id"));
            o.addProperty("doctor_url", a.base + "/appapi/View/detail.html?t=doctors&id=" + s(b, "d_id"));
            JsonObject g = a.find("goods", "s_id", s(b, "s_id"));
            o.add("shop", g == null ? null : a.shop(g));
            o.add("before_img", b.get("img"));
            o.add("share", json(map(a.visibleShares(r.uid, x -> s(x, "diary_id").equals(s(b, "diary_id"))), x -> a.post(x, r.uid))));
            o.addProperty("share_url", a.base + "/appapi/View/detail.html?t=diaries&id=" + s(b, "diary_id"));
            o.addProperty("is_collect", r.uid != null && a.collects.contains(r.uid + "|diary|" + s(b, "diary_id")) ? 1 : 0);
            o.addProperty("focusState", a.focusState(r.uid, s(b, "user_id")));
            return ok(o);
        });
        a.on("Share/getDiaryListByUid", r -> page(r, map(sorted(a.all("diaries", b -> s(b, "user_id").equals(r.s("user_id"))), newest()), a::book)));
        a.on("Share/getShareListByUid", r -> page(r, map(a.visibleShares(r.uid, x -> s(x, "user_id").equals(r.s("user_id"))), x -> a.post(x, r.uid))));
        a.on("Share/getDiaryListByClassId", r -> page(r, map(books(a, r.s("class_id")), a::book)));
    }

    static void issue(Api a) {
        a.on("Issue/hot_label", r -> ok(map(sorted(a.t.get("labels"), Comparator.comparingInt((JsonObject l) -> Integer.parseInt(s(l, "hot"))).reversed()), l -> copy(l, "label_id", "name"))));
        a.on("Issue/search_label", r -> {
            List<String> l = new ArrayList<>();
            a.t.get("labels").forEach(x -> {
                if (has(s(x, "name"), r.s("keyword"))) {
                    l.add(s(x, "name"));
                }
            });
            return ok(l);
        });
        a.on("Issue/get_user_diary", r -> ok(map(sorted(a.all("diaries", b -> s(b, "user_id").equals(r.me())), newest()), a::book)));
        a.on("Issue/submit_diary", r -> {
            JsonObject b = a.need("diaries", "diary_id", r.s("diary_id"), "0040", "日记不存在");
            owner(b, r.me());
            long day = 0;
            try {
                day = Math.max(0, (System.currentTimeMillis() - new java.text.SimpleDateFormat("yyyy-M-d").parse(s(b, "surgery_time")).getTime()) / 86400000);
            } catch (java.text.ParseException ignored) {
                // a surgery day that isn't a date gives day 0
            }
            return a.award(submit(a, r, "2", s(b, "diary_id"), String.valueOf(day)), r.me(), "public_diary");
        });
        a.on("Issue/submit_Talk", r -> submit(a, r, "1", "", ""));
        a.on("Issue/add_diary", r -> {
            String me = r.me();
            if (r.s("title").isEmpty() || r.s("class_id").isEmpty()) {
                throw new Fail("0027", "请填写日记标题和项目");
            }
            JsonObject b = o("diary_id", a.nextId("diaries", "diary_id"), "user_id", me, "creatdate", now(), "status", "1", "view", "0", "img", r.files);
            diaryFields(a, r, b);
            a.t.get("diaries").add(b);
            return info("日记本创建成功", s(b, "diary_id"));
        });
        a.on("Issue/edit_diary", r -> {
            JsonObject b = a.need("diaries", "diary_id", r.s("diary_id"), "0040", "日记不存在");
            owner(b, r.me());
            diaryFields(a, r, b);
            List<String> img = split(r.s("before_img"));
            img.addAll(r.files);
            b.add("img", json(img));
            return info("保存成功", s(b, "diary_id"));
        });
        a.on("Issue/get_diary", r -> ok(a.book(a.need("diaries", "diary_id", r.s("diary_id"), "0040", "日记不存在"))));
        a.on("Issue/get_diary_title_rule", r -> ok(a.d.get("title_rules")));
        a.on("Issue/search_order", r -> ok(map(sorted(a.all("orders", x -> s(x, "user_id").equals(r.me()) && s(x, "diary_id").isEmpty()
                && !"0".equals(s(x, "status"))), newest()), a::bindOrder)));
        a.on("Issue/search_order_one", r -> {
            JsonObject x = a.need("orders", "order_id", r.s("order_id"), "0032", "订单不存在");
            owner(x, r.me());
            return ok(a.bindOrder(x));
        });
        a.on("Issue/get_famous_hospital", r -> ok(map(a.t.get("hospitals").subList(0, Api.LIMIT), h -> a.hospital(h, false))));
        a.on("Issue/get_famous_doctor", r -> ok(map(a.t.get("doctors").subList(0, Api.LIMIT), x -> a.doctor(x, false))));
        a.on("Issue/search_hospital", r -> ok(map(a.all("hospitals", h -> has(s(h, "name"), r.s("keyword"))), h -> a.hospital(h, false))));
        a.on("Issue/search_doctor", r -> ok(map(a.all("doctors", x -> has(s(x, "name") + s(x, "good_at"), r.s("keyword"))), x -> a.doctor(x, false))));
    }

    static JsonObject submit(Api a, ApiServer.Req r, String type, String diaryId, String day) {
        String me = r.me();
        if (r.s("content").isEmpty() && r.files.isEmpty()) {
            throw new Fail("0035", "内容不能为空");
        }
        List<String> labels = new ArrayList<>();
        for (String name : split(r.s("label"))) {
            JsonObject l = a.find("labels", "name", name);
            if (l == null) {
                a.t.get("labels").add(l = o("label_id", a.nextId("labels", "label_id"), "name", name, "hot", "0", "img", a.base + "/img/label.png"));
            }
            labels.add(s(l, "label_id"));
        }
        JsonObject x = o("share_id", a.nextId("shares", "share_id"), "user_id", me, "content", r.s("content"), "label", labels, "img", r.files,
                "creatdate", now(), "status", "1".equals(r.s("is_private")) ? "0" : "1", "type", type, "diary_id", diaryId, "day", day, "view", "0");
        a.t.get("shares").add(x);
        return info("发布成功", s(x, "share_id"));
    }

    static void diaryFields(Api a, ApiServer.Req r, JsonObject b) {
        for (String k : new String[]{"title", "class_id", "class_name", "surgery_time", "order_id", "hospital_name", "doctor_name"}) {
            if (r.p.containsKey(k)) {
                b.addProperty(k, r.s(k));
            }
        }
        if (r.p.containsKey("hospital_id") || r.p.containsKey("hospital_name")) {
            b.addProperty("h_id", r.s("hospital_id"));
        }
        if (r.p.containsKey("doctor_id") || r.p.containsKey("doctor_name")) {
            b.addProperty("d_id", r.s("doctor_id"));
        }
        JsonObject x = a.find("orders", "order_id", r.s("order_id"));
        if (x != null && s(x, "user_id").equals(r.me())) {
            b.addProperty("s_id", s(x, "s_id"));
            x.addProperty("diary_id", s(b, "diary_id"));
        }
    }

    static void search(Api a) {
        a.on("Search/getHotKey", r -> ok(a.d.get("hotkeys")));
        a.on("Search/searchWikipedia", r -> page(r, wiki(a, r.s("keyword"))));
        a.on("Search/searchDoctor", r -> page(r, map(a.all("doctors", x -> has(s(x, "name") + s(x, "good_at"), r.s("keyword"))), x -> a.doctor(x, false))));
        a.on("Search/searchUser", r -> page(r, map(a.all("users", u -> has(s(u, "nickname"), r.s("keyword"))), u -> copy(u, "user_id", "nickname", "head_img", "sex"))));
        a.on("Search/searchHospital", r -> page(r, map(a.all("hospitals", h -> has(s(h, "name") + s(h, "address"), r.s("keyword"))), h -> a.hospital(h, false))));
        a.on("Search/searchShop", r -> page(r, goods(a, r.s("keyword"), r.s("area"), "", r.s("sort"), false)));
        a.on("Search/searchShare", r -> page(r, map(a.visibleShares(r.uid, x -> a.find("diaries", "diary_id", s(x, "diary_id")) != null
                && (has(s(x, "content"), r.s("keyword")) || strs(x, "label").stream().anyMatch(l -> has(s(a.find("labels", "label_id", l), "name"), r.s("keyword"))))), x -> {
            JsonObject p = a.post(x, r.uid);
            p.addProperty("diary_id", s(x, "diary_id"));
            return p;
        })));
        a.on("Search/searchOther", r -> {
            String k = r.s("keyword");
            List<JsonObject> w = wiki(a, k), d = map(a.all("doctors", x -> has(s(x, "name") + s(x, "good_at"), k)), x -> a.doctor(x, false));
            List<JsonObject> u = map(a.all("users", x -> has(s(x, "nickname"), k)), x -> copy(x, "user_id", "nickname", "head_img"));
            return ok(o("wikipedia", w.subList(0, Math.min(3, w.size())), "doctor", d.subList(0, Math.min(3, d.size())), "user", u.subList(0, Math.min(3, u.size()))));
        });
    }

    static List<JsonObject> wiki(Api a, String k) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject n : a.cls.values()) {
            if (n.has("price") && has(s(n, "name") + s(a.cls.get(s(n, "pid")), "name"), k)) {
                l.add(o("nid", s(n, "nid"), "name", s(n, "name"), "desc", s(n, "type") + "，适宜人群：" + s(n, "shiyirenqun"), "url", a.base + "/appapi/View/wiki.html?nid=" + s(n, "nid")));
            }
        }
        l.sort(Comparator.comparingInt(n -> Integer.parseInt(s(n, "nid"))));
        return l;
    }

    /** Goods matching keyword ("" any), region, class and discount flag, sorted by key: newDesc, salesDesc, priceUp, else by views. */
    static List<JsonObject> goods(Api a, String keyword, String region, String cls, String sort, boolean discount) {
        List<JsonObject> l = a.all("goods", g -> (keyword.isEmpty() || has(s(g, "title") + s(a.cls.get(s(g, "c_id")), "name"), keyword))
                && a.inRegion(a.find("hospitals", "h_id", s(g, "h_id")), region) && (cls.isEmpty() || cls.equals("0") || a.inClass(s(g, "c_id"), cls))
                && (!discount || "1".equals(s(g, "is_discount"))));
        Comparator<JsonObject> c = "newDesc".equals(sort) ? Comparator.comparingInt((JsonObject g) -> -Integer.parseInt(s(g, "s_id")))
                : "salesDesc".equals(sort) ? Comparator.comparingInt((JsonObject g) -> -Integer.parseInt(s(g, "sales")))
                : "priceUp".equals(sort) ? Comparator.comparingDouble((JsonObject g) -> Double.parseDouble(s(g, "price")))
                : Comparator.comparingInt((JsonObject g) -> -Integer.parseInt(s(g, "view")));
        l.sort(c);
        return map(l, a::shop);
    }

    static void shop(Api a) {
        a.on("Shop", r -> page(r, goods(a, "", r.s("city"), r.s("site_id"), r.s("type"), "1".equals(r.s("keywords")))));
        a.on("Shop/detail", r -> {
            JsonObject g = a.need("goods", "s_id", r.s("s_id"), "0018", "该商品已下架");
            g.addProperty("view", String.valueOf(Long.parseLong(s(g, "view")) + 1));
            return ok(a.goodsDetail(g, r.uid));
        });
        a.on("Shop/detail2", r -> {
            JsonObject g = a.need("goods", "s_id", r.s("s_id"), "0018", "该商品已下架");
            JsonObject c = a.cls.get(s(g, "c_id"));
            String url = a.base + "/appapi/View/detail.html?t=goods&id=" + s(g, "s_id");
            return ok(o("c_id", s(c, "nid"), "cname", s(c, "name"), "desc", s(g, "desc") + "<p>" + s(g, "consume_desc") + "</p>", "desc_url", url, "share_url", url));
        });
        a.on("Shop/hospital", r -> ok(a.hospital(a.need("hospitals", "h_id", r.s("h_id"), "0032", "医院不存在"), true)));
        a.on("Shop/doctor", r -> ok(a.doctor(a.need("doctors", "d_id", r.s("d_id"), "0032", "医生不存在"), true)));
        a.on("Shop/getShopListByNid", r -> page(r, goods(a, "", "", r.s("nid"), "", false)));
        a.on("Shop/subject", r -> ok(map(a.t.get("subjects"), x -> copy(x, "id", "name", "title", "img", "content_img"))));
        a.on("Shop/subject_detail", r -> {
            JsonObject x = a.find("subjects", "id", r.s("id"));
            List<String> ids = x == null ? null : strs(x, "goods");
            return page(r, map(a.all("goods", g -> ids == null ? "1".equals(s(g, "is_discount")) : ids.contains(s(g, "s_id"))), a::shop));
        });
        a.on("Shop/submit_order", r -> {
            String me = r.me("0520");
            JsonObject g = a.need("goods", "s_id", r.s("s_id"), "0018", "该商品已下架");
            JsonObject tc = Api.option(g, r.s("package"));
            if (tc == null) {
                throw new Fail("0026", "请选择套餐");
            }
            if (!r.s("phone").matches("1\\d{10}")) {
                throw new Fail("0003", "请输入正确的手机号");
            }
            if ("1".equals(r.s("is_discount")) && !"1".equals(s(g, "is_discount"))) {
                throw new Fail("0023", "优惠已结束");
            }
            JsonObject coupon = r.s("coupon_id").isEmpty() ? null : a.find("coupons", "coupon_id", r.s("coupon_id"));
            if (coupon != null && (!s(coupon, "user_id").equals(me) || !"1".equals(s(coupon, "status")) || !s(coupon, "s_id").isEmpty() && !s(coupon, "s_id").equals(s(g, "s_id")))) {
                throw new Fail("0025", "优惠券不可用");
            }
            String pay = "1".equals(r.s("pay")) ? "1" : "2";
            String full = "1".equals(r.s("is_discount")) ? s(tc, "discount_price") : s(tc, "price");
            double price = Double.parseDouble("1".equals(pay) ? s(tc, "deposit") : full) - (coupon == null ? 0 : Double.parseDouble(s(coupon, "price")));
            JsonObject x = o("id", a.nextId("orders", "id"), "order_id", "XZ" + System.currentTimeMillis(), "user_id", me, "s_id", s(g, "s_id"), "package", s(tc, "package"),
                    "pay", pay, "price", String.valueOf(Math.max(0, Math.round(price))), "status", "0", "creatdate", now(), "coupon_id", s(coupon, "coupon_id"),
                    "phone", r.s("phone"), "diary_id", "", "make_time", "");
            a.t.get("orders").add(x);
            if (coupon != null) {
                coupon.addProperty("order_id", s(x, "order_id"));
                coupon.addProperty("status", "0");
            }
            a.message(me, "3", o("ntype", "order", "title", "订单提交成功", "content", "您的订单已提交，请尽快完成支付。", "order_id", s(x, "order_id")));
            return info("订单提交成功", s(x, "order_id"));
        });
        a.on("Shop/getOrderUrl", r -> ok(a.order(myOrder(a, r, "order_id")).get("url")));
        a.on("Shop/pay", r -> {
            JsonObject x = myOrder(a, r, "order_id");
            if (!"0".equals(s(x, "status")) && !"6".equals(s(x, "status"))) {
                throw new Fail("0028", "该订单无需支付");
            }
            String channel = "Wx_APP".equals(r.s("channel")) ? "wx" : "alipay";
            return ok(o("order_no", s(x, "order_id"), "channel", channel, "amount", s(x, "price"), "credential", o(channel, o("order_no", s(x, "order_id")))));
        });
        a.on("Shop/getOrderPayStatus", r -> ok("0".equals(s(myOrder(a, r, "order_id"), "status")) ? 0 : 1));
        a.on("Shop/getCouponForShopList", r -> page(r, map(a.coupons(r.me(), r.s("s_id")), a::coupon)));
        a.on("Shop/getCouponForShopCount", r -> ok(String.valueOf(a.coupons(r.me(), r.s("s_id")).stream().filter(c -> "1".equals(s(c, "status"))).count())));
        a.on("Shop/cdkeyGetCoupon", r -> {
            String me = r.me();
            JsonObject c = r.s("cdkey").isEmpty() ? null : a.find("coupons", "cdkey", r.s("cdkey"));
            if (c == null || !s(c, "user_id").isEmpty()) {
                throw new Fail("0029", "兑换码无效或已被使用");
            }
            c.addProperty("user_id", me);
            JsonObject e = page(r, map(a.coupons(me, ""), a::coupon));
            e.addProperty("info", "兑换成功");
            return e;
        });
        a.on("Shop/detailOrder", r -> {
            JsonObject x = myOrder(a, r, "order_id");
            JsonObject v = a.goodsDetail(a.need("goods", "s_id", s(x, "s_id"), "0018", "该商品已下架"), r.uid);
            v.addProperty("selected_package", s(x, "package"));
            return ok(v);
        });
    }

    /** The session user's order whose number is under key. */
    static JsonObject myOrder(Api a, ApiServer.Req r, String key) {
        JsonObject x = a.need("orders", "order_id", r.s(key), "0032", "订单不存在");
        owner(x, r.me());
        return x;
    }
}
