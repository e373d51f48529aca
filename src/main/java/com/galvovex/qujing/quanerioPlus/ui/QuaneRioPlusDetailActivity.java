/*
 * Shows the detail screen for one ask bar, with a collapsing header over a paged question list.
 * Launch extras seed the id, title and image URLs, and initView builds the header sizes, the list
 * with an inflated author row, and the refresh listeners. initData shows the passed images and
 * asks the presenter for detail; the presenter answers through getQuaneRioPlusBaseInfo, which
 * fills the header, status and follow state, and getQuaneRioPlusQuestionListData, which pages
 * items into the shared questions list under the rules of pageIndex and isReload. Follow requests
 * go out through the presenter and return in followResult, with silentFollow deciding whether a
 * toast appears. EventBus handlers, registered in initView and unregistered in onDestroy, update
 * praise counts, trigger reloads and swap the top image.
 */
package com.galvovex.qujing.quanerioPlus.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.quanerioPlus.adapter.DetailQuaneRioPlusQuestionRVListAdapter;
import com.galvovex.qujing.quanerioPlus.bean.QuaneRioPlusMainInfoResponse;
import com.galvovex.qujing.quanerioPlus.bean.QuaneRioPlusQuestListResponse;
import com.galvovex.qujing.base.QuaneRioBaseActivity;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.util.DensityUtils;
import app.device.DeviceUtils;
import com.galvovex.qujing.util.DrawableUtils;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.ScreenUtil;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.view.CircleImageView;
import com.galvovex.qujing.view.SelfadaptionImageView;
import com.galvovex.qujing.widget.NewShareAlertDialogRecyclerview;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import account3.BanDialog;
import account3.UserSession;

import app.quanerio.view.QuaneRioDetailView;

import app.util3.ClickGuard;

import app.gray.DeviceCheck;
import app.gray.ImageFilters;
import app.gray.Logger2;

import share.ServerConfig;

import analytics.BeanHolder;
import analytics.PraiseCallback;

import login.OneKeyLoginHelper;

import app.quanerio.QuaneRioDetailPresenter;

import app.util4.ToastUtils;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detail screen for one ask bar: a collapsing header with the top image and expert info, and below
 * it a paged question list. It is the view for QuaneRioDetailPresenter, and it also serves as the
 * praise callback for the list adapter.
 */
public class QuaneRioPlusDetailActivity extends QuaneRioBaseActivity implements AppBarLayout.OnOffsetChangedListener, QuaneRioDetailView, PraiseCallback {

    @BindView(R.id.collapsing_quanerio_plus)
    CollapsingToolbarLayout collapsingQuanerioPlus;
    @BindView(R.id.quanerio_plus_toolbar)
    Toolbar quanerioPlusToolbar;
    @BindView(R.id.img_quanerio_plus_detail_top_img)
    SelfadaptionImageView imgQuanerioPlusDetailTopImg;
    @BindView(R.id.roung_img_quanerio_plus_photo)
    CircleImageView roungImgQuanerioPlusPhoto;
    @BindView(R.id.tv_topic_detail_i_take)
    LinearLayout tvTopicDetailITake;
    @BindView(R.id.rl_ask_bar_plus_top_info)
    RelativeLayout rlQuaneRioPlusTopInfo;
    @BindView(R.id.tv_quanerio_plus_title)
    TextView tvQuaneRioPlusTitle;
    @BindView(R.id.right_flow_btn)
    TextView rightFlowBtn;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.right_share)
    ImageView rightShare;
    @BindView(R.id.tv_quanerio_plus_follow_num)
    TextView tvQuanerioPlusFollowNum;
    @BindView(R.id.tv_quanerio_plus_question_status)
    TextView tvQuanerioPlusQuestionStatus;
    @BindView(R.id.img_topic_detail_back_top_img)
    ImageView imgTopicDetailBackTopImg;
    @BindView(R.id.topic_toolbar_view)
    View topic_toolbar_view;
    @BindView(R.id.header_view)
    ClassicsHeader header_view;
    @BindView(R.id.tv_quanerio_plus_question_num)
    TextView tvQuanerioPlusQuestionNum;
    @BindView(R.id.collapsing_left_back)
    ImageView collapsingLeftBack;
    @BindView(R.id.collapsing_right_share)
    ImageView collapsingRightshare;
    @BindView(R.id.appbar_layout_quanerio_plus)
    AppBarLayout appbarLayoutQuanerioPlus;
    @BindView(R.id.lv_quanerio_plus_question_list)
    XRecyclerView lvQuanerioPlusQuestionList;
    @BindView(R.id.left_back)
    ImageView leftBack;
    /**
     * Views from the inflated author header row rather than from the activity layout; initView
     * looks them up after inflating, so they stay null until initView has run.
     */
    TextView followButton;
    TextView authorName;
    TextView authorJob;
    TextView abstractText;
    LinearLayout switchLayout;
    ImageView switchImage;
    /**
     * True while the author abstract is shown in full. Both switch listeners read it to choose
     * between expanding and clipping, and flip it after each click.
     */
    public boolean isAbstractShow = false;
    FrameLayout abstractLayout;


    /**
     * Author info row added to the list as its header view, so it scrolls together with the
     * questions instead of sitting in the app bar.
     */
    private View headerView;
    /**
     * Bound to the questions field below. Every handler that changes question data changes that
     * same list in place and then calls notifyDataSetChanged on this adapter.
     */
    private DetailQuaneRioPlusQuestionRVListAdapter questionAdapter;
    private String quanerioId;//问吧id
    private String quanerioTitle;//问吧标题
    private String columnName;//问吧分栏Name
    private String timeText;//时间
    private String topImgUrl;//顶部img
    private String authorFaceUrl;
    private String userId;//当前登录用户id
    private boolean isFollowed = false;//是否已经关注
    private String authorId;//专家id
    /**
     * Number of the next page to request. It is reset to 0 before a full reload and rises by one
     * only when a page returns at least one question; after two non-empty pages it is 2, so
     * load-more asks for page "2".
     */
    private int pageIndex = 0;
    /**
     * Set true on a non-empty page and on load-more, false on refresh and on an empty page.
     */
    private boolean hasQuestions = false;//是否有更多提问
    /**
     * When true, followResult shows no toast. commitAnswerSucess sets it for the automatic follow
     * after an answer, and followResult clears it at the end of every path.
     */
    private boolean silentFollow = false;
    /**
     * Both follow click handlers send nothing while this is true; followResult sets it back to
     * false whatever the result.
     */
    private boolean followBusy;
    /**
     * Taken from the isFromGeTui extra. When true, onKeyDown sends the back key through
     * fromGetuiFinish instead of the default handling.
     */
    private boolean fromGeTui = false;

    /**
     * Backing list for the adapter. Refresh, reload and praise updates all change this one object,
     * so the adapter must not be given a different list.
     */
    private ArrayList<QuaneRioPlusQuestListResponse.ListEntity> questions = new ArrayList<>();

    /**
     * When true, the next question page replaces the list instead of extending it.
     * getQuaneRioPlusQuestionListData sets it back to false after each delivery.
     */
    private boolean isReload = false;

    /**
     * Last detail response whose model was non-null. The ask button and the question item click
     * read its title, publish status, aid, author id and image from it.
     */
    private QuaneRioPlusMainInfoResponse mainInfo;
    /**
     * Last app bar phase seen by onOffsetChanged. Each phase's style changes run only when the
     * phase changes, not on every offset callback.
     */
    private CollapsingToolbarLayoutState collapsingState;
    /**
     * Starts true, which makes onOffsetChanged skip all fading until its second callback flips
     * this to false; after that the fading branch runs on every callback.
     */
    private boolean appBarExpanded = true;
    /**
     * Counts offset callbacks but stops at 3, so the value 2 that flips appBarExpanded is seen
     * only once.
     */
    private int scrollCount = 0;
    private int commentCount = 0;
    private int pageCount = 0;
    private LinearLayout emptyView;
    /**
     * Whether asking is open now. getQuaneRioPlusBaseInfo derives it from publish status and the
     * begin and end times, and it decides whether the ask button shows.
     */
    private boolean answerOpen;//是否可以答题
    /**
     * Makes the empty view handling in getQuaneRioPlusQuestionListData run on the first delivery
     * even though that delivery is not a reload.
     */
    private boolean isFirstLoadFlag = true;

    /**
     * Runs on a background thread (ASYNC mode), so each view update is posted to the UI thread
     * while the cache write happens on the calling thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void FastBlur(final BeanHolder.TextBitmapHolder holder) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imgQuanerioPlusDetailTopImg.setImageBitmap(holder.bitmap);
            }
        });
        Bitmap bitmap = holder.bitmap;
        // The cache key includes quanerioId, so each ask bar keeps its own top image.
        mCache.putBitmap("quanerio_top_img_bitmap" + quanerioId, bitmap);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imgQuanerioPlusDetailTopImg.setImageBitmap(bitmap);
            }
        });
    }

    @Override
    protected String ActivityTitle() {
        return null;
    }

    /**
     * news_id is read as an int and turned into text, so a missing id becomes "0". The string
     * extras may be null; later isEmpty checks decide whether images load.
     */
    @Override
    protected void parseExtras(Bundle extras) {
        quanerioId = extras.getInt("news_id", 0) + "";
        quanerioTitle = extras.getString("news_title");
        columnName = extras.getString("columnFullName");
        timeText = extras.getString("quanerio_time");
        topImgUrl = extras.getString("imageTopPathUrl");
        authorFaceUrl = extras.getString("imageAuthorPathUrl");
        fromGeTui = extras.getBoolean("isFromGeTui", false);

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_quanerio_plus_detail;
    }

    /**
     * Registration is checked first because EventBus throws when the same subscriber registers
     * twice.
     */
    @Override
    protected void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        setSwipeBackEnable(false);//禁止右滑返回
        //修改CollapsingToolbarLayout高度
        ViewGroup.LayoutParams collapsingQuanerioPlusLayoutParams = collapsingQuanerioPlus.getLayoutParams();
        // Header height is 9/17 of the screen width in integer math: a 1080 px wide screen gives
        // 1080 / 17 = 63, then 63 * 9 = 567 px.
        collapsingQuanerioPlusLayoutParams.height = DensityUtils.getScreenWidth(mContext) / 17 * 9;
        collapsingQuanerioPlus.setLayoutParams(collapsingQuanerioPlusLayoutParams);

        // Icons over the expanded header are tinted white to show on the top image, while the
        // collapsed toolbar icons below are tinted gray for its plain bar.
        collapsingLeftBack.setImageDrawable(BitmapUtils.tintDrawable(mContext.getResources().getDrawable(R.drawable.new_title_imagebtn_back), mContext.getResources().getColor(R.color.white)));
        collapsingRightshare.setImageDrawable(BitmapUtils.tintDrawable(mContext.getResources().getDrawable(R.drawable.share_img), mContext.getResources().getColor(R.color.white)));

        leftBack.setImageDrawable(BitmapUtils.tintDrawable(mContext.getResources().getDrawable(R.drawable.new_title_imagebtn_back), mContext.getResources().getColor(R.color.gray_888888)));
        rightShare.setImageDrawable(BitmapUtils.tintDrawable(mContext.getResources().getDrawable(R.drawable.share_img), mContext.getResources().getColor(R.color.gray_888888)));


        //提问
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(dialogColor);

        // Eight values are the x and y radius of each of the four corners; 80 px on all of them
        // rounds the ask button into a pill.
        float[] a = {80, 80, 80, 80, 80, 80, 80, 80};
        drawable.setCornerRadii(a);
        tvTopicDetailITake.setBackgroundDrawable(drawable);

        //提问背景色修改
        GradientDrawable drawableQuanerioPlus = new GradientDrawable();
        drawableQuanerioPlus.setColor(dialogColor);
        float[] b = {80, 80, 80, 80, 80, 80, 80, 80};
        drawableQuanerioPlus.setCornerRadii(b);
        tvTopicDetailITake.setBackgroundDrawable(drawableQuanerioPlus);

        //headerview
        headerView = LayoutInflater.from(mContext).inflate(R.layout.activity_quanerio_plus_detail_author_info, null);

        LinearLayout headerBotsel = headerView.findViewById(R.id.head_quanerio);
        ViewGroup.LayoutParams layoutParams = headerBotsel.getLayoutParams();
        layoutParams.width = DensityUtils.getScreenWidth(mContext);
        headerView.setLayoutParams(layoutParams);

        followButton = (TextView) headerView.findViewById(R.id.tv_quanerio_plus_is_follow);

        authorName = (TextView) headerView.findViewById(R.id.tv_quanerio_plus_author_name);
        authorJob = (TextView) headerView.findViewById(R.id.tv_quanerio_plus_author_job);
        abstractText = (TextView) headerView.findViewById(R.id.tv_special_abstract);
        abstractLayout = (FrameLayout) headerView.findViewById(R.id.topic_abstract_layout);
        switchLayout = (LinearLayout) headerView.findViewById(R.id.img_switch_layout);

        switchImage = (ImageView) headerView.findViewById(R.id.topic_img_switch);
        emptyView = (LinearLayout) headerView.findViewById(R.id.ll_empty_view);
        //适配mi 9手机
        ViewGroup.LayoutParams params = lvQuanerioPlusQuestionList.getLayoutParams();
        String device = DeviceUtils.getDeviceModel();
        if (DeviceCheck.isAtLeastP()) {
            if ("ANA-AN00".equals(device) || "MI 9".equals(device) || DeviceUtils.isAdaptedDevice()) {
                if (params instanceof com.scwang.smart.refresh.layout.SmartRefreshLayout.LayoutParams) {
                    ((com.scwang.smart.refresh.layout.SmartRefreshLayout.LayoutParams) params).topMargin = -DensityUtils.dp2px(mContext, 25);
                    lvQuanerioPlusQuestionList.setLayoutParams(params);
                }
            }
        }

        // The author row becomes the first item of the list, so adapter positions passed to the
        // item click line up with the questions list without the header.
        lvQuanerioPlusQuestionList.addHeaderView(headerView);

        lvQuanerioPlusQuestionList.setRefreshProgressStyle(22);
        lvQuanerioPlusQuestionList.setLoadingMoreProgressStyle(22);
        questionAdapter = new DetailQuaneRioPlusQuestionRVListAdapter(this.mContext, this, questions);
        lvQuanerioPlusQuestionList.setCurrentColumnID(quanerioId);
        lvQuanerioPlusQuestionList.setAdapter(questionAdapter);
        lvQuanerioPlusQuestionList.setLayoutManager(new LinearLayoutManager(this));
        lvQuanerioPlusQuestionList.setNestedScrollingEnabled(true);
        appbarLayoutQuanerioPlus.addOnOffsetChangedListener(this);
        // The collapsed toolbar starts fully transparent; onOffsetChanged raises its alpha as the
        // app bar collapses and sets it back to 0 when fully expanded.
        quanerioPlusToolbar.setAlpha(0f);
        header_view.setPrimaryColor(dialogColor);//下拉刷新颜色
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isReload = false;
                hasQuestions = true;
                detailQuaneRioPlusPresenterIml.loadQuestionList(quanerioId, userId, pageIndex + "");
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isReload = true;
                hasQuestions = false;
                pageIndex = 0;
                // The user's uid is sent when an account is present, otherwise an empty string.
                detailQuaneRioPlusPresenterIml.loadDetail(quanerioId, getAccountInfo() != null ? (getAccountInfo().getUid() + "") : "",
                        pageIndex + "");
            }
        });

        ScreenUtil.adaptScreen(this);
    }

    @OnClick({R.id.collapsing_left_back, R.id.collapsing_right_share,
            R.id.right_share, R.id.left_back,
            R.id.tv_topic_detail_i_take})
    public void OnClick(View view) {
        // Both back buttons and both share buttons go to the same handlers. The ask button checks
        // login, phone binding and a speaking permission before it opens the question dialog.
        switch (view.getId()) {
            case R.id.left_back:
            case R.id.collapsing_left_back:
                fromGetuiFinish();
                break;
            case R.id.collapsing_right_share:
            case R.id.right_share:
                shareShowAskPlus();
                break;
            case R.id.tv_topic_detail_i_take:
                Intent intent = new Intent();
                if (UserSession.loggedIn) {
                    // A third-party account (uType above 0) with no mobile number is sent to phone
                    // binding instead of asking, but only when the config requires a bound phone.
                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile())
                            && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                        //三方登录未绑定手机号,直接跳转绑定手机界面
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        new OneKeyLoginHelper(this, mContext, bundle, true);
                    } else {
                        // The speaking check answers through a callback; when speaking is not
                        // allowed the callback returns and no dialog opens.
                        BanDialog.getInstance().checkShutUp(mContext, new BanDialog.ShutUpCallback() {
                            @Override
                            public void onResult(boolean canSpeak) {
                                if (!canSpeak) {
                                    return;
                                }
                                // The dialog needs the title, publish status and aid from the
                                // detail response, so nothing opens until detail has loaded.
                                if (mainInfo != null) {

                                    userId = getAccountInfo().getUid() + "";

                                    showQuaneRioQuestionCommit(mainInfo.getModel().getTitle(), mainInfo.getModel().getPublishStatus() + "",
                                            mainInfo.getModel().getAid() + "", userId, QuaneRioPlusDetailActivity.this);

                                    mQuaneRioMyBottomSheetDialog.showDialog();
                                }
                            }
                        });
                    }
                } else {
                    // Not logged in: the login helper starts with no extras, unlike the follow
                    // buttons, which pass the isQuaneRioLogin flag.
                    new OneKeyLoginHelper(this, mContext, null);
                }
                break;
        }
    }

    @Override
    protected void initData() {

        // Images from the launch extras are shown at once so the header is not blank while detail
        // loads; getQuaneRioPlusBaseInfo loads them again from the response.
        Logger2.warn(TAG_LOG, TAG_LOG + ",imageTopPath:" + topImgUrl);
        if (!StringUtils.isEmpty(topImgUrl)) {
            Glide.with(mContext).load(topImgUrl).placeholder(mContext.getResources().getDrawable(R.drawable.holder_169)).
                    diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imgQuanerioPlusDetailTopImg);
            // In gray theme mode the grayscale filter is applied to the image view right after its
            // load starts.
            if (themeData.themeGray == 1) {
                ImageFilters.applyGrayscale(imgQuanerioPlusDetailTopImg);
            }
        }

        if (!StringUtils.isEmpty(authorFaceUrl)) {
            Glide.with(mContext).load(authorFaceUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(roungImgQuanerioPlusPhoto);
            if (themeData.themeGray == 1) {
                ImageFilters.applyGrayscale(roungImgQuanerioPlusPhoto);
            }
        }

        // The presenter takes this activity as its view, so its results come back through the
        // QuaneRioDetailView methods below; the first detail request uses page "0".
        detailQuaneRioPlusPresenterIml = new QuaneRioDetailPresenter(this);
        detailQuaneRioPlusPresenterIml.loadDetail(quanerioId, getAccountInfo() != null ? (getAccountInfo().getUid() + "") : "",
                pageIndex + "");

        // Toolbar follow button. Fast repeat clicks are dropped; when logged in it sends 1 to
        // follow or 0 to unfollow, chosen from isFollowed, and otherwise starts login with the
        // isQuaneRioLogin flag.
        rightFlowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                if (!followBusy) {
                    if (UserSession.loggedIn) {
                        userId = getAccountInfo().getUid() + "";
                        silentFollow = false;
                        if (detailQuaneRioPlusPresenterIml != null)
                            detailQuaneRioPlusPresenterIml.followQuestion(userId, quanerioId + "", authorId + "", isFollowed ? 0 : 1);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isQuaneRioLogin", true);
                        new login.OneKeyLoginHelper(QuaneRioPlusDetailActivity.this, mContext, bundle);
                    }
                }
            }
        });

        // Header follow button, with the same logic as the toolbar button; followResult updates
        // the text of both, so they stay in step.
        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                if (!followBusy) {
                    if (UserSession.loggedIn) {
                        userId = getAccountInfo().getUid() + "";
                        silentFollow = false;
                        if (detailQuaneRioPlusPresenterIml != null)
                            detailQuaneRioPlusPresenterIml.followQuestion(userId, quanerioId + "", authorId + "", isFollowed ? 0 : 1);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isQuaneRioLogin", true);
                        new login.OneKeyLoginHelper(QuaneRioPlusDetailActivity.this, mContext, bundle);
                    }
                }
            }
        });

        // Only questions that already have answer content open the question detail screen; a click
        // on an unanswered row does nothing.
        questionAdapter.setOnItemClickListener(new DetailQuaneRioPlusQuestionRVListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                QuaneRioPlusQuestListResponse.ListEntity listEntity = questions.get(position);
                Logger2.warn(TAG_LOG, TAG_LOG + "-listEntity-1-position:" + listEntity.getContent());
                if (!StringUtils.isEmpty(listEntity.getAnswerContent())) {//已有回答,这个问题可以点击
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The extras carry the question itself as a Serializable plus the bar's id,
                    // author id, top image and title taken from the loaded detail response.
                    bundle.putString("quanerio_aid", quanerioId);
                    bundle.putSerializable("quanerio_question", listEntity);
                    bundle.putInt("quanerio_author_id", mainInfo.getModel().getAuthorID());
                    bundle.putString("quanerio_top_img", mainInfo.getModel().getImgUrl());
                    bundle.putString("quanerio_title", mainInfo.getModel().getTitle());
                    bundle.putString("quanerio_question_qid", listEntity.getQid() + "");
                    intent.putExtras(bundle);
                    intent.setClass(mContext, QuaneRioPlusQuestionDetailActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Tapping the collapsed toolbar scrolls the list back to its first item and expands the
        // app bar with animation.
        quanerioPlusToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lvQuanerioPlusQuestionList.smoothScrollToPosition(0);
                appbarLayoutQuanerioPlus.setExpanded(true, true);
            }
        });
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppThemeQuaneRio;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeQuaneRioDark;
    }

    /**
     * Back simply finishes here; when the screen was opened from a push, onKeyDown handles the
     * back key first and this method is not reached.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * The presenter's loading, error and exception callbacks do nothing on this screen, so a
     * failed request shows no message here.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void showNetError() {
    }

    @Override
    public void showException(String msg) {
    }


    /**
     * Expects JSON holding praiseCount and qid. The first question with that qid gets the new
     * count and the whole list is redrawn; empty input does nothing, and JSON without those keys
     * is dropped in the catch.
     */
    @Override
    public void priaseResult(String result) {
        if (!StringUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                int priaseCount = jsonObject.getInt("praiseCount");
                int qid = jsonObject.getInt("qid");
                Logger2.warn("prise-onSuccess", "prise-onSuccess:" + priaseCount);
                for (QuaneRioPlusQuestListResponse.ListEntity question : questions) {
                    if (question.getQid() == qid) {
                        question.setPraiseCount(priaseCount);
                        break;
                    }
                }
                questionAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
            }
        }
    }

    /**
     * Fills the header from a detail response. A null response or a null model leaves every view
     * and field as it was, including mainInfo.
     */
    @Override
    public void getQuaneRioPlusBaseInfo(QuaneRioPlusMainInfoResponse quaneRioPlusMainInfoResponse) {
        if (quaneRioPlusMainInfoResponse != null && quaneRioPlusMainInfoResponse.getModel() != null) {
            mainInfo = quaneRioPlusMainInfoResponse;

            tvQuaneRioPlusTitle.setText("");

            quanerioTitle = quaneRioPlusMainInfoResponse.getModel().getTitle();

            // The current time is formatted and parsed back at second precision. A begin time that
            // fails to parse falls back to now, so the start text then shows a zero difference.
            Date date = DateUtil.parseDate(DateUtil.getCurrentTime(), "yyyy-MM-dd HH:mm:ss");
            Date fromDate = DateUtil.parseDate(quaneRioPlusMainInfoResponse.getModel().getBeginTime(), "yyyy-MM-dd HH:mm:ss");
            fromDate = fromDate == null ? date : fromDate;
            timeText = String.format(mContext.getResources().getString(R.string.quanerio_start_time),
                    DateUtil.getTimeDiff(date, fromDate));

            tvQuanerioPlusFollowNum.setText(getResources().getString(R.string.quanerio_follow_flag,
                    String.valueOf(quaneRioPlusMainInfoResponse.getModel().getInterestCount())));
            tvQuanerioPlusFollowNum.setTextColor(dialogColor);

            // Image URLs from the response replace the ones from the launch extras, so sharing
            // later uses the server values.
            topImgUrl = quaneRioPlusMainInfoResponse.getModel().getImgUrl();
            //专家头像
            authorFaceUrl = quaneRioPlusMainInfoResponse.getModel().getAuthorFace();
            if (!StringUtils.isEmpty(authorFaceUrl)) {
                Glide.with(mContext).load(authorFaceUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(roungImgQuanerioPlusPhoto);
                if (themeData.themeGray == 1) {
                    ImageFilters.applyGrayscale(roungImgQuanerioPlusPhoto);
                }
            }
            if (!StringUtils.isEmpty(topImgUrl)) {
                Glide.with(mContext).load(topImgUrl).placeholder(mContext.getResources().getDrawable(R.drawable.holder_169))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imgQuanerioPlusDetailTopImg);
                if (themeData.themeGray == 1) {
                    ImageFilters.applyGrayscale(imgQuanerioPlusDetailTopImg);
                }
            }

            tvQuanerioPlusFollowNum.setTextColor(dialogColor);

            //关注按钮的背景
            GradientDrawable gradientDrawable = DrawableUtils.createRoundDrawable(DensityUtils.dp2px(mContext, 30)
                    , quaneRioPlusMainInfoResponse.getModel().getIsFollow() == 0 ? dialogColor : Color.parseColor("#ededed"), false, DensityUtils.dp2px(mContext, 1));
            followButton.setTextColor(quaneRioPlusMainInfoResponse.getModel().getIsFollow() == 0 ? dialogColor : Color.parseColor("#ededed"));
            followButton.setBackground(gradientDrawable);

            // An empty author name or job hides that line rather than showing an empty row.
            if (!StringUtils.isEmpty(quaneRioPlusMainInfoResponse.getModel().getAuthorName())) {
                authorName.setText(quaneRioPlusMainInfoResponse.getModel().getAuthorName());
            } else {
                authorName.setVisibility(View.GONE);
            }


            if (!StringUtils.isEmpty(quaneRioPlusMainInfoResponse.getModel().getAuthorTitle())) {
                StringUtils.setTextViewText(mContext, authorJob, quaneRioPlusMainInfoResponse.getModel().getAuthorTitle());
            } else {
                authorJob.setVisibility(View.GONE);
            }
            // The abstract block shows only when the author description has text;
            // setupAuthorAbstract then handles clipping and the expand switch.
            if (!StringUtils.isEmpty(quaneRioPlusMainInfoResponse.getModel().getAuthorDesc())) {
                abstractLayout.setVisibility(View.VISIBLE);
                setupAuthorAbstract(quaneRioPlusMainInfoResponse.getModel().getAuthorDesc());
            } else {
                abstractLayout.setVisibility(View.GONE);
            }
            Logger2.warn(TAG_LOG, TAG_LOG + "-getAskCount:" + quaneRioPlusMainInfoResponse.getModel().getAskCount());
            tvQuanerioPlusQuestionNum.setText(getResources().getString(R.string.quanerio_questions_count,
                    quaneRioPlusMainInfoResponse.getModel().getAskCount()));
            tvQuanerioPlusQuestionNum.setTextColor(dialogColor);
            // Any isFollow other than 1 shows the follow text on both buttons.
            followButton.setText(quaneRioPlusMainInfoResponse.getModel().getIsFollow() == 1 ?
                    getResources().getString(R.string.quanerio_followed) : getResources().getString(R.string.quanerio_follow));
            rightFlowBtn.setText(quaneRioPlusMainInfoResponse.getModel().getIsFollow() == 1 ?
                    getResources().getString(R.string.quanerio_followed) : getResources().getString(R.string.quanerio_follow));

            // The follow style is updated in every theme mode, and the status text and the ask
            // button visibility are computed afterward.
            if (themeData.themeGray == 1) {
                updateFollowStyle(quaneRioPlusMainInfoResponse.getModel().getIsFollow());
            } else {
                updateFollowStyle(quaneRioPlusMainInfoResponse.getModel().getIsFollow());
            }
            {
                // Publish status 3 shows the ended text and hides the ask button whatever the
                // dates say.
                if (quaneRioPlusMainInfoResponse.getModel().getPublishStatus() == 3) {
                    String end = getResources().getString(R.string.quanerio_question_end);
                    tvQuanerioPlusQuestionStatus.setText(getResources().getString(R.string.quanerio_question_end));
                    answerOpen = false;
                    tvTopicDetailITake.setVisibility(View.GONE);
                } else {
                    // Otherwise the phase comes from the times: before begin is not started,
                    // strictly between begin and end is open, after end is ended. With begin
                    // 10:00, end 12:00 and now 11:00 it is open and shows the time left until
                    // 12:00.
                    Date beginTime = DateUtil.parseDate(quaneRioPlusMainInfoResponse.getModel().getBeginTime(), "yyyy-MM-dd HH:mm:ss");
                    Date endTime = DateUtil.parseDate(quaneRioPlusMainInfoResponse.getModel().getEndTime(), "yyyy-MM-dd HH:mm:ss");
                    //问吧提问时间验证
                    if (beginTime != null && endTime != null) {
                        // When end is not after begin, or now equals begin or end exactly, no
                        // branch runs and answerOpen keeps its previous value when the ask button
                        // visibility is set.
                        if (endTime.after(beginTime)) {
                            if (date.before(beginTime)) {
                                // Not started: the status joins the not-started text with the time
                                // from now to the begin time; asking stays closed.
                                timeText = String.format(mContext.getResources().getString(R.string.quanerio_start_time),
                                        DateUtil.getTimeDiff(date, fromDate));
                                String endString = DateUtil.getTimeDiff(date, beginTime);
                                String end = getResources().getString(R.string.quanerio_question_no_start) + " " + timeText;
                                tvQuanerioPlusQuestionStatus.setText(end);
                                answerOpen = false;
                            } else if (date.after(beginTime) && date.before(endTime)) {
                                timeText = String.format(mContext.getResources().getString(R.string.quanerio_end_time),
                                        DateUtil.getTimeDiff(date, endTime));
                                String endString = DateUtil.getTimeDiff(date, endTime);
                                String end = String.format(mContext.getResources().getString(R.string.quanerio_end_time), endString);
                                String resultString= "";
                                // timeText already holds the time-left text here, so it is
                                // normally the part used after the open label.
                                if(timeText!=null && !timeText.equals("")){
                                    resultString = getResources().getString(R.string.quanerio_question_staring) + " " + timeText;
                                }else {
                                    resultString = getResources().getString(R.string.quanerio_question_staring) + " " + end;
                                }

                                tvQuanerioPlusQuestionStatus.setText(resultString);
                                answerOpen = true;
                            } else if (date.after(endTime)) {
                                String endString = DateUtil.getTimeDiff(date, endTime);
                                String end = getResources().getString(R.string.quanerio_question_end);
                                tvQuanerioPlusQuestionStatus.setText(getResources().getString(R.string.quanerio_question_end));
                                answerOpen = false;
                            }
                        }
                        tvTopicDetailITake.setVisibility(answerOpen ? View.VISIBLE : View.GONE);
                    }

                }
            }

            // isFollowed and authorId are stored last; the follow buttons and commitAnswerSucess
            // read them when they send a follow request.
            isFollowed = quaneRioPlusMainInfoResponse.getModel().getIsFollow() == 1 ? true : false;
            authorId = quaneRioPlusMainInfoResponse.getModel().getAuthorID() + "";
        }
    }

    @Override
    public void getQuaneRioPlusQuestionListData(boolean hasMore, int itemCount, int loadedCount, QuaneRioPlusQuestListResponse quaneRioPlusQuestListResponse) {
        //提问列表
        ArrayList<QuaneRioPlusQuestListResponse.ListEntity> list = quaneRioPlusQuestListResponse.getList();

        // A non-empty page advances pageIndex and is appended, after clearing on a reload; an
        // empty page clears only on a reload. A reload returning 10 items clears the list, adds 10
        // and moves pageIndex from 0 to 1.
        if (list != null && list.size() > 0) {
            pageIndex++;
            if (isReload) {
                questions.clear();
            }
            Logger2.warn(TAG_LOG, TAG_LOG + "-getQuaneRioPlusQuestionListData-0-");
            questions.addAll(list);
            hasQuestions = true;
        } else {
            if (isReload) {
                questions.clear();
            }
            hasQuestions = false;
            Logger2.warn(TAG_LOG, TAG_LOG + "-getQuaneRioPlusQuestionListData-1-");
        }
        // On the first delivery and on reloads the empty view in the header row is hidden.
        if (isReload || isFirstLoadFlag) {
            isFirstLoadFlag = false;
            if (emptyView != null) {
                int count = questions.size();
                emptyView.setVisibility(View.GONE);
                if (emptyView.getVisibility() == View.VISIBLE) {
                    emptyView.setPadding(0, DensityUtils.dp2px(mContext, 50), 0, 0);
                }

            }
        }

        // isReload is cleared so later pages append, and both the refresh and load-more animations
        // end whichever one started the request; hasMore from the presenter decides whether
        // load-more stays on.
        questionAdapter.notifyDataSetChanged();
        isReload = false;
        refreshLayout.setEnableLoadMore(hasMore);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending presenter requests are cancelled and the reference dropped, so later callbacks
        // and clicks find no presenter; the EventBus unregister pairs with the register in
        // initView.
        if (detailQuaneRioPlusPresenterIml != null) {
            detailQuaneRioPlusPresenterIml.cancelRequests();
            detailQuaneRioPlusPresenterIml = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky event, so a holder posted before this screen registered is still delivered; it is
     * removed after handling so it is acted on once. flagA only redraws the list, flagC reloads
     * detail from page 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void updateQuaneRioData(BeanHolder.FlagsIntHolder holder) {
        if (holder.flagA && questionAdapter != null)
            questionAdapter.notifyDataSetChanged();
        if (holder.flagC) {
            isReload = true;
            pageIndex = 0;
            if (detailQuaneRioPlusPresenterIml != null) {
                detailQuaneRioPlusPresenterIml.loadDetail(quanerioId, getAccountInfo() != null ? (getAccountInfo().getUid() + "") : "",
                        pageIndex + "");
            }
        }
        EventBus.getDefault().removeStickyEvent(holder);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // userId is refreshed on each resume in case the login state changed while another screen
        // was on top.
        if (getAccountInfo() != null) {
            userId = getAccountInfo().getUid() + "";
        }
    }


    /**
     * result is the server JSON and followCount the follow state, with 1 treated as followed. On
     * success both buttons, the style, the count and isFollowed change; on failure or a parse
     * error only a toast appears, unless silent.
     */
    @Override
    public void followResult(String result, int followCount) {
        try {
            JSONObject jsonObj = new JSONObject(result);
            if (jsonObj.getBoolean("success")) {

                //关注显示的文字
                followButton.setText(followCount == 1 ? getResources().getString(R.string.quanerio_followed)
                        : getResources().getString(R.string.quanerio_follow));

                rightFlowBtn.setText(followCount == 1 ? getResources().getString(R.string.quanerio_followed)
                        : getResources().getString(R.string.quanerio_follow));

                if (themeData.themeGray == 1) {
                    updateFollowStyle(followCount);
                } else {
                    updateFollowStyle(followCount);
                }

                //关注按钮的背景
                int grayColor = dialogColor;
                // 0 keeps the dialog color for the unfollowed look; any other value uses #ededed
                // for both text and background.
                grayColor = 0 == followCount ? dialogColor : Color.parseColor("#ededed");
                GradientDrawable gradientDrawable = DrawableUtils.createRoundDrawable(DensityUtils.dp2px(mContext, 30), grayColor,
                        false, DensityUtils.dp2px(mContext, 1));
                followButton.setTextColor(grayColor);
                followButton.setBackground(gradientDrawable);
                if (!silentFollow) {
                    String resultString = getResources().getString(R.string.quanerio_un_follow_success);
                    if (followCount == 1) {
                        resultString = getResources().getString(R.string.quanerio_follow_success);
                    }
                    ToastUtils.show(resultString);
                }
                // optInt gives 0 when interestCount is missing, so the follower count then shows
                // 0.
                if (mainInfo != null) {
                    tvQuanerioPlusFollowNum.setText(getResources().getString(R.string.quanerio_follow_flag,
                            String.valueOf(jsonObj.optInt("interestCount"))));
                }
                isFollowed = followCount == 1 ? true : false;
                // A cache flag and a posted event carry the new state to other screens that list
                // followed bars.
                mCache.putString("is_update_my_quanerio_follows_list", "1");
                EventBus.getDefault().post(new BeanHolder.FlagTextIntHolder2(true, quanerioId, followCount));
            } else {
                if (!silentFollow) {
                    // 失败原因只附加在取消关注的提示后
                    String resultString;
                    if (followCount == 1) {
                        resultString = getResources().getString(R.string.quanerio_follow_fail);
                    } else {
                        resultString = getResources().getString(R.string.quanerio_un_follow_fail) + jsonObj.getString("msg");
                    }
                    ToastUtils.show(resultString);
                }
            }
        } catch (Exception e) {
            // Any exception here, including a missing success key, gives the same toasts as a
            // failure, with the exception message added when unfollowing.
            if (!silentFollow) {
                String resultString;
                if (followCount == 1) {
                    resultString = getResources().getString(R.string.quanerio_follow_fail);
                } else {
                    resultString = getResources().getString(R.string.quanerio_un_follow_fail) + e.getMessage();
                }
                ToastUtils.show(resultString);
            }
        }
        // Both flags reset on every path, errors included, so the next click is neither blocked
        // nor silenced.
        silentFollow = false;
        followBusy = false;
    }

    /**
     * 问吧顶部toolbar修改关注样式
     */
    private void updateFollowStyle(int isFollow) {
        if (isFollow == 0) {
            GradientDrawable rightFlowBtnDrawable = (GradientDrawable) rightFlowBtn.getBackground();
            rightFlowBtnDrawable.setStroke(DensityUtils.dp2px(mContext, 1), Color.parseColor(themeData.themeColor));
            rightFlowBtnDrawable.setColor(Color.parseColor(themeData.themeColor));
            rightFlowBtn.setTextColor(readApp.isDarkMode ? getResources().getColor(R.color.item_bg_color_dark) : Color.WHITE);
        } else {
            GradientDrawable rightFlowBtnDrawable = (GradientDrawable) rightFlowBtn.getBackground();
            // In dark mode the stroke and text use the dark item background color; otherwise both
            // use the one_key_grey color.
            int strokeColor = readApp.isDarkMode ? getResources().getColor(R.color.item_bg_color_dark) : getResources().getColor(R.color.one_key_grey);
            rightFlowBtnDrawable.setStroke(DensityUtils.dp2px(mContext, 1), strokeColor);
            int color = readApp.isOneKeyGray ? getResources().getColor(R.color.transparent) :
                    readApp.isDarkMode ? getResources().getColor(R.color.item_bg_color_dark) : Color.WHITE;
            rightFlowBtnDrawable.setColor(color);
            rightFlowBtn.setTextColor(readApp.isDarkMode ? getResources().getColor(R.color.item_bg_color_dark) : getResources().getColor(R.color.one_key_grey));
        }
    }

    /**
     * holder.text carries the qid as text and holder.index the new praise count; the match
     * compares the qid's string form. The holder is removed after use so a sticky copy is not
     * handled again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void updateQuaneRioPraise(BeanHolder.IntTextHolder holder) {
        if (holder != null) {
            for (QuaneRioPlusQuestListResponse.ListEntity question : questions) {
                if ((question.getQid() + "").equals(holder.text)) {
                    question.setPraiseCount(holder.index);
                    break;
                }
            }
            if (questionAdapter != null) {
                questionAdapter.notifyDataSetChanged();
            }
            EventBus.getDefault().removeStickyEvent(holder);
        }
    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    /**
     * verticalOffset is 0 when fully expanded and goes negative as the bar collapses, down to
     * minus the total scroll range.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

        if (scrollCount < 3) {
            scrollCount++;
        }
        // 前两次回调只计数,第二次时开启后续处理
        if (!appBarExpanded) {
            // percentage is half the scroll range, not a percent. With range 600 and offset -150:
            // 150 is below 300, so title alpha is (300 - 150) / 300 = 0.5; at offset -450, f = 150
            // / 300 = 0.5 and the toolbar is half visible.
            int percentage = (appBarLayout.getTotalScrollRange()) / 2;
            int abs = Math.abs(verticalOffset);
            if (abs < percentage) {
                tvQuaneRioPlusTitle.setAlpha((float) (percentage - abs) / percentage);
            } else {
                float f = (float) (abs - percentage) / percentage;
                quanerioPlusToolbar.setAlpha(f);
                rlQuaneRioPlusTopInfo.setAlpha(1 - f);
                topic_toolbar_view.setAlpha(f);
                imgTopicDetailBackTopImg.setAlpha(f);

                imgTopicDetailBackTopImg.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                followButton.setAlpha(1 - f);
                Logger2.warn(TAG_LOG, TAG_LOG + "-onOffsetChanged--percentage-1--percentage," + (1 - f));
            }

            // Fully expanded: all faded views are restored and the status bar flags go back to
            // only LAYOUT_STABLE, which drops the light status bar flag.
            if (verticalOffset == 0) {
                if (collapsingState != CollapsingToolbarLayoutState.EXPANDED) {
                    collapsingState = CollapsingToolbarLayoutState.EXPANDED;

                    rlQuaneRioPlusTopInfo.setAlpha(1);
                    tvQuaneRioPlusTitle.setAlpha(1);
                    quanerioPlusToolbar.setAlpha(0);
                    imgTopicDetailBackTopImg.setAlpha(0);
                    followButton.setAlpha(1);

                    imgTopicDetailBackTopImg.setBackgroundColor(mContext.getResources().getColor(R.color.shadow_bg));
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);//状态栏图标变白
                }
            } else if (Math.abs(verticalOffset) >= (appBarLayout.getTotalScrollRange() / 2) - DensityUtils.dp2px(mContext, 20)) {
                if (collapsingState != CollapsingToolbarLayoutState.COLLAPSED) {
                    collapsingState = CollapsingToolbarLayoutState.COLLAPSED;
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//状态栏图标变黑
                }
            } else {
                if (collapsingState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                    // Leaving the collapsed phase restores the top info and keeps the title hidden
                    // until the fade above raises it again.
                    if (collapsingState == CollapsingToolbarLayoutState.COLLAPSED) {
                        rlQuaneRioPlusTopInfo.setAlpha(1);
                        tvQuaneRioPlusTitle.setAlpha(0);
                    }
                    collapsingState = CollapsingToolbarLayoutState.INTERNEDIATE;
                }
            }
            // The offset is never above 0, so the first branch is the fully expanded case: the
            // outer layout may refresh only then, and the list's own pull refresh stays off either
            // way.
            if (verticalOffset >= 0) {
                lvQuanerioPlusQuestionList.setPullRefreshEnabled(false);
                lvQuanerioPlusQuestionList.setLoadingMoreEnabled(false);
                refreshLayout.setEnableRefresh(true);
            } else {
                lvQuanerioPlusQuestionList.setPullRefreshEnabled(false);
                refreshLayout.setEnableRefresh(false);
            }

        } else {
            // Only the second callback flips the flag; later callbacks reach the branch above
            // because appBarExpanded is then false.
            if (scrollCount == 2) {
                appBarExpanded = !appBarExpanded;
            }
        }
    }

    /**
     * After an answer is submitted, the bar is followed without a toast if not yet followed, then
     * detail reloads from page 0 and the returned page replaces the list.
     */
    @Override
    public void commitAnswerSucess() {
        isReload = true;
        pageIndex = 0;
        silentFollow = true;//回答问题后默认关注
        // Only an unfollowed bar gets a request, and that request always sends 1; silentFollow
        // stays set when no request goes out.
        if (!isFollowed) {
            userId = getAccountInfo().getUid() + "";
            if (detailQuaneRioPlusPresenterIml != null) {
                detailQuaneRioPlusPresenterIml.followQuestion(userId, quanerioId + "", authorId + "", isFollowed ? 0 : 1);
            }
        }
        if (detailQuaneRioPlusPresenterIml != null) {
            detailQuaneRioPlusPresenterIml.loadDetail(quanerioId, getAccountInfo() != null ? (getAccountInfo().getUid() + "") : "",
                    pageIndex + "");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When opened from a push, back goes through fromGetuiFinish and the event is consumed;
        // other keys and normal launches use the default handling.
        if (fromGeTui) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                fromGetuiFinish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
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
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    public void setContentView(int layoutResID) {


        // Runs before super.setContentView so the window flags and transparent status bar are in
        // place before the layout attaches, letting the header image show behind the status bar.
        if (DeviceCheck.isPermitted()) {
            Window window = getWindow();
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        super.setContentView(layoutResID);
    }

    public void shareShowAskPlus() {
        //问吧顶部的用来做分享的图片
        String topImg = "".equals(topImgUrl) || !StringUtils.isEmpty(topImgUrl) ? topImgUrl : "";

        String clickState = "0";
        String baseUrl = ServerConfig.getInstance().getBaseUrl();
        String newsId = quanerioId;
        // Share link is the base URL plus the bar id with a fixed suffix: id 42 gives base +
        // "/askPlusColumn?newsid=42_qjrb".
        String shareUrl = baseUrl + "/askPlusColumn?newsid=" + newsId + "_qjrb";

        String siteName = "";
        // The parent column id is used when a parent column is set, otherwise -1.
        int currentColumnId = this.parentColumn != null ? this.parentColumn.columnId : -1;//当前频道id
        // No dialog opens while the title is empty, for example before detail has loaded when the
        // launch extras carried no title.
        if (StringUtils.isEmpty(quanerioTitle)) {
            return;
        }
        if (StringUtils.isEmpty(shareUrl)) {
            return;
        }
        NewShareAlertDialogRecyclerview shareDailog = new NewShareAlertDialogRecyclerview(mContext,
                quanerioTitle, currentColumnId, columnName,
                siteName, clickState, "-1", topImg, shareUrl, "" + quanerioId, "" + quanerioId, null, null);


        shareDailog.createShareDialog(this, false, 10);
        shareDailog.setTargetType("102");
        shareDailog.removePosterRoute();

        shareDailog.showShareDialog();

    }


    /**
     * Shows the author description clipped to three lines with an ellipsis, plus a switch to
     * expand it. Line counts exist only after layout, so clipping waits for a global layout pass.
     */
    private void setupAuthorAbstract(final String mediaAbstract) {
        if (mediaAbstract == null || mediaAbstract.trim().equals("")) {
            abstractText.setVisibility(View.GONE);
            abstractLayout.setVisibility(View.GONE);
        } else {
            abstractText.setVisibility(View.VISIBLE);

            String abstractText = "";
            // Blank formatted text hides the text view, but the layout listener and the switch
            // listeners are still attached below.
            if (!StringUtils.formatText(mediaAbstract, mContext).equals("")) {
                abstractText = StringUtils.formatText(mediaAbstract, mContext);

                setAbstractText(abstractText);

            } else {
                this.abstractText.setVisibility(View.GONE);

            }
            final String formattedAbstract = StringUtils.formatText(mediaAbstract, mContext);
            final StringBuffer abstractBuffer = new StringBuffer(formattedAbstract);
            this.abstractText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first, so the clip runs on the first layout pass
                    // only and later layouts do not shorten the text again.
                    QuaneRioPlusDetailActivity.this.abstractText.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                    //acquire the number of lines
                    if (QuaneRioPlusDetailActivity.this.abstractText.getLineCount() > 3) {
                        //get the number of characters in line 3
                        int line3_end_Number = QuaneRioPlusDetailActivity.this.abstractText.getLayout().getLineEnd(2);

                        // Over three lines, the text is cut where line three ends minus four
                        // characters to leave room for "...": if line three ends at character 90,
                        // the first 86 characters plus "..." are shown.
                        CharSequence abs = abstractBuffer.subSequence(0, line3_end_Number - 4);
                        String abs_n = abs + "...";
                        setAbstractText(abs_n);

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
                    // Expanding: the full text is set, then set again with two extra characters; a
                    // higher line count means the last line had no room left, and that case gets a
                    // trailing newline.
                    if (!isAbstractShow) {
                        setAbstractText(formattedAbstract);
                        int lineCountOld = QuaneRioPlusDetailActivity.this.abstractText.getLineCount();
                        setAbstractText(formattedAbstract + "你好");
                        int lineCountNew = QuaneRioPlusDetailActivity.this.abstractText.getLineCount();
                        // 末行排满时补一个换行,避免显示不全
                        if (lineCountOld < lineCountNew) {
                            setAbstractText(formattedAbstract + "\n");
                        } else {
                            setAbstractText(formattedAbstract);
                        }

                        Drawable up = getResources().getDrawable(R.drawable.special_top);
                        Drawable drawable = BitmapUtils.changeTint(up, ColorStateList.valueOf(dialogColor));
                        switchImage.setBackgroundDrawable(drawable);
                    } else {
                        //get the number of characters in line 3
                        int lineCount = QuaneRioPlusDetailActivity.this.abstractText.getLayout().getLineEnd(2);
                        CharSequence abs = abstractBuffer.subSequence(0, lineCount - 4);
                        String abs_n = abs + "...";
                        setAbstractText(abs_n);
                        switchImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.special_bottom));
                    }
                    isAbstractShow = !isAbstractShow;
                }

            });
            // The arrow image runs the same toggle as the surrounding layout, so a tap on either
            // one expands or clips the abstract.
            switchImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    if (!isAbstractShow) {
                        setAbstractText(formattedAbstract);
                        int lineCountOld = QuaneRioPlusDetailActivity.this.abstractText.getLineCount();
                        setAbstractText(formattedAbstract + "你好");
                        int lineCountNew = QuaneRioPlusDetailActivity.this.abstractText.getLineCount();
                        // 末行排满时补一个换行,避免显示不全
                        if (lineCountOld < lineCountNew) {
                            setAbstractText(formattedAbstract + "\n");
                        } else {
                            setAbstractText(formattedAbstract);
                        }
                        Drawable up = getResources().getDrawable(R.drawable.special_top);
                        Drawable drawable = BitmapUtils.changeTint(up, ColorStateList.valueOf(dialogColor));
                        switchImage.setBackgroundDrawable(drawable);

                    } else {
                        //get the number of characters in line 3

                        int lineCount = QuaneRioPlusDetailActivity.this.abstractText.getLayout().getLineEnd(2);
                        CharSequence abs = abstractBuffer.subSequence(0, lineCount - 4);
                        String abs_n = abs + "...";
                        setAbstractText(abs_n);
                        switchImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.special_bottom));

                    }
                    isAbstractShow = !isAbstractShow;
                }

            });
        }
    }

    /**
     * Every abstract change goes through StringUtils.setTextViewText, so the shown text follows
     * its handling in both clipped and full form.
     */
    private void setAbstractText(String text) {
        StringUtils.setTextViewText(mContext, abstractText, text);
    }

    /**
     * Phases of the collapsing header that onOffsetChanged tracks, so each style change runs once
     * per transition.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED,//完全展开
        COLLAPSED,//折叠
        INTERNEDIATE//中间状态
    }
}
