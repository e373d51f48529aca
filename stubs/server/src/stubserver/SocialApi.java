// Stand-in for the app's news server (not available here), part of stubs/server: the social circle, reporters and creations endpoints.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the news server's social circle ("社圈"): circles ("circles" of data.json) with
 * their followers, categories and notices ("circleNotices"), posts ("posts", their comments are
 * the comments of sourceType 11), readers following readers ("userFollows") and blocking them
 * ("userBlocks"); the readers'
 * reporters ("reporters") with their followers; and the members' creations ("creations", status
 * 1 published, 0 in review, 5 refused, 10 draft; the settings in "contributeConfig").
 * Texts that the app URL-encodes before posting are decoded once more.
 */
final class SocialApi {
    private final StubServer server;
    private final Store store;

    SocialApi(StubServer server) {
        this.server = server;
        this.store = server.store;
        server.route("socialCircle/getCircleSetting", c -> info(store.object("socialSetting")));
        server.route("socialCircle/getSocialInfo", this::circleInfo);
        server.route("socialCircle/getRecommendCircle", c -> list(circleViews(c, store.where("circles", a -> "1".equals(str(a, "status"))))));
        server.route("socialCircle/getSocialCircleList", this::circles);
        server.route("socialCircle/getCategory", c -> list(categories(c.intParam("aid", 0), "categories")));
        server.route("socialCircle/getAreaList", c -> list(categories(c.intParam("aid", 0), "areas")));
        server.route("socialCircle/follow", this::followCircle);
        server.route("socialCircle/creatSocialCircle", this::createCircle);
        server.route("socialCircle/getPostList", this::posts);
        server.route("socialCircle/getPostInfo", this::post);
        server.route("socialCircle/creatSocialPost", this::createPost);
        server.route("socialCircle/deleteSocialCirclePost", this::deletePost);
        server.route("socialCircle/getSocialCircleNoticeList", this::notices);
        server.route("socialCircle/getSocialCircleNoticeInfo", this::notice);
        server.route("socialCircle/operateSocialCircleNotice", this::operateNotice);
        server.route("userFollow", this::followUser);
        server.route("getUserRelationList", this::relations);
        server.route("userBlock", this::blockUser);
        server.route("getUserBlockList", this::blocks);
        server.route("userReport/getUserReportList", this::reporters);
        server.route("userReport/getUserReporterInfo", this::reporter);
        server.route("userReport/userReporterFollow", this::followReporter);
        server.route("userReport/getUserReportArticleList", this::reporterArticles);
        server.route("getContributeConfig", c -> info(store.object("contributeConfig")));
        server.route("getUserContributeStat", this::creationStat);
        server.route("getContributeArticle", c -> creationPage(c, store.where("creations", a -> a.get("status").getAsInt() == 1)));
        server.route("getUserContributeArticleList", this::userCreations);
        server.route("getContributeArticleInfo", this::creation);
        server.route("submitContributeArticle", this::submitCreation);
        server.route("operateUserContribute", this::operateCreation);
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** A text the app URL-encoded itself before the form encoding. */
    static String text(Call c, String name) {
        try {
            return URLDecoder.decode(c.param(name), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException notEncoded) {
            return c.param(name);
        }
    }

    private JsonObject info(JsonElement info) {
        JsonObject o = StubServer.status(true, "");
        o.add("info", server.news.link(info));
        return o;
    }

    private JsonObject list(List<JsonObject> items) {
        JsonObject o = StubServer.status(true, "");
        JsonArray list = new JsonArray();
        items.forEach(list::add);
        o.add("list", list);
        return o;
    }

    private static JsonArray members(JsonObject o, String key) {
        if (!o.has(key)) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    // ---- circles ----

    private JsonObject circleView(Call c, JsonObject a) {
        JsonObject o = server.news.link(a).getAsJsonObject();
        o.remove("followers");
        o.remove("categories");
        o.remove("areas");
        o.addProperty("fileID", str(a, "fileID"));
        o.addProperty("createModuleName", str(store.object("socialSetting"), "createModuleName"));
        o.addProperty("isFollow", c.uid() > 0 && members(a, "followers").contains(new JsonPrimitive(c.uid())) ? "1" : "0");
        o.addProperty("countHot", members(a, "followers").size());
        o.add("userInfo", userInfo(c, a.get("uid").getAsInt()));
        return o;
    }

    private List<JsonObject> circleViews(Call c, List<JsonObject> circles) {
        circles.sort(Comparator.comparing((JsonObject a) -> a.get("fileID").getAsInt()).reversed());
        List<JsonObject> views = new ArrayList<>();
        circles.forEach(a -> views.add(circleView(c, a)));
        return views;
    }

    /** A circle with its notices; aid 0 gives the settings' names only (the column's header). */
    private Object circleInfo(Call c) {
        JsonObject a = store.find("circles", "fileID", c.intParam("aid", 0));
        JsonObject o = StubServer.status(true, "");
        if (a == null) {
            JsonObject info = new JsonObject();
            info.addProperty("createModuleName", str(store.object("socialSetting"), "createModuleName"));
            o.add("info", info);
            return o;
        }
        o.add("info", circleView(c, a));
        o.add("noticeList", server.news.link(noticeList(c, a.get("fileID").getAsInt())));
        o.add("relArticle", new JsonArray());
        return o;
    }

    /** The caller's circles (isMine 1), the circles the caller follows (isMyFollow 1), or all open ones. */
    private Object circles(Call c) {
        int uid = c.uid();
        List<JsonObject> circles;
        if ("1".equals(c.param("isMine"))) {
            circles = store.where("circles", a -> uid > 0 && a.get("uid").getAsInt() == uid);
        } else if ("1".equals(c.param("isMyFollow"))) {
            circles = store.where("circles", a -> uid > 0 && "1".equals(str(a, "status"))
                    && members(a, "followers").contains(new JsonPrimitive(uid)));
        } else {
            circles = store.where("circles", a -> "1".equals(str(a, "status")));
        }
        return CivicApi.withStatus(NewsApi.page(c, circleViews(c, circles)));
    }

    private List<JsonObject> categories(int aid, String key) {
        JsonObject a = store.find("circles", "fileID", aid);
        List<JsonObject> list = new ArrayList<>();
        if (a != null) {
            members(a, key).forEach(e -> list.add(e.getAsJsonObject()));
        }
        return list;
    }

    /** Joins (status 1) or leaves (status 0) a circle. */
    private Object followCircle(Call c) {
        JsonObject a = store.find("circles", "fileID", c.intParam("aid", 0));
        if (a == null || c.uid() <= 0) {
            return StubServer.status(false, a == null ? "圈子不存在" : "请先登录");
        }
        JsonPrimitive who = new JsonPrimitive(c.uid());
        if ("0".equals(c.param("status"))) {
            members(a, "followers").remove(who);
        } else if (!members(a, "followers").contains(who)) {
            members(a, "followers").add(who);
        }
        return StubServer.status(true, "0".equals(c.param("status")) ? "已退出" : "加入成功");
    }

    /** A new circle of the caller's, open at once when the settings ask no review (auditType 0). */
    private Object createCircle(Call c) {
        if (c.uid() <= 0 || text(c, "title").isEmpty()) {
            return StubServer.status(false, c.uid() <= 0 ? "请先登录" : "请填写名称");
        }
        JsonObject a = new JsonObject();
        a.addProperty("fileID", store.nextId("circles", "fileID"));
        a.addProperty("uid", c.uid());
        a.addProperty("title", text(c, "title"));
        a.addProperty("description", text(c, "description"));
        a.addProperty("circleAvatar", c.param("circleAvatar"));
        a.addProperty("imageUrl", c.param("imgUrl"));
        a.addProperty("status", "0".equals(str(store.object("socialSetting"), "auditType")) ? "1" : "0");
        a.addProperty("createTime", UserApi.now());
        JsonArray followers = new JsonArray();
        followers.add(c.uid());
        a.add("followers", followers);
        store.add("circles", a);
        return StubServer.status(true, "创建成功");
    }

    // ---- posts ----

    /** A user as a post's or circle's userInfo: relateType 0 none, 1 the caller follows, 2 follows the caller, 3 both. */
    JsonObject userInfo(Call c, int uid) {
        JsonObject u = server.users.user(uid);
        JsonObject o = new JsonObject();
        o.addProperty("uid", String.valueOf(uid));
        o.addProperty("nickName", u == null ? "" : str(u, "nickName"));
        o.add("avatar", u == null || !u.has("faceUrl") ? new JsonPrimitive("") : server.news.link(u.get("faceUrl")));
        String relation = relation(c.uid(), uid);
        o.addProperty("relateType", relation);
        o.addProperty("isFollow", relation);
        o.addProperty("userTpye", "0");
        return o;
    }

    String relation(int from, int to) {
        boolean out = follows(from, to) != null;
        boolean in = follows(to, from) != null;
        return out && in ? "3" : out ? "1" : in ? "2" : "0";
    }

    private JsonObject follows(int from, int to) {
        return pair("userFollows", from, to);
    }

    /** The item of a list of reader pairs ("userFollows", "userBlocks") from one reader to another, or null. */
    private JsonObject pair(String list, int from, int to) {
        for (JsonObject f : store.all(list)) {
            if (from > 0 && f.get("fromUid").getAsInt() == from && f.get("toUid").getAsInt() == to) {
                return f;
            }
        }
        return null;
    }

    private JsonObject postView(Call c, JsonObject p) {
        JsonObject o = server.news.link(p).getAsJsonObject();
        int id = p.get("id").getAsInt();
        o.addProperty("id", String.valueOf(id));
        o.remove("praisers");
        if (!p.has("ipLocation")) {
            o.addProperty("ipLocation", "");
        }
        o.add("userInfo", userInfo(c, p.get("uid").getAsInt()));
        // a post in no circle has an empty circleInfo (type 0), which the lists read too
        JsonObject a = store.find("circles", "fileID", p.get("aid").getAsInt());
        JsonObject circle = new JsonObject();
        circle.addProperty("uid", a == null ? "" : str(a, "uid"));
        circle.addProperty("fileID", a == null ? "" : str(a, "fileID"));
        circle.addProperty("type", a == null ? "0" : "1");
        circle.addProperty("title", a == null ? "" : str(a, "title"));
        o.add("circleInfo", circle);
        for (JsonObject cat : categories(p.get("aid").getAsInt(), "categories")) {
            if (cat.get("id").getAsLong() == p.get("categoryID").getAsLong()) {
                o.addProperty("categoryName", str(cat, "name"));
            }
        }
        o.addProperty("countDiscuss", String.valueOf(server.talk.commentsOf(id, "11").size()));
        o.addProperty("countPraise", String.valueOf(members(p, "praisers").size()));
        o.addProperty("isPraise", members(p, "praisers").contains(new JsonPrimitive(c.uid())) ? "1" : "0");
        o.addProperty("isFollow", o.getAsJsonObject("userInfo").get("relateType").getAsString());
        return o;
    }

    /**
     * Posts, newest first: the caller's own (isMine 1, any status), a user's (to_uid), those of the
     * circles the caller follows (isMyFollow 1), or a circle's (aid), of a category (categoryID);
     * others see only the open ones (status 1). type 1: the most commented first.
     */
    private Object posts(Call c) {
        int uid = c.uid();
        boolean mine = "1".equals(c.param("isMine"));
        int toUid = mine ? uid : c.intParam("to_uid", 0);
        int aid = c.intParam("aid", 0);
        int category = c.intParam("categoryID", 0);
        boolean followed = !mine && "1".equals(c.param("isMyFollow"));
        List<JsonObject> posts = store.where("posts", p -> (toUid <= 0 || p.get("uid").getAsInt() == toUid)
                && (aid <= 0 || p.get("aid").getAsInt() == aid)
                && (category <= 0 || p.get("categoryID").getAsInt() == category)
                && (!followed || circleFollowed(p.get("aid").getAsInt(), uid))
                && ("1".equals(str(p, "status")) || uid > 0 && p.get("uid").getAsInt() == uid));
        posts.sort(Comparator.comparing((JsonObject p) -> p.get("id").getAsInt()).reversed());
        List<JsonObject> views = new ArrayList<>();
        posts.forEach(p -> views.add(postView(c, p)));
        if ("1".equals(c.param("type"))) {
            views.sort(Comparator.comparing((JsonObject o) -> Integer.parseInt(o.get("countDiscuss").getAsString())).reversed());
        }
        return CivicApi.withStatus(NewsApi.page(c, views, "id"));
    }

    private boolean circleFollowed(int aid, int uid) {
        JsonObject a = store.find("circles", "fileID", aid);
        return uid > 0 && a != null && members(a, "followers").contains(new JsonPrimitive(uid));
    }

    private Object post(Call c) {
        JsonObject p = store.find("posts", "id", c.intParam("id", 0));
        if (p == null || !"1".equals(str(p, "status")) && p.get("uid").getAsInt() != c.uid()) {
            return StubServer.status(false, "动态不存在");
        }
        JsonObject o = StubServer.status(true, "");
        o.add("info", postView(c, p));
        return o;
    }

    /** A signed-in reader's post, with the image or video attachment the app sends as JSON. */
    private Object createPost(Call c) {
        if (c.uid() <= 0) {
            return StubServer.status(false, "请先登录");
        }
        String content = text(c, "content");
        if (content.isEmpty()) {
            return StubServer.status(false, "请输入内容");
        }
        JsonObject p = new JsonObject();
        p.addProperty("id", store.nextId("posts", "id"));
        p.addProperty("aid", c.intParam("aid", 0));
        p.addProperty("uid", c.uid());
        p.addProperty("content", content);
        p.addProperty("categoryID", c.intParam("categoryID", 0));
        p.addProperty("areaID", c.intParam("areaID", 0));
        p.addProperty("gpsPosition", c.param("gpsPosition"));
        p.addProperty("status", "0".equals(str(store.object("socialSetting"), "auditType")) ? "1" : "0");
        p.addProperty("creatTime", UserApi.now());
        p.addProperty("countClick", "0");
        p.addProperty("countShare", "0");
        if (c.param("attach").isEmpty()) {
            p.addProperty("attachmentType", "0");
        } else {
            JsonObject attach = JsonParser.parseString(c.param("attach")).getAsJsonObject();
            p.addProperty("attachmentType", "video".equals(str(attach, "type")) ? "2" : "1");
            p.add("attachements", attach);
        }
        store.add("posts", p);
        JsonObject o = StubServer.status(true, "发布成功");
        o.addProperty("id", p.get("id").getAsInt());
        return o;
    }

    private Object deletePost(Call c) {
        JsonObject p = store.find("posts", "id", c.intParam("id", 0));
        if (p == null || c.uid() <= 0 || p.get("uid").getAsInt() != c.uid()) {
            return StubServer.status(false, "只能删除自己的动态");
        }
        store.remove("posts", p);
        return StubServer.status(true, "删除成功");
    }

    // ---- notices ----

    private JsonArray noticeList(Call c, int aid) {
        List<JsonObject> notices = store.where("circleNotices", n -> n.get("aid").getAsInt() == aid);
        notices.sort(Comparator.comparing((JsonObject n) -> n.get("noticeID").getAsInt()).reversed());
        JsonArray list = new JsonArray();
        notices.forEach(n -> list.add(noticeView(n)));
        return list;
    }

    private JsonObject noticeView(JsonObject n) {
        JsonObject o = n.deepCopy();
        o.addProperty("noticeID", str(n, "noticeID"));
        o.addProperty("ipLocation", "");
        return o;
    }

    private Object notices(Call c) {
        List<JsonObject> views = new ArrayList<>();
        noticeList(c, c.intParam("aid", 0)).forEach(e -> views.add(e.getAsJsonObject()));
        return CivicApi.withStatus(NewsApi.page(c, views, "noticeID"));
    }

    private Object notice(Call c) {
        JsonObject n = store.find("circleNotices", "noticeID", c.intParam("noticeID", 0));
        return n == null ? StubServer.status(false, "公告不存在") : info(noticeView(n));
    }

    /** The circle's owner adds (type add), edits (edit) or deletes (delete) a notice. */
    private Object operateNotice(Call c) {
        JsonObject a = store.find("circles", "fileID", c.intParam("aid", 0));
        if (a == null || c.uid() <= 0 || a.get("uid").getAsInt() != c.uid()) {
            return StubServer.status(false, "只有圈主可以发布公告");
        }
        String type = c.param("type");
        JsonObject n = store.find("circleNotices", "noticeID", c.intParam("noticeID", 0));
        if ("delete".equals(type) || "edit".equals(type)) {
            if (n == null || n.get("aid").getAsInt() != a.get("fileID").getAsInt()) {
                return StubServer.status(false, "公告不存在");
            }
            if ("delete".equals(type)) {
                store.remove("circleNotices", n);
                return StubServer.status(true, "删除成功");
            }
        } else {
            n = new JsonObject();
            n.addProperty("noticeID", store.nextId("circleNotices", "noticeID"));
            n.addProperty("aid", a.get("fileID").getAsInt());
            n.addProperty("status", "1");
            store.add("circleNotices", n);
        }
        n.addProperty("title", text(c, "title"));
        n.addProperty("content", text(c, "content"));
        n.addProperty("creatTime", UserApi.now());
        return StubServer.status(true, "发布成功");
    }

    // ---- readers following readers ----

    /** from_uid follows (type follow) or unfollows to_uid; answers with the type done. */
    private Object followUser(Call c) {
        int from = c.intParam("from_uid", 0);
        int to = c.intParam("to_uid", 0);
        if (from <= 0 || from != c.uid() || server.users.user(to) == null || from == to) {
            return StubServer.status(false, "关注失败");
        }
        JsonObject f = follows(from, to);
        if ("follow".equals(c.param("type")) && f == null) {
            f = new JsonObject();
            f.addProperty("fromUid", from);
            f.addProperty("toUid", to);
            store.add("userFollows", f);
        } else if (!"follow".equals(c.param("type")) && f != null) {
            store.remove("userFollows", f);
        }
        JsonObject o = StubServer.status(true, "");
        o.addProperty("type", "follow".equals(c.param("type")) ? "follow" : "unfollow");
        return o;
    }

    /** The users the caller follows (type follow), who follow the caller (fans), or the reporters the caller follows (reporter). */
    private Object relations(Call c) {
        int uid = c.uid();
        String type = c.param("type");
        List<JsonObject> views = new ArrayList<>();
        if ("reporter".equals(type)) {
            for (JsonObject r : store.all("reporters")) {
                if (uid > 0 && members(r, "followers").contains(new JsonPrimitive(uid))) {
                    views.add(relationView(views.size() + 1, str(r, "reporterID"), str(r, "name"), r.get("faceUrl"), "1",
                            members(r, "followers").size()));
                }
            }
        } else {
            boolean fans = "fans".equals(type);
            for (JsonObject f : store.all("userFollows")) {
                int other = fans ? f.get("fromUid").getAsInt() : f.get("toUid").getAsInt();
                JsonObject u = server.users.user(other);
                if (uid > 0 && u != null && (fans ? f.get("toUid") : f.get("fromUid")).getAsInt() == uid) {
                    views.add(relationView(views.size() + 1, String.valueOf(other), str(u, "nickName"), u.get("faceUrl"), relation(uid, other),
                            store.where("userFollows", g -> g.get("toUid").getAsInt() == other).size()));
                }
            }
        }
        return CivicApi.withStatus(NewsApi.page(c, views, "id"));
    }

    /** One row of a follow or fans list, as the app's SocialUserListBean reads it. */
    private JsonObject relationView(int id, String relateUid, String name, JsonElement face, String relateType, int fans) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(id));
        o.addProperty("relateUid", relateUid);
        o.addProperty("nickName", name);
        o.add("faceUrl", face == null ? new JsonPrimitive("") : server.news.link(face));
        o.addProperty("relateType", relateType);
        o.addProperty("isEachFollow", "3".equals(relateType));
        o.addProperty("fansNum", String.valueOf(fans));
        return o;
    }

    // ---- readers blocking readers ----

    /** from_uid blocks (type block) or unblocks (unblock) to_uid, or unblocks everyone (unblockAll). */
    private Object blockUser(Call c) {
        int from = c.intParam("from_uid", 0);
        int to = c.intParam("to_uid", 0);
        String type = c.param("type");
        if (from <= 0 || from != c.uid()) {
            return StubServer.status(false, "操作失败");
        }
        if ("unblockAll".equals(type)) {
            store.where("userBlocks", b -> b.get("fromUid").getAsInt() == from).forEach(b -> store.remove("userBlocks", b));
            return StubServer.status(true, "移出成功");
        }
        if (server.users.user(to) == null || from == to) {
            return StubServer.status(false, "block".equals(type) ? "拉黑失败" : "移出失败");
        }
        JsonObject b = blocked(from, to);
        if ("block".equals(type) && b == null) {
            b = new JsonObject();
            b.addProperty("fromUid", from);
            b.addProperty("toUid", to);
            store.add("userBlocks", b);
        } else if (!"block".equals(type) && b != null) {
            store.remove("userBlocks", b);
        }
        return StubServer.status(true, "block".equals(type) ? "拉黑成功" : "移出成功");
    }

    /** The users the caller blocked, in the order blocked, as the app's UserBlockListBean reads them. */
    private Object blocks(Call c) {
        int uid = c.uid();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : store.where("userBlocks", x -> uid > 0 && x.get("fromUid").getAsInt() == uid)) {
            JsonObject o = new JsonObject();
            o.addProperty("blockUid", b.get("toUid").getAsString());
            rows.add(o);
        }
        return CivicApi.withStatus(NewsApi.page(c, rows, "blockUid"));
    }

    private JsonObject blocked(int from, int to) {
        return pair("userBlocks", from, to);
    }

    /** A user page's blockType: 1 the caller blocked the user, 2 the user blocked the caller, else 0. */
    String blockType(int from, int to) {
        return blocked(from, to) != null ? "1" : blocked(to, from) != null ? "2" : "0";
    }

    // ---- creations ("会员投稿") ----

    /** A creation as the app's article lists read it, with its author. */
    private JsonObject creationView(Call c, JsonObject a) {
        JsonObject o = server.news.link(a).getAsJsonObject();
        o.add("userInfo", userInfo(c, a.get("uid").getAsInt()));
        o.addProperty("isTripleGraph", a.get("isThreeArticleImg").getAsInt());
        return o;
    }

    private Object creationPage(Call c, List<JsonObject> creations) {
        creations.sort(Comparator.comparing((JsonObject a) -> a.get("fileID").getAsInt()).reversed());
        List<JsonObject> views = new ArrayList<>();
        creations.forEach(a -> views.add(creationView(c, a)));
        return CivicApi.withStatus(NewsApi.page(c, views));
    }

    /**
     * A user's creations (to_uid, else the caller) of the asked status (1 published, 2 in review,
     * 3 refused, 0 drafts; -1 all but the drafts), which a creation holds as 1, 0, 5 and 10;
     * others see only the published ones.
     */
    private Object userCreations(Call c) {
        int uid = c.intParam("to_uid", 0) > 0 ? c.intParam("to_uid", 0) : c.uid();
        int[] held = {10, 1, 0, 5};
        int status = c.intParam("status", -1);
        return creationPage(c, store.where("creations", a -> uid > 0 && a.get("uid").getAsInt() == uid
                && (status < 0 || status > 3 ? a.get("status").getAsInt() != 10 : a.get("status").getAsInt() == held[status])
                && (uid == c.uid() || a.get("status").getAsInt() == 1)));
    }

    private Object creation(Call c) {
        JsonObject a = store.find("creations", "fileID", c.intParam("aid", 0));
        return a == null ? StubServer.status(false, "稿件不存在") : info(creationView(c, a));
    }

    /** The caller's counts: creations, their reads and praises, follows, fans, posts. */
    private Object creationStat(Call c) {
        int uid = c.uid();
        List<JsonObject> mine = store.where("creations", a -> a.get("uid").getAsInt() == uid && a.get("status").getAsInt() == 1);
        JsonObject total = new JsonObject();
        total.addProperty("contributeNum", mine.size());
        total.addProperty("contributeTime", mine.isEmpty() ? "" : str(mine.get(mine.size() - 1), "publishTime"));
        long reads = 0;
        long praises = 0;
        for (JsonObject a : mine) {
            reads += server.news.stats("0", a.get("fileID").getAsInt()).get("countClick").getAsInt();
            praises += server.news.stats("0", a.get("fileID").getAsInt()).get("countPraise").getAsInt();
        }
        total.addProperty("readNum", reads);
        total.addProperty("getPraiseNum", praises);
        total.addProperty("contributePraiseNum", praises);
        total.addProperty("followNum", store.where("userFollows", f -> f.get("fromUid").getAsInt() == uid).size());
        total.addProperty("fansNum", store.where("userFollows", f -> f.get("toUid").getAsInt() == uid).size());
        total.addProperty("postNum", store.where("posts", p -> p.get("uid").getAsInt() == uid).size());
        total.addProperty("discussNum", store.where("comments", m -> m.get("userID").getAsInt() == uid).size());
        JsonObject o = StubServer.status(true, "");
        o.add("totlize", total);
        o.add("daylize", new JsonObject());
        return o;
    }

    /** A signed-in reader's creation, new or changed (aid): a draft (isDarft 1) or published at once. */
    private Object submitCreation(Call c) {
        if (c.uid() <= 0) {
            return StubServer.status(false, "请先登录");
        }
        if (text(c, "title").isEmpty()) {
            return StubServer.status(false, "请输入标题");
        }
        JsonObject a = store.find("creations", "fileID", c.intParam("aid", 0));
        if (a == null || a.get("uid").getAsInt() != c.uid()) {
            a = new JsonObject();
            a.addProperty("fileID", store.nextId("creations", "fileID"));
            a.addProperty("uid", c.uid());
            store.add("creations", a);
        }
        a.addProperty("title", text(c, "title"));
        a.addProperty("content", text(c, "content"));
        a.addProperty("articleType", c.intParam("articleType", 0));
        a.addProperty("bigPic", c.intParam("bigPic", 0));
        a.addProperty("isThreeArticleImg", c.intParam("isThreeArticleImg", 0));
        for (String pic : new String[]{"pic1", "pic2", "pic3"}) {
            a.addProperty(pic, c.param(pic));
        }
        a.addProperty("status", "1".equals(c.param("isDarft")) ? 10 : 1);
        a.addProperty("publishTime", UserApi.now());
        a.addProperty("auditResult", "");
        return StubServer.status(true, "1".equals(c.param("isDarft")) ? "已保存到草稿" : "投稿成功");
    }

    /** The author deletes a creation (type 2) or withdraws it, back to review (other types). */
    private Object operateCreation(Call c) {
        JsonObject a = store.find("creations", "fileID", c.intParam("aid", 0));
        if (a == null || c.uid() <= 0 || a.get("uid").getAsInt() != c.uid()) {
            return StubServer.status(false, "稿件不存在");
        }
        if ("2".equals(c.param("type"))) {
            store.remove("creations", a);
            return StubServer.status(true, "删除成功");
        }
        a.addProperty("status", 0);
        return StubServer.status(true, "操作成功");
    }

    // ---- the readers' reporters ----

    /** A reporter as the app's BaoLiaoReporterBean reads it, isFollow and fansNum for the caller. */
    private JsonObject reporterView(Call c, JsonObject r) {
        JsonObject o = server.news.link(r).getAsJsonObject();
        o.remove("followers");
        o.addProperty("fansNum", members(r, "followers").size());
        o.addProperty("isFollow", c.uid() > 0 && members(r, "followers").contains(new JsonPrimitive(c.uid())) ? "1" : "0");
        String name = str(r, "name");
        o.addProperty("contributeNum", store.where("articles", a -> name.equals(str(a, "author"))).size());
        return o;
    }

    /** The reporters open to readers' tips (isTipoff 1) or all. */
    private Object reporters(Call c) {
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject r : store.all("reporters")) {
            if (!"1".equals(c.param("isTipoff")) || "1".equals(str(r, "isTipoff"))) {
                views.add(reporterView(c, r));
            }
        }
        return CivicApi.withStatus(NewsApi.page(c, views, "reporterID"));
    }

    private Object reporter(Call c) {
        JsonObject r = store.find("reporters", "reporterID", c.intParam("reporterID", 0));
        return r == null ? StubServer.status(false, "记者不存在") : info(reporterView(c, r));
    }

    /** A signed-in reader follows (type 1) or unfollows (type 0) a reporter (to_uid). */
    private Object followReporter(Call c) {
        JsonObject r = store.find("reporters", "reporterID", c.intParam("to_uid", 0));
        if (r == null || c.uid() <= 0) {
            return StubServer.status(false, r == null ? "记者不存在" : "请先登录");
        }
        JsonPrimitive who = new JsonPrimitive(c.uid());
        boolean follow = "1".equals(c.param("type")) || "follow".equals(c.param("type"));
        if (!follow) {
            members(r, "followers").remove(who);
        } else if (!members(r, "followers").contains(who)) {
            members(r, "followers").add(who);
        }
        return StubServer.status(true, follow ? "关注成功" : "已取消关注");
    }

    /** A reporter's articles: those the reporter wrote (author). */
    private Object reporterArticles(Call c) {
        JsonObject r = store.find("reporters", "reporterID", c.intParam("reporterID", 0));
        String name = r == null ? "" : str(r, "name");
        return CivicApi.withStatus(NewsApi.page(c, server.news.articlesOf(c, a -> !name.isEmpty() && name.equals(str(a, "author")))));
    }
}
