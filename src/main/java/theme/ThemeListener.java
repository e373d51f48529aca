/*
 * Callback that receives a player view Theme to apply.
 */
package theme;

import com.bravizo.model.widget.AliyunVodPlayerView.Theme;

public interface ThemeListener {
    public void setTheme(Theme theme);
}
