/*
 * Connects pages in either an X5 WebView or a platform WebView to native features.
 * appendCommonParams adds user, device and theme query parameters to a URL, and addJsInterfaces
 * registers two bridge objects on whichever WebView was given. Page script can pass share data to
 * a listener, ask for app info, which is answered through a javascript: URL, or request a file,
 * which checks permissions and opens a gallery or camera picker whose result reaches the activity
 * under request code 188 for images or 909 for videos.
 */
package com.galvovex.qujing.home.ui;

import picker.PictureSelector;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.PictureMimeType;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.home.ui.newsFragments.NewsWebViewFragment;
import com.galvovex.qujing.home.ui.service.HomeServiceWebViewActivity;
import com.galvovex.qujing.newsdetail.LinkAndAdvDetailService;
import com.galvovex.qujing.util.FileTypeUtil;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.GlideImageLoader;
import com.tencent.smtt.sdk.WebView;

import analytics.ApiUrls;
import analytics.OssUploader;
import analytics.StoragePaths;
import analytics.WebViewUtils;

import app.gray.DeviceCheck;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridgeHelper {

	private Activity activity;
	private Fragment fragment;
	private WebView webView;
	private android.webkit.WebView systemWebView;
	/**
	 * Last upload type the page asked for. The permission callback reads it to choose the picker.
	 */
	private String acceptType;

	public JsBridgeHelper(Activity activity, Fragment fragment, WebView webView,
			android.webkit.WebView systemWebView) {
		this.activity = activity;
		this.fragment = fragment;
		this.webView = webView;
		this.systemWebView = systemWebView;
	}

	/**
	 * Appends each parameter only when its name appears nowhere in the URL, joining with ? for the
	 * first and & after that. A blank URL is returned unchanged. For example, "page.html" with uid
	 * 7 becomes "page.html?uid=7", and every later parameter is joined with &.
	 */
	public static String appendCommonParams(String url) {
		if(StringUtils.isBlank(url))
			return url;

		HashMap<String, String> commonParams = ApiUrls.commonParams();
		// A uid already present as uid=0 is replaced with the real uid rather than appended again.
		if (!url.contains("uid")) {
			if (url.contains("?"))
				url = url + "&uid=" + commonParams.get("uid");
			else
				url = url + "?uid=" + commonParams.get("uid");
		} else if (url.contains("uid=0"))
			url = url.replace("uid=0", "uid=" + commonParams.get("uid"));

		if (!url.contains("xky_deviceid")) {
			if (url.contains("?"))
				url = url + "&xky_deviceid=" + commonParams.get("deviceID");
			else
				url = url + "?xky_deviceid=" + commonParams.get("deviceID");
		}

		//追加色值参数
		ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
		if (!url.contains("themeColor")) {
			String themeColor = "";
			// The color is sent without its first character, so "#FF3300" becomes "FF3300", and
			// only when gray mode is off. Otherwise the parameter is added with an empty value.
			if (themeData != null && themeData.themeGray == 0) {//非灰色模式才传
				themeColor = themeData.themeColor;
				themeColor = themeColor.substring(1, themeColor.length());
			}
			if (url.contains("?"))
				url = url + "&themeColor=" + themeColor;
			else
				url = url + "?themeColor=" + themeColor;
		}
		if (!url.contains("themeGray")) {
			if (url.contains("?")) {
				url = url + "&themeGray=" + themeData.themeGray;
			} else {
				url = url + "?themeGray=" + themeData.themeGray;
			}
		}
		if (!url.contains("themeDark")) {
			if (url.contains("?")) {
				url = url + "&themeDark=" + (themeData.isDarkMode ? 1 : 0);
			} else {
				url = url + "?themeDark=" + (themeData.isDarkMode ? 1 : 0);
			}
		}

		return url;
	}

	/**
	 * Registers the upload bridge as thrid_link_app and the vote bridge as xkyVote on the X5
	 * WebView if present, otherwise on the platform one. If neither exists, nothing is registered.
	 */
	public void addJsInterfaces(final ShareInfoListener listener) {

		if (webView != null) {
			webView.addJavascriptInterface(new FileUploadBridge(), "thrid_link_app");
			webView.addJavascriptInterface(new VoteBridge(listener), "xkyVote");
		} else if (systemWebView != null) {
			systemWebView.addJavascriptInterface(new FileUploadBridge(), "thrid_link_app");
			systemWebView.addJavascriptInterface(new VoteBridge(listener), "xkyVote");
		}
	}

	/**
	 * Page JavaScript calls these methods off the UI thread, so view work is posted to the
	 * activity.
	 */
	public class VoteBridge {
		ShareInfoListener listener;

		public VoteBridge(ShareInfoListener listener) {
			this.listener = listener;
		}

		@JavascriptInterface
		public void deliveryVoteOptionShareInfo(String data) {
			try {
				if (listener != null)
					listener.onShareInfo(data);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@JavascriptInterface
		public void xkyGetAppInfo() {
			try {
				if (activity == null || activity.isFinishing()) {
					return;
				}

				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {

						JSONObject jo = new JSONObject();
						try {
							jo.put("system", "Android");
							jo.put("appName", "示例新闻");
							jo.put("appVersion", "6.3.3");
							jo.put("appIteratorVersion", ReaderApplication.getInstace().configBean.EngineerSetting.appVersion);
							jo.put("sid", "YOUR_SITE_ID");

							final String bridgeCall = "javascript: getAppInfoCallback("+ jo.toString() +")";
							if (DeviceCheck.isAtLeastO()) {
								activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if (webView != null) {
											webView.loadUrl(bridgeCall, WebViewUtils.buildRefererHeader(webView.getUrl()));
										} else if (systemWebView != null) {
											systemWebView.loadUrl(bridgeCall, WebViewUtils.buildRefererHeader(systemWebView.getUrl()));
										}
									}
								});


							} else {
								if (webView != null) {
									webView.loadUrl(bridgeCall, WebViewUtils.buildRefererHeader(webView.getUrl()));
								} else if (systemWebView != null) {
									systemWebView.loadUrl(bridgeCall, WebViewUtils.buildRefererHeader(systemWebView.getUrl()));
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public interface ShareInfoListener {
		void onShareInfo(String jsonStr);
	}

	/**
	 * 调用h5方法 addJavascriptInterface上传文件
	 */
	public class FileUploadBridge {

		@JavascriptInterface
		public void uploadFile(final String type) {
			try {
				if (activity == null || activity.isFinishing()) {
					return;
				}

				activity.runOnUiThread(new Runnable() {
					public void run() {
						acceptType = type;
						if (activity instanceof LinkAndAdvDetailService.LinkNewsDetailActivity) {
							// 链接+广告 详情页
							((LinkAndAdvDetailService.LinkNewsDetailActivity) activity).acceptTypeT = acceptType;
						} else if (activity instanceof HomeServiceWebViewActivity) {
							// 服务
							((HomeServiceWebViewActivity) activity).acceptTypeT = acceptType;
						} else if (fragment != null) {
							// 首页
							if (fragment instanceof HomeWebViewFragment) {
								((HomeWebViewFragment) fragment).acceptType2 = acceptType;
							} else if (fragment instanceof NewsWebViewFragment) {
								// 新闻
								((NewsWebViewFragment) fragment).acceptType3 = acceptType;
							}
						}
						if(app.util3.ClickGuard.isFastClick()){
							return;
						}
						String plss = activity.getResources().getString(R.string.permission_camera_and_media_hint);
						// The activity must be a BaseActivity for this cast. acceptType is read
						// when the callback fires, so a newer uploadFile call may already have
						// replaced it.
						ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest((BaseActivity) activity, plss, new ReaderApplication.PermissionResultListener() {
							@Override
							public void onPermissionResult(boolean isSuccess) {
								if (isSuccess && !StringUtils.isEmpty(acceptType)) {
									// 拍照/视频
									if (acceptType.equals("video")) {
										startVideoPicker();
									} else if (acceptType.equals("pic")) {
										startImagePicker();
									} else if (acceptType.equals("cameraVideo")) {
										PictureSelector.create(activity)
												.openCamera(PictureMimeType.ofVideo())
												.setSandboxFileEngine(new FileTypeUtil.FileSelectCallback())
												.isAndroidQTransform(true)
												.forResult(909);
									} else {
										PictureSelector.create(activity)
												.openCamera(PictureMimeType.ofImage())
												.setCompressEngine(new FileTypeUtil.ImageMimeFilter())
												.setSandboxFileEngine(new FileTypeUtil.FileSelectCallback())
												.isAndroidQTransform(true)
												.forResult(188);
									}
								}
							}
						}, StoragePaths.getPermissions());
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Opens the gallery for exactly one non-GIF image under the upload size limit. The camera
	 * shortcut and original-size toggle are shown, and cropping is off.
	 */
	private void startImagePicker() {
		PictureSelector.create(activity)
				.openGallery(PictureMimeType.ofImage())
				.filterMaxFileSize(OssUploader.getInstance().getUploadImageMaxSize())
				.setImageEngine(GlideImageLoader.getInstance())
				.setMaxSelectNum(1)
				.setMinSelectNum(1)
				.setImageSpanCount(4)
				.setSelectionMode(1)
				.isDisplayCamera(true)
				.isZoomAnim(true)
				.isOriginalControl(true)
				.isPreviewImage(true)
				.setCropEngine(null)
				.setOutputCameraDir(DeviceCheck.getFilesDirPath(activity))
				.setCompressEngine(new FileTypeUtil.ImageMimeFilter())
				.setSandboxFileEngine(new FileTypeUtil.FileSelectCallback())
				.isGif(false)
				.forResult(188);
	}

	/**
	 * Allows exactly one MP4 video under the upload size cap. The duration limit in seconds comes
	 * from the configured minutes, so 5 gives 300.
	 */
	private void startVideoPicker() {
		PictureSelector.create(activity)
				.openGallery(PictureMimeType.ofVideo())
				.filterMaxFileSize(OssUploader.getInstance().getUploadVideoMaxSize())
				.videoMaxSecond(ReaderApplication.getInstace().configBean.DetailsSetting.upload_video_max_minute * 60)
				.setImageEngine(GlideImageLoader.getInstance())
				.setMaxSelectNum(1)
				.setMinSelectNum(1)
				.setImageSpanCount(4)
				.setSelectionMode(1)
				.querySpecifiedFormatSuffix(PictureMimeType.ofMP4())
				.isZoomAnim(true)
				.isOriginalControl(false)
				.isPreviewImage(true)
				.setCompressEngine(new FileTypeUtil.ImageMimeFilter())
				.setSandboxFileEngine(new FileTypeUtil.FileSelectCallback())
				.forResult(909);
	}

}
