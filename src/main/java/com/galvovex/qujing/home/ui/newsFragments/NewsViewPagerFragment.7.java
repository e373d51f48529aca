package com.galvovex.qujing.home.ui.newsFragments;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.adv.bean.ColumenAdvBean;
import com.galvovex.qujing.ai.AiFragment;
import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.base.ReaderFragment;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.home.ui.adapter.NewsAdapter;
import com.galvovex.qujing.newsdetail.service.AudioService;
import com.galvovex.qujing.subscribe.adapter.SubAdapter;
import com.galvovex.qujing.tvcast.ui.TvCastDetailsFragment;
import com.galvovex.qujing.tvcast.ui.TvCastParentFragment;
import com.galvovex.qujing.util.StatisticsManager;
import com.galvovex.qujing.widget.TwoLineColumnRecyclerView;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.galvovex.qujing.widget.ViewPagerSlide;
import com.galvovex.qujing.widget.tabSlideLayout.TabSlideLayout;
import analytics.BeanHolder;
import analytics.AnalyticsTracker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import toast.ToastUtils;

import view.contract.AudioPlayerView;

import org.greenrobot.eventbus.ThreadMode;

import eventbus.EventBus;
import eventbus.Subscribe;

import optionalFragmentsB.ColumnChangeListener;
import optionalFragmentsB.AudioView;

import app.gray.ImageFilters;
import app.gray.Logger2;

import app.popup2.AdDialogHolder;
import app.popup2.SplashAdDialog;
import app.usergroup.ColumnAdvLoader;
import app.column.type.LiveVideoHelper;
import app.audio.AudioPlayerNotifier;
import app.adapter2.AboveColumnAdapter;
import columns.ColumnManager;

import com.google.gson.Gson;

/**
 * Pager fragment for the home news columns: drives the column ViewPager, keeps the top bar styling
 * in step with the selected page, reports column activity, and hosts the mini audio player bar
 * bound to AudioService.
 */
public class NewsViewPagerFragment extends ReaderFragment implements AudioView, ViewPager.OnPageChangeListener, AboveColumnAdapter.OnEditModeListener, ColumnChangeListener, AudioPlayerView {

    /**
     * Message codes for PageHandler. The delayed messages are sent only while uiHandler is
     * non-null; onDestroy clears pending messages and nulls the handler, so nothing fires after
     * teardown.
     */
    private static final int MSG_ONPAGE_SELECT = 1;
    private static final int MSG_NOTIFY_COLUMN = 2;
    private static final int MSG_ONPAGE_SELECTED_ONLY = 3;

    @BindView(R.id.vp_news)
    ViewPagerSlide vpNews;
    @BindView(R.id.audioProgressBar)
    ProgressBar audioProgressBar;
    @BindView(R.id.layout_voice)
    LinearLayout layoutVoice;
    @BindView(R.id.voice_tv_acticletitle)
    TypefaceTextView tvTitle;
    @BindView(R.id.icon_iv_voice)
    ImageView voiceImage;
    @BindView(R.id.voice_btn_play_pause)
    ImageView voiceBtnPlayPause;
    @BindView(R.id.img_Floating_home_msg)
    ImageView imgFloatingHomeMsg;

    AnimationDrawable voiceAnimation;
    public boolean isHomeLocation;
    com.galvovex.qujing.welcome.presenter.ClientInfoUploader columnPresenter;
    PageHandler uiHandler;
    private NewColumn currentColumn;

    public int lastSelectedIndex, lastPosition;

    private Intent audioServiceIntent;
    private ServiceConnection audioConnection;
    private AudioService.AudioBinder audioBinder;

    public NewColumn selectedColumn;//用于显示对应数据，保留最新的栏目信息

    private String cachedText;
    public int attId = 0;
    private String parentColumnName = "";

    private int currentIndex = 0; //当前选中的栏目index
    NewColumn lastColumn = null;

    ColumenAdvBean.ListBean advBean;

    private ArrayList<String> cacheNames = new ArrayList<>();

    private HashMap<Integer, ArrayList<NewColumn>> columnMap;
    public ArrayList<NewColumn> columns = new ArrayList<>();
    public NewsAdapter newsAdapter;
    public SubAdapter subAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private boolean isFirstPage = true;
    private ThemeData themeData3 = (ThemeData) ReaderApplication.applicationContext;
    private boolean broadcastEnabled = false;
    private boolean bannerBgSet = false;
    public boolean isTabEnabled = true;
    private boolean isAdShown = false;//页面是否正在滑动
    public ArrayList<HashMap<String, String>> audioList = new ArrayList<>();

    //从activity传过来
    FrameLayout flContainer;
    LinearLayout bottomBar;
    Toolbar toolbar;
    LinearLayout headerLayout;
    View headerView, tabView;
    int currentIndex2;
    View statusBarView;

    /**
     * Replaces the column list. When the activity's above adapter has column data, it works on a
     * deep copy so the caller's list is not mutated. Any exception is printed and swallowed, which
     * leaves this.columns unchanged.
     */
    public void setColumns2(ArrayList<NewColumn> columns) {
        try {
            if (((HomeActivityNew) activity).aboveAdapter.columnData != null ) {
                ArrayList<NewColumn> col= (ArrayList<NewColumn>) ColumnManager.deepCopy(columns);
                int index = -1;
                // Finds only the first "关注" column that has tags and the unfold style; index stays
                // -1 if there is none.
                for (int i = 0; i < col.size(); i++) {
                    if ("关注".equals(col.get(i).columnStyle)
                            && col.get(i).getMyTags().size() > 0
                            && col.get(i).isColumnUnfoldStyle()) {
                        index = i;
                        break;
                    }
                }

                // Swaps the single unfolded follow column for one column per tag, inserted at the
                // same position. Each insert goes at index, so the tags end up in reverse list
                // order. For example, tags A, B at index 2 give ..., B, A, ....
                if (index != -1) {
                    col.remove(index);
                    ArrayList<NewColumn.myTagsBean> list = ColumnManager.getInstance().getMyTags();
                    for (int i = 0; i < list.size(); i++) {
                        col.add(index, ColumnManager.toColumn(list.get(i), ColumnManager.getInstance().currentColumn.defaultShow));
                    }
                }
                // For the "新闻icon" style, this.columns keeps its previous value, yet that
                // unchanged list is still written to the cache below.
                if (!"新闻icon".equals(currentColumn.columnStyle)) {
                    this.columns= TwoLineColumnRecyclerView.ensureCustomColumn(col);
                }
                cache.put(getMyColumnsCacheKey(), this.columns);
            }else {
                this.columns = (columns);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * One handler for the mini player bar and the home-location button. Each audio action is
     * skipped until the service connection has delivered audioBinder.
     */
    @OnClick({R.id.voice_layout_controller, R.id.icon_iv_voice, R.id.voice_layout_controller_play_pause, R.id.voice_tv_acticletitle, R.id.btn_check_home_location})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.voice_layout_controller:
                if (audioBinder != null) {
                    audioBinder.getService().openPlayerPage(true);
                }
                break;
            case R.id.voice_tv_acticletitle:
                if (audioBinder != null) {
                    HashMap<String, String> map = audioBinder.getService().getCurrentArticleMap();
                    // Opens the article currently playing, using the map the service reports for
                    // it.
                    openArticleByType(map);
                }
                break;
            case R.id.voice_layout_controller_play_pause:
            // The icon and the play/pause button share one action, so tapping either toggles
            // playback.
            case R.id.icon_iv_voice:
                if (audioBinder != null)
                    audioBinder.getService().togglePlayPause();
                break;
            case R.id.btn_check_home_location:
                showHomeLocationDialog();
                break;
        }
    }

    /**
     * Starts AudioService before binding so the service outlives this binding. BIND_AUTO_CREATE
     * would also create it, but a started service keeps running after unbindService.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*开启音频服务*/
        audioServiceIntent = new Intent(context, AudioService.class);
        activity.startService(audioServiceIntent);
        audioConnection = new ServiceConnection() {
            private void unbindAudio() {
                audioBinder.getService().removeView(NewsViewPagerFragment.this);
                audioBinder.getService().stopForeground(true);
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                audioBinder = (AudioService.AudioBinder) service;
                // Runs on a worker thread, not the main thread: it detaches this view from the
                // service and drops foreground state right after connecting. It relies on
                // audioBinder having just been assigned above.
                new Thread(() -> unbindAudio()).start();

            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };
        activity.bindService(audioServiceIntent, audioConnection, Context.BIND_AUTO_CREATE);

    }


    /**
     * Teardown order: child fragments first, then pending handler work, then the service binding,
     * and finally the event bus.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            hideChildFragments();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }

        // Unbinds only if the connection actually arrived. If onServiceConnected never ran,
        // audioBinder is null and unbindService is skipped.
        if (audioConnection != null && audioBinder != null) {
            audioBinder.getService().releaseView(this);
            audioBinder = null;
            activity.unbindService(audioConnection);
        }

        EventBus.getDefault().unregister(this);
    }

    /**
     * Re-evaluates the bottom tab only for columns with a non-zero accessType. On the
     * home-location page the global homeLocationColumn's type wins.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        /*判断是否显示底部tab*/
        if (currentColumn != null) {
            int accessType = currentColumn.accessType;
            if (isHomeLocation && ReaderApplication.homeLocationColumn != null) {
                accessType = ReaderApplication.homeLocationColumn.accessType;
            }
            if (accessType != 0) {
                updateNiceTabVisibility();
            }
        }


        if (!hidden) {
            if (activity instanceof HomeActivityNew) {
                int LocationColumnPos = -1;
                int currentIndex = -1;
                if (activity != null && activity instanceof HomeActivityNew) {
                    LocationColumnPos = ((HomeActivityNew) activity).LocationColumnPos;
                    currentIndex = ((HomeActivityNew) activity).currentIndex;
                }
                // Marks this fragment as the home-location page when the activity's selected tab
                // equals the location column position. This code only sets the flag; nothing here
                // resets it to false.
                if (currentIndex == LocationColumnPos) {
                    isHomeLocation = true;
                }
            }
        } else {
            // 只要当前tab fragment不可见，就停止AI FM的声音播放
            Fragment currentFragment = getCurrentFragment();
            if (currentFragment != null && currentFragment instanceof AiFragment) {
                ((AiFragment) currentFragment).muteOtherAudio();
            }
        }

        // Tells TV/radio children about visibility changes. The holder carries the hidden flag,
        // the activity tab index (-1 outside HomeActivityNew) and the pager position.
        if (broadcastEnabled) {
            Fragment currentFragment = getCurrentFragment();
            if (currentFragment instanceof TvCastParentFragment || currentFragment instanceof TvCastDetailsFragment) {
                int currentIndex = -1;
                if (getActivity() instanceof HomeActivityNew) {
                    currentIndex = ((HomeActivityNew) getActivity()).currentIndex;
                }
                BeanHolder.ItemHolder holder = new BeanHolder.ItemHolder("广播电视", hidden, currentIndex, getCurrentPosition());
                EventBus.getDefault().post(holder);
            }
        }
    }

    /**
     * state 0 is ViewPager.SCROLL_STATE_IDLE. It clears the scrolling flag and schedules a
     * re-selection of the current page 200 ms later.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        Logger2.warn(className, className + "-onPageScrollStateChanged-");
        if (state == 0) {
            isAdShown = false;
        }
        if (state == 0) {//滑动停止之后才刷新
            if (uiHandler != null) {
                Message msg = new Message();
                msg.what = MSG_ONPAGE_SELECT;
                uiHandler.sendMessageDelayed(msg, 200);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Logger2.warn(className, className + "-onPageScrolled-");
        // Any scroll callback marks the pager as moving, so a pending MSG_ONPAGE_SELECT is ignored
        // until the next idle state.
        isAdShown = true;
    }

    /**
     * Handles a newly selected page. Fly-card columns never become the current page: they launch
     * their own screen and the pager snaps back to the last position.
     */
    @Override
    public void onPageSelected(final int position) {
        View currentTabLayout = null;
        if (activity instanceof HomeActivityNew) {
            currentTabLayout = ((HomeActivityNew) activity).getTabSlideLayout(attId + "", currentIndex2, fragments != null ? fragments.size() : -1);
        }
        // Assumes position is within columns; an out-of-range position would throw here.
        boolean torviLixType = LiveVideoHelper.isTorviLixType(columns.get(position).columnStyle);

        if (torviLixType) {
            if (torviLixType) {
                LiveVideoHelper.startTorviLixHome(context, columns.get(position).columnID + "");
            }

            // Restores the previous position so the tab strip and, one second later, the pager
            // return to where the user was.
            currentIndex = lastPosition;
            lastSelectedIndex = currentIndex;

            if (currentTabLayout != null) {
                if (currentTabLayout instanceof TabSlideLayout || currentTabLayout instanceof RelativeLayout) {
                    // The view is only checked to be a TabSlideLayout or RelativeLayout; the
                    // actual strip is looked up by id inside it.
                    TabSlideLayout layout = currentTabLayout.findViewById(R.id.main_tab_layout);
                    layout.selectTab(currentIndex, false);
                } else if (currentTabLayout instanceof TwoLineColumnRecyclerView) {
                    ((TwoLineColumnRecyclerView) currentTabLayout).selectColumn(null, position, selectedColumn);
                }
            }

            if (uiHandler != null) {
                Message msg = new Message();
                msg.what = MSG_ONPAGE_SELECTED_ONLY;
                uiHandler.sendMessageDelayed(msg, 1000);
            }
            return;
        }

        // From here on the page counts as a real selection, and lastPosition records it for
        // fly-card rollbacks.
        lastPosition = position;
        Logger2.warn(className, className + "-onPageSelected-news-columns-position-" + position);

        /*设置顶部的样式*/
        if (isTabEnabled && activity instanceof HomeActivityNew && application.configBean.TopNewSetting.top_style_type != 3) {
            // Top bar styling is tied to banner scrolling only on the first activity tab and only
            // when the top style type is not 3.
            if (((HomeActivityNew) activity).currentIndex == 0) {
                ((HomeActivityNew) activity).inIndex0Page = position == application.followBannerScrollIndex;
                if (position == application.followBannerScrollIndex) {
                    bannerBgSet = false;

                    // When the banner is visible, the alpha is restored from the last saved value
                    // plus 0.01, or 0 if none was saved (-1 means no saved value). For example, a
                    // saved 0.5 gives 0.51.
                    if (ReaderApplication.getInstace().bannerInWindowsVisiable) {
                        ((HomeActivityNew) activity).setTopRedImgAlpha(((HomeActivityNew) activity).lastRedImgAlpha != -1 ? ((HomeActivityNew) activity).lastRedImgAlpha + 0.01f : 0, true);
                    } else {
                        ((HomeActivityNew) activity).setTopRedImgAlpha(1, true);
                    }
                    ((HomeActivityNew) activity).setTopColumnsBgAlpha(1, true);

                    if (application.configBean.TopNewSetting.follow_banner_change) {
                        ((HomeActivityNew) activity).setTopBigBgImg(((HomeActivityNew) activity).topBigImgUrl, 0);
                    }
                } else {
                    // bannerBgSet keeps the background from being reset on every page change away
                    // from the banner page. It is cleared again once the user returns to the
                    // banner page.
                    if (!bannerBgSet && application.configBean.TopNewSetting.follow_banner_change) {
                        bannerBgSet = true;
                        ((HomeActivityNew) activity).setTopBigBgImg("", position);
                    }
                    if (((HomeActivityNew) activity).TopBgisLoadSuccess) {
                        ((HomeActivityNew) activity).setTopRedImgAlpha(1, false);
                    }
                }
            }

        }

        // The guard checks currentIndex, but the body reads position and lastSelectedIndex. Those
        // are assumed to be in range too.
        if (columns != null && columns.size() > currentIndex && columns.get(currentIndex) != null) {

            selectedColumn = columns.get(position);
            if (null != selectedColumn) {
                StatisticsManager.getInstance().setColumnActive(selectedColumn, parentColumnName, true);
                // Logs a column switch only when the position differs from the previous selection.
                // It reads the previous column before lastSelectedIndex is updated at the end.
                if (position != lastSelectedIndex) {//发生切换栏目的操作
                    NewColumn lastColumn = columns.get(lastSelectedIndex);
                    NewColumn currentColumn = columns.get(position);
                    AnalyticsTracker.getInstance().trackColumnClick(currentColumn, lastColumn);
                }


                StatisticsManager.getInstance().trackColumnView(selectedColumn.columnName, selectedColumn.columnStyle, selectedColumn.columnID + "", true);
                StatisticsManager.getInstance().trackColumnView(selectedColumn.columnName, selectedColumn.columnStyle, selectedColumn.columnID + "", false);

                // The lastColumn field is used here, not the local of the same name declared
                // above, so the active/inactive pairing persists across selections.
                if (lastColumn == null) {//第一次设定
                    StatisticsManager.getInstance().setColumnActive(selectedColumn, parentColumnName, true);
                } else if (!lastColumn.columnName.equals(selectedColumn.columnName)) {
                    StatisticsManager.getInstance().setColumnActive(lastColumn, parentColumnName, false);
                    StatisticsManager.getInstance().setColumnActive(selectedColumn, parentColumnName, true);
                }
                lastColumn = selectedColumn;

                SplashAdDialog dialog = AdDialogHolder.getDialog(context, activity);
                if (!dialog.isDialogShowing()) {
                    // advMap holds per-column ad flags. A missing entry (null) means the ad for
                    // that column has not been handled, so it may be shown once if the activity
                    // grants permission.
                    Boolean canShowAdv = ReaderApplication.getInstace().advMap.get(String.valueOf(selectedColumn.getColumnID()));
                    if (ColumnAdvLoader.isColumnType(selectedColumn.columnStyle) && canShowAdv == null) {
                        if (((BaseActivity) getActivity()).checkAdvDialogHasPermission(selectedColumn, currentColumn)) {
                            dialog.showAdDelayed(String.valueOf(selectedColumn.getColumnID()));
                        }
                    }
                }

                if (currentTabLayout != null && currentTabLayout instanceof TwoLineColumnRecyclerView) {
                    ((TwoLineColumnRecyclerView) currentTabLayout).selectColumn(null, position, selectedColumn);
                }

            }
            if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {

                if (columnPresenter == null) {
                    columnPresenter = new com.galvovex.qujing.welcome.presenter.ClientInfoUploader();
                }
                // The payload is built by string concatenation and keeps a trailing comma inside
                // the braces. A column name containing quotes changes the JSON text.
                columnPresenter.uploadClientInfo("click_event", "{\"top_tab_name\":\"" + selectedColumn.getColumnName() + "\",}");
            }

            // The floating message button is shown only for these content styles, and only when an
            // ad bean is present. Otherwise it is left as it was, not hidden.
            if (selectedColumn.columnStyle.equals("新闻") || selectedColumn.columnStyle.equals("新闻icon") || selectedColumn.columnStyle.equals("直播")
                    || selectedColumn.columnStyle.equals("地方") || selectedColumn.columnStyle.equals("视频") || selectedColumn.columnStyle.equals("活动")) {
                if (advBean != null) {
                    imgFloatingHomeMsg.setVisibility(View.VISIBLE);
                }
            } else {
                imgFloatingHomeMsg.setVisibility(View.GONE);
            }

            if (("问政".equalsIgnoreCase(selectedColumn.columnStyle) || "活动".equalsIgnoreCase(selectedColumn.columnStyle))) {
                animateTopBars();
            }

            if (("政情".equalsIgnoreCase(selectedColumn.columnStyle) )) {
                animateTopBars();
            }


            // Schedules a data freshness check 500 ms after a real column change, giving the new
            // child fragment time to attach and become visible.
            if (currentIndex != position) {
                currentIndex = position;
                if (uiHandler != null) {
                    Message msg = new Message();
                    msg.what = MSG_NOTIFY_COLUMN;
                    uiHandler.sendMessageDelayed(msg, 500);
                }
            }

        }

        // The current position becomes the previous selection for the next onPageSelected.
        lastSelectedIndex = lastPosition;
    }


    /*页面停止滑动后重新选中当前页、刷新栏目数据*/
    private class PageHandler extends Handler {
        private WeakReference<NewsViewPagerFragment> fragmentRef;

        PageHandler(NewsViewPagerFragment mView) {
            fragmentRef = new WeakReference<>(mView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (fragmentRef.get() == null || fragmentRef.get().isDetached()) {
                return;
            }
            switch (msg.what) {
                case MSG_ONPAGE_SELECT:
                    // Re-selecting the same item is skipped if a new scroll started during the 200
                    // ms delay.
                    if (!isAdShown) {
                        vpNews.setCurrentItem(vpNews.getCurrentItem());
                    }
                    break;
                case MSG_NOTIFY_COLUMN:
                    Fragment fragment2 = getCurrentFragment();
                    if (fragment2 != null && fragment2 instanceof NewsColumnListFragment && fragment2.isAdded() && fragment2.isVisible()) {
                        ((NewsColumnListFragment) fragment2).checkDataRefresh();
                    }
                    break;
                case MSG_ONPAGE_SELECTED_ONLY:
                    // Jumps back without animation to the position restored after a fly-card
                    // selection.
                    vpNews.setCurrentItem(currentIndex, false);
                    break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports inactive only when this fragment belongs to the current parent column and the
        // call is not a double trigger, matching the check in onResume.
        if (parentColumnName.equals(application.theParentColumnName)) {//防止double
            if (!isDoubleClick()) {
                if (selectedColumn != null) {
                    StatisticsManager.getInstance().setColumnActive(selectedColumn, parentColumnName, false);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        onFragmentResume();

        if (parentColumnName.equals(application.theParentColumnName)) {//防止double
            if (!isDoubleClick()) {
                if (selectedColumn != null) {
                    StatisticsManager.getInstance().setColumnActive(selectedColumn, parentColumnName, true);
                }
            }
        }
    }

    /**
     * Consumes touches on the voice bar so they do not reach views underneath.
     */
    @OnTouch({R.id.layout_voice})
    public boolean onTouchEvent(View view) { //消费touch事件，防止穿透
        return true;
    }


    /**
     * Sticky subscription: the last posted holder is delivered again on register. Only one adapter
     * is refreshed, with newsAdapter taking priority.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshList(BeanHolder.AccountHolder2 ai) {

        if (ai != null && newsAdapter != null) {
            newsAdapter.notifyDataSetChanged();
            return;
        }

        if (ai != null && subAdapter != null) {
            subAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshList(BeanHolder.FlagTwoTextHolder2 ai) {
        if (ai != null && ai.flag) {

            if (audioList != null) {
                for (int j = 0; j < audioList.size(); j++) {
                    // Rewrites the stored recSubs JSON so the subscribe state of the matching
                    // column follows the event. text2 "0" means unsubscribed; any other value
                    // means subscribed. ai.text2 must be non-null when text matches.
                    if (audioList.get(j).containsKey("recID") && audioList.get(j).containsKey("recSubs")) {
                        String recSubsStr = audioList.get(j).get("recSubs").toString();
                        List<AudioArticleBean> list = AudioArticleBean.arrayRecSubsBeanFromData(recSubsStr);
                        for (int i = 0; i < list.size(); i++) {
                            if (ai.text != null && ai.text.equals(list.get(i).getColumnID() + "")) {
                                list.get(i).setIsSubscribed(!ai.text2.equals("0"));
                            }
                        }
                        audioList.get(j).put("recSubs", new Gson().toJson(list));
                    }
                }
            }
            if (newsAdapter != null) {
                newsAdapter.notifyDataSetChanged();
                return;
            }

            if (subAdapter != null) {
                subAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshTabTitle(BeanHolder.FiveTextHolder ai) {
        // Only "top_tab" events rename local columns. A null text3 would throw.
        if (ai != null && ai.text3.equals("top_tab")) {
            updateLocalColumn(ai.text1, ai.text2, ai.text5);
        }
    }


    @Override
    public void setAudioProgressBar(int seekProgress) {
        audioProgressBar.setProgress(seekProgress);
    }

    @Override
    public void setAudioProgressBarMax(int sum) {
        audioProgressBar.setMax(sum);
    }

    @Override
    public void setPlayerPause(boolean isPause) {
        AudioPlayerNotifier notifier = AudioPlayerNotifier.getInstance();
        notifier.updateFloatingView(isPause);

        // The naming is inverted from what it suggests: true starts the wave animation and shows
        // the pause icon. The drawable must be an AnimationDrawable or the cast fails.
        if (isPause) {
            voiceAnimation = (AnimationDrawable) voiceImage.getDrawable();
            voiceAnimation.start();
            isFirstPage = true;
            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
        } else {
            voiceAnimation = (AnimationDrawable) voiceImage.getDrawable();
            voiceAnimation.stop();
            isFirstPage = false;
            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
        }

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showAudio(String mTitle, final String mUrl) {
        tvTitle.setText(mTitle);

        // In gray theme mode (themeGray == 1) it desaturates the voice icon and swaps the progress
        // drawable to the gray one.
        if (voiceImage != null && audioProgressBar != null && themeData3.themeGray == 1) {
            ImageFilters.applyGrayscale(voiceImage);
            audioProgressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.video_list_seekbar_gray));
        }

        AudioPlayerNotifier notifier = AudioPlayerNotifier.getInstance();
        notifier.refreshFloatingView();

    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void stopandKillAudio() {
        AudioPlayerNotifier notifier = AudioPlayerNotifier.getInstance();
        notifier.dismiss();
        layoutVoice.setVisibility(View.GONE);
    }

    /**
     * Takes activity-owned views that are used for top and bottom bar effects. floatingView is
     * accepted but not stored. A constructor with arguments cannot be used by the framework to
     * recreate the fragment.
     */
    public NewsViewPagerFragment(Toolbar toolbar, LinearLayout headerLayout, View headerView, LinearLayout bottomBar, View tabView,
                                 int currentIndex2, View statusBarView, FrameLayout flContainer, ImageView floatingView) {
        this.flContainer = flContainer;
        this.bottomBar = bottomBar;
        this.toolbar = toolbar;
        this.headerLayout = headerLayout;
        this.headerView = headerView;
        this.tabView = tabView;
        this.currentIndex2 = currentIndex2;
        this.statusBarView = statusBarView;
    }


}
