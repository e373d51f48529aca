/*
 * Turns a ViewPager on its side to page e-paper layouts vertically, and routes taps to a
 * transparent hotspot overlay. The page transformer cancels the normal horizontal slide and moves
 * each page by its height. swapXY exchanges and rescales X and Y so ViewPager's horizontal drag
 * logic follows vertical finger motion. dispatchTouchEvent examines each finished gesture first
 * and may turn pages on the current fragment directly; onTouchEvent handles hotspot taps before
 * passing the swapped event to ViewPager. Both methods share downPoint and movePoint.
 */
package com.galvovex.qujing.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.digital.epaper.ui.EPaperLayoutFragment;
import com.galvovex.qujing.digital.epaper.ui.EPaperLayoutFragment2;
import com.galvovex.qujing.digital.epaper.ui.view.MapAreaView;
import com.galvovex.qujing.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.qujing.util.DensityUtils;

import app.gray.Logger2;

/**
 * 电子报标题上下滑动及翻页
 */
public class VerticalViewPager extends ViewPager {
	/**
	 * Gives the swipe threshold its context and is cast to an e-paper fragment to turn pages; a
	 * cast of the wrong type is caught and logged.
	 */
	private Fragment curFragment;
	public OnTouchCallback touchCallBack;

	public VerticalViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setPageTransformer(true, new VerticalPageTransformer());
		setOverScrollMode(OVER_SCROLL_NEVER);
	}
	public interface OnTouchCallback {
		public  int onSwipe(float upDownDistance,boolean isUpOrDown);
	}

	private class VerticalPageTransformer implements ViewPager.PageTransformer {
		@Override
		public void transformPage(View view, float position) {
			// Position is the page offset in page widths; pages more than one page away are
			// hidden.
			if (position < -1) { // [-Infinity,-1)
 
					view.setAlpha(0);

			} else if (position <= 1) { // 上下滑动
				view.setAlpha(1);
				// Cancels ViewPager's own horizontal offset, so only the vertical translation
				// below moves the page.
				view.setTranslationX(view.getWidth() * -position);
				float yPosition = position * view.getHeight();
				view.setTranslationY(yPosition);

			} else { // (1,+Infinity]
				view.setAlpha(0);
			}
		}
	}

	/**
	 * Changes and returns the same event, and a second call restores it. On a 1000 by 2000 view,
	 * (200, 500) becomes (250, 400) and then (200, 500) again.
	 */
	private MotionEvent swapXY(MotionEvent ev) {
		float width = getWidth();
		float height = getHeight();
		float newX = (ev.getY() / height) * width;
		float newY = (ev.getX() / width) * height;

		ev.setLocation(newX, newY);
		return ev;
	}

	PointF downPoint = new PointF();
	PointF movePoint = new PointF();

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returns true for every event, so ViewPager tracks each gesture in swapped coordinates
		// and child views do not receive the rest of it. The second swap restores the event before
		// it travels on.
		super.onInterceptTouchEvent(swapXY(ev));

		swapXY(ev); // return touch coordinates to original reference frame for any child
					// views
		return true;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		movePoint.x=ev.getX();
		movePoint.y=ev.getY();

		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downPoint.x=ev.getX();
			downPoint.y=ev.getY();
		}
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			// 判断方向
			Logger2.info("dispatchTouchEvent:", (downPoint.x - movePoint.x) + " : " + Math.abs(downPoint.y - movePoint.y));

			Logger2.info( "dispatchTouchEvent1","V-ViewPager-dispatchTouchEvent1"+(downPoint.x - movePoint.x) + touchCallBack);

			// Default threshold in pixels, replaced by 60 dp when the fragment has a context. With
			// the default, a press at y 900 released at y 650 has moved 250, so the next page
			// opens.
			int upDownDistance = 200;
			if (curFragment != null) {
				Context context = curFragment.getContext();
				if (context != null) {
					upDownDistance = DensityUtils.dip2px(curFragment.getContext(), 60);
				}
			}

			//上滑下滑//电子报
			if (downPoint.y > movePoint.y && downPoint.y - movePoint.y >= upDownDistance) {//向上或下
				// The vertical checks come before the horizontal ones, so a diagonal swipe that
				// passes both turns a page. Returning false means ViewPager never receives this
				// ACTION_UP.
				try {
					if (ReaderApplication.getInstace().configBean.EpaperSetting.epaper_style == 1)
						((EPaperLayoutFragment2) curFragment).scrollToPage(((EPaperLayoutFragment2) curFragment).curPage + 1, true);
					else
						((EPaperLayoutFragment) curFragment).turnPage(((EPaperLayoutFragment) curFragment).currentPage + 1);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return false;//上滑 不执行父Fragment 异常崩溃执行
			} else if (ReaderApplication.getInstace().configBean.EpaperSetting.epaper_style == 1 && movePoint.y > downPoint.y && movePoint.y - downPoint.y >= upDownDistance) {//上翻版面
				try {
						if (((EPaperLayoutFragment2) curFragment).curPage == 0) {
							return super.dispatchTouchEvent(ev);
						} else {
							((EPaperLayoutFragment2) curFragment).scrollToPage(((EPaperLayoutFragment2) curFragment).curPage - 1, false);
							return false;
						}
				} catch (Exception e) {
					e.printStackTrace();
					return super.dispatchTouchEvent(ev);//上翻版面
				}
			}else if (downPoint.x - movePoint.x >=upDownDistance) { //左
				Logger2.info("dispatchTouchEvent:", "1");

				//滚动到下一页
				try {
					// The flag tells the callback whether the vertical distance also passed the
					// threshold in either direction. The following cast expects the fragment to
					// sit two levels below a NewsViewPagerFragment, and any exception is logged.
					if (touchCallBack != null) {
						touchCallBack.onSwipe((downPoint.x - movePoint.x), downPoint.y - movePoint.y >=upDownDistance||movePoint.y - downPoint.y >=upDownDistance? true:false);
					}

					((NewsViewPagerFragment) curFragment.getParentFragment().getParentFragment()).setCurrentPositionFromEpaper(false);//切换版面
				} catch (Exception e) {
					e.printStackTrace();
				}
				return false;//左 不执行父Fragment 异常崩溃执行
			 
			}else if (downPoint.x - movePoint.x <=-upDownDistance){//向右
					return super.dispatchTouchEvent(ev);
			}
		}

		return super.dispatchTouchEvent(ev);
	}

	private MapAreaView mapAreaView;

	/**
	 * 设置可是区域以及点击事件发射
	 * 
	 * @param mapAreaView
	 */
	public void setImageView(MapAreaView mapAreaView) {
		// Clears highlights on the outgoing overlay so no stale touched area stays drawn.
		if (this.mapAreaView != null) {
			this.mapAreaView.touchedIds.clear();
			this.mapAreaView.invalidate();
		}
		this.mapAreaView = mapAreaView;
	}

	/**
	 * 发射事件转到 透明热区事件中
	 * 
	 * @param event
	 */
	public void forwardToMapArea(MotionEvent event) {
		// Needs a MapAreaView to have been set; onTouchEvent calls it only after checking.
		mapAreaView.onTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		movePoint.x = event.getX();
		movePoint.y = event.getY();

		// Without an overlay, events go to ViewPager exactly as they arrive.
		if (this.mapAreaView == null) {
			return super.onTouchEvent(event);
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downPoint.x = event.getX();
			downPoint.y = event.getY();

			// Collects the ids of hotspots under the press, then redraws so they show as touched.
			mapAreaView.checkTouchedArea(event);
 
			if (!mapAreaView.touchedIds.isEmpty()) {
				for (String id : mapAreaView.touchedIds) {
					MapAreaView.AreaItem item = mapAreaView.areaMap.get(id);

					mapAreaView.invalidate();
					Logger2.info("onTouchEvent : ", item.getTitle());
				}
			}
		} else if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_CANCEL) {
			// 如果移动距离大于50就不给触发
			if (mapAreaView.touchedIds.size() > 0
					&& (Math.abs(downPoint.x - movePoint.x) > DensityUtils.dip2px(getContext(), 50)
					|| Math.abs(downPoint.y - movePoint.y) > DensityUtils.dip2px(getContext(), 50))) {
				// The drag passed 50 dp on an axis while a hotspot was touched, so the highlight
				// is dropped and the event is not passed on to paging.
				mapAreaView.touchedIds.clear();
				mapAreaView.invalidate();
				return false;
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// 如果移动距离大于10就不给触发
			if (Math.abs(downPoint.x - movePoint.x) < 10 && Math.abs(downPoint.y - movePoint.y) < 10) {
				// Movement under 10 raw pixels on both axes, with no density scaling, counts as a
				// tap: the event goes to the overlay as a click instead of to ViewPager.
				forwardToMapArea(event);
				return false;
			}
				mapAreaView.touchedIds.clear();
				mapAreaView.invalidate();
		}
		// Swaps before passing on, so paging treats vertical movement as horizontal.
		return super.onTouchEvent(swapXY(event));
	}

	 

	public void setCurFragment(Fragment curFragment) {
		this.curFragment = curFragment;
	}

	public void setTouchCallBackListener(OnTouchCallback touchCallBack) {
		this.touchCallBack = touchCallBack;
	}

}
