/*
 * Handles the server reply to a score event submission: it decrypts the body with the request's
 * nonce and device ID, parses it as JSON and checks the success flag. On a token error it clears
 * the cached app_token and starts a new commit through the committer. A successful reply with a
 * positive score shows its message, posts an account update event, reloads the user's base info
 * and sets a refresh flag in preferences.
 */
package analytics;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.common.JiFenResponse;

import java.util.HashMap;

import org.json.JSONObject;

import app.callback.ResultCallback;
import com.galvovex.qujing.util.StringUtils;
import app.util4.ToastUtils;
import org.greenrobot.eventbus.EventBus;
import storage.CacheManager;
import app.gray.Logger2;

class ScoreCommitCallback implements ResultCallback<String> {

    final ScoreCommitter committer;
    /**
     * Nonce from the request's common parameters; decryption uses the same nonce and device ID
     * that were sent.
     */
    final String nonce;
    final String deviceId;
    /**
     * The common parameter map sent with the request; only uid is read from it, to reload user
     * info.
     */
    final HashMap params;

    ScoreCommitCallback(ScoreCommitter committer, String nonce, String deviceId, HashMap params) {
        this.committer = committer;
        this.nonce = nonce;
        this.deviceId = deviceId;
        this.params = params;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onEmpty(String content) {
        Logger2.warn("CommitJiFenUserBehavior", "-CommitJiFenUserBehavior1-onFail:" + content);
    }

    @Override
    public void onSuccess(String content) {
        Logger2.warn("-CommitJiFenUserBehavior-", "-CommitJiFenUserBehavior-onSuccess-" + content);
        if (StringUtils.isBlank(content)) return;
        try {
            // 第一步：解密 content
            String decrypted = StringUtils.decrypt(nonce, deviceId, content);
            JSONObject jsonObj = new JSONObject(decrypted);

            // A reply without a success key is handled like an empty result and is only logged.
            if (!jsonObj.has("success")) {
                onEmpty("");
                return;
            }

            boolean success = jsonObj.optBoolean("success");
            if (!success) {
                String msg = jsonObj.optString("msg", "");
                // On a token error, clears app_token from the cache and then resubmits the
                // committer's same uType and id through commitScore.
                if (ApiUrls.isTokenParam(msg)) {
                    // 清除 app_token
                    CacheManager.getInstance(ReaderApplication.applicationContext)
                      .remove("app_token");
                    // 重试
                    committer.userInfoManager.commitScore(committer.uType, committer.id);
                } else {
                    onEmpty(msg);
                }
                return;
            }

            // 第二步：用解密后的数据解析积分结果
            JiFenResponse jifen = JiFenResponse.objectFromData(decrypted);
            // Only a positive score triggers the toast, event and refresh steps; a zero score or a
            // failed parse ends silently.
            if (jifen != null && jifen.isSuccess() && jifen.getScore() > 0) {
                // 显示提示
                ToastUtils.show(jifen.getMsg());
                // 更新用户积分事件
                EventBus.getDefault().post(new BeanHolder.AccountHolder(0, jifen.getScore(), 0, committer.uType, null));
                // 刷新用户信息
                committer.userInfoManager.getUserBaseInfo((String) params.get("uid"));
                // 更新缓存标记
                committer.userInfoManager.prefs.put("score_mall_url_refresh", "1", 240);

            }

        } catch (Exception e) {
            // Decryption or JSON errors fall back to onEmpty, which only logs.
            Logger2.warn("JSON", "JSON:" + e.getMessage());
            onEmpty("");
        }
    }
}
