// Stand-in for the app's news server (not available here), part of stubs/server: the live pages' endpoints.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the news server's live pages: a live ("lives", linked from a type 6 article by its
 * linkID) with its entries ("liveEntries"), newest first unless asked in order (isAsc 1).
 */
final class LiveApi {
    private final StubServer server;
    private final Store store;

    LiveApi(StubServer server) {
        this.server = server;
        this.store = server.store;
        server.route("getLiveListDy", this::liveList);
    }

    /** The live id with its head (main: the title as content, the live's settings) and a page of its entries (list). */
    private Object liveList(Call c) {
        JsonObject live = store.find("lives", "id", c.intParam("id", 0));
        if (live == null) {
            return StubServer.status(false, "直播不存在");
        }
        List<JsonObject> entries = store.where("liveEntries", e -> e.get("liveID").getAsInt() == live.get("id").getAsInt());
        Comparator<JsonObject> byTime = Comparator.comparing((JsonObject e) -> e.get("publishTime").getAsString());
        entries.sort(c.intParam("isAsc", 0) == 1 ? byTime : byTime.reversed());
        for (int i = 0; i < entries.size(); i++) {
            JsonObject e = server.news.link(entries.get(i)).getAsJsonObject();
            JsonObject att = new JsonObject();
            att.add("pics", e.has("pics") ? e.get("pics") : new JsonArray());
            e.add("attachments", att);
            entries.set(i, e);
        }
        JsonObject o = NewsApi.page(c, entries);
        JsonObject info = new JsonObject();
        info.addProperty("abstractX", live.get("abstract").getAsString());
        info.addProperty("liveLineStyle", live.get("liveLineStyle").getAsString());
        info.addProperty("liveSetDisplayOrder", live.get("liveSetDisplayOrder").getAsString());
        info.addProperty("realTimeRefresh", 0);
        info.addProperty("直播开始时间", live.get("startTime").getAsString());
        info.addProperty("直播结束时间", live.get("endTime").getAsString());
        info.addProperty("countClick", server.news.stats("0", live.get("fileID").getAsInt()).get("countClick").getAsInt());
        JsonObject main = new JsonObject();
        main.addProperty("fileID", live.get("fileID").getAsInt());
        main.addProperty("content", live.get("title").getAsString());
        main.addProperty("publishTime", live.get("publishTime").getAsString());
        main.addProperty("liveStatus", live.get("liveStatus").getAsInt());
        main.addProperty("topImgType", "1");
        main.add("attachments", new JsonObject());
        main.add("liveStreamArray", new JsonArray());
        main.add("articleInfo", info);
        o.add("main", main);
        o.addProperty("success", true);
        o.addProperty("msg", "");
        return o;
    }
}
