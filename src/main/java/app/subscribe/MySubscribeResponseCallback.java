/*
 * Handles the Retrofit response for the my-subscriptions request. A successful HTTP response whose
 * body parses as JSON with success true goes, unchanged, to the presenter's view. When success is
 * false and msg is a token error, it clears the cached app token and reloads through the presenter
 * while retryCount is below 3. All other failures send an empty string through onFailure.
 */
package app.subscribe;

import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;
import app.gray.Logger2;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

    class MySubscribeResponseCallback implements Callback {
        final MySubscribeRequestCallback requestCallback;
        final String token;

        MySubscribeResponseCallback(MySubscribeRequestCallback requestCallback, String token) {
            this.requestCallback = requestCallback;
            this.token = token;
        }

        @Override
        public void onResponse(Call call, Response response) {
            if (response != null && response.isSuccessful()) {
                // The body string comes from toString() and is parsed as JSON directly. Unlike the
                // rank request, it is not decrypted first.
                String body = response.body().toString();
                if (!StringUtils.isEmpty(body)) {
                    try {
                        JSONObject root = new JSONObject(body);
                        if (root.has("success") && root.has("msg")) {
                            if (!root.optBoolean("success")) {
                                if (ApiUrls.isTokenParam(root.optString("msg"))) {
                                    requestCallback.presenter.cache.remove("app_token");
                                    // retryCount lives on the presenter and goes up after each
                                    // reload. Counts 0, 1 and 2 each reload, and at 3 the view
                                    // gets the empty result.
                                    if (requestCallback.presenter.retryCount < 3) {
                                        requestCallback.presenter.loadMySubscribe(requestCallback.rowNumber,requestCallback.lastFileId,requestCallback.perPageNumber,requestCallback.pageNum,requestCallback.isShowAr,requestCallback.cid);
                                        requestCallback.presenter.retryCount++;
                                    } else {
                                        onFailure(null, null);
                                    }
                                } else {
                                    onFailure(null, null);
                                }
                            } else {
                                try {
                                    if (requestCallback.presenter.mySubscribeView != null && !StringUtils.isEmpty(body)) {
                                        Logger2.info("======SubListPresenterImlK.getMySubscribeData==",""+body);
                                        requestCallback.presenter.mySubscribeView.getMySubscribe(body);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        } else {
                            // A body missing success or msg only cancels the call; the view gets
                            // no callback in that case.
                            call.cancel();
                        }

                    } catch (Exception e) {
                        // JSON errors, and exceptions thrown while starting the reload, end here
                        // as a failure.
                        onFailure(null, null);
                        e.printStackTrace();
                    }
                } else {
                    onFailure(null, null);
                }
            } else {
                onFailure(null, null);
            }
        }

        @Override
        public void onFailure(Call call, Throwable t) {

            // onFailure is also called directly with null arguments, so it must not use call or t.
            if (requestCallback.presenter.mySubscribeView != null) {
                Logger2.info("======SubListPresenterImlK.getMySubscribeData==onFail","");
                requestCallback.presenter.mySubscribeView.getMySubscribe("");
            }

        }
    }
