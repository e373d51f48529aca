/*
 * Shows one audio column as a list: it asks a presenter for the column, lays the sub-columns out
 * in a grid with load-more paging, and, when the column has top tracks, adds a header whose play
 * button and nested track list drive the shared AudioPlayerManager. Control runs from initView
 * through loadFloatingAd (optional floating ad request plus listPresenter.refresh) to the
 * showColumns callback, then setupRecycler and initHeader, while further pages arrive through
 * getNextData. Columns with an access type show a restriction overlay instead, and the check is
 * run again on resume and when the fragment is unhidden. As a PlaybackListener it swaps the
 * play/pause icon, the progress bar and the adapter state in response to player events. When built
 * with host toolbar views it also hides or reveals that toolbar on vertical drags, sharing the
 * hidden state through ReaderApplication.isZoom, and it slides a floating ad image out while the
 * list scrolls and back in once it settles.
 */
package com.galvovex.qujing.audio.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.adv.bean.ColumenAdvBean;
import com.galvovex.qujing.adv.bean.FloatingAdvBean;
import com.galvovex.qujing.adv.bean.NoOneFloatingAdvBean;
import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.audio.bean.AudioColumnsBean;
import com.galvovex.qujing.audio.manager.AudioPlayerManager;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.base.ReaderFragment;
import com.galvovex.qujing.bean.ConfigBean;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.StringUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import app.audio.adapter.AudioListAdapter2;
import app.audio.adapter.ColumnListAdapter;
import app.audio.playback.PlaybackListener;
import app.audio.playback.PlaybackManager;
import app.audio.view.AudioColumnsView;
import app.callback.ResultCallback;
import app.monitor.MonitorTimer;
import app.ui.fragment.LoadCallback;
import app.usergroup.ColumnAdvLoader;
import audio.presenter.AudioArticlePresenter;
import audio.presenter.AudioColumnsPresenter;
import analytics.ArticleNavigator;
import account3.UserSession;
import login.OneKeyLoginHelper;
import org.greenrobot.eventbus.EventBus;
import app.gray.DeviceCheck;
import app.gray.ImageFilters;
import app.gray.Logger2;
import com.imuxuan.floatingview.FloatingView;

/**
 * Serves both as the column presenter's view (showColumns, getNextData, articleRecall) and as a
 * PlaybackListener that is registered in initView and removed in onDestroyView.
 */
public class AudioListFragment extends ReaderFragment implements AudioColumnsView, PlaybackListener {
    private String columnId;
    private String parentColumnId;
    @BindView(R.id.img_Floating_home_msg)
    ImageView imgFloatingHomeMsg;
    /**
     * Set from the loadResizedImage callback value; the slide animations move the floating image
     * by half of it, so a value of 200 shifts the image 100 px.
     */
    int floatingOffset;
    /**
     * floatingShown tracks whether the floating image is slid in, and it starts true.
     * floatingPending marks a reveal scheduled after scrolling stops, which a new scroll can
     * cancel before the timer fires.
     */
    boolean floatingShown = true, floatingPending;
    /**
     * The last type-11 entry accepted from the ad response; the floating image's click opens it,
     * and a non-null value enables the scroll slide logic.
     */
    ColumenAdvBean.ListBean floatingAdvBean;
    /**
     * Records that this fragment has already scrolled its list by 46 dp to match a hidden toolbar,
     * so that pause and resume don't shift it twice.
     */
    boolean toolbarZoomed;
    private AudioColumnsPresenter listPresenter;
    private NewColumn column;
    /**
     * True only when the column reports a positive top count and a non-empty track list; it gates
     * the header and every progress bar update from playback events.
     */
    private boolean hasTopData;
    /**
     * Keeps initHeader to a single run even if setupRecycler is called again for a later
     * showColumns.
     */
    private boolean headerAdded;

    /**
     * Items per grid row, capped at 3 in showColumns; 0 until data arrives, which setupRecycler
     * turns into one column.
     */
    private int singleChildNum;
    /**
     * Defaults to 1 and is replaced by the column's child radio; it is passed to both adapters,
     * the detail page and AudioPlayerManager.scanMode.
     */
    private int childRadio;
    private int pubTimeFlag;
    private int readFlag;

    /**
     * Accumulates sub-columns from every showColumns call and backs ColumnListAdapter; its size
     * also sets how long the list must be before drags move the toolbar.
     */
    private ArrayList<AudioColumnsBean.ColumnsBean> columnsList;
    LinearLayout headerLayout;
    LinearLayout headLayout;
    View headerContainer;
    Toolbar toolbar;
    View statusBarView;
    private AudioArticlePresenter requestHelper;
    /**
     * Tinted copies of the play and pause drawables, built in initHeader and swapped by
     * updatePlayIcon.
     */
    private Bitmap playIcon;
    private Bitmap pauseIcon;
    private View headerView;
    private ImageView playButton;
    private ProgressBar progressBar;
    /**
     * Player index saved when a timed stop closes playback.
     */
    private int lastPlayPos;
    private AudioListAdapter2 articleAdapter;
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    @BindView(R.id.view_error_iv)
    ImageView view_error_iv;
    @BindView(R.id.view_error_tv)
    TextView view_error_tv;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.loading_av)
    AVLoadingIndicatorView loadingView;
    private ColumnListAdapter columnAdapter;
    private AudioColumnsBean columnBean;
    private boolean oneKeyGray;
    int              downX;
    int              downY;
    boolean isHomeScroll;
    boolean isFloatAdv;
    boolean noOneAdvVisible;
    /**
     * True while the list cannot scroll further up; it is refreshed on every scroll state change
     * and read by the pause and resume compensation.
     */
    boolean topVisible = true;
    /**
     * Only mode 0 enables drag-to-hide and the 46 dp compensation scrolls.
     */
    int toolbarMode;
    ObjectAnimator   toolbarAnimator = null;
    ObjectAnimator headAnimator = null;
    ValueAnimator       scrollAnimator;
    private float downPos;
    private float lastTouchY;
    int prevY, prevX;
    int lastY, lastX;
    private boolean playStarted;
    /**
     * Gates the column stat request in the track click handler, which sends only while this is
     * false and sets it to true first.
     */
    private boolean requesting;
    /**
     * Made visible when the toolbar finishes hiding and gone when it finishes showing.
     */
    private View errorMask;
    /**
     * True while the fragment is paused, hidden or not visible to the user; firstFrameStart then
     * skips showing the floating player.
     */
    private boolean pausedOrHidden;
    /**
     * Lets start() show the header progress bar just once after each firstFrameStart in delete
     * mode.
     */
    private boolean needProgressShow = true;

    /**
     * Keeps the host views only when a toolbar is given. Without one they all stay null, and every
     * path that touches them is guarded by toolbar != null, so drag-to-hide stays off.
     */
    public AudioListFragment(Toolbar toolbar, LinearLayout headLayout, View headerContainer, LinearLayout headerLayout, View statusBarView, int toolbarMode, View errorMask) {
        childRadio = 1;
        columnsList = new ArrayList<AudioColumnsBean.ColumnsBean>();
        if (toolbar != null) {
            this.headerLayout = headerLayout;
            this.headLayout = headLayout;
            this.headerContainer = headerContainer;
            this.toolbar = toolbar;
            this.statusBarView = statusBarView;
            this.toolbarMode = toolbarMode;
            this.errorMask = errorMask;
        }
    }

    /**
     * Builds the fragment without host views, so only the list, header and floating ad behaviour
     * apply.
     */
    public AudioListFragment() {
        childRadio = 1;
        columnsList = new ArrayList<AudioColumnsBean.ColumnsBean>();
    }

    @Override
    protected void initArguments(Bundle arguments) {
        Bundle args = arguments;
        if (args != null) {
            columnId = args.getString("columnID");
            isFloatAdv = args.getBoolean("isFloatAdv", true);
            isHomeScroll = args.getBoolean("isHomeScroll");
            parentColumnId = args.getString("paentcolumnID");
            column = (NewColumn) args.getSerializable("column");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.audio_list_fragment;
    }

    /**
     * Compares class names, ignoring case, so any fragment whose activity has the same class as
     * the player's current activity counts as current. A null current activity gives an empty
     * name, which never matches.
     */
    public boolean isCurrentPlayerFragment() {
        String currentName = AudioPlayerManager.currentActivity != null ? AudioPlayerManager.currentActivity.getClass().getName() : "";
        return currentName.equalsIgnoreCase(activity.getClass().getName());
    }

    @Override
    protected void initView() {
        // Registered per view and removed in onDestroyView, so a recreated view does not leave a
        // second listener behind.
        PlaybackManager.getInstance().addListener(this);

        loadingView.setIndicatorColor(dialogColor);
        recyclerview.setItemViewCacheSize(20);
        recyclerview.setDrawingCacheEnabled(true);
        recyclerview.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        loadingView.setVisibility(View.VISIBLE);
        // Top padding applies only to home-scroll lists with fence scrolling on. With the toolbar
        // header it is 40 dp plus the home toolbar height plus the status bar; otherwise it is 46
        // dp plus the status bar, leaving room for the overlaid bars.
        if (isHomeScroll) {
            ConfigBean configBean = application.configBean;
            if (configBean.FenceSetting.isScroll == true) {
                if (toolbar != null && toolbarMode == 0 && configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                    recyclerview.setPadding(0, DensityUtils.dip2px(context, 40) + ReaderApplication.getInstace().homeToolbarTopHeight + application.staBarHeight, 0, 0);
                    // vertical drags hide or show the toolbar
                    recyclerview.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // Returns false on every event, so the RecyclerView still scrolls
                            // normally; this listener only watches drags.
                            final float curTouchY = event.getY();
                            float curToolBarTranslationY = toolbar.getTranslationY();
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    // prevY starts at the down point, so the first MOVE is
                                    // measured from where the finger landed.
                                    downY = (int) event.getY();
                                    downX = (int) event.getX();
                                    lastTouchY = downY;
                                    prevY = downY;
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    lastY = (int) event.getY();
                                    lastX = (int) event.getX();
                                    new StringBuilder().append(prevY).append("Action_up")
                                            .append(lastY)
                                            .append("<==========>")
                                            .append(lastY - prevY);

                                    // A MOVE counts only if it moved more than 20 px vertically
                                    // and less than 20 px horizontally since the previous event.
                                    // With 3 per row it also needs more than 6 sub-columns,
                                    // otherwise more than 2. Example: prevY 300, lastY 270, x
                                    // shift 5 gives -30, which hides the toolbar.
                                    if (singleChildNum >= 3) {
                                        if (columnsList.size() > 6) {
                                            if (Math.abs(lastX - prevX) < 20) {
                                                if (Math.abs(lastY - prevY) > 20) {
                                                    animateToolbar(0, lastY, prevY);
                                                }
                                            }
                                        }
                                    } else {
                                        if (columnsList.size() > 2) {
                                            if (Math.abs(lastX - prevX) < 20 && Math.abs(lastY - prevY) > 20) {
                                                animateToolbar(0, lastY, prevY);
                                            }
                                        }
                                    }

                                    // The previous point advances on every MOVE, so thresholds
                                    // compare consecutive events; a slow drag of 20 px or less per
                                    // event never toggles the toolbar.
                                    lastTouchY = curTouchY;
                                    prevY = lastY;
                                    prevX = lastX;
                                    break;
                            }
                            return false;
                        }
                    });
                } else {
                    recyclerview.setPadding(0, DensityUtils.dip2px(context, 46) + application.staBarHeight, 0, 0);
                }
            }
        }

        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                new StringBuilder().append("-------> ???").append(dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(-1) is false at the very top, which makes topVisible true.
                topVisible = !recyclerView.canScrollVertically(-1);
                // Java precedence makes this (ad loaded && list present) || floating ads disabled,
                // so slides run either when an ad exists or when isFloatAdv is off.
                if (floatingAdvBean != null && columnsList != null || ! isFloatAdv) {
                    // When scrolling settles and the image is hidden, a reveal is scheduled 500 ms
                    // later on a Timer thread. The animation itself is posted back to the image
                    // view, which slides from half the offset to 0 and posts
                    // FloatingAdvBean(false) on EventBus.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (!floatingShown) {
                            floatingPending = true;
                            new Timer().schedule(new TimerTask() {
                                public void run() {
                                    if (floatingPending) {
                                        floatingPending = true;
                                        floatingShown = true;
                                        EventBus.getDefault().post(new FloatingAdvBean(false));
                                        imgFloatingHomeMsg.post(new Runnable() {
                                            public void run() {
                                                ObjectAnimator animator = ObjectAnimator.ofFloat(imgFloatingHomeMsg, "translationX", new float[]{floatingOffset / 2, 0.0F});
                                                animator.addListener(new AnimatorListenerAdapter() {
                                                    public void onAnimationEnd(Animator animation) {
                                                        super.onAnimationEnd(animation);
                                                    }
                                                });
                                                animator.setDuration(500L);
                                                animator.start();
                                                animator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
                                            }
                                        });
                                    }
                                }
                            }, 500L);
                        }
                    } else {
                        // On any non-idle state with the image shown, it posts
                        // FloatingAdvBean(true) and slides the image out by half the offset. If a
                        // reveal is still pending instead, clearing floatingPending makes the
                        // waiting timer task do nothing.
                        if (floatingShown) {
                            floatingPending = true;
                            recyclerview.post(new Runnable() {
                                public void run() {
                                    EventBus.getDefault().post(new FloatingAdvBean(true));
                                    imgFloatingHomeMsg.post(new Runnable() {
                                        public void run() {
                                            ObjectAnimator animator = ObjectAnimator.ofFloat(imgFloatingHomeMsg, "translationX", new float[]{0.0F, floatingOffset / 2});
                                            animator.addListener(new AnimatorListenerAdapter() {
                                                public void onAnimationEnd(Animator animation) {
                                                    super.onAnimationEnd(animation);
                                                }
                                            });
                                            animator.setDuration(500L);
                                            animator.start();
                                            animator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
                                        }
                                    });
                                }
                            });
                        } else if (floatingPending) {
                            floatingPending = false;
                        }
                        // Reached on every non-idle state, so the next idle state always schedules
                        // a reveal.
                        floatingShown = false;
                    }
                }
            }
        });

        // firstLoad is the inherited flag from the group check. Without a column it keeps its
        // inherited value.
        if (column != null) {
            firstLoad = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
        }
        // An allowed column starts loading only when the parent fragment is visible; otherwise
        // onFragmentResume or onHiddenChanged starts it later.
        if (firstLoad) {
            if (isFragmentVisible(getParentFragment())) {
                loadFloatingAd();
            }
        } else {
            setRestrictVisible(true);
        }
    }

    /**
     * Left empty; loading runs through loadFloatingAd, which refreshes the presenter.
     */
    @Override
    protected void loadData() {

    }

    /**
     * A negative lastY - prevY (finger moving up) slides the toolbar and head layout to -46 dp;
     * anything else slides them back to 0. Running animations are cancelled first, the toolbar one
     * only when the new direction differs from isZoom. Example: isZoom false, dy -30 starts the
     * hide and sets isZoom true; a further dy of -25 leaves the toolbar alone.
     */
    private void animateToolbar(int index, int lastY, int prevY) {
        if (toolbar != null) {
            new StringBuilder().append(lastY)
                    .append("<==========>")
                    .append(prevY);
            if (toolbarAnimator != null && toolbarAnimator.isRunning()
                    && (lastY - prevY < 0) != ReaderApplication.getInstace().isZoom) {
                toolbarAnimator.cancel();
            }
            if (headAnimator != null && headAnimator.isRunning()) {
                headAnimator.cancel();
            }
            if (scrollAnimator != null && scrollAnimator.isRunning()) {
                scrollAnimator.cancel();
            }
            int timeLine = lastY - prevY;
            // Only builds a hide animator when the toolbar is not already hidden; its end shows
            // errorMask and, on M and later, sets the light status bar flag.
            if (timeLine < 0) {
                if (ReaderApplication.getInstace().isZoom == false) {
                    toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY",
                            new float[]{toolbar.getTranslationY(), -DensityUtils.dip2px(context, 46)});
                    headerContainer.getLayoutParams();
                    toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            errorMask.setVisibility(View.VISIBLE);
                            if (DeviceCheck.isAtLeastM()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                            }
                        }
                    });
                }
            } else {
                // The reveal animator is built only when isZoom says the toolbar is hidden; its
                // end hides errorMask and restores the stable layout flag.
                headerContainer.getLayoutParams();
                if (ReaderApplication.getInstace().isZoom == true) {
                    toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY",
                            new float[]{toolbar.getTranslationY(), 0});
                    toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            errorMask.setVisibility(View.GONE);
                            if (DeviceCheck.isSupported()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                            }
                        }
                    });
                }
            }
            // toolbarAnimator may be left from an earlier call; it is only started here when the
            // state changed, so an old one is not replayed.
            if (toolbarAnimator != null && (lastY - prevY < 0) != ReaderApplication.getInstace().isZoom) {
                toolbarAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                toolbarAnimator.start();
                toolbarAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            }

            // isZoom changes only after the start check above, so that check compares against the
            // previous state. The head animator is rebuilt on every call, even when the target is
            // unchanged.
            if (timeLine < 0) {
                ReaderApplication.getInstace().isZoom = true;
                headAnimator = ObjectAnimator.ofFloat(headLayout, "translationY",
                        new float[]{headLayout.getTranslationY(), -DensityUtils.dip2px(context, 46)});
            } else {
                headAnimator = ObjectAnimator.ofFloat(headLayout, "translationY",
                        new float[]{headLayout.getTranslationY(), 0});
                ReaderApplication.getInstace().isZoom = false;
            }
            if (headAnimator != null) {
                headAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                headAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
                headAnimator.start();
            }
        }
    }

    @Override
    protected void onFragmentPause() {
        if (toolbar != null && toolbarMode == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1") &&
                topVisible == true && ReaderApplication.getInstace().isZoom == true && toolbarZoomed == false) {
            recyclerview.scrollBy(0, DensityUtils.dip2px(context, 46));
            toolbarZoomed = true;
        }
    }

    @Override
    protected void onFragmentResume() {
        if (isHomeScroll) {
            if (toolbar != null && toolbarMode == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                if (topVisible == true && ReaderApplication.getInstace().isZoom == true && toolbarZoomed == false) {
                    recyclerview.scrollBy(0, DensityUtils.dip2px(context, 46));
                    toolbarZoomed = true;
                } else if (topVisible == true && ReaderApplication.getInstace().isZoom == false && toolbarZoomed == true) {
                    recyclerview.scrollBy(0, -DensityUtils.dip2px(context, 46));
                    Logger2.warn(AudioListFragment.this.className, "" + topVisible + "-" + "onUserInvisible之行到此-" + ReaderApplication.getInstace().isZoom);
                    toolbarZoomed = false;
                }
            }
        }

        // Restricted columns rerun the group check on each resume. Allowed and logged in hides the
        // overlay and loads only if no data has arrived; any other result shows the overlay.
        if (this.column != null && this.column.accessType != 0) {
            firstLoad = ((BaseActivity) AudioListFragment.this.activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
            if (firstLoad) {
                if (UserSession.loggedIn) {
                    setRestrictVisible(false);
                    if (columnBean == null) {
                        if (pendingReload == false && isFragmentVisible(getParentFragment())) {
                            loadFloatingAd();
                        }
                    }
                } else {
                    setRestrictVisible(true);
                }
            } else {
                setRestrictVisible(true);
            }
        } else {
            // Open columns reload only while the inherited pendingReload is false, and showColumns
            // sets it to true, so a resume after data has arrived does not request again.
            if (pendingReload == false && isFragmentVisible(getParentFragment())) {
                loadFloatingAd();
            }
        }
    }

    /**
     * Does two jobs: an optional floating ad request, then an unconditional presenter refresh. The
     * ad request runs only when floating ads are enabled and the image is not already visible.
     */
    private void loadFloatingAd() {
        if (isFloatAdv && this.imgFloatingHomeMsg.getVisibility() != View.VISIBLE) {
            ColumnAdvLoader columenAdvLoader = new ColumnAdvLoader();
            columenAdvLoader.loadWindowAdv(("" + columnId), new LoadCallback<String>() {
                @Override
                public void onSuccess(String response, String header) {
                    if (response != null) {
                        ColumenAdvBean bean = ColumenAdvBean.objectFromData(response);
                        if (bean.getSuccess()) {
                            List<ColumenAdvBean.ListBean> list = bean.getList();
                            // Every type-11 entry replaces floatingAdvBean and starts its own
                            // image load, so the last accepted entry is the one clicked. Entries
                            // with ad link type 4 are skipped while the config response has
                            // userContribute 0.
                            for (int i = 0; i < list.size(); i++) {
                                ColumenAdvBean.ListBean listBean = list.get(i);
                                if (listBean.getType() == 11) {
                                    if (application.configresponse != null && listBean.getAdLinkType() == 4 && application.configresponse.userContribute == 0)
                                        continue;
                                    floatingAdvBean = listBean;
                                    String cover = listBean.getImgUrl();
                                    AudioListFragment.this.loadResizedImage(cover, imgFloatingHomeMsg, new ResultCallback<Integer>() {
                                        @Override
                                        public void onStart() {
                                        }

                                        @Override
                                        public void onEmpty(Integer value) {
                                        }

                                        @Override
                                        public void onSuccess(Integer value) {
                                            floatingOffset = (int) value;
                                        }
                                    });
                                }
                            }
                        }
                    }
                }

                // A failed ad request is ignored; the list refresh below still runs.
                @Override
                public void onFailure(String error, String errorType) {

                }
            });

            // Set on each ad request and replacing the previous listener; a click with no loaded
            // ad does nothing.
            imgFloatingHomeMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (floatingAdvBean != null)
                        ArticleNavigator.openAdvBean(activity, floatingAdvBean);
                }
            });
        }

        // Created once and reused, so refresh and loadNext share the same presenter and its
        // paging.
        if (listPresenter == null)
            listPresenter = new AudioColumnsPresenter(context, this, columnId, 1, application);
        listPresenter.refresh();
    }

    /**
     * Creates a new ColumnListAdapter over the shared columnsList on every call, while the header
     * is added only the first time top data exists.
     */
    private void setupRecycler() {
        oneKeyGray = application.isOneKeyGray;
        if (hasTopData && !headerAdded) {
            headerAdded = true;
            initHeader();
        }

        columnAdapter = new ColumnListAdapter(columnsList, getContext(), singleChildNum, childRadio, columnId, pubTimeFlag, readFlag);
        if (columnBean != null && columnBean.getColumn() != null) {
            // The adapter receives the parent ID of the column only when the column object is
            // present.
            columnAdapter.setFromPage(columnBean.getColumn().getParentID());
        }
        recyclerview.setAdapter(columnAdapter);
        int columns = 1;
        // At most 3 per row (capped in getColumnsData). A value of 3 means a single column with
        // bidirectional scroll mode, and any other positive value is used directly as the grid span count.
        // A span count of 0 would make GridLayoutManager throw.
        if (singleChildNum == 3) {
            columns = 1;
        } else if (singleChildNum > 0) {
            columns = singleChildNum;
        }
        GridLayoutManager gridlayout = new GridLayoutManager(getContext(), columns);
        recyclerview.setLayoutManager(gridlayout);
        if (singleChildNum == 3) {
            recyclerview.setScrollMode(true, 3); //设置recyclerview可以双向滑动
        } else {
            recyclerview.setScrollMode(false, 1);
        }
        // Only load-more is active. Pull refresh is off and onRefresh simply ends the refresh,
        // while load-more asks the presenter for the next page, which arrives in getNextData.
        recyclerview.setLoadingMoreEnabled(true);
        recyclerview.setPullRefreshEnabled(false);
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                Logger2.info("audio", "audio list onRefresh");
                recyclerview.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                Logger2.info("audio", "audio list onLoadMore");
                listPresenter.loadNext();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        pausedOrHidden = hidden;
        if (!hidden) {
            if (column != null && column.accessType != 0) {
                firstLoad = ((BaseActivity) AudioListFragment.this.activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);

                if (firstLoad) {
                    if (UserSession.loggedIn) {
                        setRestrictVisible(false);
                        if (columnBean == null && pendingReload == false && isFragmentVisible(getParentFragment())) {
                            loadFloatingAd();
                        }
                    } else {
                        setRestrictVisible(true);
                    }
                } else {
                    setRestrictVisible(true);
                }
            }
        }
    }

    //设置无数据提示
    private void showEmptyView() {
        // Uses the same layout_error as a failed load; tapping it runs onViewClicked, which hides
        // it and loads again.
        layout_error.setVisibility(View.VISIBLE);
        view_error_iv.setImageDrawable(getResources().getDrawable(R.drawable.ic_no_data_top_img));

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view_error_tv.getLayoutParams();
        layoutParams.topMargin = DensityUtils.dip2px(context, 10);
        view_error_tv.setLayoutParams(layoutParams);
        view_error_tv.setText(getResources().getString(R.string.str_not_data));
    }


    //设置栏目权限提示
    private void setRestrictVisible(boolean isEmpty) {
        // The message is hint2 when the user is logged in but not allowed, and hint in every other
        // case. The click listener is attached only when the overlay changes from hidden to
        // visible, so listeners are not stacked.
        if (isEmpty) {
            restrict_error_tv.setText(getResources().getString(!firstLoad && UserSession.loggedIn ?
                    R.string.column_restrict_hint2 : R.string.column_restrict_hint));
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click works only when the user is allowed or logged out, so a
                        // logged-in user without access gets no action. Logged in with data
                        // already present just hides the overlay; logged in with an account loads;
                        // otherwise it opens the one-key login with isdetail set.
                        if (firstLoad || (!UserSession.loggedIn)) {
                            if (UserSession.loggedIn && columnBean != null) {
                                setRestrictVisible(false);
                            } else if (UserSession.loggedIn && loadAccount() != null) {
                                setRestrictVisible(false);
                                loadFloatingAd();
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isdetail", true);
                                new OneKeyLoginHelper(AudioListFragment.this.activity, context, bundle);
                            }
                        }
                    }
                });
            }
        } else {
            if (layout_column_restrict_error.getVisibility() != View.GONE) {
                layout_column_restrict_error.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Needs columnBean with a non-null column, which holds because setupRecycler calls it only
     * when hasTopData is true, and that is set only when getColumn() is not null.
     */
    private void initHeader() {
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.audio_list_header_layout, null);

        TextView topTime = (TextView) headerView.findViewById(R.id.top_time);
        TextView moreButton = (TextView) headerView.findViewById(R.id.more_tv);
        ImageView topImage = (ImageView) headerView.findViewById(R.id.top_img);
        TextView columnName = (TextView) headerView.findViewById(R.id.column_name);
        progressBar = (ProgressBar) headerView.findViewById(R.id.loading_progress);
        playButton = (ImageView) headerView.findViewById(R.id.right_start_btn);
        RecyclerView rec_recyclerview = (RecyclerView) headerView.findViewById(R.id.rec_recyclerview);

        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        String day = cal.get(Calendar.DAY_OF_MONTH) + "";
        // Only the day is zero-padded, so 5 March becomes "05/3". The day part is drawn at 100 px
        // and the slash and month at 40 px, because the second span starts at the slash.
        if (day.length() != 2) {
            day = "0" + day;
        }
        String date = day + "/" + month;
        Spannable span = new SpannableStringBuilder(date);
        span.setSpan(new AbsoluteSizeSpan(100), 0, date.indexOf("/"), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(40), date.indexOf("/"), date.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        topTime.setText(span);
        progressBar.setBackgroundColor(dialogColor);
        Bitmap playOriginBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.audio_play_icon);
        Bitmap pauseOriginBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.audio_pause_icon);

        // Both icons are tinted with dialogColor; if the filter returns null, the untinted bitmap
        // is used.
        playIcon = AudioPlayerManager.applyColorFilter(playOriginBitmap, dialogColor);
        if (playIcon == null)
            playIcon = playOriginBitmap;
        pauseIcon = AudioPlayerManager.applyColorFilter(pauseOriginBitmap, dialogColor);
        if (pauseIcon == null)
            pauseIcon = pauseOriginBitmap;
        boolean isPaused = true;

        // The header starts on the pause icon only when delete mode is on and the player is
        // playing; otherwise it shows play.
        if (AudioPlayerManager.isDeleteMode) {
            if (AudioPlayerManager.playState == AudioPlayerManager.PlayState.Playing) {
                isPaused = false;
            }
        }
        playButton.setImageBitmap(isPaused ? playIcon : pauseIcon);
        // The cover image is fetched with Glide only when themeData reports WiFi; otherwise the
        // placeholder is shown.
        if (!themeData.isWiFi) {
            topImage.setImageDrawable(getResources().getDrawable(R.drawable.holder_big_21));
        } else {
            Glide.with(getContext()).load(columnBean.getColumn().getColLifeBg()).centerCrop().placeholder(R.drawable.holder_big_21).diskCacheStrategy(
                    DiskCacheStrategy.RESOURCE).into(topImage);
        }
        columnName.setText(columnBean.getColumn().getColumnName());
        if (oneKeyGray) {
            ImageFilters.applyGrayscale(playButton);
            ImageFilters.applyGrayscale(topImage);
        }

        // The player's list and scan mode are set to this column's top tracks as soon as the
        // header is built, before any tap.
        AudioPlayerManager.lastPlayType=columnBean.getColumn().getColumnID();
        articleAdapter = new AudioListAdapter2(columnBean.getColumn().getList(), getContext(), oneKeyGray, dialogColor, childRadio);
        articleAdapter.setItemClickListener(new AudioListAdapter2.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, AudioColumnsBean.ColumnBean.ListBean articleBean) {
                // Each track tap resets the retry count and sends one column stat with the tapped
                // file ID while requesting is false.
                if (requestHelper == null) {
                    requestHelper = new AudioArticlePresenter(context);
                }

                if (requestHelper != null) {
                    if (!requesting) {
                        requesting = true;
                        requestHelper.retryCount = 0;
                        requestHelper.sendColumnStat(columnId, "" + articleBean.getFileID());
                    }
                }
            }
        });
        rec_recyclerview.setAdapter(articleAdapter);
        rec_recyclerview.setLayoutManager(new GridLayoutManager(getContext(), 1));

        AudioPlayerManager.scanMode = childRadio;
        AudioPlayerManager.getInstance().setPlayList(columnBean.getColumn().getList());
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens when the player reports the network as not allowed.
                if ( ! AudioPlayerManager.isNetworkAllowed()) {
                    return;
                }

                int newColumn = 0;
                boolean notSameColumn = false;


                // Integer.valueOf throws NumberFormatException if columnId is not numeric, and a
                // null columnId also fails further down at columnId.equals.
                AudioPlayerManager.currentColumnId = Integer.valueOf(columnId);
                // With the floating player showing, the index is reset when it lies beyond the top
                // count or when another column was playing, and the second case marks a new
                // column. Without the floating player it always resets and marks a new column. The
                // reset value is 0 for play order 1 and -1 otherwise.
                if (FloatingView.get().isShowing()) {
                    if (columnBean != null && AudioPlayerManager.currentIndex > columnBean.getColumn().getTopCount() - 1) {
                        AudioPlayerManager.currentIndex = AudioPlayerManager.playOrderType == 1 ? 0 : -1;
                        AudioPlayerManager.pendingIndex = AudioPlayerManager.playOrderType == 1 ? 0 : -1;
                    } else if (!columnId.equals(AudioPlayerManager.getInstance().columnId)) {
                        AudioPlayerManager.currentIndex = AudioPlayerManager.playOrderType == 1 ? 0 : -1;
                        AudioPlayerManager.pendingIndex = AudioPlayerManager.playOrderType == 1 ? 0 : -1;
                        newColumn = 1;
                    }
                } else {
                    AudioPlayerManager.currentIndex = AudioPlayerManager.playOrderType == 1 ? 0 : -1;
                    AudioPlayerManager.pendingIndex = AudioPlayerManager.playOrderType == 1 ? 0 : -1;
                    newColumn = 1;
                }

                if (!playStarted) {
                    playStarted = true;
                }
                if (articleAdapter != null) {
                    articleAdapter.needsReset=false;
                }
                AudioPlayerManager.isDeleteMode = true;
                AudioPlayerManager.scanMode = childRadio;
                if (AudioPlayerManager.currentColumnId == -1) { //初始播放重置下位置
                    notSameColumn = true;
                }
                if (AudioPlayerManager.playOrderType == 1) {
                    if (!columnId.equals(AudioPlayerManager.currentColumnId + "")) {
                        notSameColumn = true;
                    } else {
                        notSameColumn = false;
                    }
                } else {
                    // For other play orders, the index is also reset when the player's current
                    // activity is of a different class.
                    if (!isCurrentPlayerFragment()) {
                        AudioPlayerManager.currentIndex = AudioPlayerManager.playOrderType == 1 ? 0 : -1;
                        AudioPlayerManager.pendingIndex = AudioPlayerManager.playOrderType == 1 ? 0 : -1;
                    }
                    if (!notSameColumn && !columnId.equals(AudioPlayerManager.currentColumnId + "")) {
                        notSameColumn = true;
                    }
                }
                // The play list is set again from the column, and for play order 1 with an index
                // of 0 or more, the file ID at that index becomes currentFileId.
                if (columnBean != null && columnBean.getColumns() != null && columnBean.getColumns().size() > 0) {
                    AudioPlayerManager.getInstance().setPlayList(columnBean.getColumn().getList());
                    if (AudioPlayerManager.playOrderType == 1 && AudioPlayerManager.currentIndex > -1) {
                        AudioPlayerManager.currentFileId = AudioPlayerManager.getInstance().getPlayList().get(AudioPlayerManager.currentIndex).getFileID();
                    }
                }

                // Play order 1 runs callback action 1 for a completed, new or different column and
                // action 2 otherwise. Other orders start afresh through advanceAfterEnd(true)
                // under those conditions, when the activity is not current or when loading is
                // enabled, and otherwise toggle play.
                if (AudioPlayerManager.playOrderType == 1) {
                    if (AudioPlayerManager.isCompleted || newColumn == 1 || notSameColumn) {
                        AudioPlayerManager.isLoadingEnabled = false;
                        AudioPlayerManager.getInstance().onCallbackAction(1);
                    } else {
                        AudioPlayerManager.getInstance().onCallbackAction(2);
                    }
                } else {
                    if (AudioPlayerManager.isCompleted || newColumn == 1 || notSameColumn || !isCurrentPlayerFragment() || AudioPlayerManager.isLoadingEnabled) {
                        AudioPlayerManager.isLoadingEnabled = false;
                        AudioPlayerManager.getInstance().advanceAfterEnd(true);
                    } else {
                        AudioPlayerManager.getInstance().togglePlay(false);
                    }
                }
                // Recording the activity here lets isCurrentPlayerFragment match on the next tap
                // and lets playback treat this screen as its owner.
                AudioPlayerManager.currentActivity = activity;
            }
        });

        // Registers an empty network listener only when the host is an AudioListActivity.
        if (getActivity() instanceof AudioListActivity) {
            ((AudioListActivity) getActivity()).setNetWorkListener(new AudioListActivity.NetWorkListener() {
            });
        }

        // Opens the column detail with the current child radio and the full column object.
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArticleNavigator.openAudioColumnDetail(context, childRadio, columnId, columnBean.getColumn());
            }
        });
        recyclerview.addHeaderView(headerView);
    }

    /**
     * Passing true shows the pause icon only while delete mode is on; every other case shows play.
     * Callers pass true once playback has started. It does nothing until initHeader has created
     * the button.
     */
    public void updatePlayIcon(boolean isPaused) {
        if (playButton != null) {
            playButton.setImageBitmap(isPaused && AudioPlayerManager.isDeleteMode ? pauseIcon : playIcon);
        }
    }

    @OnClick({R.id.layout_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_error:
                layout_error.setVisibility(View.GONE);
                loadFloatingAd();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        PlaybackManager.getInstance().removeListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (listPresenter != null) {
            listPresenter.detachView();
        }
    }

    /**
     * A null event is ignored. When isVs is true the floating image is hidden, and floating ads
     * are turned off only when the parent is a NewsViewPagerFragment. When false, ads are turned
     * back on there and the image reappears only if an ad was loaded.
     */
    public void NoOneFloatingAdv(NoOneFloatingAdvBean noOneFloatingAdvBean) {
        if (noOneFloatingAdvBean != null) {
            if (noOneFloatingAdvBean.isVs()) {
                if (getParentFragment() != null) {
                    if (getParentFragment() instanceof NewsViewPagerFragment) {
                        isFloatAdv = false;
                    }
                }

                noOneAdvVisible = true;
                if (imgFloatingHomeMsg != null) {
                    imgFloatingHomeMsg.setVisibility(View.GONE);
                }

            } else {

                if (getParentFragment() != null) {
                    if (getParentFragment() instanceof NewsViewPagerFragment) {
                        isFloatAdv = true;
                    }
                }
                noOneAdvVisible = false;
                if (floatingAdvBean != null && imgFloatingHomeMsg != null) {
                    imgFloatingHomeMsg.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * audio playback service listeners
     **/
    @Override
    public void playInfoListener(long duration) {
        // Any duration report hides a visible header progress bar, ending the loading display.
        if (hasTopData && progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void bufferListener(long progress) {
    }

    /**
     * While the fragment is visible, the floating player view is refreshed and, 500 ms later,
     * attached and shown if it is not already showing and the fragment is still added. Delete mode
     * then re-arms the progress bar; otherwise the icon goes to play and pendingIndex to -1.
     */
    @Override
    public void firstFrameStart(int index) {
        Logger2.info("audio", "firstFrameStart listener");
        if (!pausedOrHidden) {
            FloatingView.get().refresh();
            activity.getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (
                        !FloatingView.get().isShowing() && !isDetached() && isAdded()) {
                        if (FloatingView.get().getView() == null) {
                            FloatingView.get().attach(activity);
                        }
                        AudioPlayerManager.getInstance().showFloatingView();
                    }
                    if (AudioPlayerManager.isDeleteMode && AudioPlayerManager.playState == AudioPlayerManager.PlayState.Playing) {
                        updatePlayIcon(true);
                    }
                }
            }, 500);
        }
        if (AudioPlayerManager.isDeleteMode) {
            needProgressShow = true;
        } else {
            updatePlayIcon(false);
            AudioPlayerManager.pendingIndex = -1;
        }
        // The adapter is refreshed so the list can mark the track now playing.
        if (articleAdapter != null)
            articleAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadingStart() {
        if (hasTopData && progressBar != null && AudioPlayerManager.isDeleteMode)
            progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadingEnd() {
        if (hasTopData && progressBar != null && AudioPlayerManager.isDeleteMode)
            progressBar.setVisibility(View.GONE);
    }

    @Override
    public void start() {
        Logger2.info("audio", "start listener");
        //check if the play event is from current fragment
        if (AudioPlayerManager.isDeleteMode || columnId.equalsIgnoreCase("" + AudioPlayerManager.currentColumnId)) {
            updatePlayIcon(true);
            if (articleAdapter != null)
                articleAdapter.notifyDataSetChanged();

            // Clearing needProgressShow keeps later start events from showing the bar again until
            // the next first frame.
            if (needProgressShow && hasTopData && progressBar != null && progressBar.getVisibility() != View.VISIBLE) {
                needProgressShow = false;
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void pause() {
        if (AudioPlayerManager.isDeleteMode) {
            updatePlayIcon(false);
            if (articleAdapter != null)
                articleAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void stop() {
        if (AudioPlayerManager.isDeleteMode) {
            updatePlayIcon(false);
            if (articleAdapter != null)
                articleAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void destory() {
        if (articleAdapter != null) {
            articleAdapter.needsReset=true;
            articleAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCompletion() {
        if (AudioPlayerManager.isDeleteMode) {
            updatePlayIcon(false);
            if (articleAdapter != null)
                articleAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTimingClosed() {
        lastPlayPos = AudioPlayerManager.currentIndex;
        updatePlayIcon(false);
        AudioPlayerManager.downloadOrderType = 0;
        AudioPlayerManager.isManualStop = true;
        MonitorTimer.enabled = false;
        MonitorTimer.release();
    }

    @Override
    public void noMediaSource() {
        if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void playNext() {
        Logger2.info("audio", "playNext listener");
    }

    @Override
    public void playLast() {
        Logger2.info("audio", "playLast listener");
    }

    @Override
    public void CanPlayLast(boolean canPlay) {
    }

    @Override
    public void CanPlayNext(boolean canPlay) {
    }

    @Override
    public void showColumns(AudioColumnsBean bean) {
        columnBean = bean;
        if (columnBean != null) {
            pendingReload = true;
            try {
                if(!StringUtils.isEmpty(columnBean.getColumn().getKeyword())){
                    JSONObject job = new JSONObject(columnBean.getColumn().getKeyword());
                    int hideReadCount = job.getInt("hideReadCount");
                    if(1==hideReadCount){
                        columnBean.getColumn().setShowColRead(1);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            layout_error.setVisibility(View.GONE);
            // hasTopData is only ever set to true here; a later bean without top data does not
            // clear it.
            if (columnBean.getColumn() != null && columnBean.getColumn().getTopCount() > 0 && columnBean.getColumn().getList().size() > 0) {
                hasTopData = true;
            }
            if (columnBean.getColumn() != null) {
                singleChildNum = columnBean.getColumn().getSingleChildNum();
                // Values above 3 are capped, so 5 items per row becomes 3, the single-column
                // bidirectional mode.
                if (singleChildNum >= 3) {
                    singleChildNum = 3;
                }
                childRadio = columnBean.getColumn().getChildColumnRadio();
                readFlag = columnBean.getColumn().getShowColRead();
                pubTimeFlag = columnBean.getColumn().getShowColPubTime();
            }
            // Sub-columns are appended rather than replaced, so a second showColumns adds onto the
            // existing list before the adapter is rebuilt.
            columnsList.addAll(bean.getColumns());
            if (columnsList.size() > 0 || hasTopData) {
                setupRecycler();
            } else {
                showEmptyView();
            }
        } else {
            hasTopData = false;
            showEmptyView();
        }
        // The loading indicator is hidden on every path, including empty results.
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void getNewData(ArrayList<AudioColumnsBean.ColumnsBean> columnsBeans) {
    }

    @Override
    public void getNextData(ArrayList<AudioColumnsBean.ColumnsBean> newdatas) {
        if (columnAdapter != null && newdatas.size() > 0 && recyclerview != null && !isDetached() && isAdded() && !isRemoving()) {
            columnAdapter.appendColumns(newdatas);
        }
        if (recyclerview != null) {
            recyclerview.loadMoreComplete();
        }
    }

    @Override
    public void playingArticleData(AudioArticleBean bean) {
    }

    @Override
    public void articleRecall(int index, String fileId) {
        if (articleAdapter != null) {
            if (columnBean != null && columnBean.getColumn() != null && columnBean.getColumn().getList() != null && columnBean.getColumn().getList().size() > index) {
                List<AudioColumnsBean.ColumnBean.ListBean> list = columnBean.getColumn().getList();
                if (list != null) {
                    String remoteID = list.get(index).getFileID() + "";
                    if (fileId.equalsIgnoreCase(remoteID)) {
                        list.get(index).setRecall(true);
                        articleAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        pausedOrHidden = isVisibleToUser == true ? false : true;
    }

    @Override
    public void onPause() {
        super.onPause();
        pausedOrHidden = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        pausedOrHidden = false;
    }
}
