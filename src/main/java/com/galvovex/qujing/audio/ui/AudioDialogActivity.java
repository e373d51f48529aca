/*
 * Runs a full-screen audio player page that mirrors and drives the shared AudioPlayerManager
 * singleton. It reflects playback events from PlaybackManager in the seek bar, the time labels and
 * the play, previous and next icons. On creation, initView styles and sizes the views and wires up
 * the seek and interruption handlers, then initData does one of three things. It loads a linked
 * article into a one-item playlist, builds a playlist from a downloaded file when offline, or only
 * fetches praise and collect state. Like, collect, comment, share, download, speed, order and
 * sleep-timer taps all go through onClick, and most of them need the network.
 */
package com.galvovex.qujing.audio.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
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
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.audio.bean.AudioArticleParentBean;
import com.galvovex.qujing.audio.bean.AudioColumnsBean;
import com.galvovex.qujing.audio.bean.OrderDataBean;
import com.galvovex.qujing.audio.manager.AudioNotificationManager;
import com.galvovex.qujing.audio.manager.AudioPlayerManager;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.bean.EventResponse;
import com.galvovex.qujing.comment.ui.CommentActivity;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.qujing.newsdetail.bean.ObraRexDyBean;
import com.galvovex.qujing.push.GeTuiIntentService;
import com.galvovex.qujing.util.ArticleConverter;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StatisticsManager;
import com.galvovex.qujing.util.StatusBarUtils2;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.presenter.ClientInfoUploader;
import com.galvovex.qujing.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.qujing.widget.RoundImageView;
import com.galvovex.qujing.widget.SharedPrefsUtils;

import account3.UserSession;
import audio.presenter.AudioArticlePresenter;
import app.audio.view.AudioColumnDetailsView;
import app.audio.view.SuccessCallback;
import app.callback.ResultCallback;
import callback.ConfirmCallback;
import download.DownloadListener2;
import download.DownloadManager2;
import download.DownloadTask;
import org.greenrobot.eventbus.EventBus;
import app.util3.ClickGuard;
import analytics.AnalyticsTracker;
import analytics.ArticleNavigator;
import analytics.BeanHolder;
import analytics.FileSizeUtil;
import analytics.StoragePaths;
import app.gray.Logger2;
import login.OneKeyLoginHelper;
import app.analytics.NewsAnalytics;
import app.newsdetail.NewsDataLoader;
import view.contract.ArticleView;
import app.audio.playback.PlaybackListener;
import app.audio.playback.PlaybackManager;
import app.event.report.EventReporter;
import app.event.report.PriseRepository;
import share.ServerConfig;
import app.monitor.MonitorTimer;
import app.util4.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the article view for NewsDataLoader, the playback listener registered with
 * PlaybackManager and the column-details view. Most callbacks return early through checkIsDestroy,
 * so late player events never touch the views of a finishing page.
 */
public class AudioDialogActivity extends BaseActivity implements ArticleView, PlaybackListener, AudioColumnDetailsView {

    /**
     * Set to the newest instance in initView and returned by getActivity. The login helper uses it
     * as its host activity when collecting or commenting without a session.
     */
    private static Activity currentActivity;
    @BindView(R.id.control_layout)
    FrameLayout control_layout;
    @BindView(R.id.parent_layout)
    LinearLayout parent_layout;
    @BindView(R.id.top_layout)
    RelativeLayout top_layout;
    @BindView(R.id.center_layout)
    LinearLayout center_layout;
    @BindView(R.id.bottom_layout)
    LinearLayout bottom_layout;
    @BindView(R.id.player_order_dialog_img)
    ImageView player_order_dialog_img;
    /**
     * Passed to showTypeDialog for the play-order choice. initDialogData sets its text from the
     * stored play order type.
     */
    @BindView(R.id.player_order_dialog_tv)
    public TextView player_order_dialog_tv;
    /**
     * Max is the track duration in milliseconds and progress is the play position. Secondary
     * progress is the buffered position, kept at 0 once downloadSuccess is set.
     */
    @BindView(R.id.bottom_progress_bar)
    SeekBar audio_seek_bak;
    @BindView(R.id.current_time)
    TextView current_time;
    @BindView(R.id.total_time)
    TextView total_time;
    @BindView(R.id.last_check_btn)
    ImageView last_check_btn;
    @BindView(R.id.center_play_btn)
    ImageView center_play_btn;
    @BindView(R.id.next_check_btn)
    ImageView next_check_btn;
    @BindView(R.id.center_img)
    RoundImageView center_img;
    @BindView(R.id.bg_img)
    ImageView bg_img;
    @BindView(R.id.center_title)
    TextView center_title;
    @BindView(R.id.center_author)
    TextView center_author;
    @BindView(R.id.center_editor)
    TextView center_editor;
    @BindView(R.id.center_report)
    TextView center_report;
    @BindView(R.id.left_destails_btn)
    ImageView left_destails_btn;
    @BindView(R.id.left_audio_play_list_btn)
    ImageView left_audio_play_list_btn;
    @BindView(R.id.audio_like_btn)
    ImageView audio_like_btn;
    @BindView(R.id.audio_collect_btn)
    ImageView audio_collect_btn;
    @BindView(R.id.comment_count)
    TextView comment_count;
    @BindView(R.id.like_parent_layout)
    RelativeLayout like_parent_layout;
    @BindView(R.id.comment_parent_layout)
    RelativeLayout comment_parent_layout;
    @BindView(R.id.share_parent_layout)
    RelativeLayout share_parent_layout;
    @BindView(R.id.blank_view1)
    RelativeLayout blank_view1;
    @BindView(R.id.blank_view2)
    RelativeLayout blank_view2;
    @BindView(R.id.blank_view3)
    RelativeLayout blank_view3;
    @BindView(R.id.loading_progress)
    ProgressBar loading_progress;
    @BindView(R.id.audio_download_btn)
    RelativeLayout audio_download_btn;
    @BindView(R.id.audio_speed_parent_layout)
    LinearLayout audio_speed_parent_layout;
    @BindView(R.id.speed_dialog_img)
    ImageView speed_dialog_img;
    /**
     * Passed to showTypeDialog for the speed choice. initDialogData restores its label from
     * listOrderType on later openings.
     */
    @BindView(R.id.speed_dialog_tv)
    public TextView speed_dialog_tv;
    @BindView(R.id.audio_order_parent_layout)
    LinearLayout audio_order_parent_layout;
    @BindView(R.id.download_img)
    ImageView download_img;
    @BindView(R.id.timing_close_btn)
    ImageView timing_close_btn;
    @BindView(R.id.comment_layout)
    FrameLayout comment_layout;
    @BindView(R.id.left_back)
    ImageView left_back;
    /**
     * Play and pause bitmaps tinted with the theme color at the end of initView. updatePlayButton
     * picks between them, so both are null until that point.
     */
    private Bitmap playIcon;
    private Bitmap pauseIcon;
    private static Context currentContext;
    /**
     * Stored in seconds. onDestroy subtracts it from the end time to report how long the page
     * stayed open.
     */
    long viewStartTime;//页面浏览开始时间

    /**
     * Raw screen coordinates and timestamps from dispatchTouchEvent. The swipe-to-close check uses
     * only the down and up values.
     */
    float touchDownX, touchDownY, touchUpX, touchUpY, touchMoveX, touchMoveY;
    long touchDownTime, touchUpTime;
    int deltaX, deltaY;

    /**
     * Each of these three flags hides its button (like, share, comment) when it equals 1.
     * updateOperateViews refreshes them from the current playlist item.
     */
    private int thumbsClosed;

    private int shareClosed;

    private int discussClosed;

    /**
     * Column ID from the link intent, as a string. initData parses it with Integer.valueOf, and
     * the share dialog falls back to -1 when it is not numeric.
     */
    private String columnID;
    /**
     * File ID of the audio to open. 0 means "not given", and initData then falls back to
     * AudioPlayerManager.currentFileId.
     */
    private int playingID;

    /**
     * Compared with AudioPlayerManager.currentIndex in firstFrameStart to detect a track change.
     * resetPlayerViews sets it to -1 so that the next first frame always counts as a change.
     */
    private int currentIndex = 0;//当前播放资源的下标
    private NewsDataLoader detailPresenter;
    private NewsAnalytics analytics;
    private boolean isLinkInto;
    /**
     * 1 selects a 4:3 cover and 2 a 1.778:1 cover. initView chooses it from the config's
     * left-image ratio string.
     */
    private int coverRatioType;//图片封面比例

    /**
     * Track index saved when playback is interrupted. start() restores the saved position only if
     * the same index resumes.
     */
    private int resumeIndex = 0;//播放index
    /**
     * Track index saved when the sleep timer fires. start() uses it the same way as resumeIndex.
     */
    private int timingIndex = 0;//定时关闭index

    /**
     * The application context cast to ThemeData, read in initView for the gray mode flag and the
     * theme color string.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private int themeColor;
    /**
     * Set from getObraRexCount and from the praise and collect callbacks. They decide which icon
     * to show and which action a tap sends.
     */
    private boolean praised = false;
    private int countPraise = 0;
    private int countDiscuss = 0;
    private boolean collected = false;
    ClientInfoUploader analyticsPresenter;
    private boolean autoPlayEnabled = true;
    private AudioArticlePresenter articlePresenter;
    private AudioArticleParentBean articleParentBean = null;
    private boolean showLoading;
    /**
     * True when the page was opened for a downloaded file, or when the current URL lies under the
     * download path. It lets seeking and playing work without network access.
     */
    private boolean isLocalMedia;
    /**
     * Makes sure the PlaybackManager listener is added only once, although initView2 runs again
     * after initData builds a new playlist.
     */
    private boolean needsInit = true;
    /**
     * Built on the first showDialog call and reused on every later call.
     */
    AlertDialog confirmDialog;

    /**
     * Registered in initData only for non-local media and removed in onDestroy. Its add and change
     * callbacks do nothing; only removals are handled.
     */
    private DownloadListener2 downloadListener = new DownloadListener2() {
        @Override
        public void onAdded(DownloadTask task) {

        }

        @Override
        public void onChanged(DownloadTask task) {

        }

        @Override
        public void onRemoved(boolean success, DownloadTask task) {
            // Looks up the current playlist item and its download state by file ID, so failures of
            // other files can still be cleaned up here.
            AudioColumnsBean.ColumnBean.ListBean audio = AudioPlayerManager.getInstance().getPlayList().get(AudioPlayerManager.currentIndex);
            long state = ReaderApplication.getInstace().downloadManager.getFileLength(audio.getFileID() + "");
            // Handles a failed removal or a state of 3. The failure toast appears only while the
            // page is in the foreground and only when the failed task is the current audio.
            if (!success || state == 3L) {
                if (!paused && task != null && audio.getFileID() == task.fileId) {
                    ToastUtils.show("下载失败");
                }
                // Deletes the failed task and posts its file ID, cast to int, on EventBus so other
                // screens can react. This happens for every failed task, not just the current one.
                if (task != null) {
                    readApp.downloadManager.deleteTask(task);
                    EventBus.getDefault().post(new BeanHolder.LongHolder((int) task.fileId));
                }
            }
            // Runs on every removal, success or not, so the download icon always matches the
            // manager's current state.
            updateDownloadIcon();
        }
    };

    /**
     * Set by onNewIntent and consumed once in onResume, which then re-reads the link extras.
     */
    private boolean newIntentReceived = false;
    /**
     * True between onPause and onResume. It suppresses the download-failure toast while the page
     * is hidden.
     */
    private boolean paused = false;
    /**
     * Set by updateDownloadIcon when the current file is fully downloaded. The buffer bar is then
     * drawn as empty because no streaming buffer applies.
     */
    private boolean downloadSuccess = false;

    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }

    /**
     * Static access to the newest instance, assigned in initView.
     */
    public static Activity getActivity() {
        return currentActivity;
    }


    /**
     * Static access to the newest instance as a Context. onClick uses it to load the network hint
     * text.
     */
    public static Context getContext1() {
        return currentContext;
    }


    /**
     * Watches every touch before the child views see it, so that a quick downward swipe anywhere
     * closes the page.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Deltas are reset on each new press so that values from an earlier gesture never
                // carry over.
                deltaX = 0;
                deltaY = 0;
                touchDownX = ev.getRawX();
                touchDownY = ev.getRawY();
                touchDownTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                touchUpX = ev.getRawX();
                touchUpY = ev.getRawY();
                touchUpTime = System.currentTimeMillis();
                deltaX = (int) (touchUpX - touchDownX);
                deltaY = (int) (touchUpY - touchDownY);
                // Elapsed press time. For example, a release 400 ms after the press and 350 px
                // lower meets both limits (at most 500 ms, at least 300 px) and closes the page. A
                // 600 ms drag of the same length does not.
                long dt = touchUpTime - touchDownTime;
                // 快速下滑关闭页面
                if (dt <= 500 && deltaY >= 300) {
                    closePage();
                    break;
                }

                break;
            case MotionEvent.ACTION_MOVE:
                touchMoveX = ev.getRawX();
                touchMoveY = ev.getRawY();
                deltaX = (int) (touchMoveX - touchDownX);
                deltaY = (int) (touchMoveY - touchDownY);
                break;
        }

        // The event is always passed on, even after closePage, so buttons and the seek bar still
        // get their clicks and drags.
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Any recall type or message leads to the same reset of the player views.
     */
    @Override
    public void articleRecall(int type, String msg) {
        updateRecallViews();
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    /*
     * 回收主页面的views
     * */
    public void updateRecallViews() {

        // Setting max to 0 empties the seek bar. The time labels go back to their default strings
        // and the play icon is shown.
        audio_seek_bak.setMax(0);
        current_time.setText(getResources().getString(R.string.audio_normal_current_time));
        total_time.setText(getResources().getString(R.string.audio_normal_total_time));
        updatePlayButton(false);
        // Passing true forces the cover, title and credit views to redraw for the current item.
        AudioPlayerManager.getInstance().updateDetailViews(true, bg_img, center_img, center_title, center_author, center_editor, center_report, coverRatioType);
        // The current item is flagged as recalled only when the manager holds data, because
        // get(currentIndex) needs a real entry.
        if (!AudioPlayerManager.getInstance().isNoData) {
            AudioPlayerManager.getInstance().getPlayList().get(AudioPlayerManager.currentIndex).setRecall(true);
        }
        // Refreshes the play-list dialog, if one exists, so it shows the recalled state.
        if (AudioPlayerManager.getInstance().playListAdapter != null) {
            AudioPlayerManager.getInstance().playListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected String ActivityTitle() {
        return null;
    }


    /**
     * The player reports whether a previous track exists. setLastBtn combines this with the play
     * order and the list size.
     */
    @Override
    public void CanPlayLast(boolean isCan) {
        if (checkIsDestroy()) return;

        setLastBtn(isCan);
    }

    @Override
    public void CanPlayNext(boolean isCan) {
        if (checkIsDestroy()) return;

        setNextBtn(isCan);
    }

    /**
     * The value is a buffered position in milliseconds, drawn as secondary progress unless the
     * file is already downloaded.
     */
    @Override
    public void bufferListener(long duration) {
        if (checkIsDestroy()) return;

        audio_seek_bak.setSecondaryProgress(downloadSuccess ? 0 : (int) duration);
    }

    /**
     * A progress tick means audio is really playing, so the loading spinner is hidden here as well
     * as in loadingEnd.
     */
    @Override
    public void playInfoListener(long currentPosition) {
        if (checkIsDestroy()) return;

        audio_seek_bak.setProgress((int) currentPosition);
        current_time.setText(TimeFormatUtils.formatTime(currentPosition));
        showLoadingProgress(false);
    }

    /**
     * Called when playback starts or resumes. Because && binds tighter than ||, the condition
     * reads (interrupted and same index as resumeIndex) or (timer-closed and same index as
     * timingIndex).
     */
    @Override
    public void start() {
        if (checkIsDestroy()) return;

        if (AudioPlayerManager.getInstance().isInterrupted && AudioPlayerManager.currentIndex == resumeIndex || AudioPlayerManager.isTimingClosed && AudioPlayerManager.currentIndex == timingIndex) {
            // Restores the stored positionMs to both the seek bar and the player, so playback
            // continues where it stopped instead of at 0.
            long position = AudioPlayerManager.getInstance().positionMs;
            audio_seek_bak.setProgress((int) position);

            AudioPlayerManager.getInstance().getPlayerView().seekTo((int) position);
        }
        updatePlayButton(true);

        // The play-list dialog marks the playing row, so it is refreshed whenever the play state
        // changes.
        if (AudioPlayerManager.getInstance().playListAdapter != null) {
            AudioPlayerManager.getInstance().playListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void pause() {
        if (checkIsDestroy()) return;

        showLoadingProgress(false);
        updatePlayButton(false);

        if (AudioPlayerManager.getInstance().playListAdapter != null) {
            AudioPlayerManager.getInstance().playListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Treated like pause: the spinner is hidden and the play icon shown. The list adapter
     * refreshes its playing marker.
     */
    @Override
    public void stop() {
        if (checkIsDestroy()) return;

        showLoadingProgress(false);
        updatePlayButton(false);

        if (AudioPlayerManager.getInstance().playListAdapter != null) {
            AudioPlayerManager.getInstance().playListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Name kept as declared by PlaybackListener. Only the play-list dialog is refreshed.
     */
    @Override
    public void destory() {
        if (checkIsDestroy()) return;

        if (AudioPlayerManager.getInstance().playListAdapter != null) {
            AudioPlayerManager.getInstance().playListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadingStart() {
        if (checkIsDestroy()) return;

        showLoadingProgress(true);
    }

    @Override
    public void loadingEnd() {
        if (checkIsDestroy()) return;

        showLoadingProgress(false);
    }

    /**
     * Called once a track starts, with its duration in milliseconds. The spinner is hidden before
     * the destroy check, so this runs even on a finishing page.
     */
    @Override
    public void firstFrameStart(int duration) {
        showLoadingProgress(false);

        if (checkIsDestroy()) return;

        // Previous and next availability is recomputed before the play icon and progress views are
        // drawn for the new track.
        AudioPlayerManager.getInstance().updatePreviousButton();
        AudioPlayerManager.getInstance().updateNextButton();


        updatePlayButton(true);
        if (isFinishing() || isDestroyed()) return;
        updateProgressViews();

        // The duration from the callback overrides whatever updateProgressViews just set. For
        // example, 185000 sets max to 185000 and total_time to the formatted 3:05 value.
        audio_seek_bak.setMax(duration);
        String totalTimer = TimeFormatUtils.formatTime(duration);
        total_time.setText(totalTimer);

        boolean isChange = true;
        // For example, a local index of 2 and a manager index of 3 give true, so the cover and
        // texts are redrawn. After resetPlayerViews the local index is -1, so any index counts as
        // changed.
        isChange = currentIndex != AudioPlayerManager.currentIndex;

        // Pages opened from a link skip this step, because initData already drew the details when
        // it built the one-item list.
        if (!isLinkInto) {
            AudioPlayerManager.getInstance().updateDetailViews(isChange, bg_img, center_img, center_title, center_author, center_editor, center_report, coverRatioType);
        }

        // Recorded only after the comparison, so the next first frame compares against this track.
        currentIndex = AudioPlayerManager.currentIndex;

        // The notification is refreshed only when the permission check reports a granted result.
        // The empty and start callbacks do nothing.
        GeTuiIntentService.checkNotificationPermission(this, true, new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (result) {
                    AudioNotificationManager.getInstance().postNotificationUpdate(AudioPlayerManager.hasMedia);
                }
            }

            @Override
            public void onEmpty(Boolean result) {

            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * The manager switches tracks on its own; this callback only logs.
     */
    @Override
    public void playNext() {
        if (checkIsDestroy()) return;

        Logger2.info("audio", "playNext listener");
    }

    @Override
    public void playLast() {
        if (checkIsDestroy()) return;

        Logger2.info("audio", "playLast listener");
    }

    /**
     * At the end of a track the play icon is shown again and the list marker is refreshed.
     */
    @Override
    public void onCompletion() {
        if (checkIsDestroy()) return;

        updatePlayButton(false);
        if (AudioPlayerManager.getInstance().playListAdapter != null) {
            AudioPlayerManager.getInstance().playListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onNetDisConnect() {
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }


    /**
     * With nothing to play, the whole page is reset through resetPlayerViews.
     */
    @Override
    public void noMediaSource() {
        if (checkIsDestroy()) return;

        resetPlayerViews();
    }

    /**
     * @param show true：显示，false=隐藏
     */
    private void showLoadingProgress(boolean show) {
        // Only switches between VISIBLE and GONE. An INVISIBLE spinner is left unchanged by either
        // call.
        if (loading_progress != null) {
            if (show) {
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


    private void resetPlayerViews() {
        // -1 never equals a real index, so the next firstFrameStart treats its track as new and
        // redraws the details.
        currentIndex = -1;
        showLoadingProgress(false);
        updateRecallViews();
        // Previous and next are re-evaluated after the views are cleared, so they reflect the
        // emptied state.
        AudioPlayerManager.getInstance().updatePreviousButton();
        AudioPlayerManager.getInstance().updateNextButton();

    }


    /**
     * Picks the download icon for the current item from its state code in the download manager,
     * with dark-mode variants for each icon.
     */
    private void updateDownloadIcon() {
        ArrayList<AudioColumnsBean.ColumnBean.ListBean> mAdapterList = AudioPlayerManager.getInstance().getPlayList();
        // Returns when the playlist is null or empty, or its current entry is null, leaving the
        // icon unchanged.
        if (mAdapterList == null || mAdapterList.size() <= 0 || AudioPlayerManager.getInstance().getPlayList().get(AudioPlayerManager.currentIndex) == null) {
            return;
        }

        AudioColumnsBean.ColumnBean.ListBean audio = AudioPlayerManager.getInstance().getPlayList().get(AudioPlayerManager.currentIndex);

        // getFileLength is used here as a state code. 2 shows the finished icon and sets
        // downloadSuccess; 0, 1, 3, 4 and 5 show the in-progress icon; any other value shows the
        // normal icon.
        long state = ReaderApplication.getInstace().downloadManager.getFileLength(audio.getFileID() + "");
        if (state == 2L) {
            download_img.setImageDrawable(getResources().getDrawable(readApp.isDarkMode ? R.drawable.audio_download_success_icon_dark : R.drawable.audio_download_success_icon));
            downloadSuccess = true;
        } else if (state == 0L || state == 1L || state == 5L
                || state == 3L || state == 4L) {
            download_img.setImageDrawable(getResources().getDrawable(readApp.isDarkMode ? R.drawable.audio_download_ing_icon_dark : R.drawable.audio_download_ing_icon));

        } else {
            download_img.setImageDrawable(getResources().getDrawable(readApp.isDarkMode ? R.drawable.audio_download_normal_icon_dark : R.drawable.audio_download_normal_icon));
        }
    }

    /**
     * Draws the play or pause icon and refreshes previous and next in both branches. Finishing
     * pages are skipped because the views may already be gone.
     */
    private void updatePlayButton(boolean start) {

        if (isFinishing() || isDestroyed()) return;

        // On a load error or with no data, the gray icon is shown whatever start says, so a broken
        // item never looks playable.
        if (AudioPlayerManager.isLoadError || AudioPlayerManager.isNoData) {
            center_play_btn.setImageDrawable(getResources().getDrawable(R.drawable.audio_play_gray_icon));
            AudioPlayerManager.getInstance().updatePreviousButton();
            AudioPlayerManager.getInstance().updateNextButton();
        } else {
            // start true shows the pause bitmap, because tapping then pauses. Before initView
            // builds the bitmaps, both are null.
            center_play_btn.setImageBitmap(start ? pauseIcon : playIcon);
            AudioPlayerManager.getInstance().updatePreviousButton();
            AudioPlayerManager.getInstance().updateNextButton();
        }
    }

    /**
     * A collected item gets the selected icon tinted with the theme color. SRC_IN keeps the icon's
     * shape and replaces its color.
     */
    private void updateCollectIcon(boolean collected) {
        Drawable drawable = null;
        if (collected) {
            drawable = getResources().getDrawable(R.drawable.audio_collect_sel_icon);
            drawable.setColorFilter(themeColor, PorterDuff.Mode.SRC_IN);
        } else {
            drawable = getResources().getDrawable(R.drawable.audio_collect_normal_icon);
        }
        audio_collect_btn.setImageDrawable(drawable);

    }

    private void updateCommentCount(int countDiscuss) {
        // Zero or a negative count hides the badge. INVISIBLE keeps its space, so the icon row
        // does not shift.
        if (countDiscuss <= 0) {
            comment_count.setVisibility(View.INVISIBLE);
        } else {
            comment_count.setVisibility(View.VISIBLE);
            comment_count.setText(StringUtils.formatCount((float) countDiscuss));

            // In dark mode the badge background is recolored, which needs the background to be a
            // GradientDrawable.
            if (readApp.isDarkMode) {
                GradientDrawable bgDrawable = (GradientDrawable) comment_count.getBackground();
                bgDrawable.setColor(getResources().getColor(R.color.item_bg_color_dark));
            }
        }
    }

    /**
     * Same pattern as updateCollectIcon: the selected like icon takes the theme color, and the
     * normal one stays untinted.
     */
    private void updatePraiseIcon(boolean isPraise) {
        Drawable drawable = null;
        if (isPraise) {
            drawable = getResources().getDrawable(R.drawable.audio_like_sel_icon);
            drawable.setColorFilter(themeColor, PorterDuff.Mode.SRC_IN);
        } else {
            drawable = getResources().getDrawable(R.drawable.audio_like_normal_icon);
        }
        audio_like_btn.setImageDrawable(drawable);
    }


    /**
     * Queues the current item in the download manager unless a record for its file ID already
     * exists. Either way a toast reports the outcome.
     */
    private void startDownload() {
        AudioColumnsBean.ColumnBean.ListBean audio = AudioPlayerManager.getInstance().getCurrentItem();
        boolean isEnableRecord = !ReaderApplication.getInstace().downloadManager.contains(audio.getFileID() + "");
        if (isEnableRecord) {
            // durationTime holds the audio size. A numeric size such as "2097152" is turned into a
            // readable size string, and a non-numeric value is passed on as is.
            String durationTime = audio.getAudioSize();
            if (StringUtils.isNumeric(durationTime)) {
                durationTime = FileSizeUtil.formatSize(Long.valueOf(durationTime));
            }

            String duration = "";
            // audioTime must be numeric when present, because Long.valueOf throws otherwise. An
            // empty value stores "00:00".
            if (!StringUtils.isEmpty(audio.getAudioTime())) {
                duration = DateUtil.formatDuration(Long.valueOf(audio.getAudioTime()));
            } else {
                duration = "00:00";
            }
            // The record is keyed by file ID and carries the URL, title, duration, column and
            // size, with the cover picture as extras. build().save() stores it.
            readApp.downloadManager
                    .createBuilder(audio.getFileID(), audio.getAudioUrl(), audio.getTitle(), duration, audio.getColumnID(), durationTime)
                    .setExtras(audio.getPic1())
                    .build()
                    .save();

            // The icon switches to the in-progress state as soon as the record exists.
            updateDownloadIcon();
        }

        // true means a new record was queued and false means it was already there, so one call
        // covers both toasts.
        readApp.downloadManager.showQueuedToast(isEnableRecord);
    }

    /**
     * 设置操作按钮是否显示
     */
    private void updateOperateViews() {
        // The flags and comment count come from the current item only when the playlist is
        // non-empty. Otherwise the last values in the fields stay.
        if (AudioPlayerManager.getInstance().getPlayList() != null && AudioPlayerManager.getInstance().getPlayList().size() > 0) {
            discussClosed = AudioPlayerManager.getInstance().getPlayList().get(AudioPlayerManager.currentIndex).getDiscussClosed();
            shareClosed = AudioPlayerManager.getInstance().getPlayList().get(AudioPlayerManager.currentIndex).getShareClosed();
            thumbsClosed = AudioPlayerManager.getInstance().getPlayList().get(AudioPlayerManager.currentIndex).getThumbsClosed();

            int countDiscuss = AudioPlayerManager.getInstance().getPlayList().get(AudioPlayerManager.currentIndex).getCountDiscuss();
            updateCommentCount(countDiscuss);
        }
        // A global setting that closes all comments overrides the item's own flag.
        if (checkCloseAllComment()) discussClosed = 1;
        like_parent_layout.setVisibility(thumbsClosed == 1 ? View.GONE : View.VISIBLE);
        share_parent_layout.setVisibility(shareClosed == 1 ? View.GONE : View.VISIBLE);
        comment_parent_layout.setVisibility(discussClosed == 1 ? View.GONE : View.VISIBLE);
        // Each hidden button reveals one blank placeholder. For example, share and comment closed
        // give closedCount 2, which shows blank_view1 and blank_view2 and hides blank_view3.
        int closedCount = 0;
        if (thumbsClosed == 1) {
            closedCount++;
        }

        if (shareClosed == 1) {
            closedCount++;
        }

        if (discussClosed == 1) {
            closedCount++;
        }

        if (closedCount == 1) {
            blank_view1.setVisibility(View.VISIBLE);
            blank_view2.setVisibility(View.GONE);
            blank_view3.setVisibility(View.GONE);
        } else if (closedCount == 2) {
            blank_view1.setVisibility(View.VISIBLE);
            blank_view2.setVisibility(View.VISIBLE);
            blank_view3.setVisibility(View.GONE);
        } else if (closedCount == 3) {
            blank_view1.setVisibility(View.VISIBLE);
            blank_view2.setVisibility(View.VISIBLE);
            blank_view3.setVisibility(View.VISIBLE);
        } else {
            blank_view1.setVisibility(View.GONE);
            blank_view2.setVisibility(View.GONE);
            blank_view3.setVisibility(View.GONE);
        }
    }

    /**
     * @param type     6:收藏 7：取消收藏
     * @param listBean
     */
    private void collectArticle(final String type, AudioColumnsBean.ColumnBean.ListBean listBean) {

        // Sends the collect or uncollect event for the item's file ID. The callback updates the
        // icon, the state and the tracking.
        EventReporter.getInstance().sendEvent(listBean.getFileID() + "", "0", type, "0", new ResultCallback<EventResponse>() {
            @Override
            public void onSuccess(EventResponse response) {
                boolean isSuccess = response.isSuccess();
                // For "6", collected becomes true only when the response succeeds. The icon, both
                // tracking calls and the toast follow in both cases, and the toast text picks
                // success or failure.
                if ("6".equalsIgnoreCase(type)) {
                    boolean isCollect = true;
                    if (isSuccess) collected = true;
                    StatisticsManager.getInstance().trackNewsCollect(isCollect, listBean.getFileID() + "", listBean.getOriginColumnName(), columnID + "", "", "", "音频", getShareUrl(), 4);
                    updateCollectIcon(true);
                    AnalyticsTracker.getInstance().trackArticleCollected(listBean.getTitle(), listBean.getOriginColumnName(), getShareUrl(), listBean.getFileID() + "");
                    ToastUtils.show(isSuccess ? getResources().getString(R.string.collect_success) : getResources().getString(R.string.collect_fail));
                } else if ("7".equalsIgnoreCase(type)) {
                    boolean isCollect = false;
                    collected = false;
                    StatisticsManager.getInstance().trackNewsCollect(isCollect, listBean.getFileID() + "", listBean.getOriginColumnName(), columnID + "", "", "", listBean.getTitle(), getShareUrl(), 4);
                    updateCollectIcon(false);
                    ToastUtils.show(getResources().getString(R.string.collect_cancle));
                }
            }

            // An empty response shows the collect-failure toast for either type.
            @Override
            public void onEmpty(EventResponse response) {
                ToastUtils.show(getResources().getString(R.string.collect_fail));
            }

            @Override
            public void onStart() {

            }
        });
    }

    private void closePage() {
        finish();
    }

    /**
     * Builds the share page address from the current item's file ID and column ID. Returns an
     * empty string when there is no current item.
     */
    private String getShareUrl() {
        String shareUrl = "";
        AudioColumnsBean.ColumnBean.ListBean listBean = AudioPlayerManager.getInstance().getCurrentItem();
        if (listBean != null) {
            int ratioType = 1;
            // Ratio 1 is chosen when the config ratio string contains "1.3", which also matches
            // "1.33"; anything else gives 2.
            if (ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio.contains("1.3")) {
                ratioType = 1;
            } else ratioType = 2;
            // The "api/" segment is removed from the base before appending. For example, file
            // 1234, column 56 and ratio 1 end the address with audioInfo/1234_56_1_site.html.
            shareUrl = "https://h5.newsapp.example/api/".replace("api/", "") + "audioInfo/" + listBean.getFileID() + "_" + listBean.getColumnID() + "_" + ratioType + "_site.html";
        }
        return shareUrl;
    }

    /**
     * Fills the three option lists that showTypeDialog shows, and restores the speed and order
     * labels.
     */
    private void initDialogData() {
        // The timer list is rebuilt on every call. Each label pairs with milliseconds, for example
        // 10 minutes with "600000" and one hour with "3600000", and "0" turns the timer off.
        ArrayList<OrderDataBean> timingList_temp = new ArrayList<>();
        timingList_temp.add(new OrderDataBean("不开启", "0"));
        timingList_temp.add(new OrderDataBean("10分钟", "600000"));
        timingList_temp.add(new OrderDataBean("20分钟", "1200000"));
        timingList_temp.add(new OrderDataBean("30分钟", "1800000"));
        timingList_temp.add(new OrderDataBean("1小时", "3600000"));
        AudioPlayerManager.getInstance().setRandomOrderList(timingList_temp);

        // The speed list is built only when the manager has none yet, and then the label keeps its
        // layout text. On later openings, listOrderType indexes 0 to 4 restore the label, for
        // example 2 gives "1.25X".
        if (AudioPlayerManager.getInstance().listOrderList.size() <= 0) {
            //初始化音频播放速度列表
            ArrayList<OrderDataBean> audioSpeedList = new ArrayList<>();
            audioSpeedList.add(new OrderDataBean("0.75X", "0.75"));
            audioSpeedList.add(new OrderDataBean("1X", "1"));
            audioSpeedList.add(new OrderDataBean("1.25X", "1.25"));
            audioSpeedList.add(new OrderDataBean("1.5X", "1.5"));
            audioSpeedList.add(new OrderDataBean("2X", "2"));
            AudioPlayerManager.getInstance().setListOrderList(audioSpeedList);
        } else {
            if (AudioPlayerManager.listOrderType == 0) {
                speed_dialog_tv.setText("0.75X");
            } else if (AudioPlayerManager.listOrderType == 1) {
                speed_dialog_tv.setText("1X");
            } else if (AudioPlayerManager.listOrderType == 2) {
                speed_dialog_tv.setText("1.25X");
            } else if (AudioPlayerManager.listOrderType == 3) {
                speed_dialog_tv.setText("1.5X");
            } else if (AudioPlayerManager.listOrderType == 4) {
                speed_dialog_tv.setText("2X");
            }
        }

        //初始化播放顺序列表
        ArrayList<OrderDataBean> audioOrderList = new ArrayList<>();
        audioOrderList.add(new OrderDataBean(getResources().getString(R.string.audio_player_order_1), "0"));
        audioOrderList.add(new OrderDataBean(getResources().getString(R.string.audio_player_order_2), "1"));
        audioOrderList.add(new OrderDataBean(getResources().getString(R.string.audio_player_order_3), "2"));
        AudioPlayerManager.getInstance().setNormalOrderList(audioOrderList);

        //获取播放顺序
        AudioPlayerManager.playOrderType = SharedPrefsUtils.getInt(mContext, "audioPlayOrderCacheKey", 0);
        if (AudioPlayerManager.playOrderType == 0) {
            player_order_dialog_tv.setText(getResources().getString(R.string.audio_player_order_1));
        } else if (AudioPlayerManager.playOrderType == 1) {
            player_order_dialog_tv.setText(getResources().getString(R.string.audio_player_order_2));
        } else if (AudioPlayerManager.playOrderType == 2) {
            player_order_dialog_tv.setText(getResources().getString(R.string.audio_player_order_3));
        }
    }

    /**
     * Refreshes the download icon and asks the server for the current item's like and collect
     * counts. The answer arrives in getObraRexCount.
     */
    private void loadObraRex() {
        updateDownloadIcon();
        AudioColumnsBean.ColumnBean.ListBean audioBean;
        if (AudioPlayerManager.getInstance().getCurrentItem() != null) {
            audioBean = AudioPlayerManager.getInstance().getCurrentItem();
        } else return;

        // The loader is created once, from the item current at that time. Later calls reuse it but
        // request counts for the file ID current at that moment.
        if (detailPresenter == null) {
            detailPresenter = new NewsDataLoader(audioBean.getColumnID(), audioBean.getFileID(), audioBean.getContentUrl(), audioBean.getVersion() + "");
            detailPresenter.setView(this);
        }
        detailPresenter.loadObraRexCount(audioBean.getFileID() + "", "0");
    }

    /**
     * When the player is prepared and not switching, position, buffer and duration are all copied
     * into the views. Otherwise only max and total time are set, and current_time keeps its text.
     */
    private void updateProgressViews() {

        long duration = 0;
        if (AudioPlayerManager.isPrepared && !AudioPlayerManager.isSwitching) {
            long currentPosition = AudioPlayerManager.getInstance().positionMs;
            duration = AudioPlayerManager.getInstance().durationMs;
            long bufferedPosition = AudioPlayerManager.getInstance().bufferMs;
            audio_seek_bak.setMax((int) duration);
            audio_seek_bak.setSecondaryProgress(downloadSuccess ? 0 : (int) bufferedPosition);
            audio_seek_bak.setProgress((int) currentPosition);

            String totalTimer = TimeFormatUtils.formatTime(duration);
            total_time.setText(totalTimer);
            current_time.setText(TimeFormatUtils.formatTime(currentPosition));
            return;
        }

        duration = AudioPlayerManager.getInstance().durationMs;
        audio_seek_bak.setMax((int) duration);

        String totalTimer = TimeFormatUtils.formatTime(duration);
        total_time.setText(totalTimer);
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.audio_player_details_layout;
    }

    /**
     * Link entries also carry the column and file to open, and the manager's isFromLink flag is
     * set for them. Without extras, every flag keeps its default.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            isLinkInto = extras.getBoolean("isLinkInto", false);
            showLoading = extras.getBoolean("showLoading", false);
            isLocalMedia = extras.getBoolean("isLocalMedia", false);
            if (isLinkInto) {
                columnID = extras.getString("columnID");
                playingID = extras.getInt("playingID");
                AudioPlayerManager.isFromLink = true;
            }
        }
    }


    /**
     * Captures the theme, styles and sizes the views, wires the seek bar and the interruption
     * handler, prepares the dialog lists and icons, then runs initView2.
     */
    @Override
    protected void initView() {
        // Both statics point at this instance so getActivity, getContext1 and onClick's hint
        // lookups use the live page.
        currentActivity = AudioDialogActivity.this;
        currentContext = AudioDialogActivity.this;
        long timeMillis = System.currentTimeMillis();
        viewStartTime = timeMillis / 1000;
        // themeGray 1 uses the gray color and 0 uses themeData's color string; any other value
        // uses the config's theme color. Color.parseColor throws on a malformed string.
        int themeColorType = themeData.themeGray;
        if (themeColorType == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeColorType == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }

        if (AudioPlayerManager.isTimingClosed) {
            center_play_btn.setImageBitmap(pauseIcon);
        }

        // Dark mode gives the speed and order pills a 1 dp outline. Their backgrounds must be
        // GradientDrawables for these casts.
        if (readApp.isDarkMode) {
            GradientDrawable speedBgDraw = (GradientDrawable) audio_speed_parent_layout.getBackground();
            speedBgDraw.setStroke(DensityUtils.dip2px(mContext, 1), getResources().getColor(R.color.white_dark));
            GradientDrawable orderBgDraw = (GradientDrawable) audio_order_parent_layout.getBackground();
            orderBgDraw.setStroke(DensityUtils.dip2px(mContext, 1), getResources().getColor(R.color.white_dark));
        }

        // Per-article analytics start only when the config enables them and there is a current
        // item. recordComeIn is paired with recordLeave in onDestroy.
        if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics && AudioPlayerManager.getInstance().getCurrentItem() != null) {
            analytics = NewsAnalytics.getInstance(mContext);
            Account account = getAccountInfo();
            String uid = "";
            // The user ID is sent only with an active session and account. Otherwise it stays
            // empty.
            if (UserSession.loggedIn && account != null) {
                uid = String.valueOf(account.getUid());
            }

            // The page identifier is the server base URL plus news_detail?newsid=<fileID>_site,
            // for example ending in newsid=1234_site.
            String syllableName = ServerConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + AudioPlayerManager.getInstance().getCurrentItem().getFileID() + "_site";
            if (StringUtils.isEmpty(syllableName)) {
                syllableName = "";
            }

            analytics.setBaseParams(uid, "", "", "", String.valueOf(AudioPlayerManager.getInstance().getCurrentItem().getFileID()), syllableName, readApp.configBean.OverallSetting.MaidianSDK.news_analytics_organization_id);
            analytics.recordComeIn();
        }

        // With a translucent status bar, the back button is pushed down by the bar height and in
        // by a quarter of it. For example, a bar of 80 px gives a top margin of 80 and a left
        // margin of 20.
        StatusBarUtils2.setTranslucent(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) left_back.getLayoutParams();
        layoutParams.setMargins(readApp.staBarHeight / 4, readApp.staBarHeight, 0, 0);
        left_back.setLayoutParams(layoutParams);
        left_back.setColorFilter(Color.WHITE);

        // The center block's top margin depends on screen height. Above 1808 px it is height/5.8,
        // for example 2340 gives 403. Otherwise it is height/8, for example 1920 gives 240, and
        // the title gets size 23 with a 20 dp top margin and the report a 15 dp bottom margin.
        layoutParams = (RelativeLayout.LayoutParams) center_layout.getLayoutParams();
        int MobileHeight = StatusBarUtils2.getScreenHeight(mContext);
        if (MobileHeight > 1808) {
            layoutParams.topMargin = (int) (MobileHeight / 5.8);
        } else if (MobileHeight > 1080) {
            LinearLayout.LayoutParams layoutParams11 = (LinearLayout.LayoutParams) center_report.getLayoutParams();
            layoutParams11.bottomMargin = DensityUtils.dip2px(mContext, 15);
            center_report.setLayoutParams(layoutParams11);
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) center_title.getLayoutParams();
            layoutParams1.topMargin = DensityUtils.dip2px(mContext, 20);
            center_title.setLayoutParams(layoutParams1);
            center_title.setTextSize(23);
            layoutParams.topMargin = (int) (MobileHeight / 8.0);
        } else {
            LinearLayout.LayoutParams layoutParams12 = (LinearLayout.LayoutParams) center_report.getLayoutParams();
            layoutParams12.bottomMargin = DensityUtils.dip2px(mContext, 15);
            center_report.setLayoutParams(layoutParams12);
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) center_title.getLayoutParams();
            layoutParams1.topMargin = DensityUtils.dip2px(mContext, 20);
            center_title.setLayoutParams(layoutParams1);
            center_title.setTextSize(23);
            layoutParams.topMargin = (int) (MobileHeight / 8.0);
        }

        center_layout.setLayoutParams(layoutParams);

        int titleColor = themeColor;
        if (readApp.isDarkMode) {
            // The dark progress drawable is set before tinting, so the thumb and layer tint below
            // apply to it.
            audio_seek_bak.setProgressDrawable(getResources().getDrawable(R.drawable.audio_details_seekbar_dark));
        }
        // The thumb takes the theme color through SRC_IN.
        Drawable drawable = getResources().getDrawable(R.drawable.audio_seek_bar_1_bg);
        drawable.setColorFilter(titleColor, PorterDuff.Mode.SRC_IN);
        audio_seek_bak.setThumb(drawable);
        //设置seekbar中的槽
        Drawable progressDrawable = audio_seek_bak.getProgressDrawable();
        // The progress drawable must be a LayerDrawable with at least three layers. Only the third
        // one, index 2, is tinted.
        LayerDrawable drawable1 = (LayerDrawable) progressDrawable;
        Drawable drawable2 = drawable1.getDrawable(2);
        drawable2.setColorFilter(titleColor, PorterDuff.Mode.SRC_IN);

        next_check_btn.setColorFilter(themeColor);
        last_check_btn.setColorFilter(themeColor);
        loading_progress.setBackgroundColor(themeColor);
        // While the manager reports Playing, the spinner is shown until the first progress tick
        // hides it.
        if (AudioPlayerManager.playState == AudioPlayerManager.PlayState.Playing) {
            showLoadingProgress(true);
        } else {
            showLoadingProgress(false);
        }
        comment_count.setTextColor(themeColor);
        // A config ratio containing "1.33" selects the 4:3 cover; anything else selects 1.778:1.
        if (ReaderApplication.getInstace().configBean.NewsListSetting.leftImageShowNormalRatio.contains("1.33")) {
            coverRatioType = 1;
        } else coverRatioType = 2;

        // The cover is 44% of the screen width. For example, width 1080 gives 475; 4:3 gives
        // 475/4*3 = 354 (integer division first), and the other ratio gives 475/1.778 = 267.
        ViewGroup.LayoutParams layoutParams1 = center_img.getLayoutParams();
        if (coverRatioType == 1) {
            layoutParams1.width = (int) (readApp.screenWidth * 0.44);
            layoutParams1.height = (layoutParams1.width) / 4 * 3;
        } else {
            layoutParams1.width = (int) (readApp.screenWidth * 0.44);
            layoutParams1.height = (int) ((layoutParams1.width) / 1.778);
        }

        center_img.setLayoutParams(layoutParams1);
        // Waits for the first layout to learn the bar's measured height. The listener removes
        // itself so it runs once.
        audio_seek_bak.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                audio_seek_bak.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height = audio_seek_bak.getHeight();//根据测量内容得到高度
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) audio_seek_bak.getLayoutParams();
                // A negative top margin of half the height pulls the bar up across its parent's
                // top edge, for example -20 for a 40 px bar. The parent must be a FrameLayout.
                layoutParams.topMargin = -(height / 2);
                audio_seek_bak.setLayoutParams(layoutParams);
            }
        });


        // Returning true swallows the touch, so the bar cannot be dragged after a load error, or
        // when the network is not allowed and the media is not local.
        audio_seek_bak.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean isNetworkEnable = AudioPlayerManager.isNetworkAllowed();
                if (isLocalMedia) {
                    isNetworkEnable = true;
                }
                if (AudioPlayerManager.isLoadError) return true;

                return !isNetworkEnable;
            }
        });
        // Progress changes come both from user drags and from playInfoListener ticks; fromUser
        // tells them apart.
        audio_seek_bak.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Media that started streaming can turn out local when the current URL lies under
                // the download path. Once found, it stays local for this page.
                if (!isLocalMedia) {
                    if (!StringUtils.isBlank(AudioPlayerManager.currentAudioUrl)) {
                        isLocalMedia = AudioPlayerManager.currentAudioUrl.contains(StoragePaths.downloadPath);
                    }
                }
                if (isLocalMedia) {
                    AudioPlayerManager.isTrialContent = isLocalMedia;
                }
                boolean isNetworkEnable = AudioPlayerManager.isNetworkAllowed();

                // Without network and without a local file, or after a load error, progress
                // changes have no effect on the player.
                if (!(isNetworkEnable || isLocalMedia) || AudioPlayerManager.isLoadError) {
                    return;
                }
                // The flag is kept in the manager so onStopTrackingTouch knows whether the last
                // change came from a drag.
                AudioPlayerManager.isFromUser = fromUser;
                // The first dragged change while playing pauses the player and the floating view,
                // and shows the play icon.
                if (fromUser && AudioPlayerManager.playState == AudioPlayerManager.PlayState.Playing) {
                    AudioPlayerManager.getInstance().getPlayerView().pausePlayback();
                    AudioPlayerManager.getInstance().updateFloatingView(false);
                    updatePlayButton(false);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                boolean isNetworkEnable = AudioPlayerManager.isNetworkAllowed();

                if (!(isNetworkEnable || isLocalMedia) || AudioPlayerManager.isLoadError) {
                    return;
                }
                Logger2.info("audio", "onStartTrackingTouch");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                boolean isNetworkEnable = AudioPlayerManager.isNetworkAllowed();

                if (!(isNetworkEnable || isLocalMedia) || AudioPlayerManager.isLoadError) {
                    return;
                }
                Logger2.info("audio", "onStopTrackingTouch  " + AudioPlayerManager.isFromUser);

                // Only a drag applies the new position. The time label is updated first from the
                // bar's progress in milliseconds.
                if (AudioPlayerManager.isFromUser) {
                    int progress = audio_seek_bak.getProgress();

                    current_time.setText(TimeFormatUtils.formatTime(progress));
                    // If still playing, the player seeks with the spinner shown until the next
                    // tick.
                    if (AudioPlayerManager.playState == AudioPlayerManager.PlayState.Playing) {
                        showLoadingProgress(true);
                        AudioPlayerManager.getInstance().getPlayerView().seekTo(progress);
                        updatePlayButton(true);
                        AudioPlayerManager.getInstance().updateFloatingView(true);
                    } else {
                        AudioPlayerManager.isPausedByFocus = true;
                        AudioPlayerManager.savedPosition = progress;
                        AudioPlayerManager.getInstance().positionMs = progress;
                    }
                }
            }
        });

        // The manager is initialised with this page before currentIndex is copied from it, so the
        // first firstFrameStart compares against the manager's index.
        AudioPlayerManager.getInstance().init(this);
        currentIndex = AudioPlayerManager.currentIndex;
        // On an interruption, playback stops and the index is kept in resumeIndex. start() later
        // restores positionMs only for that same track.
        AudioPlayerManager.getInstance().setPlayerListener(new AudioPlayerManager.PlayerListener() {
            @Override
            public void onInterrupted() {
                AudioPlayerManager.getInstance().isInterrupted = true;
                AudioPlayerManager.getInstance().stopPlayback();
                resumeIndex = AudioPlayerManager.currentIndex;

                updatePlayButton(false);
                AudioPlayerManager.getInstance().updateFloatingView(false);
            }
        });
        // Must run after the views are bound, because it writes the speed and order labels.
        initDialogData();

        AudioPlayerManager.getInstance().updateDetailViews(true, bg_img, center_img, center_title, center_author, center_editor, center_report, coverRatioType);
        Bitmap playIcon0 = BitmapFactory.decodeResource(getResources(), R.drawable.audio_play_icon);
        Bitmap pauseIcon0 = BitmapFactory.decodeResource(getResources(), R.drawable.audio_pause_icon);
        // Tinted copies are kept when applyColorFilter returns a bitmap. A null result falls back
        // to the plain decoded icon.
        playIcon = AudioPlayerManager.applyColorFilter(playIcon0, titleColor);
        if (playIcon == null) playIcon = playIcon0;
        pauseIcon = AudioPlayerManager.applyColorFilter(pauseIcon0, titleColor);
        if (pauseIcon == null) pauseIcon = pauseIcon0;

        initView2();
    }

    /**
     * Refreshes the operate buttons, the progress and the play icon from the manager. initView
     * calls it, and initData calls it again after building a new playlist.
     */
    public void initView2() {
        updateOperateViews();
        if (needsInit) {
            needsInit = false;
            PlaybackManager.getInstance().addListener(this);
        }

        // After a load error, the cover shows a placeholder that matches coverRatioType, and the
        // spinner is hidden.
        if (AudioPlayerManager.isLoadError) {
            if (coverRatioType == 1) {
                center_img.setImageDrawable(getResources().getDrawable(R.drawable.holder_43));
            } else {
                center_img.setImageDrawable(getResources().getDrawable(R.drawable.holder_big_169));
            }
            showLoadingProgress(false);
        }
        updateProgressViews();
        updatePlayButton(AudioPlayerManager.playState == AudioPlayerManager.PlayState.Playing ? true : false);
    }

    /**
     * Decides how the playlist is filled: from a linked article, from a download task when
     * offline, or by keeping the manager's list and just loading counts.
     */
    @Override
    protected void initData() {
        if (articlePresenter == null) {
            articlePresenter = new AudioArticlePresenter(mContext);
        }

        AudioPlayerManager.isTrialContent = isLocalMedia;
        ArrayList<AudioColumnsBean.ColumnBean.ListBean> items = new ArrayList<>();
        AudioColumnsBean.ColumnBean.ListBean itemData = new AudioColumnsBean.ColumnBean.ListBean();
        // 0 means no ID came with the intent, so the manager's current file ID is used.
        if (playingID == 0)
            playingID = (int) AudioPlayerManager.currentFileId;
        // The network branch runs for streamed media, or for local media while a network is
        // available. The offline branch handles local media without a network.
        if (!isLocalMedia || NetworkUtils.isNetworkAvailable(mContext)) {
            if (isLinkInto) {
                SuccessCallback callback = new SuccessCallback<AudioArticleParentBean>() {
                    @Override
                    public void onSuccess(AudioArticleParentBean audioParentBean) {

                        // An empty answer sets a load error on index 0. If a list existed, the
                        // notification is updated and the manager reset, and then a "link expired"
                        // toast appears.
                        if (audioParentBean == null || audioParentBean.data == null) {
                            AudioPlayerManager.currentIndex = 0;
                            AudioPlayerManager.isLoadError = true;
                            ArrayList<AudioColumnsBean.ColumnBean.ListBean> mAdapterList = AudioPlayerManager.getInstance().getPlayList();
                            if (mAdapterList != null && mAdapterList.size() > 0) {
                                AudioNotificationManager.getInstance().postNotificationUpdate(AudioPlayerManager.hasMedia);
                                AudioPlayerManager.reset(false);
                            }

                            ToastUtils.show("链接内容已失效");
                            return;
                        }

                        // The article is reported to the tracker twice, with event types 2 and 1.
                        HashMap<String, Object> map = ArticleConverter.toMap(audioParentBean.data);
                        AnalyticsTracker.getInstance().trackArticleDetail(2, map);
                        AnalyticsTracker.getInstance().trackArticleDetail(1, map);

                        AudioColumnsBean.ColumnBean.ListBean itemData = new AudioColumnsBean.ColumnBean.ListBean();
                        ArrayList<AudioColumnsBean.ColumnBean.ListBean> tempList = new ArrayList<>();
                        if (audioParentBean.success) {
                            itemData.setFileID(playingID);
                            itemData.setRecall(false);
                            itemData.setArticleType(22);
                            itemData.setPic1(audioParentBean.data.getPic1());
                            itemData.setTitle(audioParentBean.data.getTitle());
                            // For downloaded media, the article URL is replaced with the stored
                            // file path saveDir/fileName.mp3 when the task still exists.
                            if (isLocalMedia) {
                                DownloadTask task = readApp.downloadManager.getTask(playingID + "");
                                if (task != null)
                                    audioParentBean.data.setAudioUrl(task.saveDir + "/" + task.fileName + ".mp3");
                            }
                            itemData.setAudioUrl(audioParentBean.data.getAudioUrl());
                            itemData.setEditor(audioParentBean.data.getEditor());
                            itemData.setReporter(audioParentBean.data.getReporter());
                            itemData.setAudioTime(audioParentBean.data.getAudioTime());
                            itemData.setAuthor(audioParentBean.data.getAuthor());
                            itemData.setAudioPoster(audioParentBean.data.getAudioPoster());
                            itemData.setThumbsClosed(audioParentBean.data.getThumbsClosed());
                            itemData.setShareClosed(audioParentBean.data.getShareClosed());
                            // The global close-all-comments switch forces the discuss flag to 1
                            // whatever the article says.
                            itemData.setDiscussClosed(checkCloseAllComment() ? 1 : audioParentBean.data.getDiscussClosed());
                            itemData.setCountDiscuss(audioParentBean.data.getCountDiscuss());
                            itemData.setColumnID(audioParentBean.data.getColumnID());
                            itemData.setSharePic(audioParentBean.data.getSharePic());
                            itemData.setContentUrl(audioParentBean.data.getContentUrl());
                            // The version string must be numeric, because Integer.valueOf throws
                            // otherwise.
                            itemData.setVersion(Integer.valueOf(audioParentBean.data.getVersion()));
                            itemData.setPublishTime(audioParentBean.data.getPublishTime());
                            itemData.setOriginColumnName(audioParentBean.data.getColumnName());
                            itemData.setOriginColumnID(audioParentBean.data.getColumnID());
                            itemData.setKeywords(audioParentBean.data.getKeywords());
                            tempList.add(itemData);

                            // The new one-item list replaces the manager's playlist, and
                            // isRestored is cleared before playAt and initPlayer start index 0.
                            AudioPlayerManager.getInstance().setPlayList(tempList);
                            AudioPlayerManager.isRestored = false;
                            AudioPlayerManager.getInstance().playAt(0, itemData.getAudioUrl());
                            AudioPlayerManager.getInstance().initPlayer();

                            //同步播放按钮状态
                            AudioPlayerManager.playState = AudioPlayerManager.PlayState.Playing;
                            AudioPlayerManager.currentIndex = 0;

                            // playState and currentIndex are set before togglePlay, so the toggle
                            // works from a Playing state on index 0.
                            AudioPlayerManager.getInstance().togglePlay(false);
                            PlaybackManager.getInstance().dispatchPlayingArticleData(audioParentBean.data);

                            // Views, details and counts are refreshed for the new item. The
                            // analytics event is sent with the leave flag false, and onDestroy
                            // sends it again with true.
                            initView2();
                            AudioPlayerManager.getInstance().updateDetailViews(true, bg_img, center_img, center_title, center_author, center_editor, center_report, coverRatioType);
                            loadObraRex();
                            commitDataShowAnalysis(audioParentBean.data.getColumnName(), audioParentBean.data.keywords, columnID + "", audioParentBean.data.fileID + "", false, audioParentBean.data.title, 4);
                        } else {
                            // An unsuccessful answer stores the empty item so the list is not
                            // empty, sets a load error, shows the "link expired" toast, resets the
                            // manager and clears the player views.
                            AudioPlayerManager.currentIndex = 0;
                            AudioPlayerManager.isLoadError = true;
                            tempList.add(itemData);

                            AudioPlayerManager.getInstance().setPlayList(tempList);

                            ToastUtils.show("链接内容已失效");
                            AudioPlayerManager.reset(false);

                            updateRecallViews();

                            AudioNotificationManager.getInstance().postNotificationUpdate(AudioPlayerManager.hasMedia);
                        }
                    }
                };

                // columnID must be a numeric string here, because Integer.valueOf throws
                // otherwise.
                articlePresenter.loadArticle(playingID, Integer.valueOf(columnID), callback);
            } else {
                loadObraRex();
            }
        } else {
            if (playingID == 0) {
                playingID = (int) AudioPlayerManager.currentFileId;
            }
            // Without a network, the item is rebuilt from the download task. A missing task leaves
            // the URL, title and cover unset, and only the file ID is known.
            DownloadTask task = readApp.downloadManager.getTask(playingID + "");
            if (task != null) {
                itemData.setAudioUrl(task.saveDir + "/" + task.fileName + ".mp3");
                itemData.setTitle(task.fileName);
            }
            itemData.setFileID(playingID);
            itemData.setRecall(false);
            itemData.setArticleType(22);
            if (task != null) {
                itemData.setPic1(task.cover);
                itemData.setColumnID((int) task.duration);
            }
            items.add(itemData);

            // Same start sequence as the link branch: replace the list, play index 0, set
            // playState Playing, then toggle.
            AudioPlayerManager.getInstance().setPlayList(items);
            AudioPlayerManager.isRestored = false;
            AudioPlayerManager.getInstance().playAt(0, itemData.getAudioUrl());
            AudioPlayerManager.getInstance().initPlayer();

            //同步播放按钮状态
            AudioPlayerManager.playState = AudioPlayerManager.PlayState.Playing;
            AudioPlayerManager.currentIndex = 0;

            AudioPlayerManager.getInstance().togglePlay(false);
            initView2();
            AudioPlayerManager.getInstance().updateDetailViews(true, bg_img, center_img, center_title, center_author, center_editor, center_report, coverRatioType);
        }

        // Local media skips the listener, because there is no download of it to follow.
        if (!isLocalMedia)
            readApp.downloadManager.addListener(downloadListener);
    }

    /**
     * Clears the paused flag, resets the time labels on a first load, handles a pending link
     * intent and refreshes the download icon.
     */
    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        if (AudioPlayerManager.isFirstLoad) {
            current_time.setText(getResources().getString(R.string.audio_normal_current_time));
            audio_seek_bak.setMax(0);
            audio_seek_bak.setSecondaryProgress(0);
        }

        // A new link intent re-reads its extras here and rebuilds the playlist through initData. A
        // non-link intent only clears the flag.
        if (newIntentReceived) {
            newIntentReceived = false;
            isLinkInto = getIntent().getBooleanExtra("isLinkInto", false);
            if (isLinkInto) {
                columnID = getIntent().getStringExtra("columnID");
                playingID = getIntent().getIntExtra("playingID", 0);
                initData();
            }
        }
        updateDownloadIcon();
    }

    @Override
    public void refreshView(Object obj) {

    }

    /**
     * Applies the close flags from freshly loaded article data to the current item, then refreshes
     * the buttons and the counts.
     */
    @Override
    public void playingArticleData(AudioArticleBean bean) {
        if (bean != null) {
            ArrayList<AudioColumnsBean.ColumnBean.ListBean> items = AudioPlayerManager.getInstance().getPlayList();
            items.get(AudioPlayerManager.currentIndex).setDiscussClosed(checkCloseAllComment() ? 1 : bean.getDiscussClosed());
            items.get(AudioPlayerManager.currentIndex).setShareClosed(bean.getShareClosed());
            items.get(AudioPlayerManager.currentIndex).setThumbsClosed(bean.getThumbsClosed());
            updateOperateViews();
            loadObraRex();
        }
    }

    /**
     * These ArticleView loading, error and toast callbacks have empty bodies, so presenter states
     * produce no UI on this page.
     */
    @Override
    public void setLoading(boolean isShowLoading) {
    }

    @Override
    public void showContentLayout(boolean isShow) {
    }

    @Override
    public void showError(boolean setTitle, Throwable e) {
    }

    @Override
    public void showError(String errorType) {
    }

    public void showException(String msg) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showNetError() {
    }

    @Override
    public void showToast(String msg) {
    }

    @Override
    public void getArticle(HashMap resultData) {

    }

    /**
     * With a session, the server's flag decides praised. Without one, the local PriseRepository is
     * checked by the manager's current file ID. Collected always comes from the server flag.
     */
    @Override
    public void getObraRexCount(ArticalStatCountBean articalStatCountBean) {
        if (articalStatCountBean != null) {
            countPraise = articalStatCountBean.getCountPraise();
            countDiscuss = articalStatCountBean.getCountDiscuss();
            praised = UserSession.loggedIn ? (articalStatCountBean.getIsPraise() == 1 ? true : false) : PriseRepository.getInstance().isPrised(AudioPlayerManager.currentFileId + "");
            updatePraiseIcon(praised);
            collected = articalStatCountBean.getIsCollect() == 1 ? true : false;
            updateCollectIcon(collected);
        }
    }

    public void getObraRexDy(ObraRexDyBean obraRexDyBean) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the page through closePage and consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closePage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * These column-details callbacks have empty bodies; the playlist is filled through
     * AudioPlayerManager instead.
     */
    @Override
    public void getNewData(ArrayList<AudioColumnsBean.ColumnBean.ListBean> data) {

    }

    @Override
    public void getNextData(ArrayList<AudioColumnsBean.ColumnBean.ListBean> data) {

    }

    @Override
    public void getColumnsDetailsData(AudioColumnsBean.ColumnBean data) {

    }


    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    public void showCloseApp() {
    }

    /**
     * Removes the playback and download listeners, reports the stay to the analytics services and
     * optionally uploads the view-duration event.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        PlaybackManager.getInstance().removeListener(this);
        AudioColumnsBean.ColumnBean.ListBean audioBean = AudioPlayerManager.getInstance().getCurrentItem();
        // The leave flag true pairs this event with the one sent in initData with false.
        commitDataShowAnalysis(audioBean.getOriginColumnName(), audioBean.getKeywords(), columnID + "", audioBean.getFileID() + "", true, audioBean.getTitle(), 4);

        if (analytics != null && readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            analytics.recordLeave();
        }

        DownloadManager2 downloadManager = readApp.downloadManager;
        if (downloadManager != null) {
            downloadManager.removeListener(downloadListener);
        }
        //文章页面停留时间计算,并上传埋点数据
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (analyticsPresenter == null) {
                analyticsPresenter = new ClientInfoUploader();
            }
            long timeMillis = System.currentTimeMillis();
            long viewEndTime = timeMillis / 1000;
            //{"news_id":"<稿件ID>","news_view_start":"<时间戳>","news_view_duration_end":"<时间戳>","news_view_duration":"<秒>"}
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("{\"news_id\":\"").append(columnID).append("\",").append("\"news_view_start\":\"").append(viewStartTime).append("\",").append("\"news_view_duration_end\":\"").append(viewEndTime).append("\",").append("\"news_view_duration\":\"").append(viewEndTime - viewStartTime).append("\"").append("}");
            String eventInfoString = stringBuilder.toString();
            analyticsPresenter.uploadClientInfo("news_page_view", eventInfoString);
        }
    }

    /**
     * The manager's playlist is stored as a Serializable so a recreated page can put it back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (AudioPlayerManager.getInstance().getPlayList() != null) {
            outState.putSerializable("audio_list", AudioPlayerManager.getInstance().getPlayList());
        }
    }

    /**
     * Puts a saved playlist back into the manager after super.onCreate returns. The raw List cast
     * takes whatever was stored.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            Serializable serializable = savedInstanceState.getSerializable("audio_list");
            if (serializable != null) {
                AudioPlayerManager.getInstance().setPlayList((List) serializable);
            }
        }
    }

    /**
     * After returning from the notification settings, the notification's play button is refreshed
     * only if the permission is now granted.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GeTuiIntentService.REQUEST_NOTIFICATION_SETTINGS) {
            if (GeTuiIntentService.checkNotificationPermission(this, true, null)) {
                AudioNotificationManager.getInstance().refreshPlayButton(AudioPlayerManager.playState == AudioPlayerManager.PlayState.Playing);
            }
        }
    }

    /**
     * Runs when the sleep timer fires. It records timingIndex for start(), stops playback, and
     * turns off and releases the timer.
     */
    @Override
    public void onTimingClosed() {
        if (checkIsDestroy()) return;

        showLoadingProgress(false);
        timingIndex = AudioPlayerManager.currentIndex;
        updatePlayButton(false);
        // downloadOrderType goes back to 0 and isTimingClosed is set. start() and the other checks
        // on isTimingClosed read these flags.
        AudioPlayerManager.downloadOrderType = 0;
        AudioPlayerManager.isTimingClosed = true;
        AudioPlayerManager.getInstance().stopPlayback();
        MonitorTimer.enabled = false;
        MonitorTimer.release();
    }

    /**
     * setIntent makes onResume's getIntent read the new extras. The flag tells onResume to rebuild
     * from them.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (AudioPlayerManager.isTimingClosed) {
            center_play_btn.setImageBitmap(pauseIcon);
        }
        newIntentReceived = true;
        AudioPlayerManager.isFromLink = true;
        setIntent(intent);
    }

    /**
     * ButterKnife routes every listed view ID here. The network state and the current item are
     * read once per tap, and the item may be null.
     */
    @OnClick({R.id.left_back, R.id.audio_collect_btn, R.id.audio_like_btn, R.id.comment_layout, R.id.speed_dialog_tv,
            R.id.speed_dialog_img, R.id.player_order_dialog_tv, R.id.player_order_dialog_img, R.id.timing_close_btn,
            R.id.left_audio_play_list_btn, R.id.left_destails_btn, R.id.last_check_btn, R.id.next_check_btn,
            R.id.center_play_btn, R.id.share_parent_layout, R.id.audio_download_btn})
    public void onClick(View v) {

        boolean isNetworkEnable = AudioPlayerManager.isNetworkAllowed();
        AudioColumnsBean.ColumnBean.ListBean audio = AudioPlayerManager.getInstance().getCurrentItem();
        switch (v.getId()) {
            case R.id.center_play_btn:
                // Read as (no network and not local) or load error; either blocks playback.
                if (!isNetworkEnable && !isLocalMedia || AudioPlayerManager.isLoadError) break;

                // After completion in order 0, the last item restarts from the beginning. Any
                // other case advances through advanceAfterEnd.
                if (AudioPlayerManager.isCompleted) {

                    if (AudioPlayerManager.playOrderType == 0 && AudioPlayerManager.currentIndex == AudioPlayerManager.getInstance().getPlayList().size() - 1) {
                        AudioPlayerManager.getInstance().resetPositions();
                        AudioPlayerManager.getInstance().togglePlay(true);
                    } else {
                        AudioPlayerManager.getInstance().advanceAfterEnd(true);
                    }

                    return;
                }
                // A position stored by a seek while paused is applied here. The flag and the timer
                // state are cleared, and the player seeks to savedPosition.
                if (AudioPlayerManager.isPausedByFocus && AudioPlayerManager.playState == AudioPlayerManager.PlayState.NotPlaying) {
                    AudioPlayerManager.isPausedByFocus = false;
                    AudioPlayerManager.isTimingClosed = false;

                    AudioPlayerManager.getInstance().getPlayerView().seekTo(AudioPlayerManager.savedPosition);
                    updatePlayButton(true);
                    AudioPlayerManager.getInstance().updateFloatingView(true);
                    break;
                }
                // A current file ID of -1 is filled from the playlist entry at currentIndex, when
                // that index exists.
                if (AudioPlayerManager.currentFileId == -1 && AudioPlayerManager.getInstance().playList != null && AudioPlayerManager.getInstance().playList.size() > AudioPlayerManager.currentIndex) {
                    AudioPlayerManager.currentFileId = AudioPlayerManager.getInstance().playList.get(AudioPlayerManager.currentIndex).getFileID();
                }
                AudioPlayerManager.getInstance().togglePlay(false);
                break;
            case R.id.last_check_btn:
                // Previous and next need the network even for local media. Positions are reset
                // before switching so the new track starts at 0.
                if (!isNetworkEnable) {
                    ToastUtils.show(currentContext.getResources().getString(R.string.audio_intro_network_hint));
                    break;
                }
                AudioPlayerManager.getInstance().resetPositions();
                AudioPlayerManager.getInstance().playPrevious();
                break;
            case R.id.next_check_btn:
                if (!isNetworkEnable) {
                    ToastUtils.show(currentContext.getResources().getString(R.string.audio_intro_network_hint));
                    break;
                }
                AudioPlayerManager.getInstance().resetPositions();
                AudioPlayerManager.getInstance().playNext();
                break;
            case R.id.player_order_dialog_tv:
            case R.id.player_order_dialog_img:
                // Dialog type 1 lists play orders, type 3 the timer and type 2 speeds. The passed
                // label, when given, shows the chosen option.
                AudioPlayerManager.getInstance().showTypeDialog(this, player_order_dialog_tv, this, "播放顺序", 1, themeColor);
                break;
            case R.id.audio_like_btn:
                if (!isNetworkEnable) {
                    ToastUtils.show(currentContext.getResources().getString(R.string.audio_intro_network_hint));
                    break;
                }
                // Load errors and rapid repeat taps are ignored. If the item is already praised,
                // priseOperator only shows the "already liked" toast.
                if (AudioPlayerManager.isLoadError || ClickGuard.isFastClick()) {
                    return;
                }
                priseOperator(praised);
                break;
            case R.id.audio_collect_btn:
                if (!isNetworkEnable) {
                    ToastUtils.show(currentContext.getResources().getString(R.string.audio_intro_network_hint));
                    break;
                }
                if (AudioPlayerManager.isLoadError || ClickGuard.isFastClick()) {
                    return;
                }

                // Collecting needs an active session and account. Otherwise the one-key login flow
                // opens and the tap ends.
                boolean isLogin = UserSession.loggedIn && getAccountInfo() != null;
                if (!isLogin) {
                    new OneKeyLoginHelper(currentActivity, mContext, null);
                    return;
                }
                collectOperator(!collected);
                break;
            case R.id.timing_close_btn:
                AudioPlayerManager.getInstance().showTypeDialog(this, null, this, "定时关闭", 3, themeColor);
                break;
            case R.id.speed_dialog_tv:
            case R.id.speed_dialog_img:
                AudioPlayerManager.getInstance().showTypeDialog(this, speed_dialog_tv, this, "倍速播放", 2, themeColor);
                break;
            case R.id.audio_download_btn:
                if (!isNetworkEnable) {
                    ToastUtils.show(currentContext.getResources().getString(R.string.audio_intro_network_hint));
                    break;
                }

                if (audio != null) {
                    boolean isDataRecord = ReaderApplication.getInstace().downloadManager.contains(audio.getFileID() + "");
                    if (isDataRecord) {
                        readApp.downloadManager.showQueuedToast(false);
                        break;
                    }
                    // The stored preference is "true" only after the user accepted mobile-data
                    // downloads in showDialog. A missing value parses to false.
                    boolean isHasDownload = Boolean.valueOf(SharedPrefsUtils.getString(mContext, "not_wifi_status_download_cache_"));
                    boolean isWifi = NetworkUtils.isWifi(mContext);
                    // On mobile data without that consent, the manager's confirm dialog asks
                    // first, and startDownload runs only on a positive answer.
                    if (!isWifi && !isHasDownload) {
                        readApp.downloadManager.showDeleteConfirmDialog(mContext, "2", new ConfirmCallback() {
                            @Override
                            public void onResult(boolean isGoOn) {
                                if (isGoOn) {
                                    startDownload();
                                }
                            }
                        });
                    } else startDownload();
                }
                break;
            case R.id.left_back:
                closePage();
                break;
            case R.id.share_parent_layout:
                if (!isNetworkEnable) {
                    ToastUtils.show(currentContext.getResources().getString(R.string.audio_intro_network_hint));
                    break;
                }
                if (AudioPlayerManager.isLoadError || AudioPlayerManager.getInstance().getCurrentItem() == null) {
                    return;
                }
                // Sharing needs a title and a share URL. The share picture falls back to the
                // cover, and a non-numeric columnID is passed as -1.
                if (!StringUtils.isEmpty(audio.getTitle()) && !StringUtils.isEmpty(getShareUrl())) {
                    String templateUrl = audio.getSharePic();
                    if (StringUtils.isEmpty(templateUrl)) {
                        String audioCover = audio.getPic1();
                        templateUrl = audioCover;
                    }
                    AudioColumnsBean.ColumnBean.ListBean audioBean = AudioPlayerManager.getInstance().getCurrentItem();

                    NewShareAlertDialogRecyclerview shareAlertDialog = new NewShareAlertDialogRecyclerview(mContext, audio.getTitle(), StringUtils.isNumeric(columnID) ? Integer.valueOf(columnID) : -1, audio.getOriginColumnName(), audio.getAbstractX(), "0", "-1", templateUrl, getShareUrl(), audio.getFileID() + "", audio.getFileID() + "", null, null);
                    shareAlertDialog.createShareDialog(this, false, 4);
                    shareAlertDialog.setTargetType("220");
                    if (audioBean != null) {
                        shareAlertDialog.setSourceId(audioBean.getFileID() + "-" + audioBean.getColumnID());
                    }
                    shareAlertDialog.initShareItems();
                    shareAlertDialog.showShareDialog();
                }

                // The forward event is recorded after every tap that gets this far, whether or not
                // the dialog was shown.
                if (analytics != null && readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                    analytics.recordForward();
                }
                break;
            case R.id.left_destails_btn:
                if (!isNetworkEnable) {
                    ToastUtils.show(currentContext.getResources().getString(R.string.audio_intro_network_hint));
                    break;
                }
                if (AudioPlayerManager.isLoadError || AudioPlayerManager.getInstance().getCurrentItem() == null) {
                    return;
                }
                AudioColumnsBean.ColumnBean.ListBean audioBean = AudioPlayerManager.getInstance().getCurrentItem();
                // Opens the article detail for the current item with its title, IDs, picture,
                // content URL, version and cover ratio.
                ArticleNavigator.openAudioNewsDetail(mContext, audioBean.getTitle(), audioBean.getFileID() + "", audioBean.getColumnID() + "", audioBean.getSharePic(), audioBean.getContentUrl(), audioBean.getVersion() + "", true, coverRatioType, true);
                break;
            case R.id.left_audio_play_list_btn:
                if (!isNetworkEnable) {
                    ToastUtils.show(currentContext.getResources().getString(R.string.audio_intro_network_hint));
                    break;
                }
                AudioPlayerManager.getInstance().showPlayListDialog(this, themeColor);
                break;
            case R.id.comment_layout:
                if (!isNetworkEnable) {
                    ToastUtils.show(currentContext.getResources().getString(R.string.audio_intro_network_hint));
                    break;
                }
                if (AudioPlayerManager.isLoadError || ClickGuard.isFastClick()) {
                    return;
                }
                gotoCommentActivity(true);
                break;

        }
    }

    /**
     * Opens the comment screen for the current item when the user is logged in or guest comments
     * are allowed. Otherwise it starts the login flow.
     */
    public void gotoCommentActivity(boolean isInput) {
        if (AudioPlayerManager.getInstance().getCurrentItem() != null) {
            AudioColumnsBean.ColumnBean.ListBean audio = AudioPlayerManager.getInstance().getCurrentItem();
            Intent intent = new Intent();
            if (UserSession.loggedIn || (readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment)) {
                // An account of type above 0 with no mobile number is sent to phone binding first,
                // but only when the config requires a bound phone.
                if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBingPhone", true);
                    bundle.putBoolean("isChangePhone", false);
                    new OneKeyLoginHelper(AudioDialogActivity.this, mContext, bundle, true);
                } else {
                    intent.setClass(mContext, CommentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isInput", isInput);
                    bundle.putInt("newsid", audio.getFileID());
                    bundle.putString("shareUrl", getShareUrl());
                    bundle.putString("topic", audio.getTitle());
                    bundle.putInt("sourceType", 0);
                    bundle.putInt("articleType", 22);
                    bundle.putString("columnFullName", audio.getOriginColumnName());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            } else {
                new OneKeyLoginHelper(currentActivity, mContext, null);
            }
        }
    }

    /**
     * true sends event type "6" (collect) and false sends "7" (uncollect), both for the current
     * item.
     */
    public void collectOperator(boolean isCollect) {
        if (AudioPlayerManager.getInstance().getCurrentItem() != null) {
            AudioColumnsBean.ColumnBean.ListBean audioBean = AudioPlayerManager.getInstance().getCurrentItem();
            if (isCollect) {
                collectArticle("6", audioBean);
            } else {
                collectArticle("7", audioBean);
            }
        }
    }

    /**
     * Sends the praise event only when not already praised. On success the local repository's
     * return value becomes praised and drives the icon.
     */
    public void priseOperator(boolean isPraise) {

        if (!isPraise) {
            if (AudioPlayerManager.getInstance().getCurrentItem() != null) {
                AudioColumnsBean.ColumnBean.ListBean audioBean = AudioPlayerManager.getInstance().getCurrentItem();

                EventReporter.getInstance().sendEvent(AudioPlayerManager.currentFileId + "", "0", "2", "0", new ResultCallback<EventResponse>() {
                    @Override
                    public void onSuccess(EventResponse response) {
                        praised = PriseRepository.getInstance().savePrise(mContext, audioBean.getFileID() + "");
                        StatisticsManager.getInstance().trackThumbsUp(columnID + "", "", "", "音频", getShareUrl(), 4);
                        ToastUtils.show(getResources().getString(R.string.prise_sucess));
                        updatePraiseIcon(praised);
                        AnalyticsTracker.getInstance().trackArticleLike(audioBean.getTitle(), audioBean.getOriginColumnName(), getShareUrl(), audioBean.getFileID() + "");
                        if (analytics != null && readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                            analytics.recordPraise();
                        }
                    }

                    @Override
                    public void onEmpty(EventResponse response) {

                    }

                    @Override
                    public void onStart() {

                    }
                });
            }
        } else {
            ToastUtils.show(getResources().getString(R.string.had_prise));
        }
    }

    /**
     * Enabled only when isCan is true, the order is 1 or 2 or the list has more than one item, and
     * there is no load error unless isNoData is set. For example, one item in order 0 stays gray
     * even with isCan true.
     */
    public void setLastBtn(boolean isCan) {
        if (last_check_btn == null) {
            return;
        }
        boolean hasMore = AudioPlayerManager.getInstance().getPlayList().size() > 1;
        int playOrder = AudioPlayerManager.playOrderType;
        boolean canSwitch = playOrder == 1 || playOrder == 2 || hasMore;
        if (isCan && canSwitch && (!AudioPlayerManager.isLoadError || AudioPlayerManager.isNoData)) {
            last_check_btn.setImageDrawable(getResources().getDrawable(R.drawable.audio_last_icon));
            last_check_btn.setColorFilter(themeColor);
        } else {
            last_check_btn.setImageDrawable(getResources().getDrawable(R.drawable.audio_last_gary_icon));
            last_check_btn.setColorFilter(readApp.isDarkMode
                    ? getResources().getColor(R.color.card_bg_color_dark)
                    : Color.parseColor("#CACACA"));
        }
    }

    /**
     * Uses the same enabling rule as setLastBtn for the next button; disabled buttons get the gray
     * icon and a theme-dependent gray tint.
     */
    public void setNextBtn(boolean isCan) {
        if (next_check_btn == null) {
            return;
        }
        boolean hasMore = AudioPlayerManager.getInstance().getPlayList().size() > 1;
        int playOrder = AudioPlayerManager.playOrderType;
        boolean canSwitch = playOrder == 1 || playOrder == 2 || hasMore;
        if (isCan && canSwitch && (!AudioPlayerManager.isLoadError || AudioPlayerManager.isNoData)) {
            next_check_btn.setImageDrawable(getResources().getDrawable(R.drawable.audio_next_icon));
            next_check_btn.setColorFilter(themeColor);
        } else {
            next_check_btn.setImageDrawable(getResources().getDrawable(R.drawable.audio_next_gray_icon));
            next_check_btn.setColorFilter(readApp.isDarkMode
                    ? getResources().getColor(R.color.card_bg_color_dark)
                    : Color.parseColor("#CACACA"));
        }
    }

    /**
     * 下载确认弹窗
     */
    public void showDialog(final String position, final AudioColumnsBean.ColumnBean.ListBean orderItem) {
        // The dialog is built only once. Its text and captured position come from the first call,
        // and later calls only show it again.
        if (confirmDialog == null) {
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.my_download_delete_confirm_custom_view, null);
            TextView confirmBtn = contentView.findViewById(R.id.ok);
            TextView cancleBtn = contentView.findViewById(R.id.cancle);
            TextView titleTv = contentView.findViewById(R.id.content);
            titleTv.setText("1".equals(position) ? "是否下载？" : "当前设置为关闭非WiFi网络下载，是否开启非WiFi网络下载？");
            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startDownload();
                    // Confirming with position "2" stores the consent read by onClick, so later
                    // downloads on mobile data skip the prompt.
                    if ("2".equals(position)) {
                        SharedPrefsUtils.putString(mContext, "not_wifi_status_download_cache_", "true");
                    }
                    if (confirmDialog.isShowing()) {
                        confirmDialog.dismiss();
                    }
                }
            });

            cancleBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (confirmDialog.isShowing()) {
                        confirmDialog.dismiss();
                    }
                }
            });

            AlertDialog.Builder customBuilder = new AlertDialog.Builder(mContext);
            customBuilder.setView(contentView);
            confirmDialog = customBuilder.create();
            confirmDialog.show();
            // The width is set after show() so the window exists. It is 80% of the screen width,
            // for example 864 px on a 1080 px screen.
            WindowManager.LayoutParams attributes = confirmDialog.getWindow().getAttributes();
            attributes.width = (int) (readApp.screenWidth * 0.8);
            confirmDialog.getWindow().setAttributes(attributes);
        } else {
            if (!confirmDialog.isShowing()) {
                confirmDialog.show();
            }
        }
    }

    public void onItemClick(View view) {
    }

    /**
     * True once the page is finishing or destroyed. View-touching callbacks return early on it.
     */
    public boolean checkIsDestroy() {
        if (isDestroyed() || isFinishing()) {
            return true;
        }
        return false;
    }

    /**
     * Decodes the resource and scales it to exactly width by height with filtering. When the
     * bitmap has no density, it takes the display's density so it is not scaled again when drawn.
     */
    public BitmapDrawable getNewDrawable(Activity activity, int drawableID, int width, int height) {
        Bitmap bitmap2 = BitmapFactory.decodeResource(activity.getResources(), drawableID);
        //重新调整图片的大小
        Bitmap newBit = Bitmap.createScaledBitmap(bitmap2, width, height, true);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(newBit);

        if (bitmapDrawable.getBitmap().getDensity() == Bitmap.DENSITY_NONE) {
            bitmapDrawable.setTargetDensity(activity.getResources().getDisplayMetrics());
        }
        return bitmapDrawable;
    }
}
