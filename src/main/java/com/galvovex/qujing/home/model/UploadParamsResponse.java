/*
 * Holds upload parameters parsed from JSON with Gson, each a public String named after its JSON
 * key, so renaming a field breaks parsing.
 */
package com.galvovex.qujing.home.model;

import com.google.gson.Gson;
import java.io.Serializable;

public class UploadParamsResponse implements Serializable {
    public String endpoint;
    public String region;
    public String accessKeyId;
    public String accessKeySecret;
    public String bucket;
    public String uploadDir;
    public String uploadFile;
    public String webRoot;
    public String picRoot;
    public String stsToken;
    public String callbackBody;

    /**
     * Prints the stack trace and returns null when parsing throws.
     */
    public static UploadParamsResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, UploadParamsResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
