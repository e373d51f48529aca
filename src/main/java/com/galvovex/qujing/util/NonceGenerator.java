package com.galvovex.qujing.util;

import java.util.Locale;
import java.util.UUID;

/**
 * Random one-time values: a random UUID as 32 hex digits without hyphens (request nonces, random device ids).
 */
public class NonceGenerator {

    /** 32 hex digits of a random UUID; upper-case when upperCase is true, else lower-case. */
    public static String generate(boolean upperCase) {
        // A random UUID has 36 characters; dropping its four hyphens leaves the 32 hex digits.
        String nonce = UUID.randomUUID().toString().replace("-", "");
        // Locale.ROOT keeps the upper-casing the same whatever the device's locale.
        return upperCase ? nonce.toUpperCase(Locale.ROOT) : nonce;
    }
}
