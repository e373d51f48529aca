package com.galvovex.qujing.home.ui.newsFragments;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dm.mdstream.utils.StreamPageUtils;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.activites.ActivitesViewPagerFragment;
import com.galvovex.qujing.activites.ui.SportDetailFragment;
import com.galvovex.qujing.adv.bean.ColumenAdvBean;
import com.galvovex.qujing.ai.AiFragment;
import com.galvovex.qujing.quanerioPlus.ui.QuaneRioPlusColumnListFragment;
import com.galvovex.qujing.quanerioPlus.ui.QuaneRioPlusDetailFragment;
import com.galvovex.qujing.audio.ui.AudioListFragment;
import com.galvovex.qujing.baoliao.ui.BaoliaoListFragment;
import com.galvovex.qujing.base.ReaderFragment;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.ConfigBean;
import com.galvovex.qujing.bean.ExchangeColumnBean;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.bookcase.ui.HomeServiceBookCaseFragment;
import com.galvovex.qujing.creation.fragment.CreationListFragment;
import com.galvovex.qujing.home.ui.BlankFragment;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.home.ui.HomeBaoliaoFragment;
import com.galvovex.qujing.home.ui.HomeScoreMallFragment;
import com.galvovex.qujing.home.ui.HomeUserCenterFragment;
import com.galvovex.qujing.home.ui.HomeWebViewFragment;
import com.galvovex.qujing.home.ui.PersonalCenterFragment;
import com.galvovex.qujing.home.ui.XiaoETongWebViewFragment;
import com.galvovex.qujing.home.ui.political.HomePoliticalTabFragment;
import com.galvovex.qujing.home.ui.service.HomeServiceFragment;
import com.galvovex.qujing.home.ui.trade.TradeViewPagerFragment;
import com.galvovex.qujing.newsdetail.fragments.NewSpecialColumnFragemnt;
import com.galvovex.qujing.newsdetail.service.AudioService;
import com.galvovex.qujing.political.ui.AskPoliticalListFragment;
import com.galvovex.qujing.political.ui.AskPoliticalParentFragment;
import com.galvovex.qujing.smallVideo.fragment.SmallVideoFragment;
import com.galvovex.qujing.miviLor.MiviLorPagerFragment;
import com.galvovex.qujing.topicPlus.fragment.TopicDiscussDetailFragment;
import com.galvovex.qujing.topicPlus.ui.TopicPlusColumnDetailRvFragment;
import com.galvovex.qujing.topicPlus.ui.TopicPlusColumnListFragment;
import com.galvovex.qujing.tvcast.ui.TvCastBannerFragment;
import com.galvovex.qujing.tvcast.ui.TvCastParentFragment;
import com.galvovex.qujing.tvcast.ui.TvCastVideoDetailsFragment;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.beans.ColumnClassifyResponse;
import com.galvovex.qujing.widget.TwoLineColumnRecyclerView;
import java.util.ArrayList;

import app.adapter2.AboveColumnAdapter;
import callback.AudioView;
import callback.ColumnChangeListener;
import app.column.type.LiveVideoHelper;
import org.json.JSONObject;

import paper.EpaperPageFragment;
import view.contract.AudioPlayerView;
import app.callback2.HomeServiceFragment2;
import subscribe.SubListFragment;
import videotype.VideoTypeHelper;

public class NewsViewPagerFragment extends ReaderFragment implements AudioView, ViewPager.OnPageChangeListener, AboveColumnAdapter.OnEditModeListener, ColumnChangeListener, AudioPlayerView {
    private static boolean isRefreshing;
    ColumenAdvBean.ListBean advBean;
    public int lastSelectedIndex;
    private String cachedText;
    private NewColumn firstColumn;
    private AudioService.AudioServiceBinder audioBinder;
    public int attId = 0;
    private String theParentColumnName = "";
    private int currentIndex = 0;
    private boolean isPaused = false;
    public int tabIndex4 = 0;
    // 子栏目
    private Column columnData = new Column();
    private boolean broadcastEnabled = false;
    public String customColumnName = "";
    FrameLayout flContainer;
    LinearLayout bottomBar;
    Toolbar toolbar;
    LinearLayout headerLayout;
    View headerView, tabView;
    int currentIndex2 = 0;
    View statusBarView;

    // 按栏目样式为每个栏目创建对应的 Fragment 并填充参数
    private ArrayList<Fragment> setColumns(ArrayList<NewColumn> mDatas) {
        ArrayList<Fragment> mDataFragments = new ArrayList<>();
        // A detached fragment or a missing context yields an empty list rather than null, so
        // callers can always iterate the result.
        if (isDetached() || context == null) return new ArrayList<>();

        if (mDatas != null && mDatas.size() > 0) {
            // Existing child fragments are hidden before new ones are built, and only when there
            // is at least one column to build.
            hideChildFragments();

            for (int i = 0; i < mDatas.size(); i++) {
                NewColumn nodeResultEntrity = mDatas.get(i);
                // 自定义栏目直接跳过
                if (nodeResultEntrity.columnName.equals(TwoLineColumnRecyclerView.customColumnName)) continue;
                // This only applies when the list holds exactly one entry. With two or more
                // columns, customColumnName keeps its previous value.
                if (mDatas.size() == 1) {
                    customColumnName = nodeResultEntrity.columnName;
                }
                // isPaused latches on the first column whose defaultSwitchPostion is 1 and that is
                // not a fly-card style. Once it is set, lastSelectedIndex, currentIndex and
                // tabIndex4 stop moving for the rest of this and later calls. If no column
                // qualifies, lastSelectedIndex ends on the last column that was not skipped.
                if (!isPaused) {
                    lastSelectedIndex = i;
                    if (nodeResultEntrity.defaultSwitchPostion == 1 && !LiveVideoHelper.isTorviLixType(nodeResultEntrity.columnStyle)) {
                        currentIndex = i;
                        isPaused = true;
                        tabIndex4 = i;
                    }
                }
                // This only runs for the first column at top tab level (currentIndex2 == 0). It is
                // skipped for a "新闻" column with pinned items (topCount > 0) and for a "新闻icon"
                // column. The top red image is made opaque only when the top style is not 3 and
                // its background has loaded.
                if (i == 0 && currentIndex2 == 0 && !(nodeResultEntrity.topCount > 0 && "新闻".equalsIgnoreCase(nodeResultEntrity.columnStyle)) && !"新闻icon".equalsIgnoreCase(nodeResultEntrity.columnStyle)) {
                    if (activity instanceof HomeActivityNew) {
                        int top_style_type = application.configBean.TopNewSetting.top_style_type;
                        boolean isSuccess = ((HomeActivityNew) activity).TopBgisLoadSuccess;
                        if (top_style_type != 3 && isSuccess)
                            ((HomeActivityNew) activity).setTopRedImgAlpha(1, true);
                    }
                }
                Fragment fragment = null;
                Bundle bundle = new Bundle();
                bundle.putInt("currentViewpagerIndex", i);
                // Both keys carry the same position i, and the external-link fallback below sets
                // "fragmentIndex" again to the same value.
                bundle.putInt("fragmentIndex", i);

                String keyword = nodeResultEntrity.keyword;
                // tradeColumn stays 0 when the keyword is empty, has no "tradeColumn" key, or is
                // not valid JSON. A parse failure is logged and does not stop the loop.
                int tradeColumn = 0;//交易栏目
                try {
                    if (!StringUtils.isEmpty(keyword)) {
                        JSONObject jsonObject = new JSONObject(keyword);
                        if (jsonObject.has("tradeColumn")) {
                            tradeColumn = jsonObject.optInt("tradeColumn");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The trade check runs before any columnStyle comparison, so a column with
                // tradeColumn == 1 becomes a trade pager whatever its style. This only happens
                // while the fence switch open_jrnsh_config is on.
                if (application.configBean.FenceSetting.jrnshSetting.open_jrnsh_config && tradeColumn == 1) {
                    fragment = new TradeViewPagerFragment();
                    bundle.putInt("currentIndex", i);//当前位置
                    bundle.putInt("thisParentColumnId", attId);
                    bundle.putSerializable("column", nodeResultEntrity);//子栏目
                    fragment.setArguments(bundle);
                    firstColumn = nodeResultEntrity;
                } else if ("会员投稿".equalsIgnoreCase(nodeResultEntrity.columnStyle)) {//会员投稿
                    fragment = new CreationListFragment();
                    bundle.putString("page_type", "2");
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putInt("cid", nodeResultEntrity.columnID);
                    bundle.putSerializable("NewColumn", nodeResultEntrity);
                    fragment.setArguments(bundle);

                } else if ("社圈".equalsIgnoreCase(nodeResultEntrity.columnStyle)) {//社圈
                    // This condition recurs in most branches. The seven-argument (or
                    // eight-argument) constructors hand the shared toolbar, header, tab, bottom
                    // bar and status bar views to the child. That only happens at top tab level
                    // (currentIndex2 == 0), with fence scrolling on and the toolbar header switch
                    // equal to "1". Otherwise the no-argument constructor is used.
                    if (application.configBean.FenceSetting.isScroll && currentIndex2 == 0
                            && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        fragment = new MiviLorPagerFragment(toolbar, headerLayout, headerView, bottomBar, tabView, currentIndex2, statusBarView);
                    } else {
                        fragment = new MiviLorPagerFragment();
                    }
                    // A floating ad is requested by the child only when this fragment has no
                    // advBean of its own. This keeps the two from showing one together.
                    bundle.putBoolean("isFloatAdv", advBean == null);
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putInt("thisAttID", nodeResultEntrity.columnID);
                    bundle.putSerializable("column", nodeResultEntrity);//子栏目
                    bundle.putString("theParentColumnName", nodeResultEntrity.columnName);//父栏目的名称
                    bundle.putString("isShowIcon", cachedText);
                    if (getActivity() instanceof HomeActivityNew) {
                        // "currentIndex" is the host activity's tab index, not the column
                        // position. It is omitted when the host is not a HomeActivityNew.
                        bundle.putInt("currentIndex", ((HomeActivityNew) getActivity()).currentIndex);
                    }
                    bundle.putBoolean("isNewsViewPager", true);
                    fragment.setArguments(bundle);
                    // broadcastEnabled is only ever set to true here and in the activity and
                    // TV/radio branches. Nothing in this method resets it.
                    broadcastEnabled = true;


                } else if ("活动".equalsIgnoreCase(nodeResultEntrity.columnStyle)) {//活动
                    if (application.configBean.FenceSetting.isScroll && currentIndex2 == 0
                            && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        fragment = new ActivitesViewPagerFragment(toolbar, headerLayout, headerView, bottomBar, tabView, currentIndex2, statusBarView);
                    } else {
                        fragment = new ActivitesViewPagerFragment();
                    }
                    bundle.putBoolean("isFloatAdv", advBean == null);
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putInt("thisAttID", nodeResultEntrity.columnID);
                    bundle.putSerializable("column", nodeResultEntrity);//子栏目
                    bundle.putString("theParentColumnName", nodeResultEntrity.columnName);//父栏目的名称
                    bundle.putString("activites_ismine", "0");
                    bundle.putString("isShowIcon", cachedText);
                    if (getActivity() instanceof HomeActivityNew) {
                        bundle.putInt("currentIndex", ((HomeActivityNew) getActivity()).currentIndex);
                    }
                    bundle.putBoolean("isNewsViewPager", true);
                    fragment.setArguments(bundle);
                    broadcastEnabled = true;

                } else if ("音频".equalsIgnoreCase(nodeResultEntrity.columnStyle)) {//音频
                    if (application.configBean.FenceSetting.isScroll && currentIndex2 == 0
                            && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        fragment = new AudioListFragment(toolbar, headerLayout, headerView, bottomBar, tabView, currentIndex2, statusBarView);
                    } else {
                        fragment = new AudioListFragment();
                    }
                    bundle.putBoolean("isFloatAdv", advBean == null);
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putString("columnID", "" + nodeResultEntrity.columnID);
                    bundle.putSerializable("column", nodeResultEntrity);//子栏目
                    bundle.putString("paentcolumnID", "" + attId);
                    fragment.setArguments(bundle);

                } else if ("电视".equalsIgnoreCase(nodeResultEntrity.columnStyle)
                        || "广播".equalsIgnoreCase(nodeResultEntrity.columnStyle)) {//电视、广播
                    // TV or radio columns with showStyle 3 and at least one sub-column get the
                    // banner fragment. These also carry both the column position and the activity
                    // tab index. All other TV or radio columns get the parent fragment.
                    if (nodeResultEntrity.columnShowStyle == 3 && nodeResultEntrity.hasSubColumn > 0) {
                        fragment = new TvCastBannerFragment();
                        bundle.putInt("currentIndexFragment", i);
                        if (getActivity() instanceof HomeActivityNew) {
                            bundle.putInt("currentIndexActivity", ((HomeActivityNew) getActivity()).currentIndex);
                        }
                    } else {
                        if (application.configBean.FenceSetting.isScroll && currentIndex2 == 0
                                && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new TvCastParentFragment(toolbar, headerLayout, headerView, bottomBar, tabView, currentIndex2, statusBarView);
                        } else {
                            fragment = new TvCastParentFragment();
                        }
                    }
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putInt("thisAttID", nodeResultEntrity.columnID);
                    bundle.putString("theParentColumnName", nodeResultEntrity.columnName);//父栏目的名称
                    bundle.putString("isShowIcon", cachedText);
                    if (getActivity() instanceof HomeActivityNew) {
                        bundle.putInt("currentIndex", ((HomeActivityNew) getActivity()).currentIndex);
                    }
                    // 判断是不是首页ViewPager的子Fragment
                    bundle.putBoolean("isNewsViewPager", true);
                    bundle.putSerializable("column", nodeResultEntrity);
                    fragment.setArguments(bundle);
                    broadcastEnabled = true;

                } else if ("新闻".equalsIgnoreCase(nodeResultEntrity.columnStyle)
                        || "新闻icon".equalsIgnoreCase(nodeResultEntrity.columnStyle) || "推荐".equalsIgnoreCase(nodeResultEntrity.columnStyle)) {//新闻、新闻icon、推荐
                    String keywords = nodeResultEntrity.keyword;
                    boolean isWenzheng = false;//问政
                    try {
                        // A null or non-JSON keyword makes the constructor throw. The empty catch
                        // then leaves isWenzheng false, so the column falls through to the plain
                        // news list. Only an explicit "wenzheng": 1 selects the political branch.
                        JSONObject jsonObject = new JSONObject(keywords);
                        if (jsonObject.has("wenzheng")) {
                            isWenzheng = jsonObject.getInt("wenzheng") == 1;
                        }
                    } catch (Exception e) {
                        // 关键字不是合法 JSON 时按普通新闻栏目处理
                    }
                    if (isWenzheng) {//问政栏目
                        if (application.configBean.FenceSetting.isScroll && currentIndex2 == 0
                                && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new AskPoliticalParentFragment(toolbar, headerLayout, headerView, bottomBar, tabView, currentIndex2, statusBarView);
                        } else {
                            fragment = new AskPoliticalParentFragment();
                        }
                        bundle.putBoolean("isHomeScroll", true);
                        bundle.putInt("thisAttID", nodeResultEntrity.columnID);
                        bundle.putString("columnName", nodeResultEntrity.columnName);
                        bundle.putString("isShowIcon", cachedText);
                        // Here "currentIndex" is the tab level currentIndex2, unlike the activity
                        // tab index that other branches pass under the same key.
                        bundle.putInt("currentIndex", currentIndex2);
                        bundle.putBoolean("isMyPolitical", false);
                        // This tells the political fragment that it sits under a news-type parent.
                        // The "问政" style branch below does not set this flag.
                        bundle.putBoolean("parentColumnIsNews", true);//父栏目是新闻类型
                        bundle.putSerializable("column", nodeResultEntrity);
                        fragment.setArguments(bundle);
                    } else {
                        if (application.configBean.FenceSetting.isScroll && currentIndex2 == 0
                                && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new NewsColumnListFragment(toolbar, headerLayout, headerView, bottomBar, tabView, currentIndex2, statusBarView, flContainer);
                        } else {
                            fragment = new NewsColumnListFragment();

                        }
                        // The banner-follow index is shared application state. -1 means it is not
                        // yet chosen, so only the first news-list fragment built while isPaused is
                        // set assigns it. Top style 3 never assigns it. Inside the isPaused check
                        // the ternary always yields currentIndex, the default column's position.
                        if (3 != application.configBean.TopNewSetting.top_style_type) {
                            if (-1 == application.followBannerScrollIndex) {
                                if (isPaused) {
                                    application.followBannerScrollIndex = isPaused ? currentIndex : i;
                                    // The index goes to the current tab slide layout when one
                                    // exists. Otherwise it is parked on the activity so it can be
                                    // applied once the layout appears.
                                    if (activity instanceof HomeActivityNew) {
                                        if (null != ((HomeActivityNew) activity).getCurrentTabSlideLayout()) {
                                            ((HomeActivityNew) activity).getCurrentTabSlideLayout().followColumnColorIndex = application.followBannerScrollIndex;
                                        } else {
                                            ((HomeActivityNew) activity).customFollowColumnColorIndex = application.followBannerScrollIndex;
                                        }
                                    }
                                    // Only the fragment that set the banner-follow index gets the
                                    // banner-background flag. Later fragments see the index
                                    // already set and skip this.
                                    bundle.putBoolean("news_top_banner_bg", true);
                                }
                            }
                        }
                        // isRefreshing is static and is never cleared here. Only the first news or
                        // local list built since the class loaded can get a pull-down search bar,
                        // and only if it sits at position 0 and the setting is "1". Every later
                        // list, including ones built by other instances, gets false.
                        if (!isRefreshing) {
                            isRefreshing = true;
                            if ("1".equals(ReaderApplication.getInstace().configBean.NewsListSetting.isShowPullSearchBar) && i == 0) {
                                bundle.putBoolean("searchbar", true);
                            } else {
                                bundle.putBoolean("searchbar", false);
                            }
                        } else {
                            bundle.putBoolean("searchbar", false);
                        }
                        bundle.putString("paentcolumnID", "" + attId);
                        bundle.putBoolean("isFloatAdv", advBean == null);
                        bundle.putBoolean("isHomeScroll", true);
                        // News lists receive the column converted by exchangeNewColumn, while the
                        // political branch above receives the raw NewColumn under the same
                        // "column" key.
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nodeResultEntrity));//子栏目
                    }
                    fragment.setArguments(bundle);
                    // firstColumn is overwritten by every trade, news or local column. It ends up
                    // holding the last such column in the list, not the first.
                    firstColumn = nodeResultEntrity;
                } else if ("本地".equalsIgnoreCase(nodeResultEntrity.columnStyle)) {//本地
                    if (application.configBean.FenceSetting.isScroll && currentIndex2 == 0
                            && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        fragment = new NewsColumnListFragment(toolbar, headerLayout, headerView, bottomBar, tabView, currentIndex2, statusBarView);
                    } else {
                        fragment = new NewsColumnListFragment();
                    }
                    // This follows the same one-time static rule as the news branch. A search icon
                    // in the top bar (isShowSearchIcon "1") turns the pull-down search bar off
                    // even for the first list, since that put replaces the earlier value.
                    if (!isRefreshing) {
                        isRefreshing = true;
                        if ("1".equals(ReaderApplication.getInstace().configBean.NewsListSetting.isShowPullSearchBar) && i == 0) {//第一个栏目（最左边的）
                            bundle.putBoolean("searchbar", true);
                        } else {
                            bundle.putBoolean("searchbar", false);
                        }
                        if ("1".equalsIgnoreCase(application.configBean.TopOldSetting.TopOldSettingList.isShowSearchIcon)) {
                            bundle.putBoolean("searchbar", false);
                        }
                    } else {
                        bundle.putBoolean("searchbar", false);
                    }
                    bundle.putString("paentcolumnID", "" + attId);
                    // The local list receives its own column id as "localColumnParentColumnID",
                    // alongside the outer parent id attId.
                    bundle.putString("localColumnParentColumnID", "" + nodeResultEntrity.columnID);
                    bundle.putBoolean("isFloatAdv", advBean == null);
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nodeResultEntrity));//子栏目
                    // columnData starts as an empty Column and is passed as is. This method never
                    // fills it.
                    bundle.putSerializable("childColumn", columnData);
                    bundle.putString("clickFrom", "top_tab");
                    fragment.setArguments(bundle);
                    firstColumn = nodeResultEntrity;
                } else if ("读报".equalsIgnoreCase(nodeResultEntrity.columnStyle)) {//读报
                    ConfigBean configBean = application.configBean;
                    // epaper_style 1 uses the digital epaper fragment. Any other value uses the
                    // page-style epaper, which gets fewer arguments and no column object.
                    if (configBean.EpaperSetting.epaper_style == 1) {
                        if (application.configBean.FenceSetting.isScroll && currentIndex2 == 0
                                && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new com.galvovex.qujing.digital.epaper.ui.EpaperFragment(toolbar, headerLayout, headerView, bottomBar, tabView, currentIndex2, statusBarView);
                        } else {
                            fragment = new com.galvovex.qujing.digital.epaper.ui.EpaperFragment();
                        }
                        bundle.putBoolean("isHomeScroll", true);
                        bundle.putInt("epaper", 1);
                        bundle.putInt("from_state", 1);
                        bundle.putString("columnId", "" + nodeResultEntrity.columnID);
                        bundle.putSerializable("column", nodeResultEntrity);
                        if (getActivity() instanceof HomeActivityNew) {
                            bundle.putInt("currentIndex", ((HomeActivityNew) getActivity()).currentIndex);
                        } else {
                            // Outside HomeActivityNew, the epaper gets a level marker instead of a
                            // tab index: "2" at top tab level and "1" below it.
                            bundle.putString("ColumnLvPosition", currentIndex2 == 0 ? "2" : "1");
                        }
                        fragment.setArguments(bundle);
                    } else {
                        if (application.configBean.FenceSetting.isScroll && currentIndex2 == 0
                                && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new EpaperPageFragment(toolbar, headerLayout, headerView, bottomBar, tabView, currentIndex2, statusBarView);
                        } else {
                            fragment = new EpaperPageFragment();
                        }
                        bundle.putBoolean("isHomeScroll", true);
                        bundle.putInt("epaper", 1);
                        bundle.putInt("from_state", 1);
                        bundle.putString("columnId", "" + nodeResultEntrity.columnID);
                        fragment.setArguments(bundle);
                    }
                } else if ("书架".equalsIgnoreCase(nodeResultEntrity.columnStyle)) {//书架
                    if (application.configBean.FenceSetting.isScroll && currentIndex2 == 0
                            && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        fragment = new HomeServiceBookCaseFragment(toolbar, headerLayout, headerView, bottomBar, tabView, currentIndex2, statusBarView);
                    } else {
                        fragment = new HomeServiceBookCaseFragment();
                    }
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putInt("thisAttID", nodeResultEntrity.columnID);
                    bundle.putSerializable("NewColumn", nodeResultEntrity);
                    fragment.setArguments(bundle);
                } else if ("服务".equalsIgnoreCase(nodeResultEntrity.columnStyle)) {//服务
                    if (application.configBean.FenceSetting.isScroll && currentIndex2 == 0
                            && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        fragment = new HomeServiceFragment(toolbar, headerLayout, headerView, bottomBar, tabView, currentIndex2, statusBarView);
                    } else {
                        fragment = new HomeServiceFragment();
                    }
                    bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(nodeResultEntrity));
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putInt("thisAttID", nodeResultEntrity.columnID);
                    fragment.setArguments(bundle);
                } else if ("服务分类".equalsIgnoreCase(nodeResultEntrity.columnStyle)) {//服务分类
                    if (application.configBean.FenceSetting.isScroll && currentIndex2 == 0
                            && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        fragment = new HomeServiceFragment2(toolbar, headerLayout, headerView, bottomBar, tabView, currentIndex2, statusBarView);
                    } else {
                        fragment = new HomeServiceFragment2();
                    }
                    bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(nodeResultEntrity));
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putInt("thisAttID", nodeResultEntrity.columnID);
                    fragment.setArguments(bundle);
                } else if ("外链".equalsIgnoreCase(nodeResultEntrity.columnStyle)) {//外链
                    // Links are matched in order: ask-plus, topic-plus, XiaoETong, home web, AI,
                    // sport. Anything else falls back to a plain web view. A null linkUrl throws
                    // here, and it is not inside the try below.
                    if (nodeResultEntrity.linkUrl.contains("askPlusColumn")) {//问答+
                        // 问答+帖子详情
                        try {
                            String tmpStr = nodeResultEntrity.linkUrl;
                            // For example, "…/askPlusColumn?newsid=123_4?version=5" is cut to
                            // "…/askPlusColumn?newsid=123_4". That becomes "newsid=123_4", and
                            // then "123" is passed as news_id.
                            if (tmpStr.contains("?version")) {
                                tmpStr = tmpStr.split("\\?version")[0];
                            }
                            // A link with nothing after "askPlusColumn?", or an id that is not
                            // numeric, throws here or at parseInt. The catch then shows the link
                            // in a NewsWebViewFragment instead.
                            String newsidStr = tmpStr.split("askPlusColumn\\?")[1];
                            String newsid = newsidStr.replace("newsid=", "").split("_")[0];
                            if (application.configBean.FenceSetting.isScroll && currentIndex2 == 0
                                    && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                                fragment = new QuaneRioPlusDetailFragment(toolbar, headerLayout, headerView, bottomBar, tabView, currentIndex2, statusBarView);
                            } else {
                                fragment = new QuaneRioPlusDetailFragment();
                            }
                            bundle.putBoolean("isHomeScroll", true);
                            bundle.putBoolean("isHome", true);
                            bundle.putSerializable("column", nodeResultEntrity);
                            if (getActivity() instanceof HomeActivityNew)
                                bundle.putInt("currentIndex", ((HomeActivityNew) getActivity()).currentIndex);
                            bundle.putInt("news_id", Integer.parseInt(newsid));
                            bundle.putString("news_title", nodeResultEntrity.columnName);
                            fragment.setArguments(bundle);
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (application.configBean.FenceSetting.isScroll && currentIndex2 == 0
                                    && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                                fragment = new NewsWebViewFragment(toolbar, headerLayout, headerView, bottomBar, tabView, currentIndex2, statusBarView);
                            } else {
                                fragment = new NewsWebViewFragment();
                            }
                            bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(nodeResultEntrity));
                            bundle.putBoolean("isHomeScroll", true);
                            bundle.putInt("theParentColumnID", nodeResultEntrity.columnID);
                            bundle.putString("theParentColumnName", nodeResultEntrity.columnName);//父栏目的名称
                            bundle.putInt("fragmentIndex", i);
                            bundle.putString("URL", nodeResultEntrity.linkUrl);
                            bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nodeResultEntrity));
                            fragment.setArguments(bundle);
                        }
                    } else if (nodeResultEntrity.linkUrl.contains("topicColumn")) {//话题+
                        try {
                            // 话题+话题详情
                            String tmpStr = nodeResultEntrity.linkUrl;
                            // Only a literal "?version" is stripped here. A version given as
                            // "&version" after topicDetailType is handled in the next block.
                            if (tmpStr.contains("?version")) {
                                tmpStr = tmpStr.split("\\?version")[0];
                            }
                            int topicDetailType = 2;
                            // topicDetailType defaults to 2. For example,
                            // "?topicDetailType=1&version=5" gives 1, while "?topicDetailType="
                            // with nothing after it keeps 2.
                            if (tmpStr.contains("?topicDetailType")) {
                                String[] arrList = tmpStr.split("\\?topicDetailType=");
                                tmpStr = arrList[0];
                                String tmpDetailStr = arrList[1];
                                if (tmpDetailStr.contains("&version")) {
                                    topicDetailType = Integer.parseInt(tmpDetailStr.split("&version")[0]);
                                } else if (StringUtils.isEmpty(tmpDetailStr)) {
                                    topicDetailType = 2;
                                } else {
                                    topicDetailType = Integer.parseInt(tmpDetailStr);
                                }
                            }


                            // For example, a tail of "5/12/34" splits into three segments, which
                            // gives the keyword "{topicDetailID:12,discussID:34}" and the
                            // discussion detail fragment. A tail of "5/12" gives
                            // "{topicDetailID:12}" and the topic detail list. The first segment is
                            // never used.
                            String linkUrlStr = tmpStr.split("topicColumn/")[1];
                            String newsidStr = linkUrlStr.replace("topicColumn/", "");
                            String[] arrStr = newsidStr.split("/");
                            String keywordStr = "{";
                            if (arrStr.length >= 3) {
                                for (int j = 0; j < arrStr.length; j++) {
                                    if (j == 1) {
                                        // The parseInt result is discarded. The calls only make a
                                        // non-numeric id throw, which sends the column to the
                                        // web-view fallback.
                                        Integer.parseInt(arrStr[1]);
                                        keywordStr += "topicDetailID:" + arrStr[1];
                                    }
                                    if (j == 2) {
                                        Integer.parseInt(arrStr[2]);
                                        keywordStr += ",discussID:" + arrStr[2] + "}";
                                    }
                                }
                            } else {
                                for (int j = 0; j < arrStr.length; j++) {
                                    if (j == 1) {
                                        Integer.parseInt(arrStr[1]);
                                        keywordStr += "topicDetailID:" + arrStr[1] + "}";
                                    }
                                }
                            }
                            // This overwrites the keyword on the NewColumn that mDatas holds, so
                            // the change is visible to anything else holding that column.
                            nodeResultEntrity.keyword = keywordStr;
                            // Fewer than three path segments open the topic detail list. Three or
                            // more open the single discussion detail.
                            if (arrStr.length < 3) {
                                if (application.configBean.FenceSetting.isScroll && currentIndex2 == 0
                                        && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                                    fragment = new TopicPlusColumnDetailRvFragment(toolbar, headerLayout, headerView, bottomBar, tabView, currentIndex2, statusBarView);
                                } else {
                                    fragment = new TopicPlusColumnDetailRvFragment();
                                }
                            } else {
                                if (application.configBean.FenceSetting.isScroll && currentIndex2 == 0
                                        && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                                    fragment = new TopicDiscussDetailFragment(toolbar, headerLayout, headerView, bottomBar, tabView, currentIndex2, statusBarView);
                                } else {
                                    fragment = new TopicDiscussDetailFragment();
                                }
                            }
                            bundle.putInt("topicDetailType", topicDetailType);
                            bundle.putBoolean("isHomeScroll", true);
                            bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nodeResultEntrity));
                            bundle.putBoolean("isHome", true);
                            bundle.putBoolean("isWebLink", true);
                            // The topic title comes from fullColumn, not columnName.
                            bundle.putString("topicTitle", nodeResultEntrity.fullColumn);
                            fragment.setArguments(bundle);

                        } catch (Exception e) {
                            e.printStackTrace();
                            if (application.configBean.FenceSetting.isScroll && currentIndex2 == 0
                                    && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                                fragment = new NewsWebViewFragment(toolbar, headerLayout, headerView, bottomBar, tabView, currentIndex2, statusBarView);
                            } else {
                                fragment = new NewsWebViewFragment();
                            }
                            bundle.putBoolean("isHomeScroll", true);
                            bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(nodeResultEntrity));
                            bundle.putInt("theParentColumnID", nodeResultEntrity.columnID);
                            bundle.putString("theParentColumnName", nodeResultEntrity.columnName);//父栏目的名称
                            bundle.putString("URL", nodeResultEntrity.linkUrl);
                            bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nodeResultEntrity));
                            fragment.setArguments(bundle);
                        }

                    } else if (StringUtils.isXiaoETongUrl(nodeResultEntrity.linkUrl, context, false)) {//超链  小e同
                        fragment = new XiaoETongWebViewFragment();
                        bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(nodeResultEntrity));
                        bundle.putBoolean("isHomeScroll", true);
                        bundle.putInt("theParentColumnID", nodeResultEntrity.columnID);
                        bundle.putString("theParentColumnName", nodeResultEntrity.columnName);//父栏目的名称
                        bundle.putString("url", nodeResultEntrity.linkUrl);
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nodeResultEntrity));
                        fragment.setArguments(bundle);
                    } else if (StringUtils.isHomeWebUrl(nodeResultEntrity.linkUrl)) {
                        if (application.configBean.FenceSetting.isScroll && currentIndex2 == 0
                                && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new HomeWebViewFragment(toolbar, headerLayout, headerView, bottomBar, tabView, currentIndex2, statusBarView);
                        } else {
                            fragment = new HomeWebViewFragment();
                        }
                        bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(nodeResultEntrity));
                        bundle.putBoolean("isHomeScroll", true);
                        bundle.putInt("theParentColumnID", nodeResultEntrity.columnID);
                        // The home web view gets the tab level currentIndex2 under "currentIndex".
                        bundle.putInt("currentIndex", currentIndex2);
                        bundle.putString("theParentColumnName", nodeResultEntrity.columnName);//父栏目的名称
                        bundle.putString("url", nodeResultEntrity.linkUrl);
                        fragment.setArguments(bundle);
                    } else if (StringUtils.isAiUrl(nodeResultEntrity.linkUrl)) {
                        // The AI fragment receives only the column and the url, with no
                        // home-scroll flag.
                        fragment = new AiFragment();
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nodeResultEntrity));
                        bundle.putString("url", nodeResultEntrity.linkUrl);
                        fragment.setArguments(bundle);
                    } else if (StringUtils.isSportUrl(nodeResultEntrity.linkUrl)) {
                        fragment = new SportDetailFragment();
                        bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(nodeResultEntrity));
                        bundle.putBoolean("isHomeScroll", true);
                        bundle.putInt("theParentColumnID", nodeResultEntrity.columnID);
                        bundle.putString("theParentColumnName", nodeResultEntrity.columnName);//父栏目的名称
                        bundle.putString("url", nodeResultEntrity.linkUrl);
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nodeResultEntrity));
                        fragment.setArguments(bundle);
                    } else {
                        if (application.configBean.FenceSetting.isScroll && currentIndex2 == 0
                                && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new NewsWebViewFragment(toolbar, headerLayout, headerView, bottomBar, tabView, currentIndex2, statusBarView);
                        } else {
                            fragment = new NewsWebViewFragment();
                        }
                        bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(nodeResultEntrity));
                        bundle.putBoolean("isHomeScroll", true);
                        bundle.putInt("theParentColumnID", nodeResultEntrity.columnID);
                        bundle.putString("theParentColumnName", nodeResultEntrity.columnName);//父栏目的名称
                        // The generic web view reads the link under "URL", while the XiaoETong,
                        // home web, AI and sport fragments use lower-case "url".
                        bundle.putString("URL", nodeResultEntrity.linkUrl);
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nodeResultEntrity));
                        fragment.setArguments(bundle);
                    }
                } else if ("报料".equalsIgnoreCase(nodeResultEntrity.columnStyle)) {//报料
                    // Tip-off types 1 and 3 use the home tip-off fragment with the raw column.
                    // Every other type uses the tip-off list with the converted column.
                    if (nodeResultEntrity.getTipOffType() == 1 ||
                            nodeResultEntrity.getTipOffType() == 3) {
                        if (application.configBean.FenceSetting.isScroll && currentIndex2 == 0
                                && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new HomeBaoliaoFragment(toolbar, headerLayout, headerView, bottomBar, tabView, currentIndex2, statusBarView);
                        } else {
                            fragment = new HomeBaoliaoFragment();
                        }
                        bundle.putBoolean("isHomeScroll", true);
                        bundle.putInt("thisAttID", nodeResultEntrity.columnID);
                        bundle.putString("theParentColumnName", nodeResultEntrity.columnName);
                        bundle.putSerializable("column", nodeResultEntrity);
                        fragment.setArguments(bundle);
                    } else {
                        if (application.configBean.FenceSetting.isScroll && currentIndex2 == 0
                                && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new BaoliaoListFragment(toolbar, headerLayout, headerView, bottomBar, tabView, currentIndex2, statusBarView);
                        } else {
                            fragment = new BaoliaoListFragment();
                        }
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nodeResultEntrity));
                        bundle.putBoolean("isHomeScroll", true);
                        bundle.putInt("thisAttID", nodeResultEntrity.columnID);
                        bundle.putString("theParentColumnName", nodeResultEntrity.columnName);
                        fragment.setArguments(bundle);
                    }
                } else if ("政情".equalsIgnoreCase(nodeResultEntrity.columnStyle)) {//政情
                    // The political tab fragment always uses the no-argument constructor and
                    // receives only the column id and name.
                    fragment = new HomePoliticalTabFragment();
                    bundle.putInt("thisAttID", nodeResultEntrity.columnID);
                    bundle.putString("theParentColumnName", nodeResultEntrity.columnName);
                    fragment.setArguments(bundle);
                } else if ("问答+".equalsIgnoreCase(nodeResultEntrity.columnStyle)) {//问答 +
                    if (application.configBean.FenceSetting.isScroll && currentIndex2 == 0
                            && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        fragment = new QuaneRioPlusColumnListFragment(toolbar, headerLayout, headerView, bottomBar, tabView, currentIndex2, statusBarView);
                    } else {
                        fragment = new QuaneRioPlusColumnListFragment();
                    }
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nodeResultEntrity));
                    fragment.setArguments(bundle);
                } else if ("话题+".equalsIgnoreCase(nodeResultEntrity.columnStyle)) {//话题 +
                    if (application.configBean.FenceSetting.isScroll && currentIndex2 == 0
                            && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        fragment = new TopicPlusColumnListFragment(toolbar, headerLayout, headerView, bottomBar, tabView, currentIndex2, statusBarView);
                    } else {
                        fragment = new TopicPlusColumnListFragment();
                    }
                    bundle.putBoolean("isHomeScroll", true);
                    // -1 means the topic detail type is unset, and it falls back to 2, the same
                    // default the topic link parser uses.
                    if (nodeResultEntrity.getTopicDetailType() == -1) {
                        bundle.putInt("topicDetailType", 2);
                    } else {
                        bundle.putInt("topicDetailType", nodeResultEntrity.getTopicDetailType());
                    }
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nodeResultEntrity));
                    fragment.setArguments(bundle);
                } else if ("话题详情".equalsIgnoreCase(nodeResultEntrity.columnStyle)) {//话题详情
                    if (application.configBean.FenceSetting.isScroll && currentIndex2 == 0
                            && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        fragment = new TopicPlusColumnDetailRvFragment(toolbar, headerLayout, headerView, bottomBar, tabView, currentIndex2, statusBarView);
                    } else {
                        fragment = new TopicPlusColumnDetailRvFragment();
                    }
                    bundle.putBoolean("isHomeScroll", true);
                    if (nodeResultEntrity.getTopicDetailType() == -1) {
                        bundle.putInt("topicDetailType", 2);
                    } else {
                        bundle.putInt("topicDetailType", nodeResultEntrity.getTopicDetailType());
                    }
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nodeResultEntrity));
                    fragment.setArguments(bundle);
                } else if ("个人中心".equalsIgnoreCase(nodeResultEntrity.columnStyle)) {//个人中心
                    // bottom_user_center_style 0 selects PersonalCenterFragment. Any other value
                    // selects HomeUserCenterFragment.
                    if (application.configBean.TopNewSetting.bottom_user_center_style == 0) {
                        fragment = new PersonalCenterFragment();
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nodeResultEntrity));
                        fragment.setArguments(bundle);
                    } else {
                        fragment = new HomeUserCenterFragment();
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nodeResultEntrity));
                        fragment.setArguments(bundle);
                    }
                } else if ("专栏".equalsIgnoreCase(nodeResultEntrity.columnStyle)) {//专栏
                    fragment = new NewSpecialColumnFragemnt();
                    // specialTitle and smallName are always empty here. The live address is passed
                    // under "fileID" and the column id under "linkID".
                    String specialTitle = "";
                    String columnID = nodeResultEntrity.getColumnID() + "";
                    String liveAddress = nodeResultEntrity.getLiveAddress();
                    String smallName = "";
                    String imgUrl = nodeResultEntrity.getImgUrl();
                    bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(nodeResultEntrity));
                    bundle.putString("specialTitle", specialTitle);
                    bundle.putString("abstract", smallName);
                    bundle.putString("linkID", columnID);
                    bundle.putString("fileID", liveAddress);
                    bundle.putString("switchStyle", nodeResultEntrity.switchStyle);
                    bundle.putInt("columnID", nodeResultEntrity.getColumnID());
                    bundle.putString("titleImageUrl", imgUrl);
                    bundle.putString("columnFullName", nodeResultEntrity.getFullColumn());
                    bundle.putString("share_pic", nodeResultEntrity.getImgUrl());
                    fragment.setArguments(bundle);
                } else if ("订阅".equalsIgnoreCase(nodeResultEntrity.columnStyle)) {//订阅
                    if (application.configBean.FenceSetting.isScroll && currentIndex2 == 0
                            && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        fragment = new SubListFragment(toolbar, headerLayout, headerView, bottomBar, tabView, currentIndex2, statusBarView);
                    } else {
                        fragment = new SubListFragment();
                    }
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nodeResultEntrity));
                    fragment.setArguments(bundle);
                } else if ("积分商城".equalsIgnoreCase(nodeResultEntrity.columnStyle)) {//积分商城
                    ConfigBean configBean = application.configBean;
                    if (configBean.FenceSetting.isScroll && currentIndex2 == 0
                            && configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        fragment = new HomeScoreMallFragment(toolbar, headerLayout, headerView, bottomBar, tabView, currentIndex2, statusBarView);
                    } else {
                        fragment = new HomeScoreMallFragment();
                    }
                    bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(nodeResultEntrity));
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putString("columnName", nodeResultEntrity.columnName);
                    bundle.putInt("thisAttID", nodeResultEntrity.columnID);
                    bundle.putString("url", nodeResultEntrity.linkUrl);
                    fragment.setArguments(bundle);
                } else if ("人民日报推荐".equalsIgnoreCase(nodeResultEntrity.columnStyle)) {//人民日报推荐
                    ConfigBean.ManaSDKBean manaSDK = application.configBean.OverallSetting.ManaSDK;
                    // The stream SDK fragment is created only when the SDK init flag is on and the
                    // user has accepted the privacy terms. Otherwise a blank page keeps the tab in
                    // place.
                    if (manaSDK.mana_init_switch_flag && application.isAgreePrivacy) {
                        fragment = StreamPageUtils.createStreamListFragment(manaSDK.mana_recommend_key);
                    } else {
                        fragment = new BlankFragment();
                    }
                } else if ("小视频".equalsIgnoreCase(nodeResultEntrity.columnStyle)) {//小视频
                    if (application.configBean.FenceSetting.isScroll && currentIndex2 == 0
                            && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        fragment = new SmallVideoFragment(toolbar, headerLayout, headerView, bottomBar, tabView, currentIndex2, statusBarView);
                    } else {
                        fragment = new SmallVideoFragment();
                    }
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nodeResultEntrity));
                    bundle.putBoolean("videoPlayer", true);
                    bundle.putInt("TopCount", 0);
                    fragment.setArguments(bundle);
                } else if ("视频".equalsIgnoreCase(nodeResultEntrity.columnStyle)) {//视频
                    // TV-cast videos get a detail fragment with the column converted to a
                    // ColumnBean. Other videos get the list fragment with the exchangeNewColumn
                    // form.
                    if (VideoTypeHelper.getInstance().isTvCastVideo(nodeResultEntrity.videoType)) {
                        fragment = new TvCastVideoDetailsFragment();
                        bundle.putSerializable("column", ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(nodeResultEntrity));
                    } else {
                        if (application.configBean.FenceSetting.isScroll && currentIndex2 == 0
                                && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new NewsColumnRvListFragment(toolbar, headerLayout, headerView, bottomBar, tabView, currentIndex2, statusBarView);
                        } else {
                            fragment = new NewsColumnRvListFragment();
                        }
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nodeResultEntrity));
                    }
                    // theParentColumnName is this fragment's field, which is "" unless set
                    // elsewhere. The per-column name is not used here.
                    bundle.putString("thisParentColumnName", theParentColumnName);//父栏目的名称
                    bundle.putString("paentcolumnID", "" + attId);
                    bundle.putBoolean("isFloatAdv", advBean == null);
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putBoolean("videoPlayer", true);
                    bundle.putInt("TopCount", 0);
                    bundle.putInt("fragmentIndex", i);
                    fragment.setArguments(bundle);

                } else if ("问政".equalsIgnoreCase(nodeResultEntrity.columnStyle)) {//问政
                    int politicsType = nodeResultEntrity.politicsType;
                    // politicsType 0 opens the political parent with the full column. Any other
                    // value opens a flat list.
                    if (politicsType == 0) {
                        if (application.configBean.FenceSetting.isScroll && currentIndex2 == 0
                                && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new AskPoliticalParentFragment(toolbar, headerLayout, headerView, bottomBar, tabView, currentIndex2, statusBarView);
                        } else {
                            fragment = new AskPoliticalParentFragment();
                        }
                        bundle.putBoolean("isHomeScroll", true);
                        bundle.putInt("thisAttID", nodeResultEntrity.columnID);
                        bundle.putString("columnName", nodeResultEntrity.columnName);
                        bundle.putString("isShowIcon", cachedText);
                        bundle.putInt("currentIndex", currentIndex2);
                        bundle.putBoolean("isMyPolitical", false);
                        bundle.putSerializable("column", nodeResultEntrity);
                        fragment.setArguments(bundle);
                    } else {
                        // In this branch politicsType is never 0, so the text is the number
                        // itself. Only type 1 shows the ask button.
                        String politicsTypeStr = "" + politicsType;
                        boolean isShowAskButton;
                        if (politicsType == 0) {
                            politicsTypeStr = "";
                            isShowAskButton = false;
                        } else if (politicsType == 1) {
                            isShowAskButton = true;
                        } else {
                            isShowAskButton = false;
                        }
                        if (application.configBean.FenceSetting.isScroll && currentIndex2 == 0
                                && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new AskPoliticalListFragment(toolbar, headerLayout, headerView, bottomBar, tabView, currentIndex2, statusBarView);
                        } else {
                            fragment = new AskPoliticalListFragment();
                        }
                        // The list receives a fresh NewColumn carrying only the id and name, and
                        // an empty "columnId" string.
                        NewColumn politicalColumn = new NewColumn();
                        politicalColumn.columnID = nodeResultEntrity.columnID;
                        politicalColumn.columnName = nodeResultEntrity.columnName;
                        bundle.putBoolean("isHomeScroll", true);
                        bundle.putSerializable("column", politicalColumn);
                        bundle.putString("columnId", "");
                        bundle.putString("politicsType", politicsTypeStr);
                        bundle.putBoolean("isMyPolitical", false);
                        bundle.putBoolean("isShowAskPoliticalButton", isShowAskButton);
                        fragment.setArguments(bundle);
                    }
                } else {
                    if (application.configBean.FenceSetting.isScroll && currentIndex2 == 0
                            && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        fragment = new NewsColumnListFragment(toolbar, headerLayout, headerView, bottomBar, tabView, currentIndex2, statusBarView);
                    } else {
                        fragment = new NewsColumnListFragment();
                    }
                    // Flash-notice columns never request the floating ad. Other unmatched styles
                    // follow the usual no-advBean rule.
                    if ("快讯公告".equalsIgnoreCase(nodeResultEntrity.columnStyle)) {
                        bundle.putBoolean("isFloatAdv", false);
                    } else {
                        bundle.putBoolean("isFloatAdv", advBean == null);
                    }
                    bundle.putString("paentcolumnID", "" + attId);
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nodeResultEntrity));
                    // This applies the same one-time banner-follow assignment as the news branch
                    // to any unmatched style that falls back to the news list.
                    if (3 != application.configBean.TopNewSetting.top_style_type) {
                        if (-1 == application.followBannerScrollIndex) {
                            if (isPaused) {
                                application.followBannerScrollIndex = isPaused ? currentIndex : i;
                                if (activity instanceof HomeActivityNew) {
                                    if (null != ((HomeActivityNew) activity).getCurrentTabSlideLayout()) {
                                        ((HomeActivityNew) activity).getCurrentTabSlideLayout().followColumnColorIndex = application.followBannerScrollIndex;
                                    } else {
                                        ((HomeActivityNew) activity).customFollowColumnColorIndex = application.followBannerScrollIndex;
                                    }
                                }
                                bundle.putBoolean("news_top_banner_bg", true);
                            }
                        }
                    }
                    fragment.setArguments(bundle);
                }
                // Only non-null fragments are added. A null result, such as from the stream SDK
                // factory, is dropped, which shortens the list further relative to mDatas.
                if (fragment != null) {
                    mDataFragments.add(fragment);
                }
            }
        }

        return mDataFragments;
    }

}
