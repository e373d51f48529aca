/*
 * Shows one topic column as a scrolling list: an inflated header with the topic's title, cover
 * image, description, follow count, end time and an optional ad banner, above a list of discussion
 * posts. initArguments fixes the template type and topic id. initView builds the header, wires the
 * listeners and asks TopicDetailPresenter for the topic info; results come back through the view
 * callbacks setTopicDetailBaseInfo and setTopicDetailDiscussListData. The fields page, resetPage,
 * refreshing and loadingMore are shared by the refresh, load-more and event paths, and decide
 * whether a response replaces or extends discussList. Follow taps go through PraiseRequest and
 * return in followResult, and EventBus events from other screens patch counts or trigger reloads.
 */
package com.galvovex.qujing.topicPlus.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.adv.bean.ColumenAdvBean;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.base.NewsListFragment;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.qujing.topicPlus.adapter.TopicColumnDetailRvAdapter;
import com.galvovex.qujing.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.qujing.topicPlus.bean.TopicDetailMainInfoResponse;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.JsonUtils;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.qujing.widget.ScrollFloatinigButton;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.wang.avi.AVLoadingIndicatorView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import account3.BanDialog;
import account3.UserSession;
import app.banner.XiaoELoginBannerAdapter;
import app.callback.ResultCallback;
import app.util3.ClickGuard;
import analytics.ArticleNavigator;
import analytics.BeanHolder;
import analytics.PraiseCallback;
import login.OneKeyLoginHelper;
import app.topic.PraiseRequest;
import app.topic.TopicDetailPresenter;
import share.ServerConfig;
import app.util4.ToastUtils;
import app.gray.DeviceCheck;
import app.gray.ImageFilters;
import app.gray.Logger2;
import app.topic2.TopicDetailView;
import app.topic2.TopicFollowStateView;
import app.reminder.ProgressNotifier;
import view.ViewUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the presenter's view for topic info, discussion pages, praise results and follow
 * results. The adapter receives discussList itself, so every change to that list here is followed
 * by notifyDataSetChanged instead of handing the adapter a new list.
 */
public class TopicPlusColumnDetailRvFragment extends NewsListFragment implements TopicDetailView, PraiseCallback, TopicFollowStateView {

    @BindView(R.id.header_view)
    ClassicsHeader header_view;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.comment_list)
    XRecyclerView topicDetailFragment;
    @BindView(R.id.share_layout)
    ScrollFloatinigButton share_layout;
    /**
     * Empty-state block inside the inflated header, not in the fragment layout. It is toggled by
     * setEmptyState.
     */
    LinearLayout emptyLayout;
    @BindView(R.id.tv_topic_detail_i_take)
    LinearLayout tvTopicDetailITake;
    /**
     * Follow button used by the vertical template. isFollowTv is the one used by the scrolling
     * template, and both call followTopic and get the same text and colours.
     */
    TextView followBtnBottom;
    TextView isFollowTv;
    ImageView topIconImg;
    TextView noDataText;
    TextView titleTv, titleBottomTv;
    TextView descTv;
    ImageView topDetailImg;
    /**
     * The three follow-count views show the same text. followCount2 and followCountBottom are
     * copied from or built like followCount whenever it changes.
     */
    TextView followCount, followCountBottom, followCount2;
    /**
     * The three end-time views mirror each other. startEndTime2 copies startEndTime's text after
     * it is set.
     */
    TextView startEndTime, startEndTimeBottom, startEndTime2;

    View headerView;
    /**
     * Id sent to every presenter call. initArguments sets it from the column's keyword JSON and
     * leaves it null when that is missing, so every load path first checks it for null or empty.
     */
    private String topicId;

    private TopicColumnDetailRvAdapter adapter;

    /**
     * Created near the end of the view setup. It must exist before loadFirstPage, the ad request
     * or the refresh callbacks run.
     */
    private TopicDetailPresenter discussPresenter;
    PraiseRequest followPresenter;
    View topicItemView;//下面的专题简介
    RelativeLayout discussTopInfoBottom;// 话题介绍部分
    RelativeLayout collapsingRly;
    RelativeLayout collapsingRly2;
    RelativeLayout discussLayout;
    @BindView(R.id.join_tv)
    TextView join_tv;

    /**
     * Null until the first topic-info response arrives. followTopic returns early while it is
     * null, and the publish button only adds config extras once it is set.
     */
    private TopicDetailMainInfoResponse mainInfo;

    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;//----受限分类----

    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;
    @BindView(R.id.video_layout)
    RelativeLayout video_layout;
    /**
     * Holds the list's player while it is moved into video_layout in landscape, so the portrait
     * branch of onConfigurationChanged can hand the same instance back to the adapter.
     */
    private AliyunVodPlayerView videoPlayer;
    TypefaceTextView abstractTv;
    FrameLayout abstractLayout;
    LinearLayout imgSwitchLayout;
    ImageView imgSwitch;
    private String imgUrl;//最上面的背景图片地址
    /**
     * When non-blank, the share click copies it into imgUrl. That also changes the cover image
     * loaded by later discussion responses.
     */
    private String shareImg;
    String topicTitle;
    String topicDesc;
    private XiaoELoginBannerAdapter advAdapter;
    boolean atTop = true;//是否滑动到顶部
    /**
     * Picks the header template: 0 hides the top block and abstract, 1 uses the collapsing
     * layouts, and any other value uses the vertical layout. It is also written into the share
     * URL.
     */
    public int topicDetailType = 2;
    public boolean descExpanded = false;//话题介绍展开
    private boolean topicNotEnded = false;//专题是否未结束
    private boolean loading = false;
    /**
     * refreshing and loadingMore are set by the SmartRefreshLayout callbacks and cleared when a
     * discussion page arrives. While either is set, showLoading keeps the centre spinner hidden.
     */
    private boolean refreshing = false;
    private boolean loadingMore = false;
    /**
     * True after a refresh or an external reload, so the next discussion response clears
     * discussList before adding items. Load-more sets it false so items are appended.
     */
    private boolean resetPage = false;
    private boolean followPending = false;
    private boolean followed = false;//当前是否已关注
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    public Column column = null;
    boolean homeScroll = false;
    private LinearLayout headerTopLayout;
    private View topicItemViewAlt;
    boolean webLink = false;
    /**
     * Next page to request. It is reset to 0 on refresh and reload, and increased by one only when
     * a discussion response has items. For example, after a refresh the first response of ten
     * posts makes it 1, and load-more then asks for page "1".
     */
    private int page = 0;
    /**
     * The same instance is passed to the adapter, so clear/addAll and the in-place praise updates
     * below are what the list shows.
     */
    private ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList = new ArrayList<>();

    int toolbarState = 0;//Toolbar的收缩状态

    LinearLayout sideLayout;
    LinearLayout bottomLayout;
    View bottomView;
    Toolbar toolbar;
    View extraView;
    View shadowView;
    /**
     * The toolbar and bottom-bar animators are kept in fields so slideToolbar can cancel a running
     * one before it starts the next.
     */
    ObjectAnimator toolbarAnimator = null;
    ObjectAnimator bottomAnimator = null;
    ValueAnimator zoomAnimator;
    /**
     * Touch coordinates in pixels for the toolbar-hiding gesture. lastY and lastX hold the
     * previous MOVE position, and each MOVE is compared with it rather than with the DOWN point.
     */
    int downY;
    int downX;
    int moveY;
    int moveX;
    private float initialY = 0.0F;
    private float prevY = 0.0F;
    int lastY = 0;
    int lastX = 0;
    private FrameLayout advLayout;
    private FrameLayout historyLayout;
    private Banner advBanner;
    /**
     * Set true before the ad request. The ad callback sets it false when nothing applies, and it
     * is read right after the request to pick the scrolling template's collapsing layout.
     */
    private boolean hasAdv;
    private boolean showAllTopics;//-->是否展示往期话题分类
    /**
     * Filtered ads shown by the banner. It is cleared and refilled on each ad response, and page
     * changes read it by position to resize the banner.
     */
    private ArrayList<ColumenAdvBean.ListBean> advList = new ArrayList<>();
    private Bundle args = new Bundle();

    /**
     * Side the floating share button last snapped to. onSlide compares with it to skip rebuilding
     * the background when the side has not changed.
     */
    boolean shareLeft = true;

    /**
     * Plain constructor. The toolbar, bottom bar and shadow views stay null, so slideToolbar
     * returns at once and the hide-on-scroll touch listener is never attached.
     */
    public TopicPlusColumnDetailRvFragment() {

    }

    /**
     * Stores the host's toolbar and bars only when a toolbar is given. With a null toolbar every
     * field stays at its default, including toolbarState 0.
     */
    public TopicPlusColumnDetailRvFragment(Toolbar toolbar, LinearLayout bottomLayout, View bottomView, LinearLayout sideLayout, View extraView, int toolbarState, View shadowView) {
        if (toolbar != null) {
            this.sideLayout = sideLayout;
            this.bottomLayout = bottomLayout;
            this.bottomView = bottomView;
            this.toolbar = toolbar;
            this.extraView = extraView;
            this.toolbarState = toolbarState;
            this.shadowView = shadowView;
        }
    }

    @Override
    protected void onFragmentPause() {

    }

    /**
     * Restricted columns (accessType not 0) are re-checked against the user's groups on every
     * resume. An allowed, logged-in user gets the first page only if the list is still empty and
     * the parent is visible; everyone else sees the restriction overlay. Open columns load only
     * while pendingReload is false, which setTopicDetailBaseInfo sets after the first success.
     */
    @Override
    protected void onFragmentResume() {

        if (column != null && column.accessType != 0) {
            firstLoad = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType,
                    column.allowUserGroupID);
            if (firstLoad) {
                if (UserSession.loggedIn) {
                    showRestrictError(false);
                    if (discussList != null && discussList.size() > 0) {
                        showRestrictError(false);
                    } else {
                        if (isFragmentVisible(getParentFragment()))
                            loadFirstPage();
                    }
                } else {
                    showRestrictError(true);
                }
            } else {
                showRestrictError(true);
            }
        } else {
            if (!pendingReload) {
                if (isFragmentVisible(getParentFragment()))
                    // 如果第一次执行onResume则加载数据
                    loadFirstPage();
            }
        }

        // In home scroll mode with an expanded-by-default toolbar, a toolbar already collapsed
        // elsewhere (isZoom) while this list sits at the top is matched by scrolling the list
        // 46dp. atTop is then cleared so this runs once.
        if (homeScroll && application.configBean.FenceSetting.isScroll) {
            if (toolbar != null) {
                if (toolbarState == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                    if (atTop && ReaderApplication.getInstace().isZoom) {
                        topicDetailFragment.scrollBy(0, DensityUtils.dip2px(context, 46));
                        atTop = false;
                    }
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.topic_column_detail_rv_fragment;
    }

    /**
     * Sends the topic-info request for the current page. The user id is the logged-in uid as text
     * or an empty string, and page is sent as text, for example "0" after a refresh.
     */
    private void loadFirstPage() {
        if (topicId == null || StringUtils.isEmpty(topicId)) return;
        showRestrictError(false);
        discussPresenter.loadTopicInfo(topicId, this.loadAccount() != null ? "" + this.loadAccount().getUid() : "", "" + page);
    }

    @Override
    protected void loadData() {

    }

    /**
     * Uses the current page value, which the previous non-empty response already advanced, so
     * repeated load-more calls walk forward page by page.
     */
    private void loadDiscussList() {
        discussPresenter.loadDiscussList(topicId, this.loadAccount() != null ? "" + this.loadAccount().getUid() : "", "" + page);
    }

    /**
     * 点击关注/取消关注
     */
    private void followTopic() {

        if (mainInfo == null) {
            return;
        }
        if (ClickGuard.isFastClick()) {
            return;
        }
        if (followPending)
            return;
        if (UserSession.loggedIn) {
            if (loadAccount() != null && loadAccount().getuType() > 0
                    && StringUtils.isEmpty(loadAccount().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {// 判断是否绑定手机号
                Bundle bundle=new Bundle();
                bundle.putBoolean("isBingPhone",true);
                bundle.putBoolean("isChangePhone", false);
                new OneKeyLoginHelper(activity, context, bundle, true);
            }else{
                String userId = loadAccount().getUid() + "";
                if (null != followPresenter)
                    followPresenter.followTopic(userId, topicId + "", followed ? 0 : 1);
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isQuaneRioLogin", true);
            new OneKeyLoginHelper(activity, context, bundle);
        }

    }

    /**
     * Order matters here. The adapter needs column to be non-null, because its name and id are
     * read directly. The header views must be found before the template switch and the ad callback
     * use them. discussPresenter is created before any load is started.
     */
    @Override
    protected void initView() {
        super.initView();
        // The guard avoids registering twice, which EventBus rejects, when the view is rebuilt
        // while the instance stays registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        share_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String shareUrl;

                String site = ServerConfig.getInstance().getBaseUrl();
                String fileName = "newsapp";
                // Builds the share link from the configured base URL, the topic id, the template
                // and the column id. For example, topic "17", type 2 and column 5 give
                // base/topicColumn/newsapp/17?topicDetailType=2&cid=5.
                String mShareUrl = site + "/" + "topicColumn/" + fileName + "/" + topicId + "?topicDetailType=" + topicDetailType + "&cid=" + (column != null ? column.columnId : "");

                shareUrl = mShareUrl;

                if (!StringUtils.isBlank(shareImg)) {
                    imgUrl = shareImg;
                }
                NewShareAlertDialogRecyclerview shareAlertDialog = new NewShareAlertDialogRecyclerview(context, topicTitle, column != null ? column.columnId : -1, column != null ? column.columnName : topicTitle, topicDesc, "105", "-1", imgUrl, shareUrl, topicId + "", topicId + "",null,null);
                shareAlertDialog.createShareDialog(activity, false, 10);
                shareAlertDialog.setTargetType("105");
                shareAlertDialog.removePosterRoute();
                // Falls back to the topic id when there is no column. The dialog above instead
                // gets -1 as its column id in that case.
                shareAlertDialog.setColumnId((column != null ? column.columnId : topicId) + "");
                shareAlertDialog.showShareDialog();
            }
        });
        followPresenter = new PraiseRequest(this);
        // Eight radii are four corners times x and y, each 80 px, which gives a pill shape in the
        // dialog colour. The button stays hidden until the first discussion response shows it.
        GradientDrawable selectGradientDrawable = new GradientDrawable();
        selectGradientDrawable.setColor(dialogColor);
        selectGradientDrawable.setCornerRadii(new float[]{80, 80, 80, 80, 80, 80, 80, 80});

        tvTopicDetailITake.setBackgroundDrawable(selectGradientDrawable);
        tvTopicDetailITake.setVisibility(View.GONE);
        selectGradientDrawable = new GradientDrawable();

        selectGradientDrawable.setColor(dialogColor);
        selectGradientDrawable.setCornerRadii(new float[]{80, 80, 80, 80, 80, 80, 80, 80});
        tvTopicDetailITake.setBackgroundDrawable(selectGradientDrawable);

        int[] location = ViewUtils.getScreenLocation(topicDetailFragment);
        // mainInfo is usually still null here. setTopicDetailBaseInfo passes it on later through
        // adapter.setMainInfo.
        adapter = new TopicColumnDetailRvAdapter(location, getActivity(), context, this, mainInfo, discussList, column.getColumnName(),topicDetailType);
        topicDetailFragment.setCurrentColumnID(column.getColumnId() + "");

        topicDetailFragment.setAdapter(adapter);

        topicDetailFragment.setRefreshProgressStyle(22);
        topicDetailFragment.setLoadingMoreProgressStyle(22);
        topicDetailFragment.setLayoutManager(new LinearLayoutManager(context));
        topicDetailFragment.setNestedScrollingEnabled(true);
        topicDetailFragment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 状态改变时
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // Starting a drag closes any "more" popup the adapter left open, so it does
                    // not float over scrolled content.
                    if (adapter.openedMoreDialog != null) {
                        adapter.openedMoreDialog.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
        header_view.setPrimaryColor(dialogColor);
        // The list's own pull-to-refresh and load-more are switched off. SmartRefreshLayout drives
        // both through the listener below.
        topicDetailFragment.setPullRefreshEnabled(false);
        topicDetailFragment.setLoadingMoreEnabled(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // A refresh resets paging so the next response replaces the list, and releases the
                // adapter's video player first. With no network it shows a toast and ends the
                // refresh animation without a request.
                refreshing = true;
                loadingMore = false;
                resetPage = true;
                page = 0;
                if (!NetworkUtils.isConnected(context)) {
                    ToastUtils.show(getResources().getString(R.string.network_error));
                    // 网络未打开
                    layout.finishRefresh();
                    adapter.releasePlayer();
                    return;
                }
                Logger2.warn(className, className + "-onMyRefresh-");
                adapter.releasePlayer();
                discussPresenter.loadTopicInfo(topicId, loadAccount() != null ? "" + loadAccount().getUid() : "", "" + page);
            }

            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Load-more keeps the current page and sets resetPage false so results are
                // appended. With no network it only shows a toast.
                refreshing = false;
                loadingMore = true;
                resetPage = false;
                if (!NetworkUtils.isConnected(context)) {
                    ToastUtils.show(getResources().getString(R.string.network_error));
                    // 网络未打开
                    return;
                }
                loadDiscussList();
            }

        });

        // The header is inflated without a parent and added to the list as its first header item.
        // Every header field below is looked up in it.
        headerView = LayoutInflater.from(context).inflate(R.layout.topic_column_top_item, null);
        emptyLayout = (LinearLayout) headerView.findViewById(R.id.rl_topic_detail_empty_layout);
        topIconImg = (ImageView) headerView.findViewById(R.id.img_topic_detail_no_data);
        noDataText = (TextView) headerView.findViewById(R.id.tv_topic_detail_content);
        isFollowTv = (TextView) headerView.findViewById(R.id.tv_topic_is_follow);


        followBtnBottom = (TextView) headerView.findViewById(R.id.right_flow_btn_bottom);
        topDetailImg = (ImageView) headerView.findViewById(R.id.img_topic_detail_top_img);
        titleTv = (TextView) headerView.findViewById(R.id.tv_topic_detail_title);
        titleBottomTv = (TextView) headerView.findViewById(R.id.tv_topic_detail_title_bottom);
        descTv = (TextView) headerView.findViewById(R.id.tv_topic_detail_title_des);
        topicItemView = headerView.findViewById(R.id.topic_item_view);
        discussTopInfoBottom = (RelativeLayout) headerView.findViewById(R.id.ll_topic_discuss_top_info_bottom);
        collapsingRly = (RelativeLayout) headerView.findViewById(R.id.collapsing_topic_rly);
        collapsingRly2 = (RelativeLayout) headerView.findViewById(R.id.collapsing_topic_rly_2);
        discussLayout = (RelativeLayout) headerView.findViewById(R.id.ll_topic_discuss_layout);
        followCount = (TextView) headerView.findViewById(R.id.tv_topic_follow_count);
        followCount2 = (TextView) headerView.findViewById(R.id.tv_topic_follow_count_2);
        followCountBottom = (TextView) headerView.findViewById(R.id.tv_topic_follow_count_bottom);
        startEndTimeBottom = (TextView) headerView.findViewById(R.id.tv_topic_start_end_time_bottom);

        abstractLayout = (FrameLayout) headerView.findViewById(R.id.topic_abstract_layout);
        headerTopLayout = (LinearLayout) headerView.findViewById(R.id.header_top_layout);
        // Uses the same id as topicItemView, so both fields refer to one view, and the template
        // branches that hide one hide the other.
        topicItemViewAlt = headerView.findViewById(R.id.topic_item_view);
        advBanner = (Banner) headerView.findViewById(R.id.adv_banner);
        advLayout = (FrameLayout) headerView.findViewById(R.id.topic_adv_layout);
        historyLayout = (FrameLayout) headerView.findViewById(R.id.history_topic_layout);
        abstractTv = (TypefaceTextView) headerView.findViewById(R.id.tv_special_abstract);
        startEndTime = (TextView) headerView.findViewById(R.id.tv_topic_start_end_time);
        startEndTime2 = (TextView) headerView.findViewById(R.id.tv_topic_start_end_time_2);

        imgSwitchLayout = (LinearLayout) headerView.findViewById(R.id.img_switch_layout);
        imgSwitch = (ImageView) headerView.findViewById(R.id.topic_img_switch);

        hasAdv = true;

        int topicType = topicDetailType;

        topicDetailFragment.addHeaderView(headerView);
        // Recomputes atTop whenever the scroll state changes: the list is at the top when it can
        // no longer scroll up. onFragmentResume reads it.
        topicDetailFragment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                boolean isSlidingToLast = recyclerView.canScrollVertically(-1);
                atTop = !isSlidingToLast;
                new StringBuilder().append("-------> ???").append(isSlidingToLast);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                new StringBuilder().append("-------> ???").append(dy);
            }
        });

        bindParentScroll();
        discussPresenter = new TopicDetailPresenter(this);
        // A missing topic id goes straight to the empty state. Otherwise the column's group
        // restriction is checked, and the first page is loaded only when allowed and the parent
        // fragment is visible.
        if (topicId == null || StringUtils.isEmpty(topicId)) {
            this.setEmptyState(true);
        } else {
            if (column != null) {
                firstLoad = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType,
                        column.allowUserGroupID);
            }
            // When column is null, firstLoad keeps whatever value the base class already holds.
            if (firstLoad) {
                if (isFragmentVisible(getParentFragment())) {
                    loadFirstPage();
                }
            } else {
                showRestrictError(true);
            }
        }


        //各个模板处理
        if (topicDetailType == 0) {//常规专题
            headerTopLayout.setVisibility(View.GONE);//第一个view
            topicItemViewAlt.setVisibility(View.GONE);//第一个view
            abstractLayout.setVisibility(View.GONE);//专题介绍
        } else if (topicDetailType == 1) {//滚动风格专题
            followBtnBottom.setVisibility(View.GONE);
            isFollowTv.setVisibility(View.VISIBLE);
            collapsingRly.setVisibility(View.VISIBLE);
            headerView.setVisibility(View.VISIBLE);
            discussLayout.setVisibility(View.VISIBLE);
            abstractLayout.setVisibility(View.GONE);
            topicItemView.setVisibility(View.GONE);
            discussTopInfoBottom.setVisibility(View.GONE);
            if (application.isDarkMode){
                collapsingRly.setBackgroundColor(Color.BLACK);
                collapsingRly2.setBackgroundColor(Color.BLACK);
            }
        } else {//纵向风格专题
            followBtnBottom.setVisibility(View.VISIBLE);
            isFollowTv.setVisibility(View.GONE);
            discussLayout.setVisibility(View.GONE);
            collapsingRly.setVisibility(View.GONE);
            collapsingRly2.setVisibility(View.GONE);
            headerView.setVisibility(View.VISIBLE);
            abstractLayout.setVisibility(View.VISIBLE);
            discussTopInfoBottom.setVisibility(View.VISIBLE);
            topicItemView.setVisibility(View.VISIBLE);
        }

        //广告读取
        if (hasAdv && advLayout != null) {
            if (column != null)
                discussPresenter.loadTopicAdv("" + column.columnId, new ResultCallback<List<ColumenAdvBean.ListBean>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(List<ColumenAdvBean.ListBean> listBeans) {
                        if (listBeans != null && listBeans.size() > 0) {
                            if (listBeans.size() > 0) {
                                advList.clear();
                                for (int i = 0; i < listBeans.size(); i++) {
                                    ColumenAdvBean.ListBean advBean = listBeans.get(i);
                                    Integer type = advBean.getType();
                                    if (type == 12 || type == 8) {
                                        Integer topicType = advBean.getAdTopicType();
                                        String topicIDs = advBean.getAdTopicIDs();
                                        boolean needAdd = false;
                                        if (topicType == 1) {
                                            needAdd = true;
                                        } else {
                                            if (topicIDs.contains(topicId)) {
                                                needAdd = true;
                                            }
                                        }
                                        if (needAdd) {
                                            advList.add(advBean);
                                        }
                                    }
                                }

                                if (advList.size() > 0) {
                                    hasAdv = true;
                                    // With ads shown, the vertical and plain templates hide the
                                    // bottom topic-info block under the banner.
                                    if (topicDetailType == 0 || topicDetailType == 2) {
                                        discussTopInfoBottom.setVisibility(View.GONE);
                                    }
                                    advLayout.setVisibility(View.VISIBLE);
                                    Integer scale = advList.get(0).getSizeScale();
                                    ViewGroup.LayoutParams layoutParams = advLayout.getLayoutParams();
                                    // Banner height is screen width divided by the first ad's size
                                    // scale, using integer division. For example, 1080 / 3 gives
                                    // 360 px.
                                    layoutParams.height = (application.screenWidth) / scale;
                                    advLayout.setLayoutParams(layoutParams);

                                    advAdapter = new XiaoELoginBannerAdapter(context, advList);
                                    advBanner.setAdapter(advAdapter).setOrientation(Banner.HORIZONTAL);
                                    advAdapter.setListener(new XiaoELoginBannerAdapter.OnAdvClickListener() {
                                        @Override
                                        public void onItemClick(ColumenAdvBean.ListBean listBean) {
                                            if (listBean != null) {
                                                // Link type 1 opens the ad's content URL in the web
                                                // view when it is not blank. Type 5 opens
                                                // TopicDetailActivity for the ad's article with
                                                // topic ads turned off. Other types do nothing.
                                                if (listBean.getAdLinkType() == 1) {
                                                    if (!StringUtils.isBlank(listBean.getContentUrl())) {
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("url", listBean.getContentUrl());
                                                        ArticleNavigator.openWebView(activity, bundle);
                                                    }
                                                } else if (listBean.getAdLinkType() == 5) {
                                                    Intent intent = new Intent();
                                                    Bundle bundle = new Bundle();
                                                    intent.setClass(context, TopicDetailActivity.class);
                                                    bundle.putInt("news_id", listBean.getArticleID());
                                                    bundle.putSerializable("column", column);
                                                    bundle.putBoolean("showTopicAdv", false);
                                                    intent.putExtras(bundle);
                                                    startActivity(intent);
                                                }
                                            }
                                        }
                                    });
                                    advBanner.addOnPageChangeListener(new OnPageChangeListener() {
                                        @Override
                                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                        }

                                        @Override
                                        public void onPageSelected(int position) {
                                            if (listBeans != null) {
                                                Integer size = advList.get(position).getSizeScale();
                                                ViewGroup.LayoutParams layoutParams = advLayout.getLayoutParams();
                                                layoutParams.height = (application.screenWidth) / size;
                                                advLayout.setLayoutParams(layoutParams);
                                            }
                                        }

                                        @Override
                                        public void onPageScrollStateChanged(int state) {

                                        }
                                    });
                                } else {
                                    advLayout.setVisibility(View.GONE);
                                    hasAdv = false;
                                }
                            } else {
                                advLayout.setVisibility(View.GONE);
                                hasAdv = false;
                            }
                        } else {
                            advLayout.setVisibility(View.GONE);
                            hasAdv = false;
                        }
                    }

                    @Override
                    public void onEmpty(List<ColumenAdvBean.ListBean> listBeans) {
                        advLayout.setVisibility(View.GONE);
                        hasAdv = false;
                    }
                });
        }
        // For the scrolling template, the history entry or a banner moves the header onto the
        // second collapsing layout. hasAdv is still true here unless the ad callback has already
        // run and cleared it.
        if (showAllTopics || hasAdv) {// 隐藏幻灯上的分类，改用collapsingRly2布局
            if (topicDetailType == 1) {//滚动风格专题
                collapsingRly.setVisibility(View.GONE);
                collapsingRly2.setVisibility(View.VISIBLE);
            }
        }

        // Follow buttons are shown only when the fragment was opened from a web link. Otherwise
        // both stay hidden, whatever the template set above.
        if (!webLink) {
            followBtnBottom.setVisibility(View.GONE);
            isFollowTv.setVisibility(View.GONE);
        }

        if (homeScroll && application.configBean.FenceSetting.isScroll) {
            if (toolbar != null && toolbarState == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                // Top padding leaves room for the overlaid toolbar: 40dp plus the home toolbar
                // height plus the status bar. In the other toolbar states it is 46dp plus the
                // status bar.
                topicDetailFragment.setPadding(0, DensityUtils.dip2px(context, 40)
                        + ReaderApplication.getInstace().homeToolbarTopHeight + application.staBarHeight, 0, 0);
                // Returns false so the list still scrolls normally. It only tracks moves, and once
                // the list holds more than 8 posts it calls slideToolbar when a move drifts less
                // than 20 px sideways and more than 20 px vertically. For example, lastY 500 and
                // moveY 470 gives -30, which collapses the bars.
                topicDetailFragment.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        float dy = event.getY();
                        float dx = toolbar.getTranslationY();
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                downY = (int) event.getY();
                                downX = (int) event.getX();
                                prevY = downY;
                                lastY = downY;
                                break;

                            case MotionEvent.ACTION_MOVE:
                                moveY = (int) event.getY();
                                moveX = (int) event.getX();
                                new StringBuilder().append(lastY).append("Action_up").append(moveY).append("<==========>").append(moveY - lastY);
                                if (discussList != null && discussList.size() > 8) {
                                    //只有上下滑动的时候才执行动画
                                    if (Math.abs(moveX - lastX) < 20) {
                                        if (Math.abs(moveY - lastY) > 20) {
                                            slideToolbar(0, moveY, lastY);
                                        }
                                    }
                                }

                                prevY = dy;
                                lastY = moveY;
                                lastX = moveX;
                                break;

                            case MotionEvent.ACTION_UP:
                                break;
                        }
                        return false;
                    }
                });
            } else {
                topicDetailFragment.setPadding(0, DensityUtils.dip2px(context, 46) + application.staBarHeight, 0, 0);
            }
        }

        // Publishing is blocked with a toast while an upload is in progress. Logged-in users go
        // through the mute check and open TopicPublishActivity with the topic id, plus the
        // hashtag, hint and description when the config is loaded. Other users are sent to login.
        tvTopicDetailITake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ProgressNotifier.getInstance().isActive()) {
                    if (ClickGuard.isFastClick()) return;
                    Intent toPublishActivity = new Intent();
                    if (UserSession.loggedIn) {
                        BanDialog.getInstance().checkShutUp(context, new BanDialog.ShutUpCallback() {
                            @Override
                            public void onResult(boolean allow) {
                                if (allow) {
                                    toPublishActivity.setClass(context, TopicPublishActivity.class);

                                    toPublishActivity.putExtra("topicid", topicId);
                                    if (mainInfo != null && mainInfo.getConfig() != null) {
                                        toPublishActivity.putExtra("talkAbout", mainInfo.getConfig().getTalkAbout());//Hash标签
                                        toPublishActivity.putExtra("hintWord", mainInfo.getConfig().getHintWord());//输入框提示语
                                        toPublishActivity.putExtra("description", mainInfo.getConfig().getDescription());
                                    }
                                    startActivity(toPublishActivity);
                                }
                            }
                        });
                        // 没有登陆跳转到登录页面
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isRedirectLogin", true);
                        new OneKeyLoginHelper(activity, context, bundle);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.baoliao_uploading_waiting));
                }
            }
        });
        followBtnBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                followTopic();
            }
        });
        isFollowTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                followTopic();
            }
        });
    }

    /**
     * Removes the sticky event first so it is handled only once. The list scrolls to the top only
     * when this fragment is visible and the event text equals its column id, ignoring case. The
     * log lines read column without a null check.
     */
    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN
    )
    public void ListViewToTop(BeanHolder.FlagTextHolder10 event) {
        EventBus.getDefault().removeStickyEvent(event);
        Logger2.warn(className, className + "-ListViewToTop-currentColumn-0-" + column.getColumnId() + "-isVisible()-" + isVisible());
        Logger2.warn(className, className + "-ListViewToTop-currentColumn-1-" + column.getColumnId() + "-isHidden()-" + isHidden());
        Logger2.warn(className, className + "-ListViewToTop-currentColumn-2-" + column.getColumnId() + "," + event.text);
        if (isVisible()) {
            if (this.topicDetailFragment != null && event.text.equalsIgnoreCase("" + column.columnId)) {
                Logger2.warn(className, className + "-ListViewToTop-" + event.flag);
                this.topicDetailFragment.scrollToPosition(0);
            }
        }
    }

    /**
     * Reads praiseCount and discussID from the response, updates the first post with that id and
     * redraws the list. Empty responses and malformed JSON change nothing.
     */
    @Override
    public void priaseResult(String result) {
        if (StringUtils.isEmpty(result)) return;
        try {
            JSONObject jsonObject = new JSONObject(result);
            int praise = jsonObject.getInt("praiseCount");
            int discussID = jsonObject.getInt("discussID");
            Logger2.warn("prise-onSuccess","prise-onSuccess:"+praise);
            for (TopicDetailDiscussListResponse.ListEntity entity : discussList) {
                if (entity.getDiscussID() == discussID) {
                    entity.setPraiseCount(praise);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
        }
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    /**
     * topicID from the arguments is always replaced: a column whose keyword JSON holds
     * topicDetailID supplies the id, and a missing column, empty keyword or parse error gives
     * null. A keyword without that key gives an empty string, which loadFirstPage also skips.
     */
    @Override
    protected void initArguments(Bundle args) {
        topicDetailType = args.getInt("topicDetailType", 2);
        homeScroll = args.getBoolean("isHomeScroll", false);
        topicId = args.getString("topicID", "0");
        webLink = args.getBoolean("isWebLink", false);
        try {
            column = (Column) args.getSerializable("column");
            if (column != null) {
                String keywordJson = column.keyword;
                if (!StringUtils.isEmpty(keywordJson)) {
                    JSONObject jsonObject = new JSONObject(keywordJson);
                    topicId = jsonObject.optString("topicDetailID");
                } else {
                    topicId = null;
                }
            } else {
                topicId = null;
            }
        } catch (Exception e) {
            topicId = null;
        }
        this.args = args;
    }

    /**
     * A null response shows the empty state. Otherwise it sets pendingReload so later resumes do
     * not reload, stores the info, and fills the header, buttons, counts and end time before
     * handing the info to the adapter.
     */
    @Override
    public void setTopicDetailBaseInfo(TopicDetailMainInfoResponse mainInfo) {
        if (mainInfo == null) {
            this.setEmptyState(true);
        } else {
            pendingReload = true;
            this.setEmptyState(false);
            this.mainInfo = mainInfo;
            this.shareImg = mainInfo.getShareImg();
            showAllTopics = mainInfo.getIsShowAllTopics() == 1;
            // When the server turns on the history entry, it becomes visible, takes the dialog
            // colour in gray mode, and opens the past-topics list on click.
            if (showAllTopics && historyLayout != null) {
                historyLayout.setVisibility(View.VISIBLE);
                if (application.isOneKeyGray) {
                    historyLayout.setBackgroundColor(dialogColor);
                }
                historyLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArticleNavigator.openTopicList(activity, 0L, false, "往期话题", 0);
                    }
                });
            }
            // Title, description, join hint, follow labels and the share button are filled only
            // when the response carries a config.
            if (this.mainInfo.getConfig() != null) {
                topicTitle = mainInfo.getTitle();
                titleTv.setText(topicTitle);
                titleBottomTv.setText(topicTitle);

                descTv.setText(mainInfo.getDescription());
                setAbstract(StringUtils.formatText(mainInfo.getDescription(), context));

                imgUrl = mainInfo.getImgUrl();
                String joinText = mainInfo.getConfig().getHintWord();
                // An empty hint word falls back to the default join label.
                join_tv.setText(StringUtils.isEmpty(joinText) ? getResources().getString(R.string.topic_detail_i_take) : joinText);
                isFollowTv.setText(mainInfo.getIsFollow() == 1 ? mainInfo.getConfig().getHasAttention() : mainInfo.getConfig().getAttention());
                followBtnBottom.setText(mainInfo.getIsFollow() == 1 ? mainInfo.getConfig().getHasAttention() : mainInfo.getConfig().getAttention());

                // Snapping the share button to the other side swaps between the left-half and
                // right-rounded shapes. The colour is the theme colour with 0x90 alpha inserted,
                // so "#1E88E5" becomes "#901E88E5".
                share_layout.attachTo(getParentFragment(), new ScrollFloatinigButton.OnSlideListener() {
                    @Override
                    public void onSlide(boolean left) {
                        if (shareLeft == left) return;
                        GradientDrawable selectGradientDrawable;
                        if (left) {
                            selectGradientDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.shape_left_half_local_political_normal).mutate();
                        } else {
                            selectGradientDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.shape_right_radius).mutate();
                        }
                        selectGradientDrawable.setColor(Color.parseColor(themeData.themeColor.replace("#", "#90")));
                        share_layout.setBackground(selectGradientDrawable);
                        shareLeft = left;
                    }
                });
                share_layout.setVisibility(View.VISIBLE);
                // The share button keeps its current shape, tinted fixed translucent gray in gray
                // mode and translucent theme colour otherwise.
                GradientDrawable radiusShape = (GradientDrawable) share_layout.getBackground();
                if (application.isOneKeyGray)
                    radiusShape.setColor(Color.parseColor("#90999999"));
                else
                    radiusShape.setColor(Color.parseColor(themeData.themeColor.replace("#", "#90")));
            }

            // Button styles depend on gray mode and the server follow flag. Unfollowed buttons are
            // filled (gray or theme colour) with white text. Followed buttons use the followed
            // colour on the top button and a white fill with gray stroke on the bottom one.
            if (themeData.themeGray == 1) {
                if (mainInfo.getIsFollow() == 0) {
                    GradientDrawable selectGradientDrawable;

                    // 关注按钮
                    selectGradientDrawable = (GradientDrawable) isFollowTv.getBackground();
                    selectGradientDrawable.setStroke(
                            DensityUtils.dip2px(context, 1), context.getResources().getColor(R.color.one_key_grey));
                    selectGradientDrawable.setColor(context.getResources().getColor(R.color.one_key_grey));
                    isFollowTv.setTextColor(0xffffffff);

                    // 关注按钮
                    selectGradientDrawable = (GradientDrawable) followBtnBottom.getBackground();
                    selectGradientDrawable.setStroke(
                            DensityUtils.dip2px(context, 1), context.getResources().getColor(R.color.one_key_grey));
                    selectGradientDrawable.setColor(context.getResources().getColor(R.color.one_key_grey));
                    followBtnBottom.setTextColor(0xffffffff);
                } else {
                    GradientDrawable selectGradientDrawable;
                    // 关注按钮
                    selectGradientDrawable = (GradientDrawable) isFollowTv.getBackground();
                    selectGradientDrawable.setStroke(DensityUtils.dip2px(context, 1), getResources().getColor(R.color.white));
                    selectGradientDrawable.setColor(getResources().getColor(R.color.topic_column_ygz));
                    isFollowTv.setTextColor(getResources().getColor(R.color.white));
                    // 关注按钮
                    selectGradientDrawable = (GradientDrawable) followBtnBottom.getBackground();
                    selectGradientDrawable.setStroke(DensityUtils.dip2px(context, 1),
                            getResources().getColor(R.color.one_key_grey));
                    selectGradientDrawable.setColor(0xffffffff);
                    followBtnBottom.setTextColor(getResources().getColor(R.color.one_key_grey));
                }
            } else {
                if (mainInfo.getIsFollow() == 0) {
                    GradientDrawable selectGradientDrawable;

                    // 关注按钮
                    selectGradientDrawable = (GradientDrawable) isFollowTv.getBackground();
                    selectGradientDrawable.setStroke(
                            DensityUtils.dip2px(context, 1), Color.parseColor(themeData.themeColor));
                    selectGradientDrawable.setColor(Color.parseColor(themeData.themeColor));
                    isFollowTv.setTextColor(0xffffffff);

                    // 关注按钮
                    selectGradientDrawable = (GradientDrawable) followBtnBottom.getBackground();
                    selectGradientDrawable.setStroke(
                            DensityUtils.dip2px(context, 1), Color.parseColor(themeData.themeColor));
                    selectGradientDrawable.setColor(Color.parseColor(themeData.themeColor));
                    followBtnBottom.setTextColor(0xffffffff);
                } else {
                    GradientDrawable selectGradientDrawable;
                    // 关注按钮
                    selectGradientDrawable = (GradientDrawable) isFollowTv.getBackground();
                    selectGradientDrawable.setStroke(DensityUtils.dip2px(context, 1), getResources().getColor(R.color.white));
                    selectGradientDrawable.setColor(getResources().getColor(R.color.topic_column_ygz));
                    isFollowTv.setTextColor(getResources().getColor(R.color.white));

                    // 关注按钮
                    selectGradientDrawable = (GradientDrawable) followBtnBottom.getBackground();
                    selectGradientDrawable.setStroke(DensityUtils.dip2px(context, 1),
                            getResources().getColor(R.color.one_key_grey));
                    selectGradientDrawable.setColor(0xffffffff);
                    followBtnBottom.setTextColor(getResources().getColor(R.color.one_key_grey));
                }
            }

            if(mainInfo.getConfig()!=null){
                // The config is cached as JSON in prefs under topicDetailConfig whenever the
                // response has one.
                prefs.put("topicDetailConfig", JsonUtils.toJsonString(mainInfo.getConfig()));
            }

            followed = mainInfo.getIsFollow() == 1;
            // Counts above 9999 are capped, and the label comes from the config's attention text
            // or the default follow string when that text is empty. For example, 12000 shows
            // "9999+" plus the label, and 250 shows "250" plus the label.
            if (mainInfo.getInterestCount() > 9999) {
                followCount.setText("9999+" + (mainInfo.getConfig() != null && mainInfo.getConfig().getAttention() != null && !mainInfo.getConfig().getAttention().equals("") ? mainInfo.getConfig().getAttention() : context.getResources().getString(R.string.topic_follow)) + "");
                followCountBottom.setText("9999+" + (mainInfo.getConfig() != null && mainInfo.getConfig().getAttention() != null && !mainInfo.getConfig().getAttention().equals("") ? mainInfo.getConfig().getAttention() : context.getResources().getString(R.string.topic_follow)) + "");
            } else {
                followCount.setText(mainInfo.getInterestCount() + (mainInfo.getConfig() != null && mainInfo.getConfig().getAttention() != null && !mainInfo.getConfig().getAttention().equals("") ? mainInfo.getConfig().getAttention() : context.getResources().getString(R.string.topic_follow)) + "");
                followCountBottom.setText(mainInfo.getInterestCount() + (mainInfo.getConfig() != null && mainInfo.getConfig().getAttention() != null && !mainInfo.getConfig().getAttention().equals("") ? mainInfo.getConfig().getAttention() : context.getResources().getString(R.string.topic_follow)) + "");
            }

            followCount2.setText(followCount.getText().toString());

            // Compares the current time with the end time, both parsed in yyyy-MM-dd HH:mm:ss. A
            // future end shows the remaining-time text and marks the topic open, and a past end
            // shows the closed text. An unparsable end time, or one equal to now, leaves the text
            // unchanged.
            Date todayTime = DateUtil.parseDateLenient(DateUtil.nowDateTime(), "yyyy-MM-dd HH:mm:ss");
            Date endTime = DateUtil.parseDateLenient(mainInfo.getEndTime(), "yyyy-MM-dd HH:mm:ss");
            if (endTime != null) {
                if (todayTime.before(endTime)) {
                    String times = DateUtil.formatFutureTime(todayTime, endTime);
                    if (!StringUtils.isEmpty(times)) {
                        startEndTime.setText(getResources().getString(R.string.topic_end_time, times));
                        startEndTimeBottom.setText(getResources().getString(R.string.topic_end_time, times));
                    }
                    topicNotEnded = true;
                } else if (todayTime.after(endTime)) {
                    String times = DateUtil.formatAfterTime(todayTime, endTime);
                    startEndTime.setText(getResources().getString(R.string.topic_info_close));
                    startEndTimeBottom.setText(getResources().getString(R.string.topic_info_close));
                    topicNotEnded = false;
                }
                startEndTime2.setText(startEndTime.getText().toString());
            }

            // Passes the info to the adapter, which was created before any topic info existed.
            adapter.setMainInfo(mainInfo);
        }
    }

    /**
     * The direction comes from moveY - lastY: negative means the finger moved up, which collapses
     * the bars, and anything else expands them. The application-wide isZoom flag records the
     * collapsed state. A running toolbar animation is cancelled only when the new direction
     * disagrees with that state, and the bottom bar is re-animated on every call.
     */
    private void slideToolbar(int action, int moveY, int lastY) {

        if (toolbar == null) {
            return;
        }
        new StringBuilder().append(moveY).append("<==========>").append(lastY);

        if (toolbarAnimator != null && toolbarAnimator.isRunning()
                && (moveY - lastY < 0) != ReaderApplication.getInstace().isZoom) {
            toolbarAnimator.cancel();
        }
        if (bottomAnimator != null && bottomAnimator.isRunning()) {
            bottomAnimator.cancel();
        }
        if (zoomAnimator != null && zoomAnimator.isRunning()) {
            zoomAnimator.cancel();
        }
        if (moveY - lastY < 0) {
            if (!ReaderApplication.getInstace().isZoom) {
                // Collapsing moves the toolbar up 46dp. When it finishes, the shadow is shown and
                // a light status bar is requested where the device check allows.
                toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), -DensityUtils.dip2px(context, 46));
                bottomView.getLayoutParams();

                toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        shadowView.setVisibility(View.VISIBLE);
                        if (DeviceCheck.isAtLeastM())
                            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                });
            }
        } else {
            //展开状态
            bottomView.getLayoutParams();
            if (ReaderApplication.getInstace().isZoom) {
                // Expanding returns the toolbar to 0, then hides the shadow and resets the
                // status-bar flags.
                toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), 0);
                toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        shadowView.setVisibility(View.GONE);
                        if (DeviceCheck.isSupported())
                            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    }
                });
            }
        }
        // Starts the toolbar animation only when the requested direction differs from isZoom,
        // which is not yet updated at this point. A repeated gesture in the same direction does
        // not restart it.
        if (toolbarAnimator != null && (moveY - lastY < 0) != ReaderApplication.getInstace().isZoom) {

            toolbarAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
            toolbarAnimator.start();
            toolbarAnimator.setInterpolator(AnimationUtils.loadInterpolator(
                    getActivity(), android.R.interpolator.linear));
        }
        // isZoom is updated only after the toolbar decision above, so the next call compares
        // against this gesture's direction.
        if (moveY - lastY < 0) {
            ReaderApplication.getInstace().isZoom = true;
            bottomAnimator = bottomAnimator = ObjectAnimator.ofFloat(bottomLayout, "translationY", bottomLayout.getTranslationY(), -DensityUtils.dip2px(context, 46));
        } else {
            //展开状态
            bottomAnimator = bottomAnimator = ObjectAnimator.ofFloat(bottomLayout, "translationY", bottomLayout.getTranslationY(), 0);
            ReaderApplication.getInstace().isZoom = false;
        }

        if (bottomAnimator != null) {
            bottomAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
            bottomAnimator.setInterpolator(AnimationUtils.loadInterpolator(
                    getActivity(), android.R.interpolator.linear));
            bottomAnimator.start();
        }


    }
    /**
     * Only for home-location pager parents with the auto-location setting on. Scrolling down turns
     * automatic location checking off. Any other scroll, including dy of 0, turns it back on.
     */
    private void bindParentScroll() {
        if (!application.configBean.ListFunctionSetting.isAutoCheckLocationColumn) return;
        if (getParentFragment() == null || !(getParentFragment() instanceof NewsViewPagerFragment))
            return;
        final NewsViewPagerFragment pager = (NewsViewPagerFragment) getParentFragment();
        if (!pager.isHomeLocation) return;
        topicDetailFragment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {//向下滚动自动定位功能关闭
                    pager.setAutoCheckLocation(false);
                } else {//向上滚动自动定位功能开启
                    pager.setAutoCheckLocation(true);
                }
            }
        });
    }

    /**
     * A blank abstract hides the block. Otherwise the full text is set first, and after the first
     * layout pass, text longer than three lines is cut at the end of the third line minus four
     * characters and given "...". For example, a third line ending at character 120 keeps 116
     * characters. The listener removes itself so this runs once per call.
     */
    private void setAbstract(String s) {

        if (s != null && !s.trim().equals("")) {
            abstractTv.setVisibility(View.VISIBLE);

            if (!s.equals("")) {
                abstractTv.setText(s);
            } else {
                abstractLayout.setVisibility(View.GONE);
            }

            final StringBuffer content = new StringBuffer(s);
            abstractTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    abstractTv.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                    if (abstractTv.getLineCount() > 3) {

                        int lineEnd = abstractTv.getLayout().getLineEnd(2);
                        CharSequence sss = content.subSequence(0, lineEnd - 4);
                        sss = sss + "...";

                        abstractTv.setText(sss);
                        imgSwitch.setBackgroundDrawable(getResources().getDrawable(R.drawable.special_bottom));
                        imgSwitch.setVisibility(View.VISIBLE);
                        imgSwitchLayout.setVisibility(View.VISIBLE);
                    } else {
                        imgSwitch.setVisibility(View.GONE);
                        imgSwitchLayout.setVisibility(View.GONE);
                    }
                }
            });

            // Expanding shows the full text. If adding a short probe string makes the text wrap to
            // an extra line, a trailing newline is added instead. Collapsing cuts the text again
            // at the current layout's third-line end minus four. Each tap flips descExpanded and
            // swaps the arrow icon.
            imgSwitchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    if (!descExpanded) {
                        abstractTv.setText(content);
                        int lineCounts = abstractTv.getLineCount();

                        CharSequence ss = content + "你好";
                        abstractTv.setText(ss);
                        if (lineCounts < abstractTv.getLineCount()) {
                            ss = content + "\n";
                            abstractTv.setText(ss);
                        } else {
                            ss = content;
                            abstractTv.setText(ss);
                        }
                        Drawable drawable = getResources().getDrawable(R.drawable.special_top);
                        drawable = BitmapUtils.tintDrawable(drawable, ColorStateList.valueOf(dialogColor));

                        imgSwitch.setBackgroundDrawable(drawable);

                    } else {
                        int lineEnd = abstractTv.getLayout().getLineEnd(2);
                        CharSequence sss = content.subSequence(0, lineEnd - 4);
                        sss = sss + "...";

                        abstractTv.setText(sss);
                        imgSwitch.setBackgroundDrawable(getResources().getDrawable(R.drawable.special_bottom));
                    }
                    descExpanded = !descExpanded;
                }
            });
            // The icon has the same toggle as its container, so taps on either behave alike, and
            // both share descExpanded.
            imgSwitch.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    if (!descExpanded) {
                        abstractTv.setText(content);
                        int lineCounts = abstractTv.getLineCount();

                        CharSequence ss = content + "你好";
                        abstractTv.setText(ss);
                        if (lineCounts < abstractTv.getLineCount()) {
                            ss = content + "\n";
                            abstractTv.setText(ss);
                        } else {
                            ss = content;
                            abstractTv.setText(ss);
                        }
                        Drawable drawable = getResources().getDrawable(R.drawable.special_top);
                        drawable = BitmapUtils.tintDrawable(drawable, ColorStateList.valueOf(dialogColor));

                        imgSwitch.setBackgroundDrawable(drawable);

                    } else {
                        int lineEnd = abstractTv.getLayout().getLineEnd(2);
                        CharSequence sss = content.subSequence(0, lineEnd - 4);
                        sss = sss + "...";

                        abstractTv.setText(sss);
                        imgSwitch.setBackgroundDrawable(getResources().getDrawable(R.drawable.special_bottom));
                    }
                    descExpanded = !descExpanded;
                }
            });
        } else {
            abstractTv.setVisibility(View.GONE);
            abstractLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads the topic from page 0 and marks the next discussion response to replace the list.
     * refreshTopicList below does the same through another event path.
     */
    public void refreshMyDiscuss(boolean needRefresh) {
        if (needRefresh) {
            resetPage = true;
            page = 0;
            discussPresenter.loadTopicInfo(topicId, this.loadAccount() != null ? "" + this.loadAccount().getUid() : "", "" + page);
        }
    }

    public void refreshTopicList(boolean needRefresh) {
        if (needRefresh) {
            resetPage = true;
            page = 0;
            discussPresenter.loadTopicInfo(topicId, this.loadAccount() != null ? this.loadAccount().getUid() + "" : "", "" + page);
        }
    }

    /**
     * The overlay text is the second hint for a logged-in user outside the allowed groups and the
     * first hint otherwise. The click listener is attached only when the overlay goes from hidden
     * to visible. A click does nothing for a logged-in user outside the groups.
     */
    private void showRestrictError(boolean show) {
        if (show) {
            restrict_error_tv.setText(getResources().getString(!firstLoad&&UserSession.loggedIn ?
                    R.string.column_restrict_hint2 : R.string.column_restrict_hint));
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A logged-in user who already has posts just loses the overlay.
                                // One with an account also triggers the first load. Anyone else is
                                // sent to login.
                                if (firstLoad || !UserSession.loggedIn) {
                                    if (UserSession.loggedIn && discussList != null && discussList.size() > 0) {
                                        showRestrictError(false);//已登陆的情况下隐藏遮罩
                                    } else if (UserSession.loggedIn && loadAccount() != null) {
                                        showRestrictError(false);//已登陆的情况下隐藏遮罩
                                        loadFirstPage();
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

    /**
     * 显示加载等待框
     */
    @Override
    public void showLoading() {
        // The centre spinner is skipped during pull-to-refresh or load-more, because
        // SmartRefreshLayout shows its own indicator then.
        if (!refreshing && !loadingMore) {
            avloadingprogressbar.setIndicatorColor(dialogColor);
            avloadingprogressbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 结束加载
     */
    @Override
    public void hideLoading() {
        avloadingprogressbar.setVisibility(View.GONE);
    }

    /**
     * The cover image uses the topic image first, then the first post's image, and otherwise a
     * black background at 30% alpha. Gray themes apply a grayscale filter. The page parameter
     * shadows the field, so paging uses this.page.
     */
    @Override
    public void setTopicDetailDiscussListData(boolean loadMore, int page, int count, TopicDetailDiscussListResponse data) {
        ArrayList<TopicDetailDiscussListResponse.ListEntity> newList = data.getList();
        int oldSize = discussList.size();

        if (!StringUtils.isEmpty(imgUrl)) {
            Glide.with(context).load(imgUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(topDetailImg);
            if (themeData.themeGray == 1) {
                ImageFilters.applyGrayscale(topDetailImg);
            }
            topDetailImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else if (newList != null && newList.size() > 0 && !StringUtils.isEmpty(newList.get(0).getImgUrl())) {
            Glide.with(context).load(newList.get(0).getImgUrl()).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(topDetailImg);
            if (themeData.themeGray == 1) {
                ImageFilters.applyGrayscale(topDetailImg);
            }
            topDetailImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            topDetailImg.setBackgroundColor(context.getResources().getColor(R.color.black));
            topDetailImg.setAlpha(0.3f);
        }

        // Only a non-empty page advances paging. An empty page after a reset clears the list and
        // shows the empty state when nothing is left.
        if (newList != null && newList.size() > 0) {
            this.page++;
            if (resetPage) {
                discussList.clear();
            }
            discussList.addAll(newList);
            setEmptyState(false);
            adapter.setConfigBean(data.getConfig());
            adapter.notifyDataSetChanged();
        } else {
            if (resetPage) {
                discussList.clear();
            }
            if (newList != null) {
                Logger2.debug("==========", "setTopicDetailDiscussListData:" + newList.size());
                if (discussList.size() == 0) {
                    this.setEmptyState(true);
                }
            }
        }
        this.loading = false;

        refreshing = false;
        loadingMore = false;
        // The join button becomes visible once any discussion response arrives. The loadMore
        // argument decides whether SmartRefreshLayout keeps offering load-more, and both of its
        // indicators are finished on every response.
        tvTopicDetailITake.setVisibility(View.VISIBLE);
        refreshLayout.setEnableLoadMore(loadMore);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * 数据为空时
     */
    public void setEmptyState(boolean isEmpty) {
        // Either way the refresh layout stays visible, because the empty block lives inside the
        // list header. Leaving the empty state calls showLoading, which respects the refreshing
        // and loadingMore flags.
        if (isEmpty) {
            hideLoading();
            emptyLayout.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {
                // Saturation 0 turns the empty-state icon gray in gray themes.
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                topIconImg.setColorFilter(grayColorFilter);
            }
            noDataText.setText(getResources().getString(R.string.map_no_data));
            refreshLayout.setVisibility(View.VISIBLE);
        } else {
            showLoading();
            emptyLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(String msg) {
        this.setEmptyState(true);
    }

    /**
     * The count text is rebuilt from the loaded mainInfo before the result is parsed, so it shows
     * the server count from the last topic load. Here the config's attention text is used without
     * the empty-text fallback.
     */
    @Override
    public void followResult(String result, int status) {
        followCount.setText(mainInfo.getInterestCount() + mainInfo.getConfig().getAttention());
        followCount2.setText(followCount.getText().toString());
        followCountBottom.setText(mainInfo.getInterestCount() + mainInfo.getConfig().getAttention());

        try {
            JSONObject jsonObject = new JSONObject(result);
            boolean isSuccess = jsonObject.getBoolean("success");
            // On success, both buttons switch to the fixed followed or follow strings. Gray themes
            // pick the style from status, and the other branch picks it from mainInfo's follow
            // flag.
            if (isSuccess) {
                //关注按钮
                followBtnBottom.setText(status == 1 ? getResources().getString(R.string.topic_followed) : getResources().getString(R.string.topic_follow));
                isFollowTv.setText(status == 1 ? getResources().getString(R.string.topic_followed) : getResources().getString(R.string.topic_follow));
                if (themeData.themeGray == 1) {
                    GradientDrawable selectGradientDrawable;
                    //关注按钮
                    if (status == 0) {
                        // 关注按钮
                        selectGradientDrawable = (GradientDrawable) isFollowTv.getBackground();
                        selectGradientDrawable.setStroke(
                                DensityUtils.dip2px(context, 1), context.getResources().getColor(R.color.one_key_grey));
                        selectGradientDrawable.setColor(context.getResources().getColor(R.color.one_key_grey));
                        isFollowTv.setTextColor(0xffffffff);

                        // 关注按钮
                        selectGradientDrawable = (GradientDrawable) followBtnBottom.getBackground();
                        selectGradientDrawable.setStroke(
                                DensityUtils.dip2px(context, 1), context.getResources().getColor(R.color.one_key_grey));
                        selectGradientDrawable.setColor(context.getResources().getColor(R.color.one_key_grey));
                        followBtnBottom.setTextColor(0xffffffff);
                    } else {
                        // 关注按钮
                        selectGradientDrawable = (GradientDrawable) isFollowTv.getBackground();
                        selectGradientDrawable.setStroke(DensityUtils.dip2px(context, 1), getResources().getColor(R.color.white));
                        selectGradientDrawable.setColor(getResources().getColor(R.color.topic_column_ygz));
                        isFollowTv.setTextColor(getResources().getColor(R.color.white));

                        // 关注按钮
                        selectGradientDrawable = (GradientDrawable) followBtnBottom.getBackground();
                        selectGradientDrawable.setStroke(DensityUtils.dip2px(context, 1),
                                getResources().getColor(R.color.one_key_grey));
                        selectGradientDrawable.setColor(0xffffffff);
                        followBtnBottom.setTextColor(getResources().getColor(R.color.one_key_grey));
                    }
                } else {
                    if (mainInfo.getIsFollow() == 0) {
                        GradientDrawable selectGradientDrawable;

                        // 关注按钮
                        selectGradientDrawable = (GradientDrawable) isFollowTv.getBackground();
                        selectGradientDrawable.setStroke(
                                DensityUtils.dip2px(context, 1), Color.parseColor(themeData.themeColor));
                        selectGradientDrawable.setColor(Color.parseColor(themeData.themeColor));
                        isFollowTv.setTextColor(0xffffffff);

                        // 关注按钮
                        selectGradientDrawable = (GradientDrawable) followBtnBottom.getBackground();
                        selectGradientDrawable.setStroke(
                                DensityUtils.dip2px(context, 1), Color.parseColor(themeData.themeColor));
                        selectGradientDrawable.setColor(Color.parseColor(themeData.themeColor));
                        followBtnBottom.setTextColor(0xffffffff);
                    } else {
                        GradientDrawable selectGradientDrawable;
                        // 关注按钮
                        selectGradientDrawable = (GradientDrawable) isFollowTv.getBackground();
                        selectGradientDrawable.setStroke(DensityUtils.dip2px(context, 1), getResources().getColor(R.color.white));
                        selectGradientDrawable.setColor(getResources().getColor(R.color.topic_column_ygz));
                        isFollowTv.setTextColor(getResources().getColor(R.color.white));

                        // 关注按钮
                        selectGradientDrawable = (GradientDrawable) followBtnBottom.getBackground();
                        selectGradientDrawable.setStroke(DensityUtils.dip2px(context, 1),
                                getResources().getColor(R.color.one_key_grey));
                        selectGradientDrawable.setColor(0xffffffff);
                        followBtnBottom.setTextColor(getResources().getColor(R.color.one_key_grey));
                    }
                }
                // Posts a sticky FlagTextIntHolder with this topic id and status. UpdateMyDiscuss
                // below subscribes to that type, so this registered fragment receives the post
                // too.
                followed = (status == 1);
                // 是否更新专题关注列表
                prefs.put("is_update_my_topic_follows_list", "1");
                EventBus.getDefault().postSticky(new BeanHolder.FlagTextIntHolder(true, topicId, status));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared after both success and failure, including parse errors, so another follow tap is
        // accepted.
        followPending = false;
    }

    /**
     * In landscape the adapter's player is taken out of its list parent and placed in video_layout
     * full screen. Back in portrait it is removed from there and handed back to the adapter.
     * Gestures are enabled only in full screen, and video_layout is brought to the front so it
     * covers the list.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        if (adapter != null && adapter.getPlayer() != null) {
            if (isPortrait) {
                if (video_layout.getChildCount() > 0) {
                    video_layout.removeAllViews();
                    adapter.attachPlayer(videoPlayer);
                }

            } else {
                videoPlayer = adapter.getPlayer();
                ViewGroup viewGroup = (ViewGroup) videoPlayer.getParent();
                viewGroup.removeAllViews();
                video_layout.removeAllViews();
                video_layout.addView(videoPlayer);
            }
            video_layout.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
            adapter.getPlayer().setScreenMode(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            adapter.getPlayer().getmControlView().setScreenModeStatus(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            adapter.getPlayer().refreshControlScreenMode();
            adapter.getPlayer().setOpenGesture(!isPortrait);
            video_layout.bringToFront();
        }
    }

    /**
     * Releases the presenter and unregisters from EventBus once the view is gone. initView
     * registers again if the view is rebuilt.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        discussPresenter.release();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads from page 0 when the event flag is true. This handler leaves the sticky event in
     * place, so a later register delivers it again.
     */
    @Subscribe(
            sticky = true
    )
    public void UpdateTopicList(BeanHolder.FlagTextHolder8 event) {
        this.refreshTopicList(event.flag);
    }

    @Subscribe(
            sticky = true
    )
    public void UpdateMyDiscuss(BeanHolder.FlagTextIntHolder event) {
        // Consumes the sticky event, reloads when its flag is set, and redraws the list at once
        // with the current data.
        if (event != null) {
            EventBus.getDefault().removeStickyEvent(event);
            Logger2.warn(className, className + "CCCCCCCCCc-2");
            this.refreshMyDiscuss(event.flag);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Showing a hidden fragment runs the same restriction and load checks as a resume.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onFragmentResume();
        }
    }

    /**
     * Only removes the sticky event so it is not delivered again on a later registration.
     */
    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN
    )
    public void RedirectEvent(BeanHolder.FlagHolder5 event) {
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * first is a discussion id, and second and third are the new praise and comment counts for it.
     * Only a positive id updates the first matching post and redraws the list. The event is
     * removed whether or not a post matched.
     */
    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN
    )
    public void updateTopicData(BeanHolder.IntTripleHolder event) {
        Logger2.warn(className, className + "-updateTopicData-1");
        if (event.first > 0) {
            for (TopicDetailDiscussListResponse.ListEntity entity : discussList) {
                if (entity.getDiscussID() == event.first) {
                    entity.setPraiseCount(event.second);
                    entity.setCommentCount(event.third);
                    break;
                }
            }

            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }
        }

        EventBus.getDefault().removeStickyEvent(event);
    }

}
