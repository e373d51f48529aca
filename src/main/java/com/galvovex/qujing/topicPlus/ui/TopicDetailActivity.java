/*
 * Shows one discussion topic: a collapsible header with cover image, title, follower count and
 * deadline, an optional banner of column adverts, and a paged list of user discussions below it.
 * getBundleExtras reads the topic id, the layout mode topicTop and the column; initView builds the
 * views for that mode; initData checks column access and asks TopicDetailPresenter for the topic
 * info and the adverts. The presenter reports back through setTopicDetailBaseInfo and
 * setTopicDetailDiscussListData, which fill the header and merge pages into discussList, a list
 * shared with TopicColumnDetailRvAdapter. Follow taps go through PraiseRequest to followResult.
 * Sticky EventBus events patch praise and comment counts in discussList in place, and
 * onOffsetChanged cross-fades the header and toolbar as the app bar collapses.
 */
package com.galvovex.qujing.topicPlus.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.adv.bean.ColumenAdvBean;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.base.BaseAppCompatActivity;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.topicPlus.adapter.TopicColumnDetailRvAdapter;
import com.galvovex.qujing.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.qujing.topicPlus.bean.TopicDetailMainInfoResponse;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StatusBarUtils2;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.presenter.ClientInfoUploader;
import com.galvovex.qujing.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.qujing.widget.ScrollFloatinigButton;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.galvovex.qujing.widget.TypefaceTextViewInCircle;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import analytics.ArticleNavigator;
import analytics.BeanHolder;
import analytics.PraiseCallback;
import analytics.StoragePaths;

import app.banner.XiaoELoginBannerAdapter;
import app.callback.ResultCallback;
import app.gray.DeviceCheck;
import app.gray.ImageFilters;
import app.gray.Logger2;
import app.topic.PraiseRequest;
import app.topic.TopicDetailPresenter;
import app.topic2.TopicDetailView;
import app.topic2.TopicFollowStateView;

import account3.BanDialog;
import account3.UserSession;

import app.util3.ClickGuard;

import app.util4.ToastUtils;

import login.OneKeyLoginHelper;

import share.ServerConfig;

import view.ViewUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicDetailActivity extends BaseActivity implements TopicDetailView, TopicFollowStateView, PraiseCallback, AppBarLayout.OnOffsetChangedListener, ShowCommitDiscussDialogView.ImagePermissionCallback {

    @BindView(R.id.tv_topic_detail_title)
    TextView tvTopicDetailTitle;
    @BindView(R.id.tv_topic_detail_i_take)
    LinearLayout tvTopicDetailITake;
    @BindView(R.id.tv_topic_detail_title_des)
    TextView tvTopicDetailTitleDes;

    @BindView(R.id.tv_topic_detail_title_bottom)
    TextView tvTopicDetailTitleBottom;

    @BindView(R.id.edt_topic_discuss_input_comment)
    TypefaceTextViewInCircle edtTopicDiscussInputComment;
    @BindView(R.id.edt_topic_input_topic)
    TypefaceTextViewInCircle edtTopicInputTopic;
    @BindView(R.id.ll_topic_discuss_layout)
    RelativeLayout llTopicDiscussLayout;

    @BindView(R.id.comment_list)
    XRecyclerView lvTopicDiscussList;
    @BindView(R.id.collapsing_topic)
    CollapsingToolbarLayout collapsingTopic;

    @BindView(R.id.appbar_layout_topic)
    AppBarLayout appbarLayoutTopic;
    @BindView(R.id.collapsing_left_back)
    ImageView collapsingLeftBack;
    @BindView(R.id.collapsing_right_share)
    ImageView collapsingRightshare;
    @BindView(R.id.error_bottom_back)
    LinearLayout error_bottom_back;
    @BindView(R.id.error_bottom_layout)
    RelativeLayout error_bottom_layout;
    @BindView(R.id.header_view)
    ClassicsHeader header_view;
    @BindView(R.id.history_topic_layout)
    FrameLayout history_topic_layout;
    @BindView(R.id.img_topic_detail_back_top_img)
    ImageView imgTopicDetailBackTopImg;
    @BindView(R.id.img_topic_detail_top_img)
    ImageView imgTopicDetailTopImg;
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.left_back)
    ImageView leftBack;
    @BindView(R.id.left_error_back)
    ImageView left_error_back;
    @BindView(R.id.ll_topic_detail_back)
    LinearLayout ll_topic_detail_back;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;
    @BindView(R.id.right_flow_btn_bottom)
    TextView rightFlowBtnBottom;
    @BindView(R.id.right_share)
    ImageView rightShare;
    @BindView(R.id.share_layout)
    ScrollFloatinigButton share_layout;
    @BindView(R.id.toorbar_back_lay)
    RelativeLayout toorbar_back_lay;
    @BindView(R.id.topic_toolbar_layout)
    RelativeLayout topicToolbarlayout;
    @BindView(R.id.topic_adv_bottom_info)
    RelativeLayout topic_adv_bottom_info;
    @BindView(R.id.topic_toolbar_view)
    View topic_toolbar_view;
    @BindView(R.id.view_error_tv)
    TextView view_error_tv;

    /**
     * Side the floating share button sits on. onSideChanged compares against it so the background
     * is rebuilt only when the side actually changes.
     */
    boolean isShareButtonLeft = true;

    /**
     * Holds only the adverts kept by the filter in initData: type 12 or 8, aimed at all topics or
     * at this topic id. The banner adapter and the page-change listener both index into this list.
     */
    private ArrayList<ColumenAdvBean.ListBean> advList = new ArrayList<ColumenAdvBean.ListBean>();
    private String userId;
    /**
     * Read from the "Column" or "column" extra and may stay null. It feeds the access check, the
     * advert column id, the share URL and the nested topic launched from an advert.
     */
    Column column;
    /**
     * Loads topic info, discussion pages and adverts. Its results come back through the
     * TopicDetailView callbacks of this activity.
     */
    private TopicDetailPresenter discussPresenter;
    /**
     * Sends follow and unfollow requests. Its answer arrives in followResult, and it is released
     * in onDestroy.
     */
    private PraiseRequest followPresenter;
    private TopicColumnDetailRvAdapter adapter;
    private String topicId;
    private String topicTitle;

    /**
     * True only when the parsed end time lies after the current time. It decides whether the "take
     * part" input is shown.
     */
    private boolean isTopicOpen = false;

    /**
     * Layout mode taken from the "topicDetailType" extra, 2 when that extra is missing. Mode 0
     * hides the app bar and uses a plain toolbar; mode 1 uses a tall header with a 16:9 image; any
     * other value shows the topic item inside the list header.
     */
    public int topicTop = 1;

    /**
     * Inflated from topic_item in initView. It holds the abstract views and the empty-list view,
     * and is added to the list only when topicTop is not 0.
     */
    View headerView;

    FrameLayout abstractLayout;

    TypefaceTextView abstractText;

    /**
     * False while the abstract is cut to three lines with "...", true while the full text is
     * shown. Both switch views flip it on each accepted click.
     */
    public boolean isAbstractShow = false;

    LinearLayout switchLayout;

    ImageView switchImage;

    /**
     * Set by pull-to-refresh and by updateMyFollow so that the next discussion page replaces
     * discussList instead of appending to it. It is reset at the end of
     * setTopicDetailDiscussListData.
     */
    private boolean isPullRefresh = false;


    private boolean isLoadMore = false;
    private boolean flagS = true;

    /**
     * Null until the first offset callback. onOffsetChanged compares against it so each expanded,
     * collapsed or intermediate transition runs its side effects once.
     */
    private CollapsingToolbarLayoutState collapsingState;

    private LinearLayoutManager layoutManager;
    /**
     * Page number sent with the next discussion request. It is reset to 0 on refresh and goes up
     * by one only when a page comes back with items, so an empty page asks for the same page again
     * next time.
     */
    private int pageIndex = 0;
    /**
     * The same list object is handed to the adapter in initView. Callers change it in place and
     * then call notifyDataSetChanged; replacing the reference would detach the adapter.
     */
    private ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList = new ArrayList<>();

    /**
     * Starts as the "imageTopPathUrl" extra and is replaced by the image URL in the topic info. It
     * is loaded into the header image when a discussion page arrives.
     */
    private String imageTopPathUrl;

    /**
     * Null until setTopicDetailBaseInfo runs. toggleFollow returns at once while it is null, and
     * followResult reads its config and interest count.
     */
    private TopicDetailMainInfoResponse topicInfo;

    private boolean flagC = false;

    private boolean flagD = true;

    @BindView(R.id.topic_toolbar)
    Toolbar topicToolbar;

    /**
     * Built lazily from headerView the first time an empty result arrives, then hidden and removed
     * from the list header once a refresh brings items.
     */
    private View emptyView;
    View topicItemView;

    @BindView(R.id.img_btn_detail_share)
    View imgBtnDetailShare;

    @BindView(R.id.join_tv)
    TextView joinTv;

    /**
     * Opening time in whole seconds since the epoch, set in initView and used for the view
     * duration reported in onDestroy.
     */
    long viewStartTime;

    ClientInfoUploader statPresenter;

    private boolean isFollowed = false;
    /**
     * While true, toggleFollow returns without sending anything. followResult clears it on every
     * path, success or failure.
     */
    private boolean isFollowRequesting = false;
    /**
     * Read from "columnID", falling back to "cid". It is used for the advert request and the share
     * URL only when column is null.
     */
    private String columnId;

    private String columnFullName;

    @BindView(R.id.right_flow_btn)
    TextView rightFlowBtn;

    @BindView(R.id.collapsing_topic_rly)
    RelativeLayout rlyTopicBottom;
    @BindView(R.id.tv_topic_is_follow)
    TextView tvTopicIsFollow;
    @BindView(R.id.tv_topic_follow_count)
    TypefaceTextViewInCircle tvTopicFollowCount;
    @BindView(R.id.tv_topic_start_end_time)
    TypefaceTextViewInCircle tvTopicStartEndTime;
    @BindView(R.id.ll_topic_discuss_top_info)
    LinearLayout llTopicDiscussTopInfo;
    @BindView(R.id.ll_topic_discuss_top_info_bottom)
    RelativeLayout llTopicDiscussTopInfoBottom;
    @BindView(R.id.ll_topic_img_bottom)
    ImageView llTopicimgBottom;
    @BindView(R.id.tv_topic_follow_count_bottom)
    TypefaceTextViewInCircle tvTopicFollowCountBottom;

    @BindView(R.id.tv_topic_follow_count_bottom2)
    TextView tv_topic_follow_count_bottom2;

    @BindView(R.id.tv_topic_start_end_time_bottom)
    TypefaceTextViewInCircle tvTopicStartEndTimeBottom;
    @BindView(R.id.tv_topic_start_end_time_bottom2)
    TextView tv_topic_start_end_time_bottom2;

    /**
     * Fades from transparent to opaque when visibility is VISIBLE, and from opaque to transparent
     * for any other value. setFillAfter keeps the end alpha on screen after the animation, but the
     * view's real visibility is never changed here.
     */
    public static void startAlphaAnimation(View view, long duration, int visibility) {
        AlphaAnimation alphaAnimation;
        if (visibility == View.VISIBLE) {
            alphaAnimation = new AlphaAnimation(0f, 1f);

        } else {
            alphaAnimation = new AlphaAnimation(1f, 0);

        }
        alphaAnimation.setDuration(duration);
        alphaAnimation.setFillAfter(true);
        view.startAnimation(alphaAnimation);
    }

    /**
     * Sticky, so an event posted before this activity registered is still delivered. A true flag
     * reloads the topic from page 0. followResult posts this same event type, so a successful
     * follow here also reaches this subscriber and reloads the topic.
     */
    @Subscribe(sticky = true)
    public void UpdateMyDiscuss(BeanHolder.FlagTextIntHolder flagTextIntHolder) {
        if (flagTextIntHolder != null) {
            Logger2.warn(BaseAppCompatActivity.TAG_LOG, BaseAppCompatActivity.TAG_LOG + "CCCCCCCCCc-2");
            updateMyFollow(flagTextIntHolder.flag);
        }
    }

    /**
     * first is the discussion id, second the praise count, third the comment count. A non-positive
     * id leaves the list untouched, but the event is still removed as sticky so it is not
     * delivered again on a later registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateTopicData(BeanHolder.IntTripleHolder intTriple) {
        Logger2.warn(BaseAppCompatActivity.TAG_LOG, BaseAppCompatActivity.TAG_LOG + "-updateTopicData-1");
        if (intTriple.first > 0) {
            for (TopicDetailDiscussListResponse.ListEntity entity : discussList) {
                if (entity.getDiscussID() == intTriple.first) {
                    entity.setPraiseCount(intTriple.second);
                    entity.setCommentCount(intTriple.third);
                    break;
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        EventBus.getDefault().removeStickyEvent(intTriple);
    }

    /**
     * Matches by turning the numeric discussion id into a decimal string: id 42 matches text "42".
     * The sticky event is removed only when the holder is not null.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateTopicPraise(BeanHolder.IntTextHolder intTextHolder) {
        if (intTextHolder != null) {
            for (TopicDetailDiscussListResponse.ListEntity entity : discussList) {
                if (("" + entity.getDiscussID()).equals(intTextHolder.text)) {
                    entity.setPraiseCount(intTextHolder.index);
                    break;
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            EventBus.getDefault().removeStickyEvent(intTextHolder);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_topic_detail;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // "Column" is checked before "column"; a failed cast is caught and leaves column null.
        if (extras.containsKey("Column")) {
            try {
                column = (Column) extras.getSerializable("Column");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (extras.containsKey("column")) {
            try {
                column = (Column) extras.getSerializable("column");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Absent extras give mode 2, topic id "0" and an empty title.
        topicTop = extras.getInt("topicDetailType", 2);
        topicId = "" + extras.getInt("news_id", 0);
        topicTitle = extras.getString("news_title", "");
        columnFullName = extras.getString("columnFullName");
        imageTopPathUrl = extras.getString("imageTopPathUrl");
        showTopicAdv = extras.getBoolean("showTopicAdv", true);
        isFromGetui = extras.getBoolean("isFromGeTui", false);
        // An empty "columnID" falls back to "cid", so links that carry only "cid" still find their
        // column.
        columnId = extras.getString("columnID", "");
        if (StringUtils.isEmpty(columnId)) {
            columnId = extras.getString("cid", "");
        }
    }

    @Override
    protected void initData() {
        initOSS();
        discussPresenter = new TopicDetailPresenter(this);
        followPresenter = new PraiseRequest(this);
        // With no column, columnRestrict keeps the value it already has. True lets loading go on;
        // false shows the restriction panel instead.
        if (column != null) {
            columnRestrict = checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
        }
        if (columnRestrict) {
            // An empty string stands for the user id when no account exists, and pageIndex is 0 on
            // first entry.
            discussPresenter.loadTopicInfo(topicId, getAccountInfo() != null ? "" + getAccountInfo().getUid() : "", "" + pageIndex);
            if (column != null || !StringUtils.isEmpty(columnId)) {
                if (showTopicAdv) {
                    // The column object's id wins over the columnId string when both exist.
                    discussPresenter.loadTopicAdv(column != null ? "" + column.columnId : columnId, new ResultCallback<List<ColumenAdvBean.ListBean>>() {
                        @Override
                        public void onSuccess(List<ColumenAdvBean.ListBean> advList) {
                            //返回数据
                            if (advList != null && advList.size() > 0) {
                                if (advList.size() > 0) {
                                    for (int i = 0; i < advList.size(); i++) {
                                        ColumenAdvBean.ListBean bean = advList.get(i);
                                        Integer type = bean.getType();
                                        // Keeps only adverts of type 12 or 8. adTopicType 1 means
                                        // every topic; any other value needs topicId inside the
                                        // adTopicIDs text. For example, with topicId "12" and
                                        // adTopicIDs "12,30" the bean is kept.
                                        if (type==12||type==8){
                                            Integer adTopicType = bean.getAdTopicType();
                                            String adTopicIDs = bean.getAdTopicIDs();
                                            if (adTopicType==1){
                                                TopicDetailActivity.this.advList.add(bean);
                                            }else {
                                                if (adTopicIDs.contains(topicId)){
                                                    TopicDetailActivity.this.advList.add(bean);
                                                }
                                            }
                                        }


                                    }
                                    // Note that this parameter shadows the field: the checks and
                                    // banner below use the filtered field list, not the full
                                    // server list.
                                    if (TopicDetailActivity.this.advList.size() > 0) {
                                        showTopicAdv = true;

                                        // In modes 0 and 2 the bottom info block under the title
                                        // is hidden as soon as adverts exist.
                                        if (topicTop == 0 || topicTop == 2){
                                            llTopicDiscussTopInfoBottom.setVisibility(View.GONE);
                                        }
                                        ColumenAdvBean.ListBean listBean = TopicDetailActivity.this.advList.get(0);
                                        Integer adTopicType = listBean.getAdTopicType();
                                        String adTopicIDs = listBean.getAdTopicIDs();
                                        boolean showAdv=false;
                                        if (adTopicType==1){
                                            showAdv=true;
                                        }else {
                                            if (adTopicIDs.contains(topicId)){
                                                showAdv=true;
                                            }
                                        }
                                        if (showAdv){
                                            advLayout.setVisibility(View.VISIBLE);
                                            Integer sizeScale=TopicDetailActivity.this.advList.get(0).getSizeScale();

                                            ViewGroup.LayoutParams layoutParams1 = advLayout.getLayoutParams();
                                            // The advert height is screen width divided by the
                                            // advert's sizeScale, so 1080 px wide with sizeScale 4
                                            // gives 270 px.
                                            layoutParams1.height = readApp.screenWidth / sizeScale;

                                            advLayout.setLayoutParams(layoutParams1);

                                            if (topicTop==1){
                                                ViewGroup.LayoutParams layoutParams = collapsingTopic.getLayoutParams();
                                                // Mode 1 header height is 25dp, then the advert,
                                                // then another 25dp, then a 16:9 image. At 1080 px
                                                // wide and density 3: 75 + 270 + 75 + 1080/16*9,
                                                // where integer division gives 67*9 = 603, for 1023
                                                // px in all.
                                                layoutParams.height = DensityUtils.dp2px(mContext, 25) +
                                                        layoutParams1.height +
                                                        DensityUtils.dp2px(mContext, 25) +
                                                        DensityUtils.getScreenWidth(mContext) / 16 * 9;
                                                collapsingTopic.setLayoutParams(layoutParams);
                                            }

                                            // Modes 1 and 2 swap the collapsing bottom bar for the
                                            // advert bottom info block.
                                            if (topicTop == 1 || topicTop == 2){
                                                topic_adv_bottom_info.setVisibility(View.VISIBLE);
                                                rlyTopicBottom.setVisibility(View.GONE);
                                            }

                                            advAdapter = new XiaoELoginBannerAdapter(mContext, TopicDetailActivity.this.advList);
                                            advBanner.setAdapter(advAdapter).setOrientation(Banner.HORIZONTAL);
                                            advAdapter.setListener(new XiaoELoginBannerAdapter.OnAdvClickListener() {
                                                @Override
                                                public void onItemClick(ColumenAdvBean.ListBean entity) {
                                                    //跳转到广告对应页面
                                                    if (entity != null) {
                                                        // Link type 1 opens the content URL as a web page
                                                        // when it is not empty. Type 5 opens another topic
                                                        // page for the advert's article id with showTopicAdv
                                                        // false, so the nested page skips adverts. It passes
                                                        // no topicDetailType, so that page uses mode 2.
                                                        if (entity.getAdLinkType()==1){
                                                            if (!StringUtils.isEmpty(entity.getContentUrl())) {
                                                                Bundle bundleH5 = new Bundle();
                                                                bundleH5.putString("url", entity.getContentUrl());
                                                                ArticleNavigator.openWebPage(mContext, bundleH5);
                                                            }
                                                        }else if (entity.getAdLinkType()==5) {
                                                            Intent intent = new Intent();
                                                            Bundle bundle = new Bundle();
                                                            intent.setClass(mContext, TopicDetailActivity.class);
                                                            bundle.putInt("news_id", entity.getArticleID());
                                                            bundle.putSerializable("column", column);
                                                            bundle.putBoolean("showTopicAdv",false);
                                                            intent.putExtras(bundle);
                                                            startActivity(intent);
                                                        }
                                                    }
                                                }
                                            });
                                            advBanner.addOnPageChangeListener(new OnPageChangeListener() {
                                                @Override
                                                public void onPageScrolled(int i, float v, int i1) {

                                                }

                                                @Override
                                                public void onPageSelected(int i) {
                                                    if (TopicDetailActivity.this.advList!=null){
                                                        // Each selected page resizes the advert frame to its
                                                        // own advert's ratio, so banners with different
                                                        // sizeScale values each keep their shape.
                                                        Integer sizeScale=TopicDetailActivity.this.advList.get(i).getSizeScale();

                                                        ViewGroup.LayoutParams layoutParams1 = advLayout.getLayoutParams();
                                                        layoutParams1.height = readApp.screenWidth / sizeScale;

                                                        advLayout.setLayoutParams(layoutParams1);
                                                    }
                                                }

                                                @Override
                                                public void onPageScrollStateChanged(int i) {

                                                }
                                            });
                                        }
                                    } else {
                                        advLayout.setVisibility(View.GONE);
                                        showTopicAdv = false;
                                    }
                                } else {
                                    advLayout.setVisibility(View.GONE);
                                    showTopicAdv = false;
                                }
                            } else {
                                advLayout.setVisibility(View.GONE);
                                showTopicAdv = false;
                            }
                        }

                        @Override
                        public void onEmpty(List<ColumenAdvBean.ListBean> entity) {
                            // An empty server answer hides the advert frame and clears
                            // showTopicAdv, which onOffsetChanged reads before showing the bottom
                            // bar again.
                            advLayout.setVisibility(View.GONE);
                            showTopicAdv = false;
                        }

                        @Override
                        public void onStart() {

                        }
                    });
                }
            }
        } else {
            showRestrictView(true);
        }

        header_view.setPrimaryColor(dialogColor);

        // The list's own pull and load-more are switched off so that SmartRefreshLayout alone
        // drives both gestures.
        lvTopicDiscussList.setPullRefreshEnabled(false);
        lvTopicDiscussList.setLoadingMoreEnabled(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isPullRefresh = false;
                isLoadMore = true;
                // Load-more asks for the current pageIndex with the userId refreshed in onResume.
                // The result merges in setTopicDetailDiscussListData.
                discussPresenter.loadDiscussList(topicId, userId, "" + pageIndex);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh reloads the topic info from page 0. isPullRefresh makes the next
                // discussion page replace the list.
                isPullRefresh = true;
                isLoadMore = false;
                pageIndex = 0;
                discussPresenter.loadTopicInfo(topicId, getAccountInfo() != null ? "" + getAccountInfo().getUid() : "", "" + pageIndex);
            }
        });

        tvTopicIsFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFollow();
            }
        });

        ll_topic_detail_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When opened with the "isFromGeTui" extra, leaving goes through fromGetuiFinish
                // instead of finish, the same as the back key in onKeyDown.
                if (isFromGetui) {
                    fromGetuiFinish();
                } else {
                    finish();
                }
            }
        });

        // Taps scroll the list to the top and expand the app bar, except in mode 0 where the app
        // bar is hidden. initView also sets an empty listener on topicToolbar, and a view keeps
        // only one click listener, so whichever method runs later decides what a toolbar tap does.
        topicToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lvTopicDiscussList.scrollToPosition(0);
                if (topicTop != 0) {
                    appbarLayoutTopic.setExpanded(true, true);
                }
            }
        });

        // Builds a state selector from the untinted share icon plus three copies tinted with
        // dialogColor, so the bottom share button takes on the page colour in its pressed and
        // selected states.
        Drawable drawable = getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal);
        Bitmap bitmap = BitmapUtils.drawableToBitmap(drawable);
        Bitmap bitmapPlus = BitmapUtils.changeBitmapColor(bitmap, dialogColor);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmapPlus);
        imgBtnDetailShare.setBackgroundDrawable(BitmapUtils.newSelector(mContext,
                getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal),
                bitmapDrawable,
                bitmapDrawable,
                bitmapDrawable));
        imgBtnDetailShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareShowTopicPlus();
            }
        });

        // The collapsed toolbar starts fully transparent. onOffsetChanged raises its alpha as the
        // header scrolls away.
        topicToolbar.setAlpha(0f);
    }

    @Override
    protected boolean toggleOverridePendingTransitionStart() {
        return true;
    }

    @Override
    protected boolean toggleOverridePendingTransitionFinish() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return null;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }


    /**
     * Shows the topic description as an abstract of at most three lines, with a switch that
     * expands and folds it. The full plain text is taken once into fullText and reused by both
     * click handlers.
     */
    private void showAbstract(String description) {
        // A null or whitespace-only description hides both the text and its layout.
        if (description != null && !description.trim().equals("")) {
            abstractText.setVisibility(View.VISIBLE);
            // The description is converted to plain text first; if nothing is left, the layout is
            // hidden, but the listeners below are still attached.
            if (!StringUtils.toPlainText(description, mContext).equals("")) {
                abstractText.setText(StringUtils.toPlainText(description, mContext));
            } else {
                abstractLayout.setVisibility(View.GONE);
            }

            final StringBuffer fullText = new StringBuffer(StringUtils.toPlainText(description, mContext));
            // The line count is only known after layout, so truncation waits for a global layout
            // pass. The listener removes itself first so it runs once.
            abstractText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    abstractText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    if (abstractText.getLineCount() > 3) {
                        // 获得第三行结束位置的游标
                        int lineEndIndex = abstractText.getLayout().getLineEnd(2);
                        String text = fullText.subSequence(0, lineEndIndex - 4) + "...";
                        abstractText.setText(text);

                        switchImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.special_bottom));
                        switchImage.setVisibility(View.VISIBLE);
                        switchLayout.setVisibility(View.VISIBLE);

                    } else {
                        switchImage.setVisibility(View.GONE);
                        switchLayout.setVisibility(View.GONE);
                    }
                }
            });
            switchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    // To expand, the line count of fullText is measured, then measured again with
                    // two extra characters appended. If those push a new line, the text fills its
                    // last line to the edge and a trailing newline is added, leaving an empty last
                    // line; otherwise fullText is shown as is.
                    if (!isAbstractShow) {
                        abstractText.setText(fullText);
                        int lineCount1 = abstractText.getLineCount();

                        String text1 = fullText + "你好";
                        abstractText.setText(text1);

                        if (lineCount1 < abstractText.getLineCount()) {
                            String text2 = fullText + "\n";
                            abstractText.setText(text2);
                        } else {
                            abstractText.setText(fullText);
                        }
                        Drawable drawable = getResources().getDrawable(R.drawable.special_top);
                        drawable = BitmapUtils.tintDrawable(drawable, ColorStateList.valueOf(dialogColor));
                        switchImage.setBackgroundDrawable(drawable);

                    } else {
                        // Folding takes the offset from the current layout. The full text starts
                        // with the same characters as before, so the first three lines end at the
                        // same offset as when the text was first cut.
                        int lineEndIndex = abstractText.getLayout().getLineEnd(2);
                        String text = fullText.subSequence(0, lineEndIndex - 4) + "...";
                        abstractText.setText(text);
                        switchImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.special_bottom));
                    }
                    isAbstractShow = !isAbstractShow;
                }
            });

            // Repeats the switchLayout logic so that a tap on either the icon or its layout
            // toggles the abstract. Both share isAbstractShow, so they stay in step.
            switchImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickGuard.isFastClick()) {
                        return;
                    }

                    if (!isAbstractShow) {
                        abstractText.setText(fullText);
                        int lineCount1 = abstractText.getLineCount();

                        String text1 = fullText + "你好";
                        abstractText.setText(text1);

                        if (lineCount1 < abstractText.getLineCount()) {
                            String text2 = fullText + "\n";
                            abstractText.setText(text2);
                        } else {
                            abstractText.setText(fullText);
                        }
                        Drawable drawable = getResources().getDrawable(R.drawable.special_top);
                        drawable = BitmapUtils.tintDrawable(drawable, ColorStateList.valueOf(dialogColor));
                        switchImage.setBackgroundDrawable(drawable);
                    } else {
                        int lineEndIndex = abstractText.getLayout().getLineEnd(2);
                        String text = fullText.subSequence(0, lineEndIndex - 4) + "...";
                        abstractText.setText(text);
                        switchImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.special_bottom));
                    }
                    isAbstractShow = !isAbstractShow;
                }
            });
        } else {

            abstractText.setVisibility(View.GONE);
            abstractLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        //设置高度16：9=width:height
        if (topicTop==1){
            ViewGroup.LayoutParams layoutParams = collapsingTopic.getLayoutParams();
            layoutParams.height = DensityUtils.dp2px(mContext, 25) +
                    DensityUtils.getScreenWidth(mContext) / 16 * 9;
            collapsingTopic.setLayoutParams(layoutParams);
        }

        // Mode 0 uses the plain advert frame and banner; every other mode uses the ones inside the
        // collapsing header. Both fields must be set before the advert callback in initData
        // touches them.
        if (topicTop==0){
            advLayout=(FrameLayout)findViewById(R.id.topic_adv_layout_normal);
            advBanner= (Banner)findViewById(R.id.adv_banner_normal);
        }else {
            advLayout=(FrameLayout)findViewById(R.id.topic_adv_layout);
            advBanner= (Banner)findViewById(R.id.adv_banner);
        }

        viewStartTime = System.currentTimeMillis() / 1000;

        // EventBus throws when the same subscriber registers twice, so registration is guarded.
        // onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        setSwipeBackEnable(false);
        GradientDrawable myGrad = new GradientDrawable();
        myGrad.setColor(dialogColor); //进来的颜色
        // Eight radii give an x and a y radius for each of the four corners, so every corner is
        // rounded by 80 px. The second drawable set just below replaces the first on the same
        // view.
        myGrad.setCornerRadii(new float[]{80, 80, 80, 80, 80, 80, 80, 80});
        tvTopicDetailITake.setBackgroundDrawable(myGrad);

        GradientDrawable myGrad2 = new GradientDrawable();
        myGrad2.setColor(dialogColor);
        myGrad2.setCornerRadii(new float[]{80, 80, 80, 80, 80, 80, 80, 80});
        tvTopicDetailITake.setBackgroundDrawable(myGrad2);

        // The header icons are white to sit on the cover image; the collapsed toolbar icons are
        // grey to sit on its light background.
        collapsingLeftBack.setImageDrawable(BitmapUtils.changeDrawableColor(mContext.getResources().getDrawable(R.drawable.backbutton), mContext.getResources().getColor(R.color.white)));

        collapsingRightshare.setImageDrawable(BitmapUtils.changeDrawableColor(mContext.getResources().getDrawable(R.drawable.share_img), mContext.getResources().getColor(R.color.white)));

        leftBack.setImageDrawable(BitmapUtils.changeDrawableColor(mContext.getResources().getDrawable(R.drawable.backbutton), mContext.getResources().getColor(R.color.gray_888888)));

        rightShare.setImageDrawable(BitmapUtils.changeDrawableColor(mContext.getResources().getDrawable(R.drawable.share_img), mContext.getResources().getColor(R.color.gray_888888)));

        // header home view
        headerView = LayoutInflater.from(mContext).inflate(R.layout.topic_item, null);
        topicItemView = headerView.findViewById(R.id.topic_item_view);
        abstractLayout = headerView.findViewById(R.id.topic_abstract_layout);
        abstractText = headerView.findViewById(R.id.tv_special_abstract);
        switchLayout = headerView.findViewById(R.id.img_switch_layout);
        switchImage = headerView.findViewById(R.id.topic_img_switch);

        // In mode 0 the list has no header, so the abstract and the empty view inside headerView
        // are not shown.
        if (topicTop != 0) {
            lvTopicDiscussList.addHeaderView(headerView);
        }

        // The adapter receives topicInfo while it is still null and the shared discussList.
        // setMainInfo supplies the topic once it loads.
        adapter = new TopicColumnDetailRvAdapter(ViewUtils.getScreenLocation(lvTopicDiscussList), this, mContext, this, topicInfo, discussList, columnFullName,true,topicTop);
        lvTopicDiscussList.setAdapter(adapter);
        lvTopicDiscussList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Starting a drag hides whichever "more" popup the adapter left open, so it does
                // not float over rows that scroll away.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && adapter.openedMoreDialog != null) {
                    adapter.openedMoreDialog.setVisibility(View.GONE);
                }
            }
        });

        ((SimpleItemAnimator) lvTopicDiscussList.getItemAnimator()).setSupportsChangeAnimations(false);

        lvTopicDiscussList.setRefreshProgressStyle(22);
        lvTopicDiscussList.setLoadingMoreProgressStyle(22);
        layoutManager = new LinearLayoutManager(this);
        lvTopicDiscussList.setLayoutManager(layoutManager);
        lvTopicDiscussList.setNestedScrollingEnabled(true);

        // This activity is the offset listener; onOffsetChanged drives all header and toolbar
        // fades.
        appbarLayoutTopic.addOnOffsetChangedListener(this);

        // These empty listeners make the toolbar and its layout consume taps, so taps do not reach
        // views drawn beneath them.
        topicToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        topicToolbarlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Mode 0 hides the app bar and shows the plain toolbar, padded by the status bar height so
        // its content sits below the status bar. The title is the column name, or a fixed default
        // when there is no column.
        if (topicTop == 0) {
            appbarLayoutTopic.setVisibility(View.GONE);
            toorbar_back_lay.setVisibility(View.VISIBLE);

            int statusBarHeight = StatusBarUtils2.getStatusBarHeight(mContext);
            toorbar_back_lay.setPadding(0, statusBarHeight, 0, 0);
            tv_title.setText(column != null ? column.columnName : "话题详情");
            setStatusBar();
        } else if (topicTop == 1) {
            rlyTopicBottom.setVisibility(View.VISIBLE);
            llTopicDiscussTopInfo.setVisibility(View.VISIBLE);
            tvTopicIsFollow.setVisibility(View.VISIBLE);
            llTopicDiscussTopInfoBottom.setVisibility(View.GONE);
            abstractLayout.setVisibility(View.GONE);
            topicItemView.setVisibility(View.GONE);
        } else {
            rlyTopicBottom.setVisibility(View.GONE);
            llTopicDiscussTopInfo.setVisibility(View.GONE);
            tvTopicIsFollow.setVisibility(View.GONE);
            llTopicDiscussTopInfoBottom.setVisibility(View.VISIBLE);
            abstractLayout.setVisibility(View.VISIBLE);
            topicItemView.setVisibility(View.VISIBLE);
        }

        if (readApp.isDarkMode) {
            rlyTopicBottom.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
        }
    }

    /**
     * Handles the bound buttons. The back buttons call finish directly, even when the page was
     * opened from a push.
     */
    @OnClick({R.id.collapsing_left_back, R.id.tv_topic_detail_i_take, R.id.collapsing_right_share, R.id.edt_topic_input_topic, R.id.left_error_back, R.id.left_back, R.id.right_share,R.id.right_flow_btn,R.id.right_flow_btn_bottom})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.collapsing_left_back:
            case R.id.left_back:
            case R.id.left_error_back:
                finish();
                break;
            case R.id.collapsing_right_share:
            case R.id.right_share:
                shareShowTopicPlus();
                break;
            case R.id.edt_topic_input_topic:
            case R.id.tv_topic_detail_i_take:
                // Logged-out users get the one-key login. Logged-in users pass through the ban
                // check, and the publish screen opens only when that callback reports true. Topic
                // config strings are added only when topicInfo and its config exist.
                if (!UserSession.loggedIn) {
                    new OneKeyLoginHelper(this, mContext, null);
                } else {
                    BanDialog.getInstance().checkShutUp(mContext, new BanDialog.ShutUpCallback() {
                        @Override
                        public void onResult(boolean result) {
                            if (result) {
                                Intent intent = new Intent();
                                intent.setClass(mContext, TopicPublishActivity.class);
                                intent.putExtra("topicid", topicId);
                                if (topicInfo != null && topicInfo.getConfig() != null) {
                                    intent.putExtra("talkAbout", topicInfo.getConfig().getTalkAbout());
                                    intent.putExtra("hintWord", topicInfo.getConfig().getHintWord());
                                    intent.putExtra("description", topicInfo.getConfig().getDescription());
                                }
                                startActivity(intent);
                            }
                        }
                    });

                }
                break;
            case R.id.right_flow_btn:
            case R.id.right_flow_btn_bottom:
                toggleFollow();
                break;
        }
    }

    /**
     * The argument is ignored. autoRefresh plays the refresh animation and calls the onRefresh
     * listener set in initData, which reloads the topic from page 0.
     */
    public void isUpdateTopicList(boolean isUpdateTopicList) {
        refreshLayout.autoRefresh();
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    /**
     * Pages opened with the "isFromGeTui" extra handle the back key through fromGetuiFinish and
     * consume it, so onBackPressed is not reached for them.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isFromGetui && keyCode == KeyEvent.KEYCODE_BACK) {
            fromGetuiFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String msg) {
    }

    public void showException(String msg) {
    }

    @Override
    public void showNetError() {
    }

    /**
     * result is a JSON reply whose "success" flag decides the outcome; follows is 1 for a new
     * follow and 0 for an unfollow. On success, labels, button colours, toast text and the local
     * follower count are updated without reloading the topic.
     */
    @Override
    public void followResult(String result, int follows) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            boolean success = jsonObject.getBoolean("success");
            if (success) {
                tvTopicIsFollow.setText(follows == 1 ? getResources().getString(R.string.topic_followed) : getResources().getString(R.string.topic_follow));
                rightFlowBtn.setText(follows == 1 ? getResources().getString(R.string.topic_followed) : getResources().getString(R.string.topic_follow));
                rightFlowBtnBottom.setText(follows == 1 ? getResources().getString(R.string.topic_followed) : getResources().getString(R.string.topic_follow));

                // The grey theme paints the follow buttons grey; the normal theme uses the theme
                // colour. The followed state uses a white fill with a grey border and grey text on
                // the two right-hand buttons in both themes.
                if (themeData.themeGray == 1) {
                    if (follows == 0) {
                        GradientDrawable tvTopicIsFollowGradientDrawable = (GradientDrawable) tvTopicIsFollow.getBackground();
                        tvTopicIsFollowGradientDrawable.setStroke(DensityUtils.dp2px(mContext, 0.5f), mContext.getResources().getColor(R.color.one_key_grey));
                        tvTopicIsFollowGradientDrawable.setColor(mContext.getResources().getColor(R.color.one_key_grey));
                        tvTopicIsFollow.setTextColor(Color.WHITE);

                        GradientDrawable rightFlowBtnGradientDrawable = (GradientDrawable) rightFlowBtn.getBackground();
                        rightFlowBtnGradientDrawable.setStroke(DensityUtils.dp2px(mContext, 0.5f), mContext.getResources().getColor(R.color.one_key_grey));
                        rightFlowBtnGradientDrawable.setColor(mContext.getResources().getColor(R.color.one_key_grey));
                        rightFlowBtn.setTextColor(Color.WHITE);

                        GradientDrawable rightFlowBtnBottomGradientDrawable = (GradientDrawable) rightFlowBtnBottom.getBackground();
                        rightFlowBtnBottomGradientDrawable.setStroke(DensityUtils.dp2px(mContext, 0.5f), mContext.getResources().getColor(R.color.one_key_grey));
                        rightFlowBtnBottomGradientDrawable.setColor(mContext.getResources().getColor(R.color.one_key_grey));
                        rightFlowBtnBottom.setTextColor(Color.WHITE);
                    } else {
                        GradientDrawable tvTopicIsFollowGradientDrawable = (GradientDrawable) tvTopicIsFollow.getBackground();
                        tvTopicIsFollowGradientDrawable.setStroke(DensityUtils.dp2px(mContext, 0.5f), getResources().getColor(R.color.white));
                        tvTopicIsFollowGradientDrawable.setColor(getResources().getColor(R.color.topic_column_ygz));
                        tvTopicIsFollow.setTextColor(getResources().getColor(R.color.white));

                        GradientDrawable rightFlowBtnGradientDrawable = (GradientDrawable) rightFlowBtn.getBackground();
                        rightFlowBtnGradientDrawable.setStroke(DensityUtils.dp2px(mContext, 0.5f), getResources().getColor(R.color.one_key_grey));
                        rightFlowBtnGradientDrawable.setColor(Color.WHITE);
                        rightFlowBtn.setTextColor(getResources().getColor(R.color.one_key_grey));

                        GradientDrawable rightFlowBtnBottomGradientDrawable = (GradientDrawable) rightFlowBtnBottom.getBackground();
                        rightFlowBtnBottomGradientDrawable.setStroke(DensityUtils.dp2px(mContext, 0.5f), getResources().getColor(R.color.one_key_grey));
                        rightFlowBtnBottomGradientDrawable.setColor(Color.WHITE);
                        rightFlowBtnBottom.setTextColor(getResources().getColor(R.color.one_key_grey));
                    }
                } else {

                    if (follows == 0) {
                        GradientDrawable tvTopicIsFollowGradientDrawable = (GradientDrawable) tvTopicIsFollow.getBackground();
                        tvTopicIsFollowGradientDrawable.setStroke(DensityUtils.dp2px(mContext, 0.5f), Color.parseColor(themeData.themeColor));
                        tvTopicIsFollowGradientDrawable.setColor(Color.parseColor(themeData.themeColor));
                        tvTopicIsFollow.setTextColor(Color.WHITE);

                        GradientDrawable rightFlowBtnGradientDrawable = (GradientDrawable) rightFlowBtn.getBackground();
                        rightFlowBtnGradientDrawable.setStroke(DensityUtils.dp2px(mContext, 0.5f), Color.parseColor(themeData.themeColor));
                        rightFlowBtnGradientDrawable.setColor(Color.parseColor(themeData.themeColor));
                        rightFlowBtn.setTextColor(Color.WHITE);

                        GradientDrawable rightFlowBtnBottomGradientDrawable = (GradientDrawable) rightFlowBtnBottom.getBackground();
                        rightFlowBtnBottomGradientDrawable.setStroke(DensityUtils.dp2px(mContext, 0.5f), Color.parseColor(themeData.themeColor));
                        rightFlowBtnBottomGradientDrawable.setColor(Color.parseColor(themeData.themeColor));
                        rightFlowBtnBottom.setTextColor(Color.WHITE);
                    } else {
                        GradientDrawable tvTopicIsFollowGradientDrawable = (GradientDrawable) tvTopicIsFollow.getBackground();
                        tvTopicIsFollowGradientDrawable.setStroke(DensityUtils.dp2px(mContext, 0.5f), getResources().getColor(R.color.white));
                        tvTopicIsFollowGradientDrawable.setColor(getResources().getColor(R.color.topic_column_ygz));
                        tvTopicIsFollow.setTextColor(getResources().getColor(R.color.white));

                        GradientDrawable rightFlowBtnGradientDrawable = (GradientDrawable) rightFlowBtn.getBackground();
                        rightFlowBtnGradientDrawable.setStroke(DensityUtils.dp2px(mContext, 0.5f), getResources().getColor(R.color.one_key_grey));
                        rightFlowBtnGradientDrawable.setColor(Color.WHITE);
                        rightFlowBtn.setTextColor(getResources().getColor(R.color.one_key_grey));

                        GradientDrawable rightFlowBtnBottomGradientDrawable = (GradientDrawable) rightFlowBtnBottom.getBackground();
                        rightFlowBtnBottomGradientDrawable.setStroke(DensityUtils.dp2px(mContext, 0.5f), getResources().getColor(R.color.one_key_grey));
                        rightFlowBtnBottomGradientDrawable.setColor(Color.WHITE);
                        rightFlowBtnBottom.setTextColor(getResources().getColor(R.color.one_key_grey));
                    }
                }

                ToastUtils.show(follows == 1 ? getResources().getString(R.string.topic_follow_success, topicInfo.getConfig().getAttention()) : getResources().getString(R.string.topic_un_follow_success, topicInfo.getConfig().getAttention()));

                Logger2.warn(TAG_LOG, TAG_LOG + "--AAAA--followResult-follows-0-" + topicInfo.getInterestCount());
                // The count is adjusted locally by one, for example 10 becomes 11 after a follow
                // and 9 after an unfollow.
                topicInfo.setInterestCount(follows == 1 ? topicInfo.getInterestCount() + 1 : topicInfo.getInterestCount() - 1);
                Logger2.warn(TAG_LOG, TAG_LOG + "--AAAA--followResult-follows-1-" + topicInfo.getInterestCount());
                tvTopicFollowCount.setText(topicInfo.getInterestCount() + topicInfo.getConfig().getAttention());
                tvTopicFollowCountBottom.setText(topicInfo.getInterestCount() + topicInfo.getConfig().getAttention());
                tv_topic_follow_count_bottom2.setText(topicInfo.getInterestCount() + topicInfo.getConfig().getAttention());

                // Keeping isFollowed in step means the next toggleFollow asks for the opposite
                // action.
                isFollowed = follows == 1;
                mCache.put("is_update_my_topic_follows_list", "1");
                // The event carries true, the topic id and the new state. UpdateMyDiscuss in this
                // activity receives it too and reloads the topic info.
                EventBus.getDefault().post(new BeanHolder.FlagTextIntHolder(true, topicId, follows));
            } else {
                ToastUtils.show(follows == 1 ? getResources().getString(R.string.topic_follow_fail, topicInfo.getConfig().getAttention()) : getResources().getString(R.string.topic_un_follow_fail, topicInfo.getConfig().getAttention()));
            }
        } catch (Exception e) {
            // A reply that fails to parse, or any other exception in the success path, shows the
            // failure toast for the intended action.
            ToastUtils.show(follows == 1 ? getResources().getString(R.string.topic_follow_fail, topicInfo.getConfig().getAttention()) : getResources().getString(R.string.topic_un_follow_fail, topicInfo.getConfig().getAttention()));
        }
        // Cleared on every path so a failed request does not lock the follow buttons.
        isFollowRequesting = false;
    }

    /**
     * Reads "praiseCount" and "discussID" from the reply and updates the first discussion with
     * that id. A blank reply or a JSONException leaves the list unchanged.
     */
    @Override
    public void priaseResult(String result) {
        if (!StringUtils.isBlank(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);

                int praiseCount = jsonObject.getInt("praiseCount");
                int discussId = jsonObject.getInt("discussID");
                Logger2.warn("prise-onSuccess", "prise-onSuccess:" + praiseCount);
                for (TopicDetailDiscussListResponse.ListEntity entity : discussList) {
                    if (entity.getDiscussID() == discussId) {
                        entity.setPraiseCount(praiseCount);
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // userId is refreshed on each resume, so a login completed on another screen is used by
        // the next load-more or follow request.
        if (getAccountInfo() != null) {
            userId = "" + getAccountInfo().getUid();
        }
        // pendingLoginRestrict is set when the restriction panel sent the user to log in. After
        // returning logged in, access is checked again for restricted columns (accessType not 0),
        // and discussions load only if none are shown yet.
        if (pendingLoginRestrict && UserSession.loggedIn) {
            if (column != null) {
                int accessType = column.accessType;
                if (accessType != 0) {
                    columnRestrict = checkColumnContainUserGroupID(accessType, column.allowUserGroupID);
                    if (columnRestrict) {

                        if (UserSession.loggedIn) {
                            showRestrictView(false);
                            if (discussList == null || discussList.size() <= 0) {
                                discussPresenter.loadTopicInfo(topicId, getAccountInfo() != null ? "" + getAccountInfo().getUid() : "", "" + pageIndex);
                            }
                        } else {
                            showRestrictView(true);
                        }

                    } else {
                        showRestrictView(true);
                    }
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger2.warn(TAG_LOG, TAG_LOG + "--AAAA--onPause-");
    }


    @Override
    protected void onStop() {
        super.onStop();
        Logger2.warn(TAG_LOG, TAG_LOG + "--AAAA--onStop-");
    }

    @Override
    public void setContentView(int layoutResID) {
        // On devices that pass DeviceCheck.isPermitted the window draws its own transparent status
        // bar background, so the header image can run under the status bar. This is set before the
        // layout is attached.
        if (DeviceCheck.isPermitted()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        super.setContentView(layoutResID);
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppThemeQuaneRio;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeQuaneRioDark;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        followPresenter.release();
        // When forced page statistics are on, a "news_page_view" record is uploaded with the topic
        // id, start, end and duration in seconds; for example, start 1000 and end 1075 give a
        // duration of 75.
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (statPresenter == null) {
                statPresenter = new ClientInfoUploader();
            }
            long viewEndTime = System.currentTimeMillis() / 1000;
            long viewDuration = viewEndTime - viewStartTime;
            String viewContentExtra = "{\"news_id\":\"" + topicId + "\",\"news_view_start\":\"" + viewStartTime + "\",\"news_view_duration_end\":\"" + viewEndTime + "\",\"news_view_duration\":\"" + viewDuration + "\"}";
            statPresenter.uploadClientInfo("news_page_view", viewContentExtra);
        }
        // Matches the guarded register in initView.
        EventBus.getDefault().unregister(this);

        // Glide requests are paused only when the activity is finishing. One device branch also
        // requires that the activity is not yet destroyed.
        if (DeviceCheck.isAvailable()) {
            if (isFinishing() && !isDestroyed()) {
                Glide.with(mContext).pauseRequests();
            }
        } else {
            if (isFinishing()) {
                Glide.with(mContext).pauseRequests();
            }
        }
    }

    /**
     * verticalOffset is 0 when the header is fully expanded and grows negative as it collapses.
     * Nothing fades during the first half of the scroll range; over the second half percentage
     * runs from 0 to 1.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

        int scrollRangeAndNact = (appBarLayout.getTotalScrollRange() / 2);
        int scrollY = Math.abs(verticalOffset);
        // With a total range of 600 the half is 300. Scrolling 450 gives percentage 0.5, so the
        // header info is at alpha 0.5 and the toolbar at 0.5. At 600, percentage is 1 and the
        // header info is fully transparent.
        if (scrollY >= scrollRangeAndNact) {
            float percentage = (float) (scrollY - scrollRangeAndNact) / scrollRangeAndNact;
            new StringBuilder().append("====>").append(percentage);
            llTopicDiscussTopInfo.setAlpha(1 - percentage);

            tvTopicIsFollow.setAlpha(1 - percentage);

            if (topicTop == 1) {
                rlyTopicBottom.setAlpha(1 - percentage);
                // In mode 1 the bottom bar is removed once fully faded. It returns on expansion
                // only when no adverts are shown, because the advert info block takes its place
                // otherwise.
                if ((1 - percentage) <= 0) {
                    rlyTopicBottom.setVisibility(View.GONE);
                }
            }

            topic_toolbar_view.setAlpha(percentage);
            topicToolbar.setAlpha(percentage);
            imgTopicDetailBackTopImg.setAlpha(percentage);
            imgTopicDetailBackTopImg.setBackgroundColor(Color.WHITE);

            llTopicimgBottom.setAlpha(percentage);
            llTopicimgBottom.setBackgroundColor(Color.WHITE);

            Logger2.warn(TAG_LOG, TAG_LOG + "-onOffsetChanged--percentage-1--" + "percentage," + (1 - percentage));
        }

        // A full expansion resets all alphas at once, so a fast fling that skipped part of the
        // second half still ends fully faded back in.
        if (verticalOffset == 0) {
            if (collapsingState != CollapsingToolbarLayoutState.EXPANDED) {
                collapsingState = CollapsingToolbarLayoutState.EXPANDED;//修改状态标记为展开
                llTopicDiscussTopInfo.setAlpha(1);
                tvTopicIsFollow.setAlpha(1);
                topicToolbar.setAlpha(0);
                imgTopicDetailBackTopImg.setAlpha(0);
                View decorView = getWindow().getDecorView();
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

                llTopicimgBottom.setAlpha(0);
                if (topicTop == 1) {
                    rlyTopicBottom.setAlpha(1);
                    if (!showTopicAdv) {
                        rlyTopicBottom.setVisibility(View.VISIBLE);
                    }
                }

                if (DeviceCheck.isPermitted()) {
                    Window window = getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.TRANSPARENT);
                }
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() / 2 - DensityUtils.dp2px(mContext, 20)) {
            if (collapsingState != CollapsingToolbarLayoutState.COLLAPSED) {
                collapsingState = CollapsingToolbarLayoutState.COLLAPSED;//修改状态标记为折叠
                View decorView = getWindow().getDecorView();
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } else {
            if (collapsingState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                // Coming back from collapsed to the middle restores full header alpha, because the
                // fading block above runs only past the midpoint.
                if (collapsingState == CollapsingToolbarLayoutState.COLLAPSED) {
                    llTopicDiscussTopInfo.setAlpha(1);
                    tvTopicIsFollow.setAlpha(1);
                }
                collapsingState = CollapsingToolbarLayoutState.INTERNEDIATE;//修改状态标记为中间
            }
        }
    }

    @Override
    public void checkPemission() {
        // The fixed sample text is placed into the camera and media permission hint. The answer is
        // forwarded to imageSelectListener.
        String hint = String.format(mContext.getResources().getString(R.string.permission_camera_and_media_hint), "示例新闻");
        ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest(TopicDetailActivity.this, hint, new ReaderApplication.PermissionResultListener() {
            @Override
            public void onPermissionResult(boolean isAllow) {
                // the listener is never assigned in this activity: only a discussion dialog that
                // sets one hears the answer
                if (imageSelectListener == null) {
                    return;
                }
                if (isAllow) {
                    imageSelectListener.onPermissionGranted();
                } else {
                    imageSelectListener.onPermissionDenied();
                }
            }
        }, StoragePaths.getCameraPermissions());
    }

    /**
     * Receives picked photos through onActivityResult for request code 200.
     */
    ShowCommitDiscussDialogView showCommitDiscussDialogView;

    private ShowCommitDiscussDialogView.ImageSelectListener imageSelectListener;

    /**
     * Fills the header from the loaded topic, or shows the "topic deleted" error layout when the
     * response is null. It also sets topicInfo, which the follow, share and publish actions read.
     */
    @Override
    public void setTopicDetailBaseInfo(TopicDetailMainInfoResponse topicDetailMainInfoResponse) {
        if (topicDetailMainInfoResponse != null) {
            shareImageUrl=topicDetailMainInfoResponse.getShareImg();
            if (layout_error.getVisibility() == View.VISIBLE) {
                layout_error.setVisibility(View.GONE);
            }

            if (error_bottom_layout.getVisibility() == View.VISIBLE) {
                error_bottom_layout.setVisibility(View.GONE);
            }
            // Mode 0 keeps its app bar hidden even after a successful load.
            if (appbarLayoutTopic.getVisibility() == View.GONE &&
                    topicTop != 0) {
                appbarLayoutTopic.setVisibility(View.VISIBLE);
            }
            topicInfo = topicDetailMainInfoResponse;

            int isShowAllTopics = topicInfo.getIsShowAllTopics();
            // A value of 1 shows the entry to past topics. In mode 1 the header grows by 40dp to
            // fit it, on top of the height already set.
            if (isShowAllTopics == 1) {
                //Display the historical topic entry
                if (history_topic_layout != null) {
                    history_topic_layout.setVisibility(View.VISIBLE);
                    if (readApp.isOneKeyGray) {
                        history_topic_layout.setBackgroundColor(dialogColor);
                    }
                    history_topic_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //History topic
                            ArticleNavigator.openHistoryTopics(TopicDetailActivity.this, 0L, false, "往期话题", 0);
                        }
                    });
                    if (topicTop == 1) {
                        ViewGroup.LayoutParams layoutParams = collapsingTopic.getLayoutParams();
                        layoutParams.height = layoutParams.height + DensityUtils.dp2px(mContext, 40);
                        collapsingTopic.setLayoutParams(layoutParams);
                    }
                }
            }
            adapter.setMainInfo(topicInfo);
            topicTitle = topicDetailMainInfoResponse.getTitle();
            tvTopicDetailTitle.setText(topicDetailMainInfoResponse.getTitle());
            tvTopicDetailTitleBottom.setText(topicDetailMainInfoResponse.getTitle());
            tvTopicDetailTitleDes.setText(topicDetailMainInfoResponse.getDescription());
            showAbstract(topicDetailMainInfoResponse.getDescription());
            imageTopPathUrl = topicDetailMainInfoResponse.getImgUrl();
            // Button labels come from the topic config: hasAttention when followed, attention
            // otherwise.
            tvTopicIsFollow.setText(topicDetailMainInfoResponse.getIsFollow() == 1 ? topicDetailMainInfoResponse.getConfig().getHasAttention() : topicDetailMainInfoResponse.getConfig().getAttention());
            rightFlowBtn.setText(topicDetailMainInfoResponse.getIsFollow() == 1 ?  topicDetailMainInfoResponse.getConfig().getHasAttention() : topicDetailMainInfoResponse.getConfig().getAttention());
            rightFlowBtnBottom.setText(topicDetailMainInfoResponse.getIsFollow() == 1 ? topicDetailMainInfoResponse.getConfig().getHasAttention() : topicDetailMainInfoResponse.getConfig().getAttention());

            String hintWord = topicDetailMainInfoResponse.getConfig().getHintWord();
            // A blank hint word falls back to the default "take part" string.
            joinTv.setText(StringUtils.isBlank(hintWord) ? getResources().getString(R.string.topic_detail_i_take) : hintWord);
            // Uses the same colour rules as followResult, based on the follow state from the
            // server.
            if (themeData.themeGray == 1) {
                if (topicDetailMainInfoResponse.getIsFollow() == 0) {
                    GradientDrawable tvTopicIsFollowGradientDrawable = (GradientDrawable) tvTopicIsFollow.getBackground();
                    tvTopicIsFollowGradientDrawable.setStroke(DensityUtils.dp2px(mContext, 0.5f), mContext.getResources().getColor(R.color.one_key_grey));
                    tvTopicIsFollowGradientDrawable.setColor(mContext.getResources().getColor(R.color.one_key_grey));
                    tvTopicIsFollow.setTextColor(Color.WHITE);

                    GradientDrawable rightFlowBtnGradientDrawable = (GradientDrawable) rightFlowBtn.getBackground();
                    rightFlowBtnGradientDrawable.setStroke(DensityUtils.dp2px(mContext, 0.5f), mContext.getResources().getColor(R.color.one_key_grey));
                    rightFlowBtnGradientDrawable.setColor(mContext.getResources().getColor(R.color.one_key_grey));
                    rightFlowBtn.setTextColor(Color.WHITE);


                    GradientDrawable rightFlowBtnBottomGradientDrawable = (GradientDrawable) rightFlowBtnBottom.getBackground();
                    rightFlowBtnBottomGradientDrawable.setStroke(DensityUtils.dp2px(mContext, 0.5f), mContext.getResources().getColor(R.color.one_key_grey));
                    rightFlowBtnBottomGradientDrawable.setColor(mContext.getResources().getColor(R.color.one_key_grey));
                    rightFlowBtnBottom.setTextColor(Color.WHITE);
                } else {
                    GradientDrawable tvTopicIsFollowGradientDrawable = (GradientDrawable) tvTopicIsFollow.getBackground();
                    tvTopicIsFollowGradientDrawable.setStroke(DensityUtils.dp2px(mContext, 0.5f), getResources().getColor(R.color.white));
                    tvTopicIsFollowGradientDrawable.setColor(getResources().getColor(R.color.topic_column_ygz));
                    tvTopicIsFollow.setTextColor(getResources().getColor(R.color.white));

                    GradientDrawable rightFlowBtnGradientDrawable = (GradientDrawable) rightFlowBtn.getBackground();
                    rightFlowBtnGradientDrawable.setStroke(DensityUtils.dp2px(mContext, 0.5f), getResources().getColor(R.color.one_key_grey));
                    rightFlowBtnGradientDrawable.setColor(Color.WHITE);
                    rightFlowBtn.setTextColor(getResources().getColor(R.color.one_key_grey));


                    GradientDrawable rightFlowBtnBottomGradientDrawable = (GradientDrawable) rightFlowBtnBottom.getBackground();
                    rightFlowBtnBottomGradientDrawable.setStroke(DensityUtils.dp2px(mContext, 0.5f), getResources().getColor(R.color.one_key_grey));
                    rightFlowBtnBottomGradientDrawable.setColor(Color.WHITE);
                    rightFlowBtnBottom.setTextColor(getResources().getColor(R.color.one_key_grey));
                }
            } else {

                if (topicDetailMainInfoResponse.getIsFollow() == 0) {
                    GradientDrawable tvTopicIsFollowGradientDrawable = (GradientDrawable) tvTopicIsFollow.getBackground();
                    tvTopicIsFollowGradientDrawable.setStroke(DensityUtils.dp2px(mContext, 0.5f), Color.parseColor(themeData.themeColor));
                    tvTopicIsFollowGradientDrawable.setColor(Color.parseColor(themeData.themeColor));
                    tvTopicIsFollow.setTextColor(Color.WHITE);

                    GradientDrawable rightFlowBtnGradientDrawable = (GradientDrawable) rightFlowBtn.getBackground();
                    rightFlowBtnGradientDrawable.setStroke(DensityUtils.dp2px(mContext, 0.5f), Color.parseColor(themeData.themeColor));
                    rightFlowBtnGradientDrawable.setColor(Color.parseColor(themeData.themeColor));
                    rightFlowBtn.setTextColor(Color.WHITE);


                    GradientDrawable rightFlowBtnBottomGradientDrawable = (GradientDrawable) rightFlowBtnBottom.getBackground();
                    rightFlowBtnBottomGradientDrawable.setStroke(DensityUtils.dp2px(mContext, 0.5f), Color.parseColor(themeData.themeColor));
                    rightFlowBtnBottomGradientDrawable.setColor(Color.parseColor(themeData.themeColor));
                    rightFlowBtnBottom.setTextColor(Color.WHITE);
                } else {
                    GradientDrawable tvTopicIsFollowGradientDrawable = (GradientDrawable) tvTopicIsFollow.getBackground();
                    tvTopicIsFollowGradientDrawable.setStroke(DensityUtils.dp2px(mContext, 0.5f), getResources().getColor(R.color.white));
                    tvTopicIsFollowGradientDrawable.setColor(getResources().getColor(R.color.topic_column_ygz));
                    tvTopicIsFollow.setTextColor(getResources().getColor(R.color.white));

                    GradientDrawable rightFlowBtnGradientDrawable = (GradientDrawable) rightFlowBtn.getBackground();
                    rightFlowBtnGradientDrawable.setStroke(DensityUtils.dp2px(mContext, 0.5f), getResources().getColor(R.color.one_key_grey));
                    rightFlowBtnGradientDrawable.setColor(Color.WHITE);
                    rightFlowBtn.setTextColor(getResources().getColor(R.color.one_key_grey));


                    GradientDrawable rightFlowBtnBottomGradientDrawable = (GradientDrawable) rightFlowBtnBottom.getBackground();
                    rightFlowBtnBottomGradientDrawable.setStroke(DensityUtils.dp2px(mContext, 0.5f), getResources().getColor(R.color.one_key_grey));
                    rightFlowBtnBottomGradientDrawable.setColor(Color.WHITE);
                    rightFlowBtnBottom.setTextColor(getResources().getColor(R.color.one_key_grey));
                }
            }

            // Counts above 9999 show as "9999+", so 12000 followers display as "9999+" followed by
            // the attention word. That word falls back to the topic_follow string when the config
            // or its attention text is missing or empty.
            if (topicDetailMainInfoResponse.getInterestCount() > 9999) {
                tvTopicFollowCount.setText(new StringBuilder().append("9999+").append(topicDetailMainInfoResponse.getConfig() != null && topicDetailMainInfoResponse.getConfig().getAttention() != null && !topicDetailMainInfoResponse.getConfig().getAttention().equals("") ? topicDetailMainInfoResponse.getConfig().getAttention() : mContext.getResources().getString(R.string.topic_follow)).append("").toString());
                tvTopicFollowCountBottom.setText(new StringBuilder().append("9999+").append(topicDetailMainInfoResponse.getConfig() != null && topicDetailMainInfoResponse.getConfig().getAttention() != null && !topicDetailMainInfoResponse.getConfig().getAttention().equals("") ? topicDetailMainInfoResponse.getConfig().getAttention() : mContext.getResources().getString(R.string.topic_follow)).append("").toString());
                tv_topic_follow_count_bottom2.setText(new StringBuilder().append("9999+").append(topicDetailMainInfoResponse.getConfig() != null && topicDetailMainInfoResponse.getConfig().getAttention() != null && !topicDetailMainInfoResponse.getConfig().getAttention().equals("") ? topicDetailMainInfoResponse.getConfig().getAttention() : mContext.getResources().getString(R.string.topic_follow)).append("").toString());

            } else {
                tvTopicFollowCount.setText(new StringBuilder().append(topicDetailMainInfoResponse.getInterestCount()).append(topicDetailMainInfoResponse.getConfig() != null && topicDetailMainInfoResponse.getConfig().getAttention() != null && !topicDetailMainInfoResponse.getConfig().getAttention().equals("") ? topicDetailMainInfoResponse.getConfig().getAttention() : mContext.getResources().getString(R.string.topic_follow)).append("").toString());
                tvTopicFollowCountBottom.setText(new StringBuilder().append(topicDetailMainInfoResponse.getInterestCount()).append(topicDetailMainInfoResponse.getConfig() != null && topicDetailMainInfoResponse.getConfig().getAttention() != null && !topicDetailMainInfoResponse.getConfig().getAttention().equals("") ? topicDetailMainInfoResponse.getConfig().getAttention() : mContext.getResources().getString(R.string.topic_follow)).append("").toString());
                tv_topic_follow_count_bottom2.setText(new StringBuilder().append(topicDetailMainInfoResponse.getInterestCount()).append(topicDetailMainInfoResponse.getConfig() != null && topicDetailMainInfoResponse.getConfig().getAttention() != null && !topicDetailMainInfoResponse.getConfig().getAttention().equals("") ? topicDetailMainInfoResponse.getConfig().getAttention() : mContext.getResources().getString(R.string.topic_follow)).append("").toString());
            }

            edtTopicInputTopic.setText(topicDetailMainInfoResponse.getConfig().getTalkAbout());
            edtTopicInputTopic.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.border_bg_quanerio_plus_input_ask_comment_cornner));

            // The current time goes through the same "yyyy-MM-dd HH:mm:ss" format as the end time,
            // so both are compared at whole-second precision.
            Date currentTime = DateUtil.parseDate(DateUtil.getCurrentTimeString(), "yyyy-MM-dd HH:mm:ss");
            Date endTime = DateUtil.parseDate(topicDetailMainInfoResponse.getEndTime(), "yyyy-MM-dd HH:mm:ss");
            // A missing or unparseable end time leaves the time labels untouched and isTopicOpen
            // at its previous value. An end time equal to now matches neither branch below.
            if (endTime != null) {
                if (currentTime.before(endTime)) {
                    //话题还没结束
                    String timeTwo = DateUtil.getRemainingTime(currentTime, endTime);
                    if (!StringUtils.isBlank(timeTwo)) {
                        tvTopicStartEndTime.setText(getResources().getString(R.string.topic_end_time, timeTwo));
                        tvTopicStartEndTimeBottom.setText(getResources().getString(R.string.topic_end_time, timeTwo));
                        tv_topic_start_end_time_bottom2.setText(getResources().getString(R.string.topic_end_time, timeTwo));

                    }
                    isTopicOpen = true;

                } else if (currentTime.after(endTime)) {

                    DateUtil.getDaysBetween(currentTime, endTime);
                    tvTopicStartEndTime.setText(getResources().getString(R.string.topic_info_close));
                    tvTopicStartEndTimeBottom.setText(getResources().getString(R.string.topic_info_close));
                    tv_topic_start_end_time_bottom2.setText(getResources().getString(R.string.topic_info_close));

                    isTopicOpen = false;
                }
            }

            edtTopicDiscussInputComment.setVisibility(View.GONE);
            // The input appears only while the topic is still open.
            edtTopicInputTopic.setVisibility(isTopicOpen ? View.VISIBLE : View.GONE);

            isFollowed = topicDetailMainInfoResponse.getIsFollow() == 1;

            // post runs after layout, once the bottom info block has a measured height; that
            // height is copied onto the bottom image so the two line up.
            llTopicDiscussTopInfoBottom.post(new Runnable() {
                @Override
                public void run() {
                    int height1 = llTopicDiscussTopInfoBottom.getHeight();
                    new StringBuilder().append("==================>").append(height1);
                    ViewGroup.LayoutParams layoutParams = llTopicimgBottom.getLayoutParams();
                    layoutParams.height = height1;
                    llTopicimgBottom.setLayoutParams(layoutParams);
                }
            });

            share_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareShowTopicPlus();
                }
            });

            // Replacing "#" with "#90" turns "#RRGGBB" into "#90RRGGBB", the same colour with
            // alpha 0x90; "#1A2B3C" becomes "#901A2B3C". mutate gives this button its own drawable
            // state, so recolouring does not change other users of that resource.
            share_layout.setScrollSideListener(null, new ScrollFloatinigButton.OnScrollSideListener() {
                @Override
                public void onSideChanged(boolean isLeft) {
                    if (isShareButtonLeft == isLeft) {
                        return;
                    }
                    GradientDrawable drawable = isLeft ?
                            (GradientDrawable) getResources().getDrawable(R.drawable.shape_left_half_local_political_normal).mutate()
                            : (GradientDrawable) getResources().getDrawable(R.drawable.shape_right_radius).mutate();
                    drawable.setColor(Color.parseColor(themeData.themeColor.replace("#", "#90")));
                    share_layout.setBackground(drawable);
                    isShareButtonLeft = isLeft;
                }
            });
            share_layout.setVisibility(View.VISIBLE);
            GradientDrawable background =
                    (GradientDrawable) share_layout.getBackground();
            // The one-key grey mode uses a fixed translucent grey instead of the theme colour.
            if (readApp.isOneKeyGray) {
                background.setColor(Color.parseColor("#90999999"));
            } else {

                background.setColor(Color.parseColor(themeData.themeColor.replace("#", "#90")));
            }

        } else {
            if (!readApp.isDarkMode && DeviceCheck.isAtLeastM()) {
                View decorView = getWindow().getDecorView();
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }

            layout_error.setVisibility(View.VISIBLE);
            error_bottom_layout.setVisibility(View.VISIBLE);
            appbarLayoutTopic.setVisibility(View.GONE);

            // The empty listener makes the error layout swallow taps so they do not reach the
            // views beneath it.
            layout_error.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            error_bottom_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            view_error_tv.setText("话题已删除");
        }
    }

    /**
     * Merges one discussion page into discussList. A non-empty page bumps pageIndex, and a refresh
     * clears the list first. An empty page shows the empty view when nothing else is listed.
     * Load-more is enabled from isHaveMoreData.
     */
    @Override
    public void setTopicDetailDiscussListData(boolean isHaveMoreData, int currentPage, int totalPage, TopicDetailDiscussListResponse listResponse) {
        // Results arriving after the activity started closing are dropped.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        ArrayList<TopicDetailDiscussListResponse.ListEntity> discussBeanArrayList2 = listResponse.getList();
        // Size before the merge, used below to scroll back to the last row the user already saw.
        int discussBeanArrayListSize2 = discussList.size();

        // The cover image is loaded here, with the URL that setTopicDetailBaseInfo set. With no
        // URL, the header shows black at alpha 0.3.
        if (!StringUtils.isBlank(imageTopPathUrl)) {
            Glide.with(mContext).load(imageTopPathUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imgTopicDetailTopImg);
            if (themeData.themeGray == 1) {
                ImageFilters.applyGrayscale(imgTopicDetailTopImg);
            }
            imgTopicDetailTopImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            imgTopicDetailTopImg.setBackgroundColor(mContext.getResources().getColor(R.color.black));
            imgTopicDetailTopImg.setAlpha(0.3f);
        }

        if (discussBeanArrayList2 != null && discussBeanArrayList2.size() > 0) {
            pageIndex++;

            if (isPullRefresh) {
                discussList.clear();
            }
            Logger2.warn(TAG_LOG, TAG_LOG + "-isLoadMore-0-" + isLoadMore);

            Logger2.warn(TAG_LOG, TAG_LOG + "-getQuaneRioPlusQuestionListData-0-");
            discussList.addAll(discussBeanArrayList2);
            isLoadMore = false;

            // A refresh that brings items removes the empty view it may have shown before.
            if (isPullRefresh) {
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                    lvTopicDiscussList.removeHeaderView(emptyView);
                }
            }

        } else {
            // An empty page clears the list on refresh, or when nothing was listed yet. The empty
            // view is built once from headerView and reused after that.
            if (isPullRefresh || discussBeanArrayListSize2 == 0) {
                discussList.clear();
                if (emptyView == null) {
                    emptyView = headerView.findViewById(R.id.layout_error);
                    ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
                    layoutParams.width = DensityUtils.getScreenWidth(mContext);
                    emptyView.setLayoutParams(layoutParams);
                    ImageView img_error = headerView.findViewById(2131300233);
                    TypefaceTextView view_error_tv = headerView.findViewById(R.id.view_error_tv);
                    emptyView.setVisibility(View.VISIBLE);
                    img_error.setVisibility(View.VISIBLE);
                    view_error_tv.setVisibility(View.VISIBLE);
                    view_error_tv.setText(mContext.getResources().getText(R.string.str_not_data));
                    img_error.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.ic_no_data_top_img));
                }
            }
            Logger2.warn(TAG_LOG, TAG_LOG + "-isLoadMore-1-" + isLoadMore);

            isLoadMore = true;
        }

        adapter.setConfigBean(listResponse.getConfig());

        adapter.notifyDataSetChanged();
        // After a load-more the list scrolls to the last row it had before; with 20 rows and 10
        // more arriving it scrolls to position 19.
        if (discussBeanArrayListSize2 > 0 && !isPullRefresh) {
            lvTopicDiscussList.scrollToPosition(discussBeanArrayListSize2 - 1);
        }
        // Both finish calls run on every result, since the same method serves refresh and
        // load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();


        refreshLayout.setEnableLoadMore(isHaveMoreData);
        isPullRefresh = false;
    }

    /**
     * States tracked by onOffsetChanged so each transition's side effects run only once.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED,//展开状态
        COLLAPSED,//折叠状态
        INTERNEDIATE//中间状态
    }

    /**
     * A true flag reloads the topic from page 0 with isPullRefresh set, so the next discussion
     * page replaces the list.
     */
    public void updateMyFollow(boolean isUpdate) {
        if (isUpdate) {
            isPullRefresh = true;
            pageIndex = 0;
            discussPresenter.loadTopicInfo(topicId, getAccountInfo() != null ? "" + getAccountInfo().getUid() : "", "" + pageIndex);
        }
    }

    String shareImageUrl;
    /**
     * Sends a follow when not followed and an unfollow otherwise, passing 1 or 0. It does nothing
     * before topicInfo loads, on fast repeat taps, or while a request is out. Logged-in accounts
     * with uType above 0 and no mobile number go to phone binding when the config requires it.
     */
    private void toggleFollow() {
        if(topicInfo==null){
            return;
        }
        if (ClickGuard.isFastClick()) {
            return;
        }
        if (isFollowRequesting) {
            return;
        }
        if (UserSession.loggedIn) {
            if (getAccountInfo() != null &&
                    getAccountInfo().getuType() > 0 &&
                    StringUtils.isBlank(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                new OneKeyLoginHelper(TopicDetailActivity.this, mContext, bundle, true);
            } else {
                userId = "" + getAccountInfo().getUid();
                if (followPresenter != null) {
                    followPresenter.followTopic(userId, "" + topicId, isFollowed ? 0 : 1);
                }
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isQuaneRioLogin", true);
            new OneKeyLoginHelper(TopicDetailActivity.this, mContext, bundle);
        }
    }

    /**
     * Request code 200 carries the "dataList" of picked photos, which is forwarded to the
     * discussion dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 200 && data != null) {
            Bundle extra = data.getExtras();
            ArrayList<String> list = (ArrayList<String>) extra.getSerializable("dataList");
            Logger2.warn(TAG_LOG,TAG_LOG+",photos:"+list.toString());
            showCommitDiscussDialogView.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Opens the share dialog. The URL is server + "/topicColumn/demo/" + topic id, then
     * topicDetailType and cid; for example, topic 42 in mode 1 under column 7 gives
     * ".../topicColumn/demo/42?topicDetailType=1&cid=7". Nothing is shown when the title is blank.
     */
    public void shareShowTopicPlus() {
        String title = "";
        String url = "";
        title = topicTitle;
        url = ServerConfig.getInstance().getServerUrl()+"/"+"topicColumn/"+"demo"+"/"+topicId+"?topicDetailType="+topicTop
                +"&cid="+(column!=null?column.columnId:columnId);

        if (!StringUtils.isBlank(title) && !StringUtils.isBlank(url)) {
            String defaultImg = topicInfo == null ? "" : topicInfo.getImgUrl();
            String description = topicInfo == null || topicInfo.getDescription() == null ? "" : topicInfo.getDescription();
            // The description is cut to its first 50 characters, and the share image from the
            // topic info wins over the cover image when present.
            description = description.length() > 50 ? description.substring(0, 50) : description;
            defaultImg = StringUtils.isEmpty(shareImageUrl) ? defaultImg : shareImageUrl;
            NewShareAlertDialogRecyclerview shareDialog;
            shareDialog = new NewShareAlertDialogRecyclerview(mContext, title, column != null ? column.columnId : -1, columnFullName, description, "0", "-1", defaultImg, url, "" + topicId, "" + topicId, null, null);
            shareDialog.createShareDialog(this, false, 10);
            shareDialog.setTargetType("104");
            shareDialog.initShareItems();
            shareDialog.setColumnId(column != null ? column.columnId+"" : "-1");
            shareDialog.showShareDialog();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private XiaoELoginBannerAdapter advAdapter;
    FrameLayout advLayout;

    Banner advBanner;
    private boolean showTopicAdv;
    private boolean isFromGetui;
    private boolean pendingLoginRestrict;

    /**
     * Shows or hides the column restriction panel and its back button. The message is
     * column_restrict_hint when access passed or the user is logged out, otherwise
     * column_restrict_hint2.
     */
    private void showRestrictView(boolean show) {
        left_error_back.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            restrict_error_tv.setText(getResources().getString(columnRestrict || !UserSession.loggedIn ? R.string.column_restrict_hint : R.string.column_restrict_hint2));
            // The click listener is attached only when the panel first turns visible, so repeated
            // calls do not stack work.
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (columnRestrict || !UserSession.loggedIn) {
                            // A logged-in user with discussions already listed just closes the
                            // panel. A logged-in user with an account closes it and loads the
                            // topic. Everyone else is sent to login with pendingLoginRestrict set,
                            // and onResume checks access again on return.
                            if (UserSession.loggedIn && discussList != null && discussList.size() > 0) {
                                showRestrictView(false);
                            } else if (UserSession.loggedIn && getAccountInfo() != null) {
                                showRestrictView(false);
                                discussPresenter.loadTopicInfo(topicId, getAccountInfo() != null ? "" + getAccountInfo().getUid() : "", "" + pageIndex);
                            } else {
                                pendingLoginRestrict = true;
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isdetail", true);
                                new OneKeyLoginHelper(TopicDetailActivity.this, mContext, bundle);
                            }
                        }
                    }
                });
            }
        } else {
            if (layout_column_restrict_error.getVisibility() != View.GONE)
                layout_column_restrict_error.setVisibility(View.GONE);
        }
    }
}
