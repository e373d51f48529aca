/*
 * Lets a user compose a new article or edit an existing one. The form has a title, a title-image
 * layout (single, big or three images), an optional topic and an HTML body edited on a separate
 * screen. initView restores a locally cached draft or loads a default topic, then wires the layout
 * spinner and two web views: the editor and editor_height, whose measured body height sizes the
 * editor. Images go from the gallery or camera picker (request code 188) through CropperActivity
 * (cropRequestCode) into applyImagePath, and imageSlot, set when a choice-dialog item is tapped,
 * decides which field receives them. The body arrives through getArticalContent, and
 * showPublishConfirm uploads any title images before submitting.
 */
package com.galvovex.qujing.creation.views;

import picker.MediaCallback;
import picker.MediaSelectResult;
import picker.PictureSelector;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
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

import pickerconfig.MediaPickerConfig;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.base.BaseAppCompatActivity;
import com.galvovex.qujing.creation.beans.CreationConfigBean;
import com.galvovex.qujing.creation.beans.CreationSubmitBean;
import com.galvovex.qujing.floatingAction.FloatingActionButton;
import com.galvovex.qujing.floatingAction.FloatingActionMenu;
import com.galvovex.qujing.miviLor.ArticalPublishContentActivity2;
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
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import analytics.ApiUrls;
import analytics.ArticleConstants;
import analytics.ArticleNavigator;
import analytics.BeanHolder;
import analytics.OssUploader;
import analytics.StoragePaths;

import app.callback.ResultCallback;
import app.gray.Logger2;
import app.topic2.UploadImagesListener;

import contribute.ContributePresenter;

import app.util3.ClickGuard;

import java.io.File;
import java.util.ArrayList;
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
 * Implements MediaCallback so picker results delivered through onSelectFinish re-enter
 * onActivityResult on the same branch as request code 188.
 */
public class PublishCreationActivityOld extends BaseActivity implements MediaCallback {

    @BindView(R.id.single_image_layout)
    RelativeLayout single_image_layout;

    @BindView(R.id.single_image_title_layout)
    RelativeLayout single_image_parent_layout;

    @BindView(R.id.three_images_title_layout)
    LinearLayout three_images_title_layout;

    @BindView(R.id.three_framelayout1)
    FrameLayout three_framelayout1;

    @BindView(R.id.three_framelayout2)
    FrameLayout three_framelayout2;

    @BindView(R.id.three_framelayout3)
    FrameLayout three_framelayout3;

    @BindView(R.id.single_image)
    ImageView single_image;

    @BindView(R.id.three_image1)
    ImageView three_image1;

    @BindView(R.id.three_image2)
    ImageView three_image2;

    @BindView(R.id.three_image3)
    ImageView three_image3;

    @BindView(R.id.red_dot)
    TextView red_dot;

    @BindView(R.id.article_content_hint)
    TextView article_content_hint;

    @BindView(R.id.edt_article_title)
    EditText edt_article_title;

    @BindView(R.id.top_parent_layout)
    RelativeLayout top_parent_layout;

    @BindView(R.id.dash)
    ImageView dash;

    @BindView(R.id.three_dash1)
    ImageView three_dash1;

    @BindView(R.id.three_dash2)
    ImageView three_dash2;

    @BindView(R.id.three_dash3)
    ImageView three_dash3;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.fa_artical_operation)
    FloatingActionMenu fa_artical_operation;

    @BindView(R.id.add_icon)
    ImageView add_icon;

    @BindView(R.id.button_publish)
    FloatingActionButton button_publish;

    @BindView(R.id.button_save)
    FloatingActionButton button_save;

    @BindView(R.id.topic_layout)
    LinearLayout topic_layout;

    @BindView(R.id.topic_tv)
    TextView topic_tv;

    @BindView(R.id.topic_delete)
    ImageView topic_delete;

    @BindView(R.id.view1)
    View view1;

    @BindView(R.id.spinner_title_image)
    Spinner spinnerTitleImage;

    @BindView(R.id.editor)
    RichEditor3 editor;

    @BindView(R.id.editor_height)
    WebView editor_height;

    /**
     * Bound by a raw numeric id; the same number appears as a case in onViewClicked, whose branch
     * runs the back-out flow.
     */
    @BindView(2131297922)
    ImageView left_back;

    /**
     * Which title-image slot the current pick, crop or delete targets: 0 single, 1 big, 2 to 4 the
     * three-image slots in order. It is set in selectedImage's item callback before any picker or
     * cropper starts. It is read again when their results return, so the result lands in whichever
     * slot was chosen last.
     */
    private int imageSlot;

    /**
     * Current image for the single and big layouts, kept apart so switching the spinner between
     * them restores the matching picture. Either may be a local cropped file or a remote path from
     * a draft or edited article; selectedImage treats a path starting with http as remote.
     */
    private String singleImagePath = "";
    private String bigImagePath = "";

    private String threeImage1Path = "";
    private String threeImage2Path = "";
    private String threeImage3Path = "";
    /**
     * Layout chosen in the spinner: 0 single image, 1 big image, 2 three images. It decides which
     * path fields are checked, cached and submitted; isBigPic is true exactly when the big layout
     * was last selected.
     */
    private int titleImageType = 0;

    /**
     * HTML body as last processed by getArticalContent; it stays null until a draft, an edited
     * article or an editor event supplies one.
     */
    private String articleContent;
    /**
     * Set from the "changeData" extra when an existing article is being edited. While it is set,
     * checkUseSave returns false so no local draft is offered, and the submission carries its file
     * id as aid.
     */
    private AudioArticleBean changeArticle;
    private boolean isSubList;

    /**
     * Upload queue keyed "pic1" to "pic3". Insertion order keeps the keys in slot order, and the
     * same keys are used to read the uploaded results back. It is cleared and rebuilt on every
     * confirm tap.
     */
    private LinkedHashMap<String, String> pendingImages = new LinkedHashMap<>();

    /**
     * Zero means no topic; checkUseSave counts any non-zero value as input worth saving.
     */
    private long topicId = 0L;

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return "发布文章";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Guarded the same way registration in initView is, so only a registered subscriber is
        // unregistered.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result from the topic picker opened with request code 18811. The topic is shown only
        // when both id and name are non-blank. topicId changes only when the id is numeric, so a
        // non-numeric id shows the new name while keeping the previous topicId.
        if (requestCode == 18811) {
            if (data == null) return;
            Bundle bundle = data.getExtras();
            if (bundle == null) return;
            String id = bundle.getString("id", "");
            String name = bundle.getString("name", "");
            if (!StringUtils.isBlank(id) && !StringUtils.isBlank(name)) {
                topic_tv.setText(name);
                topic_tv.setVisibility(View.VISIBLE);
                topic_delete.setVisibility(View.VISIBLE);
                if (StringUtils.isNumeric(id)) {
                    topicId = Long.valueOf(id);
                }
            }

        }else if(requestCode == cropRequestCode){
            // Crop result. The cropped file replaces the slot's current image; passing isEmpty
            // false keeps the slot's uncropped source so a later recrop can start from it again.
            if (resultCode == RESULT_OK && data != null) {
                String crpperImage = data.getExtras().getString("cropper_image");
                String imgRatio = data.getExtras().getString("imgRatio");
                Logger2.warn(BaseAppCompatActivity.TAG_LOG, BaseAppCompatActivity.TAG_LOG + "cropper image:" + crpperImage);
                Logger2.warn(BaseAppCompatActivity.TAG_LOG, BaseAppCompatActivity.TAG_LOG + "cropper imgRatio:" + imgRatio);

                applyImagePath(crpperImage,false);
            }
        }else if (requestCode == 188) {
            // Picker result from the gallery, the camera or onSelectFinish. Anything other than
            // exactly one item is ignored, matching the single-selection picker settings.
            if (data == null) return;

            ArrayList<LocalMedia> selectImageList = PictureSelector.obtainMultipleResult(data);
            if(selectImageList == null || selectImageList.size() != 1) return;

            LocalMedia localMedia = selectImageList.get(0);

            // The compressed file is preferred. When there is none, the original path is used and
            // recorded in pickedOriginalPaths so that deleting the slot later never removes the
            // user's own file.
            String selectedImagePath = localMedia.getCompressPath();

            if(StringUtils.isBlank(selectedImagePath)){
                selectedImagePath = localMedia.getPath();
                pickedOriginalPaths.add(selectedImagePath);
            }

            // Stores the uncropped source for the slot, so cropSelectedImage can crop it again
            // with a different frame. An imageSlot outside 0 to 4 stores nothing but still opens
            // the cropper.
            if(imageSlot == 0) {
                singleCropSource = selectedImagePath;
            }else if(imageSlot == 1) {
                bigCropSource = selectedImagePath;
            }else if(imageSlot == 2) {
                threeCropSource1 = selectedImagePath;
            }else if(imageSlot == 3) {
                threeCropSource2 = selectedImagePath;
            }else if(imageSlot == 4) {
                threeCropSource3 = selectedImagePath;
            }


            // Every pick goes straight to the cropper with the slot's ratio in both string and
            // float form; the cropped path comes back on cropRequestCode and is applied to the
            // same slot.
            if(!StringUtils.isEmpty(selectedImagePath)) {
                Intent intent = new Intent(mContext, CropperActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("cropper_filePath", selectedImagePath);
                bundle.putString("imgRatio",getImgTypeRatio());
                bundle.putFloat("imgRatioFloat",getImgTypeRatioFloag());
                intent.putExtras(bundle);
                startActivityForResult(intent, cropRequestCode);
            }
        }
    }

    /**
     * Cache key for the single local draft: cancelAction writes it, and initView reads it on the
     * next launch.
     */
    private String draftCacheKey = "save_creation_data";

    /**
     * True only while the big-image layout is selected. applyImagePath relies on it, not on
     * imageSlot, to choose between the single and big fields when the slot is 0 or 1.
     */
    private boolean isBigPic;
    /**
     * Width-to-height ratios from the app config, kept as strings and parsed with Float.valueOf
     * wherever they are used; blank means the frame keeps its layout size and the crop ratio falls
     * back.
     */
    private String singleImageRatio;
    private String threeImageSlotRatio;

    /**
     * Which option list selectedImage showed: 0 for a remote image (replaceOptions), 1 for a local
     * image (editOptions, which adds recrop), 2 for an empty slot (emptyOptions). The item
     * callback matches the tapped text against the same list.
     */
    private int imageDialogMode;

    /**
     * Dialog labels for recrop, pick locally, take photo and delete. The callback compares the
     * tapped text with these entries by index, so each array's order fixes which action an entry
     * triggers.
     */
    protected String[] editOptions = {"重新剪裁","本地选择", "拍照", "删除"};
    protected String[] replaceOptions = {"本地选择", "拍照", "删除"};
    protected String[] emptyOptions = {"本地选择", "拍照"};

    private boolean heightAdjusted;
    /**
     * Request code shared by the initial crop after picking and by a later recrop; both results
     * run through the same branch of onActivityResult.
     */
    protected int cropRequestCode = 1002;

    /**
     * Uncropped source per slot, in imageSlot order 0 to 4, or empty when none is known. A source
     * is cleared only when its slot's image is deleted and the source file still exists.
     */
    private String singleCropSource = "";
    private String bigCropSource = "";
    private String threeCropSource1 = "";
    private String threeCropSource2 = "";
    private String threeCropSource3 = "";

    /**
     * Original picked files used directly as crop sources. They belong to the user and are never
     * deleted here.
     */
    private final ArrayList<String> pickedOriginalPaths = new ArrayList<>();

    /**
     * Time of the last touch-down on the editor, compared with the touch-up time to tell a tap
     * from a longer press.
     */
    private long touchDownTime;

    /**
     * A touch on the editor counts as a tap when it lasts less than this many milliseconds. For
     * example, down at 1000 and up at 1150 opens the editor screen; up at 1250 does not.
     */
    private int clickThresholdMillis = 200;
    /**
     * Created on each confirm tap that has title images to upload.
     */
    private topic.OssUploader imageUploader;

    /**
     * True from the start of a title-image upload until the submit returns or the upload reports
     * failure. While it is true, showPublishConfirm and the confirm button only show a waiting
     * toast.
     */
    private boolean isUploading = false;

    /**
     * Setup runs in this order: register for body events, size the image frames from config, theme
     * the toolbar, restore a draft or load the default topic, and wire the spinner, whose
     * setSelection applies the layout. It then sets up both web views and finally applies edit
     * data. fillFromChangeData runs last, so an edited article overrides anything the draft
     * restored.
     */
    @Override
    protected void initView() {

        // Registration lets getArticalContent receive body events posted on the bus, including
        // sticky ones, which it removes after handling.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        // The dashed placeholder backgrounds are cast to GradientDrawable, so the layouts must
        // give these views shape backgrounds.
        if (readApp.isDarkMode) {
            ((GradientDrawable) dash.getBackground()).setColor(Color.TRANSPARENT);
            ((GradientDrawable) three_dash1.getBackground()).setColor(Color.TRANSPARENT);
            ((GradientDrawable) three_dash2.getBackground()).setColor(Color.TRANSPARENT);
            ((GradientDrawable) three_dash3.getBackground()).setColor(Color.TRANSPARENT);
        }

        // mutate gives this view its own copy of the drawable's state, so changes to it don't
        // reach other users of the same resource.
        Drawable add_create_long = getResources().getDrawable(R.drawable.custom_column).mutate();
        add_icon.setImageDrawable(add_create_long);

        fa_artical_operation.setAnimated(true);

        // Frame width is 120dp in the older-version layout and 100dp otherwise, and height is
        // width divided by the ratio. For example, 100dp at density 2 is 200px, and a ratio of 1.5
        // gives a height of 133px after truncation.
        singleImageRatio = readApp.configBean.NewsListSetting.leftImageShowNormalRatio;
        if(!StringUtils.isBlank(singleImageRatio)){
            ViewGroup.LayoutParams layoutParams = single_image_layout.getLayoutParams();
            Float ration = Float.valueOf(singleImageRatio);
            layoutParams.width = DensityUtils.dpToPx(mContext,readApp.olderVersion? 120.0F:100.0F);
            int imgLHeight = (int) (layoutParams.width / ration);
            layoutParams.height = imgLHeight;
            single_image_layout.setLayoutParams(layoutParams);
        }

        // All three frames take the size computed for the first one. For example, 100dp at density
        // 3 is 300px, and a ratio of 1.33 gives a height of 225px.
        threeImageSlotRatio = readApp.configBean.NewsListSetting.listThreeArticalImageShowNormalRatio;
        if(!StringUtils.isBlank(threeImageSlotRatio)) {
            Float ratio = Float.valueOf(threeImageSlotRatio);

            ViewGroup.LayoutParams layoutParams = three_framelayout1.getLayoutParams();
            layoutParams.width = DensityUtils.dpToPx(mContext, readApp.olderVersion?120.0F:100.0F);
            int imgHeight = (int) (layoutParams.width / ratio);
            layoutParams.height = imgHeight;
            three_framelayout1.setLayoutParams(layoutParams);

            int width = layoutParams.width;
            int height = layoutParams.height;

            ViewGroup.LayoutParams layoutParams2 = three_framelayout2.getLayoutParams();
            layoutParams2.width = width;
            layoutParams2.height = height;
            three_framelayout2.setLayoutParams(layoutParams2);

            ViewGroup.LayoutParams layoutParams3 = three_framelayout3.getLayoutParams();
            layoutParams3.width = width;
            layoutParams3.height = height;
            three_framelayout3.setLayoutParams(layoutParams3);
        }

        initOSS();

        // Gray mode swaps the red dot colour and both floating button icons for their gray
        // versions.
        if (readApp.isOneKeyGray) {
            red_dot.setTextColor(dialogColor);
            button_publish.setImageDrawable(getResources().getDrawable(R.drawable.ic_artical_publish_gray));
            button_save.setImageDrawable(getResources().getDrawable(R.drawable.ic_artical_save_gray));
        }

        // When isThemeColor accepts the configured toolbar colour, the status bar becomes
        // transparent and view1 is stretched to the status bar height so the header colour shows
        // behind it. Otherwise the header uses the configured colour, and the title and back icon
        // take dialogColor.
        if (ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
            view1.setBackgroundColor(dialogColor);
            top_parent_layout.setBackgroundColor(dialogColor);

            StatusBarUtils2.setTransparent(this);
            ViewGroup.LayoutParams layoutParams = view1.getLayoutParams();
            layoutParams.height = readApp.staBarHeight;
            view1.setLayoutParams(layoutParams);
        } else {
            top_parent_layout.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
            title.setTextColor(dialogColor);
            left_back.setColorFilter(dialogColor);
        }

        // Color.parseColor throws on a malformed colour string, so toolbar_bg must be a valid
        // colour here as well as above.
        if (Color.WHITE == Color.parseColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
            setStatusBar();
        }

        // Spinner position to select once the spinner is wired; it stays 0 unless a saved draft
        // supplies its titleImageType.
        int imgType = 0;

        // A cached bean whose saveFlag is false marks a discarded draft (written by the dialog's
        // other button), so it falls through to loading the default topic, as when nothing is
        // cached.
        CreationSubmitBean creationSubmitBean = (CreationSubmitBean)mCache.getObject(draftCacheKey);
        if(creationSubmitBean != null && creationSubmitBean.saveFlag) {
            String strTitle = creationSubmitBean.title;
            edt_article_title.setText("" + strTitle);

            imgType = creationSubmitBean.titleImageType;

            topicId = creationSubmitBean.topicID;
            String topicName = creationSubmitBean.topicName;

            // The topic is displayed only when the name is non-blank and the id is non-zero, but
            // topicId is restored from the bean in every case.
            if ( !StringUtils.isBlank(topicName)) {
                if(topicId != 0L){
                    topic_tv.setText(topicName);
                    topic_tv.setVisibility(View.VISIBLE);
                    topic_delete.setVisibility(View.VISIBLE);
                }

            }

            articleContent = creationSubmitBean.content;

            // Replays the saved body through the same handler used for editor events, which cleans
            // the HTML and loads it into both web views.
            if (!StringUtils.isEmpty(articleContent)) {
                getArticalContent(new BeanHolder.PairHolder(articleContent,articleContent));
            }

            // bigPic is checked before titleImageType when restoring; any type other than big or
            // three images restores into the single-image path.
            if(creationSubmitBean.bigPic == 1) {
                bigImagePath = creationSubmitBean.pic1;
                titleImageType = 1;
                isBigPic = true;
                Glide.with(mContext).load(bigImagePath).into(single_image);
            }else if(creationSubmitBean.titleImageType == 2){
                threeImage1Path = creationSubmitBean.pic1;
                threeImage2Path = creationSubmitBean.pic2;
                threeImage3Path = creationSubmitBean.pic3;
                titleImageType = 2;
                Glide.with(mContext).load( threeImage1Path).into(three_image1);
                Glide.with(mContext).load( threeImage2Path).into(three_image2);
                Glide.with(mContext).load( threeImage3Path).into(three_image3);
            }

            else{
                singleImagePath = creationSubmitBean.pic1;
                Glide.with(mContext).load(singleImagePath).into(single_image);
            }

        } else {
            //查询配置
            new ContributePresenter(mContext).loadConfig(ApiUrls.commonParams().get("uid"), new ResultCallback<CreationConfigBean>() {
                @Override
                public void onSuccess(CreationConfigBean result) {
                    // Without a usable draft, the server config may supply a default topic.
                    // topicId is copied even when the topic title is blank, and in that case the
                    // topic views stay hidden.
                    if (result != null) {
                        topic_tv.setText(result.topicTitle);
                        if (!StringUtils.isBlank(result.topicTitle)) {
                            topic_tv.setVisibility(View.VISIBLE);
                            topic_delete.setVisibility(View.VISIBLE);
                        }
                        topicId = result.topicID;
                    }
                }

                @Override
                public void onEmpty(CreationConfigBean result) {

                }

                @Override
                public void onStart() {

                }
            });
        }

        // Spinner positions are used directly as titleImageType 0 to 2; a position above 2 leaves
        // the layout and paths unchanged.
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(mContext, R.layout.title_image_spinner_item, ArticleConstants.articleTypes);
        spinnerAdapter.setDropDownViewResource(R.layout.title_image_spinner_dropdown_item);
        spinnerTitleImage.setAdapter(spinnerAdapter);
        spinnerTitleImage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                //单图
                if (position == 0) {
                    // Each branch shows the matching layout and reloads that layout's own stored
                    // path, or blanks the image when the path is empty, so switching layouts never
                    // discards a picked image.
                    titleImageType = 0;
                    three_images_title_layout.setVisibility(View.GONE);
                    single_image_parent_layout.setVisibility(View.VISIBLE);
                    isBigPic = false;

                    if(!StringUtils.isEmpty(singleImagePath)) {
                        Glide.with(mContext).load(singleImagePath).into(single_image);
                    }else{
                        single_image.setImageBitmap(null);
                    }
                    //大图
                } else if (position == 1) {
                    // The big layout reuses the single-image frame and ImageView; only the stored
                    // path and isBigPic differ.
                    titleImageType = 1;
                    three_images_title_layout.setVisibility(View.GONE);
                    single_image_parent_layout.setVisibility(View.VISIBLE);
                    isBigPic = true;

                    if(!StringUtils.isEmpty(bigImagePath)) {
                        Glide.with(mContext).load(bigImagePath).into(single_image);
                    }else{
                        single_image.setImageBitmap(null);
                    }
                    //三图
                } else if (position == 2) {
                    titleImageType = 2;
                    three_images_title_layout.setVisibility(View.VISIBLE);
                    single_image_parent_layout.setVisibility(View.GONE);
                    isBigPic = false;

                    if(!StringUtils.isEmpty(threeImage1Path)) {
                        Glide.with(mContext).load(threeImage1Path).into(three_image1);
                    }else{
                        three_image1.setImageBitmap(null);
                    }

                    if(!StringUtils.isEmpty(threeImage2Path)) {
                        Glide.with(mContext).load(threeImage2Path).into(three_image2);
                    }else{
                        three_image2.setImageBitmap(null);
                    }

                    if(!StringUtils.isEmpty(threeImage3Path)) {
                        Glide.with(mContext).load(threeImage3Path).into(three_image3);
                    }else{
                        three_image3.setImageBitmap(null);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Selecting after the listener is attached lets onItemSelected apply the restored layout.
        // fillFromChangeData can select a different position afterwards when an article is being
        // edited.
        spinnerTitleImage.setSelection(imgType);

        article_content_hint.setVisibility(View.VISIBLE);

        if(readApp.isDarkMode){
            editor.setEditorBackgroundColor(getResources().getColor(R.color.card_bg_color_dark));
        }

        // The editor stays hidden until there is body text, and the hint view takes taps in its
        // place.
        if(StringUtils.isBlank(articleContent)){
            editor.setVisibility(View.GONE);
        }

        // Returning true consumes every touch, so the editor never scrolls or edits in place; only
        // a short tap reacts, by opening the full editor screen.
        editor.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        long upTime = System.currentTimeMillis();
                        if (upTime - touchDownTime < clickThresholdMillis) {
                            openArticleEditor();
                        }

                        break;
                }
                return true; // 消耗事件
            }
        });

        // The measuring view loads the same HTML as the editor. When its page finishes, the body's
        // scrollHeight in CSS pixels is multiplied by the screen density and set as the editor's
        // height; for example, 600 at density 2.75 gives 1650px.
        editor_height.setWebChromeClient(new WebChromeClient());
        editor_height.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);

                //读取正文高度并同步到编辑器
                if (!heightAdjusted) {
                    editor_height.evaluateJavascript("javascript: document.querySelector(\"body\").scrollHeight", value -> {
                        // evaluateJavascript returns its result as a string; a blank or
                        // non-numeric value leaves the editor height unchanged.
                        if(StringUtils.isBlank(value)) return;

                        if(StringUtils.isNumeric(value)){
                            int height = Integer.valueOf(value);
                            ViewGroup.LayoutParams layoutParams = editor.getLayoutParams();
                            layoutParams.height = (int)(height * getResources().getDisplayMetrics().density);
                            editor.setLayoutParams(layoutParams);
                        }
                    });
                }
            }
        });
        // Only the measuring view is configured here; it needs JavaScript enabled for the
        // scrollHeight query.
        configureWebView(editor_height);

        fillFromChangeData();
    }

    private void configureWebView(WebView webview) {
        // Caching is off, so each reload of the body is measured from freshly loaded content.
        // Single-column layout with overview mode fits the page to the view's width before its
        // height is read.
        webview.getSettings().setBlockNetworkLoads(false);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setAllowFileAccess(true);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webview.getSettings().setLoadWithOverviewMode(true);
    }

    /**
     * Passes the current body to the editor screen and does not wait for a result; this activity
     * takes body updates only through getArticalContent.
     */
    private void openArticleEditor() {
        ToastUtils.show("打开编辑器页面");
        Intent intent = new Intent(mContext, ArticalPublishContentActivity2.class);
        Bundle bundle = new Bundle();
        bundle.putString("articalPublishContent", articleContent);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Feeds results delivered through the picker callback into the same request-code 188 branch as
     * ordinary activity results, so they are cropped the same way.
     */
    @Override
    public void onSelectFinish(MediaSelectResult.PictureSelectResult entity) {
        onActivityResult(188, RESULT_OK, entity.data);
    }

    /**
     * After the permission request succeeds, opens the gallery for exactly one non-GIF image under
     * the upload size limit, with a camera entry in the grid. The choice comes back on request
     * code 188.
     */
    private void openGalleryPicker() {
        String message = String.format(mContext.getResources().getString(R.string.permission_media_hint), "示例新闻");

        ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest(PublishCreationActivityOld.this, message, new ReaderApplication.PermissionResultListener() {
            @Override
            public void onPermissionResult(boolean isOK) {
                if (isOK) {
                    PictureSelector.create(PublishCreationActivityOld.this)
                            .openGallery(MediaPickerConfig.ofImage())
                            .setImageEngine(GlideImageLoader.getInstance())
                            .filterMaxFileSize(OssUploader.getInstance().getUploadImageMaxSize())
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
     * Fills the form from the article being edited. Title images appear at once from the passed
     * bean, while the body and topic come later from a server call. bigPic is checked first, then
     * either three-image flag, and everything else is treated as a single image.
     */
    private void fillFromChangeData() {
        if(changeArticle != null){
            String pic1 = changeArticle.getPic1();
            String pic2 = changeArticle.getPic2();
            String pic3 = changeArticle.getPic3();
            int showBigImage = changeArticle.getBigPic();
            int isTripleGraph = changeArticle.getIsTripleGraph();
            int isThreeArticleImg = changeArticle.getIsThreeArticleImg();
            String strTitle = changeArticle.getTitle();

            edt_article_title.setText("" + strTitle);

            if(showBigImage == 1) {
                bigImagePath = pic1;
                titleImageType = 1;
                isBigPic = true;

                // setSelection also triggers onItemSelected, which reloads the same path into the
                // visible layout.
                spinnerTitleImage.setSelection(1);
                Glide.with(mContext).load(bigImagePath).into(single_image);

            }else if(isTripleGraph == 1 || isThreeArticleImg == 1){
                threeImage1Path = pic1;
                threeImage2Path = pic2;
                threeImage3Path = pic3;
                titleImageType = 2;

                spinnerTitleImage.setSelection(2);
                Glide.with(mContext).load(threeImage1Path).into(three_image1);
                Glide.with(mContext).load(threeImage2Path).into(three_image2);
                Glide.with(mContext).load(threeImage3Path).into(three_image3);
            }else{
                singleImagePath = pic1;
                titleImageType = 0;
                isBigPic = false;

                spinnerTitleImage.setSelection(0);
                Glide.with(mContext).load(singleImagePath).into(single_image);
            }

            //取得正文
            String uid = ApiUrls.commonParams().get("uid");
            // Loads the full article by file id. The link id overwrites topicId even when no topic
            // name comes back, and in that case the topic views are left as they were.
            new ContributePresenter(mContext).loadArticleInfo(uid, "" + changeArticle.getFileID(), new ResultCallback<AudioArticleBean>() {
                @Override
                public void onSuccess(AudioArticleBean info) {
                    // Any exception while applying the result is printed, and the form keeps
                    // whatever it already showed.
                    try {
                        String articleContent = info.getContent();
                        changeArticle.setContent(articleContent);
                        PublishCreationActivityOld.this.articleContent = changeArticle.getContent();

                        if(!StringUtils.isEmpty(info.getTopicName())){
                            topic_tv.setText(info.getTopicName());
                            topic_tv.setVisibility(View.VISIBLE);
                            topic_delete.setVisibility(View.VISIBLE);
                        }
                        topicId = info.getLinkID();

                        if (!StringUtils.isEmpty(PublishCreationActivityOld.this.articleContent)) {
                            getArticalContent(new BeanHolder.PairHolder(PublishCreationActivityOld.this.articleContent, PublishCreationActivityOld.this.articleContent));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onEmpty(AudioArticleBean result) {
                }

                @Override
                public void onStart() {
                }
            });
        }
    }

    /**
     * Called directly with draft and edited-article bodies, and by EventBus on the main thread for
     * posted PairHolder events. Only the value half of the pair is used. The HTML is cleaned,
     * loaded into both web views, and then the hint and editor visibility are toggled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getArticalContent(BeanHolder.PairHolder bean) {
        articleContent = bean.value;

        // Deletes every width="..." attribute, case-insensitively and stopping at the next quote.
        // For example, <img width="800" src=a> becomes <img  src=a>.
        Pattern p = Pattern.compile("(width=\"[\\s\\S]*?\")", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(articleContent);
        articleContent = m.replaceAll("");
        articleContent = replaceStr();

        // Both views get the identical HTML with an empty base URL, so the height measured in
        // editor_height matches what the editor displays.
        editor.loadDataWithBaseURL("", articleContent, "text/html", "UTF-8", null);
        editor_height.loadDataWithBaseURL("", articleContent, "text/html", "UTF-8", null);

        // An empty result shows the hint and hides the editor; any content does the reverse.
        article_content_hint.setVisibility(StringUtils.isEmpty(articleContent)?View.VISIBLE:View.GONE);
        editor.setVisibility(StringUtils.isEmpty(articleContent)?View.GONE:View.VISIBLE);

        //移除已处理的粘性事件
        EventBus.getDefault().removeStickyEvent(bean);
    }


    /**
     * Reads articleContent rather than a parameter, so callers must assign it first. Trimmed text
     * is Java-unescaped, images get a max-width of 100%, videos of class mediaTarget get full
     * width, and one wrapping quote at each end is dropped. For example, "<img src=x>" with its
     * quotes becomes <img style="max-width:100%;height:auto" src=x>. Empty text returns empty.
     */
    public String replaceStr() {

        String content = articleContent.trim();
        if (content.length() > 0) {
            content = StringEscapeUtils.unescapeJava(content)
                    .replace("<img", "<img style=\"max-width:100%;height:auto\"")
                    .replace("<video class=\"mediaTarget\"", "<video class=\"mediaTarget\" style=\"width:100%;height:auto\"");
            if (content.length() > 0) {
                if (content.startsWith("\"")) {
                    content = content.substring(1, content.length());
                }
                if (content.endsWith("\"")) {
                    content = content.substring(0, content.length() - 1);
                }
            }
        }
        return content;
    }

    /**
     * True for a new article when anything worth keeping exists: a non-blank body or title, an
     * image in the currently selected layout, or a topic. Images in other layouts don't count, and
     * the result is false whenever an existing article is being edited.
     */
    public boolean checkUseSave() {

        //如果从稿件中修改，则不显示保存

        if(changeArticle != null){
            return false;
        }

        String content = articleContent;
        String edtTitle = edt_article_title.getText().toString().trim();

        boolean hasImage = false;

        if (titleImageType == 0){
            hasImage = !StringUtils.isBlank(singleImagePath);
        } else if (titleImageType == 1){
            hasImage = !StringUtils.isBlank(bigImagePath);
        } else if(titleImageType == 2) {
            hasImage  = !StringUtils.isBlank(threeImage1Path) ||
                    !StringUtils.isBlank(threeImage2Path) ||
                    !StringUtils.isBlank(threeImage3Path);
        }

        boolean hasTopic = topicId != 0L;

        return !StringUtils.isBlank(content) || !StringUtils.isBlank(edtTitle) || hasImage||hasTopic;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    /**
     * Back with unsaved input opens the leave dialog and consumes the key; otherwise normal back
     * handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
                    if(checkUseSave()) {
                        cancelAction();
                        return true;
                    }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark; //自定义黑暗主题
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }

    AlertDialog exitDialog = null;

    /**
     * Builds a new leave dialog on each call. Save caches the full draft under draftCacheKey. The
     * other button caches a bean with saveFlag false, which replaces any earlier draft so initView
     * won't restore it. Both buttons dismiss the dialog and finish the activity.
     */
    @Override
    public void cancelAction() {

            View viewDialog = LayoutInflater.from(mContext).inflate(R.layout.video_edit_dialog, null);
            TextView contentCacel =  viewDialog.findViewById(R.id.edit_content);
            contentCacel.setTextColor(dialogColor);
            TextView videoSave = (TextView) viewDialog.findViewById(R.id.edit_save);
            videoSave.setTextColor(dialogColor);
            TextView videoCancel = (TextView) viewDialog.findViewById(R.id.edit_cancle);
            View line1 = viewDialog.findViewById(R.id.view1);
            View line2 = viewDialog.findViewById(R.id.view2);

            if(readApp.isDarkMode){
                line1.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
                line2.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
            }

            videoSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the selected layout's paths are cached, so images in other layouts are
                    // dropped. bigPic and titleImageType are both stored because initView checks
                    // bigPic first when restoring.
                    CreationSubmitBean bean = new CreationSubmitBean();

                    bean.content = articleContent;
                    bean.title = edt_article_title.getText().toString().trim();
                    bean.bigPic = PublishCreationActivityOld.this.isBigPic ? 1 : 0;
                    bean.isThreeArticleImg = titleImageType == 2 ? 1 : 0;
                    // Taken from the visible text; after topic_delete this is empty and topicId is
                    // 0.
                    bean.topicName = topic_tv.getText().toString();
                    bean.topicID = topicId;
                    bean.titleImageType = titleImageType;
                    bean.saveFlag = true;

                    String pic1 = "", pic2 = "", pic3 = "";

                    if(titleImageType == 0){
                        pic1 = singleImagePath;
                    }else if(titleImageType == 1){
                        pic1 = bigImagePath;
                    }else if(titleImageType == 2){
                        pic1 = threeImage1Path;
                        pic2 = threeImage2Path;
                        pic3 = threeImage3Path;
                    }

                    bean.pic1 = pic1;
                    bean.pic2 = pic2;
                    bean.pic3 = pic3;

                    mCache.putObject(draftCacheKey,bean);

                    if(exitDialog!=null){
                        exitDialog.dismiss();
                    }
                    finish();
                }
            });

            videoCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CreationSubmitBean bean = new CreationSubmitBean();

                    bean.saveFlag = false;

                    mCache.putObject(draftCacheKey,bean);

                    if(exitDialog!=null){
                        exitDialog.dismiss();
                    }
                    finish();
                }
            });

            // The window width is set after show(): 300dp is 900px at density 3. The height wraps
            // the content.
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setView(viewDialog);
            exitDialog = builder.create();
            exitDialog.show();
            exitDialog.getWindow().setLayout(DensityUtils.dpToPx(mContext,300.0F),ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Reads the article to edit and the isSubList flag, which submitContribute later receives
     * unchanged.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            changeArticle = (AudioArticleBean) extras.getSerializable("changeData");
            isSubList = extras.getBoolean("isSubList");
        }
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_publish_creation_old;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return R.layout.activity_publish_creation_old_older;
    }

    @Override
    protected void initData() {
    }

    /**
     * Float form of the crop ratio for the slot in imageSlot: slots 0 and 1 use the single-image
     * ratio and slots 2 to 4 the three-image ratio. The result is 0 when the config value is
     * blank.
     */
    public float getImgTypeRatioFloag() {
        float ration = 0;

        if(imageSlot == 0 || imageSlot == 1){
            if(!StringUtils.isBlank(singleImageRatio)){
                ration = Float.valueOf(singleImageRatio);
            }
        }else {
            if(!StringUtils.isBlank(threeImageSlotRatio)) {
               ration = Float.valueOf(threeImageSlotRatio);
            }
        }

        return ration;
    }

    /**
     * String form of the crop ratio, with fallbacks when the config is blank. Slot 1 with a blank
     * single ratio yields "169", slot 0 in the same case yields "43", and slot 3 with a blank
     * three-image ratio yields "43".
     */
    public String getImgTypeRatio() {
        String ration = "43";
        if(imageSlot == 0 || imageSlot == 1){
            if(!(StringUtils.isBlank(singleImageRatio))){
                ration = singleImageRatio;
            }else {
                if(imageSlot == 1){
                    ration = "169";
                }
            }
        }else {
            if(!(StringUtils.isBlank(threeImageSlotRatio))) {
                ration = threeImageSlotRatio;
            }
        }
        return ration;
    }

    @OnClick({R.id.button_publish,R.id.button_save,R.id.left_back,R.id.single_image_layout,R.id.three_image1,R.id.three_image2,R.id.three_image3
            ,R.id.topic_layout,R.id.topic_tv,R.id.topic_delete,R.id.article_content_hint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back-out flow: shows the leave dialog when checkUseSave is true, otherwise normal
            // back.
            case 2131297922:
                if (checkUseSave()) {
                    cancelAction();
                    break;
                } else {
                    onBackPressed();
                }
                break;
            case R.id.article_content_hint:
                openArticleEditor();
                break;
            // Both floating buttons open the same confirm dialog; status 0 publishes and status 1
            // saves as a server draft.
            case R.id.button_publish:
                showPublishConfirm(0);
                break;
            case R.id.button_save:
                showPublishConfirm(1);
                break;

            case R.id.single_image_layout:

                if (ClickGuard.isFastClick()) {
                    return;
                }

                // One frame serves both the single and big layouts, so isBigPic picks the path and
                // the slot number (1 for big, 0 for single).
                boolean isBigImage = isBigPic;
                String imagePath = isBigImage ? bigImagePath : singleImagePath;
                selectedImage(imagePath,isBigImage ? 1 : 0);

                break;
            case R.id.three_image1:

            if (ClickGuard.isFastClick()) {
                return;
            }

                selectedImage(threeImage1Path,2);
                break;
            case R.id.three_image2:

            if (ClickGuard.isFastClick()) {
                return;
            }
                selectedImage(threeImage2Path,3);
                break;
            case R.id.three_image3:

            if (ClickGuard.isFastClick()) {
                return;
            }
                selectedImage(threeImage3Path,4);
                break;
            case R.id.topic_tv:
            case R.id.topic_layout:
                // Passes the current topicId to the picker; its result returns through
                // onActivityResult on request code 18811.
                ArticleNavigator.openTopicPicker(this, topicId, true, "选择话题", 18811);
                break;
            case R.id.topic_delete:
                // Clearing the topic resets topicId to 0, so checkUseSave and the submission no
                // longer see a topic.
                topic_tv.setVisibility(View.GONE);
                topic_delete.setVisibility(View.GONE);
                topic_tv.setText("");
                topicId = 0L;
                break;
        }
    }


    /**
     * Chooses options from the path. A remote path offers no recrop because it has no local
     * source, a local path adds recrop, and an empty slot offers only picking or taking a photo.
     * The slot number is captured by the callback and copied to imageSlot when an item is tapped.
     */
    public void selectedImage(String path,int slot) {

        MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext);

        if(!StringUtils.isEmpty(path)) {
            if(path.startsWith("https") || path.startsWith("http")) {
                imageDialogMode = 0;
                builder.items(replaceOptions);
            }else{
                imageDialogMode = 1;
                builder.items(editOptions);
            }
        }else{
            imageDialogMode = 2;
            builder.items(emptyOptions);
        }

        builder.itemsCallback(new MaterialDialog.DialogListCallback() {
            @Override
            public void onSelected(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                // imageSlot changes only when an item is tapped, so dismissing the dialog leaves
                // the previous slot in place.
                imageSlot = slot;
                if(imageDialogMode == 0){
                    if (replaceOptions[0].equals( text)  ) {
                        openGalleryPicker();
                    } else if (replaceOptions[1].equals( text) ) {
                        takePhotos();
                    }else if (replaceOptions[2].equals( text) ) {
                        clearSelectedImage();
                    }
                }else if(imageDialogMode == 1){
                    if (editOptions[0].equals( text)  ) {
                        cropSelectedImage();
                    }else if (editOptions[1].equals( text)  ) {
                        openGalleryPicker();
                    } else if (editOptions[2].equals( text) ) {
                        takePhotos();
                    }else if (editOptions[3].equals( text) ) {
                        clearSelectedImage();
                    }
                }else if(imageDialogMode == 2){
                    if (emptyOptions[0].equals( text)  ) {
                        openGalleryPicker();
                    } else if (emptyOptions[1].equals( text) ) {
                        takePhotos();
                    }
                }
            }
        });
        builder.show();
    }

    /**
     * An empty path with isEmpty true also forgets the slot's uncropped source, deleting it unless
     * it is an original picked file.
     */
    private void clearSelectedImage() {
        applyImagePath("",true);
    }

    /**
     * Recrops from the slot's stored uncropped source. If that source is empty or its file no
     * longer exists, nothing happens and the current image stays.
     */
    private void cropSelectedImage(){

        String readyCropSource = "";

        switch(imageSlot){
            case 0:
                if(!StringUtils.isEmpty(singleCropSource) && new File(singleCropSource).exists()){
                    readyCropSource = singleCropSource;
                }
                break;
            case 1:
                if(!StringUtils.isEmpty(bigCropSource) && new File(bigCropSource).exists()){
                    readyCropSource = bigCropSource;
                }
                break;
            case 2:
                if(!StringUtils.isEmpty(threeCropSource1) && new File(threeCropSource1).exists()){
                    readyCropSource = threeCropSource1;
                }
                break;
            case 3:
                if(!StringUtils.isEmpty(threeCropSource2) && new File(threeCropSource2).exists()){
                    readyCropSource = threeCropSource2;
                }
                break;
            case 4:
                if(!StringUtils.isEmpty(threeCropSource3) && new File(threeCropSource3).exists()){
                    readyCropSource = threeCropSource3;
                }
                break;

        }

        if(!StringUtils.isEmpty(readyCropSource)) {
            Intent intent = new Intent(mContext, CropperActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("cropper_filePath", readyCropSource);
            bundle.putString("imgRatio",getImgTypeRatio());
            bundle.putFloat("imgRatioFloat",getImgTypeRatioFloag());
            intent.putExtras(bundle);
            startActivityForResult(intent, cropRequestCode);
        }
    }

    /**
     * Replaces the image of the slot in imageSlot. The previous image file is deleted if it exists
     * on disk (remote paths fail the exists check), then the new path is stored and loaded into
     * the view. Slots 0 and 1 share one ImageView and choose their field by isBigPic, so a
     * big-layout result clears the big path even if the slot recorded was 0.
     */
    private void applyImagePath(String filePath,boolean isEmpty){

        if(imageSlot == 0 || imageSlot == 1){

            if(isBigPic){
                if(!StringUtils.isEmpty(bigImagePath) &&  new File(bigImagePath).exists()){
                    new File(bigImagePath).delete();
                }

                if (isEmpty){
                    if(!StringUtils.isEmpty(bigCropSource) &&  new File(bigCropSource).exists()) {
                        // A source listed in pickedOriginalPaths keeps its file on disk, but the
                        // slot still forgets it.
                        if(!pickedOriginalPaths.contains(bigCropSource)) new File(bigCropSource).delete();
                        bigCropSource = "";
                    }
                }

                bigImagePath = filePath;
            }else{
                if(!StringUtils.isEmpty(singleImagePath) &&  new File(singleImagePath).exists()){
                    new File(singleImagePath).delete();
                }

                if (isEmpty){
                    if(!StringUtils.isEmpty(singleCropSource) &&  new File(singleCropSource).exists()){
                        if(!pickedOriginalPaths.contains(singleCropSource)) new File(singleCropSource).delete();
                        singleCropSource = "";
                    }
                }
                singleImagePath = filePath;
            }

            Glide.with(mContext).load( filePath).into(single_image);

        }else{
            if (imageSlot == 2) {
                if(!StringUtils.isEmpty(threeImage1Path) &&  new File(threeImage1Path).exists()){
                    new File(threeImage1Path).delete();
                }

                if (isEmpty){
                    if(!StringUtils.isEmpty(threeCropSource1) &&  new File(threeCropSource1).exists()){
                        if(!pickedOriginalPaths.contains(threeCropSource1)) new File(threeCropSource1).delete();
                        threeCropSource1 = "";
                    }
                }

                threeImage1Path = filePath;
                Glide.with(mContext).load( filePath).into(three_image1);
            } else if (imageSlot == 3) {
                if(!StringUtils.isEmpty(threeImage2Path) &&  new File(threeImage2Path).exists()){
                    new File(threeImage2Path).delete();
                }

                if (isEmpty){
                    if(!StringUtils.isEmpty(threeCropSource2) &&  new File(threeCropSource2).exists()){
                        if(!pickedOriginalPaths.contains(threeCropSource2)) new File(threeCropSource2).delete();
                        threeCropSource2 = "";
                    }
                }

                threeImage2Path = filePath;
                Glide.with(mContext).load( filePath).into(three_image2);
            } else if (imageSlot == 4) {
                if(!StringUtils.isEmpty(threeImage3Path) &&  new File(threeImage3Path).exists()){
                    new File(threeImage3Path).delete();
                }

                if (isEmpty){
                    if(!StringUtils.isEmpty(threeCropSource3) &&  new File(threeCropSource3).exists()){
                        if(!pickedOriginalPaths.contains(threeCropSource3)) new File(threeCropSource3).delete();
                        threeCropSource3 = "";
                    }
                }

                threeImage3Path = filePath;
                Glide.with(mContext).load( filePath).into(three_image3);
            }
        }
    }

    /**
     * Runs only after camera permission is granted. Capture goes through the same picker and
     * request code 188, so photos are cropped exactly like gallery picks.
     */
    private void takePhotos() {
        String message = mContext.getResources().getString(R.string.camera_can);
        ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest(PublishCreationActivityOld.this, message, new ReaderApplication.PermissionResultListener() {
            @Override
            public void onPermissionResult(boolean isOK) {
                if (isOK) {
                    PictureSelector.create(PublishCreationActivityOld.this)
                            .openCamera(MediaPickerConfig.ofImage())
                            .setSandboxFileEngine(new FileTypeUtil.FileSelectCallback())
                            .forResult(188);
                }
            }
        }, Manifest.permission.CAMERA);
    }

    /**
     * Shows a checklist of title, title image and body for status 0 (publish) or 1 (server draft).
     * The flags are computed when the dialog opens and reused by the confirm button, and any
     * upload or submit starts only from that button.
     */
    private void showPublishConfirm(int status) {

        if(isUploading){
            ToastUtils.show("正在上传，请稍后");
            return;
        }

        MaterialDialog.Builder customDialogBuilder = new MaterialDialog.Builder(mContext)
                .cancelable(true)
                .customView(R.layout.publish_artical_ok_dialog, false);
        // The dialog is shown before its views are styled; a null window just skips the rounded
        // background.
        MaterialDialog customDialog = customDialogBuilder.show();
        if (customDialog.getWindow() != null){
           GradientDrawable bgShape = DrawableUtils.createRoundRect(DensityUtils.dpToPx(mContext,16.0F),getResources().getColor(readApp.isDarkMode?R.color.card_bg_color_dark:R.color.white_light),true,0);
           customDialog.getWindow().setBackgroundDrawable(bgShape);
        }

        View customView = customDialog.getCustomView();
        if(customView != null) {

            TextView tv_publish_top_title = (TextView) customView.findViewById(R.id.tv_publish_top_title);
            TextView tv_artical_title = (TextView) customView.findViewById(R.id.tv_artical_title);

            CheckBox cb_artical_title = (CheckBox) customView.findViewById(R.id.cb_artical_title);

            View line1 = customView.findViewById(R.id.line1);
            View line2 = customView.findViewById(R.id.line2);
            View line3 = customView.findViewById(R.id.line3);

            CheckBox cb_artical_pic = (CheckBox) customView.findViewById(R.id.cb_artical_pic);
            TextView tv_artical_pic = (TextView) customView.findViewById(R.id.tv_artical_pic);

            CheckBox cb_artical_content = (CheckBox) customView.findViewById(R.id.cb_artical_content);
            TextView tv_artical_content = (TextView) customView.findViewById(R.id.tv_artical_content);

            TextView tv_artical_publish_ok = (TextView) customView.findViewById(R.id.tv_artical_publish_ok);

            TextView tv_artical_publish_cancel = (TextView) customView.findViewById(R.id.tv_artical_publish_cancel);

            if(readApp.isOneKeyGray) {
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

            // Checks the body with isEmpty, while checkUseSave uses isBlank for the same field.
            boolean hasContent = !StringUtils.isEmpty(articleContent);
            cb_artical_content.setChecked(hasContent);
            tv_artical_content.setText("稿件内容:" + (hasContent ? "已设置" : "未设置"));

            // Same per-layout rule as checkUseSave: in the three-image layout, any one filled slot
            // counts, so only slot 3 filled still reads as set.
            boolean hasTitleImage = false;
            if (titleImageType == 0){
                hasTitleImage = !StringUtils.isEmpty(singleImagePath);
            } else if (titleImageType == 1){
                hasTitleImage = !StringUtils.isEmpty(bigImagePath);
            } else if(titleImageType == 2) {
                hasTitleImage  = !StringUtils.isEmpty(threeImage1Path) ||
                        !StringUtils.isEmpty(threeImage2Path) ||
                        !StringUtils.isEmpty(threeImage3Path);
            }

            cb_artical_pic.setChecked(hasTitleImage);
            tv_artical_pic.setText("稿件标题图:" + (hasTitleImage ? "已设置" : "未设置"));

            String edtTitle = edt_article_title.getText().toString().trim();
            boolean hasTitle = !StringUtils.isEmpty(edtTitle);

            cb_artical_title.setChecked(hasTitle);
            tv_artical_title.setText("稿件标题:" + (hasTitle ? "已设置" : "未设置"));

            if(status == 0){
                tv_publish_top_title.setText("发布");
            }else if(status == 1){
                tv_publish_top_title.setText("保存到草稿");
            }

            tv_artical_publish_ok.setOnClickListener(new View.OnClickListener() {


                // Both the success and empty results reset isUploading, close the dialog and
                // finish the screen; onStart does nothing, so the dialog stays open until one of
                // them arrives.
                private void submitBean(CreationSubmitBean bean) {

                    new ContributePresenter(mContext).submitContribute(isSubList,bean, "", new ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean success) {
                            isUploading = false;

                            customDialog.dismiss();
                            finish();
                        }

                        @Override
                        public void onEmpty(Boolean result) {
                            isUploading = false;

                            customDialog.dismiss();
                            finish();
                        }

                        @Override
                        public void onStart() {

                        }
                    });
                }

                @Override
                public void onClick(View view) {

                    // Checks run in this order: body, upload in progress, title. A title image is
                    // not required to publish.
                    if (!hasContent) {
                        ToastUtils.show("请输入正文内容");
                        return;
                    }

                    if(isUploading){
                        ToastUtils.show("正在上传，请稍后");
                        return;
                    }

                    if (!hasTitle) {
                        ToastUtils.show("请输入标题");
                        return;
                    }

                    //投稿
                    CreationSubmitBean creationSubmitBean = new CreationSubmitBean();

                    creationSubmitBean.content = articleContent;
                    creationSubmitBean.title = edt_article_title.getText().toString().trim();
                    // bigPic and isThreeArticleImg are derived from the selected layout; only the
                    // selected layout's paths are gathered below.
                    creationSubmitBean.bigPic = PublishCreationActivityOld.this.isBigPic ? 1 : 0;
                    creationSubmitBean.isThreeArticleImg = titleImageType == 2 ? 1 : 0;

                    String pic1 = "", pic2 = "", pic3 = "";

                    if(titleImageType == 0){
                        pic1 = singleImagePath;
                    }else if(titleImageType == 1){
                        pic1 = bigImagePath;
                    }else if(titleImageType == 2){
                        pic1 = threeImage1Path;
                        pic2 = threeImage2Path;
                        pic3 = threeImage3Path;
                    }

                    // Only non-empty paths are queued. A three-image layout with slot 2 empty
                    // uploads pic1 and pic3 only, and a key missing from the uploaded map leaves
                    // that bean field null.
                    pendingImages.clear();
                    if(!StringUtils.isEmpty(pic1)) pendingImages.put("pic1", pic1);
                    if(!StringUtils.isEmpty(pic2)) pendingImages.put("pic2", pic2);
                    if(!StringUtils.isEmpty(pic3)) pendingImages.put("pic3", pic3);

                    // Zero when no topic is chosen; aid is added only when an existing article is
                    // being edited.
                    creationSubmitBean.linkID = topicId;

                    if(changeArticle != null){
                        creationSubmitBean.aid = changeArticle.getFileID();
                    }

                    if(status == 0){
                        creationSubmitBean.isDarft = 0;
                    }else if(status == 1){
                        creationSubmitBean.isDarft = 1;
                    }

                    // With images, the upload runs first and submitBean is called from
                    // onEndUploadedImages; without images, the bean is submitted at once with no
                    // pic fields assigned.
                    if (pendingImages.size() > 0) {
                        isUploading = true;

                        ToastUtils.show("正在上传标题图，请稍后");

                        imageUploader = new topic.OssUploader(mContext, new UploadImagesListener() {
                            @Override
                            public void onStartCompressImages() {

                            }

                            @Override
                            public void onCompressImagesProgress(int percent) {

                            }

                            @Override
                            public void onEndCompressImages(LinkedHashMap<String, String> compressMap) {

                            }

                            @Override
                            public void onStartUploadedImages() {

                            }

                            @Override
                            public void onUploadImagesProgress(int percent) {

                            }

                            @Override
                            public void onEndUploadedImages(HashMap<String, String> uploadedMap) {
                                // Uploaded results are read back by the same keys used to queue
                                // them, so each stays tied to its slot.
                                String newImg1 = uploadedMap.get("pic1");
                                String newImg2 = uploadedMap
                                        .get("pic2");
                                String newImg3 = uploadedMap.get("pic3");
                                creationSubmitBean.pic1 = newImg1;
                                creationSubmitBean.pic2 = newImg2;
                                creationSubmitBean.pic3 = newImg3;

                                submitBean(creationSubmitBean);
                            }
                        }, new ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean result) {

                            }

                            // An upload failure reported here only resets isUploading and asks the
                            // user to retry; the dialog stays open, so confirm can be tapped
                            // again.
                            @Override
                            public void onEmpty(Boolean result) {
                                isUploading = false;
                                ToastUtils.show("标题图上传失败，请重试");
                            }

                            @Override
                            public void onStart() {

                            }
                        });

                        // isUploading stays true until submitBean gets a result or the upload
                        // fails, so later taps only show the waiting toast.
                        imageUploader.uploadPhotos("creation", "pic", pendingImages);

                    } else {
                        submitBean(creationSubmitBean);
                    }
                }
            });

            // Cancel only closes the dialog; nothing is uploaded or submitted.
            tv_artical_publish_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    customDialog.dismiss();
                }
            });
        }
    }


}
