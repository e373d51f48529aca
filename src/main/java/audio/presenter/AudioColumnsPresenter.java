/*
 * Loads the list of audio columns (radio stations or categories) page by page for an
 * AudioColumnsView. loadColumns chooses a page size, fetches an app token, and signs the column id
 * with the paging cursor (lastColumnId and offset). It then sends the request through
 * NewsListLoader and decrypts the reply with the request's nonce and deviceID. refresh resets the
 * cursor; loadNext keeps it and switches to append mode. The flags decide whether results replace
 * the list (showColumns and getNewData) or are appended (getNextData). Hidden columns are taken
 * out before the view sees them, but the cursor counts every column the server returned.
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
import app.audio.view.AudioColumnsView;
import app.callback.ResultCallback;
import app.crypto.SignUtils;

import storage.CacheManager;

import app.gray.Logger2;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 音频栏目列表
 */
public class AudioColumnsPresenter implements  BasePresenter {

	private Context context;
	private AudioColumnsView view;
	public CacheManager dataCache;

	/**
	 * Column ID of the last item in the previous raw page, including any hidden item.
	 */
	private int lastColumnId;
	private int type;
	private String columnId;
	/**
	 * Number of columns received so far, counted before hidden ones are removed.
	 */
	private int offset;
	private int pageSize;
	private boolean isLoadingNext;
	private boolean isLoadingMore;
	private boolean isRefreshing;
	private ReaderApplication application;

	private Call request;

	public AudioColumnsPresenter(Context context, AudioColumnsView view, String columnId, int type, ReaderApplication application)
	{

		this.context = context;
		this.view = view;
		this.columnId = columnId;
		this.type = type;
		this.application = application;
		dataCache = CacheManager.getInstance(ReaderApplication.applicationContext);
	}
	/**
	 * Only the failure callbacks and the check before the success branch test for a null view.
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
	 * isLoadingMore is not cleared here; isRefreshing being true is what routes the result to
	 * showColumns and getNewData.
	 */
	public void refresh(){
		isRefreshing = true;
		lastColumnId = 0;
		offset = 0;
		loadColumns();
	}

	/**
	 * isLoadingNext is set but never read in this class.
	 */
	public void loadNext(){
		isLoadingNext = false;
		isLoadingMore = true;
		isRefreshing = false;
		loadColumns();
	}

	/**
	 * 获取电台列表/分类
	 */
	public void loadColumns() {
		// The first page, with both cursor values at 0, asks with pageSize 0. Later pages ask for
		// 20 when type is 1 or 2, and 15 otherwise.
		if(lastColumnId==0&&offset==0){
			pageSize=0;
		}else {
			if (type == 1 || type == 2) {
				pageSize = 20;
			}else{
				pageSize=15;
			}
		}



		ApiClient.getInstance().fetchAppToken(new ResultCallback<String>() {
			@Override
			public void onEmpty(String msg) {
				if(view!=null){
					view.getNewData(new ArrayList<AudioColumnsBean.ColumnsBean>());
				}

			}

			@Override
			public void onSuccess(final String token) {


				HashMap<String, String> params = ApiUrls.commonParams();

				try {
					String nonce = params.get("nonce");
					String deviceID = params.get("deviceID");
					String resVVersion=params.get("resVersion");

					String apiUrl = StringUtils.buildApiUrl(token, "/audio/getAudios");

					// pageSize is sent in the URL but is not part of the signed text; columnId,
					// lastColumnId and offset are.
					String sign = SignUtils.sign(apiUrl,params.get("tenant") + nonce + params.get("timeStamp")
							+ params.get("version")+params.get("appVersion")+resVVersion + columnId + lastColumnId + offset + params.get("deviceID") + params.get("source"));
					String urlAd = ApiUrls.audiosUrl(params.get("sid"), ""+columnId , pageSize, lastColumnId, offset, params.get("deviceID"), params.get("source"), sign).replace("api/", "");

					request = NewsListLoader.getInstance().getNewsList(ReaderApplication.getInstace().olderVersion ? "1" : "0", urlAd,   params,token,nonce);
					request.enqueue(new Callback() {
						@Override
						public void onFailure(Call call, Throwable e) {
							if (view != null) {
								if (isRefreshing)
								{
									view.showColumns(null);
								}
								// This is not an else-if. A refresh failure also falls through to
								// getNewData with an empty list, after showColumns(null).
								if (!isRefreshing && isLoadingMore)
								{
									view.getNextData(new ArrayList<AudioColumnsBean.ColumnsBean>());
								}else
								{
									view.getNewData(new ArrayList<AudioColumnsBean.ColumnsBean>());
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
									// If parsing returns null or the view is gone, nothing is
									// reported and the cursor does not move.
									AudioColumnsBean columnsDataList= AudioColumnsBean.objectFromData(json);
									if (columnsDataList != null && view != null )
									{
										ArrayList<AudioColumnsBean.ColumnsBean> dataList = columnsDataList.getColumns();
										if(dataList==null){
											onFailure(null,null);
											return;
										}

										// The size and the last column ID are read before hidden
										// columns are removed, so the paging offset follows the
										// server's count.
										int size = dataList.size();

										int lastColumnNum=0;
										if(dataList.size()==0){
											lastColumnNum=0;
										}else{
											lastColumnNum= dataList.get(dataList.size() - 1).getColumnID();
										}

										// 去掉隐藏的栏目
										for(int i=0;i<dataList.size();i++){
											if(dataList.get(i).getIsHide()==1){
												dataList.remove(i);
												i--;
											}
										}
										if (!isRefreshing && isLoadingMore)
										{
											view.getNextData(dataList);

										}else
										{

											// In new-data mode the view first gets the whole
											// parsed bean, then the filtered list.
											view.showColumns(columnsDataList);
											view.getNewData(dataList);


										}
										// Example: offset 0 and a page of 15 ending at column 340
										// with 2 hidden give the view 13 columns, lastColumnId 340
										// and offset 15.
										lastColumnId=lastColumnNum;
										offset = offset + size;
									}
								}catch (Exception e){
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
