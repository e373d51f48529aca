/*
 * Pushes playback-finished events from the native side to the page. The constructor registers a
 * VoiceManager play listener. Each completion calls the page's onVoicePlayEnd handler over the
 * bridge with the finished localId. Pause and error events are shown only as toasts, and start and
 * progress are ignored. Registration happens per construction, so each instance adds its own
 * listener to the shared VoiceManager.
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

public class VoicePlayEndHandler extends BaseBridgeHandler {

    private final WebViewJavascriptBridge bridge;

    public VoicePlayEndHandler(Context context, WebViewJavascriptBridge bridge) {
        super(context);
        this.bridge = bridge;
        // bridge is assigned before registration, so the listener always has it when an event
        // arrives.
        registerListener();
    }

    private void registerListener() {
        VoiceManager.getInstance(context).addPlayListener(new VoiceManager.PlayListener() {
            @Override
            public void onStart(long length, String localId) {

            }

            @Override
            public void onProgress(long curr, String localId) {

            }

            @Override
            public void onPause() {
                ToastHelper.show("已暂停播放", context);
            }

            @Override
            public void onComplete(String localId) {
                // The toast shows the finished file's localId on its own line before the page is
                // notified.
                ToastHelper.show("已播放完毕，播放文件路径:\n" + localId, context);
                try {
                    JSONObject res = new JSONObject();
                    res.put("action", "监听语音播放完毕");
                    res.put("localId", localId);
                    // Invokes the page-side handler named onVoicePlayEnd with a success payload
                    // holding action and localId.
                    bridge.callHandler("onVoicePlayEnd", successResponse(res), new CallBackFunction() {
                        @Override
                        public void onCallBack(String data) {
                            StringBuilder sb = new StringBuilder();
                            sb.append("OnVoicePlayEndHandler success onCallBack: ")
                                    .append(data);
                        }
                    });
                } catch (JSONException e) {
                    // 向前端抛错了！
                    bridge.callHandler("onVoicePlayEnd", errorResponse(e.getMessage()), new CallBackFunction() {
                        @Override
                        public void onCallBack(String data) {
                            StringBuilder sb = new StringBuilder();
                            sb.append("OnVoicePlayEndHandler fail onCallBack: ")
                                    .append(data);
                        }
                    });
                }
            }

            @Override
            public void onError(int code, String message) {
                ToastHelper.show(message, context);
            }
        });
    }

    @Override
    public String getName() {
        return "onVoicePlayEnd";
    }

    /**
     * Calls from the page under this name do nothing; only the listener talks to the bridge.
     */
    @Override
    public void handle(String data, CallBackFunction function) {

    }
}
