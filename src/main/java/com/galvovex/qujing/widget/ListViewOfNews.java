/*
 * Pull-to-refresh news list: touch moves drive a small state machine in state, and
 * updateHeaderView turns each state into header visuals. The header is revealed by moving its top
 * padding from -headerHeight toward zero. Releasing past the threshold calls startRefresh, which
 * notifies OnRefreshListener and arms a five-second fallback to finishRefresh. finishRefresh runs
 * on the UI thread, stores the refresh time per column in SharedPreferences and hides the header
 * again. The list is its own scroll listener: it forwards events to any listener set through
 * setOnScrollListener, reports direction and top or bottom to OnDetectScrollListener, asks
 * OnGetBottomListener for the next page once per arrival at the end, and pauses Glide loads during
 * flings.
 */
package com.galvovex.qujing.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.galvovex.common.widget.NfProgressBar;
import com.galvovex.qujing.R;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.util.BitmapUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import app.gray.DeviceCheck;
import app.gray.Logger2;

public class ListViewOfNews extends ListView implements AbsListView.OnScrollListener {
	private static final String TAG = "ListViewOfNews";
	private AnimationDrawable hp;
	
	private RotateAnimation flipAnimation;
	private RotateAnimation reverseFlipAnimation;
	
	private LinearLayout headerView;
	private ImageView arrowImageView;
	private ImageView progressImageView;
	private NfProgressBar progressBar;
	private TextView tipsTextView;
	private TextView lastUpdatedTextView;
	private LottieAnimationView loadingAnimationView;
	private RelativeLayout contentLayout;
	
	private OnScrollListener scrollListener;
	private OnDetectScrollListener detectScrollListener;

	private int firstItemIndex;	// 第一个Item索引

	private int headerWidth;	// 刷新View的宽度
	private int headerHeight;	// 刷新View的高度

	/**
	 * Previous first visible position and its child's top, kept between onScroll calls so
	 * notifyScrollChanged can tell the scroll direction.
	 */
	private int lastFirstItem;
	private int lastTop;

	// 刷新状态：0:放开刷新;1:下拉刷新;2:正在刷新;3:Init状态;4:Waiting More
	private int state;
	
	private boolean released;	// 释放按钮时是否已经释放
	private boolean touchStarted; // 是否开始按触屏幕
	/**
	 * Touch point where the current pull started; ACTION_DOWN sets it, or the first move seen
	 * while the list is at its top.
	 */
	private int startX;
	private int startY;
	private LayoutInflater inflater;
	private Context context;

	private SharedPreferences prefs;
	
	private OnGetBottomListener bottomListener;	// 获得底部监听器
	private OnRefreshListener refreshListener;	// 刷新监听器
	private boolean refreshable;	// 是否可以刷新
	
	private GestureDetector gestureDetector;
	
	private int columnIndex;
	
	private boolean loadingMore;	// 是否正在正有更多加载
	
	/**
	 * SharedPreferences key for the last refresh time; setDateByColumnId sets it to the column id
	 * so each column keeps its own time.
	 */
	private String columnKey="";
	
	private boolean updateTimeEnabled=true;	// 更新刷新时间是否开启
	
	private ArrayList<Column>columns=new ArrayList<>();

	private LinearLayout headerParentLayout;
	
	private int headerStyle = 2;// 0.箭头样式的刷新控件；1.屏幕中间加载一个图片做动画的刷新控件，2.横向进度条

	public ListViewOfNews(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		init(context);
	}
	
	/**
	 * 刷新数据时更新HeaderView
	 */
	@SuppressLint("NewApi")
	private void updateHeaderView() {
		// Only the header's widgets and padding change here, so callers must set state first.
		// Style 2 uses the horizontal progress bar instead of the arrow and frame animation, so
		// those image views are touched only for other styles.
		switch (state) {
		/** 放开刷新 */
		case 0:
			Logger2.warn(TAG, "ListViewOfNews===changeHeaderViewByState===0");
			if(headerStyle != 2){
				arrowImageView.setVisibility(View.VISIBLE);
				progressImageView.setVisibility(View.GONE);
			}
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			tipsTextView.setText(context.getString(R.string.pull_to_refresh_release_label));
			break;
		/** 下拉刷新 */
		case 1:
			Logger2.warn(TAG, "ListViewOfNews===changeHeaderViewByState===1");
			if(headerStyle != 2){
				arrowImageView.setVisibility(View.VISIBLE);
				progressImageView.setVisibility(View.GONE);
			}else{
				if (progressBar != null && !progressBar.isSpinning()) {
					progressBar.setVisibility(View.VISIBLE);
				}
			}
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			if (released) {
				released = false;
				tipsTextView.setText(context.getString(R.string.pull_to_refresh_pull_label));
			}else{
				tipsTextView.setText(context.getString(R.string.pull_to_refresh_pull_label));
			}
			break;
		/** 正在刷新 */
		case 2:
			Logger2.warn(TAG, "ListViewOfNews===changeHeaderViewByState===2:");
			if(headerStyle != 2){
				arrowImageView.setVisibility(View.GONE);
				progressImageView.setVisibility(View.VISIBLE);
				hp.start();
			}
			// A small positive top padding keeps the whole header visible while refreshing,
			// replacing the padding set by the drag.
			headerView.setPadding(0, com.galvovex.qujing.util.DensityUtils.dip2px(context, 6.0f), 0, 0);
			tipsTextView.setText(context.getString(R.string.pull_to_refresh_refreshing_label));
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			break;
		/** 刷新完毕 */
		case 3:
			Logger2.warn(TAG, "ListViewOfNews===changeHeaderViewByState===3");
			if(headerView != null){
				// Negative padding equal to the measured height slides the header fully out of
				// view above the first item.
				headerView.setPadding(0, -1 * headerHeight, 0, 0);
				if(headerStyle != 2 && progressImageView != null){
					progressImageView.setVisibility(View.GONE);
				}
				tipsTextView.setText(context.getString(R.string.pull_to_refresh_pull_label));
				lastUpdatedTextView.setVisibility(VISIBLE);
				
				if(progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
					progressBar.setVisibility(View.INVISIBLE);
				}
			}
			break;
		default:
			break;
		}
	}
	
	private void init(Context context) {
		setOverScrollMode(View.OVER_SCROLL_NEVER);
		inflater = LayoutInflater.from(context);
		headerView = (LinearLayout)inflater.inflate(R.layout.listview_refresh_header, null);
		prefs=context.getSharedPreferences("columnId", Context.MODE_PRIVATE);
		arrowImageView = (ImageView)headerView.findViewById(R.id.head_arrowImageView);
		headerParentLayout = (LinearLayout)headerView.findViewById(R.id.header_parent_layout);
		progressImageView = (ImageView)headerView.findViewById(R.id.head_progressBar);
		contentLayout = (RelativeLayout)headerView.findViewById(R.id.head_contentLayout);
		loadingAnimationView = (LottieAnimationView)headerView.findViewById(R.id.head_lav);
		progressBar = (NfProgressBar)headerView.findViewById(R.id.head_style_2_progress);
		// Style 2 shows only the progress bar and text block. Other styles show either the text
		// block or the Lottie view, and start the frame animation held in the progress image's
		// background.
		if(headerStyle == 2){
			progressBar.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.VISIBLE);
			arrowImageView.setVisibility(View.GONE);
			progressImageView.setVisibility(View.GONE);
			loadingAnimationView.setVisibility(View.GONE);
		}else{
			contentLayout.setVisibility(headerStyle == 0 ? View.VISIBLE : View.GONE);
			loadingAnimationView.setVisibility((headerStyle == 1) ? View.VISIBLE : View.GONE);
			hp = (AnimationDrawable)progressImageView.getBackground();
			hp.start();
		}
		
		tipsTextView = (TextView) headerView.findViewById(R.id.head_tipsTextView);
		lastUpdatedTextView = (TextView) headerView.findViewById(R.id.head_lastUpdatedTextView);
		// Measured before it is attached so its height is known; the header then starts hidden by
		// that much negative top padding.
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		headerWidth = headerView.getMeasuredWidth();
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();
		// Added as a non-selectable header with no data, so it sits above adapter item 0.
		addHeaderView(headerView, null, false);
		// The overridden setOnScrollListener only stores an outside listener, so the list must
		// register itself here; onScroll and onScrollStateChanged forward to the stored listener.
		super.setOnScrollListener(this);

		flipAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipAnimation.setInterpolator(new LinearInterpolator());
		flipAnimation.setDuration(250);
		flipAnimation.setFillAfter(true);

		reverseFlipAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		reverseFlipAnimation.setInterpolator(new LinearInterpolator());
		reverseFlipAnimation.setDuration(200);
		reverseFlipAnimation.setFillAfter(true);

		// Starts idle with pull-to-refresh off; setOnRefreshListener turns it on.
		state = 3;
		setRefreshable(false);

		gestureDetector = new GestureDetector(new VerticalScrollDetector());
	}
	
	/**
	 * Reports a scroll as handled when its vertical distance is at least the horizontal one, e.g.
	 * dy 10 and dx 4 give true.
	 */
	class VerticalScrollDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			return Math.abs(distanceY) >= Math.abs(distanceX);
		}
	}

	/**
	 * Measures a detached view. The width spec comes from the view's own layout width with no
	 * parent size. The height is exact when the params give a positive height, else unspecified,
	 * so the view reports its natural height.
	 */
	private void measureView(View view) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}
		int width = ViewGroup.getChildMeasureSpec(0, 0, params.width);
		int height;
		int tempHeight = params.height;
		if (tempHeight > 0) {
			height = MeasureSpec.makeMeasureSpec(tempHeight, MeasureSpec.EXACTLY);
		} else {
			height = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		view.measure(width, height);
	}
	
	/**
	 * Compares the new first position and its child's top with the values from the last call. At
	 * the same position, a larger top means the content moved down, reported as onScrollUp: top
	 * -40 to -20 is up, -20 to -40 is down. When the position changes, the position alone decides
	 * the direction.
	 */
	private void notifyScrollChanged(AbsListView view, int firstVisibleItem) {
		int top = 0;
		View viewIndex = view.getChildAt(0);
		if (viewIndex != null) {
			top = viewIndex.getTop();
		}

		if (firstVisibleItem == lastFirstItem) {
			if (top > lastTop) {
				detectScrollListener.onScrollUp(top);
			} else if (top < lastTop) {
				detectScrollListener.onScrollDown(top);
			}
		} else if (firstVisibleItem < lastFirstItem) {
			detectScrollListener.onScrollUp(top);
		} else {
			detectScrollListener.onScrollDown(top);
		}
		lastTop = top;
		lastFirstItem = firstVisibleItem;
	}
	
	private void onLoadBottom() {	// 加载下一页数据
		if (bottomListener != null) {
			bottomListener.onGetBottom();
		}
	}
	
	public void showPullState() {
		state = 1;
		updateHeaderView();
	}
	
	public int getFirstItemIndex() {
		return firstItemIndex;
	}
	
	public LinearLayout getHeaderView() {
		return headerView;
	}
	
	public OnScrollListener getOnScrollListener() {
		return scrollListener;
	}
	
	public boolean isRefreshable() {
		return refreshable;
	}
	
	/**
	 * Arms a five-second fallback that ends the refresh even if the listener never calls
	 * finishRefresh, then notifies the listener. The Timer fires on its own thread, but
	 * finishRefresh only posts to the view.
	 */
	public void startRefresh(){
		new Timer().schedule(new TimerTask() {
			@Override
			public void run() {
				finishRefresh();
			}
		}, 5000);
		
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}
	
	public void finishRefresh(){
		// Runs on the view's UI thread 800 ms later, so the refreshing header stays visible
		// briefly. It records now as this column's refresh time, hides the header and lets the
		// time text update again.
		postDelayed(new Runnable() {
			@Override
			public void run() {
				ListViewOfNews.this.state = 3;
				Date date=new Date();
				prefs.edit().putLong(columnKey, date.getTime()).apply();
				updateHeaderView();
				updateTimeEnabled = true;
			}
		}, 800);
	}
	
	public void showRefreshing(){
		state = 2;
		updateHeaderView();
		// Re-enables updateLastUpdatedText, which onTouchEvent switches off after its first call.
		updateTimeEnabled = true;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
		
		if (detectScrollListener != null) {
			// Top is reported only on arriving at position 0 from elsewhere, and only when the
			// first child is flush with the top edge.
			if (firstVisibleItem == 0 && firstItemIndex != 0) {	// 正在向上滑
				View child = getChildAt(0);
				if (child != null && child.getTop() == 0) {
					detectScrollListener.onScrollToTop();
				}
			}
			notifyScrollChanged(view, firstVisibleItem);
		}
		
		firstItemIndex = firstVisibleItem;
		// True when the last item is visible: first 10, visible 5, total 15 gives 15 > 14.
		// Requiring first > 0 stops a list that fits on one screen from asking for more.
		if (firstVisibleItem + visibleItemCount > totalItemCount - 1) {
			if (firstVisibleItem > 0) {	// 正在向下滑
				if (detectScrollListener != null) {
					detectScrollListener.onScrollToBottom();
				}
				// loadingMore makes the bottom callback fire once per arrival; it resets only
				// after the end scrolls out of view.
				if (!loadingMore) {
					onLoadBottom();
					loadingMore = true;
				}
			}
		} else {
			loadingMore = false;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		try {
			// Image loads pause during a fling and resume when the list stops; touch scrolling
			// leaves them as they are.
			if (scrollState == SCROLL_STATE_IDLE) {
				if (getContext() != null) {
					Glide.with(getContext()).resumeRequests();
				}
			} else if (scrollState == SCROLL_STATE_FLING) {
				if (getContext() != null) {
					Glide.with(getContext()).pauseRequests();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
		// A bottom load held back while scrolling runs once the list is idle, then the flag is
		// cleared.
		if (bottomPending && scrollState == SCROLL_STATE_IDLE) {
			onLoadBottom();
			bottomPending = false;
		}
		scrolling = scrollState != SCROLL_STATE_IDLE;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The time text is computed once per gesture, because updateTimeEnabled stays false until
		// showRefreshing or finishRefresh sets it back.
		if (isRefreshable()) {
			updateLastUpdatedText();
			updateTimeEnabled = false;

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startX = (int) event.getX();
				startY = (int) event.getY();
				// A pull can only begin while the list is at its top.
				if (firstItemIndex == 0 && !touchStarted) {
					touchStarted = true;
				}
				break;

			case MotionEvent.ACTION_MOVE:
				
				int ty=(int) event.getY();
				
				// A drag that reaches the top in the middle of a gesture starts the pull from that
				// point.
				if (!touchStarted && firstItemIndex == 0) {
					touchStarted = true;
					startX = (int) event.getX();
					startY = ty;
				}

				try {
					// Moves of 25 px or less are ignored. The header follows a third of the finger
					// distance. With headerHeight 60, dy 90 gives padding -30 in state 1, and dy
					// 180 gives 60 >= 60, which switches to state 0 with padding 0. Dragging back
					// to or above the start returns to state 3.
					if (Math.abs(ty -startY) > 25) {
						// Dragging is ignored while refreshing (2) or in state 4.
						if (state != 2 && touchStarted && state != 4) {
							if (state == 0) {
								// Keeps the list pinned at its first row while the header grows.
								setSelection(0);
								if (((ty-startY) / 3 < headerHeight) && (ty - startY) > 0) {
									state = 1;
									updateHeaderView();
								}
								else if (ty - startY <= 0) {
									state = 3;
									updateHeaderView();
								}
							}
							if (state == 1) {
								setSelection(0);
								if ((ty - startY) / 3 >= headerHeight) {
									state = 0;
									released = true;
									updateHeaderView();
								}
								else if (ty - startY <= 0) {
									state = 3;
									updateHeaderView();
								}
							}
							if (state == 3 && ty - startY > 0) {
								state = 1;
								updateHeaderView();
							}
							if (state == 1) {
								headerView.setPadding(0, -1 * headerHeight + (ty - startY) / 3, 0, 0);
							}
							if (state == 0) {
								headerView.setPadding(0, (ty - startY) / 3 - headerHeight,
										0, 0);
							}
						}
						// Mostly vertical drags stop the parent from intercepting, so an enclosing
						// container cannot take the gesture.
						if (Math.abs(ty - startY) > Math.abs((int) event.getX() - startX)) {
							getParent().requestDisallowInterceptTouchEvent(true);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			case MotionEvent.ACTION_UP:
				// Letting go in state 1 (not pulled far enough) hides the header; letting go in
				// state 0 shows the refreshing header and starts the refresh.
				if (state != 2 && state != 4) {
					if (state == 1) {
						state = 3;
						updateHeaderView();
					}
					if (state == 0) {
						state = 2;
						updateHeaderView();
						startRefresh();
					}
				}
				touchStarted = false;
				released = false;
				break;

			case MotionEvent.ACTION_CANCEL:
				// A cancelled gesture drops any partial pull without refreshing.
				if (state == 0 || state == 1) {
					state = 3;
					updateHeaderView();
				}
				touchStarted = false;
				released = false;
				break;
			}
		}
		return super.onTouchEvent(event);
	}
	
	public void updateLastUpdatedText() {	// 更新最新刷新时间
		if (updateTimeEnabled) {
			Long now = new Date().getTime();
			// Shows the time since the refresh stored under columnKey, reading 0 when none is
			// stored.
			Long lastRefreshTime=prefs.getLong(columnKey, 0);
			String lastTime = com.galvovex.qujing.util.DateUtil.describeTimeAgo(now,lastRefreshTime);
			lastUpdatedTextView.setText("最后更新："+lastTime);
		}
	}
	
	private boolean bottomPending = false;
	private boolean enabled = true;
	private boolean scrolling = false;
	
	public void scrollToTop() {
		stopFling();
		setSelection(0);
	}
	
	public void stopFling(){
		 
		try {
			// Below Android P, the fling is ended by reflection through AbsListView's private
			// fling runnable; on later versions a synthetic ACTION_CANCEL is dispatched to the
			// list. Any exception is swallowed, and the fling then keeps running.
			if (DeviceCheck.isBelowP()) {
				Field f = AbsListView.class.getDeclaredField("mFlingRunnable");
				f.setAccessible(true);
				Object flingRunnable = f.get(this);
				Method m = f.getType().getDeclaredMethod("endFling");
				m.setAccessible(true);
				m.invoke(flingRunnable);
			} else {
				this.dispatchTouchEvent(MotionEvent.obtain(
						SystemClock.uptimeMillis(),
						SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL,
						0, 0, 0));
			}
		} catch (Exception e) {
		}
	}
	
	public void setAdapter(BaseAdapter adapter) {
		// Records now as the current column's refresh time, written synchronously, before the
		// adapter is installed, so the header counts from the first load.
		Date now=new Date();
		prefs.edit().putLong(columnKey, now.getTime()).commit();
		super.setAdapter(adapter);
	}
	
	public void setColumnIndex(int columnIndex) {
		this.columnIndex = columnIndex;
	}

	public void setColumns(ArrayList<Column> columns) {
		this.columns = columns;
	}

	public void setDateByColumnId(int pcolumnId) {
		// Should be called before setAdapter or a refresh, so that times are stored under this
		// column's id.
		columnKey=String.valueOf(pcolumnId);
		Logger2.warn(TAG, "ListViewOfNews===currentColumnId===" + columnKey);
	}

	public void setHeaderBgColor(int color) {
		if(headerParentLayout != null){
			headerParentLayout.setBackgroundColor(color);
		}
	}

	public void setLoadingColor(int loadingColor) {
		// A color of 0 changes nothing. Other styles get a new four-frame tinted animation at 200
		// ms per frame, 800 ms per cycle, and the arrow shows its first frame.
		if(headerStyle == 2){
			if(loadingColor != 0){
				progressBar.setColorFilter(loadingColor);
			}
		}else{
			if(progressImageView != null && loadingColor != 0){
				AnimationDrawable ad = new AnimationDrawable();
				Drawable d1 = BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ic_new_data_refresh_animation_1), ColorStateList.valueOf(loadingColor));
				Drawable d2 = BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ic_new_data_refresh_animation_2), ColorStateList.valueOf(loadingColor));
				Drawable d3 = BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ic_new_data_refresh_animation_3), ColorStateList.valueOf(loadingColor));
				Drawable d4 = BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ic_new_data_refresh_animation_4), ColorStateList.valueOf(loadingColor));
				ad.addFrame(d1, 200);
				ad.addFrame(d2, 200);
				ad.addFrame(d3, 200);
				ad.addFrame(d4, 200);
				progressImageView.setBackgroundDrawable(ad);
				arrowImageView.setBackgroundDrawable(d1);
				ad.start();
			}
		}
	}

	/**
	 * Callbacks from onScroll; onScrollUp and onScrollDown receive the first visible child's top
	 * in pixels.
	 */
	public interface OnDetectScrollListener {
		public void onScrollUp(int top);

		public void onScrollDown(int bottom);

		public void onScrollToTop();

		public void onScrollToBottom();
	}

	public void setOnDetectScrollListener(OnDetectScrollListener onDetectScrollListener) {
		detectScrollListener = onDetectScrollListener;
	}

	/**
	 * 获得底部事件接口
	 * 
	 */
	public interface OnGetBottomListener {
		public void onGetBottom();
	}

	public void setOnGetBottomListener(OnGetBottomListener onGetBottomListener) {
		bottomListener = onGetBottomListener;
	}

	/**
	 * 刷新监听器 下拉刷新
	 * 
	 */
	public interface OnRefreshListener {
		public void onRefresh();
	}

	public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
		refreshListener = onRefreshListener;
		// Setting a refresh listener is what enables pull-to-refresh.
		setRefreshable(true);
	}

	/**
	 * Stores the listener instead of replacing this view as the list's own scroll listener.
	 */
	@Override
	public void setOnScrollListener(OnScrollListener onScrollListener) {
		scrollListener = onScrollListener;
	}

	public void setRefreshable(boolean refreshable) {
		this.refreshable = refreshable;
	}
}
