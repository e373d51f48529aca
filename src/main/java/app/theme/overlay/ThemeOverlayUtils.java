/*
 * Builds a Context carrying the materialThemeOverlay set in a view's attributes or default style,
 * with the view's own theme attribute layered on top. createThemedContext reads the overlay id. It
 * wraps the context only when an overlay exists and the context is not already a wrapper with that
 * theme. It then applies the view's theme so that theme wins over the overlay.
 */
package app.theme.overlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.R;

import androidx.appcompat.view.ContextThemeWrapper;

public class ThemeOverlayUtils {

  private static final int[] THEME_ATTRS = {android.R.attr.theme, R.attr.theme};
  private static final int[] THEME_OVERLAY_ATTRS = {R.attr.materialThemeOverlay};

  private static int resolveThemeId(Context context, AttributeSet attributeSet) {
    TypedArray themeAttrs =
        context.obtainStyledAttributes(attributeSet, THEME_ATTRS);
    int themeId = themeAttrs.getResourceId(0, 0);
    int androidThemeId = themeAttrs.getResourceId(1, 0);
    themeAttrs.recycle();
    // Index 0 is android:theme and index 1 is the library theme attribute, so android:theme wins
    // when both are set.
    return themeId == 0 ? androidThemeId : themeId;
  }

  private static int resolveOverlayId(
      Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
    TypedArray themeAttrs =
        context.obtainStyledAttributes(attributeSet, THEME_OVERLAY_ATTRS, defStyleAttr, defStyleRes);
    int overlayId = themeAttrs.getResourceId(0, 0);
    themeAttrs.recycle();
    return overlayId;
  }

  public static Context createThemedContext(
      Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
    int overlayId = resolveOverlayId(context, attributeSet, defStyleAttr, defStyleRes);

    boolean alreadyWrapped = context instanceof ContextThemeWrapper
            && ((ContextThemeWrapper) context).getThemeResId() == overlayId;

    if (overlayId != 0 && !alreadyWrapped) {
      // Wrap the original context and apply the overlay theme id as a new theme wrapper
      Context themedContext = new ContextThemeWrapper(context, overlayId);
      int themeId = resolveThemeId(context, attributeSet);
      if (themeId != 0) {
        // Forcing the style makes the view's theme values override the overlay's values.
        themedContext.getTheme().applyStyle(themeId, true);
      }
      return themedContext;
    }

    return context;
  }

}
