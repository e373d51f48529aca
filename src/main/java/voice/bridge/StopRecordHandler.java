/*
 * Bridge handler stopRecord, which ends an active recording and returns its localId to the page.
 * While audio is playing, it returns without replying. Otherwise it stops only if recording, then
 * replies with the action and whatever localId VoiceManager reports.
 */
package voice.bridge;

import android.content.Context;

import com.xiaoe.shop.webcore.core.bridge.CallBackFunction;

import jsbridge.BaseBridgeHandler;
import audio.VoiceManager;

import org.json.JSONException;
import org.json.JSONObject;

public class StopRecordHandler extends BaseBridgeHandler {

    public StopRecordHandler(Context context) {
        super(context);

    }

    private void stopRecordingIfActive() {
        if (VoiceManager.getInstance(context).isRecording()) {
            VoiceManager.getInstance(context).stopRecording(false);
        }
    }

    @Override
    public String getName() {
        return "stopRecord";
    }

    @Override
    public void handle(String data, CallBackFunction function) {
        try {
            if (VoiceManager.getInstance(context).isPlaying()) {
                return;
            }
            stopRecordingIfActive();
            JSONObject res = new JSONObject();
            res.put("action", "停止录音");
            // getLocalId is read after the stop call and is included even when no recording was
            // active.
            res.put("localId", VoiceManager.getInstance(context).getLocalId());
            function.onCallBack(successResponse(res));
        } catch (JSONException e) {
            function.onCallBack(errorResponse(e.getMessage()));
        }
    }
}
