/*
 * Shows a pageable list of topics for one column, requests pages through TopicListPresenter and
 * sends follow and unfollow calls through PraiseRequest. initView builds the adapter around a
 * shared requestParams map that holds topicList and topicConfig. Loading starts from initView,
 * onFragmentResume, pull-to-refresh or reaching the bottom, and the presenter answers through
 * showTopicList, showTopicItem or showError. showTopicItem fills topicList in place, and
 * finishRequest then clears the request flags. EventBus events trigger a refresh after login
 * changes, scroll the list to the top and sync follow state. When the toolbar-header setting is
 * on, vertical touch moves slide the home toolbar and side container out of view or back in.
 */
package com.galvovex.qujing.topicPlus.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.base.NewsListFragment;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.creation.views.TopicSelectListActivity;
import com.galvovex.qujing.home.ui.HomeActivity;
import com.galvovex.qujing.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.qujing.topicPlus.adapter.TopicColumnListAdapter;
import com.galvovex.qujing.topicPlus.bean.TopicListBean;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

import analytics.BeanHolder;

import app.gray.DeviceCheck;
import app.gray.ImageFilters;
import app.gray.Logger2;

import app.topic.PraiseRequest;
import app.topic.TopicListPresenter;

import app.topic2.TopicFollowStateView;
import app.topic2.TopicListView;

import account3.UserSession;

import app.util3.ClickGuard;

import app.util4.ToastUtils;

import login.OneKeyLoginHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Serves as the view for both presenters, as the list callback passed to bindListView, and as the
 * adapter's follow listener, so every list and network result comes back through this instance.
 */
public class TopicPlusColumnListFragment extends NewsListFragment implements TopicListView, TopicFollowStateView, 
        NewsListFragment.ListCallback, TopicColumnListAdapter.OnTopicFollowListener {

    /**
     * The list view that holds the topic rows, the optional header and the loading footer.
     */
    @BindView(R.id.topic_list_fragment)
    ListViewOfNews topicListFragment; //列表
    @BindView(R.id.pro_newslist)
    AVLoadingIndicatorView proNewslist;
    @BindView(R.id.btn_refresh)
    Button btnRefresh;
    @BindView(R.id.layoutError)
    LinearLayout layoutError;
    @BindView(R.id.errorIv)
    ImageView errorIv;
    /**
     * Overlay shown instead of content when the column's access check fails or the user must log
     * in.
     */
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;
    @BindView(R.id.parent_layout)
    FrameLayout parent_layout;

    /**
     * Read from the "column" argument and may stay null. A null column skips the access check and
     * gives the adapter an empty column name.
     */
    public Column column = null;
    private TopicListPresenter columnPresenter;
    private PraiseRequest topicPresenter;
    /**
     * Page number returned by the presenter in showTopicList and sent back unchanged with the next
     * load-more request.
     */
    private int pageIndex = 0;
    /**
     * Never reassigned, only cleared and appended to, so the reference stored in requestParams and
     * handed to the adapter stays current.
     */
    private ArrayList<TopicListBean.ListBean> topicList = new ArrayList<>();
    /**
     * Given to the adapter under the keys "topiclist" and "topicconfig". topicConfig is replaced
     * on each response, so it has to be put into the map again.
     */
    private HashMap<String, Object> requestParams = new HashMap<>();
    private TopicListBean.ConfigBean topicConfig = null;
    private TopicColumnListAdapter adapter;
    private String userId;
    private TopicListBean topicListBean;
    private View headerView; //我的问吧头部 图。
    /**
     * Set by the login event before it refreshes, and cleared by finishRequest or by a refresh
     * that fails for lack of network. Further login events are ignored while it is true.
     */
    private boolean isRequesting = false;
    /**
     * Together with isLoadingMore, stops showLoading from showing the centre spinner during
     * pull-to-refresh or load-more.
     */
    private boolean isPullRefreshing = false;
    private boolean isLoadingMore = false;
    private boolean addTopImage = false;
    private boolean isHomeScroll = false;

    /**
     * In selection mode, tapping a topic returns its id and name to the calling activity instead
     * of opening it.
     */
    private boolean selectTopicList = false;
    private long selectTopicId;
    /**
     * Set by the one-argument constructor. initArguments then replaces it with the bundle value,
     * or 2 when the key is absent.
     */
    public int topicDetailType = 0;

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        // The key is "selectTopicID", with capital letters, and it defaults to 0 when missing.
        this.column = (Column) bundle.getSerializable("column");
        this.addTopImage = bundle.getBoolean("isAddTopImage");
        this.isHomeScroll = bundle.getBoolean("isHomeScroll", false);
        this.selectTopicList = bundle.getBoolean("selectTopicList", false);
        this.selectTopicId = bundle.getLong("selectTopicID", 0);
        this.topicDetailType = bundle.getInt("topicDetailType", 2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.topic_column_list_fragment;
    }

    /**
     * true hides the spinner and the list and shows the retry layout, turning its icon grey when
     * themeGray is 1. false shows the list again and calls showLoading, which only shows the
     * spinner when neither a pull-refresh nor a load-more is running.
     */
    public void setErrorState(boolean isError) {
        if (isError) {
            hideLoading();
            layoutError.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {
                ImageFilters.applyGrayscale(errorIv);
            }
            topicListFragment.setVisibility(View.GONE);
        } else {
            showLoading();
            layoutError.setVisibility(View.GONE);
            topicListFragment.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        bindListView(topicListFragment, this);
        proNewslist.setIndicatorColor(dialogColor);
        topicListFragment.setLoadingColor(dialogColor);
        proNewslist.setVisibility(View.VISIBLE);

        // userId stays an empty string when there is no account. Otherwise it is the numeric uid
        // turned into a string.
        userId = "";
        if (loadAccount() != null) {
            userId = loadAccount().getUid() + "";
        }

        if (addTopImage) {
            // Inflated without a parent and added before setAdapter, so it scrolls as the first
            // row of the list.
            headerView = LayoutInflater.from(context).inflate(R.layout.fragment_my_quanerio_recommend_top_image, null);
            ImageView imageView = headerView.findViewById(R.id.my_quanerio_top_img);
            if (themeData.themeGray == 1) {
                ImageFilters.applyGrayscale(imageView);
            }
            topicListFragment.addHeaderView(headerView);
        }
        // Put into the map before the adapter is built. topicConfig is still null at this point.
        requestParams.put("topiclist", topicList);
        requestParams.put("topicconfig", topicConfig);
        adapter = new TopicColumnListAdapter(column, selectTopicList, selectTopicId, activity, context, this, requestParams, column != null ? column.getColumnName() : "", topicDetailType);

        topicListFragment.setAdapter(adapter);
        if (selectTopicList) {
            // Sends the topic id as a string together with the name back to the caller, then
            // closes the activity.
            adapter.setOnTopicClickListener(new TopicColumnListAdapter.OnTopicClickListener() {
                @Override
                public void onTopicClick(int topicId, String topicName) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", "" + topicId);
                    bundle.putString("name", topicName);
                    intent.putExtras(bundle);
                    activity.setResult(18812, intent);
                    activity.finish();
                }
            });
        }
        setupScrollDetection();

        columnPresenter = new TopicListPresenter(this);
        topicPresenter = new PraiseRequest(this);
        if (column != null) {
            // Without a column, firstLoad keeps the value inherited from the base fragment.
            firstLoad = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
        }
        if (firstLoad) {
            // If the parent is not visible yet, nothing is requested here. onFragmentResume makes
            // the request later, while the list is still empty.
            if(isFragmentVisible(getParentFragment())){
                requestTopicList();
            }
        } else {
            showRestrictError(true);
        }
        topicListFragment.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // atTop is only recalculated when scrolling stops with row 0 first, and is then
                // true only if that row's top edge is exactly 0.
                if(i == SCROLL_STATE_IDLE && topicListFragment.getFirstVisiblePosition() == 0){
                    final View firstVisibleView = topicListFragment.getChildAt(0);
                    if (firstVisibleView != null && firstVisibleView.getTop() == 0) {
                        atTop = true;
                    }else  {
                        atTop = false;
                    }
                }
            }
            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Every onScroll call overwrites atTop. For example, at density 3, 40dp is 120px,
                // so with a 60px toolbar top and a 72px status bar the list counts as at its top
                // only at an offset of exactly 252.
                int scrollOffset = getScrollOffset();
                // Matches the position where the list top sits exactly at the padding set for the
                // scrolling home header: 40dp plus the home toolbar top height plus the status bar
                // height. With no item scrolled (firstVisibleItem == 0), reaching that offset marks the
                // list as at its top.
                if(firstVisibleItem == 0 && Math.abs(scrollOffset)==Math.abs(DensityUtils.dip2px(context,40)+ReaderApplication.getInstace().homeToolbarTopHeight+application.staBarHeight)){
                    atTop = true;
                }else {
                    atTop = false;
                }
            }
        });
        // Both branches leave room for the floating home header. The toolbar-header layout gets
        // 40dp plus toolbar top plus status bar and the touch-driven toolbar. Otherwise only 46dp
        // plus the status bar is reserved.
        if (application.configBean.FenceSetting.isScroll && isHomeScroll) {
            if (toolbar != null && toolbarMode == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                topicListFragment.setPadding(0, DensityUtils.dip2px(context, 40) + ReaderApplication.getInstace().homeToolbarTopHeight + application.staBarHeight, 0, 0);
                topicListFragment.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        float currentY = event.getY();
                        float currentTranslationY = toolbar.getTranslationY();
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                // Records where the press starts. lastActionY is reset so the
                                // first move is measured from the press point.
                                downY = (int) event.getY();
                                downX = (int) event.getX();
                                lastY = downY;
                                lastActionY = downY;
                                break;
                            case MotionEvent.ACTION_MOVE:
                                lastTouchY = (int) event.getY();
                                lastTouchX = (int) event.getX();
                                lastY = currentY;

                                // A move has to stay within 20px horizontally and exceed 20px
                                // vertically since the previous move event. For example, going
                                // from 500 to 470 gives -30, and toggleToolbar(0, 470, 500)
                                // collapses the toolbar. The reference point moves on every event,
                                // so slow drags made of small steps never trigger it.
                                if (Math.abs(lastTouchX - lastActionX) < 20) {
                                    if (Math.abs(lastTouchY - lastActionY) > 20) {
                                        toggleToolbar(0, lastTouchY, lastActionY);
                                    }
                                }
                                lastActionY = lastTouchY;
                                lastActionX = lastTouchX;
                                break;
                            case MotionEvent.ACTION_UP:
                                break;

                        }
                        // Returning false lets the ListView handle the same touch and scroll
                        // normally.
                        return false;
                    }
                });
            } else {
                topicListFragment.setPadding(0, DensityUtils.dip2px(context, 46) + application.staBarHeight, 0, 0);
            }
        }
    }

    /**
     * Works only when location auto-check is enabled, the parent is a NewsViewPagerFragment and
     * that parent is the home location. Scrolling up or reaching the top turns auto-check on, and
     * scrolling down or reaching the bottom turns it off.
     */
    private void setupScrollDetection() {
        if (!application.configBean.ListFunctionSetting.isAutoCheckLocationColumn) {
            return;
        }
        if (getParentFragment() == null || !(getParentFragment() instanceof NewsViewPagerFragment)) {
            return;
        }
        final NewsViewPagerFragment parentFragment = (NewsViewPagerFragment) getParentFragment();
        if (!parentFragment.isHomeLocation) {
            return;
        }

        topicListFragment.setOnDetectScrollListener(new ListViewOfNews.OnDetectScrollListener() {
            @Override
            public void onScrollUp(int vMax) {
                parentFragment.setAutoCheckLocation(true);
            }

            @Override
            public void onScrollDown(int vMax) {
                parentFragment.setAutoCheckLocation(false);
            }

            @Override
            public void onScrollToTop() {
                parentFragment.setAutoCheckLocation(true);
            }

            @Override
            public void onScrollToBottom() {
                parentFragment.setAutoCheckLocation(false);
            }
        });
    }

    private void showRestrictError(boolean show) {
        if (show) {
            // The second hint is used when the user is logged in but still fails the access check.
            // Every other case gets the login hint.
            restrict_error_tv.setText(getResources().getString(!firstLoad && UserSession.loggedIn ? R.string.column_restrict_hint2 : R.string.column_restrict_hint));
            // The click listener is attached only when the overlay changes from hidden to visible,
            // while the text is refreshed on every call.
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A logged-in user without access gets no action. A logged-in user with
                        // data only hides the overlay, one with an account also requests the list,
                        // and anyone else is sent to one-key login.
                        if (!firstLoad && UserSession.loggedIn) {
                            return;
                        }
                        if (UserSession.loggedIn && topicList.size() > 0) {
                            showRestrictError(false);
                        } else if (UserSession.loggedIn && loadAccount() != null) {
                            showRestrictError(false);
                            requestTopicList();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isdetail", true);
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


    /**
     * Left empty because loading is driven by initView, onFragmentResume and the refresh
     * callbacks.
     */
    @Override
    protected void loadData() {

    }

    private void requestTopicList() {
        // Sends the number of topics already loaded and the page number last returned. For
        // example, after 20 topics with pageIndex 2 the call is loadTopicList(userId, 20, 2, 0).
        columnPresenter.loadTopicList(userId, topicList.size(), pageIndex, 0);
    }

    /**
     * A sticky event, so it is also delivered on registration. lastLoginEvent starts empty, so any
     * event with non-empty text refreshes once. A text containing "其他设备" refreshes even when it
     * repeats. lastLoginEvent is updated even when a running request blocks the refresh.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void loginout(BeanHolder.StringHolder6 stringResult) {
        Logger2.warn(className, className + "-loginout-isGetInRefresh-" + isRequesting);
        if (!lastLoginEvent.equals(stringResult.text) || stringResult.text.contains("其他设备")) {
            if (!isRequesting) {
                isRequesting = true;
                onMyRefresh();
            }
            lastLoginEvent = stringResult.text;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ListViewToTop(BeanHolder.FlagTextHolder10 messageEvent) {
        // Removing the sticky event stops it from being delivered again to later registrations.
        // The list only scrolls when this fragment is visible.
        EventBus.getDefault().removeStickyEvent(messageEvent);
        if (isVisible() && topicListFragment != null) {
            Logger2.warn(className, className + "-ListViewToTop-" + messageEvent.flag);
            topicListFragment.scrollToTop();
        }
    }

    ObjectAnimator toolbarAnimator = null;
    ObjectAnimator columnAnimator = null;

    /**
     * Position of the previous move event, the point each new move is measured against.
     */
    int lastActionY = 0;
    int lastActionX = 0;
    float startY = 0, lastY = 0;
    int downY, downX, lastTouchY, lastTouchX;

    /**
     * end less than start means the finger moved up, which collapses the toolbar and side
     * container. Otherwise they expand. ReaderApplication.isZoom is the shared flag that marks the
     * collapsed state. A running toolbar animation is cancelled only when the request changes that
     * state, while the column and zoom animations are always cancelled before new ones start.
     */
    private void toggleToolbar(int orientation, int end, int start) {

        if (toolbar == null)
            return;

        if (toolbarAnimator != null && toolbarAnimator.isRunning()
                && (end - start < 0) != ReaderApplication.getInstace().isZoom) {
            toolbarAnimator.cancel();
        }
        if (columnAnimator != null && columnAnimator.isRunning()) {
            columnAnimator.cancel();
        }
        if (zoomAnimator != null && zoomAnimator.isRunning()) {
            zoomAnimator.cancel();
        }
        if (end - start < 0) {
            if (!ReaderApplication.getInstace().isZoom) {
                // Slides the toolbar up by 46dp from wherever it is now. When the slide ends, the
                // status bar mask is shown and, on supported devices, the light status bar flag is
                // set.
                toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), -DensityUtils.dip2px(context, 46));
                toolbarView.getLayoutParams();

                toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        super.onAnimationEnd(animator);
                        statusBarMask.setVisibility(View.VISIBLE);
                        if (DeviceCheck.isSupported()) {
                            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        }
                    }
                });
            }
        } else {
            toolbarView.getLayoutParams();
            // The toolbar is only shown again if it is currently collapsed. When neither branch
            // creates a new animator, toolbarAnimator keeps its previous instance, which is
            // neither cancelled nor restarted below.
            if (ReaderApplication.getInstace().isZoom) {
                // Slides the toolbar back to 0. When the slide ends, the mask is hidden and the
                // layout-stable flag is restored.
                toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), 0);
                toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        super.onAnimationEnd(animator);
                        statusBarMask.setVisibility(View.GONE);
                        if (DeviceCheck.isAtLeastLollipop()) {
                            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        }
                    }
                });
            }
        }

        // Starts only on a real state change, so repeated moves in the same direction don't
        // restart the slide. The interpolator is set after start.
        if (toolbarAnimator != null && (end - start < 0) != ReaderApplication.getInstace().isZoom) {
            toolbarAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
            toolbarAnimator.start();
            toolbarAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
        }

        if (end - start < 0) {
            // isZoom is updated only after the toolbar decision above, which compares against its
            // old value. The side container is animated on every call, whether or not the state
            // changed.
            ReaderApplication.getInstace().isZoom = true;
            columnAnimator = ObjectAnimator.ofFloat(sideContainer, "translationY", sideContainer.getTranslationY(), -DensityUtils.dip2px(context, 46));
        } else {
            columnAnimator = ObjectAnimator.ofFloat(sideContainer, "translationY", sideContainer.getTranslationY(), 0);
            ReaderApplication.getInstace().isZoom = false;
        }

        if (columnAnimator != null) {
            columnAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
            columnAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            columnAnimator.start();
        }
    }

    /**
     * Marks the request as a refresh so that showTopicItem clears the list. Presenters released in
     * onDestroy are created again, and the request always starts at offset 0 and page 0. Without
     * network, the refresh state is reset and the error layout is shown.
     */
    @Override
    public void onMyRefresh() {
        isPullRefreshing = true;
        isLoadingMore = false;
        isRefreshing = true;
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger2.warn(className, className + "-onMyRefresh-");
            userId = "";
            if (loadAccount() != null) {
                userId = loadAccount().getUid() + "";
            }
            if (columnPresenter == null) {
                columnPresenter = new TopicListPresenter(this);
            }
            if (topicPresenter == null) {
                topicPresenter = new PraiseRequest(this);
            }
            columnPresenter.loadTopicList(userId, 0, 0, 0);
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            topicListFragment.finishRefresh();
            isRequesting = false;
            isPullRefreshing = false;
            isRefreshing = false;
            setErrorState(true);
        }
    }

    @Override
    public void onMyGetBootom() {
        isPullRefreshing = false;
        isLoadingMore = true;
        if (NetworkUtils.isNetworkAvailable(context)) {
            requestTopicList();
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            showLoadingFooter(false);
        }
    }


    @Override
    public void showTopicList(boolean hasNextPage, int pageIndex, TopicListBean topicListBean) {
        // hasNextPage is stored in hasError as it stands. The returned pageIndex is kept for the
        // next load-more.
        this.hasError = hasNextPage;
        this.pageIndex = pageIndex;
        this.topicListBean = topicListBean;
        showLoadingFooter(hasNextPage);
    }

    @Override
    public void showError(String errorCode) {
        finishRequest();
        setErrorState(true);
    }

    @Override
    public void showTopicItem(TopicListBean topicListBean) {//显示问答刷新或者更多
        // A non-empty page marks pendingReload and replaces topicConfig from the response.
        if (topicListBean != null && topicListBean.getList() != null && topicListBean.getList().size() > 0) {
            pendingReload = true;
            this.topicListBean = topicListBean;
            Logger2.warn(className,className + "-getTopicColumnListData-0-" + topicListBean.getList().size());
            if (isRefreshing) {
                // Only a refresh clears the list; load-more appends to it. isRefreshing is set in
                // onMyRefresh and is reset once the response is handled.
                topicList.clear();
            }
            topicList.addAll(topicListBean.getList());
            topicConfig = topicListBean.getConfig();
            requestParams.put("topiclist", topicList);
            requestParams.put("topicconfig", topicConfig);
            adapter.notifyDataSetChanged();
            // A page with fewer than 10 items hides the footer. For example, 7 items ends
            // load-more and 10 items keeps it.
            showLoadingFooter(topicListBean.getList().size() < 10 ? false : true);
        } else {
            // An empty response still empties the list on refresh, and it always hides the footer.
            if (isRefreshing) {
                topicList.clear();
            }
            showLoadingFooter(false);
        }
        finishRequest();
    }

    /**
     * Run after every response, so that the next refresh or load-more, and the login-triggered
     * refresh, can start.
     */
    private void finishRequest() {
        if (topicListFragment != null) {
            topicListFragment.finishRefresh();
        }
        isRequesting = false;
        isPullRefreshing = false;
        isLoadingMore = false;
        isRefreshing = false;
    }

    @Override
    public void onFollowChanged(int topicId, int follow) {
        // Uses the current account's uid and sends the follow value given by the adapter.
        String userId = loadAccount().getUid() + "";
        topicPresenter.followTopic(userId, topicId + "", follow);
    }

    @Override
    public void followResult(String response, int follow) {
        try {
            // Any exception during parsing, such as a missing key or a non-numeric topicID, ends
            // in the failure toast. The toast text takes the attention label from the last loaded
            // config.
            JSONObject jsonObject = new JSONObject(response);
            boolean result = jsonObject.getBoolean("success");
            if (result) {
                int topicID = Integer.valueOf(jsonObject.getString("topicID"));
                if (follow == 1) {
                    ToastUtils.show(getResources().getString(R.string.topic_follow_success,topicListBean.getConfig().getAttention()));
                } else {
                    ToastUtils.show(getResources().getString(R.string.topic_un_follow_success,topicListBean.getConfig().getAttention()));
                }
                // Only the first topic with a matching id is updated, using the follow value and
                // the server's interestCount, or 0 when that key is absent.
                for (int i = 0; i < topicList.size(); i++) {
                    if ((topicList.get(i).getTopicID()) == topicID) {
                        topicList.get(i).setIsFollow(follow);
                        topicList.get(i).setInterestCount(jsonObject.optInt("interestCount"));
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            } else {
                if (follow == 1) {
                    ToastUtils.show(getResources().getString(R.string.topic_follow_fail,topicListBean.getConfig().getAttention()));
                } else {
                    ToastUtils.show(getResources().getString(R.string.topic_un_follow_fail,topicListBean.getConfig().getAttention()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (follow == 1) {
                ToastUtils.show(getResources().getString(R.string.topic_follow_fail,topicListBean.getConfig().getAttention()));
            } else {
                ToastUtils.show(getResources().getString(R.string.topic_un_follow_fail,topicListBean.getConfig().getAttention()));
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateLocalData(BeanHolder.FlagTextIntHolder stringResult) {
        if (stringResult.flag) {
            for (int i = 0; i < topicList.size(); i++) {
                if ((topicList.get(i).getTopicID()) == Integer.valueOf(stringResult.text)) {
                    topicList.get(i).setIsFollow(stringResult.count);
                    if (stringResult.count == 1) {
                        topicList.get(i).setInterestCount(topicList.get(i).getInterestCount() + 1);
                    } else {
                        topicList.get(i).setInterestCount(topicList.get(i).getInterestCount() - 1 > 0 ? topicList.get(i).getInterestCount() - 1 : 0);
                    }
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void showLoading() {
        // Only initial and retry loads show the centre spinner. Refresh and load-more use the
        // list's own indicators.
        if (!isPullRefreshing && !isLoadingMore) {
            proNewslist.setIndicatorColor(dialogColor);
            proNewslist.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (proNewslist != null) {
            proNewslist.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.layoutError)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layoutError:
                // Skips taps that come too quickly. setErrorState(false) runs before onMyRefresh
                // sets isPullRefreshing, so the centre spinner appears for the retry.
                if (ClickGuard.isFastClick()) {
                    return; //是否点太快。
                }
                setErrorState(false);
                onMyRefresh();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The presenters are released and set to null so that a later onMyRefresh would create new
        // ones. Unregistering here matches the registration made in initView.
        super.onDestroy();
        if (columnPresenter != null) {
            columnPresenter.release();
            columnPresenter = null;
        }

        if (topicPresenter != null) {
            topicPresenter.release();
            topicPresenter = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Estimates the scroll distance by treating every row as having the first visible child's
     * height. For example, position 3, height 200 and top -50 give 50 + 600 = 650. It returns 0
     * when the list has no children.
     */
    public int getScrollOffset() {
        View c = topicListFragment.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = topicListFragment.getFirstVisiblePosition();
        int top = c.getTop();
        return -top + firstVisiblePosition * c.getHeight();
    }

    /**
     * Set only by the seven-argument constructor with a non-null toolbar. When toolbar is null,
     * toggleToolbar and the toolbar-header handling do nothing.
     */
    Toolbar toolbar;
    LinearLayout toolbarContainer, sideContainer;
    View toolbarView, extraView, statusBarMask;
    int toolbarMode = 0;
    private String lastLoginEvent = "";
    /**
     * Starts true and is kept up to date by the scroll listeners. onFragmentResume reads it.
     */
    boolean atTop = true;
    public TopicPlusColumnListFragment() {
    }

    public TopicPlusColumnListFragment(int topicDetailType) {
        this.topicDetailType = topicDetailType;
    }

    /**
     * The other views are stored only when toolbar is non-null, so they all stay null together
     * with it.
     */
    public TopicPlusColumnListFragment(Toolbar toolbar, LinearLayout sideContainer, View toolbarView, LinearLayout toolbarContainer, View extraView, int toolbarMode, View statusBarMask) {
        if (toolbar != null) {
            this.toolbarContainer = toolbarContainer;
            this.sideContainer = sideContainer;
            this.toolbarView = toolbarView;
            this.toolbar = toolbar;
            this.extraView = extraView;
            this.toolbarMode = toolbarMode;
            this.statusBarMask = statusBarMask;
        }
    }

    /**
     * toggleToolbar cancels it when it is running.
     */
    ValueAnimator zoomAnimator;
    @Override
    protected void onFragmentResume() {
        if (column != null && column.accessType != 0) {
            firstLoad = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
            if (firstLoad) {
                if (UserSession.loggedIn) {
                    showRestrictError(false);
                    if (topicList.size() <= 0 && isFragmentVisible(getParentFragment()) && !(activity instanceof TopicSelectListActivity)) {
                        requestTopicList();
                    }
                } else {
                    showRestrictError(true);
                }
            } else {
                showRestrictError(true);
            }
        } else {
            // Unrestricted columns request on a visible resume only while the list is still empty.
            if(topicList.size() <= 0 && isFragmentVisible(getParentFragment()) && !(activity instanceof TopicSelectListActivity)){
                requestTopicList();
            }
        }
        if (toolbar != null && toolbarMode == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
            // If the list is at its top while the toolbar is collapsed, it is scrolled 46dp, the
            // collapsed toolbar's height. atTop is then cleared so this happens only once per
            // state.
            if (atTop && ReaderApplication.getInstace().isZoom) {
                topicListFragment.scrollBy(0, DensityUtils.dip2px(context, 46));
                atTop = false;
            }
        }
    }


    @Override
    protected void onFragmentPause() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the whole layout, but only when the fragment is hosted in HomeActivity.
        setParentLayoutVisible(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
    }

    private void setParentLayoutVisible(boolean show) {
        if (parent_layout != null && activity instanceof HomeActivity) {
            parent_layout.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again runs the same access check and empty-list load as a resume.
        if(!hidden){
            onFragmentResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

    }
}
