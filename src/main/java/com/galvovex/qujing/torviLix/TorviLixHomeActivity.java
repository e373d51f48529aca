/*
 * Shows a stack of swipeable cards for each sub-column fetched from the server, with one pager
 * page per column and a top tab bar kept in step with the pager. For three or more columns the tab
 * bar is a gallery RecyclerView; for fewer it is a plain horizontal list. Tab and pager events
 * meet in HomeHandler messages. requestData builds a NewsListPresenter whose callbacks
 * (getNewData, getNextData, setHasMoretData) fill cardData and the TorviLixAdapter stored in
 * pageAdapters under the pager position. The bottom bar of like, comment, audio and share buttons
 * is rebuilt from the top card's map by updateBottomViewData. Vertical swipes drive moveTopView,
 * and articles can be read aloud sentence by sentence through a speech synthesizer.
 */
package com.galvovex.qujing.torviLix;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.galvovex.qujing.R;
import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.audio.manager.AudioPlayerManager;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.comment.bean.CommentMsg;
import com.galvovex.qujing.comment.ui.CommentActivity;
import com.galvovex.qujing.torviLix.adapter.GalleryItemTransformer;
import com.galvovex.qujing.torviLix.adapter.GalleryLayoutManager2;
import com.galvovex.qujing.torviLix.adapterniubility.SimpleIndicatorView;
import com.galvovex.qujing.torviLix.widget.SlideRootView;
import com.galvovex.qujing.home.model.NewsListRequest;
import com.galvovex.qujing.newsdetail.NewsDetailService;
import com.galvovex.qujing.newsdetail.fragments.DetailLivingFragment;
import com.galvovex.qujing.subscribe.adapter.SubAdapter;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StatusBarUtils2;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.HtmlUtils;
import com.galvovex.qujing.view.RatioFrameLayout;
import com.galvovex.qujing.welcome.beans.ColumnsResponse;
import com.galvovex.qujing.welcome.presenter.BasePresenter;
import com.galvovex.qujing.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.qujing.widget.ViewPagerSlide;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

import analytics.BeanHolder;
import analytics.JsonUtils;

import app.audio.AudioContentManager;
import app.audio.AudioPlayerNotifier;
import app.callback.ResultCallback;
import app.torvilix.DataListAdapter;
import app.torvilix.TorviLixAdapter;
import app.torvilix.GalleryAdapter;
import app.column.type.LiveVideoHelper;
import looppager.LoopViewHolder;
import looppager.ViewPagerLoopAdapter;
import app.ad.ApiClient;
import app.view.contract.ColumnView;
import app.crypto.NewsListPresenter;
import app.audio.playback.PlaybackListener;
import app.audio.playback.PlaybackManager;
import app.event.report.PriseRepository;
import share.ShareHelper;
import slide.SlideTouchCallback;
import app.gray.DeviceCheck;
import app.gray.Logger2;
import app.util4.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives list results from the presenter through ColumnView and player state through
 * PlaybackListener. The playback listener is added in initView and removed in onStop.
 */
public class TorviLixHomeActivity extends BaseActivity implements ColumnView, PlaybackListener {

    @BindView(R.id.viewPager)
    ViewPagerSlide viewPager;
    @BindView(R.id.indicator)
    SimpleIndicatorView simpleIndicatorView;
    @BindView(R.id.topTabBar)
    RecyclerView topTabBar;
    @BindView(R.id.topBarSmall)
    RecyclerView topBarSmall;
    @BindView(R.id.ratioFrameLayout)
    public RatioFrameLayout ratioFrameLayout;
    @BindView(R.id.slide_item_bottom_layout)
    public RelativeLayout slide_item_bottom_layout;
    @BindView(R.id.like_layout)
    View like_layout;
    @BindView(R.id.comment_layout)
    View comment_layout;
    @BindView(R.id.audio_layout)
    RelativeLayout audio_layout;
    @BindView(R.id.share_layout)
    View share_layout;
    @BindView(R.id.like_count)
    TextView like_count;
    @BindView(R.id.comment_count)
    TextView comment_count;
    @BindView(R.id.audio_icon)
    ImageView audio_icon;
    @BindView(R.id.share_icon)
    ImageView share_icon;
    @BindView(R.id.like_icon)
    ImageView like_icon;
    @BindView(R.id.comment_icon)
    ImageView comment_icon;
    @BindView(R.id.shadow_layout_child)
    RelativeLayout shadow_layout_child;
    @BindView(R.id.home_layout)
    public RelativeLayout home_layout;
    @BindView(R.id.home_icon)
    ImageView home_icon;
    @BindView(R.id.bottom_layout)
    LinearLayout bottom_layout;
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.center_icon_parent_layout)
    public RelativeLayout center_icon_parent_layout;
    @BindView(R.id.parent_layout)
    View parent_layout;
    @BindView(R.id.pic)
    public ImageView pic;

    @BindView(R.id.video_play_icon)
    public ImageView video_play_icon;

    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.content)
    public TextView content;

    @BindView(R.id.layout1)
    public RelativeLayout layout1;

    @BindView(R.id.layout2)
    public RelativeLayout layout2;

    @BindView(R.id.black_bg)
    public RelativeLayout black_bg;

    @BindView(R.id.living_status_tv)
    public TextView living_status_tv;

    @BindView(R.id.living_status_layout)
    public View living_status_layout;
    /**
     * Column whose cards are currently requested and shown. loadColumns sets it to the first
     * visible column, and the handler, tab listeners and onPageSelected later reassign it from
     * columns by pager position. requestData and the cache key in getNewData read its columnID.
     */
    NewColumn currentColumn;
    private GalleryLayoutManager2 tabLayoutManager;
    private GalleryAdapter tabBarAdapter;
    private GalleryAdapter smallTabAdapter;

    /**
     * Paging cursor for load-more requests, written by setHasMoretData. pageSize stays -1 until it
     * is known; on the first load-more, requestData then derives it from cardData.
     */
    private int nextPage = 0;
    private int pageSize = -1;
    private int lastFileId = 0;

    private boolean hasMoreData;
    int offsetIndex = 0;
    private BasePresenter presenter;

    private ArrayList<NewColumn> columns = new ArrayList<>();
    /**
     * Cards last delivered for the current column. getNewData compares their fileIDs to spot an
     * unchanged reload, and requestData uses the size and the last fileID to seed the load-more
     * cursor.
     */
    private ArrayList<HashMap<String, String>> cardData = new ArrayList<>();

    private ViewPagerLoopAdapter<NewColumn> viewPagerAdapter;

    private float lastScrollOffset = 0;
    /**
     * Spacing handed to the tab layout manager when the gallery bar is attached; onItemSelected
     * recomputes it.
     */
    private int tabSpacing = GalleryLayoutManager2.DEFAULT_TAB_SPACING;

    /**
     * Forces the next requestData past its same-column shortcut. It is set by bindView, tab
     * selection and small-tab clicks, and cleared as soon as a request goes out.
     */
    private boolean pendingReload = false;
    /**
     * Direction of the last vertical scroll on a card stack, read on ACTION_UP to choose between
     * reloading and the no-more-content toast.
     */
    private boolean isSwipeDown = true;
    /**
     * Set by a tab tap so the delayed realignment in the gallery onScrolled leaves the pager
     * alone; that runnable clears it again.
     */
    private boolean tabClicked = false;
    /**
     * True when there are fewer than three columns. It selects the small tab bar and changes how
     * requestData and the pager sync work.
     */
    private boolean fewColumns = false;
    /**
     * Pager scrollX captured when a tab gesture starts or a tab is selected. The delayed check in
     * onScrolled scrolls the pager back to it when the snapped offset disagrees.
     */
    private int lastScrollX = 0;
    /**
     * Marks the first touch event of a tab-bar gesture, so the centred tab is captured only once
     * per gesture; ACTION_UP or ACTION_CANCEL re-arms it.
     */
    private boolean tabTouchFirst = true;
    /**
     * Set when a pull on the stack restarts the presenter; getNewData clears it and shows a toast
     * if that reload brought nothing new.
     */
    private boolean loadingMore = false;
    /**
     * Column id of the last request actually sent, compared in requestData to skip duplicate
     * loads.
     */
    private int lastColumnId;

    private HomeHandler handler;

    /**
     * Pager item and tab index at the start of a drag, both -1 until first recorded. They are
     * compared when scrolling stops to tell a real page change from a drag that came back.
     */
    private long lastViewPagerItem = -1;
    private long lastTabIndex = -1;

    /**
     * Per-page adapters and card views keyed by pager position. bindView replaces both entries
     * each time a page is bound, and the current entry is looked up with currentViewPagerPosition.
     */
    private HashMap<Integer, TorviLixAdapter> pageAdapters = new HashMap<>();
    private HashMap<Integer, SlideRootView> slideRootViews = new HashMap<>();

    /**
     * Index into columns of the page in front. It is volatile, though every shown writer runs on
     * the main thread.
     */
    public volatile int currentViewPagerPosition = 0;
    /**
     * Lets the first onPageSelected request the initial column directly instead of running the
     * tab-sync logic.
     */
    private boolean firstPageSelect = true;
    String columnId;
    /**
     * fileID of the article to read aloud, stored from the card before loadAudioArticle; it must
     * parse as an integer.
     */
    private String articleId = "0";
    @BindView(R.id.fly_audio_start)
    ImageView fly_audio_start;

    @BindView(R.id.fly_audio_close)
    TextView fly_audio_close;

    @BindView(R.id.fly_audio_title)
    TextView fly_audio_title;

    @BindView(R.id.fly_audio_parent_layout)
    View fly_audio_parent_layout;

    /**
     * Called when the speech synthesizer finishes initialising. Any code other than success is
     * shown in a toast, with the code appended to the error text.
     */
    private InitListener initListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Logger2.debug(TAG_LOG, "InitListener init() code = " + code);
            if (code != ErrorCode.SUCCESS) {
                ToastUtils.show(getResources().getString(R.string.live_init_error) + code);
            }
        }
    };
    // 引擎类型
    private String engineType = SpeechConstant.TYPE_CLOUD;
    /**
     * Created only in loadAudioArticle once privacy consent is in place, and destroyed in
     * onDestroy. While it is null, speak shows a toast and the pause, resume and stop methods do
     * nothing.
     */
    private SpeechSynthesizer synthesizer;
    private String voiceName;
    /**
     * Keeps the reader panel's start button icon, the audio button icon and the speaking and
     * audioPlaying flags in step with the synthesizer. onCompleted is what chains one sentence to
     * the next.
     */
    private SynthesizerListener synthesizerListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
            fly_audio_start.setImageDrawable(getResources().getDrawable(R.drawable.fly_audio_pause_icon));
            audioPlaying = true;
            speaking = true;
            setVideoPlayIcon(true);
        }

        @Override
        public void onSpeakPaused() {
            fly_audio_start.setImageDrawable(getResources().getDrawable(R.drawable.fly_audio_start_icon));
            setVideoPlayIcon(false);
            speaking = false;
        }

        @Override
        public void onSpeakResumed() {
            fly_audio_start.setImageDrawable(getResources().getDrawable(R.drawable.fly_audio_pause_icon));
            setVideoPlayIcon(true);
            speaking = true;
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
            // Buffer and speak percentages are only stored; nothing shown reads them back.
            bufferPercent = percent;
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            speakPercent = percent;
            Logger2.warn(TAG_LOG, TAG_LOG + "--tts -onSpeakProgress,percent:" + percent + ",beginPos:" + beginPos + ",endPos:" + endPos);
        }

        @Override
        public void onCompleted(SpeechError error) {
            // A sentence that ends without error starts the next one through playNextSentence. An
            // error shows its description and the chain stops there.
            if (error == null) {
                speaking = false;
                playNextSentence();
            } else {
                ToastUtils.show(error.getPlainDescription(true));
            }
            audioPlaying = false;
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /**
     * Index of the sentence being spoken, or -1 before the first. playNextSentence increments
     * before reading, so its first call plays index 0.
     */
    private int playIndex = -1;
    private boolean speaking;
    private boolean audioPlaying;
    private int bufferPercent = 0;
    private int speakPercent = 0;
    /**
     * Set after the last sentence finishes. resumeSpeech then fetches the article again and starts
     * from the beginning instead of resuming the paused synthesizer.
     */
    private boolean playlistFinished;
    private ArrayList<String> sentences = new ArrayList<>();
    /**
     * Top margin of topView as moved by moveTopView. topViewHeight stays 0 until the first move
     * sizes the view.
     */
    private int topViewMargin = 0;
    private int topViewHeight = 0;
    /**
     * True while SlideTouchCallback is drawing a card being dragged. It stops the gesture detector
     * from moving topView at the same time, and is cleared on settle or in onSlideFinished.
     */
    private boolean slideLocked;

    /**
     * Fetches the child columns of columnId. Only columns that pass the style and visibility
     * filter become pages, and the tab bar and pager are then built from them.
     */
    private void loadColumns() {
        ApiClient.getInstance().getColumns(String.valueOf(this.columnId), "", new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // A null or empty body changes nothing, so the screen keeps whatever it showed
                // before.
                if (result != null && result.length() > 0) {
                    ColumnsResponse columnsResponse = ColumnsResponse.objectFromData(result);
                    columns.clear();
                    // When the server lists no columns, setupTabs is not called and no pager
                    // adapter exists, so the bottom buttons are hidden instead.
                    if (columnsResponse.columns.size() > 0) {
                        for (int index = 0; index < columnsResponse.columns.size(); index++) {
                            NewColumn columnBean = columnsResponse.columns.get(index);
                            String columnStyle = columnBean.columnStyle;
                            // A column gets a page only if its style exactly equals one of these
                            // seven strings and its isHide is 0. Other styles are dropped without
                            // notice.
                            boolean isShowThisCardLayout = (columnStyle.equals("新闻")
                                    || columnStyle.equals("新闻icon")
                                    || columnStyle.equals("直播")
                                    || columnStyle.equals("音频")
                                    || columnStyle.equals("活动")
                                    || columnStyle.equals("小视频")
                                    || columnStyle.equals("视频")
                            );
                            if (columnBean.isHide == 0 && isShowThisCardLayout) {
                                // The first column that passes the filter becomes the current one.
                                // A later reload keeps the earlier choice because currentColumn is
                                // only set while null.
                                if (currentColumn == null) {
                                    currentColumn = columnBean;
                                }
                                columns.add(columnBean);
                            }
                        }
                        setupTabs();
                    } else {
                        like_layout.setVisibility(View.GONE);
                        comment_layout.setVisibility(View.GONE);
                        audio_layout.setVisibility(View.GONE);
                        share_layout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onEmpty(String failResult) {

            }

        });
    }

    /**
     * Runs on the main thread when the comment screen posts a CommentMsg. It clears the static
     * refreshEventSent flag and adds one to the top card's discussion count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CommentMsg(CommentMsg msg) {
        DetailLivingFragment.refreshEventSent = false;
        updateCurrentData("countDiscuss");
    }

    /**
     * The top card is the last element of the current page's items. Its field is parsed as a
     * float, increased by one and written back without the ".0", so "12" becomes 13.0, then
     * "13.0", then "13". The bottom bar is redrawn from the changed map. A missing or non-numeric
     * field makes Float.valueOf throw.
     */
    public void updateCurrentData(String fieldName) {
        List<HashMap<String, String>> items = getCurrentPageSlideAdapter().getItems();
        if (items.size() > 0) {
            HashMap<String, String> currentData = items.get(items.size() - 1);
            if (currentData != null) {
                Float count = Float.valueOf(currentData.get(fieldName));
                count = count + 1;
                currentData.put(fieldName, (count + "").replace(".0", ""));
                updateBottomViewData(currentData);
            }
        }
    }

    /**
     * Takes the page index from the indicator view. An index past the end of columns falls back to
     * 0; with four columns, an index of 4 becomes 0.
     */
    private void syncCurrentPosition() {
        this.currentViewPagerPosition = this.simpleIndicatorView.currentIndex;
        if (this.currentViewPagerPosition > columns.size() - 1) {
            this.currentViewPagerPosition = 0;
        }
    }

    /**
     * Advances through sentences. With three sentences, successive calls play indices 0, 1 and 2;
     * the fourth finds 3 > 2, so it resets the index to -1, pauses, restores the start icon and
     * marks the list finished.
     */
    private void playNextSentence() {
        playIndex++;
        if (playIndex > sentences.size() - 1) {
            playIndex = -1;
            pauseSpeech();
            fly_audio_start.setImageDrawable(getResources().getDrawable(R.drawable.fly_audio_start_icon));
            speaking = false;
            playlistFinished = true;
            setVideoPlayIcon(false);
        } else {
            String next = sentences.get(playIndex);
            fly_audio_title.setText(next);
            speak(next);
            playlistFinished = false;
        }
    }

    /**
     * Serialises tab-bar and pager coordination on the main thread. Message 1 nudges the tab bar
     * while the pager drags, 2 loads the settled column, 3 debounces the end of a tab touch, 4
     * recentres the tab bar, and 5 syncs the small bar and the pager.
     */
    private static class HomeHandler extends Handler {

        /**
         * Held weakly so delayed messages do not keep a finished activity alive; once it is
         * collected, messages are dropped.
         */
        private final WeakReference<TorviLixHomeActivity> activityReference;

        public HomeHandler(TorviLixHomeActivity activity) {
            activityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TorviLixHomeActivity activity = activityReference.get();
            if (activity != null) {
                if (msg.what == 1) {
                    // arg1 carries the pixel amount and a non-zero arg2 means the pager moved
                    // backward, so the tab bar scrolls left by that amount.
                    boolean left = msg.arg2 != 0;
                    int scrollX = msg.arg1;
                    Logger2.info(TAG_LOG, "lastScrollViewPagerXOffset:" + activity.lastScrollOffset + " scrollX:" + scrollX);
                    if (scrollX != activity.lastScrollOffset && scrollX != 0) {
                        activity.topTabBar.smoothScrollBy(left ? -scrollX : scrollX, 0);
                    }
                } else if (msg.what == 2) {
                    activity.syncCurrentPosition();
                    activity.currentColumn = activity.columns.get(activity.currentViewPagerPosition);
                    LiveVideoHelper.isTabBarScrolling = false;
                    activity.requestData(false);
                    Logger2.info(TAG_LOG, "顶部tabBar请求数据:" + activity.currentColumn.columnName);
                } else if (msg.what == 3) {
                    if (activity.tabLayoutManager != null) {
                        View centerView = activity.tabLayoutManager.getCenterView();
                        if (centerView != null) {
                            final int selectPosition = (int) centerView.getTag();
                            removeMessages(2);
                            sendEmptyMessageDelayed(2, 10);
                        }
                    }
                } else if (msg.what == 4) {
                    if (activity.tabLayoutManager != null) {
                        int selectTab = activity.tabLayoutManager.selectedPosition;
                        if (msg.arg1 != 0) {
                            activity.topTabBar.stopScroll();
                            activity.topTabBar.smoothScrollToPosition(msg.arg1);
                            activity.topTabBar.smoothScrollBy(2, 0);
                        } else {
                            View centerView = activity.tabLayoutManager.getCenterView();
                            if (centerView != null && selectTab != (int) centerView.getTag()) {
                                activity.topTabBar.smoothScrollToPosition(selectTab);
                                activity.tabLayoutManager.selectedPosition = selectTab;
                                activity.topTabBar.smoothScrollBy(2, 0);
                            }
                        }
                    }
                } else if (msg.what == 5) {
                    int position = msg.arg1;
                    activity.smallTabAdapter.currentPosition = position;
                    activity.topBarSmall.post(new Runnable() {
                        @Override
                        public void run() {
                            activity.topBarSmall.setLeft(position == 0 ? activity.smallBarLeftFirst : activity.smallBarLeftOther);
                            activity.smallTabAdapter.notifyDataSetChanged();
                        }
                    });
                    activity.viewPager.setCurrentItem(position);
                }
            }
        }
    }

    /**
     * Left edges for the small tab bar, computed in setupTabs: half the screen width minus 27dp
     * when the first tab is selected, and minus 80dp (20dp plus 60dp) otherwise.
     */
    private int smallBarLeftFirst;
    private int smallBarLeftOther;

    /**
     * Builds the non-looping pager over columns with one offscreen page on each side, so only
     * nearby pages are bound. Each bound page creates the adapter, gesture handling and slide
     * callback that the rest of the activity finds through pageAdapters and slideRootViews.
     */
    private void setupViewPager() {
        this.viewPagerAdapter = new ViewPagerLoopAdapter<NewColumn>(this.viewPager, simpleIndicatorView) {
            @Override
            public void onScrollStateChanged(int state) {
                super.onScrollStateChanged(state);
                // Until a drag records it, the starting item is captured on the first state
                // change, except in small-bar mode.
                if (lastViewPagerItem <= 0 && !fewColumns) {
                    lastViewPagerItem = viewPager.getCurrentItem();
                }
                // A drag sets the shared scrolling flags so requestData refuses to load
                // mid-gesture. It also snapshots the pager item and the tab index, both compared
                // once the pager is idle.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    LiveVideoHelper.isViewPagerScrolling = true;
                    LiveVideoHelper.viewPagerDragged = true;
                    lastViewPagerItem = viewPager.getCurrentItem();
                    if (tabLayoutManager != null) {
                        // A selectedPosition still at 0 is replaced by the tag of the centred tab,
                        // so lastTabIndex reflects what the user sees.
                        if (tabLayoutManager.selectedPosition == 0) {
                            View centerView = tabLayoutManager.getCenterView();
                            if (centerView != null) {
                                tabLayoutManager.selectedPosition = (int) centerView.getTag();
                            }
                        }
                        lastTabIndex = tabLayoutManager.selectedPosition;
                    }
                } else if (state == ViewPager.SCROLL_STATE_IDLE || state == ViewPager.SCROLL_STATE_SETTLING) {
                    LiveVideoHelper.isViewPagerScrolling = false;
                    // When the pager comes to rest on a different item, the reader panel is
                    // hidden, speech pauses and the column load is scheduled 120 ms later via
                    // message 2. When it rests on the same item but the tab selection drifted,
                    // message 4 puts the tab bar back on lastTabIndex.
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        int currentItem = viewPager.getCurrentItem();
                        if (lastViewPagerItem != currentItem) {
                            fly_audio_parent_layout.setVisibility(View.INVISIBLE);
                            pauseSpeech();
                            speaking = false;
                            handler.removeMessages(2);
                            Logger2.info(TAG_LOG, "viewpager state=0请求数据，也调用handler2:" + currentColumn.columnName);
                            handler.sendEmptyMessageDelayed(2, 120);
                        } else if (tabLayoutManager != null && tabLayoutManager.selectedPosition != lastTabIndex) {
                            Message message = new Message();
                            message.what = 4;
                            message.arg1 = (int) lastTabIndex;
                            handler.sendMessage(message);
                        }
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels, boolean forward) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels, forward);
                Logger2.info(TAG_LOG, "lastScrollViewPagerXOffset:" + lastScrollOffset + " positionOffset:" + positionOffset
                        + " positionOffsetPixels:" + positionOffsetPixels);
                // While dragging, the tab bar follows with a tent-shaped offset of 20dp times the
                // page offset, mirrored above 0.6 and halved for arg1. At density 3 (20dp = 60px),
                // an offset of 0.3 gives 18px and arg1 9; an offset of 0.8 gives 60 × 0.2 = 12px
                // and arg1 6.
                if (LiveVideoHelper.isViewPagerScrolling && positionOffset > 0 && lastScrollOffset != positionOffset) {
                    int scrollX = (int) (DensityUtils.dp2px(mContext, 20) * (positionOffset > 0.6 ? 1 - positionOffset : positionOffset));
                    handler.sendEmptyMessage(1);
                    Message message = new Message();
                    message.arg1 = scrollX / 2;
                    message.arg2 = !forward ? 1 : 0;
                    message.what = 1;
                    handler.sendMessage(message);
                    lastScrollOffset = positionOffset;
                    Logger2.debug(TAG_LOG, "handler一次：" + scrollX);
                }
                // When the pager sits exactly on its starting item with no tab scrolling, a
                // centred tab that differs from lastTabIndex is pulled back to selectedPosition
                // with message 4.
                if (!LiveVideoHelper.isTabBarScrolling && positionOffset == 0 && positionOffsetPixels == 0
                        && tabLayoutManager != null && lastViewPagerItem == position) {
                    View centerView = tabLayoutManager.getCenterView();
                    if (centerView != null && (int) centerView.getTag() != lastTabIndex
                            && tabLayoutManager.selectedPosition > 0) {
                        Message message = new Message();
                        message.what = 4;
                        message.arg1 = tabLayoutManager.selectedPosition;
                        handler.sendMessage(message);
                        Logger2.debug(TAG_LOG, "手指按下滑动着不动位置了，但是按下时的tab下标和当前滑动过去的tab下标不一致，还原按下时的tab下标："
                                + tabLayoutManager.selectedPosition);
                    }
                }
            }

            @Override
            public int getLayoutId(int type, NewColumn data) {
                return R.layout.slide_recyclerview_layout;
            }

            @Override
            public void onViewAttached(LoopViewHolder holder, int position, NewColumn item) {
            }

            // Each bind creates a new TorviLixAdapter and overwrites the stored adapter and view
            // for this position. The previous adapter's backup items are only logged.
            // pendingReload is raised so the next requestData fetches even for the same column.
            @Override
            public void bindView(LoopViewHolder holder, int position, NewColumn item) {
                pendingReload = true;
                SlideRootView slideRootView = holder.itemView.findViewById(R.id.rvContent);
                TorviLixAdapter slideAdapter = new TorviLixAdapter(mContext, true);
                slideRootView.setAdapter(slideAdapter);
                TorviLixAdapter OldSlideAdapter = pageAdapters.get(position);
                if (OldSlideAdapter != null) {
                    List<HashMap<String, String>> dataList = OldSlideAdapter.getBackupItems();
                    Logger2.info(TAG_LOG, "dataList:" + dataList.size());
                }
                pageAdapters.put(position, slideAdapter);
                slideRootViews.put(position, slideRootView);
                // onItemUpdated redraws the bottom bar from the changed card map, and load asks
                // requestData for the next page of the current column.
                slideAdapter.setListener(new DataListAdapter.Listener() {
                    @Override
                    public void onEmpty() {
                    }

                    @Override
                    public void onDataChanged() {
                    }

                    @Override
                    public void onItemUpdated(int position, Object currentData) {
                        if (currentData != null) {
                            if (currentData instanceof HashMap) {
                                updateBottomViewData((HashMap<String, String>) currentData);
                            }
                        }
                    }

                    @Override
                    public void load(Object item) {
                        requestData(true);
                    }

                    @Override
                    public void onFirstItem(Object item) {

                    }
                });

                GestureDetector gd = new GestureDetector(mContext, new GestureDetector.OnGestureListener() {
                    @Override
                    public boolean onDown(MotionEvent e) {
                        return false;
                    }

                    @Override
                    public void onShowPress(MotionEvent e) {
                    }

                    // A tap hands the top card, the last item, to a new SubAdapter's bindItem with
                    // no view holder; returning false leaves the event to the recycler.
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        SubAdapter subAdapter = new SubAdapter();
                        subAdapter.context = mContext;
                        List<HashMap<String, String>> remainData = slideAdapter.getItems();
                        if (remainData != null && remainData.size() > 0) {
                            subAdapter.bindItem(null, remainData.get(remainData.size() - 1));
                        }
                        return false;
                    }

                    @Override
                    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                        onSlideFinished();
                        return false;
                    }

                    // GestureDetector reports distanceY as previous y minus current y, so a
                    // positive value means the finger moved up. Upward moves shift topView up and
                    // return false so the recycler keeps scrolling. Downward moves shift it down
                    // and consume the event, unless a card drag holds slideLocked. sy - ey is
                    // passed as the vertical distance used for the card scale ratio.
                    @Override
                    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                        if (e1 == null || e2 == null) {
                            return false;
                        }
                        float sy = e1.getY(); //按下位置的y值
                        float ey = e2.getY(); //移动中相对位置的y值
                        if (distanceY > 0) { // 上滑
                            isSwipeDown = false;
                            if (!slideLocked) {
                                moveTopView(false, false, Math.abs(distanceY), 0, sy - ey);
                            }
                            return false;
                        } else { //下滑
                            isSwipeDown = true;
                            if (!slideLocked) {
                                moveTopView(true, false, Math.abs(distanceY), 0, sy - ey);
                                return true;
                            }
                        }
                        return false;
                    }

                    @Override
                    public void onLongPress(MotionEvent e) {
                    }
                });
                // On ACTION_UP with no removed cards and a downward last move, the gesture counts
                // as a pull: loadingMore is set and the last presenter restarts. With one card
                // left and an upward move, the no-more-content toast is shown instead. Every touch
                // is also fed to the gesture detector.
                slideRootView.getSlideRecyclerview().setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        final int action = event.getAction();
                        if (action == MotionEvent.ACTION_UP) {
                            DataListAdapter adapter = getCurrentPageSlideAdapter();
                            List<HashMap<String, String>> deleted = adapter.getRemovedItems();
                            List items = adapter.getItems();
                            if (deleted.size() <= 0 && isSwipeDown) {
                                loadingMore = true;
                                presenter.start();
                            } else if (items.size() == 1 && !isSwipeDown) {
                                ToastUtils.show("无更多内容");
                            }
                            // Each finger lift settles topView, restoring the last removed card if
                            // the slide did not go far enough.
                            onSlideFinished();
                        }
                        return gd.onTouchEvent(event);
                    }
                });
                // Locks topView movement while the card drag is being drawn and releases it when
                // the card settles.
                slideRootView.touchCallback.setup(mContext, new SlideTouchCallback.SlideListener() {
                    @Override
                    public void onDrawing() {
                        slideLocked = true;
                    }

                    @Override
                    public void onSettled() {
                        slideLocked = false;
                    }

                });
            }

            // The first selection loads the column at that position. Later selections that the
            // pager caused, not the tab bar, move the tab selection by the page difference: with
            // lastViewPagerItem 10, current item 9 and centred tab 3, selectedPosition becomes 2.
            // Message 4 then recentres the bar.
            @Override
            public void onPageSelected(LoopViewHolder holder, int position, NewColumn item) {
                super.onPageSelected(holder, position, item);
                Logger2.info("onPageSelected ViewPagerLoopAdapter", "" + position);
                if (firstPageSelect) {
                    currentViewPagerPosition = position;
                    currentColumn = columns.get(currentViewPagerPosition);
                    firstPageSelect = false;
                    requestData(false);
                } else {
                    if (!LiveVideoHelper.isTabBarScrolling) {
                        if (lastViewPagerItem > 0 && tabLayoutManager != null) {
                            View centerView = tabLayoutManager.getCenterView();
                            if (centerView != null) {
                                int tabLeft = (int) centerView.getTag();
                                long currentItem = viewPager.getCurrentItem();
                                if (currentItem < lastViewPagerItem) { //页面往左滑过去的
                                    int offset = (int) (lastViewPagerItem - currentItem);
                                    tabLayoutManager.selectedPosition = (tabLeft - offset);
                                } else if (currentItem > lastViewPagerItem
                                        || columns.size() == 2) {
                                    int offset = (int) (currentItem - lastViewPagerItem);
                                    tabLayoutManager.selectedPosition = (tabLeft + offset);
                                }
                                handler.sendEmptyMessage(4);
                            }
                        }
                    }
                }
            }
        };
        // Auto-loop is off, so pages change only through user input or the tab code.
        this.viewPagerAdapter.setAutoLoop(false);
        this.viewPager.setAdapter(viewPagerAdapter);
        viewPager.setOffscreenPageLimit(1);
        this.viewPagerAdapter.setData(columns);
        this.viewPagerAdapter.refresh();
    }

    /**
     * Fewer than three columns get the small tab bar; otherwise the gallery bar is wired both ways
     * to the pager. The pager is built last, so the tab layout manager and adapters already exist
     * when its callbacks run.
     */
    private void setupTabs() {
        this.fewColumns = (this.columns.size() < 3);
        // Smooth page animation is enabled only in small-bar mode.
        viewPager.setIsSmoothScroll(fewColumns);
        if (!fewColumns) {
            this.topTabBar.setVisibility(View.VISIBLE);
            this.topBarSmall.setVisibility(View.GONE);

            tabLayoutManager = new GalleryLayoutManager2(RecyclerView.HORIZONTAL, columns.size());
            tabLayoutManager.attachToRecyclerView(this.topTabBar, tabSpacing);
            tabLayoutManager.setItemTransformer(new GalleryItemTransformer());
            this.tabBarAdapter = new GalleryAdapter(this, columns);
            topTabBar.setAdapter(this.tabBarAdapter);
            tabBarAdapter.setOnItemClickListener(new GalleryAdapter.OnItemClickListener() {
                // Moves the pager toward the tapped tab one setCurrentItem call at a time, for
                // tabs one or two away. With centred tab 2 and tapped tab 4 the offset is 2, so
                // the pager advances twice; a tab three or more away leaves the pager unchanged.
                // The tapped index still becomes selectedPosition, the column is loaded and
                // message 4 recentres the bar.
                @Override
                public void onItemClick(View view, String itemPosition) {
                    tabClicked = true;
                    View centerView = tabLayoutManager.getCenterView();
                    int tabIndex = Integer.valueOf(itemPosition);
                    int offsetIndex = 0;
                    int currentTab = 0;
                    if (centerView != null) {
                        currentTab = (int) centerView.getTag();
                        if (currentTab < tabIndex) {
                            offsetIndex = tabIndex - currentTab;
                            if (offsetIndex == 1) {
                                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                            } else if (offsetIndex == 2) {
                                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                                int ci = viewPager.getCurrentItem();
                                viewPager.setCurrentItem(ci + 1);
                            }
                        } else {
                            offsetIndex = currentTab - tabIndex;
                            if (offsetIndex == 1) {
                                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                            } else if (offsetIndex == 2) {
                                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                                int ci = viewPager.getCurrentItem();
                                viewPager.setCurrentItem(ci - 1);
                            }
                        }
                    }
                    int index = viewPager.getCurrentItem();
                    lastViewPagerItem = index;
                    syncCurrentPosition();
                    currentColumn = columns.get(currentViewPagerPosition);
                    tabLayoutManager.selectedPosition = tabIndex;
                    handler.sendEmptyMessage(4);
                    requestData(false);
                    Logger2.info(TAG_LOG, "顶部tabBar 点击请求数据:" + currentColumn.columnName);

                }
            });

            // Each tab that snaps into the centre moves the pager one page in the scroll
            // direction. The new item is recorded, a reload is forced and the pager scrollX is
            // kept for the realignment check.
            tabLayoutManager.setOnItemSelectedListener(new GalleryLayoutManager2.OnItemSelectedListener() {
                @Override
                public void onItemSelected(RecyclerView recyclerView, View item, int position, boolean backward) {
                    // Modulo by the selected position. Position 0 keeps the current spacing.
                    if (position != 0) {
                        // With seven columns and selected position 3, the spacing becomes 7 % 3 =
                        // 1.
                        tabSpacing = tabBarAdapter.columns.size() % position;
                    }
                    int currentViewPagerItem = viewPager.getCurrentItem();

                    int nextItem = 0;
                    if (backward) {
                        nextItem = currentViewPagerItem - 1;
                    } else {
                        nextItem = currentViewPagerItem + 1;
                    }
                    viewPager.setCurrentItem(nextItem);
                    lastViewPagerItem = nextItem;
                    pendingReload = true;
                    syncCurrentPosition();
                    currentColumn = columns.get(currentViewPagerPosition);
                    tabLayoutManager.selectedPosition = position;
                    requestData(false);
                    lastScrollX = viewPager.getScrollX();
                    Logger2.debug(TAG_LOG, "onItemSelected：" + lastViewPagerItem + " lastScrollX:" + lastScrollX);
                }

                @Override
                public void onSettled(RecyclerView recyclerView, int position) {
                }

                // When the tab bar stops (scrollOffset 0), the pager scrollX is snapped to a page
                // boundary. Values under 500px go to 0; otherwise the value is floored to a
                // multiple of the screen width, so 2300 on a 1080px screen becomes 2160. After 240
                // ms, a snapped value that differs from lastScrollX, with no pager drag or tab tap
                // involved, sends the pager back to lastScrollX.
                @Override
                public void onScrolled(RecyclerView recyclerView, View item, int position, int scrollOffset, boolean left) {
                    int screenWidth = readApp.screenWidth;//获取手机的分辨率宽度
                    Logger2.debug(TAG_LOG, "isTabBarScrolling:" + LiveVideoHelper.isTabBarScrolling
                            + " isViewPagerScrolling:" + LiveVideoHelper.isViewPagerScrolling);
                    if (scrollOffset == 0) {
                        int scrollX = viewPager.getScrollX();
                        int remainder = scrollX % screenWidth;
                        if (Math.abs(scrollX) < 500) {
                            viewPager.scrollTo(0, 0);
                        } else {
                            final int aligned = (screenWidth * (Math.abs(scrollX) / screenWidth));
                            if (scrollX < 0) {
                                viewPager.scrollTo(-aligned, 0);
                            } else {
                                viewPager.scrollTo(aligned, 0);
                            }
                            Logger2.info(TAG_LOG, " scrollX:" + scrollX + "  scrollX%1080=" + remainder + "    v2:" + aligned + " lastScrollX:" + lastScrollX);
                            getWindow().peekDecorView().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    if (Math.abs(aligned) != Math.abs(lastScrollX)
                                            && !LiveVideoHelper.viewPagerDragged && !tabClicked) {
                                        Logger2.info(TAG_LOG, "===========错位了，要往回滑动屏幕宽度的距离");
                                        viewPager.scrollTo(lastScrollX, 0);
                                    }
                                    tabClicked = false;
                                }
                            }, 240);
                        }
                    } else {
                        // Converts tab movement into pager pixels: scrollOffset times the integer
                        // ratio of screen width to 25.5dp, divided by density. On a 1080px screen
                        // at density 3, 25.5dp is about 76px, the ratio is 14, and an offset of 6
                        // moves the pager 6 × 14 / 3 = 28px.
                        int step = (int) (scrollOffset * (screenWidth / DensityUtils.dp2px(mContext, 25.5f)) / Resources.getSystem().getDisplayMetrics().density);
                        if (left) {
                            viewPager.scrollBy(step, 0);
                        } else {
                            viewPager.scrollBy(step, 0);
                        }
                    }

                }
            });

            // A touch on the tab bar sets isTabBarScrolling, which blocks requestData until
            // message 2 clears it. The first event of a gesture captures the centred tab and
            // clears viewPagerDragged. Lifting the finger re-arms that capture and sends message 3
            // after 120 ms.
            topTabBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                        case MotionEvent.ACTION_MOVE:
                            LiveVideoHelper.isTabBarScrolling = true;
                            if (tabTouchFirst) {
                                tabTouchFirst = false;
                                View centerView = tabLayoutManager.getCenterView();
                                if (centerView != null) {
                                    int position = (int) centerView.getTag();
                                    tabLayoutManager.selectedPosition = position;
                                }
                                LiveVideoHelper.viewPagerDragged = false;
                            }
                            // The pager offset is captured at ACTION_DOWN, or on a move if none
                            // was recorded yet.
                            if (event.getAction() == MotionEvent.ACTION_DOWN || lastScrollX == 0) {
                                lastScrollX = viewPager.getScrollX();
                            }
                            break;
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP:
                            tabTouchFirst = true;
                            handler.sendEmptyMessageDelayed(3, 120);
                            break;
                    }
                    // Returns false so the RecyclerView still performs its own scrolling.
                    return false;
                }
            });

            topTabBar.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
            tabLayoutManager.setOnItemScrollListener(new GalleryLayoutManager2.OnItemScrollListener() {
                @Override
                public void onItemScrolled(int position, int offset) {
                }
            });
        } else {
            // Small-bar mode uses a plain horizontal list. Its left edge is shifted so the
            // selected tab sits near the screen centre.
            this.topBarSmall.setVisibility(View.VISIBLE);
            this.topTabBar.setVisibility(View.GONE);
            this.topBarSmall.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            this.smallTabAdapter = new GalleryAdapter(mContext, columns);
            topBarSmall.setAdapter(smallTabAdapter);
            smallBarLeftFirst = readApp.screenWidth / 2 - DensityUtils.dp2px(mContext, 27);
            smallBarLeftOther = readApp.screenWidth / 2 - DensityUtils.dp2px(mContext, 20) - DensityUtils.dp2px(mContext, 60);
            // setLeft lasts only until the next layout pass assigns the bounds again, so the edge
            // for the current tab is reapplied after every global layout.
            topBarSmall.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    float offsetX = topBarSmall.getX();
                    float offsetY = topBarSmall.getY();
                    int left = topBarSmall.getLeft();
                    topBarSmall.setLeft(smallTabAdapter.currentPosition == 0 ? smallBarLeftFirst : smallBarLeftOther);
                }
            });
            // The tapped view's tag is the column index. The column is loaded directly, and
            // requestData then sends message 5, which moves the pager to match.
            smallTabAdapter.setOnItemClickListener(new GalleryAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, String itemPosition) {
                    int position = (int) view.getTag();
                    currentViewPagerPosition = position;
                    pendingReload = true;
                    currentColumn = columns.get(currentViewPagerPosition);
                    requestData(false);
                }
            });
        }
        setupViewPager();
    }

    /**
     * Delivers a fresh list for a column, ignored once the activity is finishing or its views are
     * gone. The first element is dropped when needRemoveTop is set and another when
     * remainTodayArticle is set, so both drop two. A list with the same fileIDs in the same order
     * as cardData counts as no new data. An empty list becomes a single placeholder card and hides
     * the bottom buttons.
     */
    @Override
    public void getNewData(int columnId, ArrayList<HashMap<String, String>> dataList, boolean needRemoveTop, boolean remainTodayArticle, boolean hasCache) {
        if (isFinishing() || mContext == null || isDestroyed() || topTabBar == null) {
            return;
        }
        final boolean emptyData;
        boolean equal = false;
        if (needRemoveTop) {
            dataList.remove(0);
        }
        if (remainTodayArticle) {
            dataList.remove(0);
        }
        emptyData = (dataList.size() == 0);
        boolean isNoData = emptyData;
        if (dataList.size() > 0) {
            // Lists of equal length are compared position by position: three cards with fileIDs
            // 11, 12, 13 against 11, 12, 13 give equal; a change at any index stops the loop with
            // equal false. Lists of different length always count as new.
            if (dataList.size() == cardData.size()) {
                equal = true; //所有文章的fileID都相同表示没有最新内容
                for (int i = 0; i < cardData.size(); i++) {
                    String fileID = cardData.get(i).get("fileID");
                    String newFileID = dataList.get(i).get("fileID");
                    if (!newFileID.equals(fileID)) {
                        equal = false;
                        break;
                    }
                }
                isNoData = equal;
            }
            cardData.clear();
            cardData.addAll(dataList);
        } else {
            updateBottomViewData(null);
            HashMap<String, String> data = new HashMap<>();
            data.put("isHint", "true");
            data.put("isNoData", "true");
            dataList.add(data);
            cardData.clear();
            cardData.addAll(dataList);
        }
        if (loadingMore && isNoData) {
            loadingMore = false;
            ToastUtils.show("无更多新内容");
        }
        // Records the load time in milliseconds under a key ending in the current column id, such
        // as key_news_column_update_time_12 for column 12.
        mCache.put("key_news_column_update_time_" + currentColumn.columnID, "" + System.currentTimeMillis());
        // The page update is posted to the decor view so it runs on the main thread after the
        // current work. emptyData is passed as the equalNew flag of replaceData.
        getWindow().peekDecorView().post(new Runnable() {
            @Override
            public void run() {
                refreshSlidePages(columnId + "", dataList, false, emptyData);
            }
        });
    }

    /**
     * Appends a further page to cardData and to the matching column's adapter; an empty page
     * changes nothing.
     */
    @Override
    public void getNextData(int columnId, ArrayList<HashMap<String, String>> dataList) {
        if (dataList.size() > 0) {
            Logger2.warn(TAG_LOG, TAG_LOG + "-getNextData-" + dataList.size());
            cardData.addAll(dataList);
            mCache.put("key_news_column_update_time_" + currentColumn.columnID, "" + System.currentTimeMillis());
            getWindow().peekDecorView().post(new Runnable() {
                @Override
                public void run() {
                    refreshSlidePages(columnId + "", dataList, true, false);
                }
            });
        }
    }

    /**
     * Finds the column whose id, as a string, equals columnId. Its adapter gets the data appended
     * or replaced, the bottom bar is drawn from its new top card and the adapter is re-attached.
     * Every other bound page that still holds backup items is re-attached and refreshed too.
     */
    private void refreshSlidePages(String columnId, ArrayList<HashMap<String, String>> cacheData,
                                   boolean addAfterLast, boolean equalNew) {
        if (viewPagerAdapter != null) {
            for (int i = 0; i < columns.size(); i++) {
                int templateId = columns.get(i).columnID;
                if (columnId.equals(templateId + "")) {
                    TorviLixAdapter cacheAdapter = pageAdapters.get(i);
                    if (addAfterLast) {
                        cacheAdapter.addData(cacheData, true);
                    } else {
                        cacheAdapter.replaceData(cacheData, equalNew);
                    }
                    cacheAdapter.resetLoading();
                    List<HashMap<String, String>> items = cacheAdapter.getItems();
                    if (items != null && items.size() > 0) {
                        HashMap<String, String> lastData = items.get(items.size() - 1);
                        updateBottomViewData(lastData);
                        slideRootViews.get(i).setAdapter(cacheAdapter);
                        cacheAdapter.notifyDataSetChanged();
                    }

                } else {
                    TorviLixAdapter cacheAdapter = pageAdapters.get(i);
                    if (cacheAdapter != null) {
                        cacheAdapter.resetLoading();
                        List<HashMap<String, String>> items = cacheAdapter.getBackupItems();
                        if (items != null && items.size() > 0) {
                            slideRootViews.get(i).setAdapter(cacheAdapter);
                            cacheAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads cards for currentColumn unless there is no column, the same column was just requested
     * without a forced reload or a load-more, or the tab bar or pager is scrolling. A new
     * presenter is built for each request and kept in presenter for the pull-to-reload path.
     */
    private void requestData(boolean forLoadMore) {
        if (currentColumn == null) {
            return;
        }
        if (currentColumn.columnID == lastColumnId
                && !pendingReload && !forLoadMore) {
            Logger2.info(TAG_LOG, "请求的接口数据是当前栏目，不重新请求:" + currentColumn.columnName);
            return;
        }
        if (LiveVideoHelper.isTabBarScrolling || LiveVideoHelper.isViewPagerScrolling) {
            Logger2.info(TAG_LOG, "正在滑动，不请求数据isTabBarScrolling：" + LiveVideoHelper.isTabBarScrolling
                    + "  isViewPagerScrolling：" + LiveVideoHelper.isViewPagerScrolling);
            return;
        }
        // Cleared only once a request is certain to go out, so a blocked call keeps the forced
        // reload for the next attempt.
        pendingReload = false;
        lastColumnId = currentColumn.columnID;
        Logger2.info(TAG_LOG, "请求的接口数据：currentColumn:" + currentColumn.columnName);
        NewsListRequest newsListRequest = new NewsListRequest();
        newsListRequest.context = this.mContext;
        newsListRequest.listener = this;
        newsListRequest.column = Column.NewColumn2ColumnBean(currentColumn);
        NewsListPresenter newsListPresenter = new NewsListPresenter(newsListRequest);
        presenter = newsListPresenter;
        newsListPresenter.lastVersion = "1";
        // For load-more, the cursor from setHasMoretData is used. If none arrived yet, pageSize
        // becomes the current card count and lastFileId the last card's fileID: "345" gives 345,
        // and a fileID that is not an integer throws NumberFormatException.
        if (forLoadMore) {
            if (pageSize == -1) {
                pageSize = cardData.size();
                if (lastFileId <= 0) {
                    lastFileId = Integer.valueOf((cardData.get(cardData.size() - 1)).get("fileID"));
                }
            }
            ((NewsListPresenter) presenter).loadMore(true, nextPage, pageSize, lastFileId, offsetIndex);
        } else {
            // In small-bar mode a page that already holds backup items is not fetched again.
            // Message 5 is sent either way so the small bar and pager follow
            // currentViewPagerPosition.
            if (!fewColumns) {
                presenter.start();
            } else {
                DataListAdapter adapter = getCurrentPageSlideAdapter();
                if (adapter == null || !(adapter.getBackupItems().size() > 0)) {
                    presenter.start();
                }
                Message message = new Message();
                message.what = 5;
                message.arg1 = currentViewPagerPosition;
                handler.sendMessage(message);
            }
        }
    }

    /**
     * Keeps the caller's list itself as cardData, so later changes to that list are seen by the
     * fileID comparison and the load-more cursor.
     */
    public void loadLocalData(ArrayList<HashMap<String, String>> dataList) {
        this.cardData = dataList;

    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return null;
    }

    /**
     * Reads the column id from the "cid" extra; an empty value becomes "-1" before loadColumns
     * sends it.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        this.columnId = extras.getString("cid");
        if (StringUtils.isEmpty(columnId)) {
            columnId = "-1";
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fly_card_home_activity_layout;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void initData() {
    }

    /**
     * Makes the status bar transparent and pads the root by its height, then recolours backgrounds
     * and icons for dark and gray modes. It registers for events and playback callbacks and tints
     * the count badges. On screens 1920px tall or shorter, the pager gets an 85dp top margin and
     * the bottom bar 15dp.
     */
    @Override
    protected void initView() {
        StatusBarUtils2.setTransparent(this);
        parent_layout.setPadding(0, readApp.staBarHeight, 0, 0);
        if (readApp.isDarkMode) {
            Drawable drawable1 = layout1.getBackground();
            // These backgrounds are cast to GradientDrawable, so the layouts must give these views
            // shape backgrounds; anything else throws ClassCastException.
            GradientDrawable gradientDrawable1 = (GradientDrawable) drawable1;
            Drawable drawable2 = layout2.getBackground();
            GradientDrawable gradientDrawable2 = (GradientDrawable) drawable2;
            GradientDrawable gradientDrawable3 = (GradientDrawable) shadow_layout_child.getBackground();
            GradientDrawable gradientDrawable4 = (GradientDrawable) home_layout.getBackground();
            int bgColor = getResources().getColor(R.color.card_bg_color_dark);
            gradientDrawable1.setColor(bgColor);
            gradientDrawable2.setColor(bgColor);
            gradientDrawable3.setColor(bgColor);
            gradientDrawable4.setColor(bgColor);
            layout1.setBackground(gradientDrawable1);
            layout2.setBackground(gradientDrawable2);
            shadow_layout_child.setBackground(gradientDrawable3);
            home_layout.setBackground(gradientDrawable4);
            comment_icon.setColorFilter(getResources().getColor(R.color.white_dark));
            share_icon.setColorFilter(getResources().getColor(R.color.white_dark));
            home_icon.setColorFilter(getResources().getColor(R.color.white_dark));
        }
        // Registration is checked first, since registering the same subscriber twice makes
        // EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (readApp.isOneKeyGray) {
            int bgColor = getResources().getColor(R.color.one_key_grey);
            Drawable drawable = center_icon_parent_layout.getBackground();
            GradientDrawable gradientDrawable = (GradientDrawable) drawable;
            gradientDrawable.setColor(bgColor);
        }
        PlaybackManager.getInstance().addListener(this);
        Drawable drawable = like_count.getBackground();
        GradientDrawable gradientDrawable = (GradientDrawable) drawable;

        Drawable drawable1 = comment_count.getBackground();
        GradientDrawable gradientDrawable1 = (GradientDrawable) drawable1;

        gradientDrawable.setColor(dialogColor);

        gradientDrawable1.setColor(dialogColor);
        home_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Only screens whose height is at most 1920px get the tighter margins; taller screens keep
        // the layout values.
        if (readApp.screenHeight <= 1920) {
            ViewGroup.MarginLayoutParams viewPagerParams = (ViewGroup.MarginLayoutParams) viewPager.getLayoutParams();
            viewPagerParams.topMargin = DensityUtils.dp2px(mContext, 85);
            viewPager.setLayoutParams(viewPagerParams);

            ViewGroup.MarginLayoutParams bottomParams = (ViewGroup.MarginLayoutParams) bottom_layout.getLayoutParams();
            bottomParams.bottomMargin = DensityUtils.dp2px(mContext, 15);
            bottom_layout.setLayoutParams(bottomParams);
        }
        // The handler is created before loadColumns, whose result builds the tabs and the pager
        // that post messages to it.
        handler = new HomeHandler(this);
        loadColumns();
    }


    /**
     * A failed load resyncs the page index from the indicator and hides all four bottom buttons.
     */
    @Override
    public void showError(String error) {
        if (viewPagerAdapter != null) {
            syncCurrentPosition();
        }
        updateBottomViewData(null);
    }

    public void showException(String error) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showCloseApp() {

    }

    @Override
    public void loadingStart() {

    }

    @Override
    public void loadingEnd() {

    }

    @Override
    public void startLoadNetData(boolean isLoading, boolean isRefresh) {

    }

    @Override
    public void playingArticleData(AudioArticleBean currentArticle) {

    }

    @Override
    public void playInfoListener(long playedTime) {

    }

    /**
     * When shared playback pauses, the audio button shows the generic audio icon at 27dp.
     */
    @Override
    public void pause() {
        setAudioIconSize(27);
        audio_icon.setImageDrawable(getResources().getDrawable(R.drawable.fly_audio_icon));
    }

    @Override
    public void start() {
        setVideoPlayIcon(true);
    }

    @Override
    public void stop() {

    }

    @Override
    public void bufferListener(long percent) {
    }

    @Override
    public void playLast() {

    }

    @Override
    public void playNext() {

    }

    @Override
    public void CanPlayLast(boolean canPlay) {

    }

    @Override
    public void CanPlayNext(boolean canPlay) {

    }

    @Override
    public void articleRecall(int articleId, String state) {

    }

    @Override
    public void destory() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void getCurrentColumn(NewColumn columnBean) {

    }

    @Override
    public void setSubColumn(NewColumn parentColumn, ArrayList<NewColumn> data) {

    }


    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }

    /**
     * Pairs with addListener in initView and releases the shared video player held by
     * LiveVideoHelper.
     */
    @Override
    protected void onStop() {
        super.onStop();
        PlaybackManager.getInstance().removeListener(this);
        LiveVideoHelper.releasePlayer();

    }

    /**
     * Playing shows the pause drawable at 27dp, stopped shows the start drawable at 37dp.
     */
    public void setVideoPlayIcon(boolean playing) {
        setAudioIconSize(playing ? 27 : 37);
        audio_icon.setImageDrawable(getResources().getDrawable(playing ? R.drawable.fly_audio_pause_icon : R.drawable.fly_audio_start_icon));
    }

    /**
     * Width and height get the same dp value, converted to pixels.
     */
    private void setAudioIconSize(int dpSize) {
        ViewGroup.LayoutParams layoutParams = audio_icon.getLayoutParams();
        layoutParams.height = layoutParams.width = DensityUtils.dp2px(mContext, dpSize);
        audio_icon.setLayoutParams(layoutParams);

    }

    /**
     * Configures the synthesizer from the "tts_setting" preferences, clearing earlier parameters
     * first. The cloud engine uses the stored voice, falling back to the string resource, with
     * speed, pitch and volume defaulting to "50". The local engine gets an empty voice name. The
     * stream type defaults to "3", the value of AudioManager.STREAM_MUSIC, and output is saved as
     * a wav file on external storage.
     */
    private void applySpeechParams() {
        if (synthesizer != null) {
            SharedPreferences mSharedPreferences;
            mSharedPreferences = getSharedPreferences("tts_setting", MODE_PRIVATE);
            voiceName = getResources().getString(R.string.tts_voice_name);//默认发音人

            synthesizer.setParameter(SpeechConstant.PARAMS, null);
            // 根据合成引擎设置相应参数
            if (engineType.equals(SpeechConstant.TYPE_CLOUD)) {
                synthesizer.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
                // 设置在线合成发音人
                voiceName = mSharedPreferences.getString("voice_name_preference", voiceName);
                synthesizer.setParameter(SpeechConstant.VOICE_NAME, voiceName);
                //设置合成语速
                synthesizer.setParameter(SpeechConstant.SPEED, mSharedPreferences.getString("speed_preference", "50"));
                //设置合成音调
                synthesizer.setParameter(SpeechConstant.PITCH, mSharedPreferences.getString("pitch_preference", "50"));
                //设置合成音量
                synthesizer.setParameter(SpeechConstant.VOLUME, mSharedPreferences.getString("volume_preference", "50"));
            } else {
                synthesizer.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_LOCAL);
                synthesizer.setParameter(SpeechConstant.VOICE_NAME, "");
            }
            //设置播放器音频流类型
            synthesizer.setParameter(SpeechConstant.STREAM_TYPE, mSharedPreferences.getString("stream_preference", "3"));
            // 设置播放合成音频打断音乐播放
            synthesizer.setParameter(SpeechConstant.KEY_REQUEST_FOCUS, "true");

            // 设置音频保存格式与路径
            synthesizer.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
            synthesizer.setParameter(SpeechConstant.TTS_AUDIO_PATH, Environment.getExternalStorageDirectory() + "/msc/tts.wav");
        }
    }

    /**
     * HTML markup is stripped from the sentence before speaking. Only a successful start wires the
     * panel's start button to toggleSpeech; a missing synthesizer shows a toast instead.
     */
    private void speak(String sentence) {
        if (synthesizer != null) {
            String content = Html.fromHtml(sentence).toString();
            int code = synthesizer.startSpeaking(content, synthesizerListener);
            if (code == ErrorCode.SUCCESS) {
                fly_audio_start.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleSpeech();
                    }
                });
            }
        } else {
            ToastUtils.show(getResources().getString(R.string.detail_notsuccess_playvoice));
        }
    }

    /**
     * Chooses pause or resume from the speaking flag; resuming also switches the audio button to
     * its playing icon.
     */
    private void toggleSpeech() {
        if (speaking) {
            Logger2.warn(TAG_LOG, TAG_LOG + "--tts - pause");
            pauseSpeech();
        } else {
            Logger2.warn(TAG_LOG, TAG_LOG + "--tts - resume");
            resumeSpeech();
            setVideoPlayIcon(true);
        }
    }

    private void pauseSpeech() {
        if (synthesizer != null) {
            synthesizer.pauseSpeaking();
            speaking = false;
        }
    }

    /**
     * After the last sentence has played, resuming fetches the article again and starts from the
     * first sentence. Otherwise the paused synthesizer continues.
     */
    private void resumeSpeech() {
        if (synthesizer != null) {
            if (playlistFinished) {
                loadAudioArticle();
            } else {
                synthesizer.resumeSpeaking();
            }
            speaking = true;
        }
    }

    /**
     * Clears audioPlaying even when no synthesizer exists; the speaking flag changes only when one
     * does.
     */
    private void stopSpeech() {
        audioPlaying = false;
        if (synthesizer != null) {
            synthesizer.stopSpeaking();
            speaking = false;
        }
    }

    /**
     * Fetches the article for articleId. Only a response with an "articleType" key is used: the
     * reader panel is shown, other audio output is shut down, and the HTML-free content is split
     * into sentences. The synthesizer is created right away when privacy is already agreed,
     * otherwise after the dialog reports agreement. playNextSentence runs immediately either way,
     * so a synthesizer still waiting on the dialog produces the failure toast for the first
     * sentence.
     */
    private void loadAudioArticle() {
        ApiClient.getInstance().getRequest(NewsDetailService.buildArticleUrl(Integer.valueOf(articleId)), new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                HashMap<String, Object> mAudioDetail = JSON.parseObject(result, HashMap.class);
                if (mAudioDetail != null && mAudioDetail.containsKey("articleType")) {
                    fly_audio_parent_layout.setVisibility(View.VISIBLE);
                    AudioPlayerNotifier.release(false, false);
                    AudioContentManager.shutdown(false, false);
                    AudioPlayerManager.closePlayer(false);
                    String textPreview = JsonUtils.getStringValue(mAudioDetail, "content");
                    String content = HtmlUtils.stripHtml(textPreview);
                    // Splitting on "。" turns "A。B。" into ["A", "B"], since String.split drops
                    // trailing empty strings. Text without that mark becomes a single sentence.
                    String[] sentenceList = content.split("。");
                    sentences.clear();
                    playIndex = -1;
                    if (sentenceList != null && sentenceList.length > 0) {
                        for (int i = 0; i < sentenceList.length; i++) {
                            sentences.add(sentenceList[i]);
                        }
                        stopSpeech();
                        if (!readApp.isAgreePrivacy && !readApp.isInitedSDK) {
                            showPrivacyDialog();

                            setmOnPrivacyClickListener(new BaseActivity.PrivacyResultListener() {
                                @Override
                                public void onPrivacyResult(boolean isAgree) {
                                    materialPrivacyDialog = null;
                                    if (isAgree) {
                                        initSDKMethod();
                                        checkReadPhoneStatusPermissions();
                                        synthesizer = SpeechSynthesizer.createSynthesizer(mContext, initListener);
                                        applySpeechParams();
                                    }
                                }
                            });
                        } else if (readApp.isAgreePrivacy) {
                            readApp.initXunfeiSDK();
                            synthesizer = SpeechSynthesizer.createSynthesizer(mContext, initListener);
                            applySpeechParams();
                        }
                        playNextSentence();
                        fly_audio_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                stopSpeech();
                                fly_audio_parent_layout.setVisibility(View.INVISIBLE);
                            }
                        });
                    }
                }
            }

            @Override
            public void onEmpty(String failResult) {

            }

        });
    }

    /**
     * Settles the card stack when a gesture ends. If topView moved less than half the screen
     * height, for example a margin of -300 against half of 2340, the last removed card is put back
     * on top, the bottom bar redrawn from it and its removed entry dropped. topView is then parked
     * off screen.
     */
    private void onSlideFinished() {
        int halfScreen = readApp.screenHeight / 2;
        if (Math.abs(topViewMargin) < halfScreen) {
            List<HashMap<String, String>> removedData = getCurrentPageSlideAdapter().getRemovedItems();
            if (removedData.size() > 0) {
                HashMap<String, String> srcData = removedData.get(removedData.size() - 1);
                if (srcData != null) {
                    updateBottomViewData(srcData);
                    List<HashMap<String, String>> backData = new ArrayList<>();
                    backData.add(srcData);
                    getCurrentPageSlideAdapter().addData(backData, true);
                    getCurrentPageSlideAdapter().resetLoading();
                    getCurrentPageSlideAdapter().deleteRemovedItem(removedData.size() - 1);
                }
            }
        }
        slideLocked = false;
        topViewMargin = topViewHeight;
        moveTopView(false, true, 1, 0, 0);
    }

    /**
     * 移动原来的头部图层
     *
     * @param isSwipeDown 是否向下滑动
     * @param complete    移动完成
     * @param value       本次移动的距离
     * @param dx          用于计算卡片缩放比例的横向距离
     * @param dy          用于计算卡片缩放比例的纵向距离
     */
    private void moveTopView(boolean isSwipeDown, boolean complete, float value, float dx, float dy) {
        // Nothing moves for a non-positive distance, or when no card has been removed yet unless
        // this call completes the slide.
        List<HashMap<String, String>> removedItems = getCurrentPageSlideAdapter().getRemovedItems();
        if (value <= 0 || (removedItems.size() == 0 && !complete)) {
            return;
        }
        View topView = getTopView();
        if (topView == null) {
            return;
        }
        // The last removed card is bound into topView's widgets once per gesture; a completing
        // call clears the flag for the next gesture.
        if (!bottomInfoBound && !complete) {
            HashMap<String, String> lastData = getCurrentPageSlideAdapter().getLastRemovedItem();
            if (lastData != null) {
                LiveVideoHelper.bindListItem(mContext, -1, lastData, ratioFrameLayout, slide_item_bottom_layout, title, pic, content, video_play_icon, null, living_status_layout, living_status_tv, null);
                bottomInfoBound = true;
            }
        }
        if (complete) {
            bottomInfoBound = false;
        }
        // On first use, topView is sized from LiveVideoHelper.playerState and currentState and
        // placed one height above its slot.
        if (topViewHeight == 0) {
            topViewHeight = LiveVideoHelper.playerState;
            ViewGroup.MarginLayoutParams moveParams = (ViewGroup.MarginLayoutParams) topView.getLayoutParams();
            moveParams.height = topViewHeight;
            moveParams.width = LiveVideoHelper.currentState;
            moveParams.topMargin = -topViewHeight;
            topView.setLayoutParams(moveParams);
        }
        if (topViewMargin == 0) {
            topViewMargin = topViewHeight;
        }
        ViewGroup.MarginLayoutParams moveParams = (ViewGroup.MarginLayoutParams) topView.getLayoutParams();
        if (isSwipeDown) {
            moveParams.topMargin = ((int) (topViewMargin + value));
        } else {
            moveParams.topMargin = ((int) (topViewMargin - value));
        }
        // Completion parks topView at minus its height, whatever the distance passed.
        if (complete) {
            moveParams.topMargin = topViewMargin = -topViewHeight;
        }
        topView.setLayoutParams(moveParams);
        topViewMargin = moveParams.topMargin;
        try {
            // Opacity follows the margin: with a height of 600 and a margin of -150, alpha is 1 -
            // 150/600 = 0.75.
            float topViewAlphaValue = 1 - ((float) Math.abs(topViewMargin) / topViewHeight);
            topView.setAlpha(topViewAlphaValue);

            // Scale ratio is the gesture distance over 1.5 times the recycler width, capped at 1.
            float distance = (float) Math.hypot(dx, dy); // 计算出滑动的距离
            float canDistance = getCurrentSlideRootView().getSlideRecyclerview().getWidth() * 1.5f; // 页面偏移最大距离
            float ratio = distance / canDistance;
            if (ratio > 1) ratio = 1;

            int maxVisibleSize = LiveVideoHelper.maxRetries;
            int cornerRadius = DensityUtils.dp2px(mContext, LiveVideoHelper.cornerRadius);
            int start = 0;
            int end = getCurrentSlideRootView().getSlideRecyclerview().getChildCount();
            List<HashMap<String, String>> items = getCurrentPageSlideAdapter().getItems();
            int maxCount = items.size();
            // upIndex counts down from the last child, so the top card has 0. Each card is scaled
            // by 1 - upIndex×step - step×ratio and shifted by upIndex×radius + radius×ratio. With
            // a step s and ratio 0, three cards scale to 1 - 2s, 1 - s and 1, with the top card
            // unshifted. When there are more items than LiveVideoHelper.maxRetries, the loop stops
            // at that count.
            for (int index = start; index < end; index++) {
                if (maxCount > maxVisibleSize) {
                    end = maxVisibleSize;
                }
                View item = getCurrentSlideRootView().getSlideRecyclerview().getChildAt(index);
                // 缩小和位移
                int upIndex = end - index - 1;
                float scale = 1 - upIndex * LiveVideoHelper.ratioStep - LiveVideoHelper.ratioStep * ratio;
                item.setScaleX(scale);
                float translationY = upIndex * cornerRadius + cornerRadius * ratio;
                item.setTranslationY(translationY);
            }
        } catch (Exception e) {

        }
    }


    /**
     * Hides the player container in every cached view holder of the current page. It runs on each
     * bottom-bar update.
     */
    private void hidePlayerLayouts() {
        TorviLixAdapter adapter = pageAdapters.get(currentViewPagerPosition);
        if (adapter != null) {
            HashMap<Integer, TorviLixAdapter.CardViewHolder> viewHolders = adapter.viewHolders;

            if (viewHolders != null && viewHolders.size() > 0) {

                Set<Integer> positions = viewHolders.keySet();
                for (Integer position : positions) {
                    TorviLixAdapter.CardViewHolder cardViewHolder = viewHolders.get(position);
                    if (cardViewHolder != null) {
                        if (cardViewHolder.playerLayout != null) {
                            String mTitle = viewHolders.get(position).title.getText().toString();
                            viewHolders.get(position).playerLayout.setVisibility(View.GONE);

                        }
                    }
                }

            }
        }
    }

    @Override
    public void firstFrameStart(int currentSate) {
    }

    @Override
    public void onCompletion() {
    }

    @Override
    public void onTimingClosed() {

    }

    @Override
    public void noMediaSource() {

    }

    /**
     * Stores the paging cursor reported by the presenter for the next requestData(true).
     */
    @Override
    public void setHasMoretData(boolean hasMore, int nextPage, int pageSize, int lastFileId, int offsetIndex) {
        this.hasMoreData = hasMore;
        this.nextPage = nextPage;
        this.pageSize = pageSize;
        this.lastFileId = lastFileId;
        this.offsetIndex = offsetIndex;

    }


    /**
     * In landscape, the shared player view is moved into the black overlay, and the status bar
     * turns black where DeviceCheck permits. In portrait it goes back into the top card's player
     * container and the overlay is hidden. Each container is emptied before the player view is
     * added.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (LiveVideoHelper.playerView != null) {
            LiveVideoHelper.playerView.refreshControlScreenMode();
            if (isLandscape) {
                black_bg.setBackgroundColor(Color.parseColor("#000000"));
                black_bg.setVisibility(View.VISIBLE);
                black_bg.removeAllViews();
                black_bg.addView(LiveVideoHelper.playerView);
                if (DeviceCheck.isPermitted()) {
                    getWindow().setStatusBarColor(Color.BLACK);
                }

            } else {
                black_bg.removeAllViews();
                black_bg.setVisibility(View.GONE);
                if (DeviceCheck.isPermitted()) {
                    getWindow().setStatusBarColor(0);
                }
                TorviLixAdapter slideAdapter = pageAdapters.get(currentViewPagerPosition);
                if (slideAdapter != null) {
                    TorviLixAdapter.CardViewHolder viewHolder = slideAdapter.getViewHolder(slideAdapter.getItems().size() - 1);
                    if (viewHolder != null) {
                        viewHolder.playerLayout.removeAllViews();
                        viewHolder.playerLayout.addView(LiveVideoHelper.playerView);
                    }
                }
            }
        }
    }

    /**
     * Hides the dim overlay set by the comment button and restores a transparent status bar when
     * returning to the screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        black_bg.setVisibility(View.GONE);
        if (DeviceCheck.isPermitted()) {
            getWindow().setStatusBarColor(0);
        }
    }

    /**
     * Back in landscape leaves full screen and is consumed; otherwise default handling applies.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK &&
                getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (LiveVideoHelper.playerView != null) {
                LiveVideoHelper.playerView.exitFullScreenIfNeeded(true);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (LiveVideoHelper.playerView != null) {
            LiveVideoHelper.playerView.pausePlayback();
        }
    }

    /**
     * Unregisters from EventBus and stops and destroys the synthesizer so no speech continues
     * after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (synthesizer != null) {
            synthesizer.stopSpeaking();
            synthesizer.destroy();
            synthesizer = null;
        }

    }

    /**
     * Looks up the adapter of the page in front. When none is bound, a new unattached adapter is
     * returned without being stored, so anything written to it is lost.
     */
    public synchronized TorviLixAdapter getCurrentPageSlideAdapter() {
        TorviLixAdapter adapter = pageAdapters.get(currentViewPagerPosition);
        if (adapter == null) {
            adapter = new TorviLixAdapter(mContext);
        }
        return adapter;
    }

    /**
     * Same fallback as the adapter lookup: an unbound position gets a new view that is not stored.
     */
    public SlideRootView getCurrentSlideRootView() {
        SlideRootView rootView = slideRootViews.get(currentViewPagerPosition);
        if (rootView == null) {
            rootView = new SlideRootView(this);
        }
        return rootView;
    }

    public View getTopView() {
        return topView;
    }

    /**
     * Shows or hides the audio button from an event flag, but only when the event's text2 equals
     * the fileID of the current top card.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTorviLixBottomIcon(BeanHolder.FlagTwoTextHolder data) {
        if (data != null) {
            boolean showAudio = data.flag;
            TorviLixAdapter adapter = getCurrentPageSlideAdapter();
            if (adapter != null && adapter.getItems() != null) {
                HashMap<String, String> lastItem = adapter.getLastItem();
                if (data.text2.equals(lastItem.get("fileID"))) {
                    audio_layout.setVisibility(showAudio ? View.VISIBLE : View.GONE);
                }
            }

        }
    }

    /**
     * True once the last removed card has been bound into topView for the current gesture.
     */
    private boolean bottomInfoBound = false;

    /**
     * Rebuilds the bottom bar from a card map; null hides all four buttons. The audio button is
     * offered for five article types, and its click path depends on the type. Like and comment are
     * shown when their closed flag is "0" and the type is not "3", and share unless closed or on a
     * placeholder. Every call ends by hiding the reader panel and pausing speech.
     */
    public void updateBottomViewData(final HashMap<String, String> map) {
        if (map != null) {
            String thumbsClosed = map.get("thumbsClosed");
            String discussClosed = map.get("discussClosed");
            String shareClosed = map.get("shareClosed");
            String countPraise = map.get("countPraise");
            String countDiscuss = map.get("countDiscuss");
            final String title = map.get("title");
            final String articleType = map.get("articleType");
            final String fileID = map.get("fileID");
            String sharePic = map.get("sharePic");
            String isNoData = map.get("isNoData");
            String abstractText = map.get("abstract");
            if ("0".equals(articleType) || "6".equals(articleType) || "2".equals(articleType) ||
                    "22".equals(articleType) || "21".equals(articleType)) {
                // For type "6", the live status decides: 0 hides the audio button, 1 or 2 shows
                // it, and any other value leaves it as it was.
                if ("6".equals(articleType)) {
                    int living = LiveVideoHelper.getLiveStatus(map);
                    if (living == 0) {
                        audio_layout.setVisibility(View.GONE);
                    } else if (living == 1) {
                        audio_layout.setVisibility(View.VISIBLE);
                    } else if (living == 2) {
                        audio_layout.setVisibility(View.VISIBLE);
                    }
                } else {
                    audio_layout.setVisibility(View.VISIBLE);
                }
                speaking = false;
                // For types "0" and "22", the icon reflects the shared audio player only when it
                // holds this card's fileID; other cards get the generic icon.
                if ("0".equals(articleType) || "22".equals(articleType)) {
                    String audioFileId = AudioPlayerManager.getInstance().fileId;
                    AudioPlayerManager.PlayState playState = AudioPlayerManager.playState;
                    if (fileID.equals(audioFileId)) {
                        if (playState == AudioPlayerManager.PlayState.Playing) {
                            setVideoPlayIcon(true);
                        } else {
                            setVideoPlayIcon(false);
                        }
                    } else {
                        setAudioIconSize(27);
                        audio_icon.setImageDrawable(getResources().getDrawable(R.drawable.fly_audio_icon));
                    }

                } else {
                    setVideoPlayIcon(false);
                }
                audio_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With the reader panel hidden, type "22" toggles or starts the shared
                        // audio player. Types "2", "6" and "21" toggle the live player, or tap the
                        // top card's play icon when no player is active. Any other type loads the
                        // article for reading aloud. With the panel visible, the click pauses or
                        // resumes speech.
                        if (fly_audio_parent_layout.getVisibility() != View.VISIBLE) {
                            if ("22".equals(articleType)) {
                                String audioFileId = AudioPlayerManager.getInstance().fileId;
                                AudioPlayerManager.PlayState playState = AudioPlayerManager.playState;
                                if (fileID.equals(audioFileId)) {

                                    if (playState == AudioPlayerManager.PlayState.Playing) {
                                        setAudioIconSize(27);
                                        audio_icon.setImageDrawable(getResources().getDrawable(R.drawable.fly_audio_icon));
                                    } else {
                                        setVideoPlayIcon(true);
                                    }
                                    AudioPlayerManager.getInstance().togglePlay(false);

                                } else {
                                    setVideoPlayIcon(true);
                                    new LiveVideoHelper().playAudioItem(map);
                                }
                            } else if ("2".equals(articleType) || "6".equals(articleType) ||
                                    "21".equals(articleType)) {
                                if (LiveVideoHelper.playerView != null && !LiveVideoHelper.playbackEnded) {
                                    if (LiveVideoHelper.playerView.isPlayingState()) {
                                        LiveVideoHelper.playerView.pausePlayback();
                                    } else {
                                        LiveVideoHelper.playerView.startPlayback();
                                    }
                                } else {
                                    TorviLixAdapter slideAdapter = pageAdapters.get(currentViewPagerPosition);
                                    if (slideAdapter != null) {
                                        slideAdapter.getViewHolder(slideAdapter.getItems().size() - 1).playIcon.performClick();
                                    }
                                }
                            } else {
                                articleId = fileID;
                                loadAudioArticle();
                            }
                        } else {
                            toggleSpeech();
                        }
                    }
                });
            } else {
                fly_audio_parent_layout.setVisibility(View.INVISIBLE);
                audio_layout.setVisibility(View.GONE);
                audio_layout.setOnClickListener(null);
            }
            hidePlayerLayouts();
            // 点赞.
            if ("0".equals(thumbsClosed) && !"3".equals(articleType)) {
                float[] praiseCount = new float[1];
                praiseCount[0] = Float.valueOf(countPraise);
                boolean[] prised = new boolean[1];
                prised[0] = PriseRepository.getInstance().isPrised(fileID + "");
                if (prised[0] && praiseCount[0] == 0) {
                    praiseCount[0] = 1;
                    map.put("countPraise", "1");
                }
                if (praiseCount[0] == 0) {
                    like_count.setVisibility(View.GONE);
                } else {
                    like_count.setVisibility(View.VISIBLE);
                    like_count.setText((praiseCount[0] > 99) ? "99+" : ((praiseCount[0] == 0) ? "" : map.get("countPraise")));
                }
                like_layout.setVisibility(View.VISIBLE);
                // A liked card tints the icon with dialogColor; otherwise it follows the dark-mode
                // colour or black.
                if (prised[0]) {
                    like_icon.setColorFilter(dialogColor);
                } else {
                    like_icon.setColorFilter(readApp.isDarkMode ? getResources().getColor(R.color.white_dark) : Color.BLACK);
                }
                like_layout.setOnClickListener(new LikeClickListener(TorviLixHomeActivity.this, prised,
                        fileID, title, praiseCount));

            } else {
                like_layout.setVisibility(View.GONE);
            }
            if ("0".equals(discussClosed) && !"3".equals(articleType)) {
                // countDiscuss must parse as a number; zero hides the badge and above 99 shows
                // "99+".
                float CountDiscuss = Float.valueOf(countDiscuss);
                if (CountDiscuss == 0) {
                    comment_count.setVisibility(View.GONE);
                } else {
                    comment_count.setVisibility(View.VISIBLE);
                    comment_count.setText((CountDiscuss > 99) ? "99+" : ((CountDiscuss == 0) ? "" : countDiscuss));
                }
                comment_layout.setVisibility(View.VISIBLE);
                // Dims the screen with a translucent overlay that onResume hides again. For types
                // "20" and "6", a numeric linkID replaces fileID as the id, with source types 10
                // and 1; other types use fileID and 0.
                comment_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int color = Color.parseColor("#80000000");
                        if (DeviceCheck.isPermitted()) {
                            getWindow().setStatusBarColor(color);
                        }
                        black_bg.setBackgroundColor(color);
                        black_bg.setVisibility(View.VISIBLE);

                        int id = Integer.valueOf(fileID);
                        int articleMode = 0;
                        if ("20".equals(articleType)) {
                            String linkArticleID = map.get("linkID");
                            id = StringUtils.isNumeric(linkArticleID) ? Integer.valueOf(linkArticleID) : id;
                            articleMode = 10;
                        } else if ("6".equals(articleType)) {
                            String linkArticleID = map.get("linkID");
                            id = StringUtils.isNumeric(linkArticleID) ? Integer.valueOf(linkArticleID) : id;
                            articleMode = 1;
                        }

                        Bundle bundle = new Bundle();
                        bundle.putString("ti", title);
                        bundle.putInt("id", id);
                        bundle.putInt("ty", Integer.valueOf(articleType));
                        bundle.putBoolean("isDialogActivityStyle", true);
                        goToCommentActivity(bundle, articleMode);
                    }
                });

            } else {
                comment_layout.setVisibility(View.GONE);
            }
            // Empty fileID or linkID values are replaced by "-1" before building the share URL.
            // The URL itself is built at click time from the map's current type and column.
            if ("1".equals(shareClosed) || "true".equals(isNoData)) {
                share_layout.setVisibility(View.GONE);
            } else {
                share_layout.setVisibility(View.VISIBLE);
                final String content = abstractText;
                final String linkID = map.get("linkID");
                final String[] targetURL = {""};
                final String cannotLoadDataID = "-1";
                final String shareFileID = StringUtils.isEmpty(fileID) ? cannotLoadDataID : fileID;
                final String shareLinkID = StringUtils.isEmpty(linkID) ? cannotLoadDataID : linkID;
                share_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String articleType = map.get("articleType");
                        String columnID = map.get("columnID");
                        targetURL[0] = ShareHelper.buildShareUrl(articleType, shareFileID, columnID, shareLinkID, "0");
                        NewShareAlertDialogRecyclerview dialog = new NewShareAlertDialogRecyclerview(mContext,
                                title, currentColumn.columnID, currentColumn.columnName, content, articleType, "0", sharePic, targetURL[0], fileID, fileID, null, null);
                        dialog.createShareDialog(TorviLixHomeActivity.this, false, 4);
                        dialog.setTargetType(articleType);
                        if ("1".equals(shareClosed)) {
                            dialog.hideShareRouteList();
                        }
                        dialog.showShareDialog();
                    }
                });
            }
        } else {
            like_layout.setVisibility(View.GONE);
            comment_layout.setVisibility(View.GONE);
            audio_layout.setVisibility(View.GONE);
            share_layout.setVisibility(View.GONE);
        }
        // Leaving a card always hides the reader panel and pauses speech, so reading stops when
        // another card comes to the top.
        fly_audio_parent_layout.setVisibility(View.INVISIBLE);
        pauseSpeech();
        speaking = false;
    }

    /**
     * Opens the comment screen for the card: "id", "ti" and "ty" of the bundle become the comment
     * screen's article id, topic and article type; sourceType is the kind of source the comments
     * belong to (0 an article, 1 a live, as the other screens send it).
     */
    private void goToCommentActivity(Bundle bundle, int sourceType) {
        // The original "id", "ti" and "ty" entries stay in the bundle next to the copies.
        bundle.putInt("newsid", bundle.getInt("id"));
        bundle.putString("topic", bundle.getString("ti"));
        bundle.putInt("articleType", bundle.getInt("ty"));
        bundle.putInt("sourceType", sourceType);
        Intent intent = new Intent(this, CommentActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
