/*
 * Holds the upload details returned for a presigned object-storage upload: content type, file
 * name, upload URL, web root and callback value, read from JSON by Gson. The getters build derived
 * values: a task id that joins the callback value and the file name, and a public path that joins
 * the web root and the file name.
 */
package com.galvovex.qujing.core.oss;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OSSPresignedInfo implements Serializable

{
    private String contentType;
    private String fileName;
    private String url;
    private String webRoot;
    @SerializedName("x-oss-callback")
    private String xOssCallback;

    public static OSSPresignedInfo objectFromData(String json)
    {
        try {
            return new Gson().fromJson(json, OSSPresignedInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            // A parse failure is logged and returns an empty instance with all fields null, so
            // callers never receive an exception from here.
            return new OSSPresignedInfo();
        }
    }

    public String getContentType() { return this.contentType; }

    public String getCustomTaskID() { return this.xOssCallback + this.fileName; }

    public String getHttpFilePath() { return this.webRoot + "/" + this.fileName; }

    public String getPresignedUrl() {
        if (this.url != null && this.url.startsWith("http:")) {
            this.url = this.url.replace("http:", "https:");
        }
        return this.url;
    }

    public String getxOssCallback() { return this.xOssCallback; }

    public void setContentType(String contentType) { this.contentType = contentType; }

    public void setPresignedUrl(String url) { this.url = url; }

    public void setxOssCallback(String xOssCallback) { this.xOssCallback = xOssCallback; }
}
