package com.galvovex.qujing.home.ui.newsFragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import app.adapter2.AboveColumnAdapter;
import app.adapter2.FragmentListPagerAdapter;
import app.adapter2.LocationAdapter;
import app.popup2.AdDialogHolder;
import app.popup2.SplashAdDialog;
import view.contract.AudioPlayerView;
import butterknife.BindView;
import app.ui.fragment.LoadCallback;
import clickguard.ClickGuard;
import app.usergroup.ColumnAdvLoader;
import columnstyle.ColumnStyleChecker;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.adv.bean.ColumenAdvBean;
import com.galvovex.qujing.adv.bean.FloatingAdvBean;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.base.ReaderFragment;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.ExchangeColumnBean;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.StatisticsManager;
import com.galvovex.qujing.welcome.presenter.BasePresenter;
import com.galvovex.qujing.widget.ColumnSwipeHelper;
import com.galvovex.qujing.widget.TwoLineColumnAdapter;
import com.galvovex.qujing.widget.TwoLineColumnRecyclerView;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.galvovex.qujing.widget.ViewPagerSlide;
import analytics.ArticleNavigator;
import analytics.JsonUtils;
import analytics.LocationHelper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import app.gray.Logger2;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import presenters.NewsColumnPresenter;
import tags.FollowTagManager;
import views.ColumnChangeListener;
import views.LoadView;

public  class NewsViewPagerFragment extends ReaderFragment implements LoadView, ViewPager.OnPageChangeListener, AboveColumnAdapter.OnEditModeListener, ColumnChangeListener, AudioPlayerView {
    ColumenAdvBean.ListBean advBean;
    private NewColumn currentColumn;
    private FragmentListPagerAdapter presenter;
    public int selectedPosition;
    public int lastPosition;
    public int myColumnsCacheIndex;
    private HashMap<Integer, ArrayList<NewColumn>> columnsMap;
    PageHandler uiHandler;
    public NewColumn selectedColumn;
    private String cachedText;
    @BindView(R.id.btn_check_home_location)
    Button btn_check_home_location;
    @BindView(R.id.img_Floating_home_msg)
    ImageView imgFloatingHomeMsg;
    private NewColumn firstColumn;
    boolean showLogoOneColumn;
    @BindView(R.id.vp_news)
    ViewPagerSlide vpNews;
    public boolean isHomeLocation;
    int pageIndex = 0;
    public int attId = 0;
    private String parentColumnName = "";
    private String columnTitle = "";
    private int currentIndex = 0;
    private ArrayList<String> columnNames = new ArrayList<>();
    public ArrayList<Integer> columnIds = new ArrayList<>();
    private ArrayList<String> tabNames = new ArrayList<>();
    public ArrayList<NewColumn> columns = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    public boolean columnsChanged = false;
    private boolean isPaused = false;
    private BasePresenter columnPresenter = null;
    private Column columnData = new Column();
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    public boolean ignoreFragmentCount = false;
    private boolean autoCheckLocation = true;
    private String questionStartTimeKey = "\u63d0\u95ee\u5f00\u59cb\u65f6\u95f4";
    int currentIndex2;


    public ArrayList<NewColumn> getColumns2() {
        return columns;
    }

    public void setAutoCheckLocation(boolean autoCheckLocation) {
        // The flag changes only while the location button is bound and auto-check is enabled in
        // config; otherwise the call is ignored.
        if (autoCheckLocation != this.autoCheckLocation) {
            if (btn_check_home_location != null && application.configBean.ListFunctionSetting.isAutoCheckLocationColumn) {
                if (autoCheckLocation) {
                    this.autoCheckLocation = true;
                } //自动定位开启
                else {
                    this.autoCheckLocation = false;
                }//自动定位关闭
            }
        }
    }


    public void openArticleByType(HashMap<String, String> map) {
        // Nothing opens for a detached fragment or a null or empty map.
        if (isDetached() || map == null || (map != null && map.isEmpty())) {
            return;
        }
        String articleType = JsonUtils.getStringValue(map, "articleType");//类型
        // firstColumn must be set before any article is opened; its ID is passed as the owning
        // column.
        int columnID = firstColumn.columnID;
        String questionStartTime = map.get(questionStartTimeKey);//提问开始时间,存在表示调研
        //调研打开
        if ("4".equalsIgnoreCase(articleType) && questionStartTime != null && !"null".equalsIgnoreCase(questionStartTime) && questionStartTime.length() > 0) {
            ArticleNavigator.openSurvey(context, map);
            return;
        }
        if ("0".equalsIgnoreCase(articleType)) { // 文章
            ArticleNavigator.openArticle(context, map, columnID);
        } else if ("2".equalsIgnoreCase(articleType)) { //专题
            ArticleNavigator.openSpecial(context, map, ExchangeColumnBean.exchangeNewColumn(firstColumn));
        } else if ("1".equalsIgnoreCase(articleType)) { //图集
            ArticleNavigator.openAtlas(context, map, columnID);
        } else if ("3".equalsIgnoreCase(articleType)) { //视频
            ArticleNavigator.openVideo(context, map);
        } else if ("4".equalsIgnoreCase(articleType)) { //外链
            ArticleNavigator.openLink(context, map, articleType, columnData);
        } else if ("6".equalsIgnoreCase(articleType)) { //直播间
            ArticleNavigator.openLiveRoom(context, map, columnData);
        } else if ("7".equals(articleType)) {
            //文章
            ArticleNavigator.openArticle(context, map, columnID);
        } else if ("8".equals(articleType)) {
            //外链状态
            ArticleNavigator.openLink(context, map, articleType, columnData);
        }


    }

    public void refreshFragmentList(final boolean isRefreshTopBar, boolean column_back) {
        try {
            // Returning from the column editor resets the follow banner index to -1 and clears the
            // paused flag before the rebuild.
            if (column_back) {
                application.followBannerScrollIndex = -1;
                isPaused = false;
            }
            // The rebuild is posted to the decor view so it runs on the UI thread after pending
            // layout, not inside the caller's current frame.
            activity.getWindow().peekDecorView().post(new Runnable() {
                @Override
                public void run() {
                    // Fragments are created before tabs and the adapter so both see the same new
                    // list.
                    fragments = createFragments(columns);
                

                    initTabs(columns);
                    setFragmentsToAdapter(fragments);
                    if (isRefreshTopBar) {     //是否刷资顶部栏
                        //刷新首页栏目tablayout
                        Activity home = activity;
                        if (home instanceof HomeActivityNew) {
                            // A null fragments list is passed as -1 for the count.
                            View view = ((HomeActivityNew) home).getTabSlideLayout(attId + "", currentIndex2, fragments == null ? -1 : fragments.size());
                            if (view != null && view instanceof TwoLineColumnRecyclerView) {
                                TwoLineColumnRecyclerView tabSlideLayout = (TwoLineColumnRecyclerView) view;
                                if (tabSlideLayout.adapter != null) {
                                    tabSlideLayout.adapter.setColumns(columns);
                                }
                            }
                        }
                    }

                    if (application.isFoldScreen) {//展开折叠屏事件
                        Activity home = activity;
                        ((HomeActivityNew) home).setToolBarShowContent(((HomeActivityNew) home).currentColumn);
                    }



                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.info(className,"refreshFragmentList函数catch");
                                                                            
        }
    }


    public void showHomeLocationDialog() {
        // A rapid repeat tap is dropped so two dialogs cannot open.
        if (ClickGuard.isFastClick()) {
            return;
        }
        View detailView = getLayoutInflater().inflate(R.layout.view_home_location_layout, null);
        ColumnSwipeHelper dialog = new ColumnSwipeHelper(context, 0, 0, detailView, R.style.HomeLocationDialogTheme);
        dialog.setCancelable(true);

        dialog.show();
        TypefaceTextView contentTv = (TypefaceTextView) detailView.findViewById(R.id.dialog_title_name);
        GridView columnListView = (GridView) detailView.findViewById(R.id.LocationGridView);

        int selectColumnID = 0;
        if (activity instanceof HomeActivityNew) {
            selectColumnID = LocationHelper.getInstance().newColumns.get(((HomeActivityNew) activity).currentIndex).columnID;
        }
        // The highlighted column comes from selectedColumn, which must be set first;
        // selectColumnID computed above is not used here.
        LocationAdapter mAdapter = new LocationAdapter(context, columns, selectedColumn.columnID);
        columnListView.setAdapter(mAdapter);
        columnListView.setScrollBarSize(DensityUtils.dip2px(context, 1));
        contentTv.setText("点击" + application.configBean.ListFunctionSetting.HomeLocationButtonName);

        ViewGroup.LayoutParams params = columnListView.getLayoutParams();
        // An empty list is counted as one item so the grid still gets one row of height.
        int size = columns.size() == 0 ? 1 : columns.size();
        // Rows are the column count divided by 3, rounded up. Example: 7 columns give 3 rows.
        int gridviewRowNums = (int) Math.ceil(Float.valueOf((float) (size / 3.0)));
        int gridvieHeight = new Double(Math.ceil(gridviewRowNums)).intValue();
        // 每行3个，超过12个时固定高度
        int totalHeight = DensityUtils.dip2px(context, size <= 12 ? 50 * ((gridviewRowNums <= 0) ? 1 : gridvieHeight) : 200);
        params.height = totalHeight;
        columnListView.setLayoutParams(params);
        columnListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The same guard drops rapid repeat picks in the grid.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                setCurrentPosition(position);
                dialog.dismiss();
            }
        });

        ImageView closeBtn = (ImageView) detailView.findViewById(R.id.btn_close);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_view_pager;

    }

    @Override
    protected void initArguments(Bundle arguments) {
        try {
            attId = getArguments().getInt("thisAttID");
            parentColumnName = getArguments().getString("theParentColumnName");//当前的上当栏目名称
            cachedText = getArguments().getString("isShowIcon");
            currentIndex2 = getArguments().getInt("currentIndex");//HomeActivityNew选择栏目
            isHomeLocation = getArguments().getBoolean("isHomeLocation");//是否为本地的
            currentColumn = (NewColumn) getArguments().getSerializable("column");

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void initView() {//初始化布局
    Logger2.warn(className,className+"-initViewsAndEvents-");

        // Registration is guarded because initView can run again on the same instance, and
        // registering twice throws in EventBus.
        if (!EventBus.getDefault().isRegistered(this)) {//查看此事件处理器是否已注册
            EventBus.getDefault().q(this);//注册
        }

        imgFloatingHomeMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (advBean != null) {
                    ArticleNavigator.openColumnAdv(activity, advBean);
                }
            }
        });

        btn_check_home_location.setVisibility(View.GONE);
        String isColumnTopLogo =  application.configBean.TopNewSetting.logo_toolbar_home_news_one_column_ishow;
        showLogoOneColumn = isColumnTopLogo.equals("1");


        // Two pages are kept on each side of the current page.
        vpNews.setOffscreenPageLimit(2);//设置每次加载缓存几页的数据
        setSlideEnabled(true);

        // The handler is created once and reused on later initView calls.
        if(uiHandler == null)
            uiHandler = new PageHandler(this);
    }

    @Override
    protected void onFirstUserVisible() {
        Logger2.warn(className, className + "-onFirstUserVisible-");
        (columnPresenter = new NewsColumnPresenter(activity, baseBundle, true, context, this, attId, application)).start();
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected void onUserVisible() {
        refreshOnVisible();
        SplashAdDialog dialog = AdDialogHolder.getDialog(context, activity);
        // The column ad is shown only when no splash ad dialog is open and this column's ad has
        // not been handled.
        if (firstColumn != null && !dialog.isDialogShowing()) {
            Boolean used = ReaderApplication.getInstace().advMap.get(String.valueOf(firstColumn.getColumnID()));
            if (ColumnAdvLoader.isAdvStyle(firstColumn.columnStyle) && used == null
                    && ((BaseActivity) getActivity()).checkAdvDialogHasPermission(firstColumn, currentColumn)) {
                dialog.showAdDelayed(String.valueOf(firstColumn.getColumnID()));
            }
        }
    }

    public int getFragmentCount() {
        // While ignoreFragmentCount is set the count is reported as 0 whatever the list holds.
        if (ignoreFragmentCount) {
            return 0;
        }
        return fragments.size();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public Fragment getCurrentFragment() {
        // A negative index yields no fragment, and so does an index not yet covered by the list.
        if (currentIndex < 0) {
            return null;
        }
        return fragments.size() > currentIndex ? fragments.get(currentIndex) : null;
    }

    public String getMoreColumnsCacheKey(int index) {
        // The key includes the app version, so cached column lists are not reused after a version
        // change.
        return "cache_moreColumns_" + index + "_" + attId + "_" + ReaderApplication.getInstace().appVersionName;
    }

    public String getMyColumnsCacheKey() {
        return "cache_myColumns_" + myColumnsCacheIndex + "_" + attId + "_" + ReaderApplication.getInstace().appVersionName;
    }

    public Fragment getFirstFragment() {
        // This returns the first fragment, but only when currentIndex is also a valid index.
        return currentIndex >= 0 && fragments.size() > 0 && fragments.size() > currentIndex ? fragments.get(0) : null;
    }

    public void setCurrentPosition(int position) {
        // An out-of-range position is clamped to the last column; an empty column list leaves it
        // at -1, and the get below then throws.
        if (position >= columns.size()) {
            position = columns.size() - 1;
        }
        if (lastPosition >= columns.size()) {
            lastPosition = columns.size() - 1;
        }
        // 该样式的栏目不作为页面显示，跳到下一个
        if (ColumnStyleChecker.isPlaceholderStyle(columns.get(position).columnStyle)) {
            position++;
        }
        // currentIndex is set before the pager moves, so getCurrentFragment reflects the new page
        // even when vpNews is not yet bound.
        currentIndex = position;
        Logger2.warn(className, className + "-setCurrentPosition-" + position);
        ViewPagerSlide vpNews = this.vpNews;
        if (vpNews != null) {
            // Passing false switches pages without the scroll animation, so intermediate pages are
            // not shown.
            vpNews.setCurrentItem(position, false);
        }
        NewColumn column = columns.get(position);
        if (column != null) {
            StatisticsManager.getInstance().columnClick(column.columnName, column.columnStyle, "" + column.columnID, false);
        }
        SplashAdDialog dialog = AdDialogHolder.getDialog(context, activity);
        if (!dialog.isDialogShowing()) {
            // advMap holds an entry per column ID once its ad was handled; only a missing entry
            // (null) lets the ad dialog show, so each column's ad appears at most once per map
            // lifetime.
            Boolean used = ReaderApplication.getInstace().advMap.get(String.valueOf(column.getColumnID()));
            if (ColumnAdvLoader.isAdvStyle(column.columnStyle) && used == null
                    && ((BaseActivity) getActivity()).checkAdvDialogHasPermission(column, currentColumn)) {
                dialog.showAdDelayed(String.valueOf(column.getColumnID()));
            }
        }
    }

    public void updateSelectedPosition(int position) {
        // This reads columns at position before the negative check below, so a negative position
        // throws here rather than being clamped to 0.
        if (ColumnStyleChecker.isPlaceholderStyle(columns.get(position).columnStyle)) {
            return;
        }
        if (position < 0) {
            position = 0;
        }
        // The previous index is kept in lastPosition before currentIndex is replaced, so
        // setCurrentPosition can clamp it later against a shrunk list.
        lastPosition = currentIndex;
        currentIndex = position;
        selectedPosition = position;
        selectedColumn = columns.get(position);
    }

    public void setCurrentPositionFromEpaper(boolean previous) {
        Logger2.info("setCurrentPositionFromEpaper1", "" + currentIndex);
        if (previous) {
            int index = currentIndex;
            // Stepping back never goes below 0.
            if (index <= 0) {
                currentIndex = 0;
            } else {
                index--;
                currentIndex = index;
            }
        } else if (currentIndex >= fragments.size()) {
            currentIndex = fragments.size() - 1;
        } else {
            currentIndex++;
        }
        ViewPagerSlide vpNews = this.vpNews;
        if (vpNews != null) {
            vpNews.setCurrentItem(currentIndex, false);
        }
        Logger2.info("setCurrentPositionFromEpaper2", "" + currentIndex);
    }

    public void onColumnEditFinished() {
        Activity home = activity;
        if (home instanceof HomeActivityNew) {
            ((HomeActivityNew) home).customGridviewAbove.dragEnabled = false;
            ((HomeActivityNew) home).customGridviewAbove.setPatternTouchListener(false);
        }
        if (columnsChanged) {
            columnsChanged = false;
            try {
                int followIndex = ((HomeActivityNew) activity).aboveAdapter.selectedPosition;
                // 展开式的关注栏目拆分为各个标签栏目
                if (followIndex != -1 && "\u5173\u6ce8".equals(columns.get(followIndex).columnStyle) && columns.get(followIndex).getMyTags().size() > 0
                        && columns.get(followIndex).isColumnUnfoldStyle()) {
                    columns.remove(followIndex);
                    // The inserted tags come from FollowTagManager, not from the removed column's
                    // own tag list; the size check above only uses the column's list.
                    ArrayList<NewColumn.myTagsBean> tags = FollowTagManager.getInstance().getMyTags();
                    for (int i = 0; i < tags.size(); i++) {
                        NewColumn.myTagsBean tag = tags.get(i);
                        columns.add(followIndex + i, FollowTagManager.toNewColumn(tag, FollowTagManager.getInstance().tagConfig.defaultShow));
                    }
                }
                // Columns are re-sorted unless the hosting column uses the icon news style, which
                // keeps its edited order.
                if (!"\u65b0\u95fbicon".equals(currentColumn.columnStyle)) {
                    columns = TwoLineColumnRecyclerView.sortColumns(columns);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The rebuild runs only when the edit changed columns, and also refreshes the top tab
            // bar.
            refreshFragmentList(true, false);
        }
        // Editing mode is cleared even when nothing changed, so the static flag does not stay set
        // after a no-change edit.
        AboveColumnAdapter.isEditing = false;
    }


    public void hideChildFragments() {
        try {
            if (getChildFragmentManager() != null && getFragmentManager() != null) {
                List<Fragment> fragmentList = getFragmentManager().getFragments();
                if (fragmentList != null) {
                    //遍历所有fragment，筛选与当前attId相同的NewsViewPagerFragment，处理其子fragment
                    for (int i = 0; i < fragmentList.size(); i++) {
                        Fragment f = fragmentList.get(i);
                        if (f instanceof NewsViewPagerFragment) {
                            int targetAttId = ((NewsViewPagerFragment) f).attId;
                            // Only pager fragments with the same attId as this one have their
                            // children processed, including this fragment itself.
                            if (attId == targetAttId) {
                                //找出此fragment中存在的fragment集合
                                FragmentManager manager = f.getChildFragmentManager();
                                List<Fragment> fl = manager.getFragments();
                                FragmentTransaction fragmentTransaction = manager.beginTransaction();
                                for (int j = 0; j < fl.size(); j++) {
                                    // A child fragment is processed if it is either added or not
                                    // detached.
                                    if (fl.get(j).isAdded() || !fl.get(j).isDetached()) {
                                        fragmentTransaction.l(fl.get(j));
                                        fragmentTransaction.q(fl.get(j));
                                    }
                                }
                                // The transaction is committed once after all child fragments are
                                // queued.
                                fragmentTransaction.i();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void showColumnAdv() {
        // Nothing happens when currentIndex is past the end of the list.
        if (columns != null  && columns.size() > currentIndex){
            NewColumn column = columns.get(currentIndex);
            SplashAdDialog dialog = AdDialogHolder.getDialog(context, activity);
            if (!dialog.isDialogShowing()) {
                Boolean used = ReaderApplication.getInstace().advMap.get(String.valueOf(column.getColumnID()));
                if (ColumnAdvLoader.isAdvStyle(column.columnStyle) && used == null) {
                    if (((BaseActivity) getActivity()).checkAdvDialogHasPermission(column, currentColumn)) {
                        dialog.showAdDelayed(String.valueOf(column.getColumnID()));
                    }
                }
                // The floating icon is shown only for these column styles and only once an ad has
                // loaded; for the other styles it is hidden.
                if (column.columnStyle.equals("新闻") || column.columnStyle.equals("新闻icon") || column.columnStyle.equals("直播") || column.columnStyle.equals("地方")
                        || column.columnStyle.equals("视频")|| column.columnStyle.equals("活动")) {
                    if (advBean != null) {
                        imgFloatingHomeMsg.setVisibility(View.VISIBLE);
                    }
                } else {
                    imgFloatingHomeMsg.setVisibility(View.GONE);
                }
                new ColumnAdvLoader().loadColumnAdv(attId + "", new LoadCallback<String>() {
                    @Override
                    public void onSuccess(String s, String tag) {
                        if (s != null) {
                            ColumenAdvBean advBean = ColumenAdvBean.objectFromData(s);
                            showFloatingAdv(tag, advBean);
                        }
                    }

                    @Override
                    public void onFailure(String msg, String tag) {
                    }
                });
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FloatingAdv(FloatingAdvBean bean) {
        if (bean.isStart()) {
            // Only the start branch checks for an unbound view; the other branch assumes
            // imgFloatingHomeMsg is bound.
            if (imgFloatingHomeMsg == null) {
                return;
            }
            new StringBuilder().append("==============yyyyyyyyyyy====>").append(bean.isStart());
            imgFloatingHomeMsg.post(new Runnable() {
                @Override
                public void run() {
                    // The icon slides right by half of pageIndex plus the right margin dimension,
                    // over 500 ms; the other branch slides it back to 0.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(imgFloatingHomeMsg, "translationX", 0f, pageIndex / 2 + getResources().getDimension(R.dimen.float_adv_margin_right_size));
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                        }
                    });
                    animator.setDuration(500);
                    animator.start();
                    // The interpolator is set after start(), so it may not apply to the run
                    // already started.
                    animator.setInterpolator(AnimationUtils.loadInterpolator(context,
                            android.R.interpolator.linear));
                }
            });


        } else {
            new StringBuilder().append("==============yyyyyyyyyyy====>").append(bean.isStart());
            imgFloatingHomeMsg.post(new Runnable() {
                @Override
                public void run() {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(imgFloatingHomeMsg, "translationX", pageIndex / 2 + getResources().getDimension(R.dimen.float_adv_margin_right_size), 0f);
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                        }
                    });
                    animator.setDuration(500);
                    animator.start();
                    animator.setInterpolator(AnimationUtils.loadInterpolator(context,
                            android.R.interpolator.linear));
                }
            });
        }
    }
}
