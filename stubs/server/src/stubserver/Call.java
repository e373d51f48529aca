// Stand-in for the app's news server (not available here), part of stubs/server: one request as the endpoints read it.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the news server's request handling: one request to the stub server, with the
 * parameters of its query, its form body or its JSON body in one map.
 */
final class Call {
    final String method;
    final String path;
    final Map<String, String> params = new LinkedHashMap<>();
    final byte[] bytes;
    private final HttpExchange exchange;

    Call(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod();
        this.path = exchange.getRequestURI().getPath();
        readPairs(exchange.getRequestURI().getRawQuery());
        bytes = exchange.getRequestBody().readAllBytes();
        String body = new String(bytes, StandardCharsets.UTF_8);
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.contains("json") || body.startsWith("{")) {
            try {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                    params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            } catch (RuntimeException notJson) {
                readPairs(body);
            }
        } else {
            readPairs(body);
        }
    }

    private void readPairs(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            params.put(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException badEscape) {
            return s;
        }
    }

    String remoteIp() {
        return exchange.getRemoteAddress().getAddress().getHostAddress();
    }

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** Sets a header of the answer. */
    void answerHeader(String name, String value) {
        exchange.getResponseHeaders().set(name, value);
    }

    /** A parameter, or "" when it is missing or the text "null". */
    String param(String name) {
        String v = params.get(name);
        return v == null || "null".equals(v) ? "" : v.trim();
    }

    /** The first parameter present among the names, or "". */
    String param(String... names) {
        for (String n : names) {
            if (!param(n).isEmpty()) {
                return param(n);
            }
        }
        return "";
    }

    int intParam(String name, int otherwise) {
        try {
            return Integer.parseInt(param(name));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** The caller's user id: uid or userID, 0 for a guest. */
    int uid() {
        try {
            return Integer.parseInt(param("uid", "userID", "userId"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Who a guest is: the user id when there is one, else the device id. */
    String who() {
        return uid() > 0 ? "u" + uid() : "d" + param("deviceID", "deviceUnicode");
    }

    /** The parameters as a JSON object, for storing what a request sent. */
    JsonObject paramsObject() {
        JsonObject o = new JsonObject();
        params.forEach(o::addProperty);
        return o;
    }
}
