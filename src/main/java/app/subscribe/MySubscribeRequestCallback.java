/*
 * First step of the my-subscriptions request. SubscribePresenter.loadMySubscribe passes it to
 * ApiClient.fetchAppToken, and it keeps the paging arguments so the response callback can retry
 * with the same values. Once it has a token, it builds a signature string from common parameters
 * and these arguments, signs it, and has the presenter build the URL. It then enqueues the call
 * and stores it in presenter.mySubscribeCall, so cancelRequests can cancel it. A missing token
 * sends an empty string to the view.
 */
package app.subscribe;

import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;
import app.callback.ResultCallback;
import app.crypto.SignUtils;
import app.network.ApiClientFactory;
import app.network.ApiService;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class MySubscribeRequestCallback implements ResultCallback<String> {

        final SubscribePresenter presenter;
        final String uid;
        final int rowNumber;
        final int lastFileId;
        final int perPageNumber;
        final String pageNum;
        final String isShowAr;
        final String cid;



        MySubscribeRequestCallback(SubscribePresenter presenter,String uid, int rowNumber, int lastFileId, int perPageNumber, String pageNum, String isShowAr, String cid){
            this.presenter = presenter;
            this.uid = uid;
            this.rowNumber = rowNumber;
            this.lastFileId = lastFileId;
            this.perPageNumber = perPageNumber;
            this.pageNum = pageNum;
            this.isShowAr = isShowAr;
            this.cid = cid;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onEmpty(String s) {
            // An empty string is the same value MySubscribeResponseCallback sends the view on
            // failure.
            if (presenter.mySubscribeView != null) {
                presenter.mySubscribeView.getMySubscribe("");
            }
        }

        @Override
        public void onSuccess(String appToken) {

            // One map feeds both the signature string and the request headers, so nonce and
            // timestamp agree between them.
            HashMap<String, String> commonParams = ApiUrls.commonParams();
            try {

                String nonce = commonParams.get("nonce");
                String deviceID = commonParams.get("deviceID");
                String resVersion = commonParams.get("resVersion");


                // The concatenation order is part of the signature: tenant, nonce, timestamp,
                // version, app version and resource version, then uid and the paging arguments,
                // then device ID and source. Reordering or adding a field produces a different
                // sign.
                String rankSign = commonParams.get("tenant") + nonce + commonParams.get("timeStamp") + commonParams.get("version") + commonParams.get("appVersion") + resVersion + uid + rowNumber + lastFileId + perPageNumber + pageNum + isShowAr + cid + deviceID + commonParams.get("source");
                String result = StringUtils.buildSignUrl(appToken, "/subscribe/getMySubscribeDy?");
                String sign;
                sign = SignUtils.sign(result, rankSign);
                ApiService service = ApiClientFactory.createService(ApiService.class);
                String url = presenter.buildMySubscribeUrl(rowNumber,lastFileId,perPageNumber,pageNum,isShowAr,cid,sign);
                String urlEncode = StringUtils.encodeUrl(url, null);

                presenter.mySubscribeCall = service.getWithAuthToken(
                        urlEncode,
                        url,
                        commonParams.get("tenant"),
                        appToken,
                        commonParams.get("timeStamp"),
                        nonce,
                        commonParams.get("version"),
                        commonParams.get("UserAgent")
                );



                // The response callback receives this object so it can reach the presenter and the
                // original arguments for a retry.
                presenter.mySubscribeCall.enqueue(new MySubscribeResponseCallback(MySubscribeRequestCallback.this,appToken));

            } catch (GeneralSecurityException e) {
                // A signing failure is only logged. No call is made and the view is not notified.
                e.printStackTrace();
            }

        }




    }
