// Stand-in for cn.sharesdk.framework.PlatformDb (ShareSDK, not served by the registry): the account data that a
// platform holds after a sign-in; this stand-in never signs in, so it stays empty.
package cn.sharesdk.framework;

import java.util.HashMap;

public class PlatformDb {
    private final HashMap<String, String> values = new HashMap<>();

    public String get(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    public String getUserId() {
        return get("userID");
    }

    public String getUserName() {
        return get("nickname");
    }

    public String getToken() {
        return get("token");
    }

    void clear() {
        values.clear();
    }
}
