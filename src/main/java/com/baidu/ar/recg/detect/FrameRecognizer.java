/*
 * Connects a FrameDetector to the detector framework. Engine frames read as NV21 pixels are
 * wrapped into FrameData and passed to the detector. The detector's start, stop and result
 * callbacks become DetectorStatus and ResultMessage events for the framework's listener.
 * setRecgParams must be called before setupFrameDetector, which gets the detector, registers the
 * callback and starts a HandlerThread. releaseFrameDetector undoes all of this and clears the
 * parameters, so they must be set again before the next setup.
 */
package com.baidu.ar.recg.detect;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.baidu.ar.arplay.core.engine.pixel.FramePixels;
import com.baidu.ar.arplay.core.engine.pixel.PixelReadParams;
import com.baidu.ar.arplay.core.engine.pixel.PixelType;
import com.baidu.ar.detector.AbstractDetector;
import com.baidu.ar.detector.DetectorStatus;
import com.baidu.ar.utils.ARLog;

public class FrameRecognizer extends AbstractDetector {

    private static final String TAG = "d";

    private FrameDetector detector;
    private HandlerThread handlerThread;
    private DetectHandler handler;

    /**
     * params
     */
    private DetectParams recgParams;


    /**
     * init
     */
    public FrameRecognizer() {
        // Requests NV21 pixel output at 1280 by 720.
        readParams = new PixelReadParams(PixelType.NV21);
        readParams.setOutputWidth(1280);
        readParams.setOutputHeight(720);
    }

    /**
     * Each callback forwards to detectorListener only when one is set, and tags every event with
     * getName().
     */
    private DetectCallback createCallback() {
        DetectCallback callback = new DetectCallback() {
            @Override
            public void onStarted(boolean isFirst) {
                if (detectorListener != null) {
                    detectorListener.onDetectorStarted(new DetectorStatus(getName(), isFirst));
                }
            }

            @Override
            public void onStopped(boolean isLast) {
                if (detectorListener != null) {

                    detectorListener.onDetectorStopped(new DetectorStatus(getName(), isLast));
                }
            }

            @Override
            public void onResult(DetectResult result) {
                // Null results are dropped before wrapping, because the ResultMessage constructor
                // reads the result's timestamp.
                if (detectorListener == null || result == null) {
                    return;
                }
                ResultMessage message = new ResultMessage(getName(), result);
                detectorListener.onDetectorResult(message);
            }

        };
        return callback;
    }


    @Override
    protected void setupFrameDetector() {
        // Without parameters nothing is set up, so no callback is registered and no handler thread
        // exists until a later setup call.
        if (recgParams == null) {
            ARLog.e(TAG, "setupFrameDetector mRecgParams is NULLLL");
            return;
        }

        // setup detector
        if (detector == null) {
            detector = FrameDetector.getInstance();
        }
        DetectCallback callback = createCallback();
        detector.setup(recgParams, callback);

        // setup handler
        handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        handler = new DetectHandler(handlerThread.getLooper());
    }

    @Override
    protected void releaseFrameDetector() {
        // release handler
        if (handlerThread != null) {
            // quit() stops the looper, and the handler bound to that looper is dropped with it.
            handlerThread.quit();
            handlerThread = null;
        }
        handler = null;
        // release detector
        if (detector != null) {
            detector.release();
            detector = null;
        }
        // Parameters are cleared on release, so setRecgParams must be called again before the next
        // setupFrameDetector.
        recgParams = null;

    }

    /**
     * PUBLIC
     */

    public void setRecgParams(DetectParams p) {
        recgParams = p;
    }

    @Override
    public String getName() {
        return TAG;
    }


    @Override
    protected boolean onPixelsRead(final FramePixels frame) {
        // Returns true after handing the frame on, even when no detector is set up.
        processFrame(frame);
        return true;
    }



    private void processFrame(FramePixels frame) {
        // Frames that arrive before setup or after release are ignored.
        if (detector != null) {
            FrameData data = new FrameData(frame.getPixelsAddress(), frame.getTimestamp());
            // Width and height stay zero when no read parameters exist.
            if (readParams != null) {
                data.setWidth(readParams.getAlgoWidth());
                data.setHeight(readParams.getAlgoHeight());
            }
            detector.detect(data);
        }

    }


    /**
     * INTERNAL CLASS
     */
    private final static class DetectHandler extends Handler {

        public DetectHandler(Looper looper) {
            super(looper);
        }


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj is cast to a Runnable, which then runs on the handler thread; a null obj is
            // skipped.
            Runnable runnable = (Runnable) msg.obj;
            if (runnable != null) {
                runnable.run();
            }
        }

    }


}
