/*
 * Shares two pieces of state, the open camera and a previewing flag, across its calls, which run
 * in this order: setupCamera opens and configures, setPreviewTexture binds the output texture, and
 * startPreview starts frames. stopPreview, closeCamera and release undo these steps. Every public
 * call checks the camera for null, so after a failed open each later call does nothing.
 * setupCamera closes any earlier camera first, so calling it again switches cameras.
 */
package arcamera;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Log;
import android.view.Surface;

import java.io.IOException;
import java.util.List;

/**
 * Opens a camera through android.hardware.Camera and streams its preview into a SurfaceTexture
 * (the AR engine's input). A camera that is missing or cannot be opened leaves the helper
 * without one, and the preview calls then do nothing.
 */
public class CameraHelper {
    private static final String TAG = "CameraHelper";

    private Camera camera;
    /**
     * Keeps startPreview and stopPreview from starting or stopping twice.
     */
    private boolean previewing = false;

    /**
     * Opens camera cameraId with the supported preview size nearest to width x height, turned for
     * the display rotation (a Surface.ROTATION_* value).
     */
    public void setupCamera(int cameraId, int width, int height, int rotation) {
        // Releases a camera from an earlier setup before a new one is opened, so switching cameras
        // does not leave the old one open.
        closeCamera();
        // Valid ids run from 0 to getNumberOfCameras() - 1; an id at or past the count is logged,
        // and the camera stays null.
        if (cameraId >= Camera.getNumberOfCameras()) {
            Log.e(TAG, "no camera " + cameraId);
            return;
        }
        try {
            // Camera.open throws a RuntimeException when the camera is in use or unavailable.
            camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            Log.e(TAG, "camera " + cameraId + " cannot be opened", e);
            camera = null;
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size size = nearestSize(parameters.getSupportedPreviewSizes(), width, height);
        // A null size means the driver listed no sizes, and the camera's default preview size is
        // kept.
        if (size != null) {
            parameters.setPreviewSize(size.width, size.height);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Continuous-video focus is set only when listed as supported, because setParameters
        // throws on an unsupported value.
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }
        camera.setParameters(parameters);
        camera.setDisplayOrientation(displayOrientation(cameraId, rotation));
    }

    public void setPreviewTexture(SurfaceTexture surfaceTexture) {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewTexture(surfaceTexture);
        } catch (IOException e) {
            Log.e(TAG, "preview texture not set", e);
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
        }
        // Cleared even with no camera, so the next startPreview after a new setup is not skipped.
        previewing = false;
    }

    public void closeCamera() {
        // The preview is stopped before release so the camera is not freed while it streams.
        stopPreview();
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    public void release() {
        closeCamera();
    }

    /**
     * Distance is |dw| + |dh|, and the strict < keeps the first of equal candidates. Example:
     * asking for 1280x720, 1920x1080 scores 640+360=1000 and 1280x960 scores 0+240=240, so
     * 1280x960 wins.
     */
    private static Camera.Size nearestSize(List<Camera.Size> sizes, int width, int height) {
        if (sizes == null) {
            return null;
        }
        Camera.Size best = null;
        long bestDiff = Long.MAX_VALUE;
        for (Camera.Size s : sizes) {
            long diff = Math.abs(s.width - width) + Math.abs(s.height - height);
            if (diff < bestDiff) {
                bestDiff = diff;
                best = s;
            }
        }
        return best;
    }

    private static int displayOrientation(int cameraId, int rotation) {
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            // ROTATION_0 and any unknown value count as 0 degrees.
            default:
                break;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        // The front camera's preview is mirrored, so its angle is taken from 360. Example: front
        // sensor 270, rotation 0 gives (360 - 270) % 360 = 90; back sensor 90 with ROTATION_90
        // gives (90 - 90 + 360) % 360 = 0.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }
}
