/*
 * Stores text, Serializable objects and PNG-compressed bitmaps on disk, with one file per key
 * named by the key's MD5. Every put goes through write(), which lays out an 8-byte expiry, a type
 * byte and the payload. Every get goes through read(), which checks the expiry and returns the
 * type and payload for the typed getter to convert. write, read, remove and clear are synchronized
 * on the instance, and get() hands out one instance per folder.
 */
package storage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;

/**
 * 嵌入式本地数据的缓存管理类: a key/value store kept as one file per key in the app's cache
 * folder, so values survive a restart. Each entry holds its expiry time (0 = never), a type byte
 * and the value: text, a serialized object or a PNG bitmap. An expired entry reads as null and is
 * deleted on that read.
 */
public class CacheManager {

    public static final String DIR_NAME = "ACache";
    /**
     * Stored right after the expiry and checked by each getter: getAsString and getAsObject accept
     * both text and object entries, while getAsBitmap accepts only bitmaps.
     */
    private static final byte TYPE_STRING = 'S';
    private static final byte TYPE_OBJECT = 'O';
    private static final byte TYPE_BITMAP = 'B';

    /**
     * Keyed by the folder's absolute path and guarded by synchronizing on the map itself.
     */
    private static final HashMap<String, CacheManager> instances = new HashMap<>();

    private final File cacheDir;

    private CacheManager(File cacheDir) {
        this.cacheDir = cacheDir;
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    /**
     * One instance per cache folder, so every caller reads what the others wrote.
     */
    public static CacheManager get(Context context) {
        // The application context's cache folder is used, so any Activity or Service context gives
        // the same key.
        File dir = new File(context.getApplicationContext().getCacheDir(), DIR_NAME);
        synchronized (instances) {
            CacheManager manager = instances.get(dir.getAbsolutePath());
            if (manager == null) {
                manager = new CacheManager(dir);
                instances.put(dir.getAbsolutePath(), manager);
            }
            return manager;
        }
    }

    /**
     * getInstance and create are other names for get and return the same shared instance.
     */
    public static CacheManager getInstance(Context context) {
        return get(context);
    }

    public static CacheManager create(Context context) {
        return get(context);
    }

    // ---------------- 文本 ----------------

    /**
     * A null value removes the key.
     */
    public void put(String key, String value) {
        put(key, value, 0);
    }

    /**
     * @param saveTime seconds the value stays readable; 0 or less keeps it without limit
     */
    public void put(String key, String value, int saveTime) {
        if (value == null) {
            remove(key);
            return;
        }
        write(key, TYPE_STRING, value.getBytes(StandardCharsets.UTF_8), saveTime);
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void putWithExpiry(String key, String value, int saveTime) {
        put(key, value, saveTime);
    }

    /**
     * The stored text, or null when the key is missing, expired or holds something else.
     */
    public String getAsString(String key) {
        Entry entry = read(key);
        if (entry == null) {
            return null;
        }
        if (entry.type == TYPE_STRING) {
            return new String(entry.data, StandardCharsets.UTF_8);
        }
        // An object entry is accepted only when it deserializes to a String; other objects and
        // bitmaps give null.
        Object object = entry.type == TYPE_OBJECT ? deserialize(entry.data) : null;
        return object instanceof String ? (String) object : null;
    }

    public String getString(String key) {
        return getAsString(key);
    }

    public String get(String key) {
        return getAsString(key);
    }

    // ---------------- 对象 ----------------

    /**
     * Stores a Serializable value (a bean, a list, a map). A null value removes the key.
     */
    public void put(String key, Object value) {
        put(key, value, 0);
    }

    public void put(String key, Object value, int saveTime) {
        if (value == null) {
            remove(key);
            return;
        }
        // Text passed as an Object is stored as text, so getAsString reads it directly and
        // getAsObject returns it as a String.
        if (value instanceof String) {
            put(key, (String) value, saveTime);
            return;
        }
        byte[] data = serialize(value);
        // When serialization fails nothing is written, and any older entry under the key stays.
        if (data != null) {
            write(key, TYPE_OBJECT, data, saveTime);
        }
    }

    public void putObject(String key, Object value) {
        put(key, value);
    }

    public void save(String key, Object value) {
        put(key, value);
    }

    public void putMap(String key, HashMap<String, String> map) {
        put(key, map);
    }

    public Object getAsObject(String key) {
        Entry entry = read(key);
        if (entry == null) {
            return null;
        }
        if (entry.type == TYPE_STRING) {
            return new String(entry.data, StandardCharsets.UTF_8);
        }
        return entry.type == TYPE_OBJECT ? deserialize(entry.data) : null;
    }

    public Object getObject(String key) {
        return getAsObject(key);
    }

    /**
     * Null when the entry is missing or holds anything but a List.
     */
    public List getList(String key) {
        Object object = getAsObject(key);
        return object instanceof List ? (List) object : null;
    }

    // ---------------- 图片 ----------------

    public void putBitmap(String key, Bitmap bitmap) {
        putBitmap(key, bitmap, 0);
    }

    public void putBitmap(String key, Bitmap bitmap, int saveTime) {
        if (bitmap == null) {
            remove(key);
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG ignores the quality value of 100, so the stored bitmap is lossless; getAsBitmap
        // decodes it back with BitmapFactory.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        write(key, TYPE_BITMAP, out.toByteArray(), saveTime);
    }

    public Bitmap getAsBitmap(String key) {
        Entry entry = read(key);
        if (entry == null || entry.type != TYPE_BITMAP) {
            return null;
        }
        return BitmapFactory.decodeByteArray(entry.data, 0, entry.data.length);
    }

    public Bitmap getBitmap(String key) {
        return getAsBitmap(key);
    }

    // ---------------- 删除 ----------------

    public synchronized boolean remove(String key) {
        // False for a null key, or when the file did not exist or could not be deleted.
        return key != null && fileOf(key).delete();
    }

    public boolean delete(String key) {
        return remove(key);
    }

    /**
     * Removes every entry.
     */
    public synchronized void clear() {
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    // ---------------- 存储 ----------------

    private static class Entry {
        /**
         * type is one of the TYPE_ bytes; data is the payload after the 9-byte header.
         */
        byte type;
        byte[] data;
    }

    private File fileOf(String key) {
        return new File(cacheDir, hashKey(key));
    }

    private synchronized void write(String key, byte type, byte[] data, int saveTime) {
        if (key == null) {
            return;
        }
        // Expiry is an absolute time in milliseconds: saveTime 60 stored at time T gives T +
        // 60000, and the 1000L keeps the product in long so a large saveTime does not overflow
        // int.
        long expiry = saveTime > 0 ? System.currentTimeMillis() + saveTime * 1000L : 0;
        // The folder may have been removed since the constructor made it, so it is created again
        // before writing.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        File file = fileOf(key);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes the expiry big-endian, highest byte first, which is the order
            // DataInputStream.readLong uses in read().
            for (int shift = 56; shift >= 0; shift -= 8) {
                out.write((int) (expiry >>> shift) & 0xff);
            }
            out.write(type);
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
            // A failed write deletes the partial file, so a later read does not find a truncated
            // entry.
            file.delete();
        }
    }

    private synchronized Entry read(String key) {
        if (key == null) {
            return null;
        }
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            long expiry = in.readLong();
            // Only a positive expiry is compared with the clock, and the stream is closed before
            // the file is deleted.
            if (expiry > 0 && System.currentTimeMillis() > expiry) {
                in.close();
                file.delete();
                return null;
            }
            Entry entry = new Entry();
            entry.type = in.readByte();
            // The payload length is the file length minus 8 expiry bytes and 1 type byte: a
            // 109-byte file holds 100 bytes of data.
            entry.data = new byte[(int) file.length() - 9];
            in.readFully(entry.data);
            return entry;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static byte[] serialize(Object value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            // Not Serializable: nothing is stored.
            e.printStackTrace();
            return null;
        }
        return bytes.toByteArray();
    }

    private static Object deserialize(byte[] data) {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            // A payload that cannot be read, or whose class is unknown, gives null, which the
            // getters return as a missing value.
            return null;
        }
    }

    /**
     * File name for a key: its MD5 in hex, so any key text gives a valid, distinct name.
     */
    private static String hashKey(String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            StringBuilder sb = new StringBuilder();
            // Masking with 0xff prints a negative byte as two hex digits, e.g. -1 as ff, so the 16
            // digest bytes always give 32 characters.
            for (byte b : digest.digest(key.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // If MD5 cannot be used, the key's String hashCode in decimal names the file instead.
            return String.valueOf(key.hashCode());
        }
    }
}
