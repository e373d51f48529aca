/*
 * Forwards recording-stopped events to the page. The constructor registers a VoiceManager record
 * listener. On every stop it shows a toast with the length, its text form and the file path. When
 * autoSave is set, it also calls the page's onVoiceRecordEnd handler with the localId. Pause and
 * errors only show toasts; volume, progress and start events are ignored. Each instance registers
 * its own listener on the shared manager.
 */
package voice.bridge;

import android.content.Context;

import com.xiaoe.shop.webcore.core.bridge.CallBackFunction;
import com.xiaoe.shop.webcore.core.bridge.WebViewJavascriptBridge;

import jsbridge.BaseBridgeHandler;
import toast.ToastHelper;
import audio.VoiceManager;

import org.json.JSONException;
import org.json.JSONObject;

public class VoiceRecordEndHandler extends BaseBridgeHandler {

    private final WebViewJavascriptBridge bridge;

    public VoiceRecordEndHandler(Context context, WebViewJavascriptBridge bridge) {
        super(context);
        this.bridge = bridge;

        // Registration follows the bridge assignment, because the stop callback calls bridge.
        registerListener();
    }

    private void registerListener() {
        VoiceManager.getInstance(context).addRecordListener(new VoiceManager.RecordListener() {
            @Override
            public void onVolumeChanged(int volume) {
            }

            @Override
            public void onRecordProgress(long length, String localId) {

            }

            @Override
            public void onRecordStart(boolean newly) {

            }

            @Override
            public void onRecordPause() {
                ToastHelper.show("已暂停录音", context);
            }

            @Override
            public void onRecordStop(boolean autoSave, long length, String strLength, String localId) {
                // tip holds the saved-recording prefix; with autoSave false, only length,
                // strLength and path are appended to it for the final toast.
                String tip = "已保存录音，";
                // Only stops with autoSave set are pushed to the page, and the tip text then notes
                // an automatic save on a one-minute timeout; other stops end with the toast alone.
                if (autoSave) {
                    tip += "超时一分钟自动保存\n";
                    // A JSONException while building the payload still notifies the page, with an
                    // error payload instead of success.
                    try {
                        JSONObject res = new JSONObject();
                        res.put("action", "监听录音自动停止");
                        res.put("localId", localId);
                        bridge.callHandler("onVoiceRecordEnd", successResponse(res), new CallBackFunction() {
                            @Override
                            public void onCallBack(String data) {
                                StringBuilder sb = new StringBuilder();
                                sb.append("OnVoiceRecordEndHandler success onCallBack: ")
                                        .append(data);
                            }
                        });
                    } catch (JSONException e) {
                        // 向前端抛错了！
                        bridge.callHandler("onVoiceRecordEnd", errorResponse(e.getMessage()), new CallBackFunction() {
                            @Override
                            public void onCallBack(String data) {
                                StringBuilder sb = new StringBuilder();
                                sb.append("OnVoiceRecordEndHandler fail onCallBack: ")
                                        .append(data);
                            }
                        });
                    }
                }
                // Shown for every stop after any bridge call, so the user sees it whether or not
                // the page was notified.
                ToastHelper.show(tip + "length: " + length + ", strLength: " + strLength + "\n" + " path: " + localId, context);
            }

            @Override
            public void onRecordError(int code, String message) {
                ToastHelper.show(message, context);
            }
        });
    }

    @Override
    public String getName() {
        return "onVoiceRecordEnd";
    }

    /**
     * Calls from the page under this name do nothing; only the record listener reaches the bridge.
     */
    @Override
    public void handle(String data, CallBackFunction function) {

    }
}
