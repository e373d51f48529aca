package theme.elevation;

import android.content.Context;
import android.graphics.Color;

import com.google.android.material.R;

import androidx.core.graphics.ColorUtils;

import app.theme.ThemeUtils;

import com.google.android.material.color.MaterialColors;

/**
 * Provides the logic for showing "overlays" on surfaces to indicate elevation.
 *
 */
public class ElevationOverlayProvider {
    private final float density;
    private final int overlayColor;
    private final int surfaceColor;
    private final boolean overlayEnabled;

    public ElevationOverlayProvider(Context context) {
        // Theme values are read once here; missing attributes leave the overlay disabled and the
        // colors at 0.
        this.overlayEnabled =
                ThemeUtils.getBooleanAttrOrDefault(
                        context,
                        R.attr.elevationOverlayEnabled,
                        false);
        this.overlayColor = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
        this.surfaceColor = MaterialColors.getColor(context, R.attr.colorSurface, 0);
        density = context.getResources().getDisplayMetrics().density;
    }

    private boolean isSurfaceColor(int color) {
        // Alpha is forced to 255 before comparing, so translucent versions of the surface color
        // also count as surface.
        return ColorUtils.setAlphaComponent(color, 255) == surfaceColor;
    }

    /**
     * Gets the Material theme overlay alpha for a given elevation value.
     */
    public float calculateOverlayAlpha(float elevation) {
        // Zero density or a non-positive elevation gives no overlay.
        if (density <= 0 || elevation <= 0) {
            return 0f;
        }

        // Percent opacity of the overlay, a logarithmic function of the elevation in dp plus an offset.
        float alphaPercent = (4.5f * (float) Math.log1p(elevation / density)) + 2;

        alphaPercent = alphaPercent / 100f;
        // The cap at 1 is reached only when log1p exceeds about 21.8, which needs a very large
        // elevation.
        return Math.min(alphaPercent, 1f);
    }

    /**
     * Applies {@link #calculateOverlayAlpha(float)} of the overlay color to the input {@code
     * backgroundColor}.
     *
     * <p>The alpha of {@code backgroundColor} is kept in the result.
     */
    public int compositeOverlay(int backgroundColor, float elevation) {
        float overlayAlphaPercent = calculateOverlayAlpha(elevation);
        int backgroundAlpha = Color.alpha(backgroundColor);
        // The overlay is composited onto an opaque copy and the original alpha is put back, so
        // transparency never changes.
        int backgroundOpaque = ColorUtils.setAlphaComponent(backgroundColor, 255);
        int compositeOpaque =
                MaterialColors.layer(backgroundOpaque, overlayColor, overlayAlphaPercent);
        return ColorUtils.setAlphaComponent(compositeOpaque, backgroundAlpha);
    }

    /**
     * Composites {@link #compositeOverlay} of the overlay color onto the input {@code
     * backgroundColor} if {@link #isOverlayEnabled} is {@code true} and the input {@code
     * backgroundColor}, ignoring its alpha, is {@code colorSurface}.
     *
     * @return The composited color or the original background color
     * @see #isOverlayEnabled
     */
    public int applyOverlay(int backgroundColor, float elevation) {
        if (overlayEnabled && isSurfaceColor(backgroundColor)) {
            return compositeOverlay(backgroundColor, elevation);
        }
        return backgroundColor;
    }

    /**
     * Composites the overlay color onto the default {@code colorSurface} based on the input
     * {@code elevation} if {@code elevation overlays} are enabled. The original
     * {@code colorSurface} is returned if {@code elevation overlays} are disabled.
     *
     * @return A color in which the overlay color has been applied to the default
     * {@code colorSurface}.
     * @see #isOverlayEnabled
     * @see #applyOverlay
     */
    public int applyElevationOverlay(float elevation) {
        // The surface matches itself only when colorSurface is opaque; in that case the result
        // depends only on overlayEnabled.
        return applyOverlay(surfaceColor, elevation);
    }

    /**
     * Returns whether the overlay feature is enabled or not.
     *
     * @return {@code true} if {@code R.attr.elevationOverlayEnabled} is {@code true} in the theme.
     */
    public boolean isOverlayEnabled() {
        return overlayEnabled;
    }
}
