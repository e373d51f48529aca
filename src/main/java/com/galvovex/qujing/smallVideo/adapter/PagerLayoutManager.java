/*
 * Lays out a RecyclerView as full pages that snap one at a time and reports page changes to a
 * ViewStateListener. A PagerSnapHelper does the snapping. The layout manager records the last
 * scroll delta from scrollVerticallyBy or scrollHorizontallyBy, and the last vertical dy from
 * onScrolled. The listeners attached in onAttachedToWindow read those values to choose a callback:
 * onItemSelected for a page leaving with its direction, onItemChecked for a settled page, and
 * onReset when a child attaches as the only one. The RecyclerView's touch listener is set to this
 * class, which watches finger-up events on the first page.
 */
package com.galvovex.qujing.smallVideo.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import app.viewlistener.ViewStateListener;

/**
* Comments:视频分页布局管理器
* 1.限制视频页面只能一页一页滚动
* 2.监听item布局状态
*/
public class PagerLayoutManager extends LinearLayoutManager implements View.OnTouchListener{
    /**
     * Created in the constructor and attached in onAttachedToWindow; asked for the current snap
     * view when scrolling goes idle or the finger lifts.
     */
    private PagerSnapHelper snapHelper;
    private ViewStateListener pageListener;
    /**
     * Most recent dy from onScrolled; a negative value means the content moved toward the start,
     * and it is read on ACTION_UP at page 0.
     */
    private int scrollDistance;
    /**
     * Delta of the most recent scrollVerticallyBy or scrollHorizontallyBy call; its sign picks the
     * direction flag passed to onItemSelected.
     */
    private int lastScrollDelta;
    /**
     * Last state from onScrollStateChanged; it is only compared inside that same callback.
     */
    private int scrollState;

    private RecyclerView.OnChildAttachStateChangeListener childAttachListener=new RecyclerView.OnChildAttachStateChangeListener(){

        @Override
        public void onChildViewAttachedToWindow(View view) {

            // A child count of 1 at attach time means the attached view is the only one laid out,
            // as with the first page after an initial layout.
            if(pageListener!=null&&getChildCount()==1){
                pageListener.onReset();
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {

            // A delta of 0 or more (moving toward later items) reports true for the detached view,
            // and a negative delta reports false.
            if(lastScrollDelta>=0){
                if(pageListener!=null){
                    pageListener.onItemSelected(true,getPosition(view),view);
                }
            }else {
                if(pageListener!=null){
                    pageListener.onItemSelected(false,getPosition(view),view);
                }
            }
        }
    };


    public PagerLayoutManager(Context context){
        super(context);
        initSnapHelper();
    }

    private void initSnapHelper(){
        snapHelper=new PagerSnapHelper();
    }

    @Override
    public void onAttachedToWindow(RecyclerView view){

        super.onAttachedToWindow(view);
        // The snap helper needs the RecyclerView, so it can only be attached here and not in the
        // constructor.
        snapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(childAttachListener);
        view.setOnTouchListener(this);
        view.addOnScrollListener(new RecyclerView.OnScrollListener(){

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState=newState;
                if(scrollState==RecyclerView.SCROLL_STATE_IDLE){

                     // The snap view is the page the helper would settle on; it is null when no
                     // child is laid out, and then nothing is reported.
                     View snapView=snapHelper.findSnapView(PagerLayoutManager.this);
                     if(snapView==null){
                         return;
                     }
                     int position=getPosition(snapView);
                     if(pageListener!=null){
                         // onItemChecked fires only when a single child remains attached, meaning
                         // the page fills the viewport. The second argument is true for the last
                         // adapter position.
                         if(getChildCount()==1){
                             pageListener.onItemChecked(position,position==getItemCount()-1,snapView);
                         }
                     }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);
                scrollDistance=dy;
            }
        });
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // An IndexOutOfBoundsException thrown by the base layout pass is caught and dropped, so
        // layout ends without propagating it.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if(motionEvent.getAction()==MotionEvent.ACTION_UP){ 
            if(snapHelper!=null) {
                View snapView = snapHelper.findSnapView(PagerLayoutManager.this);
                if (snapView != null) {
                    int position = getPosition(snapView);
                    // Catches a downward pull on the first page. On finger-up at position 0 with
                    // the last dy negative, onItemChecked reports position 0 again with false as
                    // the last-item flag.
                    if (position == 0 && scrollDistance < 0) {
                        if (pageListener != null) {
                            if (getChildCount() == 1) {
                                pageListener.onItemChecked(position, false, snapView);
                            }
                        }
                    }
                }
            }
        }

        
        // Returning false leaves the event to the RecyclerView itself, so scrolling and snapping
        // still happen.
        return false;
    }

    public void setPageListener(ViewStateListener listener){

        pageListener=listener;
    }

    public boolean isPageListenerMissing(){
        return pageListener==null;
    }

   
    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler,
                                    RecyclerView.State state) {
        lastScrollDelta = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler,
                                  RecyclerView.State state) {
        lastScrollDelta = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        PageSmoothScroller smoothScroller = new PageSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private class PageSmoothScroller extends LinearSmoothScroller {

        public PageSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Milliseconds per pixel scale inversely with density. At 480 dpi this is 15/480 =
            // 0.03125 ms, so a 1920-pixel scroll takes about 60 ms.
            return 15.0F / displayMetrics.densityDpi;
        }
    }


}
