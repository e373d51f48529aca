/*
 * Routes page events and link clicks for a WebView hosted by one of two activity-detail screens.
 * onReceivedError and onPageFinished share the hosting activity's mInited and mNetworkError flags
 * to decide whether its error view stays shown. shouldOverrideUrlLoading(String) sends
 * custom-scheme links to login, payment, an image gallery, a video player, a file viewer, the
 * comment list or a new web page screen. It loads plain http and https links itself when
 * DeviceCheck.isBelowO() is true. Most other callbacks only log and defer to WebViewCustomClient.
 */
package app.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.URLUtil;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.activites.bean.ActivitesDetailsBean;
import com.galvovex.qujing.activites.ui.ActivitesDetailsActivity;
import com.galvovex.qujing.activites.ui.ActivitesPostDetailsActivity;
import com.galvovex.qujing.activity.VideoBraviZoViewActivity;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.newsdetail.bean.NewsDetailResponse;
import com.galvovex.qujing.political.model.PoliticalDetailsResponse;
import com.galvovex.qujing.topicPlus.ui.TopicDiscussImageShowActivity;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.UrlCheckUtil;
import com.tencent.smtt.export.external.interfaces.ClientCertRequest;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

import analytics.ArticleNavigator;
import analytics.WebViewCustomClient;
import analytics.WebViewUtils;

import app.comment2.CommentNavigator;
import app.gray.DeviceCheck;
import app.gray.Logger2;
import app.util3.ClickGuard;
import app.pay.PayHelper;

import java.util.ArrayList;

import login.OneKeyLoginHelper;

import pay.view.ImageUploadListener;

/**
 * Passes itself as the third argument to PayHelper, next to the activity and contentView.
 */
public class ActivityWebViewClient extends WebViewCustomClient implements
		ImageUploadListener {
	private Context context;
	/**
	 * Built from the runtime class, so a subclass logs under its own name.
	 */
	private String tag = getClass().getName();
	private WebView webView;
	private Activity activity;
	private Account account;
	private String columnId;
	/**
	 * Only handed on to PayHelper in the payment branch.
	 */
	private View contentView;

	/**
	 * The activity reaches the parent class twice: through super(context, activity) and again
	 * through setActivity.
	 */
	public ActivityWebViewClient(Activity activity, WebView webView,
			Context context, Account account, String columnId) {
		super(context, activity);
		this.webView = webView;
		this.activity = activity;
		this.context = context;
		this.account = account;
		this.columnId = columnId;
		setActivity(activity);
	}



	@Override
	public void doUpdateVisitedHistory(WebView view, String url,
			boolean isReload) {
		Logger2.info(tag, "doUpdateVisitedHistory ... 通知主程序更新浏览记录到数据库 ");// 通知主程序更新浏览记录到数据库
		super.doUpdateVisitedHistory(view, url, isReload);
	}

	@Override
	public void onFormResubmission(WebView view, Message dontResend,
			Message resend) {
		Logger2.info(tag,
				"onFormResubmission ... 当浏览器重新提交表单调用，默认是不会重新发送的 ");// 当浏览器重新提交表单调用，默认是不会重新发送的
		super.onFormResubmission(view, dontResend, resend);
	}

	@Override
	public void onLoadResource(WebView view, String url) {
		Logger2.info(tag, "onLoadResource ... 通知主程序WebView将加载指定url的资源 ");// 通知主程序WebView将加载指定url的资源
		super.onLoadResource(view, url);

	}

	@Override
	public void onPageCommitVisible(WebView view, String url) {
		Logger2.info(tag, "onPageCommitVisible ... HTTP的body标签加载前调用，仅在主frame调用 ");// HTTP的body标签加载前调用，仅在主frame调用
		super.onPageCommitVisible(view, url);
	}

	/**
	 * The page counts as loaded only if it finished with no network error recorded. mInited is
	 * never reset here, so once a page has loaded, later finishes hide the error view. Example:
	 * onReceivedError with code -2 sets mNetworkError, this finish leaves mInited false, and the
	 * error view stays visible. Other host activities get no handling.
	 */
	@Override
	public void onPageFinished(WebView view, String url) {
		if( activity instanceof ActivitesDetailsActivity)
		{
			if ( !((ActivitesDetailsActivity) activity).mInited && !((ActivitesDetailsActivity) activity).mNetworkError ) {
				((ActivitesDetailsActivity) activity).mInited = true;
			}
			if ( ((ActivitesDetailsActivity) activity).mInited) {
				((ActivitesDetailsActivity) activity).showError(false);
			}else{
				((ActivitesDetailsActivity) activity).showError(true);
			}
			// result is not used
			webView.canGoBack();
		}else if( activity instanceof  ActivitesPostDetailsActivity){
			((ActivitesPostDetailsActivity) activity).showError(true);
			if ( !((ActivitesPostDetailsActivity) activity).mInited && !((ActivitesPostDetailsActivity) activity).mNetworkError ) {
				((ActivitesPostDetailsActivity) activity).mInited = true;
			}
			if ( ((ActivitesPostDetailsActivity) activity).mInited) {
				((ActivitesPostDetailsActivity) activity).showError(false);
			}else{
				((ActivitesPostDetailsActivity) activity).showError(true);
			}
			// result is not used
			webView.canGoBack();
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		Logger2.info(tag, "onPageStarted ... 通知主程序页面开始加载 ");// 通知主程序页面开始加载
		super.onPageStarted(view, url, favicon);

	}

	@Override
	public void onReceivedClientCertRequest(WebView view,
			ClientCertRequest request) {
		Logger2.info(
				tag,
				"onReceivedClientCertRequest ... 通知主机应用程序处理SSL客户端证书请求。如果需要，主机应用程序负责显示UI并提供密钥 ");// 通知主机应用程序处理SSL客户端证书请求。如果需要，主机应用程序负责显示UI并提供密钥
		super.onReceivedClientCertRequest(view, request);

	}

	/**
	 * Any error shows the error view. Only codes -6, -8 and -2 also set mNetworkError, which stops
	 * the next onPageFinished from marking the page loaded. After any other code, a later finish
	 * can still hide the error view.
	 */
	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		if( activity instanceof ActivitesDetailsActivity)
		{
			((ActivitesDetailsActivity) activity).showError(true);
			if( errorCode == -6 || errorCode ==-8 || errorCode ==-2) ((ActivitesDetailsActivity) activity).mNetworkError = true;
		}else if( activity instanceof  ActivitesPostDetailsActivity){
			((ActivitesPostDetailsActivity) activity).showError(true);
			if( errorCode == -6 || errorCode ==-8 || errorCode ==-2) ((ActivitesPostDetailsActivity) activity).mNetworkError = true;
		}
		Logger2.info("onReceivedError1 ", errorCode + " : " + failingUrl);
	}
	@Override
	public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler,
			String host, String realm) {
		Logger2.info(
				tag,
				"onReceivedHttpAuthRequest ... 通知主机应用程序WebView接收到HTTP身份验证请求 ");// 通知主机应用程序WebView接收到HTTP身份验证请求
		super.onReceivedHttpAuthRequest(view, handler, host, realm);
	}

	@Override
	public void onReceivedHttpError(WebView view, WebResourceRequest request,
			WebResourceResponse errorResponse) {
		Logger2.info(tag,
				"onReceivedHttpError ... 通知主机应用程序在加载资源时从服务器接收到HTTP错误 ");// 通知主机应用程序在加载资源时从服务器接收到HTTP错误
		super.onReceivedHttpError(view, request, errorResponse);

	}

	@Override
	public void onReceivedLoginRequest(WebView view, String realm,
			String account, String args) {
		Logger2.info(tag,
				"onReceivedLoginRequest ... 通知主机应用程序请求自动登录用户已被处理 ");// 通知主机应用程序请求自动登录用户已被处理
		super.onReceivedLoginRequest(view, realm, account, args);
	}


	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		Logger2.info(this.tag,
				"onReceivedSslError ... 通知主机应用程序在加载资源时发生SSL错误 ");// 通知主机应用程序在加载资源时发生SSL错误
		super.onReceivedSslError(view, handler, error);

	}

	@Override
	public void onScaleChanged(WebView view, float oldScale, float newScale) {
		Logger2.info(tag,
				"onScaleChanged ... 通知主机应用程序应用到WebVIEW的比例尺改变了 ");// 通知主机应用程序应用到WebVIEW的比例尺改变了
		super.onScaleChanged(view, oldScale, newScale);

	}
	@Override
	public void onTooManyRedirects(WebView view, Message cancelMsg,
			Message continueMsg) {
		Logger2.info(tag, "shouldInterceptRequest ... 弃用 ");// 弃用
		super.onTooManyRedirects(view, cancelMsg, continueMsg);

	}

	@Override
	public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
		Logger2.info(tag,
				"onUnhandledKeyEvent ... 提醒主机应用程序,除了系统按键外,WebView不处理其他按键操作 ");// 提醒主机应用程序,除了系统按键外,WebView不处理其他按键操作
		super.onUnhandledKeyEvent(view, event);
	}

	////////////////////////////////// 已废弃/////////////////////////////
	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
		Logger2.info(tag, "shouldInterceptRequest ... 不推荐使用");
		return super.shouldInterceptRequest(view, url);
	}

	@Override
	public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
		Logger2.info(tag,
				"shouldOverrideKeyEvent ... 重写此方法才能够处理在浏览器中的按键事件 ");// 重写此方法才能够处理在浏览器中的按键事件
		return super.shouldOverrideKeyEvent(view, event);
	}

	/**
	 * The result of the parent call is ignored. The method's own return value decides whether the
	 * WebView loads the URL (false) or treats it as handled (true). The order of checks matters:
	 * external file types come first, then the scheme test. Among custom URLs the first matching
	 * substring wins, so a URL containing both "image" and "index" never reaches the "video"
	 * branch.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		super.shouldOverrideUrlLoading(view, url);
		Logger2.warn("=========shouldOverrideUrlLoading======", tag
				+ "-shouldOverrideUrlLoading-url-" + url);
		// A URL whose extension counts as an external file type is handed to the system viewer
		// and reported as handled; if no app can view it, handling continues through the checks below.
		if (!StringUtils.isEmpty(url) && UrlCheckUtil.isExternalFileType(UrlCheckUtil.getFileExtension(url))) {
			Uri content_url = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, content_url);
			try {
				context.startActivity(intent);
				return true;
			} catch (ActivityNotFoundException e) {
				// no viewer available
			}
		}
		if (!url.startsWith("http://") && !url.startsWith("https://")) {

			// The account comes only from a BaseActivity host; any other host is treated as logged
			// out. When logged out, the host's return flag is set so it can react on coming back,
			// and a native login is started with "isdetail" true. When logged in, the page
			// receives the user info.
			if (url.toLowerCase().contains("checkuserlogin")) {
				Account account;
				if (activity instanceof BaseActivity) {
					account = ((BaseActivity) activity).getAccountInfo();
				} else {
					account = null;
				}
				if (account == null) {
					if( activity instanceof ActivitesDetailsActivity)
					{
						((ActivitesDetailsActivity) activity).isFromSignLoginReturn = true;
					}else if( activity instanceof  ActivitesPostDetailsActivity){
						((ActivitesPostDetailsActivity) activity).isLoginReturn = true;
					}
					//跳转原生界面
					Bundle mBundle = new Bundle();
					mBundle.putBoolean("isdetail", true);
					OneKeyLoginHelper  mParams = new OneKeyLoginHelper(activity, context, mBundle);
				} else {
					// 登录返回后绑定手机
					if (account.getuType() > 0
							&& StringUtils.isEmpty(account.getMobile())
							&& ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
						// 跳转到绑定手机页面
						Bundle mBundle = new Bundle();
						mBundle.putBoolean("isBingPhone", true);
						mBundle.putBoolean("isChangePhone", false);
						OneKeyLoginHelper mParams = new OneKeyLoginHelper(activity,
								context, mBundle, true);
					}
					if( activity instanceof ActivitesDetailsActivity)
					{
						((ActivitesDetailsActivity) activity).isFromSignLoginReturn = true;
						((ActivitesDetailsActivity) activity).postUserInfoToHtml();
					}else if( activity instanceof  ActivitesPostDetailsActivity) {
						((ActivitesPostDetailsActivity) activity).isLoginReturn = true;
						((ActivitesPostDetailsActivity) activity).postUserInfoToHtml();
					}
				}
				return true;
			} else if (url.contains("goappreciate://")) {// 打赏 goappreciate://
				// A repeated tap inside the ClickGuard window is swallowed but still reported as
				// handled. The same guard is used in the branches below.
				if (ClickGuard.isFastDoubleClick()) {
					return true;
				}
				PayHelper mAppreciateHelper = new PayHelper(activity,contentView, this);
				// PayHelper parses the whole URL itself.
				mAppreciateHelper.handlePayResult(url);
			} else if (url.contains("image") && url.contains("index")) {
				if (ClickGuard.isFastDoubleClick()) {
					return true;
				}
				String[] imgUrls = url.split("=");
				String index;
				if (imgUrls != null && imgUrls.length >= 3) {
					index = imgUrls[1];
					String[] indexdex = index.split("&");
					if (indexdex.length > 0) {
						index = indexdex[0];
					}
					String imgdate = imgUrls[2];
					ArrayList<PoliticalDetailsResponse.AttachmentBean> poliAtta = PoliticalDetailsResponse.AttachmentBean
							.PoliticalAttachFromData(imgdate);
					ArrayList<String> mPoliAtta = new ArrayList<>();
					// Each attachment URL is wrapped in an ImagearrayBean with a 1-based position.
					// Only its imageUrl field is kept for the viewer list.
					for (int t = 0; t < poliAtta.size(); t++) {
						PoliticalDetailsResponse.AttachmentBean temp = poliAtta
								.get(t);
						NewsDetailResponse.ImagesBean.ImagearrayBean img = new NewsDetailResponse.ImagesBean.ImagearrayBean(
								"", "", "", "", temp.getUrl(), t + 1);
						mPoliAtta.add(img.imageUrl);
					}
					Intent intent = new Intent(activity,
							TopicDiscussImageShowActivity.class);
					Bundle bundle = new Bundle();
					bundle.putStringArrayList("topic_discuss_images_list",
							mPoliAtta);
					int position;
					// A non-numeric index aborts without opening the viewer, but the link still
					// counts as handled.
					try {
						position = Integer.valueOf(index);
					} catch (NumberFormatException e) {
						return true;
					}
					bundle.putInt("current_image_positon", position);
					intent.putExtras(bundle);

					context.startActivity(intent);
				}

			} else if (url.contains("video") && url.contains("url=")) {
				if (ClickGuard.isFastDoubleClick()) {
					return true;
				}
				String[] imgUrls = url.split("=", 2);
				if (imgUrls != null && imgUrls.length >= 2) {
					String videIMG = imgUrls[1];
					Logger2.info("video",videIMG);
					// indexOf returns -1 when "http" is absent, and Math.max turns that into 0, so
					// the whole string is logged.
					Logger2.info("video",videIMG.substring(Math.max(0, videIMG.indexOf("http"))));
					Intent intent = new Intent();
					intent.setClass(activity,
							VideoBraviZoViewActivity.class);
					intent.putExtra("url", videIMG);
					context.startActivity(intent);
				}

		 	}else if(  url.contains("downfile") ){
				if (ClickGuard.isFastDoubleClick()) {
					return true;
				}
		 		String[] fileUrls =url.split("http:");
				if (fileUrls != null && fileUrls.length >= 2) {
					Logger2.info("downfile","downfile："+fileUrls[1]);
					try {
						Uri content_url = Uri.parse("http:" + fileUrls[1]);
						Intent intent = new Intent(Intent.ACTION_VIEW, content_url);
						context.startActivity(intent);
					} catch (Exception e) {
						// ignored
					}
				}else{
					String[] httpsfileUrls =url.split("https:");
					if (httpsfileUrls != null && httpsfileUrls.length >= 2) {
						Logger2.info("downfile","downfile："+httpsfileUrls[1]);
						try {
							Uri content_url = Uri.parse("https:" + httpsfileUrls[1]);
							Intent intent = new Intent(Intent.ACTION_VIEW, content_url);
							context.startActivity(intent);
						} catch (Exception e) {
							// ignored
						}
					}
				}

			}else if (url.contains("showCommentPage")){
				 // Only an ActivitesDetailsActivity host supplies a title, taken from its details
				 // bean. Any other host opens the comment list with an empty title.
				 String title="";
				if( activity instanceof ActivitesDetailsActivity)
				{
					ActivitesDetailsBean bean =  ((ActivitesDetailsActivity) activity).getDetailsBean();
					if( bean != null){
						title = bean.getInfo().getTitle();
					}
				}
                //打开评论列表
                CommentNavigator.openComment(activity,false,ReaderApplication.getInstace(),context,account,columnId,title,"活动",20,10);
            } else {
				if (ClickGuard.isFastDoubleClick()) {
					return true;
				}
				// The return value of processUrl is not used.
				StringUtils.processUrl(url);

				Logger2.warn(tag, tag + "-0000000-");

			 // A share link matches here and gets no further handling.
			 if (url.contains("xkyapp://appShare?")) {
				// share links are not handled here
			 } else {
				Logger2.warn(tag, tag + "-2222222-");

				// URLUtil compares the scheme without regard to case. So only a URL whose http or
				// https prefix differs in letter case from the startsWith checks above gets past
				// this test.
				if (URLUtil.isHttpUrl(url)||URLUtil.isHttpsUrl(url)) {

						// With the xky_newpage=0 marker, the link loads in the current WebView
						// with a referer header built from the page now shown. Without it, the
						// link opens in a separate web view screen with sharing enabled.
						if (url.contains("xky_newpage=0")) {
							// 在当前 WebView 里加载网页
							webView.loadUrl(url, WebViewUtils.buildRefererHeader(webView.getUrl()));
							return true;

						} else {

							Logger2.warn(tag, tag + "-3333333-");

							String name = "";
							String fId = "";
							String pic1 = "";
							String shareInfo = "";
							// The share fields stay empty unless the host is an
							// ActivitesDetailsActivity with a loaded details bean. Its share
							// picture is preferred, with pic1 as the fallback when the share
							// picture is empty.
							if( activity instanceof ActivitesDetailsActivity)
							{
								ActivitesDetailsBean bean =  ((ActivitesDetailsActivity) activity).getDetailsBean();
								if( bean != null){
									name =bean.getInfo().getTitle();
									fId = "" + bean.getInfo().getFileID();
									pic1 = StringUtils.isEmpty(bean.getInfo().getSharePic())?bean.getInfo().getPic1():bean.getInfo().getSharePic();
									shareInfo =bean.getInfo().getActiveContent();
								}
							}

							Bundle bundle = new Bundle();
							bundle.putString("url", url);
							bundle.putString("columnName", name);
							// An empty fId maps to 0. Otherwise the file ID string is parsed back
							// into an int.
							bundle.putInt("fileId", fId.isEmpty() ? 0 : Integer.valueOf(fId));
							bundle.putBoolean("isShowShare", true);
							bundle.putString("imageUrl", pic1);
							bundle.putString("newsAbstract", shareInfo);
							ArticleNavigator.openWebView(activity, bundle);

						}
					}

				}

		}
			return true;
		} else {
			// Plain http and https links get here. When DeviceCheck.isBelowO() is true, this
			// client loads the link in place with a referer header from the current URL. Otherwise
			// false lets the WebView load it on its own.
			if (DeviceCheck.isBelowO()) {
				// 在当前 WebView 里加载网页
				webView.loadUrl(url, WebViewUtils.buildRefererHeader(webView.getUrl()));
				return true;
			} else {
				return false;

			}
		}
	}

	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view,
			WebResourceRequest request) {
		// Logs and returns the parent's response, so no request is replaced here.
		Logger2.info(
				tag,
				"shouldInterceptRequest ... 通知主程序资源请求并可以返回资源数据 ");// 通知主程序资源请求并可以返回资源数据
		return super.shouldInterceptRequest(view, request);
	}


	@Override
	public void onReceivedError(WebView view, WebResourceRequest request,
			WebResourceError error) {
		// Logs only. The error view is driven by the int-code overload above.
		Logger2.info(this.tag,
				"onReceivedError ... 向主机应用程序报告Web资源加载错误 ");// 向主机应用程序报告Web资源加载错误
		super.onReceivedError(view, request, error);

	}


	@Override
	public boolean shouldOverrideUrlLoading(WebView view,
			WebResourceRequest request) {
		// Logs and defers to the parent. The URL routing lives in the String overload.
		Logger2.info(tag,
				"shouldOverrideUrlLoading ... 拦截超链接 ");// 拦截超链接

		return super.shouldOverrideUrlLoading(view, request);
	}
}
