/*
 * Shows a two-column grid of short-video items for one column. A NewsListPresenter feeds it
 * through the ColumnView callbacks below: getNewData for first pages, getNextData for next pages
 * and setHasMoretData for paging cursors. initView wires the list, pull-to-refresh, load-more and
 * item clicks. The cursors stored by setHasMoretData are sent back on the next loadMore, and a
 * refresh resets them. Columns whose access check fails show a restriction panel that can start a
 * login instead of loading. When built with a toolbar and scroll-hiding enabled, vertical drags
 * slide the toolbar and zoom layout, and the shared ReaderApplication isZoom flag records the
 * state; onFragmentResume and onFragmentPause read it to shift the list by the toolbar height.
 */
package com.galvovex.qujing.smallVideo.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.base.NewsListFragment;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.home.model.NewsListRequest;
import com.galvovex.qujing.smallVideo.SmallVideoActivity;
import com.galvovex.qujing.smallVideo.SmallVideoListPlayerActivity;
import com.galvovex.qujing.smallVideo.adapter.SmallVideoAdapter;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.StatisticsManager;
import com.galvovex.qujing.widget.FooterView;
import com.galvovex.qujing.widget.GridSpacingItemDecoration;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import analytics.BeanHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import account3.UserSession;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.gray.DeviceCheck;
import app.gray.Logger2;

import app.view.contract.ColumnView;

import app.crypto.NewsListPresenter;

import login.OneKeyLoginHelper;

public class SmallVideoFragment extends NewsListFragment implements ColumnView {
    LinearLayout extraLayout;
    LinearLayout zoomLayout;
    View spacerView;
    /**
     * These views are handed in by the toolbar constructor and stay null when the fragment is
     * built another way; the paths that move them check toolbar for null first.
     */
    Toolbar toolbar;
    View headerView;
    /**
     * Y of the latest ACTION_MOVE, in view pixels.
     */
    int touchY;
    @BindView(R.id.recycler)
    XRecyclerView recycler;
    NewsListPresenter presenter;
    SmallVideoAdapter adapter;
    /**
     * True while the list has been scrolled forward by the 46dp toolbar height in onFragmentResume
     * or onFragmentPause, so that shift is applied once and undone once.
     */
    boolean hasAutoScrolled = false;
    @BindView(R.id.no_data)
    LinearLayout no_data;
    ValueAnimator valueAnimator;
    View statusBarView;
    /**
     * Set only by the SmallVideoActivity constructor; getNewData writes the screen title through
     * it.
     */
    SmallVideoActivity parentActivity;

    /**
     * Slides the toolbar and zoomLayout by drag direction. If end is below lastEnd (the finger
     * moved up), they are hidden at -46dp; otherwise they are shown at 0. For example, lastEnd 400
     * and end 370 give -30, so both slide to -46dp and isZoom becomes true. A second upward drag
     * leaves the toolbar alone but rebuilds the zoomLayout slide toward the same target.
     */
    private void animateToolbar(int duration, int end, int lastEnd) {
        if (toolbar == null) {
            return;
        }
        new StringBuilder().append(end).append("<==========>").append(lastEnd);
        // Running slides are cancelled first so that a new slide starts from the current
        // translationY and does not fight a half-finished one. The toolbar slide is cancelled only
        // when a new one replaces it below.
        if (toolbarSlideAnimator != null && toolbarSlideAnimator.isRunning()
                && (end - lastEnd < 0) != ReaderApplication.getInstace().isZoom) {
            toolbarSlideAnimator.cancel();
        }
        if (layoutSlideAnimator != null && layoutSlideAnimator.isRunning()) {
            layoutSlideAnimator.cancel();

        }
        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }
        // The toolbar slide is only created when isZoom is about to change state. Otherwise
        // toolbarSlideAnimator keeps its last instance and is not started again.
        if (end - lastEnd < 0) {
            if (!ReaderApplication.getInstace().isZoom) {
                // The slide starts from the current translationY, so an interrupted slide
                // continues from where it stopped instead of jumping.
                toolbarSlideAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", new float[]{toolbar.getTranslationY(), -DensityUtils.dip2px(context, 46.0F)});
                ViewGroup.LayoutParams lp = spacerView.getLayoutParams();
                // Once the toolbar is hidden, the status bar view is shown, and on devices
                // DeviceCheck accepts, the status bar switches to light mode; onAnimationEnd also
                // runs after cancel, so a replaced slide still applies this.
                toolbarSlideAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        statusBarView.setVisibility(View.VISIBLE);
                        if (DeviceCheck.isSupported()) {
                            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        }
                    }
                });
            }
        } else {
            ViewGroup.LayoutParams lp = spacerView.getLayoutParams();
            if (ReaderApplication.getInstace().isZoom) {
                // The shown position is translationY 0; on end the status bar view is hidden and
                // the layout-stable flag replaces the light status bar flag.
                toolbarSlideAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", new float[]{toolbar.getTranslationY(), 0});
                toolbarSlideAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        statusBarView.setVisibility(View.GONE);
                        if (DeviceCheck.isSupported()) {
                            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        }
                    }
                });
            }
        }
        // Starts the toolbar slide only on a state change, so repeated moves in the same direction
        // do not restart it.
        if (toolbarSlideAnimator != null && (end - lastEnd < 0) != ReaderApplication.getInstace().isZoom) {
            toolbarSlideAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
            toolbarSlideAnimator.start();
            toolbarSlideAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
        }

        // isZoom is updated before the slide runs, so the next move already sees the new state;
        // the zoomLayout slide is rebuilt and started on every call whatever the state.
        if (end - lastEnd < 0) {
            ReaderApplication.getInstace().isZoom = true;
            layoutSlideAnimator = ObjectAnimator.ofFloat(zoomLayout, "translationY", new float[]{zoomLayout.getTranslationY(), -DensityUtils.dip2px(context, 46.0F)});
        } else {
            layoutSlideAnimator = ObjectAnimator.ofFloat(zoomLayout, "translationY", new float[]{zoomLayout.getTranslationY(), 0});
            ReaderApplication.getInstace().isZoom = false;
        }
        if (layoutSlideAnimator != null) {
            layoutSlideAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
            layoutSlideAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            layoutSlideAnimator.start();
        }
    }

    /**
     * Requests the next page with the cursors last stored by setHasMoretData; rowNumber holds -1
     * until setHasMoretData or a refresh sets it.
     */
    private void loadMoreData() {
        presenter.loadMore(true, lastFileId, rowNumber, lastRowOffset, pageCursor);
    }

    /** 栏目是否被限制 **/
    private void showRestrictError(boolean isShow) {
        // Showing picks the message by state: hint2 when the user is logged in but the access
        // check held in firstLoad failed, so logging in would not help; hint in every other case.
        // The click listener is attached only when the panel goes from hidden to visible.
        if (isShow) {
            boolean logged = UserSession.loggedIn;
            int msgId;
            if (!firstLoad && logged) {
                msgId = R.string.column_restrict_hint2;
            } else {
                msgId = R.string.column_restrict_hint;
            }
            restrict_error_tv.setText(getResources().getString(msgId));
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The click reads firstLoad and login state at click time: it does nothing
                        // when logged in but not allowed, only hides the panel if data is already
                        // loaded, reloads when an account exists, and otherwise starts the one-key
                        // login with isdetail set.
                        if (!firstLoad && UserSession.loggedIn) {
                            return;
                        }
                        if (UserSession.loggedIn) {
                            if (dataList != null && dataList.size() > 0) {
                                showRestrictError(false);
                                return;
                            }
                        }
                        if (UserSession.loggedIn && loadAccount() != null) {
                            showRestrictError(false);
                            presenter.start();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isdetail", true);

                            // Nothing here waits for the login; onFragmentResume repeats the
                            // access check and the load when the fragment is shown again.
                            new OneKeyLoginHelper(activity, context, bundle);
                        }
                    }
                });
            }
        } else {
            if (layout_column_restrict_error.getVisibility() != View.GONE) {
                layout_column_restrict_error.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showError(String message) {

    }

    @Override
    protected void initArguments(Bundle bundle) {
        // column.toString() below throws on null, so the bundle must carry a Column under
        // "column"; isHomeScroll defaults to false.
        column = (Column) bundle.getSerializable("column");
        isHomeScroll = bundle.getBoolean("isHomeScroll", false);
        new StringBuilder().append("==========>").append(column.toString());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.small_video_fragment;
    }

    @Override
    protected void initView() {
        // Registered once here and removed in onDestroy, so olderVersionSwitch receives
        // FlagHolder10 events while the fragment exists.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The cached list snapshot is cleared on each view creation, so the first getNewData after
        // it always triggers the notify in the comparison step.
        prefs.putString("small_video_list" + column.columnId, "");
        // The presenter reports back to this fragment through the ColumnView callbacks.
        NewsListRequest request = new NewsListRequest();
        request.context = context;
        request.listener = this;
        request.column = column;
        presenter = new NewsListPresenter(request);

        if (column != null) {
            // firstLoad holds whether the column's access type and allowed user groups pass for
            // the current user; it decides between loading and the restriction panel here and in
            // onFragmentResume.
            firstLoad = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
        }

        if (firstLoad) {
            // The first page is requested only when the parent fragment is visible; otherwise
            // onFragmentResume starts it later.
            if (isFragmentVisible(getParentFragment())) {
                presenter.start();
            }
        } else {
            showRestrictError(true);
        }

        // The adapter is given dataList itself, which is why the callbacks below change that list
        // in place instead of replacing it.
        adapter = new SmallVideoAdapter(getContext(), dataList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        // The grid gap comes from config in dp and is converted to pixels for both spacing values;
        // zero or less means no decoration.
        if (application.configBean.FenceSetting.small_video_list_split_number > 0) {
            recycler.addItemDecoration(new GridSpacingItemDecoration(DensityUtils.dip2px(context, application.configBean.FenceSetting.small_video_list_split_number), DensityUtils.dip2px(context, application.configBean.FenceSetting.small_video_list_split_number)));
        }
        recycler.setLayoutManager(gridLayoutManager);
        recycler.setAdapter(adapter);
        FooterView footerView = new FooterView(context);
        footerView.setTextView("查看更多新闻");
        footerView.applyTheme(dialogColor, application.isDarkMode);
        recycler.setRefreshTheme(dialogColor, application.isDarkMode);
        recycler.setFootView(footerView);
        // Scroll-hiding applies only to home-scroll fragments with isScroll set in config.
        if (isHomeScroll && application.configBean.FenceSetting.isScroll) {
            // Drag-to-hide is active only in toolbarMode 0, with the toolbar header enabled and a
            // toolbar supplied; the padding below reserves 40dp plus the home toolbar and status
            // bar heights so the first row starts below the header.
            if (toolbarMode == 0
                    && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")
                    && toolbar != null) {
                // 初始重置回顶部位置（标题栏完全显示状态）
                recycler.setPadding(0, DensityUtils.dip2px(context, 40.0F) + ReaderApplication.getInstace().homeToolbarTopHeight + application.staBarHeight, 0, 0);
                // The listener only watches drags and returns false, so the RecyclerView still
                // receives every event and scrolls as usual.
                recycler.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        float y = event.getY();
                        float translationY = toolbar.getTranslationY();
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                // A new gesture resets lastY to the touch-down point; lastX is not
                                // reset here and keeps the value from the last move.
                                downY = (int) event.getY();
                                downX = (int) event.getX();
                                lastTouchY = downY;
                                lastY = downY;
                                break;
                            case MotionEvent.ACTION_MOVE:
                                touchY = (int) event.getY();
                                touchX = (int) event.getX();
                                int deltaX = Math.abs(touchX - lastX);
                                // A move counts as vertical when X changed under 20px and Y over
                                // 20px since the last move event; for example, lastY 400 to touchY
                                // 370 with little sideways motion calls animateToolbar with a -30
                                // difference and hides the toolbar.
                                if (deltaX < 20 && Math.abs(touchY - lastY) > 20) {
                                    animateToolbar(0, touchY, lastY);
                                }
                                lastTouchY = y;
                                // lastY advances on every move, even short ones, so the 20px
                                // threshold is measured per event; a slow drag moving under 20px
                                // per event never triggers a slide.
                                lastY = touchY;
                                lastX = touchX;
                                break;
                        }
                        return false;
                    }
                });
            } else {
                // 初始重置回顶部位置（标题栏完全显示状态）
                recycler.setPadding(0, DensityUtils.dip2px(context, 46.0F) + application.staBarHeight, 0, 0);
            }
        }
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // isAtTop is refreshed only when the scroll state changes; onFragmentResume and
                // onFragmentPause use it to decide the 46dp shift.
                boolean canScrollUp = recyclerView.canScrollVertically(-1);
                isAtTop = !canScrollUp;
                new StringBuilder().append("-------> ???").append(canScrollUp);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                new StringBuilder().append("-------> ???").append(dy);
            }
        });
        no_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the empty view restarts from the first page: all four cursors,
                // pageCursor included, go to zero before loadLatest.
                pageCursor = 0;
                isRefreshing = true;
                isLoadingMore = false;
                lastFileId = 0;
                rowNumber = 0;
                lastRowOffset = 0;
                presenter.loadLatest(false);
            }
        });
        adapter.setOnItemClickListener(new SmallVideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(context, SmallVideoListPlayerActivity.class);
                // The whole list is stored in prefs under small_video_dataMapList before the
                // player starts; the bundle carries the tapped position, its fileID as aid, and
                // the current paging cursors.
                prefs.putObject("small_video_dataMapList", dataList);
                ArrayList<HashMap<String, String>> dataMapList = (ArrayList<HashMap<String, String>>) prefs.getObject("small_video_dataMapList");
                Bundle bundle = new Bundle();
                bundle.putSerializable("Column", column);
                bundle.putBoolean("isSmallVideo", true);
                bundle.putInt("currentPostion", position);
                bundle.putString("aid", dataList.get(position).get("fileID"));
                bundle.putString("columnID", dataList.get(position).get("columnID"));
                bundle.putSerializable("currentColumn", column);
                bundle.putInt("lastFileID", lastFileId);
                bundle.putInt("rowNumber", rowNumber);
                intent.putExtras(bundle);
                startActivity(intent);
                // Tracking sends an empty string when the item has no title.
                StatisticsManager.getInstance().noopTrackFive("" + dataList.get(position).get("columnID"), "" + column.getColumnId(), column.getColumnName(),
                        (dataList.get(position).get("title") != null) ? dataList.get(position).get("title") : "", application.theParentColumnName);
            }
        });
        recycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh resets the file and row cursors but keeps pageCursor, unlike the
                // empty-view tap.
                isRefreshing = true;
                isLoadingMore = false;
                lastFileId = 0;
                rowNumber = 0;
                lastRowOffset = 0;
                presenter.loadLatest(false);
            }

            @Override
            public void onLoadMore() {
                Logger2.info("NewsColumnRvListFragment", "onLoadMore====");
                // Load-more sets isLoadingMore and clears isRefreshing before using the stored
                // cursors.
                isRefreshing = false;
                isLoadingMore = true;
                loadMoreData();
            }

        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public void setSubColumn(NewColumn column, ArrayList<NewColumn> navigateList) {

    }

    @Override
    public void showCloseApp() {

    }

    @Override
    public void showTenantExpireDialog(String message) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showTenantExpireDialog(message);
        }
    }

    @Override
    public void setHasMoretData(boolean hasMoreData, int lastFileId, int rowNumber, int lastRowOffset, int pageCursor) {
        // Cursors are stored only while the fragment is attached and has a context, so late
        // callbacks after removal are dropped; the footer shows while more data is expected.
        if (activity != null && !isRemoving() && !isDetached() && context != null) {
            hasError = hasMoreData;
            this.lastFileId = lastFileId;
            this.rowNumber = rowNumber;
            this.lastRowOffset = lastRowOffset;
            this.pageCursor = pageCursor;
            showLoadingFooter(hasMoreData);
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void getNewData(int size, ArrayList<HashMap<String, String>> dataMapList, boolean cluster, boolean focus, boolean navigation) {
        // Results are ignored when the views are unbound, the list is null or the fragment is
        // leaving.
        if (no_data == null || dataMapList == null || activity == null || isRemoving() || isDetached() || context == null) {
            return;
        }
        Logger2.info("NewsColumnRvListFragment", "getNewData====" + new Date(System.currentTimeMillis()).toString());
        if (dataMapList.size() > 0) {
            // pendingReload marks that a non-empty page has arrived, so onFragmentResume stops
            // restarting the presenter for unrestricted columns; an empty page leaves it
            // unchanged.
            pendingReload = true;
            no_data.setVisibility(View.GONE);
            isRefreshing = false;
            // Contents are swapped in place so the list the adapter was given stays the same
            // object.
            dataList.clear();
            dataList.addAll(dataMapList);
            try {
                String originName = dataMapList.get(0).get("originColumnName");
                // The title comes from the first item's originColumnName only while the parent's
                // title is still empty; any failure is printed and the list update goes on.
                if (parentActivity != null && StringUtils.isEmpty(parentActivity.tv_title.getText().toString())) {
                    ((BaseActivity) (parentActivity)).tv_title.setText(originName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            no_data.setVisibility(View.VISIBLE);
            Logger2.debug("========", "dataLists的长度：" + dataMapList.size());
            dataList.clear();
            dataList.addAll(dataMapList);
            if (parentActivity != null) {
                ((BaseActivity) (parentActivity)).tv_title.setText("小视频");
            }
        }
        String local_content = prefs.getString("small_video_list" + column.columnId);
        // A notify happens when there is no earlier snapshot or it differs from the new one,
        // compared by HashMap toString.
        if (StringUtils.isEmpty(local_content) || !local_content.equals(dataMapList.toString())) {
            adapter.notifyDataSetChanged();
        }
        // The new snapshot and a millisecond timestamp are saved per columnId; refreshComplete
        // stops the pull-to-refresh indicator.
        prefs.putString("small_video_list" + column.columnId, dataMapList.toString());
        String key = "key_news_column_update_time_" + column.columnId;
        prefs.putString(key, "" + System.currentTimeMillis());
        if (recycler != null) {
            Logger2.debug("zzz", "key_news_column_update_time_");
            recycler.refreshComplete();
        }
        Logger2.info("NewsColumnRvListFragment", "getNewData====");
    }

    @Override
    public void startLoadNetData(boolean commentVisible, boolean force) {

    }

    @Override
    public void getCurrentColumn(NewColumn column) {

    }

    @Override
    public void getNextData(int size, ArrayList<HashMap<String, String>> dataMapList) {
        if (activity == null || isRemoving() || isDetached() || context == null) {
            return;
        }
        // dataMapList must be non-null here. Only the items StringUtils.filterNewItems returns for
        // the current rowNumber are appended, and the adapter is notified only when there are any.
        if (dataMapList.size() > 0) {
            Logger2.warn(className, className + "-getNextData-" + dataMapList.size());
            try {
                ArrayList<HashMap<String, String>> newItems = StringUtils.filterNewItems(dataList, dataMapList, rowNumber);
                if (newItems.size() > 0) {
                    dataList.addAll(newItems);
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (dataList.size() == 0) {
            recycler.setVisibility(View.GONE);
        }
        if (this.recycler != null) {
            this.recycler.loadMoreComplete();
        }
        if (this.recycler != null && !isDetached() && isAdded() && !isRemoving()) {
            // An empty page marks the end of the list; any non-empty page turns load-more back on.
            this.recycler.setNoMore(!(dataMapList.size() > 0));
        }
    }

    /**
     * Runs on the main thread for FlagHolder10 events and redraws every item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void olderVersionSwitch(BeanHolder.FlagHolder10 event) {
        boolean olderVersion = application.olderVersion;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Public no-argument constructor, which the framework needs to re-create the fragment; the
     * views and parentActivity then stay null.
     */
    public SmallVideoFragment() {
    }

    /**
     * Views are stored only when toolbar is non-null; with a null toolbar none are kept and
     * toolbarMode stays 0.
     */
    public SmallVideoFragment(Toolbar toolbar, LinearLayout zoomLayout, final View spacerView, LinearLayout extraLayout,
                              View headerView, int toolbarMode, View statusBarView) {
        if (toolbar != null) {
            this.extraLayout = extraLayout;
            this.zoomLayout = zoomLayout;
            this.spacerView = spacerView;
            this.toolbar = toolbar;
            this.headerView = headerView;
            this.toolbarMode = toolbarMode;
            this.statusBarView = statusBarView;
        }
    }

    public SmallVideoFragment(SmallVideoActivity activity) {
        parentActivity = activity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again re-runs the resume logic: access check, load and toolbar shift.
        if (!hidden) {
            onFragmentResume();
        }
    }

    @Override
    protected void onFragmentResume() {
        // Restricted columns (accessType not 0) repeat the access check. Allowed and logged in
        // hides the panel and loads if the list is empty and the parent is visible; every other
        // case shows the panel.
        if (column != null && column.accessType != 0) {
            firstLoad = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
            if (firstLoad) {
                if (UserSession.loggedIn) {
                    showRestrictError(false);
                    if (dataList == null || dataList.size() <= 0) {
                        if (isFragmentVisible(getParentFragment())) {
                            presenter.start();
                        }
                    }
                } else {
                    showRestrictError(true);
                }
            } else {
                showRestrictError(true);
            }
        } else if (isFragmentVisible(getParentFragment())) {
            // Unrestricted columns restart the presenter on each resume until a non-empty first
            // page has arrived.
            if (!pendingReload) {
                presenter.start();
            }
        }
        if (isHomeScroll) {
            if (toolbar != null) {
                if (toolbarMode == 0) {
                    if (application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        // At the top with the toolbar hidden, the list scrolls forward by 46dp and
                        // hasAutoScrolled is set. At the top with the toolbar shown again after
                        // such a shift, it scrolls back and the flag clears. So each shift is
                        // applied once and undone once.
                        if (isAtTop && ReaderApplication.getInstace().isZoom && !hasAutoScrolled) {
                            recycler.scrollBy(0, DensityUtils.dip2px(context, 46.0F));
                            hasAutoScrolled = true;
                        } else if (isAtTop && !ReaderApplication.getInstace().isZoom && hasAutoScrolled) {
                            recycler.scrollBy(0, -DensityUtils.dip2px(context, 46.0F));
                            Logger2.warn(className, isAtTop + "-onUserInvisible之行到此-" + ReaderApplication.getInstace().isZoom);
                            hasAutoScrolled = false;
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onFragmentPause() {
        // Pausing applies only the forward 46dp shift under the same conditions; the reverse
        // happens on a later resume.
        if (toolbar != null) {
            if (toolbarMode == 0) {
                if (application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                    if (isAtTop && ReaderApplication.getInstace().isZoom && !hasAutoScrolled) {
                        recycler.scrollBy(0, DensityUtils.dip2px(context, 46.0F));
                        hasAutoScrolled = true;
                    }
                }
            }
        }
    }


    /**
     * Paging cursors are set by setHasMoretData and sent back on loadMore; a refresh resets the
     * file, row and offset cursors to 0, and the empty-view tap also resets pageCursor.
     */
    int pageCursor = 0;
    public ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
    private int lastFileId = 0;
    private int rowNumber = -1;
    private int lastRowOffset = 0;
    public boolean isHomeScroll = false;
    public Column column = null;
    int downY;
    int downX;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    /**
     * toolbarMode 0 enables drag-to-hide and the resume shift; only the toolbar constructor sets
     * it.
     */
    int toolbarMode = 0;
    ObjectAnimator toolbarSlideAnimator = null;
    ObjectAnimator layoutSlideAnimator = null;

    private float scrollOffset = 0;
    private float lastTouchY = 0;
    int lastY = 0;
    int lastX = 0;
    int touchX;
    /**
     * isAtTop starts true so the first resume can shift the list before any scroll has happened.
     */
    boolean isAtTop = true;
}
