/*
 * Construction starts the platform engine, which answers in onInit. speak either stores the text
 * until the engine is ready or speaks it at once, dropping any speech still playing. pause stops
 * speech and blocks new text until resume. release shuts the engine down. Init and speak failures
 * reach the proxy listener as messages.
 */
package arproxy;

import android.app.Activity;
import android.speech.tts.TextToSpeech;

import com.baidu.ar.DuMixController;

import java.util.Locale;

/**
 * Speaks the text that an AR case's Lua script asks for ("tts" events), through the platform's
 * TextToSpeech. Text asked for before the engine is ready is spoken once it is; while paused,
 * nothing is spoken.
 */
public class TtsController implements TextToSpeech.OnInitListener {

    private TextToSpeech tts;
    private ARProxy.ProxyListener proxyListener;
    private boolean ready = false;
    private boolean paused = false;
    /**
     * Holds one text only: each speak before onInit replaces the previous one.
     */
    private String pendingText;

    public TtsController(Activity activity, DuMixController mixController) {
        this.tts = new TextToSpeech(activity.getApplicationContext(), this);
    }

    public void setProxyListener(ARProxy.ProxyListener listener) {
        this.proxyListener = listener;
    }

    @Override
    public void onInit(int status) {
        // onInit can arrive after release has nulled the engine; it is ignored then.
        if (tts == null) {
            return;
        }
        if (status != TextToSpeech.SUCCESS) {
            notifyMessage("语音合成初始化失败");
            return;
        }
        tts.setLanguage(Locale.CHINESE);
        ready = true;
        if (pendingText != null && !paused) {
            String text = pendingText;
            // Cleared before speaking so the stored text is spoken once.
            pendingText = null;
            speak(text);
        }
    }

    public void speak(String text) {
        // Text asked for while paused is dropped, not stored.
        if (tts == null || text == null || paused) {
            return;
        }
        if (!ready) {
            pendingText = text;
            return;
        }
        // QUEUE_FLUSH cuts off any utterance still playing; a non-SUCCESS return is reported as a
        // message.
        if (tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "ar_tts") != TextToSpeech.SUCCESS) {
            notifyMessage("语音合成失败");
        }
    }

    public void pause() {
        paused = true;
        // Before init nothing can be playing, so stop is skipped.
        if (tts != null && ready) {
            tts.stop();
        }
    }

    public void resume() {
        paused = false;
    }

    public void release() {
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            tts = null;
        }
        // With the engine nulled, later speak calls return at once.
        ready = false;
        pendingText = null;
    }

    private void notifyMessage(String message) {
        if (proxyListener != null) {
            proxyListener.onMessage(message);
        }
    }
}
