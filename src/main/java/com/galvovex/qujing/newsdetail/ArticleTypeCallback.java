/*
 * Routes a JSON article lookup result to the screen that fits the article. The choice depends on
 * both the article's articleType and the kind of detail URL the lookup was made for. The callback
 * holds the web view client, the original url and the web view. Through the client it reaches the
 * hosting activity for its context, ids and data loader. For in-app links it passes the URL back
 * into the client's own URL handling.
 */
package com.galvovex.qujing.newsdetail;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.galvovex.qujing.util.StringUtils;

import analytics.ArticleNavigator;
import analytics.JsonUtils;

import app.callback.ResultCallback;

import app.gray.Logger2;

import java.util.HashMap;

class ArticleTypeCallback implements ResultCallback<String> {
    final NewsDetailWebViewClient webViewClient;
    final String url;
    final WebView webView;

    ArticleTypeCallback(NewsDetailWebViewClient webViewClient, String url, WebView webView) {
        this.webViewClient = webViewClient;
        this.url = url;
        this.webView = webView;
    }

    @Override
    public void onStart() {
        Logger2.warn("mazt", "获取文章类型Start");
    }

    @Override
    public void onEmpty(String s) {
        Logger2.warn("mazt", "获取文章类型onFail");

    }

    @Override
    public void onSuccess(String s) {
        Logger2.warn("mazt", "-newsID-" + webViewClient.activity.newsId);
        // The response is parsed into a raw HashMap. If parsing yields null, or the map has no
        // articleType key, the callback does nothing.
        HashMap map = JSON.parseObject(s, HashMap.class);
        if (map != null && map.containsKey("articleType")) {
            String articleType = JsonUtils.getStringValue(map, "articleType");

            // The URL checks run in order and the first match wins. For example, a URL containing
            // both news_detail and link_detail takes the news path. A URL matching none of the
            // four kinds opens nothing.
            if (url.contains("news_detail")) {
                // An articleType of "2" opens news or video and "1" opens the image gallery. Any
                // other value reopens the detail activity for the linked article.
                if (articleType.equalsIgnoreCase("2")) {
                    ArticleNavigator.openNewsOrVideo(webViewClient.activity.mContext, map, null);
                } else if (articleType.equalsIgnoreCase("1")) {
                    ArticleNavigator.openImageFromMap(webViewClient.activity.mContext, map, 0);
                } else {
                    // Before the new detail activity starts, the data loader is pointed at
                    // linkedArticleId and its contentUrl is cleared. The same linkedArticleId and
                    // the current columnID go into the intent as news_id and column_id.
                    webViewClient.activity.newsDataLoader.contentUrl = "";
                    webViewClient.activity.newsDataLoader.articleId = webViewClient.activity.linkedArticleId;
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.setClass(webViewClient.activity, NewsDetailService.NewsDetailActivity.class);
                    bundle.putInt("news_id", webViewClient.activity.linkedArticleId);
                    bundle.putInt("column_id", webViewClient.activity.columnID);
                    intent.putExtras(bundle);
                    webViewClient.activity.startActivity(intent);
                }
            }else if(url.contains("special_detail")){
                ArticleNavigator.openSpecialFromMap(webViewClient.activity.mContext,map);
            }else if(url.contains("link_detail")){
                // A non-blank contentUrl that counts as an internal link is fed back through the
                // client's shouldOverrideUrlLoading, so it is handled like in-page navigation.
                // Anything else opens the detail screen from the map along with its articleType.
                if(!StringUtils.isBlank(JsonUtils.getStringValue(map,"contentUrl"))&&StringUtils.isInternalLink(JsonUtils.getStringValue(map,"contentUrl"))){
                    webViewClient.shouldOverrideUrlLoading(webView, JsonUtils.getStringValue(map,"contentUrl"));
                }else {
                    ArticleNavigator.openNewsDetailFromMap(webViewClient.activity.mContext,map,articleType,null);
                }
            }else if(url.contains("live_detail")){
                ArticleNavigator.openLivingDetail(webViewClient.activity.mContext,map,webViewClient.activity.column);
            }
        }
    }
}
