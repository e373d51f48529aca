/*
 * Handles the encrypted hot search reply: it decrypts the body with the request's nonce and device
 * ID, parses it as JSON and builds a SearchHotBean for the caller. A reply that has both success
 * and msg keys is checked for success, and an expired token clears the cached token and starts a
 * new load, up to three times. A reply missing either key is read as plain word and topic data for
 * the view only. Every error path, parse exceptions included, goes to onFailure and then to the
 * owner's onEmpty.
 */
package app.search;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.search.bean.SearchHotBean;
import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;

import app.gray.Logger2;

import storage.CacheManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class HotSearchResponseCallback
        implements Callback {
    final HotSearchCallback owner;
    final String nonce;
    final String deviceId;

    HotSearchResponseCallback(final HotSearchCallback owner, final String nonce, final String deviceId) {
        this.owner = owner;
        this.nonce = nonce;
        this.deviceId = deviceId;
    }

    @Override
    public void onFailure(Call call, Throwable t){
        Logger2.info("search:", "result is failure!");
        // The call and throwable are ignored, so onResponse reuses this method with nulls for its
        // own error paths.
        owner.onEmpty("");
    }
    @Override
    public void onResponse(final Call call, final Response response){
        String result;
        JSONObject jsonObject;
        String data;
        JSONObject dataJson;
        String wordList;
        String topicList;
        String articleList;
        ArrayList<SearchHotBean.WordListBean> wordListBeans;
        ArrayList<SearchHotBean.TopicListBean> topicListBeans;
        ArrayList<AudioArticleBean> audioArticleList;
        if (response != null && response.isSuccessful()) {
            // The body is turned into text with toString before decryption, and a blank result
            // counts as a failure.
            result = response.body().toString();
            if (!StringUtils.isBlank(result)) {
                try {
                    result = StringUtils.decryptResponse(this.nonce, this.deviceId, result);
                    jsonObject = new JSONObject(result);
                    if (jsonObject.has("success")
                            && jsonObject.has("msg")){
                        if (jsonObject.optBoolean("success")){
                            // Parsing is skipped when neither a view nor a callback would receive
                            // the result.
                            if (this.owner.presenter.view != null || this.owner.callback!=null) {
                                data = jsonObject.optString("info");
                                // The info field holds JSON text that is parsed a second time; if
                                // it is absent, optString gives an empty string, the parse throws,
                                // and the reply ends in onFailure.
                                dataJson = new JSONObject(data);
                                wordList = dataJson.optString("wordList");
                                topicList = dataJson.optString("topicList");
                                articleList = dataJson.optString("articleList");
                                wordListBeans = SearchHotBean.jsonObjDataWordList(wordList);
                                topicListBeans = SearchHotBean.jsonObjDataTopicList(topicList);
                                audioArticleList = AudioArticleBean.jsonDataArticleList(articleList);
                                SearchHotBean shb = new SearchHotBean();
                                shb.setWordList(wordListBeans);
                                shb.setTopicList(topicListBeans);
                                shb.setArticleList(audioArticleList);
                                // A callback takes precedence: when one is set, the view is not
                                // updated here even if it is attached.
                                if (this.owner.callback!=null){
                                    this.owner.callback.onSuccess(shb);
                                }else{
                                    if (this.owner.presenter.view!=null){
                                        this.owner.presenter.view.loadHotSearchData(shb);
                                    }

                                }

                                }
                        }else {
                            //判断是否token过期
                            if (ApiUrls.isTokenParam(jsonObject.optString("msg"))) {
                                CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                // The check comes before the increment, so counts 0, 1 and 2 each
                                // retry; that allows at most three retries, and the next expiry
                                // reports failure.
                                if (owner.presenter.retryCount < 3) {
                                    owner.presenter.loadHotSearch(owner.callback);
                                    owner.presenter.retryCount++;
                                } else {
                                    this.onFailure((Call)null, (Throwable)null);
                                }
                            } else {
                                this.onFailure((Call)null, (Throwable)null);
                            }

                        }
                    } else {
                        //搜索请求处理
                        if (this.owner.presenter.view != null) {
                            // This branch fills only words and topics, with no articles, and
                            // ignores the callback.
                            data = jsonObject.optString("info");
                            dataJson = new JSONObject(data);
                            wordList = dataJson.optString("wordList");
                            topicList = dataJson.optString("topicList");
                            wordListBeans = SearchHotBean.jsonObjDataWordList(wordList);
                            topicListBeans = SearchHotBean.jsonObjDataTopicList(topicList);
                            SearchHotBean shb = new SearchHotBean();
                            shb.setWordList(wordListBeans);
                            shb.setTopicList(topicListBeans);
                            this.owner.presenter.view.loadHotSearchData(shb);
                        }

                    }
                } catch (Exception e) {
                    Logger2.warn("JSON", "JSON:" + e.getMessage());
                    // Any exception from decryption or parsing, including a malformed info field,
                    // is reported as an empty result.
                    this.onFailure((Call)null, (Throwable)null);
                }
            } else {
                Logger2.info("search:", "result is blank!");
                this.onFailure((Call)null, (Throwable)null);
            }
        } else {
            Logger2.info("search:", "result is failure!");
            // A null or unsuccessful HTTP response is reported the same way as a parse error.
            this.onFailure((Call)null, (Throwable)null);
        }
    }
}
