/*
 * Shows the pages of a digital newspaper issue as images in a pager and opens an article when its
 * area on a page is tapped. loadLayout reads the cached paper list, fetching it first through
 * loadEPaperData if it is empty, then requests the pages for a "paperId:date" key, and showLayout
 * builds one MapAreaView per page. Glide loads the first page's image eagerly and each later
 * page's image when PageChangeListener selects it; both callbacks size the pager and its top and
 * bottom gaps from that page's width-to-height ratio. A tap on an article area reaches
 * openNewsDetail as a PageHandler message. onCreateView must run first, since it picks the pager,
 * creates the handler and starts the first load.
 */
package com.galvovex.qujing.digital.epaper.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.digital.epaper.bean.EPaperLayoutResponse;
import com.galvovex.qujing.digital.epaper.bean.EPaperPerResponse;
import com.galvovex.qujing.digital.epaper.ui.view.MapAreaView;
import com.galvovex.qujing.digital.epaper.ui.view.NewsViewPager;
import com.galvovex.qujing.digital.epaperhistory.bean.EPaperResponse;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.galvovex.qujing.widget.VerticalViewPager;

import app.callback.EPaperRepository;
import app.callback.ResultCallback;
import app.util3.ClickGuard;
import app.epaper2.EpaperFragment;
import app.ui.fragment.EmptyStateFragment;
import app.gray.ImageFilters;
import app.gray.Logger2;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/*
 * 版面图Fragment
 * */
public class EPaperLayoutFragment extends EmptyStateFragment {

    private ViewPager viewPager;
    /**
     * Rebuilt by showLayout with one slot per page; the adapter's page count is this array's
     * length, so it must be allocated before the adapter is set.
     */
    private MapAreaView[] mapAreaViews;//每一个版面对应一个MapAreaView
    /**
     * Last page list returned for the current key; openNewsDetail and onPageSelected look pages up
     * in it by index.
     */
    private EPaperLayoutResponse layoutResponse;
    public Column column;
    public String layoutIdAndDate = "";//格式：报纸Id:日期

    private LayoutPagerAdapter adapter;
    private Drawable placeholderDrawable;
    /**
     * Width divided by height of the page most recently processed in showLayout's loop; the
     * per-page values are kept in pageRatios.
     */
    private float pageRatio;//版面图片宽高比
    /**
     * Starts as "0" on each loadLayout call and is then replaced by the first cached paper's id or
     * by the id part of the key; it is sent to the detail screen as "paperID".
     */
    private String paperId;
    /**
     * While true, refreshLayout and onResume skip reloading; openNewsDetail sets it, and
     * refreshLayout and onResume clear it.
     */
    private boolean jumpingToDetail = false;
    /**
     * Index of the selected page; openNewsDetail uses it to find the tapped page's layout and
     * view.
     */
    public int currentPage = 0;//当前页

    /**
     * Index 0 is empty because Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so the
     * value indexes this array directly.
     */
    String[] weekDayNames = {"", "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六",};
    private PageHandler handler;
    private MaterialProgressBar progressBar;
    /**
     * onResume reloads only while this is true and the fragment is visible.
     */
    public boolean pendingLoad = false;//待加载标志
    private Activity activity;
    /**
     * onCreateView also sets this to 1 when the configuration requests vertical loading, so later
     * checks also test that flag.
     */
    public int fromWhere = 0;//1 表示使用纵向ViewPager

    /**
     * One width/height ratio per page, filled in the delayed block of showLayout and read by both
     * image callbacks to work out the display height.
     */
    private float[] pageRatios;// 存储每张图片的宽高比
    private TypefaceTextView dateView;
    // 是否已通过padding设置了上下间距
    private boolean marginsApplied = false;

    /**
     * Maps page index to the pager height first measured for that page; 0 means not yet recorded.
     * showLayout puts 0 for every page, so lookups in onPageSelected always find an entry.
     */
    private LinkedHashMap<Integer, Integer> pageHeights = new LinkedHashMap<>();

    /**
     * Set to true when the loaded bitmap's pixel height is no larger than the computed top/bottom
     * gap, and to false otherwise.
     */
    private boolean pageFitsScreen = false;

    /**
     * Besides showing the empty state, makes the empty area a retry button that reloads the same
     * paperId:date key.
     */
    @Override
    public void showEmptyView() {
        super.showEmptyView();
        // The base class may not have created the empty layout, or the fragment may be leaving, so
        // no listener is attached in those cases.
        if (emptyLayout == null || isRemoving() || isDetached()) {
            return;
        }
        emptyLayout.setOnClickListener(v -> {
            // Taps that ClickGuard reports as too fast are dropped, so a burst of taps does not
            // start several reloads.
            if (ClickGuard.isFastClick())
                return;
            loadLayout(layoutIdAndDate);
        });
    }

    //获取时间和paperId
    public void loadEPaperData() {
        // Fetches the paper list so that loadLayout can find it in the repository cache; the
        // second argument is passed as null.
        EPaperRepository.getInstance().loadEPaperList(new ResultCallback<EPaperResponse>() {
            @Override
            public void onEmpty(EPaperResponse reponse) {
                setLoading(false);
                showEmptyView();
            }

            @Override
            public void onSuccess(EPaperResponse reponse) {
                // Calls loadLayout again with the same key, which now reads the list this request
                // put in the cache.
                loadLayout(layoutIdAndDate);
            }

            @Override
            public void onStart() {
                setLoading(true);
            }
        }, null);
    }

    //版面列表：加载版面图片
    public void loadLayout(String curLayoutIdAndDate) {
        // The pager stays hidden until showLayout has data; it is shown again only there.
        viewPager.setVisibility(View.INVISIBLE);
        Logger2.debug("loadLayout", "loadLayout-curLayoutIdAndDate:" + curLayoutIdAndDate);
        layoutIdAndDate = curLayoutIdAndDate;//记录当前报纸Id和日期
        // Resetting to "0" means that, if the cache is empty, the id is "0" until the list arrives
        // and this method runs again.
        paperId = "0";
        hideEmptyView();
        EPaperResponse reponse = EPaperRepository.getInstance().getCachedEPaper();
        if (reponse != null && reponse.papers != null && reponse.papers.size() > 0) {
            // The first cached paper is the default; it is used when the key is empty or has no
            // ':' separator.
            paperId = reponse.papers.get(0).id + "";
            String date = "";
            if (!TextUtils.isEmpty(curLayoutIdAndDate)) {
                // Only the first two ':'-separated parts are used, for example "12:day" gives
                // paperId "12" and date "day"; a key with a single part keeps the default id and
                // an empty date.
                String[] identifys = curLayoutIdAndDate.split(":");
                if (identifys != null) {
                    if (identifys.length >= 2) {
                        paperId = identifys[0];
                        date = identifys[1];
                    }
                }
            }
            // Copied into a final local so the callback below can build the key from the id
            // actually requested.
            final String curPaperId = paperId;
            // 请求获取EPaperLayoutResponse对象
            EPaperRepository.getInstance().loadLayouts(paperId, date, new ResultCallback<EPaperLayoutResponse>() {
                @Override
                public void onEmpty(EPaperLayoutResponse rep) {
                    setLoading(false);
                    showEmptyView();
                }

                @Override
                public void onSuccess(EPaperLayoutResponse rep) {
                    setLoading(false);
                    layoutResponse = rep;
                    if (layoutResponse != null) {
                        if (dateView == null) {
                            // Looked up again in case the callback arrives before onCreateView has
                            // assigned dateView.
                            dateView = rootView.findViewById(R.id.main_date);
                        }
                        // The header shows the date string, three spaces, and the weekday name;
                        // weekdayOf returns "" for a date it cannot parse.
                        dateView.setText(layoutResponse.date + "   " + weekdayOf(layoutResponse.date));
                        // Only a null key is filled in from the response date; an empty-string key
                        // stays empty.
                        if (layoutIdAndDate == null) {
                            layoutIdAndDate = curPaperId + ":" + layoutResponse.date;
                        }
                    }
                    showLayout(rep);
                }

                @Override
                public void onStart() {
                    setLoading(true);
                }
            });
        } else {
            // With no cached paper list, the spinner is hidden here and loadEPaperData shows it
            // again when its request starts.
            setLoading(false);
            loadEPaperData();
        }
    }

    //显示版面列表
    public void showLayout(EPaperLayoutResponse rep) {
        // Returns without building anything when the fragment is detached or there are no pages,
        // so the pager stays as it was.
        super.hideEmptyView();
        if (isDetached() || !isAdded() || rep == null || rep.layouts == null || rep.layouts.size() <= 0) {
            return;
        }

        for (int i = 0; i < rep.layouts.size(); i++) {
            EPaperLayoutResponse.EpaperLayout epaperLayout = rep.layouts.get(i);
            List<EPaperPerResponse> list = epaperLayout.list;
        }

        // A new issue always starts on its first page, and both arrays are sized to the new page
        // count.
        currentPage = 0;
        mapAreaViews = new MapAreaView[rep.layouts.size()];
        pageRatios = new float[rep.layouts.size()]; // 初始化 记录每张图片的宽高比
        if (adapter != null && !isDetached() && isAdded()) {
            // Only in horizontal mode ("0") is the old adapter told that the data changed; in
            // vertical mode a new adapter replaces it after the delay.
            if ("0".equalsIgnoreCase(ReaderApplication.getInstace().configBean.EpaperSetting.isBottomEpaperVerticalLoad)) {
                adapter.notifyDataSetChanged();
            }
        }
        viewPager.setVisibility(View.VISIBLE);
        // Resets the pager to fill its parent with no margins, undoing the size and gaps set for
        // the previous issue before the first page is measured again.
        LinearLayout.LayoutParams unselectlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        unselectlp.topMargin = 0;
        unselectlp.bottomMargin = 0;
        viewPager.setLayoutParams(unselectlp);

        pageHeights.clear();

        // Page views and the first image request run 100 ms later through the pager's message
        // queue.
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int j = 0; j < rep.layouts.size(); j++) {//遍历版面
                    // Each page gets its own MapAreaView holding its article areas; all of them
                    // use the shared handler to report taps.
                    MapAreaView mapAreaView = new MapAreaView(activity, ReaderApplication.getInstace());
                    mapAreaView.parentPager = viewPager;
                    EPaperLayoutResponse.EpaperLayout epaperLayout = rep.layouts.get(j);
                    mapAreaView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    mapAreaView.setImageDrawable(placeholderDrawable);
                    mapAreaView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    mapAreaViews[j] = mapAreaView;
                    mapAreaView.bindViewPager(viewPager);
                    // Width and height are turned into floats by way of strings; a height of 0
                    // makes the ratio Infinity or NaN rather than throwing an exception.
                    pageRatio = Float.parseFloat(epaperLayout.width + "") / Float.parseFloat(epaperLayout.height + "");
                    pageRatios[j] = pageRatio; // 记录每张图片的宽高比
                    mapAreaView.aspectRatio = pageRatio;
                    mapAreaView.setEpaperLayout(epaperLayout);//添加文章
                    mapAreaView.setHandler(handler);
                    // Marks each page's pager height as not yet measured.
                    pageHeights.put(j, 0);

                }
                // Only the first page's image is requested here; the other pages load in
                // onPageSelected.
                String picUrl = rep.layouts.get(0).picUrl;//版面图url
                if (mapAreaViews == null && mapAreaViews.length == 0) {
                    return;
                }
                if (StringUtils.isBlank(picUrl)) {
                    mapAreaViews[0].setImageDrawable(placeholderDrawable);
                } else if (mapAreaViews[0] != null) {
                    try {
                        // Loads the first page. The callback computes the gap from the measured
                        // pager height; for example, with a pager height of 2000, a screen width
                        // of 1080 and a ratio of 1000/1500, the display height is 1620 and each
                        // gap is (2000-1620)/2 = 190.
                        Glide.with(getActivity())
                                .load(picUrl)
                                .placeholder(placeholderDrawable).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                        int intrinsicWidth = resource.getIntrinsicWidth();
                                        Bitmap bitmap = BitmapUtils.drawableToBitmap(resource);
                                        // The bitmap's pixel height is used both as the view
                                        // height and as the value compared with the gap.
                                        int height = bitmap.getHeight();
                                        int width = bitmap.getWidth();
                                        float imageMarginSize = height;
                                        int screenWidth = app.screenWidth;
                                        int screenHeight = app.screenHeight;

                                        int viewPagerHeight = viewPager.getMeasuredHeight();
                                        float actualImageHeight = viewPagerHeight;
                                        float imageRatio = pageRatios[0]; // 图片宽度/高度的比例
                                        if (mapAreaViews != null && mapAreaViews.length > 0 && mapAreaViews[0] != null) {
                                            ViewGroup.LayoutParams imageLayoutParams = mapAreaViews[0].getLayoutParams();
                                            // The page view takes the bitmap's pixel height rather
                                            // than staying MATCH_PARENT.
                                            imageLayoutParams.height = height;
                                            mapAreaViews[0].setLayoutParams(imageLayoutParams);

                                            float viewPagerImageHeight = viewPagerHeight;
                                            // 这个地方是计算图片的实高

                                            float imageViewHeight = screenWidth / (imageRatio);

                                            // A negative value means the image is taller than the
                                            // pager, so the gap is clamped to 0.
                                            float margin = (viewPagerImageHeight - imageViewHeight) / 2;// 显示上下边距高度
                                            if (margin < 0) {
                                                margin = 0;
                                            }

                                            LinearLayout.LayoutParams paramsP = (LinearLayout.LayoutParams) (viewPager.getLayoutParams());
                                            // Pager height becomes the screen width divided by the
                                            // ratio, for example 1080 / 0.667 ≈ 1620, so the page
                                            // fills the width.
                                            paramsP.height = (int) (screenWidth / pageRatios[0]);//宽高比例自适应
                                            paramsP.weight = screenWidth;

                                            if (imageMarginSize <= margin) {
                                                pageFitsScreen = true;
                                            } else {
                                                pageFitsScreen = false;
                                            }
                                            //横向加载时用margin设置间隙，纵向加载时用padding
                                            if ("0".equalsIgnoreCase(ReaderApplication.getInstace().configBean.EpaperSetting.isBottomEpaperVerticalLoad)) {
                                                // Horizontal mode uses layout margins; vertical mode
                                                // uses padding, passes the gap to the page view and
                                                // records this in marginsApplied for onPageSelected.
                                                paramsP.setMargins(0, (int) margin, 0, (int) margin);
                                            } else {
                                                viewPager.setPadding(0, (int) margin, 0, (int) margin);
                                                float gapSize = margin;
                                                mapAreaViews[0].setMarginSize(gapSize);
                                                marginsApplied = true;
                                            }

                                            viewPager.setLayoutParams(paramsP);
                                            // Records the height measured before the params change
                                            // as page 0's height.
                                            pageHeights.put(0, viewPagerHeight);
                                            viewPager.setCurrentItem(0);
                                            currentPage = 0;
                                            if (mapAreaViews[0] != null) {
                                                mapAreaViews[0].setImageBitmap(bitmap);
                                            }
                                        }

                                    }
                                });
                        //置灰
                        if (theme.themeGray == 1) {
                            // The grayscale filter is applied to the first page view when the
                            // theme's gray flag is 1.
                            ImageFilters.applyGrayscale(mapAreaViews[0]);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The adapter is created only after every slot in mapAreaViews is filled, because
                // instantiateItem adds those prebuilt views.
                adapter = new LayoutPagerAdapter();
                viewPager.setAdapter(adapter);
                // The pager's concrete class depends on the mode chosen in onCreateView, so the
                // cast must match it; the first page view is handed to the pager.
                if (fromWhere == 1 || "1".equals(ReaderApplication.getInstace().configBean.EpaperSetting.isBottomEpaperVerticalLoad)) {
                    ((VerticalViewPager) viewPager).setImageView(mapAreaViews[0]);
                } else {
                    ((NewsViewPager) viewPager).setImageView(mapAreaViews[0]);
                }
            }
        }, 100);

    }

    //翻页
    public void turnPage(int page) {
        // Page turns are allowed from any page once the adapter is attached.
        if (viewPager != null && adapter != null) {
            // A negative page means "next": it moves forward one page and wraps to the first page
            // after the last one.
            if (page < 0) {
                if (currentPage + 1 < adapter.getCount()) {
                    int newPage = currentPage + 1;
                    viewPager.setCurrentItem(newPage);
                } else {
                    viewPager.setCurrentItem(0);
                }
            } else if (page > adapter.getCount()) {
                // A page number greater than the page count jumps to the last page.
                int lastPage = adapter.getCount() - 1;
                viewPager.setCurrentItem(lastPage);
            } else {
                viewPager.setCurrentItem(page);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        // The root must be a LinearLayout, since the image callbacks cast the pager's layout
        // params to LinearLayout.LayoutParams.
        rootView = (LinearLayout) inflater.inflate(R.layout.fragment_epaperlayout, container, false);
        progressBar = rootView.findViewById(R.id.progressBar);
        dateView = rootView.findViewById(R.id.main_date);
        Logger2.info("isFromWhere", fromWhere + "");
        // A gray flag of 0 with no theme color becomes 2, so only an explicit 1 turns the
        // grayscale filter on.
        if (theme.themeGray == 0 && StringUtils.isBlank(theme.themeColor)) {
            theme.themeGray = 2;
        }
        // dialogColor comes from the base class and tints the indeterminate spinner.
        progressBar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
        placeholderDrawable = activity.getResources().getDrawable(R.drawable.holder_big_11);
        if (fromWhere == 1) {
            // Vertical mode uses the vertical pager, and the parent fragment must implement
            // VerticalViewPager.OnTouchCallback or this cast fails.
            viewPager = rootView.findViewById(R.id.viewPager_epaperlayout);
            ((VerticalViewPager) viewPager).setTouchCallBackListener((VerticalViewPager.OnTouchCallback) getParentFragment());
            viewPager.setVisibility(View.VISIBLE);
        } else {
            if ("1".equals(ReaderApplication.getInstace().configBean.EpaperSetting.isBottomEpaperVerticalLoad)) {
                viewPager = rootView.findViewById(R.id.viewPager_epaperlayout);
                ((VerticalViewPager) viewPager).setTouchCallBackListener((VerticalViewPager.OnTouchCallback) getParentFragment());
                // Setting fromWhere here lets later code treat the configured vertical mode like
                // an explicit request for it.
                fromWhere = 1;//直接设置为1;
            } else {
                // Horizontal mode uses a different pager view from the same layout.
                viewPager = rootView.findViewById(R.id.viewPager_epaperlayout2);
            }
            viewPager.setVisibility(View.VISIBLE);
        }
        // The date header is shown only when the configuration value is exactly "1".
        if ("1".equals(app.configBean.EpaperSetting.isShowEpaperLayoutData)) {
            dateView.setVisibility(View.VISIBLE);
        } else {
            dateView.setVisibility(View.GONE);
        }
        viewPager.setOnPageChangeListener(new PageChangeListener());
        if (fromWhere == 1) {
            ((VerticalViewPager) viewPager).setCurFragment(this);
        }

        // Must exist before refreshLayout, because the delayed block in showLayout passes it to
        // every page view.
        handler = new PageHandler(this);
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Stops the parent from intercepting touches that start on this fragment and
                // returns false so the event still reaches its children.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        // Starts the first load with the current key; layoutIdAndDate can be set before the view
        // is created.
        refreshLayout();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops queued tap messages so that no article is opened after the view is gone.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads only in horizontal mode; inside EpapaerActivity it reloads only while the parent
        // EpaperFragment reports page index 0, and elsewhere only when no article is being opened.
        if (isVisible() && pendingLoad) {
            if (ReaderApplication.getInstace().configBean.EpaperSetting.isBottomEpaperVerticalLoad.equals("0")) {
                if (activity instanceof EpapaerActivity) {
                    if (getParentFragment() != null && getParentFragment() instanceof EpaperFragment
                            && ((EpaperFragment) getParentFragment()).getCurrentPageIndex() == 0) {
                        loadLayout(layoutIdAndDate);
                    }
                } else if (!jumpingToDetail) {
                    loadLayout(layoutIdAndDate);
                }
            }
            // Cleared whenever a pending visible resume is handled, whether or not a reload
            // happened.
            jumpingToDetail = false;
        }
    }

    //版面图Adapter
    class LayoutPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Reads the fragment's current array, so replacing mapAreaViews changes the count the
            // pager sees.
            return mapAreaViews.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is keyed by its own view, so comparing identities is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            try {
                // The container cast follows the same mode rules as onCreateView; a failed add is
                // only printed, and the view is still returned as the key.
                if (fromWhere == 1) {
                    ((VerticalViewPager) container).addView(mapAreaViews[position]);
                } else {
                    if ("1".equals(ReaderApplication.getInstace().configBean.EpaperSetting.isBottomEpaperVerticalLoad)) {
                        ((VerticalViewPager) container).addView(mapAreaViews[position]);
                    } else {
                        ((NewsViewPager) container).addView(mapAreaViews[position]);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return mapAreaViews[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            try {
                // Removes the view from the pager but keeps it in the array, so it can be added
                // again when the page comes back.
                if (mapAreaViews != null && mapAreaViews.length > position) {
                    if (mapAreaViews[position] != null)
                        container.removeView(mapAreaViews[position]);
                }
                if (adapter != null)
                    adapter.notifyDataSetChanged();
            } catch (Exception e) {
            }
        }
    }


    /**
     * Splits a date in "year-month-day" form on '-' and looks up the weekday with the default
     * Calendar. Anything other than exactly three parts, or a non-numeric part, returns "".
     */
    public String weekdayOf(String date) {
        String weekday = "";
        try {
            String[] _date = date.split("-");
            if (_date != null && _date.length == 3) {
                int year = Integer.parseInt(_date[0]);
                int month = Integer.parseInt(_date[1]);
                int day = Integer.parseInt(_date[2]);
                Calendar c = Calendar.getInstance();
                // Calendar months are zero-based, so the parsed month is reduced by one.
                c.set(year, month - 1, day);
                int dayInWeek = c.get(Calendar.DAY_OF_WEEK);
                weekday = weekDayNames[dayInWeek];
            }
        } catch (Exception e) {
        }

        return weekday;
    }

    //点击版面新闻打开版面文章
    public void openNewsDetail(String id) {
        if (mapAreaViews != null && mapAreaViews.length > currentPage) {
            // Clears the areas drawn on the current page and redraws it before opening the
            // article.
            mapAreaViews[currentPage].drawnAreas.clear();
            mapAreaViews[currentPage].invalidate();
        }
        if (layoutResponse != null && layoutResponse.layouts != null && layoutResponse.layouts.size() > currentPage) {
            EPaperLayoutResponse.EpaperLayout curEpaperLayout = layoutResponse.layouts.get(currentPage);
            // Scans for layouts whose name equals the current page's name, ignoring case, and
            // stops after the first one with a non-empty article list, even if the id is not found
            // there.
            for (EPaperLayoutResponse.EpaperLayout item : layoutResponse.layouts) {
                if (item.name.equalsIgnoreCase(curEpaperLayout.name)) {
                    if (item.list != null && item.list.size() > 0) {
                        for (EPaperPerResponse jnl : item.list) {
                            int news_id = jnl.id;
                            // Ids are compared as text, so the int id is turned into a string
                            // first.
                            if (id.equalsIgnoreCase(jnl.id + "")) {
                                jumpingToDetail = true;
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putInt("news_id", jnl.id);
                                // The detail screen receives a fixed column id, 999999999, and an
                                // empty abstract along with the article's own fields.
                                bundle.putInt("column_id", 999999999);
                                bundle.putString("news_title", jnl.title);
                                bundle.putString("column_url", jnl.curl);
                                bundle.putString("article_version", jnl.version);
                                bundle.putString("news_abstract", "");
                                bundle.putString("paperID", paperId);
                                bundle.putSerializable("column", column);
                                intent.putExtras(bundle);
                                // NEW_TASK lets the start work from the stored activity reference
                                // outside the usual task stack.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setClass(getContext(), EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
                                activity.startActivity(intent);
                                jumpingToDetail = false;
                                Logger2.info("norLayout", "break2");
                                break;
                            }
                        }
                        Logger2.info("norLayout", "break1");
                        break;
                    }
                }
            }
        }
    }

    /**
     * Reloads the current key unless an article is being opened, then clears that flag in either
     * case.
     */
    public void refreshLayout() {
        if (!jumpingToDetail)//正在打开文章详情时不加载
            loadLayout(layoutIdAndDate);
        jumpingToDetail = false;
    }

    public void setLoading(boolean loading) {

        // Looks up the spinner lazily when this is called before onCreateView has stored it.
        if (progressBar == null && rootView != null) {
            progressBar = rootView.findViewById(R.id.progressBar);
        }

        if (progressBar != null) {
            if (loading) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    //滑动到指定版面图时设置当前的版面图
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // On every scroll step, asks the parent not to take over the gesture while pages are
            // being swiped.
            viewPager.getParent().requestDisallowInterceptTouchEvent(true);
        }

        /**
         * Loads the selected page's image and recomputes the pager size and gaps for it.
         * currentPage still holds the previous page until it is reassigned below.
         */
        @Override
        public void onPageSelected(final int position) {
            // Blocks the UI thread for 5 ms before the pager is relaid out.
            SystemClock.sleep(5);

            // Resets the pager to fill its parent, dropping the previous page's height and margins
            // before the new values are computed.
            LinearLayout.LayoutParams unselectlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            viewPager.setLayoutParams(unselectlp);

            String imageUrl;

            // 纵向加载时，释放前一个版面的图片
            if ("1".equalsIgnoreCase(ReaderApplication.getInstace().configBean.EpaperSetting.isBottomEpaperVerticalLoad)) {
                // Vertical mode releases the previous page's image; this must happen before
                // currentPage is updated, or the new page would be cleared instead.
                if (mapAreaViews.length > currentPage && mapAreaViews[currentPage] != null) {
                    mapAreaViews[currentPage].setImageDrawable(null);
                }
            }

            currentPage = position;
            Logger2.info("onPageSelected : ", "" + position);

            imageUrl = null;
            EPaperLayoutResponse.EpaperLayout epaperLayout = null;
            if (layoutResponse != null && layoutResponse.layouts != null && layoutResponse.layouts.size() > 0) {
                // The position comes from the pager, whose count equals the page count of this
                // response.
                epaperLayout = layoutResponse.layouts.get(position);

            }

            if (epaperLayout != null) {
                imageUrl = epaperLayout.picUrl;
                if (mapAreaViews != null && mapAreaViews.length > position) {
                    if (mapAreaViews[position] != null) {

                        boolean hasUrl = !StringUtils.isBlank(imageUrl);
                        //Glide 加载网络图片
                        if (hasUrl) {
                            try {
                                // Unlike the first page, this request caches everything to disk,
                                // not only the decoded resource.
                                Glide.with(getActivity())
                                        .asDrawable()
                                        .load(imageUrl)
                                        .placeholder(placeholderDrawable).diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .into(new SimpleTarget<Drawable>() {
                                            @Override
                                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                                try {
                                                    int intrinsicWidth = resource.getIntrinsicWidth();
                                                    Bitmap bitmap = BitmapUtils.drawableToBitmap(resource);
                                                    int height = bitmap.getHeight();
                                                    int width = bitmap.getWidth();
                                                    int screenWidth = app.screenWidth;
                                                    int screenHeight = app.screenHeight;

                                                    // 每页首次记录ViewPager高度，之后复用
                                                    int viewPagerHeight = viewPager.getMeasuredHeight();
                                                    // The callback changes the pager's height, so a
                                                    // later measurement for the same page would use that
                                                    // changed size; the first value is kept and reused.
                                                    if (pageHeights.get(position) != 0) {
                                                        viewPagerHeight = pageHeights.get(position);
                                                    } else {
                                                        pageHeights.put(position, viewPagerHeight);
                                                    }
                                                    float actualImageHeight = viewPagerHeight;
                                                    float imageRatio = pageRatios[position]; // 图片宽度/高度的比例
                                                    ViewGroup.LayoutParams imageLayoutParams = mapAreaViews[position].getLayoutParams();
                                                    imageLayoutParams.height = height;
                                                    mapAreaViews[position].setLayoutParams(imageLayoutParams);


                                                    // 这个地方是计算图片的实高
                                                    float imageHeight = screenWidth / (pageRatios[position]); // 根据宽高比计算实际显示图片的高度

                                                    boolean hasAddOneMarginSize = false;
                                                    // For example, with a recorded height of 2000, a
                                                    // screen width of 1080 and a ratio of 0.667, the
                                                    // display height is 1620 and the gap is 190.
                                                    float margin = (actualImageHeight - imageHeight) / 2;  // 显示上下边距高度

                                                    LinearLayout.LayoutParams paramsP = (LinearLayout.LayoutParams) (viewPager.getLayoutParams());
                                                    paramsP.height = (int) (screenWidth / pageRatios[position]);//宽高比例自适应
                                                    paramsP.weight = screenWidth;

                                                    //负值置为0
                                                    if (margin < 0) {
                                                        margin = 0;
                                                    }

                                                    // 高屏幕且间距不小于图片宽度时，使用固定间距，余下的作为MarginSize
                                                    float marginPx = 1;
                                                    // On screens at least 2030 px tall, when the
                                                    // rounded-up gap is at least the bitmap width, the
                                                    // gap becomes 440 if half the pager height is at
                                                    // least 400, and 400 otherwise; the rest goes to the
                                                    // page view. For example, a gap of 900 with a pager
                                                    // height of 1000 gives 440, with 460 passed on.
                                                    if (screenHeight >= 2030 && Math.ceil(margin) >= width) {
                                                        float fixedMargin;
                                                        if (paramsP.height / 2 >= 400) {
                                                            fixedMargin = 440;
                                                        } else {
                                                            fixedMargin = 400;
                                                        }
                                                        marginPx = margin - fixedMargin;
                                                        margin = fixedMargin;
                                                        hasAddOneMarginSize = true;
                                                    }

                                                    // When the bitmap fits inside the gap, the page view
                                                    // gets the leftover from the fixed gap, or 1 if no
                                                    // fixed gap was used.
                                                    if (height <= margin) {
                                                        // After page 0 set padding in vertical mode, margins
                                                        // are applied here only in vertical mode; the flag
                                                        // is cleared once a page after the first is
                                                        // selected.
                                                        if (marginsApplied) {

                                                            if ("1".equalsIgnoreCase(ReaderApplication.getInstace().configBean.EpaperSetting.isBottomEpaperVerticalLoad)) {
                                                                paramsP.setMargins(0, (int) margin, 0, (int) margin);
                                                            }

                                                            if (position >= 1) {
                                                                marginsApplied = false;
                                                            }
                                                        } else {
                                                            paramsP.setMargins(0, (int) margin, 0, (int) margin);
                                                        }

                                                        pageFitsScreen = true;
                                                        mapAreaViews[position].setMarginSize(hasAddOneMarginSize ? marginPx : 1);
                                                    } else {
                                                        //横向加载时用margin设置间隙，纵向加载时用padding
                                                        if ("0".equalsIgnoreCase(ReaderApplication.getInstace().configBean.EpaperSetting.isBottomEpaperVerticalLoad)) {
                                                            paramsP.setMargins(0, (int) margin, 0, (int) margin);
                                                        } else {
                                                            // Vertical mode shows the gap as padding and also
                                                            // passes it to the page view.
                                                            viewPager.setPadding(0, (int) margin, 0, (int) margin);
                                                            mapAreaViews[position].setMarginSize(margin);
                                                        }

                                                        pageFitsScreen = false;
                                                    }

                                                    viewPager.setLayoutParams(paramsP);

                                                    //绑定当前的ViewPager
                                                    mapAreaViews[position].bindViewPager(viewPager);

                                                    mapAreaViews[position].setImageBitmap(bitmap);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                            } catch (Exception ignored) {
                                ignored.printStackTrace();
                            }
                        } else {
                            // With no URL, the placeholder is set as the background instead of the
                            // image.
                            mapAreaViews[position].setBackgroundDrawable(placeholderDrawable);
                        }

                        // The pager is told which page view is current, using the same mode rule
                        // as the adapter.
                        if (fromWhere == 1 || "1".equals(ReaderApplication.getInstace().configBean.EpaperSetting.isBottomEpaperVerticalLoad)) {
                            if (mapAreaViews[position] != null)
                                ((VerticalViewPager) viewPager).setImageView(mapAreaViews[position]);
                        } else {
                            if (mapAreaViews[position] != null)
                                ((NewsViewPager) viewPager).setImageView(mapAreaViews[position]);
                        }

                        //置灰
                        if (theme.themeGray == 1) {
                            ImageFilters.applyGrayscale(mapAreaViews[position]);
                        }

                        // Selects the page again at the end of the selection callback.
                        viewPager.setCurrentItem(position);
                    }
                }

                Logger2.info("imageUrl : ", position + " : " + imageUrl);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Handler bound to the main thread by the fragment's creation; it holds the fragment weakly,
     * so it does not keep the fragment alive and ignores messages once the fragment has been
     * collected.
     */
    class PageHandler extends Handler {
        private WeakReference<EPaperLayoutFragment> fragment;

        public PageHandler(EPaperLayoutFragment fragment) {
            this.fragment = new WeakReference<EPaperLayoutFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            EPaperLayoutFragment layoutFragment = fragment.get();
            if (layoutFragment == null)
                return;
            // MapAreaView sends MSG_OPEN_ARTICLE with the tapped article id as a String in obj.
            switch (msg.what) {
                // Other message codes are ignored.
                case MapAreaView.MSG_OPEN_ARTICLE:
                    layoutFragment.openNewsDetail((String) msg.obj);
                    break;
            }
        }
    }
}
