/*
 * Bridge handler cleanAllVoice, which lets the web page clear every recording held by the shared
 * VoiceManager. While a recording is in progress it only shows a toast and returns. Otherwise it
 * clears, shows a confirmation toast and replies with a success payload whose action field names
 * the operation.
 */
package voice.bridge;

import android.content.Context;

import com.xiaoe.shop.webcore.core.bridge.CallBackFunction;

import jsbridge.BaseBridgeHandler;
import toast.ToastHelper;
import audio.VoiceManager;

import org.json.JSONException;
import org.json.JSONObject;

public class CleanVoiceHandler extends BaseBridgeHandler {

    public CleanVoiceHandler(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "cleanAllVoice";
    }

    @Override
    public void handle(String data, CallBackFunction function) {
        try {
            // Recording takes priority over clearing, so this path ends without any reply to the
            // page.
            if (VoiceManager.getInstance(context).isRecording()) {
                ToastHelper.show("您正在录音，暂不能清空", context);
                return;
            }
            VoiceManager.getInstance(context).clearAll();
            ToastHelper.show("已清空", context);
            JSONObject res = new JSONObject();
            res.put("action", "清空录音");
            function.onCallBack(successResponse(res));
        } catch (JSONException e) {
            // Only res.put can throw here; the page then gets an error response carrying the
            // exception message.
            function.onCallBack(errorResponse(e.getMessage()));
        }
    }
}
