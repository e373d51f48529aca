// Stand-in for androidx.camera.core.ImageProxy of CameraX (not served here): an image from the camera,
// with only the format that the project reads.
package androidx.camera.core;

public interface ImageProxy {

    /** The image's format, one of android.graphics.ImageFormat's values (JPEG is 256). */
    int getFormat();
}
