/*
 * Reports scrolling as the total item count and last visible position.
 */
package app.listener;

/**
 * 滑动监听
 */
public interface ScrollListener {
    void onScroll(int totalItemCount, int lastVisibleItem);
}
