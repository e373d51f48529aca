/*
 * Lists groups of columns taken from the "column" argument, removing hidden entries, and reloads
 * them through SunColumnsPresenter2 on pull-to-refresh or a tap on the error layout, with results
 * returned through getSunColumnsX. When home scrolling is enabled and the config allows it, the
 * list is padded under a shared toolbar, and vertical drags slide that toolbar and a top layout in
 * or out. The collapsed state is stored in ReaderApplication.isZoom, so it is shared with whatever
 * else reads that flag. Scroll callbacks keep isListAtTop current, and onFragmentResume reads it
 * to line the list up with a collapsed toolbar.
 */
package com.galvovex.qujing.tvcast.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.ReaderFragment;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.welcome.beans.ColumnClassifyResponse;
import com.galvovex.qujing.widget.ListViewOfNews;
import com.galvovex.qujing.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import app.view.contract.ColumnChangeListener;
import app.crypto.SunColumnsPresenter2;
import app.ui.adapter2.TvCastColumnAdapter;
import app.gray.DeviceCheck;

public class TvCastFragment extends ReaderFragment implements ColumnChangeListener, ListViewOfNews.OnRefreshListener, ListViewOfNews.OnGetBottomListener {
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.loading_layout)
    LinearLayout loading_layout;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    /**
     * Deserialized argument. Its column id and group list are read once, in initArguments.
     */
    private ColumnClassifyResponse column;
    @BindView(R.id.listView)
    ListViewOfNews listView;

    /**
     * True when the first row sits at the top edge of the padded list. The scroll listener writes
     * it and onFragmentResume reads it.
     */
    boolean isListAtTop = true;
    boolean isHomeScroll;

    /**
     * The adapter gets this same list object. The filtering steps clear it and refill it in place,
     * and getSunColumnsX replaces it with a freshly parsed list.
     */
    private List<ColumnClassifyResponse.ColumnsBean> columns = new ArrayList<>();
    private TvCastColumnAdapter adapter;
    /**
     * Stays -1 when no "column" argument was given. onRefresh then ends at once, and the
     * error-layout tap does nothing.
     */
    private int columnId = -1;
    private SunColumnsPresenter2 presenter;

    private float startTouchY = 0;
    private float prevTouchY = 0;
    int lastTouchY = 0;
    int lastTouchX = 0;

    /**
     * Touch coordinates from the current drag, in pixels relative to the list.
     */
    int downY;
    int moveY;

    int downX;
    int moveX;
    int scrollMode;

    /**
     * Kept as fields so a new drag can cancel an animation that is still running before it starts
     * its own.
     */
    ObjectAnimator toolbarTranslateAnimator = null;
    ObjectAnimator bottomTranslateAnimator = null;
    ValueAnimator barAnimator;
    Toolbar toolbar;
    LinearLayout topLayout;
    View spacerView;
    LinearLayout extraLayout;
    View extraView;

    /**
     * The views are stored only when toolbar is non-null. Otherwise all of them stay null, and the
     * scroll setup and animateToolbar skip their toolbar work because they check toolbar first.
     */
    public TvCastFragment(Toolbar toolbar, LinearLayout topLayout, View spacerView, LinearLayout extraLayout, View extraView, int scrollMode,
                          View pip_hind) {
        if (toolbar != null) {
            this.extraLayout = extraLayout;
            this.topLayout = topLayout;
            this.spacerView = spacerView;
            this.toolbar = toolbar;
            this.extraView = extraView;
            this.scrollMode = scrollMode;
            this.hintView = pip_hind;
        }
    }

    View hintView;
    private boolean isRefreshing = false;

    public TvCastFragment() {
        // Empty constructor is required for Fragment subclasses
    }

    @Override
    protected void initArguments(Bundle bundle) {
        // The bundle is assumed non-null. Without the "column" key, columns keeps its empty list
        // and setupListView shows the error layout.
        if (bundle.containsKey("column")) {
            column = (ColumnClassifyResponse) bundle.getSerializable("column");
            columnId = column.getColumn().getColumnID();
            columns = column.getColumns();
            isHomeScroll = bundle.getBoolean("isHomeScroll", false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tvcast_fragment_layout;
    }

    @Override
    protected void initView() {
        // dialogColor comes from ReaderFragment and tints both the list's loading indicator and
        // the progress bar.
        listView.setLoadingColor(dialogColor);
        avloadingprogressbar.setIndicatorColor(dialogColor);
        setupListView();
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Runs only when scrolling stops on the first item. The list counts as at the top
                // only if that child's top is exactly 0.
                if (scrollState == SCROLL_STATE_IDLE && listView.getFirstVisiblePosition() == 0) {
                    View firstVisibleChild = listView.getChildAt(0);
                    if (firstVisibleChild != null && (firstVisibleChild.getTop() == 0)) {
                        isListAtTop = true;
                        new StringBuilder().append(firstVisibleChild.getTop()).append("===============>").append(isListAtTop);
                    } else {
                        isListAtTop = false;
                        new StringBuilder().append(firstVisibleChild.getTop()).append("===============>").append(isListAtTop);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                int top = getListScrollY();
                // Compares the scroll offset with the padding set below. For example, if 40 dp
                // gives 120 px, the toolbar top height is 60 and the status bar is 75, the list
                // counts as at the top only when the first row's top is exactly 255.
                if (firstVisibleItem == 0 && Math.abs(DensityUtils.dip2px(context, 40.0F) + ReaderApplication.getInstace().homeToolbarTopHeight + application.staBarHeight) == Math.abs(top)) {
                    isListAtTop = true;
                } else {
                    isListAtTop = false;
                }

            }
        });


        // The padded, collapsible layout needs three things: the isHomeScroll argument, scroll
        // enabled in the fence setting, and (next check) a toolbar in scroll mode 0 with the
        // header flag set to "1".
        if (isHomeScroll && application.configBean.FenceSetting.isScroll) {
            if (toolbar != null && scrollMode == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                // Pushes the first row below the status bar, the toolbar top area and a 40 dp
                // strip, so that at rest nothing sits under them.
                listView.setPadding(0, DensityUtils.dip2px(context, 40.0F) + ReaderApplication.getInstace().homeToolbarTopHeight + application.staBarHeight, 0, 0);
                listView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        float y = event.getY();
                        float translationY = toolbar.getTranslationY();
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                downY = (int) event.getY();
                                downX = (int) event.getX();
                                prevTouchY = downY;
                                lastTouchY = downY;
                                break;
                            case MotionEvent.ACTION_MOVE:
                                moveY = (int) event.getY();
                                moveX = (int) event.getX();
                                new StringBuilder().append(lastTouchY).append("Action_up").append(moveY).append("<==========>").append(moveY - lastTouchY);
                                // The toolbar reacts only when there are more than three groups,
                                // and only to a mostly vertical step between two move events. For
                                // example, lastTouchY 500 to moveY 470 with X changing by 5 is an
                                // upward step of 30 px, which passes both 20 px tests and
                                // collapses the bar.
                                if (columns.size() > 3) {
                                    if (Math.abs(moveX - lastTouchX) < 20) {
                                        if (Math.abs(moveY - lastTouchY) > 20) {
                                            animateToolbar(0, moveY, lastTouchY);
                                        }
                                    }
                                }
                                prevTouchY = y;
                                // Each move is compared with the previous move, not with the down
                                // point, so a slow drag whose steps stay at 20 px or less never
                                // triggers the animation.
                                lastTouchY = moveY;
                                lastTouchX = moveX;
                                break;
                        }
                        // Returning false leaves the event to the list, so it still scrolls
                        // normally.
                        return false;
                    }
                });
            } else {
                // Without the collapsible toolbar, the list only clears the status bar plus a
                // fixed 46 dp.
                listView.setPadding(0, DensityUtils.dip2px(context, 46.0F) + application.staBarHeight, 0, 0);
            }
        }
    }

    // Slides the toolbar and top layout out when the finger moves up, back in when it moves down.
    private void animateToolbar(int translationY, int move, int lastTouchY) {
        if (toolbar != null) {
            new StringBuilder().append(move).append("<==========>").append(lastTouchY);
            // A running toolbar animation is cancelled only when this drag would change the
            // collapsed state. An upward move while not zoomed, or a downward move while zoomed,
            // cancels it.
            if (toolbarTranslateAnimator != null && toolbarTranslateAnimator.isRunning()
                    && (move - lastTouchY < 0) != ReaderApplication.getInstace().isZoom) {
                toolbarTranslateAnimator.cancel();
            }
            if (bottomTranslateAnimator != null && bottomTranslateAnimator.isRunning()) {
                bottomTranslateAnimator.cancel();
            }
            if (barAnimator != null && barAnimator.isRunning()) {
                barAnimator.cancel();
            }
            // A negative difference means the finger moved up, which collapses the toolbar.
            if (move - lastTouchY < 0) {
                if (!ReaderApplication.getInstace().isZoom) {
                    // Slides the toolbar up by 46 dp from wherever it is now. When the animation
                    // ends, the hint view appears and, from Android M on, the status bar switches
                    // to light mode.
                    toolbarTranslateAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), -DensityUtils.dip2px(context, 46.0F));
                    ViewGroup.LayoutParams layoutParams = spacerView.getLayoutParams();
                    toolbarTranslateAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            hintView.setVisibility(View.VISIBLE);
                            if (DeviceCheck.isAtLeastM()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                            }
                        }
                    });
                }
            } else {
                ViewGroup.LayoutParams layoutParams = spacerView.getLayoutParams();
                if (ReaderApplication.getInstace().isZoom) {
                    // Expanding returns the toolbar to translation 0. When that ends, the hint is
                    // hidden and the system UI flags are reset to LAYOUT_STABLE.
                    toolbarTranslateAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), 0);
                    toolbarTranslateAnimator.addListener(new AnimatorListenerAdapter() {

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            hintView.setVisibility(View.GONE);
                            if (DeviceCheck.isSupported()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                            }
                        }
                    });
                }
            }
            // Uses the same test as the cancel step, so a drag in the direction the bar already
            // faces does not start the toolbar animator again.
            if (toolbarTranslateAnimator != null && (move - lastTouchY < 0) != ReaderApplication.getInstace().isZoom) {
                toolbarTranslateAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                toolbarTranslateAnimator.start();
                toolbarTranslateAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(),
                        android.R.interpolator.linear));
            }

            // isZoom is updated only after the checks above, so those checks compare against the
            // state from before this drag.
            if (move - lastTouchY < 0) {
                ReaderApplication.getInstace().isZoom = true;

                // The top layout animates on every qualifying move, from its current offset to -46
                // dp or 0. A move that repeats the current state therefore animates to the offset
                // it already has.
                bottomTranslateAnimator = ObjectAnimator.ofFloat(topLayout, "translationY", topLayout.getTranslationY(),
                        -DensityUtils.dip2px(context, 46.0F)
                );
            } else {
                bottomTranslateAnimator = ObjectAnimator.ofFloat(topLayout, "translationY", topLayout.getTranslationY(), 0
                );
                ReaderApplication.getInstace().isZoom = false;
            }
            if (bottomTranslateAnimator != null) {
                bottomTranslateAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                bottomTranslateAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(),
                        android.R.interpolator.linear));
                bottomTranslateAnimator.start();
            }
        }
    }


    /**
     * Groups whose style equals one of the two listed strings are kept whenever their sub-list
     * exists, even if it is empty. Any other group needs a non-empty sub-list.
     */
    private void setupListView() {
        List<ColumnClassifyResponse.ColumnsBean> list = new ArrayList<>();
        for (int i = 0; i < columns.size(); i++) {
            if (columns.get(i).getColumnStyle().equals("电视")
                    || columns.get(i).getColumnStyle().equals("广播")) {
                // Hidden sub-columns (isHide not 0) are removed from the bean's own list. The
                // emptiness check above runs before this removal, so a group whose sub-columns are
                // all hidden is still kept with an empty list.
                if (columns.get(i).getColumns() != null) {
                    for (int j = 0; j < columns.get(i).getColumns().size(); j++) {
                        ListIterator<ColumnClassifyResponse.ColumnBean> it = columns.get(i).getColumns().listIterator();
                        while (it.hasNext()) {
                            if (it.next().getIsHide() != 0) {
                                it.remove();
                            }
                        }
                    }
                    list.add(columns.get(i));
                }
            } else {
                if (columns.get(i).getColumns() != null && columns.get(i).getColumns().size() > 0) {
                    for (int j = 0; j < columns.get(i).getColumns().size(); j++) {
                        ListIterator<ColumnClassifyResponse.ColumnBean> it = columns.get(i).getColumns().listIterator();
                        while (it.hasNext()) {
                            if (it.next().getIsHide() != 0) {
                                it.remove();
                            }
                        }
                    }
                    list.add(columns.get(i));
                }
            }
        }
        // columns is emptied and refilled from the separate list so the adapter receives the
        // filtered groups. For example, a group in one of the listed styles with an empty sub-list
        // stays, while other-style groups with an empty or null sub-list are dropped.
        columns.clear();
        columns.addAll(list);
        adapter = new TvCastColumnAdapter(context, columns, dialogColor);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setOnGetBottomListener(this);
        // An empty result goes straight to the error layout, and tapping it retries.
        if (columns.size() <= 0) {
            showError("");
        }

        layout_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries only for ids above 0, while onRefresh also accepts 0.
                if (columnId > 0) {
                    loadColumnData(columnId);

                }
            }
        });
    }

    private void loadColumnData(int columnId) {
        // Created on first use with this fragment as its callback target, and reused until
        // onDestroy.
        if (presenter == null) {
            presenter = new SunColumnsPresenter2(this);
        }
        presenter.loadColumns(columnId + "");
    }


    @Override
    protected void loadData() {
    }

    @Override
    protected void onFragmentPause() {
    }

    @Override
    protected void onFragmentResume() {
        // Repeats the conditions under which initView enabled the collapsible toolbar.
        if (isHomeScroll && toolbar != null && scrollMode == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
            if (isListAtTop && ReaderApplication.getInstace().isZoom) {
                // If the bar is collapsed while the list sits at its top, scrolling by 46 dp lines
                // the content up with the hidden toolbar. The flag is cleared so the next resume
                // does not scroll again.
                listView.scrollBy(0, DensityUtils.dip2px(context, 46.0F));
                isListAtTop = false;
            }
        }
    }


    @Override
    public void getSunColumnsX(String data) {
        // Null or empty data only stops the refresh indicator. columns keeps its previous groups,
        // and the error layout appears only if those are empty.
        if (data != null && !data.equals("")) {
            columns = ColumnClassifyResponse.objectFromData(data).getColumns();
            adapter.clearColumns();
            for (int i = 0; i < columns.size(); i++) {
                if (columns.get(i).getIsHide() != 0) {
                    // After a removal the next group moves into slot i, and i-- makes the loop
                    // check it. For example, [hidden, hidden, shown] removes index 0 twice and
                    // then keeps the shown group.
                    columns.remove(i);
                    i--;
                }
            }
            // Same group and sub-column filtering as setupListView, applied to the parsed reply.
            List<ColumnClassifyResponse.ColumnsBean> list = new ArrayList<>();
            for (int i = 0; i < columns.size(); i++) {
                if (columns.get(i).getColumnStyle().equals("电视")
                        || columns.get(i).getColumnStyle().equals("广播")) {
                    if (columns.get(i).getColumns() != null) {
                    for (int j = 0; j < columns.get(i).getColumns().size(); j++) {
                        ListIterator<ColumnClassifyResponse.ColumnBean> it = columns.get(i).getColumns().listIterator();
                        while (it.hasNext()) {
                            if (it.next().getIsHide() != 0) {
                                it.remove();
                            }
                        }
                    }
                    list.add(columns.get(i));
                    }
                } else {
                    if (columns.get(i).getColumns() != null && columns.get(i).getColumns().size() > 0) {
                        for (int j = 0; j < columns.get(i).getColumns().size(); j++) {
                            ListIterator<ColumnClassifyResponse.ColumnBean> it = columns.get(i).getColumns().listIterator();
                            while (it.hasNext()) {
                                if (it.next().getIsHide() != 0) {
                                    it.remove();
                                }
                            }
                        }
                        list.add(columns.get(i));
                    }
                }
            }
            columns.clear();
            columns.addAll(list);
            // The adapter was cleared above, before filtering, so after this call it holds only
            // the new groups.
            adapter.appendColumns(columns);
            isRefreshing = false;
            listView.finishRefresh();
        } else {
            isRefreshing = false;
            listView.finishRefresh();
        }
        // A non-empty result undoes showError by showing the list again and hiding the error
        // layout.
        if (columns.size() <= 0) {
            showError("");
        } else {
            if (listView.getVisibility() != View.VISIBLE) {
                listView.setVisibility(View.VISIBLE);
            }
            if (layout_error.getVisibility() != View.GONE) {
                layout_error.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showError(String message) {
        // The message is not displayed. Only the visibility of the four views changes, leaving the
        // error layout as the only one visible.
        avloadingprogressbar.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
        layout_error.setVisibility(View.VISIBLE);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any request in flight and drops the presenter. A later loadColumnData would
        // build a new one.
        if (presenter != null) {
            presenter.cancelRequest();
            presenter = null;
        }
    }


    @Override
    public void onGetBottom() {

    }

    @Override
    public void onRefresh() {
        // Without a column id there is nothing to reload, so the refresh indicator is closed
        // immediately.
        if (columnId < 0) {
            isRefreshing = false;
            listView.finishRefresh();
        } else {
            isRefreshing = true;
            loadColumnData(columnId);
        }
    }

    public int getListScrollY() {
        // Estimates the scroll offset as if every row had the height of the first visible child.
        // For example, position 3 with height 200 and top -50 gives 50 + 600 = 650, and with no
        // children it returns 0.
        View c = listView.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int top = c.getTop();
        return -top + firstVisiblePosition * c.getHeight();
    }
}
