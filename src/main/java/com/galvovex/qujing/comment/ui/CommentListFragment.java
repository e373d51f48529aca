/*
 * Shows the comment thread for one article inside a host screen, and on video pages it also shows
 * a header with the video's details, ads, related items, share buttons and a like button.
 * initBundle reads the arguments, and then initView sets up pull-to-refresh and paging and fires a
 * hot-comment request and a first normal-comment page through the presenter. The presenter's
 * callbacks fill hotComments and normalComments, and whichever of the two answers second merges
 * them and hands the result to showComments, which builds the adapter. setHasMoretData keeps the
 * paging cursor (lastCommentId, commentOffset) that later load-more requests send. Video details
 * must reach setVideoDetails or the EventBus handler before the first result arrives, because the
 * header is built from them once. The fragment registers with EventBus in initView and unregisters
 * in onDestroy; through it, it refreshes, scrolls and removes deleted rows.
 */
package com.galvovex.qujing.comment.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.comment.CommentPresenter;
import app.comment.CommentPresenter2;
import app.gray.ImageFilters;
import app.gray.Logger2;
import app.callback.ResultCallback;
import app.event.report.EventReporter;
import app.event.report.PriseRepository;
import account3.UserSession;
import analytics.AnalyticsTracker;
import analytics.ArticleNavigator;
import analytics.BeanHolder;
import login.OneKeyLoginHelper;
import share.ShareHelper;
import app.util3.ClickGuard;

import butterknife.BindView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.quanerioPlus.ui.QuaneRioPlusDetailActivity;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.base.CommentBaseFragment;
import com.galvovex.qujing.bean.AdvBean;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.EventResponse;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.comment.adapter.CommentAdapter;
import com.galvovex.qujing.comment.bean.CommentDeleteMsg;
import com.galvovex.qujing.comment.bean.CommentMsg;
import com.galvovex.qujing.comment.bean.NewsComment;
import com.galvovex.qujing.jifenMall.CreditActivity;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.newsdetail.LinkAndAdvDetailService;
import com.galvovex.qujing.newsdetail.NewsDetailService;
import com.galvovex.qujing.newsdetail.bean.NewsDetailResponse;
import com.galvovex.qujing.newsdetail.fragments.DetailLivingFragment;
import com.galvovex.qujing.newsdetail.model.LivingResponseEvent;
import com.galvovex.qujing.pay.PayCommentBean;
import com.galvovex.qujing.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import com.galvovex.qujing.topicPlus.ui.TopicPlusColumnDetailActivity;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.NetworkUtils2;
import com.galvovex.qujing.util.UrlUtils;
import com.galvovex.qujing.util.StatisticsManager;
import com.galvovex.qujing.util.HtmlUtils;
import com.galvovex.qujing.videoPlayer.adapter.RelatedAdapter;
import com.galvovex.qujing.videoPlayer.adapter.VideoAttachmentAdapter;
import com.galvovex.qujing.videoPlayer.bean.VideoDetailResponse;
import com.galvovex.qujing.videoPlayer.ui.VideoDetailsActivity;
import com.galvovex.qujing.view.NonScrollListView;
import com.galvovex.qujing.widget.FooterView;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.galvovex.qujing.widget.TypefaceTextViewInCircle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import commentview.CommentItemCallback;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.util4.ToastUtils;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.zzhoujay.richtext.callback.Callback;
import com.zzhoujay.richtext.callback.OnUrlClickListener;

/**
 * Its overriding callbacks getHotCommentsData, getNomalCommentsData and setHasMoretData are driven
 * by the presenter created in initView; onCommentClick and onCommentItemDelete come from list
 * rows, and onClick serves the header's share and like buttons.
 */
public class CommentListFragment extends CommentBaseFragment implements CommentItemCallback, CommentAdapter.CommentItemListener, View.OnClickListener {
    @BindView(R.id.parent_layout)
    RelativeLayout parent_layout;
    @BindView(R.id.header_view)
    ClassicsHeader header_view;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.comment_list)
    ListView lvCommentList;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;
    /**
     * Read from the "attachment" argument only on video pages; when it is non-empty the header
     * lists it with download allowed or not according to forbidDownload.
     */
    ArrayList<NewsDetailResponse.WidgetsBean.ArrayBean> attachments;

    @BindView(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    @BindView(R.id.listview_top)
    TextView listview_top;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R.id.tv_no_data)
    TypefaceTextView tvNoData;
    Column column;
    private int articleId;
    private int sourceType;
    private boolean canReply;
    private Account userAccount;
    private boolean livingPage;
    private int discussClosed;
    private int shareClosed;
    private boolean forbidDownload;
    /**
     * Assigned only when the header is inflated, so it is null before that; setProgressText keeps
     * the text in progressText so a header built later still shows it.
     */
    private TextView seeProgressView;
    private String videoKey, flagText, shareLink, countClick, abstractText;
    private List<VideoDetailResponse.RelatedEntity> relatedList;
    private List<AdvBean> adList;
    private RelatedAdapter relatedAdapter;
    private String userId = "-1";
    /**
     * Paging cursor sent with each normal-comment request; "0" asks for the first page,
     * refreshComments resets it to "0", and setHasMoretData replaces it only with a non-blank id
     * other than "0".
     */
    private String lastCommentId = "0";
    private String topicName, editor;
    private CommentPresenter presenter = null;
    /**
     * The merged list last handed to the adapter; load-more appends to it in place and the delete
     * handler removes rows from it.
     */
    private ArrayList<NewsComment.ListEntity> comments = new ArrayList<NewsComment.ListEntity>();       //列表数据
    private ArrayList<NewsComment.ListEntity> hotComments = new ArrayList<NewsComment.ListEntity>();       //列表数据
    private ArrayList<NewsComment.ListEntity> normalComments = new ArrayList<NewsComment.ListEntity>();       //列表数据
    /**
     * Both flags must be true before hot and normal comments are merged, because the two requests
     * answer in any order; mergeComments and showComments clear both again.
     */
    private boolean hotLoaded = false; // 热门评论是否已加载完成
    private boolean normalLoaded = false; // 普通评论是否已加载完成
    private boolean hasMore = false; // 判断后面是否还有更多列表
    private boolean isRefreshing = false; // 判断是否是刷新
    private boolean isLoadingMore = false; // 判断是否是加载更多
    private boolean isInitialLoading = false; // 判断是否是初始加载
    private FooterView footerView = null;
    /**
     * Upper bound on the hot rows placed at the top; mergeComments lowers the field itself to the
     * number of hot comments received, or to 0 when none arrive.
     */
    private int hotCommentLimit = 5; // 热门评论展示数量
    /**
     * Offset sent with the next normal-comment request; refreshComments sets it to 0 and
     * setHasMoretData advances it.
     */
    private int commentOffset = 0; // 评论偏移量
    /**
     * Set by scrollToTopAndRefresh so that the scroll listener starts a refresh once a smooth
     * scroll has come to rest at the first row.
     */
    private boolean pendingScrollToTop = false;
    private float touchDownY = 0; // Y坐标

    /**
     * lastTouchY is the Y of the previous touch event, and touchDeltaY keeps the last move step,
     * whose sign tells ACTION_UP whether the finger was moving up.
     */
    private float lastTouchY = 0f;
    private float touchDeltaY;

    private ImageView greatImage; // 点赞未点击
    private ImageView cancelGreatImage; // 点赞已点击
    private String shareContent;
    private ShareHelper shareHelper;
    private String pendingLabel = "";
    private int pendingCount2 = 0;
    private ArrayList<PayCommentBean.ListBean> payComments = new ArrayList<PayCommentBean.ListBean>();
    private String livingAid = ""; // 正在直播对应的aid
    private boolean headerAdded = false;
    private String progressText = "";
    private boolean isLiked = false; // 当前新闻是否已点赞
    /**
     * Updated only by the scroll listener that ScrollListToLineY installs; it is true while the
     * list is idle and starts true.
     */
    private boolean isAtBottom = true;
    private ImageView newsImageView;
    LinearLayout advBottomLayout;
    private TypefaceTextViewInCircle newsTitleView;
    private TypefaceTextView adSubscriptView;
    private String publishTime, praiseCount;
    /**
     * Message code shared by the timer task and the handler created in switchAdItem.
     */
    private int refreshMessageWhat = 1;
    /**
     * Index of the ad shown by the rotation; -1 means the rotation has not ticked yet, and
     * openAdLink then falls back to the first ad.
     */
    private int adIndex = -1;
    /**
     * Rotation timer, created only when more than one ad exists and cancelled in onDestroy.
     */
    private Timer adTimer = null;
    private TypefaceTextView likeCountView;
    public boolean isFromGeTui = false;
    /**
     * When true, every resume after the first scrolls to the top and refreshes.
     */
    public boolean fromPush = false;


    /**
     * Opens whichever ad is currently shown: link ads (type 1) open in-app pages, and article ads
     * (type 2) are turned by the host BaseActivity into an Intent for the linked article.
     */
    private void openAdLink() {
        int index = adIndex;
        if (adList.size() == 0 || index == -1) {
            index = 0;
        }

        // For a link ad, a content URL containing "duiba" in any letter case goes to
        // CreditActivity, and any other URL goes to the link detail screen with the current
        // article as context.
        if (adList.get(index).adLinkType == 1) {
            if (adList.get(index).contentUrl.toLowerCase().contains("duiba")) {
                Account accountData = loadAccount();
                String url = adList.get(index).contentUrl;
                if (accountData != null) {
                    // The signed-in user's uid is appended as an extra query parameter, so the URL
                    // must already carry a query for "&uid=" to parse.
                    url = adList.get(index).contentUrl + "&uid=" + accountData.getUid();
                }
                Intent intent = new Intent(context, CreditActivity.class);
                intent.putExtra("url", url);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("news_title", topicName);
                bundle.putString("article_type", String.valueOf(8));
                bundle.putInt("news_id", articleId);
                bundle.putString("leftImageUrl", adList.get(index).imgUrl);
                bundle.putString("share_pic", adList.get(index).sharePic);
                bundle.putInt("discussClosed", 0);
                intent.putExtras(bundle);
                intent.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                context.startActivity(intent);
            }
        } else if (adList.get(index).adLinkType == 2) {
            int type = adList.get(index).adArticleType;
            int aid = adList.get(index).articleLinkID;
            int newsId = adList.get(index).articleID;
            String title = adList.get(index).title;
            String link = adList.get(index).contentUrl;
            int liveMode = adList.get(index).liveMode;

            Bundle bundle = new Bundle();
            // The two ids are chosen by article type: for type 3 the bundle gets id=articleLinkID
            // and aid=articleID, for type 20 id=articleID and aid=articleLinkID, and for most
            // other types both are articleID.
            bundle.putInt("id", !(type == 6 || type == 3) ? newsId : aid);
            bundle.putInt("aid", type != 20 ? newsId : aid);
            bundle.putString("ti", title);
            bundle.putInt("ty", type);
            bundle.putString("link", link);
            bundle.putInt("liveMode", liveMode);
            // The activity must be a BaseActivity; a null Intent from it means the link type has
            // no screen, and then nothing opens.
            Intent intent = ((BaseActivity) activity).getActivityFromLinkType(bundle);
            if (intent != null) {
                context.startActivity(intent);
            }
        }
    }

    /**
     * Fills the single ad slot in the header from adList[index]; the timer rotation and the
     * single-ad case both call it, and it needs the header views to exist already.
     */
    private void showAdItem(int index) {
        AdvBean adBean = adList.get(index);
        // isShowTitle == 1 hides the title by showing an empty string.
        newsTitleView.setText(adBean.isShowTitle == 1 ? "" : adBean.title);
        adSubscriptView.setText(adBean.adSubscript);

        // The bottom strip stays visible if there is a subscript or a title to show, and is hidden
        // only when both are absent.
        if (!StringUtils.isBlank(adBean.adSubscript) || adBean.isShowTitle != 1) {
            advBottomLayout.setVisibility(View.VISIBLE);
        } else {
            advBottomLayout.setVisibility(View.GONE);
        }

        if (context != null) {
            // Both branches append a resize query for a 720 by 240 fill, and only non-GIF images
            // also ask for webp, so animated GIFs keep their frames.
            if (adBean.imgUrl != null && (adBean.imgUrl.endsWith(".gif") || adBean.imgUrl.endsWith(".GIF"))) {
                Glide.with(context).load(adBean.imgUrl + "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,1").diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.holder_31).into(newsImageView);
            } else {
                Glide.with(context).load(adBean.imgUrl + "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,1/format,webp").diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.holder_31).into(newsImageView);
            }
        }

        // On the grey theme the ad image is greyed after each load, because every rotation step
        // reloads the image.
        if (themeData.themeGray == 1) {
            ImageFilters.applyGrayscale(newsImageView);
        }
    }


    private CommentAdapter commentAdapter;
    private Boolean isInput;

    /**
     * Builds a new adapter on every call from the merged list, or shows the empty state; type is
     * passed on as the adapter's discussType.
     */
    private void showComments(ArrayList<NewsComment.ListEntity> comments, String type) {
        // Clearing the flags here means the next hot and normal answers must both arrive again
        // before another merge takes place.
        normalLoaded = false;
        hotLoaded = false;
        isRefreshing = false;
        Logger2.warn(className, className + ":mCommentData:" + comments.size());
        if (comments.size() > 0) {
            // The video header is added only once per list. For video pages it must be added
            // before the first setAdapter call, which is why it happens with the first result,
            // here or, for an empty one, below.
            if (!headerAdded && isTypeTwo) {
                lvCommentList.addHeaderView(createHeaderView());
                headerAdded = true;
                commentAdapter = new CommentAdapter(context, discussClosed == 1 ? new ArrayList<>() : comments, hotCommentLimit, this, false);
                if (discussClosed == 1) {
                    lvCommentList.setBackgroundColor(Color.WHITE);
                }
            } else if (isTypeTwo) {
                commentAdapter = new CommentAdapter(context, comments, hotCommentLimit, this, false);
            } else {
                commentAdapter = new CommentAdapter(context, comments, hotCommentLimit, this, false);
            }
            // Set before setAdapter so that the adapter already has its display mode when the list
            // first asks for rows.
            commentAdapter.discussType = type;
            lvCommentList.setAdapter(commentAdapter);
            lvCommentList.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
            ivNoData.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);
        } else {
            // An empty video page shows the header too, over an adapter with no rows, as its
            // host activity turns to this list once a comment is posted, even one held for review.
            if (!headerAdded && isTypeTwo) {
                lvCommentList.addHeaderView(createHeaderView());
                headerAdded = true;
                commentAdapter = new CommentAdapter(context, comments, hotCommentLimit, this, false);
                lvCommentList.setAdapter(commentAdapter);
            }

            // 80dp is the default size of the empty-state image; live pages enlarge it to 240dp
            // and plain article pages shrink it to 40dp.
            ViewGroup.LayoutParams layoutParams = ivNoData.getLayoutParams();
            layoutParams.width = DensityUtils.dip2px(context, 80);
            layoutParams.height = DensityUtils.dip2px(context, 80);
            ivNoData.setLayoutParams(layoutParams);
            if (isTypeThree) {
                ViewGroup.LayoutParams layoutParams2 = ivNoData.getLayoutParams();
                layoutParams2.width = DensityUtils.dip2px(context, 240);
                layoutParams2.height = DensityUtils.dip2px(context, 240);
                ivNoData.setLayoutParams(layoutParams2);
                tvNoData.setText(getResources().getString(R.string.str_not_diss));
                ivNoData.setImageResource(R.drawable.ic_no_data_top_img);
            } else if (isTypeTwo) {
                tvNoData.setText(getResources().getString(R.string.no_comment_data_video_list));
                ivNoData.setImageResource(R.drawable.no_data_img_video);
            } else {
                ivNoData.setVisibility(View.VISIBLE);
                tvNoData.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams3 = ivNoData.getLayoutParams();
                layoutParams3.width = DensityUtils.dip2px(context, 40);
                layoutParams3.height = DensityUtils.dip2px(context, 40);
                ivNoData.setLayoutParams(layoutParams3);
                tvNoData.setText(getResources().getString(R.string.no_comment_data_video_list));
                ivNoData.setImageResource(R.drawable.no_data_img_video);
            }
            tvNoData.setVisibility(View.VISIBLE);
            // Saturation 0 turns the empty-state image into greyscale for the grey theme.
            if (themeData.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter cf = new ColorMatrixColorFilter(cm);
                ivNoData.setColorFilter(cf);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comment_list;
    }

    private boolean isTextStyled;

    /**
     * Renders HTML into tv with the RichText library; link taps are routed to native screens or a
     * web view, and on the grey theme a second render runs once after the pictures finish loading.
     */
    private void loadRichText(String content, TextView tv) {
        // Only this exact style block, with its newlines and indentation, is removed; a variant
        // with other spacing is left in the HTML.
        if (content.contains("<style>\n" +
                "    * {max-width:100%;}\n" +
                "</style>")) {
            content = content.replace("<style>\n" +
                    "    * {max-width:100%;}\n" +
                    "</style>", "");
        }
        // Font and span tags are renamed to myfont and myspan before rendering, so the renderer
        // does not see them as font or span tags.
        if (content.contains("<font")) {
            content = content.replaceAll("<font", "<myfont").replaceAll("/font>", "/myfont>");
        }
        if (content.contains("<span")) {
            content = content.replaceAll("<span", "<myspan").replaceAll("/span>", "/myspan>");
        }

        String finalContent = content;
        RichText.from(content).grayImages(themeData.isOneKeyGray).autoFix(true).autoPlay(true).scaleType(ImageHolder.ScaleType.center_inside).size(Integer.MAX_VALUE, Integer.MIN_VALUE).urlClick(new OnUrlClickListener() {
            @Override
            public boolean urlClicked(String url) {
                // Native routing happens only when the config flag isOpenIntentActivity is on;
                // with it off, or for links that are not question or topic links, the URL opens in
                // a web view.
                if (application.configBean.ListFunctionSetting.isOpenIntentActivity) {
                    if (url.contains("askPlusColumn")) {
                        try {
                            // Example: a link ending "askPlusColumn?newsid=123_4?version=2" is cut
                            // at "?version", then taken after "askPlusColumn?", loses "newsid="
                            // and is cut at "_", leaving news id 123.
                            String path = url.contains("?version") ? url.split("\\?version")[0] : url;
                            String newsId = path.split("askPlusColumn\\?")[1].replace("newsid=", "").split("_")[0];

                            Intent intent = new Intent(context, QuaneRioPlusDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("news_id", Integer.parseInt(newsId));
                            bundle.putString("news_title", "问答");
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Bundle bundle = new Bundle();
                            bundle.putString("url", url);
                            bundle.putString("columnName", "");
                            bundle.putBoolean("isShowShare", false);
                            ArticleNavigator.openWebView(context, bundle);
                        }
                    } else if (url.contains("topicColumn")) {
                        new StringBuilder().append("=====>").append(url);
                        try {
                            int topicDetailType = 1;
                            if (url.contains("?version")) {
                                url = url.split("\\?version")[0];
                            }
                            // Example: with "topicColumn/9/55?topicDetailType=2&version=3",
                            // "?version" does not match, the split on "?topicDetailType=" gives
                            // "2&version=3", and the text before "&version" makes the type 2; an
                            // empty value keeps type 1.
                            if (url.contains("?topicDetailType")) {
                                String[] topicTypes = url.split("\\?topicDetailType=");
                                url = topicTypes[0];
                                if (topicTypes[1].contains("&version")) {
                                    String[] topicDetails = topicTypes[1].split("&version");
                                    new StringBuilder().append("====>").append(topicDetails[0]);
                                    topicDetailType = Integer.parseInt(topicDetails[0]);
                                } else if (StringUtils.isEmpty(topicTypes[1])) {
                                    topicDetailType = 1;
                                } else {
                                    topicDetailType = Integer.parseInt(topicTypes[1]);
                                }
                            }
                            // Any "?" left after the query parameters are stripped is removed.
                            url = url.replace("?", "");

                            // Example: "topicColumn/9/55/77" gives the segments 9, 55 and 77, and
                            // "topicColumn/9/55" gives 9 and 55; the first segment is never used.
                            String[] aidArr = url.split("topicColumn/")[1].replace("topicColumn/", "").split("/");
                            String keywordStr = "{";
                            String topicDetailID = "";
                            String discussID = "";

                            // Three or more segments mean a discussion inside a topic, giving
                            // topicDetailID=55 and discussID=77; fewer give only topicDetailID,
                            // and a single segment leaves it empty.
                            if (aidArr.length >= 3) {
                                for (int i = 0; i < aidArr.length; i++) {
                                    String v = aidArr[i];
                                    if (i == 1) {
                                        keywordStr += "topicDetailID:" + aidArr[1];
                                        topicDetailID = aidArr[1];
                                        // The parse result is discarded; the call only makes a
                                        // non-numeric id throw into the web-view fallback below.
                                        Integer.parseInt(topicDetailID);
                                    } else if (i == 2) {
                                        keywordStr += "," + "discussID" + ":" + aidArr[2] + "}";
                                        discussID = aidArr[2];
                                        Integer.parseInt(discussID);
                                    }
                                }
                            } else {
                                for (int i = 0; i < aidArr.length; i++) {
                                    String v = aidArr[i];
                                    if (i == 1) {
                                        keywordStr += "topicDetailID:" + aidArr[1] + "}";
                                        topicDetailID = aidArr[1];
                                        Integer.parseInt(topicDetailID);
                                    }
                                }
                            }
                            NewColumn v = new NewColumn();
                            v.keyword = keywordStr;

                            // With three segments the discussion detail screen opens; otherwise
                            // the topic column list opens with the stripped URL, column id 0 and
                            // the parsed topicDetailType.
                            if (aidArr.length >= 3) {
                                // 跳转到话题详情 aid/topicDetailID/discussID
                                Intent intent = new Intent(context, TopicDiscussDetailFragmentActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("topicTitle", "话题");
                                bundle.putString("topicID", topicDetailID);
                                bundle.putInt("discussID", Integer.parseInt(discussID));
                                bundle.putString("newsTitle", "话题");
                                bundle.putString("columnFullName", "话题");
                                bundle.putBoolean("isFromTopicDetail", true);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            } else {
                                // 跳转到话题列表 type(参数)/topicDetailID
                                v.linkUrl = url;
                                v.columnID = 0;
                                Intent intent = new Intent(context, TopicPlusColumnDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("column", v);
                                bundle.putString("topicTitle", "话题");
                                bundle.putInt("topicDetailType", topicDetailType);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();

                            Bundle bundle = new Bundle();
                            bundle.putString("url", url);
                            bundle.putString("columnName", "");
                            bundle.putBoolean("isShowShare", false);
                            ArticleNavigator.openWebView(context, bundle);
                        }
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        bundle.putString("columnName", "");
                        bundle.putBoolean("isShowShare", false);
                        ArticleNavigator.openWebView(context, bundle);
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    bundle.putString("columnName", "");
                    bundle.putBoolean("isShowShare", false);
                    ArticleNavigator.openWebView(context, bundle);
                }
                // Returning true tells the renderer that the tap is handled, so it does not open
                // the URL itself.
                return true;
            }
        }).done(new Callback() {
            @Override
            public void done(boolean pictureLoadSuccess) {
                // isTextStyled is a field shared by every call, so this second render for the grey
                // theme happens once per fragment, not once per text view.
                if (pictureLoadSuccess) {
                    if (themeData.themeGray == 1 && !isTextStyled) {
                        isTextStyled = true;
                        loadRichText(finalContent, tv);
                    }
                }
            }
        }).into(tv, context);

        // The listener stays attached and runs before every draw; HTML containing "rgb", or
        // without a paragraph tag, is never capped.
        tv.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (finalContent.contains("rgb") || !finalContent.contains("<p")) {
                    return true;
                }
                int line = tv.getLineCount();
                tv.getLineHeight();
                tv.getHeight();
                // When the text has more than one line, the line cap is set two below the current
                // count, e.g. 5 lines give setMaxLines(3).
                if (line > 1) {
                    tv.setMaxLines(line - 2);
                }
                return true;
            }
        });
    }

    /**
     * Inflates the video header once, the first time showComments runs on a video page; it reads
     * the video details and arguments already stored in fields and keeps references to the like,
     * ad and progress views for later updates.
     */
    private View createHeaderView() {
        View headerView = LayoutInflater.from(context).inflate(R.layout.video_top_layout, null);
        TextView videoplayerTitle = (TextView) headerView.findViewById(R.id.videoplayer_title);
        seeProgressView = (TextView) headerView.findViewById(R.id.see_progress);
        TypefaceTextView videoplayerEditor = (TypefaceTextView) headerView.findViewById(R.id.videoplayer_editor);
        TypefaceTextView videoItemFlag = (TypefaceTextView) headerView.findViewById(R.id.video_item_flag);

        TypefaceTextView seeCount = (TypefaceTextView) headerView.findViewById(R.id.see_count);
        ImageView videoError = (ImageView) headerView.findViewById(R.id.videoplayer_eye);
        ImageView imgBg = (ImageView) headerView.findViewById(R.id.img_bj);
        TypefaceTextView videoCreateTime = (TypefaceTextView) headerView.findViewById(R.id.video_create_time);
        cancelGreatImage = (ImageView) headerView.findViewById(R.id.img_cancel_great);
        greatImage = (ImageView) headerView.findViewById(R.id.img_great_nor);
        likeCountView = (TypefaceTextView) headerView.findViewById(R.id.like_count);
        TextView content = (TextView) headerView.findViewById(R.id.details_content);
        LinearLayout btnShareWechatmoments = (LinearLayout) headerView.findViewById(R.id.btn_share_wechatmoments);
        ImageView wechatmomentsImg = (ImageView) headerView.findViewById(R.id.wechatmoments_img);
        LinearLayout btnShareWechat = (LinearLayout) headerView.findViewById(R.id.btn_share_wechat);
        ImageView wechatImg = (ImageView) headerView.findViewById(R.id.wechat_img);
        LinearLayout btnShareQq = (LinearLayout) headerView.findViewById(R.id.btn_share_qq);
        ImageView qqImg = (ImageView) headerView.findViewById(R.id.qq_img);
        LinearLayout btnShareSina = (LinearLayout) headerView.findViewById(R.id.btn_share_sina);
        ImageView sinaImg = (ImageView) headerView.findViewById(R.id.sina_img);
        newsTitleView = (TypefaceTextViewInCircle) headerView.findViewById(R.id.tv_news_item_title);
        adSubscriptView = (TypefaceTextView) headerView.findViewById(R.id.tv_news_item_title_ad);
        advBottomLayout = (LinearLayout) headerView.findViewById(R.id.adv_bottom_layout);
        newsImageView = (ImageView) headerView.findViewById(R.id.img_news_item_image);
        LinearLayout advLayout = (LinearLayout) headerView.findViewById(R.id.news_list_ad_par_lay);
        FrameLayout relatedParent = (FrameLayout) headerView.findViewById(R.id.related_framelayout);
        TypefaceTextView relatedTv = (TypefaceTextView) headerView.findViewById(R.id.related_tv);
        LinearLayout relatedParentLayout = (LinearLayout) headerView.findViewById(R.id.related_parent_layout);
        NonScrollListView relatedListView = (NonScrollListView) headerView.findViewById(R.id.listview_related);
        View spliteLineBig = headerView.findViewById(R.id.splite_line_big);

        LinearLayout shareLineLayout = (LinearLayout) headerView.findViewById(R.id.share_line_layout);
        LinearLayout shareBtnLayout = (LinearLayout) headerView.findViewById(R.id.share_btn_layout);
        LinearLayout attachementParentLayout = (LinearLayout) headerView.findViewById(R.id.attachement_parent_layout);
        View attachemetSpliteView = headerView.findViewById(R.id.attachement_splite_view);
        NonScrollListView accessoryListView = (NonScrollListView) headerView.findViewById(R.id.attchments_list);

        //增加附件
        if (attachments != null && attachments.size() > 0) {
            attachementParentLayout.setVisibility(View.VISIBLE);
            attachemetSpliteView.setBackgroundColor(dialogColor);
            accessoryListView.setAdapter(new VideoAttachmentAdapter(context, attachments, forbidDownload));
        }

        if (!StringUtils.isBlank(progressText)) {
            seeProgressView.setText(progressText);
            seeProgressView.setVisibility(View.VISIBLE);
        } else {
            seeProgressView.setVisibility(View.GONE);
        }

        videoplayerTitle.setText(topicName);

        //隐藏分享
        if (shareClosed == 1) {
            shareLineLayout.setVisibility(View.GONE);
            shareBtnLayout.setVisibility(View.GONE);
        }

        imgBg.setBackgroundColor(dialogColor);
        if (themeData.themeGray == 1) {
            ImageFilters.applyGrayscale(wechatmomentsImg);
            ImageFilters.applyGrayscale(wechatImg);
            ImageFilters.applyGrayscale(qqImg);
            ImageFilters.applyGrayscale(sinaImg);
        }
        if (!StringUtils.isEmpty(editor)) {
            videoplayerEditor.setText(editor);
            videoplayerEditor.setVisibility(View.VISIBLE);
        } else {
            videoplayerEditor.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(flagText)) {
            videoItemFlag.setText(flagText);
            videoItemFlag.setVisibility(View.VISIBLE);
        } else {
            videoItemFlag.setVisibility(View.GONE);
        }

        // countClick must hold an integer string: 0 hides the count and its icon, 1500 shows
        // "999+", and 42 shows "42".
        if (Integer.valueOf(countClick) == 0) {
            seeCount.setVisibility(View.GONE);
            videoError.setVisibility(View.GONE);
        } else {
            seeCount.setText(Integer.valueOf(countClick) > 999 ? "999+" : countClick);
            seeCount.setVisibility(View.VISIBLE);
            videoError.setVisibility(View.VISIBLE);
        }

        videoCreateTime.setText(publishTime);
        likeCountView.setText(praiseCount);
        refreshLikeState();
        //视频简介
        shareContent = HtmlUtils.stripHtml(abstractText);
        if (StringUtils.isBlank(abstractText)) {
            content.setVisibility(View.GONE);
        } else {
            content.setVisibility(View.VISIBLE);
            // The description arrives HTML-escaped; only &lt; and &gt; are unescaped before
            // rendering.
            String htmlDesc = abstractText.replaceAll("&lt;", "<").replaceAll("&gt;", ">");
            loadRichText(htmlDesc, content);
        }

        //视频推荐列表
        if (relatedList != null && relatedList.size() <= 0) {
            relatedParent.setVisibility(View.GONE);
            relatedParentLayout.setVisibility(View.GONE);
            spliteLineBig.setVisibility(View.GONE);
        } else {
            relatedParent.setVisibility(View.VISIBLE);
            relatedParentLayout.setVisibility(View.VISIBLE);
            spliteLineBig.setVisibility(View.VISIBLE);
            setupRelatedList(relatedListView);
        }

        // Counts the share buttons turned off by config; when all four are off, the divider line
        // above them is hidden as well.
        int count = 0;
        if (!ReaderApplication.getInstace().configBean.NewsListSetting.isShowVideoDetailWechatmoments) {
            btnShareWechatmoments.setVisibility(View.GONE);
            count++;
        }
        if (!ReaderApplication.getInstace().configBean.NewsListSetting.isShowVideoDetailWechat) {
            btnShareWechat.setVisibility(View.GONE);
            count++;
        }
        if (!ReaderApplication.getInstace().configBean.NewsListSetting.isShowVideoDetailQQ) {
            btnShareQq.setVisibility(View.GONE);
            count++;
        }
        if (!ReaderApplication.getInstace().configBean.NewsListSetting.isShowVideoDetailSina) {
            btnShareSina.setVisibility(View.GONE);
            count++;
        }

        if (count == 4) {
            shareLineLayout.setVisibility(View.GONE);
        }

        // Ads are hidden when config isShowVideoAdv is "0" or there are no ads; one ad is shown
        // statically with adIndex left at -1, and more start the three-second rotation.
        if ("0".equals(ReaderApplication.getInstace().configBean.NewsListSetting.isShowVideoAdv) || (adList == null || adList.size() == 0)) {
            advLayout.setVisibility(View.GONE);
        } else {
            if (adList.size() == 1) {
                showAdItem(0);
                advLayout.setVisibility(View.VISIBLE);
                adSubscriptView.setTextColor(dialogColor);
            } else {
                switchAdItem();
                advLayout.setVisibility(View.VISIBLE);
                adSubscriptView.setTextColor(dialogColor);
            }
        }

        advLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ClickGuard drops rapid repeat taps, so one tap opens the ad only once.
                if (ClickGuard.isFastClick()) return;
                openAdLink();
            }
        });
        btnShareWechatmoments.setOnClickListener(this);
        btnShareWechat.setOnClickListener(this);
        btnShareQq.setOnClickListener(this);
        btnShareSina.setOnClickListener(this);
        cancelGreatImage.setOnClickListener(this);
        greatImage.setOnClickListener(this);
        return headerView;
    }


    /**
     * Binds the related-items list; tapping an item opens its own detail screen for that item's id
     * and column.
     */
    private void setupRelatedList(NonScrollListView relatedListView) {
        relatedAdapter = new RelatedAdapter(context, relatedList);
        relatedListView.setAdapter(relatedAdapter);

        relatedAdapter.setOnRelatedClickListener(new RelatedAdapter.RelatedItemListener() {
            @Override
            public void onRelatedClick(int position, VideoDetailResponse.RelatedEntity data) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("news_title", data.getTitle());
                bundle.putInt("news_id", data.getRelId());
                bundle.putInt("column_id", data.getColumnID());
                // Article type 2 opens the video detail screen with article_type "2" only when
                // config enables the new video details; every other item uses the news detail
                // screen.
                if (data.getArticleType() == 2 && application.configBean.DetailsSetting.isUseNewOriginalVideDetails) {
                    bundle.putString("article_type", String.valueOf(2));
                    intent.setClass(context, VideoDetailsActivity.class);
                } else {
                    intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
                }
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * 合并热/普通评论
     */

    private ArrayList<NewsComment.ListEntity> mergeComments(ArrayList<NewsComment.ListEntity> hotComments, ArrayList<NewsComment.ListEntity> normalComments) {
        // Runs once both hot and normal comments are in: it ends the initial spinner or a
        // pull-to-refresh and returns a new list of up to hotCommentLimit hot comments, marked as
        // hot, followed by all normal comments.
        Logger2.warn(className, className + "AAA-getCommentData-0-" + comments.size());
        normalLoaded = false;
        hotLoaded = false;
        if (isInitialLoading) {
            lvCommentList.setVisibility(View.VISIBLE);
            contentInitProgressbar.setVisibility(View.GONE);
            isInitialLoading = false;
        }

        if (isRefreshing) {
            refreshLayout.finishRefresh();
        }

        ArrayList<NewsComment.ListEntity> comments = new ArrayList<>();
        if (null != hotComments && hotComments.size() > 0) {
            // Example: with a limit of 5 and 3 hot comments the limit becomes 3, so a later merge
            // with 8 hot comments still takes only 3.
            hotCommentLimit = hotCommentLimit <= hotComments.size() ? hotCommentLimit : hotComments.size();
            for (int i = 0; i < hotCommentLimit; i++) {
                hotComments.get(i).setIsHotComment(true);
                comments.add(hotComments.get(i));
            }
        } else {
            hotCommentLimit = 0;
        }

        if (null != normalComments && normalComments.size() > 0) {
            comments.addAll(normalComments);
        }
        return comments;
    }


    /**
     * 评论数 + 热门评论
     */
    private void loadCommentCount() {
        // Fetches the hot comments; their answer arrives in getHotCommentsData.
        presenter.requestHotComments("" + articleId, sourceType);
    }

    /**
     * 加载评论
     */
    private void loadComments() {
        // Fetches one page of normal comments from the current cursor; the answer arrives in
        // getNomalCommentsData and the new cursor in setHasMoretData.
        presenter.requestComments("" + articleId, sourceType, lastCommentId, commentOffset, 0, false, null);
    }

    private Handler adHandler;

    /**
     * The Handler is created on the calling thread, which is where showAdItem then runs, because
     * the Timer task runs on its own thread and only posts a message.
     */
    private void switchAdItem() {
        adHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == refreshMessageWhat) {
                    adIndex++;
                    // The index wraps: with 3 ads it goes -1, 0, 1, 2, 0, and so on, one step each
                    // tick.
                    if (adIndex > adList.size() - 1) {
                        adIndex = 0;
                    }
                    showAdItem(adIndex);
                }
                return false;
            }
        });

        adTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = refreshMessageWhat;
                adHandler.sendMessage(message);
            }
        };

        // The first tick comes at once, so the first ad appears without waiting three seconds.
        adTimer.schedule(timerTask, 0, 3000);
    }

    /**
     * The liked state comes from PriseRepository, keyed by the article id, not from the server.
     */
    private void refreshLikeState() {
        isLiked = PriseRepository.getInstance().isPrised(articleId + "");
        updateLikeButtons(isLiked);
    }

    /**
     * Only a like (true) is sent to the server; false just shows the already-liked toast.
     */
    public void doPraise(final boolean like) {
        if (like) {
            // On success the like is saved locally and the buttons switch; the count shown comes
            // from the server response when one is available.
            EventReporter.getInstance().sendEvent("" + articleId, "0", "2", "0", new ResultCallback<EventResponse>() {
                @Override
                public void onEmpty(EventResponse t) {
                    isLiked = PriseRepository.getInstance().savePrise(context, "" + articleId);
                    updateLikeButtons(isLiked);
                    ToastUtils.show(getResources().getString(R.string.prise_sucess));
                    likeCountView.setText(praiseCount + "1");
                }

                @Override
                public void onSuccess(EventResponse t) {
                    // A null or failed response is handled like an empty one: saved locally and
                    // shown, with the count text built from praiseCount.
                    if (t == null || !t.isSuccess()) {
                        onEmpty(null);
                    } else {
                        isLiked = PriseRepository.getInstance().savePrise(context, "" + articleId);
                        updateLikeButtons(isLiked);
                        ToastUtils.show(getResources().getString(R.string.prise_sucess));
                        try {
                            float praiseResult = t.getCountPraise();
                            likeCountView.setText(StringUtils.formatCount(praiseResult));
                            AnalyticsTracker.getInstance().trackArticleLike(topicName, videoKey, shareHelper != null ? shareHelper.getNewsUrl(articleId, context) : "", "" + articleId);
                        } catch (Exception e) {
                            onEmpty(null);
                        }
                    }
                }

                @Override
                public void onStart() {

                }
            });
        } else {
            ToastUtils.show(getResources().getString(R.string.had_prise));
        }
    }

    /**
     * Any CommentMsg event starts a full refresh and clears the shared flag, so the next upward
     * swipe can notify the live room again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CommentMsg(CommentMsg msg) {
        DetailLivingFragment.refreshEventSent = false;
        refreshComments();
    }

    /**
     * Can be called before the header exists; the text is kept and applied when the header is
     * built.
     */
    public void setProgressText(String text) {
        this.progressText = text;
        if (seeProgressView != null) {
            seeProgressView.setText(text);
        }
    }

    /**
     * Requires the header to have been built, because both images are assigned only in
     * createHeaderView.
     */
    public void updateLikeButtons(boolean isPrised) {
        if (!isPrised) {
            greatImage.setVisibility(View.VISIBLE);
            cancelGreatImage.setVisibility(View.GONE);
        } else {
            greatImage.setVisibility(View.GONE);
            cancelGreatImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs after the arguments are read; it starts the hot-comment request and the first
     * normal-comment page together, with the list hidden behind the progress bar until
     * mergeComments runs.
     */
    @Override
    protected void initView() {
        // The check keeps a second initView from registering this fragment with EventBus twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //初始化刷新组件
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);

        header_view.setPrimaryColor(dialogColor);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more needs a cursor from setHasMoretData; when hasMore is false it just
                // closes the footer animation.
                isRefreshing = false;
                isLoadingMore = true;
                if (hasMore) {
                    loadComments();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                DetailLivingFragment.refreshEventSent = false;
                // Repeated refresh gestures caught by isDoubleClick are dropped without a request.
                if (isDoubleClick()) {
                    return;
                }
                refreshComments();
            }
        });
        // The share helper is set up with the video key, which is null unless video details
        // arrived before initView.
        shareHelper = ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext());
        shareHelper.setShareInfo(videoKey, articleId + "", "0", "3");
        presenter = new CommentPresenter(this);
        presenter.start();
        // isInitialLoading makes the first hot and normal answers replace the lists, and makes
        // mergeComments swap the spinner for the list.
        isInitialLoading = true;
        lvCommentList.setVisibility(View.GONE);
        contentInitProgressbar.setVisibility(View.VISIBLE);
        loadCommentCount();
        commentOffset = 0;
        loadComments();
        if (application.isDarkMode) {
            parent_layout.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
            noDataLayout.setBackgroundColor(getResources().getColor(R.color.no_data_bg_color_dark));
        }

        userAccount = getAccount();
        if (userAccount != null) {
            this.userId = userAccount.getUid() + "";
        }
        footerView = new FooterView(context);
        footerView.setTextView(context.getString(R.string.newslist_more_text));
        footerView.setGravity(Gravity.CENTER);
        footerView.setBackgroundResource(R.drawable.list_footer_view_bg);
        footerView.setThemeColor(dialogColor, application.isDarkMode);
        contentInitProgressbar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
        // A second presenter, used only to delete comments.
        commentPresenter = new CommentPresenter2(getContext(), this);

        // This listener is replaced if ScrollListToLineY runs, since a ListView holds only one
        // scroll listener.
        lvCommentList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // 当列表滚动停止时，检查是否已经到达顶部
                    if (lvCommentList.getFirstVisiblePosition() == 0 && pendingScrollToTop) {
                        // 列表已停止滚动，并且到达顶部，现在可以开始刷新
                        refreshLayout.autoRefresh();
                        pendingScrollToTop = false; // 重置标记
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        // Drags on the list slide the listview_top bar between hidden and shown, and an upward
        // swipe tells the live-room screen once.
        lvCommentList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While detached, or before the views are bound, the touch is consumed and the
                // list does not react.
                if (isDetached() || !isAdded() || listview_top == null) {
                    return true;
                }
                // 记住触摸时*父布局*上部分的滑动距离
                float touchY = event.getY();
                float translationY = listview_top.getTranslationY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownY = touchY;
                        lastTouchY = touchDownY;
                        break;
                    case MotionEvent.ACTION_UP:
                        // The event is posted sticky once, until refreshComments or CommentMsg
                        // clears the shared flag; a downward or empty last move posts nothing.
                        if (touchDeltaY < 0 && !DetailLivingFragment.refreshEventSent) {
                            DetailLivingFragment.refreshEventSent = true;
                            // 告诉直播间已经滑动
                            LivingResponseEvent e = new LivingResponseEvent();
                            e.flag = 1;
                            EventBus.getDefault().postSticky(e);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // 计算移动多少,用于判断向上还是向下滑动
                        float deltaY = touchY - lastTouchY;
                        float newTranslationY = translationY + deltaY;
                        // Example: with a 100px bar at -30, a move of -20 sets -50, while a move
                        // of -80 would give -110 and is skipped, leaving the bar at -30.
                        if (newTranslationY <= 0 && newTranslationY >= -listview_top.getHeight()) {
                            listview_top.setTranslationY(newTranslationY);
                        }
                        lastTouchY = touchY;
                        touchDeltaY = deltaY;
                        break;
                }
                // Returning false lets the ListView go on scrolling normally.
                return false;
            }
        });
    }

    @Override
    protected void loadData() {

    }

    /**
     * On the scroll-request message it swaps in a listener that records idle or moving state, and
     * then, if the list was idle, jumps to the first comment below the header.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ScrollListToLineY(BeanHolder v) {
        if (v != null) {
            if (BeanHolder.resultMessage.equals("滑动")) {
                lvCommentList.setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                            isAtBottom = true;
                        } else {
                            isAtBottom = false;
                        }
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                    }
                });

                // isAtBottom holds the state recorded before this call by a listener from an
                // earlier event, or its starting true, not the state after the swap above.
                if (true == isAtBottom) {
                    lvCommentList.post(new Runnable() {
                        @Override
                        public void run() {
                            // 定位到头部之后的第一条评论
                            lvCommentList.setSelection(lvCommentList.getHeaderViewsCount());
                        }
                    });
                }
            }
        }
    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    protected void onFragmentPause() {
    }

    /**
     * Opens the reply dialog for the tapped comment; offline taps do nothing, and guests get the
     * one-key login flow.
     */
    @Override
    public void onCommentClick(Object data) {
        Intent intent = new Intent();
        if (NetworkUtils2.isConnected()) {
            if (UserSession.loggedIn) {
                // Accounts with uType above 0 and no mobile number must bind a phone first when
                // config requires it, so the login helper opens in bind mode.
                if (loadAccount() != null && loadAccount().getuType() > 0 && StringUtils.isEmpty(loadAccount().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBingPhone", true);
                    bundle.putBoolean("isChangePhone", false);
                    new OneKeyLoginHelper(activity, context, bundle, true);
                } else {
                    // The reply target is set only when canCloseAllComments() returns false; the
                    // label is the reply prefix plus the URL-decoded user name.
                    if (!canCloseAllComments()) {
                        NewsComment.ListEntity entity = (NewsComment.ListEntity) data;
                        String name = getResources().getString(R.string.base_replay) + UrlUtils.decode(entity.getUserName());
                        setCommentTarget(entity.getCommentID(), articleId, topicName, name, column);
                        showCommentDialog(true);
                        if (commentDialog != null) {
                            commentDialog.showDialog();
                        }
                    }
                }
            } else {
                new OneKeyLoginHelper(activity, context, null);
            }
        }
    }

    /**
     * Reads the arguments before initView; isTypeThree marks live pages and isTypeTwo video pages,
     * and only video pages read the count, time, like, closed-state and attachment fields.
     */
    @Override
    protected void initBundle(Bundle bundle) {
        if (bundle.containsKey("Column")) {
            this.column = (Column) bundle.get("Column");
        }
        fromPush = bundle.getBoolean("fromPush", false);
        this.articleId = bundle.getInt("newsid");
        this.topicName = bundle.getString("topic");
        this.editor = bundle.getString("editor");
        this.abstractText = bundle.getString("abstractX");
        this.canReply = bundle.getBoolean("canReply", true);
        this.sourceType = bundle.getInt("sourceType");
        this.isInput = bundle.getBoolean("isInput", false);

        if (bundle.containsKey("livingaid")) {
            this.livingAid = bundle.getString("livingaid");
        }

        if (bundle.containsKey("isLivingPage")) {
            this.livingPage = bundle.getBoolean("isLivingPage");
        }
        this.isTypeThree = bundle.getBoolean("isLive");
        this.isTypeTwo = bundle.getBoolean("isVideoDeatils");
        if (isTypeTwo) {
            this.countClick = bundle.getString("countClick");
            this.publishTime = bundle.getString("publishTime");
            this.praiseCount = bundle.getString("countPraise");
            this.discussClosed = bundle.getInt("discussClosed");
            this.shareClosed = bundle.getInt("shareClosed");
            this.forbidDownload = bundle.getBoolean("forbidDownload", false);
            try {
                // A wrong type under "attachment" is caught and logged, leaving attachments null
                // so the header shows no attachments.
                this.attachments = (ArrayList<NewsDetailResponse.WidgetsBean.ArrayBean>) bundle.getSerializable("attachment");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取热门评论
     */
    @Override
    public void getHotCommentsData(List<NewsComment.ListEntity> data) {
        // Data from a refresh or the first load replaces the old lists; data that arrives
        // otherwise is appended.
        if (data != null && data.size() > 0) {
            if (isRefreshing || isInitialLoading) {
                hotComments.clear();
                comments.clear();
            }
            hotComments.addAll(data);
        } else {
            // An empty answer during a refresh still clears the old lists, so deleted hot comments
            // disappear.
            if (isRefreshing) {
                hotComments.clear();
                comments.clear();
            }
        }
        hotLoaded = true;
        // Merges only if the normal answer arrived first; otherwise getNomalCommentsData does the
        // merge when it lands.
        if (normalLoaded) {
            Logger2.warn(className, className + "AAA-getHotCommentsData-0-" + comments.size());
            String type = "";
            // discussShowType "1" from the app config drops hot comments completely and passes "1"
            // to the adapter.
            if ("1".equals(ReaderApplication.getInstace().configresponse.theme.discussShowType)) {
                type = "1";
                hotComments.clear();
            }
            comments = mergeComments(hotComments, normalComments);
            Logger2.warn(className, className + "AAA-getHotCommentsData-1-" + comments.size());
            showComments(comments, type);
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * 获取评论(普通评论)
     */


    @Override
    public void getNomalCommentsData(List<NewsComment.ListEntity> data, String type) {
        // normalLoaded is set first so that the merge check below sees it, unless a load-more
        // clears it again.
        normalLoaded = true;
        if (data != null && data.size() > 0) {
            if (isRefreshing || isInitialLoading) {
                normalComments.clear();
                comments.clear();
            }
            this.normalComments.addAll(data);
            // A load-more page is appended straight to the shown list and redrawn; clearing
            // normalLoaded keeps it out of a merge, so hot rows are not added again.
            if (isLoadingMore) {
                Logger2.warn(className, className + "AAA-getNomalCommentsData-isGetBottom-" + isLoadingMore);
                isLoadingMore = false;
                comments.addAll(data);
                if (commentAdapter != null) {
                    commentAdapter.notifyDataSetChanged();
                }
                normalLoaded = false;
            }
        } else {
            if (isRefreshing) {
                normalComments.clear();
                comments.clear();
            }
            // An empty load-more page clears the flag too, so it never triggers a merge.
            if (isLoadingMore) {
                normalLoaded = false;
            }
        }

        // True only for a first-page answer whose hot partner has also arrived; this callback then
        // merges and rebuilds the adapter.
        if (normalLoaded && hotLoaded) {
            Logger2.warn(className, className + "AAA|-getNomalCommentsData-0-" + comments.size());

            // The app-wide discussShowType "1" overrides the type from the presenter, and a type
            // of "1" from either source drops the hot comments.
            if ("1".equals(ReaderApplication.getInstace().configresponse.theme.discussShowType)) {
                type = "1";
            }

            if (("1").equals(type)) {
                hotComments.clear();
            }

            comments = mergeComments(hotComments, normalComments);
            Logger2.warn(className, className + "AAA-getNomalCommentsData-1-" + comments.size());
            showComments(comments, type);
        }
        if (null != refreshLayout) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void getNomalCommentsDataFromRealTime(List<NewsComment.ListEntity> data) {
    }

    /**
     * Takes the same video details as setVideoDetails, through EventBus; the header reads them
     * when first built, so they must arrive before the first comment result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getVideoDetailsData(BeanHolder.VideoDetailHolder holder) {
        if (holder != null) {
            this.videoKey = holder.id;
            this.flagText = holder.title;
            this.shareLink = holder.cover;
            this.relatedList = holder.relatedList;
            this.adList = holder.advList;
            this.countClick = holder.url;
            this.abstractText = holder.desc;
        }
    }

    /**
     * 隐藏加载框
     */
    @Override
    public void hideLoading() {

    }

    @Override
    protected void onCommentCommitted(boolean isSuccess) {
    }


    @Override
    public void onClick(View v) {
        // Share taps stop here and open the privacy dialog while the user has not agreed to it and
        // the SDK is not started; the second switch then runs the action.
        switch (v.getId()) {
            case R.id.btn_share_wechatmoments:
            case R.id.btn_share_wechat:
            case R.id.btn_share_qq:
            case R.id.btn_share_sina: {
                if (activity != null && activity instanceof BaseActivity) {
                    if (!application.isAgreePrivacy && !application.isInitedSDK) {
                        ((BaseActivity) activity).showPrivacyDialog();
                        return;
                    }
                }
                break;
            }
            default:
                break;
        }
        // Each share button sends the same content, title, cover image and article URL, and
        // differs only in the target platform.
        switch (v.getId()) {
            case R.id.btn_share_wechatmoments:
                shareHelper.shareToPlatform(shareContent, topicName, "", shareLink, shareHelper.getNewsUrl(articleId, context), ShareSDK.getPlatform(WechatMoments.NAME), articleId + "", column);
                break;
            case R.id.btn_share_wechat:
                shareHelper.shareToPlatform(shareContent, topicName, "", shareLink, shareHelper.getNewsUrl(articleId, context), ShareSDK.getPlatform(Wechat.NAME), articleId + "", column);
                break;
            case R.id.btn_share_qq:
                shareHelper.shareToPlatform(shareContent, topicName, "", shareLink, shareHelper.getNewsUrl(articleId, context), ShareSDK.getPlatform(QQ.NAME), articleId + "", column);
                break;
            case R.id.btn_share_sina:
                shareHelper.shareToPlatform(shareContent, topicName, "", shareLink, shareHelper.getNewsUrl(articleId, context), ShareSDK.getPlatform(SinaWeibo.NAME), articleId + "", column);
                break;
            // The filled like image only tells the user the article is already liked; the outline
            // image sends a like, unless isLiked is already set.
            case R.id.img_cancel_great:
                doPraise(false);
                break;
            case R.id.like_count:
                ToastUtils.show("like_count");
                break;
            case R.id.img_great_nor: {
                if (!isLiked) {
                    doPraise(true);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * 评论删除
     */
    @Override
    public void onCommentItemDelete(HashMap map) {
        // Reporting runs before the login check and any error in it is swallowed; video pages post
        // a notice to the host over EventBus.
        try {
            StatisticsManager.getInstance().noopTrack();
            if (isTypeTwo) {
                EventBus.getDefault().post(new BeanHolder(2003, "删除评论"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The actual delete goes through the second presenter, and its result comes back as a
        // CommentDeleteMsg event.
        if (UserSession.loggedIn) {
            commentPresenter.deleteComment(map);
        } else {
            new OneKeyLoginHelper(activity, context, null);
        }
    }


    /**
     * Cancelling the timer stops its thread posting to adHandler after the fragment is gone;
     * unregistering pairs with the registration in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adTimer != null) {
            adTimer.cancel();
            adTimer = null;
        }
        EventBus.getDefault().unregister(this);
    }


    /**
     * Pending comment requests are cancelled and the presenter is dropped, so later callbacks
     * cannot start new requests.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        presenter.cancelRequests();
        presenter = null;
    }

    /**
     * Called by the presenter after each normal page with the next cursor; it also turns load-more
     * on or off.
     */
    @Override
    public void setHasMoretData(boolean hasMore, String lastId, int offset) {
        this.hasMore = hasMore;
        // A "0" or blank id keeps the old cursor, so a page without an id does not reset paging.
        if (!"0".equals(lastId) && !StringUtils.isBlank(lastId)) {
            this.lastCommentId = lastId;
        }
        // Without a positive offset the count of normal comments held so far is used, e.g. 20
        // loaded comments make the next request start at 20.
        if (offset > 0) {
            commentOffset = offset;
        } else {
            commentOffset = normalComments.size();
        }
        this.refreshLayout.setEnableLoadMore(hasMore);
    }

    @Override
    public void showError(String msg) {

    }

    /**
     * Skips the first resume, because initView has already loaded the comments by then.
     */
    private boolean firstResume2 = true;

    @Override
    public void onResume() {
        super.onResume();
        if (fromPush && !firstResume2) {
            scrollToTopAndRefresh();
        }
        firstResume2 = false;
    }

    /**
     * Must be called before the first comment result for the header to use these values; the
     * holder's url field supplies the view count and cover the share image.
     */
    public void setVideoDetails(BeanHolder.VideoDetailHolder holder) {
        this.videoKey = holder.id;
        this.flagText = holder.title;
        this.shareLink = holder.cover;
        this.relatedList = holder.relatedList;
        this.adList = holder.advList;
        this.countClick = holder.url;
        this.abstractText = holder.desc;
    }

    /**
     * Resets paging and sets isRefreshing, so that both answers replace the lists rather than
     * append to them.
     */
    public void refreshComments() {
        isRefreshing = true;
        isLoadingMore = false;
        lastCommentId = "0";
        commentOffset = 0;
        // A video page with comments closed loads nothing and only ends the refresh animation.
        if (isTypeTwo && discussClosed == 1) {
            refreshLayout.finishRefresh();
        } else {
            loadCommentCount();
            loadComments();
            if (isTypeTwo) {
                // Video pages also ask the host over EventBus to refresh.
                EventBus.getDefault().post(new BeanHolder(2001, "刷新"));
            }
        }
    }

    /**
     * The refresh starts at once if the first row is already visible; otherwise the idle handler
     * in initView starts it when the smooth scroll reaches the top.
     */
    public void scrollToTopAndRefresh() {
        try {
            // 滚动到顶部
            lvCommentList.smoothScrollToPosition(0);
            pendingScrollToTop = true;

            // 检查列表是否已经在顶部
            if (lvCommentList.getFirstVisiblePosition() == 0) {
                // 列表已经在顶部，直接开始刷新
                refreshLayout.autoRefresh();
            } else {
                // 列表还没到达顶部，等待滚动完成
                lvCommentList.smoothScrollToPosition(0);
                // 注意：真正的刷新将在OnScrollListener检测到列表到达顶部时触发
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CommentMsg(CommentDeleteMsg msg) {
        // Shows the result toast, removes each row with the deleted comment id from the shown
        // list, and redraws the adapter.
        if (msg.isSuccess()) {
            ToastUtils.show("删除成功");
        } else {
            ToastUtils.show(msg.msg);
        }
        // The iterator's remove is used because removing from the list inside a for-each loop
        // would throw.
        Iterator<NewsComment.ListEntity> iterator = comments.iterator();
        while (iterator.hasNext()) {
            NewsComment.ListEntity commentEntity = iterator.next();
            if (commentEntity.getCommentID() == msg.getCommentID()) {
                iterator.remove();
                commentAdapter.notifyDataSetChanged();
            }
        }
        // Only live pages switch to the empty state here when the last comment goes; other pages
        // keep an empty list.
        if (isTypeThree) {
            if (comments.size() == 0) {
                noDataLayout.setVisibility(View.VISIBLE);
                tvNoData.setVisibility(View.VISIBLE);
                ivNoData.setVisibility(View.VISIBLE);
                tvNoData.setText(getResources().getString(R.string.str_not_diss));
                ivNoData.setImageResource(R.drawable.ic_no_data_top_img);
            }
        }
    }
}
