/*
 * Drives keyword search for one SearchView and holds the state it shares with SearchCallback and
 * SearchResponseCallback: the view, the ApiService, the in-flight call, the loading flag, the
 * hasMore paging flag and the retry count. search checks the keyword and starts a token fetch. The
 * callbacks then build the URL and parse the reply with this class's helpers. detachView cancels
 * outstanding calls and drops the view.
 */
package app.search;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;

import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.network.ApiService;
import app.search2.SearchView;

import com.galvovex.qujing.welcome.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

public class SearchPresenter implements BasePresenter,ResultCallback<String> {
    SearchView view;
    Call searchCall = null;
    ApiService apiService = null;
    boolean loading = false;
    public boolean hasMore;
    /**
     * SearchResponseCallback increments this on each token-expiry retry, and retries stop once it
     * reaches 3.
     */
    public int retryCount = 0;
    private Call pendingCall;

    public SearchPresenter(SearchView view) {
        this.view = view;
    }

    @Override
    public void start() {

    }

    public void detachView(){
        if(view != null){
            view = null;
        }
        if(searchCall != null){
            searchCall.cancel();
            searchCall = null;
        }
        if (pendingCall != null){
            pendingCall.cancel();
            pendingCall = null;
        }
    }

    @Override
    public void onStart() {
        if(view != null){
            view.showLoading();
        }

    }

    @Override
    public void onSuccess(String result) {

    }

    @Override
    public void onEmpty(String msg) {
        if(view!=null){
            view.hideLoading();
            view.showError(ReaderApplication.getInstace().getResources().getString(R.string.input_key_error));
        }
    }


    /**
     * 列表刷新接口
     * @param keyword
     * @param colId
     * @param rowNumber
     * @param hasPaper
     */
    public void search(final String keyword, final String colId, int rowNumber, boolean hasPaper,
                       String sortType, String sortMethod, int subColumnId){
        // keyword must be non-null; a blank keyword shows the input_key message and sends no
        // request.
        if(!keyword.trim().equals("")){
            if(view != null){
                view.showLoading();
            }
            ApiClient.getInstance().fetchAppToken(new SearchCallback(this,
                    keyword,
                    rowNumber,
                    hasPaper,
                    colId,sortType,sortMethod,subColumnId));
        }else{
            if(view!=null){
                view.showError(ReaderApplication.getInstace().getResources().getString(R.string.input_key));
            }
        }
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    final String buildSearchUrl(String keyword, String colID, int rowNumber, String uid,
                          String deviceID, String source, boolean hasPaper,
                          String loadOrRefresh, String sign,String sortType, String sortMethod, int subColumnId) {
        String isTitleSearch = "";
        // A sortMethod of -20 selects a title-only search: it adds keyWordType=title and is sent
        // as sortMethod 0.
        if ("-20".equals(sortMethod)) {
            isTitleSearch = "&keyWordType=title";
            sortMethod = "0";
        }
        // A subColumnId of 5 adds &isSearchSubColumn=5, while -1 adds nothing; sign comes last,
        // before the optional title flag.
        return "https://h5.newsapp.example/api/searchAllDy?sid=YOUR_SITE_ID&uid=" + uid
                + "&keyword=" + keyword + "&colID=" + colID + "&rowNumber=" + rowNumber
                + "&colStyle=" + sortType +"&sortMethod=" +sortMethod +"&hasPaper=" + (hasPaper ? 1 : 0) + "&deviceID=" + deviceID+ "&source=" + source
                +"&type=" + loadOrRefresh+ (subColumnId != -1 ? ("&isSearchSubColumn=" + subColumnId):"")+
                "&sign=" + sign + isTitleSearch;
    }


    /**
     * 获取列表数据
     * @param dataObj
     * @return
     */
    final ArrayList<HashMap<String, String>> parseSearchList(JSONObject dataObj) {
        // Never returns null, even when nothing could be read.
        ArrayList<HashMap<String, String>> data = new ArrayList();

        try {
            if (dataObj != null && !dataObj.equals("")) {
                JSONArray list = dataObj.optJSONArray("list");

                // If list is absent, optJSONArray gives null and the exception that follows is
                // caught, so the result is empty; if a later element fails, the maps already added
                // are kept.
                for(int i = 0; i < list.length(); ++i) {
                    HashMap<String, String> item = new HashMap();
                    JSONObject jsObject = (JSONObject)list.get(i);

                    String k;
                    // Each key is read in the loop body and stored by the update clause, so every
                    // field becomes a string entry; for example, {"id":7} gives id mapped to "7".
                    for(Iterator iterator = jsObject.keys(); iterator.hasNext(); item.put(k, jsObject.get(k).toString())) {
                        k = iterator.next().toString();
                    }

                    data.add(item);
                }
            } else {
                data.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return data;
    }
}
