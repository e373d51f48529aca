// Stand-in for the app's news server (not available here), part of stubs/server: TV and radio endpoints.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the news server's TV and radio endpoints: the sections under a TV/radio column and
 * the channels' schedules. A channel is a column with a "schedule" in data.json (start times and
 * titles of one day, repeated every day). A schedule day's id is channel * 100000 + the day's number
 * since 1970-01-01. Programmes that have ended can be replayed from the channel's "replayUrl" (the
 * media itself is not served: the player is a stand-in).
 */
final class TvApi {
    private static final int DAY_IDS = 100000;
    private static final int SHOWN_DAYS = 3;

    private final StubServer server;
    private final Store store;

    TvApi(StubServer server) {
        this.server = server;
        this.store = server.store;
        server.route("getColumnSubListDy", this::sections);
        server.route("getSvaProListDy", this::scheduleDays);
        server.route("getSvaListDy", this::scheduleDay);
        server.route("getAudios", this::audios);
        server.route("/audio", this::audioFile);
    }

    private static JsonObject list(JsonArray list) {
        JsonObject o = StubServer.status(true, "");
        o.add("list", list);
        return o;
    }

    /**
     * The sections of column cid: its own articles (recType 5, a row), then each visible child
     * column with articles (recType 14, a grid, with the child in recSubs).
     */
    private Object sections(Call c) {
        int cid = c.intParam("cid", 0);
        JsonObject col = server.news.columnById(cid);
        if (col == null) {
            return StubServer.status(false, "栏目不存在: " + cid);
        }
        JsonArray sections = new JsonArray();
        addSection(sections, c, col, 5, new JsonArray());
        for (JsonObject child : server.news.children(cid)) {
            JsonArray subs = new JsonArray();
            subs.add(server.news.columnView(child, c));
            addSection(sections, c, child, 14, subs);
        }
        return list(sections);
    }

    private void addSection(JsonArray sections, Call c, JsonObject col, int recType, JsonArray subs) {
        int id = col.get("columnID").getAsInt();
        List<JsonObject> articles = server.news.articlesOf(c, a -> a.get("columnID").getAsInt() == id);
        if (articles.isEmpty()) {
            return;
        }
        JsonArray recArticles = new JsonArray();
        articles.subList(0, Math.min(6, articles.size())).forEach(recArticles::add);
        JsonObject s = new JsonObject();
        s.addProperty("recType", recType);
        s.addProperty("recName", col.get("columnName").getAsString());
        s.add("recArticles", recArticles);
        s.add("recSubs", subs);
        sections.add(s);
    }

    /**
     * What a TV/radio column adds to its view in a column list: its channels (the visible children,
     * each with the programme on now), and the programme on now when it is a channel itself.
     */
    void addLive(JsonObject view, JsonObject col, Call c) {
        String style = col.get("columnStyle").getAsString();
        if (!"电视".equals(style) && !"广播".equals(style)) {
            return;
        }
        JsonArray channels = new JsonArray();
        for (JsonObject child : server.news.children(col.get("columnID").getAsInt())) {
            JsonObject channel = server.news.link(child).getAsJsonObject();
            addNow(channel, child);
            channels.add(channel);
        }
        view.add("columns", channels);
        addNow(view, col);
    }

    /** nowSvgInfo: the programme of the channel's schedule that is on now, with its start and end. */
    private void addNow(JsonObject view, JsonObject channel) {
        if (!channel.has("schedule")) {
            return;
        }
        JsonArray today = programmes(channel, LocalDate.now());
        String now = LocalDateTime.now().format(UserApi.TIME);
        for (int i = today.size() - 1; i >= 0; i--) {
            JsonObject p = today.get(i).getAsJsonObject();
            if (p.get("startTime").getAsString().compareTo(now) <= 0) {
                JsonObject info = new JsonObject();
                info.addProperty("title", p.get("title").getAsString());
                info.addProperty("createTime", p.get("startTime").getAsString());
                info.addProperty("startTime", p.get("startTime").getAsString());
                info.addProperty("endTime", i + 1 < today.size() ? today.get(i + 1).getAsJsonObject().get("startTime").getAsString()
                        : LocalDate.now().plusDays(1).atStartOfDay().format(UserApi.TIME));
                view.add("nowSvgInfo", info);
                return;
            }
        }
    }

    /**
     * An audio column (audio/getAudios): the column with its audio articles (newest first), and a
     * page of its visible child columns (albums) after lastFileID, each with its own audio articles.
     */
    private Object audios(Call c) {
        JsonObject col = server.news.columnById(c.intParam("cid", 0));
        if (col == null) {
            return StubServer.status(false, "栏目不存在: " + c.param("cid"));
        }
        JsonObject o = new JsonObject();
        o.add("column", audioColumn(col, c));
        JsonArray albums = new JsonArray();
        int after = c.intParam("lastFileID", 0);
        int size = c.intParam("pageSize", 0) > 0 ? c.intParam("pageSize", 0) : 20; // the first page asks pageSize 0
        for (JsonObject child : server.news.children(col.get("columnID").getAsInt())) {
            if (albums.size() < size && (after <= 0 || child.get("columnID").getAsInt() > after)) {
                albums.add(audioColumn(child, c));
            }
        }
        o.add("columns", albums);
        return o;
    }

    private JsonObject audioColumn(JsonObject col, Call c) {
        int id = col.get("columnID").getAsInt();
        JsonObject view = server.news.link(col).getAsJsonObject();
        JsonArray list = new JsonArray();
        server.news.articlesOf(c, a -> a.get("columnID").getAsInt() == id).forEach(list::add);
        view.add("list", list);
        view.addProperty("total", String.valueOf(list.size()));
        return view;
    }

    /**
     * An audio article's file (/audio/NAME, its "audioUrl"): silent MP3 frames (MPEG-1 layer III,
     * 32 kbit/s, 44.1 kHz, mono) as long as its audioTime in seconds.
     */
    private Object audioFile(Call c) {
        String path = "@" + c.path.substring(c.path.lastIndexOf("/audio/"));
        JsonObject article = store.find("articles", "audioUrl", path);
        if (article == null) {
            return new StubServer.Reply(404, "text/plain", new byte[0]);
        }
        int frames = (int) (Long.parseLong(article.get("audioTime").getAsString()) * 44100 / 1152);
        byte[] mp3 = new byte[frames * 104];
        for (int at = 0; at < mp3.length; at += 104) {
            mp3[at] = (byte) 0xFF;
            mp3[at + 1] = (byte) 0xFB;
            mp3[at + 2] = 0x10;
            mp3[at + 3] = (byte) 0xC0;
        }
        return new StubServer.Reply(200, "audio/mpeg", mp3);
    }

    /** Today and the days before it (newest first) of channel cid, each with its programmes. */
    private Object scheduleDays(Call c) {
        JsonObject channel = server.news.columnById(c.intParam("cid", 0));
        JsonArray days = new JsonArray();
        if (channel != null && channel.has("schedule")) {
            long today = LocalDate.now().toEpochDay();
            for (int back = 0; back < SHOWN_DAYS; back++) {
                JsonObject day = new JsonObject();
                day.addProperty("fileId", channel.get("columnID").getAsInt() * DAY_IDS + (int) (today - back));
                day.add("svaList", programmes(channel, LocalDate.ofEpochDay(today - back)));
                days.add(day);
            }
        }
        return list(days);
    }

    /** The programmes of the schedule day linkId, or else of channel cid on datetime (yyyy-MM-dd, "" today). */
    private Object scheduleDay(Call c) {
        int linkId = c.intParam("linkId", 0);
        JsonObject channel;
        LocalDate date;
        if (linkId > 0) {
            channel = server.news.columnById(linkId / DAY_IDS);
            date = LocalDate.ofEpochDay(linkId % DAY_IDS);
        } else {
            channel = server.news.columnById(c.intParam("cid", 0));
            try {
                String given = c.param("datetime");
                date = given.isEmpty() ? LocalDate.now() : LocalDate.parse(given.length() > 10 ? given.substring(0, 10) : given);
            } catch (DateTimeParseException e) {
                return StubServer.status(false, "日期格式不对: " + c.param("datetime"));
            }
        }
        if (channel == null || !channel.has("schedule")) {
            return StubServer.status(false, "频道不存在");
        }
        return list(programmes(channel, date));
    }

    /** A channel's programmes on a day; those that have ended can be replayed (type 2). */
    private JsonArray programmes(JsonObject channel, LocalDate date) {
        JsonArray schedule = channel.getAsJsonArray("schedule");
        LocalDateTime now = LocalDateTime.now();
        List<LocalDateTime> starts = new ArrayList<>();
        for (int i = 0; i < schedule.size(); i++) {
            starts.add(date.atTime(LocalTime.parse(schedule.get(i).getAsJsonObject().get("time").getAsString())));
        }
        String replay = channel.has("replayUrl") ? server.news.link(channel.get("replayUrl")).getAsString() : "";
        String poster = channel.has("imgUrl") ? server.news.link(channel.get("imgUrl")).getAsString() : "";
        JsonArray list = new JsonArray();
        for (int i = 0; i < schedule.size(); i++) {
            JsonObject item = schedule.get(i).getAsJsonObject();
            LocalDateTime end = i + 1 < starts.size() ? starts.get(i + 1) : date.plusDays(1).atStartOfDay();
            boolean ended = !end.isAfter(now);
            String start = starts.get(i).format(UserApi.TIME);
            JsonObject p = new JsonObject();
            p.addProperty("fileId", (int) date.toEpochDay() * 1000 + item.get("id").getAsInt());
            p.addProperty("startTime", start);
            p.addProperty("title", item.get("title").getAsString());
            p.addProperty("type", ended && !replay.isEmpty() ? 2 : 0);
            p.addProperty("publishUrl", ended && !replay.isEmpty() ? replay + "?start=" + start.replace(' ', 'T') : "");
            p.addProperty("svaAddress", "");
            p.addProperty("poster", poster);
            list.add(p);
        }
        return list;
    }
}
