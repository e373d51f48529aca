/*
 * Shows one topic discussion in full: a header view added to the comment ListView holds the
 * author, the content (a WebView for HTML-like text, a text view otherwise), pictures or a video
 * cover and a praise button, and the list rows below it are the discussion's comments.
 * refreshComments asks TopicDetailPresenter for the main content and CommentPresenter for hot and
 * normal comments, and the replies come back through the TopicDiscussView callbacks
 * setTopicDiscussContent, getHotCommentsData and getNomalCommentsData. Hot and normal replies
 * arrive separately, so the hotLoaded and normalLoaded flags hold off the merge (at most three hot
 * comments first) until both sides are in. isRefresh, isLoadMore, lastFileId and commentOffset
 * carry paging state between pull-to-refresh, load-more and EventBus comment messages. When built
 * with a host toolbar and content view, finger moves on the list slide both up or back down,
 * tracked by ReaderApplication's shared isZoom flag.
 */
package com.galvovex.qujing.topicPlus.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.activity.VideoBraviZoViewActivity;
import com.galvovex.qujing.base.CommentBaseFragment;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.comment.bean.CommentDeleteMsg;
import com.galvovex.qujing.comment.bean.CommentMsg;
import com.galvovex.qujing.comment.bean.NewsComment;
import com.galvovex.qujing.common.OssImageInfoCommon.OssImageInfoBean;
import com.galvovex.qujing.home.ui.ReportActivity;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.topicPlus.adapter.DetailTopicDiscussCommentListAdapter;
import com.galvovex.qujing.topicPlus.adapter.TopicDetailDiscussAdapter;
import com.galvovex.qujing.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.qujing.topicPlus.bean.TopicDetailMainInfoResponse;
import com.galvovex.qujing.topicPlus.bean.TopicDiscussContentResponse;
import com.galvovex.qujing.topicPlus.bean.TopicImageBean;
import com.galvovex.qujing.topicPlus.ui.TopicDiscussImageShowActivity;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.DrawableUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.UrlUtils;
import com.galvovex.qujing.view.CircleImageView;
import com.galvovex.qujing.view.RatioFrameLayout;
import com.galvovex.qujing.widget.FooterView;
import com.galvovex.qujing.widget.GridDividerDecoration;
import com.galvovex.qujing.widget.MyRecycelView;
import com.galvovex.qujing.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.qujing.widget.TypefaceTextViewInCircle;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import commentview.CommentItemCallback;

import analytics.BeanHolder;
import analytics.ImageUrlResizer;
import analytics.StoragePaths;

import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.comment.CommentPresenter;
import app.comment.CommentPresenter2;
import app.db.TopicDiscussDao;
import app.imageinfo.ImageInfoListener;
import app.imageinfo.ImageInfoLoader;
import app.timer.MonitorTimer;
import app.topic.PraiseRequest;
import app.topic.TopicDetailPresenter;
import app.topic2.TopicDiscussView;
import account3.UserSession;
import login.OneKeyLoginHelper;
import share.ServerConfig;
import app.gray.DeviceCheck;
import app.gray.ImageFilters;
import app.gray.Logger2;
import app.user.SocialFeedHelper;
import app.util4.ToastUtils;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 话题的讨论详情
 */
public class TopicDiscussDetailFragment extends CommentBaseFragment implements TopicDiscussView, DetailTopicDiscussCommentListAdapter.OnItemClickListener, CommentItemCallback, ImageInfoListener, DetailTopicDiscussCommentListAdapter.CommentDeleteListener {
    @BindView(R.id.topic_toolbar)
    Toolbar topicToolbar;
    @BindView(R.id.left_layout)
    RelativeLayout left_layout;
    @BindView(R.id.img_btn_detail_share)
    View imgBtnDetailShare;
    @BindView(R.id.tv_topic_dicuss_detail_title)
    TextView tvTopicDicussDetailTitle;
    @BindView(R.id.ll_topic_detail_back)
    LinearLayout llTopicDetailBack;
    @BindView(R.id.comment_list)
    ListView lvTopicDiscussContent;
    @BindView(R.id.edt_topic_discuss_input_comment)
    TextView edtTopicDiscussInputComment;
    @BindView(R.id.edt_topic_input_topic)
    TextView edtTopicInputTopic;
    @BindView(R.id.appbar_layout_topic)
    AppBarLayout appbarLayoutTopic;
    @BindView(R.id.header_view)
    ClassicsHeader header_view;
    /**
     * Not bound by ButterKnife: bindTopHeader looks it up inside the inflated header, and
     * showComments shows it only when the merged comment list is empty.
     */
    LinearLayout llEmptyComment;
    @BindView(R.id.img_topic_discuss_detail_top_img)
    ImageView imgTopicDiscussDetailTopImg;
    @BindView(R.id.img_topic_discuss_detail_top_img_bg)
    ImageView imgTopicDiscussDetailTopImgBg;
    /**
     * The header widgets from here down are looked up by bindTopHeader, so they stay null until
     * initView has called it; setTopicDiscussContent and bindPraise depend on that having
     * happened.
     */
    TextView tvReport;
    CircleImageView imgFace;
    TextView tvName;
    TextView tvDate;
    LinearLayout llItem;
    TypefaceTextViewInCircle tvContent;
    WebView webContent;
    ImageView imgOnePic;
    MyRecycelView rvImages;
    LinearLayout llGreat;
    TypefaceTextViewInCircle greatCountView;
    TypefaceTextViewInCircle praiseIncrementView;
    ImageView imgGreat;
    ImageView imgDianzanCancel;

    /**
     * Video widgets of the header; setTopicDiscussContent fills them for a discussion with videos,
     * and releaseVideo puts them back in the cover state.
     */
    ImageView imgVideoCover;
    RatioFrameLayout rflVideoImage;
    LinearLayout llVideoPlayer;
    RelativeLayout smallPlayerLayout;
    RelativeLayout playerLayout;
    RelativeLayout videoTopLayout;
    ImageButton btnStopPlay;
    TextView tvVideoTitle;

    @BindView(R.id.ll_topic_detail_bottom)
    LinearLayout ll_topic_detail_bottom;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_btn_detail_share)
    LinearLayout llBtnDetailShare;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;

    /**
     * Progress bar from the header, hidden again by releaseVideo.
     */
    SeekBar seekBar;
    @BindView(R.id.video_layout)
    RelativeLayout video_layout;

    /**
     * Local per-discussion praise store, created anew on each bindPraise; a stored count above
     * zero marks the discussion as already praised on this device.
     */
    private TopicDiscussDao praiseStore;
    private View headerView;
    private TopicDetailDiscussAdapter discussImageAdapter;
    private DetailTopicDiscussCommentListAdapter commentListAdapter;
    private FooterView footerView;
    //导航栏返回按钮
    @BindView(R.id.left_back)
    ImageView left_back;

    /**
     * Copied from application.staBarHeight in initView and used as top padding and extra height
     * for topicToolbar, so its 46dp content sits below the transparent status bar.
     */
    private int statusBarHeight;
    /**
     * Read from the "configBean" argument and may stay null; it is passed to getPicConfigUrl and
     * to the multi-image adapter to build the URLs that are shown.
     */
    private TopicDetailDiscussListResponse.ConfigBean listConfigBean;
    /**
     * Read from the "mainConfigBean" argument and handed to the comment adapter through
     * setGovConfig.
     */
    private TopicDetailMainInfoResponse.ConfigEntity mainConfigBean;
    /**
     * Taken from the "discussID" argument or, on the home page, from the column keyword JSON; it
     * becomes 0 when that JSON or column is missing, and every request and the share link use it.
     */
    private int discussId;   //详情id
    private String topicId; //话题id
    private String topicTitle;   //话题title
    private String imgUrl;
    private String newsTitle2;
    private String columnFullName;
    /**
     * Set from the content response's image URL and passed to the share dialog as its image.
     */
    String shareImgUrl = "";

    private Drawable placeholderDrawable;
    /**
     * Both start from the content response; praiseCount is replaced by a positive server count
     * after a praise, and both are posted in the sticky event from onDestroy.
     */
    private int praiseCount;
    private int commentCount;

    /**
     * initArguments overwrites this, defaulting to true when the argument is absent; true gives
     * the fixed theme-colored toolbar titled "详情".
     */
    private boolean isFromTopicDetail = false; //话题详情页跳转过来的
    /**
     * Passed to every comment request and, unless the page comes from a user article, written into
     * the arguments as "sourceType".
     */
    private int sourceType = 5;

    private CommentPresenter commentPresenter4 = null;
    /**
     * The merged list the adapter shows; mergeComments returns a new list each time, so the field
     * gets a fresh object after every completed pair of hot and normal replies.
     */
    private ArrayList<NewsComment.ListEntity> commentList = new ArrayList<>();  //第一次，刷新，加载更多
    /**
     * Raw hot comments as received; cleared on refresh or first load, and when the theme's
     * discussShowType is "1".
     */
    private ArrayList<NewsComment.ListEntity> hotComments = new ArrayList<>();
    /**
     * Every normal comment received since the last refresh, in arrival order, so load-more pages
     * pile up here; its size also serves as the fallback paging offset.
     */
    private ArrayList<NewsComment.ListEntity> normalComments = new ArrayList<>();
    /**
     * Set by the hot and normal callbacks and cleared by mergeComments and showComments; a merge
     * runs only in the callback that finds the other side already set.
     */
    private boolean hotLoaded = false;
    private boolean normalLoaded = false;
    /**
     * Paging cursor for normal comments; "0" means start from the beginning, and setHasMoretData
     * never writes "0" or a blank value over a real cursor.
     */
    private String lastFileId = "0";
    /**
     * Offset sent with the next normal-comment request; reset to 0 on refresh and otherwise taken
     * from the server or from normalComments.size().
     */
    private int commentOffset = 0;
    private boolean hasMore = false;
    /**
     * How many rows at the head of commentList are hot comments: min(3, hot count) after a merge,
     * 0 when none were kept; the adapter receives it with each setComments.
     */
    private int hotCount = 3;
    private boolean isRefresh = false;   //是否是刷新
    private boolean isLoadMore = false;
    /**
     * True until the first merge; while it is true a non-empty reply clears the old lists just as
     * a refresh does.
     */
    private boolean isFirstLoad = true;
    private boolean isCreationArticle;  //新闻是否支持html内容
    private TopicDetailPresenter discussPresenter;
    private TopicDiscussContentResponse discussContent;
    /**
     * Set by a successful praise reply or a committed comment, and only then does onDestroy post
     * the updated counts.
     */
    private boolean isPraised = false; //是否点了赞

    /**
     * The application context itself, cast to ThemeData; its themeGray value of 1 switches the
     * page to grayscale images and gray text.
     */
    private ThemeData themeData15 = (ThemeData) ReaderApplication.applicationContext;

    /**
     * From the "isHomeScroll" argument; toolbar linkage with the host is set up only when it is
     * true.
     */
    boolean isHomeScroll = false; //是否支持联动

    /**
     * Whether the list rests at its top, written by both scroll callbacks and read by
     * onFragmentResume.
     */
    boolean isScrolledTop = true;
    /**
     * Linkage touch handling is attached only when this is 0; it comes from the linkage
     * constructor.
     */
    int toolbarMode = 0;
    /**
     * lastY holds the Y of the previous touch event and is compared with moveY to choose the slide
     * direction.
     */
    int lastY = 0, scrollY = 0;
    ObjectAnimator toolbarAnimator = null;
    ObjectAnimator contentAnimator = null;
    private float touchY = 0;
    private float lastTouchY = 0;
    int downY;
    int moveY;
    boolean isHome;
    ValueAnimator valueAnimator;
    /**
     * The fields from here to columnInfo (except columnInfo) come only from the linkage
     * constructor; with the no-argument constructor toolbar stays null, animateToolbar returns at
     * once and initView skips linkage.
     */
    LinearLayout bottomLayout;
    LinearLayout contentView;
    View toolbarLayout;
    Toolbar toolbar;
    View extraView;
    View shadowView;
    /**
     * Set in initArguments only on the home page; supplies the column ID for reports and the
     * comment target, and is otherwise null.
     */
    Column columnInfo;

    public TopicDiscussDetailFragment() {
        super();
    }

    /**
     * 联动时mToolBar向上移动
     */
    @SuppressLint("NewApi")
    private void animateToolbar(int touchAction, int moveY, int lastY) {
        if (toolbar == null) {
            return;
        }
        new StringBuilder().append(moveY).append("<==========>").append(lastY);
        // True when the direction differs from the stored isZoom state; a toolbar animation
        // already running is cancelled only then, so repeated moves the same way let it finish.
        boolean newToolbarAnimation = (moveY - lastY < 0) != ReaderApplication.getInstace().isZoom;
        if (toolbarAnimator != null && toolbarAnimator.isRunning() && newToolbarAnimation) {
            toolbarAnimator.cancel();
        }
        if (contentAnimator != null && contentAnimator.isRunning()) {
            contentAnimator.cancel();
        }
        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }

        if (moveY - lastY < 0) {//手指向上推
            if (!ReaderApplication.getInstace().isZoom) {
                View mView = toolbar;
                // Slides the toolbar from wherever it is now up by 46dp, its height; when the
                // slide ends the shadow shows and the status bar is switched to light mode if
                // DeviceCheck.isAtLeastM() holds.
                toolbarAnimator = ObjectAnimator.ofFloat(mView, "translationY", mView.getTranslationY(), -DensityUtils.dip2px(context, 46));
                ViewGroup.LayoutParams lp = toolbarLayout.getLayoutParams();

                toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                    @SuppressLint("ResourceAsColor")
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        shadowView.setVisibility(View.VISIBLE);
                        if (DeviceCheck.isAtLeastM()) { // 安卓 6.x 沉浸式
                            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        }
                    }
                });
            }

        } else {//手指向下拉
            View mView1 = toolbar;
            ViewGroup.LayoutParams lp = toolbarLayout.getLayoutParams();
            // Only a collapsed toolbar is brought back: it slides to 0, and when it ends the
            // shadow hides and the system UI flags go back to LAYOUT_STABLE.
            if (ReaderApplication.getInstace().isZoom) {
                toolbarAnimator = ObjectAnimator.ofFloat(mView1, "translationY", mView1.getTranslationY(), 0);
                toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                    @SuppressLint("ResourceAsColor")
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        shadowView.setVisibility(View.GONE);
                        if (DeviceCheck.isSupported()) {
                            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        }
                    }
                });
            }
        }

        // When this flag is true, one of the two branches above has just built a new animator, so
        // a leftover animator from an earlier gesture is never started again.
        if (toolbarAnimator != null && newToolbarAnimation) {
            toolbarAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
            toolbarAnimator.start();
            toolbarAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
        }

        // The content view moves with the toolbar by the same 46dp (or back to 0) so they stay
        // aligned, and isZoom records the new state for the next gesture and for onFragmentResume.
        if (moveY - lastY < 0) {
            ReaderApplication.getInstace().isZoom = true;
            View mContentView = contentView;
            contentAnimator = ObjectAnimator.ofFloat(mContentView, "translationY", mContentView.getTranslationY(), -DensityUtils.dip2px(context, 46));
        } else {
            View mContentView = contentView;
            contentAnimator = ObjectAnimator.ofFloat(mContentView, "translationY", mContentView.getTranslationY(), 0);
            ReaderApplication.getInstace().isZoom = false;
        }

        if (contentAnimator != null) {
            contentAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
            contentAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            contentAnimator.start();
        }
    }

    /**
     * 合并热门评论与普通评论，热门评论最多取 hotCount 条
     */
    private ArrayList<NewsComment.ListEntity> mergeComments(ArrayList<NewsComment.ListEntity> hot, ArrayList<NewsComment.ListEntity> normal) {
        Logger2.warn(className, className + "AAA-getCommentData-0-" + commentList.size());

        normalLoaded = false;
        hotLoaded = false;
        if (isFirstLoad) {
            isFirstLoad = false;
        }

        //合并评论
        ArrayList<NewsComment.ListEntity> commentsEntity = new ArrayList<>();
        if (hot != null && hot.size() > 0) {
            // 热门评论数
            hotCount = Math.min(3, hot.size());
            for (int i = 0; i < hotCount; i++) {
                hot.get(i).setIsHotComment(true);
                commentsEntity.add(hot.get(i));
            }
        } else {
            // With no hot comments hotCount drops to 0 until a later merge finds some again.
            hotCount = 0;
        }
        if (normal != null && normal.size() > 0) {
            commentsEntity.addAll(normal);
        }
        return commentsEntity;
    }

    /**
     * Asks for the hot comments of this discussion; the whole set is requested every time, with no
     * paging.
     */
    private void loadHotComments() {
        commentPresenter4.requestHotComments(String.valueOf(discussId), sourceType);
    }

    /**
     * Requests a page of normal comments starting at the cursor in lastFileId and commentOffset;
     * refreshComments and both comment-message handlers reset them to "0" and 0 before calling.
     */
    private void loadNormalComments() {
        commentPresenter4.requestComments(String.valueOf(discussId), sourceType, lastFileId, commentOffset, 0, false, null);
    }

    // 按宽高比计算单图的显示尺寸
    private TopicImageBean computeImageBean(Context context, float imagHeight, float imageWidth) {
        int avatarMarginsAndWidth = DensityUtils.dip2px(context, 154);
        int ivWidthMax = application.screenWidth - avatarMarginsAndWidth;
        int ivWidthInner = ivWidthMax - 12;
        float ivWidthMax80 = (float) (ivWidthInner * 0.72);
        float num = imageWidth / imagHeight;
        TopicImageBean topicImageBean = new TopicImageBean();
        if (num < 0) {
            topicImageBean.setImageWidth(ivWidthMax80 / (float) 3);
            topicImageBean.setImageHeight(ivWidthMax80);
        } else if (0 <= num && num <= 1) {
            topicImageBean.setImageWidth(ivWidthMax80 * num);
            topicImageBean.setImageHeight(ivWidthMax80);
        } else if (1 <= num && num <= 3) {
            topicImageBean.setImageWidth(ivWidthMax80);
            topicImageBean.setImageHeight(ivWidthMax80 / num);
        } else if (3 < num) {
            topicImageBean.setImageWidth(ivWidthMax);
            // ivWidthInner / 3 is integer division, so the height is rounded down before it is
            // stored as a float.
            topicImageBean.setImageHeight(ivWidthInner / 3);
        }
        return topicImageBean;
    }

    /**
     * Needs discussContent already set. It fires an image-info request through ImageInfoLoader
     * only when there is exactly one picture with a non-empty URL, with this fragment as the
     * listener.
     */
    private void prefetchSinglePic() {
        if (discussContent.getAttUrls() == null) {
            return;
        }
        if (discussContent.getAttUrls().getPics() == null) {
            return;
        }
        List<TopicDiscussContentResponse.AttUrlsEntity.PicsEntity> pics = discussContent.getAttUrls().getPics();
        if (pics != null && pics.size() > 0) {
            String picUrl = pics.get(0).getUrl();
            if (discussContent.getAttUrls().getPics().size() == 1) {
                if (!StringUtils.isEmpty(picUrl)) {
                    new ImageInfoLoader(this).requestInfo(picUrl);
                }
            }

        }
    }

    /**
     * Adds the OSS image/info query so the reply can be parsed by OssImageInfoBean for the image's
     * pixel height and width; that is how the single-image and video-cover paths get their sizes.
     */
    private String toOssInfoUrl(String imageUrl) {
        return imageUrl + "?x-oss-process=image/info";
    }

    /**
     * Loads the discussion body; the response is bound in setTopicDiscussContent.
     */
    private void loadMainDetail() {
        discussPresenter.loadDiscussContent(String.valueOf(discussId));
    }

    /**
     * Inflated with the list as parent but not attached, so it gets ListView layout params, then
     * added as a list header. initView calls this before initListeners sets the adapter, which
     * keeps the header-before-adapter order that ListView expects. The praise button gets a
     * rounded background whose fill depends on dark mode.
     */
    private void bindTopHeader() {
        headerView = LayoutInflater.from(context).inflate(R.layout.activity_topic_discuss_detail_top, lvTopicDiscussContent, false);
        llEmptyComment = (LinearLayout) headerView.findViewById(R.id.ll_topic_discuss_empty_comment);
        tvReport = (TextView) headerView.findViewById(R.id.text_newcomment_report);
        imgFace = (CircleImageView) headerView.findViewById(R.id.img_topic_discuss_face);
        tvName = (TextView) headerView.findViewById(R.id.tv_topic_discuss_name);
        tvDate = (TextView) headerView.findViewById(R.id.tv_topic_discuss_date);
        llItem = (LinearLayout) headerView.findViewById(R.id.ll_topic_discuss_item);
        tvContent = (TypefaceTextViewInCircle) headerView.findViewById(R.id.tv_topic_discuss_content);
        webContent = (WebView) headerView.findViewById(R.id.ttopic_discuss_content_webview);

        imgOnePic = (ImageView) headerView.findViewById(R.id.img_topic_discuss_one_pic);
        rvImages = (MyRecycelView) headerView.findViewById(R.id.rv_topic_discuss_image);
        greatCountView = (TypefaceTextViewInCircle) headerView.findViewById(R.id.tv_topic_discuss_great_count);
        praiseIncrementView = (TypefaceTextViewInCircle) headerView.findViewById(R.id.tv_topic_discuss_dianzan_1);
        imgGreat = (ImageView) headerView.findViewById(R.id.img_topic_discuss_great_image);
        imgDianzanCancel = (ImageView) headerView.findViewById(R.id.img_topic_discuss_cancel_image);
        llGreat = (LinearLayout) headerView.findViewById(R.id.ll_topic_discuss_great);

        imgVideoCover = (ImageView) headerView.findViewById(R.id.img_news_item_big_riv_image);
        rflVideoImage = (RatioFrameLayout) headerView.findViewById(R.id.rfl_news_item_big_image);
        llVideoPlayer = (LinearLayout) headerView.findViewById(R.id.ll_videoplayer);
        smallPlayerLayout = (RelativeLayout) headerView.findViewById(R.id.small_player_layout);
        playerLayout = (RelativeLayout) headerView.findViewById(R.id.player_layout);
        videoTopLayout = (RelativeLayout) headerView.findViewById(R.id.video_top_layout);
        btnStopPlay = (ImageButton) headerView.findViewById(R.id.controller_stop_play2);
        tvVideoTitle = (TextView) headerView.findViewById(R.id.videoplayer_title);
        seekBar = (SeekBar) headerView.findViewById(R.id.bottom_progress_bar2);
        lvTopicDiscussContent.addHeaderView(headerView);

        llGreat.setBackground(DrawableUtils.createRoundDrawable(DensityUtils.dip2px(context, 20), (application.isDarkMode ? getResources().getColor(R.color.gray_f6f6f6_dark) : Color.parseColor("#F6F6F6")), false, DensityUtils.dip2px(context, 1)));
    }

    /**
     * The local count read here is a local variable apart from the praiseCount field; above zero
     * it shows the filled icon. A click when already praised only shows a toast. Otherwise it
     * swaps icons, plays the +1 animation, adds one to the response's count, stores it locally at
     * once and sends the praise request. A failed request only shows a toast, so the local praise
     * stays recorded.
     */
    private void bindPraise() {
        praiseStore = new TopicDiscussDao(context);
        int praiseCount = praiseStore.getPraiseCount(discussContent.getDiscussID());
        imgDianzanCancel.setColorFilter(dialogColor);
        if (praiseCount > 0) {
            imgGreat.setVisibility(View.GONE);
            imgDianzanCancel.setVisibility(View.VISIBLE);
        } else {
            imgGreat.setVisibility(View.VISIBLE);
            imgDianzanCancel.setVisibility(View.GONE);
        }

        greatCountView.setText(String.valueOf(discussContent.getPraiseCount()));
        praiseIncrementView.setVisibility(View.GONE);
        llGreat.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (TopicDiscussDetailFragment.this.imgDianzanCancel.getVisibility() == View.VISIBLE) {
                    ToastUtils.show(context.getString(R.string.comment_dianzan_des));
                } else {

                    if (TopicDiscussDetailFragment.this.greatCountView != null) {
                        TopicDiscussDetailFragment.this.imgGreat.setVisibility(View.GONE);
                        TopicDiscussDetailFragment.this.imgDianzanCancel.setVisibility(View.VISIBLE);
                        final Animation anim = AnimationUtils.loadAnimation(TopicDiscussDetailFragment.this.context, R.anim.dianzan);
                        anim.setAnimationListener(new Animation.AnimationListener() {
                            public void onAnimationEnd(Animation animation) {
                                TopicDiscussDetailFragment.this.praiseIncrementView.setVisibility(View.GONE);
                                TopicDiscussDetailFragment.this.praiseIncrementView.clearAnimation();
                            }

                            public void onAnimationRepeat(Animation animation) {

                            }

                            public void onAnimationStart(Animation animation) {
                                // onAnimationStart runs once the animation begins drawing, after
                                // the click handler has already added one, so the count shown here
                                // is the new value.
                                TopicDiscussDetailFragment.this.greatCountView.setText(String.valueOf(TopicDiscussDetailFragment.this.discussContent.getPraiseCount()));
                                TopicDiscussDetailFragment.this.praiseIncrementView.setVisibility(View.VISIBLE);
                            }

                        });
                        TopicDiscussDetailFragment.this.praiseIncrementView.startAnimation(anim);
                    }

                    TopicDiscussDetailFragment.this.discussContent.setPraiseCount(TopicDiscussDetailFragment.this.discussContent.getPraiseCount() + 1);
                    // 点赞
                    praiseStore.insertPraise(discussContent.getDiscussID(), TopicDiscussDetailFragment.this.discussContent.getPraiseCount());

                    PraiseRequest praiseRequest = new PraiseRequest(null);
                    praiseRequest.praiseDiscuss(TopicDiscussDetailFragment.this.discussContent.getDiscussID(), new ResultCallback<String>() {

                        @Override
                        public void onEmpty(String errorEvent) {
                            ToastUtils.show(context.getString(R.string.base_operator_fail));
                        }

                        @Override
                        public void onSuccess(String result) {
                            // The reply is JSON with a "praiseCount" key; only a positive value
                            // replaces the field and sets isPraised, so onDestroy posts the
                            // update. A reply that fails to parse is only logged.
                            if (!StringUtils.isEmpty(result)) {
                                try {
                                    JSONObject praiseObject = new JSONObject(result);
                                    int praiseCount = praiseObject.getInt("praiseCount");
                                    if (praiseCount > 0) {
                                        TopicDiscussDetailFragment.this.praiseCount = praiseCount;
                                        isPraised = true;
                                        Logger2.warn("prise-onSuccess", "prise-onSuccess:" + praiseCount);
                                    }
                                } catch (JSONException e) {
                                    Logger2.warn("prise-onFail", "prise-onFail:" + e.toString());
                                }
                            }

                        }

                        @Override
                        public void onStart() {
                        }
                    });

                }

            }
        });

    }

    /**
     * Ends a load cycle: clears the loaded and refresh flags, passes the show mode to the adapter,
     * and either gives the adapter the merged list with hotCount or clears it and shows the empty
     * placeholder. Both the refresh and load-more indicators are finished on every call, so
     * neither spinner stays up after a merge.
     */
    @SuppressLint("DefaultLocale")
    private void showComments(String showType) {
        normalLoaded = false;
        hotLoaded = false;
        isRefresh = false;
        commentListAdapter.showType = showType;
        // 刷新
        if (commentList.size() > 0) {
            Logger2.warn(className, className + ":mCommentData:" + commentList.size());
            llEmptyComment.setVisibility(View.GONE);
            commentListAdapter.setComments(commentList, hotCount);
        } else {
            commentListAdapter.clearComments();
            llEmptyComment.setVisibility(View.VISIBLE);
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Runs on the main thread for delete results: shows a success toast or the message, then
     * reloads hot and normal comments from the start with isRefresh set so both replies replace
     * the old lists. The discussion body is not reloaded, unlike refreshComments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CommentMsg(CommentDeleteMsg msg) {

        if (msg.isSuccess()) {
            ToastUtils.show("删除成功");
        } else {
            ToastUtils.show(msg.msg);
        }

        isRefresh = true;
        isLoadMore = false;
        lastFileId = "0";
        commentOffset = 0;

        loadHotComments();
        loadNormalComments();
    }

    @Override
    protected void initArguments(Bundle bundle) {
        this.arguments2 = bundle;
        this.isHomeScroll = bundle.getBoolean("isHomeScroll", false);
        this.isCreationArticle = bundle.getBoolean("isCreationArticle", false);
        if (bundle.getBoolean("isHome")) {
            isHome = true;
        } else {
            isHome = false;
        }
        this.topicTitle = bundle.getString("topicTitle", "话题");
        this.topicId = bundle.getString("topicID");
        this.discussId = bundle.getInt("discussID");
        if (bundle.getSerializable("configBean") != null) {
            listConfigBean = (TopicDetailDiscussListResponse.ConfigBean) bundle.getSerializable("configBean");
        }
        if (bundle.getSerializable("mainConfigBean") != null) {
            mainConfigBean = (TopicDetailMainInfoResponse.ConfigEntity) bundle.getSerializable("mainConfigBean");
        }

        if (isHome) {
            columnInfo = (Column) bundle.getSerializable("column");
            if (columnInfo != null) {
                String keyword = columnInfo.keyword;
                if (!StringUtils.isEmpty(keyword)) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(keyword);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    this.discussId = jsonObject != null ? jsonObject.optInt("discussID") : 0;
                    this.topicId = jsonObject != null ? jsonObject.optString("topicDetailID") : null;
                } else {
                    this.discussId = 0;
                    this.topicId = null;
                }
            } else {
                this.discussId = 0;
                this.topicId = null;
            }
        }

        if (bundle.getBoolean("fromUserArticle")) {
            this.arguments2.putInt("sourceType", 13);
            this.arguments2.putInt("articleType", 25);
            int articleID = bundle.getInt("articleID", 0);
            this.arguments2.putInt("newsid", articleID);
        } else {
            this.arguments2.putInt("sourceType", sourceType);
            this.arguments2.putInt("articleType", 103);
            this.arguments2.putInt("newsid", discussId);
        }

        this.arguments2.putString("topic", topicTitle);
        // Falls back to the topic title when no "newsTitle" is given; setTopicDiscussContent later
        // overwrites it with the response title, and shareDiscuss uses it as the share title.
        this.newsTitle2 = bundle.getString("newsTitle") == null ? topicTitle : bundle.getString("newsTitle");
        this.columnFullName = bundle.getString("columnFullName", "");
        this.isFromTopicDetail = bundle.getBoolean("isFromTopicDetail", true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_discuss_detail;
    }

    @Override
    protected void initView() {
        startTime = System.currentTimeMillis() / 1000;
        if (DeviceCheck.isPermitted()) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        statusBarHeight = application.staBarHeight;
        // The check avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (ReaderApplication.getInstace().configresponse.theme.themeColor != null) {
            themeData15.themeColor = application.configresponse.theme.themeColor;
        }
        // A cached placeholder bitmap is used only when the theme names a placeholder image and
        // the cached file exists; otherwise the bundled holder drawable is used.
        if (themeData15 != null && !StringUtils.isEmpty(themeData15.placeholderImg) && new File(StoragePaths.cachePath + "/bitmap_md21.png").exists()) {
            placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.cachePath + "/bitmap_md21.png"));
        } else {
            placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_21);
        }
        // On the home page no back control is shown; elsewhere the config picks either the
        // toolbar-top back area, which calls the activity's back handling, or the separate back
        // layout.
        if (isHome) {//首页
            llTopicDetailBack.setVisibility(View.GONE);
        } else {
            if (application.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {
                llTopicDetailBack.setVisibility(View.GONE);
                left_layout.setVisibility(View.VISIBLE);
                left_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activity != null) {
                            activity.onBackPressed();
                        }
                    }
                });
            } else {
                llTopicDetailBack.setVisibility(View.VISIBLE);
                left_layout.setVisibility(View.GONE);
            }
        }

        //首次加载
        this.appbarLayoutTopic.setVisibility(View.GONE);
        this.avloadingprogressbar.setIndicatorColor(this.dialogColor);
        avloadingprogressbar.setVisibility(View.VISIBLE);
        lvTopicDiscussContent.setVisibility(View.GONE);

        // Must run before initListeners: the adapter set there needs the header already added, and
        // the callbacks write into the header widgets.
        bindTopHeader();
        // INVISIBLE rather than GONE keeps the input's space in the bottom bar when comments are
        // closed.
        this.edtTopicDiscussInputComment.setVisibility(canCloseAllComments() ? View.INVISIBLE : View.VISIBLE);
        if (application.isDarkMode) {
            // Assumes the input's background drawable is a GradientDrawable so its fill can be set
            // to the dark card color.
            GradientDrawable d = (GradientDrawable) this.edtTopicDiscussInputComment.getBackground();
            d.setColor(getResources().getColor(R.color.card_bg_color_dark));
        }
        this.edtTopicInputTopic.setVisibility(View.GONE);

        initFooter();
        initListeners();

        // Linkage needs all of: isHomeScroll, fence scrolling on, a host toolbar, toolbarMode 0
        // and the header flag "1". Then the list gets 86dp plus status bar of top padding for the
        // toolbar and the 40dp strip above it; otherwise only 46dp plus status bar.
        if (isHomeScroll) {
            if (application.configBean.FenceSetting.isScroll) {
                if (toolbar != null && toolbarMode == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                    lvTopicDiscussContent.setPadding(0, DensityUtils.dip2px(context, 46 + 40) + application.staBarHeight, 0, 0);

                    // Returns false so the list still receives every event and scrolls normally.
                    // DOWN resets the reference Y; each MOVE more than 20px from the previous one
                    // triggers a slide, and lastY follows every move. Example: DOWN at 500, MOVE
                    // to 490 (10px, nothing), MOVE to 460 (-30px) collapses the toolbar.
                    lvTopicDiscussContent.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            float nowTouchY = event.getY();
                            float nowToolbarY = toolbar.getTranslationY();
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN: {
                                    downY = (int) event.getY();
                                    lastTouchY = downY;
                                    lastY = downY;
                                    break;
                                }

                                case MotionEvent.ACTION_MOVE: {

                                    moveY = (int) event.getY();
                                    float mv = lastTouchY;
                                    new StringBuilder().append(lastY).append("Action_up").append(moveY).append("<==========>").append(moveY - lastY);
                                    //间距
                                    if (Math.abs(moveY - lastY) > 20) {
                                        animateToolbar(MotionEvent.ACTION_DOWN, moveY, lastY);
                                    }

                                    lastTouchY = nowTouchY;
                                    lastY = moveY;
                                    break;
                                }
                            }
                            return false;
                        }
                    });
                } else {
                    lvTopicDiscussContent.setPadding(0, DensityUtils.dip2px(context, 40 + 6) + application.staBarHeight, 0, 0);
                }
            }

        }

        // When scrolling stops with row 0 first, the list counts as at top only if that row's top
        // is exactly 0. During scrolling it counts as at top only when row 0 is first and the
        // offset equals 40dp plus the home toolbar height plus the status bar, which matches the
        // linkage padding.
        lvTopicDiscussContent.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (lvTopicDiscussContent.getFirstVisiblePosition() == 0) {
                        View firstVisibleItemView = lvTopicDiscussContent.getChildAt(0);
                        if (firstVisibleItemView != null && firstVisibleItemView.getTop() == 0) {
                            isScrolledTop = true;
                            new StringBuilder().append(firstVisibleItemView.getTop()).append("===============>").append(isScrolledTop);
                        } else {
                            isScrolledTop = false;
                            new StringBuilder().append(firstVisibleItemView.getTop()).append("===============>").append(isScrolledTop);
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                int dis = getScrollOffset();
                if (firstVisibleItem == 0 && Math.abs(DensityUtils.dip2px(context, 40) + ReaderApplication.getInstace().homeToolbarTopHeight + application.staBarHeight) == Math.abs(dis)) {
                    isScrolledTop = true;
                } else {
                    isScrolledTop = false;
                }
            }
        });
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initBundle(Bundle savedInstanceState) {

    }

    @Override
    protected void onFragmentResume() {
        if (isHomeScroll) {
            if (application.configBean.FenceSetting.isScroll) {
                if (toolbar != null && toolbarMode == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                    if (isScrolledTop && ReaderApplication.getInstace().isZoom) {
                        lvTopicDiscussContent.scrollBy(0, DensityUtils.dip2px(context, 46));
                        isScrolledTop = false;
                    }
                }
            }
        }

        if (isFragmentVisible(getParentFragment())) {
            refreshComments();
        }
    }

    @Override
    protected void onFragmentPause() {

    }

    /**
     * With a null toolbar the constructor returns before storing anything, which leaves linkage
     * off exactly as with the no-argument constructor.
     */
    public TopicDiscussDetailFragment(Toolbar toolbar, LinearLayout mContentView, View mToolbarLayout, LinearLayout bottomLayout, View extraView, int toolbarMode, View shadowView) {
        super();
        if (toolbar == null) {
            return;
        }
        this.bottomLayout = bottomLayout;
        this.contentView = mContentView;
        this.toolbarLayout = mToolbarLayout;
        this.toolbar = toolbar;
        this.extraView = extraView;
        this.toolbarMode = toolbarMode;
        this.shadowView = shadowView;
    }

    @Override
    public void setTopicDiscussContent(TopicDiscussContentResponse topicDiscussContentResponse) {
        if (topicDiscussContentResponse != null) {
            pendingReload = true;
            discussContent = topicDiscussContentResponse;
            shareImgUrl = topicDiscussContentResponse.getImgUrl();
            newsTitle2 = topicDiscussContentResponse.getTitle();
            praiseCount = topicDiscussContentResponse.getPraiseCount();
            commentCount = topicDiscussContentResponse.getCommentCount();
            prefetchSinglePic();
            bindPraise();
            topicTitle = topicDiscussContentResponse.getTitle();
            imgUrl = topicDiscussContentResponse.getImgUrl();
            commentListAdapter.setDiscussConfig(topicDiscussContentResponse.getConfig());

            left_back.setColorFilter(Color.parseColor(application.configBean.TopNewSetting.toolbar_icon_bg));
            // Coming from topic detail, the toolbar takes the theme color and the title "详情", with
            // status-bar padding added to its height so it sits under the transparent status bar
            // set in initView.
            if (isFromTopicDetail) {
                topicToolbar.setBackgroundColor(dialogColor);
                tvTopicDicussDetailTitle.setText("详情");
                imgTopicDiscussDetailTopImg.setBackgroundColor(dialogColor);
                imgTopicDiscussDetailTopImgBg.setBackgroundColor(dialogColor);
                topicToolbar.setPadding(0, statusBarHeight, 0, 0);
                DensityUtils.setViewHeight(topicToolbar, DensityUtils.dip2px(context, 46) + statusBarHeight);
            } else {
                tvTopicDicussDetailTitle.setText(topicTitle);
                if (DeviceCheck.isPermitted()) {
                    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                }
                imgTopicDiscussDetailTopImg.setBackgroundColor(dialogColor);
                imgTopicDiscussDetailTopImgBg.setBackgroundColor(dialogColor);

                //沉侵式添加
                if (application.userNewHome  || Color.parseColor(application.configBean.TopNewSetting.toolbar_status_color) == getResources().getColor(R.color.white) || themeData15.themeGray == 1) {
                    topicToolbar.setPadding(0, statusBarHeight, 0, 0);
                    DensityUtils.setViewHeight(topicToolbar, DensityUtils.dip2px(context, 46) + statusBarHeight);
                } else {
                    applyStatusBar();
                }
            }

            String faceUrl = topicDiscussContentResponse.getFaceUrl();
            // GIF avatars are resized to a 160x160 fill and keep their format, while others are
            // also converted to WebP. A missing context returns before anything else is bound,
            // leaving the spinner showing.
            if (!StringUtils.isEmpty(faceUrl)) {
                if (DeviceCheck.isAvailable()) {
                    if (context == null) {
                        return;
                    }
                } else {
                    if (context == null) {
                        return;
                    }
                }
                Glide.with(context).load(topicDiscussContentResponse.getFaceUrl()
                        + (topicDiscussContentResponse.getFaceUrl() != null && (topicDiscussContentResponse.getFaceUrl().endsWith(".gif") || topicDiscussContentResponse.getFaceUrl()
                        .endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1" :
                        "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1/format,webp"))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(R.drawable.sub_normal_icon11)
                        .into(imgFace);
            } else {
                imgFace.setImageResource(R.drawable.sub_normal_icon11);
            }
            if (themeData15.themeGray == 1) {
                ImageFilters.applyGrayscale(imgFace);
            }

            // Only an author with a positive uid gets a tap that opens their user page.
            if (topicDiscussContentResponse.getUid() > 0) {
                imgFace.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SocialFeedHelper.openUserPage(context, "" + topicDiscussContentResponse.getUid(), 4, 0);
                    }
                });
            }
            String nickName = topicDiscussContentResponse.getNickName();
            // A blank nickname is shown as the deleted-user label.
            tvName.setText(StringUtils.isBlank(nickName) ? "注销用户" : (nickName));
            if (themeData15.themeGray == 1) {
                tvName.setTextColor(getResources().getColor(R.color.one_key_grey));
                this.praiseIncrementView.setTextColor(getResources().getColor(R.color.one_key_grey));
            } else {
                tvName.setTextColor(application.dialogColor);
                this.praiseIncrementView.setTextColor(application.dialogColor);
            }
            if (!StringUtils.isEmpty(topicDiscussContentResponse.getCreateTime())) {
                String localName = topicDiscussContentResponse.getIpLocation();
                tvDate.setText(DateUtil.formatDate(topicDiscussContentResponse.getCreateTime()) + localName);
            }

            // The report link is hidden on the user's own discussion; for others it opens
            // ReportActivity for this discussion ID with the home column's ID, or "0" without one.
            Account account = loadAccount();
            if (tvReport != null) {
                if (account != null && topicDiscussContentResponse.getUid() == account.getUid()) {
                    tvReport.setVisibility(View.GONE);
                } else {
                    tvReport.setVisibility(View.VISIBLE);
                    tvReport.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("target", "3");
                            bundle.putString("targetID", topicDiscussContentResponse.getDiscussID() + "");
                            bundle.putString("targetType", "0");
                            bundle.putString("columnID", TopicDiscussDetailFragment.this.columnInfo != null ? TopicDiscussDetailFragment.this.columnInfo.columnId + "" : "0");
                            bundle.putString("reportTitle", "");
                            intent.putExtras(bundle);
                            intent.setClass(context, ReportActivity.class);
                            context.startActivity(intent);
                        }
                    });
                }
            }

            //内容列表图片显示逻辑
            if (isCreationArticle || (!StringUtils.isBlank(topicDiscussContentResponse.getContent()) && topicDiscussContentResponse.getContent().contains("<p>")) || (!StringUtils.isBlank(topicDiscussContentResponse.getContent()) && topicDiscussContentResponse.getContent().contains("<font"))) {
                webContent.setVisibility(View.VISIBLE);
                tvContent.setVisibility(View.GONE);
                String data = topicDiscussContentResponse.getContent();
                webContent.loadDataWithBaseURL("", data, "text/html", "utf-8", null);
            } else {
                StringUtils.setContentText(context, tvContent, topicDiscussContentResponse.getContent());
            }

            if (!StringUtils.isBlank(topicDiscussContentResponse.getContent()) && topicDiscussContentResponse.getContent().contains("<p>") && topicDiscussContentResponse.getContent().contains("</p>")) {
                // Html.fromHtml with FROM_HTML_MODE_COMPACT exists from API 24; older devices use
                // the one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tvContent.setText(Html.fromHtml(topicDiscussContentResponse.getContent(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    tvContent.setText(Html.fromHtml(topicDiscussContentResponse.getContent()));
                }
            }

            // Pictures take priority: the video branch runs only when the response has no picture
            // list at all. No pictures hides both views, one uses the single sized image, and
            // several use the three-column grid.
            if (topicDiscussContentResponse.getAttUrls() != null && topicDiscussContentResponse.getAttUrls().getPics() != null) {
                if (topicDiscussContentResponse.getAttUrls().getPics().size() == 0) {
                    imgOnePic.setVisibility(View.GONE);
                    rvImages.setVisibility(View.GONE);
                } else if (topicDiscussContentResponse.getAttUrls().getPics().size() == 1) {
                    //单图
                    final String picUrl = topicDiscussContentResponse.getAttUrls().getPics().get(0).getUrl();
                    final String picConfigUrl = TopicDetailDiscussListResponse.ConfigBean.getPicConfigUrl(this.listConfigBean, picUrl, true);
                    // The image is loaded only after its size arrives: the OSS info reply's height
                    // and width go through computeImageBean, and the view is resized before Glide
                    // loads the configured URL. If the info request fails, nothing is loaded into
                    // the view.
                    ApiClient.getInstance().getRequest(toOssInfoUrl(picUrl), new ResultCallback<String>() {
                        @Override
                        public void onEmpty(String errorEvent) {

                        }

                        @Override
                        public void onSuccess(String result) {
                            if (!StringUtils.isEmpty(result)) {
                                OssImageInfoBean ossImageInfoBean = OssImageInfoBean.objectFromData(result);
                                if (ossImageInfoBean != null) {
                                    float imageHeight = Float.parseFloat(ossImageInfoBean.getImageHeight().getValue());
                                    float imageWidth = Float.parseFloat(ossImageInfoBean.getImageWidth().getValue());
                                    TopicImageBean topicImageBean = computeImageBean(context, imageHeight, imageWidth);
                                    ViewGroup.LayoutParams layoutParams = imgOnePic.getLayoutParams();
                                    layoutParams.width = (int) topicImageBean.getImageWidth();
                                    layoutParams.height = (int) topicImageBean.getImageHeight();
                                    imgOnePic.setLayoutParams(layoutParams);
                                    Glide.with(ReaderApplication.getInstace()).load(picConfigUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgOnePic);
                                }
                            }
                        }

                        @Override
                        public void onStart() {

                        }
                    });

                    // The grayscale filter is set on the view right away, so it also covers the
                    // image Glide loads later.
                    if (themeData15.themeGray == 1) {
                        ImageFilters.applyGrayscale(imgOnePic);
                    }
                    imgOnePic.setVisibility(View.VISIBLE);
                    rvImages.setVisibility(View.GONE);
                    // Opens the image viewer with only the configured single-image URL, at
                    // position 0.
                    imgOnePic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ArrayList<String> picsList = new ArrayList<>();
                            picsList.add(picConfigUrl);
                            Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putStringArrayList("topic_discuss_images_list", picsList);
                            bundle.putInt("current_image_positon", 0);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    });
                } else {
                    // The grid adapter gets the raw URLs plus the config. The divider is added
                    // only the first time because this method runs again on every refresh, and a
                    // second decoration would stack.
                    imgOnePic.setVisibility(View.GONE);
                    rvImages.setVisibility(View.VISIBLE);
                    ArrayList<String> picsList = new ArrayList<>();
                    for (TopicDiscussContentResponse.AttUrlsEntity.PicsEntity picsEntity : topicDiscussContentResponse.getAttUrls().getPics()) {
                        String url = picsEntity.getUrl();
                        picsList.add(url);
                    }
                    discussImageAdapter = new TopicDetailDiscussAdapter(context, picsList);
                    discussImageAdapter.setConfig(this.listConfigBean);
                    rvImages.setLayoutManager(new GridLayoutManager(context, 3));
                    if (rvImages.getItemDecorationCount() <= 0) {
                        rvImages.addItemDecoration(new GridDividerDecoration(context, getResources().getDrawable(R.drawable.topic_discuss_image_show_divider)));
                    }
                    rvImages.setAdapter(discussImageAdapter);
                    Logger2.warn(className, className + "-rvTopicDiscussImage.getWidth():" + rvImages.getWidth());
                    discussImageAdapter.setOnItemClickListener(new TopicDetailDiscussAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // The list is rebuilt at click time from the response, and each URL is
                            // rewritten through getPicConfigUrl only when listConfigBean exists,
                            // so the viewer opens at the tapped position with the same order as
                            // the grid.
                            ArrayList<String> picsList = new ArrayList<>();
                            for (TopicDiscussContentResponse.AttUrlsEntity.PicsEntity picsEntity : topicDiscussContentResponse.getAttUrls().getPics()) {
                                String url = picsEntity.getUrl();
                                if (listConfigBean != null) {
                                    url = TopicDetailDiscussListResponse.ConfigBean.getPicConfigUrl(listConfigBean, url, true);
                                }
                                picsList.add(url);
                            }
                            Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putStringArrayList("topic_discuss_images_list", picsList);
                            bundle.putInt("current_image_positon", position);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    });
                }
            } else if (topicDiscussContentResponse.getAttUrls() != null && topicDiscussContentResponse.getAttUrls().getVideos() != null) {
                llVideoPlayer.setVisibility(View.VISIBLE);
                rflVideoImage.setRatioCusCode(ImageUrlResizer.getInstance().ratioForIndex(5));
                smallPlayerLayout.setVisibility(View.VISIBLE);
                if (topicDiscussContentResponse.getAttUrls().getVideoPics() != null && topicDiscussContentResponse.getAttUrls().getVideoPics().size() > 0) {
                    if (topicDiscussContentResponse.getAttUrls().getVideoPics() != null && topicDiscussContentResponse.getAttUrls().getVideoPics().size() > 0) {
                        // The cover's OSS size info decides the layout. If the info request fails,
                        // the raw cover URL is loaded center-cropped without resizing the view.
                        ApiClient.getInstance().getRequest(toOssInfoUrl(topicDiscussContentResponse.getAttUrls().getVideoPics().get(0).getUrl()), new ResultCallback<String>() {
                            @Override
                            public void onEmpty(String errorEvent) {
                                Glide.with(ReaderApplication.getInstace()).load(topicDiscussContentResponse.getAttUrls().getVideoPics().get(0).getUrl())
                                        .centerCrop()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(imgVideoCover);
                            }

                            @Override
                            public void onSuccess(String result) {
                                if (!StringUtils.isEmpty(result)) {
                                    OssImageInfoBean mOssImageInfoBean = OssImageInfoBean.objectFromData(result);
                                    float videoImageWidth = 0;
                                    float videoImageHeight = 0;
                                    if (mOssImageInfoBean != null) {
                                        videoImageHeight = Float.parseFloat(mOssImageInfoBean.getImageHeight().getValue());
                                        videoImageWidth = Float.parseFloat(mOssImageInfoBean.getImageWidth().getValue());
                                        // Wide covers get a box of screen width minus 54dp by half
                                        // the screen width; on a 1080px screen at density 3 that
                                        // is 918 by 540. The image is requested as a 720x405 fill,
                                        // in WebP unless it is a GIF.
                                        int dp54 = DensityUtils.dip2px(context, 54);
                                        int screenWidth = application.screenWidth;
                                        int ivHeight = screenWidth / 2;
                                        int ivWidth = screenWidth - dp54;
                                        //视频块
                                        ViewGroup.LayoutParams layoutParams = imgVideoCover.getLayoutParams();
                                        layoutParams.width = ivWidth;
                                        layoutParams.height = ivHeight;
                                        imgVideoCover.setLayoutParams(layoutParams);

                                        if (videoImageWidth >= videoImageHeight) {
                                            Glide.with(ReaderApplication.getInstace())
                                                    .load(topicDiscussContentResponse.getAttUrls().getVideoPics().get(0).getUrl()
                                                            + (topicDiscussContentResponse.getAttUrls().getVideoPics().get(0).getUrl() != null && (topicDiscussContentResponse.getAttUrls().getVideoPics().get(0).getUrl().endsWith(".gif") || topicDiscussContentResponse.getAttUrls().getVideoPics().get(0).getUrl()
                                                            .endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,1/format,webp")
                                                    ).centerCrop()
                                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                    .into(imgVideoCover);


                                        } else {
                                            //竖图时
                                            TopicImageBean topicImageBean = computeImageBean(context, videoImageHeight, videoImageWidth);
                                            // Tall covers get a 9:16 box half of (screen width
                                            // minus 10dp) high; on a 1080px screen at density 3
                                            // that is 525 high and 525 / 16 * 9 = 288 wide,
                                            // because of integer division.
                                            int avatarMarginsAndWidth = DensityUtils.dip2px(context, 10);
                                            int ivWidthMax = (application.screenWidth - avatarMarginsAndWidth) / 2;
                                            ViewGroup.LayoutParams layoutParams1 = imgVideoCover.getLayoutParams();
                                            layoutParams1.width = ivWidthMax / 16 * 9;
                                            layoutParams1.height = ivWidthMax;
                                            imgVideoCover.setLayoutParams(layoutParams1);

                                            Glide.with(ReaderApplication.getInstace()).load(topicDiscussContentResponse.getAttUrls().getVideoPics().get(0).getUrl()).centerCrop()
                                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                    .into(imgVideoCover);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onStart() {

                            }
                        });
                    }
                }

                if (themeData15.themeGray == 1) {
                    ImageFilters.applyGrayscale(imgVideoCover);
                }
                // When the config enables the monitor-return-home timer, it is disabled and
                // restarted with the configured time and a 1000ms step before playback; the first
                // video URL then plays in a separate activity.
                btnStopPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ReaderApplication.getInstace().configBean.FenceSetting.isOpeanMonitorReturnHome) {
                            MonitorTimer.enabled = false;
                            MonitorTimer.getInstance(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime, 1000L).restart();
                        }
                        String videoUrl = topicDiscussContentResponse.getAttUrls().getVideos().get(0).getUrl();
                        Intent intent = new Intent();
                        intent.setClass(context, VideoBraviZoViewActivity.class);
                        intent.putExtra("url", videoUrl);
                        context.startActivity(intent);
                    }
                });
            } else {
                imgOnePic.setVisibility(View.GONE);
                rvImages.setVisibility(View.GONE);
            }

            // First point where the list becomes visible; the app bar stays hidden on the home
            // page.
            if (isHome) {
                this.appbarLayoutTopic.setVisibility(View.GONE);
            } else {
                this.appbarLayoutTopic.setVisibility(View.VISIBLE);
            }
            avloadingprogressbar.setVisibility(View.GONE);
            lvTopicDiscussContent.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void getHotCommentsData(List<NewsComment.ListEntity> entities) {
        hotLoaded = true;
        if (entities != null && entities.size() > 0) {
            if (isRefresh || isFirstLoad) {    // 刷新
                hotComments.clear();
                commentList.clear();
            }

            hotComments.addAll(entities);
        } else {
            if (isRefresh) {
                hotComments.clear();
                commentList.clear();
            }
        }

        if (normalLoaded) {
            Logger2.warn(className, className + "AAA-getHotCommentsData-0-" + commentList.size());

            String showType = "1".equals(ReaderApplication.getInstace().configresponse.theme.discussShowType) ? "1" : "";
            if ("1".equals(showType)) {
                hotComments.clear();
            }
            commentList = mergeComments(hotComments, normalComments);
            Logger2.warn(className, className + "AAA-getHotCommentsData-1-" + commentList.size());

            showComments(showType);

        }
    }

    @Override
    public void setHasMoretData(boolean hasMore, String lastFileId, int commentOffset) {
        Logger2.warn(className, className + "AAA-setHasMoretData-hasMore-" + hasMore + "，" + "lastFileId：" + this.lastFileId);

        this.hasMore = hasMore;
        if (!"0".equals(lastFileId) && !StringUtils.isBlank(lastFileId)) {
            this.lastFileId = lastFileId;
        }
        if (commentOffset > 0) {
            this.commentOffset = commentOffset;
        } else {
            this.commentOffset = normalComments.size();
        }

        refreshLayout.setEnableLoadMore(hasMore);
    }

    @Override
    public void showError(String errorEvent) {

    }

    @SuppressLint("DefaultLocale")
    @Override
    public void getNomalCommentsData(List<NewsComment.ListEntity> entities, String showType) {
        normalLoaded = true;
        if (entities != null && entities.size() > 0) {
            if (isRefresh || isFirstLoad) {
                normalComments.clear();
                commentList.clear();
            }
            normalComments.addAll(entities);

            // 加载更多
            if (isLoadMore) {
                Logger2.warn(className, className + "AAA-getNomalCommentsData-isGetBottom-" + isLoadMore);
                isLoadMore = false;
                commentList.addAll(entities);
                commentListAdapter.appendComments(
                        entities);
            }

        } else {
            if (isRefresh) {
                normalComments.clear();
                commentList.clear();
            }
        }


        if (hotLoaded) {
            Logger2.warn(className, className + "AAA-getNomalCommentsData-0-" + commentList.size());
            // The theme's discussShowType of "1" wins over the value passed in, and it also
            // empties the hot list before the merge.
            if ("1".equals(ReaderApplication.getInstace().configresponse.theme.discussShowType)) {
                showType = "1";
            }
            if ("1".equals(showType)) {
                hotComments.clear();
            }
            commentList = mergeComments(hotComments, normalComments);
            Logger2.warn(className, className + "AAA-getNomalCommentsData-1-" + commentList.size());

            showComments(showType);

        }
    }

    @Override
    public void getOssImageInfo(OssImageInfoBean bean, int width) {

    }

    @Override
    public void hideLoading() {

    }


    @Override
    public void getNomalCommentsDataFromRealTime(List<NewsComment.ListEntity> entities) {

    }

    /**
     * Swaps whatever is in the small player area for this player and keeps it, so
     * onConfigurationChanged and releaseVideo can act on it; a null player changes nothing.
     */
    public void attachPlayer(AliyunVodPlayerView player) {
        if (player != null) {
            this.player = player;
            playerLayout.removeAllViews();
            playerLayout.addView(this.player);
        }
    }

    @Override
    public void onCommentItemDelete(HashMap itemMap) {
        // commentPresenter is the CommentPresenter2 created in initListeners.
        commentPresenter.deleteComment(itemMap);
    }

    /**
     * player is the view being shown; savedPlayer remembers it while it sits in the full-screen
     * video_layout so portrait mode can put it back in the small player area.
     */
    private AliyunVodPlayerView player;
    private AliyunVodPlayerView savedPlayer;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean portrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        if (player != null) {
            if (portrait) {
                if (video_layout.getChildCount() > 0) {
                    video_layout.removeAllViews();
                    attachPlayer(savedPlayer);
                }
            } else {
                ViewGroup parent = (ViewGroup) player.getParent();
                parent.removeAllViews();
                savedPlayer = player;
                video_layout.removeAllViews();
                video_layout.addView(player);
            }
            video_layout.setVisibility(portrait ? View.GONE : View.VISIBLE);
            player.setScreenMode(portrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            player.getmControlView().setScreenModeStatus(portrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            player.refreshControlScreenMode();
            player.setOpenGesture(!portrait);
            video_layout.bringToFront();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (discussPresenter != null) {
            discussPresenter.release();
            discussPresenter = null;
        }
        EventBus.getDefault().unregister(this);
        releaseVideo();
        // 点赞或评论后通知其他页面更新计数
        if (isPraised && discussContent != null) {
            EventBus.getDefault().postSticky(new BeanHolder.IntTripleHolder(discussId, praiseCount, commentCount));
        }
    }

    @Override
    public void onItemClick(Object item) {
        if (canCloseAllComments()) {
            return;
        }

        NewsComment.ListEntity commentItem = (NewsComment.ListEntity) item;
        String sourceName = getResources().getString(R.string.base_replay) + UrlUtils.decode(commentItem.getUserName());
        setCommentTarget(commentItem.getCommentID(), discussId, topicTitle, sourceName, columnInfo);
        showCommentDialog(true);
        if (commentDialog != null) {
            commentDialog.showDialog();
        }
    }

    @Override
    protected void onCommentCommitted(boolean committed) {
        if (committed) {
            isPraised = true;
        }
    }

    /**
     * Estimates the list's pixel scroll as the first visible position times that row's height,
     * minus the row's top, which treats every row above as the same height. Example: position 2,
     * row height 300, top -120 gives 720. An empty list gives 0.
     */
    public int getScrollOffset() {

        View c = lvTopicDiscussContent.getChildAt(0); //this is the first visible row
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = lvTopicDiscussContent.getFirstVisiblePosition();
        int top = c.getTop();
        return -top + firstVisiblePosition * c.getHeight();
    }

    /**
     * Presenters are created before refreshComments, which uses all three. The comment input sends
     * a user who is not logged in, where guest comments are off, to login, and a logged-in typed
     * user without a mobile number, where binding is required, to phone binding. Others get a
     * top-level comment (target 0) on this discussion. The adapter is created last and set on the
     * list after the header has been added.
     */
    protected void initListeners() {
        commentPresenter = new CommentPresenter2(context, this);
        commentPresenter4 = new CommentPresenter(this);
        discussPresenter = new TopicDetailPresenter(this);

        //手动加载时调刷新
        if (this.isFragmentVisible(getParentFragment())) {
            refreshComments();
        }
        llTopicDetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        this.edtTopicDiscussInputComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent countityIntent = new Intent();
                if (!UserSession.loggedIn && !application.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {
                    new OneKeyLoginHelper(activity, context, null);
                } else if (loadAccount() != null && loadAccount().getuType() > 0 && StringUtils.isEmpty(loadAccount().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBingPhone", true);
                    bundle.putBoolean("isChangePhone", false);
                    new OneKeyLoginHelper(activity, context, bundle, true);
                } else {
                    setCommentTarget(0, discussId, topicTitle, getResources().getString(R.string.quanerio_question_comment_hint_bottom), columnInfo);
                    showCommentDialog(false);
                    if (commentDialog != null) {
                        commentDialog.showDialog();
                    }
                }

            }
        });

        this.appbarLayoutTopic.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                lvTopicDiscussContent.smoothScrollToPosition(0);
            }
        });
        this.imgTopicDiscussDetailTopImg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                lvTopicDiscussContent.smoothScrollToPosition(0);
            }
        });
        this.header_view.setPrimaryColor(this.dialogColor);
        this.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout layout) {
                //加载更多
                isRefresh = false;
                isLoadMore = true;
                // Hot comments are not requested again on load-more, so when a page is requested
                // the held hot comments count as loaded and the page merges once it arrives.
                normalLoaded = false;
                // hotLoaded set to hasMore means the later merge waits only for the normal page;
                // with no more pages the indicator is simply finished.
                hotLoaded = hasMore;
                if (hasMore) {
                    loadNormalComments();
                } else {
                    layout.finishLoadMore();
                }
            }

            // Resets both loaded flags so the merge waits for new hot and normal replies, then
            // reloads the body and both comment sets from the start.
            @Override
            public void onRefresh(RefreshLayout layout) {
                //下拉刷新
                isRefresh = true;
                isLoadMore = false;
                normalLoaded = false;
                hotLoaded = false;
                refreshComments();
            }
        });
        commentListAdapter = new DetailTopicDiscussCommentListAdapter(context, commentList, hotCount, this, this);
        commentListAdapter.setGovConfig(mainConfigBean);
        lvTopicDiscussContent.setAdapter(commentListAdapter);
        imgBtnDetailShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDiscuss();
            }
        });
    }

    /**
     * Builds a centered footer view with the loading-more text.
     */
    public void initFooter() {
        footerView = new FooterView(context);
        footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
        footerView.setGravity(Gravity.CENTER);
    }

    /**
     * Resets the cursor to the start and requests the body, hot comments and normal comments
     * together. Called from initListeners, onFragmentResume and pull-to-refresh; because isRefresh
     * is set, both comment replies replace the old lists rather than adding to them.
     */
    public void refreshComments() {
        //没有数据时，第一次加载和刷新都是刷新
        isRefresh = true;
        isLoadMore = false;
        lastFileId = "0";
        commentOffset = 0;

        loadMainDetail();
        loadHotComments();
        loadNormalComments();
    }

    /**
     * The status bar takes the configured color, or the theme's dialogColor when that color
     * matches the overall theme color. A white color asks for dark status icons on M and up. The
     * gray theme then replaces those flags with LAYOUT_STABLE and forces dialogColor, because
     * setSystemUiVisibility sets the whole flag value. The color is set only when
     * DeviceCheck.isPermitted() holds.
     */
    protected void applyStatusBar() {
        int actionbarStyle = Color.parseColor(application.configBean.TopNewSetting.toolbar_status_color);
        if (actionbarStyle == Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color)) {
            actionbarStyle = dialogColor;
        }
        if (actionbarStyle == getResources().getColor(R.color.white) && DeviceCheck.isAtLeastM()) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        if (themeData15.themeGray == 1) {
            if (DeviceCheck.isSupported()) {
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            actionbarStyle = dialogColor;
        }
        if (DeviceCheck.isPermitted()) {
            getActivity().getWindow().setStatusBarColor(actionbarStyle);
        }
    }

    /**
     * The link is built from the server URL, the topic ID and the discussion ID, so it is never
     * empty and only the title can block sharing. The description is the first 50 characters of
     * the raw content. With the custom-title setting the description also becomes the title, and
     * it stays in newsTitle2 for later shares.
     */
    public void shareDiscuss() {
        String shareUrl = ServerConfig.getInstance().getServerUrl() + "/topicColumn/newsdaily/" + topicId + "/" + discussId;
        if (!StringUtils.isEmpty(newsTitle2) && !StringUtils.isEmpty(shareUrl)) {
            String decription = discussContent != null && discussContent.getContent() != null ? discussContent.getContent() : "";
            decription = decription.length() > 50 ? decription.substring(0, 50) : decription;
            if (application.configBean.DetailsSetting.topic_discuss_details_title_share_custom) {
                newsTitle2 = decription;
            }
            NewShareAlertDialogRecyclerview shareDialog = new NewShareAlertDialogRecyclerview(context, newsTitle2, this.column == null ? -1 : this.column.columnId, columnFullName, decription, "0", "-1", shareImgUrl, shareUrl, topicId + "", topicId + "", null, null);
            shareDialog.createShareDialog(activity, false, 10);
            shareDialog.setTargetType("105");
            shareDialog.removePosterRoute();
            shareDialog.setColumnId(discussId + "");
            shareDialog.showShareDialog();
        }
    }

    /**
     * Puts the header back into cover state (small layout and top bar shown, player area and
     * progress hidden) and releases the player if one is attached.
     */
    public void releaseVideo() {
        smallPlayerLayout.setVisibility(View.VISIBLE);
        playerLayout.setVisibility(View.GONE);
        seekBar.setVisibility(View.GONE);
        videoTopLayout.setVisibility(View.VISIBLE);
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CommentMsg(CommentMsg msg) {
        isRefresh = true;
        isLoadMore = false;
        lastFileId = "0";
        commentOffset = 0;

        loadHotComments();
        loadNormalComments();
    }
}
