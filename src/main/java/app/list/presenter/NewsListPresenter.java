/*
 * Loads pages of the user block list for a UserBlockListView in two steps. Each load first asks
 * ApiClient for an app token; NewsListRequestCallback then signs and enqueues the list request,
 * and NewsListResponseCallback passes the result to the view. The callbacks share this presenter's
 * package-private state: page, pageSize, retryCount, the flags that choose getNewData or
 * getNextData, and requestCall, which cancelRequests cancels.
 */
package app.list.presenter;

import android.content.Context;

import app.activities.view.UserBlockListView;
import app.ad.ApiClient;
import app.gray.Logger2;
import storage.CacheManager;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.welcome.presenter.BasePresenter;

import retrofit2.Call;

public class NewsListPresenter implements BasePresenter {

    private Context context;

    UserBlockListView listView;
    private Call pendingCall;
    /**
     * Set by the request callback once the list call is built and enqueued.
     */
    Call requestCall;
    int pageSize = 0;
    public int page;//页码
    /**
     * Each public entry point resets it to 0, but token retries call loadNewsListData directly and
     * so keep counting.
     */
    public int retryCount = 0;
    public CacheManager prefs;
    boolean isRefresh;   //上啦还是下拉刷新
    boolean isLoadingMore;
    private boolean isFullReload;
    private ReaderApplication app;

    private static final String TAG = "a";


    public NewsListPresenter(Context context, UserBlockListView listView, ReaderApplication app) {
        this.context = context;
        this.listView = listView;
        this.app = app;
        //初始化缓存类
        prefs = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    @Override
    public void start() {

    }

    //取消请求
    public void cancelRequests() {
        if (pendingCall != null) {
            pendingCall.cancel();
            pendingCall = null;
        }

        if (requestCall != null) {
            requestCall.cancel();
            requestCall = null;
        }
    }

    /**
     * 直接设置参数，重新加载当前页所有数据
     */
    public void reloadCurrentPage() {
        isFullReload = true;
        isLoadingMore = false;
        isRefresh = true;
        retryCount = 0;
        // Repeats the page and pageSize last stored by loadNewsListData.
        loadNewsListData(page, pageSize);
    }

    /**
     * 加载下一页
     *
     * @param page
     * @param pageSize
     */
    public void loadNextPage(int page, int pageSize){
        isFullReload = false;
        isLoadingMore = true;
        isRefresh = false;
        retryCount = 0;
        loadNewsListData(page, pageSize);
    }

    /**
     * 刷新第一条
     */
    public void refreshFirstPage(){
        isRefresh = true;
        retryCount = 0;
        // Page 0 and page size 0 are passed through as given; isLoadingMore keeps its old value,
        // but because isRefresh is true the result still goes to getNewData.
        loadNewsListData(0, 0);
    }

    /**
     * 获取数据,loadNewsListData
     *
     * @param page
     * @param pageSize
     */
    public void loadNewsListData(final int page, int pageSize) {
        Logger2.warn(TAG, TAG + "loadNewsListData--time");
        // These are stored before the token request, so the callbacks and a later
        // reloadCurrentPage read these values.
        this.page = page;
        this.pageSize = pageSize;
        //获取动态Token
        ApiClient.getInstance().fetchAppToken(new NewsListRequestCallback(this,page));
    }



}
