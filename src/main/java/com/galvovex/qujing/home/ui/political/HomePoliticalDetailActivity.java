/*
 * Shows a column page for one political figure: a header built from the column passed in the
 * extras, a paged news list, and a tab that loads the figure's detail HTML into a WebView on
 * demand. initView fills the header from the NewColumn extra, and initData builds the adapter over
 * newsList and requests the first page. loadNewsListData takes the first returned item as
 * headerItem; its abstract fills the summary text and its contentUrl is what loadDetailContent
 * later fetches. Refresh and load-more share the paging cursors recLastId, lastFileId and
 * listOffset, which onMyRefresh resets. Rotation moves the adapter's video player between the list
 * and a full-screen container, and onPause and onDestroy stop playback and report view statistics.
 */
package com.galvovex.qujing.home.ui.political;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.NewsListBaseActivity;
import com.galvovex.qujing.bean.ExchangeColumnBean;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.subscribe.adapter.SubAdapter;
import com.galvovex.qujing.subscribe.bean.SubAdapterParamsBean;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.StatusBarUtils2;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.UrlUtils;
import com.galvovex.qujing.util.StatisticsManager;
import com.galvovex.qujing.welcome.presenter.ClientInfoUploader;
import com.galvovex.qujing.widget.ListViewOfNews;

import analytics.ArticleListParser;
import analytics.ArticleNavigator;
import analytics.StoragePaths;

import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.gray.DeviceCheck;
import app.gray.Logger2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：政情详情
 */
public class HomePoliticalDetailActivity extends NewsListBaseActivity implements NewsListBaseActivity.LoadCallback {
    @BindView(R.id.ll_political_view)
    LinearLayout llPoliticalView;
    @BindView(R.id.v_political_content)
    View vPoliticalContent;
    @BindView(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;//加载指示
    @BindView(R.id.img_home_political_item_head)
    ImageView imgHomePoliticalItemHead;
    @BindView(R.id.tv_political_detail_name)
    TextView tvPoliticalDetailName;
    @BindView(R.id.tv_political_detail_jop)
    TextView tvPoliticalDetailJop;
    @BindView(R.id.left_circle)
    ImageView left_circle;
    @BindView(R.id.user_layout)
    LinearLayout user_layout;
    @BindView(R.id.img_special_back)
    ImageView imgSpecialBack;
    @BindView(R.id.tv_political_detail_des_top)
    TextView tvPoliticalDetailDesTop;
    @BindView(R.id.tv_show_political_about_newslit)
    TextView tvShowPoliticalAboutNewslit;
    @BindView(R.id.v1_line)
    View v1_line;
    @BindView(R.id.tv_show_political_detail_des)
    TextView tvShowPoliticalDetailDes;
    @BindView(R.id.v2_line)
    View v2_line;
    @BindView(R.id.lv_home_political_detail_newlist)
    ListViewOfNews lvHomePoliticalDetailNewlist;
    /**
     * Holds the detail HTML; it is shown instead of the news list while the detail tab is
     * selected.
     */
    @BindView(R.id.webview_political_detail_des_bottom)
    WebView webviewPoliticalDetailDesBottom;
    @BindView(R.id.detail_layout)
    LinearLayout detail_layout;
    @BindView(R.id.img_special_share)
    ImageView imgSpecialShare;
    @BindView(R.id.relative_layout)
    RelativeLayout relative_layout;
    @BindView(R.id.frame_layout)
    FrameLayout frame_layout;
    /**
     * Empty container that receives the video player while the screen is in landscape, and is
     * hidden in portrait.
     */
    @BindView(R.id.video_layout)
    RelativeLayout video_layout;
    /**
     * Whole lower detail area, hidden in initView when the config flag political_detail_hide_des
     * is set.
     */
    @BindView(R.id.detail_des_layout)
    RelativeLayout detail_des_layout;
    /**
     * Replaced with recLastID from each successful response, set to 0 when that key is null, and
     * reset by onMyRefresh.
     */
    int recLastId = 0;  //推荐数据分页ID
    private NewColumn column;//接收传值
    /**
     * When true the header item also stays in the list; when false it is used only as the header
     * and left out of newsList.
     */
    private boolean fromColumnRec = false; // 是否来自栏目推荐
    /**
     * fileID of the last item in the most recent non-empty page, sent as a paging cursor; 0 asks
     * for the start.
     */
    private int lastFileId = 0;
    /**
     * Count of items received so far, including a header item that was left out of newsList.
     */
    private int listOffset = 0;
    /**
     * The same instance is handed to the adapter in initData, so changes here show after
     * notifyDataSetChanged.
     */
    private ArrayList<HashMap<String, String>> newsList = new ArrayList<>();
    private SubAdapter adapter;
    /**
     * Set to true only after the detail JSON parses, so a failed or empty load lets the next tap
     * on the detail tab retry.
     */
    private boolean contentLoaded;  //政情详情是否已加载
    /**
     * First item of a first-load or refresh page; loadDetailContent reads its contentUrl and the
     * summary reads its abstract.
     */
    private HashMap<String, String> headerItem = new HashMap<>();
    /**
     * The player while it sits in video_layout, kept so portrait mode can hand it back to the
     * adapter and onDestroy can release it.
     */
    private AliyunVodPlayerView videoPlayerView;
    /**
     * Avatar placeholder, also shown alone when the image is not loaded over the network.
     */
    private Drawable headDrawable;
    GradientDrawable cornerShape = new GradientDrawable();
    GradientDrawable borderShape = new GradientDrawable();


    /**
     * Configures the WebView and renders the given HTML string in it. Every link tap is
     * intercepted and answered with true, so the WebView itself never leaves the loaded content:
     * links whose key UrlUtils marks as external go to an ACTION_VIEW intent, and all others open
     * through ArticleNavigator.openWebView with an empty title and sharing turned off. JavaScript
     * is enabled before the content is loaded with an empty base URL.
     */
    private void setupWebView(String content, WebView mWebView) {

        // setForceDark exists only from API 29, so the version check must come before the call.
        if (readApp.isDarkMode && DeviceCheck.isAtLeastQ()) {
            mWebView.getSettings().setForceDark(WebSettings.FORCE_DARK_ON);
        }

        // Adds a suffix to the existing user agent instead of replacing it, so the default browser
        // fields remain.
        String ua = mWebView.getSettings().getUserAgentString();
        mWebView.getSettings().setUserAgentString(ua + " xkyApp");
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setSupportZoom(false);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // Serves cached pages when present and uses the network only on a cache miss.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //控制外链打开方式
                if (!StringUtils.isEmpty(url) && UrlUtils.isOpenExternally(UrlUtils.getLinkKey(url))) { //需用外部浏览器打开的链接
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else {

                    Bundle mBundle = new Bundle();
                    mBundle.putString("url", url);
                    mBundle.putString("title", "");
                    mBundle.putBoolean("isShowShare", false);

                    ArticleNavigator.openWebView(mContext, mBundle);
                }

                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadDataWithBaseURL("", content, "text/html", "utf-8", null);
    }

    /**
     * 政情详情
     */
    private void loadDetailContent() {
        if (headerItem != null && headerItem.size() > 0) {
            String url = headerItem.get("contentUrl");
            ApiClient.getInstance().getRequest(url, new ResultCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (!StringUtils.isEmpty(result)) {
                        webviewPoliticalDetailDesBottom.setVisibility(View.VISIBLE);
                        // Example: for the text var gArticleJson = {"content":"x"}, the substring
                        // starts just after the marker and yields {"content":"x"}.
                        String initWorks = "var gArticleJson = ";
                        int index = result.indexOf(initWorks);
                        String real_result = result.substring(index + initWorks.length(), result.length());
                        Logger2.warn(TAG_LOG, TAG_LOG + "showPoliticalDetailDes:real-result:" + real_result);

                        try {
                            JSONObject jsonObject = new JSONObject(real_result);
                            String content = jsonObject.getString("content");
                            // The server returns the body with angle brackets escaped; only &lt;
                            // and &gt; are turned back, other entities are left as they are for
                            // the WebView to render.
                            content = content.replaceAll("&lt;", "<").replaceAll("&gt;", ">");
                            setupWebView(content, webviewPoliticalDetailDesBottom);
                            contentLoaded = true;
                        } catch (Exception e) {
                            contentLoaded = false;
                        }
                    }
                    contentInitProgressbar.setVisibility(View.GONE);
                }

                @Override
                public void onEmpty(String result) {
                    contentLoaded = false;
                    contentInitProgressbar.setVisibility(View.GONE);
                }

                @Override
                public void onStart() {
                    contentInitProgressbar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
                    contentInitProgressbar.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Requests one page using the current cursors and feeds it to the list. The list JSON is
     * wrapped into a map with version, hasMore and articles keys for ArticleListParser. On a first
     * load or refresh the list and header are replaced; otherwise the page is appended. The
     * cursors are then moved forward for the next onMyGetBootom call.
     */
    private void loadNewsListData() {
        ApiClient.getInstance().retryCount = 0;  //重置重试次数
        ApiClient.getInstance().getArticles(this, recLastId, 0, String.valueOf(column.columnID), lastFileId, listOffset, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                HashMap<String, Object> resultHashMap = new HashMap<>();
                try {
                    // Quick substring check before parsing; a result without it leaves
                    // resultHashMap empty for the parser.
                    if (!StringUtils.isEmpty(result) && result.contains("list")) {
                        JSONObject newListObject = new JSONObject(result);
                        String articleListResult = newListObject.getString("list");
                        if (!StringUtils.isEmpty(articleListResult)) {
                            resultHashMap.put("version", "0");
                            resultHashMap.put("hasMore", true);
                            resultHashMap.put("articles", articleListResult);
                        }
                    }
                } catch (Exception e) {
                    Logger2.warn(TAG_LOG, TAG_LOG + "-loadNewsListData-e-" + e.toString());
                }
                // A second parse of the same result for the recommendation cursor; if it is not
                // JSON the exception is printed and recLastId keeps its old value.
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (!jsonObject.isNull("recLastID")) {
                        recLastId = jsonObject.optInt("recLastID", 0);
                    } else {
                        recLastId = 0;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ArrayList<HashMap<String, String>> items = ArticleListParser.parseArticleList(resultHashMap, 0);
                if (items.size() > 0) {
                    // Load-more page: appended after the existing items.
                    if (!isRefresh && !isFirst) {
                        newsList.addAll(items);
                        adapter.notifyDataSetChanged();
                    } else {
                        newsList.clear();
                        headerItem = items.get(0);
                        // Example: a page of 10 items with fromColumnRec false makes item 0 the
                        // header and puts items 1 to 9 in the list.
                        int from = fromColumnRec ? 0 : 1;// 是否跳过第一个元素
                        for (int i = from; i < items.size(); i++) {
                            newsList.add(items.get(i));
                        }
                        adapter.setDataList(newsList);
                        adapter.notifyDataSetChanged();
                        String desContent = headerItem.get("abstract");
                        if (!StringUtils.isBlank(desContent)) {
                            // Removes line breaks so the summary wraps only by width.
                            desContent = desContent.replaceAll("\n", "");
                        }
                        tvPoliticalDetailDesTop.setText(desContent);
                        //监听TextView是否达到两行及以上以设置行间距
                        tvPoliticalDetailDesTop.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                                .OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // Removes itself on the first layout pass, so each load adds and
                                // applies spacing once and listeners do not pile up across
                                // refreshes.
                                tvPoliticalDetailDesTop.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                int lineCount = tvPoliticalDetailDesTop.getLineCount();
                                if (lineCount >= 2) {
                                    // A 1.5 line-spacing multiplier is used only for two or more
                                    // lines; a single line keeps the default spacing.
                                    tvPoliticalDetailDesTop.setLineSpacing(0f, 1.5f);
                                }
                            }
                        });
                    }
                    // Offset is one past the list size when the header item was skipped from
                    // newsList. Example: 10 items with the first skipped gives 9 in
                    // the list and offset 10.
                    listOffset = newsList.size() + (fromColumnRec ? 0 : 1);
                    // The cursor comes from the last item of this page, not of newsList, so a
                    // skipped header does not change it.
                    HashMap<String, String> lastItem = items.get(items.size() - 1);
                    if (lastItem != null && lastItem.containsKey("fileID")) {
                        lastFileId = Integer.parseInt(lastItem.get("fileID"));
                    }
                } else {
                    // An empty refresh clears the old items and notifies the adapter.
                    if (isRefresh) {
                        newsList.clear();
                        adapter.notifyDataSetChanged();
                    }
                }
                // Passes true only for a page of ten or more items; for example, 7 items passes
                // false.
                if (items.size() >= 10) {
                    addFootViewForListView(true);
                } else {
                    addFootViewForListView(false);
                }
                lvHomePoliticalDetailNewlist.finishRefresh();
                // The header and list area stay hidden from initView until the first successful
                // response.
                llPoliticalView.setVisibility(View.VISIBLE);
                contentInitProgressbar.setVisibility(View.GONE);
            }

            @Override
            public void onEmpty(String result) {
                contentInitProgressbar.setVisibility(View.GONE);
                lvHomePoliticalDetailNewlist.finishRefresh();
            }

            @Override
            public void onStart() {
                contentInitProgressbar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Start of the visit in epoch seconds, set in initView and sent in onDestroy.
     */
    long viewStartTime;

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    /**
     * Runs the status bar setup after the layout is set, so the bound header view exists before it
     * receives the status bar height.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // 设置沉浸效果
        StatusBarUtils2.setImmersive(this);
        //设置状态栏文字的颜色
        StatusBarUtils2.setStatusBarTextColor(this);

        //把状态栏的高度设置给头部
        DensityUtils.applyStatusBarHeight(vPoliticalContent, readApp.staBarHeight);
    }


    //左右切换回调
    @Override
    public void leftMoveEvent() {
    }

    @Override
    public void rightMoveEvent() {
    }

    @Override
    protected String ActivityTitle() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.home_political_detail_activity;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    /**
     * Any exception is printed and leaves column and fromColumnRec unchanged; fromColumnRec is
     * false when the key is missing.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        try {
            column = (NewColumn) extras.getSerializable("political_column");
            fromColumnRec = extras.getBoolean("from_column_rec");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the start time, hides the list area until data arrives, and fills the header from
     * column. The colored circle shows only when a description exists. For the avatar, the
     * placeholder comes from a stored file when the theme names a placeholderImg and that file
     * exists, else from the bundled drawable. Glide loads the image only when themeData.isWiFi is
     * true; otherwise the placeholder alone is shown.
     */
    @Override
    protected void initView() {
        viewStartTime = System.currentTimeMillis() / 1000;
        if (this.readApp.isDarkMode) {
            setStatusBar(4);
        }
        llPoliticalView.setVisibility(View.GONE);
        tvPoliticalDetailName.setText(column.columnName);

        if (!StringUtils.isEmpty(column.description)) {
            left_circle.setVisibility(View.VISIBLE);
            left_circle.setColorFilter(dialogColor);
        } else {
            left_circle.setVisibility(View.GONE);
        }
        tvPoliticalDetailJop.setText(column.description);

        v1_line.setBackgroundColor(dialogColor);
        v2_line.setBackgroundColor(dialogColor);
        v1_line.setVisibility(View.VISIBLE);
        // The list tab starts selected: its underline is visible and the detail underline keeps
        // its space but is hidden.
        v2_line.setVisibility(View.INVISIBLE);

        //头像图片
        if (!StringUtils.isEmpty(column.imgUrl)) {
            imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(StoragePaths.storageDir + "/bitmap_md34.png").exists()) {
                headDrawable = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.storageDir + "/bitmap_md34.png"));
            } else {
                headDrawable = mContext.getResources().getDrawable(R.drawable.new_home_political_head);
            }
            if (!this.themeData.isWiFi) {
                imgHomePoliticalItemHead.setImageDrawable(headDrawable);
            } else {
                ((RequestBuilder) ((RequestBuilder) Glide.with(mContext).load(column.imgUrl).centerCrop()).placeholder(headDrawable)).into(imgHomePoliticalItemHead);
            }
        } else {
            imgHomePoliticalItemHead.setVisibility(View.GONE);
        }

        // 隐藏下方政情详情
        if (readApp.configBean.FenceSetting.political_detail_hide_des) {
            detail_des_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Gives the adapter the same newsList instance and sets isFirst, so the first response
     * replaces content and sets the header rather than appending.
     */
    @Override
    protected void initData() {
        setListView(lvHomePoliticalDetailNewlist, this);
        lvHomePoliticalDetailNewlist.setLoadingColor(dialogColor);
        SubAdapterParamsBean params = new SubAdapterParamsBean();
        params.mContext = mContext;
        params.dataList = newsList;
        params.column = ExchangeColumnBean.exchangeNewColumn(column);
        params.listStyle = ReaderApplication.getInstace().configBean.NewsListSetting.news_list_style;
        adapter = new SubAdapter(params);
        lvHomePoliticalDetailNewlist.setAdapter(adapter);
        lvHomePoliticalDetailNewlist.setVisibility(View.VISIBLE);
        isFirst = true;
        loadNewsListData();  // 加载底部列表
    }

    /**
     * Clears all three cursors so the next request starts from the first page; the response then
     * takes the replace branch.
     */
    @Override
    public void onMyRefresh() {
        lastFileId = 0;
        listOffset = 0;
        recLastId = 0;
        loadNewsListData();
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isBottomLoadEnabled() {
        return true;
    }

    @Override
    public void onMyGetBootom() {
        loadNewsListData();
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    /**
     * Back finishes the page. The avatar and summary areas open PoliticalUserDetailActivity with
     * the column and the summary text shown now. The two tab labels switch between the list and
     * the WebView and move the colored underline; the detail tab fetches content only while
     * contentLoaded is false.
     */
    @OnClick({R.id.user_layout, R.id.img_special_back, R.id.detail_layout, R.id.tv_show_political_detail_des, R.id.tv_show_political_about_newslit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_special_back:
                finish();
                break;
            case R.id.user_layout:
            case R.id.detail_layout:
                if (column != null) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.setClass(mContext, PoliticalUserDetailActivity.class);
                    bundle.putSerializable("column", column);
                    bundle.putString("DetailDes", tvPoliticalDetailDesTop.getText().toString());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.tv_show_political_about_newslit:
                lvHomePoliticalDetailNewlist.setVisibility(View.VISIBLE);
                webviewPoliticalDetailDesBottom.setVisibility(View.GONE);
                contentInitProgressbar.setVisibility(View.GONE);
                v1_line.setVisibility(View.VISIBLE);
                v2_line.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_show_political_detail_des:
                lvHomePoliticalDetailNewlist.setVisibility(View.GONE);
                webviewPoliticalDetailDesBottom.setVisibility(View.VISIBLE);
                v1_line.setVisibility(View.INVISIBLE);
                v2_line.setVisibility(View.VISIBLE);
                if (!contentLoaded) {
                    loadDetailContent();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 横竖屏切换时调用此方法
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 竖屏
        boolean isVerticalScreen = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        // 把结果回调给播放器
        switchVideoFullScreen(isVerticalScreen);
    }

    /**
     * Does nothing when there is no adapter or it has no player. In landscape the player is taken
     * from its list parent, saved in videoPlayerView and placed in video_layout. In portrait, if
     * video_layout holds it, the container is cleared and the saved player is handed back to the
     * adapter. Then the header and list containers and the player's screen mode are switched, and
     * gestures are enabled only in full screen.
     */
    private void switchVideoFullScreen(boolean isVerticalScreen) {
        if (adapter != null) {
            if (adapter.getVideoPlayerView() == null)
                return;
            if (isVerticalScreen) {// 竖屏
                if (video_layout.getChildCount() > 0) {
                    video_layout.removeAllViews();
                    adapter.reattachVideoPlayer(videoPlayerView);
                }
                StatusBarUtils2.exitFullScreen(this);
            } else {
                AliyunVodPlayerView vodPlayerView = adapter.getVideoPlayerView();
                ViewGroup viewGroup = (ViewGroup) (vodPlayerView.getParent());
                // A view can have only one parent, so it must be detached before addView below,
                // which would otherwise throw IllegalStateException.
                viewGroup.removeAllViews();
                videoPlayerView = vodPlayerView;
                video_layout.removeAllViews();
                video_layout.addView(vodPlayerView);
                StatusBarUtils2.enterFullScreen(this);
            }
            // 隐藏header区域
            frame_layout.setVisibility(isVerticalScreen ? View.VISIBLE : View.GONE);
            relative_layout.setVisibility(isVerticalScreen ? View.VISIBLE : View.GONE);
            video_layout.setVisibility(isVerticalScreen ? View.GONE : View.VISIBLE);

            adapter.getVideoPlayerView().setScreenMode(isVerticalScreen ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            adapter.getVideoPlayerView().getmControlView().setScreenModeStatus(isVerticalScreen ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            adapter.getVideoPlayerView().refreshControlScreenMode();
            adapter.getVideoPlayerView().setOpenGesture(!isVerticalScreen);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 设置屏幕竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
    }

    ClientInfoUploader statPresenter;

    /**
     * When the config flag isOpenForce is on, uploads a page-view event holding the column ID, the
     * start second and the end second. Then the adapter's video and the saved full-screen player
     * are released; the latter is set to null afterwards.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            long viewEndTime = System.currentTimeMillis() / 1000;
            if (statPresenter == null) {
                statPresenter = new ClientInfoUploader();
            }
            // Example: start 1000 and end 1060 give "news_view_start":"1000" and
            // "news_view_duration_end":"1060"; the end field holds a timestamp, not a length.
            statPresenter.uploadClientInfo("news_page_view", "{\"news_id\":\"" + column.getColumnID() + "\",\"news_view_start\":\"" + viewStartTime + "\",\"news_view_duration_end\":\"" + viewEndTime + "\"}");
        }
        if (adapter != null) {
            adapter.releaseVideo();
        }
        if (videoPlayerView != null) {
            videoPlayerView.release();
            videoPlayerView = null;
        }
    }

    /**
     * In landscape, Back requests portrait and stays on the page; in portrait it runs
     * onBackPressed. Both paths consume the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            } else {
                onBackPressed();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Releases video only while it is playing, then reports the column ID and name under the 政情
     * label with a value of 1.0f.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (adapter != null && adapter.isVideoPlaying()) {
            adapter.releaseVideo();
        }
        StatisticsManager.getInstance().noopTrackFloat("" + column.getColumnID(), column != null ? "" + column.getColumnID() : "", "政情", column.getColumnName(), "", 1.0f);
    }

    /**
     * Theme used in normal mode; the next method gives the dark-mode variant.
     */
    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }
}
