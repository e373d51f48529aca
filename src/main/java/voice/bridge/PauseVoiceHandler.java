/*
 * Bridge handler pauseVoice, the playback counterpart of pauseRecord. While recording, it returns
 * without replying. Otherwise it pauses playback only if something is playing and always sends a
 * success payload. A JSONException from building that payload becomes an error reply.
 */
package voice.bridge;

import android.content.Context;

import com.xiaoe.shop.webcore.core.bridge.CallBackFunction;

import jsbridge.BaseBridgeHandler;
import audio.VoiceManager;

import org.json.JSONException;
import org.json.JSONObject;

public class PauseVoiceHandler extends BaseBridgeHandler {

    public PauseVoiceHandler(Context context) {
        super(context);
    }

    private void pausePlaybackIfActive() {
        if (VoiceManager.getInstance(context).isPlaying()) {
            VoiceManager.getInstance(context).pausePlayback();
        }
    }

    @Override
    public String getName() {
        return "pauseVoice";
    }

    @Override
    public void handle(String data, CallBackFunction function) {
        try {
            if (VoiceManager.getInstance(context).isRecording()) {
                return;
            }
            // When nothing is playing, this is a no-op, and the reply below still reports success.
            pausePlaybackIfActive();
            JSONObject res = new JSONObject();
            res.put("action", "暂停播放");
            function.onCallBack(successResponse(res));
        } catch (JSONException e) {
            function.onCallBack(errorResponse(e.getMessage()));
        }
    }
}
