/*
 * Decodes Android raw resources into downsampled bitmaps on a background worker thread and posts
 * each result to the requester's Handler. load() builds a request, appends it to a shared list
 * under that list's lock, and starts a thread running run() when none is flagged as running. run()
 * takes requests in FIFO order, then clears the flag and exits once the list is empty.
 * decodeResource reads each resource twice, first for bounds only and then at a sample size from
 * computeSampleSize.
 */
package com.galvovex.qujing.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ResourceBitmapLoader implements Runnable{
    /**
     * Pending requests, oldest first; its monitor also guards every read and write of isRunning in
     * load and run.
     */
    private List<BitmapRequest> requests;
    private static ResourceBitmapLoader instance;
    public static class BitmapRequest
    {
        public Context context;
        public Handler handler;
        public ImageView imageView;
        /**
         * The default of -1 makes run skip the request, since only positive ids are decoded.
         */
        public int resourceId = -1;
        public int what;
    }

    /**
     * Holds the most recent decoded bitmap and is overwritten on each decode.
     */
    private Bitmap bitmap;

    /**
     * Static flag that load sets before starting a worker and run clears when the queue empties,
     * so the next load starts a fresh thread.
     */
    private static boolean isRunning = false;

    private ResourceBitmapLoader() {
        requests = new ArrayList<BitmapRequest>();
    }

    /**
     * lowerBound is the smallest factor keeping w*h/factor² within maxNumOfPixels; upperBound is
     * the largest keeping both sides at least minSideLength; -1 disables either. For 1600x1200
     * with a cap of 614400, sqrt(3.125)≈1.77 gives 2, and upperBound is 128, so 2 is returned.
     */
    private static int calculateSampleSize(BitmapFactory.Options options,
                                          int minSideLength, int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;
        int lowerBound = (maxNumOfPixels == -1) ? 1 :
                (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        int upperBound = (minSideLength == -1) ? 128 :
                (int) Math.min(Math.floor(w / minSideLength),
                        Math.floor(h / minSideLength));

        // When the two limits conflict, the pixel cap wins.
        if (upperBound < lowerBound) {
            // return the larger one when there is no overlapping zone.
            return lowerBound;
        }
        if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
            return 1;
        } else if (minSideLength == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }
    /**
     * Rounds up to a power of two up to 8, and beyond that to a multiple of 8; for example 3
     * becomes 4 and 10 becomes 16.
     */
    public static int computeSampleSize(BitmapFactory.Options options,
                                        int minSideLength, int maxNumOfPixels) {
        int initialSize = calculateSampleSize(options, minSideLength, maxNumOfPixels);
        int roundedSize;
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize)
            {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }

        return roundedSize;
    }

    private Bitmap decodeResource(BitmapRequest request, int resourceId)
    {
        InputStream is = request.context.getResources().openRawResource(resourceId);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds pass fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(is, null, options);
        try {
            is.close();
        } catch (IOException e) {
        }
        is = request.context.getResources().openRawResource(resourceId);
        // No minimum side, and a cap of 800*768 = 614400 pixels.
        options.inSampleSize = computeSampleSize(options, -1, 800 * 768);
        options.inJustDecodeBounds = false;
        // RGB_565 uses 2 bytes per pixel and has no alpha channel.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        bitmap = BitmapFactory.decodeStream(is, null, options);

        return bitmap;
    }

    /**
     * Created on first call, so every caller shares one queue.
     */
    public static ResourceBitmapLoader getInstance() {
        if (instance == null) {
            instance = new ResourceBitmapLoader();
        }
        return instance;
    }

    public void load(Context context, Handler handler, int resourceId, int what, ImageView imageView) {
        BitmapRequest request = new BitmapRequest();
        request.context = context;
        request.handler = handler;
        request.resourceId = resourceId;
        request.what = what;
        request.imageView = imageView;
        synchronized(requests)
        {
            requests.add(request);

            // Checking and setting the flag under the lock means a burst of loads starts one
            // thread while the flag stays true.
            if (!isRunning)
            {
                isRunning = true;
                Thread t = new Thread(this);
                t.start();
            }
        }
    }

    @Override
    public void run() {
        BitmapRequest request;

        isRunning = true;

        while(true)
        {
            // The emptiness check and the removal share one lock with load().
            synchronized(requests)
            {
                // Clearing the flag under the same lock as the emptiness check means any load
                // after this point sees false and starts a new worker.
                if (requests.isEmpty()) {
                    isRunning = false;
                    return;
                }
                request = requests.remove(0);
            }

            if (request != null && request.resourceId > 0) {
                Message msg = new Message();
                msg.what = request.what;

                // A request without an ImageView produces no message.
                if (request.imageView != null) {
                    Bitmap bitmap = decodeResource(request, request.resourceId);
                    BitmapData data = new BitmapData(bitmap, request.imageView);
                    // The receiver reads the BitmapData under the key "bitmap"; the message is
                    // handled on the Handler's own looper thread.
                    msg.getData().putParcelable("bitmap", data);
                    request.handler.sendMessage(msg);
                }
            }
        }
    }
}
