package com.galvovex.qujing.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.audio.ui.AudioDialogActivity;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.common.reminder.ReminderBean;
import com.galvovex.qujing.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.qujing.jifenMall.CreditActivity;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.subscribe.ui.SubNewsVerticalList;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.view.RatioFrameLayout;
import com.galvovex.qujing.widget.TypefaceButton;
import com.galvovex.qujing.widget.TypefaceTextView;

import analytics.AnalyticsTracker;
import analytics.ArticleNavigator;
import analytics.JsonUtils;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.gray.Logger2;

import app.reminder.ReminderAlarms;
import app.reminder.ReminderDbHelper;
import toast.ToastUtils;
import storage.CacheManager;

/**
 * 订阅栏目详情列表的adapter
 */
public class SubDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Audio items for this list, kept separate from the map-based news lists.
     */
    List<AudioArticleBean> audioArticles = new ArrayList<>();
    private String articleId;
    private int currentPosition;//当前新闻正在阅读
    public int selectedIndex;//选中标识
    private ArrayList<HashMap<String, String>> pendingList;//所有新闻结合
    private ArrayList<HashMap<String, String>> cachedList;
    private ArrayList<HashMap<String, String>> dataList;//当前请求的新闻结合
    private Activity activity;
    private Context context;
    public CacheManager cacheManager;
    private ViewHolderBig bigViewHolder;  // 大图
    private AliyunVodPlayerView playerView;
    private Column column;
    private String listType;
    private int columnPosition;
    private boolean showLiveReadCount;

    private final int bigImageStyle;
    private final int itemPaddingTop;
    private final int lineSpacing;
    private final int marginSmall;
    private final int cardRadius;
    private final int iconSize;

    private final int bigStyleAlt;
    private final int imageStyleAlt;
    private final int adStyle;
    private final int countDownStyle;
    private final int countDownStyleAlt;
    private final int activeListStyle;
    private final int activeStyle;
    private final int rankingStyleAlt;
    private final int adStyleAlt;

    private String dateKey;
    private String askStartKey;
    private String contentKey;
    private String sortKey;

    private String emptyText;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each style has a normal and an "older" layout; the application-wide olderVersion flag
        // picks between them.
        boolean oldVersion = ReaderApplication.getInstace().olderVersion;
        switch (viewType) {
            case 1://合并图文样式
            case 3:
            case 4:
            case 5:
            case 6:
            case 29:
                return new ViewHolderNomal(LayoutInflater.from(context).inflate(!oldVersion ? R.layout.item_sub_home_nomal : R.layout.item_sub_home_nomal_older, parent, false));

            case 2://纯图文样式
                return new ViewHolderImageNomal(LayoutInflater.from(context).inflate(!oldVersion ? R.layout.item_sub_home_nomal_image : R.layout.item_sub_home_nomal_image_older, parent, false));

            case 7://活动样式
                return new ViewHolderBig(LayoutInflater.from(context).inflate(!oldVersion ? R.layout.item_sub_home_active : R.layout.item_sub_home_active_older, parent, false));

            case 8://广告样式
                return new ViewHolderAd(LayoutInflater.from(context).inflate(!oldVersion ? R.layout.news_list_ad_item : R.layout.news_list_ad_item_older, parent, false));

            // Types 9 to 14 and 30 share the big-image holder, as do 7 and 15 with their own
            // layouts.
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 30:
                return new ViewHolderBig(LayoutInflater.from(context).inflate(!oldVersion ? R.layout.item_sub_home_big : R.layout.item_sub_home_big_older, parent, false));

            case 15://活动样式
                return new ViewHolderBig(LayoutInflater.from(context).inflate(!oldVersion ? R.layout.news_list_active_item : R.layout.news_list_active_item_older, parent, false));

            case 16://订阅栏目
                return new ViewHolderSubColumn(LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false));

            case 27://标记排行榜
                return new ViewHolderSubMarkRanking(LayoutInflater.from(context).inflate(!oldVersion ? R.layout.sub_mark_ranking_layout : R.layout.sub_mark_ranking_layout_older, parent, false));

            case 28://文章排行榜
                return new ViewHolderSubNewsRanking(LayoutInflater.from(context).inflate(!oldVersion ? R.layout.sub_news_ranking_parent_layout : R.layout.sub_news_ranking_parent_layout_older, parent, false));

            case 31://倒计时
                return new ViewHolderCountDown(LayoutInflater.from(context).inflate(!oldVersion ? R.layout.count_down_layout : R.layout.count_down_layout_older, parent, false));
        }

        // Unlisted view types return null, which RecyclerView rejects, so getItemViewType must
        // return only the cases above.
        return null;
    }


    //全局播放器绑定
    public void attachPlayer(AliyunVodPlayerView playerView) {
        // bigViewHolder must already be bound before this is called or it throws; a null player is
        // ignored and the previous one stays attached.
        if (playerView != null) {
            this.playerView = playerView;
            // Views are cleared first because a view can have only one parent inside this
            // container.
            bigViewHolder.player_layout.removeAllViews();
            bigViewHolder.player_layout.addView(this.playerView);
        }
    }

    /**
     * 获取Account对象
     *
     * @return Account
     */
    public Account loadAccount() {
        Account account = null;
        String json = cacheManager.getString("login");
        // A missing or blank cached "login" string yields null, meaning no signed-in account.
        if (json != null && !json.trim().equals("")) {
            account = Account.objectFromData(json);
        }

        return account;
    }

    public AliyunVodPlayerView getPlayerView() {
        return playerView;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }


    //自定义监听事件
    public class NewsItemClickListener implements View.OnClickListener {
        TextView txtNewsListItemTitle;
        HashMap<String, String> mapNews;
        int position;

        public NewsItemClickListener(TextView txtNewsListItemTitle, HashMap<String, String> map, int position) {
            this.txtNewsListItemTitle = txtNewsListItemTitle;
            this.mapNews = map;
            this.position = position;
        }

        @Override
        public void onClick(View view) {

            // The extras and current position are recorded before any navigation, so they reflect
            // the last tapped item even if opening fails.
            setExtras(mapNews);
            setCurrentPosition(position);
            // Set so the news pager refreshes when the user comes back from the opened item.
            NewsViewPagerFragment.sAutoRefresh = true;
            final String articleType = JsonUtils.getStringValue(mapNews, "articleType");

            // Marks the title as read by greying it.
            if (txtNewsListItemTitle != null) {
                txtNewsListItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
            }

            String askStart = mapNews.get(askStartKey);
            if (articleType != null) {
                String columnName = "";
                // The column name comes from articleId when it is set, else from the column's full
                // node name; with both empty it stays "". column must not be null when articleId
                // is empty.
                if (!StringUtils.isEmpty(articleId)) {
                    columnName = articleId;
                } else if (!StringUtils.isEmpty(column.getFullNodeName())) {
                    columnName = column.getFullNodeName();
                }
                mapNews.put("columnFullColumn", columnName);
                // The "logourl" entry receives contentKey, the adapter's configured key name, not
                // a value looked up from the map.
                mapNews.put("logourl", contentKey);

                if (!StringUtils.isBlank(listType)) {
                    mapNews.put("isUserSubscribe", listType);
                }

                // Type "4" is routed to the ask-bar page only when askStart holds a real value; an
                // absent, empty or literal "null" askStart falls through to the type "4" branch
                // further down, which opens it as an ordinary detail page.
                if (articleType.equalsIgnoreCase("4") && askStart != null && !"null".equalsIgnoreCase(askStart) && askStart.length() > 0) {
                    //问吧
                    ArticleNavigator.openQuaneRioAd(context, mapNews);
                } else if ("22".equalsIgnoreCase(articleType)) {//音频
                    Intent intent = new Intent(context, AudioDialogActivity.class);
                    Bundle extras = new Bundle();
                    extras.putBoolean("isLinkInto", true);
                    // originColumnID takes precedence over columnID when present; the "" + prefix
                    // turns a missing value into the text "null" rather than a null extra.
                    if (mapNews.containsKey("originColumnID")) {
                        extras.putString("columnID", "" + mapNews.get("originColumnID"));
                    } else {
                        extras.putString("columnID", "" + mapNews.get("columnID"));
                    }
                    // Integer.parseInt throws NumberFormatException when fileID is missing or not
                    // numeric, so audio items must always carry a numeric fileID.
                    extras.putInt("playingID", Integer.parseInt(mapNews.get("fileID")));
                    extras.putBoolean("showLoading", true);
                    intent.putExtras(extras);
                    context.startActivity(intent);
                } else {
                    if (articleType.equalsIgnoreCase("0")) {//纯文章
                        ArticleNavigator.openNewsDetailWithStats(context, mapNews, selectedIndex);
                    } else if (articleType.equalsIgnoreCase("2")) {//视频
                        ArticleNavigator.openNewsOrVideo(context, mapNews, column);
                    } else if (articleType.equalsIgnoreCase("1")) {//图文
                        ArticleNavigator.openImageFromMap(context, mapNews, selectedIndex);
                    } else if (articleType.equals("20")) {//活动
                        String activityFileID = mapNews.get("activityFileID");
                        // Activities without activityFileID fall back to linkID.
                        if (StringUtils.isEmpty(activityFileID)) {
                            activityFileID = mapNews.get("linkID");
                        }
                        String activeListType = mapNews.get("activeListType");
                        String fileID = mapNews.get("fileID");
                        if (StringUtils.isEmpty(activeListType)) {
                            activeListType = "0";
                        }

                        // Integer.valueOf throws if activeListType is non-numeric; an empty value
                        // is defaulted to "0" above.
                        ArticleNavigator.openActivityDetail(context, fileID, Integer.valueOf(activeListType), activityFileID, "0", columnName, mapNews.get("sharePic"), column);//活动
                    } else if (articleType.equalsIgnoreCase("3")) {//专题

                        ArticleNavigator.openSpecialFromMap(context, mapNews);
                    } else if (articleType.equalsIgnoreCase("4")) {//广告
                        ArticleNavigator.openNewsDetailFromMap(context, mapNews, articleType, column);
                    } else if (articleType.equalsIgnoreCase("6")) {//直播
                        ArticleNavigator.openLivingDetail(context, mapNews, column);
                    } else if (articleType.equals("7")) {
                        ArticleNavigator.openNewsDetailWithStats(context, mapNews, selectedIndex);//pdf稿件
                    } else if (articleType.equals("8")) {///广告类型
                        int adLinkType = JsonUtils.getIntValue(mapNews, "adLinkType");
                        if (adLinkType == 1) {
                            if (!StringUtils.isEmpty(mapNews.get("contentUrl"))) {
                                // Links whose URL contains "duiba" open in CreditActivity; when a
                                // user is signed in, "&uid=" is appended, which assumes contentUrl
                                // already has a query string.
                                if (mapNews.get("contentUrl").toLowerCase().contains("duiba")) {
                                    // The cast assumes the adapter was built with a BaseActivity;
                                    // any other Activity causes a ClassCastException on click.
                                    Account account = ((BaseActivity) activity).getAccountInfo();
                                    String jifenurl;
                                    if (account != null) {
                                        jifenurl = mapNews.get("contentUrl") + "&uid=" + account.getUid();
                                    } else {
                                        jifenurl = mapNews.get("contentUrl");
                                    }
                                    Intent iDuiBa = new Intent(context, CreditActivity.class);
                                    iDuiBa.putExtra("url", jifenurl);
                                    context.startActivity(iDuiBa);
                                } else {
                                    ArticleNavigator.openNewsDetailFromMap(context, mapNews, articleType, column);
                                }
                            }
                        } else if (adLinkType == 2) {
                            int linkType = JsonUtils.getIntValue(mapNews, "adArticleType");
                            int articleLinkId = JsonUtils.getIntValue(mapNews, "articleLinkID");
                            int articleId = JsonUtils.getIntValue(mapNews, "articleID");
                            String title = JsonUtils.getStringValue(mapNews, "title");
                            String link = JsonUtils.getStringValue(mapNews, "contentUrl");
                            Bundle bundle = new Bundle();
                            // For ad link types 6 and 3 the target id comes from articleLinkID;
                            // otherwise articleID is used. For example, linkType 3 with
                            // articleLinkID 120 and articleID 45 gives id 120 and aid 45.
                            if (linkType == 6 || linkType == 3) {
                                bundle.putInt("id", articleLinkId);
                            } else {
                                bundle.putInt("id", articleId);
                            }
                            // Only type 20 takes aid from articleLinkID, so for type 20 id is
                            // articleID and aid is articleLinkID, the reverse of types 6 and 3.
                            if (linkType == 20) {
                                bundle.putInt("aid", articleLinkId);
                            } else {
                                bundle.putInt("aid", articleId);
                            }
                            bundle.putString("ti", title);
                            bundle.putInt("ty", linkType);
                            bundle.putString("link", link);

                            Intent intent1 = ((BaseActivity) activity).getActivityFromLinkType(bundle);
                            // getActivityFromLinkType may give no intent for an unrecognised type,
                            // in which case the click does nothing.
                            if (intent1 != null) {
                                context.startActivity(intent1);
                            }

                        }
                    } else if (articleType.equals("21")) { //短视频
                        ArticleNavigator.openSmallVideoPlayer(context, mapNews, column);
                    }
                }

                Logger2.d("SubDetailAdapter", "SubDetailAdapter-news-list-item-onClick-data-" + mapNews);
                // This local shadows the articleId field, so the tracked id is the item's fileID,
                // not the column-name override.
                String articleId = JsonUtils.getStringValue(mapNews, "fileID");
                AnalyticsTracker.getInstance().trackNoopEvent(columnName, articleId);
            }
        }
    }


    private Drawable placeholder11, placeholder31, placeholder32, defaultDrawable, bigRatioDrawable;

    // 按图片比例和样式选择占位图
    public Drawable pickDrawable(float imgRatio, int imageStyle) {
        // A non-zero image ratio always wins over the style; styles other than 2, 3 and 4 get the
        // default drawable.
        Drawable drawable = defaultDrawable;
        if (imgRatio != 0) {
            drawable = bigRatioDrawable;
        } else {
            if (imageStyle == 2) {
                drawable = placeholder31;
            } else if (imageStyle == 3) {
                drawable = placeholder11;
            } else if (imageStyle == 4) {
                drawable = placeholder32;
            }
        }
        return drawable;
    }


    static class ViewHolderSubColumn extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        public ViewHolderSubColumn(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderSubNewsRanking extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TypefaceButton title;
        @BindView(R.id.see_ranking_layout)
        RelativeLayout see_ranking_layout;
        @BindView(R.id.see_ranking_list)
        TypefaceTextView see_ranking_list;
        @BindView(R.id.list_layout)
        SubNewsVerticalList list_layout;
        @BindView(R.id.view_nomal_line)
        View viewNomalLine;

        ViewHolderSubNewsRanking(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class ReminderClickListener implements View.OnClickListener {

        TextView textReminder;
        Date date;
        HashMap<String, String> mapNews;

        public ReminderClickListener(TextView textReminder, HashMap<String, String> map) {
            this.textReminder = textReminder;
            this.mapNews = map;

            String preTime = mapNews.get(dateKey);
            // The date is parsed once when the listener is created; a preTime that cannot be
            // parsed leaves date null, and onClick then throws at date.getTime().
            date = DateUtil.parseDateLenient(preTime, "yyyy-MM-dd HH:mm");
        }

        @Override
        public void onClick(View view) {
            //add alert
            ReminderBean remindBean = new ReminderBean();
            // fileID and linkID must be numeric; Integer.valueOf throws otherwise.
            remindBean.setFileId(Integer.valueOf(mapNews.get("fileID")));
            remindBean.setLinkID(Integer.valueOf(mapNews.get("linkID")));
            remindBean.setTitle(mapNews.get("title"));
            remindBean.setAlarm(date.getTime());

            // The existing alarm for this fileID decides the action, so one tap toggles between
            // scheduling and cancelling.
            if (!ReminderAlarms.isAlarmSet(context, Integer.valueOf(mapNews.get("fileID")))) {
                // The alarm fires two minutes early: for a start of 10:00 it rings at 09:58 (2 *
                // 60 * 1000 = 120000 ms earlier).
                long realAlarmTime = date.getTime() - 2 * 60 * 1000;
                ReminderAlarms.scheduleAlarm(context, remindBean, realAlarmTime);
                ReminderDbHelper.getInstance().insertReminder(remindBean);
                textReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                ToastUtils.show(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));

            } else {
                //cancel alert
                ReminderDbHelper.getInstance().deleteReminder(remindBean);
                ReminderAlarms.cancelAlarm(context, remindBean);
                textReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                ToastUtils.show(ReaderApplication.getInstace().getResources().getString(R.string.special_cancle_alert));
            }
        }
    }


    static class ViewHolderSmallVideoSpecial extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;
        protected ViewHolderSmallVideoSpecial(){
            // Built with a null item view, which RecyclerView.ViewHolder rejects, so this holder
            // cannot be instantiated as written.
            super(null);
        }
    }

    static class ViewHolderAd extends RecyclerView.ViewHolder {
        @BindView(R.id.news_list_ad_item_v)
        View vNewsItem;
        @BindView(R.id.img_news_item_image)
        ImageView imgNewsItemImage;
        @BindView(R.id.layoutAdRatio)
        RatioFrameLayout layoutAdRatio;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.news_list_ad_par_lay)
        LinearLayout news_list_ad_par_lay;
        @BindView(R.id.hide_title_left_tag)
        TextView hide_title_left_tag;

        @BindView(R.id.ad_title_parent_layout)
        LinearLayout ad_title_parent_layout;
        @BindView(R.id.tv_news_item_title_ad)
        TextView tv_news_item_title_ad;
        @BindView(R.id.img_news_item_round_image)
        ImageView imgNewsItemImageRou;
        public ViewHolderAd(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    static class ViewHolderCountDown extends RecyclerView.ViewHolder {
        @BindView(R.id.countDown_text_left)
        TextView countDownTextLeft;
        @BindView(R.id.countDown_text_count)
        TextView countDownTextCount;
        @BindView(R.id.countDown_text_right)
        TextView countDownTextRight;
        @BindView(R.id.countdownbg_img)
        ImageView countDownbgImg;
        @BindView(R.id.countDown_img)
        ImageView countDownImg;
        public ViewHolderCountDown(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
