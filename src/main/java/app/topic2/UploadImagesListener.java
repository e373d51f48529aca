/*
 * Progress callbacks for a two-phase job that first compresses images and then uploads them. Each
 * phase reports a start event, percent progress and an end event carrying a map.
 */
package app.topic2;

import java.util.HashMap;
import java.util.LinkedHashMap;

public interface UploadImagesListener {

    void onStartCompressImages();

    void onCompressImagesProgress(int percent);

    void onEndCompressImages(LinkedHashMap<String, String> map);

    void onStartUploadedImages();

    void onUploadImagesProgress(int percent);

    void onEndUploadedImages(HashMap<String, String> map);

}
