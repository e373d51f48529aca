/*
 * A horizontal banner that pages through article cards in a RollPagerView, with a row of
 * line-shaped page indicators under it. The six-argument constructor inflates the layout,
 * configures the pager and builds one indicator per page. setData must then be called to pick a
 * card adapter from the style string and the items-per-page value, and to reset the indicators.
 * With two items per page, the adapters first group the articles in pairs, which can lower the
 * shared pageCount to 1 and turn sliding off. onMeasure sets itemWidth, which the adapters read
 * when they size cards, and onPageSelected moves the highlight between indicators.
 */
package com.galvovex.qujing.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.StatusBarUtils2;
import com.galvovex.qujing.widget.RollViewPager.RollPagerView;
import pager.BasePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GlobalRecBannerView extends LinearLayout implements ViewPager.OnPageChangeListener{
    /**
     * Set to this view in setupBanner and used as the root the banner layout is inflated into.
     */
    private GlobalRecBannerView selfRef = null;
    /**
     * Returned by inflate with a root, so it is this view itself; child lookups go through it.
     */
    private View rootView;
    private LinearLayout dotsLayout;
    LayoutInflater inflater;
    /**
     * Holds every page; the adapters, the page listener and groupArticles all act on it, so it
     * must exist before setData runs.
     */
    public RollPagerView rollPager;
    /**
     * Display width in pixels, set in setupBanner.
     */
    private int screenWidth;
    /**
     * Width of one card when two share a page, computed in onMeasure. It stays 0 until the first
     * measure pass, and the two-per-page adapters read it each time they bind a page.
     */
    private int itemWidth;
    private Context context = null;
    public Activity activity = null;
    // 圆点item
    private ArrayList<View> dotViews = null;
    /**
     * Index in dotViews of the highlighted indicator; onPageSelected resets this one before it
     * records the new one.
     */
    private int currentDot = 0;
    private Type1Adapter type1Adapter;
    private Type234Adapter type234Adapter;
    private OnArticleClickListener onItemClickListener;

    /**
     * Fully transparent ARGB value.
     */
    private int dotColor = 0x00000000;

    /**
     * Rebuilds the indicator row with pageCount views. The first is the wide focused line, 15dp by
     * 2.5dp. The rest use the articleLeftRightMargin dimension as width and the gray line. Each
     * gets 6px side and 4px top and bottom margins. dotsLayout and dotViews must already be set,
     * which initDotLayout does.
     */
    private void buildDots() {
        if (dotsLayout != null) {
            dotsLayout.removeAllViews();
        }
        dotsLayout.setGravity(Gravity.CENTER);
        if (dotViews != null) {
            dotViews.clear();
        }
        int dotSize = DensityUtils.dp2px(context, 5f);
        int dotHeight = DensityUtils.dp2px(context, 2.5f);
        int dotWidth = DensityUtils.dp2px(context, 15f);
        int dotWidth2 = (int) getResources().getDimension(R.dimen.articleLeftRightMargin);
        LayoutParams dotParams = new LayoutParams(dotSize, dotSize);

        // Uses pageCount as it stands now; if groupArticles later lowers it, this row keeps its
        // extra indicators.
        for (int i = 0; i < pageCount; i++) {
            View itemView = new View(context);
            LayoutParams params;
            if (i == 0) {
                GradientDrawable d = new GradientDrawable();
                d.setColor(dotColor);
                d.setCornerRadius(15);
                params = new LayoutParams(dotWidth, dotHeight);
                itemView.setBackgroundResource(R.drawable.focused_black_line);
            } else {
                GradientDrawable d = new GradientDrawable();
                d.setCornerRadius(15);
                d.setStroke(4, 0);
                d.setColor(dotColor);
                params = new LayoutParams(dotWidth2, dotHeight);
                itemView.setBackgroundResource(R.drawable.normal_gray_line);
            }
            params.setMargins(6, 4, 6, 4);
            dotsLayout.addView(itemView, params);
            dotViews.add(itemView);
        }
        dotsLayout.setVisibility(VISIBLE);
    }

    /**
     * Creates the indicator list and finds the indicator container in the inflated layout. The
     * container's bottom margin is zeroed before the row is built.
     */
    private void initDotLayout() {
        dotViews = new ArrayList<View>();
        dotsLayout = (LinearLayout) rootView.findViewById(R.id.header_ll_dots);
        MarginLayoutParams dotsLayoutParams = ((MarginLayoutParams) dotsLayout.getLayoutParams());
        dotsLayoutParams.bottomMargin = 0;
        dotsLayout.setLayoutParams(dotsLayoutParams);
        buildDots();
    }

    /**
     * Shared by both adapters, the indicator code and onPageSelected. groupArticles may lower it
     * to 1.
     */
    private int pageCount = 0;
    private int itemsPerPage = 0;
    List<AudioArticleBean> articles;
    /**
     * Width-to-height ratios of the portrait cards (style "1") and the landscape cards (other
     * styles), also used by onMeasure for the view height.
     */
    private double portraitRatio = 0.92;
    private double landscapeRatio =1.78;
    /**
     * These two constructors only call super, so rollPager, context and the indicators stay unset.
     * setData and the measuring and indicator code rely on the six-argument constructor instead.
     */
    public GlobalRecBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GlobalRecBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Caches the child views of a page that holds up to two cards; the left fields belong to the
     * first card and the right fields to the second.
     */
    static class Type1ViewHolder{
        TextView leftTitle, rightTitle;
        TextView leftTime, rightTime;
        TextView leftReadNum, rightReadNum;
        ImageView leftImage, rightImage;
        ImageView leftIcon, rightIcon;
        LinearLayout leftLayout, rightLayout;
        View divider;
        Type1ViewHolder(View inflatedView) {
            this.divider = inflatedView.findViewById(R.id.splite_layout);
            this.leftIcon = (ImageView)inflatedView.findViewById(R.id.center_icon);
            this.rightIcon = (ImageView)inflatedView.findViewById(R.id.center_icon2);
            this.leftImage = (ImageView)inflatedView.findViewById(R.id.special_col_item_iv);
            this.rightImage = (ImageView)inflatedView.findViewById(R.id.special_col_item_iv2);
            this.leftLayout = (LinearLayout) inflatedView.findViewById(R.id.special_col_item_lay);
            this.rightLayout = (LinearLayout) inflatedView.findViewById(R.id.special_col_item_lay2);
            this.leftTitle = (TextView)inflatedView.findViewById(R.id.special_col_item_name_title);
            this.rightTitle = (TextView)inflatedView.findViewById(R.id.special_col_item_name_title2);
            this.leftTime = (TextView)inflatedView.findViewById(R.id.special_col_item_des_time);
            this.rightTime = (TextView)inflatedView.findViewById(R.id.special_col_item_des_time2);
            this.leftReadNum = (TextView)inflatedView.findViewById(R.id.special_col_item_des_readnum);
            this.rightReadNum = (TextView)inflatedView.findViewById(R.id.special_col_item_des_readnum2);

        }
    }

    /**
     * Adapter for style "1" with portrait cards, bound through specialList.bindSubItem. With two
     * items per page it shows one pair per page; otherwise it shows one article per page.
     */
    private class Type1Adapter extends BasePagerAdapter {
        List<AudioArticleBean> articles = new ArrayList<>();
        private List<ArrayList<AudioArticleBean>> groupedArticles = new ArrayList<>();
        public Type1Adapter(RollPagerView rollPagerView, List<AudioArticleBean> _articles) {
            super(rollPagerView);
            articles = _articles;
            // Grouping runs only for two per page, and it runs inside the constructor, so
            // pageCount may already have changed when setAdapter is called.
            if(itemsPerPage == 2) groupArticles(groupedArticles, _articles);
        }
        @Override
        public View getItemView(ViewGroup container, int position) {
            View inflatedView = LayoutInflater.from(context).inflate(R.layout.global_banner_type1_layout, container, false);
            Type1ViewHolder holder;
            if(inflatedView.getTag() == null){
                holder = new Type1ViewHolder(inflatedView);
                inflatedView.setTag(holder);
            }else{
                holder = (Type1ViewHolder) inflatedView.getTag();
            }
            if(ReaderApplication.getInstace().isDarkMode){
                holder.leftLayout.setBackground(context.getResources().getDrawable(R.drawable.selector_news_bg_round_dark));
                holder.rightLayout.setBackground(context.getResources().getDrawable(R.drawable.selector_news_bg_round_dark));
            }
            if (itemsPerPage == 2) {
                holder.divider.setVisibility(VISIBLE);
                holder.rightLayout.setVisibility(VISIBLE);
                // position indexes the groups directly, because canLoop is false and getRealCount
                // never exceeds groupedArticles.size().
                ArrayList<AudioArticleBean> groupItem = groupedArticles.get(position);
                if (groupItem.size() > 0 && groupItem.get(0) != null) {
                    AudioArticleBean article = groupItem.get(0);
                    holder.leftLayout.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onItemClickListener != null) {
                                // Only when a listener is set, the title turns dark gray before
                                // the article is passed on.
                                holder.leftTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                                onItemClickListener.onArticleClick(article);
                            }
                        }
                    });
                    specialList.bindSubItem(article, holder.leftIcon, holder.leftTitle, holder.leftTime, holder.leftReadNum, holder.leftImage);
                }
                ViewGroup.LayoutParams leftLayoutParams = holder.leftLayout.getLayoutParams();
                leftLayoutParams.width = itemWidth;
                // For example, an itemWidth of 475px gives (int)(475 / 0.92) = 516px.
                leftLayoutParams.height = (int) (itemWidth / portraitRatio);
                holder.leftLayout.setLayoutParams(leftLayoutParams);
                if (1 < groupItem.size() && (groupItem.get(1) != null)) {
                    holder.rightLayout.setVisibility(VISIBLE);
                    AudioArticleBean article = groupItem.get(1);
                    holder.rightLayout.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onItemClickListener != null) {
                                holder.rightTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                                onItemClickListener.onArticleClick(article);
                            }
                        }
                    });
                    specialList.bindSubItem(article,holder.rightIcon,holder.rightTitle,holder.rightTime,holder.rightReadNum,holder.rightImage);
                } else {
                    holder.rightLayout.setVisibility(INVISIBLE);
                }
                ViewGroup.LayoutParams rightLayoutParams = holder.rightLayout.getLayoutParams();
                rightLayoutParams.width = itemWidth;
                rightLayoutParams.height = (int) (itemWidth / portraitRatio);
                holder.rightLayout.setLayoutParams(rightLayoutParams);
                inflatedView.setPadding(DensityUtils.dp2px(context, 14), DensityUtils.dp2px(context, 0), DensityUtils.dp2px(context, 14), DensityUtils.dp2px(context, 0));
            } else {
                // With one item per page, the divider and the right card are GONE, and position
                // indexes articles directly.
                holder.divider.setVisibility(GONE);
                holder.rightLayout.setVisibility(GONE);
                AudioArticleBean article = articles.get(position);
                specialList.bindSubItem(article, holder.leftIcon, holder.leftTitle, holder.leftTime, holder.leftReadNum, holder.leftImage);
                // Full width less 43dp; at 3x density on a 1080px screen this is 1080 - 129 =
                // 951px, with the height set to a quarter, 237px.
                int width = screenWidth - DensityUtils.dp2px(context, 43);
                ViewGroup.LayoutParams rightLayoutParams = holder.rightLayout.getLayoutParams();
                rightLayoutParams.width = width;
                rightLayoutParams.height = width / 4;
                holder.rightLayout.setLayoutParams(rightLayoutParams);
                inflatedView.setPadding(DensityUtils.dp2px(context, 14), DensityUtils.dp2px(context, 0), DensityUtils.dp2px(context, 14), DensityUtils.dp2px(context, 0));
                holder.leftLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            holder.leftTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                            onItemClickListener.onArticleClick(article);
                        }
                    }
                });
            }
            return inflatedView;
        }

        @Override
        protected boolean canLoop() {
            return false;
        }

        @Override
        public int getRealCount() {
            // The page count is capped by the group count with two per page, and by the article
            // count otherwise.
            if (itemsPerPage == 2) return Math.min(pageCount, groupedArticles.size());
            return (pageCount < articles.size()) ? pageCount : articles.size();
        }
    }

    /**
     * Same role as Type1ViewHolder for the plain card layout; each side has a frame container,
     * text block, image, icon and four text views.
     */
    static class Type234ViewHolder{
        TextView leftBottomText, rightBottomText;
        TextView leftPlainText, rightPlainText;
        TextView leftSeeText, rightSeeText;
        TextView leftTimeText, rightTimeText;
        ImageView leftImage, rightImage;
        ImageView leftIcon, rightIcon;
        LinearLayout leftTextLayout, rightTextLayout;
        FrameLayout leftContainer, rightContainer;
        View divider;
        Type234ViewHolder(View inflatedView){
            this.divider = inflatedView.findViewById(R.id.splite_layout);
            this.leftContainer = (FrameLayout) inflatedView.findViewById(R.id.parent_layout);
            this.rightContainer = (FrameLayout) inflatedView.findViewById(R.id.parent_layout2);
            this.leftTextLayout = (LinearLayout) inflatedView.findViewById(R.id.plain_text_layout);
            this.rightTextLayout = (LinearLayout) inflatedView.findViewById(R.id.plain_text_layout2);
            this.leftImage = (ImageView)inflatedView.findViewById(R.id.special_col_item_iv);
            this.rightImage = (ImageView)inflatedView.findViewById(R.id.special_col_item_iv2);
            this.leftIcon = (ImageView)inflatedView.findViewById(R.id.center_icon);
            this.rightIcon = (ImageView)inflatedView.findViewById(R.id.center_icon2);
            this.leftBottomText = (TextView)inflatedView.findViewById(R.id.special_col_item_bottom_tv);
            this.rightBottomText = (TextView)inflatedView.findViewById(R.id.special_col_item_bottom_tv2);
            this.leftPlainText = (TextView)inflatedView.findViewById(R.id.special_col_item_plain_tv);
            this.rightPlainText = (TextView)inflatedView.findViewById(R.id.special_col_item_plain_tv2);
            this.leftSeeText = (TextView)inflatedView.findViewById(R.id.special_col_item_plain_see);
            this.rightSeeText = (TextView)inflatedView.findViewById(R.id.special_col_item_plain_see2);
            this.leftTimeText = (TextView)inflatedView.findViewById(R.id.special_col_item_plain_time);
            this.rightTimeText = (TextView)inflatedView.findViewById(R.id.special_col_item_plain_time2);
        }
    }

    /**
     * Adapter for every style other than "1" and for any items-per-page value other than 1 or 2.
     * It shows landscape cards bound through specialList.bindPlainItem and lays out pages the same
     * way as Type1Adapter.
     */
    private class Type234Adapter extends BasePagerAdapter {
        List<AudioArticleBean> articles = new ArrayList<>();
        private int startIndex;
        private List<ArrayList<AudioArticleBean>> groupedArticles = new ArrayList<>();
        public Type234Adapter(RollPagerView rollPagerView, List<AudioArticleBean> _articles) {
            super(rollPagerView);
            articles = _articles;
            startIndex = 0;
            if(itemsPerPage == 2) groupArticles(groupedArticles, _articles);
        }
        @Override
        public View getItemView(ViewGroup container, int position) {
            View inflatedView = LayoutInflater.from(context).inflate(R.layout.global_banner_type234_layout, container, false);
            Type234ViewHolder holder;
            if(inflatedView.getTag() == null){
                holder = new Type234ViewHolder(inflatedView);
                inflatedView.setTag(holder);
            }else {
                holder = (Type234ViewHolder) inflatedView.getTag();
            }
            if(ReaderApplication.getInstace().isDarkMode){
                holder.leftContainer.setBackground(context.getResources().getDrawable(R.drawable.selector_news_bg_round_dark));
                holder.rightContainer.setBackground(context.getResources().getDrawable(R.drawable.selector_news_bg_round_dark));
            }

            if (itemsPerPage == 2) {
                holder.divider.setVisibility(VISIBLE);
                holder.rightContainer.setVisibility(VISIBLE);
                ArrayList<AudioArticleBean> groupItem = groupedArticles.get(position);
                if (groupItem.size() > 0 && groupItem.get(0) != null) {
                    AudioArticleBean article = groupItem.get(0);
                    // Unlike the style "1" cards, a click here only reports the article; no title
                    // color is changed.
                    holder.leftContainer.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onItemClickListener != null) {
                                onItemClickListener.onArticleClick(article);
                            }
                        }
                    });
                    specialList.bindPlainItem(article, holder.leftIcon, holder.leftImage, holder.leftBottomText, holder.leftPlainText, holder.leftSeeText, holder.leftTimeText, holder.leftTextLayout);
                }
                ViewGroup.LayoutParams leftLayoutParams = holder.leftContainer.getLayoutParams();
                leftLayoutParams.width = itemWidth;
                // With landscapeRatio, an itemWidth of 475px gives (int)(475 / 1.78) = 266px.
                leftLayoutParams.height = (int) (itemWidth / landscapeRatio);
                holder.leftContainer.setLayoutParams(leftLayoutParams);
                if (1 < groupItem.size() && (groupItem.get(1) != null)) {
                    holder.rightContainer.setVisibility(VISIBLE);
                    AudioArticleBean article = groupItem.get(1);
                    holder.rightContainer.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onItemClickListener != null) {
                                onItemClickListener.onArticleClick(article);
                            }
                        }
                    });
                    specialList.bindPlainItem(article,holder.rightIcon,holder.rightImage,holder.rightBottomText,holder.rightPlainText,holder.rightSeeText,holder.rightTimeText,holder.rightTextLayout);
                } else {
                    // INVISIBLE keeps the empty right slot so a lone left card does not stretch.
                    holder.rightContainer.setVisibility(INVISIBLE);
                }
                ViewGroup.LayoutParams rightLayoutParams = holder.rightContainer.getLayoutParams();
                rightLayoutParams.width = itemWidth;
                rightLayoutParams.height = (int) (itemWidth / landscapeRatio);
                holder.rightContainer.setLayoutParams(rightLayoutParams);
                inflatedView.setPadding(DensityUtils.dp2px(context, 14), DensityUtils.dp2px(context, 0), DensityUtils.dp2px(context, 14), DensityUtils.dp2px(context, 0));
            } else {
                holder.divider.setVisibility(GONE);
                holder.rightContainer.setVisibility(GONE);
                AudioArticleBean article = articles.get(position);
                specialList.bindPlainItem(article, holder.leftIcon, holder.leftImage, holder.leftBottomText, holder.leftPlainText, holder.leftSeeText, holder.leftTimeText, holder.leftTextLayout);
                int width = screenWidth - DensityUtils.dp2px(context, 43);
                ViewGroup.LayoutParams leftLayoutParams = holder.leftContainer.getLayoutParams();
                leftLayoutParams.width = width;
                // The single card spans the width less 43dp, with a height of a quarter of that
                // width.
                leftLayoutParams.height = width / 4;
                holder.leftContainer.setLayoutParams(leftLayoutParams);
                inflatedView.setPadding(DensityUtils.dp2px(context, 14), DensityUtils.dp2px(context, 0), DensityUtils.dp2px(context, 14), DensityUtils.dp2px(context, 0));
                holder.leftContainer.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onArticleClick(article);
                        }
                    }
                });
            }
            return inflatedView;
        }

        @Override
        protected boolean canLoop() {
            return false;
        }

        @Override
        public int getRealCount() {
            // For example, pageCount 4 with three groups gives 3 pages, and pageCount 2 with five
            // single articles gives 2.
            if (itemsPerPage == 2) return Math.min(pageCount, groupedArticles.size());
            return (pageCount < articles.size()) ? pageCount: articles.size();
        }
    }

    private SingleSpecialHorizotalList specialList;
    private String styleType;
    /**
     * The item count and page count come from the caller and are not checked against the list size
     * here. Setup must run before initDotLayout, because setupBanner sets the context and inflates
     * the layout the indicator row is found in.
     */
    public GlobalRecBannerView(SingleSpecialHorizotalList _specialList, String _styleType, Context _context,
                               List<AudioArticleBean> _articles, int _itemsPerPage, int _pageCount) {
        super(_context);
        specialList = _specialList;
        styleType = _styleType;
        articles = _articles;
        pageCount = _pageCount;
        itemsPerPage = _itemsPerPage;
        setupBanner(_context);
        initDotLayout();
    }

    /**
     * 把articles按照itemsPerPage进行分组, 保存到groupedArticles
     * @param articles 要分组的articles
     */
    private void groupArticles(List<ArrayList<AudioArticleBean>> groupedArticles, List<AudioArticleBean> articles) {
        // Cuts the list into consecutive chunks of itemsPerPage, making at most pageCount chunks
        // and dropping empty ones. For example, five articles with two per page and pageCount 4
        // give [0,1], [2,3], [4], and the fourth chunk is empty and skipped. If one group or none
        // is left and pageCount was not 1, pageCount becomes 1 and sliding is turned off; one
        // article with pageCount 3 ends this way.
        groupedArticles.clear();
        int s = 0;
        ArrayList<AudioArticleBean> tmp = null;
        for (int i = 0; i < pageCount; i++) {
            tmp = new ArrayList<AudioArticleBean>();
            for (int step = 0; step < itemsPerPage && s < articles.size(); s++, step++) {
                tmp.add(articles.get(s));
            }
            if (tmp.size() > 0) {
                groupedArticles.add(tmp);
            }
        }
        if (groupedArticles.size() <= 1 && pageCount != 1) {
            pageCount = 1;
            rollPager.setSlide(false);
        }
    }

    /**
     * Builds a new adapter for the list and installs it. The type 1 adapter is used only when
     * styleType equals "1", ignoring case, and itemsPerPage is 1 or 2; every other case gets the
     * Type234 adapter. Because an adapter constructor can lower pageCount, the indicator loop
     * below runs over the count as it is after grouping, and it resets the first indicator as
     * focused and the rest as gray.
     */
    public void setData(List<AudioArticleBean> articles) {
        this.articles = articles;
        if (itemsPerPage == 2 || itemsPerPage == 1) {
            if("1".equalsIgnoreCase(styleType)){
                type1Adapter = new Type1Adapter(rollPager, this.articles);
                rollPager.setAdapter(type1Adapter);
            }else {
                type234Adapter = new Type234Adapter(rollPager, this.articles);
                rollPager.setAdapter(type234Adapter);
            }
        } else {
            type234Adapter = new Type234Adapter(rollPager, articles);
            rollPager.setAdapter(type234Adapter);
        }

        rollPager.setVisibility(View.VISIBLE);
        currentDot = 0;
        for (int i = 0; i < pageCount; i++) {
            if (i == 0) {
                GradientDrawable d = new GradientDrawable();
                d.setColor(dotColor);
                d.setCornerRadius(15);
                dotViews.get(0).setBackgroundResource(R.drawable.focused_black_line);
            } else {
                // A failed lookup for any indicator after the first is caught, and that indicator
                // is left as it was.
                try {
                    GradientDrawable d = new GradientDrawable();
                    d.setColor(dotColor);
                    d.setCornerRadius(15);
                    d.setStroke(4, 0);

                    dotViews.get(i).setBackgroundResource(R.drawable.normal_gray_line);
                } catch (Exception e) {

                }
            }
        }
    }

    private void setupBanner(Context context) {
        selfRef = this;
        this.context = context;
        // The cast requires an Activity context; any other Context throws ClassCastException here.
        activity = (Activity)context;
        inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.life_banner_view, selfRef);

        rollPager = (RollPagerView) rootView.findViewById(R.id.viewpager);
        rollPager.setVisibility(VISIBLE);
        // screenWidth is taken from the display width, and every card width here
        // is derived from it, so its value sets all card sizes.
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;

        rollPager.getViewPager().addOnPageChangeListener(this);

        // Keeps one page on each side of the current page alive.
        rollPager.getViewPager().setOffscreenPageLimit(1);
        rollPager.setPlayDelay(0);
        rollPager.getViewPager().setOverScrollMode(View.OVER_SCROLL_NEVER);
        // This later call replaces the zero delay set just above, so the configured auto-scroll
        // time is the one in effect.
        rollPager.setPlayDelay(ReaderApplication.getInstace().configBean.BannerSetting.headrViewIsAutoScrollTime);
        // Sliding is on only when there is more than one page; groupArticles can turn it off again
        // later.
        rollPager.setSlide(pageCount > 1);
    }

    @Override
    public void onPageSelected(int position) {
        int newPosition = position % pageCount;
        GradientDrawable normal = new GradientDrawable();
        normal.setCornerRadius(15);
        GradientDrawable selected = new GradientDrawable();
        normal.setColor(dotColor);
        selected.setColor(dotColor);
        selected.setCornerRadius(15);
        selected.setStroke(4, 0);
        int dotHeight = DensityUtils.dp2px(context, 2.5f);
        int dotWidth = DensityUtils.dp2px(context, 15f);
        int dotWidth2 = (int) getResources().getDimension(R.dimen.articleLeftRightMargin);
        ViewGroup.MarginLayoutParams newDotPara = new LayoutParams(dotWidth, dotHeight);
        ViewGroup.MarginLayoutParams oldDotPara = new LayoutParams(dotWidth2, dotHeight);
        newDotPara.setMargins(6, 4, 6, 4);
        oldDotPara.setMargins(6, 4, 6, 4);
        dotViews.get(newPosition).setLayoutParams(newDotPara);
        dotViews.get(currentDot).setLayoutParams(oldDotPara);

        dotViews.get(newPosition).setBackgroundResource(R.drawable.focused_black_line);
        dotViews.get(currentDot).setBackgroundResource(R.drawable.normal_gray_line);
        currentDot = newPosition;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        String widthSpecStr = MeasureSpec.toString(widthMeasureSpec);
        String heightSpecStr = MeasureSpec.toString(heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        // The width left after 43dp is split between two cards. At 3x density on a 1080px screen
        // this is (1080 - 129) / 2 = 475px.
        itemWidth = (screenWidth - DensityUtils.dp2px(context , 43)) / 2;
        // The exact string "1" picks the portrait ratio here, while setData compares with
        // equalsIgnoreCase.
        double imageRatio = "1".equals(styleType) ? portraitRatio : landscapeRatio;

        // Card height plus 18dp for style "1" or 14dp otherwise. For example, a 475px card at 3x
        // density gives (int)(516.3 + 54) = 570px portrait, or (int)(266.9 + 42) = 308px
        // landscape.
        int height = (int)(itemWidth / imageRatio + DensityUtils.dp2px(context, "1".equals(styleType) ? 18 : 14));
        // The width given by the parent is used as is, while the height ignores the parent's spec,
        // and children are measured to exactly these two values.
        setMeasuredDimension(widthSpecSize, height);
        int measuedWidth = MeasureSpec.makeMeasureSpec(widthSpecSize, MeasureSpec.EXACTLY);
        int measuedHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        measureChildren(measuedWidth, measuedHeight);
    }

    /**
     * The listener is read when a card is clicked, not when a page is bound, so it may be set
     * before or after setData.
     */
    public void setOnItemClick(OnArticleClickListener listener) {
        this.onItemClickListener = listener;
    }


    /**
     * Receives the article behind a tapped card, for either card style and either side of a page.
     */
    public interface OnArticleClickListener {
        public void onArticleClick(AudioArticleBean article);
    }
}
