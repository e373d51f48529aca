/*
 * Shows a column's paged ask list and, when that list comes back short or empty, switches to the
 * column's ask-bar list, appending both into one adapter. Loads go from requestList to
 * QuaneRioColumnPresenter, which answers through showQuaneRioList with items and showPageState
 * with the offsets and page index that the next requestList reuses. An access check can replace
 * loading with a restriction panel, and sticky EventBus events for login, logout, follow changes
 * and scroll-to-top refresh or patch the list. After a load, a floating shortcut to a related
 * column or article may appear.
 */
package com.galvovex.qujing.quanerioPlus.ui;

import org.greenrobot.eventbus.EventBus;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.quanerioPlus.adapter.QuaneRioPlusAdapter;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.base.NewsListFragment;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.home.model.QuaneRioListResponse;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.widget.ListViewOfNews;
import com.galvovex.qujing.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.qujing.widget.ScrollFloatinigButton;
import com.wang.avi.AVLoadingIndicatorView;

import analytics.ArticleNavigator;
import analytics.BeanHolder;

import app.quanerio.QuaneRioColumnPresenter;
import app.quanerio.callback.QuaneRioListCallback;
import app.gray.DeviceCheck;
import app.gray.ImageFilters;
import app.gray.Logger2;

import audio.presenter.AudioArticlePresenter;

import account3.UserSession;

import app.util3.ClickGuard;

import app.util4.ToastUtils;

import login.OneKeyLoginHelper;

import share.ServerConfig;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.Subscribe;

public class QuaneRioPlusColumnListFragment extends NewsListFragment implements QuaneRioListCallback,QuaneRioPlusAdapter.FollowListener, NewsListFragment.ListCallback {


    Toolbar toolbar;

    View appBarView;

    LinearLayout bottomLayout;

    LinearLayout topLayout;

    View headerView;

    View statusBarView;

    View bottomShadowView;

    public Column column = null;

    @BindView(R.id.quanerio_list_fragment)
    ListViewOfNews quanerioListFragment;

    @BindView(R.id.btn_refresh)
    Button btnRefresh;

    @BindView(R.id.correlationColumnBtn)
    ImageView correlationColumnBtn;
    @BindView(R.id.bottom_scroll_floating_view)
    ScrollFloatinigButton bottom_scroll_floating_view;
    @BindView(R.id.share_layout)
    ScrollFloatinigButton share_layout;

    private QuaneRioColumnPresenter presenter;
    private QuaneRioPlusAdapter adapter;

    /**
     * Column id taken from the arguments, as an int or a numeric string. It seeds
     * column.relationid when no Column was passed, and it is sent with the related-article
     * request.
     */
    private int relationCid ;
    /**
     * Paging offsets reported by showPageState. firstOffset is for the ask list (dataType 0) and
     * secondOffset for the column list (dataType 1); requestList passes each to its own request.
     */
    private int firstOffset = 0;
    private int secondOffset = 0;

    private String userId ;
    /**
     * Page index last reported by showPageState and reused for ask-bar requests; onMyRefresh
     * resets it to 0.
     */
    int pageIndex = 0;
    /**
     * Every item shown, ask items first and then column items. The adapter is built on this same
     * list, so addAll followed by notifyDataSetChanged is enough to show new rows.
     */
    private ArrayList<QuaneRioListResponse.ListEntity> listData = new ArrayList<>();//列表数据
    /**
     * Only the column-list items. Its size is the start index that requestList sends for the next
     * column page.
     */
    private ArrayList<QuaneRioListResponse.ListEntity> moreListData = new ArrayList<>();//上拉加载的数据

    /**
     * Set while a login- or logout-triggered refresh is in flight, so repeated sticky events cause
     * only one reload. It is cleared at the end of showQuaneRioList.
     */
    private boolean isRefreshing2=false;//控制多次请求
    /**
     * Set by onMyRefresh and onMyGetBootom to tell which gesture started a load; showLoading skips
     * the centre spinner while either is set, and showQuaneRioList clears both.
     */
    private boolean isPullLoading = false, isBottomLoading = false;
    private boolean isAddTopImage = false;

    private boolean isFromMyQuanerio = false ;//是否 从我的问吧过来
    private boolean isFromMyAsk = false ;//是否 从我的问吧 浮层 栏目问吧过来

    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;

    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;

    @BindView(R.id.pro_newslist)
    AVLoadingIndicatorView proNewslist;

    @BindView(R.id.activity_login_iv)
    ImageView errorIv;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;

    /**
     * Raw touch coordinates from the drag handler; the prev* fields below hold the last
     * ACTION_MOVE position used for the 20 px thresholds.
     */
    int touchDownY, touchY,touchDownX,touchX;

    ObjectAnimator toolbarAnimator = null;
    ObjectAnimator bottomAnimator = null;

    private float touchDownOffset = 0;
    private float prevTouchY = 0;
    ValueAnimator scrollAnimator ;
    int prevTouchYMove = 0;
    int prevTouchX = 0;

    private boolean isHomeScroll = false;

    /**
     * Whether the list currently sits at its top. The scroll listener updates it, and
     * onFragmentResume reads it.
     */
    boolean isListAtTop = true;
    int toolbarState = 0; //0 不固定

    /**
     * Text of the last logout event handled, compared against the next one to drop repeats.
     */
    private String lastLoginKey = "";
    /**
     * Load phase. It is false while the ask list is being paged, and true once a short or empty
     * ask page has switched paging to the column list.
     */
    private boolean isLocalLoaded =false;

    public QuaneRioPlusColumnListFragment() {
    }

    /**
     *
     * @param toolbar
     * @param bottomLayout
     * @param appBarView
     * @param topLayout
     * @param statusBarView
     * @param toolbarState //0 不固定
     */
    public QuaneRioPlusColumnListFragment(Toolbar toolbar, LinearLayout bottomLayout, View appBarView,
                                        LinearLayout topLayout, View statusBarView, int toolbarState, View bottomShadowView) {
        // The bar views are stored only when a toolbar is given. Without one, animateBars returns
        // at once and the drag handler in initView is never installed.
        if (toolbar != null) {
            this.topLayout = topLayout;
            this.bottomLayout = bottomLayout;
            this.appBarView = appBarView;
            this.toolbar = toolbar;
            this.statusBarView = statusBarView;
            this.toolbarState = toolbarState;
            this.bottomShadowView = bottomShadowView;
        }
    }

    /**
     * Slides the toolbar and the bottom layout up by 46dp when the finger moved up
     * (newScrollOffset below toScroll) and back to 0 otherwise. ReaderApplication's isZoom records
     * whether the bars are collapsed. A new toolbar animation is built only when that state
     * actually changes, while the bottom animation is rebuilt on every call. Example: a move from
     * y 350 to y 300 gives 300 - 350 = -50, which collapses the bars if isZoom was false.
     */
    private void animateBars(int duration, int newScrollOffset, int toScroll) {
        if (toolbar == null) {
            return;
        }
        String log = newScrollOffset+"<==========>"+toScroll;
        // Running animators are cancelled first, so a new gesture starts from the current
        // translationY instead of fighting an older animation. The toolbar animator is
        // cancelled only when a new one replaces it.
        ObjectAnimator previousToolbarAnimator = toolbarAnimator;
        if (bottomAnimator != null && bottomAnimator.isRunning()) {
            bottomAnimator.cancel();
        }
        if (scrollAnimator != null && scrollAnimator.isRunning()) {
            scrollAnimator.cancel();
        }

        // Negative means the finger moved toward the top of the screen, which hides the bars.
        if ((newScrollOffset - toScroll) < 0 ) {
            //缩小Toolbarr
            if (!ReaderApplication.getInstace().isZoom) {
                // Starts from the current translation so that an interrupted slide continues
                // smoothly. After it ends, the bottom shadow shows and, where supported, the
                // status bar switches to light mode.
                toolbarAnimator = ObjectAnimator.ofFloat(toolbar,"translationY" , new float[]{toolbar.getTranslationY(), -DensityUtils.dp2px(context,46f)});
                ViewGroup.LayoutParams layoutParams = appBarView.getLayoutParams();
                toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        bottomShadowView.setVisibility(View.VISIBLE);
                        if (DeviceCheck.isLightStatusBarSupported()) {
                            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        }
                    }
                });
            }
        } else {
            ViewGroup.LayoutParams layoutParams = appBarView.getLayoutParams();
            //放大toolbar
            if (ReaderApplication.getInstace().isZoom) {
                // Expanding is built only while isZoom is set. After it ends, the shadow hides and
                // the status bar flags return to layout-stable.
                toolbarAnimator = ObjectAnimator.ofFloat(toolbar,"translationY" , new float[]{toolbar.getTranslationY(),0});
                toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        bottomShadowView.setVisibility(View.GONE);
                        if (DeviceCheck.isAtLeastLollipop()) {
                            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        }
                    }
                });
            }
        }
        // Starts the toolbar animator only when a new one was built above. Repeated moves in the
        // same direction leave the running animator alone instead of restarting it.
        if (toolbarAnimator != null && toolbarAnimator != previousToolbarAnimator) {
            if (previousToolbarAnimator != null && previousToolbarAnimator.isRunning()) {
                previousToolbarAnimator.cancel();
            }
            toolbarAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
            toolbarAnimator.start();
            toolbarAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
        }

        // isZoom is written only here, after the toolbar branch has read it, so that branch always
        // sees the state from before this gesture.
        if ((newScrollOffset - toScroll) < 0) {
            //缩小Toolbarr
            ReaderApplication.getInstace().isZoom = true ;
            bottomAnimator = ObjectAnimator.ofFloat(bottomLayout,"translationY" , new float[]{bottomLayout.getTranslationY(), -DensityUtils.dp2px(context,46f)});
        } else {
            //放大toolbar
            bottomAnimator = ObjectAnimator.ofFloat(bottomLayout,"translationY" , new float[]{bottomLayout.getTranslationY(),0});
            ReaderApplication.getInstace().isZoom = false ;
        }
        if (bottomAnimator != null) {
            bottomAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
            bottomAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            bottomAnimator.start();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.quanerio_column_list_fragment;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected void initArguments(Bundle param) {
        // Any exception, for example a null Bundle, is printed, and the fields not yet read keep
        // their defaults.
        try {
            column = (Column) param.getSerializable("column");
            isAddTopImage = param.getBoolean("isAddTopImage");
            // cid may be stored as an int or as a string. Bundle.getInt gives 0 for a missing or
            // string value, so the string is parsed as a fallback. Example: "cid" = "123" makes
            // getInt return 0, and the numeric check then yields 123.
            relationCid = param.getInt("cid");
            String relationCidStr = param.getString("cid", "");
            if (relationCid == 0 && !StringUtils.isBlank(relationCidStr)) {
                if (StringUtils.isNumeric(relationCidStr)) {
                    relationCid = Integer.valueOf(relationCidStr);
                }
            }
            isFromMyQuanerio = param.getBoolean("isFromMyQuanerio");
            isFromMyAsk = param.getBoolean("isFromMyAsk");
            isHomeScroll = param.getBoolean("isHomeScroll", false);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initView() {
        super.initView();
        // EventBus refuses a second registration of the same subscriber, so registration is
        // checked first; the sticky subscriptions below get any pending events as soon as this
        // runs.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        bindListView(quanerioListFragment,this);
        quanerioListFragment.setLoadingColor(dialogColor);
        // An empty userId stands for "no account". onMyRefresh reads it again, since login state
        // can change.
        userId = (loadAccount()!=null) ?loadAccount().getUid()+"":"";

        if (isAddTopImage) {
            //头布局
            headerView = LayoutInflater.from(context).inflate(R.layout.fragment_my_quanerio_recommend_top_image, null);
            ImageView topImageView = (ImageView) headerView.findViewById(R.id.my_quanerio_top_img);
            if (themeData.themeGray == 1) {
                ImageFilters.applyGrayscale(topImageView);
            }
            quanerioListFragment.addHeaderView(headerView);
        }

        // Without a Column argument, a bare Column is built from the cid, so the relation lookup
        // in showQuaneRioList still has a relationid.
        if (column == null) {
            //兼容
            column = new Column();
            column.relationid = relationCid;
        }

        //网络请求数据
        presenter = new QuaneRioColumnPresenter(this);

        if (column != null) {
            // firstLoad is the outcome of the user-group access check. When it is false, the
            // restriction panel is shown instead of any request.
            firstLoad = ((BaseActivity)activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
        }

        if (!firstLoad) {
            showRestrictError(true);
        } else {
            //首次请求
            if (isFragmentVisible(getParentFragment())) {
                requestList();
            }
        }

        if (isHomeScroll) {
            if (toolbar != null && toolbarState == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")){
                // Top padding equals the overlaid header height (40dp, plus the home toolbar top
                // height, plus the status bar), so that the first row starts below the bars.
                quanerioListFragment.setPadding(0, DensityUtils.dp2px(context,40f)+ReaderApplication.getInstace().homeToolbarTopHeight + application.staBarHeight,0,0);
                quanerioListFragment.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        float touchMove = event.getY();
                        float translationY = toolbar.getTranslationY();
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_MOVE:
                                touchY = (int) event.getY();
                                touchX = (int) event.getX();
                                String log = prevTouchYMove +"Action_up"+ touchY +"<==========>"+ (touchY - prevTouchYMove);
                                // Counts only near-vertical drags: less than 20 px sideways and
                                // more than 20 px vertically since the last move. Example: prev
                                // (100, 400) and now (105, 370) gives dx 5 and dy 30, which calls
                                // animateBars(0, 370, 400) and collapses the bars. The prev values
                                // update on every move, so a slow drag made of small steps never
                                // triggers.
                                if ((Math.abs(touchX - prevTouchX) < 20 && Math.abs(touchY - prevTouchYMove) > 20)) {
                                    animateBars(0,touchY,prevTouchYMove);
                                }
                                prevTouchY = touchMove;
                                prevTouchYMove = touchY;
                                prevTouchX = touchX;
                                break;
                            case MotionEvent.ACTION_UP:
                                break;
                            case MotionEvent.ACTION_DOWN:
                                touchDownY = (int) event.getY();
                                touchDownX = (int) event.getX();
                                prevTouchY = touchDownY;
                                prevTouchYMove = touchDownY;
                                break;
                        }
                        // Returning false lets the list keep handling the touch and scroll
                        // normally.
                        return false;
                    }
                });
            } else if (application.configBean.FenceSetting.isScroll) {
                // The other layout reserves 46dp plus the status bar and has no bar sliding.
                quanerioListFragment.setPadding(0,DensityUtils.dp2px(context,46f)+ application.staBarHeight,0,0);
            }
        }
        quanerioListFragment.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // At position 0 the offset is minus the first child's top. With padding P, the
                // list is at the top when that child's top equals P. Example: with P = 200 and
                // child top = 200, the offset is -200, the absolute values match, and isListAtTop
                // becomes true.
                int computeVerticalScrollOffset = getScrollOffset();
                if (firstVisibleItem == 0) {
                    if (Math.abs(DensityUtils.dp2px(context,40f) + ReaderApplication.getInstace().homeToolbarTopHeight + application.staBarHeight) == Math.abs(computeVerticalScrollOffset)) {
                        isListAtTop = true;
                    } else {
                        isListAtTop = false;
                    }
                } else {
                    isListAtTop = false;
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // When scrolling stops at position 0, the top is checked again, this time by
                // whether the first child's top is exactly 0.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && quanerioListFragment.getFirstVisiblePosition() == 0) {
                    View topChildView = quanerioListFragment.getChildAt(0);//第一个可见的Item
                    if (topChildView != null && topChildView.getTop() == 0) {//当top=0时，说明listView滚动到顶部
                        isListAtTop = true;
                        String log = topChildView.getTop()+"===============>"+ isListAtTop;
                    } else {
                        isListAtTop = false;
                        if (topChildView != null) {
                            String log = topChildView.getTop()+"===============>"+ isListAtTop;
                        }
                    }
                }
            }
        });

        share_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String columnDes = (column != null) ? column.description : "";
                String columnName = (column != null) ? column.columnName : "";
                String columnImgUrl = (column != null) ? column.imgUrl : "";
                String atitle = (column != null) ? column.columnName : "";
                // The share link carries the column name, description and relationid as query
                // parameters, and the column id goes to the dialog separately.
                String shareUrl = ServerConfig.getInstance().getBaseUrl() + "/quaneRioPlusList?sid=qjrb&sc=qjrb&columnName=" + atitle + "&columnDes=" + columnDes + "&cid=" + column.relationid;
                NewShareAlertDialogRecyclerview shareDialog = new NewShareAlertDialogRecyclerview(context, columnName, column != null ? column.columnId : -1, atitle, columnDes, "102", "-1", columnImgUrl, shareUrl, (0 + ""), (0 + ""), null, null);
                shareDialog.createShareDialog(activity, false, 10);
                shareDialog.setTargetType("102");
                shareDialog.removePosterRoute();
                shareDialog.setColumnId(column != null ? column.columnId+"" : "0");
                shareDialog.showShareDialog();
            }
        });
        share_layout.bindParentFragment(getParentFragment(), new ScrollFloatinigButton.OnSideChangeListener(){
            @Override
            public void onSideChanged(boolean isLeft) {
                GradientDrawable shapeDrawable;
                if (isLeft) {
                    // mutate() gives this button its own drawable state, so recolouring does not
                    // change other views that use the same shape resource.
                    shapeDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.shape_left_half_local_political_normal).mutate();
                } else {
                    shapeDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.shape_right_radius).mutate();
                }
                // Inserting "90" after "#" adds an alpha byte to a six-digit theme colour.
                // Example: "#FF0000" becomes "#90FF0000", which is partly transparent red.
                shapeDrawable.setColor(Color.parseColor(themeData.themeColor.replace("#","#90")));
                share_layout.setBackground(shapeDrawable);
                isShareLeftHalf = isLeft;
            }
        });

        if (!isFromMyQuanerio) {
            share_layout.setVisibility(View.VISIBLE);
        }

        // Initial tint for the share button: translucent grey in one-key grey mode, otherwise the
        // theme colour with the same alpha.
        GradientDrawable shapeDrawable = (GradientDrawable) share_layout.getBackground();
        if (application.isOneKeyGray) {
            shapeDrawable.setColor(Color.parseColor("#90999999"));
        } else {
            shapeDrawable.setColor(Color.parseColor(themeData.themeColor.replace("#","#90")));
        }
    }
    /**
     * Records whether the share button was last docked on the left half, as reported by
     * onSideChanged.
     */
    private boolean isShareLeftHalf;

    /**
     * Estimates the pixel scroll by assuming every row is as tall as the first visible child; with
     * no children it returns 0. Example: position 3, height 200 and top -50 give 50 + 3 × 200 =
     * 650.
     */
    public int getScrollOffset() {
        View c = quanerioListFragment.getChildAt(0);
        if (c == null) {
            return 0;
        } else {
            int firstVisiblePosition = quanerioListFragment.getFirstVisiblePosition();
            int top = c.getTop();
            return -top + firstVisiblePosition * c.getHeight();
        }
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onFragmentResume() {
        // A restricted column (accessType not 0) is checked again on every resume, because login
        // state may have changed. It loads only when access passes, the user is logged in and
        // nothing is shown yet; otherwise the restriction panel stays up.
        if (column != null && column.accessType != 0) {
            firstLoad = ((BaseActivity)activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
            if (firstLoad) {
                if (UserSession.loggedIn) {
                    showRestrictError(false);
                    if (listData == null || listData.size() <= 0) {
                        //首次请求
                        if (isFragmentVisible(getParentFragment())) {
                            requestList();
                        }
                    }
                } else {
                    showRestrictError(true);
                }
            } else {
                showRestrictError(true);
            }
        } else {
            // pendingReload is set by the first non-empty result in showQuaneRioList. After that,
            // resuming an unrestricted column does not reload it.
            if (!pendingReload) {
                //首次请求
                if (isFragmentVisible(getParentFragment())) {
                    requestList();
                }
            }
        }

        // When the bars are collapsed and the list is at its top, the list is shifted by the same
        // 46dp the bars slid. Clearing isListAtTop stops this from repeating until the scroll
        // listener finds the top again.
        if (isHomeScroll && toolbar != null && toolbarState == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
            //顶部栏可以滑出
            if (isListAtTop && ReaderApplication.getInstace().isZoom) {
                quanerioListFragment.scrollBy(0, DensityUtils.dp2px(context, 46f));
                isListAtTop = false;
            }
        }
    }

    @Override
    protected void onFragmentPause() {

    }

    /**
     * Phase one pages the ask list, starting at listData.size() and using firstOffset. After the
     * switch it pages the column list with pageIndex, the column id, secondOffset and
     * moreListData.size(). Example: with 12 items shown, 4 of them column items, the column
     * request starts at 4.
     */
    private void requestList() {
        if (!isLocalLoaded) {
            presenter.loadQuaneRioList(userId,listData.size(),firstOffset);
        } else {
            presenter.loadColumnAskBars(activity, pageIndex, column != null ? column.getColumnId()+"":"",secondOffset,moreListData.size());
        }
    }

    @Override
    public void showLoading() {
        if (isDetached() || isRemoving() || !isAdded()) {
            return;
        }
        // Pull-to-refresh and load-more have their own indicators, so the centre spinner appears
        // only for other loads.
        if (!isPullLoading && !isBottomLoading) {
            proNewslist.setIndicatorColor(dialogColor);
            proNewslist.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A refresh returns to phase one. It calls loadQuaneRioList with start 0 and offset 0 directly
     * instead of the saved offsets. isRefreshing makes showQuaneRioList clear the old items when
     * the first ask page arrives.
     */
    @Override
    public void onMyRefresh() {
        pageIndex = 0;
        isPullLoading = true;
        isBottomLoading = false;
        isLocalLoaded = false;
        isRefreshing = true;
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger2.debug(className,className+"---AAAA--onMyRefresh-");
            userId = (loadAccount()!=null) ?loadAccount().getUid()+"":"";
            // The presenter is created lazily as well, because a sticky login event can call this
            // before initView has created it.
            if (presenter == null) {
                presenter = new QuaneRioColumnPresenter(this);
            }
            Logger2.debug(className, className+"-onMyRefresh-get-");
            presenter.loadQuaneRioList(userId,0,0);
        } else {
            ToastUtils.showToast(getResources().getString(R.string.network_error));
            quanerioListFragment.finishRefresh();
            showErrorState(true);
        }
    }

    @Override
    public void onMyGetBootom() {
        isPullLoading = false;
        isBottomLoading = true;
        // Load-more is not sent while a refresh is in flight, so a page from the old list cannot
        // append to a list that is about to be cleared.
        if (NetworkUtils.isNetworkAvailable(context) && !isRefreshing) {
            Logger2.debug(className,className+"---AAAA--onMyGetBootom-get-");
            requestList();
        } else {
            ToastUtils.showToast(getResources().getString(R.string.network_error));
            showLoadingFooter(false);
        }
    }

    public void showErrorState(boolean isError) {
        if (isDetached() || isRemoving() || !isAdded()) {
            return;
        }
        if (isError) {
            hideLoading();
            layoutError.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {
                // Saturation 0 turns the error image grey for the grey theme.
                ColorMatrix mColorMatrix = new ColorMatrix();
                mColorMatrix.setSaturation(0);
                ColorMatrixColorFilter mColorMatrixFilter = new ColorMatrixColorFilter(mColorMatrix);
                errorIv.setColorFilter(mColorMatrixFilter);
            }
            quanerioListFragment.setVisibility(View.GONE);
        } else {
            // Leaving the error state shows the loading spinner and the list again before the
            // retry request.
            showLoading();
            layoutError.setVisibility(View.GONE);
            quanerioListFragment.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (isDetached() || isRemoving() || !isAdded()) {
            return;
        }
        if (proNewslist != null) {
            proNewslist.setVisibility(View.GONE);
        }
    }

    /**
     * Sticky delivery means a login posted before this fragment registered still triggers one
     * refresh. isRefreshing2 then ignores further deliveries until showQuaneRioList clears it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void QuaneRioLogin(BeanHolder.AccountHolder2 holder) {
        Logger2.debug(className,className+"-QuaneRioLogin-isGetInRefresh-"+isRefreshing2);
        if (isRefreshing2) {
            return;
        }
        isRefreshing2 = true;
        onMyRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void loginout(BeanHolder.StringHolder6 holder) {
        Logger2.debug(className,className+"-loginout-isGetInRefresh-"+isRefreshing2);
        // The same logout text twice in a row is ignored, unless the text contains the marker
        // checked here. lastLoginKey is updated even when a refresh is already running.
        if (lastLoginKey.equals(holder.text) && !holder.text.contains("其他设备")) {
            return;
        }
        if (!isRefreshing2) {
            isRefreshing2 = true;
            onMyRefresh();
        }
        lastLoginKey = holder.text;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void ListViewToTop(BeanHolder.FlagTextHolder10 holder) {
        /**
         * 悬停到顶部
         */
        EventBus.getDefault().removeStickyEvent(holder);
        if (column != null && isVisible() && quanerioListFragment != null) {
            Logger2.debug(className, className+"-ListViewToTop-"+holder.flag);
            quanerioListFragment.scrollToTop();
        }
    }

    @Override
    public void showQuaneRioList(ArrayList<QuaneRioListResponse.ListEntity> dataList, int type) {
        if (isDetached() || isRemoving() || !isAdded() || quanerioListFragment == null) {
            return;
        }

        if (dataList != null && dataList.size() > 0) {//真实数据
            // One non-empty result is enough to stop later unrestricted resumes from reloading.
            pendingReload = true;
            Logger2.debug(className,className+"-setQuaneRioColumnListData-0-"+dataList.size()+"，type："+type);
            // Old items are dropped only when a refresh gets its first ask page (type 0); column
            // pages (type 1) always append.
            if (isRefreshing && type ==0) {
                listData.clear();
                moreListData.clear();
            }
            listData.addAll(dataList);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            // The adapter is created in a post on the window's decor view, after the current
            // frame. Because it runs later, the fragment and activity are checked again first.
            activity.getWindow().peekDecorView().post(new Runnable() {
                @Override
                public void run() {
                    if(isDetached()){
                        return;
                    }
                    if(activity == null || activity.isDestroyed()){
                        return;
                    }
                    if (adapter == null && quanerioListFragment != null) {
                        adapter = new QuaneRioPlusAdapter(activity,context, QuaneRioPlusColumnListFragment.this, listData, column != null ? column.getColumnName() : "");
                        quanerioListFragment.setAdapter(adapter);
                    }
                    Logger2.debug(className,className+"-setQuaneRioColumnListData-dataList-0-"+listData.size()+"，type："+type);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }

                }
            });
            // moreListData is grown only for column pages, so its size is the start index for the
            // next column request.
            if (type == 1) {
                moreListData.addAll(dataList);
            }
            // Five or fewer ask items end phase one. Example: 3 items of type 0 set isLocalLoaded
            // and request the first column page with offsets 0 and 0, while 6 items show the
            // footer to page the ask list further.
            if (dataList.size() <= 5 && type == 0) {
                isLocalLoaded = true;
                //数据太少，载入栏目列表
                presenter.loadColumnAskBars(activity, pageIndex, column != null ? column.getColumnId()+"":"",0,0);
            } else if (dataList.size() >= 1) {
                showLoadingFooter(true);
            } else {
                showLoadingFooter(false);
            }
        } else {
            // When opened from the user's own list there is no fallback; an empty result just
            // hides the spinner and footer.
            if (!isFromMyQuanerio) {
                // An empty ask list switches to the column list. On a refresh the old items are
                // cleared first, so the column page replaces them.
                if (type == 0) {
                    if (isRefreshing) {
                        listData.clear();
                        moreListData.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    Logger2.debug(className,className+"-setQuaneRioColumnListData-1-type == 0");
                    //返回数据为0，载入本地数据
                    isLocalLoaded = true;
                    presenter.loadColumnAskBars(activity, pageIndex, column != null ? column.getColumnId()+"":"",0,0);
                    showLoadingFooter(true);
                } else if (type == 1){
                    // An empty column page is the end of the data, so the load-more footer is
                    // turned off.
                    showLoadingFooter(false);
                    Logger2.debug(className,className+"-setQuaneRioColumnListData-1-type == 1");
                }
            } else {
                proNewslist.setVisibility(View.GONE);
                showLoadingFooter(false);
            }
        }
        Logger2.debug(className,className+"-setQuaneRioColumnListData-1-"+listData.size());
        // These flags are reset on every branch, so the next refresh, load-more or login event can
        // start.
        if (quanerioListFragment != null) {
            quanerioListFragment.finishRefresh();
        }
        isRefreshing2 = false;
        isPullLoading = false;
        isBottomLoading = false;
        isRefreshing = false;
        // The share button appears only when there are items and the screen was not opened from
        // the ask overlay.
        share_layout.setVisibility((listData.size() >0 && !isFromMyAsk) ? View.VISIBLE : View.GONE);

        //相关位置请求
        if (column != null && (column.relationid > 0 || !StringUtils.isBlank(column.keyword)) && bottom_scroll_floating_view.getVisibility()!=View.VISIBLE) {
            String columnRelationType = column.getColRelType();
            int relationId = column.relationid;

            // Relation type "0" points to a column. With a relationId, ColumnCallback shows the
            // button once the column loads; otherwise the target comes from the keyword JSON.
            if ("0".equals(columnRelationType)) {
                //0: 跳动栏目
                //包含栏目
                if (relationId>0) {
                    ArticleNavigator.loadColumnAndOpen(activity, relationId,false,new ColumnCallback(QuaneRioPlusColumnListFragment.this,relationId));
                } else {
                    String keyword = column.keyword;
                    if (!StringUtils.isBlank(keyword)) {
                        try{
                            // optInt gives 0 and optString gives "" for missing fields. A Bundle
                            // holds one value per key, so the later put wins: "articleType",
                            // "liveMode" and "cid" end up as strings, and "ty" ends up as an int.
                            JSONObject jsonObj = new JSONObject(keyword);
                            int linkID = jsonObj.optInt("linkID");
                            String linkIDStr = jsonObj.optString("linkID");
                            int aid = jsonObj.optInt("aid");
                            String aidStr = jsonObj.optString("aid");
                            int liveModeInt = jsonObj.optInt("liveMode");
                            String liveModeString = jsonObj.optString("liveMode");

                            String icon = jsonObj.optString("icon");
                            String pic = jsonObj.optString("link");
                            String contentUrl = jsonObj.optString("contentUrl");
                            String ti = jsonObj.optString("ti");
                            String articleType = jsonObj.optString("articleType");
                            int articleTypeInt = jsonObj.optInt("articleType");
                            String inviteCode = jsonObj.optString("inviteCode");
                            String topicDetailType = jsonObj.optString("topicDetailType");

                            int cid = jsonObj.optInt("cid");
                            String cidInt = jsonObj.optString("cid");

                            Bundle bundle = new Bundle();
                            bundle.putInt("id", linkID);
                            bundle.putInt("linkID", linkID);
                            bundle.putInt("articleType", articleTypeInt);
                            bundle.putString("articleType", articleType);
                            bundle.putString("ty", articleType);
                            bundle.putInt("ty", articleTypeInt);

                            bundle.putInt("aid", aid);
                            bundle.putInt("liveMode", liveModeInt);
                            bundle.putString("liveMode", liveModeString);
                            bundle.putInt("cid", cid);
                            bundle.putString("cid", cidInt);
                            bundle.putString("pic", icon);
                            bundle.putString("link", pic);
                            bundle.putString("contentUrl", contentUrl);
                            bundle.putString("ti", ti);
                            bundle.putString("inviteCode", inviteCode);
                            bundle.putString("topicDetailType", topicDetailType);

                            // The button image is the keyword's icon. A tap resolves an activity
                            // from the bundle and opens nothing if no intent comes back.
                            showFloatingButton(icon);
                            bottom_scroll_floating_view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (ClickGuard.isFastClick()) {
                                        return;
                                    }
                                    Intent intent = ((BaseActivity)activity).getActivityFromLinkType(bundle);
                                    if (intent != null) {
                                        startActivity(intent);
                                    }
                                }
                            });

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

            } else if ("1".equals(columnRelationType)) {
                //1: 关联文章
                //请求文章接口，显示按钮
                AudioArticlePresenter audioArticlePresenter = new AudioArticlePresenter(context);

                String icon = "";
                // With no relationid, the article id comes from the keyword's "aid". getInt and
                // getString throw when a field is missing, so both "aid" and "icon" must be
                // present for aid to be used. A non-positive aid leaves relationId at 0.
                if (relationId == 0) {
                    try {
                        if (!StringUtils.isEmpty(column.keyword)) {
                            JSONObject jsonObject = new JSONObject(column.keyword);
                            int aid = jsonObject.getInt("aid");
                            icon = jsonObject.getString("icon");

                            if (aid > 0) {
                                relationId = aid;//把aid 当 relationId
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                audioArticlePresenter.loadArticle(relationId,relationCid,new RelationArticleCallback(QuaneRioPlusColumnListFragment.this,icon,relationId));
            }
        }
    }

    @Override
    public void followResult(String result, int status) {
        // Any parse failure, including a non-numeric "aid" string, is caught and shown as a follow
        // or unfollow failure toast.
        try {
            JSONObject mJSONObject = new JSONObject(result);
            boolean isSucess = mJSONObject.getBoolean("success");

            if (isSucess) {
                int aidNew = Integer.valueOf(mJSONObject.getString("aid"));
                int isFollow = status;
                ToastUtils.showToast(status == 1? getResources().getString(R.string.quanerio_follow_success) : getResources().getString(R.string.quanerio_un_follow_success));
                // Only the first item with a matching aid is updated, with the new follow state
                // and the server's interestCount (0 if that field is absent).
                for (int i = 0; i < listData.size(); i++) {
                    if (listData.get(i).getAid() == aidNew) {
                        listData.get(i).setIsFollow(isFollow);
                        listData.get(i).setInterestCount(mJSONObject.optInt("interestCount"));
                        break;
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

            } else {
                ToastUtils.showToast(status == 1? getResources().getString(R.string.quanerio_follow_fail) : getResources().getString(R.string.quanerio_un_follow_fail)+ mJSONObject.getString("msg"));
            }

        } catch (Exception e) {
            ToastUtils.showToast(status == 1? getResources().getString(R.string.quanerio_follow_fail) : getResources().getString(R.string.quanerio_un_follow_fail)+ e.getMessage());
        }
    }

    @Override
    public void requestFollow(int isLogin, int askType, int aid) {
        // The uid, login flag and ask type are sent as strings to the presenter's follow call;
        // followResult receives the answer.
        presenter.followQuaneRio(loadAccount().getUid()+"", isLogin+"", askType+"", aid);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void updateLocalData(BeanHolder.FlagTextIntHolder2 holder) {
        // Applies a follow change made elsewhere: text holds the aid and count holds the new
        // follow state, and only events with the flag set are used.
        if (!holder.flag) {
            return;
        }
        int newFollow;
        for (int i = 0; i < listData.size(); i++) {
            if (listData.get(i).getAid() == Integer.valueOf(holder.text)) {
                listData.get(i).setIsFollow(holder.count);
                // The count moves by one and never drops below zero. Example: unfollowing with 1
                // gives 0, and unfollowing with 0 also gives 0.
                if (holder.count == 1) {//关注
                    newFollow = listData.get(i).getInterestCount()+1;
                } else {
                    newFollow = listData.get(i).getInterestCount()-1 > 0 ? listData.get(i).getInterestCount()-1 : 0;
                }
                listData.get(i).setInterestCount(newFollow);
                break;
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
    @Override
    public void showError(String msg) {
        showErrorState(true);
    }

    @Override
    public void showPageState(boolean hasError, int pageCount, int dataType, int pageIndex) {
        this.hasError = hasError;
        // Each list keeps its own offset: dataType 0 updates firstOffset and dataType 1 updates
        // secondOffset. Other values change only pageIndex and hasError.
        if (dataType == 0) {
            firstOffset = pageCount;
        } else if (dataType == 1) {
            secondOffset = pageCount;
        }
        this.pageIndex = pageIndex;
        showLoadingFooter(hasError);
    }
    @OnClick(R.id.layout_error)
    public void onClick(View view) {
        if (view.getId() == R.id.layout_error) {
            switch (view.getId()) {
                case R.id.layout_error: {
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    // A retry hides the error panel and shows the spinner, then runs a full
                    // refresh from phase one.
                    showErrorState(false);
                    onMyRefresh();
                    break;
                }
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            // Outstanding presenter requests are cancelled when the view is torn down.
            presenter.cancelRequests();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    final void showFloatingButton(String correlationColumnImageUrl) {
        // The position comes from the column as "x#y" percentages of the screen, defaulting to 50
        // and 85. A value that fails the numeric check, or a string without exactly two parts,
        // keeps the default.
        String colRelInitPosition = column != null ? column.getColRelInitPosition() : "";
        float width = 50f;
        float height = 85f;
        if (!StringUtils.isBlank(colRelInitPosition)) {
            String[] doubleParam = colRelInitPosition.split("#");
            if (doubleParam != null && doubleParam.length == 2) {
                if (StringUtils.isNumeric(doubleParam[0])) {
                    width = Integer.valueOf(doubleParam[0]);
                }
                if (StringUtils.isNumeric(doubleParam[1])) {
                    height = Integer.valueOf(doubleParam[1]);
                }
            }
        }
        // Only positive percentages are divided, so 0 or a negative default stays as it is and
        // falls into the edge cases below.
        width = (width > 0) ? width/100f : width;
        height = (height > 0) ? height/100f : height;

        // Example on a 1080 × 1920 screen with "20#60": diaX = 216 and diaY = 1152. The button is
        // centred on diaX, so with a 150 px size leftMargin = 216 - 75 = 141.
        int diaX = (int) (width * application.screenWidth);//left
        int diaY = (int) (height * application.screenHeight);
        int size = DensityUtils.dp2px(context, 50f);

        int [] location = new int[2];
        quanerioListFragment.getLocationOnScreen(location);
        int listY = location[1];
        Resources res = getResources();
        float mBottomHeight = res.getDimension(application.olderVersion ? R.dimen.bottom_columns_height_older :R.dimen.bottom_columns_height_normal);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bottom_scroll_floating_view.getLayoutParams();
        layoutParams.width = size;
        layoutParams.height = size;
        layoutParams.bottomMargin = 0;
        // X at or past the right edge pins the button there, and X at or below 0 pins it to the
        // left. A centred position that goes negative falls back to the raw diaX.
        if (diaX >= application.screenWidth) {
            layoutParams.leftMargin = application.screenWidth-size;
        } else if (diaX <= 0) {
            layoutParams.leftMargin = 0;
        } else {
            layoutParams.leftMargin = diaX - size/2;
        }
        if(layoutParams.leftMargin  <0){
            layoutParams.leftMargin = diaX;
        }
        // Y at exactly 100% sits 2dp above the bottom bar, and past 100% it also subtracts the
        // status bar. Other values are converted to list coordinates by removing listY and the
        // bottom bar height, and the status bar is added back outside HomeActivityNew.
        if (diaY == application.screenHeight) {
            layoutParams.topMargin = (int) (application.screenHeight-size-listY-mBottomHeight-DensityUtils.dp2px(context,2f));
        } else if (diaY >= application.screenHeight) {
            layoutParams.topMargin = (int) (application.screenHeight-size-listY-mBottomHeight-application.staBarHeight);
        } else if (diaY <= 0) {
            layoutParams.topMargin = 0;
        } else {
            layoutParams.topMargin = (int) (diaY - size/2-listY-mBottomHeight+(activity instanceof HomeActivityNew ? 0 : application.staBarHeight));
        }
        if(layoutParams.topMargin  <0){
            layoutParams.topMargin = diaY;
        }

        ViewGroup.LayoutParams lp = bottom_scroll_floating_view.getLayoutParams();
        // NO_GRAVITY makes FrameLayout place the button by the margins alone.
        if (lp instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) lp).gravity= android.view.Gravity.NO_GRAVITY;
            bottom_scroll_floating_view.setLayoutParams(lp);
        }
        bottom_scroll_floating_view.setVisibility(View.VISIBLE);
        bottom_scroll_floating_view.setAdsorb(false);
        Glide.with(context).load(correlationColumnImageUrl)
                .placeholder(R.drawable.holder_11)
                .centerCrop()
                .into(correlationColumnBtn);
        if (application.isOneKeyGray) {
            ImageFilters.applyGrayscale(correlationColumnBtn);
        }
        // Binds the floating button to the parent fragment with no side-change listener.
        bottom_scroll_floating_view.bindParentFragment(getParentFragment(), null);

    }

    private void showRestrictError(boolean isShow) {
        if (isShow) {
            // hint2 is used when the user is logged in but fails the group check, and the general
            // hint otherwise.
            restrict_error_tv.setText(getResources().getString(!firstLoad && UserSession.loggedIn ? R.string.column_restrict_hint2 : R.string.column_restrict_hint));
            // The click listener is attached only when the panel changes from hidden to shown.
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap does nothing for a logged-in user who fails the group check.
                        // Otherwise it hides the panel when data is already shown, hides it and
                        // loads when an account exists, or starts one-key login with the isdetail
                        // flag.
                        if (firstLoad || !UserSession.loggedIn) {
                            Bundle bundle = new Bundle();
                            if (UserSession.loggedIn && listData != null && listData.size() > 0) {
                                showRestrictError(false);
                            } else if (UserSession.loggedIn && loadAccount() != null) {
                                showRestrictError(false);
                                requestList();
                            } else {
                                bundle.putBoolean("isdetail", true);
                                OneKeyLoginHelper onKeyLoginHelper = new OneKeyLoginHelper(activity,context,bundle);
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

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide and show transactions do not call onResume, so the resume logic runs here when the
        // fragment becomes visible again.
        if (!hidden) {
            //当前可见
            onFragmentResume();
        }
    }
}
