package storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The web core's small key/value store: one SharedPreferences file, the one named by the latest
 * init. Values keep their type (int, long, float, boolean, else text). Until init has run, put
 * keeps nothing and get answers its default.
 */
public final class KvStore {
    /**
     * Null until init runs, so put keeps nothing and get returns its default.
     */
    private static SharedPreferences preferences;

    private KvStore() {
    }

    public static void init(Context context, String name) {
        // Each init switches to the named file; values written under an earlier name stay there
        // but are no longer read.
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        if (preferences == null) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Any other type, such as a Double or a String, is kept as its toString text; null is
            // passed on as a null string.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes to disk in the background; a get right after still sees the new value.
        editor.apply();
    }

    /** The stored value, read as the type of defaultValue; defaultValue when none is stored. */
    public static Object get(String key, Object defaultValue) {
        if (preferences == null || !preferences.contains(key)) {
            return defaultValue;
        }
        // The default's type must match the stored type, or SharedPreferences throws
        // ClassCastException.
        if (defaultValue instanceof Integer) {
            return preferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return preferences.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return preferences.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defaultValue);
        }
        // A text or null default reads the value as text.
        return preferences.getString(key, defaultValue == null ? null : defaultValue.toString());
    }
}
