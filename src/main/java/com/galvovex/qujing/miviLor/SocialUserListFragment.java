/*
 * Shows a paged list of social users whose kind comes from the listDataType argument, with
 * pull-to-refresh and load-more. initView registers on the event bus, builds a SocialUserPresenter
 * and an adapter over the shared dataList, and requests the first page. The presenter answers
 * through getNewData, getNextData or showError. getNewData replaces the list and getNextData
 * appends to it; both record the last item's id and the list size, which onLoadMore sends back to
 * ask for the following page. For the reporter kind, a NameHolder bus event triggers a refresh,
 * and a header row opens the reporter selection screen.
 */
package com.galvovex.qujing.miviLor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.base.ReaderFragment;
import com.galvovex.qujing.home.ui.BaoLiaoReporterSelectListActivity;
import com.galvovex.qujing.miviLor.adapter.SocialUserListAdapter;
import com.galvovex.qujing.miviLor.bean.SocialUserListBean;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.wang.avi.AVLoadingIndicatorView;

import analytics.BeanHolder;

import app.follow.SocialUserPresenter;
import app.gray.ImageFilters;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import app.mivilor.view.SocialListView2;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SocialUserListFragment extends ReaderFragment implements SocialListView2 {

    private SocialUserListAdapter adapter;
    /**
     * The adapter holds this same instance, which is cleared and refilled in place and never
     * replaced, so notifyDataSetChanged shows the current contents.
     */
    private ArrayList<SocialUserListBean.listBean> dataList = new ArrayList<>();
    private boolean loading;
    /**
     * Paging cursor: the id of the last loaded item, sent together with listSize to request the
     * next page.
     */
    private int lastId;
    /**
     * List kind from the arguments. "reporter" enables the header row and event-driven refresh,
     * and "fans" picks its own empty message; any other value gets the follow-style empty message.
     */
    private String dataType;
    private SocialUserPresenter presenter;
    /**
     * Number of items in dataList after the latest page was applied.
     */
    private int listSize;

    @BindView(R.id.comment_list)
    XRecyclerView recyclerView;
    @BindView(R.id.loadingView)
    AVLoadingIndicatorView loadingView;
    @BindView(R.id.my_list_error_layout)
    LinearLayout my_list_error_layout;
    @BindView(R.id.my_list_error_icon)
    ImageView my_list_error_icon;
    @BindView(R.id.my_list_error_tv)
    TextView my_list_error_tv;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header_view)
    ClassicsHeader header_view;

    @BindView(R.id.top_more_layout)
    RelativeLayout top_more_layout;
    @BindView(R.id.top_more_tv)
    TextView top_more_tv;

    @Override
    protected void initArguments(Bundle bundle) {
        // Without arguments dataType stays null, so neither the reporter branches nor the fans
        // branch applies.
        if (bundle != null) {
            dataType = bundle.getString("listDataType");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.more_social_list_fragment_layout;
    }

    @Override
    protected void initView() {
        // The registration is guarded because EventBus throws when the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        header_view.setPrimaryColor(dialogColor);
        loadingView.setIndicatorColor(dialogColor);
        loadingView.setVisibility(View.VISIBLE);

        // XRecyclerView's own refresh and load-more are turned off; the enclosing
        // SmartRefreshLayout drives both through the listener below.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The presenter is created only after this listener is installed, so a gesture
                // arriving before then does nothing.
                if (presenter != null) {
                    presenter.loadNextData(lastId, listSize);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (presenter != null) {
                    presenter.loadNewData();
                }
            }
        });
        // The presenter has to exist before the adapter, which receives it, and before the first
        // loadNewData call.
        presenter = new SocialUserPresenter(context, dataType, this);
        adapter = new SocialUserListAdapter(dataList, dataType, dialogColor, context, presenter);
        recyclerView.setAdapter(adapter);
        presenter.loadNewData();

        if ("reporter".equals(dataType)) {
            top_more_tv.setTextColor(dialogColor);
            top_more_layout.setVisibility(View.VISIBLE);
            top_more_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(context, BaoLiaoReporterSelectListActivity.class);
                    intent.putExtra("ReporterPageType", 1);
                    startActivity(intent);
                }
            });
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
    public void getNewData(ArrayList<SocialUserListBean.listBean> dataNewList) {
        // A null result, or one arriving while the fragment is being removed or is detached, is
        // dropped without touching any views.
        if (dataNewList != null && !isRemoving() && !isDetached()) {
            refreshLayout.finishRefresh();
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
            if (dataNewList.size() > 0) {
                loading = false;
                dataList.clear();
                dataList.addAll(dataNewList);
                // For example, a page whose last item has id "120" gives lastId 120. A non-numeric
                // id makes Integer.valueOf throw NumberFormatException.
                lastId = Integer.valueOf(dataNewList.get(dataNewList.size() - 1).id);
                listSize = dataList.size();
                if (my_list_error_layout != null) {
                    my_list_error_layout.setVisibility(View.GONE);
                }
                if (refreshLayout.getVisibility() != View.VISIBLE) {
                    refreshLayout.setVisibility(View.VISIBLE);
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter = new SocialUserListAdapter(dataList, dataType, dialogColor, context, presenter);
                }
            } else {
                // An empty first page shows the empty-state message, hides the refresh layout, and
                // empties dataList.
                showError(getResources().getString(R.string.social_no_data));
                if (refreshLayout.getVisibility() != View.GONE) {
                    refreshLayout.setVisibility(View.GONE);
                }
                dataList.clear();
            }
        }
    }

    @Override
    public void getNextData(ArrayList<SocialUserListBean.listBean> dataNextList) {
        if (dataNextList != null && !isRemoving() && !isDetached()) {
            // Load-more is finished for any non-null result, so an empty page only stops the
            // spinner and leaves lastId and listSize unchanged.
            refreshLayout.finishLoadMore();
            if (dataNextList.size() > 0) {
                loading = false;
                // Appends rather than replaces: with 20 items shown and a 10-item page, listSize
                // becomes 30 and lastId takes the new last item's id.
                dataList.addAll(dataNextList);
                lastId = Integer.valueOf(dataNextList.get(dataNextList.size() - 1).id);
                listSize = dataList.size();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter = new SocialUserListAdapter(dataList, dataType, dialogColor, context, presenter);
                    recyclerView.setAdapter(adapter);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerRefresh(BeanHolder.NameHolder event) {
        if (event != null) {
            if ("reporter".equals(dataType)) {
                if (refreshLayout != null) {
                    refreshLayout.autoRefresh();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the registration made in initView, so the bus stops delivering events to this
        // destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void showError(String error) {
        if (my_list_error_layout != null) {
            my_list_error_layout.setVisibility(View.VISIBLE);
            if ("fans".equals(dataType)) {
                my_list_error_tv.setText("还没有人关注你\n快去发动态吧");
                my_list_error_icon.setImageDrawable(getResources().getDrawable(R.drawable.my_list_data_error_icon));
            } else {
                my_list_error_tv.setText("你还没有关注任何人");
                my_list_error_icon.setImageDrawable(getResources().getDrawable(R.drawable.my_list_data_error_follow_icon));
            }
            // When the application's gray mode flag is set, the icon is redrawn in grayscale.
            if (application.isOneKeyGray) {
                ImageFilters.applyGrayscale(my_list_error_icon);
            }
        }
    }
}
