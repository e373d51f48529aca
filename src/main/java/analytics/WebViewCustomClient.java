/*
 * Intercepts navigations in an X5 WebView and turns app-specific URLs into native actions: privacy
 * prompts, a location push, invite-code handling, points pages, token signing, and map, dialer,
 * payment and external-app launches. shouldOverrideUrlLoading tests the URL against keywords in a
 * fixed order, and the first match wins, so a URL containing several keywords is handled only by
 * the earliest branch; returning true keeps the WebView from loading it. Results go back to the
 * page by loading javascript: URLs built from JSON, through pushLocationToPage, the token callback
 * and the map fallback. All branches share the context and activity fields, and several of them
 * cast activity to BaseActivity, so it must be one.
 */
package analytics;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Address;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.jifenMall.CreditActivity;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.util.AppInstallChecker;
import com.galvovex.qujing.util.CityUtils;
import com.galvovex.qujing.util.StringUtils;
import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebViewClient;

import java.net.URLDecoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import account3.UserSession;
import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.crypto.SignUtils;
import share.ServerConfig;
import app.gray.DeviceCheck;
import app.util4.ToastUtils;

/**
 * 自定义 WebViewCustomClient，用于处理页面导航和资源加载等操作。
 * 该类扩展了 WebViewClient，并提供了自定义的方法用于控制 WebView 的行为。
 */
public class WebViewCustomClient extends WebViewClient {
    private Context context;  // 上下文，用于启动 Activity 或其他操作
    /**
     * Forwarded unchanged to StringUtils.openShareUrl by the share branches; the two-argument
     * constructor leaves it at "0".
     */
    private String channelId = "0";  // 通道 ID，默认为 "0"
    private Activity activity;  // Activity 的引用

    /**
     * 构造函数，初始化上下文和 Activity。
     *
     * @param ctx 上下文
     * @param activity Activity 的引用
     */
    public WebViewCustomClient(Context ctx, Activity activity) {
        this.context = ctx;  // 设置上下文
        setActivity(activity);  // 设置 Activity
    }

    /**
     * 构造函数，初始化上下文、Activity 和通道 ID。
     *
     * @param ctx 上下文
     * @param activity Activity 的引用
     * @param channelId 通道 ID
     */
    public WebViewCustomClient(Context ctx, Activity activity, String channelId) {
        this.context = ctx;
        this.channelId = channelId;
        setActivity(activity);
    }

    /**
     * 设置 Activity。
     *
     * @param activity 需要设置的 Activity
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String url) {
        super.onPageFinished(webView, url);
    }

    @Override
    public void onPageStarted(com.tencent.smtt.sdk.WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
    }

    @Override
    public void onReceivedError(com.tencent.smtt.sdk.WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
    }

    /**
     * 根据 URL 打开地图应用（如百度地图、高德地图等）。
     *
     * @param url 地图 URL
     * @param tag 标签
     * @param channelCode 渠道代码（百度或高德）
     * @param oLat 原始纬度
     * @param oLon 原始经度
     * @param mLabel 我的标签
     * @param targetLabel 目标标签
     * @return 是否成功打开地图应用
     */
    private boolean openMapApp(String url, String tag, String channelCode, double oLat, double oLon, String mLabel, String targetLabel) {
        // The default package covers every channel code that does not contain "baidu", so any
        // other code is treated as the amap app.
        String mpkName = "com.autonavi.minimap";  // 高德地图包名
        if (channelCode.contains("baidu")) {
            mpkName = "com.baidu.BaiduMap";  // 如果是百度地图
        }

        // 检查地图应用是否已安装
        if (AppInstallChecker.isAppInstalled(context, mpkName)) {
            try {
                Intent intent = new Intent();
                // A URL is generated only when the caller passes a blank one.
                // shouldOverrideUrlLoading always passes the rewritten map URL, so on that path
                // only setData and the flag below are applied to the intent.
                if (StringUtils.isBlank(url)){
                    // 如果 URL 为空，则根据渠道生成跳转 URL
                    if (channelCode.contains("baidu")) {
                        // The tag is concatenated right after '?', so it is expected to carry its
                        // own key=value text.
                        url = "baidumap://map/place/nearby?" + tag + "&src=" + context.getPackageName();  // 百度地图跳转URL
                    } else {
                        url = "androidamap://poi?sourceApplication=softname" + tag + "&dev=0";  // 高德地图跳转URL
                        intent.setAction("android.intent.action.VIEW");
                        intent.addCategory("android.intent.category.DEFAULT");
                        intent.setPackage("com.autonavi.minimap");  // 指定高德地图包名
                    }
                }
                // 设置 Intent 数据
                intent.setData(Uri.parse(url));
                // From API 28 the new-task flag is set, because starting an activity from a
                // non-Activity context requires it there.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  // 如果是 Android 9.0 或以上版本，设置 FLAG 为 NEW_TASK
                }
                context.startActivity(intent);  // 启动地图应用
                return true;  // 成功启动
            } catch (Exception e) {
                e.printStackTrace();
                return false;  // 异常处理，返回 false
            }
        }
        return false;  // 地图应用未安装，返回 false
    }

    private boolean pending = false;

    private boolean isTrustedPage(com.tencent.smtt.sdk.WebView view) {
        if (view == null || view.getUrl() == null) return false;
        Uri page = Uri.parse(view.getUrl());
        Uri base = Uri.parse(ServerConfig.getInstance().getBaseUrl());
        return page.getHost() != null && page.getHost().equalsIgnoreCase(base.getHost())
                && page.getScheme() != null && page.getScheme().equalsIgnoreCase(base.getScheme());
    }

    /**
     * 推送当前位置信息到网页。
     *
     * @param webView WebView 实例
     */
    private void pushLocationToPage(com.tencent.smtt.sdk.WebView webView) {
        try {
            // Either fine or coarse location permission is enough; with neither, nothing is
            // requested and the page gets no callback.
            if (!PermissionHelper.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                    && !PermissionHelper.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                return;  // 如果没有定位权限，直接返回
            }
            if (null != webView){
                // 获取当前位置信息并推送到网页
                LocationHelper.getInstance().requestLocation(context, new LocationHelper.LocationCallback() {

                    @Override
                    public void onLocationResult(Address address) {
                        try {
                            JSONObject jo = new JSONObject();

                            double lat = CityUtils.getLatitude();
                            double lon = CityUtils.getLongitude();
                            String city = CityUtils.getCity();
                            String province = CityUtils.getProvince();
                            String addr = CityUtils.getAddress();

                            // The region, radius, speed and accuracy keys are always sent as empty
                            // strings, so the page sees a fixed set of keys.
                            String district = "";

                            // A single millisecond reading fills both time and timestamp, so the
                            // two keys always match.
                            String timeNow = "" + System.currentTimeMillis();

                            jo.put("lat", "" + lat);//纬度
                            jo.put("lon",  "" + lon);//经度
                            jo.put("redius", "");//半径
                            jo.put("province", province);//省份
                            jo.put("city", city);//城市
                            jo.put("region", district);//区县
                            jo.put("addr", addr);//详细地址
                            jo.put("speed", "");//定位速度
                            jo.put("accuracy", "");//定位精度
                            jo.put("time", timeNow);//定位的时间
                            jo.put("timestamp", timeNow);//定位的时间
                            String json = jo.toString();

                            // The JSON text is passed as a single-quoted string argument to the
                            // page's getLocationInfo function.
                            String command = "" + "javascript: getLocationInfo('" + json + "')";
                            // The extra-headers map is null when the Referer setting is off;
                            // otherwise the Referer is the page's own current URL.
                            webView.loadUrl(command, WebViewUtils.buildRefererHeader(webView.getUrl()));
                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重写 shouldOverrideUrlLoading 方法，用于处理 URL 跳转和特定的深层链接。
     *
     * @param view WebView 实例
     * @param url URL 地址
     * @return 是否拦截该 URL
     */
    @Override
    public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
        // Share links need privacy consent first. Without it, the dialog is shown and the link is
        // dropped even if the user then agrees, because the listener only initialises the SDKs and
        // permission checks. The URL is consumed in both cases.
        if (!StringUtils.isBlank(url) && url.contains("xkyapp://appShare?")){
            if (!ReaderApplication.getInstace().isAgreePrivacy && activity instanceof BaseActivity){
                ((BaseActivity)activity).showPrivacyDialog();
                ((BaseActivity)activity).setmOnPrivacyClickListener(new BaseActivity.PrivacyResultListener() {
                    @Override
                    public void onPrivacyResult(boolean isAgree) {
                        ((BaseActivity)activity).materialPrivacyDialog = null;
                        if (isAgree){
                            ((BaseActivity)activity).initSDKMethod();
                            ((BaseActivity)activity).checkReadPhoneStatusPermissions();
                        }
                    }
                });
            }else {
                StringUtils.openShareUrl(context, channelId, url, view);
            }
            return true;
        }else if (!StringUtils.isBlank(url) && url.toLowerCase().contains("getLocationInfo".toLowerCase())) {
            // Without privacy consent, only the dialog is shown; when activity is not a
            // BaseActivity, nothing happens at all.
            if (!ReaderApplication.getInstace().isAgreePrivacy){
                if (activity instanceof BaseActivity){
                    ((BaseActivity)activity).showPrivacyDialog();
                    ((BaseActivity)activity).setmOnPrivacyClickListener(new BaseActivity.PrivacyResultListener() {
                        @Override
                        public void onPrivacyResult(boolean isAgree) {
                            ((BaseActivity)activity).materialPrivacyDialog = null;
                            if (isAgree){
                                ((BaseActivity)activity).initSDKMethod();
                                ((BaseActivity)activity).checkReadPhoneStatusPermissions();
                            }
                        }
                    });
                }
            }else {
                // The remote config flag gates location entirely; when it is off, the request is
                // only logged and the page gets no reply.
                if (ReaderApplication.getInstace().configBean.OverallSetting.open_location_permission){
                    //获取Activity的包管理器
                    PackageManager pm = activity.getPackageManager();
                    //调用权限判断系统是否授权，需要传入包名
                    if ((pm.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, activity.getPackageName()) != PackageManager.PERMISSION_GRANTED) && (pm.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, activity.getPackageName()) != PackageManager.PERMISSION_GRANTED)) {
                        String info =     context.getResources().getString(R.string.home_location);
                        // The cast requires activity to be a BaseActivity here, unlike the privacy
                        // branch above, which checks it first.
                        ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest((BaseActivity) activity, info, new ReaderApplication.PermissionResultListener() {
                            @Override
                            public void onPermissionResult(boolean isAgree) {
                                if (isAgree){
                                    pushLocationToPage(view);
                                }
                            }
                        }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                        return true;
                    } else {
                        if (ReaderApplication.getInstace().configBean.OverallSetting.open_location_permission){
                            // The permission is already held, so the location is pushed right
                            // away.
                            pushLocationToPage(view);
                        }
                        return true;
                    }
                }else {
                    app.gray.Logger2.info("shouldOverrideUrlLoading", "H5获取APP的定位信息，用户拒绝了定位权限权限2");
                }
            }
            return true;
        }else if (url.contains("userShare")){

            // Query parameters are parsed into a map, and JsonUtils.getStringValue reads each one
            // by key.
            HashMap<String,String>paramMap = StringUtils.parseParams(url);
            String type = JsonUtils.getStringValue(paramMap, "type");
            String inviteCode = JsonUtils.getStringValue(paramMap, "code");
            String inviteImgUrl = JsonUtils.getStringValue(paramMap, "imgUrl");

            // The invite code is stored on the cached account and saved through updateAccountInfo
            // as JSON before any sharing, so it is persisted even when type is absent.
            Account account = ((BaseActivity)activity).getAccountInfo();
            if (account != null){
                account.inviteCode = inviteCode;
                ((BaseActivity)activity).updateAccountInfo(new Gson().toJson(account));
            }
            app.gray.Logger2.info("contains-inviteImgUrl", inviteImgUrl);
            app.gray.Logger2.info("contains", url + type);
            //开始邀请有礼
            if (type != null && !"".equals(type) && !type.equalsIgnoreCase("null")){
                String shareMsg = String.format(ReaderApplication.getInstace().getResources().getString(R.string.share_code_desc), "示例新闻", inviteCode);
                // The share link is built on the configured base URL, with the invite code as the
                // code parameter.
                String shareAppUrl = ServerConfig.getInstance().getBaseUrl()+"/invitecode_share" + "?code=" + inviteCode + "&sid=qjrb&sc=qjrb&app=1";

                StringUtils.openShareUrl(context, "" + channelId, shareAppUrl, view);
            }
            return true;
        }else if (url.contains("webjifen")){
            // Opens the points mall screen; the URL itself is not parsed.
            Intent intent = new Intent();
            intent.setClass(activity, CreditActivity.class);
            activity.startActivity(intent);
            return true;
        }else if (url.contains("jifenrule")){
            Bundle bundle = new Bundle();
            // The rules page opens in the app's own web screen, using a fixed rule path on the
            // base URL and a localised title.
            bundle.putString("url", ServerConfig.getInstance().getBaseUrl() + "/uc/ruleDefine?sc=qjrb");
            bundle.putString("columnName", context.getString(R.string.home_jifen_rule_tips));

            ArticleNavigator.openWebView(context, bundle);
            return true;
        }else if (url.contains("sendCode")){

            HashMap<String,String>paramMap=StringUtils.parseParams(url);
            String inviteCode = JsonUtils.getStringValue(paramMap, "code");
            // An absent or empty code ends the branch without touching the stored account.
            if (!(inviteCode != null  && inviteCode.length() > 0)){
                return true;
            }
            Account account = ((BaseActivity)activity).getAccountInfo();
            if (account != null){
                account.inviteCode = inviteCode;
                ((BaseActivity)activity).updateAccountInfo(new Gson().toJson(account));
            }
            return true;
        }else if (url.contains("activateInvite")){
            // Only refetches the base user info by uid. UserInfoManager handles the result, and
            // nothing is sent back to the page.
            Account account = ((BaseActivity)activity).getAccountInfo();
            if (account!=null) {
                //重新获取账号信息
                UserInfoManager.getInstance().getUserBaseInfo("" + account.getUid());
            }
            return true;
        }else if((url.toLowerCase().contains("getaccounttokensign".toLowerCase())) // 且包含关键字
                && (UserSession.loggedIn)// 且必须已经登录
        ){
            // When the user is logged out, this branch is skipped entirely and the URL falls
            // through to the map, dialer, payment and external checks below.
            try {

                // Only a page whose host and scheme match the base URL gets a token; a request
                // from any other page is consumed with no reply.
                if (!isTrustedPage(view)) {
                    return true;
                }
                // The whole URL is percent-decoded before splitting, so encoded '/' and '?'
                // sequences already count as those characters here.
                String tempUrl = URLDecoder.decode(url, "UTF-8");

                String[] tempUrlArray = tempUrl.split("//\\?");
                String tokenSignList = "";
                if (tempUrlArray.length > 1){
                    tokenSignList = tempUrlArray[1];
                }else {
                    tokenSignList = "";
                }


                // Read from the parameters after the marker; the value is passed unchanged to
                // SignUtils.sign as the second input.
                final String tokenHex = StringUtils.getParamValue(tokenSignList, "str");
                // Fetching the token is asynchronous. The branch returns true at once, and the
                // page hears back only on success, because onStart and onEmpty do nothing.
                ApiClient.getInstance().fetchAppToken(new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String token) {
                        try {

                            String sign = SignUtils.sign(token, tokenHex);
                            JSONObject jo = new JSONObject();
                            jo.put("sign", sign);
                            jo.put("token", token);

                            // The page's getAccountTokenSign function receives a JSON string with
                            // the keys sign and token.
                            String command = "" + "javascript: getAccountTokenSign('" + jo.toString() + "')";
                            app.gray.Logger2.warn("WebViewCustomClient", "getAccountTokenSign");
                            view.loadUrl(command, WebViewUtils.buildRefererHeader(view.getUrl()));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onEmpty(String message) {

                    }
                });
                return true;
            }catch (Exception e){
                e.printStackTrace();
                // If decoding or setting up the request throws, the default handling decides
                // whether the WebView loads the URL.
                return super.shouldOverrideUrlLoading(view, url);
            }
        }else if (!StringUtils.isBlank(url) && (url.contains("baidumap://") || url.contains("androidamap://"))) {
            // The scheme decides the channel. androidamap is tested first, so a URL naming both
            // schemes is treated as amap.
            String channel = "";
            try {
                if (url.contains("androidamap")){
                    channel = "gaode";
                }else if (url.contains("baidumap")){
                    channel = "baidu";
                }

                String mapUrl;
                String tag;
                if (channel.equalsIgnoreCase("baidu")) {
                    // The tag runs from "query=" up to the first '&' anywhere in the URL. If
                    // either is missing, or the '&' comes earlier, substring throws and the catch
                    // hands the URL to the default handling.
                    int index = url.indexOf("query=");
                    int indexEnd = url.indexOf("&");
                    String oldTag = url.substring(index, indexEnd);
                    // Percent signs not followed by two hex digits are escaped first so URLDecoder
                    // accepts them: query=50%off becomes query=50%25off and decodes to
                    // query=50%off.
                    tag = URLDecoder.decode(oldTag.replaceAll("%(?![0-9a-fA-F]{2})", "%25"), "UTF-8");
                    // The raw fragment is swapped for its decoded text, and the next line appends
                    // the package name directly to the end of the URL.
                    mapUrl = url.replace(oldTag, tag);
                    mapUrl = mapUrl + context.getPackageName();
                } else {
                    // The amap tag spans from "&keywords=" to "&dev" and needs both, in that
                    // order; otherwise substring throws and the catch falls back.
                    int indexQuery = url.indexOf("&keywords=");
                    int indexQueryArr = url.indexOf("amap&keywords=");
                    int indexQueryOem = url.indexOf("keywords=");
                    int indexQueryEndResult = url.indexOf("&dev");
                    String oldTag = url.substring(indexQuery, indexQueryEndResult);
                    tag = URLDecoder.decode(oldTag.replaceAll("%(?![0-9a-fA-F]{2})", "%25"), "UTF-8");
                    mapUrl = url.replace(oldTag, tag);
                }

                // Only the URL, tag and channel affect openMapApp; the coordinate and label
                // arguments are not read there.
                boolean isLocation = openMapApp(mapUrl, tag, channel, 0, 0, "我的位置", "目的地");
                // If no map app could be started, the page is asked to locate through its own
                // startH5Location function instead.
                if (!isLocation) {
                    if (null != view) {
                        //如果获取到位置信息
                        String commandLocation = "" + "javascript: startH5Location()";
                        view.loadUrl(commandLocation, WebViewUtils.buildRefererHeader(view.getUrl()));
                        return true;
                    } else {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                } else {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return super.shouldOverrideUrlLoading(view, url);
            }
        }else if(!StringUtils.isBlank(url) && url.startsWith("tel:")){
            // ACTION_DIAL only opens the dialer with the number filled in; no call is placed, so
            // no call permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;

        } else if (url.startsWith("weixin://wap/pay?") || url.startsWith("weixin") || url.startsWith("wechat")) {
            //判断是否能进行微信支付
            try {
                // The prefix "weixin" already covers the pay prefix, so every weixin or wechat URL
                // lands here and is always consumed. When the client is missing, or starting it
                // throws, the user sees a toast instead.
                boolean isWxInstalld = AppInstallChecker.isAppInstalled(context,"com.tencent.mm");
                if (isWxInstalld){
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    if (DeviceCheck.isAtLeastP()) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                }else {
                    ToastUtils.show("未检测到微信客户端，请安装后重试。");
                }
            }catch (Exception e){
                ToastUtils.show("未检测到微信客户端，请安装后重试。");
            }
            return true;
        } else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
            try {
                // Follows the same flow as the WeChat branch; the alipays: case is already covered
                // by the alipay prefix.
                boolean isAliInstalld = AppInstallChecker.isAlipayInstalled(context);
                if (isAliInstalld){
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    if (DeviceCheck.isAtLeastP()) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                }else {
                    ToastUtils.show("未检测到支付宝客户端，请安装后重试。");
                }
            }catch (Exception e){
                ToastUtils.show("未检测到支付宝客户端，请安装后重试。");
            }
            return true;
        }else if(StringUtils.isExternalUrl(url)) {
            //调起系统的响应机制 （这种方式，全称为打开第三方APP）
            try {
                // Any other URL that StringUtils.isExternalUrl accepts is handed to the system to
                // pick an app; if starting it throws, the default handling runs.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if (DeviceCheck.isAtLeastP()) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);

                return true;
            }catch (Exception e){
                e.printStackTrace();
                return super.shouldOverrideUrlLoading(view, url);
            }
        }else{
            // Everything not matched above is left to the default handling.
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    public void onReceivedError(com.tencent.smtt.sdk.WebView view, com.tencent.smtt.export.external.interfaces.WebResourceRequest webResourceRequest, com.tencent.smtt.export.external.interfaces.WebResourceError webResourceError) {
        super.onReceivedError(view, webResourceRequest, webResourceError);
    }


}
