/*
 * Shows the user's collected articles in a list with pull-to-refresh and load-more. The
 * NewsListPresenter made in initView fetches pages and calls back getNewData for a first page or
 * refresh, and getNextData for later pages. It also calls setPageState with the paging values that
 * requestPage sends back on the next load-more. dataList is the one list shared with
 * CollectAdapter, so updates change it in place and then notify the adapter. loadCollectList reads
 * local collections from CollectProvider for CollectRemoveDialogListener, and CollectItemListener
 * handles taps.
 */
package com.galvovex.qujing.memberCenter.ui.fragments;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.base.NewsListFragment;
import com.galvovex.qujing.memberCenter.adapter.CollectAdapter;
import com.galvovex.qujing.provider.CollectProvider;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.widget.ListViewOfNews;

import member.web.NewsListView;

import app.account.NewsListPresenter;
import app.db.CollectColumns;
import app.gray.ImageFilters;
import app.gray.Logger2;

import java.util.ArrayList;
import java.util.HashMap;

import app.util4.ToastUtils;

// 我的收藏
public class MyCollectFragment extends NewsListFragment implements NewsListView, NewsListFragment.ListCallback {
	String TAG = "MyCollectFragment";

	private boolean refreshing;
	private boolean loadingMore;

	private Cursor cursor = null;
	private Uri uri = CollectProvider.contentUri;
	CollectAdapter collectAdapter = null;

	/**
	 * The application context cast to ThemeData. themeGray 1 switches the loading colour and the
	 * empty image to grey.
	 */
	private ThemeData themeData5=(ThemeData) ReaderApplication.applicationContext;
	/**
	 * The same instance is handed to CollectAdapter and edited by RemoveCollectCallback, so its
	 * contents are replaced but the reference is kept.
	 */
	ArrayList<HashMap<String, String>> dataList = new ArrayList<>();

	private NewsListPresenter presenter;
	/**
	 * Paging values reported by the presenter through setPageState and passed back unchanged by
	 * requestPage.
	 */
	private int pageIndex = 0;
	private int sortType = -1;
	private int filterType = 0;


	@Override
	protected void initView() {
		if (themeData5.themeGray==1) {
			newsListFragment.setLoadingColor(getResources().getColor(R.color.one_key_grey));
		}else {
			newsListFragment.setLoadingColor(Color.parseColor(themeData5.themeColor));
		}
		bindListView(newsListFragment,this);
		collectAdapter = new CollectAdapter(activity, dataList);
		newsListFragment.setAdapter(collectAdapter);
		collectAdapter.setOnItemListener(new CollectItemListener(this));


		presenter = new NewsListPresenter(context,0, "", "2",this);
		presenter.start();
		// isRefreshing is set so that showError, which acts only while it is true, can show the
		// empty state if the first load returns nothing.
		isRefreshing = true;
		ivNoData.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				presenter.refresh();
			}
		});
	}

	public MyCollectFragment() {
	}

	@Override
	protected boolean isLoadMoreEnabled() {
		return true;
	}

	@Override
	protected boolean isRefreshEnabled() {
		return true;
	}

	@Override
	public void getNewData(ArrayList<HashMap<String, String>> list) {
		if (!isAliveAndAttached()) {
			return;
		}
		if (newsListFragment.getVisibility() != View.VISIBLE) {
			newsListFragment.setVisibility(View.VISIBLE);
		}
		newsListFragment.finishRefresh();
		dataList.clear();
		if (list != null && list.size() > 0) {
			dataList.addAll(list);
		}
		if (dataList.size() > 0) {
			newsListFragment.setVisibility(View.VISIBLE);
			tvNoData.setVisibility(View.GONE);
			ivNoData.setVisibility(View.GONE);
			collectAdapter.setItems(dataList);
			collectAdapter.notifyDataSetChanged();
			// With fewer than 20 rows, for example 12, no load-more footer is shown.
			if (dataList.size() >= 20) {// 加载更多有数据的时候执行
				showLoadingFooter(hasError);
			}
		} else if (dataList.size() <= 0) {// 默认显示没有数据
			showError("");
		}
	}

	@Override
	public void getNextData(ArrayList<HashMap<String, String>> list) {
		if (isDetached()) {
			return;
		}

		if (context == null) {
			return;
		}

		// An empty page leaves the list unchanged.
		if (list.size() <= 0) {
			return;
		}
		Logger2.warn(className,className+"-getNextData-"+list.size());
		appendData(list);
	}

	@Override
	public void setPageState(boolean hasErrorF, int pageIndexF, int sortTypeF, int filterTypeF) {
		// requestPage uses whatever values were last stored here.
		this.hasError = hasErrorF;
		this.pageIndex = pageIndexF;
		this.sortType = sortTypeF;
		this.filterType = filterTypeF;
	}

	@Override
	public void hideLoading() {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (presenter != null) {
			presenter.cancelRequest();
		}
	}

	final ArrayList<HashMap<String, String>> loadCollectList() {
		ArrayList<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
		// Rows come newest first by COLLECT_TIME, under the keys that CollectItemListener reads
		// when isCollect is true. The indexes follow CollectColumns.projection order. Column 5 is
		// stored as both theUrl and theContentUrl, and columns 0, 7 and 9 are read as ints and
		// stored as text.
		cursor = activity.getContentResolver().query(uri, CollectColumns.projection,
				null, null, "COLLECT_TIME desc");
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				HashMap<String, String> aItem = new HashMap<String, String>();
				aItem.put("colectID", String.valueOf(cursor.getInt(0)));
				aItem.put("theUrl", cursor.getString(5));
				aItem.put("theIcon", cursor.getString(3));
				aItem.put("theAbstract", cursor.getString(2));
				aItem.put("theTitle", cursor.getString(1));
				aItem.put("theNewsID", String.valueOf(cursor.getInt(7)));
				aItem.put("middlePicPath", cursor.getString(4));
				aItem.put("theShareUrl", cursor.getString(8));
				aItem.put("theParentColumnId", String.valueOf(cursor.getInt(9)));
				aItem.put("theContentUrl", cursor.getString(5));
				aItem.put("columnId",cursor.getString(10));
				aItem.put("activeTime",cursor.getString(11));
				aItem.put("datatype",cursor.getString(12));
				aItem.put("extproperty",cursor.getString(13));
				aItem.put("time",cursor.getString(6));
				aList.add(aItem);
				cursor.moveToNext();
			}
		}
		Logger2.warn(TAG,TAG+"-getCollectList-"+aList.toString());
		cursor.close();
		return aList;
	}

	private void appendData(ArrayList<HashMap<String, String>> list) {
		dataList.addAll(list);
		collectAdapter.setItems(dataList);
		collectAdapter.notifyDataSetChanged();
	}

	@Override
	public void onMyGetBootom() {
		refreshing = false;
		loadingMore = true;
		// No load-more is sent while a refresh is running. In that case, as when offline, the
		// network-error toast is shown and the footer is reset with false.
		if (NetworkUtils.isNetworkAvailable(context) && !isRefreshing) {
			Logger2.warn(className,className+"---AAAA--onMyGetBootom-get-");
			requestPage();
		} else {
			ToastUtils.show(getResources().getString(R.string.network_error));
			showLoadingFooter(false);
		}
	}

	@Override
	public void onMyRefresh() {
		refreshing = true;
		loadingMore = false;
		// isRefreshing is set so that showError below shows the empty state when there is no
		// network.
		isRefreshing = true;
		if (NetworkUtils.isNetworkAvailable(context)) {
			Logger2.warn(className,className+"---AAAA--onMyRefresh-");
			presenter.refresh();
		} else {
			ToastUtils.show(getResources().getString(R.string.network_error));
			newsListFragment.finishRefresh();
			showError("");
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void requestPage() {
		presenter.loadMore(pageIndex, sortType, filterType);
	}

	@Override
	protected void onFragmentResume() {

	}

	@Override
	protected void onFragmentPause() {

	}

	@Override
	protected void loadData() {

	}

	@Override
	protected void initArguments(Bundle bundle) {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.my_collect_fragment;
	}

	@Override
	public void showLoading() {

	}

	public static boolean hasStoragePermission(Context context) {
		// True only if this process or its caller holds WRITE_EXTERNAL_STORAGE.
		return context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") ==
				PackageManager.PERMISSION_GRANTED;
	}


	/**
	 * Static, so all instances share it; CollectItemListener reads it for type 16.
	 */
	public static int mode;

	public static void setMode(int mode) {
		MyCollectFragment.mode = mode;
	}


	@BindView(R.id.lv_my_collect)
	ListViewOfNews newsListFragment;
	@BindView(R.id.tv_no_data)
	TextView tvNoData;//没有收藏，空时显示文字
	@BindView(R.id.iv_no_data)
	ImageView ivNoData;//没有收藏，空时图片显示

	@Override
	public void showError(String message) {
		// Does nothing unless isRefreshing is true. The message is ignored and the fixed
		// no-collection text is shown.
		if (isRefreshing) {
			newsListFragment.setVisibility(View.GONE);
			tvNoData.setVisibility(View.VISIBLE);
			ivNoData.setVisibility(View.VISIBLE);
			tvNoData.setText(getResources().getString(R.string.no_collect_data));
			if(themeData5.themeGray==1){
				ImageFilters.applyGrayscale(ivNoData);
			}
		}
	}

	@Override
	public void showCloseApp() {

	}

	@Override
	public void startLoadNetData(boolean hasError, boolean isRefreshing_tag) {

	}
}
