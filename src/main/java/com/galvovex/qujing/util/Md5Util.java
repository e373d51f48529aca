package com.galvovex.qujing.util;

import java.security.SecureRandom;

/**
 * Request signing digests and the short numeric codes used for captcha checks.
 */
public class Md5Util {

    private static final SecureRandom RANDOM = new SecureRandom();

    /** MD5 of the UTF-8 text, as 32 lower-case hex digits. */
    public static String md5(String text) {
        return StringUtils.md5(text);
    }

    /** A string of the given number of random decimal digits, e.g. "0427" for 4. */
    public static String randomDigits(int count) {
        StringBuilder digits = new StringBuilder(count);
        for (int i = 0; i < count; i++) {
            digits.append(RANDOM.nextInt(10));
        }
        return digits.toString();
    }
}
