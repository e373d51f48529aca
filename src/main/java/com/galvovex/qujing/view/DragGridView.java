/*
 * Lets the user reorder grid items by long-pressing one and dragging it, and caps the grid's
 * height. On touch down, dispatchTouchEvent finds the item under the finger, snapshots it into a
 * bitmap and, for a movable item, schedules longPressRunnable after dragResponseTime. Moving off
 * the item or onto its delete area, lifting or cancelling removes that callback. When the callback
 * fires, startDrag hides the item, turns on AboveColumnAdapter edit mode and floats a translucent
 * copy in the WindowManager. onTouchEvent then moves the copy, calls swapItem as the finger
 * crosses other items and runs autoScrollRunnable near the top and bottom edges, while the static
 * dragPosition and AboveColumnAdapter.selectedIndex track the dragged and highlighted columns.
 */
package com.galvovex.qujing.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.widget.MyGridView;

import app.adapter2.AboveColumnAdapter;
import app.adapter2.UnderColumnAdapter;
import app.gray.Logger2;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class DragGridView extends MyGridView {
    private String TAG = DragGridView.class.getSimpleName();
    // 判断没有在长按操作
    private boolean longClick = false;
    /**
     * Read on ACTION_UP: while true, a tap on an item does not leave edit mode or call the
     * item-click listener.
     */
    public static boolean dragStatus = false;
    // 判断点击删除按钮标志
    private boolean touchOnDelete = false;
    // 判断触摸在item标志位
    private boolean touchInItem = false;
    // 可选栏目的ArrayList
    private ArrayList<NewColumn> columns = null;

    // 开始拖拽的坐标
    private int mDownX;
    private int mDownY;

    /**
     * Last finger position seen by onTouchEvent during a drag; autoScrollRunnable reads it on each
     * tick because it has no event of its own.
     */
    private int moveX;
    private int moveY;
    /**
     * Latest finger position from dispatchTouchEvent; ACTION_UP tests these values rather than the
     * up event's own coordinates to decide what was tapped.
     */
    private int tempMoveX;
    private int tempMoveY;
    /**
     * Height cap in pixels applied in onMeasure; 0 means no cap.
     */
    private final int maxHeight;

    // 长按多少毫秒时启动拖拽，默认是1秒钟
    private long dragResponseTime = 1000;

    // 正在拖动吗标志位
    public boolean dragging = false;

    private Vibrator vibrator;
    private WindowManager windowManager;
    /**
     * Layout of the floating copy; x and y are rewritten on every move and alpha is set to 0 just
     * before removal.
     */
    private WindowManager.LayoutParams dragParams;
    private Bitmap dragBitmap;
    private ImageView dragImageView;

    /**
     * Child view under the last touch down; it is snapshotted on down, hidden by startDrag and
     * hit-tested on move and up.
     */
    private View dragItemView = null;
    private ImageView itemImage;
    private TextView itemText;
    /**
     * Created on the constructing thread, so both runnables run there, one after another.
     */
    private Handler handler = new Handler();

    /**
     * The context passed to the constructors must be an Activity, otherwise the cast throws
     * ClassCastException.
     */
    private Activity activity;

    /**
     * When true, onInterceptTouchEvent asks the parent not to intercept, so an enclosing scroller
     * does not take the gesture.
     */
    private boolean disallowIntercept;

    private UnderColumnAdapter chosenAdapter;
    private AboveColumnAdapter adapter;

    /**
     * onSwap(from, to) is called each time the dragged item moves to another position;
     * onDragStateChanged(true) is called when a drag starts.
     */
    public interface OnChangeListener {
        public void onSwap(int from, int to);

        public void onDragStateChanged(boolean isDragging);
    }

    /**
     * Called with dragPosition on a short tap inside an item that is not on its delete area.
     */
    public interface OnItemClickListener {
        public void OnDragGridViewItemClick(int position);
    }

    private OnItemClickListener itemClickListener;

    public void setDragGridViewItemClickListener(
            OnItemClickListener dragGridViewItemClickListener) {
        this.itemClickListener = dragGridViewItemClickListener;
    }

    private OnChangeListener onChangeListener;

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    /**
     * Delegates with defStyle 0, which already sets every field this view needs.
     */
    public DragGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

        activity = (Activity) context;
    }

    /**
     * The context must be an Activity: getStatusBarHeight and the activity field both cast it.
     */
    public DragGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs,
                    R.styleable.dragGridView);
            // Reads attribute index 0 of the dragGridView styleable; when it is absent the default
            // Integer.MAX_VALUE never exceeds a measured size, so no cap applies.
            maxHeight = a.getDimensionPixelSize(0, Integer.MAX_VALUE);
            a.recycle();
        } else {
            maxHeight = 0;
        }
        vibrator = (Vibrator) context
                .getSystemService(Context.VIBRATOR_SERVICE);
        windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        // Measured once here; it is subtracted from every y placement of the floating copy so the
        // copy lines up with the item.
        statusBarHeight = getStatusBarHeight(context);

        activity = (Activity) context;
    }

    private int statusBarHeight;
    /**
     * Offsets from view-local to screen coordinates (raw minus local), captured on each touch
     * down; adding them to local x and y gives screen positions.
     */
    private int rawYOffset;
    private int rawXOffset;

    /**
     * 创建拖动的镜像
     *
     * @param bitmap
     * @param downX
     *            按下的点相对父控件的X坐标
     * @param downY
     *            按下的点相对父控件的Y坐标
     */
    private void createDragView(Bitmap bitmap, int downX, int downY) {
        // Places the copy's top-left at the item's top-left: e.g. down at (130, 260), item at
        // (100, 200) gives itemOffset (30, 60); with rawOffset (0, 300) and a 72 px status bar, x
        // = 100 and y = 260 - 60 + 300 - 72 = 428.
        dragParams = new WindowManager.LayoutParams();
        dragParams.format = PixelFormat.TRANSLUCENT;
        dragParams.gravity = Gravity.TOP | Gravity.LEFT;
        dragParams.x = downX - itemOffsetX + rawXOffset;
        dragParams.y = downY - itemOffsetY + rawYOffset - statusBarHeight;
        dragParams.alpha = .55f;
        dragParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        dragParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // FLAG_NOT_TOUCHABLE lets touches keep reaching the grid instead of the floating copy,
        // which is what lets onTouchEvent keep moving it.
        dragParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        if (dragImageView != null) {
            dragImageView = null;
        }
        dragImageView = new ImageView(getContext());
        dragImageView.setImageBitmap(bitmap);
        windowManager.addView(dragImageView, dragParams);
    }

    /**
     * Returns the top of the window's visible frame; when that is 0, reads the internal
     * status_bar_height dimension by reflection, and if that lookup fails in any way the result
     * stays 0.
     */
    private static int getStatusBarHeight(Context context) {
        Rect frame = new Rect();
        ((Activity) context).getWindow().getDecorView()
                .getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        if (statusBarHeight == 0) {
            Class<?> dimenClass = null;

            Object dimenInstance = null;

            Field field = null;

            int resourceId = 0;
            try {
                dimenClass = Class.forName("com.android.internal.R$dimen");

                dimenInstance = dimenClass.newInstance();

                field = dimenClass.getField("status_bar_height");

                resourceId = Integer.parseInt(field.get(dimenInstance).toString());

                statusBarHeight = context.getResources().getDimensionPixelSize(
                        resourceId);
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        return statusBarHeight;
    }

    /**
     * 是否点中触摸在了item
     *
     * @param dragView
     * @param x
     * @param y
     */
    private boolean isTouchInItem(View dragView, int x, int y) {
        // Tests whether (x, y), in this grid's coordinates, lies within dragView's bounds, edges
        // included, and stores the answer in touchInItem; any exception, such as a null dragView,
        // counts as outside.
        try {
            int leftOffset = dragView.getLeft();
            int topOffset = dragView.getTop();
            Logger2.warn(TAG, "dragView的左间距为：" + leftOffset + ",上间距为："
                    + topOffset);
            int width = dragView.getWidth();
            int height = dragView.getHeight();
            if (x >= leftOffset && x <= leftOffset + dragView.getWidth()) {
                if (y >= topOffset && y <= topOffset + dragView.getHeight()) {
                    touchInItem = true;
                    return true;
                } else {
                    touchInItem = false;
                    return false;
                }
            } else {
                touchInItem = false;
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            touchInItem = false;
            return false;
        }
    }

    /**
     * 是否点中了删除按钮
     *
     * @param dragView
     * @param x
     * @param y
     */
    private boolean isTouchOnDelete(View dragView, int x, int y) {
        // Treats the top part of the item's right side as the delete area and stores the answer in
        // touchOnDelete; any exception, such as a null view, counts as not on it.
        try {
            itemImage = (ImageView) dragView
                    .findViewById(R.id.custom_item_image);
            itemText = (TextView) dragView
                    .findViewById(R.id.custom_item_text);
            int itemLeft = dragView.getLeft();
            int itemTop = dragView.getTop();
            int itemWidth = dragView.getWidth();
            int itemHeight = dragView.getHeight();
            int textWidth = itemText.getWidth();
            int textHeight = itemText.getHeight();
            int imageWidth = itemImage.getWidth();
            int imageHeight = itemImage.getHeight();

            // Example: itemLeft 0, textWidth 200, imageWidth 40 gives x >= 200 - 80 / 2 = 160;
            // itemTop 0, itemHeight 120, textHeight 80 gives y <= 40.
            if (x >= itemLeft + (textWidth - (imageWidth + 40) / 2)) {
                if (y <= itemTop + (itemHeight - textHeight)) {
                    touchOnDelete = true;
                    return true;
                } else {
                    touchOnDelete = false;
                    return false;
                }
            } else {
                touchOnDelete = false;
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            touchOnDelete = false;
            return false;
        }
    }

    /**
     * 拖动item
     *
     * @param x
     * @param y
     */
    private void updateDragView(final int x, final int y) {
        // Uses the same placement formula as createDragView, so the copy keeps the grab offset as
        // the finger moves.
        dragParams.x = x - itemOffsetX + rawXOffset;
        dragParams.y = y - itemOffsetY + rawYOffset - statusBarHeight;
        windowManager.updateViewLayout(dragImageView, dragParams);
        swapItem(x, y);
        // Removing first keeps at most one auto-scroll callback queued no matter how many move
        // events arrive.
        handler.removeCallbacks(autoScrollRunnable);
        handler.post(autoScrollRunnable);
    }

    /**
     * 恢复拖动item
     */
    private void restoreDragItem() {
        // dragPosition has followed every swap, so the cell shown again is the one under the
        // finger at release, not the one first picked up.
        View restore = getChildAt(dragPosition - getFirstVisiblePosition());
        if (restore != null) {
            restore.setVisibility(View.VISIBLE);
        }
        removeDragView();
    }

    /**
     * 移除拖动的镜像
     */
    public void removeDragView() {
        // Sets dragImageView to null after removing it, so a second call does nothing.
        if (dragImageView != null) {
            if (dragParams != null) {
                dragParams.alpha = 0;
                dragImageView.setLayoutParams(dragParams);
            }
            dragImageView.destroyDrawingCache();
            windowManager.removeView(dragImageView);
            dragImageView = null;
        }
    }

    /**
     * Finger position inside the grabbed item, measured on touch down.
     */
    private int itemOffsetX;
    private int itemOffsetY;
    /**
     * Auto-scroll starts when moveY is above the top quarter or below the bottom quarter of the
     * grid's height.
     */
    private int scrollTopBound;
    private int scrollBottomBound;
    // 当前拖动item的位置
    public static int dragPosition;

    /**
     * Runs before GridView's own handling, which always still runs because the method returns the
     * superclass result.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Logger2.warn("mazt dispatchTouchEvent", ev.toString());
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = (int) ev.getX();
                mDownY = (int) ev.getY();

                tempMoveX = mDownX;
                tempMoveY = mDownY;
                Logger2.warn(TAG, "mDownX===" + mDownX + "mDownY===" + mDownY);
                dragPosition = pointToPosition(mDownX, mDownY);
                Logger2.warn(TAG, "mDragPosition===" + dragPosition);
                // With columnFirstCustom, position 0 may be dragged; without it, position 0 goes
                // to the else branch with INVALID_POSITION (-1). columns must already be set, or
                // the next line throws.
                if (ReaderApplication.getInstace().configBean.OverallSetting.columnFirstCustom ? dragPosition >= 0 : dragPosition > 0) {/**大于0的时候长按生效，0的时候屏蔽长按*/
                    // A fixed item gets the same snapshot but no long-press callback, so it cannot
                    // start a drag.
                    if (columns.get(dragPosition).fixedPosition == 1) {
                        Logger2.info("log", "长按的item fixedPosition=1，固定位置了");
                        mDownX = (int) ev.getX();
                        mDownY = (int) ev.getY();

                        tempMoveX = mDownX;
                        tempMoveY = mDownY;
                        Logger2.warn(TAG, "mDownX===" + mDownX + "mDownY===" + mDownY);
                        dragPosition = pointToPosition(mDownX, mDownY);
                        Logger2.warn(TAG, "mDragPosition===" + dragPosition);
                        if (dragPosition == AdapterView.INVALID_POSITION) {
                            break;
                        }
                        if (dragItemView != null) {
                            dragItemView.destroyDrawingCache();
                        }
                        dragItemView = getChildAt(dragPosition
                                - getFirstVisiblePosition());

                        // Example: down at (130, 260) on an item whose top-left is (100, 200)
                        // gives itemOffsetX 30 and itemOffsetY 60.
                        itemOffsetY = mDownY - dragItemView.getTop();
                        itemOffsetX = mDownX - dragItemView.getLeft();

                        rawYOffset = (int) (ev.getRawY() - mDownY);
                        rawXOffset = (int) (ev.getRawX() - mDownX);

                        // Example: a grid 800 px tall gives bounds 200 and 600.
                        scrollTopBound = getHeight() / 4;
                        scrollBottomBound = getHeight() * 3 / 4;

                        // The snapshot is taken on every down so the floating copy shows the item
                        // as it looks right now.
                        dragItemView.setDrawingCacheEnabled(true);
                        dragBitmap = Bitmap.createBitmap(dragItemView.getDrawingCache());
                        dragItemView.destroyDrawingCache();

                    } else {
                        // Cancelled by ACTION_MOVE outside the item or on its delete area and by
                        // ACTION_UP or ACTION_CANCEL; if none comes within dragResponseTime, the
                        // drag starts.
                        handler.postDelayed(longPressRunnable, dragResponseTime);
                        mDownX = (int) ev.getX();
                        mDownY = (int) ev.getY();

                        tempMoveX = mDownX;
                        tempMoveY = mDownY;
                        Logger2.warn(TAG, "mDownX===" + mDownX + "mDownY===" + mDownY);
                        dragPosition = pointToPosition(mDownX, mDownY);
                        Logger2.warn(TAG, "mDragPosition===" + dragPosition);
                        if (dragPosition == AdapterView.INVALID_POSITION) {
                            break;
                        }
                        if (dragItemView != null) {
                            dragItemView.destroyDrawingCache();
                        }
                        dragItemView = getChildAt(dragPosition
                                - getFirstVisiblePosition());

                        itemOffsetY = mDownY - dragItemView.getTop();
                        itemOffsetX = mDownX - dragItemView.getLeft();

                        rawYOffset = (int) (ev.getRawY() - mDownY);
                        rawXOffset = (int) (ev.getRawX() - mDownX);

                        scrollTopBound = getHeight() / 4;
                        scrollBottomBound = getHeight() * 3 / 4;

                        dragItemView.setDrawingCacheEnabled(true);
                        dragBitmap = Bitmap.createBitmap(dragItemView.getDrawingCache());
                        dragItemView.destroyDrawingCache();

                        // When a drag is already in progress, the floating copy appears at once on
                        // touch down instead of after the long press.
                        if (dragging) {
                            createDragView(dragBitmap, mDownX, mDownY);
                        }
                    }
                } else {
                    Logger2.info("log", "长按的item fixedPosition=1，固定位置了");
                    mDownX = (int) ev.getX();
                    mDownY = (int) ev.getY();

                    tempMoveX = mDownX;
                    tempMoveY = mDownY;
                    Logger2.warn(TAG, "mDownX===" + mDownX + "mDownY===" + mDownY);
                    dragPosition = pointToPosition(mDownX, mDownY);
                    Logger2.warn(TAG, "mDragPosition===" + dragPosition);
                    if (dragPosition == AdapterView.INVALID_POSITION) {
                        break;
                    }
                    if (dragItemView != null) {
                        dragItemView.destroyDrawingCache();
                    }
                    dragItemView = getChildAt(dragPosition
                            - getFirstVisiblePosition());

                    itemOffsetY = mDownY - dragItemView.getTop();
                    itemOffsetX = mDownX - dragItemView.getLeft();

                    rawYOffset = (int) (ev.getRawY() - mDownY);
                    rawXOffset = (int) (ev.getRawX() - mDownX);

                    scrollTopBound = getHeight() / 4;
                    scrollBottomBound = getHeight() * 3 / 4;

                    dragItemView.setDrawingCacheEnabled(true);
                    dragBitmap = Bitmap.createBitmap(dragItemView.getDrawingCache());
                    dragItemView.destroyDrawingCache();
                }

                break;
            case MotionEvent.ACTION_MOVE:
                int mx = (int) ev.getX();
                int my = (int) ev.getY();
                tempMoveX = mx;
                tempMoveY = my;
                Logger2.warn(TAG, "tempMoveX===" + tempMoveX + "tempMoveY===" + tempMoveY);
                // Leaving the item or touching its delete area cancels the pending long press, so
                // sliding a finger never starts a drag.
                if (!isTouchInItem(dragItemView, mx, my)) {
                    handler.removeCallbacks(longPressRunnable);
                }
                if (isTouchOnDelete(dragItemView, mx, my)) {
                    handler.removeCallbacks(longPressRunnable);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                handler.removeCallbacks(longPressRunnable);
                handler.removeCallbacks(autoScrollRunnable);
                // A cancelled gesture only stops the callbacks; it is never treated as a tap.
                if (ev.getAction() == MotionEvent.ACTION_CANCEL) {
                    break;
                }
                int upy = (int) ev.getY();
                // Only a gesture that never became a long press and whose last position is inside
                // the item counts as a tap.
                if (!longClick && isTouchInItem(dragItemView, tempMoveX, tempMoveY)) {
                    Logger2.warn(TAG, "不是长按，按在了itme上");
                    if (isTouchOnDelete(dragItemView,
                            tempMoveX, tempMoveY)) {
                        Logger2.warn(TAG, "按在了叉上");
                        // A tap on the delete area only refreshes chosenAdapter; no click is
                        // reported.
                        chosenAdapter.notifyDataSetChanged();
                    } else {
                        Logger2.warn(TAG, "没有按在了叉上");
                        Logger2.warn(TAG, "status===" + dragStatus);
                        if (!dragStatus) {
                            AboveColumnAdapter.editMode = false;
                            Logger2.warn(TAG, "按在了item上，应该跳转到NewsListActivity,mDragPosition===" + dragPosition);

                            // Example: down at y = 300 and up at y = 312 moves 12 px, so the click
                            // fires; up at y = 320 moves 20 px and is ignored.
                            if (Math.abs(upy - mDownY) <= 15) {
                                itemClickListener.OnDragGridViewItemClick(dragPosition);
                            }
                        }

                    }
                }
                if (!longClick && !isTouchInItem(dragItemView, tempMoveX, tempMoveY)) {
                    Logger2.warn(TAG, "按在了别的地方");
                }
                break;

            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Hides the real item, turns on edit mode in both adapters and tells the listener; only flag 1
     * also floats the copy at the down point. Requires setAdapters and setOnChangeListener to have
     * been called, since adapter, chosenAdapter and onChangeListener are used without null checks.
     */
    public void startDrag(int flag) { // flag=1 代表是长按开始拖动
        dragging = true;
        vibrator.vibrate(50);
        if (dragItemView != null) {
            dragItemView.setVisibility(INVISIBLE);
        }
        Logger2.warn(TAG, "长按了");

        // Setting longClick makes the following ACTION_UP skip tap handling; onTouchEvent clears
        // it on release.
        longClick = true;
        AboveColumnAdapter.editMode = true;
        adapter.notifyDataSetChanged();
        chosenAdapter.notifyDataSetChanged();
        if (flag == 1) {
            createDragView(dragBitmap, mDownX, mDownY);
        }
        onChangeListener.onDragStateChanged(true);
    }

    private Runnable longPressRunnable = new Runnable() {
        public void run() {
            // Removing any copy left from an earlier drag keeps only one copy in the window.
            removeDragView();
            startDrag(1);
        }
    };

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (disallowIntercept) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }

    private Runnable autoScrollRunnable = new Runnable() {
        @SuppressLint("NewApi")
        @Override
        public void run() {
            int tmpScrollDelta = 0;
            // Example: grid 800 px tall and moveY 650 > 600 scrolls 20 px down and posts itself
            // again 25 ms later; moveY between 200 and 600 stops the loop.
            if (moveY > scrollBottomBound) {
                handler.postDelayed(autoScrollRunnable, 25);
                tmpScrollDelta = 20;
            } else if (moveY < scrollTopBound) {
                handler.postDelayed(autoScrollRunnable, 25);
                tmpScrollDelta = -20;
            } else {
                tmpScrollDelta = 0;
                handler.removeCallbacks(autoScrollRunnable);
            }
            // Swaps on every tick because scrolling moves a different item under a finger that is
            // not moving.
            swapItem(moveX, moveY);
            smoothScrollBy(tmpScrollDelta, 10);
        }
    };

    /**
     * 交换item,并且控制item之间的显示与隐藏效果
     *
     * @param x
     * @param y
     */
    private void swapItem(int x, int y) {

        // 正在拖动
        final int tempPosition = pointToPosition(x, y);
        // tempPosition is the item under (x, y). Nothing happens when it is a fixed item, position
        // 0 without columnFirstCustom, the dragged item itself or a gap; otherwise the listener is
        // told, the hidden cell moves to the new position and the highlight is kept on the
        // selected column.
        Logger2.warn(TAG, TAG + "-onSwapItem-tempPosition:" + tempPosition);
        Logger2.warn(TAG, TAG + "-onSwapItem-mDragPosition:" + dragPosition);
        // 首栏固定时，无法进行排序拖动
        if (ReaderApplication.getInstace().configBean.OverallSetting.columnFirstCustom) {
            if (tempPosition >= 0 && columns.get(tempPosition).fixedPosition == 1) {
                return;
            }
        } else {
            // Without columnFirstCustom, the first column can never be a drop target.
            if (tempPosition == 0) {
                return;
            } else if (tempPosition >= 0 && columns.get(tempPosition).fixedPosition == 1) {
                return;
            }
        }
        // AdapterView.INVALID_POSITION means the finger is over a gap between items.
        if (tempPosition != dragPosition && tempPosition != AdapterView.INVALID_POSITION) {

            if (onChangeListener != null) {
                // The listener receives both positions; this method does not reorder columns
                // itself.
                onChangeListener.onSwap(dragPosition, tempPosition);
            }

            // The cell under the finger is hidden and the one left behind shown again, so the
            // hidden cell always matches dragPosition.
            if (getChildAt(tempPosition - getFirstVisiblePosition()) != null) {
                getChildAt(tempPosition - getFirstVisiblePosition()).setVisibility(
                        INVISIBLE);
            }

            if (getChildAt(dragPosition - getFirstVisiblePosition()) != null) {
                getChildAt(dragPosition - getFirstVisiblePosition()).setVisibility(
                        View.VISIBLE);
            }

            int originPosition = dragPosition;
            dragPosition = tempPosition;

            // 拖动栏目后调整高亮位置
            if (adapter.followColumn == null) {
                if (originPosition == AboveColumnAdapter.selectedIndex) {
                    AboveColumnAdapter.selectedIndex = dragPosition;
                } else if (originPosition < AboveColumnAdapter.selectedIndex && dragPosition >= AboveColumnAdapter.selectedIndex) {
                    AboveColumnAdapter.selectedIndex -= 1;
                } else if (originPosition > AboveColumnAdapter.selectedIndex && dragPosition <= AboveColumnAdapter.selectedIndex) {
                    AboveColumnAdapter.selectedIndex += 1;
                }
            }

            // 要改变高亮显示，就需要处理adapter中的selectedColumnId
            for (int i = 0; i < columns.size(); i++) {
                if (adapter.followColumn != null) {
                    if (columns.get(i).columnID == adapter.followColumn.columnID &&
                            adapter.followColumn.columnID == AboveColumnAdapter.selectedColumnId) {
                        AboveColumnAdapter.selectedIndex = adapter.followPosition;
                        return;
                    }
                } else {
                    if (columns.get(i).columnID == AboveColumnAdapter.selectedColumnId) {
                        AboveColumnAdapter.selectedIndex = i;
                        return;
                    }
                }
            }

        }
    }

    /**
     * Keeps the caller's list itself, so later changes to it are seen here.
     */
    public void setChosenColumn(ArrayList<NewColumn> columns) {
        this.columns = columns;
    }

    /**
     * Consumes every event while a drag copy is shown, so GridView's own scroll and click handling
     * stay off until release.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragging && dragImageView != null) {
            Logger2.warn("mazt onTouchEvent", ev.toString());
            switch (ev.getAction()) {

                case MotionEvent.ACTION_MOVE:
                    moveX = (int) ev.getX();
                    moveY = (int) ev.getY();
                    updateDragView(moveX, moveY);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    restoreDragItem();
                    Logger2.warn(TAG, "不在长按了");
                    longClick = false;
                    break;
                default:
                    break;
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    public void setIsLongClick(boolean longClick) {
        this.longClick = longClick;
    }

    public void setContext(Context c) {
        activity = (Activity) c;
    }

    /**
     * Must be called before a long press can fire: startDrag and swapItem use both adapters and
     * columns without null checks.
     */
    public void setAdapters(AboveColumnAdapter adapter1, UnderColumnAdapter adapter2, ArrayList<NewColumn> columns) {
        this.adapter = adapter1;
        this.chosenAdapter = adapter2;
        this.columns = columns;
    }

    public void setPatternTouchListener(boolean disallowIntercept) {
        this.disallowIntercept = disallowIntercept;
    }

    /**
     * Example: maxHeight 600 and a spec size of 1000 give a spec of 600 with the same mode; a spec
     * size of 500 or a maxHeight of 0 leaves the spec unchanged.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int newHeight = heightMeasureSpec;
        int currentHeight = MeasureSpec.getSize(newHeight);
        if (maxHeight > 0 && maxHeight < currentHeight) {
            int measureMode = MeasureSpec.getMode(newHeight);
            newHeight = MeasureSpec.makeMeasureSpec(maxHeight, measureMode);
        }
        super.onMeasure(widthMeasureSpec, newHeight);
    }

    /**
     * 设置拖拽响应毫秒数,默认是1000毫秒
     *
     * @param ms
     */
    public void setDragResponseMS(long ms) {
        dragResponseTime = ms;
    }
}
