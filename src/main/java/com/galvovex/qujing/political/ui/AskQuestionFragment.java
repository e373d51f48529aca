/*
 * Builds the screen where a user composes and submits a question: title, content, a category, a
 * handling group, a region, name and phone with an optional anonymous mode, a public or secret
 * flag, and up to nine images, one video and one audio attachment. On creation two presenters
 * start loading, and getPoliticalCatalogList fills the three option lists that the picker dialogs
 * read. submit() validates the form and doSubmit() fills the shared params map, then starts an
 * upload chain that runs images, then video, then audio. Each upload callback adds its result to
 * attachmentJson and either starts the next upload or calls submitPolitical. onSubmitResult resets
 * every attachment grid to its single "camera_default" add tile, the placeholder convention the
 * grid code relies on throughout.
 */
package com.galvovex.qujing.political.ui;

import picker.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

import account3.UserSession;
import analytics.ArticleNavigator;
import analytics.StoragePaths;
import analytics.UploadConfig;
import app.callback.ResultCallback;
import app.gray.DeviceCheck;
import app.gray.ImageFilters;
import app.gray.Logger2;
import app.util3.ClickGuard;
import app.political.ImageGridAdapter;
import app.view.stat.PoliticalDetailView;
import app.view.stat.SubmitView;
import app.politics.PoliticalPresenter;
import app.politics.PoliticalUploadPresenter;
import app.reminder.NotificationHolder;
import storage.CacheManager;
import app.util4.ToastUtils;
import topic.OssUploader;
import app.topic2.UploadImagesListener;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.base.ReaderFragment;
import com.galvovex.qujing.home.ui.HomeActivity;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.political.adapter.PoliticalCityCheckAdapter;
import com.galvovex.qujing.political.model.PoliticalBean;
import com.galvovex.qujing.political.model.PoliticalCatalogResponse;
import com.galvovex.qujing.political.model.PoliticalColumnsResponse;
import com.galvovex.qujing.political.model.PoliticalDetailsResponse;
import com.galvovex.qujing.political.model.PoliticalStatResponse;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.EditTextUtils;
import com.galvovex.qujing.util.FileTypeUtil;
import com.galvovex.qujing.util.SoftInputManager;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.GlideImageLoader;
import com.galvovex.qujing.widget.ListViewOfNews;
import com.galvovex.qujing.widget.MyGridView;
import com.galvovex.qujing.widget.TypefaceEditText;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.galvovex.qujing.widget.WheelView;
import com.galvovex.qujing.widget.materialdialogs.MaterialDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AskQuestionFragment extends ReaderFragment implements PoliticalDetailView, SubmitView, UploadImagesListener {

    @BindView(R.id.political_title_edit)
    TypefaceEditText political_title_edit;
    @BindView(R.id.political_class_dialog)
    TypefaceTextView political_class_dialog;
    @BindView(R.id.class_more)
    ImageView class_more;
    @BindView(R.id.political_group_dialog)
    TypefaceTextView political_group_dialog;
    @BindView(R.id.group_more)
    ImageView group_more;
    @BindView(R.id.political_city_dialog)
    TypefaceTextView political_city_dialog;
    @BindView(R.id.city_more)
    ImageView city_more;
    @BindView(R.id.political_content_edit)
    TypefaceEditText political_content_edit;
    @BindView(R.id.grideview_images_bl)
    MyGridView grideview_images_bl;
    @BindView(R.id.grideview_audio_bl)
    MyGridView grideview_audio_bl;
    @BindView(R.id.grideview_video_bl)
    MyGridView grideview_video_bl;
    @BindView(R.id.user_privacy_pub)
    RadioButton user_privacy_pub;
    @BindView(R.id.user_privacy_pri)
    RadioButton user_privacy_pri;
    @BindView(R.id.user_privacy_hint_tv)
    TypefaceTextView user_privacy_hint_tv;
    @BindView(R.id.user_name_layout)
    RelativeLayout user_name_layout;
    @BindView(R.id.user_privacy_splite1)
    View user_privacy_splite1;
    @BindView(R.id.user_name_bottom_splite)
    View user_name_bottom_splite;
    @BindView(R.id.user_phone_layout)
    RelativeLayout user_phone_layout;
    @BindView(R.id.user_phone_bottom_splite)
    View user_phone_bottom_splite;
    @BindView(R.id.user_privacy_splite2)
    View user_privacy_splite2;
    @BindView(R.id.user_privacy_hint_layout)
    RelativeLayout user_privacy_hint_layout;
    @BindView(R.id.user_privacy_parent_layout)
    RelativeLayout user_privacy_parent_layout;
    @BindView(R.id.political_privacy_pub)
    RadioButton political_privacy_pub;
    @BindView(R.id.political_privacy_pri)
    RadioButton political_privacy_pri;
    @BindView(R.id.political_privacy_hint_tv)
    TypefaceTextView political_privacy_hint_tv;
    @BindView(R.id.privacy_parent_layout)
    RelativeLayout privacy_parent_layout;
    @BindView(R.id.privacy_parent_layout_tv)
    RelativeLayout privacy_parent_layout_tv;
    @BindView(R.id.bottom_layout)
    LinearLayout bottom_layout;
    @BindView(R.id.political_privacy_bottom_splite1)
    View political_privacy_bottom_splite1;
    @BindView(R.id.political_privacy_bottom_splite2)
    View political_privacy_bottom_splite2;
    @BindView(R.id.political_user_name_edit)
    TypefaceEditText political_user_name_edit;
    @BindView(R.id.political_user_phone_edit)
    TypefaceEditText political_user_phone_edit;

    @BindView(R.id.political_attachments_img_size)
    TypefaceTextView political_attachments_img_size;
    @BindView(R.id.political_attachments_video_size)
    TypefaceTextView political_attachments_video_size;
    @BindView(R.id.political_attachments_audio_size)
    TypefaceTextView political_attachments_audio_size;

    @BindView(R.id.privacy_url)
    TypefaceTextView privacy_url;

    @BindView(R.id.political_privacy_check)
    CheckBox political_privacy_check;


    /**
     * Read in initArguments. Only the value 1 makes initUserPrivacy show the name and phone rows
     * with the public/anonymous radios. Any other value hides that section and pre-fills userName
     * and userPhone from the account.
     */
    private int anonymousMode;//0:普通，1:匿名
    /**
     * Only the value 1 makes initPrivacyPub show the public/secret selector. Otherwise the
     * selector stays hidden and isSecret keeps its default of false.
     */
    private int agreementMode;//0:隐藏，1:显示

    /**
     * Becomes true only when the anonymous user radio is checked, and false again when the public
     * radio is checked. doSubmit turns it into isAnonymous "1" and sends an empty phone.
     */
    private boolean hideUserInfo = false;
    /**
     * Set only inside the checked branches of the two political privacy radios. doSubmit sends it
     * as isSecrecy "1" when true and "0" otherwise.
     */
    private boolean isSecret = false;

    /**
     * These three lists stay null until the catalog callback arrives. showClassDialog returns
     * without opening a dialog while its list is null or empty, and preselectRegions checks each
     * list for null.
     */
    private ArrayList<PoliticalCatalogResponse.ListBean.RegionBean> classList;
    private ArrayList<PoliticalCatalogResponse.ListBean.RegionBean> groupList;
    private ArrayList<PoliticalCatalogResponse.ListBean.RegionBean> regionList;

    private ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * This is the data the image grid displays. It holds the picked file paths followed by the
     * "camera_default" add tile whenever there are fewer than nine real entries. The code clears
     * and refills it in place, then calls notifyDataSetChanged on the adapter built from it.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Picker results that run parallel to the real entries of imagePaths. The gallery button
     * passes it back as selectionData, so the picker reopens with the current picks already
     * selected.
     */
    private ArrayList<LocalMedia> imageMedia = new ArrayList<>();
    private ArrayList<String> videoPaths = new ArrayList<>();
    private ArrayList<LocalMedia> videoMedia = new ArrayList<>();
    private ArrayList<String> audioPaths = new ArrayList<>();
    private ArrayList<LocalMedia> audioMedia = new ArrayList<>();
    private ImageGridAdapter imageAdapter;
    private ImageGridAdapter videoAdapter;
    private ImageGridAdapter audioAdapter;
    /**
     * Decides whether a gallery image result replaces imageMedia (false) or is appended to it
     * (true). The image gallery button sets it to false before opening the picker.
     */
    private boolean appendMode;
    private int uploadIndex = 0;
    /**
     * On Android Q and later this holds the picked video's real path, and videoPaths shows a
     * generated thumbnail instead. uploadVideos uploads this value on Q. removeVideo and
     * onSubmitResult reset it to "".
     */
    private String videoPath = "";
    /**
     * The audio counterpart of videoPath. uploadAudio copies it into uploadPath on Q and later,
     * and onVideoUploaded and onEndUploadedImages treat a non-empty value as a pending audio
     * upload.
     */
    private String audioPath = "";
    private String columnName;

    /**
     * Progress flags for the upload chain. onVideoUploaded starts the audio step only while
     * audioUploading is false, and onSubmitResult clears all three flags once the server responds.
     */
    private boolean imagesUploading = false;
    private boolean videoUploading = false;
    private boolean audioUploading = false;

    /**
     * uploadPresenter loads the columns and the catalog for this form. askPresenter performs the
     * file uploads and the final submitPolitical request, and reports back through the SubmitView
     * callbacks.
     */
    private PoliticalPresenter uploadPresenter;
    private PoliticalUploadPresenter askPresenter;
    /**
     * Compresses and uploads the images. It reports each stage back through the
     * UploadImagesListener methods of this fragment, ending in onEndUploadedImages.
     */
    private OssUploader ossUploader;

    /**
     * Created lazily by showProgress and reused for every later progress message. onDestroy
     * dismisses it and sets it to null.
     */
    private MaterialDialog progressDialog;
    private SoftInputManager titleCounter;

    private boolean showPrivacy = true;
    private boolean showUserInfo = true;//是否显示用户名或电话，默认显示
    private String userName = "匿名";
    private String userPhone = "";
    private String title = "";
    private String content = "";
    private String classId = "";
    private String groupId = "";
    private String regionId = "";
    /**
     * JSON array text built by the upload callbacks. The image step sets it, while the video and
     * audio steps splice their object in before the closing bracket. doSubmit resets it to null so
     * a retry starts with an empty array.
     */
    private String attachmentJson;

    public CacheManager preferences = CacheManager.getInstance(ReaderApplication.applicationContext);
    /**
     * Request map reused for every submit. doSubmit overwrites each field on every attempt and
     * removes "attachment" first, so an attempt without files does not resend an earlier attempt's
     * attachments.
     */
    HashMap<String, String> params = new HashMap<>();
    private MaterialDialog thumbnailDialog;
    /**
     * The audio file that uploadAudio hands to the worker thread. Before Q it stays at its
     * previous value when audioPaths has no entries.
     */
    String uploadPath = "";
    /**
     * classIndex and groupIndex stay at -1 until a pick after the first one in that dialog stores
     * pos. showClassDialog then reopens the wheel at that saved item.
     */
    int classIndex = -1;//记录类别选中position;
    boolean classFirstPick = true;//是第一次选择类别
    int groupIndex = -1;//记录群组选中position;
    boolean groupFirstPick = true;//是第一次选择群组
    /**
     * One wheelIndex is shared by the category and group dialogs. When the opened dialog has no
     * saved index, its wheel starts wherever the other dialog last left this value.
     */
    int wheelIndex = 0;//记录转轮选中position，对应关闭之后再打开的功能
    /**
     * cityIndex, countyIndex and subCityIndex hold the chosen position at region levels 0, 1 and 2
     * of showCityDialog. They are read back on the next level's tap.
     */
    int cityIndex = 0;//记录省市区选中position;
    int countyIndex = 0;//记录省市区选中position;
    int subCityIndex = 0;//记录省市区选中position;

    @Override
    protected void initArguments(Bundle args) {
        // The creator of this fragment must put these keys in the Bundle. A missing int key reads
        // as 0, which hides both the user-info section and the privacy selector.
        columnName = args.getString("columnName");
        anonymousMode = args.getInt("anonymous");//0:普通，1:匿名
        agreementMode = args.getInt("agreement");//0:隐藏，1:显示
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ask_political_layout;
    }

    @Override
    protected void initView() {
        // The agreement box starts unchecked each time the view is built, so every visit needs a
        // fresh consent before submit() lets the form through. Checking it sets the application
        // flag, and on a BaseActivity host it also runs the SDK init and the phone-state
        // permission check.
        political_privacy_check.setChecked(false);
        political_privacy_check.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                application.isAgreePrivacy = true;
                if (activity != null && activity instanceof BaseActivity) {
                    ((BaseActivity) activity).initSDKMethod();
                    ((BaseActivity) activity).checkReadPhoneStatusPermissions();
                }
            } else {
                application.isAgreePrivacy = false;
            }
        });
        // When an account is signed in, its nickname fills the name field. Its phone fills the
        // phone field only when the stored mobile number is non-empty.
        if (application.getAccountInfo() != null) {
            political_user_name_edit.setText(application.getAccountInfo().getNickName());
            if (!StringUtils.isEmpty(application.getAccountInfo().getMobile())) {
                political_user_phone_edit.setText(application.getAccountInfo().getMobile());
            }
        }
        // Dark mode changes only the bottom bar background and the hint colours of the seven
        // inputs. Every other colour comes from the layout or from dialogColor.
        if (application.isDarkMode) {
            bottom_layout.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
            political_title_edit.setHintTextColor(Color.parseColor("#666666"));
            political_class_dialog.setHintTextColor(Color.parseColor("#666666"));
            political_group_dialog.setHintTextColor(Color.parseColor("#666666"));
            political_city_dialog.setHintTextColor(Color.parseColor("#666666"));
            political_content_edit.setHintTextColor(Color.parseColor("#666666"));
            political_user_name_edit.setHintTextColor(Color.parseColor("#666666"));
            political_user_phone_edit.setHintTextColor(Color.parseColor("#666666"));
        }

        //设置用户协议的格式
        privacy_url.setTextColor(dialogColor);

        EditTextUtils.setCursorColor(political_content_edit, dialogColor);
        titleCounter = SoftInputManager.create(political_title_edit);

        // The two presenters must exist before the load calls run. The catalog arrives later
        // through getPoliticalCatalogList, and until then the category and group pickers open
        // nothing.
        uploadPresenter = new PoliticalPresenter(context, this);
        askPresenter = new PoliticalUploadPresenter(context, this);
        askPresenter.start();
        uploadPresenter.loadColumns();
        uploadPresenter.loadCatalog();

        // The grids are set up after the privacy sections. initImageGrid also creates ossUploader,
        // which the image step of doSubmit depends on.
        initPrivacyPub();
        initUserPrivacy();
        initImageGrid();
        initVideoGrid();
        initAudioGrid();
        // Runs last, and installs the shared handler that the background thumbnail threads use to
        // refresh the grids.
        initHandler();
    }

    /**
     * A new fragment starts with an empty list, so the grid opens with one add tile.
     * updateGridWidth(1, 3) then sizes the audio grid to a single 60dp column, and the tag 3 given
     * to the adapter also marks this grid as audio.
     */
    private void initAudioGrid() {
        if (audioPaths.size() < 9) {
            audioPaths.add("camera_default");
        }
        audioAdapter = new ImageGridAdapter(context, audioPaths, this, 3);
        grideview_audio_bl.setAdapter(audioAdapter);
        updateGridWidth(1, 3);
        grideview_audio_bl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                String path = audioPaths.get(position);

                // Only the add tile reacts to taps. The popup opens when that tile is last and the
                // list does not hold nine real entries plus the tile. For example, with one entry
                // (the tile) at position 0, tapping opens MediaPickPopup with tag 3, which shows
                // the audio buttons.
                if (path.contains("default")) {
                    if ((position == audioPaths.size() - 1) && audioPaths.size() - 1 != 9) {
                        titleCounter.hide();
                        new MediaPickPopup(context, 3).setOutsideTouchable(true);
                    }
                }

            }
        });
    }

    /**
     * The handler is built on the main thread during initView, so handleMessage runs there. The
     * worker threads in onActivityResult and handleVideoResult use it to refresh the adapters
     * instead of touching views themselves.
     */
    @SuppressLint("HandlerLeak")
    private void initHandler() {
        NotificationHolder.getInstance().handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                // The kind of message is carried in arg1. 0 refreshes the video grid and 1 the
                // audio grid. 5 drives the shared NotificationHolder dialog as a determinate bar
                // with arg2 as percent and obj as text. 10 shows obj through showProgress. 11
                // clears any queued messages whose what field is 10.
                int type = message.arg1;
                if (type == 0) {
                    videoAdapter.notifyDataSetChanged();
                } else if (type == 1) {
                    audioAdapter.notifyDataSetChanged();
                } else if (type == 2) {
                    // 不处理
                } else if (type == 5) {
                    NotificationHolder.getInstance().dialog.getProgressBar().setIndeterminate(false);
                    NotificationHolder.getInstance().dialog.getProgressBar().setMax(100);
                    NotificationHolder.getInstance().dialog.getProgressBar().setSecondaryProgress(100);
                    NotificationHolder.getInstance().dialog.getProgressLabel().setVisibility(View.VISIBLE);
                    NotificationHolder.getInstance().dialog.setProgress(message.arg2);
                    NotificationHolder.getInstance().dialog.setContent(message.obj + "");
                } else if (type == 10) {
                    showProgress(message.obj + "");
                } else if (type == 11) {
                    removeMessages(10);
                }
            }
        };
    }

    /**
     * Works like initAudioGrid, using tag 2 and the video grid. It starts with one add tile at one
     * column wide.
     */
    private void initVideoGrid() {
        if (videoPaths.size() < 9) {
            videoPaths.add("camera_default");
        }
        videoAdapter = new ImageGridAdapter(context, videoPaths, this, 2);
        grideview_video_bl.setAdapter(videoAdapter);
        updateGridWidth(1, 2);
        grideview_video_bl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                String path = videoPaths.get(position);

                if (path.contains("default")) {
                    // Same rule as the audio grid: only the trailing add tile opens the popup,
                    // here with tag 2 so that gallery video and recording are offered.
                    if ((position == videoPaths.size() - 1) && videoPaths.size() - 1 != 9) {
                        titleCounter.hide();
                        new MediaPickPopup(context, 2).setOutsideTouchable(true);
                    }
                }
            }
        });
    }

    private void initImageGrid() {
        // The ResultCallback methods are empty. Everything the upload reports comes through the
        // UploadImagesListener methods of this fragment, which is passed as the second argument.
        ossUploader = new OssUploader(context, this, new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onEmpty(Boolean aBoolean) {
            }
        });

        // OSS setup lives on the host activity, so hosts that are not a BaseActivity skip it.
        if (activity != null && activity instanceof BaseActivity) {
            ((BaseActivity) activity).initOSS();
        }
        if (imagePaths.size() < 9) {
            imagePaths.add("camera_default");
        }
        imageAdapter = new ImageGridAdapter(context, imagePaths, this, 1);
        grideview_images_bl.setAdapter(imageAdapter);
        updateGridWidth(1, 1);

        grideview_images_bl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {// 点击选择图片
                String path = imagePaths.get(position);

                if (path.contains("default")) {
                    // Example: with three images and the add tile, the list size is 4, so tapping
                    // position 3 opens the popup with tag 1. When nine images are present there is
                    // no add tile, so nothing here runs.
                    if ((position == imagePaths.size() - 1) && imagePaths.size() - 1 != 9) {
                        titleCounter.hide();
                        new MediaPickPopup(context, 1).setOutsideTouchable(true);
                    }
                }
            }
        });
    }

    /**
     * Runs after the catalog arrives. A list with exactly one option is chosen automatically, so
     * the user never has to open a picker with a single row. The region is auto-chosen only when
     * its only entry has no children, because otherwise a city or district still has to be picked.
     * Lists with zero or several options leave the id empty, and submit() then blocks.
     */
    private void preselectRegions() {
        if (classList != null && classList.size() == 1) {
            classId = classList.get(0).getId() + "";
            political_class_dialog.setText(classList.get(0).getName());
        }

        if (groupList != null && groupList.size() == 1) {
            groupId = groupList.get(0).getId() + "";
            political_group_dialog.setText(groupList.get(0).getName());
        }

        if (regionList != null && regionList.size() == 1 && regionList.get(0).getChildren().size() == 0) {
            regionId = regionList.get(0).getId() + "";
            political_city_dialog.setText(regionList.get(0).getName());
        }
    }

    private void initPrivacyPub() {
        political_privacy_pub.setButtonTintList(ColorStateList.valueOf(dialogColor));
        political_privacy_pri.setButtonTintList(ColorStateList.valueOf(dialogColor));
        user_privacy_pub.setButtonTintList(ColorStateList.valueOf(dialogColor));
        user_privacy_pri.setButtonTintList(ColorStateList.valueOf(dialogColor));
        political_privacy_check.setButtonTintList(ColorStateList.valueOf(dialogColor));
        // Every radio and the agreement box are tinted with dialogColor whether or not the
        // selector is shown. The listeners are attached only when the selector is visible.
        showPrivacy = (agreementMode == 1);
        if (showPrivacy) {
            privacy_parent_layout.setVisibility(View.VISIBLE);
            privacy_parent_layout_tv.setVisibility(View.VISIBLE);
            political_privacy_bottom_splite1.setVisibility(View.VISIBLE);
            political_privacy_bottom_splite2.setVisibility(View.VISIBLE);
            // Each radio updates the hint in both its checked and unchecked branch, so the
            // callback that fires last decides the text. isSecret changes only in the checked
            // branches.
            political_privacy_pub.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        political_privacy_hint_tv.setText(context.getResources().getString(R.string.political_privacy_pub));
                        isSecret = false;
                    } else {
                        political_privacy_hint_tv.setText(context.getResources().getString(R.string.political_privacy_pri));
                    }
                }
            });
            political_privacy_pri.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        political_privacy_hint_tv.setText(context.getResources().getString(R.string.political_privacy_pri));
                        isSecret = true;
                    } else {
                        political_privacy_hint_tv.setText(context.getResources().getString(R.string.political_privacy_pub));
                    }
                }
            });
        } else {
            privacy_parent_layout.setVisibility(View.GONE);
            privacy_parent_layout_tv.setVisibility(View.GONE);
            political_privacy_bottom_splite1.setVisibility(View.GONE);
            political_privacy_bottom_splite2.setVisibility(View.GONE);
        }
    }

    private void initUserPrivacy() {
        // The section is shown only in mode 1. When it is hidden, the stored nickname and mobile
        // fill userName and userPhone, but submit() later replaces both with the text of the name
        // and phone fields.
        showUserInfo = (anonymousMode == 1);
        if (showUserInfo) {
            user_privacy_parent_layout.setVisibility(View.VISIBLE);
            user_privacy_hint_layout.setVisibility(View.VISIBLE);
            user_name_layout.setVisibility(View.VISIBLE);
            user_phone_layout.setVisibility(View.VISIBLE);
            user_phone_bottom_splite.setVisibility(View.VISIBLE);
            user_name_bottom_splite.setVisibility(View.VISIBLE);
            user_privacy_splite1.setVisibility(View.VISIBLE);
            user_privacy_splite2.setVisibility(View.VISIBLE);
            // The public radio brings back the name and phone rows and clears hideUserInfo. The
            // anonymous radio below hides those rows and sets the flag that doSubmit reads.
            user_privacy_pub.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        user_privacy_hint_tv.setText(context.getResources().getString(R.string.user_political_privacy_pub));
                        user_name_layout.setVisibility(View.VISIBLE);
                        user_phone_layout.setVisibility(View.VISIBLE);
                        user_phone_bottom_splite.setVisibility(View.VISIBLE);
                        user_name_bottom_splite.setVisibility(View.VISIBLE);
                        hideUserInfo = false;
                    } else {
                        user_privacy_hint_tv.setText(context.getResources().getString(R.string.user_political_privacy_pri));
                    }
                }
            });
            user_privacy_pri.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        user_privacy_hint_tv.setText(context.getResources().getString(R.string.user_political_privacy_pri));
                        user_name_layout.setVisibility(View.GONE);
                        user_phone_layout.setVisibility(View.GONE);
                        user_phone_bottom_splite.setVisibility(View.GONE);
                        user_name_bottom_splite.setVisibility(View.GONE);
                        hideUserInfo = true;
                    } else {
                        user_privacy_hint_tv.setText(context.getResources().getString(R.string.user_political_privacy_pub));
                    }
                }
            });
        } else {
            user_privacy_parent_layout.setVisibility(View.GONE);
            user_privacy_hint_layout.setVisibility(View.GONE);
            user_privacy_splite1.setVisibility(View.GONE);
            user_privacy_splite2.setVisibility(View.GONE);
            Account accountInfo = application.getAccountInfo();
            if (accountInfo != null) {
                userName = UserSession.getInstance().nickName;
                userPhone = accountInfo.getMobile();
            }
        }
    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    protected void onFragmentPause() {

    }

    @Override
    protected void loadData() {

    }

    /**
     * The index of each real entry matches its audioMedia index, because the add tile is always
     * the last entry. The counter reads "n/1" because only one audio file is allowed. The add tile
     * is put back once the removed entry leaves room for it.
     */
    public void removeAudio(int position) {//删除附件
        if (position <= audioPaths.size()) {
            audioPaths.remove(position);
            audioMedia.remove(position);
            political_attachments_audio_size.setText(audioMedia.size() + "/" + 1);
            if (audioPaths.size() < 9 && !audioPaths.contains("camera_default")) {
                audioPaths.add("camera_default");
            }
            audioAdapter.notifyDataSetChanged();
            updateGridWidth(audioPaths.size(), 2);
        }
    }

    /**
     * Removes the image at the same index from both the display list and the media list. The
     * counter is then updated to "n/9", and the add tile is restored after the entry count has
     * been passed to updateGridWidth.
     */
    public void removeImage(int position) {
        if (position <= imagePaths.size()) {
            imagePaths.remove(position); //删除数组中的当前图片
            imageMedia.remove(position);
            political_attachments_img_size.setText(imageMedia.size() + "/" + 9);
            updateGridWidth(imagePaths.size(), 1);
            if (imagePaths.size() < 9 && !imagePaths.contains("camera_default")) {
                imagePaths.add("camera_default");
            }
            imageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clearing videoPath as well keeps uploadVideos on Q and later from sending a file that was
     * just removed from the grid.
     */
    public void removeVideo(int position) {
        if (position <= videoPaths.size()) {
            videoPaths.remove(position);
            videoMedia.remove(position);
            videoPath = "";
            political_attachments_video_size.setText(videoMedia.size() + "/" + 1);
            if (videoPaths.size() < 9 && !videoPaths.contains("camera_default")) {
                videoPaths.add("camera_default");
            }
            videoAdapter.notifyDataSetChanged();
            updateGridWidth(videoPaths.size(), 2);
        }
    }

    /**
     * Closes the dialog only when isAnim is true. With false it stays open even while showing.
     */
    public void dismissProgress(boolean isAnim) {
        if (progressDialog != null && progressDialog.isShowing() && isAnim) {
            progressDialog.dismiss();
        }
    }

    public MaterialDialog getProgressDialog() {
        return progressDialog;
    }

    /**
     * doSubmit took the add tiles out before uploading, so every grid is reset here to a lone add
     * tile and the Q-only paths are cleared so the next submit starts empty. This runs for both
     * success and failure. imageMedia, videoMedia, audioMedia and the counter texts are not
     * touched.
     */
    @Override
    public void onSubmitResult(boolean status) {

        imagePaths.clear();
        if (imagePaths.size() < 9) {
            imagePaths.add("camera_default");
        }

        if (imageAdapter != null) {
            imageAdapter.notifyDataSetChanged();
        }

        videoPath = "";
        videoPaths.clear();
        if (videoPaths.size() < 9) {
            videoPaths.add("camera_default");
        }

        if (videoAdapter != null) {
            videoAdapter.notifyDataSetChanged();
        }

        audioPath = "";
        audioPaths.clear();
        if (audioPaths.size() < 9) {
            audioPaths.add("camera_default");
        }

        if (audioAdapter != null) {
            audioAdapter.notifyDataSetChanged();
        }

        imagesUploading = false;
        videoUploading = false;
        audioUploading = false;

        // On success the host activity closes unless it is a HomeActivity, in which case the
        // fragment stays on screen. On failure the presenter shows its upload error.
        if (status) {
            ToastUtils.show("提交成功");
            if (!(activity instanceof HomeActivity)) {
                activity.finish();
            }
        } else {
            askPresenter.showUploadError();
        }
    }

    public void onSubmitClick() {
        submit();
    }

    private void submit() {
        //如果标题为空提示用户输入标题，阻止提交
        String title = political_title_edit.getText().toString().trim();
        // Checks run in this order: category, region, group, title, content, name, phone, phone
        // length, agreement. The first failure shows a toast and returns, so doSubmit runs only
        // when every check passes. The trimmed title and content are saved into fields for
        // doSubmit.
        String content = political_content_edit.getText().toString().trim();
        String name = political_user_name_edit.getText().toString().trim();
        String phone = political_user_phone_edit.getText().toString().trim();
        if (StringUtils.isEmpty(classId)) {
            ToastUtils.show(context.getResources().getString(R.string.political_ask_class) + "不能为空");
            return;
        }
        if (StringUtils.isEmpty(regionId)) {
            ToastUtils.show(context.getResources().getString(R.string.political_ask_city) + "不能为空");
            return;
        }
        if (StringUtils.isEmpty(groupId)) {
            ToastUtils.show(context.getResources().getString(R.string.political_ask_group) + "不能为空");
            return;
        }

        if (StringUtils.isEmpty(title)) {
            ToastUtils.show(context.getResources().getString(R.string.political_ask_title_1) + "不能为空");
            return;
        } else {
            this.title = title;
        }

        if (StringUtils.isEmpty(content)) {
            ToastUtils.show(context.getResources().getString(R.string.political_ask_content) + "不能为空");
            return;
        } else {
            this.content = content;
        }

        // The name is required when the user section is hidden, and also when it is shown with the
        // anonymous radio unchecked. The anonymous placeholder name replaces the typed name when
        // the section is shown and anonymous is chosen, through either the radio or hideUserInfo.
        if ((!showUserInfo && StringUtils.isEmpty(name)) || (showUserInfo && StringUtils.isEmpty(name) && !user_privacy_pri.isChecked())) {
            ToastUtils.show(context.getResources().getString(R.string.political_ask_user_name) + "不能为空");
            return;
        } else {
            if ((showUserInfo && (user_privacy_pri.isChecked() || hideUserInfo))) {
                userName = "匿名";
            } else {
                userName = name;
            }
        }
        // The phone is required only when the section is shown and anonymous is not chosen. In the
        // anonymous case userPhone keeps any earlier value, or becomes "" when it was empty.
        if (showUserInfo && StringUtils.isEmpty(phone) && !user_privacy_pri.isChecked()) {
            ToastUtils.show(context.getResources().getString(R.string.political_ask_user_phone) + "不能为空");
            return;
        } else {
            if (showUserInfo && !user_privacy_pri.isChecked()) {
                userPhone = phone;
            } else if (!showUserInfo) {
                userPhone = phone;
            } else if (StringUtils.isEmpty(userPhone)) {
                userPhone = "";
            }
        }

        // Because && binds tighter than ||, this fails in two cases. The first is a hidden section
        // with an empty phone. The second is a non-empty phone whose length is not 11 while
        // anonymous is unchecked. For example, "12345" with the public radio checked fails, and
        // any 11-character value passes. Only the length is checked.
        if (!showUserInfo && StringUtils.isEmpty(phone) || (!StringUtils.isEmpty(phone) && phone.length() != 11 && !user_privacy_pri.isChecked())) {
            ToastUtils.show(getResources().getString(R.string.login_phone_error));
            return;
        }
        //检测隐私政策
        if (!political_privacy_check.isChecked()) {
            ToastUtils.show("需要同意" + context.getResources().getString(R.string.political_ask_privacy_agreed_tv));
            return;
        }

        doSubmit();
    }

    /**
     * 组装提交参数，有附件时先上传附件
     */
    private void doSubmit() {
        // Starting each attempt with a null attachmentJson and no "attachment" key makes every
        // upload chain build its array from scratch.
        attachmentJson = null;
        params.remove("attachment");
        params.put("title", title);
        params.put("content", content);
        // When hideUserInfo is set, the phone is sent empty and userName holds the anonymous
        // placeholder chosen in submit(). Category, group and region ids are sent under the keys
        // groupID, acceptDep and regionID in that order.
        params.put("isAnonymous", hideUserInfo ? "1" : "0");
        if (!hideUserInfo) {
            params.put("userName", userName);
            params.put("phone", userPhone);
        } else {
            params.put("userName", userName);
            params.put("phone", "");
        }
        params.put("isSecrecy", !isSecret ? "0" : "1");
        params.put("groupID", classId);
        params.put("acceptDep", groupId);
        params.put("regionID", regionId);
        //去掉添加按钮的占位项
        if (imagePaths.contains("camera_default")) {
            imagePaths.remove("camera_default");
        }
        if (videoPaths.contains("camera_default")) {
            videoPaths.remove("camera_default");
        }
        if (audioPaths.contains("camera_default")) {
            audioPaths.remove("camera_default");
        }
        ToastUtils.show("正在提交");
        Logger2.info("log", "uploadImages前:" + params.toString());
        // Only the first attachment type that is present starts here. Images go before video and
        // video before audio, and each completion callback starts the next type or submits. With
        // no attachments at all, the form is submitted right away without an "attachment" key.
        if (imagePaths.size() > 0) {
            uploadImages();
        } else if (videoPaths.size() > 0) {
            uploadVideos();
        } else if (audioPaths.size() > 0) {
            uploadAudio();
        } else {
            Logger2.info("log", "无附件上传:" + params.toString());
            if (askPresenter != null) {
                askPresenter.submitPolitical(params);
            }
        }
    }

    /**
     * Asks MediaStore for a MINI_KIND thumbnail of the item with this id. Both the video and the
     * audio result paths use it, and both wrap the call in a try block because it is declared to
     * throw Throwable.
     */
    private Bitmap createVideoThumbnail(ContentResolver cr, long origId) throws Throwable {
        return MediaStore.Video.Thumbnails.getThumbnail(cr, origId, MediaStore.Video.Thumbnails.MINI_KIND, null);
    }

    @OnClick({R.id.city_more, R.id.political_city_dialog,
            R.id.class_more, R.id.political_class_dialog,
            R.id.group_more, R.id.political_group_dialog,
            R.id.privacy_url})
    public void onViewClicked(View view) {
        // Taps that come too fast are dropped, so a double tap opens only one dialog.
        if (ClickGuard.isFastClick()) return;
        switch (view.getId()) {
            case R.id.city_more:
            case R.id.political_city_dialog://城市省市区选择
                // The city dialog builds its rows from regionList itself. The list argument passed
                // here is not read.
                showCityDialog(classList, context.getResources().getString(R.string.political_select_hint_3));
                break;
            case R.id.class_more:
            case R.id.political_class_dialog://类别选择
                showClassDialog(classList, context.getResources().getString(R.string.political_select_hint_2), 1);
                break;
            case R.id.group_more:
            case R.id.political_group_dialog://群组选择
                showClassDialog(groupList, context.getResources().getString(R.string.political_select_hint_1), 2);
                break;
            // Opens the user agreement in the in-app web view with sharing turned off.
            case R.id.privacy_url: {//用户协议
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://h5.newsapp.example/api/".replace("api/", "") + "politics/privacy/daily.html");
                bundle.putString("columnName", "用户协议");
                bundle.putBoolean("isShowShare", false);
                ArticleNavigator.openWebView(context, bundle);
                break;
            }
        }
    }

    /**
     * 省市区选择
     *
     * @param list
     * @param title
     */
    private void showCityDialog(ArrayList<PoliticalCatalogResponse.ListBean.RegionBean> list, String title) {
        // The dialog sits at the bottom at full width over a transparent window background, and a
        // touch outside it closes it.
        Dialog dialog = new Dialog(context, R.style.DialogThemeMax);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = getLayoutInflater().inflate(R.layout.view_political_city_layout, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM); // 底部对齐
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent); // 设置透明背景
        dialog.show();// 显示视图

        TextView dialogTitle = (TypefaceTextView) view.findViewById(R.id.dialog_title);
        LinearLayout provincès_layout = (LinearLayout) view.findViewById(R.id.provinces_layout);
        TypefaceTextView provincès_tv = (TypefaceTextView) view.findViewById(R.id.provinces_tv);
        ImageView provincès_line = (ImageView) view.findViewById(R.id.provinces_line);
        LinearLayout city_layout = (LinearLayout) view.findViewById(R.id.city_layout);
        TypefaceTextView city_tv = (TypefaceTextView) view.findViewById(R.id.city_tv);
        ImageView city_line = (ImageView) view.findViewById(R.id.city_line);
        LinearLayout country_layout = (LinearLayout) view.findViewById(R.id.country_layout);
        TypefaceTextView country_tv = (TypefaceTextView) view.findViewById(R.id.country_tv);
        ImageView country_line = (ImageView) view.findViewById(R.id.country_line);
        ListViewOfNews listView = (ListViewOfNews) view.findViewById(R.id.listview);

        // With the gray theme on, the three tab indicator lines are turned grayscale. Otherwise
        // they are tinted with dialogColor.
        if (themeData.themeGray == 1) {
            ImageFilters.applyGrayscale(provincès_line);
            ImageFilters.applyGrayscale(city_line);
            ImageFilters.applyGrayscale(country_line);
        } else {
            provincès_line.setColorFilter(dialogColor);
            city_line.setColorFilter(dialogColor);
            country_line.setColorFilter(dialogColor);
        }

        dialogTitle.setText(title);
        dialogTitle.setTextColor(dialogColor);

        // A single adapter serves all three levels. Its level switches from 0 (province) to 1
        // (city) to 2 (district) as the user drills down. Row 0 of the list is not an entry, so
        // every level subtracts 1 from position. For example, tapping row 3 at level 0 selects
        // regionList.get(2).
        PoliticalCityCheckAdapter adapter = new PoliticalCityCheckAdapter(context, regionList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (adapter.getLevel() == 0) {
                    //省级别
                    position = position - 1;
                    provincès_tv.setText(regionList.get(position).getName());
                    provincès_line.setVisibility(View.INVISIBLE);
                    cityIndex = position;
                    ArrayList<PoliticalCatalogResponse.ListBean.RegionBean.ChildrenBean> list = regionList.get(position).getChildren();
                    // The adapter moves to the next level before the child check below, so an
                    // entry without children closes the dialog right after the switch.
                    adapter.setLevel(1);
                    adapter.setCityList(list);
                    city_layout.setVisibility(View.VISIBLE);
                    city_line.setVisibility(View.VISIBLE);

                    // An entry at this level with no children is the final choice. The label and
                    // regionId are set from it and the dialog closes.
                    if (regionList.get(cityIndex).getChildren().size() <= 0) {
                        political_city_dialog.setText(regionList.get(cityIndex).getName());
                        regionId = regionList.get(cityIndex).getId() + "";
                        dialog.dismiss();
                    }
                } else if (adapter.getLevel() == 1) {
                    //市级别
                    position = position - 1;
                    city_tv.setText(regionList.get(cityIndex).getChildren().get(position).getName());
                    city_line.setVisibility(View.INVISIBLE);
                    countyIndex = position;
                    // The chosen city's children become the district list. countyIndex stores the
                    // city position at this level, and it is read again on the district tap.
                    ArrayList<PoliticalCatalogResponse.ListBean.RegionBean.ChildrenBean> list = (ArrayList) regionList.get(cityIndex).getChildren().get(countyIndex).getChildren();
                    adapter.setLevel(2);
                    adapter.setDistrictList(list);
                    country_layout.setVisibility(View.VISIBLE);
                    country_line.setVisibility(View.VISIBLE);
                    if (regionList.get(cityIndex).getChildren().get(countyIndex).getChildren().size() <= 0) {
                        // The label joins the province name and the city name, and regionId takes
                        // the city's id.
                        political_city_dialog.setText(regionList.get(cityIndex).getName() + regionList.get(cityIndex).getChildren().get(countyIndex).getName());
                        regionId = regionList.get(cityIndex).getChildren().get(countyIndex).getId() + "";
                        dialog.dismiss();
                    }
                } else if (adapter.getLevel() == 2) {
                    //区级别
                    position = position - 1;
                    country_tv.setText(regionList.get(cityIndex).getChildren().get(countyIndex).getChildren().get(position).getName());
                    subCityIndex = position;
                    // A district always ends the selection. The label joins all three names, and
                    // regionId is the district's id.
                    political_city_dialog.setText(regionList.get(cityIndex).getName() + regionList.get(cityIndex).getChildren().get(countyIndex).getName() + regionList.get(cityIndex).getChildren().get(countyIndex).getChildren().get(subCityIndex).getName());
                    regionId = regionList.get(cityIndex).getChildren().get(countyIndex).getChildren().get(subCityIndex).getId() + "";
                    dialog.dismiss();
                }
            }
        });

        provincès_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        city_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        country_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * 类别，群组选择
     */
    private void showClassDialog(ArrayList<PoliticalCatalogResponse.ListBean.RegionBean> list, String title, int type) {
        // Returns without showing anything while the list is null or empty, which is the case
        // before the catalog has loaded. type 1 means category and type 2 means group.
        if (list == null || list.size() == 0)
            return;
        Dialog dialog = new Dialog(context, R.style.DialogThemeMax);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = getLayoutInflater().inflate(R.layout.view_political_class_layout, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM); // 底部对齐
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent); // 设置透明背景
        dialog.show();// 显示视图

        WheelView listView = (WheelView) view.findViewById(R.id.wheelListview);
        LinearLayout parent_layout = (LinearLayout) view.findViewById(R.id.parent_layout);
        if (application.isDarkMode) {
            GradientDrawable bgShape = (GradientDrawable) parent_layout.getBackground();
            bgShape.setColor(getResources().getColor(R.color.card_bg_color_dark));
        }
        TextView dialogTitle = (TypefaceTextView) view.findViewById(R.id.dialog_title);
        dialogTitle.setText(title);
        dialogTitle.setTextColor(dialogColor);
        // With an offset of 2 the wheel pads its rows, so onSelected's selectedIndex includes that
        // offset and pos subtracts it. For example, selectedIndex 3 gives pos 1.
        listView.setOffset(2);
        listView.setItems(list);
        // The wheel reopens at this type's saved index, or at the shared wheelIndex when none is
        // saved yet. An index outside the list falls back to row 0.
        if (type == 1) {
            wheelIndex = classIndex == -1 ? wheelIndex : classIndex;
        } else {
            wheelIndex = groupIndex == -1 ? wheelIndex : groupIndex;
        }
        if (list.size() > wheelIndex) {
            listView.setSeletion(wheelIndex);
        } else {
            listView.setSeletion(0);
        }
        listView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                int pos = selectedIndex - 2;
                if (type == 1) {
                    // The first callback for a type commits the item at wheelIndex, or item 0 when
                    // wheelIndex is out of range, and not pos. It then clears the first-pick flag.
                    // classIndex stays -1 after that callback, so the next open still starts from
                    // wheelIndex.
                    if (classFirstPick) {
                        classId = classList.get(wheelIndex >= classList.size() ? 0 : wheelIndex).getId() + "";
                        political_class_dialog.setText(classList.get(wheelIndex >= classList.size() ? 0 : wheelIndex).getName());
                        classFirstPick = false;
                    } else {
                        // Later callbacks first restore the saved choice. A pos outside the list
                        // then returns, leaving that saved choice in place. For example, with four
                        // classes and pos 5, classId stays on classList.get(classIndex). Any other
                        // pos becomes the new choice and the new saved index.
                        if (classIndex != -1) {
                            classId = classList.get(classIndex).getId() + "";
                            political_class_dialog.setText(classList.get(classIndex).getName());
                        }
                        if (pos >= classList.size())
                            return;
                        classId = classList.get(pos).getId() + "";
                        political_class_dialog.setText(item);
                        classIndex = pos;
                    }

                } else if (type == 2) {
                    // The group branch follows the same first-pick and saved-index rules as the
                    // category branch, using groupList, groupIndex and groupFirstPick.
                    if (groupFirstPick) {
                        groupId = groupList.get(wheelIndex >= groupList.size() ? 0 : wheelIndex).getId() + "";
                        political_group_dialog.setText(groupList.get(wheelIndex >= groupList.size() ? 0 : wheelIndex).getName());
                        groupFirstPick = false;
                    } else {
                        if (groupIndex != -1) {
                            groupId = groupList.get(groupIndex).getId() + "";
                            political_group_dialog.setText(groupList.get(groupIndex).getName());
                        }
                        if (pos >= groupList.size())
                            return;
                        groupId = groupList.get(pos).getId() + "";
                        political_group_dialog.setText(item);
                        groupIndex = pos;
                    }
                }
            }
        });

    }

    /**
     * 上传音频附件
     */
    private void uploadAudio() {
        // On Q and later the real path stored in onActivityResult is uploaded, while audioPaths
        // only holds a thumbnail. Before Q the first remaining grid entry is the file itself.
        if (DeviceCheck.isAtLeastQ()) {
            uploadPath = audioPath;
        } else {
            if (audioPaths.contains("camera_default")) {
                audioPaths.remove("camera_default");
            }
            if (audioPaths.size() > 0) {
                uploadPath = audioPaths.get(0);
            }
        }

        // The upload runs on a new thread with type 2. Progress comes through onUploadProgress,
        // and the result through onAudioUploaded.
        new Thread(new Runnable() {
            @Override
            public void run() {
                askPresenter.uploadFile(uploadPath, 2);
            }
        }).start();
    }

    /**
     * A LinkedHashMap that maps each path to itself keeps the images in grid order during
     * compression. onEndCompressImages then uploads the compressed map, and onEndUploadedImages
     * continues the chain.
     */
    private void uploadImages() {
        imagesUploading = true;
        LinkedHashMap<String, String> pathArray = new LinkedHashMap<String, String>();
        for (int i = 0; i < imagePaths.size(); i++) {
            pathArray.put(imagePaths.get(i), imagePaths.get(i));
        }
        ossUploader.compressImagePaths(pathArray);
    }

    private void uploadVideos() {
        //上传方案使用视频优先，视频上传完再上传音频
        videoUploading = true;
        // The video goes up with type 1 on a new thread. On Q the real path in videoPath is used,
        // and before Q the first grid entry is used. The result arrives in onVideoUploaded.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (DeviceCheck.isAtLeastQ()) {
                    askPresenter.uploadFile(videoPath, 1);
                } else {
                    if (videoPaths.contains("camera_default")) {
                        videoPaths.remove("camera_default");
                    }
                    if (videoPaths.size() > 0) {
                        askPresenter.uploadFile(videoPaths.get(0), 1);
                    }
                }
            }
        }).start();
    }

    /**
     * Each grid gets width min(length, 3) × 60dp and the same number of columns. For example,
     * length 2 gives 120dp and 2 columns, and length 5 gives 180dp and 3 columns. tag 1 is the
     * image grid, 2 the video grid, and any other value the audio grid.
     */
    public void updateGridWidth(int length, int tag) {

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) grideview_images_bl.getLayoutParams();

        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) grideview_video_bl.getLayoutParams();

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) grideview_audio_bl.getLayoutParams();

        if (length <= 3) {
            params.width = DensityUtils.dip2px(context, length * 60);
        } else {
            params.width = DensityUtils.dip2px(context, 3 * 60);
        }

        if (tag == 1) {
            grideview_images_bl.setLayoutParams(params);
        } else if (tag == 2) {
            if (length <= 3) {
                params1.width = DensityUtils.dip2px(context, length * 60);
            } else {
                params1.width = DensityUtils.dip2px(context, 3 * 60);
            }
            grideview_video_bl.setLayoutParams(params1);
        } else {
            if (length <= 3) {
                params2.width = DensityUtils.dip2px(context, length * 60);
            } else {
                params2.width = DensityUtils.dip2px(context, 3 * 60);
            }
            grideview_audio_bl.setLayoutParams(params2);
        }

        if (length <= 3) {
            if (tag == 1) {
                grideview_images_bl.setNumColumns(length);
            } else if (tag == 2) {
                grideview_video_bl.setNumColumns(length);
            } else {
                grideview_audio_bl.setNumColumns(length);
            }
        } else {
            if (tag == 1) {
                grideview_images_bl.setNumColumns(3);
            } else if (tag == 2) {
                grideview_video_bl.setNumColumns(3);
            } else {
                grideview_audio_bl.setNumColumns(3);
            }
        }
    }

    /**
     * Of the PoliticalDetailView callbacks, only getPoliticalCatalogList does any work in this
     * fragment. The others, and the loading and error hooks, are left empty.
     */
    @Override
    public void getPoliticalStat(PoliticalStatResponse data) {

    }

    @Override
    public void getPoliticalColumnsData(PoliticalColumnsResponse data) {

    }

    @Override
    public void getPoliticalList(boolean refresh, int page, int total, ArrayList<PoliticalBean.PoliticalListchildBean> arrayList) {

    }

    @Override
    public void getPoliticalCatalogList(PoliticalCatalogResponse.ListBean arrayList) {
        // Catalog types feed the category picker, accepting departments feed the group picker, and
        // regions feed the city dialog. preselectRegions then auto-fills any list that has a
        // single option.
        classList = arrayList.getType();
        groupList = arrayList.getAcceptDep();
        regionList = arrayList.getRegion();
        preselectRegions();
    }

    @Override
    public void getMyPoliticalList(boolean needLoadMore, int page, int total, ArrayList<PoliticalBean.PoliticalListchildBean> arrayList) {

    }

    @Override
    public void getPoliticalDetailsData(PoliticalDetailsResponse data) {

    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String errorMsg) {
    }

    @Override
    public void onUploadProgress(long progress, int type) {
        // type 1 is labelled as video and every other type as audio. For example, progress 40 with
        // type 1 shows the video message ending in "40%". The dialog update is posted to the UI
        // thread because showProgress touches views.
        String message = "正在上传" + (type == 1 ? "视频" : "音频") + ",上传进度:" + progress + "%";
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgress(message);
            }
        });
    }

    @Override
    public void onVideoUploaded(String videoPath) {
        // An empty URL shows the presenter's upload error, and the chain stops.
        if (!StringUtils.isEmpty(videoPath)) {
            JSONObject paramObject = new JSONObject();
            try {
                paramObject.put("url", videoPath);
                paramObject.put("order", "1");
                paramObject.put("type", "mp4");

                // When images have already filled attachmentJson, the trailing "]" is cut off and
                // ",{video object}]" is appended. For example, [{"url":"a",…}] becomes
                // [{"url":"a",…},{"url":"v",…}]. Otherwise a new one-element array is started.
                if (!StringUtils.isEmpty(this.attachmentJson)) {
                    String jsonArray = this.attachmentJson.substring(0, this.attachmentJson.length() - 1);
                    this.attachmentJson = jsonArray + "," + paramObject.toString() + "]";
                } else {
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(paramObject);
                    this.attachmentJson = jsonArray.toString();
                }
                //视频上传完成继续上传音频附件
                if (!audioUploading && (audioPaths.size() > 0 || !StringUtils.isEmpty(audioPath))) {
                    uploadAudio();
                } else {
                    params.put("attachment", this.attachmentJson);
                    askPresenter.submitPolitical(params);
                }

            } catch (JSONException e1) {
                e1.printStackTrace();
            }

        } else {
            askPresenter.showUploadError();
        }

    }

    @Override
    public void onAudioUploaded(String audioPath) {
        // Audio is always the last step of the chain. After it is spliced into attachmentJson in
        // the same way as the video object, the form is submitted.
        if (!StringUtils.isEmpty(audioPath)) {
            JSONObject paramObject = new JSONObject();
            try {
                paramObject.put("url", audioPath);
                paramObject.put("order", "1");
                paramObject.put("type", "mp3");

                if (!StringUtils.isEmpty(this.attachmentJson)) {
                    String jsonArray = this.attachmentJson.substring(0, this.attachmentJson.length() - 1);
                    this.attachmentJson = jsonArray + "," + paramObject.toString() + "]";
                } else {
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(paramObject);
                    this.attachmentJson = jsonArray.toString();
                }

                params.put("attachment", this.attachmentJson);

                askPresenter.submitPolitical(params);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        } else {
            askPresenter.showUploadError();
        }
    }

    public void showProgress(String message) {
        // Returns when the fragment is detached or the host is finishing, so no dialog is shown on
        // a dead window.
        if (isDetached() || activity.isFinishing()) {
            return;
        }
        // The first call builds a non-cancelable dialog with an indeterminate spinner. Later calls
        // only change its text and show it again if it was dismissed.
        if (progressDialog == null) {
            progressDialog = new MaterialDialog.Builder(context)
                    .content(message)
                    .canceledOnTouchOutside(false)
                    .widgetColor(dialogColor)
                    .progress(true, 0)
                    .typeface(ReaderApplication.getInstace().getTypeface(),ReaderApplication.getInstace().getTypeface())
                    .show();
            progressDialog.setCancelable(false);
        } else {
            progressDialog.setContent(message);
            if (!progressDialog.isShowing() && !isDetached())
                progressDialog.show(activity);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with a code other than RESULT_OK are ignored. The request codes match the
        // forResult calls in MediaPickPopup: 909 for the video gallery, 1115 for the audio gallery
        // and 188 for the image gallery.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 909:
                    if (data != null) {
                        handleVideoResult(data, null);
                    }
                    break;
                case 1115:
                    if (data != null) {
                        // Single-select, so the picked audio replaces any earlier pick in
                        // audioMedia.
                        audioMedia = PictureSelector.obtainMultipleResult(data);
                        if (DeviceCheck.isAtLeastQ()) {
                            // On Q and later the getRealPath() path is used, with getAndroidQToPath() as the fallback when
                            // getRealPath() is empty. The grid shows a generated thumbnail instead of the
                            // raw path.
                            audioPath = audioMedia.get(0).getRealPath();
                            if (StringUtils.isNullOrEmpty(audioPath)) {
                                audioPath = audioMedia.get(0).getAndroidQToPath();
                            }
                            Logger2.info("log", "AndroidQVideoPath:" + audioPath);

                            //Q版本:处理生成临时缩略图
                            try {
                                // The last segment of getPath() is parsed as the MediaStore id. A
                                // non-numeric segment throws, and the catch below only prints it.
                                // The timestamp in the file name keeps each thumbnail file name
                                // unique per second.
                                String[] out = audioMedia.get(0).getPath().split("/");
                                long id = Long.valueOf(out[out.length - 1]);
                                Bitmap bitmap = createVideoThumbnail(context.getContentResolver(), id);
                                String tmpThumbnailName = "tempAudioThumbnail";
                                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                                tmpThumbnailName = tmpThumbnailName + timeStamp + ".jpg";
                                thumbnailDialog = new MaterialDialog.Builder(getActivity())
                                        .progress(true, 0)
                                        .title(getString(R.string.uploadfile_waiting_title))
                                        .widgetColor(dialogColor)
                                        .canceledOnTouchOutside(false)
                                        .content("正在生成缩略图...")
                                        .typeface(ReaderApplication.getInstace().getTypeface(),ReaderApplication.getInstace().getTypeface())
                                        .build();
                                thumbnailDialog.setCanceledOnTouchOutside(false);
                                thumbnailDialog.setCancelable(false);
                                thumbnailDialog.show();

                                String finalTmpThumbnailName = tmpThumbnailName;
                                // The bitmap is saved off the main thread, and the file path is
                                // listed whether or not a bitmap was produced. arg1 1 makes the
                                // shared handler refresh the audio grid on the main thread.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (bitmap != null) {
                                            BitmapUtils.saveBitmap(bitmap, finalTmpThumbnailName, 80);
                                        }
                                        String thumbnailPath = BitmapUtils.saveDir + "/" + finalTmpThumbnailName;
                                        Logger2.info("log", "临时缩略图path : " + thumbnailPath);
                                        audioPaths.clear();
                                        audioPaths.add(thumbnailPath);
                                        Message message = new Message();
                                        message.arg1 = 1;
                                        NotificationHolder.getInstance().handler.sendMessage(message);
                                        thumbnailDialog.dismiss();
                                    }
                                }).start();
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Before Q the grid shows the media path directly. onActivityResult
                            // runs on the main thread, so the adapter can be refreshed here.
                            audioPaths.clear();
                            audioPaths.add(audioMedia.get(0).getPath());
                            audioAdapter.notifyDataSetChanged();
                        }
                        political_attachments_audio_size.setText("1/1");
                    }

                    break;
                case 188:
                    if (data != null) {
                        handleImageResult(data, null);
                    }
                    break;
            }
        }
    }

    /**
     * 照片选择结果
     */
    private void handleImageResult(Intent data, ArrayList<LocalMedia> localMedias) {
        // Gallery results arrive as an Intent, and they replace or extend imageMedia according to
        // appendMode. Camera results arrive as a list and are appended, unless imageMedia is
        // empty, in which case the list becomes it.
        if (data != null) {
            if (!appendMode) {
                imageMedia = PictureSelector.obtainMultipleResult(data);
            } else {
                imageMedia.addAll(PictureSelector.obtainMultipleResult(data));
            }
        } else {
            if (localMedias != null) {

                if (imageMedia == null || imageMedia.size() == 0) {
                    imageMedia = localMedias;
                } else {
                    imageMedia.addAll(localMedias);
                }
            }
        }

        if (imageMedia == null) {
            imageMedia = new ArrayList<>();
        }
        imagePaths.clear();
        // The display list is rebuilt from imageMedia. It uses getRealPath() on Q and later and
        // getPath() before Q.
        for (int i = 0; i < imageMedia.size(); i++) {
            LocalMedia localMedia = imageMedia.get(i);
            String path;
            if (DeviceCheck.isAtLeastQ()) {
                path = localMedia.getRealPath();
            } else {
                path = localMedia.getPath();
            }
            imagePaths.add(path);
        }

        //防止添加拾取器的添加按钮
        if (imagePaths.contains("camera_default")) {
            imagePaths.remove("camera_default");
        }

        //防止选择多文件之后添加按钮消失
        if (imagePaths.size() < 9) {
            imagePaths.add("camera_default");
            political_attachments_img_size.setText(imagePaths.size() - 1 + "/" + 9);
        } else if (imagePaths.size() > 9) {
            if (imagePaths.contains("camera_default")) {
                imagePaths.remove("camera_default");
            }

        } else {
            political_attachments_img_size.setText(imagePaths.size() + "/" + 9);
        }

        // The grid size passed here includes the add tile when present.
        imageAdapter.notifyDataSetChanged();
        updateGridWidth(imagePaths.size(), 1);
    }

    private void handleVideoResult(Intent data, ArrayList<LocalMedia> localMedias) {
        if (data != null) {
            // Video is single-select, so each result replaces videoMedia instead of extending it.
            videoMedia = PictureSelector.obtainMultipleResult(data);
        } else {
            if (localMedias != null) {
                videoMedia = localMedias;
            }
        }
        if (videoMedia == null) {
            videoMedia = new ArrayList<>();
        }
        // videoPath keeps the file to upload, while videoPaths below holds what the grid shows.
        if (DeviceCheck.isAtLeastQ() && videoMedia.size() > 0) {
            videoPath = videoMedia.get(0).getRealPath();
        } else {
            videoPath = videoMedia.get(0).getPath();
        }

        if (DeviceCheck.isAtLeastQ()) {
            //Q版本:处理生成临时缩略图
            try {
                // Works as in the audio branch of onActivityResult. The MediaStore id is read from
                // the path, a thumbnail is saved off the main thread, and arg1 0 has the handler
                // refresh the video grid.
                String[] out = videoMedia.get(0).getPath().split("/");
                long id = Long.valueOf(out[out.length - 1]);
                Bitmap bitmap = createVideoThumbnail(context.getContentResolver(), id);
                String tmpThumbnailName = "tempVideoThumbnail";
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                tmpThumbnailName = tmpThumbnailName + timeStamp + ".jpg";
                thumbnailDialog = new MaterialDialog.Builder(getActivity())
                        .progress(true, 0)
                        .title(getString(R.string.uploadfile_waiting_title))
                        .widgetColor(dialogColor)
                        .canceledOnTouchOutside(false)
                        .content("正在生成缩略图...")
                        .typeface(ReaderApplication.getInstace().getTypeface(),ReaderApplication.getInstace().getTypeface())
                        .build();
                thumbnailDialog.setCanceledOnTouchOutside(false);
                thumbnailDialog.setCancelable(false);
                thumbnailDialog.show();

                String finalTmpThumbnailName = tmpThumbnailName;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null) {
                            BitmapUtils.saveBitmap(bitmap, finalTmpThumbnailName, 80);
                        }
                        String thumbnailPath = BitmapUtils.saveDir + "/" + finalTmpThumbnailName;
                        Logger2.info("log", "临时缩略图path : " + thumbnailPath);
                        videoPaths.clear();
                        videoPaths.add(thumbnailPath);
                        Message message = new Message();
                        message.arg1 = 0;
                        NotificationHolder.getInstance().handler.sendMessage(message);
                        thumbnailDialog.dismiss();
                    }
                }).start();
            } catch (Throwable e) {
                // If the thumbnail could not be built, the grid falls back to showing the media
                // path itself.
                e.printStackTrace();
                videoPaths.clear();
                videoPaths.add(videoMedia.get(0).getPath());
                videoAdapter.notifyDataSetChanged();
            }
        } else {
            videoPaths.clear();
            videoPaths.add(videoMedia.get(0).getPath());
            videoAdapter.notifyDataSetChanged();
        }
        // The counter always reads "1/1" because only one video is kept.
        political_attachments_video_size.setText("1/1");
    }

    @Override
    public void onStartCompressImages() {
        // The start callbacks call showProgress directly, while the progress callbacks below post
        // to the UI thread with runOnUiThread.
        showProgress(getResources().getString(R.string.upload_compress_start_hint, "图片"));
        Logger2.info("onStartCompressImages", "onStartCompressImages-1234-onStartCompressImages");
    }

    @Override
    public void onCompressImagesProgress(int progress) {
        Logger2.info("onCompressImagesProgress", "onCompressImagesProgress-onCompressImagesProgress--progress:" + progress);

        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgress(getResources().getString(R.string.upload_ing_hint, "图片") + progress + "%");
            }
        });
    }

    @Override
    public void onStartUploadedImages() {
        showProgress(getResources().getString(R.string.upload_start_hint, "图片"));
    }

    @Override
    public void onUploadImagesProgress(int progress) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgress(getResources().getString(R.string.upload_ing_hint2, "图片") + progress + "%");
            }
        });
    }

    @Override
    public void onEndUploadedImages(HashMap<String, String> urlMaps) {
        // The image progress dialog closes first. With askPresenter null, which is the case after
        // onDestroy, the chain stops here.
        dismissProgress(true);
        Logger2.info("onEndUploadedImages", "onEndUploadedImages-onEndUploadedImages-" + urlMaps);
        ArrayList<String> imagedArray = new ArrayList<>();
        if (askPresenter == null) {
            return;
        }
        // URLs are collected in the iteration order of urlMaps, and "order" numbers them 1, 2, 3…
        // in that order. Any earlier attachmentJson is replaced, because images are always the
        // first step.
        for (Map.Entry<String, String> entry : urlMaps.entrySet()) {
            imagedArray.add(entry.getValue());
        }
        try {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < imagedArray.size(); i++) {
                JSONObject paramObject = new JSONObject();
                paramObject.put("url", imagedArray.get(i));
                paramObject.put("order", i + 1 + "");
                paramObject.put("type", "jpg");
                jsonArray.put(paramObject);
            }
            attachmentJson = jsonArray.toString();

            //图片附件上传完成继续上传视频、音频
            if (videoPaths.size() == 0 && StringUtils.isEmpty(videoPath) && audioPaths.size() == 0 && StringUtils.isEmpty(audioPath)) {
                params.put("attachment", attachmentJson);
                askPresenter.submitPolitical(params);
            } else {
                if (videoPaths.size() > 0 || !StringUtils.isEmpty(videoPath)) {
                    uploadVideos();
                } else {
                    if (audioPaths.size() > 0 || !StringUtils.isEmpty(audioPath)) {
                        uploadAudio();
                    }
                }
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling and clearing both presenters makes callbacks that arrive late, such as
        // onEndUploadedImages, stop at their null check.
        if (uploadPresenter != null) {
            uploadPresenter.cancelAll();
            uploadPresenter = null;
        }
        if (askPresenter != null) {
            askPresenter.cancel();
            askPresenter = null;
        }
        if (this.getProgressDialog() != null) {
            this.getProgressDialog().dismiss();
            this.progressDialog = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onEndCompressImages(LinkedHashMap<String, String> compressedMaps) {
        Logger2.info("ShowCommitDiscussDialogView", "ShowCommitDiscussDialogView-1234--onEndCompressImages:" + compressedMaps);
        // Uploads the compressed files; the resulting URLs arrive in onEndUploadedImages.
        ossUploader.uploadPhotos("politics", "pic", compressedMaps);
    }

    /**
     * Full-screen popup that is shown at the bottom as soon as it is constructed. Every button
     * starts hidden, and tag 1 reveals gallery image and camera photo, tag 2 gallery video and
     * recording, and any other tag audio and the help link.
     */
    public class MediaPickPopup extends PopupWindow {

        public MediaPickPopup(Context context, int tag) {
            View view = View.inflate(context, R.layout.political_select_images_popupwindow, null);


            LinearLayout popup_window_ll = (LinearLayout) view.findViewById(R.id.see_select_images_popupwindow_ll);
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

            this.setFocusable(true);
            this.setOutsideTouchable(true);
            this.setContentView(view);
            this.showAtLocation(AskQuestionFragment.this.getView(), Gravity.BOTTOM, 0, 0);
            this.update();

            Button showLocalImage = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_1);
            Button showLocalVideo = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_2);
            Button recordPhoto = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_3);
            Button recordVideo = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_4);
            Button cancel = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_5);
            Button showLocalAudio = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_6);
            Button link = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_7);

            showLocalImage.setVisibility(View.GONE);
            showLocalVideo.setVisibility(View.GONE);
            recordPhoto.setVisibility(View.GONE);
            recordVideo.setVisibility(View.GONE);
            showLocalAudio.setVisibility(View.GONE);
            link.setVisibility(View.GONE);
            if (tag == 1) {
                showLocalImage.setVisibility(View.VISIBLE);
                recordPhoto.setVisibility(View.VISIBLE);
            } else if (tag == 2) {
                showLocalVideo.setVisibility(View.VISIBLE);
                recordVideo.setVisibility(View.VISIBLE);
            } else {
                showLocalAudio.setVisibility(View.VISIBLE);
                link.setVisibility(View.VISIBLE);
            }

            showLocalImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // appendMode is set to false so that the gallery result replaces imageMedia.
                    // Passing imageMedia as selectionData keeps the current picks selected. The
                    // permission check runs first, and the popup closes whether permission is
                    // granted or not.
                    appendMode = false;
                    String message = String.format(context.getResources().getString(R.string.permission_media_hint), "示例资讯");
                    ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest((BaseActivity) activity, message, new ReaderApplication.PermissionResultListener() {
                        @Override
                        public void onPermissionResult(boolean hasPermission) {
                            if (hasPermission) {
                                // 从相册选择图片
                                PictureSelector
                                        .create(AskQuestionFragment.this)
                                        .openGallery(PictureMimeType.ofImage())
                                        .filterMaxFileSize(UploadConfig.getInstance().getUploadImageMaxSize())
                                        .setImageEngine(GlideImageLoader.getInstance())
                                        .setMaxSelectNum(9)
                                        .setMinSelectNum(1)
                                        .setImageSpanCount(4)
                                        .setSelectionMode(2)
                                        .isDisplayCamera(true)
                                        .isZoomAnim(true)
                                        .isOriginalControl(false)
                                        .isPreviewImage(true)
                                        .setOutputCameraDir(DeviceCheck.getFilesDirPath(context))
                                        .setCompressEngine(new FileTypeUtil.ImageMimeFilter())
                                        .setSandboxFileEngine(new FileTypeUtil.FileSelectCallback())
                                        .isGif(false)
                                        .selectionData(imageMedia)
                                        .forResult(188);
                                dismiss();
                            } else {
                                dismiss();
                            }
                        }
                    }, StoragePaths.mediaPermissions());
                }
            });

            showLocalVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The video gallery limits duration to the configured minutes times 60 seconds
                    // and lists MP4 files only. Its result returns through request code 909.
                    appendMode = true;
                    String message = String.format(context.getResources().getString(R.string.permission_camera_and_media_hint), "示例资讯");
                    ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest((BaseActivity) activity, message, new ReaderApplication.PermissionResultListener() {
                        @Override
                        public void onPermissionResult(boolean hasPermission) {
                            if (hasPermission) {
                                // 从相册选择视频
                                PictureSelector
                                        .create(AskQuestionFragment.this)
                                        .openGallery(PictureMimeType.ofVideo())
                                        .filterMaxFileSize(UploadConfig.getInstance().getUploadVideoMaxSize())
                                        .videoMaxSecond(application.configBean.DetailsSetting.upload_video_max_minute * 60)
                                        .setImageEngine(GlideImageLoader.getInstance())
                                        .setMaxSelectNum(1)
                                        .setMinSelectNum(1)
                                        .setImageSpanCount(4)
                                        .setSelectionMode(1)
                                        .querySpecifiedFormatSuffix(PictureMimeType.ofMP4())
                                        .isZoomAnim(true)
                                        .isOriginalControl(false)
                                        .isPreviewImage(true)
                                        .setOutputCameraDir(DeviceCheck.getFilesDirPath(context))
                                        .setCompressEngine(new FileTypeUtil.ImageMimeFilter())
                                        .setSandboxFileEngine(new FileTypeUtil.FileSelectCallback())
                                        .isGif(false)
                                        .forResult(909);
                                dismiss();
                            } else {
                                dismiss();
                            }
                        }
                    }, StoragePaths.cameraPermissions());
                }
            });

            // Camera photos skip onActivityResult. The callback passes the shots straight to
            // handleImageResult with a null intent, so they are appended to the current images.
            recordPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String message = String.format(context.getResources().getString(R.string.permission_camera_and_media_hint), "示例资讯");
                    ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest((BaseActivity) activity, message, new ReaderApplication.PermissionResultListener() {
                        @Override
                        public void onPermissionResult(boolean hasPermission) {
                            if (hasPermission) {
                                // 拍照
                                PictureSelector
                                        .create(AskQuestionFragment.this)
                                        .openCamera(PictureMimeType.ofImage())
                                        .setCompressEngine(new FileTypeUtil.ImageMimeFilter())
                                        .setSandboxFileEngine(new FileTypeUtil.FileSelectCallback())
                                        .isAndroidQTransform(true)
                                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                                            @Override
                                            public void onResult(List<LocalMedia> result) {

                                                if (result != null) {
                                                    handleImageResult(null, new ArrayList<>(result));
                                                }
                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        });
                                dismiss();
                            } else {
                                dismiss();
                            }
                        }
                    }, StoragePaths.cameraPermissions());
                }
            });

            // Recording is capped at 300 seconds. The callback passes the clip to
            // handleVideoResult, which replaces any earlier video.
            recordVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String message = String.format(context.getResources().getString(R.string.permission_camera_and_media_hint), "示例资讯");
                    ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest((BaseActivity) activity, message, new ReaderApplication.PermissionResultListener() {
                        @Override
                        public void onPermissionResult(boolean hasPermission) {
                            if (hasPermission) {
                                // 录制视频
                                PictureSelector
                                        .create(AskQuestionFragment.this)
                                        .openCamera(PictureMimeType.ofVideo())
                                        .videoQuality(0)
                                        .recordVideoSecond(300)
                                        .setSandboxFileEngine(new FileTypeUtil.FileSelectCallback())
                                        .isAndroidQTransform(true)
                                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                                            @Override
                                            public void onResult(List<LocalMedia> result) {
                                                if (result != null) {
                                                    handleVideoResult(null, new ArrayList<>(result));
                                                }
                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        });
                                dismiss();
                            } else {
                                dismiss();
                            }
                        }
                    }, StoragePaths.cameraPermissions());
                }
            });


            // The audio gallery lists "audio/mpeg" files up to 1024 × 1024 × 50 bytes
            // (52,428,800). Its result returns through request code 1115.
            showLocalAudio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String message = String.format(context.getResources().getString(R.string.permission_media_hint), "示例资讯");
                    ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest((BaseActivity) activity, message, new ReaderApplication.PermissionResultListener() {
                        @Override
                        public void onPermissionResult(boolean hasPermission) {
                            if (hasPermission) {
                                //音频
                                PictureSelector
                                        .create(AskQuestionFragment.this)
                                        .openGallery(PictureMimeType.ofAudio())
                                        .setImageEngine(GlideImageLoader.getInstance())
                                        .setMaxSelectNum(1)
                                        .setMinSelectNum(1)
                                        .setImageSpanCount(4)
                                        .filterMaxFileSize(1024 * 1024 * 50L)
                                        .querySpecifiedFormatSuffix("audio/mpeg")
                                        .setSelectionMode(1)
                                        .isEnablePreviewAudio(true)
                                        .isOriginalControl(false)
                                        .forResult(1115);

                                dismiss();
                            } else {
                                dismiss();
                            }
                        }
                    }, StoragePaths.mediaPermissions());
                }
            });


            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            // A tap on the root view, meaning anywhere outside the buttons, closes the popup.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Debounced like onViewClicked. The page title is the select_audio_hint string
                    // with "？" removed, and the popup closes after the web view opens.
                    if (ClickGuard.isFastClick()) return;
                    Bundle bundle = new Bundle();
                    bundle.putString("url", "https://h5.newsapp.example/api/".replace("api/", "") + "politics/radioMethod/daily.html");
                    bundle.putString("columnName", context.getString(R.string.select_audio_hint).replace("？", ""));
                    bundle.putBoolean("isShowShare", false);
                    ArticleNavigator.openWebView(context, bundle);
                    dismiss();
                }
            });
        }
    }
}
