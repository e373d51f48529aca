/*
 * Hosts one broadcast column and chooses which child screen to show for it. initArguments reads
 * the Bundle, and initView checks access and asks SunColumnsPresenter2 for the column's
 * sub-columns. getSunColumnsX parses the response and drops hidden sub-columns. If any sub-columns
 * remain, it shows a list or grid child; if none remain, it shows a live or a video details child.
 * The pause, resume, hidden, visibility-hint and stop callbacks, plus two EventBus subscribers,
 * then pause or restart the child players, gated by the inherited firstLoad access flag. initView
 * must run before any response arrives, because it sets childFragmentManager, which getSunColumnsX
 * uses.
 */
package com.galvovex.qujing.tvcast.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.base.ReaderFragment;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.home.ui.HomeActivity;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.welcome.beans.ColumnClassifyResponse;
import com.wang.avi.AVLoadingIndicatorView;

import analytics.BeanHolder;

import app.crypto.SunColumnsPresenter2;

import app.gray.Logger2;

import account3.UserSession;

import java.util.ArrayList;
import java.util.List;

import login.OneKeyLoginHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.view.contract.ColumnChangeListener;

/**
 * This instance is passed to SunColumnsPresenter2 in loadColumnData, and getSunColumnsX implements
 * ColumnChangeListener.
 */
public class TvCastParentFragment extends ReaderFragment implements ColumnChangeListener {

    /**
     * Hosts listFragment or gonggeFragment; before the replace, its id is rewritten to the column
     * id.
     */
    @BindView(R.id.container_child_tvcast_list)
    FrameLayout container_child_tvcast_list;
    /**
     * Hosts detailsFragment or videoDetailsFragment through add; its id is also rewritten to the
     * column id.
     */
    @BindView(R.id.container_child_tvcast_details)
    FrameLayout container_child_tvcast_details;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.loading_layout)
    LinearLayout loading_layout;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    /**
     * Shown and hidden only through showRestrictError, which also attaches its click listener.
     */
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;

    /**
     * Created at most once per instance: columnShowStyle 1 selects listFragment, any other value
     * selects gonggeFragment, and the null checks stop a later response from adding a second one.
     */
    TvCastFragment listFragment;
    TvCastGonggeFragment gonggeFragment;
    /**
     * True only when the config value equals "1"; it is passed to HomeActivity.setIsShowNiceTab.
     */
    boolean showLogoToolbar;
    /**
     * Chooses the child when the column has no visible sub-columns: true adds detailsFragment,
     * false adds videoDetailsFragment.
     */
    boolean isLive = true; // 是否为直播类型


    private NewColumn column;
    private String parentColumnName;//主列表的父栏目名字

    private FragmentManager childFragmentManager;
    private int attId;
    private int currentIndex;
    /**
     * Stays -1 unless the host is HomeActivity or HomeActivityNew; pausePlayer compares it with
     * holder.position.
     */
    private int homeCurrentIndex = -1;//HomeActivity当前viewpager选中的位置
    private boolean isNewsViewPager;

    boolean isHomeScroll = false;

    /**
     * parentId, childPosition and childList are copied from the arguments and forwarded unchanged
     * to both details fragments.
     */
    private int parentId = 0;
    private int childPosition = 0;
    /**
     * Forwarded only to videoDetailsFragment.
     */
    private int currentPosition = 0;
    private ArrayList<ColumnClassifyResponse.ColumnBean> childList = null;


    /**
     * The -1 default is kept when the header-taking constructor got a null toolbar; only 0 makes
     * children receive the header views.
     */
    int scrollMode = -1;
    /**
     * When true and detailsFragment already exists, the next column response re-runs its
     * initArguments and initView and then resets this flag.
     */
    public boolean needRefresh = false;
    public TvCastDetailsFragment detailsFragment = null;
    public TvCastVideoDetailsFragment videoDetailsFragment = null;
    private SunColumnsPresenter2 presenter;
    /**
     * Set by the first non-empty response. checkAccessAndLoad then calls onPause first and, for
     * restricted columns, skips re-requesting.
     */
    private boolean columnsLoaded = false;
    /**
     * When true, loadColumnData returns without sending a request.
     */
    private boolean requestBlocked;
    /**
     * Records that onFragmentPause paused the live player, so onFragmentResume in
     * TvCastDetailsActivity restarts only a player it paused itself.
     */
    private boolean livePausedOnPause;


    /**
     * The header views are forwarded to child constructors only under the scroll-header config
     * checks.
     */
    LinearLayout headerLayout;
    LinearLayout headerContainer;
    View headerView;
    Toolbar toolbar;
    View headerSecondView;
    View headerExtraView;

    /**
     * Needed because the framework re-creates fragments through a no-argument constructor; such an
     * instance has null header views and scrollMode -1.
     */
    public TvCastParentFragment() {

    }

    /**
     * All values are stored only when toolbar is non-null; otherwise every header field stays null
     * and children are built with their plain constructors.
     */
    public TvCastParentFragment(Toolbar toolbar, LinearLayout headerContainer, View headerView, LinearLayout headerLayout, View headerSecondView, int scrollMode, View headerExtraView) {
        if (toolbar != null) {
            this.headerLayout = headerLayout;
            this.headerContainer = headerContainer;
            this.headerView = headerView;
            this.toolbar = toolbar;
            this.headerSecondView = headerSecondView;
            this.scrollMode = scrollMode;
            this.headerExtraView = headerExtraView;
        }
    }


    /**
     * 提交事务，若已存在对应tag的fragment则立即执行挂起的事务
     */
    private void commitFragment(FragmentTransaction transaction, ColumnClassifyResponse columnClassifyResponse) {
        // commit only schedules the transaction; executePendingTransactions then runs pending work
        // at once, but only when the manager already finds a fragment tagged with this column id
        // and this fragment is not detached.
        transaction.commit();
        if (childFragmentManager != null && !isDetached()) {
            Fragment fragmentByTag = childFragmentManager.findFragmentByTag("" + columnClassifyResponse.getColumn().getColumnID());
            if (fragmentByTag != null) {
                childFragmentManager.executePendingTransactions();
            }
        }
    }

    /**
     * Creates the presenter lazily and sends attId as a decimal string, for example 57 becomes
     * "57".
     */
    private void loadColumnData(int attId) {
        if (requestBlocked) {
            return;
        }
        if (presenter == null) {
            presenter = new SunColumnsPresenter2(this);
        }
        presenter.loadColumns(attId + "");
    }

    @Override
    protected void initArguments(Bundle args) {
        // Each key is read only when present, so absent keys keep their field defaults, such as
        // isLive true. Any exception is printed and stops the remaining reads, which leaves the
        // later fields at their defaults.
        try {
            if (args.containsKey("column")) {
                column = (NewColumn) args.getSerializable("column");
                if (args.containsKey("theParentColumnName")) {
                    // Because the key was checked first, the column name is used only when the
                    // stored value is null.
                    parentColumnName = args.getString("theParentColumnName", column.columnName);
                }
            }

            // Read without a containsKey check; it defaults to false.
            isHomeScroll = args.getBoolean("isHomeScroll", false);

            if (args.containsKey("thisAttID")) {
                attId = args.getInt("thisAttID", -1);
            }
            if (args.containsKey("currentIndex")) {
                currentIndex = args.getInt("currentIndex", -1);
            }
            if (args.containsKey("currentViewpagerIndex")) {
                // Stored in the inherited fragmentIndex; pausePlayer matches it against
                // holder.count, and it is forwarded to the details fragments.
                fragmentIndex = args.getInt("currentViewpagerIndex", -1);
            }
            if (args.containsKey("isNewsViewPager")) {
                isNewsViewPager = args.getBoolean("isNewsViewPager");
            }
            if (args.containsKey("isLive")) {
                isLive = args.getBoolean("isLive");
            }

            if (args.containsKey("childList")) {
                childList = (ArrayList<ColumnClassifyResponse.ColumnBean>) args.getSerializable("childList");
            }

            if (args.containsKey("parentID")) {
                parentId = args.getInt("parentID");
            }

            if (args.containsKey("childPosition")) {
                childPosition = args.getInt("childPosition");
            }

            // This key string must stay identical to the one written for videoDetailsFragment in
            // getSunColumnsX.
            if (args.containsKey("currentPostion")) {
                currentPosition = args.getInt("currentPostion");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.tvcast_parent_layout;
    }

    @Override
    protected void initView() {
        // The guard stops a repeated initView from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getActivity() instanceof HomeActivity)
            homeCurrentIndex = ((HomeActivity) getActivity()).currentIndex;
        else if (getActivity() instanceof HomeActivityNew)
            homeCurrentIndex = ((HomeActivityNew) getActivity()).currentIndex;
        // Reading this config path throws if any link in it is null.
        showLogoToolbar = application.configBean.TopNewSetting.logo_toolbar_home_news_one_column_ishow.equals("1");
        avloadingprogressbar.setIndicatorColor(dialogColor);
        if (isAliveAndAttached()) {
            if (activity instanceof HomeActivity) {
                ((HomeActivity) activity).setIsShowSubScribe(isNewsViewPager);
                ((HomeActivity) activity).setIsShowNiceTab(showLogoToolbar, isNewsViewPager, parentColumnName);
            }
            // Must be assigned before a column response arrives, because getSunColumnsX begins its
            // transaction on this manager.
            childFragmentManager = getChildFragmentManager();
            // firstLoad holds the access result. With a null column it keeps whatever value it
            // already had.
            if(column != null) {
                firstLoad = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType,column.allowUserGroupID);
            }
            if(firstLoad) {
                // The request is sent only while the parent fragment is visible; otherwise the
                // load waits for checkAccessAndLoad.
                if (isFragmentVisible(getParentFragment())) {
                    loadColumnData(attId);
                }
            } else {
                showRestrictError(true);
            }
        }
    }

    /**
     * Left empty because loading is started from initView and checkAccessAndLoad.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void onFragmentPause() {
        // Skipped when firstLoad is false, because without access no player was started.
        if(firstLoad) {
            if (detailsFragment != null && detailsFragment.getPlayer() != null) {
                // With picture-in-picture active inside TvCastDetailsActivity the live player
                // keeps running; otherwise the stat timer stops before playback pauses.
                boolean b = ((BaseActivity) activity).isPIP();
                // In TvCastDetailsActivity with picture-in-picture active, the live player keeps
                // playing. Otherwise it is paused.
                if (activity instanceof TvCastDetailsActivity && b) {

                } else {
                    detailsFragment.stopStatTimer();
                    detailsFragment.getPlayer().pausePlayback();
                    livePausedOnPause = true;
                }
            }
        }

        if(firstLoad) {
            // The video player is paused only when the application is not in picture-in-picture
            // mode.
            if (videoDetailsFragment != null && videoDetailsFragment.getVideoPlayer() != null && !application.isInPictureInPictureMode) {
                videoDetailsFragment.getVideoPlayer().pausePlayback();
                videoDetailsFragment.cancelHeartbeat();
            }
        }

    }

    @Override
    protected void onFragmentResume() {
        // Outside TvCastDetailsActivity a resume re-runs the access check and load; inside it,
        // resume only restarts a live player paused by onFragmentPause.
        if (!(activity instanceof TvCastDetailsActivity)) {//广播
            checkAccessAndLoad();
        } else if (livePausedOnPause && detailsFragment != null && detailsFragment.getPlayer() != null) {
            livePausedOnPause = false;
            detailsFragment.startStatTimer();
            detailsFragment.getPlayer().startPlayback();
        }
    }

    /**
     * A true flag calls both details fragments' visibility handlers with true; a false flag
     * re-initialises only the live player.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void VideoRePlayMessageEvent(BeanHolder.FlagHolder2 holder) {
        if (holder != null) {
            if (holder.flag) {
                if (detailsFragment != null) detailsFragment.handlePlayerVisibility(true);
                if (videoDetailsFragment != null)
                    videoDetailsFragment.updatePlayerVisibility(true);
            } else if (detailsFragment != null)
                detailsFragment.initPlayer(null);
        }
    }

    /**
     * An empty or null response changes nothing. A parsed response with visible sub-columns shows
     * the list or grid child. One whose sub-column list is empty after filtering shows a details
     * child.
     */
    @Override
    public void getSunColumnsX(String response) {
        if (response != null && !response.equals("")) {
            // Both flags are set before parsing, so a response that parses to null still counts as
            // loaded.
            columnsLoaded = true;
            pendingReload = true;
            ColumnClassifyResponse columnClassifyResponse =  ColumnClassifyResponse.objectFromData(response);
            if(columnClassifyResponse == null)
                return;
            List<ColumnClassifyResponse.ColumnsBean> columnls = columnClassifyResponse.getColumns();
            if(columnls != null && columnls.size() > 0){
                // Iterates from the end so each remove leaves the indices still to visit
                // unchanged. For example, isHide values [0, 1, 1] remove index 2, then index 1,
                // which keeps only index 0.
                for (int h = columnls.size() - 1; h >= 0; h--){
                    if(columnls.get(h).getIsHide() != 0){
                        columnClassifyResponse.getColumns().remove(h);
                    }
                }
            }
            // Begun before the branch is chosen; when neither branch applies, the transaction is
            // never committed.
            FragmentTransaction transaction = childFragmentManager.beginTransaction();
            if (columnClassifyResponse.getColumn() != null && columnClassifyResponse.getColumns() != null && columnClassifyResponse.getColumns().size() > 0) {//存在子栏目

                if (columnClassifyResponse.getColumn().columnShowStyle == 1) {
                    if (listFragment == null) {
                        // The header-taking constructor is used only when scroll is enabled,
                        // scrollMode is 0 and isShowToolsBarHeader is "1". The same three
                        // conditions recur for every child below.
                        if (application.configBean.FenceSetting.isScroll && scrollMode == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            listFragment = new TvCastFragment(toolbar, headerContainer, headerView, headerLayout, headerSecondView, scrollMode, headerExtraView);
                        } else {
                            listFragment = new TvCastFragment();
                        }
                        Bundle args = new Bundle();
                        args.putBoolean("isHomeScroll", isHomeScroll);
                        args.putSerializable("column", columnClassifyResponse);
                        listFragment.setArguments(args);
                        // The container id and the fragment tag both become the column id, which
                        // is the tag commitFragment looks up.
                        container_child_tvcast_list.setId(columnClassifyResponse.getColumn().getColumnID());
                        // An already-added fragment returns early here, which also skips the
                        // container visibility changes below.
                        if (listFragment == null || listFragment.isAdded()) {
                            return;
                        }
                        transaction.replace(container_child_tvcast_list.getId(), listFragment, columnClassifyResponse.getColumn().getColumnID() + "");
                        commitFragment(transaction, columnClassifyResponse);
                    }
                } else {
                    if (gonggeFragment == null) {

                        if (application.configBean.FenceSetting.isScroll && scrollMode == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            gonggeFragment = new TvCastGonggeFragment(toolbar, headerContainer, headerView, headerLayout, headerSecondView, scrollMode, headerExtraView);
                        } else {
                            gonggeFragment = new TvCastGonggeFragment();
                        }
                        Bundle args = new Bundle();
                        args.putBoolean("isHomeScroll", isHomeScroll);
                        args.putSerializable("column", columnClassifyResponse);
                        gonggeFragment.setArguments(args);
                        container_child_tvcast_list.setId(columnClassifyResponse.getColumn().getColumnID());
                        if (gonggeFragment == null || gonggeFragment.isAdded()) {
                            return;
                        }
                        transaction.replace(container_child_tvcast_list.getId(), gonggeFragment, columnClassifyResponse.getColumn().getColumnID() + "");
                        commitFragment(transaction, columnClassifyResponse);
                    }

                }
                if (getActivity() instanceof TvCastDetailsActivity) {
                    ((TvCastDetailsActivity) getActivity()).initTopView(false);
                }
                // The list container is shown and the details container hidden, so only one child
                // area is visible.
                container_child_tvcast_list.setVisibility(View.VISIBLE);
                container_child_tvcast_details.setVisibility(View.GONE);
            } else if (columnClassifyResponse.getColumn() != null && columnClassifyResponse.getColumns() != null && columnClassifyResponse.getColumns().size() <= 0) {//不存在子栏目
                if (activity instanceof TvCastDetailsActivity) {
                    // The back button stays visible only when columnStyle is the literal "视频".
                    if ("视频".equals(columnClassifyResponse.column.columnStyle)) {//视频类的广播栏目不隐藏返回按钮

                    } else {
                        ((TvCastDetailsActivity) activity).toorbar_back_lay.setVisibility(View.GONE);
                    }
                }

                if (isLive) {
                    // An existing detailsFragment is not recreated; it is refreshed in place only
                    // when needRefresh is set.
                    if (detailsFragment == null) {//初次进入
                        if (application.configBean.FenceSetting.isScroll && scrollMode == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            detailsFragment = new TvCastDetailsFragment(toolbar, headerContainer, headerView, headerLayout, headerSecondView, scrollMode, headerExtraView);
                        } else {
                            detailsFragment = new TvCastDetailsFragment();
                        }
                        Bundle args = new Bundle();
                        args.putSerializable("column", columnClassifyResponse.getColumn());
                        args.putBoolean("isHomeScroll", isHomeScroll);
                        args.putInt("currentIndex", currentIndex);
                        args.putInt("currentViewpagerIndex", fragmentIndex);
                        args.putSerializable("childList", childList);//父栏目下所有子栏目
                        args.putInt("parentID", parentId);//父栏目的id
                        args.putInt("childPosition", childPosition);
                        detailsFragment.setArguments(args);
                        container_child_tvcast_details.setId(columnClassifyResponse.getColumn().getColumnID());
                        if (detailsFragment == null || detailsFragment.isAdded()) {
                            return;
                        }
                        // Uses add rather than replace, so nothing already in the details
                        // container is removed.
                        transaction.add(container_child_tvcast_details.getId(), detailsFragment, columnClassifyResponse.getColumn().getColumnID() + "");
                        commitFragment(transaction, columnClassifyResponse);
                    } else {
                        if (needRefresh) {
                            needRefresh = false;
                            Bundle args = new Bundle();
                            args.putSerializable("column", columnClassifyResponse.getColumn());
                            args.putBoolean("isHomeScroll", isHomeScroll);
                            args.putInt("currentIndex", currentIndex);
                            args.putInt("currentViewpagerIndex", fragmentIndex);
                            args.putSerializable("childList", childList);//父栏目下所有子栏目
                            args.putInt("parentID", parentId);//父栏目的id
                            args.putInt("childPosition", childPosition);
                            detailsFragment.initArguments(args);
                            detailsFragment.initView();
                        }
                    }
                    container_child_tvcast_list.setVisibility(View.GONE);
                    container_child_tvcast_details.setVisibility(View.VISIBLE);
                } else {//视频
                    // The video child is built only on the first response; unlike the live branch,
                    // it has no refresh path.
                    if (videoDetailsFragment == null) {//初次进入
                        if (application.configBean.FenceSetting.isScroll && scrollMode == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            videoDetailsFragment = new TvCastVideoDetailsFragment(toolbar, headerContainer, headerView, headerLayout, headerSecondView, scrollMode, headerExtraView);
                        } else {
                            videoDetailsFragment = new TvCastVideoDetailsFragment();
                        }
                        Bundle args = new Bundle();
                        args.putSerializable("column", columnClassifyResponse.getColumn());
                        args.putBoolean("isHomeScroll", isHomeScroll);
                        args.putInt("currentIndex", currentIndex);
                        args.putInt("currentViewpagerIndex", fragmentIndex);
                        args.putInt("currentPostion", currentPosition);
                        args.putSerializable("childList", childList);//父栏目下所有子栏目
                        args.putInt("parentID", parentId);//父栏目的id
                        args.putInt("childPosition", childPosition);
                        videoDetailsFragment.setArguments(args);
                        container_child_tvcast_details.setId(columnClassifyResponse.getColumn().getColumnID());
                        if (videoDetailsFragment == null || videoDetailsFragment.isAdded()) {
                            return;
                        }
                        transaction.add(container_child_tvcast_details.getId(), videoDetailsFragment, columnClassifyResponse.getColumn().getColumnID() + "");
                        commitFragment(transaction, columnClassifyResponse);
                    }
                    container_child_tvcast_list.setVisibility(View.GONE);
                    container_child_tvcast_details.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pending request is cancelled and the presenter dropped, so a later loadColumnData
        // would build a new presenter.
        if (presenter != null) {
            presenter.cancelRequest();
            presenter = null;
        }
        // The child fragments' onDestroy is called directly from here, in addition to their own
        // lifecycle.
        if (detailsFragment != null) {
            detailsFragment.onDestroy();
        }
        if (videoDetailsFragment != null) {
            videoDetailsFragment.onDestroy();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onPause();
        }
        if(firstLoad) {
            if (detailsFragment != null && detailsFragment.getPlayer() != null) {
                if (hidden) {
                    detailsFragment.stopStatTimer();
                    detailsFragment.getPlayer().pausePlayback();
                } else {
                    if (detailsFragment != null) {
                        detailsFragment.startStatTimer();
                        detailsFragment.getPlayer().startPlayback();
                    }
                }
            } else {
                if (detailsFragment != null && !hidden && detailsFragment.getPlayer() == null) {
                    detailsFragment.initPlayer(null);
                }
            }
        }
        if(firstLoad) {
            if (videoDetailsFragment != null && videoDetailsFragment.getVideoPlayer() != null) {
                if (hidden) {
                    videoDetailsFragment.getVideoPlayer().pausePlayback();
                    videoDetailsFragment.cancelHeartbeat();
                } else {
                    videoDetailsFragment.getVideoPlayer().startPlayback();
                    videoDetailsFragment.startHeartbeat();
                }
            } else {
                if (videoDetailsFragment != null && !hidden && videoDetailsFragment.getVideoPlayer() == null) {
                    videoDetailsFragment.createPlayer();
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The live player's visibility handler gets true unless picture-in-picture is active; the
        // video child's handler gets true without that check.
        if (detailsFragment != null && !((BaseActivity) activity).isPIP()) {
            detailsFragment.handlePlayerVisibility(true);
        }
        if (videoDetailsFragment != null) {
            videoDetailsFragment.updatePlayerVisibility(true);
        }
    }

    @OnClick(R.id.layout_error)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_error:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pausePlayer(BeanHolder.ItemHolder holder) {
        if (holder.title.equals("广播电视")) {
            if (detailsFragment != null) {
                if (getParentFragment() != null) {
                    if (getParentFragment().getParentFragment() == null) {
                        Logger2.info("tvcast", "当前页面的parent fragment:" + getParentFragment().toString());
                        if (getParentFragment() instanceof NewsViewPagerFragment) {
                            if (homeCurrentIndex == holder.position && holder.count == fragmentIndex) {
                                detailsFragment.handlePlayerVisibility(holder.selected);
                            } else {
                                detailsFragment.handlePlayerVisibility(true);
                            }
                        }
                    }
                }
            }
            if (videoDetailsFragment != null) {
                if (getParentFragment() != null) {
                    if (getParentFragment().getParentFragment() == null) {
                        Logger2.info("tvcast", "当前页面的parent fragment:" + getParentFragment().toString());
                        if (getParentFragment() instanceof NewsViewPagerFragment) {
                            if (homeCurrentIndex == holder.position && holder.count == fragmentIndex) {
                                videoDetailsFragment.updatePlayerVisibility(holder.selected);
                            } else {
                                videoDetailsFragment.updatePlayerVisibility(true);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (application != null) {
            checkAccessAndLoad();
        }
        if (!isVisibleToUser) {
            onPause();
        } else if (isVisibleToUser) {
            if(firstLoad) {
                // A live player that already exists is restarted; otherwise the stat timer is
                // stopped and a new player is initialised.
                if (detailsFragment != null && detailsFragment.getPlayer() != null) {
                    detailsFragment.startStatTimer();
                    detailsFragment.getPlayer().startPlayback();
                } else {
                    if (detailsFragment != null) {
                        detailsFragment.stopStatTimer();
                        detailsFragment.initPlayer(null);
                    }
                }
            }
            // Any exception from the padding, scroll or video steps is printed and stops the rest
            // of this block.
            try {
                if (isHomeScroll) {
                    if (application.configBean.FenceSetting.isScroll && detailsFragment != null && toolbar != null && scrollMode == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        // The top padding is 46 dp when zoomed and 88 dp otherwise, converted by
                        // DensityUtils.dp2px, plus the status bar height.
                        if (ReaderApplication.getInstace().isZoom) {
                            detailsFragment.tvcast_parent_layout.setPadding(0, DensityUtils.dp2px(context, 46f) + application.staBarHeight, 0, 0);
                        } else {
                            detailsFragment.tvcast_parent_layout.setPadding(0, DensityUtils.dp2px(context, 88f) + application.staBarHeight, 0, 0);
                        }
                        // The grid and list are each scrolled down 46 dp at most once, because the
                        // at-top flag is cleared right after the scroll.
                        if (application.configBean.FenceSetting.isScroll && gonggeFragment != null && toolbar != null && currentIndex == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            if (gonggeFragment.atTop && ReaderApplication.getInstace().isZoom) {
                                gonggeFragment.tvRecyclerView.scrollBy(0, DensityUtils.dp2px(context, 46f));
                                gonggeFragment.atTop = false;
                            }
                        }
                        if (application.configBean.FenceSetting.isScroll && listFragment != null && toolbar != null && currentIndex == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            if (listFragment.isListAtTop && ReaderApplication.getInstace().isZoom) {
                                listFragment.listView.scrollBy(0, DensityUtils.dp2px(context, 46f));
                                listFragment.isListAtTop = false;
                            }
                        }
                    }


                }

                // An existing video player is restarted together with its heartbeat; otherwise the
                // player is created.
                if(firstLoad) {
                    if (videoDetailsFragment != null && videoDetailsFragment.getVideoPlayer() != null) {
                        videoDetailsFragment.getVideoPlayer().startPlayback();
                        videoDetailsFragment.startHeartbeat();
                    } else {
                        if (videoDetailsFragment != null) {
                            videoDetailsFragment.createPlayer();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Restricted columns (accessType not 0) need both group access and a login, and they load only
     * once. Unrestricted columns request again on every call while the parent is visible, even
     * after columnsLoaded.
     */
    private void checkAccessAndLoad() {
        if(columnsLoaded) {
            // Pauses the players before access is re-evaluated whenever columns were already
            // loaded.
            onPause();
        }
        if(column != null && column.accessType != 0) {
            firstLoad = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType,column.allowUserGroupID);
            if(firstLoad) {//判断是否有权限访问
                if(UserSession.loggedIn) {
                    showRestrictError(false);
                    if(!columnsLoaded) {
                        if (isFragmentVisible(getParentFragment())) {
                            loadColumnData(attId);
                        }
                    }
                } else {
                    showRestrictError(true);
                }
            } else {
                showRestrictError(true);
            }
        } else {
            if (isFragmentVisible(getParentFragment())) {
                loadColumnData(attId);
            }
        }
    }

    /**
     * Showing picks hint text from firstLoad and the login state, and then always pauses the
     * players; hiding only clears the layout.
     */
    private void showRestrictError(boolean isShow){
        if(isShow) {
            // Uses column_restrict_hint when access was granted or the user is logged out, and
            // column_restrict_hint2 when the user is logged in without access.
            restrict_error_tv.setText(getResources().getString(firstLoad||!UserSession.loggedIn?R.string.column_restrict_hint:R.string.column_restrict_hint2));
            // The listener is attached only on the change to visible, so repeated calls do not
            // replace it.
            if(layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A logged-in user without group access gets no response to the click. A
                        // logged-out user is sent to OneKeyLoginHelper with isdetail true.
                        if(firstLoad||!UserSession.loggedIn) {
                            if(UserSession.loggedIn) {
                                // Already-loaded columns only hide the error. Otherwise the
                                // columns load when loadAccount returns an account, and login is
                                // requested when it does not.
                                if(columnsLoaded) {
                                    showRestrictError(false);
                                } else if(loadAccount()!=null) {
                                    showRestrictError(false);
                                    loadColumnData(attId);
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("isdetail",true);
                                    new OneKeyLoginHelper(activity, context, bundle);
                                }
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isdetail",true);
                                new OneKeyLoginHelper(activity, context, bundle);
                            }
                        }
                    }
                });
            }
            onPause();
        } else {
            if(layout_column_restrict_error.getVisibility() != View.GONE) {
                layout_column_restrict_error.setVisibility(View.GONE);
            }
        }
    }
}
