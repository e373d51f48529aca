// Stand-in for com.dm.mdstream.ActionBarConfig, the title-bar look of the recommended-stream SDK's screens (not
// served by any registry). The app sets none, so every value is the default: the SDK screens keep their own bar.
package com.dm.mdstream;

import android.graphics.drawable.Drawable;

public class ActionBarConfig {
    private int actionbarTitleColor;
    private Drawable actionbarBackground;
    private Drawable actionbarBackIcon;
    private Drawable actionbarShareIcon;
    private boolean useActionbarShareIcon;
    private boolean showActionbarTitle;

    public int getActionbarTitleColor() {
        return actionbarTitleColor;
    }

    public Drawable getActionbarBackground() {
        return actionbarBackground;
    }

    public Drawable getActionbarBackIcon() {
        return actionbarBackIcon;
    }

    public Drawable getActionbarShareIcon() {
        return actionbarShareIcon;
    }

    public boolean isUseActionbarShareIcon() {
        return useActionbarShareIcon;
    }

    public boolean isShowActionbarTitle() {
        return showActionbarTitle;
    }
}
