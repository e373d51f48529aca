package com.galvovex.qujing.home.ui.adapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.audio.ui.AudioDialogActivity;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.NoticeColumn;
import com.galvovex.qujing.bean.ShareRouteBean;
import com.galvovex.qujing.home.ui.newsFragments.NewsColumnRvListFragment;
import com.galvovex.qujing.subscribe.adapter.SubExpGridAdapterK;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.ReadRecordManager;
import com.galvovex.qujing.util.ScreenUtil;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.ListItemStyle;

import analytics.AnalyticsTracker;
import analytics.ArticleNavigator;
import analytics.JsonUtils;
import analytics.StoragePaths;

import app.gray.Logger2;

import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import org.json.JSONObject;

public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SubExpGridAdapterK.OnSubscribeListener {

    int themeColor;
    Context context;
    public ReadRecordManager dataHelper;
    private boolean imageOnRight;
    private ListItemStyle loadingView;

    private boolean hideReadCount,showReadCount, showLiveReadCount;

    private boolean showPublishTime;

    private boolean hideLikeButton;

    private Drawable defaultDrawable, askDrawable, pureColorPlaceholder, placeholder43, placeholder11, threeImagePlaceholder,placeholderImage,placeholderBig21,activityDrawable,placeholderBig41;

    private DiskCacheStrategy cacheStrategy;

    private String imageSuffix;
    private int placeholderResId;

    private List<ShareRouteBean> shareRoutes;

    private ThemeData themeData;

    private boolean showTitle, showAuthor;

    private int tagColor;
    private boolean tagColorIsCustom;
    private int maxTagLength;

    private String threeImageSuffix;
    private String threeImageSuffixWebp;
    private int threeImageWidth;
    private float threeImageRatio;
    private int threeImageHeight;
    private int sidePadding;
    private int displayWidth;

    private int viewMode;
    private int pageSize;
    private String columnName;
    private String linkKey;
    public int position;

    private AliyunVodPlayerView listPlayerView;
    public VideoViewHolder playingHolder;
    /**
     * This is volatile because scroll callbacks and playback code both read and write it.
     */
    private volatile int currentPlayPosition;
    public boolean autoPlay2;
    private NewsColumnRvListFragment listFragment;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    private void initConfig() {
        // All list settings are read from the application config once, so changes made later are
        // not seen until the adapter is set up again.
        hideLikeButton = ReaderApplication.getInstace().configBean.DetailsSetting.news_details_hide_all_like_button;
        loadingView = new ListItemStyle(context);
        maxTagLength = ReaderApplication.getInstace().configBean.NewsListSetting.news_list_tag_length;

        showAuthor = ReaderApplication.getInstace().configBean.NewsListSetting.video_list_show_author;//视频列表是否显示作者
        showTitle = ReaderApplication.getInstace().configBean.NewsListSetting.video_list_show_title;//视频列表是否显示标题

        // An existing read-record manager is kept; one is created only when none was set.
        if (dataHelper == null) {
            dataHelper = new ReadRecordManager();
        }
        tagColorIsCustom = !ReaderApplication.getInstace().isThemeColor(ReaderApplication.getInstace().configBean.NewsListSetting.news_list_tag_color);
        tagColor = Color.parseColor(ReaderApplication.getInstace().configBean.NewsListSetting.news_list_tag_color);


        cacheStrategy = DiskCacheStrategy.AUTOMATIC;
        // A themeGray of 0 with a blank themeColor is turned into 2, so the block below uses the
        // global theme colour instead of calling Color.parseColor on a blank string.
        if (themeData.themeGray == 0 && StringUtils.isBlank(themeData.themeColor)) {
            themeData.themeGray = 2;
        }
        // 1 selects the grey resource, 0 parses the theme's own colour, and any other value uses
        // the global theme_color config.
        if (themeData.themeGray == 1) {
            themeColor = context.getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }

        activityDrawable = context.getResources().getDrawable(R.drawable.holder_32);
        placeholderBig21 = context.getResources().getDrawable(R.drawable.holder_big_21);
        placeholderBig41 = context.getResources().getDrawable(R.drawable.holder_big_41);


        //每行展示几列
        String keyword = column.keyword;
        if (!StringUtils.isBlank(keyword)){
            try {
                JSONObject jsonObject = new JSONObject(keyword);
                if (jsonObject.has("showCols")){
                    pageSize =jsonObject.getInt("showCols");
                }
                // getInt throws if "hideReadCount" is absent, but showCols has already been read
                // by then, so pageSize keeps its value while the exception is ignored.
                int  hideReadCount = jsonObject.getInt("hideReadCount");//  1  隐藏
                if (1== hideReadCount){
                    this.hideReadCount = true;
                }
            }catch (Exception e){

            }
        }

        try {
            // The view mode is always 1 here.
            viewMode = 1;
        }catch (Exception e){}

        //配置 项 是否显示阅读
        String isShowReadCount = ReaderApplication.getInstace().configBean.NewsListSetting.isShowReadCount;//是否显示阅读量
        String isShowLiveReadCount = ReaderApplication.getInstace().configBean.NewsListSetting.isShowLiveReadCount;//是否显示直播阅读量
        if (themeData!=null&&themeData.isHideAllReadCount){//全局配置项 隐藏所有阅读
            showReadCount = false ;//是否显示阅读量
            showLiveReadCount = false;//是否显示直播阅读量
        }else if (themeData!=null&&!themeData.isHideAllReadCount){
            // Precedence is: the global hide-all flag, then the column's showColRead == "1", then
            // the config strings, where only "0" hides.
            if (column!=null&&column.showColRead!=null&&column.showColRead.equals("1")){//隐藏当前 栏目 所有阅读
                showReadCount = false ;//是否显示阅读量
                showLiveReadCount = false;//是否显示直播阅读量
            }else {//根据配置项处理
                if (!StringUtils.isBlank(isShowReadCount)&&isShowReadCount.equals("0")){
                    showReadCount = false ;//是否显示阅读量
                }else {
                    showReadCount = true;//是否显示阅读量
                }
                if (!StringUtils.isBlank(isShowLiveReadCount)&&isShowLiveReadCount.equals("0")){
                    showLiveReadCount = false;//是否显示直播阅读量
                }else {
                    showLiveReadCount = true;
                }
            }
        }else {
            //没有主题数据 则根据配置项 来处理
            if (!StringUtils.isBlank(isShowReadCount)&&isShowReadCount.equals("0")){
                showReadCount = false ;//是否显示阅读量
            }else {
                // The keyword's hideReadCount only takes effect here, when there is no theme data;
                // the themed branches ignore it.
                showReadCount =!hideReadCount;
            }

            if (!StringUtils.isBlank(isShowLiveReadCount)&&isShowLiveReadCount.equals("0")){
                showLiveReadCount = false;//是否显示直播阅读量
            }else {
                showLiveReadCount =!hideReadCount;
            }
        }
        //配置 项 是否显示发布时间
        String isShowPublishTime = ReaderApplication.getInstace().configBean.NewsListSetting.isShowPublishTime;
        // Publish-time visibility follows the same precedence as read counts: global flag, then
        // the column's showColPubTime == "1", then the config value "0".
        if (themeData!=null&&themeData.isHideAllPublishDate){//全局配置项 隐藏所有发布时间
            showPublishTime = false;
        }else if (themeData!=null&&!themeData.isHideAllPublishDate){
            if (column!=null&&column.showColPubTime!=null&&column.showColPubTime.equals("1")){//隐藏当前 栏目 所有发布时间
                showPublishTime = false ;//是否显示发布时间
            }else {//根据配置项处理
                if (!StringUtils.isBlank(isShowPublishTime) && isShowPublishTime.equals("0")) {
                    showPublishTime = false;
                } else {
                    showPublishTime = true;
                }
            }
        }else {
            //没有主题数据 则根据配置项 来处理
            if (!StringUtils.isBlank(isShowPublishTime) && isShowPublishTime.equals("0")) {
                showPublishTime = false;
            } else {
                showPublishTime = true;
            }
        }


        String leftImageShowNormalRatio= ReaderApplication.getInstace().configBean.NewsListSetting.leftImageShowNormalRatio;//左图列表类型-普通样式，图片比例 配置项
        // Only "1.3334" and "1.7778" choose a specific suffix and placeholder; anything else is
        // treated as 4:3. A custom placeholder file is used only when the theme names a
        // placeholderImg and the file already exists on disk.
        if (leftImageShowNormalRatio.equals("1.3334")){//4:3
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            placeholderResId = R.drawable.holder_43;
            if (themeData!=null&&!StringUtils.isBlank(themeData.placeholderImg)){
                String filePath= StoragePaths.imageDir;
                File file =new File(filePath+"/bitmap_md43.png");
                if (file!=null&&file.exists()){
                    Bitmap bitmap = BitmapUtils.loadBitmap(filePath+"/bitmap_md43.png");
                    placeholderImage=new BitmapDrawable(bitmap);
                }else {
                    placeholderImage = context.getResources().getDrawable(R.drawable.holder_43);
                }
            }else {
                placeholderImage = context.getResources().getDrawable(R.drawable.holder_43);
            }
        }else if (leftImageShowNormalRatio.equals("1.7778")){//16:9
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1";
            placeholderResId=R.drawable.holder_big_169;
            if (themeData!=null&&!StringUtils.isBlank(themeData.placeholderImg)){
                String filePath= StoragePaths.imageDir;
                File file =new File(filePath+"/bitmap_md169.png");
                if (file!=null&&file.exists()){
                    Bitmap bitmap = BitmapUtils.loadBitmap(filePath+"/bitmap_md169.png");
                    placeholderImage=new BitmapDrawable(bitmap);
                }else {
                    placeholderImage = context.getResources().getDrawable(R.drawable.holder_big_169);
                }
            }else {
                placeholderImage = context.getResources().getDrawable(R.drawable.holder_big_169);
            }
        }else {//4:3
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            placeholderResId=R.drawable.holder_43;
            if (themeData!=null&&!StringUtils.isBlank(themeData.placeholderImg)){
                String filePath= StoragePaths.imageDir;
                File file =new File(filePath+"/bitmap_md43.png");
                if (file!=null&&file.exists()){
                    Bitmap bitmap = BitmapUtils.loadBitmap(filePath+"/bitmap_md43.png");
                    placeholderImage=new BitmapDrawable(bitmap);
                }else {
                    placeholderImage = context.getResources().getDrawable(R.drawable.holder_43);
                }
            }else {
                placeholderImage = context.getResources().getDrawable(R.drawable.holder_43);
            }
        }
        // A config value of "0" puts the image on the right; any other value keeps it on the left.
        imageOnRight = ReaderApplication.getInstace().configBean.NewsListSetting.newListImageIsLeft.equals("0")?true:false;  //0 右；1 左
        pureColorPlaceholder = context.getResources().getDrawable(R.drawable.holder_pure_color);

        // Each themed placeholder below falls back to the bundled drawable of the same ratio when
        // the cached file is missing.
        if (themeData!=null&&!StringUtils.isBlank(themeData.placeholderImg)){
            String filePath= StoragePaths.imageDir;
            File file =new File(filePath+"/bitmap_md169.png");
            if (file!=null&&file.exists()){
                Bitmap bitmap = BitmapUtils.loadBitmap(filePath+"/bitmap_md169.png");
                defaultDrawable=new BitmapDrawable(bitmap);
            }else {
                defaultDrawable = context.getResources().getDrawable(R.drawable.holder_big_169); // 比例16:9
            }
        }else {
            defaultDrawable = context.getResources().getDrawable(R.drawable.holder_big_169); // 比例16:9
        }

        if (themeData!=null&&!StringUtils.isBlank(themeData.placeholderImg)){
            String filePath= StoragePaths.imageDir;
            File file =new File(filePath+"/bitmap_md31.png");
            if (file!=null&&file.exists()){
                Bitmap bitmap = BitmapUtils.loadBitmap(filePath+"/bitmap_md31.png");
                askDrawable=new BitmapDrawable(bitmap);
            }else {
                askDrawable = context.getResources().getDrawable(R.drawable.holder_31);
            }
        }else {
            askDrawable = context.getResources().getDrawable(R.drawable.holder_31);
        }



        if (themeData!=null&&!StringUtils.isBlank(themeData.placeholderImg)){
            String filePath= StoragePaths.imageDir;
            File file =new File(filePath+"/bitmap_md11.png");
            if (file!=null&&file.exists()){
                Bitmap bitmap = BitmapUtils.loadBitmap(filePath+"/bitmap_md11.png");
                placeholder11=new BitmapDrawable(bitmap);
            }else {
                placeholder11 = context.getResources().getDrawable(R.drawable.holder_big_11);
            }
        }else {
            placeholder11 = context.getResources().getDrawable(R.drawable.holder_big_11);
        }

        if (themeData!=null&&!StringUtils.isBlank(themeData.placeholderImg)){
            String filePath= StoragePaths.imageDir;
            File file =new File(filePath+"/bitmap_md43.png");
            if (file!=null&&file.exists()){
                Bitmap bitmap = BitmapUtils.loadBitmap(filePath+"/bitmap_md43.png");
                placeholder43=new BitmapDrawable(bitmap);
            }else {
                placeholder43 = context.getResources().getDrawable(R.drawable.holder_43);
            }
        }else {
            placeholder43 = context.getResources().getDrawable(R.drawable.holder_43);
        }

        // The three-image ratio string must parse as a float, or Float.valueOf throws
        // NumberFormatException out of initConfig. The same string is then matched exactly below
        // to pick the image suffix.
        threeImageRatio = Float.valueOf(ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio);//3图文章类型,图片比例
        //根据比例获取对应分辨率图片
        String listThreeArticalImageShowNormalRatio = ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio;
        // Only the exact strings "1.3334" and "1.7778" are recognised; any other value falls back
        // to the 4:3 suffixes and placeholder.
        if (listThreeArticalImageShowNormalRatio.equals("1.3334")){//4:3
            threeImageSuffixWebp = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
            threeImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            threeImagePlaceholder = placeholder43;
        }else if (listThreeArticalImageShowNormalRatio.equals("1.7778")){//16:9
            threeImageSuffixWebp = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1/format,webp";
            threeImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1";
            threeImagePlaceholder = defaultDrawable;
        }else {//4:3
            threeImageSuffixWebp = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
            threeImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            threeImagePlaceholder = placeholder43;
        }

        displayWidth = ScreenUtil.getScreenWidth(context); //屏幕宽
        Logger2.warn("SubDetailAdapter",  "SubDetailAdapter-displayWith-" + displayWidth);
        // Each of the three images gets a third of the screen width minus the side padding, and
        // its height is that width divided by the configured ratio. For example, 1080 px wide with
        // 30 dp padding at density 3 (90 px) gives (1080 - 90) / 3 = 330 px wide and 330 / 1.3334
        // ≈ 247 px high.
        threeImageWidth = (displayWidth - DensityUtils.dp2px(context, sidePadding)) / 3;//宽度=（屏幕宽-边距）/3,高度等于宽除以比例
        threeImageHeight = (int) (threeImageWidth / threeImageRatio);
        Logger2.warn("SubDetailAdapter", "SubDetailAdapter-0-displayWith-" + threeImageWidth + "，listThreeImageHeightPx："+threeImageHeight);
    }
    private Column column;

    /**
     * 跳转至文章详情
     * @param tvTitle
     * @param data
     */
    private void handleItemClick(TextView tvTitle, HashMap<String, String> data) {
        // A null title is allowed; notice items pass null, so no title is greyed out.
        if (tvTitle != null) {
            //标题变灰
            tvTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
        }

        String articleType = JsonUtils.getStringValue(data, "articleType");
        // The link field name comes from linkKey, so which map entry counts as the link depends on
        // how the adapter was configured.
        String linkURL = data.get(linkKey);
        if (articleType != null) {
            // 判断是否有传过来值
            String columnFullColumn = "";
            // A topic filter name takes priority over the column's full node name; if both are
            // blank, an empty string is passed on.
            if (!StringUtils.isBlank(columnName)) {//专题筛选，传入专题名称
               columnFullColumn = columnName;
            } else {
                if (!StringUtils.isBlank(column.getFullNodeName())) {
                    columnFullColumn = column.getFullNodeName();//栏目 fullcolumn
                }
            }
            String logourl = data.get("suburl")+"";
            // GIF thumbnails keep their format so the animation survives; everything else is
            // requested as webp at 480x480.
            logourl = logourl + (logourl!=null&&(logourl.endsWith(".gif")||logourl.endsWith(".GIF"))?
                    "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1":"?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp");
            data.put("columnFullColumn", columnFullColumn);
            data.put("logourl", logourl);

            // 带跳转链接的活动
            if(articleType.equalsIgnoreCase("4") && (linkURL!=null && !"null".equalsIgnoreCase(linkURL)
                    && linkURL.length() > 0)){
                ArticleNavigator.openActivityLink(context, data);
            }else {
                // 跳转至文章正文
                if (articleType.equalsIgnoreCase("0")) {
                    // 文章
                    ArticleNavigator.openNewsDetail(context, data,position);
                } else if (articleType.equalsIgnoreCase("2")) {
                    // 专题
                    ArticleNavigator.openSpecialTopic(context, data,column);
                } else if (articleType.equalsIgnoreCase("1")) {
                    // 图集
                    ArticleNavigator.openImageGallery(context, data,position);
                } else if (articleType.equalsIgnoreCase("3")) {
                    // 视频
                    ArticleNavigator.openVideoDetail(context, data);
                }else if (articleType.equalsIgnoreCase("4")) {
                    // 活动
                    ArticleNavigator.openLinkDetail(context, data, articleType,column);
                } else if (articleType.equalsIgnoreCase("6")) {
                    // 问答
                    ArticleNavigator.openQuestionAnswer(context, data,column);
                }else if (articleType.equals("7")) {
                    // 稿件
                    ArticleNavigator.openNewsDetail(context, data,position);
                } else if (articleType.equals("20")) {
                    //活动
                    String activityFileId = data.get("activityFileID");
                    // Type-20 activities with no activityFileID use linkID as the article id
                    // instead.
                    if(StringUtils.isBlank(activityFileId)) {
                        //针对ArticleType=20的活动，使用linkid作为文章id查询
                        activityFileId = data.get("linkID");
                    }
                    String showCloseId = data.get("activeDiscussClosed");
                    String listThumbnailsId = data.get("activeTumbsClosed");
                    String shareId = data.get("activeShareClosed");
                    String enrollId = data.get("activeIsEnter");
                    String listType = data.get("activeListType");
                    String manage = !StringUtils.isBlank(listType)?listType:"0";
                    String hideUe = data.get("activeAdress");
                    String couponType = data.get("activeluckDraw");
                    String activityStatus = data.get("activeType");
                    String shareType = data.get("sharePic");
                    String shareTitle = data.get("title");
                    String shareURL = data.get("fileID");
                    // manage defaults to "0" when activeListType is blank, so Integer.valueOf only
                    // fails on a non-numeric list type.
                    ArticleNavigator.openActivityDetail(context, shareURL, Integer.valueOf(manage),activityFileId,"0",columnFullColumn,data.get("sharePic"),column);
                }else if (articleType.equals("8")) {
                    //H5
                    ArticleNavigator.openLinkDetail(context, data, articleType,column);
                }else if (articleType.equals("21")) {
                    ArticleNavigator.openAccountArticle(context, data,column);
                }else if (articleType.equals("16")) {//直播
                    String sharpic = JsonUtils.getStringValue(data, "sharePic");
                    String fielid = JsonUtils.getStringValue(data, "fileID");
                    String disclose = JsonUtils.getStringValue(data, "discussClosed");
                    // A blank discussClosed is treated as 0, while a non-numeric one throws.
                    // fileID must also be numeric for the Integer.valueOf call below.
                    int discussclosed = StringUtils.isBlank(disclose)? 0 : Integer.valueOf(JsonUtils.getStringValue(data, "discussClosed"));
                    String title = JsonUtils.getStringValue(data, "title");
                    String summary = JsonUtils.getStringValue(data, "content");
                    ArticleNavigator.openLiveDetail(context, sharpic, Integer.valueOf(fielid), discussclosed, title, summary,position,false);
                } else if ("22".equalsIgnoreCase(articleType)){
                    //音频
                    Intent intent = new Intent(context, AudioDialogActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isLinkInto",true);
                    // The originating column id is preferred over the current column id when the
                    // article carries one.
                    if (data.containsKey("originColumnID")){//如果文章有其它栏目来源id，则取文章来源栏目id
                        bundle.putString("columnID", "" + data.get("originColumnID"));//栏目id
                    }else {
                        bundle.putString("columnID", "" + data.get("columnID"));//栏目id
                    }
                    // fileID must be numeric here, or parseInt throws before the activity starts.
                    bundle.putInt("playingID", Integer.parseInt(data.get("fileID")));//文章id
                    bundle.putBoolean("showLoading", true);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }


            }

            Logger2.warn("SubDetailAdapter","SubDetailAdapter-news-list-item-onClick-data-"+data);
            // Analytics runs only for items that have an articleType, and it runs after whichever
            // screen was opened.
            AnalyticsTracker.getInstance().trackNoopEvent(columnFullColumn, JsonUtils.getStringValue(data, "fileID"));
        }
    }


    private void openNoticeItem(NoticeColumn noticeColumn, Object object, int position) {
        // position indexes the notice column's own list, not the adapter, and must be within that
        // list's size.
        String jsonStr = new Gson().toJson(noticeColumn.getList().get(position));
        HashMap<String, String> data = jsonToMap(jsonStr);
        // Items whose JSON cannot be converted to a map are ignored.
        if (data != null) {
            handleItemClick(null, data);
        }
    }

    public void onVideoScrollStopped(int scrollType) {//滑动停止后播放视频
        if (playingHolder == null) {
            return;
        }
        ViewGroup viewGroup = playingHolder.playerLayout;
        if (viewGroup == null) {
            return;
        }
        switch (scrollType) {
            case 1://向上滑动
                // The first child of playerLayout is assumed to be the player view. State 0 means
                // nothing is playing, so the last visible item is recorded as the position to play
                // next.
                if (((AliyunVodPlayerView) viewGroup.getChildAt(0)).getPlayerState() == 0) {
                    int position = currentPlayPosition = layoutManager.findLastVisibleItemPosition();
                    if (listFragment != null) {
                        listFragment.setPendingScrollDirection(1);
                    }
                    Logger2.info("视频列表", "向上滑动停止后，没有播放,pos===" + position + "====" + ((AliyunVodPlayerView) viewGroup.getChildAt(0)).getPlayerState());
                }
                break;
            case 2://向下滑动
                // Scrolling down records the first visible item instead, and the fragment is told
                // the direction so it can resume playback.
                if (((AliyunVodPlayerView) viewGroup.getChildAt(0)) != null && ((AliyunVodPlayerView) viewGroup.getChildAt(0)).getPlayerState() == 0) {
                    int position = currentPlayPosition = layoutManager.findFirstVisibleItemPosition();
                    if (listFragment != null) {
                        listFragment.setPendingScrollDirection(2);
                    }
                    Logger2.info("视频列表", "向下滑动停止后，没有播放,pos===" + position + "====" + ((AliyunVodPlayerView) viewGroup.getChildAt(0)).getPlayerState());
                }
                break;
        }
    }

    public void pauseVideo() {
        if (listPlayerView != null) {
            listPlayerView.b();
        }
    }

    public void playVideoAt(int position, int scrollType) {
        if (autoPlay2) {
            if (recyclerView == null) {
                return;
            }
            // When the requested position is already the current one, the position steps one item
            // in the scroll direction and the method recurses; each step either hits a different
            // position or repeats the check.
            if (position == getCurrentPlayPosition()) {  //根据当前位置来判断 向上还是向下滑动的
                if (scrollType == 2) {//向下滑动
                    position = position + 1;
                } else {//向上滑动
                    position = position - 1;
                }
                playVideoAt(position, scrollType);
                return;
            } else {
                // The stored play position is one past the requested position, and the view lookup
                // below uses that stored value.
                setCurrentPlayPosition(position + 1);
            }

            View viewAtPosition = recyclerView.getLayoutManager().findViewByPosition(currentPlayPosition);
            if (viewAtPosition != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(viewAtPosition);
                if (holder instanceof VideoViewHolder) {
                    // Scrolling up stops players below the new item, and scrolling down stops
                    // those above it, so only one video stays active when switching back and
                    // forth.
                    if (scrollType == 1) {
                        stopPlayingBelow(currentPlayPosition + 1);//向上滑动，来回切换时停止其下面的视频
                    } else if (scrollType == 2) {
                        stopPlayingAbove(currentPlayPosition - 1);//向下滑动，来回切换时停止其上面的视频
                    }
                    playingHolder = (VideoViewHolder) holder;

                ((VideoViewHolder) holder).controllerStopPlay.performClick();

                } else {
                    Logger2.debug("视频列表", "不是视频  playThisItem");
                    if (scrollType == 2) {
                        // For a non-video item while scrolling down, the position is stepped back
                        // before searching for the next playable index.
                        currentPlayPosition = position - 1;//如果不是视频，向下滑动，回退位置
                    }
                    // The search direction flag is 0 when scrolling down and 1 otherwise.
                    playVideoAt(findPlayableIndex(position, scrollType == 2 ? 0 : 1), scrollType);
                }
                    // This click reaches whatever playingHolder holds at this point, including one
                    // set by an earlier call when the current item is not a video.
                    playingHolder.controllerStopPlay.performClick();

            }
        }
    }
}
