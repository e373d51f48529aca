/*
 * Bridge handler startRecord, which begins a recording once storage and microphone permissions are
 * held. handle stores the page's callback in a field, then checks permissions. If all three are
 * already held, recording starts at once; otherwise a dialog explains why they are needed and
 * offers to request them. The success reply is sent from startRecording, so on the dialog path it
 * arrives only after the user agrees and every permission is granted.
 */
package voice.bridge;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.xiaoe.shop.webcore.core.bridge.CallBackFunction;
import com.xiaoe.shop.webcore.jssdk.helper.permission.PermissionHelper;

import jsbridge.BaseBridgeHandler;
import toast.ToastHelper;
import permission.PermissionCallback;
import audio.VoiceManager;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StartRecordHandler extends BaseBridgeHandler {

    /**
     * Set by each handle call and read later from the permission callback, so a second startRecord
     * before the grant replaces the callback that will be answered.
     */
    private CallBackFunction callback;

    public StartRecordHandler(Context context) {
        super(context);
    }

    private void checkPermissionAndRecord() {
        final String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.RECORD_AUDIO"};

        if (PermissionHelper.hasPermissions(context, permissions)) {
            startRecording();
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage("为保证录音成功，请允许使用手机的外部存储和麦克风权限")
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Refusing only closes the dialog; no permission request is made and
                        // startRecording is not reached.
                        dialogInterface.dismiss();
                    }
                }).setPositiveButton("允许", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                PermissionHelper.with(context).permissions(permissions).request(new PermissionCallback() {

                    @Override
                    public void onDenied(List<String> deniedPermissions, boolean never) {

                        // When never is true, the user is sent to the settings screen to grant
                        // permissions by hand; otherwise a toast only says that recording needs
                        // them.
                        if (never) {
                            ToastHelper.show("被永久拒绝授权，请手动授予权限", context);
                            PermissionHelper.openSettings(context, permissions);
                        } else {
                            ToastHelper.show("没有权限无法录音呦", context);
                        }
                    }

                    @Override
                    public void onGranted(List<String> grantedPermissions, boolean isAll) {
                        // A partial grant shows a toast and does not record; only isAll leads to
                        // startRecording.
                        if (isAll) {
                            startRecording();
                        } else {
                            ToastHelper.show("获取权限成功，部分权限未正常授予", context);
                        }
                    }
                });
            }
        }).show();
    }

    private void startRecording() {
        // Without a stored callback, nothing is recorded and nothing is replied.
        if (callback == null) return;

        // beginRecording may decline with a toast when already recording, and the success reply
        // below is sent in that case too.
        beginRecording();

        try {
            JSONObject res = new JSONObject();
            res.put("action", "开始录音");
            callback.onCallBack(successResponse(res));
        } catch (JSONException e) {
            callback.onCallBack(errorResponse(e.getMessage()));
        }
    }

    private void beginRecording() {
        if (VoiceManager.getInstance(context).isRecording()) {
            ToastHelper.show("您已在录音中", context);
            return;
        }
        // Playback is stopped before recording starts, so this handler never leaves both running.
        stopPlaybackIfActive();

        ToastHelper.show("开始录音", context);
        // The target is VoiceManager.RECORD_DIR followed by voice; UploadVoiceHandler accepts only
        // files under that same directory.
        VoiceManager.getInstance(context).startRecording(VoiceManager.RECORD_DIR + "voice");
    }

    private void stopPlaybackIfActive() {
        if (VoiceManager.getInstance(context).isPlaying()) {
            VoiceManager.getInstance(context).stopPlayback();
        }
    }

    @Override
    public String getName() {
        return "startRecord";
    }

    @Override
    public void handle(String data, CallBackFunction callback) {
        // Stored before the permission check because the reply may come from a dialog or
        // permission callback after handle has returned.
        this.callback = callback;
        checkPermissionAndRecord();
    }
}
