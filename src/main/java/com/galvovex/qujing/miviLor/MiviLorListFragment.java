/*
 * Shows a paged feed of social posts for several list kinds (discover, followed circles, a user's
 * own posts and others) and, on the discover list, a horizontal header of recommended circles.
 * initView wires the pull-to-refresh layout, builds the post adapter and a PostListPresenter, then
 * calls loadData5, which picks a load path by listType. The presenter answers through the
 * SocialListView and SocialDataView callbacks: showDynamicData replaces the list,
 * showNextDynamicData appends a page, showError picks an empty or error layout, and
 * getRecSocialListData builds the header. EventBus events for login, logout, list updates and a
 * layout-mode switch trigger reloads. All paths share dataList, the lastId/pageIndex paging cursor
 * and the visibility of the refresh and error layouts.
 */
package com.galvovex.qujing.miviLor;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvovex.qujing.R;
import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.audio.bean.MemberGroupBean;
import com.galvovex.qujing.base.ReaderFragment;
import com.galvovex.qujing.miviLor.adapter.RecSocialListAdapter;
import com.galvovex.qujing.miviLor.adapter.SocialListAdapter;
import com.galvovex.qujing.miviLor.bean.DynamicSocialListBean;
import com.galvovex.qujing.miviLor.bean.RecSocialListBean;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.DensityUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.wang.avi.AVLoadingIndicatorView;

import analytics.BeanHolder;

import app.callback.ResultCallback;
import app.follow.CircleListPresenter;
import app.follow.PostListPresenter;
import app.follow.SocialCircleRepo;
import app.user.SocialFeedHelper;

import account3.UserSession;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import app.util4.ToastUtils;

import login.OneKeyLoginHelper;

import app.mivilor.view.SocialDataView;
import app.mivilor.view.SocialListView;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.gray.ImageFilters;
import app.gray.Logger2;

public class MiviLorListFragment extends ReaderFragment implements SocialListView, SocialDataView {
    @BindView(R.id.comment_list)
    XRecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header_view)
    ClassicsHeader header_view;
    @BindView(R.id.error_layout)
    LinearLayout error_layout;
    @BindView(R.id.add_tv)
    TextView add_tv;
    @BindView(R.id.add_icon)
    ImageView add_icon;
    @BindView(R.id.my_list_error_layout)
    LinearLayout my_list_error_layout;
    @BindView(R.id.my_list_error_tv)
    TextView my_list_error_tv;
    @BindView(R.id.my_list_error_icon)
    ImageView my_list_error_icon;
    @BindView(R.id.my_list_top_tv)
    TextView my_list_top_tv;
    @BindView(R.id.loadingView)
    AVLoadingIndicatorView loadingView;

    /**
     * Built by setupAdapter; olderVersionSwitch sets it to null so the next showDynamicData or
     * showNextDynamicData call builds a new one.
     */
    private SocialListAdapter socialListAdapter;
    /**
     * Paging cursor sent with pageIndex to listPresenter.refresh when loading more; reset on every
     * full or next page that has items.
     */
    private int lastId;
    private int pageIndex;
    private boolean hasMoreData;
    /**
     * Values 2 and 3 are also handled below: like 0 and 4 they reload posts directly in loadData5
     * and show the no-data icon in showError.
     */
    private int listType;//列表类型(0发现,1关注,4我的动态)
    private int categoryId;
    /**
     * Header of recommended circles; built at most once per headerAdded cycle and removed from the
     * list before a rebuild.
     */
    View headerView;//发现头部的视图
    private RecyclerView recHeaderList;
    RecSocialListAdapter recAdapter;
    private ArrayList<RecSocialListBean> recSocialList;//推荐的社区列表
    private PostListPresenter listPresenter;//动态列表的Presenter
    private CircleListPresenter recPresenter;
    /**
     * Click listeners read items by adapter position from this list, so it must change only
     * together with a notifyDataSetChanged call.
     */
    private ArrayList<DynamicSocialListBean> dataList = new ArrayList<>();
    private int isMine = 0;//是否是自己的列表
    /**
     * Forced to 1 in initView for the follow list before the presenter is created, so the
     * presenter receives the forced value.
     */
    private int isMyFollow = 0;//是否是关注的列表
    private String aid = "0";
    private String originUid = "0";//userUid
    /**
     * The spinner in loadData5 is shown only on the first direct reload; later refreshes rely on
     * the refresh header.
     */
    private boolean firstLoad4 = true;
    private boolean isUserDetail;//是否是用户详情页的动态
    private boolean isSocialDetailPage;
    private boolean isMyDynamicList;
    public boolean isShowingData = true;
    private SocialFeedHelper shareHelper;
    /**
     * Guards getRecSocialListData so the header is inflated once; olderVersionSwitch clears it to
     * force a rebuild.
     */
    private boolean headerAdded = false;


    /**
     * Builds the post adapter over dataList and sets the share and item click handlers; also
     * called lazily whenever data arrives while the adapter is null.
     */
    private void setupAdapter() {
        // Adds 15 dp of top padding only for the "my posts" list.
        if (isMyDynamicList) recyclerView.setPadding(0, DensityUtils.dip2px(context, 15), 0, 0);
        socialListAdapter = new SocialListAdapter(isUserDetail, originUid, listType,isSocialDetailPage, dataList, dialogColor, activity);
        recyclerView.setAdapter(socialListAdapter);
        // Created lazily and kept across adapter rebuilds; showError also depends on it, so this
        // method must run before showError.
        if (shareHelper == null)
            shareHelper = new SocialFeedHelper();
        if (application.isOneKeyGray) {
            ImageFilters.applyGrayscale(add_icon);
            ImageFilters.applyGrayscale(my_list_error_icon);
        }
        socialListAdapter.setShareClickListener(new SocialListAdapter.ShareClickListener() {
            @Override
            public void onShareClick(View v, int position) {
                // Only posts whose status is "1" may be shared; a null bean skips this check.
                DynamicSocialListBean dynamicSocialListBean = dataList.get(position);
                if (dynamicSocialListBean != null&&!dynamicSocialListBean.status.equals("1")){
                   ToastUtils.show("未通过审核的动态不能分享");
                   return;
                }
                String item = dataList.get(position).id;
                String summaryContent = dataList.get(position).content;
                // Stays empty when the post has no attachments, when an image post has an empty
                // image list, or when a video post has no videoInfo.
                String imageUrl = "";
                if (dynamicSocialListBean != null && dynamicSocialListBean.attachements != null) {
                    if (dynamicSocialListBean.attachements.images != null || dynamicSocialListBean.attachements.videoInfo != null) {
                        // An attachmentType of "1" means images, so the first image is the
                        // thumbnail; any other type is treated as video and its cover is used.
                        if (dynamicSocialListBean.attachmentType.equals("1")) {
                            // 图片
                            if (dynamicSocialListBean.attachements.images.size() > 0) {
                                imageUrl = dynamicSocialListBean.attachements.images.get(0).url;
                            }
                        } else {
                            // 视频
                            DynamicSocialListBean.videoInfoBean videoInfo = dynamicSocialListBean.attachements.videoInfo;
                            if (videoInfo != null) {
                                imageUrl = videoInfo.cover;
                            }
                        }
                    }
                }

                // The share title is the author's nickname followed by a fixed suffix; the post id
                // is passed as the item to share.
                shareHelper.sharePostDetail(context,dataList.get(position).userInfo.nickName + "的动态", imageUrl, item, "", summaryContent);
            }
        });

        socialListAdapter.setItemClickListener(new SocialListAdapter.ItemClickListener() {

            @Override
            public void onItemClick(View v, int position) {
                DynamicSocialListBean bean = dataList.get(position);
                shareHelper.openDynamicDetail(context, bean, false);
            }
        });
    }



    /**
     * Chooses how to load by listType. The discover list asks recPresenter for recommended
     * circles. The follow list first fetches the user's circles and loads posts only if there are
     * some. Lists 0, 2, 3 and 4 reload posts directly. The follow list on a circle detail page
     * loads nothing here.
     */
    private void loadData5() {
        // Built once, so recType is fixed by the listType at the first call: 1 for the follow
        // list, 0 for all others.
        if (recPresenter == null) {
            int recType = listType == 1 ? 1 : 0;//1.关注//0 推荐
            recPresenter = new CircleListPresenter(context, 0, recType, this);
        }


        if (listType == 0 && !isSocialDetailPage) {//发现
            recPresenter.getRecommendCircles();
        } else if (listType == 1 && !isSocialDetailPage) {//关注
            // The follow list's posts come only from circles the user has joined, so the circle
            // list decides what is shown.
            recPresenter.getSocialCircleList(0, 0, new ResultCallback<ArrayList<RecSocialListBean>>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(ArrayList<RecSocialListBean> itemData) {
                    // Logged in with at least one joined circle: reload the posts and show the
                    // spinner until they arrive.
                    if (UserSession.loggedIn && itemData != null && itemData.size() > 0) {
                        listPresenter.reload();
                        loadingView.setVisibility(View.VISIBLE);
                    } else if (UserSession.loggedIn && itemData != null && itemData.size() == 0) {
                        // Logged in but joined no circle: show the join-a-circle layout instead of
                        // the list.
                        error_layout.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                    } else
                        showError("");
                }

                @Override
                public void onEmpty(ArrayList<RecSocialListBean> data) {

                }
            });
        }


        // The follow list is absent here because its reload is started only from the callback
        // above.
        if (listType == 0 || listType == 2 || listType == 3 || listType == 4) {
            listPresenter.reload();
            if (firstLoad4) {
                loadingView.setVisibility(View.VISIBLE);
                firstLoad4 = false;
            }
        }
    }

    /**
     * The add icon either starts login, opens the full circle list for the follow list, or retries
     * loading for any other list.
     */
    @OnClick({R.id.add_icon})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.add_icon) {
            if (!UserSession.loggedIn) {
                // Logged-out users get the one-key login helper, whatever the list type.
                new OneKeyLoginHelper(activity, context,null);
            } else {
                if (listType == 1) {//关注列表点击“加入社区”按钮跳转全部社区页面
                    Intent intent = new Intent(context, MoreSocialActivity.class);
                    intent.putExtra("title", "发现更多");
                    startActivity(intent);
                } else {
                    // Hides the join prompt before reloading so showDynamicData or showError can
                    // choose the next state.
                    error_layout.setVisibility(View.GONE);
                    loadData5();
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.social_list_layout;
    }

    @Override
    protected void initView() {
        // Registering first means sticky login/logout events are delivered during this call,
        // before listPresenter is created below.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // XRecyclerView's own refresh and load-more are switched off; the SmartRefreshLayout
        // wrapped around it handles both gestures.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        loadingView.setIndicatorColor(dialogColor);
        header_view.setPrimaryColor(dialogColor);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                boolean networkConnected = NetworkUtils.isConnected(context);
                if (networkConnected) {
                    Logger2.warn(className, className + "-onMyRefresh-");
                    // A refresh resets the presenter's row and page counters to 0 so the reload
                    // starts from the first page.
                    if (null != listPresenter) {
                        listPresenter.rowNumber = 0;
                        listPresenter.pageIndex = 0;
                        loadData5();
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.network_error));
                    // Offline refreshes end the header animation at once so the layout does not
                    // stay in the refreshing state.
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                boolean networkConnected = NetworkUtils.isConnected(context);
                if (networkConnected) {
                    Logger2.warn(className, className + "-onMyRefresh-");
                    if (null != listPresenter) {
                        // Continues from the cursor saved by the last non-empty page.
                        listPresenter.refresh(lastId, pageIndex);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.network_error));
                    refreshLayout.finishLoadMore();
                }
            }
        });

        // Must run before listPresenter is created and loadData5 is called, since showError and
        // the callbacks use shareHelper and the adapter.
        setupAdapter();
        if (listType == 1)
            isMyFollow = 1;

        // The circle module's display name is fetched once and cached in the application; the join
        // button reads "加入" followed by that name.
        if (StringUtils.isEmpty(application.socialModuleName)) {
            SocialCircleRepo socialCircleRepo = new SocialCircleRepo(context);
            socialCircleRepo.getCircleSetting(new ResultCallback<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String itemData) {
                    boolean result = StringUtils.isEmpty(itemData);
                    if (!result) {
                        add_tv.setText("加入" + itemData);
                        // Re-checked because another fragment may have filled the cached name
                        // while this request was running.
                        if (StringUtils.isEmpty(application.socialModuleName))
                            application.socialModuleName = itemData;
                    }
                }

                @Override
                public void onEmpty(String data) {

                }
            });
        } else {
            add_tv.setText("加入" + application.socialModuleName);
        }
        // Created after isMyFollow is forced and before the first loadData5, which calls reload on
        // it.
        listPresenter = new PostListPresenter(context, originUid, aid, this, isMine, isMyFollow, listType, categoryId);
        loadData5();
    }

    @Override
    protected void initArguments(Bundle bundle) {

        // Missing int keys read as 0, so a bundle without listType gives the discover list.
        listType = bundle.getInt("listType");
        categoryId = bundle.getInt("categoryID");
        // A missing originUid becomes "", replacing the field's initial "0".
        originUid = bundle.getString("originUid", "");
        isMyFollow = bundle.getInt("isMyFollow");
        isMine = bundle.getInt("isMine");
        aid = bundle.getString("aid", "0");
        // The key is spelled "isUserDetai" here; callers must use the same spelling.
        isUserDetail = bundle.getBoolean("isUserDetai", false);
        isSocialDetailPage = bundle.getBoolean("isSocialDetailPage");
        isMyDynamicList = bundle.getBoolean("isMyDynamicList");
    }

    /**
     * Shows a first page and replaces any existing items. It returns early when the data is null
     * or the fragment is being removed, detached or has no views.
     */
    @Override
    public void showDynamicData(boolean hasMore, int pageIndex, int lastId, ArrayList<DynamicSocialListBean> itemData, ArrayList<AudioArticleBean> itemContent, ArrayList<MemberGroupBean> itemMember) {
        if (itemData == null || isRemoving() || isDetached() || recyclerView == null) return;
        my_list_error_layout.setVisibility(View.GONE);
        error_layout.setVisibility(View.GONE);
        if (loadingView != null)
            loadingView.setVisibility(View.GONE);
        if (refreshLayout.getVisibility() != View.VISIBLE) {
            refreshLayout.setVisibility(View.VISIBLE);
        }
        // An empty first page is treated as no data and goes to showError.
        if (itemData.size() > 0) {
            hasMoreData = false;
            isShowingData = true;
            dataList.clear();
            dataList.addAll(itemData);

            // Uses the cursor from the presenter when it is positive; otherwise the last item's
            // id, which must parse as an integer or Integer.valueOf throws. For example, items
            // ending with id "873" and lastId 0 give a cursor of 873.
            if (lastId > 0) this.lastId = lastId;
            else this.lastId = Integer.valueOf(
                    itemData.get(itemData.size() - 1).id
            );
            // When the presenter gives no page index, the count of items shown is used instead; 20
            // items loaded with pageIndex 0 make the next request use 20.
            if (pageIndex > 0) this.pageIndex = pageIndex;
            else this.pageIndex = dataList.size();

            if (error_layout != null)
                error_layout.setVisibility(View.GONE);
            if (refreshLayout.getVisibility() != View.VISIBLE) {
                refreshLayout.setVisibility(View.VISIBLE);
            }
            if (socialListAdapter != null) {
                socialListAdapter.notifyDataSetChanged();
            } else
                setupAdapter();

        } else {
            showError(getResources().getString(R.string.social_no_data));
        }

        // Runs for empty pages too, so the refresh header always stops; load-more stays enabled
        // only when the presenter says there is more.
        refreshLayout.finishRefresh();
        refreshLayout.setEnableLoadMore(hasMore);
    }

    @Override
    public void showNextDynamicData(boolean hasMore, int pageIndex, int lastId, ArrayList<DynamicSocialListBean> itemData, ArrayList<AudioArticleBean> itemContent, ArrayList<MemberGroupBean> itemMember) {
        // Same late-response guard as showDynamicData, without the recyclerView check.
        if (itemData == null || isRemoving() || isDetached()) return;
        // Ends the footer animation first, so it also stops when the next page is empty.
        refreshLayout.finishLoadMore();
        if (itemData.size() > 0) {
            hasMoreData = false;
            // Appends rather than replaces, and the cursor then moves past the new items by the
            // same rules as showDynamicData.
            dataList.addAll(itemData);
            if (lastId > 0) this.lastId = lastId;
            else this.lastId = Integer.valueOf(
                    itemData.get(itemData.size() - 1).id
            );
            if (pageIndex > 0) this.pageIndex = pageIndex;
            else this.pageIndex = dataList.size();
            if (socialListAdapter != null)
                socialListAdapter.notifyDataSetChanged();
            else
                setupAdapter();
        }
        // Turns off load-more once the presenter reports no more pages, even when this page added
        // items.
        refreshLayout.setEnableLoadMore(hasMore);
    }


    @Override
    protected void loadData() {
    }

    @Override
    protected void onFragmentPause() {

    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    protected void onFirstHidden() {


    }

    /**
     * The sticky login event is removed after handling so it is not delivered again to this or a
     * later subscriber.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshListLogin(BeanHolder.AccountHolder2 event) {
        if (event != null) {
            EventBus.getDefault().removeStickyEvent(event);
            // Only the follow list depends on login state for what it shows.
            if (listType == 1) {
                // The reload is posted 150 ms later and skipped if the fragment is no longer alive
                // and attached by then.
                activity.getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isAliveAndAttached())
                            loadData5();
                    }
                }, 150);
            }

        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshListLogout(BeanHolder.StringHolder6 event) {
        if (event != null) {
            EventBus.getDefault().removeStickyEvent(event);
            if (listType == 1) {
                loadData5();
            }
        }
    }

    /**
     * Chooses the empty or error layout by list type; the error text passed in is not shown. It
     * returns early without a context, when detached, or before views are bound, and needs
     * shareHelper from setupAdapter.
     */
    @Override
    public void showError(String error) {
        if (context == null || isDetached() || error_layout == null) return;

        // True when the list belongs to the signed-in user; this decides the icon, text and
        // publish action on the "my posts" layout.
        boolean result = shareHelper.isOwnUid(originUid);

        error_layout.setVisibility(View.GONE);
        isShowingData = false;
        // The "my posts" list has its own empty layout with a prompt to publish.
        if (listType == 4) {
            my_list_error_layout.setVisibility(View.VISIBLE);
            if (application.isDarkMode) {//深浅色适配
                my_list_error_layout.setBackgroundColor(getResources().getColor(R.color.card_bg_color_dark));
                // In dark mode, the host user page's padding is cleared so the dark empty-state
                // background fills the frame.
                if (activity instanceof SocialUserActivity)
                    ((SocialUserActivity) activity).frame_layout.setPadding(0, 0, 0, 0);
            }
            my_list_top_tv.setVisibility(View.VISIBLE);
            my_list_top_tv.setText(listType == 4 ? "还没有发布动态" : "他还没有发布动态");
            my_list_error_icon.setImageDrawable(getResources().getDrawable(result ? R.drawable.my_social_dynamic_icon : R.drawable.my_list_data_error_icon));
            if (result) {//用户自己的动态
                my_list_error_tv.setText(listType == 4 ? "去发布" : "");
                my_list_error_tv.setTextColor(getResources().getColor(application.isDarkMode ? R.color.title_text_color_dark : R.color.black));
                // Only the owner gets the click-to-publish action; other users' empty lists show a
                // plain message.
                my_list_error_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listType == 4) {//去发表动态
                            Intent intent = new Intent(context, PublishDynamicSocialActivity.class);
                            startActivity(intent);
                        }
                    }
                });
            } else {
                my_list_top_tv.setVisibility(View.GONE);
                my_list_error_tv.setText("还没有发布动态");
            }

            // A user-detail page of one's own posts uses the generic empty icon and no top text,
            // overriding the owner settings above.
            if (isUserDetail && result) {
                my_list_error_icon.setImageDrawable(getResources().getDrawable(R.drawable.my_list_data_error_icon));
                my_list_top_tv.setVisibility(View.GONE);
            }
            if (dataList != null) {
                dataList.clear();
            }

            if (refreshLayout.getVisibility() != View.GONE) {
                refreshLayout.setVisibility(View.GONE);
            }
        } else {
            // The discover list keeps its list visible when recommended circles exist, so the
            // header still shows with no posts under it.
            if (listType == 0 && recSocialList != null && recSocialList.size() > 0) {//发现列表有推荐社区显示推荐社区列表
                if (error_layout != null)
                    error_layout.setVisibility(View.GONE);
                if (refreshLayout.getVisibility() != View.VISIBLE) {
                    refreshLayout.setVisibility(View.VISIBLE);
                }
                return;
            }

            // These lists show a tap-to-reload no-data icon; the follow list joins them only when
            // logged in, meaning the user joined circles but none has posts.
            if (listType == 2 || listType == 3 || listType == 0 || (listType == 1 && UserSession.loggedIn)) {
                my_list_error_layout.setVisibility(View.VISIBLE);
                my_list_error_tv.setVisibility(View.GONE);
                ViewGroup.LayoutParams params = my_list_error_icon.getLayoutParams();
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                // On a circle detail page the icon gets a 400 dp bottom margin.
                if (isSocialDetailPage&&params instanceof LinearLayout.LayoutParams) {//社区详情页中加大无数据图标的底部间距
                    ((LinearLayout.LayoutParams)params).bottomMargin = DensityUtils.dip2px(context, 400);
                }
                my_list_error_icon.setLayoutParams(params);
                my_list_error_icon.setImageDrawable(getResources().getDrawable(R.drawable.social_no_data_icon));
                my_list_error_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData5();
                    }
                });
                // On a circle detail page the empty state is a single placeholder item with
                // nodataFlag set, so the page keeps its list instead of hiding it.
                if (isSocialDetailPage) {
                    DynamicSocialListBean dynamicSocialListBean = new DynamicSocialListBean();
                    dynamicSocialListBean.nodataFlag = true;
                    dataList.clear();
                    dataList.add(dynamicSocialListBean);
                    if (socialListAdapter != null)
                        socialListAdapter.notifyDataSetChanged();
                    else
                        setupAdapter();
                } else {
                    if (refreshLayout.getVisibility() != View.GONE) {
                        refreshLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                // Reached by a logged-out follow list and any other list type; shows the
                // join-a-circle prompt and hides the list and the other empty layout.
                error_layout.setVisibility(View.VISIBLE);
                if (dataList != null) {
                    dataList.clear();
                }
                if (refreshLayout.getVisibility() != View.GONE) {
                    refreshLayout.setVisibility(View.GONE);
                }
                if (my_list_error_layout.getVisibility() != View.GONE) {
                    my_list_error_layout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void getNewData(ArrayList<RecSocialListBean> itemData, String currentCount, boolean isRefresh, int nextid, int page) {

    }

    @Override
    public void getNextData(ArrayList<RecSocialListBean> itemData, String currentCount, boolean isRefresh, int nextid, int page) {

    }

    /**
     * Stores the recommended circles and, on the first call after headerAdded is cleared, builds
     * the header around them; later calls only refresh the header adapter. A null result is
     * treated as an empty list.
     */
    @Override
    public void getRecSocialListData(ArrayList<RecSocialListBean> itemData) {
        if (itemData == null)
            itemData = new ArrayList<>();
        if(itemData!=null){
            recSocialList = itemData;
            if (!headerAdded) {
                if (headerView!=null){
                    // Removes any header from before an olderVersionSwitch reset so the list never
                    // holds two headers.
                    recyclerView.removeHeaderView(headerView);//移除之前的头部
                    headerView = null;
                }
                headerAdded = true;
                headerView = LayoutInflater.from(context).inflate(R.layout.rec_social_header_layuout, null);
                recHeaderList = headerView.findViewById(R.id.recyclerView);
                RelativeLayout more_layout = headerView.findViewById(R.id.more_layout);
                // Reused when it already exists; olderVersionSwitch sets it to null so a reset
                // also builds a new one.
                if (recAdapter == null) {
                    recAdapter = new RecSocialListAdapter(recSocialList, dialogColor, context);
                }
                recHeaderList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                recHeaderList.setAdapter(recAdapter);
                more_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, MoreSocialActivity.class);
                        intent.putExtra("title", "发现更多");
                        startActivity(intent);
                    }
                });
                // The post adapter is notified after the header is added, or built if missing, so
                // the header appears at once.
                recyclerView.addHeaderView(headerView);
                if (socialListAdapter != null)
                    socialListAdapter.notifyDataSetChanged();
                else
                    setupAdapter();
            }else {
                // Later calls with an empty list keep the circles already shown instead of
                // clearing the header.
                if (recAdapter != null&&itemData!=null&&itemData.size()>0) {
                    recAdapter.setItems(recSocialList);
                    recAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * With no threadMode given, EventBus calls this on the posting thread. It reloads only when
     * the adapter exists and posts are already shown.
     */
    @Subscribe
    public void updateListDatata(BeanHolder.ValueHolder holder) {
        if (null != holder && socialListAdapter != null) {
            if (dataList.size() > 0) {
                loadData5();
            }
        }
    }

    /**
     * Clears the post adapter, header adapter and header flag, then starts an automatic refresh;
     * the refresh reloads through loadData5, and the next data callbacks rebuild both adapters and
     * the header.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void olderVersionSwitch(BeanHolder.FlagHolder10 flagHolder) {
        boolean isOlderVersion = application.olderVersion;
        //重置适配器和头部后重新刷新列表
        socialListAdapter = null;
        recAdapter = null;
        headerAdded = false;
        refreshLayout.autoRefresh();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (listPresenter != null) {
            // Stops the presenter's work so later callbacks do not reach a destroyed fragment.
            listPresenter.destroy();
        }
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

    }


    @Override
    public void onResume() {
        super.onResume();
        // The follow list reloads on every resume while logged in, so circles joined elsewhere
        // show up when the user comes back.
        if (listType == 1 && UserSession.loggedIn) {
            loadData5();
        }
    }
}
