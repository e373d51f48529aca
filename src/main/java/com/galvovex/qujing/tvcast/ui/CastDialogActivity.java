/*
 * Runs a full-screen player for cast audio that both mirrors and drives the shared CastAudioPlayer
 * singleton. initView tints the play and pause bitmaps, styles the seek bar, seeds it from the
 * player's cached position and duration, and registers with AudioEventBus. The AudioPlayerListener
 * callbacks then keep the button, spinner, seek bar and time labels in step with playback. User
 * input goes the other way: the seek bar and buttons call play, seekTo, resume, togglePlayback,
 * playNext or playPrevious, and share the player's static pendingStart, pendingResume,
 * resumeSeekPosition and completed flags. onDestroy undoes the bus registration and hands the
 * player view back to the home activity's context.
 */
package com.galvovex.qujing.tvcast.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravizo.model.utils.TimeFormatUtils;
import com.aliyun.player.nativeclass.MediaInfo;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.tvcast.bean.CastPlayerDataBean;
import com.galvovex.qujing.audio.manager.AudioNotificationManager;
import com.galvovex.qujing.audio.manager.AudioPlayerManager;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.push.GeTuiIntentService;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StatusBarUtils2;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.presenter.ClientInfoUploader;
import com.galvovex.qujing.widget.RoundImageView;

import java.io.Serializable;
import java.util.List;

import app.analytics.NewsAnalytics;
import audio.presenter.AudioArticlePresenter;
import audiobus.AudioEventBus;
import audioevent.AudioPlayerListener;
import audioplayer.CastAudioPlayer;
import app.gray.Logger2;
import share.ServerConfig;
import app.util4.ToastUtils;
import account3.UserSession;

public class CastDialogActivity extends BaseActivity implements AudioPlayerListener {

    @BindView(R.id.center_layout)
    LinearLayout center_layout;
    @BindView(R.id.top_layout)
    RelativeLayout top_layout;
    @BindView(R.id.parent_layout)
    LinearLayout parent_layout;
    @BindView(R.id.left_audio_play_list_btn)
    ImageView left_audio_play_list_btn;
    @BindView(R.id.control_layout)
    FrameLayout control_layout;
    @BindView(R.id.last_check_btn)
    ImageView last_check_btn;
    @BindView(R.id.next_check_btn)
    ImageView next_check_btn;
    @BindView(R.id.left_back)
    ImageView left_back;
    @BindView(R.id.bg_img)
    ImageView bg_img;
    @BindView(R.id.center_img)
    RoundImageView center_img;
    @BindView(R.id.center_play_btn)
    ImageView center_play_btn;
    @BindView(R.id.loading_progress)
    ProgressBar loading_progress;
    @BindView(R.id.bottom_progress_bar)
    SeekBar audio_seek_bak;
    @BindView(R.id.current_time)
    TextView current_time;
    @BindView(R.id.total_time)
    TextView total_time;
    @BindView(R.id.center_title)
    TextView center_title;

    /**
     * Read from the "isLinkInto" extra. When true, columnId and playingId are also read, and
     * firstFrameStart skips reloading the cover.
     */
    private boolean linkInto;
    private boolean showLoading;
    /**
     * Lets the seek bar and the center play button work even when
     * AudioPlayerManager.isNetworkAllowed() is false. The skip and playlist buttons ignore it and
     * still require the network.
     */
    private boolean isLocalMedia;
    private String columnId;
    private int playingId;
    private AudioArticlePresenter audioListHelper;
    private Bitmap playIcon;
    private Bitmap pauseIcon;
    private NewsAnalytics newsAnalytics;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Static handles to the latest instance, set in initView and exposed by getActivity and
     * getContext1. onClick also uses context to load the network-hint toast text.
     */
    private static Activity activity;
    private static Context context;

    public static Activity getActivity() {
        return activity;
    }

    public static Context getContext1() {
        return context;
    }



    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return null;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            linkInto = extras.getBoolean("isLinkInto", false);
            showLoading = extras.getBoolean("showLoading", false);
            isLocalMedia = extras.getBoolean("isLocalMedia", false);
            if (linkInto) {
                columnId = extras.getString("columnID");
                playingId = extras.getInt("playingID");
            }
        }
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
    protected int getContentViewLayoutID() {
        return R.layout.cast_player_details_layout;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void initData() {
        if (audioListHelper == null) {
            audioListHelper = new AudioArticlePresenter(mContext);
        }
    }

    @Override
    protected void initView() {
        activity = this;
        context = this;
        // Start time in seconds. onDestroy subtracts it from its own stop time, so a start of 1640
        // and a stop of 1700 upload a duration of 60.
        viewStartTime = System.currentTimeMillis() / 1000;
        // Points the player view at this screen. onDestroy switches it back to the home activity.
        CastAudioPlayer.getInstance().getPlayerView().setContext(context);
        Bitmap p_1 = BitmapFactory.decodeResource(getResources(), R.drawable.audio_play_icon);
        Bitmap p_2 = BitmapFactory.decodeResource(getResources(), R.drawable.audio_pause_icon);
        // If applyColorFilter yields null, the untinted decoded bitmap is used, so the button
        // always has an icon.
        playIcon = AudioPlayerManager.applyColorFilter(p_1, dialogColor);
        if (playIcon == null) {
            playIcon = p_1;
        }
        pauseIcon = AudioPlayerManager.applyColorFilter(p_2, dialogColor);
        if (pauseIcon == null) {
            pauseIcon = p_2;
        }
        // Both skip buttons start in the gray, disabled look until CanPlayLast or CanPlayNext
        // enables them. setLastBtn and setNextBtn read getPlaylist().size(), so the player's
        // playlist must not be null here.
        setLastBtn(false);
        setNextBtn(false);
        //监听播放器状态改变
        AudioEventBus.getInstance().register(this);

        // Statistics run only when the config flag is on. The union code is the uid for a
        // logged-in user with an account, and an empty string otherwise.
        if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            String unionCode = "";
            Account userAccount = getAccountInfo();
            if (UserSession.loggedIn && userAccount != null) {
                unionCode = String.valueOf(userAccount.getUid());
            }
            // The tracked URL joins the server base URL, the current cast item's columnID and a
            // fixed suffix.
            String gatherUrl = ServerConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + CastAudioPlayer.getInstance().getCurrentData().columnID + "_qjrb";
            newsAnalytics = NewsAnalytics.getInstance(mContext);
            //上报统计
            newsAnalytics.setBaseParams(unionCode, "", "", "", String.valueOf(CastAudioPlayer.getInstance().getCurrentData().columnID), StringUtils.isEmpty(gatherUrl) ? "" : gatherUrl, readApp.configBean.OverallSetting.MaidianSDK.news_analytics_organization_id);
            newsAnalytics.recordComeIn();
        }
        StatusBarUtils2.setTransparentStatusBar(this);
        int StatusBar_height = StatusBarUtils2.getStatusBarHeight(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) left_back.getLayoutParams();
        // Moves the back button below the transparent status bar. A 96 px bar gives a left margin
        // of 24 and a top margin of 96.
        layoutParams.setMargins(StatusBar_height / 4, StatusBar_height, 0, 0);
        left_back.setLayoutParams(layoutParams);

        left_back.setColorFilter(Color.WHITE);
        int mainColor = this.dialogColor;
        if (readApp.isDarkMode) {
            Drawable mDrawable = getResources().getDrawable(R.drawable.audio_details_seekbar_dark);
            audio_seek_bak.setProgressDrawable(mDrawable);
        }

        // 修改进度条的滑块背景颜色
        Drawable thumb = getResources().getDrawable(R.drawable.audio_seek_bar_1_bg);
        thumb.setColorFilter(mainColor, PorterDuff.Mode.SRC_IN);
        audio_seek_bak.setThumb(thumb);

        // 修改进度条的进度颜色
        LayerDrawable progressDrawable = (LayerDrawable) audio_seek_bak.getProgressDrawable();
        // Index 2 assumes each seek-bar drawable in use is a layer list with at least three
        // layers.
        Drawable progress = progressDrawable.getDrawable(2); // 选择进度的Drawable
        progress.setColorFilter(mainColor, PorterDuff.Mode.SRC_IN);

        loading_progress.setBackgroundColor(mainColor);
        // While playing, the spinner stays up until loadingEnd, firstFrameStart or the next
        // playInfoListener tick hides it.
        setPlayButtonState(CastAudioPlayer.isPlaying());
        if (CastAudioPlayer.isPlaying()) {
            setLoadingVisible(true);
        } else {
            setLoadingVisible(false);
        }
        refreshProgress();
        // initState is 0 on the first call, then becomes 1, so later loadCover calls from
        // firstFrameStart pass 1.
        CastAudioPlayer.getInstance().loadCover(true, bg_img, center_img, center_title, initState);
        initState = 1;

        ViewGroup.LayoutParams lp = center_img.getLayoutParams();
        // The cover is a square whose side is 44% of the screen width: 1080 px gives 475 px after
        // the int cast.
        lp.height = lp.width = (int) (readApp.screenWidth * 0.44);
        center_img.setLayoutParams(lp);
        //init SeekBar
        audio_seek_bak.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                audio_seek_bak.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int h = audio_seek_bak.getHeight();
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) audio_seek_bak.getLayoutParams();
                layoutParams.topMargin = -(h / 2);
                audio_seek_bak.setLayoutParams(layoutParams);
            }
        });
        audio_seek_bak.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean network_audio = AudioPlayerManager.isNetworkAllowed();
                // Returning true consumes the touch, so the bar cannot be dragged when the network
                // is not allowed and the media is not local.
                return !(network_audio || isLocalMedia);

            }
        });
        audio_seek_bak.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                boolean network_audio = AudioPlayerManager.isNetworkAllowed();
                if (!(network_audio || isLocalMedia)) return;
                Logger2.info("audio", "onProgressChanged  progress:" + progress + "   fromUser:" + fromUser);
                // Records whether the last change came from the user. Programmatic setProgress
                // calls from playInfoListener reset it to false, so onStopTrackingTouch seeks only
                // after a real drag. Dragging while paused starts playback right away.
                CastAudioPlayer.pendingStart = fromUser;
                if (fromUser) {
                    if (!CastAudioPlayer.isPlaying()) {
                        CastAudioPlayer.getInstance().play();
                        setPlayButtonState(true);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                boolean network_audio = AudioPlayerManager.isNetworkAllowed();
                if (!(network_audio || isLocalMedia)) return;
                // Shows the play icon for the length of the drag; the release handler sets it back
                // when it seeks.
                setPlayButtonState(false);
                Logger2.info("audio", "onStartTrackingTouch");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                boolean network_audio = AudioPlayerManager.isNetworkAllowed();
                if (!(network_audio || isLocalMedia)) return;
                Logger2.info("audio", "onStopTrackingTouch  " + CastAudioPlayer.pendingStart);
                if (CastAudioPlayer.pendingStart) {
                    int progress = audio_seek_bak.getProgress();
                    current_time.setText(TimeFormatUtils.formatTime(progress));
                    // If the player is running, it seeks at once and shows the spinner until
                    // playback reports again. If not, the target is stored in resumeSeekPosition
                    // and position, and pendingResume makes the next center-button press or
                    // completed-resume seek there.
                    if (CastAudioPlayer.isPlaying()) {
                        setLoadingVisible(true);
                        CastAudioPlayer.getInstance().getPlayerView().seekTo(progress);
                        setPlayButtonState(true);
                    } else {
                        CastAudioPlayer.pendingResume = true;
                        CastAudioPlayer.resumeSeekPosition = progress;
                        CastAudioPlayer.getInstance().position = progress;
                    }
                }
                // After playback has completed, releasing the thumb resumes the player and applies
                // any pending seek stored by the branch above.
                if (CastAudioPlayer.completed) {
                    CastAudioPlayer.getInstance().resume();
                    if (CastAudioPlayer.pendingResume) {
                        CastAudioPlayer.pendingResume = false;
                        CastAudioPlayer.getInstance().getPlayerView().seekTo(CastAudioPlayer.resumeSeekPosition);
                        setPlayButtonState(true);
                        CastAudioPlayer.getInstance().updateFloatingView(true);
                    }
                }
            }
        });

        //监听关闭事件
        CastAudioPlayer.getInstance();
        // Installs this screen's close handler on the player. onClosed marks the player dismissed,
        // saves currentIndex into lastColumnId, shows the play icon and hides the floating view's
        // playing state.
        CastAudioPlayer.setCallback(new CastAudioPlayer.StateCallback() {
            @Override
            public void onClosed() {
                //返回
                CastAudioPlayer.getInstance().dismissed = true;
                lastColumnId = CastAudioPlayer.getInstance().currentIndex;
                setPlayButtonState(false);
                CastAudioPlayer.getInstance().updateFloatingView(false);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new extras. The flag defers re-reading them until
        // onResume.
        hasNewIntent = true;
        setIntent(intent);
    }
    private boolean hasNewIntent = false;
    /**
     * 记录页面开启时间
     */
    long viewStartTime;
    ClientInfoUploader newsStatPresenter;

    private void closePage() {
        finish();
    }

    @OnClick({R.id.left_back, R.id.left_audio_play_list_btn, R.id.last_check_btn, R.id.next_check_btn, R.id.center_play_btn})
    public void onClick(View v) {
        boolean network_audio = AudioPlayerManager.isNetworkAllowed();
        switch (v.getId()) {
            case R.id.left_back:
                closePage();
                break;
            case R.id.center_play_btn:
                if (!(network_audio || isLocalMedia)) return;
                // There are three cases. After completion it resumes and applies a pending seek.
                // When paused with a stored seek target it seeks there and shows the pause icon.
                // In every other case it toggles playback.
                if (CastAudioPlayer.completed) {
                    CastAudioPlayer.getInstance().resume();
                    if (CastAudioPlayer.pendingResume) {
                        CastAudioPlayer.pendingResume = false;
                        CastAudioPlayer.getInstance().getPlayerView().seekTo(CastAudioPlayer.resumeSeekPosition);
                        setPlayButtonState(true);
                        CastAudioPlayer.getInstance().updateFloatingView(true);
                    }
                } else if (CastAudioPlayer.pendingResume && !CastAudioPlayer.isPlaying()) {
                    CastAudioPlayer.pendingResume = false;
                    CastAudioPlayer.getInstance().getPlayerView().seekTo(CastAudioPlayer.resumeSeekPosition);
                    setPlayButtonState(true);
                    CastAudioPlayer.getInstance().updateFloatingView(true);
                } else {
                    // When currentIndex is -1, the first item of a non-empty playlist is taken.
                    if (CastAudioPlayer.getInstance().currentIndex == -1 && CastAudioPlayer.getInstance().playlist != null && CastAudioPlayer.getInstance().playlist.size() > 0) {
                        CastAudioPlayer.getInstance().currentIndex = 0;
                    }
                    CastAudioPlayer.getInstance().togglePlayback(false);
                }
                break;
            case R.id.next_check_btn:
                if (!network_audio) {
                    ToastUtils.show(context.getResources().getString(R.string.audio_intro_network_hint));
                    return;
                }
                CastAudioPlayer.getInstance().playNext();
                break;
            case R.id.last_check_btn:
                if (!network_audio) {
                    ToastUtils.show(context.getResources().getString(R.string.audio_intro_network_hint));
                    return;
                }
                CastAudioPlayer.getInstance().playPrevious();
                break;
            case R.id.left_audio_play_list_btn:
                if (!network_audio) {
                    ToastUtils.show(context.getResources().getString(R.string.audio_intro_network_hint));
                    return;
                }
                CastAudioPlayer.getInstance().showPlaylistDialog(this, dialogColor);
                break;

        }
    }

    private int lastColumnId = 0;
    private int spareCount = 0;

    private int initState;
    /**
     * Raw screen coordinates and times of the current gesture, filled in by dispatchTouchEvent.
     */
    float touchDownX, touchDownY, touchUpX, touchUpY, touchMoveX, touchMoveY;
    long touchDownTime, touchUpTime;
    int deltaX, deltaY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                deltaX = 0;
                deltaY = 0;
                touchDownX = ev.getRawX();
                touchDownY = ev.getRawY();
                touchDownTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                touchMoveX = ev.getRawX();
                touchMoveY = ev.getRawY();
                deltaX = (int) (touchMoveX - touchDownX);
                deltaY = (int) (touchMoveY - touchDownY);
                break;
            case MotionEvent.ACTION_UP:
                touchUpX = ev.getRawX();
                touchUpY = ev.getRawY();
                touchUpTime = System.currentTimeMillis();

                deltaX = (int) (touchUpX - touchDownX);
                deltaY = (int) (touchUpY - touchDownY);

                int actionTime = 500;
                int deltaMinY = 300;
                if ((touchUpTime - touchDownTime) <= actionTime
                        && deltaY >= deltaMinY) {
                    closePage();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void firstFrameStart(int duration) {
        setLoadingVisible(false);
        if (checkIsDestroy()) return;
        setPlayButtonState(true);
        if (isFinishing() || isDestroyed()) return;
        refreshProgress();
        audio_seek_bak.setMax(duration);
        String max = TimeFormatUtils.formatTime(duration);
        total_time.setText(max);
        if (!linkInto) {
            CastAudioPlayer.getInstance().loadCover(true, bg_img, center_img, center_title, initState);
        }

        //申请通知权限
        GeTuiIntentService.checkNotificationPermission(this, true, null);
    }

    private void refreshProgress() {
        // Copies position, duration and buffered length from the player, casting each long to int.
        // setMax runs before setProgress, because SeekBar clamps progress to the current max.
        long progress = CastAudioPlayer.getInstance().position;
        long max = CastAudioPlayer.getInstance().durationMs;
        long secondary = CastAudioPlayer.getInstance().bufferedMs;
        audio_seek_bak.setMax((int) max);
        audio_seek_bak.setSecondaryProgress((int) secondary);
        audio_seek_bak.setProgress((int) progress);
        String max_ = TimeFormatUtils.formatTime(max);
        total_time.setText(max_);
        current_time.setText(TimeFormatUtils.formatTime(progress));
    }

    /**
     * Intentionally empty callback; nothing on this screen reacts to playback started from a list.
     */
    @Override
    public void fromListClickPlay() {

    }

    @Override
    public void playLast() {
        if (checkIsDestroy()) return;
        Logger2.info("audio", "playLast listener");

    }

    @Override
    public void playNext() {
        if (checkIsDestroy()) return;
        Logger2.info("audio", "playNext listener");
    }

    public void articleRecall(int result, String message) {

    }

    public void playingArticleData(AudioArticleBean bean) {

    }

    public void CanPlayLast(boolean canPlayLast) {
        if (checkIsDestroy()) return;
        setLastBtn(canPlayLast);
    }

    public void CanPlayNext(boolean canPlayNext) {
        if (checkIsDestroy()) return;
        setNextBtn(canPlayNext);
    }

    public void setLastBtn(boolean canPlayLast) {
        // The enabled look needs both the flag and a playlist with more than one item, so a
        // single-item list keeps the button gray. setNextBtn follows the same rule.
        if (last_check_btn == null) return;
        boolean isPlayAll = CastAudioPlayer.getInstance().getPlaylist().size() > 1;
        if (canPlayLast && isPlayAll) {
            last_check_btn.setImageDrawable(getResources().getDrawable(R.drawable.audio_last_icon));
            last_check_btn.setColorFilter(dialogColor);
        } else {
            last_check_btn.setImageDrawable(getResources().getDrawable(R.drawable.audio_last_gary_icon));
            last_check_btn.setColorFilter(readApp.isDarkMode ? getResources().getColor(R.color.card_bg_color_dark) : Color.parseColor("#CACACA"));
        }
    }

    public void setNextBtn(boolean canPlayNext) {
        if (next_check_btn == null) return;
        boolean isPlayAll = CastAudioPlayer.getInstance().getPlaylist().size() > 1;

        if (canPlayNext && isPlayAll) {
            next_check_btn.setImageDrawable(getResources().getDrawable(R.drawable.audio_next_icon));
            next_check_btn.setColorFilter(dialogColor);
        } else {
            next_check_btn.setImageDrawable(getResources().getDrawable(R.drawable.audio_next_gray_icon));
            next_check_btn.setColorFilter(readApp.isDarkMode ? getResources().getColor(R.color.card_bg_color_dark) : Color.parseColor("#CACACA"));
        }
    }

    @Override
    public void loadingStart() {
        if (checkIsDestroy()) return;
        setLoadingVisible(true);
    }

    @Override
    public void loadingEnd() {
        if (checkIsDestroy()) return;
        setLoadingVisible(false);
    }

    @Override
    public void noMediaSource() {
        if (checkIsDestroy()) return;
        hideLoading();
    }

    @Override
    public void playInfoListener(long value) {
        if (checkIsDestroy()) return;
        audio_seek_bak.setProgress((int) value);
        current_time.setText(TimeFormatUtils.formatTime(value));
        if (CastAudioPlayer.getInstance().durationMs <= 0) {
            MediaInfo mediaInfo = CastAudioPlayer.getInstance().getPlayerView().getMediaInfo();
            if (mediaInfo != null) {
                CastAudioPlayer.getInstance().durationMs = mediaInfo.getDuration();
            }
            refreshProgress();
        }
        setLoadingVisible(false);
    }

    private void hideLoading() {
        setLoadingVisible(false);
    }

    /**
     * Changes visibility only from GONE to VISIBLE or from VISIBLE to GONE, so a spinner set to
     * INVISIBLE elsewhere is left as it is.
     */
    private void setLoadingVisible(boolean visible) {
        if (loading_progress != null) {
            if (visible) {
                if (loading_progress.getVisibility() == View.GONE) {
                    loading_progress.setVisibility(View.VISIBLE);
                }
            } else {
                if (loading_progress.getVisibility() == View.VISIBLE) {
                    loading_progress.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void start() {
        if (checkIsDestroy()) return;
        setPlayButtonState(true);
    }

    @Override
    public void pause() {
        if (checkIsDestroy()) return;
        setLoadingVisible(false);
        setPlayButtonState(false);
    }

    public void stop() {
        if (checkIsDestroy()) return;
        setLoadingVisible(false);
        setPlayButtonState(false);
    }

    @Override
    public void destory() {
        if (checkIsDestroy()) return;
    }

    @Override
    public void bufferListener(long value) {
        if (checkIsDestroy()) return;
        audio_seek_bak.setSecondaryProgress((int) value);
    }

    @Override
    public void onCompletion() {
        if (checkIsDestroy()) return;
        setPlayButtonState(false);
    }

    public void onTimingClosed() {
        if (checkIsDestroy()) return;
    }

    private void setPlayButtonState(boolean playing) {
        // The pause icon shows while playing, meaning a tap will pause, and the play icon
        // otherwise. The guard lets late player callbacks arrive after finish without touching the
        // view.
        if (isFinishing() || isDestroyed()) return;
        center_play_btn.setImageBitmap(playing ? pauseIcon : playIcon);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The singleton's playlist is saved with the activity state, and onCreate puts it back
        // into the player when the activity is recreated.
        if (CastAudioPlayer.getInstance().getPlaylist() != null) {
            outState.putSerializable("audio_list", CastAudioPlayer.getInstance().getPlaylist());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            Serializable audioList = savedInstanceState.getSerializable("audio_list");
            if (audioList != null) {
                CastAudioPlayer.getInstance().setPlaylist((List<CastPlayerDataBean>) audioList);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When floating playback is allowed, the current-time label goes back to its default
        // string and the bar's max and buffer are zeroed until the next callbacks fill them.
        if (CastAudioPlayer.allowFloating) {
            current_time.setText(getResources().getString(R.string.audio_normal_current_time));
            audio_seek_bak.setMax(0);
            audio_seek_bak.setSecondaryProgress(0);
        }
        // Consumes the flag set in onNewIntent. For a new linked entry it re-reads the column and
        // playing ids (playingID defaults to 0) and calls initData again.
        if (hasNewIntent) {
            hasNewIntent = false;
            linkInto = getIntent().getBooleanExtra("isLinkInto", false);
            if (linkInto) {
                columnId = getIntent().getStringExtra("columnID");
                playingId = getIntent().getIntExtra("playingID", 0);
                initData();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (newsAnalytics != null && readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            newsAnalytics.recordLeave();
        }
        // The page-view record is built by string concatenation as JSON holding the column id, the
        // start and stop times and their difference, all in seconds.
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (newsStatPresenter == null) {
                newsStatPresenter = new ClientInfoUploader();
            }
            //记录页面停止时间
            long viewStopTime = System.currentTimeMillis() / 1000;
            newsStatPresenter.uploadClientInfo("news_page_view", "{\"news_id\":\"" + columnId + "\",\"news_view_start\":\"" + viewStartTime + "\",\"news_view_duration_end\":\"" +
                    viewStopTime + "\",\"news_view_duration\":\"" + (viewStopTime - viewStartTime) + "\"}");
        }
        // Stops the player view's task-top check and moves its context back to the home activity,
        // reversing the setContext call in initView.
        if (CastAudioPlayer.getInstance().getPlayerView() != null) {
            CastAudioPlayer.getInstance().getPlayerView().setWhetherCheckTaskTop(false);
            CastAudioPlayer.getInstance().getPlayerView().setContext(readApp.homeActivityNew);
        }
        AudioEventBus.getInstance().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the page through finish and consumes the key, so super never sees it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closePage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public boolean checkIsDestroy() {
        // Shared guard for the listener callbacks, which can arrive after the screen is closing.
        return isDestroyed() || isFinishing();
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GeTuiIntentService.REQUEST_NOTIFICATION_SETTINGS) {
            // On return from the notification settings, the permission is checked again. The notification's
            // play button is refreshed only if the permission is now granted.
            boolean havePermission = GeTuiIntentService.checkNotificationPermission(this, true, null);
            if (havePermission) {
                AudioNotificationManager.getInstance().refreshPlayButton(CastAudioPlayer.isPlaying());
            }
        }
    }
}
