/*
 * Shows reporters in a RecyclerView with pull-to-refresh and load-more, fed by ReportPresenter
 * through the ReporterView callbacks. initArguments reads the preselected reporter and page type
 * from the bundle. initView builds the adapter over the shared reporters list, routes refresh and
 * load-more gestures to the presenter, and requests the first page. getNewData replaces the rows
 * and getNextData appends them. Both record lastReportId and loadedCount, which the next refresh
 * sends back. Tapping a row changes the selected reporter, and confirmSelection posts it on
 * EventBus and navigates back.
 */
package com.galvovex.qujing.miviLor;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.base.ReaderFragment;
import com.galvovex.qujing.home.model.BaoLiaoReporterBean;
import com.galvovex.qujing.home.ui.adapter.ReporterListAdapter;
import com.galvovex.qujing.util.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import analytics.BeanHolder;

import java.util.ArrayList;

import app.news.presenter.ReportPresenter;

import app.view.contract.ReporterView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.EventBus;

public class ReporterListFragment extends ReaderFragment implements ReporterView {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header_view)
    ClassicsHeader header_view;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.view_error_tv)
    TextView view_error_tv;

    private BaoLiaoReporterBean reporter;
    private int reporterPageType = 0;
    private ReporterListAdapter adapter;
    private ArrayList<BaoLiaoReporterBean> reporters = new ArrayList<>();
    private ReportPresenter presenter;
    private int lastReportId; //最后列表id
    private int loadedCount;//已加载的数据总数量

    private String pageTitle;
    private int myFollowState;

    @Override
    protected void initArguments(Bundle bundle) {
        // Without a bundle, reporter stays null, the page type stays 0 and pageTitle stays null.
        if (bundle!=null){
            reporter = (BaoLiaoReporterBean) bundle.getSerializable("reporter");
            // A missing key yields type 2 here, unlike the field's initial 0. Type 0 picks the
            // reporter-selection title, 2 the reporter-card title, and any other value the
            // all-reporters title.
            reporterPageType = bundle.getInt("ReporterPageType", 2);
            myFollowState = bundle.getInt("isMyFollow", 0);

            if(reporterPageType==0) {
                pageTitle = "选择记者";
            }else if(reporterPageType == 2) {
                pageTitle = "记者名片";
            }else{
                pageTitle = "全部记者";
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reporter_layout;
    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is given this same reporters list object, so clearing or adding to it in the
        // callbacks, then calling notifyDataSetChanged, is what updates the rows.
        adapter = new ReporterListAdapter(reporters, context, reporter, reporterPageType);
        adapter.setOnCheckListener(new ReporterListAdapter.OnCheckListener() {
            //选择记者
            @Override
            public void onCheck(int listIndex, BaoLiaoReporterBean reporterBean) {
                // The tapped bean becomes the one confirmSelection will post, and the whole list
                // is redrawn.
                reporter = reporterBean;
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(adapter);
        presenter = new ReportPresenter(context, this);
        header_view.setPrimaryColor(dialogColor);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh sends the id of the last loaded item and how many are loaded; for
                // example, 20 rows ending at id 57 give refresh(57, 20).
                presenter.refresh(lastReportId, loadedCount);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.loadMore();
            }
        });

        // orderType is set before the first request below, so that request already uses it.
        if (reporterPageType == 1){
            presenter.orderType = "0";
        }
        // The initial page is requested through the same load-more path used for paging.
        presenter.loadMore();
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
    public void getNewData(ArrayList<BaoLiaoReporterBean> list) {
        // Responses that arrive after the fragment is detached or its activity is finishing or
        // destroyed are dropped, so views are not touched after teardown.
        if (list == null || isDetached()|| activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // A non-empty result replaces the rows and hides any earlier error view. An empty one
        // clears the rows and shows the default no-data text.
        if (list.size() > 0) {
            if (layout_error.getVisibility() == View.VISIBLE)
                layout_error.setVisibility(View.GONE);

            reporters.clear();
            reporters.addAll(list);
            // Taken from the new list so the next refresh starts from its end; for example, three
            // items ending with report id 12 give lastReportId 12 and loadedCount 3.
            lastReportId = Integer.valueOf(list.get(list.size() - 1).getReportId());
            loadedCount = reporters.size();
            if (recyclerView.getVisibility() != View.VISIBLE)
                recyclerView.setVisibility(View.VISIBLE);
        } else {
            reporters.clear();
            showError("");
        }
        // Runs in both branches so the empty case also clears visible rows, and finishRefresh
        // stops the header's refresh state.
        adapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
    }

    @Override
    public void getNextData(ArrayList<BaoLiaoReporterBean> list) {
        if (list == null || isDetached()|| activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // An empty page leaves the rows and counters unchanged but still ends the load-more state.
        if (list.size() > 0) {
            reporters.addAll(list);
            lastReportId = list.get(list.size() - 1).getReportId();
            // Counts all rows, not just this page: 20 existing plus 10 new gives 30.
            loadedCount = reporters.size();
            adapter.notifyDataSetChanged();
        }
        refreshLayout.finishLoadMore();
    }

    public void confirmSelection(){
        // Posts whichever reporter is selected now, which is the one from the arguments unless a
        // row was tapped, then leaves through the activity's back handling.
        EventBus.getDefault().post(new BeanHolder.ReporterHolder(reporter));
        activity.onBackPressed();
    }

    //错误提示
    @Override
    public void showError(String message){
        layout_error.setVisibility(View.VISIBLE);
        // An empty message falls back to the default no-data text.
        view_error_tv.setText(StringUtils.isEmpty(message)?"暂无数据":message);
    }
}
