// Stand-in for the app's news server (not available here), part of stubs/server: the Q&A ("问吧") endpoints.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the news server's Q&A endpoints: ask bars ("askBars" of data.json), where an expert
 * takes readers' questions between a begin and an end time, the questions asked there with their
 * answers ("askQuestions"), and the readers who follow a bar.
 */
final class QaApi {
    private final StubServer server;
    private final Store store;

    QaApi(StubServer server) {
        this.server = server;
        this.store = server.store;
        server.route("getQuaneRioPlusList", c -> NewsApi.page(c, barViews(c), "aid"));
        server.route("getQuaneRioPlusDetailDy", this::bar);
        server.route("getAskPlusQuestionListDy", this::questions);
        server.route("addQuaneRioPlusQuestionDy", this::ask);
        server.route("submitQuaneRioPlusFollow", this::follow);
    }

    private JsonArray followers(JsonObject bar) {
        if (!bar.has("followers")) {
            bar.add("followers", new JsonArray());
        }
        return bar.getAsJsonArray("followers");
    }

    /** An ask bar as the app's list and detail read it, with counts and isFollow for the caller. */
    private JsonObject barView(Call c, JsonObject bar) {
        JsonObject o = server.news.link(bar).getAsJsonObject();
        o.remove("followers");
        int aid = bar.get("aid").getAsInt();
        o.addProperty("interestCount", followers(bar).size());
        o.addProperty("askCount", store.where("askQuestions", q -> q.get("aid").getAsInt() == aid).size());
        o.addProperty("isFollow", followers(bar).contains(new JsonPrimitive(c.who())) ? 1 : 0);
        return o;
    }

    private List<JsonObject> barViews(Call c) {
        List<JsonObject> bars = store.all("askBars");
        bars.sort(Comparator.comparing((JsonObject b) -> b.get("aid").getAsInt()).reversed());
        List<JsonObject> views = new ArrayList<>();
        bars.forEach(b -> views.add(barView(c, b)));
        return views;
    }

    private Object bar(Call c) {
        JsonObject bar = store.find("askBars", "aid", c.intParam("aid", 0));
        if (bar == null) {
            return StubServer.status(false, "问吧不存在");
        }
        JsonObject o = StubServer.status(true, "");
        o.add("model", barView(c, bar));
        return o;
    }

    /** A bar's questions, newest first: the published ones, and the caller's own still awaiting review. */
    private Object questions(Call c) {
        int aid = c.intParam("askID", 0);
        JsonObject bar = store.find("askBars", "aid", aid);
        List<JsonObject> list = store.where("askQuestions", q -> q.get("aid").getAsInt() == aid
                && (q.get("askStatus").getAsInt() == 1 || c.uid() > 0 && q.get("uid").getAsInt() == c.uid()));
        list.sort(Comparator.comparing((JsonObject q) -> q.get("qid").getAsInt()).reversed());
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject q : list) {
            JsonObject o = server.news.link(q).getAsJsonObject();
            JsonObject asker = server.users.user(q.get("uid").getAsInt());
            o.add("askFaceUrl", asker == null || !asker.has("faceUrl") ? new JsonPrimitive("") : server.news.link(asker.get("faceUrl")));
            if (q.has("answerContent") && bar != null && bar.has("authorFace")) {
                o.add("answerFaceUrl", server.news.link(bar.get("authorFace")));
            }
            o.addProperty("quanerioID", aid);
            views.add(o);
        }
        JsonObject o = NewsApi.page(c, views, "qid");
        o.addProperty("success", true);
        return o;
    }

    /** A signed-in reader's question to a bar that is taking questions now; shown at once (questionStatus 1). */
    private Object ask(Call c) {
        if (c.uid() <= 0) {
            return StubServer.status(false, "请先登录");
        }
        if (c.param("content").isEmpty()) {
            return StubServer.status(false, "提问内容不能为空");
        }
        JsonObject bar = store.find("askBars", "aid", c.intParam("aid", 0));
        if (bar == null) {
            return StubServer.status(false, "问吧不存在");
        }
        String now = UserApi.now();
        if (bar.get("publishStatus").getAsInt() == 3 || now.compareTo(bar.get("beginTime").getAsString()) < 0
                || now.compareTo(bar.get("endTime").getAsString()) > 0) {
            return StubServer.status(false, "当前不在提问时间内");
        }
        JsonObject asker = server.users.user(c.uid());
        JsonObject q = new JsonObject();
        q.addProperty("qid", store.nextId("askQuestions", "qid"));
        q.addProperty("aid", bar.get("aid").getAsInt());
        q.addProperty("uid", c.uid());
        q.addProperty("askUserName", asker == null ? "" : asker.get("nickName").getAsString());
        q.addProperty("content", c.param("content"));
        q.addProperty("createTime", now);
        q.addProperty("ipLocation", "");
        q.addProperty("askStatus", 1);
        store.add("askQuestions", q);
        JsonObject o = StubServer.status(true, "提问成功");
        o.addProperty("questionStatus", 1);
        o.addProperty("qid", q.get("qid").getAsInt());
        return o;
    }

    /** Follows (type 1) or unfollows (type 0) a bar; answers with the bar's follower count. */
    private Object follow(Call c) {
        JsonObject bar = store.find("askBars", "aid", c.intParam("aid", 0));
        if (bar == null) {
            return StubServer.status(false, "问吧不存在");
        }
        JsonPrimitive who = new JsonPrimitive(c.who());
        if ("0".equals(c.param("type"))) {
            followers(bar).remove(who);
        } else if (!followers(bar).contains(who)) {
            followers(bar).add(who);
        }
        JsonObject o = StubServer.status(true, "0".equals(c.param("type")) ? "已取消关注" : "关注成功");
        o.addProperty("aid", bar.get("aid").getAsInt());
        o.addProperty("interestCount", followers(bar).size());
        return o;
    }
}
