/*
 * Builds one horizontal block of column cards from a list of AudioArticleBean, along with a themed
 * title row. The constructor saves its arguments, then initView lays everything out once, then
 * bindTitle fills the title. With style "5" and more than two items, a SpecialBannerView laid out
 * two per row replaces the cards. Otherwise each item gets a card that opens NewsSpecialActivity
 * with that item's data. While its window is visible, the view is registered on ScrollEventBus.
 * For style "4" it turns vertical scroll amounts into horizontal scrolling, using lastOffset as
 * state shared between the scroll callbacks.
 */
package com.galvovex.qujing.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.life.SpecialBannerView;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.newsdetail.NewsSpecialActivity;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import storage.CacheManager;
import app.util3.ClickGuard;
import scroll.ScrollEventBus;
import scroll.ScrollEventListener;
import listener.ScrollListener;
import app.subscribe.FollowPresenter;
import app.gray.ImageFilters;

public class MoreTwoSpecialHorizotalList extends LinearLayout implements ScrollListener, ScrollEventListener {

    private SlideHorizontalScrollView scrollView;
    RelativeLayout moreLayout;
    private Context context;
    private Activity activity;
    private String columnName, columnId;
    private TextView titleView;
    private TextView moreTextView;
    private int themeColor;
    private CacheManager dataCache = CacheManager.getInstance(ReaderApplication.applicationContext);
    private FollowPresenter followPresenter = null;
    private List<AudioArticleBean> articles;
    private String defaultId = "0";
    private LinearLayout rootLayout;
    private LinearLayout contentLayout;
    private int displayMode = 1;
    private String tagText;
    private int maxItems;
    private boolean hasBorder;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private String styleType;
    /**
     * The absolute dy of the previous scroll event; 0 means there was none, or that onScrollReset
     * just ran.
     */
    private int lastOffset = 0;

    private String sourceId;

    /**
     * The fields must be set before initView, because it reads articles, styleType, tagText,
     * columnId and activity. bindTitle must come after, because titleView is only found inside
     * initView.
     */
    public MoreTwoSpecialHorizotalList(String sourceType, Activity context, Context mContext, String style_type, String column_name, String column_id, List<AudioArticleBean> recSubColumnRelations, int anInt, String titleTag, int validItems) {
        super(mContext);
        this.sourceId = sourceType;
        this.activity = context;
        this.context = mContext;
        this.columnName = column_name;
        this.columnId = column_id;
        this.displayMode = anInt;
        this.articles = recSubColumnRelations;
        this.tagText = titleTag;
        this.maxItems = validItems;
        this.hasBorder = hasBorder;
        styleType = style_type;

        initView();

        bindTitle();
    }

    private void bindTitle() {
        // A null or empty column name leaves the title blank.
        if (!StringUtils.isEmpty(this.columnName)) {
            this.titleView.setText(this.columnName);
        } else {
            this.titleView.setText("");
        }
    }

    private void initView() {
        // Inflated with no parent and then added to this view with addView further down.
        View attachTo = LayoutInflater.from(this.context).inflate(R.layout.news_list_item_single_two_special, null);
        moreLayout = attachTo.findViewById(R.id.rl_news_item_single_special_more);
        moreLayout.setVisibility(GONE);
        rootLayout = attachTo.findViewById(R.id.item_special_home_zong);
        titleView = attachTo.findViewById(R.id.item_special_title_tv);
        contentLayout = (LinearLayout) attachTo.findViewById(R.id.news_special_context_lay);
        scrollView = (SlideHorizontalScrollView) attachTo.findViewById(R.id.horizontal_scrollview);
        moreTextView = (TextView) attachTo.findViewById(R.id.news_sub_item_more_tv);
        moreTextView.setVisibility(GONE);

        TextView mSubTypeTV = (TextView) attachTo.findViewById(R.id.news_list_item_single_sub_type);
        View subView = attachTo.findViewById(R.id.news_list_item_single_sub_view);

        //用于适配按钮主题  左边栏的颜色
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else {
            // themeGray 1 gives the grey color, 0 gives themeData.themeColor, and any other value
            // gives the configured overall theme color. Color.parseColor throws
            // IllegalArgumentException on a string it cannot parse.
            if (themeData.themeGray == 0) {
                themeColor = Color.parseColor(themeData.themeColor);
            } else {
                themeColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
            }
        }

        // A non-empty tag shows as a label with rounded corners in the theme color; otherwise a
        // plain bar in the theme color is shown.
        if (tagText != null && !tagText.equals("")) {
            mSubTypeTV.setVisibility(VISIBLE);
            subView.setVisibility(GONE);
            mSubTypeTV.setText(tagText);
            mSubTypeTV.setTextColor(context.getResources().getColor(R.color.white));

            GradientDrawable radiusDrawable = new GradientDrawable();
            // GradientDrawable takes the radius in pixels, so this is 5px whatever the screen
            // density.
            radiusDrawable.setCornerRadius(5);
            radiusDrawable.setColor(themeColor);
            mSubTypeTV.setBackgroundDrawable(radiusDrawable);
        } else {
            subView.setVisibility(VISIBLE);
            mSubTypeTV.setVisibility(GONE);
            subView.setBackgroundColor(themeColor);
        }
        this.addView(attachTo);
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        // With a null or empty list no content is added and the scroll view's layout params stay
        // as they are.
        if (this.articles != null && this.articles.size() > 0) {
            android.view.ViewGroup.MarginLayoutParams marginLayoutParams = (MarginLayoutParams) scrollView.getLayoutParams();
            if ("5".equalsIgnoreCase(styleType) && articles.size() > 2) {
                marginLayoutParams.bottomMargin = 0;

                ArrayList<NewColumn> list = new ArrayList<>();
                for (int i = 0; i < articles.size(); i++) {
                    list.add(AudioArticleBean.recSubColumn2NewColumn(articles.get(i)));
                }
                // columnId must be numeric text here, or Integer.valueOf throws
                // NumberFormatException. The row count is the ceiling of half the item count; for
                // 5 items, 5/2 + 5%2 = 3.
                SpecialBannerView view = new SpecialBannerView(activity, context, articles, true, true, 2, list.size() / 2 + list.size() % 2, Integer.valueOf(columnId), 7.0d, false);
                view.setLargeMode(true);
                view.setColumns(list);
                contentLayout.addView(view);
                // Sliding is off for the banner layout and turned on for the card strip below.
                scrollView.setSlide(false);

            } else {
                // 设置横向滚动
                scrollView.setSlide(true);
                for (int id = 0; id < this.articles.size(); id++) {
                    final View itemView = View.inflate(this.context, R.layout.recommend_special_item, null);

                    contentLayout.addView(itemView);
                    ImageView imageView = (ImageView) itemView.findViewById(R.id.column_special_img);
                    TextView textView = (TextView) itemView.findViewById(R.id.column_special_name);
                    final LinearLayout recommendLayout = (LinearLayout) itemView.findViewById(R.id.more_special_col_item_lay);
                    ImageView img_bj = itemView.findViewById(R.id.img_bj);
                    img_bj.setBackgroundColor(themeColor);
                    final LinearLayout recommendHomeLayout = (LinearLayout) itemView.findViewById(R.id.more_special_col_item_home_lay);
                    //夜间模式
                    if (ReaderApplication.getInstace().isDarkMode) {
                        // The card's background must be a GradientDrawable, or this cast throws
                        // ClassCastException; in dark mode its fill and 1dp stroke are recolored.
                        GradientDrawable gd = (GradientDrawable) recommendHomeLayout.getBackground();
                        gd.setColor(context.getResources().getColor(R.color.card_bg_color_dark));
                        gd.setStroke(DensityUtils.dp2px(context, 1), context.getResources().getColor(R.color.item_bg_color_dark));
                    }

                    //当只存在两个资源的时候
                    if (articles.size() == 2) {
                        // With exactly two items, each card takes half of the screen width minus
                        // 30dp. On a 1080px screen at 3x, that is (1080 − 90) × 0.5 = 495px.
                        int scrennWidth = getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(context, 15 + 15);
                        ViewGroup.LayoutParams home_lay_lp = recommendHomeLayout.getLayoutParams();
                        home_lay_lp.width = (int) (scrennWidth * 0.5);
                        recommendHomeLayout.setLayoutParams(home_lay_lp);
                    } else if (articles.size() > 2) {  //横向滚动部分
                        // With more than two items, the width is half of the screen width minus
                        // 36dp, then minus 6dp. At 1080px and 3x: (1080 − 108) × 0.5 − 18 = 468px.
                        // A single item keeps the width from its layout file.
                        int scrennWidth = (int) ((getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(context, 15 + 15 + 6)) * 0.5) - DensityUtils.dp2px(context, 3 + 3);
                        ViewGroup.LayoutParams home_lay_lp = recommendHomeLayout.getLayoutParams();
                        home_lay_lp.width = scrennWidth;
                        recommendHomeLayout.setLayoutParams(home_lay_lp);
                    }

                    String title = StringUtils.convertText(articles.get(id).getColumnName(),context);
                    if (!StringUtils.isEmpty(title)) {
                        // Titles longer than 6 characters are cut to their first 6 plus "..."; an
                        // empty title leaves the card's text as inflated.
                        if (title.length() <= 6) {
                            textView.setText(title);
                        } else {
                            String subString = title.substring(0, 6);
                            textView.setText(subString + "...");
                        }

                    }

                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    Drawable drawable = context.getResources().getDrawable(R.drawable.holder_11);
                    // When isWiFi is false, only the placeholder is shown and no image is
                    // requested.
                    if (!themeData.isWiFi) {//非wifi无图模式
                        imageView.setImageDrawable(drawable);
                    } else {

                        String imgUrl = "";
                        // recommendedPic is used unless it is blank; then the item's general image
                        // URL is used.
                        if (!StringUtils.isBlank(articles.get(id).recommendedPic)) {
                            imgUrl = articles.get(id).recommendedPic;
                        } else {
                            imgUrl = articles.get(id).getImgUrl();
                        }

                        //Glide异步加载图片
                        Glide.with(context).load(imgUrl)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(drawable)
                                .into(imageView);
                        // The grayscale filter is applied to the ImageView itself, so it covers
                        // the placeholder and the loaded image alike.
                        if (themeData.themeGray == 1) {
                            ImageFilters.applyGrayscale(imageView);
                        }
                    }

                    // A final copy of the index so the click listener reads the item from its own
                    // card.
                    final int position = id;
                    recommendLayout.setOnClickListener(new OnClickListener() {//对于普通点击，防止暴力连续点击
                        @Override
                        public void onClick(View v) {
                            // Clicks that ClickGuard reports as too fast are ignored, so repeated
                            // taps do not open several screens.
                            if (!ClickGuard.isFastClick()) {

                                Intent intent = new Intent(context, NewsSpecialActivity.class);// 启动新闻专题

                                Bundle bundle = new Bundle();
                                // The ids are turned into strings by joining them to "". linkID
                                // and columnID both carry the column id.
                                bundle.putString("fileID", "" + articles.get(position).getFileID());
                                bundle.putString("specialTitle", articles.get(position).getColumnName());
                                bundle.putString("linkID", "" + articles.get(position).getColumnID());
                                bundle.putString("columnID", "" + articles.get(position).getColumnID());
                                bundle.putString("titleImageUrl", articles.get(position).getImgUrl());

                                bundle.putInt("specialSubArticlsDisplayRule", articles.get(position).specialSubArticlsDisplayRule);
                                bundle.putString("share_pic", articles.get(position).getSharePic());

                                intent.putExtras(bundle);

                                context.startActivity(intent);
                            }
                        }
                    });


                    /**
                     * 给内容区域设置基本的边距
                     */
                    ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) recommendHomeLayout.getLayoutParams();

                    // Both branches give every card a 10dp left margin and the last card a 10dp
                    // right margin as well. The margins are changed on the card's existing params
                    // object.
                    if (articles.size() != 2) { //非两个样
                        if (articles.size() == id + 1) {
                            margin.leftMargin = DensityUtils.dp2px(context, 10);
                            margin.rightMargin = DensityUtils.dp2px(context, 10);
                        } else {
                            margin.leftMargin = DensityUtils.dp2px(context, 10);
                            margin.rightMargin = DensityUtils.dp2px(context, 0);
                        }
                    } else if (articles.size() == 2) {
                        if (articles.size() == id + 1) {
                            margin.leftMargin = DensityUtils.dp2px(context, 10);
                            margin.rightMargin = DensityUtils.dp2px(context, 10);
                        } else {
                            margin.leftMargin = DensityUtils.dp2px(context, 10);
                            margin.rightMargin = DensityUtils.dp2px(context, 0);
                        }
                    } else {
                        margin.leftMargin = DensityUtils.dp2px(context, 10);
                    }//设置第一栏和最后一栏的左右margin为默认margin值

                }
            }
            // Puts back the scroll view's params, which carry the zero bottom margin in the banner
            // case.
            scrollView.setLayoutParams(marginLayoutParams);
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // The view is registered on the scroll bus only while its window is visible, and removed
        // from it otherwise.
        if (visibility == VISIBLE) {
            //注册
            ScrollEventBus.getInstance().register(this);
        } else {
            ScrollEventBus.getInstance().unregister(this);
        }
    }

    @Override
    public void onScrollStop() {
        if (scrollView != null) {
            if ("4".equalsIgnoreCase(styleType)) {

            }
        }
    }

    @Override
    public void onScrollDown(int dy) {
        if (scrollView != null && "4".equalsIgnoreCase(styleType)) {
            int mCurrentIndex;
            if (lastOffset == 0 || Math.abs(dy) <= 10) {
                mCurrentIndex = 1;
            } else {
                mCurrentIndex = lastOffset - Math.abs(dy);
                if (mCurrentIndex < 0) {
                    mCurrentIndex = -lastOffset;
                }
                if (mCurrentIndex > 0) {
                    mCurrentIndex = -mCurrentIndex;
                }
            }
            scrollView.scrollBy(mCurrentIndex, 0);
            // Saves this event's size as the baseline the next scroll callback compares against.
            lastOffset = Math.abs(dy);
        }
    }

    @Override
    public void onScrollUp(int dy) {
        if (scrollView != null && "4".equalsIgnoreCase(styleType)) {
            int mCurrentIndex2;

            if (lastOffset == 0) {
                mCurrentIndex2 = 0;
            } else if (Math.abs(dy) - lastOffset < 0) {
                mCurrentIndex2 = Math.abs(dy);
            } else {
                mCurrentIndex2 = Math.abs(dy) - lastOffset;
            }
            scrollView.scrollBy(mCurrentIndex2, 0);
            lastOffset = Math.abs(dy);

        }
    }

    @Override
    public void onScrollReset() {
        if (scrollView != null && "4".equalsIgnoreCase(styleType)) {

            // Clearing the baseline makes the next down or up event act as the first one.
            lastOffset = 0;
            scrollView.smoothScrollTo(0, 0);

        }
    }

    /**
     * Reads the cached "login" string; when it is null or blank, null is returned instead of a
     * parsed Account.
     */
    public Account getAccountInfo() {
        Account accoutbean = null;
        String accoutinfo = dataCache.getAsString("login");
        if (accoutinfo != null && !accoutinfo.trim().equals(""))
            accoutbean = Account.objectFromData(accoutinfo);
        return accoutbean;
    }

    /**
     * The XML constructors skip initView, so scrollView stays null and the scroll callbacks do
     * nothing.
     */
    public MoreTwoSpecialHorizotalList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoreTwoSpecialHorizotalList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
