/*
 * Second step of praising a discussion: receives the app token result fetched by PraiseRequest,
 * signs the praise request with it and posts it, handing the reply to PraiseResultCallback. The
 * fields keep the request, common parameters, uid, discussion id and final callback so a retry can
 * rebuild this step.
 */
package app.topic;

import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;

import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.crypto.SignUtils;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class DiscussPraiseCallback implements ResultCallback<String> {

	DiscussPraiseCallback(PraiseRequest request, HashMap params, String uid,
			int discussId, ResultCallback callback) {
		this.request = request;
		this.params =  params;
		this.uid = uid;
		this.discussId = discussId;
		this.callback = callback;
	}

	final PraiseRequest request;
    final HashMap params;
	final String uid;
	final int discussId;
	final ResultCallback callback;
	public void onStart() {
	}

	/**
	 * Token-fetch failures go straight to the caller's callback, if one was given.
	 */
	public void onEmpty(String s) {
		if (callback != null) {
			callback.onEmpty(s);
		}
	}

	public void onSuccess(String result) {
		String nonce = (String) params.get("nonce");
		String deviceId = (String) params.get("deviceID");
		String resVersion = (String) params.get("resVersion");
		String origin = uid + this.discussId;
		String signature = null;
		try {
			// The signing key is derived from the token result and the endpoint path, and the
			// signed text joins the common parameters in a fixed order with origin, so changing
			// that order changes the signature. Example: uid 42 and discussion 7 give origin 427.
			String param = StringUtils.buildSignKey(result, "/topicApi/discussPraiseDy");
			String sign = (String) params.get("tenant") + nonce
					+ (String) params.get("timeStamp")
					+ (String) params.get("version")
					+ (String) params.get("appVersion") + resVersion + origin
					+ (String) params.get("deviceID")
					+ (String) params.get("source");
			signature = SignUtils.sign(param, sign);
		} catch (GeneralSecurityException e) {
			e.printStackTrace();
		}
		String url = ApiUrls.discussPraiseUrl();

		HashMap<String,String> map = new HashMap<>();
		map.put("sid", (String) params.get("sid"));
		map.put("uid", uid);
		map.put("discussID", discussId + "");
		map.put("deviceID", (String) params.get("deviceID"));
		map.put("source", (String) params.get("source"));
		map.put("sign", signature);

		// 使用 ApiClient 进行请求
		ApiClient.getInstance().postWithHeaders(url, map, params, nonce,
				result, new PraiseResultCallback(this, nonce, deviceId));
	}
}
