/*
 * Uploads one local file to an OSS bucket under a given object key in a single request. A shared
 * instance holds the OSS client and the bucket. putObject builds the request and adds a content
 * type and, for text files, a charset encoding. It can also attach a server callback whose
 * variables carry session and device details. The upload runs asynchronously, and its outcome
 * reaches the caller's completion and progress callbacks.
 */
package com.galvovex.qujing.core.aliyun;

import android.util.Base64;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.galvovex.qujing.ReaderApplication;
import app.device.DeviceUtils;
import com.galvovex.qujing.util.FileTypeUtil;
import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;

import java.util.HashMap;

import org.json.JSONObject;

import app.gray.Logger2;

public class PutObjectUtils {
    private String bucket;
    private OSS oss;
    /**
     * Shared instance, volatile so the double-checked read in getInstance sees a fully built
     * object.
     */
    private static volatile PutObjectUtils instance;


    public PutObjectUtils(OSS oss, String bucket) {
        this.oss = oss;
        this.bucket = bucket;
    }

    /**
     * Only the first call's client and bucket are kept; later calls return that instance and
     * ignore their arguments.
     */
    public static PutObjectUtils getInstance(OSS oss, String bucket) {
        if (instance == null) {
            synchronized (PutObjectUtils.class) {
                if (instance == null) {
                    instance = new PutObjectUtils(oss, bucket);
                }
            }
        }
        return instance;
    }

    public void putObject(final String module, final String type, final String body, String objectKey, String filePath, OSSCompletedCallback callback, OSSProgressCallback progressCallback) {
        // 构造上传请求。
        PutObjectRequest put = new PutObjectRequest(bucket, objectKey, filePath);
        ObjectMetadata metadata = new ObjectMetadata();
        String mIMEType = FileTypeUtil.getMIMETypeFromUrl(filePath);
        Logger2.warn("mIMEType", "mIMEType:" + mIMEType);
        // Only a type of exactly "txt" gets a content encoding, taken from the charset detected in
        // the file.
        if ("txt".equals(type)) {
            metadata.setContentEncoding(FileTypeUtil.getCharset(filePath));
        }
        if (!StringUtils.isEmpty(mIMEType)) {
            metadata.setContentType(mIMEType);
        }
        put.setMetadata(metadata);
        if (progressCallback != null) {
            put.setProgressCallback(progressCallback);
        }
        // Without a non-blank body no server callback is set. Inside these double-brace
        // initializers, put(...) is the map's own method, not the request variable named put.
        if (!StringUtils.isBlank(body)) {
            put.setCallbackParam(new HashMap<String, String>() {
                {
                    put("callbackUrl", "https://h5.media-portal.example/ossApi/ossCBNotify");
                    put("callbackHost", "https://h5.media-portal.example".replace("https://", ""));
                    put("callbackBodyType", "application/x-www-form-urlencoded");
                    put("callbackBody", body);
                }
            });
            put.setCallbackVars(new HashMap<String, String>() {
                {
                    HashMap<String, String> commonParams = ApiUrls.commonParams();
                    String sid = commonParams.get("sid");
                    String uid = commonParams.get("uid");

                    String appVersion = DeviceUtils.getAppVersion(ReaderApplication.applicationContext) + "";
                    String systemVersion = DeviceUtils.getSystemVersion();
                    String phoneType = DeviceUtils.getPhoneType();
                    HashMap sourceInfo = new HashMap();
                    sourceInfo.put("sid", sid);
                    sourceInfo.put("module", module);
                    sourceInfo.put("type", type);
                    sourceInfo.put("uid", uid);
                    sourceInfo.put("device", "Android");
                    sourceInfo.put("appVersion", appVersion);
                    sourceInfo.put("systemVersion", systemVersion);
                    sourceInfo.put("phoneType", phoneType);

                    // The source map is written as JSON, turned into bytes with the platform
                    // default charset, and Base64-encoded without line breaks, so the value stays
                    // on one line.
                    put("x:sourceInfo", Base64.encodeToString(new JSONObject(sourceInfo).toString().getBytes(), Base64.NO_WRAP));
                }
            });
        }
        // The request is sent only when both a completion callback and a client exist; otherwise
        // the method returns having done nothing.
        if (callback != null) {
            if (oss != null) {
                oss.asyncPutObject(put, callback);
            }
        }
    }
}
