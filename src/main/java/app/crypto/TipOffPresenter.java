/*
 * Runs the submit flow for a user tip-off: it fetches OSS upload credentials, builds an OSS client
 * from them, uploads any attached media, then posts a signed form to the new-post or modify
 * endpoint. start() requests the credentials and passes them to initOss, which fills the shared
 * static upload fields and builds the client, then loads the rolling message and view switches
 * through getTipOffMsg. uploadImages (compress, then upload through OssUploader) or uploadFiles
 * (one resumable upload per file) fill the post's attachment lists and call uploadPost once every
 * counted file is done. Both upload methods return early while accessKeyId is empty, so start must
 * have delivered credentials first. Results and errors go to the owning fragment, and
 * cancelRequests cancels the pending post call and OSS tasks.
 */
package app.crypto;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;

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
import com.galvovex.qujing.home.ui.HomeBaoliaoFragment;
import com.galvovex.qujing.util.FileTypeUtil;
import com.galvovex.qujing.util.JsonUtils;
import com.galvovex.qujing.util.StatisticsManager;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.presenter.BasePresenter;
import com.google.gson.Gson;

import analytics.ApiUrls;
import analytics.BeanHolder;
import analytics.WebViewUtils;

import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.gray.Logger2;
import app.network.ApiClientFactory;
import app.network.ApiService;
import app.reminder.ProgressNotifier;
import topic.OssUploader;
import app.topic2.UploadImagesListener;

import storage.CacheManager;

import app.util4.ToastUtils;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter for the tip-off fragment; the fragment reference is set once in the constructor and
 * most callbacks check that it is non-null and added before touching the UI.
 */
public class TipOffPresenter implements BasePresenter{

    /**
     * 阿里云上传运行参数
     */
    private static String endpoint = "";// OSS访问域名
    /**
     * These upload settings are static, so every instance shares them; only initOss writes them,
     * and the upload methods treat an empty accessKeyId as meaning no credentials have arrived
     * yet.
     */
    private static String accessKeyId = "";// OSS访问KeyId
    private static String accessKeySecret = "";// OSS访问密钥
    private static String bucket = "";// Bucket名称
    private static String uploadDir = "";// 资源上传目录
    private static String uploadFile = "";// 上传目录子目录
    private static String webRoot = "";// 文件对外链接根
    private static String picRoot = "";// 图片对外链接根
    private static String stsToken = "";// 阿里云临时token
    private static String callbackBody = "";// 回调的参数
    /**
     * 阿里云上传实现
     */
    private OSS oss;
    /**
     * Holds one ResumableUploader per local file of the current uploadFiles call; it is cleared at
     * the start of each such call.
     */
    List<ResumableUploader> uploadTasks = new ArrayList<>();
    /**
     * OSS tasks taken from each uploader so that cancelRequests can cancel each of them.
     */
    List<OSSAsyncTask> asyncTasks = new ArrayList<>();
    /**
     * Rebuilt on every uploadImages call; its own listener calls uploadPhotos on it once
     * compression ends, so the field must point at the instance that started compressing.
     */
    OssUploader imageCompressor;
    private ApiService apiService;

    /**
     * The latest submit or modify request; its callbacks check isCanceled, so cancelling it
     * through cancelRequests stops later fragment updates.
     */
    private Call postCall;
    private Call ossCall;
    /**
     * Despite its comment, this counts files: in uploadImages the paths handed to compression, in
     * uploadFiles the files finished or taken as remote URLs. Each upload method resets it to 0.
     */
    private int uploadedCount = 0;// 待上传的附件条数
    /**
     * Read only by modifyPost, which sends it as the "id" field and puts it into the signed
     * string.
     */
    public String tipOffId = "";// 爆料id
    /**
     * Sent as classifyID only by modifyPost; submitPost takes the value from the post itself.
     */
    public int classifyId = 0;// 分类ID
    /**
     * start removes the "app_token" entry from this store when the credential request fails with a
     * token message, so the next token fetch cannot reuse it.
     */
    private CacheManager tokenStore;
    /**
     * Last parsed credential response; start uses it to rebuild the client at once before
     * refreshing.
     */
    private UploadParamsResponse uploadParams;
    /**
     * Chooses in uploadPost between modifying the existing tip-off and posting a new one.
     */
    public boolean isModify;
    private HomeBaoliaoFragment fragment;

    /**
     * Only stores the fragment and the cache store; no network work starts until start is called.
     */
    public TipOffPresenter(HomeBaoliaoFragment fragment) {
        this.fragment = fragment;
        tokenStore = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    /**
     * Entry point for the text part: it runs after all attachments are in place. The attachment
     * lists are turned into a JSON string first because that string is both sent as a form field
     * and included in the signed value.
     */
    private void uploadPost(BaoliaoPostBean post) {
        //列表格式化成字符串json格式
        post.attachment = JsonUtils.toJsonObject(post.attachmentBean);
        // The API service is created lazily on the first post and reused afterwards.
        if(apiService == null) {
            apiService = ApiClientFactory.createService(ApiService.class);
        }
        if(isModify) {
            modifyPost(post);
        }else {
            submitPost(post);
        }
    }



    /**
     * 发表新爆料
     */
    private void submitPost(final BaoliaoPostBean post) {
        // Fetches the app token first; the token is used both to derive the signing key and as an
        // auth header, so no request is built until onSuccess.
        ApiClient.getInstance().fetchAppToken(new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(final String token) {

                if (fragment != null) {
                    fragment.showLoading();
                }

                //                获取公共参数
                final HashMap<String, String> params =
                        ApiUrls.commonParams();
                // Identity fields are overwritten from the common parameters, so any values set on
                // the post before this point are ignored.
                post.sid = params.get("sid");
                post.userID = params.get("uid");
                post.deviceID = params.get("deviceID");
                post.source = params.get("source");
                // The same nonce and timestamp go into the signature and the headers, and the
                // nonce is used again to decrypt the reply, so all three must come from this
                // single commonParams call.
                final String tenant = params.get("tenant");
                final String nonce = params.get("nonce");
                final String timeStamp = params.get("timeStamp");

                //                计算签名
                String sign = null;
                // The signing key comes from the token and the endpoint path, and the value is the
                // fields joined in a fixed order with no separators; changing the order or any
                // field changes the signature. If signing throws GeneralSecurityException, sign
                // stays null and the request is still sent.
                try {
                    final String signatureValue =
                            StringUtils.signKey(token, "/api/tipOffDy");
                    final String paramsValue = tenant + nonce + timeStamp
                            + params.get("version") + params.get(
                            "appVersion")
                            + params.get("resVersion") + post.userID
                            + post.userName + post.phone + post.topic
                            + post.content + post.attachment
                            + params.get("deviceID") + params.get(
                            "source");
                    sign = SignUtils.sign(signatureValue, paramsValue);
                } catch (final GeneralSecurityException e) {
                    e.printStackTrace();
                }
                post.sign = sign;
                //                组装post请求参数
                final HashMap<String, String> formParams = new HashMap<>();
                formParams.put("attachment", post.attachment);
                formParams.put("content", post.content);
                formParams.put("deviceID", post.deviceID);
                formParams.put("phone", post.phone);
                formParams.put("sid", post.sid);
                formParams.put("sign", post.sign);
                formParams.put("source", post.source);
                formParams.put("topic", post.topic);
                formParams.put("classifyID", "" + post.classifyID);
                formParams.put("userID", post.userID);
                formParams.put("userName", post.userName);
                if (!StringUtils.isEmpty(post.locationAddress)) {
                    formParams.put("location", post.locationAddress);
                    formParams.put("longitude", "" + post.locationLongitude);
                    formParams.put("latitude", "" + post.locationLatitude);
                }

                formParams.put("reporterID", post.reporterID);
                formParams.put("reporterName", post.reporterName);

                // The encoded body and the raw form map are both passed to postFormWithAuth.
                final String body = StringUtils.buildFormBody(null, formParams);

                //                发送回复请求
                postCall = apiService.postFormWithAuth(body, tenant,
                        token, timeStamp, nonce, params.get("version"),
                        getSubmitUrl(), formParams, WebViewUtils.buildUserAgent());
                // Callbacks run after the request completes; by then the fragment may have been
                // detached, hence the isAdded checks.
                postCall.enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call,
                                           Response response) {
                        try {
                            // A missing body is handled as a failure with a null throwable.
                            if (response.body() == null) {
                                onFailure(call, null);
                                return;
                            }
                            final String json = response.body().toString();
                            // Decrypts with the nonce and device ID sent in this request; a
                            // mismatch would give text that the JSON parser rejects.
                            final String result = StringUtils.decrypt(nonce,
                                    params.get("deviceID"), json);

                            final JSONObject jsonObject =
                                    new JSONObject(result);
                            // getBoolean throws when "success" is missing; the catch below only
                            // prints the stack trace, so the fragment sees no change in that case.
                            final boolean success =
                                    jsonObject.getBoolean("success");
                            if (success) {
                                // UI updates and the statistics event need a live call and an
                                // attached fragment, but the progress notification is finished
                                // even when those checks fail.
                                if (!postCall.isCanceled() && fragment != null && fragment.isAdded()) {
                                    StatisticsManager.getInstance().recordEvent(post.topic, post.content, 6);
                                    final BaoliaoResponse baoliaoResponse = new BaoliaoResponse();
                                    // The fragment receives a locally built JSON response with
                                    // success true and an empty msg, not the server reply.
                                    baoliaoResponse.msg = "";
                                    baoliaoResponse.success = success;
                                    Gson gson = new Gson();
                                    String content = gson.toJson(baoliaoResponse);
                                    fragment.onSubmitResult(content);
                                    fragment.hideLoading();
                                }
                                ProgressNotifier.getInstance().finishNotification("提交成功");
                                ProgressNotifier.getInstance().dismissDialogSuccess();
                            }else {
                                // On a server-side failure the decrypted reply itself is handed to
                                // the fragment.
                                if (postCall.isCanceled() || fragment== null || !fragment.isAdded()){
                                    return;
                                }
                                fragment.onSubmitResult(result);
                                fragment.showError("提交失败");
                                // Posted as sticky so a subscriber that registers later still
                                // receives the upload-failure flag.
                                EventBus.getDefault().postSticky(new BeanHolder.FlagTextFlagHolder3(true, ReaderApplication.getInstace().getResources().getString(R.string.base_upload_fail), false));
                                showUploadFailure();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call call,
                                          Throwable t) {
                        // Network failures from a cancelled call, or after the fragment is gone,
                        // are dropped without a toast.
                        if (call.isCanceled() || fragment == null || !fragment.isAdded()){
                            return;
                        }

                        fragment.onSubmitResult(token);
                        fragment.showError("提交失败");
                        showUploadFailure();
                    }
                });
            }

            @Override
            public void onEmpty(String info) {
                // postCall can be null here because the token fetch fails before any post call is
                // created.
                if ((postCall != null && postCall.isCanceled()) || fragment== null || !fragment.isAdded()){
                    return;
                }

                fragment.onSubmitResult(info);
                fragment.showError(info);
                showUploadFailure();
            }
        });
    }

    /**
     * Full URL for new posts; its path is the same one submitPost passes to signKey.
     */
    private String getSubmitUrl() {
        return  "https://h5.newsportal.example/api/tipOffDy";
    }

    /**
     * Full URL for edits; its path is the same one modifyPost passes to signKey.
     */
    private String getModifyUrl() {
        return "https://h5.newsportal.example/api/modiifyTipOff";
    }
    /**
     * 修改爆料
     */
    private void modifyPost(final BaoliaoPostBean post) {
        // Same flow as submitPost, but tipOffId enters the signed string after resVersion, the
        // form carries id and the presenter's classifyId, and no location or reporter fields are
        // sent.
        ApiClient.getInstance().fetchAppToken(new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(final String token) {
                if (fragment != null) {
                    fragment.showLoading();
                }

                //                获取公共参数
                final HashMap<String, String> params =
                        ApiUrls.commonParams();
                post.sid = params.get("sid");
                post.userID = params.get("uid");
                post.deviceID = params.get("deviceID");
                post.source = params.get("source");
                final String tenant = params.get("tenant");
                final String nonce = params.get("nonce");
                final String timeStamp = params.get("timeStamp");

                //                计算签名
                String sign = null;
                try {
                    final String signatureValue =
                            StringUtils.signKey(token, "/api/modiifyTipOff");
                    // tipOffId sits between resVersion and userID here, so this string differs
                    // from the new-post one even when all other fields match.
                    final String paramsValue = tenant + nonce + timeStamp
                            + params.get("version") + params.get(
                            "appVersion")
                            + params.get("resVersion") + tipOffId
                            + post.userID + post.userName
                            + post.phone + post.topic + post.content
                            + post.attachment + params.get(
                            "deviceID")
                            + params.get("source");
                    sign = SignUtils.sign(signatureValue, paramsValue);
                } catch (final GeneralSecurityException e) {
                    e.printStackTrace();
                }
                post.sign = sign;
                //                组装post请求参数
                final HashMap<String, String> formParams = new HashMap<>();
                formParams.put("attachment", post.attachment);
                formParams.put("content", post.content);
                // The id of the tip-off being edited comes from the presenter field, not from the
                // post.
                formParams.put("id", tipOffId);
                formParams.put("classifyID", "" + classifyId);

                formParams.put("deviceID", post.deviceID);
                formParams.put("phone", post.phone);
                formParams.put("sid", post.sid);
                formParams.put("sign", post.sign);
                formParams.put("source", post.source);
                formParams.put("topic", post.topic);
                formParams.put("userID", post.userID);
                formParams.put("userName", post.userName);
                final String body = StringUtils.buildFormBody(null, formParams);

                //                发送回复请求
                postCall = apiService.postFormWithAuth(body, tenant,
                        token, timeStamp, nonce, params.get("version"),
                        getModifyUrl(), formParams, WebViewUtils.buildUserAgent());
                postCall.enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call,
                                           Response response) {
                        try {
                            if (response.body() == null) {
                                onFailure(call, null);
                                return;
                            }
                            final String json = response.body().toString();
                            final String result = StringUtils.decrypt(nonce,
                                    params.get("deviceID"), json);
                            final JSONObject jsonObject =
                                    new JSONObject(result);
                            final boolean success =
                                    jsonObject.getBoolean("success");
                            if (success) {
                                if (!postCall.isCanceled() && fragment != null && fragment.isAdded()) {
                                    StatisticsManager.getInstance().recordEvent(post.topic, post.content, 6);
                                    final BaoliaoResponse baoliaoResponse = new BaoliaoResponse();
                                    baoliaoResponse.msg = "";
                                    baoliaoResponse.success = success;
                                    Gson gson = new Gson();
                                    String content = gson.toJson(baoliaoResponse);
                                    fragment.onSubmitResult(content);
                                    fragment.hideLoading();
                                }
                                ProgressNotifier.getInstance().finishNotification("提交成功");
                                ProgressNotifier.getInstance().dismissDialogSuccess();
                            }else {
                                if (postCall.isCanceled() || fragment== null || !fragment.isAdded()){
                                    return;
                                }
                                fragment.onSubmitResult(result);
                                fragment.showError("提交失败");
                                EventBus.getDefault().postSticky(new BeanHolder.FlagTextFlagHolder3(true, ReaderApplication.getInstace().getResources().getString(R.string.base_upload_fail), false));
                                showUploadFailure();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call call,
                                          Throwable t) {

                        if (call.isCanceled() || fragment == null || !fragment.isAdded()){
                            return;
                        }
                        fragment.onSubmitResult(token);
                        fragment.showError("提交失败");
                        showUploadFailure();
                    }
                });
            }

            @Override
            public void onEmpty(String info) {
                if ((postCall != null && postCall.isCanceled()) || fragment== null || !fragment.isAdded()){
                    return;
                }
                fragment.onSubmitResult(info);
                fragment.showError(info);
                showUploadFailure();
            }
        });
    }

    @Override
    public void start() {
        // With cached parameters the OSS client is built at once, so uploads can start before the
        // refresh returns. The refreshed result then rebuilds the client with the new credentials
        // and is also stored for the next call.
        if (uploadParams != null) {
            initOss(uploadParams);
        }
        // The retry counter of the shared client is reset before each signed request, so earlier
        // failures do not use up retries for this one.
        final HashMap<String, String> params = ApiUrls.commonParams();
        ApiClient.getInstance().retryCount = 0;
        ApiClient.getInstance().getSignedRequest(
                "/ossApi/getOssAccessTokenInfoDy",
                ApiUrls.ossAccessTokenUrl(params.get("sid"),
                        params.get("uid")), "",
                new ResultCallback<String>() {
                    @Override
                    public void onEmpty(String info) {
                        // An empty result hides both the progress and error views, leaving the
                        // form usable even without credentials.
                        if (fragment!=null) {
                            fragment.setProgressVisible(false);
                            fragment.setErrorVisible(false);
                        }
                    }

                    @Override
                    public void onSuccess(String json) {
                        if (fragment != null) {
                            fragment.setProgressVisible(false);
                            fragment.setErrorVisible(false);
                        }
                        // An empty reply is ignored once the progress view is hidden, so the
                        // credentials stay as they were.
                        if (json == null || json.length() <= 0) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // A reply without both "success" and "msg" is handled the same as an
                            // empty result.
                            if (!jsonObject.has("success") || !jsonObject.has("msg")) {
                                onEmpty("");
                                return;
                            }
                            if (!jsonObject.optBoolean("success")) {
                                // A token-related message only drops the cached app token; in that
                                // case the progress and error views stay hidden.
                                if (ApiUrls.isTokenParam(jsonObject.optString("msg"))) {
                                    tokenStore.remove("app_token");
                                } else {
                                    onEmpty("");
                                }
                            } else {
                                // If parsing throws, uploadParams keeps its previous value, so
                                // initOss then rebuilds from the old credentials or returns at
                                // once on null.
                                try {
                                    String info = jsonObject.optString("info");
                                    uploadParams = UploadParamsResponse.objectFromData(info);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                initOss(uploadParams);
                                // The rolling message is requested only after credentials load,
                                // and with no callback.
                                getTipOffMsg(null);
                            }
                        }catch (Exception e) {
                            onEmpty("");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onStart() {
                        if (fragment != null) {
                            fragment.setProgressVisible(true);
                            fragment.setErrorVisible(false);
                        }
                    }
                });
    }

    /**
     * Cancels the post call and every recorded OSS task; the app-token fetch is not cancelled, but
     * its callbacks check postCall and the fragment before acting.
     */
    public void cancelRequests() {
        if (ossCall != null && !ossCall.isCanceled()) {
            ossCall.cancel();
        }
        if (postCall != null) {
            postCall.cancel();
        }
        if (asyncTasks != null) {
            for (int i = 0; i<asyncTasks.size(); i++) {
                asyncTasks.get(i).cancel();
            }
        }
    }

    /**
     * 滚动信息
     */
    public void getTipOffMsg(final ResultCallback<JSONObject> resultCallback) {
        //        获取公共参数
        final HashMap<String, String> params = ApiUrls.commonParams();
        // Loads the rolling message and view switches. The fragment is updated only when "success"
        // is true, while a non-null resultCallback receives the parsed object in either case.
        ApiClient.getInstance().retryCount = 0;
        ApiClient.getInstance().getSignedRequest(
                "/api/getTipOffMsgDy",
                ApiUrls.tipOffMsgUrl(params.get("uid"),
                        params.get("sid")), "",
                new ResultCallback<String>() {
                    @Override
                    public void onEmpty(String info) {

                    }

                    @Override
                    public void onSuccess(String json) {
                        if (json != null && json.length() > 0) {
                            try {

                                final JSONObject jsonObject =
                                        new JSONObject(json);
                                if (fragment!=null && jsonObject.getBoolean("success")) {
                                    int isOpenGetLocation = jsonObject.optInt("isOpenGetLocation", 0);
                                    int isToUserReporter = jsonObject.optInt("isToUserReporter", 0);

                                    // switchRoll 0 (also the value when the key is missing) passes
                                    // true; the location and reporter switches pass true only when
                                    // their value is exactly 1.
                                    fragment.setupView(
                                            jsonObject.getString("rollMsg"),
                                            jsonObject.optInt("switchRoll") == 0,
                                            isOpenGetLocation == 1,
                                            isToUserReporter == 1
                                    );
                                }
                                if (resultCallback != null) {
                                    resultCallback.onSuccess(jsonObject);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onStart() {

                    }
                });
    }

    // 上传图片 -- 使用压缩图片的api
    public void uploadImages(Context context, final BaoliaoPostBean post, final ArrayList<String> photos, final String type) {
        // Without credentials the error view is shown and nothing uploads; this dereferences
        // fragment, so the presenter must still hold one.
        if (accessKeyId == null || accessKeyId.length() <= 0) {
            this.fragment.setErrorVisible(true);
            this.fragment.setProgressVisible(false);
            return;
        }

        // Fresh attachment lists on every call, so URLs from an earlier attempt are never sent
        // again.
        post.attachmentBean = new BaoliaoPostBean.AttachmentBean();
        post.attachmentBean.pics = new ArrayList<>();
        post.attachmentBean.videos = new ArrayList<>();
        post.attachmentBean.videoPics = new ArrayList<>();
        uploadedCount = 0;

        // 1 - 没有附件的时候，直接上传文字
        if (photos == null || photos.size() <= 0) {
            uploadPost(post);
            return;
        }

        // 2、 有附件时，需要先上传附件，再上传内容
        try {
            // The listener chains two stages: compression ends in onEndCompressImages, which
            // starts the upload, and the upload ends in onEndUploadedImages, which posts the text.
            imageCompressor = new OssUploader(context, new UploadImagesListener() {

                @Override
                public void onStartUploadedImages() {

                }

                @Override
                public void onUploadImagesProgress(int percent) {
                    new StringBuilder()
                            .append("onUploadImagesProgress:").append(percent);
                }

                @Override
                public void onEndUploadedImages(
                        HashMap<String, String> imageId) {
                    new StringBuilder()
                            .append("onEndUploadedImages:")
                            .append(imageId.toString());
                    // The post is sent only when the uploaded map has as many entries as paths
                    // were counted for compression; otherwise this callback does nothing.
                    if (imageId.size() != uploadedCount) {
                        return;
                    }

                    // 按附件类型归类上传后的地址
                    for (int index = 0; index < photos.size(); index++) {
                        String photo = photos.get(index);
                        String uploadedUrl = imageId.get(photo);

                        if ("picture".equalsIgnoreCase(type)){
                            post.attachmentBean.pics.add(uploadedUrl);// 图片 -- 直接添加
                        } else {
                            if (photo.contains(".jpg") || photo.contains(".png")) {
                                post.attachmentBean.videoPics.add(uploadedUrl);
                            } else {
                                post.attachmentBean.videos.add(uploadedUrl);// 视频
                            }
                        }
                    }
                    uploadPost(post);
                }

                @Override
                public void onStartCompressImages() {
                }

                @Override
                public void onCompressImagesProgress(int percent) {
                    new StringBuilder()
                            .append("onCompressImagesProgress:").append(percent);
                }

                @Override
                public void onEndCompressImages(LinkedHashMap<String, String> compressedImages) {
                    new StringBuilder()
                            .append("onEndCompressImages:")
                            .append(compressedImages.toString());
                    // Any type containing "pic" uploads under the "pic" label, so "picture" maps
                    // to "pic" and everything else to "video".
                    imageCompressor.uploadPhotos("tipOff", type.contains("pic")
                            ? "pic" : "video", compressedImages);
                }
            }, new ResultCallback<Boolean>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(Boolean s) {
                    new StringBuilder()
                            .append("onSuccess:").append(s);
                }

                @Override
                public void onEmpty(Boolean s) {
                    new StringBuilder()
                            .append("onFail:").append(s);
                }
            });
            //开始先压缩图片
            //图片压缩的路径数组
            HashMap<String, String> originalImages =
                    new HashMap<String, String>();
            // Paths shorter than four characters are skipped. compressImages runs when the count
            // equals the list size; with three valid paths it runs once, on the last index.
            for (int i = 0; i < photos.size(); i++) {
                String selectedPath = photos.get(i);
                if (selectedPath.length() < 4) {
                    continue;
                }
                uploadedCount++;
                originalImages.put(selectedPath, selectedPath);
                if (!(uploadedCount == photos.size())) {
                    continue;
                }
                imageCompressor.compressImages(originalImages);
            }

        } catch (Exception e) {
            showUploadFailure();
            e.printStackTrace();
        }
    }

    /**
     * Uploads media with one resumable OSS upload per local file, while entries that are already
     * http or https URLs are used as they stand. It needs credentials from start and an OSS client
     * from initOss.
     */
    public void uploadFiles(final BaoliaoPostBean post, final ArrayList<String> mUploadFile, final String type) {
        if (accessKeyId == null || accessKeyId.length() <= 0) {
            fragment.setErrorVisible(true);
            fragment.setProgressVisible(false);
            return;
        }

        // Fresh lists and a zeroed counter, so a retry starts clean.
        post.attachmentBean = new BaoliaoPostBean.AttachmentBean();
        post.attachmentBean.pics = new ArrayList<String>();
        post.attachmentBean.videos = new ArrayList<String>();
        post.attachmentBean.videoPics = new ArrayList<String>();
        uploadedCount = 0;

        // No media files
        if (mUploadFile == null || mUploadFile.size() <= 0) {
            uploadPost(post);
            return;
        }
        // There are media files to upload
        try{
            // Only the uploader list is cleared here; the task list is left as it is.
            uploadTasks.clear();
            for (int index = 0; index < mUploadFile.size(); index++) {
                final String filePath = mUploadFile.get(index);
                if (filePath.length() < 4) {
                    continue;
                }
                // Remote URLs need no upload: they count as done at once, .jpg or .png go to
                // videoPics and the rest to videos. If every entry is remote, the post is sent
                // from inside this loop.
                if (filePath.contains("http://") || filePath.contains("https://")){
                    uploadedCount++;
                    if (filePath.contains(".jpg") || filePath.contains(".png")){
                        post.attachmentBean.videoPics.add(filePath);
                    } else {
                        post.attachmentBean.videos.add(filePath);
                    }
                    if (uploadedCount == mUploadFile.size()){
                        uploadPost(post);
                    }
                    continue;
                }
                // The key is uploadDir + uploadFile + "_" + index + file name. With uploadDir
                // "d/", uploadFile "u", index 2 and "clip.mp4" it is "d/u_2clip.mp4"; the index
                // keeps two files with the same name apart.
                String[] filePathPieces = filePath.split("/");
                final String fileName = filePathPieces[filePathPieces.length
                        - 1];
                final String objectKey = uploadDir + uploadFile + "_"
                        +  index + fileName;

                Logger2.info("successLocation", filePath);

                // A content type is set only when one can be derived from the path; otherwise the
                // metadata carries none.
                ObjectMetadata meta = new ObjectMetadata();
                //设置文件的MIMEtype
                String mimeType = FileTypeUtil.getMIMETypeFromUrl(filePath);
                Logger2.warn("mIMEType", "video-mIMEType:" + mimeType);
                if (!StringUtils.isNullOrEmpty(mimeType)) {
                    meta.setContentType(mimeType);
                }
                // Each uploader uses the client current at this moment, so initOss must have built
                // one.
                ResumableUploader resumableUploader = new ResumableUploader(oss, bucket, objectKey, filePath);
                uploadTasks.add(resumableUploader);
                resumableUploader.resumableUpload("", meta, 0, fileName, null, new ResultCallback<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String s) {
                        // Only the result "success" counts. A file name containing ".jpg" gets a
                        // picRoot URL in videoPics; any other name, including ".png", gets a
                        // webRoot URL in videos.
                        if (s.equals("success")) {
                            String location;
                            if (fileName.contains(".jpg")) {
                                location = picRoot + "/" + objectKey;
                                post.attachmentBean.videoPics.add(location);
                                Logger2.info("successLocation", location);

                            }else {
                                location = webRoot + "/" + objectKey;
                                post.attachmentBean.videos.add(location);
                                Logger2.info("successLocation", location);
                            }
                            // The post is sent only once every file has added its URL.
                            synchronized (TipOffPresenter.this) {
                                uploadedCount++;
                                if (uploadedCount != mUploadFile.size()) {
                                    return;
                                }
                            }
                            // After posting, this callback cancels its own uploader to end the
                            // task.
                            uploadPost(post);
                            //结束当前任务
                            resumableUploader.cancel();
                        }
                    }

                    @Override
                    public void onEmpty(String s) {
                        // Any single failed file shows the failure toast; the other uploads keep
                        // running and the text is never posted.
                        showUploadFailure();
                    }
                });
                // The OSS task is recorded so that cancelRequests can stop it.
                OSSAsyncTask task = resumableUploader.getUploadTask();
                asyncTasks.add(task);

            }
        } catch (Exception e) {
            showUploadFailure();
            e.printStackTrace();
        }
    }

    /**
     * Copies a credential response into the static fields and builds a new OSS client; a null
     * response leaves both unchanged.
     */
    public void initOss(UploadParamsResponse result) {
        if (result == null) {
            return;
        }

        endpoint = result.endpoint;
        // When no endpoint is given but a region is, the endpoint is built from the region with an
        // https scheme and the service domain suffix.
        if (StringUtils.isEmpty(endpoint)
                && !StringUtils.isEmpty(result.region)) {
            endpoint = "https://" + result.region + ".aliyuncs.com";
        }

        // Every field is overwritten, including with null or empty values from the response.
        accessKeyId = result.accessKeyId;
        accessKeySecret = result.accessKeySecret;
        bucket = result.bucket;
        uploadDir = result.uploadDir;
        uploadFile = result.uploadFile;
        webRoot = result.webRoot;
        picRoot = result.picRoot;
        stsToken = result.stsToken;
        callbackBody = result.callbackBody;

        try{
            // Uses STS temporary credentials (key, secret and token), turns off SDK logging and
            // tags requests with the same user agent as the web requests.
            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, stsToken);
            OSSLog.disableLog();
            ClientConfiguration config = new ClientConfiguration();
            config.setUserAgentMark(WebViewUtils.buildUserAgent());
            oss = new OSSClient(ReaderApplication.getInstace(), endpoint, credentialProvider, config);
        } catch (Exception e) {
            showUploadFailure();
        }
    }

    /**
     * Closes the fragment's wait dialog if one exists and shows the failure toast; fragment must
     * be non-null because it is used without a check.
     */
    public void showUploadFailure() {
        if(fragment.waitDialog !=null){
            fragment.waitDialog.cancel();
        }
        ToastUtils.show(ReaderApplication.getInstace().getString(R.string.upload_fail));
    }
}
