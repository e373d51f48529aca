/*
 * Frame layout that follows a finger drag and, on release, animates to 13 pixels from the nearer
 * horizontal edge of its parent. A press records the start positions, reads the parent's bounds
 * and stops any running animation. A move repositions the view. A release snaps it to an edge and
 * reports a click to the listener if the press lasted under 150 ms. The bounds maxX and
 * parentHeight are set in updateBounds, which runs on each press and after a configuration change.
 * On rotation to landscape the Y position is saved, and a later non-landscape moveToEdge restores
 * it.
 */
package com.galvovex.qujing.floatingView;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import listener.MagnetViewListener;
import com.galvovex.qujing.util.StatusBarUtils2;

/**
 * 自定义FrameLayout，实现可拖拽并吸附边缘的浮动视图。
 */
public class FloatingMagnetView extends FrameLayout {
    private boolean dragEnabled = true;  // 是否允许拖拽
    private boolean isOnLeftSide = true;  // 记录浮动视图是否在左侧

    private float downRawX; // 手指按下时的屏幕X坐标
    private float downRawY; // 手指按下时的屏幕Y坐标
    private float downX; // 手指按下时视图的X坐标
    private float downY; // 手指按下时视图的Y坐标
    protected int maxX; // 视图可移动到的最大X坐标
    private int parentHeight; // 父布局的高度
    /**
     * Used as the minimum Y only while dragging; moveToEdge clamps to 0 instead.
     */
    private int statusBarHeight; // 视图可移动到的最小Y坐标

    private long downTime; // 手指按下的时间
    /**
     * Zero means nothing is saved.
     */
    private float savedY; // 横屏时保存的Y轴坐标
    private MagnetViewListener magnetViewListener;
    protected MoveAnimator animator;

    /**
     * 构造函数初始化
     */
    public FloatingMagnetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        this.animator = new MoveAnimator();
        this.statusBarHeight = StatusBarUtils2.getStatusBarHeight(getContext()); // 获取状态栏高度
        setClickable(true);
    }

    /**
     * 处理屏幕旋转事件。
     */
    @Override
    protected void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (getParent() != null) {
            boolean isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
            saveYIfLandscape(isLandscape); // 如果是横屏则保存Y轴位置

            ((ViewGroup) getParent()).post(new Runnable() {
                @Override
                public void run() {
                    // Deferred through the parent's post, so the bounds are read and the snap
                    // starts after this configuration callback returns.
                    updateBounds(); // 更新视图边界
                    moveToEdge(isOnLeftSide, isLandscape); // 移动至左侧或右侧边缘
                }
            });
        }
    }

    /**
     * 处理触摸事件。
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Refusing the down event means the rest of the gesture is not delivered here.
        if (motionEvent == null || !dragEnabled) return false;

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                recordTouchDown(motionEvent); // 记录触摸按下时的状态
                updateBounds();
                // Cancels any pending animation frames, so a running snap does not fight the
                // finger.
                animator.stop();
                break;

            case MotionEvent.ACTION_MOVE:
                dragTo(motionEvent); // 拖动视图
                break;

            case MotionEvent.ACTION_UP:
                // Cleared before snapping, so a release always keeps the current Y rather than
                // restoring a landscape-saved one.
                resetSavedY(); // 重置保存的Y轴坐标
                snapToEdge(); // 吸附到边缘
                // Only elapsed time decides a click, so a quick flick that moved the view also
                // counts.
                if (isClickGesture()) {
                    notifyMagnetClick(); // 如果是点击行为，则通知监听器
                }
                break;
        }
        // Consuming every action keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * 记录触摸按下时的状态。
     */
    private void recordTouchDown(MotionEvent motionEvent) {
        downX = getX();
        downY = getY();
        downRawX = motionEvent.getRawX();
        downRawY = motionEvent.getRawY();
        downTime = System.currentTimeMillis();
    }

    /**
     * 重置保存的Y轴坐标。
     */
    private void resetSavedY() {
        savedY = 0f;
    }

    /**
     * 按给定偏移量移动视图。
     */
    private void moveBy(float x, float y) {
        setX(getX() + x);
        setY(getY() + y);
    }

    /**
     * 跟随手指拖动视图，Y轴限制在状态栏与父布局底部之间。
     */
    private void dragTo(MotionEvent motionEvent) {
        // X is left unclamped. Y is bounded, for example with statusBarHeight 60, parentHeight
        // 1000 and height 100, to 60..900, so a computed -20 becomes 60.
        setX(downX + motionEvent.getRawX() - downRawX);
        float yPos = downY + motionEvent.getRawY() - downRawY;
        yPos = (yPos < statusBarHeight) ? statusBarHeight : yPos;
        yPos = (yPos > (parentHeight - getHeight())) ? (parentHeight - getHeight()) : yPos;
        setY(yPos);
    }

    /**
     * 通知点击监听器。
     */
    protected void notifyMagnetClick() {
        if (magnetViewListener != null) {
            magnetViewListener.onClick(this);
        }
    }

    /**
     * 检查视图是否在父布局的左侧。
     */
    protected boolean isOnLeftSide() {
        // Compares the view's left edge with half of maxX, and caches the answer for the rotation
        // handler. With maxX 600, an X of 299 counts as left and 300 as right.
        int midX = maxX / 2;
        isOnLeftSide = getX() < midX;
        return isOnLeftSide;
    }

    /**
     * 检查是否是点击手势。
     */
    protected boolean isClickGesture() {
        return System.currentTimeMillis() - downTime < 150L;
    }

    /**
     * 将视图移动到边缘。
     */
    public void snapToEdge() {
        moveToEdge(isOnLeftSide(), false);
    }

    /**
     * 移动视图到左侧或右侧边缘。
     */
    public void moveToEdge(boolean toLeft, boolean isLandscape) {
        float destinationX = toLeft ? 13 : (maxX - 13);
        float destinationY = getY();
        // The saved landscape Y is restored only on a non-landscape move and is used just once.
        if (!isLandscape && savedY != 0f) {
            destinationY = savedY;
            resetSavedY();
        }
        // Keeps the whole view inside the parent vertically. An unset parentHeight of 0 forces a
        // negative upper bound.
        destinationY = Math.min(Math.max(0f, destinationY), (parentHeight - getHeight()));
        animator.startMove(destinationX, destinationY);
    }

    /**
     * 更新父布局的边界。
     */
    protected void updateBounds() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            // maxX is the largest X that keeps the view fully inside the parent.
            maxX = parent.getWidth() - getWidth();
            parentHeight = parent.getHeight();
        }
    }

    /**
     * 保存横屏时的Y轴坐标。
     */
    private void saveYIfLandscape(boolean isLandscape) {
        if (isLandscape) {
            savedY = getY();
        }
    }

    /**
     * 设置监听器以响应视图点击。
     */
    public void setMagnetViewListener(MagnetViewListener listener) {
        magnetViewListener = listener;
    }

    /**
     * 内部类，管理视图移动动画。
     */
    protected class MoveAnimator implements Runnable {

        /**
         * The runnable posts itself, so removeCallbacks(this) in stop clears every pending frame.
         */
        private Handler handler = new Handler(Looper.getMainLooper());
        private float destinationX, destinationY;
        private long startTime;

        private void stop() {
            handler.removeCallbacks(this);
        }

        void startMove(float x, float y) {
            destinationX = x;
            destinationY = y;
            startTime = System.currentTimeMillis();
            handler.post(this);
        }

        @Override
        public void run() {
            // Ends the frame loop when the view's top ancestor has no parent, that is, when it is
            // not attached to a window.
            if (getRootView() == null || getRootView().getParent() == null) return;

            // Each frame moves the fraction progress of the remaining distance. At 100 ms the
            // progress is 0.25, so 200 px left becomes a 50 px step. At 400 ms the progress
            // reaches 1, the view lands on target and the loop stops.
            float progress = Math.min(1, (System.currentTimeMillis() - startTime) / 400f);
            float deltaX = (destinationX - getX()) * progress;
            float deltaY = (destinationY - getY()) * progress;
            moveBy(deltaX, deltaY);
            if (progress < 1) {
                handler.post(this);
            }
        }
    }
}
