// Stand-in for the app's news server (not available here), part of stubs/server: e-paper endpoints.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the news server's e-paper endpoints: the newspapers, the pages (layouts) of an
 * edition and the dates a paper came out on. A paper of data.json "papers" holds its editions,
 * each a date with its pages; a page names its articles (fileID of "articles") with the zone
 * ("area", x,y pairs in the page's width/height) each takes on the page image. An edition's id is
 * paper * 100000 + the day's number since 1970-01-01. Articles are read as the app's articles: their
 * body file is /contents/article_ID.js.
 */
final class EpaperApi {
    private static final int DAY_IDS = 100000;

    private final StubServer server;
    private final Store store;

    EpaperApi(StubServer server) {
        this.server = server;
        this.store = server.store;
        server.route("getPapersDy", this::papers);
        server.route("getLayoutsDy", this::layouts);
        server.route("getPaperDates", this::dates);
        server.route("getPaperObraRex", this::counts);
    }

    /** A paper's editions, oldest first. */
    private static List<JsonObject> editions(JsonObject paper) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : paper.getAsJsonArray("editions")) {
            list.add(e.getAsJsonObject());
        }
        list.sort(Comparator.comparing(e -> e.get("date").getAsString()));
        return list;
    }

    /** Every paper with its latest edition's date and front page as the poster. */
    private Object papers(Call c) {
        JsonArray papers = new JsonArray();
        for (JsonObject paper : store.all("papers")) {
            List<JsonObject> editions = editions(paper);
            JsonObject o = new JsonObject();
            o.addProperty("id", paper.get("id").getAsInt());
            o.addProperty("code", paper.get("code").getAsString());
            o.addProperty("name", paper.get("name").getAsString());
            o.addProperty("closeShare", paper.get("closeShare").getAsInt());
            if (!editions.isEmpty()) {
                JsonObject last = editions.get(editions.size() - 1);
                JsonObject front = last.getAsJsonArray("layouts").get(0).getAsJsonObject();
                o.addProperty("lastDate", last.get("date").getAsString());
                o.add("poster", server.news.link(front.get("pic")));
                o.addProperty("posterLayoutID", String.valueOf(front.get("id").getAsInt()));
                o.addProperty("posterLayoutName", front.get("layoutName").getAsString());
            }
            papers.add(o);
        }
        JsonObject o = StubServer.status(true, "");
        o.addProperty("version", store.all("papers").stream().mapToInt(p -> editions(p).size()).sum());
        o.add("papers", papers);
        return o;
    }

    /** The pages of paper cid on date (yyyy-MM-dd; "" the latest edition), each with its articles and their zones. */
    private Object layouts(Call c) {
        JsonObject paper = store.find("papers", "id", c.intParam("cid", 0));
        if (paper == null) {
            return StubServer.status(false, "报纸不存在: " + c.param("cid"));
        }
        List<JsonObject> editions = editions(paper);
        JsonObject edition = null;
        for (JsonObject e : editions) {
            if (c.param("date").isEmpty() ? e == editions.get(editions.size() - 1) : e.get("date").getAsString().equals(c.param("date"))) {
                edition = e;
            }
        }
        if (edition == null) {
            return StubServer.status(false, "该日期没有报纸: " + c.param("date"));
        }
        String date = edition.get("date").getAsString();
        JsonArray layouts = new JsonArray();
        JsonArray pages = edition.getAsJsonArray("layouts");
        for (int i = 0; i < pages.size(); i++) {
            JsonObject page = pages.get(i).getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", page.get("id").getAsInt());
            o.addProperty("name", page.get("name").getAsString());
            o.addProperty("layoutName", page.get("layoutName").getAsString());
            o.addProperty("width", page.get("width").getAsString());
            o.addProperty("height", page.get("height").getAsString());
            o.add("picUrl", server.news.link(page.get("pic")));
            o.addProperty("pdfUrl", "");
            o.addProperty("date", date);
            JsonArray list = new JsonArray();
            JsonArray mapping = new JsonArray();
            for (JsonElement e : page.getAsJsonArray("articles")) {
                JsonObject placed = e.getAsJsonObject();
                JsonObject a = store.find("articles", "fileID", placed.get("fileID").getAsInt());
                if (a == null) {
                    continue;
                }
                list.add(article(a, date, i + 1));
                JsonObject zone = new JsonObject();
                zone.addProperty("articleID", a.get("fileID").getAsInt());
                JsonArray area = new JsonArray();
                area.add(placed.get("area").getAsString());
                zone.add("mapping", area);
                mapping.add(zone);
            }
            o.add("list", list);
            o.add("mapping", mapping);
            layouts.add(o);
        }
        JsonObject o = StubServer.status(true, "");
        o.addProperty("date", date);
        o.addProperty("version", layouts.toString().hashCode() & 0x7fffffff);
        o.add("layouts", layouts);
        return o;
    }

    /** An article on a page: its body file as curl and a version that changes with its body. */
    private JsonObject article(JsonObject a, String date, int pageNumber) {
        int id = a.get("fileID").getAsInt();
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("title", a.get("title").getAsString());
        o.addProperty("date", date);
        o.addProperty("layoutIndex", String.valueOf(pageNumber));
        o.add("pic1", a.has("pic1") ? server.news.link(a.get("pic1")) : new JsonPrimitive(""));
        o.addProperty("version", String.valueOf((a.has("content") ? a.get("content").getAsString() : "").hashCode() & 0x7fffffff));
        o.addProperty("curl", server.url("/contents/article_" + id + ".js"));
        return o;
    }

    /** The dates paper cid came out on, oldest first, each with its edition's id. */
    private Object dates(Call c) {
        JsonObject paper = store.find("papers", "id", c.intParam("cid", 0));
        if (paper == null) {
            return StubServer.status(false, "报纸不存在: " + c.param("cid"));
        }
        JsonArray dates = new JsonArray();
        for (JsonObject e : editions(paper)) {
            try {
                JsonObject d = new JsonObject();
                d.addProperty("date", e.get("date").getAsString());
                d.addProperty("id", paper.get("id").getAsInt() * DAY_IDS + (int) LocalDate.parse(e.get("date").getAsString()).toEpochDay());
                dates.add(d);
            } catch (DateTimeParseException badDate) {
                return StubServer.status(false, "日期格式不对: " + e.get("date"));
            }
        }
        JsonObject o = StubServer.status(true, "");
        o.addProperty("version", dates.size());
        o.add("dates", dates);
        return o;
    }

    /** An e-paper article's counts for the caller, with closeShare of the paper it is printed in. */
    private Object counts(Call c) {
        int aid = c.intParam("aid", 0);
        JsonObject o = server.news.counts(c, "0", aid);
        int closeShare = 0;
        for (JsonObject paper : store.all("papers")) {
            for (JsonObject e : editions(paper)) {
                for (JsonElement page : e.getAsJsonArray("layouts")) {
                    for (JsonElement placed : page.getAsJsonObject().getAsJsonArray("articles")) {
                        if (placed.getAsJsonObject().get("fileID").getAsInt() == aid) {
                            closeShare = paper.get("closeShare").getAsInt();
                        }
                    }
                }
            }
        }
        o.addProperty("closeShare", closeShare);
        o.addProperty("success", true);
        return o;
    }
}
