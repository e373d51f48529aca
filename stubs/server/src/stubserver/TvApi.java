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
