/*
 * Process-wide singleton that reads <dir>/ar/res/voice.json once, caches its "voice" object, and
 * passes the file's show_error_tips setting to SpeechManager while loading. getVoiceConfig loads
 * lazily; a failed load leaves the cache null, so the next call tries again.
 */
package app.voice;

import android.content.Context;
import android.text.TextUtils;

import com.galvovex.qujing.ar.module.SpeechManager;

import ar.ixletra.FileUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件描述： 加载配置文件 单例类
 **/

public class VoiceConfigLoader {
    private static VoiceConfigLoader instance;
    private JSONObject voiceConfig = null; // voice.json 中的 voice 节点
    private Context context;

    private VoiceConfigLoader(Context context) {
        this.context = context;
    }

    /**
     * The context from the first call is kept; later contexts are ignored.
     */
    public static synchronized VoiceConfigLoader getInstance(Context context) {
        if (instance == null) {
            instance = new VoiceConfigLoader(context);
        }
        return instance;
    }

    /**
     * Returns the cached object; while it is still null, each call reloads.
     */
    public JSONObject getVoiceConfig(String fileUrl) {
        if (voiceConfig == null) {
            loadConfig(fileUrl);
        }
        return voiceConfig;
    }

    /**
     * Returns silently, leaving voiceConfig null, when the path is not a directory or the file is
     * empty.
     */
    public void loadConfig(String fileUrl) {
        if (!FileUtils.isDirectoryPath(fileUrl)) { // 判断fileUrl参数的资源文件是否存在
            return;
        }
        //最终json 文件内容
        String jsonStr = FileUtils.readFileByPath(fileUrl + "/ar/res/voice.json");
        if (TextUtils.isEmpty(jsonStr)) { // 如果json内容为空
            return;
        }

        try {
            // 处理 show_error_tips -- 显示错误提示
            if (new JSONObject(jsonStr).optInt("show_error_tips",-1)!=-1) { // 如果 show_error_tips 有值
                int show_error_tips=new JSONObject(jsonStr).optInt("show_error_tips",-1);
                if (show_error_tips==0) { // 如果 show_error_tips 等于0 不显示错误提示
                    SpeechManager.getInstance(context).setShowErrorTips(false); // 不显示错误提示
                } else if (show_error_tips==1){ // 如果 show_error_tips 等于1 显示错误提示
                    SpeechManager.getInstance(context).setShowErrorTips(true); // 显示错误提示
                }
            } else {
                boolean show_error_tips = new JSONObject(jsonStr).getBoolean("show_error_tips");
                SpeechManager.getInstance(context).setShowErrorTips(show_error_tips); // 显示错误提示
            }
            // 取出"voice"节点赋值给voiceConfig
            voiceConfig = new JSONObject(jsonStr).getJSONObject("voice");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
