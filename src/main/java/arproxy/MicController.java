package arproxy;

import android.app.Activity;

import com.baidu.ar.DuMixController;
import com.galvovex.qujing.ar.module.SpeechManager;

/**
 * The microphone of an AR case ("show_mic" events): voice recognition goes through the app's
 * SpeechManager, which this controller cancels on pause and frees on release.
 */
public class MicController {

    private final Activity activity;
    private ARProxy.ProxyListener proxyListener;

    /**
     * mixController is not kept.
     */
    public MicController(Activity activity, DuMixController mixController) {
        this.activity = activity;
    }

    public void setProxyListener(ARProxy.ProxyListener listener) {
        this.proxyListener = listener;
    }

    public void pause() {
        // Cancels any recognition in progress; the SpeechManager itself is freed only by
        // release().
        SpeechManager.getInstance(activity).cancel();
    }

    public void release() {
        // Frees the shared SpeechManager and drops the listener.
        SpeechManager.getInstance(activity).release();
        proxyListener = null;
    }
}
