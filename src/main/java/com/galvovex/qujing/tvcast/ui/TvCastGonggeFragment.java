/*
 * Shows a vertical list of column groups taken from a serialized ColumnClassifyResponse passed in
 * the arguments, after dropping hidden groups and hidden children. initArguments must fill columns
 * and columnId before initView runs filterColumns, which builds the adapter and wires refresh and
 * error-click reloads. A reload goes through SunColumnsPresenter2, which is given this fragment as
 * its listener; getSunColumnsX repeats the same filtering on the new data and swaps the adapter
 * contents. When home scrolling is enabled and shared header views were passed in, vertical drags
 * on the list slide the toolbar and bottom layout. ReaderApplication.isZoom records whether they
 * are hidden, and it is shared with anything else reading that flag.
 */
package com.galvovex.qujing.tvcast.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.ReaderFragment;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.welcome.beans.ColumnClassifyResponse;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import app.ui.adapter2.TvCastGridAdapter;
import app.view.contract.ColumnChangeListener;
import app.crypto.SunColumnsPresenter2;
import app.gray.DeviceCheck;
import app.gray.Logger2;

public class TvCastGonggeFragment extends ReaderFragment implements ColumnChangeListener {
    /**
     * Read from the arguments; together with the config scroll flag it enables the drag handling
     * in initView and the extra scroll in onFragmentResume.
     */
    boolean isHomeScroll;
    /**
     * True when the list cannot scroll further up; refreshed only on scroll state changes, and
     * cleared by onFragmentResume after its extra scroll.
     */
    boolean atTop = true;
    @BindView(R.id.loading_layout)
    LinearLayout loading_layout;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    @BindView(R.id.tv_recyclerView)
    XRecyclerView tvRecyclerView;
    /**
     * Raw coordinates of the latest down and move events, truncated to int.
     */
    int touchDownY, touchDownX, touchMoveY, touchMoveX;
    private ColumnClassifyResponse columnResponse;
    private SunColumnsPresenter2 presenter;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    private List<ColumnClassifyResponse.ColumnsBean> columns = new ArrayList<>();
    /**
     * -1 means no id was read. Refresh ends at once for any negative id, while the error click
     * reloads only for ids above 0, so an id of 0 refreshes but does not retry from the error
     * view.
     */
    private int columnId = -1;
    private float startOffset = 0;
    private float lastTouchY = 0;
    /**
     * Position of the previous move event; lastY is reset on each down, lastX is set only on
     * moves.
     */
    int lastY = 0, lastX = 0;
    TvCastGridAdapter adapter;
    Toolbar toolbar;

    LinearLayout secondLayout, bottomLayout;
    ObjectAnimator toolbarAnimator = null, bottomAnimator = null;
    private boolean refreshing = false;

    View extraView;

    /**
     * Only mode 0 turns on the toolbar drag handling.
     */
    int headerMode;
    View headerSpacer, statusBarView;
    ValueAnimator valueAnimator;

    /**
     * top is the current touch y and bottom the previous one, so span = top - bottom is negative
     * when the finger moves up. Example: previous y 300, current 270, span -30, so the toolbar and
     * bottom layout slide up 46dp and isZoom becomes true; span 0 or more slides them back to 0.
     */
    private void animateToolbar(final int dy, int top, int bottom) {
        if (null == toolbar) {
            return;
        }

        new StringBuilder().append(top).append("<==========>").append(bottom);

        // Cancels a running toolbar animation only when the gesture would flip isZoom, so a drag
        // in the same direction lets it finish.
        if (null != toolbarAnimator && toolbarAnimator.isRunning()
                && (top - bottom < 0) != ReaderApplication.getInstace().isZoom) {
            toolbarAnimator.cancel();
        }

        // The bottom animator is rebuilt on every call, so any running one is always cancelled
        // first.
        if (null != bottomAnimator && bottomAnimator.isRunning()) {
            bottomAnimator.cancel();
        }
        if (null != valueAnimator && valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }

        int span = top - bottom;

        // A new hide animation is made only when not already hidden; otherwise toolbarAnimator
        // keeps the object from an earlier call.
        if (span < 0) {
            // Dismiss
            if (!ReaderApplication.getInstace().isZoom) {
                toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), -DensityUtils.dp2px(context, 46));
                headerSpacer.getLayoutParams();

                toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Once the toolbar is off screen the status bar placeholder is shown.
                        // setSystemUiVisibility replaces the whole flag set, so only the light
                        // status bar flag remains.
                        statusBarView.setVisibility(View.VISIBLE);
                        if (DeviceCheck.isAtLeastM()) {
                            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        }
                    }
                });
            }
        } else {
            headerSpacer.getLayoutParams();


            // Mirrors the hide branch: a show animation is built only while hidden.
            if (ReaderApplication.getInstace().isZoom) {
                toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), 0);
                toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Replacing the flags with LAYOUT_STABLE also clears the light status bar
                        // flag set when hiding.
                        statusBarView.setVisibility(View.GONE);
                        if (DeviceCheck.isSupported()) {
                            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        }
                    }
                });
            }
        }
        // The toolbar animator is left from earlier calls when no new one is made; it is only
        // started here when a new one was made.
        if (null != toolbarAnimator && (top - bottom < 0) != ReaderApplication.getInstace().isZoom) {
            toolbarAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
            toolbarAnimator.start();
            toolbarAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
        }

        // isZoom is updated only after the toolbar check above, so that check compares against the
        // state before this gesture; flipping it earlier would stop the toolbar from ever
        // starting.
        if (span < 0) {
            ReaderApplication.getInstace().isZoom = true;
            // Uses the same 46dp offset as the toolbar.
            bottomAnimator = ObjectAnimator.ofFloat(bottomLayout, "translationY", bottomLayout.getTranslationY(), -DensityUtils.dp2px(context, 46));
        } else {
            bottomAnimator = ObjectAnimator.ofFloat(bottomLayout, "translationY", bottomLayout.getTranslationY(), 0);
            ReaderApplication.getInstace().isZoom = false;
        }
        if (null != bottomAnimator) {
            bottomAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
            bottomAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            bottomAnimator.start();
        }
    }

    // Drops hidden columns and hidden children; TV and radio groups are kept even when they have no children.
    private void filterColumns() {

        List<ColumnClassifyResponse.ColumnsBean> temp = new ArrayList<>();
        // Removes by index and steps i back, so the item that shifts into slot i is still checked.
        // Example: hidden items at 2 and 3; removing 2 moves the old 3 into slot 2, and i-- makes
        // the next pass look at slot 2 again.
        for (int i = 0; i < columns.size(); i++) {
            // Any non-zero isHide value counts as hidden.
            if (columns.get(i).getIsHide() != 0) {
                columns.remove(i);
                i--;
            }
        }
        // getColumnStyle() is called on each kept group, so a null style throws
        // NullPointerException here.
        for (int k = 0; k < columns.size(); k++) {
            // A TV or radio group with a null child list is kept without filtering its children.
            if (columns.get(k).getColumnStyle().equals("电视") || columns.get(k).getColumnStyle().equals("广播")) {
                // Each pass walks the whole child list with an iterator, because iterator.remove
                // keeps the walk valid while deleting; the j bound is rechecked against the
                // shrinking list.
                for (int j = 0; columns.get(k).getColumns() != null && j < columns.get(k).getColumns().size(); j++) {
                    ListIterator<ColumnClassifyResponse.ColumnBean> iterator = columns.get(k).getColumns().listIterator();
                    while (iterator.hasNext()) {
                        ColumnClassifyResponse.ColumnBean column = iterator.next();
                        if (column.getIsHide() != 0) {
                            iterator.remove();
                        }
                    }

                }
                temp.add(columns.get(k));
            } else {
                // Non-TV groups must have at least one child before filtering. A group whose
                // children are all hidden is still kept, with an empty child list.
                if (columns.get(k).getColumns() != null && columns.get(k).getColumns().size() > 0) {
                    for (int j = 0; j < columns.get(k).getColumns().size(); j++) {
                        ListIterator<ColumnClassifyResponse.ColumnBean> iterator = columns.get(k).getColumns().listIterator();
                        while (iterator.hasNext()) {
                            ColumnClassifyResponse.ColumnBean column = iterator.next();
                            if (column.getIsHide() != 0) {
                                iterator.remove();
                            }
                        }

                    }
                    temp.add(columns.get(k));
                }

            }
        }
        // The list is cleared and refilled rather than replaced, so the adapter below and the
        // response object share the same list instance.
        columns.clear();
        columns.addAll(temp);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        tvRecyclerView.setLayoutManager(layoutManager);
        adapter = new TvCastGridAdapter(context, columns, dialogColor);
        tvRecyclerView.setAdapter(adapter);
        // With nothing left, showError hides the loader and list and shows the error layout.
        if (columns.size() > 0) {
            tvRecyclerView.setVisibility(View.VISIBLE);
        } else {
            showError("");
        }
        layout_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (columnId > 0) {
                    loadColumns(columnId);
                }
            }
        });

        // Refresh ends immediately when there is no usable id; otherwise refreshing stays true
        // until getSunColumnsX calls refreshComplete.
        tvRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshing = true;
                if (columnId < 0) {
                    refreshing = false;
                    tvRecyclerView.refreshComplete();
                    return;
                }
                refreshing = true;
                loadColumns(columnId);

            }

            @Override
            public void onLoadMore() {
                Logger2.info("NewsColumnRvListFragment", "onLoadMore====");
            }
        });
    }

    /**
     * Creates the presenter once and reuses it, and passes the id as a decimal string, for example
     * 12 becomes "12". After onDestroy clears the field, a later call would create a new
     * presenter.
     */
    private void loadColumns(final int columnId) {
        if (presenter == null)
            presenter = new SunColumnsPresenter2(this);
        presenter.loadColumns("" + columnId);
    }

    public TvCastGonggeFragment() {
    }

    /**
     * The shared views are stored only when a toolbar is given; with a null toolbar they all stay
     * null, animateToolbar returns at once and no drag listener is installed.
     */
    public TvCastGonggeFragment(Toolbar toolb, LinearLayout bottom, View space, LinearLayout secondLayout, View extra, int headerMode, View statubar) {
        if (null != toolb) {
            this.secondLayout = secondLayout;
            this.bottomLayout = bottom;
            this.headerSpacer = space;
            this.toolbar = toolb;
            this.extraView = extra;
            this.headerMode = headerMode;
            this.statusBarView = statubar;

        }
    }

    @Override
    protected void initArguments(Bundle arguments) {
        // A missing bundle or a value of the wrong type is caught and printed, leaving columns as
        // the empty list and columnId at -1, so the fragment shows the error view.
        try {
            // columns is taken from the serialized response itself, so filterColumns changes that
            // object's list. isHomeScroll is read from arguments, not getArguments().
            if (this.getArguments().containsKey("column")) {
                columnResponse = (ColumnClassifyResponse) this.getArguments().getSerializable("column");
                columnId = columnResponse.getColumn().getColumnID();
                columns = columnResponse.getColumns();
                isHomeScroll=arguments.getBoolean("isHomeScroll",false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.tvcast_gongge_fragment_layout;
    }

    @Override
    protected void initView() {
        tvRecyclerView.setRefreshTheme(dialogColor, application.isDarkMode);
        avloadingprogressbar.setIndicatorColor(dialogColor);
        // Needs the bound views and the columns set by initArguments.
        filterColumns();
        tvRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                new StringBuilder().append("-------> ???").append(dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(-1) is true while content can still scroll up, that is,
                // while the list is not at the top.
                boolean notTop = recyclerView.canScrollVertically(-1);
                if (notTop) {
                    atTop = false;
                } else {
                    atTop = true;
                }

                new StringBuilder().append("-------> ???").append(notTop);
            }
        });

        // Without both flags no padding is set and no drag listener is installed.
        if (isHomeScroll && application.configBean.FenceSetting.isScroll) {
            if (toolbar != null && headerMode == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                // Top padding is 40dp plus the home toolbar height and the status bar height, so
                // the first row starts below the overlaid header.
                tvRecyclerView.setPadding(0, DensityUtils.dp2px(context, 40) + ReaderApplication.getInstace().homeToolbarTopHeight + application.staBarHeight, 0, 0);
                // Returning false leaves the event to the list, so it still scrolls normally while
                // the toolbar reacts.
                tvRecyclerView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        float y = event.getY();
                        float translationY = toolbar.getTranslationY();
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                touchDownY = (int) event.getY();
                                touchDownX = (int) event.getX();
                                // Each new gesture measures from its down point.
                                lastTouchY = touchDownY;
                                lastY = touchDownY;
                                break;
                            case MotionEvent.ACTION_MOVE:
                                touchMoveY = (int) event.getY();
                                touchMoveX = (int) event.getX();

                                float deltaY = lastTouchY - y;

                                new StringBuilder().append(lastY).append("Action_up").append(touchMoveY).append("<==========>").append(touchMoveY - lastY).toString();

                                // Mostly vertical drags of more than 20px toggle the toolbar
                                if (Math.abs(touchMoveX - lastX) < 20 && Math.abs(touchMoveY - lastY) > 20) {
                                    // lastY advances on every move, so the 20px threshold applies
                                    // between consecutive events and is not cumulative. Example: y
                                    // 300, then 310, then 325 gives steps of 10 and 15, and
                                    // neither toggles.
                                    animateToolbar(0, touchMoveY, lastY);
                                }
                                lastTouchY = y;
                                lastY = touchMoveY;
                                lastX = touchMoveX;
                                break;
                        }

                        return false;
                    }
                });
            } else {
                // Without the toolbar header, only the fixed 46dp header and the status bar are
                // reserved.
                tvRecyclerView.setPadding(0, DensityUtils.dp2px(context, 46) + application.staBarHeight, 0, 0);
            }
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onFragmentPause() {
    }

    @Override
    protected void onFragmentResume() {

        // Runs only when the header is hidden and the list sits at the top. It scrolls by the 46dp
        // toolbar offset and clears atTop so the scroll is not repeated until a scroll state
        // change reports the top again.
        if (isHomeScroll && null != toolbar && headerMode == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")&&atTop&&ReaderApplication.getInstace().isZoom) {
            tvRecyclerView.scrollBy(0, DensityUtils.dp2px(context, 46));
            atTop=false;
        }

    }

    @Override
    public void getSunColumnsX(String columnStr) {
        // An empty or null reply only ends the refresh; the old columns stay, and the size check
        // below still runs on them.
        if (columnStr == null || columnStr.equals("")) {
            refreshing = false;
            tvRecyclerView.refreshComplete();
        } else {
            ColumnClassifyResponse response = ColumnClassifyResponse.objectFromData(columnStr);
            // columns now points to the freshly parsed list rather than the one the adapter was
            // built with; the filtered contents reach the adapter through addColumns.
            columns = response.getColumns();
            adapter.clearColumns();

            // Same hidden-group and hidden-child filtering as filterColumns.
            for (int i = 0; i < columns.size(); i++) {
                if (columns.get(i).getIsHide() != 0) {
                    columns.remove(i);
                    i--;
                }
            }

            List<ColumnClassifyResponse.ColumnsBean> temp = new ArrayList<>();
            for (int k = 0; k < columns.size(); k++) {
                if (columns.get(k).getColumnStyle().equals("电视") || columns.get(k).getColumnStyle().equals("广播")) {
                    for (int j = 0; columns.get(k).getColumns() != null && j < columns.get(k).getColumns().size(); j++) {
                        ListIterator<ColumnClassifyResponse.ColumnBean> iterator = columns.get(k).getColumns().listIterator();
                        while (iterator.hasNext()) {
                            ColumnClassifyResponse.ColumnBean column = iterator.next();
                            if (column.getIsHide() != 0) {
                                iterator.remove();
                            }
                        }

                    }
                    temp.add(columns.get(k));
                } else {
                    if (columns.get(k).getColumns() != null && columns.get(k).getColumns().size() > 0) {
                        for (int j = 0; j < columns.get(k).getColumns().size(); j++) {
                            ListIterator<ColumnClassifyResponse.ColumnBean> iterator = columns.get(k).getColumns().listIterator();
                            while (iterator.hasNext()) {
                                ColumnClassifyResponse.ColumnBean column = iterator.next();
                                if (column.getIsHide() != 0) {
                                    iterator.remove();
                                }
                            }

                        }
                        temp.add(columns.get(k));
                    }

                }
            }
            columns.clear();
            columns.addAll(temp);


            adapter.addColumns(columns);
            refreshing = false;
            tvRecyclerView.refreshComplete();
        }

        // Reverses showError when data is present.
        if (columns.size() <= 0) {
            showError("");
        } else {
            if (tvRecyclerView.getVisibility() != View.VISIBLE) {
                tvRecyclerView.setVisibility(View.VISIBLE);
            }
            if (layout_error.getVisibility() != View.GONE) {
                layout_error.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.cancelRequest();
            presenter = null;
        }
    }

    @Override
    public void showError(String error) {
        avloadingprogressbar.setVisibility(View.GONE);
        tvRecyclerView.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
        layout_error.setVisibility(View.VISIBLE);
    }
}
