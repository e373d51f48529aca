/*
 * Runs a screen that shows a special column by hosting NewSpecialColumnFragemnt and offers a share
 * action. getBundleExtras reads the launch extras and keeps the Bundle. initData records read,
 * behavior and display analytics for fileId. initView prepares the window, share icon and
 * placeholder, then hands the same Bundle to the fragment, so it needs getBundleExtras to have run
 * first. The activity is registered with EventBus from initView until onDestroy, which also sends
 * the closing display record. shareShow may capture the window into shareBitmap, and
 * distroyWxBitmap releases that capture again.
 */
package com.galvovex.qujing.newsdetail;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import app.event.report.EventReporter;

import analytics.BeanHolder;
import analytics.StoragePaths;

import share.ServerConfig;

import app.gray.DeviceCheck;

import app.livedetail.SubColumnPresenter;

import view.SpecialView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.newsdetail.bean.NewsSpecialDataResponse;
import com.galvovex.qujing.newsdetail.fragments.NewSpecialColumnFragemnt;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.view.RatioFrameLayout;
import com.galvovex.qujing.widget.NewShareAlertDialogRecyclerview;

import app.util4.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewSpecialColumnActivity extends BaseActivity implements SpecialView {
    @BindView(R.id.toolbar_layout)
    LinearLayout toolbarLayout;
    @BindView(R.id.special_columns_fragment)
    FrameLayout specialColumnsFragment;
    @BindView(R.id.img_layout)
    RatioFrameLayout img_layout;

    /**
     * Read from the "Column" extra; onResume uses its access fields for share-icon visibility and
     * shareShow passes its columnId to the dialog, or -1 when it is null.
     */
    Column column;
    private String linkId;
    private String fileId;
    public  String columnFullName;
    private String specialTitle;
    private String abstractText;
    private String titleImageUrl;
    private String sharePic;
    private String fallbackImageUrl;
    /**
     * Stays 0 when the "columnID" extra is absent, and is sent as a string in both display
     * analytics calls.
     */
    private int columnId;
    Bundle bundle;
    private SubColumnPresenter newsHelper;
    private boolean loaded = false;
    private ArrayList<HashMap<String, String>> columnList = new ArrayList();
    private ArrayList<ArrayList<HashMap<String, String>>> nestedColumnList = new ArrayList();
    private ArrayList<HashMap<String, String>> listItems = new ArrayList();
    private ArrayList<HashMap<String, Object>> mapList = new ArrayList();
    private ArrayList<HashMap<String, Object>> objectList = new ArrayList();
    /**
     * Filled from config in initData and appended to the share URL as columnStyle.
     */
    int detailStyle;
    private ArrayList<NewsSpecialDataResponse> responseList = new ArrayList();
    private boolean fromGeTui = false;
    private boolean pendingFlag = false;
    private Drawable placeholderDrawable;
    String styleCode = "1";

    @Override
    public void getArticle(HashMap<String, String> hashMap) {
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        // Kept so initView can pass the exact same extras to the fragment.
        this.bundle = bundle;
        column = (Column) bundle.getSerializable("Column");
        linkId = bundle.getString("linkID");
        fileId = bundle.getString("fileID");
        specialTitle = bundle.getString("specialTitle");
        abstractText = bundle.getString("abstract");
        fromGeTui = bundle.getBoolean("isFromGeTui");
        titleImageUrl = bundle.getString("titleImageUrl");
        sharePic = bundle.getString("share_pic");
        columnFullName = bundle.getString("columnFullName");
        
        try {
            if (bundle.containsKey("columnID")) {
                this.columnId = bundle.getInt("columnID");
            }

            // A non-empty "magic_window_id" that is not the text "null" (any case) replaces both
            // linkId and fileId; for example "123" sets both to "123", while "NULL" or "" leaves
            // the extras' values in place.
            String stringExtra = getIntent().getStringExtra("magic_window_id");
            if (stringExtra != null && !stringExtra.equalsIgnoreCase("null") && stringExtra.length() > 0) {
                linkId = stringExtra;
                fileId = stringExtra;
            }
        } catch (Exception e) {
            // Only the columnID and intent lookups are guarded; the extras read above are kept
            // even if this block fails.
            e.printStackTrace();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.news_columns_activity;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    public void getSpecialData(HashMap<String, String> hashMap) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void initData() {
        detailStyle = readApp.configBean.DetailsSetting.selectStyle;
        newsHelper = new SubColumnPresenter(this);
        // A non-blank fileId is parsed with Integer.valueOf, so a non-numeric value throws
        // NumberFormatException here.
        if (!StringUtils.isBlank(fileId)) {
            commitJifenUserBehavior(Integer.valueOf(fileId));
            markReadStatus(Integer.valueOf(fileId));
            EventReporter.getInstance().sendEvent("" + fileId, "0", "0", "0", null);
            // The false flag marks the opening record; onDestroy sends the same arguments with
            // true.
            commitDataShowAnalysis(columnFullName, "",  "" + columnId, fileId, false, specialTitle, 1);
        }
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return "专栏";
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);

        // The layout-fullscreen flags are set only when DeviceCheck permits, before the status bar
        // is styled.
        if (DeviceCheck.isPermitted()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        setStatusBar();
        // The header's size ratio comes from the special_top_img config value.
        img_layout.setRatioCusCode(Float.valueOf(readApp.configBean.DetailsSetting.special_top_img));
        // columnRestrict and iconColor come from the base activity; the share icon is tinted with
        // iconColor and hidden, not removed, when not allowed.
        img_right_share.setVisibility(columnRestrict ? View.VISIBLE : View.INVISIBLE);
        img_right_share.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.share_img), ColorStateList.valueOf(iconColor)));
        this.toolbarLayout.setVisibility(View.VISIBLE);
        ThemeData themeData = this.themeData;
        // The cached bitmap_md31.png is used only when the theme names a placeholder image and
        // that file exists; any other case falls back to the bundled holder_31 drawable.
        if (themeData == null || StringUtils.isEmpty(themeData.placeholderImg) || !new File(StoragePaths.cacheDir + "/bitmap_md31.png").exists()) {
            this.placeholderDrawable = this.mContext.getResources().getDrawable(R.drawable.holder_31);
        } else {
            this.placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeBitmap(StoragePaths.cacheDir + "/bitmap_md31.png"));
        }
        this.specialColumnsFragment.setVisibility(View.VISIBLE);
        // commitAllowingStateLoss lets the replace run even after state was saved, at the cost
        // that such a transaction may be lost on restore.
        Fragment fragment = new NewSpecialColumnFragemnt();
        fragment.setArguments(this.bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.special_columns_fragment, fragment);
        transaction.commitAllowingStateLoss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SpecialColumnMessageEvent(BeanHolder.SpecialColumnEvent specialColumnEvent) {
    }

    @Override
    public void showError(String str) {

    }

    public void showException(String str) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @OnClick({R.id.img_right_share})
    public void onClick(View view) {
        // Only the share icon is handled; clicks from any other id do nothing.
        if (view.getId() == R.id.img_right_share) {
            shareShow();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register call in initView, so no events reach a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        commitDataShowAnalysis(columnFullName, "", "" + columnId, fileId, true, specialTitle, 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void distroyWxBitmap(BeanHolder.FlagTextHolder4 destroyEvent) {
        // Acts only when a capture exists; it disables the root view's drawing cache and recycles
        // the bitmap if it is not already recycled, then shows a toast when the event carries
        // text.
        if (destroyEvent != null && rootView != null && shareBitmap != null) {
            rootView.destroyDrawingCache();
            rootView.setDrawingCacheEnabled(false);
            if (!shareBitmap.isRecycled()) {
                shareBitmap.recycle();
                shareBitmap = null;
            }
            if (!StringUtils.isEmpty(destroyEvent.text)) {
                ToastUtils.show(destroyEvent.text);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Access is checked again on every resume; when column is null the previous columnRestrict
        // value is used.
        if (column != null) {
            columnRestrict = checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
        }
        img_right_share.setVisibility(columnRestrict ? View.VISIBLE : View.INVISIBLE);
    }


    private Bitmap shareBitmap;
    private View rootView;

    public void shareShow() {
        // The share image follows an order: sharePic if non-empty, else titleImageUrl, else
        // fallbackImageUrl, else an empty string; with titleImageUrl "a" and sharePic "b" the
        // result is "b".
        String shareImageUrl = this.titleImageUrl;
        if (StringUtils.isEmpty(shareImageUrl)) {
            shareImageUrl = this.fallbackImageUrl;
            if (StringUtils.isEmpty(shareImageUrl)) {
                shareImageUrl = "";
            }
        }
        String sharePicUrl = this.sharePic;
        if (!StringUtils.isEmpty(sharePicUrl)) {
            shareImageUrl = sharePicUrl;
        }
        // With fileId "42" and detailStyle 2 this becomes base URL +
        // "/special_detail?newsid=42_qjrb&columnStyle=2".
        String shareUrl = ServerConfig.getInstance().getBaseUrl() + "/special_detail?newsid=" + this.fileId + "_qjrb&columnStyle=" + this.detailStyle;
        if (readApp.configBean.ShareSetting.isShowWxMinProgram) {
            // Called directly with empty text, so an earlier capture is released without a toast
            // before a new one is taken.
            distroyWxBitmap(new BeanHolder.FlagTextHolder4(false, ""));
            shareBitmap = Bitmap.createBitmap(getWindow().getDecorView().getRootView().getWidth(), getWindow().getDecorView().getRootView().getHeight(), Bitmap.Config.ARGB_8888);
            // Capture the current window content as the share image
            rootView = getWindow().getDecorView().getRootView();
            // The drawing cache of the window's root view becomes shareBitmap, which is later
            // cropped for the dialog.
            rootView.setDrawingCacheEnabled(true);
            rootView.buildDrawingCache();
            shareBitmap = rootView.getDrawingCache();
        }

        if (this.shareAlertDialog == null) {
            // The crop height is the capture height minus the status bar, for example 1920 - 72 =
            // 1848, or 0 with no capture. The dialog is built only once, so later calls reuse the
            // first call's image, URL and bitmap.
            NewShareAlertDialogRecyclerview shareAlertDialogRecyclerview = new NewShareAlertDialogRecyclerview(this.mContext, this.specialTitle, this.column != null ? this.column.columnId : -1, this.columnFullName, this.abstractText, "0", "3", shareImageUrl, shareUrl, this.fileId + "", this.fileId + "", BitmapUtils.compressBitmap(BitmapUtils.cropBitmap(this.shareBitmap, shareBitmap != null ? shareBitmap.getHeight() - getStatusBarHeight() : 0,true)), null);
            this.shareAlertDialog = shareAlertDialogRecyclerview;
            shareAlertDialogRecyclerview.createShareDialog(this, false, 1);
            if (!readApp.configBean.DetailsSetting.isShowNewsPoster) {
                // Without news posters the target type is set to "3"; the poster route is removed
                // in every case.
                this.shareAlertDialog.setTargetType("3");
            }
            this.shareAlertDialog.removePosterRoute();

            this.shareAlertDialog.showShareDialog();
        } else {
            shareAlertDialog.showShareDialog();

        }
    }
}
