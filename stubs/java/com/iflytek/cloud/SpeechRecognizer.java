// Stand-in for com.iflytek.cloud.SpeechRecognizer (iFlytek speech recognition, not served by the registry). The
// recognition engine is not rebuilt: listening reports at once, on the main thread, that no speech engine is
// available, and no text is ever recognized.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * Unlike the SDK recognizer, which records and recognizes speech, startListening here only posts
 * one onError (code -1) to the main thread unless stopped or cancelled first; no result ever
 * arrives.
 */
public class SpeechRecognizer {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final HashMap<String, String> params = new HashMap<>();
    private boolean listening;

    public static SpeechRecognizer createRecognizer(Context context, final InitListener initListener) {
        final SpeechRecognizer recognizer = new SpeechRecognizer();
        if (initListener != null) {
            recognizer.main.post(new Runnable() {
                @Override
                public void run() {
                    initListener.onInit(ErrorCode.SUCCESS);
                }
            });
        }
        return recognizer;
    }

    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) {
            params.clear();
        } else {
            params.put(key, value);
        }
        return true;
    }

    public int startListening(final RecognizerListener listener) {
        listening = true;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!listening) {
                    return;
                }
                listening = false;
                if (listener != null) {
                    listener.onError(new SpeechError(-1, "speech recognition is not available"));
                }
            }
        });
        return ErrorCode.SUCCESS;
    }

    public boolean isListening() {
        return listening;
    }

    public void stopListening() {
        listening = false;
    }

    public void cancel() {
        listening = false;
    }

    public boolean destroy() {
        listening = false;
        return true;
    }
}
