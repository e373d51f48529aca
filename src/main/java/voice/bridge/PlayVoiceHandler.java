/*
 * Bridge handler playVoice: it reads localId from the page's JSON and asks the shared VoiceManager
 * to play it. Playback is refused with a toast while recording. handle sends the success reply
 * after startPlayback returns, whichever branch startPlayback took.
 */
package voice.bridge;

import android.content.Context;

import com.xiaoe.shop.webcore.core.bridge.CallBackFunction;

import jsbridge.BaseBridgeHandler;
import toast.ToastHelper;
import audio.VoiceManager;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayVoiceHandler extends BaseBridgeHandler {

    public PlayVoiceHandler(Context context) {
        super(context);

    }

    /**
     * The recording check comes first, so the play call is never reached while VoiceManager
     * reports recording.
     */
    private void startPlayback(String localId) {
        if (VoiceManager.getInstance(context).isRecording()) {
            ToastHelper.show("您在录音中，暂不能播放", context);
            return;
        }
        ToastHelper.show("开始播放", context);
        VoiceManager.getInstance(context).play(localId);
    }

    @Override
    public String getName() {
        return "playVoice";
    }

    @Override
    public void handle(String data, CallBackFunction function) {

        try {
            JSONObject params = new JSONObject(data);
            // getString throws JSONException when localId is missing, so a request without it gets
            // an error reply and nothing plays.
            String localId = params.getString("localId");
            startPlayback(localId);
            JSONObject res = new JSONObject();
            res.put("action", "开始播放");
            function.onCallBack(successResponse(res));
        } catch (JSONException e) {
            function.onCallBack(errorResponse(e.getMessage()));
        }
    }
}
