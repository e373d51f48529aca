package uploadpresenter;

import android.content.Context;

import app.callback.ResultCallback;
import app.topic2.UploadImagesListener;

import topic.OssUploader;

/**
 * Compresses the picked images and uploads them to OSS, reporting each step to the screen: the
 * app's topic.OssUploader under the name that the event sign-up and remuneration pages use.
 */
public class ImageUploadPresenter extends OssUploader {
    /**
     * Everything is passed to OssUploader unchanged, and the behaviour is all OssUploader's.
     */
    public ImageUploadPresenter(Context context, UploadImagesListener listener, ResultCallback callback) {
        super(context, listener, callback);
    }
}
