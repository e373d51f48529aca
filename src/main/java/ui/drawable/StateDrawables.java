/*
 * Builds a StateListDrawable from the normal, pressed, focused and disabled images.
 * StateListDrawable shows the first entry whose states all match, so the order of the addState
 * calls decides which image wins.
 */
package ui.drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Environment;

/**
 * 状态图片工具
 */
public class StateDrawables
{
    private static final String sdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();//外部存储目录
    private static int maxFiles = 1;
    private static int maxCacheBytes = 1024 * 1024;

    /**
     *  构造状态图片
     *
     * @param drawable      普通图片
     * @param pressedDrawable 按下状态的图片
     * @param focusDrawable 聚焦状态的图片
     */
    public static StateListDrawable buildStateDrawable(Context context, Drawable drawable, Drawable pressedDrawable,
                                                       Drawable focusDrawable, Drawable disableDrawable)
    {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // Pressing wins over focus, as long as the view is enabled.
        stateListDrawable.addState(new int[] {android.R.attr.state_pressed, android.R.attr.state_enabled}, pressedDrawable);
        stateListDrawable.addState(new int[] {android.R.attr.state_enabled, android.R.attr.state_focused}, focusDrawable);
        stateListDrawable.addState(new int[] {android.R.attr.state_enabled}, drawable);
        stateListDrawable.addState(new int[] {android.R.attr.state_focused}, focusDrawable);
        // Example: a disabled, unfocused view in a focused window matches none of the entries
        // above, so it shows disableDrawable; in an unfocused window it falls through to the last
        // entry.
        stateListDrawable.addState(new int[] {android.R.attr.state_window_focused}, disableDrawable);
        // An empty state set matches every state, so it must stay last as the fallback.
        stateListDrawable.addState(new int[] {}, drawable);
        return stateListDrawable;
    }
}
