/*
 * Shows a column's books as a grid of cover images with titles, loaded through a NewsListPresenter
 * that reports back through the ColumnView callbacks. initRecyclerView takes the column count from
 * the column's keyword JSON and builds the adapter and presenter. It then either starts loading or
 * shows the access-restriction panel; getNewData replaces the rows, and getNextData appends rows
 * using the paging cursor kept by setHasMoretData. When built with a toolbar, vertical swipes
 * slide the toolbar and tab bar away or back and record the state in the application's isZoom
 * flag, which the pause and resume hooks use to shift the list by the toolbar height. Taps open an
 * article screen chosen by the item's articleType.
 */
package com.galvovex.qujing.bookcase.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.base.ReaderFragment;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.ExchangeColumnBean;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.home.model.NewsListRequest;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.presenter.BasePresenter;
import com.galvovex.qujing.widget.FooterView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import analytics.AnalyticsTracker;
import analytics.ArticleNavigator;
import analytics.JsonUtils;

import app.crypto.NewsListPresenter;
import app.gray.DeviceCheck;
import app.gray.ImageFilters;
import app.gray.Logger2;

import account3.UserSession;

import app.util3.ClickGuard;

import app.util4.ToastUtils;

import login.OneKeyLoginHelper;

import app.view.contract.ColumnView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

@SuppressLint("NewApi")
public class HomeServiceBookCaseFragment extends ReaderFragment implements ColumnView, XRecyclerView.LoadingListener {
    /**
     * Set to true when getNewData receives a non-empty batch; nothing in this class resets it.
     */
    private boolean dataLoaded; // a first page of books has arrived

    @BindView(R.id.article_content_progressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    @BindView(R.id.errorIv)
    ImageView errorIv;
    @BindView(R.id.layoutError)
    LinearLayout layoutError;
    @BindView(R.id.news_list_fragment)
    XRecyclerView newsListFragment;

    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.column_name_item_icon_tv_num)
    TextView restrict_error_tv;
    /**
     * Read from the arguments in initArguments and stays null if that entry is missing or has the
     * wrong type; its keyword, access fields and columnID drive the grid width, the access checks
     * and navigation.
     */
    private NewColumn column;
    /**
     * Created in initRecyclerView; the paging, refresh and cancel calls cast it to
     * NewsListPresenter.
     */
    private BasePresenter presenter;

    private MyRecylerViewAdapter adapter;
    /**
     * Backing list for the adapter: getNewData replaces its contents and getNextData extends them.
     * Each map is one book, keyed by fields such as title, bookRackPic, pic1, articleType and
     * fileID.
     */
    private ArrayList<HashMap<String, String>> items;
    private int attId = 0;
    /**
     * Paging cursor stored by setHasMoretData and sent back unchanged by loadNextPage; onRefresh
     * resets only pageOffset.
     */
    private int lastDocId = 0;
    private int nextPageIndex = -1;
    private int nextOffset = 0;
    private int pageOffset = 0;
    private String parentColumnName;

    private boolean isNetLoadStarted;
    private boolean hasMoreData;

    /**
     * Number of grid columns, either 3 or 4. initRecyclerView sets it from showCols before it
     * creates the GridLayoutManager, and onCreateViewHolder reads it to choose the cell layout.
     */
    private int spanCount = 3;

    private Drawable placeholderDrawable;

    /**
     * Comes from the isHomeScroll argument; together with the scroll fence setting, it decides
     * whether the list reserves top padding for the bars and shifts when the toolbar hides.
     */
    public boolean isHomeScroll;
    Toolbar toolbar;
    LinearLayout secondLayout;
    LinearLayout tabLayout;

    View appBarView;

    View statusBarView;

    View footerView;

    /**
     * Leaves toolbar null, so the swipe animation and the header scroll shift are all skipped.
     */
    public HomeServiceBookCaseFragment() {
        items = new ArrayList<>();
    }

    /**
     * The host's bars, the toolbar mode and the footer are kept only when toolbar is non-null;
     * with a null toolbar the other arguments are ignored, and the fragment behaves like one built
     * with the no-argument constructor.
     */
    public HomeServiceBookCaseFragment(Toolbar toolbar, LinearLayout tabLayout, View appBarView, LinearLayout secondLayout, View statusBarView, int toolbarMode, View footerView) {
        if (toolbar != null) {
            this.toolbar = toolbar;
            this.secondLayout = secondLayout;
            this.tabLayout = tabLayout;
            this.appBarView = appBarView;
            this.statusBarView = statusBarView;
            this.toolbarMode = toolbarMode;
            this.footerView = footerView;
        }
        items = new ArrayList<>();
    }


    /**
     * Slides the toolbar and tab bar by 46dp according to the sign of touchY minus previousTouchY.
     * Example: previousTouchY 500 and touchY 470 give d = -30; if isZoom was false, the toolbar
     * animates to -46dp, the tab bar also goes to -46dp, and isZoom becomes true.
     */
    private void animateToolbarOnScroll(int dx, int touchY, int previousTouchY) {
        if (toolbar != null) {
            StringBuilder s = new StringBuilder();
            s.append(touchY + "<==========>");
            s.append(previousTouchY);

            // Running animators are cancelled first so a new swipe starts from the current
            // translation rather than fighting the old animation; the toolbar's only when a new
            // one replaces it below.
            ObjectAnimator lastToolbarAnimator = toolbarAnimator;
            if (null != bottomAnimator && bottomAnimator.isRunning()) {
                bottomAnimator.cancel();
            }
            if (valueAnimator != null && valueAnimator.isRunning()) {
                valueAnimator.cancel();
            }
            toolbarAnimator = null;
            // A negative d means the finger moved up (content scrolls up), so the toolbar hides;
            // otherwise it returns to 0. The comparison is current touch Y minus previous touch Y.
            int d = touchY - previousTouchY;
            if (d < 0) {
                // The toolbar is hidden only when it is not already hidden (isZoom false); a
                // repeated upward swipe builds no toolbar animator.
                if (!application.getInstace().isZoom) {
                    toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), -DensityUtils.dip2px(context, 46f));
                    appBarView.getLayoutParams();
                    toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // The footer and the light status bar flag are applied only after the
                            // slide finishes, and the flag only where DeviceCheck.isAtLeastM
                            // allows it.
                            footerView.setVisibility(View.VISIBLE);
                            if (DeviceCheck.isAtLeastM()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                            }

                        }
                    });

                }

            } else {
                appBarView.getLayoutParams();
                // The toolbar is brought back only when it was hidden; a downward swipe while it
                // is already shown builds no toolbar animator.
                if (application.getInstace().isZoom) {
                    toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), 0);
                    toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // Once the toolbar is back in place, the footer is hidden and the
                            // status bar flags are reset to layout-stable where
                            // DeviceCheck.isSupported allows it.
                            footerView.setVisibility(View.GONE);
                            if (DeviceCheck.isSupported()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                            }
                        }
                    });

                }
            }
            // toolbarAnimator is null when neither branch built a new one, so nothing is started
            // on a call that does not change the toolbar state and a running slide goes on.
            if (toolbarAnimator != null) {
                if (null != lastToolbarAnimator && lastToolbarAnimator.isRunning()) {
                    lastToolbarAnimator.cancel();
                }
                toolbarAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                toolbarAnimator.start();
                toolbarAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            } else {
                toolbarAnimator = lastToolbarAnimator;
            }


            // Unlike the toolbar, the tab bar animates on every call. isZoom is only updated here,
            // after the toolbar branches above have read the previous state.
            if (d < 0) {
                application.getInstace().isZoom = true;
                bottomAnimator = ObjectAnimator.ofFloat(tabLayout, "translationY", tabLayout.getTranslationY(), -DensityUtils.dip2px(context, 46f));
            } else {
                bottomAnimator = ObjectAnimator.ofFloat(tabLayout, "translationY", tabLayout.getTranslationY(), 0);
                application.getInstace().isZoom = false;
            }
            if (bottomAnimator != null) {
                bottomAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                bottomAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
                bottomAnimator.start();
            }
        }
    }

    private boolean isUserVisible = true;
    int toolbarMode;

    ObjectAnimator toolbarAnimator = null;
    ObjectAnimator bottomAnimator = null;


    /**
     * Requests the next page with the cursor last stored by setHasMoretData; if nothing has been
     * stored yet, it sends lastDocId 0, nextPageIndex -1, nextOffset 0 and pageOffset 0.
     */
    private void loadNextPage() {
        Logger2.warn(className, className + "-getNextData-thisLastdocID:" + lastDocId);
        ((NewsListPresenter) presenter).loadMore(true, lastDocId, nextPageIndex, nextOffset, pageOffset);
    }

    /**
     * Callback the adapter uses for cell taps; position is the adapter index captured when the
     * cell was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    private void initAdapter() {
        adapter = new MyRecylerViewAdapter();
        newsListFragment.setAdapter(adapter);
        //设置动画
        newsListFragment.setItemAnimator(new DefaultItemAnimator());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes items directly, and post is the same map the list holds, so the
                // columnFullColumn key written below stays on that item.
                HashMap post = items.get(position);
                String type = JsonUtils.getStringValue(post, "articleType");
                // An item without articleType does nothing on tap and sends no tracking event.
                if (type != null) {
                    String column = "";
                    if (!StringUtils.isEmpty(HomeServiceBookCaseFragment.this.column.columnName)) {
                        column = HomeServiceBookCaseFragment.this.column.columnName;
                    }
                    post.put("columnFullColumn", column);
                    // Dispatch on articleType: 0 and 7 open news detail with stats, 1 images, 2
                    // news or video, 3 a special, 4 and 8 news detail by type, 6 live detail, and
                    // 16 political detail. Any other value opens nothing but is still tracked
                    // below.
                    if (type.equalsIgnoreCase("0")) {
                        ArticleNavigator.openNewsDetailWithStats(context, post, HomeServiceBookCaseFragment.this.column.columnID);
                    } else if (type.equalsIgnoreCase("2")) {
                        ArticleNavigator.openNewsOrVideo(context, post, null);
                    } else if (type.equalsIgnoreCase("1")) {
                        ArticleNavigator.openImageFromMap(context, post, HomeServiceBookCaseFragment.this.column.columnID);
                    } else if (type.equalsIgnoreCase("3")) {
                        ArticleNavigator.openSpecialFromMap(context, post);
                    } else if (type.equalsIgnoreCase("4")) {
                        ArticleNavigator.openNewsDetailFromMap(context, post, type, null);
                    } else if (type.equalsIgnoreCase("6")) {
                        ArticleNavigator.openLivingDetail(context, post, ExchangeColumnBean.exchangeNewColumn(HomeServiceBookCaseFragment.this.column));
                    } else if (type.equals("7")) {
                        ArticleNavigator.openNewsDetailWithStats(context, post, HomeServiceBookCaseFragment.this.column.columnID);
                    } else if (type.equals("8")) {
                        ArticleNavigator.openNewsDetailFromMap(context, post, type, ExchangeColumnBean.exchangeNewColumn(HomeServiceBookCaseFragment.this.column));
                    } else if (type.equals("16")) {
                        String sharePic = JsonUtils.getStringValue(post, "sharePic");
                        String fileID = JsonUtils.getStringValue(post, "fileID");
                        String isClose = JsonUtils.getStringValue(post, "discussClosed");
                        String title = JsonUtils.getStringValue(post, "title");
                        String abstract_str = JsonUtils.getStringValue(post, "content");
                        // fileID must parse as a decimal integer here, otherwise Integer.valueOf
                        // throws NumberFormatException; an empty discussClosed counts as 0.
                        int docID = Integer.valueOf(fileID);
                        int isForbid = StringUtils.isEmpty(isClose) ? 0 : Integer.valueOf(isClose);
                        ArticleNavigator.openPoliticalDetail(context, sharePic, docID, isForbid, title, abstract_str, HomeServiceBookCaseFragment.this.column.columnID, false);
                    }
                    AnalyticsTracker.getInstance().trackNoopEvent(column, JsonUtils.getStringValue(post, "fileID"));
                }
            }
        });
    }

    /**
     * Relies on column having been set by initArguments. It configures the XRecyclerView, derives
     * spanCount, builds the adapter and presenter, chooses between loading and the restriction
     * panel, and then sets the padding and the swipe listener.
     */
    private void initRecyclerView() {
        newsListFragment.setRefreshProgressStyle(22);
        newsListFragment.setLoadingMoreProgressStyle(22);
        newsListFragment.setNestedScrollingEnabled(true);
        newsListFragment.setLoadingListener(this);
        FooterView footerView = new FooterView(context);
        newsListFragment.setRefreshTheme(dialogColor, application.isDarkMode);
        footerView.applyTheme(dialogColor, application.isDarkMode);
        newsListFragment.setFootView(footerView);
        // column.keyword is parsed as JSON, and only a showCols key changes spanCount; a keyword
        // that is not JSON is caught and leaves the default of 3.
        if (column != null) {
            int padding = 0;
            if (!StringUtils.isEmpty(column.keyword)) {
                try {
                    JSONObject columnSetting = new JSONObject(column.keyword);
                    if (columnSetting.has("showCols")) {
                        padding = columnSetting.optInt("showCols");
                        //默认每行3个数据,最多显示4个数据
                        if (padding >= 3) {
                            if (padding > 4) {
                                spanCount = 4;
                            } else {
                                spanCount = padding;
                            }
                        } else {
                            spanCount = 3;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


        // spanCount must be final by this point, because both the grid and onCreateViewHolder read
        // it.
        newsListFragment.setLayoutManager(new GridLayoutManager(context, spanCount));
        initAdapter();

        NewsListRequest request = new NewsListRequest();
        request.context = context;
        request.listener = this;
        request.column = Column.NewColumn2ColumnBean(column);
        presenter = new NewsListPresenter(request);
        // firstLoad holds the result of the column access check; with a null column it keeps its
        // existing value.
        if (column != null) firstLoad = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
        if (firstLoad) {
            // Loading starts here only if the parent fragment is visible; otherwise it starts from
            // onFragmentResume.
            if (isFragmentVisible(getParentFragment())) presenter.start();
        } else {
            setRestrictErrorVisible(true);
        }
        // The top padding leaves room for the overlaying bars. With the header shown it is 40dp
        // plus homeToolbarTopHeight plus the status bar height; with home scroll but no header it
        // is 46dp plus the status bar height; without home scroll, all four sides are 6dp.
        int padding = DensityUtils.dip2px(context, 6.0f);
        if (isHomeScroll && (application.configBean.FenceSetting.isScroll)) {
            if (toolbar != null && toolbarMode == 0) {
                if (application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                    newsListFragment.setPadding(padding, DensityUtils.dip2px(context, 40f) + ReaderApplication.getInstace().homeToolbarTopHeight + application.staBarHeight, padding, padding);
                    // The listener only watches moves; it returns false, so the list still scrolls
                    // normally.
                    newsListFragment.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            float currentTouchY = motionEvent.getY();
                            float currentToolbarTransY = toolbar.getTranslationY();
                            switch (motionEvent.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    downY = (int) motionEvent.getY();
                                    downX = (int) motionEvent.getX();
                                    lastTouchY = downY;
                                    previousY = downY;
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    moveY = (int) motionEvent.getY();
                                    moveX = (int) motionEvent.getX();

                                    float direction = (lastTouchY - currentTouchY);
                                    StringBuilder s = new StringBuilder();
                                    s.append(previousY + "Action_up" + moveY + "<==========>" + (moveY - previousY));
                                    //落点判断，不响应横向滑动
                                    if (Math.abs(moveX - previousX) < 20) {
                                        //差异过小不响应
                                        if (Math.abs(moveY - previousY) > 20) {
                                            // Example: previousY 300 and a move to 330 with almost
                                            // no horizontal change give 30 > 20, so the bars are
                                            // shown again. Because previousY is updated on every
                                            // move, steps of 20px or less between events never
                                            // trigger.
                                            animateToolbarOnScroll(0, moveY, previousY);
                                        }
                                    }
                                    lastTouchY = currentTouchY;
                                    previousY = moveY;
                                    previousX = moveX;
                                    break;
                            }
                            return false;
                        }
                    });
                } else {
                    newsListFragment.setPadding(padding, DensityUtils.dip2px(context, 46f) + application.staBarHeight, padding, padding);
                }
            } else {
                newsListFragment.setPadding(padding, DensityUtils.dip2px(context, 46f) + application.staBarHeight, padding, padding);
            }
        } else {
            newsListFragment.setPadding(padding, padding, padding, padding);
        }
        // This listener is installed whenever a mode-0 toolbar shows its header, regardless of
        // isHomeScroll. A view keeps a single touch listener, so this one replaces the listener
        // set above.
        if (toolbar != null && toolbarMode == 0) {
            if (application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                newsListFragment.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        float currentTouchY = motionEvent.getY();
                        float currentToolbarTransY = toolbar.getTranslationY();
                        switch (motionEvent.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                downY = (int) motionEvent.getY();
                                downX = (int) motionEvent.getX();
                                lastTouchY = downY;
                                previousY = downY;
                                break;
                            case MotionEvent.ACTION_MOVE:
                                moveY = (int) motionEvent.getY();
                                moveX = (int) motionEvent.getX();

                                float direction = (lastTouchY - currentTouchY);
                                StringBuilder s = new StringBuilder();
                                s.append(previousY + "Action_up" + moveY + "<==========>" + (moveY - previousY));
                                //落点判断，不响应横向滑动
                                if (Math.abs(moveX - previousX) < 20) {
                                    //差异过小不响应
                                    if (Math.abs(moveY - previousY) > 20) {
                                        animateToolbarOnScroll(0, moveY, previousY);
                                    }
                                }
                                lastTouchY = currentTouchY;
                                previousY = moveY;
                                previousX = moveX;
                                break;
                        }
                        return false;
                    }
                });
            }
        }
    }


    /**
     * Touch positions shared by the swipe listeners; previousX and previousY hold the last move,
     * so the thresholds compare consecutive events rather than the start of the gesture.
     */
    int downY, downX;
    int previousX, previousY;


    private int moveY, moveX;
    ValueAnimator valueAnimator;

    /**
     * Shows or hides the access-restriction panel. The hint is column_restrict_hint when access is
     * granted or the user is logged out, and column_restrict_hint2 for a logged-in user without
     * access.
     */
    private void setRestrictErrorVisible(boolean isError) {
        if (isError) {
            int resid = R.string.column_restrict_hint2;
            if (firstLoad || !UserSession.loggedIn) resid = R.string.column_restrict_hint;
            restrict_error_tv.setText(getResources().getString(resid));
            // The click listener is attached only when the panel goes from hidden to visible, so
            // repeated calls while it is visible leave the existing listener in place.
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap acts only when access is granted or the user is logged out. With
                        // rows already loaded it just hides the panel; with a logged-in account it
                        // hides the panel and starts loading; otherwise it opens one-key login
                        // with isdetail set.
                        if (firstLoad || !UserSession.loggedIn) {
                            if (UserSession.loggedIn && items != null && items.size() > 0) {
                                setRestrictErrorVisible(false);
                            } else if (UserSession.loggedIn && loadAccount() != null) {
                                setRestrictErrorVisible(false);
                                presenter.start();
                            } else {
                                //去登录
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isdetail", true);
                                new OneKeyLoginHelper(activity, context, bundle);
                            }
                        }
                    }
                });
            }
        } else {
            if (layout_column_restrict_error.getVisibility() != View.GONE) layout_column_restrict_error.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initArguments(Bundle data) {
        // Missing keys fall back to false, 0 and an empty name, and the name is trimmed; a
        // NewColumn entry of the wrong type is caught and leaves column null.
        isHomeScroll = data.getBoolean("isHomeScroll", false);

        attId = data.containsKey("thisAttID") ? data.getInt("thisAttID") : 0;
        parentColumnName = data.containsKey("theParentColumnName") ? data.getString("theParentColumnName") : "";
        if (parentColumnName != null) parentColumnName = parentColumnName.trim();
        try {
            column = (NewColumn) data.getSerializable("NewColumn");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_service_bookcase_fragment;
    }

    @Override
    protected void initView() {
        initRecyclerView();
    }

    @Override
    protected void loadData() {
    }

    private float startTouchY = 0, lastTouchY = 0;

    @Override
    protected void onFragmentPause() {
        if (toolbar != null && toolbarMode == 0) {
            if (application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                if (isUserVisible && application.getInstace().isZoom && !hasScrolledByHeader) {
                    newsListFragment.scrollBy(0, DensityUtils.dip2px(context, 46f));
                    hasScrolledByHeader = true;
                }
            }
        }
    }

    /**
     * True while the list carries the 46dp shift; the pause and resume hooks use it to apply and
     * undo the shift in pairs.
     */
    boolean hasScrolledByHeader = false;

    @Override
    protected void onFragmentResume() {
        if (isHomeScroll && application.configBean.FenceSetting.isScroll) {
            if (toolbar != null && toolbarMode == 0) {
                if (application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                    if (isUserVisible && application.getInstace().isZoom && !hasScrolledByHeader) {
                        newsListFragment.scrollBy(0, DensityUtils.dip2px(context, 46f));
                        hasScrolledByHeader = true;
                    } else if (isUserVisible && !application.getInstace().isZoom && hasScrolledByHeader) {
                        //向下滑动
                        newsListFragment.scrollBy(0, -DensityUtils.dip2px(context, 46f));
                        Logger2.warn(className, isUserVisible + "-onUserInvisible之行到此-" + application.getInstace().isZoom);
                        hasScrolledByHeader = false;
                    }
                }
            }
        }
        // accessType 0 means an open column, which loads whenever the parent is visible. For other
        // columns, access is rechecked on every resume, so after login the panel hides and an
        // empty list starts loading.
        int accessType = column == null ? 0 : column.accessType;
        if (accessType != 0) {
            firstLoad = ((BaseActivity) activity).checkColumnContainUserGroupID(accessType, column.allowUserGroupID);
            if (firstLoad) {
                if (UserSession.loggedIn) {
                    setRestrictErrorVisible(false);
                    if ((items == null || items.size() <= 0) && isFragmentVisible(getParentFragment()))
                        presenter.start();//登录后自动加载数据
                } else {
                    setRestrictErrorVisible(true);
                }
            } else {
                setRestrictErrorVisible(true);
            }
        } else {
            if (isFragmentVisible(getParentFragment())) presenter.start();
        }
    }

    public void showErrorLayout(boolean isShowError) {
        // Returns at once when the fragment is detached or being removed. true hides the spinner
        // and the list and shows the error image, grayscaled when themeGray is 1. false is the
        // retry state, showing the spinner and the list.
        if (isDetached() || isRemoving()) return;
        if (isShowError) {
            hideLoading();
            layoutError.setVisibility(View.VISIBLE);
            if(themeData.themeGray==1){
                ImageFilters.applyGrayscale(errorIv);
            }
            newsListFragment.setVisibility(View.GONE);
        } else {
            showLoading();
            layoutError.setVisibility(View.GONE);
            newsListFragment.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setSubColumn(NewColumn headerColumn, ArrayList<NewColumn> leftMenuColumns) {

    }

    @Override
    public void getCurrentColumn(NewColumn newColumn) {
        //不需要实现
    }

    @Override
    public void getNewData(int fromType, ArrayList<HashMap<String, String>> docLists, boolean fromCache, boolean isSave, boolean isLoadNext) {
        if (!isAliveAndAttached()) return;
        if (docLists.size() > 0) {
            dataLoaded = true;
            items.clear();
            items.addAll(docLists);
            if (layoutError != null) layoutError.setVisibility(View.GONE);
            if (newsListFragment != null) newsListFragment.setVisibility(View.VISIBLE);
            if (adapter != null) adapter.notifyDataSetChanged();
        } else {
            showError("");
        }
        prefs.put("key_news_column_update_time_" + column.columnID, "" + System.currentTimeMillis());
        if (newsListFragment != null) {
            newsListFragment.refreshComplete();
        }
    }

    @Override
    public void getNextData(int fromType, ArrayList<HashMap<String, String>> docLists) {
        if (isDetached() || !isAdded() || isRemoving() || context == null) return;
        if (docLists.size() > 0) {
            Logger2.warn(className, className + "-getNextData-" + docLists.size());
            items.addAll(docLists);
            if (adapter != null) adapter.notifyDataSetChanged();
        }
        if (newsListFragment != null) {
            newsListFragment.loadMoreComplete();
        }
        if (newsListFragment != null) {
            if (!isDetached() && isAdded() && !isRemoving())
                newsListFragment.setNoMore(docLists.size() <= 0);
        }
    }

    @Override
    public void showError(String msg) {
        showErrorLayout(true);
    }

    @Override
    public void showCloseApp() {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showCloseAppDialog();
        }
    }

    @Override
    public void showTenantExpireDialog(String tipText) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showTenantExpireDialog(tipText);
        }
    }

    @Override
    public void showLoading() {
        if (contentInitProgressbar != null) {
            contentInitProgressbar.setIndicatorColor(dialogColor);
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (contentInitProgressbar != null) {
            contentInitProgressbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void setHasMoretData(boolean hasMoretData, int thisLastDocID, int nextPageIndex, int nextOffset, int pageOffset) {
        hasMoreData = hasMoretData;
        Logger2.warn(className, className + "-setHasMoretData-" + hasMoreData + "," + thisLastDocID);
        lastDocId = thisLastDocID;
        this.nextPageIndex = nextPageIndex;
        this.nextOffset = nextOffset;
        this.pageOffset = pageOffset;
    }

    @Override
    public void startLoadNetData(boolean isNetLoadStarted, boolean isHasMoreData) {
        this.isNetLoadStarted = isNetLoadStarted;
        hasMoreData = isHasMoreData;
    }

    @OnClick({R.id.layoutError})
    public void onClick(View v) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        int i = v.getId();
        if (i == R.id.layoutError) {
            this.showErrorLayout(false);
            this.newsListFragment.refresh();
            return;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null && (presenter instanceof NewsListPresenter))
            ((NewsListPresenter) presenter).cancelRequest();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) onFragmentResume();
    }

    @Override
    public void onLoadMore() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            loadNextPage();
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            newsListFragment.loadMoreComplete();
        }
    }


    @Override
    public void onRefresh() {
        // pageOffset is reset before the network check, so even an offline refresh sets the offset
        // back to 0 for the next load.
        pageOffset = 0;
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger2.warn(className, className + "-onMyRefresh-");
            if (presenter != null) ((NewsListPresenter) presenter).loadLatest(false);
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            newsListFragment.refreshComplete();
        }
    }

    /**
     * Adapter over the fragment's items list; it reads spanCount, context, the theme data and the
     * application from the enclosing fragment.
     */
    public class MyRecylerViewAdapter extends RecyclerView.Adapter<MyRecylerViewAdapter.MyViewHolder> {
        private OnItemClickListener itemClickListener = null;

        class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.home_service_griditem_image)
            ImageView homeServiceGriditemImage;
            @BindView(R.id.home_service_griditem_title)
            TextView homeServiceGriditemTitle;
            @BindView(R.id.item_parent_layout)
            LinearLayout item_parent_layout;

            public MyViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;

            // spanCount 3 uses the three-column cell layout; any other value (4 after
            // initRecyclerView) uses the four-column cell.
            if (spanCount == 3) {
                view = LayoutInflater.from(context).inflate(R.layout.home_service_bookcase_grid_item, parent, false);
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.home_service_bookcase_grid4_item, parent, false);
            }

            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            if (application.isDarkMode) {
                // The cast expects the cell's background to be a GradientDrawable; in dark mode
                // its fill and its 0.5dp border are recolored.
                GradientDrawable drawable = (GradientDrawable) holder.item_parent_layout.getBackground();
                drawable.setColor(getResources().getColor(R.color.card_bg_color_dark));
                drawable.setStroke(DensityUtils.dip2px(context, 0.5f), Color.parseColor("#efefef"));
            }
            HashMap post = items.get(position);
            if (post != null) {
                // The cover is bookRackPic when that is not blank, otherwise pic1.
                String coverPic = (String) post.get("bookRackPic");
                String showCoverPic = "";
                if (!StringUtils.isBlank(coverPic)) {
                    showCoverPic = coverPic;
                } else {
                    showCoverPic = (String) post.get("pic1");
                }
                String title = (String) post.get("title");
                placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_color_bg);
                // An image is fetched only when a cover URL exists and themeData.isWiFi is true;
                // otherwise the placeholder is shown directly.
                if(!(StringUtils.isEmpty(showCoverPic) || !themeData.isWiFi)){
                    Glide.with(context)
                            .load(showCoverPic)
                            .placeholder(placeholderDrawable)
                            .into(holder.homeServiceGriditemImage);
                    if(themeData.themeGray==1){
                        ImageFilters.applyGrayscale(holder.homeServiceGriditemImage);
                    }
                }else {
                    holder.homeServiceGriditemImage.setImageDrawable(placeholderDrawable);
                }
                holder.homeServiceGriditemTitle.setText(StringUtils.formatText(title, context));
            }
            // The listener captures the position at bind time and passes it to onItemClick, which
            // indexes items with it.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, position);
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return items == null ? 0 : items.size();
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.itemClickListener = listener;
        }
    }
}
