/*
 * Builds a feed row that shows a horizontally scrolling strip of small-video cards, one per
 * article, under a titled header with label and "more" links. The long constructor stores its data
 * and must then call initViews, bindMoreClicks and initBackground in that order. initViews
 * inflates the layout, picks the theme colour and label style, reads the "more" settings from
 * extras and hands off to fillItems, which builds the cards. A tap on a card or a story slot goes
 * to openVideo, which passes the whole article list and the tapped position to the list player
 * screen. While the window is visible, the row receives feed scroll events from ScrollEventBus,
 * and when subShowStyle is "4" it shifts the strip sideways using lastScrollX.
 */
package com.galvovex.qujing.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.newsdetail.NewsSpecialActivity;
import com.galvovex.qujing.smallVideo.SmallVideoActivity;
import com.galvovex.qujing.smallVideo.SmallVideoListPlayerActivity;
import com.galvovex.qujing.util.ArticleConverter;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.videoPlayer.bean.VideoDetailResponse;
import com.galvovex.qujing.view.RatioFrameLayout;
import com.galvovex.qujing.welcome.beans.ColumnClassifyResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util3.ClickGuard;
import org.greenrobot.eventbus.EventBus;
import analytics.BeanHolder;
import scroll.ScrollEventBus;
import app.gray.ImageFilters;
import app.gray.Logger2;

/**
 * Serves as its own click listener for the four story slots and the style-2 "more" view, and as
 * the scroll listener that ScrollEventBus calls in onWindowVisibilityChanged.
 */
public class SmallVideoRecHorizotalList extends LinearLayout implements listener.ScrollListener, View.OnClickListener, scroll.ScrollEventListener {

    View rootView;

    private LinearLayout itemSpecialHome;

    private LinearLayout newStyle2Layout;

    private LinearLayout styleParentLayout;

    private String titleType;
    private String moreType; //更多类型
    private String moreCid;
    private String moreCidName;

    private LinearLayout bigContextLayout;

    private LinearLayout contextLayout;

    private LinearLayout titleTypeLayout;

    private RelativeLayout moreLayout;
    private RelativeLayout moreLayout2;

    private RelativeLayout moreLayout2Top;

    private TypefaceTextView moreTextNew;
    private TextView titleText;
    private TextView titleText2;


    private TypefaceTextView moreIntoStyle2;

    private TextView moreText;
    private TextView moreText2;

    private TypefaceTextView specialTitleText2;

    private TypefaceTextViewInCircle newsTitle;
    private TypefaceTextViewInCircle newsTag;
    private TypefaceTextViewInCircle newsTypeLeft;//列表左角类型
    private TypefaceTextViewInCircle newsCopyright;
    private TypefaceTextViewInCircle livingTime;
    private TypefaceTextViewInCircle readCount;
    private TypefaceTextViewInCircle publishTime;

    private RoundImageView bigImage;
    private ImageView tagImage;

    private TypefaceTextView story1Title;
    private TypefaceTextView story1Abstract;
    private TypefaceTextView story1See;
    private TypefaceTextView story1Time;

    private TypefaceTextView story2Title;
    private TypefaceTextView story2Abstract;
    private TypefaceTextView story2See;
    private TypefaceTextView story2Time;

    private TypefaceTextView story3Title;
    private TypefaceTextView story3Abstract;
    private TypefaceTextView story3See;
    private TypefaceTextView story3Time;

    private TypefaceTextView story4Title;
    private TypefaceTextView story4Abstract;
    private TypefaceTextView story4See;
    private TypefaceTextView story4Time;


    private RoundImageView story1Image;

    private RoundImageView story4Image;
    private RoundImageView story4ImageRight;

    private TypefaceTextView subType3Text;
    private View subView3;
    private ImageView story4Icon;
    private TypefaceTextView story1LivingTag;
    private EllipsisTextView story4LivingTag;
    private TypefaceTextView story1LivingTime;
    private TypefaceTextView story4LivingTime;
    private ImageView story1Icon;
    private ImageView story1PlayIcon;
    private ImageView story4PlayIcon;
    private ImageView story4PlayIconRight;
    private LinearLayout story1Click;
    private RelativeLayout story2Click;
    private RelativeLayout story3Click;
    private LinearLayout story4Click;
    private RatioFrameLayout ratioLayout;
    private RatioFrameLayout ratioLayoutRight;
    private GradientDrawable cornerDrawable;
    /**
     * Set in initViews from the gray/theme settings and used for the label bars. initBackground
     * runs after it and replaces the value with the app's dialogColor.
     */
    private int themeColor;
    private SlideHorizontalScrollView scrollView;

    private RecyclerView leagueRecycler;
    private RecyclerView style2Recycler;
    private RecyclerView style3Recycler;

    private RelativeLayout leagueLayout;


    /**
     * Cache that getAccountInfo reads the saved login JSON from.
     */
    private storage.CacheManager loginStore = storage.CacheManager.getInstance(ReaderApplication.applicationContext);
    private app.subscribe.FollowPresenter requestHandle = null;
    private int pageNumber = 1;
    private boolean isImageLeft;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * openVideo recolours the entry at the tapped position, but only when this list has entries.
     */
    List<TextView> textViews = new ArrayList<>();   //标题列表
    private Context context;
    private Column column;
    private String title;
    private String style;
    private String tag;
    private String labelText;
    private String description;
    private String summary;
    /**
     * Read from extras in the constructor and set to "3" when that key is empty. It stays null
     * when extras is null. Only "4" turns on the scroll-following behaviour in the scroll
     * callbacks.
     */
    private String subShowStyle;
    private boolean enabled;
    private List<AudioArticleBean> articles;
    private List<AudioArticleBean> specialArticles;
    private HashMap<String, String> extras;
    private String keyword;
    /**
     * Absolute value of the last y passed to onScrollDown or onScrollUp. Zero means no previous
     * event since construction or the last onScrollReset.
     */
    private int lastScrollX = 0;
    private View bottomSplitLine;
    private View topSplitLine;

    private boolean showDivider;
    private boolean hideMore;
    private int position;

    /**
     * Only this constructor builds any content. Views are found in initViews, so the later calls
     * fail if the layout lacks any of the ids they use.
     */
    public SmallVideoRecHorizotalList(Context context, Column column, String title, String style, String tag, List<AudioArticleBean> articles, int pageNumber, List<AudioArticleBean> specialArticles, boolean enabled, String labelText, String description, String summary, HashMap<String, String> extras, String keyword, boolean showDivider, boolean hideMore, int pos) {
        super(context);
        this.context = context;
        this.column = column;
        this.title = title;
        this.style = style;
        this.tag = tag;
        this.articles = articles;
        this.pageNumber = pageNumber;
        this.specialArticles = specialArticles;
        this.enabled = enabled;
        this.labelText = labelText;
        this.description = description;
        this.summary = summary;
        this.extras = extras;
        this.keyword = keyword;
        this.showDivider = showDivider;
        this.hideMore = hideMore;
        this.position = pos;

        // subShowStyle is filled in only when extras is present. initViews and the "more" click
        // handler still read extras without a null check.
        if (extras != null) {
            subShowStyle = extras.get("subShowStyle");
            if (com.galvovex.qujing.util.StringUtils.isEmpty(subShowStyle)) {
                subShowStyle = "3";
            }
        }
        // The order matters. bindMoreClicks writes to titleText and the more layouts that
        // initViews has just looked up, and initBackground must run last because it overwrites
        // themeColor.
        initViews();
        bindMoreClicks();
        initBackground();
    }

    /**
     * Used for XML inflation. It leaves every view field and articles null, so only the
     * null-checked scroll callbacks and the visibility registration work on such an instance.
     */
    public SmallVideoRecHorizotalList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmallVideoRecHorizotalList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * 获取控件的实际可用宽度
     */
    private int getAvailableWidth() {
        // Returns the width inside the left and right padding. getWidth is 0 until the view has
        // been laid out.
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    /**
     * A null article means "use the one at postion". The tapped title is recoloured, then the
     * article is fetched from articles, so postion must be a valid index there.
     */
    private void openVideo(int postion, AudioArticleBean article) {
        if (article == null) {
            if (textViews.size() > 0) {
                if (textViews.get(postion) != null) {
                    textViews.get(postion).setTextColor(context.getResources().getColor(ReaderApplication.getInstace().isDarkMode ? R.color.new_list_text_color_nomal_dark : R.color.dark_gray));
                }
            }
            // Story slots 0 to 3 and every card both arrive here with null. An article list
            // shorter than the slot index throws IndexOutOfBoundsException.
            article = articles.get(postion);
        }

        article.getArticleType();

        Intent intent = new Intent(context, SmallVideoListPlayerActivity.class);
        Bundle b2 = new Bundle();

        // Every article is converted, not only the tapped one, so the player receives the full
        // list plus currentPostion to start from. For example, tapping the third of five cards
        // sends five maps and position 2.
        List<Map<String, Object>> dataMapList = new ArrayList();
        for (int i = 0; i < articles.size(); i++) {
            dataMapList.add(ArticleConverter.convert(articles.get(i)));
        }
        b2.putSerializable("dataMapList", (Serializable) dataMapList);
        b2.putInt("currentPostion", postion);
        b2.putBoolean("isSmallViewRecommend", true);
        // The ids are sent as strings by concatenating with an empty string.
        b2.putString("aid", "" + article.getFileID());
        b2.putString("columnID", "" + article.getColumnID());
        Column column = new Column();
        column.setColumnId(article.getColumnID());
        // This row's column takes precedence. A throwaway Column carrying only the article's
        // column id is sent when none was supplied.
        b2.putSerializable("currentColumn", this.column != null ? this.column : column);
        intent.putExtras(b2);
        context.startActivity(intent);
    }

    private void bindMoreClicks() {
        // A null or empty title shows as an empty string in all three title views.
        titleText.setText(!StringUtils.isEmpty(title) ? title : "");
        titleText2.setText(!StringUtils.isEmpty(title) ? title : "");
        specialTitleText2.setText(!StringUtils.isEmpty(title) ? title : "");
        // Style "5" hides the second "more" text and attaches neither listener below, so both
        // "more" layouts stay inert in that style.
        if (style.equals("5")) {
            moreText2.setVisibility(View.GONE);
        } else {
            moreText2.setVisibility(View.VISIBLE);
            moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ClickGuard throttles rapid repeat taps so one tap opens one screen.
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    // 查看更多
                    String recAccountIntent = extras.get("subShowMoreCid");
                    int cid;
                    // A missing or non-numeric subShowMoreCid makes parseInt throw
                    // NumberFormatException, which quietly cancels the tap. A null value also
                    // throws NumberFormatException.
                    try {
                        cid = Integer.parseInt(recAccountIntent);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // Zero and negative ids are ignored. A positive id opens the small-video
                    // channel screen with a column built from that id and the recName extra as its
                    // title.
                    if (cid > 0) {
                        Intent intent = new Intent(context, SmallVideoActivity.class);
                        Bundle b2 = new Bundle();
                        b2.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(cid));
                        b2.putString("columnName", extras.get("recName"));
                        intent.putExtras(b2);
                        context.startActivity(intent);
                    }
                }
            });

            // Opens the special-topic screen for the first entry of specialArticles, passing its
            // file id and sub-article display rule, plus its title, link id and image when the
            // list has entries.
            moreLayout2Top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    Intent intent = new Intent(context, NewsSpecialActivity.class);
                    Bundle b = new Bundle();
                    b.putString("fileID", "" + specialArticles.get(0).getFileID());
                    b.putInt("specialSubArticlsDisplayRule", specialArticles.get(0).specialSubArticlsDisplayRule);
                    if (specialArticles.size() > 0) {
                        b.putString("specialTitle", specialArticles.get(0).getColumnName());
                        b.putString("linkID", "" + specialArticles.get(0).getColumnID());
                        b.putString("titleImageUrl", specialArticles.get(0).getImgUrl());
                    }
                    intent.putExtras(b);
                    context.startActivity(intent);
                }
            });
        }
    }


    /**
     * The 8px radius and 1px stroke are in pixels, not dp. The drawable is only stored here.
     */
    private void initBackground() {
        cornerDrawable = new GradientDrawable();
        cornerDrawable.setCornerRadius(8f); //背景圆角设置
        themeColor = ReaderApplication.getInstace().dialogColor;
        cornerDrawable.setStroke(1, themeColor);
    }


    /**
     * 将元素保存或填位
     */
    private void fillItems(View itemViewRoot, LinearLayout contextLayout) {
        // Switches the layout to the horizontal-strip mode by hiding the title-type, style-parent
        // and top "more" sections and showing the scroll view and the bottom "more" layout. The
        // scroll view is told not to intercept sideways drags.
        titleTypeLayout.setVisibility(GONE);
        styleParentLayout.setVisibility(GONE);
        moreLayout2Top.setVisibility(GONE);
        scrollView.setVisibility(VISIBLE);
        moreLayout.setVisibility(VISIBLE);
        // articleLeftRightMargin is used both as the strip's bottom padding and as the gap between
        // cards.
        int widthPadding = (int) getResources().getDimension(R.dimen.articleLeftRightMargin);
        scrollView.setPadding(0, 0, 0, widthPadding);
        scrollView.setInterceptSlide(false);

        // Clearing first means that a second call rebuilds the cards and does not append
        // duplicates.
        contextLayout.removeAllViews();
        for (int i = 0; i < articles.size(); i++) {
            final int itemIndex = i;
            View itemViewSmall = View.inflate(context, R.layout.small_video_rec, null);
            contextLayout.addView(itemViewSmall);
            final ImageView imageView = (ImageView) itemViewSmall.findViewById(R.id.small_video_img);
            CardView mNewListcardView = (CardView) itemViewSmall.findViewById(R.id.headed_newcardView);
            TextView textView = (TextView) itemViewSmall.findViewById(R.id.small_video_item_name_title);
            ImageView iv_empty_pic = (ImageView) itemViewSmall.findViewById(R.id.iv_empty_pic);
            LinearLayout itemLay = (LinearLayout) itemViewSmall.findViewById(R.id.itemLay);
            // In dark mode the empty-image backdrop is hidden. Otherwise its background is cast to
            // GradientDrawable, so the layout must give it a shape drawable, and its corners are
            // rounded to the configured size.
            if (ReaderApplication.getInstace().isDarkMode) {
                iv_empty_pic.setVisibility(View.GONE);
            } else {
                GradientDrawable gradientDrawableempty = (GradientDrawable) iv_empty_pic.getBackground();
                gradientDrawableempty.setCornerRadius(DensityUtils.dpToPx(context, ReaderApplication.getInstace().configBean.NewsListSetting.news_list_round_size));  //设置圆角
            }
            int roundsize = DensityUtils.dpToPx(context, ReaderApplication.getInstace().configBean.NewsListSetting.news_list_round_size);
            mNewListcardView.setRadius(roundsize);//控制缩略图圆角
            // itemIndex is captured per loop pass, so each card opens its own position.
            itemLay.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    openVideo(itemIndex, null);

                }
            });

            // Each card is fixed at 140×240 dp whatever the image size.
            ViewGroup.LayoutParams cardlp = itemLay.getLayoutParams();
            cardlp.width = DensityUtils.dpToPx(context, 140);
            cardlp.height = DensityUtils.dpToPx(context, 240);

            itemLay.setLayoutParams(cardlp);
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) itemLay.getLayoutParams();
            // Margins give an outer gap m at both ends and a gap m between cards. With three
            // cards: card 0 gets (m, m), card 1 gets (0, m) and card 2 gets (0, m). A lone card
            // gets only a left margin.
            if (articles.size() == 1) {
                margin.setMargins(widthPadding, 0, 0, 0);
            } else if (articles.size() == itemIndex + 1) {
                margin.setMargins(0, 0, widthPadding, 0);
            } else if (itemIndex == 0) {
                margin.setMargins(widthPadding, 0, widthPadding, 0);
            } else {
                margin.setMargins(0, 0, widthPadding, 0);
            }
            itemLay.setLayoutParams(margin);

            AudioArticleBean b = articles.get(itemIndex);
            textView.setText(b.getTitle());
            // Thumbnails are loaded only when isWiFi is set. Otherwise each card shows the 9:16
            // placeholder.
            if (themeData.isWiFi) {
                List<VideoDetailResponse.VideoEntity> videos = b.getVideos();
                String thumb = b.getPic1();
                // pic1 is preferred. When it is null or empty, the first video's image is used if
                // the article has videos.
                if (StringUtils.isNullOrEmpty(thumb) && videos != null && videos.size() > 0) {
                    thumb = videos.get(0).getImageUrl();
                }
                String finalThumb = thumb;

                // The first load goes into a custom target, so the decoded image can be measured
                // before choosing the final scale type.
                Glide.with(context).load(thumb).centerCrop()
                        .dontAnimate()
                        .placeholder(R.drawable.holder_big_916)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                imageView.setBackgroundColor(Color.BLACK);

                                // The drawable is converted to a bitmap only to read its pixel
                                // size.
                                Bitmap outBitmap = BitmapUtils.drawableToBitmap(resource);
                                imageView.setImageDrawable(resource);

                                float widthExItem = DensityUtils.dpToPx(context, 140);
                                final ViewGroup.LayoutParams lpImageExItem = imageView.getLayoutParams();

                                // The check asks whether the image, scaled to the 140dp card
                                // width, would be shorter than that width, which means it is wider
                                // than tall. For 1280×720 the test is 0.5625w < w, so it is
                                // reloaded with centerInside on the black background. For 720×1280
                                // the test is 1.78w, so it uses centerCrop.
                                if (outBitmap.getHeight() * widthExItem / outBitmap.getWidth() < widthExItem) {
                                    imageView.setVisibility(VISIBLE);
                                    Glide.with(context).load(finalThumb).centerInside()
                                            .dontAnimate().into(imageView);
                                } else {
                                    Glide.with(context).load(finalThumb).centerCrop()
                                            .dontAnimate().into(imageView);
                                }
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                imageView.setBackgroundColor(Color.BLACK);
                            }

                            @Override
                            public void onLoadStarted(@Nullable Drawable placeholder) {
                                super.onLoadStarted(placeholder);
                                // Shows the 9:16 placeholder while the thumbnail loads.
                                imageView.setImageDrawable(getResources().getDrawable(R.drawable.holder_big_916));
                            }

                            @Override
                            public void onStart() {
                                super.onStart();
                                imageView.setBackgroundColor(Color.BLACK);
                            }
                        });

                // Grey mode (themeGray 1) applies a grayscale filter to the card image as soon as
                // its load starts.
                if (themeData.themeGray == 1) {
                    ImageFilters.applyGrayscale(imageView);
                }
            } else {
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_big_916));
            }
        }
    }

    @SuppressLint("NewApi")
    private void initViews() {
        // Inflated without a parent and then added with addView below, so this row supplies the
        // root's layout params.
        rootView = LayoutInflater.from(context).inflate(R.layout.news_list_item_single_special, null);

        itemSpecialHome = (LinearLayout) rootView.findViewById(R.id.item_special_home_zong);

        titleText = (TextView) rootView.findViewById(R.id.item_special_title_tv);
        titleText2 = (TextView) rootView.findViewById(R.id.item_special_title_tv2);
        contextLayout = (LinearLayout) rootView.findViewById(R.id.news_special_context_lay);
        moreLayout = (RelativeLayout) rootView.findViewById(R.id.rl_news_item_single_special_more);
        moreLayout2Top = (RelativeLayout) rootView.findViewById(R.id.rl_news_item_single_special_more2);
        moreText = (TextView) rootView.findViewById(R.id.news_sub_item_more_tv);
        moreText2 = (TextView) rootView.findViewById(R.id.news_sub_item_more_tv2);
        TextView subText = (TextView) rootView.findViewById(R.id.news_list_item_single_sub_type);
        TextView subText2 = (TextView) rootView.findViewById(R.id.news_list_item_single_sub_type2);
        View subView = rootView.findViewById(R.id.news_list_item_single_sub_view);
        View subView2 = rootView.findViewById(R.id.news_list_item_single_sub_view2);
        titleTypeLayout = (LinearLayout) rootView.findViewById(R.id.titleTypeLayout);
        styleParentLayout = (LinearLayout) rootView.findViewById(R.id.new_style_parent_layout);
        scrollView = (SlideHorizontalScrollView) rootView.findViewById(R.id.horizontal_scrollview);
        story1Image = (RoundImageView) rootView.findViewById(R.id.story_tpye_1_img);
        story1Title = (TypefaceTextView) rootView.findViewById(R.id.story_tpye_1_tv);
        story1Abstract = (TypefaceTextView) rootView.findViewById(R.id.story_tpye_1_abs);
        story1See = (TypefaceTextView) rootView.findViewById(R.id.story_tpye_1_see);
        story1Time = (TypefaceTextView) rootView.findViewById(R.id.story_tpye_1_time);

        story2Title = (TypefaceTextView) rootView.findViewById(R.id.story_tpye_2_tv);
        story2Abstract = (TypefaceTextView) rootView.findViewById(R.id.story_tpye_2_abs);
        story2See = (TypefaceTextView) rootView.findViewById(R.id.story_tpye_2_see);
        story2Time = (TypefaceTextView) rootView.findViewById(R.id.story_tpye_2_time);

        story3Title = (TypefaceTextView) rootView.findViewById(R.id.story_tpye_3_tv);
        story3Abstract = (TypefaceTextView) rootView.findViewById(R.id.story_tpye_3_abs);
        story3See = (TypefaceTextView) rootView.findViewById(R.id.story_tpye_3_see);
        story3Time = (TypefaceTextView) rootView.findViewById(R.id.story_tpye_3_time);


        story4Image = (RoundImageView) rootView.findViewById(R.id.story_tpye_4_img);
        story4ImageRight = (RoundImageView) rootView.findViewById(R.id.story_tpye_4_img_right);
        story4Title = (TypefaceTextView) rootView.findViewById(R.id.story_tpye_4_tv);
        story4Abstract = (TypefaceTextView) rootView.findViewById(R.id.story_tpye_4_abs);
        story4See = (TypefaceTextView) rootView.findViewById(R.id.story_tpye_4_see);
        story4Time = (TypefaceTextView) rootView.findViewById(R.id.story_tpye_4_time);

        story1LivingTag = rootView.findViewById(R.id.story_tpye_1_living_tag);
        story4LivingTag = rootView.findViewById(R.id.story_tpye_4_living_tag);
        story1LivingTime = rootView.findViewById(R.id.story_tpye_1_living_time);
        story4LivingTime = rootView.findViewById(R.id.story_tpye_4_living_time);


        story1Click = rootView.findViewById(R.id.story_type1_click);
        story2Click = rootView.findViewById(R.id.story_type2_click);
        story3Click = rootView.findViewById(R.id.story_type3_click);
        story4Click = rootView.findViewById(R.id.story_type4_click);

        story1Icon = rootView.findViewById(R.id.story_tpye_1_icon);


        story1PlayIcon = rootView.findViewById(R.id.story_tpye_1_playicon);
        story4PlayIcon = rootView.findViewById(R.id.story_tpye_4_playicon);
        story4PlayIconRight = rootView.findViewById(R.id.story_tpye_4_playicon_right);
        story4Icon = rootView.findViewById(R.id.story_tpye_4_icon);


        story4Icon = rootView.findViewById(R.id.story_tpye_4_icon);

        ratioLayout = rootView.findViewById(R.id.ratio2_layout);
        ratioLayoutRight = rootView.findViewById(R.id.ratio2_layout_right);

        story1Click.setOnClickListener(this);
        story2Click.setOnClickListener(this);
        story3Click.setOnClickListener(this);
        story4Click.setOnClickListener(this);
        moreTextNew = rootView.findViewById(R.id.news_sub_item_more_tv_new);

        newStyle2Layout = (LinearLayout) rootView.findViewById(R.id.new_style2_parent_layout);
        moreIntoStyle2 = (TypefaceTextView) rootView.findViewById(R.id.news_style2_right_into);

        subType3Text = (TypefaceTextView) rootView.findViewById(R.id.news_list_item_single_sub_type2_2);
        subView3 = rootView.findViewById(R.id.news_list_item_single_sub_view2_2);
        specialTitleText2 = (TypefaceTextView) rootView.findViewById(R.id.item_special_title_tv2_2);

        style2Recycler = (RecyclerView) rootView.findViewById(R.id.new_style2_recyclerview);

        bottomSplitLine = rootView.findViewById(R.id.bottom_splite_line);
        topSplitLine = rootView.findViewById(R.id.top_splite_line);

        moreLayout2 = (RelativeLayout) rootView.findViewById(R.id.rl_news_item_single_special_more2_2);

        style3Recycler = (RecyclerView) rootView.findViewById(R.id.new_style3_recy_layout);

        leagueLayout = (RelativeLayout) rootView.findViewById(R.id.league_parent_layout);

        leagueRecycler = (RecyclerView) rootView.findViewById(R.id.league_reyclerview);
        newsTitle = (TypefaceTextViewInCircle) rootView.findViewById(R.id.tv_news_item_title);
        newsTypeLeft = (TypefaceTextViewInCircle) rootView.findViewById(R.id.tv_news_item_type_left);
        newsCopyright = (TypefaceTextViewInCircle) rootView.findViewById(R.id.tv_news_item_copyright);
        readCount = (TypefaceTextViewInCircle) rootView.findViewById(R.id.tv_read_count);
        publishTime = (TypefaceTextViewInCircle) rootView.findViewById(R.id.tv_news_item_publish_time);
        livingTime = (TypefaceTextViewInCircle) rootView.findViewById(R.id.tv_news_item_living_time);
        bigImage = (RoundImageView) rootView.findViewById(R.id.img_news_item_big_riv_image);
        tagImage = (ImageView) rootView.findViewById(R.id.img_news_item_tag);

        bigContextLayout = (LinearLayout) rootView.findViewById(R.id.item_sub_home_big_context_lay);
        newsTag = (TypefaceTextViewInCircle) rootView.findViewById(R.id.tv_news_item_tag);

        moreIntoStyle2.setOnClickListener(this);

        // themeGray picks the colour: 1 gives the grey resource, 0 gives the theme colour, and any
        // other value gives the configured overall colour. Color.parseColor throws
        // IllegalArgumentException on a malformed colour string.
        if (themeData.themeGray == 1) {   //新闻变灰
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }
        // With no label, plain colour bars mark the headers. With a label, the bars are hidden and
        // the label text is shown on rounded chips in the theme colour.
        if (labelText == null || labelText.equals("")) {
            subView.setVisibility(View.VISIBLE);
            subView2.setVisibility(View.VISIBLE);
            subView3.setVisibility(View.VISIBLE);
            subText.setVisibility(View.GONE);
            subText2.setVisibility(View.GONE);
            subType3Text.setVisibility(View.GONE);

            subView.setBackgroundColor(themeColor);
            subView2.setBackgroundColor(themeColor);
            subView3.setBackgroundColor(themeColor);
        } else {
            subText.setVisibility(View.VISIBLE);
            subText2.setVisibility(View.VISIBLE);
            subType3Text.setVisibility(View.VISIBLE);
            subView.setVisibility(View.GONE);
            subView2.setVisibility(View.GONE);
            subView3.setVisibility(View.GONE);

            subText.setText(labelText);
            subText2.setText(labelText);
            subType3Text.setText(labelText);
            subText.setTextColor(context.getResources().getColor(R.color.white));
            subText2.setTextColor(context.getResources().getColor(R.color.white));
            // One drawable instance is shared as the background of all three label views.
            GradientDrawable gd = new GradientDrawable();
            gd.setCornerRadius(5); //背景圆角设置
            gd.setColor(themeColor);
            subText.setBackgroundDrawable(gd);
            subText2.setBackgroundDrawable(gd);
            subType3Text.setBackgroundDrawable(gd);
        }
        addView(rootView);
        // true when the configured newListImageIsLeft is exactly "0".
        isImageLeft = ReaderApplication.getInstace().configBean.NewsListSetting.newListImageIsLeft.equals("0");
        contextLayout.setOrientation(LinearLayout.HORIZONTAL);   //控制（标题栏，icon） 及（文号，广告，大  的排列方式）

        // Cards are built only when there are articles. Reading extras here assumes it is non-null
        // whenever articles is non-empty.
        if (articles != null && articles.size() > 0) {
            if (extras.containsKey("titleType")) {
                titleType = extras.get("titleType");
            }

            if (extras.containsKey("subShowMoreType")) {
                moreType = extras.get("subShowMoreType");
            }
            if (extras.containsKey("subShowMoreCidName")) {
                moreCidName = extras.get("subShowMoreCidName");
            }
            if (extras.containsKey("subShowMoreCid")) {
                moreCid = extras.get("subShowMoreCid");
            }

            // Only a moreType of "1" shows the style-2 "more" entry and the "more" text. Any other
            // value uses INVISIBLE, which keeps their space in the layout.
            if (!StringUtils.isEmpty(moreType) && "1".equalsIgnoreCase(moreType)) {
                moreIntoStyle2.setVisibility(View.VISIBLE);
                moreText.setVisibility(VISIBLE);
            } else {
                moreIntoStyle2.setVisibility(View.INVISIBLE);
                moreText.setVisibility(INVISIBLE);
            }
            fillItems(rootView, contextLayout);
        }
    }

    @Override
    public void onScrollStop() {
        if (scrollView != null) {

            if ("4".equalsIgnoreCase(subShowStyle)) {

            }

        }
    }

    @Override
    public void onScrollDown(int y) {
        // When the feed scrolls down, the strip moves left. On the first event, or when |y| is 10
        // or less, it moves 1px right. Otherwise it moves left by the change in |y|, or by
        // lastScrollX when |y| grew. For example, last 50 and y 20 scrolls -30, and last 30 and y
        // 50 also scrolls -30.
        if (scrollView != null && "4".equalsIgnoreCase(subShowStyle)) {
            int y2 = 1;
            if (lastScrollX != 0 && Math.abs(y) > 10) {
                y2 = lastScrollX - Math.abs(y);
                if (y2 < 0) {
                    y2 = -lastScrollX;
                }
                if (y2 > 0) {
                    y2 = -y2;
                }
            }
            Logger2.info("types_25", title + " 下滑：" + y + "  lifeLastScrollX ：" + lastScrollX + "  y2:" + y2);
            scrollView.scrollBy(y2, 0);
            // The absolute y is recorded so the next callback can work out the change from it.
            lastScrollX = Math.abs(y);
        }
    }

    @Override
    public void onScrollUp(int y) {
        // When the feed scrolls up, the strip moves right. The first event moves 0. After that it
        // moves by |y| when |y| is below the last value, otherwise by the growth. For example,
        // last 50 and y 20 moves 20, and last 30 and y 50 also moves 20.
        if (scrollView != null && "4".equalsIgnoreCase(subShowStyle)) {
            int y2 = 0;
            if (lastScrollX == 0) {
                y2 = 0;
            } else {
                if ((Math.abs(y) - lastScrollX) < 0) {
                    y2 = Math.abs(y);
                } else {
                    y2 = Math.abs(y) - lastScrollX;
                }
            }

            Logger2.info("types_25", "上滑：" + y + "  lifeLastScrollX ：" + lastScrollX + "  y2:" + y2);
            scrollView.scrollBy(y2, 0);
            lastScrollX = Math.abs(y);
        }
    }

    @Override
    public void onScrollReset() {
        // Clears the tracker so the next down or up event counts as a first event, and smoothly
        // returns the strip to its start.
        if (scrollView != null && "4".equalsIgnoreCase(subShowStyle)) {
            lastScrollX = 0;
            scrollView.smoothScrollTo(0, 0);
        }
    }


    public Account getAccountInfo() {
        // A missing or blank "login" entry means no signed-in account, and null is returned.
        // Otherwise the JSON is parsed into an Account.
        final String json = loginStore.getString("login");
        if (json == null || json.trim().equals("")) {
            return null;
        }
        return Account.objectFromData(json);
    }

    @Override
    public void onClick(View view) {
        // Story slots map to article indexes 0 to 3 and open the player through openVideo.
        int i = view.getId();
        if (i == R.id.story_type1_click) {
            openVideo(0, null);
        } else if (i == R.id.story_type2_click) {
            openVideo(1, null);
        } else if (i == R.id.story_type3_click) {
            openVideo(2, null);
        } else if (i == R.id.story_type4_click) {
            openVideo(3, null);
        }
        else if (i == R.id.news_style2_right_into || i == R.id.news_sub_item_more_tv_new) {
            // The player event is posted only when extras hold a numeric more column id.
            if (StringUtils.isInteger(moreCid)) {
                // moreCid is trimmed before Integer.valueOf, because valueOf rejects surrounding
                // spaces.
                EventBus.getDefault().post(new BeanHolder.PlayerParams(Integer.valueOf(moreCid.trim()), moreCidName));
            }
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Registering only while visible and unregistering otherwise keeps scroll events from
        // reaching rows whose window is hidden. Each visibility change flips the registration.
        if (visibility == VISIBLE) {
            ScrollEventBus.getInstance().register(this);
        } else {
            ScrollEventBus.getInstance().unregister(this);
        }
    }
}
