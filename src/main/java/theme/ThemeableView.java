package theme;

import com.bravizo.model.widget.AliyunVodPlayerView;

/**
 * A player view, or a part of one, that takes on the player's colour theme.
 */
public interface ThemeableView {
    /**
     * Called with the player's theme so this view matches the player.
     */
    void setTheme(AliyunVodPlayerView.Theme theme);
}
