/*
 * Shows a web page in a WebView, and for a logged-in user with the cancel flag set, loads a signed
 * account-cancel page once an app token has been fetched. getBundleExtras fills title, url and the
 * flag. initView configures the WebView and puts it in the frame, and initData then chooses
 * between a plain load and loadAccountCancel. The page calls back through non-http URLs caught in
 * shouldOverrideUrlLoading: one asks for a token and signature, returned through a JavaScript
 * call, and the other logs the user out and closes the screen. The url field is used both for
 * loading and for the same-origin check in isTrustedPage.
 */
package com.galvovex.qujing.home.ui;

import org.greenrobot.eventbus.EventBus;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.WebViewBaseActivity;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;
import com.youzan.androidsdk.YouzanSDK;

import analytics.ApiUrls;
import analytics.BeanHolder;
import analytics.WebViewCustomClient;
import analytics.WebViewUtils;

import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.crypto.SignUtils;
import app.gray.DeviceCheck;
import app.gray.Logger2;

import account3.UserSession;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountCancelActivity extends WebViewBaseActivity {
    @BindView(R.id.avloadingIndicatorView)
    AVLoadingIndicatorView avLoadingIndicatorView;
    /**
     * Read from the "isAccountCancel" extra with a default of false, so a missing extra means a
     * plain page; it gates the signed load and both URL commands.
     */
    private boolean accountCancelEnabled;


    @BindView(R.id.fl_account_cancel)
    FrameLayout flAccountCancel;
    @BindView(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;
    /**
     * Starts as the default or the "web_url" extra; loadAccountCancel reassigns it with a path and
     * query appended, so each call adds to the previous value.
     */
    String url;
    String title;

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }




    @Override
    protected String ActivityTitle() {
        return title;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The resource title is kept unless "web_title" is non-blank; the url below follows the
        // same rule with "web_url".
        title = getResources().getString(R.string.scan_help_title);
        String getTitle = extras.getString("web_title");
        if (!StringUtils.isBlank(getTitle)) {
            title = getTitle;
        }


        url = "https://oss.cloud.example/global/user/app/mobile/config/ar_about.html";
        String getUrl = extras.getString("web_url");
        if (!StringUtils.isBlank(getUrl)) {
            url = getUrl;
        }
         accountCancelEnabled = extras.getBoolean("isAccountCancel",false);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_account_cancel;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void initData() {
         // The signed path needs all three: logged in, a non-null url and the flag set; any one
         // missing falls back to a plain load.
         if (!UserSession.loggedIn  || url==null || !accountCancelEnabled) {
            WebView webView = this.webView;
            // The Referer header is built from whatever URL the WebView reports at this moment.
            webView.loadUrl(url, WebViewUtils.buildRefererHeader(webView.getUrl()));
        }else{        
        	loadAccountCancel();  
         }
    }

    @Override
    protected void initView() {
        super.initView();
        // The translucent flag is cleared right after being added, so this block leaves only
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and the window draws its own status bar
        // background.
        if (DeviceCheck.isPermitted()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setStatusBar();
        // No cache, so every load goes to the network; the signed URL carries a fresh nonce and
        // timestamp in its headers each time.
        this.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (DeviceCheck.isPermitted())
            this.webView.getSettings().setMixedContentMode(2);

        webView.setWebViewClient(new LoadingWebViewClient());
        webView.setWebChromeClient(new ProgressChromeClient());

        // The WebView is attached here and detached from the same frame in onDestroy; initData
        // loads into it, so this must already have run.
        flAccountCancel.addView(webView);
    }





    /**
     * 获取令牌后加载带签名的注销账号页面
     */
    public void loadAccountCancel() {
        // Work happens only in onSuccess; onStart and onEmpty do nothing, so an empty token result
        // leaves the page unloaded.
        ApiClient.getInstance().fetchAppToken(new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String token) {

                // The same nonce and timeStamp taken from this map go into both the signature
                // string and the request headers, which lets the server rebuild the signed string.
                HashMap<String, String> map = ApiUrls.commonParams();


                try {
                    String sid = map.get("sid");
                    String uid = map.get("uid");
                    String phone = readApp.getAccountInfo().getMobile();
                    String utype = "0";
                    String deviceId = map.get("deviceID");
                    String source = map.get("source");
                    String tenant = map.get("tenant");
                    String version = map.get("version");
                    String appVersion = map.get("appVersion");
                    String resVersion = map.get("resVersion");
                    String nonce = map.get("nonce");
                    String timeStamp = map.get("timeStamp");
                    String path = "/appAccountCancel";

                        // Values are joined with no separators, in exactly this order; reordering
                        // or adding a field changes the signature, and a null value becomes the
                        // text "null".
                        String signStr = tenant + nonce + timeStamp + version + appVersion + resVersion +uid +utype+ phone + deviceId + source;

                    // The signing key is the token with "/appAccountCancel" appended by
                    // StringUtils.appendPath.
                    String signSignStr = StringUtils.appendPath(token, path);


                    String sign = SignUtils.sign(signSignStr, signStr);


                    // substring(1) drops the first character of themeColor, e.g. "#FF0000" becomes
                    // "FF0000"; nonce and timestamp are not in the query but travel as headers.
                    url = url + "appAccountCancel" +"?themeColor="+themeData.themeColor.substring(1,themeData.themeColor.length())+"&themeGray="+themeData.themeGray+
                            "&sid=" + sid +
                            "&uid=" + uid +
                            "&utype="+utype+
                            "&phone="+phone+
                            "&deviceID="+deviceId+
                            "&resVersion="+resVersion+
                            "&source="+source+
                            "&sign=" + sign;
                    // Headers carry tenant, nonce, timestamp and the version fields plus the
                    // token, while uid, phone, deviceID and source go in the query.
                    HashMap<String, String> getMap = new HashMap<>();
                    getMap.put("Content-Type", "application/x-www-form-urlencoded");
                    getMap.put("tenant", map.get("tenant"));
                    getMap.put("nonce", nonce);
                    getMap.put("timeStamp", timeStamp);
                    getMap.put("version", map.get("version"));
                    getMap.put("appVersion", map.get("appVersion"));
                    getMap.put("resVersion", resVersion);
                    getMap.put("authtoken", token);
                    getMap.put("User-Agent", map.get("UserAgent"));


                    webView.loadUrl(url,getMap);




                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onEmpty(String data) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        // The WebView is released from its frame before the base class is torn down.
        onDestroyWebViewX5(flAccountCancel, webView);
        super.onDestroy();
    }


    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }


    @Override
    protected boolean toggleOverridePendingTransitionStart() {
        return true;
    }

    @Override
    protected boolean toggleOverridePendingTransitionFinish() {
        return true;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeDark;
    }


    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        webView.resumeTimers();
    }

    private boolean isTrustedPage(String pageUrl) {
        if (pageUrl == null || url == null) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri base = Uri.parse(url);
        return page.getHost() != null && page.getHost().equalsIgnoreCase(base.getHost())
                && page.getScheme() != null && page.getScheme().equalsIgnoreCase(base.getScheme())
                && page.getPort() == base.getPort();
    }

    /**
     * Shows the loading indicator when a page starts; hiding it is left to ProgressChromeClient.
     */
    private class LoadingWebViewClient extends WebViewCustomClient {
        private LoadingWebViewClient() {
            super(ReaderApplication.getInstace().getApplicationContext(),AccountCancelActivity.this);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            avLoadingIndicatorView.setIndicatorColor(dialogColor);
            avLoadingIndicatorView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {

        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            Logger2.warn(TAG_LOG, TAG_LOG + "-shouldOverrideUrlLoading-url-" + url);
            // http and https links are reloaded in this WebView with the current page as Referer
            // rather than handed to the WebView's default handling.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                AccountCancelActivity.this.webView.loadUrl(url, WebViewUtils.buildRefererHeader(AccountCancelActivity.this.webView.getUrl()));
            } else {
                // This repeats the negation of the outer test, so every non-http scheme reaches
                // here.
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    //getAccountTokenSign
                    if (url.toLowerCase().contains("getaccounttokensign")
                            && UserSession.loggedIn && accountCancelEnabled
                            && isTrustedPage(webView.getUrl())) {
                        try {
                            String parm = URLDecoder.decode(url, "UTF-8");//转换中文
                            String arg = "";
                            String[] temp = parm.split("//\\?");
                            if (temp.length > 1) {
                                arg = temp[1];
                            }
                            String append = StringUtils.getParam(arg, "str");

                            ApiClient.getInstance().fetchAppToken(new ResultCallback<String>() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(String token) {
                                    try {
                                        // The token is the key and the page's "str" value the
                                        // data; both sign and token go back as JSON to the page
                                        // function getAccountTokenSign.
                                        String signStr = SignUtils.sign(token, append);

                                        JSONObject dataJson = new JSONObject();
                                        dataJson.put("sign", signStr);
                                        dataJson.put("token", token);
                                        String dataStr = dataJson.toString();
                                        String callBackUrl = "javascript: getAccountTokenSign('" + dataStr + "')";

                                        Logger2.warn(TAG_LOG, TAG_LOG + "," + "getAccountTokenSign");
                                        AccountCancelActivity.this.webView.loadUrl(callBackUrl, WebViewUtils.buildRefererHeader(AccountCancelActivity.this.webView.getUrl()));

                                    } catch (GeneralSecurityException e) {
                                        e.printStackTrace();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }

                                @Override
                                public void onEmpty(String data) {

                                }
                            });

                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    } else if (url.toLowerCase().contains("logoutaccount") && UserSession.loggedIn && accountCancelEnabled) {
                        ReaderApplication.getInstace().LoginOutClearCacheData(AccountCancelActivity.this);
                        EventBus.getDefault().postSticky(new BeanHolder.FlagHolder6(true));
                        EventBus.getDefault().postSticky(new BeanHolder.StringHolder6("LoginOut"));


                        if (readApp.isAgreePrivacy && readApp.configBean.OverallSetting.OthersSDK != null &&
                                readApp.configBean.OverallSetting.OthersSDK.youzan_sdk_init_switch) {
                            YouzanSDK.userLogout(AccountCancelActivity.this.mContext);
                        }

                        AccountCancelActivity.this.onBackPressed();

                    }

                }
            }
            // Returns true for every URL, including unknown schemes and commands that fail their
            // checks, so the WebView never navigates on its own.
            return true;
        }
    }
    /**
     * At 100 percent the indicator is hidden after a 700 ms delay; the Timer runs on its own
     * thread, so the view change is posted back to the UI thread.
     */
    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            if (newProgress == 100) {
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                avLoadingIndicatorView.setVisibility(View.GONE);
                            }
                        });
                    }
                }, 700);
                return;
            }
            // Any progress below 100 shows the indicator again in dialogColor.
            avLoadingIndicatorView.setIndicatorColor(dialogColor);
            avLoadingIndicatorView.setVisibility(View.VISIBLE);
        }
    }
}
