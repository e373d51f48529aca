/*
 * Shows an article's images in a swipeable pager, with a caption panel, a page counter, a download
 * panel and a bottom toolbar for comment, share, praise and collect. It can also show one randomly
 * chosen advert page. Article identity and images come from Intent extras in getBundleExtras or
 * from a sticky NewsDetailItem event. initView then creates the presenter and tints the icons, and
 * initData either asks the presenter for the detail and counts or builds pages from the passed
 * image list. The presenter answers through getImageViewData and getObraRexCount, which refill
 * imageEntities and rebuild the pager, because ImagePagerAdapter reads that list directly.
 * detailSource picks both the loading path and which toolbar is shown, and onDestroy unregisters
 * from EventBus, reports viewing time and detaches the presenter.
 */
package com.galvovex.qujing.newsdetail;

import org.greenrobot.eventbus.EventBus;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.base.BaseAppCompatActivity;
import com.galvovex.qujing.bean.AdvBean;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.EventResponse;
import com.galvovex.qujing.comment.ui.CommentActivity;
import com.galvovex.qujing.jifenMall.CreditActivity;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.qujing.newsdetail.bean.ImageViewDetailResponse;
import com.galvovex.qujing.newsdetail.bean.NewsDetailResponse;
import com.galvovex.qujing.newsdetail.fragments.ImageViewerFragment;
import com.galvovex.qujing.util.ArticleConverter;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.DrawableUtils;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.StatisticsManager;
import com.galvovex.qujing.widget.ImageViewPager;
import com.galvovex.qujing.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.qujing.widget.TypefaceTextView;

import analytics.AnalyticsTracker;
import analytics.BeanHolder;
import analytics.ReadStatusHelper;
import analytics.ArticleListParser;
import analytics.ApiUrls;
import analytics.StoragePaths;

import app.ad.ApiClient;

import share.ServerConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import login.OneKeyLoginHelper;

import app.util4.ToastUtils;

import app.event.report.CollectRepository;
import app.event.report.EventReporter;
import app.event.report.NewsDetailItem;
import app.event.report.PriseRepository;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.ThreadMode;

import app.view.ArticleStatView;

import retrofit2.Call;

import org.greenrobot.eventbus.Subscribe;

import app.gray.DeviceCheck;

/**
 * Serves as its own ViewPager listener to keep the header, caption and download button in step
 * with the visible page. It also implements ArticleStatView so the presenter can hand back detail
 * data, stat counts and loading and error states.
 */
public class ImageViewActivity extends BaseActivity implements ViewPager.OnPageChangeListener, ArticleStatView {
    @BindView(R.id.image_viewpager)
    ImageViewPager imageViewpager;
    /**
     * Shows "current/total", for example "3/7"; it is hidden with the caption panel when the bars
     * are toggled off.
     */
    @BindView(R.id.tv_page_header)
    TypefaceTextView tvPageHeade;
    @BindView(R.id.tv_page_header_sum)
    TypefaceTextView tvPageHeaderSum;
    /**
     * Shows only the "current/" part, while tvPageHeaderSum shows the total on its own.
     */
    @BindView(R.id.tv_page_header_single)
    TypefaceTextView tvPageHeaderSingle;
    /**
     * Advert label; visible only while an advert page (imageType 1 with a title) is shown, and
     * tinted with dialogColor in initView.
     */
    @BindView(R.id.tv_img_detail_title_ad)
    TextView tvImgDetailTitleAd;
    @BindView(R.id.tv_img_detail_title)
    TypefaceTextView tvImgDetailTitle;
    @BindView(R.id.tv_img_detail_content)
    TypefaceTextView tvImgDetailContent;
    /**
     * Toolbar whose visibility depends on detailSource and the detailToolbarTopping setting; the
     * same rule is repeated wherever it is re-shown.
     */
    @BindView(R.id.ll_detail_bottom)
    LinearLayout llDetailBottom;
    @BindView(R.id.tv_detail_praise_num)
    TypefaceTextView tvDetailPraiseNum;
    @BindView(R.id.tv_detail_comment_num)
    public TypefaceTextView commentNumTV;
    /**
     * Caption panel holding the title and summary; it slides out when the bars are toggled off.
     */
    @BindView(R.id.content_botom)
    LinearLayout contentBotom;
    @BindView(R.id.img_btn_detail_photo_download_news)
    ImageButton imgBtnDetailPhotoDownload;
    /**
     * Download panel shown only while the caption panel is hidden; it starts GONE in initView.
     */
    @BindView(R.id.layout_detail_download_image)
    RelativeLayout layoutDetailDownloadImage;
    /**
     * Spacers made visible one per hidden group when share or praise is closed; see the sum
     * counting in getImageViewData.
     */
    @BindView(R.id.blank_view1)
    View blank_view1;

    @BindView(R.id.blank_view2)
    View blank_view2;

    @BindView(R.id.text_image_scrollview)
    ScrollView textImageScrollview;

    @BindView(R.id.lldetail_back)
    LinearLayout llDetailBack;

    @BindView(R.id.comment_parent_layout)
    LinearLayout comment_parent_layout;

    @BindView(R.id.share_parent_layout)
    LinearLayout share_parent_layout;

    @BindView(R.id.layout_praise)
    LinearLayout layout_praise;

    @BindView(R.id.collect_parent_layout)
    FrameLayout collect_parent_layout;

    /**
     * The praise pair is switched by showPriseBtn so that only one of them is visible at a time;
     * this one means not yet praised.
     */
    @BindView(R.id.img_detail_praise)
    ImageButton imgDetailPraise;

    @BindView(R.id.img_detail_praise_cancle)
    ImageButton imgDetailPraiseCancle;

    @BindView(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;

    /**
     * The collect pair is switched the same way by showCollectBtn; the "cancle" button is the one
     * shown once the article is collected.
     */
    @BindView(R.id.img_btn_detail_collect_cancle)
    ImageButton imgBtnDetailCollectCancle;

    @BindView(R.id.img_btn_detail_collect)
    ImageButton imgBtnDetailCollect;

    @BindView(R.id.img_btn_comment_publish)
    ImageButton imgBtnCommentPublish;

    @BindView(R.id.img_btn_commont_viewer)
    ImageButton imgBtnCommontViewer;

    @BindView(R.id.errorInfo_iv)
    ImageView errorIv;

    @BindView(R.id.img_btn_detail_share)
    ImageButton imgBtnDetailShare;

    /**
     * Error panel; tapping it runs initData again to retry loading.
     */
    @BindView(R.id.layout_error)
    View layoutError;

    @BindView(R.id.img_left_navagation_back)
    ImageView img_left_navagation_back;

    @BindView(R.id.tv_detail_share_count_num)
    public TextView tv_detail_share_count_num;

    /**
     * Images handed in by the caller, either in extras or in the sticky event; initData turns them
     * into pager entries when the detail is not fetched, and toggleCollect reads from it when no
     * detail has loaded.
     */
    private ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> detailImageArray;

    // 文章下方的浏览、赞、分享等记录
    private ArticalStatCountBean obraRexCount;
    /**
     * A value of 1 hides the share group; praiseClosed works the same way for praise and is also
     * forced to 1 by the hide-all-like setting.
     */
    private int shareClosed;
    private int praiseClosed;

    /**
     * 图片的url地址
     */
    private String currentImageUrl;

    private String contentUrl;
    private Call pendingCall;

    private String tag = "ImageViewActivity";
    /**
     * Replaced with a new adapter each time a pager is set up.
     */
    private ImagePagerAdapter pagerAdapter;
    /**
     * True while the caption panel and header are shown; setButtonBarInvisible flips it.
     */
    private boolean bottomBarVisible = true;
    /**
     * Stays null until the presenter delivers a response with images, so title lookups fall back
     * to fallbackTitle and shareShow does nothing until then.
     */
    private ImageViewDetailResponse detailResponse;
    /**
     * Backing list of ImagePagerAdapter. getImageViewData replaces it with the response's own list
     * and then appends the advert to that same list.
     */
    private ArrayList<ImageViewDetailResponse.ImagesEntity> imageEntities = new ArrayList<>();
    private app.analytics.NewsAnalytics newsAnalytics;// 埋点分析
    /**
     * When set, both the back buttons and the hardware back key go through fromGetuiFinish instead
     * of a plain finish.
     */
    private boolean fromGetui;    // 个推
    com.galvovex.qujing.welcome.presenter.ClientInfoUploader pageReporter;
    /**
     * Epoch seconds taken in initView; onDestroy subtracts it from the end time to report how long
     * the page was viewed.
     */
    long startTimeSec;
    /**
     * Preferred share picture; when it is empty the dialog uses the visible image's URL instead.
     */
    private String sharePicUrl;

    /**
     * Rebuilt by initAnimations before every bar toggle.
     */
    private Animation slideInFromTop;
    private Animation slideOutToTop;
    private Animation slideInFromBottom;
    private Animation slideOutToBottom;

    /**
     * View and bitmap captured from the drawing cache for sharing; distroyWxBitmap releases both.
     */
    private View shareRootView;
    private Bitmap shareBitmap;

    private app.livedetail.ImageDetailPresenter presenter;

    private int columnId;
    private int newsId;
    private String newsTitle;
    private String newsAbstract;
    Column column;
    private String fullNodeName;
    private int parentColumnId;
    private int praiseCount;
    /**
     * Filled from the sticky event's cover value; used as the title whenever detailResponse is
     * null and required to be non-empty before collecting without a loaded detail.
     */
    private String fallbackTitle;

    /**专栏全路径名，为了给埋点提供数据 */
    public String columnFullName = "";
    public String keywords = "";

    private String collectIcon = "";
    private int shareCount = 0;
    private boolean isPraised = false;
    // 进入详情的入口

    private String detailSource = "from_activity";

    /**
     * 1 hides the comment button and count and stops the last-page swipe from opening comments.
     */
    private int discussClosed = 0;
    /**
     * Page to open first; getImageViewData falls back to 0 when it is beyond the loaded entries.
     */
    private int startImageIndex = 0;     //起始图片的index
    private int commentCount = 0;//评论数

    /**
     * Set on every scroll callback rather than on selection; setButtonBarInvisible reads it to
     * decide whether the tap is on an advert.
     */
    private int currentPageIndex = 0;//当前viewpager的index

    /**
     * Counts scroll callbacks on the last page; reset to 0 whenever a pager is set up or data
     * arrives.
     */
    private int scrollCount;

    /**
     * Measured line count of the article title, restored when leaving an advert page, which clamps
     * the title to one line; it stays 20 unless measured.
     */
    private int titleMaxLines = 20;

    /**
     * The application context is cast to ThemeData so theme colour and gray mode can be read and
     * written.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    @Override
    protected String ActivityTitle() {
        // Title text comes from the R.string.tuji resource.
        return this.getResources().getString(R.string.tuji);
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.ImageViewTheme;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.ImageViewThemeDark;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getNewDetailImgData(NewsDetailItem descItem) {
        newsId = descItem.getId();
        detailSource = descItem.getTitle();
        this.fallbackTitle = descItem.getCover();
        startImageIndex = descItem.getType();
        detailImageArray = descItem.getImages();
        columnId = descItem.columnId;
        EventBus.getDefault().removeStickyEvent(descItem);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void distroyWxBitmap(BeanHolder.FlagTextHolder4 desc) {
        if (desc != null && shareRootView != null && shareBitmap != null) {
            // The drawing cache is dropped before the bitmap is recycled, so the view no longer
            // holds the cached bitmap.
            shareRootView.destroyDrawingCache();
            shareRootView.setDrawingCacheEnabled(false);
            // Recycling is skipped for a bitmap that is already recycled, and the field is cleared
            // so the next check sees no snapshot.
            if (shareBitmap != null && !shareBitmap.isRecycled()) {
                shareBitmap.recycle();
                shareBitmap = null;
            }
            if (!StringUtils.isEmpty(desc.text)) {
                ToastUtils.show(desc.text);
            }
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.image_view_activity;
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    public void leftMoveEvent() { }

    @Override
    public void rightMoveEvent() { }

    public void showException(String msg) { }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        app.gray.Logger2.info("onPageScrolled", position + " : " + positionOffset + " : " + positionOffsetPixels);
        // Only scrolling on the last page counts. From the fourth scroll callback there onward
        // (scrollCount starts at 0), the comment list opens unless comments are closed for this
        // article or globally. The count keeps rising after that, so it opens only once until
        // the count is reset.
        if (this.imageEntities != null && position == this.imageEntities.size() - 1) {
            //如果是最后一页
            if (scrollCount == 3 && discussClosed != 1&&!checkCloseAllComment()) {
                //进入留言界面
                Intent intent = new Intent(mContext, CommentActivity.class);
                // Uses the same extras as the comment-list button, except that columnFullName is
                // not passed here.
                Bundle bundle = new Bundle();
                bundle.putBoolean("isInput", false);
                bundle.putInt("newsid", newsId);
                bundle.putString("shareUrl", this.getShareUrl());
                bundle.putString("topic", newsTitle);
                bundle.putSerializable("Column", column);
                bundle.putInt("sourceType", 0);
                bundle.putInt("articleType", 1);
                intent.putExtras(bundle);
                startActivity(intent);
            }
            scrollCount++;
        }
        // This runs even when the list is empty, so currentPageIndex can point past the list;
        // setButtonBarInvisible checks the size before indexing.
        currentPageIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        app.gray.Logger2.info("onPageScrollStateChanged", state + " :  : ");
    }

    @Override
    public void onPageSelected(int position) {

        tvPageHeade.setText((position + 1) + "/" + imageEntities.size());
        tvPageHeaderSingle.setText((position + 1) + "/");
        ImageViewDetailResponse.ImagesEntity info = imageEntities.get(position);
        tvImgDetailContent.setText(info.getSummary());
        if (info.imageType == 1 && StringUtils.isNotEmpty(info.advTitle)) {
            tvImgDetailTitleAd.setVisibility(View.VISIBLE);
            tvImgDetailTitleAd.setText(info.adSubscript);
            tvImgDetailTitle.setText(info.advTitle);
            tvImgDetailTitle.setMaxLines(1);
        } else {
            tvImgDetailTitle.setText(detailResponse != null ? detailResponse.getTitle() : fallbackTitle);
            tvImgDetailTitleAd.setVisibility(View.GONE);
            tvImgDetailTitle.setMaxLines(titleMaxLines);

        }
        currentImageUrl = imageEntities.get(position).getImageUrl();
        // Scrolls the caption back to the top so a long summary from the previous page does not
        // start mid-text.
        textImageScrollview.scrollTo(1, 1);

        // An empty or null URL leaves the download button as it was; otherwise it is hidden for
        // URLs containing ".svg" or ".SVG" and shown for all others.
        if (currentImageUrl != null && !currentImageUrl.equals("")) {
//            svg的图片不显示下载按钮
            if (currentImageUrl.contains(".svg") || currentImageUrl.contains(".SVG")) {
                imgBtnDetailPhotoDownload.setVisibility(View.INVISIBLE);
            } else {
                imgBtnDetailPhotoDownload.setVisibility(View.VISIBLE);
            }
        }


    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            column = (Column) extras.getSerializable("Column");
            columnId = extras.getInt("column_id");
            newsId = extras.getInt("news_id");
            newsTitle = extras.getString("news_title");
            newsAbstract = extras.getString("news_abstract");
            fullNodeName = extras.getString("fullNodeName");
            parentColumnId = extras.getInt("theParentColumnId");
            // 点赞次数
            praiseCount = extras.getInt("countPraise");
            contentUrl = extras.getString("contentUrl");
            this.discussClosed = extras.getInt("discussClosed");
            commentCount = extras.getInt("countComment");
            columnFullName = extras.getString("columnFullName");

            collectIcon = extras.getString("COLLECT_ICON", "");
            fromGetui = extras.getBoolean("isFromGeTui", false);
            sharePicUrl = extras.getString("share_pic", "");
            detailSource = extras.getString("isNewDetailStr", "from_activity");
            obraRexCount = (ArticalStatCountBean) extras.getSerializable("articalStatCountBean");
            detailImageArray = (ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean>) extras.getSerializable("detailImgBeanArray");
        }
        // Reset even without extras so the last-page comment trigger starts from zero.
        scrollCount = 0;
        Intent intent = getIntent();
        try {
            String mwid = intent.getStringExtra("magic_window_id");
            if (mwid != null) {
                // The id is used only when it is non-empty and not the text "null" in any case;
                // for example "123" gives newsId 123. A non-numeric value such as "abc" throws, is
                // caught, and leaves the earlier newsId in place.
                if (!mwid.equalsIgnoreCase("null") && mwid.length() > 0) {
                    newsId = Integer.parseInt(mwid);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void shareShow() {
        // Opens the share dialog once the detail has loaded; before that the button does nothing.
        // When mini-program sharing is enabled, the whole window is captured through the drawing
        // cache and cropped by the status-bar height for the dialog. The dialog is built on the
        // first tap and reused afterwards, so title, picture, URL and snapshot keep the values
        // from that first tap.
        if (detailResponse != null) {
            if (readApp.configBean.ShareSetting.isShowWxMinProgram) {
                // Releases any earlier snapshot before capturing a new one.
                distroyWxBitmap(new BeanHolder.FlagTextHolder4(false, ""));
                shareBitmap = Bitmap.createBitmap(getWindow().getDecorView().getRootView().getWidth(), getWindow().getDecorView().getRootView().getHeight(), Bitmap.Config.ARGB_8888);
                shareRootView = getWindow().getDecorView().getRootView();
                shareRootView.setDrawingCacheEnabled(true);
                shareRootView.buildDrawingCache();
                shareBitmap = shareRootView.getDrawingCache();
            }
            String shareUrl = getShareUrl();
            if (this.shareAlertDialog == null) {

                // Column id is -1 when no Column was passed; the share picture is sharePicUrl, or
                // the visible image's URL when that is empty.
                this.shareAlertDialog= new NewShareAlertDialogRecyclerview(this.mContext,
                        this.detailResponse.getTitle(),
                        this.column!=null?this.column.columnId:-1,
                        this.columnFullName,
                        this.newsAbstract,
                        "0",
                        "0",
                        StringUtils.isEmpty(this.sharePicUrl) ? this.currentImageUrl : this.sharePicUrl,
                        shareUrl,
                        this.newsId + "",
                        this.newsId + "",
                        BitmapUtils.compressBitmap(BitmapUtils.cropBitmap(shareBitmap, shareBitmap != null ? (shareBitmap.getHeight() - getStatusBarHeight()) : 0, true)),
                        null);
                this.shareAlertDialog.createShareDialog(this, false, 4);
                this.shareAlertDialog.setTargetType("0");
                // The poster option is removed when the config turns news posters off.
                if (!readApp.configBean.DetailsSetting.isShowNewsPoster) {
                    this.shareAlertDialog.removePosterRoute();
                }
                this.shareAlertDialog.showShareDialog();
            } else {
                this.shareAlertDialog.showShareDialog();
            }


            // The forward is recorded only when analytics was set up in initData under the same
            // config flag.
            if (this.newsAnalytics != null && this.readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                this.newsAnalytics.recordForward();
            }

        }

    }

    public void setButtonBarInvisible() {

        app.gray.Logger2.debug("imageType:", currentPageIndex + "");
        // Treats the tap as an advert tap only when currentPageIndex is inside the list and that
        // entry has imageType 1 and a non-empty advert title.
        if (imageEntities.size() > currentPageIndex && imageEntities.get(currentPageIndex).imageType == 1 && StringUtils.isNotEmpty(imageEntities.get(currentPageIndex).advTitle)) {
            ImageViewDetailResponse.ImagesEntity info = imageEntities.get(currentPageIndex);
            app.gray.Logger2.debug("imageType:", info.advTitle);


            // Only advert taps are debounced here; rapid toggles of the bars are not.
            if (app.util3.ClickGuard.isFastClick()) {
                return;
            }
            String contentUrl = info.contentUrl;
            int adLinkType = info.adLinkType;
            String advTitle = info.advTitle;
            // Link type 1 opens a page. A contentUrl containing "duiba" gets "&uid=" plus the
            // account uid appended when an account exists, and goes to CreditActivity. Any other
            // non-empty URL opens the promoted link page, and an empty URL opens nothing.
            if (adLinkType == 1) {
                Intent intent = new Intent();
                String articleType = "8";
                int articleId = info.advID;
                Bundle bundle = new Bundle();
                bundle.putString("news_title", advTitle);
                bundle.putString("article_type", articleType);
                bundle.putInt("news_id", articleId);
                String leftImageUrl = info.getImageUrl();
                String sharePic = info.getSharePic();
                bundle.putString("leftImageUrl", leftImageUrl);
                bundle.putString("share_pic", sharePic);
                intent.putExtras(bundle);
                if (contentUrl != null && contentUrl.toLowerCase() != null && contentUrl.contains("duiba")) {
                    Account accountInfo = ReaderApplication.getInstace().getAccountInfo();
                    if (accountInfo != null) {
                        contentUrl += "&uid=" + accountInfo.getUid();
                    }

                    intent.putExtra("url", contentUrl);
                    app.gray.Logger2.info("duiba url", contentUrl);
                    intent.setClass(mContext, CreditActivity.class);
                    mContext.startActivity(intent);

                } else if (!StringUtils.isEmpty(contentUrl)) {// 推广的新闻
                    intent.setClass(mContext, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                    mContext.startActivity(intent);
                }

            } else if (adLinkType == 2) {
                int articletype = info.adArticleType;
                int articleLinkID = info.articleLinkID;
                int id = info.articleID;
                String title = info.advTitle;
                Bundle bundle = new Bundle();
                bundle.putInt("id", articletype == 6 || articletype == 3 ? articleLinkID : id);
                bundle.putInt("aid", articletype == 20 ? articleLinkID : id);
                bundle.putString("ti", title);
                bundle.putInt("ty", articletype);
                bundle.putString("link", contentUrl);
                Intent intent = getActivityFromLinkType(bundle);
                if (intent != null)
                    mContext.startActivity(intent);
            }
            return;
        }
        // Fresh animation objects are made each time and any running ones are cleared, so a quick
        // second toggle does not reuse half-finished animations.
        initAnimations();
        tvPageHeade.clearAnimation();
        contentBotom.clearAnimation();
        layoutDetailDownloadImage.clearAnimation();
        textImageScrollview.clearAnimation();
        // Hiding: the caption goes INVISIBLE rather than GONE, and the download panel appears with
        // the download button following the same svg rule as page selection.
        if (bottomBarVisible) {
            tvPageHeade.setVisibility(View.GONE);
            textImageScrollview.setVisibility(View.INVISIBLE);

            contentBotom.setVisibility(View.GONE);
            llDetailBottom.setVisibility(View.GONE);
            layoutDetailDownloadImage.setVisibility(View.VISIBLE);
            if (currentImageUrl != null && !currentImageUrl.equals("")) {
                //svg的图片不显示下载按钮
                if (currentImageUrl.contains(".svg") || currentImageUrl.contains(".SVG")) {
                    imgBtnDetailPhotoDownload.setVisibility(View.INVISIBLE);
                } else {
                    imgBtnDetailPhotoDownload.setVisibility(View.VISIBLE);
                }
            }
            bottomBarVisible = false;

            contentBotom.setAnimation(slideOutToBottom);
            layoutDetailDownloadImage.setAnimation(slideInFromBottom);

            textImageScrollview.setAnimation(slideOutToBottom);
            tvPageHeade.setAnimation(slideOutToTop);
        } else {
            // Showing again follows the same toolbar rule as getImageViewData: always for
            // from_activity, otherwise hidden only when the toolbar is set to sit at the top.
            tvPageHeade.setVisibility(View.VISIBLE);
            textImageScrollview.setVisibility(View.VISIBLE);

            contentBotom.setVisibility(View.VISIBLE);
            if ("from_activity".equals(detailSource)) {
                llDetailBottom.setVisibility(View.VISIBLE);
            } else {
                if (readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {
                    llDetailBottom.setVisibility(View.GONE);
                } else {
                    llDetailBottom.setVisibility(View.VISIBLE);
                }
            }
            layoutDetailDownloadImage.setVisibility(View.GONE);
            bottomBarVisible = true;

            contentBotom.setAnimation(slideInFromBottom);
            layoutDetailDownloadImage.setAnimation(slideOutToBottom);

            textImageScrollview.setAnimation(slideInFromBottom);
            tvPageHeade.setAnimation(slideInFromTop);
        }
    }

    @Override
    protected void initData() {

        HashMap<String, String> analyticsParams = ApiUrls.commonParams();
        /******************埋点分析*************************/

        if ("from_activity".equals(detailSource)) {
            // Requires initView to have run first, because the presenter is created there.
            presenter.loadImageDetail(this.newsId, this.columnId, analyticsParams.get("sid"));
            presenter.loadObraRexCount(this.newsId + "");
        } else if ("from_epaper".equals(detailSource)) {
            hideBottomBars();
        }

        if("from_event".equals(detailSource)){
            presenter.loadImageDetail(this.newsId, this.columnId, analyticsParams.get("sid"));
            hideBottomBars();
        }else{
            setProgressVisible(View.GONE);

            // detailImageArray 组织数据
            if (detailImageArray != null && detailImageArray.size() > 0) {
                // Each passed image becomes an entry, even one without a URL, which yields a page
                // with no image. A summary is copied only when the URL is present; for example, an
                // item with an empty URL and summary "A" becomes an entry with neither.
                for (int i = 0; i < detailImageArray.size(); i++) {
                    NewsDetailResponse.ImagesBean.ImagearrayBean info = detailImageArray.get(i);
                    ImageViewDetailResponse.ImagesEntity entity = new ImageViewDetailResponse.ImagesEntity();
                    String imgUrl = detailImageArray.get(i).imageUrl;
                    String summary = detailImageArray.get(i).summary;
                    if (imgUrl != null && !imgUrl.equals("")) {
                        entity.setImageUrl(imgUrl);
                        if (summary != null && !summary.equals("")) {
                            entity.setSummary(summary);
                        }
                    }
                    imageEntities.add(entity);
                }
            }
            setupLegacyImagePager(startImageIndex);
        }

        // 记录是否阅读本文章
        if (!ReadStatusHelper.isNewsRead(mContext, newsId)) {
            EventReporter.getInstance().sendEvent("" + newsId, "0", "0", "0", null);
        }

        //兑换商城:返积分
        commitJifenUserBehavior(newsId);

        // 致信数据分析
        if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            // The analytics instance keeps uid, news id, share URL and organization id; onPause,
            // share, praise and onDestroy report through it.
            String uid = analyticsParams.get("uid");
            newsAnalytics = app.analytics.NewsAnalytics.getInstance(mContext);
            newsAnalytics.setBaseParams(
                    uid,
                    "",
                    "",
                    "",
                    "" + newsId,
                    getShareUrl(),
                    readApp.configBean.OverallSetting.MaidianSDK.news_analytics_organization_id
            );
            newsAnalytics.recordComeIn();
        }


        markReadStatus(newsId);
        // A zero passed count leaves the label untouched.
        if (commentCount > 0) {
            commentNumTV.setText(commentCount + "");
        }
    }

    @Override
    protected void initView() {
        // Guarded because registering the same subscriber twice throws in EventBus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//注册eventbus
        }
        layoutDetailDownloadImage.setVisibility(View.GONE);
        startTimeSec = System.currentTimeMillis() / 1000;
        presenter = new app.livedetail.ImageDetailPresenter(this);

        // A missing theme config throws and is caught, leaving the earlier theme colour in place.
        try {
            String themeColor = readApp.configresponse.theme.themeColor;
            if (themeColor != null) {
                themeData.themeColor = themeColor;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //设置作为导航栏还是作为应用底部工具栏，
        if (readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {
            img_left_navagation_back.setVisibility(View.VISIBLE);
            if ("from_activity".equals(detailSource)) {
                llDetailBack.setVisibility(View.GONE);
            } else {
                llDetailBottom.setVisibility(View.GONE);
            }
        } else {
            img_left_navagation_back.setVisibility(View.GONE);
            llDetailBack.setVisibility(View.VISIBLE);
        }

        //评论
        Bitmap commentImage = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal));
        Bitmap commentImageRed = BitmapUtils.tint(commentImage, this.dialogColor);
        BitmapDrawable commentBigine = new BitmapDrawable(commentImageRed);

        // The untinted icon is the normal state and the tinted copy fills the other three states.
        imgBtnCommentPublish.setBackgroundDrawable(BitmapUtils.createStateDrawable(mContext,
                getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal),
                commentBigine, commentBigine, commentBigine));

        //分享
        Bitmap shareImage = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));
        Bitmap shareImageRed = BitmapUtils.tint(shareImage, this.dialogColor);
        BitmapDrawable shareBigine = new BitmapDrawable(shareImageRed);

        imgBtnDetailShare.setBackgroundDrawable(BitmapUtils.createStateDrawable(mContext,
                getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal),
                shareBigine, shareBigine, shareBigine));

        tvImgDetailTitleAd.setTextColor(dialogColor);
    }

    @OnClick({R.id.lldetail_back,
            R.id.img_btn_comment_publish,
            R.id.img_btn_commont_viewer,
            R.id.img_left_navagation_back,
            R.id.img_btn_detail_photo_download_news,
            R.id.img_btn_detail_collect,
            R.id.img_btn_detail_collect_cancle,
            R.id.img_btn_detail_share,
            R.id.img_detail_praise,
            R.id.img_detail_praise_cancle,
            R.id.layout_error})
    public void onClick(View v) {

        // One guard for every bound button, so quick double taps trigger only one action.
        if (app.util3.ClickGuard.isFastClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.img_btn_detail_photo_download_news:
                // Below the platform check the media permission is requested first and the
                // download runs only if it is granted; newer platforms download directly.
                if (!DeviceCheck.isAtLeastT()) {
                    String msgPermission = String.format(mContext.getResources().getString(R.string.permission_media_hint), "晨光新闻");
                    ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest(this, msgPermission, new ReaderApplication.PermissionResultListener() {
                        @Override
                        public void onPermissionResult(boolean hasPermissions) {
                            if (hasPermissions) {
                                downloadCurrentImage();
                            }
                        }
                    }, StoragePaths.mediaPermissions());
                } else {
                    downloadCurrentImage();
                }
                break;

            case R.id.lldetail_back:
            case R.id.img_left_navagation_back: {
                // 个推进入
                if (this.fromGetui) {
                    fromGetuiFinish();
                    return;
                }
                finish();
                break;
            }
            case R.id.img_btn_comment_publish: {//评论输入框
                Intent intent = new Intent();
                // Three outcomes. A logged-out user goes to login unless the config allows
                // commenting without login. A logged-in account with uType above 0 and no mobile,
                // under the must-bind setting, goes to phone binding. Everyone else opens comments
                // with the input panel.
                if (!account3.UserSession.loggedIn&&!readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {
                    //未登录用户 进入登录界面
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    bundle.putBoolean("isRedirectLogin", true);
                    new OneKeyLoginHelper(this, mContext, bundle);
                    // These break out before startActivity, so the empty Intent built above is
                    // never launched.
                    break;
                } else {

                    //判断是否需要绑定手机号

                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0&&StringUtils.isEmpty(getAccountInfo().getMobile())&&ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                        Bundle bundle = new Bundle();

                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);

                        new OneKeyLoginHelper(this, mContext, bundle,true);
                        break;
                    } else {

                        intent.setClass(mContext, CommentActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isInput", true);//打开输入面板
                        bundle.putInt("newsid", newsId);
                        bundle.putString("shareUrl", this.getShareUrl());
                        bundle.putString("topic", newsTitle);
                        bundle.putSerializable("Column", column);
                        bundle.putInt("sourceType", 0);
                        bundle.putInt("articleType", 1);
                        bundle.putString("columnFullName", columnFullName);
                        intent.putExtras(bundle);
                    }
                }
                startActivity(intent);
                break;
            }
            case R.id.img_btn_commont_viewer: {//评论
                // This gate checks for a missing account object rather than the login flag used by
                // the publish button, and returns before anything is launched.
                if (getAccountInfo() == null&&!readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {
                    //未登录用户 进入登录界面
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    bundle.putBoolean("isRedirectLogin", true);
                    new OneKeyLoginHelper(this, mContext, bundle);
                    return;
                }
                Intent intent = new Intent(mContext, CommentActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isInput", false);
                bundle.putInt("newsid", newsId);
                bundle.putString("topic", newsTitle);
                bundle.putString("shareUrl", this.getShareUrl());
                bundle.putSerializable("Column", column);
                bundle.putInt("sourceType", 0);
                bundle.putInt("articleType", 1);
                bundle.putString("columnFullName", columnFullName);
                intent.putExtras(bundle);
                startActivity(intent);

                break;
            }
            case R.id.img_btn_detail_collect: {
                toggleCollect(true);
                break;
            }
            case R.id.img_btn_detail_collect_cancle: {
                toggleCollect(false);
                break;
            }
            case R.id.img_btn_detail_share: {
                shareShow();
                break;
            }
            case R.id.layout_error: {
                // Retrying reruns the whole load path, including analytics and the read event.
                initData();
                break;
            }
            case R.id.img_detail_praise: {
                // Both praise buttons lead here; praiseNews itself rejects a second praise.
                praiseNews();
                break;
            }
            case R.id.img_detail_praise_cancle: {
                praiseNews();
                break;
            }
        }
    }

    // 点赞新闻
    private void praiseNews() {
        // 如果已经点过赞了，则不再加１
        if (isPraised) {
            ToastUtils.show(getResources().getString(R.string.had_prise));
            return;
        }

        EventReporter.getInstance().sendEvent("" + newsId, "0", "2", "0", new app.callback.ResultCallback<EventResponse>() {
            @Override
            public void onEmpty(EventResponse returnValue) {

                isPraised = PriseRepository.getInstance().savePrise(mContext, "" + newsId);
                showPriseBtn(isPraised);
                ToastUtils.show(getResources().getString(R.string.prise_sucess));

                // 加1, 并显示到界面
                tvDetailPraiseNum.setText("" + (++praiseCount));
                if (tvDetailPraiseNum.getVisibility() != View.VISIBLE && praiseClosed != 1) {
                    tvDetailPraiseNum.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(EventResponse returnValue) {
                if (returnValue != null && returnValue.isSuccess()) {
                    try {
                        isPraised = PriseRepository.getInstance().savePrise(mContext, "" + newsId);
                        ToastUtils.show(getResources().getString(R.string.prise_sucess));

                        //记录log日志
                        StatisticsManager.getInstance().trackThumbsUp("" + columnId, column != null ? ("" + column.getColumnId()) : "", column != null ? column.getColumnName() : "",
                                newsTitle, getShareUrl(), 4);

                        // 显示点赞数
                        int countPraise = returnValue.getCountPraise();
                        if (countPraise == 0)
                            countPraise = praiseCount + 1;
                        tvDetailPraiseNum.setText(StringUtils.formatCount(countPraise));
                        if (tvDetailPraiseNum.getVisibility() != View.VISIBLE) {
                            tvDetailPraiseNum.setVisibility(View.VISIBLE);
                        }

                        showPriseBtn(true);

                        //致信点赞
                        AnalyticsTracker.getInstance().trackArticleLike(newsTitle, columnFullName, getShareUrl(), "" + newsId);
                        //致信数据分析
                        if (newsAnalytics != null && readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                            newsAnalytics.recordPraise();
                        }
                    } catch (Exception e) {
                        onEmpty(null);
                    }
                } else
                    onEmpty(null);
            }

            @Override
            public void onStart() {

            }
        });
    }

    public void showPriseBtn(boolean isPraised) {
        // Switches between the praise buttons and gives the praised one a dialogColor-tinted icon,
        // rebuilt on each call.
        imgDetailPraise.setVisibility(!isPraised ? View.VISIBLE : View.GONE);
        imgDetailPraiseCancle.setVisibility(!isPraised ? View.GONE : View.VISIBLE);
        Bitmap praiseIcon = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_press));
        Bitmap red = BitmapUtils.tint(praiseIcon, this.dialogColor);
        BitmapDrawable praisedDrawable = new BitmapDrawable(red);
        imgDetailPraiseCancle.setBackgroundDrawable(praisedDrawable);
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) { }

    @Override
    public void onNetDisConnect() { }

    @Override
    public void getImageViewData(ImageViewDetailResponse data) {
        scrollCount = 0;

        if (data != null && data.getImages() != null && data.getImages().size() > 0) {
            detailResponse = data;
            imageEntities = data.getImages();
            discussClosed = detailResponse.getDiscussClosed();
            shareClosed = detailResponse.getShareClosed();
            praiseClosed = detailResponse.getThumbsClosed();
            // Values passed by the caller win; the response fills only blank ones.
            if(StringUtils.isBlank(columnFullName)){
                columnFullName = data.getColumnName();
            }
            if(StringUtils.isBlank(keywords)){
                keywords = data.getKeywords();
            }

            // The config can hide praise even when the article allows it.
            if (readApp.configBean.DetailsSetting.news_details_hide_all_like_button) {// 隐藏所有的点赞
                this.praiseClosed = 1;
            }

            // For example, share closed and praise open gives sum 1 and one spacer, while both
            // closed gives sum 2 and both spacers.
            int sum = 0;
            if (shareClosed == 1) {
                share_parent_layout.setVisibility(View.GONE);
                sum = 1;
            }

            if (praiseClosed == 1) {
                layout_praise.setVisibility(View.GONE);
                sum += 1;
            }

            if (sum == 1) {
                blank_view1.setVisibility(View.VISIBLE);
            } else if (sum == 2) {
                blank_view1.setVisibility(View.VISIBLE);
                blank_view2.setVisibility(View.VISIBLE);
            }

            if (data.adv != null && data.adv.size() > 0) {
                ArrayList<ImageViewDetailResponse.ImagesEntity> advEntities = new ArrayList<>();
                for (AdvBean advBean : data.adv) {
                    // Expired adverts are skipped before the random pick, so an expired one is
                    // never shown.
                    if (!ArticleListParser.isNotExpired(advBean.endTime))
                        continue;
                    ImageViewDetailResponse.ImagesEntity entity = new ImageViewDetailResponse.ImagesEntity();
                    entity.setImageUrl(advBean.imgUrl);
                    entity.advTitle = advBean.title;
                    entity.advID = advBean.advID;
                    entity.contentUrl = advBean.contentUrl;
                    entity.type = "" + advBean.type;
                    entity.imageType = 1;
                    entity.adSubscript = advBean.adSubscript;
                    entity.adArticleType = advBean.adArticleType;
                    entity.adLinkType = advBean.adLinkType;
                    entity.articleID = advBean.articleID;
                    entity.articleLinkID = advBean.articleLinkID;
                    advEntities.add(entity);
                }
                if (advEntities.size() > 0) {
                    // Picks uniformly among the unexpired adverts; with three of them, index is 0,
                    // 1 or 2.
                    int index = (new Random()).nextInt(advEntities.size());
                    if (index > advEntities.size() - 1) {
                        index = advEntities.size() - 1;
                    }
                    app.gray.Logger2.warn(BaseAppCompatActivity.TAG_LOG, BaseAppCompatActivity.TAG_LOG + "cur-pos:" + index);
                    ImageViewDetailResponse.ImagesEntity advEntity = advEntities.get(index);
                    imageEntities.add(advEntity);
                }
            }
            // A start index beyond the list falls back to the first page; for example,
            // startImageIndex 5 with 3 entries opens page 0.
            if (startImageIndex != 0) {//如果不是第一张
                if (imageEntities.size() > startImageIndex) {
                    currentImageUrl = imageEntities.get(startImageIndex).getImageUrl();
                    setupImagePager(startImageIndex);
                } else {
                    currentImageUrl = imageEntities.get(0).getImageUrl();
                    setupImagePager(0);
                }
            } else {
                currentImageUrl = imageEntities.get(0).getImageUrl();
                setupImagePager(0);
            }
            setProgressVisible(View.GONE);
            layoutError.setVisibility(View.GONE);
            contentBotom.setVisibility(View.VISIBLE);
            // The toolbar rule here matches the one used when the bars are toggled back on.
            if ("from_activity".equals(detailSource)) {
                llDetailBottom.setVisibility(View.VISIBLE);
            } else {
                if (readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {
                    llDetailBottom.setVisibility(View.GONE);
                } else {
                    llDetailBottom.setVisibility(View.VISIBLE);
                }
            }
            layoutDetailDownloadImage.setVisibility(View.GONE);
        } else {
            // With no images, only the first unexpired advert is added. If every advert has
            // expired the list may be empty, and then no pager is built.
            if (data != null && data.adv != null && data.adv.size() > 0) {
                for (AdvBean advBean : data.adv) {
                    if (!ArticleListParser.isNotExpired(advBean.endTime))
                        continue;
                    ImageViewDetailResponse.ImagesEntity entity = new ImageViewDetailResponse.ImagesEntity();
                    entity.setImageUrl(advBean.imgUrl);
                    entity.advTitle = advBean.title;
                    entity.advID = advBean.advID;
                    entity.contentUrl = advBean.contentUrl;
                    entity.type = "" + advBean.type;
                    entity.imageType = 1;
                    entity.adArticleType = advBean.adArticleType;
                    entity.adLinkType = advBean.adLinkType;
                    entity.articleID = advBean.articleID;
                    entity.articleLinkID = advBean.articleLinkID;
                    imageEntities.add(entity);
                    break;
                }

                // With no usable advert only the error panel is hidden; the progress bar and bars
                // are left as they were.
                if (imageEntities.isEmpty()) {
                    layoutError.setVisibility(View.GONE);
                } else if (startImageIndex != 0) {//如果不是第一张
                    if (imageEntities.size() > startImageIndex) {
                        currentImageUrl = imageEntities.get(startImageIndex).getImageUrl();
                        setupImagePager(startImageIndex);
                    } else {
                        currentImageUrl = imageEntities.get(0).getImageUrl();
                        setupImagePager(0);
                    }
                } else {
                    currentImageUrl = imageEntities.get(0).getImageUrl();
                    setupImagePager(0);
                }
                setProgressVisible(View.GONE);
                layoutError.setVisibility(View.GONE);
                contentBotom.setVisibility(View.VISIBLE);
                // Unlike the image path, the toolbar is shown here regardless of detailSource.
                llDetailBottom.setVisibility(View.VISIBLE);
                layoutDetailDownloadImage.setVisibility(View.GONE);
                // 没有图集数据时，显示第一张有效广告
            } else {
                layoutError.setVisibility(View.GONE);
            }
        }

        // The last argument is 4, as in the other stat calls here; onDestroy makes the same call
        // with true instead of false.
        commitDataShowAnalysis(columnFullName,keywords,columnId + "", newsId + "", false, newsTitle, 4);

        /*******************新数据分析*******************************************/
        HashMap<String, Object> _article = ArticleConverter.toMap(detailResponse);
        AnalyticsTracker tracker =  AnalyticsTracker.getInstance();
        // The same article map is tracked twice, first with type 2 and then with type 1.
        tracker.trackArticleDetail(2, _article);
        tracker.trackArticleDetail(1, _article);
    }

    @Override
    public void hideLoading() {
        setProgressVisible(View.GONE);
    }

    @Override
    public void getObraRexCount(ArticalStatCountBean desc) {
        ArticalStatCountBean mObraRexCount = this.obraRexCount != null ? this.obraRexCount : desc;
        if (mObraRexCount != null) {
            if (this.obraRexCount == null) {
                this.obraRexCount = desc;
            }

            // 当前用户是否已经点赞了
            this.isPraised = mObraRexCount.getIsPraise() == 1;
            showCollectBtn(mObraRexCount.getIsCollect() == 1);

            // 分享次数
            this.shareCount = mObraRexCount.getCountShare();
            praiseCount = mObraRexCount.getCountPraise();

            // 本地记录过点赞
            if (PriseRepository.getInstance().isPrised("" + newsId)) {
                isPraised = true;
                if (praiseCount == 0)
                    praiseCount = 1;
                else if (!account3.UserSession.loggedIn)
                    praiseCount += 1;
            }
            showPriseBtn(isPraised);
            // 显示留言数
            if (discussClosed == 1 || checkCloseAllComment()) {//如果 隐藏留言
                imgBtnCommentPublish.setVisibility(View.INVISIBLE);
                this.commentNumTV.setVisibility(View.INVISIBLE);
            } else {
                imgBtnCommentPublish.setVisibility(View.VISIBLE);
//                评论数
                if ("1".equals(readApp.configBean.DetailsSetting.isShowDiscussCount) && mObraRexCount.getCountDiscuss() > 0) {
                    this.commentNumTV.setText(StringUtils.formatCount(Float.valueOf(mObraRexCount.getCountDiscuss())));
                    commentNumTV.setVisibility(View.VISIBLE);
                    DrawableUtils.styleCountText(this.commentNumTV);
                } else {
                    commentNumTV.setVisibility(View.GONE);
                }
            }
            // The share count appears only when the config enables it and the count is positive;
            // it is never hidden here.
            if (readApp.configBean.DetailsSetting.news_details_show_share_count && shareCount > 0) {
                this.tv_detail_share_count_num.setVisibility(View.VISIBLE);
                this.tv_detail_share_count_num.setText(StringUtils.formatCount(Float.valueOf(shareCount)));
                DrawableUtils.styleCountText(this.tv_detail_share_count_num);
            }
            this.tvDetailPraiseNum.setVisibility(mObraRexCount.getCountPraise() > 0 ? View.VISIBLE : View.GONE);
            this.tvDetailPraiseNum.setText(String.valueOf(mObraRexCount.getCountPraise()));
            DrawableUtils.styleCountText(this.tvDetailPraiseNum);

            // An unpraised article with praises gets a tinted normal icon as its pressed states.
            if (!isPraised && mObraRexCount.getCountPraise() > 0) {
                Bitmap cancel_priseImage = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal));
                Bitmap cancel_priseImageRed = BitmapUtils.tint(cancel_priseImage, this.dialogColor);
                BitmapDrawable cancel_priseNormal = new BitmapDrawable(cancel_priseImageRed);

                imgDetailPraise.setImageDrawable(null);
                imgDetailPraise.setBackgroundDrawable(BitmapUtils.createStateDrawable(mContext,
                        getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal),
                        cancel_priseNormal, cancel_priseNormal, cancel_priseNormal));
            }
            // Logged-out users take the collect state from the local store; logged-in users keep
            // the bean's isCollect.
            if (!account3.UserSession.loggedIn) {
                this.refreshCollectState();
            }
        }
    }

    private void setupImagePager(int index) {
        // Builds a fresh adapter over imageEntities and opens the given page when it is in range.
        // The offscreen limit equals the page count, so every page fragment is kept alive. The
        // title, caption and counter are set for the start page. For example, index 2 of 6 entries
        // gives "3/6", "3/" and "6".
        pagerAdapter = new ImagePagerAdapter();
        imageViewpager.setAdapter(pagerAdapter);

        if (imageEntities.size() > 0) {
            imageViewpager.setOffscreenPageLimit(imageEntities.size());
        }

        String dlStr;
        imageViewpager.addOnPageChangeListener(this);
        if (index < imageEntities.size()) {
            imageViewpager.setCurrentItem(index);
        }

        if (imageEntities != null && imageEntities.size() > 0) {
            // The first entry's summary is written first and then replaced when the start index is
            // not 0.
            tvImgDetailContent.setText(imageEntities.get(0).getSummary());
        }

        if (index == 0) {
            if (imageEntities != null && imageEntities.size() > 0) {
                ImageViewDetailResponse.ImagesEntity info = imageEntities.get(0);
                tvImgDetailContent.setText(info.getSummary());
                if (info.imageType == 1 && StringUtils.isNotEmpty(info.advTitle)) {
                    tvImgDetailTitleAd.setVisibility(View.VISIBLE);
                    tvImgDetailTitleAd.setText(info.adSubscript);
                    tvImgDetailTitle.setText(info.advTitle);
                } else {
                    tvImgDetailTitle.setText(detailResponse != null ? detailResponse.getTitle() : fallbackTitle);
                    tvImgDetailTitleAd.setVisibility(View.GONE);
                    // The title's line count is measured once, before its first draw, and only
                    // when the pager starts on a non-advert first page. Returning false skips that
                    // one draw pass.
                    tvImgDetailTitle.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            titleMaxLines = tvImgDetailTitle.getLineCount();
                            tvImgDetailTitle.getViewTreeObserver().removeOnPreDrawListener(this); //避免出现多次
                            return false;
                        }
                    });
                }

            }
            dlStr = "1/";
        } else {
            dlStr = (index + 1) + "/";
            if (imageEntities != null && imageEntities.size() > index) {
                ImageViewDetailResponse.ImagesEntity info = imageEntities.get(index);
                if (info != null) {
                    tvImgDetailContent.setText(info.getSummary());
                    if (info.imageType == 1 && StringUtils.isNotEmpty(info.advTitle)) {
                        tvImgDetailTitleAd.setVisibility(View.VISIBLE);
                        tvImgDetailTitleAd.setText(info.adSubscript);
                        tvImgDetailTitle.setText(info.advTitle);
                    } else {
                        tvImgDetailTitle.setText(detailResponse != null ? detailResponse.getTitle() : fallbackTitle);
                        tvImgDetailTitleAd.setVisibility(View.GONE);
                    }
                }
            }
        }

        tvPageHeade.setText((dlStr + imageEntities.size()));
        tvPageHeaderSingle.setText(dlStr);
        tvPageHeaderSum.setText(imageEntities.size() + "");
        // Reset last so scroll callbacks fired by setCurrentItem above do not count toward opening
        // comments.
        scrollCount = 0;
    }

    private void setupLegacyImagePager(int index) {
        // Pager set-up for images passed by the caller. The offscreen limit comes from
        // detailImageArray's size and setCurrentItem is called without a range check. The caption
        // and title always come from the first entry, while the counter uses startImageIndex; for
        // example, start 1 with 4 entries shows "2/4".
        pagerAdapter = new ImagePagerAdapter();
        imageViewpager.setAdapter(pagerAdapter);
        if (detailImageArray != null && detailImageArray.size() > 0) {
            imageViewpager.setOffscreenPageLimit(detailImageArray.size());
        }
        imageViewpager.addOnPageChangeListener(this);
        imageViewpager.setCurrentItem(index);
        textImageScrollview.scrollTo(1, 1);

        if (imageEntities != null && imageEntities.size() > 0) {
            ImageViewDetailResponse.ImagesEntity info = imageEntities.get(0);
            tvImgDetailContent.setText(info.getSummary());
            if (info.imageType == 1 && StringUtils.isNotEmpty(info.advTitle)) {
                tvImgDetailTitleAd.setVisibility(View.VISIBLE);
                tvImgDetailTitleAd.setText(info.adSubscript);
                tvImgDetailTitle.setText(info.advTitle);
            } else {
                tvImgDetailTitle.setText(detailResponse != null ? detailResponse.getTitle() : fallbackTitle);
                tvImgDetailTitleAd.setVisibility(View.GONE);
            }
            tvPageHeade.setText((startImageIndex + 1) + "/" + imageEntities.size());
        }

        tvPageHeaderSingle.setText(startImageIndex + "");
        scrollCount = 0;
    }


    public void setProgressVisible(int visible) {

        if (themeData != null) {
            String themeColor = themeData.themeColor;
            if (themeColor != null) {
                if (themeData.themeGray==1) {//灰色模式下
                    contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
                } else {
                    contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(themeColor)));
                }
                contentInitProgressbar.setVisibility(visible);
            }
        }


    }

    public void showCollectBtn(boolean isCollect) {
        // Switches between the collect buttons and gives the collected one a tinted icon.
        imgBtnDetailCollect.setVisibility(!isCollect ? View.VISIBLE : View.GONE);
        imgBtnDetailCollectCancle.setVisibility(!isCollect ? View.GONE : View.VISIBLE);
        Bitmap com_collectImage = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_press));
        Bitmap com_collectImageRed = BitmapUtils.tint(com_collectImage, this.dialogColor);
        BitmapDrawable com_collectBigine = new BitmapDrawable(com_collectImageRed);
        imgBtnDetailCollectCancle.setBackgroundDrawable(com_collectBigine);
    }

    private void refreshCollectState() {
        // Reads only the local collect store, so it does not reflect a server-side state.
        boolean isCollect = CollectRepository.getInstance().isCollected("" + newsId);
        this.showCollectBtn(isCollect);
    }

    private void toggleCollect(boolean toCollect) {
        // Ignores taps after the activity is destroyed whenever DeviceCheck.isAvailable() reports
        // true.
        if (DeviceCheck.isAvailable() && this.isDestroyed()) {
            return;
        }
        // Collecting in either direction requires login.
        if (!account3.UserSession.loggedIn) {//未登录用户 进入登录界面
            new OneKeyLoginHelper(this, mContext, null);
            return;
        }

        // Collecting first makes sure currentImageUrl is set, falling back to the first response
        // image. A loaded titled detail submits at once. Without one, a non-empty fallbackTitle
        // and a positive newsId are required, and the passed image at the current page is read
        // before submitting.
        if (toCollect) {
            // 收藏
            if (currentImageUrl == null || currentImageUrl.length() <= 0) {
                if (detailResponse != null && detailResponse.getImages() != null && detailResponse.getImages().size() > 0) {
                    if (detailResponse.getImages() != null && detailResponse.getImages().size() > 0) {
                        currentImageUrl = detailResponse.getImages().get(0).getImageUrl();
                    }
                }
            }
            if (detailResponse != null && detailResponse.getTitle() != null) {
                submitCollect("6");
            } else {
                if (!StringUtils.isEmpty(this.fallbackTitle) && this.newsId > 0) {
                    String imageurl = detailImageArray.get(imageViewpager.getCurrentItem()).imageUrl;//原图

                    //致信收藏
                    AnalyticsTracker.getInstance().trackArticleCollected(newsTitle, columnFullName,
                            getShareUrl(), "" + newsId);
                    this.submitCollect("6");
                }
            }
        } else {

            // 取消收藏
            this.submitCollect("7");
            //将本地收藏记录删除
            CollectRepository.getInstance().removeCollect(this.newsId + "");
        }

    }

    private void submitCollect(final String action) {
        // 加入收藏点击量
        EventReporter.getInstance().sendEvent("" + newsId, "0", action, "0", new app.callback.ResultCallback<EventResponse>() {
            @Override
            public void onEmpty(EventResponse returnValue) {
            }

            @Override
            public void onSuccess(EventResponse returnValue) {
                boolean isCollected = returnValue.isSuccess();

                if ("6".equalsIgnoreCase(action)) {
                    StatisticsManager.getInstance().trackNewsCollect(true, newsId + "", column != null ? column.getFullNodeName() : "", columnId + "", (column != null ? (column.getColumnId() + "") : ""), (column != null ? column.getColumnName() : ""), newsTitle, getShareUrl(), 4);

                    showCollectBtn(isCollected);

                    //致信收藏
                    AnalyticsTracker.getInstance().trackArticleCollected(newsTitle, columnFullName, getShareUrl(), "" + newsId);
                    ToastUtils.show(isCollected ? getResources().getString(R.string.collect_success) : getResources().getString(R.string.collect_fail));
                } else if ("7".equalsIgnoreCase(action)) {
                    StatisticsManager.getInstance().trackNewsCollect(false, newsId + "", columnFullName, columnId + "",
                            (column != null ? column.getColumnId() + "" : ""), (column != null ? column.getColumnName() : ""),
                            newsTitle, getShareUrl(), 4);

                    showCollectBtn(false);
                    ToastUtils.show(getResources().getString(R.string.collect_cancle));
                }
            }

            @Override
            public void onStart() {

            }
        });
    }

    @Override
    public void showError(String msg) {
        setProgressVisible(View.GONE);
        layoutError.setVisibility(View.VISIBLE);
        if (themeData.themeGray == 1) {//灰色模式下
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0);
            ColorMatrixColorFilter grayFilter = new ColorMatrixColorFilter(colorMatrix);
            errorIv.setColorFilter(grayFilter);
        }
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showLoading() {
        setProgressVisible(View.VISIBLE);
        contentBotom.setVisibility(View.GONE);
        llDetailBottom.setVisibility(View.GONE);
        layoutError.setVisibility(View.GONE);
        layoutDetailDownloadImage.setVisibility(View.GONE);
        if (discussClosed == 1 || checkCloseAllComment()) {//如果隐藏所有的评论，直接隐藏评论 免得下面再判断。
            imgBtnCommentPublish.setVisibility(View.INVISIBLE);
            commentNumTV.setVisibility(View.INVISIBLE);
        } else {
            imgBtnCommentPublish.setVisibility(View.VISIBLE);
//                评论数
            if ("1".equals(readApp.configBean.DetailsSetting.isShowDiscussCount) && commentCount > 0) {

                commentNumTV.setVisibility(View.VISIBLE);
            } else {
                commentNumTV.setVisibility(View.GONE);
            }
        }
    }

    private void initAnimations() {
        // Offsets are fractions of each view's own height. "In from top" moves from -1 to 0, "out
        // to top" from 0 to -1, and the bottom pair uses +1 the same way; each lasts 300 ms.
        slideInFromTop = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f
        );
        slideInFromTop.setDuration(300);

        slideOutToTop = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                -1.0f
        );
        slideOutToTop.setDuration(300);

        slideInFromBottom = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f
        );
        slideInFromBottom.setDuration(300);

        slideOutToBottom = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                1.0f
        );
        slideOutToBottom.setDuration(300);
    }

    /**
     * 图集的页面适配器
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public ImagePagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public int getCount() {
            return imageEntities.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // 让item数据变化起效果
            if (((Fragment) object).isAdded()) {
                // Returning POSITION_NONE for attached fragments makes a data-set change rebuild
                // them instead of keeping stale pages.
                return -2; // POSITION_NONE
            }
            return super.getItemPosition(object);
        }


        @Override
        public Fragment getItem(int i) {
            Fragment fragment = new ImageViewerFragment();
            Bundle args = new Bundle();
            // The entry is passed under "imgEntity" and cast to Serializable, so ImagesEntity must
            // implement it or the cast throws.
            args.putSerializable("imgEntity", (Serializable) imageEntities.get(i));
            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports on every pause with an empty URL and 1.0f.
        StatisticsManager.getInstance().noopTrackFloat(columnId + "", column != null ? "" + column.getColumnId() : "", column != null ? "" + column.getColumnName() : "", newsTitle, "", 1.0f);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // initData creates the analytics instance under the same flag, so it exists here whenever
        // initData has run.
        if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            newsAnalytics.recordLeave();
        }

        commitDataShowAnalysis(columnFullName, keywords, columnId + "", newsId + "", true, newsTitle, 4);

        if(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce){
            if(pageReporter==null){
                pageReporter = new com.galvovex.qujing.welcome.presenter.ClientInfoUploader();
            }
            long endTimeSec = System.currentTimeMillis()/1000;
            // The duration is whole seconds, for example a start of 1000 and an end of 1065 send
            // 65, with every value sent as a JSON string.
            pageReporter.uploadClientInfo("news_page_view",
                    "{\"news_id\":\""+newsId
                            +"\",\"news_view_start\":\""+startTimeSec
                            +"\",\"news_view_duration_end\":\""+endTimeSec
                            +"\",\"news_view_duration\":\""+(endTimeSec-startTimeSec)+"\"}");
        }

        if (pendingCall != null) {
            pendingCall.cancel();
            pendingCall = null;
        }

        commitDataBackAnalysis(columnFullName, newsId + "");

        if(presenter!=null){
            presenter.detach();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 个推进入
        if (fromGetui && keyCode == KeyEvent.KEYCODE_BACK) {
            fromGetuiFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void hideBottomBars() {
        // INVISIBLE keeps the groups' space in the toolbar, unlike GONE.
        comment_parent_layout.setVisibility(View.INVISIBLE);
        layout_praise.setVisibility(View.INVISIBLE);
        share_parent_layout.setVisibility(View.INVISIBLE);
        collect_parent_layout.setVisibility(View.INVISIBLE);
    }

    private String getShareUrl() {
        // For example, newsId 123 gives the base URL followed by "/news_detail?newsid=123_qjrb".
        return ServerConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_qjrb";
    }

    private void downloadCurrentImage() {//保存图片

        app.gray.Logger2.warn(TAG_LOG,  TAG_LOG + "-downloadImage-imageUrl:" + currentImageUrl);
        if (currentImageUrl != null && !currentImageUrl.equals("")) {
            ToastUtils.show(getResources().getString(R.string.setting_down));
            ApiClient.getInstance().saveImage(ImageViewActivity.this, true, currentImageUrl,null);

        }
    }
}
