/*
 * Shows one newspaper edition as a vertical pager of page images, one MapAreaView per page.
 * loadLayout turns a "paperId:date" key into a paper id and date, filtering and ordering the
 * cached paper list by showPapers and fetching that list first when the cache is empty. It then
 * asks EPaperRepository for the edition's layouts. showLayout builds the page views after a short
 * delay, loads and sizes page 0, and fetches the paper's available dates for the parent
 * EpaperFragment's calendar. onPageSelected loads each selected page and preloads its neighbours,
 * and taps reach openNewsDetail through WeakHandler messages; delayed tasks compare the pageViews
 * and layoutResponse objects they captured so stale work is dropped.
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
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.digital.epaper.bean.EPaperLayoutResponse;
import com.galvovex.qujing.digital.epaper.bean.EPaperPerResponse;
import com.galvovex.qujing.digital.epaper.ui.view.MapAreaView;
import com.galvovex.qujing.digital.epaperhistory.bean.EPaperResponse;
import com.galvovex.qujing.digital.epaperhistory.bean.PerEpaperResponse;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.VerticalViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.ui.fragment.EmptyStateFragment;
import app.gray.ImageFilters;
import app.gray.Logger2;
import app.util3.ClickGuard;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;
import app.callback.EPaperRepository;
import app.callback.ResultCallback;

public class EPaperLayoutFragment2 extends EmptyStateFragment {
    private MaterialProgressBar loadingBar;
    private Activity activity;
    private WeakHandler handler;

    /**
     * Indexed like layoutResponse.layouts. showLayout replaces the whole array for each edition,
     * and delayed tasks compare its identity to notice that replacement.
     */
    private MapAreaView[] pageViews;
    private PageAdapter pagerAdapter;
    public ViewPager viewPager;
    /**
     * Measured pager height, read once and reused by every later image sizing; 0 means it has not
     * been measured yet.
     */
    public int cachedHeight = 0;
    private EPaperLayoutResponse layoutResponse;
    /**
     * Format "paperId:date". Empty means the first paper in the list and the date the server
     * returns, after which onSuccess in loadLayout fills it in.
     */
    public String curLayoutKey = "";
    private String paperId;

    private Drawable placeholderDrawable;
    /**
     * Set when an article detail is opened so that the next loadIfNeeded or onResume skips one
     * reload; both clear it afterwards.
     */
    private boolean openingDetail = false;
    private OnPageSelectListener pageSelectListener;
    public ArrayList<NewColumn.showPaperBean> showPapers;
    private float[] pageRatios;
    private float aspectRatio;
    /**
     * Index into both pageViews and layoutResponse.layouts. onPageSelected uses it to pick the
     * layout and openNewsDetail uses it to find the tapped page.
     */
    public int  curPage = 0;
    /**
     * When true, the next onPageSelected leaves curPage unchanged and clears the flag, so it
     * affects exactly one selection.
     */
    public boolean ignoreNextSelect  = false;
    /**
     * Index 0 is empty so that 1 maps to Sunday through 7 to Saturday.
     */
    String[] weekDays = {"", "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    public boolean loaded = false;
    /**
     * Taken from the selected paper's closeShare == 1. It is passed to the parent's date text and
     * to the detail screen as parent_close_share.
     */
    private boolean closeShare = false;

    /**
     * Filled in onPause and compared in onResume to decide whether the edition or position changed
     * while the fragment was paused.
     */
    private int lastPagePosition = 0;
    private String lastLayoutKey = "";
    public String columnTag;
    private LinkedHashMap<Integer, Integer> pageHeights = new LinkedHashMap<>();

    /**
     * Picks the neighbour pages to load. Position 0 gets only the next page, a middle page gets
     * both neighbours, and the last page gets only the previous one. With 5 pages, curPos 0 gives
     * 1; curPos 2 gives 3 and 1; curPos 4 gives only 3. With a single page, curPos 0 gives
     * nothing.
     */
    private void preloadAdjacentPages(int curPos) {
        if (layoutResponse == null) {
            return;
        }

        // 针对curPos=0的特殊处理：只加载curPos=1的图片（如果不是最后一页）
        int preloadPos1 = -1; // 第一个预加载的页面位置（下一页）
        int preloadPos2 = -1; // 第二个预加载的页面位置（前一页）

        if (curPos == 0) {
            // 第一页：只预加载下一页（如果不是最后一页）
            if (1 != layoutResponse.layouts.size()) {
                preloadPos1 = 1;
            }
            // 不加载前一页（因为没有）
            preloadPos2 = -1;
        } else {
            // 其他页：加载下一页和前一页
            if (curPos+1 < layoutResponse.layouts.size()) {
                preloadPos1 = curPos + 1;
                preloadPos2 = curPos - 1;
            } else if (curPos+1 == layoutResponse.layouts.size()) {
                // 最后一页：只加载前一页
                preloadPos2 = curPos - 1;
            }
        }

        // One-element arrays let the anonymous Runnable write the URLs into locals that must be
        // effectively final.
        final String[] itemUrl = new String[1];
        final String[] itemUrl2 = new String[1];
        itemUrl[0] = "";
        itemUrl2[0] = "";

        // A null decor view or a missing activity makes the post throw. The exception is only
        // printed, so preloading is skipped and nothing else is affected.
        try {
            int finalPreloadPos = preloadPos1;
            int finalRefreshPos = preloadPos2;
            // Captured so the delayed task can tell whether showLayout installed a new edition
            // during the 200 ms wait. Without the check, old URLs could be loaded into the new
            // page views.
            final MapAreaView[] postedViews = pageViews;
            final EPaperLayoutResponse postedResponse = layoutResponse;
            activity.getWindow().peekDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(isDetached()){
                        return;
                    }
                    if (getContext() == null) {
                        return;
                    }
                    if (layoutResponse == null || layoutResponse.layouts == null) {
                        return;
                    }

                    if (activity == null) {
                        return;
                    }
                    if (activity.isFinishing()) {
                        return;
                    }

                    if (pageViews == null || pageViews.length == 0) {
                        return;
                    }
                    if (pageViews != postedViews || layoutResponse != postedResponse) {
                        return;
                    }

                    // 预加载下一页
                    if (finalPreloadPos > 0) {
                        itemUrl[0] = layoutResponse.layouts.get(finalPreloadPos).picUrl;
                        if (pageViews[finalPreloadPos] != null) {
                            Glide.with(getActivity())
                                    .load(itemUrl[0])
                                    .placeholder(placeholderDrawable)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(pageViews[finalPreloadPos]);
                        }
                    }

                    // 预加载前一页
                    if (finalRefreshPos >= 0) {
                        itemUrl2[0] = layoutResponse.layouts.get(finalRefreshPos).picUrl;
                        Glide.with(getActivity())
                                .load(itemUrl2[0])
                                .placeholder(placeholderDrawable)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(pageViews[finalRefreshPos]);
                    }
                }
            }, 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Besides showing the empty view, clears the parent EpaperFragment's loading state. It also
     * makes the empty layout a retry button that reloads the current key.
     */
    @Override
    public void showEmptyView() {
        super.showEmptyView();
        // 发送加载失败通知给父Fragment
        if (getParentFragment() != null && getParentFragment() instanceof EpaperFragment) {
            ((EpaperFragment) getParentFragment()).setLoading(false);
        }
        if(emptyLayout!=null) {
            // The listener is attached only while the fragment is still attached and not being
            // removed.
            if(!isRemoving()&&!isDetached()){
                emptyLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ClickGuard drops rapid repeat taps, so one burst of taps starts only one
                        // reload.
                        if (ClickGuard.isFastClick()){
                            return;
                        }
                        loadLayout(curLayoutKey);
                    }
                });
            }
        }
    }

    /**
     * Returns 0 before the first showLayout has created the array.
     */
    public int getPageCount() {
        return pageViews==null?0:pageViews.length;
    }

    /**
     * Receives the pager position of every selected page from onPageSelected.
     */
    public interface OnPageSelectListener {
        void onPageChosen(int pageNum);
    }

    /**
     * Called when the paper cache is empty. On success it calls loadLayout again, which can then
     * read the list from the cache. On an empty result it stops the spinner and shows the empty
     * view.
     */
    public void fetchPaperList() {
        // 加载报纸列表
        EPaperRepository.getInstance().loadEPaperList(new ResultCallback<EPaperResponse>() {
            @Override
            public void onSuccess(EPaperResponse response) {
                loadLayout(curLayoutKey);
            }

            @Override
            public void onEmpty(EPaperResponse response) {
                setLoading(false);
                EPaperLayoutFragment2.this.showEmptyView();
            }

            @Override
            public void onStart() {
                setLoading(true);
            }
        }, null);
    }

    /**
     * Resolves which paper and date to show, then requests that edition's layouts. Key "7:X" gives
     * paperId "7" and date "X". An empty key, or one without ':', keeps the first listed paper's
     * id and an empty date.
     */
    public void loadLayout(String curLayoutIDAndDate) {
        // Stays invisible until showLayout receives a non-empty response; onEmpty leaves it hidden
        // behind the empty view.
        viewPager.setVisibility(View.INVISIBLE);
        Logger2.warn("loadLayout","loadLayout-curLayoutIdAndDate:"+curLayoutIDAndDate);
        this.curLayoutKey = curLayoutIDAndDate;
        paperId = "0";
        hideEmptyView();
        EPaperResponse allPaperBean = EPaperRepository.getInstance().getCachedEPaper();
        // Without a cached paper list nothing can be resolved. fetchPaperList loads the list and
        // calls back into this method.
        if (allPaperBean == null || allPaperBean.papers == null || allPaperBean.papers.size() <= 0) {
            setLoading(false);
            this.fetchPaperList();
            return;
        }
        // Keeps only the papers whose ids appear in showPapers, then reorders them to showPapers'
        // order. Cached ids [3,5,9] with showPapers [9,3] give matches [3,9], and then the final
        // list [9,3].
        if (showPapers != null && showPapers.size() > 0) {
            ArrayList<EPaperResponse.Paper> paperBeans = new ArrayList<>();
            EPaperResponse.Paper tempPaperBean = null;

            for (int i = 0; i < allPaperBean.papers.size(); i++) {
                tempPaperBean = allPaperBean.papers.get(i);
                for (int j = 0; j < showPapers.size(); j++) {
                    NewColumn.showPaperBean item = showPapers.get(j);
                    if (tempPaperBean.id == item.id) {
                        paperBeans.add(tempPaperBean);
                        break;
                    }
                }
                // Stops scanning once there are as many matches as showPapers entries.
                if (paperBeans.size() == showPapers.size()) {
                    break;
                }
            }

            // 按showPapers的顺序排列
            List<EPaperResponse.Paper> sortedPapers = new ArrayList<>();
            for (int i = 0; i < showPapers.size(); i++) {
                NewColumn.showPaperBean item = showPapers.get(i);
                for (int j = 0; j < paperBeans.size(); j++) {
                    if (item.id == paperBeans.get(j).id) {
                        sortedPapers.add(paperBeans.get(j));
                    }
                }
            }

            // If no cached paper matches showPapers, the unfiltered list is kept, so papers.get(0)
            // below still has an element.
            if (sortedPapers.size() > 0)
                allPaperBean.papers = sortedPapers;
        }

        paperId = "" + allPaperBean.papers.get(0).id;
        String layoutDate = "";
        if (!TextUtils.isEmpty(curLayoutIDAndDate)) {
            String[] layoutIdAndDate = curLayoutIDAndDate.split(":");
            if (layoutIdAndDate != null && layoutIdAndDate.length >= 2) {
                paperId = layoutIdAndDate[0];
                layoutDate = layoutIdAndDate[1];
            }
        }


        // Finds the chosen paper and reads its closeShare flag. If no paper has this id,
        // closeShare keeps its previous value.
        String cachedPaperId = paperId;
        for (int i = 0; i < allPaperBean.papers.size(); i++) {
            String paperID = allPaperBean.papers.get(i).id + "";
            if (cachedPaperId.equals(paperID)) {
                if (allPaperBean.papers.get(i).closeShare == 1) {
                    closeShare = true;
                    break;
                } else {
                    closeShare = false;
                }
            }
        }

        // 加载版面内容
        EPaperRepository.getInstance().loadLayouts(paperId, layoutDate, new ResultCallback<EPaperLayoutResponse>() {
            @Override
            public void onSuccess(EPaperLayoutResponse response) {
                setLoading(false);
                layoutResponse = response;
                // curLayoutKey is rebuilt only when it is null or empty.
                if (layoutResponse != null && TextUtils.isEmpty(curLayoutKey)) {
                    // With an empty key, paper 12 and a response dated D, the key becomes "12:D".
                    // Later reloads and the onResume comparison then refer to the same edition.
                    curLayoutKey = cachedPaperId + ":" + layoutResponse.date;
                }
                EPaperLayoutFragment2.this.showLayout(response);
            }

            @Override
            public void onEmpty(EPaperLayoutResponse response) {
                setLoading(false);
                EPaperLayoutFragment2.this.showEmptyView();
            }

            @Override
            public void onStart() {
                setLoading(true);
            }
        });
    }

    /**
     * Builds a fresh set of page views for the given edition. Page 0 gets its image and sizing in
     * a task posted 100 ms later. The available dates for the paper in curLayoutKey are requested
     * right away and sent to the parent EpaperFragment.
     */
    public void showLayout(EPaperLayoutResponse layoutResponse) {
        super.hideEmptyView();
        // A fragment that is not attached has no activity for Glide or the views, so the response
        // is dropped.
        if(isDetached()||!isAdded()){
            return;
        }
        if (layoutResponse == null || layoutResponse.layouts == null || layoutResponse.layouts.size() <= 0) {
            return;
        }

        // Starts every new edition on the first page. The adapter is notified so its count follows
        // the new array length.
        curPage = 0;
        pageViews = new MapAreaView[layoutResponse.layouts.size()];
        if(pagerAdapter!=null){
            pagerAdapter.notifyDataSetChanged();
        }
        pageRatios = new float[layoutResponse.layouts.size()];
        viewPager.setVisibility(View.VISIBLE);

        // The pager goes back to filling its parent; the page 0 image callback later shrinks it to
        // the image's size.
        LinearLayout.LayoutParams pvParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pvParam.topMargin = 0;
        pvParam.bottomMargin = 0;

        viewPager.setLayoutParams(pvParam);
        pageHeights.clear();

        final MapAreaView[] postedViews = pageViews;
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A later edition replaced the arrays within the 100 ms; its own task builds them.
                if (pageViews != postedViews) {
                    return;
                }
                ViewGroup.LayoutParams params = viewPager.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                viewPager.setLayoutParams(params);

                // Each view gets the placeholder, the pager binding, its aspect ratio from layout
                // width over height (1000 by 1500 gives about 0.667), its layout metadata and the
                // WeakHandler. Taps then reach openNewsDetail through that handler.
                for (int i = 0; i < layoutResponse.layouts.size(); i++) {
                    MapAreaView mapAreaView = new MapAreaView(activity, ReaderApplication.getInstace());
                    mapAreaView.parentPager = viewPager;
                    EPaperLayoutResponse.EpaperLayout epaperLayout = layoutResponse.layouts.get(i);
                    mapAreaView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    mapAreaView.setImageDrawable(placeholderDrawable);
                    mapAreaView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    pageViews[i] = mapAreaView;
                    mapAreaView.bindPager(viewPager);
                    // This field ends up holding the last page's ratio; each view keeps its own
                    // copy in ratio.
                    EPaperLayoutFragment2.this.aspectRatio = Float.parseFloat("" + epaperLayout.width) / Float.parseFloat("" + epaperLayout.height);
                    pageRatios[i] = EPaperLayoutFragment2.this.aspectRatio;
                    mapAreaView.ratio = EPaperLayoutFragment2.this.aspectRatio;
                    mapAreaView.setEpaperLayout(epaperLayout);
                    mapAreaView.setHandler(handler);

                    EPaperLayoutFragment2.this.pageHeights.put(i, 0);
                }

                // Only page 0 is loaded here. Its neighbours are preloaded from the image
                // callback, and other pages load when selected.
                final String imageUrl = layoutResponse.layouts.get(0).picUrl;
                if(pageViews == null && pageViews.length == 0){
                    return;
                }
                pageViews[0].setImageDrawable(placeholderDrawable);
                if (StringUtils.isBlank(imageUrl)) {
                    pageViews[0].setImageDrawable(placeholderDrawable);
                } else {
                    if (pageViews[0] != null) {
                        try {
                            Glide.with(getActivity())

                                    .load(imageUrl)
                                    .placeholder(placeholderDrawable)
                                    .into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                            if (getContext() == null || null == viewPager)
                                                return;

                                            resource.getIntrinsicWidth();
                                            Bitmap bitmap = BitmapUtils.drawableToBitmap(resource);
                                            int h = bitmap.getHeight();
                                            float ratio = (float) bitmap.getWidth() / h;

                                            // 获取viewPager的整体宽度，实际为屏幕宽度减去父容器左右margin值
                                            final int viewPaperWidth = app.screenWidth - DensityUtils.dip2px(getContext(), 24);
                                            int viewPagerHeight = cachedHeight;
                                            if(viewPagerHeight == 0){
                                                viewPagerHeight = viewPager.getMeasuredHeight();
                                                cachedHeight = viewPagerHeight;
                                            }

                                            // Fits the image to the pager width. If the height
                                            // that gives is taller than the pager, it fits to the
                                            // pager height instead. With width 1000 px, ratio 0.5
                                            // and pager height 1600: 2000 > 1600, so the size is
                                            // 800 by 1600. Ratio 1 gives 1000 ≤ 1600, so 1000 by
                                            // 1000.
                                            int imgHeight = (int) (viewPaperWidth / ratio);
                                            if (pageViews == null || pageViews.length <= 0 || pageViews[0] == null) {
                                                return;
                                            }

                                            if (imgHeight > viewPagerHeight) {
                                                int imageWidth = (int) (viewPagerHeight * ratio);

                                                ViewGroup.LayoutParams imgLayoutParams = pageViews[0].getLayoutParams();
                                                imgLayoutParams.height = viewPagerHeight;
                                                imgLayoutParams.width = imageWidth;
                                                pageViews[0].setLayoutParams(imgLayoutParams);

                                                // The pager is shrunk to the image's box, so the 24
                                                // dp margin and any leftover space stay outside it.
                                                LinearLayout.LayoutParams pvParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
                                                pvParams.height = viewPagerHeight;
                                                pvParams.width = imageWidth;
                                                layoutSized = true;
                                                viewPager.setLayoutParams(pvParams);
                                            } else {
                                                ViewGroup.LayoutParams imgLayoutParams = pageViews[0].getLayoutParams();
                                                imgLayoutParams.height = imgHeight;
                                                imgLayoutParams.width = viewPaperWidth;
                                                pageViews[0].setLayoutParams(imgLayoutParams);

                                                LinearLayout.LayoutParams pvParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
                                                pvParams.height = imgHeight;
                                                pvParams.width = viewPaperWidth;
                                                layoutSized = true;
                                                viewPager.setLayoutParams(pvParams);
                                            }

                                            // Stores the pager height for page 0, not the image
                                            // height.
                                            pageHeights.put(0, viewPagerHeight);
                                            viewPager.setCurrentItem(0);
                                            if (pageViews[0] != null) {
                                                pageViews[0].setImageBitmap(bitmap);
                                            }
                                            //预加载左右两个版面
                                            preloadAdjacentPages(0);
                                        }
                                    });

                            // When theme.themeGray is 1, the first page view is run through
                            // ImageFilters.applyGrayscale.
                            if(theme.themeGray == 1){
                                ImageFilters.applyGrayscale(pageViews[0]);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // The adapter is created only after every slot of pageViews is filled, so
                // instantiateItem always receives a built view.
                pagerAdapter = new PageAdapter();
                viewPager.setAdapter(pagerAdapter);

                ((VerticalViewPager) viewPager).setImageView(pageViews[0]);
            }
        }, 100);

        // 解析curLayoutKey获取paperId和date
        if (!StringUtils.isBlank(curLayoutKey)) {
            String[] layoutIdAndDate = curLayoutKey.split(":");
            if (layoutIdAndDate != null && StringUtils.isValid(layoutIdAndDate[0])) {
                final String[] layoutIdAndDate2 = layoutIdAndDate;
                String paperId = layoutIdAndDate[0];

                // 加载可用日期
                EPaperRepository.getInstance().loadPerEPaper(paperId, new ResultCallback<PerEpaperResponse>() {
                    @Override
                    public void onSuccess(PerEpaperResponse response) {
                        if (response == null || response.dates == null) return;
                        if(!isAdded() || isDetached()){
                            return;
                        }
                        // dateMaps marks calendar days keyed without leading zeros. dateIdMap maps
                        // the dotted form, with zeros kept, to the edition's date id. A date with
                        // month 03 and day 07 gets key "….3.7" in dateMaps and "….03.07" in
                        // dateIdMap; dates that do not split into three parts are left out of
                        // both.
                        LinkedHashMap<String, String> dateMaps = new LinkedHashMap<>();
                        LinkedHashMap<String, String> dateIdMap = new LinkedHashMap<>();
                        String formattedMinDate = "";
                        String curDate = "";
                        // The current date comes from the key's second part with dashes turned
                        // into dots; it stays empty if the key has no date.
                        if (layoutIdAndDate2.length > 1){
                            curDate = layoutIdAndDate2[1].replaceAll("-", ".");
                        }
                        // The minimum and maximum are simply the first and last entries, in the
                        // order the response lists them.
                        String minDate = response.dates.get(0).date.replaceAll("-", ".");
                        String maxDate = response.dates.get(response.dates.size()-1).date.replaceAll("-", ".");

                        for (int i = 0; i < response.dates.size(); i++) {
                            String key = response.dates.get(i).date.replaceAll("-", ".");
                            String[] dateSplit = key.split("\\.");
                            if (dateSplit.length == 3) {
                                if (dateSplit[1].substring(0, 1).equals("0"))
                                    dateSplit[1] = dateSplit[1].replace("0", "");
                                if (dateSplit[2].substring(0, 1).equals("0"))
                                    dateSplit[2] = dateSplit[2].replace("0", "");

                                key = dateSplit[0] + "." + dateSplit[1] + "." + dateSplit[2];
                                dateMaps.put(key, "fixedFlag");
                                dateIdMap.put(response.dates.get(i).date.replaceAll("-", "."), "" + response.dates.get(i).id);
                            }
                        }

                        // The minimum date loses its leading zeros the same way as the calendar
                        // keys, but the maximum date keeps them. formattedMinDate stays empty if
                        // the minimum does not split into three parts.
                        if (getParentFragment() != null && getParentFragment() instanceof EpaperFragment) {
                            String minDateSplit[] = minDate.split("\\.");
                            if (minDateSplit.length == 3) {
                                if (minDateSplit[1].substring(0, 1).equals("0"))
                                    minDateSplit[1] = minDateSplit[1].replace("0", "");
                                if (minDateSplit[2].substring(0, 1).equals("0"))
                                    minDateSplit[2] = minDateSplit[2].replace("0", "");

                                formattedMinDate = minDateSplit[0] + "." + minDateSplit[1] + "." + minDateSplit[2];
                            }

                            ((EpaperFragment) getParentFragment()).setDateText(curDate, closeShare);
                            ((EpaperFragment) getParentFragment()).setCalendarData(dateMaps, dateIdMap, formattedMinDate, maxDate);
                        }
                    }

                    @Override
                    public void onEmpty(PerEpaperResponse response) {
                    }

                    @Override
                    public void onStart() {
                    }
                });
            }
        }
    }

    /**
     * Serves the views already built in pageViews instead of inflating new ones, so each view is
     * also the key object for its page.
     */
    class PageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pageViews.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            try {
                if(pageViews!=null&&pageViews.length>position){
                    if(pageViews[position]!=null){
                        container.removeView(pageViews[position]);
                    }
                }
                if(pagerAdapter!=null) {
                    pagerAdapter.notifyDataSetChanged();
                }
            }catch (Exception e){}

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            try {
                ((VerticalViewPager) container).addView(pageViews[position]);
            }catch (Exception e){
                e.printStackTrace();
            }
            return pageViews[position];
        }
    }

    /**
     * Wires the pager to this fragment and its parent and creates the handler, then starts the
     * first load. The cast requires the parent fragment to implement
     * VerticalViewPager.OnTouchCallback.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        rootView = (LinearLayout) inflater.inflate(R.layout.fragment_epaperlayout_new, container, false);
        loadingBar = (MaterialProgressBar) rootView.findViewById(R.id.loadingBar);
        loadingBar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
        placeholderDrawable = activity.getResources().getDrawable(R.drawable.holder_big_11);

        viewPager = (VerticalViewPager) rootView.findViewById(R.id.viewPager_epaperlayout);
        ((VerticalViewPager)viewPager).setTouchCallBackListener((VerticalViewPager.OnTouchCallback)getParentFragment());
        viewPager.setVisibility(View.VISIBLE);
        viewPager.setOnPageChangeListener(new PageChangeListener());
        ((VerticalViewPager)viewPager).setCurFragment(this);

        // Created before loadIfNeeded, so page views built by the coming showLayout receive a live
        // handler.
        handler = new WeakHandler(this);

        // Stops ancestors from intercepting touches in this area. Returning false lets the event
        // continue to the child views.
        rootView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        // With a paper filter set, the entry stored under that key is removed before the first
        // load.
        if (showPapers != null && showPapers.size() > 0) {
            prefs.remove("getEpaperList_response");
        }
        loadIfNeeded();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 清除未处理的消息
        if (handler != null) {
            // Pending messages are dropped so that a queued MSG_OPEN_ARTICLE cannot open a detail
            // screen after the view is gone.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Records the parent's current page and the edition key, so onResume can tell whether either
     * changed.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (getParentFragment() != null && getParentFragment() instanceof EpaperFragment) {
            lastPagePosition = ((EpaperFragment) getParentFragment()).getCurrentPage();
            lastLayoutKey = curLayoutKey;
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener{

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // 翻页过程中禁止父容器拦截触摸事件
            viewPager.getParent().requestDisallowInterceptTouchEvent(true);
        }

        /**
         * Clears the previous page's image and moves curPage. It then loads the selected page's
         * image, sizes the pager to it as showLayout does for page 0, and preloads the neighbours.
         * Finally it tells the listener and the parent EpaperFragment.
         */
        @Override
        public void onPageSelected(int position) {
            SystemClock.sleep(5);

            // The pager is reset to fill its parent before the new image arrives; the image
            // callback shrinks it again.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            viewPager.setLayoutParams(params);

            // Drops the image of the page being left so only the shown page holds a full bitmap.
            if (pageViews.length > curPage) {
                if (pageViews[curPage] != null)
                    pageViews[curPage].setImageDrawable(null);
            }

            if(ignoreNextSelect){
                ignoreNextSelect = false;
            }else {
                curPage = position;
            }

            Logger2.info("onPageSelected : ", position + "");
            EPaperLayoutResponse.EpaperLayout epaperLayout = null;
            // The layout is picked with curPage, while the view, the listener and the bottom hint
            // use position.
            if (layoutResponse != null && layoutResponse.layouts != null && layoutResponse.layouts.size() > 0)
                epaperLayout = layoutResponse.layouts.get(curPage);

            if (epaperLayout == null) {
                return;
            }

            final String imageUrl = epaperLayout.picUrl;
            //核心加载处
            if (pageViews != null && pageViews.length > position && pageViews[position] != null) {

                if (StringUtils.isBlank(imageUrl)) {
                    pageViews[position].setBackgroundDrawable(placeholderDrawable);
                } else {
                    try {
                        Glide.with(getActivity())
                                .asDrawable()
                                .load(imageUrl)
                                .placeholder(placeholderDrawable)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                        try {
                                            Bitmap bitmap = BitmapUtils.drawableToBitmap(resource);
                                            int h = bitmap.getHeight();
                                            int w = bitmap.getWidth();
                                            final int viewPaperWidth = app.screenWidth - DensityUtils.dip2px(getActivity(), 24);

                                            // Same fit rule as page 0. The image is fit to the
                                            // pager width unless that is taller than the pager, in
                                            // which case it is fit to the pager height.
                                            int viewPagerHeight = cachedHeight;
                                            if(viewPagerHeight == 0){
                                                viewPagerHeight = viewPager.getMeasuredHeight();
                                                cachedHeight = viewPagerHeight;
                                            }

                                            float ratio = (float) w / h;
                                            int imgHeight = (int) (viewPaperWidth / ratio);
                                            if (imgHeight > viewPagerHeight) {
                                                int imageWidth = (int) (viewPagerHeight * ratio);
                                                ViewGroup.LayoutParams imgLayoutParams = pageViews[position].getLayoutParams();
                                                imgLayoutParams.height = viewPagerHeight;
                                                imgLayoutParams.width = imageWidth;
                                                pageViews[position].setLayoutParams(imgLayoutParams);
                                                LinearLayout.LayoutParams pvParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
                                                pvParams.height = viewPagerHeight;
                                                pvParams.width = imageWidth;
                                                viewPager.setLayoutParams(pvParams);

                                                pageViews[position].bindPager(viewPager);
                                            } else {
                                                ViewGroup.LayoutParams imgLayoutParams = pageViews[position].getLayoutParams();
                                                imgLayoutParams.height = imgHeight;
                                                imgLayoutParams.width = viewPaperWidth;
                                                pageViews[position].setLayoutParams(imgLayoutParams);

                                                LinearLayout.LayoutParams pvParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
                                                pvParams.height = imgHeight;
                                                pvParams.width = viewPaperWidth;
                                                viewPager.setLayoutParams(pvParams);

                                                pageViews[position].bindPager(viewPager);
                                            }

                                            pageViews[position].setImageBitmap(bitmap);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if(pageViews[position]!=null) {
                    ((VerticalViewPager) viewPager).setImageView(pageViews[position]);
                }

                // When theme.themeGray is 1, the selected page's view is passed to
                // ImageFilters.applyGrayscale.
                if(theme.themeGray == 1){
                    ImageFilters.applyGrayscale(pageViews[position]);
                }

                // Selects the page again, then starts the delayed neighbour preload for the new
                // position.
                viewPager.setCurrentItem(position);
                //预加载左右两个版面
                preloadAdjacentPages(position);
            }

            Logger2.info("imageUrl : ", position + " : " + imageUrl);

            if (pageSelectListener != null)
                pageSelectListener.onPageChosen(position);

            // The parent gets the position and the total page count for its bottom hint.
            if(getParentFragment() != null && getParentFragment() instanceof EpaperFragment){
                ((EpaperFragment) getParentFragment()).updateBottomHint(position, pageViews.length);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    public void setPageSelectListener(OnPageSelectListener listener) {
        pageSelectListener = listener;
    }

    /**
     * Clears the current page's highlights, then finds the first layout whose id matches the
     * current page's layout. Inside that layout it looks for the article whose numeric id, as
     * text, matches article_Id ignoring case. On a match it starts the detail activity and sets
     * openingDetail, so the next resume does not reload the edition.
     */
    public void openNewsDetail(String article_Id) {
        if (pageViews != null && pageViews.length > curPage && pageViews[curPage] != null){
            pageViews[curPage].highlightAreas.clear();
            pageViews[curPage].invalidate();
        }

        if (layoutResponse != null && layoutResponse.layouts != null && layoutResponse.layouts.size() > curPage) {
            EPaperLayoutResponse.EpaperLayout layout = layoutResponse.layouts.get(curPage);

            // Only the first layout with the current page's id and a non-empty article list is
            // searched. The outer loop ends there whether or not the article was found.
            for (EPaperLayoutResponse.EpaperLayout item : layoutResponse.layouts) {
                if (item.id == layout.id && item.list != null && item.list.size() > 0) {
                    for (EPaperPerResponse item2 : item.list) {
                        if (article_Id.equalsIgnoreCase(item2.id+"")) {
                            int newId = item2.id;
                            EPaperPerResponse clickNewsBean = item2;
                            openingDetail = true;

                            Intent newsIntent = new Intent();
                            Bundle b = new Bundle();

                            b.putInt("news_id", newId);

                            // A fixed column id for epaper articles, together with paperID and the
                            // closeShare flag.
                            b.putInt("column_id", 999999999);
                            b.putString("news_title", clickNewsBean.title);
                            b.putString("column_url", clickNewsBean.curl);
                            b.putString("article_version", clickNewsBean.version);
                            b.putString("news_abstract", "");
                            b.putBoolean("parent_close_share", closeShare);
                            b.putString("paperID", paperId);

                            newsIntent.putExtras(b);
                            // FLAG_ACTIVITY_NEW_TASK is set on the intent before the stored
                            // activity starts it.
                            newsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            newsIntent.setClass(getContext(), EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
                            activity.startActivity(newsIntent);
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

    /**
     * A negative index means "advance": go to the next page, or wrap to 0 from the last page. With
     * 4 pages, curPage 1 goes to 2 and curPage 3 goes to 0. An index greater than the count is set
     * to the last page.
     */
    public void scrollToPage(final int index, boolean lastJustLeftSlidable) {
        if(viewPager==null||pagerAdapter==null){
            return;
        }
        // With lastJustLeftSlidable, nothing happens on the last page of a multi-page edition, so
        // the pager does not wrap from there.
        if(lastJustLeftSlidable){
            if(pageViews.length-1==curPage&&curPage!=0){
                return;
            }
        }
        int page = index;
        if (page < 0) {
            if(curPage+1<pagerAdapter.getCount()){
                page = curPage+1;
            }else{
                page = 0;
            }
        } else if (page > pagerAdapter.getCount()) {
            page = pagerAdapter.getCount() - 1;
        }

        viewPager.setCurrentItem(page);
    }

    /**
     * Runs only while the fragment is visible, and only when the config value
     * isBottomEpaperVerticalLoad is "0". Inside EpapaerActivity with an EpaperFragment parent, it
     * reloads only when the edition key changed since onPause, or when the parent moved back to
     * page 0 from another page. In other hosts it reloads unless returning from a detail screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(isVisible()){
            if (ReaderApplication.getInstace().configBean.EpaperSetting.isBottomEpaperVerticalLoad.equals("0")) {
                if(activity instanceof EpapaerActivity) {
                    if(getParentFragment() != null && getParentFragment() instanceof EpaperFragment) {
                        int pagerPosition = ((EpaperFragment) getParentFragment()).getCurrentPage();
                        // 是否切换了刊次、日期其一
                        boolean singleDateOrPagerIsChangeAtIndex0 = lastLayoutKey != null && (pagerPosition == 0 && lastPagePosition != pagerPosition || !lastLayoutKey.equals(curLayoutKey));
                        if (singleDateOrPagerIsChangeAtIndex0) {
                            loadLayout(curLayoutKey);
                        }
                        lastPagePosition = pagerPosition;
                    }
                }else{

                    if (!openingDetail) {
                        loadLayout(curLayoutKey);
                    }
                }
            }
            // Cleared even when no reload was considered, so it only suppresses the first resume
            // after opening a detail screen.
            openingDetail = false;
        }
    }

    /**
     * Loads the current edition unless a detail screen was just opened. Either way the flag is
     * cleared, so only one load is skipped.
     */
    public void loadIfNeeded(){
        if (!openingDetail) {
            loadLayout(curLayoutKey);
        }
        openingDetail = false;
    }

    /**
     * Holds the fragment weakly so that queued messages do not keep it alive. MSG_OPEN_ARTICLE carries an
     * article id string for openNewsDetail.
     */
    static class WeakHandler extends Handler {
        private WeakReference<EPaperLayoutFragment2> fragmentRef;

        public WeakHandler(EPaperLayoutFragment2 fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            EPaperLayoutFragment2 fragment = fragmentRef.get();
            // Messages that arrive after the fragment has been collected are dropped, and message
            // codes other than MSG_OPEN_ARTICLE are ignored.
            if (fragment != null) {
                switch (msg.what) {
                    case MapAreaView.MSG_OPEN_ARTICLE:
                        fragment.openNewsDetail((String) msg.obj);
                        break;
                    default:
                }
            }
        }
    }

    /**
     * Finds the progress bar again from rootView if the field is still null. With neither
     * available, the call does nothing.
     */
    public void setLoading(boolean loading) {
        if(loadingBar == null) {
            if(rootView != null) {
                loadingBar = (MaterialProgressBar) rootView.findViewById(R.id.loadingBar);
            }
        }
        if(loadingBar != null) {
            loadingBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    private boolean layoutSized = false;
    
}
