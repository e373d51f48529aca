package braleVik;

import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.v_2;

import viewmodel.FeatureFlags;
import viewmodel.ViewModels;

public class CameraQuirkCheck {
    /**
     * A missing FeatureFlags instance counts as enabled, so the default is on unless the flag is
     * explicitly off.
     */
    public boolean isDefaultEnabled() {
        FeatureFlags flags = ViewModels.get(FeatureFlags.class);
        return flags == null || flags.isEnabled(v_2.g);
    }

    /**
     * The format check only runs when the flag gate passes; 256 is the JPEG value of the Android
     * image format constants.
     */
    public boolean shouldUseJpeg(ImageProxy image) {
        FeatureFlags featureFlags = ViewModels.get(FeatureFlags.class);
        return (featureFlags == null || featureFlags.isEnabled(v_2.g)) && image.getFormat() == 256;
    }
}
