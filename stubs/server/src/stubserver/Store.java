// Stand-in for the app's news server (not available here), part of stubs/server: the in-memory data loaded from data.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Stand-in for the news server's database: the data of stubs/server/data.json, held in memory
 * while the stub server runs. Requests read and change it; nothing is written back to the file.
 */
final class Store {
    private final JsonObject root;
    private final Map<String, Integer> lastIds = new HashMap<>();

    Store(Path dataFile) throws IOException {
        root = JsonParser.parseString(Files.readString(dataFile, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** A top-level object of the data file, created empty when the file has none. */
    JsonObject object(String name) {
        if (!root.has(name) || !root.get(name).isJsonObject()) {
            root.add(name, new JsonObject());
        }
        return root.getAsJsonObject(name);
    }

    /** A top-level list of the data file, created empty when the file has none. */
    JsonArray array(String name) {
        if (!root.has(name) || !root.get(name).isJsonArray()) {
            root.add(name, new JsonArray());
        }
        return root.getAsJsonArray(name);
    }

    List<JsonObject> all(String name) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array(name)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    List<JsonObject> where(String name, Predicate<JsonObject> test) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : all(name)) {
            if (test.test(o)) {
                list.add(o);
            }
        }
        return list;
    }

    JsonObject find(String name, String idKey, long id) {
        for (JsonObject o : all(name)) {
            if (o.has(idKey) && o.get(idKey).getAsLong() == id) {
                return o;
            }
        }
        return null;
    }

    JsonObject find(String name, String key, String value) {
        for (JsonObject o : all(name)) {
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** The next free id of a list: one more than the largest id held or handed out. */
    int nextId(String name, String idKey) {
        int max = lastIds.getOrDefault(name, 0);
        for (JsonObject o : all(name)) {
            if (o.has(idKey)) {
                max = Math.max(max, o.get(idKey).getAsInt());
            }
        }
        lastIds.put(name, max + 1);
        return max + 1;
    }

    void add(String name, JsonObject item) {
        array(name).add(item);
    }

    boolean remove(String name, JsonObject item) {
        return array(name).remove(item);
    }
}
