/*
 * Object whose @JavascriptInterface methods are callable by script in a WebView page. Each one
 * turns a page call into native navigation: gallery, credit mall, invite-code page, report screen,
 * home, e-paper or AI-linked detail. The private helpers carry no annotation, so page script can
 * reach them only through openPage. Several paths use ClickGuard.isFastClick to drop rapid repeat
 * calls.
 */
package member.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.Fragment;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ai.AiFragment;
import com.galvovex.qujing.baoliao.ui.BaoLiaoActivity;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.home.ui.HomeActivity;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.home.ui.HomeInviteCodeWebViewActivity;
import com.galvovex.qujing.jifenMall.CreditActivity;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.newsdetail.ImageGalleryActivity;
import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;
import analytics.BeanHolder;
import analytics.JsonUtils;

import account3.BanDialog;
import app.util3.ClickGuard;
import epaper.EpaperNavigator;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class JsBridge {
    /**
     * Holds the same object as activity, kept as a Context for building intents.
     */
    Context context;
    BaseActivity activity;
    /**
     * May be null. It is read only by intelligentInteraction, which acts only when this is an
     * AiFragment.
     */
    Fragment fragment;

    public JsBridge(BaseActivity activity, Fragment fragment) {
        this.activity = activity;
        this.context = activity;
        this.fragment = fragment;
    }

    @JavascriptInterface
    public void getInvitationCode(String invitationCode) {
        // Overwrites the application-wide field on each call, so the last code sent by the page
        // wins.
        ReaderApplication.getInstace().inviteOriginCode = invitationCode;
    }

    @JavascriptInterface
    public void viewImage(String columnName, String base64) {
        try {
            if (ClickGuard.isFastClick()) {
                return;
            }
            ArrayList<String> urls = new ArrayList<String>();
            urls.add(columnName);

            Intent intent = new Intent(context, ImageGalleryActivity.class);
            intent.putStringArrayListExtra("urls", urls);
            intent.putExtra("position", 0);
            context.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @JavascriptInterface
    public void openPage(int type, String code) {
        if (type == 90) {
            // 积分商城
            openCredit();
        } else if (type == 60) {
            // 邀请码
            shareInviteCode();
        } else if (type == 70) {
            // 邀请码
            shareInviteCode();
        } else if (type == 80) {
            // 我的邀请码
            shareInviteCode();
        } else if (type == 120) {
            // 我的报料
            openBaoLiao();
        } else if (type == 1) {
            // 刷新
            EventBus.getDefault().post(new BeanHolder.TextIndexHolder("refresh", 1));
        } else if (type == 140) {
            // 进入首页自定义栏目
            StringUtils.openColumnPage("home_custom",context,true,null);
        } else if (type == 161) {
            // 跳转到报纸详情页面
            ArrayList showPaperBeans = !StringUtils.isEmpty(code) ? (ArrayList) NewColumn.showPaperBean.arrayListFromData(code) : null;
            EpaperNavigator paperNavigator = new EpaperNavigator(context);
            paperNavigator.openEpaperAndCommit("0", showPaperBeans);
            activity.finish();
        } else {
            Intent intent = new Intent(context, ReaderApplication.getInstace().userNewHome ?
                    HomeActivityNew.class:HomeActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Without an account, an empty invite code and a count of 0 are passed to the URL builder.
     */
    private void shareInviteCode() {
        if (ClickGuard.isFastClick()) {
            return;
        }

        Intent login_intent = new Intent();
        Bundle mbundle = new Bundle();
        Account account = activity.getAccountInfo();
        String inviteCode = "";
        int inviteNum = 0;
        if (account != null) {
            account.getUid();
            inviteCode = account.inviteCode;
            inviteNum = account.getInviteNum();
        }
        String inviteCodeUrl = ApiUrls.inviteCodeUrl(inviteCode, inviteNum);
        mbundle.putString("url", inviteCodeUrl);
        mbundle.putString("columnName", context.getResources().getString(R.string.share_invite_code));
        mbundle.putString("isInviteCode", "1");
        mbundle.putBoolean("isMall", true);


        login_intent.putExtras(mbundle);
        login_intent.setClass(context, HomeInviteCodeWebViewActivity.class);
        context.startActivity(login_intent);
    }

    private void openBaoLiao() {
        if (ClickGuard.isFastClick()) {
            return;
        }
        // The report screen opens and the click is counted only when the ban check reports
        // allowed. Otherwise nothing happens.
        BanDialog.getInstance().checkShutUp(context, new BanDialog.ShutUpCallback() {
            @Override
            public void onResult(boolean allowed) {
                if (allowed) {
                    Bundle mbundle = new Bundle();
                    Intent intent = new Intent();
                    intent.setClass(context, BaoLiaoActivity.class);
                    intent.putExtra("isHomeLeft", true);
                    intent.putExtras(mbundle);
                    context.startActivity(intent);

                    activity.AnalysisColumnClickCount("left_function",
                            "home_left_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_baoliao);
                }
            }
        });
    }

    /**
     * Opens the mall URL from the application config; unlike the other openers, this one has no
     * fast-click guard.
     */
    private void openCredit() {
        Intent i = new Intent();
        Bundle mbundle = new Bundle();
        i.setClass(context, CreditActivity.class);
        i.putExtra("url", ReaderApplication.getInstace().configresponse.duibaMallUrl);
        i.putExtras(mbundle);
        context.startActivity(i);
    }
    
    @JavascriptInterface
    public void intelligentInteraction(String data){
        try {
            if (fragment != null && fragment instanceof AiFragment) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                if (((AiFragment) fragment).checkLoginAndBindPhone()) {
                    Bundle bundle = JsonUtils.jsonToBundle(data);
                    String contentUrl = bundle.getString("contentUrl");
                    String link = bundle.getString("link");
                    bundle.getInt("ty");
                    if (StringUtils.isEmpty(link)) {
                        bundle.putString("link", contentUrl);
                    }
                    bundle.putBoolean("fromAiDetail", true);
                    Intent i = activity.getActivityFromLinkType(bundle);
                    if (i != null) {
                        context.startActivity(i);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    
    @JavascriptInterface
    public void submitReturnBack(boolean result){
        try {
            if (activity != null) {
                activity.finish();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
