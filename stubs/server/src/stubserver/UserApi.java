// Stand-in for the app's news server (not available here), part of stubs/server: accounts and subscriptions endpoints.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the news server's user centre (the app's ucUrl): verification codes, register,
 * login, user info, the shop (Youzan) sign-in tokens (youzanLogin for a user, youzanInitToken for a
 * guest device), and subscriptions to columns ("订阅"). Passwords are compared as the app
 * sends them (already encrypted on the phone); no SMS is sent: the code is printed and kept.
 */
final class UserApi {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final StubServer server;
    private final Store store;
    final Map<String, String> codes = new HashMap<>();
    private final Random random = new Random();

    UserApi(StubServer server) {
        this.server = server;
        this.store = server.store;
        server.route("sendSMSVerifyCode", this::sendCode);
        server.route("registerDy", this::register);
        server.route("loginDy", this::login);
        server.route("getUserBaseInfoDy", this::userInfo);
        server.route("modifyUserInfoDy", this::modify);
        server.route("forgetPasswordDy", this::resetPassword);
        server.route("logout", c -> StubServer.status(true, "退出成功"));
        server.route("subscribe/getMySubscribeDy", this::mySubscriptions);
        server.route("subscribe/getRecSubColumns", this::recommended);
        server.route("subscribe/getRecSubColumnsType", this::recommendedRow);
        server.route("subscribe/searchSubColumns", this::search);
        server.route("subscribe/subColFollowDy", this::follow);
        server.route("subscribe/getSubDetailDy", this::detail);
        server.route("subscribe/getRecSubRankList", this::rankings);
        server.route("youzanLogin", this::shopLogin);
        server.route("youzanInitToken", this::shopGuest);
        server.route("feedBack", this::feedback);
        server.route("scoreEventPro", this::score);
        server.route("getAppSysMsgList", this::messages);
        server.route("xiaoe/xiaoeLogin", this::xiaoeLogin);
        server.route("xiaoe/xiaoeLogout", this::xiaoeLogout);
    }

    /**
     * The mobile as the reader typed it. The app sends it encrypted (AES-128-CBC, key the first 16
     * bytes of SHA-256 of the key its code names, IV the MD5 of that key, Base64), as a server reads it.
     */
    static String mobile(Call c) {
        String sent = c.param("mobile");
        if (sent.isEmpty() || sent.matches("\\d+")) {
            return sent;
        }
        try {
            byte[] key = "ENCRYPTION_KEY_PLACEHOLDER".getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(key), 16), "AES"),
                    new IvParameterSpec(MessageDigest.getInstance("MD5").digest(key)));
            return new String(cipher.doFinal(Base64.getDecoder().decode(sent.replace(' ', '+'))), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return sent;
        }
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    // ---- accounts ----

    JsonObject user(int uid) {
        return uid > 0 ? store.find("users", "uid", uid) : null;
    }

    /** A user as the app's Account and AccountBaseInfo read it: no password. */
    JsonObject userView(JsonObject u, String msg) {
        JsonObject o = server.news.link(u).getAsJsonObject();
        o.remove("password");
        o.addProperty("userID", u.get("uid").getAsString());
        o.addProperty("success", true);
        o.addProperty("msg", msg);
        return o;
    }

    private Object sendCode(Call c) {
        String mobile = mobile(c);
        if (!mobile.matches("\\d{5,15}")) {
            return StubServer.status(false, "手机号码格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(mobile, code);
        System.out.println("stub server: verification code for " + mobile + " is " + code);
        return StubServer.status(true, "验证码已发送");
    }

    private boolean codeMatches(Call c) {
        String sent = codes.get(mobile(c));
        return sent != null && sent.equals(c.param("verifyCode"));
    }

    private Object register(Call c) {
        String mobile = mobile(c);
        if (!codeMatches(c)) {
            return StubServer.status(false, "验证码错误");
        }
        if (store.find("users", "mobile", mobile) != null) {
            return StubServer.status(false, "该手机号已注册");
        }
        if (c.param("password").isEmpty()) {
            return StubServer.status(false, "密码不能为空");
        }
        codes.remove(mobile);
        JsonObject u = new JsonObject();
        u.addProperty("uid", store.nextId("users", "uid"));
        u.addProperty("sid", c.param("sid"));
        u.addProperty("mobile", mobile);
        u.addProperty("password", c.param("password"));
        u.addProperty("nickName", c.param("nickName").isEmpty() ? "用户" + mobile.substring(mobile.length() - 4) : c.param("nickName"));
        u.addProperty("countryCode", c.param("countryCode"));
        u.addProperty("faceUrl", "");
        u.addProperty("sex", 0);
        u.addProperty("scores", 0);
        u.addProperty("inviteCode", String.format("QJ%04d", u.get("uid").getAsInt()));
        u.addProperty("inviteNum", 0);
        u.addProperty("createTime", now());
        store.add("users", u);
        JsonObject o = userView(u, "注册成功");
        o.addProperty("firstRegister", true);
        return o;
    }

    private Object login(Call c) {
        JsonObject u = store.find("users", "mobile", mobile(c));
        if (u == null) {
            return StubServer.status(false, "该手机号未注册");
        }
        if (!u.get("password").getAsString().equals(c.param("password"))) {
            return StubServer.status(false, "密码错误");
        }
        u.addProperty("loginTime", now());
        return userView(u, "登录成功");
    }

    private Object userInfo(Call c) {
        int uid = c.intParam("to_uid", 0) > 0 ? c.intParam("to_uid", 0) : c.intParam("from_uid", 0) > 0 ? c.intParam("from_uid", 0) : c.uid();
        JsonObject u = user(uid);
        if (u == null) {
            return StubServer.status(false, "用户不存在");
        }
        JsonObject o = userView(u, "");
        o.addProperty("relateType", server.social.relation(c.uid(), uid));
        o.addProperty("blockType", server.social.blockType(c.uid(), uid));
        o.add("auditStatusList", new JsonArray());
        return o;
    }

    private Object modify(Call c) {
        JsonObject u = user(c.uid());
        if (u == null) {
            return StubServer.status(false, "用户不存在");
        }
        if (!c.param("newPassword").isEmpty()) {
            if (!u.get("password").getAsString().equals(c.param("password"))) {
                return StubServer.status(false, "原密码错误");
            }
            u.addProperty("password", c.param("newPassword"));
        }
        if (!c.param("otherPhone").isEmpty()) {
            JsonObject holder = store.find("users", "mobile", c.param("otherPhone"));
            if (holder != null && holder != u) {
                return StubServer.status(false, "该手机号已被绑定");
            }
            u.addProperty("mobile", c.param("otherPhone"));
        }
        for (String key : new String[]{"nickName", "faceUrl", "address", "userDes", "userCover"}) {
            if (c.params.containsKey(key)) {
                u.addProperty(key, c.param(key));
            }
        }
        if (c.param("sex").matches("[012]")) {
            u.addProperty("sex", Integer.parseInt(c.param("sex")));
        }
        JsonObject o = userView(u, "修改成功");
        o.add("auditStatusList", new JsonArray());
        return o;
    }

    private Object resetPassword(Call c) {
        JsonObject u = store.find("users", "mobile", mobile(c));
        if (u == null) {
            return StubServer.status(false, "该手机号未注册");
        }
        if (!codeMatches(c)) {
            return StubServer.status(false, "验证码错误");
        }
        codes.remove(mobile(c));
        u.addProperty("password", c.param("password"));
        return StubServer.status(true, "密码已重置");
    }

    /**
     * The points of a reader's event (uType: 1 registering, 2 the day's sign-in), as data.json
     * "scoreRules" gives them: each event counts once a day; the points are added to the user's scores.
     */
    private Object score(Call c) {
        JsonObject u = user(c.uid());
        JsonObject rules = store.object("scoreRules");
        String type = c.param("uType");
        if (u == null || !rules.has(type)) {
            return StubServer.status(false, "无积分");
        }
        String key = c.uid() + "/" + type + "/" + LocalDateTime.now().toLocalDate();
        JsonObject given = store.object("scoresGiven");
        int points = given.has(key) ? 0 : rules.get(type).getAsInt();
        given.addProperty(key, points);
        u.addProperty("scores", u.get("scores").getAsInt() + points);
        JsonObject o = StubServer.status(true, points > 0 ? "积分+" + points : "今日已获得积分");
        o.addProperty("score", points);
        return o;
    }

    /** The system messages (站内信) to the caller (userID) or to everyone (0), newest first, 20 from rowNumber on. */
    private Object messages(Call c) {
        List<JsonObject> mine = store.where("sysMessages", m -> m.get("userID").getAsInt() == 0 || m.get("userID").getAsInt() == c.uid());
        mine.sort((a, b) -> b.get("time").getAsString().compareTo(a.get("time").getAsString()));
        JsonArray list = new JsonArray();
        mine.stream().skip(Math.max(0, c.intParam("rowNumber", 0))).limit(20).forEach(list::add);
        JsonObject o = StubServer.status(true, "");
        o.add("list", list);
        return o;
    }

    /** A reader's feedback (sid, content), kept with the time it came. */
    private Object feedback(Call c) {
        if (c.param("content").isEmpty()) {
            return StubServer.status(false, "反馈内容不能为空");
        }
        JsonObject f = new JsonObject();
        f.addProperty("id", store.nextId("feedbacks", "id"));
        f.addProperty("sid", c.param("sid"));
        f.addProperty("content", c.param("content"));
        f.addProperty("createTime", now());
        store.add("feedbacks", f);
        return StubServer.status(true, "提交成功");
    }

    // ---- shop (Youzan) sign-in ----

    /** The shop sign-in of a registered user (uid) of shop sid: that user's shop token and cookie. */
    private Object shopLogin(Call c) {
        if (user(c.uid()) == null) {
            return StubServer.status(false, "用户不存在");
        }
        return shopToken(c);
    }

    /** A guest's shop token for the device (deviceID) of shop sid. */
    private Object shopGuest(Call c) {
        if (c.param("deviceID").isEmpty()) {
            return StubServer.status(false, "缺少设备号");
        }
        return shopToken(c);
    }

    /** The shop token kept for the caller (user or device) in shop sid, made on the first request. */
    private JsonObject shopToken(Call c) {
        JsonObject tokens = store.object("shopTokens");
        String key = c.param("sid") + "/" + c.who();
        if (!tokens.has(key)) {
            JsonObject t = new JsonObject();
            t.addProperty("access_token", UUID.randomUUID().toString().replace("-", ""));
            t.addProperty("cookie_key", "shop_token_" + c.param("sid"));
            t.addProperty("cookie_value", UUID.randomUUID().toString().replace("-", ""));
            tokens.add(key, t);
        }
        JsonObject o = StubServer.status(true, "success");
        o.add("data", tokens.get(key).deepCopy());
        return o;
    }

    /** A known user's XiaoE shop token (loginInfo.data) for shop app_id, kept until the user logs out of the shop. */
    private Object xiaoeLogin(Call c) {
        JsonObject user = user(c.uid());
        if (user == null) {
            return StubServer.status(false, "用户不存在");
        }
        JsonObject tokens = store.object("xiaoeTokens");
        String key = c.param("app_id") + "/" + c.who();
        if (!tokens.has(key)) {
            JsonObject t = new JsonObject();
            t.addProperty("expires", 7200);
            t.addProperty("sdk_user_id", "sdk_" + c.uid());
            t.addProperty("token_key", "xe_token_" + c.param("app_id"));
            t.addProperty("token_value", UUID.randomUUID().toString().replace("-", ""));
            t.addProperty("user_id", "u_" + c.uid());
            tokens.add(key, t);
        }
        JsonObject info = new JsonObject();
        info.addProperty("code", "0");
        info.addProperty("msg", "ok");
        info.add("data", tokens.get(key).deepCopy());
        JsonObject o = StubServer.status(true, "success");
        o.add("loginInfo", info);
        return o;
    }

    /** Drops the caller's XiaoE shop token when it is the one sent (token). */
    private Object xiaoeLogout(Call c) {
        JsonObject tokens = store.object("xiaoeTokens");
        String key = c.param("app_id") + "/" + c.who();
        JsonElement t = tokens.get(key);
        if (t == null || !t.getAsJsonObject().get("token_value").getAsString().equals(c.param("token"))) {
            return StubServer.status(false, "未登录");
        }
        tokens.remove(key);
        return StubServer.status(true, "success");
    }

    // ---- subscriptions ----

    private JsonArray subscribed(Call c) {
        JsonObject all = store.object("subscriptions");
        if (!all.has(c.who())) {
            all.add(c.who(), new JsonArray());
        }
        return all.getAsJsonArray(c.who());
    }

    /** The columns a reader can subscribe to: the children of columns whose style is 订阅. */
    private List<JsonObject> subscribable(int parentId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject parent : store.where("columns", col -> "订阅".equals(col.get("columnStyle").getAsString()))) {
            int id = parent.get("columnID").getAsInt();
            if (parentId <= 0 || parentId == id) {
                list.addAll(server.news.children(id));
            }
        }
        return list;
    }

    private JsonObject subView(JsonObject col, Call c) {
        JsonObject o = server.news.columnView(col, c);
        boolean on = subscribed(c).contains(col.get("columnID"));
        o.addProperty("isSubscribed", on);
        o.addProperty("isUserSubscribe", 0);
        o.addProperty("userID", c.uid());
        o.addProperty("colSubCount", subscriberCount(col.get("columnID").getAsInt()));
        return o;
    }

    private int subscriberCount(int cid) {
        int n = 0;
        for (Map.Entry<String, JsonElement> e : store.object("subscriptions").entrySet()) {
            if (e.getValue().getAsJsonArray().contains(new JsonPrimitive(cid))) {
                n++;
            }
        }
        return n;
    }

    /** A page of the caller's subscriptions (rowNumber: rows already shown; perPageNumber: page size), each with its latest articles. */
    private Object mySubscriptions(Call c) {
        List<JsonObject> sublist = new ArrayList<>();
        for (JsonObject col : subscribable(0)) {
            if (!subscribed(c).contains(col.get("columnID"))) {
                continue;
            }
            JsonObject row = subView(col, c);
            row.add("subcolumn", subView(col, c));
            int cid = col.get("columnID").getAsInt();
            JsonArray articles = new JsonArray();
            server.news.articlesOf(c, a -> a.get("columnID").getAsInt() == cid).stream().limit(3).forEach(articles::add);
            row.add("subArticallist", articles);
            row.addProperty("flowID", cid);
            sublist.add(row);
        }
        JsonObject o = StubServer.status(true, "");
        o.add("sublist", NewsApi.page(c, sublist, "flowID").get("list"));
        // how many columns the reader follows; -1 when none, which the app reads as "no subscriptions yet"
        o.addProperty("sublistSize", subscribed(c).size() > 0 ? subscribed(c).size() : -1);
        return o;
    }

    private Object recommended(Call c) {
        JsonObject parent = server.news.columnById(c.intParam("cid", 0));
        JsonArray cols = new JsonArray();
        for (JsonObject col : subscribable(c.intParam("cid", 0))) {
            cols.add(subView(col, c));
        }
        JsonObject o = StubServer.status(true, "");
        o.addProperty("recName", parent == null ? "推荐订阅" : parent.get("columnName").getAsString());
        o.addProperty("recTag", "");
        o.addProperty("subShowStyle", 0);
        o.add("recSubCols", cols);
        return o;
    }

    /** The recommended row of a column's page (recSubList: one row of the subscribable columns under cid). */
    private Object recommendedRow(Call c) {
        JsonArray cols = new JsonArray();
        for (JsonObject col : subscribable(c.intParam("cid", 0))) {
            cols.add(subView(col, c));
        }
        JsonObject row = new JsonObject();
        row.add("recSubs", cols);
        JsonArray rows = new JsonArray();
        rows.add(row);
        JsonObject o = StubServer.status(true, "");
        o.add("recSubList", rows);
        return o;
    }

    private Object search(Call c) {
        String name = c.param("searchColName");
        JsonArray cols = new JsonArray();
        for (JsonObject col : subscribable(c.intParam("cid", 0))) {
            if (!name.isEmpty() && col.get("columnName").getAsString().contains(name)) {
                cols.add(subView(col, c));
            }
        }
        JsonObject o = StubServer.status(true, "");
        o.add("subCols", cols);
        return o;
    }

    private Object follow(Call c) {
        boolean add = !"0".equals(c.param("type"));
        JsonArray mine = subscribed(c);
        JsonArray cids = new JsonArray();
        for (String s : c.param("cid").split(",")) {
            JsonObject result = new JsonObject();
            result.addProperty("cid", s.trim());
            JsonObject col = s.trim().matches("\\d+") ? server.news.columnById(Integer.parseInt(s.trim())) : null;
            boolean ok = col != null && subscribable(0).contains(col);
            if (ok) {
                JsonPrimitive id = new JsonPrimitive(col.get("columnID").getAsInt());
                if (add && !mine.contains(id)) {
                    mine.add(id);
                } else if (!add) {
                    mine.remove(id);
                }
            }
            result.addProperty("success", ok);
            cids.add(result);
        }
        JsonObject o = StubServer.status(true, add ? "订阅成功" : "取消订阅成功");
        o.addProperty("type", c.param("type"));
        o.add("cids", cids);
        return o;
    }

    /** The ranking sections of the subscription page held in data.json "subRanks" (recType 12 or 13), of the kinds asked. */
    private Object rankings(Call c) {
        List<String> kinds = Arrays.asList(c.param("subRecType").split(","));
        JsonArray list = new JsonArray();
        for (JsonObject rank : store.all("subRanks")) {
            if (kinds.contains(rank.get("recType").getAsString())) {
                list.add(rank);
            }
        }
        JsonObject o = StubServer.status(true, "");
        o.add("recSubList", list);
        return o;
    }

    private Object detail(Call c) {
        JsonObject col = server.news.columnById(c.intParam("cid", 0));
        if (col == null || !subscribable(0).contains(col)) {
            return StubServer.status(false, "栏目不存在");
        }
        JsonObject o = StubServer.status(true, "");
        o.add("subcolumn", subView(col, c));
        int cid = col.get("columnID").getAsInt();
        JsonObject page = NewsApi.page(c, server.news.articlesOf(c, a -> a.get("columnID").getAsInt() == cid));
        page.entrySet().forEach(e -> o.add("list".equals(e.getKey()) ? "subArticallist" : e.getKey(), e.getValue()));
        return o;
    }
}
