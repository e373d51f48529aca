package app.image;

import android.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the EXIF orientation tag of an image stream, as one of ExifInterface's ORIENTATION_
 * values (ORIENTATION_UNDEFINED when the image has none). The caller closes the stream.
 */
public class ExifOrientationReader {
    private final InputStream inputStream;

    public ExifOrientationReader(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    public int getOrientation() throws IOException {
        // ExifInterface reads the stream while it is built, so the stream must be positioned at
        // the image's start.
        return new ExifInterface(inputStream)
                .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
    }
}
