// Stand-in for com.iflytek.cloud.SpeechSynthesizer (iFlytek text-to-speech, not served by the registry). The speech
// engine is not rebuilt: this synthesizer makes no sound, keeps its parameters and speaking state, and walks its
// listener through what the engine reports for a text (begin, buffered, spoken through, completed), on the main
// thread. Pause, resume and stop act on that state.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * Unlike the SDK synthesizer, which synthesizes and plays the text, this makes no sound:
 * startSpeaking posts begin, a full buffer, full progress and onCompleted to the main thread, a
 * pause holds back completion until resume, and the generation counter that stopSpeaking raises
 * drops the callbacks of an earlier text.
 */
public class SpeechSynthesizer {
    private static SpeechSynthesizer synthesizer;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final HashMap<String, String> params = new HashMap<>();
    private SynthesizerListener listener;
    private int generation;
    private boolean speaking;
    private boolean paused;
    private Runnable pendingFinish;

    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener initListener) {
        synthesizer = new SpeechSynthesizer();
        if (initListener != null) {
            synthesizer.main.post(new Runnable() {
                @Override
                public void run() {
                    initListener.onInit(ErrorCode.SUCCESS);
                }
            });
        }
        return synthesizer;
    }

    public static SpeechSynthesizer getSynthesizer() {
        return synthesizer;
    }

    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) {
            params.clear();
        } else {
            params.put(key, value);
        }
        return true;
    }

    public String getParameter(String key) {
        return params.get(key);
    }

    public int startSpeaking(final String text, final SynthesizerListener l) {
        stopSpeaking();
        listener = l;
        speaking = true;
        paused = false;
        final int gen = ++generation;
        final int length = text == null ? 0 : text.length();
        main.post(new Runnable() {
            @Override
            public void run() {
                if (gen != generation || l == null) {
                    return;
                }
                l.onSpeakBegin();
                l.onBufferProgress(100, 0, length, null);
                finishLater(gen, l, length);
            }
        });
        return ErrorCode.SUCCESS;
    }

    private void finishLater(final int gen, final SynthesizerListener l, final int length) {
        pendingFinish = new Runnable() {
            @Override
            public void run() {
                if (gen != generation || paused) {
                    return;
                }
                pendingFinish = null;
                l.onSpeakProgress(100, 0, length);
                speaking = false;
                l.onCompleted(null);
            }
        };
        if (!paused) {
            main.post(pendingFinish);
        }
    }

    public void pauseSpeaking() {
        if (speaking && !paused) {
            paused = true;
            if (listener != null) {
                listener.onSpeakPaused();
            }
        }
    }

    public void resumeSpeaking() {
        if (speaking && paused) {
            paused = false;
            if (listener != null) {
                listener.onSpeakResumed();
            }
            if (pendingFinish != null) {
                main.post(pendingFinish);
            }
        }
    }

    public void stopSpeaking() {
        generation++;
        speaking = false;
        paused = false;
        pendingFinish = null;
    }

    public boolean isSpeaking() {
        return speaking && !paused;
    }

    public boolean destroy() {
        stopSpeaking();
        listener = null;
        return true;
    }
}
