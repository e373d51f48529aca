/*
 * Handles the response to a normal comment request. It parses the body as JSON, re-requests on
 * token errors and skips empty pages, then delivers a NewsComment to the presenter's view or, when
 * the view is gone, to the request's ResultCallback. Every failure path, including parse
 * exceptions, funnels into onFailure.
 */
package app.comment;

import com.galvovex.qujing.comment.bean.NewsComment;

import analytics.ApiUrls;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CommentsResponseCallback implements Callback {
    final CommentsCallback commentsCallback;

    CommentsResponseCallback(CommentsCallback commentsCallback) {
        this.commentsCallback = commentsCallback;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // With a view, failure shows an empty error message, turns paging off with lastFileID "0"
        // and row 0, and hides loading; otherwise the ResultCallback gets null.
        if (commentsCallback.presenter.view != null) {
            commentsCallback.presenter.view.showError("");
            commentsCallback.presenter.view.setHasMoretData(false, "0", 0);
            commentsCallback.presenter.view.hideLoading();
        } else {
            if (commentsCallback.callback != null) {
                commentsCallback.callback.onSuccess(null);
            }
        }

    }

    @Override
    public void onResponse(Call call, Response response) {
        // A null Response or a non-2xx status goes straight to onFailure.
        if (response != null && response.isSuccessful()) {
            try {
                // The body is read through toString, so a null body throws and is caught below as
                // a failure.
                String resultStr = response.body().toString();
                JSONObject jo = new JSONObject(resultStr);
                // Bodies carrying both success and msg are status envelopes; bodies without them
                // are parsed directly as NewsComment in the else branch below.
                if (jo.has("success") && jo.has("msg")) {
                    boolean status = jo.optBoolean("success");
                    if (!status) {
                        String msg = jo.optString("msg");

                        // A token-related msg drops the cached app_token and re-requests with the
                        // same arguments, which starts with a token fetch again. retryCount is the
                        // presenter-wide counter also used by hot comments: values 0, 1 and 2
                        // allow a retry, and 3 gives up.
                        if (ApiUrls.isTokenParam(msg)) {
                            //这里应该删除本地 token
                            commentsCallback.presenter.cache.remove("app_token");

                            if (commentsCallback.presenter.retryCount < 3) {
                                commentsCallback.presenter.requestComments(commentsCallback.rootId, commentsCallback.sourceType, commentsCallback.lastFileId, commentsCallback.rowNumber, commentsCallback.isRelTime, commentsCallback.isRealTime, commentsCallback.callback);
                                commentsCallback.presenter.retryCount += 1;
                            } else {
                                onFailure(null, null);
                            }
                        } else {
                            // Any other failure message is treated as a request failure.
                            onFailure(null, null);
                        }
                    } else {
                        NewsComment data = NewsComment.objectFromData(resultStr);
                        if (commentsCallback.presenter.view != null) {
                            // Real-time requests skip paging and the empty-page retry and just
                            // hand the list over.
                            if (!commentsCallback.isRealTime) {
                                int _rowNumber = data.getRowNumber();
                                int fileId = data.getLastFileID();

                                boolean hasMore = data.isHaveMore();
                                //当有请求但是没有获取到评论时，最多重发3次
                                if (commentsCallback.presenter.moreRetryCount < 3 && hasMore && _rowNumber > 0 && fileId > 0 && data.getList() != null && data.getList().size() == 0) {
                                    commentsCallback.presenter.requestComments(commentsCallback.rootId, commentsCallback.sourceType, fileId + "", _rowNumber, commentsCallback.isRelTime, commentsCallback.isRealTime, commentsCallback.callback);
                                    commentsCallback.presenter.moreRetryCount++;
                                } else {
                                    commentsCallback.presenter.moreRetryCount = 0;
                                    commentsCallback.presenter.view.getNomalCommentsData(data.getList(), jo.optString("discussShowType", "0"));
                                }

                                // Runs even when a re-request was just sent, so the view's paging
                                // state follows the latest response.
                                commentsCallback.presenter.view.setHasMoretData(hasMore, fileId + "", _rowNumber);

                                if (commentsCallback.presenter.view != null) {
                                    commentsCallback.presenter.view.hideLoading();
                                }
                            } else {
                                commentsCallback.presenter.view.getNomalCommentsDataFromRealTime(data.getList());
                            }
                        } else {
                            // With no view, the raw NewsComment goes to the ResultCallback if one
                            // was given.
                            if (commentsCallback.callback != null) {
                                commentsCallback.callback.onSuccess(data);
                            }
                        }
                    }
                } else {
                    // Same paging and real-time handling as the success branch, applied to a body
                    // without a status envelope.
                    NewsComment data = NewsComment.objectFromData(resultStr);
                    if (commentsCallback.presenter.view != null) {
                        if (!commentsCallback.isRealTime) {
                            int _rowNumber = data.getRowNumber();
                            int fileId = data.getLastFileID();

                            boolean hasMore = data.isHaveMore();
                            //当有请求但是没有获取到评论时，最多重发3次
                            if (commentsCallback.presenter.moreRetryCount < 3 && hasMore && _rowNumber > 0 && fileId > 0 && data.getList() != null && data.getList().size() == 0) {
                                commentsCallback.presenter.requestComments(commentsCallback.rootId, commentsCallback.sourceType, fileId + "", _rowNumber, commentsCallback.isRelTime, commentsCallback.isRealTime, commentsCallback.callback);
                                commentsCallback.presenter.moreRetryCount++;
                            } else {
                                commentsCallback.presenter.moreRetryCount = 0;
                                commentsCallback.presenter.view.getNomalCommentsData(data.getList(), jo.optString("discussShowType", "0"));
                            }

                            commentsCallback.presenter.view.setHasMoretData(hasMore, fileId + "", _rowNumber);
                        } else {
                            commentsCallback.presenter.view.getNomalCommentsDataFromRealTime(data.getList());
                        }
                    } else {
                        if (commentsCallback.callback != null) {
                            commentsCallback.callback.onSuccess(data);
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception, from JSON parsing or NewsComment mapping to a null body, ends in
                // onFailure.
                onFailure(null, null);
                e.printStackTrace();
            }
        } else {
            onFailure(null, null);
        }
    }
}
