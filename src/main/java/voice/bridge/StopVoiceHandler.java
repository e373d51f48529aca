/*
 * Bridge handler stopVoice, the playback counterpart of stopRecord. While recording, it returns
 * without replying. Otherwise it stops playback only if something is playing and always sends a
 * success payload. A JSONException from building it becomes an error reply.
 */
package voice.bridge;

import android.content.Context;

import com.xiaoe.shop.webcore.core.bridge.CallBackFunction;

import jsbridge.BaseBridgeHandler;
import audio.VoiceManager;

import org.json.JSONException;
import org.json.JSONObject;

public class StopVoiceHandler extends BaseBridgeHandler {

    public StopVoiceHandler(Context context) {
        super(context);
    }

    private void stopPlaybackIfActive() {
        if (VoiceManager.getInstance(context).isPlaying()) {
            VoiceManager.getInstance(context).stopPlayback();
        }
    }

    @Override
    public String getName() {
        return "stopVoice";
    }

    @Override
    public void handle(String data, CallBackFunction function) {
        try {
            if (VoiceManager.getInstance(context).isRecording()) {
                return;
            }
            // When nothing is playing, this is a no-op, and success is still reported.
            stopPlaybackIfActive();
            JSONObject res = new JSONObject();
            res.put("action", "停止播放");
            function.onCallBack(successResponse(res));
        } catch (JSONException e) {
            function.onCallBack(errorResponse(e.getMessage()));
        }
    }
}
