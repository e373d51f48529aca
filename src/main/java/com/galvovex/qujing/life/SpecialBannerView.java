/*
 * A paged banner of special-topic columns (NewColumn) shown in a RollPagerView, with a row of
 * line-shaped page indicators under it. The full constructor stores the layout settings, inflates
 * the layout, configures the pager and builds one indicator per slide. setColumns must then be
 * called: it picks an adapter by bannerType and resets the indicators. The multi-column adapters
 * split the list into pages through groupColumns, which can lower slideCount to 1 and turn sliding
 * off. As the pager's page listener, onPageSelected moves the focused indicator style. Taps open a
 * column through ArticleNavigator or, when audio articles were supplied, launch
 * NewsSpecialActivity.
 */
package com.galvovex.qujing.life;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.newsdetail.NewsSpecialActivity;
import com.galvovex.qujing.util.StatusBarUtils2;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.widget.RollViewPager.RollPagerView;

import java.util.ArrayList;
import java.util.List;

import app.util3.ClickGuard;
import app.gray.ImageFilters;
import analytics.ArticleNavigator;
import pager.BasePagerAdapter;

/**
 * The view measures itself so that its height follows from its width and the ratio. It also
 * listens to its own pager so the indicator row follows the selected page.
 */
public class SpecialBannerView extends LinearLayout implements ViewPager.OnPageChangeListener {

    LayoutInflater inflater;
    /** 滚动控件 **/
    public RollPagerView rollPager;
    private FrameLayout frameLayout;
    /** 宽高比 **/
    private double ratio = 1.333299994468689;

    /** 实现指示图的圆点条目 **/
    private ArrayList<View> dotViews = null;
    /** 包含圆点条目的容器 **/
    private LinearLayout dotsLayout;

    /** 最外层的容器布局 **/
    private View rootView;
    /** 自引用 **/
    private SpecialBannerView selfRef = null;
    /** 上下文对象 **/
    public Context context = null;
    /**
     * Passed in through the full constructor and handed to ArticleNavigator when a column is
     * tapped.
     */
    public Activity activity = null;
    /**
     * Set by casting the context in initBanner, so the context given to the constructor must be an
     * Activity or a ClassCastException is thrown.
     */
    public Activity contextActivity = null;

    /**
     * The same list reference that setColumns passes to the adapter it creates. The adapters read
     * it directly and do not copy it.
     */
    public ArrayList<NewColumn> columns = new ArrayList<>();

    /**
     * Index of the indicator currently styled as focused. setColumns resets it to 0 and
     * onPageSelected updates it.
     */
    private int currentPosition = 0;

    /**
     * Read once in initBanner. Type12Adapter sizes its images from this value minus 43dp.
     */
    private int screenWidth;

    /**
     * Used only for the top padding of Type12Adapter pages: 10dp when true and 14dp when false,
     * unless isCompact forces 0.
     */
    private boolean showTop = true;


    /** 初始化底部指示图的圆点 **/
    private void initDots() {
        // Clearing the container and the list first lets a second call rebuild the indicators
        // without duplicates. dotsLayout is dereferenced on the next line, so initViews must have
        // looked it up before this runs.
        if (null != dotsLayout) dotsLayout.removeAllViews();
        dotsLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        if (null != dotViews) dotViews.clear();
        int padding10 = DensityUtils.dip2px(context, 5);
        // Indicator sizes in pixels: the focused one is 15dp wide and 2.5dp tall, and the others
        // are as wide as the articleLeftRightMargin dimension and equally tall.
        int padding2 = DensityUtils.dip2px(context, 2.5f);
        int padding20 = DensityUtils.dip2px(context, 15);
        int item_width = (int) getResources().getDimension(R.dimen.articleLeftRightMargin);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(padding10,
                padding10);
        // One indicator is created per slide, so slideCount 0 leaves an empty but visible row.
        // Index 0 starts in the focused style, which matches currentPosition starting at 0.
        for (int i = 0; i < slideCount; i++) {
            View view = new View(context);
            LinearLayout.LayoutParams params = null;
            if (0 == i) {
                GradientDrawable myGrad = new GradientDrawable();
                myGrad.setColor(ReaderApplication.getInstace().dialogColor);
                myGrad.setCornerRadius(15);
                params = new LinearLayout.LayoutParams(padding20, padding2);
                view.setBackgroundResource(R.drawable.focused_black_line);
            } else {
                GradientDrawable pressGrad = new GradientDrawable();
                pressGrad.setCornerRadius(15);
                pressGrad.setStroke(4, Color.TRANSPARENT);
                pressGrad.setColor(ReaderApplication.getInstace().dialogColor);
                params = new LinearLayout.LayoutParams(item_width, padding2);
                view.setBackgroundResource(R.drawable.normal_gray_line);
            }
            // These margins are raw pixels, not dp. onPageSelected applies the same values, so the
            // row does not shift when focus moves.
            params.setMargins(6, 4, 6, 4);
            dotsLayout.addView(view, params);
            // The order in dotViews matches the row order. onPageSelected and setColumns index
            // into it by slide position.
            dotViews.add(view);
        }
        dotsLayout.setVisibility(VISIBLE);
    }
    // 按每页的条目数把栏目分组，每组对应一页
    private void groupColumns(ArrayList<ArrayList<NewColumn>> groupedColumns, ArrayList<NewColumn> columns) {
        // Clearing first means a second grouping of the same list replaces the old pages instead
        // of adding to them.
        groupedColumns.clear();
        int columnIndex = 0;
        // The loop builds at most slideCount pages of up to bannerType columns each, in list
        // order, and skips empty groups. Columns beyond slideCount times bannerType are left out.
        // Example: with 7 columns, bannerType 3 and slideCount 4, the pages are columns 0–2, 3–5
        // and 6, and the fourth pass yields nothing, so 3 groups result.
        for (int i = 0; i < slideCount; i++) {
            ArrayList<NewColumn> newColumns = new ArrayList<>();

            for (int j = 0; j < bannerType && columnIndex < columns.size(); j++, columnIndex++) {
                newColumns.add(columns.get(columnIndex));
            }
            if (newColumns.size() > 0) groupedColumns.add(newColumns);
        }

        // When one page or none results, slideCount is forced to 1 and sliding is turned off. This
        // shared field also drives the modulus in onPageSelected, so a later page change cannot
        // pick an index above 0.
        if (groupedColumns.size() <= 1 && slideCount != 1) {
            slideCount = 1;
            rollPager.setSlide(false);
        }
    }

    /**
     * Optional. When it is not null, taps on Type12Adapter and Type2Adapter pages open the article
     * at the matching position instead of the column.
     */
    List<AudioArticleBean> audioArticles;
    private int pageLimit;
    /**
     * Must run after initBanner, because it reads rootView, which is set there.
     */
    private void initViews() {
        // The list is created before initDots runs, because initDots appends each new indicator to
        // it.
        dotViews = new ArrayList<>();
        dotsLayout = (LinearLayout) rootView.findViewById(R.id.header_ll_dots);
        /** 初始化指示图 **/
        initDots();
    }

    boolean isFixed;
    /**
     * Inflates the layout into this view and configures the pager. The constructor has already
     * stored ratio and slideCount, which are read here.
     */
    private void initBanner(Context context) {
        selfRef = this;
        this.context = context;
        contextActivity = (Activity) context;
        inflater = LayoutInflater.from(context);
        // Inflating with this view as the root attaches the layout's children to this LinearLayout
        // and returns the root, so rootView is this view itself.
        rootView = inflater.inflate(R.layout.life_small__banner_view, this.selfRef);
        rollPager = (RollPagerView) rootView.findViewById(R.id.viewpager);
        frameLayout = (FrameLayout) rootView.findViewById(R.id.frame_layout);
        // 设置宽高比
        rollPager.setRatio(ratio);
        rollPager.setVisibility(VISIBLE);


        // Captured once. Page sizes computed later by the adapters rely on this stored value.
        screenWidth = StatusBarUtils2.getScreenWidth(context);
        // 设置容器监听
        rollPager.getViewPager().addOnPageChangeListener(this);
        rollPager.getViewPager().setOffscreenPageLimit(1);
        // 设置播放间隔
        rollPager.setPlayDelay(0);
        rollPager.setBackgroundColor(getResources().getColor(R.color.bg_live_item));
        // Sliding is enabled only when more than one slide is expected. groupColumns can switch it
        // off again later.
        rollPager.setSlide(slideCount > 1);

    }


    /**
     * When true, the constructor zeroes defaultPadding, and the adapters use smaller or negative
     * top padding on their pages.
     */
    private boolean isCompact;
    /**
     * 打开滚动图片新闻的监听
     *
     */
    private class ColumnClickListener implements OnClickListener {
        private NewColumn column;

        public ColumnClickListener(NewColumn column) {
            this.column = column;
        }

        @Override
        public void onClick(View v) {
            // A null column is ignored. Otherwise navigation is handed to ArticleNavigator with
            // both the activity and the context.
            if(column != null){
                ArticleNavigator.openNewColumn(activity, context, column);
            }
        }
    };


    /**
     * Opens NewsSpecialActivity for one audio article. Its identifiers, title, image and share
     * picture are passed in a Bundle.
     */
    private class ArticleClickListener implements OnClickListener {
        private AudioArticleBean article;

        public ArticleClickListener(AudioArticleBean article) {
            this.article = article;
        }

        @Override
        public void onClick(View v) {

            if(article != null){
                // When ClickGuard reports a fast click, the tap is dropped and nothing opens.
                if (ClickGuard.isFastClick())
                    return;
                Intent intent = new Intent(context, NewsSpecialActivity.class);
                Bundle bundle = new Bundle();
                // Each id is concatenated with an empty string, so it is stored as a String and
                // must be read back with getString. The display rule is stored as an int.
                bundle.putString("fileID", "" + article.getFileID());
                bundle.putString("specialTitle", article.getColumnName());
                bundle.putString("linkID", "" + article.getColumnID());
                bundle.putString("titleImageUrl", article.getImgUrl());
                bundle.putInt("specialSubArticlsDisplayRule", article.specialSubArticlsDisplayRule);
                bundle.putString("share_pic", article.getSharePic());
                intent.putExtras(bundle);
                // The context was cast to Activity in initBanner, so starting from it needs no
                // new-task flag.
                context.startActivity(intent);
            }
        }
    };

    /**
     * Set through setLargeMode. It changes only Type12Adapter's single-column pages: the title is
     * shown, the big placeholder is used, and the image height follows the ratio.
     */
    private boolean largeMode = false;
    private int defaultPadding = 14;
    /**
     * The number of pages and indicators requested by the caller. groupColumns can lower it to 1.
     */
    private int slideCount = 0;


    /**
     * 显示图片
     *
     * @param imageView 显示图片的控件
     * @param url 要显示图片的url
     * @param placeholderRes 默认的loading图
     * @param drawable 显示背景
     */
    private void loadImage(ImageView imageView, String url, int placeholderRes, final Drawable drawable, final boolean isImageRes){
        // An image is loaded only when the app-wide isAgreeWifiLoadPic flag is set and the url is
        // not empty. Otherwise the fallback branch shows a static image.
        if (ReaderApplication.getInstace().isAgreeWifiLoadPic && !StringUtils.isEmpty(url)) {
            // Resource mode shows the placeholder while loading and caches the decoded resource on
            // disk.
            if (isImageRes) {
                Glide.with(context)
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(placeholderRes)
                        .into(imageView);
            } else {
                // Background mode uses no placeholder. The listener shows the fallback drawable as
                // the background when loading fails and clears it once an image arrives. Both
                // callbacks return false, so Glide still hands the result or error on to the view.
                Glide.with(context)
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                if (!isImageRes) { // 根据图标类型决定是否需要去掉背景
                                    imageView.setBackground(drawable);
                                }

                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                if (!isImageRes) { // 根据图标类型决定是否需要去掉背景
                                    imageView.setBackground(null);
                                }
                                return false;
                            }
                        })
                        .into(imageView);
            }
            // The grayscale filter is applied to the view itself right after the load starts,
            // whenever the app's gray switch is on.
            if(ReaderApplication.getInstace().isOneKeyGray) {
                ImageFilters.applyGrayscale(imageView);
            }
        } else {
            // Every call in this file passes isImageRes as true, so in practice only the
            // placeholder path of each branch runs.
            if (isImageRes) {
                imageView.setImageResource(placeholderRes);
            } else {
                imageView.setImageDrawable(null);
                imageView.setBackground(drawable);
            }
        }
    }

    /**
     * The flag is read when Type12Adapter builds a page, so set it before pages are created.
     */
    public void setLargeMode(boolean largeMode) {
        this.largeMode = largeMode;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specWidthMode = MeasureSpec.getMode(widthMeasureSpec);

        int specWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        // 自适应，只需要指定高度、宽度是由布局的权重分配决定的

        int specHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Height is derived from width alone, and the height spec is ignored. Example: a width of
        // 1080 px with ratio 1.3333 gives a height of 810 px.
        int specHeightSize = (int) (specWidthSize / ratio);
        if (largeMode) {
            specHeightSize = (int) (specWidthSize / ratio);

        } else {
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            String specHeightModeStr = MeasureSpec.toString(heightMode);
            String specHeightSizeStr = MeasureSpec.toString(specHeightSize);
            String specWidthModStr = MeasureSpec.toString(specWidthMode);
            String specWidthSizeStr = MeasureSpec.toString(specHeightSize);
        }

        // Children are measured at exactly the same width and height as this view, so the pager
        // fills the whole banner.
        setMeasuredDimension(specWidthSize, specHeightSize);
        int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(specWidthSize,
                MeasureSpec.EXACTLY);
        int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(specHeightSize,
                MeasureSpec.EXACTLY);
        measureChildren(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    /**
     * All fields are assigned before initBanner and initViews, because both read ratio and
     * slideCount. ratio is unboxed on assignment, so a null Double throws.
     */
    public SpecialBannerView(Activity activity, Context context, List<AudioArticleBean> audioArticles, boolean showTop,
            boolean isCompact, int bannerType, int slideCount, int pageLimit, Double ratio, boolean isFixed) {
        super(context);
        this.activity = activity;
        this.audioArticles = audioArticles;
        this.pageLimit = pageLimit;
        this.slideCount = slideCount;
        this.bannerType = bannerType;
        this.ratio = ratio;
        this.isFixed = isFixed;
        this.showTop = showTop;
        this.isCompact = isCompact;
        if (isCompact) {
            defaultPadding = 0;
        }
        initBanner(context);
        initViews();
    }

    /**
     * Only the full constructor sets up the pager and indicators. With this constructor, rollPager
     * and dotViews stay null.
     */
    public SpecialBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public SpecialBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Passes the ratio to the pager only. onMeasure and Type12Adapter keep using the value given
     * to the constructor.
     */
    public void setRatio(double ratio) {
        rollPager.setRatio(ratio);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int pos) {
        // The modulus maps pager positions onto indicator indices, so slideCount must not be 0
        // here. Example: with slideCount 3, position 4 maps to indicator 1.
        int position = pos % slideCount;
        GradientDrawable myGrad = new GradientDrawable();
        myGrad.setCornerRadius(15);

        GradientDrawable pressGrad = new GradientDrawable();
        myGrad.setColor(ReaderApplication.getInstace().dialogColor);
        pressGrad.setColor(ReaderApplication.getInstace().dialogColor);
        pressGrad.setCornerRadius(15);
        pressGrad.setStroke(4, Color.TRANSPARENT);

        int padding2 = DensityUtils.dip2px(context, 2.5f);
        int padding20 = DensityUtils.dip2px(context, 15);
        int item_width = (int) getResources().getDimension(R.dimen.articleLeftRightMargin);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(padding20, padding2);
        LinearLayout.LayoutParams paramNormal = new LinearLayout.LayoutParams(item_width, padding2);
        params.setMargins(6, 4, 6, 4);
        paramNormal.setMargins(6, 4, 6, 4);

        // The sizes and margins are the same as in initDots, so the newly focused indicator widens
        // to 15dp and the previous one returns to the normal width.
        dotViews.get(position).setLayoutParams(params);
        dotViews.get(currentPosition).setLayoutParams(paramNormal);

        dotViews.get(position).setBackgroundResource(R.drawable.focused_black_line);
        dotViews.get(currentPosition).setBackgroundResource(R.drawable.normal_gray_line);
        // Remembered so the next page change knows which indicator to restore.
        currentPosition = position;
    }


    /**
     * Sets the columns per page: 1 is single, 2 is two per page, and 3 or 4 is three or four per
     * page. groupColumns also uses it as the group size. Any other value falls back to the
     * single-column adapter.
     */
    private int bannerType = 0;

    Type12Adapter type12Adapter;

    Type2Adapter type2Adapter;
    Type34Adapter type34Adapter;
    /**
     * Replaces the adapter with a new one built for the current bannerType. The adapter captures
     * the list reference given here.
     */
    public void setColumns(ArrayList<NewColumn> columns) {
        this.columns = columns;

        if (bannerType == 1) {
            type12Adapter = new Type12Adapter(rollPager, columns);
            rollPager.setAdapter(type12Adapter);
        } else if (bannerType == 2) {
            type2Adapter = new Type2Adapter(rollPager, columns);
            rollPager.setAdapter(type2Adapter);
        } else if (bannerType == 3 || bannerType == 4) {
            type34Adapter = new Type34Adapter(rollPager, columns);
            rollPager.setAdapter(type34Adapter);
        } else
            // 不是以上的banner类型的话，使用bannerType==1的显示类型
        {
            type12Adapter = new Type12Adapter(rollPager, columns);
            rollPager.setAdapter(type12Adapter);
        }

        rollPager.setVisibility(VISIBLE);
        // Resets focus to the first slide, so the loop below restyles indicator 0 as focused and
        // all others as normal.
        currentPosition = 0;
        for (int i = 0; i < slideCount; i++) {
            if (0 == i) {
                GradientDrawable myGrad = new GradientDrawable();
                myGrad.setColor(ReaderApplication.getInstace().dialogColor);
                myGrad.setCornerRadius(15);
                dotViews.get(0).setBackgroundResource(R.drawable.focused_black_line);
            } else {
                // An out-of-range index for any indicator after the first is caught here and
                // skipped. Index 0 is accessed outside this guard.
                try{
                    GradientDrawable pressGrad = new GradientDrawable();
                    pressGrad.setColor(ReaderApplication.getInstace().dialogColor);
                    pressGrad.setCornerRadius(15);
                    pressGrad.setStroke(4, Color.TRANSPARENT);
                    dotViews.get(i).setBackgroundResource(R.drawable.normal_gray_line);
                }catch (Exception e){

                }
            }
        }
    }

    /**
     * 专题栏目banner
     *
     */
    private class Type12Adapter extends BasePagerAdapter {
        ArrayList<NewColumn> columns = new ArrayList<>();
        private int index;

        /**
         * Filled only when bannerType is 2. Single-column pages index columns directly by
         * position.
         */
        private ArrayList<ArrayList<NewColumn>> groupedColumns = new ArrayList<>();
        public Type12Adapter(RollPagerView viewPager,ArrayList<NewColumn> columns) {
            super(viewPager);
            this.columns = columns;
            this.index = 0;
            if (bannerType == 2)
                groupColumns(groupedColumns, columns);
        }

        @Override
        public View createItemView(ViewGroup container, int position) {
            SingleItemHolder singleItemHolder = null;

            LayoutInflater layoutInflater = LayoutInflater.from(context);
            // Each call inflates a fresh page view and stores its holder as the view's tag.
            View view = layoutInflater.inflate(R.layout.life_banner_type12_layout, container, false);
            if (view.getTag() == null) {
                singleItemHolder = new SingleItemHolder(view);
                view.setTag(singleItemHolder);
            } else {
                singleItemHolder = (SingleItemHolder) view.getTag();
            }

                // The fallback background passed to loadImage. It is shown only in background
                // mode, which no call here uses.
                Drawable listIndexBgImg1 = context.getResources().getDrawable(R.drawable.life_banner_item_bg);

            if (bannerType == 2) {
                singleItemHolder.divider.setVisibility(VISIBLE);
                singleItemHolder.image2.setVisibility(VISIBLE);
                ArrayList<NewColumn> twoColumns = groupedColumns.get(position);


                // In this two-image page, each image is half of the screen width minus 43dp, and
                // its height is half its width. Example: 1080 px at density 3 gives (1080 − 129) /
                // 2 = 475 px wide and 237 px tall.
                int itemWidth = (screenWidth - DensityUtils.dip2px(context, 43)) / 2;

                if (twoColumns.size() > 0 && twoColumns.get(0) != null) {
                    NewColumn newColumn = twoColumns.get(0);
                    singleItemHolder.image1.setOnClickListener(new ColumnClickListener(newColumn));
                    loadImage(singleItemHolder.image1, newColumn.imgUrl, R.drawable.holder_21, listIndexBgImg1, true);
                    ViewGroup.LayoutParams params = singleItemHolder.imageLayout.getLayoutParams();
                    params.width = itemWidth;
                    params.height = itemWidth / 2;
                    singleItemHolder.imageLayout.setLayoutParams(params);
                }

                if (1 < twoColumns.size() && twoColumns.get(1) != null) {
                    singleItemHolder.image2.setVisibility(VISIBLE);
                    NewColumn newColumn = twoColumns.get(1);
                    singleItemHolder.image2.setOnClickListener(new ColumnClickListener(newColumn));
                    loadImage(singleItemHolder.image2, newColumn.imgUrl, R.drawable.holder_21, listIndexBgImg1, true);
                } else {
                    singleItemHolder.image2.setVisibility(INVISIBLE);
                }
                // image2 receives the very same LayoutParams object as image1, so both images
                // share one width and height.
                ViewGroup.LayoutParams params = singleItemHolder.image1.getLayoutParams();
                params.width = itemWidth;
                params.height = itemWidth / 2;
                singleItemHolder.image2.setLayoutParams(params);
                // Top padding is 0 when compact, else 10dp with showTop or 14dp without it. Bottom
                // padding is 10dp when compact, else 20dp.
                view.setPadding(DensityUtils.dip2px(context, 14),
                        DensityUtils.dip2px(context, isCompact ? 0 : showTop ? 10 : 14),
                        DensityUtils.dip2px(context, 14),
                        DensityUtils.dip2px(context,isCompact ? 10 : 20));
            } else {

                // Single-column pages index columns by page position. getRealCount keeps position
                // below both slideCount and the list size.
                NewColumn newColumn = columns.get(position);
                singleItemHolder.divider.setVisibility(GONE);
                singleItemHolder.image2.setVisibility(View.GONE);

                if (largeMode) {
                    singleItemHolder.title.setVisibility(View.VISIBLE);
                    singleItemHolder.title.setText(newColumn.columnName);
                } else {
                    singleItemHolder.title.setVisibility(View.GONE);
                }

                loadImage(singleItemHolder.image1, newColumn.imgUrl, largeMode ? R.drawable.holder_big_169 : R.drawable.holder_41, listIndexBgImg1, true);
                // The width is the screen width minus 43dp. The height is that width divided by
                // ratio in large mode, otherwise by 4. Example: a 951 px width gives 713 px with
                // ratio 1.3333, or 237 px otherwise.
                int itemWidth = (screenWidth - DensityUtils.dip2px(context, 43));
                ViewGroup.LayoutParams params = singleItemHolder.imageLayout.getLayoutParams();
                params.width = itemWidth;
                params.height = (int) (itemWidth / (largeMode ? ratio : 4D));

                singleItemHolder.imageLayout.setLayoutParams(params);
                view.setPadding(DensityUtils.dip2px(context, 14),
                        DensityUtils.dip2px(context, isCompact ? 0 : showTop ? 10 : 14),
                        DensityUtils.dip2px(context, 14),
                        DensityUtils.dip2px(context,0));
                // Audio articles are indexed by the same page position, so the list must hold at
                // least as many entries as pages shown.
                if (audioArticles != null) {
                    singleItemHolder.image1.setOnClickListener(new ArticleClickListener(audioArticles.get(position)));
                }
                else {
                    singleItemHolder.image1.setOnClickListener(new ColumnClickListener(newColumn));
                }
            }
            return view;
        }

        @Override
        protected boolean isInfinite() {
            return false;
        }
        @Override
        public int getRealCount() {
            // The page count is the smaller of slideCount and the column count. Example:
            // slideCount 5 with 3 columns gives 3 pages.
            return slideCount < columns.size() ? slideCount : columns.size();
        }
    }

    /**
     * Holds the views of one single or double image page, looked up once per inflated page.
     */
    static class SingleItemHolder {
        ImageView image1, image2;
        View divider;
        LinearLayout  parentLayout;
        RelativeLayout imageLayout;
        TextView title;

        SingleItemHolder(View view) {
            image1 = (ImageView) view.findViewById(R.id.item_img);
            image2 = (ImageView) view.findViewById(R.id.item_img2);
            divider = view.findViewById(R.id.splite_layout);
            parentLayout = (LinearLayout) view.findViewById(R.id.parent_layout);
            imageLayout = (RelativeLayout) view.findViewById(R.id.item_img_layout);
            title = (TextView) view.findViewById(R.id.title);

        }

    }

    /**
     * 专题栏目banner（每页两个栏目）
     *
     */
    private class Type2Adapter extends BasePagerAdapter {
        ArrayList<NewColumn> columns = new ArrayList<>();

        private ArrayList<ArrayList<NewColumn>> groupedColumns = new ArrayList<>();

        public Type2Adapter(RollPagerView viewPager,ArrayList<NewColumn> columns) {
            super(viewPager);
            this.columns = columns;
            // Grouping in the constructor means getRealCount already returns the page count when
            // the adapter is set on the pager.
            groupColumns(groupedColumns, columns);
        }

        @Override
        public View createItemView(ViewGroup container, int position) {
            TwoSpecialHolder viewHolder = null;


            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View view = layoutInflater.inflate( R.layout.recommend_two_special_item, container, false);
            if (view.getTag() == null) {
                viewHolder = new TwoSpecialHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (TwoSpecialHolder) view.getTag();
            }

            // Pages with no group keep their inflated content unchanged. Column content is bound
            // only for bannerType 2.
            if (bannerType == 2 && position < groupedColumns.size()) {


                ArrayList<NewColumn> twoColumns = groupedColumns.get(position);

                if (twoColumns.size() > 0 && twoColumns.get(0) != null) {
                    NewColumn newColumn = twoColumns.get(0);
                    viewHolder.title1.setText(newColumn.columnName);
                    viewHolder.image1.setOnClickListener(new ColumnClickListener(newColumn));
                    loadImage(viewHolder.image1, newColumn.imgUrl, R.drawable.holder_11, null, true);


                }

                if (1 < twoColumns.size() && twoColumns.get(1) != null) {
                    viewHolder.layout2.setVisibility(VISIBLE);
                    NewColumn newColumn = twoColumns.get(1);
                    viewHolder.title2.setText(newColumn.columnName);
                    viewHolder.image2.setOnClickListener(new ColumnClickListener(newColumn));
                    loadImage(viewHolder.image2, newColumn.imgUrl, R.drawable.holder_11, null, true);

                } else {
                    // A missing second column hides its slot with INVISIBLE, so the first slot
                    // keeps its half of the row.
                    viewHolder.layout2.setVisibility(INVISIBLE);
                }

                // Both slot backgrounds are tinted with the app-wide dialogColor.
                viewHolder.background1.setBackgroundColor(ReaderApplication.getInstace().dialogColor);
                viewHolder.background2.setBackgroundColor(ReaderApplication.getInstace().dialogColor);

                // The first slot uses the article at position * 2 and the second the article at
                // position * 2 + 1, matching the grouped columns. Missing articles leave the slot unset.
                if (audioArticles != null && position * 2 < audioArticles.size())
                    viewHolder.layout1.setOnClickListener(new ArticleClickListener(audioArticles.get(position * 2)));
                // Article taps go to the slot layouts, while column taps stay on the images.
                if (audioArticles != null && position * 2 + 1 < audioArticles.size())
                    viewHolder.layout2.setOnClickListener(new ArticleClickListener(audioArticles.get(position * 2 + 1)));


                // A compact banner uses a negative 4dp top padding, which pulls the content up.
                // The bottom is always 12dp.
                view.setPadding(DensityUtils.dip2px(context, 14),
                        DensityUtils.dip2px(context, isCompact ? -4 : 0),
                        DensityUtils.dip2px(context, 14),
                        DensityUtils.dip2px(context, 12));
            }
            return view;
        }

        @Override
        protected boolean isInfinite() {
            return false;
        }
        @Override
        public int getRealCount() {
            // One page per group built by groupColumns.
            return groupedColumns.size();
        }
    }

    /**
     * Looks up the views of both slots. layout1 and layout2 wrap each slot and receive article
     * taps.
     */
    static class TwoSpecialHolder implements OnClickListener {
        ImageView image1, image2;
        TextView title1, title2;
        LinearLayout layout1, layout2;
        ImageView background1, background2;

        TwoSpecialHolder(View view) {
            image1 = (ImageView) view.findViewById(R.id.column_special_img);
            image2 = (ImageView) view.findViewById(R.id.column_special_img2);
            background1 = (ImageView) view.findViewById(R.id.img_bj);
            background2 = (ImageView) view.findViewById(R.id.img_bj2);
            title1 = (TextView) view.findViewById(R.id.column_special_name);
            title2 = (TextView) view.findViewById(R.id.column_special_name2);
            layout1 = (LinearLayout) view.findViewById(R.id.more_special_col_item_lay);
            layout2 = (LinearLayout) view.findViewById(R.id.more_special_col_item_lay2);
        }

        @Override
        public void onClick(View view) {

        }
    }


    /**
     * 专题栏目banner（每页三个或四个栏目）
     *
     */
    private class Type34Adapter extends BasePagerAdapter {
        ArrayList<NewColumn> columns = new ArrayList<>();

        private ArrayList<ArrayList<NewColumn>> groupedColumns = new ArrayList<>();

        public Type34Adapter(RollPagerView viewPager,ArrayList<NewColumn> columns) {
            super(viewPager);
            this.columns = columns;
            // Each group holds up to bannerType columns, so each page gets three or four slots.
            groupColumns(groupedColumns, columns);
        }

        @Override
        public View createItemView(ViewGroup container, int position) {
            FourItemHolder viewHolder = null;
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View view = layoutInflater.inflate(R.layout.life_banner_type34_layout, container, false);
            if (view.getTag() == null) {
                viewHolder = new FourItemHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (FourItemHolder) view.getTag();
            }

            if (bannerType == 3 || bannerType == 4 && position < groupedColumns.size()) {
                ArrayList<NewColumn> twoColumns = groupedColumns.get(position);

                if (twoColumns.size() > 0 && twoColumns.get(0) != null) {
                    NewColumn newColumn = twoColumns.get(0);
                    viewHolder.title1.setText(newColumn.columnName);
                    viewHolder.image1.setOnClickListener(new ColumnClickListener(newColumn));
                    loadImage(viewHolder.image1, newColumn.imgUrl, R.drawable.holder_11, null, true);
                }

                // Missing columns in slots 2 and 3 are made INVISIBLE, so the remaining slots keep
                // their positions.
                if (1 < twoColumns.size() && twoColumns.get(1) != null) {
                    viewHolder.layout2.setVisibility(VISIBLE);
                    NewColumn newColumn = twoColumns.get(1);
                    viewHolder.title2.setText(newColumn.columnName);
                    viewHolder.image2.setOnClickListener(new ColumnClickListener(newColumn));
                    loadImage(viewHolder.image2, newColumn.imgUrl, R.drawable.holder_11, null, true);

                } else {
                    viewHolder.layout2.setVisibility(INVISIBLE);
                }
                if (2 < twoColumns.size() && twoColumns.get(2) != null) {
                    viewHolder.layout3.setVisibility(VISIBLE);
                    NewColumn newColumn = twoColumns.get(2);
                    viewHolder.title3.setText(newColumn.columnName);
                    viewHolder.image3.setOnClickListener(new ColumnClickListener(newColumn));
                    loadImage(viewHolder.image3, newColumn.imgUrl, R.drawable.holder_11, null, true);
                } else {
                    viewHolder.layout3.setVisibility(INVISIBLE);
                }
                // Slot 4 is filled only for bannerType 4. For type 3 it is GONE and leaves the
                // layout, so three slots share the row.
                if (bannerType == 4) {
                    if (3 < twoColumns.size() && twoColumns.get(3) != null) {
                        viewHolder.layout4.setVisibility(VISIBLE);
                        NewColumn newColumn = twoColumns.get(3);
                        viewHolder.title4.setText(newColumn.columnName);
                        viewHolder.image4.setOnClickListener(new ColumnClickListener(newColumn));
                        loadImage(viewHolder.image4, newColumn.imgUrl, R.drawable.holder_11, null, true);
                    } else {
                        viewHolder.layout4.setVisibility(INVISIBLE);
                    }
                }
                else {
                    viewHolder.layout4.setVisibility(GONE);
                }

                // Both compact and normal pages get 12dp of bottom padding. Only the top differs:
                // −4dp when compact and 0 otherwise.
                view.setPadding(DensityUtils.dip2px(context, 14),
                        DensityUtils.dip2px(context, isCompact ? -4 : 0),
                        DensityUtils.dip2px(context, 14),
                        DensityUtils.dip2px(context,isCompact ? 12 : 12));
            }
            return view;
        }

        @Override
        protected boolean isInfinite() {
            return false;
        }
        @Override
        public int getRealCount() {
            // One page per group built by groupColumns.
            return groupedColumns.size();
        }
    }

    /**
     * There is no container field for slot 1. Only slots 2 to 4 have their visibility changed.
     */
    static class FourItemHolder {
        ImageView image1, image2, image3, image4;
        TextView title1, title2, title3, title4;
        RelativeLayout layout4;
        RelativeLayout layout3;
        RelativeLayout layout2;

        FourItemHolder(View view) {
            image1 = (ImageView) view.findViewById(R.id.item_img);
            image2 = (ImageView) view.findViewById(R.id.item_img2);
            image3 = (ImageView) view.findViewById(R.id.item_img3);
            image4 = (ImageView) view.findViewById(R.id.item_img4);

            title1 = (TextView) view.findViewById(R.id.item_title1);
            title2 = (TextView) view.findViewById(R.id.item_title2);
            title3 = (TextView) view.findViewById(R.id.item_title3);
            title4 = (TextView) view.findViewById(R.id.item_title4);

            layout4 = (RelativeLayout) view.findViewById(R.id.item4_layout);
            layout3 = (RelativeLayout) view.findViewById(R.id.item3_layout);
            layout2 = (RelativeLayout) view.findViewById(R.id.item2_layout);
        }
    }
}
