/*
 * Lets the user create a social circle by entering a name and description, choosing a header image
 * and a background image, and ticking the service-terms box. The picker returns local paths, and
 * the delete icons clear them. On submit, both images are compressed and then uploaded through
 * OssUploader. The upload callbacks map each local path to its remote URL, and submitToServer then
 * sends the circle to SocialCircleRepo. The form can be saved as a draft in mCache under draftKey
 * when the user leaves, and the draft is restored the next time initView runs. Progress text goes
 * through DialogHandler so that one MaterialDialog is reused for every stage.
 */
package com.galvovex.qujing.miviLor;

import picker.PictureSelector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;

import pickerconfig.MediaPickerConfig;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.miviLor.bean.SocialBean;
import com.galvovex.qujing.topicPlus.ui.TopicDiscussImageShowActivity;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.FileTypeUtil;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.GlideImageLoader;
import com.galvovex.qujing.widget.materialdialogs.MaterialDialog;
import com.luck.picture.lib.entity.LocalMedia;

import analytics.ArticleNavigator;
import analytics.StoragePaths;
import analytics.UploadConfig;

import app.callback.ResultCallback;
import app.follow.SocialCircleRepo;
import app.gray.DeviceCheck;
import app.gray.ImageFilters;
import topic.OssUploader;
import app.topic2.UploadImagesListener;
import app.common.view.LoadingView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import app.util4.ToastUtils;

/**
 * 创建圈子
 */
public class CreateSocialActivity extends BaseActivity implements LoadingView, UploadImagesListener {

    @BindView(R.id.upload_11)
    ImageView upload_11;
    @BindView(R.id.upload11_delete_icon)
    ImageView upload11_delete_icon;
    @BindView(R.id.upload_21)
    ImageView upload_21;
    @BindView(R.id.upload21_delete_icon)
    ImageView upload21_delete_icon;
    @BindView(R.id.edit_name)
    EditText edit_name;
    @BindView(R.id.edit_des)
    EditText edit_des;
    @BindView(R.id.checkbox)
    AppCompatCheckBox cb_agreement;
    @BindView(R.id.privacy_tv)
    TextView privacy_tv;
    @BindView(R.id.baoliao_save)
    TextView baoliao_save;
    @BindView(R.id.hint_name_count)
    TextView hint_name_count;
    @BindView(R.id.hint_des_count)
    TextView hint_des_count;
    @BindView(R.id.img_left_navagation_back)
    ImageView img_left_navagation_back;
    @BindView(R.id.social_header_hint)
    TextView social_header_hint;
    @BindView(R.id.social_bg_hint)
    TextView social_bg_hint;
    @BindView(R.id.social_name_hint)
    TextView social_name_hint;
    @BindView(R.id.social_abs_hint)
    TextView social_abs_hint;
    @BindView(R.id.icon1)
    ImageView icon1;
    @BindView(R.id.icon2)
    ImageView icon2;
    @BindView(R.id.icon3)
    ImageView icon3;
    @BindView(R.id.icon4)
    ImageView icon4;

    /**
     * Optional screen title from the "title" extra; when it is empty, ActivityTitle falls back to
     * the fixed text.
     */
    private String title;

    private SocialCircleRepo socialManager;

    /**
     * Local file paths of the chosen images, with an empty string meaning none chosen. The
     * matching *Url fields are only filled after a successful upload.
     */
    private String headerImgPath = "";
    private String headerImgUrl = "";
    private String bgImgPath = "";
    private String bgImgUrl = "";

    private OssUploader imageUploader;
    /**
     * Counts OSS re-initialisation attempts in onEndCompressImages; it is reset to 0 once the
     * retries give up.
     */
    private int retryCount = 0;
    private boolean agreed;
    /**
     * Guards checkAndSubmit against a second submit while one is in flight. It is cleared on an
     * empty create result or when the OSS retries run out.
     */
    private boolean isUploading;

    /**
     * Last result list from the picker; only its entries are read, in onActivityResult.
     */
    private ArrayList<LocalMedia> selectedMedia;

    private MaterialDialog progressDialog;
    private DialogHandler dialogHandler;
    /**
     * Serialises progress-dialog updates onto the thread that built the handler. Message what 1
     * shows or updates the dialog with a String obj, and what 2 dismisses it when its Boolean obj
     * is true.
     */
    private class DialogHandler extends Handler {

        /**
         * Weak reference, so a queued message does not keep a finished activity alive;
         * handleMessage drops the message once the activity is collected.
         */
        WeakReference<Activity> activityRef = null;

        DialogHandler(Activity activity) {
            activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() == null || mContext == null) {
                return;
            }

            switch (msg.what) {
                case 1:
                    String showText = (String) msg.obj;
                    // The first message builds and shows a non-cancelable dialog; later messages
                    // reuse it and only change the text.
                    if (progressDialog == null) {
                        progressDialog = new MaterialDialog.Builder(mContext)
                                .content(showText)
                                .cancelable(false)
                                .widgetColor(dialogColor)
                                .progress(true, 0)
                                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                                .show();
                        progressDialog.setCancelable(false);
                    } else {
                        progressDialog.setContent(showText);
                        // Re-shows a dialog that was dismissed between upload stages, unless the
                        // activity is already destroyed.
                        if (!progressDialog.isShowing() && !isDestroyed()) {
                            progressDialog.show(activityRef.get());
                        }
                    }
                    break;
                case 2:
                    boolean isClose = (boolean) msg.obj;
                    if (progressDialog != null && isClose) {
                        progressDialog.dismiss();
                    }
                    break;
            }
        }
    }

    /**
     * Must not be called before initView has created dialogHandler. Calls made while finishing or
     * after destroy are dropped, so no dialog is attached to a dead window.
     */
    public void showUploadingDialog(String showText) {
        if (isDestroyed() || isFinishing()) {
            return;
        }

        Message m = dialogHandler.obtainMessage();
        m.obj = showText;
        m.what = 1;
        dialogHandler.sendMessage(m);
    }
    /**
     * Passing false posts a message that does nothing, because the handler only dismisses when the
     * flag is true.
     */
    public void dimissMdDialog(boolean value) {
        Message msg = dialogHandler.obtainMessage();
        msg.what = 2;
        msg.obj = value;
        dialogHandler.sendMessage(msg);
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }
    @Override
    protected String ActivityTitle() {
        // A null or empty title extra gives the default heading "创建圈子".
        return (!StringUtils.isEmpty(title) ? title : "创建圈子");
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
    protected int getContentViewLayoutID() {
        return R.layout.create_social_activity_layout;
    }
    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return R.layout.create_social_activity_layout_older;
    }
    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            title = extras.getString("title");
        }
    }

    @Override
    protected void initView() {
        setStatusBar();
        // The argument is not read by styleSaveButton; the button is always made visible.
        styleSaveButton(0);

        // Dark mode swaps only the two upload placeholders; updateUploadImage later loads the
        // light placeholders when an image is removed.
        if (readApp.isDarkMode) {
            upload_11.setImageDrawable(getResources().getDrawable(R.drawable.upload11_icon_dark));
            upload_21.setImageDrawable(getResources().getDrawable(R.drawable.upload21_icon_dark));
        }
        if (readApp.isOneKeyGray) {
            ImageFilters.applyGrayscale(icon1);
            ImageFilters.applyGrayscale(icon2);
            ImageFilters.applyGrayscale(icon3);
            ImageFilters.applyGrayscale(icon4);
        }
        privacy_tv.setTextColor(dialogColor);

        img_left_navagation_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back from the toolbar asks to save a draft only when some field has content;
                // otherwise it just closes.
                boolean isUseSave = checkUseSave();
                if (isUseSave) {
                    cancelAction();
                } else {
                    finish();
                }
            }
        });

        // initOSS runs before any upload can start, so initSuccessOss has been set at least once
        // by the time onEndCompressImages checks it.
        initOSS();
        //显示dialog
        dialogHandler = new DialogHandler(this);

        edit_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Only the counter is updated; the "/10" limit is shown, not enforced by this
                // watcher.
                int textlength = s.toString().length() ;
                hint_name_count.setText(textlength+"/10");
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        edit_des.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Same display-only counter for the description, against 200; for example 37
                // characters shows "37/200".
                int textlength = s.toString().length() ;
                hint_des_count.setText(textlength+"/200");
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        //还原草稿
        SocialBean draftBean = (SocialBean) mCache.getAsObject(draftKey);
        if (draftBean != null && draftBean.saveFlag) {
            if (!StringUtils.isEmpty(draftBean.title)) {
                edit_name.setText(draftBean.title);
                // setText fires the watcher too; the counter is set again here so it is right even
                // before the first edit.
                int textlength = edit_name.getText().toString().length();
                hint_name_count.setText(textlength+"/10");
            } 
            if (!StringUtils.isEmpty(draftBean.content)) {
                edit_des.setText(draftBean.content);
                int textlength = edit_des.getText().toString().length();
                hint_des_count.setText(textlength+"/200");
            }

            if (!StringUtils.isEmpty(draftBean.headerImgPath)) {
                headerImgPath = draftBean.headerImgPath;
                // Draft images are stored as local paths, so restored images still go through
                // compression and upload on submit.
                updateUploadImage(0, true);
            }
            if (!StringUtils.isEmpty(draftBean.bgImgPath)) {
                bgImgPath = draftBean.bgImgPath;
                updateUploadImage(1, true);
            }

        }

        cb_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // agreed mirrors the checkbox, but checkAndSubmit reads cb_agreement.isChecked()
                // directly.
                agreed = checked;
                if (agreed) {
                    Drawable drawbale = getResources().getDrawable(R.drawable.checkbox_circle_sel_icon); //勾选后的drawable
                    // In one-key-gray mode, the ticked icon is tinted with dialogColor through
                    // SRC_IN so that it follows the gray theme.
                    if (readApp.isOneKeyGray) {
                        drawbale.setColorFilter(dialogColor, PorterDuff.Mode.SRC_IN);
                    }
                    cb_agreement.setBackgroundDrawable(drawbale);

                    // Ticking sets the app-wide privacy flag and then starts SDK init and the
                    // phone-state permission check; unticking only clears the flag.
                    readApp.isAgreePrivacy = true;
                    initSDKMethod();
                    checkReadPhoneStatusPermissions();
                } else {
                    cb_agreement.setBackgroundDrawable(getResources().getDrawable(R.drawable.checkbox_circle_normal_icon));

                    readApp.isAgreePrivacy = false;
                }
            }
        });

        privacy_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        privacy_tv.getPaint().setAntiAlias(true); //抗锯齿

    }

    @Override
    protected void initData() {
        socialManager = new SocialCircleRepo(mContext);

        // The circle-setting request is made only when a social module name is configured. On
        // success, the four labels are replaced with fixed texts and the result string is ignored.
        if (!StringUtils.isEmpty(readApp.socialModuleName)) {
            socialManager.getCircleSetting(new ResultCallback<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String result) {
                    social_name_hint.setText("名称：");
                    social_abs_hint.setText("简介：");
                    social_header_hint.setText("头像");
                    social_bg_hint.setText("背景图");
                }

                @Override
                public void onEmpty(String result) {

                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 188 is the header picker and 189 the background picker, matching forResult in
        // previewOrPickImage. A null Intent, such as a cancelled pick, leaves the images
        // unchanged.
        if ((requestCode == 188 || requestCode == 189) && data != null) {
            selectedMedia = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectedMedia) {
                String path;
                // On Android Q and later, the real path is used instead of the picker's path.
                if (DeviceCheck.isAtLeastQ()) {
                    path = media.getRealPath();
                } else {
                    path = media.getPath();
                }

                // The picker is limited to one image; with several results, the last one would
                // win.
                if (requestCode == 188) {
                    headerImgPath = path;
                    updateUploadImage(0, true);
                } else {
                    bgImgPath = path;
                    updateUploadImage(1, true);
                }
            }
        }

        // The base class still sees every result, including the ones handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showLoading() {

    }
    @Override
    public void hideLoading() {

    }
    public void showException(String str) {

    }
    @Override
    public void showNetError() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    public MaterialDialog getDialog() {
        return progressDialog;
    }

    @Override
    public void showError(String str) {

    }

    /**
     * Routes taps on the image slots, delete icons, terms link and create button; each image
     * action passes 0 for the header or 1 for the background.
     */
    @OnClick({R.id.baoliao_save, R.id.upload_11, R.id.upload_21, R.id.upload11_delete_icon, R.id.upload21_delete_icon, R.id.privacy_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.privacy_tv:
                // The terms page opens only when a declaration URL is configured, and it opens
                // without a share button.
                if (!StringUtils.isEmpty(readApp.createDeclare)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", readApp.createDeclare);
                    bundle.putString("columnName", getResources().getString(R.string.user_rule));
                    bundle.putBoolean("isShowShare", false);
                    ArticleNavigator.openWebPage(mContext, bundle);
                }
                break;
            case R.id.baoliao_save:
                checkAndSubmit();
                break;
            case R.id.upload_11:
                previewOrPickImage(0);
                break;
            case R.id.upload_21:
                previewOrPickImage(1);
                break;
            case R.id.upload11_delete_icon:
                updateUploadImage(0, false);
                break;
            case R.id.upload21_delete_icon:
                updateUploadImage(1, false);
                break;
            default:
                break;
        }
    }

    /**
     * Tapping a slot that already has an image opens the full-screen viewer on that single image
     * at index 0. An empty slot asks for media permission and then opens the gallery.
     */
    private void previewOrPickImage(int type) {
        if (type == 0) {
            if (!StringUtils.isEmpty(headerImgPath)) {
                ArrayList<String> innerImgLists = new ArrayList<>();
                innerImgLists.add(headerImgPath);
                //跳转到显示图片位置
                Intent intent = new Intent(mContext, TopicDiscussImageShowActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putStringArrayList("topic_discuss_images_list", innerImgLists);
                mBundle.putInt("current_image_positon", 0);  //内部的图片下标
                intent.putExtras(mBundle);
                startActivity(intent);
                return;
            }
        } else {
            if (!StringUtils.isEmpty(bgImgPath)) {
                ArrayList<String> innerImgLists = new ArrayList<>();
                innerImgLists.add(bgImgPath);
                //跳转到显示图片位置
                Intent intent = new Intent(mContext, TopicDiscussImageShowActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putStringArrayList("topic_discuss_images_list", innerImgLists);
                mBundle.putInt("current_image_positon", 0);  //内部的图片下标
                intent.putExtras(mBundle);
                startActivity(intent);
                return;
            }
        }

        // The permission text is built from a format resource with a fixed product name filled in.
        String text = String.format(mContext.getResources().getString(R.string.permission_media_hint), "示例资讯");
        ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest(this, text, new ReaderApplication.PermissionResultListener() {
            @Override
            public void onPermissionResult(boolean isGranted) {
                if (isGranted) {
                    // Single-choice picker with camera and preview but no GIFs. Its result comes
                    // back through onActivityResult with code 188 for type 0 or 189 for type 1.
                    PictureSelector.create(CreateSocialActivity.this)
                            .openGallery(MediaPickerConfig.ofImage())
                            .filterMaxFileSize(UploadConfig.getInstance().getUploadImageMaxSize())
                            .setImageEngine(GlideImageLoader.getInstance())
                            .setMaxSelectNum(1)
                            .setMinSelectNum(1)
                            .setImageSpanCount(4)
                            .setSelectionMode(1)
                            .isDisplayCamera(true)
                            .isZoomAnim(true)
                            .isOriginalControl(false)
                            .isPreviewImage(true)
                            .setOutputCameraDir(DeviceCheck.getFilesDirPath(CreateSocialActivity.this.mContext))
                            .setCompressEngine(new FileTypeUtil.ImageMimeFilter())
                            .setCropEngine(new FileTypeUtil.ImageCountLimiter((type == 0 ? 1 : 2),1))
                            .setSandboxFileEngine(new FileTypeUtil.FileSelectCallback())
                            .isGif(false)
                            .forResult((type == 0 ? 188 : 189));
                }
            }
        }, StoragePaths.getStoragePermissions());
    }

    /**
     * With flag true, the slot shows the current path and the delete icon. With flag false, it
     * shows the placeholder, hides the delete icon, and clears both the path and any uploaded URL
     * so that a stale URL cannot be submitted with a new image.
     */
    private void updateUploadImage(int type, boolean flag) {
        if (type == 0) {
            Glide.with(mContext).load(flag ? headerImgPath : getResources().getDrawable(R.drawable.upload11_icon)).into(upload_11);
            upload11_delete_icon.setVisibility(flag ? View.VISIBLE : View.GONE);
            if (!flag) {
                headerImgPath = "";
                headerImgUrl = "";
            }
        } else {
            Glide.with(mContext).load(flag ? bgImgPath : getResources().getDrawable(R.drawable.upload21_icon)).into(upload_21);
            upload21_delete_icon.setVisibility(flag ? View.VISIBLE : View.GONE);
            if (!flag) {
                bgImgPath = "";
                bgImgUrl = "";
            }
        }
    }

    private void styleSaveButton(int pVisible) {
        baoliao_save.setVisibility(View.VISIBLE);
        // The text colour contrasts with the toolbar background: black when the configured colour
        // parses to pure white, white for anything else.
        baoliao_save.setTextColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg) == Color.WHITE ? Color.BLACK : Color.WHITE);
        baoliao_save.setText("创建");
        int paddingH = DensityUtils.dip2px(mContext, 8);
        int paddingV = DensityUtils.dip2px(mContext, 4);
        baoliao_save.setPadding(paddingH, paddingV, paddingH, paddingV);
        baoliao_save.setBackground(null);

        // The right margin is set only for RelativeLayout or LinearLayout parents; other layout
        // params are left as they are.
        ViewGroup.LayoutParams lp = baoliao_save.getLayoutParams();
        if (lp instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams)lp;
            rlp.rightMargin = DensityUtils.dip2px(mContext, 6);
            baoliao_save.setLayoutParams(rlp);
        } else if (lp instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams)lp;
            llp.rightMargin = DensityUtils.dip2px(mContext, 6);
            baoliao_save.setLayoutParams(llp);
        }
    }

    /**
     * 检查提交信息
     */
    private void checkAndSubmit() {
        // Returns at once while an upload or create request is running, so a double tap cannot
        // start two uploads.
        if (isUploading) {
            return;
        }
        String name = edit_name.getText().toString();
        String abs = edit_des.getText().toString();

        // Checks run in form order and stop at the first failure with a toast: name, description,
        // header, background, terms.
        if (StringUtils.isEmpty(name)) {
            ToastUtils.show("请输入圈子名称");
            return;
        }
        if (StringUtils.isEmpty(abs)) {
            ToastUtils.show("请输入圈子简介");
            return;
        }
        if (StringUtils.isEmpty(headerImgPath)) {
            ToastUtils.show("请上传圈子头像");
            return;
        }
        if (StringUtils.isEmpty(bgImgPath)) {
            ToastUtils.show("请上传圈子背景图");
            return;
        }
        if (!cb_agreement.isChecked()) {
            ToastUtils.show("请勾选同意服务条款");
            return;
        }

        if (StringUtils.isEmpty(headerImgPath) && StringUtils.isEmpty(bgImgPath)) {
            submitToServer();
            return;
        }else{
            // A new uploader is made for each submit, with this activity as its
            // UploadImagesListener for the compress and upload callbacks below.
            imageUploader = new OssUploader(mContext, this, new ResultCallback<Boolean>() {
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
        }

        // --------- 图片上传管理流程第 1 步  --------- //
        isUploading = true;
        // Keys are the local paths, so the upload result can be looked up by headerImgPath and
        // bgImgPath. If both slots hold the same file, the map has one entry and both lookups get
        // the same URL.
        HashMap<String, String> marr = new HashMap<>();
        if(!StringUtils.isEmpty(headerImgPath)){
            marr.put(headerImgPath,headerImgPath);
        }
        if(!StringUtils.isEmpty(bgImgPath)){
            marr.put(bgImgPath,bgImgPath);
        }
        imageUploader.compressImages(marr);

    }

    /**
     * Sends the name, description and the uploaded URLs read at call time. Success closes the
     * screen; an empty result clears isUploading so the user can submit again.
     */
    private void submitToServer() {
        String name = edit_name.getText().toString();
        String abs = edit_des.getText().toString();

        // Copies of the fields are taken before the request, so later changes to the fields do not
        // affect this call.
        String headerImgUrl = this.headerImgUrl;
        String bgImgUrl = this.bgImgUrl;

        socialManager.createSocialCircle(new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                finish();
            }

            @Override
            public void onEmpty(String result) {
                isUploading = false;
            }
        }, name, abs, headerImgUrl, bgImgUrl);
    }


    /**
     * Kept in a field so the save and discard handlers can dismiss the dialog before finishing.
     */
    AlertDialog alertDialog = null;
    @Override
    public void cancelAction() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.video_edit_dialog, null);
        TextView region_house_name =view.findViewById(R.id.edit_content);
        region_house_name.setTextColor(dialogColor);
        TextView edit_save= view.findViewById(R.id.edit_save) ;
        edit_save.setTextColor(dialogColor);
        TextView edit_cancle= view.findViewById(R.id.edit_cancle) ;        //取消
        View edit_view1 = view.findViewById(R.id.view1) ;
        View edit_view2  = view.findViewById(R.id.view2) ;


        //夜间模式修改
        if (readApp.isDarkMode) {
            edit_view1.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
            edit_view2.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
        }

        //保存
        edit_save.setOnClickListener(new View.OnClickListener() {
            // The draft stores local image paths, not the uploaded URLs.
            private void saveDraft() {
                SocialBean topicDraft = new SocialBean();
                topicDraft.title = edit_name.getText().toString();
                topicDraft.content = edit_des.getText().toString();
                topicDraft.headerImgPath = headerImgPath;
                topicDraft.bgImgPath = bgImgPath;
                topicDraft.saveFlag = true;
                mCache.put(draftKey, topicDraft);
            }
            @Override
            public void onClick(View v) {
                saveDraft();

                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                finish();
            }
        });

        //取消
        edit_cancle.setOnClickListener(new View.OnClickListener() {
            // Writing an empty bean with saveFlag false, instead of removing the key, is what
            // stops the next initView from restoring old content.
            private void saveDraft() {
                SocialBean topicDraft = new SocialBean();
                topicDraft.saveFlag = false;
                mCache.put(draftKey, topicDraft);
            }
            @Override
            public void onClick(View v) {
                saveDraft();

                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                finish();
            }
        });

        AlertDialog.Builder build = new AlertDialog.Builder(mContext);
        build.setView(view);
        alertDialog = build.create();
        alertDialog.show();
        // Width is set after show(), which applies the layout to the created window: 300dp wide
        // and as tall as the content.
        alertDialog.getWindow().setLayout(DensityUtils.dip2px(mContext, 300), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private String draftKey = "save_social_data";
    /**
     * Fields are trimmed, so a name of only spaces counts as empty; any one non-empty field or
     * image path is enough to offer a draft.
     */
    public boolean checkUseSave() {  //返回true，开启保存结构草稿
        String name = edit_name.getText().toString().trim();

        return (!StringUtils.isEmpty(edit_des.getText().toString().trim()) || !StringUtils.isEmpty(name) || !StringUtils.isEmpty(headerImgPath) || !StringUtils.isEmpty(bgImgPath));
    }
    @Override
    public boolean onKeyDown(final int keyCode, KeyEvent event) {
        // Hardware back with content opens the draft dialog and consumes the event; otherwise
        // normal back handling runs.
        if (event.getKeyCode()==KeyEvent.KEYCODE_BACK && checkUseSave()) { //有输入内容了
            cancelAction(); //调用保存草稿。
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //压缩图片回调
    @Override
    public void onStartCompressImages() {
        showUploadingDialog(getResources().getString(R.string.upload_compress_start_hint, "图片"));
    }
    @Override
    public void onCompressImagesProgress(final int progress) {
        // Progress may be reported off the UI thread, so the dialog update is posted to it.
        runOnUiThread(new Runnable(){
            @Override
            public void run() {
                //一般设置UI，引用外面的progress参数
                showUploadingDialog(getResources().getString(R.string.upload_ing_hint, "图片") + progress + "%");
            }
        });
    }
    @Override
    public void onEndCompressImages(LinkedHashMap<String, String> innerImgListsInfo) {
        // Starts the upload only when OSS initialised. Otherwise it re-initialises and calls
        // itself again, with retryCount going 0, 1, 2, 3. On the fifth failing pass, retryCount is
        // 4, so it shows a toast, resets the count, clears isUploading and closes the dialog.
        if (initSuccessOss) {
            imageUploader.uploadPhotos("report", "pic", innerImgListsInfo);
        } else {    //另外一种解决方式，循环尝试
            if (retryCount <= 3) {
                retryCount++;
                initOSS();
                onEndCompressImages(innerImgListsInfo);
            } else {
                ToastUtils.show("上传失败，请重试");
                retryCount = 0;
                isUploading = false;
                dimissMdDialog(true);
            }
        }
    }

    //上传图片回调
    @Override
    public void onStartUploadedImages() {
        showUploadingDialog(getResources().getString(R.string.upload_start_hint, "图片"));
    }
    @Override
    public void onUploadImagesProgress(final int progress) {
        runOnUiThread(new Runnable(){
            public void run(){
                showUploadingDialog(getResources().getString(R.string.upload_ing_hint2, "图片") + progress + "%");
                // The dialog is closed once progress reaches 100; later messages with what 1 would
                // re-show it.
                if (progress == 100) {
                    dimissMdDialog(true);
                }
            }
        });
    }
    @Override
    public void onEndUploadedImages(HashMap<String, String> lists) {
        // Only non-empty URLs replace the stored ones, and submitToServer runs even when lists is
        // null. In that case it uses whatever URLs were kept from an earlier upload, or empty
        // strings.
        if(lists!=null){
            String headerImgUrl = lists.get(headerImgPath);
            if(!StringUtils.isEmpty(headerImgUrl)){
                this.headerImgUrl = headerImgUrl;
            }
            String bgImgUrl = lists.get(bgImgPath);
            if(!StringUtils.isEmpty(bgImgUrl)){
                this.bgImgUrl = bgImgUrl;
            }
        }
        submitToServer();
    }

}
