/*
 * Builds a titled header above a horizontally scrolling strip of special-topic entries. The
 * activity constructor stores its arguments, then initViews inflates the layout, colours the
 * header marker or tag label from the theme state, and fills the strip. For listType "5" it fills
 * the strip with one LifeBannerView built from converted columns, and for other types it inflates
 * one card per article with an image, a name and a click that opens NewsSpecialActivity. While the
 * window is visible the view listens on ScrollEventBus, and for listType "4" vertical scroll
 * events move the strip sideways, tracked through scrollOffset. The XML constructors build no
 * content, leaving the views null.
 */
package com.galvovex.qujing.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.galvovex.qujing.life.LifeBannerView;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.newsdetail.NewsSpecialActivity;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.StringUtils;
import app.gray.ImageFilters;
import app.subscribe.FollowPresenter;
import app.util3.ClickGuard;
import scroll.ScrollEventBus;
import scroll.ScrollEventListener;
import listener.ScrollListener;
import storage.CacheManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 可以左右滑动的专题集合
 */
public class MoreSpecialHorizotalList extends LinearLayout implements ScrollListener, ScrollEventListener {
    /**
     * Used for inflation, resources and starting the detail activity.
     */
    private Context context;
    /**
     * Read only by getAccountInfo, under the "login" key.
     */
    private CacheManager dataCache = CacheManager.getInstance(ReaderApplication.applicationContext);
    private FollowPresenter presenter = null;
    private String columnId = "0";
    private LinearLayout contentLayout;
    /**
     * Any value other than 1 adds 4dp of bottom padding to the root layout.
     */
    private int displayMode = 1;
    /**
     * Null or empty shows a coloured bar in place of a text label.
     */
    private String tagText;
    private LinearLayout rootLayout;
    private List<AudioArticleBean> articles;
    private TextView titleView;
    /**
     * The cast requires the application object to be a ThemeData, or it throws ClassCastException
     * at construction.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private String title;
    private String linkId;
    private boolean enabled;

    private Activity activity;
    private SlideHorizontalScrollView scrollView;
    private TextView moreTextView;
    private int themeColor;
    /**
     * "5" selects the banner, "4" links the strip to vertical scroll events, and any other value
     * builds plain cards.
     */
    private String listType;
    /**
     * "2" gives the banner a 3.2 ratio; any other value gives 1.778.
     */
    private String layoutType;
    /**
     * Last absolute vertical scroll value seen; 0 means no baseline yet and is restored by
     * onScrollReset.
     */
    private int scrollOffset = 0;

    /**
     * Fields must be assigned before initViews reads them, and bindTitle must come after initViews
     * because it needs titleView.
     */
    public MoreSpecialHorizotalList(Activity activity, Context context, String listType, String title, String linkId,
                                    List<AudioArticleBean> articles, int displayMode, String tagText, String layoutType) {
        super(context);
        this.context = context;
        this.activity = activity;
        this.title = title;
        this.linkId = linkId;
        this.displayMode = displayMode;
        this.articles = articles;
        this.tagText = tagText;
        this.layoutType = layoutType;
        this.enabled = enabled;
        this.listType = listType;
        initViews();
        bindTitle();
    }

    /**
     * No views are inflated here, so titleView and scrollView stay null; the scroll handlers check
     * scrollView for that reason.
     */
    public MoreSpecialHorizotalList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoreSpecialHorizotalList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A null title clears the text rather than keeping an older value.
     */
    private void bindTitle() {
        if (!StringUtils.isNull(title)) {
            titleView.setText(title);
        } else {
            titleView.setText("");
        }
    }

    private void initViews() {
        // Inflating with a null parent drops the root's layout_ attributes; the view is attached
        // later with addView.
        View convertView = LayoutInflater.from(this.context).inflate(R.layout.news_list_item_single_special, null);
        rootLayout = convertView.findViewById(R.id.item_special_home_zong);
        titleView = convertView.findViewById(R.id.item_special_title_tv);
        contentLayout = convertView.findViewById(R.id.news_special_context_lay);
        scrollView = convertView.findViewById(R.id.horizontal_scrollview);
        moreTextView = convertView.findViewById(R.id.news_sub_item_more_tv);
        moreTextView.setVisibility(GONE);
        TextView topTextView = convertView.findViewById(R.id.news_list_item_single_sub_type);
        View topView = convertView.findViewById(R.id.news_list_item_single_sub_view);

        if (displayMode != 1) {
            rootLayout.setPadding(0, 0, 0, DensityUtils.dip2px(this.context, 4));
        }

        // themeGray 1 uses the grey resource, 0 uses themeData.themeColor, and any other value
        // uses the configured theme colour; Color.parseColor throws on an unparseable string.
        if (themeData.themeGray == 1) {
            themeColor = this.getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }

        if (tagText == null || tagText.equals("")) {
            topView.setVisibility(View.VISIBLE);
            topTextView.setVisibility(View.GONE);
            topView.setBackgroundColor(themeColor);
        } else {
            topView.setVisibility(View.GONE);
            topTextView.setVisibility(View.VISIBLE);
            topTextView.setText(tagText);
            topTextView.setTextColor(this.context.getResources().getColor(R.color.white));

            GradientDrawable drawable = new GradientDrawable();
            // The radius is in pixels, so the corners are 5px regardless of screen density.
            drawable.setCornerRadius(5);
            drawable.setColor(themeColor);
            topTextView.setBackgroundDrawable(drawable);
        }

        addView(convertView);

        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        View itemViewCol = null;
        ImageView photoView = null;
        TextView nameView = null;

        if (articles != null && articles.size() > 0) {
            // Assumes the scroll view's parent supplies margin params; the edited params are
            // applied once, after the branch.
            ViewGroup.MarginLayoutParams scrollParams = (MarginLayoutParams) scrollView.getLayoutParams();
            if ("5".equalsIgnoreCase(listType)) {
                //计算图片高度
                ArrayList<NewColumn> columns = new ArrayList<NewColumn>();
                double vhRatio = "2".equals(layoutType) ? 3.2 : 1.778;
                scrollParams.bottomMargin = 0;
                for (int i = 0; i < this.articles.size(); i++) {
                    NewColumn newColumn = AudioArticleBean.recSubColumn2NewColumn(this.articles.get(i));
                    columns.add(newColumn);
                }
                // linkId must be a decimal integer string here, or Integer.valueOf throws
                // NumberFormatException.
                LifeBannerView bannerView = new LifeBannerView(activity, context, articles, false, false, 1, columns.size(), Integer.valueOf(linkId), vhRatio, false, true);
                bannerView.setWide(true);
                bannerView.setColumns(columns);
                contentLayout.addView(bannerView);
                scrollView.setSlide(false);
            } else {
                int listMarginSmallType = (int) this.getResources().getDimension(R.dimen.articleLeftRightMargin);
                // The bottom margin is 5dp when fendou_list_ui is on, otherwise the
                // articleLeftRightMargin dimension.
                scrollParams.bottomMargin = ReaderApplication.getInstace().configBean.FenceSetting.fendou_list_ui ? DensityUtils.dip2px(this.context, 5) : listMarginSmallType;
                scrollView.setSlide(true);
                for (int i = 0; i < this.articles.size(); i++) {
                    itemViewCol = View.inflate(this.context, R.layout.news_list_more_special_col_item, null);
                    contentLayout.addView(itemViewCol);
                    photoView = itemViewCol.findViewById(R.id.more_special_col_item_iv);
                    nameView = itemViewCol.findViewById(R.id.more_special_col_item_name_title);
                    RelativeLayout layout = itemViewCol.findViewById(R.id.more_special_col_item_lay);

                    // DarkMode
                    if(ReaderApplication.getInstace().isDarkMode) {
                        // Assumes the card background is a GradientDrawable; dark mode recolours
                        // it and sets the stroke width to 0.
                        GradientDrawable gradientDrawable = (GradientDrawable) layout.getBackground();
                        gradientDrawable.setColor(context.getResources().getColor(R.color.card_bg_color_dark));
                        gradientDrawable.setStroke(0,0);
                    }

                    // With one or two cards, each is half of the screen width minus 31dp, and its
                    // height is 3/4 of that. At 1080px and density 3, this gives (1080-93)*0.5 =
                    // 493px wide and 369px high.
                    if (this.articles.size() == 2 || this.articles.size() == 1) {

                        int fouWidth = (int) ((getResources().getDisplayMetrics().widthPixels - DensityUtils.dip2px(this.context, 31)) * 0.5);
                        ViewGroup.LayoutParams params = layout.getLayoutParams();
                        params.width = fouWidth;
                        params.height = (int) (fouWidth * 0.75);
                        layout.setLayoutParams(params);
                    }

                    final LinearLayout defaultviewhome = itemViewCol.findViewById(R.id.more_special_col_item_home_lay);
                    String columnName = StringUtils.formatText(this.articles.get(i).getColumnName(), this.context);
                    nameView.setText(columnName);
                    photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // Off Wi-Fi, only the placeholder is shown and no image is requested.
                    if (!this.themeData.isWiFi) {
                        photoView.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_big_43));
                    } else {

                        // recommendedPic wins; the article's image URL is used only when it is
                        // empty.
                        String url = StringUtils.isEmpty(this.articles.get(i).recommendedPic) ? this.articles.get(i).getImgUrl() : this.articles.get(i).recommendedPic;
                        // DiskCacheStrategy.RESOURCE keeps only the decoded result on disk, not
                        // the original download.
                        Glide.with(this.context).load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(context.getResources().getDrawable(R.drawable.holder_big_43)).into(photoView);
                        if (themeData.themeGray == 1) {
                            ImageFilters.applyGrayscale(photoView);
                        }
                    }
                    // A final copy of the loop index for the click listener to capture.
                    final int position = i;
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The launch is skipped whenever ClickGuard.isFastDoubleClick returns
                            // true.
                            if (!ClickGuard.isFastDoubleClick()) {
                                final Intent intent = new Intent(context, NewsSpecialActivity.class);
                                Bundle bundle = new Bundle();
                                // Numeric ids go into the extras as strings via string
                                // concatenation.
                                bundle.putString("fileID", "" + articles.get(position).getFileID());
                                bundle.putString("specialTitle", articles.get(position).getColumnName());
                                bundle.putString("linkID", "" + articles.get(position).getColumnID());
                                bundle.putString("titleImageUrl", articles.get(position).getImgUrl());
                                bundle.putString("share_pic", articles.get(position).getSharePic());
                                bundle.putInt("specialSubArticlsDisplayRule", articles.get(position).specialSubArticlsDisplayRule);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }
                        }
                    });
                    // Only the last card gets right padding, so the strip ends with a margin after
                    // its final entry.
                    if (this.articles.size() == i + 1) {
                        defaultviewhome.setPadding(0, 0, listMarginSmallType, 0);
                    } else {
                        defaultviewhome.setPadding(0, 0, 0, 0);
                    }
                }
            }
            scrollView.setLayoutParams(scrollParams);
        }
    }

    /**
     * Returns null when nothing is cached under "login" or the value is blank; otherwise it parses
     * the cached string.
     */
    public Account getAccountInfo() {
        final String info = dataCache.getString("login");
        if (info != null && !info.trim().equals("")) {
            return Account.objectFromData(info);
        }
        return null;
    }

    /**
     * Registers only while the window is visible and unregisters otherwise, so hidden lists get no
     * scroll events.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            ScrollEventBus.getInstance().register(this);
        } else {
            ScrollEventBus.getInstance().unregister(this);
        }
    }

    /**
     * Without a baseline, or for moves of 10 or less, the strip steps 1px right. Otherwise it
     * scrolls left by the difference, capped at scrollOffset. For example, offset 50 and scrollY
     * 30 scroll left 20, while offset 30 and scrollY 50 scroll left 30.
     */
    @Override
    public void onScrollUp(int scrollY) {
        if (null != scrollView) {
            if ("4".equalsIgnoreCase(listType)) {
                int deltaX;
                if (scrollOffset == 0 || Math.abs(scrollY) <= 10)
                    deltaX = 1;
                else {
                    deltaX = scrollOffset - Math.abs(scrollY);
                    if (deltaX < 0)
                        deltaX = -scrollOffset;
                    if (deltaX > 0)
                        deltaX = -deltaX;
                }
                scrollView.scrollBy(deltaX, 0);
                scrollOffset = Math.abs(scrollY);
            }
        }
    }

    @Override
    public void onScrollDown(int scrollY) {
        if (null != scrollView) {
            if ("4".equalsIgnoreCase(listType)) {
                // The first event only sets the baseline. After that, a growing scrollY moves
                // right by the increase, and a shrinking one moves by the new absolute value. For
                // example, offset 40 and scrollY 70 move 30, and offset 70 and scrollY 20 move 20.
                int deltaX = scrollOffset == 0 ? 0 : (Math.abs(scrollY) - scrollOffset) < 0 ? Math.abs(scrollY) : Math.abs(scrollY) - scrollOffset;
                scrollView.scrollBy(deltaX, 0);
                scrollOffset = Math.abs(scrollY);
            }
        }
    }

    @Override
    public void onScrollStop() {
        if (null != scrollView) {
            if ("4".equalsIgnoreCase(listType)) {

            }
        }
    }

    /**
     * Clears the baseline and smoothly returns the strip to its start.
     */
    @Override
    public void onScrollReset() {
        if (null != scrollView) {
            if ("4".equalsIgnoreCase(listType)) {
                scrollOffset = 0;
                scrollView.smoothScrollTo(0, 0);
            }
        }
    }

}
