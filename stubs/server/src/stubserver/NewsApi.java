// Stand-in for the app's news server (not available here), part of stubs/server: content endpoints: token, config, columns, articles, counts, ads.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the news server's content endpoints: app token, config, columns and tags, article
 * lists, article details with their counts, reader events, and the files that the detail page
 * loads (template, article body, images). Strings in data.json that start with "@/" are links to
 * this server and get its base URL in every answer.
 */
final class NewsApi {
    private final StubServer server;
    private final Store store;

    NewsApi(StubServer server) {
        this.server = server;
        this.store = server.store;
        server.route("getAppToken", this::appToken);
        server.route("getConfigDy", c -> link(store.object("config"), true));
        server.route("getColumnsDy", this::columns);
        server.route("getSunColumnsDy", this::sunColumns);
        server.route("getSubColumnsDy", this::sections);
        server.route("subscribe/getSubColumnsDy", this::columns);
        server.route("getColumnDy", this::column);
        server.route("getAllColumnTag", c -> tags(c, false));
        server.route("getMyColumnTags", c -> tags(c, true));
        server.route("setMyColumnTag", this::setTags);
        server.route("getArticlesDy", c -> feedAdverts(c, page(c, articlesOf(c, a -> a.get("columnID").getAsInt() == c.intParam("cid", 0)))));
        server.route("getTagsArticles", c -> page(c, articlesOf(c, a -> tagged(a, Set.of(c.intParam("labelID", 0))))));
        server.route("getMyFollowTagArticles", this::followedTagArticles);
        server.route("getArticle", this::article);
        server.route("getOSSArticle", this::article);
        server.route("getObraRexDy", c -> counts(c, "0", c.intParam("aid", c.intParam("id", 0))));
        server.route("eventPro", this::event);
        server.route("activity/getCollectList", this::collected);
        server.route("getMyArticlesStat", c -> "2".equals(c.param("reqType")) ? collected(c)
                : StubServer.status(false, "未知列表: " + c.param("reqType")));
        server.route("getColumnAllAdv", c -> adverts(c, false));
        server.route("getColumnWindowAdv", c -> adverts(c, true));
        server.route("getPushHistoryList", this::pushHistory);
        server.route("checkQRCodeDy", this::qrCode);
        server.route("appIPLBSAddress", this::ipLocation);
        server.route("/contents", this::articleFile);
        server.route("/template", this::template);
        server.route("/images", this::image);
        server.route("/apk", this::apk);
    }

    // ---- links to this server ----

    /** A copy with every "@/..." string turned into a URL of this server. */
    JsonElement link(JsonElement e, boolean success) {
        JsonElement copy = link(e);
        if (success && copy.isJsonObject()) {
            copy.getAsJsonObject().addProperty("success", true);
        }
        return copy;
    }

    JsonElement link(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                o.add(m.getKey(), link(m.getValue()));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(link(x));
            }
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("@/")) {
            return new JsonPrimitive(server.url(e.getAsString().substring(1)));
        }
        return e.deepCopy();
    }

    // ---- token ----

    private Object appToken(Call c) {
        String token = UUID.randomUUID().toString().replace("-", "");
        store.object("tokens").addProperty(token, c.param("deviceID"));
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("authtoken", token);
        o.addProperty("expires_in", 7200);
        return o;
    }

    // ---- columns ----

    JsonObject columnById(int id) {
        return store.find("columns", "columnID", id);
    }

    List<JsonObject> children(int parentId) {
        return store.where("columns", col -> col.get("parentID").getAsInt() == parentId
                && !(col.has("isHide") && col.get("isHide").getAsInt() == 1));
    }

    /** A column as the app reads it (NewColumn): with hasSubColumn and the caller's tags. */
    JsonObject columnView(JsonObject col, Call c) {
        JsonObject o = link(col).getAsJsonObject();
        int id = col.get("columnID").getAsInt();
        o.addProperty("hasSubColumn", children(id).isEmpty() ? 0 : 1);
        JsonArray myTags = new JsonArray();
        for (JsonObject tag : store.where("tags", t -> t.get("cid").getAsInt() == id)) {
            if (followedTags(c).contains(tag.get("id").getAsInt())) {
                myTags.add(tagView(tag, true));
            }
        }
        o.add("myTags", myTags);
        server.tv.addLive(o, col, c);
        return o;
    }

    /** Column cid and its visible children (each shown by default), in the one channel "mine". */
    private Object columns(Call c) {
        int cid = c.intParam("cid", 0);
        JsonObject col = columnById(cid);
        if (col == null) {
            return StubServer.status(false, "栏目不存在: " + cid);
        }
        JsonObject o = new JsonObject();
        o.add("column", columnView(col, c));
        JsonArray list = new JsonArray();
        for (JsonObject child : children(cid)) {
            JsonObject view = columnView(child, c);
            if (!view.has("defaultShow")) {
                view.addProperty("defaultShow", 1);
            }
            list.add(view);
        }
        o.add("columns", list);
        JsonObject mine = new JsonObject();
        mine.addProperty("id", 1);
        mine.addProperty("type", 1);
        mine.addProperty("cid", cid);
        mine.addProperty("name", "我的栏目");
        JsonArray channels = new JsonArray();
        channels.add(mine);
        o.add("channel", channels);
        return o;
    }

    /** Column cid with its children, each holding its own children (columns): a place column's groups of places. */
    private Object sunColumns(Call c) {
        Object o = columns(c);
        if (o instanceof JsonObject && ((JsonObject) o).has("columns")) {
            for (JsonElement child : ((JsonObject) o).getAsJsonArray("columns")) {
                JsonArray grand = new JsonArray();
                children(child.getAsJsonObject().get("columnID").getAsInt()).forEach(g -> grand.add(columnView(g, c)));
                child.getAsJsonObject().add("columns", grand);
            }
        }
        return o;
    }

    /** A special topic's column with a section for each visible child: the child and its articles. */
    private Object sections(Call c) {
        JsonObject col = columnById(c.intParam("cid", 0));
        if (col == null) {
            return StubServer.status(false, "栏目不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonObject child : children(col.get("columnID").getAsInt())) {
            JsonObject section = new JsonObject();
            section.add("column", columnView(child, c));
            JsonArray articles = new JsonArray();
            articlesOf(c, a -> a.get("columnID").getAsInt() == child.get("columnID").getAsInt()).forEach(articles::add);
            section.add("list", articles);
            list.add(section);
        }
        JsonObject o = new JsonObject();
        o.add("column", columnView(col, c));
        o.add("list", list);
        return o;
    }

    private Object column(Call c) {
        JsonObject col = columnById(c.intParam("cid", 0));
        return col == null ? StubServer.status(false, "栏目不存在") : columnView(col, c);
    }

    /** The column's adverts ("window" ones for the pop-up) whose time span holds now. */
    private Object adverts(Call c, boolean window) {
        int cid = c.intParam("cid", 0);
        String now = UserApi.now();
        JsonArray list = new JsonArray();
        for (JsonObject ad : store.where("columnAdvs", ad -> ad.get("cid").getAsInt() == cid
                && ad.get("window").getAsBoolean() == window
                && ad.get("startTime").getAsString().compareTo(now) <= 0 && ad.get("endTime").getAsString().compareTo(now) >= 0)) {
            list.add(link(ad));
        }
        JsonObject o = StubServer.status(true, "");
        o.add("list", list);
        return o;
    }

    /** A list page with the column's feed adverts ("adv", placed by the app at their displayLocation) on its first page. */
    private JsonObject feedAdverts(Call c, JsonObject page) {
        if (c.intParam("rowNumber", 0) == 0 && c.intParam("lastFileID", 0) == 0) {
            page.add("adv", ((JsonObject) adverts(c, false)).get("list"));
        }
        return page;
    }

    /** The articles pushed to readers ("pushes"), last push first, each with its pushTime. */
    private Object pushHistory(Call c) {
        List<JsonObject> pushes = store.all("pushes");
        pushes.sort(Comparator.comparing((JsonObject p) -> p.get("pushTime").getAsString()).reversed());
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject p : pushes) {
            JsonObject a = store.find("articles", "fileID", p.get("fileID").getAsInt());
            if (a != null) {
                JsonObject item = articleItem(a, c);
                item.addProperty("pushTime", p.get("pushTime").getAsString());
                items.add(item);
            }
        }
        JsonObject o = page(c, items);
        o.addProperty("success", true);
        o.addProperty("msg", "");
        return o;
    }

    /**
     * The links in a QR code image (image: its URL, image_type 1), looked up by the image's file
     * name in "qrCodes" (the texts the codes hold); each link's title is the title of the article
     * it names (fileID=N), else the link itself.
     */
    private Object qrCode(Call c) {
        String image = c.param("image").replaceAll("[?#].*$", "");
        JsonElement texts = store.object("qrCodes").get(image.substring(image.lastIndexOf('/') + 1));
        if (texts == null) {
            return StubServer.status(false, "未识别到二维码");
        }
        JsonArray list = new JsonArray();
        for (JsonElement t : texts.getAsJsonArray()) {
            String url = link(t).getAsString();
            Matcher m = Pattern.compile("fileID=(\\d+)").matcher(url);
            JsonObject a = m.find() ? store.find("articles", "fileID", Long.parseLong(m.group(1))) : null;
            JsonObject item = new JsonObject();
            item.addProperty("title", a == null ? url : a.get("title").getAsString());
            item.addProperty("url", url);
            list.add(item);
        }
        JsonObject o = StubServer.status(true, "");
        o.add("list", list);
        return o;
    }

    /** Where the caller's IP is: this server only sees loopback callers, placed at data.json's site. */
    private Object ipLocation(Call c) {
        JsonObject o = link(store.object("site")).getAsJsonObject();
        o.addProperty("ip", c.remoteIp());
        o.addProperty("success", true);
        return o;
    }

    // ---- interest tags ----

    Set<Integer> followedTags(Call c) {
        Set<Integer> ids = new HashSet<>();
        JsonElement chosen = store.object("followedTags").get(c.who());
        if (chosen != null) {
            for (JsonElement e : chosen.getAsJsonArray()) {
                ids.add(e.getAsInt());
            }
        }
        return ids;
    }

    private JsonObject tagView(JsonObject tag, boolean followed) {
        JsonObject o = link(tag).getAsJsonObject();
        o.addProperty("labelID", tag.get("id").getAsInt());
        o.addProperty("isFollow", followed);
        return o;
    }

    private Object tags(Call c, boolean mineOnly) {
        int cid = c.intParam("cid", 0);
        Set<Integer> mine = followedTags(c);
        JsonArray list = new JsonArray();
        for (JsonObject tag : store.where("tags", t -> cid == 0 || t.get("cid").getAsInt() == cid)) {
            boolean followed = mine.contains(tag.get("id").getAsInt());
            if (followed || !mineOnly) {
                list.add(tagView(tag, followed));
            }
        }
        JsonObject o = StubServer.status(true, "");
        o.add("list", list);
        return o;
    }

    private Object setTags(Call c) {
        JsonArray ids = new JsonArray();
        for (String s : c.param("tags").split("[,;]")) {
            if (s.trim().matches("\\d+") && store.find("tags", "id", Long.parseLong(s.trim())) != null) {
                ids.add(Integer.parseInt(s.trim()));
            }
        }
        store.object("followedTags").add(c.who(), ids);
        return StubServer.status(true, "设置成功");
    }

    // ---- articles ----

    interface ArticleTest {
        boolean test(JsonObject article);
    }

    private static boolean tagged(JsonObject a, Set<Integer> labels) {
        if (a.has("tags")) {
            for (JsonElement t : a.getAsJsonArray("tags")) {
                if (labels.contains(t.getAsInt())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Articles that pass the test, newest first, as list items. */
    List<JsonObject> articlesOf(Call c, ArticleTest test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : store.all("articles")) {
            if (test.test(a)) {
                found.add(a);
            }
        }
        found.sort(Comparator.comparing((JsonObject a) -> a.get("publishTime").getAsString())
                .thenComparing(a -> a.get("fileID").getAsInt()).reversed());
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject a : found) {
            items.add(articleItem(a, c));
        }
        return items;
    }

    private Object followedTagArticles(Call c) {
        Set<Integer> labels = followedTags(c);
        if (c.intParam("labelID", 0) > 0) {
            labels = Set.of(c.intParam("labelID", 0));
        }
        Set<Integer> chosen = labels;
        JsonObject o = page(c, articlesOf(c, a -> tagged(a, chosen)));
        o.addProperty("currentFollowRowNumber", o.get("rowNumber").getAsInt());
        return o;
    }

    /** An article as a list row: no body, with its column name, counts and links. */
    JsonObject articleItem(JsonObject a, Call c) {
        JsonObject o = link(a).getAsJsonObject();
        o.remove("content");
        int id = a.get("fileID").getAsInt();
        JsonObject col = a.has("columnID") ? columnById(a.get("columnID").getAsInt()) : null;
        if (col != null && !o.has("columnName")) {
            o.addProperty("columnName", col.get("columnName").getAsString());
        }
        JsonObject counts = counts(c, "0", id);
        o.addProperty("countClick", counts.get("countClick").getAsInt());
        o.addProperty("countDiscuss", counts.get("countDiscuss").getAsInt());
        o.addProperty("countPraise", counts.get("countPraise").getAsInt());
        o.addProperty("countShare", counts.get("countShare").getAsInt());
        if (!a.has("contentUrl")) {
            o.addProperty("contentUrl", server.url("/contents/article_" + id + ".js"));
        }
        return o;
    }

    static JsonObject page(Call c, List<JsonObject> items) {
        return page(c, items, "fileID");
    }

    /**
     * A page of items: rowNumber (rows already shown), pageNum (0 first) or lastFileID/lastID (the
     * idKey of the last item shown) says where it starts; pageSize, count or perPageNumber its size.
     */
    static JsonObject page(Call c, List<JsonObject> items, String idKey) {
        int size = c.intParam("pageSize", c.intParam("count", c.intParam("perPageNumber", 20)));
        size = size > 0 ? size : 20;
        int from = Math.max(0, c.intParam("rowNumber", size * Math.max(0, c.intParam("pageNum", 0))));
        int last = c.intParam("lastFileID", c.intParam("lastID", 0));
        if (from == 0 && last > 0) {
            for (int i = 0; i < items.size(); i++) {
                JsonElement id = items.get(i).get(idKey);
                if (id != null && id.getAsInt() == last) {
                    from = i + 1;
                }
            }
        }
        from = Math.min(from, items.size());
        int to = Math.min(items.size(), from + size);
        JsonArray list = new JsonArray();
        items.subList(from, to).forEach(list::add);
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("haveMore", to < items.size());
        o.addProperty("rowNumber", to);
        JsonElement lastId = to > from ? items.get(to - 1).get(idKey) : null;
        o.addProperty("lastFileID", lastId == null ? last : lastId.getAsInt());
        return o;
    }

    private Object article(Call c) {
        int id = c.intParam("aid", c.intParam("id", 0));
        JsonObject a = articleOrCreation(id);
        if (a == null) {
            return StubServer.status(false, "稿件不存在");
        }
        bump(stats("0", id), "countClick");
        return articleItem(a, c);
    }

    /** An article, or else a member's creation ("creations", which SocialApi keeps): the detail page opens both by aid. */
    private JsonObject articleOrCreation(int id) {
        JsonObject a = store.find("articles", "fileID", id);
        return a != null ? a : store.find("creations", "fileID", id);
    }

    /** The body file that the detail template reads: var gArticleJson = {...}. */
    private Object articleFile(Call c) {
        String name = c.path.substring(c.path.lastIndexOf('/') + 1);
        JsonObject a = name.matches("article_\\d+\\.js")
                ? articleOrCreation(Integer.parseInt(name.replaceAll("\\D", ""))) : null;
        if (a == null) {
            return new StubServer.Reply(404, "text/plain", new byte[0]);
        }
        JsonObject o = articleItem(a, c);
        o.addProperty("content", a.has("content") ? a.get("content").getAsString().replace("@/", server.url("/")) : "");
        JsonArray images = new JsonArray();
        for (String key : new String[]{"pic1", "pic2", "pic3"}) {
            if (o.has(key)) {
                JsonObject img = new JsonObject();
                img.add("imageUrl", o.get(key));
                images.add(img);
            }
        }
        o.add("images", images);
        return new StubServer.Reply(200, "application/javascript; charset=utf-8",
                ("var gArticleJson = " + StubServer.GSON.toJson(o)).getBytes(StandardCharsets.UTF_8));
    }

    // ---- counts and reader events ----

    /** The event counters of one item (type 0 article, 1 comment, ...), kept in "stats". */
    JsonObject stats(String type, int id) {
        JsonObject all = store.object("stats");
        String key = type + ":" + id;
        if (!all.has(key)) {
            JsonObject s = new JsonObject();
            for (String n : new String[]{"countClick", "countPraise", "countShare"}) {
                s.addProperty(n, 0);
            }
            s.add("praisedBy", new JsonArray());
            s.add("collectedBy", new JsonArray());
            all.add(key, s);
        }
        return all.getAsJsonObject(key);
    }

    private static void bump(JsonObject s, String name) {
        s.addProperty(name, s.get(name).getAsInt() + 1);
    }

    /** Counts of an item for the caller, as the app's ArticalStatCountBean and EventResponse read them. */
    JsonObject counts(Call c, String type, int id) {
        JsonObject s = stats(type, id);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("type", type);
        o.addProperty("countClick", s.get("countClick").getAsInt());
        o.addProperty("countPraise", s.get("countPraise").getAsInt());
        o.addProperty("countShare", s.get("countShare").getAsInt());
        o.addProperty("countShareClick", s.get("countShare").getAsInt());
        o.addProperty("countDiscuss", "0".equals(type) ? server.talk.commentsOf(id, "0").size() : 0);
        o.addProperty("isPraise", s.getAsJsonArray("praisedBy").contains(new JsonPrimitive(c.who())) ? 1 : 0);
        o.addProperty("isCollect", s.getAsJsonArray("collectedBy").contains(new JsonPrimitive(c.who())) ? 1 : 0);
        return o;
    }

    private Object event(Call c) {
        String type = c.param("type").isEmpty() ? "0" : c.param("type");
        int id = c.intParam("id", 0);
        JsonObject s = stats(type, id);
        JsonPrimitive who = new JsonPrimitive(c.who());
        switch (c.param("eventType")) {
            case "0":
                bump(s, "countClick");
                break;
            case "2":
                if (s.getAsJsonArray("praisedBy").contains(who)) {
                    return StubServer.status(false, "已经点过赞了");
                }
                s.getAsJsonArray("praisedBy").add(who);
                bump(s, "countPraise");
                break;
            case "3":
                bump(s, "countShare");
                break;
            case "6":
                if (!s.getAsJsonArray("collectedBy").contains(who)) {
                    s.getAsJsonArray("collectedBy").add(who);
                }
                break;
            case "7":
                s.getAsJsonArray("collectedBy").remove(who);
                break;
            default:
                return StubServer.status(false, "未知事件: " + c.param("eventType"));
        }
        JsonObject o = counts(c, type, id);
        o.addProperty("success", true);
        o.addProperty("msg", "");
        return o;
    }

    private Object collected(Call c) {
        JsonPrimitive who = new JsonPrimitive(c.who());
        return page(c, articlesOf(c, a -> stats("0", a.get("fileID").getAsInt())
                .getAsJsonArray("collectedBy").contains(who)));
    }

    // ---- files ----

    private Object template(Call c) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, JsonElement> f : store.object("template").entrySet()) {
                zip.putNextEntry(new ZipEntry(f.getKey()));
                zip.write(link(f.getValue()).getAsString().getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return new StubServer.Reply(200, "application/zip", bytes.toByteArray());
    }

    /** An installation package of data.json "packages": a placeholder whose bytes are its text there. */
    private Object apk(Call c) {
        JsonElement text = store.object("packages").get(c.path.substring(c.path.lastIndexOf('/') + 1));
        return text == null ? new StubServer.Reply(404, "text/plain", new byte[0])
                : new StubServer.Reply(200, "application/vnd.android.package-archive", text.getAsString().getBytes(StandardCharsets.UTF_8));
    }

    /** A 64x48 PNG in the one colour that data.json "images" gives the name. */
    private Object image(Call c) throws IOException {
        String name = c.path.substring(c.path.lastIndexOf('/') + 1);
        JsonElement colour = store.object("images").get(name);
        if (colour == null) {
            return new StubServer.Reply(404, "text/plain", new byte[0]);
        }
        int rgb = Integer.parseInt(colour.getAsString().replace("#", ""), 16);
        int w = 64;
        int h = 48;
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int at = y * (1 + w * 3) + 1 + x * 3;
                raw[at] = (byte) (rgb >> 16);
                raw[at + 1] = (byte) (rgb >> 8);
                raw[at + 2] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            packed.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        byte[] header = {0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0};
        chunk(png, "IHDR", header);
        chunk(png, "IDAT", packed.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return new StubServer.Reply(200, "image/png", png.toByteArray());
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        out.write(new byte[]{(byte) (data.length >> 24), (byte) (data.length >> 16), (byte) (data.length >> 8), (byte) data.length});
        out.write(name);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        long v = crc.getValue();
        out.write(new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v});
    }
}
