// Stand-in for the app's news server (not available here), part of stubs/server: comments and search endpoints.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the news server's comment and search endpoints: comments on articles and other
 * items (rootID with sourceType), a reader's own comments, search over the articles held, and
 * the hot keywords counted from the searches made, with the most read articles.
 */
final class TalkApi {
    private final StubServer server;
    private final Store store;

    TalkApi(StubServer server) {
        this.server = server;
        this.store = server.store;
        server.route("getCommentsDy", c -> NewsApi.page(c, views(c, commentsOf(c.intParam("rootID", 0), sourceType(c))), "commentID"));
        server.route("getHotCommentsDy", this::hot);
        server.route("submitCommentPro", this::submit);
        server.route("delMyCommentDy", this::delete);
        server.route("getMyCommentDy", c -> NewsApi.page(c, views(c, store.where("comments", m -> m.get("userID").getAsInt() == c.uid())), "commentID"));
        server.route("getMyCommentReply", this::repliesToMe);
        server.route("searchAllDy", this::search);
        server.route("getHotSearch", this::hotSearch);
    }

    private static String sourceType(Call c) {
        return c.param("sourceType").isEmpty() ? "0" : c.param("sourceType");
    }

    /** Comments on one item, newest first. */
    List<JsonObject> commentsOf(int rootId, String sourceType) {
        List<JsonObject> list = store.where("comments", m -> m.get("rootID").getAsInt() == rootId
                && m.get("sourceType").getAsString().equals(sourceType));
        list.sort(Comparator.comparing((JsonObject m) -> m.get("commentID").getAsInt()).reversed());
        return list;
    }

    /** Comments as the app's NewsComment.ListEntity and MyComment.ListEntity read them. */
    private List<JsonObject> views(Call c, List<JsonObject> comments) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : comments) {
            JsonObject o = m.deepCopy();
            int id = m.get("commentID").getAsInt();
            o.addProperty("countPraise", server.news.stats("1", id).get("countPraise").getAsInt());
            JsonObject author = server.users.user(m.get("userID").getAsInt());
            o.add("faceUrl", author != null && author.has("faceUrl") ? server.news.link(author.get("faceUrl")) : new JsonPrimitive(""));
            JsonObject parent = store.find("comments", "commentID", m.get("parentID").getAsInt());
            if (parent != null) {
                o.addProperty("parentUserID", parent.get("userID").getAsInt());
                o.addProperty("parentUserName", parent.get("userName").getAsString());
                o.addProperty("parentContent", parent.get("content").getAsString());
                o.addProperty("originalContent", parent.get("content").getAsString()); // as my comments (MyComment) read it
            }
            JsonObject article = store.find("articles", "fileID", m.get("rootID").getAsInt());
            if (article != null && "0".equals(m.get("sourceType").getAsString())) {
                o.addProperty("title", article.get("title").getAsString());
                o.addProperty("topic", article.get("title").getAsString()); // as my comments (MyComment) read it
                o.addProperty("articleID", article.get("fileID").getAsInt());
            }
            out.add(o);
        }
        return out;
    }

    private Object hot(Call c) {
        List<JsonObject> list = views(c, commentsOf(c.intParam("rootID", 0), sourceType(c)));
        list.removeIf(o -> o.get("countPraise").getAsInt() == 0);
        list.sort(Comparator.comparing((JsonObject o) -> o.get("countPraise").getAsInt()).reversed());
        list.forEach(o -> o.addProperty("isHotComment", true));
        return NewsApi.page(c, list.subList(0, Math.min(5, list.size())), "commentID");
    }

    private Object submit(Call c) {
        String content = c.param("content");
        if (content.isEmpty()) {
            return StubServer.status(false, "评论内容不能为空");
        }
        int rootId = c.intParam("rootID", 0);
        if ("0".equals(sourceType(c)) && store.find("articles", "fileID", rootId) == null) {
            return StubServer.status(false, "稿件不存在");
        }
        JsonObject author = server.users.user(c.uid());
        JsonObject m = new JsonObject();
        m.addProperty("commentID", store.nextId("comments", "commentID"));
        m.addProperty("rootID", rootId);
        m.addProperty("sourceType", sourceType(c));
        m.addProperty("articleType", c.intParam("articleType", 0));
        m.addProperty("parentID", c.intParam("parentID", -1));
        m.addProperty("userID", Math.max(c.uid(), 0));
        m.addProperty("userName", author != null ? author.get("nickName").getAsString()
                : c.param("userName").isEmpty() ? "游客" : c.param("userName"));
        m.addProperty("content", content);
        m.addProperty("type", 0);
        m.addProperty("createTime", UserApi.now());
        store.add("comments", m);
        JsonObject o = StubServer.status(true, "评论成功");
        o.addProperty("noAudit", 1);
        o.addProperty("commentID", m.get("commentID").getAsInt());
        return o;
    }

    private Object delete(Call c) {
        JsonObject m = store.find("comments", "commentID", c.intParam("commentID", 0));
        if (m == null || m.get("userID").getAsInt() != c.uid() || c.uid() <= 0) {
            return StubServer.status(false, "只能删除自己的评论");
        }
        store.remove("comments", m);
        return StubServer.status(true, "删除成功");
    }

    private Object repliesToMe(Call c) {
        List<JsonObject> replies = new ArrayList<>();
        for (JsonObject m : store.all("comments")) {
            JsonObject parent = store.find("comments", "commentID", m.get("parentID").getAsInt());
            if (parent != null && parent.get("userID").getAsInt() == c.uid()) {
                replies.add(m);
            }
        }
        replies.sort(Comparator.comparing((JsonObject m) -> m.get("commentID").getAsInt()).reversed());
        return NewsApi.page(c, views(c, replies), "commentID");
    }

    // ---- search ----

    private Object search(Call c) {
        String keyword = c.param("keyword");
        if (keyword.isEmpty()) {
            return NewsApi.page(c, new ArrayList<>());
        }
        JsonObject counts = store.object("searches");
        counts.addProperty(keyword, counts.has(keyword) ? counts.get(keyword).getAsInt() + 1 : 1);
        boolean titleOnly = "title".equals(c.param("keyWordType"));
        int colId = c.intParam("colID", 0);
        return NewsApi.page(c, server.news.articlesOf(c, a -> (colId <= 0 || a.get("columnID").getAsInt() == colId)
                && (a.get("title").getAsString().contains(keyword)
                || !titleOnly && a.has("abstract") && a.get("abstract").getAsString().contains(keyword))));
    }

    private Object hotSearch(Call c) {
        List<Map.Entry<String, JsonElement>> searched = new ArrayList<>(store.object("searches").entrySet());
        searched.sort(Comparator.comparing((Map.Entry<String, JsonElement> e) -> e.getValue().getAsInt()).reversed());
        List<String> words = new ArrayList<>();
        searched.forEach(e -> words.add(e.getKey()));
        for (JsonElement w : store.array("hotWords")) {
            if (!words.contains(w.getAsString())) {
                words.add(w.getAsString());
            }
        }
        JsonArray wordList = new JsonArray();
        for (String w : words.subList(0, Math.min(10, words.size()))) {
            JsonObject o = new JsonObject();
            o.addProperty("title", w);
            wordList.add(o);
        }
        JsonObject info = new JsonObject();
        info.add("wordList", wordList);
        info.add("topicList", new JsonArray());
        // the hot articles: the most read first, the newest first among equals
        List<JsonObject> read = server.news.articlesOf(c, a -> true);
        read.sort(Comparator.comparing((JsonObject a) -> a.get("countClick").getAsInt()).reversed());
        JsonArray articleList = new JsonArray();
        read.subList(0, Math.min(5, read.size())).forEach(articleList::add);
        info.add("articleList", articleList);
        JsonObject o = StubServer.status(true, "");
        o.add("info", info);
        return o;
    }
}
