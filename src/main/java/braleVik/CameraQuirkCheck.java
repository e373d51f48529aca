/*
 * Gates camera behaviour on a feature flag from the view-model registry. A missing flags object
 * counts as enabled, and the JPEG check also needs the image to be in JPEG format.
 */
package braleVik;

import android.graphics.ImageFormat;

import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.CaptureConfig;

import viewmodel.FeatureFlags;
import viewmodel.ViewModels;

public class CameraQuirkCheck {
    public boolean isDefaultEnabled() {
        FeatureFlags flags = ViewModels.get(FeatureFlags.class);
        return flags == null || flags.isEnabled(CaptureConfig.OPTION_ROTATION);
    }

    /**
     * The format check only runs when the flag gate passes.
     */
    public boolean shouldUseJpeg(ImageProxy image) {
        FeatureFlags featureFlags = ViewModels.get(FeatureFlags.class);
        return (featureFlags == null || featureFlags.isEnabled(CaptureConfig.OPTION_ROTATION)) && image.getFormat() == ImageFormat.JPEG;
    }
}
