/*
 * Shows a social feed as a two-column staggered grid inside a SmartRefreshLayout, which handles
 * pull-to-refresh and load-more while the XRecyclerView's own versions are turned off. initView
 * registers with EventBus, builds the adapter, creates the PostListPresenter from the bundle
 * arguments and starts a reload. Full results arrive through showDynamicData and later pages
 * through showNextDynamicData, and each rewrites the lastId/lastOffset cursor that load-more
 * passes back to the presenter. Posts, articles and member groups are flattened into one list of
 * string maps for the adapter. EventBus events can force a reload or an adapter rebuild, and
 * onDestroy unregisters.
 */
package com.galvovex.qujing.miviLor;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.galvovex.qujing.R;
import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.audio.bean.MemberGroupBean;
import com.galvovex.qujing.base.ReaderFragment;
import com.galvovex.qujing.miviLor.adapter.SocialWaterfallsListAdapter;
import com.galvovex.qujing.miviLor.bean.DynamicSocialListBean;
import com.galvovex.qujing.miviLor.bean.RecSocialListBean;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.DensityUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.wang.avi.AVLoadingIndicatorView;

import analytics.BeanHolder;
import analytics.JsonUtils;

import app.user.SocialFeedHelper;
import app.follow.PostListPresenter;
import account3.UserSession;
import login.OneKeyLoginHelper;
import app.gray.ImageFilters;
import app.gray.Logger2;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import app.util4.ToastUtils;

import app.mivilor.view.SocialDataView;
import app.mivilor.view.SocialListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment showing social posts in a two-column staggered grid. The presenter fills it through
 * showNextDynamicData for later pages and showDynamicData for a full reload. Rows are kept as string maps in
 * itemMaps, which the adapter reads directly.
 */
public class SocialWaterfallsListFragment extends ReaderFragment implements SocialListView, SocialDataView  {

    private boolean loading;

    @BindView(R.id.comment_list)
    XRecyclerView recyclerView;

    @BindView(R.id.error_layout)
    LinearLayout error_layout;

    @BindView(R.id.my_list_error_layout)
    LinearLayout my_list_error_layout;
    @BindView(R.id.my_list_error_icon)
    ImageView my_list_error_icon;
    @BindView(R.id.my_list_error_tv)
    TextView my_list_error_tv;
    @BindView(R.id.my_list_top_tv)
    TextView my_list_top_tv;

    @BindView(R.id.add_icon)
    ImageView add_icon;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header_view)
    ClassicsHeader header_view;

    @BindView(R.id.loadingView)
    AVLoadingIndicatorView loadingView;

    /**
     * Only the posts (list1) of each batch are kept here; its size is the fallback lastOffset, and
     * showError's generic branch clears it.
     */
    private ArrayList<DynamicSocialListBean> dynamicList = new ArrayList<>();

    private SocialWaterfallsListAdapter adapter;

    private PostListPresenter presenter;
    /**
     * Public, and also changed by setCategoryId, which pushes it to the presenter as sortType.
     */
    public int categoryId;

    /**
     * Read from the arguments; showError uses the values 1, 2 and 3 to choose which empty view to
     * show.
     */
    private int listType;

    private SocialFeedHelper socialFeedHelper;
    private ArrayList<HashMap<String, String>> itemMaps = new ArrayList<>();
    /**
     * Paging cursor passed to presenter.refresh on load-more; every non-empty result rewrites both
     * values.
     */
    private int lastId;
    private int lastOffset;
    private int isMine = 0;
    private int isMyFollow;
    private boolean isSocialDetailPage;

    private String aid = "0";
    /**
     * originUid is handed to both the adapter and the presenter, so it must be set before initView
     * creates them.
     */
    private String originUid = "0";
    /**
     * Only the first loadData5 call shows the full-screen loading spinner; later reloads rely on
     * the refresh header.
     */
    private boolean firstLoad = true;
    private boolean dataLoaded = false;

    private void initAdapter() {
        // The adapter is handed the itemMaps list itself. showNextDynamicData and showDynamicData change that
        // list in place and then only notify, so itemMaps must not be reassigned while an adapter
        // is attached.
        adapter = new SocialWaterfallsListAdapter(originUid, itemMaps, dialogColor, activity);
        recyclerView.setAdapter(adapter);
        // Kept across adapter rebuilds, since initAdapter runs again after olderVersionSwitch
        // drops the adapter.
        if (socialFeedHelper == null) {
            socialFeedHelper = new SocialFeedHelper();
        }

        if (application.isOneKeyGray) {
            ImageFilters.applyGrayscale(add_icon);
            ImageFilters.applyGrayscale(my_list_error_icon);
        }

        // The listener body is empty, so item taps trigger no action from this fragment.
        adapter.setOnItemClickListener(new SocialWaterfallsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
    }


    /**
     * Asks the presenter for the first page again; the spinner appears only on the first call and
     * is hidden by showDynamicData.
     */
    private void loadData5() {
        presenter.reload();
        if (firstLoad) {
            loadingView.setVisibility(View.VISIBLE);
            firstLoad = false;
        }
    }

    /**
     * Flattens one batch into adapter rows: every article map first, then every member-group map,
     * then one map per post, so 2 articles, 1 group and 3 posts give 6 rows with the posts at
     * indexes 3 to 5. list2 and list3 must not be null, since the callers null-check only list1.
     */
    private ArrayList<HashMap<String, String>> convertToMaps(ArrayList<DynamicSocialListBean> list1, ArrayList<AudioArticleBean> list2, ArrayList<MemberGroupBean> list3) {
        ArrayList<HashMap<String, String>> maps = new ArrayList<>();
        for (int n = 0; n < list2.size(); n++) {
            maps.add(JsonUtils.objectToMap(list2.get(n)));
        }

        for (int n = 0; n < list3.size(); n++) {
            maps.add(JsonUtils.objectToMap(list3.get(n)));
        }
        for (int i = 0; i < list1.size(); i++) {
            DynamicSocialListBean dynamicSocialListBean = list1.get(i);
            HashMap<String, String> map = JsonUtils.objectToMap(dynamicSocialListBean);

            // A post's nested objects do not fit a string map, so each is stored as its fastjson
            // JSON text under its own key, replacing any value objectToMap put there.
            String attachementsJson = JSON.toJSONString(dynamicSocialListBean.attachements);
            String userInfoJson = JSON.toJSONString(dynamicSocialListBean.userInfo);
            String circleInfoJson = JSON.toJSONString(dynamicSocialListBean.circleInfo);

            map.put("attachements",attachementsJson);
            map.put("userInfo",userInfoJson);
            map.put("circleInfo",circleInfoJson);

            maps.add(map);
        }
        return maps;
    }


    @Override
    protected void initArguments(Bundle bundle) {
        // Missing int keys read as 0 and a missing boolean as false.
        listType = bundle.getInt("listType");
        categoryId = bundle.getInt("categoryID");
        originUid = bundle.getString("originUid", "");
        isMyFollow = bundle.getInt("isMyFollow");
        isMine = bundle.getInt("isMine");
        aid = bundle.getString("aid", "0");
        isSocialDetailPage = bundle.getBoolean("isSocialDetailPage");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.social_list_layout;
    }

    @Override
    protected void initView() {
        // Guarded because EventBus throws if the same subscriber registers twice, which would
        // happen if initView ran again for this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // When scrolling settles inside SocialDetailsActivity, the activity re-checks its
                // app bar style; other hosts are ignored.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 列表滚动结束的回调
                    if (activity instanceof SocialDetailsActivity) {
                        ((SocialDetailsActivity) activity).checkAppBarStyle();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(22);

        // Horizontal padding is uneven: 15dp on the left, 10dp on the right.
        recyclerView.setPadding(DensityUtils.dp2px(context, 15), 0, DensityUtils.dp2px(context, 10), 0);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2
                , StaggeredGridLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // The XRecyclerView's own pull-to-refresh and load-more are off; the refreshLayout
        // listener below drives both instead.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        loadingView.setIndicatorColor(dialogColor);
        header_view.setPrimaryColor(dialogColor);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // load the next page
                if (recyclerView != null && !isDetached()) {
                    // Offline load-more still calls finishLoadMore, so the footer does not keep
                    // spinning.
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        Logger2.warn(className, className + "-onMyRefresh-");
                        if (presenter != null) {
                            // The cursor from the last result selects the next page;
                            // showNextDynamicData then calls finishLoadMore.
                            presenter.refresh(lastId, lastOffset);
                        }
                    } else {
                        ToastUtils.show(getResources().getString(R.string.network_error));
                        refreshlayout.finishLoadMore();
                    }
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // reload from the first page
                if (NetworkUtils.isNetworkAvailable(context)) {
                    Logger2.warn(className, className + "-onMyRefresh-");
                    if (presenter != null) {
                        // Both page counters are reset to 0 before the reload, and showDynamicData
                        // later calls finishRefresh.
                        presenter.pageIndex = 0;
                        presenter.rowNumber = 0;
                        loadData5();
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.network_error));
                    refreshlayout.finishRefresh();
                }
            }
        });

        // The adapter must exist before the presenter's first load, because showDynamicData only
        // notifies when adapter is not null.
        initAdapter();
        {
            // Created once per initView from the argument values; setCategoryId depends on it
            // already existing.
            presenter = new PostListPresenter(context, originUid, aid, this, isMine, isMyFollow, listType, categoryId);
            loadData5();
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    protected void onFragmentPause() {

    }

    @Override
    public void getNewData(ArrayList<RecSocialListBean> recSocialListBeans, String strDivideY, boolean zf, int lastId, int lastOffset) {

    }

    @Override
    public void getNextData(ArrayList<RecSocialListBean> recSocialListBeans, String strDivideY, boolean zf, int lastId, int lastOffset) {

    }

    @Override
    public void getRecSocialListData(ArrayList<RecSocialListBean> socialHomePageItemsResponse) {

    }

    @Override
    public void showNextDynamicData(boolean hasMore, int lastId, int lastOffset, ArrayList<DynamicSocialListBean> list1, ArrayList<AudioArticleBean> list2, ArrayList<MemberGroupBean> list3) {
        // Results that arrive after the fragment is removed or detached are dropped. A null list1
        // also returns before finishLoadMore, leaving the footer as it is.
        if (list1 == null || isRemoving() || isDetached()) {
            return;
        }

        ArrayList<HashMap<String, String>> mapList = convertToMaps(list1, list2, list3);
        // Captured before appending, so the notify below covers exactly the new rows: with 20 rows
        // and a batch of 12, positions 20 to 31 are inserted.
        int beforeSize = itemMaps.size();

        // An empty batch changes neither the data nor the cursor, but the load-more state below is
        // still updated.
        if (mapList.size() > 0) {
            loading = false;
            dynamicList.addAll(list1);
            itemMaps.addAll(mapList);
            if (list1.size() > 0) {
                // A positive lastId from the presenter wins; otherwise the last post's id is used.
                // For example, 20 earlier posts plus 10 new ones ending in id "537" give lastId
                // 537 and lastOffset 30. The id must parse as a decimal int, or Integer.valueOf
                // throws NumberFormatException.
                if (lastId > 0) {
                    this.lastId = lastId;
                } else {
                    this.lastId = Integer.valueOf(list1.get(list1.size() - 1).id);
                }

                if (lastOffset > 0) {
                    this.lastOffset = lastOffset;
                } else {
                    this.lastOffset = dynamicList.size();
                }
            } else {
                // With no posts in the batch, the last article or group row supplies the cursor
                // through its fileID entry, and the total row count becomes the offset. A missing
                // fileID makes Integer.valueOf throw.
                if (lastId > 0) {
                    this.lastId = lastId;
                } else {
                    this.lastId = Integer.valueOf(itemMaps.get(itemMaps.size() - 1).get("fileID"));
                }

                if (lastOffset > 0) {
                    this.lastOffset = lastOffset;
                } else {
                    this.lastOffset = itemMaps.size();
                }
            }

            if (adapter != null) {
                // The new rows were inserted starting at beforeSize.
                adapter.notifyItemRangeInserted(beforeSize, mapList.size());
            } else {
                // When there is no adapter (after olderVersionSwitch), a new one is built over the
                // whole itemMaps instead of notifying.
                initAdapter();
            }
        }

        // hasMore alone decides whether load-more stays enabled.
        refreshLayout.setEnableLoadMore(hasMore);
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showDynamicData(boolean hasMore, int lastId, int lastOffset, ArrayList<DynamicSocialListBean> list1, ArrayList<AudioArticleBean> list2, ArrayList<MemberGroupBean> list3) {
        // Besides the removal checks, a null recyclerView (views unbound) ends the call early,
        // leaving the refresh header as it is.
        if (list1 == null || isRemoving() || isDetached() || recyclerView == null) {
            return;
        }
        my_list_error_layout.setVisibility(View.GONE);
        error_layout.setVisibility(View.GONE);
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (refreshLayout.getVisibility() != View.VISIBLE) {
            refreshLayout.setVisibility(View.VISIBLE);
        }

        ArrayList<HashMap<String, String>> mapList = convertToMaps(list1, list2, list3);
        // itemMaps is emptied before the size check, so an empty result leaves no rows while
        // showError takes over the screen.
        itemMaps.clear();
        if (mapList.size() > 0) {
            loading = false;
            // dynamicList is rebuilt only for a non-empty result; an empty one leaves it to
            // showError.
            dynamicList.clear();

            dynamicList.addAll(list1);
            itemMaps.addAll(mapList);

            if (list1.size() > 0) {
                // The cursor rules match showNextDynamicData, but lastOffset now counts the fresh
                // list only, so 10 posts give 10.
                if (lastId > 0) {
                    this.lastId = lastId;
                } else {
                    this.lastId = Integer.valueOf(list1.get(list1.size() - 1).id);
                }

                if (lastOffset > 0) {
                    this.lastOffset = lastOffset;
                } else {
                    this.lastOffset = dynamicList.size();
                }
            } else {
                if (lastId > 0) {
                    this.lastId = lastId;
                } else {
                    this.lastId = Integer.valueOf(itemMaps.get(itemMaps.size() - 1).get("fileID"));
                }

                if (lastOffset > 0) {
                    this.lastOffset = lastOffset;
                } else {
                    this.lastOffset = itemMaps.size();
                }
            }

            if (error_layout != null) {
                error_layout.setVisibility(View.GONE);
            }
            if (refreshLayout.getVisibility() != View.VISIBLE) {
                refreshLayout.setVisibility(View.VISIBLE);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                // A second full notify runs 150 ms later on the decor view. adapter is checked
                // again because olderVersionSwitch may null it in that gap.
                activity.getWindow().peekDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, 150);
            } else {
                initAdapter();
            }
        } else {
            // An empty first page shows the empty-state view instead of a blank grid.
            showError(getResources().getString(R.string.social_no_data));
        }
        refreshLayout.setEnableLoadMore(hasMore);
        refreshLayout.finishRefresh();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void olderVersionSwitch(BeanHolder.FlagHolder10 olderVersionSwitchEvent) {
        boolean olderVersion = application.olderVersion;
        // Dropping the adapter makes the next showNextDynamicData or showDynamicData call initAdapter again.
        // refreshLayout.s() then starts a refresh that leads to that reload.
        adapter = null;
        dataLoaded = false;
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.cancelRequests();
        }
        // Unregistering pairs with the registration in initView, so events stop reaching a
        // destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.add_icon})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.add_icon) {
            // A signed-out tap only constructs OneKeyLoginHelper; a signed-in tap hides the error
            // view and reloads.
            if (!UserSession.loggedIn) {
                new OneKeyLoginHelper(activity, context, null);
            } else {
                error_layout.setVisibility(View.GONE);
                loadData5();
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshListLogin(BeanHolder.AccountHolder2 accountEvent) {
        if (accountEvent != null) {
            // The sticky event is removed on receipt so a later registration does not get it
            // again; no reload happens here.
            EventBus.getDefault().removeStickyEvent(accountEvent);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshListLogout(BeanHolder.StringHolder6 myStringEvent) {
        // As in refreshListLogin, the sticky event is consumed and nothing else happens.
        if (myStringEvent != null) {
            EventBus.getDefault().removeStickyEvent(myStringEvent);
        }
    }

    @Override
    public void showError(String systemError) {
        // socialFeedHelper must already exist, which initAdapter ensures.
        socialFeedHelper.isOwnUid(originUid);
        error_layout.setVisibility(View.GONE);
        // List types 2 and 3, and type 1 for a signed-in user, get the in-list empty view whose
        // icon retries on tap. Every other case, such as type 1 while signed out, gets the generic
        // error_layout and drops the cached posts.
        if (listType == 2 || listType == 3 || (listType == 1 && UserSession.loggedIn)) {
            my_list_error_layout.setVisibility(View.VISIBLE);
            my_list_error_tv.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = my_list_error_icon.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // On the details page the icon gets a 400dp bottom margin, applied only when its
            // parent uses LinearLayout params.
            if (isSocialDetailPage
                    && layoutParams instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) layoutParams).bottomMargin = DensityUtils.dp2px(context, 400);
            }
            my_list_error_icon.setLayoutParams(layoutParams);
            my_list_error_icon.setImageDrawable(getResources().getDrawable(R.drawable.social_no_data_icon));
            my_list_error_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData5();
                }
            });
            if (refreshLayout.getVisibility() != View.GONE) {
                refreshLayout.setVisibility(View.GONE);
            }
        } else {
            error_layout.setVisibility(View.VISIBLE);
            if (dynamicList != null) {
                dynamicList.clear();
            }
            if (refreshLayout.getVisibility() != View.GONE) {
                refreshLayout.setVisibility(View.GONE);
            }
            if (my_list_error_layout.getVisibility() != View.GONE) {
                my_list_error_layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * This subscriber has no threadMode, so it runs on the posting thread. loadData5 changes views,
     * so the event must be posted from the main thread.
     */
    @Subscribe
    public void updateListDatata(BeanHolder.ValueHolder characterPositionEvent) {
        // Ignored until an adapter exists and at least one post has loaded, so this event cannot
        // trigger the first load.
        if (characterPositionEvent == null || adapter == null) {
            return;
        }
        if (dynamicList.size() > 0) {
            loadData5();

        }
    }

    /**
     * presenter is created in initView, so calling this earlier throws NullPointerException. The
     * category also becomes the presenter's sortType, and the reload bypasses loadData5, so no
     * spinner appears.
     */
    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
        presenter.sortType = categoryId;
        presenter.reload();
    }

}
