/*
 * Decides what happens when a WebView tries to load a URL. shouldOverrideUrlLoading tests the URL
 * against a fixed sequence of patterns. On a match it handles the URL natively and returns true;
 * otherwise it falls through to the WebViewClient default. Patterns are tested in order, so the
 * earliest match wins: a URL containing both "webjifen" and "sendCode" only opens the credit
 * screen. Share data captured at construction is forwarded for appShare links. The token-sign and
 * map branches reply to the page by loading javascript: URLs into the same WebView. The page
 * lifecycle and error callbacks only delegate to the superclass.
 */
package analytics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.jifenMall.CreditActivity;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.util.AppInstallChecker;
import com.galvovex.qujing.util.StringUtils;

import com.google.gson.Gson;

import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.crypto.SignUtils;
import app.gray.DeviceCheck;
import app.gray.Logger2;
import account3.UserSession;
import share.ServerConfig;
import app.util4.ToastUtils;

import java.net.URLDecoder;

import org.json.JSONObject;

public class UrlInterceptClient extends WebViewClient {

    /**
     * Used to start the dial, payment, map and scheme intents and for package and string lookups;
     * the activity field is used instead for the credit screen, the rule page, the privacy dialog
     * and the account update.
     */
    private Context context;
    Column column;
    /**
     * Held unchanged and read only when an appShare URL is forwarded to
     * StringUtils.handleAppShare.
     */
    String shareImage,shareLink,shareTitle,shareDesc,shareType;
    /**
     * Public and reassignable through setActivity. The sendCode branch casts it to BaseActivity
     * without checking, so it must be a BaseActivity whenever such URLs can arrive.
     */
    public Activity activity;

    /**
     * Parameter order differs from field order, with shareType first and context and activity
     * last, so callers must match it by position.
     */
    public UrlInterceptClient(String shareType,Column column, String shareTitle, String shareLink, String shareImage, String shareDesc, Context context,Activity activity) {
        this.context = context;
        this.column = column;
        this.shareImage = shareImage;
        this.shareDesc = shareDesc;
        this.shareLink = shareLink;
        this.shareTitle = shareTitle;
        this.shareType = shareType;
        setActivity(activity);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
    }



    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!StringUtils.isEmpty(url) && url.contains("xkyapp://appShare?")) {
            // Until privacy is agreed, a share link is consumed without sharing: the dialog is
            // shown and true is returned, so the user must tap the link again after approving.
            // When activity is not a BaseActivity, this check is skipped and the share goes ahead.
            if(!ReaderApplication.getInstace().isAgreePrivacy &&( activity instanceof BaseActivity)){
                ((BaseActivity) activity).showPrivacyDialog();
                ((BaseActivity)activity).setmOnPrivacyClickListener(new BaseActivity.PrivacyResultListener() {
                    @Override
                    public void onPrivacyResult(boolean isApprove) {
                        ((BaseActivity)activity).materialPrivacyDialog = null;
                        if (isApprove) {
                            ((BaseActivity)activity).initSDKMethod();
                            ((BaseActivity)activity).checkReadPhoneStatusPermissions();
                        }
                    }
                });
                return true;
            }
            StringUtils.handleAppShare(context, shareTitle, shareLink, url, view, column, shareImage, shareDesc, shareType);
            return true;
        }else if(url.toLowerCase().contains("getaccounttokensign")&& UserSession.loggedIn && isTrustedPage(view)){
            String result=url;
            try {
                // Rewrites any % not followed by two hex digits as %25 so URLDecoder does not
                // throw; for example "100%&a=%41" becomes "100%25&a=%41", which decodes to
                // "100%&a=A".
                result = url.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                String decodedUrl = URLDecoder.decode(result, "UTF-8");
                // Splits on the literal "//?", so only the text after that sequence is treated as
                // parameters; a URL without it leaves paramsStr empty.
                String[] arrays= decodedUrl.split("//\\?");
                String paramsStr="";
                if(arrays!=null&&arrays.length>1){
                    paramsStr=arrays[1];
                }

                // The str parameter is the key that SignUtils.sign combines with the fetched
                // token.
                String signKey= StringUtils.getParamValue(paramsStr,"str");
                // The method returns true at once, and the reply reaches the page asynchronously
                // only on success; onEmpty sends nothing back.
                ApiClient.getInstance().fetchAppToken(new ResultCallback<String>(){

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String token) {
                        //调用H5方法,返回加密

                        try{
                            String sign= SignUtils.sign(token,signKey);
                            JSONObject outputObj=new JSONObject();
                            outputObj.put("sign",sign);
                            outputObj.put("token",token);
                            // Calls the page function getAccountTokenSign with a JSON object
                            // holding sign and token, wrapped in single quotes, with a Referer
                            // header built from the current page URL.
                            String js="javascript: getAccountTokenSign('"+outputObj.toString()+"')";
                            Logger2.warn("WebViewCustomClient", "getAccountTokenSign");
                            view.loadUrl(js,WebViewUtils.buildRefererHeader(view.getUrl()));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onEmpty(String msg) {

                    }
                });
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                // After a failure, default handling receives the percent-escaped result rather
                // than the original url.
                return super.shouldOverrideUrlLoading(view,result);
            }
        } else if (!StringUtils.isEmpty(url) && (url.contains("baidumap://") || url.contains("androidamap://"))) {//判断是否启动第三方地图
            // Starts as "gaode" so that androidamap wins; "baidu" is chosen only when the URL
            // contains baidumap but not androidamap.
            String mapType = "gaode";
            if (url.contains("androidamap")) {
                mapType = "gaode";
            } else if (url.contains("baidumap")) {
                mapType = "baidu";
            }
            String keywordString = "";
            String result = url;
            try {
                if (mapType.equalsIgnoreCase("baidu")) {
                    // Takes the text from "query=" up to the next "&", decodes it and substitutes
                    // it in place, then appends the package name. For example "query=a%20b&src=x"
                    // turns into "query=a b&src=x" plus the package name. If no "&" follows,
                    // substring throws and the URL gets default handling.
                    int index = result.indexOf("query=");
                    int index2 = result.indexOf("&", index);
                    String simbol = result.substring(index, index2);
                    keywordString = URLDecoder.decode(simbol.replaceAll("%(?![0-9a-fA-F]{2})", "%25"), "UTF-8");
                    result = result.replace(simbol, keywordString) + context.getPackageName();
                } else {
                    // Both "&keywords=" and "&dev" must be present, with the first before the
                    // second, or substring throws. The decoded segment, including its "&keywords="
                    // prefix, replaces the encoded one.
                    int index = result.indexOf("&keywords=");
                    int index2 = result.indexOf("&dev");
                    String simbol = result.substring(index, index2);
                    keywordString = URLDecoder.decode(simbol.replaceAll("%(?![0-9a-fA-F]{2})", "%25"), "UTF-8");
                    result = result.replace(simbol, keywordString);
                }
                // The rewritten URL is passed as strKeyword and the decoded segment as name. If no
                // map app launches, the page's startH5Location function is called so it can fall
                // back to in-page location.
                if (!launchMapApp(result, keywordString, mapType, 0.0f, 0.0f, "我的位置", "目的地")) {

                    if (view != null) {
                        view.loadUrl("javascript: startH5Location()",WebViewUtils.buildRefererHeader(view.getUrl()));
                    } else {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return super.shouldOverrideUrlLoading(view, url);
            }
        } else if (!StringUtils.isEmpty(url) && url.startsWith("tel:")) {
            // 添加tel拨号功能
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            // setFlags replaces any existing flags; the new-task flag is set only from API 28
            // onward.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;

        } else if (url.startsWith("weixin://wap/pay?") || url.startsWith("weixin") || url.startsWith("wechat")) {
            try {
                // The intent starts only after the asynchronous install check reports true; false,
                // empty or an exception all show the same install prompt toast.
                AppInstallChecker.checkShareAppValid(context, "com.tencent.mm", new ResultCallback<Boolean>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(Boolean result) {
                        if (result) {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            intent.setData(Uri.parse(url));
                            if (DeviceCheck.isAtLeastP()) {
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            context.startActivity(intent);
                        } else {
                            ToastUtils.show("未检测到微信客户端，请安装后重试。");
                        }
                    }

                    @Override
                    public void onEmpty(Boolean result) {
                        ToastUtils.show("未检测到微信客户端，请安装后重试。");
                    }
                });
            } catch (Exception e) {
                ToastUtils.show("未检测到微信客户端，请安装后重试。");
            }
            return true;

        } else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
            try {
                // The installation check here is synchronous, unlike the callback-based check in
                // the weixin branch.
                if(AppInstallChecker.isAlipayInstalled(context)) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    if (DeviceCheck.isAtLeastP()) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                } else {
                    ToastUtils.show("未检测到支付宝客户端，请安装后重试。");
                }
            } catch (Exception e) {
                ToastUtils.show("未检测到支付宝客户端，请安装后重试。");
            }
            return true;
        } else if(url.startsWith("upwrp://")){//银联支付通道
            try {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                if (DeviceCheck.isAtLeastP()) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(url.contains("webjifen")){
            Intent intent = new Intent();
            intent.setClass(activity, CreditActivity.class);
            activity.startActivity(intent);
            return true;
        }else if(url.contains("jifenrule")){
            Bundle bundle=new Bundle();
            // Opens the rule page at the base URL plus a fixed path, titled with a localized
            // string, through ArticleNavigator.
            bundle.putString("url", ServerConfig.getInstance().getBaseUrl()+ "/uc/ruleDefine?sc=qjrb");
            bundle.putString("columnName",context.getString(R.string.home_jifen_rule_tips));
            ArticleNavigator.openWebView(activity,bundle);
            return true;
        }else if(url.contains("sendCode")){
            // Query parameters are parsed into JSON to read code. A non-empty code is stored in
            // the cached account, which is saved back as JSON. True is returned even when code is
            // missing, so the page never loads the URL.
            String code=JsonUtils.getStringValue(StringUtils.urlParamsToJson(url),"code");
            if(code!=null && code.length()>0){
                Account info=((BaseActivity)activity).getAccountInfo();
                if(info!=null){
                    info.inviteCode=code;
                    ((BaseActivity)activity).updateAccountInfo(new Gson().toJson(info));
                }
            }
            return true;
        }else if(StringUtils.isThirdPartyScheme(url)){
            try {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                if (DeviceCheck.isAtLeastP()) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return super.shouldOverrideUrlLoading(view, url);
    }

    /**
     * Compares hosts case-insensitively and returns false when the view, its URL or the parsed
     * host is null. A subdomain of the base host does not match.
     */
    private boolean isTrustedPage(WebView view) {
        if (view == null || view.getUrl() == null) {
            return false;
        }
        String pageHost = Uri.parse(view.getUrl()).getHost();
        String baseHost = Uri.parse(ServerConfig.getInstance().getBaseUrl()).getHost();
        return pageHost != null && pageHost.equalsIgnoreCase(baseHost);
    }

    /**
     * Returns true only when the target package is installed and startActivity did not throw. The
     * URL from shouldOverrideUrlLoading is never empty, so it is used directly as the intent data;
     * a URL is built from name only when strKeyword is empty.
     */
    private boolean launchMapApp(String strKeyword, String name, String type, double lat, double lng, String start, String end) {
        String packageName = type.contains("baidu") ? "com.baidu.BaiduMap" : "com.autonavi.minimap";
        if (AppInstallChecker.isAppInstalled(context, packageName)) {

            String uri = strKeyword;

            try {
                Intent intent = new Intent();
                // 未传入uri时按关键字拼接
                if (StringUtils.isEmpty(uri)) {
                    if (type.contains("baidu")) {
                        uri = "baidumap://map/place/nearby?" + name + "&src=" + context.getPackageName();

                    } else {
                        // In the name-based amap case, the intent is pinned to that package with
                        // ACTION_VIEW and the default category.
                        uri = "androidamap://poi?sourceApplication=softname" + name + "&dev=0";
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setPackage("com.autonavi.minimap");
                    }
                }

                intent.setData(Uri.parse(uri));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);

            } catch (Exception e) {
                // A failed launch reports false, which makes the caller fall back to
                // startH5Location.
                e.printStackTrace();
                return false;
            }
            return true;
        } else {
            return false;
        }
    }
}
