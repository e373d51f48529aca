/*
 * Bridge handler pauseRecord, which lets the page pause an active recording through the shared
 * VoiceManager. When audio is playing, the request returns at once and sends no reply. Otherwise
 * pause is called only while recording, and the success reply is sent either way.
 */
package voice.bridge;

import android.content.Context;

import com.xiaoe.shop.webcore.core.bridge.CallBackFunction;

import jsbridge.BaseBridgeHandler;
import audio.VoiceManager;

import org.json.JSONException;
import org.json.JSONObject;

public class PauseRecordHandler extends BaseBridgeHandler {

    public PauseRecordHandler(Context context) {
        super(context);

    }

    private void pauseRecording() {
        if (VoiceManager.getInstance(context).isRecording()) {
            VoiceManager.getInstance(context).pause();
        }

    }

    @Override
    public String getName() {
        return "pauseRecord";
    }

    @Override
    public void handle(String data, CallBackFunction function) {

        try {
            if (VoiceManager.getInstance(context).isPlaying()) {
                return;
            }
            // Reached only when nothing is playing; if nothing is recording either, this does
            // nothing and success still follows.
            pauseRecording();
            JSONObject res = new JSONObject();
            res.put("action", "暂停录音");
            function.onCallBack(successResponse(res));
        } catch (JSONException e) {
            function.onCallBack(errorResponse(e.getMessage()));
        }
    }
}
