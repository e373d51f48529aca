package pickerconfig;

import com.luck.picture.lib.config.PictureMimeType;

/**
 * The kinds of media that a pick offers, as the picker takes them.
 */
public class MediaPickerConfig {

    /**
     * The values are the library's own PictureMimeType codes, so they can go straight to
     * openGallery and openCamera.
     */
    public static int ofAll() {
        return PictureMimeType.ofAll();
    }

    public static int ofImage() {
        return PictureMimeType.ofImage();
    }

    public static int ofVideo() {
        return PictureMimeType.ofVideo();
    }
}
