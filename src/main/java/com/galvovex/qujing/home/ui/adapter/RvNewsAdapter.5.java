package com.galvovex.qujing.home.ui.adapter;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.bravizo.model.interfaces.ViewAction;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.EventResponse;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.bean.ShareRouteBean;
import com.galvovex.qujing.home.ui.newsFragments.NewsColumnRvListFragment;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.StatisticsManager;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.VideoWatchTracker;
import com.galvovex.qujing.widget.NewHeaderView;
import com.galvovex.qujing.subscribe.adapter.SubExpGridAdapterK;
import analytics.AnalyticsTracker;
import analytics.BeanHolder;
import analytics.WebViewUtils;
import app.callback.ResultCallback;
import app.event.report.EventReporter;
import app.event.report.PriseRepository;
import storage.CacheManager;
import app.gray.Logger2;
import events.EventDispatcher;
import toast.ToastUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SubExpGridAdapterK.OnSubscribeListener {
    public boolean autoPlay2;

    private AliyunVodPlayerView bigPlayerView;
    private AliyunVodPlayerView listPlayerView;
    public VideoViewHolder playingHolder;
    private boolean isPraised;

    Context context;
    int themeColor;

    public CacheManager accountStore;
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private boolean isSeeking;

    private volatile int currentPlayPosition;
    private int playingPosition;
    public int selectedIndex;
    private String pageTitle;
    private Point screenPoint = new Point();
    private boolean loadFinished;
    private boolean autoPlayPaused;
    private List<ShareRouteBean> shareRoutes;
    private HeaderViewHolder headerHolder;

    public void setCurrentPlayPosition(int currentPlayPosition) {
        this.currentPlayPosition = currentPlayPosition;
    }

    private Drawable defaultDrawable;
    private Drawable askDrawable;
    private Drawable placeholder11;
    private Drawable pureColorPlaceholder;
    private Drawable activityDrawable;

    public int getPlayMode() {
        return playMode;
    }

    public int getCurrentPlayPosition() {
        return currentPlayPosition;
    }

    private int playMode;

    private boolean hasHeader;
    private VideoViewHolder lastVisibleHolder;
    private HashMap<String, String> extraParams;

    private ArrayList<HashMap<String, String>> newsList;


    private final int itemPaddingStart;
    private final int itemPaddingEnd;
    private final int itemMarginTop;
    private final int itemMarginBottom;
    private final int seekPosition;
    private final int titleTextSize;
    private final int textColor;
    private final int itemSpacing;
    private final int imageWidth;
    private final int imageHeight;
    private Boolean autoPlay;
    public ArrayList<NewColumn> columns;
    public int headerCount = 0;
    private int columnIndex;
    private Column column;
    private NewsColumnRvListFragment listFragment;
    public VideoWatchTracker dataHelper;
    private String columnName;
    private ViewHolderBig bigHolder;
    public ViewHolderBig bigHolder2;

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        NewHeaderView headerView;


        public HeaderViewHolder(View v) {
            super(v);
            headerView = (NewHeaderView) v;

        }
    }

    public void setExtraParams(HashMap<String, String> params) {
        this.extraParams = params;
    }

    public void setColumnIndex(int columnIndex){
        this.columnIndex = columnIndex;
    }

    /**
     * Stores the list by reference, so later changes to it are seen by getItemCount. The list is
     * also split at once for the adapter's per-type lists.
     */
    public void setItems(ArrayList<HashMap<String, String>> newsList, String columnName) {
        this.newsList = newsList;
        this.columnName = columnName;
        splitArticleLists(newsList);
    }

    /**
     * A non-zero play count always wins over status and shows the plain-colour placeholder. Status
     * 1 and any unlisted status keep the default drawable.
     */
    public Drawable getStatusDrawable(float playCounts,int status){
        Drawable topMarkerDrawable = defaultDrawable;
        if (playCounts != 0) {
            topMarkerDrawable = pureColorPlaceholder;
        } else {
            if(status == 2) {
                topMarkerDrawable = askDrawable;
            }else if (status == 1) {

            } else if (status == 3) {
                topMarkerDrawable = placeholder11;
            } else if (status == 4) {
                topMarkerDrawable = activityDrawable;
            }
        }
        return topMarkerDrawable;
    }

    // Picks the status icon for live (6), ask (2), vote (3) and activity (20) items
    public Drawable getStatusIcon(int articleType, int status) {
        Resources resources = context.getResources();
        int iconRes = R.drawable.activites_end_icon;
        int typeIconRes;
        if (articleType == 6) {
            if (status == 0) {
                typeIconRes = R.drawable.living_not_begin_icon;
            } else if (status == 1) {
                typeIconRes = R.drawable.living_icon;
            } else if (status == 2) {
                typeIconRes = R.drawable.living_end_icon;
            } else {
                typeIconRes = 0;
            }
        } else if (articleType == 2) {
            if (status == 0) {
                typeIconRes = R.drawable.ask_not_begin_icon;
            } else if (status == 1) {
                typeIconRes = R.drawable.ask_ing_icon;
            } else if (status == 2) {
                typeIconRes = R.drawable.ask_end_icon;
            } else {
                typeIconRes = 0;
            }
        } else if (articleType == 3) {
            if (status == 0) {
                typeIconRes = R.drawable.vote_not_begin_icon;
            } else if (status == 1) {
                typeIconRes = R.drawable.voteing_icon;
            } else if (status == 2) {
                typeIconRes = R.drawable.vote_end_icon;
            } else {
                typeIconRes = 0;
            }
        } else if (articleType == 20) {
            if (status == 0) {
                typeIconRes = R.drawable.activites_not_begin_icon;
            } else if (status == 1) {
                typeIconRes = R.drawable.activites_icon;
            } else if (status == 2) {
                typeIconRes = R.drawable.activites_end_icon;
            } else {
                typeIconRes = 0;
            }
        } else {
            typeIconRes = 0;
        }
        if (typeIconRes != 0) {
            iconRes = typeIconRes;
        }
        Drawable drawable = resources.getDrawable(iconRes);
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        // When olderVersion is set, the icon is re-decoded and stretched 15dp wider and 5dp taller
        // than its intrinsic size. For a 40x20px icon at density 2, that gives 70x30px.
        if (ReaderApplication.getInstace().olderVersion) {
            Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), iconRes),
                    intrinsicWidth + DensityUtils.dip2px(context, 15.0F), intrinsicHeight + DensityUtils.dip2px(context, 5.0F), true);
            return new BitmapDrawable(resources, bitmap);
        }
        return drawable;
    }

    /**
     * Hides the surface and the controls before the new source is set, so the previous frame is
     * not shown while the new one loads.
     */
    public void playVideo(AliyunVodPlayerView player, String videoUrl, String title) {
        if (player == null) {
            return;
        }
        if (player.getPlayerView()!=null&&player.getmControlView() != null) {
            player.getPlayerView().setVisibility(View.GONE);
            player.getmControlView().A(ViewAction.HideType.Normal);
        }
        UrlSource source = new UrlSource();
        source.setUri(videoUrl);
        PlayerConfig playerConfig = player.getPlayerConfig();
        if (null != playerConfig) {
            //网络超时时间
            playerConfig.mNetworkTimeout = 30 * 1000;
            //网络重试次数
            playerConfig.mNetworkRetryCount = 5;
            playerConfig.mUserAgent = WebViewUtils.getUserAgent();
            //设置播放配置
            player.setPlayerConfig(playerConfig);
        }
        source.setTitle(title);
        player.P0(source, false);
    }

    /**
     * Same setup as playVideo, and it also reports the playing index to the list fragment. When
     * autoPlay2 is set, it remembers the last visible video holder.
     */
    public void playInList(AliyunVodPlayerView player, String videoUrl, String title) {
        if (player == null) {
            return;
        }
        if (player.getPlayerView()!=null&&player.getmControlView() != null) {
            player.getPlayerView().setVisibility(View.GONE);
            player.getmControlView().A(ViewAction.HideType.Normal);
        }
        UrlSource source = new UrlSource();
        source.setUri(videoUrl);
        PlayerConfig playerConfig = player.getPlayerConfig();
        if (null != playerConfig) {
            //网络超时时间
            playerConfig.mNetworkTimeout = 30 * 1000;
            //网络重试次数
            playerConfig.mNetworkRetryCount = 5;
            playerConfig.mUserAgent = WebViewUtils.getUserAgent();
            //设置播放配置
            player.setPlayerConfig(playerConfig);
        }
        source.setTitle(title);
        player.P0(source, false);
        if(listFragment!=null){
            listFragment.setTopViewEnabled(true);
            listFragment.setPlayIndex(currentPlayPosition);
        }
        if (autoPlay2) {
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            View view = layoutManager.findViewByPosition(lastVisibleItemPosition);
            if (view != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                if (holder instanceof VideoViewHolder) {
                    VideoViewHolder videoHolder2 = (VideoViewHolder) holder;
                    lastVisibleHolder = videoHolder2;
                }
            }else{
                Logger2.debug("视频列表","获取最后一个可见view时，为空=====");
            }
        }
        EventDispatcher.getDefault().post(new BeanHolder.FlagTextHolder2(true,""));
    }


    /**
     * The list player takes priority. Null is returned when neither player exists.
     */
    public AliyunVodPlayerView getActivePlayerView() {
        if (listPlayerView != null) {
            return listPlayerView;
        }
        if (bigPlayerView != null) {
            return bigPlayerView;
        }
        return null;
    }

    /**
     * Releases the big player and nulls both the player and its holder, so a later call is a no-op
     * until a new holder is assigned.
     */
    public void resetBigPlayer() {
        if (bigHolder != null) {
            bigHolder.video_top_layout.setVisibility(View.VISIBLE);
            bigHolder.bottom_progress_bar2.setVisibility(View.GONE);
            bigHolder.small_player_layout.setVisibility(View.VISIBLE);
            bigHolder.player_layout.setVisibility(View.GONE);
            bigHolder.player_layout.setBackgroundColor(Color.BLACK);
            if (bigPlayerView != null) {
                if (bigPlayerView.getPlayerView()!=null){
                    bigPlayerView.getPlayerView().setVisibility(View.GONE);
                }
                bigPlayerView.z0();
                bigPlayerView = null;
            }
            bigHolder = null;
        }
    }



    /**
     * Does nothing unless autoPlay2 is set. The view is looked up at playIndex + 1 because one
     * header row sits before the data, while getItemViewType is queried with playIndex itself.
     * Only view types 6, 3 and 29 take part.
     */
    public void autoPlayAt(final int index) {
        if(!autoPlay2){
            return;
        }
        if (recyclerView != null && newsList.size() > 0) {
            final int playIndex = findPlayableIndex(index, 0);
            Logger2.info("视频列表","切换到视频列表，自动播放索引第"+playIndex+"条视频，已过滤其他条目");
            View view = recyclerView.getLayoutManager().findViewByPosition(playIndex + 1);
            if (view != null && autoPlay && (getItemViewType(playIndex) == 6 || getItemViewType(playIndex) == 3 || getItemViewType(playIndex) == 29)) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                if (holder != null && holder instanceof VideoViewHolder) {
                    // Player state 4 is treated as a paused list player that can simply be
                    // resumed. Otherwise a new play is started by clicking the holder's play
                    // control, but only when no list player is already playing.
                    if (listPlayerView != null && listPlayerView.getPlayerState() == 4) {
                        resumeListVideo();
                        Logger2.debug("视频列表","继续播放=======================");
                    } else if (listPlayerView == null || !listPlayerView.u0()) {
                        ((VideoViewHolder) holder).controllerStopPlay.performClick();
                        Logger2.debug("视频列表","自动播放开始=======================");
                    }
                }
            }
        }
    }


    public void pauseListVideo() {
        if (listPlayerView == null) {
            return;
        }
        listPlayerView.a();
    }

    public void resumeListVideo() {
        if (listPlayerView == null) {
            return;
        }
        listPlayerView.b();
    }

    public void pauseBigVideo() {
        if (bigPlayerView == null) {
            return;
        }
        bigPlayerView.a();
    }

    public boolean isBigPlaying() {
        if (bigPlayerView != null) {
            return bigPlayerView.u0();
        }
        return false;
    }

    public void setAutoPlayOnShow(boolean autoPlay) {
        this.autoPlay2 = autoPlay;
    }

    public void setRecommendList(boolean autoPlayed) {
        this.autoPlayPaused = autoPlayed;
    }

    @Override
    public int getItemCount() {
        return newsList == null ? 0 : newsList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The header or header rows occupy adapter positions 0 and 1, so later positions are shifted
     * back before they index the data. With headerCount 3 and a header present, position 5 maps to
     * 5 - 2 + 3 = 6. Position 0 gets a computed type only when headerCount is 0, and type 0
     * otherwise.
     */
    @Override
    public int getItemViewType(int position) {
        int itemViewType = 0;
        if (position == 0) {
            if(headerCount == 0) {
                itemViewType = computeItemViewType(position,true);
            }
        } else {
            if (headerCount > 0 && hasHeader && columns != null && columns.size() > 0) {
                // With exactly one header item, position 2 is the first data row after the header,
                // so it is looked up at data index 1 rather than run through the shift below.
                if(headerCount == 1 && position == 2){
                    return computeItemViewType(1,false);
                }
                if (position >= 2) {
                    position = position - 2;
                    position = position + headerCount;
                }
            }
            // With columns present but headerCount 0, only position 0 is the header, so the data
            // index is position - 1 (position 3 reads data index 2).
            if (headerCount == 0 && hasHeader && columns != null && columns.size() > 0) {
                if (position > 0) {
                    return computeItemViewType(position - 1,false);
                }
            }

            // Without columns, only one header row sits in front of the data: position 4 with
            // headerCount 2 maps to 4 - 1 + 2 = 5.
            if (columns == null || columns.size() <= 0) {
                if(headerCount != 0 && headerCount > 0) {
                    position = position - 1;
                    position = position + headerCount;
                }
            }
            itemViewType = computeItemViewType(position,true);
        }
        return itemViewType;
    }

    /**
     * Only praise type "2" is handled; other types are ignored. The praise count shown comes from
     * the server when the response succeeds. Otherwise, or on any exception while showing it, the
     * local count + 1 is shown instead.
     */
    public void praise(final boolean canPraise, final VideoViewHolder videoViewHolder, final String newsId, final int prisecount, String praiseType) {
        switch (praiseType) {
            case "2":
                if (canPraise) {
                    //点赞接口
                    EventReporter.getInstance().sendEvent(newsId + "", "0", "2", "0", new ResultCallback<EventResponse>() {

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(EventResponse data) {
                            // isPraised is stored on the adapter, not per item, so it reflects the
                            // last praised item.
                            isPraised = PriseRepository.getInstance().savePrise(context, newsId);
                            updatePraiseView(isPraised, videoViewHolder);
                            ToastUtils.show(context.getResources().getString(R.string.prise_sucess));
                            StatisticsManager.getInstance().trackPraise(newsId + "", (column != null ? column.getColumnId() + "" : ""),
                                    (column != null ? column.getColumnName() : ""), "视频", "", 0);
                            if (data != null && data.isSuccess()) {
                                try {
                                    float countPraise = data.getCountPraise();
                                    videoViewHolder.videoLikeCount.setText(StringUtils.formatNumber(countPraise));
                                    videoViewHolder.videoLikeCount.setVisibility(View.VISIBLE);
                                    //点赞事件
                                    AnalyticsTracker.getInstance().trackArticleLike(videoViewHolder.label, columnName, "", newsId + "");
                                } catch (Exception e) {
                                    onEmpty(null);
                                }
                            } else {
                                onEmpty(null);
                            }

                        }

                        @Override
                        public void onEmpty(EventResponse data) {
                            videoViewHolder.videoLikeCount.setText((prisecount + 1) + "");
                        }

                    });
                } else {
                    ToastUtils.show(context.getResources().getString(R.string.had_prise));
                }
                break;
            default:
                break;
        }

    }

    public void updatePraiseView(boolean isPraised, VideoViewHolder videoViewHolder) {
        videoViewHolder.likeNorIcon.setVisibility(isPraised ? View.GONE : View.VISIBLE);
        videoViewHolder.likeSelIcon.setVisibility(isPraised ? View.VISIBLE : View.GONE);
        if (isPraised) {
            Drawable greatCancelButton = BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.great_cancel_button_new), themeColor);
            videoViewHolder.likeSelIcon.setImageDrawable(greatCancelButton);
        }
    }

    /**
     * Share buttons stay visible only when the item's close tag is "0". The list player is always
     * released afterwards.
     */
    public void hideShareLayout() {
        if (playingHolder != null) {
            String closeShareLayoutTag = (String) playingHolder.itemView.getTag(R.id.video_list_item_share_close_tag);
            if (!StringUtils.isEmpty(closeShareLayoutTag)
                    && "0".equalsIgnoreCase(closeShareLayoutTag)) {
                playingHolder.videoShareTo.setVisibility(View.VISIBLE);
                playingHolder.videoWechat.setVisibility(View.VISIBLE);
                playingHolder.videoWechatMoments.setVisibility(View.VISIBLE);
            } else {
                playingHolder.videoShareTo.setVisibility(View.GONE);
                playingHolder.videoWechat.setVisibility(View.GONE);
                playingHolder.videoWechatMoments.setVisibility(View.GONE);
            }
            playingHolder.videoTag.setVisibility(View.GONE);
            playingHolder.videoCopyright.setVisibility(View.GONE);
            playingHolder.videoSource.setVisibility(View.GONE);
            playingHolder.videoEye.setVisibility(View.GONE);
            resetListPlayer();
            EventDispatcher.getDefault().post(new BeanHolder.FlagTextHolder2(false,""));
        }
    }

    // Finds the nearest item with a video URL, searching forward (0) or backward
    public int findPlayableIndex(int i, int positionType) {
        if (i >= newsList.size()) {
            i = newsList.size() - 1;
        }
        if (i < 0) {
            i = 0;
        }

        if (!StringUtils.isEmpty(newsList.get(i).get("videoUrl"))) {
            return i;
        }
        if (positionType == 0) {
            for (int j = i; j < newsList.size(); j++) {
                if (!StringUtils.isEmpty(newsList.get(j).get("videoUrl"))) {
                    Logger2.debug("视频列表","后一条视频下标为："+j+"===URL："+ newsList.get(j).get("videoUrl"));
                    return j;
                }
            }
        } else {
            // The backward scan stops before index 0, so item 0 is only returned through the
            // fallback at the end.
            for (int j = i; j > 0; j--) {
                if (!StringUtils.isEmpty(newsList.get(j).get("videoUrl"))) {
                    Logger2.debug("视频列表","前一条视频下标为："+j+"===URL："+ newsList.get(j).get("videoUrl"));
                    return j;
                }
            }
        }
        return 0;
    }

    public void setHeaderCount(int size) {
        headerCount = size;
    }

    public void getHeaderTitleView() {
        HeaderViewHolder holder = headerHolder;
        if (holder != null) {
            NewHeaderView headerView = holder.headerView;
        }
    }

    /**
     * Seeking is ignored unless the playing position matches the current play position.
     */
    public void seekTo(long position) {
        if (playingPosition != getCurrentPlayPosition()) {
            return;
        }
        if (listPlayerView != null) {
            isSeeking = true;
            listPlayerView.O0((int) position);
        }
    }

    /**
     * Before the list player is released, its surface is hidden only on API levels above 25. Watch
     * data is submitted only when a list player was actually released. The holder's views are
     * reset even when there was no player.
     */
    public void resetListPlayer() {
        if (playingHolder != null) {
            if (listPlayerView != null) {
                if (Build.VERSION.SDK_INT>25&&listPlayerView.getPlayerView() != null)
                    listPlayerView.getPlayerView().setVisibility(View.GONE);
                listPlayerView.z0();
                listPlayerView = null;
                if(dataHelper != null){
                    dataHelper.submit();
                }
            }
            playingHolder.playerLayout.setVisibility(View.GONE);
            playingHolder.playerLayout.setBackgroundColor(Color.BLACK);
            playingHolder.videoTopLayout.setVisibility(View.VISIBLE);
            playingHolder.controllerStopPlay.setVisibility(View.VISIBLE);
            playingHolder.norTopShadow.setVisibility(View.VISIBLE);
            playingHolder.bottomProgressBar.setVisibility(View.GONE);
        }

    }

    public void getHeaderView() {
        HeaderViewHolder holder = headerHolder;
        if (holder != null) {
            NewHeaderView headerView = holder.headerView;
        }
    }

    /**
     * The new player replaces whichever player slot is already in use, and the list slot is
     * checked first. When neither slot is in use, the player is not attached. playingHolder or
     * bigHolder2 must be non-null for the slot being replaced.
     */
    public void attachPlayerView(AliyunVodPlayerView player) {
        if (player != null) {
            if (listPlayerView != null) {
                listPlayerView = player;
                playingHolder.playerLayout.removeAllViews();
                playingHolder.playerLayout.addView(listPlayerView);
            } else if (bigPlayerView != null) {
                bigPlayerView = player;
                bigHolder2.player_layout.removeAllViews();
                bigHolder2.player_layout.addView(bigPlayerView);
            }
        }

    }

    /**
     * Returns null when no login data is stored or when it is blank after trimming.
     */
    public Account getAccount() {
        String accountData = accountStore.getString("login");
        if (accountData != null && !accountData.trim().equals("")) {
            return Account.objectFromData(accountData);
        }
        return null;
    }

}
