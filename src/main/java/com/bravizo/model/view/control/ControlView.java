/*
 * Draws the player's control overlay and keeps it in step with the playback state that the owner
 * pushes in. The constructor builds every child and wires taps to the listener interfaces. Setters
 * such as setPlayState and setScreenModeStatus store a flag and call updateAll, which recomputes
 * each child's visibility and label from the flags. show and hide switch the whole overlay; hide
 * records a HideType, and an End hide blocks show until reset or setHideType clears it. While
 * playing, a five-second delayed hide is posted; a seek-bar drag cancels it and posts it again
 * afterwards.
 */
package com.bravizo.model.view.control;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aliyun.player.nativeclass.MediaInfo;
import com.bravizo.model.interfaces.ViewAction;
import com.bravizo.model.utils.TimeFormatUtils;
import com.bravizo.model.widget.AliyunScreenMode;
import com.galvovex.qujing.welcome.beans.ColumnsResponse.ChannelBean;

import java.util.ArrayList;

/**
 * The player's control bar: a title bar (back, title, more, line), a centre play button and a
 * bottom bar (play/pause, position, seek bar, duration, mute, full screen). Buttons are plain
 * text buttons.
 */
public class ControlView extends FrameLayout {

    /**
     * Held in playState. Playing switches both play labels to pause, hides the centre button and
     * lets scheduleHide post the auto-hide timer.
     */
    public enum PlayState {
        Playing, NotPlaying
    }

    public interface OnSpeedSelectedListener {
        void onSpeedSelected(float speed);
    }

    public interface OnPlayStateClickListener {
        void onPlayStateClick();
    }

    public interface OnSeekListener {
        /**
         * Both get the seek bar's progress, which is in the same units as MediaInfo.getDuration
         * because setMediaInfo makes that the bar's max.
         */
        void onSeekStart(int progress);

        void onSeekStop(int progress);
    }

    public interface OnMenuClickListener {
    }

    public interface OnScreenLockClickListener {
    }

    public interface OnScreenModeClickListener {
        void onScreenModeClick();
    }

    public interface OnVoiceClickListener {
        void onVoiceClick();
    }

    public interface OnBackClickListener {
        void onBackClick();
    }

    public interface OnShowMoreClickListener {
        void onShowMoreClick();
    }

    public interface OnPipClickListener {
        void onPipClick();
    }

    public interface OnScreenLineClickListener {
        /**
         * Called by the line button with the channel list's new visibility, true when the tap
         * opened it.
         */
        void onScreenLineClick(boolean isFullScreenLineMode);
    }

    public interface OnControlHideShowListener {
        /**
         * True after show, false after each hide that gets past its full-screen guard.
         */
        void onHideShow(boolean showing);
    }

    public interface OnChannelClickListener {
        void onChannelClick(boolean isShow);
    }

    /** Set when the user paused; a tap on the video then goes to the line listener. */
    public boolean pausedByUser = false;
    /** Whether the page's channel lists are showing; the bar is not hidden while they are. */
    public boolean barVisible = false;
    /** Whether the line button may open the channel list. */
    public boolean canSwitchLine = true;
    /**
     * Public and read only by updateAll, so a direct write takes effect at the next refresh;
     * setShowRightMoreBtn writes it and refreshes at once.
     */
    public boolean showRightMoreButton = false;
    /** Whether the title bar offers the picture-in-picture button; read each time the bar shows. */
    public boolean pipEnabled = false;
    /**
     * Public, so it can be assigned directly as well as through setOnScreenLineClickListener.
     */
    public OnScreenLineClickListener screenLineListener;
    /** The channel (line) list shown over the video in full screen. */
    public LinearLayout channelView;

    private final int viewType;
    private final boolean castMode;
    private final String themeName;
    private final ArrayList<ChannelBean> channelList;
    /**
     * Used two ways: fillChannels highlights the entry whose zero-based index equals it, and
     * updateAll offers the line button when it is above 1.
     */
    private int lineNum;

    private final LinearLayout titleBar;
    private final LinearLayout bottomBar;
    private final TextView backView;
    private final TextView titleView;
    private final TextView lineView;
    private final TextView moreView;
    private final TextView pipView;
    private final TextView centerPlayView;
    private final TextView playStateView;
    private final TextView positionView;
    private final TextView durationView;
    private final SeekBar seekBar;
    private final TextView voiceView;
    private final TextView screenModeView;
    private final TextView qualityView;
    /**
     * A disabled seek bar with no thumb and no padding, used as a thin progress line. It shows
     * only while the overlay is hidden and gets the same position and buffer as the main bar.
     */
    private final SeekBar bottomProgress;

    private PlayState playState = PlayState.NotPlaying;
    private AliyunScreenMode screenMode = AliyunScreenMode.Small;
    /**
     * Null when no hide reason is pending. End makes show a no-op and is kept by later hides until
     * reset or setHideType replaces it.
     */
    private ViewAction.HideType hideType = null;
    private MediaInfo mediaInfo;
    /**
     * Last position given to setVideoPosition; it keeps updating during a drag even though the
     * seek bar does not.
     */
    private int videoPosition;
    /**
     * True from the start to the end of a drag on the seek bar.
     */
    private boolean seeking = false;
    private boolean screenLocked = false;
    private boolean titleBarCanShow = true;
    private boolean controlBarCanShow = true;
    /**
     * Lets the title bar show in small mode; full screen shows it regardless, still subject to
     * titleBarCanShow and the lock.
     */
    private boolean showTitleBar = true;
    private boolean showTitle = true;
    private boolean showFullScreen = true;
    private boolean showBottomProgress = true;
    private boolean centerPlayShow = true;
    private boolean autoPlayMode = false;
    private boolean forceQuality = false;
    private boolean mtsSource = false;
    private String currentQuality;

    private OnSpeedSelectedListener speedListener;
    private OnPlayStateClickListener playStateListener;
    private OnSeekListener seekListener;
    private OnMenuClickListener menuListener;
    private OnScreenLockClickListener screenLockListener;
    private OnScreenModeClickListener screenModeListener;
    private OnVoiceClickListener voiceListener;
    private OnBackClickListener backListener;
    private OnShowMoreClickListener showMoreListener;
    private OnPipClickListener pipListener;
    private OnControlHideShowListener hideShowListener;
    private OnChannelClickListener channelClickListener;

    /**
     * Posted by scheduleHide. It hides with type Normal, so in full screen with barVisible set the
     * guard in hide ignores it.
     */
    private final Runnable autoHide = new Runnable() {
        @Override
        public void run() {
            hide(ViewAction.HideType.Normal);
        }
    };

    /**
     * Children are added in drawing order: the channel list goes last so it lies over both bars,
     * and the thin progress line sits over the bottom bar at the same gravity. Click handlers are
     * attached only after every view exists. The closing updateAll applies the initial flags,
     * which start in small mode and not playing.
     */
    public ControlView(Context context, int viewType, boolean castMode, String themeName,
            ArrayList<ChannelBean> channelList, int lineNum, boolean checkTaskTop) {
        super(context);
        this.viewType = viewType;
        this.castMode = castMode;
        this.themeName = themeName;
        this.channelList = channelList;
        this.lineNum = lineNum;

        titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(0x99000000);
        backView = button("返回");
        titleView = label("");
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        lineView = button("线路");
        pipView = button("小窗");
        moreView = button("更多");
        titleBar.addView(backView);
        // Zero width with weight 1 gives the title all spare width, which keeps the buttons at the
        // right edge. With one line and end ellipsis, a long title is cut.
        titleBar.addView(titleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(lineView);
        titleBar.addView(pipView);
        titleBar.addView(moreView);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        centerPlayView = button("播放");
        centerPlayView.setBackgroundColor(0x99000000);
        addView(centerPlayView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        bottomBar = new LinearLayout(context);
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        bottomBar.setBackgroundColor(0x99000000);
        playStateView = button("播放");
        positionView = label(TimeFormatUtils.formatTime(0));
        seekBar = new SeekBar(context);
        durationView = label(TimeFormatUtils.formatTime(0));
        qualityView = label("");
        voiceView = button("静音");
        screenModeView = button("全屏");
        bottomBar.addView(playStateView);
        bottomBar.addView(positionView);
        bottomBar.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bottomBar.addView(durationView);
        bottomBar.addView(qualityView);
        bottomBar.addView(voiceView);
        bottomBar.addView(screenModeView);
        addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        bottomProgress = new SeekBar(context);
        // Disabled so a touch cannot move it. With no thumb and no padding it lies flush with the
        // bottom edge.
        bottomProgress.setEnabled(false);
        bottomProgress.setPadding(0, 0, 0, 0);
        bottomProgress.setThumb(null);
        addView(bottomProgress, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        channelView = new LinearLayout(context);
        channelView.setOrientation(LinearLayout.VERTICAL);
        channelView.setBackgroundColor(0xCC000000);
        // Starts hidden. Only the line button shows it, and leaving full screen or any hide closes
        // it again.
        channelView.setVisibility(GONE);
        addView(channelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
        fillChannels();

        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backListener != null) backListener.onBackClick();
            }
        });
        moreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showMoreListener != null) showMoreListener.onShowMoreClick();
            }
        });
        pipView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pipListener != null) pipListener.onPipClick();
            }
        });
        lineView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With switching off, the tap does nothing and neither listener hears of it.
                if (!canSwitchLine) return;
                // Toggles the list; both listeners then get the new state, e.g. true when this tap
                // opened it.
                boolean show = channelView.getVisibility() != VISIBLE;
                channelView.setVisibility(show ? VISIBLE : GONE);
                if (channelClickListener != null) channelClickListener.onChannelClick(show);
                if (screenLineListener != null) screenLineListener.onScreenLineClick(show);
            }
        });
        OnClickListener playClick = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the listener acts. A tap while Playing is a pause request, so the
                // flag becomes true; a tap while not playing makes it false. setPlayState(Playing)
                // also clears it.
                pausedByUser = playState == PlayState.Playing;
                if (playStateListener != null) playStateListener.onPlayStateClick();
            }
        };
        playStateView.setOnClickListener(playClick);
        centerPlayView.setOnClickListener(playClick);
        voiceView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (voiceListener != null) voiceListener.onVoiceClick();
            }
        });
        screenModeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (screenModeListener != null) screenModeListener.onScreenModeClick();
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only drags update the time text here; for programmatic changes, setVideoPosition
                // sets it.
                if (fromUser) positionView.setText(TimeFormatUtils.formatTime(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                seeking = true;
                // Stops the auto-hide timer so the bar cannot vanish under the finger.
                removeCallbacks(autoHide);
                if (seekListener != null) seekListener.onSeekStart(bar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                seeking = false;
                if (seekListener != null) seekListener.onSeekStop(bar.getProgress());
                // Restarts the timer after the drag; nothing is posted unless playing.
                scheduleHide();
            }
        });
        updateAll();
    }

    private TextView button(String text) {
        TextView view = label(text);
        view.setClickable(true);
        // Eight density-independent pixels in device pixels, truncated to an int: 22 at density
        // 2.75, 12 at density 1.5.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private TextView label(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /**
     * Rebuilds the list from scratch, so calling it again after lineNum changes moves the
     * highlight without duplicating entries. A null list leaves it empty.
     */
    private void fillChannels() {
        channelView.removeAllViews();
        if (channelList == null) return;
        for (int i = 0; i < channelList.size(); i++) {
            ChannelBean channel = channelList.get(i);
            // An unnamed channel shows its one-based position, so the third entry reads "3".
            TextView item = button(channel.name == null ? String.valueOf(i + 1) : channel.name);
            item.setTextColor(i == lineNum ? Color.YELLOW : Color.WHITE);
            channelView.addView(item);
        }
    }

    private void scheduleHide() {
        // Removing first keeps at most one pending hide. When not playing, none is posted and the
        // bar stays up.
        removeCallbacks(autoHide);
        if (playState == PlayState.Playing) postDelayed(autoHide, 5000);
    }

    /**
     * Recomputes every child's visibility and text from the flags, so setters only store a value
     * and call it. It never changes the overlay's own visibility.
     */
    private void updateAll() {
        boolean full = screenMode == AliyunScreenMode.Full;
        // Three things must all hold: the bar is allowed, it is wanted or the player is in full
        // screen, and the screen is not locked. With showTitleBar false the bar is gone in small
        // mode but shows in full screen.
        titleBar.setVisibility(titleBarCanShow && (showTitleBar || full) && !screenLocked ? VISIBLE : GONE);
        // INVISIBLE keeps the title's space, so the buttons do not slide left.
        titleView.setVisibility(showTitle ? VISIBLE : INVISIBLE);
        moreView.setVisibility(showRightMoreButton ? VISIBLE : GONE);
        // Needs both the flag and a registered listener.
        pipView.setVisibility(pipEnabled && pipListener != null ? VISIBLE : GONE);
        // Only in full screen, and only with lineNum above 1 or more than one channel. A two-entry
        // list shows it; a one-entry list with lineNum 0 does not.
        lineView.setVisibility(full && (lineNum > 1 || channelList != null && channelList.size() > 1) ? VISIBLE : GONE);
        bottomBar.setVisibility(controlBarCanShow && !screenLocked ? VISIBLE : GONE);
        screenModeView.setVisibility(showFullScreen ? VISIBLE : GONE);
        screenModeView.setText(full ? "退出全屏" : "全屏");
        boolean playing = playState == PlayState.Playing;
        playStateView.setText(playing ? "暂停" : "播放");
        centerPlayView.setText(playing ? "暂停" : "播放");
        // Shown only while not playing, and only if none of setCenterPlayShow(false), a cover icon
        // or auto-play mode has turned it off.
        centerPlayView.setVisibility(centerPlayShow && !autoPlayMode && !playing ? VISIBLE : GONE);
        // Blank for a null quality or an MTS source.
        qualityView.setText(currentQuality == null || mtsSource ? "" : currentQuality);
        // Leaving full screen also closes the channel list, since the line button that toggles it
        // is then gone.
        if (!full) channelView.setVisibility(GONE);
    }

    private void notifyHideShow(boolean showing) {
        if (hideShowListener != null) hideShowListener.onHideShow(showing);
    }

    public void show() {
        if (hideType == ViewAction.HideType.End) {
            // Hidden because playback ended: stays hidden until reset.
            return;
        }
        // Any other reason is cleared, so a later hide records its own type.
        hideType = null;
        // Children are refreshed before the overlay appears, so it never shows stale labels.
        updateAll();
        setVisibility(VISIBLE);
        // The thin line gives way to the full bar; the setVisibility override brings it back on
        // the next hide.
        bottomProgress.setVisibility(GONE);
        notifyHideShow(true);
        // Starts the auto-hide countdown if playing.
        scheduleHide();
    }

    public void hide(ViewAction.HideType type) {
        // A Normal hide, such as the timer's, is ignored while barVisible is set in full screen;
        // other types still hide. When ignored, nothing happens at all, not even the listener
        // call.
        if (barVisible && type == ViewAction.HideType.Normal && screenMode == AliyunScreenMode.Full) {
            return;
        }
        // End is sticky: once set, later hide types do not overwrite it.
        if (hideType != ViewAction.HideType.End) hideType = type;
        removeCallbacks(autoHide);
        setVisibility(GONE);
        channelView.setVisibility(GONE);
        notifyHideShow(false);
    }

    public void setHideType(ViewAction.HideType type) {
        hideType = type;
    }

    /**
     * Clears playback state and the End lock, so show works again. Screen mode, lock, visibility
     * flags and listeners are left as they are.
     */
    public void reset() {
        hideType = null;
        mediaInfo = null;
        videoPosition = 0;
        pausedByUser = false;
        playState = PlayState.NotPlaying;
        seekBar.setProgress(0);
        seekBar.setSecondaryProgress(0);
        bottomProgress.setProgress(0);
        positionView.setText(TimeFormatUtils.formatTime(0));
        durationView.setText(TimeFormatUtils.formatTime(0));
        updateAll();
    }

    public void setPlayState(PlayState state) {
        playState = state;
        if (state == PlayState.Playing) pausedByUser = false;
        updateAll();
        // Starting playback starts the countdown. Any other state cancels a pending hide and posts
        // none.
        scheduleHide();
    }

    public void setMediaInfo(MediaInfo info, String quality) {
        mediaInfo = info;
        currentQuality = quality;
        // A null info gives 0, so both bars get max 0 and the duration reads as formatTime(0).
        int duration = info == null ? 0 : info.getDuration();
        seekBar.setMax(duration);
        bottomProgress.setMax(duration);
        durationView.setText(TimeFormatUtils.formatTime(duration));
        updateAll();
    }

    public void setCurrentQuality(String quality) {
        currentQuality = quality;
        updateAll();
    }

    public void setForceQuality(boolean force) {
        forceQuality = force;
    }

    public void setIsMtsSource(boolean isMtsSource) {
        mtsSource = isMtsSource;
        updateAll();
    }

    public void setVideoPosition(int position) {
        videoPosition = position;
        // While the user drags, the bar and the time text follow the finger; the thin line still
        // follows playback.
        if (!seeking) {
            seekBar.setProgress(position);
            positionView.setText(TimeFormatUtils.formatTime(position));
        }
        bottomProgress.setProgress(position);
    }

    public int getVideoPosition() {
        return videoPosition;
    }

    public void setVideoBufferPosition(int position) {
        seekBar.setSecondaryProgress(position);
        bottomProgress.setSecondaryProgress(position);
    }

    public void setLineNum(int num) {
        lineNum = num;
        // Rebuilds the list so the highlight moves to the new index. Line button visibility waits
        // for the next updateAll.
        fillChannels();
    }

    /** Moves the bottom bar to the very bottom of the player (no margin). */
    public void setParentViewBottom() {
        setBottomLayoutMargin(0);
    }

    public void setBottomLayoutMargin(int margin) {
        // bottomBar was added with this FrameLayout's LayoutParams, so the cast holds. The margin
        // is in pixels and is applied through setLayoutParams so that the layout runs again.
        LayoutParams lp = (LayoutParams) bottomBar.getLayoutParams();
        lp.bottomMargin = margin;
        bottomBar.setLayoutParams(lp);
    }

    /** With the cover's own play icon showing, the centre play button is not shown. */
    public void setScreenButtonsVisible(boolean coverEnabled, ImageView playIcon) {
        centerPlayShow = !(coverEnabled && playIcon != null);
        updateAll();
    }

    public void setScreenLockStatus(boolean locked) {
        screenLocked = locked;
        updateAll();
    }

    public void setScreenModeStatus(AliyunScreenMode mode) {
        screenMode = mode;
        updateAll();
    }

    public void updateForScreenMode(AliyunScreenMode mode) {
        setScreenModeStatus(mode);
    }

    /**
     * True maps to Full, false to Small; both go through setScreenModeStatus, which refreshes the
     * bars.
     */
    public void setFullScreen(boolean full) {
        setScreenModeStatus(full ? AliyunScreenMode.Full : AliyunScreenMode.Small);
    }

    public void updateVoiceIcon(boolean muted) {
        voiceView.setText(muted ? "取消静音" : "静音");
    }

    public void setTitleBarCanShow(boolean canShow) {
        titleBarCanShow = canShow;
        updateAll();
    }

    public void setControlBarCanShow(boolean canShow) {
        controlBarCanShow = canShow;
        updateAll();
    }

    /**
     * Same as setControlBarCanShow, and so is setBottomBarVisible: they gate the bottom bar, not
     * the whole overlay.
     */
    public void setControlBarShow(boolean show) {
        setControlBarCanShow(show);
    }

    public void setBottomBarVisible(boolean visible) {
        setControlBarCanShow(visible);
    }

    public void setShowTitleBar(boolean show) {
        showTitleBar = show;
        updateAll();
    }

    public void setShowTitle(boolean show) {
        showTitle = show;
        updateAll();
    }

    /**
     * Only the text changes; no refresh is needed, since no visibility depends on it.
     */
    public void setTitleTxt(String title) {
        titleView.setText(title);
    }

    public void setTitleTxt(String title, boolean marquee) {
        setTitleTxt(title);
        setMarquee(marquee);
    }

    public void setShowFullScreen(boolean show) {
        showFullScreen = show;
        updateAll();
    }

    public void setShowRightMoreBtn(boolean show) {
        showRightMoreButton = show;
        updateAll();
    }

    public void setShowBottomProgress(boolean show) {
        showBottomProgress = show;
        // Shows the line now only if the overlay is already hidden; otherwise the next hide brings
        // it up through setVisibility. Turning it off hides the line at once.
        bottomProgress.setVisibility(show && getVisibility() != VISIBLE ? VISIBLE : GONE);
    }

    public void setCenterPlayShow(boolean show) {
        centerPlayShow = show;
        updateAll();
    }

    /** In auto-play mode the centre play button is hidden. */
    public void setAutoPlayMode(boolean autoPlay) {
        autoPlayMode = autoPlay;
        updateAll();
    }

    /** Scrolls a long title. */
    public void setMarquee(boolean marquee) {
        titleView.setEllipsize(marquee ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
        // -1 repeats the marquee without limit. A TextView runs its marquee only while selected,
        // hence setSelected.
        titleView.setMarqueeRepeatLimit(-1);
        titleView.setSelected(marquee);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // bottomProgress is null until the constructor assigns it, and this check covers any call
        // before then. Hiding brings the line back only when showBottomProgress is on.
        if (bottomProgress != null && visibility != VISIBLE && showBottomProgress) {
            // The thin progress line stays in the parent's view while the bar is hidden.
            bottomProgress.setVisibility(VISIBLE);
        }
    }

    public void setOnSpeedClickListener(OnSpeedSelectedListener l) {
        speedListener = l;
    }

    public void setOnPlayStateClickListener(OnPlayStateClickListener l) {
        playStateListener = l;
    }

    public void setOnSeekListener(OnSeekListener l) {
        seekListener = l;
    }

    public void setOnMenuClickListener(OnMenuClickListener l) {
        menuListener = l;
    }

    public void setOnScreenLockClickListener(OnScreenLockClickListener l) {
        screenLockListener = l;
    }

    public void setOnScreenModeClickListener(OnScreenModeClickListener l) {
        screenModeListener = l;
    }

    public void setOnVoiceBtnClickListener(OnVoiceClickListener l) {
        voiceListener = l;
    }

    public void setOnBackClickListener(OnBackClickListener l) {
        backListener = l;
    }

    public void setOnShowMoreClickListener(OnShowMoreClickListener l) {
        showMoreListener = l;
    }

    /**
     * The pip button's visibility depends on a listener being set, so this refreshes the bars.
     */
    public void setOnPipClickListener(OnPipClickListener l) {
        pipListener = l;
        updateAll();
    }

    public void setOnScreenLineClickListener(OnScreenLineClickListener l) {
        screenLineListener = l;
    }

    public void setOnControlHideShowListener(OnControlHideShowListener l) {
        hideShowListener = l;
    }

    public void setOnChannelClickListener(OnChannelClickListener l) {
        channelClickListener = l;
    }
}
