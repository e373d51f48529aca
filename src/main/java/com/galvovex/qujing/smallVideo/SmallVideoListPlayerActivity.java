/*
 * Shows a full-screen vertical list of short videos. It takes the list of article maps from the
 * launch extras or from the cache, registers each video URL with the list player view under a
 * random key, and scrolls to the starting row. Network events reach the activity through weakly
 * held listener classes and switch the prompt overlay, the speed layout and the pause state,
 * steered by the shared flags is4G, isUnConect, isNetConnet, isFirstPlay and isDelete. Article
 * details and stat counts are requested through CollectPresenter and arrive in getArticle and
 * getObraRexCount, which push them into the player view and patch the current row's map. The share
 * button builds a bottom dialog from that row, and the lifecycle methods pause or resume the
 * player, register the network monitor and upload page-view stats.
 */
package com.galvovex.qujing.smallVideo;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bravizo.model.utils.ThreadUtils;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.audio.manager.AudioPlayerManager;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.ShareFunctionBean;
import com.galvovex.qujing.bean.ShareRouteBean;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.qujing.smallVideo.bean.SmallRelatedVideoBean;
import com.galvovex.qujing.smallVideo.bean.VideoBean;
import com.bravizo.model.utils.NetworkMonitor;
import com.galvovex.qujing.smallVideo.view.AliyunListPlayerView;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.StatisticsManager;
import com.galvovex.qujing.widget.ShareFunctionHorizotalList;
import com.galvovex.qujing.widget.ShareRouteHorizotalList;
import com.galvovex.qujing.widget.TypefaceTextView;

import analytics.BeanHolder;

import app.gray.DeviceCheck;
import app.gray.FlagHolder;
import app.audio.AudioContentManager;
import app.audio.AudioPlayerNotifier;
import app.event.report.PriseRepository;
import app.smallvideo.feed.SmallVideoListAdapter;
import account3.UserSession;
import share.ShareHelper;
import app.analytics.NewsAnalytics;
import presenter.CollectPresenter;
import articleview.ArticleStatCallback;
import com.galvovex.qujing.welcome.presenter.ClientInfoUploader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Gets article and count results as an ArticleStatCallback and speed messages as a
 * Handler.Callback. initView reads videoDataList, currentPostion, lastFileID and rowNumber, which
 * getBundleExtras fills from the launch extras.
 */
public class SmallVideoListPlayerActivity extends BaseActivity implements ArticleStatCallback, Handler.Callback {

    @BindView(R.id.list_player_view)
    AliyunListPlayerView mListPlayerView;
    @BindView(R.id.iv_back)
    ImageView mBackImageView;
    @BindView(R.id.iv_share)
    ImageView share;
    /**
     * Set to true when getArticle receives a null article map, and never reset in this class.
     * While it is true, every network handler here ends with the speed layout hidden.
     */
    public boolean isDelete = false;
    @BindView(R.id.net_speed)
    TextView NetSpeed;
    /**
     * Seconds since the epoch, taken in initView; onDestroy subtracts it from the end time to get
     * the view duration.
     */
    long viewStartTime;
    @BindView(R.id.prompt_layout)
    public FrameLayout promptLayout;
    @BindView(R.id.prompt_text)
    TextView prompt_text;
    @BindView(R.id.play_video)
    TextView playVideo;
    /**
     * Set together with isUnConect on a disconnect. onNetReconnected uses it to request the
     * current article again exactly once, then clears it.
     */
    public boolean isNetConnet = false;
    /**
     * True after a mobile-network callback and false after a Wi-Fi callback. onNetReconnected and
     * onResume combine it with the FlagHolder consent flag to decide whether playback may
     * continue.
     */
    public boolean is4G = false;
    /**
     * True from a disconnect until the next connect event. It also chooses which branch the
     * prompt's play button takes.
     */
    public boolean isUnConect;
    /**
     * Index into videoDataList for the row that article results, getFileID and the share dialog
     * act on. Starts from the "currentPostion" extra.
     */
    public int currentPostion;
    /**
     * Handed to the player view as pageNumber in initView.
     */
    public int lastFileID;
    /**
     * Handed to the player view as cursorId in initView.
     */
    public int rowNumber;
    private String userToken;
    private String articleId;
    private String columnId;
    /**
     * When true, initView turns off pull-to-refresh on the player view.
     */
    public boolean isSmallViewRecommend;
    @BindView(R.id.speed_layout)
    public LinearLayout speedLayout;
    Column column;
    /**
     * Falls back to the "Column" extra when "currentColumn" is missing. If it is still null,
     * getArticle replaces the whole list with the single loaded article.
     */
    Column currentColumn;
    ClientInfoUploader pageViewPresenter;
    private NetworkMonitor networkMonitor;
    /**
     * Chooses where getBundleExtras reads the row list from: the cache when true, the
     * "dataMapList" extra otherwise.
     */
    boolean isSmallVideo;
    ShareHelper shareHelper;
    private List<ShareFunctionBean> functionItems = new ArrayList<>();
    private List<ShareRouteBean> routeItems = new ArrayList<>();
    CollectPresenter statPresenter;
    /**
     * Only the first Wi-Fi or mobile callback may show the speed layout. Both callbacks set this
     * to false.
     */
    boolean isFirstPlay = true;
    /**
     * Holds the last non-null article map passed to getArticle.
     */
    HashMap<String, String> articleData = new HashMap<>();
    private NewsAnalytics analyticsHelper;


    /**
     * Routes NetworkMonitor state callbacks into the activity: mobile goes to
     * showMobileDataPrompt, lost goes to onPlaybackIdle, Wi-Fi goes to onPlaybackStopped. The weak
     * reference keeps the monitor from holding the activity, so each callback does nothing once
     * the activity is collected.
     */
    private static class PlayerCallback implements NetworkMonitor.NetworkStateCallback {

        private WeakReference<SmallVideoListPlayerActivity> activityRef;

        public PlayerCallback(SmallVideoListPlayerActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onMobileNetwork() {
            SmallVideoListPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.showMobileDataPrompt(activity);
            }
        }

        @Override
        public void onNetworkLost() {
            SmallVideoListPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.onPlaybackIdle();
            }
        }

        @Override
        public void onWifiNetwork() {
            SmallVideoListPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.onPlaybackStopped();
            }
        }
    }

    /**
     * Forwards connect events to onNetReconnected, with the Wi-Fi flag, and disconnect events to
     * showNetUnconnected. Like PlayerCallback, it holds the activity only weakly.
     */
    private static class NetStateListener implements NetworkMonitor.NetworkChangeCallback {
        private final WeakReference<SmallVideoListPlayerActivity> activityRef;

        public NetStateListener(SmallVideoListPlayerActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onConnected(boolean isWiFi) {
            SmallVideoListPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.onNetReconnected(isWiFi);
            }
        }

        @Override
        public void onDisconnected() {
            SmallVideoListPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.showNetUnconnected();
            }
        }
    }
    /**
     * Passes the player view's refresh event to onRefresh, and does nothing once the activity is
     * gone.
     */
    private static class RefreshListener implements AliyunListPlayerView.RefreshDataListener {
        private WeakReference<SmallVideoListPlayerActivity> activityRef;

        public RefreshListener(SmallVideoListPlayerActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onRefresh() {
            SmallVideoListPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.onRefresh();
            }
        }
    }


    /**
     * Runs on the Wi-Fi callback. The speed layout is hidden first. It is shown again only on the
     * first callback when the article is not deleted, and hidden once more if a paused player is
     * resumed. Example: first callback, not deleted, player paused ends with the layout GONE and
     * playback resumed.
     */
    private void onPlaybackStopped() {
        is4G = false;
        speedLayout.setVisibility(View.GONE);
        if (isFirstPlay) {
            if (isDelete) {
                speedLayout.setVisibility(View.GONE);
            } else {
                speedLayout.setVisibility(View.VISIBLE);
            }

        }
        isFirstPlay = false;
        // On Wi-Fi, a paused player resumes without a tap, because mobile-data consent does not
        // matter here.
        if (mListPlayerView.paused) {
            mListPlayerView.resumePlayback();
            speedLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The network-lost callback arrives here and changes nothing. The pause on losing the network
     * happens in showNetUnconnected.
     */
    private void onPlaybackIdle() {
    }

    /**
     * Sets both flags so that the next connect event replays the current row and requests its
     * article again. It also pauses the player and shows the prompt with the disconnect text and
     * the retry label.
     */
    private void showNetUnconnected() {
        this.isUnConect = true;
        this.isNetConnet = true;


        mListPlayerView.player.pause();
        promptLayout.setVisibility(View.VISIBLE);
        prompt_text.setText(getString(R.string.smallVideo_net_unconnect));
        playVideo.setText(getString(R.string.smallVideo_net_resert));
        speedLayout.setVisibility(View.GONE);
    }

    /**
     * On mobile data without consent, the prompt stays visible. Otherwise it is hidden. The replay
     * steps run only after a disconnect, that is, when isUnConect is true.
     */
    private void onNetReconnected(boolean isWiFi) {
        if (is4G && !FlagHolder.getInstance().enabled) {
            promptLayout.setVisibility(View.VISIBLE);
        } else {
            promptLayout.setVisibility(View.GONE);
        }
        if (isUnConect) {
            if (mListPlayerView.paused) {

                // isNetConnet guards the article request so it is issued once for each disconnect.
                if (isNetConnet) {
                    getVideoArticle(currentPostion);
                    isNetConnet = false;
                }
                // Stopping and then calling playAt prepares the current row again. paused is then
                // set back to true and the thumbnail and play icons are shown, so the row waits
                // for a tap instead of starting by itself.
                mListPlayerView.stopPlayback();
                mListPlayerView.playAt(mListPlayerView.currentPosition);
                mListPlayerView.paused = true;

                SmallVideoListAdapter.VideoItemViewHolder holder = (SmallVideoListAdapter.VideoItemViewHolder) mListPlayerView.recyclerView.findViewHolderForLayoutPosition(mListPlayerView.currentPosition);
                // findViewHolderForLayoutPosition returns null when the row is not laid out, so the
                // row icons are only updated when a holder is found.
                if (holder != null) {
                    holder.getThumbImage().setVisibility(View.VISIBLE);
                    holder.getPlayIcon().setVisibility(View.VISIBLE);
                }
                mListPlayerView.playIcon.setVisibility(View.VISIBLE);


            } else {
                if (isNetConnet) {
                    getVideoArticle(currentPostion);
                    isNetConnet = false;
                }
                // A row that was playing before the disconnect resumes from the key of the current
                // row.
                mListPlayerView.moveToKey(mListPlayerView.currentKey);
            }

        }
        // Cleared after either branch, so a repeated connect event does not replay the row again.
        this.isUnConect = false;
        // Every connect event shows the speed layout unless the article is deleted.
        if (isDelete) {
            speedLayout.setVisibility(View.GONE);
        } else {
            speedLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Runs on the mobile-network callback. Without consent (FlagHolder enabled is false), it
     * pauses the player and shows the data-usage prompt. With consent, the speed layout is shown.
     * Afterwards, isDelete or a paused player each force the speed layout hidden. Example: consent
     * given, not deleted, player paused ends with the speed layout GONE.
     */
    private void showMobileDataPrompt(SmallVideoListPlayerActivity activity) {
        is4G = true;
        if (!FlagHolder.getInstance().enabled) {
            speedLayout.setVisibility(View.GONE);
            promptLayout.setVisibility(View.VISIBLE);
            prompt_text.setText("您正在使用流量播放");
            playVideo.setText("继续播放");
            mListPlayerView.player.pause();
            isFirstPlay = false;
        } else {
            speedLayout.setVisibility(View.VISIBLE);
            if (isFirstPlay) {
                if (isDelete) {
                    speedLayout.setVisibility(View.GONE);
                } else {
                    speedLayout.setVisibility(View.VISIBLE);
                }
            }
            isFirstPlay = false;
        }
        if (isDelete) {
            speedLayout.setVisibility(View.GONE);
        }
        if (mListPlayerView.paused) {
            speedLayout.setVisibility(View.GONE);
        }
        // The listener is replaced on each call. After a disconnect, a tap only starts the player.
        // Otherwise the tap hides the prompt and stores consent in the shared FlagHolder instance,
        // so later mobile callbacks and onResume no longer pause playback.
        playVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //after click,hide the prompt layout and go on playing
                if (isUnConect) {

                    mListPlayerView.player.start();
                    mListPlayerView.paused = false;
                    mListPlayerView.playIcon.setVisibility(View.GONE);

                } else {

                    promptLayout.setVisibility(View.GONE);
                    FlagHolder.getInstance().enabled = true;

                    mListPlayerView.player.start();
                    mListPlayerView.paused = false;
                    mListPlayerView.playIcon.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Creates the network monitor and its callbacks. onStart registers the monitor and onStop
     * unregisters it, and both skip this step while networkMonitor is still null.
     */
    private void setListeners() {
        networkMonitor = new NetworkMonitor(this);
        networkMonitor.setNetworkStateCallback(new PlayerCallback(this));
        networkMonitor.setNetworkChangeCallback(new NetStateListener(this));
        mListPlayerView.setOnRefreshDataListener(new RefreshListener(this));
        mBackImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 刷新数据
     */
    private boolean isRefreshing = false;

    /**
     * Clears the refresh state and the selection. hideLoading goes to toggleLoading, which has an
     * empty body.
     */
    private void onRefresh() {
        isRefreshing = false;
        selectedPosition = -1;
        hideLoading();
    }

    /**
     * -1 means no row is selected. onRefresh resets it to -1.
     */
    private int selectedPosition = -1;

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    /**
     * 加载
     */
    private void hideLoading() {
        toggleLoading(false);
    }


    /**
     * Has an empty body, so the calls from initView and hideLoading change nothing on screen.
     */
    private void toggleLoading(boolean isLoading) {
    }


    /**
     * Holds one map per list row, indexed by adapter position. Keys read here include videoUrl,
     * fileID, shareClosed, thumbsClosed, discussClosed, title, abstract, sharePic, pic1 and
     * videos. initView passes this same list object to the player view as dataList.
     */
    ArrayList<HashMap<String, String>> videoDataList = new ArrayList<>();

    List<VideoBean> videoBeans = new ArrayList<>();

    @Override
    protected String ActivityTitle() {
        return null;
    }

    /**
     * Does nothing when isUnOpen is true. Otherwise it stops audio, then treats a null map as a
     * deleted article. A non-null map clears the deleted mark for articleId, stores the map and
     * its related and editor data, and patches the current row. Without a column, the list is
     * rebuilt from this one article.
     */
    @Override
    public void getArticle(HashMap<String, String> jsonObj, String articleId, boolean isUnOpen) {
        if (!isUnOpen) {
            // All three audio players are shut down before video data is applied, so audio does
            // not keep playing under the video.
            AudioPlayerNotifier.release(false, false);
            AudioContentManager.shutdown(false, false);
            AudioPlayerManager.closePlayer(false);
            if (jsonObj != null) {
                // When checkCloseAllComment() is true, comments are marked closed in the map
                // before any later step reads it.
                if (checkCloseAllComment()) {
                    jsonObj.put("discussClosed", "1");
                }
                share.setVisibility(View.VISIBLE);
                HashMap<String, Boolean> isAritleDelete = new HashMap<>();
                isAritleDelete.put(articleId, false);
                mListPlayerView.setAritleDelete(isAritleDelete);
                // The cast-and-call throws a NullPointerException when the current row is not laid
                // out. The catch prints the trace and processing continues.
                try {
                    ((SmallVideoListAdapter.VideoItemViewHolder) mListPlayerView.recyclerView.findViewHolderForLayoutPosition(mListPlayerView.currentPosition)).getDeleteLayout().setVisibility(View.GONE);

                } catch (Exception e) {
                    e.printStackTrace();

                }

                articleData = jsonObj;
                mListPlayerView.setDataMap(jsonObj);
                HashMap<String, List<SmallRelatedVideoBean>> relatedList = new HashMap<>();
                // The "related" value is turned back into JSON text and parsed into beans. The
                // result is set as the current related data and also stored under articleId.
                if (jsonObj.containsKey("related")) {
                    List<SmallRelatedVideoBean> smallRelatedVideoBean = SmallRelatedVideoBean
                            .arraySmallRelatedBeanFromData(JSON.toJSONString(jsonObj.get("related")));
                    mListPlayerView.setRelatedData(smallRelatedVideoBean);
                    relatedList.put(articleId, smallRelatedVideoBean);
                    mListPlayerView.setRelatedListData(relatedList);
                }
                if (jsonObj.containsKey("editor")) {
                    mListPlayerView.setEditorData(jsonObj.get("editor"));
                }
                // String.valueOf turns a missing key into the text "null". Example: with no
                // thumbsClosed key, the row gets "null", the "0" check in onClick fails, and the
                // praise item is left out of the share dialog.
                if (videoDataList != null && videoDataList.size() > 0) {
                    // currentPostion must be below the list size; otherwise get throws
                    // IndexOutOfBoundsException.
                    HashMap<String, String> map = videoDataList.get(currentPostion);
                    map.put("shareClosed", String.valueOf(jsonObj.get("shareClosed")));
                    map.put("thumbsClosed", String.valueOf(jsonObj.get("thumbsClosed")));
                    map.put("discussClosed", checkCloseAllComment() ? "1" : String.valueOf(jsonObj.get("discussClosed")));
                    if (jsonObj.containsKey("author")) {
                        map.put("author", jsonObj.get("author"));
                    }
                    if (jsonObj.containsKey("liability")) {
                        map.put("liability", jsonObj.get("liability"));
                    }
                    if (jsonObj.containsKey("editor")) {
                        map.put("editor", jsonObj.get("editor"));
                    }
                    videoDataList.set(currentPostion, map);
                    mListPlayerView.setData(videoDataList);
                }
                mListPlayerView.setColumnID(columnId);
                mListPlayerView.setAid(articleId);
                // With no column, the list is cleared and holds only this article. Example: the
                // map's "videos" parse into two beans, the first URL is registered under a new
                // uuid and copied into "videoUrl", and playback moves to the key for row 0.
                if (currentColumn == null) {
                    videoDataList.clear();
                    videoDataList.add(jsonObj);
                    if (videoDataList != null && videoDataList.size() > 0) {
                        SparseArray<String> stringSparseArray = new SparseArray<>();
                        for (int i = 0; i < videoDataList.size(); i++) {
                            String uuid = UUID.randomUUID().toString();
                            // The "videos" value is turned into JSON text and parsed as VideoBean
                            // entries. Only the first entry is used.
                            List<VideoBean> videoList = VideoBean.arrayRecSubsBeanFromData(JSON.toJSONString(videoDataList.get(i).get("videos")));
                            // Articles with no videos get no uuid entry in the correlation table.
                            // For index 0, stringSparseArray.get(0) is then null when moveToKey is
                            // called.
                            if (videoList.size() > 0) {
                                mListPlayerView.addUrl(videoList.get(0).getVideoUrl(), uuid);
                                stringSparseArray.put(i, uuid);
                                videoDataList.get(i).put("videoUrl", videoList.get(0).getVideoUrl());
                            }
                        }
                        mListPlayerView.setData(videoDataList);
                        mListPlayerView.setCorrelationTable(stringSparseArray);
                        mListPlayerView.setVideoActivity(SmallVideoListPlayerActivity.this);
                        mListPlayerView.scrollToPosition(currentPostion, false);
                        mListPlayerView.moveToKey(stringSparseArray.get(0));
                    }
                    mListPlayerView.setData(videoDataList);
                }

            } else {
                // A null article map counts as deleted. The share button is hidden, isDelete is
                // set, the current row shows its delete overlay and playback stops.
                HashMap<String, Boolean> isAritleDelete = new HashMap<>();
                isAritleDelete.put(articleId, true);
                share.setVisibility(View.GONE);
                isDelete = true;
                mListPlayerView.setAritleDelete(isAritleDelete);
                try {
                    ((SmallVideoListAdapter.VideoItemViewHolder) mListPlayerView.recyclerView.findViewHolderForLayoutPosition(mListPlayerView.currentPosition)).getDeleteLayout().setVisibility(View.VISIBLE);

                } catch (Exception e) {
                    e.printStackTrace();

                }
                mListPlayerView.stopPlayback();
            }
        }
    }

    /**
     * Maps article id to its stat counts. Entries are stored before the error check, so
     * getVideoArticle also finds an entry for an id whose load reported an error.
     */
    HashMap<String, ArticalStatCountBean> statCountMap = new HashMap<>();

    @Override
    public void getObraRexCount(ArticalStatCountBean bean, String articleId, boolean isError) {
        statCountMap.put(articleId, bean);
        if (!isError) {
            mListPlayerView.setMapCountBean(statCountMap);
            if (UserSession.loggedIn) {
                mListPlayerView.setIsPrise(bean.getIsPraise() == 1);
            } else {
                mListPlayerView.setIsPrise(PriseRepository.getInstance().isPrised("" + articleId));
            }
            mListPlayerView.setCommentDiscuss(bean.getCountDiscuss());
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        column = (Column) extras.getSerializable("Column");
        userToken = extras.getString("list_player_user_token");
        articleId = extras.getString("aid");
        columnId = extras.getString("columnID");
        currentPostion = extras.getInt("currentPostion");
        isSmallViewRecommend = extras.getBoolean("isSmallViewRecommend", false);
        isSmallVideo = extras.getBoolean("isSmallVideo");
        if (isSmallVideo) {
            videoDataList = (ArrayList<HashMap<String, String>>) mCache.getAsObject("small_video_dataMapList");
        } else {
            videoDataList = (ArrayList<HashMap<String, String>>) extras.getSerializable("dataMapList");
        }
        currentColumn = (Column) extras.getSerializable("currentColumn");
        if (currentColumn == null) {
            currentColumn = (Column) extras.getSerializable("Column");
        }
        lastFileID = extras.getInt("lastFileID");
        rowNumber = extras.getInt("rowNumber");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_aliyun_list_player;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    /**
     * fileID may be stored as a String or as an Integer. Example: "1234" gives 1234, Integer 1234
     * gives 1234, and null or any other type gives 0. A non-numeric string throws
     * NumberFormatException.
     */
    public int getFileID(int postion) {
        int fileID = 0;
        Object object = videoDataList.get(postion).get("fileID");
        if (object instanceof String) {
            fileID = Integer.valueOf(object.toString());
        } else if (object instanceof Integer) {
            fileID = (int) object;
        }
        return fileID;
    }

    /**
     * Sets the articleId field from the row's fileID. If counts for that id are cached, it
     * refreshes the row and applies praise and comment state at once. Then, off the main thread,
     * it requests fresh counts and the article. The runnable reads articleId when it runs.
     */
    public void getVideoArticle(int currentPostion) {
        //retrive  news id
        articleId = "" + getFileID(currentPostion);
        if (!StringUtils.isEmpty(articleId)) {
            ArticalStatCountBean statCount = statCountMap.get(articleId);
            if (statCount != null) {
                mListPlayerView.refreshItem(currentPostion);
                if (UserSession.loggedIn) {
                    mListPlayerView.setIsPrise(statCount.getIsPraise() == 1);
                } else {
                    mListPlayerView.setIsPrise(PriseRepository.getInstance().isPrised("" + articleId));
                }
                mListPlayerView.setCommentDiscuss(statCount.getCountDiscuss());
            }
            ThreadUtils.runOnSubThread(new Runnable() {
                @Override
                public void run() {
                    // statPresenter was built with this activity, whose getArticle and
                    // getObraRexCount methods implement ArticleStatCallback. The fourth argument
                    // is true when counts were already cached.
                    statPresenter.loadObraRexCount(mContext, true, articleId, statCount != null);
                    statPresenter.loadArticle(Integer.parseInt(articleId), false);
                }
            });
        }
    }

    /**
     * Only what value 101010 is handled: obj is cast to a String and shown in NetSpeed. Returning
     * false lets the Handler run its own handleMessage as well.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 101010:
                String speed = (String) msg.obj;
                new StringBuilder().append("current net speed  = ").append(speed);
                NetSpeed.setText(speed);
        }
        return false;
    }

    @Override
    protected void initData() {
        // The status bar is made transparent only when DeviceCheck.isPermitted() is true.
        if(DeviceCheck.isPermitted()){
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Registers the row URLs and the position-to-key table with the player view, then its paging
     * state and listeners. After that it requests the starting article and its counts.
     */
    @Override
    protected void initView() {
        viewStartTime = System.currentTimeMillis() / 1000;// page view start time, in seconds
        // EventBus throws if a subscriber registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setStatusBar(4);
        toggleLoading(true);
        shareHelper = ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext());
        promptLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consumes clicks so they don't reach the views below.
            }
        });
        statPresenter = new CollectPresenter(this);
        mListPlayerView.setVideoActivity(this);
        // Each row gets a random uuid key, and the table maps position to key. Example: three rows
        // give keys at 0, 1 and 2. A row without videoUrl is still registered with a null URL.
        if (videoDataList != null && videoDataList.size() > 0) {
            SparseArray<String> stringSparseArray = new SparseArray<>();
            for (int i = 0; i < videoDataList.size(); i++) {
                String uuid = UUID.randomUUID().toString();
                mListPlayerView.addUrl(videoDataList.get(i).get("videoUrl"), uuid);
                stringSparseArray.put(i, uuid);
                HashMap<String, List<SmallRelatedVideoBean>> relatedListMap = new HashMap<>();
            }

            mListPlayerView.setData(videoDataList);
            mListPlayerView.setCorrelationTable(stringSparseArray);
            mListPlayerView.scrollToPosition(currentPostion, false);
            mListPlayerView.pageNumber = lastFileID;
            mListPlayerView.cursorId = rowNumber;
            // A list of fewer than 20 rows is marked as having no more network data. Example: 12
            // rows sets noMoreNetData; 20 rows leaves it unchanged.
            if (videoDataList != null && videoDataList.size() < 20) {
                mListPlayerView.noMoreNetData = true;
            }
            mListPlayerView.dataList = videoDataList;
            mListPlayerView.setCurrentColumn(currentColumn);

            if (isSmallViewRecommend) {
                mListPlayerView.disableRefresh();
            }
        }
        // Runs even when the list is null or empty, so the player view always receives a list
        // value.
        mListPlayerView.setData(videoDataList);
        setListeners();
        if (currentColumn != null) {
            mListPlayerView.setColumn(currentColumn);
        }
        // A non-empty articleId is parsed with Integer.parseInt, which throws on non-numeric text.
        // The background thread then issues min(size, 15) count requests. Example: 40 rows gives
        // 15 requests, and 6 rows gives 6.
        if (!StringUtils.isEmpty(articleId)) {
            statPresenter.loadArticle(Integer.parseInt(articleId), false);
            statPresenter.loadObraRexCount(mContext, true, articleId, false);
            ThreadUtils.runOnSubThread(new Runnable() {
                @Override
                public void run() {
                    int size = videoDataList.size() > 15 ? 15 : videoDataList.size();
                    for (int i = 0; i < size; i++) {
                        int fileID = getFileID(currentPostion);
                        statPresenter.loadObraRexCount(mContext, true, "" + fileID, true);
                    }
                }
            });
        }
    }


    /**
     * Builds the share dialog for the row at currentPostion. Route items appear only when
     * shareClosed is "0". Function items always include collect and report, and praise only when
     * thumbsClosed is "0".
     */
    @OnClick({R.id.iv_share})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_share) {
            functionItems.clear();
            routeItems.clear();
            String isShareClosed = String.valueOf(videoDataList.get(currentPostion).get("shareClosed"));
            HashMap<String, String> getCurrentMap = videoDataList.get(currentPostion);
            int fileId = getFileID(currentPostion);
            // A missing or "null" shareClosed value fails this check, which hides the route row
            // and skips analytics.
            if ("0".equalsIgnoreCase(isShareClosed)) {
                String smallShareUrl;
                // The share image is sharePic when it is non-empty, and pic1 otherwise.
                if (!StringUtils.isEmpty(getCurrentMap.get("sharePic"))) {
                    smallShareUrl = getCurrentMap.get("sharePic");
                } else {
                    smallShareUrl = getCurrentMap.get("pic1");
                }
                routeItems.add(new ShareRouteBean(R.drawable.create_poster_icon, "生成海报", smallShareUrl, getCurrentMap.get("videoUrl"), "生成海报"));
                routeItems.add(new ShareRouteBean(R.drawable.share_wechat, mContext.getResources().getString(R.string.ssdk_wechat), smallShareUrl, getCurrentMap.get("videoUrl"), mContext.getResources().getString(R.string.ssdk_wechat)));
                routeItems.add(new ShareRouteBean(R.drawable.share_wechatmements, mContext.getResources().getString(R.string.ssdk_wechatmoments), smallShareUrl, getCurrentMap.get("videoUrl"), mContext.getResources().getString(R.string.ssdk_wechatmoments)));
                routeItems.add(new ShareRouteBean(R.drawable.share_qq, mContext.getResources().getString(R.string.ssdk_qq), smallShareUrl, getCurrentMap.get("videoUrl"), mContext.getResources().getString(R.string.ssdk_qq)));
                routeItems.add(new ShareRouteBean(R.drawable.share_qzone, mContext.getResources().getString(R.string.ssdk_qzone), smallShareUrl, getCurrentMap.get("videoUrl"), mContext.getResources().getString(R.string.ssdk_qzone)));
                routeItems.add(new ShareRouteBean(R.drawable.share_sina, mContext.getResources().getString(R.string.ssdk_sinaweibo), smallShareUrl, getCurrentMap.get("videoUrl"), mContext.getResources().getString(R.string.ssdk_sinaweibo)));
                routeItems.add(new ShareRouteBean(R.drawable.share_message, "短信", smallShareUrl, getCurrentMap.get("videoUrl"), "短信"));
                routeItems.add(new ShareRouteBean(R.drawable.dialog_email, mContext.getResources().getString(R.string.ssdk_email), smallShareUrl, getCurrentMap.get("videoUrl"), mContext.getResources().getString(R.string.ssdk_email)));

                if (currentColumn == null) {
                    routeItems.add(new ShareRouteBean(R.drawable.logo_share_copylink, mContext.getResources().getString(R.string.logo_share_copylink), smallShareUrl, shareHelper.getNewsUrl(fileId, mContext), mContext.getResources().getString(R.string.logo_share_copylink)));
                } else {
                    routeItems.add(new ShareRouteBean(R.drawable.logo_share_copylink, mContext.getResources().getString(R.string.logo_share_copylink), smallShareUrl, shareHelper.getNewsUrl(fileId, mContext), mContext.getResources().getString(R.string.logo_share_copylink)));
                }

                /**
                 * 新闻体验分析SDK模块
                 */
                if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                    // Records a forward event only when the news-analytics switch is on in the
                    // config. userId stays "" for logged-out users or when no account is found.
                    Account account = getAccountInfo();
                    String userId = "";
                    if (UserSession.loggedIn && account != null) {
                        userId = String.valueOf(account.getUid());
                    }
                    analyticsHelper = NewsAnalytics.getInstance(mContext);

                    analyticsHelper.setBaseParams(
                            userId,//userId
                            "",
                            "",
                            "",
                            "" + fileId,//contentid
                            (StringUtils.isEmpty(getCurrentMap.get("videoUrl"))) ? "" : getCurrentMap.get("videoUrl"),//contentUrl
                            readApp.configBean.OverallSetting.MaidianSDK.news_analytics_organization_id//organid
                    );
                    analyticsHelper.recordForward();

                }

            }

            if ("0".equals(String.valueOf(videoDataList.get(currentPostion).get("thumbsClosed")))) {
                functionItems.add(new ShareFunctionBean(R.drawable.dialog_praise, "点赞",currentPostion,videoDataList.get(currentPostion)));
            }
            // Collect and report are added unconditionally, so functionItems has at least two
            // entries when index 0 is read below.
            functionItems.add(new ShareFunctionBean(R.drawable.dialog_collect_new_nor, "收藏",currentPostion,videoDataList.get(currentPostion)));
            functionItems.add(new ShareFunctionBean(R.drawable.report_article_icon, "举报",currentPostion,videoDataList.get(currentPostion)));
            View popupView = LayoutInflater.from(mContext).inflate(R.layout.share_popup, null, false);
            Dialog dialog = new Dialog(mContext, ReaderApplication.getInstace().isDarkMode ? R.style.style_dialog_dark : R.style.style_dialog);
            dialog.setContentView(popupView);
            dialog.show();
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            dialog.getWindow().setBackgroundDrawableResource(ReaderApplication.getInstace().isDarkMode ? R.drawable.live_circle_bg_dark : R.drawable.live_circle_bg);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // Example: a screen width of 1080 gives a dialog width of 1026 after int truncation.
            params.width = (int) (readApp.screenWidth * 0.95);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            TypefaceTextView tv_cancle = (TypefaceTextView) popupView.findViewById(R.id.tv_cancle);
            View splite_line = popupView.findViewById(R.id.splite_line);
            LinearLayout parent_layout = popupView.findViewById(R.id.parent_layout);
            LinearLayout ll_gallery_shareroute = (LinearLayout) popupView.findViewById(R.id.ll_gallery_shareroute);
            LinearLayout ll_gallery_function = (LinearLayout) popupView.findViewById(R.id.ll_gallery_function);
            if (readApp.isDarkMode) {
                parent_layout.setBackgroundColor(mContext.getResources().getColor(R.color.card_bg_color_dark));
                tv_cancle.setTextColor(mContext.getResources().getColor(R.color.title_text_color_dark));
                splite_line.setBackgroundColor(mContext.getResources().getColor(R.color.item_divider_color_dark));
            }
            ShareRouteHorizotalList routeList = null;
            // Without a column, the route list receives 0 and an empty abstract. With one, it
            // receives the column id and the row's "abstract".
            if (currentColumn == null) {
                routeList = new ShareRouteHorizotalList("" + fileId, dialog,
                        SmallVideoListPlayerActivity.this, mContext,
                        routeItems,
                        videoDataList.get(currentPostion).get("title")
                        , shareHelper.getNewsUrl(Integer.valueOf(fileId), mContext),
                        "" + fileId, 1, 0, "", column);
            } else {
                routeList = new ShareRouteHorizotalList("" + fileId, dialog,
                        SmallVideoListPlayerActivity.this, mContext,
                        routeItems,
                        videoDataList.get(currentPostion).get("title")
                        , shareHelper.getNewsUrl(Integer.valueOf(fileId), mContext),
                        "" + fileId, 1, currentColumn.columnId
                        , videoDataList.get(currentPostion).get("abstract"), column);
            }
            if ("0".equalsIgnoreCase(isShareClosed)) {
                ll_gallery_shareroute.setVisibility(View.VISIBLE);
                // removeAllViews leaves the child count at 0, so the following add always runs.
                ll_gallery_shareroute.removeAllViews();
                if (ll_gallery_shareroute.getChildCount() < 1) {
                    ll_gallery_shareroute.addView(routeList);
                }
            } else {
                ll_gallery_shareroute.setVisibility(View.GONE);
            }
            ShareFunctionHorizotalList functionList = new ShareFunctionHorizotalList(SmallVideoListPlayerActivity.this,
                    mContext,
                    functionItems,
                    1);
            if (ll_gallery_function != null) {
                ll_gallery_function.removeAllViews();
            }
            if (ll_gallery_function.getChildCount() < 1) {
                ll_gallery_function.addView(functionList);
            }
            // The dialog goes to the first function item. That item is praise when thumbs are
            // allowed, and collect otherwise.
            functionItems.get(0).setDialog(dialog);
            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        StatisticsManager.getInstance().noopTrackFloat("" + columnId, column != null ? "" + column.getColumnId() : "",
                column != null ? "" + column.getColumnName() : "", "小视频", "", 100.0F);
        EventBus.getDefault().unregister(this);
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (pageViewPresenter == null) {
                pageViewPresenter = new ClientInfoUploader();
            }
            long viewEndTime = System.currentTimeMillis() / 1000;
            // The JSON is built by hand, with every value quoted. Example: start 1000 and end 1075
            // give a duration of "75". A null columnId is written as "null".
            String value = "{\"news_id\":\"" + columnId +
                    "\",\"news_view_start\":\"" + viewStartTime +
                    "\",\"news_view_duration_end\":\"" + viewEndTime +
                    "\",\"news_view_duration\":\"" + (viewEndTime - viewStartTime) + "\"}";
            pageViewPresenter.uploadClientInfo("news_page_view", value);
        }
        if (mListPlayerView != null) {
            mListPlayerView.releasePlayer();
        }
    }

    @Override
    protected int setDarkModeTheme() {
        return 0;
    }

    @Override
    protected int setNormalModeTheme() {
        return 0;
    }

    @Override
    public void onNetDisConnect() {
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    /**
     * Runs on the main thread for each FlagTextHolder event and passes its text to the player view
     * as the praise state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSmall(BeanHolder.FlagTextHolder event) {
        mListPlayerView.setPraise(event.text);

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mListPlayerView != null) {
            mListPlayerView.setOnStateBackground(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AudioPlayerNotifier.release(false, false);
        AudioContentManager.shutdown(false, false);
        AudioPlayerManager.closePlayer(false);
        if (is4G) {
            if (FlagHolder.getInstance().enabled) {
                if (mListPlayerView != null) {
                    mListPlayerView.setOnBackground(false);
                }
            }
        } else if (mListPlayerView != null) {
            mListPlayerView.setOnBackground(false);
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        if (mListPlayerView != null) {
            mListPlayerView.setOnBackground(false);
        }

        if (networkMonitor != null) {
            networkMonitor.register();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (mListPlayerView != null) {
            mListPlayerView.setOnStateBackground(true);
        }


        if (networkMonitor != null) {
            networkMonitor.unregister();
        }
    }
}
