package theme;

import com.bravizo.model.newplayer.theme.Theme;

/**
 * Implemented by components that restyle themselves when the theme changes.
 */
public interface ThemeListener {
    public void setTheme(Theme theme);
}
