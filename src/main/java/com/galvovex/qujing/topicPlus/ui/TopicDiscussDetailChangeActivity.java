/*
 * Lets the user edit an existing topic discussion post's text and attached pictures, then resubmit
 * it. The post arrives as a serialized extra, and initData fills the form and the image strip.
 * imagePaths is the shared list behind the horizontal RecyclerView; while it holds fewer than nine
 * entries, it ends with a "show_add_new_image_btn" sentinel that renders as the add tile. The
 * album, viewer and delete callbacks rewrite that list while keeping the sentinel rule. Submitting
 * saves the text and ids in fields, strips the sentinel, and hands the local paths to OssUploader,
 * which was given this activity as its listener. The compress and upload callbacks then lead to
 * requestModifyDiscuss, which posts the change and returns to MyTopicPlusActivity on success.
 */
package com.galvovex.qujing.topicPlus.ui;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.common.multiplechoicealbun.AlbumActivity;
import com.galvovex.qujing.topicPlus.adapter.TopicDiscussCommitImagesAdapter;
import com.galvovex.qujing.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.SoftInputManager;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.EditTextUtils;
import com.galvovex.qujing.widget.materialdialogs.DialogAction;
import com.galvovex.qujing.widget.materialdialogs.MaterialDialog;

import analytics.StoragePaths;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import app.util4.ToastUtils;

import org.json.JSONObject;

import topic.OssUploader;
import app.topic.ModifyDiscussPresenter;

import app.topic2.TopicBaseView;
import app.topic2.UploadImagesListener;

import app.gray.DeviceCheck;
import app.gray.Logger2;

import storage.CacheManager;

import app.callback.ResultCallback;

public class TopicDiscussDetailChangeActivity extends BaseActivity implements TopicDiscussCommitImagesAdapter.OnDiscussDeleteListener, TopicDiscussCommitImagesAdapter.OnItemClickListener,  UploadImagesListener,TopicBaseView {
    /**
     * Attached to the content EditText in initData and used to hide the keyboard before
     * submitting.
     */
    private SoftInputManager contentHelper;
    public CacheManager mCache = CacheManager.get(ReaderApplication.applicationContext);
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    @BindView(R.id.discuss_change_title_tv)
    TextView detailTitleTv;
    @BindView(R.id.discuss_change_name_rb)
    RadioButton detailNameRb;
    @BindView(R.id.discuss_change_content_et)
    EditText detailContentTv;
    @BindView(R.id.discuss_change_url_rv)
    RecyclerView detailUrlRv;
    @BindView(R.id.discuss_change_lines_v)
    View detailLineV;
    @BindView(R.id.discuss_change_url_iv)
    ImageView detailUrlIv;
    @BindView(R.id.tv_home_title)
    TextView detailHomeTitleTv;
    @BindView(R.id.img_back)
    ImageView detailBackIv;
    @BindView(R.id.img_right_galley)
    TextView detailSureTv;
    /**
     * Tracks the anonymity radio button by hand. A RadioButton only turns itself on when clicked,
     * so onClick flips this flag and writes it back to let the button also be switched off.
     */
    private boolean nameChecked = false;
    /**
     * The post being edited, read from the "discussBean" extra. When it is missing or fails to
     * deserialize, it stays null and initData leaves the form empty.
     */
    private TopicDetailDiscussListResponse.ListEntity discussBean;
    private TopicDiscussCommitImagesAdapter imagesAdapter;
    /**
     * Starts as the post's original text. commitDiscuss overwrites it with the trimmed edited
     * text, and onEndUploadedImages reads it back when it sends the request.
     */
    private String content;
    private ArrayList<String> imagePaths = new ArrayList<>();//需要上传的图片地址,可能含有加号
    private ArrayList<String> selectedImages = new ArrayList<>();// 删除的时候---去除有加号的
    /**
     * These are set in commitDiscuss and read later in onEndUploadedImages, so the asynchronous
     * upload path sends the values that were saved when submit was pressed. uid is only ever
     * assigned there.
     */
    private String uid,discussId,topicId;

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return null;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeDark;
    }
    @Override
    protected void getBundleExtras(Bundle extras) {
        try {
            // getSerializable returns whatever was stored under the key. The cast and any failure
            // are caught here, which leaves discussBean null rather than crashing the screen.
            discussBean = (TopicDetailDiscussListResponse.ListEntity) extras.getSerializable("discussBean");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_topic_discuss_change;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void initData() {
        // The OssUploader itself is created in initView.
        initOSS();//初始化OSS
        if (discussBean!=null){
            content = discussBean.getContent();
            // Topic and discussion ids are turned into strings by concatenating them with an empty
            // string, because the request methods take String ids.
            topicId =discussBean.getTopicID()+"";
            discussId = discussBean.getDiscussID()+"";
            detailTitleTv.setText(discussBean.getTitle());
            detailContentTv.setText(content);
            // Focuses the editor and puts the cursor after the existing text, so the user can keep
            // typing at the end.
            detailContentTv.requestFocus();
            detailContentTv.setSelection(content.length());
            contentHelper = SoftInputManager.attach(detailContentTv);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
            detailUrlRv.setLayoutManager(mLayoutManager);
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // A post with no attachment object, no picture list or an empty list hides the divider
            // and adds nothing to imagePaths.
            if (discussBean.getAttUrls()==null||discussBean.getAttUrls().getPics()==null||discussBean.getAttUrls().getPics().size()<=0){
                detailLineV.setVisibility(View.GONE);
            }else {
                detailLineV.setVisibility(View.VISIBLE);
                // Clears the list first so that running initData again does not add the same URLs
                // twice.
                if (imagePaths != null && imagePaths.size() > 0) {
                    imagePaths.clear();
                }
                for (int i = 0; i < discussBean.getAttUrls().getPics().size(); i++) {
                    // These entries are remote URLs of pictures already attached. Later they go
                    // through commitDiscuss exactly like local paths, keyed by themselves.
                    imagePaths.add(discussBean.getAttUrls().getPics().get(i).getUrl());
                }
                detailLineV.setVisibility(imagePaths.size() > 0 ? View.VISIBLE : View.INVISIBLE);
                detailUrlRv.setVisibility(imagePaths.size() > 0 ? View.VISIBLE : View.GONE);
                // Adds the add tile only when there is room for more pictures. For example, 3
                // existing pictures give 4 entries, the last being the sentinel, while 9 pictures
                // give 9 entries and no tile.
                if (imagePaths.size() > 0 && (imagePaths.size()) < 9 && !imagePaths.contains("show_add_new_image_btn")) {
                    imagePaths.add("show_add_new_image_btn");
                }
                imagesAdapter.notifyDataSetChanged();
            }
        }
    }
    private OssUploader uploader;
    private ModifyDiscussPresenter discussRequest;
    @Override
    protected void initView() {
        // The window flags are only changed when DeviceCheck.isPermitted() returns true.
        // setStatusBar runs in every case.
        if(DeviceCheck.isPermitted()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setStatusBar();
        EditTextUtils.setCursorColor(detailContentTv, dialogColor);
        setSwipeBackEnable(false);
        detailHomeTitleTv.setVisibility(View.GONE);
        detailSureTv.setVisibility(View.VISIBLE);
        // Turns the shared right-hand title-bar view into the "done" button, which submits through
        // the img_right_galley case in onClick.
        detailSureTv.setText("完成");
        detailSureTv.setBackgroundColor(dialogColor);
        GradientDrawable gd = new GradientDrawable();//创建drawable
        GradientDrawable gd2 = new GradientDrawable();//创建drawable
        gd.setColor(dialogColor);
        gd2.setColor(getResources().getColor(R.color.icon_selector_press));
        if (detailBackIv != null) {
            // Builds a state-list background: dialogColor for the first state and the
            // pressed-colour drawable for the other three.
            detailBackIv.setBackgroundDrawable(com.galvovex.qujing.util.BitmapUtils.createStateDrawable(this, gd, gd2, gd2, gd2));
        }
        // This activity is passed in as the uploader's listener, so the compress and upload
        // progress reaches the UploadImagesListener methods further down. The ResultCallback
        // passed here does nothing.
        uploader = new OssUploader(mContext, this, new ResultCallback<Boolean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
            }

            @Override
            public void onEmpty(Boolean aBoolean) {
            }
        });
        discussRequest = new ModifyDiscussPresenter(this);

        // The adapter is built around the current imagePaths list object. Code that replaces the
        // list must call setImagePaths, or the adapter keeps showing the old list.
        imagesAdapter = new TopicDiscussCommitImagesAdapter(mContext, imagePaths, this, this);
        detailUrlRv.addItemDecoration(new com.galvovex.qujing.widget.GridDividerDecoration(mContext, mContext.getResources().getDrawable(R.drawable.topic_discuss_comment_image_show_divider)));
        detailUrlRv.setAdapter(imagesAdapter);
        imagesAdapter.notifyDataSetChanged();
    }


    @OnClick({R.id.discuss_change_name_rb,R.id.discuss_change_url_iv,R.id.img_back,R.id.img_right_galley})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.discuss_change_name_rb:
                nameChecked = !nameChecked;
                detailNameRb.setChecked(nameChecked);
                break;
            // The separate add-picture icon only opens the album when the strip is empty. Once
            // there are entries, adding goes through the sentinel tile in onItemClick.
            case R.id.discuss_change_url_iv:
                if (imagePaths.size()==0){
                    String showContent = mContext.getResources().getString(R.string.permission_camera_and_media_hint);
                    ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest(this, showContent, new ReaderApplication.PermissionResultListener() {
                        @Override
                        public void onPermissionResult(boolean result) {
                            if (result) {
                                Intent intent = new Intent(mContext, AlbumActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putStringArrayList("dataList", imagePaths);
                                bundle.putString("activityType", "LivingAddContentActivity");
                                bundle.putString("whoCalled", "picture");
                                bundle.putInt("modifyPosition", -1);
                                // Passes nine as the picture limit. This matches the nine-entry
                                // cap used for the sentinel elsewhere.
                                bundle.putInt("selectedImgNum", 9);
                                bundle.putBoolean("isAddChangeSingleImage", false);
                                intent.putExtras(bundle);
                                // Request code 200 is shared with the image viewer opened from
                                // onItemClick. onActivityResult treats both results the same way.
                                startActivityForResult(intent, 200);
                            }
                        }
                    },StoragePaths.getPermissions());
                }
                break;
            case R.id.img_back:
                // Leaving asks for confirmation first. The negative button confirms and finishes
                // the activity, and the positive button only closes the dialog and stays on the
                // edit screen.
                new MaterialDialog.Builder(mContext)
                        .title(getString(R.string.topic_discuss_commit_cancel_commit))
                        .canceledOnTouchOutside(false)
                        .negativeText(getString(R.string.topic_discuss_commit_cancel_commit_ok))
                        .negativeColor(dialogColor)
                        .positiveText(getString(R.string.topic_discuss_commit_cancel_commit_cancel))
                        .positiveColor(dialogColor)
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                dialog.dismiss();
                                finish();
                            }
                        })
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                dialog.dismiss();
                            }
                        })
                        .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                        .show();
                break;
            case R.id.img_right_galley:
                // Blocks submitting only when the text is blank and there are no image entries at
                // all. Either non-blank text or at least one picture is enough to continue.
                if (detailContentTv.getText().toString().trim().equals("") && (imagePaths == null || imagePaths.size() <= 0)) {
                    ToastUtils.show(mContext.getResources().getString(R.string.please_input_discuss_content));
                    break;
                }
                if (!NetworkUtils.isNetworkAvailable(mContext)) {
                    ToastUtils.show(mContext.getResources().getString(R.string.network_error));
                    // Returns instead of breaking. Both leave onClick at this point, so the effect
                    // is the same.
                    return;
                }
                contentHelper.hide();
               // With pictures to send over a non-Wi-Fi connection, the user must confirm first.
               // In this dialog the negative button carries the confirm text and starts the
               // commit, while the positive button cancels.
               if (imagePaths !=null&&imagePaths.size()>0&&!NetworkUtils.isWifi(mContext)){
                       new MaterialDialog.Builder(mContext)
                               .title(getString(R.string.topic_discuss_commit_content))
                               .canceledOnTouchOutside(false)
                               .negativeText(getString(R.string.topic_discuss_commit_ok))
                               .negativeColor(dialogColor)
                               .positiveText(getString(R.string.topic_discuss_commit_cancel))
                               .positiveColor(dialogColor)
                               .onNegative(new MaterialDialog.SingleButtonCallback() {
                                   @Override
                                   public void onClick(MaterialDialog dialog, DialogAction which) {
                                       commitDiscuss(detailContentTv.getText().toString().trim(), String.valueOf(getAccountInfo().getUid()),
                                               discussId,
                                               topicId,
                                               imagePaths);
                                   }
                               })
                               .onPositive(new MaterialDialog.SingleButtonCallback() {
                                   @Override
                                   public void onClick(MaterialDialog dialog, DialogAction which) {
                                       dialog.dismiss();
                                   }
                               })
                               .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                               .show();
               }else {
                       // Without pictures, or on Wi-Fi, the commit starts right away. Each commit
                       // path passes the trimmed text, the current account uid and the ids saved
                       // in initData.
                       commitDiscuss(detailContentTv.getText().toString().trim(), String.valueOf(getAccountInfo().getUid()),
                               discussId,
                               topicId,
                               imagePaths);
               }
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    /**
     * A single progress dialog that is created on first use by showMdDialog and reused for every
     * compress, upload and submit message after that.
     */
    private MaterialDialog mdDialog;

    @Override
    public void hideLoading() {

    }

    /**
     * Dismisses only when the flag is true and the dialog exists and is showing, so it is safe to
     * call before any dialog has been created.
     */
    public void dimissMdDialog(boolean isDismiss) {
        if (mdDialog != null && mdDialog.isShowing() && isDismiss) {
            mdDialog.dismiss();
        }
    }

    @Override
    public void showNetError() {

    }

    public void showException(String msg) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    /**
     * Only closes the progress dialog.
     */
    public void modifyTopicDiscuss() {
        dimissMdDialog(true);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            if (data!=null){
                // Replaces the field with a new list taken from the "dataList" extra. That is why
                // setImagePaths is called further down.
                imagePaths = (ArrayList<String>) data.getExtras().getSerializable("dataList");//获取删除以后的图片
                if (imagePaths != null && imagePaths.size() > 0) {
                    detailLineV.setVisibility(View.VISIBLE);
                    //如果删完所有图片返回来的时候加号就丢失了
                    if ((imagePaths.size()) < 9) {
                        // Only the last entry is checked for the sentinel, because the sentinel is
                        // always appended at the end. Example: 8 pictures returned get a 9th
                        // sentinel entry; 9 pictures get none.
                        if (!(imagePaths.get(imagePaths.size() - 1).equals("show_add_new_image_btn"))) {
                            imagePaths.add("show_add_new_image_btn");
                        }
                    }
                } else {
                    detailLineV.setVisibility(View.GONE);
                }
                // This line decides the final divider state, overriding the two branches above:
                // VISIBLE when there are entries, otherwise INVISIBLE.
                detailLineV.setVisibility(imagePaths.size() > 0 ? View.VISIBLE : View.INVISIBLE);
                detailUrlRv.setVisibility(imagePaths.size() > 0 ? View.VISIBLE : View.GONE);
                imagesAdapter.setImagePaths(imagePaths);
                imagesAdapter.notifyDataSetChanged();
            }else {
                // A result with no data, such as backing out of the album, brings the add tile
                // back. onItemClick removed the sentinel just before it opened the album, so
                // without this the strip would lose its add button.
                if (imagePaths.size() > 0 && imagePaths.size() < 9 && !imagePaths.contains("show_add_new_image_btn")) {
                    imagePaths.add("show_add_new_image_btn");
                    imagesAdapter.notifyDataSetChanged();
                }
                detailLineV.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDiscussDelete(int position) {
        // Removes the entry at the adapter position and then restores the sentinel if there is
        // room. Example: 9 pictures with no tile, delete one, leaves 8 pictures with the tile
        // appended, 9 entries in all.
        imagePaths.remove(position);
        if ((imagePaths.size()) < 9) {
            if (!(imagePaths.get(imagePaths.size() - 1).equals("show_add_new_image_btn"))) {
                imagePaths.add("show_add_new_image_btn");
            }
        }
        imagesAdapter.setImagePaths(imagePaths);
        imagesAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStartCompressImages() {
        // Called directly, not posted to the UI thread, unlike the two progress callbacks.
        showMdDialog("准备压缩图片");
        Logger2.warn("onStartCompressImages","onStartCompressImages-1234-onStartCompressImages");
    }

    @Override
    public void onCompressImagesProgress(final int progress) {
        Logger2.warn("onCompressImagesProgress","onCompressImagesProgress-onCompressImagesProgress--progress:"+progress);
        // Progress updates are posted with runOnUiThread before they touch the dialog.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                    showMdDialog("正在压缩图片,压缩进度:" + progress + "%");
            }
        });
    }

    @Override
    public void onEndCompressImages(LinkedHashMap<String, String> compressedFilesTagPath) {
        Logger2.warn("ShowCommitDiscussDialogView","ShowCommitDiscussDialogView-1234--onEndCompressImages:"+compressedFilesTagPath);
        // Next step after compression: uploads the compressed files under the "topic" and "pic"
        // arguments. onEndUploadedImages continues the flow.
        uploader.uploadPhotos("topic","pic",compressedFilesTagPath);
    }

    @Override
    public void onStartUploadedImages() {
        showMdDialog("开始上传图片");
    }

    @Override
    public void onUploadImagesProgress(final int progress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMdDialog("正在上传图片,上传进度:" + progress + "%");
            }
        });
    }
    @Override
    public void onEndUploadedImages(HashMap<String, String> resultImagesUrlPaths) {
        // Closes the dialog and then immediately shows it again with the submitting message.
        // Because the same mdDialog instance is reused, this works out to a change of text.
        dimissMdDialog(true);
        Logger2.warn("onEndUploadedImages","onEndUploadedImages-onEndUploadedImages-"+resultImagesUrlPaths);
        ArrayList<String> Url=new ArrayList<>();
        // Keeps only the uploaded URLs, in the map's iteration order.
        for (Map.Entry<String, String> entry : resultImagesUrlPaths.entrySet()) {
            Url.add(entry.getValue());
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMdDialog("正在提交话题内容");
            }
        });
        // Uses the field values saved by commitDiscuss, not the current editor text.
        requestModifyDiscuss(content, uid,discussId, topicId,Url);
    }
    public void showMdDialog(String loadingMessage) {
        if (mdDialog == null) {
            // The first call creates an indeterminate progress dialog that cannot be closed by
            // touching outside it. Later calls only swap the message and show the dialog again.
            mdDialog = new MaterialDialog.Builder(mContext).content(loadingMessage).canceledOnTouchOutside(false).widgetColor(dialogColor).progress(true, 0)
                    .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
        } else {
            mdDialog.setContent(loadingMessage);
            mdDialog.show();
        }
    }

    @Override
    public void onItemClick(final int position) {
        // The position indexes imagePaths directly, so the sentinel tile arrives here as an
        // ordinary position.
        final String imagePath = imagePaths.get(position);

        if (StringUtils.isEmpty(imagePath)) {
            return;
        }
        ReaderApplication applicationContext = ReaderApplication.getInstace();
        // Fills the hint's format placeholder with the app name. The add-icon path in onClick uses
        // the unformatted string instead.
        String showContent = String.format(mContext.getResources().getString(R.string.permission_camera_and_media_hint), "示例应用");
        applicationContext.checkPrivacyAndStartPermissionRequest(this, showContent, new ReaderApplication.PermissionResultListener() {
            @Override
            public void onPermissionResult(boolean result) {
                if (result) {
                    if (imagePath.contains("show_add_new_image_btn") && imagePaths.contains("show_add_new_image_btn")) {
                        // The sentinel is always the last entry, so removing the last index
                        // removes the sentinel. This keeps it out of the list handed to the album;
                        // onActivityResult adds it back afterwards.
                        imagePaths.remove(imagePaths.size() - 1);
                        Intent intent = new Intent(mContext, AlbumActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("dataList", imagePaths);
                        bundle.putString("activityType", "LivingAddContentActivity");
                        bundle.putString("whoCalled", "picture");
                        bundle.putInt("modifyPosition", -1);
                        bundle.putInt("selectedImgNum", 9);
                        bundle.putBoolean("isAddChangeSingleImage", false);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 200);
                    } else {
                        //跳转到图片详情页---selectedImages
                        if (selectedImages != null) {
                            selectedImages.clear();
                        }
                        if (imagePaths != null && imagePaths.size() > 0) {
                            // Copies only the real pictures into selectedImages for the viewer and
                            // leaves out a trailing sentinel. Since the sentinel is last, the
                            // clicked position is still valid in the copied list.
                            if (imagePaths.get(imagePaths.size() - 1).equals("show_add_new_image_btn")) {
                                for (int i = 0; i < imagePaths.size() - 1; i++) {
                                    selectedImages.add(imagePaths.get(i));
                                }
                            } else {
                                for (int i = 0; i < imagePaths.size(); i++) {
                                    selectedImages.add(imagePaths.get(i));
                                }
                            }
                        }
                        Intent intent = new Intent(mContext, TopicDiscussImageShowActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("topic_discuss_images_list", selectedImages);
                        bundle.putInt("current_image_positon", position);
                        // Opens the viewer in delete mode with request code 200. Whatever it
                        // returns goes through the same onActivityResult branch as the album.
                        bundle.putBoolean("isDelete", true);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 200);
                    }
                }
            }
        }, StoragePaths.getPermissions());
    }

    private void requestModifyDiscuss(String content, String uid,String discussId, String topicId, ArrayList<String> imagePaths) {
        discussRequest.modifyDiscuss(content,  uid,
                discussId,
                topicId,
                imagePaths, new ResultCallback<String>() {
                    @Override
                    public void onStart() {

                    }


                    @Override
                    public void onSuccess(String response) {
                        // An empty response skips parsing and only dismisses the dialog. So does a
                        // response whose "success" flag is false or missing, without any message
                        // to the user.
                        if (!StringUtils.isEmpty(response)) {
                            try {
                                JSONObject data = new JSONObject(response);
                                if (data.optBoolean("success")) {
                                    ToastUtils.show("您的话题修改内容已经提交，请等待审核");
                                    Intent intent = new Intent();
                                    intent.setClass(mContext, MyTopicPlusActivity.class);
                                    // CLEAR_TOP returns to an existing MyTopicPlusActivity and
                                    // removes the screens above it, including this one.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    // Closes this screen explicitly after starting the list
                                    // screen.
                                    TopicDiscussDetailChangeActivity.this.finish();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        dimissMdDialog(true);

                    }

                    @Override
                    public void onEmpty(String s) {
                        // On an empty result the dialog is closed and a failure toast is shown.
                        dimissMdDialog(true);
                        ToastUtils.show("您的话题修改内容提交失败，请稍后等待");

                    }
                });
    }
    /**
     * 提交讨论内容
     */
    private void commitDiscuss(String content, String uid,String discussId, final String topicId, ArrayList<String> images_list) {
        // Saves the arguments in fields because the image path continues asynchronously and
        // rebuilds the request from these fields in onEndUploadedImages.
        this.content = content;
        this.uid = uid;
        this.discussId = discussId;
        this.topicId = topicId;

        if (images_list != null && images_list.size() > 0) {
            // The LinkedHashMap keeps the pictures in their original order and maps each path to
            // itself. A path that appears twice collapses into one entry.
            LinkedHashMap<String, String> localImagesPaths = new LinkedHashMap<>();
            for (String ImagePath:images_list) {
                if (!ImagePath.equals("show_add_new_image_btn")){
                    localImagesPaths.put(ImagePath, ImagePath);
                }
            }
            // If the list held only the sentinel, nothing is compressed and the request is sent
            // with null images.
            if (localImagesPaths.size() > 0) {
                uploader.compressImagePaths(localImagesPaths);
            }else {
                requestModifyDiscuss(content, uid,discussId, topicId,null);
            }
        } else {
            // With a null or empty list, the request goes out at once and passes that same list
            // through.
            requestModifyDiscuss(content, uid,discussId, topicId,images_list);
        }
    }
}
