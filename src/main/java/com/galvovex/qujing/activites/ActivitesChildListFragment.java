/*
 * Shows one paged list of activities in an XRecyclerView and drives a floating ad beside it.
 * initView sets up the list and adapter, creates an ActivitesPresenter and asks it for the first
 * page. The presenter answers through getNewData and getNextData. Pull-to-refresh, load-more and a
 * tap on the error layout call back into the presenter. When isFloatAdv is set, initView also
 * fetches the column's window ads, picks one entry for the floating button and measures its image.
 * A scroll listener then slides that ad aside while the list moves and back once it settles.
 */
package com.galvovex.qujing.activites;

import app.activity.presenter.ActivitesPresenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.activities.view.ActivitesView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.activites.adapter.ActivitesListAdapter;
import com.galvovex.qujing.activites.bean.ActivitesDetailsBean;
import com.galvovex.qujing.activites.bean.ActivitesGroupBean;
import com.galvovex.qujing.activites.bean.ActivitesListBean;
import com.galvovex.qujing.activites.bean.ActivitesSataBean;
import com.galvovex.qujing.adv.bean.ColumenAdvBean;
import com.galvovex.qujing.adv.bean.FloatingAdvBean;
import com.galvovex.qujing.base.ReaderFragment;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.widget.FooterView;
import com.galvovex.qujing.widget.ScrollFloatinigButton;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.util4.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import analytics.ArticleNavigator;

import app.gray.Logger2;

import app.ui.fragment.LoadCallback;

import app.callback.ResultCallback;

import app.usergroup.ColumnAdvLoader;

public class ActivitesChildListFragment extends ReaderFragment implements XRecyclerView.LoadingListener, ActivitesView {
  /**
   * Column id from the "cid" argument; it keys the window-ad request as a string.
   */
  private int cid;
  
  /**
   * Read from "thisAttID" and handed to the presenter that loads the list.
   */
  private int attId;
  
  @BindView(2131297882)
  LinearLayout layoutError;
  
  @BindView(2131296544)
  AVLoadingIndicatorView loadingView;
  
  private ActivitesPresenter presenter;
  
  private ActivitesListAdapter adapter;
  
  @BindView(2131300234)
  TextView view_error_tv;
  
  private boolean isLoading;
  
  /**
   * File id of the last item in the newest page. Together with listSize it is passed to
   * loadNextPage to ask for the page that follows.
   */
  private int lastFileId;
  
  private int listSize;
  
  @BindView(R.id.recyclerView)
  XRecyclerView recyclerView;
  
  @BindView(2131300233)
  ImageView errorIv;
  
  /**
   * The same list object is given to ActivitesListAdapter, and item clicks index into it.
   * getNewData replaces its contents in place and getNextData appends to it.
   */
  private ArrayList<ActivitesListBean> dataList = new ArrayList<>();
  
  boolean isFloatAdv = false;
  
  Toolbar toolbar;
  
  /**
   * Set on every scroll state change: true only while the list cannot scroll further up, that is,
   * while it rests at its top.
   */
  boolean toolbarVisible = true;
  
  LinearLayout headerLayout;
  
  View headerView;
  
  View headerExtraView;
  
  LinearLayout rootLayout;
  
  /**
   * The touch listener and the check in onFragmentResume act only when this is 0.
   */
  int headerMode = 0;
  
  /**
   * While true, the scroll listener neither slides the ad out nor schedules a slide back. initView
   * sets it from the chosen ad's displayLocation and copies it to floatButton.
   */
  private boolean adsorbAtTop = false;
  
  /**
   * Pixel width reported by loadResizedImage. It stays 0 until that callback runs, so until then
   * the slide offset is the margin dimension alone.
   */
  int floatAdWidth = 0;
  
  /**
   * Whether the scroll listener last left the ad in its on-screen position. Every non-idle scroll
   * state sets it to false.
   */
  boolean floatShown = true;
  
  ObjectAnimator showAnimator = null;
  
  ObjectAnimator hideAnimator = null;
  
  ImageView floatAdvView;
  
  ScrollFloatinigButton floatButton;
  
  /**
   * Set when a slide is scheduled. The delayed slide-in runs only if this is still true when its
   * 100 ms timer fires.
   */
  boolean floatPending = false;
  
  private String columnName;
  
  View footerView;
  
  boolean isPetsOneFloatAdv = false;
  
  /**
   * Window-ad entry chosen in initView. While it is null and isFloatAdv is set, the scroll
   * listener leaves the ad alone.
   */
  ColumenAdvBean.ListBean floatAdBean;
  
  private float lastTouchY = 0.0F;
  
  private float prevTouchY = 0.0F;
  
  int touchDownY;
  
  int touchDownX;
  
  int touchMoveY;
  
  int touchMoveX;
  
  /**
   * Reference point for the touch listener. Each move overwrites it with the latest position, so
   * differences are measured per move event, not from touch down.
   */
  int downTouchY = 0;
  
  int downTouchX = 0;
  
  /**
   * All views except floatAdvView are stored only when toolbar is non-null; floatAdvView is stored
   * in every case. The code that uses toolbar checks it for null before doing so.
   */
  public ActivitesChildListFragment(Toolbar toolbar, LinearLayout rootLayout, View headerView, LinearLayout headerLayout, View headerExtraView, int headerMode, View footerView, ImageView floatAdvView, boolean adsorbAtTop, ScrollFloatinigButton floatButton) {
    if (toolbar != null) {
      this.headerLayout = headerLayout;
      this.rootLayout = rootLayout;
      this.headerView = headerView;
      this.toolbar = toolbar;
      this.headerExtraView = headerExtraView;
      this.headerMode = headerMode;
      this.footerView = footerView;
      this.adsorbAtTop = adsorbAtTop;
      this.floatButton = floatButton;
    } 
    this.floatAdvView = floatAdvView;
  }
  
  /**
   * Variant with no toolbar or header: only the float ad view, the adsorb flag and the floating
   * button are kept.
   */
  public ActivitesChildListFragment(ImageView floatAdvView, boolean adsorbAtTop, ScrollFloatinigButton floatButton) {
    this.floatAdvView = floatAdvView;
    this.adsorbAtTop = adsorbAtTop;
    this.floatButton = floatButton;
  }
  
  /**
   * Missing keys fall back to false, 0 or an empty column name.
   */
  @Override
  protected void initArguments(Bundle arguments) {
    this.isPetsOneFloatAdv = arguments.getBoolean("isPetsOneFloatAdv", false);
    this.cid = arguments.getInt("cid", 0);
    this.isFloatAdv = arguments.getBoolean("isFloatAdv", false);
    this.attId = arguments.getInt("thisAttID", 0);
    this.columnName = arguments.getString("activites_columnName", "");
  }
  
  @Override
  protected int getLayoutId() {
    return R.layout.activites_list_layout;
  }
  
  @Override
  protected void initView() {
    // The window-ad request runs only when isFloatAdv is set. onFailure is empty, so a failed
    // request leaves floatAdBean null.
    if (this.isFloatAdv)
      (new ColumnAdvLoader()).loadWindowAdv("" + this.cid, new LoadCallback<String>() {
            @Override
            public void onFailure(String result, String url) {}
            
            // Reaches the entry loop only for a non-null result whose getSuccess is true.
            @Override
            public void onSuccess(String result, String url) {
              if (result != null) {
                ColumenAdvBean columenAdvBean = ColumenAdvBean.objectFromData(result);
                if (columenAdvBean.getSuccess()) {
                  List<ColumenAdvBean.ListBean> list = columenAdvBean.getList();
                  // Every entry is checked. Each match overwrites floatAdBean and starts its own
                  // image load, so the last match is the one kept.
                  for (int i = 0; i < list.size(); i++) {
                    ColumenAdvBean.ListBean listBean = list.get(i);
                    // Takes an entry of type 11, except one whose link type is 4 while
                    // configresponse exists and userContribute is 0.
                    if (listBean.getType().intValue() == 11 && ((ActivitesChildListFragment.this.application.configresponse == null || listBean.getAdLinkType().intValue() != 4 || ActivitesChildListFragment.this.application.configresponse.userContribute != 0))) {
                      ActivitesChildListFragment.this.floatAdBean = listBean;
                      String imgUrl = listBean.getImgUrl();
                      ActivitesChildListFragment activitesChildListFragment = ActivitesChildListFragment.this;
                      // displayLocation 1 sets adsorbAtTop, which stops the scroll listener from
                      // sliding the ad; any other value allows sliding.
                      if (activitesChildListFragment.floatAdBean.displayLocation == 1) {
                        activitesChildListFragment.adsorbAtTop = true;
                      } else {
                        activitesChildListFragment.adsorbAtTop = false;
                      } 
                      activitesChildListFragment = ActivitesChildListFragment.this;
                      // The button gets the same adsorb flag before setAdsorb(false) and
                      // bindFragment with the parent fragment are called on it.
                      activitesChildListFragment.floatButton.adsorbAtTop = activitesChildListFragment.adsorbAtTop;
                      ActivitesChildListFragment.this.floatButton.setAdsorb(false);
                      ActivitesChildListFragment activitesChildListFragment1 = ActivitesChildListFragment.this;
                      activitesChildListFragment1.floatButton.bindFragment(activitesChildListFragment1.getParentFragment(), null);
                      activitesChildListFragment1 = ActivitesChildListFragment.this;
                      // The measured width arrives asynchronously. Scrolls before onSuccess slide
                      // by the margin only.
                      activitesChildListFragment1.loadResizedImage(imgUrl, activitesChildListFragment1.floatAdvView, new ResultCallback<Integer>() {
                            @Override
                            public void onEmpty(Integer width) {}
                            
                            @Override
                            public void onSuccess(Integer width) {
                              ActivitesChildListFragment.this.floatAdWidth = width.intValue();
                            }
                            
                            @Override
                            public void onStart() {}
                          });
                    } 
                  } 
                } 
              } 
            }
          }); 
    this.recyclerView.setRefreshProgressStyle(22);
    this.recyclerView.setLoadingMoreProgressStyle(22);
    this.recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
    this.recyclerView.setNestedScrollingEnabled(true);
    this.recyclerView.setLoadingListener(this);
    this.recyclerView.setItemViewCacheSize(20);
    this.recyclerView.setDrawingCacheEnabled(true);
    this.recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
    // The footer, refresh header and loading indicator all take dialogColor and the app's
    // dark-mode flag.
    FooterView footerView = new FooterView(this.context);
    footerView.updateTheme(this.dialogColor, this.application.isDarkMode);
    this.loadingView.setIndicatorColor(this.dialogColor);
    this.recyclerView.setRefreshTheme(this.dialogColor, this.application.isDarkMode);
    this.recyclerView.setFootView(footerView);
    // The loading indicator stays visible until getNewData hides it.
    this.loadingView.setVisibility(View.VISIBLE);
    this.adapter = new ActivitesListAdapter(this.dataList, this.context);
    this.recyclerView.setAdapter(this.adapter);
    // Opens the detail for dataList.get(position). The file id is passed as a string in two
    // argument slots, along with "0", the column name and the share picture.
    this.adapter.setOnItemClickListener(new ActivitesListAdapter.OnActivityClickListener() {
          @Override
          public void onItemClick(View view, int position) {
            ActivitesListBean activitesListBean = ActivitesChildListFragment.this.dataList.get(position);
            ArticleNavigator.openActivityDetail(ActivitesChildListFragment.this.context, "" + activitesListBean.getFileID(), activitesListBean.getActiveListType(), "" + activitesListBean.getFileID(), "0", ActivitesChildListFragment.this.columnName, activitesListBean.getSharePic(), null);
          }
        });
    this.presenter = new ActivitesPresenter(this.context, this, this.attId, this.application);
    // Starts the first load; the result returns through getNewData.
    this.presenter.refreshActiveList(1);
    // Slides the floating ad out while the list scrolls and back in shortly after it stops.
    this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
          @Override
          public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
          }
          
          @Override
          public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // canScrollVertically(-1) is false only at the top of the list.
            boolean canScrollUp = recyclerView.canScrollVertically(-1);
            ActivitesChildListFragment activitesChildListFragment = ActivitesChildListFragment.this;
            activitesChildListFragment.toolbarVisible = !canScrollUp;
            // Runs when an ad entry was found, or when no float ad was requested at all.
            if (activitesChildListFragment.floatAdBean != null || !activitesChildListFragment.isFloatAdv) {
              if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (!activitesChildListFragment.floatShown && !activitesChildListFragment.adsorbAtTop) {
                  ActivitesChildListFragment.this.floatPending = true;
                  // The slide-in waits 100 ms. If the list moves again first, floatShown is still
                  // false, so the scroll branch clears floatPending and the timer then does
                  // nothing.
                  new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                          ActivitesChildListFragment activitesChildListFragment2 = ActivitesChildListFragment.this;
                          if (activitesChildListFragment2.floatPending) {
                            activitesChildListFragment2.floatPending = true;
                            activitesChildListFragment2.floatShown = true;
                            EventBus.getDefault().post(new FloatingAdvBean(false));
                            // TimerTask runs on the Timer's own thread, so the animation is posted
                            // to the view's main thread.
                            recyclerView.post(new Runnable() {
                                  @Override
                                  public void run() {
                                    ActivitesChildListFragment activitesChildListFragment3 = ActivitesChildListFragment.this;
                                    // Slides from floatAdWidth / 2 plus the right-margin dimension
                                    // back to 0 over 500 ms. For example, a width of 200 and a 16
                                    // px margin start the slide at 116 px; floatAdWidth / 2 is
                                    // integer division, so 201 also gives 100.
                                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(activitesChildListFragment3.floatAdvView, "translationX", new float[] { activitesChildListFragment3.floatAdWidth / 2 + activitesChildListFragment3.getResources().getDimension(R.dimen.float_adv_margin_right_size), 0.0F });
                                    objectAnimator.addListener(new AnimatorListenerAdapter() {
                                          @Override
                                          public void onAnimationEnd(Animator animation) {
                                            super.onAnimationEnd(animation);
                                          }
                                        });
                                    objectAnimator.setDuration(500L);
                                    objectAnimator.start();
                                    objectAnimator.setInterpolator(AnimationUtils.loadInterpolator(ReaderApplication.applicationContext, android.R.interpolator.linear));
                                  }
                                });
                          } 
                        }
                      }, 100L);
                } 
              } else {
                // While the list moves with the ad shown, FloatingAdvBean(true) is posted, then
                // the ad slides right by the same offset. The nested posts queue the animation
                // behind the event on the main thread.
                if (activitesChildListFragment.floatShown && !activitesChildListFragment.adsorbAtTop) {
                  ActivitesChildListFragment.this.floatPending = true;
                  recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                          EventBus.getDefault().post(new FloatingAdvBean(true));
                          recyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                  ActivitesChildListFragment activitesChildListFragment2 = ActivitesChildListFragment.this;
                                  ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(activitesChildListFragment2.floatAdvView, "translationX", new float[] { 0.0F, activitesChildListFragment2.floatAdWidth / 2 + activitesChildListFragment2.getResources().getDimension(R.dimen.float_adv_margin_right_size) });
                                  objectAnimator.addListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                          super.onAnimationEnd(animation);
                                        }
                                      });
                                  objectAnimator.setDuration(500L);
                                  objectAnimator.start();
                                  objectAnimator.setInterpolator(AnimationUtils.loadInterpolator(ReaderApplication.applicationContext, android.R.interpolator.linear));
                                }
                              });
                        }
                      });
                } else {
                  // Otherwise any show waiting on the timer is cancelled.
                  ActivitesChildListFragment activitesChildListFragment1 = ActivitesChildListFragment.this;
                  if (activitesChildListFragment1.floatPending)
                    activitesChildListFragment1.floatPending = false; 
                } 
                // The next idle state will schedule a slide-in unless adsorbAtTop is set.
                ActivitesChildListFragment.this.floatShown = false;
              } 
            } 
          }
        });
    // The touch listener is installed only when fence scrolling is on, a toolbar was given,
    // headerMode is 0 and isShowToolsBarHeader is "1".
    if (this.application.configBean.FenceSetting.isScroll && this.toolbar != null && this.headerMode == 0 && this.application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1"))
      this.recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
              float touchY = event.getY();
              ActivitesChildListFragment.this.toolbar.getTranslationY();
              switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                  return false;
                case MotionEvent.ACTION_MOVE:
                  ActivitesChildListFragment activitesChildListFragment = ActivitesChildListFragment.this;
                  activitesChildListFragment.touchMoveY = (int)event.getY();
                  activitesChildListFragment = ActivitesChildListFragment.this;
                  activitesChildListFragment.touchMoveX = (int)event.getX();
                  float f1 = ActivitesChildListFragment.this.prevTouchY;
                  StringBuilder stringBuilder = new StringBuilder();
                  stringBuilder.append(ActivitesChildListFragment.this.downTouchY);
                  stringBuilder.append("Action_up");
                  stringBuilder.append(ActivitesChildListFragment.this.touchMoveY);
                  stringBuilder.append("<==========>");
                  activitesChildListFragment = ActivitesChildListFragment.this;
                  stringBuilder.append(activitesChildListFragment.touchMoveY - activitesChildListFragment.downTouchY);
                  activitesChildListFragment = ActivitesChildListFragment.this;
                  if (Math.abs(activitesChildListFragment.touchMoveX - activitesChildListFragment.downTouchX) < 20) {
                    activitesChildListFragment = ActivitesChildListFragment.this;
                    Math.abs(activitesChildListFragment.touchMoveY - activitesChildListFragment.downTouchY);
                  } 
                  // The current point becomes the reference for the next move event.
                  activitesChildListFragment = ActivitesChildListFragment.this;
                  activitesChildListFragment.prevTouchY = touchY;
                  ActivitesChildListFragment.this.downTouchY = activitesChildListFragment.touchMoveY;
                  ActivitesChildListFragment activitesChildListFragment1 = ActivitesChildListFragment.this;
                  activitesChildListFragment1.downTouchX = activitesChildListFragment1.touchMoveX;
                  return false;
                // The press point becomes both the touch-down position and the reference for the
                // first move.
                case MotionEvent.ACTION_DOWN:
                  activitesChildListFragment1 = ActivitesChildListFragment.this;
                  activitesChildListFragment1.touchDownY = (int)event.getY();
                  activitesChildListFragment1 = ActivitesChildListFragment.this;
                  activitesChildListFragment1.touchDownX = (int)event.getX();
                  activitesChildListFragment1 = ActivitesChildListFragment.this;
                  activitesChildListFragment1.prevTouchY = activitesChildListFragment1.touchDownY;
                  ActivitesChildListFragment.this.downTouchY = activitesChildListFragment1.touchDownY;
                  return false;
              } 
              return false;
            }
          });
  }
  
  @Override
  protected void loadData() {}
  
  @Override
  protected void onFragmentPause() {}
  
  /**
   * With the toolbar header active and the list at its top, an app in zoom state marks the toolbar
   * as not visible.
   */
  @Override
  protected void onFragmentResume() {
    if (this.toolbar != null && this.headerMode == 0 && this.application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1") && this.toolbarVisible) {
      if (ReaderApplication.getInstace().isZoom)
        this.toolbarVisible = false; 
    } 
  }
  
  @Override
  public void getActivitesDetailsData(ActivitesDetailsBean bean) {}
  
  @Override
  public void getActivitesGroup(ArrayList<ActivitesGroupBean> beans) {}
  
  @Override
  public void getActivitesSataData(ActivitesSataBean bean) {}
  
  /**
   * Presenter callback for a first page or a refresh. It returns without touching anything when
   * the views are gone, beans is null or the fragment is leaving. A non-empty page replaces
   * dataList, records its last file id and size, hides the error layout and shows the list. An
   * empty page shows the no-data message, hides the list and empties dataList. In both cases
   * refreshComplete ends the refresh header.
   */
  @Override
  public void getNewData(ArrayList<ActivitesListBean> beans) {
    if (this.recyclerView == null || this.layoutError == null || beans == null || isRemoving() || isDetached())
      return; 
    AVLoadingIndicatorView aVLoadingIndicatorView = this.loadingView;
    if (aVLoadingIndicatorView != null)
      aVLoadingIndicatorView.setVisibility(View.GONE); 
    if (beans.size() > 0) {
      this.isLoading = false;
      this.dataList.clear();
      this.dataList.addAll(beans);
      // For example, a page of 10 items whose last file id is 530 sets lastFileId to 530 and
      // listSize to 10.
      this.lastFileId = beans.get(beans.size() - 1).getFileID();
      this.listSize = this.dataList.size();
      View view = this.layoutError;
      if (view != null)
        view.setVisibility(View.GONE); 
      if (this.recyclerView.getVisibility() != View.VISIBLE)
        this.recyclerView.setVisibility(View.VISIBLE); 
      ActivitesListAdapter listAdapter = this.adapter;
      if (listAdapter != null) {
        listAdapter.notifyDataSetChanged();
      } else {
        this.adapter = new ActivitesListAdapter(this.dataList, this.context);
      } 
    } else {
      // getResources throws once the fragment is detached from its activity; the catch keeps that
      // from ending the callback early.
      try {
        showError(getResources().getString(R.string.activites_no_data));
      } catch (Exception exception) {
        exception.printStackTrace();
      } 
      if (this.recyclerView.getVisibility() != View.GONE)
        this.recyclerView.setVisibility(View.GONE); 
      this.dataList.clear();
    } 
    this.recyclerView.refreshComplete();
  }
  
  /**
   * Presenter callback for the next page; non-empty pages are appended. With 10 items shown and 10
   * more arriving, listSize becomes 20. An empty page leaves the list unchanged and calls
   * setNoMore(true), which ends further load-more.
   */
  @Override
  public void getNextData(ArrayList<ActivitesListBean> beans) {
    if (beans == null || isRemoving() || isDetached())
      return; 
    if (beans.size() > 0) {
      this.isLoading = false;
      this.dataList.addAll(beans);
      this.lastFileId = beans.get(beans.size() - 1).getFileID();
      this.listSize = this.dataList.size();
      ActivitesListAdapter listAdapter = this.adapter;
      if (listAdapter != null) {
        listAdapter.notifyDataSetChanged();
      } else {
        this.adapter = new ActivitesListAdapter(this.dataList, this.context);
      } 
    } 
    this.recyclerView.loadMoreComplete();
    this.recyclerView.setNoMore(beans.size() <= 0);
  }
  
  /**
   * Asks the presenter to cancel its requests. The presenter is null if initView never ran.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    ActivitesPresenter activitesPresenter = this.presenter;
    if (activitesPresenter != null)
      activitesPresenter.cancelRequests(); 
  }
  
  /**
   * Asks for the page after lastFileId, with listSize as the count already shown. When offline it
   * shows a toast and ends the load-more footer at once.
   */
  @Override
  public void onLoadMore() {
    if (NetworkUtils.isConnected(this.context)) {
      Logger2.warn(this.className, this.className + "-onMyRefresh-");
      ActivitesPresenter activitesPresenter = this.presenter;
      if (activitesPresenter != null)
        activitesPresenter.loadNextPage(this.lastFileId, this.listSize); 
    } else {
      ToastUtils.show(getResources().getString(R.string.network_error));
      this.recyclerView.loadMoreComplete();
    } 
  }
  
  /**
   * page and offset are reset to 0 before refresh, so loading restarts from the first page. When
   * offline the refresh header is ended right away.
   */
  @Override
  public void onRefresh() {
    if (NetworkUtils.isConnected(this.context)) {
      Logger2.warn(this.className, this.className + "-onMyRefresh-");
      ActivitesPresenter activitesPresenter = this.presenter;
      if (activitesPresenter != null) {
        activitesPresenter.page = 0;
        activitesPresenter.offset = 0;
        activitesPresenter.refresh();
      } 
    } else {
      ToastUtils.show(getResources().getString(R.string.network_error));
      this.recyclerView.refreshComplete();
    } 
  }
  
  /**
   * Bound to the same id as layoutError. Tapping the error view hides it and reloads from the
   * first page like onRefresh, but without the network check.
   */
  @OnClick(2131297882)
  public void onViewClicked(View view) {
    if (view.getId() == 2131297882) {
      this.layoutError.setVisibility(View.GONE);
      ActivitesPresenter activitesPresenter = this.presenter;
      if (activitesPresenter != null) {
        activitesPresenter.page = 0;
        activitesPresenter.offset = 0;
        activitesPresenter.refresh();
      } 
    } 
  }
  
  /**
   * Shows the error layout with the message but leaves the list's visibility to the caller.
   */
  @Override
  public void showError(String message) {
    this.layoutError.setVisibility(View.VISIBLE);
    this.view_error_tv.setText(message);
  }
}
