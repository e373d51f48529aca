package com.galvovex.qujing.home.ui.newsFragments;

import android.app.Activity;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.adv.bean.ColumenAdvBean;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.base.ReaderFragment;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.home.ui.adapter.NewsAdapter;
import com.galvovex.qujing.newsdetail.service.AudioService;
import com.galvovex.qujing.subscribe.adapter.SubAdapter;
import com.galvovex.qujing.welcome.beans.ColumnClassifyResponse;
import com.galvovex.qujing.welcome.beans.ColumnsResponse;
import com.galvovex.qujing.welcome.presenter.BasePresenter;
import com.galvovex.qujing.welcome.presenter.ClientInfoUploader;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.galvovex.qujing.widget.ViewPagerSlide;
import java.util.ArrayList;
import java.util.HashMap;

import account3.UserSession;

import view.contract.AudioPlayerView;

import app.adapter2.FragmentListPagerAdapter;

import app.adapter2.AboveColumnAdapter;
import column.ColumnsPresenter;

import listener.AudioView;
import listener.ColumnChangeListener;

public class NewsViewPagerFragment extends ReaderFragment implements AudioView,
        ViewPager.OnPageChangeListener, AboveColumnAdapter.OnEditModeListener, ColumnChangeListener, AudioPlayerView {

    /**
     * Static, so it is shared by every instance of this fragment.
     */
    private static boolean sAutoRefresh;
    /**
     * Public and static, so any code can read or reset it across instances.
     */
    public static boolean isRefreshing;
    private Intent audioServiceIntent;
    ClientInfoUploader columnPresenter;
    ColumenAdvBean.ListBean advBean;
    private NewColumn currentColumn;
    private ColumnsPresenter columnsPresenter;
    public int moreCategoryId;
    public int homeIndex;
    public int lastSelectedIndex;
    public int lastPosition;
    private ArrayList<ColumnsResponse.ChannelBean> channelList;
    private HashMap<Integer, ArrayList<NewColumn>> channelColumnsMap;
    PageHandler uiHandler;
    boolean audioListLoaded;
    public NewsAdapter newsAdapter;//滑动栏目
    public NewColumn currentColumn2;
    public SubAdapter subAdapter;
    public NewColumn selectedColumn;
    @BindView(com.galvovex.qujing.R.id.audioProgressBar)
    ProgressBar audioProgressBar;
    private String cachedText;
    private FragmentListPagerAdapter pagerAdapter;
    @BindView(com.galvovex.qujing.R.id.btn_check_home_location)
    Button btn_check_home_location;
    @BindView(com.galvovex.qujing.R.id.img_Floating_home_msg)
    ImageView imgFloatingHomeMsg;
    @BindView(com.galvovex.qujing.R.id.layout_voice)
    LinearLayout layoutVoice;
    @BindView(2131297875)
    LinearLayout layout_column_restrict_error;
    @BindView(2131298842)
    TextView restrict_error_tv;
    @BindView(com.galvovex.qujing.R.id.voice_tv_acticletitle)
    TypefaceTextView tvTitle;
    private NewColumn firstColumn;
    boolean showLogoOneColumn;
    @BindView(com.galvovex.qujing.R.id.voice_btn_play_pause)
    ImageView voiceBtnPlayPause;
    @BindView(com.galvovex.qujing.R.id.icon_iv_voice)
    ImageView voiceImage;
    @BindView(com.galvovex.qujing.R.id.vp_news)
    ViewPagerSlide vpNews;
    private AnimationDrawable voiceAnimation;
    public boolean isHomeLocation;
    boolean loadCache;
    private ServiceConnection audioConnection;
    private AudioService.AudioBinder audioBinder;
    int pageIndex = 0;
    public int tabIndex = 0;
    private String parentColumnName = "";
    private String customColumnName = "";
    private int currentIndex = 0;
    NewColumn lastColumn = null;
    private ArrayList<String> columnIcons = new ArrayList<>();
    public ArrayList<Integer> columnIds = new ArrayList<>();
    private ArrayList<String> columnNames = new ArrayList<>();
    private ArrayList<String> extraColumnNames = new ArrayList<>();
    public ArrayList<NewColumn> columns = new ArrayList<>();
    private ArrayList<NewColumn> subColumns = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private boolean isPaused = false;
    public boolean columnsChanged = false;
    private boolean editMode = false;
    public int attId = 0;
    private BasePresenter basePresenter = null;
    boolean columnMatched = false;
    boolean channelsReady = false;
    boolean hasExtraChannels = false;
    private boolean isFirstPage = true;
    int selectedTabIndex = 0;
    public Column columnData = new Column();
    /**
     * Casts the application context to ThemeData during field initialisation; this requires
     * ReaderApplication.applicationContext to be set before the fragment is constructed.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private boolean broadcastEnabled = false;
    private boolean showTabs = true;
    public boolean isSubscribed = false;
    public String columnTitle = "";
    private boolean bannerBgSet = false;
    public boolean isTabEnabled = true;
    private boolean isAdShown = false;
    public ArrayList<HashMap<String, String>> audioList = new ArrayList<>();
    private boolean autoCheckLocation = true;
    /**
     * Key text is used as it stands; its value is not interpreted here.
     */
    private String questionStartTimeKey = "提问开始时间";
    FrameLayout frameContainer;
    LinearLayout columnContainer;
    Toolbar toolbar;
    LinearLayout headerLayout;
    View headerView;
    View lineView;
    int homeTabIndex;
    View footerView;

    public NewsViewPagerFragment() {}

    // Shows or hides the tab bar and the restriction notice depending on the user's access to the current column
    private void updateNiceTabVisibility() {
        // Stays 0 when the host is not a HomeActivityNew, so the home-tab comparison below then
        // only matches if homeTabIndex is also 0.
        int lastTabIndex = 0;
        if (activity instanceof HomeActivityNew) {
            lastTabIndex = ((HomeActivityNew) activity).currentIndex;
        }
        // With no current column nothing changes, including the restriction notice.
        if (currentColumn != null) {
            int accessType = currentColumn.accessType;
            String allowUserGroupID = currentColumn.allowUserGroupID;
            // For the home-location column the access rule is taken from
            // ReaderApplication.homeLocationColumn instead of currentColumn; if that global is
            // null, the current column's own rule stays in force.
            if (isHomeLocation) {
                // 首页切换栏目
                ColumnClassifyResponse.ColumnBean homeLocationColumn = ReaderApplication.homeLocationColumn;
                if (homeLocationColumn != null) {
                    accessType = homeLocationColumn.accessType;
                    allowUserGroupID = homeLocationColumn.allowUserGroupID;
                }
            }
            // An accessType of 0 means no check at all: tab bar and restriction notice keep
            // whatever state they had, nothing is reset here.
            if (accessType != 0) {
                // Without a login a restricted column is always denied, without consulting the
                // user group.
                if (!UserSession.loggedIn) {
                    firstLoad = false;
                } else {
                    // 登录后判断用户组
                    firstLoad = ((BaseActivity) activity).checkColumnContainUserGroupID(accessType, allowUserGroupID);
                }
                // The tab bar is only touched when access is granted or when the activity's
                // current tab is the home tab, so a denied check from another tab never hides the
                // bar; the restriction notice below is updated either way.
                if (firstLoad || lastTabIndex == homeTabIndex) {
                    if (activity instanceof HomeActivityNew)
                        ((HomeActivityNew) activity).flNewsNiceTabContaner.setVisibility(firstLoad ? View.VISIBLE : View.GONE);
                }
                // The notice is the inverse of access: shown when firstLoad is false, hidden when
                // it is true.
                showRestrictError(!firstLoad);
            }
        }
    }
}
