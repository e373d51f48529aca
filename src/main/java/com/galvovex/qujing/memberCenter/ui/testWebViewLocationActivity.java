/*
 * Hosts a Tencent X5 WebView that loads a fixed page with JavaScript, file access, zoom, database
 * and DOM storage turned on. initData finds the view, applies the settings, attaches a page client
 * and a chrome client, then loads the page. Geolocation prompts are granted at once when location
 * permission is already held; otherwise the origin and callback go into fields inherited from
 * WebViewBaseActivity and are answered when the permission result arrives. Requests whose URL
 * contains a marker substring are answered with the contents of a local image file.
 */
package com.galvovex.qujing.memberCenter.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;

import com.galvovex.qujing.R;
import com.galvovex.qujing.base.WebViewBaseActivity;
import com.galvovex.qujing.util.NetworkUtils;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.io.FileInputStream;

public class testWebViewLocationActivity extends WebViewBaseActivity {

  /**
   * Set in initData; both setup methods use it, so they must run after findViewById.
   */
  private WebView webView;

  protected void getBundleExtras(Bundle extras) {

  }

  /**
   * The layout must contain R.id.webview, or initData fails on the null view.
   */
  protected int getContentViewLayoutID() {
    return R.layout.testlayout;
  }

  protected int getContentViewLayoutOlderVersionID() {
    return 0;
  }

  @Override
  protected String ActivityTitle() {
    return null;
  }

  @Override
  protected boolean ActivityIsBackUp() {
    return false;
  }

  @Override
  protected int setDarkModeTheme() {
    return R.style.TopicDetailTheme_Dark;
  }

  @Override
  protected int setNormalModeTheme() {
    return R.style.TopicDetailTheme;
  }

  @Override
  protected void initData() {
    // Settings and both clients are applied before loadUrl so the first page load already goes
    // through them.
    webView = findViewById(R.id.webview);
    WebSettings settings = webView.getSettings();
    settings.setJavaScriptEnabled(true);
    //允许访问文件
    settings.setAllowFileAccess(true);
    settings.setSupportZoom(true);
    //启用数据库
    settings.setDatabaseEnabled(true);
    settings.setAllowFileAccess(true);

    //开启DomStorage缓存
    settings.setDomStorageEnabled(true);
    setupWebViewClient();
    setupChromeClient();
    webView.loadUrl("https://webapp.example");
  }

  @Override
  public void onNetConnected(NetworkUtils.NetType type) {

  }

  @Override
  public void onNetDisConnect() {

  }

  private void setupChromeClient() {
    webView.setWebChromeClient(new WebChromeClient() {
      // Passes through to the default behaviour.
      public void onGeolocationPermissionsHidePrompt() {
        super.onGeolocationPermissionsHidePrompt();
      }

      // invoke takes the origin, whether to allow, and whether to remember the choice; false for
      // the last means the page is asked again next time.
      public void onGeolocationPermissionsShowPrompt(String origin,
                                                     GeolocationPermissionsCallback callback) {
        // If permission is missing, the callback is only stored here; it is answered once the
        // result for REQUEST_GEOLOCATION arrives.
        if (WebViewBaseActivity.verifyLocationPermissions(testWebViewLocationActivity.this)) {
          // 已允许定位应用定位权限
          callback.invoke(origin, true, false);
        } else {
          // 保存回调，待权限请求结果返回后再通知
          locationPermissionUrl = origin;
          // A new prompt overwrites any callback still pending, so only the latest one is
          // answered.
          mGeolocationCallback = callback;

        }
      }


    });
  }

  private void setupWebViewClient() {
    webView.setWebViewClient(new WebViewClient() {
      @Override
      public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Matches anywhere in the full URL string, query included.
        if (request.getUrl().toString().contains("debugdebug")) {
          FileInputStream fis = null;
          try {
            // If the file cannot be opened, the exception is dropped and fis stays null.
            fis = new FileInputStream(new File("/sdcard/1.png"));

          } catch (Exception e) {
          }
          // Served as an image with utf-8 encoding, whatever the page asked for.
          return new WebResourceResponse("image/*", "utf-8", fis);
        } else {
          // Every other request takes the default path.
          return super.shouldInterceptRequest(view, request);
        }
      }
    });
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // A result for request code 1 reruns initData, which reapplies the settings and clients and
    // reloads the page.
    if (requestCode == 1) {
      initData();
    }
    // Only answered when a callback is pending, so a REQUEST_GEOLOCATION result with nothing stored is
    // ignored.
    if (mGeolocationCallback != null && requestCode == REQUEST_GEOLOCATION) {
      // Only the first result is checked; an empty array, as when the request is cancelled, counts
      // as denied.
      boolean isGranted = true;
      if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
        isGranted = false;
      }
      mGeolocationCallback.invoke(locationPermissionUrl, isGranted, false);
      // Clearing both fields means a later result for the same code finds no callback and is
      // ignored.
      mGeolocationCallback = null;
      locationPermissionUrl = "";
    }
  }
}
