/*
 * Builds a row of share and function buttons for a bottom dialog from a list of ShareFunctionBean
 * items, where each bean gives a title, an icon and an item map, and the first bean also holds the
 * dialog. initViews inflates one cell per bean, paints the praise and collect icons from local
 * repositories, and asks CollectPresenter for server stats; the presenter answers through
 * getObraRexCount, which repaints the collect icon. Clicks dispatch on the bean's title to
 * toggleCollect, togglePraise, a detail screen or ReportActivity. The fields itemMap, isPraised,
 * isCollected and collectIcon are filled during initViews and read later by click handlers and
 * callbacks, so only the two Activity constructors yield a working row.
 */
package com.galvovex.qujing.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.bean.EventResponse;
import com.galvovex.qujing.bean.ShareFunctionBean;
import com.galvovex.qujing.home.ui.ReportActivity;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.qujing.smallVideo.SmallVideoListPlayerActivity;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.view.CircleImageView;

import account3.UserSession;
import analytics.ArticleNavigator;
import analytics.AnalyticsTracker;
import analytics.BeanHolder;
import app.callback.ResultCallback;
import app.event.report.CollectRepository;
import app.event.report.EventReporter;
import app.event.report.PriseRepository;
import app.analytics.NewsAnalytics;
import collect.CollectPresenter;
import obrarex.ObraRexCallback;
import app.util4.ToastUtils;
import login.OneKeyLoginHelper;
import org.greenrobot.eventbus.EventBus;
import share.ServerConfig;
import storage.CacheManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 自定义的分享和功能的横向列表
 */

public class ShareFunctionHorizotalList extends LinearLayout implements ObraRexCallback {
    /**
     * Local store that getAccountInfo reads under the key "login".
     */
    private CacheManager preferences = CacheManager.getInstance(ReaderApplication.applicationContext);
    private List<ShareFunctionBean> shareItems;
    private Context context;
    private int shareStyle = 1;
    /**
     * Sent as targetType in the report bundle; stays "" unless setCustomReportTargetType is called
     * before the report item is clicked.
     */
    private String targetType = "";
    /**
     * Sent as columnID in the report bundle; stays "0" unless setCustomReportColumnID is called
     * before the report click.
     */
    private String columnId = "0";
    /**
     * The application object is cast to ThemeData; its themeGray field decides how initViews
     * derives themeColor.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private LinearLayout shareItemHomeLayout, shareContextLayout;
    /**
     * Holds the map of the last praise or collect bean visited in initViews; toggleCollect and
     * togglePraise read fileID and title from it, not from the clicked bean.
     */
    private HashMap<String, String> itemMap;
    /**
     * Stays -1 unless the four-argument constructor sets it; the comment click uses it to choose
     * between the small-video player and ArticleNavigator.
     */
    int listMode = -1;
    /**
     * Read from PriseRepository in initViews; a praise click hands togglePraise the opposite
     * value.
     */
    boolean isPraised;
    /**
     * Seeded from CollectRepository, then overwritten by getObraRexCount when an account is
     * stored, and by toggleCollect.
     */
    boolean isCollected;
    CollectPresenter collectPresenter;
    /**
     * Holds the icon of the last "收藏" item built. getObraRexCount repaints only this view, so
     * a second collect item would never be refreshed.
     */
    CircleImageView collectIcon;
    /**
     * Tint for collected or praised icons, fixed once in initViews.
     */
    int themeColor;
    private Activity activity;


    public void setCustomReportColumnID(String columnId) {
        this.columnId = columnId;
    }

    public void setCustomReportTargetType(String type) {
        this.targetType = type;
    }

    /**
     * 构造初始化
     *
     * @param context
     * @param shareItems
     */
    public ShareFunctionHorizotalList(Activity activity, Context context, List<ShareFunctionBean> shareItems) {
        super(context);
        this.activity = activity;
        this.context = context;
        this.shareItems = shareItems;
        // Builds the whole row at once, so shareItems must be filled here, and the first bean
        // needs its dialog set before any cell is clicked.
        initViews();
    }

    public ShareFunctionHorizotalList(Activity activity, Context context, List<ShareFunctionBean> shareItems, int listMode) {
        super(context);
        this.activity = activity;
        this.context = context;
        this.shareItems = shareItems;
        // Any value other than -1 sends comment clicks to SmallVideoListPlayerActivity.
        this.listMode = listMode;
        initViews();
    }

    public ShareFunctionHorizotalList(Context context, AttributeSet attrs) {
        // The XML constructors skip initViews, so they leave the row empty and context, activity
        // and collectPresenter unset.
        super(context, attrs);
    }

    public ShareFunctionHorizotalList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 初始化Views
     */
    private void initViews() {
        // The presenter reports back through getObraRexCount, so it must exist before the
        // collect item asks for stats in the loop below.
        collectPresenter = new CollectPresenter(this);
        // Inflated with no parent and attached by addView below; the inner shareContextLayout
        // receives one cell per bean.
        View shareContext = LayoutInflater.from(context).inflate(R.layout.video_list_sihare_item, null);
        shareItemHomeLayout = (LinearLayout) shareContext.findViewById(R.id.video_share_item_home_lay);
        shareContextLayout = (LinearLayout) shareContext.findViewById(R.id.video_share_context_lay);
        // themeGray 1 uses the grey resource, 0 parses the color stored in ThemeData, and any
        // other value parses the configured theme color; Color.parseColor throws
        // IllegalArgumentException on a string it cannot read.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }
        if (ReaderApplication.getInstace().isDarkMode) {
            setBackgroundColor(context.getResources().getColor(R.color.card_bg_color_dark));
            shareContextLayout.setBackgroundColor(context.getResources().getColor(R.color.card_bg_color_dark));
        }
        addView(shareContext);
        shareContextLayout.setOrientation(LinearLayout.HORIZONTAL);
        // A null or empty list leaves only the inflated frame, with no cells.
        if (shareItems != null && shareItems.size() > 0) {
            for (int i = 0; i < shareItems.size(); i++) {
                View convertView = View.inflate(context, R.layout.video_list_share_col_item, null);
                shareContextLayout.addView(convertView);

                CircleImageView item_iv = (CircleImageView) convertView.findViewById(R.id.share_col_item_iv);
                TextView item_name_iv = (TextView) convertView.findViewById(R.id.share_col_item_name_iv);
                LinearLayout itemLayout = (LinearLayout) convertView.findViewById(R.id.share_col_item_lay);
                LinearLayout home_lay = convertView.findViewById(R.id.shape_col_item_home_lay);
                // Copied into a final local so each click listener looks up its own bean.
                final int positon = i;
                if (ReaderApplication.getInstace().isDarkMode) {
                    item_name_iv.setTextColor(context.getResources().getColor(R.color.title_text_color_dark));
                }

                // The title decides each cell's role: it is compared below and switched on in the
                // click handler, so 收藏, 点赞, 评论 and 举报 get behavior and other titles only show.
                item_name_iv.setText(StringUtils.isEmpty(shareItems.get(i).shareFunctioTitle) ? "" : shareItems.get(i).shareFunctioTitle);
                item_iv.setImageResource(shareItems.get(i).shareFunctioImg);
                //更新点赞图标
                if (shareItems.get(i).shareFunctioTitle.equals("点赞")) {
                    // The praise bean's map replaces itemMap, so togglePraise later reads this
                    // bean's fileID.
                    itemMap = shareItems.get(i).getItemMap();

                    //update button status
                    isPraised = PriseRepository.getInstance().isPrised(String.valueOf(itemMap.get("fileID")));

                    // The lookup key is String.valueOf of fileID, so a map without fileID checks
                    // the key "null".
                    updatePraiseIcon(isPraised,item_iv);

                } else {
                    item_iv.setImageResource(shareItems.get(i).shareFunctioImg);
                }
                //更新收藏图标
                if (shareItems.get(i).shareFunctioTitle.equals("收藏")) {
                    // Overwrites itemMap again; when both a praise and a collect bean exist, the
                    // later one's map serves both toggles.
                    itemMap = shareItems.get(i).getItemMap();
                    String articleId = String.valueOf(itemMap.get("fileID"));

                    //update button status
                    isCollected = CollectRepository.getInstance().isCollected(articleId);
                    collectIcon = item_iv;
                    // Asynchronous. The icon keeps its default image until getObraRexCount
                    // runs.
                    collectPresenter.loadObraRexCount(context, false, articleId, false);


                } else {
                    item_iv.setImageResource(shareItems.get(i).shareFunctioImg);
                }

                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Titles outside the four cases do nothing, not even close the dialog.
                        switch (shareItems.get(positon).shareFunctioTitle) {
                            case "收藏":
                                // Logged-out users get the one-key login flow instead; the dialog
                                // closes in both cases.
                                if (UserSession.loggedIn) {
                                    toggleCollect(!isCollected,item_iv);
                                } else {
                                    new OneKeyLoginHelper(activity, getContext(), null);
                                }
                                //关闭当前底部弹出菜单
                                shareItems.get(0).getDialog().dismiss();
                                break;
                            case "点赞":
                                // Passing !isPraised means an item already praised when the row
                                // was built reaches the had_prise toast branch of togglePraise.
                                togglePraise(!isPraised,item_iv);
                                //关闭当前底部弹出菜单
                                shareItems.get(0).getDialog().dismiss();
                                break;
                            case "评论":
                                // With a non-default listMode the map is wrapped in a one-entry
                                // list opened at position 0; the default -1 hands the map to
                                // ArticleNavigator.
                                if (listMode != -1) {
                                    //关闭当前底部弹出菜单
                                    shareItems.get(0).getDialog().dismiss();
                                    HashMap<String, String> itemMap = shareItems.get(positon).getItemMap();
                                    Intent _intent = new Intent(context, SmallVideoListPlayerActivity.class);
                                    Bundle _bundle = new Bundle();
                                    ArrayList<HashMap<String, String>> maps = new ArrayList<HashMap<String, String>>();
                                    maps.add(itemMap);
                                    _bundle.putSerializable("dataMapList", maps);
                                    _bundle.putInt("currentPostion", 0);
                                    _bundle.putString("aid", itemMap.get("fileID"));
                                    _bundle.putString("columnID", itemMap.get("columnID"));
                                    _intent.putExtras(_bundle);
                                    // Started from activity, which only the Activity constructors
                                    // set.
                                    activity.startActivity(_intent);
                                } else {
                                    //关闭当前底部弹出菜单
                                    shareItems.get(0).getDialog().dismiss();
                                    //如果是新闻
                                    HashMap<String, String> itemMapNews = shareItems.get(positon).getItemMap();
                                    // 跳转到详情
                                    ArticleNavigator.openNewsOrVideo(context, itemMapNews, null);
                                }
                                break;
                            case "举报":
                                //关闭当前底部弹出菜单
                                shareItems.get(0).getDialog().dismiss();
                                HashMap<String, String> itemMapReport = shareItems.get(positon).getItemMap();
                                // String.valueOf turns a missing fileID into the text "null".
                                String aid = String.valueOf(itemMapReport.get("fileID"));
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putString("target", "2");
                                bundle.putString("targetID", aid);
                                bundle.putString("targetType", targetType);
                                bundle.putString("columnID", columnId);
                                bundle.putString("reportTitle", itemMapReport.get("title"));
                                intent.putExtras(bundle);
                                intent.setClass(context, ReportActivity.class);
                                context.startActivity(intent);
                                break;
                        }
                    }
                });

            }
        }
    }

    /**
     * Parses the stored login JSON; a null, empty or whitespace-only value returns null, meaning
     * no account.
     */
    public Account getAccountInfo() {
        String accountJson = preferences.getString("login");
        Account account = null;
        if (accountJson != null && !accountJson.trim().equals("")) {
            account = Account.objectFromData(accountJson);
        }
        return account;
    }

    /**
     * Required by ObraRexCallback; the row only uses stat counts, so this does nothing.
     */
    @Override
    public void getArticle(HashMap<String, String> post, String style, boolean isReloading) {


    }

    @Override
    public void getObraRexCount(ArticalStatCountBean articalStatCountBean, String style, boolean isReloading) {
        // Server state wins only when an account is stored; otherwise the CollectRepository value
        // from initViews is kept. An isCollect of 1 means collected, any other value not
        // collected.
        if (getAccountInfo() != null) {
            if (articalStatCountBean.getIsCollect() == 1) {
                isCollected = true;
            } else {
                isCollected = false;
            }
        }
        // Repaints even when the state is unchanged, because the collect icon keeps its bean image
        // until this first call.
        updateCollectIcon(isCollected,collectIcon);

    }

    /**
     * 实现收藏/取消收藏
     *
     */
    public void toggleCollect(boolean isCollect,CircleImageView item_iv) {
        // Collecting marks isCollected before the server replies, while the icon waits for
        // onSuccess and follows response.isSuccess(); onEmpty and onStart do nothing, so on an
        // empty reply the icon stays as it was.
        if (isCollect) {
            isCollected = true;
            // The collect analytics below are recorded as soon as the request is sent, before its
            // result is known.
            EventReporter.getInstance().sendEvent("" + itemMap.get("fileID"),
                    "0",
                    "6",
                    "0",
                    new ResultCallback<EventResponse>() {
                        @Override
                        public void onSuccess(EventResponse response) {
                            boolean isSuccess = response.isSuccess();
                            updateCollectIcon(isSuccess, item_iv);
                            ToastUtils.show(isSuccess ? getResources().getString(R.string.collect_success) : getResources().getString(R.string.collect_fail));
                        }

                        @Override
                        public void onEmpty(EventResponse response) {

                        }

                        @Override
                        public void onStart() {
                        }
                    });
            //新闻收藏统计
            AnalyticsTracker.getInstance().trackArticleCollected("" + itemMap.get("title"),
                    "新闻",
                    "",
                    "" + itemMap.get("fileID"));
        } else {

            // Un-collecting sends with no callback and updates the icon and toast at once, without
            // waiting for the server.
            isCollected = false;
            EventReporter.getInstance().sendEvent("" + itemMap.get("fileID"),
                    "0",
                    "7", "0", null);
            updateCollectIcon(false,item_iv);
            ToastUtils.show(getResources().getString(R.string.collect_cancle));
        }
    }

    /**
     * 点赞
     * @param isPraise
     * @param item_iv
     */
    public void togglePraise(boolean isPraise,CircleImageView item_iv) {
        // fileId is final so the callback can capture it; with a fileID of 123 the analytics URL
        // becomes the server base URL plus /news_detail?newsid=123_qjrb.
        final String fileId = String.valueOf(itemMap.get("fileID"));
        if (isPraise) {
            EventReporter.getInstance().sendEvent("" + fileId,
                    "0",
                    "2",
                    "0",
                    new ResultCallback<EventResponse>() {
                        @Override
                        public void onSuccess(EventResponse response) {
                            // The praise is saved locally on any reply, successful or not; only
                            // the toast and the EventBus FlagTextHolder post depend on
                            // isSuccess().
                            PriseRepository.getInstance().savePrise(getContext(), "" + fileId);
                            //判断点赞是否成功
                            if (response.isSuccess()) {
                                ToastUtils.show(getResources().getString(R.string.prise_sucess));
                                EventBus.getDefault().post(new BeanHolder.FlagTextHolder(true, fileId));
                            } else {
                                ToastUtils.show(getResources().getString(R.string.prise_failed));
                            }
                        }

                        @Override
                        public void onEmpty(EventResponse response) {

                        }

                        @Override
                        public void onStart() {

                        }
                    });
            // The extra praise analytics run only when the config enables them, right after the
            // request is sent.
            if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                Account account = getAccountInfo();
                String userId;
                // The user id is sent only when the session is logged in and a stored account
                // exists; otherwise it is empty.
                if (UserSession.loggedIn && account != null) {
                    userId = String.valueOf(account.getUid());
                } else {
                    userId = "";
                }

                // 点赞事件统计
                String articleUrl = ServerConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + fileId + "_qjrb";
                NewsAnalytics instance = NewsAnalytics.getInstance(getContext());
                // 上报点赞
                instance.setBaseParams(userId, "", "", "", fileId,
                        StringUtils.isEmpty(articleUrl) ? "" : articleUrl,
                        ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.news_analytics_organization_id);
                instance.recordPraise();
            }
        } else {
            // A false argument means the item was already praised when built; nothing is sent,
            // only the had_prise toast shows.
            ToastUtils.show(getResources().getString(R.string.had_prise));
        }
    }

    /**
     * 更新收藏图标
     *
     * @param isCollected
     */
    public void updateCollectIcon(boolean isCollected,CircleImageView item_iv) {
        // Resets the drawable on each call and tints it with themeColor only when collected.
        item_iv.setImageDrawable(context.getResources()
                .getDrawable(R.drawable.share_wechat_cicle_icon));
        if (isCollected) {
            //改变颜色过滤
            item_iv.setColorFilter(themeColor);
        }
    }

    /**
     * 更新点赞图标
     * @param isPraised
     * @param item_iv
     */
    public void updatePraiseIcon(boolean isPraised,CircleImageView item_iv){
        // Resets the praise drawable on each call and tints it with themeColor only when praised.
        item_iv.setImageDrawable(context.getResources()
                .getDrawable(R.drawable.dialog_praise));
        if (isPraised) {
            //改变颜色过滤
            item_iv.setColorFilter(themeColor);
        }
    }

}
