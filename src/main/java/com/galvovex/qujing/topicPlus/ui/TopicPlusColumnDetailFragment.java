/*
 * Shows one topic's header info and a paged discussion list inside a column tab, with
 * pull-to-refresh, load-more and a button that opens the publish screen. initArguments resolves
 * topicId from the column's keyword JSON, and initView builds the adapter and presenter, registers
 * for EventBus and makes the first loadTopicInfo request. The presenter reports back through the
 * TopicDetailView callbacks: setTopicDetailBaseInfo, setTopicDetailDiscussListData,
 * showLoading/hideLoading and showError. Those callbacks fill discussList, which the adapter
 * shares, and they advance pageIndex. Sticky EventBus events and praise results patch rows in
 * place. onDestroyView releases the presenter and unregisters from EventBus.
 */
package com.galvovex.qujing.topicPlus.ui;

import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.base.NewsListFragment;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.topicPlus.adapter.TopicColumnDetailAdapter;
import com.galvovex.qujing.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.qujing.topicPlus.bean.TopicDetailMainInfoResponse;
import com.galvovex.qujing.util.JsonUtils;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.TypefaceButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.wang.avi.AVLoadingIndicatorView;

import analytics.BeanHolder;
import analytics.PraiseCallback;

import app.gray.Logger2;
import app.reminder.ProgressNotifier;
import app.topic.TopicDetailPresenter;
import app.topic2.TopicDetailView;

import account3.BanDialog;
import account3.UserSession;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import app.util3.ClickGuard;
import app.util4.ToastUtils;
import login.OneKeyLoginHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TopicPlusColumnDetailFragment extends NewsListFragment implements TopicDetailView, PraiseCallback {

    /**
     * Created in initView and released in onDestroyView, so it exists only while the view does.
     */
    private TopicDetailPresenter presenter;
    private TopicColumnDetailAdapter adapter;

    @BindView(R.id.header_view)
    ClassicsHeader header_view;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.comment_list)
    ListView topicDetailFragment;

    @BindView(R.id.btn_refresh)
    TypefaceButton btnRefresh;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.error_iv)
    ImageView errorIv;
    @BindView(R.id.error_tv)
    TextView errorTv;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    @BindView(R.id.tv_topic_detail_i_take)
    TextView tvTopicDetailITake;

    private String topicId;
    /**
     * Zero-based page number sent to the presenter as a string. It is reset to 0 on refresh and
     * incremented only when a non-empty page arrives. For example, after the first page loads it
     * is 1, so the next load-more requests "1".
     */
    private int pageIndex = 0;
    /**
     * isPullRefreshing and isLoadingMore suppress the centre spinner in showLoading while a
     * gesture-driven load is running. Both are cleared when a result or an error arrives.
     */
    private boolean isPullRefreshing;
    private boolean isLoadingMore;
    private TopicDetailMainInfoResponse mainInfo;
    /**
     * The adapter holds this same list, so each change to it is followed by
     * adapter.notifyDataSetChanged().
     */
    private ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList = new ArrayList<TopicDetailDiscussListResponse.ListEntity>();
    /**
     * Only read in showErrorView; while it is null the error image is left untinted.
     */
    private ThemeData themeData;

    /**
     * Tells setTopicDetailDiscussListData whether to clear discussList before adding the new page.
     * onRefresh and reloadTopicList set it; onLoadMore clears it.
     */
    private boolean isRefresh;
    private boolean isLoading;
    public Column column;

    @Override
    protected void loadData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.topic_column_detail_fragment;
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
    protected void onFragmentResume() {
    }

    @Override
    protected void onFragmentPause() {
    }

    @Override
    protected void initArguments(Bundle bundle) {
        // Every branch below assigns topicId again, so the "0" default does not survive. The id
        // comes from the "topicDetailID" key of the column keyword JSON. For example,
        // {"topicDetailID":"42"} gives "42", and a missing key gives "" through optString.
        topicId = bundle.getString("topicID", "0");
        try {

            column = (Column) bundle.getSerializable("column");
            if (column != null) {
                String keyWords = column.keyword;
                if (!StringUtils.isEmpty(keyWords)){
                    JSONObject json = new JSONObject(keyWords);
                    topicId = json.optString("topicDetailID");
                }else {
                    topicId=null;
                }

            }else{
                topicId=null;
            }
        }catch (Exception e){
            topicId=null;
        }

    }

    @Override
    protected void initView() {
        super.initView();

        // Eight radii form four x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so only the left corners are rounded by 80px. The button stays hidden until
        // setTopicDetailDiscussListData shows it.
        tvTopicDetailITake.setAlpha((float) 0.8);
        GradientDrawable gd = new GradientDrawable(); // 创建drawable
        gd.setColor(dialogColor);
        gd.setCornerRadii(new float[]{80, 80, 0, 0, 0, 0, 80, 80});
        tvTopicDetailITake.setBackgroundDrawable(gd);
        tvTopicDetailITake.setVisibility(View.GONE);

        GradientDrawable gd2 = new GradientDrawable(); // 创建drawable
        gd2.setColor(dialogColor);
        gd2.setCornerRadii(new float[]{80, 80, 0, 0, 0, 0, 80, 80});
        tvTopicDetailITake.setBackgroundDrawable(gd2);
        // mainInfo is still null here; the topic info reaches the adapter later through
        // setTopicInfo.
        adapter = new TopicColumnDetailAdapter(getActivity(), context, this, mainInfo, discussList,column.getColumnName());
        topicDetailFragment.setAdapter(adapter);

        presenter = new TopicDetailPresenter(this);
        // EventBus throws if the same subscriber registers twice, hence the isRegistered check.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // An empty id from optString is treated the same as null.
        if (topicId == null || StringUtils.isEmpty(topicId)) {
            showErrorView(true);
        } else {
            // The user id is sent as a string, or "" when there is no account; the page is "0" on
            // first load.
            presenter.loadTopicInfo(topicId, loadAccount() != null ? String.valueOf(loadAccount().getUid()) : "", String.valueOf(pageIndex));
        }

        tvTopicDetailITake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While ProgressNotifier is active, publishing is blocked and a waiting toast is
                // shown instead.
                if (!ProgressNotifier.getInstance().isActive()) {
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    // Declared final so the ban-check callback below can fill it in and start it.
                    final Intent intent = new Intent();
                    // A logged-out user is sent to one-key login, with flags marking the detail
                    // screen and the redirect; the publish screen is not opened.
                    if (!UserSession.loggedIn) {
                        Bundle bdl = new Bundle();
                        bdl.putBoolean("isdetail", true);
                        bdl.putBoolean("isRedirectLogin", true);
                        new OneKeyLoginHelper(activity, context, bdl);
                    } else {

                        // The publish screen opens with the "topicid" extra only if the ban check
                        // reports success.
                        BanDialog.getInstance().checkShutUp(context, new BanDialog.ShutUpCallback() {
                            @Override
                            public void onResult(boolean success) {
                                if (success) {
                                    intent.setClass(context, TopicPublishActivity.class);
                                    intent.putExtra("topicid", topicId);
                                    startActivity(intent);
                                }
                            }
                        });

                    }

                } else {
                    ToastUtils.show( getResources().getString(R.string.baoliao_uploading_waiting));
                }
            }
        });

        header_view.setPrimaryColor(dialogColor);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // These flags stop showLoading from showing the spinner and make the coming result
                // replace the list rather than add to it.
                isPullRefreshing = true;
                isLoadingMore = false;
                isRefresh = true;
                pageIndex = 0;
                if (NetworkUtils.isNetworkAvailable(context)) {
                    Logger2.warn(className, className + "-onMyRefresh-");
                    presenter.loadTopicInfo(topicId, loadAccount() != null ? String.valueOf(loadAccount().getUid()) : "", String.valueOf(pageIndex));
                } else {
                    ToastUtils.show( getResources().getString(R.string .network_error));
                    // With no network, no request is made and no callback will come, so the header
                    // animation is ended here.
                    layout.finishRefresh();
                }
            }

            @Override
            public void onLoadMore(RefreshLayout layout) {
                isPullRefreshing = false;
                isLoadingMore = true;
                isRefresh = false;
                if (NetworkUtils.isNetworkAvailable(context)) {
                    // Requests the current pageIndex without changing it. A failed or empty
                    // response leaves the index as it was, so the next load-more asks for the same
                    // page.
                    requestTopicDetail();
                } else {
                    ToastUtils.show( getResources().getString(R.string .network_error));
                    layout.finishLoadMore();
                }
            }
        });

    }


    /**
     * true hides the spinner, shows the no-data error layout and hides the list. false shows the
     * list and calls showLoading, which stays hidden during pull or load-more gestures.
     */
    public void showErrorView(boolean showError) {
        if (showError) {
            hideLoading();
            layoutError.setVisibility(View.VISIBLE);
            if (themeData != null && themeData.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                // Saturation 0 renders the error image in grayscale when the gray theme flag is 1.
                cm.setSaturation(0f);
                ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                errorIv.setColorFilter(f);
            }
            errorTv.setText(getResources().getString(R.string.map_no_data));
            refreshLayout.setVisibility(View.GONE);
        } else {
            showLoading();
            layoutError.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    private void requestTopicDetail() {
        presenter.loadDiscussList(topicId, loadAccount() != null ? String.valueOf(loadAccount().getUid()) : "", String.valueOf(pageIndex));
    }

    /**
     * A false flag does nothing; true resets to page 0 and reloads the topic info.
     */
    public void reloadTopicList(boolean isRefresh) {
        if (isRefresh) {
            this.isRefresh = true;
            pageIndex = 0;
            presenter.loadTopicInfo(topicId, loadAccount() != null ? String.valueOf(loadAccount().getUid()) : "", String.valueOf(pageIndex));
        }
    }


    @Subscribe(sticky = true)
    public void UpdateMyDiscuss(BeanHolder.FlagTextIntHolder data) {
        if (data != null) {
            Logger2.warn(className, className + "CCCCCCCCCc-2");
            // Only redraws rows from the data already held; discussList is not changed.
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(sticky = true)
    public void UpdateTopicList(BeanHolder.FlagTextHolder8 data) {
        // No threadMode is set, so this runs on the thread that posted the event.
        reloadTopicList(data.flag);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ListViewToTop(BeanHolder.FlagTextHolder10 data) {
        // The sticky event is removed first so it is not replayed to subscribers that register
        // later. The list scrolls only if this fragment is visible and the event text equals this
        // column's id. For example, text "12" matches columnId 12.
        EventBus.getDefault().removeStickyEvent(data);
        Logger2.warn(className, className + "-ListViewToTop-currentColumn-0-" + column.getColumnId() + "-isVisible()-" + isVisible());
        Logger2.warn(className, className + "-ListViewToTop-currentColumn-1-" + column.getColumnId() + "-isHidden()-" + isHidden());
        Logger2.warn(className, className + "-ListViewToTop-currentColumn-2-" + column.getColumnId() + "," + data.text);
        if (isVisible() && topicDetailFragment != null)
            if (data.text.equalsIgnoreCase("" + column.columnId)) {
                Logger2.warn(className, className + "-ListViewToTop-" + data.flag);
                        topicDetailFragment.smoothScrollToPosition(0);
            }
    }

    @Override
    public void setTopicDetailBaseInfo(TopicDetailMainInfoResponse response) {

        // Ignores results that arrive after the fragment has been detached or while it is being
        // removed.
        if (!isDetached() && isAdded() && !isRemoving()) {
            this.mainInfo = response;
            if (response != null) {
                if (response.getConfig() != null) {
                    // Caches the topic config in prefs as JSON under "topicDetailConfig".
                    prefs.put("topicDetailConfig", JsonUtils.toJsonString(response.getConfig()));
                }
            }
            adapter.setTopicInfo(mainInfo);
        }
    }


    @Override
    public void setTopicDetailDiscussListData(boolean isCanPullRefresh, int totalCount,
                                              int pageSize, TopicDetailDiscussListResponse response) {

        ArrayList<TopicDetailDiscussListResponse.ListEntity> list = response.getList();

        // A non-empty page advances pageIndex and is added to the list, after a clear if this was
        // a refresh. An empty page clears the list only on refresh, and the error view appears
        // only if nothing is left. For example, a refresh that returns 0 items leaves an empty
        // list and shows the error view.
        if (list != null && list.size() > 0) {
            pageIndex++;
            if (isRefresh)
                discussList.clear();

            discussList.addAll(list);
            showErrorView(false);
            adapter.notifyDataSetChanged();
        } else {
            if (isRefresh)
                discussList.clear();

            if (discussList.size() == 0)
                showErrorView(true);


        }

        isLoading = false;
        isPullRefreshing = false;
        isLoadingMore = false;
        tvTopicDetailITake.setVisibility(View.VISIBLE);
        // Whether load-more stays available is decided by the presenter's isCanPullRefresh.
        refreshLayout.setEnableLoadMore(isCanPullRefresh);
        // Both animations are finished because this result may answer either a refresh or a
        // load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();


    }

    @Override
    public void showLoading() {
        // Gesture loads already show progress in the header or footer, so the centre spinner is
        // used only for other loads.
        if (!isPullRefreshing && !isLoadingMore) {
            avloadingprogressbar.setIndicatorColor(dialogColor);
            avloadingprogressbar.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void hideLoading() {
        avloadingprogressbar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String msg) {
        isLoading = false;
        isPullRefreshing = false;
        isLoadingMore = false;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // When rows are already loaded they stay visible and only the spinner is hidden.
        if (discussList.size() == 0)
            showErrorView(true);
        else
            hideLoading();
    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.release();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void priaseResult(String jsonStr) {
        // Expects JSON with int keys "praiseCount" and "discussID", for example
        // {"praiseCount":5,"discussID":7}. Only the first row with that discussID gets the new
        // count, and a missing key lands in the catch.
        if(!StringUtils.isEmpty(jsonStr)){
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                int praiseCount = jsonObject.getInt("praiseCount");
                int discussID = jsonObject.getInt("discussID");
                Logger2.warn("prise-onSuccess", "prise-onSuccess:" + praiseCount);
                for (TopicDetailDiscussListResponse.ListEntity topicDiscussList : discussList) {

                    if (topicDiscussList.getDiscussID() == discussID) {
                        topicDiscussList.setPraiseCount(praiseCount);
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            }catch(JSONException e){
                // a malformed praise response is ignored
            }

        }

    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateTopicData(BeanHolder.IntTripleHolder data) {
        Logger2.warn(className, className + "-updateTopicData-" + 1);
        // first is the discussID, second the praise count and third the comment count.
        // Non-positive ids skip the update, but the sticky event is removed either way.
        if (data.first > 0) {
            for (TopicDetailDiscussListResponse.ListEntity topicDiscussList : discussList) {
                if (topicDiscussList.getDiscussID() == data.first) {
                    topicDiscussList.setPraiseCount(data.second);
                    topicDiscussList.setCommentCount(data.third);
                    break;
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

        }
        EventBus.getDefault().removeStickyEvent(data);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void RedirectEvent(BeanHolder.FlagHolder5 data) {
        // Only consumes the sticky event so it is not delivered again.
        EventBus.getDefault().removeStickyEvent(data);
    }

}
