// Stand-in for the app's news server (not available here), part of stubs/server: tips, political questions and events endpoints.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the news server's reader-participation endpoints: tips to the newsroom
 * ("baoliao"), questions to government departments ("问政"), topics with their discussions, and
 * events ("活动").
 */
final class CivicApi {
    private final StubServer server;
    private final Store store;

    CivicApi(StubServer server) {
        this.server = server;
        this.store = server.store;
        server.route("tipOffDy", this::submitTip);
        server.route("modiifyTipOff", this::submitTip);
        server.route("getMyTipOffsDy", this::myTips);
        server.route("getTipOffListDy", this::tipWall);
        server.route("getTipOffClassifyDy", this::tipClasses);
        server.route("getTipOffMsgDy", this::tipNotice);
        server.route("ossApi/getOssAccessTokenInfoDy", this::uploadParams);
        server.route("politics/getColumnsInfo", c -> info(server.news.link(store.object("politicsSetting"))));
        server.route("politics/getCatalogList", this::catalog);
        server.route("getPoliticalColumnsAllDy", this::departments);
        server.route("politics/submitPolitical", this::ask);
        server.route("politics/getPoliticalList", this::questions);
        server.route("politics/search", this::searchQuestions);
        server.route("politics/getPoliticsInfo", this::question);
        server.route("politics/getPoliticalStatDy", this::questionStat);
        server.route("topicApi/getTopicListDy", this::topics);
        server.route("topicApi/getTopicInfoDy", this::topic);
        server.route("topicApi/getDiscussListDy", this::discussions);
        server.route("topicApi/getTopicDiscussContentDy", this::discussion);
        server.route("topicApi/insertDiscussDy", this::discuss);
        server.route("topicApi/modifyDiscussDy", this::discuss);
        server.route("topicApi/topicFollowDy", this::followTopic);
        server.route("topicApi/discussPraiseDy", this::praiseDiscussion);
        server.route("topicApi/getMyFollowListDy", this::myTopics);
        server.route("topicApi/getMyDiscussListDy", c -> withStatus(NewsApi.page(c,
                discussionViews(c, store.where("discussions", d -> d.get("uid").getAsInt() == c.uid())), "discussID")));
        server.route("activity/getActiveList", this::events);
        server.route("activity/getActiveInfo", this::event);
        server.route("activity/activeSubmit", this::signUp);
        server.route("activity/cancleActive", this::cancelEvent);
        server.route("activity/getActiveSata", this::eventStat);
        server.route("activity/getGroup", c -> list(server.news.link(store.array("activityGroups"))));
    }

    private static JsonObject info(JsonElement info) {
        JsonObject o = StubServer.status(true, "");
        o.add("info", info);
        return o;
    }

    private static JsonObject list(JsonElement list) {
        JsonObject o = StubServer.status(true, "");
        o.add("list", list);
        return o;
    }

    static JsonObject withStatus(JsonObject page) {
        page.addProperty("success", true);
        page.addProperty("msg", "");
        return page;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> items, String idKey) {
        items.sort(Comparator.comparing((JsonObject o) -> o.get(idKey).getAsInt()).reversed());
        return items;
    }

    private static JsonElement parseOr(String text, JsonElement otherwise) {
        try {
            return text.isEmpty() ? otherwise : JsonParser.parseString(text);
        } catch (RuntimeException notJson) {
            return otherwise;
        }
    }

    // ---- tips ("baoliao") ----

    private Object submitTip(Call c) {
        if (c.param("content").isEmpty() && c.param("topic").isEmpty()) {
            return StubServer.status(false, "报料内容不能为空");
        }
        JsonObject tip;
        if (c.path.endsWith("modiifyTipOff")) {
            tip = store.find("tipoffs", "id", c.intParam("id", 0));
            if (tip == null || tip.get("uid").getAsInt() != c.uid()) {
                return StubServer.status(false, "报料不存在");
            }
        } else {
            tip = new JsonObject();
            tip.addProperty("id", store.nextId("tipoffs", "id"));
            tip.addProperty("uid", c.uid());
            tip.addProperty("createTime", UserApi.now());
            tip.addProperty("auditType", 0);
            tip.addProperty("shStatus", 0);
            tip.addProperty("replyStatus", 0);
            store.add("tipoffs", tip);
        }
        for (String key : new String[]{"topic", "content", "phone", "userName", "location", "reporterID", "reporterName"}) {
            tip.addProperty(key, c.param(key));
        }
        tip.addProperty("classifyID", c.intParam("classifyID", 0));
        JsonObject attachments = parseOr(c.param("attachment"), new JsonObject()).isJsonObject()
                ? parseOr(c.param("attachment"), new JsonObject()).getAsJsonObject() : new JsonObject();
        for (String key : new String[]{"pics", "videos", "videoPics"}) {
            if (!attachments.has(key)) {
                attachments.add(key, new JsonArray());
            }
        }
        tip.add("attachments", attachments);
        JsonObject o = StubServer.status(true, "提交成功");
        o.addProperty("id", tip.get("id").getAsInt());
        return o;
    }

    /**
     * The caller's tips, newest first; replyType 1: not replied and not refused (待回复), 2: replied
     * (已回复), 3: refused in review (未通过), else all.
     */
    private Object myTips(Call c) {
        int replyType = c.intParam("replyType", 0);
        List<JsonObject> views = new ArrayList<>();
        newestFirst(store.where("tipoffs", t -> t.get("uid").getAsInt() == c.uid()), "id").forEach(t -> {
            boolean replied = t.get("replyStatus").getAsInt() != 0;
            boolean refused = t.get("shStatus").getAsInt() == 3;
            if (replyType == 1 ? !replied && !refused : replyType == 2 ? replied : replyType != 3 || refused) {
                views.add(tipView(t, true));
            }
        });
        return withStatus(NewsApi.page(c, views, "id"));
    }

    /** A tip with its class name; the sender's phone only for the sender. */
    private JsonObject tipView(JsonObject t, boolean own) {
        JsonObject o = server.news.link(t).getAsJsonObject();
        JsonObject type = store.find("tipOffClasses", "id", t.get("classifyID").getAsInt());
        o.addProperty("classifyName", type == null ? "" : type.get("name").getAsString());
        if (!own) {
            o.remove("phone");
        }
        return o;
    }

    /**
     * The tip wall: tips that passed review (shStatus 1 replied, 2 awaiting reply), newest first, of
     * one class (classifyID, 0: all) or sent to one reporter (reporterID, 0: any).
     */
    private Object tipWall(Call c) {
        int classId = c.intParam("classifyID", 0);
        String reporter = c.param("reporterID");
        List<JsonObject> views = new ArrayList<>();
        newestFirst(store.where("tipoffs", t -> {
            int sh = t.get("shStatus").getAsInt();
            return (sh == 1 || sh == 2) && (classId <= 0 || t.get("classifyID").getAsInt() == classId)
                    && (reporter.isEmpty() || "0".equals(reporter) || reporter.equals(t.get("reporterID").getAsString()));
        }), "id").forEach(t -> views.add(tipView(t, false)));
        return withStatus(NewsApi.page(c, views, "id"));
    }

    /** The tip classes of a kind (type 1: those a reader may post under); all without type. */
    private Object tipClasses(Call c) {
        String type = c.param("type");
        JsonArray classes = new JsonArray();
        store.where("tipOffClasses", t -> type.isEmpty() || type.equals(t.get("type").getAsString())).forEach(classes::add);
        return list(classes);
    }

    private Object tipNotice(Call c) {
        JsonObject setting = store.object("tipOffSetting");
        int count = store.all("tipoffs").size();
        JsonObject o = StubServer.status(true, "");
        o.addProperty("rollMsg", setting.has("rollMsg") ? setting.get("rollMsg").getAsString().replace("{count}", String.valueOf(count)) : "");
        o.addProperty("switchRoll", setting.has("switchRoll") ? setting.get("switchRoll").getAsInt() : 0);
        o.addProperty("isOpenGetLocation", 0);
        o.addProperty("isToUserReporter", 0);
        return o;
    }

    /** Upload settings for the attachments of tips and questions: a fresh key, files under this server. */
    private Object uploadParams(Call c) {
        JsonObject p = new JsonObject();
        p.addProperty("endpoint", server.url(""));
        p.addProperty("region", "local");
        p.addProperty("bucket", "uploads");
        p.addProperty("uploadDir", "tipoff/" + c.who() + "/");
        p.addProperty("uploadFile", "");
        p.addProperty("accessKeyId", UUID.randomUUID().toString());
        p.addProperty("accessKeySecret", UUID.randomUUID().toString());
        p.addProperty("stsToken", UUID.randomUUID().toString());
        p.addProperty("callbackBody", "");
        p.addProperty("webRoot", server.url("/uploads/"));
        p.addProperty("picRoot", server.url("/uploads/"));
        return info(p);
    }

    // ---- questions to government ("问政") ----

    /** What a question may be filed under: its classes (type), departments (acceptDep) and regions. */
    private Object catalog(Call c) {
        JsonObject catalog = new JsonObject();
        catalog.add("type", server.news.link(store.array("politicalTypes")));
        catalog.add("acceptDep", server.news.link(store.array("politicalDepartments")));
        catalog.add("region", server.news.link(store.array("politicalRegions")));
        return list(catalog);
    }

    private Object departments(Call c) {
        return list(server.news.link(store.array("politicalDepartments")));
    }

    private Object ask(Call c) {
        if (c.param("title").isEmpty() || c.param("content").isEmpty()) {
            return StubServer.status(false, "标题和内容不能为空");
        }
        if (c.uid() <= 0) {
            return StubServer.status(false, "请先登录");
        }
        JsonObject q = new JsonObject();
        q.addProperty("fileID", store.nextId("politicals", "fileID"));
        q.addProperty("uid", c.uid());
        for (String key : new String[]{"title", "content", "userName", "phone"}) {
            q.addProperty(key, c.param(key));
        }
        q.addProperty("isAnonymous", c.intParam("isAnonymous", 0));
        q.addProperty("isSecrecy", c.intParam("isSecrecy", 0));
        q.addProperty("groupID", c.intParam("groupID", 0));
        q.addProperty("regionID", c.intParam("regionID", 0));
        JsonObject dep = store.find("politicalDepartments", "id", c.intParam("acceptDep", 0));
        q.addProperty("askTo", dep == null ? "" : dep.get("name").getAsString());
        JsonObject region = store.find("politicalRegions", "id", c.intParam("regionID", 0));
        q.addProperty("region", region == null ? "" : region.get("name").getAsString());
        q.addProperty("currentStatus", 0); // 0 submitted, 1 refused, 2-4 accepted, 5 replied
        q.addProperty("createTime", UserApi.now());
        q.add("attachment", parseOr(c.param("attachment"), new JsonArray()));
        store.add("politicals", q);
        JsonObject o = StubServer.status(true, "提交成功");
        o.addProperty("fileID", q.get("fileID").getAsInt());
        return o;
    }

    private JsonObject questionView(Call c, JsonObject q) {
        JsonObject o = server.news.link(q).getAsJsonObject();
        o.remove("phone");
        if (q.get("isAnonymous").getAsInt() == 1) {
            o.addProperty("userName", "匿名");
        }
        JsonObject counts = server.news.counts(c, "4", q.get("fileID").getAsInt());
        o.addProperty("countPraise", counts.get("countPraise").getAsInt());
        o.addProperty("countShareClick", counts.get("countShare").getAsInt());
        o.addProperty("countDiscuss", server.talk.commentsOf(q.get("fileID").getAsInt(), "4").size());
        o.addProperty("isPraise", counts.get("isPraise").getAsInt());
        o.addProperty("isCollect", counts.get("isCollect").getAsInt());
        if (!o.has("ipLocation")) {
            o.addProperty("ipLocation", ""); // the rows show it after the date (PoliticalListAdatper); this server places no one
        }
        return o;
    }

    /** The caller's questions (mine=2, as the app's own list asks), else public ones of a class (columnID, 0: all). */
    private Object questions(Call c) {
        boolean mine = "2".equals(c.param("mine"));
        int column = c.intParam("columnID", 0);
        List<JsonObject> found = store.where("politicals", q -> mine ? q.get("uid").getAsInt() == c.uid()
                : q.get("isSecrecy").getAsInt() == 0 && (column <= 0 || q.get("groupID").getAsInt() == column));
        List<JsonObject> views = new ArrayList<>();
        newestFirst(found, "fileID").forEach(q -> views.add(questionView(c, q)));
        return withStatus(NewsApi.page(c, views));
    }

    private Object searchQuestions(Call c) {
        String keyword = c.param("keyword");
        List<JsonObject> views = new ArrayList<>();
        newestFirst(store.where("politicals", q -> q.get("isSecrecy").getAsInt() == 0 && !keyword.isEmpty()
                && (q.get("title").getAsString().contains(keyword) || q.get("content").getAsString().contains(keyword))), "fileID")
                .forEach(q -> views.add(questionView(c, q)));
        return withStatus(NewsApi.page(c, views));
    }

    private Object question(Call c) {
        JsonObject q = store.find("politicals", "fileID", c.intParam("aid", 0));
        if (q == null) {
            return StubServer.status(false, "问政不存在");
        }
        JsonObject view = questionView(c, q);
        view.addProperty("success", true);
        return info(view);
    }

    private Object questionStat(Call c) {
        JsonObject q = store.find("politicals", "fileID", c.intParam("aid", 0));
        return q == null ? StubServer.status(false, "问政不存在") : info(questionView(c, q));
    }

    // ---- topics ----

    private JsonArray followers(JsonObject topic) {
        if (!topic.has("followers")) {
            topic.add("followers", new JsonArray());
        }
        return topic.getAsJsonArray("followers");
    }

    private JsonObject topicView(Call c, JsonObject t) {
        JsonObject o = server.news.link(t).getAsJsonObject();
        o.remove("followers");
        int id = t.get("topicID").getAsInt();
        o.addProperty("interestCount", followers(t).size());
        o.addProperty("topicCount", store.where("discussions", d -> d.get("topicID").getAsInt() == id).size());
        o.addProperty("isFollow", followers(t).contains(new JsonPrimitive(c.who())) ? 1 : 0);
        o.add("config", server.news.link(store.object("topicConfig")));
        return o;
    }

    private Object topics(Call c) {
        int catalog = c.intParam("catalogID", 0);
        List<JsonObject> views = new ArrayList<>();
        newestFirst(store.where("topics", t -> catalog <= 0 || !t.has("catalogID") || t.get("catalogID").getAsInt() == catalog), "topicID")
                .forEach(t -> views.add(topicView(c, t)));
        JsonObject o = withStatus(NewsApi.page(c, views, "topicID"));
        o.add("config", server.news.link(store.object("topicConfig")));
        return o;
    }

    private Object topic(Call c) {
        JsonObject t = store.find("topics", "topicID", c.intParam("topicID", 0));
        if (t == null) {
            return StubServer.status(false, "话题不存在");
        }
        JsonObject o = topicView(c, t);
        o.addProperty("success", true);
        o.addProperty("msg", "");
        return o;
    }

    private List<JsonObject> discussionViews(Call c, List<JsonObject> list) {
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject d : newestFirst(list, "discussID")) {
            JsonObject o = d.deepCopy();
            int id = d.get("discussID").getAsInt();
            JsonObject author = server.users.user(d.get("uid").getAsInt());
            o.addProperty("nickName", author == null ? "游客" : author.get("nickName").getAsString());
            o.add("faceUrl", author == null || !author.has("faceUrl") ? new JsonPrimitive("") : server.news.link(author.get("faceUrl")));
            JsonObject counts = server.news.counts(c, "5", id);
            o.addProperty("praiseCount", counts.get("countPraise").getAsInt());
            o.addProperty("isPraise", counts.get("isPraise").getAsInt());
            o.addProperty("commentCount", server.talk.commentsOf(id, "5").size());
            JsonObject topic = store.find("topics", "topicID", d.get("topicID").getAsInt());
            o.addProperty("title", topic == null ? "" : topic.get("title").getAsString());
            if (!o.has("ipLocation")) {
                o.addProperty("ipLocation", ""); // the app shows it after the time; this server places no one
            }
            views.add(o);
        }
        return views;
    }

    private Object discussions(Call c) {
        int topicId = c.intParam("topicID", 0);
        JsonObject o = withStatus(NewsApi.page(c, discussionViews(c, store.where("discussions", d -> d.get("topicID").getAsInt() == topicId)), "discussID"));
        o.add("config", server.news.link(store.object("topicConfig")));
        return o;
    }

    private Object discussion(Call c) {
        int id = c.intParam("discussID", c.intParam("id", 0));
        List<JsonObject> found = discussionViews(c, store.where("discussions", d -> d.get("discussID").getAsInt() == id));
        if (found.isEmpty()) {
            return StubServer.status(false, "内容不存在");
        }
        JsonObject o = found.get(0);
        o.addProperty("success", true);
        o.addProperty("msg", "");
        return o;
    }

    private Object discuss(Call c) {
        if (c.uid() <= 0) {
            return StubServer.status(false, "请先登录");
        }
        if (c.param("content").isEmpty()) {
            return StubServer.status(false, "内容不能为空");
        }
        JsonObject d;
        if (!c.param("discussID").isEmpty()) {
            d = store.find("discussions", "discussID", c.intParam("discussID", 0));
            if (d == null || d.get("uid").getAsInt() != c.uid()) {
                return StubServer.status(false, "只能修改自己的内容");
            }
        } else {
            if (store.find("topics", "topicID", c.intParam("topicID", 0)) == null) {
                return StubServer.status(false, "话题不存在");
            }
            d = new JsonObject();
            d.addProperty("discussID", store.nextId("discussions", "discussID"));
            d.addProperty("topicID", c.intParam("topicID", 0));
            d.addProperty("uid", c.uid());
            d.addProperty("createTime", UserApi.now());
            store.add("discussions", d);
        }
        d.addProperty("content", c.param("content"));
        d.add("attUrls", parseOr(c.param("attUrls"), new JsonObject()));
        JsonObject o = StubServer.status(true, "发布成功");
        o.addProperty("discussID", d.get("discussID").getAsInt());
        return o;
    }

    private Object followTopic(Call c) {
        JsonObject t = store.find("topics", "topicID", c.intParam("topicID", 0));
        if (t == null) {
            return StubServer.status(false, "话题不存在");
        }
        JsonPrimitive who = new JsonPrimitive(c.who());
        if ("0".equals(c.param("type"))) {
            followers(t).remove(who);
        } else if (!followers(t).contains(who)) {
            followers(t).add(who);
        }
        JsonObject o = StubServer.status(true, "0".equals(c.param("type")) ? "已取消关注" : "关注成功");
        o.addProperty("interestCount", followers(t).size());
        return o;
    }

    private Object praiseDiscussion(Call c) {
        int id = c.intParam("discussID", 0);
        if (store.find("discussions", "discussID", id) == null) {
            return StubServer.status(false, "内容不存在");
        }
        JsonObject s = server.news.stats("5", id);
        JsonPrimitive who = new JsonPrimitive(c.who());
        if (s.getAsJsonArray("praisedBy").contains(who)) {
            return StubServer.status(false, "已经点过赞了");
        }
        s.getAsJsonArray("praisedBy").add(who);
        s.addProperty("countPraise", s.get("countPraise").getAsInt() + 1);
        JsonObject o = StubServer.status(true, "点赞成功");
        o.addProperty("praiseCount", s.get("countPraise").getAsInt());
        return o;
    }

    private Object myTopics(Call c) {
        JsonPrimitive who = new JsonPrimitive(c.who());
        List<JsonObject> views = new ArrayList<>();
        newestFirst(store.where("topics", t -> followers(t).contains(who)), "topicID").forEach(t -> views.add(topicView(c, t)));
        return withStatus(NewsApi.page(c, views, "topicID"));
    }

    // ---- events ("活动") ----

    private JsonArray participants(JsonObject event) {
        if (!event.has("participants")) {
            event.add("participants", new JsonArray());
        }
        return event.getAsJsonArray("participants");
    }

    private JsonObject eventView(Call c, JsonObject e) {
        JsonObject o = server.news.link(e).getAsJsonObject();
        o.remove("participants");
        o.addProperty("takepartStatus", participants(e).contains(new JsonPrimitive(c.uid())) ? 1 : 0);
        o.addProperty("takePartStatus", o.get("takepartStatus").getAsInt()); // the name the details screen reads
        o.addProperty("enterCount", participants(e).size());
        return o;
    }

    /**
     * The events of a group (columnID: an activity/getGroup id, as the app's event tabs ask, with mine=1
     * too), newest first; without a group, the caller's sign-ups (mine=1) or all.
     */
    private Object events(Call c) {
        int group = c.intParam("columnID", -1);
        boolean mine = group <= 0 && ("1".equals(c.param("mine")) || "2".equals(c.param("mine"))); // 2: 我的活动 (SignedRequestCallback)
        List<JsonObject> views = new ArrayList<>();
        newestFirst(store.where("activities", e -> (!mine || participants(e).contains(new JsonPrimitive(c.uid())))
                && (group <= 0 || e.has("groupID") && e.get("groupID").getAsInt() == group)), "fileID")
                .forEach(e -> views.add(eventView(c, e)));
        return withStatus(NewsApi.page(c, views));
    }

    private Object event(Call c) {
        JsonObject e = store.find("activities", "fileID", c.intParam("aid", 0));
        return e == null ? StubServer.status(false, "活动不存在") : info(eventView(c, e));
    }

    /** The sign-up that the event's sign-up page (activeSub/<aid>_site.html) posts from its activeSubmit(): a signed-in reader joins an open event. */
    private Object signUp(Call c) {
        JsonObject e = store.find("activities", "fileID", c.intParam("aid", 0));
        if (e == null) {
            return StubServer.status(false, "活动不存在");
        }
        if (c.uid() <= 0 || LocalDateTime.now().isAfter(LocalDateTime.parse(e.get("enterEndTime").getAsString(), UserApi.TIME))) {
            return StubServer.status(false, c.uid() <= 0 ? "请先登录" : "报名已结束");
        }
        if (!participants(e).contains(new JsonPrimitive(c.uid()))) {
            participants(e).add(c.uid());
        }
        return StubServer.status(true, "报名成功");
    }

    private Object cancelEvent(Call c) {
        JsonObject e = store.find("activities", "fileID", c.intParam("aid", 0));
        if (e == null) {
            return StubServer.status(false, "活动不存在");
        }
        if (!participants(e).remove(new JsonPrimitive(c.uid()))) {
            return StubServer.status(false, "您未报名该活动");
        }
        return StubServer.status(true, "已取消报名");
    }

    private Object eventStat(Call c) {
        JsonObject e = store.find("activities", "fileID", c.intParam("aid", 0));
        if (e == null) {
            return StubServer.status(false, "活动不存在");
        }
        JsonObject stat = new JsonObject();
        stat.addProperty("enterCount", participants(e).size());
        stat.addProperty("takepartStatus", participants(e).contains(new JsonPrimitive(c.uid())) ? 1 : 0);
        stat.addProperty("countClick", server.news.stats("3", e.get("fileID").getAsInt()).get("countClick").getAsInt());
        return info(stat);
    }
}
