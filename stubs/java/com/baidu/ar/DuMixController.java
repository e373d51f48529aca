// Stand-in for com.baidu.ar.DuMixController (Baidu DuMix AR SDK, not served by the registry). The AR engine (camera
// mixing, recognition, rendering) is not rebuilt: this controller keeps the listeners and the case and pause
// states that callers set, answers setup with "not set up" and records or photos with a failure, on the main
// thread, and draws nothing.
package com.baidu.ar;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.ar.lua.LuaMsgListener;
import com.baidu.ar.photo.PhotoCallback;
import com.baidu.ar.record.RecordCallback;

import java.util.ArrayList;
import java.util.List;

public class DuMixController {
    private static DuMixController instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final ARProxyManager proxyManager = new ARProxyManager();
    private final List<LuaMsgListener> luaMsgListeners = new ArrayList<>();
    private DuMixStateListener stateListener;
    private DefinedLuaListener definedLuaListener;
    private DuMixCallback callback;
    private ARType caseType;
    private String casePath;
    private boolean paused;

    /**
     * Both arguments are ignored in this stub, and one shared instance is returned until release
     * clears it; the SDK uses the context and params to create its engine.
     */
    public static DuMixController getInstance(Context context, DefaultParams params) {
        if (instance == null) {
            instance = new DuMixController();
        }
        return instance;
    }

    public void setStateListener(DuMixStateListener listener) {
        stateListener = listener;
    }

    public void setDefinedLuaListener(DefinedLuaListener listener) {
        definedLuaListener = listener;
    }

    public void addLuaMsgListener(LuaMsgListener listener) {
        luaMsgListeners.add(listener);
    }

    public ARProxyManager getARProxyManager() {
        return proxyManager;
    }

    public void setup(final DuMixInput input, final DuMixOutput output, final DuMixCallback duMixCallback) {
        callback = duMixCallback;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (duMixCallback != null) {
                    duMixCallback.onSetup(false, input, output);
                }
            }
        });
    }

    public void loadCase(ARType type, String path, String key) {
        caseType = type;
        casePath = path;
    }

    public void clearCase() {
        caseType = null;
        casePath = null;
    }

    /**
     * The body is empty in this stub, so nothing is resized; the SDK changes its output size here.
     */
    public void changeOutputSize(int width, int height) {
    }

    /**
     * This always returns false in this stub, so no touch is consumed; the SDK hands the event to
     * its engine.
     */
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }

    public void startRecord(final String path, long maxMillis, final RecordCallback recordCallback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (recordCallback != null) {
                    recordCallback.onRecorderComplete(false, path);
                }
            }
        });
    }

    public void stopRecord() {
    }

    public void takePicture(final String path, final PhotoCallback photoCallback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (photoCallback != null) {
                    photoCallback.onPictureTake(false, "AR is not available");
                }
            }
        });
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void pauseScene() {
        paused = true;
    }

    public void resumeScene() {
        paused = false;
    }

    public void release() {
        luaMsgListeners.clear();
        stateListener = null;
        definedLuaListener = null;
        DuMixCallback cb = callback;
        callback = null;
        instance = null;
        if (cb != null) {
            cb.onRelease();
        }
    }
}
