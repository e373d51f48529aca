/*
 * Shows a horizontally paging banner of column images with a row of indicator dots below it. The
 * full constructor stores the settings, inflates the pager through init and builds one dot per
 * page through initViews. setColumns then picks an adapter by style: styles 3 and 4 show three or
 * four tiles per page, style 2 shows two, and any other style shows one column per page.
 * Multi-tile pages are built by splitPages, which can shrink the shared pageCount to 1. Page
 * changes come back through onPageSelected to restyle the dots, and onMeasure sizes the view from
 * its width divided by ratio.
 */
package com.galvovex.qujing.life;

import android.annotation.SuppressLint;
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

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.newsdetail.NewsSpecialActivity;
import com.galvovex.qujing.util.StatusBarUtils2;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.widget.RollViewPager.RollPagerView;

import analytics.ArticleNavigator;
import app.gray.ImageFilters;
import app.util3.ClickGuard;
import pager.BasePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself on the inner ViewPager in init, so page selections drive the dot indicator.
 */
public class LifeBannerView extends LinearLayout implements ViewPager.OnPageChangeListener {
    private int dotColor;
    private LinearLayout dotsLayout;
    /**
     * Indicator views in page order: dot i stands for page i, so onPageSelected can index it by
     * page position.
     */
    private ArrayList<View> dots = null;
    public RollPagerView rollPager;

    /**
     * Index of the dot currently drawn as selected; onPageSelected turns it back to normal before
     * storing the new index.
     */
    private int currentDot = 0;
    private int screenWidth;
    /**
     * Number of columns per page for styles 2 to 4; it also chooses which adapter setColumns
     * installs.
     */
    private int style = 0;
    /**
     * Number of pages and dots. splitPages can lower it to 1, and getRealCount and onPageSelected
     * read the lowered value.
     */
    private int pageCount = 0;
    private boolean showTitles;
    /**
     * When non-null, single-image pages open NewsSpecialActivity for audioList.get(position)
     * instead of the column's own target.
     */
    List<AudioArticleBean> audioList;

    private Type12Adapter pageAdapter;
    private Type34Adapter pageAdapter34;
    private Activity hostActivity;
    private Context context = null;
    private int itemLimit;
    /**
     * Width-to-height ratio used by onMeasure and for single-image sizing; the constructor
     * replaces this default.
     */
    private double ratio = 1.333299994468689;
    /**
     * Chooses the top padding of non-top banners: 10dp when true, 14dp when false.
     */
    private boolean hasMargin = true;
    private boolean isTopBanner;
    private int topPadding = 14;
    private View rootView;
    private LifeBannerView bannerView = null;//view本身的实例
    LayoutInflater inflater;
    /**
     * Application-wide object; loadImage reads its Wi-Fi flag and its gray-theme flag from it.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;//单例
    boolean keepAspect;
    private FrameLayout frameLayout;
    private CardView cardView;

    public Activity activity = null;
    public ArrayList<NewColumn> columns = new ArrayList<>();
    public boolean fendouListUi = false;


    /**
     * When true, and ratio is not 3.2, single-image pages show the title, size the image by ratio,
     * and onMeasure adds 8dp.
     */
    private boolean isWide = false;//是否宽图

    /**
     * Read when a page view is created and in onMeasure, so the change reaches pages built
     * afterwards and the next measure pass.
     */
    public void setWide(boolean wide) {
        isWide = wide;
    }

    /**
     * Rebuilds the indicator: it removes the old dot views, empties the dot list and adds one dot
     * per page, with the first dot drawn as selected. The dot list must already exist, which
     * initViews ensures.
     */
    @SuppressLint("ResourceType")
    private void initDots() {

        if (dotsLayout != null)
            dotsLayout.removeAllViews();

        dotsLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        if (dots != null) {
            dots.clear();
        }
        int size = DensityUtils.dpToPx(context,5);
        // Every dot is 2.5dp tall. The selected dot is 15dp wide and the others take the
        // articleLeftRightMargin dimension; at density 3 the selected dot is 45x7px.
        int heigth = DensityUtils.dpToPx(context,2.5f);

        int width = DensityUtils.dpToPx(context,15);

        int slielwidth = (int) getResources().getDimension(R.dimen.articleLeftRightMargin);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size,
                size);
        for (int i = 0; i < this.pageCount; i++) {
            View dot = new View(context);
            LinearLayout.MarginLayoutParams layoutParams;
            // The first dot starts selected to match currentDot = 0, with its background picked by
            // the dark-mode flag.
            if (i == 0) {
                GradientDrawable myGrad = null;
                myGrad = new GradientDrawable();

                myGrad.setColor(dotColor);
                myGrad.setCornerRadius(15);

                layoutParams = new LinearLayout.LayoutParams(width,
                        heigth);
                dot.setBackgroundResource(ReaderApplication.getInstace().isDarkMode? R.drawable.focused_black_line_dark: R.drawable.focused_black_line);
            } else {
                GradientDrawable myGrad = null;
                myGrad = new GradientDrawable();
                myGrad.setCornerRadius(15);
                myGrad.setStroke(4, Color.TRANSPARENT);
                myGrad.setColor(dotColor);
                layoutParams = new LinearLayout.LayoutParams(slielwidth,
                        heigth);
                dot.setBackgroundResource(ReaderApplication.getInstace().isDarkMode? R.drawable.normal_gray_line_dark:R.drawable.normal_gray_line);
            }
            // These margins are raw pixels, not dp; onPageSelected uses the same 6/4/6/4 so dots
            // don't shift when selection changes.
            int margin = 6;
            int top = 4;
            int right = 6;
            int bottom = 4;
            layoutParams.setMargins(margin, top, right, bottom);

            dotsLayout.addView(dot, layoutParams);
            dots.add(dot);
        }

        dotsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Fills pageList with consecutive chunks of style columns, up to pageCount pages, and drops
     * empty chunks. Example: style 3, pageCount 3, 7 columns gives [0,1,2], [3,4,5], [6]; 2
     * columns gives the single page [0,1].
     */
    private void splitPages(ArrayList<ArrayList<NewColumn>> pageList, ArrayList<NewColumn> arrayList) {
        pageList.clear();
        int index = 0;
        for (int i = 0; i < pageCount; i++) {
            ArrayList<NewColumn> list = new ArrayList<>();
            for (int j = 0; j < style; j++) {
                if (index < arrayList.size()) {
                    list.add(arrayList.get(index++));
                } else {
                    break;
                }
            }
            if (list.size() > 0)
                pageList.add(list);
        }
        // When splitting leaves one page or none, pageCount collapses to 1 and swiping is turned
        // off, so the banner stops paging.
        if (pageList.size() <= 1 && pageCount != 1) {
            pageCount = 1;
            rollPager.setSlide(false);
        }
    }

    /**
     * Needs rootView from init, so it must run after init. The dot list is created before initDots
     * because initDots adds to it.
     */
    private void initViews() {
        this.fendouListUi = ReaderApplication.getInstace().configBean.FenceSetting.fendou_list_ui;
        this.dots = new ArrayList<View>();
        this.dotsLayout = (LinearLayout) this.rootView.findViewById(R.id.header_ll_dots);
        this.initDots();
    }

    /**
     * Each adapter constructor may call splitPages, so pageCount can change here before the dot
     * loop below reads it. The dots are then reset so the first one is selected again.
     */
    public void setColumns(ArrayList<NewColumn> columns) {
        this.columns = columns;
        if (style == 2 || style == 1) {//1、2
            pageAdapter = new Type12Adapter(rollPager, columns);
            rollPager.setAdapter(pageAdapter);
        } else if (style == 3 || style == 4) {//3、4
            pageAdapter34 = new Type34Adapter(rollPager, columns);
            rollPager.setAdapter(pageAdapter34);
        } else {
            pageAdapter = new Type12Adapter(rollPager, columns);
            rollPager.setAdapter(pageAdapter);

        }
        rollPager.setVisibility(View.VISIBLE);

        this.currentDot = 0;

        for (int i = 0; i < this.pageCount; i++) {
            if (i == 0) {
                GradientDrawable myGrad = null;
                myGrad = new GradientDrawable();


                myGrad.setColor(dotColor);
                myGrad.setCornerRadius(15);

                dots.get(0).setBackgroundResource(R.drawable.focused_black_line);
            } else {
                // Dot lookups for later pages sit in a try block, so an exception there is ignored
                // and the loop moves to the next page.
                try {
                    GradientDrawable myGrad = null;
                    myGrad = new GradientDrawable();

                    myGrad.setColor(dotColor);
                    myGrad.setCornerRadius(15);
                    myGrad.setStroke(4, Color.TRANSPARENT);

                    dots.get(i).setBackgroundResource(R.drawable.normal_gray_line);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Only the pager gets the new ratio; this.ratio keeps its constructor value, which onMeasure
     * and image sizing still use.
     */
    public void setRatio(double ratio) {
        rollPager.setRatio(ratio);
    }

    /**
     * Inflates life_banner_view attached to this view and finds the pager and its card. It then
     * sets up paging: offscreen limit 1, swiping only when pageCount > 1, and autoplay delay from
     * the banner config.
     */
    private void init(Context context) {
        bannerView = this;
        this.context = context;
        // The context must be an Activity, or this cast throws ClassCastException.
        activity = (Activity) context;
        inflater = LayoutInflater.from(context); //到达该Context的上下文的LayoutInflater

        rootView = inflater.inflate(R.layout.life_banner_view, bannerView);


        rollPager = (RollPagerView) rootView.findViewById(R.id.viewpager);

        frameLayout = rootView.findViewById(R.id.frame_layout);
        cardView = rootView.findViewById(R.id.card_view);
        rollPager.setRatio(ratio);
        rollPager.setVisibility(View.VISIBLE);
        this.screenWidth = StatusBarUtils2.getScreenWidth(context);
        //添加监听
        this.rollPager.getViewPager().addOnPageChangeListener(this);
        rollPager.getViewPager().setOffscreenPageLimit(1);
        rollPager.setPlayDelay(0);
        rollPager.setSlide((pageCount > 1));
        rollPager.setPlayDelay(ReaderApplication.getInstace().configBean.BannerSetting.headrViewIsAutoScrollTime);
        cardView.setCardBackgroundColor(Color.TRANSPARENT);
    }


    /**
     * Loads from the network only when on Wi-Fi and the url is non-empty. Otherwise isSplit shows
     * the loading placeholder, and non-split clears the image and shows fail as background. Every
     * call in this class passes isSplit true.
     */
    private void loadImage(ImageView img, String url, int loading, Drawable fail, boolean isSplit) {
        if (theme.isWiFi && !StringUtils.isEmpty(url)) {
            if (isSplit) {
                // DiskCacheStrategy.RESOURCE keeps the decoded result on disk, not the original
                // download.
                Glide.with(context)
                        .load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(loading)
                        .into(img)
                ;

            } else {
                Glide.with(context)
                        .load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                if (!isSplit) {
                                    img.setBackground(fail);
                                }
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                if (!isSplit) {
                                    img.setBackground(null);
                                }
                                return false;
                            }
                        })
                        .into(img)
                ;
            }

            // Grayscale is applied right after the load is requested when themeGray is 1; the
            // offline branch below skips it.
            if (theme.themeGray == 1) {
                ImageFilters.applyGrayscale(img);//控件灰白图
            }

        } else {
            if (isSplit) {
                img.setImageResource(loading);

            } else {
                img.setImageDrawable(null);
                img.setBackground(fail);

            }
        }
    }

    /**
     * Holds up to four tile images and titles. Tiles 2 to 4 also keep their container, so an empty
     * tile can be hidden as a whole.
     */
    static class Holder34 {
        ImageView img1;
        ImageView img2;
        ImageView img3;
        ImageView img4;
        TextView title1;
        TextView title2;
        TextView title3;
        TextView title4;
        RelativeLayout layout4;
        RelativeLayout layout3;
        RelativeLayout layout2;

        Holder34(View itemView) {
            img1 = (ImageView) itemView.findViewById(R.id.item_img);
            img2 = (ImageView) itemView.findViewById(R.id.item_img2);
            img3 = (ImageView) itemView.findViewById(R.id.item_img3);
            img4 = (ImageView) itemView.findViewById(R.id.item_img4);
            title1 = (TextView) itemView.findViewById(R.id.item_title1);
            title2 = (TextView) itemView.findViewById(R.id.item_title2);
            title3 = (TextView) itemView.findViewById(R.id.item_title3);
            title4 = (TextView) itemView.findViewById(R.id.item_title4);
            layout4 = (RelativeLayout) itemView.findViewById(R.id.item4_layout);
            layout3 = (RelativeLayout) itemView.findViewById(R.id.item3_layout);
            layout2 = (RelativeLayout) itemView.findViewById(R.id.item2_layout);
        }
    }

    /**
     * Pages of three or four tiles come from splitPages. Looping is off and the page count is the
     * number of split pages.
     */
    private class Type34Adapter extends BasePagerAdapter {
        ArrayList<NewColumn> columns = new ArrayList<NewColumn>();
        private ArrayList<ArrayList<NewColumn>> pages = new ArrayList<>();

        public Type34Adapter(RollPagerView viewPager, ArrayList<NewColumn> list) {
            super(viewPager);
            this.columns = list;
            splitPages(pages, list);
        }

        @Override
        protected boolean shouldLoop() {
            return false;
        }


        @Override
        public View getView(ViewGroup container, int position) {
            // The olderVersion flag selects an alternative page layout.
            int layoutId = ReaderApplication.getInstace().olderVersion ? R.layout.life_banner_type34_layout_older : R.layout.life_banner_type34_layout;
            View convertView = LayoutInflater.from(context).inflate(layoutId, container, false);
            Holder34 holder;
            if (convertView.getTag() == null) {
                holder = new Holder34(convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder34) convertView.getTag();
            }

            // Tiles are filled only for style 3, or for style 4 when the position is within pages.
            // Otherwise the freshly inflated layout is returned as it is.
            if (style == 3 || (style == 4 && position < pages.size())) {

                ArrayList<NewColumn> columns = pages.get(position);

                if (columns.size() > 0 && columns.get(0) != null) {
                    NewColumn column = columns.get(0);
                    holder.title1.setText(column.columnName);
                    if(!showTitles)
                        holder.title1.setVisibility(View.GONE);
                    else
                        holder.title1.setVisibility(View.VISIBLE);
                    holder.img1.setOnClickListener(new ColumnClickListener(column));
                    // The recommended picture is preferred and imgUrl is the fallback when it is
                    // empty; the same rule is used for every tile below.
                    String url = StringUtils.isEmpty(column.recommendedPic) ? column.imgUrl : column.recommendedPic;
                    loadImage(holder.img1, url, R.drawable.holder_11, null, true);
                }

                if (1 < columns.size() && columns.get(1) != null) {
                    holder.layout2.setVisibility(View.VISIBLE);
                    NewColumn column = columns.get(1);
                    holder.title2.setText(column.columnName);

                    if(!showTitles)
                        holder.title2.setVisibility(View.GONE);
                    else
                        holder.title2.setVisibility(View.VISIBLE);

                    holder.img2.setOnClickListener(new ColumnClickListener(column));
                    String url = StringUtils.isEmpty(column.recommendedPic) ? column.imgUrl : column.recommendedPic;
                    loadImage(holder.img2, url, R.drawable.holder_11, null, true);
                } else {
                    // INVISIBLE rather than GONE keeps the empty slot's space, so the earlier
                    // tiles keep their size and position.
                    holder.layout2.setVisibility(View.INVISIBLE);
                }

                if (2 < columns.size() && columns.get(2) != null) {
                    holder.layout3.setVisibility(View.VISIBLE);
                    NewColumn column = columns.get(2);
                    holder.title3.setText(column.columnName);

                    if(!showTitles)
                        holder.title3.setVisibility(View.GONE);
                    else
                        holder.title3.setVisibility(View.VISIBLE);

                    holder.img3.setOnClickListener(new ColumnClickListener(column));
                    String url = StringUtils.isEmpty(column.recommendedPic) ? column.imgUrl : column.recommendedPic;
                    loadImage(holder.img3, url, R.drawable.holder_11, null, true);
                } else {
                    holder.layout3.setVisibility(View.INVISIBLE);
                }

                // The fourth slot is used only for style 4; style 3 removes it entirely with GONE.
                if (4 == style) {
                    if (3 < columns.size() && columns.get(3) != null) {
                        holder.layout4.setVisibility(View.VISIBLE);
                        NewColumn column = columns.get(3);
                        holder.title4.setText(column.columnName);

                        if(!showTitles)
                            holder.title4.setVisibility(View.GONE);
                        else
                            holder.title4.setVisibility(View.VISIBLE);


                        holder.img4.setOnClickListener(new ColumnClickListener(column));
                        String url = StringUtils.isEmpty(column.recommendedPic) ? column.imgUrl : column.recommendedPic;
                        loadImage(holder.img4, url, R.drawable.holder_11, null, true);
                    } else {
                        holder.layout4.setVisibility(View.INVISIBLE);
                    }
                } else {
                    holder.layout4.setVisibility(View.GONE);
                }
                int left = DensityUtils.dpToPx(context,14);
                int right = DensityUtils.dpToPx(context,14);
                //行间距选择
                int top = DensityUtils.dpToPx(context,isTopBanner ? -4 : 0);
                // Bottom padding leaves 12dp of room when titles are shown and none otherwise.
                int bottom = DensityUtils.dpToPx(context,(style < 3 || showTitles) ? 12 : 0);
                convertView.setPadding(left, top, right, bottom);
            }
            return convertView;
        }

        @Override
        public int getRealCount() {
            return pages.size();
        }


    }


    /**
     * Style 2 shows two side-by-side tiles per split page. Every other style shows one column per
     * page, indexed directly by position.
     */
    private class Type12Adapter extends BasePagerAdapter {
        ArrayList<NewColumn> columns = new ArrayList<NewColumn>();
        private ArrayList<ArrayList<NewColumn>> pages = new ArrayList<>();
        private int index;

        @Override
        protected boolean shouldLoop() {
            return false;
        }

        public Type12Adapter(RollPagerView viewPager, ArrayList<NewColumn> list) {
            super(viewPager);
            this.columns = list;
            index = 0;
            if (style == 2) {
                splitPages(pages, list);
            }
        }


        @Override
        public View getView(ViewGroup container, int position) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View convertView = inflater.inflate(R.layout.life_banner_type12_layout, container, false);
            Holder12 holder;
            if (convertView.getTag() == null) {
                holder = new Holder12(convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder12) convertView.getTag();
            }
            // Passed to loadImage as the fallback background for images that can't be loaded.
            Drawable fail = context.getResources().getDrawable(R.drawable.life_banner_item_bg);
            if (style == 2) {
                holder.splitLayout.setVisibility(View.VISIBLE);
                holder.img2.setVisibility(View.VISIBLE);
                int left = DensityUtils.dpToPx(context,14);
                int right = DensityUtils.dpToPx(context,14);


                //对底部的控制
                int botton = DensityUtils.dpToPx(context,(isTopBanner ? 10 : 20));
                // Top banner: 10dp with the new gallery style, else 0. Otherwise 10dp when
                // hasMargin is set, else 14dp.
                float topMargin = isTopBanner ? (ReaderApplication.getInstace().configBean.BannerSetting.header_gallery_new_style ? 10 : 0) : hasMargin ? 10 : 14;
                int top = DensityUtils.dpToPx(context,(topMargin));
                convertView.setPadding(left, top, right, botton);

                ArrayList<NewColumn> columns = pages.get(position);
                // Two tiles share the screen width minus 43dp and are half as tall as they are
                // wide. Example: 1080px at density 3 gives (1080 - 129) / 2 = 475, so tiles are
                // 475x237.
                int size = (screenWidth - DensityUtils.dpToPx(context,43)) / 2;

                if (columns.size() > 0 && columns.get(0) != null) {
                    NewColumn column = columns.get(0);
                    int placeholder = R.drawable.holder_21;
                    holder.img1.setOnClickListener(new ColumnClickListener(column));
                    String url = StringUtils.isEmpty(column.recommendedPic) ? column.imgUrl : column.recommendedPic;
                    loadImage(holder.img1, url, placeholder, fail, true);
                    ViewGroup.LayoutParams params = holder.imgLayout.getLayoutParams();
                    params.width = size;
                    params.height = size / 2;
                    holder.imgLayout.setLayoutParams(params);
                }
                if (1 < columns.size() && columns.get(1) != null) {
                    holder.img2.setVisibility(View.VISIBLE);
                    NewColumn column = columns.get(1);
                    holder.img2.setOnClickListener(new ColumnClickListener(column));
                    String url = StringUtils.isEmpty(column.recommendedPic) ? column.imgUrl : column.recommendedPic;
                    loadImage(holder.img2, url, R.drawable.holder_21, fail, true);
                } else {
                    // INVISIBLE keeps the right half occupied, so a lone first tile keeps its
                    // half-width slot.
                    holder.img2.setVisibility(View.INVISIBLE);
                }
                // The size is applied to the second tile even when it is hidden, so both halves
                // stay equal.
                ViewGroup.LayoutParams params = holder.img2.getLayoutParams();
                params.width = size;
                params.height = size / 2;
                holder.img2.setLayoutParams(params);
            } else {
                // getRealCount caps pages at min(pageCount, columns.size()), which keeps position
                // inside columns here.
                NewColumn column = columns.get(position);

                holder.splitLayout.setVisibility(View.GONE);
                holder.img2.setVisibility(View.GONE);
                if (isWide) {
                    holder.title.setVisibility(View.VISIBLE);
                    holder.title.setText(column.columnName);
                } else {
                    holder.title.setVisibility(View.GONE);
                }
                // Wide pages whose ratio is not 3.2 get one placeholder; all other pages get the
                // other.
                int placeholder = isWide && ratio != 3.2 ? R.drawable.holder_big_169 : R.drawable.holder_41;
                String url = StringUtils.isEmpty(column.recommendedPic) ? column.imgUrl : column.recommendedPic;
                loadImage(holder.img1, url, placeholder, fail, true);
                int leftMargin = DensityUtils.dpToPx(context,14);//left 14
                // Top banner: 10 or 0 by the new gallery style. Otherwise wide gives 0, then
                // hasMargin gives 10, else 14.
                int topMargin = DensityUtils.dpToPx(context,(isTopBanner ? ReaderApplication.getInstace().configBean.BannerSetting.header_gallery_new_style ? 10 : 0 : isWide ? 0 : hasMargin ? 10 : 14));
                int rightMargin = DensityUtils.dpToPx(context,14);//right14
                // Example at 1080px and density 3, not top, not wide, with hasMargin: 1080 - 42 -
                // 30 - 42 = 966px wide, and 966 / 4.0 gives 241px tall.
                int itemWidth = screenWidth - leftMargin - topMargin - rightMargin - 0;
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.imgLayout.getLayoutParams();
                params.width = itemWidth;
                // Wide images (ratio not 3.2) use ratio for their height; all others use a fixed
                // 4:1.
                params.height = (int) (itemWidth / ((isWide && ratio != 3.2) ? ratio : 4.0));
                holder.imgLayout.setLayoutParams(params);

                convertView.setPadding(leftMargin, topMargin, rightMargin, 0);
                // audioList must have an entry for every shown position, because it is indexed by
                // the same position as columns.
                if (audioList != null) {
                    holder.img1.setOnClickListener(new SpecialClickListener(audioList.get(position)));
                } else {
                    holder.img1.setOnClickListener(new ColumnClickListener(column));
                }
            }

            return convertView;
        }

        @Override
        public int getRealCount() {
            if (style == 2) {
                return pages.size();
            }
            // Shows at most pageCount columns, and fewer when the list is shorter; for example 5
            // columns with pageCount 3 gives 3 pages.
            return pageCount < columns.size() ? pageCount : columns.size();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Maps the pager position onto a dot with a modulo, for example pageCount 3 and position 4
     * gives dot 1. The new dot is restyled as selected and the previous one as normal, then
     * currentDot is updated. pageCount must be non-zero for the modulo.
     */
    @SuppressLint("ResourceType")
    @Override
    public void onPageSelected(int position) {
        int pos = position % pageCount;


        GradientDrawable myGrad = null;

        myGrad = new GradientDrawable();

        myGrad.setCornerRadius(15);


        GradientDrawable selectImg = null;
        selectImg = new GradientDrawable();
        myGrad.setColor(dotColor);

        selectImg.setColor(dotColor);
        selectImg.setCornerRadius(15);
        selectImg.setStroke(4, Color.TRANSPARENT);

        // Same sizes as initDots, so dots switch between the 15dp selected width and the
        // articleLeftRightMargin width.
        int dotHeight = DensityUtils.dpToPx(context,2.5f);
        int selectedDotWidth = DensityUtils.dpToPx(context,15);
        int normalDotWidth = (int) getResources().getDimension(R.dimen.articleLeftRightMargin);
        LinearLayout.MarginLayoutParams params = new LinearLayout.LayoutParams(selectedDotWidth,
                dotHeight);

        LinearLayout.MarginLayoutParams params2 = new LinearLayout.LayoutParams(normalDotWidth,
                dotHeight);

        // The same pixel margins as initDots, so only width and background change on selection.
        params.setMargins(6, 4, 6, 4);
        params2.setMargins(6, 4, 6, 4);
        dots.get(pos).setLayoutParams(params);
        dots.get(currentDot).setLayoutParams(params2);

        dots.get(pos).setBackgroundResource(R.drawable.focused_black_line);
        dots.get(currentDot).setBackgroundResource(R.drawable.normal_gray_line);


        currentDot = pos;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Views of a page in the one- or two-image layout. splitLayout and img2 are shown only for
     * style 2.
     */
    static class Holder12 {
        ImageView img1;
        ImageView img2;
        LinearLayout parentLayout;
        RelativeLayout imgLayout;
        View splitLayout;
        TextView title;

        Holder12(View itemView) {
            img1 = (ImageView) itemView.findViewById(R.id.item_img);
            img2 = (ImageView) itemView.findViewById(R.id.item_img2);
            splitLayout = itemView.findViewById(R.id.splite_layout);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_layout);
            imgLayout = (RelativeLayout) itemView.findViewById(R.id.item_img_layout);
            title = (TextView) itemView.findViewById(R.id.title);
        }
    }

    /**
     * Opens a column through ArticleNavigator, using the activity passed to the full constructor;
     * a null column does nothing.
     */
    private class ColumnClickListener implements View.OnClickListener {
        private NewColumn column;

        public ColumnClickListener(NewColumn newColumn) {
            column = newColumn;
        }

        @Override
        public void onClick(View v) {
            if (column != null) {
                ArticleNavigator.openNewColumn(hostActivity, context, column);
            }
        }
    }

    /**
     * Opens NewsSpecialActivity for an audio article. Nothing happens when the article is null or
     * ClickGuard.isBlocked() returns true.
     */
    private class SpecialClickListener implements View.OnClickListener {
        private AudioArticleBean column;

        public SpecialClickListener(AudioArticleBean article) {
            column = article;
        }

        @Override
        public void onClick(View v) {
            if (column != null && !ClickGuard.isBlocked()) {
                final Intent intent = new Intent(context,
                        NewsSpecialActivity.class);
                final Bundle bundle = new Bundle();
                bundle.putInt("specialSubArticlsDisplayRule", column.specialSubArticlsDisplayRule);
                // IDs are turned into strings by concatenating them with an empty string before
                // they are put in the bundle.
                bundle.putString("fileID", "" + column.getFileID());
                bundle.putString("specialTitle", column.getColumnName());
                bundle.putString("linkID", "" + column.getColumnID());
                bundle.putString("titleImageUrl", column.getImgUrl());
                bundle.putString("share_pic", column.getSharePic());
                intent.putExtras(bundle);
                context.startActivity(intent);

            }
        }
    }


    /**
     * This constructor doesn't call init or initViews, so rollPager and dots stay null and the
     * methods that use them can't be called.
     */
    public LifeBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public LifeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Fields are stored before init because init reads pageCount and ratio, and initViews runs
     * after init because it needs rootView. ratio must be non-null, since it is unboxed at the
     * assignment below.
     */
    public LifeBannerView(Activity activity, Context context, List<AudioArticleBean> banners, boolean hasMargin, boolean isTopBanner,
                          int style, int pageCount, int limit, Double ratio, boolean keepAspect, boolean showTitles) {
        super(context);
        this.showTitles = showTitles;
        this.audioList = banners;
        hostActivity = activity;
        this.itemLimit = limit;
        this.pageCount = pageCount;
        this.style = style;
        // Styles 3 and 4 without titles raise ratio by 0.4, which makes the banner shorter.
        // Example: 1.2 becomes 1.6, so a 1080px width gives 675px of height instead of 900.
        if (style >= 3 && !showTitles) {
            ratio = ratio + 0.4;

        }
        this.ratio = ratio;//改变宽高比
        this.keepAspect = keepAspect;
        this.hasMargin = hasMargin;
        this.isTopBanner = isTopBanner;
        // A top banner's topPadding is set to 0.
        if (this.isTopBanner) {
            this.topPadding = 0; //上下无内边距
        }
        this.init(context);
        this.initViews();
    }

    /**
     * Height comes from width / ratio, ignoring the parent's height constraint, and children are
     * measured to exactly that size. Example: 1080px at ratio 1.3333 gives 810px.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = (int) (widthSize / ratio);
        // Wide banners gain 8dp of height unless ratio is exactly 3.2, where they lose 8dp
        // instead. At density 3 and ratio 3.2: 1080 / 3.2 = 337, minus 24 gives 313px.
        if (isWide && ratio != 3.2) {
            heightSize = (int) ((widthSize / ratio) + DensityUtils.dpToPx(context,8));
        } else if (ratio == 3.2 && isWide) {
            heightSize = heightSize - DensityUtils.dpToPx(context,8);
        }
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        MeasureSpec.toString(widthMeasureSpec);
        MeasureSpec.toString(heightMeasureSpec);
        MeasureSpec.toString(heightSize);
        MeasureSpec.toString(widthSpecMode);


        setMeasuredDimension(widthSize, heightSize);
        measureChildren(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY));

    }


}
