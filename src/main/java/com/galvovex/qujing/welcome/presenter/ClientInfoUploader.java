/*
 * Sends a keyed JSON payload of client information to a reporting endpoint, but only once the user
 * has accepted the privacy terms; neither the reply nor a failure is acted on.
 */
package com.galvovex.qujing.welcome.presenter;

import com.galvovex.qujing.ReaderApplication;

import account3.BehaviorReporter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// 上传客户端基础信息
public class ClientInfoUploader implements BasePresenter {
	public void uploadClientInfo(String key, String jsonStr) {
		if (ReaderApplication.getInstace().isAgreePrivacy) {
			postClientInfo(key, jsonStr);
		}
	}

	public void postClientInfo(String key, String jsonStr) {
		// An empty payload is sent instead as the JSON empty-string literal, two quote characters.
		if (jsonStr.equals("")) jsonStr = "\"\"";

		// The URL is the reporting base URL from the application's config with the upload path
		// appended.
		Call call = BehaviorReporter.getInstance().reportBehavior(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.Four_force_BaseUrl + "analysis/api/upload/client/info", key, jsonStr);
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, Throwable e) {

			}

			@Override
			public void onResponse(Call call, Response response) {
				try {
					response.toString();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void start() {
	}

}
