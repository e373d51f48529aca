/*
 * Hosts a ranking news list screen. It reads the column name, column id and rank id from the
 * launching extras, shows SubRankingListFragment with those ids, and may report on destroy how
 * long the screen was open. getBundleExtras has to run before initData and ActivityTitle, or the
 * ids and name are unset. The reported duration is the difference between the time recorded in
 * initView and the time at destroy, both in seconds.
 */
package com.galvovex.qujing.subscribe.ui;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.presenter.ClientInfoUploader;

import app.gray.DeviceCheck;

public class SubRanKingNewsListActivity extends BaseActivity{
	@BindView(R.id.layout_newslist_content)
	FrameLayout layout_newslist_content;
	ClientInfoUploader statsReporter;
	private String columnId;
	private String rankId;
	private String columnName = "";
	/**
	 * Seconds since the epoch at the moment initView ran; onDestroy subtracts it from the end
	 * time.
	 */
	long startTime;
	@Override
	protected boolean ActivityIsBackUp() {
		return true;
	}

	@Override
	protected String ActivityTitle() {
		// Names longer than ten characters are cut to ten plus an ellipsis, so a 14-character name
		// becomes 13 characters. The field itself is overwritten, so the shortened name stays.
		if (!StringUtils.isEmpty(columnName)  && columnName.length() > 10)
			columnName = columnName.substring(0, 10)+"...";
		return columnName;
	}

	@Override
	protected void getBundleExtras(Bundle extras) {
		if (null != extras) {
			columnName = extras.getString("columnName");
			columnId = extras.getString("columnID");
			rankId = extras.getString("rankID");
		}
	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_newslist;
	}

	@Override
	protected int getContentViewLayoutOlderVersionID() {
		return 0;
	}

	@Override
	protected void initData() {
		// The fragment takes both ids as arguments and replaces whatever the content frame holds.
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		Fragment newslistFragment = new SubRankingListFragment();
		Bundle args = new Bundle();
		args.putString("columnID", columnId);
		args.putString("rankID", rankId);
		newslistFragment.setArguments(args);
		ft.replace(R.id.layout_newslist_content, newslistFragment);
		ft.commit();
	}

	@Override
	public void leftMoveEvent() {
	}

	/**
	 * A right swipe closes the screen; a left swipe does nothing.
	 */
	@Override
	public void rightMoveEvent() {
		finish();
	}

	@Override
	protected void initView() {
		startTime = System.currentTimeMillis()/1000;
		// On permitted devices the translucent status flag is added and then cleared. The window
		// is left drawing its own system bar background before setStatusBar runs.
		if (DeviceCheck.isPermitted()) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		}
		setStatusBar();
	}

	@Override
	public void onNetDisConnect() {
	}

	@Override
	public void onNetConnected(NetworkUtils.NetType type) {
	}

	@Override
	protected boolean isHideNavigation() {
		return false;
	}

	@Override
	protected int setNormalModeTheme() {
		return R.style.MyAppTheme;
	}

	@Override
	protected int setDarkModeTheme() {
		return R.style.MyAppThemeDark;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Reporting happens only when the config flag is on, and the event carries rankId as the
		// news id. Example: a start of 1000 and an end of 1030 report a duration of 30.
		if(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce){
			// The reporter is created lazily here, the only place it is ever set.
			if (statsReporter==null)
				statsReporter=new ClientInfoUploader();
			long endTime = System.currentTimeMillis()/1000;
			statsReporter.uploadClientInfo("news_page_view","{\"news_id\":\"" + rankId + "\",\"news_view_start\":\"" + startTime + "\",\"news_view_duration_end\":\"" + endTime + "\",\"news_view_duration\":\"" + (endTime - startTime) + "\"}");
		}
	}
}
