// Stand-in for androidx.camera.core.impl.CaptureConfig of CameraX (not served here): only the key of a
// capture's rotation setting.
package androidx.camera.core.impl;

public final class CaptureConfig {

    /** The rotation, in degrees, applied to a captured image. */
    public static final Config.Option<Integer> OPTION_ROTATION =
            Config.Option.create("captureConfig.rotation", Integer.class);

    private CaptureConfig() {
    }
}
