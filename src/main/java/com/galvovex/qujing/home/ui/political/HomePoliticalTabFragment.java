/*
 * Shows a column's sub-columns as a row of rounded radio tabs above a ViewPager of
 * HomePoliticalFragment pages. initView creates the page and title lists, then calls
 * requestColumns. Its success callback parses the reply and passes it to applyColumns, which
 * builds one page and one tab for each visible sub-column. When the parent's politicalColumnType
 * is not "1", applyColumns instead builds a single page for the parent column and hides the tab
 * row. Tabs and pages drive each other: onPageSelected clicks the matching tab, and the tab's
 * listener scrolls the row and moves the pager.
 */
package com.galvovex.qujing.home.ui.political;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.gray.Logger2;
import pager.ColumnPagerAdapter;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.NewsListFragment;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.DrawableUtils;
import com.galvovex.qujing.welcome.beans.ColumnsResponse;

import java.util.ArrayList;

import retrofit2.Call;

public class HomePoliticalTabFragment extends NewsListFragment implements ViewPager.OnPageChangeListener {

    /**
     * Pages and their titles are kept index-aligned, and both lists are handed to the
     * ColumnPagerAdapter.
     */
    private ArrayList<Fragment> fragments;
    private ArrayList<String> tabTitles;
    @BindView(R.id.vp_news)
    ViewPager viewPager;
    @BindView(R.id.political_line_view)
    View politicalLineView;
    @BindView(R.id.top_scroll_view)
    HorizontalScrollView top_scroll_view;
    @BindView(R.id.political_group_layout)
    RadioGroup political_group_layout;
    private String parentColumnName;
    public ArrayList<NewColumn> visibleColumns;
    public ColumnsResponse columnsResponse;
    /**
     * Id of the tab whose click was last handled, with -1 meaning none yet. Tab ids equal their
     * positions, so this value is also the selected index.
     */
    private int selectedTabId = -1;
    private int currentPosition;
    private int tabTextSizeLimit = 100;
    private int tabMarginDp = 14;
    /**
     * Calls returned by ApiClient.getColumns; onDestroy cancels the first one.
     */
    private Call[] columnRequests;
    private int attId;
    /**
     * The last parsed column reply. createArguments reads the settings it passes to every page
     * from here, so it must be set before any page is created.
     */
    private ColumnsResponse savedColumnsResponse;

    /**
     * Moves the pager if it is bound, and always stores the index so that a later setupViewPager
     * can restore it.
     */
    public void setCurrentTab(int current, boolean isFromUser) {
        Logger2.warn(className, className + "-setCurrentPosition-" + current);
        if (viewPager != null) {
            viewPager.setCurrentItem(current, isFromUser);
        }
        currentPosition = current;
    }

    @Override
    protected void initArguments(Bundle arguments) {
        // attId is the parent column whose sub-columns are requested. parentColumnName titles the
        // single page in the layout without tabs.
        attId = arguments.getInt("thisAttID");
        parentColumnName = arguments.getString("theParentColumnName");
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.political_tab_fragment;
    }

    @Override
    protected void initView() {

        viewPager.setOffscreenPageLimit(2);

        fragments = new ArrayList<>();
        tabTitles = new ArrayList<>();

        requestColumns();

    }

    @Override
    protected void loadData() {

    }

    /**
     * 普通fragment{@link HomePoliticalFragment} 参数
     */
    private Bundle createArguments(int columnId, String columnName) {
        // Each page gets its own column id and name, plus three settings copied from the parent
        // column of the saved reply.
        Bundle args = new Bundle();
        args.putInt("thisAttID", columnId);
        args.putString("theParentColumnName", columnName);
        args.putString("politicalColumnType", savedColumnsResponse.column.politicalColumnType);
        args.putString("politicalListType", savedColumnsResponse.column.politicalListType);
        args.putString("importantPeNum", savedColumnsResponse.column.importantPeNum);
        return args;
    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    protected void onFragmentPause() {

    }

    /**
     * 动态添加RadioButton
     */
    private RadioButton addTab(int position, String columnName, String columnId, int size) {
        // The id is the tab's position. The click listener, selectedTabId and onPageSelected's
        // getChildAt lookup all rely on this.
        RadioButton rb = new RadioButton(context);
        rb.setId(position);
        rb.setTextSize(13);
        int[] colors;
        ColorStateList colorList;
        // Checked tabs use the theme colour. Unchecked tabs use a grey chosen for dark or light
        // mode.
        if (application.isDarkMode) {
            colors = new int[]{Color.parseColor(themeData.themeColor), getResources().getColor(R.color.title_text_color_dark)};
        } else {
            colors = new int[]{Color.parseColor(themeData.themeColor), getResources().getColor(R.color.gray_999_light)};
        }
        int[][] states = new int[2][];
        // 选中状态
        states[0] = new int[]{android.R.attr.state_checked};
        // An empty state set matches any state, and ColorStateList takes the first match, so this
        // entry must come after the checked one.
        states[1] = new int[]{};
        colorList = new ColorStateList(states, colors);
        rb.setTextColor(colorList);
        rb.setButtonDrawable(null);
        rb.setGravity(Gravity.CENTER);
        rb.setText(columnName);

        int sp_6 = DensityUtils.dp2px(context, 6);
        int sp_2 = DensityUtils.dp2px(context, 2);
        rb.setPadding(sp_6, sp_2, sp_6, sp_2);
        RadioGroup.LayoutParams lp = createTabLayoutParams(position, size);
        rb.setLayoutParams(lp);
        rb.setMinWidth(DensityUtils.dp2px(context, 65));
        // The background is chosen once, at creation: the theme colour only if this position
        // already equals selectedTabId, otherwise light grey. Nothing here changes it on later
        // clicks.
        rb.setBackgroundDrawable(DrawableUtils.createRoundRectDrawable(selectedTabId == position ? ReaderApplication.getInstace().getThemeColor(true) : Color.parseColor("#FFDDDDDD"), 0,
                context, 20));

        rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the tab that is already selected neither scrolls the row nor moves the
                // pager.
                if (selectedTabId == rb.getId()) {
                    return;
                }
                int screenWidth = application.screenWidth;

                View view = political_group_layout.getChildAt(position);
                if (view != null) {
                    int off = view.getWidth();
                    int left = view.getLeft();
                    // Scrolls the row so the tab's centre lands about 15dp left of the screen
                    // centre. Example: screen 1080px, tab left 900, width 200, 15dp = 45px. The
                    // target x is 900 - (540 - 100 - 45) = 505.
                    top_scroll_view.smoothScrollTo(left - (screenWidth / 2 - off / 2 - DensityUtils.dp2px(context, 15)), 0);
                    selectedTabId = rb.getId();
                    if (rb.getId() == 0) {
                        setCurrentTab(0, false);
                    } else {
                        setCurrentTab(position, false);
                    }
                }
            }
        });
        // The first tab added starts checked, so it shows the theme text colour before any click.
        if (political_group_layout.getChildCount() == 0)
            rb.setChecked(true);
        political_group_layout.addView(rb, lp);
        return rb;
    }

    private RadioGroup.LayoutParams createTabLayoutParams(int position, int size) {
        // Tabs are 25dp high, as wide as their text, and spaced by a right margin of tabMarginDp.
        RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(context, 25));
        if (columnsResponse != null) {
            if ("1".equals(columnsResponse.column.subColumnAlign)) {
                if (position == size-1){
                    lp.rightMargin = DensityUtils.dp2px(context, tabMarginDp);
                }else{
                    lp.rightMargin = DensityUtils.dp2px(context, tabMarginDp);
                }
            } else {
                lp.rightMargin = DensityUtils.dp2px(context, tabMarginDp);
            }
        }else{
            lp.rightMargin = DensityUtils.dp2px(context, tabMarginDp);
        }
        return lp;
    }


    /**
     * tab数据加载
     */
    private void requestColumns() {
        // The reply arrives in this callback. onEmpty and onStart do nothing, so an empty reply
        // leaves the pager with no pages.
        columnRequests = ApiClient.getInstance().getColumns(String.valueOf(attId), "", new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                savedColumnsResponse = ColumnsResponse.objectFromData(result);
                applyColumns(savedColumnsResponse);
            }

            @Override
            public void onEmpty(String result) {

            }
            @Override
            public void onStart() {

            }
        });
    }

    // 设置tab和pager内容
    private void setupViewPager(ArrayList<Fragment> tabFragments) {
        ColumnPagerAdapter adapter = new ColumnPagerAdapter(getChildFragmentManager(), tabFragments, tabTitles);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        // A remembered index larger than the page count is moved to the last page. For example, 7
        // with 5 pages becomes 4.
        if (currentPosition > tabFragments.size()) {
            currentPosition = tabFragments.size() - 1;
        }
        setCurrentTab(currentPosition, false);
    }

    private void applyColumns(ColumnsResponse response) {
        // A null reply is replaced with an empty one, so the column and columns fields read below
        // are non-null.
        if (response == null) {
            response = new ColumnsResponse();
            response.column = new NewColumn();
            response.columns = new ArrayList<>();
        }
        columnsResponse = response;
        savedColumnsResponse = response;
        visibleColumns = new ArrayList<>();
        for (int i = 0; i < response.columns.size(); i++) {
            NewColumn newColumn = response.columns.get(i);
            // Only columns whose isHide is 0 get a tab and a page.
            if (newColumn.isHide == 0) {
                visibleColumns.add(response.columns.get(i));
            }
        }
        if ("1".equals(response.column.politicalColumnType)) {
            for (int i = 0; i < visibleColumns.size(); i++) {
                HomePoliticalFragment fragment = new HomePoliticalFragment();
                fragment.setArguments(createArguments(visibleColumns.get(i).columnID, visibleColumns.get(i).columnName));
                fragments.add(fragment);
                tabTitles.add(visibleColumns.get(i).columnName);
                // Tab i pairs with page i, which onPageSelected and the tab listener depend on.
                addTab(i, visibleColumns.get(i).getColumnName(), visibleColumns.get(i).getColumnID() + "", visibleColumns.size());
            }
            top_scroll_view.setVisibility(View.VISIBLE);
            setupViewPager(fragments);
            politicalLineView.setVisibility(View.VISIBLE);
        } else {
            // Layout without tabs: one page for the parent column itself, titled parentColumnName,
            // with no tab row and no divider line.
            top_scroll_view.setVisibility(View.GONE);
            HomePoliticalFragment fragment = new HomePoliticalFragment();
            fragment.setArguments(createArguments(attId, parentColumnName));
            fragments.add(fragment);
            tabTitles.add(parentColumnName);
            setupViewPager(fragments);
            politicalLineView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the first returned call is cancelled, and the array is then dropped.
        if (columnRequests != null && columnRequests.length > 0) {
            columnRequests[0].cancel();
            columnRequests = null;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Swiping the pager clicks the matching tab, which scrolls the row and records
        // selectedTabId. In the single-page layout the group has no children, so nothing happens.
        if (political_group_layout != null) {
            View view = political_group_layout.getChildAt(position);
            if (view != null) {
                view.performClick();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
