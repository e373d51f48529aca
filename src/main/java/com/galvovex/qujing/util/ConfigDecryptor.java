package com.galvovex.qujing.util;

import java.security.GeneralSecurityException;

/**
 * Decoding of an encrypted assets/config.json. This build ships the config in plain text (it
 * names the package, so ReaderApplication reads it as it is) and holds no decoder: an encrypted
 * config is refused.
 */
public class ConfigDecryptor {

    public static String decrypt(String data, String key) throws GeneralSecurityException {
        // Throws for every input. Data and key are never read.
        throw new GeneralSecurityException("Encrypted config is not supported; ship assets/config.json in plain text");
    }
}
