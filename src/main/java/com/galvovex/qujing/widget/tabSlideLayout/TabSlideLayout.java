/*
 * Shows a horizontally scrolling row of tabs bound to a ViewPager, either as text (mode 0) or as
 * Glide-loaded, tinted icons, and paints a line, triangle or rounded-block indicator for the
 * current page. setViewPager or setViewPagerWithIcons stores the pager and mode, then populateTabs
 * inflates one view per page into tabContainer and styles it. onPageScrolled stores currentTab and
 * positionOffset, which updateIndicatorRects blends toward the next tab for both onDraw and the
 * centring scroll. onPageSelected recolours text or reloads icons. A Handler-driven poller reports
 * scroll states, and onScrollChanged reports when scrolling passes a fixed column's tab.
 */
package com.galvovex.qujing.widget.tabSlideLayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.TwoLineColumnRecyclerView;

import java.util.ArrayList;

import app.gray.Logger2;

import listener.OnTabSelectListener;

/**
 * As the pager's page-change listener it keeps the strip in step with page swipes; tabContainer,
 * added in the constructor, is its single scrolling child.
 */
public class TabSlideLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener
{
    /**
     * Values passed to OnScrollStateChangedListener: onTouchEvent sets TOUCH_SCROLL on each move,
     * and scrollChecker sets FLING while scrollX keeps changing and IDLE once it holds still.
     */
    public enum ScrollType
    {
        IDLE,           // 停止时
        TOUCH_SCROLL,   // 手动滑动时
        FLING           // 快速滑动时
    }

    /**
     * Kept for dp-to-pixel conversion in the setters, for inflating tab layouts and as the Glide
     * context.
     */
    private Context context;
    /**
     * Null until setViewPager or setViewPagerWithIcons; populateTabs and updateTabSelection return
     * early while it is null, but setCurrentTab and the tab click handlers use it directly.
     */
    private ViewPager viewPager;
    // 标题列表
    private ArrayList<String> titles;
    // 指示器区域
    private final Rect tabRect = new Rect();
    // 当前tab的左右边界（含滑动偏移）
    private final Rect tabBoundsRect = new Rect();
    /**
     * Reused by onDraw for both the line and the block indicator; its colour, bounds and corner
     * radius are set afresh on every draw.
     */
    private GradientDrawable indicatorDrawable = new GradientDrawable();
    private Paint underlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint trianglePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path trianglePath = new Path();
    /**
     * Holds one of the three TAB_INDICATOR constants; readAttributes runs while it still holds
     * TAB_INDICATOR_LINE, so the attribute defaults chosen by style always resolve to the line
     * values.
     */
    private int indicatorStyle = TAB_INDICATOR_LINE;
    private final static int TAB_INDICATOR_LINE = 0;
    private final static int TAB_INDICATOR_TRIANGLE = 1;
    private final static int TAB_INDICATOR_BLOCK = 2;
    /**
     * Horizontal gap in pixels between a tab's edge and its title text, used to shrink the line
     * indicator to the text width; updateIndicatorRects blends it between the current and next tab
     * while swiping.
     */
    private float textOffset;
    /**
     * Icon-mode selected index that populateTabs passes to tintTabIcons; onPageSelected,
     * onRestoreInstanceState and setSelectPosition keep it current.
     */
    private int selectPositionLocal = 0;
    /**
     * Works with skipTint: when imageDirect is true and skipTint false, every icon callback shows
     * the downloaded drawable as is and skips the bitmap tint.
     */
    boolean imageDirect = false;
    boolean skipTint = false;

    /**
     * Set by populateTabs from titles, iconUrls or the adapter count; in icon mode addIconTab can
     * skip a tab, so tabContainer may hold fewer children, and the loops over tabCount therefore
     * null-check getChildAt.
     */
    private int tabCount;
    public int tabType = 0;// 0文字样式，其他为图片样式
    private boolean showRightIcon = false;

    /**
     * 布局高度(像素)
     */
    private int layoutHeightPx;

    /**
     * Current position of the tab
     */
    private int currentTab;
    /**
     * Position of vertical indicator offset
     */
    private float positionOffset;

    /**
     * 0为文字tab，其他为图片tab
     */
    private int tabMode;

    /**
     * indicator
     */
    public float indicatorHeight = 0;
    /**
     * Negative (the attribute default of -1dp) lets the indicator follow the tab or text bounds;
     * zero or more gives a fixed-width indicator centred on the tab, see updateIndicatorRects.
     */
    public float indicatorWidth = 0;
    public float indicatorMarginLeft = 0;
    public float indicatorMarginTop = 0;
    public float indicatorMarginRight = 0;
    public float indicatorMarginBottom = 0;

    /**
     * Only the line style reads this: Gravity.BOTTOM pins the indicator to the bottom margin, any
     * other value to the top margin.
     */
    public int indicatorGravity = Gravity.BOTTOM;
    /**
     * Narrows the line indicator to the title text width, but only while indicatorWidth is
     * negative, since a non-negative width overwrites tabRect afterwards.
     */
    public boolean indicatorWidthEqual = false;

    /**
     * Tab label related configuration
     */
    public float textSize = 16;
    /**
     * Read only by applySelectedTextStyle; updateTabColors takes the selected size straight from
     * the configuration instead.
     */
    public float textSizeSelected = 20;
    public int textSelectColor;
    public int textUnselectColor;
    private Drawable textSelectDrawable;
    private Drawable textUnselectDrawable;
    /**
     * Starts at -1 but readAttributes replaces it in the constructor, and populateTabs overrides
     * it from configuration for tab types 1 and 2. It becomes the title's side padding, the icon
     * padding and the offset in the fixed-column threshold.
     */
    public float tabPadding =-1;
    private boolean tabSpaceEqual;
    private boolean isTradeView;
    private boolean textSizeSame = false;

    /**
     * 0 clears bold on all titles and 2 bolds all of them (both in applyTextStyles); 1 bolds only
     * the selected title, applied in updateTabColors.
     */
    private int textBold;
    /**
     * When above zero every new tab gets this fixed width in pixels, overriding tabSpaceEqual; the
     * attribute default is -1dp, which keeps it off.
     */
    private float tabWidth;
    public int dividerColor;
    public float dividerWidth;
    public float dividerPadding;
    public int indicatorColor;
    public float indicatorCornerRadius;
    public int underlineColor;
    public float underlineHeight;
    private int underlineGravity;
    private boolean textAllCaps;
    /**
     * True makes a tab click jump the pager to the page without the smooth scroll.
     */
    private boolean snapOnClick = false;
    // tab容器
    public LinearLayout tabContainer;
    /**
     * Stays true until the first updateTabColors pass finishes, so the configured unselected
     * colour can apply on that first selection even when the banner flag is off.
     */
    private boolean firstSelect = true;
    /**
     * Taken from configuration in setViewPager; "1" in any case inflates layout_tab, anything
     * else, including null, inflates layout_tab_pic.
     */
    private String toolbarHeaderFlag;

    private OnTabSelectListener tabSelectListener;

    /**
     * Icon source per tab in icon mode; populateTabs uses its size as tabCount and addIconTab
     * reads iconUrls.get(i), so icon mode needs it non-null with an entry per tab.
     */
    private ArrayList<String> iconUrls;
    // 选中时的图标
    private ArrayList<String> selectedIconUrls;

    private Paint measurePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SparseArray<Boolean> tabStates = new SparseArray<>();

    /**
     * Supplied by setHandler; while it is null onTouchEvent skips scroll-state tracking
     * altogether, and scrollChecker only runs when posted to it.
     */
    private Handler handler;
    /**
     * Last x offset passed to scrollTo by scrollToCurrentTab, so a repeat of the same target skips
     * the call.
     */
    public int lastScrollTo;
    public int lastTab = -1;// 上一次切换时的tab

    /**
     * Scroll x seen by the previous scrollChecker run; its starting value lies far from any real
     * offset, so the first check after the first release takes the FLING branch and records the
     * real position.
     */
    private int lastScrollX = -9999999;
    public ScrollType scrollType = ScrollType.IDLE;
    private int flingInterval = 50; // 检查间隔(毫秒)
    private OnScrollStateChangedListener scrollListener;

    // 滚动监听接口
    public interface OnScrollStateChangedListener {
        /**
         * Called each time a state is set, so TOUCH_SCROLL repeats on every move event and FLING
         * on every poll.
         */
        void onScrollStateChanged(ScrollType scrollType);
    }

    /**
     * Fallback image loaded for a tab whose URL is blank, missing or ends in gif.
     */
    private String defaultIconUrl = "https://static.example/pic/tab-default-icon.png?x-oss-process=style/md";

    /**
     * Polls scrollX every flingInterval ms after a release: a change since the previous run means
     * the view is still moving, so it reports FLING and reschedules itself; an unchanged value
     * means it stopped, so it reports IDLE and ends.
     */
    private Runnable scrollChecker = new Runnable() {
        @Override
        public void run() {
            // Example: with lastScrollX at 300, runs reading 420, 500 and 500 report FLING, FLING,
            // then IDLE.
            if (getScrollX() == lastScrollX) {
                Logger2.debug("test55","停止滚动");
                // 滚动停止
                scrollType = ScrollType.IDLE;
                if(scrollListener != null){
                    scrollListener.onScrollStateChanged(scrollType);
                }
                // Drops any other pending copy of this runnable, so the poller ends here until the
                // next ACTION_UP posts it again.
                handler.removeCallbacks(this);
            } else {
                Logger2.debug("test55","Fling...");
                // 快速滚动中
                scrollType = ScrollType.FLING;
                if(scrollListener != null){
                    scrollListener.onScrollStateChanged(scrollType);
                }

                // Stored before rescheduling so the next run compares against this position.
                lastScrollX = getScrollX();
                handler.postDelayed(this, flingInterval);
            }
        }
    };

    /**
     * Both shorter constructors chain to the three-argument one, which builds the container and
     * reads the styled attributes.
     */
    public TabSlideLayout(Context context) {
        this(context, null, 0);
    }

    public TabSlideLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Tells the host whether the fixed column should be shown; onScrollChanged calls it on every
     * scroll change once columnIds, fixedColumn and this listener are all set.
     */
    public interface OnFixedColumnVisibleListener {
        /**
         * 当固定栏目可见性改变时回调
         * @param column 固定栏目
         * @param isVisible 是否显示固定栏目
         */
        void onFixedColumnVisibilityChanged(NewColumn column, boolean isVisible);

    }

    /**
     * Without it onScrollChanged returns before computing anything.
     */
    private OnFixedColumnVisibleListener fixedColumnListener;

    /**
     * 设置固定栏目可见性监听器
     * @param listener 监听器
     */
    public void setFixedColumnVisibleListener(OnFixedColumnVisibleListener listener) {
        this.fixedColumnListener = listener;
    }

    /**
     * Needed for scroll-state reporting; onTouchEvent posts and cancels scrollChecker through this
     * handler.
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setIsTradeView(boolean isTradeView) {
        this.isTradeView = isTradeView;
    }

    /**
     * 设置指示器样式（0线，1三角形，2方块）
     * @param type
     */
    public void setIndicatorStyle(int type){
        // Only changes how onDraw paints; the margins, height and width defaults read in
        // readAttributes are not recomputed for the new style.
        indicatorStyle = type;
        invalidate();
    }

    /**
     * 获取指示器样式（0线，1三角形，2方块）
     * @return
     */
    public int getIndicatorStyle(){
        return indicatorStyle;
    }

    public void setIndicatorWidth(float width)
    {
        // Takes dp and stores pixels, as do the other dimension setters here except
        // setmIndicatorMarginBottom.
        indicatorWidth = DensityUtils.dp2px(context, width);
        invalidate();
    }

    public float getIndicatorWidth()
    {
        return indicatorWidth;
    }

    public void setIndicatorCornerRadius(float cornerRadius)
    {
        indicatorCornerRadius = DensityUtils.dp2px(context, cornerRadius);
        invalidate();
    }

    public float getIndicatorCornerRadius()
    {
        return indicatorCornerRadius;
    }

    public void setIndicatorColor(int indicatorColor)
    {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public int getIndicatorColor(){
        return indicatorColor;
    }

    public void setmIndicatorMarginBottom(float bottom){
        // Stores the value unconverted, so callers pass pixels here, unlike setIndicatorHeight or
        // setIndicatorWidth which take dp.
        this.indicatorMarginBottom = bottom;
        invalidate();
    }

    public float getIndicatorMarginBottom(){
        return indicatorMarginBottom;
    }

    public float getIndicatorMarginLeft(){
        return indicatorMarginLeft;
    }

    public float getIndicatorMarginRight(){
        return indicatorMarginRight;
    }

    public float getIndicatorMarginTop(){
        return indicatorMarginTop;
    }

    public float getIndicatorHeight(){
        return indicatorHeight;
    }

    public void setIndicatorHeight(float indicatorHeight)
    {
        this.indicatorHeight = DensityUtils.dp2px(context, indicatorHeight);
        invalidate();
    }

    public void setIndicatorWidthEqualTitle(boolean indicatorWidthEqualTitle){
        this.indicatorWidthEqual = indicatorWidthEqualTitle;
        invalidate();
    }

    public void setUnderlineColor(int underlineColor)
    {
        this.underlineColor = underlineColor;
        invalidate();
    }

    public int getUnderlineColor(){
        return underlineColor;
    }

    public void setUnderlineHeight(float underlineHeight)
    {
        this.underlineHeight = DensityUtils.dp2px(context, underlineHeight);
        invalidate();
    }

    public float getUnderlineHeight(){
        return underlineHeight;
    }

    /**
     * Affects the line style only; the triangle always sits on the bottom margin and the block
     * always starts at the top margin.
     */
    public void setIndicatorGravity(int indicatorGravity){
        this.indicatorGravity = indicatorGravity;
        invalidate();
    }

    public void setUnderlineGravity(int underlineGravity)
    {
        // Gravity.BOTTOM draws the full-width underline along the bottom edge; any other value
        // draws it along the top.
        this.underlineGravity = underlineGravity;
        invalidate();
    }

    public void setDividerColor(int dividerColor)
    {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public int getDividerColor(){
        return dividerColor;
    }

    public int getmIndicatorStyle(){
        return indicatorStyle;
    }

    public void setDividerWidth(float dividerWidth)
    {
        this.dividerWidth = DensityUtils.dp2px(context, dividerWidth);
        invalidate();
    }

    public float getDividerWidth(){
        return dividerWidth;
    }

    public float getDividerPadding(){
        return dividerPadding;
    }

    public void setDividerPadding(float dividerPadding)
    {
        this.dividerPadding = DensityUtils.dp2px(context, dividerPadding);
        invalidate();
    }

    public void setTextsize(float textsize)
    {
        // Stored as sp; applyTextStyles then resizes, recolours and repads every existing title at
        // once.
        this.textSize = textsize;
        applyTextStyles();
    }

    public float getTextsize()
    {
        return textSize;
    }

    public void setTextSizeSame(boolean textSizeSame)
    {
        // No redraw or restyle here; the flag is read on the next updateTabColors or
        // applySelectedTextStyle call.
        this.textSizeSame = textSizeSame;
    }

    public void setTextAllCaps(boolean textAllCaps)
    {
        // Read only by applyTextStyles, which rewrites each title's text in upper case, so set it
        // before populateTabs or a text-size setter.
        this.textAllCaps = textAllCaps;
    }

    public void setTextSelectDrawable(Drawable textSelectDrawable){
        // Both drawables must be set before either is used; titles then get the selected or
        // unselected one as background.
        this.textSelectDrawable = textSelectDrawable;
    }

    public void setTextUnSelectDrawable(Drawable textUnselectDrawable){
        this.textUnselectDrawable = textUnselectDrawable;
    }

    public TabSlideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stretches tabContainer to at least the view's width, which the weight-based layout of
        // tabSpaceEqual relies on when tabs would not fill the strip.
        setFillViewport(true);
        // ViewGroups skip onDraw by default; without this the underline, dividers and indicator
        // would never be painted.
        setWillNotDraw(false);
        setClipChildren(false);
        // Lets drawing reach into the padding; onDraw offsets everything by getPaddingLeft to line
        // up with the tabs.
        setClipToPadding(false);
        this.context = context;
        tabContainer = new LinearLayout(context);
        tabContainer.setGravity(Gravity.CENTER);
        addView(tabContainer);
        // Runs after the container exists but before any tabs, so the sizes and paddings read here
        // apply when populateTabs builds them.
        readAttributes(context, attrs);

        // 读取布局高度
        if (attrs != null) {
            // Reads the raw XML value; only a concrete dimension, not the match or wrap constants,
            // goes on to be resolved in pixels.
            String layoutHeight = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "layout_height");
            if (layoutHeight != null && !layoutHeight.equals("-1") && !layoutHeight.equals("-2")) { // 如果不是MATCH_PARENT或WRAP_CONTENT
                TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.layout_height});
                layoutHeightPx = a.getDimensionPixelSize(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                a.recycle();
            }
        }

    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Besides normal scrolling, drives the fixed-column callback: once the strip scrolls past
        // the left edge of the fixed column's tab, less tabPadding, the column is reported
        // visible.
        super.onScrollChanged(l, t, oldl, oldt);
        // 如果没有分类列表则不作出任何处理
        if (columnIds == null || columnIds.size() <= 0 || fixedColumn == null
                || fixedColumnListener == null) {
            return;
        }

        Logger2.info("TabSlideLayout", "onScrollChange滑动事件：scrollX:" + l + "   oldScrollX" + oldl);

        // 动态计算固定栏目的阈值
        if (fixedColumnThreshold == 0) {
            // 找到固定栏目在分类列表中的位置
            for (int i = 0; i < columnIds.size(); i++) {
                // Computed lazily on a scroll because tab positions exist only after layout; if
                // several ids match, the last one wins. Example: tab left 640px and tabPadding
                // 16px give a threshold of 624.
                if (columnIds.get(i) == fixedColumn.columnID) {
                    // 根据固定栏目位置计算阈值
                    fixedColumnThreshold = (int)(getTabLeft(i) - tabPadding);
                }
            }
        }

        // 判断是否需要显示固定栏目
        boolean shouldShowFixedColumn = false;

        // Strictly greater: with threshold 624, scrollX 624 still reports hidden and 625 visible.
        if (l > fixedColumnThreshold) {
            shouldShowFixedColumn = true;
        }


        // 直接通知可见性变化
        Logger2.debug("TabSlideLayout", shouldShowFixedColumn ? "显示固定栏目" : "隐藏固定栏目");
        // Sent on every scroll step, not only when the answer changes, so the listener must
        // tolerate repeats.
        fixedColumnListener.onFixedColumnVisibilityChanged(fixedColumn, shouldShowFixedColumn);
    }


    // 获取指定索引tab的左边距
    public int getTabLeft(int index) {
        // Returns -1 when no tab exists at that index, e.g. before populateTabs or past the last
        // child; onScrollChanged would then compute a negative threshold.
        if (tabContainer == null || tabContainer.getChildAt(index) == null) {
            return -1;
        }
        View tabView = tabContainer.getChildAt(index);
        if (tabView != null) {
            return tabView.getLeft();
        }
        return -1;
    }

    /**
     * Tracks touch scrolling only when a handler is set and always hands the event on to
     * HorizontalScrollView, so scrolling itself is unchanged.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (handler != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // 手动滑动时
                    scrollType = ScrollType.TOUCH_SCROLL;
                    // Every move event reports TOUCH_SCROLL again and cancels a pending poll, so a
                    // drag that follows a fling stops the fling checks.
                    if(scrollListener != null){
                        scrollListener.onScrollStateChanged(scrollType);
                    }
                    handler.removeCallbacks(scrollChecker);
                    break;

                // On release the poller starts at once; its first run compares against the
                // position stored by the last poll.
                case MotionEvent.ACTION_UP:
                    //松手后启动fling检测
                    handler.post(scrollChecker);
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    // 设置滚动监听方法
    public void setOnScrollStateChangedListener(OnScrollStateChangedListener listener) {
        // Only one listener is kept; a new call replaces the previous one.
        this.scrollListener = listener;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Wraps the parent's state in a Bundle so the current tab index survives recreation.
        Bundle bundle = new Bundle();
        bundle.putParcelable("instanceState", super.onSaveInstanceState());
        bundle.putInt("mCurrentTab", currentTab);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // The Bundle is unwrapped before passing on, since the parent expects only the state
            // it saved itself.
            currentTab = bundle.getInt("mCurrentTab");
            state = bundle.getParcelable("instanceState");
            // Tab 0 needs no reapplication, and with no children yet the styling would have
            // nothing to act on.
            if (currentTab != 0 && tabContainer.getChildCount() > 0) {
                if (tabMode == 0)
                    updateTabColors(currentTab, false); // 文字
                else {
                    tintTabIconsAt(currentTab); // 图片
                    selectPositionLocal = currentTab;
                }
                // Offset 0 scrolls so the restored tab is centred.
                scrollToCurrentTab(0);
            }
        }
        super.onRestoreInstanceState(state);
    }

    public void setViewPager(ViewPager vp, int mode,ArrayList<String> iconUrls,String tintFlag) {
        // Throws IllegalStateException rather than binding a pager without an adapter, since tab
        // count and titles come from that adapter.
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }

        // Read from the global configuration on every bind; it decides which tab layout
        // populateTabs inflates.
        toolbarHeaderFlag = ReaderApplication.getInstace().configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader;
        this.tintFlag = tintFlag;

        this.viewPager = vp;
        this.tabMode = mode;

        this.iconUrls = iconUrls;
        // Removing first keeps repeated calls from registering this listener twice on the same
        // pager.
        vp.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        // Called last because populateTabs returns early while viewPager is null.
        populateTabs(mode);

    }

    /**
     * Same binding as setViewPager, plus per-tab URLs for the selected state; a blank or missing
     * entry there falls back to the normal icon.
     */
    public void setViewPagerWithIcons(ViewPager vp,int mode,ArrayList<String> iconUrls,ArrayList<String> selectedIconUrls,String tintFlag){
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }

        toolbarHeaderFlag = ReaderApplication.getInstace().configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader;
        this.tintFlag = tintFlag;

        this.viewPager = vp;
        this.tabMode = mode;

        this.iconUrls = iconUrls;
        this.selectedIconUrls = selectedIconUrls;
        vp.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        populateTabs(mode);


    }


    /**
     * add title text
     *
     * @param position
     * @param title
     * @param tabView
     */
    private void addTextTab(final int position, String title,
                            View tabView)
    {
        // Fills the title when present and inserts the tab at index position; the right-hand
        // toggle icon is looked up here so the reselect callback can hand it out.
        TextView tv_tab_title = tabView.findViewById(R.id.tv_tab_title);
        ImageView mToggleImageView = (ImageView) tabView.findViewById(R.id.tv_right_down);
        if (tv_tab_title != null) {
            if (title != null){
                tv_tab_title.setText(title);
            }
        }

        // The index is read from the container at click time, not captured, so it stays correct if
        // tabs are removed or inserted later.
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = tabContainer.indexOfChild(v);

                    if (position != -1) {
                        // A different page fires onTabSelect before moving the pager; the current
                        // page instead fires onTabReselect, with the toggle icon only when
                        // showRightIcon is on.
                        if (viewPager.getCurrentItem() != position) {
                            if (tabSelectListener != null) {
                                tabSelectListener.onTabSelect(position);
                            }

                            if (snapOnClick) {
                                viewPager.setCurrentItem(position, false);
                            } else {
                                viewPager.setCurrentItem(position);
                            }

                        } else {
                            if (tabSelectListener != null) {
                                tabSelectListener.onTabReselect(position, showRightIcon?mToggleImageView:null);
                            }
                        }
                    }

            }
        });


        // Equal spacing uses weight 1 and zero width so all tabs share the container width;
        // otherwise each tab wraps its content. Both fill the height.
        LinearLayout.LayoutParams lp_tab = tabSpaceEqual ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f) : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // A fixed tabWidth wins over both choices above.
        if (tabWidth > 0) {
            lp_tab = new LinearLayout.LayoutParams((int) tabWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        }

        tabContainer.addView(tabView, position, lp_tab);

        invalidate();
    }


    /**
     * add icon
     *
     * @param position
     * @param iconUrl
     * @param tabView
     */
    private void addIconTab(final int position, String iconUrl, View tabView){

        // A tab whose URL equals TwoLineColumnRecyclerView.customColumnName is never added, so
        // later children shift down by one and tabContainer ends up shorter than tabCount.
        if (TwoLineColumnRecyclerView.customColumnName.equals(iconUrl)){
            return;
        }
        TextView tv_tab_title = tabView.findViewById(R.id.tv_tab_title);
        // Icon tabs hide the title view and show the image container instead.
        tv_tab_title.setVisibility(GONE);
        LinearLayout lay_tab_title = (LinearLayout)tabView.findViewById(R.id.lay_tab_title);
        final ImageView imageView = (ImageView) tabView.findViewById(R.id.iv_tab_title);
        if (imageView != null){

            lay_tab_title.setVisibility(VISIBLE);
            imageView.setVisibility(VISIBLE);
            // Splitting on '.' leaves the extension as the last piece: "a/b/icon.GIF" yields
            // ["a/b/icon", "GIF"], whose lower-cased last piece is gif, so the default icon is
            // loaded instead.
            String [] ats = new String[]{};
            if (!StringUtils.isEmpty(iconUrl)) {
                ats = iconUrl.split("\\.");
            }

            if (ats.length > 0 && iconUrl != null && !StringUtils.isBlank(iconUrl) && !ats[ats.length -1 ].toString().toLowerCase().equals("gif")){
                Glide.with(context).load(iconUrl)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                // Raw drawable shortcut; otherwise the image is turned into a
                                // bitmap so it can be tinted.
                                if (imageDirect && !skipTint){
                                    imageView.setImageDrawable(resource);
                                    return;
                                }

                                Bitmap bitmap = BitmapUtils.drawableToBitmap(resource);
                                // 如果tintFlag是0  第一个不染色 其他染色
                                if (tintFlag != null && tintFlag.equals("0")){
                                    // With tintFlag "0" tab 0 keeps its own colours and other tabs
                                    // take the unselected colour; with any other flag tab 0 takes
                                    // the selected colour and the rest the unselected one.
                                    // Position 0 is treated as the selected tab while building.
                                    if (position != 0){
                                        bitmap = BitmapUtils.tintBitmap(bitmap,textUnselectColor);
                                    }
                                }else{
                                    bitmap = BitmapUtils.tintBitmap(bitmap, position==0?textSelectColor:textUnselectColor);
                                }
                                imageView.setImageBitmap(bitmap);
                            }
                        });
            }else{
                // Same tinting rules, applied to the fallback image.
                Glide.with(context).load(defaultIconUrl)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                if (imageDirect && !skipTint){
                                    imageView.setImageDrawable(resource);
                                    return;
                                }

                                Bitmap bitmap = BitmapUtils.drawableToBitmap(resource);
                                if (tintFlag != null && tintFlag.equals("0")){
                                    if (position != 0){
                                        bitmap = BitmapUtils.tintBitmap(bitmap,textUnselectColor);
                                    }
                                }else{
                                    bitmap = BitmapUtils.tintBitmap(bitmap, position==0?textSelectColor:textUnselectColor);
                                }
                                imageView.setImageBitmap(bitmap);
                            }
                        });
            }
        }

        // Same click rules as text tabs, but the reselect callback never gets a toggle icon.
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = tabContainer.indexOfChild(v);

                if (position != -1) {
                    if (viewPager.getCurrentItem() != position) {
                        if (tabSelectListener != null) {
                            tabSelectListener.onTabSelect(position);
                        }
                        if (snapOnClick) {
                            viewPager.setCurrentItem(position, false);
                        } else {
                            viewPager.setCurrentItem(position);
                        }

                    } else {
                        if (tabSelectListener != null) {
                            tabSelectListener.onTabReselect(position, null);
                        }
                    }
                }
            }
        });


        // Without equal spacing or a fixed width every icon tab is 52 by 55 dp; equal spacing
        // shares width by weight and wraps height.
        LinearLayout.LayoutParams lp_tab = tabSpaceEqual ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f) : new LinearLayout.LayoutParams(DensityUtils.dp2px(context, 52), DensityUtils.dp2px(context, 55));

        if (tabWidth > 0) {
            lp_tab = new LinearLayout.LayoutParams((int) tabWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            lp_tab.gravity = Gravity.CENTER;
        }

        // Appended, not inserted at position, which keeps children contiguous when a tab was
        // skipped above.
        tabContainer.addView(tabView, lp_tab);
    }

    // 更新tab颜色-文字
    private void updateTabColors(int selectedPosition, boolean forceUpdate) {
        // Recolours every text tab for a selection and, under toolbar_item_style 1, resizes and
        // bolds titles; the right-hand icon is shown only on the selected tab.
        for (int i = 0; i < tabCount; i++) {
            View tabView = tabContainer.getChildAt(i);
            if (tabView != null) {
                boolean isSelected = i == selectedPosition;
                TextView textView = tabView.findViewById(R.id.tv_tab_title);
                ImageView imageView = tabView.findViewById(R.id.tv_right_down);
                if (showRightIcon && imageView != null){
                    imageView.setVisibility(isSelected ? VISIBLE:GONE);
                }
                if (textView != null) {

                    // Special colour path when the selection equals lastTab, the call is not
                    // forced, and either the banner flag is on or this is the first selection:
                    // unselected titles then use the configured custom colour, if any.
                    if (selectedPosition == lastTab && !forceUpdate && (ReaderApplication.getInstace().bannerInWindowsVisiable || firstSelect)){
                        String custom_column_unselect_color = ReaderApplication.getInstace().configBean.FenceSetting.custom_column_unselect_color;
                        // 如果是深色模式，则使用默认的暗色模式深色
                        if (ReaderApplication.getInstace().isDarkMode && "#000000".equals(custom_column_unselect_color)) {
                            custom_column_unselect_color = "#CDCDCD";
                        }
                        if (isSelected){
                            textView.setTextColor(textSelectColor);
                            if (showRightIcon && imageView != null){
                                imageView.setColorFilter(textSelectColor);
                            }
                        }else{
                            if (!StringUtils.isEmpty(custom_column_unselect_color)){
                                // Color.parseColor throws IllegalArgumentException for a malformed
                                // string, so the configured value must be a valid colour such as
                                // #RRGGBB.
                                int textUnselectColor1 = Color.parseColor(custom_column_unselect_color);
                                textView.setTextColor(textUnselectColor1);
                                if (showRightIcon && imageView != null){
                                    imageView.setColorFilter(textUnselectColor1);
                                }
                            }else{
                                textView.setTextColor(isSelected ? textSelectColor : textUnselectColor);
                                if (showRightIcon && imageView != null){
                                    imageView.setColorFilter((isSelected ? textSelectColor : textUnselectColor));
                                }
                            }
                        }
                    }else{
                        // Every other case simply picks the selected or unselected colour.
                        textView.setTextColor(isSelected ? textSelectColor : textUnselectColor);
                    }

                    // 分类样式1
                    if(ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_item_style == 1){
                        // Size rules: textSizeSame keeps one size, trade view uses 16 for selected
                        // over 15, otherwise the selected title takes the configured selected size
                        // and the rest textSize.
                        if (textSizeSame){
                            textView.setTextSize(textSize);
                        }else{
                            if (isTradeView){
                                textView.setTextSize(isSelected?16:15);
                            }else{
                                textView.setTextSize(isSelected?ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_home_news_colomn_selected_text_size:textSize);
                            }
                        }

                        // Configured bold flag 1 bolds only the selected title and clears bold
                        // from the others.
                        if (ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_home_news_colomn_selected_text_bold == 1){
                            textView.getPaint().setFakeBoldText(isSelected);
                        }
                    }

                    // Swaps backgrounds only when both drawables were given.
                    if(textSelectDrawable != null && textUnselectDrawable != null){
                        textView.setBackgroundDrawable(isSelected?textSelectDrawable:textUnselectDrawable);
                    }

                    // textBold 1 means bold follows selection; modes 0 and 2 are applied in
                    // applyTextStyles.
                    if (textBold == 1) {
                        textView.getPaint().setFakeBoldText(isSelected);
                    }
                }
            }
        }
        // Cleared after the first pass, so later calls need the banner flag for the custom colour.
        firstSelect = false;
    }

    // 更新选中状态
    public void updateTabSelection(int selectedPosition, boolean forceUpdate) {
        // No-op until a pager is bound; otherwise routes to text recolouring or icon reloading by
        // tabMode.
        if (viewPager == null)
            return;
        if (tabMode == 0){
            updateTabColors(selectedPosition, forceUpdate);
        }else{
            tintTabIconsAt(selectedPosition);
        }
    }

    // 应用文本样式（大小、粗体等）
    private void applyTextStyles() {
        // Applies base styles to all titles, with colours and backgrounds by currentTab, but gives
        // every title the unselected size; applySelectedTextStyle or updateTabColors then enlarges
        // the selected one.
        for (int i = 0; i < tabCount; i++) {
            View tabView = tabContainer.getChildAt(i);
            if (tabView != null) {
                TextView textView = tabView.findViewById(R.id.tv_tab_title);
                ImageView imageView = tabView.findViewById(R.id.tv_right_down);
                if (showRightIcon && imageView != null){
                    imageView.setVisibility(i == currentTab ? VISIBLE:GONE);
                    imageView.setColorFilter(i == currentTab ? textSelectColor : textUnselectColor);
                }
                if (textView != null) {
                    textView.setTextColor(i == currentTab ? textSelectColor : textUnselectColor);
                    // Trade view uses a fixed 15 through the one-argument setTextSize, which also
                    // means sp.
                    if (isTradeView) {
                        textView.setTextSize(15);
                    } else {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                    }
                    if(textSelectDrawable != null && textUnselectDrawable != null){
                        textView.setBackgroundDrawable(i == currentTab?textSelectDrawable:textUnselectDrawable);
                    }
                    // tabPadding goes on both sides, so two adjacent titles are at least twice
                    // tabPadding apart.
                    textView.setPadding((int) tabPadding, 0, (int) tabPadding, 0);

                    if (textAllCaps) {
                        // Upper-cases the text itself, so the original case is not kept; repeating
                        // it is harmless.
                        textView.setText(textView.getText().toString().toUpperCase());
                    }

                    // Mode 1 is left untouched here so updateTabColors can bold only the selected
                    // title.
                    if (textBold == 2) {
                        textView.getPaint().setFakeBoldText(true);
                    } else if (textBold == 0) {
                        textView.getPaint().setFakeBoldText(false);
                    }
                }
            }
        }
    }

    // 加载tab图标
    private void loadTabIcons() {
        // Loads each icon tab's image using currentTab as the selected index and sets its padding.
        for (int i = 0; i < tabCount; i++) {
            View tabView = tabContainer.getChildAt(i);
            if(tabView != null){
            LinearLayout lay_tab_title = tabView.findViewById(R.id.lay_tab_title);
            final ImageView imageView = (ImageView) tabView.findViewById(R.id.iv_tab_title);
            String [] ats = new String[]{};

                String imageUrl;
                // For the selected tab a non-blank, non-gif selected URL is used; with no selected
                // URL, the normal URL if non-blank and non-gif; otherwise the default icon.
                if (i == currentTab){
                    String [] selectedAts = null;
                    if (selectedIconUrls != null && selectedIconUrls.size() > i &&  !StringUtils.isBlank(selectedIconUrls.get(i))){
                        selectedAts = selectedIconUrls.get(i).split("\\.");
                    }else if (iconUrls != null && iconUrls.get(i) != null && !StringUtils.isBlank(iconUrls.get(i))){
                        ats = iconUrls.get(i).split("\\.");
                    }else{
                        ats = null;
                    }
                    imageUrl = selectedAts != null && !selectedAts[selectedAts.length -1 ].toString().toLowerCase().equals("gif") ? selectedIconUrls.get(i) : ats != null && !ats[ats.length -1 ].toString().toLowerCase().equals("gif") ? iconUrls.get(i):defaultIconUrl;
                }else{
                    if (iconUrls != null && iconUrls.get(i) != null && !StringUtils.isBlank(iconUrls.get(i))){
                        ats = iconUrls.get(i).split("\\.");
                        // Unselected tabs use their normal URL unless it is blank, missing or a
                        // gif.
                        imageUrl = !ats[ats.length -1 ].toString().toLowerCase().equals("gif")? iconUrls.get(i) : defaultIconUrl;
                    }else{
                        imageUrl = defaultIconUrl;
                    }
                }

                // 加载图标
                final int position = i;
                // position is copied into a final local so each callback tints by its own tab
                // index.
                Glide.with(context).load(imageUrl)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                if (imageDirect && !skipTint){
                                    imageView.setImageDrawable(resource);
                                    return;
                                }
                                Bitmap bitmap = BitmapUtils.drawableToBitmap(resource);
                                // 如果tintFlag是0  第一个不染色 其他染色
                                if (tintFlag != null && tintFlag.equals("0")){
                                    if (position != 0){
                                        bitmap = BitmapUtils.tintBitmap(bitmap,textUnselectColor);
                                    }
                                }else{
                                    // Unlike addIconTab, the selected colour goes to currentTab
                                    // here, not to tab 0.
                                    bitmap = BitmapUtils.tintBitmap(bitmap, position==currentTab?textSelectColor:textUnselectColor);
                                }
                                imageView.setImageBitmap(bitmap);
                            }
                        });
                // 设置内边距
                if(imageView != null){
                    // Same tabPadding on all sides plus room for the indicator at the bottom,
                    // except with the block style: tabPadding 8 and indicatorHeight 4 give bottom
                    // padding 12.
                    int size = (int)tabPadding;
                    imageView.setPadding(size, size, size, size + (indicatorStyle == TAB_INDICATOR_BLOCK?0:(int)indicatorHeight));
                }
            }
        }
    }

    /**
     * "0" keeps the selected icon in its own colours and tints the rest with the unselected
     * colour; any other value, including null, tints every icon selected or unselected.
     */
    private String tintFlag;

    // 填充tab
    public void populateTabs(int tabType) {
        // Rebuilds all tabs: clears the container, decides tabCount, inflates one layout per tab,
        // then applies text styles or loads and tints icons. Needs viewPager set first.
        if (viewPager == null)
            return;
        tabContainer.removeAllViews();
        this.tabType = tabType;
        // Tab types 1 and 2 take their padding from configuration, replacing any attribute or
        // setTabPadding value.
        if (tabType==2 || tabType==1){
            tabPadding = DensityUtils.dp2px(context,ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_home_news_padding);
        }


        if (tabType == 0){
            // Text mode counts titles when given, else the adapter's pages; icon mode counts
            // iconUrls when given. Example: 8 pages with 6 icon URLs give 6 tabs.
            tabCount = titles == null?viewPager.getAdapter().getCount():titles.size();
        }else{
            tabCount = iconUrls == null?viewPager.getAdapter().getCount():iconUrls.size();
        }

        for(int i = 0; i < tabCount; i++){
            View tabLayout;
            if (toolbarHeaderFlag != null && "1".equalsIgnoreCase(toolbarHeaderFlag)) {
                tabLayout = View.inflate(context, R.layout.layout_tab, null);
            } else {
                tabLayout = View.inflate(context, R.layout.layout_tab_pic, null);
            }

            // Without titles the adapter's page title is used; text mode calls toString on it, so
            // the adapter must return a non-null title for each page.
            CharSequence title = (titles == null) ? viewPager.getAdapter().getPageTitle(i) : titles.get(i);


            if(tabType == 0){
                addTextTab(i, title.toString(), tabLayout);
            }else{
                addIconTab(i,iconUrls.get(i),tabLayout);
            }

        }
        // 0样式的样式最后设置
        if (tabType == 0) {
            applyTextStyles();
        }else{
            // loadTabIcons runs first with currentTab, then tintTabIcons loads each image again
            // with selectPositionLocal as the selected index.
            loadTabIcons();
            tintTabIcons(selectPositionLocal);
        }
    }

    // 滚动使当前tab居中
    public void scrollToCurrentTab(int scrollOffset)
    {
        // Scrolls so the current tab, blended toward the next by positionOffset, sits in the
        // middle of the view; scrollOffset adds a fixed shift.
        if(tabCount <= 0 || tabContainer == null || tabContainer.getChildAt(currentTab) == null){
           return;
        }
        int newScrollX;
        View currentTabView = tabContainer.getChildAt(this.currentTab);
        if (currentTabView == null)
            return;

        // 计算tab的允许移动的最大距离
        int maxMarginLeft = tabContainer.getChildAt(this.currentTab).getWidth();
        // 计算tab的移动距离
        int tabWidthLeft = (int) (positionOffset * maxMarginLeft);
        // 计算新的滑动位置X x轴
        newScrollX = tabContainer.getChildAt(this.currentTab).getLeft() + tabWidthLeft + scrollOffset;
        // Tab 0 at rest scrolls to its left edge without centring. Example: tab left 300, width
        // 100, offset 0.5, view width 400, no padding: 350, minus 200 gives 150, plus half the
        // blended width (110 for a next tab at 400 to 520) gives 205.
        if(this.currentTab > 0 || tabWidthLeft > 0){
            // 减去居中部分
            newScrollX -= this.getWidth() / 2 - this.getPaddingLeft();
            // Refreshes tabBoundsRect for the current offset before its width is used.
            this.updateIndicatorRects();
            // 补回选中项的中央位置值，实现居中
            newScrollX += (this.tabBoundsRect.right - this.tabBoundsRect.left) / 2;
        }
        // Skips scrollTo when the target has not changed, as happens on repeated calls for the
        // same offset.
        if (newScrollX != this.lastScrollTo) {
            this.lastScrollTo = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    // 切换tab　手动
    public void setCurrentTab(int tabNum){
        // The pager's callbacks then overwrite currentTab and positionOffset while the page
        // scrolls.
        currentTab = tabNum;
        viewPager.setCurrentItem(tabNum);
    }

    /** As setCurrentTab(int), with or without the pager's scroll animation. */
    public void setCurrentTab(int tabNum, boolean smoothScroll){
        currentTab = tabNum;
        viewPager.setCurrentItem(tabNum, smoothScroll);
    }

    public void setSelectPosition(int position){
        // Only stores the index; it takes effect the next time populateTabs tints icons.
        selectPositionLocal = position;
    }

    /**
     * 设置图标是否直接显示原图（不染色）
     */
    public void setDrawableFlags(boolean drawableDirect,boolean skipTint){
        // Icons show untinted only when drawableDirect is true and skipTint false; every other
        // combination tints.
        this.imageDirect = drawableDirect;
        this.skipTint = skipTint;
    }

    // 选中tint赋值
    private void tintTabIcons(int selectPosition)
    {
        // Loops over the smaller of tabCount and iconUrls.size, reloading each icon with the
        // selected or unselected tint for selectPosition.
        int count = (tabCount > iconUrls.size()) ? iconUrls.size() : tabCount;
        for(int i = 0; i < count; i++){
            View tabView = tabContainer.getChildAt(i);
            if(tabView == null){
                continue;
            }
            final boolean isSelect = i == selectPosition;
            LinearLayout lay_tab_title = tabView.findViewById(R.id.lay_tab_title);
            final ImageView imageView = (ImageView) tabView.findViewById(R.id.iv_tab_title);

            String [] ats = new String[]{};

            String imageUrl;
            if (isSelect){
                String [] selectedAts = null;
                if (selectedIconUrls != null && selectedIconUrls.size() > i &&  !StringUtils.isBlank(selectedIconUrls.get(i))){
                    selectedAts = selectedIconUrls.get(i).split("\\.");
                }else if (iconUrls != null && iconUrls.get(i) != null && !StringUtils.isBlank(iconUrls.get(i))){
                    ats = iconUrls.get(i).split("\\.");
                }else{
                    ats = null;
                }
                imageUrl = selectedAts != null && !selectedAts[selectedAts.length -1 ].toString().toLowerCase().equals("gif") ? selectedIconUrls.get(i) : ats != null && !ats[ats.length -1 ].toString().toLowerCase().equals("gif") ? iconUrls.get(i):defaultIconUrl;
            }else{
                if (iconUrls != null && iconUrls.get(i) != null && !StringUtils.isBlank(iconUrls.get(i))){
                    ats = iconUrls.get(i).split("\\.");
                    imageUrl = !ats[ats.length -1 ].toString().toLowerCase().equals("gif")? iconUrls.get(i) : defaultIconUrl;
                }else{
                    imageUrl = defaultIconUrl;
                }
            }

            // 加载图标
            Glide.with(context).load(imageUrl)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            if (imageDirect && !skipTint){
                                imageView.setImageDrawable(resource);
                                return;
                            }
                            Bitmap bitmap = BitmapUtils.drawableToBitmap(resource);
                            // 如果tintFlag是0  选中项不染色 其他染色
                            if (tintFlag != null && tintFlag.equals("0")){
                                // With tintFlag "0" the selected icon keeps its own colours; with
                                // other flags it takes textSelectColor.
                                if (!isSelect){
                                    bitmap = BitmapUtils.tintBitmap(bitmap,textUnselectColor);
                                }
                            }else{
                                bitmap = BitmapUtils.tintBitmap(bitmap, isSelect?textSelectColor:textUnselectColor);
                            }
                            imageView.setImageBitmap(bitmap);
                        }
                    });
        }
    }

    /**
     * Same as tintTabIcons, but called on page selection and restore; the selected tab reads its
     * URLs by position, which equals i there.
     */
    private void tintTabIconsAt(int position) {
        int count = (tabCount > iconUrls.size()) ? iconUrls.size() : tabCount;
        for (int i = 0; i < count; i++) {
            View tabView = tabContainer.getChildAt(i);
            if (tabView == null) {
                continue;
            }
            final boolean isSelect = i == position;

            LinearLayout lay_tab_title = tabView.findViewById(R.id.lay_tab_title);
            final ImageView imageView = (ImageView) tabView.findViewById(R.id.iv_tab_title);

            String[] ats = new String[]{};

            String imageUrl;
            if (isSelect) {
                String[] selectedAts = null;
                if (selectedIconUrls != null && selectedIconUrls.size() > i && !StringUtils.isBlank(selectedIconUrls.get(position))) {
                    selectedAts = selectedIconUrls.get(position).split("\\.");
                } else if (iconUrls != null && iconUrls.get(position) != null && !StringUtils.isBlank(iconUrls.get(position))) {
                    ats = iconUrls.get(position).split("\\.");
                } else {
                    ats = null;
                }
                imageUrl = selectedAts != null && !selectedAts[selectedAts.length - 1].toString().toLowerCase().equals("gif") ? selectedIconUrls.get(position) : ats != null && !ats[ats.length - 1].toString().toLowerCase().equals("gif") ? iconUrls.get(position) : defaultIconUrl;
            } else {
                if (iconUrls != null && iconUrls.get(i) != null && !StringUtils.isBlank(iconUrls.get(i))) {
                    ats = iconUrls.get(i).split("\\.");
                    imageUrl = !ats[ats.length - 1].toString().toLowerCase().equals("gif") ? iconUrls.get(i) : defaultIconUrl;
                } else {
                    imageUrl = defaultIconUrl;
                }
            }

            Glide.with(context).load(imageUrl)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            if (imageDirect && !skipTint) {
                                imageView.setImageDrawable(resource);
                                return;
                            }
                            Bitmap bitmap = BitmapUtils.drawableToBitmap(resource);
                            // 如果tintFlag是0  选中项不染色 其他染色
                            if (tintFlag != null && tintFlag.equals("0")) {
                                if (!isSelect) {
                                    bitmap = BitmapUtils.tintBitmap(bitmap, textUnselectColor);
                                }
                            } else {
                                bitmap = BitmapUtils.tintBitmap(bitmap, isSelect ? textSelectColor : textUnselectColor);
                            }
                            imageView.setImageBitmap(bitmap);
                        }
                    });
        }
    }

    public void setSnapOnTabClick(boolean snapOnTabClick)
    {
        // Read at click time, so it applies to existing tabs.
        snapOnClick = snapOnTabClick;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener)
    {
        this.tabSelectListener = listener;
    }

    public void setTabSpaceEqual(boolean tabSpaceEqual)
    {
        // Only tabs built by a later populateTabs pick this up.
        this.tabSpaceEqual = tabSpaceEqual;
    }

    public void setShowRightShareIcon(boolean showRightShareIcon){
        // Enables the right-hand toggle icon: shown and tinted only on the selected title and
        // handed to onTabReselect.
        this.showRightIcon = showRightShareIcon;
    }

    public void setTabWidth(float tabWidth)
    {
        // Takes dp; only affects tabs added after the call.
        this.tabWidth = DensityUtils.dp2px(context, tabWidth);
    }

    public float getTabWidth()
    {
        return tabWidth;
    }

    public int getCurrentTab(){
        return currentTab;
    }

    public int getTabCount(){
        return tabCount;
    }

    public void setTabPadding(float tabPadding)
    {
        // Takes dp; applied by the next applyTextStyles or loadTabIcons, and replaced in
        // populateTabs for tab types 1 and 2.
        this.tabPadding = DensityUtils.dp2px(context, tabPadding);
    }

    public float getTabPadding()
    {
        return tabPadding;
    }

    public int getTextBold()
    {
        return textBold;
    }

    public void setTextBold(int textBold)
    {
        // No restyle here; see textBold for what each value does.
        this.textBold = textBold;
    }

    public void setTextSelectColor(int textSelectColor){
        // Stored only; existing tabs change colour on the next selection update or restyle.
        this.textSelectColor = textSelectColor;
    }

    public int getTextSelectColor(){
        return textSelectColor;
    }

    public void setTextUnselectColor(int textUnselectColor){
        this.textUnselectColor = textUnselectColor;
    }

    public int getTextUnselectColor(){
        return textUnselectColor;
    }

    public void setTextSizes(float textSize,float selectedTextSize){
        // Reapplies base styles at once; the selected size is used only by applySelectedTextStyle.
        this.textSize = textSize;
        this.textSizeSelected = selectedTextSize;

        applyTextStyles();
    }

    // 分类样式1时设置指定tab为选中字号并加粗
    public void applySelectedTextStyle(int position) {
        // Acts only under toolbar_item_style 1 and ignores out-of-range positions and missing
        // children.
        if (ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_item_style == 1) {
            if (tabCount >= 1 && position < tabCount) {
                View tabView = tabContainer.getChildAt(position);
                if (tabView != null) {
                    TextView textView = tabView.findViewById(R.id.tv_tab_title);
                    if (textView != null) {
                        if (textSizeSame) {
                            textView.setTextSize(textSize);
                        } else {
                            textView.setTextSize(textSizeSelected);
                        }
                        if (ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_home_news_colomn_selected_text_bold == 1) {
                            textView.getPaint().setFakeBoldText(true);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Paints in container coordinates offset by the left padding: dividers, then the
        // underline, then the indicator.
        if (isInEditMode() || tabCount <= 0) return;

        int height = getHeight();
        int paddingLeft = getPaddingLeft();

        if (dividerWidth > 0){
            dividerPaint.setStrokeWidth(dividerWidth);
            dividerPaint.setColor(dividerColor);
            // tabCount - 1 dividers at each tab's right edge, inset from top and bottom by
            // dividerPadding.
            for (int i = 0; i < tabCount - 1; i++) {
                View tab = tabContainer.getChildAt(i);
                if (tab != null) {
                    canvas.drawLine(
                            tab.getRight() + paddingLeft,
                            dividerPadding,
                            tab.getRight() + paddingLeft,
                            height - dividerPadding,
                            dividerPaint
                    );
                }
            }
        }

        if (underlineHeight > 0){
            underlinePaint.setColor(underlineColor);
            if (underlineGravity == Gravity.BOTTOM) {
                // Spans the whole container width, not just the visible part.
                canvas.drawRect(paddingLeft, height - underlineHeight, tabContainer.getWidth() + paddingLeft, height, underlinePaint);
            } else {
                canvas.drawRect(paddingLeft, 0, tabContainer.getWidth() + paddingLeft, underlineHeight, underlinePaint);
            }
        }

        // Recomputed every draw so the indicator follows positionOffset during swipes.
        updateIndicatorRects();

        // 样式切换
        if (indicatorStyle == TAB_INDICATOR_TRIANGLE) {
            if (indicatorHeight > 0) {
                trianglePaint.setColor(indicatorColor);

                trianglePath.reset();
                // Triangle base on tabRect's edges at the bottom margin, apex at its midpoint
                // indicatorHeight higher.
                trianglePath.moveTo(paddingLeft + tabRect.left, height-indicatorMarginBottom);
                float top =  height - indicatorHeight - indicatorMarginBottom;
                trianglePath.lineTo(paddingLeft + tabRect.left / 2 + tabRect.right / 2, top);
                trianglePath.lineTo(paddingLeft + tabRect.right, height-indicatorMarginBottom);
                trianglePath.close();
                canvas.drawPath(trianglePath, trianglePaint);
            }

        } else if (indicatorStyle == TAB_INDICATOR_BLOCK) {
            // A negative height means fill the view minus top and bottom margins, and the result
            // is written back. Example: height 100 with margins of 14 gives 72, and the corner
            // radius is then capped at 36.
            if (indicatorHeight < 0){
                indicatorHeight = height - indicatorMarginTop -indicatorMarginBottom;
            }
            if (indicatorHeight > 0) {
                // A negative radius or one above half the height becomes half the height, giving
                // round ends; the clamp is written back too.
                if (indicatorCornerRadius < 0 || indicatorCornerRadius > indicatorHeight / 2) {
                    indicatorCornerRadius = indicatorHeight / 2;
                }
                indicatorDrawable.setColor(indicatorColor);
                // The block spans tabRect inset by the left and right margins, from the top margin
                // down by indicatorHeight.
                indicatorDrawable.setBounds((int) indicatorMarginLeft + paddingLeft + tabRect.left,
                        (int) indicatorMarginTop,
                        (int) (paddingLeft + tabRect.right - indicatorMarginRight),
                        (int) (indicatorMarginTop + indicatorHeight));
                indicatorDrawable.setCornerRadius(indicatorCornerRadius);
                indicatorDrawable.draw(canvas);

            }
        } else {
            if (indicatorHeight > 0) {
                indicatorDrawable.setColor(indicatorColor);
                // Line style: bottom gravity measures up from the bottom margin, any other gravity
                // down from the top margin.
                if (indicatorGravity == Gravity.BOTTOM) {
                    indicatorDrawable.setBounds(
                            (int) indicatorMarginLeft + paddingLeft + tabRect.left,
                            height - (int) indicatorHeight - (int) indicatorMarginBottom,
                            paddingLeft + tabRect.right - (int) indicatorMarginRight,
                            height - (int) indicatorMarginBottom);
                } else {
                    indicatorDrawable.setBounds(
                            (int) indicatorMarginLeft + paddingLeft + tabRect.left,
                            (int) indicatorMarginTop,
                            paddingLeft + tabRect.right - (int) indicatorMarginRight,
                            (int) indicatorMarginTop + (int) indicatorHeight);
                }
                indicatorDrawable.setCornerRadius(indicatorCornerRadius);
                indicatorDrawable.draw(canvas);
            }
        }
    }
    // 各页对应的栏目id
    public ArrayList<Integer> columnIds = new ArrayList<>();

    /**
     * Column id of the page onPageScrolled last reported, looked up in columnIds by position.
     */
    public int currentColumnId = 0;

    // 用于比较的固定栏目
    public NewColumn fixedColumn = null;
    /**
     * Index of the column whose top banner colours the home header (-1: none); set by the home
     * screen when the news pager picks that column.
     */
    public int followColumnColorIndex = -1;

    // 超过该滚动距离时显示固定栏目
    public int fixedColumnThreshold;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Stores position and fraction before scrolling, since scrollToCurrentTab and onDraw read
        // them.
        this.currentTab = position;
        this.positionOffset = positionOffset;

        // Pages beyond columnIds keep the previous id.
        if (position < columnIds.size()) {
            currentColumnId = columnIds.get(position);
        }

        scrollToCurrentTab(0);

        // Redraws so onDraw moves the indicator to the new fraction.
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // Text tabs recolour; icon tabs reload all images and record the index so a later
        // populateTabs keeps it.
        if (tabMode == 0)
            updateTabColors(position, false); // 文字
        else {
            tintTabIconsAt(position); // 图片
            selectPositionLocal = position;
        }

    }

    private void updateIndicatorRects() {
        // Fills tabRect (indicator extent) and tabBoundsRect (tab extent), both blended from the
        // current tab toward the next by positionOffset; a negative currentTab is read as 0.
        View currentTabView = tabContainer.getChildAt(this.currentTab < 0 ? 0 : this.currentTab);
        if (currentTabView == null) {
            return;
        }

        float tabLeft = currentTabView.getLeft();
        float tabRight = currentTabView.getRight();
        // 初始化textOffset，防止显示在第一个下方
        if (indicatorStyle == TAB_INDICATOR_LINE && indicatorWidthEqual) {
            TextView titleView = (TextView) currentTabView.findViewById(R.id.tv_tab_title);
            measurePaint.setTextSize(textSize);

            // Example: a 100px tab with a 60px title gives textOffset 20.
            textOffset = (tabRight - tabLeft - measurePaint.measureText(titleView.getText().toString())) / 2;
        }

        // The last tab has no neighbour, so its bounds are not blended.
        if (this.currentTab < tabCount - 1) {
            View nextTabView = tabContainer.getChildAt(this.currentTab + 1);
            if (nextTabView != null) {
                float nextTabLeft = nextTabView.getLeft();
                float nextTabRight = nextTabView.getRight();
                // Linear blend: left 0 and next left 100 at offset 0.25 give 25.
                tabLeft = tabLeft + positionOffset * (nextTabLeft - tabLeft);
                tabRight = tabRight + positionOffset * (nextTabRight - tabRight);

                if (indicatorStyle == TAB_INDICATOR_LINE && indicatorWidthEqual) {
                    TextView titleView = (TextView) nextTabView.findViewById(R.id.tv_tab_title);
                    measurePaint.setTextSize(textSize);
                    float nextTextWidth = measurePaint.measureText(titleView.getText().toString());
                    // textOffset moves the same way, from this tab's gap to the next tab's.
                    textOffset = textOffset + positionOffset * ((nextTabRight - nextTabLeft - nextTextWidth) / 2 - textOffset);

                }
            }
        }

        tabRect.left = (int) tabLeft;
        tabRect.right = (int) tabRight;

        if (indicatorStyle == TAB_INDICATOR_LINE && indicatorWidthEqual) {
            // Text-width line: with tabLeft 0, tabRight 100 and textOffset 20 this gives 19 to 79.
            tabRect.left = (int) (tabLeft + textOffset - 1);
            tabRect.right = (int) (tabRight - textOffset - 1);
        }
        // Always the full blended tab, used by scrollToCurrentTab for centring.
        this.tabBoundsRect.left = (int)tabLeft;
        this.tabBoundsRect.right = (int)tabRight;

        // A non-negative indicatorWidth replaces the result above with a fixed width centred on
        // the tab: width 20, current tab 0 to 100, next 80 wide, offset 0.5 gives 40 + 0.5 × (50 +
        // 40) = 85, so 85 to 105, centred on 95, halfway between the two tab centres.
        if (!(indicatorWidth < 0)) {
            float indicatorLeft = currentTabView.getLeft() + (currentTabView.getWidth() - indicatorWidth) / 2;
            if (this.currentTab < tabCount - 1) {
                View nextTab = tabContainer.getChildAt(this.currentTab + 1);
                if (nextTab != null) {
                    indicatorLeft = indicatorLeft + positionOffset
                            * (currentTabView.getWidth() / 2 + nextTab.getWidth() / 2);
                }
            }

            this.tabRect.left = (int) indicatorLeft;
            this.tabRect.right = (int) (this.tabRect.left + indicatorWidth);
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Reads XML attributes with pixel defaults; indicatorStyle still holds TAB_INDICATOR_LINE
        // here, so the style-dependent defaults resolve to white, 2dp high, -1dp wide and zero
        // margins.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingTabLayout);

        // 设置指示器颜色
        indicatorColor = a.getColor(R.styleable.SlidingTabLayout_tl_indicator_color, Color.parseColor(indicatorStyle == TAB_INDICATOR_BLOCK ? "#4B6A87" : "#ffffff"));

        // 设置指示器高度
        indicatorHeight = a.getDimension(R.styleable.SlidingTabLayout_tl_indicator_height, DensityUtils.dp2px(context, indicatorStyle == TAB_INDICATOR_TRIANGLE ? 6 : (indicatorStyle == TAB_INDICATOR_BLOCK ? -1 : 2)));

        // 设置指示器宽度
        indicatorWidth = a.getDimension(R.styleable.SlidingTabLayout_tl_indicator_width, DensityUtils.dp2px(context, indicatorStyle == TAB_INDICATOR_TRIANGLE ? 10 : -1));

        // The corner radius ignores XML and always comes from configuration, in dp.
        indicatorCornerRadius = DensityUtils.dp2px(context, ReaderApplication.getInstace().configBean.TopNewSetting.indicator_corner_radius);

        // 设置指示器边距
        indicatorMarginLeft = a.getDimension(R.styleable.SlidingTabLayout_tl_indicator_margin_left, DensityUtils.dp2px(context, 0));
        indicatorMarginTop = a.getDimension(R.styleable.SlidingTabLayout_tl_indicator_margin_top, DensityUtils.dp2px(context, indicatorStyle == TAB_INDICATOR_BLOCK ? 7 : 0));
        indicatorMarginRight = a.getDimension(R.styleable.SlidingTabLayout_tl_indicator_margin_right, DensityUtils.dp2px(context, 0));
        indicatorMarginBottom = a.getDimension(R.styleable.SlidingTabLayout_tl_indicator_margin_bottom, DensityUtils.dp2px(context, indicatorStyle == TAB_INDICATOR_BLOCK ? 7 : (indicatorStyle == TAB_INDICATOR_TRIANGLE ? 2 : 0)));

        // 设置指示器对齐方式
        indicatorGravity = a.getInt(R.styleable.SlidingTabLayout_tl_indicator_gravity, Gravity.BOTTOM);
        indicatorWidthEqual = a.getBoolean(R.styleable.SlidingTabLayout_tl_indicator_width_equal, false);

        underlineColor = a.getColor(R.styleable.SlidingTabLayout_tl_underline_color, Color.parseColor("#ffffff"));
        underlineHeight = a.getDimension(R.styleable.SlidingTabLayout_tl_underline_height, DensityUtils.dp2px(context, 0));
        underlineGravity = a.getInt(R.styleable.SlidingTabLayout_tl_underline_gravity, Gravity.BOTTOM);
        dividerColor = a.getColor(R.styleable.SlidingTabLayout_tl_divider_color, Color.parseColor("#ffffff"));
        dividerWidth = a.getDimension(R.styleable.SlidingTabLayout_tl_divider_width, DensityUtils.dp2px(context, 0));
        dividerPadding = a.getDimension(R.styleable.SlidingTabLayout_tl_divider_padding, DensityUtils.dp2px(context, 12));

        // Text sizes come from configuration, or fixed 23 and 24 when olderVersion is set; any
        // exception while reading falls back to 16 and 20.
        try {
            if (ReaderApplication.getInstace().olderVersion){
                textSize = 23;
            }else{
                textSize = ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_home_news_colomn_text_size;
            }
            if (ReaderApplication.getInstace().olderVersion){
                textSizeSelected = 24;
            }else{
                textSizeSelected = ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_home_news_colomn_selected_text_size;
            }
        }catch (Exception e){
            textSize = 16;
            textSizeSelected = 20;
            e.printStackTrace();
        }
        textSelectColor = a.getColor(R.styleable.SlidingTabLayout_tl_textSelectColor, Color.parseColor("#ffffff"));
        textUnselectColor = a.getColor(R.styleable.SlidingTabLayout_tl_textUnselectColor, Color.parseColor("#AAffffff"));
        // Default bold mode is 2 (always bold) when isAllTextBold is "0", else 0; an XML value
        // overrides either.
        if (ReaderApplication.getInstace().configBean.OverallSetting.isAllTextBold.equals("0")){
            textBold = a.getInt(R.styleable.SlidingTabLayout_tl_textBold, 2);
        }else{
            textBold = a.getInt(R.styleable.SlidingTabLayout_tl_textBold, 0);
        }

        textAllCaps = a.getBoolean(R.styleable.SlidingTabLayout_tl_textAllCaps, false);
        tabSpaceEqual = a.getBoolean(R.styleable.SlidingTabLayout_tl_tab_space_equal, false);
        tabWidth = a.getDimension(R.styleable.SlidingTabLayout_tl_tab_width, DensityUtils.dp2px(context, -1));
        // Default padding is 0 when tabs share space or have a fixed width, otherwise 8dp;
        // tabWidth is read first so this check can see it.
        tabPadding = a.getDimension(R.styleable.SlidingTabLayout_tl_tab_padding, (tabSpaceEqual || tabWidth > 0) ? DensityUtils.dp2px(context, 0) : DensityUtils.dp2px(context, 8));
        // Returns the TypedArray to the system pool; it must not be read afterwards.
        a.recycle();
    }
}
