/*
 * Loads account information from the user-center endpoint, broadcasts it over EventBus and keeps
 * the current user's record in UserSession.accountInfo. getUserBaseInfo refreshes the logged-in
 * user; when the call yields no data it re-posts the locally cached account, and on other errors
 * it logs the user out. loadUserInfo fetches either the current user or another user and returns
 * the result through a callback. commitScore starts the score flow: a token fetch hands off to
 * ScoreCommitter, whose reply handler uses buildParams and the prefs field and may call
 * getUserBaseInfo or commitScore again.
 */
package analytics;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.memberCenter.beans.AccountBaseInfo;

import java.util.HashMap;

import account3.UserSession;
import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.event.report.EventReporter;
import app.news.presenter.XiaoELoginManager;
import org.greenrobot.eventbus.EventBus;
import storage.CacheManager;
import app.gray.Logger2;
import com.galvovex.qujing.util.StringUtils;

public class UserInfoManager {
    /**
     * volatile makes the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile UserInfoManager instance;
    /**
     * Preference cache shared with ScoreCommitCallback, which writes the score mall refresh flag
     * through it.
     */
    CacheManager prefs=CacheManager.getInstance(ReaderApplication.getInstace());
    public int pendingRequests = 0;

    private UserInfoManager() {}

    /**
     * Double-checked locking: the unsynchronized read is the fast path, and the second read under
     * the lock stops two threads from both creating an instance. The monitor is
     * EventReporter.class, so creation contends with any other code that locks that class.
     */
    public static UserInfoManager getInstance(){
        UserInfoManager _instance=instance;
        if(_instance==null){
            synchronized(EventReporter.class){
                _instance=instance;
                if(_instance==null){
                    instance=_instance=new UserInfoManager();
                }
            }
        }
        return _instance;
    }

    /**
     * 获取用户基础信息，并通过事件总线推送结果
     *
     * @param uid 用户ID，为空或为"0"时不发起请求
     */
    public void getUserBaseInfo(String uid) {
        if( StringUtils.isEmpty(uid) || "0".equals(uid))
            return;

        ApiClient.getInstance().retryCount = 0;

        // The third argument fills the slot that loadUserInfo fills with its composite cache key;
        // here it is the uid alone.
        ApiClient.getInstance().getSignedRequest("/api/getUserBaseInfoDy",
                buildUserInfoUrl(uid,"",false), uid, new ResultCallback<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onEmpty(String content) {
                        // A token error or an empty body counts as a soft failure, and the locally
                        // held account is posted instead so listeners still get data. The session
                        // record is tried first and the application account second; that second
                        // path has no interaction value, so it passes null. Any other message logs
                        // the user out and posts the message in a FlagTextHolder3 with false.
                        if (ApiUrls.isTokenParam(content) || StringUtils.isEmpty(content)) {
                            // 推送本地已有的账户信息
                            AccountBaseInfo info =UserSession.accountInfo;
                            if (info != null) {
                                EventBus.getDefault().post(new BeanHolder.AccountHolder(info.getScores(),
                                        0,
                                        info.getInviteNum(),
                                        info.getInteraction(),
                                        info.getNickName(),
                                        info.getAddress(),
                                        info.getFaceUrl(),
                                        info.getUserDes(),
                                        info.getUserCover(),
                                        info.getSex(),
                                        info.getUserReward(),
                                        info.getUserSubscribe()));
                                return;
                            } else {
                                Account info2 = ReaderApplication.getInstace().getAccountInfo();
                                if (info2 != null) {
                                    EventBus.getDefault().post(new BeanHolder.AccountHolder(info2.getScores(),
                                            0,
                                            info2.getInviteNum(),
                                            null,
                                            info2.getNickName(),
                                            info2.getAddress(),
                                            info2.getFaceUrl(),
                                            info2.getUserDes(),
                                            info2.getUserCover(),
                                            info2.getSex(),
                                            info2.getUserReward(),
                                            info2.getUserSubscribe()));

                                }
                            }

                        } else {
                            XiaoELoginManager.logout(uid,null);
                            EventBus.getDefault().post(new BeanHolder.FlagTextHolder3(false,content));
                        }
                    }
                    @Override
                    public void onSuccess(String content) {

                        // The parsed result replaces UserSession.accountInfo even when it is null.
                        // A body that does not parse therefore clears the session record and posts
                        // an empty AccountHolder2.
                        AccountBaseInfo info = AccountBaseInfo.objectFromData(content);
                        UserSession.accountInfo =info;
                        if (info != null) {
                        Logger2.warn(AnalyticsTracker.TAG, AnalyticsTracker.TAG + "-getUserBaseInfo-0-" + content);

                            //互动机制审核状态刷新
                            UserSession.getInstance().refreshAuditInfo();

                            // Reads the session field again after refreshAuditInfo instead of
                            // reusing the local info.
                            AccountBaseInfo info2=UserSession.accountInfo;
                            EventBus.getDefault().post(new BeanHolder.AccountHolder(info2.getScores(),
                                    0,
                                    info2.getInviteNum(),
                                    info2.getInteraction(),
                                    info2.getNickName(),
                                    info2.getAddress(),
                                    info2.getFaceUrl(),
                                    info2.getUserDes(),
                                    info2.getUserCover(),
                                    info2.getSex(),
                                    info2.getUserReward(),
                                    info2.getUserSubscribe()));

                        } else {
                            EventBus.getDefault().post(new BeanHolder.AccountHolder2(null));
                        }


                    }

                });

    }

    /**
     * 获取用户详细信息
     * <p>返回的用户与 Uid 相同时，更新本地账户信息并推送事件</p>
     *
     * @param Uid 用户UID
     * @param userId 目标用户ID（可为空，与当前登录用户相同时置空）
     * @param callback 回调接口（可为null）
     */
    public void loadUserInfo(String Uid,String userId, final ResultCallback<AccountBaseInfo> callback) {

        ApiClient.getInstance().retryCount = 0;

        String myUid;
        HashMap<String,String > params= ApiUrls.commonParams();

        // Compares the logged-in uid with the requested user. For another user, myUid is the
        // logged-in uid and the URL carries from_uid and to_uid; for the current user both are
        // blanked and the plain URL is used. Example: logged-in uid "7", Uid "7" and userId "9"
        // give cacheKey "779" and the bypass URL, while userId "7" gives cacheKey "7".
        if(!params.get("uid").equals(userId)){
            myUid=params.get("uid");
        }else{
            userId="";
            myUid="";
        }

        final String cacheKey=Uid + myUid + userId;
        //info接口
        ApiClient.getInstance().getSignedRequest(
                "/api/getUserBaseInfoDy",
                buildUserInfoUrl(Uid, userId, !StringUtils.isEmpty(userId)),
                cacheKey, new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String infoJson) {
                        AccountBaseInfo info = AccountBaseInfo.objectFromData(infoJson);
                        if (info != null) {
                            // Only a reply whose uid, converted to a string, equals Uid updates
                            // the session and posts an AccountHolder. Any other user's record is
                            // just handed to the callback.
                            if ((""+info.getUid()).equals(Uid)) {
                                UserSession.accountInfo = info;
                                Logger2.warn(AnalyticsTracker.TAG, AnalyticsTracker.TAG + "-getUserBaseInfo-0-" + infoJson);

                                // 互动机制审核状态刷新
                                UserSession.getInstance().refreshAuditInfo();

                                AccountBaseInfo infor=UserSession.accountInfo;
                                EventBus.getDefault().post(new BeanHolder.AccountHolder(infor.getScores(),
                                        0,
                                        infor.getInviteNum(),
                                        infor.getInteraction(),infor.getNickName(),
                                        infor.getAddress(),
                                        infor.getFaceUrl(),
                                        infor.getUserDes(),
                                        infor.getUserCover(),
                                        infor.getSex(),
                                        infor.getUserReward(),
                                        infor.getUserSubscribe()));
                                if (callback != null) callback.onSuccess(infor);
                            }else{
                                if (callback != null) callback.onSuccess(info);
                            }
                        } else {
                            // 传递null表示空数据
                            if (callback != null) callback.onEmpty(null);
                        }
                    }

                    @Override
                    public void onEmpty(String content) {
                        // An empty reply reaches the caller as onEmpty(null), without the server's
                        // message.
                        if (callback != null) callback.onEmpty(null);
                    }

                    @Override
                    public void onStart() {}
                });
    }


    /**
     * 构建请求参数
     */
    final HashMap buildParams(String sid, String id, String uid,String uType, String deviceId, String source, String sign){
        // sid is sent in the body but is not part of the text signed in ScoreCommitter. HashMap
        // accepts null values, so a null sign is still put.
        HashMap param = new HashMap()  ;
        // 构建请求参数

        param.put("sid", sid);
        param.put("id", id);
        param.put("uid", uid);
        param.put("uType", uType);
        param.put("source", source);
        param.put("deviceID", deviceId);
        param.put("sign", sign);
        return param;
    }

    /**
     * 构建用户基本信息请求URL
     *
     * <p>根据是否附带from_uid参数构建完整的请求URL</p>
     *
     * @param uid 用户ID
     * @param _fuid 目标用户ID（作为to_uid）
     * @param isBypass 是否附带from_uid与to_uid参数
     * @return 完整的请求URL
     */
    public static String buildUserInfoUrl(String uid, String _fuid,boolean isBypass) {
        // Example: uid "7" and _fuid "9" with isBypass give the base URL plus
        // getUserBaseInfoDy?uid=7&from_uid=7&to_uid=9; without isBypass the query is only ?uid=7.
        // The uid fills both uid and from_uid, and the values are appended as they are.
        if(isBypass){
            return ReaderApplication.getInstace().getUcUrl() + "getUserBaseInfoDy?uid=" + uid+ "&from_uid=" +uid
                    + "&to_uid="+_fuid ;
        }else{
            return ReaderApplication.getInstace().getUcUrl() + "getUserBaseInfoDy?uid=" + uid;
        }
    }

    // 获取 app_token 后提交积分行为
    public synchronized void commitScore(String uType,String id) {
        // Token first, then commit: ScoreCommitter receives the token in onSuccess and sends the
        // event, and a token error in the reply calls back here to repeat the cycle. synchronized
        // holds this instance's lock only while fetchAppToken is being invoked.
        ApiClient.getInstance().fetchAppToken(new ScoreCommitter(this, id, uType));
    }

}
