/*
 * Sends a signed column-statistics event and loads one audio article. sendColumnStat first fetches
 * an app token through ApiClient, then signs the common request parameters with the column and
 * article ids and posts them through a Retrofit service. It decrypts the reply with the request's
 * nonce and deviceID, and retries after clearing the cached token when the server reports a token
 * problem. loadArticle makes a plain GET through ApiClient and answers every outcome through
 * callback.onSuccess, with the bean's boolean telling success from failure.
 */
package audio.presenter;

import android.content.Context;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.audio.bean.AudioArticleParentBean;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.presenter.BasePresenter;

import analytics.ApiUrls;

import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.crypto.SignUtils;
import app.network.ApiClientFactory;
import app.network.ApiService;

import app.audio.view.SuccessCallback;

import storage.CacheManager;

import app.gray.Logger2;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AudioArticlePresenter implements BasePresenter {

	private Context context;
	public CacheManager dataCache;
	/**
	 * Counts token-triggered resends for this presenter; resends stop once it reaches 3.
	 */
	public int retryCount = 0;
	Call request;


	/**
	 * The cache is taken from the application context, not from the context passed in.
	 */
	public AudioArticlePresenter(Context context)
	{
		this.context = context;
		dataCache = CacheManager.getInstance(ReaderApplication.applicationContext);
	}

	@Override
	public void start() {

	}

	public void sendColumnStat(final String cid, final String aid) {

		// onEmpty is a no-op, so without a token no statistic is sent.
		ApiClient.getInstance().fetchAppToken(new ResultCallback<String>() {
			@Override
			public void onEmpty(String msg) {
			}

			@Override
			public void onSuccess(final String token) {

				// One snapshot of the common parameters supplies the nonce, timestamp and deviceID
				// for the signature, the headers and the later decryption, so they all agree.
				HashMap<String, String> params = ApiUrls.commonParams();

				try {
					String nonce = params.get("nonce");
					String deviceID = params.get("deviceID");
					String resVVersion=params.get("resVersion");
					String apiUrl = StringUtils.buildApiUrl(token, "/audio/columnStatEvent");

					// The signed text joins tenant, nonce, timestamp, versions, resource version,
					// cid, aid, deviceID and source in this fixed order; reordering or adding a
					// field changes the signature.
					String sign = SignUtils.sign(apiUrl,params.get("tenant") + nonce + params.get("timeStamp")
							+ params.get("version")+params.get("appVersion")+resVVersion + cid + aid + params.get("deviceID") + params.get("source"));

					ApiService api = ApiClientFactory.createService(ApiService.class);

					HashMap<String, String> paramsPost = new HashMap<>();
					paramsPost.put("sid", params.get("sid"));
					paramsPost.put("deviceID", params.get("deviceID"));
					paramsPost.put("source", params.get("source"));
					paramsPost.put("cid", cid);
					paramsPost.put("aid", aid);
					paramsPost.put("sign", sign);
					// The serialized form of the same map that is posted is passed as the call's
					// first argument.
					String originPostString = StringUtils.buildPostString(null, paramsPost);


					request = api.postFormWithAuthToken(originPostString,ApiUrls.columnStatEventUrl(), paramsPost, params.get("tenant"), token, params.get("timeStamp"), nonce, params.get("version"), params.get("UserAgent"));
					request.enqueue(new Callback() {
						@Override
						public void onFailure(Call call, Throwable e) {
						}

						@Override
						public void onResponse(Call call, Response response) {

							// This callback's onFailure is empty, so HTTP errors, empty bodies and
							// parse errors are dropped without notice.
							if (response == null||!response.isSuccessful()) {
								onFailure(null, null);
								return;
							}
							String json = response.body().toString();
							if (!StringUtils.isEmpty(json)) {
								try {
									// The body is decrypted with the nonce and deviceID of this
									// request before it is parsed as JSON.
									json = StringUtils.decrypt(nonce, deviceID, json);

									JSONObject mainBody = new JSONObject(json);
									if (mainBody.has("success") && mainBody.has("msg"))
									{
										if (!mainBody.optBoolean("success"))
										{
											// A token-related msg drops the cached app_token and
											// calls sendColumnStat again, which fetches a fresh
											// token. The counter is raised after the call, so with
											// retryCount at 0 this allows three resends.
											if (ApiUrls.isTokenParam(mainBody.optString("msg"))) {
												dataCache.remove("app_token");
												if (retryCount < 3) {
													sendColumnStat(cid, aid);
													retryCount++;
												}
											} else {
												onFailure(null, null);
											}

										}else {
											try {
												Logger2.debug("columnStatEvent", mainBody.optBoolean("success", false)+"");
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
									}else {
										// A body missing either success or msg only cancels the
										// call.
										call.cancel();
									}
								}catch (Exception e){
									onFailure(null, null);
									e.printStackTrace();
								}
							}else{
								onFailure(null, null);
							}
						}
					});
				} catch (GeneralSecurityException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onStart() {
			}
		});
	}

	/**
	 * The callback gets an AudioArticleParentBean in every case; its flag is true only when an
	 * article was parsed. A null callback is allowed.
	 */
	public void loadArticle(final int articleId, int fileType, final SuccessCallback<AudioArticleParentBean> callback)
	{
		HashMap<String, String> params = ApiUrls.commonParams();
		String urlAd = ApiUrls.articleUrl(articleId, fileType, params.get("sid"));
		ApiClient.getInstance().getRequest(urlAd, new ResultCallback<String>() {
			@Override
			public void onEmpty(String msg) {
				if (callback != null) {
					callback.onSuccess(new AudioArticleParentBean(null, false));
				}
			}

			@Override
			public void onSuccess(final String json) {
				try {
					JSONObject mainBody = new JSONObject(json);
					// A body with no success key counts as success. For example, {"success":false}
					// goes to the failure branch, but a body without the key is parsed as an
					// article.
					if (!mainBody.has("success") || mainBody.optBoolean("success"))
					{
						AudioArticleBean article = AudioArticleParentBean.objectFromData(json);
						// When parsing returns null, the bean still carries that null article,
						// flagged false.
						if (article != null && callback != null) {
							callback.onSuccess(new AudioArticleParentBean(article, true));
						}else {
							if (callback != null) {
								callback.onSuccess(new AudioArticleParentBean(article, false));
							}
						}
					}else {
						if (callback != null) {
							callback.onSuccess(new AudioArticleParentBean(null, false));
						}
					}
				}catch (Exception e){
					if (callback != null) {
						callback.onSuccess(new AudioArticleParentBean(null, false));
					}
					e.printStackTrace();
				}
			}

			@Override
			public void onStart() {

			}
		});
	}
}
