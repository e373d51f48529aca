/*
 * Single callback carrying the new expanded state and an animation flag.
 */
package app.listener;

/**
 * 用于通知是否为展开状态是否需要添加动画
 */

public interface ToggleListener {
    void onToggle(boolean isExpand, boolean isAnim);
}
