/*
 * Fetches short-lived object-storage credentials, uploads a post's local files with them, then
 * signs and submits the post form. start() requests credentials through ApiClient. A successful
 * reply is parsed into uploadParams and passed to initOss, which copies it into the static fields
 * and builds the OSS client. uploadAttachments depends on that client and those static paths: it
 * starts one resumable upload per usable file and calls submitTipOff when the count of pending
 * uploads reaches zero. submitTipOff fetches an app token, signs and posts the form fields, and
 * reports the outcome through EventBus and ProgressNotifier; cancelAll stops the calls and tasks
 * it can reach.
 */
package app.crypto;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.core.aliyun.ResumableUploader;
import com.galvovex.qujing.home.model.BaoliaoPostBean;
import com.galvovex.qujing.home.model.BaoliaoResponse;
import com.galvovex.qujing.home.model.UploadParamsResponse;
import com.galvovex.qujing.util.FileTypeUtil;
import com.galvovex.qujing.util.JsonUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.presenter.BasePresenter;

import analytics.ApiUrls;
import analytics.BeanHolder;
import analytics.WebViewUtils;

import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.gray.Logger2;
import app.network.ApiClientFactory;
import app.network.ApiService;
import app.reminder.ProgressNotifier;
import storage.CacheManager;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.gson.Gson;

public class BaoliaoUploader implements BasePresenter {

    /**
     * Created on the first submitTipOff and reused after that.
     */
    private ApiService api;
    /**
     * Sent as the classifyID form field, turned into text by string concatenation.
     */
    public int classifyId = 0;
    /**
     * Holds the latest form post. cancelAll cancels it, and the callbacks check isCanceled on it
     * to decide whether to report.
     */
    private Call submitCall;
    /**
     * When true, the form goes to the modify endpoint, and tipOffId is added to both the signed
     * string and the form as id.
     */
    public boolean modifying;
    /**
     * Read only while modifying is true.
     */
    public String tipOffId = "";

    // OSS 相关字段
    private CacheManager preferences;
    /**
     * Last credential set parsed by start(). The next start() reuses it at once, before the fresh
     * request returns.
     */
    private UploadParamsResponse uploadParams;
    /**
     * Built by initOss and null until credentials arrive. uploadAttachments passes it unchanged to
     * each ResumableUploader.
     */
    private OSS ossClient;
    /**
     * cancelAll cancels it when it is set and not already cancelled.
     */
    private Call uploadCall;
    /**
     * These fields are static, so every instance shares the values last copied in by initOss, and
     * a newer credential set in any instance replaces them for all.
     */
    private static String endpoint = "";
    private static String accessKeyId = "";
    private static String accessKeySecret = "";
    private static String bucket = "";
    private static String uploadDir = "";
    private static String uploadFile = "";
    private static String webRoot = "";
    private static String picRoot = "";
    private static String stsToken = "";
    private static String callbackBody = "";
    /**
     * One entry per file started by uploadAttachments, cleared at the start of each call.
     */
    List<ResumableUploader> uploadTasks = new ArrayList();
    /**
     * OSS tasks behind the uploads, kept so cancelAll can cancel them. The list is not cleared
     * between calls, so tasks from earlier batches stay in it.
     */
    List<OSSAsyncTask> asyncTasks = new ArrayList();

    public BaoliaoUploader() {
        // Cache used to drop the stored app_token when the credential reply reports a token
        // problem.
        this.preferences = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    /**
     * Chooses the full form endpoint from modifying. submitTipOff passes it to postFormWithAuth,
     * while a separate relative path is used for signing.
     */
    private String getNewReportURL() {
        if(this.modifying) {
            return "https://h5.newsapp.example/api/modiifyTipOff";
        } else {
            return "https://h5.newsapp.example/api/tipOffDy";
        }
    }

    /**
     * Reuses cached credentials right away if present, then always asks for fresh ones. A fresh
     * reply always rebuilds the client so it uses the new credentials.
     */
    @Override
    public void start() {
        // Lets uploads use the previous credentials while the fresh request is in flight.
        if(this.uploadParams != null) {
            this.initOss(this.uploadParams);
        }

        final String urlOssToken = "/ossApi/getOssAccessTokenInfoDy";
        HashMap<String, String> commonParams = ApiUrls.commonParams();
        String sid = commonParams.get("sid");
        String userId = commonParams.get("uid");
        String url = ApiUrls.ossAccessTokenUrl(sid, userId);

        // Resets the shared client's retry counter before this signed request.
        ApiClient.getInstance().retryCount = 0;
        ApiClient.getInstance().getSignedRequest(urlOssToken, url, "", new ResultCallback<String>() {
            public void onStart() {
            }

            public void onEmpty(String result) {
            }

            public void onSuccess(String result) {
                // A null or empty reply does nothing, and the client keeps whatever credentials it
                // already had.
                if(result != null && result.length() > 0) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        // A reply without both success and msg keys is routed to onEmpty, which is
                        // empty here, so it is ignored.
                        if(obj.has("success") && obj.has("msg")) {
                            boolean success = obj.optBoolean("success");
                            if(!success) {
                                String msg = obj.optString("msg");
                                // A token message removes the stored app_token so a later token
                                // fetch starts fresh. No new credential request is started here.
                                if(ApiUrls.isTokenParam(msg)) {
                                    BaoliaoUploader.this.preferences.remove("app_token");
                                } else {
                                    this.onEmpty("");
                                }
                            } else {
                                // If parsing throws, uploadParams keeps its earlier value, so
                                // initOss below rebuilds from the old set, or does nothing if
                                // there was none.
                                try {
                                    String json = obj.optString("info");
                                    BaoliaoUploader.this.uploadParams = UploadParamsResponse.objectFromData(json);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // The client is rebuilt even when a cached set was used at the
                                // top of start(), so the fresh credentials take effect.
                                BaoliaoUploader.this.initOss(BaoliaoUploader.this.uploadParams);
                            }
                        } else {
                            this.onEmpty("");
                        }
                    } catch (Exception e) {
                        // Malformed JSON also ends in the no-op onEmpty.
                        this.onEmpty("");
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    public void cancelAll() {
        if(this.uploadCall != null && !this.uploadCall.isCanceled()) {
            this.uploadCall.cancel();
        }

        if(this.submitCall != null) {
            this.submitCall.cancel();
        }

        // Cancels every task recorded by uploadAttachments, including those from earlier calls.
        if(this.asyncTasks != null) {
            for(int i = 0; i < this.asyncTasks.size(); ++i) {
                OSSAsyncTask task = this.asyncTasks.get(i);
                task.cancel();
            }
        }

    }

    /**
     * Copies a credential set into the static fields and builds a new OSS client from them. A null
     * argument leaves both the fields and the client unchanged.
     */
    public void initOss(UploadParamsResponse uploadObj) {
        if(uploadObj != null) {
            endpoint = uploadObj.endpoint;
            // With a blank endpoint but a region, the endpoint becomes an https URL made of the
            // region followed by the service domain. With both blank, the blank endpoint is kept.
            if(StringUtils.isBlank(endpoint) && !StringUtils.isBlank(uploadObj.region)) {
                endpoint = "https://" + uploadObj.region + ".aliyuncs.com";
            }

            accessKeyId = uploadObj.accessKeyId;
            accessKeySecret = uploadObj.accessKeySecret;
            bucket = uploadObj.bucket;
            uploadDir = uploadObj.uploadDir;
            uploadFile = uploadObj.uploadFile;
            webRoot = uploadObj.webRoot;
            picRoot = uploadObj.picRoot;
            stsToken = uploadObj.stsToken;
            callbackBody = uploadObj.callbackBody;

            try {
                // The key pair and session token all come from the same reply, so they are only
                // valid together.
                OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, stsToken);
                OSSLog.disableLog();
                ClientConfiguration conf = new ClientConfiguration();
                conf.setUserAgentMark(WebViewUtils.buildUserAgent());
                this.ossClient = new OSSClient(ReaderApplication.getInstace(), endpoint, credentialProvider, conf);
            } catch (Exception e) {
                // A failure while building the client is reported as an upload failure, and
                // ossClient keeps its previous value.
                this.notifyUploadFail();
            }
        }

    }

    /**
     * Posts the upload-failure text twice, once as each of two event holder types, so subscribers
     * of either type receive it.
     */
    public void notifyUploadFail() {
        String msg = ReaderApplication.getInstace().getResources().getString(R.string.upload_fail);
        EventBus.getDefault().post(new BeanHolder.FlagTextFlagHolder2(true, msg, false));
        EventBus.getDefault().post(new BeanHolder.FlagTextFlagHolder3(true, msg, false));
    }


    /**
     * Uploads each local file and submits the form once every upload succeeds. With no files,
     * the form is submitted at once with empty attachment lists.
     */
    public void uploadAttachments(final BaoliaoPostBean post, ArrayList<String> localLocations, String filePath) {
        // New attachment lists are created on each call, so entries from an earlier post are not
        // carried over.
        post.attachmentBean = new BaoliaoPostBean.AttachmentBean();
        post.attachmentBean.pics = new ArrayList();
        post.attachmentBean.videos = new ArrayList();
        post.attachmentBean.videoPics = new ArrayList();
        if(localLocations != null && localLocations.size() > 0) {
            this.uploadTasks.clear();
            // Counts only entries at least four characters long, the same test the loop below uses
            // to start uploads. For example, ["a", "/sd/v.mp4"] gives a count of 1, and "a" is
            // skipped without any report.
            final AtomicInteger remaining = new AtomicInteger(0);
            for(String loc : localLocations) {
                if(loc.length() >= 4) {
                    remaining.incrementAndGet();
                }
            }

            for(int i = 0; i < localLocations.size(); ++i) {
                final String location = localLocations.get(i);
                if(location.length() >= 4) {
                    // The file name is the last path segment, e.g. "/sd/dcim/v.mp4" gives "v.mp4".
                    String[] nameArr = location.split("/");
                    final String fileName = nameArr[nameArr.length - 1];
                    // 阿里云上的文件路径+地址;
                    final String objectKey = this.uploadDir + this.uploadFile + "_" + i + fileName;
                    Logger2.info("successLocation", location);
                    ObjectMetadata meta = new ObjectMetadata();
                    // The MIME type is guessed from the path. When none is found, the content type
                    // in the metadata stays unset.
                    String mIMEType = FileTypeUtil.getMIMETypeFromUrl(location);
                    Logger2.warn("mIMEType", "video-mIMEType:" + mIMEType);
                    if(!StringUtils.isEmpty(mIMEType)) {
                        meta.setContentType(mIMEType);
                    }

                    // Uses the shared static bucket and whichever client initOss built last.
                    ResumableUploader upload = new ResumableUploader(this.ossClient, bucket, objectKey, location);
                    this.uploadTasks.add(upload);

                    // 阿里云 下载地址
                    final ResumableUploader finalUpload = upload;
                    upload.resumableUpload("", meta, 0.0F, fileName, null, new ResultCallback<String>() {
                        public void onStart() {
                        }

                        // A failed file reports failure and does not decrement the counter, so
                        // this batch's form is not submitted.
                        public void onEmpty(String result) {
                            BaoliaoUploader.this.notifyUploadFail();
                        }

                        public void onSuccess(String result) {
                            // Only the exact string "success" counts; a failed upload reports
                            // through onEmpty.
                            if(result.equals("success")) {
                                // A name containing ".jpg" is stored as a video cover picture
                                // under picRoot. Every other file goes into videos under webRoot.
                                if(fileName.contains(".jpg")) {
                                    String picLocation = picRoot + "/" + objectKey;
                                    post.attachmentBean.videoPics.add(picLocation);
                                    Logger2.info("successLocation", picLocation);
                                } else {
                                    String incomingVideoLocation = webRoot + "/" + objectKey;
                                    post.attachmentBean.videos.add(incomingVideoLocation);
                                    Logger2.info("successLocation", incomingVideoLocation);
                                }

                                // Submission happens once, after every upload has succeeded.
                                if(remaining.decrementAndGet() == 0) {
                                    BaoliaoUploader.this.submitTipOff(post);
                                    // Cancels only the upload whose callback reached zero.
                                    finalUpload.cancel();
                                }
                            }

                        }
                    });
                    // The task handle is kept so cancelAll can stop it.
                    OSSAsyncTask uploadTask = upload.getUploadTask();
                    this.asyncTasks.add(uploadTask);
                }
            }
        } else {
            // With no files, submission happens at once with the empty lists.
            this.submitTipOff(post);
        }

    }

    /**
     * Serializes the attachments, fetches an app token, signs and posts the form, then decrypts
     * the reply and reports the result.
     */
    private void submitTipOff(final BaoliaoPostBean post) {
        // The attachment JSON is built once, so the signed string and the sent field hold the same
        // text.
        post.attachment = JsonUtils.toJsonObject(post.attachmentBean);
        if(this.api == null) {
            this.api = ApiClientFactory.createService(ApiService.class);
        }

        ApiClient.getInstance().fetchAppToken(new ResultCallback<String>() {
            public void onStart() {
            }

            public void onEmpty(String result) {
                // no request has been made yet when the token fetch fails on the first submit
                if(BaoliaoUploader.this.submitCall == null || !BaoliaoUploader.this.submitCall.isCanceled()) {
                    BaoliaoUploader.this.notifyUploadFail();
                }

            }

            public void onSuccess(String token) {
                String tokenStr = token;
                HashMap<String, String> commonParams = ApiUrls.commonParams();
                post.sid = commonParams.get("sid");
                post.userID = commonParams.get("uid");
                post.deviceID = commonParams.get("deviceID");
                post.source = commonParams.get("source");
                String tenant = commonParams.get("tenant");
                String nonce = commonParams.get("nonce");
                String timeStamp = commonParams.get("timeStamp");
                String apiVersion = commonParams.get("version");
                String envVer = commonParams.get("appVersion");
                String resVer = commonParams.get("resVersion");
                String id = "";
                // This relative path is used only to build the signing URL.
                String apiUrl = "/api/tipOffDy";
                if(BaoliaoUploader.this.modifying) {
                    apiUrl = "/api/modiifyTipOff";
                    id = id + BaoliaoUploader.this.tipOffId;
                }

                // Combines the token and the path into the first argument of SignUtils.sign.
                String finalUlrStr = StringUtils.buildUrl(tokenStr, apiUrl);
                // The concatenation order is part of the signature, so reordering or adding a
                // field changes sign. Any null value is concatenated as the text "null".
                String signStr = tenant + nonce + timeStamp + apiVersion + envVer + resVer + id + post.userID + post.userName + post.phone + post.topic + post.content + post.attachment + commonParams.get("deviceID") + commonParams.get("source");

                String sign = null;

                try {
                    sign = SignUtils.sign(finalUlrStr, signStr);
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }

                post.sign = sign;
                // The id field is added only in modify mode, which matches its presence in the
                // signed string.
                HashMap<String, String> map = new HashMap();
                map.put("attachment", post.attachment);
                map.put("content", post.content);
                map.put("deviceID", post.deviceID);
                map.put("phone", post.phone);
                map.put("sid", post.sid);
                if(BaoliaoUploader.this.modifying) {
                    map.put("id", BaoliaoUploader.this.tipOffId);
                }

                map.put("classifyID", BaoliaoUploader.this.classifyId + "");
                map.put("sign", post.sign);
                map.put("source", post.source);
                map.put("topic", post.topic);
                map.put("userID", post.userID);
                map.put("userName", post.userName);
                // The query string is built from the form map alone, with a null base.
                String paramsStr = StringUtils.buildQueryString((String)null, map);
                String tenantStr = commonParams.get("tenant");
                // The token is passed in the slot after the tenant, while the real nonce goes in a
                // separate argument.
                String timeStampStr = commonParams.get("timeStamp");
                String nonceStr = commonParams.get("nonce");
                String versionStr = commonParams.get("version");
                String userAgent = WebViewUtils.buildUserAgent();
                // Assigned before enqueue so cancelAll and both callbacks see this call.
                BaoliaoUploader.this.submitCall = BaoliaoUploader.this.api.postFormWithAuth(paramsStr, tenantStr, tokenStr, timeStampStr, nonceStr, versionStr, BaoliaoUploader.this.getNewReportURL(), map, userAgent);
                BaoliaoUploader.this.submitCall.enqueue(new Callback() {
                    public void onFailure(Call call, Throwable t) {
                        // A cancelled call fails without a message.
                        if(!call.isCanceled()) {
                            BaoliaoUploader.this.notifyUploadFail();
                        }

                    }

                    public void onResponse(Call call, Response response) {
                        try {
                            Object body = response.body();
                            // A null body is handled like a failure, so notifyUploadFail runs
                            // unless the call was cancelled.
                            if(body == null) {
                                onFailure(call, null);
                                return;
                            }
                            String resStr = body.toString();
                            // Decrypts with the same nonce and deviceID that were read for this
                            // request.
                            JSONObject jsonObject = new JSONObject(StringUtils.decryptResponse(nonce, commonParams.get("deviceID"), resStr));
                            // getBoolean throws when the key is missing. The catch below only
                            // prints the error, and no event is posted.
                            boolean success = jsonObject.getBoolean("success");
                            if(success) {
                                if(!BaoliaoUploader.this.submitCall.isCanceled()) {
                                    BaoliaoResponse baoliaoObj = new BaoliaoResponse();
                                    baoliaoObj.msg = "";
                                    baoliaoObj.success = success;
                                    Gson gson = new Gson();
                                    gson.toJson(baoliaoObj);
                                }

                                // On success, posts the success text, then finishes the progress
                                // notification and dismisses the dialog.
                                EventBus.getDefault().post(new BeanHolder.FlagTextFlagHolder2(true, ReaderApplication.getInstace().getResources().getString(R.string.ask_submint_success), true));
                                ProgressNotifier.getInstance().finishNotification("提交成功");
                                ProgressNotifier.getInstance().dismissDialogSuccess();
                            } else if(!BaoliaoUploader.this.submitCall.isCanceled()) {
                                EventBus.getDefault().postSticky(new BeanHolder.FlagTextFlagHolder3(true, ReaderApplication.getInstace().getResources().getString(R.string.base_upload_fail), false));
                                BaoliaoUploader.this.notifyUploadFail();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        });
    }

}
