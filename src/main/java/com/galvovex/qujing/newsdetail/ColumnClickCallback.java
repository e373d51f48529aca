/*
 * Parses a JSON column description into a NewColumn and launches the screen that matches its
 * columnStyle. The top-level checks run in order: broadcast or TV, external link, small video, a
 * large group of styles handled one by one, and finally a fallback to NewsListActivity. Every
 * launch uses the hosting activity reached through webViewClient for its context. The same
 * activity also supplies account info and the lazily created page-view uploader. The web view is
 * kept only so that internal links can be passed back into the client's shouldOverrideUrlLoading.
 */
package com.galvovex.qujing.newsdetail;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import analytics.ArticleNavigator;

import app.callback.ResultCallback;

import app.reminder.NotificationHolder;

import account3.BanDialog;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.quanerioPlus.ui.QuaneRioPlusColumnListActivity;
import com.galvovex.qujing.audio.ui.AudioListActivity;
import com.galvovex.qujing.baoliao.ui.BaoliaoListActivity;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.ExchangeColumnBean;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.home.ui.ActivityViewCaseActivity;
import com.galvovex.qujing.home.ui.HomePoliticalActivity;
import com.galvovex.qujing.home.ui.HomeServiceActivity;
import com.galvovex.qujing.home.ui.HomeServiceBookCaseActivity;
import com.galvovex.qujing.home.ui.NewsAgentActivity;
import com.galvovex.qujing.home.ui.NewsListActivity;
import com.galvovex.qujing.home.ui.service.HomeServiceViewPagerNewsListActivity;
import com.galvovex.qujing.jifenMall.CreditActivity;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.political.ui.MyPoliticalListActivity;
import com.galvovex.qujing.smallVideo.SmallVideoActivity;
import com.galvovex.qujing.subscribe.ui.SubListActivityK;
import com.galvovex.qujing.topicPlus.ui.TopicPlusColumnDetailActivity;
import com.galvovex.qujing.topicPlus.ui.TopicPlusColumnListActivity;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.videoPlayer.ui.VideoListFragmentActivity;
import com.galvovex.qujing.welcome.beans.ColumnClassifyResponse;
import com.galvovex.qujing.welcome.beans.ColumnsResponse;
import com.galvovex.qujing.welcome.presenter.ClientInfoUploader;

import epaper.EpaperNavigator;

import app.util4.ToastUtils;

import app.gray.Logger2;

class ColumnClickCallback implements ResultCallback<String> {
    final NewsDetailWebViewClient webViewClient;
    final WebView webView;

    ColumnClickCallback(NewsDetailWebViewClient webViewClient, WebView webView) {
        this.webViewClient = webViewClient;
        this.webView = webView;
    }

    /**
     * No work is done when the request starts.
     */
    @Override
    public void onStart() {

    }

    /**
     * An empty result is ignored, so a click that returns nothing leaves the user on the current
     * page.
     */
    @Override
    public void onEmpty(String s) {

    }

    @Override
    public void onSuccess(String s) {
        // A null or zero-length response is skipped entirely, so no parsing happens and no screen
        // opens.
        if (s != null && s.length() > 0) {
            NewColumn column = ColumnsResponse.objectFromData(s).column;
            column.getColumnStyle();
            // Broadcast and TV styles both convert the NewColumn to a ColumnBean, because
            // openTvCastColumn takes that type.
            if (column.columnStyle.equalsIgnoreCase("广播") || column.columnStyle.equalsIgnoreCase("电视")) {
                ColumnClassifyResponse.ColumnBean columnBean = ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(column);
                ArticleNavigator.openTvCastColumn(webViewClient.activity.mContext, columnBean);
            } else if ("外链".equalsIgnoreCase(column.columnStyle)) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();

                if (StringUtils.isInternalLink(column.linkUrl)) {
                    webViewClient.shouldOverrideUrlLoading(webView, column.linkUrl);
                } else if (!StringUtils.handleSchemeUrl(column.linkUrl, webViewClient.activity.mContext, true)) {
                    // The null check comes before contains, so a null linkUrl falls through to the
                    // generic web view branch.
                    if (column.linkUrl != null && column.linkUrl.contains("duiba")) {
                        Account accountInfo = webViewClient.activity.getAccountInfo();
                        String linkUrl = column.linkUrl;
                        if (accountInfo != null) {
                            // The uid is joined with "&", not "?". With link "…?a=1" and uid 42
                            // the result is "…?a=1&uid=42". With no logged-in account the link is
                            // passed unchanged.
                            linkUrl = linkUrl + "&uid=" + accountInfo.getUid();
                        }
                        intent.putExtra("url", linkUrl);
                        Logger2.info("duiba url", linkUrl);
                        intent.setClass(webViewClient.activity.mContext, CreditActivity.class);
                        webViewClient.activity.mContext.startActivity(intent);
                    } else {
                        // The generic web view gets the raw link and the column name as its title
                        // data.
                        bundle.putString("url", column.linkUrl);
                        bundle.putString("columnName", column.columnName);
                        ArticleNavigator.openWebView(webViewClient.activity.mContext, bundle);
                    }
                }
            } else if ("小视频".equalsIgnoreCase(column.columnStyle)) {
                Intent intent = new Intent(webViewClient.activity.mContext, SmallVideoActivity.class);
                Bundle bundle = new Bundle();
                // The small-video screen receives the NewColumn object itself, unconverted,
                // together with its name.
                bundle.putSerializable("column", column);
                bundle.putString("columnName", column.columnName);
                intent.putExtras(bundle);
                webViewClient.activity.mContext.startActivity(intent);
            }
            else if (!"直播".equalsIgnoreCase(column.columnStyle) && !"生活".equalsIgnoreCase(column.columnStyle) && !(("新闻".equalsIgnoreCase(column.columnStyle) || "新闻icon".equalsIgnoreCase(column.columnStyle)) && column.hasSubColumn == 0)) {
                if ("读报".equalsIgnoreCase(column.columnStyle)) {
                    EpaperNavigator navigator = new EpaperNavigator(webViewClient.activity.mContext);
                    navigator.openEpaperAndCommit("0", null);
                } else if (("新闻".equalsIgnoreCase(column.columnStyle) || "新闻icon".equalsIgnoreCase(column.columnStyle)) && column.hasSubColumn > 0) {
                    // A top-level column (parentID 0) opens the paged service list, with its ID
                    // passed as a string along with the column. A child column is converted with
                    // ExchangeColumnBean and opens the plain news list.
                    if (column.parentID == 0) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("thisAttID", column.columnID + "");
                        bundle.putString("columnName", column.columnName + "");
                        bundle.putSerializable("column", column);
                        intent.putExtras(bundle);
                        intent.setClass(webViewClient.activity.mContext, HomeServiceViewPagerNewsListActivity.class);
                        webViewClient.activity.mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                        intent.putExtras(bundle);
                        intent.setClass(webViewClient.activity.mContext, NewsListActivity.class);
                        webViewClient.activity.mContext.startActivity(intent);
                    }
                } else if ("报料".equalsIgnoreCase(column.columnStyle)) {
                    // For tipOffType 1, the check depends on NotificationHolder's isFinished().
                    // When it returns false, BanDialog.checkShutUp runs with an
                    // OpenBaoLiaoCallback built from this callback and the column. When it returns
                    // true, only the baoliao_uploading_waiting toast is shown. Any other
                    // tipOffType opens the tip-off list.
                    if (column.getTipOffType() == 1) {
                        //移动报料
                        //验证报料是否正在上传
                        if (!NotificationHolder.getInstance().isFinished()) {
                            BanDialog.getInstance().checkShutUp(webViewClient.activity.mContext, new OpenBaoLiaoCallback(this, column));
                        } else {
                            ToastUtils.show(webViewClient.activity.mContext.getResources().getString(R.string.baoliao_uploading_waiting));
                        }
                    } else {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        intent.setClass(webViewClient.activity.mContext, BaoliaoListActivity.class);
                        // The column ID goes in as an int extra, and the column is converted with
                        // Column.NewColumn2ColumnBean for the list screen.
                        intent.putExtra("thisAttID", column.columnID);
                        intent.putExtra("column", Column.NewColumn2ColumnBean(column));
                        intent.putExtras(bundle);
                        webViewClient.activity.mContext.startActivity(intent);
                    }
                } else if ("话题+".equals(column.columnStyle)) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.setClass(webViewClient.activity.mContext, TopicPlusColumnListActivity.class);
                    // The topic list opens with isAddTopImage set and the raw NewColumn.
                    bundle.putBoolean("isAddTopImage", true);
                    bundle.putSerializable("column", column);
                    intent.putExtras(bundle);
                    webViewClient.activity.mContext.startActivity(intent);
                } else if ("话题详情".equals(column.columnStyle)) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.setClass(webViewClient.activity.mContext, TopicPlusColumnDetailActivity.class);
                    // The topic detail screen receives the column ID as a string under topicID,
                    // not as thisAttID.
                    bundle.putString("topicID", "" + column.columnID);
                    bundle.putSerializable("column", column);
                    intent.putExtras(bundle);
                    webViewClient.activity.mContext.startActivity(intent);
                } else if ("视频".equals(column.columnStyle)) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The video screen takes a Column, so one is built field by field from the
                    // NewColumn. channelType is stored as the column type, and showColRead becomes
                    // a string. Fields not copied here stay at Column's defaults.
                    Column column1 = new Column();
                    column1.setColumnStyle(column.columnStyle);
                    column1.setColumnType(column.channelType);
                    column1.setColumnId(column.columnID);
                    column1.setColumnName(column.columnName);
                    column1.setDescription(column.description);
                    column1.setLinkUrl(column.linkUrl);
                    column1.setColumnImgUrl(column.imgUrl);
                    column1.setTopCount(column.topCount);
                    column1.hasSubColumn = column.hasSubColumn;//是否有下级栏目
                    column1.setKeyword(column.keyword);
                    column1.setFullNodeName(column.fullColumn);
                    column1.showColRead = "" + column.showColRead;

                    bundle.putSerializable("column", column1);
                    // Besides the rebuilt column, the video list receives the style, the ID as a
                    // string and the name as separate extras.
                    bundle.putString("style", column.columnStyle);
                    bundle.putString("thisAttID", "" + column.columnID);
                    bundle.putString("columnName", column.columnName);
                    intent.putExtras(bundle);
                    intent.setClass(webViewClient.activity.mContext, VideoListFragmentActivity.class);
                    webViewClient.activity.mContext.startActivity(intent);
                } else if ("问答+".equals(column.columnStyle)) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.setClass(webViewClient.activity.mContext, QuaneRioPlusColumnListActivity.class);
                    // The Q&A list opens with isAddTopImage and isFromMyQuanerio both true, plus
                    // the raw NewColumn.
                    bundle.putSerializable("column", column);
                    bundle.putBoolean("isAddTopImage", true);
                    bundle.putBoolean("isFromMyQuanerio", true);
                    intent.putExtras(bundle);
                    webViewClient.activity.mContext.startActivity(intent);
                } else if ("问政".equalsIgnoreCase(column.columnStyle)) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("columnName", column.columnName);
                    // isMyPolitical is false, so the political list opens as a public column
                    // rather than the user's own list.
                    bundle.putBoolean("isMyPolitical", false);
                    bundle.putSerializable("column", column);
                    intent.putExtras(bundle);
                    intent.setClass(webViewClient.activity.mContext, MyPoliticalListActivity.class);
                    webViewClient.activity.mContext.startActivity(intent);
                } else if ("服务".equals(column.columnStyle) || "服务分类".equals(column.columnStyle)) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.setClass(webViewClient.activity.mContext, HomeServiceActivity.class);
                    // Service and service-category styles share HomeServiceActivity. The exact
                    // style is passed along as columnStyle so the screen can tell them apart.
                    intent.putExtra("thisAttID", column.columnID);
                    intent.putExtra("theParentColumnName", column.columnName);
                    intent.putExtra("columnStyle", column.columnStyle);
                    intent.putExtras(bundle);
                    webViewClient.activity.mContext.startActivity(intent);
                } else if ("订阅".equals(column.columnStyle)) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.setClass(webViewClient.activity.mContext, SubListActivityK.class);
                    // The column is converted, and its columnId is then replaced by colSubRelID
                    // parsed to an Integer. The subscription list therefore receives the relation
                    // ID, not columnID.
                    com.galvovex.qujing.bean.Column column1 = ColumnClassifyResponse.columnColumnsBean(column);
                    column1.columnId = Integer.valueOf(column.colSubRelID);
                    bundle.putSerializable("column", column1);
                    intent.putExtras(bundle);
                    webViewClient.activity.mContext.startActivity(intent);
                } else if ("人民日报推荐".equalsIgnoreCase(column.columnStyle)) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.setClass(webViewClient.activity.mContext, NewsAgentActivity.class);
                    // The recommendation screen gets the same three extras as the service screen:
                    // ID, parent column name and style.
                    intent.putExtra("thisAttID", column.columnID);
                    intent.putExtra("theParentColumnName", column.columnName);
                    intent.putExtra("columnStyle", column.columnStyle);
                    intent.putExtras(bundle);
                    webViewClient.activity.mContext.startActivity(intent);
                } else if ("政情".equals(column.columnStyle)) {
                    Intent intent = new Intent();
                    intent.setClass(webViewClient.activity.mContext, HomePoliticalActivity.class);
                    Bundle bundle = new Bundle();
                    // The political-affairs screen is marked as a level-one column through
                    // isLv1Column, with the ID passed as an int.
                    bundle.putInt("thisAttID", column.columnID);
                    bundle.putString("theParentColumnName", column.columnName);
                    bundle.putBoolean("isLv1Column", true);
                    bundle.putSerializable("column", column);
                    intent.putExtras(bundle);
                    webViewClient.activity.mContext.startActivity(intent);
                } else if ("活动".equalsIgnoreCase(column.columnStyle)) {
                    Intent intent = new Intent();
                    intent.setClass(webViewClient.activity.mContext, ActivityViewCaseActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("thisAttID", column.columnID);
                    bundle.putSerializable("column", column);
                    bundle.putString("theParentColumnName", column.columnName);
                    // The activity showcase opens with activites_ismine set to "0" and
                    // isNewsViewPager set to true, alongside the ID, column and parent name.
                    bundle.putString("activites_ismine", "0");
                    bundle.putBoolean("isNewsViewPager", true);
                    intent.putExtras(bundle);
                    webViewClient.activity.mContext.startActivity(intent);
                } else if ("书架".equals(column.columnStyle)) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.setClass(webViewClient.activity.mContext, HomeServiceBookCaseActivity.class);
                    // The bookcase screen gets its ID and name as direct intent extras, and the
                    // column through the bundle.
                    intent.putExtra("thisAttID", column.columnID);
                    intent.putExtra("theParentColumnName", column.columnName);
                    bundle.putSerializable("column", column);
                    intent.putExtras(bundle);
                    webViewClient.activity.mContext.startActivity(intent);
                } else if ("音频".equalsIgnoreCase(column.columnStyle)) {

                    // Tracking happens only when the app config's isOpenForce flag is set. The
                    // uploader is created on the hosting activity the first time it is needed and
                    // then reused. The event's news_id carries the hosting activity's columnID,
                    // not the clicked column's ID.
                    if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                        if (this.webViewClient.activity.pageViewPresenter == null)
                            this.webViewClient.activity.pageViewPresenter = new ClientInfoUploader();
                        this.webViewClient.activity.pageViewPresenter.uploadClientInfo("news_page_click", "{\"news_id\":\"" + this.webViewClient.activity.columnID + "\",\"category_column_source\":\"音频\",\"section_source\":\"新闻图文列表栏\"}");
                    }

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The audio list receives the clicked column's ID as a string and its name as
                    // the title.
                    bundle.putString("columnID", "" + column.columnID);
                    bundle.putString("title", column.getColumnName());
                    intent.putExtras(bundle);
                    intent.setClass(webViewClient.activity.mContext, AudioListActivity.class);
                    webViewClient.activity.mContext.startActivity(intent);

                }
            } else {
                // This fallback serves live, life, and news/news-icon columns without sub-columns.
                // It uses the same ExchangeColumnBean conversion and NewsListActivity as a child
                // news column.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                intent.putExtras(bundle);
                intent.setClass(webViewClient.activity.mContext, NewsListActivity.class);
                webViewClient.activity.mContext.startActivity(intent);


            }

        }
    }
}
