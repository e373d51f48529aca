/*
 * Lets a user write a post on a topic, with text plus either up to nine images or one MP4 video,
 * and submit it, or edit an existing post passed in as discussBean. Setup fills displayList, the
 * grid's list, from the edited post or from a draft stored under "topic_data", and adds
 * placeholder tiles; picker and preview results arrive in onActivityResult. Images are submitted
 * through OssUploader, whose compress and upload callbacks on this activity end in
 * insertTopicDiscussContent. A video is compressed by TopicService, whose broadcasts reach
 * TopicReceiver; on success a message to ProgressNotifier's handler starts
 * insertTopicVideoDiscuss. mediaType chooses between the two paths.
 */
package com.galvovex.qujing.topicPlus.ui;

import picker.PictureSelector;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.EventBus;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureMimeType;

import butterknife.BindView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.activity.VideoBraviZoViewActivity;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.creation.views.TopicMarqueeDetailActivity;
import com.galvovex.qujing.home.model.BaoliaoBackBean;
import com.galvovex.qujing.home.model.BaoliaoServiceBean;
import com.galvovex.qujing.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.FileTypeUtil;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.SoftInputManager;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.multiplechoicealbun.adpter.GridRecyclerAdapter;
import com.galvovex.qujing.view.TopicDiscussAddPicsLines;
import com.galvovex.qujing.widget.MarQueeTextView;
import com.galvovex.qujing.widget.TypefaceTextViewInCircle;
import com.galvovex.qujing.widget.materialdialogs.DialogAction;
import com.galvovex.qujing.widget.materialdialogs.MaterialDialog;
import com.luck.picture.lib.entity.LocalMedia;

import account3.UserSession;

import app.crypto.BaoliaoUploader;

import app.callback.ResultCallback;

import analytics.BeanHolder;
import analytics.StoragePaths;
import analytics.UploadConfig;

import video.CompressState;
import video.LocationHelper;


import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import login.OneKeyLoginHelper;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import app.reminder.ProgressNotifier;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import topic.OssUploader;
import app.topic.PraiseRequest;
import app.topic.DetachablePresenter;
import app.topic.TopicDetailPresenter;

import app.repo.AppDataRepository;

import app.util4.ToastUtils;

import app.gray.DeviceCheck;
import app.gray.Logger2;

import media.MediaState;

import app.topic2.AdvView;
import app.topic2.TopicFollowStateView;
import app.topic2.TopicPageView;
import app.topic2.UploadImagesListener;
import app.topic2.UploadSuccessListener;

/**
 * 发表话题
 */
public class TopicPublishActivity extends BaseActivity implements UploadImagesListener, TopicPageView, UploadSuccessListener, TopicFollowStateView {

    /**
     * Submit button. initView sets its text to the finish string, and its click listener in
     * initData runs the whole submission.
     */
    @BindView(R.id.img_right_galley)
    TypefaceTextViewInCircle img_right_galley;

    /**
     * Five-column grid bound to gridAdapter. It shows the displayList entries, including the
     * placeholder tiles that open the image and video pickers.
     */
    @BindView(R.id.discuss_change_url_rv)
    RecyclerView discuss_change_url_rv;

    /**
     * Post text. Submission is refused with a toast while it is empty, and its trimmed value feeds
     * isBack.
     */
    @BindView(R.id.discuss_change_content_et)
    EditText discuss_change_content_et;
    /**
     * Shows the upload image tip from UploadConfig, set in initView.
     */
    @BindView(R.id.tv_baoliao2)
    TextView tv_baoliao2;


    @BindView(R.id.tv_home_title)
    TextView tv_home_title;
    /**
     * Tinted with dialogColor only when readApp.isOneKeyGray is set.
     */
    @BindView(R.id.red_dot)
    TextView red_dot;
    /**
     * Hidden in initData; the grid is shown in its place.
     */
    @BindView(R.id.discuss_change_lines_v)
    TopicDiscussAddPicsLines discuss_change_lines_v;
    @BindView(R.id.discuss_change_title_tv)
    TextView discuss_change_title_tv;

    /**
     * Shows the description extra. Tapping it opens TopicMarqueeDetailActivity with the full text.
     * Its layout stays hidden when description is null or empty.
     */
    @BindView(R.id.bottom_marquee)
    MarQueeTextView bottom_marquee;
    @BindView(R.id.bottom_marquee_layout)
    LinearLayout bottom_marquee_layout;
    @BindView(R.id.parent_layout)
    LinearLayout parent_layout;
    @BindView(R.id.img_left_navagation_back)
    ImageView img_left_navagation_back;
    /**
     * Registered for the "TopicReceiver" action in initView and unregistered in onDestroy. It
     * receives TopicService compression progress and the success flag.
     */
    TopicReceiver topicReceiver = new TopicReceiver();
    private String talkAbout;
    private String description;
    /**
     * Empty unless the "topicid" extra is given. In edit mode initView overwrites it with the
     * topic id of the edited post.
     */
    String topicId = "";
    /**
     * Non-null only when an existing post is being edited. Its id, when not zero, is sent as
     * discussId with both the image and the video submission.
     */
    private TopicDetailDiscussListResponse.ListEntity discussBean;

    /**
     * Kept only so that onDestroy can detach it, so initData must have run before the activity is
     * destroyed.
     */
    DetachablePresenter dataHelper = null;
    ArrayList<String> mediaPaths = new ArrayList<>();
    SoftInputManager inputHelper = null;
    GridRecyclerAdapter gridAdapter = null;
    /**
     * Built in initData with this activity passed in. compressImagePaths and uploadPhotos report
     * back through the image callback methods below, and uploadTopicFiles sends the video
     * submission.
     */
    OssUploader uploadPresenter = null;
    /**
     * Created lazily by showMdDialog. The same dialog is reused for every later progress message
     * rather than a new one being built.
     */
    MaterialDialog mdDialog = null;
    /**
     * Recomputed before each submission: the account's uid as text, or an empty string when there
     * is no account.
     */
    String uid = null;
    private String hintWord;


    /**
     * Backing list of the grid, handed to gridAdapter at creation, so each change needs
     * notifyDataSetChanged. It holds media paths plus the literal tiles "camera_default" and
     * "video_default". During video submission it also carries the thumbnail, and index 0 is
     * swapped for the compressed file.
     */
    ArrayList<String> displayList = new ArrayList<>();
    ArrayList<LocalMedia> localMediaList = new ArrayList<>();
    /**
     * Path of the saved thumbnail of the chosen video. A non-empty list is what lets the video
     * branch of submission run, and isBack counts it as unsaved media.
     */
    ArrayList<String> videoThumbnails = new ArrayList<>();
    /**
     * File names appended alongside displayList entries, including "camera_default" for the tile.
     * Only a failed video pick clears it.
     */
    public ArrayList<String> mDataListName = new ArrayList<>();
    /**
     * Image paths that are actually uploaded. onCloseClick removes from it at the tapped grid
     * position, so it is expected to line up with displayList.
     */
    public ArrayList<String> inComingDataList = new ArrayList<String>();
    /**
     * Chosen video path. Its first entry is what a grid tap plays and what a restored draft puts
     * into videoPath.
     */
    public ArrayList<String> inComingVideoDataList = new ArrayList<String>();
    // 是否是照相机拍照
    public boolean isTakePhoto = false;

    /**
     * Passed to the image picker as selectionData, so earlier picks appear checked when it
     * reopens; onCloseClick removes from it by grid position.
     */
    ArrayList<LocalMedia> selectedImages = new ArrayList<>();
    //视频
    ArrayList<LocalMedia> selectedVideos = new ArrayList<>();

    /**
     * Compared with mediaType through equals; neither field is reassigned in this class.
     */
    public String TYPE_PICTURE = "picture";
    public String TYPE_VIDEO = "video";

    /**
     * TYPE_PICTURE or TYPE_VIDEO after a pick, "" after every tile is removed, or null or the
     * draft's value at start. The submit button sends images for any value but TYPE_VIDEO.
     */
    public String mediaType = null;//当前媒体类型
    /**
     * Size of displayList right after images are added, counted before the camera tile goes back
     * in: picking 3 images sets it to 3.
     */
    public int currentPicSizeQ = 0;//选择图片的张数

    /**
     * Source file for compression. compressVideo only starts TopicService when this file exists.
     * It is set from the picker result, the preview result or a restored draft.
     */
    public String videoPath = "";//视频路径
    /**
     * Read by the camera result (request 100), which decodes it with rotation at 400 by 400.
     */
    public String cameraFilePath = null;
    MaterialDialog tempMdDialog = null;
    TextView uploadButton = null;

    /**
     * progressNumText, videoContentText and progressBar are assigned when the video dialog is
     * built in the submit handler. Handler messages 4 and 5 and TopicReceiver update them only
     * while alertDialog is showing.
     */
    TextView progressNumText = null;
    TextView videoContentText = null;//视频上传dialog text提示
    /**
     * Holds whichever dialog is current: the save/discard dialog of cancelAction or the video
     * progress dialog. ProgressNotifier keeps a reference to the latter as well.
     */
    AlertDialog alertDialog = null;
    MaterialProgressBar progressBar = null;
    /**
     * Always the same file, VID_Topic.mp4 in the video cache folder, so each compression writes
     * over the previous output.
     */
    String compressedVideoPath = null;//压缩视频路径
    Intent serviceIntent = null;
    /**
     * Used after a successful post to follow the topic through followTopic with 1.
     */
    PraiseRequest topicPresenter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_topic_discuss_change;
    }

    /**
     * No title from the base class; tv_home_title is filled in initView instead.
     */
    @Override
    protected String ActivityTitle() {
        return null;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    /**
     * Each string extra is read only when its key is present, so a missing key keeps the field's
     * default (topicId stays ""). discussBean is read without a check and is null when absent,
     * which makes initView treat the screen as a new post.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras.containsKey("topicid")) {
            topicId = extras.getString("topicid");
        }
        if (extras.containsKey("hintWord")) {
            hintWord = extras.getString("hintWord", "");
        }
        if (extras.containsKey("talkAbout")) {
            talkAbout = extras.getString("talkAbout", "");
        }
        if (extras.containsKey("description")) {
            description = extras.getString("description", "");
        }

        discussBean = (TopicDetailDiscussListResponse.ListEntity) extras.getSerializable("discussBean");//修改评论时传入
    }

    /**
     * Asks for media permission through ReaderApplication, with a privacy text formatted from the
     * permission_media_hint resource. Only when permission is granted does it open the image
     * picker: 1 to 9 images, four columns, camera entry, no GIFs, files under the configured image
     * size limit, earlier picks preselected. The result comes back to onActivityResult with
     * request code 188.
     */
    public void PictureSelectorImg() {
        // 权限隐私：媒体库权限与隐私弹框文案
        String permissionDesc = String.format(mContext.getResources().getString(R.string.permission_media_hint), "示例资讯");
        ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest(TopicPublishActivity.this, permissionDesc, new ReaderApplication.PermissionResultListener() {
            @Override
            public void onPermissionResult(boolean isGranted) {
                if (isGranted) {
                    PictureSelector.create(TopicPublishActivity.this).openGallery(PictureMimeType.ofImage()).filterMaxFileSize(UploadConfig.getInstance().getUploadImageMaxSize()).setImageEngine(com.galvovex.qujing.widget.GlideImageLoader.getInstance()).setMaxSelectNum(9).setMinSelectNum(1).setImageSpanCount(4).setSelectionMode(2).isDisplayCamera(true).isOriginalControl(false).isPreviewImage(true).setOutputCameraDir(DeviceCheck.getFilesDirPath(TopicPublishActivity.this.mContext)).setSandboxFileEngine(new FileTypeUtil.PictureSelectStyle()).isGif(false).selectionData(selectedImages).forResult(188);
                }
            }
        }, StoragePaths.getMediaPermissions());
    }

    /**
     * Same permission step, then the picker for a single MP4 video. Size is capped by
     * UploadConfig, and length by the configured minutes times 60 seconds, so 3 minutes allows 180
     * seconds. The result comes back with request code 909.
     */
    public void PictureSelectorVideo() {
        // 权限隐私：媒体库权限与隐私弹框文案
        String permissionDesc = String.format(mContext.getResources().getString(R.string.permission_media_hint), "示例资讯");
        ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest(TopicPublishActivity.this, permissionDesc, new ReaderApplication.PermissionResultListener() {
            @Override
            public void onPermissionResult(boolean isGranted) {
                if (isGranted) {
                    int selectSizeV = 0;
                    if ((9 - currentPicSizeQ) != 9 && selectedImages.size() > 0) {
                        selectSizeV = currentPicSizeQ;
                    }
                    PictureSelector.create(TopicPublishActivity.this).openGallery(PictureMimeType.ofVideo()).filterMaxFileSize(UploadConfig.getInstance().getUploadVideoMaxSize()).videoMaxSecond(readApp.configBean.DetailsSetting.upload_video_max_minute * 60).setImageEngine(com.galvovex.qujing.widget.GlideImageLoader.getInstance()).setMaxSelectNum(1).setMinSelectNum(1).setImageSpanCount(4).setSelectionMode(1).querySpecifiedFormatSuffix(PictureMimeType.ofMP4()).isZoomAnim(true).isOriginalControl(false).isPreviewImage(true).setOutputCameraDir(DeviceCheck.getFilesDirPath(TopicPublishActivity.this.mContext)).setSandboxFileEngine(new FileTypeUtil.PictureSelectStyle()).isGif(false).selectionData(selectedVideos).forResult(909);
                }
            }
        }, StoragePaths.getMediaPermissions());
    }

    /**
     * Asks MediaStore for the mini-size thumbnail of the video with the given id. It serves the
     * Android Q and later branch of the 909 result, where origId is parsed from the media path.
     */
    public Bitmap getThumbnail(ContentResolver cr, long origId) throws Throwable {
        return MediaStore.Video.Thumbnails.getThumbnail(cr, origId, MediaStore.Images.Thumbnails.MINI_KIND, null);
    }

    //视频上传成功回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void VideoUploadMessageEvent(BeanHolder.FlagTextFlagHolder event) {
        // Runs on the main thread for any FlagTextFlagHolder posted on the default bus while this
        // activity is registered, and closes the screen.
        finish();
    }

    /**
     * Shown when back is pressed with unsaved text or media (isBack false). The save button stores
     * a draft with saveData and the cancel button erases it with clearData; both then dismiss the
     * dialog and finish, so the screen closes either way.
     */
    @Override
    public void cancelAction() {
        View mDialog = null;
        mDialog = LayoutInflater.from(mContext).inflate(R.layout.video_edit_dialog, null);
        ((TextView) mDialog.findViewById(R.id.edit_content)).setTextColor(dialogColor);
        TextView edit_save = (TextView) mDialog.findViewById(R.id.edit_save);
        edit_save.setTextColor(dialogColor);
        TextView edit_cacle = (TextView) mDialog.findViewById(R.id.edit_cancle);

        View view1 = mDialog.findViewById(R.id.view1);
        View view2 = mDialog.findViewById(R.id.view2);
        // In dark mode the two divider views take the dark item background.
        if (readApp.isDarkMode) {
            view1.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
            view2.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
        }

        edit_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveData();
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                finish();
            }
        });
        edit_cacle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearData();
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                finish();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(mDialog);
        alertDialog = builder.create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        // Width is fixed at 300dp converted to pixels, height wraps the content; the window is
        // sized after show.
        window.setLayout(DensityUtils.dip2px(mContext, 300), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Stores null under "topic_data", so the next initView finds no draft and starts with an empty
     * grid.
     */
    public void clearData() {
        AppDataRepository.getInstance().preferences.put("topic_data", null);//清空之前发表文字
    }

    /**
     * Packs the current text, the display, thumbnail, image and video lists and mediaType into a
     * fresh BaoliaoBackBean under "topic_data". initView reads the same fields back when no post
     * is being edited.
     */
    public void saveData() {//保存编辑框里面的内容
        String content = discuss_change_content_et.getText().toString();
        BaoliaoBackBean baoliaoBackBean = new BaoliaoBackBean();//每次都重新new一个
        baoliaoBackBean.setmImageList(displayList);
        baoliaoBackBean.setmVideoList(videoThumbnails);//添加视频数据
        baoliaoBackBean.setBaoliaoContent(content);
        baoliaoBackBean.setInselectImgDataList(inComingDataList);
        baoliaoBackBean.setInselectVideoDataList(inComingVideoDataList);
        baoliaoBackBean.setMediaType(mediaType);
        AppDataRepository.getInstance().preferences.put("topic_data", baoliaoBackBean);//储存编辑内容
    }

    /**
     * Closes at once when both the text and displayList are empty. Otherwise it shows a
     * confirmation whose negative button dismisses and finishes and whose positive button only
     * dismisses; touching outside does not close it.
     */
    public void checkBack() {
        String content = discuss_change_content_et.getText().toString();
        if (StringUtils.isEmpty(content) && displayList.size() <= 0) {
            finish();
        } else {
            // 确认对话框
            new MaterialDialog.Builder(mContext).title(getResources().getString(R.string.topic_discuss_commit_cancel_commit)).canceledOnTouchOutside(false).negativeText(getResources().getString(R.string.topic_discuss_commit_cancel_commit_ok)).negativeColor(dialogColor).positiveText(getResources().getString(R.string.topic_discuss_commit_cancel_commit_cancel)).positiveColor(dialogColor).onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    dialog.dismiss();
                    finish();
                }
            }).onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    dialog.dismiss();
                }
            }).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
        }
    }

    /**
     * Installs a new main-looper handler on the ProgressNotifier singleton, replacing any earlier
     * one, so messages sent through it afterwards reach this activity's lists and dialog. arg1
     * picks the action: 1 replaces displayList with obj, 2 submits the compressed video, 3 and 6
     * refresh the grid, 4 and 5 update the progress dialog, and 0 does nothing.
     */
    public void initBaoliaoHandler() {

        ProgressNotifier.getInstance().handler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                int messageZQ = msg.arg1;
                if (messageZQ == 1) {
                    displayList.clear();
                    // obj must be an ArrayList<String>; a null obj leaves the list empty.
                    if (msg.obj != null) displayList.addAll((ArrayList<String>) msg.obj);
                } else if (messageZQ == 0) {
                } else if (messageZQ == 2) {
                    insertTopicVideoDiscuss();
                } else if (messageZQ == 3) {//刷新发表页面
                    gridAdapter.notifyDataSetChanged();
                } else if (messageZQ == 4) {//压缩视频进度条对话框
                    if (alertDialog != null) {
                        if (alertDialog.isShowing()) {
                            progressBar.setVisibility(View.VISIBLE);
                            progressNumText.setVisibility(View.VISIBLE);
                            // obj is turned into text by concatenation, so a null obj shows the
                            // word "null".
                            String videoContentStr = "" + msg.obj;
                            videoContentText.setText(videoContentStr);
                        }
                    }
                } else if (messageZQ == 5) {//视频压缩进度条对话框
                    if (alertDialog != null) {
                        if (alertDialog.isShowing()) {
                            // arg2 is a percentage: 42 moves the bar to 42 and shows "42%".
                            progressBar.setProgress(msg.arg2);
                            progressNumText.setText(msg.arg2 + "%");
                            String videoContentStr = "" + msg.obj;
                            videoContentText.setText(videoContentStr);
                        }
                    }
                } else if (messageZQ == 6) {//图片刷新
                    gridAdapter.notifyDataSetChanged();
                }
            }
        };
    }

    @Override
    protected void initData() {
        initOSS();
        // Kept only so onDestroy can detach it.
        dataHelper = new DetachablePresenter(this);
        // The ResultCallback methods do nothing; progress and results arrive through the listener
        // methods this activity implements.
        uploadPresenter = new OssUploader(mContext, this, new ResultCallback<Boolean>() {
            @Override
            public void onEmpty(Boolean data) {

            }

            @Override
            public void onSuccess(Boolean data) {

            }

            @Override
            public void onStart() {

            }
        });
        // Used to hide the keyboard before the image picker opens and before submitting.
        inputHelper = SoftInputManager.create(discuss_change_content_et);

        //初始化RecyclerView
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 5);
        discuss_change_url_rv.setLayoutManager(mLayoutManager);
        gridAdapter = new GridRecyclerAdapter(mContext, displayList, videoThumbnails);
        discuss_change_url_rv.setAdapter(gridAdapter);

        // Removes the tapped tile from displayList and, when they are non-empty, the same index
        // from selectedImages, inComingDataList and selectedVideos, then restores the placeholder
        // tiles as needed.
        gridAdapter.setOnItemClickListener(new GridRecyclerAdapter.GridItemListener() {
            @Override
            public void onCloseClick(int position) {
                new StringBuilder().append("=============>").append(position);
                if (displayList.size() > 0) {
                    displayList.remove(position);
                    if (selectedImages.size() > 0) {
                        selectedImages.remove(position);
                    }
                    if (inComingDataList.size() > 0) {
                        inComingDataList.remove(position);
                    }
                    if (selectedVideos.size() > 0) {
                        selectedVideos.remove(position);
                    }
                    // With 2 to 8 entries left, the camera tile is appended unless one is found.
                    // Example: 3 images plus the tile make 4 entries; closing one image leaves 3
                    // with the tile, so nothing is added.
                    if (displayList.size() > 1 && displayList.size() < 9) {
                        boolean isHad = true;
                        for (int i = 0; i < displayList.size(); i++) {
                            if (displayList.get(i) == "camera_default") {
                                isHad = false;
                            }
                        }
                        if (isHad) displayList.add("camera_default");
                    }
                    // One or zero entries left means no real media remains; one image plus the
                    // tile drops to just the tile. Every media list is then cleared, mediaType
                    // becomes "" and both placeholder tiles come back, so images or a video can be
                    // chosen again.
                    if (displayList.size() == 1 || displayList.size() == 0) {
                        inComingDataList.clear();
                        inComingVideoDataList.clear();
                        displayList.clear();
                        videoThumbnails.clear();
                        mediaType = "";//全部清理完后赋值为空
                        displayList.add("camera_default");
                        displayList.add("video_default");//视频提示选择框
                    }
                    if (gridAdapter != null) gridAdapter.notifyDataSetChanged();
                }
            }

            // While ProgressNotifier reports activity, a tap only shows a toast.
            @Override
            public void onItemClick(int position) {
                if (!ProgressNotifier.getInstance().isActive()) {
                    if (position <= displayList.size() - 1) {
                        String filePath = displayList.get(position);
                        // A placeholder tile opens the matching picker; any other tile is real
                        // media.
                        if (filePath.contains("camera_default")) {
                            inputHelper.hide();
                            PictureSelectorImg();
                        } else if (filePath.contains("video_default")) {//视频提示选择框
                            PictureSelectorVideo();
                        } else {
                            // With images chosen, a tap opens TopicDiscussImageShowActivity at
                            // that position with deletion allowed; its result returns with request
                            // code 200. Otherwise the first video, if any, is played.
                            if (inComingDataList != null && inComingDataList.size() > 0) {
                                Intent intent = new Intent(mContext, TopicDiscussImageShowActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putStringArrayList("topic_discuss_images_list", inComingDataList);
                                bundle.putInt("current_image_positon", position);
                                bundle.putBoolean("isDelete", true);
                                intent.putExtras(bundle);
                                startActivityForResult(intent, 200);
                            } else {
                                if (inComingVideoDataList != null && inComingVideoDataList.size() > 0) {
                                    Intent intent = new Intent();
                                    intent.setClass(mContext, VideoBraviZoViewActivity.class);
                                    intent.putExtra("url", inComingVideoDataList.get(0));//播放视频只取一个
                                    mContext.startActivity(intent);
                                }
                            }
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.baoliao_uploading_waiting));
                }
            }
        });
        discuss_change_url_rv.setVisibility(View.VISIBLE);
        discuss_change_lines_v.setVisibility(View.GONE);
        // Submission needs non-empty text, a logged-in user (otherwise the one-key login flow
        // starts) and a network connection; with no network the tap does nothing. mediaType then
        // decides between the image path and the video path.
        img_right_galley.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(discuss_change_content_et.getText().toString())) {
                    if (!UserSession.loggedIn) {
                        new OneKeyLoginHelper(TopicPublishActivity.this, mContext, null);
                    } else {
                        if (NetworkUtils.isNetworkAvailable(mContext)) {
                            inputHelper.hide();

                            // Also covers text-only posts: with no images the map built in
                            // insertTopicDiscuss is empty, so only the text is sent.
                            if (TYPE_PICTURE.equals(mediaType)) {
                                insertTopicDiscuss(inComingDataList);//支持图片提交
                            } else if (TYPE_VIDEO.equals(mediaType)) {
                                if (videoThumbnails != null && videoThumbnails.size() > 0) {
                                    // These shared static flags mark a compression as running. The
                                    // cancel button below sets all three back, so both places must
                                    // change together.
                                    MediaState.active = false;
                                    CompressState.compressing = true;
                                    LocationHelper.cancelled = false;
                                    //视频上传
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                    View mDialog = null;
                                    mDialog = LayoutInflater.from(mContext).inflate(R.layout.video_dialog, null);

                                    uploadButton = (TextView) mDialog.findViewById(R.id.upload);

                                    View view1 = mDialog.findViewById(R.id.view1);
                                    View view2 = mDialog.findViewById(R.id.view2);

                                    TextView cancel = (TextView) mDialog.findViewById(R.id.upload_cancle);

                                    if (readApp.isDarkMode) {
                                        view1.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
                                        view2.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
                                    }

                                    uploadButton.setTextColor(dialogColor);
                                    uploadButton.setVisibility(View.VISIBLE);
                                    videoContentText = (TextView) mDialog.findViewById(R.id.video_content);
                                    progressBar = (MaterialProgressBar) mDialog.findViewById(R.id.progress);
                                    progressBar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
                                    progressBar.setProgressTintList(ColorStateList.valueOf(dialogColor));
                                    progressNumText = (TextView) mDialog.findViewById(R.id.progress_num);
                                    progressNumText.setTextColor(dialogColor);
                                    cancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            CompressState.compressing = false;
                                            MediaState.active = true;
                                            LocationHelper.cancelled = true;
                                            // Cancels the uploads of this activity's uploader and
                                            // of the app-wide compress presenter, drops that
                                            // presenter, and clears ProgressNotifier's active flag
                                            // so grid taps work again.
                                            uploadPresenter.cancelUploads();//一些回调的取消
                                            if (ReaderApplication.getInstace().compressUploadImagesPresenterIml != null) {
                                                ReaderApplication.getInstace().compressUploadImagesPresenterIml.cancelUploads();
                                                ReaderApplication.getInstace().compressUploadImagesPresenterIml = null;
                                            }
                                            ProgressNotifier.getInstance().active = false;
                                            alertDialog.dismiss();
                                            // Set to null so that handler messages 4 and 5 and the
                                            // receiver stop touching the closed dialog.
                                            alertDialog = null;
                                        }
                                    });
                                    uploadButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Moves progress to a system notification and closes
                                            // the screen; the TopicService started by
                                            // compressVideo is not stopped here.
                                            ProgressNotifier.getInstance().showNotification(ProgressNotifier.getInstance().nextNotificationId(), "正在提交", "压缩中");
                                            alertDialog.dismiss();
                                            finish();
                                        }
                                    });

                                    builder.setView(mDialog);
                                    alertDialog = builder.create();
                                    // Neither the back key nor an outside touch can close the
                                    // dialog; only its two buttons can.
                                    alertDialog.setCanceledOnTouchOutside(false);
                                    alertDialog.setCancelable(false);
                                    alertDialog.show();
                                    Window window = alertDialog.getWindow();
                                    window.setLayout(DensityUtils.dip2px(mContext, 300), ViewGroup.LayoutParams.WRAP_CONTENT);
                                    // The same dialog is handed to ProgressNotifier so that its
                                    // progress messages can reach it.
                                    ProgressNotifier.getInstance().dialog = alertDialog;
                                    ProgressNotifier.getInstance().dialog.setCanceledOnTouchOutside(false);
                                    ProgressNotifier.getInstance().dialog.setCancelable(false);//不能返回键和外部取消dialog
                                    ProgressNotifier.getInstance().dialog.show();
                                    ProgressNotifier.getInstance().sendDialogMessage("压缩中...");

                                    // Thumbnails are appended after the video path, so [video.mp4]
                                    // becomes [video.mp4, thumb.jpg]; on success TopicReceiver
                                    // swaps index 0 for the compressed file before the upload.
                                    for (int i = 0; i < videoThumbnails.size(); i++) {
                                        String videoImg = videoThumbnails.get(i);
                                        displayList.add(videoImg);
                                    }
                                    compressVideo();
                                }
                            } else {//其他情况按图片提交
                                insertTopicDiscuss(inComingDataList);//支持图片提交
                            }

                        }
                    }
                } else {
                    ToastUtils.show(mContext.getResources().getString(R.string.please_input_discuss_content));
                }
            }
        });
        // Same rule as the back key: unsaved text or media brings up the save/discard dialog,
        // otherwise the screen closes.
        img_left_navagation_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isBack()) {
                    cancelAction();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Closes the progress dialog if it is showing.
     */
    public void insertDiscuss() {
        dimissMdDialog(true);//正常取消
    }

    /**
     * The loading, error, follow and network callbacks of the implemented view interfaces have no
     * effect on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {

    }

    public void showException(String msg) {
    }

    @Override
    public void followResult(String result, int isFollow) {
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }

    /**
     * Closes the screen once the uploader reports success.
     */
    @Override
    public void onUploadSuccess() {
        finish();
    }

    /**
     * Makes sure the video cache folder exists. If videoPath names an existing file, it starts
     * TopicService with the source path, the target path, the current displayList, topic, post id,
     * uid and text. A missing source shows a toast and closes the progress dialog instead;
     * exceptions while building the intent are only printed.
     */
    public void compressVideo() {//压缩视频
        File fileCache = new File(StoragePaths.videoCachePath);
        if (!fileCache.exists()) {
            fileCache.mkdirs();
        }
        File videoFile = new File(videoPath);
        if (videoFile.exists()) {
            File compressfile = new File(fileCache, "VID_" + "Topic" + ".mp4");
            compressedVideoPath = compressfile.getAbsolutePath();

            try {
                // No account gives an empty uid, which is still sent to the service.
                if (getAccountInfo() == null) {
                    uid = "";
                } else {
                    uid = "" + getAccountInfo().getUid();
                }

                serviceIntent = new Intent(this, TopicService.class);
                serviceIntent.putExtra("videoPath", videoPath);
                serviceIntent.putExtra("filePath", compressedVideoPath);
                serviceIntent.putExtra("dataList", displayList);
                serviceIntent.putExtra("topicID", topicId);
                // Empty for a new post; an edited post whose id is 0 is also sent as new.
                serviceIntent.putExtra("discussID", (discussBean != null && discussBean.getDiscussID() != 0) ? discussBean.getDiscussID() + "" : "");
                serviceIntent.putExtra("uid", uid);
                serviceIntent.putExtra("isOne", true);
                serviceIntent.putExtra("content", discuss_change_content_et.getText().toString());
                startService(serviceIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show("文件不存在,请重新选择.");
                    alertDialog.dismiss();//取消视频压缩对话框
                }
            });
        }
    }


    //压缩完之后上传视频
    public void insertTopicVideoDiscuss() {
        // Reached through handler message 2 after TopicReceiver has put the compressed file at
        // index 0 of displayList.
        if (getAccountInfo() == null) {
            uid = "";
        } else {
            uid = "" + getAccountInfo().getUid();
        }
        // Thumbnails not yet in displayList are appended here, after the compressed video at index
        // 0.
        for (int i = 0; i < videoThumbnails.size(); i++) {
            String videoImg = videoThumbnails.get(i);
            if (!displayList.contains(videoImg)) displayList.add(videoImg);
        }

        // An edited post sends its non-zero id; otherwise the id is empty.
        uploadPresenter.discussId = (discussBean != null && discussBean.getDiscussID() != 0) ? discussBean.getDiscussID() + "" : "";
        // Sends the success text, topic, uid, post text, the literal "0" and displayList, whose
        // first entry is the compressed video followed by its thumbnails.
        uploadPresenter.uploadTopicFiles(getResources().getString(R.string.topic_submint_success), topicId, uid, discuss_change_content_et.getText().toString(), "0", displayList);
    }

    /**
     * True when nothing would be lost: the trimmed text is empty, inComingDataList has no images
     * and there is no video thumbnail. Placeholder tiles do not count. Example: text of only
     * spaces with no media returns true, and back closes directly.
     */
    public boolean isBack() {
        String content = discuss_change_content_et.getText().toString().trim();
        if ((content == null || StringUtils.isEmpty(content)) && (inComingDataList == null || inComingDataList.size() < 1) && (videoThumbnails == null || videoThumbnails.size() <= 0)) {
            return true;
        }
        return false;
    }

    /**
     * Dismisses only when the dialog is showing and isFinish is true; false leaves it as it is.
     */
    public void dimissMdDialog(Boolean isFinish) {
        if (mdDialog != null && mdDialog.isShowing()) {
            if (isFinish) {
                mdDialog.dismiss();
            }
        }
    }

    /**
     * First step of image submission after compressImagePaths is called; it brings up the progress
     * dialog.
     */
    @Override
    public void onStartCompressImages() {
        showMdDialog("准备压缩图片");
        Logger2.warn("onStartCompressImages", "onStartCompressImages-1234-onStartCompressImages");
    }

    @Override
    public void onCompressImagesProgress(int progress) {
        Logger2.warn("onCompressImagesProgress", "onCompressImagesProgress-onCompressImagesProgress--progress:" + progress);
        // Each progress update is posted to the UI thread before it touches the dialog.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMdDialog("正在压缩图片,压缩进度:" + progress + "%");
            }
        });
    }

    /**
     * The compression result maps each original path to its compressed file. Passing it to
     * uploadPhotos with "topic" and "pic" starts the upload step.
     */
    @Override
    public void onEndCompressImages(LinkedHashMap<String, String> imageMaps) {
        Logger2.warn("ShowCommitDiscussDialogView", "ShowCommitDiscussDialogView-1234--onEndCompressImages:" + imageMaps);
        uploadPresenter.uploadPhotos("topic", "pic", imageMaps);
    }

    @Override
    public void onStartUploadedImages() {
        showMdDialog("开始上传图片");
    }

    @Override
    public void onUploadImagesProgress(int progress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMdDialog("正在上传图片,上传进度:" + progress + "%");
            }
        });
    }

    /**
     * Last upload step: collects the uploaded URLs, changes the dialog text and submits the post
     * with them. The keys, the local paths, are not used.
     */
    @Override
    public void onEndUploadedImages(HashMap<String, String> uploaded) {
        dimissMdDialog(true);
        ArrayList<String> AttUrls = new ArrayList<>();

        // A null or empty map still submits, with no attachments.
        if (uploaded != null && uploaded.size() > 0) {
            Iterator iter = uploaded.entrySet().iterator();
            // URLs are collected in the map's iteration order.
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                String oldPath = (String) entry.getKey();
                String url = (String) entry.getValue();
                AttUrls.add(url);
            }
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMdDialog("正在提交内容");
            }
        });
        if (getAccountInfo() == null) {
            uid = "";
        } else {
            uid = "" + getAccountInfo().getUid();
        }
        insertTopicDiscussContent(topicId, uid, discuss_change_content_et.getText().toString(), "0", AttUrls);
    }

    /**
     * The first call creates an indeterminate progress dialog that an outside touch cannot close.
     * Later calls only replace its text and show it again.
     */
    public void showMdDialog(String message) {
        if (mdDialog == null) {
            mdDialog = new MaterialDialog.Builder(mContext).content(message).canceledOnTouchOutside(false).widgetColor(dialogColor).progress(true, 0).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
        } else {
            mdDialog.setContent(message);
            mdDialog.show();
        }
    }

    //发表评论提交
    public void insertTopicDiscuss(ArrayList<String> mDataListAll) {
        // Maps each real image path to itself in a LinkedHashMap, which keeps the selection order,
        // and skips the camera tile. Any image starts compression, whose callbacks lead to
        // onEndUploadedImages; with none, only the text is submitted.
        if (getAccountInfo() == null) {
            uid = "";
        } else {
            uid = "" + getAccountInfo().getUid();
        }
        for (int i = 0; i < mDataListAll.size(); i++) {
            new StringBuilder().append("===================camera_default>").append(mDataListAll.get(i));
        }
        if (mDataListAll.size() > 0) {
            LinkedHashMap<String, String> imageMaps = new LinkedHashMap<>();
            for (String path : mDataListAll) {
                if (!path.equals("camera_default")) {
                    new StringBuilder().append("===================>").append(path);
                    imageMaps.put(path, path);
                }
            }
            new StringBuilder().append("===================>").append(imageMaps.toString());
            if (imageMaps.size() > 0) {
                uploadPresenter.compressImagePaths(imageMaps);
            } else {
                // The argument is the caller's list itself, here inComingDataList, so clearing it
                // also empties the selected images.
                mDataListAll.clear();
                insertTopicDiscussContent(topicId, uid, discuss_change_content_et.getText().toString(), "0", mDataListAll);
            }
        } else {
            insertTopicDiscussContent(topicId, uid, discuss_change_content_et.getText().toString(), "0", mDataListAll);
        }
    }

    /**
     * Submits the text and attachment URLs; a null uid only shows the login toast. The response is
     * parsed as JSON with the fields "success" and "msg".
     */
    public void insertTopicDiscussContent(String topicId, String uid, String content, String files, ArrayList<String> AttUrls) {
        if (uid != null) {
            TopicDetailPresenter discussPresenter = new TopicDetailPresenter(new AdvView() {
            });
            // Same edit rule as the video path: a non-zero id of the edited post, otherwise empty.
            discussPresenter.discussId = (discussBean != null && discussBean.getDiscussID() != 0) ? discussBean.getDiscussID() + "" : "";
            discussPresenter.submitDiscuss(null, content, uid, files, topicId, AttUrls, new ResultCallback<String>() {

                @Override
                public void onEmpty(String data) {

                }

                @Override
                public void onSuccess(String data) {
                    // On success it posts FlagTextFlagHolder3 with the server message or the
                    // default success text, erases the draft, follows the topic and finishes. JSON
                    // that fails to parse is printed and ignored.
                    if (!StringUtils.isEmpty(data.toString())) {
                        try {
                            JSONObject data_json = new JSONObject(data);
                            boolean success = data_json.optBoolean("success");
                            String msg = data_json.optString("msg");
                            if (success) {
                                EventBus.getDefault().post(new BeanHolder.FlagTextFlagHolder3(true, StringUtils.isNullOrEmpty(msg) ? mContext.getResources().getString(R.string.topic_submint_success) : msg, true));

                                clearData();
                                String uidStr = "" + getAccountInfo().getUid();
                                if (topicPresenter != null) {
                                    topicPresenter.followTopic(uidStr, "" + topicId, 1);
                                }
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Runs whether or not the post succeeded: the progress dialog closes and a
                    // sticky FlagTextHolder8 for this topic is posted.
                    dimissMdDialog(true);
                    EventBus.getDefault().postSticky(new BeanHolder.FlagTextHolder8(topicId, true));
                }

                @Override
                public void onStart() {
                }
            });
        } else {
            ToastUtils.show(mContext.getResources().getString(R.string.please_login));
        }
    }

    //评论状态监听
    class TopicReceiver extends BroadcastReceiver {

        /**
         * Handles TopicService progress on the "TopicReceiver" action. servicePress is the
         * percentage for the dialog and serviceProgres the value for the notification; both
         * default to 0.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            final int press = intent.getIntExtra("servicePress", 0);
            final float progress = intent.getFloatExtra("serviceProgres", 0);//默认0
            boolean serviceSuccess = intent.getBooleanExtra("serviceSuccess", false);
            boolean serviceYSWC = intent.getBooleanExtra("serviceYSWC", false);
            Bundle bundle = intent.getExtras();
            // When the broadcast carries a BaoliaoServiceBean with an uploader, that uploader's
            // work is cancelled before progress is shown.
            if (bundle != null) {
                BaoliaoServiceBean service = (BaoliaoServiceBean) bundle.getSerializable("baoliaoPresenter");
                if (service != null) {
                    BaoliaoUploader baoliaoPresenterIml = service.getBaoliaoPresenterIml();
                    if (baoliaoPresenterIml != null) {
                        baoliaoPresenterIml.cancelAll();
                    }
                }
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The dialog is updated only while it is showing, but the notification is
                    // updated in every case.
                    ProgressNotifier.getInstance().sendDialogMessage("压缩中...");
                    if (alertDialog != null) {
                        if (alertDialog.isShowing()) {
                            if (progressBar != null) {
                                progressBar.setProgress(press);
                            }
                            if (progressNumText != null) {
                                progressNumText.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressNumText.setText(press + "%");
                                    }
                                });
                            }
                        }
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ProgressNotifier.getInstance().updateNotificationProgress("压缩中", progress);
                        }
                    });
                }
            });

            // Only a success broadcast goes further. Index 0 of displayList, the original video
            // path, becomes compressedVideoPath; the handler is rebound to this activity and
            // message 2 starts insertTopicVideoDiscuss. An empty displayList stops here.
            if (serviceSuccess) {
                if (displayList.size() > 0) {
                    displayList.remove(0);//删除视频压缩图片
                    displayList.add(0, compressedVideoPath);//第一个显示压缩视频
                    Message msg = new Message();
                    msg.arg1 = 2;
                    initBaoliaoHandler();
                    ProgressNotifier.getInstance().handler.sendMessage(msg);
                }
            }
        }
    }


    /**
     * Restores the screen: the edited post or a saved draft, placeholder tiles, EventBus and
     * broadcast registration, marquee text and colours.
     */
    @Override
    protected void initView() {
        setSwipeBackEnable(false);
        tv_baoliao2.setText(UploadConfig.getInstance().getUploadImageTip());

        topicPresenter = new PraiseRequest(this);
        // The check prevents a second registration; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (readApp.isDarkMode) {
            parent_layout.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
        }
        if (readApp.isOneKeyGray) {
            red_dot.setTextColor(dialogColor);
        }
        if (!StringUtils.isNullOrEmpty(description)) {//参与说明
            bottom_marquee_layout.setVisibility(View.VISIBLE);
            bottom_marquee.setText(description);
            bottom_marquee.setFocusable(true);
            bottom_marquee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("title", "参与说明");
                    intent.putExtra("content", description);
                    intent.setClass(mContext, TopicMarqueeDetailActivity.class);
                    startActivity(intent);
                }
            });
        }

        // From API 33 the receiver is registered as not exported, so broadcasts from other apps
        // cannot reach it; older versions use the plain call.
        IntentFilter filter = new IntentFilter("TopicReceiver");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(topicReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(topicReceiver, filter);
        }
        final Window window = getWindow();
        // The translucent status flag is added and then cleared, so it ends off, while the window
        // draws the system bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        setStatusBar();
        // Edit mode: text and topic come from the post. Pictures take precedence over videos; for
        // a video post the video URLs go to the grid and the video pictures become thumbnails.
        if (discussBean != null) {
            discuss_change_content_et.setText(discussBean.getContent());
            // Replaces any value from the "topicid" extra.
            topicId = "" + discussBean.getTopicID();
            TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity attUrls = discussBean.getAttUrls();
            if (attUrls.getPics() != null && attUrls.getPics().size() > 0) {
                ArrayList<String> images = new ArrayList<>();
                for (int i = 0; i < attUrls.getPics().size(); i++) {
                    String toImages = attUrls.getPics().get(i).getUrl();
                    images.add(toImages);
                }
                inComingDataList.addAll(images);
                displayList.addAll(images);
            } else if (attUrls.getVideos() != null && attUrls.getVideos().size() > 0) {
                ArrayList<String> videos = new ArrayList<>();
                for (int i = 0; i < attUrls.getVideos().size(); i++) {
                    String toImages = attUrls.getVideos().get(i).getUrl();
                    videos.add(toImages);
                }
                if (attUrls.getVideoPics() != null && attUrls.getVideoPics().size() > 0) {
                    ArrayList<String> videoImages = new ArrayList<>();
                    for (int i = 0; i < attUrls.getVideoPics().size(); i++) {
                        String toImages = attUrls.getVideoPics().get(i).getUrl();
                        videoImages.add(toImages);
                    }
                    videoThumbnails.addAll(videoImages);
                }
                inComingVideoDataList.addAll(videos);
                displayList.addAll(videos);
            }
        } else {
            // New post: a draft saved by saveData, if present, restores the lists, text and
            // mediaType. The first saved video path becomes videoPath, so compression can run
            // without picking the video again.
            BaoliaoBackBean baoliaoBackBean = (BaoliaoBackBean) AppDataRepository.getInstance().preferences.getAsObject("topic_data");//取出保存的对象
            if (baoliaoBackBean != null) {
                ArrayList<String> mImageList = baoliaoBackBean.mImageList;
                if (mImageList != null && mImageList.size() > 0) {
                    displayList.addAll(mImageList);
                }
                ArrayList<String> mVideoList = baoliaoBackBean.mVideoList;
                if (mVideoList != null && mVideoList.size() > 0) {
                    videoThumbnails.addAll(mVideoList);
                }
                String baoliaoContent = baoliaoBackBean.getBaoliaoContent();
                if (baoliaoContent != null && !baoliaoContent.equals("")) {
                    discuss_change_content_et.setText(baoliaoContent);//返回编辑查看编辑过的文字
                }
                ArrayList<String> inselectImgDataList = baoliaoBackBean.getInselectImgDataList();
                if (inselectImgDataList != null && inselectImgDataList.size() > 0) {
                    inComingDataList.addAll(inselectImgDataList);
                }
                ArrayList<String> inselectVideoDataList = baoliaoBackBean.getInselectVideoDataList();
                if (inselectVideoDataList != null && inselectVideoDataList.size() > 0) {
                    inComingVideoDataList.addAll(inselectVideoDataList);
                    videoPath = inComingVideoDataList.get(0);//获取默认路径
                }
                if (baoliaoBackBean.getMediaType() != null) {
                    mediaType = baoliaoBackBean.getMediaType();
                }
            }
        }

        // An empty grid gets both placeholder tiles, camera first and then video.
        if (displayList.size() <= 0) {
            displayList.add("camera_default");
            displayList.add("video_default");//视频提示选择框
        }

        GradientDrawable myGradientDrawable = new GradientDrawable();
        GradientDrawable myGradientDrawable2 = new GradientDrawable();
        if (ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
            myGradientDrawable.setColor(dialogColor);
        } else {
            myGradientDrawable.setColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
            if (themeData.themeGray == 1) {
                myGradientDrawable.setColor(dialogColor);
            }
        }
        myGradientDrawable2.setColor(getResources().getColor(R.color.selector_press));
        img_right_galley.setVisibility(View.VISIBLE);
        // The title is the hintWord extra when it is not empty, otherwise the default string.
        tv_home_title.setText(!StringUtils.isEmpty(hintWord) ? hintWord : getResources().getString(R.string.topic_detail_i_take));
        img_right_galley.setText(getResources().getString(R.string.ssdk_oks_finish));
        img_right_galley.setTextColor(iconColor);
        tv_home_title.setTextColor(iconColor);
        // The back icon is tinted with iconColor to match the title.
        img_left_navagation_back.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(iconColor)));
        discuss_change_title_tv.setText(getResources().getString(R.string.topic_publish_title));
    }

    /**
     * The back key is always consumed: the save/discard dialog appears when something would be
     * lost, otherwise the screen closes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isBack()) {
                cancelAction();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results skip every case but still reach the final grid refresh.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Camera result: the file at cameraFilePath is decoded with rotation at 400 by 400
                // and saved under a name made of the current milliseconds. When external storage
                // is not mounted, the method returns without the final refresh.
                case 100: //来自相机拍照后的返回
                    mediaType = TYPE_PICTURE;
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        String photoPath = StoragePaths.saveBitmap(app.bitmaputil.BitmapUtils.decodeRotatedFile(mContext, cameraFilePath, 400, 400), System.currentTimeMillis() + ".jpg", mContext);//转变为bitmap储存
                        // For each entry containing the tile, the last element is removed, which
                        // drops the tile when it is the final entry.
                        for (int i = 0; i < displayList.size(); i++) {
                            if (displayList.get(i).contains("camera_default")) {
                                displayList.remove(displayList.size() - 1);
                            }
                        }
                        displayList.add(photoPath);
                        mDataListName.add("CameraName.jpg");// 本地相机添加默认名字

                        currentPicSizeQ = displayList.size();
                        // The camera tile comes back only below nine entries, so nine images leave
                        // no tile.
                        if (displayList.size() < 9) {
                            displayList.add("camera_default");
                            mDataListName.add("camera_default");
                        }
                        gridAdapter.notifyDataSetChanged();
                    } else {
                        return;
                    }
                    break;

                // Image picker result. Paths come from getRealPath on Android Q and later and from
                // getPath before that. displayList is rebuilt from them and the tile is added
                // below nine, so 3 picks give 3 paths plus the tile. The video tile is not
                // re-added, so choosing images hides the video option.
                case 188:
                    if (data != null) {
                        if (!isTakePhoto) {
                            selectedImages = PictureSelector.obtainMultipleResult(data);
                        } else {
                            selectedImages.addAll(PictureSelector.obtainMultipleResult(data));
                        }
                        mediaType = TYPE_PICTURE;
                        if (inComingDataList != null) {
                            inComingDataList.clear();
                            for (LocalMedia media : selectedImages) {
                                String path = DeviceCheck.isAtLeastQ() ? media.getRealPath() : media.getPath();//在Android Q上取Uri,小于取path值
                                inComingDataList.add(path);
                            }
                            displayList.clear();
                            for (int i = 0; i < inComingDataList.size(); i++) {
                                String photoPath = inComingDataList.get(i);
                                displayList.add(photoPath);
                                mDataListName.add(selectedImages.get(i).getFileName());
                            }
                            currentPicSizeQ = displayList.size();
                            if (displayList.size() < 9) {
                                displayList.add("camera_default");
                                mDataListName.add("camera_default");
                            } else if (displayList.size() > 9 && displayList.contains("camera_default")) {
                                displayList.remove("camera_default");//删除多余的选择框
                            }
                            gridAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                // Video picker result for one video. Its path is stored at once, while the
                // thumbnail is written to the cache on a background thread. Back on the UI thread
                // the lists are reset to this video alone and handler message 6 refreshes the
                // grid.
                case 909:
                    if (data != null) {
                        selectedVideos = PictureSelector.obtainMultipleResult(data);
                        LocalMedia media = selectedVideos.get(0);
                        if (DeviceCheck.isAtLeastQ()) {
                            videoPath = media.getRealPath();
                        } else {
                            videoPath = media.getPath();
                        }
                        mediaType = TYPE_VIDEO;
                        try {
                            String[] pathParts = media.getPath().split("/");
                            Bitmap thumbnail;
                            if (DeviceCheck.isAtLeastQ()) {
                                // On Android Q and later the last path segment of media.getPath() is
                                // parsed as a MediaStore id. A non-numeric segment throws here,
                                // and the catch below resets all video state.
                                long videoId = Long.valueOf(pathParts[pathParts.length - 1]);
                                thumbnail = getThumbnail(mContext.getContentResolver(), videoId);
                            } else {
                                thumbnail = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MICRO_KIND);
                            }
                            // A timestamp with the pattern yyyyMMdd_HHmmss names the thumbnail
                            // file; the path is built even when no bitmap was obtained.
                            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    if (thumbnail != null) {
                                        BitmapUtils.saveBitmap(thumbnail, "tempVideoThumbnail" + timeStamp + ".jpg", 80);
                                    }
                                    String thumbnailPath = BitmapUtils.cacheDir + "/tempVideoThumbnail" + timeStamp + ".jpg";
                                    Logger2.info("log", "临时缩略图path : " + thumbnailPath);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            videoThumbnails.clear();
                                            videoThumbnails.add(thumbnailPath);
                                            inComingVideoDataList.clear();
                                            inComingVideoDataList.add(videoPath);
                                            if (inComingVideoDataList != null) {
                                                displayList.clear();
                                                for (int i = 0; i < inComingVideoDataList.size(); i++) {
                                                    String path = inComingVideoDataList.get(i);
                                                    displayList.add(path);
                                                    mDataListName.add(new File(path).getName());
                                                    Logger2.info("log", "mDataList :" + displayList.get(0));
                                                    Logger2.info("log", "mDataListName :" + mDataListName.get(0));
                                                }
                                            }
                                            // The handler is rebound first so that message 6
                                            // reaches this activity.
                                            initBaoliaoHandler();
                                            Message msg = new Message();
                                            msg.arg1 = 6;
                                            ProgressNotifier.getInstance().handler.sendMessage(msg);
                                        }
                                    });
                                }
                            }).start();
                        } catch (Throwable e) {
                            // Any failure, such as an id that cannot be parsed, discards the whole
                            // video choice and resets mediaType, leaving displayList empty.
                            e.printStackTrace();
                            selectedVideos.clear();
                            videoThumbnails.clear();
                            inComingVideoDataList.clear();
                            displayList.clear();
                            mDataListName.clear();
                            videoPath = "";
                            mediaType = "";
                        }
                    }
                    break;
                // Preview result. mediaType from the preview decides between images, where the
                // grid is rebuilt with the tile below nine, and a video, where thumbnails and the
                // list are replaced and videoPath takes the last entry. The returned lists replace
                // the fields.
                case 200://点击放大查看后的返回
                    Bundle bundle = data.getExtras();//解析数据
                    mediaType = bundle.getString("mediaType");
                    if (TYPE_PICTURE.equals(mediaType)) {//图片操作
                        inComingDataList = (ArrayList<String>) bundle.getSerializable("dataList");
                        if (inComingDataList != null) {
                            displayList.clear();
                            for (int i = 0; i < inComingDataList.size(); i++) {
                                String photoPath = inComingDataList.get(i);
                                displayList.add(photoPath);
                                mDataListName.add(new File(photoPath).getName());
                            }
                            if (displayList.size() < 9) {
                                displayList.add("camera_default");
                                mDataListName.add("camera_default");
                            }
                            gridAdapter.notifyDataSetChanged();
                        }
                    } else if (TYPE_VIDEO.equals(mediaType)) {//视频操作
                        videoThumbnails = (ArrayList<String>) bundle.getSerializable("videoThumbnails");
                        inComingDataList = (ArrayList<String>) bundle.getSerializable("dataList");
                        if (inComingDataList != null) {
                            displayList.clear();
                            for (int i = 0; i < inComingDataList.size(); i++) {
                                String videoPath = inComingDataList.get(i);
                                displayList.add(videoPath);
                                mDataListName.add(new File(videoPath).getName());
                                this.videoPath = videoPath;
                            }
                            gridAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
            }
        }
        // Runs for every result code, including cancelled ones.
        gridAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Unregisters the bus and receiver set up in initView and detaches the presenter created in
     * initData.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (topicReceiver != null) {
            unregisterReceiver(topicReceiver);
        }
        dataHelper.detach();
    }

    @Override
    protected int setDarkModeTheme() {
        // Theme used when dark mode is on; setNormalModeTheme supplies the light one.
        return R.style.MyAppThemeDark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppTheme;
    }

    /**
     * Tries to open the URI for reading. A null context, a null descriptor or
     * FileNotFoundException gives false; otherwise the descriptor is closed, with close errors
     * ignored, and the method returns true.
     */
    public boolean isContentUriExists(Context context, Uri uri) {
        if (context == null) {
            return false;
        }
        final ContentResolver cr = context.getContentResolver();
        AssetFileDescriptor afd = null;
        try {
            afd = cr.openAssetFileDescriptor(uri, "r");
            if (afd == null) {
                return false;
            } else {
                try {
                    afd.close();
                } catch (IOException e) {
                }
            }
        } catch (FileNotFoundException e) {
            return false;
        }
        return true;
    }
}
