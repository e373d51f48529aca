/*
 * Shows one discussion post and its comments: the post body with its pictures or video forms a
 * list header, and the merged hot and normal comments fill the rows below it. Three requests start
 * from loadData: the post detail, hot comments and normal comments. The post detail arrives in
 * setTopicDiscussContent. The two comment callbacks each set a loaded flag, and whichever arrives
 * second merges both lists and pushes them to the adapter. Paging state (lastFileId,
 * commentOffset, hasMoreComments) is written by setHasMoretData and read by later normal-comment
 * requests. EventBus comment insert and delete events restart the comment requests, and onDestroy
 * posts a sticky praise summary when the server confirmed a praise.
 */
package com.galvovex.qujing.topicPlus.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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

import com.bravizo.model.interfaces.ViewAction;
import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.activity.VideoBraviZoViewActivity;
import com.galvovex.qujing.base.CommentBaseActivity;
import com.galvovex.qujing.comment.bean.CommentDeleteMsg;
import com.galvovex.qujing.comment.bean.CommentMsg;
import com.galvovex.qujing.comment.bean.NewsComment;
import com.galvovex.qujing.comment.ui.BottomSlideDialog.BottomSlideDialogHelper;
import com.galvovex.qujing.common.OssImageInfoCommon.OssImageInfoBean;
import com.galvovex.qujing.topicPlus.adapter.DetailTopicDiscussCommentListAdapter;
import com.galvovex.qujing.topicPlus.adapter.TopicDetailDiscussAdapter;
import com.galvovex.qujing.topicPlus.bean.TopicDiscussContentResponse;
import com.galvovex.qujing.topicPlus.bean.TopicImageBean;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.UrlUtils;
import com.galvovex.qujing.view.CircleImageView;
import com.galvovex.qujing.view.RatioFrameLayout;
import com.galvovex.qujing.welcome.presenter.ClientInfoUploader;
import com.galvovex.qujing.widget.FooterView;
import com.galvovex.qujing.widget.GridDividerDecoration;
import com.galvovex.qujing.widget.MyRecycelView;
import com.galvovex.qujing.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.qujing.widget.TypefaceTextViewInCircle;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.wang.avi.AVLoadingIndicatorView;

import analytics.BeanHolder;
import analytics.ImageUrlResizer;
import analytics.StoragePaths;
import analytics.WebViewUtils;

import account3.UserSession;
import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.comment.CommentPresenter;
import app.comment.CommentPresenter2;
import commentview.CommentItemCallback;
import app.db.TopicDiscussDao;
import app.imageinfo.ImageInfoListener;
import app.imageinfo.ImageInfoLoader;
import login.OneKeyLoginHelper;
import share.ServerConfig;
import app.gray.DeviceCheck;
import app.gray.ImageFilters;
import app.gray.Logger2;
import app.timer.MonitorTimer;
import app.util4.ToastUtils;
import app.topic.PraiseRequest;
import app.topic.TopicDetailPresenter;
import app.topic2.TopicDiscussView;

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
 * 帖子详情
 */

public class TopicDiscussDetailActivity extends CommentBaseActivity implements TopicDiscussView, DetailTopicDiscussCommentListAdapter.OnItemClickListener, CommentItemCallback, ImageInfoListener, DetailTopicDiscussCommentListAdapter.CommentDeleteListener {
    @BindView(R.id.appbar_layout_topic)
    AppBarLayout appbarLayoutTopic;
    @BindView(R.id.ll_topic_detail_back)
    LinearLayout llTopicDetailBack;
    @BindView(R.id.img_topic_discuss_detail_top_img)
    ImageView imgTopicDiscussDetailTopImg;
    @BindView(R.id.tv_topic_dicuss_detail_title)
    TextView tvTopicDicussDetailTitle;
    @BindView(R.id.edt_topic_discuss_input_comment)
    TextView edtTopicDiscussInputComment;
    @BindView(R.id.ll_btn_detail_share)
    LinearLayout llBtnDetailShare;
    @BindView(R.id.img_btn_detail_share)
    View imgBtnDetailShare;
    /**
     * The list's first row is topHeaderView, added in initTopHeader; comment rows from
     * commentListAdapter follow it, so position 0 scrolls back to the post itself.
     */
    @BindView(R.id.comment_list)
    ListView lvTopicDiscussContent;

    @BindView(R.id.header_view)
    ClassicsHeader header_view;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;

    @BindView(R.id.topic_toolbar)
    Toolbar topicToolbar;
    @BindView(R.id.img_topic_discuss_detail_top_img_bg)
    ImageView imgTopicDiscussDetailTopImgBg;

    @BindView(R.id.edt_topic_input_topic)
    TextView edtTopicInputTopic;
    /**
     * Looked up inside topHeaderView rather than bound, because it lives in the inflated header;
     * refreshCommentList shows it when the merged comment list is empty.
     */
    LinearLayout emptyCommentLayout;

    /**
     * Inflated by initTopHeader; every unannotated view field below is found inside it, so they
     * stay null until initView has run.
     */
    private View topHeaderView;
    CircleImageView faceImage;
    TextView nameText;
    TextView dateText;
    LinearLayout contentItemLayout;
    TypefaceTextViewInCircle contentText;
    ImageView onePicView;
    MyRecycelView picRecyclerView;
    TypefaceTextViewInCircle greatCountText;
    TypefaceTextViewInCircle praiseAnimText;
    ImageView greatImage;
    ImageView cancelGreatImage;
    LinearLayout greatLayout;
    @BindView(R.id.video_layout)
    RelativeLayout video_layout;

    /**
     * Created lazily in onDestroy, and only when the page-view upload switch in the app config is
     * on.
     */
    ClientInfoUploader pageViewReporter;//稿件阅读打点

    private FooterView footerView;

    /**
     * 评论列表适配器
     */
    private DetailTopicDiscussCommentListAdapter commentListAdapter;
    /**
     * Local record of praised discussions keyed by discussion id; a stored count above zero means
     * this user has already praised the post. Recreated on every setupPraiseButton call.
     */
    private TopicDiscussDao praiseStore;

    private TopicDetailDiscussAdapter topicImageAdapter;//多张图片适配器
    private TopicDetailPresenter topicPresenter;//帖子详情逻辑class

    /**
     * Read from the "discussID" extra; it is the comment target, part of the share URL and the key
     * of the sticky praise event.
     */
    private int discussId;
    private String topicTitle, topicImgUrl;
    /**
     * Stays null until the first non-null setTopicDiscussContent; shareShowTopicPlus and onDestroy
     * check for null before using it.
     */
    private TopicDiscussContentResponse discussDetail;
    /**
     * True until mergeComments first runs; while true, the comment callbacks clear stale data
     * before adding the first page, just as they do on a reload.
     */
    private boolean isFirstLoad = true;
    /**
     * Offset sent with the next normal-comment request; reset to 0 on reload and set by
     * setHasMoretData after each page.
     */
    private int commentOffset = 0;
    RelativeLayout smallPlayerLayout;
    RelativeLayout playerLayout;
    RelativeLayout videoTopLayout;
    LinearLayout videoPlayerContainer;
    ImageButton stopPlayButton;
    TextView videoTitleView;
    SeekBar bottomProgressBar;
    RatioFrameLayout bigImageRatioLayout;
    /**
     * Holds the player while it sits in the full-screen video_layout, so onConfigurationChanged
     * can hand it back to the header on return to portrait.
     */
    private AliyunVodPlayerView smallPlayerView;
    private AliyunVodPlayerView playerView;
    private Drawable placeholderDrawable;
    ImageView videoCoverImage;
    /**
     * Captured in setContentView after the layout is set; it extends the toolbar under the
     * transparent status bar.
     */
    private int statusBarHeight;

    /**
     * Starts from the detail response and is overwritten by the server count after a successful
     * praise; onDestroy sends it in the sticky event.
     */
    private int praiseCount;
    private int commentTotalCount;

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return null;
    }

    /**
     * Adopts the given player as playerView and makes it the only child of the header's
     * playerLayout; a null player leaves both unchanged.
     */
    public void check2PortaitWindow(AliyunVodPlayerView player) {
        if (player != null) {
            playerView = player;

            playerLayout.removeAllViews();
            playerLayout.addView(playerView);
        }
    }

    /**
     * 有关播放器设置部分
     */
    public void setPlaySource(AliyunVodPlayerView playerView, String url, String title) {

        // A null player makes this a no-op, so callers may pass a view that has not been created
        // yet.
        if (playerView == null) {
            return;
        }
        // Both the inner player view and the control view must exist before hiding them; otherwise
        // the stock overlay is left as it is.
        if (playerView.getPlayerView() != null && playerView.getmControlView() != null) {
            //隐藏默认自带的左右上角 播放，全屏键
            playerView.getPlayerView().setVisibility(View.GONE);
            playerView.getmControlView().hide(ViewAction.HideType.Normal);
        }

        UrlSource urlSource = new UrlSource();
        urlSource.setUri(url);
        // The timeout is in milliseconds, so 30000 gives 30 seconds per network wait and up to 5
        // retries; the config is only written back when the player returned one.
        PlayerConfig mPlayerConfig = playerView.getPlayerConfig();
        if (mPlayerConfig != null) {
            mPlayerConfig.mNetworkTimeout = 30000;//播放器网络超时时长
            mPlayerConfig.mNetworkRetryCount = 5;//播放器网络重试次数
            mPlayerConfig.mUserAgent = WebViewUtils.getUserAgent();//播放器UA
            playerView.setPlayerConfig(mPlayerConfig);
        }
        urlSource.setTitle(title);

        // The title set above travels with the source; playback starts from the URL given by the
        // caller.
        playerView.playUrlSource(urlSource, false);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_topic_discuss_detail;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    //评论相关
    private CommentPresenter commentPresenter5 = null;
    /**
     * The list last handed to the adapter; mergeComments replaces this reference, so the adapter
     * must be given the new list through setComments.
     */
    private ArrayList<NewsComment.ListEntity> commentData = new ArrayList<>();
    /**
     * Raw hot comments from the latest hot request; only the first hotCommentCount of them reach
     * the merged list.
     */
    private ArrayList<NewsComment.ListEntity> hotComments = new ArrayList<>();
    /**
     * Every normal comment page received since the last reload, in arrival order; its size is the
     * fallback offset in setHasMoretData.
     */
    private ArrayList<NewsComment.ListEntity> normalComments = new ArrayList<>();
    /**
     * Join flags for the two parallel requests: each callback sets its own flag, and the merge
     * happens only when the other flag is already set; refreshCommentList and mergeComments reset
     * both.
     */
    private boolean hotCommentsLoaded = false;
    private boolean normalCommentsLoaded = false;
    /**
     * Set from the server in setHasMoretData; onLoadMore skips the request when false.
     */
    private boolean hasMoreComments = false;
    /**
     * Cursor for the next normal-comment page; "0" means start from the first page and is restored
     * on every reload.
     */
    private String lastFileId = "0";
    /**
     * isReloading makes the callbacks clear old data, while isLoadingMore makes the normal
     * callback append to the adapter instead of merging; the two are set as opposites before each
     * request.
     */
    private boolean isReloading = false;
    private boolean isLoadingMore = false;
    /**
     * Cap on the hot comments shown at the top, starting at 3; mergeComments stores the capped
     * value here and it is also used as the cap for later merges.
     */
    private int hotCommentCount = 3;  // 初始值
    /**
     * Passed as the source type on every comment request and stored in commitBundle for comment
     * submission.
     */
    private int sourceType = 5;
    private boolean isFromTopicDetail = false;

    private String topicId;
    private String newsTitle;
    private String columnFullName;
    /**
     * Becomes true only when the praise request returns a count above zero; it gates the sticky
     * event in onDestroy.
     */
    private boolean praiseUpdated = false;

    /**
     * Builds the list the adapter shows: up to hotCommentCount hot comments, flagged as hot,
     * followed by all normal comments. For example, with the cap at 3, five hot and ten normal
     * comments give 13 rows. With two hot comments the cap becomes 2 and the list has 12 rows.
     */
    private ArrayList<NewsComment.ListEntity> mergeComments(ArrayList<NewsComment.ListEntity> hotComments, ArrayList<NewsComment.ListEntity> normalComments) {

        Logger2.warn(TAG_LOG, TAG_LOG + "AAA-getCommentData-0-" + commentData.size());

        ArrayList<NewsComment.ListEntity> mergedList = new ArrayList<>();
        // Clearing both join flags here means a late callback cannot merge the same data twice
        // before the next request pair.
        normalCommentsLoaded = false;
        hotCommentsLoaded = false;

        if (isFirstLoad) {
            isFirstLoad = false;
        }

        // 添加热门评论
        if (hotComments != null && hotComments.size() > 0) {
            // Math.min keeps the loop inside the list; the result is written to the field, which
            // is then passed to the adapter in refreshCommentList.
            hotCommentCount = Math.min(hotCommentCount, hotComments.size());
            for (int i = 0; i < hotCommentCount; i++) {
                // The flag is set on the shared entity objects, so the same objects held in
                // hotComments carry it too.
                hotComments.get(i).setIsHotComment(true);
                mergedList.add(hotComments.get(i));
            }
        } else {
            // With no hot comments the adapter is told there are zero hot rows, so every row is
            // treated as a normal comment.
            hotCommentCount = 0;
        }

        // 添加普通评论
        if (normalComments != null && normalComments.size() > 0) {
            mergedList.addAll(normalComments);
        }

        return mergedList;
    }



    /**
     * Result arrives in getHotCommentsData.
     */
    private void requestHotComments(){
        commentPresenter5.requestHotComments(String.valueOf(discussId),sourceType);
    }

    /**
     * Uses the current paging cursor and offset; the result arrives in getNomalCommentsData and
     * the next cursor in setHasMoretData.
     */
    private void requestNormalComments(){
        commentPresenter5.requestComments(String.valueOf(discussId), sourceType, lastFileId, commentOffset, 0, false,null);
    }

    /**
     * Sizes a single picture from its pixel dimensions. The picture fits a box whose width is the
     * screen width minus 154dp, with 12px taken off for padding, and whose base height is 0.72 of
     * that padded width. Callers pass height first and width second, matching the parameter order.
     */
    private TopicImageBean computeImageSize(Context context, float mImgDefaultHeight, float mImgDefaultWidth) {

        TopicImageBean topicImageBean;
        int screenWidth = readApp.screenWidth;

        // Example at density 3 on a 1080px screen: 154dp is 462px, so listItemWidth is 618 and
        // paddingWidth is 606.
        int  i = 154;
        i = DensityUtils.dp2px(context, i);
        //列表item
        int listItemWidth = screenWidth - i;
        //
        int paddingWidth = listItemWidth - 12;

        // Continuing the example, 606 * 0.72 gives a base height of 436.32px, which serves as the
        // long side for portrait and moderately wide pictures.
        float imgDefaultHeight = (float) (paddingWidth * 0.72);//图片默认高度

        float imgRatio;
        //获取比例,比如 图片尺寸为 16:9，mImgRatio 为 1.77777777778
        imgRatio = mImgDefaultWidth / mImgDefaultHeight;

        topicImageBean = new TopicImageBean();
        // A ratio below zero occurs only with a negative dimension; the picture is then drawn at
        // full base height and one third of it as width.
        if (imgRatio < 0) {
            topicImageBean.setImageWidth(imgDefaultHeight / 3);
            topicImageBean.setImageHeight(imgDefaultHeight);
        } else if (0 <= imgRatio && imgRatio <= 1) {
            //如果imgRatio比例 =1，图片为正方形
            topicImageBean.setImageWidth(imgDefaultHeight * imgRatio);
            // For tall pictures the height is fixed and the width scales by the ratio. For
            // example, 900x1600 gives a ratio of 0.5625 and a width of about 245px at a height of
            // 436.32.
            topicImageBean.setImageHeight(imgDefaultHeight);
        } else if (1 <= imgRatio && imgRatio <= 3) {
            //宽度大于高度
            topicImageBean.setImageWidth(imgDefaultHeight);
            // For wide pictures up to 3:1 the width is fixed and the height shrinks. For example,
            // 1600x900 has a ratio of about 1.78, giving 436.32 x 245.4.
            topicImageBean.setImageHeight(imgDefaultHeight / imgRatio);
        } else if (3 < imgRatio) {
            //宽度远大于高度
            topicImageBean.setImageWidth(listItemWidth);
            // Beyond 3:1 the picture spans the full item width. Integer division sets the height
            // to a third of the padded width, for example 606 / 3 = 202.
            topicImageBean.setImageHeight(paddingWidth / 3);
        }

        return topicImageBean;
    }

    //单张图片时预先获取图片信息
    private void preloadSinglePic() {
        // Runs only for exactly one picture; the info request goes through ImageInfoLoader with
        // this activity as its listener.
        if (discussDetail.getAttUrls() != null && discussDetail.getAttUrls().getPics() != null
                && discussDetail.getAttUrls().getPics().size() == 1) {
            String url = discussDetail.getAttUrls().getPics().get(0).getUrl();
            if (!StringUtils.isEmpty(url)) {
                new ImageInfoLoader(this).requestInfo(url);
            }
        }
    }

    /**
     * Adds the image-info query to a bare image URL, turning "a.jpg" into
     * "a.jpg?x-oss-process=image/info". src must not be null, since StringBuffer(String) rejects
     * null, and it is expected to carry no query string of its own.
     */
    private String appendOssInfoQuery(String src) {
        StringBuffer sb = new StringBuffer(src);
        sb.append("?x-oss-process=image/info");
        return sb.toString();
    }

    /**
     * The response comes back through setTopicDiscussContent.
     */
    private void requestTopicDetail() {
        topicPresenter.loadDiscussContent(String.valueOf(discussId));
    }

    @Override
    protected void initData() {
        // Two presenters are kept apart: commitCommentPresenterIml submits and deletes comments,
        // while commentPresenter5 fetches hot and normal comment lists.
        commitCommentPresenterIml = new CommentPresenter2(this,this);//同步评论提交逻辑对象
        commentPresenter5 = new CommentPresenter(this);//同步评论请求逻辑对象

        topicPresenter = new TopicDetailPresenter(this);//帖子详情逻辑对象
        // Starts the first detail and comment requests; pull-to-refresh calls the same method
        // later.
        loadData();

        //返回键关闭页面
        llTopicDetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //评论帖子
        edtTopicDiscussInputComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Guests who may not comment are sent to one-key login.
                if (UserSession.loggedIn == false && !readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {
                    //如果没有登录，去登录
                    new OneKeyLoginHelper(TopicDiscussDetailActivity.this, mContext, null);
                } else if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile())
                        && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                    // A logged-in user with a positive user type, no mobile number and a config
                    // that requires binding is sent to the phone-binding flow instead of the
                    // comment box.
                    Bundle bb=new Bundle();
                    bb.putBoolean("isBingPhone",true);
                    bb.putBoolean("isChangePhone",false);
                    new OneKeyLoginHelper(TopicDiscussDetailActivity.this, mContext, bb,true);

                } else {
                    // Reply target id 0 makes this a top-level comment on the discussion itself,
                    // unlike onItemClick, which passes a comment id.
                    setCommitData(0, discussId, topicTitle, getResources().getString(R.string.quanerio_question_comment_hint_bottom));
                    showCommentComit(false);
                    BottomSlideDialogHelper mMyBottomSheetDialog = TopicDiscussDetailActivity.this.mMyBottomSheetDialog;
                    if (mMyBottomSheetDialog != null) {
                        mMyBottomSheetDialog.showDialog();
                    }


                }
            }
        });

        //点击title回滑到头部
        appbarLayoutTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lvTopicDiscussContent.smoothScrollToPosition(0);
            }
        });

        //点击固定头部图片回滑到头部
        imgTopicDiscussDetailTopImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lvTopicDiscussContent.smoothScrollToPosition(0);
            }
        });

        //设置下拉刷新颜色值
        header_view.setPrimaryColor(dialogColor);

        //监听下拉刷新和上拉加载更多事件
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            //加载更多
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Only the next normal page is fetched here; both loaded flags are cleared so
                // getNomalCommentsData appends rather than merges.
                isReloading = false;
                isLoadingMore = true;

                normalCommentsLoaded = false;
                hotCommentsLoaded = false;

                // Without more pages the spinner is stopped at once, so the footer does not hang
                // waiting for a callback.
                if (hasMoreComments) {
                    requestNormalComments();
                } else {
                    //全部评论已经加载完成
                    layout.finishLoadMore();
                }
            }

            //下拉刷新
            @Override
            public void onRefresh(RefreshLayout layout) {
                // A refresh reloads the post detail as well as both comment lists, starting from
                // the first page.
                isReloading = true;
                isLoadingMore = false;

                normalCommentsLoaded = false;
                hotCommentsLoaded = false;
                loadData();
            }
        });

        // The adapter gets the initial hotCommentCount; later values reach it through setComments.
        commentListAdapter = new DetailTopicDiscussCommentListAdapter(mContext, commentData, hotCommentCount, this,this);
        lvTopicDiscussContent.setAdapter(commentListAdapter);

        //分享栏颜色设置
        Drawable drawableShare;
        // Grey mode tints the share icon grey. Otherwise it uses the theme colour, falling back to
        // the app-wide theme colour when the theme has none. Both branches build the same
        // four-state drawable from the untinted normal image and the tinted one.
        if (themeData.themeGray == 1) {
            Bitmap bitmapLeftMyclass = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal)), getResources().getColor(R.color.one_key_grey));
            drawableShare = new BitmapDrawable(bitmapLeftMyclass);
            imgBtnDetailShare.setBackgroundDrawable(BitmapUtils.createStateDrawable(mContext, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), drawableShare, drawableShare, drawableShare));
        } else {
            Bitmap bitmapLeftMyclass = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal)), StringUtils.isEmpty(themeData.themeColor) ? Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color) : Color.parseColor(themeData.themeColor));
            drawableShare = new BitmapDrawable(bitmapLeftMyclass);
            imgBtnDetailShare.setBackgroundDrawable(BitmapUtils.createStateDrawable(mContext, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), drawableShare, drawableShare, drawableShare));
        }
        imgBtnDetailShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareShowTopicPlus();
            }
        });
    }

    /**
     * Builds a centred "loading more" footer view and stores it in footerView.
     */
    public void initFooterView() {
        footerView = new FooterView(mContext);
        footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));//设置正在加载更多...
        footerView.setGravity(Gravity.CENTER);
    }

    @Override
    protected void initView() {

        // Start of the viewing session in seconds; onDestroy subtracts it from the end time for
        // the page-view duration.
        startTime = System.currentTimeMillis() / 1000;

        //注册eventbus
        if (!EventBus.getDefault().isRegistered(this)) {
            // The isRegistered guard avoids a double registration, which EventBus rejects with an
            // exception.
            EventBus.getDefault().register(this);
        }

        if (ReaderApplication.getInstace().configresponse.theme.themeColor != null) {
            themeData.themeColor = readApp.configresponse.theme.themeColor;
        }

        // A custom placeholder is used only when the theme names one and the cached bitmap file
        // exists; otherwise the bundled placeholder drawable is used.
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(StoragePaths.bitmapDir + "/bitmap_md21.png").exists()) {
            Bitmap bitmap = BitmapUtils.decodeFile(StoragePaths.bitmapDir + "/bitmap_md21.png");
            placeholderDrawable = new BitmapDrawable(bitmap);
        } else {
            placeholderDrawable = mContext.getResources().getDrawable(R.drawable.holder_21);
        }

        // The bar and list stay hidden behind the spinner until setTopicDiscussContent reveals
        // them.
        appbarLayoutTopic.setVisibility(View.GONE);
        avloadingprogressbar.setIndicatorColor(dialogColor);
        avloadingprogressbar.setVisibility(View.VISIBLE);

        lvTopicDiscussContent.setVisibility(View.GONE);

        // The header must exist before any comment callback, because refreshCommentList toggles
        // emptyCommentLayout, which lives in the header.
        initTopHeader();

        edtTopicDiscussInputComment.setVisibility(View.VISIBLE);
        edtTopicInputTopic.setVisibility(View.GONE);

        initFooterView();

        // topicId and discussId come from getBundleExtras; before it runs they are null and 0, and
        // the URL would carry those values.
        shareUrl = ServerConfig.getInstance().getBaseUrl() + "/topicColumn/qjrb/" +topicId + "/" + discussId;

    }

    /**
     * Resets paging to the first page and fires all three requests at once; the two comment
     * requests are then joined in their callbacks.
     */
    public void loadData() {
        isReloading = true;
        isLoadingMore = false;

        // Restoring the cursor to "0" and the offset to 0 makes the normal request fetch the first
        // page again.
        lastFileId = "0";
        commentOffset = 0;

        requestTopicDetail();
        requestHotComments();
        requestNormalComments();
    }

    @Override
    protected void parseExtras(Bundle bundle) {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The extras bundle is reused as commitBundle, so the keys added below travel with every
        // comment submitted from this page.
        commitBundle = extras;
        topicTitle = extras.getString("topicTitle");
        discussId = extras.getInt("discussID");
        // The source type and article type identify the target of comments sent through
        // commitBundle.
        commitBundle.putInt("sourceType", sourceType);
        commitBundle.putInt("articleType", 103);
        commitBundle.putInt("newsid", discussId);
        commitBundle.putString("topic", topicTitle);

        topicId = extras.getString("topicID");
        // Falls back to the topic title when no "newsTitle" extra is given; shareShowTopicPlus
        // needs a non-empty title.
        newsTitle = extras.getString("newsTitle") == null ? topicTitle : extras.getString("newsTitle");

        columnFullName = extras.getString("columnFullName");

        isFromTopicDetail = extras.getBoolean("isFromTopicDetail");
    }

    @Override
    public void showException(String message) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void getNomalCommentsData( List<NewsComment.ListEntity> datas, String lastId) {
        // Signals the join that the normal half has arrived, even when the page is empty.
        normalCommentsLoaded = true;

        if (datas != null && datas.size() > 0) {
            // On reload or the very first page, old rows are dropped before the new ones are
            // added; plain load-more keeps them.
            if (isReloading || isFirstLoad) {
                normalComments.clear();
                commentData.clear();
            }
            normalComments.addAll(datas);

            // In load-more mode the page is appended to the adapter directly. normalCommentsLoaded
            // is cleared again, and onLoadMore had already cleared hotCommentsLoaded, so the merge
            // below is skipped.
            if (isLoadingMore) {
                Logger2.warn(TAG_LOG, TAG_LOG + "AAA-getNomalCommentsData-isGetBottom-" + isLoadingMore);
                isLoadingMore = false;

                commentData.addAll(datas);

                commentListAdapter.appendComments(datas);
                normalCommentsLoaded = false;
                refreshLayout.finishLoadMore();
            }
        } else {
            // An empty result on reload clears old rows, so deleting the last comment ends with an
            // empty list and the empty view.
            if (isReloading) {
                normalComments.clear();
                commentData.clear();
            }
        }

        // Merges only if the hot half has already arrived; otherwise getHotCommentsData does it
        // when it arrives.
        if (hotCommentsLoaded) {
            Logger2.warn(TAG_LOG, TAG_LOG + "AAA-getNomalCommentsData-0-" + commentData.size());

            //合并热门和普通评论，数据还给列表
            commentData = mergeComments(hotComments, normalComments);

            Logger2.warn(TAG_LOG, TAG_LOG + "AAA-getNomalCommentsData-1-" + commentData.size());

            refreshCommentList();
        }
    }

    @Override
    public void getNomalCommentsDataFromRealTime(List<NewsComment.ListEntity> datas) {

    }

    @Override
    public void getHotCommentsData(List<NewsComment.ListEntity> datas) {
        // Mirror of getNomalCommentsData for hot comments, without a load-more branch, since
        // onLoadMore never requests hot comments.
        hotCommentsLoaded = true;

        if (datas != null && datas.size() > 0) {
            if (isReloading || isFirstLoad) {
                hotComments.clear();
                commentData.clear();
            }
            hotComments.addAll(datas);
        } else {
            if (isReloading) {
                hotComments.clear();
                commentData.clear();
            }
        }

        // The second callback of the pair does the merge, whichever request finishes last.
        if (normalCommentsLoaded) {
            Logger2.warn(TAG_LOG, TAG_LOG + "AAA-getHotCommentsData-0-" + commentData.size());

            //合并热门和普通评论，数据还给列表
            commentData = mergeComments(hotComments, normalComments);

            Logger2.warn(TAG_LOG, TAG_LOG + "AAA-getHotCommentsData-1-" + commentData.size());

            refreshCommentList();
        }

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    //设置主题黑夜模式背景
    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeQuaneRioDark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppThemeQuaneRio;
    }

    /**
     * Inflates the post header with the list as parent for layout parameters but without attaching
     * it; addHeaderView at the end inserts it as the first list row.
     */
    private void initTopHeader() {
        topHeaderView = LayoutInflater.from(mContext).inflate(R.layout.activity_topic_discuss_detail_top, lvTopicDiscussContent, false);
        // This layout is shown by refreshCommentList when there are no comments.
        emptyCommentLayout = (LinearLayout) topHeaderView.findViewById(2131297882);
        faceImage = (CircleImageView) topHeaderView.findViewById(R.id.img_topic_discuss_face);
        nameText = (TextView) topHeaderView.findViewById(R.id.tv_topic_discuss_name);
        dateText = (TextView) topHeaderView.findViewById(R.id.tv_topic_discuss_date);
        contentItemLayout = (LinearLayout) topHeaderView.findViewById(R.id.ll_topic_discuss_item);
        contentText = (TypefaceTextViewInCircle) topHeaderView.findViewById(R.id.tv_topic_discuss_content);
        onePicView = (ImageView) topHeaderView.findViewById(R.id.img_topic_discuss_one_pic);
        picRecyclerView = (MyRecycelView) topHeaderView.findViewById(R.id.rv_topic_discuss_image);

        greatCountText = (TypefaceTextViewInCircle) topHeaderView.findViewById(R.id.tv_topic_discuss_great_count);
        praiseAnimText = (TypefaceTextViewInCircle) topHeaderView.findViewById(R.id.tv_topic_discuss_dianzan_1);
        greatImage = (ImageView) topHeaderView.findViewById(R.id.img_topic_discuss_great_image);
        cancelGreatImage = (ImageView) topHeaderView.findViewById(R.id.img_topic_discuss_cancel_image);
        greatLayout = (LinearLayout) topHeaderView.findViewById(R.id.ll_topic_discuss_great);
        videoCoverImage = (ImageView) topHeaderView.findViewById(R.id.img_news_item_big_riv_image);
        bigImageRatioLayout = (RatioFrameLayout) topHeaderView.findViewById(R.id.rfl_news_item_big_image);
        videoPlayerContainer = (LinearLayout) topHeaderView.findViewById(R.id.ll_videoplayer);

        smallPlayerLayout = topHeaderView.findViewById(R.id.small_player_layout);
        playerLayout = topHeaderView.findViewById(R.id.player_layout);
        videoTopLayout = topHeaderView.findViewById(R.id.video_top_layout);
        stopPlayButton = topHeaderView.findViewById(R.id.controller_stop_play2);
        videoTitleView = topHeaderView.findViewById(R.id.videoplayer_title);
        bottomProgressBar = topHeaderView.findViewById(R.id.bottom_progress_bar2);
        // Added before any detail data arrives; setTopicDiscussContent later fills these views in
        // place.
        lvTopicDiscussContent.addHeaderView(topHeaderView);
    }

    //初始化点赞按钮
    private void setupPraiseButton() {
        // Opens the local praise store and shows the praised or not-praised icon from it. The
        // click handler then applies one local praise and sends it to the server.
        praiseStore = new TopicDiscussDao(mContext);

        // A count above zero means this device already praised the discussion, which decides which
        // of the two icons is visible.
        int praisedCount = praiseStore.getPraiseCount(discussDetail.getDiscussID());

        Drawable drawable;
        if (themeData.themeGray == 1) {
            Bitmap ic_topic_discuss_content_great_nomal = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(mContext.getResources().getDrawable(R.drawable.ic_topic_discuss_content_great_nomal)), mContext.getResources().getColor(R.color.one_key_grey));
            drawable = new BitmapDrawable(ic_topic_discuss_content_great_nomal);
            greatImage.setImageDrawable(drawable);

            Bitmap ic_topic_discuss_content_great_press = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(mContext.getResources().getDrawable(R.drawable.ic_topic_discuss_content_great_press)), mContext.getResources().getColor(R.color.one_key_grey));
            drawable = new BitmapDrawable(ic_topic_discuss_content_great_press);
            cancelGreatImage.setImageDrawable(drawable);
        } else {
            Bitmap ic_topic_discuss_content_great_nomal = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(mContext.getResources().getDrawable(R.drawable.ic_topic_discuss_content_great_nomal)), StringUtils.isEmpty(themeData.themeColor) ? Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color) : Color.parseColor(themeData.themeColor));
            drawable = new BitmapDrawable(ic_topic_discuss_content_great_nomal);
            greatImage.setImageDrawable(drawable);

            Bitmap ic_topic_discuss_content_great_press = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(mContext.getResources().getDrawable(R.drawable.ic_topic_discuss_content_great_press)), StringUtils.isEmpty(themeData.themeColor) ? Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color) : Color.parseColor(themeData.themeColor));
            drawable = new BitmapDrawable(ic_topic_discuss_content_great_press);
            cancelGreatImage.setImageDrawable(drawable);
        }

        if (praisedCount > 0) {//用户点过赞
            greatImage.setVisibility(View.GONE);
            cancelGreatImage.setVisibility(View.VISIBLE);
        } else {
            greatImage.setVisibility(View.VISIBLE);
            cancelGreatImage.setVisibility(View.GONE);
        }
        greatCountText.setText(String.valueOf(discussDetail.getPraiseCount()));
        praiseAnimText.setVisibility(View.GONE);

        greatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //已经点赞，点击提示用户已经点赞
                if (cancelGreatImage.getVisibility() == View.VISIBLE) {
                    ToastUtils.show(mContext.getString(R.string.comment_dianzan_des));
                    return;
                }
                // The visible cancel icon doubles as the "already praised" state: the earlier
                // check returns when it is visible, and swapping the icons here blocks a second
                // praise.
                if (greatCountText != null) {
                    greatImage.setVisibility(View.GONE);
                    cancelGreatImage.setVisibility(View.VISIBLE);
                    //添加点赞
                    Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.dianzan);
                    // The listener fires when the animation first draws, which is after the count
                    // increment below has run, so the label shows the incremented count.
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            greatCountText.setText(String.valueOf(discussDetail.getPraiseCount()));
                            praiseAnimText.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            praiseAnimText.setVisibility(View.GONE);
                            praiseAnimText.clearAnimation();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    praiseAnimText.startAnimation(animation);
                }//显示文字动画

                // The local count goes up before the server answers, so the store and the label
                // reflect the praise even if the request fails.
                discussDetail.setPraiseCount(discussDetail.getPraiseCount() + 1);
                // Storing a count above zero makes the next setupPraiseButton call start in the
                // praised state.
                praiseStore.insertPraise(discussDetail.getDiscussID(), discussDetail.getPraiseCount());//保存我的点赞过的帖子ID和点赞数

                PraiseRequest request = new PraiseRequest(null);
                request.praiseDiscuss(discussDetail.getDiscussID(), new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String responseString) {
                        if (!StringUtils.isEmpty(responseString)) {
                            try {
                                JSONObject jsonObject = new JSONObject(responseString);
                                int praiseCount = jsonObject.getInt("praiseCount");
                                // Only a positive server count is accepted; it replaces
                                // praiseCount and arms the sticky event sent in onDestroy.
                                if (praiseCount > 0) {
                                    TopicDiscussDetailActivity.this.praiseCount = praiseCount;

                                    praiseUpdated = true;

                                    Logger2.warn("prise-onSuccess", "prise-onSuccess:" + praiseCount);
                                }
                            } catch (JSONException e) {
                                Logger2.warn("prise-onFail", "prise-onFail:" + e.toString());
                            }
                        }
                    }

                    @Override
                    public void onEmpty(String msg) {
                        ToastUtils.show(mContext.getString(R.string.base_operator_fail));
                    }

                    @Override
                    public void onStart() {
                    }
                });
            }
        });
    }

    /**
     * Final step of each merged load. It clears the join and reload flags, swaps the adapter's
     * data or shows the empty view, and stops both refresh and load-more spinners.
     */
    private void refreshCommentList() {
        //重置标识
        hotCommentsLoaded = false;
        normalCommentsLoaded = false;
        isReloading = false;

        // The adapter receives the merged list and the current hot count together, so it can tell
        // hot rows from normal ones.
        if (commentData.size() > 0) {
            Logger2.warn(TAG_LOG, TAG_LOG + ":mCommentData:" + commentData.size());
            emptyCommentLayout.setVisibility(View.GONE);
            // 使用adapter的setComments方法更新数据
            commentListAdapter.setComments(commentData, hotCommentCount);
        } else {
            commentListAdapter.clearComments();
            emptyCommentLayout.setVisibility(View.VISIBLE);
        }

        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void setTopicDiscussContent(final TopicDiscussContentResponse topicDiscussContentResponse) {




        // A null response leaves the page as it was, with the spinner still showing.
        if (topicDiscussContentResponse != null) {
            discussDetail = topicDiscussContentResponse;
            praiseCount = topicDiscussContentResponse.getPraiseCount();
            commentTotalCount = topicDiscussContentResponse.getCommentCount();

            //快速获取图片size
            preloadSinglePic();

            //加载点赞相关View
            setupPraiseButton();

            // Title and image are refreshed from the response so the comment box and share dialog
            // use the server values.
            topicTitle = topicDiscussContentResponse.getTitle();
            topicImgUrl = topicDiscussContentResponse.getImgUrl();
            commentListAdapter.setDiscussConfig(topicDiscussContentResponse.getConfig());

            // Coming from the topic detail page, the toolbar gets a solid theme colour and a fixed
            // title. Otherwise the status bar is made transparent and the toolbar shows the topic
            // title.
            if(isFromTopicDetail) {
                topicToolbar.setBackgroundColor(dialogColor);

                if (themeData.themeGray == 1) {
                    topicToolbar.setBackgroundColor(getResources().getColor(R.color.one_key_grey));
                } else {
                    topicToolbar.setBackgroundColor(StringUtils.isEmpty(themeData.themeColor) ? Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color) : Color.parseColor(themeData.themeColor));
                }

                tvTopicDicussDetailTitle.setText("详情");

                // DeviceCheck.isPermitted gates every status-bar flag change in this activity.
                if (DeviceCheck.isPermitted()) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                }

                imgTopicDiscussDetailTopImg.setBackgroundColor(dialogColor);
                imgTopicDiscussDetailTopImgBg.setBackgroundColor(dialogColor);

                if (Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color) != getResources().getColor(R.color.white) && themeData.themeGray != 1) {
                    setStatusBar();
                }

                // The toolbar is 32dp plus the status bar height, for example 96 + 72 = 168px at
                // density 3 with a 72px status bar.
                DensityUtils.setViewHeight(topicToolbar, DensityUtils.dp2px(this, 32) + statusBarHeight);
            }else {
                tvTopicDicussDetailTitle.setText(topicTitle);
                if (DeviceCheck.isPermitted()) {
                    Window window = getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.TRANSPARENT);
                }

                if (DeviceCheck.isPermitted()) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                }

                imgTopicDiscussDetailTopImg.setBackgroundColor(dialogColor);
                imgTopicDiscussDetailTopImgBg.setBackgroundColor(dialogColor);

                if (Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color) != getResources().getColor(R.color.white) && themeData.themeGray != 1) {
                    setStatusBar();
                }
            }

            //加载头像/使用Glide
            if (!StringUtils.isEmpty(topicDiscussContentResponse.getFaceUrl())) {
                // Returning here skips the rest of the setup, including the content text, pictures
                // and revealing the list, when the activity is already gone.
                if (DeviceCheck.isAvailable()) {
                    if (isDestroyed()||mContext==null) {
                        return;//被销毁时，return终止逻辑
                    }
                }else{
                    if (mContext == null) {
                        return;
                    }
                }

                // The avatar is cropped to 160x160. Non-GIF URLs also get a WebP conversion
                // suffix, while GIFs keep their own format.
                Glide.with(mContext).load(topicDiscussContentResponse.getFaceUrl()+(topicDiscussContentResponse.getFaceUrl() !=null && (topicDiscussContentResponse.getFaceUrl().endsWith(".gif") || topicDiscussContentResponse.getFaceUrl().endsWith(".GIF"))?"?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1":"?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1/format,webp")).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.sub_normal_icon11).into(faceImage);
                if (this.themeData.themeGray == 1) {
                    ImageFilters.applyGrayscale(faceImage);
                }
            } else {
                faceImage.setImageResource(R.drawable.sub_normal_icon11);
            }

            nameText.setText(topicDiscussContentResponse.getNickName());
            //字体改变颜色
            if (themeData.themeGray == 1) {
                nameText.setTextColor(getResources().getColor(R.color.one_key_grey));
                praiseAnimText.setTextColor(getResources().getColor(R.color.one_key_grey));
            } else {
                nameText.setTextColor(StringUtils.isEmpty(themeData.themeColor) ? Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color) : Color.parseColor(themeData.themeColor));
                praiseAnimText.setTextColor(StringUtils.isEmpty(themeData.themeColor) ? Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color) : Color.parseColor(themeData.themeColor));
            }

            if (!StringUtils.isEmpty(topicDiscussContentResponse.getCreateTime())) {
                String ipLocation=topicDiscussContentResponse.getIpLocation();
                dateText.setText(DateUtil.formatRelativeTime(topicDiscussContentResponse.getCreateTime())+ipLocation);

            }
            contentText.setText(topicDiscussContentResponse.getContent());

            // Pictures take priority over video: the video branch runs only when the response has
            // no picture list at all.
            if (topicDiscussContentResponse.getAttUrls() != null && topicDiscussContentResponse.getAttUrls().getPics() != null) {
                if (topicDiscussContentResponse.getAttUrls().getPics().size() == 0) {
                    onePicView.setVisibility(View.GONE);
                    picRecyclerView.setVisibility(View.GONE);
                } else if (topicDiscussContentResponse.getAttUrls().getPics().size() == 1) {
                    // The single picture is fetched with the info query first, so its real
                    // dimensions decide the view size before it loads.
                    ApiClient.getInstance().getRequest(appendOssInfoQuery(topicDiscussContentResponse.getAttUrls().getPics().get(0).getUrl()), new ResultCallback<String>() {
                        @Override
                        public void onSuccess(String responseString) {
                            if (!StringUtils.isEmpty(responseString)) {

                                OssImageInfoBean ossImageInfoBean = OssImageInfoBean.objectFromData(responseString);
                                if (ossImageInfoBean != null) {
                                    String imgHeight = ossImageInfoBean.getImageHeight().getValue();
                                    String imgWidth = ossImageInfoBean.getImageWidth().getValue();
                                    float height = Float.parseFloat(imgHeight);
                                    float width = Float.parseFloat(imgWidth);

                                    // Dimensions arrive as strings; a non-numeric value makes
                                    // Float.parseFloat throw a NumberFormatException inside this
                                    // callback.
                                    TopicImageBean topicImageBean = computeImageSize(mContext, height, width);

                                    ViewGroup.LayoutParams params;
                                    params = onePicView.getLayoutParams();

                                    // The float sizes are truncated to whole pixels, so 436.32
                                    // becomes 436.
                                    params.width = (int) topicImageBean.getImageWidth();
                                    params.height = (int) topicImageBean.getImageHeight();

                                    onePicView.setLayoutParams(params);

                                    Glide.with(ReaderApplication.getInstace()).load(topicDiscussContentResponse.getAttUrls().getPics().get(0).getUrl()+(topicDiscussContentResponse.getAttUrls().getPics().get(0).getUrl() !=null && (topicDiscussContentResponse.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || topicDiscussContentResponse.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF"))?"?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,1":"?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,1/format,webp")).diskCacheStrategy(DiskCacheStrategy.ALL).into(onePicView);

                                }
                            }
                        }

                        @Override
                        public void onEmpty(String msg) {
                        }

                        @Override
                        public void onStart() {
                        }

                    });

                    if (this.themeData.themeGray == 1) {
                        ImageFilters.applyGrayscale(onePicView);
                    }
                    onePicView.setVisibility(View.VISIBLE);
                    picRecyclerView.setVisibility(View.GONE);

                    // Opens the picture viewer with a one-item list starting at index 0.
                    onePicView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ArrayList<String> urlList = new ArrayList<>();
                            urlList.add(topicDiscussContentResponse.getAttUrls().getPics().get(0).getUrl());

                            Intent intent = new Intent(mContext, TopicDiscussImageShowActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putStringArrayList("topic_discuss_images_list", urlList);
                            bundle.putInt("current_image_positon", 0);

                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    });
                 } else {
                    onePicView.setVisibility(View.GONE);
                    picRecyclerView.setVisibility(View.VISIBLE);

                    ArrayList<String> images = new ArrayList<>();
                    for (TopicDiscussContentResponse.AttUrlsEntity.PicsEntity pic : topicDiscussContentResponse.getAttUrls().getPics()) {
                        images.add(pic.getUrl());
                    }
                    topicImageAdapter = new TopicDetailDiscussAdapter(mContext, images);
                    // Several pictures are shown in a three-column grid.
                    picRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));

                    // The guard keeps repeated detail loads, such as pull-to-refresh, from
                    // stacking extra dividers on the same RecyclerView.
                    if (picRecyclerView.getItemDecorationCount() <= 0) {
                        picRecyclerView.addItemDecoration(new GridDividerDecoration(mContext, getResources().getDrawable(R.drawable.topic_discuss_image_show_divider)));
                    }

                    picRecyclerView.setAdapter(topicImageAdapter);
                    Logger2.warn(TAG_LOG, TAG_LOG + "-rvTopicDiscussImage.getWidth():" + picRecyclerView.getWidth());

                    topicImageAdapter.setOnItemClickListener(new TopicDetailDiscussAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            ArrayList<String> urlList = new ArrayList<>();
                            for (TopicDiscussContentResponse.AttUrlsEntity.PicsEntity pic : topicDiscussContentResponse.getAttUrls().getPics()) {
                                urlList.add(pic.getUrl());
                            }

                            Intent intent = new Intent(mContext, TopicDiscussImageShowActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putStringArrayList("topic_discuss_images_list", urlList);
                            bundle.putInt("current_image_positon", position);

                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    });
                }
            } else if (topicDiscussContentResponse.getAttUrls() != null && topicDiscussContentResponse.getAttUrls().getVideos() != null) {
                // A video post shows the small player frame with its cover image; playback itself
                // opens VideoBraviZoViewActivity.
                videoPlayerContainer.setVisibility(View.VISIBLE);

                // The ratio code comes from the shared resizer at index 5.
                bigImageRatioLayout.setRatioCusCode(ImageUrlResizer.getInstance().ratioForIndex(5));

                smallPlayerLayout.setVisibility(View.VISIBLE);

                //视频封面
                if (topicDiscussContentResponse.getAttUrls().getVideoPics() != null && topicDiscussContentResponse.getAttUrls().getVideoPics().size() > 0) {
                    // Cover dimensions are fetched first to choose between the landscape and
                    // portrait layouts; if the info request comes back empty, onEmpty loads the
                    // cover without resizing.
                    ApiClient.getInstance().getRequest(appendOssInfoQuery(topicDiscussContentResponse.getAttUrls().getVideoPics().get(0).getUrl()), new ResultCallback<String>() {
                        @Override
                        public void onSuccess(String responseString) {
                            if (!StringUtils.isEmpty(responseString)) {

                                OssImageInfoBean ossImageInfoBean = OssImageInfoBean.objectFromData(responseString);
                                if (ossImageInfoBean != null) {
                                    String imgHeight = ossImageInfoBean.getImageHeight().getValue();
                                    String imgWidth = ossImageInfoBean.getImageWidth().getValue();
                                    float height = Float.parseFloat(imgHeight);
                                    float width = Float.parseFloat(imgWidth);

                                    // Landscape example at density 3 on a 1080px screen: the width
                                    // is 1080 - 162 = 918 and the height is 1080 / 2 = 540.
                                    int rightMargin = DensityUtils.dp2px(mContext, 54);
                                    int screenWidth = readApp.screenWidth;

                                    int h = screenWidth / 2;

                                    ViewGroup.LayoutParams layoutParams = videoCoverImage.getLayoutParams();
                                    layoutParams.width = screenWidth - rightMargin;
                                    layoutParams.height = h;
                                    videoCoverImage.setLayoutParams(layoutParams);

                                    // A square or wide cover is cropped to 720x405 on the server
                                    // and center-cropped in the view.
                                    if (width >= height){
                                        Glide.with(ReaderApplication.getInstace()).load(topicDiscussContentResponse.getAttUrls().getVideoPics().get(0).getUrl()+(topicDiscussContentResponse.getAttUrls().getVideoPics().get(0).getUrl() !=null && (topicDiscussContentResponse.getAttUrls().getVideoPics().get(0).getUrl().endsWith(".gif") || topicDiscussContentResponse.getAttUrls().getVideoPics().get(0).getUrl().endsWith(".GIF"))?"?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,1":"?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,1/format,webp")).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(videoCoverImage);
                                    }else {

                                        TopicImageBean topicImageBean = computeImageSize(mContext, height, width);

                                        int dp_10 = 10;

                                        // Portrait covers use a 9:16 box. At 1080px and density 3,
                                        // videoWidth is (1080 - 30) / 2 = 525, and integer
                                        // division gives a width of (525 / 16) * 9 = 288 with a
                                        // height of 525.
                                        int videoWidth = (screenWidth - DensityUtils.dp2px(mContext, dp_10) )/2;

                                        ViewGroup.LayoutParams params;
                                        params = videoCoverImage.getLayoutParams();

                                        params.width = (videoWidth / 16) * 9;
                                        params.height = videoWidth;

                                        videoCoverImage.setLayoutParams(params);

                                        Glide.with(ReaderApplication.getInstace()).load(topicDiscussContentResponse.getAttUrls().getVideoPics().get(0).getUrl()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(videoCoverImage);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onEmpty(String msg) {
                            // Without dimension info, the cover is loaded without resizing and
                            // center-cropped into the current view size.
                            Glide.with(ReaderApplication.getInstace()).load(topicDiscussContentResponse.getAttUrls().getVideoPics().get(0).getUrl()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(videoCoverImage);
                        }

                        @Override
                        public void onStart() {
                        }
                    });
                }

                if (this.themeData.themeGray == 1) {
                    ImageFilters.applyGrayscale(videoCoverImage);
                }

                //视频点击播放
                stopPlayButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When the return-to-home monitor is configured, its timer is restarted
                        // before leaving for the video screen, using the configured timeout and a
                        // 1000ms interval.
                        if (ReaderApplication.getInstace().configBean.FenceSetting.isOpeanMonitorReturnHome) {
                            MonitorTimer.enabled = false;
                            MonitorTimer.getInstance(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime, 1000L).restart();
                        }

                        // Plays the first video of the post; other videos in the list are not used
                        // here.
                        String videoUrl = topicDiscussContentResponse.getAttUrls().getVideos().get(0).getUrl();
                        Intent intent = new Intent();
                        intent.setClass(mContext, VideoBraviZoViewActivity.class);
                        intent.putExtra("url", videoUrl);
                        mContext.startActivity(intent);
                    }
                });

            } else {
                // A post with neither pictures nor video shows text only.
                onePicView.setVisibility(View.GONE);
                picRecyclerView.setVisibility(View.GONE);
            }

            // Reveals the bar and list that initView hid and removes the spinner.
            appbarLayoutTopic.setVisibility(View.VISIBLE);
            avloadingprogressbar.setVisibility(View.GONE);
            lvTopicDiscussContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setHasMoretData(boolean b, String fileId, int offset) {
        Logger2.warn(TAG_LOG, TAG_LOG + "AAA-setHasMoretData-hasMore-" + b + "，lastFileId：" + lastFileId);

        // hasMoreComments also enables or disables load-more on the refresh layout below.
        hasMoreComments = b;

        // A "0" or blank cursor from the server leaves the previous cursor in place.
        if (!("0".equals(fileId)) && !(StringUtils.isBlank(fileId))) {
            lastFileId = fileId;
        }

        // Without a server offset, the next offset is the number of normal comments held; for
        // example, two pages of 10 give 20.
        if (offset > 0) {
            commentOffset = offset;
        } else {
            commentOffset = normalComments.size();
        }

        //最后一条加载更多
        refreshLayout.setEnableLoadMore(b);

    }

    @Override
    protected void onDestroy() {
        // Base teardown runs first; the cleanup below only releases this page's own objects and
        // reports.
        super.onDestroy();

        if (topicPresenter != null) {
            topicPresenter.release();
            topicPresenter = null;
        }

        // The page-view report covers the start time from initView, the end time and their
        // difference in seconds, for example 100 and 160 give a duration of 60.
        boolean isOpenPageViewUpload = ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce;
        if(isOpenPageViewUpload) {
            if (pageViewReporter == null) {
                pageViewReporter = new ClientInfoUploader();
            }
            long endTime = System.currentTimeMillis() / 1000;
            // The JSON is built by string concatenation, so topicId is written as is, including as
            // "null" when it is absent.
            pageViewReporter.uploadClientInfo("news_page_view","{\"news_id\":\"" + topicId + "\",\"news_view_start\":\""+ startTime +"\",\"news_view_duration_end\":\""+ endTime +"\",\"news_view_duration\":\""+ (endTime - startTime) +"\"}");
        }

        //反注册eventbus
        EventBus.getDefault().unregister(this);

        // Restores the small-player layout and releases the player.
        stopLastPlayer();

        // The sticky post lets a screen created later still receive the updated praise and comment
        // counts for this discussion.
        if (praiseUpdated && discussDetail!=null) {

            EventBus.getDefault().postSticky(new BeanHolder.IntTripleHolder(discussId, praiseCount, commentTotalCount));
        }
    }

    /**
     * Puts the header back into its not-playing state (cover frame visible, player frame and
     * progress hidden) and releases the current player.
     */
    public void stopLastPlayer(){
        smallPlayerLayout.setVisibility(View.VISIBLE);
        playerLayout.setVisibility(View.GONE);

        bottomProgressBar.setVisibility(View.GONE);
        videoTopLayout.setVisibility(View.VISIBLE);

        if (playerView != null) {
            playerView.release();
            playerView = null;
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void setContentView(int layoutResID) {
        // The flags are set before super.setContentView so the layout is drawn full screen under a
        // transparent status bar from the start.
        if (DeviceCheck.isPermitted()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        super.setContentView(layoutResID);

        // Read after the layout is set, so later toolbar sizing in setTopicDiscussContent has a
        // value.
        statusBarHeight = readApp.staBarHeight;
    }

    //评论插入
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CommentMsg(final CommentMsg commentMsg) {

        // A new comment reloads both comment lists from the first page; the post detail is not
        // requested again.
        isReloading = true;
        isLoadingMore = false;

        normalCommentsLoaded = false;
        hotCommentsLoaded = false;

        lastFileId = "0";
        commentOffset = 0;

        requestHotComments();//评论加载
        requestNormalComments();

    }

    //评论删除
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CommentMsg(final CommentDeleteMsg commentMsg) {

        // The toast reports the deletion result, and then the lists reload the same way as after
        // an insert.
        if (commentMsg.isSuccess())
            ToastUtils.show("删除成功");
        else
            ToastUtils.show(commentMsg.msg);

        isReloading = true;
        isLoadingMore = false;

        normalCommentsLoaded = false;
        hotCommentsLoaded = false;

        lastFileId = "0";
        commentOffset = 0;

        requestHotComments();//评论加载
        requestNormalComments();
    }

    @Override
    public void onItemClick(Object object) {
        // Replies are allowed only while comments are open. The reply carries the tapped comment's
        // id as the parent, and its hint names the URL-decoded author.
        if (!checkCloseAllComment()) {
            NewsComment.ListEntity comment = (NewsComment.ListEntity) object;

            String hint = getResources().getString(R.string.base_replay) + UrlUtils.decode(comment.getUserName());
            setCommitData(comment.getCommentID(), discussId, topicTitle, hint);

            showCommentComit(true);
            BottomSlideDialogHelper mMyBottomSheetDialog = this.mMyBottomSheetDialog;
            if (mMyBottomSheetDialog != null) {
                mMyBottomSheetDialog.showDialog();
            }

        }
    }

    @Override
    public void onCommentItemDelete(HashMap postValueMap) {
        // Deletion runs through the submit presenter; the reload follows from the CommentDeleteMsg
        // event.
        commitCommentPresenterIml.deleteComment(postValueMap);
    }

    @Override
    public void getOssImageInfo(OssImageInfoBean ossImageInfoBean, int positon) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // True means portrait; everything below only runs while a player exists.
        boolean orientation = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;

        if (this.playerView != null) {
            if (orientation) {
                // Back in portrait, the full-screen holder is emptied and the stored player
                // returns to the header frame.
                if (video_layout.getChildCount() > 0) {
                    video_layout.removeAllViews();
                    check2PortaitWindow(smallPlayerView);
                }

            } else {
                //将smallPlayerView存起来
                ((ViewGroup) this.playerView.getParent()).removeAllViews();
                // In landscape the player is detached from its header frame, kept in
                // smallPlayerView and moved into the full-screen video_layout.
                smallPlayerView = this.playerView;
                video_layout.removeAllViews();
                video_layout.addView(playerView);
            }

            if (orientation) {
                this.video_layout.setVisibility(View.GONE);
            } else {
                this.video_layout.setVisibility(View.VISIBLE);
            }
            // Screen mode, control mode and gestures follow the orientation; gestures are enabled
            // only in full screen.
            this.playerView.setScreenMode(orientation ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            this.playerView.getmControlView().setScreenModeStatus(orientation ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            this.playerView.refreshControlScreenMode();
            this.playerView.setOpenGesture(!orientation);
            this.video_layout.bringToFront();
        }

    }

    public void shareShowTopicPlus() {
        // Sharing needs both a title and a share URL; without either, the tap does nothing.
        if (!StringUtils.isEmpty(newsTitle) && !StringUtils.isEmpty(shareUrl)) {
            //分享
            String introduce = discussDetail != null && discussDetail.getContent() != null?discussDetail.getContent():"";
            // The share summary is the post text cut to its first 50 characters, for example 120
            // characters become 50; a missing detail gives an empty summary.
            if (introduce.length() > 50) {
                introduce = introduce.substring(0, 50);
            }

            NewShareAlertDialogRecyclerview recyclerview;

            // The column id falls back to -1 when there is no parent column, and topicId fills
            // both id slots of the dialog.
            recyclerview = new NewShareAlertDialogRecyclerview(mContext,  newsTitle,  parentColumn != null?parentColumn.columnId:-1, columnFullName, introduce, "0", "-1", "", shareUrl, "" + topicId, "" + topicId, null, null);

            // Poster sharing is removed, and the discussion id is set as the column id before the
            // dialog is shown.
            recyclerview.createShareDialog(this, false, 10);
            recyclerview.setTargetType("105");
            recyclerview.removePosterRoute();
            recyclerview.setColumnId("" + discussId);
            recyclerview.showShareDialog();

        }
    }
}
