/*
 * Shrinks an activity's content view when the visible window area drops sharply, as when the soft
 * keyboard opens, and restores its first measured height when the area grows back. A global-layout
 * listener on the first child of android.R.id.content recomputes the child's height on each layout
 * pass.
 */
package app.layout;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class StatusBarHelper {
    private Activity activity;
    private View contentView;
    private int lastVisibleHeight;
    private FrameLayout.LayoutParams contentParams;
    private int originalHeight;
    private int statusBarHeight;
    private boolean isFirstLayout = true;

    private StatusBarHelper(Activity activity) {
        //自动获取顶部状态栏的高度
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
        this.activity = activity;
        FrameLayout content = (FrameLayout) this.activity.findViewById(android.R.id.content);
        // The content FrameLayout must already have a child whose layout params are
        // FrameLayout.LayoutParams; otherwise the listener setup or the cast below throws.
        this.contentView = content.getChildAt(0);
        this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isFirstLayout) {
                    originalHeight = StatusBarHelper.this.contentView.getHeight();
                    isFirstLayout = false;
                }
                resizeContent();
            }
        });
        this.contentParams = (FrameLayout.LayoutParams) StatusBarHelper.this.contentView.getLayoutParams();
    }

    /**
     * The helper is not stored anywhere; the listener registered on the view tree keeps it alive.
     */
    public static void assistActivity(Activity activity) {
        new StatusBarHelper(activity);
    }

    /**
     * 获取当前界面的可视化高度
     */
    private int getVisibleHeight() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        return rect.bottom - rect.top;
    }

    /**
     * 重置可见布局的高度
     */
    private void resizeContent() {
        int visibleHeight = getVisibleHeight();

        // requestLayout triggers another layout pass and another callback, so comparing with the
        // last height stops the loop once the height settles.
        if (visibleHeight != lastVisibleHeight) {
            int rootHeight = contentView.getRootView().getHeight();
            int heightDiff = rootHeight - visibleHeight;
            // A drop of more than a quarter of the root height counts as shrinking. With root 1920
            // and visible 1000, the difference is 920 > 480, so the height becomes 1000 plus the
            // status bar height; with visible 1850, the difference is 70 and originalHeight is
            // restored.
            if (heightDiff > rootHeight / 4) {
                contentParams.height = rootHeight - heightDiff + statusBarHeight;
            } else {
                contentParams.height = originalHeight;
            }
            contentView.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
    }


}
