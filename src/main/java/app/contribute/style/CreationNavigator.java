/*
 * Static helpers that route the user to creation and subscription-application screens.
 * openCreation needs a logged-in session with account info; without it, it starts the one-key
 * login flow instead. Type "2" goes straight to the creator's user screen. Any other type first
 * asks BanDialog whether the user may post, and only then opens a publish screen chosen by a
 * remote configuration flag. openSubscribeApply builds a web URL with the caller's uid and device
 * ID and opens it in the remuneration web screen.
 */
package app.contribute.style;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.creation.views.CreationUserActivity;
import com.galvovex.qujing.creation.views.PublishCreationActivity;
import com.galvovex.qujing.creation.views.PublishCreationActivityOld;
import com.galvovex.qujing.home.ui.RemunerationActivity;

import account3.BanDialog;
import account3.UserSession;

import analytics.ApiUrls;

import login.OneKeyLoginHelper;

import java.util.HashMap;

public class CreationNavigator {
    /**
     * True only for the exact string "2"; a null type gives false because equals is called on the
     * literal.
     */
    public static boolean isTypeTwo(String type){
        return "2".equals(type);
    }

    public static boolean isTypeThree(String type){
        return "3".equals(type);
    }

    public static void openCreation(Activity activity, String type, boolean isSubList){
        if (UserSession.loggedIn && ReaderApplication.getInstace().getAccountInfo() != null) {
            Intent intent=new Intent();
            Bundle bundle = new Bundle();
            if (isTypeTwo(type)) {
                intent.setClass(activity, CreationUserActivity.class);
                bundle.putBoolean("isSubList", isSubList);
                intent.putExtras(bundle);
                activity.startActivity(intent);

            } else {
                // The check is asynchronous: the callback captures the intent and bundle created
                // above and uses them only if it reports canSpeak, so nothing starts when posting
                // is blocked.
                BanDialog.getInstance().checkShutUp(activity, new BanDialog.ShutUpCallback() {
                    @Override
                    public void onResult(boolean canSpeak) {
                        if (canSpeak) {
                            bundle.putBoolean("isSubList", isSubList);
                            //这里增加判断，是否配置为新版创作，如果配置则进新版界面；没有配置只能进老版本了
                            if(ReaderApplication.getInstace().configBean.FenceSetting.creation_new_style){
                                intent.setClass(activity, PublishCreationActivity.class);
                            }else{
                                intent.setClass(activity, PublishCreationActivityOld.class);
                            }
                            intent.putExtras(bundle);
                            activity.startActivity(intent);
                        }
                    }
                });
            }
        } else {
            new OneKeyLoginHelper(activity,activity,null);
        }
    }

    public static void openSubscribeApply(Context context){
        String subscribeUserBeanApplyUrl = ReaderApplication.getInstace().configresponse.getUserSubscribeApplyUrl();
        HashMap<String, String> comParmas = ApiUrls.commonParams();
        // Parameters are joined with "&", so the configured apply URL must already contain a query
        // string; uid and deviceID come from the shared common request parameters.
        String url = subscribeUserBeanApplyUrl + "&uid=" + comParmas.get("uid") + "&deviceID=" + comParmas.get("deviceID");
        Intent intent=new Intent();
        intent.putExtra("web_url", url);
        intent.putExtra("title", "订阅号入驻申请");
        intent.putExtra("isSubList", true);
        intent.setClass(context, RemunerationActivity.class);
        context.startActivity(intent);
    }


}
