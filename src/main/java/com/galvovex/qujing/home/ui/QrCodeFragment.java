/*
 * Runs a camera QR scanner and sends each decoded text to a screen chosen by its content. Results
 * come either from the scanner view through the QRCodeView.Delegate callback or from a sticky
 * EventBus event whose text QrImageDecoder decodes on a background thread; both reach
 * handleScanResult on the UI thread. Links are signed, wrapped in a sport router link or passed as
 * they are, then opened in a sport detail, AI detail or web view screen before the host activity
 * finishes; other text goes to a Snackbar. onResume registers with EventBus and starts the camera,
 * onPause stops scanning and unregisters, onStop releases the camera and onDestroy tears the view
 * down.
 */
package com.galvovex.qujing.home.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.activites.ui.SportDetailActivity;
import com.galvovex.qujing.ai.AiDetailActivity;
import com.galvovex.qujing.base.ReaderFragment;
import com.galvovex.qujing.home.ui.service.HomeServiceWebViewActivity;
import com.galvovex.qujing.util.StringUtils;
import com.google.android.material.snackbar.Snackbar;

import analytics.ApiUrls;
import analytics.BeanHolder;

import app.crypto.SignUtils;

import decoder.QrImageDecoder;

import java.net.URLEncoder;
import java.util.HashMap;

import app.util4.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.gray.DeviceCheck;
import app.gray.Logger2;

public class QrCodeFragment extends ReaderFragment implements QRCodeView.Delegate {

	@BindView(R.id.zxingview)
	QRCodeView mQRCodeView;

	private int cameraWidth = 1280;
	private int cameraHeight = 720;
	private boolean isScanning = false;
	private int requestCode = 1001;

	/**
	 * The host of this base address, minus its first label, is the domain isNewsAppUrl accepts.
	 * The same value with "api/" removed is the root of the sport router link.
	 */
	private static final String NEWS_APP_API_URL = "https://h5.newsapp.example/api/";

	@Override
	protected void initArguments(Bundle bundle) {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_qr_code;
	}

	@Override
	protected void initView() {
		if (DeviceCheck.isPermitted()){
			Window window = activity.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		}
		mQRCodeView.getScanBoxView().setScanLineColor(dialogColor);
		mQRCodeView.getScanBoxView().setCornerColor(dialogColor);
		mQRCodeView.setDelegate(this);
	}

	@Override
	protected void loadData() {

	}

	@Override
	protected void onFragmentResume() {

	}

	@Override
	protected void onFragmentPause() {

	}

	@Override
	public void onScanQRCodeSuccess(final String result) {
		Logger2.warn(className, className + "result:" + result);
		handleScanResult(result);
	}

	private void handleScanResult(final String result) {
		try {
			vibrate2();
			// An empty result shows a toast and restarts spotting so the user can scan again
			// straight away.
			if (StringUtils.isEmpty(result)) {
				ToastUtils.show(getResources().getString(R.string.arcode_no_find));
				if (mQRCodeView != null) {
					mQRCodeView.startSpot();
				}
			} else if (!StringUtils.isEmpty(result) && (StringUtils.isHttpUrl(result) || result.contains("https://"))) {
				Logger2.warn(className, className + "-startRrcodeResult-");
				String url = result;

				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("columnName", getResources().getString(R.string.arcode_title));

				boolean isSport = StringUtils.isSportUrl(result.toLowerCase()) || result.contains("sport_router_detail");
				boolean isAi = StringUtils.isAiUrl(result);
				BaseBundle extras = activity.getIntent().getExtras();
				// vSign is an empty string when the host intent has no extras, so the router
				// branch below never reads the null extras. A vSign that is not a String throws
				// and is caught by the outer catch.
				String vSign = extras != null ? (String) extras.get("vSign") : "";
				boolean isVerified = false;

				// News app links that are not sport links get signed parameters. Any other link is
				// wrapped in the sport router only when a vSign was passed and the host activity
				// is still alive.
				if (isNewsAppUrl(result) && !isSport) {
					url = buildSignedUrl(result);
				} else {
					if (!StringUtils.isBlank(vSign) && null != activity && !activity.isFinishing()) {
						String sportID = (String) extras.get("sportID");
						bundle.putString("vSign", vSign);
						bundle.putString("sportID", sportID);
						String sportID2 = Uri.parse(result).getQueryParameter("sportID");
						// isVerified is set only when both IDs are present and differ. For
						// example, extras sportID 12 with a scanned sportID 34 sets it, and the
						// sport check then sends the user to the web view instead of
						// SportDetailActivity.
						if (!StringUtils.isBlank(sportID2) && !StringUtils.isBlank(sportID) && !sportID.equals(sportID2)) {
							isVerified = true;
						}
						HashMap<String, String> commonParams = ApiUrls.commonParams();
						// The link becomes root + qrlink_sport_router?vSign=..., and the scanned
						// link, with uid and deviceID appended, travels encoded in redirectUrl.
						String mUrl = NEWS_APP_API_URL.replace("api/", "") + "qrlink_sport_router?vSign=" + vSign;
						String redirectUrl = URLEncoder.encode(result + "&uid=" + commonParams.get("uid") + "&deviceID=" + commonParams.get("deviceID"));
						url = mUrl + "&redirectUrl=" + redirectUrl;
					}
				}
				if (isSport) {
					bundle.putBoolean("isSport", true);
					HashMap<String, String> commonParams = ApiUrls.commonParams();
					// This check reads the possibly wrapped url. URL encoding leaves
					// "sport_detail" unchanged, so it is still found inside an encoded
					// redirectUrl.
					if (url.contains("sport_detail") && !isVerified) {
						intent.setClass(context, SportDetailActivity.class);
					} else {
						intent.setClass(context, HomeServiceWebViewActivity.class);
						// With a vSign, uid and deviceID already sit inside redirectUrl, so they
						// are appended here only when vSign is blank.
						if (StringUtils.isBlank(vSign)) {
							url = url + "&uid=" + commonParams.get("uid") + "&deviceID=" + commonParams.get("deviceID");
						}
					}
				} else if (isAi) {
					intent.setClass(context, AiDetailActivity.class);
				} else {
					intent.setClass(context, HomeServiceWebViewActivity.class);
				}
				bundle.putString("url", StringUtils.normalizeUrl(url));

				intent.putExtras(bundle);
				startActivity(intent);
				// Because the host activity is finished, going back from the opened screen skips
				// the scanner.
				if (null != activity) {
					activity.finish();
				}

			} else {
				// Plain text is shown with a copy-to-clipboard action, and scanning resumes only
				// once the Snackbar is dismissed.
				Snackbar.make(mQRCodeView, result, Snackbar.LENGTH_LONG).setAction(getResources().getString(R.string.arcode_copy),
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								StringUtils.copyToClipboard(context.getApplicationContext(), result);
							}
						}).addCallback(new Snackbar.Callback() {
					@Override
					public void onDismissed(Snackbar transientBottomBar, int event) {
						super.onDismissed(transientBottomBar, event);
						Logger2.warn(className, className + "-SnackBar-onDismissed");
						if (mQRCodeView != null) {
							mQRCodeView.startSpot();
						}
					}

					@Override
					public void onShown(Snackbar snackbar) {
						super.onShown(snackbar);
						Logger2.warn(className, className + "-SnackBar-onShown");
					}
				}).show();
			}
		} catch (Exception e) {
			// Any failure while routing, such as a bad cast of the extras, is only printed and no
			// screen opens.
			e.printStackTrace();
		}
	}

	@Override
	public void onScanQRCodeOpenCameraError() {
		Logger2.info(className, className + "打开相机出错");
	}


	@Override
	public void onStop() {
		if (mQRCodeView != null) {
			mQRCodeView.stopCamera();
		}
		super.onStop();
	}

	@Override
	public void onDestroy() {
		if (mQRCodeView != null) {
			mQRCodeView.onDestroy();
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		// EventBus throws when the same subscriber registers twice; the isRegistered check avoids
		// that.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		super.onResume();
		if (mQRCodeView != null) {
			mQRCodeView.startCamera();
			mQRCodeView.showScanRect();
			mQRCodeView.startSpot();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mQRCodeView != null) {
			mQRCodeView.stopSpot();
		}
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Example: if the API host is h5.a.b, the domain is a.b, so a.b and m.a.b pass while xa.b
	 * fails because a dot must come before the domain. Non-http(s) schemes, missing hosts and
	 * parse errors all return false.
	 */
	private boolean isNewsAppUrl(String url) {
		try {
			Uri uri = Uri.parse(url.trim());
			String scheme = uri.getScheme();
			String host = uri.getHost();
			if (scheme == null || host == null) {
				return false;
			}
			scheme = scheme.toLowerCase();
			if (!scheme.equals("http") && !scheme.equals("https")) {
				return false;
			}
			host = host.toLowerCase();
			String apiHost = Uri.parse(NEWS_APP_API_URL).getHost().toLowerCase();
			String domain = apiHost.substring(apiHost.indexOf('.') + 1);
			return host.equals(domain) || host.endsWith("." + domain);
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * uid is 0 when there is no account. The three parameters are joined with ? or & depending on
	 * whether the url already has a query; for example, p?x=1 becomes
	 * p?x=1&uid=5&xky_deviceid=D&xky_sign=S. Nothing is appended if xky_deviceid or xky_sign is
	 * already present, and on any exception the url comes back unchanged.
	 */
	private String buildSignedUrl(String url) {
		int uid;
		if (loadAccount() != null) {
			uid = loadAccount().getUid();
		} else {
			uid = 0;
		}
		try {
			String deviceId = ApiUrls.deviceId();
			String signKey = "YOUR_SIGN_KEY";
			String sign = SignUtils.sign(signKey, deviceId);
			Logger2.warn(className, className + "-xky_deviceid-" + deviceId);

			boolean hasDeviceIdParam = url.contains("xky_deviceid");
			boolean hasSignParam = url.contains("xky_sign");
			String symbol = url.contains("?") ? "&" : "?";
			if (!hasDeviceIdParam && !hasSignParam) {
				url = url + symbol + "uid=" + uid +"&"+ "xky_deviceid=" + deviceId + "&xky_sign=" + sign;
			}
		} catch (Exception e) {
			Logger2.warn(className, className + "-verifyQRCodeResult-" + e.getMessage());
		}
		return url;
	}

	/**
	 * Sticky delivery hands over an event posted before this fragment registered. ASYNC runs the
	 * handler on a background thread, so decoding stays off the main thread.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.ASYNC)
	public void syncDecodeQRCode(final BeanHolder.FlagTextHolder9 event) {
		if (event.flag && !StringUtils.isEmpty(event.text)) {
			try {
				mQRCodeView.showScanRect();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Decoded off the main thread, the result is handled on the UI thread
			final String result = QrImageDecoder.decode(event.text);

			activity.runOnUiThread(new Runnable() {
				public void run() {
					handleScanResult(result);
				}
			});
		}
		// The sticky event is removed whether or not it was handled, so the next registration in
		// onResume does not deliver it again.
		EventBus.getDefault().removeStickyEvent(event);
	}

	/* Handle Vibrate */
	private void vibrate2() {
		// Vibrates for 200 ms on every handled result, empty ones included.
		Vibrator vibrator = (Vibrator) context.getSystemService(context.VIBRATOR_SERVICE);
		vibrator.vibrate(200);
	}

}
