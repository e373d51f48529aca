/*
 * Maps a list item, bean or column to the screen that shows it. Each opener copies fields from the
 * item's string map or bean into a Bundle under the keys its target screen reads, then starts that
 * screen through start(). Article, gallery, video, special, link and live opens are also reported
 * through trackPageClick. Most openers return silently on a null context or item. Many public
 * methods only forward to one opener, so a key or target changed there changes every alias.
 * openNewColumn picks the screen from a column's style text, and the link and ad paths go through
 * openLinkUrl, which may hand the url to StringUtils instead of opening a page.
 */
package analytics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.activites.ui.ActivitesDetailsActivity;
import com.galvovex.qujing.adv.bean.ColumenAdvBean;
import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.audio.bean.AudioColumnsBean;
import com.galvovex.qujing.audio.manager.AudioPlayerManager;
import com.galvovex.qujing.audio.ui.AudioContentActivity;
import com.galvovex.qujing.audio.ui.AudioDialogActivity;
import com.galvovex.qujing.audio.ui.AudioListActivity;
import com.galvovex.qujing.baoliao.bean.MySourceReplyListResponse;
import com.galvovex.qujing.baoliao.ui.BaoLiaoActivity;
import com.galvovex.qujing.baoliao.ui.BaoliaoListActivity;
import com.galvovex.qujing.baoliao.ui.LinkBaoliaoDetailActivity;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.ExchangeColumnBean;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.creation.views.TopicSelectListActivity;
import com.galvovex.qujing.digital.epaper.ui.EpaperNewsDetailService;
import com.galvovex.qujing.home.model.TipOffListBean;
import com.galvovex.qujing.home.ui.ActivityViewCaseActivity;
import com.galvovex.qujing.home.ui.HomePoliticalActivity;
import com.galvovex.qujing.home.ui.HomeServiceActivity;
import com.galvovex.qujing.home.ui.HomeServiceBookCaseActivity;
import com.galvovex.qujing.home.ui.LocalLocationNewsListActivity;
import com.galvovex.qujing.home.ui.NewsAgentActivity;
import com.galvovex.qujing.home.ui.NewsListActivity;
import com.galvovex.qujing.home.ui.service.HomeServiceViewPagerNewsListActivity;
import com.galvovex.qujing.home.ui.service.HomeServiceWebViewActivity;
import com.galvovex.qujing.jifenMall.CreditActivity;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.newsdetail.ImageViewActivity;
import com.galvovex.qujing.newsdetail.LinkAndAdvDetailService;
import com.galvovex.qujing.newsdetail.LivingListItemDetailActivity;
import com.galvovex.qujing.newsdetail.NewsColumnActivity;
import com.galvovex.qujing.newsdetail.NewsDetailService;
import com.galvovex.qujing.newsdetail.NewsSpecialActivity;
import com.galvovex.qujing.newsdetail.bean.SeeLiving;
import com.galvovex.qujing.political.ui.LinkPoliticalDetailActivity;
import com.galvovex.qujing.political.ui.MyPoliticalListActivity;
import com.galvovex.qujing.quanerioPlus.ui.QuaneRioPlusColumnListActivity;
import com.galvovex.qujing.quanerioPlus.ui.QuaneRioPlusDetailActivity;
import com.galvovex.qujing.smallVideo.SmallVideoActivity;
import com.galvovex.qujing.smallVideo.SmallVideoListPlayerActivity;
import com.galvovex.qujing.smallVideo.bean.SmallRelatedVideoBean;
import com.galvovex.qujing.subscribe.ui.NewSubDetailActivityK;
import com.galvovex.qujing.subscribe.ui.SubDetailActivityK;
import com.galvovex.qujing.subscribe.ui.SubListActivityK;
import com.galvovex.qujing.subscribe.ui.SubRanKingNewsListActivity;
import com.galvovex.qujing.subscribe.ui.SubRankingLinkDetailsActivity;
import com.galvovex.qujing.systemMsg.UserBlockActivity;
import com.galvovex.qujing.topicPlus.ui.TopicPlusColumnDetailActivity;
import com.galvovex.qujing.topicPlus.ui.TopicPlusColumnListActivity;
import com.galvovex.qujing.tvcast.ui.CastDialogActivity;
import com.galvovex.qujing.tvcast.ui.TvCastDetailsActivity;
import com.galvovex.qujing.videoPlayer.ui.VideoDetailsActivity;
import com.galvovex.qujing.videoPlayer.ui.VideoListFragmentActivity;
import com.galvovex.qujing.welcome.beans.ColumnClassifyResponse;
import com.galvovex.qujing.welcome.beans.ColumnsResponse;
import com.galvovex.qujing.welcome.presenter.ClientInfoUploader;

import java.util.ArrayList;
import java.util.HashMap;

import account3.BanDialog;
import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.reminder.NotificationHolder;
import epaper.EpaperNavigator;
import app.util4.ToastUtils;

/**
 * Opens the screen that belongs to a list item: the article, gallery, video, special, live,
 * link, political, activity and ask-bar detail screens, the web view, and the column screens.
 * Each screen reads its extras under the keys put here.
 *
 * The list adapters pick the method by the item's articleType (0/7 article, 1 gallery, 2 video,
 * 3 special, 4/8 link or ad, 6 live, 16 political, 20 activity, 21 short video); several of them
 * call the same opener under another name, which is kept here as a one-line alias.
 */
public class ArticleNavigator {

    /**
     * This map key carries an ask-bar item's question start time. openQuaneRioAd copies its value
     * to the "quanerio_time" extra.
     */
    private static final String ASK_START_KEY = "提问开始时间";

    // ------------------------------------------------------------------ article (types 0 and 7)

    /**
     * Opens the article detail for a list item. columnId goes to the screen as "column_id".
     */
    public static void openNewsDetailWithStats(Context context, HashMap<String, String> map, int columnId) {
        // Forwards with no Column, so no "Column" extra is put.
        openNewsDetail(context, map, columnId, null);
    }

    public static void openNewsDetail(Context context, HashMap<String, String> map, int columnId, Column column) {
        // A null context or map opens nothing and reports nothing.
        if (context == null || map == null) {
            return;
        }
        // newsBundle fills the shared article keys. The column goes in as "Column" only when it is
        // non-null.
        Bundle bundle = newsBundle(map, columnId, column);
        Intent intent = new Intent(context, NewsDetailService.NewsDetailActivity.class);
        intent.putExtras(bundle);
        start(context, intent);
        // Reporting comes after the start call and only happens when the config forces the
        // tracking SDK on. The category is the fixed picture-and-text label.
        trackPageClick(value(map, "fileID"), "图文");
    }

    /**
     * The article detail with the audio play list handed on, so the page can keep playing it.
     */
    public static void openNewsDetailWithList(Context context, HashMap<String, String> map, int newsId, boolean audioListState,
                                              ArrayList<HashMap<String, String>> dataList, Column column) {
        if (context == null || map == null) {
            return;
        }
        // Unlike openNewsDetail, the column id here is read from the map's columnID rather than
        // passed in.
        Bundle bundle = newsBundle(map, intValue(map, "columnID"), column);
        // This overwrites the news_id that newsBundle took from fileID, so the argument wins. With
        // fileID "5" and newsId 9 the page gets 9, and 9 is also what is reported.
        bundle.putInt("news_id", newsId);
        bundle.putBoolean("audioListState", audioListState);
        if (dataList != null) {
            // The play list is put only when given. It travels as one Serializable inside the
            // Intent.
            bundle.putSerializable("dataList", dataList);
        }
        Intent intent = new Intent(context, NewsDetailService.NewsDetailActivity.class);
        intent.putExtras(bundle);
        start(context, intent);
        trackPageClick(String.valueOf(newsId), "图文");
    }

    public static void openNews(Context context, HashMap<String, String> map, int columnId) {
        openNewsDetail(context, map, columnId, null);
    }

    public static void openNewsDetail(Context context, HashMap<String, String> map, int columnId) {
        openNewsDetail(context, map, columnId, null);
    }

    public static void openArticle(Context context, HashMap<String, String> map, int columnId) {
        openNewsDetail(context, map, columnId, null);
    }

    public static void openNewsDetailWithColumn(Context context, HashMap<String, String> map, int columnId, Column column) {
        openNewsDetail(context, map, columnId, column);
    }

    /**
     * The article detail of an audio article: the page shows the audio cover at audioRatio.
     */
    public static void openAudioNewsDetail(Context context, String title, String fileId, String columnId, String sharePic,
                                           String contentUrl, String version, boolean isAudio, int audioRatio,
                                           boolean isAudioDetailsInto) {
        if (context == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("news_title", title);
        // toInt turns a null, padded or non-numeric id into 0 instead of throwing: " 42 " gives 42
        // and "abc" gives 0.
        bundle.putInt("news_id", toInt(fileId));
        bundle.putInt("column_id", toInt(columnId));
        bundle.putString("share_pic", sharePic);
        // The content url goes under column_url, the same key newsBundle uses for a map's
        // contentUrl.
        bundle.putString("column_url", contentUrl);
        bundle.putString("article_version", version);
        bundle.putBoolean("isAudio", isAudio);
        bundle.putInt("audioRatio", audioRatio);
        bundle.putBoolean("isAudioDetailsInto", isAudioDetailsInto);
        Intent intent = new Intent(context, NewsDetailService.NewsDetailActivity.class);
        intent.putExtras(bundle);
        start(context, intent);
    }

    /**
     * The article detail by id, from the related list under a video.
     */
    public static void openGraphicNewsDetail(Context context, String title, String fileId, String columnId, String imageUrl) {
        if (context == null) {
            return;
        }
        // Only title, ids and the left image are put here. Counts, share picture and content url
        // are not sent from this path.
        Bundle bundle = new Bundle();
        bundle.putString("news_title", title);
        bundle.putInt("news_id", toInt(fileId));
        bundle.putInt("column_id", toInt(columnId));
        bundle.putString("leftImageUrl", imageUrl);
        Intent intent = new Intent(context, NewsDetailService.NewsDetailActivity.class);
        intent.putExtras(bundle);
        start(context, intent);
    }

    /**
     * An e-paper article (type 99).
     */
    public static void openEpaperArticle(Context context, HashMap<String, String> map) {
        if (context == null || map == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // The type is fixed to "99", and the screen is the e-paper detail activity rather than the
        // regular article detail.
        bundle.putString("article_type", "99");
        bundle.putString("news_title", value(map, "title"));
        bundle.putString("column_url", value(map, "contentUrl"));
        bundle.putString("share_pic", value(map, "sharePic"));
        // column_id is put only when the map has a non-empty columnID, so without one the screen
        // gets no such extra rather than 0.
        if (!TextUtils.isEmpty(value(map, "columnID"))) {
            bundle.putInt("column_id", intValue(map, "columnID"));
        }
        bundle.putInt("news_id", intValue(map, "fileID"));
        Intent intent = new Intent(context, EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
        intent.putExtras(bundle);
        start(context, intent);
    }

    // ------------------------------------------------------------------------ gallery (type 1)

    public static void openImageFromMap(Context context, HashMap<String, String> map, int columnId) {
        openImageGallery(context, map, columnId, null);
    }

    public static void openImageGallery(Context context, HashMap<String, String> map, int columnId, Column column) {
        if (context == null || map == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // The gallery keys differ from newsBundle: there is no "type", contentUrl keeps its own
        // name instead of column_url, and the column id comes from the parameter.
        if (column != null) {
            bundle.putSerializable("Column", column);
        }
        bundle.putInt("news_id", intValue(map, "fileID"));
        bundle.putString("news_title", value(map, "title"));
        bundle.putString("news_abstract", summary(map));
        // The comment count is read from the map's countDiscuss but sent as countComment.
        bundle.putInt("countComment", intValue(map, "countDiscuss"));
        bundle.putInt("countPraise", intValue(map, "countPraise"));
        bundle.putInt("discussClosed", intValue(map, "discussClosed"));
        bundle.putInt("column_id", columnId);
        bundle.putString("share_pic", value(map, "sharePic"));
        bundle.putString("contentUrl", value(map, "contentUrl"));
        // The map key is columnFullColumn while the extra is columnFullName, the same renaming
        // every opener here uses.
        bundle.putString("columnFullName", value(map, "columnFullColumn"));
        Intent intent = new Intent(context, ImageViewActivity.class);
        intent.putExtras(bundle);
        start(context, intent);
        trackPageClick(value(map, "fileID"), "组图");
    }

    public static void openImageNews(Context context, HashMap<String, String> map, int columnId) {
        openImageGallery(context, map, columnId, null);
    }

    public static void openImageGallery(Context context, HashMap<String, String> map, int columnId) {
        openImageGallery(context, map, columnId, null);
    }

    public static void openAtlas(Context context, HashMap<String, String> map, int columnId) {
        openImageGallery(context, map, columnId, null);
    }

    public static void openImageWithColumn(Context context, HashMap<String, String> map, int columnId, Column column) {
        openImageGallery(context, map, columnId, column);
    }

    // -------------------------------------------------------------------------- video (type 2)

    /**
     * A video article opens the video page when the config turns it on, else the article detail.
     */
    public static void openNewsOrVideo(Context context, HashMap<String, String> map, Column column) {
        if (context == null || map == null) {
            return;
        }
        ReaderApplication app = ReaderApplication.getInstace();
        // Every level of the config chain is checked. Any missing part, or the flag being off,
        // counts as no video page.
        boolean videoPage = app != null && app.configBean != null && app.configBean.DetailsSetting != null
                && app.configBean.DetailsSetting.isUseNewOriginalVideDetails;
        if (!videoPage) {
            // Without the video page the item opens as a plain article, with its column id taken
            // from the map.
            openNewsDetail(context, map, intValue(map, "columnID"), column);
            return;
        }
        Bundle bundle = new Bundle();
        if (column != null) {
            bundle.putSerializable("Column", column);
        }
        bundle.putInt("news_id", intValue(map, "fileID"));
        bundle.putInt("column_id", intValue(map, "columnID"));
        // An item with no articleType is sent as type "2"; otherwise its own type passes through
        // unchanged.
        bundle.putString("article_type", TextUtils.isEmpty(value(map, "articleType")) ? "2" : value(map, "articleType"));
        bundle.putString("news_title", value(map, "title"));
        bundle.putString("pic1", value(map, "pic1"));
        bundle.putString("share_pic", value(map, "sharePic"));
        // Counts and time go as strings on this page, unlike the int counts in the article bundle.
        bundle.putString("countClick", value(map, "countClick"));
        bundle.putString("publishTime", value(map, "publishTime"));
        bundle.putString("countPraise", value(map, "countPraise"));
        bundle.putString("columnFullName", value(map, "columnFullColumn"));
        // currentPos is forwarded only when the map has a non-empty value, so the page sees no key
        // otherwise.
        if (!TextUtils.isEmpty(value(map, "currentPos"))) {
            bundle.putString("currentPos", value(map, "currentPos"));
        }
        Intent intent = new Intent(context, VideoDetailsActivity.class);
        intent.putExtras(bundle);
        start(context, intent);
        trackPageClick(value(map, "fileID"), "视频");
    }

    public static void openVideo(Context context, HashMap<String, String> map, Column column) {
        openNewsOrVideo(context, map, column);
    }

    /** Called by RvNewsAdapter for articleType 2. */
    public static void openSpecialTopic(Context context, HashMap<String, String> map, Column column) {
        openNewsOrVideo(context, map, column);
    }

    // ------------------------------------------------------------------------ special (type 3)

    public static void openSpecialFromMap(Context context, HashMap<String, String> map) {
        openSpecial(context, map, null);
    }

    public static void openSpecial(Context context, HashMap<String, String> map, Column column) {
        if (context == null || map == null) {
            return;
        }
        Bundle bundle = new Bundle();
        if (column != null) {
            bundle.putSerializable("Column", column);
        }
        bundle.putString("specialTitle", value(map, "title"));
        bundle.putString("abstract", summary(map));
        bundle.putString("linkID", value(map, "linkID"));
        bundle.putString("fileID", value(map, "fileID"));
        // A missing display rule defaults to 1, and a present one is parsed as an int: absent
        // gives 1, "2" gives 2.
        bundle.putInt("specialSubArticlsDisplayRule",
                TextUtils.isEmpty(value(map, "specialSubArticlsDisplayRule")) ? 1 : intValue(map, "specialSubArticlsDisplayRule"));
        // The special screen reads columnID in camel case, not the column_id the article screens
        // use.
        bundle.putInt("columnID", intValue(map, "columnID"));
        bundle.putString("titleImageUrl", value(map, "pic1"));
        bundle.putString("share_pic", value(map, "sharePic"));
        bundle.putString("columnFullName", value(map, "columnFullColumn"));
        Intent intent = new Intent(context, NewsSpecialActivity.class);
        intent.putExtras(bundle);
        start(context, intent);
        trackPageClick(value(map, "fileID"), "专题");
    }

    public static void openSpecial(Context context, HashMap<String, String> map) {
        openSpecial(context, map, null);
    }

    public static void openSpecialWithColumn(Context context, HashMap<String, String> map, Column column) {
        openSpecial(context, map, column);
    }

    /** Called by RvNewsAdapter for articleType 3. */
    public static void openVideoDetail(Context context, HashMap<String, String> map) {
        openSpecial(context, map, null);
    }

    // --------------------------------------------------------------------- link / ad (4 and 8)

    /**
     * A link article or an ad: a points-mall or in-app scheme link is handed to StringUtils, a
     * duiba link opens the credit mall, any other link opens the link detail page.
     */
    public static void openNewsDetailFromMap(Context context, HashMap<String, String> map, String articleType, Column column) {
        if (context == null || map == null) {
            return;
        }
        Bundle bundle = new Bundle();
        if (column != null) {
            bundle.putSerializable("Column", column);
        }
        bundle.putString("news_title", value(map, "title"));
        bundle.putString("news_abstract", summary(map));
        bundle.putString("article_type", articleType);
        bundle.putInt("countPraise", intValue(map, "countPraise"));
        bundle.putInt("countComment", intValue(map, "countDiscuss"));
        // An item counts as an ad only when its type is "8" and it carries an advID. Then news_id
        // is the advID, otherwise the fileID. Type "8" with advID "31" and fileID "7" sends 31 and
        // reports an ad; type "8" without advID sends 7 and reports a link.
        boolean isAd = "8".equals(articleType) && !TextUtils.isEmpty(value(map, "advID"));
        bundle.putInt("news_id", isAd ? intValue(map, "advID") : intValue(map, "fileID"));
        String url = value(map, "contentUrl");
        bundle.putString("newsLink", url);
        // pic1 is used when present, and imgUrl otherwise.
        bundle.putString("leftImageUrl", TextUtils.isEmpty(value(map, "pic1")) ? value(map, "imgUrl") : value(map, "pic1"));
        bundle.putString("share_pic", value(map, "sharePic"));
        bundle.putInt("discussClosed", intValue(map, "discussClosed"));
        bundle.putString("columnFullName", value(map, "columnFullColumn"));
        // column_id is put whenever the key exists, even if its value is empty; intValue then
        // decides the number.
        if (map.containsKey("columnID")) {
            bundle.putInt("column_id", intValue(map, "columnID"));
        }
        // Reporting happens before openLinkUrl decides the target, so an open is reported even
        // when the url is empty and only a toast shows. The reported id is always the fileID, even
        // for ads.
        trackPageClick(value(map, "fileID"), isAd ? "广告" : "链接");
        openLinkUrl(context, url, bundle);
    }

    public static void openLink(Context context, HashMap<String, String> map, String articleType, Column column) {
        openNewsDetailFromMap(context, map, articleType, column);
    }

    public static void openLinkDetail(Context context, HashMap<String, String> map, String articleType, Column column) {
        openNewsDetailFromMap(context, map, articleType, column);
    }

    private static void openLinkUrl(final Context context, final String url, Bundle bundle) {
        // An empty url shows a toast and opens nothing; the bundle built by the caller is dropped.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show("暂无信息");
            return;
        }
        // Points-mall urls go to StringUtils with a callback. Its onStart records the url on the
        // application, and when the reader is not logged in it also sets the flag to load it after
        // login. No page opens from this method on this path.
        if (com.galvovex.qujing.util.StringUtils.isMaileJifenUrl(url)) {
            com.galvovex.qujing.util.StringUtils.openMaileJifenUrl(url, context, true, new ResultCallback<String>() {
                @Override
                public void onStart() {
                    ReaderApplication app = ReaderApplication.getInstace();
                    if (!account3.UserSession.loggedIn) {
                        app.fromMaileJiFenLoginLoad = true;
                    }
                    app.preparLoadMaileJifenUrl = url;
                }

                @Override
                public void onSuccess(String result) {
                }

                @Override
                public void onEmpty(String result) {
                }
            });
            return;
        }
        // When openSpecialUrl returns true it handled the url itself, and no page opens here.
        if (com.galvovex.qujing.util.StringUtils.openSpecialUrl(url, context, true)) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtras(bundle);
        // Credit-mall links get the reader's uid appended and open CreditActivity under "url". The
        // bundle's extras are still on that intent.
        if (url.contains("duiba")) {
            intent.putExtra("url", withUid(url));
            intent.setClass(context, CreditActivity.class);
        } else {
            intent.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
        }
        start(context, intent);
    }

    // ----------------------------------------------------------------------------- live (type 6)

    public static void openLivingDetail(Context context, HashMap<String, String> map, Column column) {
        if (context == null || map == null) {
            return;
        }
        // SeeLiving carries the file id, link id and title as one Serializable extra. The column,
        // comment state and share data go as separate keys.
        SeeLiving seeLiving = new SeeLiving();
        seeLiving.fileId = value(map, "fileID");
        seeLiving.linkID = value(map, "linkID");
        seeLiving.title = value(map, "title");
        Bundle bundle = new Bundle();
        bundle.putSerializable("seeLiving", seeLiving);
        if (column != null) {
            bundle.putSerializable("Column", column);
        }
        bundle.putInt("column_id", intValue(map, "columnID"));
        bundle.putInt("discussClosed", intValue(map, "discussClosed"));
        bundle.putString("share_pic", value(map, "sharePic"));
        bundle.putString("columnFullName", value(map, "columnFullColumn"));
        Intent intent = new Intent(context, LivingListItemDetailActivity.class);
        intent.putExtras(bundle);
        start(context, intent);
        // The reported id is the same fileID copied into SeeLiving.
        trackPageClick(seeLiving.fileId, "直播");
    }

    public static void openLive(Context context, HashMap<String, String> map, Column column) {
        openLivingDetail(context, map, column);
    }

    public static void openLiveRoom(Context context, HashMap<String, String> map, Column column) {
        openLivingDetail(context, map, column);
    }

    public static void openLiving(Context context, HashMap<String, String> map, Column column) {
        openLivingDetail(context, map, column);
    }

    /** Called by RvNewsAdapter for articleType 6. */
    public static void openQuestionAnswer(Context context, HashMap<String, String> map, Column column) {
        openLivingDetail(context, map, column);
    }

    // ----------------------------------------------------------------------- short video (21)

    /**
     * Plays the one short video in the list player.
     */
    public static void openSmallVideoPlayer(Context context, HashMap<String, String> map, Column column) {
        if (context == null || map == null) {
            return;
        }
        // The list player takes a list and a start position. A one-element list at position 0
        // plays only this item.
        ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
        dataList.add(map);
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataMapList", dataList);
        bundle.putInt("currentPostion", 0);
        // aid and columnID stay strings here, unlike the int ids of the detail screens.
        bundle.putString("aid", value(map, "fileID"));
        bundle.putString("columnID", value(map, "columnID"));
        if (column != null) {
            bundle.putSerializable("Column", column);
        }
        Intent intent = new Intent(context, SmallVideoListPlayerActivity.class);
        intent.putExtras(bundle);
        start(context, intent);
    }

    public static void openSmallVideo(Context context, HashMap<String, String> map, Column column) {
        openSmallVideoPlayer(context, map, column);
    }

    /** Called by RvNewsAdapter for articleType 21. */
    public static void openAccountArticle(Context context, HashMap<String, String> map, Column column) {
        openSmallVideoPlayer(context, map, column);
    }

    // ----------------------------------------------------------------------- political (16)

    public static void openPoliticalDetail(Context context, String sharePic, int newsId, int discussClosed, String title,
                                           String summary, int columnId, boolean isMyPolitical) {
        if (context == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("share_pic", sharePic);
        bundle.putInt("news_id", newsId);
        bundle.putInt("discussClosed", discussClosed);
        bundle.putString("news_title", title);
        bundle.putString("news_abstract", summary);
        bundle.putInt("column_id", columnId);
        bundle.putBoolean("isMyPolitical", isMyPolitical);
        // Political items open their own detail screen and, unlike the map-based openers, report
        // nothing.
        Intent intent = new Intent(context, LinkPoliticalDetailActivity.class);
        intent.putExtras(bundle);
        start(context, intent);
    }

    /** Called by RvNewsAdapter for articleType 16. */
    public static void openLiveDetail(Context context, String sharePic, int newsId, int discussClosed, String title,
                                      String summary, int columnId, boolean isMyPolitical) {
        openPoliticalDetail(context, sharePic, newsId, discussClosed, title, summary, columnId, isMyPolitical);
    }

    // ------------------------------------------------------------------------ activity (20)

    /**
     * The activity page. activityId is the activity's own id, fileId the article that links to
     * it; isMine is "0" from a list, "1" from my activities, "2" from a detail or search page.
     */
    public static void openActivityDetail(Context context, String fileId, int activeListType, String activityId, String isMine,
                                          String columnName, String sharePic, Column column) {
        if (context == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // activityId goes under activites_fileid and fileId under article_fileid. These key
        // spellings are the ones the activity screen receives, so they must stay as they are.
        bundle.putString("activites_fileid", activityId);
        bundle.putString("article_fileid", fileId);
        bundle.putInt("activites_activeListType", activeListType);
        bundle.putString("activites_ismine", isMine);
        bundle.putString("activites_columnName", columnName);
        bundle.putString("activites_sharePic", sharePic);
        if (column != null) {
            bundle.putSerializable("Column", column);
        }
        Intent intent = new Intent(context, ActivitesDetailsActivity.class);
        intent.putExtras(bundle);
        start(context, intent);
    }

    public static void openActivity(Context context, String fileId, int activeListType, String activityId, String isMine,
                                    String columnName, String sharePic, Column column) {
        openActivityDetail(context, fileId, activeListType, activityId, isMine, columnName, sharePic, column);
    }

    public static void openActiveDetail(Context context, String fileId, int activeListType, String activityId, String isMine,
                                        String columnName, String sharePic, Column column) {
        openActivityDetail(context, fileId, activeListType, activityId, isMine, columnName, sharePic, column);
    }

    public static void open(Context context, String fileId, int activeListType, String activityId, String isMine,
                            String columnName, String sharePic, Column column) {
        openActivityDetail(context, fileId, activeListType, activityId, isMine, columnName, sharePic, column);
    }

    // ------------------------------------------------------- ask bar (type 4 with a start time)

    /**
     * An ask-bar item: a link article that carries a question start time.
     */
    public static void openQuaneRioAd(Context context, HashMap<String, String> map) {
        if (context == null || map == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("news_id", intValue(map, "fileID"));
        bundle.putString("news_title", value(map, "title"));
        bundle.putString("columnFullName", value(map, "columnFullColumn"));
        // The start time is read under the Chinese map key, so only items that carry that entry
        // show a time.
        bundle.putString("quanerio_time", value(map, ASK_START_KEY));
        bundle.putString("imageTopPathUrl", value(map, "pic1"));
        Intent intent = new Intent(context, QuaneRioPlusDetailActivity.class);
        intent.putExtras(bundle);
        start(context, intent);
    }

    public static void openActivityLink(Context context, HashMap<String, String> map) {
        openQuaneRioAd(context, map);
    }

    public static void openSurvey(Context context, HashMap<String, String> map) {
        openQuaneRioAd(context, map);
    }

    public static void openQuestionAnswer(Context context, HashMap<String, String> map) {
        openQuaneRioAd(context, map);
    }

    // -------------------------------------------------------------- related items of a video

    public static void openNewsDetailFromRelated(Context context, SmallRelatedVideoBean bean) {
        // relatedMap rebuilds a list-style row so the map-based openers can be reused. The column
        // id is passed straight from the bean.
        openNewsDetail(context, relatedMap(bean), bean.columnID, null);
    }

    public static void openVideoRelated(Context context, SmallRelatedVideoBean bean) {
        // This goes through the video switch, so a related video opens as an article when the
        // config flag is off.
        openNewsOrVideo(context, relatedMap(bean), null);
    }

    public static void openImageFromRelated(Context context, SmallRelatedVideoBean bean) {
        openImageGallery(context, relatedMap(bean), bean.columnID, null);
    }

    public static void openSpecialFromRelated(Context context, SmallRelatedVideoBean bean) {
        // The special opener reads linkID and specialSubArticlsDisplayRule, and relatedMap fills
        // both from the bean.
        openSpecial(context, relatedMap(bean), null);
    }

    public static void openLivingFromRelated(Context context, SmallRelatedVideoBean bean) {
        openLivingDetail(context, relatedMap(bean), null);
    }

    /** Related items of type 4 and 8 are links. */
    public static void openTopicOrAskFromRelated(Context context, SmallRelatedVideoBean bean) {
        // relatedMap puts no advID, so in openNewsDetailFromMap a related item is never treated as
        // an ad, even with type 8, and its news_id is always relId.
        openNewsDetailFromMap(context, relatedMap(bean), String.valueOf(bean.articleType), null);
    }

    private static HashMap<String, String> relatedMap(SmallRelatedVideoBean bean) {
        // The keys match those the openers read: relId becomes fileID and relUrl becomes
        // contentUrl. Numbers are stored as strings so intValue can parse them back.
        HashMap<String, String> map = new HashMap<>();
        map.put("fileID", String.valueOf(bean.relId));
        map.put("linkID", String.valueOf(bean.linkID));
        map.put("title", bean.title);
        map.put("pic1", bean.pic1);
        map.put("columnID", String.valueOf(bean.columnID));
        map.put("contentUrl", bean.relUrl);
        map.put("articleType", String.valueOf(bean.articleType));
        map.put("discussClosed", String.valueOf(bean.discussClosed));
        map.put("specialSubArticlsDisplayRule", String.valueOf(bean.specialSubArticlsDisplayRule));
        map.put("publishTime", bean.publishTime);
        map.put("columnFullColumn", bean.fullColumn);
        return map;
    }

    // ------------------------------------------------------------------------------ web pages

    /**
     * The web page at bundle's "url", titled by "columnName".
     */
    public static void openWebView(Context context, Bundle bundle) {
        if (context == null || bundle == null) {
            return;
        }
        // The bundle passes through as given. openNewColumn, for example, fills it with "url" and
        // "columnName".
        Intent intent = new Intent(context, HomeServiceWebViewActivity.class);
        intent.putExtras(bundle);
        start(context, intent);
    }

    public static void goCommonWebview(Context context, Bundle bundle) {
        openWebView(context, bundle);
    }

    public static void openWebPage(Context context, Bundle bundle) {
        openWebView(context, bundle);
    }

    public static void openLinkDetail(Context context, Bundle bundle) {
        openWebView(context, bundle);
    }

    public static void openLinkPage(Context context, Bundle bundle) {
        openWebView(context, bundle);
    }

    // ------------------------------------------------------------------------------------ ads

    /**
     * A column ad: link type 1 opens its url, any other type the article it links to.
     */
    public static void openAdvBean(Activity activity, ColumenAdvBean.ListBean adv) {
        if (activity == null || adv == null) {
            return;
        }
        // The link type is a boxed Integer. The null check keeps unboxing from throwing, and null
        // counts as not 1.
        Integer linkType = adv.getAdLinkType();
        if (linkType != null && linkType == 1) {
            Bundle bundle = new Bundle();
            bundle.putString("news_title", adv.getTitle());
            bundle.putString("article_type", "8");
            bundle.putInt("news_id", nz(adv.getAdvID()));
            bundle.putString("leftImageUrl", adv.getImgUrl());
            bundle.putString("share_pic", "");
            bundle.putInt("discussClosed", 0);
            // This extra marks the open as coming from a column ad. The share picture is empty and
            // discussClosed is 0.
            bundle.putBoolean("from_column_adv_dialog", true);
            bundle.putString("newsLink", adv.getContentUrl());
            openLinkUrl(activity, adv.getContentUrl(), bundle);
        } else if (activity instanceof BaseActivity) {
            // Other link types need a BaseActivity, whose getActivityFromLinkType turns this
            // short-keyed bundle into an Intent. From any other Activity nothing opens.
            int type = nz(adv.getAdArticleType());
            Bundle bundle = new Bundle();
            // For types 6 and 3 the id is the linked id, otherwise the article id. aid uses the
            // linked id only for type 20. Type 3 with linkID 11 and articleID 22 gives id 11 and
            // aid 22; type 20 gives id 22 and aid 11.
            bundle.putInt("id", type == 6 || type == 3 ? nz(adv.getArticleLinkID()) : nz(adv.getArticleID()));
            bundle.putInt("aid", type == 20 ? nz(adv.getArticleLinkID()) : nz(adv.getArticleID()));
            bundle.putString("ti", adv.getTitle());
            bundle.putInt("ty", type);
            bundle.putString("link", adv.getContentUrl());
            bundle.putInt("liveMode", nz(adv.getLiveMode()));
            Intent intent = ((BaseActivity) activity).getActivityFromLinkType(bundle);
            // A null Intent opens nothing.
            if (intent != null) {
                activity.startActivity(intent);
            }
        }
    }

    public static void openColumnAdv(Activity activity, ColumenAdvBean.ListBean adv) {
        openAdvBean(activity, adv);
    }

    // ------------------------------------------------------------------------------- columns

    /**
     * Opens a column by its style, as the service grid, banners and life pages show them.
     */
    public static void openNewColumn(final Activity activity, final Context context, final NewColumn column) {
        if (context == null || column == null) {
            return;
        }
        // A null style becomes "", which matches no branch and falls through to the article list
        // at the end.
        String style = column.columnStyle == null ? "" : column.columnStyle;
        // Branches that only fill intent and bundle fall through to the shared start at the end.
        // Branches that open through another helper return first.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        if ("广播".equals(style) || "电视".equals(style)) {
            // Radio and TV columns are converted to a ColumnBean and open the cast page through
            // openTvCastColumn.
            openTvCastColumn(context, ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(column));
            return;
        } else if ("外链".equals(style)) {
            String link = column.linkUrl;
            // An empty link opens nothing. When handleSchemeUrl returns true it dealt with the
            // link itself, so nothing more opens.
            if (TextUtils.isEmpty(link) || com.galvovex.qujing.util.StringUtils.handleSchemeUrl(link, context, true)) {
                return;
            }
            if (link.contains("duiba")) {
                intent.setClass(context, CreditActivity.class);
                // The credit-mall case falls through, and the still empty bundle is put on its
                // intent at the end.
                intent.putExtra("url", withUid(link));
            } else {
                bundle.putString("url", link);
                bundle.putString("columnName", column.columnName);
                openWebView(context, bundle);
                return;
            }
        } else if ("小视频".equals(style)) {
            intent.setClass(context, SmallVideoActivity.class);
            bundle.putSerializable("column", column);
            bundle.putString("columnName", column.columnName);
        } else if ("音频".equals(style)) {
            // The audio list gets the column id as a string and the column name as its title.
            openAudioList(context, "" + column.columnID, column.columnName);
            return;
        } else if ("本地".equals(style)) {
            openLocalNews(context, ExchangeColumnBean.exchangeNewColumn(column));
            return;
        } else if ("读报".equals(style)) {
            // The e-paper style opens through EpaperNavigator with "0" and null; the column itself
            // is not passed.
            new EpaperNavigator(context).openEpaperAndCommit("0", null);
            return;
        } else if ("新闻".equals(style) || "新闻icon".equals(style)) {
            // A column with sub-columns opens a paged list keyed by thisAttID as a string.
            // Otherwise it opens the plain list, with the column converted to a Column.
            if (column.hasSubColumn > 0) {
                intent.setClass(context, HomeServiceViewPagerNewsListActivity.class);
                bundle.putString("thisAttID", column.columnID + "");
                bundle.putString("columnName", column.columnName + "");
                bundle.putSerializable("column", column);
            } else {
                intent.setClass(context, NewsListActivity.class);
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
            }
        } else if ("报料".equals(style)) {
            // Tip-off type 1 opens the report form, and any other type opens the tip-off list.
            if (column.getTipOffType() == 1) {
                // While NotificationHolder reports isFinished, a toast asks the reader to wait and
                // the form does not open.
                if (NotificationHolder.getInstance().isFinished()) {
                    ToastUtils.show(context.getResources().getString(R.string.baoliao_uploading_waiting));
                    return;
                }
                // The form starts only from this callback and only when it reports allowed.
                // openNewColumn returns right after registering the callback.
                BanDialog.getInstance().checkShutUp(context, new BanDialog.ShutUpCallback() {
                    @Override
                    public void onResult(boolean allowed) {
                        if (allowed) {
                            Intent report = new Intent(context, BaoLiaoActivity.class);
                            report.putExtra("isHomeLeft", true);
                            report.putExtra("title", column.columnName);
                            start(context, report);
                        }
                    }
                });
                return;
            }
            intent.setClass(context, BaoliaoListActivity.class);
            // These extras go straight on the intent. putExtras(bundle) later adds the empty
            // bundle, so they stay.
            intent.putExtra("thisAttID", column.columnID);
            intent.putExtra("column", Column.NewColumn2ColumnBean(column));
        } else if ("话题+".equals(style)) {
            intent.setClass(context, TopicPlusColumnListActivity.class);
            bundle.putBoolean("isAddTopImage", true);
            bundle.putSerializable("column", column);
        } else if ("话题详情".equals(style)) {
            intent.setClass(context, TopicPlusColumnDetailActivity.class);
            bundle.putString("topicID", "" + column.columnID);
            bundle.putSerializable("column", column);
        } else if ("视频".equals(style)) {
            intent.setClass(context, VideoListFragmentActivity.class);
            bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
            bundle.putString("style", style);
            bundle.putString("thisAttID", "" + column.columnID);
            bundle.putString("columnName", column.columnName);
        } else if ("问答+".equals(style)) {
            intent.setClass(context, QuaneRioPlusColumnListActivity.class);
            bundle.putSerializable("column", column);
            bundle.putBoolean("isAddTopImage", true);
            bundle.putBoolean("isFromMyQuanerio", true);
        } else if ("问政".equals(style)) {
            intent.setClass(context, MyPoliticalListActivity.class);
            bundle.putString("columnName", column.columnName);
            bundle.putBoolean("isMyPolitical", false);
            bundle.putSerializable("column", column);
        } else if ("服务".equals(style) || "服务分类".equals(style)) {
            // The service styles put id, name and the style text straight on the intent, so the
            // screen can tell the two styles apart.
            intent.setClass(context, HomeServiceActivity.class);
            intent.putExtra("thisAttID", column.columnID);
            intent.putExtra("theParentColumnName", column.columnName);
            intent.putExtra("columnStyle", style);
        } else if ("订阅".equals(style)) {
            intent.setClass(context, SubListActivityK.class);
            // The subscription list gets a Column whose id is replaced by colSubRelID. A missing
            // or non-numeric colSubRelID gives id 0.
            Column subColumn = ColumnClassifyResponse.columnColumnsBean(column);
            subColumn.columnId = toInt(column.colSubRelID);
            bundle.putSerializable("column", subColumn);
        } else if ("人民日报推荐".equals(style)) {
            intent.setClass(context, NewsAgentActivity.class);
            intent.putExtra("thisAttID", column.columnID);
            intent.putExtra("theParentColumnName", column.columnName);
            intent.putExtra("columnStyle", style);
        } else if ("政情".equals(style)) {
            intent.setClass(context, HomePoliticalActivity.class);
            // Here thisAttID goes into the bundle as an int, unlike the intent extra used by the
            // service branch.
            bundle.putInt("thisAttID", column.columnID);
            bundle.putString("theParentColumnName", column.columnName);
            bundle.putBoolean("isLv1Column", true);
            bundle.putSerializable("column", column);
        } else if ("活动".equals(style)) {
            intent.setClass(context, ActivityViewCaseActivity.class);
            bundle.putInt("thisAttID", column.columnID);
            bundle.putSerializable("column", column);
            bundle.putString("theParentColumnName", column.columnName);
            bundle.putString("activites_ismine", "0");
            bundle.putBoolean("isNewsViewPager", true);
        } else if ("书架".equals(style)) {
            intent.setClass(context, HomeServiceBookCaseActivity.class);
            intent.putExtra("thisAttID", column.columnID);
            intent.putExtra("theParentColumnName", column.columnName);
            bundle.putSerializable("column", column);
        } else if ("关联订阅".equals(style)) {
            String cid = column.colSubRelID;
            // A colSubRelID that is missing, non-numeric or "0" opens nothing. Otherwise the
            // subscription page opens with no shared view and an empty user id.
            if (toInt(cid) == 0) {
                return;
            }
            openSubscribeDetail(activity, context, cid, column.columnName, column.imgUrl, null, "");
            return;
        } else {
            // Any other style lists the column's articles.
            intent.setClass(context, NewsListActivity.class);
            bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
        }
        intent.putExtras(bundle);
        start(context, intent);
    }

    /**
     * A recommended column of the subscription pages, opened by its style.
     */
    public static void openAudioColumn(Context context, AudioArticleBean article, Activity activity, int color) {
        if (article == null) {
            return;
        }
        // The audio article goes through two bean conversions to reach a NewColumn. colSubRelID is
        // then set from the article so the subscription styles in openNewColumn can read it.
        NewColumn column = ColumnClassifyResponse.columnsBean2NewColumn(ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(article));
        column.colSubRelID = article.colSubRelID;
        openNewColumn(activity, context, column);
    }

    /**
     * A recommended special column: the column page with its sub-columns.
     */
    public static void openColumn(Context context, Column column, int color) {
        if (context == null || column == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("Column", column);
        // The column id is sent twice, as the string linkID and the int columnID, under the same
        // keys openSpecial uses.
        bundle.putString("linkID", "" + column.getColumnId());
        bundle.putInt("columnID", column.getColumnId());
        bundle.putString("specialTitle", column.getColumnName());
        bundle.putString("titleImageUrl", column.getColumnImgUrl());
        bundle.putString("abstract", column.getDescription());
        bundle.putString("columnFullName", column.getFullNodeName());
        Intent intent = new Intent(context, NewsColumnActivity.class);
        intent.putExtras(bundle);
        start(context, intent);
    }

    public static void openLocalNews(Context context, Column column) {
        if (context == null || column == null) {
            return;
        }
        Intent intent = new Intent(context, LocalLocationNewsListActivity.class);
        intent.putExtra("column", column);
        start(context, intent);
    }

    /**
     * Loads a column by id; onSuccess gets it, and when open is true the column is opened.
     */
    public static void loadColumnAndOpen(final Activity activity, int columnId, final boolean open,
                                         final ResultCallback<ColumnsResponse> callback) {
        // The caller's onStart runs before the request is sent.
        if (callback != null) {
            callback.onStart();
        }
        ApiClient.getInstance().getColumns(String.valueOf(columnId), "", new ResultCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                // An empty result, one that does not parse, or one without a column is routed to
                // onEmpty.
                ColumnsResponse response = TextUtils.isEmpty(result) ? null : ColumnsResponse.objectFromData(result);
                if (response == null || response.column == null) {
                    // This calls the anonymous callback's own onEmpty, which tells the caller with
                    // null.
                    onEmpty(result);
                    return;
                }
                if (callback != null) {
                    callback.onSuccess(response);
                }
                // The column opens only when requested and the activity is not finishing, since
                // the reply can arrive after the reader left.
                if (open && activity != null && !activity.isFinishing()) {
                    openNewColumn(activity, activity, response.column);
                }
            }

            @Override
            public void onEmpty(String result) {
                if (callback != null) {
                    // The caller always gets null here, whatever the server sent.
                    callback.onEmpty(null);
                }
            }
        });
    }

    // ------------------------------------------------------------------------ radio and TV

    public static void openTvCastColumn(Context context, ColumnClassifyResponse.ColumnBean column) {
        if (context == null || column == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // The column is converted to a NewColumn for the "column" extra, while its id and name
        // also go as plain extras.
        bundle.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(column));
        bundle.putInt("thisAttID", column.columnID);
        bundle.putString("theParentColumnName", column.columnName);
        Intent intent = new Intent(context, TvCastDetailsActivity.class);
        intent.putExtras(bundle);
        start(context, intent);
    }

    public static void openBroadcastColumn(Context context, ColumnClassifyResponse.ColumnBean column) {
        openTvCastColumn(context, column);
    }

    /**
     * One channel of a radio/TV group, with its siblings so the page can switch between them.
     */
    public static void openTvCastDetail(Context context, ColumnClassifyResponse.ColumnBean column,
                                        ArrayList<ColumnClassifyResponse.ColumnBean> childList, int parentId, int position,
                                        boolean isLive) {
        if (context == null || column == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(column));
        bundle.putInt("thisAttID", column.columnID);
        bundle.putString("theParentColumnName", column.columnName);
        if (childList != null) {
            bundle.putSerializable("childList", childList);
        }
        bundle.putInt("parentID", parentId);
        // The same position is put under both childPosition and currentPostion.
        bundle.putInt("childPosition", position);
        bundle.putInt("currentPostion", position);
        bundle.putBoolean("isLive", isLive);
        Intent intent = new Intent(context, TvCastDetailsActivity.class);
        intent.putExtras(bundle);
        start(context, intent);
    }

    public static void openCastDialog(Context context) {
        if (context == null) {
            return;
        }
        start(context, new Intent(context, CastDialogActivity.class));
    }

    // --------------------------------------------------------------------------------- audio

    /**
     * The player page of what AudioPlayerManager plays; scanMode is the list it plays from.
     */
    public static void openAudioDialog(Context context, int scanMode) {
        if (context == null) {
            return;
        }
        // The mode is handed over through AudioPlayerManager's static field rather than an extra,
        // so it is set before the page is started.
        AudioPlayerManager.scanMode = scanMode;
        start(context, new Intent(context, AudioDialogActivity.class));
    }

    public static void openAudioList(Context context, String columnId, String title) {
        if (context == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("columnID", columnId);
        bundle.putString("title", title);
        Intent intent = new Intent(context, AudioListActivity.class);
        intent.putExtras(bundle);
        start(context, intent);
    }

    /**
     * An audio album from the album grid. sourceId is the grid's column, the parent of the album.
     */
    public static void openAudioContent(Context context, int imageRatioType, String sourceId, AudioColumnsBean.ColumnsBean item,
                                        int hideTime, int hideCount, int fromPage) {
        if (context == null || item == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("ratio", imageRatioType);
        bundle.putString("topTitle", item.getColumnName());
        bundle.putString("columnName", item.getColumnName());
        bundle.putString("total", item.getTotal());
        bundle.putString("clickCount", item.getCountClick());
        bundle.putString("topImgUrl", item.getColLifeBg());
        bundle.putString("columnID", "" + item.getColumnID());
        if (!TextUtils.isEmpty(sourceId)) {
            bundle.putString("parentColumnID", sourceId);
        }
        // hideCount 1 forces ShowColRead to 1, and any other value keeps the item's own. hideTime
        // and ShowColPubTime work the same way. hideCount 1 with an item value of 0 sends 1.
        bundle.putInt("ShowColRead", hideCount == 1 ? 1 : item.getShowColRead());
        bundle.putInt("ShowColPubTime", hideTime == 1 ? 1 : item.getShowColPubTime());
        Intent intent = new Intent(context, AudioContentActivity.class);
        intent.putExtras(bundle);
        start(context, intent);
    }

    /**
     * The album page of the column whose list is shown ("more").
     */
    public static void openAudioColumnDetail(Context context, int imageRatioType, String columnId, AudioColumnsBean.ColumnBean column) {
        if (context == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("ratio", imageRatioType);
        bundle.putString("columnID", columnId);
        if (column != null) {
            bundle.putString("topTitle", column.getColumnName());
            bundle.putString("columnName", column.getColumnName());
            bundle.putString("topImgUrl", column.getColLifeBg());
            // String concatenation turns the parent id into the string the page reads under
            // parentColumnID.
            bundle.putString("parentColumnID", "" + column.getParentID());
        }
        Intent intent = new Intent(context, AudioContentActivity.class);
        intent.putExtras(bundle);
        start(context, intent);
    }

    // ---------------------------------------------------------------------------- subscribe

    /**
     * A subscription account's page; the logo view, when given, flies over to the new page.
     */
    public static void openSubscribeDetail(Activity activity, Context context, String cid, String columnName, String logoUrl,
                                           View sharedView, String userId) {
        if (context == null) {
            return;
        }
        ReaderApplication app = ReaderApplication.getInstace();
        // Subscribe_style 0, or any missing config level, picks the older page; any other value
        // picks the newer one.
        boolean oldStyle = app == null || app.configBean == null || app.configBean.DetailsSetting == null
                || app.configBean.DetailsSetting.Subscribe_style == 0;
        Intent intent = new Intent(context, oldStyle ? SubDetailActivityK.class : NewSubDetailActivityK.class);
        intent.putExtra("cid", cid);
        intent.putExtra("columnName", columnName);
        intent.putExtra("columnFullName", columnName);
        intent.putExtra("logourl", logoUrl);
        intent.putExtra("userID", userId);
        if (activity != null && sharedView != null) {
            // The shared element is named by cid. The opened page's matching view must carry the
            // same transition name for the logo to move across.
            activity.startActivity(intent,
                    ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedView, cid).toBundle());
        } else {
            // Without both an activity and a view, the page starts without the shared-element
            // animation.
            start(context, intent);
        }
    }

    public static void openSubscribeColumn(Activity activity, Context context, String cid, String columnName, String logoUrl,
                                           View sharedView, String userId) {
        openSubscribeDetail(activity, context, cid, columnName, logoUrl, sharedView, userId);
    }

    /** The ranking of subscription accounts. */
    public static void openSubRanking(Context context, String columnId, String columnName, String rankId) {
        openRanking(context, SubRankingLinkDetailsActivity.class, columnId, columnName, rankId);
    }

    /** The ranking of articles. */
    public static void openNewsRanking(Context context, String columnId, String columnName, String rankId) {
        openRanking(context, SubRanKingNewsListActivity.class, columnId, columnName, rankId);
    }

    private static void openRanking(Context context, Class<?> screen, String columnId, String columnName, String rankId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, screen);
        intent.putExtra("columnID", columnId);
        intent.putExtra("columnName", columnName);
        intent.putExtra("rankID", rankId);
        start(context, intent);
    }

    // ------------------------------------------------------------------------------- topics

    /**
     * The topic list; with select true the chosen topic comes back to requestCode.
     */
    public static void openTopicPicker(Activity activity, long selectedTopicId, boolean select, String title, int requestCode) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, TopicSelectListActivity.class);
        intent.putExtra("selectTopicID", selectedTopicId);
        intent.putExtra("selectTopicList", select);
        intent.putExtra("title", title);
        // The chosen topic comes back to this activity's onActivityResult under requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openTopicSelect(Activity activity, long selectedTopicId, boolean select, String title, int requestCode) {
        openTopicPicker(activity, selectedTopicId, select, title, requestCode);
    }

    public static void openTopicList(Activity activity, long selectedTopicId, boolean select, String title, int requestCode) {
        openTopicPicker(activity, selectedTopicId, select, title, requestCode);
    }

    public static void openHistoryTopics(Activity activity, long selectedTopicId, boolean select, String title, int requestCode) {
        openTopicPicker(activity, selectedTopicId, select, title, requestCode);
    }

    // ----------------------------------------------------------------------------- tip-offs

    /**
     * A reader's tip-off. articleType is the lists' type for tip-offs ("4"); the tip-off page sets
     * its own.
     */
    public static void openTipOffDetail(Context context, TipOffListBean.TipOffList item, String articleType, Column column) {
        if (context == null || item == null) {
            return;
        }
        // Only the id, topic and column are used. Both tip-off openers share openTipOff.
        openTipOff(context, item.getId(), item.getTopic(), column);
    }

    public static void openMyReplyDetail(Context context, MySourceReplyListResponse reply, String articleType) {
        if (context == null || reply == null) {
            return;
        }
        openTipOff(context, reply.getId(), reply.getTopic(), null);
    }

    private static void openTipOff(Context context, int id, String title, Column column) {
        // openTipOff has no null check of its own; both callers check the context and item first.
        Bundle bundle = new Bundle();
        bundle.putInt("news_id", id);
        bundle.putString("news_title", title);
        if (column != null) {
            bundle.putSerializable("Column", column);
        }
        Intent intent = new Intent(context, LinkBaoliaoDetailActivity.class);
        intent.putExtras(bundle);
        start(context, intent);
    }

    // ----------------------------------------------------------------------------- settings

    /** The users the reader blocked. */
    public static void openBlockList(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, UserBlockActivity.class);
        ReaderApplication app = ReaderApplication.getInstace();
        // The title extra is set only when every config level is present; otherwise the screen
        // gets no title.
        if (app != null && app.configBean != null && app.configBean.UserCenterSetting != null
                && app.configBean.UserCenterSetting.UserLeftSetting != null) {
            intent.putExtra("title", app.configBean.UserCenterSetting.UserLeftSetting.navigation_left_block);
        }
        activity.startActivity(intent);
    }

    public static void showBlockList(Activity activity) {
        openBlockList(activity);
    }

    // ------------------------------------------------------------------------------ helpers

    private static Bundle newsBundle(HashMap<String, String> map, int columnId, Column column) {
        // The article openers share this bundle. Its keys are the article detail's: news_id,
        // column_id, column_url, article_version and so on.
        Bundle bundle = new Bundle();
        if (column != null) {
            bundle.putSerializable("Column", column);
        }
        bundle.putInt("news_id", intValue(map, "fileID"));
        bundle.putInt("column_id", columnId);
        bundle.putString("type", value(map, "articleType"));
        bundle.putString("news_title", value(map, "title"));
        bundle.putString("news_abstract", summary(map));
        bundle.putInt("countPraise", intValue(map, "countPraise"));
        bundle.putInt("countComment", intValue(map, "countDiscuss"));
        bundle.putInt("discussClosed", intValue(map, "discussClosed"));
        bundle.putString("leftImageUrl", TextUtils.isEmpty(value(map, "pic1")) ? value(map, "imgUrl") : value(map, "pic1"));
        bundle.putString("share_pic", value(map, "sharePic"));
        bundle.putString("column_url", value(map, "contentUrl"));
        bundle.putString("article_version", value(map, "version"));
        bundle.putString("columnFullName", value(map, "columnFullColumn"));
        bundle.putString("logourl", value(map, "logourl"));
        // isUserSubscribe and audioUrl are added only when non-empty, so the page sees no key
        // rather than an empty one.
        if (!TextUtils.isEmpty(value(map, "isUserSubscribe"))) {
            bundle.putString("isUserSubscribe", value(map, "isUserSubscribe"));
        }
        if (!TextUtils.isEmpty(value(map, "audioUrl"))) {
            // The map's audioUrl is sent under article_audiourl.
            bundle.putString("article_audiourl", value(map, "audioUrl"));
        }
        return bundle;
    }

    /** The article summary, "abstract" from the server or "abstractX" from a converted bean. */
    private static String summary(HashMap<String, String> map) {
        String text = value(map, "abstract");
        return TextUtils.isEmpty(text) ? value(map, "abstractX") : text;
    }

    private static String value(HashMap<String, String> map, String key) {
        // Both lookups go through JsonUtils, so missing or non-numeric values are handled there
        // rather than here.
        return JsonUtils.getStringValue(map, key);
    }

    private static int intValue(HashMap<String, String> map, String key) {
        return JsonUtils.getIntValue(map, key);
    }

    private static int toInt(String text) {
        try {
            // " 12 " gives 12 after trimming, and null or non-numeric text gives 0.
            return text == null ? 0 : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int nz(Integer value) {
        return value == null ? 0 : value;
    }

    /** Appends the signed-in reader's uid to a credit-mall link. */
    private static String withUid(String url) {
        ReaderApplication app = ReaderApplication.getInstace();
        Account account = app != null ? app.getAccountInfo() : null;
        // The uid is appended with "&", so the url is expected to carry a query already: a url
        // ending "?a=1" with uid 42 ends "?a=1&uid=42". With no account the url is unchanged.
        return account != null ? url + "&uid=" + account.getUid() : url;
    }

    /** Reports the open to the tracking SDK when the config forces it on. */
    private static void trackPageClick(String newsId, String category) {
        ReaderApplication app = ReaderApplication.getInstace();
        // Every config level is checked, and any missing part or isOpenForce being off skips the
        // report.
        if (app == null || app.configBean == null || app.configBean.OverallSetting == null
                || app.configBean.OverallSetting.MaidianSDK == null || !app.configBean.OverallSetting.MaidianSDK.isOpenForce) {
            return;
        }
        // The JSON is built by concatenation. newsId "15" with the gallery category sends news_id
        // "15", that category and the fixed section label.
        new ClientInfoUploader().uploadClientInfo("news_page_click",
                "{\"news_id\":\"" + newsId + "\",\"category_column_source\":\"" + category + "\",\"section_source\":\"新闻图文列表栏\"}");
    }

    private static void start(Context context, Intent intent) {
        // Starting an activity from a context that is not an Activity, such as the application,
        // requires FLAG_ACTIVITY_NEW_TASK. From an Activity the new screen stays in its task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
