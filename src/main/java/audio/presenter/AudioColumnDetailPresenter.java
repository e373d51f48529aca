/*
 * Loads the details and audio list of one album or column page by page, and passes the results to
 * an AudioColumnDetailsView. Each load fetches an app token, signs the column key with the paging
 * cursor (lastFileId and count), builds the list URL and sends it through NewsListLoader. The
 * reply is decrypted with the same nonce and deviceID before parsing. refresh, loadListByColumn
 * and loadMoreList set the cursor and the isRefreshing and isLoadingMore flags before calling
 * loadList. The flags send each page either to getNewData, which replaces the list, or to
 * getNextData, which appends to it. detachView cancels the pending request and drops the view.
 */
package audio.presenter;

import android.content.Context;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.audio.bean.AudioColumnsBean;
import com.galvovex.qujing.home.model.NewsListLoader;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.presenter.BasePresenter;

import analytics.ApiUrls;

import app.ad.ApiClient;
import app.audio.view.AudioColumnDetailsView;
import app.callback.ResultCallback;
import app.crypto.SignUtils;

import storage.CacheManager;

import app.gray.Logger2;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 获取专辑详情及音频列表
 */
public class AudioColumnDetailPresenter implements BasePresenter
{

	private Context context;
	private int type;
	private String columnKey;
	private int columnId;
	private AudioColumnDetailsView view;
	public CacheManager dataCache;
	/**
	 * Paging cursor: after each non-empty page it holds the file ID of the page's last item.
	 */
	public int lastFileId;
	/**
	 * Total number of items received since the last reset, sent as the paging offset.
	 */
	public int count;

	private boolean isLoadingNext;
	private boolean isLoadingMore;
	private boolean isRefreshing;
	private ReaderApplication application;

	private Call request;





	/**
	 * columnId can be changed later by loadListByColumn and loadMoreList; columnKey and type stay
	 * fixed.
	 */
	public AudioColumnDetailPresenter(int type, Context context, AudioColumnDetailsView view, int columnId, String columnKey, ReaderApplication application)
	{

		this.context = context;
		this.type = type;
		this.view = view;
		this.columnKey=columnKey;
		this.columnId=columnId;

		this.application = application;
		dataCache = CacheManager.getInstance(ReaderApplication.applicationContext);
	}
	/**
	 * After this, failure paths check for a null view and skip the view calls.
	 */
	public void detachView() {
		if (request != null)
		{
			request.cancel();
			request = null;
		}
		if (this.view != null){
			view = null;
		}

	}
	@Override
	public void start() {

	}
	/**
	 * Resets the cursor but leaves isLoadingMore as it was; isRefreshing being true still routes
	 * the result to getNewData.
	 */
	public void refresh(){
		isRefreshing = true;
		lastFileId = 0;
		count = 0;
		loadList();
	}

	/**
	 * Starts a new column from the first page; isRefreshing is left as it was.
	 */
	public void loadListByColumn(int columnId){
		this.columnId=columnId;
		count=0;
		lastFileId=0;
		isLoadingNext=true;
		isLoadingMore=false;
		loadList();
	}

	/**
	 * Keeps the cursor, so the request continues after the last file already received.
	 */
	public void loadMoreList(int columnId){
		this.columnId=columnId;
		isLoadingNext = false;
		isLoadingMore = true;
		isRefreshing = false;
		loadList();
	}

	public void loadList() {

		ApiClient.getInstance().fetchAppToken(new ResultCallback<String>() {
			@Override
			public void onEmpty(String msg) {
				// Without a token the view gets an empty list as new data, even during load-more.
				if(view!=null){
					view.getNewData(new ArrayList<AudioColumnsBean.ColumnBean.ListBean>());
				}

			}

			@Override
			public void onSuccess(final String token) {


				HashMap<String, String> params = ApiUrls.commonParams();

				try {
					String nonce = params.get("nonce");
					String deviceID = params.get("deviceID");
					String resVVersion=params.get("resVersion");
					String apiUrl = StringUtils.buildApiUrl(token, "/audio/getAudoList");

					// The signature covers columnKey, lastFileId and count in this order, so the
					// cursor sent in the URL must be the same one that was signed.
					String sign = SignUtils.sign(apiUrl,params.get("tenant") + nonce + params.get("timeStamp")
							+ params.get("version")+params.get("appVersion") +resVVersion + columnKey + lastFileId + count + params.get("deviceID") + params.get("source"));

					// replace removes every "api/" from the built URL.
					String urlAd = ApiUrls.audioListUrl(type, params.get("sid"), ""+columnKey, columnId, lastFileId, count, params.get("deviceID"), params.get("source"), sign).replace("api/", "");

					// The application's olderVersion flag is passed to the loader as "1" or "0".
					request = NewsListLoader.getInstance().getNewsList(ReaderApplication.getInstace().olderVersion ? "1" : "0", urlAd,   params,token,nonce);

					request.enqueue(new Callback() {
						@Override
						public void onFailure(Call call, Throwable e) {
							if (view != null) {
								// While refreshing, the details are cleared with null and an empty
								// list still follows through getNewData, because the next check is
								// not an else branch.
								if (isRefreshing)
								{
									view.getColumnsDetailsData(null);
								}
								if (!isRefreshing && isLoadingMore)
								{
									view.getNextData(new ArrayList<AudioColumnsBean.ColumnBean.ListBean>());
								}else
								{
									view.getNewData(new ArrayList<AudioColumnsBean.ColumnBean.ListBean>());
								}

							}
						}

						@Override
						public void onResponse(Call call, Response response) {
							if (response == null||!response.isSuccessful()||response==null|| response.body() == null || response.body().toString() == null) {
								onFailure(null, null);
								return;
							}
							String json = response.body().toString();
							if (!StringUtils.isEmpty(json)) {
								try {
									json = StringUtils.decrypt(nonce, deviceID, json);
									JSONObject mainBody = new JSONObject(json);
									// A body that reports success false takes the error branch;
									// every other parsed body takes the else branch.
									if (!mainBody.optBoolean("success", true)){

										// A failure body empties the list the same way a transport
										// failure does, but it does not clear the column details.
										if (!isRefreshing && isLoadingMore)
										{
											view.getNextData(new ArrayList<AudioColumnsBean.ColumnBean.ListBean>());
										}else
										{
											view.getNewData(new ArrayList<AudioColumnsBean.ColumnBean.ListBean>());
										}
									}else {
										// getNewData or getNextData is called even when the list
										// is empty or cannot be parsed.
										if (mainBody.has("list")) {
											ArrayList<AudioColumnsBean.ColumnBean.ListBean> dataList = AudioColumnsBean.arrayListFromData(mainBody.optString("list"));
											if (!isRefreshing && isLoadingMore)
											{
												view.getNextData(dataList);
											}else
											{
												view.getNewData(dataList);
											}
											// The cursor advances only on a non-empty list. For
											// example, with count 20 and a page of 10 ending at
											// file 812, lastFileId becomes 812 and count becomes
											// 30.
											if (dataList != null && dataList.size() > 0)
											{
												lastFileId = dataList.get(dataList.size() - 1).getFileID();
												count = count + (dataList.size());
											}
										}
										// Column details are sent separately, after the list,
										// whenever the body carries them.
										if (mainBody.has("column")) {
											AudioColumnsBean.ColumnBean columnsDetailsData = AudioColumnsBean.objectFromData2(mainBody.optString("column"));
											if (view != null) {
												view.getColumnsDetailsData(columnsDetailsData);
											}
										}
									}
								}catch (Exception e){
									// Parse and decrypt errors are reported to the view as an
									// ordinary failure.
									try {
										onFailure(null, null);
										e.printStackTrace();
									} catch (Exception e1) {
										Logger2.warn("JSON", "JSON:" + e1.getMessage());
										onFailure(null, null);
									}
								}
							}else {
								onFailure(null, null);
							}
						}
					});
				} catch (GeneralSecurityException e) {
					// A signing failure ends the load without any view callback.
					e.printStackTrace();
				}
			}

			@Override
			public void onStart() {
			}
		});
	}
}
