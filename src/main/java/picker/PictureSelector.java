/*
 * Wraps the picker library behind a fluent builder. create() binds either an Activity or a
 * Fragment, and openGallery or openCamera starts a library selection model. Each SelectionModel
 * setter passes its option straight to that model, and forResult launches it. The only state added
 * on top of the library model is a context and an optional sandbox callback, both used solely when
 * a result arrives through the app's own listener type.
 */
package picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.galvovex.qujing.util.FileTypeUtil;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.engine.CompressEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import java.util.ArrayList;
import java.util.List;

import callbacks.BitmapCallback;
import media.picker.ImageLoader;
import pickercallback.OnResultCallbackListener;

/**
 * The app's entry to the media picker: a fluent set-up of a pick (gallery or camera, counts,
 * crop, compression, where files go) that hands on to the PictureSelector library. The result
 * comes back either to onActivityResult under the given request code (read it with
 * obtainMultipleResult) or to an OnResultCallbackListener.
 */
public class PictureSelector {

    /**
     * Only create() sets these. create(Activity) leaves fragment null, while create(Fragment) sets
     * both, taking the activity from the fragment, so activity is null if that fragment is not
     * attached.
     */
    private final Activity activity;
    private final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    /**
     * A fragment wins over its activity when both are set, so a pick started from a fragment
     * creates the library from that fragment.
     */
    private com.luck.picture.lib.PictureSelector library() {
        return fragment != null ? com.luck.picture.lib.PictureSelector.create(fragment)
                : com.luck.picture.lib.PictureSelector.create(activity);
    }

    /** Picks from the gallery; mimeType is one of MediaPickerConfig's ofImage, ofVideo, ofAll. */
    public SelectionModel openGallery(int mimeType) {
        // The activity, never the fragment, becomes the context that a later sandbox copy uses.
        return new SelectionModel(activity, library().openGallery(mimeType));
    }

    /** Takes a photo or a video with the camera. */
    public SelectionModel openCamera(int mimeType) {
        return new SelectionModel(activity, library().openCamera(mimeType));
    }

    /** The media that a pick started with forResult(requestCode) returned; never null. */
    public static ArrayList<LocalMedia> obtainMultipleResult(Intent data) {
        // A null intent and a null list from the library both give an empty list. Otherwise the
        // list is copied, so changing the returned list leaves the library's own list alone.
        List<LocalMedia> list = data == null ? null : com.luck.picture.lib.PictureSelector.obtainMultipleResult(data);
        return list == null ? new ArrayList<LocalMedia>() : new ArrayList<>(list);
    }

    public static class SelectionModel {
        /**
         * context serves only the sandbox copy, and model is the library selection model every
         * setter writes to. sandbox stays null unless setSandboxFileEngine ran.
         */
        private final Context context;
        private final PictureSelectionModel model;
        private FileTypeUtil.FileSelectCallback sandbox;

        SelectionModel(Context context, PictureSelectionModel model) {
            this.context = context;
            this.model = model;
        }

        public SelectionModel setImageEngine(final ImageLoader loader) {
            // Adapts the app's ImageLoader to the library's ImageEngine; folder covers and grid
            // cells both go through loadGridImage.
            model.imageEngine(new ImageEngine() {
                @Override
                public void loadImage(Context context, String url, ImageView imageView) {
                    loader.loadImage(context, url, imageView);
                }

                @Override
                public void loadImage(Context context, String url, ImageView imageView, final SubsamplingScaleImageView longImageView, final OnImageCompleteCallback callback) {
                    // The preview shows the large-image view for a very tall image and the ordinary view otherwise;
                    // the large-image view takes no web address, so it is given the loaded bitmap, a screen wide.
                    if (longImageView.getVisibility() != View.VISIBLE) {
                        loader.loadImage(context, url, imageView);
                        return;
                    }
                    // Width and height both get the screen width, for example 1080 by 1080 pixels
                    // on a screen 1080 pixels wide.
                    int width = context.getResources().getDisplayMetrics().widthPixels;
                    loader.loadBitmap(context, url, width, width, new BitmapCallback<Bitmap>() {
                        @Override
                        public void onResult(Bitmap bitmap) {
                            // A null bitmap leaves the large-image view empty, but the loading
                            // indicator is still hidden in either case; a null callback is
                            // skipped.
                            if (bitmap != null) {
                                longImageView.setImage(ImageSource.bitmap(bitmap));
                            }
                            if (callback != null) {
                                callback.onHideLoading();
                            }
                        }
                    });
                }

                @Override
                public void loadFolderImage(Context context, String url, ImageView imageView) {
                    loader.loadGridImage(context, url, imageView);
                }

                @Override
                public void loadGridImage(Context context, String url, ImageView imageView) {
                    loader.loadGridImage(context, url, imageView);
                }
            });
            return this;
        }

        public SelectionModel setMaxSelectNum(int count) {
            // Each setter writes one option and returns this so calls chain. Values are passed on
            // as given, so for example a minimum count above the maximum count reaches the library
            // unchanged.
            model.maxSelectNum(count);
            return this;
        }

        public SelectionModel setMinSelectNum(int count) {
            model.minSelectNum(count);
            return this;
        }

        public SelectionModel setMinVideoSelectNum(int count) {
            model.minVideoSelectNum(count);
            return this;
        }

        public SelectionModel isPreviewVideo(boolean enabled) {
            model.isPreviewVideo(enabled);
            return this;
        }

        public SelectionModel isCompress(boolean enabled) {
            model.isCompress(enabled);
            return this;
        }

        /** With a single pick, a tap returns at once without the confirm step. */
        public SelectionModel isDirectReturnSingle(boolean enabled) {
            model.isSingleDirectReturn(enabled);
            return this;
        }

        public SelectionModel setImageSpanCount(int count) {
            model.imageSpanCount(count);
            return this;
        }

        /** 1 picks a single item, 2 several. */
        public SelectionModel setSelectionMode(int mode) {
            model.selectionMode(mode);
            return this;
        }

        public SelectionModel isDisplayCamera(boolean show) {
            model.isCamera(show);
            return this;
        }

        public SelectionModel isOriginalControl(boolean enabled) {
            model.isOriginalImageControl(enabled);
            return this;
        }

        public SelectionModel isPreviewImage(boolean enabled) {
            model.isPreviewImage(enabled);
            return this;
        }

        public SelectionModel isGif(boolean enabled) {
            model.isGif(enabled);
            return this;
        }

        public SelectionModel setOutputCameraDir(String dir) {
            model.setOutputCameraPath(dir);
            return this;
        }

        public SelectionModel setCompressEngine(CompressEngine engine) {
            // Setting an engine also turns compression on; a later isCompress(false) passes false
            // to that same setting after this.
            model.isCompress(true).compressEngine(engine);
            return this;
        }

        /** Crops each picked image to the given aspect ratio. */
        public SelectionModel setCropEngine(FileTypeUtil.ImageCountLimiter crop) {
            // Only the limiter's aspectRatioX and aspectRatioY are read, and cropping is switched
            // on with that ratio, for example 16 and 9 for a wide crop.
            model.isEnableCrop(true).withAspectRatio(crop.aspectRatioX, crop.aspectRatioY);
            return this;
        }

        /** Picked content:// files are copied into the app's own storage, readable by path. */
        public SelectionModel setSandboxFileEngine(FileTypeUtil.FileSelectCallback callback) {
            // Used only by forResult with the app's listener type; the library-listener and
            // request-code forms never read it. The transform flag is set alongside it, and a
            // later isAndroidQTransform(false) passes false to that same setting.
            this.sandbox = callback;
            model.isAndroidQTransform(true);
            return this;
        }

        /** Leaves out files larger than this (the picker's own unit, as the upload limits give it). */
        public SelectionModel filterMaxFileSize(long maxSize) {
            model.filterMaxFileSize(maxSize);
            return this;
        }

        /** Leaves out videos longer than this many seconds. */
        public SelectionModel videoMaxSecond(int seconds) {
            model.videoMaxSecond(seconds);
            return this;
        }

        /** Lists only files of this MIME type, e.g. "video/mp4" or "audio/mpeg". */
        public SelectionModel querySpecifiedFormatSuffix(String mimeType) {
            model.querySpecifiedFormatSuffix(mimeType);
            return this;
        }

        /** Starts with these items already checked. */
        public SelectionModel selectionData(List<LocalMedia> selected) {
            model.selectionData(selected);
            return this;
        }

        public SelectionModel isZoomAnim(boolean enabled) {
            model.isZoomAnim(enabled);
            return this;
        }

        /** Content from Android Q's storage is handed back with a readable copy's path. */
        public SelectionModel isAndroidQTransform(boolean enabled) {
            model.isAndroidQTransform(enabled);
            return this;
        }

        public SelectionModel isEnablePreviewAudio(boolean enabled) {
            model.isEnablePreviewAudio(enabled);
            return this;
        }

        /** 0: low, 1: high quality of recorded video. */
        public SelectionModel videoQuality(int quality) {
            model.videoQuality(quality);
            return this;
        }

        /** The longest video the camera records, in seconds. */
        public SelectionModel recordVideoSecond(int seconds) {
            model.recordVideoSecond(seconds);
            return this;
        }

        /** Hands the picked media to the library's own listener type. */
        public void forResult(com.luck.picture.lib.listener.OnResultCallbackListener<LocalMedia> listener) {
            // Passes the result straight through, with no null-to-empty copy and no sandbox copy.
            model.forResult(listener);
        }

        public void forResult(int requestCode) {
            // No sandbox copy happens on this path, even when a sandbox callback is set.
            model.forResult(requestCode);
        }

        public void forResult(final OnResultCallbackListener<LocalMedia> listener) {
            model.forResult(new com.luck.picture.lib.listener.OnResultCallbackListener<LocalMedia>() {
                @Override
                public void onResult(List<LocalMedia> result) {
                    // A null result becomes an empty list, so the listener never sees null.
                    ArrayList<LocalMedia> list = result == null ? new ArrayList<LocalMedia>() : new ArrayList<>(result);
                    if (sandbox != null) {
                        for (LocalMedia media : list) {
                            // Only items with a path but no real path are copied. An item that
                            // already has a real path keeps it, and a copied item takes whatever
                            // copyToSandbox returns as its real path.
                            if (media.getRealPath() == null && media.getPath() != null) {
                                media.setRealPath(sandbox.copyToSandbox(context, media.getPath(), media.getMimeType()));
                            }
                        }
                    }
                    listener.onResult(list);
                }

                @Override
                public void onCancel() {
                    // Cancel goes straight through and builds no list.
                    listener.onCancel();
                }
            });
        }
    }
}
