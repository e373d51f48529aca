/*
 * Keeps one process-wide speech recognition manager, with status, enable and error-tip flags and
 * an EventManager used to cancel recognition. getInstance creates it lazily, and release drops it
 * so the next call builds a fresh one.
 */
package com.galvovex.qujing.ar.module;

import android.content.Context;

import com.baidu.speech.EventManager;

import org.json.JSONObject;

/**
 * 语音识别管理器
 */
public class SpeechManager {

    private static SpeechManager instance;

    private EventManager eventManager;
    private Context context;
    private SpeechStatus status = SpeechStatus.SPEECH_IDLE;

    private boolean enabled = true;
    private boolean showErrorTips = true;

    private SpeechManager(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so that two threads cannot create two instances. Only the first call's context
     * is kept, and later contexts are ignored until release.
     */
    public static synchronized SpeechManager getInstance(Context context) {

        if (instance == null) {
            instance = new SpeechManager(context);
        }
        return instance;
    }

    private static void clearInstance() {
        instance = null;
    }

    /**
     * 停止语音识别
     */
    public void cancel() {

        if (eventManager != null) {
            // Sends asr.cancel with an empty JSON object as its parameters. While eventManager is
            // null, nothing is sent.
            eventManager.send("asr.cancel", new JSONObject().toString(), null, 0, 0);
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        // After this, cancel on this object does nothing, and getInstance returns a new object.
        eventManager = null;
        clearInstance();
        context = null;
    }

    /**
     * 是否启用语音识别
     */
    public void setEnabled(boolean enable) {
        enabled = enable;
    }

    /**
     * 是否显示错误提示 (voice.json "show_error_tips")
     */
    public void setShowErrorTips(boolean show) {
        showErrorTips = show;
    }

    public enum SpeechStatus {

        SPEECH_IDLE, SPEECH_INIT, SPEECH_OPEN, SPEECH_CANCEL
    }
}
