package com.galvovex.qujing.home.ui.newsFragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.location.Address;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.activites.ActivitesViewPagerFragment;
import com.galvovex.qujing.adv.bean.ColumenAdvBean;
import com.galvovex.qujing.adv.bean.NoOneFloatingAdvBean;
import com.galvovex.qujing.audio.ui.AudioListFragment;
import com.galvovex.qujing.base.ReaderFragment;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.view.CustomGridView;
import com.galvovex.qujing.welcome.beans.ColumnClassifyResponse;
import com.galvovex.qujing.welcome.beans.ColumnsResponse;
import com.galvovex.qujing.widget.TwoLineColumnRecyclerView;
import com.galvovex.qujing.widget.ViewPagerSlide;
import com.galvovex.qujing.widget.tabSlideLayout.TabSlideLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import account3.UserSession;

import app.adapter2.AboveColumnAdapter;
import app.adapter2.FragmentListPagerAdapter;
import app.adapter2.UnderColumnAdapter;
import app.adapter2.UnderTagAdapter;

import view.contract.AudioPlayerView;

import app.callback.ResultCallback;

import columns.ColumnManager;

import app.crypto.SunColumnsPresenter2;

import app.column.type.LiveVideoHelper;

import columnview.ColumnChangeListener;
import columnview.ColumnView;

import location.LocationHelper;

import app.gray.Logger2;

import login.OneKeyLoginHelper;

import app.popup2.AdDialogHolder;

import app.repo.AppDataRepository;

public class NewsViewPagerFragment extends ReaderFragment implements ColumnView, ViewPager.OnPageChangeListener,
        AboveColumnAdapter.OnEditModeListener, ColumnChangeListener, AudioPlayerView {

    @BindView(com.galvovex.qujing.R.id.vp_news) ViewPagerSlide vpNews;
    @BindView(com.galvovex.qujing.R.id.layout_column_restrict_error) LinearLayout layout_column_restrict_error;
    @BindView(com.galvovex.qujing.R.id.restrict_error_tv) TextView restrict_error_tv;
    public int homeIndex;
    boolean hasExtraChannels;
    LinearLayout bottomBar;
    private NewColumn currentColumn;
    private FragmentListPagerAdapter presenter;
    private ArrayList<ColumnsResponse.ChannelBean> channelList;
    View tabView;
    public boolean isHomeLocation;
    public NewColumn currentColumn2;
    private ArrayList<String> columnNames = new ArrayList<>();
    public ArrayList<Integer> columnIds = new ArrayList<>();
    private ArrayList<String> cacheNames = new ArrayList<>();
    private ArrayList<String> imgUrls = new ArrayList<>();
    public int lastSelectedIndex;
    public ArrayList<NewColumn> columns = new ArrayList<>();
    private ArrayList<NewColumn> hiddenColumns = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private boolean forceCustomColumnIcon = false;
    public boolean columnsChanged = false;
    boolean channelsReady = false;
    private SunColumnsPresenter2 playerController;
    private HashMap<Integer, ArrayList<NewColumn>> columnGroups;
    private Column columnData = new Column();
    private ThemeData themeData3 = (ThemeData) ReaderApplication.applicationContext;
    public boolean isSubscribed = false;
    public String customColumnName = "";
    private String cachedText;
    public NewColumn selectedColumn;
    View statusBarView;
    Toolbar toolbar;
    LinearLayout headerLayout;
    @BindView(com.galvovex.qujing.R.id.img_Floating_home_msg) ImageView imgFloatingHomeMsg;
    ColumenAdvBean.ListBean advBean;
    int currentIndex2;
    int pageIndex = 0;
    public int attId = 0;
    private int currentIndex = 0;

    // Slides the toolbar and the header back into place and restores the top bar colours.
    private void restoreToolbar() {
        // Nothing is animated when there is no toolbar or when the new home layout is used.
        if (toolbar == null || application.userNewHome) {
            return;
        }

        ObjectAnimator animator = ObjectAnimator.ofFloat(toolbar, "translationY",
                new float[]{toolbar.getTranslationY(), 0});
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (bottomBar != null) {
                    // With no theme top background, a white configured toolbar colour gives -1
                    // (opaque white) and any other colour gives themeColor. When a theme
                    // background exists, the bar is transparent (0) so that background shows
                    // through.
                    bottomBar.setBackgroundColor(StringUtils.isEmpty(themeData3.themTopBg) ? (Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg) == getResources().getColor(com.galvovex.qujing.R.color.white) ? -1 : themeColor) : 0);
                }
                if (tabView != null) {
                    tabView.setBackgroundColor(StringUtils.isEmpty(themeData3.themTopBg) ? (Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg) == getResources().getColor(com.galvovex.qujing.R.color.white) ? -1 : themeColor) : 0);
                }
                if (statusBarView != null) {
                    statusBarView.setVisibility(View.GONE);
                }
                // A white toolbar needs dark status-bar icons, so the light-status-bar flag is
                // set. Other colours use the stable-layout flag only.
                if (StringUtils.isEmpty(themeData3.themTopBg)) {
                    if (Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg) == getResources().getColor(com.galvovex.qujing.R.color.white)) {
                        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    }
                }
            }
        });
        // Both the toolbar and the header slide from their current offset to 0 over 100 ms.
        // Colours change only when the toolbar animation ends.
        animator.setDuration(100);
        animator.start();
        animator.setInterpolator(AnimationUtils.loadInterpolator(ReaderApplication.applicationContext,
                android.R.interpolator.linear));
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(headerLayout, "translationY",
                new float[]{headerLayout.getTranslationY(), 0});
        animator2.setDuration(100);
        animator2.setInterpolator(AnimationUtils.loadInterpolator(ReaderApplication.applicationContext,
                android.R.interpolator.linear));
        animator2.start();
    }

    private void setupColumnGrid(CustomGridView gridView, UnderColumnAdapter adapter,
                                 ArrayList<NewColumn> columnList, TextView tvCount) {
        updateCountVisibility(tvCount, columnList.size());
        adapter.setColumns(columnList);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The group type is read before anything is removed, because removing the clicked
                // column may empty the list.
                int selectedType = columnList.get(0).defaultShow;
                NewsViewPagerFragment.this.columnsChanged = true;

                // A leading placeholder column (id -1) is not shown in the grid
                int idx = columnList.size() > 1 && columnList.get(0).columnID == -1 ? position + 1 : position;
                NewColumn column = columnList.get(idx);
                boolean duplicate = false;

                for (NewColumn c : columns) {
                    if (c.columnName.equals(column.columnName)) duplicate = true;
                    if (c.columnName.equals("测试")) columns.remove(c);
                }
                // A column whose name already appears among the user's columns is not added again,
                // but it is still removed from this grid below.
                if (!duplicate) {
                    // If the last column carries the custom column name, the new column goes just
                    // before it so the custom entry stays last.
                    if (TwoLineColumnRecyclerView.customColumnName.equals(columns.get(columns.size() - 1).columnName)) {
                        columns.add(columns.size() - 1, column);
                    } else {
                        columns.add(column);
                    }
                    // Resetting the type to 0 means that, if the grid is now empty, the remaining
                    // list is cached under the type-0 key.
                    selectedType = 0;
                }
                columnList.remove(idx);
                if (activity instanceof HomeActivityNew) {
                    ((HomeActivityNew) activity).aboveAdapter.addColumn(column);
                }
                adapter.notifyDataSetChanged();
                // The user's column list is saved before the remaining grid list, so both caches
                // reflect the click.
                AppDataRepository.getInstance().objectCache.save(getMyColumnsCacheKey(), columns);
                // If columns remain, the first one's defaultShow decides where the remaining list
                // is cached: the user's-columns key when it equals homeIndex, otherwise the
                // per-type key.
                if (columnList.size() > 0) selectedType = columnList.get(0).defaultShow;
                AppDataRepository.getInstance().objectCache.save(selectedType == homeIndex ? getMyColumnsCacheKey() : getMoreColumnsCacheKey(selectedType), columnList);
                updateCountVisibility(tvCount, columnList.size());
                // Setting -1 marks the banner scroll index as unset after the column set changes.
                application.followBannerScrollIndex = -1;
            }
        });
    }

    private void refreshColumnLists(ArrayList<NewColumn> merged) {
        columnNames.clear();
        columnIds.clear();
        cacheNames.clear();
        imgUrls.clear();
        for (NewColumn column : merged) {
            cacheNames.add(column.imgUrlUncheck);
            imgUrls.add(column.imgUrl);
            columnNames.add(column.columnName);
            columnIds.add(column.columnID);
        }
    }

    @Override
    public void onColumnsReceived(NewColumn column, ArrayList<NewColumn> columns, ArrayList<NewColumn> hiddenColumns, ArrayList<ColumnsResponse.ChannelBean> channelList, HashMap<Integer, ArrayList<NewColumn>> columnGroups, int channelCount, boolean forceCustomColumnIcon) {
        // Any exception while applying the received columns is printed and swallowed, so the page
        // keeps whatever state was set before the failure.
        try {
            this.forceCustomColumnIcon = forceCustomColumnIcon;
            this.currentColumn = column;
            this.columns = columns;
            this.channelList = channelList;
            this.columnGroups = columnGroups;

            // The custom column is ensured for every column style except the literal "新闻icon".
            if (!"新闻icon".equals(column.columnStyle)) {
                this.columns = TwoLineColumnRecyclerView.ensureCustomColumn(this.columns);
            }

            String recState = prefs.getString("recSettingState");
            boolean removeRec = !"0".equals(recState) && recState != null;
            // A missing preference (null) only records that a recommended column exists. Any
            // stored value other than "0" also removes that column. A stored "0" skips the loop
            // entirely.
            if (removeRec || recState == null) {
                for (int i = 0; i < this.columns.size(); i++) {
                    if ("推荐".equalsIgnoreCase(this.columns.get(i).columnStyle)) {
                        if (recState == null) {
                            application.hasRecColumn = true;
                        } else {
                            application.hasRecColumn = true;
                            this.columns.remove(i);
                        }
                    }
                }
            }

            // Only the first column with leftSlideFixed "1" becomes the fixed column. The loop
            // stops there, so later matches are ignored.
            for (int i = 0; i < this.columns.size(); i++) {
                NewColumn c = this.columns.get(i);
                if ("1".equals(c.leftSlideFixed)) {
                    this.currentColumn2 = c;
                    break;
                }
            }

            if (this.columns != null && this.columns.size() > 0) {
                selectedColumn = this.columns.get(0);
            }

            this.hiddenColumns = hiddenColumns;
            // A positive channelCount starts a second load and clears channelsReady. The fragment
            // list is then built only once that load reports ready, not here.
            if (channelCount > 0) {
                hasExtraChannels = true;
                channelsReady = false;
                playerController = new SunColumnsPresenter2(this);
                playerController.loadColumns(channelCount + "");
            }

            if (!hasExtraChannels || channelsReady) {
                if (activity instanceof HomeActivityNew) {
                    refreshFragmentList(false, false);
                } else {
                    refreshFragmentList(false, false);
                }
            }

            showColumnAdv();
            updateNiceTabVisibility();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Shows the floating advertisement (type 11) and tells the child list fragments about it.
    private void showFloatingAdv(String advKey, ColumenAdvBean response) {
        if (!response.getSuccess()) return;
        List<ColumenAdvBean.ListBean> advs = response.getList();
        for (int k = 0; k < advs.size(); k++) {
            ColumenAdvBean.ListBean adv = advs.get(k);
            // Only type-11 entries are shown. An entry with link type 4 is skipped only when a
            // config response exists and its userContribute is 0.
            if (adv.getType() == 11 && (application.configresponse == null ||
                    adv.getAdLinkType() != 4 ||
                    application.configresponse.userContribute != 0)) {
                // The flag is stored under advKey so other code can tell that this key's floating
                // ad has been shown.
                AdDialogHolder.adFlags.put(advKey, true);
                this.advBean = adv;
                loadResizedImage(adv.getImgUrl(), imgFloatingHomeMsg, new ResultCallback<Integer>() {
                    @Override
                    public void onStart() {}

                    @Override
                    public void onEmpty(Integer empty) {}

                    @Override
                    public void onSuccess(Integer resultInfo) {
                        // The callback's integer result is kept as pageIndex.
                        NewsViewPagerFragment.this.pageIndex = resultInfo;
                    }
                });

                // Each child type that can show the floating ad receives its own notice object.
                // Fragments of other types are not notified.
                for (int j = 0; j < fragments.size(); j++) {
                    Fragment frag = fragments.get(j);
                    if (frag instanceof NewsColumnListFragment) {
                        ((NewsColumnListFragment) frag).NoOneFloatingAdv(new NoOneFloatingAdvBean(true));
                    } else if (frag instanceof AudioListFragment) {
                        ((AudioListFragment) frag).NoOneFloatingAdv(new NoOneFloatingAdvBean(true));
                    } else if (frag instanceof NewsColumnRvListFragment) {
                        ((NewsColumnRvListFragment) frag).NoOneFloatingAdv(new NoOneFloatingAdvBean(true));
                    } else if (frag instanceof ActivitesViewPagerFragment) {
                        ((ActivitesViewPagerFragment) frag).NoOneFloatingAdv(new NoOneFloatingAdvBean(true));
                    }
                }
            }
        }
    }

    private void updateLocalColumn(String address, String columnId, String imgUrl) {
        // The cached "localBean" is searched for the column whose id, compared as a string, equals
        // columnId. If several match, the last match's fields remain in columnData.
        if (this.prefs.getObject("localBean") != null) {
            ColumnClassifyResponse localBean = (ColumnClassifyResponse) this.prefs.getObject("localBean");
            for (int i = 0; i < localBean.getColumns().size(); i++) {
                if (localBean.getColumns().get(i).getColumns() != null) {
                    for (int j = 0; j < localBean.getColumns().get(i).getColumns().size(); j++) {
                        if (("" + localBean.getColumns().get(i).getColumns().get(j).getColumnID()).equals(columnId)) {
                            columnData.columnStyle = localBean.getColumns().get(i).getColumns().get(j).getColumnStyle();
                            columnData.columnId = localBean.getColumns().get(i).getColumns().get(j).getColumnID();
                            columnData.setColumnName(localBean.getColumns().get(i).getColumns().get(j).getColumnName());
                            columnData.setColumnImgUrl(localBean.getColumns().get(i).getColumns().get(j).getImgUrl());
                            columnData.setFullNodeName(localBean.getColumns().get(i).getColumns().get(j).getFullColumn());
                            columnData.hasSubColumn = localBean.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                            columnData.topCount = localBean.getColumns().get(i).getColumns().get(j).getTopCount();
                            columnData.setDescription(localBean.getColumns().get(i).getColumns().get(j).getDescription());
                        }
                    }
                }
            }
        }
        // Every column with the "本地" style, in both the visible and the hidden lists, takes the
        // given address as its name and imgUrl as its icon. The fragment list is then rebuilt so
        // the tabs show the new name.
        for (int k = 0; k < this.columns.size(); k++) {
            if ("本地".equalsIgnoreCase(this.columns.get(k).columnStyle)) {
                this.columns.get(k).columnName = address;
                this.columns.get(k).imgUrl = imgUrl;
            }
        }
        for (int k = 0; k < this.hiddenColumns.size(); k++) {
            if ("本地".equalsIgnoreCase(this.hiddenColumns.get(k).columnStyle)) {
                this.hiddenColumns.get(k).columnName = address;
                this.hiddenColumns.get(k).imgUrl = imgUrl;
            }
        }
        refreshFragmentList(false, false);
    }

    private void setupViewPager(ArrayList<Fragment> frags) {
        // The child fragment manager is only valid while this fragment is attached, so nothing is
        // set up otherwise.
        if (!isAdded() || isDetached()) return;
        FragmentManager fm = this.getChildFragmentManager();
        presenter = new FragmentListPagerAdapter(fm, frags, columnNames);
        vpNews.setFragment(this);
        vpNews.setAdapter(presenter);
        vpNews.addOnPageChangeListener(this);

        if (currentIndex > frags.size()) currentIndex = frags.size() - 1;
        // A fly-card column is not used as the start page, so selection moves to the next column.
        if (LiveVideoHelper.isTorviLixType(columns.get(currentIndex).columnStyle)) {
            currentIndex += 1;
        }

        // On the home location page, jump to the column matching the current area
        if (isHomeLocation && LocationHelper.getInstance().currentAddress != null) {
            Address location = LocationHelper.getInstance().currentAddress;
            // The sub-admin area is tried first. The feature name is used only when that area is
            // empty. The search starts at currentIndex and stops at the first column whose name is
            // contained in the address text.
            String thoroughfare = location.getSubAdminArea();
            if (StringUtils.isEmpty(thoroughfare)) {
                thoroughfare = location.getFeatureName();
            }
            for (int i = currentIndex; i < columns.size(); i++) {
                NewColumn col = columns.get(i);
                if (thoroughfare != null && thoroughfare.contains(col.columnName)) {
                    currentIndex = i;
                    break;
                }
            }
        }

        // lastSelectedIndex is set before the pager moves, so page-change callbacks see the same
        // starting index.
        lastSelectedIndex = currentIndex;
        setCurrentPosition(currentIndex);
        Logger2.warn(className, className + "--titles--" + columnNames.toString());

        // The tab strip is bound to the activity, so binding stops once the activity is gone or
        // finishing.
        if (activity == null || isDetached() || isRemoving() || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }

        // The saved tab index defaults to 0 when cachedText is not numeric.
        int savedIndex = StringUtils.isNumeric(cachedText) ? Integer.parseInt(cachedText) : 0;
        // When the theme is grey, the value "2" is passed to the tab layout. Otherwise it gets
        // "0".
        String gray = themeData3.themeGray == 1 ? "2" : "0";

        if (!(activity instanceof HomeActivityNew)) return;
        View tabSlide = ((HomeActivityNew) activity).getTabSlideLayout(attId + "", currentIndex2, frags.size());
        if (tabSlide == null) return;
        if (tabSlide instanceof TabSlideLayout || tabSlide instanceof RelativeLayout) {
            TabSlideLayout tabLayout = tabSlide.findViewById(com.galvovex.qujing.R.id.main_tab_layout);
            tabLayout.setup(vpNews, savedIndex, cacheNames, imgUrls, gray);
            tabLayout.setCurrentPosition(getCurrentPosition());
            // With a fixed column, tab index 0 is pinned to it, and the activity forwards
            // fixed-column events to this tab layout.
            if (currentColumn2 != null) {
                tabLayout.fixedIndex = 0;
                tabLayout.columnIds = columnIds;
                tabLayout.fixedColumn = currentColumn2;
                ((HomeActivityNew) activity).setFixedColumnListener(tabLayout);
            }
            // With a single page, that page's name becomes the custom column title unless one is
            // already set, and the page is marked subscribed, which hides the column picker.
            if (frags.size() == 1) {
                if ("".equals(customColumnName) && columnNames.size() > 0) {
                    customColumnName = columnNames.get(0);
                }
                LocationHelper.getInstance().newColumns.get(currentIndex2).customColumnName = customColumnName;
                isSubscribed = true;
            }
            int homePos = ((HomeActivityNew) activity).currentIndex;
            ((HomeActivityNew) activity).setShowColumns(!isSubscribed && frags.size() > 0, currentIndex2);
            // The title and icon are only updated when this pager is the home tab currently shown,
            // and currentIndex2 lies within newColumns.
            if (currentIndex2 < LocationHelper.getInstance().newColumns.size() && homePos == currentIndex2) {
                ((HomeActivityNew) activity).column_title.setText(LocationHelper.getInstance().newColumns.get(currentIndex2).customColumnName);
                ((HomeActivityNew) activity).setCustomColumnIcon(frags.size() > (isHomeLocation ? 1 : 3) || forceCustomColumnIcon);
            }
            // The second argument is false only for the first home pager (currentIndex2 0).
            tabLayout.selectTab(currentIndex, currentIndex2 == 0 ? false : true);
        } else if (tabSlide instanceof TwoLineColumnRecyclerView) {
            ((TwoLineColumnRecyclerView) tabSlide).bindColumns(columns, (TwoLineColumnRecyclerView) tabSlide, this);
        }
    }

    private void setupCustomFollowColumns(ArrayList<NewColumn.myTagsBean> tags) {
        ((HomeActivityNew) activity).custom_follow_column_layout.setVisibility(View.VISIBLE);
        ((HomeActivityNew) activity).custom_follow_column_tv.setText(ColumnManager.getInstance().currentColumn.columnName);
        ((HomeActivityNew) activity).customFollowColumnAdapter = new UnderTagAdapter(context);
        ((HomeActivityNew) activity).customFollowColumnAdapter.setTags(tags);
        ((HomeActivityNew) activity).custom_follow_gridview.setAdapter(((HomeActivityNew) activity).customFollowColumnAdapter);
        ((HomeActivityNew) activity).custom_follow_column_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColumnManager.getInstance().openTagSelect(activity, ColumnManager.getInstance().currentColumn.columnID, 1, UserSession.loggedIn);
            }
        });
    }

    private void showRestrictError(boolean showError) {
        // On the location page, automatic location checks pause while the restriction error is
        // shown.
        if (isHomeLocation) {
            setAutoCheckLocation(!showError);
        }
        if (showError) {
            // The first hint text is shown on first load or when logged out. Otherwise the second
            // hint is shown.
            restrict_error_tv.setText(getResources().getString((firstLoad || !UserSession.loggedIn) ? com.galvovex.qujing.R.string.column_restrict_hint : com.galvovex.qujing.R.string.column_restrict_hint2));
            // The click listener is attached only when the layout becomes visible, so repeated
            // calls do not re-register it.
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When logged in and past the first load, a tap does nothing. Otherwise
                        // the user is either sent to login or the tabs are refreshed.
                        if (!firstLoad && UserSession.loggedIn) {
                            return;
                        }
                        if (!UserSession.loggedIn || loadAccount() == null) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isdetail", true);
                            new OneKeyLoginHelper(activity, context, bundle);
                        } else {
                            firstLoad = true;
                            updateNiceTabVisibility();
                        }
                    }
                });
            }
        } else if (layout_column_restrict_error.getVisibility() != View.GONE) {
            layout_column_restrict_error.setVisibility(View.GONE);
        }
    }

    private void updateCountVisibility(TextView textView, int columnCount) {
        // The empty-state text shows only when no columns remain.
        textView.setVisibility(columnCount > 0 ? View.GONE : View.VISIBLE);
    }
}
