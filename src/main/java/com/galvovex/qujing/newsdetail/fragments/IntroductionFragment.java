/*
 * Shows an HTML introduction inside the RichEditor3 web view of a ReaderFragment. loadHtmlContent
 * rewrites the incoming markup: it adds a word-wrap style, doubles text-indent values, and removes
 * a max-width style and a viewport meta tag. It then sizes and configures the view, wraps the
 * markup with buildHtmlDocument to force a font, and loads it against the app's asset folder. Its
 * WebViewClient handles every link tap. When config isOpenIntentActivity is set, askPlusColumn and
 * topicColumn links are parsed into ids for native screens; other links and parse failures go to
 * ArticleNavigator.openWebView. The bound views must exist before loadHtmlContent runs.
 */
package com.galvovex.qujing.newsdetail.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.quanerioPlus.ui.QuaneRioPlusDetailActivity;
import com.galvovex.qujing.base.ReaderFragment;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import com.galvovex.qujing.topicPlus.ui.TopicPlusColumnDetailActivity;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.TypefaceTextView;

import analytics.ArticleNavigator;

import app.gray.Logger2;

import java.util.Locale;

import org.xml.sax.XMLReader;

import richeditor.RichEditor3;

public class IntroductionFragment extends ReaderFragment {

    /**
     * loadHtmlContent reads this view's settings and layout params, so the view must be bound
     * first; otherwise the method's outer catch swallows the resulting error.
     */
    @BindView(R.id.webViewHtml)
    RichEditor3 webViewHtml;

    @BindView(R.id.text_introduction)
    TextView textIntroduction;

        /**
         * These are the error panel and its message; the else branch of loadHtmlContent shows the
         * panel and fills the message with R.string.str_not_data.
         */
        @BindView(R.id.view_error_tv)
    TypefaceTextView view_error_tv;

        @BindView(R.id.layout_error)
    LinearLayout layout_error;

    public IntroductionFragment() {
        // Required empty public constructor
    }

    Spanned spannedText = null;

    /**
     * When called for an img tag, the handler reads the URL from the ImageSpan on the last
     * character of output. It then lays a clickable ImageSourceSpan over that same character.
     */
    Html.TagHandler _taghandler = new Html.TagHandler() {
        @Override
        public void handleTag(boolean opening, String tag,
                              Editable output, XMLReader xmlReader) {
            if (tag.toLowerCase(Locale.getDefault()).equals("img")) {

                //get the url for this image from the source
                int len = output.length();
                // The image placeholder is the last character written so far, so only the range
                // len-1 to len is searched for its ImageSpan.
                ImageSpan[] images = output.getSpans(len - 1, len,
                        ImageSpan.class);
                //get the url from the source tag
                String imgURL = images[0].getSource();

                //Set a Span over the replacement character and attach a
                //ClickableSpan to handle clicks
                if (len - 1 >= 0) {
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge outside
                    // the span, so the span stays on the single image character.
                    output.setSpan(new ImageSourceSpan(context, imgURL),
                            len - 1, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        /**
         * This class supports clicks on images
         */
        class ImageSourceSpan extends ClickableSpan {

            /**
             * The source of the image that was clicked
             */
            private String source;

            /**
             * The Context in which we're running
             */
            private Context context;

            /**
             * Keeps the context and the image URL taken from the ImageSpan, for use by onClick.
             */
            public ImageSourceSpan(Context context, String source) {
                this.context = context;
                this.source = source;
            }

            @Override
            public void onClick(final View widget) {

            }
        }
    };

    @Override
    protected void loadData() {
        // Only records the hosting activity into activity; no content is loaded here, so
        // loadHtmlContent must be called separately.
        activity = this.getActivity();
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain webViewHtml, text_introduction, view_error_tv and layout_error,
        // because the binding class looks each one up by id.
        return R.layout.fragment_introduction;
    }

    @Override
    protected void initArguments(Bundle bundle) {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    protected void onFragmentPause() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

       public static String buildHtmlDocument(String element, String fontName, String fontPath) {
           //格式不能错
        return "<!DOCTYPE html>\n"
                + "<html>\n"
                + "<head>\n"
                + "<style>"
                + "@font-face {"
                + "font-family: " + fontName + ";"
                + "src: url('" + fontPath + "');"
                + "}"
                + "* {"
                + "font-family: '" + fontName + "' !important;"
                + "}"
                + "table{max-width: 100%; width:auto; height:auto;}"
                + "body{padding-left: 26px;padding-right: 17px;}"
                + "</style>"
                + "</head>\n"
                + "<body>\n"
                + element + "\n"
                + "</body>\n"
                + "</html>";

    }

    public void loadHtmlContent(String up_content) {

        // The prepended word-wrap rule makes long unbroken strings break instead of widening the
        // page.
        String content = "<style>\n" +
                "    *{\n" +
                "        word-wrap: break-word;\n" +
                "    }\n" +
                "</style>" + up_content;

        // Each text-indent value is doubled, checked from largest to smallest so that a value
        // produced by one step is never doubled again. For example, 4em becomes 8em only after the
        // 8em rule has already run, and 32em goes to 64em before 16em becomes 32em. Values other
        // than 2em to 8em, 16em and 32em are left unchanged.
        if (content.contains("text-indent: 32em;")) {
            content = content.replaceAll("text-indent: 32em;", "text-indent: 64em;");
        }
        if (content.contains("text-indent: 16em;")) {
            content = content.replaceAll("text-indent: 16em;", "text-indent: 32em;");
        }
        if (content.contains("text-indent: 8em;")) {
            content = content.replaceAll("text-indent: 8em;", "text-indent: 16em;");
        }
        if (content.contains("text-indent: 7em;")) {
            content = content.replaceAll("text-indent: 7em;", "text-indent: 14em;");
        }

        if (content.contains("text-indent: 6em;")) {
            content = content.replaceAll("text-indent: 6em;", "text-indent: 12em;");
        }
        if (content.contains("text-indent: 5em;")) {
            content = content.replaceAll("text-indent: 5em;", "text-indent: 10em;");
        }
        if (content.contains("text-indent: 4em;")) {
            content = content.replaceAll("text-indent: 4em;", "text-indent: 8em;");
        }
        if (content.contains("text-indent: 3em;")) {
            content = content.replaceAll("text-indent: 3em;", "text-indent: 6em;");
        }
        if (content.contains("text-indent: 2em;")) {
            content = content.replaceAll("text-indent: 2em;", "text-indent: 4em;");
        }
        // Dropping the source's own max-width style and device-width viewport meta leaves sizing
        // to the width set below and to the wide-viewport settings.
        if (content.contains("<style>* {max-width:100%;}</style>")) {
            content = content.replace("<style>* {max-width:100%;}</style>", "");
        }

        if (content.contains("<meta name=\"viewport\" content=\"width=device-width\"/>")) {
            content = content.replace("<meta name=\"viewport\" content=\"width=device-width\"/>", "");
        }

        if (content.contains("<style>* {max-width:100%;}</style><meta name=\"viewport\" content=\"width=device-width\"/>")) {
            content = content.replace("<style>* {max-width:100%;}</style><meta name=\"viewport\" content=\"width=device-width\"/>", "");
        }

        try {
            // In dark mode the editor background takes the dark card colour; otherwise the view
            // keeps its existing background.
            if (application.isDarkMode) {
                webViewHtml.setEditorBackgroundColor(getResources().getColor(R.color.card_bg_color_dark));

            }

            // Sets the view width to the screen width less DensityUtils.dip2px(context, 30), and
            // assigns the params back so the new width takes effect.
            ViewGroup.LayoutParams layoutParams = webViewHtml.getLayoutParams();
            layoutParams.width = DensityUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 30);
            webViewHtml.setLayoutParams(layoutParams);

            if (!TextUtils.isEmpty(content)) {
                // JavaScript must stay enabled for the grayscale script injected on load. Wide
                // viewport with overview mode fits the page to the view, zoom is off, and network
                // images are allowed.
                WebSettings ws = webViewHtml.getSettings();
                ws.setJavaScriptEnabled(true);
                ws.setUseWideViewPort(true);//将图片调整到适合webview的大小
                ws.setLoadWithOverviewMode(true);
                ws.setSupportZoom(false);
                ws.setBuiltInZoomControls(false);


                ws.setJavaScriptEnabled(true);
                ws.setBlockNetworkImage(false);
                ws.setAllowFileAccess(false);
                ws.setSaveFormData(false);
                ws.setDomStorageEnabled(true);
                ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
                // When the configured title font name is not blank, the sans-serif family points
                // at fonts/<name>, the same path buildHtmlDocument uses for its @font-face.
                if (!StringUtils.isBlank(application.configBean.OverallSetting.font_name_title)) {
                    ws.setSansSerifFontFamily("fonts/" + application.configBean.OverallSetting.font_name_title);
                }

                // Text is scaled to 230 percent on top of the default font size of 20 that is set
                // after the clients are attached.
                ws.setTextZoom(230);

                // This client intercepts every navigation from the loaded page, and the URL
                // decides whether a native screen or an in-app web page opens.
                webViewHtml.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {

                        {
                            if (application.configBean.ListFunctionSetting.isOpenIntentActivity) {
                                if (url.contains("askPlusColumn")) {
                                    try {
                                        int NewsID = 0;

                                        // A trailing ?version part is cut off first, so
                                        // .../askPlusColumn?newsid=123_4?version=2 becomes
                                        // .../askPlusColumn?newsid=123_4.
                                        String askUrl = url;
                                        if (url.contains("?version")) {
                                            String[] split = url.split("\\?version");
                                            askUrl = split[0];
                                        }

                                        // The text after askPlusColumn? loses its newsid= prefix
                                        // and is split on underscores, and the first piece is the
                                        // id, so newsid=123_4 gives 123. A URL with nothing after
                                        // askPlusColumn?, or with a non-numeric id, throws and
                                        // lands in the catch.
                                        String ll = askUrl.split("askPlusColumn\\?")[1];
                                        String[] splits = ll.replace("newsid=", "")
                                                .split("_");
                                        String  oneString = splits[0];
                                        NewsID = Integer.parseInt(oneString);

                                        //问答-例
                                        Intent intent = new Intent(context, QuaneRioPlusDetailActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("news_id", NewsID);
                                        bundle.putString("news_title", "问答");
                                        intent.putExtras(bundle);
                                        context.startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Logger2.warn(className, className + "-3333333-");
                                        Bundle bundle = new Bundle();
                                        bundle.putString("url", url);
                                        bundle.putString("columnName", "");
                                        bundle.putBoolean("isShowShare", false);
                                        ArticleNavigator.openWebView(context, bundle);
                                    }
                                } else if (url.contains("topicColumn")){

                                    // This value is read only by the column screen, and it stays 1
                                    // when the URL carries no topicDetailType.
                                    int topicDetailType = 1;

                                    try {
                                    // url itself is trimmed here, so both the catch below and the
                                    // column screen receive the shortened URL.
                                    if (url.contains("?version")) {
                                        String[] split = url.split("\\?version");
                                        url = split[0];
                                    }

                                    // For .../topicColumn/x/55?topicDetailType=2&version=3, the
                                    // URL becomes .../topicColumn/x/55 and the type becomes 2; a
                                    // non-numeric type throws into the catch.
                                    if (url.contains("?topicDetailType")) {
                                        String[] split = url.split("\\?topicDetailType=");
                                        url = split[0];
                                        String s = split[1];
                                        if (s.contains("&version")){
                                            String[] split1 = s.split("&version");
                                            topicDetailType =Integer.parseInt(split1[0]);
                                        } else if (!StringUtils.isEmpty(s)) {
                                            topicDetailType = Integer.parseInt(s);
                                        }
                                    }
                                    // Path segments after topicColumn/ are split on slashes.
                                    // Segment 0 is ignored, segment 1 is the topic id, and segment
                                    // 2, when present, is the discussion id.
                                    String ll = url.split("topicColumn/")[1];

                                    String  topicString = ll.replace("topicColumn/","");
                                    String[] splits = topicString
                                            .split("/");

                                    String  mString  =  "";

                                    String topicDetailID = "";
                                    int discussID = 0;
                                    // Three or more segments, such as x/55/7, build the keyword
                                    // text {topicDetailID:55,discussID:7}, and any segments past
                                    // the third are ignored. Both ids are parsed as integers, so a
                                    // non-numeric one goes to the web-page fallback.
                                    if(splits.length>=3){
                                        mString += "{";

                                        for (int i = 0; i < splits.length; i++) {
                                             String s = splits[i];
                                             if (i == 1){
                                                 // only validates that the id is numeric
                                                 Integer.parseInt(splits[1]);
                                                 topicDetailID = splits[1];
                                                 mString += "topicDetailID:"+splits[1];
                                             } else if (i == 2){
                                                 int id = Integer.parseInt(splits[2]);
                                                 discussID = id;
                                                 mString += (","+"discussID:"+splits[2]+"}");
                                             }
                                        }
                                    } else {
                                        // With fewer than three segments, x/55 gives
                                        // {topicDetailID:55}, while a single segment leaves only {
                                        // and an empty topic id.
                                        mString += "{";

                                        for (int i = 0; i < splits.length; i++) {
                                            String s = splits[i];
                                            if (i == 1){
                                                // only validates that the id is numeric
                                                Integer.parseInt(splits[1]);
                                                topicDetailID = splits[1];
                                                mString += ("topicDetailID:"+splits[1]+"}");

                                            }
                                        }
                                    }

                                    NewColumn column = new NewColumn();

                                    column.keyword  = mString+"";

                                    // A discussion id opens the discussion detail screen with
                                    // fixed titles. Otherwise the topic column screen opens with
                                    // the keyword-bearing column and the parsed topicDetailType.
                                    if(splits.length>=3){
                                        Intent intent = new Intent(context, TopicDiscussDetailFragmentActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("topicTitle", "话题");
                                        bundle.putString("topicID", topicDetailID);
                                        bundle.putInt("discussID", discussID);
                                        bundle.putString("newsTitle", "话题" );
                                        bundle.putString("columnFullName", "话题" );
                                        bundle.putBoolean("isFromTopicDetail", true);
                                        intent.putExtras(bundle);
                                        context.startActivity(intent);

                                    } else {
                                        // The column carries the trimmed URL and column id 0.
                                        column.linkUrl  = url;
                                        column.columnID  = 0;

                                        Intent intent = new Intent(context, TopicPlusColumnDetailActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("column", column);
                                        bundle.putString("topicTitle", "话题");
                                        bundle.putInt("topicDetailType", topicDetailType);
                                        intent.putExtras(bundle);
                                        context.startActivity(intent);
                                    }



                                    }catch (Exception e) {
                                        e.printStackTrace();
                                        Logger2.warn(className, className + "-3333333-");
                                        Bundle bundle = new Bundle();
                                        bundle.putString("url", url);
                                        bundle.putString("columnName", "");
                                        bundle.putBoolean("isShowShare", false);
                                        ArticleNavigator.openWebView(context, bundle);
                                    }
                                } else {
                                    // Links that match neither pattern open in the in-app web
                                    // page.
                                    Logger2.warn(className, className + "-3333333-");
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", url);
                                    bundle.putString("columnName", "");
                                    bundle.putBoolean("isShowShare", false);
                                    ArticleNavigator.openWebView(context, bundle);
                                }
                            } else {
                                // With routing switched off, the URL is not inspected at all.
                                Bundle bundle = new Bundle();
                                bundle.putString("url", url);
                                bundle.putString("columnName", "");
                                bundle.putBoolean("isShowShare", false);
                                ArticleNavigator.openWebView(context, bundle);
                            }

                        } 
                        // Returning true means the WebView never navigates by itself, even after a
                        // fallback, so the introduction page stays loaded.
                        return true;
                    }
                });

                webViewHtml.getSettings().setDefaultFontSize(20);
                // The grayscale script is injected only once progress reaches 100, after the
                // page's html element is in place.
                webViewHtml.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        super.onProgressChanged(view, newProgress);

                        // 当WebView进度加载完毕后注入JS
                        if (newProgress == 100){

                            // This runs only when themeData.isOneKeyGray is true, and it greys the
                            // whole page through CSS filters on the html element.
                            if (themeData.isOneKeyGray) {
                                String js = "function oneKeyGray(){" +
                                        "var curHtml = document.getElementsByTagName('html')[0];" +
                                        "curHtml.style['-webkit-filter'] = 'grayscale(100%)';" +
                                        "curHtml.style['-moz-filter'] = 'grayscale(100%)';" +
                                        "curHtml.style['-ms-filter'] = 'grayscale(100%)';" +
                                        "curHtml.style['-o-filter'] = 'grayscale(100%)';" +
                                        "curHtml.style['filter'] = 'grayscale(100%)';" +
                                        "curHtml.style['filter'] = 'progid:DXImageTransform.Microsoft.BasicImage(grayscale=1)';" +
                                        "}\n" +
                                        "oneKeyGray();";

                                webViewHtml.evaluateJavascript(js, null);
                            }
                        }
                    }
                });

                try {
                    // The asset base URL lets the relative fonts/ path in the @font-face load from
                    // the app's assets. The declared family name is the fixed Montserrat, whatever
                    // file the config names.
                    webViewHtml.loadDataWithBaseURL("file:///android_asset/", buildHtmlDocument(content, "Montserrat","fonts/" + application.configBean.OverallSetting.font_name_title), "text/html", "UTF-8", null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                layout_error.setVisibility(View.VISIBLE);
                view_error_tv.setText(getResources().getString(R.string.str_not_data));
            }
        } catch (Exception e) {
            // Any failure while configuring or loading, such as unbound views, is printed and
            // swallowed, which leaves the view without content.
            e.printStackTrace();
        }
    }
}
