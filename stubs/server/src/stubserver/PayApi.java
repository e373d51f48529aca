// Stand-in for the app's news server (not available here), part of stubs/server: the pay records ("payApi").
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * Stand-in for the server's pay records: who paid for (tipped) an article, as data.json "payRecords"
 * holds them (no payment is taken here: the pay stand-ins pay nothing). Each record is shown with
 * the payer's name and face and the article's title, newest first, ten a page (pageNum from 0).
 */
final class PayApi {
    private static final int PAGE = 10;

    private final StubServer server;
    private final Store store;

    PayApi(StubServer server) {
        this.server = server;
        this.store = server.store;
        server.route("payApi/getArticalPayUserList", c -> records(c, p -> p.get("aid").getAsInt() == c.intParam("aid", 0)));
        server.route("payApi/getMyPayList", c -> records(c, p -> c.uid() > 0 && p.get("uid").getAsInt() == c.uid()));
    }

    private JsonObject records(Call c, Predicate<JsonObject> which) {
        List<JsonObject> all = store.where("payRecords", which);
        all.sort(Comparator.comparing((JsonObject p) -> p.get("payTime").getAsString()).reversed());
        int from = Math.max(0, c.intParam("pageNum", 0)) * PAGE;
        JsonArray list = new JsonArray();
        for (JsonObject p : all.subList(Math.min(from, all.size()), Math.min(from + PAGE, all.size()))) {
            JsonObject o = server.news.link(p).getAsJsonObject();
            JsonObject user = store.find("users", "uid", p.get("uid").getAsInt());
            JsonObject article = store.find("articles", "fileID", p.get("aid").getAsInt());
            o.addProperty("nickName", user == null ? "" : user.get("nickName").getAsString());
            o.add("faceUrl", user == null ? null : server.news.link(user.get("faceUrl")));
            o.addProperty("articalTitle", article == null ? "" : article.get("title").getAsString());
            list.add(o);
        }
        JsonObject o = StubServer.status(true, "");
        o.add("list", list);
        return o;
    }
}
