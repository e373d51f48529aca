/*
 * Shows one notice. getBundleExtras reads the title and notice id, and initView applies larger
 * text sizes in older-version mode. initData fetches the notice through SocialCircleRepo and, on
 * success, fills the title, a time-plus-location line and the web body. initData uses noticeId, so
 * the extras must be read before it runs. loadContent normalises the HTML, configures the WebView
 * and routes every link tap either to the in-app web page or to an external ACTION_VIEW intent, so
 * the notice page itself never navigates.
 */
package com.galvovex.qujing.miviLor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import analytics.ArticleNavigator;
import app.callback.ResultCallback;
import app.follow.SocialCircleRepo;
import app.gray.DeviceCheck;

import butterknife.BindView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.miviLor.bean.SocialDetailBean;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.UrlUtils;
import com.galvovex.qujing.widget.MyWebView2;

public class SocialNoticeDetailActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.time_tv)
    TextView time_tv;
    @BindView(R.id.webview)
    MyWebView2 webview;
    /**
     * Comes from the "title" extra; it is used only as the toolbar title, while the title shown on
     * screen comes from the fetched notice.
     */
    private String title;
    /**
     * Read from the "noticeID" extra; the key is case-sensitive, so a caller that sends "noticeId"
     * leaves this null.
     */
    private String noticeId;

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        // Falls back to a fixed default label when no title extra was given or it is empty.
        return !StringUtils.isEmpty(title) ? title : "公告";
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // With no extras both fields stay null and initData requests the notice with a null id.
        if (extras != null) {
            title = extras.getString("title");
            noticeId = extras.getString("noticeID");
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.social_notice_detail_activity_layout;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void initData() {
        SocialCircleRepo socialCircleRepo = new SocialCircleRepo(mContext);
        // onEmpty and onStart do nothing, so an empty result leaves the title, time and body
        // blank, with no error shown.
        socialCircleRepo.getSocialNotice(noticeId, new ResultCallback<SocialDetailBean.infoBean>() {
            @Override
            public void onEmpty(SocialDetailBean.infoBean result) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(SocialDetailBean.infoBean result) {
                title_tv.setText(result.title);
                //时间
                boolean isUnifyPublishTimeFormat = ReaderApplication.getInstace().configBean.NewsListSetting.isUnifyPublishTimeFormat;
                String unifyPatternFormat = ReaderApplication.getInstace().configBean.NewsListSetting.unifyPatternFormat;
                String showTime = result.creatTime;
                // A null or empty creation time skips formatting entirely and is passed through as
                // it is.
                if (showTime != null && !showTime.equals("")) {
                    if (isUnifyPublishTimeFormat) {
                        // A value containing "T" and ending in "Z" is treated as an ISO instant;
                        // any other value is parsed as plain date text. Both are rendered with the
                        // configured unified pattern.
                        if (showTime.contains("T") && showTime.endsWith("Z")) {
                            //转化
                            showTime = DateUtil.formatIsoDate(showTime, unifyPatternFormat);
                        } else {
                            showTime = DateUtil.formatDateText(showTime, unifyPatternFormat);
                        }

                    } else {
                        // When unified formatting is off, the time is shown relative to now
                        // instead.
                        showTime = DateUtil.formatRelativeTime(showTime);
                    }
                }
                //ip属地
                String ipLocation = result.getIpLocation();
                // The location text is appended directly, with no separator added here.
                time_tv.setText(showTime + ipLocation);

                loadContent(result.content);
            }
        });
    }

    @Override
    protected void initView() {
        setStatusBar();

        if (ReaderApplication.getInstace().olderVersion) {
            title_tv.setTextSize(22);
            time_tv.setTextSize(18);
        }

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }

    private void loadContent(String htmlCode) {
        //处理双引号
        htmlCode = htmlCode.replaceAll("“", "\"");
        htmlCode = htmlCode.replaceAll("”", "\"");
        // Bare text is wrapped as a paragraph, e.g. "hello" becomes "<p>hello</p>". Content that
        // starts with another tag, such as "<div>", still gets "<p>" prefixed.
        if (!htmlCode.startsWith("<p>")) {
            htmlCode = "<p>" + htmlCode;
        }
        if (!htmlCode.endsWith("</p>")) {
            htmlCode = htmlCode + "</p>";
        }
        htmlCode = webViewBreak(htmlCode);
        String userAgent = webview.getSettings().getUserAgentString();
        // The " xkyApp" suffix lets pages and servers tell requests made by this view apart from
        // other browsers.
        webview.getSettings().setUserAgentString(userAgent + " xkyApp");

        // setForceDark only exists from Android Q, hence the version check alongside the app's
        // dark-mode flag.
        if (readApp.isDarkMode && DeviceCheck.isAtLeastQ()) {
            webview.getSettings().setForceDark(WebSettings.FORCE_DARK_ON);
        }

        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // Cached resources are used even when stale, and the network is used only when nothing is
        // cached.
        webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(
                new WebViewClient() {

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);

                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        // WebViewClient's default for this overload forwards the request's URL to
                        // the String overload below, so both paths end in the same routing.
                        return super.shouldOverrideUrlLoading(view, request);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {

                        // Blank URLs and hosts that UrlUtils does not mark for external opening go
                        // to the in-app web page without a share button; all other URLs go to the
                        // system via ACTION_VIEW.
                        if (StringUtils.isBlank(url) || !UrlUtils.shouldOpenExternally(UrlUtils.extractHost(url))) {
                            // open inside the app's web page
                            Bundle bundle = new Bundle();
                            bundle.putString("url", url);
                            bundle.putString("title", "");
                            bundle.putBoolean("isShowShare", false);
                            ArticleNavigator.openWebView(mContext, bundle);
                        } else {
                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                            startActivity(intent);
                        }

                        // Always claims the navigation, so the WebView keeps showing the notice
                        // after any link tap.
                        return true;
                    }
                });

        // The prepared HTML string is loaded directly, as UTF-8 text/html.
        webview.loadDataWithBaseURL("", htmlCode, "text/html", "utf-8", null);
    }

    /**
     * For each of p and h1 to h5, if the string is longer than 7 characters and contains both the
     * opening and closing tag, every bare opening tag gets an inline word-break:break-all style so
     * long unbroken text wraps. For example, "<p>abc</p>" becomes "<p
     * style=\"word-break:break-all\">abc</p>". Tags that already carry attributes, such as "<p
     * class=x>", do not match and stay unchanged.
     */
    public String webViewBreak(String html) {
        if (html.length() > 7 && html.contains("<p>") && html.contains("</p>")) {
            html = html.replaceAll("<p>", "<p style=\"word-break:break-all\">");
        }
        if (html.length() > 7 && html.contains("<h1>") && html.contains("</h1>")) {
            html = html.replaceAll("<h1>", "<h1 style=\"word-break:break-all\">");
        }
        if (html.length() > 7 && html.contains("<h2>") && html.contains("</h2>")) {
            html = html.replaceAll("<h2>", "<h2 style=\"word-break:break-all\">");
        }
        if (html.length() > 7 && html.contains("<h3>") && html.contains("</h3>")) {
            html = html.replaceAll("<h3>", "<h3 style=\"word-break:break-all\">");
        }
        if (html.length() > 7 && html.contains("<h4>") && html.contains("</h4>")) {
            html = html.replaceAll("<h4>", "<h4 style=\"word-break:break-all\">");
        }
        if (html.length() > 7 && html.contains("<h5>") && html.contains("</h5>")) {
            html = html.replaceAll("<h5>", "<h5 style=\"word-break:break-all\">");
        }
        return html;
    }
}
