/*
 * Lets a user compose or edit a creation article: a title, an HTML body shown read-only in a
 * WebView, a title image in one of three layouts, interest labels and a topic, and then save it as
 * a draft or publish it. initView either restores the draft cached under draftCacheKey or, when
 * getBundleExtras supplied an article to edit, loads that article, and then builds the layout
 * spinner and the label grid. Choosing a title image goes through selectedImage, then the gallery
 * or camera picker, then CropperActivity; onActivityResult hands the cropped file to
 * updateTitleImage for the slot recorded in imageSlot. Publishing starts in showPublishDialog,
 * which fills submitBean, uploads local pictures, then any local video, and finally calls
 * submitArticle. The body arrives through getArticalContent, and leaving the screen either stores
 * a draft in mCache or, when editing, posts the current title-image state over EventBus.
 */
package com.galvovex.qujing.creation.views;

import picker.PictureSelector;
import picker.MediaCallback;
import picker.MediaSelectResult;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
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

import com.luck.picture.lib.config.PictureMimeType;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.classTag.bean.ClassTagBean;
import com.galvovex.qujing.creation.beans.CreationConfigBean;
import com.galvovex.qujing.creation.beans.CreationSubmitBean;
import com.galvovex.qujing.floatingAction.FloatingActionButton;
import com.galvovex.qujing.floatingAction.FloatingActionMenu;
import com.galvovex.qujing.miviLor.ArticalPublishContentActivity2;
import com.galvovex.qujing.util.CropperActivity;
import com.galvovex.qujing.util.DrawableUtils;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.FileTypeUtil;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StatusBarUtils2;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.view.CustomGridView;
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
import analytics.UploadConfig;
import analytics.StoragePaths;

import app.callback.ResultCallback;
import app.channel.ui.ChannelTagAdapter;
import app.gray.Logger2;
import topic.OssUploader;
import app.topic2.UploadImagesListener;

import app.util3.ClickGuard;

import columns.ColumnManager;

import contribute.ContributePresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringEscapeUtils;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import richeditor.RichEditor3;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.view.stat.SubmitView;

import app.util4.ToastUtils;

/**
 * 发布稿件
 */

public class PublishCreationPage2Activity extends BaseActivity implements MediaCallback {
    @BindView(R.id.edt_article_title)
    EditText edt_article_title;
    @BindView(R.id.editor)
    RichEditor3 editor;
    @BindView(R.id.single_image)
    ImageView single_image;
    @BindView(R.id.single_image_layout)
    RelativeLayout single_image_layout;
    @BindView(R.id.label_gridview)
    CustomGridView label_gridview;
    @BindView(R.id.label_layout)
    RelativeLayout label_layout;
    @BindView(R.id.button_save)
    FloatingActionButton button_save;
    @BindView(R.id.button_publish)
    FloatingActionButton button_publish;
    @BindView(R.id.three_image1)
    ImageView three_image1;
    @BindView(R.id.three_framelayout1)
    FrameLayout three_framelayout1;
    @BindView(R.id.three_image2)
    ImageView three_image2;
    @BindView(R.id.three_framelayout2)
    FrameLayout three_framelayout2;
    @BindView(R.id.three_image3)
    ImageView three_image3;
    @BindView(R.id.three_framelayout3)
    FrameLayout three_framelayout3;
    @BindView(R.id.three_images_title_layout)
    LinearLayout three_images_title_layout;
    /**
     * Container of the single or big title image; the spinner listener shows it and hides
     * three_images_title_layout, or the reverse.
     */
    @BindView(R.id.single_image_title_layout)
    RelativeLayout single_image_parent_layout;
    /**
     * A second WebView that renders the same HTML as editor only so that its page height can be
     * read and copied onto editor's layout height.
     */
    @BindView(R.id.editor_height)
    WebView editor_height;

    @BindView(R.id.red_dot)
    TextView red_dot;
    @BindView(R.id.fa_artical_operation)
    FloatingActionMenu fa_artical_operation;
    @BindView(R.id.topic_layout)
    LinearLayout topic_layout;

    @BindView(R.id.add_icon)
    ImageView add_icon;
    @BindView(R.id.dash)
    ImageView dash;
    @BindView(R.id.three_dash1)
    ImageView three_dash1;
    @BindView(R.id.three_dash2)
    ImageView three_dash2;
    @BindView(R.id.three_dash3)
    ImageView three_dash3;
    @BindView(R.id.topic_tv)
    TextView topic_tv;
    @BindView(R.id.topic_delete)
    ImageView topic_delete;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.article_content_hint)
    TextView article_content_hint;

    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.top_parent_layout)
    RelativeLayout top_parent_layout;


    /**
     * Spinner positions match titleImageMode values: 0 single image, 1 big image, 2 three images.
     */
    @BindView(R.id.spinner_title_image)
    Spinner spinnerTitleImage;

    @BindView(R.id.left_back)
    ImageView left_back;


    /**
     * Both ratio strings are parsed with Float.valueOf and read as width divided by height, so a
     * frame's height is its width divided by the ratio.
     */
    private String singleImageRatio;//存放单图自定义稿件的比例
    private String threeImageRatio;//存放三图自定义稿件的比例

    /**
     * Mirrors titleImageMode == 1; updateTitleImage uses this flag, not the slot number, to decide
     * whether slots 0 and 1 write the big or the normal path.
     */
    private boolean isBigPicMode = false;//是否是大图模式 默认不是大图模式
    /**
     * selectedImage compares the tapped item's text against these same arrays, so the entries in
     * each array must stay distinct.
     */
    protected String[] editImageOptions = {"重新剪裁", "本地选择", "拍照", "删除"};
    protected String[] newImageOptions = {"本地选择", "拍照", "删除"};
    protected String[] photoOptions = {"本地选择", "拍照"};
    /**
     * Used by startCropper and by the crop launched after a pick; onActivityResult treats every
     * result with this code as a finished crop.
     */
    protected int cropRequestCode = 1002;
    /**
     * Read from the extras and passed unchanged to submitContribute.
     */
    private boolean isSubList;
    /**
     * Created in showPublishDialog; submitArticle dismisses it in both of its outcomes, and
     * continuePublish dismisses it before uploading video.
     */
    private MaterialDialog publishDialog;
    ChannelTagAdapter classTagAdapter;
    /**
     * Created lazily by toggleUploadProgress and shared by the picture and video upload steps.
     */
    private ProgressDialog progressDialog;//提示窗
    /**
     * Either the restored draft or a new bean from initView; the publish dialog writes every field
     * it submits into this one object.
     */
    CreationSubmitBean submitBean;

    private int pickMode;//0 -> 网络图片; 1 -> 本地图片; 2 -> 未选择图片
    private int imageSlot;//0 -> 单图; 1 -> 大图; 2~4 -> 三图

    /**
     * Each shown path may be a local file or a remote URL; when a picture is replaced or cleared,
     * updateTitleImage deletes the old local file if it exists.
     */
    private String singlePicPath = "";//单图地址
    private String singleBigPicPath = "";//大图地址
    /**
     * These pre-crop originals let 重新剪裁 crop again from the full picture instead of from the
     * already cropped copy.
     */
    private String singleCropPath = "";//单图裁剪前的原图地址
    private String singleBigCropPath = "";//大图裁剪前的原图地址

    private String threePicPath1 = "";//三图第一张图地址
    private String threePicPath2 = "";//三图第二张图地址
    private String threePicPath3 = "";//三图第三张图地址

    private String threeCropPath1 = "";//三图第一张裁剪前的原图地址
    private String threeCropPath2 = "";//三图第二张裁剪前的原图地址
    private String threeCropPath3 = "";//三图第三张裁剪前的原图地址
    /**
     * Clamped to the spinner's item count in setupTitleSpinner; publish, save and postDraftEvent
     * all read the title-image paths that belong to this mode.
     */
    private int titleImageMode = 0; // 0普通单图，1高清大图，2三图
    /**
     * Keys are pic1, pic2, pic3 and thumbTail; uploaded URLs come back under the same keys in
     * onEndUploadedImages.
     */
    private LinkedHashMap<String, String> pendingUploadPics = new LinkedHashMap<>();// 待上传的本地图片（标题图及视频封面）
    /**
     * Zero means no topic; checkUseSave counts a non-zero id as content worth saving.
     */
    private long linkId = 0;//话题id
    /**
     * Set before any picture or video upload and cleared on upload failure or when submission
     * finishes; while true, the dialog and its confirm button refuse to continue.
     */
    private boolean isUploading = false;//是否正在上传
    private OssUploader imageUploader;

    /**
     * Started in initView; uploadFile runs on a worker thread, and its result arrives in
     * onVideoUploaded.
     */
    private app.politics.PoliticalUploadPresenter videoUploader;
    boolean isVideoArticle = false;
    /**
     * Longest press, in milliseconds, that still counts as a tap on the editor.
     */
    private int clickThresholdMs = 200;
    private long lastTouchTime;
    /**
     * The page-height query in onPageFinished runs only while this is false.
     */
    private boolean isEditorLoaded;

    String labelIdsText = "";
    /**
     * Keys and values are the same label id, e.g. id 7 is stored as 7 -> "7"; the map is saved
     * with the draft and joined for submission.
     */
    public HashMap<Integer, String> labelIDMap = new HashMap<>();//选中的兴趣标签id
    /**
     * Processed HTML body; null until a draft, an edited article or an editor event provides it.
     */
    private String articleContent;
    /**
     * Non-null only when an existing article is being edited; that disables draft saving and
     * routes bigPic, labels and video fields through it.
     */
    private AudioArticleBean articleBean;
    /**
     * Cache key shared by the draft restore in initView, saveData, and the reset after a
     * successful publish.
     */
    private String draftCacheKey = "save_creation_data";
    /**
     * Lets onResume skip the first call, since initView already ran initOSS.
     */
    private boolean isFirstResume = true;

    /**
     * 清除标题图，恢复默认占位图
     */
    private void clearTitleImage() {
        // An empty path with isCrop false deletes only the shown file for the current imageSlot;
        // the pre-crop original is left on disk.
        updateTitleImage("", false);
    }

    /**
     * 拼接标签ID为逗号分隔的字符串
     */
    private String joinLabelIds() {
        // Each value is appended with a trailing comma, then the last comma is cut; e.g. values
        // "3" and "7" with labelIdsText empty give "3,7". Order follows the HashMap's iteration.
        if (labelIDMap != null) {
            for (Map.Entry<Integer, String> entry : labelIDMap.entrySet()) {
                labelIdsText += entry.getValue() + ",";
            }
            if (labelIdsText.endsWith(",")) {
                labelIdsText = labelIdsText.substring(0, labelIdsText.length() - 1);
            }
        }
        return labelIdsText;
    }

    /**
     * Video articles get the shorter articleTypesBasic list, so a stored mode can point past its
     * end. The clamp below pulls any mode at or past the item count back to the last item.
     */
    private void setupTitleSpinner() {
        String[] imageTypes = ArticleConstants.articleTypes;
        String[] imageTypes2 = ArticleConstants.articleTypesBasic;
        // Video articles get the basic list of layouts, all other articles the full list.
        ArrayAdapter<String> titleImageArrayAdapter = new ArrayAdapter<>(mContext, R.layout.title_image_spinner_item, isVideoArticle ? imageTypes2 : imageTypes);

        int count = titleImageArrayAdapter.getCount();
        if (titleImageMode >= count){
            titleImageMode = count - 1;
        }

        titleImageArrayAdapter.setDropDownViewResource(R.layout.title_image_spinner_dropdown_item);
        spinnerTitleImage.setAdapter(titleImageArrayAdapter);

        // Each layout keeps its own paths, so switching back and forth shows the picture last set
        // for that layout instead of sharing one across layouts.
        spinnerTitleImage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0://单图
                        titleImageMode = 0;
                        three_images_title_layout.setVisibility(View.GONE);
                        single_image_parent_layout.setVisibility(View.VISIBLE);
                        isBigPicMode = false;

                        // An empty path clears the view so a picture from another layout never
                        // stays visible.
                        if (!StringUtils.isEmpty(singlePicPath)) {
                            Glide.with(mContext).load(singlePicPath).into(single_image);
                        } else {
                            single_image.setImageBitmap(null);
                        }

                        break;
                    case 1://大图
                        titleImageMode = 1;
                        three_images_title_layout.setVisibility(View.GONE);
                        single_image_parent_layout.setVisibility(View.VISIBLE);
                        isBigPicMode = true;

                        if (!StringUtils.isEmpty(singleBigPicPath)) {
                            Glide.with(mContext).load(singleBigPicPath).into(single_image);
                        } else {
                            single_image.setImageBitmap(null);
                        }

                        break;

                    case 2:
                        titleImageMode = 2;
                        three_images_title_layout.setVisibility(View.VISIBLE);
                        single_image_parent_layout.setVisibility(View.GONE);
                        isBigPicMode = false;

                        // Each of the three slots is loaded or cleared on its own, so a partly
                        // filled set shows only the chosen pictures.
                        if (!StringUtils.isEmpty(threePicPath1)) {
                            Glide.with(mContext).load(threePicPath1).into(three_image1);
                        } else {
                            three_image1.setImageBitmap(null);
                        }

                        if (!StringUtils.isEmpty(threePicPath2)) {
                            Glide.with(mContext).load(threePicPath2).into(three_image2);
                        } else {
                            three_image2.setImageBitmap(null);
                        }

                        if (!StringUtils.isEmpty(threePicPath3)) {
                            Glide.with(mContext).load(threePicPath3).into(three_image3);
                        } else {
                            three_image3.setImageBitmap(null);
                        }
                        break;

                }

                // When editing, the chosen layout is written back into articleBean, which later
                // supplies submitBean.bigPic and the posted draft event.
                if (articleBean != null) {
                    articleBean.setBigPic(isBigPicMode?1:0);
                    articleBean.titleImageType = titleImageMode;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent){}
        });

        // Selecting the restored or clamped mode normally fires the listener above, which sets
        // visibility and loads the matching pictures.
        spinnerTitleImage.setSelection(titleImageMode);
    }

    @Override
    protected int getContentViewLayoutID() {

        return R.layout.activity_publish_creation_page2;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return R.layout.activity_publish_creation_older_page2;
    }

    @Override
    protected String ActivityTitle() {
        return "发布文章";
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected void initView() {
        // EventBus rejects registering the same subscriber twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The casts assume each dash view's background is a GradientDrawable; dark mode only
        // clears its fill.
        if (readApp.isDarkMode) {
            GradientDrawable dashDrawable = (GradientDrawable) dash.getBackground();
            dashDrawable.setColor(Color.TRANSPARENT);
            GradientDrawable threeDash1Drawable = (GradientDrawable) three_dash1.getBackground();
            threeDash1Drawable.setColor(Color.TRANSPARENT);
            GradientDrawable threeDash2Drawable = (GradientDrawable) three_dash2.getBackground();
            threeDash2Drawable.setColor(Color.TRANSPARENT);
            GradientDrawable threeDash3Drawable = (GradientDrawable) three_dash3.getBackground();
            threeDash3Drawable.setColor(Color.TRANSPARENT);
        }

        // Only onVideoUploaded acts; the other SubmitView callbacks are left empty.
        videoUploader = new app.politics.PoliticalUploadPresenter(mContext, new SubmitView() {

            @Override
            public void onVideoUploaded(String fileUrl) {
                // A non-empty URL becomes submitBean.videoHttpPath, the video progress closes, and
                // the article is submitted; isUploading is then cleared by submitArticle's
                // callbacks.
                if (!StringUtils.isEmpty(fileUrl)) {
                    JSONObject responseObj = new JSONObject();
                    try {
                        responseObj.put("url", fileUrl);
                        submitBean.videoHttpPath = fileUrl;
                        toggleUploadProgress(1, true);
                        submitArticle();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // An empty URL ends the upload: the flag resets so the user can try again, the
                    // progress closes, and the uploader shows its error.
                    isUploading = false;
                    toggleUploadProgress(1, true);
                    videoUploader.showUploadError();
                }
            }
            @Override
            public void onSubmitResult(boolean isUploading) {
            }
            @Override
            public void showError(String message) {
            }
            @Override
            public void showNetError() {
            }
            @Override
            public void onAudioUploaded(String fileUrl) {
            }

            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void onUploadProgress(long total, final int progress) {

            }

         }
        );

        videoUploader.start();

        // mutate() gives this view its own drawable state, so later changes to it do not reach
        // other users of the same resource.
        add_icon.setImageDrawable(getResources().getDrawable(R.drawable.custom_column).mutate());

        fa_artical_operation.setAnimated(true);

        // Frame width is 100 dp, or 120 dp for the older version; e.g. if that gives 200 px and
        // the ratio is "1.5", height is (int)(200 / 1.5) = 133 px.
        singleImageRatio = readApp.configBean.NewsListSetting.leftImageShowNormalRatio;
        if (!StringUtils.isNullOrEmpty(singleImageRatio)) {
            ViewGroup.LayoutParams singleParams = single_image_layout.getLayoutParams();
            Float ratio = Float.valueOf(singleImageRatio);
            singleParams.width = DensityUtils.dpToPx(mContext, readApp.olderVersion?120:100);//老年版使用更宽的尺寸
            singleParams.height = (int)(singleParams.width/ratio);
            single_image_layout.setLayoutParams(singleParams);
        }
        // The first frame is sized from the ratio and the other two copy its width and height, so
        // all three stay equal.
        threeImageRatio = readApp.configBean.NewsListSetting.listThreeArticalImageShowNormalRatio;
        if (!StringUtils.isNullOrEmpty(threeImageRatio)) {
            Float ratio = Float.valueOf(threeImageRatio);

            ViewGroup.LayoutParams threeParams1 = three_framelayout1.getLayoutParams();
            threeParams1.width = DensityUtils.dpToPx(mContext, readApp.olderVersion?120:100);//老年版使用更宽的尺寸
            threeParams1.height = (int)(threeParams1.width/ratio);
            three_framelayout1.setLayoutParams(threeParams1);

            ViewGroup.LayoutParams threeParams2 = three_framelayout2.getLayoutParams();
            threeParams2.width = threeParams1.width;
            threeParams2.height = threeParams1.height;
            three_framelayout2.setLayoutParams(threeParams2);

            ViewGroup.LayoutParams threeParams3 = three_framelayout3.getLayoutParams();
            threeParams3.width = threeParams1.width;
            threeParams3.height = threeParams1.height;
            three_framelayout3.setLayoutParams(threeParams3);
        }

        // onResume calls this again on every later resume.
        initOSS();

        if (readApp.isOneKeyGray) {
            red_dot.setTextColor(this.dialogColor);
            button_publish.setImageDrawable(getResources().getDrawable(R.drawable.ic_artical_publish_gray));
            button_save.setImageDrawable(getResources().getDrawable(R.drawable.ic_artical_save_gray));
        }

        //状态栏和导航栏沉浸
        if(ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)){
            // With a theme-coloured toolbar the status bar is made translucent and view1 becomes a
            // spacer of staBarHeight filled with the theme colour.
            view1.setBackgroundColor(dialogColor);//主题色
            top_parent_layout.setBackgroundColor(dialogColor);
            StatusBarUtils2.setTranslucentStatus(this);
            ViewGroup.LayoutParams layoutParams=view1.getLayoutParams();
            layoutParams.height= readApp.staBarHeight;
            view1.setLayoutParams(layoutParams);
        }else{
            // Otherwise the toolbar takes the configured colour and the title text and back arrow
            // are tinted with the theme colour.
            top_parent_layout.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));

            title.setTextColor(dialogColor);
            left_back.setColorFilter(dialogColor);
        }

        // Color.parseColor returns -1 only for opaque white, 0xFFFFFFFF as a signed int.
        if(Color.parseColor(readApp.configBean.TopOldSetting.toolbar_bg)==-1) {//如果是白色 才有黑色的icons
            setStatusBar();
        }

        //判断这个界面是不是保存过数据
        submitBean = (CreationSubmitBean)mCache.getAsObject(draftCacheKey);

        // A cached bean counts as a draft only when saveFlag is true; submitArticle stores a fresh
        // bean, whose flag is not set here.
        if(submitBean!=null&&submitBean.saveFlag==true){
            edt_article_title.setText(""+submitBean.title);//标题
            // This mode may still be replaced below when articleBean is set.
            titleImageMode = submitBean.titleImageType;

            // The draft's saved label map replaces the empty one, and a null from an older cache
            // is replaced so later put and remove calls work.
            labelIDMap = submitBean.currentLabelID;
            if(labelIDMap==null){
                labelIDMap = new HashMap<>();
            }

            //话题
            linkId = submitBean.topicID;
            String topicName = submitBean.topicName;

            // The topic row appears only when both a name and a non-zero id were saved.
            if(!StringUtils.isNullOrEmpty(topicName)&&linkId!=0){
                topic_tv.setText(topicName);
                topic_tv.setVisibility(View.VISIBLE);
                topic_delete.setVisibility(View.VISIBLE);
            }

            //内容
            articleContent = submitBean.content;
            if (!StringUtils.isEmpty(articleContent)){
                // Called directly rather than through EventBus; it cleans the HTML, loads both
                // WebViews and toggles the hint.
                getArticalContent(new BeanHolder.PairHolder(articleContent, articleContent));//显示
            }

            // The draft stores only pic1..pic3 plus the mode. Either bigPic or a titleImageType of 1
            // puts pic1 into the big-picture path.
            if(submitBean.bigPic==1||submitBean.titleImageType==1){//大图
                singleBigPicPath = submitBean.pic1;
                titleImageMode = 1;
                isBigPicMode = true;
                Glide.with(mContext).load(singleBigPicPath).into(single_image);
            }else{
                // titleImageType 2 restores all three paths; any other value falls to the
                // single-image branch.
                if(submitBean.titleImageType==2){//三图
                    threePicPath1 = submitBean.pic1;
                    threePicPath2 = submitBean.pic2;
                    threePicPath3 = submitBean.pic3;
                    titleImageMode = 2;
                    Glide.with(mContext).load(threePicPath1).into(three_image1);
                    Glide.with(mContext).load(threePicPath2).into(three_image2);
                    Glide.with(mContext).load(threePicPath3).into(three_image3);
                }else{//单图
                    singlePicPath = submitBean.pic1;
                    Glide.with(mContext).load(singlePicPath).into(single_image);
                }
            }
        }else {
            // With no draft, a new bean is used and the server config may supply a default topic.
            submitBean = new CreationSubmitBean();
            ContributePresenter contributePresenter = new ContributePresenter(mContext);
            String uid = ApiUrls.commonParams().get("uid");

            contributePresenter.loadConfig(uid, new ResultCallback<CreationConfigBean>() {
                @Override
                public void onSuccess(CreationConfigBean bean) {
                    if (bean != null) {
                        // The text is set even when empty, but the row becomes visible only for a
                        // non-empty title.
                        topic_tv.setText(bean.topicTitle);
                        if (!StringUtils.isNullOrEmpty(bean.topicTitle)) {
                            topic_tv.setVisibility(View.VISIBLE);
                            topic_delete.setVisibility(View.VISIBLE);
                        }
                        linkId = bean.topicID;
                    }
                }

                @Override
                public void onStart() {

                }

                @Override
                public void onEmpty(CreationConfigBean emptyResult) {

                }
            });
        }

        // articleBean is set only by getBundleExtras; an article type of 2 marks a video article
        // and its titleImageType wins over the draft's.
        if (articleBean != null) {
            isVideoArticle = articleBean.getArticleType() == 2;
            titleImageMode = articleBean.titleImageType;
        } else {
            isVideoArticle = submitBean.isVideoArticle;
        }

        // 设置标题图选择下拉框
        setupTitleSpinner();

        article_content_hint.setVisibility(View.VISIBLE);

        // The editor stays hidden until there is content; getArticalContent shows it again.
        if (StringUtils.isNullOrEmpty(articleContent)) {
            editor.setVisibility(View.GONE);
        }

        editor.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A DOWN followed by an UP within clickThresholdMs counts as a tap, e.g. 150 ms
                // opens the editor page and 250 ms does nothing.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchTime = System.currentTimeMillis();// 记录按下时的时间
                        break;
                    case MotionEvent.ACTION_UP:
                        // 计算触摸持续的时间
                        long touchDuration = System.currentTimeMillis() - lastTouchTime;
                        // 如果触摸持续时间小于点击阈值，则认为是点击事件
                        if (touchDuration < clickThresholdMs) {
                            openEditorPreview();
                        }
                        break;

                }
                // Returning true consumes every touch event, so editor itself receives none of
                // them.
                return true;
            }
        });

        editor_height.setWebChromeClient(new WebChromeClient());

        editor_height.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);
                if (!isEditorLoaded) {
                    // scrollHeight is reported in CSS pixels and comes back to the callback as a
                    // string.
                    editor_height.evaluateJavascript("javascript: document.querySelector(\"body\").scrollHeight", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            //按页面内容高度设置编辑器高度
                            if (!StringUtils.isNullOrEmpty(value) && StringUtils.isNumeric(value)) {
                                int height = Integer.valueOf(value);
                                ViewGroup.LayoutParams params = editor.getLayoutParams();
                                // CSS pixels are scaled by screen density to device pixels, e.g.
                                // 600 at density 2.0 makes editor 1200 px tall.
                                params.height = (int) (height * getResources().getDisplayMetrics().density);
                                editor.setLayoutParams(params);
                            }
                        }
                    });
                }
            }
        });


        // These settings are applied only to the measuring WebView.
        configWebView(editor_height);

        // loadArticleData needs the spinner built above because it calls setSelection on it.
        loadArticleData();
        loadClassTags();
    }

    /**
     * 加载标签
     */
    private void loadClassTags() {


        // Labels of the edited article seed labelIDMap before the tag list arrives, so the grid
        // opens with them selected.
        if (articleBean != null ){
            if (articleBean.getLabels().size() > 0) {
                for (int i = 0; i < articleBean.getLabels().size(); i++) {
                    AudioArticleBean.labelsBean labelsBean = articleBean.getLabels().get(i);
                    labelIDMap.put(labelsBean.labelID, "" + labelsBean.labelID);
                }
            }

        }

        ColumnManager.getInstance().loadAllColumnTags(0, new ResultCallback<ArrayList<ClassTagBean>>() {

            @Override
            public void onSuccess(ArrayList<ClassTagBean> result) {
                Logger2.info(TAG_LOG, "获取全部兴趣标签");
                if (result != null) {
                    // The adapter and its listener are created once; a later result only replaces
                    // its tags.
                    if (classTagAdapter == null) {
                        classTagAdapter = new ChannelTagAdapter(mContext);
                        classTagAdapter.setOnTagSelectListener(new ChannelTagAdapter.OnTagSelectListener() {
                            @Override
                            public void onTagSelected(ClassTagBean tagData, boolean selected) {
                                // The tag id is used both as the articleBean label id and as the
                                // labelIDMap key and value.
                                int pos = tagData.id;
                                //将选择的标签加入articleBean 中
                                if (articleBean != null ){
                                    List<AudioArticleBean.labelsBean> labels = articleBean.getLabels();

                                    // Deselecting removes only the first label with a matching id,
                                    // then stops.
                                    if (!selected) {
                                        for(int i = 0; i <  labels.size(); i++){
                                            if (labels.get(i).labelID == pos) {
                                                labels.remove(i);
                                                articleBean.setLabels(labels);
                                                break;
                                            }
                                        }
                                    } else {
                                        AudioArticleBean.labelsBean labelsBean = new AudioArticleBean.labelsBean();
                                        labelsBean.labelID = pos;
                                        labelsBean.labelName = tagData.tagName;
                                        labels.add(labelsBean);
                                        articleBean.setLabels(labels);

                                    }


                                }


                                // labelIDMap is updated whether or not an article is being edited,
                                // since submitArticle joins it for every submission.
                                if (selected) {
                                    labelIDMap.put(pos, "" + pos);
                                } else {
                                    labelIDMap.remove(pos);
                                }

                            }

                        });
                    }

                    // Passing labelIDMap lets the adapter show the already selected tags.
                    classTagAdapter.setTags(result, labelIDMap);
                    label_gridview.setAdapter(classTagAdapter);

                    if (label_layout.getVisibility() != View.VISIBLE) {
                        label_layout.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onEmpty(ArrayList<ClassTagBean> emptyResult) {
                Logger2.info(TAG_LOG, "获取全部兴趣标签失败 468");

            }

            @Override
            public void onStart() {

            }
        }, false);
    }

    /**
     * 打开编辑文章页面
     */
    private void openEditorPreview() {

        ToastUtils.showToast("打开编辑器页面");

        // The current HTML is passed under articalPublishContent; this screen takes body updates
        // only through getArticalContent.
        Intent i = new Intent(mContext, ArticalPublishContentActivity2.class);
        Bundle bundle = new Bundle();
        bundle.putString("articalPublishContent", articleContent);
        i.putExtras(bundle);
        startActivity(i);
    }

    private void startCropper() {
        // Picks the pre-crop original for imageSlot, e.g. slot 3 uses threeCropPath2, and only if
        // that file still exists on disk.
        String imgPath = "";
        switch (imageSlot) {
            case 0:
                if (!StringUtils.isEmpty(this.singleCropPath) && new File(this.singleCropPath).exists()) {//判断本地文件是否存在
                    imgPath = this.singleCropPath;
                }

                break;
            case 1:
                if (!StringUtils.isEmpty(this.singleBigCropPath) && new File(this.singleBigCropPath).exists()) {//判断本地文件是否存在
                    imgPath = this.singleBigCropPath;
                }


                break;
            case 2:
                if (!StringUtils.isEmpty(this.threeCropPath1) && new File(this.threeCropPath1).exists()) {//判断本地文件是否存在
                    imgPath = this.threeCropPath1;
                }

                break;
            case 3:
                if (!StringUtils.isEmpty(this.threeCropPath2) && new File(this.threeCropPath2).exists()) {//判断本地文件是否存在
                    imgPath = this.threeCropPath2;
                }
                break;
            case 4:
                if (!StringUtils.isEmpty(this.threeCropPath3) && new File(this.threeCropPath3).exists()) {//判断本地文件是否存在
                    imgPath = this.threeCropPath3;
                }
                break;
        }

        // With no usable original the method does nothing and no crop screen opens.
        if(!StringUtils.isEmpty(imgPath)){//裁剪路径
            Intent intent = new Intent(mContext, CropperActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("cropper_filePath", imgPath);
            bundle.putString("imgRatio", getImgTypeRatio());
            bundle.putFloat("imgRatioFloat", getImgTypeRatioFloag());
            intent.putExtras(bundle);
            this.startActivityForResult(intent, cropRequestCode);
        }
    }

    /**
     * 处理正文HTML：图片和视频宽度自适应，去掉首尾引号
     */
    public String replaceStr() {
        // Requires articleContent to be non-null; callers set it before calling.
        String editTitle = articleContent.trim();
        if (editTitle.length() > 0) {
            // Java escapes are undone first, so \" becomes a quote, and then each img tag and each
            // video of class mediaTarget gets a style that fits the screen width.
            editTitle = StringEscapeUtils.unescapeJava(editTitle).replace("<img", "<img style=\"max-width:100%;height:auto\"");
            editTitle = editTitle.replace("<video class=\"mediaTarget\"", "<video class=\"mediaTarget\" style=\"width:100%;height:auto\"");
            if (editTitle.length() > 0) {
                // One wrapping quote at each end is removed, e.g. "<p>a</p>" with surrounding
                // quotes becomes <p>a</p>.
                if (editTitle.startsWith("\"")) {
                    editTitle = editTitle.substring(1, editTitle.length());
                }
                if (editTitle.endsWith("\"")) {
                    editTitle = editTitle.substring(0, editTitle.length() - 1);
                }
            }
        }


        return editTitle;
    }

    private void showPublishDialog(final int isDraft) {

        // Checked before building the dialog so no second submission starts during an upload.
        if (isUploading) {
            ToastUtils.showToast("正在上传，请稍后");
            return;
        }

        publishDialog =
                new MaterialDialog.Builder(mContext).cancelable(true).customView(R.layout.publish_artical_ok_dialog, false).show();
        // The window gets a 16 dp rounded background whose colour follows dark mode.
        if (publishDialog.getWindow() != null) {
            int cornerRadius = DensityUtils.dpToPx(mContext, 16); // 将 dp 转换为像素
            int backgroundColor = readApp.isDarkMode ? getResources().getColor(R.color.card_bg_color_dark):getResources().getColor(R.color.white_light); // 背景颜色
            boolean hasShadow = true;
            int shadowColor = Color.TRANSPARENT;//透明
            // 创建带有圆角和阴影的 Drawable
            GradientDrawable drawable = DrawableUtils.createRoundedDrawable(cornerRadius, backgroundColor, hasShadow, shadowColor);

            // 设置自定义的 Drawable 作为 MaterialDialog 窗口的背景
            publishDialog.getWindow().setBackgroundDrawable(drawable);
        }


        View customView = publishDialog.getCustomView();
        if (customView != null) {
            TextView tv_publish_top_title = customView.findViewById(R.id.tv_publish_top_title);
            View line1 = customView.findViewById(R.id.line1);
            View line2 = customView.findViewById(R.id.line2);
            View line3 = customView.findViewById(R.id.line3);

            TextView tv_artical_title = customView.findViewById(R.id.tv_artical_title);

            CheckBox cb_artical_title = customView.findViewById(R.id.cb_artical_title);
            CheckBox cb_artical_pic = customView.findViewById(R.id.cb_artical_pic);
            TextView tv_artical_pic = customView.findViewById(R.id.tv_artical_pic);

            CheckBox cb_artical_content = customView.findViewById(R.id.cb_artical_content);
            TextView tv_artical_content = customView.findViewById(R.id.tv_artical_content);

            TextView tv_artical_publish_ok = customView.findViewById(R.id.tv_artical_publish_ok);
            TextView tv_artical_publish_cancel = customView.findViewById(R.id.tv_artical_publish_cancel);

            if (readApp.isOneKeyGray) {
                cb_artical_title.setBackground(getResources().getDrawable(R.drawable.selector_artical_publish_status_gray));
                cb_artical_pic.setBackground(getResources().getDrawable(R.drawable.selector_artical_publish_status_gray));
                cb_artical_content.setBackground(getResources().getDrawable(R.drawable.selector_artical_publish_status_gray));
            }

            if (readApp.isDarkMode) {
                line1.setBackgroundColor(getResources().getColor(R.color.item_divider_color_dark));
                line2.setBackgroundColor(getResources().getColor(R.color.item_divider_color_dark));
                line3.setBackgroundColor(getResources().getColor(R.color.item_divider_color_dark));
                tv_artical_publish_cancel.setTextColor(getResources().getColor(R.color.gray_999_dark));
                tv_publish_top_title.setTextColor(getResources().getColor(R.color.title_text_color_dark));
                tv_artical_title.setTextColor(getResources().getColor(R.color.title_text_color_dark));
                tv_artical_pic.setTextColor(getResources().getColor(R.color.title_text_color_dark));
                tv_artical_content.setTextColor(getResources().getColor(R.color.title_text_color_dark));
            }

            // The checkboxes only report state; of the three, only the body and the title are
            // required by the confirm button, and the title image is optional.
            boolean isHaveArticleContent = !StringUtils.isEmpty(articleContent);
            cb_artical_content.setChecked(isHaveArticleContent);
            tv_artical_content.setText("稿件内容:"+(isHaveArticleContent?"已设置":"未设置"));

            //判断标题图是否已经为空
            boolean isHaveImage = false;
            // Only the paths of the current mode count, e.g. in mode 2 any one of the three
            // pictures is enough.
            if(titleImageMode == 0){//单图模式
                isHaveImage = !StringUtils.isEmpty(singlePicPath);
            }else if(titleImageMode == 1){
                isHaveImage = !StringUtils.isEmpty(singleBigPicPath);
            }else if (titleImageMode == 2) {
                if(!StringUtils.isEmpty(threePicPath1)||!StringUtils.isEmpty(threePicPath2)||!StringUtils.isEmpty(threePicPath3)) {
                    isHaveImage = true;
                }else{
                    isHaveImage = false;
                }
            }

            cb_artical_pic.setChecked(isHaveImage);
            tv_artical_pic.setText("稿件标题图:"+(isHaveImage?"已设置":"未设置"));


            boolean isHaveTitle = !StringUtils.isEmpty(edt_article_title.getText().toString().trim());
            cb_artical_title.setChecked(isHaveTitle);
            tv_artical_title.setText("稿件标题:"+(isHaveTitle?"已设置":"未设置"));

            // isDraft 0 means publish and 1 means save as draft; the same value is copied into
            // submitBean.isDarft below.
            if (isDraft == 0) {
                tv_publish_top_title.setText("发布");
            }else if (isDraft == 1) {
                tv_publish_top_title.setText("保存到草稿");
            }

            tv_artical_publish_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checks run in order: body, then a running upload, then title; the first
                    // failure shows a toast and stops.
                    if (!isHaveArticleContent) {
                        ToastUtils.showToast("请输入正文内容");
                        return;
                    }

                    if (isUploading) {
                        ToastUtils.showToast("正在上传，请稍后");
                        return;
                    }

                    if (!isHaveTitle) {
                        ToastUtils.showToast("请输入标题");
                        return;
                    }

                    // When editing, bigPic and the video fields come from articleBean. Title and
                    // content always come from the screen fields.
                    if (articleBean != null) {
                        submitBean.videoPicHttpPath = articleBean.getVideoImgUrl();
                        submitBean.videoHttpPath = articleBean.getVideoUrl();
                        submitBean.isVideoArticle =  articleBean.getArticleType() == 2 ? true:false;

                        // A local video or cover path is used only when the article has no remote
                        // URL for it, so an existing upload is never repeated.
                        if (StringUtils.isNullOrEmpty(articleBean.getVideoImgUrl()) && (!StringUtils.isNullOrEmpty(articleBean.getVideoImgUrlLocalPath()))) {
                            submitBean.videoPicPath = articleBean.getVideoImgUrlLocalPath();
                        }
                        if (StringUtils.isNullOrEmpty(articleBean.getVideoUrl()) && (!StringUtils.isNullOrEmpty(articleBean.getVideoUrlLocalPath()))) {
                            submitBean.videoFilePath = articleBean.getVideoUrlLocalPath();
                        }

                    }

                    submitBean.content = articleContent;
                    submitBean.title = edt_article_title.getText().toString().trim();
                    // When editing, bigPic comes from articleBean, which the spinner listener
                    // keeps in sync; otherwise it follows isBigPicMode.
                    submitBean.bigPic = articleBean != null ? articleBean.getBigPic() : isBigPicMode ? 1 : 0;
                    submitBean.isThreeArticleImg = titleImageMode == 2 ? 1 : 0;

                    //单图和三图的处理
                    String pic1 = "";
                    String pic2 = "";
                    String pic3 = "";

                    if (titleImageMode == 0){//普通单图
                        pic1 = singlePicPath;
                    }else if (titleImageMode == 1){//高清大图
                        pic1 = singleBigPicPath;
                    }else if(titleImageMode == 2){//三图
                        pic1 = threePicPath1;
                        pic2 = threePicPath2;
                        pic3 = threePicPath3;
                    }

                    // Null paths become empty strings so the contains and isEmpty checks below run
                    // safely.
                    pic1 = StringUtils.isNullOrEmpty(pic1) ? "":pic1;
                    pic2 = StringUtils.isNullOrEmpty(pic2) ? "":pic2;
                    pic3 = StringUtils.isNullOrEmpty(pic3) ? "":pic3;

                    // Cleared so pictures queued by an earlier failed attempt are not uploaded
                    // again.
                    pendingUploadPics.clear();
                    // A path containing http is treated as already uploaded and goes straight into
                    // submitBean; a non-empty local path is queued under its key for upload.
                    if (pic1.contains("http")) {
                        submitBean.pic1 = pic1;
                    } else if (!StringUtils.isEmpty(pic1)) {
                        pendingUploadPics.put("pic1", pic1);
                    }

                    if (pic2.contains("http")) {
                        submitBean.pic2 = pic2;
                    } else if (!StringUtils.isEmpty(pic2)) {
                        pendingUploadPics.put("pic2", pic2);
                    }

                    if (pic3.contains("http")) {
                        submitBean.pic3 = pic3;
                    } else if (!StringUtils.isEmpty(pic3)) {
                        pendingUploadPics.put("pic3", pic3);
                    }

                    // A local video cover is queued as thumbTail; a cover that is already remote
                    // is not queued.
                    if (!StringUtils.isEmpty(submitBean.videoPicPath)){
                        if (!submitBean.videoPicPath.contains("http")) {
                            pendingUploadPics.put("thumbTail", submitBean.videoPicPath);
                        }
                    }

                    submitBean.linkID = linkId;//话题id

                    if (articleBean != null) {
                        // aid is set only when editing an existing article.
                        submitBean.aid = articleBean.getFileID();
                    }

                    if (isDraft == 0) {
                        submitBean.isDarft = 0;
                    } else if (isDraft == 1) {
                        submitBean.isDarft = 1;
                    }

                    // With local pictures queued, uploading and the image progress start, and the
                    // submit step runs only after the uploader reports back.
                    if (pendingUploadPics.size() > 0) {
                        isUploading = true;
                        toggleUploadProgress(0, false);

                        imageUploader = new OssUploader(mContext, new UploadImagesListener() {
                            @Override
                            public void onStartCompressImages() {
                            }

                            @Override
                            public void onCompressImagesProgress(int progress) {

                            }

                            @Override
                            public void onEndCompressImages(LinkedHashMap<String, String> compressedImages) {
                            }

                            @Override
                            public void onStartUploadedImages() {
                            }

                            @Override
                            public void onUploadImagesProgress(int progress) {
                            }

                            @Override
                            public void onEndUploadedImages(HashMap<String, String> uploadedImages) {
                                // Only non-empty uploaded URLs overwrite a picture field, so a key
                                // missing from the result keeps its earlier value.
                                if (!StringUtils.isNullOrEmpty(uploadedImages.get("pic1"))) {
                                    submitBean.pic1 = uploadedImages.get("pic1");
                                }
                                if (!StringUtils.isNullOrEmpty(uploadedImages.get("pic2"))) {
                                    submitBean.pic2 = uploadedImages.get("pic2");
                                }
                                if (!StringUtils.isNullOrEmpty(uploadedImages.get("pic3"))) {
                                    submitBean.pic3 = uploadedImages.get("pic3");
                                }
                                // The uploaded cover is used only when no remote cover was already
                                // set.
                                if (StringUtils.isNullOrEmpty(submitBean.videoPicHttpPath)){
                                    submitBean.videoPicHttpPath = uploadedImages.get("thumbTail");
                                }

                                toggleUploadProgress(0, true);

                                // A video article with a local video file continues to the video
                                // upload; all other articles are submitted directly.
                                if (submitBean.isVideoArticle && (!StringUtils.isNullOrEmpty(submitBean.videoFilePath))){
                                    continuePublish();
                                }else {
                                    submitArticle();
                                }
                            }
                        }, new ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean result) {
                            }
                            @Override
                            public void onStart() {

                            }

                            // onEmpty is the failure path: the flag resets, the progress closes
                            // and a retry toast appears.
                            @Override
                            public void onEmpty(Boolean emptyResult) {
                                isUploading = false;
                                toggleUploadProgress(0, true);
                                ToastUtils.show("图片上传失败，请重试");
                            }
                        });
                        imageUploader.uploadPhotos("creation", "pic",pendingUploadPics);
                    } else {
                        // With nothing to upload, the same video-or-submit choice is made at once.
                        if (submitBean.isVideoArticle && (!StringUtils.isNullOrEmpty(submitBean.videoFilePath))) {
                            continuePublish();
                        } else {
                            submitArticle();
                        }
                    }
                }
            });

            tv_artical_publish_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    publishDialog.dismiss();
                }
            });

        }
    }


    private void continuePublish() {
        // The dialog is closed before the video upload begins so only the progress spinner
        // remains.
        if (publishDialog != null){
            publishDialog.dismiss();
        }

        // A video that already has a remote URL is not uploaded again.
        if (!StringUtils.isNullOrEmpty(submitBean.videoHttpPath)){
            submitArticle();
        }else {
            isUploading = true;
            toggleUploadProgress(1, false);
            // uploadFile runs on a new thread; the result comes back through onVideoUploaded,
            // which then calls submitArticle.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    videoUploader.uploadFile(submitBean.videoFilePath, 1);
                }
            }).start();
        }

    }


    /**
     * 显示或关闭进度圈
     */
    private void toggleUploadProgress(int type, boolean isClose) {
        // Posted to the UI thread because upload callbacks may call this from other threads;
        // nothing happens once the activity is finishing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(mContext);
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    }

                    if (!isClose) {
                        // type 0 means the picture upload message and any other value means video;
                        // one shared dialog serves both.
                        progressDialog.setMessage((type == 0) ? "正在上传图片，请稍后" : "正在上传视频，请稍后");
                        progressDialog.setCancelable(true);
                        if (!progressDialog.isShowing() && !isFinishing() && mContext != null) {
                            progressDialog.show();
                        }

                    } else {
                        // Closing only dismisses the dialog; the same instance is reused next
                        // time.
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }

                }
            }
        });
    }

    /**
     * Only runs when editing; it fills the title and title image at once, then fetches the topic
     * from the server.
     */
    private void loadArticleData() {
        if (articleBean != null) {

            String pic1 = articleBean.getPic1();
            String pic2 = articleBean.getPic2();
            String pic3 = articleBean.getPic3();
            int bigPic = articleBean.getBigPic();
            int hasPics = articleBean.getIsTripleGraph();
            int threePicsOnArticle = articleBean.getIsThreeArticleImg();

            //标题赋值
            edt_article_title.setText(""+articleBean.getTitle());

            // bigPic takes precedence: a big-picture article goes to mode 1 even if its
            // three-image flags are set.
            if (bigPic == 1) {
                singleBigPicPath = pic1;
                titleImageMode = 1;
                isBigPicMode = true;
                spinnerTitleImage.setSelection(1);
                Glide.with(mContext).load(singleBigPicPath).into(single_image);
            } else {
                // Either three-image flag puts pic1..pic3 into the three-image paths.
                if (hasPics == 1 || threePicsOnArticle == 1) {
                    threePicPath1 = pic1;
                    threePicPath2 = pic2;
                    threePicPath3 = pic3;
                    titleImageMode = 2;
                    spinnerTitleImage.setSelection(2);
                    Glide.with(mContext).load(threePicPath1).into(three_image1);
                    Glide.with(mContext).load(threePicPath2).into(three_image2);
                    Glide.with(mContext).load(threePicPath3).into(three_image3);
                } else {
                    // The single-image branch keeps titleImageMode as it already was.
                    singlePicPath = pic1;
                    Glide.with(mContext).load(singlePicPath).into(single_image);
                }
            }

            ContributePresenter contributePresenter = new ContributePresenter(mContext);
            String uid = ApiUrls.commonParams().get("uid");
            contributePresenter.loadArticleInfo(uid, "" + articleBean.getFileID(), new ResultCallback<AudioArticleBean>() {
                @Override
                public void onSuccess(AudioArticleBean changeArticleBean) {
                    try {
                        // The body is taken from the passed articleBean, while the topic name and
                        // link id come from the fetched bean.
                        articleContent = articleBean.getContent();
                        if (!StringUtils.isEmpty(articleContent)) {
                            getArticalContent(new BeanHolder.PairHolder(articleContent, articleContent));
                        }

                        if (!StringUtils.isEmpty(changeArticleBean.getTopicName())) {
                            topic_tv.setText(changeArticleBean.getTopicName());

                            topic_tv.setVisibility(View.VISIBLE);
                            topic_delete.setVisibility(View.VISIBLE);
                        }

                        linkId = changeArticleBean.getLinkID();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStart() {

                }

                @Override
                public void onEmpty(AudioArticleBean changeArticleBean) {

                }
            });
        }
    }

    private void submitArticle() {
        ContributePresenter contributePresenter = new ContributePresenter(mContext);
        // Labels are joined from labelIDMap at submit time, so the label grid's current selection
        // is what gets sent.
        contributePresenter.submitContribute(isSubList, submitBean, joinLabelIds(), new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                isUploading = false;
                // After a successful publish or draft save of a new article, the cache is reset to
                // an empty bean, whose saveFlag is not set here, so no draft is restored next
                // time.
                if (articleBean == null) {
                    mCache.put(draftCacheKey, new CreationSubmitBean());
                }
                publishDialog.dismiss();
                // Both outcomes post the same close event, dismiss the dialog and finish the
                // screen.
                EventBus.getDefault().post(new BeanHolder.StringHolder2("关闭页面"));
                finish();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onEmpty(Boolean emptyResult) {
                // A failed submission also ends the screen instead of letting the user retry.
                isUploading = false;
                publishDialog.dismiss();
                EventBus.getDefault().post(new BeanHolder.StringHolder2("关闭页面"));
                finish();
            }
        });
    }

    private void updateTitleImage(String picPath, boolean isCrop) {

        // Slots 0 and 1 share one branch; isBigPicMode, set by the spinner, picks which path is
        // replaced.
        switch (imageSlot) {
            case 0://单图：单图大图切换
            case 1:
                if (isBigPicMode){
                    // The previous picture file is deleted only if it exists locally; a remote URL
                    // is not a file, so nothing is deleted for it.
                    if (!StringUtils.isEmpty(singleBigPicPath) && new File(singleBigPicPath).exists()) {
                        new File(singleBigPicPath).delete();
                    }

                    // The pre-crop original is deleted only when isCrop is true; the callers here
                    // pass false, so originals stay for re-cropping.
                    if (isCrop && !StringUtils.isEmpty(singleBigCropPath) && new File(singleBigCropPath).exists()) {
                        new File(singleBigCropPath).delete();
                        singleBigCropPath = "";
                    }

                    singleBigPicPath = picPath;
                }else {
                    if (!StringUtils.isEmpty(singlePicPath) && new File(singlePicPath).exists()) {
                        new File(singlePicPath).delete();
                    }

                    if (isCrop && !StringUtils.isEmpty(singleCropPath) && new File(singleCropPath).exists()) {
                        new File(singleCropPath).delete();
                        singleCropPath = "";
                    }

                    singlePicPath = picPath;
                }
                Glide.with(mContext).load(picPath).into(single_image);
                break;
            // Slots 2 to 4 map to the first, second and third picture of the three-image layout.
            case 2://三图第一张
                if (!StringUtils.isEmpty(threePicPath1) && new File(threePicPath1).exists()) {
                    new File(threePicPath1).delete();
                }

                if (isCrop && !StringUtils.isEmpty(threeCropPath1) && new File(threeCropPath1).exists()) {
                    new File(threeCropPath1).delete();
                    threeCropPath1 = "";
                }

                threePicPath1 = picPath;
                Glide.with(mContext).load(picPath).into(three_image1);
                break;

            case 3://三图第二张
                if (!StringUtils.isEmpty(threePicPath2) && new File(threePicPath2).exists()) {
                    new File(threePicPath2).delete();
                }

                if (isCrop && !StringUtils.isEmpty(threeCropPath2) && new File(threeCropPath2).exists()) {
                    new File(threeCropPath2).delete();
                    threeCropPath2 = "";
                }

                threePicPath2 = picPath;
                Glide.with(mContext).load(picPath).into(three_image2);
                break;
            case 4://三图第三张
                if (!StringUtils.isEmpty(threePicPath3) && new File(threePicPath3).exists()) {
                    new File(threePicPath3).delete();
                }

                if (isCrop && !StringUtils.isEmpty(threeCropPath3) && new File(threeCropPath3).exists()) {
                    new File(threeCropPath3).delete();
                    threeCropPath3 = "";
                }

                threePicPath3 = picPath;
                Glide.with(mContext).load(picPath).into(three_image3);
                break;
        }
    }

    @Override
    protected void onResume() {

        super.onResume();
        // The first resume follows initView, which already called initOSS.
        if (isFirstResume) {
            isFirstResume = false;
        } else {
            initOSS();
        }
    }

    /**
     * 从相册选择图片
     */
    private void pickImageFromAlbum() {
        // A permission and privacy check runs first; the gallery opens only when permission is
        // granted.
        String msg = String.format(mContext.getResources().getString(R.string.permission_media_hint), "示例资讯");

        ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest(this,
                msg, new ReaderApplication.PermissionResultListener() {
                    @Override
                    public void onPermissionResult(boolean isPermited) {
                        if (isPermited) {
                            // A single image is picked, larger files are filtered out by the
                            // configured upload limit, GIFs are excluded, and the result returns
                            // with request code 188.
                            PictureSelector.create(PublishCreationPage2Activity.this).openGallery(PictureMimeType.ofImage()).setImageEngine(GlideImageLoader.getInstance())
                                    .filterMaxFileSize(UploadConfig.getInstance().getUploadImageMaxSize()).setMaxSelectNum(1).setMinSelectNum(1).setImageSpanCount(4).setSelectionMode(1)
                                    .isDisplayCamera(true).isZoomAnim(true).isOriginalControl(false).isPreviewImage(true).setSandboxFileEngine(new FileTypeUtil.ImageFileFilter()).isGif(false).forResult(188);
                        }
                    }
                }, StoragePaths.getPermissions());
    }

    /**
     * 拍照
     */
    private void takePhotos() {
        String msg = mContext.getResources().getString(R.string.camera_can);

        ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest(this,
                msg, new ReaderApplication.PermissionResultListener() {
                    @Override
                    public void onPermissionResult(boolean isPermited) {
                        // The camera uses the same request code 188, so a photo goes through the
                        // same crop flow as a gallery pick.
                        if (isPermited) {
                            PictureSelector.create(PublishCreationPage2Activity.this).openCamera(PictureMimeType.ofImage())
                                    .setSandboxFileEngine(new FileTypeUtil.ImageFileFilter()).forResult(188);
                        }
                    }
                }, "android.permission.CAMERA");
    }

    @Override
    public void onSelectFinish(MediaSelectResult.PictureSelectResult result) {
        // Forwards the picker result as request 188 with -1, which is Activity.RESULT_OK, so it
        // reaches the same pick-then-crop branch.
        onActivityResult(188,-1,result.data);
    }

    public boolean checkUseSave() {

        // Edited articles are never saved as local drafts.
        if (articleBean != null) {//也可能是草稿
            return false;
        }

        String articleContent = this.articleContent;

        String articleTitle = edt_article_title.getText().toString().trim();


        //判断标题图是否已经为空
        boolean isHaveImage = false;
        // Like the publish dialog, only the pictures of the current mode count.
        if(titleImageMode == 0){//单图模式
            isHaveImage = !(StringUtils.isNullOrEmpty(singlePicPath));
        }else if(titleImageMode == 1){
            isHaveImage = !(StringUtils.isNullOrEmpty(singleBigPicPath));
        }else if (titleImageMode == 2) {
            isHaveImage = !StringUtils.isNullOrEmpty(threePicPath1) || !StringUtils.isNullOrEmpty(threePicPath2) || !StringUtils.isNullOrEmpty(threePicPath3);
        }



        // Any one of body, title, picture or topic is enough to keep a draft.
        return !StringUtils.isNullOrEmpty(articleContent)
                || !StringUtils.isNullOrEmpty(articleTitle)
                || isHaveImage
                || (linkId != 0) ;
    }

    /**
     * Reuses the cached draft so fields not set here keep their earlier values.
     */
    private void saveData() {
        if (articleBean != null) {
            return;
        }
        CreationSubmitBean data = null;

        CreationSubmitBean bean = (CreationSubmitBean)mCache.getAsObject(draftCacheKey);
        if(bean!=null&&bean.saveFlag==true){
            data = bean;
        }else{
            data = new CreationSubmitBean();
        }

        // Only the fields shown on this screen are written; video fields and others already in a
        // reused bean stay as they were.
        data.isThreeArticleImg = titleImageMode == 2 ? 1 : 0;
        data.title = edt_article_title.getText().toString().trim();
        data.content = articleContent;
        // The topic name is read from the visible text, which topic_delete clears together with
        // linkId.
        data.topicName = topic_tv.getText().toString();
        data.topicID = linkId;


        data.titleImageType = titleImageMode;

        data.currentLabelID = labelIDMap;

        data.saveFlag = true;

        //按当前标题图模式保存图片地址
        String pic1,pic2,pic3;
        // Only the current mode's paths are stored, e.g. mode 1 saves singleBigPicPath as pic1
        // with pic2 and pic3 empty.
        if(titleImageMode == 0){
            pic1 = singlePicPath;
            pic2 = "";
            pic3 = "";
        }else if(titleImageMode == 1){
            pic1 = singleBigPicPath;
            pic2 = "";
            pic3 = "";
        }else if(titleImageMode == 2) {
            pic1 = threePicPath1;
            pic2 = threePicPath2;
            pic3 = threePicPath3;
        }else{
            pic1 = "";
            pic2 = "";
            pic3 = "";
        }

        data.pic1 = pic1;
        data.pic2 = pic2;
        data.pic3 = pic3;


        // initView restores this bean only because saveFlag was set to true above.
        mCache.put(draftCacheKey, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With something to save, the draft is written, the screen finishes and the key is
        // consumed; otherwise the current state is posted (only when editing) and default back
        // handling runs.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (this.checkUseSave()) {
                this.saveData();
                finish();
                return true;
            }
            postDraftEvent();
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({
            R.id.left_back, R.id.button_publish, R.id.button_save,
            R.id.topic_layout,R.id.topic_tv,R.id.topic_delete,
            R.id.single_image_layout,R.id.three_image1,R.id.three_image2,R.id.three_image3,
                R.id.article_content_hint})
    public void onViewClicked(View view) {
        // All bound clicks land here, dispatched by view id.
        switch (view.getId()) {
            case R.id.left_back:
                //判断是否保存文章
                if(this.checkUseSave()){
                    this.saveData();
                    finish();
                }else{
                    postDraftEvent();
                    onBackPressed();
                }

                break;
            case R.id.button_save://保存草稿
                // Draft and publish share the same dialog and differ only in the isDraft value.
                showPublishDialog(1);
                break;
            case R.id.button_publish://发布
                showPublishDialog(0);

                break;
            case R.id.topic_layout:
            case R.id.topic_tv://选择话题
                // The result returns in onActivityResult under request code 18811 with the topic's
                // id and name.
                ArticleNavigator.openTopicPicker(this, linkId, true, "选择话题", 18811);
                break;
            case R.id.topic_delete:
                // Clearing the text matters because saveData stores topic_tv's text as the draft
                // topic name.
                topic_tv.setVisibility(View.GONE);
                topic_delete.setVisibility(View.GONE);
                topic_tv.setText("");
                linkId = 0;
                break;
            case R.id.single_image_layout: {
                // Fast repeated taps are ignored so only one options dialog opens.
                if(ClickGuard.isFastClick())
                    return;

                boolean isBig = isBigPicMode ? true : false;
                // The current mode decides whether the big or the normal path is offered and which
                // slot, 1 or 0, is recorded.
                this.selectedImage(isBig? singleBigPicPath : singlePicPath, isBig? 1 : 0);
            }

                break;
            case R.id.three_image1: {
                if(ClickGuard.isFastClick())
                    return;

                this.selectedImage(threePicPath1, 2);
            }

            break;
            case R.id.three_image2: {
                if(ClickGuard.isFastClick())
                    return;

                this.selectedImage(threePicPath2, 3);
            }

            break;
            case R.id.three_image3: {
                if(ClickGuard.isFastClick())
                    return;

                this.selectedImage(threePicPath3, 4);
            }

            break;

            case R.id.article_content_hint:
                openEditorPreview();
                break;
        }
    }

    private void configWebView(WebView editor_height) {
        // JavaScript must be enabled for the scrollHeight query in onPageFinished to return a
        // value.
        editor_height.getSettings().setBlockNetworkLoads(false);
        editor_height.getSettings().setDomStorageEnabled(true);
        editor_height.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        editor_height.getSettings().setJavaScriptEnabled(true);
        editor_height.getSettings().setAllowFileAccess(true);
        editor_height.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        editor_height.getSettings().setLoadWithOverviewMode(true);
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getArticalContent(BeanHolder.PairHolder event) {
        // Called both by EventBus on the main thread and directly from initView and
        // loadArticleData.
        articleContent = event.value;//赋值内容

        // Every width="..." attribute is removed, case-insensitively and matching as little as
        // possible, e.g. <img width="640" src=x> becomes <img  src=x>, so the styles added by
        // replaceStr decide the width.
        articleContent = Pattern.compile("(width=\"[\\s\\S]*?\")", Pattern.CASE_INSENSITIVE).matcher(articleContent).replaceAll("");

        // replaceStr reads the field, so the stripped text must be stored in articleContent first.
        articleContent = replaceStr();
        editor.loadDataWithBaseURL("",articleContent, "text/html", "UTF-8", null);

        //用于测量 webview 的高度
        editor_height.loadDataWithBaseURL("",articleContent, "text/html", "UTF-8", null);

        // The hint and the editor swap visibility: the hint shows only while the body is empty.
        article_content_hint.setVisibility(StringUtils.isEmpty(articleContent )? View.VISIBLE:View.GONE);
        editor.setVisibility(StringUtils.isEmpty(articleContent) ? View.GONE:View.VISIBLE);


        // Removing any sticky copy stops an old body from being delivered again to a later
        // registration.
        EventBus.getDefault().removeStickyEvent(event);


    }

    @Override
    protected void getBundleExtras(Bundle extras) {//获取待修改的稿件
        // changeData holds the article to edit; without it the screen composes a new article.
        if (extras != null) {
            articleBean = (AudioArticleBean) extras.getSerializable("changeData");
            isSubList = extras.getBoolean("isSubList", false);
        }
    }

    public void selectedImage(String path, int slot) {//网络图片、本地图片、未选图片分别显示不同的选项
        MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext);
        // pickMode is set from the current path: 0 for a remote URL, 1 for a local file (which
        // adds 重新剪裁), 2 for none.
        if (!StringUtils.isEmpty(path)) {
            if (path.startsWith("https") || path.startsWith("http")) {
                pickMode = 0;
                builder.items(newImageOptions);
            } else {
                pickMode = 1;
                builder.items(editImageOptions);
            }
        } else {
            pickMode = 2;
            builder.items(photoOptions);
        }
        builder.itemsCallback(new MaterialDialog.DialogListCallback() {
            @Override
            public void onSelected(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                // imageSlot changes only when an option is chosen, so dismissing the dialog leaves
                // the earlier slot in place.
                imageSlot = slot;
                switch (pickMode) {
                    case 0:
                        if (newImageOptions[0].equals(charSequence)) {//本地选择
                            pickImageFromAlbum();
                        } else if (newImageOptions[1].equals(charSequence)) {//拍照
                            takePhotos();
                        } else if (newImageOptions[2].equals(charSequence)) {//删除
                            clearTitleImage();
                        }
                        break;
                    case 1:
                        if (editImageOptions[0].equals(charSequence)) {//重新剪裁
                            startCropper();
                        } else if (editImageOptions[1].equals(charSequence)) {//本地选择
                            pickImageFromAlbum();
                        } else if (editImageOptions[2].equals(charSequence)) {//拍照
                            takePhotos();
                        } else if (editImageOptions[3].equals(charSequence)) {//删除
                            clearTitleImage();
                        }
                        break;
                    case 2:

                        if (photoOptions[0].equals(charSequence)) {//本地选择
                            pickImageFromAlbum();
                        } else if (photoOptions[1].equals(charSequence)) {//拍照
                            takePhotos();
                        }
                        break;
                }
            }
        });
        builder.show();
    }

    public String getImgTypeRatio() {
        // Slots 0 and 1 use the single-image ratio and slots 2 to 4 the three-image ratio; when
        // that is not configured, slot 1 falls back to "169" and others to "43".
        if (imageSlot == 0 || imageSlot == 1) {
            if (!StringUtils.isNullOrEmpty(singleImageRatio)) {
                return singleImageRatio;
            }
        } else if (!StringUtils.isNullOrEmpty(threeImageRatio)) {
            return threeImageRatio;
        }
        if(imageSlot==1){
            return "169";
        }
        return "43";
    }

    public float getImgTypeRatioFloag() {
        // Same choice as getImgTypeRatio, but with no configured ratio it returns 0.0f.
        if (imageSlot == 0 || imageSlot == 1) {
            if (!StringUtils.isNullOrEmpty(singleImageRatio)) {
                return Float.valueOf(singleImageRatio);
            }
        } else if (!StringUtils.isNullOrEmpty(threeImageRatio)) {
            return Float.valueOf(threeImageRatio);
        }
        return 0.0f;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Topic picker result: both id and name must be non-empty, otherwise the topic stays
        // unchanged.
        if (requestCode == 18811 && data != null) {
            Bundle mBundle = data.getExtras();
            if (mBundle != null) {
                String topicId = mBundle.getString("id", "");
                String topicTitle = mBundle.getString("name", "");
                if (StringUtils.isNullOrEmpty(topicId) || StringUtils.isNullOrEmpty(topicTitle)) {
                    return;
                }

                topic_tv.setText(topicTitle);
                topic_tv.setVisibility(View.VISIBLE);
                topic_delete.setVisibility(View.VISIBLE);
                // A non-numeric id still shows the new name but keeps the previous linkId.
                if (StringUtils.isNumeric(topicId)) {
                    linkId = Long.valueOf(topicId);
                }
            }
        } else if (requestCode == cropRequestCode && resultCode == RESULT_OK && data != null) {//裁剪图片回来
            // The cropped file replaces the picture in imageSlot.
            String tmpPicPath = data.getExtras().getString("cropper_image");
            String tmpRatio = data.getExtras().getString("imgRatio");
            Logger2.warn(TAG_LOG, TAG_LOG + "cropper image:" + tmpPicPath);
            Logger2.warn(TAG_LOG, TAG_LOG + "cropper imgRatio:" + tmpRatio);

            // isCrop false keeps the pre-crop original so 重新剪裁 can start from it again.
            updateTitleImage(tmpPicPath,false);

        } else if (requestCode == 188 && data != null) {
            // Only a result with exactly one item is used.
            ArrayList<LocalMedia> result = PictureSelector.obtainMultipleResult(data);

            if (result != null) {
                if (result.size() == 1) {
                    LocalMedia localMedia = result.get(0);
                    // The real path is preferred and the cut path is the fallback; it is stored as
                    // the slot's pre-crop original.
                    String path = localMedia.getRealPath();
                    if (StringUtils.isNullOrEmpty(path)){
                        path = localMedia.getCutPath();
                    }
                    if (imageSlot == 0) {
                        this.singleCropPath = path;
                    }else if (imageSlot == 1) {
                        this.singleBigCropPath = path;
                    } else if (imageSlot == 2) {
                        this.threeCropPath1 = path;
                    } else if (imageSlot == 3) {
                        this.threeCropPath2 = path;
                    } else if (imageSlot == 4) {
                        this.threeCropPath3 = path;
                    }

                    // Every picked picture goes to the cropper before it is shown, using the ratio
                    // of the slot.
                    if(!StringUtils.isEmpty(path)){//裁剪路径
                        Intent intent = new Intent(mContext, CropperActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("cropper_filePath", path);
                        bundle.putString("imgRatio", getImgTypeRatio());
                        bundle.putFloat("imgRatioFloat", getImgTypeRatioFloag());
                        intent.putExtras(bundle);
                        this.startActivityForResult(intent, cropRequestCode);
                    }
                }
            }
        }
    }

    private void postDraftEvent() {
        // Only an edited article posts its state, so the previous screen can take the pictures,
        // labels, mode and topic without a local draft.
        if (articleBean != null) {

            String pic1,pic2,pic3;
            if(titleImageMode == 0){//普通单图
                pic1 = singlePicPath;
                pic2 = "";
                pic3 = "";
            }else if(titleImageMode == 1){//高清
                pic1 = singleBigPicPath;
                pic2 = "";
                pic3 = "";
            }else if(titleImageMode == 2) {//三图
                pic1 = threePicPath1;
                pic2 = threePicPath2;
                pic3 = threePicPath3;
            }else{
                pic1 = "";
                pic2 = "";
                pic3 = "";
            }

            // The big-picture flag is 1 only in mode 1; the labels come from articleBean, which
            // the label grid keeps in sync.
            BeanHolder.AudioHolder audioHolder = new BeanHolder.AudioHolder(pic1, pic2,pic3,articleBean.getLabels(),
                    titleImageMode ==1 ? 1:0,titleImageMode,
                    linkId );

            EventBus.getDefault().post(audioHolder);
        }
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }
}
