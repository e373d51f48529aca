/*
 * Runs a keyword search screen whose results fill a pull-to-refresh list. A search starts from the
 * keyboard's search action, the search button, or the right button when it does not show the
 * cancel label. Every such search asks the presenter for offset 0 and file id 0. The presenter
 * answers through loadSearchDataView. That method either replaces or appends the list, depending
 * on the isRefreshing flag set just before the request. It then stores the next pageOffset and
 * lastFileId, which the load-more callback sends back on the next page request.
 */
package com.galvovex.qujing.political.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.base.NewsListBaseActivity;
import com.galvovex.qujing.political.adapter.PoliticalListAdatper;
import com.galvovex.qujing.political.model.PoliticalBean;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.EditTextUtils;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.SoftInputManager;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import app.gray.DeviceCheck;
import app.politics.PoliticalSearchPresenter;
import app.view.stat.SearchView;

import java.util.ArrayList;

import app.util4.ToastUtils;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Search screen for list items. It is the view side of PoliticalSearchPresenter, which reports
 * results, loading state and errors back through the SearchView callbacks below.
 */
public class SearchPoliticalActivity extends NewsListBaseActivity implements SearchView, TextView.OnEditorActionListener {

    @BindView(R.id.bt_search_clearbt)
    ImageView btSearchClearbt;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.ll_search_loading_mask)
    LinearLayout llSearchLoadingMask;
    @BindView(R.id.search_loading_mask_pb)
    MaterialProgressBar searchLoadingPb;
    @BindView(R.id.bt_search_right_btn)
    TypefaceTextView bt_search_right_btn;
    @BindView(R.id.search_bg)
    LinearLayout search_bg;
    @BindView(R.id.blank_view)
    View blank_view;
    @BindView(R.id.img_right_share)
    ImageView imgRightShare;
    @BindView(R.id.img_right_submit)
    ImageView imgRightSubmit;
    @BindView(R.id.baoliao_save)
    TextView baoliaoSave;
    @BindView(R.id.search_child_layout)
    LinearLayout search_child_layout;
    @BindView(R.id.comment_list)
    ListView lvSearchSearchresult;//带刷新
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header_view)
    ClassicsHeader header_view;

    /**
     * Extras kept from getBundleExtras; initData reads isPolitical and column_id from it, so a
     * null here at that point would throw.
     */
    private Bundle bundle = null;
    private boolean isPolitical;
    private int columnId;
    private SoftInputManager searchHelper;
    /**
     * Whether the last response said more pages exist; it is also pushed straight into
     * refreshLayout's load-more switch.
     */
    private boolean hasMore;
    private int allowDiscuss;
    private String searchKeyword;
    private PoliticalListAdatper adapter;
    /**
     * Offset to send with the next load-more request, set after each response in
     * loadSearchDataView.
     */
    private int pageOffset;
    /**
     * File id of the last loaded item, sent with the offset so the next page continues after it.
     */
    private int lastFileId;//上拉加载
    private PoliticalSearchPresenter presenter = null;
    /**
     * Backing list handed to the adapter in setupAdapter.
     */
    public ArrayList<PoliticalBean.PoliticalListchildBean> mList = new ArrayList<>();
    @BindView(R.id.parent_layout)
    LinearLayout parent_layout;
    /**
     * True for a fresh search or pull-down refresh (results replace the list), false for load-more
     * (results are appended); set before each presenter.search call and read when the answer
     * arrives.
     */
    private boolean isRefreshing= true;

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return getResources().getString(R.string.base_search);
    }

    @Override
    protected boolean isBottomLoadEnabled() {
        return true;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The whole bundle is kept because isPolitical and column_id are read later, in initData.
        bundle = extras;
        allowDiscuss = extras.getInt("allowDiscuss");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_political_search;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    public void hideLoading() {
        // The full-screen mask is only used while isFirst is set, so later refreshes and pages
        // rely on the refresh header and footer instead.
        if (isFirst) llSearchLoadingMask.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        isPolitical = bundle.getBoolean("isPolitical");
        columnId = bundle.getInt("column_id");
        // The presenter is created here, so every search path and onDestroy expect initData to
        // have run.
        presenter = new PoliticalSearchPresenter(mContext, this);
    }

    @Override
    protected void initView() {
        if (DeviceCheck.isPermitted()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setStatusBar();//状态栏颜色设置

        // The normal title is hidden and the search box shown in its place, with the right text
        // acting as the cancel button.
        tv_title.setVisibility(View.GONE);
        mRightTv.setText("取消");
        ViewGroup.LayoutParams layoutParams1 =  imgRightShare.getLayoutParams();
        // The share icon is not hidden but narrowed to 10dp, so it still takes up a small gap in
        // the bar.
        layoutParams1.width = DensityUtils.dipToPx(mContext, 10);

        imgRightShare.setLayoutParams(layoutParams1);

        imgRightSubmit.setVisibility(View.GONE);
        baoliaoSave.setVisibility(View.GONE);
        homeSearch.setVisibility(View.VISIBLE);

        // The older-version layout gets a taller 45dp search box and 18sp text.
        if (readApp.olderVersion) {
            ViewGroup.LayoutParams params = search_child_layout.getLayoutParams();
            params.height = DensityUtils.dipToPx(mContext, 45);
            search_child_layout.setLayoutParams(params);
            etSearchKeyword.setTextSize(18);
        }

        // a white toolbar gets a grey search box
        if (Color.WHITE == (Color.parseColor(readApp.configBean.TopOldSetting.toolbar_bg))) {
            ((GradientDrawable) search_child_layout.getBackground()).setColor(Color.parseColor("#ededed"));
        }

        // Dark mode runs after the white-toolbar check, so in dark mode its colour replaces the
        // grey.
        if (readApp.isDarkMode){
            ((GradientDrawable) search_child_layout.getBackground()).setColor(getResources().getColor(com.galvovex.qujing.R.color.white_dark));
            etSearchKeyword.setHintTextColor(getResources().getColor(com.galvovex.qujing.R.color.gray_999_dark));
        }

        EditTextUtils.tintCursor(etSearchKeyword, dialogColor);

        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        header_view.setPrimaryColor(dialogColor);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // continues from the current offset and appends the results
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With no presenter, the footer is finished at once so its spinner does not keep
                // running.
                if (presenter != null) {
                    isRefreshing = false;
                    presenter.search( searchKeyword, pageOffset, lastFileId, false);
                }else {
                    refreshlayout.finishLoadMore();
                }
            }

            // restarts the search from the beginning
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (presenter != null) {
                    isRefreshing = true;
                    // A refresh resets offset and file id to 0, so the response starts the list
                    // again from the top.
                    presenter.search( searchKeyword, 0, 0, true);
                }
            }
        });

        EditTextUtils.tintCursor(etSearchKeyword, dialogColor);
        searchHelper = SoftInputManager.attach(etSearchKeyword);
        etSearchKeyword.setOnEditorActionListener(this);

        etSearchKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = etSearchKeyword.getText().toString().length();
                // The clear button is shown only while the box holds text, and it becomes
                // INVISIBLE rather than GONE so the layout does not shift.
                btSearchClearbt.setVisibility((length == 0) ? View.INVISIBLE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        setupAdapter();
    }


    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    public void leftMoveEvent() {

    }

    /**
     * Receives one page of results. Example: a fresh search returns 20 items with pageOffset 0 and
     * lastFileId 0. The list is replaced by those 20, the next offset becomes 20, and the next
     * file id becomes the fileID of item 20. A later load-more then sends those two values.
     */
    @Override
    public void loadSearchDataView(boolean hasMore, int pageOffset, int lastFileId, ArrayList<PoliticalBean.PoliticalListchildBean> items, boolean loadMore) {
        if (loadMore) {
            // When the flag is true, the adapter is emptied before the items are set or added.
            adapter.clear();
        }
        // A null result is treated as an empty page, so the size checks below do not throw.
        if (items == null) items = new ArrayList<>();

            if(isRefreshing){
                adapter.setItems(items);
                if (items.size()<=0) {
                    tvNoData.setVisibility(View.VISIBLE);
                } else {
                    tvNoData.setVisibility(View.GONE);
                }
            }else{//上拉加载
                adapter.addItems(items);
                // On load-more the empty label checks the whole adapter, so an empty extra page
                // keeps earlier results and hides the label.
                if (adapter.getItems().size()<=0) {
                    tvNoData.setVisibility(View.VISIBLE);
                } else {
                    tvNoData.setVisibility(View.GONE);
                }
            }

        this.hasMore = hasMore;

        if (pageOffset > 0) {
            this.pageOffset = pageOffset;
        } else {
            // A zero or negative offset from the response is replaced by the number of items now
            // shown.
            this.pageOffset = adapter.getItems().size();
        }

        if (lastFileId > 0) {
            this.lastFileId = lastFileId;
        } else {
            // If the response gives no file id and the list is empty, the previous lastFileId is
            // kept.
            if (adapter.getItems().size() - 1 >= 0) {
                this.lastFileId = adapter.getItems().get(adapter.getItems().size() - 1).getFileID();
            }
        }

        // Load-more is switched off when hasMore is false, and both indicators are finished
        // whichever gesture started the request.
        refreshLayout.setEnableLoadMore(hasMore);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @OnClick({R.id.bt_search_right_btn, R.id.bt_search_clearbt, R.id.bt_search_searchbt})
    public void onClick(View view) {

        switch (view.getId()) {
            // Setting null empties the box, which fires the TextWatcher and hides this button.
            case R.id.bt_search_clearbt:
                etSearchKeyword.setText(null);
                break;
            case R.id.bt_search_right_btn:
                // The right button closes the screen only while it shows the cancel label.
                if (bt_search_right_btn.getText().equals("取消")) {
                    finish();
                    return;
                }
                // otherwise the right button starts a search
            case R.id.bt_search_searchbt:
                bt_search_right_btn.setText("取消");
                searchKeyword = etSearchKeyword.getText().toString().trim();
                InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden using the tapped button's window token.
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                isRefreshing = true;
                presenter.search(searchKeyword, 0, 0, true );
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.cancel();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            bt_search_right_btn.setText("取消");
            // The keyboard search sets isFirst, so showLoading and hideLoading show the
            // full-screen mask for this search.
            isFirst = true;
            searchKeyword = etSearchKeyword.getText().toString().trim();
            searchHelper.hide();

            // Unlike the button path, isRefreshing is not set here, so loadSearchDataView uses
            // whatever value the last request left.
            presenter.search(searchKeyword, 0, 0, true );

            return true;
        }
        return false;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtils.show( errorMsg);
    }

    public void showException(String errorMsg) {
    }

    @Override
    public void showLoading() {
        // The mask tint is chosen in order: grey when themeGray is 1; themeColor when themeGray is
        // 0 and a colour is given; otherwise the app dialog colour.
        if (isFirst) {
            llSearchLoadingMask.setVisibility(View.VISIBLE);
            if (themeData!=null && themeData.themeGray==1) {
                searchLoadingPb.setSupportIndeterminateTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
            }else if (themeData!=null && themeData.themeGray == 0&&!StringUtils.isEmpty(themeData.themeColor)){
                searchLoadingPb.setSupportIndeterminateTintList(ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));
            }else {
                searchLoadingPb.setSupportIndeterminateTintList(ColorStateList.valueOf(readApp.dialogColor));
            }
        }
    }

    @Override
    public void showNetError() {

    }

    protected void setupAdapter() {
        // The adapter is built on mList and columnId, so columnId must already be read from the
        // bundle.
        adapter = new PoliticalListAdatper(this, mContext , mList, columnId);
        adapter.setListType(0);
        lvSearchSearchresult.setAdapter(adapter);
    }
}
