/*
 * Hosts a scan screen that swaps between a QR-code fragment and an AR fragment in two stacked
 * containers, with currentMode recording which one is live. initView styles the bars, shows the QR
 * container and commits a QrCodeFragment. onClick switches modes, recolors the two mode buttons,
 * toggles the help and gallery buttons, and gates AR behind privacy consent and the AR SDK keys.
 * The gallery button asks for storage permission and opens a single-image picker, and
 * onActivityResult posts the chosen path as a sticky EventBus event. Back presses and arFullScreen
 * follow the AR fragment's full-screen state.
 */
package com.galvovex.qujing.home.ui;

import picker.PictureSelector;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import pickerconfig.MediaPickerConfig;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ar.bean.DuMixARConfig;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ar.ScanHelpActivity;
import com.galvovex.qujing.base.BaseActivity;
import app.gray.ActivityHolder;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.FileTypeUtil;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.widget.GlideImageLoader;
import com.luck.picture.lib.entity.LocalMedia;

import analytics.BeanHolder;
import analytics.OssUploader;
import analytics.StoragePaths;

import androidx.fragment.app.FragmentTransaction;

import ar.ixletra.ArScanFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import app.gray.DeviceCheck;
import app.gray.Logger2;

/**
 * Ar和QrCode的自定义扫描界面。
 */

public class ScanActivity extends BaseActivity {

    @BindView(R.id.view_toolbar_bottom_line)
    View viewToolbarBottomLine;
    @BindView(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;
    @BindView(R.id.scan_qrcode)
    FrameLayout scanQrCode;
    @BindView(R.id.scan_ar)
    FrameLayout scanAr;

    @BindView(R.id.img_right_submit)
    ImageView imgRightSubmit;
    @BindView(R.id.img_right_galley)
    TextView imgRightGalley;
    @BindView(R.id.ar_button)
    RelativeLayout arButton;
    @BindView(R.id.qrcode_button)
    RelativeLayout qrCodeButton;

    @BindView(R.id.ar_icon)
    ImageView arIcon;
    @BindView(R.id.ar_txt)
    TextView arTxt;
    @BindView(R.id.qrcode_icon)
    ImageView qrCodeIcon;
    @BindView(R.id.qrcode_txt)
    TextView qrCodeTxt;

    @BindView(R.id.scan_bottom)
    LinearLayout scanBottom;

    private ActivityHolder scanHelper;
    /**
     * Result list from the latest picker return with request code 188, replaced on each such
     * result.
     */
    private ArrayList<LocalMedia> selectedMedia;

    private QrCodeFragment qrCodeFragment;
    private ArScanFragment arFragment;

    private int pickRequestCode = 9973;
    /**
     * Read by onClick to ignore taps on the mode already active, and by onBackPressed to decide
     * whether the AR fragment handles back.
     */
    private int currentMode = 1; //1为QrCode；2为Ar；
    /**
     * Cleared before each refill, so it holds only the latest pick; only its first entry is
     * posted.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();

    /**
     * Opens the gallery for exactly one image (min and max both 1) in a four-column grid with a
     * camera tile, preview, no GIFs and no original-size toggle. Files above the uploader's image
     * size limit are filtered out, and camera shots go to the app files directory. The result
     * returns with request code 188, the same literal onActivityResult tests, so the two must
     * change together.
     */
    private void openMediaPicker() {
        PictureSelector.create(this)
                .openGallery(MediaPickerConfig.ofImage())
                .filterMaxFileSize(OssUploader.getInstance().getUploadImageMaxSize())
                .setImageEngine(GlideImageLoader.getInstance())
                .setMaxSelectNum(1)
                .setMinSelectNum(1)
                .setImageSpanCount(4)
                .setSelectionMode(1)
                .isDisplayCamera(true)
                .isOriginalControl(false)
                .isPreviewImage(true)
                .setOutputCameraDir(DeviceCheck.getFilesDirPath(mContext))
                .setCompressEngine(new FileTypeUtil.ImageMimeFilter())
                .setSandboxFileEngine(new FileTypeUtil.FileSelectCallback())
                .isGif(false)
                .forResult(188);
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return getResources().getString(R.string.arcode_title);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_scan;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppTheme;
    }

    /**
     * Sets up the initial QR mode: the toolbar, its bottom line and the three toolbar buttons all
     * take scan_color, so the bar matches the status bar color from setStatusBar.
     */
    @Override
    protected void initView() {
        // When DeviceCheck.isPermitted holds, the window ends with the translucent-status flag
        // cleared and draws the system bar backgrounds itself, which setStatusBarColor needs in
        // order to take effect.
        if (DeviceCheck.isPermitted()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setStatusBar();
        mToolbar.setBackgroundColor(getResources().getColor(R.color.scan_color));
        viewToolbarBottomLine.setBackgroundColor(getResources().getColor(R.color.scan_color));
        imgRightSubmit.setBackgroundColor(getResources().getColor(R.color.scan_color));
        imgRightGalley.setBackgroundColor(getResources().getColor(R.color.scan_color));
        imgLeftNavagationBack.setBackgroundColor(getResources().getColor(R.color.scan_color));

        scanQrCode.setVisibility(View.VISIBLE);
        scanAr.setVisibility(View.GONE);

        // The mode switch bar is shown only when configBean's ArSDK.use_ar is true.
        if (readApp.configBean.OverallSetting.ArSDK.use_ar)scanBottom.setVisibility(View.VISIBLE);
        else scanBottom.setVisibility(View.GONE);

        scanHelper = new ActivityHolder(this);
        // These tints mark QR as selected: the QR icon and label take dialogColor and the AR ones
        // white. onClick applies the same pairs, reversed, when switching.
        arIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ar_icon_normal), ColorStateList.valueOf(getResources().getColor(R.color.white))));
        qrCodeIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.qrcode_icon_normal), ColorStateList.valueOf(dialogColor)));
        arTxt.setTextColor(getResources().getColor(R.color.white));
        qrCodeTxt.setTextColor(dialogColor);
        // In QR mode the help button is INVISIBLE rather than GONE, so it keeps its toolbar slot
        // and cannot be clicked while the gallery text is shown.
        imgRightSubmit.setVisibility(View.INVISIBLE);
        imgRightSubmit.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.scan_help_icon), ColorStateList.valueOf(iconColor)));
        imgRightGalley.setVisibility(View.VISIBLE);
        imgRightGalley.setTextColor(iconColor);

        // Runs when the privacy dialog opened from the AR button closes. On agreement it
        // initializes the SDKs and checks phone-state permission but does not switch to AR, so the
        // user taps AR again; the dialog reference is dropped in both cases.
        setmOnPrivacyClickListener(new PrivacyResultListener() {
            @Override
            public void onPrivacyResult(boolean isAgreePrivacy) {
                Logger2.info("privacy","listener :"+isAgreePrivacy);
                if(isAgreePrivacy)
                {
                    initSDKMethod();
                    checkReadPhoneStatusPermissions();
                }
                materialPrivacyDialog=null;
            }
        });

        // The first QR fragment gets the launching intent's extras, the same bundle every later
        // fragment gets.
        if (scanQrCode != null) {
            currentMode = 1;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            qrCodeFragment = new QrCodeFragment();
            qrCodeFragment.setArguments(getIntent().getExtras());
            transaction.replace(R.id.scan_qrcode, qrCodeFragment);
            transaction.commit();
        }
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    /**
     * Rebuilds the AR fragment in scan_ar, removing the current one in the same transaction.
     * commitAllowingStateLoss lets this run even after the activity state is saved, though the
     * change may then be lost on restore.
     */
    public void ar() {
        if (scanAr != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(arFragment);
            arFragment = new ArScanFragment();
            arFragment.setArguments(getIntent().getExtras());
            transaction.replace(R.id.scan_ar, arFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Each mode button does nothing while its mode is already active, so repeated taps never
     * recreate a fragment.
     */
    @OnClick({R.id.img_right_submit, R.id.img_right_galley, R.id.ar_button, R.id.qrcode_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ar_button:
                if (currentMode != 2) {
                    // Without privacy consent the AR tap only opens the dialog; currentMode stays
                    // 1, so a later tap retries the switch.
                    if (!readApp.isAgreePrivacy)
                    {
                        showPrivacyDialog();
                        return;
                    }
                    currentMode = 2;
                    // The DuMixAR app id and keys come from configBean and are set before the AR
                    // fragment below is created.
                    DuMixARConfig.setAppId(readApp.configBean.OverallSetting.ArSDK.dumixar_app_id);
                    DuMixARConfig.setAPIKey(readApp.configBean.OverallSetting.ArSDK.dumixar_api_key);
                    DuMixARConfig.setSecretKey(readApp.configBean.OverallSetting.ArSDK.dumixar_secret_key);

                    scanAr.setVisibility(View.VISIBLE);
                    scanQrCode.setVisibility(View.GONE);
                    arIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ar_icon_normal), ColorStateList.valueOf(dialogColor)));
                    qrCodeIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.qrcode_icon_normal), ColorStateList.valueOf(getResources().getColor(R.color.white))));
                    arTxt.setTextColor(dialogColor);
                    qrCodeTxt.setTextColor(getResources().getColor(R.color.white));
                    // AR mode shows the help button and takes the gallery entry out of the layout;
                    // the QR branch reverses this.
                    imgRightSubmit.setVisibility(View.VISIBLE);
                    imgRightGalley.setVisibility(View.GONE);
                    // The QR fragment is removed in the same transaction that places a new AR
                    // fragment, so only one scanner fragment stays attached.
                    if (scanAr != null) {
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.remove(qrCodeFragment);
                        arFragment = new ArScanFragment();
                        arFragment.setArguments(getIntent().getExtras());
                        transaction.replace(R.id.scan_ar, arFragment);
                        transaction.commit();
                    }
                }
                break;
            case R.id.qrcode_button:
                if (currentMode != 1) {
                    currentMode = 1;

                    scanAr.setVisibility(View.GONE);
                    scanQrCode.setVisibility(View.VISIBLE);
                    arIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ar_icon_normal), ColorStateList.valueOf(getResources().getColor(R.color.white))));
                    qrCodeIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.qrcode_icon_normal), ColorStateList.valueOf(dialogColor)));
                    arTxt.setTextColor(getResources().getColor(R.color.white));
                    qrCodeTxt.setTextColor(dialogColor);
                    imgRightSubmit.setVisibility(View.INVISIBLE);
                    imgRightSubmit.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.scan_help_icon), ColorStateList.valueOf(iconColor)));
                    imgRightGalley.setVisibility(View.VISIBLE);
                    // Mirrors the AR branch: the AR fragment is removed and a new QrCodeFragment
                    // placed. This branch commits allowing state loss, while the AR branch uses a
                    // plain commit.
                    if (scanQrCode != null) {
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.remove(arFragment);
                        qrCodeFragment = new QrCodeFragment();
                        qrCodeFragment.setArguments(getIntent().getExtras());
                        transaction.replace(R.id.scan_qrcode, qrCodeFragment);
                        transaction.commitAllowingStateLoss();
                    }
                }
                break;
            case R.id.img_right_galley:
                // The application checks privacy consent and requests the storage permissions with
                // this hint, and the picker opens only when the callback reports the permissions
                // granted.
                String hint = String.format(mContext.getResources().getString(R.string.permission_media_hint), "示例新闻");
                ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest(ScanActivity.this, hint, (ReaderApplication.PermissionResultListener) isPermissionOpen -> {
                    if (isPermissionOpen) {
                        openMediaPicker();
                    }
                }, StoragePaths.getStoragePermissions());
                break;
            case R.id.img_right_submit:
                startActivity(new Intent(ScanActivity.this, ScanHelpActivity.class));
                break;
        }
    }

    /**
     * Handles only picker results (code 188) that carry an intent; super is called afterwards in
     * every case.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 188 && data != null) {
            try {
                // Android Q and later read getRealPath, older versions read getPath.
                selectedMedia = PictureSelector.obtainMultipleResult(data);
                selectedPaths.clear();
                for (LocalMedia localMedia : selectedMedia) {
                    String path;
                    if (DeviceCheck.isAtLeastQ()) {
                        path = localMedia.getRealPath();
                    } else {
                        path = localMedia.getPath();
                    }
                    selectedPaths.add(path);
                }
                // Only the first path is posted, matching the one-image limit. As a sticky event
                // it still reaches a subscriber that registers after the post.
                if (selectedPaths.size() > 0) {
                    EventBus.getDefault().postSticky(new BeanHolder.FlagTextHolder9(true, selectedPaths.get(0)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Where DeviceCheck.isSupported holds, content is laid out stably under the system bars.
     */
    @Override
    public void setStatusBar() {
        if (DeviceCheck.isSupported())
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if(DeviceCheck.isPermitted()){
            // 设置状态栏的颜色，和你的app主题或者标题栏颜色设置一致就ok了
            getWindow().setStatusBarColor(getResources().getColor(R.color.scan_color));
        }
    }

    /**
     * In AR mode a full-screen AR fragment takes the back press to restart scanning instead of
     * closing the activity. arFragment can still be set after a return to QR, so the mode is
     * checked as well.
     */
    @Override
    public void onBackPressed() {
        if (arFragment != null && currentMode == 2) {
            if (!arFragment.fullScreen) {
                super.onBackPressed();
            } else {
                arFragment.restartScan();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    /**
     * Hides the toolbar and the mode bar for full screen and shows both again otherwise.
     */
    public void arFullScreen(boolean isFullScreen) {
        if (isFullScreen) {
            mToolbar.setVisibility(View.GONE);
            scanBottom.setVisibility(View.GONE);
        } else {
            mToolbar.setVisibility(View.VISIBLE);
            scanBottom.setVisibility(View.VISIBLE);
        }
    }
}
