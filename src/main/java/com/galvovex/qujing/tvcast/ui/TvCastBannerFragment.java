/*
 * Shows one broadcast column as live channels: a swipeable pager of video players when the column
 * style is TV (columnStyleType 0), otherwise a centred horizontal strip of audio channels. Below
 * the channels it shows recommendation blocks. initView checks access and calls loadColumnContent;
 * the getSunColumnsX callback builds the channel UI, measures the menu dialog height and asks
 * ColumnSubListPresenter for blocks, which come back through renderSubList. Picking a channel
 * updates the shared selectedIndex, starts the shared CastAudioPlayer and loads that channel's
 * programme list through loadProgrammes into initTvcastListData. Lifecycle callbacks and EventBus
 * events call pausePlayback and startPlayback as the tab, page or visibility changes.
 */
package com.galvovex.qujing.tvcast.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravizo.model.widget.AliyunVodPlayerView;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.activites.ui.ActivitesDetailsActivity;
import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.audio.manager.AudioPlayerManager;
import com.galvovex.qujing.audio.ui.AudioDialogActivity;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.base.ReaderFragment;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.home.ui.HomeActivity;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.qujing.newsdetail.ImageViewActivity;
import com.galvovex.qujing.newsdetail.LivingListItemDetailActivity;
import com.galvovex.qujing.newsdetail.NewsDetailService;
import com.galvovex.qujing.newsdetail.NewsSpecialActivity;
import com.galvovex.qujing.newsdetail.bean.SeeLiving;
import com.galvovex.qujing.smallVideo.SmallVideoListPlayerActivity;
import com.galvovex.qujing.tvcast.adapter.GlobalArticleRecListAdapter;
import com.galvovex.qujing.tvcast.adapter.SingleColumnRecListAdapter;
import com.galvovex.qujing.tvcast.adapter.TvChannelListAdapter;
import com.galvovex.qujing.tvcast.bean.CastPlayerDataBean;
import com.galvovex.qujing.tvcast.bean.GetSubListBean;
import com.galvovex.qujing.tvcast.bean.TvcastProgrammeBean;
import com.galvovex.qujing.util.ArticleConverter;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.DrawableUtils;
import com.galvovex.qujing.util.StatisticsManager;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.videoPlayer.ui.VideoDetailsActivity;
import com.galvovex.qujing.welcome.beans.ColumnClassifyResponse;
import com.galvovex.qujing.widget.CenterZoomLayoutManager;
import com.galvovex.qujing.widget.GridDividerDecoration;
import com.lancewu.graceviewpager.GraceViewPager;
import com.wang.avi.AVLoadingIndicatorView;

import analytics.BeanHolder;

import app.audio.AudioContentManager;
import app.audio.AudioPlayerNotifier;
import app.crypto.SunColumnsPresenter2;
import app.ui.adapter2.AudioColumnAdapter;

import account3.UserSession;

import audioplayer.CastAudioPlayer;
import audioplayer.CenterItemHelper;

import castview.PlaybackListener;
import castview.ProgrammeListView;

import alsania.ScalePageTransformer;

import login.OneKeyLoginHelper;

import app.view.contract.ColumnChangeListener;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.gray.ImageFilters;
import app.gray.Logger2;

import audiobus.AudioEventBus;
import audioevent.AudioPlayerListener;

import castpresenter.ColumnSubListPresenter;
import castpresenter.ProgrammeLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Passes itself to the column, programme and sub-list presenters and to
 * CastAudioPlayer.startPlayer, so their results and player state changes arrive through the
 * overridden callback methods below.
 */
public class TvCastBannerFragment extends ReaderFragment implements ProgrammeListView, ColumnChangeListener,PlaybackListener, AudioPlayerListener {
    @BindView(R.id.right_menu_tv)
    TextView right_menu_tv;
    @BindView(R.id.audio_right_menu_tv)
    TextView audio_right_menu_tv;
    /**
     * Set by initTvcastListData: true when CastAudioPlayer finds an item to highlight in the
     * current channel's programme list.
     */
    private boolean hasPlayingListItem;
    /**
     * playingDate and playingMenuId come from a programme-pick event (listenerTvChannelUpdate) and
     * go to the menu dialog. Each manual channel change resets them to "" and 0.
     */
    private String playingDate = "";
    private int playingMenuId = 0;
    /**
     * Not reassigned in this class; onClick sends it unchanged as the dialog's auto-check flag.
     */
    private boolean autoCheckCurrentTime = true;
    @BindView(R.id.child_layout)
    LinearLayout child_layout;
    @BindView(R.id.parent_layout)
    RelativeLayout parent_layout;
    @BindView(R.id.viewpager)
    GraceViewPager viewpager;
    @BindView(R.id.test_layout)
    LinearLayout test_layout;
    @BindView(R.id.full_video_layout)
    RelativeLayout full_video_layout;
    @BindView(R.id.playing_name)
    TextView playing_name;
    @BindView(R.id.playing_list_name)
    TextView playing_list_name;

    @BindView(R.id.audio_playing_name)
    TextView audio_playing_name;
    @BindView(R.id.audio_bg)
    ImageView audio_bg;
    @BindView(R.id.audio_playing_list_name)
    TextView audio_playing_list_name;
    private NewColumn column;

    /**
     * Loading indicator that initView shows; getSunColumnsX hides it once the column response
     * arrives.
     */
    @BindView(2131296544)
    AVLoadingIndicatorView loadingView;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.top_tv_parent_layout)
    LinearLayout top_tv_parent_layout;

    @BindView(R.id.audio_parent_layout)
    View audio_parent_layout;

    @BindView(R.id.layout_error)
    LinearLayout layout_error;

    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;

    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;

    @BindView(R.id.tv_list_recyclerview)
    RecyclerView tv_list_recyclerview;

    @BindView(R.id.audio_recyclerview)
    RecyclerView audio_recyclerview;
    /**
     * Both default to -1 when the argument is missing; activityIndex -1 makes isCurrentActivityTab
     * false, which blocks most of the restart paths in startPlayback.
     */
    private int fragmentIndex6, activityIndex;

    /**
     * channelAdapter drives the TV channel name strip and audioAdapter the audio channel strip;
     * each stays null until its style's UI is built, and many methods use that null as a "not
     * ready" check.
     */
    private TvChannelListAdapter channelAdapter;
    private AudioColumnAdapter audioAdapter;
    /**
     * centerOffset is half the audio list width in pixels; edgePadding is how many placeholder
     * items pad each end of columnList in audio style.
     */
    private int centerOffset, edgePadding = 0;
    private List<Integer> pendingIndexes = new ArrayList<>();

    /**
     * Reused interpolator for the centring smoothScrollBy in scrollToColumn.
     */
    private DecelerateInterpolator decelerator = new DecelerateInterpolator();
    /**
     * Scratch list rebuilt on every drag release to pick the item nearest the list centre.
     */
    private List<CenterItemHelper.CenterItem> centerCandidates = new ArrayList<>();
    /**
     * lastSelectedPosition is a padded list position in audio style. prefetchCount sets how many
     * positions from the middle onward are measured when snapping. retryCount limits the delayed
     * retries in scrollToColumn and is reset to 0 after a successful pass.
     */
    private int lastSelectedPosition = 0, columnStyleType = 0, prefetchCount = 2, retryCount = 0;
    /**
     * Hysteresis flags for page swiping: offsetLow flips when the offset falls to 0.40 or below,
     * offsetHigh when it rises above 0.60, so each threshold fires once until the other one is
     * crossed.
     */
    private boolean offsetLow = true, offsetHigh = false;
    /**
     * userTouched is set by the touch listener and consumed when the list goes idle, so only
     * finger-driven scrolls snap. channelSwitched stays true from a programme-pick event until the
     * next channel change, and makes playback use switchedAddress.
     */
    private boolean userTouched, channelSwitched;
    /**
     * Previous pixel offset of the pager; comparing it with the new one gives the swipe direction.
     * -1 means no sample yet.
     */
    private int lastScrollOffset = -1;
    /**
     * Index into columnList of the active channel; in audio style it includes the leading
     * placeholders.
     */
    int selectedIndex = 0;
    /**
     * Kept so olderVersionSwitch can rebuild the blocks with new text sizes.
     */
    private List<GetSubListBean> subList = new ArrayList<>();
    /**
     * Programme lists keyed by columnID. loadProgrammes reads it, and only initTvcastListData
     * fills it, so each channel's list is requested once per fragment instance.
     */
    private HashMap<Integer, List<TvcastProgrammeBean.SvaListBean>> programmeCache = new HashMap<>();
    /**
     * arrowReset and arrowTilted always change together in resetArrow and tiltArrow, and each
     * guards its own animation from replaying.
     */
    private boolean arrowReset = true;
    private boolean arrowTilted = false;

    /**
     * True while a tap on the channel strip moves the pager, so onPageOffsetChanged ignores that
     * programmatic scroll; the pager's idle state clears it.
     */
    private boolean pageChanging;

    private ColumnPagerAdapter pagerAdapter;
    /**
     * columnID of the channel now bound to the player; -1 until the first bind. Programme-pick
     * events are accepted only when their pageIndex equals it.
     */
    private int selectedColumnId = -1;
    /**
     * Height for the programme menu dialog, measured once from the menu button; 0 means not
     * measured yet.
     */
    private int dialogHeight;


    /**
     * Outside a NewsViewPagerFragment this is always true; inside one, it is true only when the
     * parent's lastPosition equals this fragment's fragmentIndex. Player binds and delayed
     * refreshes check it so a neighbouring, off-screen page does not start playback.
     */
    private boolean isParentPageActive() {
        if (getParentFragment() instanceof NewsViewPagerFragment) {
            int positionCurrent = ((NewsViewPagerFragment) getParentFragment()).lastPosition;
            return this.fragmentIndex == positionCurrent;
        }
        return true;
    }

    /**
     * Rotates the arrow view from -20 degrees back to 0 in 500 ms, pivoting on its top-right
     * corner (x at 100% of its width, y at 0). setFillAfter keeps the final angle after the
     * animation ends.
     */
    private void resetArrow() {
        if (arrowReset) {
            return;
        }
        RotateAnimation rotate = new RotateAnimation(-20F,
                0F,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0F
        );
        rotate.setDuration(500);
        rotate.setRepeatCount(0);
        rotate.setFillAfter(true);
        test_layout.startAnimation(rotate);

        arrowReset = true;
        arrowTilted = false;
    }

    /**
     * Created on the first loadColumnContent call and reused afterwards.
     */
    private SunColumnsPresenter2 loader;

    private String currentDate;
    /**
     * Requests the sub-channels of this column; the result comes back in getSunColumnsX. columnId
     * starts at -1 and is set from the arguments, and only the value 0 skips the request.
     */
    private void loadColumnContent() {
        if (columnId != 0) {
            if (loader == null) {
                loader = new SunColumnsPresenter2(this);
            }

            loader.loadColumns(columnId + "");
        }
    }

    /**
     * On a cache hit the cached list goes straight to initTvcastListData in the same call. On a
     * miss a new ProgrammeLoader asks for today's list, dated with the device's local date in
     * yyyy-MM-dd form, and initTvcastListData later caches the reply.
     */
    private void loadProgrammes(int columnID) {
        List<TvcastProgrammeBean.SvaListBean> programmes = programmeCache.get(columnID);
        if (programmes == null) {

            programmePresenter = new ProgrammeLoader(context, this, columnID, ReaderApplication.getInstace());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            currentDate = simpleDateFormat.format(new Date());

            programmePresenter.loadProgrammeList(0, columnID, currentDate);
        } else {
            initTvcastListData(programmeCache.get(columnID), columnID);
        }
    }


    /**
     * setTextSize with no unit uses sp. Each label gets the larger size when
     * application.olderVersion is set, for example 19 instead of 15 for the channel name.
     */
    private void applyTextSizes() {
        playing_name.setTextSize(application.olderVersion ? 19 : 15);
        playing_list_name.setTextSize(application.olderVersion ? 16 : 13);
        right_menu_tv.setTextSize(application.olderVersion ? 16 :13);
        audio_playing_name.setTextSize(application.olderVersion ? 18 : 15);
        audio_playing_list_name.setTextSize(application.olderVersion ? 18 : 15);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.tvcast_banner_fragment_layout;
    }

    /**
     * Reads only when the "column" argument exists. The column style picks the layout mode: the
     * literal "电视" gives 0 (pager of video players), any other value gives 1 (audio strip).
     */
    @Override
    protected void initArguments(Bundle savedInstanceState) {
        if (getArguments().containsKey("column")) {
            column = (NewColumn) getArguments().getSerializable("column");
            fragmentIndex6  =getArguments().getInt("currentIndexFragment",-1);
            activityIndex =getArguments().getInt("currentIndexActivity",-1);
            columnId = column.getColumnID();
            columnStyleType = "电视".equals(column.columnStyle)?0:1;
            homeScroll = savedInstanceState.getBoolean("isHomeScroll", false);
        }
    }

    /**
     * EventBus rejects a second registration of the same subscriber, so the isRegistered check
     * keeps a repeated initView from failing. The content stays hidden behind the loading view
     * until getSunColumnsX. The host activity's user-group check decides between loading the
     * columns (only if the parent fragment is visible) and showing the restriction panel.
     */
    @Override
    protected void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        applyTextSizes();
        loadingView.setIndicatorColor(dialogColor);
        scrollView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);

        parent_layout.setBackgroundColor(application.isDarkMode?getResources().getColor(R.color.item_bg_color_dark):Color.parseColor("#F6F6F6"));

        if (!isDetached() && audio_recyclerview != null) {
            if(column!=null){
               firstLoad =   ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
            }
            if (firstLoad) {
                if(isFragmentVisible(getParentFragment())){
                    loadColumnContent();
                }
            } else {
                showRestrictError(true);
            }
        }

    }
    @Override
    protected void loadData() {

    }
    /**
     * Leaving the page stops the TV player and the statistics heartbeat through pausePlayback.
     */
    @Override
    protected void onFragmentPause() {
        Logger2.info("test55","onUserInvisible:"+ (column!=null?column.columnName:""));
        if (!isDetached()) {

            pausePlayback();
        }
    }
    /**
     * pendingReload turns true once a column response has been handled, so later resumes restart
     * playback instead of requesting the columns again; the same path is taken when
     * isFragmentVisible(this) is false.
     */
    @Override
    protected void onFragmentResume() {
        Logger2.info("test55","onUserVisible:"+ (column!=null?column.columnName:""));
        if (pendingReload||!isFragmentVisible(this)) {
            startPlayback();
        } else {
            loadColumnContent();
        }
    }


    /**
     * Runs on the main thread. It reacts only to the event titled "广播电视", and only pauses when the
     * home activity's currentIndex equals this fragment's tabIndex.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PlayerSwitch(BeanHolder.ItemHolder itemHolder) {
        if (itemHolder.title.equals("广播电视")) {
            if (getActivity() instanceof HomeActivity || getActivity() instanceof HomeActivityNew) {
                int currentIndex = 0;
                if (getActivity() instanceof HomeActivity) {
                    currentIndex = ((HomeActivity) getActivity()).currentIndex;
                } else if (getActivity() instanceof HomeActivityNew) {
                    currentIndex = ((HomeActivityNew) getActivity()).currentIndex;
                }
                if (tabIndex == currentIndex) {
                    pausePlayback();
                }
            }
        }

    }

    /**
     * Rebuilds the recommendation blocks below the fixed content. recType 14 with articles gives a
     * grid block, recType 5 with articles gives a horizontal row, and any other type or an empty
     * article list adds nothing. A null or empty input clears the playing names through emptyData.
     */
    @Override
    public void renderSubList(List<GetSubListBean> subListBeanList) {
            subList = subListBeanList;
            if (subListBeanList != null && subListBeanList.size() > 0) {
                int childViewCount = child_layout.getChildCount();
                // The first three children of child_layout are fixed views; everything after them
                // is from an earlier render and is removed so a re-render does not duplicate
                // blocks.
                child_layout.removeViews(3, childViewCount - 3);
                for (int i = 0; i < subListBeanList.size(); i++) {
                    GetSubListBean subListBean = subListBeanList.get(i);
                    int articleListContentType = subListBean.recType;
                    ArrayList<AudioArticleBean> articleBeans = subListBean.recArticles;
                    ArrayList<AudioArticleBean> sub_articleBeans = subListBean.recSubs;

                    TextView rec_title = null;
                    View parent_layout = null;
                    View sub_column_parent_layout = null;
                    if (articleListContentType == 14 && articleBeans.size() > 0) {
                        sub_column_parent_layout = LayoutInflater.from(context).inflate(R.layout.single_column_rec_layout, null);
                        rec_title = (TextView) sub_column_parent_layout.findViewById(R.id.rec_title);
                        parent_layout = sub_column_parent_layout.findViewById(R.id.parent_layout);
                        String columnStyle = "";
                        int ordinaryImageLayoutHorizontal = 0;
                        // The style of the first sub-column picks a filter: audio keeps only
                        // articleType 22, video keeps only articleType 2. The filter rewrites
                        // recArticles in place, so a later re-render from subList sees the
                        // filtered list.
                        if (sub_articleBeans.size() > 0) {
                            columnStyle = sub_articleBeans.get(0).columnStyle;
                            if ("音频".equals(columnStyle)) {
                                ordinaryImageLayoutHorizontal = 1;

                                ArrayList<AudioArticleBean> audioArticleBeans = new ArrayList<>();
                                for (int k = 0; k < articleBeans.size(); k++) {
                                    if (articleBeans.get(k).articleType == 22) {
                                        audioArticleBeans.add(articleBeans.get(k));
                                    }
                                }
                                articleBeans.clear();
                                articleBeans.addAll(audioArticleBeans);
                            } else if ("视频".equals(columnStyle)) {
                                ArrayList<AudioArticleBean> videoArticleBeans = new ArrayList<>();
                                for (int k = 0; k < articleBeans.size(); k++) {
                                    if (articleBeans.get(k).articleType == 2) {
                                        videoArticleBeans.add(articleBeans.get(k));
                                    }
                                }
                                articleBeans.clear();
                                articleBeans.addAll(videoArticleBeans);
                            }
                        }


                        RecyclerView recyclerView = (RecyclerView) sub_column_parent_layout.findViewById(R.id.recyclerView);
                        // Three columns for audio items, two otherwise. Vertical scrolling is
                        // switched off so the outer ScrollView handles all vertical movement.
                        final int rowNum = "音频".equals(columnStyle) ? 3 : 2;
                        GridLayoutManager layoutManager = new GridLayoutManager(context, rowNum) {
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        };

                        if (sub_articleBeans.size() > 0) {
                            // Audio grids get no right padding; other grids get 15 dp on both
                            // sides.
                            recyclerView.setPadding(DensityUtils.dp2px(context, 15), 0, DensityUtils.dp2px(context, ordinaryImageLayoutHorizontal == 1 ? 0 : 15), 0);
                        }
                        SingleColumnRecListAdapter recListAdapter = new SingleColumnRecListAdapter(ordinaryImageLayoutHorizontal, articleBeans, dialogColor, context);
                        recyclerView.setLayoutManager(layoutManager);

                        GradientDrawable gridDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.transparent_splite_line_view);

                        // Only the audio grid resizes the divider drawable to 20 dp by 20 dp
                        // before GridDividerDecoration uses it.
                        if (ordinaryImageLayoutHorizontal == 1) {
                            gridDrawable.setSize(DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20));
                        }

                        RecyclerView.ItemDecoration dividerItemDecoration1 = new GridDividerDecoration(context,
                                gridDrawable);
                        recyclerView.addItemDecoration(dividerItemDecoration1);

                        recyclerView.setAdapter(recListAdapter);
                        // Clicks in both block types go to openArticle, which chooses the target
                        // screen from articleType.
                        recListAdapter.setItemClickListener(new SingleColumnRecListAdapter.SingleColumnClickListener() {
                            @Override
                            public void onItemClick(AudioArticleBean article, int position) {
                                openArticle(article);
                            }
                        });
                    } else if (articleListContentType == 5 && articleBeans.size() > 0) {
                        sub_column_parent_layout = LayoutInflater.from(context).inflate(R.layout.single_column_rec_layout, null);
                        parent_layout = sub_column_parent_layout.findViewById(R.id.parent_layout);
                        rec_title = (TextView) sub_column_parent_layout.findViewById(R.id.rec_title);
                        RecyclerView recyclerView = (RecyclerView) sub_column_parent_layout.findViewById(R.id.recyclerView);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                        final GlobalArticleRecListAdapter recListAdapter = new GlobalArticleRecListAdapter(articleBeans, dialogColor, context);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(recListAdapter);
                        recyclerView.setPadding(DensityUtils.dp2px(context, 15), 0, 0, 0);
                        recListAdapter.setItemClickListener(new GlobalArticleRecListAdapter.ArticleClickListener() {
                            @Override
                            public void onItemClick(AudioArticleBean article, int position) {
                                openArticle(article);
                            }
                        });

                    }

                    // sub_column_parent_layout is non-null only in the two handled branches, and
                    // those branches also set rec_title and parent_layout, so the dereferences
                    // below are reached only with all three set.
                    if (sub_column_parent_layout != null) {
                        rec_title.setText(subListBean.recName);

                        rec_title.setTextSize(application.olderVersion ? 19 : 16);

                        parent_layout.setBackground(getResources().getDrawable(application.isDarkMode ? R.drawable.top_round_white_gradient_dark_bg
                                : R.drawable.top_round_white_gradient_light_bg));

                        child_layout.addView(sub_column_parent_layout);
                    }
                }
            }else {
                emptyData();
            }

    }

    @Override
    public void bufferListener(long playPosition) {

    }

    @Override
    public void destory() {

    }

    /**
     * Called when the sub-list is empty; only the programme labels are cleared, the channel UI
     * stays.
     */
    @Override
    public void emptyData() {
        clearPlayingNames();
    }

    @Override
    public void firstFrameStart(int width) {

    }
    /**
     * 来自列表的自动点击播放
     */
    @Override
    public void fromListClickPlay() {
        // Treated the same as the player moving to the next item, so the audio strip follows it.
        playNext();

    }

    /**
     * Channel entries for this column, filled by appending in getSunColumnsX. In audio style the
     * layout listener later adds placeholder entries (customFlag true) at both ends.
     */
    private ArrayList<ColumnClassifyResponse.ColumnsBean> columnList = new ArrayList<>();

    /**
     * Builds the channel UI from the column response. An empty string does nothing and leaves the
     * loading view up; an unparsable response returns early. With no sub-columns the column itself
     * becomes the only channel, or both channel panels are hidden when there is no column.
     * Afterwards the recommendation sub-list is requested and the content replaces the loading
     * view.
     */
    @Override
    public void getSunColumnsX(String data) {
        if (!StringUtils.isEmpty(data)) {
            pendingReload = true;
            ColumnClassifyResponse responseBean = ColumnClassifyResponse.objectFromData(data);
            if (responseBean == null) return;


            this.columnList.addAll(responseBean.columns);

            if (this.columnList.size() == 0) {
                if (column != null) {
                    this.columnList.add(ColumnClassifyResponse.columnColumnBean(column));
                } else {
                    top_tv_parent_layout.setVisibility(View.GONE);
                    audio_parent_layout.setVisibility(View.GONE);
                }
            }
            if(this.columnList != null && this.columnList.size()>0){
                int radius = DensityUtils.dp2px(context, 20);
                // The menu button gets a rounded outline whose colour follows dark mode.
                GradientDrawable gradientDrawable = DrawableUtils.createRoundDrawable(radius, application.isDarkMode?getResources().getColor(R.color.title_text_color_dark):Color.parseColor("#DDDDDD"), false, DensityUtils.dp2px(context, 1));

                right_menu_tv.setBackground(gradientDrawable);
                Drawable drawable = getResources().getDrawable(R.drawable.small_menu_icon);
                // Drawables loaded from the same resource share state; mutate lets the dark-mode
                // colour filter apply to this copy only.
                Drawable drawable_next = drawable.mutate();
                // setCompoundDrawables uses the drawable's existing bounds, so they are set to its
                // intrinsic size first or the icon would not show.
                drawable_next.setBounds(0, 0, drawable_next.getIntrinsicWidth(), drawable_next.getIntrinsicHeight());
                if (application.isDarkMode) {
                    drawable_next.setColorFilter(getResources().getColor(R.color.title_text_color_dark), PorterDuff.Mode.SRC_IN);
                }
                right_menu_tv.setCompoundDrawables(null, null, drawable_next, null);
                View restCheckAnchorView = null;
                //===============================================================================
                //  电视和电台的视频播放器都在子标签里面不同
                if (columnStyleType == 0) {
                    restCheckAnchorView = right_menu_tv;
                    Drawable bgDrawable = getResources().getDrawable(application.isDarkMode ? R.drawable.bottom_round_white_dark_bg :
                            R.drawable.bottom_round_white_light_bg);
                    top_tv_parent_layout.setBackground(bgDrawable);
                    top_tv_parent_layout.setVisibility(View.VISIBLE);
                    pagerAdapter = new ColumnPagerAdapter(this.columnList);
                    viewpager.setGraceAdapter(pagerAdapter);
                    // A negative margin of -5 dp makes neighbouring pages overlap slightly, and
                    // ScalePageTransformer scales them while swiping.
                    viewpager.setGracePageMargin(DensityUtils.dp2px(context, -5));
                    viewpager.setPageTransformer(false, new ScalePageTransformer());
                    viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            // Offset 0 means the pager is resting on a page, so no direction can
                            // be read. Otherwise the pixel offset is compared with the previous
                            // one: going from 120 px to 180 px gives ctrlRight true.
                            if (positionOffset != 0) {
                                currentPage = position;
                                boolean ctrlRight = lastScrollOffset < positionOffsetPixels;
                                onPageOffsetChanged(positionOffset, ctrlRight);
                            }
                            lastScrollOffset = positionOffsetPixels;
                        }

                        @Override
                        public void onPageSelected(int position) {
                            Logger2.info("tvplayer", "onPageSelected() called with: position = [" + position + "]");
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                            Logger2.info("tvplayer", "onPageScrollStateChanged() state:"+state+"   originIndex:"+selectedIndex+"   mCurrent:"+ currentPage);
                            // Once the pager settles, the swipe-threshold logic accepts input
                            // again.
                            if (state == ViewPager.SCROLL_STATE_IDLE) {
                                pageChanging = false;
                            }
                        }
                    });

                    tv_list_recyclerview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    initChannelList();
                    audio_parent_layout.setVisibility(View.GONE);

                    // After 260 ms the pages are rebound so bindItemView can attach the player to
                    // selectedIndex. This is skipped if the fragment has detached or its parent
                    // page is no longer in front.
                    activity.getWindow().getDecorView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (context != null && !isDetached()&& isParentPageActive()) {
                            pagerAdapter.notifyGraceDataSetChanged();
                            }
                        }
                    }, 260);
                }else {
                    // Audio style. If the view is gone, the whole method returns here, so the
                    // dialog measuring, the programme request and the sub-list request below are
                    // skipped as well.
                    if (isDetached() || audio_recyclerview == null){
                        return;
                    }
                    if (application.isOneKeyGray) {
                        ImageFilters.applyGrayscale(audio_bg);
                    }
                    //=================================================================================

                    restCheckAnchorView = audio_right_menu_tv;
                    top_tv_parent_layout.setVisibility(View.GONE);
                    audio_parent_layout.setVisibility(View.VISIBLE);
                    audio_recyclerview.setLayoutManager(new CenterZoomLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    // Runs once, removing itself on the first layout pass, because the padding
                    // depends on the measured width. For example, a width of 1080 px with 80 dp
                    // items at density 3 (240 px) gives 1080 / 240 = 4 items, then (4 + 1) / 2 = 2
                    // placeholders on each side.
                    audio_recyclerview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (!isDetached() && audio_recyclerview != null) {
                                audio_recyclerview.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                                centerOffset = audio_recyclerview.getWidth() / 2;
                                int itemWidth = DensityUtils.dp2px(context, 80);
                                edgePadding = (audio_recyclerview.getWidth() / itemWidth + 1) / 2;
                                //前面增加占位项用于缓冲与居中
                                for (int i = 0; i < edgePadding; i++) {
                                    ColumnClassifyResponse.ColumnsBean columnInfo = new ColumnClassifyResponse.ColumnsBean();
                                    columnInfo.customFlag = true;
                                    // The placeholders shift every real index up by edgePadding.
                                    // The real first channel is then at edgePadding, and the
                                    // player index plus edgePadding maps back to a list
                                    // position.
                                    columnList.add(0, columnInfo);//添加到第一位
                                }
                                //后面增加占位项用于缓冲与居中
                                for (int i = 0; i < edgePadding; i++) {
                                    ColumnClassifyResponse.ColumnsBean columnInfo = new ColumnClassifyResponse.ColumnsBean();
                                    columnInfo.customFlag = true;
                                    columnList.add(columnInfo);
                                }

                                // The audio adapter exists only from this point, after padding;
                                // until then scrollToColumn returns without doing anything.
                                audioAdapter = new AudioColumnAdapter(columnList, dialogColor, context);
                                audio_recyclerview.setAdapter(audioAdapter);
                                audioAdapter.setOnColumnClickListener(new AudioColumnAdapter.OnColumnClickListener() {
                                    @Override
                                    public void onColumnClick(ColumnClassifyResponse.ColumnsBean item, int position) {
                                        // Tapping the channel that is already selected toggles
                                        // pause and play, tilting or straightening the arrow.
                                        // Tapping any other channel, or tapping with no player
                                        // view, centres and starts that channel.
                                        if (position == lastSelectedPosition) {
                                            AliyunVodPlayerView startPlayer = CastAudioPlayer.getInstance().getPlayerView();
                                            if (startPlayer != null) {
                                                if (startPlayer.isPlayingState()) {
                                                    tiltArrow();
                                                    CastAudioPlayer.getInstance().pause();
                                                } else {
                                                    resetArrow();
                                                    CastAudioPlayer.getInstance().play();
                                                }
                                            } else {
                                                scrollToColumn(position, false);
                                            }
                                        } else {
                                            scrollToColumn(position, false);
                                        }
                                        lastSelectedPosition = position;
                                    }
                                });
                                audio_recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                    @Override
                                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                        super.onScrollStateChanged(recyclerView, newState);
                                        // Only a scroll that the user released snaps. The middle
                                        // index is first + (last - first) / 2, so first 3 and last
                                        // 8 give 5. With prefetchCount 2, positions 4, 5 and 6 are
                                        // measured, and the one whose centre lies closest to
                                        // centerOffset becomes the target. A middle index of 0
                                        // skips the measuring.
                                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                                            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                                            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                                            // 只有用户通过手指释放的滑动才用实现位移
                                            if (userTouched) {
                                                //手动滑动了，释放事件标签
                                                userTouched = false;
                                                int middleIndex = firstVisibleItemPosition + (lastVisibleItemPosition - firstVisibleItemPosition) / 2;
                                                centerCandidates.clear();
                                                if (middleIndex != 0) {

                                                    for (int i = middleIndex - 1; i < middleIndex + prefetchCount; i++) {
                                                        View view = recyclerView.getLayoutManager().findViewByPosition(i);
                                                        int centerPosition = view.getLeft() + view.getWidth() / 2;
                                                        centerCandidates.add(new CenterItemHelper.CenterItem(i, Math.abs(centerOffset - centerPosition)));
                                                    }
                                                    middleIndex = CenterItemHelper.findNearest(centerCandidates).position;
                                                }

                                                scrollToColumn(middleIndex, false);

                                                resetArrow();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                        super.onScrolled(recyclerView, dx, dy);
                                        // Every visible child is invalidated on each scroll step
                                        // so it redraws for its new position.
                                        for (int i = 0; i < recyclerView.getChildCount(); i++) {
                                            View view = recyclerView.getChildAt(i);
                                            view.invalidate();
                                        }
                                    }
                                });

                                // Only records that a finger touched the list; returning false
                                // leaves the event to the RecyclerView's own scrolling.
                                audio_recyclerview.setOnTouchListener(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View v, MotionEvent event) {
                                        userTouched = true;
                                        return false;
                                    }
                                });
                            }
                        }
                    });
                    //=================================================================================
                    // 层叠滚动到列表0位置
                    audio_recyclerview.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Centres the first real channel, which sits at index edgePadding. If
                            // the layout listener has not yet created the adapter, scrollToColumn
                            // returns without effect.
                            scrollToColumn(edgePadding, false);
                        }
                    }, 100);
                }

                // 记录菜单按钮到屏幕底部的距离，作为节目单弹窗高度
                final View finalRestCheckAnchorView = restCheckAnchorView;
                // Measured once, after layout, from the visible menu button's top on screen. A
                // screen height of 2340 px and a button top at 900 px give a dialog height of 1440
                // px.
                if (dialogHeight == 0 && restCheckAnchorView != null) {
                    restCheckAnchorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            finalRestCheckAnchorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                            int[] location = new int[2];
                            finalRestCheckAnchorView.getLocationOnScreen(location);
                            int dialogBottom = location[1];

                             dialogHeight = application.screenHeight - dialogBottom;
                        }
                    });
                }
                // Requests the programme list for the entry at index 0 of columnList at this
                // moment.
                loadProgrammes(columnList.get(0).columnID);
            }


            // The recommendation sub-list is always requested for the parent column, page "1"; the
            // reply arrives in renderSubList.
            subListPresenter = new ColumnSubListPresenter(context, this, columnId);
            subListPresenter.loadSubList(columnId + "", "1");
            scrollView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);

        }
    }

    /**
     * Shows or hides the access-restriction panel. Its text switches to the second hint only when
     * the access check failed for a logged-in user. The click listener is attached only when the
     * panel goes from hidden to visible. A click does something only if access was granted earlier
     * or the user is logged out: with channels already loaded it hides the panel, with a logged-in
     * account it hides the panel and reloads, otherwise it opens the one-key login flow.
     */
    private void showRestrictError(boolean flag) {
        if (flag) {
            restrict_error_tv.setText(getResources().getString(!firstLoad && UserSession.loggedIn ? R.string.column_restrict_hint2 : R.string.column_restrict_hint));
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (firstLoad || !UserSession.loggedIn) {
                            if (UserSession.loggedIn && columnList != null  && columnList.size() > 0) {
                                showRestrictError(false);
                            } else if (UserSession.loggedIn && loadAccount() != null) {
                                showRestrictError(false);
                               loadColumnContent();
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isdetail", true);
                                new OneKeyLoginHelper(activity, context, bundle);
                            }
                        }
                    }
                });
            }
        } else {
            if (layout_column_restrict_error.getVisibility() != View.GONE) {
                layout_column_restrict_error.setVisibility(View.GONE);
            }
        }
    }



    @Override
    public void hideLoading() {

    }
    /**
     * Maps articleType to a target screen and its extras: 0 article, 2 video, 22 audio dialog, 21
     * short-video player given a one-item list at position 0, 1 image viewer, 3 special topic, 6
     * live page, 20 activity detail (linkID when non-zero, else fileID). Any other type builds no
     * intent and starts nothing.
     */
    public void openArticle(AudioArticleBean item) {
        Intent intent = null;
        int articleType = item.articleType;
        Bundle mbundle = new Bundle();

        if (articleType == 0) {// 文章类型 ：文章
            intent = new Intent(context, NewsDetailService.NewsDetailActivity.class);
            mbundle.putInt("news_id", item.fileID);
            mbundle.putInt("column_id", 0);
            mbundle.putString("news_title", item.title);
            mbundle.putString("activites_sharePic", item.sharePic);
        } else if (articleType == 2) {// 视频类型
            intent = new Intent(context, VideoDetailsActivity.class);

            mbundle.putInt("news_id", item.fileID);
            mbundle.putInt("column_id", item.columnID);
            mbundle.putString("news_title", item.title);
            mbundle.putString("activites_sharePic", item.sharePic);
        } else if (articleType == 22) {
            intent = new Intent(context, AudioDialogActivity.class);
            mbundle.putInt("playingID", item.fileID);
            mbundle.putBoolean("isLinkInto", true);
            mbundle.putString("columnID", item.columnID + "");
            mbundle.putString("activites_sharePic", item.sharePic);
        } else if (articleType == 21) {
            intent = new Intent(context, SmallVideoListPlayerActivity.class);
            mbundle.putString("aid", item.fileID + "");
            mbundle.putString("activites_sharePic", item.sharePic);
            ArrayList<Object> dataMapList = new ArrayList<>();
            dataMapList.add(ArticleConverter.toDataMap(item));
            mbundle.putSerializable("dataMapList", dataMapList);
            mbundle.putInt("currentPostion", 0);
            mbundle.putString("columnID", item.columnID + "");

        } else if (articleType == 1) {// 图片
            intent = new Intent(context, ImageViewActivity.class);

            mbundle.putInt("news_id", item.fileID);
            mbundle.putInt("column_id", item.columnID);
            mbundle.putString("news_title", item.title);
            mbundle.putString("activites_sharePic", item.sharePic);

        } else if (articleType == 3) {// 专题
            intent = new Intent(context, NewsSpecialActivity.class);

            mbundle.putString("linkID", item.linkID + "");
            mbundle.putString("fileID",  item.fileID + "");
            mbundle.putString("specialTitle", item.title);
            mbundle.putInt("specialSubArticlsDisplayRule", item.specialSubArticlsDisplayRule);
            mbundle.putString("activites_sharePic", item.sharePic);
        } else if (articleType == 6) {// 直播
            intent = new Intent(context, LivingListItemDetailActivity.class);
            SeeLiving seeLiving = new SeeLiving();
            seeLiving.fileId = item.fileID + "";
            seeLiving.linkID =  item.linkID + "";
            seeLiving.title = item.title;
            mbundle.putSerializable("seeLiving", seeLiving);
            mbundle.putString("aid", item.fileID + "");
        } else if (articleType == 20) {// 活动
            intent = new Intent(context, ActivitesDetailsActivity.class);
            mbundle.putString("activites_sharePic", item.sharePic);
            mbundle.putString("activites_fileid", (item.linkID != 0 ? item.linkID : item.fileID) + "");
            mbundle.putString("activites_ismine", "0");
            mbundle.putString("activites_columnName", item.title);
            mbundle.putInt("activites_activeListType", 0);
        }

        if (intent != null) {
            intent.putExtras(mbundle);
            context.startActivity(intent);
        }
    }
    /**
     * Caches the list for the channel first, so a later loadProgrammes for the same channel skips
     * the network. The player picks the item to highlight; -1 means none, and both programme
     * labels are cleared.
     */
    @Override
    public void initTvcastListData(List<TvcastProgrammeBean.SvaListBean> data, int columnID) {
        programmeCache.put(columnID, data);
        int index = CastAudioPlayer.getInstance().findHighlightIndex(true, data);
        if (index != -1) {
            String playingListName = data.get(index).getTitle();
            audio_playing_list_name.setText(playingListName);
            playing_list_name.setText(playingListName);
            hasPlayingListItem =true;
        }else {
            hasPlayingListItem =false;
            playing_list_name.setText("");
            audio_playing_list_name.setText("");
        }
    }

    @Override
    public void initTvcastProData(ArrayList<TvcastProgrammeBean> data) {

    }
    /**
     * Releases the player view only in TV style and only while no floating player window is
     * showing, so a floating player keeps playing. The statistics heartbeat is stopped in every
     * case.
     */
    public void pausePlayback(){
        if(column!=null){
            Logger2.info("test55", "pausePlayer:" + column.columnName);
        }
        if(CastAudioPlayer.getInstance().getPlayerView()!=null && columnStyleType == 0 && !CastAudioPlayer.isFloatingShowing()){
            CastAudioPlayer.getInstance().getPlayerView().release();
        }
        cancelRefreshTimer();
    }

    /**
     * Both the Timer and its task are cancelled and nulled, so the next startRefreshTimer builds
     * fresh ones.
     */
    public void cancelRefreshTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
    }

    /**
     * Does nothing while statistics are disabled. When no timer exists it sends one report at
     * once, then repeats it on the Timer's background thread every tvHeartbeatSeconds: with 30
     * seconds, the first repeat comes after 30000 ms and then every 30000 ms. Report type 3 marks
     * a broadcast channel, 4 any other. While a timer is running a call adds nothing, which is why
     * bindItemView cancels first.
     */
    public void startRefreshTimer(final String fileId, final String title , final boolean isBroadcast) {
        if (StatisticsManager.getInstance().isEnabled()) {
            if (refreshTimer == null) {
                StatisticsManager.getInstance().trackReport(fileId, title, isBroadcast? 3:4);
                refreshTask = new TimerTask() {
                    @Override
                    public void run() {
                        StatisticsManager.getInstance().trackReport(fileId, title,isBroadcast? 3:4);
                    }
                };
            }
            if (refreshTimer == null) {
                refreshTimer = new Timer();
                refreshTimer.schedule(refreshTask, StatisticsManager.tvHeartbeatSeconds * 1000, StatisticsManager.tvHeartbeatSeconds * 1000);
            }
        }
    }


    /**
     * Equal values mean no switch happened. If another tab became current, playback pauses. If
     * this tab did and its parent page is in front, the pages are rebound (TV) or the selected
     * channel is re-centred (audio) after 350 ms.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerColumSwitch(BeanHolder.IntPairHolder holder) {
        if (holder.first != holder.second) {
            boolean isSamePage = tabIndex == holder.second;
            if (!isSamePage) {
                pausePlayback();
                return;
            } else {
                if(!isParentPageActive()){
                    return;
                }
                activity.getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (columnStyleType == 0) {
                            if(pagerAdapter!=null){
                                pagerAdapter.notifyGraceDataSetChanged();
                            }
                        } else {
                            scrollToColumn(selectedIndex, false);
                        }
                    }
                }, 350);
            }
        }
    }
    boolean homeScroll ;
    private int playingIndex;
    private int columnId = -1;
    ColumnSubListPresenter subListPresenter;
    private ProgrammeLoader programmePresenter;
    private int currentPage = 0;

    /**
     * Has no threadMode, so EventBus delivers it on the posting thread. It applies only when the
     * event's pageIndex equals the bound channel's columnID. The event's title, pageSize and
     * totalCount are stored as playingDate, playingMenuId and playingIndex. The address is the
     * channel's live address when isSelected, the publish URL for type 2 items, otherwise the
     * item's own address. channelSwitched makes the next bind or scrollToColumn use it.
     */
    @Subscribe
    public void  listenerTvChannelUpdate(BeanHolder.ProgrammeHolder event){
        if(event!=null && event.svaListBean!=null && selectedColumnId == event.pageIndex){
            channelSwitched = true;
            this.playingDate = event.title;
            this.playingMenuId = event.pageSize;
            this.playingIndex = event.totalCount;
            switchedAddress = event.isSelected?columnList.get(selectedIndex).liveAddress:(event.svaListBean.getType() == 2 ? event.svaListBean.getPublishUrl() : event.svaListBean.getSvaAddress());
            playing_list_name.setText(event.svaListBean.getTitle());
            audio_playing_list_name.setText(event.svaListBean.getTitle());
            switchedProgrammeList = event.svaList;
        }
    }

    private String switchedAddress;
    private ArrayList<TvcastProgrammeBean.SvaListBean> switchedProgrammeList;
    @Override
    public void loadingEnd() {


    }
    @Override
    public void loadingStart() {

    }
    @Override
    public void noMediaSource() {

    }
    /**
     * Empties both the TV and the audio programme labels.
     */
    public void clearPlayingNames(){
        playing_list_name.setText("");
        audio_playing_list_name.setText("");
    }

    /**
     * Written only by startRefreshTimer and cleared by cancelRefreshTimer.
     */
    public TimerTask refreshTask;
    public Timer refreshTimer;
    /**
     * Runs when the text-size mode switches. The sizes are reapplied, the channel strip is rebuilt
     * only if it existed, and the stored blocks are re-rendered, which replaces the old ones.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void olderVersionSwitch(BeanHolder.FlagHolder10 flagHolder10) {
        applyTextSizes();
        if(channelAdapter!=null){
            channelAdapter = null;
            initChannelList();
        }
      if(subList!=null && subList.size()>0){
          renderSubList(subList);
      }
    }
    /**
     * Both menu buttons open the programme dialog for the channel at selectedIndex, passing the
     * measured height and the current programme pick.
     */
    @OnClick({R.id.audio_right_menu_tv, R.id.right_menu_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.audio_right_menu_tv:
            case R.id.right_menu_tv: {
                Intent intent = new Intent(context, com.galvovex.qujing.tvcast.ui.TvMeunDialogActivity.class);
                intent.putExtra("dialogHeight",dialogHeight);
                intent.putExtra("columnID",columnList.get(selectedIndex).columnID);
                intent.putExtra("autoCheckToCurrentTimeMenu", autoCheckCurrentTime);
                intent.putExtra("currentPlayingMuenID", playingMenuId);
                intent.putExtra("currentPlayingDate", playingDate);

                startActivity(intent);
                break;
            }
        }
    }

    @Override
    public void onCompletion() {

    }


    /**
     * Pager adapter with one player_holder page per channel. Only the page at selectedIndex hosts
     * the shared player, and every other bound page is emptied, so calling
     * notifyGraceDataSetChanged after changing selectedIndex moves playback to the new page.
     */
    public class ColumnPagerAdapter extends com.lancewu.graceviewpager.GracePagerAdapter<ColumnClassifyResponse.ColumnsBean> {

        public ColumnPagerAdapter(List<ColumnClassifyResponse.ColumnsBean> data) {
            super(data);
        }
        @Override
        protected View instantiateItemView(ViewGroup container, ColumnClassifyResponse.ColumnsBean item, final int position) {
            return getLayoutInflater().inflate(R.layout.player_holder, container, false);
        }

        @Override
        protected void bindItemView(View view, final ColumnClassifyResponse.ColumnsBean item, final int position, boolean isCurrent) {
            RelativeLayout player_layout = (RelativeLayout) view.findViewById(R.id.player_layout);
            ImageView imageView = view.findViewById(R.id.cover);
            Logger2.info("test55", "bindItemView:" + position );

            // The selected page restarts the heartbeat for its channel, then gets a player from
            // CastAudioPlayer: the picked programme's address while channelSwitched is set,
            // otherwise the live address. The channel strip highlight, selectedColumnId and the
            // name labels follow. playerParent is recorded so rotation can move the player out and
            // back.
            if (position == selectedIndex && isParentPageActive()) {
                cancelRefreshTimer();
                startRefreshTimer(item.columnID + "", item.columnName, "广播".equals(item.columnStyle) );
                // 创建或复用播放器视图
                final AliyunVodPlayerView playerView = CastAudioPlayer.getInstance().startPlayer(context,activity, TvCastBannerFragment.this, channelSwitched?switchedAddress:item.liveAddress, position, null, position == selectedIndex,false);

                // 设置播放器控制监听
                playerView.setOnScreenBrightness(new AliyunVodPlayerView.ScreenBrightnessListener() {
                    @Override
                    public void onBrightnessChanged(int brightness) {
                        if (activity instanceof BaseActivity) {
                            ((BaseActivity) activity).setWindowBrightness(brightness);
                        }
                        // Brightness changes go to both the activity window (when it is a
                        // BaseActivity) and the player view.
                        if (playerView != null) {
                            playerView.setScreenBrightness(brightness);
                        }
                    }
                });
                playerView.setOnVolumeListener(new AliyunVodPlayerView.VolumeListener() {
                    @Override
                    public void onVolumeChanged(float volumeValue) {
                        // Converts the listener's percentage to a fraction, so 50 becomes 0.5.
                        playerView.setCurrentVolume(volumeValue / 100);
                    }
                });
                // 清除并添加视图
                player_layout.removeAllViews();
                player_layout.addView(playerView);

                playerParent = player_layout;

                if(channelAdapter!=null){
                    channelAdapter.selectedIndex =selectedIndex;
                    channelAdapter.notifyDataSetChanged();
                }
                selectedColumnId = item.columnID;

                if(playing_name!=null){
                  playing_name.setText(item.columnName);
                  audio_playing_name.setText(item.columnName);
                }

            } else {
                player_layout.removeAllViews();
            }
        }
    }


    private RelativeLayout playerParent;
    /**
     * In landscape the shared player moves from its page into full_video_layout and the host hides
     * its chrome; in portrait it moves back to playerParent. Each target is emptied before addView
     * because the player view can belong to only one parent. Nothing happens before a page has
     * bound the player.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(playerParent!=null){
            AliyunVodPlayerView startPlayer = CastAudioPlayer.getInstance().getPlayerView();
            if(startPlayer!=null){
                if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
                    playerParent.removeAllViews();
                    full_video_layout.removeAllViews();
                    full_video_layout.addView(startPlayer);
                    full_video_layout.setVisibility(View.VISIBLE);
                    if(activity instanceof HomeActivityNew){
                        ((HomeActivityNew) activity).fullScreenHideShowViews(true,fragmentIndex,tabIndex);
                    }
                }else{
                    full_video_layout.removeAllViews();
                    playerParent.removeAllViews();
                    playerParent.addView(startPlayer);
                    full_video_layout.setVisibility(View.GONE);
                    if(activity instanceof HomeActivityNew){
                        ((HomeActivityNew) activity).fullScreenHideShowViews(false,fragmentIndex,tabIndex);
                    }
                }
                startPlayer.refreshControlScreenMode();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // AudioEventBus registration happens only in scrollToColumn, which only the audio style
        // reaches, so only that style unregisters.
        if(columnStyleType ==1){
            AudioEventBus.getInstance().unregister(this);
        }
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding pauses playback and showing restarts it through the same two methods as
        // visibility changes.
        if (hidden) {
            pausePlayback();
        } else {
            startPlayback();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pausePlayback();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Player pause callback: the arrow tilts only in audio style while this fragment's activity
     * tab is current.
     */
    @Override
    public void pause() {
        if (audioAdapter != null && isCurrentActivityTab()) {
            tiltArrow();
        }
    }

    @Override
    public void playInfoListener(long playPosition) {

    }
    @Override
    public void playLast() {
        if (audioAdapter != null &&columnStyleType == 1) {
            // When the player is playing from a programme list, only the menu id is updated.
            // Otherwise the player's channel index plus edgePadding gives the list position: with
            // 2 placeholders, player index 3 centres position 5. autoToPlay is true so the player
            // is not restarted.
            if(CastAudioPlayer.getInstance().fromCache){
                playingMenuId = CastAudioPlayer.getInstance().getCurrentData().fileID;//立即替换当前最新播放菜单
            }else{
                int currentIndex = CastAudioPlayer.getInstance().currentIndex + edgePadding;
                scrollToColumn(currentIndex, true);
                lastSelectedPosition = currentIndex;
            }
        }
    }
    @Override
    public void playNext() {
        if (audioAdapter != null &&columnStyleType == 1) {
            if(CastAudioPlayer.getInstance().fromCache){
              playingMenuId = CastAudioPlayer.getInstance().getCurrentData().fileID;//立即替换当前最新播放菜单
            }else{
                // Same mapping as playLast. A position past columnList.size() wraps to
                // edgePadding, the first real channel.
                int currentIndex = CastAudioPlayer.getInstance().currentIndex + edgePadding;
                if (currentIndex > columnList.size()) {
                    currentIndex = edgePadding;
                }
                scrollToColumn(currentIndex, true);
                lastSelectedPosition = currentIndex;
            }
        }
    }
    /**
     * Acts only when a column exists. It first shuts the other audio players, then, only on the
     * current activity tab, either rebinds the TV pages (closing any floating player) or
     * re-centres lastSelectedPosition in audio style. With a floating player in audio style it
     * re-centres only after a programme pick, and otherwise just straightens the arrow if audio is
     * playing.
     */
    public void startPlayback() {
       if(column!=null){
           Logger2.info("test55","startPlayer:"+column.columnName);
           AudioPlayerManager.closePlayerKeepFloat(false,false);
           AudioPlayerNotifier.release(false,false);
           AudioContentManager.shutdown(false,false);
           if(CastAudioPlayer.getInstance().getPlayerView()!=null){
                   if(isCurrentActivityTab() && pagerAdapter!=null && columnStyleType == 0){
                       if(CastAudioPlayer.isFloatingShowing()){
                           CastAudioPlayer.closePlayer(false);
                       }
                       pagerAdapter.notifyGraceDataSetChanged();
                   }else if( isCurrentActivityTab() && columnStyleType == 1){
                       if(CastAudioPlayer.isFloatingShowing()){
                           //接受过列表切换事件的，需要刷新到最后一个属性
                           if(channelSwitched){
                               scrollToColumn(lastSelectedPosition, false);
                           }else{
                               if (CastAudioPlayer.isPlaying()) {
                                       resetArrow();
                               }
                           }
                        }else{
                           scrollToColumn(lastSelectedPosition, false);
                           }
                   }
           }else{
               if(isCurrentActivityTab() && pagerAdapter!=null && columnStyleType == 0){
                       if(CastAudioPlayer.isFloatingShowing()){
                           CastAudioPlayer.closePlayer(false);
                       }
                   pagerAdapter.notifyGraceDataSetChanged();
               }else {
                   if (column != null  && columnStyleType == 1) {
                       if (isCurrentActivityTab() && columnStyleType == 1  && !CastAudioPlayer.isFloatingShowing()) {
                           scrollToColumn(lastSelectedPosition, false);
                       }
                   }
               }
           }
       }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Older paging containers report visibility here; it maps to the same pause and start
        // paths.
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            pausePlayback();
        } else {
            startPlayback();
        }
    }


    @Override
    public void showError(String error) {

    }
    @Override
    public void showLoading() {


    }
    /**
     * True only when the host is HomeActivityNew, this fragment came with an activity index, and
     * that index is the host's current tab.
     */
    private boolean isCurrentActivityTab() {
        return activityIndex != -1 && activity instanceof HomeActivityNew && ((HomeActivityNew) activity).currentIndex == activityIndex;
    }


    @Override
    public void start() {
        // Player start callback: straightens the arrow in audio style while this tab is current.
        if (audioAdapter != null && isCurrentActivityTab()) {
            resetArrow();
        }
    }

    //滚动选定音频,并判断是否需要播放，或继续过度动画,或只更改选择状态
    private void scrollToColumn(final int middle, final boolean autoToPlay) {
        if(isDetached() || audio_recyclerview == null  || audioAdapter == null  || columnList .size() == 0){
            return;
        }
        Logger2.info("test55", "当前位置" + (middle - edgePadding));
        int centerIndex = middle;
        if (centerIndex < edgePadding) {
            centerIndex = edgePadding;
        }

        if (centerIndex >= columnList.size() - edgePadding - 1) {
            centerIndex = columnList.size() - edgePadding - 1;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) audio_recyclerview.getLayoutManager();
        View itemView = layoutManager.findViewByPosition(centerIndex);
        new StringBuilder().append("滑动后中间View的索引: ").append(centerIndex);
        //防止没有初始化完成处理
        if (itemView == null && retryCount <= 3 && activity!=null && !activity.isFinishing()) {
            retryCount++;
            final int retryIndex = centerIndex;
            activity.getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(audio_recyclerview!=null && activity!=null && !activity.isFinishing() && !isDetached()){
                        scrollToColumn(retryIndex, false);
                    }
                }
            }, 300);
        } else if (itemView == null) {
            audio_recyclerview.scrollToPosition(centerIndex);
            final int finalMiddle2 = centerIndex;
            activity.getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    audio_recyclerview.scrollToPosition(finalMiddle2);
                    scrollToColumn(finalMiddle2, autoToPlay);
                }
            }, 350);

        } else {
            retryCount = 0;
            // The scroll distance is the item's centre minus the list centre: left 600 px, width
            // 240 px and centerOffset 540 px give 600 - 540 + 120 = 180 px to the right.
            int viewCenterOffset = itemView.getWidth() / 2;
            int disToLeft = itemView.getLeft() - centerOffset + viewCenterOffset;

            StringBuilder str = new StringBuilder();
            str.append("\n居中位置距离左部距离: ").append(centerOffset);
            str.append("\n当前居中控件距离左部距离: ").append(itemView.getLeft());
            str.append("\n当前居中控件的一半高度: ").append(viewCenterOffset);
            str.append("\n滑动后再次移动距离: ").append(disToLeft);

            audio_recyclerview.smoothScrollBy(disToLeft, 0, decelerator);
            str.append("\n当前选中:").append(centerIndex);

            selectedIndex = centerIndex;
            ColumnClassifyResponse.ColumnsBean columnInfo = columnList.get(centerIndex);
            this.selectedColumnId = columnInfo.columnID;
            String playingUrl = columnInfo.liveAddress;
            // After a programme pick, the picked address plays and, in audio style, the player's
            // playlist and index become the picked programme list. Otherwise the menu id returns
            // to 0.
            if(channelSwitched){
                playingUrl =switchedAddress;
                if(columnStyleType == 1){
                    ArrayList<CastPlayerDataBean>  castPlayerDataBean = CastAudioPlayer.getInstance().fromProgrammes(switchedProgrammeList);
                    CastAudioPlayer.getInstance().setPlaylist(castPlayerDataBean);
                    CastAudioPlayer.getInstance().currentIndex = playingIndex;
                }

            }else{
                playingMenuId =0;
            }

          // Playback restarts only on a user-initiated change: a different channel, a programme
          // pick, or no player view yet. Calls from the player's own next or previous pass
          // autoToPlay true and only move the selection.
          if (!autoToPlay && (lastSelectedPosition != centerIndex || channelSwitched || CastAudioPlayer.getInstance().getPlayerView() == null)) {
              if(!AudioEventBus.getInstance().isRegistered(this)){
                  AudioEventBus.getInstance().register(this);
              }
                    CastAudioPlayer.getInstance().startPlayer(context,activity, this, playingUrl,centerIndex, columnList,true,channelSwitched);
              }
            // The programme pick is consumed here, so later channel changes play live addresses
            // again.
            channelSwitched =false;
            audio_playing_name.setText(columnInfo.columnName);

            resetArrow();
            loadProgrammes(this.selectedColumnId);
        }
        lastSelectedPosition = centerIndex;

    }

    /**
     * Picks the channel during a swipe once it is past the threshold. From page 2 toward 3, an
     * offset rising above 0.60 with ctrlRight selects 3; dragging back to 0.40 or below selects
     * currentPage, 2 again. Each selection rebinds the pages and loads programmes. Every call also
     * drops any programme pick, even below the thresholds.
     */
    private  void onPageOffsetChanged(float positionOffset ,boolean ctrlRight) {
        if(pageChanging){
            return;
        }
        if (positionOffset <= 0.40D && !offsetLow) {
            offsetLow = true;
            offsetHigh = false;
            Logger2.info("tvplayer", "setIndiactorView1 滑动一半  右滑动：" + !ctrlRight + "  目标Index:" + selectedIndex);
            selectedIndex = currentPage;
            pagerAdapter.notifyGraceDataSetChanged();
            loadProgrammes(columnList.get(selectedIndex).columnID);

        } else if (positionOffset > 0.60D && !offsetHigh) {
            int newPosition = ctrlRight ? (currentPage+1) : (currentPage-1);
            offsetHigh = true;
            offsetLow = false;
            Logger2.info("tvplayer", "setIndiactorView2 滑动一半  左滑动：" + ctrlRight + "  目标Index:" + selectedIndex);
            if(selectedIndex!= newPosition){
                selectedIndex = newPosition;
                pagerAdapter.notifyGraceDataSetChanged();
                loadProgrammes(columnList.get(selectedIndex).columnID);
            }
        }
        channelSwitched =false;
        playingMenuId =0;
        this.playingDate="";
    }


    /**
     * Rotates the arrow view from 0 to -20 degrees in 500 ms, pivoting on its top-right corner.
     * setFillAfter keeps it tilted until resetArrow runs.
     */
    private void tiltArrow() {

        if (arrowTilted) {
            return;
        }

        RotateAnimation rotate = new RotateAnimation(0F,
                -20F,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0F
        );

        rotate.setDuration(500);
        rotate.setRepeatCount(0);
        rotate.setFillAfter(true);
        test_layout.startAnimation(rotate);

        arrowReset = false;
        arrowTilted = true;
    }

    /**
     * Builds the TV channel name strip over the same columnList as the pager. Tapping a channel
     * other than the current one marks pageChanging so the swipe handler ignores the pager move,
     * drops any programme pick, moves the pager, rebinds the player page and loads that channel's
     * programmes.
     */
    private void initChannelList() {
        channelAdapter = new TvChannelListAdapter(columnList, context);
        channelAdapter.setItemClickListener(new TvChannelListAdapter.TvChannelClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (viewpager != null && selectedIndex != position) {
                    pageChanging = true;
                    channelSwitched = false;
                    playingMenuId = 0;
                    playingDate="";
                    viewpager.setCurrentItem(position);
                    currentPage =position;
                    selectedIndex = position;
                    pagerAdapter.notifyGraceDataSetChanged();

                    loadProgrammes(columnList.get(position).columnID);
                }
            }
        });
        tv_list_recyclerview.setAdapter(channelAdapter);
    }
}
