/*
 * Lists social circles through a CircleListPresenter and fills a recycler view from the
 * presenter's callbacks. initView builds the presenter, an optional header row and the adapter,
 * then requests the first page. getNewData replaces the list on each refresh and getNextData
 * appends a page; both save the lastFileId and pageSize cursor that the next loadMore sends back.
 * SmartRefreshLayout drives pull-to-refresh and load-more, every resume after the first triggers a
 * refresh, and empty or failed loads go through showError, whose empty view depends on the isMine
 * and isMyFollow arguments.
 */
package com.galvovex.qujing.miviLor;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.base.ReaderFragment;
import com.galvovex.qujing.miviLor.adapter.MoreSocialListAdapter;
import com.galvovex.qujing.miviLor.bean.RecSocialListBean;
import com.galvovex.qujing.util.StringUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.wang.avi.AVLoadingIndicatorView;

import account3.BanDialog;
import app.follow.CircleListPresenter;
import app.gray.ImageFilters;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import app.mivilor.view.SocialDataView;

import java.util.ArrayList;

public class MoreSocialListFragment extends ReaderFragment implements SocialDataView {

    @BindView(R.id.header_view)
    ClassicsHeader header_view;
    @BindView(R.id.comment_list)
    XRecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loadingView)
    AVLoadingIndicatorView loadingView;
    @BindView(R.id.errorIv)
    ImageView errorIv;
    @BindView(R.id.view_error_tv)
    TextView view_error_tv;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.my_list_error_layout)
    LinearLayout my_list_error_layout;
    @BindView(R.id.my_list_error_icon)
    ImageView my_list_error_icon;
    @BindView(R.id.my_list_error_tv)
    TextView my_list_error_tv;
    @BindView(R.id.my_list_top_tv)
    TextView my_list_top_tv;
    private  boolean fromSelectSocial;//是否是选择社交区过来的

    /**
     * The adapter is given this same list instance, so it is changed in place and announced with
     * notifyDataSetChanged rather than replaced.
     */
    private ArrayList<RecSocialListBean> socialList = new ArrayList<>();
    private boolean isLoading;

    private MoreSocialListAdapter adapter;
    private CircleListPresenter presenter;
    /**
     * Skips the refresh on the first onResume, since initView already requests the first page.
     */
    private boolean isFirstResume = true;
    private int isMyFollow = 0; // 是否是 我关注的圈子进入列表;  是的话、我的空视图添加入群的布局
    private int isMine=0;//是否是显示我创建,我管理的
    /**
     * Paging cursor passed to presenter.loadMore; only a non-empty page updates it.
     */
    private int lastFileId;
    private int pageSize;

    @Override
    protected void initArguments(Bundle bundle) {
        if (bundle != null) {
            fromSelectSocial = bundle.getBoolean("fromSelectSocial", false);
            isMine= bundle.getInt("isMine", 0);
            isMyFollow= bundle.getInt("isMyFollow", 0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.more_social_list_fragment_layout;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(true);
        //缓存数量为20
        recyclerView.setItemViewCacheSize(20);
        //开启绘制缓存
        recyclerView.setDrawingCacheEnabled(true);
        //高质量绘制缓存
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        loadingView.setIndicatorColor(dialogColor);
        header_view.setPrimaryColor(dialogColor);

        // XRecyclerView's own refresh and load-more are turned off so that only refreshLayout
        // starts loads, through the listener below.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        //刷新与加载更多
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The null checks cover gestures that arrive before the presenter is created a few
                // lines below.
                if (presenter != null) {
                    presenter.loadMore(lastFileId, pageSize);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (presenter != null) {
                    presenter.refresh();
                }
            }
        });
        // The spinner stays visible until getNewData hides it, on success or failure.
        loadingView.setVisibility(View.VISIBLE);
        // Created before the header and the adapter, because the adapter receives this presenter.
        presenter = new CircleListPresenter(context,isMine,isMyFollow, this);

        if (fromSelectSocial||isMyFollow==1) {//添加 “不选择任何圈子” 或 “加入圈子” 头部
            View headerView = LayoutInflater.from(context).inflate(application.olderVersion ? R.layout.select_social_header_layuout_older : R.layout.select_social_header_layuout, null);
            RelativeLayout parent_layout = (RelativeLayout) headerView.findViewById(R.id.parent_layout);
            ImageView icon = (ImageView) headerView.findViewById(R.id.icon);
            ImageView right_back = (ImageView) headerView.findViewById(R.id.right_back);
            TextView tv = (TextView) headerView.findViewById(R.id.tv);
            if (application.isDarkMode) {
                parent_layout.setBackgroundColor(context.getResources().getColor(R.color.card_bg_color_dark));
            }
            if (application.isOneKeyGray) {
                ((GradientDrawable) icon.getBackground()).setColor(context.getResources().getColor(R.color.one_key_grey));
            }
            // In the joined-circles list, the header opens MoreSocialActivity titled "发现更多"; with
            // no listDataType, that screen shows this fragment again as a general list. Otherwise
            // the header means choosing no circle: it returns result code 12335 with empty aid and
            // name, then closes the activity.
            parent_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isMyFollow == 1) {//“我关注的”点击进入发现更多页面
                        Intent mIntent = new Intent(context, MoreSocialActivity.class);
                        mIntent.putExtra("title", "发现更多");
                        startActivity(mIntent);
                        return;
                    }
                    Intent data = new Intent();
                    data.putExtra("aid", "");
                    data.putExtra("name", "");
                    activity.setResult(12335, data);
                    activity.finish();
                }
            });
            // Uses the app's configured module name and falls back to "圈子" when it is empty;
            // showError does the same.
            String socialModuleName="圈子";
            if (!StringUtils.isEmpty(application.socialModuleName)){
                socialModuleName=application.socialModuleName;
            }
            if (isMyFollow == 1) {
                right_back.setVisibility(View.VISIBLE);
                icon.setPadding(0, 0, 0, 0);
                icon.setBackground(null);
                icon.setImageDrawable(getResources().getDrawable(R.drawable.add_social_icon));
                tv.setText("加入"+socialModuleName);
            } else
                tv.setText("不选择任何"+socialModuleName);
            if (application.isOneKeyGray) {
                ImageFilters.applyGrayscale(icon);
            }
            recyclerView.addHeaderView(headerView);
        }
        adapter = new MoreSocialListAdapter(isMine,isMyFollow,fromSelectSocial,socialList,dialogColor, context,presenter);
        recyclerView.setAdapter(adapter);
        // Runs last so the adapter is already in place when getNewData delivers the first page.
        presenter.refresh();  //先显示第一页数据
    }


    @Override
    protected void onFragmentResume() {

    }

    @Override
    protected void onFragmentPause() {

    }

    @Override
    public void getNewData(ArrayList<RecSocialListBean> bean, String msg, boolean isNextHasMore, int lastFileId, int pageSize) {
        // A null result, or a view that is gone, shows the error text. refreshLayout is
        // finished in this case when it is still bound.
        if (bean == null||recyclerView==null||isRemoving()||isDetached()) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
            showError(msg);
            return;
        }
        refreshLayout.finishRefresh();
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (bean.size() > 0) {
            my_list_error_layout.setVisibility(View.GONE);
            layoutError.setVisibility(View.GONE);
            this.isLoading = false;
            socialList.clear();
            socialList.addAll(bean);
            // Cursor example: a page of 3 items whose last fileID is "57", delivered with
            // lastFileId 0 and pageSize 0, stores lastFileId 57 and pageSize 3. Positive values
            // from the presenter are kept as given.
            if (lastFileId > 0) {
                this.lastFileId = lastFileId;
            }else
                this.lastFileId=Integer.valueOf(bean.get(bean.size()-1).fileID);
            if (pageSize > 0) {
                this.pageSize = pageSize;
            }else
                this.pageSize = socialList.size();
            if(layoutError!=null)
                layoutError.setVisibility(View.GONE);
            if(refreshLayout.getVisibility()!=View.VISIBLE){
                refreshLayout.setVisibility(View.VISIBLE);
            }
            if(adapter!=null)
                adapter.notifyDataSetChanged();
            else
                adapter = new MoreSocialListAdapter(isMine,isMyFollow,fromSelectSocial,socialList,dialogColor, context,presenter);
        } else {
            // An empty first page shows the no-data message, hides the whole refresh layout and
            // empties the list, while the cursor keeps its previous values.
            showError(getResources().getString(R.string.social_no_data));
            if(refreshLayout.getVisibility()!=View.GONE){
                refreshLayout.setVisibility(View.GONE);
            }
            this.socialList.clear();
        }
        // Load-more is offered only when the presenter reports another page; the early-return path
        // above leaves this setting unchanged.
        refreshLayout.setEnableLoadMore(isNextHasMore);
    }

    @Override
    public void getNextData(ArrayList<RecSocialListBean> bean, String msg, boolean isNextHasMore, int lastFileId, int pageSize) {
        // On error the load-more spinner is only finished.
        if (bean == null||isRemoving()||isDetached()) { //错误时结束加载
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
            return;
        }
        refreshLayout.finishLoadMore();
        // Adds to the items already shown. When pageSize is 0, the fallback is the total list size
        // after appending: 10 shown plus 5 new gives 15, not 5.
        if (bean.size() > 0) {
            this.isLoading = false;
            socialList.addAll(bean);
            if (lastFileId > 0) {
                this.lastFileId = lastFileId;
            }else
                this.lastFileId=Integer.valueOf(bean.get(bean.size()-1).fileID);
            if (pageSize > 0) {
                this.pageSize = pageSize;
            }else
                this.pageSize = socialList.size();
            if (lastFileId > 0) {
                this.lastFileId = lastFileId;
            }
            if (pageSize > 0) {
                this.pageSize = pageSize;
            }
            if(adapter!=null)
                adapter.notifyDataSetChanged();
            else {
                adapter = new MoreSocialListAdapter(isMine,isMyFollow,fromSelectSocial,socialList,dialogColor, context,presenter);
                recyclerView.setAdapter(adapter);
            }
        }
        // An empty page still sets load-more from isNextHasMore but leaves the list and the cursor
        // untouched.
        refreshLayout.setEnableLoadMore(isNextHasMore);
    }

    @Override
    public void getRecSocialListData(ArrayList<RecSocialListBean> bean) {

    }


    @Override
    public void onResume() {
        super.onResume();
        // autoRefresh runs the onRefresh listener, so coming back from the create or discover
        // screens reloads the list through presenter.refresh.
        if (!isFirstResume) {
            refreshLayout.autoRefresh();
        } else {
            isFirstResume=false;
        }

    }

    @Override
    public void showError(String msg) {
        // Does nothing once the views are unbound. isMine equal to 1 takes precedence over
        // isMyFollow; each shows its own empty layout with an action, and layoutError appears only
        // when neither is 1.
        if (layoutError != null) {
            String socialModuleName="圈子";
            if (!StringUtils.isEmpty(application.socialModuleName)){
                socialModuleName=application.socialModuleName;
            }
            if (application.isOneKeyGray) {
                ImageFilters.applyGrayscale(my_list_error_icon);
            }
            if(isMine==1){//空视图显示“创建圈子”按钮
                my_list_error_layout.setVisibility(View.VISIBLE);
                my_list_top_tv.setVisibility(View.VISIBLE);
                my_list_top_tv.setText("还没有创建的"+socialModuleName);
                my_list_error_icon.setImageDrawable(getResources().getDrawable(R.drawable.create_social_icon2));
                my_list_error_tv.setText("去创建");
                my_list_error_tv.setTextColor(getResources().getColor(application.isDarkMode ? R.color.title_text_color_dark : R.color.black));
                my_list_error_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The create screen opens only when the BanDialog callback reports
                        // allowed.
                        BanDialog.getInstance().checkShutUp(context, new BanDialog.ShutUpCallback() {
                            @Override
                            public void onResult(boolean allowed) {
                                if(allowed) {
                                    Intent intent = new Intent(context, CreateSocialActivity.class);
                                    startActivity(intent);
                                }
                            }
                        });

                    }
                });
            }else if(isMyFollow==1){//空视图显示“去加入”按钮
                my_list_error_layout.setVisibility(View.VISIBLE);
                my_list_top_tv.setVisibility(View.VISIBLE);
                my_list_top_tv.setText("还没有加入的"+socialModuleName);
                my_list_error_icon.setImageDrawable(getResources().getDrawable(R.drawable.add_social_icon));
                my_list_error_tv.setText("去加入");
                my_list_error_tv.setTextColor(getResources().getColor(application.isDarkMode ? R.color.title_text_color_dark : R.color.black));
                my_list_error_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mIntent = new Intent(context, MoreSocialActivity.class);
                        mIntent.putExtra("title", "发现更多");
                        startActivity(mIntent);
                    }
                });
            }else
            layoutError.setVisibility(View.VISIBLE);
        }
    }

}
