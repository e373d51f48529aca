/*
 * Prepares comment posting: buildCommentParams assembles the string map sent with a comment.
 * openComment chooses between the login flow, the phone-binding flow and CommentActivity, based on
 * UserSession's login state and switches in the application config.
 */
package app.comment2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.comment.ui.CommentActivity;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.util.StringUtils;

import account3.UserSession;
import login.OneKeyLoginHelper;

import java.util.HashMap;

public class CommentNavigator {
    public static HashMap buildCommentParams(Context context, int replyId, int commentId, String topic, String content, int sourceType, int articleType,
                                              String userId, String userName) {
        // All values are stored as strings, the context argument is not read, and sid is always
        // the same fixed value.
        HashMap params = new HashMap();
        params.put("sid", "qjrb");
        params.put("rootID", commentId + "");
        // A positive replyId becomes parentID, so 15 gives "15"; 0 or a negative id gives "-1".
        if(replyId > 0) {
            params.put("parentID", String.valueOf(replyId + ""));
        }else {
            params.put("parentID", "-1");
        }
        params.put("sourceType", sourceType + "");
        params.put("articleType", articleType + "");
        params.put("topic", StringUtils.encodeTopic(topic));
        params.put("content", content);
        params.put("userID", userId);
        params.put("userName", userName);

        return params;
    }


    public static void openComment(final Activity activity, final boolean isInput, final ReaderApplication mApplication,
                                   final Context context, Account account, final String articleId, final String topic,
                                   final String columnFullName, final int articleType, final int sourceType) {
        final Intent intent = new Intent();
        // Not logged in with anonymous comments disabled leads to login with redirect flags. This
        // branch casts context to Activity, so context must be an Activity here.
        if (!UserSession.loggedIn && !mApplication.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {
            // 跳转到登录页面
            Bundle bundle = new Bundle();
            bundle.putBoolean("isRedirectLogin", true);
            bundle.putBoolean("isdetail",true);

            new OneKeyLoginHelper((Activity) context, context, bundle);

        } else if (account != null && account.getuType() > 0 && StringUtils.isEmpty(account.getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
            // An account with uType above 0 and no mobile number goes to phone binding when
            // binding is mandatory, whether or not the user is logged in, and no comment screen
            // opens.
            Bundle bundle = new Bundle();
            bundle.putBoolean("isBingPhone", true);
            bundle.putBoolean("isChangePhone", false);
            new OneKeyLoginHelper(activity,context,bundle,true);
            return;
        } else if (!UserSession.loggedIn && mApplication.configBean.DetailsSetting.isOpenNotLoggedInCommitComment || UserSession.loggedIn) {
            // 可以评论
            String columnName = columnFullName;
            // Because && binds tighter than ||, the condition reads (not logged in and anonymous
            // allowed) or logged in. That holds in every case the first branch did not take, so
            // reaching here always opens CommentActivity.
            intent.setClass(context, CommentActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isInput", isInput);
            // newsid is set only for a numeric id: "123" gives 123, while null, the text null, an
            // empty id or a non-numeric id such as "abc" leaves it out.
            if (articleId != null && !articleId.equalsIgnoreCase("null") && !"".equals(articleId)) {
                // 将文章id转换成int
                try {
                    bundle.putInt("newsid", Integer.parseInt(articleId));
                } catch (Exception e) {
                }
            }
            bundle.putString("topic", topic);
            bundle.putInt("sourceType", sourceType);
            bundle.putString("columnFullName", columnName);
            try {
                bundle.putInt("articleType", articleType);
            } catch (Exception e) {
            }
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }
}
