package com.galvovex.qujing.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import account3.UserSession;
import login.OneKeyLoginHelper;
import app.gray.Logger2;
import share.ShareHelper;
import storage.CacheManager;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.ShareRouteBean;
import com.galvovex.qujing.home.ui.newsFragments.NewsColumnRvListFragment;
import com.galvovex.qujing.subscribe.adapter.SubExpGridAdapterK;
import com.galvovex.qujing.subscribe.ui.SubNewsVerticalList;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.MarqueeMarker;
import com.galvovex.qujing.widget.NewHeaderView;
import com.galvovex.qujing.widget.SharedPrefsUtils;
import com.galvovex.qujing.widget.TypefaceButton;
import com.galvovex.qujing.widget.TypefaceTextView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adapter for a news column list. It implements the subscribe callback of SubExpGridAdapterK, so
 * toggling a subscription in that grid is handled here.
 */
public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SubExpGridAdapterK.OnSubscribeListener {

    private List<ShareRouteBean> shareRoutes;
    private boolean hideReadCount;
    Context context;
    Activity activity;
    private Boolean autoPlay;

    public int headerCount ;
    public int initialPosition;
    private ArrayList<HashMap<String, String>> leadingList;
    private ArrayList<HashMap<String, String>> dataList;
    private Column column;
    private RvNewsAdapter.HeaderViewHolder headerHolder;
    private SubExpGridAdapterK subscribeAdapter;

    /**
     * The context must be an Activity and the RecyclerView must already have a
     * LinearLayoutManager. Both are cast below, and anything else throws ClassCastException.
     */
    public RvNewsAdapter(Context context, ArrayList<HashMap<String, String>> list, int headerCount, Column column, String logoUrl,
            Boolean autoPlay, RecyclerView recyclerView, NewsColumnRvListFragment listFragment, String channelId) {
        // These fields first get defaults. Several of them (channelId, logoUrl, autoPlay,
        // newsList) are then overwritten from the arguments further down.
        itemPaddingStart = 32;
        itemPaddingEnd = 0;
        itemMarginTop = 1;
        itemMarginBottom = 2;
        seekPosition = 3;
        typeVideo = 4;
        typeLive = 5;
        typeAsk = 6;
        titleTextSize = 7;
        typeActivity = 8;
        shareButtonColor = 16;
        closeButtonColor = 17;
        coverHeight = 18;
        viewType19 = 19;
        coverWidth = 20;
        imageCorner = 9;
        imageHeight = 10;
        viewType11 = 11;
        textColor = 12;
        viewType13 = 13;
        hintColor = 14;
        viewType15 = 15;
        typeSpecial = 21;
        viewType22 = 22;
        viewType23 = 23;
        viewType24 = 24;
        viewType25 = 25;
        dividerColor = 26;
        viewType27 = 27;
        viewType28 = 28;
        viewType29 = 29;
        selectedColor = 30;
        viewType31 = 31;
        normalColor = 32;
        accentColor = 33;
        newsList = new ArrayList<>();
        leadingList = new ArrayList<>();
        remainingList = new ArrayList<>();
        initialPosition = 0;
        this.channelId = "";
        lastChannelId = "&columnId=";
        this.logoUrl = "";
        this.autoPlay = Boolean.FALSE;
        startPage = 1;
        bigPicStyle = 0;
        pageSize = 4;
        pageTitle = "\u76f4\u64ad\u5f00\u59cb\u65f6\u95f4";
        liveStartLabel = "\u76f4\u64ad\u5f00\u59cb\u65f6\u95f4";
        liveEndLabel = "\u76f4\u64ad\u7ed3\u675f\u65f6\u95f4";
        pendingTitle = "\u76f4\u64ad\u7ed3\u675f\u65f6\u95f4";
        pendingSummary = "\u6d3b\u52a8\u5f00\u59cb\u65f6\u95f4";
        activityEndLabel = "\u6d3b\u52a8\u7ed3\u675f\u65f6\u95f4";
        pendingShareUrl = "\u6295\u7968\u5f00\u59cb\u65f6\u95f4";
        pendingCoverUrl = "\u6295\u7968\u7ed3\u675f\u65f6\u95f4";
        linkKey = "\u63d0\u95ee\u5f00\u59cb\u65f6\u95f4";
        pendingDate = "\u63d0\u95ee\u7ed3\u675f\u65f6\u95f4";
        accountStore = CacheManager.get(ReaderApplication.applicationContext);
        showReadCount = true;
        showLiveReadCount = true;
        showPublishTime = true;
        imageStyle = "1";
        hasHeader = false;
        hideReadCount = false;
        imageOnRight = true;
        sidePadding = 35;
        themeData = (ThemeData) ReaderApplication.applicationContext;
        lastClickedTitle = null;
        hasSubscribedIds = false;
        isLoading = false;
        pageLoadCount = 0;
        shareRoutes = new ArrayList<>();
        shareFunctions = new ArrayList<>();
        isPraised = false;
        currentPlayPosition = -1;
        playingPosition = -1;
        pendingScrollPosition = 0;
        itemHeight = 0;
        lastVisibleHolder = null;
        autoPlay2 = true;
        isSeeking = false;
        viewHolderCache = new HashMap<>();
        showAuthor = false;
        showTitle = false;
        screenModeSetting = ReaderApplication.getInstace().configBean.FenceSetting.video_icon_position;
        hideLikeButton = false;
        playMode = -1;
        // The listener fires once the list settles. It then jumps to the next video and removes
        // itself, so it acts once per registration with addOnScrollListener.
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                super.onScrollStateChanged(view, newState);
                // State 0 is RecyclerView.SCROLL_STATE_IDLE, so nothing happens while the list is
                // still dragging or flinging.
                if (newState == 0) {
                    Logger2.debug("\u89c6\u9891\u5217\u8868",
                            "\u65b0\u89c6\u9891pos: " + RvNewsAdapter.this.layoutManager.findFirstVisibleItemPosition());
                    // The view first jumps to the row after nextVideoPosition, offset by half a
                    // row. For example, itemHeight 400 puts its top 200px down. A smooth scroll to
                    // the same row follows.
                    RvNewsAdapter.this.layoutManager.scrollToPositionWithOffset(RvNewsAdapter.this.nextVideoPosition + 1,
                            RvNewsAdapter.this.itemHeight / 2);
                    RvNewsAdapter.this.recyclerView.smoothScrollToPosition(RvNewsAdapter.this.nextVideoPosition + 1);
                    RvNewsAdapter.this.hideShareLayout();
                    // The play position has to be set before autoPlayAt, because that call reads
                    // currentPlayPosition.
                    RvNewsAdapter.this.setCurrentPlayPosition(RvNewsAdapter.this.nextVideoPosition);
                    RvNewsAdapter.this.autoPlayAt(RvNewsAdapter.this.currentPlayPosition);
                    // The listener is removed here, so later idle states do not keep re-targeting
                    // the next video.
                    RvNewsAdapter.this.recyclerView.removeOnScrollListener(RvNewsAdapter.this.scrollListener);
                }
            }
        };
        // The casts and field assignments must come before the code below, which reads newsList,
        // recyclerView and context.
        activity = (Activity) context;
        this.channelId = channelId;
        this.context = context;
        newsList = list;
        this.headerCount = headerCount;
        this.column = column;
        this.logoUrl = logoUrl;
        this.autoPlay = autoPlay;
        this.recyclerView = recyclerView;
        this.listFragment = listFragment;
        // The preference is stored as a string. Boolean.valueOf gives true only for "true",
        // ignoring case, and a missing key defaults to "true".
        autoPlay2 = Boolean.valueOf(SharedPrefsUtils.getString(context, "isautoplay_cache_", "true"));
        // If autoplay is off or the list is empty, currentPlayPosition stays at -1.
        if (autoPlay2 && newsList.size() > 0) {
            currentPlayPosition = findPlayableIndex(0, 0);
        }
        // The layout manager is cached for the scroll listener, which calls
        // scrollToPositionWithOffset on it.
        layoutManager = (LinearLayoutManager) this.recyclerView.getLayoutManager();
        shareHelper = ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext());
        // The list is split before initConfig runs, so leadingList is filled by the time the
        // header is created.
        splitArticleLists(list);
        initConfig();
    }

    /**
     * Holder for the sub-column gallery row (type 16). It only binds the gallery container.
     */
    static class ViewHolderSubColumn extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        public ViewHolderSubColumn(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 推荐横滑专栏
     */
    static class ViewHolderRecSub extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;
        @BindView(R.id.column_gallery)
        RecyclerView columnGallery;
        @BindView(R.id.splite_column_line)
        View spliteColumnLine;

        ViewHolderRecSub(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 云订阅单个专栏显示
     */
    static class ViewHolderSingleSub extends RecyclerView.ViewHolder {
        @BindView(R.id.item_single_sub_title_tv)
        TypefaceTextView singleSubTv;
        //                    左边图标
        @BindView(R.id.item_single_sub_title_civ)
        ImageView itemSingleSubTitleCiv;
        //                    点击查看更多
        @BindView(R.id.rl_news_item_single_subscribe_more)
        RelativeLayout singleSubMore;

        ViewHolderSingleSub(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ViewHolderSingleSpecial extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSingleSpecial(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ViewHolderMoreSpecial extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderMoreSpecial(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ViewHolderSmallVideoSpecial extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSmallVideoSpecial (View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    static class ViewHolderSubNewsRanking extends RecyclerView.ViewHolder {

        @BindView(R.id.see_ranking_list)
        TypefaceTextView see_ranking_list;
        @BindView(R.id.list_layout)
        SubNewsVerticalList list_layout;
        @BindView(R.id.see_ranking_layout)
        RelativeLayout see_ranking_layout;
        @BindView(R.id.title)
        TypefaceButton title;
        @BindView(R.id.view_nomal_line)
        View viewNomalLine;

        ViewHolderSubNewsRanking(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ViewHolderCountDown extends RecyclerView.ViewHolder {
        @BindView(R.id.countDown_img)
        ImageView countDownImg;
        @BindView(R.id.countDown_text_left)
        TextView countDownTextLeft;
        @BindView(R.id.countDown_text_right)
        TextView countDownTextRight;
        @BindView(R.id.countDown_text_count)
        TextView countDownTextCount;
        @BindView(R.id.countdownbg_img)
        ImageView countDownbgImg;

        public ViewHolderCountDown(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }


    /**
     * 推荐评论
     */
    static class ViewHolderRecComments extends RecyclerView.ViewHolder {

        @BindView(R.id.rec_comments_flipper_1)
        ViewFlipper rec_comments_flipper_1;
        @BindView(R.id.linearlayout_1)
        LinearLayout linearlayout_1;
        @BindView(R.id.rec_comments_parent_layout)
        LinearLayout rec_comments_parent_layout;
        @BindView(R.id.rec_comments_title)
        TypefaceTextView rec_comments_title;
        @BindView(R.id.click_layout)
        LinearLayout click_layout;

        ViewHolderRecComments(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }



    /**
     * Nothing is done when a holder leaves the window. Player state is not changed on detach.
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {

    }

    /**
     * Builds a holder for each view type. Where the app-wide olderVersion flag is set, most types
     * use the "_older" variant of their layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        switch (viewType) {
            case 0:
                // The header can show no more entries than leadingList holds. For example,
                // headerCount 5 with 3 leading items gives 3.
                int headerSize = Math.min(headerCount, leadingList.size());
                // The marquee callback is a no-op. The header just needs a non-null MarqueeMarker.
                MarqueeMarker marquee = new MarqueeMarker() {
                    public void setMarquee() {
                    }
                };
                view = new NewHeaderView(context, headerSize, initialPosition, hideReadCount,column,marquee,activity);
                holder = new RvNewsAdapter.HeaderViewHolder(view);
                // Only the most recently created header holder is kept.
                headerHolder = (RvNewsAdapter.HeaderViewHolder) holder;
                break;
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
            // Types 1, 3–6 and 29 all use the plain article row with a VideoViewHolder.
            case 29://默认列表文章显示样式
                view = LayoutInflater.from(context).inflate(
                        (ReaderApplication.getInstace().olderVersion) ? R.layout.item_sub_home_nomal_older : R.layout.item_sub_home_nomal, parent, false);
                holder = new VideoViewHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(context).inflate(
                        ReaderApplication.getInstace().olderVersion ? R.layout.item_sub_home_nomal_image_older : R.layout.item_sub_home_nomal_image, parent, false);
                holder = new ViewHolderImageNomal(view);
                break;
            case 7:
                view = LayoutInflater.from(context).inflate(
                        (ReaderApplication.getInstace().olderVersion)?R.layout.item_sub_home_active_older: R.layout.item_sub_home_active,parent ,false);
                holder = new ViewHolderBig(view);
                break;
            case 8:
                view = LayoutInflater.from(context).inflate(
                        (ReaderApplication.getInstace().olderVersion)? R.layout.news_list_ad_item_older :R.layout.news_list_ad_item, parent, false);
                holder = new ViewHolderAd(view);
                break;
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            // Types 9–14 and 30 share the big-image layout.
            case 30:
                view = LayoutInflater.from(context).inflate(
                        (ReaderApplication.getInstace().olderVersion)?R.layout.item_sub_home_big_older: R.layout.item_sub_home_big,parent ,false);
                holder = new ViewHolderBig(view);
                break;
            case 15:
                view = LayoutInflater.from(context).inflate(
                        (ReaderApplication.getInstace().olderVersion)?R.layout.news_list_active_item_older: R.layout.news_list_active_item,parent ,false);
                holder = new ViewHolderBig(view);
                break;
            case 16:
                view = LayoutInflater.from(context).inflate(
                        R.layout.news_list_subcolumn_item, parent, false);
                holder = new ViewHolderSubColumn(view);
                break;
            case 17:
                view = LayoutInflater.from(context).inflate(
                        (ReaderApplication.getInstace().olderVersion)?R.layout.item_sub_home_rec_older:  R.layout.item_sub_home_rec, parent, false);
                holder = new RvNewsAdapter.ViewHolderRec(view);
                break;
            case 18:
                // autoPlay is a boxed Boolean. Comparing it with false unboxes it, so a null
                // autoPlay throws NullPointerException here.
                if (autoPlay == false) {
                    view = LayoutInflater.from(context).inflate(
                            (ReaderApplication.getInstace().olderVersion)?R.layout.news_list_quick_item_older: R.layout.news_list_quick_item, parent, false);
                    holder = new RvNewsAdapter.ViewHolderQuick(view);
                } else {
                    view = LayoutInflater.from(context).inflate(
                            (ReaderApplication.getInstace().olderVersion)?R.layout.news_list_quick_item_older: R.layout.news_list_quick_item, parent, false);
                    holder = new RvNewsAdapter.ViewHolderQuick(view);
                    // With autoplay on, the quick item is still created but gets zero height, so
                    // it takes no space in the list.
                    view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
                }
                break;

            case 19:
                view = LayoutInflater.from(context).inflate(
                        (ReaderApplication.getInstace().olderVersion)?R.layout.news_list_special_item_older: R.layout.news_list_special_item,parent ,false);
                holder = new RvNewsAdapter.ViewHolderSpecial(view);
                break;
            case 20:
            // Types 20 and 33 share the horizontal recommended-subscription gallery.
            case 33:
                view = LayoutInflater.from(context).inflate(
                        R.layout.news_list_subcolumn_item, parent, false);
                holder = new ViewHolderRecSub(view);
                break;
            case 21:
                Logger2.debug("zzz","TYPES_21");
                view = LayoutInflater.from(context).inflate(
                        (ReaderApplication.getInstace().olderVersion)? R.layout.news_list_item_single_subscribe_older :R.layout.news_list_item_single_subscribe, parent, false);
                holder = new RvNewsAdapter.ViewHolderSingleSub(view);
                break;
            case 22:
            // Types 22 and 25 share the single-special gallery holder.
            case 25:
                Logger2.debug("zzz","TYPES_22");
                view = LayoutInflater.from(context).inflate(
                        R.layout.news_list_subcolumn_item, parent, false);
                holder = new RvNewsAdapter.ViewHolderSingleSpecial(view);
                break;
            case 23:
                view = LayoutInflater.from(context).inflate(
                        R.layout.news_list_subcolumn_item, parent, false);
                holder = new ViewHolderMoreSpecial(view);
                break;
            case 24:
                view = LayoutInflater.from(context).inflate(
                        (ReaderApplication.getInstace().olderVersion)? R.layout.news_list_item_one_subscribe_recommend_older :R.layout.news_list_item_one_subscribe_recommend, parent, false);
                holder = new RvNewsAdapter.ViewHolderOneSubRec(view);
                break;
            case 26:
                view = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion? R.layout.rec_comments_item_layout_older : R.layout.rec_comments_item_layout, parent, false);
                holder = new RvNewsAdapter.ViewHolderRecComments(view);
                break;
            case 27:
                view = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion? R.layout.sub_mark_ranking_layout_older: R.layout.sub_mark_ranking_layout, parent, false);
                holder = new RvNewsAdapter.ViewHolderSubMarkRanking(view);
                break;
            case 28:
                view = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion? R.layout.sub_news_ranking_parent_layout_older: R.layout.sub_news_ranking_parent_layout, parent, false);
                holder = new RvNewsAdapter.ViewHolderSubNewsRanking(view);
                break;
            case 31:
                view = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion? R.layout.count_down_layout_older: R.layout.count_down_layout, parent, false);
                holder = new RvNewsAdapter.ViewHolderCountDown(view);
                break;
            case 32:
                view = LayoutInflater.from(context).inflate
                        (R.layout.news_list_subcolumn_item, parent, false);
                holder = new RvNewsAdapter.ViewHolderSmallVideoSpecial(view);
                break;
            // Unknown types fall back to the plain article row, so an unexpected type from the
            // data still renders.
            default:
                view = LayoutInflater.from(context).inflate(
                        ReaderApplication.getInstace().olderVersion ? R.layout.item_sub_home_nomal_older : R.layout.item_sub_home_nomal, parent, false);
                holder = new VideoViewHolder(view);
                break;
        }
        return holder;
    }

    /**
     * Toggles the subscribed flag of the dataList entry at position. It then rebuilds the
     * comma-separated subscribedIds and refreshes the grid.
     */
    @Override
    public void onSubscribe(int position) {
        // A logged-out user is sent to one-key login instead, and nothing is toggled.
        if (UserSession.loggedIn) {
            // A logged-in user with a positive uType but a blank mobile number must bind a phone
            // first, when the config requires it. The toggle is skipped until that is done.
            if (themeData.getAccountInfo() != null && themeData.getAccountInfo().getuType() > 0 && StringUtils.isBlank(themeData.getAccountInfo().getMobile())
                    && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                OneKeyLoginHelper phoneBingHelper = new OneKeyLoginHelper(activity, context, bundle, true);
                return;
            }
            // Every entry must carry an "isSubscribed" value, otherwise equals is called on null
            // and throws.
            if (dataList.get(position).get("isSubscribed").equals("true")) {
                dataList.get(position).put("isSubscribed", "false");
                // subscribedIds is cleared only on unsubscribe. When subscribing, ids are appended
                // to whatever the string already holds.
                subscribedIds = "";
            } else {
                dataList.get(position).put("isSubscribed", "true");
            }

            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(position).get("isSubscribed").equals("true")) {
                    subscribedIds += "," + dataList.get(position).get("id");
                }
            }

            // Ids are appended with a leading comma, so the first one is stripped. For example,
            // ",12,15" becomes "12,15".
            if (subscribedIds != null && !subscribedIds.equals("")) {
                if (subscribedIds.substring(0, 1).equals(",")) {
                    subscribedIds = subscribedIds.substring(1, subscribedIds.length());
                }
                // hasSubscribedIds is true only when at least one id remains after trimming.
                hasSubscribedIds = true;
            } else {
                hasSubscribedIds = false;
            }
            // subscribeAdapter must have been set before this callback runs, or this call throws
            // NullPointerException.
            subscribeAdapter.notifyDataSetChanged();
        } else {
            new OneKeyLoginHelper(activity, context, null);
        }

    }


    /**
     * 判断当前是否显示视频
     */
    public boolean isVideoPlaying() {
        // Without a player view this reports false. Otherwise the result comes from the player's
        // own u0 check.
        return (listPlayerView != null && listPlayerView.u0());
    }
}
