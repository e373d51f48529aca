/*
 * Binds a list of live-update entries to a RecyclerView and picks one of four row layouts from how
 * many pictures an entry carries: none, one, two, or three and more shown in a grid. Each bind
 * unescapes the entry's HTML. Content that asks for justified text goes into a freshly built
 * WebView; other content is rendered into a TextView through RichText. Glide then loads the
 * avatar, the pictures and the video thumbnail. Rows are grouped by day, and the date header and
 * its marker show only when an entry's formatted date differs from the entry above it. Tapped
 * links lead to native detail screens or to the shared in-app web view.
 */
package com.galvovex.qujing.newsdetail.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.activity.VideoBraviZoViewActivity;
import com.galvovex.qujing.quanerioPlus.ui.QuaneRioPlusDetailActivity;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.newsdetail.ImageGalleryActivityNew;
import com.galvovex.qujing.newsdetail.bean.LivingPicDetailsBean;
import com.galvovex.qujing.newsdetail.bean.LivingResponse;
import com.galvovex.qujing.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import com.galvovex.qujing.topicPlus.ui.TopicPlusColumnDetailActivity;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.multiplechoicealbun.ui.NoScrollGridView;
import com.galvovex.qujing.util.UrlUtils;
import com.galvovex.qujing.view.CircleImageView;
import com.galvovex.qujing.view.RatioFrameLayout;
import com.galvovex.qujing.widget.DashViews;
import com.galvovex.qujing.widget.TypefaceTextViewInCircle;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;

import analytics.ArticleNavigator;
import analytics.StoragePaths;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.xml.sax.XMLReader;

import app.gray.DeviceCheck;
import app.gray.ImageFilters;
import app.gray.Logger2;

import com.zzhoujay.richtext.callback.OnUrlClickListener;

/**
 * getItemViewType chooses the row type, onCreateViewHolder uses it to pick the layout, and
 * onBindViewHolder computes it again. All three must agree on the codes 0 to 3, because each bind
 * branch casts the holder to the class for that code.
 */
public class DetailLivingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter keeps the caller's list reference as given. getItemCount treats null as an empty
     * list. Each bind after the first row also reads the entry at position - 1 to decide whether
     * the day header is shown.
     */
    private ArrayList<LivingResponse.MainEntity> entities;
    Context context;
    private Activity activity;
    /**
     * Every getItemViewType call overwrites this field and returns it. It therefore holds the type
     * of whichever position was asked about last, not of any fixed row.
     */
    private int lastItemType;//0无图，1一张图，2两张图，3多图
    /**
     * onBindViewHolder reassigns the 16:9 and 4:3 drawables on every bind, and the grid cell
     * adapter reassigns the 1:1 one for every cell. Each is decoded from a downloaded theme file
     * when the theme names a placeholder image and the file exists; otherwise the bundled resource
     * is used.
     */
    private Drawable placeholderDrawable169,placeholderDrawable11,placeholderDrawable43;
    final int typeExtra = 4;
    /**
     * Codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder: 0 for no pictures, 1 for one, 2 for two and 3 for the grid layout used
     * with three or more.
     */
    final int typeNoPic = 0;
    final int typeOnePic = 1;
    final int typeTwoPics = 2;
    final int typeGrid = 3;
    /**
     * Read again from the application instance on every bind. It tints the round markers and
     * colours the dashed lines of each row.
     */
    private int dialogColor;
    /**
     * The cast requires the application context object to implement ThemeData. The adapter reads
     * it for the gray-mode flags, isOneKeyGray and themeGray, and for the placeholder image
     * setting.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * setEntities empties this map whenever the list is replaced, so no cached value outlives the
     * data it was recorded for.
     */
    private HashMap<Integer, Integer> heightCache = new HashMap<>();
    /**
     * loadWebContent looks this map up with the int it receives, and the bind code passes the
     * adapter position as that int.
     */
    private HashMap<Integer, String> htmlByPosition = new HashMap<>();

    /**
     * context inflates layouts, starts Glide loads and launches intents. activity is only checked
     * for null and isDestroyed before image loads. When it is null or destroyed, the avatar, the
     * pictures and the thumbnails fall back to their placeholder drawables.
     */
    public DetailLivingListAdapter(Context context, Activity activity, ArrayList<LivingResponse.MainEntity> entities) {
        this.context = context;
        this.activity = activity;
        this.entities = entities;
    }

    /**
     * When this is 0, the one-picture row hands its load to an ImageLoadTask posted on the image
     * view. Otherwise the single picture is laid out exactly this many pixels wide, with a height
     * taken from the picture's aspect ratio.
     */
    int screenWidth;

    /**
     * 获取用户标签
     */
    private String getUserTypeLabel(LivingResponse.MainEntity entity) {
        // Chooses the prefix shown before the user name. Types 0, 1 and 2 come from string
        // resources, and type 3 uses the entry's custom live source followed by a full-width
        // colon. Any other value returns null.
        switch (entity.getUserType()) {
            case 1:
                return context.getString(R.string.detail_zhuchiren);
            case 2:
                return context.getString(R.string.detail_wang);
            case 3:
                return entity.getCustomizeLiveSource()+"：";
            case 0:
                return context.getString(R.string.detail_jiabing);
        }
        return null;
    }

    /**
     * 在WebView中加载HTML内容
     */
    private void loadWebContent(FrameLayout webviewFrameLayout, String content, int type) {
        // A recycled row still holds the WebView from its previous bind, so the frame is emptied
        // first and afterwards holds only the view created below.
        webviewFrameLayout.removeAllViews();
        // A new WebView is built on every bind rather than being reused, so its settings and
        // client below apply only to this entry's content.
        WebView webView = new WebView(context);//实例化WebView对象
        WebSettings wSet = webView.getSettings();
        // setForceDark exists only from API 29, so on older devices dark mode leaves the WebView's
        // rendering unchanged.
        if (ReaderApplication.getInstace().isDarkMode) {
            if (DeviceCheck.isAtLeastQ()) {
                wSet.setForceDark(WebSettings.FORCE_DARK_ON);
            }
        }
        // With wide viewport and overview mode off and a single-column layout, the page is laid
        // out at the frame's own width and wrapped to it. It is not laid out at a desktop width
        // and scaled down.
        wSet.setUseWideViewPort(false);
        wSet.setLoadWithOverviewMode(false);
        wSet.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        String s = htmlByPosition.get(type);
        // The width matches the frame and the height wraps the content, so the row grows to fit
        // the page instead of scrolling inside it. Both scroll bars are turned off below for the
        // same reason.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        webView.setLayoutParams(layoutParams);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        // The HTML string is shown directly, with an empty base URL and UTF-8 encoding, so nothing
        // is fetched for the page itself.
        webView.loadDataWithBaseURL("", content, "text/html", "utf-8", null);
        webviewFrameLayout.addView(webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Once the page has loaded, the WebView is measured again with unspecified width
                // and height so that it reports the full height of its content to the layout.
                view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link the page tries to open is intercepted. A link that UrlUtils
                // classifies as external goes to whichever app handles ACTION_VIEW. Any other
                // link, including an empty one, opens in the in-app web view with an empty title
                // and no share button. Returning true keeps the embedded WebView on its own
                // content.
                super.shouldOverrideUrlLoading(view, url);
                if (!StringUtils.isEmpty(url) && UrlUtils.isExternalLink(UrlUtils.parseUrl(url))) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(intent);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    bundle.putString("title", "");
                    bundle.putBoolean("isShowShare", false);
                    ArticleNavigator.openWebView(context, bundle);
                }
                return true;
            }
        });
    }

    Spanned spanned = null;

    /**
     * Handles a custom "http" tag while Html parses text, on both its opening and closing call,
     * and compares the tag name case-insensitively. The last character of the output so far is
     * expected to carry an ImageSpan, and its image source becomes the URL of a clickable span
     * laid over that same character.
     */
    Html.TagHandler tagHandler = new Html.TagHandler() {
        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
            if (tag.toLowerCase(Locale.getDefault()).equals("http")) {
                int len = output.length();
                int start = len - 1;
                String source = output.getSpans(start, len, ImageSpan.class)[0].getSource();
                if (start >= 0) {
                    output.setSpan(new ImageLinkSpan(context, source), start, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        // Holds the context and the image URL, but a click on it does nothing. The image becomes
        // tappable without navigating anywhere.
        class ImageLinkSpan extends ClickableSpan {
            private Context context;
            private String url;

            public ImageLinkSpan(Context context, String url) {
                this.context = context;
                this.url = url;
            }

            @Override
            public void onClick(View widget) {
                // 点击不做处理
            }
        }
    };

    /**
     * 使用RichText在TextView中显示HTML内容
     */
    private void setHtmlText(String content, TextView tv) {
        // Only this exact style block is removed, with its newline and four-space indent. A block
        // with any other spacing stays in the content that RichText receives.
        if (content.contains("<style>\n" +
                "    * {max-width:100%;}\n" +
                "</style>")) {
            content = content.replace("<style>\n" +
                    "    * {max-width:100%;}\n" +
                    "</style>", "");
        }
        // Renames the font tags so they no longer match the name font. For example, "<font
        // color=red>a</font>" becomes "<myfont color=red>a</myfont>". replaceAll takes a regular
        // expression, but these patterns contain no special characters, so they match literally.
        if (content.contains("<font")) {
            content = content.replaceAll("<font", "<myfont");
            content = content.replaceAll("/font>", "/myfont>");
        }
        // Renames span tags the same way: "<span style=x>b</span>" becomes "<myspan
        // style=x>b</myspan>".
        if (content.contains("<span")) {
            content = content.replaceAll("<span", "<myspan");
            content = content.replaceAll("/span>", "/myspan>");
        }
        Drawable defaultDrawable = context.getResources().getDrawable(R.drawable.ic_launcher);
        // RichText parses the prepared content and renders it into tv. It fixes images
        // automatically, plays animated images, grays images when the one-key gray theme is on and
        // scales images center-inside. The listener below receives every tapped URL.
        RichText.from(content)
                .autoFix(true)
                .autoPlay(true)
                .grayImages(themeData.isOneKeyGray)
                .scaleType(ImageHolder.ScaleType.center_inside)
                .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                .urlClick(new OnUrlClickListener() {
                    @Override
                    public boolean urlClicked(String url) {
                        // A configuration flag gates native routing. When it is off, every tapped
                        // URL opens in the in-app web view. Each branch ends by returning true, so
                        // RichText treats every click as handled.
                        if (ReaderApplication.getInstace().configBean.ListFunctionSetting.isOpenIntentActivity) {
                            // Worked example: "…/askPlusColumn?newsid=123_4?version=2" loses its
                            // version suffix, leaving "…/askPlusColumn?newsid=123_4". The text
                            // after "askPlusColumn?" is "newsid=123_4", which becomes "123_4" once
                            // "newsid=" is removed and splits into "123" and "4". news_id is 123
                            // and the part after the underscore is ignored. A URL without
                            // "askPlusColumn?" or with a non-numeric id throws, and the catch
                            // below opens the full URL in the web view instead.
                            if (url.contains("askPlusColumn")) {
                                try {
                                    String strurl = url;
                                    if (url.contains("?version")) {
                                        strurl = url.split("\\?version")[0];
                                    }
                                    String urlArr = strurl.split("askPlusColumn\\?")[1]
                                            .replace("newsid=", "");
                                    String[] id = urlArr.split("_");

                                    Intent BMIntent = new Intent(context, QuaneRioPlusDetailActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("news_id", Integer.parseInt(id[0]));
                                    bundle.putString("news_title", "问答");
                                    BMIntent.putExtras(bundle);
                                    context.startActivity(BMIntent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", url);
                                    bundle.putString("columnName", "");
                                    bundle.putBoolean("isShowShare", false);
                                    ArticleNavigator.openWebView(context, bundle);
                                }
                            } else if (url.contains("topicColumn")) { //话题
                                new StringBuilder().append("=====>").append(url);
                                // The URL is kept whole here so its "?" parameters can be parsed,
                                // and strurl is what the later checks and the fallback use.
                                String strurl = url;
                                try {
                                    String strurl1 = strurl;
                                    // Anything from "?version" onward is cut off first, so a
                                    // version parameter cannot reach the id or type parsing that
                                    // follows.
                                    if (strurl.contains("?version")) {
                                        strurl1 = strurl.split("\\?version")[0];
                                    }
                                    // The type defaults to 1. "?topicDetailType=2&version=5" gives
                                    // 2, because the value is taken from before "&version".
                                    // "?topicDetailType=3" with no further parameter gives 3, and
                                    // an empty value after the equals sign keeps 1. A non-numeric
                                    // value throws and falls to the web-view fallback.
                                    int topicDetailType = 1;
                                    if (strurl1.contains("?topicDetailType")) {
                                        String[] urlArray = strurl1.split("\\?topicDetailType=");
                                        strurl1 = urlArray[0];
                                        if (urlArray[1].contains("&version")) {
                                            String[] urlArray1 = urlArray[1].split("&version");
                                            new StringBuilder().append("====>").append(urlArray1[0]);
                                            topicDetailType = Integer.parseInt(urlArray1[0]);
                                        } else {
                                            topicDetailType = StringUtils.isEmpty(urlArray[1]) ? 1 : Integer.parseInt(urlArray[1]);
                                        }
                                    }
                                    // Takes the path after "topicColumn/" and splits it on "/".
                                    // The first segment is never read; the second is the topic id
                                    // and the third the discussion id. For example,
                                    // "…/topicColumn/a/12/34" gives segments "a", "12" and "34".
                                    String urlArr = strurl1.split("topicColumn/")[1]
                                            .replace("topicColumn/", "");
                                    String[] id = urlArr.split("/");
                                    String keyword = "{";
                                    String topicId = "";
                                    String discussId = "";
                                    // With three or more segments, "a/12/34" yields topicId "12",
                                    // discussId "34" and keyword
                                    // "{topicDetailID:12,discussID:34}". With two, "a/12" yields
                                    // "{topicDetailID:12}". With a single segment no id is read,
                                    // and the keyword stays as the opening brace. Each parseInt
                                    // result is discarded, but a non-numeric id throws and so
                                    // sends the URL to the fallback.
                                    if (id.length >= 3) {
                                        for (int i = 0; i < id.length; i++) {
                                            String s = id[i];
                                            if (i == 1) {
                                                Integer.parseInt(id[1]);
                                                topicId = id[1];
                                                keyword = keyword + "topicDetailID:" + id[1];
                                            } else if (i == 2) {
                                                Integer.parseInt(id[2]);
                                                discussId = id[2];
                                                keyword = keyword + ",discussID:" + id[2] + "}";
                                            }
                                        }
                                    } else {
                                        for (int i = 0; i < id.length; i++) {
                                            String s = id[i];
                                            if (i == 1) {
                                                Integer.parseInt(id[1]);
                                                topicId = id[1];
                                                keyword = keyword + "topicDetailID:" + id[1] + "}";
                                            }
                                        }
                                    }
                                    // The NewColumn and its keyword are put into an intent only in
                                    // the single-topic branch. The discussion branch sends only
                                    // the ids and fixed titles.
                                    NewColumn column = new NewColumn();
                                    column.keyword = keyword;
                                    if (id.length >= 3) {
                                        // Three or more segments open the discussion detail
                                        // screen. discussId is parsed again here, because that
                                        // screen takes it as an int while the topic id is passed
                                        // as a string.
                                        Intent intent = new Intent(context, TopicDiscussDetailFragmentActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("topicTitle", "话题");
                                        bundle.putString("topicID", topicId);
                                        bundle.putInt("discussID", Integer.parseInt(discussId));
                                        bundle.putString("newsTitle", "话题");
                                        bundle.putString("columnFullName", "话题");
                                        bundle.putBoolean("isFromTopicDetail", true);
                                        intent.putExtras(bundle);
                                        context.startActivity(intent);
                                    } else {
                                        // linkUrl keeps the original URL, including its query,
                                        // because strurl is never shortened. The column id is
                                        // fixed at 0, and the parsed topicDetailType travels
                                        // alongside the column.
                                        column.linkUrl = strurl;
                                        column.columnID = 0;
                                        Intent intent = new Intent(context, TopicPlusColumnDetailActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("column", column);
                                        bundle.putString("topicTitle", "话题");
                                        bundle.putInt("topicDetailType", topicDetailType);
                                        intent.putExtras(bundle);
                                        context.startActivity(intent);
                                    }

                                } catch (Exception e) {
                                    // Any parse or index failure in the topic branch ends here and
                                    // opens the untouched URL in the in-app web view, so a
                                    // malformed link still shows something.
                                    e.printStackTrace();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", strurl);
                                    bundle.putString("columnName", "");
                                    bundle.putBoolean("isShowShare", false);
                                    ArticleNavigator.openWebView(context, bundle);
                                }
                            } else {
                                // URLs that match neither native pattern open in the in-app web
                                // view with an empty column name and no share button.
                                Bundle bundle = new Bundle();
                                bundle.putString("url", url);
                                bundle.putString("columnName", "");
                                bundle.putBoolean("isShowShare", false);
                                ArticleNavigator.openWebView(context, bundle);
                            }
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", url);
                            bundle.putString("columnName", "");
                            bundle.putBoolean("isShowShare", false);
                            ArticleNavigator.openWebView(context, bundle);
                        }
                        return true;
                    }
                })
                .into(tv, context);

        // The final rewritten content is kept in a local variable so the listener below can test
        // it on every draw.
        String html = content;
        // Runs before each draw of this TextView until it has hidden the lines once, or the view is
        // bound again, when it removes itself. It returns true so drawing is never cancelled.
        ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The tag always holds the listener from the latest bind. A listener left over
                // from an earlier bind sees a different tag, removes itself and lets the draw go
                // ahead, so it cannot trim text that belongs to another entry.
                if (tv.getTag(R.id.living_list_item_content) != this) {
                    tv.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
                // Trimming applies only to content that contains "<p" and does not contain "rgb".
                // For such content, laid out as 5 lines, the TextView is capped at 3 lines.
                // Trimming waits until layout has produced more than one line, and the listener
                // then removes itself so the cap is applied once.
                if (!html.contains("rgb") && html.contains("<p")) {
                    int lineCnt = tv.getLineCount();
                    int lineHeight = tv.getLineHeight();
                    int height = tv.getHeight();
                    if (lineCnt > 1) {
                        tv.setMaxLines(lineCnt - 2);//去掉最后两行
                        tv.getViewTreeObserver().removeOnPreDrawListener(this);
                    }
                }
                return true;
            }
        };
        // Setting the tag before adding the listener is what lets any older listener still
        // attached to this TextView detect that it is stale.
        tv.setTag(R.id.living_list_item_content, preDrawListener);
        tv.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so the RecyclerView shows nothing instead of failing before
        // setEntities is called.
        return entities == null ? 0 : entities.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Counts only the picture URLs. Null attachments, a null list or an empty list give type
        // 0, one picture gives 1, two give 2 and three or more give 3. Video attachments never
        // change the type.
        LivingResponse.MainEntity.AttachmentsEntity attachments = entities.get(position).getAttachments();
        if (attachments==null||attachments.getPics() == null) {
            lastItemType = typeNoPic;
        } else {
            int size = attachments.getPics().size();
            if (size == 1) {
                lastItemType = typeOnePic;
            } else if (size == 2) {
                lastItemType = typeTwoPics;
            } else if (size>2) {
                lastItemType = typeGrid;
            }else {
                lastItemType = typeNoPic;
            }
        }
        return lastItemType;
    }

    /**
     * Returns "" instead of failing when the attachments, the link list or the requested index is
     * missing. For example, with one link, index 1 gives "". Callers then hide the link bar
     * because the value is blank.
     */
    private String picLinkAt(LivingResponse.MainEntity entity, int index) {
        LivingResponse.MainEntity.AttachmentsEntity attachments = entity.getAttachments();
        if (attachments == null || attachments.getPicLinks() == null || attachments.getPicLinks().size() <= index) {
            return "";
        }
        return attachments.getPicLinks().get(index);
    }

    /**
     * Pairs each picture with the link at the same index, and skips pictures beyond the end of the
     * link list. With 3 pictures and 2 links the result holds 2 beans. If the link list is null,
     * the result is empty even when pictures exist. That empty list also leaves the gallery taps
     * and the grid without images.
     */
    public ArrayList<LivingPicDetailsBean> getPicDetails(int position) {
        ArrayList<LivingPicDetailsBean> picDetails = new ArrayList<>();
        LivingResponse.MainEntity.AttachmentsEntity attachments = entities.get(position).getAttachments();
        if (attachments==null||attachments.getPics() == null||attachments.getPicLinks()==null)
            return picDetails;
        for (int j = 0; j < attachments.getPics().size(); j++) {
            String s = attachments.getPics().get(j);
            if (attachments.getPicLinks().size()>j) {
                String picLink = attachments.getPicLinks().get(j);
                LivingPicDetailsBean livingPicDetailsBean = new LivingPicDetailsBean(s, picLink);
                picDetails.add(j, livingPicDetailsBean);

            }
        }

        return picDetails;
    }

    /**
     * Swaps in a new list, drops the cached heights tied to the old one and rebinds every row.
     */
    public void setEntities(ArrayList<LivingResponse.MainEntity> entities) {
        this.entities = entities;
        heightCache.clear();
        this.notifyDataSetChanged();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // picDetails is computed once here and captured by this bind's click listeners, so the
        // gallery opens with the pictures this row was bound with.
        final LivingResponse.MainEntity entity = entities.get(position);
        LivingResponse.MainEntity.AttachmentsEntity attachments = entity.getAttachments();
        ArrayList<LivingPicDetailsBean> picDetails = getPicDetails(position);
        // Both placeholder files are checked and decoded from disk on every bind of every row, so
        // a theme placeholder that appears on disk is picked up on the next bind.
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(StoragePaths.placeholderDir + "/bitmap_md169.png").exists()) {
            placeholderDrawable169 = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.placeholderDir + "/bitmap_md169.png"));
        } else {
            placeholderDrawable169 = context.getResources().getDrawable(R.drawable.holder_big_169);
        }
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(StoragePaths.placeholderDir + "/bitmap_md43.png").exists()) {
            placeholderDrawable43 = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.placeholderDir + "/bitmap_md43.png"));
        } else {
            placeholderDrawable43 = context.getResources().getDrawable(R.drawable.holder_big_43);
        }
        dialogColor= ReaderApplication.getInstace().dialogColor;
        // The type is computed again from the entry, not taken from the holder, and the cast in
        // each branch relies on it matching the type used when the holder was created.
        switch (getItemViewType(position)) {
            case typeNoPic:
                ViewNoPicHolder viewNoPicHolder = (ViewNoPicHolder) holder;
                // The label and the user name are concatenated directly. For type 3 this gives the
                // custom source, a full-width colon and then the name.
                viewNoPicHolder.living_list_user_type.setText(getUserTypeLabel(entity) + entity.getUserName());
                // The same publish time fills two views, one formatted as a time and one as a
                // date. The date view's visibility is decided by the day-grouping block at the end
                // of this method.
                viewNoPicHolder.livingListItemTime.setText(DateUtil.formatTime(entity.getPublishTime()));
                viewNoPicHolder.livingListItemPushtime.setText(DateUtil.formatDate(entity.getPublishTime()));
                // Only &lt; and &gt; are turned back into angle brackets. Other entities such as
                // &amp; stay as they are in the HTML passed on.
                String noPicHtml = entity.getContent().replaceAll("&lt;", "<").replaceAll("&gt;", ">");
                // Content containing "text-align: justify" goes to the WebView, which is shown
                // while the TextView is hidden. Everything else takes the RichText path with the
                // WebView frame hidden, so exactly one of the two is visible.
                if (noPicHtml.contains("text-align: justify")) {
                    viewNoPicHolder.webviewFrameLayout.setVisibility(View.VISIBLE);
                    viewNoPicHolder.livingListItemContent.setVisibility(View.GONE);
                    loadWebContent(viewNoPicHolder.webviewFrameLayout, noPicHtml, position);
                } else {
                    int mGravity;
                    // "text-align: right" is tested before center. Content that mentions both is
                    // aligned right, and content with neither is aligned left.
                    if (noPicHtml.contains("text-align: right")) {
                        mGravity = Gravity.RIGHT;
                    } else if (noPicHtml.contains("text-align: center")) {
                        mGravity = Gravity.CENTER;
                    } else {
                        mGravity = Gravity.LEFT;
                    }
                    viewNoPicHolder.webviewFrameLayout.setVisibility(View.GONE);
                    viewNoPicHolder.livingListItemContent.setVisibility(View.VISIBLE);
                    viewNoPicHolder.livingListItemContent.setGravity(mGravity);
                    setHtmlText(noPicHtml, viewNoPicHolder.livingListItemContent);
                }
                // The copy uses the entry's raw content, still escaped, not the rewritten HTML.
                // The listener is attached even when the TextView is hidden in favour of the
                // WebView.
                viewNoPicHolder.livingListItemContent.setOnLongClickListener(new LongPressCopyListener(entity.getContent()));
                // The avatar loads only when a face URL exists and the activity is alive.
                // Otherwise the default head image is set, which also replaces any avatar left by
                // a recycled row.
                if (!StringUtils.isEmpty(entity.faceUrl) && activity != null && !activity.isDestroyed()) {
                    Glide.with(context)
                            .load(entity.faceUrl)
                            .centerCrop()
                            .placeholder(R.drawable.live_default_user_head)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(viewNoPicHolder.livingListItemHead);
                    // The grayscale filter is applied to the view itself right after the load is
                    // started, so it also affects the placeholder while the image is loading.
                    if (themeData.themeGray == 1) {
                        ImageFilters.applyGrayscale(viewNoPicHolder.livingListItemHead);
                    }
                } else {
                    viewNoPicHolder.livingListItemHead.setImageResource(R.drawable.live_default_user_head);
                }
                // The video frame shows only when the entry has at least one video and at least
                // one video thumbnail. A video without any thumbnail hides the frame entirely.
                if (attachments != null && attachments.getVideos() != null && attachments.getVideos().size() > 0) {
                    if (attachments.getVideoPics() != null && attachments.getVideoPics().size() > 0) {
                        viewNoPicHolder.flLivingListItemVideo.setVisibility(View.VISIBLE);
                        // Logs the whole thumbnail list as a warning-level message each time a row
                        // with a video thumbnail is bound.
                        Logger2.warn("videopic", "videopic:" + attachments.getVideoPics());
                        if (!StringUtils.isEmpty(attachments.getVideoPics().get(0)) && context != null) {
                            if (activity == null || activity.isDestroyed()) {
                                viewNoPicHolder.livingListItemVideo.setImageDrawable(placeholderDrawable169);
                            } else {
                                // Loads the first thumbnail with a query appended that asks for a
                                // 480 by 270 fill resize, auto orientation and webp format. It is
                                // cropped to the view over the 16:9 placeholder.
                                Glide.with(context).load(attachments.getVideoPics().get(0).toString() + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,1/format,webp")
                                        .centerCrop()
                                        .placeholder(placeholderDrawable169)
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .into(viewNoPicHolder.livingListItemVideo);
                                if (themeData.themeGray == 1) {
                                    ImageFilters.applyGrayscale(viewNoPicHolder.livingListItemVideo);
                                }
                            }
                        } else {
                            viewNoPicHolder.livingListItemVideo.setImageDrawable(placeholderDrawable169);
                        }
                    } else {
                        viewNoPicHolder.flLivingListItemVideo.setVisibility(View.GONE);
                    }
                } else {
                    viewNoPicHolder.flLivingListItemVideo.setVisibility(View.GONE);
                }
                // The tap handler is attached whatever the video state is. It reads the first
                // video URL from the entry only when tapped and passes it to the video screen as
                // "url".
                viewNoPicHolder.livingListItemVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String url = entity.getAttachments().getVideos().get(0).toString();
                        Intent intent = new Intent();
                        intent.setClass(context, VideoBraviZoViewActivity.class);
                        intent.putExtra("url", url);
                        context.startActivity(intent);
                    }
                });
                break;
            case typeOnePic:
                ViewOnePicHolder viewOnePicHolder = (ViewOnePicHolder) holder;
                viewOnePicHolder.living_list_user_type.setText(getUserTypeLabel(entity) + entity.getUserName());
                viewOnePicHolder.livingListItemTime.setText(DateUtil.formatTime(entity.getPublishTime()));
                viewOnePicHolder.livingListItemPushtime.setText(DateUtil.formatDate(entity.getPublishTime()));
                String onePicHtml = entity.getContent().replaceAll("&lt;", "<").replaceAll("&gt;", ">");
                if (onePicHtml.contains("text-align: justify")) {
                    viewOnePicHolder.webviewFrameLayout.setVisibility(View.VISIBLE);
                    viewOnePicHolder.livingListItemContent.setVisibility(View.GONE);
                    loadWebContent(viewOnePicHolder.webviewFrameLayout, onePicHtml, position);
                } else {
                    int mGravity;
                    if (onePicHtml.contains("text-align: right")) {
                        mGravity = Gravity.RIGHT;
                    } else if (onePicHtml.contains("text-align: center")) {
                        mGravity = Gravity.CENTER;
                    } else {
                        mGravity = Gravity.LEFT;
                    }
                    viewOnePicHolder.webviewFrameLayout.setVisibility(View.GONE);
                    viewOnePicHolder.livingListItemContent.setVisibility(View.VISIBLE);
                    viewOnePicHolder.livingListItemContent.setGravity(mGravity);
                    setHtmlText(onePicHtml, viewOnePicHolder.livingListItemContent);
                }
                viewOnePicHolder.livingListItemContent.setOnLongClickListener(new LongPressCopyListener(entity.getContent()));
                if (!StringUtils.isEmpty(entity.faceUrl)&&context != null&&activity != null && !activity.isDestroyed()) {
                    Glide.with(context)
                            .load(entity.faceUrl)
                            .centerCrop()
                            .placeholder(R.drawable.live_default_user_head)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(viewOnePicHolder.livingListItemHead);
                    if (themeData.themeGray == 1) {
                        ImageFilters.applyGrayscale(viewOnePicHolder.livingListItemHead);
                    }
                } else {
                    viewOnePicHolder.livingListItemHead.setImageResource(R.drawable.live_default_user_head);
                }
                // The first picture URL is read before the null check on attachments below. Type 1
                // is only chosen when the picture list holds exactly one entry.
                String url0 = entity.getAttachments().getPics().get(0);
                if (entity.getAttachments() != null) {
                    String picLink0 = picLinkAt(entity, 0);
                    if (!StringUtils.isEmpty(url0)) {
                        if (viewOnePicHolder != null && viewOnePicHolder.livingListItemPic1!=null&&context != null && activity != null && !activity.isDestroyed()) {
                            // When screenWidth is still 0, the load is posted to the image view's
                            // message queue as an ImageLoadTask carrying the holder, the URL, the
                            // entry and the first link. In that case the Glide call with the
                            // sizing listener below is skipped.
                            if (screenWidth == 0) {
                                viewOnePicHolder.livingListItemPic1.post(new ImageLoadTask(DetailLivingListAdapter.this, holder, url0, entity,picLink0));
                            } else {
                                Glide.with(context)
                                        .load(url0)
                                        .listener(new RequestListener<Drawable>() {
                                            @Override
                                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                return false;
                                            }

                                            @Override
                                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                // The view is sized from the picture's stored
                                                // dimensions, not the decoded bitmap. With pic1width
                                                // 800, pic1height 600 and screenWidth 1080, the
                                                // ratio is 1.333 and the height is 1080 / 1.333 =
                                                // 810.
                                                float ratio = (float) entity.getAttachments().getPic1width() / entity.getAttachments().getPic1height();
                                                int height = (int) (screenWidth / ratio);
                                                ViewGroup.LayoutParams layoutParams = ((ViewOnePicHolder) holder).livingListItemPic1.getLayoutParams();

                                                layoutParams.width = screenWidth;
                                                layoutParams.height = height;
                                                ((ViewOnePicHolder) holder).livingListItemPic1.setLayoutParams(layoutParams);
                                                ((ViewOnePicHolder) holder).bottom_link_layout.setVisibility(!StringUtils.isBlank(picLink0) ? View.VISIBLE : View.GONE);
                                                // Returning false lets Glide go on to set the
                                                // drawable on the target. Returning false on failure
                                                // lets its normal failure handling run.
                                                return false;
                                            }
                                        })
                                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                        .into(viewOnePicHolder.livingListItemPic1);

                            }
                            // Gray mode filters the picture view whether its load was started
                            // directly or posted as a task.
                            if (themeData.themeGray == 1) {
                                ImageFilters.applyGrayscale(viewOnePicHolder.livingListItemPic1);
                            }
                            //添加超链接信息
                            viewOnePicHolder.bottom_link_layout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", picLink0);
                                    bundle.putString("columnName", "");
                                    bundle.putBoolean("isShowShare", false);
                                    ArticleNavigator.openWebView(context, bundle);
                                }
                            });
                        }
                    } else {
                        // With an empty first URL the slot shows the 16:9 placeholder, and no link
                        // listener is attached during this bind.
                        viewOnePicHolder.livingListItemPic1.setImageDrawable(placeholderDrawable169);
                    }

                }

                // Opens the gallery at index 0 with the paired picture list. Nothing happens when
                // no picture had a matching link, because picDetails is empty then.
                viewOnePicHolder.livingListItemPic1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (picDetails!=null&&picDetails.size()>0) {
                            Intent intent = new Intent(context, ImageGalleryActivityNew.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("position", 0);
                            bundle.putSerializable("urls", picDetails);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    }
                });

                if (attachments != null && attachments.getVideos() != null && attachments.getVideos().size() > 0) {
                    if (attachments.getVideoPics() != null && attachments.getVideoPics().size() > 0) {
                        viewOnePicHolder.flLivingListItemVideo.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(attachments.getVideoPics().get(0)) && context != null) {
                            if (activity == null || activity.isDestroyed()) {
                                viewOnePicHolder.livingListItemVideo.setImageDrawable(placeholderDrawable169);
                            } else {
                                Glide.with(context).load(attachments.getVideoPics().get(0).toString() + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,1/format,webp")
                                        .centerCrop()
                                        .placeholder(placeholderDrawable169)
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .into(viewOnePicHolder.livingListItemVideo);
                                if (themeData.themeGray == 1) {
                                    ImageFilters.applyGrayscale(viewOnePicHolder.livingListItemVideo);
                                }
                            }
                        } else {
                            viewOnePicHolder.livingListItemVideo.setImageDrawable(placeholderDrawable169);
                        }
                    } else {
                        viewOnePicHolder.flLivingListItemVideo.setVisibility(View.GONE);
                    }
                } else {
                    viewOnePicHolder.flLivingListItemVideo.setVisibility(View.GONE);
                }
                viewOnePicHolder.livingListItemVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = entity.getAttachments().getVideos().get(0).toString();
                        Intent intent = new Intent();
                        intent.setClass(context, VideoBraviZoViewActivity.class);
                        intent.putExtra("url", url);
                        context.startActivity(intent);
                    }
                });
                break;
            case typeTwoPics:
                ViewTwoPicsHolder viewTwoPicsHolder = (ViewTwoPicsHolder) holder;
                viewTwoPicsHolder.living_list_user_type.setText(getUserTypeLabel(entity) + entity.getUserName());
                viewTwoPicsHolder.livingListItemTime.setText(DateUtil.formatTime(entity.getPublishTime()));
                viewTwoPicsHolder.livingListItemPushtime.setText(DateUtil.formatDate(entity.getPublishTime()));
                String twoPicsHtml = entity.getContent().replaceAll("&lt;", "<").replaceAll("&gt;", ">");
                if (twoPicsHtml.contains("text-align: justify")) {
                    viewTwoPicsHolder.webviewFrameLayout.setVisibility(View.VISIBLE);
                    viewTwoPicsHolder.livingListItemContent.setVisibility(View.GONE);
                    loadWebContent(viewTwoPicsHolder.webviewFrameLayout, twoPicsHtml, position);
                } else {
                    int mGravity;
                    if (twoPicsHtml.contains("text-align: right")) {
                        mGravity = Gravity.RIGHT;
                    } else if (twoPicsHtml.contains("text-align: center")) {
                        mGravity = Gravity.CENTER;
                    } else {
                        mGravity = Gravity.LEFT;
                    }
                    viewTwoPicsHolder.webviewFrameLayout.setVisibility(View.GONE);
                    viewTwoPicsHolder.livingListItemContent.setVisibility(View.VISIBLE);
                    viewTwoPicsHolder.livingListItemContent.setGravity(mGravity);
                    setHtmlText(twoPicsHtml, viewTwoPicsHolder.livingListItemContent);
                }
                viewTwoPicsHolder.livingListItemContent.setOnLongClickListener(new LongPressCopyListener(entity.getContent()));
                // The head icon set here is replaced right away by either the Glide load or the
                // default head image below.
                viewTwoPicsHolder.livingListItemHead.setImageResource(R.drawable.live_item_head_icon);
                if (!StringUtils.isEmpty(entity.faceUrl) && context != null && activity != null && !activity.isDestroyed()) {
                    Glide.with(context).load(entity.faceUrl)
                            .centerCrop()
                            .placeholder(R.drawable.live_default_user_head)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(viewTwoPicsHolder.livingListItemHead);
                    if (themeData.themeGray == 1) {
                        ImageFilters.applyGrayscale(viewTwoPicsHolder.livingListItemHead);
                    }
                } else {
                    viewTwoPicsHolder.livingListItemHead.setImageResource(R.drawable.live_default_user_head);
                }
                // The first picture and its link are read by index, which holds because type 2
                // means exactly two picture URLs.
                String url0_2 = entity.getAttachments().getPics().get(0);
                String picLink0_2 = picLinkAt(entity, 0);
                if (!StringUtils.isEmpty(url0_2) && context != null && activity != null && !activity.isDestroyed()) {
                    // Requests a 240 by 180 fill resize with auto orientation. URLs ending in
                    // ".gif" or ".GIF" get the same query without the webp conversion step.
                    Glide.with(context).load(url0_2 + (url0_2 != null && (url0_2.endsWith(".gif") || url0_2.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp"))
                            .centerCrop()
                            .placeholder(placeholderDrawable43)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(viewTwoPicsHolder.livingListItemPic1);
                    if (themeData.themeGray == 1) {
                        ImageFilters.applyGrayscale(viewTwoPicsHolder.livingListItemPic1);
                    }
                    // The first link bar is shown only when the first picture loaded and has a
                    // non-blank link. When the picture falls back to the placeholder, the bar
                    // keeps whatever visibility the recycled row last gave it.
                    viewTwoPicsHolder.bottom_link_layout1.setVisibility(!StringUtils.isBlank(picLink0_2) ? View.VISIBLE : View.GONE);
                } else {
                    viewTwoPicsHolder.livingListItemPic1.setImageDrawable(placeholderDrawable43);
                }
                // As with the first picture, this index is safe because type 2 guarantees two
                // picture URLs.
                String url1_2 = entity.getAttachments().getPics().get(1);

                // The second picture's link bar and image load run only when a second picture URL
                // exists. Otherwise the second slot shows the 4:3 placeholder.
                if (!StringUtils.isEmpty(url1_2)) {
                    String s = picLinkAt(entity, 1);
                    if (!StringUtils.isEmpty(url1_2) && context != null && activity != null && !activity.isDestroyed()) {
                        Glide.with(context).load(url1_2 + (url1_2 != null && (url1_2.endsWith(".gif") || url1_2.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp"))
                                .centerCrop()
                                .placeholder(placeholderDrawable43)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(viewTwoPicsHolder.livingListItemPic2);
                        if (themeData.themeGray == 1) {
                            ImageFilters.applyGrayscale(viewTwoPicsHolder.livingListItemPic2);
                        }
                        // The second link bar's visibility follows the link at index 1, which
                        // picLinkAt reads as "" when the link list is shorter.
                        viewTwoPicsHolder.bottom_link_layout2.setVisibility(!StringUtils.isBlank(s) ? View.VISIBLE : View.GONE);
                    }
                } else {
                    viewTwoPicsHolder.livingListItemPic2.setImageDrawable(placeholderDrawable43);
                }
                // Both pictures open the same gallery list, at index 0 here and index 1 below.
                // With fewer than two paired pictures, index 1 points past the end of that list.
                viewTwoPicsHolder.livingListItemPic1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (picDetails!=null&&picDetails.size()>0) {
                            Intent intent = new Intent(context, ImageGalleryActivityNew.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("position", 0);
                            bundle.putSerializable("urls", picDetails);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    }
                });
                viewTwoPicsHolder.livingListItemPic2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (picDetails!=null&&picDetails.size()>0) {
                            Intent intent = new Intent(context, ImageGalleryActivityNew.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("position", 1);
                            bundle.putSerializable("urls", picDetails);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    }
                });
                viewTwoPicsHolder.bottom_link_layout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", picLink0_2);
                        bundle.putString("columnName", "");
                        bundle.putBoolean("isShowShare", false);
                        ArticleNavigator.openWebView(context, bundle);
                    }
                });
                // This handler reads the second link from the entry at tap time and sends "" when
                // the list holds one link or none.
                viewTwoPicsHolder.bottom_link_layout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = "";
                        if (entity.getAttachments().getPicLinks().size() > 1) {
                            url = entity.getAttachments().getPicLinks().get(1);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        bundle.putString("columnName", "");
                        bundle.putBoolean("isShowShare", false);
                        ArticleNavigator.openWebView(context, bundle);
                    }
                });
                if (attachments != null && attachments.getVideos() != null && attachments.getVideos().size() > 0) {
                    if (attachments.getVideoPics() != null && attachments.getVideoPics().size() > 0) {
                        viewTwoPicsHolder.flLivingListItemVideo.setVisibility(View.VISIBLE);
                        // The grid and two-picture rows test the thumbnail URL and the activity
                        // state together. When either fails they show the placeholder, unlike the
                        // first two row types, which test them separately.
                        if (!StringUtils.isEmpty(attachments.getVideoPics().get(0)) && context != null && activity != null && !activity.isDestroyed()) {
                            Glide.with(context).load(attachments.getVideoPics().get(0).toString() + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,1/format,webp")
                                    .centerCrop()
                                    .placeholder(placeholderDrawable169)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .into(viewTwoPicsHolder.livingListItemVideo);
                            if (themeData.themeGray == 1) {
                                ImageFilters.applyGrayscale(viewTwoPicsHolder.livingListItemVideo);
                            }
                        } else {
                            viewTwoPicsHolder.livingListItemVideo.setImageDrawable(placeholderDrawable169);
                        }
                    } else {
                        viewTwoPicsHolder.flLivingListItemVideo.setVisibility(View.GONE);
                    }
                } else {
                    viewTwoPicsHolder.flLivingListItemVideo.setVisibility(View.GONE);
                }
                viewTwoPicsHolder.livingListItemVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = entity.getAttachments().getVideos().get(0).toString();
                        Intent intent = new Intent();
                        intent.setClass(context, VideoBraviZoViewActivity.class);
                        intent.putExtra("url", url);
                        context.startActivity(intent);
                    }
                });
                break;
            case typeGrid:
                ViewGridHolder viewGridHolder = (ViewGridHolder) holder;
                viewGridHolder.living_list_user_type.setText(getUserTypeLabel(entity) + entity.getUserName());
                viewGridHolder.livingListItemTime.setText(DateUtil.formatTime(entity.getPublishTime()));
                viewGridHolder.livingListItemPushtime.setText(DateUtil.formatDate(entity.getPublishTime()));
                String gridHtml = entity.getContent().replaceAll("&lt;", "<").replaceAll("&gt;", ">");
                if (gridHtml.contains("text-align: justify")) {
                    viewGridHolder.webviewFrameLayout.setVisibility(View.VISIBLE);
                    viewGridHolder.livingListItemContent.setVisibility(View.GONE);
                    loadWebContent(viewGridHolder.webviewFrameLayout, gridHtml, position);
                } else {
                    int mGravity;
                    if (gridHtml.contains("text-align: right")) {
                        mGravity = Gravity.RIGHT;
                    } else if (gridHtml.contains("text-align: center")) {
                        mGravity = Gravity.CENTER;
                    } else {
                        mGravity = Gravity.LEFT;
                    }
                    viewGridHolder.webviewFrameLayout.setVisibility(View.GONE);
                    viewGridHolder.livingListItemContent.setVisibility(View.VISIBLE);
                    viewGridHolder.livingListItemContent.setGravity(mGravity);
                    setHtmlText(gridHtml, viewGridHolder.livingListItemContent);
                }
                viewGridHolder.livingListItemContent.setOnLongClickListener(new LongPressCopyListener(entity.getContent()));
                viewGridHolder.livingListItemHead.setImageResource(R.drawable.live_item_head_icon);


                // A new grid adapter is built on every bind, from a fresh paired list, so the grid
                // shows only pictures that have a matching link entry.
                viewGridHolder.livingListItemCommentGridview.setAdapter(new LivingGridImageAdapter(context, getPicDetails(position)));
                if (!StringUtils.isEmpty(entity.faceUrl) && context != null && activity != null && !activity.isDestroyed()) {
                    Glide.with(context)
                            .load(entity.faceUrl)
                            .centerCrop()
                            .placeholder(R.drawable.live_default_user_head)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(viewGridHolder.livingListItemHead);
                    if (themeData.themeGray == 1) {
                        ImageFilters.applyGrayscale(viewGridHolder.livingListItemHead);
                    }
                } else {
                    viewGridHolder.livingListItemHead.setImageResource(R.drawable.live_default_user_head);
                }
                // The position parameter here is the grid cell index, which hides the adapter
                // position. The gallery therefore opens at the tapped cell.
                viewGridHolder.livingListItemCommentGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (picDetails!=null&&picDetails.size()>0) {
                            Intent intent = new Intent(context, ImageGalleryActivityNew.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("position", position);
                            bundle.putSerializable("urls", picDetails);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    }
                });

                if (attachments != null && attachments.getVideos() != null && attachments.getVideos().size() > 0) {
                    if (attachments.getVideoPics() != null && attachments.getVideoPics().size() > 0) {
                        viewGridHolder.flLivingListItemVideo.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(attachments.getVideoPics().get(0)) && context != null && activity != null && !activity.isDestroyed()) {
                            Glide.with(context).load(attachments.getVideoPics().get(0).toString() + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,1/format,webp")
                                    .centerCrop()
                                    .placeholder(placeholderDrawable169)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .into(viewGridHolder.livingListItemVideo);
                            if (themeData.themeGray == 1) {
                                ImageFilters.applyGrayscale(viewGridHolder.livingListItemVideo);
                            }
                        } else {
                            // A missing thumbnail URL sets the bundled 16:9 drawable as the view's
                            // background, not its image.
                            viewGridHolder.livingListItemVideo.setBackgroundResource(R.drawable.holder_big_169);
                        }
                    } else {
                        viewGridHolder.flLivingListItemVideo.setVisibility(View.GONE);
                    }
                } else {
                    viewGridHolder.flLivingListItemVideo.setVisibility(View.GONE);
                }
                viewGridHolder.livingListItemVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = entity.getAttachments().getVideos().get(0).toString();
                        Intent intent = new Intent();
                        intent.setClass(context, VideoBraviZoViewActivity.class);
                        intent.putExtra("url", url);
                        context.startActivity(intent);
                    }
                });
                break;
        }
        // The first row always starts a day. The date and its marker are shown, the v0 and v1
        // dashed lines become INVISIBLE so they still take up space, and the top margin is 0 dp.
        if (position == 0) {
            switch (getItemViewType(position)) {
                case typeNoPic:
                    ViewNoPicHolder viewNoPicHolder = (ViewNoPicHolder) holder;
                    viewNoPicHolder.livingListItemPushtime.setVisibility(View.VISIBLE);
                    viewNoPicHolder.noPicIvPush.setVisibility(View.VISIBLE);
                    viewNoPicHolder.noPicIvPush.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(dialogColor)));
                    viewNoPicHolder.noPicIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(dialogColor)));
                    viewNoPicHolder.v1.setVisibility(View.INVISIBLE);
                    viewNoPicHolder.v0.setVisibility(View.INVISIBLE);
                    viewNoPicHolder.v1.setLineColor(dialogColor);
                    viewNoPicHolder.v0.setLineColor(dialogColor);
                    viewNoPicHolder.v2.setLineColor(dialogColor);
                    ViewGroup.MarginLayoutParams layoutParams5 = (ViewGroup.MarginLayoutParams) viewNoPicHolder.llTop.getLayoutParams();
                    layoutParams5.topMargin = DensityUtils.dp2px(context, 0.0f);
                    viewNoPicHolder.llTop.setLayoutParams(layoutParams5);
                    break;
                case typeOnePic:
                    ViewOnePicHolder viewOnePicHolder = (ViewOnePicHolder) holder;

                    viewOnePicHolder.livingListItemPushtime.setVisibility(View.VISIBLE);
                    viewOnePicHolder.onePicIvPush.setVisibility(View.VISIBLE);
                    viewOnePicHolder.onePicIvPush.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(dialogColor)));
                    viewOnePicHolder.onePicIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(dialogColor)));
                    viewOnePicHolder.v1.setVisibility(View.INVISIBLE);
                    viewOnePicHolder.v0.setVisibility(View.INVISIBLE);
                    viewOnePicHolder.v1.setLineColor(dialogColor);
                    viewOnePicHolder.v0.setLineColor(dialogColor);
                    viewOnePicHolder.v2.setLineColor(dialogColor);
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewOnePicHolder.llTop.getLayoutParams();
                    layoutParams.topMargin = DensityUtils.dp2px(context, 0.0f);
                    viewOnePicHolder.llTop.setLayoutParams(layoutParams);

                    break;
                case typeTwoPics:
                    ViewTwoPicsHolder viewTwoPicsHolder = (ViewTwoPicsHolder) holder;
                    viewTwoPicsHolder.livingListItemPushtime.setVisibility(View.VISIBLE);
                    viewTwoPicsHolder.twoPicIvPush.setVisibility(View.VISIBLE);
                    viewTwoPicsHolder.twoPicIvPush.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(dialogColor)));
                    viewTwoPicsHolder.twoPicIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(dialogColor)));
                    viewTwoPicsHolder.v1.setVisibility(View.INVISIBLE);
                    viewTwoPicsHolder.v0.setVisibility(View.INVISIBLE);
                    viewTwoPicsHolder.v1.setLineColor(dialogColor);
                    viewTwoPicsHolder.v0.setLineColor(dialogColor);
                    viewTwoPicsHolder.v2.setLineColor(dialogColor);
                    ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) viewTwoPicsHolder.llTop.getLayoutParams();
                    layoutParams1.topMargin = DensityUtils.dp2px(context, 0.0f);
                    viewTwoPicsHolder.llTop.setLayoutParams(layoutParams1);
                    break;
                case typeGrid:
                    ViewGridHolder viewGridHolder = (ViewGridHolder) holder;
                    viewGridHolder.livingListItemPushtime.setVisibility(View.VISIBLE);
                    viewGridHolder.gridIvPush.setVisibility(View.VISIBLE);
                    viewGridHolder.gridIvPush.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(dialogColor)));
                    viewGridHolder.gridIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(dialogColor)));
                    viewGridHolder.v1.setVisibility(View.INVISIBLE);
                    viewGridHolder.v0.setVisibility(View.INVISIBLE);
                    viewGridHolder.v1.setLineColor(dialogColor);
                    viewGridHolder.v0.setLineColor(dialogColor);
                    viewGridHolder.v2.setLineColor(dialogColor);
                    ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) viewGridHolder.llTop.getLayoutParams();
                    layoutParams2.topMargin = DensityUtils.dp2px(context, 0.0f);
                    viewGridHolder.llTop.setLayoutParams(layoutParams2);
                    break;
            }
        } else {
            // Later rows compare their formatted date with the previous entry's. With "03-05"
            // above and "03-05" here, the header is suppressed; with "03-04" above, it is shown.
            String date = DateUtil.formatDate(entities.get(position - 1).getPublishTime());
            if (DateUtil.formatDate(entity.getPublishTime()).equals(date)) {
                // Same day as the row above: the date and the push marker are GONE, v0 and v1 are
                // GONE so they take no space, and a 3 dp top margin separates the row from the one
                // above. All three lines are still recoloured with dialogColor.
                switch (getItemViewType(position)) {
                    case typeNoPic:
                        ViewNoPicHolder viewNoPicHolder = (ViewNoPicHolder) holder;
                        viewNoPicHolder.livingListItemPushtime.setVisibility(View.GONE);
                        viewNoPicHolder.noPicIvPush.setVisibility(View.GONE);
                        viewNoPicHolder.noPicIvPush.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(dialogColor)));
                        viewNoPicHolder.noPicIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(dialogColor)));
                        viewNoPicHolder.v1.setVisibility(View.GONE);
                        viewNoPicHolder.v0.setVisibility(View.GONE);
                        viewNoPicHolder.v1.setLineColor(dialogColor);
                        viewNoPicHolder.v0.setLineColor(dialogColor);
                        viewNoPicHolder.v2.setLineColor(dialogColor);
                        ViewGroup.MarginLayoutParams layoutParams5 = (ViewGroup.MarginLayoutParams) viewNoPicHolder.llTop.getLayoutParams();
                        layoutParams5.topMargin = DensityUtils.dp2px(context, 3.0f);
                        viewNoPicHolder.llTop.setLayoutParams(layoutParams5);
                        break;
                    case typeOnePic:
                        ViewOnePicHolder viewOnePicHolder = (ViewOnePicHolder) holder;
                        viewOnePicHolder.livingListItemPushtime.setVisibility(View.GONE);
                        viewOnePicHolder.onePicIvPush.setVisibility(View.GONE);
                        viewOnePicHolder.onePicIvPush.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(dialogColor)));
                        viewOnePicHolder.onePicIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(dialogColor)));
                        viewOnePicHolder.v1.setVisibility(View.GONE);
                        viewOnePicHolder.v0.setVisibility(View.GONE);
                        viewOnePicHolder.v1.setLineColor(dialogColor);
                        viewOnePicHolder.v0.setLineColor(dialogColor);
                        viewOnePicHolder.v2.setLineColor(dialogColor);
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewOnePicHolder.llTop.getLayoutParams();
                        layoutParams.topMargin = DensityUtils.dp2px(context, 3.0f);
                        viewOnePicHolder.llTop.setLayoutParams(layoutParams);

                        break;
                    case typeTwoPics:
                        ViewTwoPicsHolder viewTwoPicsHolder = (ViewTwoPicsHolder) holder;
                        viewTwoPicsHolder.livingListItemPushtime.setVisibility(View.GONE);
                        viewTwoPicsHolder.twoPicIvPush.setVisibility(View.GONE);
                        viewTwoPicsHolder.twoPicIvPush.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(dialogColor)));
                        viewTwoPicsHolder.twoPicIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(dialogColor)));
                        viewTwoPicsHolder.v1.setVisibility(View.GONE);
                        viewTwoPicsHolder.v0.setVisibility(View.GONE);
                        viewTwoPicsHolder.v1.setLineColor(dialogColor);
                        viewTwoPicsHolder.v0.setLineColor(dialogColor);
                        viewTwoPicsHolder.v2.setLineColor(dialogColor);
                        ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) viewTwoPicsHolder.llTop.getLayoutParams();
                        layoutParams1.topMargin = DensityUtils.dp2px(context, 3.0f);
                        viewTwoPicsHolder.llTop.setLayoutParams(layoutParams1);
                        break;
                    case typeGrid:
                        ViewGridHolder viewGridHolder = (ViewGridHolder) holder;
                        viewGridHolder.livingListItemPushtime.setVisibility(View.GONE);
                        viewGridHolder.gridIvPush.setVisibility(View.GONE);
                        viewGridHolder.gridIvPush.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(dialogColor)));
                        viewGridHolder.gridIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(dialogColor)));
                        viewGridHolder.v1.setVisibility(View.GONE);
                        viewGridHolder.v0.setVisibility(View.GONE);
                        viewGridHolder.v1.setLineColor(dialogColor);
                        viewGridHolder.v0.setLineColor(dialogColor);
                        viewGridHolder.v2.setLineColor(dialogColor);
                        ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) viewGridHolder.llTop.getLayoutParams();
                        layoutParams2.topMargin = DensityUtils.dp2px(context, 3.0f);
                        viewGridHolder.llTop.setLayoutParams(layoutParams2);
                        break;
                }
            } else {
                // A new day repeats the first-row styling: visible date and marker, INVISIBLE v0
                // and v1 and a 0 dp top margin. Every branch sets every field, so a recycled row
                // keeps no styling from its previous position.
                switch (getItemViewType(position)) {
                    case typeNoPic:
                        ViewNoPicHolder viewNoPicHolder = (ViewNoPicHolder) holder;
                        viewNoPicHolder.livingListItemPushtime.setVisibility(View.VISIBLE);
                        viewNoPicHolder.noPicIvPush.setVisibility(View.VISIBLE);
                        viewNoPicHolder.noPicIvPush.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(dialogColor)));
                        viewNoPicHolder.noPicIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(dialogColor)));
                        viewNoPicHolder.v1.setVisibility(View.INVISIBLE);
                        viewNoPicHolder.v0.setVisibility(View.INVISIBLE);
                        viewNoPicHolder.v1.setLineColor(dialogColor);
                        viewNoPicHolder.v0.setLineColor(dialogColor);
                        viewNoPicHolder.v2.setLineColor(dialogColor);
                        ViewGroup.MarginLayoutParams layoutParams5 = (ViewGroup.MarginLayoutParams) viewNoPicHolder.llTop.getLayoutParams();
                        layoutParams5.topMargin = DensityUtils.dp2px(context, 0.0f);
                        viewNoPicHolder.llTop.setLayoutParams(layoutParams5);
                        break;
                    case typeOnePic:
                        ViewOnePicHolder viewOnePicHolder = (ViewOnePicHolder) holder;
                        viewOnePicHolder.livingListItemPushtime.setVisibility(View.VISIBLE);
                        viewOnePicHolder.onePicIvPush.setVisibility(View.VISIBLE);
                        viewOnePicHolder.onePicIvPush.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(dialogColor)));
                        viewOnePicHolder.onePicIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(dialogColor)));
                        viewOnePicHolder.v1.setVisibility(View.INVISIBLE);
                        viewOnePicHolder.v0.setVisibility(View.INVISIBLE);
                        viewOnePicHolder.v1.setLineColor(dialogColor);
                        viewOnePicHolder.v0.setLineColor(dialogColor);
                        viewOnePicHolder.v2.setLineColor(dialogColor);
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewOnePicHolder.llTop.getLayoutParams();
                        layoutParams.topMargin = DensityUtils.dp2px(context, 0.0f);
                        viewOnePicHolder.llTop.setLayoutParams(layoutParams);

                        break;
                    case typeTwoPics:
                        ViewTwoPicsHolder viewTwoPicsHolder = (ViewTwoPicsHolder) holder;
                        viewTwoPicsHolder.livingListItemPushtime.setVisibility(View.VISIBLE);
                        viewTwoPicsHolder.twoPicIvPush.setVisibility(View.VISIBLE);
                        viewTwoPicsHolder.twoPicIvPush.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(dialogColor)));
                        viewTwoPicsHolder.twoPicIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(dialogColor)));
                        viewTwoPicsHolder.v1.setVisibility(View.INVISIBLE);
                        viewTwoPicsHolder.v0.setVisibility(View.INVISIBLE);
                        viewTwoPicsHolder.v1.setLineColor(dialogColor);
                        viewTwoPicsHolder.v0.setLineColor(dialogColor);
                        viewTwoPicsHolder.v2.setLineColor(dialogColor);
                        ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) viewTwoPicsHolder.llTop.getLayoutParams();
                        layoutParams1.topMargin = DensityUtils.dp2px(context, 0.0f);
                        viewTwoPicsHolder.llTop.setLayoutParams(layoutParams1);
                        break;
                    case typeGrid:
                        ViewGridHolder viewGridHolder = (ViewGridHolder) holder;
                        viewGridHolder.livingListItemPushtime.setVisibility(View.VISIBLE);
                        viewGridHolder.gridIvPush.setVisibility(View.VISIBLE);
                        viewGridHolder.gridIvPush.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(dialogColor)));
                        viewGridHolder.gridIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(dialogColor)));
                        viewGridHolder.v1.setVisibility(View.INVISIBLE);
                        viewGridHolder.v0.setVisibility(View.INVISIBLE);
                        viewGridHolder.v1.setLineColor(dialogColor);
                        viewGridHolder.v0.setLineColor(dialogColor);
                        viewGridHolder.v2.setLineColor(dialogColor);
                        ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) viewGridHolder.llTop.getLayoutParams();
                        layoutParams2.topMargin = DensityUtils.dp2px(context, 0.0f);
                        viewGridHolder.llTop.setLayoutParams(layoutParams2);
                        break;
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates the layout that matches the type code, without attaching it to the parent.
        // getItemViewType only returns 0 to 3, so one of these four cases always runs.
        RecyclerView.ViewHolder viewHolder = null;
        View convertView;
        switch (i) {
            case typeNoPic:
                convertView = LayoutInflater.from(context).inflate(R.layout.living_list_item_no_pic, viewGroup, false);
                viewHolder = new ViewNoPicHolder(convertView);
                break;
            case typeOnePic:
                convertView = LayoutInflater.from(context).inflate(R.layout.living_list_item_1pic, viewGroup, false);
                viewHolder = new ViewOnePicHolder(convertView);
                break;
            case typeTwoPics:
                convertView = LayoutInflater.from(context).inflate(R.layout.living_list_item_2pics, viewGroup, false);
                viewHolder = new ViewTwoPicsHolder(convertView);
                break;
            case typeGrid:
                convertView = LayoutInflater.from(context).inflate(R.layout.living_list_item_grid, viewGroup, false);
                viewHolder = new ViewGridHolder(convertView);
                break;
        }
        return viewHolder;
    }

    /**
     * Holder for rows with three or more pictures. ButterKnife fills each annotated field from the
     * view with that id in the inflated row, so every id must exist in the grid layout.
     */
    class ViewGridHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.webviewFrameLayout)
        FrameLayout webviewFrameLayout;
        @BindView(R.id.fl_living_list_item_video)
        FrameLayout flLivingListItemVideo;
        @BindView(R.id.living_list_item_comment_gridview)
        NoScrollGridView livingListItemCommentGridview;
        @BindView(R.id.living_list_item_content)
        TextView livingListItemContent;
        @BindView(R.id.living_list_item_head)
        CircleImageView livingListItemHead;
        @BindView(R.id.living_list_item_video)
        ImageView livingListItemVideo;
        @BindView(R.id.ll_top)
        LinearLayout llTop;
        @BindView(R.id.living_list_item_name)
        TypefaceTextViewInCircle livingListItemName;
        @BindView(R.id.living_list_item_time)
        TypefaceTextViewInCircle livingListItemTime;
        @BindView(R.id.living_list_item_pushtime)
        TypefaceTextViewInCircle livingListItemPushtime;
        /**
         * All four layouts share these marker ids, so the day-grouping code can style each row
         * type the same way.
         */
        @BindView(R.id.living_list_item_no_pic_iv0)
        ImageView gridIvPush;
        @BindView(R.id.living_list_item_no_pic_iv)
        ImageView gridIv;
        @BindView(R.id.v0)
        DashViews v0;
        @BindView(R.id.v1)
        DashViews v1;
        @BindView(R.id.v2)
        DashViews v2;
        @BindView(R.id.living_list_user_type)
        TextView living_list_user_type;

        ViewGridHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for two-picture rows, with one link bar under each picture. The link bars are shown
     * or hidden per picture by the bind code.
     */
    class ViewTwoPicsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.webviewFrameLayout)
        FrameLayout webviewFrameLayout;
        @BindView(R.id.fl_living_list_item_video)
        FrameLayout flLivingListItemVideo;
        @BindView(R.id.living_list_item_content)
        TextView livingListItemContent;
        @BindView(R.id.living_list_item_head)
        CircleImageView livingListItemHead;
        @BindView(R.id.living_list_item_video)
        ImageView livingListItemVideo;
        @BindView(R.id.living_list_item_name)
        TypefaceTextViewInCircle livingListItemName;
        @BindView(R.id.living_list_item_time)
        TypefaceTextViewInCircle livingListItemTime;
        @BindView(R.id.living_list_item_pushtime)
        TypefaceTextViewInCircle livingListItemPushtime;
        @BindView(R.id.living_list_item_pic1)
        ImageView livingListItemPic1;
        @BindView(R.id.living_list_item_pic2)
        ImageView livingListItemPic2;
        @BindView(R.id.living_list_item_no_pic_iv0)
        ImageView twoPicIvPush;
        @BindView(R.id.living_list_item_no_pic_iv)
        ImageView twoPicIv;
        @BindView(R.id.v0)
        DashViews v0;
        @BindView(R.id.v1)
        DashViews v1;
        @BindView(R.id.v2)
        DashViews v2;
        @BindView(R.id.ll_top)
        LinearLayout llTop;
        @BindView(R.id.living_list_user_type)
        TextView living_list_user_type;
        @BindView(R.id.bottom_link_layout1)
        LinearLayout bottom_link_layout1;
        @BindView(R.id.bottom_link_layout2)
        LinearLayout bottom_link_layout2;

        ViewTwoPicsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for single-picture rows, with one link bar under the picture. The bind code sizes
     * livingListItemPic1 from the screen width and the stored picture dimensions.
     */
    class ViewOnePicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.webviewFrameLayout)
        FrameLayout webviewFrameLayout;
        @BindView(R.id.fl_living_list_item_video)
        FrameLayout flLivingListItemVideo;
        @BindView(R.id.living_list_item_content)
        TextView livingListItemContent;
        @BindView(R.id.living_list_item_head)
        CircleImageView livingListItemHead;
        @BindView(R.id.living_list_item_video)
        ImageView livingListItemVideo;
        @BindView(R.id.living_list_item_name)
        TypefaceTextViewInCircle livingListItemName;
        @BindView(R.id.living_list_item_time)
        TypefaceTextViewInCircle livingListItemTime;
        @BindView(R.id.living_list_item_pushtime)
        TypefaceTextViewInCircle livingListItemPushtime;
        @BindView(R.id.living_list_item_no_pic_iv0)
        ImageView onePicIvPush;
        @BindView(R.id.living_list_item_no_pic_iv)
        ImageView onePicIv;
        @BindView(R.id.v0)
        DashViews v0;
        @BindView(R.id.v1)
        DashViews v1;
        @BindView(R.id.v2)
        DashViews v2;
        @BindView(R.id.living_list_item_pic1)
        ImageView livingListItemPic1;
        @BindView(R.id.rf_top_living)
        RatioFrameLayout rfTopLiving;
        @BindView(R.id.ll_top)
        LinearLayout llTop;
        @BindView(R.id.living_list_user_type)
        TextView living_list_user_type;
        @BindView(R.id.bottom_link_layout)
        LinearLayout bottom_link_layout;

        ViewOnePicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for text-only rows. It keeps the same header, content, avatar, video and marker views
     * as the other layouts, without picture slots.
     */
    class ViewNoPicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.webviewFrameLayout)
        FrameLayout webviewFrameLayout;
        @BindView(R.id.fl_living_list_item_video)
        FrameLayout flLivingListItemVideo;
        @BindView(R.id.living_list_item_content)
        TextView livingListItemContent;
        @BindView(R.id.living_list_item_head)
        CircleImageView livingListItemHead;
        @BindView(R.id.living_list_item_video)
        ImageView livingListItemVideo;
        @BindView(R.id.living_list_item_name)
        TypefaceTextViewInCircle livingListItemName;
        @BindView(R.id.living_list_item_time)
        TypefaceTextViewInCircle livingListItemTime;
        @BindView(R.id.living_list_item_pushtime)
        TypefaceTextViewInCircle livingListItemPushtime;
        @BindView(R.id.living_list_item_no_pic_iv0)
        ImageView noPicIvPush;
        @BindView(R.id.living_list_item_no_pic_iv)
        ImageView noPicIv;
        @BindView(R.id.v0)
        DashViews v0;
        @BindView(R.id.v1)
        DashViews v1;
        @BindView(R.id.v2)
        DashViews v2;
        @BindView(R.id.ll_top)
        LinearLayout llTop;
        @BindView(R.id.living_list_user_type)
        TextView living_list_user_type;


        public ViewNoPicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Copies the entry's raw content to the clipboard through the application context, so the copy
     * does not keep a row's context alive.
     */
    private class LongPressCopyListener implements View.OnLongClickListener {
        private String text;

        private LongPressCopyListener(String text) {
            this.text = text;
        }

        @Override
        public boolean onLongClick(View v) {
            // Copies only while the view is in its pressed state.
            if (v.isPressed()) {
                StringUtils.copyToClipboard(context.getApplicationContext(), text);
            }
            // Returning false leaves the long click unconsumed, so the view's own long-press
            // handling still runs after the copy.
            return false;
        }
    }

    /**
     * Feeds the non-scrolling grid with one cell per paired picture. It shares the outer adapter's
     * theme data, activity and 1:1 placeholder field.
     */
    public class LivingGridImageAdapter extends BaseAdapter {
        private Context context;
        public ArrayList<LivingPicDetailsBean> pictures;

        public LivingGridImageAdapter(Context context, ArrayList<LivingPicDetailsBean> pictures) {
            this.context = context;
            this.pictures = pictures;
        }

        @Override
        public int getCount() {
            // The count comes straight from the paired list, so pictures without a matching link
            // never get a cell.
            return pictures.size();
        }

        @Override
        public Object getItem(int i) {
            return pictures.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A new cell inflates the layout and stores its holder in the view's tag. A recycled
            // cell reuses that holder instead of binding its views again.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(
                        R.layout.item_grid_img, viewGroup, false);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            String urlPhoto = pictures.get(position).pic;
            // The 1:1 placeholder is decoded again for every cell on every getView call and
            // written to the outer adapter's field.
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(StoragePaths.placeholderDir + "/bitmap_md11.png").exists()) {
                placeholderDrawable11 = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.placeholderDir + "/bitmap_md11.png"));
            } else {
                placeholderDrawable11 = context.getResources().getDrawable(R.drawable.holder_big_11);
            }
            if (!StringUtils.isEmpty(urlPhoto) && context != null && activity != null && !activity.isDestroyed()) {
                // Requests a 480 by 480 fill resize with auto orientation. As in the two-picture
                // row, URLs ending in ".gif" or ".GIF" skip the webp conversion.
                Glide.with(context).load(urlPhoto + (urlPhoto != null && (urlPhoto.endsWith(".gif") || urlPhoto.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp"))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(placeholderDrawable11)
                        .into(holder.rowGridviewImageview);
                if (themeData.themeGray == 1) {
                    ImageFilters.applyGrayscale(holder.rowGridviewImageview);
                }
                //添加超链接信息
                if (!StringUtils.isBlank(pictures.get(position).picLinkUrl)) {
                    holder.bottom_link_layout.setVisibility(View.VISIBLE);
                    holder.bottom_link_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", pictures.get(position).picLinkUrl);
                            bundle.putString("columnName", "");
                            bundle.putBoolean("isShowShare", false);
                            ArticleNavigator.openWebView(context, bundle);
                        }
                    });
                } else {
                    holder.bottom_link_layout.setVisibility(View.GONE);
                }
            } else {
                // When the URL is empty or the activity is gone, the cell shows the placeholder,
                // and its link bar keeps whatever visibility the recycled cell had.
                holder.rowGridviewImageview.setImageDrawable(placeholderDrawable11);
            }
            return view;
        }

        /**
         * Binds a grid cell's views once, when the cell is first inflated. getView then reuses the
         * holder through the view's tag.
         */
        class ViewHolder {
            @BindView(R.id.row_video)
            ImageView rowVideo;
            @BindView(R.id.row_gridview_imageview)
            ImageView rowGridviewImageview;

            @BindView(R.id.bottom_link_layout)
            LinearLayout bottom_link_layout;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

}
