package app.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求签名与加解密. The key of each call comes from its caller (an app token joined with the API
 * path, or a key from the config).
 * <p/>
 * sign: HMAC-SHA256 of the request's concatenated fields, as 64 lower-case hex digits.
 * encrypt/decrypt: AES-128/CBC/PKCS5 with the key taken from the SHA-256 of the key text and the
 * IV from its MD5, as Base64 without line breaks; the same key text gives the same result, so an
 * encrypted value can also serve as a stable token.
 */
public class SignUtils {

    private SignUtils() {
    }

    /**
     * 签名: HMAC-SHA256(key, data) in hex.
     */
    public static String sign(String key, String data) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        byte[] keyBytes = bytes(key);
        // An empty key is not accepted by the JCE; it signs as one zero byte, as HMAC pads it.
        mac.init(new SecretKeySpec(keyBytes.length == 0 ? new byte[1] : keyBytes, "HmacSHA256"));
        return hex(mac.doFinal(bytes(data)));
    }

    /**
     * This and the next two methods are plain aliases of sign and return the same hex.
     */
    public static String signData(String key, String data) throws GeneralSecurityException {
        return sign(key, data);
    }

    public static String signParams(String key, String data) throws GeneralSecurityException {
        return sign(key, data);
    }

    public static String hmacSign(String key, String data) throws GeneralSecurityException {
        return sign(key, data);
    }

    /**
     * 加密; null text gives null.
     */
    public static String encrypt(String key, String text) throws GeneralSecurityException {
        if (text == null) {
            return null;
        }
        // The text is encoded as UTF-8, the encoding decrypt uses to rebuild it.
        byte[] out = cipher(Cipher.ENCRYPT_MODE, key).doFinal(bytes(text));
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    /**
     * 解密 of a value made by {@link #encrypt} with the same key; null when the text is not such a
     * value (not Base64, or another key).
     */
    public static String decrypt(String key, String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] in = Base64.decode(text, Base64.NO_WRAP);
            return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(in), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static Cipher cipher(int mode, String key) throws GeneralSecurityException {
        // The first 16 of the 32 SHA-256 bytes give an AES-128 key. The MD5 is exactly 16 bytes,
        // the AES block size, so it serves as the IV. A fixed IV per key makes the output
        // repeatable.
        byte[] keyBytes = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(bytes(key)), 16);
        byte[] iv = MessageDigest.getInstance("MD5").digest(bytes(key));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(iv));
        return cipher;
    }

    private static byte[] bytes(String text) {
        // null is treated exactly as the empty string, for both key and data.
        return (text == null ? "" : text).getBytes(StandardCharsets.UTF_8);
    }

    private static String hex(byte[] data) {
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            // forDigit gives lower-case digits, and writing two per byte keeps leading zeros, e.g.
            // 0x0a gives "0a".
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
