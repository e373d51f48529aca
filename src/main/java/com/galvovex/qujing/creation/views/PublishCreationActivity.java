/*
 * Runs the first page of writing an article: the title, a title image in one of three layouts
 * (single, big or three images), an optional video, a topic and HTML body content, which is shown
 * read-only and opened in a separate editor activity on tap. Picked or photographed images always
 * go through CropperActivity, and imageSlot records which of the five image slots a picker or
 * cropper result belongs to. From here the user can go to PublishCreationPage2Activity, or publish
 * or save a draft directly: any title images are uploaded first with OssUploader, then
 * ContributePresenter submits a CreationSubmitBean. Unsaved work can be stored in mCache under
 * cacheKey and is restored in initView when its saveFlag is set. EventBus delivers new body
 * content (PairHolder), a close signal (StringHolder2) and page-2 settings (AudioHolder).
 */
package com.galvovex.qujing.creation.views;

import picker.MediaCallback;
import picker.MediaSelectResult;
import picker.PictureSelector;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.callback.ResultCallback;
import app.gray.DeviceCheck;
import app.gray.Logger2;
import topic.OssUploader;
import app.topic2.UploadImagesListener;

import pickerconfig.MediaPickerConfig;
import com.luck.picture.lib.config.PictureMimeType;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.audio.manager.AudioPlayerManager;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.creation.beans.CreationConfigBean;
import com.galvovex.qujing.creation.beans.CreationSubmitBean;
import com.galvovex.qujing.floatingAction.FloatingActionButton;
import com.galvovex.qujing.floatingAction.FloatingActionMenu;
import com.galvovex.qujing.miviLor.ArticalPublishContentActivity2;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.CropperActivity;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.DrawableUtils;
import com.galvovex.qujing.util.FileTypeUtil;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StatusBarUtils2;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.GlideImageLoader;
import com.galvovex.qujing.widget.materialdialogs.MaterialDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import analytics.ApiUrls;
import analytics.ArticleConstants;
import analytics.ArticleNavigator;
import analytics.BeanHolder;
import analytics.StoragePaths;
import analytics.UploadConfig;

import contribute.ContributePresenter;

import app.util3.ClickGuard;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.util4.ToastUtils;

import org.apache.commons.lang.StringEscapeUtils;
import org.greenrobot.eventbus.ThreadMode;

import richeditor.RichEditor3;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 发布文章总页面
 */

public class PublishCreationActivity extends BaseActivity implements MediaCallback {
    /**
     * Request code for CropperActivity. It is used both for re-cropping and for the crop that
     * follows every picked image, and onActivityResult matches it to store the cropped file
     * through setImagePath(path, false).
     */
    protected int cropRequestCode = 1002;
    @BindView(R.id.next_button)
    TextView next_button;
    @BindView(R.id.video_layout)
    RelativeLayout video_layout;
    @BindView(R.id.video_hint)
    TextView video_hint;
    @BindView(R.id.video_img)
    ImageView video_img;
    @BindView(R.id.file_delete)
    LinearLayout file_delete;
    @BindView(R.id.left_back)
    ImageView left_back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.top_parent_layout)
    RelativeLayout top_parent_layout;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.edt_article_title)
    EditText edt_article_title;
    @BindView(R.id.single_image_layout)
    RelativeLayout single_image_layout;
    @BindView(R.id.single_image)
    ImageView single_image;
    @BindView(R.id.spinner_title_image)
    Spinner spinnerTitleImage;
    @BindView(R.id.three_framelayout1)
    FrameLayout three_framelayout1;
    @BindView(R.id.three_image1)
    ImageView three_image1;
    @BindView(R.id.three_dash1)
    ImageView three_dash1;
    @BindView(R.id.three_framelayout2)
    FrameLayout three_framelayout2;
    @BindView(R.id.three_image2)
    ImageView three_image2;
    @BindView(R.id.three_dash2)
    ImageView three_dash2;
    @BindView(R.id.three_framelayout3)
    FrameLayout three_framelayout3;
    @BindView(R.id.three_image3)
    ImageView three_image3;
    @BindView(R.id.three_dash3)
    ImageView three_dash3;
    @BindView(R.id.editor)
    RichEditor3 editor;
    /**
     * Second WebView that is loaded with the same HTML as editor; its page height is read with
     * JavaScript and used to size editor.
     */
    @BindView(R.id.editor_height)
    WebView editor_height;
    @BindView(R.id.three_images_title_layout)
    LinearLayout three_images_title_layout;
    @BindView(R.id.single_image_title_layout)
    RelativeLayout single_image_parent_layout;
    @BindView(R.id.add_icon)
    ImageView add_icon;
    @BindView(R.id.topic_layout)
    LinearLayout topic_layout;
    @BindView(R.id.topic_tv)
    TextView topic_tv;
    @BindView(R.id.topic_delete)
    ImageView topic_delete;
    @BindView(R.id.article_content_hint)
    TextView article_content_hint;
    @BindView(R.id.button_publish)
    FloatingActionButton button_publish;
    @BindView(R.id.button_save)
    FloatingActionButton button_save;
    @BindView(R.id.red_dot)
    TextView red_dot;
    @BindView(R.id.fa_artical_operation)
    FloatingActionMenu fa_artical_operation;
    @BindView(R.id.video_cb)
    ImageView video_cb;
    @BindView(R.id.dash)
    ImageView dash;
    @BindView(R.id.delete_iv)
    ImageView delete_iv;
    @BindView(R.id.video_icon)
    ImageView video_icon;
    /**
     * Created anew on each publish confirmation that has title images to upload; it reports the
     * uploaded URLs under the same keys as pendingImages.
     */
    private OssUploader imageUploader;
    private MaterialDialog progressDialog;
    /**
     * Local file path of the chosen video, taken from the picker result in onVideoSelected, or
     * restored from the saved draft.
     */
    private String videoFilePath;
    /**
     * Path of the thumbnail JPEG written under BitmapUtils.cacheDir by onVideoSelected; it is
     * cleared together with videoFilePath when the video is removed.
     */
    private String videoPicPath;
    /**
     * Last video picker result. It is passed back as selectionData so the picker opens with it
     * preselected, and it is emptied when the video is deleted.
     */
    private ArrayList<LocalMedia> selectedMedia;
    /**
     * Toggled by video_cb and set from a draft or from an edited article of type 2; it controls
     * the video area's visibility and becomes articleType 2 or 0 on next_button.
     */
    private boolean isVideoArticle;
    /**
     * Checked in editor_height's onPageFinished; while it is false, each finished page load
     * re-measures the content height.
     */
    private boolean pageLoaded;


    /**
     * Each title image slot has two paths. The plain field holds the cropped image that is shown
     * and submitted; the Crop field holds the picked source that "重新剪裁" crops again.
     */
    private String singleImagePath = "";//浏览时
    private String bigImagePath = "";
    private String singleImageCropPath = "";//截图时
    private String bigImageCropPath = "";

    private String threeImagePath1 = "";
    private String threeImagePath2 = "";
    private String threeImagePath3 = "";

    private String threeImageCropPath1 = "";
    private String threeImageCropPath2 = "";
    private String threeImageCropPath3 = "";
    /**
     * Slot that the pending picker or cropper result belongs to: 0 single, 1 big, 2 to 4 the three
     * images. selectedImage sets it before any picker or cropper is launched, and result handling
     * reads it.
     */
    private int imageSlot;
    private int imageMode = 0;//0单图，1大图，2三图
    /**
     * Maps pic1, pic2 and pic3 to local paths for upload. It is rebuilt on each publish
     * confirmation and holds only non-empty paths of the current image mode.
     */
    private LinkedHashMap<String, String> pendingImages = new LinkedHashMap<>();
    /**
     * Width-to-height ratio as numeric text from the app config. It is parsed with Float.valueOf
     * both for layout sizing and for the cropper, so it must be a number.
     */
    private String singleImageRatio;    //单张图配置比例
    private String threeImageRatio;
    /**
     * True only in image mode 1. It decides whether slots 0 and 1 write the big or the single
     * image fields, and it is sent as bigPic 1 or 0.
     */
    private boolean bigPic;
    /**
     * Selected topic id, sent as linkID; 0 means no topic and also counts as nothing to save in
     * checkUseSave.
     */
    private long topicId = 0;
    /**
     * Set when an existing article is passed in under "changeData". When it is non-null, the page
     * works in edit mode: no save prompt on exit, video type locked, and content loaded from the
     * server.
     */
    private AudioArticleBean articleBean;


    /**
     * Read from the launching extras and passed on to both submitContribute and page 2.
     */
    private boolean isSubList = false;
    /**
     * Example: ACTION_DOWN at time t and ACTION_UP at t+150 ms opens the editor; an ACTION_UP at
     * t+250 ms does nothing.
     */
    private int clickIntervalMs = 200; // 点击和长按的分界时间
    private long lastTouchTime;  // 上次触碰屏幕的时间
    /**
     * Cleaned HTML body as rendered in the preview. Whether it is empty decides the "content set"
     * check in the publish dialog and whether a save prompt appears.
     */
    private String articleContent; // 跳转到编辑器界面的内容
    /**
     * Set true only when a title image upload starts, and reset by the upload failure callback or
     * by the submit result. While it is true, the publish dialog cannot be opened or confirmed
     * again.
     */
    private boolean isUploading = false;
    /**
     * Exit dialog built by cancelAction; both of its buttons dismiss it before finishing the
     * activity.
     */
    AlertDialog cancelDialog = null;
    //上次保存记录
    private String cacheKey = "save_creation_data";

    /**
     * Tinted checked image for video_cb. It is decoded on first use and reused afterwards.
     */
    Bitmap checkBitmap;
    /**
     * Which option list selectedImage is showing: 0 for a remote http(s) image, 1 for a local
     * file, 2 for an empty slot. The item callback reads it to interpret the chosen text.
     */
    private int optionsMode;

    /**
     * An empty path with deleteBuffer true deletes the shown file for the current slot and also
     * forgets its crop source, so "重新剪裁" has nothing left to crop.
     */
    private void clearCurrentImage() {
        setImagePath("", true);
    }


    /**
     * Applied only to editor_height. JavaScript must be on for the scrollHeight query in
     * onPageFinished, and LOAD_NO_CACHE keeps each load fresh.
     */
    private void configureWebView(WebView webView) {
        webView.getSettings().setBlockNetworkLoads(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
    }

    /**
     * Sends the current body under "articalPublishContent" and requests no result. articleContent
     * is only updated when a PairHolder event reaches getArticalContent.
     */
    private void openEditor() {
        ToastUtils.show("打开编辑器页面");
        Intent intent = new Intent(mContext, ArticalPublishContentActivity2.class);
        Bundle bundle = new Bundle();
        bundle.putString("articalPublishContent", articleContent);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Shown when the slot holds a local file. selectedImage matches the tapped text against these
     * entries by equals, so the strings and their order must stay in step with that callback.
     */
    protected String[] replaceOptions = {
            "重新剪裁",
            "本地选择",
            "拍照",
            "删除"};

    /**
     * After the storage permission is granted, opens the gallery for exactly one image, with GIFs
     * excluded, a camera tile and the size limit from UploadConfig. The result comes back under
     * request code 188, either through onActivityResult or through onSelectFinish, and is then
     * sent to the cropper.
     */
    private void pickLocalMedia() {
        String mediaHint = String.format(mContext.getResources().getString(R.string.permission_media_hint), "示例资讯");
        ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest(PublishCreationActivity.this,
                mediaHint, new ReaderApplication.PermissionResultListener() {

                    @Override
                    public void onPermissionResult(boolean isOpen) {
                        if (isOpen) {
                            PictureSelector.create(PublishCreationActivity.this).openGallery(MediaPickerConfig.ofImage())
                                    .setImageEngine(GlideImageLoader.getInstance())
                                    .filterMaxFileSize(UploadConfig.getInstance().getUploadImageMaxSize())
                                    .setMaxSelectNum(1)
                                    .setMinSelectNum(1)
                                    .setImageSpanCount(4)
                                    .setSelectionMode(1)
                                    .isDisplayCamera(true)
                                    .isZoomAnim(true)
                                    .isOriginalControl(false)
                                    .isPreviewImage(true)
                                    .setSandboxFileEngine(new FileTypeUtil.FileSelectCallback())
                                    .isGif(false)
                                    .forResult(188);
                        }
                    }
                }, StoragePaths.getStoragePermissions());
    }

    /**
     * Shown for a remote image (http or https path), which has no local crop source, so
     * re-cropping is not offered.
     */
    protected String[] imageOptionsWithDelete = {
            "本地选择",
            "拍照",
            "删除"};

    /**
     * Shown for an empty slot, where there is nothing to delete or re-crop.
     */
    protected String[] imageOptionsNew = {
            "本地选择",
            "拍照"};

    /**
     * Re-crops the source file stored for imageSlot. Slots 0 and 1 keep separate crop sources even
     * though they share single_image. A source is used only if its path is set and the file still
     * exists.
     */
    private void cropCurrentImage() {
        String imagePath = "";
        switch (imageSlot) {
            case 0:
                if (!StringUtils.isNull(singleImageCropPath) && new File(singleImageCropPath).exists()) {
                    imagePath = singleImageCropPath;
                }
                break;
            case 1:
                if (!StringUtils.isNull(bigImageCropPath) && new File(bigImageCropPath).exists()) {
                    imagePath = bigImageCropPath;
                }
                break;
            case 2:
                if (!StringUtils.isNull(threeImageCropPath1) && new File(threeImageCropPath1).exists()) {
                    imagePath = threeImageCropPath1;
                }
                break;
            case 3:
                if (!StringUtils.isNull(threeImageCropPath2) && new File(threeImageCropPath2).exists()) {
                    imagePath = threeImageCropPath2;
                }
                break;
            case 4:
                if (!StringUtils.isNull(threeImageCropPath3) && new File(threeImageCropPath3).exists()) {
                    imagePath = threeImageCropPath3;
                }
                break;
        }

        // When no usable source remains (never picked, cleared by delete, or the file removed),
        // nothing happens and no message is shown.
        if (!StringUtils.isNull(imagePath)) {
            Intent intent = new Intent(mContext, CropperActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("cropper_filePath", imagePath);
            bundle.putString("imgRatio", getImgTypeRatio());
            bundle.putFloat("imgRatioFloat", getImgTypeRatioFloag());
            intent.putExtras(bundle);
            startActivityForResult(intent, cropRequestCode);
        }
    }

    /**
     * Slots 0 and 1 share single_image, and bigPic decides whether the single or the big fields
     * are written. The old displayed file is always deleted. The crop source path is cleared,
     * and its file kept, only when deleteBuffer is true, so after a crop the source stays available for
     * "重新剪裁".
     */
    private void setImagePath(String path, boolean deleteBuffer) {
        switch (imageSlot) {
            case 0:
            case 1:
                if (bigPic) {
                    if (!StringUtils.isNull(bigImagePath) && new File(bigImagePath).exists()) {
                        new File(bigImagePath).delete();
                    }
                    if (deleteBuffer && !StringUtils.isNull(bigImageCropPath)) {
                        bigImageCropPath = "";
                    }
                    bigImagePath = path;
                } else {
                    if (!StringUtils.isNull(singleImagePath) && new File(singleImagePath).exists()) {
                        new File(singleImagePath).delete();
                    }
                    if (deleteBuffer && !StringUtils.isNull(singleImageCropPath)) {
                        singleImageCropPath = "";
                    }
                    singleImagePath = path;
                }
                // Slots 0 and 1 both render into single_image, so the view shows whichever of the
                // single or big images was written last.
                Glide.with(mContext).load(path).into(single_image);
                break;
            case 2:
                if (!StringUtils.isNull(threeImagePath1) && new File(threeImagePath1).exists()) {
                    new File(threeImagePath1).delete();
                }
                if (deleteBuffer && !StringUtils.isNull(threeImageCropPath1)) {
                    threeImageCropPath1 = "";
                }
                threeImagePath1 = path;
                Glide.with(mContext).load(path).into(three_image1);
                break;
            case 3:
                if (!StringUtils.isNull(threeImagePath2) && new File(threeImagePath2).exists()) {
                    new File(threeImagePath2).delete();
                }
                if (deleteBuffer && !StringUtils.isNull(threeImageCropPath2)) {
                    threeImageCropPath2 = "";
                }
                threeImagePath2 = path;
                Glide.with(mContext).load(path).into(three_image2);
                break;
            case 4:
                if (!StringUtils.isNull(threeImagePath3) && new File(threeImagePath3).exists()) {
                    new File(threeImagePath3).delete();
                }
                if (deleteBuffer && !StringUtils.isNull(threeImageCropPath3)) {
                    threeImageCropPath3 = "";
                }
                threeImagePath3 = path;
                Glide.with(mContext).load(path).into(three_image3);
                break;
        }
    }

    /**
     * The intent result takes precedence over the list argument. An empty or missing selection
     * returns early and keeps the current video.
     */
    private void onVideoSelected(Intent data, ArrayList<LocalMedia> list) {
        if (data != null) {
            selectedMedia = PictureSelector.obtainMultipleResult(data);
        } else if (null != list) {
            selectedMedia = list;
        }

        if (selectedMedia == null) {
            selectedMedia = new ArrayList<>();
        }
        if (selectedMedia.size() == 0) {
            return;
        }

        // On Android Q and later, getRealPath() is used as the file path. Otherwise getPath() is used.
        if(DeviceCheck.isAtLeastQ()){
            videoFilePath = selectedMedia.get(0).getRealPath();
        }else {
            videoFilePath = selectedMedia.get(0).getPath();
        }

        // Any failure while finding the media id or building the thumbnail is caught and printed,
        // and in that case no progress dialog or thumbnail is shown.
        try {

            Bitmap bitmap = null;
            if(DeviceCheck.isAtLeastQ()){
                String path = selectedMedia.get(0).getPath();
                String[] strs = path.split("/");
                // On Q and later, the last segment of getPath() must be a numeric media id. Otherwise
                // Long.valueOf throws, the catch below swallows it, and no dialog or thumbnail
                // appears.
                long videoId = Long.valueOf(strs[strs.length - 1]);
                ContentResolver resolver = mContext.getContentResolver();
                bitmap = getThumbnail(resolver, videoId);
            }else {
                bitmap = ThumbnailUtils.createVideoThumbnail(videoFilePath, MediaStore.Video.Thumbnails.MICRO_KIND);
            }

            // The second-resolution timestamp makes the file name
            // tempVideoThumbnail<yyyyMMdd_HHmmss>.jpg, so picks made in different seconds write
            // different files.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
            final String date = sdf.format(new Date());
            // Indeterminate progress dialog that cannot be dismissed by the user. It stays up
            // while the worker thread saves the thumbnail and is dismissed from that thread.
            progressDialog = new MaterialDialog.Builder(PublishCreationActivity.this)
                    .progress(true, 0)
                    .title(getString(R.string.uploadfile_waiting_title))
                    .widgetColor(dialogColor)
                    .canceledOnTouchOutside(false)
                    .content("正在生成缩略图...")
                    .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                    .build();
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.show();


            // Effectively final copy so that the anonymous Runnable can capture the bitmap.
            Bitmap finalBitmap = bitmap;

            new Thread(new Runnable() {
                @Override
                public void run() {

                    // When no bitmap was produced nothing is written, but videoPicPath below is
                    // still set to the expected file name.
                    if (finalBitmap != null) {
                        BitmapUtils.saveBitmap(finalBitmap, "tempVideoThumbnail" + date + ".jpg", 80);
                    }

                    String picPath = BitmapUtils.cacheDir + "/tempVideoThumbnail" + date + ".jpg";
                    Logger2.info("log", "临时缩略图path : " + picPath);
                    // The video fields of articleBean get the new local paths, and its remote URLs
                    // are emptied, so later steps see the new local video and not the old uploaded
                    // one.
                    videoPicPath = picPath;
                    progressDialog.dismiss();
                    if (articleBean != null) {
                        articleBean.setVideoUrl("");
                        articleBean.setVideoImgUrlLocalPath(videoPicPath);
                        articleBean.setVideoImgUrl("");
                        articleBean.setVideoUrlLocalPath(videoFilePath);
                    }
                    //子线程中显示缩略图，需要切换回主线程
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            showVideoThumbnail(videoPicPath);
                        }
                    });
                }
            }).start();

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }


    }

    /**
     * Used with both local thumbnail paths and remote thumbnail URLs. Each call installs a fresh
     * delete listener on file_delete, replacing the previous one.
     */
    private void showVideoThumbnail(String path) {
        video_icon.setVisibility(View.VISIBLE);
        Glide.with(mContext).load(path).into(video_img);
        file_delete.setVisibility(View.VISIBLE);
        file_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing both paths makes next_button treat a video article as having no file
                // again.
                videoPicPath = "";
                videoFilePath = "";
                if (articleBean != null) {
                    articleBean.setVideoUrl("");
                    articleBean.setVideoImgUrl("");
                    articleBean.setVideoUrlLocalPath("");
                }
                file_delete.setVisibility(View.GONE);
                video_icon.setVisibility(View.GONE);
                // Restores the placeholder that initView sets, choosing the dark or light variant.
                int defaultRes = ReaderApplication.getInstace().isDarkMode ?
                        R.drawable.ic_topic_discuss_cotent_add_video_dark : R.drawable.ic_topic_discuss_cotent_add_video;
                video_img.setImageResource(defaultRes);
                if (null != selectedMedia) {
                    selectedMedia.clear();
                }
            }
        });
    }

    /**
     * Replaces the cached draft with an empty bean whose saveFlag is false. initView then skips
     * restoring it, and saveData starts from a new bean.
     */
    private void clearData() {
        CreationSubmitBean submitBean = new CreationSubmitBean();
        submitBean.saveFlag = false;
        mCache.put(cacheKey, submitBean);
    }

    /**
     * type 0 publishes and type 1 saves to drafts. The dialog's three checkmarks are computed once
     * when it opens, and the confirm handler uses the captured content and title flags, so edits
     * made while the dialog is open are not seen.
     */
    private void showPublishDialog(int type) {
        if (isUploading) {
            ToastUtils.show("正在上传，请稍后");
            return;
        }
        MaterialDialog builderM = new MaterialDialog.Builder(mContext).canceledOnTouchOutside(true).customView(R.layout.publish_artical_ok_dialog, false).show();
        if (null != builderM.getWindow()) {
            // Rounded 16dp window background, colored for dark or light mode.
            GradientDrawable roundGrad = DrawableUtils.createRoundDrawable(DensityUtils.dip2px(mContext, 16), getResources().getColor(readApp.isDarkMode ? R.color.card_bg_color_dark : R.color.white_light), true, 0);
            builderM.getWindow().setBackgroundDrawable(roundGrad);
        }
        View slectView = builderM.getCustomView();
        if (slectView != null) {
            TextView tv_publish_top_title = (TextView) slectView.findViewById(R.id.tv_publish_top_title);
            TextView tv_artical_title = (TextView) slectView.findViewById(R.id.tv_artical_title);
            CheckBox cb_artical_title = (CheckBox) slectView.findViewById(R.id.cb_artical_title);
            CheckBox cb_artical_pic = (CheckBox) slectView.findViewById(R.id.cb_artical_pic);
            TextView tv_artical_pic = (TextView) slectView.findViewById(R.id.tv_artical_pic);
            CheckBox cb_artical_content = (CheckBox) slectView.findViewById(R.id.cb_artical_content);
            TextView tv_artical_content = (TextView) slectView.findViewById(R.id.tv_artical_content);
            TextView tv_artical_publish_ok = (TextView) slectView.findViewById(R.id.tv_artical_publish_ok);
            TextView tv_artical_publish_cancel = (TextView) slectView.findViewById(R.id.tv_artical_publish_cancel);
            if (readApp.isOneKeyGray) {
                cb_artical_title.setBackground(getResources().getDrawable(R.drawable.selector_artical_publish_status_gray));
                cb_artical_pic.setBackground(getResources().getDrawable(R.drawable.selector_artical_publish_status_gray));
                cb_artical_content.setBackground(getResources().getDrawable(R.drawable.selector_artical_publish_status_gray));
            }
            // Shown for information only; the confirm handler does not require a title image.
            boolean pic = false;

            final boolean content = !StringUtils.isNull(articleContent);
            cb_artical_content.setChecked(content);
            tv_artical_content.setText("稿件内容:" + (content ? "已设置" : "未设置"));
            if (imageMode == 0) {
                pic = !StringUtils.isNull(singleImagePath);
            } else if (imageMode == 1) {
                pic = !StringUtils.isNull(bigImagePath);
            } else if (imageMode == 2) {
                // In three-image mode, one set image out of three is enough to show the image as
                // set.
                if (!StringUtils.isNull(threeImagePath1) || !StringUtils.isNull(threeImagePath2) || !StringUtils.isNull(threeImagePath3)) {
                    pic = true;
                }
            }
            cb_artical_pic.setChecked(pic);
            tv_artical_pic.setText("稿件标题图:" + (pic ? "已设置" : "未设置"));
            final boolean title = !StringUtils.isNull(edt_article_title.getText().toString().trim());
            cb_artical_title.setChecked(title);
            tv_artical_title.setText("稿件标题:" + (title ? "已设置" : "未设置"));

            //0 发布，1 草稿
            if (type == 0) {
                tv_publish_top_title.setText("发布");
            } else if (type == 1) {
                tv_publish_top_title.setText("保存到草稿");
            }
            //发布数据
            tv_artical_publish_ok.setOnClickListener(new View.OnClickListener() {
                // Both the empty and the success callbacks reset isUploading, close the dialog and
                // finish this activity; onStart does nothing.
                private void submitContribution(CreationSubmitBean submitBean) {
                    new ContributePresenter(mContext).submitContribute(isSubList, submitBean, "", new ResultCallback<Boolean>() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onEmpty(Boolean empty) {
                            isUploading = false;
                            builderM.dismiss();
                            finish();
                        }

                        @Override
                        public void onSuccess(Boolean success) {
                            isUploading = false;
                            builderM.dismiss();
                            finish();
                        }
                    });
                }

                @Override
                public void onClick(View v) {
                    // Checks run in this order: body content, then an upload already in progress,
                    // then the title. Each failure shows a toast and leaves the dialog open.
                    if (!content) {
                        ToastUtils.show("请输入正文内容");
                        return;
                    } else if (isUploading) {
                        ToastUtils.show("正在上传，请稍后");
                        return;
                    } else if (!title) {
                        ToastUtils.show("请输入标题");
                        return;
                    }

                    CreationSubmitBean submitBean = new CreationSubmitBean();
                    submitBean.content = articleContent;
                    submitBean.title = edt_article_title.getText().toString().trim();
                    submitBean.bigPic = bigPic ? 1 : 0;
                    // Only imageMode 2 marks a three-image article; the single and big modes both
                    // send 0 here.
                    submitBean.isThreeArticleImg = (imageMode == 2) ? 1 : 0;
                    String imagePath1 = "";
                    String imagePath2 = "";
                    String imagePath3 = "";
                    // Only the images of the current mode are submitted. Images kept for other
                    // modes are ignored, even when they are set.
                    if (imageMode == 0) {
                        imagePath1 = singleImagePath;
                    } else if (imageMode == 1) {
                        imagePath1 = bigImagePath;
                    } else if (imageMode == 2) {
                        imagePath1 = threeImagePath1;
                        imagePath2 = threeImagePath2;
                        imagePath3 = threeImagePath3;
                    }

                    // Keys stay tied to their position. Example: with three-image paths "a", ""
                    // and "c", the map is {pic1=a, pic3=c}, and the upload result then has no
                    // pic2.
                    pendingImages.clear();
                    if (!StringUtils.isNull(imagePath1)) {
                        pendingImages.put("pic1", imagePath1);
                    }
                    if (!StringUtils.isNull(imagePath2)) {
                        pendingImages.put("pic2", imagePath2);
                    }
                    if (!StringUtils.isNull(imagePath3)) {
                        pendingImages.put("pic3", imagePath3);
                    }

                    // topicId 0 is sent unchanged when no topic is selected.
                    submitBean.linkID = topicId;
                    if (null != articleBean) {
                        submitBean.aid = articleBean.getFileID();
                    }

                    //0提交稿件，1存入草稿
                    if (type == 0) {
                        submitBean.isDarft = 0;
                    } else if (type == 1) {
                        submitBean.isDarft = 1;
                    }

                    // With at least one image, the upload runs first and submission continues from
                    // onEndUploadedImages; without images, the bean is submitted at once.
                    if (pendingImages.size() > 0) {
                        isUploading = true;
                        ToastUtils.show("正在上传标题图，请稍后");
                        imageUploader = new OssUploader(mContext, new UploadImagesListener() {
                            @Override
                            public void onStartCompressImages() {

                            }

                            @Override
                            public void onEndCompressImages(LinkedHashMap<String, String> bitmaps) {

                            }

                            @Override
                            public void onStartUploadedImages() {

                            }

                            @Override
                            public void onCompressImagesProgress(int progress) {

                            }

                            @Override
                            public void onUploadImagesProgress(int progress) {

                            }

                            @Override
                            public void onEndUploadedImages(HashMap<String, String> urls) {
                                // urls.get returns null for any key that was not in pendingImages,
                                // leaving that picture field null.
                                submitBean.pic1 = urls.get("pic1");
                                submitBean.pic2 = urls.get("pic2");
                                submitBean.pic3 = urls.get("pic3");
                                submitContribution(submitBean);
                            }
                        }, new ResultCallback<Boolean>() {
                            @Override
                            public void onStart() {
                            }

                            // Upload failure only resets the flag and shows a toast; the dialog
                            // stays open so the user can confirm again.
                            @Override
                            public void onEmpty(Boolean empty) {
                                isUploading = false;
                                ToastUtils.show("标题图上传失败，请重试");
                            }

                            @Override
                            public void onSuccess(Boolean success) {
                            }
                        });
                        // Starts the upload of every entry of pendingImages; results come back
                        // through the listener above.
                        imageUploader.uploadPhotos("creation", "pic", pendingImages);
                    } else {
                        submitContribution(submitBean);
                    }
                }
            });

            //取消
            tv_artical_publish_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    builderM.dismiss();
                }
            });

        }
    }

    /**
     * Fills the page from the article being edited and then fetches its full content. The
     * big-picture flag takes precedence over the two three-image flags, and anything else is
     * treated as a single image.
     */
    private void loadArticleForEdit() {
        if (null != articleBean) {
            String pic1 = articleBean.getPic1();
            String pic2 = articleBean.getPic2();
            String pic3 = articleBean.getPic3();
            int bigPicNow = articleBean.getBigPic();
            int isTripleGraph = articleBean.getIsTripleGraph();
            int isThreeArticleImg = articleBean.getIsThreeArticleImg();

            edt_article_title.setText("" + articleBean.getTitle());
            if (bigPicNow == 1) {
                bigImagePath = pic1;
                imageMode = 1;
                bigPic = true;
                // Sets the spinner to match; its listener applies the same mode and reloads the
                // image when the selection event is delivered.
                spinnerTitleImage.setSelection(1);
                Glide.with(mContext).load(bigImagePath).into(single_image);
            } else if (isTripleGraph == 1 || isThreeArticleImg == 1) {
                threeImagePath1 = pic1;
                threeImagePath2 = pic2;
                threeImagePath3 = pic3;
                imageMode = 2;
                spinnerTitleImage.setSelection(2);
                Glide.with(mContext).load(threeImagePath1).into(three_image1);
                Glide.with(mContext).load(threeImagePath2).into(three_image2);
                Glide.with(mContext).load(threeImagePath3).into(three_image3);
            } else {
                singleImagePath = pic1;
                Glide.with(mContext).load(singleImagePath).into(single_image);
            }
            // Article type 2 marks a video article; only then is the stored video thumbnail URL
            // shown.
            if (articleBean.getArticleType() == 2) {
                isVideoArticle = true;
                String videoImgUrl = articleBean.getVideoImgUrl();
                if (!StringUtils.isEmpty(videoImgUrl)) {
                    showVideoThumbnail(videoImgUrl);
                }
            }
            video_layout.setVisibility(isVideoArticle ? View.VISIBLE : View.GONE);
            video_hint.setVisibility(isVideoArticle ? View.VISIBLE : View.GONE);
            setLeftCheckImage(isVideoArticle);
            // The video toggle is disabled while editing, so the article type can't be switched
            // here.
            video_cb.setEnabled(false);

            // Requests the article by the uid from the common request parameters and the file id
            // as text; an empty result leaves the page as already filled.
            new ContributePresenter(mContext).loadArticleInfo(ApiUrls.commonParams().get("uid"), "" + articleBean.getFileID(), new ResultCallback<AudioArticleBean>() {

                @Override
                public void onStart() {

                }

                @Override
                public void onEmpty(AudioArticleBean empty) {

                }

                @Override
                public void onSuccess(AudioArticleBean articleBean) {
                    try {
                        String content = articleBean.getContent();
                        // The callback parameter shadows the field, so
                        // PublishCreationActivity.this.articleBean is needed to reach the article
                        // being edited.
                        if (null != PublishCreationActivity.this.articleBean) {
                            PublishCreationActivity.this.articleBean.setContent(content);
                            PublishCreationActivity.this.articleBean.setLabels(articleBean.getLabels());
                        }

                        PublishCreationActivity.this.articleContent = content;
                        String topicName = articleBean.getTopicName();
                        if (!StringUtils.isNull(topicName)) {
                            topic_tv.setText(topicName);
                            topic_tv.setVisibility(View.VISIBLE);
                            topic_delete.setVisibility(View.VISIBLE);
                        }
                        topicId = articleBean.getLinkID();
                        if (!StringUtils.isNull(PublishCreationActivity.this.articleContent)) {
                            // Sends the content through the same cleaning and rendering path used
                            // for editor results.
                            getArticalContent(new BeanHolder.PairHolder(PublishCreationActivity.this.articleContent, PublishCreationActivity.this.articleContent));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Asks MediaStore for the MINI_KIND thumbnail of the video with this media id; a null bitmap
     * leads to no thumbnail file being written.
     */
    private Bitmap getThumbnail(ContentResolver resolver, long videoId) throws Throwable {
        return MediaStore.Video.Thumbnails.getThumbnail(resolver, videoId, MediaStore.Video.Thumbnails.MINI_KIND, null);
    }

    //拍照
    private void takePhotos() {
        String cameraHint = mContext.getResources().getString(R.string.camera_can);
        ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest(PublishCreationActivity.this,
                cameraHint, new ReaderApplication.PermissionResultListener() {

                    @Override
                    public void onPermissionResult(boolean isOpen) {
                        if (isOpen) {
                            PictureSelector.create(PublishCreationActivity.this).openCamera(MediaPickerConfig.ofImage()).setSandboxFileEngine(new FileTypeUtil.FileSelectCallback()).forResult(188);
                        }
                    }
                }, Manifest.permission.CAMERA);
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return "发布文章";
    }

    /**
     * After the storage permission is granted, opens the gallery for one MP4 video. The size limit
     * comes from UploadConfig, and the length limit is the configured minutes times 60 (for
     * example 5 minutes gives 300 seconds). The previous pick is preselected, and the result
     * returns under request code 909 to onVideoSelected.
     */
    public void PictureSelectorVideo() {
        String mediaHint = String.format(mContext.getResources().getString(R.string.permission_media_hint), "示例资讯");
        ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest(PublishCreationActivity.this,
                mediaHint, new ReaderApplication.PermissionResultListener() {

                    @Override
                    public void onPermissionResult(boolean isOpen) {
                        if (isOpen) {
                            PictureSelector.create(PublishCreationActivity.this).openGallery(MediaPickerConfig.ofVideo())
                                    .filterMaxFileSize(UploadConfig.getInstance().getUploadVideoMaxSize())
                                    .videoMaxSecond(readApp.configBean.DetailsSetting.upload_video_max_minute * 60)//最大上传时长，单位：秒
                                    .setImageEngine(GlideImageLoader.getInstance())
                                    .setMaxSelectNum(1)
                                    .setMinSelectNum(1)
                                    .setImageSpanCount(4)
                                    .setSelectionMode(1)
                                    .querySpecifiedFormatSuffix(PictureMimeType.ofMP4())
                                    .isZoomAnim(true)
                                    .isOriginalControl(false)
                                    .isPreviewImage(true)
                                    .setOutputCameraDir(DeviceCheck.getFilesDirPath(mContext))
                                    .setCompressEngine(new FileTypeUtil.ImageMimeFilter())
                                    .setSandboxFileEngine(new FileTypeUtil.FileSelectCallback())
                                    .isGif(false)
                                    .selectionData(selectedMedia)
                                    .forResult(909);
                        }
                    }
                }, StoragePaths.getStoragePermissions());
    }

    /**
     * Exit prompt with two choices that both close the page: save calls saveData and discard calls
     * clearData. Dismissing the dialog any other way keeps the user on this page.
     */
    @Override
    public void cancelAction() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.video_edit_dialog, null);
        TextView edit_content = view.findViewById(R.id.edit_content);
        edit_content.setTextColor(dialogColor);
        TextView edit_save = view.findViewById(R.id.edit_save);
        edit_save.setTextColor(dialogColor);
        TextView edit_cancle = view.findViewById(R.id.edit_cancle);
        View view1 = view.findViewById(R.id.view1);
        View view2 = view.findViewById(R.id.view2);
        if (readApp.isDarkMode) {
            view1.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
            view2.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
        }

        edit_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //保存
                saveData();
                if (null != cancelDialog) {
                    cancelDialog.dismiss();
                }
                finish();
            }
        });

        edit_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //不保存
                clearData();
                if (null != cancelDialog) {
                    cancelDialog.dismiss();
                }
                finish();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        cancelDialog = builder.create();
        cancelDialog.show();
        // The window size is set after show(), giving a 300dp-wide dialog with content height.
        cancelDialog.getWindow().setLayout(DensityUtils.dip2px(mContext, 300), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Decides whether leaving should prompt. It always returns false in edit mode. Otherwise it
     * returns true if there is body content, a non-blank title, an image for the current mode, or
     * a topic. Example: only a topic with id 5 chosen gives true.
     */
    public boolean checkUseSave() {
        if (null != articleBean) {
            return false;
        }
        String articleContentStr = articleContent;
        String articleTitleStr = edt_article_title.getText().toString().trim();
        boolean hasImage = false;
        if (imageMode == 0) {
            hasImage = !StringUtils.isEmpty(singleImagePath);
        } else if (imageMode == 1) {
            hasImage = !StringUtils.isEmpty(bigImagePath);
        } else if (imageMode == 2) {
            if (!StringUtils.isEmpty(threeImagePath1) || !StringUtils.isEmpty(threeImagePath2) || !StringUtils.isEmpty(threeImagePath3)) {
                hasImage = true;
            }
        }
        return !StringUtils.isEmpty(articleContentStr) || !StringUtils.isEmpty(articleTitleStr) || hasImage || topicId != 0;
    }

    /**
     * Any non-null StringHolder2 event drops the saved draft and closes this page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getArticalContent(BeanHolder.StringHolder2 stringHolder2) {
        if (null != stringHolder2) {
            clearData();
            finish();
        }
    }

    /**
     * A serializable "changeData" extra switches the page into edit mode; isSubList defaults to
     * false when absent.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            articleBean = (AudioArticleBean) extras.getSerializable("changeData");
            isSubList = extras.getBoolean("isSubList");
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_publish_creation;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return R.layout.activity_publish_creation_older;
    }

    /**
     * Slots 0 and 1 use the single-image ratio, and slots 2 to 4 use the three-image ratio. If the
     * config value is empty, slot 1 falls back to "169" and every other slot to "43"; the result
     * is passed to the cropper as "imgRatio".
     */
    public String getImgTypeRatio() {
        if (imageSlot == 0 || imageSlot == 1) {
            if (!StringUtils.isEmpty(singleImageRatio)) {
                return singleImageRatio;
            }
        } else {
            if (!StringUtils.isEmpty(threeImageRatio)) {
                return threeImageRatio;
            }
        }
        return imageSlot == 1 ? "169" : "43";
    }

    /**
     * Numeric form of the same configured ratio, passed as "imgRatioFloat". It is 0 when the
     * config value is empty, and it throws NumberFormatException if the text is not numeric.
     */
    public float getImgTypeRatioFloag() {
        if (imageSlot == 0 || imageSlot == 1) {
            if (!StringUtils.isEmpty(singleImageRatio)) {
                return Float.valueOf(singleImageRatio);
            }
        } else {
            if (!StringUtils.isEmpty(threeImageRatio)) {
                return Float.valueOf(threeImageRatio);
            }
        }
        return 0;
    }

    /**
     * Applies settings from page 2 only in edit mode: audioId, audioTitle and audioCover become
     * pic1 to pic3; timestamp, narrowed to int, becomes linkID; duration becomes titleImageType;
     * position becomes bigPic. A titleImageType of 2 also sets the three-image flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPage2Parameter(BeanHolder.AudioHolder audioHolder) {
        if (null != articleBean) {
            if (null != audioHolder) {
                articleBean.setPic1(audioHolder.audioId);
                articleBean.setPic2(audioHolder.audioTitle);
                articleBean.setPic3(audioHolder.audioCover);
                articleBean.setLinkID((int) audioHolder.timestamp);
                articleBean.setLabels(audioHolder.labels);
                articleBean.titleImageType = audioHolder.duration;
                if (articleBean.titleImageType == 2) {
                    articleBean.setIsThreeArticleImg(1);
                }
                articleBean.setBigPic(audioHolder.position);
            }
        }
    }

    @Override
    protected void initData() {
    }

    /**
     * Sets up the page in this order: event registration, theming, image frame sizes, the saved
     * draft or the default topic, the image mode spinner, the preview WebViews, and finally
     * edit-mode data. Because loadArticleForEdit runs last, its values replace any draft values.
     */
    @SuppressLint("RestrictedApi")
    @Override
    protected void initView() {
        // The check prevents a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (readApp.isDarkMode) {
            // These backgrounds are cast to GradientDrawable and made transparent in dark mode; a
            // background of another type would make the cast throw.
            GradientDrawable shapeDash = (GradientDrawable) dash.getBackground();
            shapeDash.setColor(Color.TRANSPARENT);
            GradientDrawable three_shapeDash1 = (GradientDrawable) three_dash1.getBackground();
            three_shapeDash1.setColor(Color.TRANSPARENT);
            GradientDrawable three_shapeDash2 = (GradientDrawable) three_dash2.getBackground();
            three_shapeDash2.setColor(Color.TRANSPARENT);
            GradientDrawable three_shapeDash3 = (GradientDrawable) three_dash3.getBackground();
            three_shapeDash3.setColor(Color.TRANSPARENT);
        }
        // mutate gives add_icon its own drawable state, separate from other users of the resource.
        Drawable drawableAdd = getResources().getDrawable(R.drawable.custom_column).mutate();
        add_icon.setImageDrawable(drawableAdd);
        int defaultRes = ReaderApplication.getInstace().isDarkMode ?
                R.drawable.ic_topic_discuss_cotent_add_video_dark : R.drawable.ic_topic_discuss_cotent_add_video;
        video_img.setImageResource(defaultRes);
        //设置默认比例 -- 单图
        singleImageRatio = readApp.configBean.NewsListSetting.leftImageShowNormalRatio;
        if (!StringUtils.isEmpty(singleImageRatio)) {
            ViewGroup.LayoutParams params = single_image_layout.getLayoutParams();
            Float ratio = Float.valueOf(singleImageRatio);
            params.width = DensityUtils.dip2px(mContext, readApp.olderVersion ? 120 : 100);
            params.height = (int) (params.width / ratio);
            single_image_layout.setLayoutParams(params);
        }
        //设置默认比例 -- 三图
        threeImageRatio = readApp.configBean.NewsListSetting.listThreeArticalImageShowNormalRatio;
        if (!StringUtils.isEmpty(threeImageRatio)) {
            Float ratio = Float.valueOf(threeImageRatio);
            ViewGroup.LayoutParams params = three_framelayout1.getLayoutParams();
            params.width = DensityUtils.dip2px(mContext, readApp.olderVersion ? 120 : 100);
            params.height = (int) (params.width / ratio);
            three_framelayout1.setLayoutParams(params);

            ViewGroup.LayoutParams params2 = three_framelayout2.getLayoutParams();
            params2.width = params.width;
            params2.height = params.height;
            three_framelayout2.setLayoutParams(params2);

            ViewGroup.LayoutParams params3 = three_framelayout3.getLayoutParams();
            params3.width = params.width;
            params3.height = params.height;
            three_framelayout3.setLayoutParams(params3);
        }

        initOSS();

        if (readApp.isOneKeyGray) {
            red_dot.setTextColor(dialogColor);
            button_publish.setImageDrawable(getResources().getDrawable(R.drawable.ic_artical_publish_gray));
            button_save.setImageDrawable(getResources().getDrawable(R.drawable.ic_artical_save_gray));
            delete_iv.setColorFilter(dialogColor);
        }

        // Rounded 4dp background in dialogColor for the next button.
        GradientDrawable roundGrad = DrawableUtils.createRoundDrawable(DensityUtils.dip2px(mContext, 4), dialogColor, true, 1);
        next_button.setBackground(roundGrad);

        // Flips the video flag and shows or hides the video picker area and hint. It has no effect
        // in edit mode, where the control is disabled.
        video_cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isVideoArticle = !isVideoArticle;
                video_layout.setVisibility(isVideoArticle ? View.VISIBLE : View.GONE);
                video_hint.setVisibility(isVideoArticle ? View.VISIBLE : View.GONE);
                setLeftCheckImage(isVideoArticle);
            }
        });

        // With a theme-colored toolbar, the view1 spacer is tinted and sized to the status bar
        // height; otherwise the configured toolbar color is used and the title and back icon are
        // tinted instead.
        if (ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
            view1.setBackgroundColor(dialogColor);
            top_parent_layout.setBackgroundColor(dialogColor);
            StatusBarUtils2.applyStatusBar(this);
            ViewGroup.LayoutParams layoutParams = view1.getLayoutParams();
            layoutParams.height = readApp.staBarHeight;
            view1.setLayoutParams(layoutParams);
        } else {
            top_parent_layout.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
            title.setTextColor(dialogColor);
            left_back.setColorFilter(dialogColor);
        }

        // parseColor returns -1 only for opaque white, so a status bar change is applied for a
        // white toolbar.
        if (-1 == Color.parseColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
            setStatusBar();
        }

        int titleImageType = 0;
        // A cached bean with saveFlag set is restored; otherwise the server config is fetched to
        // preset a default topic.
        CreationSubmitBean submitBean = (CreationSubmitBean) mCache.getAsObject(cacheKey);
        if (null != submitBean && submitBean.saveFlag) {
            edt_article_title.setText("" + submitBean.title);
            // Applied to the spinner by setSelection further down, after the adapter exists.
            titleImageType = submitBean.titleImageType;

            isVideoArticle = submitBean.isVideoArticle;
            video_layout.setVisibility(isVideoArticle ? View.VISIBLE : View.GONE);
            video_hint.setVisibility(isVideoArticle ? View.VISIBLE : View.GONE);
            setLeftCheckImage(isVideoArticle);
            // The video is restored only when both the file path and the thumbnail path were
            // saved.
            if (!StringUtils.isEmpty(submitBean.videoPicPath) && !StringUtils.isEmpty(submitBean.videoFilePath)) {
                videoPicPath = submitBean.videoPicPath;
                videoFilePath = submitBean.videoFilePath;
                showVideoThumbnail(videoPicPath);
            }
            topicId = submitBean.topicID;
            String topicName = submitBean.topicName;
            // topicId is taken even without a name, but the topic label is shown only when the
            // name is non-empty and the id is non-zero.
            if (!StringUtils.isEmpty(topicName) && topicId != 0) {
                topic_tv.setText(topicName);
                topic_tv.setVisibility(View.VISIBLE);
                topic_delete.setVisibility(View.VISIBLE);
            }
            articleContent = submitBean.content;
            if (!StringUtils.isNull(articleContent)) {
                // The PairHolder argument selects the content-rendering overload of
                // getArticalContent, not the StringHolder2 one that closes the page.
                getArticalContent(new BeanHolder.PairHolder(articleContent, articleContent));
            }
            // As in edit mode, the big-picture flag takes precedence over three-image type 2;
            // anything else is restored as a single image.
            if (submitBean.bigPic == 1) {
                bigImagePath = submitBean.pic1;
                imageMode = 1;
                bigPic = true;
                Glide.with(mContext).load(bigImagePath).into(single_image);
            } else if (submitBean.titleImageType == 2) {
                threeImagePath1 = submitBean.pic1;
                threeImagePath2 = submitBean.pic2;
                threeImagePath3 = submitBean.pic3;
                imageMode = 2;
                Glide.with(mContext).load(threeImagePath1).into(three_image1);
                Glide.with(mContext).load(threeImagePath2).into(three_image2);
                Glide.with(mContext).load(threeImagePath3).into(three_image3);
            } else {
                singleImagePath = submitBean.pic1;
                Glide.with(mContext).load(singleImagePath).into(single_image);
            }
        } else {
            // The topic label text is always set from the config, but it is made visible only when
            // the title is non-empty.
            new ContributePresenter(mContext).loadConfig(ApiUrls.commonParams().get("uid"), new ResultCallback<CreationConfigBean>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onEmpty(CreationConfigBean empty) {

                }

                @Override
                public void onSuccess(CreationConfigBean configBean) {
                    if (null != configBean) {
                        topic_tv.setText(configBean.topicTitle);
                        if (!StringUtils.isEmpty(configBean.topicTitle)) {
                            topic_tv.setVisibility(View.VISIBLE);
                            topic_delete.setVisibility(View.VISIBLE);
                        }
                        topicId = configBean.topicID;
                    }
                }
            });
        }
        // Spinner positions 0, 1 and 2 correspond to image modes 0, 1 and 2 handled in the switch
        // below.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, R.layout.title_image_spinner_item, ArticleConstants.articleTypes);
        adapter.setDropDownViewResource(R.layout.title_image_spinner_dropdown_item);
        spinnerTitleImage.setAdapter(adapter);
        spinnerTitleImage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Switching modes keeps the stored paths of every mode, so switching back shows
                // the earlier images again; slots with no path are blanked.
                switch (position) {
                    case 0:
                        imageMode = 0;
                        bigPic = false;
                        if (!StringUtils.isNull(singleImagePath)) {
                            Glide.with(mContext).load(singleImagePath).into(single_image);
                        } else {
                            single_image.setImageBitmap(null);
                        }
                        break;
                    case 1:
                        imageMode = 1;
                        bigPic = true;
                        if (!StringUtils.isNull(bigImagePath)) {
                            Glide.with(mContext).load(bigImagePath).into(single_image);
                        } else {
                            single_image.setImageBitmap(null);
                        }
                        break;
                    case 2:
                        imageMode = 2;
                        bigPic = false;
                        if (!StringUtils.isNull(threeImagePath1)) {
                            Glide.with(mContext).load(threeImagePath1).into(three_image1);
                        } else {
                            three_image1.setImageBitmap(null);
                        }
                        if (!StringUtils.isNull(threeImagePath2)) {
                            Glide.with(mContext).load(threeImagePath2).into(three_image2);
                        } else {
                            three_image2.setImageBitmap(null);
                        }
                        if (!StringUtils.isNull(threeImagePath3)) {
                            Glide.with(mContext).load(threeImagePath3).into(three_image3);
                        } else {
                            three_image3.setImageBitmap(null);
                        }
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Applies the mode restored from the draft, or 0; edit mode may change it again in
        // loadArticleForEdit.
        spinnerTitleImage.setSelection(titleImageType);

        //富文本编辑器
        article_content_hint.setVisibility(View.VISIBLE);
        if (readApp.isDarkMode) {
            editor.setEditorBackgroundColor(getResources().getColor(R.color.card_bg_color_dark));
        }
        // With no body yet, only the hint is shown; getArticalContent swaps the two once content
        // exists.
        if (StringUtils.isEmpty(articleContent)) {
            editor.setVisibility(View.GONE);
        }

        // Returning true consumes every touch, so the preview never scrolls or selects. Only an up
        // event within clickIntervalMs of the last down opens the editor.
        editor.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        if (System.currentTimeMillis() - lastTouchTime < clickIntervalMs) {
                            openEditor();
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });

        editor_height.setWebChromeClient(new WebChromeClient());
        editor_height.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!pageLoaded) {
                    // scrollHeight is in CSS pixels and is scaled by the screen density. Example:
                    // a value of "400" at density 2.75 sets the editor height to 1100px. A
                    // non-numeric reply leaves the height unchanged.
                    editor_height.evaluateJavascript("javascript: document.querySelector(\"body\").scrollHeight", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            if (!StringUtils.isEmpty(value) && StringUtils.isNumber(value)) {
                                int height = Integer.valueOf(value).intValue();
                                ViewGroup.LayoutParams layoutParams = editor.getLayoutParams();
                                layoutParams.height = (int) (height * getResources().getDisplayMetrics().density);
                                editor.setLayoutParams(layoutParams);
                            }
                        }
                    });
                }
            }
        });
        // Configured after its clients are set; content is loaded into it later by
        // getArticalContent.
        configureWebView(editor_height);
        loadArticleForEdit();
    }

    /**
     * Handles, in turn, the topic picker (18811), the cropper (cropRequestCode), the image picker
     * or camera (188) and the video picker (909).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 18811 && data != null) {
            Bundle datas = data.getExtras();
            if (null != datas) {
                String TopicIDS = datas.getString("id", "");
                String TopicName = datas.getString("name", "");
                // Both id and name must be non-empty. A non-numeric id still updates the shown
                // name but keeps the previous topicId.
                if (!StringUtils.isEmpty(TopicIDS) && !StringUtils.isEmpty(TopicName)) {
                    topic_tv.setText(TopicName);
                    topic_tv.setVisibility(View.VISIBLE);
                    topic_delete.setVisibility(View.VISIBLE);
                    if (StringUtils.isNumber(TopicIDS)) {
                        topicId = Long.valueOf(TopicIDS);
                    }
                }
            }
        } else if (requestCode == cropRequestCode) {
            // setImagePath with false keeps the crop source, so the user can re-crop later. A
            // cancelled crop leaves the shown image unchanged.
            if (resultCode == RESULT_OK && data != null) {
                String cropPath = data.getExtras().getString("cropper_image");
                String imgRatio = data.getExtras().getString("imgRatio");
                Logger2.warn(TAG_LOG, TAG_LOG + "cropper image:" + cropPath);
                Logger2.warn(TAG_LOG, TAG_LOG + "cropper imgRatio:" + imgRatio);
                setImagePath(cropPath, false);
            }
        } else if (requestCode == 188) {
            if (data != null) {
                ArrayList<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Only a result of exactly one item is used. The picked file becomes the slot's
                // crop source and goes straight to the cropper, so a picked image is shown only
                // after a successful crop.
                if (selectList != null && selectList.size() == 1) {
                    LocalMedia media = selectList.get(0);
                    // The real path is preferred, and the cut path is used when the real path is
                    // empty.
                    String path = media.getRealPath();
                    if (StringUtils.isEmpty(path)) {
                        path = media.getCutPath();
                    }
                    if (imageSlot == 0) {
                        singleImageCropPath = path;
                    } else if (imageSlot == 1) {
                        bigImageCropPath = path;
                    } else if (imageSlot == 2) {
                        threeImageCropPath1 = path;
                    } else if (imageSlot == 3) {
                        threeImageCropPath2 = path;
                    } else if (imageSlot == 4) {
                        threeImageCropPath3 = path;
                    }
                    if (!StringUtils.isNull(path)) {
                        Intent intent = new Intent(mContext, CropperActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("cropper_filePath", path);
                        bundle.putString("imgRatio", getImgTypeRatio());
                        bundle.putFloat("imgRatioFloat", getImgTypeRatioFloag());
                        intent.putExtras(bundle);
                        startActivityForResult(intent, cropRequestCode);
                    }
                }
            }
        } else if (requestCode == 909) {
            onVideoSelected(data, null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The back key follows the same rule as the toolbar back button: unsaved new work opens the
     * exit prompt, and everything else falls through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                boolean checkUseSave = checkUseSave();
                if (checkUseSave) {
                    cancelAction();
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }

    /**
     * Picker results arriving through this callback are routed into the same 188 branch as
     * activity results, with RESULT_OK.
     */
    @Override
    public void onSelectFinish(MediaSelectResult.PictureSelectResult result) {
        onActivityResult(188, RESULT_OK, result.data);
    }


    /**
     * ButterKnife routes clicks on the listed view ids here. The image slots ignore fast repeated
     * taps through ClickGuard.
     */
    @OnClick({R.id.left_back, R.id.video_layout, R.id.next_button, R.id.single_image_layout, R.id.button_save, R.id.button_publish, R.id.three_image1, R.id.three_image2, R.id.three_image3, R.id.topic_delete, R.id.topic_layout, R.id.topic_tv, R.id.article_content_hint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                boolean checkUseSave = checkUseSave();
                if (checkUseSave) {
                    cancelAction();
                    return;
                }
                onBackPressed();
                break;
            case R.id.single_image_layout:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // single_image_layout serves both slot 0 and slot 1; bigPic picks slot 1 and the
                // big image path, otherwise slot 0 and the single path.
                boolean upPic = bigPic ? true : false;
                selectedImage(upPic ? bigImagePath : singleImagePath, upPic ? 1 : 0);
                break;
            case R.id.next_button:
                boolean title = !StringUtils.isNull(edt_article_title.getText().toString().trim());

                // articleBean is updated before the title check, so it receives the current values
                // even when navigation is then refused.
                if (articleBean != null) {
                    articleBean.setTitle(edt_article_title.getText().toString().trim());
                    articleBean.setArticleType(isVideoArticle ? 2 : 0);
                    articleBean.setContent(articleContent);
                    if (!isVideoArticle) {
                        articleBean.setVideoImgUrl("");
                        articleBean.setVideoUrlLocalPath("");
                    }
                }
                Intent intent = new Intent();
                intent.setClass(mContext, PublishCreationPage2Activity.class);
                intent.putExtra("isSubList", isSubList);
                if (!title) {
                    ToastUtils.show("请输入标题");
                    return;
                } else {
                    // A video article without a new local file may continue only in edit mode when
                    // the article already has a remote video URL; otherwise the user is asked to
                    // pick a video.
                    if (isVideoArticle && StringUtils.isEmpty(videoFilePath)) {
                        if (null != articleBean && !StringUtils.isEmpty(articleBean.getVideoUrl())) {
                            intent.putExtra("changeData", articleBean);
                            startActivity(intent);
                        } else {
                            ToastUtils.show("请选择视频文件");
                        }
                        return;
                    } else {
                        // A new article is stored as a draft before page 2 opens, and its
                        // "changeData" extra is then null.
                        if (null == articleBean) {
                            saveData();
                        }
                        intent.putExtra("changeData", articleBean);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.three_image1:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                selectedImage(threeImagePath1, 2);
                break;
            case R.id.three_image2:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                selectedImage(threeImagePath2, 3);
                break;
            case R.id.three_image3:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                selectedImage(threeImagePath3, 4);
                break;
            case R.id.topic_delete:
                topic_tv.setVisibility(View.GONE);
                topic_delete.setVisibility(View.GONE);
                topic_tv.setText("");
                // Clearing the topic resets topicId to 0, the value that means no topic.
                topicId = 0;
                break;
            case R.id.topic_layout:
            case R.id.topic_tv:
                //选择专题
                ArticleNavigator.openTopicSelect(PublishCreationActivity.this, topicId, true, "选择话题", 18811);
                break;
            //手动发布文章
            case R.id.button_publish:
                showPublishDialog(0);
                break;
            //存入草稿
            case R.id.button_save:
                showPublishDialog(1);
                break;
            case R.id.article_content_hint:
                openEditor();
                break;
            case R.id.video_layout:
                PictureSelectorVideo();
                break;
        }
    }

    /**
     * Prepares articleContent for display. It unescapes Java-style escapes, adds a max-width style
     * to every img tag and a full-width style to mediaTarget video tags, then strips one leading
     * and one trailing double quote. Example: "<img src=a>" wrapped in quotes becomes <img
     * style="max-width:100%;height:auto" src=a>. articleContent must not be null.
     */
    public String replaceStr() {
        String text = articleContent.trim();
        if (text.length() > 0) {
            text = StringEscapeUtils.unescapeJava(text).replace("<img", "<img style=\"max-width:100%;height:auto\"");
            text = text.replace("<video class=\"mediaTarget\"", "<video class=\"mediaTarget\" style=\"width:100%;height:auto\"");
            if (text.length() > 0) {
                if (text.startsWith("\"")) {
                    text = text.substring(1, text.length());
                }
                if (text.endsWith("\"")) {
                    text = text.substring(0, text.length() - 1);
                }
            }
        }
        return text;
    }

    /**
     * Saves title, video state and content into the cached bean. When a saved bean exists its
     * other fields, such as the images and the topic, are kept; otherwise a new bean is started.
     * The title is stored untrimmed.
     */
    public void saveData() {
        String title = edt_article_title.getText().toString();
        //获取
        CreationSubmitBean creationSubmitBean = (CreationSubmitBean) mCache.getAsObject(cacheKey);
        if (null == creationSubmitBean || !creationSubmitBean.saveFlag) {
            creationSubmitBean = new CreationSubmitBean();
        }
        creationSubmitBean.title = title;
        creationSubmitBean.isVideoArticle = isVideoArticle;
        creationSubmitBean.videoFilePath = videoFilePath;
        creationSubmitBean.videoPicPath = videoPicPath;
        creationSubmitBean.content = articleContent;
        creationSubmitBean.saveFlag = true;
        mCache.put(cacheKey, creationSubmitBean);
    }

    /**
     * The option list depends on the slot's current path. A prefix check on "http" also covers
     * "https". imageSlot is set only when an item is chosen, so dismissing the dialog leaves the
     * previous slot in place.
     */
    public void selectedImage(final String path, final int slot) {
        MaterialDialog.Builder builderM = new MaterialDialog.Builder(mContext);

        if (StringUtils.isNull(path)) {
            optionsMode = 2;
            builderM.items(imageOptionsNew);
        } else {
            if (path.startsWith("https") || path.startsWith("http")) {
                optionsMode = 0;
                builderM.items(imageOptionsWithDelete);
            } else {
                optionsMode = 1;
                builderM.items(replaceOptions);
            }
        }

        builderM.itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                imageSlot = slot;
                switch (optionsMode) {
                    case 0:
                        if (imageOptionsWithDelete[0].equals(text)) {//本地选择
                            pickLocalMedia();
                        } else if (imageOptionsWithDelete[1].equals(text)) {//拍照
                            takePhotos();
                        } else if (imageOptionsWithDelete[2].equals(text)) {//删除
                            clearCurrentImage();
                        }
                        break;
                    case 1:
                        if (replaceOptions[0].equals(text)) {//重新剪裁
                            cropCurrentImage();
                        } else if (replaceOptions[1].equals(text)) {//本地选择
                            pickLocalMedia();
                        } else if (replaceOptions[2].equals(text)) {//拍照
                            takePhotos();
                        } else if (replaceOptions[3].equals(text)) {//删除
                            clearCurrentImage();
                        }
                        break;
                    case 2:
                        if (imageOptionsNew[0].equals(text)) {//本地选择
                            pickLocalMedia();
                        } else if (imageOptionsNew[1].equals(text)) {//拍照
                            takePhotos();
                        }
                        break;
                }
            }
        });
        builderM.show();
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }

    /**
     * The checked image is tinted with dialogColor and cached, so the gray or normal variant
     * chosen on first use is reused later. Unchecked loads the plain checkbox drawable each time.
     */
    public void setLeftCheckImage(boolean check) {
        if (check) {
            if (null == checkBitmap) {
                checkBitmap = AudioPlayerManager.applyColorFilter(BitmapFactory.decodeResource(getResources(),
                        readApp.isOneKeyGray ? R.drawable.checkbox_sel_new_icon_gray : R.drawable.checkbox_sel_new_icon), dialogColor);
            }
            video_cb.setImageBitmap(checkBitmap);
        } else {
            Drawable drawableLeft = mContext.getResources().getDrawable(R.drawable.checkbox_normal);
            video_cb.setImageDrawable(drawableLeft);
        }
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }

    /**
     * Takes new body HTML, strips every width="..." attribute (case-insensitive, shortest match),
     * applies replaceStr and renders the result in both WebViews. Example: <img width="600" src=x>
     * becomes <img  src=x>. Removing the sticky event stops it from being delivered again on a
     * later registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getArticalContent(BeanHolder.PairHolder bean) {
        articleContent = bean.value;

        String regex = "(width=\"[\\s\\S]*?\")";
        Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(articleContent);
        articleContent = m.replaceAll("");
        articleContent = replaceStr();
        //展示内容处理
        editor.loadDataWithBaseURL("", articleContent, "text/html", "UTF-8", null);
        editor_height.loadDataWithBaseURL("", articleContent, "text/html", "UTF-8", null);
        article_content_hint.setVisibility(StringUtils.isNull(articleContent) ? View.VISIBLE : View.GONE);
        editor.setVisibility(StringUtils.isNull(articleContent) ? View.GONE : View.VISIBLE);
        EventBus.getDefault().removeStickyEvent(bean);
    }
}
