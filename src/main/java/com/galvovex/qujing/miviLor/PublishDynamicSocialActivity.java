/*
 * Lets a user compose and publish a post to a circle: text (counted against 2000), up to nine
 * images or one MP4 video, and optional category, region, GPS location, shooting month and
 * shooting place. The grid list mediaPaths ties the parts together: it mixes real file paths with
 * the tile markers camera_default and video_default, and the picker results, preview, camera,
 * close button, draft restore and upload code all rewrite it. Image posts run insertTopicDiscuss,
 * then the OssUploader compress and upload callbacks, then insertTopicDiscussContent, which calls
 * SocialCircleRepo.createSocialPost. Video posts start TopicService from compressVideo; its
 * progress and success come back as TopicReceiver broadcasts to UploadProgressReceiver, which
 * posts arg1 = 2 to the ProgressNotifier handler so that insertTopicVideoDiscuss uploads the
 * files. Unfinished work is kept as one BaoliaoBackBean draft under a fixed preferences key and
 * restored in initView.
 */
package com.galvovex.qujing.miviLor;

import picker.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.location.Address;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.activity.VideoBraviZoViewActivity;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.home.model.BaoliaoBackBean;
import com.galvovex.qujing.home.model.BaoliaoServiceBean;
import com.galvovex.qujing.miviLor.bean.CategoryBean;
import com.galvovex.qujing.miviLor.bean.CreatSocialPostBean;
import com.galvovex.qujing.miviLor.bean.RecSocialListBean;
import com.galvovex.qujing.miviLor.bean.SocialDetailBean;
import com.galvovex.qujing.topicPlus.ui.TopicDiscussImageShowActivity;
import com.galvovex.qujing.topicPlus.ui.TopicService;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.FileTypeUtil;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.SoftInputManager;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.multiplechoicealbun.adpter.GridRecyclerAdapter;
import com.galvovex.qujing.util.CityUtils;
import com.galvovex.qujing.wheel.WheelPicker;
import com.galvovex.qujing.widget.GlideImageLoader;
import com.galvovex.qujing.widget.materialdialogs.DialogAction;
import com.galvovex.qujing.widget.materialdialogs.MaterialDialog;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.luck.picture.lib.entity.LocalMedia;

import analytics.ArticleNavigator;
import analytics.BeanHolder;
import analytics.LocationHelper;
import analytics.PermissionHelper;
import analytics.StoragePaths;
import analytics.UploadConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.util4.ToastUtils;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.topic.PraiseRequest;
import topic.OssUploader;

import app.topic2.TopicFollowStateView;
import app.topic2.TopicPageView;
import app.topic2.UploadSuccessListener;
import app.topic2.UploadImagesListener;

import app.mivilor.view.SocialDataView;
import category.CategoryAdapter;
import app.callback.ResultCallback;
import app.crypto.BaoliaoUploader;
import app.follow.SocialCircleRepo;
import app.gray.DeviceCheck;
import app.gray.ImageFilters;
import app.gray.Logger2;
import app.reminder.ProgressNotifier;
import app.repo.AppDataRepository;
import app.user.SocialFeedHelper;
import account3.UserSession;
import login.OneKeyLoginHelper;
import app.util3.ClickGuard;
import video.CompressState;
import media.MediaState;

public class PublishDynamicSocialActivity extends BaseActivity implements UploadImagesListener, TopicPageView, UploadSuccessListener, TopicFollowStateView, SocialDataView {

    /**
     * Repository for circle settings, region lists, circle details and post creation;
     * onActivityResult replaces it with a fresh instance after a circle is picked.
     */
    SocialCircleRepo socialPresenter;
    /**
     * Supplies the showPosition, showTakephotoTime and showTakephotoPosition flags; it comes from
     * the launch extras or from a fetched circle detail and may be null, which
     * updateSocialFieldVisibility treats as "change nothing".
     */
    private RecSocialListBean socialListBean;
    @BindView(R.id.discuss_change_content_et)
    EditText discuss_change_content_et;
    @BindView(R.id.tv_home_title)
    TextView tv_home_title;
    @BindView(R.id.img_left_navagation_back)
    ImageView img_left_navagation_back;
    @BindView(R.id.baoliao_save)
    TextView baoliao_save;
    @BindView(R.id.discuss_change_url_rv)
    RecyclerView discuss_change_url_rv;
    @BindView(R.id.current_social_name)
    TextView current_social_name;
    @BindView(R.id.delete_social)
    ImageView delete_social;
    @BindView(R.id.select_social_layout)
    LinearLayout select_social_layout;
    @BindView(R.id.social_name_hint)
    TextView social_name_hint;
    @BindView(R.id.upload_hint)
    TextView upload_hint;
    @BindView(R.id.location_tv)
    TextView location_tv;
    @BindView(R.id.location_parent_layout)
    View location_parent_layout;
    @BindView(R.id.location_icon)
    ImageView location_icon;
    @BindView(R.id.category_recyclerview)
    RecyclerView category_recyclerview;
    @BindView(R.id.city_tv)
    TextView city_tv;
    @BindView(R.id.take_photo_time_tv)
    TextView take_photo_time_tv;
    @BindView(R.id.edit_take_position)
    EditText edit_take_position;
    @BindView(R.id.checkbox)
    AppCompatCheckBox cb_agreement;
    @BindView(R.id.privacy_tv)
    TextView privacy_tv;
    @BindView(R.id.category_bottom_line)
    View category_bottom_line;
    @BindView(R.id.parent_layout)
    LinearLayout parent_layout;
    @BindView(R.id.icon1)
    ImageView icon1;
    @BindView(R.id.hint_des_count)
    TextView hint_des_count;
    @BindView(R.id.select_social_line)
    View select_social_line;
    @BindView(R.id.location_bottom_line)
    View location_bottom_line;
    @BindView(R.id.city_bottom_line)
    View city_bottom_line;
    @BindView(R.id.take_titme_bottom_line)
    View take_titme_bottom_line;
    @BindView(R.id.take_position_bottom_line)
    View take_position_bottom_line;
    @BindView(R.id.city_parent_layout)
    View city_parent_layout;
    @BindView(R.id.take_time_parent_layout)
    View take_time_parent_layout;
    @BindView(R.id.take_position_parent_layout)
    View take_position_parent_layout;
    PraiseRequest dynamicPresenter;
    /**
     * Registered for the "TopicReceiver" action in initView and unregistered in onDestroy; it
     * carries video compression progress back to this screen.
     */
    UploadProgressReceiver uploadReceiver = new UploadProgressReceiver();
    private BaoliaoBackBean draftBean;//草稿箱里的数据
    /**
     * Set when a draft was restored, so initView skips loadSocialCategories and the draft's saved
     * category and region lists are not replaced by a fresh fetch.
     */
    private boolean hasDraft = false;
    /**
     * Id of the tapped category, 0 meaning none; getCreatSocialPostBean sends it as a string, so
     * no choice becomes "0".
     */
    public long selectCatID=0;//分类ID
    /**
     * Reset together with selectCityName whenever the region row is hidden; the areaID actually
     * sent is read from cityList at selectedCityIndex, not from this field.
     */
    public long selectCityID = 0;//地区ID
    public String selectCityName="";
    private CategoryAdapter categoryAdapter;
    /**
     * Region choices for the wheel dialog; loadSocialCategories puts a blank entry with id 0 at
     * index 0, so wheel positions map straight onto this list and onto selectedCityIndex.
     */
    private ArrayList<CategoryBean> cityList=new ArrayList<>();
    /**
     * Kept in step by the text watcher; above 200 characters the touch listener stops the parent
     * from stealing scroll gestures from the text box.
     */
    private int contentLength =0;
    /**
     * Circle id sent as aid on every post; "0" when no extra was given and "" after the user
     * removes the circle, which makes loadSocialCategories hide the category and region rows.
     */
    String topicId = "0";
    String socialName = "";
    ArrayList<String> pathList = new ArrayList<>();
    SoftInputManager inputHelper = null;
    GridRecyclerAdapter imageAdapter = null;
    OssUploader uploadPresenter = null;
    MaterialDialog mdDialog = null;
    String uid = null;
    /**
     * Backing list of the image grid; besides real paths it holds the tile markers camera_default
     * (add images) and video_default (add a video), which every code path that rebuilds it must
     * re-add or strip.
     */
    ArrayList<String> mediaPaths = new ArrayList<>();// 统一的数据源(包括图片的和视频的)
    /**
     * Holds the single thumbnail written for a picked video; its presence is what the publish
     * button and isBack use to decide that a video post exists.
     */
    ArrayList<String> videoThumbnailPaths = new ArrayList<>();// 视频缩略图的数据源;
    public ArrayList<String> mDataListName = new ArrayList<>();// 选中文件名列表
    /**
     * Real image paths in picker order; picSizeList and selectedImages are kept index-aligned with
     * it, and the close button removes the same position from all three.
     */
    public ArrayList<String> inComingDataList = new ArrayList<>();// 传入照片数据的一维数组
    /**
     * One "width#height" string per picked image, e.g. "1080#1920", used with the uploaded URLs
     * when the attach JSON is built.
     */
    public ArrayList<String> picSizeList =new ArrayList<>(); //图片大小数组
    /**
     * Holds the original path of the picked video (at most one entry); the grid opens the player
     * on it when a non-tile cell is tapped and no images are present.
     */
    public ArrayList<String> inComingVideoDataList = new ArrayList<String>();// 视频路径数据
    /**
     * In the image picker result, false replaces selectedImages with the new selection and true
     * appends to it.
     */
    public boolean isTakePhoto = false;// 是否点击拍照的
    ArrayList<LocalMedia> selectedImages = new ArrayList<>();
    ArrayList<LocalMedia> selectedVideos = new ArrayList<>();// 已选择的视频
    public String TYPE_PICTURE = "picture";// 图片类型一
    public String TYPE_VIDEO = "video";// 视频类型二
    /**
     * "picture", "video", "" after a reset, or null before any choice; the publish button branches
     * on it and any other value posts text only.
     */
    public String mediaType = null;// 当前媒体类型(图片或视频,默认为null)
    /**
     * Video metadata passed to TopicService and uploadSocialPostFiles: videoSize is the byte size
     * divided by 100, videoLength the duration as reported by the picker, videoRatio width divided
     * by height.
     */
    public String videoSize = "0", videoLength = "0", videoRatio = "0";// 视频需要的参数

    /**
     * Count of real images in the grid right after the last camera shot or picker result, stored
     * before the camera tile is appended.
     */
    public int currentPicSizeQ = 0;// 用于保持已经选过的图片的数量
    public String videoPath = "";
    public String cameraFilePath = null;
    MaterialDialog progressDialog = null;
    TextView uploadButton = null;
    TextView progressNumText = null;
    TextView videoContentText = null;
    AlertDialog alertDialog = null;
    MaterialProgressBar progressBar = null;
    /**
     * Target of the compressed video, always StoragePaths.bannerImage plus the fixed name
     * VID_Topic.mp4, so every compression overwrites the same file; the receiver puts this path at
     * the head of mediaPaths on success.
     */
    String compressedVideoPath = null;
    Intent compressIntent = null;
    String videoFlag = "0";
    /**
     * Mirrors the agreement checkbox; the publish button refuses to do anything while it is false.
     */
    private boolean isAgreed;

    /**
     * Only runs when remote config enables location. With isNotify false and no location
     * permission it does nothing, which is how updateSocialFieldVisibility avoids a permission
     * prompt; with isNotify true it asks first.
     */
    private void requestLocation(boolean isNotify){
        if (readApp.configBean.OverallSetting.open_location_permission) {
            // Enters the request branch only when fine and coarse location are both denied; if
            // either one is granted the else branch asks for a fix straight away.
            if ((getPackageManager().checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, getPackageName()) != android.content.pm.PackageManager.PERMISSION_GRANTED) &&
                    (getPackageManager().checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, getPackageName()) != android.content.pm.PackageManager.PERMISSION_GRANTED)) {
                if (isNotify){
                    String message = PublishDynamicSocialActivity.this.mContext.getResources().getString(R.string.home_location);
                    ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest(PublishDynamicSocialActivity.this, message, new ReaderApplication.PermissionResultListener() {
                        @Override
                        public void onPermissionResult(boolean isGranted) {
                            if (isGranted) {
                                // After the app-level prompt reports success, both permissions
                                // must be held before a fix is requested; holding only one leaves
                                // the location row unchanged.
                                if (PermissionHelper.hasPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) &&
                                        PermissionHelper.hasPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                    // The callback ignores the Address argument and lets
                                    // fillLocationText read the address cached by CityUtils
                                    // instead.
                                    LocationHelper.getInstance().requestLocation(PublishDynamicSocialActivity.this.mContext, new LocationHelper.LocationCallback() {
                                        @Override
                                        public void onLocationResult(Address address) {
                                            fillLocationText();
                                        }
                                    });
                                }
                            }
                        }
                    }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                }
            } else {
                LocationHelper.getInstance().requestLocation(mContext, new LocationHelper.LocationCallback() {
                    @Override
                    public void onLocationResult(Address address) {
                        fillLocationText();
                    }
                });
            }
        }

    }

    /**
     * Fetches the chosen circle's categories and regions as two independent asynchronous requests,
     * so either row may appear before the other; both rows are hidden when topicId is empty.
     */
    private void loadSocialCategories(){
        // Clears the previous region choice first, because an old index would point into a
        // different list once the new regions arrive.
        selectedCityIndex = -1;
        if (!StringUtils.isEmpty(topicId)){
            SocialFeedHelper socialFeedHelper = new SocialFeedHelper();
            // Category type 2 is requested; success hands the list to showCategories, while an
            // empty answer hides the row and clears the chosen category.
            socialFeedHelper.loadCategories(topicId, 2, new ResultCallback<ArrayList<CategoryBean>>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(ArrayList<CategoryBean> categoryList) {
                    showCategories(categoryList);
                }

                @Override
                public void onEmpty(ArrayList<CategoryBean> categoryList) {
                    selectCatID=0;
                    category_recyclerview.setVisibility(View.GONE);
                    category_bottom_line.setVisibility(View.GONE);
                }
            });

            socialPresenter.getAreaList(topicId, new ResultCallback<ArrayList<CategoryBean>>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(ArrayList<CategoryBean> areaList) {
                    // The fetched list replaces cityList. Index 0 gets a blank entry with id 0, so
                    // the first wheel position means "no region": a reply of [A, B] becomes
                    // [blank, A, B] and wheel position 2 selects B.
                    cityList = areaList;
                    if (cityList != null && cityList.size() > 0){
                        CategoryBean emptyBean = new CategoryBean();
                        emptyBean.name = "";
                        emptyBean.id = 0;
                        cityList.add(0,emptyBean);
                        if (city_parent_layout.getVisibility() != View.VISIBLE){
                            city_parent_layout.setVisibility(View.VISIBLE);
                        }
                        city_bottom_line.setVisibility(View.VISIBLE);
                    }else {
                        // A null or empty reply hides the region row and clears the region name,
                        // matching onEmpty below.
                        selectCityID=0;
                        selectCityName = "";
                        city_parent_layout.setVisibility(View.GONE);
                        city_bottom_line.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onEmpty(ArrayList<CategoryBean> areaList) {
                    selectCityID=0;
                    selectCityName = "";
                    city_parent_layout.setVisibility(View.GONE);
                    city_bottom_line.setVisibility(View.GONE);

                    // Emptying the list keeps getCreatSocialPostBean from reading a region of a
                    // previous circle; it then sends an empty areaID.
                    cityList.clear();
                }
            });
        }else {
            // No circle selected: hide the category and region rows and drop every category and
            // region choice.
            selectCatID=0;
            category_recyclerview.setVisibility(View.GONE);
            category_bottom_line.setVisibility(View.GONE);
            cityList.clear();

            selectCityID=0;
            selectCityName = "";
            city_parent_layout.setVisibility(View.GONE);
            city_bottom_line.setVisibility(View.GONE);
        }

    }

    /**
     * Shows or hides the three optional rows from the circle flags, where only the value 1 means
     * show. The location row also triggers a silent location request.
     */
    private void updateSocialFieldVisibility() {
        if (socialListBean == null) {
            return;
        }

        int showPosition         = socialListBean.showPosition;          // 定位的
        int showTakephotoTime    = socialListBean.showTakephotoTime;     // 拍摄时间
        int showTakephotoPosition= socialListBean.showTakephotoPosition; // 拍摄地点

        if (showPosition == 1) {
            location_parent_layout.setVisibility(View.VISIBLE);
            location_bottom_line.setVisibility(View.VISIBLE);
            requestLocation(false);
        } else {
            location_parent_layout.setVisibility(View.GONE);
            location_bottom_line.setVisibility(View.GONE);
        }

        if (showTakephotoTime == 1) {
            take_time_parent_layout.setVisibility(View.VISIBLE);
            take_titme_bottom_line.setVisibility(View.VISIBLE);
        } else {
            take_time_parent_layout.setVisibility(View.GONE);
            take_titme_bottom_line.setVisibility(View.GONE);
        }

        if (showTakephotoPosition == 1) {
            take_position_parent_layout.setVisibility(View.VISIBLE);
            take_position_bottom_line.setVisibility(View.VISIBLE);
        } else {
            take_position_parent_layout.setVisibility(View.GONE);
            take_position_bottom_line.setVisibility(View.GONE);
        }

        // The divider under the circle row collapses to 0dp when any optional row is visible and
        // is 1dp when none is, e.g. flags 0/1/0 give a 0dp divider.
        ViewGroup.LayoutParams layoutParams = select_social_line.getLayoutParams();
        if (showPosition == 1 || showTakephotoTime == 1 || showTakephotoPosition == 1) {
            layoutParams.height = DensityUtils.dipToPx(mContext,0);
        } else {
            layoutParams.height = DensityUtils.dipToPx(mContext,1);
        }
        select_social_line.setLayoutParams(layoutParams);
    }

    /**
     * Copies the address cached by CityUtils into the location row and then calls CityUtils.reset;
     * the "" + concatenation turns a null address into the text null.
     */
    private void fillLocationText() {
        String address = CityUtils.getCurrentAddress();
        CityUtils.reset();
        location_tv.setText(""+address);
    }

    /**
     * A non-empty list shows the category row. The first call builds the adapter, flexbox layout
     * and click listener; later calls only swap the data and reset selectCatID to 0, because the
     * old selection belongs to the previous list.
     */
    private void showCategories(ArrayList<CategoryBean> categoryList) {
        if(categoryList!=null&&categoryList.size()>0){
            if (category_recyclerview.getVisibility() != View.VISIBLE){
                category_recyclerview.setVisibility(View.VISIBLE);
            }

            if (categoryAdapter == null) {
                categoryAdapter = new CategoryAdapter(false, categoryList, mContext,true);
                FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext);
                // In FlexboxLayoutManager these constants mean a row direction with items packed
                // to the start, so chips wrap left to right.
                layoutManager.setFlexDirection(0);
                layoutManager.setJustifyContent(0);
                category_recyclerview.setLayoutManager(layoutManager);
                category_recyclerview.setAdapter(categoryAdapter);
                // A tap only records the category id; the highlighted index lives in
                // categoryAdapter.selectIndex, which saveData stores separately.
                categoryAdapter.setOnCategoryClickListener(new CategoryAdapter.OnCategoryClickListener() {
                    @Override
                    public void onCategoryClick(View itemView, int position,CategoryBean bean) {
                        selectCatID = bean.id;
                    }
                });
            } else {
                categoryAdapter.setData(categoryList);
                selectCatID = 0;

            }
            category_bottom_line.setVisibility(View.VISIBLE);
        }else{
            // A null or empty list hides the row and clears the chosen category so that no stale
            // id is posted.
            selectCatID=0;
            category_recyclerview.setVisibility(View.GONE);
            category_bottom_line.setVisibility(View.GONE);
        }
    }

    /**
     * Gives both wheels the same look: no wrap-around, five visible rows, faded edges and a
     * highlight band.
     */
    private void setupWheelPicker(WheelPicker wheelPicker) {
        wheelPicker.setCyclic(false);
        wheelPicker.setIndicator(false);
        wheelPicker.setAtmospheric(true);
        wheelPicker.setCurtain(true);
        wheelPicker.setVisibleItemCount(5);
    }

    /**
     * The wheel positions are kept across openings of the dialog, with -1 meaning "not chosen
     * yet"; showWheelDialog turns -1 into a default.
     */
    private int selectedYearIndex = -1;
    private int selectedMonthIndex = -1;
    private String selectedYear = "";
    private String selectedMonth = "";
    /**
     * Index into cityList of the chosen region, -1 for none; getCreatSocialPostBean reads the
     * areaID through it, and loadSocialCategories resets it.
     */
    private int selectedCityIndex = -1;

    /**
     * Builds a bottom-sheet wheel dialog. Type 0 is a year and month picker for the shooting time;
     * type 1 reuses the year wheel for region names, leaves the month wheel empty and hides its
     * labels.
     */
    private void showWheelDialog(int type) {
        // The layout's background is cast to GradientDrawable in dark mode, so that layout's root
        // must keep a shape drawable as background or the cast throws.
        final Dialog dialog = new Dialog(mContext, R.style.DialogThemeMax);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View pickerView = getLayoutInflater().inflate(R.layout.view_date_picker_layout, null);
        dialog.setContentView(pickerView);
        dialog.setCanceledOnTouchOutside(true);

        Window dialogWindow = dialog.getWindow();
        // The picker sheet rises from the bottom at a fixed height of 265dp.
        dialogWindow.setGravity(Gravity.BOTTOM);
        int height = DensityUtils.dipToPx(mContext,265);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        WheelPicker yearPicker = pickerView.findViewById(R.id.wheel_year_picker);
        WheelPicker monthPicker = pickerView.findViewById(R.id.wheel_month_picker);
        TextView ok_tv = pickerView.findViewById(R.id.ok_tv);
        LinearLayout parent_layout = pickerView.findViewById(R.id.parent_layout);
        TextView cancle = pickerView.findViewById(R.id.cancle);
        View left_blank_view = pickerView.findViewById(R.id.left_blank_view);
        View year_tv = pickerView.findViewById(R.id.year_tv);
        View month_tv = pickerView.findViewById(R.id.month_tv);

        ok_tv.setTextColor(dialogColor);
        if (readApp.isDarkMode){
            ((GradientDrawable)parent_layout.getBackground()).setColor(getResources().getColor(R.color.card_bg_color_dark));
        }

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Both lists are final because the OK and scroll listeners read them by position after
        // this method returns.
        final List<String> years = new ArrayList<>();
        final List<String> months = new ArrayList<>();

        if (type == 1 ){
            for (int i = 0; i < cityList.size(); i++) {
                years.add(cityList.get(i).name);
            }
            left_blank_view.setVisibility(View.GONE);
            year_tv.setVisibility(View.GONE);
            month_tv.setVisibility(View.GONE);
        } else {
            // Years run from 2000 to the current year: if the current year is Y the wheel holds Y
            // − 1999 entries and the default index is the last one, which is the current year.
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            for (int i = 2000; i <= currentYear; i++) {
                years.add(i + "");
            }

            // Months are zero-padded two-digit strings, "01" to "09" then "10" to "12", so the
            // written time always has a two-digit month.
            for (int i = 1; i <= 12; i++) {
                if (i <= 9) {
                    months.add("0" + i);
                } else {
                    months.add("" + i);
                }
            }
        }

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The OK button is the only place the shown text changes; type 0 writes year, 年,
                // month, 月, which getCreatSocialPostBean later rewrites to year-month.
                if (type==0){
                    int year_pos = yearPicker.getCurrentItemPosition();
                    selectedYear = years.get(year_pos);

                    int month_pos = monthPicker.getCurrentItemPosition();
                    selectedMonth = months.get(month_pos);

                    take_photo_time_tv.setText(selectedYear + "年" + selectedMonth + "月");
                }else{
                    int year_pos = yearPicker.getCurrentItemPosition();
                    // A draft restored without its region list leaves nothing to pick.
                    if (year_pos >= cityList.size()) return;
                    selectedCityIndex = year_pos;

                    city_tv.setText(""+cityList.get(selectedCityIndex).name);
                }
            }
        };
        ok_tv.setOnClickListener(onClickListener);

        setupWheelPicker(yearPicker);
        setupWheelPicker(monthPicker);

        // Works out which rows the wheels open on: for dates the last year and January on first
        // use, for regions the blank entry at index 0 on first use, otherwise the positions
        // remembered from the last scroll.
        int yearIndex = -1;
        int monthIndex = -1;
        if (type ==0){
            if (selectedYearIndex == -1){
                selectedYearIndex = years.size() - 1;
            }
            if (selectedMonthIndex == -1){
                selectedMonthIndex = 0;
            }

            yearIndex = selectedYearIndex;
            monthIndex = selectedMonthIndex;
        }else {
            if (selectedCityIndex == -1){
                selectedCityIndex = 0;
            }
            yearIndex = selectedCityIndex;
        }
        yearPicker.setData(years);
        monthPicker.setData(months);

        yearPicker.setSelectedItemPosition(yearIndex, false);
        monthPicker.setSelectedItemPosition(monthIndex, false);

        // The scroll listeners store positions as soon as the wheel settles, even if the dialog is
        // then cancelled, so the next opening starts where the user last scrolled.
        yearPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                if (type ==0){
                    selectedYearIndex = position;
                    // Changing the year moves the month wheel back to its first entry.
                    monthPicker.setSelectedItemPosition(0);
                }else {
                    selectedCityIndex = position;
                }
            }
        });

        monthPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                if (type==0){
                    selectedMonthIndex = position;
                }

            }
        });
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.publish_dynamic_social_activity_layout;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return R.layout.publish_dynamic_social_activity_layout_older;
    }

    @Override
    protected String ActivityTitle() {
        return null;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    /**
     * Reads the circle id (default "0"), its display name and the serialized RecSocialListBean
     * whose flags drive the optional rows; with no extras the field defaults stay.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            topicId = extras.getString("aid","0");
            socialName = extras.getString("name");
            socialListBean = (RecSocialListBean)extras.getSerializable("RecSocialListBean");
        }
    }
    /**
     * Builds the whole form: upload tip, circle label, optional rows, draft restore, circle name,
     * listeners, EventBus and broadcast registration, status bar, the default grid tiles and the
     * title bar.
     */
    @Override
    protected void initView() {
        setSwipeBackEnable(false);
        upload_hint.setText(UploadConfig.getInstance().getUploadImageTip());

        socialPresenter = new SocialCircleRepo(mContext);
        // When readApp.createDeclare is empty the circle label comes from a server setting;
        // otherwise the cached module name is used, e.g. a module name M gives the hint "选择M".
        if (StringUtils.isEmpty(readApp.createDeclare)){
            socialPresenter.getCircleSetting(new ResultCallback<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String name) {
                    if(!StringUtils.isEmpty(name)){
                        social_name_hint.setText("选择"+name);
                    }
                }

                @Override
                public void onEmpty(String name) {

                }
            });
        }else {
            if (!StringUtils.isEmpty(readApp.socialModuleName) &&  !StringUtils.isEmpty(readApp.socialModuleName)){
                social_name_hint.setText("选择"+readApp.socialModuleName);
            }
        }

        // Applies the launch-time flags before the draft is restored, so rows that the draft holds
        // values for can be made visible again below.
        updateSocialFieldVisibility();

        //1.获取存储的草稿箱数据并赋值
        draftBean = (BaoliaoBackBean) AppDataRepository.getInstance().preferences.getAsObject(getCacheKey());
        // A stored draft refills the text, counter, media lists, circle name and media type, and
        // reopens any optional rows that were visible when it was saved.
        if(draftBean != null){
            hasDraft = true;
            String baoliaoContent = draftBean.getBaoliaoContent();
            discuss_change_content_et.setText(baoliaoContent);
            if(!StringUtils.isEmpty(baoliaoContent)){
                // Sets the counter once here because setText above fires the text watcher only
                // after initData has attached it.
                contentLength = baoliaoContent.toString().length();
                hint_des_count.setText(contentLength+"/2000");
            }
            ArrayList<String> mImageList = draftBean.getmImageList();
            ArrayList<String> mVideoList = draftBean.getmVideoList();
            ArrayList<String> inSelectImgDataList = draftBean.getInselectImgDataList();
            ArrayList<String> inSelectVideoDataList = draftBean.getInselectVideoDataList();
            socialName=draftBean.getName();
            mediaType = draftBean.getMediaType();
            if (inSelectImgDataList != null) {
                inComingDataList = inSelectImgDataList;
            }
            if (inSelectVideoDataList != null) {
                inComingVideoDataList = inSelectVideoDataList;
                if (inSelectVideoDataList.size() > 0) {
                    videoPath = inSelectVideoDataList.get(0);
                }
            }
            if (mVideoList != null) {
                videoThumbnailPaths = mVideoList;
            }
            // The draft's grid list replaces mediaPaths itself, so the grid adapter built later in
            // initData shows the restored tiles and paths.
            this.mediaPaths = mImageList;
            // The region row reopens whenever a region text was saved, and the saved region list
            // is restored with it so the wheel has entries to show.
            if (draftBean.city!=null){
                city_parent_layout.setVisibility(View.VISIBLE);
                city_tv.setText(draftBean.city);
                if (draftBean.cityListData != null) {
                    cityList = draftBean.cityListData;
                }
            }
            ArrayList<CategoryBean> categoryBeans = draftBean.categoryBeans;
            // showCategories builds the adapter for a non-empty list; the saved category id and
            // highlighted index are then put back, overriding the fresh state showCategories
            // leaves.
            if (categoryBeans!=null){
                showCategories(categoryBeans);
                selectCatID = draftBean.selectCatID;
                categoryAdapter.selectIndex = draftBean.selectIndex;
                categoryAdapter.notifyDataSetChanged();
            }

            // The saved shooting time and place reopen their rows regardless of the current circle
            // flags.
            if (draftBean.takeTime!=null){
                take_time_parent_layout.setVisibility(View.VISIBLE);
                take_photo_time_tv.setText(draftBean.takeTime);
            }

            if (draftBean.takePosition!=null){
                take_position_parent_layout.setVisibility(View.VISIBLE);
                edit_take_position.setText(draftBean.takePosition);
            }
        }

        // A known circle name shows the name and its remove button; categories and regions are
        // fetched only without a draft, since a draft already carries its own lists.
        if (!StringUtils.isEmpty(socialName)){
            current_social_name.setText(socialName);
                if (delete_social.getVisibility() != View.VISIBLE){
                    delete_social.setVisibility(View.VISIBLE);
                }

            if (!hasDraft){
                loadSocialCategories();
            }
        }
        dynamicPresenter = new PraiseRequest(this);
        // EventBus rejects a second registration of the same subscriber, so the check guards
        // against registering twice.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        if(readApp.isDarkMode){
            parent_layout.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
        }
        //注册广播接收
        IntentFilter filter = new IntentFilter("TopicReceiver");
        // From API 33 the receiver is registered with RECEIVER_NOT_EXPORTED so that only
        // broadcasts from inside the app reach it; older versions have no such flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.registerReceiver(uploadReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(uploadReceiver, filter);
        }
        //初始化顶部状态栏
        Window window = getWindow();
        // Adding and then clearing the translucent flag leaves the status bar non-translucent;
        // drawing system bar backgrounds lets setStatusBar colour it.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        setStatusBar();
        // An empty grid gets the two add tiles, one for images and one for a video; the close
        // handler restores this same pair whenever the grid empties.
        if (mediaPaths.size() <= 0) {
            mediaPaths.add("camera_default");
            mediaPaths.add("video_default");
        }
        GradientDrawable normalBtnDrawable = new GradientDrawable();//创建drawable
        GradientDrawable pressBtnDrawable = new GradientDrawable();//创建drawable
        // A toolbar colour that is the theme colour, or gray mode, uses dialogColor; otherwise the
        // configured toolbar colour string is parsed.
        if (ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
            normalBtnDrawable.setColor(dialogColor);
        } else {
            normalBtnDrawable.setColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
            if (themeData.themeGray == 1) {
                normalBtnDrawable.setColor(dialogColor);
            }
        }
        pressBtnDrawable.setColor(getResources().getColor(R.color.selector_press));

        tv_home_title.setText("");
        // Tints the back arrow with iconColor so it stays visible on the themed title bar.
        img_left_navagation_back.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back),ColorStateList.valueOf(iconColor)));
    }

    /**
     * Dismisses the shared progress dialog only when it exists, is showing and the flag is true;
     * otherwise nothing happens.
     */
    public void dimissMdDialog(Boolean isDismiss) {
        if (mdDialog != null && mdDialog.isShowing())
            if (isDismiss) {
                mdDialog.dismiss();
            }
    }

    public void insertDiscuss() {
        dimissMdDialog(true);
    }

    /**
     * Leaves at once when the text is blank and the grid list is empty; since the grid normally
     * holds the add tiles, the size test passes only when that list has been emptied. Otherwise it
     * asks before leaving.
     */
    public void checkBack() {
        //没填写讨论区信息且没上传图片，则直接退出
        if(StringUtils.isBlank(discuss_change_content_et.getText().toString())&&(mediaPaths.size() <=0)){
            finish();
            return;
        }
        // The negative button confirms leaving and closes the screen; the positive button only
        // closes the dialog and keeps the form.
        new MaterialDialog.Builder(mContext)
                .title(getResources().getString(R.string.topic_discuss_commit_cancel_commit))
                .canceledOnTouchOutside(false)
                .negativeText(getResources().getString(R.string.topic_discuss_commit_cancel_commit_ok))
                .negativeColor(dialogColor)
                .positiveText(getResources().getString(R.string.topic_discuss_commit_cancel_commit_cancel))
                .positiveColor(dialogColor)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                        materialDialog.dismiss();
                        finish();
                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                        materialDialog.dismiss();
                    }
                })
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                .show();
    }

    /**
     * Installs a main-looper handler on the ProgressNotifier singleton, replacing any earlier one;
     * messages are told apart by arg1, so senders must use the codes handled below.
     */
    public void initBaoliaoHandler() {
        // Binding to the main looper lets the handler be created from a worker thread, as the
        // video picker result does, while its messages still run on the UI thread.
        ProgressNotifier.getInstance().handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Codes: 1 replaces the grid list with the ArrayList in obj, 2 starts the video
                // post upload, 3 and 6 refresh the grid, 4 shows the progress widgets with obj as
                // text, 5 sets the percentage from arg2.
                switch (msg.arg1) {
                    case 0:
                        break;
                    case 1:
                        // A null obj leaves the grid empty, with no add tiles.
                        PublishDynamicSocialActivity.this.mediaPaths.clear();
                        if (msg.obj != null)
                            PublishDynamicSocialActivity.this.mediaPaths.addAll((ArrayList<String>) msg.obj);
                        break;
                    case 2:// 上传视频
                        insertTopicVideoDiscuss();
                        break;
                    case 3:
                        imageAdapter.notifyDataSetChanged();
                        break;
                    // Progress codes update the widgets only while the video progress dialog is
                    // showing, because progressBar and the texts belong to that dialog.
                    case 4:// 显示进度框

                        if (alertDialog != null && alertDialog.isShowing()) {
                            progressBar.setVisibility(View.VISIBLE);
                            progressNumText.setVisibility(View.VISIBLE);
                            videoContentText.setText("" + msg.obj);
                        }
                        break;
                    case 5:// 显示进度
                        if (alertDialog != null && alertDialog.isShowing()) {
                            progressBar.setProgress(msg.arg2);
                            progressNumText.setText(msg.arg2 + "%");
                            videoContentText.setText("" + msg.obj);
                        }
                        break;
                    case 6:
                        PublishDynamicSocialActivity.this.imageAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Sets up the uploader, soft-keyboard helper, image grid and all click handlers, then styles
     * the publish button and wires the agreement checkbox, privacy link and text counter.
     */
    @Override
    protected void initData() {
        initOSS();
        // This screen is the uploader's listener, so compression and upload progress arrive
        // through the onStart and onEnd callbacks further down; the ResultCallback passed here
        // does nothing.
        uploadPresenter = new OssUploader(mContext, this, new ResultCallback<Boolean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Boolean result) {

            }

            @Override
            public void onEmpty(Boolean result) {

            }
        });
        inputHelper = SoftInputManager.bind(discuss_change_content_et);
        // Five grid columns: nine images plus the camera tile fill two rows.
        GridLayoutManager manager = new GridLayoutManager(mContext, 5);
        discuss_change_url_rv.setLayoutManager(manager);
        // The adapter receives the mediaPaths and videoThumbnailPaths lists as they are at this
        // point, which is why the code below edits those lists in place and then calls
        // notifyDataSetChanged.
        imageAdapter = new GridRecyclerAdapter(mContext, mediaPaths, videoThumbnailPaths);
        discuss_change_url_rv.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new GridRecyclerAdapter.GridItemListener() {

            // Removing a cell drops the same position from the grid list and, where present, from
            // the size, picker-selection and path lists, so they stay aligned.
            @Override
            public void onCloseClick(int position) {
                if (mediaPaths.size() > 0) {
                    mediaPaths.remove(position);
                    // The size list is trimmed only when it is long enough, because camera shots
                    // add grid entries without adding sizes.
                    if (position < picSizeList.size())
                        picSizeList.remove(position);
                    if (selectedImages.size() > 0)
                        selectedImages.remove(position);
                    if (inComingDataList.size() > 0)
                        inComingDataList.remove(position);
                    if (selectedVideos.size() > 0)
                        selectedVideos.remove(position);
                    // With two to eight entries and no camera tile left, the tile comes back so
                    // more images can be added, e.g. deleting one of nine full images leaves eight
                    // and re-adds the tile, making nine entries.
                    if (mediaPaths.size() > 1 && mediaPaths.size() < 9) {
                        boolean flag = true;
                        for (int i = 0; i < mediaPaths.size(); i++) {
                            if ("camera_default".equals(mediaPaths.get(i))) {
                                flag = false;
                            }
                        }
                        if (flag) {
                            mediaPaths.add("camera_default");
                        }
                    }
                    // One entry or none left means only a tile or nothing remains, so every media
                    // list is reset and the grid returns to the two add tiles with no media type.
                    if (mediaPaths.size() == 1 || mediaPaths.size() == 0) {
                        inComingDataList.clear();
                        inComingVideoDataList.clear();
                        mediaPaths.clear();
                        videoThumbnailPaths.clear();
                        mediaType = "";
                        mediaPaths.add("camera_default");
                        mediaPaths.add("video_default");
                    }
                    if (imageAdapter != null) {
                        imageAdapter.notifyDataSetChanged();
                    }
                }
            }

            // While an upload is active every tap is refused with a toast; otherwise a tile opens
            // the matching picker and a real item opens a preview.
            @Override
            public void onItemClick(int position) {
                if (!ProgressNotifier.getInstance().isActive()) {
                    if (position <= mediaPaths.size() - 1) {
                        String photo = mediaPaths.get(position);
                        // The markers are matched with contains, so any path that includes a
                        // marker text also counts as that tile.
                        if (photo.contains("camera_default")) {
                            inputHelper.hideSoftInput();
                            PictureSelectorImg();
                        } else if (photo.contains("video_default")) {
                            PictureSelectorVideo();
                        } else {
                            // Images open the deletable preview at the tapped position with
                            // request code 200, and its result is handled in onActivityResult;
                            // otherwise the first video path plays in the video player.
                            if (inComingDataList != null && inComingDataList.size() > 0) {
                                Intent photoIntent = new Intent(mContext, TopicDiscussImageShowActivity.class);
                                Bundle mBundle = new Bundle();
                                mBundle.putStringArrayList("topic_discuss_images_list", inComingDataList);
                                mBundle.putInt("current_image_positon", position);
                                mBundle.putBoolean("isDelete", true);
                                photoIntent.putExtras(mBundle);
                                startActivityForResult(photoIntent, 200);
                            } else if (inComingVideoDataList != null && inComingVideoDataList.size() > 0) {
                                Intent intent = new Intent();
                                intent.setClass(mContext, VideoBraviZoViewActivity.class);
                                intent.putExtra("url", inComingVideoDataList.get(0));
                                mContext.startActivity(intent);
                            }
                        }
                    }
                } else {
                    ToastUtils.show(PublishDynamicSocialActivity.this.getResources().getString(R.string.baoliao_uploading_waiting));
                }
            }
        });
        discuss_change_url_rv.setVisibility(View.VISIBLE);
        // Runs its checks in order: agreement ticked, not a fast repeat click, non-blank text,
        // logged in, network available. With no network it returns without a message.
        baoliao_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isAgreed){
                    ToastUtils.show("请勾选同意服务条款");
                    return;
                }
                if (ClickGuard.isFastDoubleClick()) {
                    return;
                }
                if (!StringUtils.isBlank(discuss_change_content_et.getText().toString())) {
                    // A guest gets the one-key login flow instead of a post; nothing is queued, so
                    // the user must tap publish again after signing in.
                    if (!UserSession.loggedIn) {
                        new OneKeyLoginHelper(PublishDynamicSocialActivity.this, mContext, null);
                        return;
                    } else {
                        //有网络才能上传讨论区信息
                        if (NetworkUtils.isNetworkAvailable(mContext)) {
                            inputHelper.hideSoftInput();
                            // Images go through compression and upload; a video starts
                            // compression; any other media type posts text only with whatever
                            // inComingDataList holds.
                            if (TYPE_PICTURE.equals(mediaType)) {
                                insertTopicDiscuss(inComingDataList);
                            } else if (TYPE_VIDEO.equals(mediaType)) {
                                if (videoThumbnailPaths != null && videoThumbnailPaths.size() > 0) {
                                    // 视频上传
                                    MediaState.active = false;
                                    // These static flags are shared with the compression and
                                    // upload code; the cancel button below sets each one back to
                                    // its opposite value.
                                    CompressState.compressing = true;
                                    video.LocationHelper.cancelled = false;

                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                    View view = LayoutInflater.from(mContext).inflate(R.layout.video_dialog, null);
                                    uploadButton = view.findViewById(R.id.upload);
                                    View upload_cancle_view1 = view.findViewById(R.id.view1);
                                    View upload_cancle_view2 = view.findViewById(R.id.view2);
                                    TextView upload_cancle = view.findViewById(R.id.upload_cancle);
                                    if (readApp.isDarkMode){
                                        upload_cancle_view1.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
                                        upload_cancle_view2.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
                                    }
                                    uploadButton.setTextColor(dialogColor);
                                    uploadButton.setVisibility(View.VISIBLE);
                                    videoContentText = (TextView) view.findViewById(R.id.video_content);
                                    progressBar = (MaterialProgressBar) view.findViewById(R.id.progress);
                                    progressBar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
                                    progressBar.setProgressTintList(ColorStateList.valueOf(dialogColor));
                                    progressNumText = (TextView) view.findViewById(R.id.progress_num);
                                    progressNumText.setTextColor(dialogColor);
                                    // Cancel stops the work of both uploaders, drops the
                                    // application-level compression presenter, marks the notifier
                                    // inactive and closes the dialog.
                                    upload_cancle.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            CompressState.compressing = false;
                                            MediaState.active = true;
                                            video.LocationHelper.cancelled = true;
                                            uploadPresenter.cancelUploads();
                                            if(ReaderApplication.getInstace().compressUploadImagesPresenterIml!=null){
                                                ReaderApplication.getInstace().compressUploadImagesPresenterIml.cancelUploads();
                                                ReaderApplication.getInstace().compressUploadImagesPresenterIml=null;
                                            }
                                            ProgressNotifier.getInstance().active = false;
                                            alertDialog.dismiss();
                                            alertDialog = null;
                                        }
                                    });
                                    // The upload button moves the work to a notification and
                                    // closes the screen; the service started by compressVideo is
                                    // not stopped here.
                                    uploadButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ProgressNotifier.getInstance().showNotification(ProgressNotifier.getInstance().nextNotificationId(), "正在提交", "压缩中");
                                            PublishDynamicSocialActivity.this.alertDialog.dismiss();
                                            PublishDynamicSocialActivity.this.finish();
                                        }
                                    });
                                    builder.setView(view);
                                    alertDialog = builder.create();
                                    alertDialog.setCanceledOnTouchOutside(false);
                                    alertDialog.setCancelable(false);
                                    alertDialog.show();
                                    int width = DensityUtils.dipToPx(mContext,300);
                                    alertDialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    // The same dialog is handed to ProgressNotifier so that other
                                    // code can drive it through sendDialogMessage and the handler
                                    // codes 4 and 5.
                                    ProgressNotifier.getInstance().dialog = alertDialog;
                                    ProgressNotifier.getInstance().dialog.setCanceledOnTouchOutside(false);
                                    ProgressNotifier.getInstance().dialog.setCancelable(false);
                                    ProgressNotifier.getInstance().dialog.show();
                                    ProgressNotifier.getInstance().sendDialogMessage("压缩中...");
                                    // The thumbnail paths are appended after the video path, so
                                    // the service's dataList reads, e.g., [video.mp4, thumb.jpg].
                                    for (int i = 0; i < videoThumbnailPaths.size(); i++) {
                                        String thumbnailPath = videoThumbnailPaths.get(i);
                                        mediaPaths.add(thumbnailPath);
                                    }
                                    // compressVideo reads videoPath and this grid list, so both
                                    // must be final before it runs.
                                    compressVideo();
                                }
                            } else {
                                // No media type: the list holds no real images, so
                                // insertTopicDiscuss ends up posting the text with an empty
                                // attachment.
                                insertTopicDiscuss(inComingDataList);
                            }
                        }
                    }
                } else {
                    ToastUtils.show(mContext.getResources().getString(R.string.please_input_discuss_content));
                }
            }
        });
        // Removing the circle clears its id and name, hides the category, optional and region
        // rows, and resets every related choice, so the next post goes to no circle.
        delete_social.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                current_social_name.setText("");
                topicId="" ;

                category_recyclerview.setVisibility(View.GONE);
                category_bottom_line.setVisibility(View.GONE);

                if (delete_social.getVisibility() != View.INVISIBLE){
                    delete_social.setVisibility(View.INVISIBLE);
                }

                // socialListBean is null if the screen was opened without one and no circle has
                // been chosen since.
                if (socialListBean != null) {
                    socialListBean.showPosition = 0;
                    socialListBean.showTakephotoTime = 0;
                    socialListBean.showTakephotoPosition = 0;
                }
                updateSocialFieldVisibility();

                selectCatID=0;
                selectCityID=0;
                selectCityName = "";
                city_parent_layout.setVisibility(View.GONE);
                city_bottom_line.setVisibility(View.GONE);

                cityList.clear();
            }
        });
        // Opens the circle list for a pick; its result comes back with request code 12334 and
        // result code 12335.
        select_social_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MoreSocialActivity.class);
                String socialModuleName = readApp.socialModuleName;
                intent.putExtra("title", !StringUtils.isEmpty(socialModuleName) ? "选择"+socialModuleName:"选择圈子");
                intent.putExtra("fromSelectSocial",true);
                startActivityForResult(intent, 12334);
            }
        });
        // The back arrow closes straight away when nothing was entered and otherwise offers to
        // save a draft; onKeyDown applies the same rule to the system back key.
        img_left_navagation_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isBack = isBack();
                if (!isBack) {
                    cancelAction();
                } else
                    finish();
            }
        });

        baoliao_save.setVisibility(View.VISIBLE);
        // The button text is black only when the toolbar colour is exactly white and white
        // otherwise; Color.parseColor throws on a colour string it cannot parse.
        baoliao_save.setTextColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg) == Color.WHITE ? Color.BLACK: Color.WHITE);
        baoliao_save.setText("发布");
        // 8dp sides and 4dp top and bottom, with the background removed so that only the text
        // shows.
        int horizontalPadding = DensityUtils.dipToPx(mContext,8);
        int verticalPadding = DensityUtils.dipToPx(mContext,4);
        baoliao_save.setPadding(horizontalPadding,verticalPadding,horizontalPadding,verticalPadding);
        baoliao_save.setBackground(null);


        // Gray mode desaturates the two row icons and recolours the privacy link with dialogColor.
        if(readApp.isOneKeyGray){
            ImageFilters.applyGrayscale(icon1);
            ImageFilters.applyGrayscale(location_icon);
            privacy_tv.setTextColor(dialogColor);
        }


        // The right margin is set only for RelativeLayout or LinearLayout parents; any other
        // parent type keeps its margin.
        ViewGroup.LayoutParams layoutParams = baoliao_save.getLayoutParams();
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) layoutParams).rightMargin = DensityUtils.dipToPx(mContext,6);
            baoliao_save.setLayoutParams(layoutParams);
        } else if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).rightMargin = DensityUtils.dipToPx(mContext,6);
            baoliao_save.setLayoutParams(layoutParams);
        }

        // The terms page opens in a web view only when a publish-terms URL is configured;
        // otherwise tapping does nothing.
        privacy_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!StringUtils.isEmpty(readApp.publishDeclare)){
                    Bundle mBundle = new Bundle();
                    mBundle.putString("url", readApp.publishDeclare);
                    mBundle.putString("columnName",PublishDynamicSocialActivity.this.getResources().getString(R.string.user_rule));
                    mBundle.putBoolean("isShowShare", false);
                    ArticleNavigator.openWebView(PublishDynamicSocialActivity.this.mContext, mBundle);
                }
            }
        });

        privacy_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        privacy_tv.getPaint().setAntiAlias(true);

        // Ticking records agreement both here and app-wide, swaps the circle icon and then runs
        // the SDK setup and phone-state permission check; unticking only reverts the icon and the
        // flag.
        cb_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PublishDynamicSocialActivity.this.isAgreed = isChecked;
                if (isChecked){
                    Drawable selectedDrawable = getResources().getDrawable(R.drawable.checkbox_circle_sel_icon);
                    if (readApp.isOneKeyGray){
                        selectedDrawable.setColorFilter(dialogColor, PorterDuff.Mode.SRC_IN);
                    }

                    cb_agreement.setBackgroundDrawable(selectedDrawable);
                    readApp.isAgreePrivacy = true;

                    initSDKMethod();
                    checkReadPhoneStatusPermissions();
                }else {
                    cb_agreement.setBackgroundDrawable(getResources().getDrawable(R.drawable.checkbox_circle_normal_icon));
                    readApp.isAgreePrivacy = false;
                }
            }
        });
        // Past 200 characters the text box claims the gesture from its parent until the finger
        // lifts, so dragging scrolls the text instead of the page; returning false lets the box
        // handle the event.
        discuss_change_content_et.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(contentLength >200){
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK){
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });

        // Updates the counter on every change, e.g. 57 characters show "57/2000"; nothing here
        // stops input beyond 2000.
        discuss_change_content_et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                contentLength = s.toString().length();
                hint_des_count.setText(contentLength+"/2000");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Empty: this screen implements the follow-state view but does nothing with follow results.
     */
    @Override
    public void followResult(String type, int position) {

    }

    /**
     * After the media permission is granted, opens the gallery for one to nine images with the
     * camera cell and preview enabled, GIFs excluded and the current selection pre-checked;
     * results return under request code 188.
     */
    public void PictureSelectorImg() {
        String message = String.format(PublishDynamicSocialActivity.this.mContext.getResources().getString(R.string.permission_media_hint),
                "示例新闻");
        ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest(this, message, new ReaderApplication.PermissionResultListener() {
            @Override
            public void onPermissionResult(boolean isGranted) {
                if (isGranted) {
                    // 打开相册选择图片
                    PictureSelector.create(PublishDynamicSocialActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .filterMaxFileSize(UploadConfig.getInstance().getUploadImageMaxSize())
                            .setImageEngine(GlideImageLoader.getInstance())
                            .setMaxSelectNum(9)
                            .setMinSelectNum(1)
                            .setImageSpanCount(4)
                            .setSelectionMode(2)
                            .isDisplayCamera(true)
                            .isOriginalControl(false)
                            .isPreviewImage(true)
                            .setOutputCameraDir(DeviceCheck.getFilesDirPath(mContext))
                            .setSandboxFileEngine(new FileTypeUtil.PictureSelectStyle())
                            .isGif(false)
                            .selectionData(selectedImages) // 当前已选中的图片
                            .forResult(188);
                }
            }
        }, StoragePaths.getPermissions());
    }

    /**
     * After the media permission is granted, opens the gallery for exactly one MP4 video; results
     * return under request code 909.
     */
    public void PictureSelectorVideo() {
        String message = String.format(PublishDynamicSocialActivity.this.mContext.getResources().getString(R.string.permission_media_hint),
                "示例新闻");
        ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest(this, message, new ReaderApplication.PermissionResultListener() {
            @Override
            public void onPermissionResult(boolean isGranted) {
                if (isGranted) {
                    if (9 - currentPicSizeQ != 9) {
                        selectedImages.size();
                    }
                    // Single-selection mode with one item minimum and maximum, so the picker
                    // returns exactly one video.
                    int selectCount = 1;// 视频只能选择一个
                    // 打开相册选择视频
                    PictureSelector.create(PublishDynamicSocialActivity.this)
                            .openGallery(PictureMimeType.ofVideo())
                            .setImageEngine(GlideImageLoader.getInstance())
                            .setMaxSelectNum(1)
                            .setMinSelectNum(selectCount)
                            .setImageSpanCount(4)
                            .setSelectionMode(1)
                            .querySpecifiedFormatSuffix(PictureMimeType.ofMP4())
                            .isZoomAnim(true)
                            .isOriginalControl(false)
                            .isPreviewImage(true)
                            .setOutputCameraDir(DeviceCheck.getFilesDirPath(mContext))
                            .setSandboxFileEngine(new FileTypeUtil.PictureSelectStyle())
                            .isGif(false)
                            .selectionData(selectedVideos) // 当前已选中的视频
                            .filterMaxFileSize(UploadConfig.getInstance().getUploadVideoMaxSize())
                            .videoMaxSecond(readApp.configBean.DetailsSetting.upload_video_max_minute * 60)// 最大视频秒数
                            .forResult(909);
                }
            }
        }, StoragePaths.getPermissions());
    }

    /**
     * Sends the picked video to TopicService for compression and upload, passing metadata, the
     * grid list, circle id, user id and a post bean; if the source file is gone it shows a toast
     * and closes the progress dialog.
     */
    public void compressVideo() {
        // 创建视频目录
        File videoFolder = new File(StoragePaths.bannerImage);
        // The output folder is created on demand, since the service writes its result there.
        if (!videoFolder.exists()) {
            videoFolder.mkdirs();
        }
        // 判断视频是否存在
        File videoFile = new File(videoPath);
        if (videoFile.exists()) {
            String videoName = "VID_Topic" + ".mp4";
            File videoFileNew = new File(videoFolder, videoName);
            compressedVideoPath = videoFileNew.getAbsolutePath();
            try {
                // A missing account sends an empty uid rather than failing.
                if (getAccountInfo() == null) {
                    uid = "";
                } else {
                    uid = "" + getAccountInfo().getUid();
                }
                compressIntent = new Intent(this, TopicService.class);
                compressIntent.putExtra("videoPath", videoPath);
                compressIntent.putExtra("videoSize", videoSize);
                compressIntent.putExtra("videoLength", videoLength);
                compressIntent.putExtra("videoRatio", videoRatio);
                compressIntent.putExtra("filePath", compressedVideoPath);
                // The grid list at this point holds the video path followed by its thumbnail
                // paths.
                compressIntent.putExtra("dataList", mediaPaths);
                compressIntent.putExtra("topicID", topicId);
                compressIntent.putExtra("uid", uid);
                compressIntent.putExtra("isOne", true);
                compressIntent.putExtra("isSocical", true);
                compressIntent.putExtra("hint", "发布成功");
                // The bean is built without image URLs, so its attach field is the empty string.
                CreatSocialPostBean creatSocialPostBean = getCreatSocialPostBean(null);
                compressIntent.putExtra("creatSocialPostBean", creatSocialPostBean);
                // Any exception while building or starting the service is only printed, leaving
                // the progress dialog open.
                startService(compressIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show("文件不存在,请重新选择.");
                    alertDialog.dismiss();
                }
            });
        }
    }

    /**
     * 判断Uri对应的内容是否存在
     */
    public boolean isContentUriExists(Context context, Uri uri) {
        if (context == null) {
            return false;
        }
        ContentResolver cr = context.getContentResolver();
        AssetFileDescriptor afd = null;
        try {
            // The content counts as present when a read-only asset descriptor can be opened; a
            // missing file or a null descriptor gives false, and a failed close is ignored after a
            // successful open.
            afd = cr.openAssetFileDescriptor(uri, "r");
        } catch (FileNotFoundException e) {
            return false;
        }
        if (afd == null) {
            return false;
        } else {
            try {
                afd.close();
            } catch (IOException e) {
            }
        }
        return true;
    }

    /**
     * 获取视频的缩略图
     */
    public Bitmap getThumbnail(ContentResolver cr, long uri) throws Throwable {
        // The long argument is the MediaStore video row id, not a file path.
        return MediaStore.Video.Thumbnails.getThumbnail(cr, uri, MediaStore.Video.Thumbnails.MINI_KIND, null);
    }

    /**
     * Empty: loading states are shown through showMdDialog and the video dialog instead.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    public void showCloseApp() {

    }

    public void showException(String msg) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showNetError() {

    }

    /**
     * Handles the circle pick, the image preview, camera and picker results, and the video picker;
     * every branch except the circle pick and the camera's unmounted-storage exit ends by
     * refreshing the grid.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A circle pick sets the id and name, reloads categories and regions, then fetches the
        // circle's detail so its flags can reshow the optional rows.
        if (data != null && requestCode == 12334 && resultCode == 12335) {
            topicId = data.getStringExtra("aid");
            String name = data.getStringExtra("name");
            current_social_name.setText(""+name);
            if (delete_social.getVisibility() != View.VISIBLE){
                delete_social.setVisibility(View.VISIBLE);
            }

            // Categories and regions are requested before the detail, so these rows can update
            // before the optional rows do.
            loadSocialCategories();

            socialPresenter = new SocialCircleRepo(mContext);
            socialPresenter.getSocialDetail(topicId, new ResultCallback<SocialDetailBean>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(SocialDetailBean socialDetailBean) {
                    if (socialDetailBean != null && socialDetailBean.info != null){
                        socialListBean = socialDetailBean.info;
                        updateSocialFieldVisibility();
                    }
                }

                @Override
                public void onEmpty(SocialDetailBean socialDetailBean) {

                }

            });

            // Returning here skips the grid refresh at the end, which the circle pick does not
            // need.
            return;
        } else if (resultCode == RESULT_OK) {
            // Every remaining branch needs RESULT_OK; cancelled pickers and previews leave the
            // form as it was.
            switch (requestCode) {
                // The preview returns the media type and the items left after deletions; the grid
                // is rebuilt from them, and the camera tile is re-added when fewer than nine
                // images remain.
                case 200:// 图片浏览返回
                    Bundle bundle = data.getExtras();
                    mediaType = bundle.getString("mediaType");
                    if (TYPE_PICTURE.equals(mediaType)) {
                        inComingDataList = (ArrayList<String>) bundle.getSerializable("dataList");// 这个dataList有可能为空
                        if (inComingDataList != null) {
                            mediaPaths.clear();
                            for (int i = 0; i < inComingDataList.size(); i++) {
                                String element = inComingDataList.get(i);
                                mediaPaths.add(element);
                                mDataListName.add(new File(element).getName());
                                // 获取图片名字
                            }
                            if (mediaPaths.size() < 9) {
                                mediaPaths.add("camera_default");
                                mDataListName.add("camera_default");
                            }
                            imageAdapter.notifyDataSetChanged();
                        }
                    } else if (TYPE_VIDEO.equals(mediaType)) {
                        // For a video the thumbnails and data list are taken from the preview, and
                        // the last list element becomes videoPath.
                        videoThumbnailPaths = (ArrayList<String>) bundle.getSerializable("videoThumbnails");
                        inComingDataList = (ArrayList<String>) bundle.getSerializable("dataList");// 这个dataList有可能为空
                        if (inComingDataList != null) {
                            mediaPaths.clear();
                            for (int i = 0; i < inComingDataList.size(); i++) {
                                String element = inComingDataList.get(i);
                                mediaPaths.add(element);
                                mDataListName.add(new File(element).getName());
                                // 获取视频名字
                                videoPath = element;
                            }
                            imageAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                // A camera shot is decoded with its rotation applied and bounded to 400 by 400,
                // saved under a millisecond timestamp name and added to the grid as a picture.
                case 100:// 照相
                    mediaType = TYPE_PICTURE;
                    // Without mounted external storage the shot is ignored and the method returns
                    // before the grid refresh.
                    if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        return;
                    } else {
                        Bitmap bitmap = app.bitmaputil.BitmapUtils.decodeRotatedFile(mContext, cameraFilePath, 400, 400);
                        String localPhotoPath = StoragePaths.saveBitmapToFile(
                                bitmap, "" + System.currentTimeMillis() + ".jpg", mContext);
                        // Each entry that matches the camera tile removes the last entry of the
                        // list, which drops the tile when it sits at the end.
                        for (int i = 0; i < mediaPaths.size(); i++) {
                            if (mediaPaths.get(i).contains("camera_default")) {
                                mediaPaths.remove(mediaPaths.size() - 1);
                            }
                        }
                        mediaPaths.add(localPhotoPath);
                        mDataListName.add("CameraName.jpg");
                        // Records the count before the tile is put back, e.g. four photos give 4
                        // while the grid list holds 5 entries.
                        currentPicSizeQ = mediaPaths.size();// 记录当前能选图的数量
                        if (mediaPaths.size() < 9) {
                            mediaPaths.add("camera_default");
                            mDataListName.add("camera_default");
                        }
                        imageAdapter.notifyDataSetChanged();
                    }
                    break;
                // A picker result rebuilds inComingDataList, picSizeList and the grid from
                // selectedImages in the same order, so all three stay index-aligned.
                case 188:// 选择图片
                    if (data != null) {
                        // The picker returns its full selection, since the current one is
                        // pre-checked, so replacing is the normal case.
                        if (!isTakePhoto) {
                            selectedImages = PictureSelector.obtainMultipleResult(data);
                        } else {
                            selectedImages.addAll(PictureSelector.obtainMultipleResult(data));
                        }

                        mediaType = TYPE_PICTURE;

                        if (inComingDataList != null) {
                            inComingDataList.clear();
                            picSizeList.clear();
                            for (LocalMedia media : selectedImages) {
                                String path = "";
                                // From Android Q the real file path is used because getPath may
                                // return a content URI there.
                                if (DeviceCheck.isAtLeastQ())
                                    path = media.getRealPath();
                                else
                                    path = media.getPath();
                                // A width or height of 0 falls back to the crop size, e.g. width 0
                                // with crop width 720 records 720.
                                int width = media.getWidth();
                                int realWidth = media.getCropImageWidth();
                                int currentWidth = width == 0 ? realWidth: width;

                                int height = media.getHeight();
                                int realHeight = media.getCropImageHeight();
                                int currentHeight = height == 0 ? realHeight : height;

                                // Sizes are joined with #, e.g. 1080 and 1920 give "1080#1920".
                                String picSize = currentWidth + "#" + currentHeight;

                                picSizeList.add(picSize);

                                inComingDataList.add(path);
                            }

                            mediaPaths.clear();
                            for (int i = 0; i < inComingDataList.size(); i++) {
                                String element = inComingDataList.get(i);
                                mediaPaths.add(element);
                                mDataListName.add(selectedImages.get(i).getFileName());
                                // 获取图片名字
                            }
                            // Three picked images give a count of 3 and a grid of four entries,
                            // the fourth being the camera tile.
                            currentPicSizeQ = mediaPaths.size();// 记录当前能选图的数量
                            if (mediaPaths.size() < 9) {
                                mediaPaths.add("camera_default");
                                mDataListName.add("camera_default");
                            } else if (mediaPaths.size() > 9 && mediaPaths.contains("camera_default")) {
                                mediaPaths.remove("camera_default");
                            }
                            imageAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                // A picked video takes over the grid: its path, duration, size and aspect ratio
                // are stored, and a thumbnail is made and saved off the main thread.
                case 909:// 选择视频
                    if (data != null) {
                        // The picker runs in single mode, so the first element is the only video.
                        selectedVideos = PictureSelector.obtainMultipleResult(data);
                        LocalMedia media = selectedVideos.get(0);

                        if (DeviceCheck.isAtLeastQ()) {
                            videoPath = media.getRealPath();
                        } else {
                            videoPath = media.getPath();
                        }

                        // Stored as strings for the service extras and the upload call.
                        long duration = media.getDuration();// 视频时长
                        long longSize = media.getSize();
                        mediaType = TYPE_VIDEO;
                        // Integer division by 100, e.g. 5,000,000 bytes become "50000".
                        videoSize = longSize / 100 + "";// 视频大小
                        videoLength = duration + "";// 视频时长
                        // The ratio is width over height as a float, e.g. 1920 by 1080 gives
                        // "1.7777778"; a height of 0 keeps the previous ratio instead of dividing.
                        if (media.getHeight() > 0) {// 视频像素比，例如：宽/高
                            videoRatio = (float) media.getWidth() / media.getHeight() + "";
                        }
                        // The resolver is used only on Android Q and later, to fetch the
                        // MediaStore thumbnail.
                        ContentResolver cr = mContext.getContentResolver();
                        Bitmap bitmap = null;
                        try {
                            String[] videoPaths = media.getPath().split("/");
                            if (DeviceCheck.isAtLeastQ()) {
                                // On Android Q and later, the last path segment of media.getPath() is
                                // parsed as a MediaStore video id. A non-numeric segment throws,
                                // and the catch below resets every piece of video state.
                                long videoId = Long.valueOf(videoPaths[videoPaths.length - 1]);
                                bitmap = getThumbnail(cr, videoId);
                            } else {
                                // Before Q the thumbnail is created from the file itself at the
                                // MICRO_KIND size.
                                bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MICRO_KIND);
                            }
                            // 生成唯一的文件名
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                            // Names use second precision, so two picks within the same second
                            // reuse one thumbnail file name.
                            final String timeStamp = dateFormat.format(new Date());
                            final Bitmap frame = bitmap;
                            // The thumbnail is written off the main thread. The list updates below
                            // are posted back to the main thread, and the grid is only refreshed
                            // through the handler message (arg1 = 6), which runs on the main looper.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // The bitmap is saved at JPEG quality 80 only when one exists,
                                    // but the path is built either way, so a null frame still
                                    // yields a path to a file that was never written.
                                    if (frame != null) {
                                        BitmapUtils.saveBitmap(frame, "tempVideoThumbnail" + timeStamp + ".jpg", 80);
                                    }
                                    // 文件路径
                                    String path = BitmapUtils.saveDir + "/tempVideoThumbnail" + timeStamp + ".jpg";
                                    // The path is built from BitmapUtils.saveDir, the folder
                                    // saveBitmap writes into.
                                    Logger2.info("log", "临时缩略图path : " + path);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                    // The video replaces all grid entries, so the grid shows only
                                    // the video and no add tiles remain.
                                    videoThumbnailPaths.clear();
                                    videoThumbnailPaths.add(path);

                                    inComingVideoDataList.clear();
                                    inComingVideoDataList.add(videoPath);
                                    if (inComingVideoDataList != null) {
                                        mediaPaths.clear();
                                        for (int i = 0; i < inComingVideoDataList.size(); i++) {
                                            String element = inComingVideoDataList.get(i);
                                            mediaPaths.add(element);
                                            mDataListName.add(new File(element).getName());
                                            // 获取视频名字
                                            Logger2.info("log", "mDataList :" + mediaPaths.get(0));
                                            Logger2.info("log", "mDataListName :" + mDataListName.get(0));
                                        }
                                    }
                                        }
                                    });
                                    // runOnUiThread from this worker thread posts to the main
                                    // queue before the handler message is sent to the same looper,
                                    // so the lists change before message 6 refreshes the grid.
                                    initBaoliaoHandler();
                                    Message msgg = new Message();
                                    msgg.arg1 = 6;
                                    ProgressNotifier.getInstance().handler.sendMessage(msgg);
                                }

                            }).start();
                        } catch (Throwable e) {
                            // Only failures before the thread starts reach here, such as a
                            // non-numeric id; they reset all video state and restore both add
                            // tiles. Failures inside the thread are not caught here.
                            e.printStackTrace();
                            selectedVideos.clear();
                            videoThumbnailPaths.clear();
                            inComingVideoDataList.clear();
                            mediaPaths.clear();
                            mDataListName.clear();
                            mediaPaths.add("camera_default");
                            mediaPaths.add("video_default");
                            videoPath = "";
                            mediaType = "";
                        }
                    }
                    break;
            }
        }
        // Refreshes the grid after every RESULT_OK branch, including request codes not handled
        // above.
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Any FlagTextFlagHolder event posted on EventBus closes this screen, delivered on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void VideoUploadMessageEvent(BeanHolder.FlagTextFlagHolder event) {
        this.finish();
    }

    /**
     * Receives the TopicReceiver broadcasts sent during video compression, mirrors their progress
     * in the dialog and notification, and on success hands the compressed file to the upload step.
     */
    class UploadProgressReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The integer percentage drives the dialog and the float drives the notification; both
            // default to 0 when missing.
            final int press = intent.getIntExtra("servicePress", 0);
            final float progress = intent.getFloatExtra("serviceProgres", 0);
            boolean SUCCESS = intent.getBooleanExtra("serviceSuccess", false);
            boolean YSWC = intent.getBooleanExtra("serviceYSWC", false);

            // A broadcast carrying a BaoliaoServiceBean with an uploader cancels all of that
            // uploader's work.
            Bundle mquBundle = intent.getExtras();
            if (mquBundle != null) {
                BaoliaoServiceBean service = (BaoliaoServiceBean) mquBundle.getSerializable("baoliaoPresenter");
                if (service != null) {
                    BaoliaoUploader presenterIml = service.getBaoliaoPresenterIml();
                    if (presenterIml != null)
                        presenterIml.cancelAll();
                }
            }

            // For a receiver registered without a handler, onReceive already runs on the main
            // thread, so runOnUiThread here runs its block at once.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressNotifier.getInstance().sendDialogMessage("压缩中...");
                    if (alertDialog != null && alertDialog.isShowing()) {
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
                    // The notification shows the float progress under the compressing label.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ProgressNotifier.getInstance().updateNotificationProgress("压缩中", progress);
                        }
                    });
                }
            });
            // On success the first grid entry, the original video path, is replaced by
            // compressedVideoPath, and code 2 makes the handler call insertTopicVideoDiscuss on
            // the main thread.
            if (SUCCESS && mediaPaths.size() > 0) {// 压缩成功
                // 把之前默认的视频清除,添加压缩视频并发送信号上传
                mediaPaths.remove(0);
                mediaPaths.add(0, compressedVideoPath);
                // The message reaches the handler installed by initBaoliaoHandler when the video
                // was picked.
                Message msg = new Message();
                msg.arg1 = 2;
                ProgressNotifier.getInstance().handler.sendMessage(msg);
            }
        }
    }

    /**
     * 点击返回键时调用
     */
    public boolean isBack() {
        // True means there is nothing to lose: trimmed text is blank, no image paths and no video
        // thumbnail. False makes the back actions offer a draft.
        String content = discuss_change_content_et.getText().toString().trim();
        if ((content != null && !StringUtils.isBlank(content))) {
            return false;
        }
        if (inComingDataList != null && inComingDataList.size() >= 1) {
            return false;
        }
        if (videoThumbnailPaths != null && videoThumbnailPaths.size() > 0) {
            return false;
        }
        return true;
    }

    /**
     * The progress dialog is created once and reused afterwards with a new message, so the
     * compression and upload steps update one dialog instead of stacking several.
     */
    public void showMdDialog(String msg) {
        if (mdDialog == null) {
            mdDialog = new MaterialDialog.Builder(mContext)
                    .content(msg)
                    .canceledOnTouchOutside(false)
                    .widgetColor(dialogColor)
                    .progress(true, 0)
                    .typeface(ReaderApplication.getInstace().getTypeface(),
                            ReaderApplication.getInstace().getTypeface())
                    .show();
        } else {
            mdDialog.setContent(msg);
            mdDialog.show();
        }
    }

    /**
     * Called directly on the calling thread, so the uploader must call it on the main thread.
     */
    @Override
    public void onStartUploadedImages() {
        showMdDialog("开始上传图片");
    }

    /**
     * Posted through runOnUiThread so the uploader may report progress from any thread.
     */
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
     * Starts the image chain: compression progress follows, then onEndCompressImages, then the
     * upload callbacks, and finally onEndUploadedImages.
     */
    @Override
    public void onStartCompressImages() {
        showMdDialog("准备压缩图片");
        Logger2.warn("onStartCompressImages", "onStartCompressImages-1234-onStartCompressImages");

    }

    @Override
    public void onCompressImagesProgress(int progress) {
        Logger2.warn("onCompressImagesProgress", "onCompressImagesProgress-onCompressImagesProgress--progress:" + progress);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMdDialog("正在压缩图片,压缩进度:" + progress + "%");
            }
        });
    }

    /**
     * Hands the compressed local paths straight to the upload step under the "topic" and "pic"
     * names.
     */
    @Override
    public void onEndCompressImages(LinkedHashMap<String, String> imageMap) {
        Logger2.warn("ShowCommitDiscussDialogView", "ShowCommitDiscussDialogView-1234--onEndCompressImages:" + imageMap);
        uploadPresenter.uploadPhotos("topic", "pic", imageMap);
    }

    /**
     * Collects the uploaded file URLs in the map's iteration order, shows the submit message and
     * creates the post with them.
     */
    @Override
    public void onEndUploadedImages(HashMap<String, String> imagePaths) {
        dimissMdDialog(true);
        ArrayList<String> uploadPicPathList = new ArrayList<>();
        // A null or empty result map yields an empty list, so the post is created without image
        // attachments.
        if (imagePaths != null && imagePaths.size() > 0) {
            for (Map.Entry<String, String> entry : imagePaths.entrySet()) {
                String key = entry.getKey();
                uploadPicPathList.add(entry.getValue());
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

        // The upload step ends here by creating the post.
        insertTopicDiscussContent(uploadPicPathList);
    }

    /**
     * The upload side calls this once the post is stored, which closes the screen.
     */
    @Override
    public void onUploadSuccess() {
        this.finish();
    }

    //圈子讨论区上传
    public void insertTopicDiscuss(ArrayList<String> ossPathList) {
        // Computes uid for the current account, with an empty string when there is none.
        if (getAccountInfo() == null) {
            uid = "";
        } else {
            uid = "" + getAccountInfo().getUid();
        }
        // Paths are the map keys, so a duplicated path is uploaded once; camera tiles are skipped.
        if (ossPathList != null && ossPathList.size() > 0) {
            LinkedHashMap<String, String> ossPathMap = new LinkedHashMap<>();
            for (String imagePath : ossPathList) {
                if(!imagePath.equals("camera_default")) {
                    ossPathMap.put(imagePath, imagePath);
                }
            }
            // Any real image starts asynchronous compression, and the post is created later from
            // onEndUploadedImages.
            if (ossPathMap != null && ossPathMap.size() > 0) {
                //压缩 上传图片
                uploadPresenter.compressImagePaths(ossPathMap);
            } else {
                // Only tiles were present: the list is cleared, and since callers pass
                // inComingDataList this empties that field, then the post goes out without images.
                ossPathList.clear();
                insertTopicDiscussContent(ossPathList);
            }

        } else {
            // A null or empty list posts text only.
            insertTopicDiscussContent(ossPathList);
        }
    }

    /*
     * 插入讨论内容
     */
    public void insertTopicDiscussContent(ArrayList<String> uploadPicPathList) {
        // Builds the post from the form and marks attachType "1"; success and an empty reply both
        // close the progress dialog and the screen.
        CreatSocialPostBean creatSocialPostBean = getCreatSocialPostBean(uploadPicPathList);
        creatSocialPostBean.attachType = "1";
        // A lost session shows a toast and the login flow, and nothing is posted.
        if (UserSession.loggedIn && getAccountInfo() != null) {
            socialPresenter.createSocialPost(new ResultCallback<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String postID) {
                    dimissMdDialog(true);
                    finish();
                }

                @Override
                public void onEmpty(String postID) {
                    dimissMdDialog(true);
                    finish();
                }
            },creatSocialPostBean);
        } else {
            ToastUtils.show(mContext.getResources().getString(R.string.please_login));
            new OneKeyLoginHelper(this, mContext, null);
        }
    }

    // 上传视频帖
    public void insertTopicVideoDiscuss() {
        // Appends the thumbnails again and uploads the compressed video and thumbnails together
        // with the video metadata and post bean; "发布成功" is the text the uploader shows on success.
        if (getAccountInfo() == null) {
            uid = "";
        } else {
            uid = "" + getAccountInfo().getUid();
        }
        for (int i = 0; i < videoThumbnailPaths.size(); i++) {
            String thumbnailPath = videoThumbnailPaths.get(i);
            mediaPaths.add(thumbnailPath);
        }
        CreatSocialPostBean creatSocialPostBean = getCreatSocialPostBean(null);
        uploadPresenter.uploadSocialPostFiles("发布成功", videoSize, videoLength, videoRatio, creatSocialPostBean, mediaPaths);
    }

    /**
     * Collects every field into a CreatSocialPostBean: circle id, raw text, image JSON, location,
     * category, region, shooting time and place.
     */
    public CreatSocialPostBean getCreatSocialPostBean(ArrayList<String> uploadPicPathList) {
        CreatSocialPostBean creatSocialPostBean = new CreatSocialPostBean();
        creatSocialPostBean.aid = topicId;
        creatSocialPostBean.content = discuss_change_content_et.getText().toString();

        // Image URLs and the per-image sizes in picSizeList go to SocialFeedHelper for the attach
        // JSON; no URLs give an empty attach.
        if (uploadPicPathList != null && uploadPicPathList.size()>0){
            creatSocialPostBean.attach = new SocialFeedHelper().buildImagesJson(uploadPicPathList, picSizeList);
        }else {
            creatSocialPostBean.attach ="";
        }


        // The location row text is sent unless it is empty or contains 失败; otherwise gpsPosition
        // stays unset.
        String locationText = location_tv.getText().toString();
        if (!StringUtils.isEmpty(locationText) && !locationText.contains("失败")){
            creatSocialPostBean.gpsPosition = locationText;
        }



        // No category chosen is sent as "0".
        creatSocialPostBean.categoryID = selectCatID+"";

        // The region id is read through the wheel index, e.g. index 0 gives the blank entry's "0";
        // index -1 or an empty list sends an empty areaID.
        if(cityList !=null && selectedCityIndex !=-1 && cityList.size() > 0){
            creatSocialPostBean.areaID =cityList.get(selectedCityIndex).id+"";
        }else {
            creatSocialPostBean.areaID="";
        }


        // An empty time row leaves takePhotoTime unset.
        String takePhotoTime = take_photo_time_tv.getText().toString();
        if (!StringUtils.isEmpty(takePhotoTime)){
            // The 年 becomes a dash and the 月 is dropped, so year Y and month 03 are sent as
            // "Y-03".
            takePhotoTime = takePhotoTime.replaceAll("年","-").replaceAll("月","");
            creatSocialPostBean.takePhotoTime = takePhotoTime;
        }

        // The shooting place is sent as typed, untrimmed, when not empty.
        String takePhotoPosition = edit_take_position.getText().toString();
        if (!StringUtils.isEmpty(takePhotoPosition)){
            creatSocialPostBean.takePhotoPosition = takePhotoPosition;
        }

        return creatSocialPostBean;
    }

    /**
     * Empty: network changes do not affect this form; the publish button checks the network
     * itself.
     */
    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    /**
     * The system back key follows the same rule as the back arrow and returns true, so the default
     * finish does not also run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            boolean isBack = isBack();
            if (!isBack) {
                cancelAction();
            } else
                finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 会话框提示保留草稿
     */
    @Override
    public void cancelAction() {
        // Shows the save-draft dialog; it is stored in the same alertDialog field the video
        // progress dialog uses, so the last one shown is the one held there.
        View view = LayoutInflater.from(mContext).inflate(R.layout.video_edit_dialog, null);
        TextView tv_content = (TextView) view.findViewById(R.id.edit_content);
        tv_content.setTextColor(dialogColor);
        TextView edit_save = (TextView) view.findViewById(R.id.edit_save);
        edit_save.setTextColor(dialogColor);
        TextView edit_cancle = (TextView) view.findViewById(R.id.edit_cancle);
        View view1 = view.findViewById(R.id.view1);
        View view2 = view.findViewById(R.id.view2);
        if (readApp.isDarkMode){
            view1.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
            view2.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
        }

        // Saving writes the draft, then closes the dialog and the screen.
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
        // Discarding overwrites the stored draft with null and closes the screen.
        edit_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearData();
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                finish();
            }
        });

        // The dialog is 300dp wide and cancelable, so tapping outside keeps the user on the form
        // without saving.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        alertDialog = builder.create();
        alertDialog.show();
        int width = DensityUtils.dipToPx(mContext,300);
        alertDialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 保存草稿
     */
    public void saveData() {
        // Snapshots the form into one draft under the fixed cache key, replacing any earlier
        // draft.
        String content = discuss_change_content_et.getText().toString();
        BaoliaoBackBean baoliaoBackBean = new BaoliaoBackBean();
        // The lists are handed over as they are, tile markers included, so a restored grid shows
        // the same tiles.
        baoliaoBackBean.setmImageList(this.mediaPaths);
        baoliaoBackBean.setmVideoList(this.videoThumbnailPaths);
        baoliaoBackBean.setBaoliaoContent(content);
        baoliaoBackBean.setName(current_social_name.getText().toString().trim());
        baoliaoBackBean.setInselectImgDataList(this.inComingDataList);
        baoliaoBackBean.setInselectVideoDataList(this.inComingVideoDataList);
        baoliaoBackBean.setMediaType(mediaType);
        // The category list, chosen id and highlighted index are saved only when an adapter
        // exists, and the region list is saved only inside that same check.
        if (categoryAdapter!=null){
            ArrayList<CategoryBean> categoryBeans =categoryAdapter.getData();
            if (categoryBeans!=null){
                baoliaoBackBean.categoryBeans = categoryBeans;
                baoliaoBackBean.selectCatID = selectCatID;
                baoliaoBackBean.selectIndex = categoryAdapter.selectIndex;
            }
            if (cityList!=null && cityList.size()>0){baoliaoBackBean.cityListData = cityList;}
        }
        // Optional rows are saved only while visible, and initView reopens a row exactly when its
        // saved value is non-null.
        if (city_parent_layout.getVisibility() == View.VISIBLE){
            baoliaoBackBean.city=city_tv.getText().toString();
        }

        if (take_time_parent_layout.getVisibility() == View.VISIBLE){
            baoliaoBackBean.takeTime= take_photo_time_tv.getText().toString();
        }

        if (take_position_parent_layout.getVisibility() == View.VISIBLE){
            baoliaoBackBean.takePosition= edit_take_position.getText().toString();
        }

        // The whole bean goes to the shared preferences store under the fixed key.
        AppDataRepository.getInstance().preferences.put(getCacheKey(), baoliaoBackBean);
    }

    /**
     * 清除草稿
     */
    public void clearData() {
        // Overwrites the draft entry with null, so the next visit finds no draft to restore.
        AppDataRepository.getInstance().preferences.put(getCacheKey(), null);
    }

    /**
     * 获取圈子讨论区草稿箱的key值
     */
    public String getCacheKey() {
        // One key for every circle means only one draft exists at a time; saving for another
        // circle replaces it.
        return "dynamic_data";
    }

    /**
     * Empty: the circle list callbacks are not used on this screen.
     */
    @Override
    public void getRecSocialListData(ArrayList<RecSocialListBean> recList) {

    }

    @Override
    public void getNextData(ArrayList<RecSocialListBean> newData, String userID, boolean showLoadingWindow, int recID, int moreRecID) {

    }

    @Override
    public void getNewData(ArrayList<RecSocialListBean> newData, String userID, boolean showLoadingWindow, int recID, int moreRecID) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Undoes the EventBus and broadcast registrations made in initView.
     */
    @Override
    public void onDestroy() {
        // The base class tears down first, then the subscriptions are removed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (uploadReceiver != null) {
            unregisterReceiver(uploadReceiver);
        }
    }

    /**
     * Location rows ask for permission and a fix; region and time rows open the wheel dialog, 1
     * for regions and 0 for year and month.
     */
    @OnClick({R.id.city_parent_layout, R.id.take_time_parent_layout, R.id.location_parent_layout})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.location_parent_layout:
                requestLocation(true);
                break;
            case R.id.city_parent_layout:
                showWheelDialog(1);
                break;
            case R.id.take_time_parent_layout:
                showWheelDialog(0);
                break;
            default:
                break;
        }
    }
}
