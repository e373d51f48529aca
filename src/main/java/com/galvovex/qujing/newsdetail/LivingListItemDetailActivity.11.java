package com.galvovex.qujing.newsdetail;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import analytics.NewsAnalytics;
import butterknife.BindView;
import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.CommentBaseActivity;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.comment.ui.CommentListFragmentNew;
import com.galvovex.qujing.newsdetail.bean.SeeLiving;
import com.galvovex.qujing.newsdetail.fragments.DetailLivingFragment;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.ScreenUtil;
import com.galvovex.qujing.util.StatisticsManager;
import com.galvovex.qujing.util.VideoWatchTracker;
import com.galvovex.qujing.welcome.presenter.ClientInfoUploader;
import app.gray.FlagHolder;
import app.gray.Logger2;
import app.livedetail.LivingDetailPresenter;
import living.LivingView;
import pay.view.ArticlePayView;
import app.pay.presenter.ArticalPayUserListPresenter;
import java.util.Timer;
import java.util.TimerTask;

public class LivingListItemDetailActivity extends CommentBaseActivity implements
		View.OnClickListener, ViewPager.OnPageChangeListener, ArticlePayView, LivingView {
	//公用参数
	Column column;
	boolean isFirstTab = true;
	private int columnId2;
	boolean flagO=false;
	boolean isLoaded = false;
	private boolean hasAlert = false;
	private boolean fromGetui = false;
	private ArticalPayUserListPresenter payPresenter = null;
	ClientInfoUploader presenter;

	@BindView(R.id.see_list_item_detail_btn_living)
	TextView seeListItemDetailBtnLiving;
	@BindView(R.id.see_list_item_detail_btn_discussing)
	TextView seeListItemDetailBtnDiscussing;
	@BindView(R.id.see_list_item_detail_footer)
	LinearLayout seeListItemDetailFooter;
	@BindView(R.id.v_living_content)
	View vLivingContent;
	@BindView(R.id.channel_recyclerView)
	RecyclerView channelRecyclerView;

	//视频部分参数
	AliyunVodPlayerView playerView;
	@BindView(R.id.alivc_error_back_small)
	ImageView alivc_error_back_small;
	boolean isFullscreen = false;
	private CommentListFragmentNew commentListFragmentNew;
	private LivingDetailPresenter commentPresenter3;
	@BindView(R.id.see_list_item_Introduction_btn_living)
	TextView seeListItemIntroductionBtnLiving;
	@BindView(R.id.ll_live_order)
	LinearLayout llLiveOrder;
	RecyclerView bottomRecyclerView;
	private DetailLivingFragment detailLivingFragment;
	public TimerTask fc_mNewdataTask;
	public Timer fc_mTimer;
	private VideoWatchTracker detailSettings;
	public boolean realTimeRefresh = false; // 是否实时刷新
	String coverUrl;
	public String columnFullName;
	private NewsAnalytics analyticsTracker;
	public int currentPosition = 0;
	public int livingPageInPosition = -1;
	public int commentPageInPosition = -1;
	private SeeLiving seeLiving;

	private boolean isInPictureInPicture = false;
	private boolean isNewIntent = false;

	private boolean isControlBarVisible = false;


	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Rotation drives the full-screen layout, so landscape always means full screen and
		// portrait means the normal layout.
		boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
		setFullScreenLayout(isLandscape);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Android 8.0 rejects a fixed orientation request from a translucent activity, so the
		// orientation is left unspecified there; every other case locks to portrait before
		// super.onCreate builds the window.
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isWindowTranslucent()) {
			// Android 8.0 下不固定屏幕方向
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		super.onCreate(savedInstanceState);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
			analyticsTracker.stop();
		}
		commitDataShowAnalysis(columnFullName, "", columnId2 + "", seeLiving.fileId, true, newsTitle, 2);

		if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
			if (presenter == null) {
				presenter = new ClientInfoUploader();
			}
			// Falls back to "0" as the news id when no live item is set.
			String postId = (seeLiving != null) ? seeLiving.fileId : "0";
			// Times are in whole seconds, matching startTime; a view from 1000 to 1090 reports a
			// duration of 90.
			long last = System.currentTimeMillis() / 1000;
			presenter.uploadClientInfo("news_page_view", "{\"news_id\":\"" + postId + "\",\"news_view_start\":\"" + startTime + "\",\"news_view_duration_end\":\""+last+"\",\"news_view_duration\":\""+(last-startTime)+"\"}");

		}
		sg.c_2.c().t(this);

		//资源回收
		resetTimer();
		resumeTimer(true);// 传 true 时只上报一次，不启动定时器

		commitDataBackAnalysis(columnFullName, seeLiving.fileId + "");

		if (playerView != null) {
			playerView.z0();
		}
		if (payPresenter != null) {
			payPresenter.cancelRequests();
			payPresenter = null;
		}
		if (commentPresenter3 != null) {
			commentPresenter3.release();
			commentPresenter3 = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 handles a held back key once. In landscape, back only returns to
		// portrait instead of leaving the page.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			//判断是否是全屏
			if (getResources().getConfiguration().orientation
					== Configuration.ORIENTATION_LANDSCAPE) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				return true;
			}
			// Pages opened from a push leave through fromGetuiFinish rather than the default back
			// handling.
			if (fromGetui && keyCode == KeyEvent.KEYCODE_BACK) {
				fromGetuiFinish();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onNetConnected(NetworkUtils.NetType networkType) {
	}

	@Override
	public void onNetDisConnect() {

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		isNewIntent = true;

		SeeLiving seeLivingNew = (SeeLiving) intent.getExtras().getSerializable("seeLiving");

		// The page reloads only when the new item's linkID differs, or when either item is
		// missing; the same item keeps its current state.
		if (seeLivingNew != null && seeLiving != null) {
			if (!seeLivingNew.linkID.equals(seeLiving.linkID)) {
				handleNewIntent(intent);
			}
		} else {
			handleNewIntent(intent);
		}
		Logger2.info("PictureInPicture", "onNewIntent=========");
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	/**
	 * coverUrl holds one comma-separated page type per pager page, indexed by position, so it
	 * needs at least as many entries as pages. For "1,2,3" at position 1 the type is "2" and the
	 * order bar shows unless realTimeRefresh is set.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// 按逗号分隔的页面类型，类型为 "2" 且非实时刷新时显示预约栏
		if (!TextUtils.isEmpty(coverUrl)) {
			String pageType = coverUrl.split("\\,")[position];
			if (realTimeRefresh || !pageType.equals("2")) {
				llLiveOrder.setVisibility(View.GONE);
			}else {
				llLiveOrder.setVisibility(View.VISIBLE);
			}
		}
	}

	// 切换页面时更新底栏、定时刷新和标签样式
	@Override
	public void onPageSelected(int position) {

		currentPosition = position;
		// Only the page being shown keeps a refresh timer: the live page restarts from id 0 and
		// stops the comment timers, the comment page refreshes and stops the live timer, any other
		// page stops both.
		if (position == livingPageInPosition && realTimeRefresh) { // 实时刷新时进入直播页，停止讨论页的刷新
			seeListItemDetailFooter.setVisibility(View.GONE);
			//刷新
			if (detailLivingFragment != null) {
				detailLivingFragment.realTimeLastId = 0;
				detailLivingFragment.resetAndReload();
			}
			if (commentListFragmentNew != null) {
				commentListFragmentNew.cancelTimers();
			}
		} else if (position == commentPageInPosition && realTimeRefresh) { // 实时刷新时进入讨论页，停止直播定时器
			seeListItemDetailFooter.setVisibility(View.VISIBLE);
			if (commentListFragmentNew != null) {
				commentListFragmentNew.refreshComments();  // 刷新评论数据
			}
			if (detailLivingFragment != null) {
				detailLivingFragment.stopRealTimeTimer();
			}
		}else { // 其他情况停止两边的定时刷新
			// In real-time mode the footer shows only on the comment page.
			seeListItemDetailFooter.setVisibility(realTimeRefresh ? View.GONE : View.VISIBLE);
			if (detailLivingFragment != null) {
				detailLivingFragment.stopRealTimeTimer();
			}
			if (commentListFragmentNew != null) {
				commentListFragmentNew.cancelTimers();
			}

		}
		// Positions 0, 1 and 2 map to the introduction, live and discussion tabs; the selected tab
		// gets dialogColor and the others the grey text color.
		if (position == 0) {
			//选中第一个Tab
			seeListItemIntroductionBtnLiving.setSelected(true);
			seeListItemDetailBtnLiving.setSelected(false);
			seeListItemDetailBtnDiscussing.setSelected(false);

			setTvLineStyle(true, seeListItemIntroductionBtnLiving);
			setTvLineStyle(false, seeListItemDetailBtnLiving);
			setTvLineStyle(false, seeListItemDetailBtnDiscussing);

			seeListItemDetailBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
			seeListItemDetailBtnDiscussing.setTextColor(getResources().getColor(R.color.text_color_999));
			seeListItemIntroductionBtnLiving.setTextColor(dialogColor);
		} else if (position == 1) {
			seeListItemIntroductionBtnLiving.setSelected(false);
			seeListItemDetailBtnLiving.setSelected(true);
			seeListItemDetailBtnDiscussing.setSelected(false);

			setTvLineStyle(false, seeListItemIntroductionBtnLiving);
			setTvLineStyle(true, seeListItemDetailBtnLiving);
			setTvLineStyle(false, seeListItemDetailBtnDiscussing);

			seeListItemDetailBtnLiving.setTextColor(dialogColor);
			seeListItemDetailBtnDiscussing.setTextColor(getResources().getColor(R.color.text_color_999));
			seeListItemIntroductionBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
		} else if (position == 2) {
			seeListItemDetailBtnLiving.setSelected(false);
			seeListItemDetailBtnDiscussing.setSelected(true);
			seeListItemIntroductionBtnLiving.setSelected(false);

			setTvLineStyle(false, seeListItemIntroductionBtnLiving);
			setTvLineStyle(false, seeListItemDetailBtnLiving);
			setTvLineStyle(true, seeListItemDetailBtnDiscussing);

			seeListItemDetailBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
			seeListItemDetailBtnDiscussing.setTextColor(dialogColor);
			seeListItemIntroductionBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Playback is not paused in picture-in-picture, so the small window keeps playing;
		// hasAlert records that this page paused the video so onResume can restart it.
		if (!isPIP() && !isInPictureInPicture) {
			if (playerView != null) {
				if (playerView.u0()) {
					playerView.E0();
					hasAlert = true;
				}
			}
		}
	}

	@Override
	public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
		super.onPictureInPictureModeChanged(isInPictureInPictureMode);

		this.isInPictureInPicture = isInPictureInPictureMode;

		Logger2.info("PictureInPicture", "onPictureInPictureModeChanged=========");
		// The application-wide flag mirrors this page's mode so other screens can see it.
		readApp.isInPictureInPictureMode = isInPictureInPictureMode;
		hidePipHint();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// hasAlert is cleared before the network check, so a pause on mobile data without
		// ignoreMobileNetwork is not resumed later either.
		if (hasAlert) {
			hasAlert = false;
			if (!NetworkUtils.isWifiConnected(mContext) && !FlagHolder.getInstance().ignoreMobileNetwork) {
				return;
			}
			if (playerView != null) {
				if (!playerView.u0()) {
					// Restores landscape full-screen playback, including the control bar's button
					// state, before playback restarts.
					if (isControlBarVisible) { // 恢复横屏全屏播放
						isControlBarVisible = false;
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); // 设置横屏
						playerView.setScreenMode(AliyunScreenMode.Full); // 全屏
						playerView.getmControlView().setScreenModeStatus(AliyunScreenMode.Full); // 设置控制栏按钮为全屏状态
						playerView.j1();
					}
					playerView.f1();
				}
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();

		// A later onNewIntent sets this again; it only holds between a new intent and the next
		// stop.
		isNewIntent = false;
		String cids = columnId2 + "";
		StatisticsManager.getInstance().commitLeaveStatistics(cids, column != null ? column.getColumnId() + "" : "", column != null ? column.getColumnName() + "" : "",
				"直播", "", 1f);

		if (playerView != null) {
			if (playerView.u0()) {
				playerView.E0();
				hasAlert = true;
			}
		}

		unregisterMediaReceiver();

		// 画中画模式下停止时关闭页面
		if (isPIP()) {
			finish();
			return;
		}

	}

	public void resetTimer() {
		if (fc_mTimer != null) {
			fc_mTimer.cancel();
			fc_mTimer = null;
		}
		if (fc_mNewdataTask != null) {
			fc_mNewdataTask.cancel();
			fc_mNewdataTask = null;
		}
	}

	// 定时上报直播间统计
	public void resumeTimer(final boolean forceStop) {

		if (!StatisticsManager.getInstance().isTimerEnabled()) {
			return;
		}
		if (detailSettings == null) {
			return;
		}

		// Only builds a task when no timer exists, so repeated calls while running neither report
		// again nor stack timers.
		if (fc_mTimer == null) {
			final String linkID = (seeLiving != null) ? seeLiving.linkID + "" : "0";
			final String title = (seeLiving != null) ? seeLiving.title + "" : "";
			StatisticsManager.getInstance().reportLiveVisit(linkID, title, 1, detailSettings.videoLength, forceStop);  // 直播

			if (!forceStop) {
				fc_mNewdataTask = new TimerTask() {
					@Override
					public void run() {
						StatisticsManager.getInstance().reportLiveVisit(linkID, title, 1, detailSettings.videoLength, forceStop);  // 直播
					}
				};
			}
		}

		if (fc_mTimer == null && !forceStop) {
			fc_mTimer = new Timer();
			// The interval is in seconds and Timer takes milliseconds: 30 becomes a 30000 ms first
			// delay and period.
			fc_mTimer.schedule(fc_mNewdataTask, StatisticsManager.intervalSeconds * 1000, StatisticsManager.intervalSeconds * 1000);
		}

	}


	@Override
	public void rightMoveEvent() {
		if (fromGetui) {
			fromGetuiFinish();
			return;
		}
		finish();
	}

	/**
	 * Only acts in full screen: the back button shows, plus the bottom list on the first tab or
	 * the channel list otherwise.
	 */
	public void setBackVS() {
		if (isFullscreen) {
			alivc_error_back_small.setVisibility(View.VISIBLE);
			if (isFirstTab) {
				if (isFullscreen && bottomRecyclerView != null) {
					bottomRecyclerView.setVisibility(View.VISIBLE);
				}
			} else {
				if (isFullscreen && channelRecyclerView != null) {
					channelRecyclerView.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	@Override
	public void setContentView(@LayoutRes int layoutResID) {
		// The status bar adjustment runs after super.setContentView so the layout views exist when
		// their padding is changed.
		super.setContentView(layoutResID);
		ScreenUtil.initStatusBar(this);
		ScreenUtil.applyWindowStyle(this);
		DensityUtils.adjustForStatusBar(vLivingContent, readApp.staBarHeight);
	}

	@Override
	protected int setDarkModeTheme() {
		return R.style.TopicDetailTheme_Dark;
	}
}
