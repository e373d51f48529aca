/*
 * Runs the launch screen: it runs device, debugger and signature checks, loads the remote config
 * into application-wide theme and feature state, asks for privacy consent, then shows one rotating
 * ad as an image, GIF, local video or web page. Two handler messages drive it: 206 carries the
 * ad's display mode and stay time, and 207 asks to leave. A 207 acts only when the static gate
 * flags allow it and enterNextPage has not yet run, so countdowns, skips, taps and failures may
 * each post it without navigating twice. Leaving passes an optional login step, then help, tag
 * selection or home.
 */
package com.galvovex.qujing.welcome.ui;

import org.greenrobot.eventbus.EventBus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravizo.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.activity.HelpActivity;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.base.WebViewBaseActivity;
import com.galvovex.qujing.bean.ConfigCallBackBean;
import com.galvovex.qujing.classTag.bean.ClassTagBean;
import com.galvovex.qujing.home.model.SplashBean;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.UrlCheckUtil;
import com.galvovex.qujing.welcome.beans.ConfigResponse;
import com.galvovex.qujing.welcome.beans.IPLBSAddressBean;
import com.galvovex.qujing.welcome.presenter.ClientInfoUploader;
import com.galvovex.qujing.welcome.presenter.SplashPresenter;
import com.galvovex.qujing.welcome.presenter.SplashPresenterImpl;
import com.galvovex.qujing.widget.SharedPrefsUtils;
import com.galvovex.qujing.widget.SignatureChecker;
import com.mob.moblink.MobLink;
import com.mob.moblink.Scene;
import com.mob.moblink.SceneRestorable;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import account3.UserSession;

import analytics.ApiUrls;
import analytics.FileChooserClient;
import analytics.ImageCacheInitializer;
import analytics.IpLocator;
import analytics.StoragePaths;
import analytics.ThemeManager;
import analytics.WebViewUtils;

import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.gray.DeviceCheck;
import app.gray.ImageFilters;
import app.gray.Logger2;
import app.repo.AppDataRepository;

import columns.ColumnManager;

import rx.Subscriber;
import rx.Subscription;

import rx.functions.Func1;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import login.OneKeyLoginHelper;

import pl.droidsonroids.gif.GifImageView;

import app.splash.SplashView;

import app.util4.ToastUtils;

/**
 * Builds on WebViewBaseActivity, whose webView and hook methods (getBundleExtras, initView,
 * initData and the theme getters) it overrides; it also acts as the SplashView callback for the
 * presenter and as the receiver of restored MobLink scenes.
 */
public class SplashActivity extends WebViewBaseActivity implements SplashView, SceneRestorable {

    @BindView(R.id.ivSpash)
    public ImageView ivSpash;
    @BindView(R.id.ivSpashGif)
    GifImageView ivSpashGif;
    @BindView(R.id.btnSplashSkip)
    TextView btnSplashSkip;
    @BindView(R.id.parent_layout)
    FrameLayout parent_layout;
    @BindView(R.id.videoFrameLayout)
    FrameLayout player_layout;
    @BindView(R.id.layout_content)
    FrameLayout layoutContent;
    @BindView(R.id.layoutError)
    LinearLayout layoutError;
    @BindView(R.id.error_iv)
    ImageView errorIv;
    @BindView(R.id.flSplashWebview)
    FrameLayout flSplashWebview;

    /**
     * Weak reference to the latest instance, read by the static finishSplashActivity and
     * getPrivateBundle so other screens can reach this one without keeping it alive.
     */
    private static WeakReference<SplashActivity> instance;
    /**
     * Static gate flags checked by SplashHandler before leaving: once rootDetected is set (failed
     * device check or back press) nothing in this class clears it, proceedReady must be set just
     * before each 207 post, and initialized becomes true once ad loading has started. Being
     * static, their values outlive this instance within the process.
     */
    private static boolean rootDetected, proceedReady, initialized;
    /**
     * Splash image taken from the local cache; recycled in onDestroy.
     */
    private Bitmap splashBitmap;
    /******************* page type ******************************/
    public static final int PAGE_TYPE_PIC = 0;
    public static final int PAGE_TYPE_WEB = 1;

    /******************* Message type ******************************/
    public static final int needLoginResult = 1222;
    /**
     * Display modes carried in arg2 of message 206 and switched on in handleSplashMessage.
     */
    private final int imageMode = 5;
    private final int blankMode = 6;
    private final int localVideoMode = 7;
    private final int webMode = 8;

    private int pendingState = -1;
    /**
     * Set when the user taps an ad that links somewhere; enterNextPage then forwards adEntity with
     * the extras.
     */
    private boolean hasAdContent = false;
    /**
     * Whether the help screen comes first; computed in initView and cleared in enterNextPage when
     * help is turned off in config.
     */
    private boolean needHelp = false;
    /**
     * Set as soon as enterNextPage starts, so later 207 messages, such as the countdown completing
     * after an ad tap, are ignored.
     */
    private boolean flowFinished = false;

    /**
     * Image URL picked for the current screen ratio in loadSplashData and read when message 206 is
     * handled.
     */
    private String imageUrl = null;
    private String videoUrl = null;
    private AliyunVodPlayerView playerView;
    private SplashPresenter configPresenter = null;
    private ClientInfoUploader statsPresenter = null;
    /**
     * Starts as a new empty instance; loadConfigOrPresent falls back to the presenter whenever its
     * theme is null. Replaced by the loaded config in checkConfigAndPrivacy.
     */
    private ConfigResponse configResponse = new ConfigResponse();
    /**
     * Deep-link parameters, built in goToHomePage or onResume and handed on with the extras.
     */
    SplashBean splashBean;
    /**
     * Countdown timer; startCountdown starts a new one only when this is null or already
     * unsubscribed.
     */
    private Subscription countdownSubscription;
    /**
     * Created with the activity; onBackPressed removes pending 206 and 207 messages and then sets
     * it to null.
     */
    private SplashHandler handler = new SplashHandler(this);
    /**
     * The ad chosen in loadSplashData; onClick checks its link fields to decide whether a tap
     * opens it.
     */
    ConfigResponse.AdvEntity adEntity;
    /**
     * Extras from the launching intent; goToHomePage creates an empty bundle if none arrived, and
     * the exit steps add their keys to it before passing it on.
     */
    private Bundle extrasBundle;
    /**
     * Set by onReturnSceneData; checkPrivacy reads and clears it so that one restored scene
     * suppresses one jump to the home page.
     */
    private volatile boolean resumedFromScene = false;
    public Scene scene;

    private final double ratioTall = 1.777777777777778;

    /**
     * Height-to-width thresholds used in loadSplashData: at least 2.2 gives level 4, from 2.111…
     * (19:9) up to 2.2 gives level 3, from 2.0 up to 2.111… gives level 2, and anything below 2.0
     * gives level 1.
     */
    private final double ratioTaller = 2.0;

    private final double ratioMid = 2.111111111111111;

    private final double ratioMax = 2.2;
    /* 对应的处理类型 1-正常、2-大屏手机（2:1至19:9）、3-大屏手机（19:9至2.2:1）、4-大屏手机（2.2:1及以上） */
    int ratioLevel = 1;
    /**
     * Video length captured when the player is prepared; compared with pageTime * 1000, so held in
     * milliseconds.
     */
    private int videoDuration;
    /**
     * Seconds the ad should stay, from the ad's pageTime; it is the countdown length for image and
     * web ads.
     */
    private int pageTime;

    /**
     * Whether a video shorter than pageTime loops until pageTime is reached; true when the ad's
     * replay state equals 1.
     */
    private boolean replayVideo = false;

    /**
     * Seconds watched across all loops, rebuilt in the position listener as the current position
     * plus loopCount whole video lengths.
     */
    private int playedSeconds = 1;

    /**
     * Number of finished plays, increased in the completion listener while looping.
     */
    private int loopCount = 0;

    /**
     * Shows the skip button with a half-second fade and counts down dt seconds on the main thread,
     * updating its label each second and ending the splash when the count runs out. While a live
     * subscription exists further calls do nothing, so the image path can call this both before
     * and after loading without restarting the count.
     */
    private void startCountdown(final int dt, final boolean hasUnit) {
        Logger2.debug(TAG_LOG, TAG_LOG + ",video-duration:" + dt);
        if (countdownSubscription == null || (countdownSubscription != null && countdownSubscription.isUnsubscribed())) {
            Animation anim = new AlphaAnimation(0, 1);
            anim.setDuration(500);
            btnSplashSkip.setVisibility(View.VISIBLE);
            btnSplashSkip.setAnimation(anim);
            // interval emits 0, 1, 2… starting at once; map turns them into dt, dt-1, …, and
            // take(dt + 1) stops after 0. For dt = 3 the label reads 3s, 2s, 1s, 0s about a second
            // apart, and completion follows the 0. With dt = 0 only 0s appears.
            countdownSubscription = rx.Observable.interval(0, 1, TimeUnit.SECONDS)
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .map(new Func1<Long, Integer>() {
                        @Override
                        public Integer call(Long aLong) {
                            return dt - aLong.intValue();
                        }
                    }).take(dt + 1)
                    .subscribe(new Subscriber<Integer>() {
                        // Reached only when the count runs out; unsubscribing first (skip button,
                        // onDestroy) prevents it.
                        @Override
                        public void onCompleted() {
                            // The player is released before the exit request so no video keeps
                            // running behind the next screen.
                            releaseVideo();
                            finishSplash();
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(Integer seconds) {
                            // The label is the skip text followed by the remaining seconds and an
                            // s when hasUnit is true; every call in this class passes true.
                            btnSplashSkip.setText(new StringBuilder()
                                    .append(getResources().getString(R.string.splashSkipButtonText))
                                    .append(hasUnit ? seconds + "s" : "")
                                    .toString());
                        }
                    });
        }
    }

    /**
     * Stops and releases the player and empties its container. Repeated calls do nothing more,
     * because playerView is set to null after release.
     */
    private void releaseVideo() {
        if (playerView != null) {
            playerView.stopAndClearState();
            playerView.release();
            playerView = null;
        }
        if (player_layout != null) {
            player_layout.removeAllViews();
        }
    }

    /**
     * Builds the intent for the home screen and finishes this one. A launch URI whose scheme
     * contains qjrb has its query parameters copied into a new splashBean as getQueryParameter
     * returns them. Non-empty md and id add the magic_window keys, the scene and splashBean are
     * attached, and the whole extrasBundle becomes the intent's extras.
     */
    public void goToHomePage(String md, String id) {
        Uri data = getIntent().getData();
        if (data != null) {
            String scheme = data.getScheme();
            try {
                // A null scheme throws here and is caught below, so the home screen still opens,
                // just without link data.
                if (scheme.contains("qjrb")) {
                    String aid = data.getQueryParameter("aid");
                    String ti = data.getQueryParameter("ti");
                    String itemId = data.getQueryParameter("id");
                    String ty = data.getQueryParameter("ty");
                    String contentUrl = data.getQueryParameter("contentUrl");
                    String isComment = data.getQueryParameter("isComment");
                    String isUserSubscribe = data.getQueryParameter("isUserSubscribe");
                    String isVoteOption = data.getQueryParameter("isVoteOption");
                    String fileID = data.getQueryParameter("fileID");
                    String liveMode = data.getQueryParameter("liveMode");
                    String cid = data.getQueryParameter("cid");
                    String link = data.getQueryParameter("link");
                    String inviteCode = data.getQueryParameter("inviteCode");
                    splashBean = new SplashBean();
                    splashBean.setAid(aid);
                    splashBean.setTi(ti);
                    splashBean.setIsComment(isComment);
                    splashBean.setIsVoteOption(isVoteOption);
                    splashBean.setFileID(fileID);
                    splashBean.setId(itemId);
                    splashBean.setLiveMode(liveMode);
                    splashBean.setCid(cid);
                    splashBean.setTy(ty);
                    splashBean.setJson(contentUrl);
                    splashBean.setLink(link);
                    splashBean.setInviteCode(inviteCode);
                    splashBean.setIsUserSubscribe(isUserSubscribe);
                    // onResume finishes the activity whenever this application flag is set.
                    readApp.isFirstapplinkOpen = true;
                    Logger2.info("appLinkScheme", data.toString() + "=======splashPage=======>" + aid);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Intent intent = new Intent();
        intent.setClass(getApplication().getApplicationContext(), HomeActivityNew.class);
        // Gives the following puts a target when getBundleExtras supplied no bundle.
        if (extrasBundle == null) {
            extrasBundle = new Bundle();
        }
        // Every call in this class passes two empty strings, which skips this block.
        if (!"".equals(md) && !"".equals(id)) {
            extrasBundle.putString("magic_window_id", id);
            extrasBundle.putString("magic_window_type", md);
            extrasBundle.putBoolean("magic_window_flag", true);
        }
        // When isFromManyGeTui is set, isFromGeTui is also set so the next screen sees that flag
        // too.
        if (extrasBundle.getBoolean("isFromManyGeTui")) {
            extrasBundle.putBoolean("isFromGeTui", true);
            extrasBundle.putString("getuiData", extrasBundle.getString("getuiData"));
        }
        //透传scene数据
        if (null != scene) {
            // A scene restored in onReturnSceneData takes priority over one already in the bundle.
            extrasBundle.putSerializable("scene", scene);
        }
        // Reads the scene back from the bundle so the field also reflects a scene that came with
        // the launch extras; a value of the wrong type is caught and logged.
        if (null != extrasBundle.getSerializable("scene")) {
            Logger2.info(TAG_LOG, "\u542f\u52a8\u9875\u8fdb\u6765\u7684\uff0c\u628ascene\u6570\u636e\u4f20\u8fc7\u6765");
            try {
                scene = (Scene) extrasBundle.getSerializable("scene");
                extrasBundle.putSerializable("scene", scene);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (null != splashBean) {
            extrasBundle.putSerializable("splashBean", splashBean);
        }
        intent.putExtras(extrasBundle);
        startActivity(intent);
        finish();
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    /**
     * Keeps the launch extras, possibly null, as the bundle that is extended and forwarded on
     * exit.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        Logger2.debug(TAG_LOG, TAG_LOG + "SplashActivity getBundleExtras-extras " + extras);
        extrasBundle = extras;
    }

    @Override
    protected String ActivityTitle() {
        return "Splash";
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_splash;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    /**
     * Runs the startup checks before anything is shown: stores display metrics in the application,
     * stops at the first failing device, debugger or signature check, and otherwise hides the
     * error layout and starts config loading. Each failing check returns early, so
     * checkConfigAndPrivacy is not called and no ad or navigation follows.
     */
    @Override
    protected void initData() {

        // Cache folders are created only once privacy consent exists, posted to run on the UI
        // thread after the current work.
        if (readApp.isAgreePrivacy) {
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    ImageCacheInitializer.createCacheDirectories();
                }
            });

        }

        // Density, density dpi and font scale are stored in the application object for later
        // reads.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        readApp.screenDensity = metrics.density;
        readApp.screenDensityDpi = metrics.densityDpi;
        readApp.systemFontScale = getResources().getConfiguration().fontScale;

        boolean checkSafe = checkAPPSafe();
        if (checkSafe) {

            // With proceedReady false and rootDetected true, SplashHandler ignores every 207, so
            // nothing navigates while this dialog is up; its button ends the process.
            proceedReady = false;
            rootDetected = true;
            final Dialog dialog = new AlertDialog.Builder(mContext)
                    .setTitle("Root\u548c\u6a21\u62df\u5668\u68c0\u6d4b")
                    .setMessage("\u68c0\u6d4b\u8be5\u624b\u673a\u5df2Root\u6216\u6a21\u62df\u5668\uff0c\u7a0b\u5e8f\u5c06\u9000\u51fa\u3002")
                    .setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                            System.exit(0);
                        }
                    })
                    .create();
            // Not cancelable, so back presses and outside taps leave it open; the only way out is
            // the button, which calls System.exit.
            dialog.setCancelable(false);
            dialog.show();
            return;
        }

        // The debugger and signature checks run only when enabled in the bundled config; a failure
        // returns before config loading.
        if (readApp.configBean.LeakSetting.openDebuggableDetector) {
            if (checkDebuggerConnected()) return;
        }

        if (readApp.configBean.LeakSetting.openSignCheck) {
            SignatureChecker signs = new SignatureChecker(this, readApp.configBean.LeakSetting.SignSHA1);
            if (!signs.isSignatureValid()) {
                signs.showInvalidDialog();
                return;
            }
        }

        if (layoutError != null) {
            layoutError.setVisibility(View.GONE);
        }
        // Also called from the error layout's click to retry.
        checkConfigAndPrivacy();
    }

    /**
     * 启动页广告逻辑
     *
     * @param msg
     */
    private void handleSplashMessage(Message msg) {
        // Handles message 206: styles the skip button for the gray theme level, then, with a
        // network, shows the ad for mode arg2 using arg1 as its stay time. Without a network it
        // posts the exit straight away, so offline launches skip the ad. Image and blank modes
        // start the countdown here; web mode starts it in setupWebView, and video mode relies on
        // the player callbacks.
        StateListDrawable sd = buildSkipButtonBackground(themeData.themeGray);
        if (sd != null) {
            btnSplashSkip.setBackgroundDrawable(sd);
        }
        if (NetworkUtils.isConnected(this.mContext)) {
            if (msg.arg2 == imageMode || msg.arg2 == blankMode) {

                // Skipped when the button is already visible, which is the state a running
                // countdown leaves it in.
                if (btnSplashSkip.getVisibility() != View.VISIBLE) {
                    startCountdown(msg.arg1, true);
                }
            }
            switch (msg.arg2) {
                case imageMode:
                    player_layout.setVisibility(View.GONE);
                    ivSpash.setVisibility(View.VISIBLE);

                    // The last path segment becomes the local cache key: for …/ads/a1.jpg the key
                    // is a1.jpg.
                    String[] strs = imageUrl.split("/");
                    String fileName = strs[strs.length - 1];
                    // Only the exact .gif and .GIF endings count as GIFs; other images are
                    // requested in webp form through the x-oss-process query parameter, while the
                    // cache key stays the original file name.
                    if (!imageUrl.endsWith(".gif") && !imageUrl.endsWith(".GIF")) {
                        String webUrl;
                        webUrl = imageUrl + "?x-oss-process=image/format,webp";
                        Logger2.debug(TAG_LOG, TAG_LOG + "-download splash image:" + webUrl);
                        loadSplashImage(msg.arg1, webUrl, fileName);

                    } else {
                        // GIFs are drawn in ivSpashGif, so the still image view is hidden.
                        ivSpash.setVisibility(View.GONE);
                        loadSplashImage(msg.arg1, imageUrl, fileName);
                    }
                    break;
                case blankMode:
                    ivSpash.setVisibility(View.GONE);
                    player_layout.setVisibility(View.GONE);

                    break;
                // playLocalVideo plays only a file already on disk; otherwise it exits at once and
                // starts a download.
                case localVideoMode:
                    ivSpash.setVisibility(View.GONE);
                    // 播放本地视频
                    playLocalVideo(videoUrl);
                    break;
                // The page URL travels in msg.obj.
                case webMode:
                    ivSpash.setVisibility(View.GONE);
                    loadWebSplash((String) msg.obj, msg.arg1);
                    break;
            }

        } else {
            // proceedReady has to be set before posting 207, or SplashHandler ignores the message;
            // finishSplash does the same pair of steps.
            proceedReady = true;
            handler.obtainMessage(207).sendToTarget();
        }
    }

    /**
     * 加载图片显示
     *
     * @param dt
     * @param urlBase64
     * @param key
     */
    private void loadSplashImage(final int dt, String urlBase64, final String key) {

        // Loads the ad into the matching view: still images come from mCache when a usable bitmap
        // is there, otherwise from Glide, which then stores the bitmap for later launches. The
        // countdown starts once an image is on screen, and a failed load ends the splash at once.
        Boolean isGif = urlBase64.endsWith(".gif");
        Boolean isGIF = urlBase64.endsWith(".GIF");

        // For still images urlBase64 already carries the webp query suffix, so these tests see the
        // full URL; GIF URLs arrive unchanged.
        if (!isGif && !isGIF) {
            splashBitmap = mCache.getAsBitmap(key);
            // A recycled bitmap cannot be drawn, so it is treated like a cache miss.
            if (splashBitmap != null && !splashBitmap.isRecycled()) {
                Animation anim = new AlphaAnimation(0, 1);
                anim.setDuration(500);
                ivSpash.setImageBitmap(splashBitmap);
                ivSpash.startAnimation(anim);
                startCountdown(dt, true);
            } else {
                // Glide keeps both the source and decoded data in its own disk cache, apart from
                // mCache.
                Glide.with(mContext)
                        .load(urlBase64)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // A failed download skips the ad rather than leaving a blank
                                // screen; returning false lets Glide carry on with its usual
                                // failure handling on the target.
                                finishSplash();
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Starting here counts the stay time from when the image is shown,
                                // not from when it was requested.
                                startCountdown(dt, true);
                                Bitmap bitmap = BitmapUtils.drawableToBitmap(resource);
                                if (bitmap != null) {
                                    // Stored under the file-name key with a lifetime argument of
                                    // 86400; the lookup above reads it on a later launch.
                                    mCache.putBitmap(key, bitmap, 86400);
                                }
                                ivSpash.setImageBitmap(bitmap);
                                return false;
                            }
                        })
                        .into(ivSpash);
            }

            // Gray level 1 renders the view in grayscale.
            if (themeData.themeGray == 1) {
                ImageFilters.applyGrayscale(ivSpash);
            }
        } else {
            // FIT_XY stretches the GIF to fill the view regardless of its aspect ratio.
            ivSpashGif.setScaleType(ImageView.ScaleType.FIT_XY);
            ivSpashGif.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .asGif()
                    .load(urlBase64)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new RequestListener<GifDrawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                            finishSplash();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            startCountdown(dt, true);
                            return false;
                        }
                    })
                    .into(ivSpashGif);
            if (themeData.themeGray == 1) {
                ImageFilters.applyGrayscale(ivSpashGif);
            }
        }
    }

    /**
     * 播放本地保存视频
     */
    private void playLocalVideo(String url) {
        String[] strs = url.split("/");
        String fileName = strs[strs.length - 1];
        // The local copy sits in the video cache folder under the URL's last path segment, so one
        // URL always maps to one file.
        File file = new File(StoragePaths.getVideoCacheDir(ReaderApplication.getInstace()), fileName);
        try {
            // Missing folders and an empty file are created here; an empty file counts as not
            // cached below.
            if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
            if (!file.exists()) file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        boolean videoCacheExists = false;
        try {

            // A size above zero means earlier data was written; if the size check throws,
            // videoCacheExists stays false.
            long mSixeSize = StoragePaths.getFileSize(file);
            videoCacheExists = (mSixeSize > 0);

            Logger2.debug(TAG_LOG, TAG_LOG + "\uff0cvideo-path:" + file.getPath());
            Logger2.debug(TAG_LOG, TAG_LOG + "\uff0cvideo-exists:" + file.exists());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Plays only a local copy with data; a missing or empty file ends the splash and starts a
        // download.
        if (videoCacheExists && file.exists()) {
            // The player view is given the theme color and a gray flag from the current theme.
            playerView = new AliyunVodPlayerView(mContext, this, Color.parseColor(themeData.themeColor), themeData.themeGray == 1, "");

            player_layout.removeAllViews();
            player_layout.addView(playerView);
            playerView.setKeepScreenOn(true);
            playerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
            playerView.setAdvPlayer(true);
            playerView.setAutoPlay(true);

            // On each finish a short looping video restarts until playedSeconds reaches pageTime,
            // and then the splash ends; in every other case the first finish ends it.
            playerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
                @Override
                public void onCompletion() {
                    if (replayVideo && videoDuration < pageTime * 1000) {
                        loopCount++;
                        // Example: a 4000 ms video with pageTime 10. After the first play
                        // playedSeconds is 3 and loopCount 1, so it restarts; after the second it
                        // is 7; after the third it is 3 + 2 × 4 = 11 and the splash ends.
                        if (playedSeconds >= pageTime) {
                            finishSplash();
                        } else {
                            // Restarts only while the player still exists; after a release it ends
                            // the splash instead.
                            if (playerView != null) {
                                playerView.restartPlayback();
                            } else {
                                finishSplash();
                            }
                        }
                    } else {
                        finishSplash();
                    }
                }
            });

            // Decides when a video ad reveals the skip button, since no countdown runs for video.
            // Nothing happens when the length in whole seconds equals pageTime; a longer video
            // shows the button once playback passes pageTime, a shorter looping one once
            // playedSeconds reaches pageTime.
            playerView.setOnPlayerInfoListener(new AliyunVodPlayerView.PlayPositionListener() {
                @Override
                public void onPlayPosition(long millis) {
                    if (videoDuration / 1000 != pageTime) {
                        if (videoDuration > pageTime * 1000) {
                            if (millis > pageTime * 1000) {
                                btnSplashSkip.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (replayVideo && videoDuration < pageTime * 1000) {
                                // Position seconds plus whole earlier loops: at 2500 ms in the
                                // third play of a 4000 ms video, 2 + 2 × 4 = 10, so with pageTime
                                // 10 the button appears.
                                playedSeconds = (int) (millis / 1000);
                                if (loopCount > 0) {
                                    playedSeconds += loopCount * (videoDuration / 1000);
                                }
                                if (playedSeconds >= pageTime) {
                                    btnSplashSkip.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
            });
            playerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {
                    // Until this runs videoDuration is 0, so the listeners above compare against
                    // 0.
                    videoDuration = playerView.getDuration();
                    ivSpash.setVisibility(View.GONE);
                    // A black background fills the area around the aspect-fit video.
                    layoutContent.setBackgroundColor(getResources().getColor(R.color.black));
                }
            });

            // Any playback error releases the player and skips the ad.
            playerView.setOnErrorListener(new IPlayer.OnErrorListener() {
                @Override
                public void onError(ErrorInfo errorInfo) {
                    Logger2.debug(TAG_LOG, TAG_LOG + ",errorCode:" + errorInfo.getCode());
                    releaseVideo();
                    finishSplash();
                }
            });

            // The source is the local file path, not the remote URL.
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(file.getAbsolutePath());
            if (playerView != null) {
                // The current config is read, given a network timeout of 30000, 5 retries and the
                // app's web user agent, and written back before playback is requested.
                PlayerConfig mPlayerConfig = playerView.getPlayerConfig();
                //网络超时时间
                mPlayerConfig.mNetworkTimeout = 30000;
                //请求失败重试次数
                mPlayerConfig.mNetworkRetryCount = 5;
                mPlayerConfig.mUserAgent = WebViewUtils.getUserAgent();
                playerView.setPlayerConfig(mPlayerConfig);
                urlSource.setTitle("");
                playerView.playUrlSource(urlSource, false);
            }
            // The container is shown once playback has been requested; a failure later arrives
            // through the error listener.
            player_layout.setVisibility(View.VISIBLE);
        } else {
            finishSplash();
            // Requests the remote file under the same file name; the callback only logs the
            // outcome.
            ApiClient.getInstance().downloadFile(true, url, fileName, false, new ResultCallback() {
                @Override
                public void onEmpty(Object result) {
                    Logger2.debug(TAG_LOG, TAG_LOG + "-downloadSplashImg-onFail:" + result);
                }

                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(Object result) {
                    Logger2.debug(TAG_LOG, TAG_LOG + "-downloadSplashImg-onSuccess:" + result);
                }
            });
        }
    }

    /**
     * 选择出符合条件的首页广告
     *
     * @return AdvEntity
     */
    private ConfigResponse.AdvEntity pickAdvertisement(ConfigResponse configResponse) {

        // Chooses the ad to show: keeps ads whose time window holds the current time and whose
        // pageTime is above 1, then rotates through them across launches with an index stored in
        // mCache under current_start_ad. Returns null when the config, its ad list or the filtered
        // list is empty.
        ConfigResponse.AdvEntity adv = null;

        String currentDate = DateUtil.nowDateTime();

        // 符合时间条件的广告列表
        if (configResponse != null
                && configResponse.getAdv() != null
                && configResponse.getAdv().size() > 0) {
            ArrayList<ConfigResponse.AdvEntity> advList = new ArrayList<>();
            int currPointIndex = 0;
            for (int i = 0; i < configResponse.getAdv().size(); i++) {
                ConfigResponse.AdvEntity advert = configResponse.getAdv().get(i);
                Timestamp startTime = DateUtil.toTimestamp(advert.getStartTime());
                Timestamp endTime = DateUtil.toTimestamp(advert.getEndTime());
                Timestamp nowDate = DateUtil.toTimestamp(currentDate);

                // Both differences must be positive; an ad whose start or end equals now to the
                // second is left out.
                long startDeviation = DateUtil.secondsBetween(startTime, nowDate);
                long endDeviation = DateUtil.secondsBetween(nowDate, endTime);

                // 符合广告条件（起始时间之后、结束时间之内）
                if (startDeviation > 0 && endDeviation > 0) {
                    // 页面停留时长
                    int pageTime = advert.getPageTime();
                    // 大于1s的方式
                    if (pageTime > 1) {
                        advList.add(advert);
                    }
                }
            }
            if (advList.size() > 0) {
                // 初始0，1，，，3，4....+
                String currentAdvIndex = mCache.getAsString("current_start_ad");
                // A missing stored index starts with the first ad.
                int cur_pos = 0;
                if (!StringUtils.isEmpty(currentAdvIndex)) {
                    cur_pos = Integer.valueOf(currentAdvIndex);
                }

                // Stores the index for the next launch, wrapping to 0 after the last ad; with
                // three eligible ads the shown indexes run 0, 1, 2, 0, …
                if (cur_pos >= advList.size() - 1) {
                    mCache.putString("current_start_ad", "0");
                } else {
                    mCache.putString("current_start_ad", String.valueOf(cur_pos + 1));
                }

                // If the list has shrunk below the stored index (stored 5, two ads), the first ad
                // is shown and the stored index has already been reset to 0 above.
                if (cur_pos <= advList.size() - 1) {
                    currPointIndex = cur_pos;
                }
                Logger2.debug(TAG_LOG, TAG_LOG + "cur-pos:" + currPointIndex);
                adv = advList.get(currPointIndex);
            }
        }
        return adv;
    }

    /**
     * 获取位置信息
     */
    private void initLocation() {
        // Requests the IP-based location with the retry counter reset; when a location arrives the
        // locator is reset. The location itself is not read here.
        IpLocator.getInstance().retryCount = 0;
        IpLocator.getInstance().setListener(new IpLocator.IpLocationListener() {
            @Override
            public void onLocated(IPLBSAddressBean mIPLBSAddressBean) {
                if (mIPLBSAddressBean != null) {
                    IpLocator.getInstance().reset();
                }
            }
        });
        IpLocator.getInstance().requestLocation();
    }

    /**
     * Builds the skip button background: a translucent black rounded rectangle normally, a
     * highlight color when pressed or focused. modeType is the gray theme level: 1 uses a gray
     * color, 0 the theme color string, anything else getThemeColor(). StateListDrawable uses the
     * first entry whose states match, so the pressed entry has to come before the unpressed one.
     */
    private StateListDrawable buildSkipButtonBackground(int modeType) {
        GradientDrawable gpnone = new GradientDrawable();// 默认
        // #50000000 is black with alpha 0x50 out of 0xFF.
        gpnone.setColor(Color.parseColor("#50000000"));// 颜色
        gpnone.setCornerRadius(8);
        StateListDrawable sd = new StateListDrawable();

        if (1 == modeType) {
            GradientDrawable gp = new GradientDrawable();
            gp.setColor(getResources().getColor(R.color.one_key_grey));
            gp.setCornerRadius(8);
            sd.addState(new int[]{android.R.attr.state_pressed}, gp);
            sd.addState(new int[]{-android.R.attr.state_focused, -android.R.attr.state_pressed}, gpnone);
            sd.addState(new int[]{android.R.attr.state_focused}, gp);
            sd.addState(new int[]{-android.R.attr.state_focused}, gpnone);
        } else if (0 == modeType) {
            GradientDrawable gp = new GradientDrawable();
            gp.setColor(Color.parseColor(themeData.themeColor));
            gp.setCornerRadius(8);
            sd.addState(new int[]{-android.R.attr.state_focused, -android.R.attr.state_pressed}, gpnone);
            sd.addState(new int[]{android.R.attr.state_focused}, gp);
            sd.addState(new int[]{-android.R.attr.state_focused}, gpnone);
        } else {
            GradientDrawable gp = new GradientDrawable();
            gp.setColor(getThemeColor());
            gp.setCornerRadius(8);
            sd.addState(new int[]{android.R.attr.state_pressed}, gp);
            sd.addState(new int[]{-android.R.attr.state_focused, -android.R.attr.state_pressed}, gpnone);
            sd.addState(new int[]{android.R.attr.state_focused}, gp);
            sd.addState(new int[]{-android.R.attr.state_focused}, gpnone);
        }

        return sd;
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    /**
     * Turns off swipe-back, copies the config's login requirement into the application for
     * SplashHandler, reports an app_launch event when the analytics config forces it, and decides
     * whether the help screen is due.
     */
    @Override
    protected void initView() {
        setSwipeBackEnable(false);
        readApp.isNeedLoginIntoApp = readApp.configBean.UserCenterSetting.is_need_login_into_app;

        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (statsPresenter == null) {
                statsPresenter = new ClientInfoUploader();
            }
            statsPresenter.uploadClientInfo("app_launch", "");
        }

        if (readApp.configBean.ListFunctionSetting.use_help) {
            needHelp = UrlCheckUtil.shouldShowHelp(mContext, true);
        }
    }

    /**
     * Records this instance for the static helpers and makes sure the theme holder has a color
     * before any view code reads it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = new WeakReference<>(this);
        if (themeData == null) {
            // Falls back to the application context as the theme holder when the base class left
            // themeData null.
            themeData = (ThemeData) ReaderApplication.applicationContext;
            themeData.themeColor = getThemeColorStr();
        } else if (StringUtils.isEmpty(themeData.themeColor)) {
            themeData.themeColor = getThemeColorStr();
        }
    }

    /**
     * Acts only while readApp.isFirstOpen is set: a qjrbapp link is decoded into splashBean,
     * posted on EventBus and opened through initappLinkIntent, and the activity finishes. Missing
     * link data, or a recorded earlier link open, also finishes it; a different scheme leaves it
     * running unless isFirstapplinkOpen is set.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (readApp.isFirstOpen) {
            Uri data = getIntent().getData();
            if (data != null) {
                String scheme = data.getScheme();
                try {
                    if (scheme.equals("qjrbapp")) {
                        splashBean = new SplashBean();
                        String aid = data.getQueryParameter("aid");
                        String ti = data.getQueryParameter("ti");
                        String id = data.getQueryParameter("id");
                        String ty = data.getQueryParameter("ty");
                        String contentUrl = data.getQueryParameter("contentUrl");
                        String isComment = data.getQueryParameter("isComment");
                        String isUserSubscribe = data.getQueryParameter("isUserSubscribe");
                        String isVoteOption = data.getQueryParameter("isVoteOption");
                        String fileID = data.getQueryParameter("fileID");
                        String liveMode = data.getQueryParameter("liveMode");
                        String cid = data.getQueryParameter("cid");
                        String link = data.getQueryParameter("link");
                        String inviteCode = data.getQueryParameter("inviteCode"); //用户邀请码

                        // Null values become empty strings before URLDecoder.decode, which fails
                        // on null; the one-argument decode uses the platform default charset.
                        ti = ti == null ? "" : ti;
                        ti = URLDecoder.decode(ti);
                        ty = ty == null ? "" : ty;
                        ty = URLDecoder.decode(ty);
                        contentUrl = contentUrl == null ? "" : contentUrl;
                        contentUrl = URLDecoder.decode(contentUrl);
                        link = link == null ? "" : link;
                        link = URLDecoder.decode(link);
                        if (aid != null) {
                            splashBean.setAid(aid);
                        }
                        if (ti != null) {
                            splashBean.setTi(ti);
                        }
                        if (id != null) {
                            splashBean.setId(id);
                        }
                        if (liveMode != null) {
                            splashBean.setLiveMode(liveMode);
                        }
                        if (cid != null) {
                            splashBean.setCid(cid);
                        }

                        if (ty != null) {
                            splashBean.setTy(ty);
                        }

                        if (isComment != null) {
                            splashBean.setIsComment(isComment);
                        }

                        if (isVoteOption != null) {
                            splashBean.setIsVoteOption(isVoteOption);
                        }

                        if (fileID != null) {
                            splashBean.setFileID(fileID);
                        }

                        if (contentUrl != null) {
                            splashBean.setJson(contentUrl);
                        }
                        if (link != null) {
                            splashBean.setLink(link);
                        }
                        if (inviteCode != null) {
                            splashBean.setInviteCode(inviteCode);
                        }

                        if (isUserSubscribe != null) {
                            splashBean.setIsUserSubscribe(isUserSubscribe);
                        }

                        // Posted on EventBus for any subscriber already registered, besides being
                        // passed to initappLinkIntent.
                        EventBus.getDefault().post(splashBean);
                        Bundle bundle = new Bundle();
                        if (null != splashBean) {
                            initappLinkIntent(bundle, splashBean);
                            finish();
                        }
                        Logger2.info("appLinkScheme", data.toString() + "=======splashResume=======>" + data);

                        finish();
                    }

                } catch (Exception e) {
                    // Any failure while reading the link, including a null scheme, closes the
                    // activity.
                    e.printStackTrace();
                    finish();
                }
            } else {
                finish();
            }

            if (readApp.isFirstapplinkOpen) {
                finish();
            }
            readApp.isFirstOpen = true;
        }
    }

    /**
     * 获取配置文件，成功后检查隐私协议
     */
    private void checkConfigAndPrivacy() {
        // Loads the remote config when online and, on success, copies its theme and feature
        // settings into the application, then either shows the close-app dialog or goes on to the
        // privacy check. Offline, empty or failed loads show the error layout, whose tap retries.
        // The privacy listener at the end is set on every call, whatever the network result.
        try {
            if (NetworkUtils.isConnected(mContext)) {
                // The retry counter is reset so each attempt, including retries from the error
                // layout, starts from zero.
                AppDataRepository.getInstance().retryCount = 0;
                AppDataRepository.getInstance().loadConfig(new ResultCallback<ConfigCallBackBean>() {
                    @Override
                    public void onEmpty(ConfigCallBackBean result) {
                        Logger2.debug("onFail , checkPrivacy", "result:" + result);
                        showError(mContext.getString(R.string.loading_error));
                    }

                    @Override
                    public void onSuccess(ConfigCallBackBean result) {
                        if (result != null) {
                            try {
                                // Codes 404 and 405 open showTenantExpireDialog and end the flow
                                // here.
                                if ("404".equals(result.code)) {
                                    showTenantExpireDialog("404");
                                } else if ("405".equals(result.code)) {
                                    showTenantExpireDialog("405");
                                } else {
                                    configResponse = result.configResponse;
                                    if (configResponse != null) {
                                        ThemeData application = (ThemeData) getApplication();
                                        // An empty theme color in the config falls back to
                                        // getThemeColorStr().
                                        if (StringUtils.isEmpty(configResponse.theme.themeColor)) {
                                            application.themeColor = getThemeColorStr();
                                        } else {
                                            application.themeColor = configResponse.theme.themeColor;
                                        }
                                        readApp.configresponse = configResponse;
                                        readApp.dialogColor = Color.parseColor(application.themeColor);
                                        ThemeManager.getInstance().refresh();
                                        String darkModeCustom = mCache.getAsString("dark_mode_cache_custom_");
                                        String cachedThemeColor = mCache.getAsString("cache_config_theme_color");
                                        // 非深色模式时使用缓存的主题色
                                        if (!("".equals(darkModeCustom) && UrlCheckUtil.isDarkMode(SplashActivity.this))
                                                && ("false".equals(darkModeCustom) || "".equals(darkModeCustom))
                                                && !StringUtils.isBlank(cachedThemeColor)) {
                                            // The cached theme color is used when one is stored
                                            // and the custom dark-mode value is either "false", or
                                            // "" while the system is not in dark mode; a null
                                            // custom value never qualifies.
                                            application.themeColor = cachedThemeColor;
                                            if (readApp.configresponse != null && readApp.configresponse.theme != null) {
                                                readApp.configresponse.theme.themeColor = cachedThemeColor;
                                            }
                                        }
                                        application.themeGray = configResponse.theme.themeGray;
                                        application.jifenMallType = configResponse.jifenMallType;
                                        application.jifenMaileHostMatch = configResponse.jifenMaileHostMatch;
                                        application.fxElecBookHostMatch = configResponse.fxElecBookHostMatch;
                                        // Gray level 0 with no theme color in the config becomes
                                        // level 2, so buildSkipButtonBackground uses
                                        // getThemeColor().
                                        if (configResponse.theme.themeGray == 0
                                                && StringUtils.isEmpty(configResponse.theme.themeColor)) {
                                            application.themeGray = 2;
                                        }
                                        // isOneKeyGray is true only for gray level 1.
                                        readApp.isOneKeyGray = application.themeGray == 1;
                                        application.themTopBg = configResponse.theme.themTopBg;
                                        application.themeTopLogo = configResponse.theme.themeTopLogo;
                                        application.newHomeFlag = configResponse.theme.newHomeFlag;
                                        readApp.userNewHome = true;
                                        application.isHideAllReadCount = configResponse.theme.isHideAllReadCount;
                                        application.isHideAllPublishDate = configResponse.theme.isHideAllPublishDate;
                                        application.isHideArticleSource = configResponse.theme.isHideArticleSource;
                                        application.isHideContributeReadCount = configResponse.theme.isHideContributeReadCount;
                                        application.isHideContributeDisucssCount = configResponse.theme.isHideContributeDisucssCount;
                                        application.isHideContributePraiseCount = configResponse.theme.isHideContributePraiseCount;
                                        application.placeholderImg = configResponse.theme.placeholderImg;
                                        application.placeVoice = configResponse.theme.placeVoice;
                                        application.placeVideo = configResponse.theme.placeVideo;
                                        application.elderMode = configResponse.theme.elderMode;
                                        application.ipSwitch = configResponse.theme.ipSwitch;
                                        application.interestLabelCheck = configResponse.theme.interestLabelCheck;
                                        application.darkSwitch = configResponse.theme.darkSwitch;
                                        application.closeDiscuss = configResponse.theme.closeDiscuss;
                                        application.rememberAppShareLocation = configResponse.theme.rememberAppShareLocation;
                                        application.configResponse = configResponse;
                                        // elderMode "0" turns the olderVersion setting off in both
                                        // the cache and the application; other values leave the
                                        // stored setting as it was.
                                        if ("0".equals(application.elderMode)) {
                                            mCache.putString("olderVersion", "false");
                                            ReaderApplication.getInstace().olderVersion = false;
                                        }
                                        readApp.memberCenterServer = configResponse.getUcUrl();
                                        readApp.pnvsAndroidEncryptNew = configResponse.getPnvsAndroidEncrypt();
                                        readApp.pnvsStatus = configResponse.getPnvsStatus();
                                        readApp.mallUrl = configResponse.getMallUrl();
                                        readApp.configUrl = configResponse.getConfigUrl();
                                        readApp.privateTitle = configResponse.privateTitle;
                                        readApp.privateText = configResponse.privateText;
                                        readApp.privateUpdateVersion = configResponse.privateUpdateVersion;
                                        readApp.closeAppContent = configResponse.closeAppContent;
                                        readApp.closeAppTitle = configResponse.closeAppTitle;
                                        // closeApp "1", in any case, shows the close dialog and
                                        // stops before the privacy check and the ad.
                                        if ("1".equalsIgnoreCase(configResponse.closeApp)) {
                                            showCloseApp();
                                        } else {
                                            checkPrivacy();
                                        }
                                    } else {
                                        Logger2.debug("onFail , ConfigResponse", "result:" + result);
                                        // A result without configResponse, or any exception while
                                        // applying it, goes through onEmpty, which shows the error
                                        // layout.
                                        onEmpty(null);
                                    }
                                }
                            } catch (Exception e) {
                                onEmpty(null);
                                e.printStackTrace();
                            }
                        } else {
                            onEmpty(null);
                        }
                    }

                    @Override
                    public void onStart() {

                    }
                });
            } else {
                showError(mContext.getString(R.string.loading_error));
            }
        } catch (Exception e) {
            showError(mContext.getString(R.string.loading_error));
            Logger2.debug(TAG_LOG, TAG_LOG + "-checkPrivacy-" + e.getMessage());
        }
        // Accepting starts the SDKs; either answer then continues to loadConfigOrPresent.
        setmOnPrivacyClickListener(new BaseActivity.OnPrivacyClickListener() {
            @Override
            public void onPrivacyClick(boolean isAgree) {
                if (isAgree) {
                    initSDKMethod();
                }
                loadConfigOrPresent();
            }
        });
    }

    /**
     * 加载启动页广告数据
     *
     */
    private void loadConfigOrPresent() {
        // A config that has a theme is used directly; otherwise the presenter is created once and
        // asked to download.
        if (configResponse != null && configResponse.theme != null) {
            loadSplashData(configResponse);
        } else {
            if (configPresenter == null) {
                configPresenter = new SplashPresenterImpl(ReaderApplication.getInstace().getApplicationContext(), this);
            }
            configPresenter.startDownload();
        }
        // Marks the flow as started; until this is true SplashHandler ignores 207, so exit
        // requests posted earlier are dropped.
        initialized = true;
    }

    /**
     * Routes onward after the ad: adds ad and config data to extrasBundle, then opens help,
     * interest tag selection or the home screen. Setting flowFinished first makes SplashHandler
     * ignore any later 207, such as the countdown completing after an ad tap.
     */
    private void enterNextPage() {
        flowFinished = true;
        // Only a tapped ad adds its entity and the isHasAdArticalContent flag.
        if (hasAdContent) {
            extrasBundle.putBoolean("isHasAdArticalContent", hasAdContent);
            extrasBundle.putSerializable("AdArticalContent", adEntity);
        }
        extrasBundle.putSerializable("configresponse", configResponse);

        // Config can turn help off even when initView found it due.
        if (!readApp.configBean.ListFunctionSetting.use_help) {
            needHelp = false;
        }

        if (needHelp) {
            Intent intent = new Intent();
            intent.setClass(getApplication().getApplicationContext(), HelpActivity.class);
            if (null != extrasBundle) {
                extrasBundle.putBoolean("isGray", themeData.themeGray == 1);
                intent.putExtras(extrasBundle);
            }
            startActivity(intent);
            finish();
        } else if (themeData.interestLabelCheck == 1) {
            // With interest-label checking on, an existing account marks the session as logged in,
            // and as valid for third-party logins, before deciding whether tag selection is
            // needed.
            Account accountInfo = readApp.getAccountInfo();
            if (null != accountInfo) {
                UserSession.loggedIn = true;
                if (accountInfo.isIsThirdPartyLogin()) {
                    UserSession.sessionValid = true;
                }
            }

            boolean hasSplash = ColumnManager.getInstance().hasSplashFlag(UserSession.loggedIn);
            // A logged-in user whose uid is not "0" and who has no stored flag goes to tag
            // selection only when the server returns no tags; a failed request goes home.
            if (!hasSplash && UserSession.loggedIn && !"0".equals(ApiUrls.commonParams().get("uid"))) {
                ColumnManager.getInstance().loadMyColumnTags(0, new ResultCallback<ArrayList<ClassTagBean>>() {


                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ArrayList<ClassTagBean> list) {
                        if (list != null && list.size() > 0) {
                            goToHomePage("", "");
                        } else {
                            ColumnManager.getInstance().openTagSelect(SplashActivity.this, 0, 0, UserSession.loggedIn);
                        }
                    }

                    @Override
                    public void onEmpty(ArrayList<ClassTagBean> list) {
                        goToHomePage("", "");
                    }
                });
            } else {
                // Otherwise the stored flag alone decides: set goes home, unset opens tag
                // selection.
                if (hasSplash) {
                    goToHomePage("", "");
                } else {
                    ColumnManager.getInstance().openTagSelect(SplashActivity.this, 0, 0, UserSession.loggedIn);
                }
            }

        } else {
            goToHomePage("", "");
        }

    }

    /**
     * Runs when the config requires login: without an account it opens OneKeyLoginHelper with
     * request code needLoginResult and continues only on success, while a failure shows a toast
     * and stays here. With an account it moves on at once.
     */
    private void checkLoginThenEnter() {
        Account accountInfo = getAccountInfo();
        if (accountInfo == null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("need_login_into_app", true);
            bundle.putBoolean("isSplashPage", true);
            bundle.putBoolean("needForResult", true);
            bundle.putInt("needForResult_FLAG", needLoginResult);
            new OneKeyLoginHelper(SplashActivity.this, mContext, bundle, new OneKeyLoginHelper.LoginResultListener() {
                @Override
                public void onLoginResult(boolean success, String msg) {
                    if (success) {
                        enterNextPage();
                    } else {
                        // A blank failure message is replaced by a fixed default text.
                        if (StringUtils.isBlank(msg)) {
                            msg = "\u767b\u5f55\u5931\u8d25,errorCode:1355";
                        }
                        ToastUtils.show(msg);
                    }
                }
            }, true);
        } else {
            enterNextPage();
            finish();
        }
    }

    /**
     * 加载网页形式的启动页广告
     *
     */
    private void loadWebSplash(final String url, final int dt) {
        // Shows a web page as the ad: the base class's webView is created on first use, placed in
        // flSplashWebview, configured and loaded. For topicColumn or h5vote pages a touch counts
        // as an ad tap and in-page navigation is blocked.
        if (webView == null) {
            super.initView();
        }

        if (null != flSplashWebview && webView != null) {
            flSplashWebview.addView(webView);
            setupWebView(webView, dt);
            webView.loadUrl(url);

            if (url.contains("topicColumn") || url.contains("h5vote")) {
                webView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        // The first finger down posts the exit with hasAdContent set, so
                        // enterNextPage forwards adEntity; returning false still passes the touch
                        // to the page.
                        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                            proceedReady = true;
                            hasAdContent = true;
                            handler.obtainMessage(207).sendToTarget();
                        }
                        return false;
                    }
                });

                // Set after setupWebView's client, so it replaces the referer-adding client for
                // these pages and every link load is swallowed by returning true.
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        return true;
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        return true;
                    }
                });
            }
        }
    }

    /**
     * Starts the countdown for web ads, keeps links inside the same view with a referer header,
     * and keeps flSplashWebview hidden until the page reports 100% progress; it then leaves full
     * screen and, on Android 6.0 and later, switches to a light status bar.
     */
    protected void setupWebView(WebView webView, int dt) {
        if (btnSplashSkip.getVisibility() != View.VISIBLE) {
            btnSplashSkip.setVisibility(View.VISIBLE);
            startCountdown(dt, true);
        }
        if (webView != null) {
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // The header carries the current page URL as referer; returning true stops the
                    // WebView from loading the link on its own.
                    view.loadUrl(url, WebViewUtils.buildRefererHeader(view.getUrl()));
                    return true;
                }
            });

            webView.setWebChromeClient(new FileChooserClient(this) {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    if (newProgress == 100) {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                        if (DeviceCheck.isAtLeastM()) {
                            // android 6.0以上设置状态栏文字颜色
                            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        }
                        // The page frame becomes visible only at 100%, so a half-loaded page is
                        // not shown.
                        if (flSplashWebview.getVisibility() != View.VISIBLE) {
                            flSplashWebview.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }

    }

    /**
     * 回调 检查隐私协议
     */
    @Override
    public void checkPrivacy() {
        // Decides whether to show the privacy dialog: on first install, while no choice has been
        // recorded, or when the server's privacy version is higher than the stored one. Otherwise
        // an earlier agreement with a network goes straight to SDK setup and ad loading, or, when
        // isMoblink and isExistsHome are set, to the home page unless a scene was just restored.
        String isFirstInto = mCache.getAsString("cache_private_first_in");
        String isClickAgreeOrNot = mCache.getAsString("cache_private_where_or_not_approve");
        // 并且校验版本号
        boolean isVerionUpdate = false;
        // Both versions must be present to compare. The server version is then stored on each run,
        // so a raised version prompts once: stored 3 and server 4 shows the dialog and stores 4,
        // and the next launch compares 4 with 4.
        String localPrivateVersionCode = SharedPrefsUtils.getString(mContext, "privacy_version_code");
        if (!StringUtils.isEmpty(localPrivateVersionCode) && !StringUtils.isEmpty(readApp.privateUpdateVersion)) {
            if (Integer.valueOf(readApp.privateUpdateVersion) > Integer.valueOf(localPrivateVersionCode)) {
                isVerionUpdate = true;
            }
        }
        // 服务器版本号本地，存储最新版本号
        SharedPrefsUtils.putString(mContext, "privacy_version_code", readApp.privateUpdateVersion);

        if (StringUtils.isEmpty(isFirstInto)) {
            Logger2.info("privacy", "\u9996\u6b21\u5b89\u88c5\uff0c\u63d0\u793a\u9690\u79c1\u6761\u6b3e");
            mCache.putString("cache_private_first_in", "true");
            showPrivacyDialog();
        } else if (StringUtils.isEmpty(mCache.getAsString("cache_private_where_click"))) {
            Logger2.info("privacy", "\u9996\u6b21\u5f39\u6846\uff0c\u4ed6\u6ca1\u6709\u70b9\u51fb\uff0c\u7ee7\u7eed\u63d0\u793a");
            showPrivacyDialog();
        } else {
            if (isVerionUpdate) {
                Logger2.info("privacy", "\u9690\u79c1\u63d0\u793a \u7248\u672c\u6709\u66f4\u65b0\uff0c\u518d\u6b21\u63d0\u793a");
                showPrivacyDialog();
            } else {
                // 老用户点击了同意，直接进入。
                if (!StringUtils.isEmpty(isClickAgreeOrNot) && NetworkUtils.isConnected(mContext)) {
                    if (!readApp.isMoblink) {
                        initSDKMethod();
                        loadConfigOrPresent();
                    } else if (readApp.isExistsHome) {
                        // resumedFromScene is consumed here: one restored scene suppresses one
                        // home-page jump.
                        if (!resumedFromScene) {
                            goToHomePage("", "");
                        } else {
                            resumedFromScene = false;
                        }
                    }
                }
            }
        }
    }

    /**
     * Common exit request: sets proceedReady and posts 207, which SplashHandler acts on only when
     * the other gates allow.
     */
    private void finishSplash() {
        proceedReady = true;
        handler.obtainMessage(207).sendToTarget();
    }


    /***************************************** 回调 **********************************************************/
    @Override
    public void showLoading() {
        Logger2.debug(TAG_LOG, TAG_LOG + "\u5f00\u59cb\u52a0\u8f7d\u914d\u7f6e\u6587\u4ef6");
    }

    @Override
    public void hideLoading() {
        Logger2.debug(TAG_LOG, TAG_LOG + "\u914d\u7f6e\u6587\u4ef6\u52a0\u8f7d\u5b8c\u6210");
    }

    /**
     * Swaps the content for the error layout; tapping that layout restores the content and reloads
     * the config.
     */
    @Override
    public void showError(String message) {
        Logger2.debug(TAG_LOG, TAG_LOG + "-showError-" + message);
        layoutContent.setVisibility(View.GONE);
        layoutError.setVisibility(View.VISIBLE);
    }

    public void showException(String message) {
    }

    @Override
    public void showNetError() {
        Logger2.debug(TAG_LOG, TAG_LOG + "-showNetError-");
        String message = "";
        showError(message);
    }

    @Override
    public void showCloseApp() {
        Logger2.info("CloseApp", "close app");
        showCloseAppDialog();
    }

    /**
     * MobLink 场景还原回调
     */

    @Override
    public void onReturnSceneData(Scene scene) {
        // Receives a restored link scene: stores it for goToHomePage and marks resumedFromScene.
        // When isMoblink is on, its String and Integer parameters are copied as text into a bundle
        // for initLinkTyIntent and the activity finishes; other value types are dropped. A null
        // scene only finishes; a scene with no parameters, or with isMoblink off, only sets the
        // fields.
        Logger2.info("MobLinkScheme", "=========SplashonReturnSceneData===========>");
        //解析场景，获取自定义参数
        this.scene = scene;
        resumedFromScene = true;
        if (null != scene) {
            Logger2.info("MobLinkScheme", "homewillRestoreScene --------> " + scene.getParams().toString());
            HashMap<String, Object> map = scene.params;
            if (map != null && map.size() > 0) {
                if (ReaderApplication.getInstace().isMoblink) {
                    Bundle bundle = new Bundle();

                    Iterator<Map.Entry<String, Object>> it = map.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry<String, Object> entry = it.next();
                        String key = entry.getKey();
                        Object object = entry.getValue();
                        if (object instanceof String) {
                            bundle.putString(key, (String) object);
                        } else if (object instanceof Integer) {
                            // Integers become decimal text, so 42 becomes "42".
                            bundle.putString(key, (Integer) object + "");
                        }

                    }

                    initLinkTyIntent(bundle);
                    finish();
                }
            }

        } else {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger2.info("MobLinkScheme", "=========onNewIntent===========>");
        // Replacing the intent lets getIntent in goToHomePage and onResume see the new link data.
        setIntent(intent);
        //Mob-MobLink：多应用间跳转时，重新接收Intent
        if (readApp.isAgreePrivacy && readApp.isInitedSDK) {
            // MobLink sees the new intent only after privacy consent and SDK setup.
            MobLink.updateNewIntent(getIntent(), this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Lets other screens close the splash while it is still alive.
     */
    public static void finishSplashActivity() {
        if (instance != null && instance.get() != null) {
            instance.get().finish();
        }
    }

    /**
     * Returns the live instance's extras bundle, or null once the splash is gone.
     */
    public static Bundle getPrivateBundle() {
        if (instance != null && instance.get() != null) {
            return instance.get().extrasBundle;
        }
        return null;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.SplashTheme;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.SplashThemeDark;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    /**
     * Ad image taps open the ad only when adEntity links somewhere: link type 1 with a content
     * URL, type 2 with both article IDs non-zero, or type 7 with a non-blank getMpAppId(). The
     * skip button stops the countdown so its completion cannot post a second exit; the error
     * layout retries config loading.
     */
    @OnClick({R.id.ivSpash, R.id.btnSplashSkip, R.id.layoutError, R.id.ivSpashGif})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivSpash:
            case R.id.ivSpashGif:
                boolean jumpEnable = adEntity != null && (adEntity.getAdLinkType() == 1
                        ? !StringUtils.isEmpty(adEntity.getContentUrl())
                        : ((adEntity.getAdLinkType() == 2 && adEntity.getArticleID() != 0 && adEntity.getArticleLinkID() != 0) ||
                        (adEntity.getAdLinkType() == 7 && !StringUtils.isBlank(adEntity.getMpAppId()))));
                // The countdown is left running; once enterNextPage has set flowFinished, its
                // later exit request is ignored.
                if (jumpEnable) {
                    btnSplashSkip.setVisibility(View.GONE);
                    proceedReady = true;
                    hasAdContent = true;
                    handler.obtainMessage(207).sendToTarget();
                }
                break;
            case R.id.layoutError:
                layoutContent.setVisibility(View.VISIBLE);
                layoutError.setVisibility(View.GONE);
                checkConfigAndPrivacy();
                break;
            case R.id.btnSplashSkip:
                btnSplashSkip.setVisibility(View.GONE);
                if (null != countdownSubscription) {
                    countdownSubscription.unsubscribe();
                }
                proceedReady = true;
                handler.obtainMessage(207).sendToTarget();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Back ends the whole process: pending 206 and 207 messages are removed, the handler dropped,
     * the countdown stopped, and rootDetected set so an exit request still in flight is ignored
     * before System.exit.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (handler != null) {
            handler.removeMessages(207);
            handler.removeMessages(206);
            handler = null;
        }
        if (countdownSubscription != null) {
            countdownSubscription.unsubscribe();
        }
        proceedReady = false;
        rootDetected = true;
        finish();
        System.exit(0);
    }

    /**
     * Releases the player, the web view, the countdown, the presenter's view link and the cached
     * bitmap; stopping the countdown here also keeps it from posting an exit for a destroyed
     * screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseVideo();
        if (null != flSplashWebview) {
            onDestroyWebViewX5(flSplashWebview, webView);
        }
        if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
            countdownSubscription.unsubscribe();
        }

        if (configPresenter != null) {
            ((SplashPresenterImpl) configPresenter).detachView();
        }

        if (splashBitmap != null && !splashBitmap.isRecycled()) {
            splashBitmap.recycle();
        }
    }

    @Override
    protected boolean toggleOverridePendingTransitionFinish() {
        return false;
    }

    @Override
    protected boolean toggleOverridePendingTransitionStart() {
        return false;
    }

    /**
     * Turns the config into message 206: requests the location, picks the ad, and sets arg2 to the
     * display mode and arg1 to pageTime. Type 9 with a video URL plays a local video, type 0 shows
     * an image sized for the screen ratio, type 8 with a content URL shows a web page; any other
     * ad, or none, exits at once.
     */
    @Override
    public void loadSplashData(ConfigResponse cResponse) {
        initLocation();
        ConfigResponse.AdvEntity advData = pickAdvertisement(cResponse);
        if (advData != null) {
            adEntity = advData;
            this.replayVideo = advData.isReplayVideoState() == 1;
            // Obtained up front but sent only in the matching branches; the video branch leaves
            // arg1 at 0, since video timing comes from the player callbacks.
            Message handlerMessage = handler.obtainMessage(206);
            // 停留时间
            this.pageTime = advData.getPageTime();
            // 类型
            int currentAdType = advData.getType();
            if (currentAdType == 9 && !StringUtils.isEmpty(advData.getVideoUrl())) {
                videoUrl = advData.getVideoUrl();
                // 本地播放视频
                handlerMessage.arg2 = localVideoMode;
                handlerMessage.sendToTarget();
            } else if (currentAdType == 0) {
                // 单图模式
                Logger2.info(TAG_LOG, TAG_LOG + "\u5c4f\u5e55\u6bd4\u4f8b\uff1a" + readApp.screenHeight / readApp.screenWidth);
                // The float cast keeps the fraction. Example: 2340 × 1080 gives 2.1667, at least
                // 2.111… and below 2.2, so level 3 and getImgUrl199; 1920 × 1080 gives 1.778, so
                // level 1 and getImgUrl.
                if ((float) readApp.screenHeight / readApp.screenWidth >= ratioMax) {
                    ratioLevel = 4;
                } else if ((float) readApp.screenHeight / readApp.screenWidth >= ratioTaller
                        && (float) readApp.screenHeight / readApp.screenWidth < ratioMid) {
                    ratioLevel = 2;
                } else if ((float) readApp.screenHeight / readApp.screenWidth >= ratioMid
                        && (float) readApp.screenHeight / readApp.screenWidth < ratioMax) {
                    ratioLevel = 3;
                } else {
                    ratioLevel = 1;
                }
                Logger2.info(TAG_LOG, TAG_LOG + "\u5c4f\u5e55\u6bd4\u4f8b\u91c7\u7528\uff1a" + ratioLevel);
                switch (ratioLevel) {
                    case 1:
                        // 正常比例
                        imageUrl = advData.getImgUrl();
                        break;
                    case 2:
                        // 大屏手机（2:1至19:9）
                        imageUrl = advData.getImgUrl189();
                        break;
                    case 3:
                        // 大屏手机（19:9至2.2:1）
                        imageUrl = advData.getImgUrl199();
                        break;
                    case 4:
                        // 大屏手机（2.2:1及以上）
                        imageUrl = advData.getImgUrl209();
                        break;
                }

                // A missing variant URL falls back to the standard image.
                if (StringUtils.isEmpty(imageUrl)) {
                    imageUrl = advData.getImgUrl();
                }
                handlerMessage.arg1 = pageTime;
                handlerMessage.arg2 = imageMode;
                handlerMessage.sendToTarget();
            } else if (currentAdType == 8 && !StringUtils.isEmpty(advData.getContentUrl())) {
                handlerMessage.arg1 = pageTime;
                handlerMessage.arg2 = webMode;
                handlerMessage.obj = advData.getContentUrl();
                handlerMessage.sendToTarget();
            } else {
                // 空广告-不展示
                finishSplash();
            }
        } else {
            finishSplash();
        }
    }

    /**
     * Request 0xa8 repeats loadConfigOrPresent's work, needLoginResult continues only if the login
     * screen left the session logged in, and 19988 goes straight to the home page. The base class
     * still receives every result afterwards.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0xa8) {
            Logger2.debug(TAG_LOG, TAG_LOG + "-onActivityResult-1:");
            if (configResponse != null && configResponse.theme != null) {
                loadSplashData(configResponse);
            } else {
                if (configPresenter == null) {
                    configPresenter = new SplashPresenterImpl(ReaderApplication.getInstace().getApplicationContext(), this);
                }
                configPresenter.startDownload();
            }
            initialized = true;
        } else if (requestCode == needLoginResult) {
            if (UserSession.loggedIn) {
                enterNextPage();
            }
        } else if (requestCode == 19988) {
            goToHomePage("", "");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Message handler for the splash steps, created with the activity and running on the thread
     * that built it. As an inner class it reads the activity's fields directly; the weak reference
     * only lets it drop messages once the activity is gone.
     */
    @SuppressLint("HandlerLeak")
    private class SplashHandler extends Handler {

        WeakReference<Activity> wrActivity = null;

        SplashHandler(Activity activity) {
            wrActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Activity activity = wrActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    // 展示启动页广告
                    case 206:
                        handleSplashMessage(msg);
                        break;
                    // 广告结束，进入下一页
                    case 207:
                        // All four gates must hold: an exit was requested, no blocking check
                        // tripped, enterNextPage has not run, and ad loading has started. Clearing
                        // proceedReady at once means a second 207 already queued does nothing
                        // until some path sets it again.
                        if (proceedReady && !rootDetected && !flowFinished && initialized) {
                            proceedReady = false;
                            // When the config requires login, the login check runs before routing.
                            if (readApp.isNeedLoginIntoApp) {
                                checkLoginThenEnter();
                            } else {
                                enterNextPage();
                            }
                        }
                        break;
                }
            }
        }
    }
}
