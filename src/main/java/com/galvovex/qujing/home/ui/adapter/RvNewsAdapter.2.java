package com.galvovex.qujing.home.ui.adapter;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Point;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import com.bravizo.model.view.control.ControlView;
import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.audio.manager.AudioPlayerManager;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.RecSubColumn.RecSubsPhaseInfoBean;
import com.galvovex.qujing.subscribe.adapter.SubExpGridAdapterK.OnSubscribeListener;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.util.StatisticsManager;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.VideoWatchTracker;
import com.galvovex.qujing.welcome.beans.ConfigResponse;

import app.audio.AudioContentManager;
import app.audio.AudioPlayerNotifier;
import app.gray.DeviceCheck;
import app.gray.Logger2;
import share.ShareHelper;
import app.timer.MonitorTimer;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import toast.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * List adapter for a news column; owns at most one inline video player at a time, held in
 * bigPlayerView with its row in bigHolder.
 */
public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnSubscribeListener{
    Context context;
    Activity activity;
    private boolean showTitle;
	private RecyclerView recyclerView;
  	public int selectedIndex;
    private ThemeData themeData;
    private String columnName;
    private String pageTitle;
    private String linkKey;
    private String pendingDate;
    private String pendingSummary;
    private String pendingShareUrl;
    private String pendingCoverUrl;
    private String livingEndKey;
    private String activeEndKey;
	int themeColor;
    private Column column;
	private String lastChannelId;
	private final int normalColor;
    private final int selectedColor;
	private final int accentColor;
	private final int textColor;
    private final int dividerColor;
	private final int itemPaddingStart;
	private final int itemPaddingEnd;
	private final int itemMarginTop;
	private final int itemMarginBottom;
    private final int seekPosition;
	private final int imageCorner;
	private final int shareButtonColor;
    private final int imageHeight;
    private final int coverWidth;
    private final int hintColor;
    private final int titleTextSize;
    private ShareHelper shareHelper;
  	public VideoWatchTracker dataHelper;
  	//大图视频播放器
	private AliyunVodPlayerView bigPlayerView;
	private AliyunVodPlayerView listPlayerView;

	private ViewHolderBig bigHolder;
	private Point screenSize = new Point();
    
	/**
	 * Maps an item's start/end times to a status: "0" not started (showTime = time until start),
	 * "1" running (showTime = time until end), "2" ended. Which keys are read depends on type; an
	 * unknown type, blank or unparsable times, or end before start return an empty map.
	 */
	private HashMap<String, String> buildLivingStatus(HashMap<String, String> hashMap,String type){
		HashMap<String, String> returnMap = new HashMap<String, String>();
		String startTimeStr = "";
		String endTimeStr = "";
		// "living", "active" and "vote" are compared ignoring case, but "ask" must match exactly.
		if("living".equalsIgnoreCase(type)){
			startTimeStr = hashMap.get(pageTitle);
			endTimeStr = hashMap.get(livingEndKey);
		}else if("active".equalsIgnoreCase(type)){
			startTimeStr = hashMap.get(pendingSummary);
			endTimeStr = hashMap.get(activeEndKey);
		}else if("vote".equalsIgnoreCase(type)){
			startTimeStr = hashMap.get(pendingShareUrl);
			endTimeStr = hashMap.get(pendingCoverUrl);
		}else if("ask".equals(type)){
			startTimeStr = hashMap.get(linkKey);
			endTimeStr = hashMap.get(pendingDate);		
		}
		if(!StringUtils.isBlank(startTimeStr)&&!StringUtils.isBlank(endTimeStr)){
			Logger2.warn("SubDetailAdapter", "SubDetailAdapter-startTimeStr:"+startTimeStr+",endTimeStr:"+endTimeStr);
			// The current time is formatted and reparsed with the same minute pattern so it
			// compares with start and end at the same precision; seconds are dropped from all
			// three.
			Date now = DateUtil.parseDateLenient(DateUtil.nowDateTime(), "yyyy-MM-dd HH:mm");
			Date start = DateUtil.parseDateLenient(startTimeStr, "yyyy-MM-dd HH:mm");
			Date end = DateUtil.parseDateLenient(endTimeStr, "yyyy-MM-dd HH:mm");
			if(start!=null && end!=null){
				if(end.after(start)){
					if(now.before(start)){//尚未开始
						String descTime = DateUtil.formatCompressedTime(null,now, start);
						returnMap.put("livingStatus", "0");
						returnMap.put("showTime", descTime);
						Logger2.warn("SubDetailAdapter", "SubDetailAdapter-sortLivingListData-1-"+descTime);
					}else if(now.after(start) && now.before(end)){//正在直播中
						String descTime = DateUtil.formatCompressedTime(null,now, end);
						returnMap.put("livingStatus", "1");
						returnMap.put("showTime", descTime);
					}else if(now.after(end)){//已结束
						// The result is discarded; only the status "2" is stored, with no
						// showTime.
						DateUtil.formatCompressedTime(null,now, end);
						returnMap.put("livingStatus", "2");
					}else{//当前时间恰好等于开始或结束时间
						returnMap.put("livingStatus", "");
					}
				}else{//结束时间不晚于开始时间，两者相同时视为已结束
					// Equal strings mean a zero-length window, treated as ended. An end earlier
					// than the start leaves the map empty.
					if(startTimeStr.equalsIgnoreCase(endTimeStr)){
						DateUtil.formatCompressedTime(null,now, end);
						returnMap.put("livingStatus", "2");
					}
				}
			}
		}
		return returnMap;
	}

    /**
     * 解析接口返回的数据
     */
    private List<AudioArticleBean> parseRecArticles(HashMap<String, String> hashMap) {
    	if(hashMap!=null){
			String recArticleJson = "";
			List<AudioArticleBean> articleBeans =null;
			if(hashMap.containsKey("recArticles")){
				recArticleJson = hashMap.get("recArticles");
				try {
					// Parsing first makes malformed JSON fail here as a JSONException; the array
					// is then reserialised for the bean parser.
					JSONArray ja = new JSONArray(recArticleJson);
					articleBeans = AudioArticleBean.arrayBeanFromData(ja.toString());
					return articleBeans;
				} catch (JSONException e) {
					e.printStackTrace();
					return null;
				}
			}
    	}   	
        return null;
    }
    
    /**
     * 解析接口返回的数据
     */
    private List<AudioArticleBean> parseRecSubs(HashMap<String, String> hashMap) {//recSubs
    	if(hashMap!=null){
			String recArticleJson = "";
			List<AudioArticleBean> articleBeans =null;
			if(hashMap.containsKey("recSubs")){
				recArticleJson = hashMap.get("recSubs");
				try {
					JSONArray ja = new JSONArray(recArticleJson);
					articleBeans = AudioArticleBean.arrayRecSubsBeanFromData(ja.toString());
					return articleBeans;
				} catch (JSONException e) {
					e.printStackTrace();
					return null;
				}
			}
    	}   	
        return null;
    }
    /**
     * 解析接口返回的数据 RecSubsPhaseInfoBean
     */
    private RecSubsPhaseInfoBean parseRankPhaseInfo(HashMap<String, String> hashMap) {
    	if(hashMap!=null){
			String recArticleJson = "";
			RecSubsPhaseInfoBean rankPhaseInfor =null;
			if(hashMap.containsKey("rankPhaseInfor")){
				recArticleJson = hashMap.get("rankPhaseInfor");
				try {
					JSONObject ja = new JSONObject(recArticleJson);
					rankPhaseInfor = RecSubsPhaseInfoBean.objectFromData(ja.toString());
					return rankPhaseInfor;
				} catch (JSONException e) {
					e.printStackTrace();
					return null;
				}
			}
    	}   	
        return null;
    }

    /**在大图条目中创建并配置视频播放器*/
  	private void setupVideoPlayer(final ViewHolderBig mHolder, final String title, final String videoId, final String articleId,
									 final String categoryID,final String summary, final String shareUrl){

		// Reports "fullscreen" each time an inline player is created, as well as on real mode
		// changes below.
		reportVideoPlayback("fullscreen",videoId, title, articleId ,categoryID);
		// Kept so other adapter code can reach the row that currently hosts the player.
		bigHolder = mHolder;

		mHolder.video_top_layout.setVisibility(View.GONE);
		mHolder.player_layout.setVisibility(View.VISIBLE);

		//配置视频播放控件
		bigPlayerView = new AliyunVodPlayerView(context, activity, themeColor, themeData.themeGray == 1 ,"");
  		// Only one player may sit in the row, so the previous one is removed before adding.
  		if (mHolder.player_layout.getChildCount()>0) {
  			mHolder.player_layout.removeAllViews();
  			
  		}
  		mHolder.player_layout.addView(bigPlayerView);

		mHolder.video_top_layout.setVisibility(View.GONE);
  		if (mHolder.player_layout.getChildCount()<=0&&mHolder.player_layout.getChildAt(0)==null) {
 			return ;	
  		}
		listPlayerView.setShowRightMoreBtn(true);
		// Null or empty share URLs are normalised to "" before being captured by the share
		// callback.
		final String shareUrlOrEmpty = StringUtils.isEmpty(shareUrl) ? "" : shareUrl;
		listPlayerView.setOnShareClick(new AliyunVodPlayerView.OnShareClickListener() {
			@Override
			public void onShareClick(String platform) {
				// Forces portrait before sharing so the share UI is not shown over a landscape
				// fullscreen player.
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				// Created lazily on first share and reused after.
				if (shareHelper == null) shareHelper = ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext());
				shareHelper.setShareInfo(columnName,articleId,"0","3");
				String platFormstr="";
				// Unknown platform names leave platFormstr empty; "copy" is handled separately
				// below.
				if ("wechatMoments".equals(platform)) {
					platFormstr= WechatMoments.NAME;
				}else if ("wechat".equals(platform)) {
					platFormstr= Wechat.NAME;
				}else if ("qq".equals(platform)) {
					platFormstr= QQ.NAME;
				}else if ("sina".equals(platform)) {
					platFormstr= SinaWeibo.NAME;
				}else if ("qzone".equals(platform)) {
					platFormstr= QZone.NAME;
				}else if ("message".equals(platform)) {
					platFormstr= ShortMessage.NAME;
				}else if ("email".equals(platform)) {
					platFormstr= Email.NAME;
				}
				if ("copy".equals(platform)) {		
					String copyTitle = title;
					ConfigResponse.appShareBean appSharebean= themeData.configresponse.theme.appShare;
					if (appSharebean!=null) {
						if ("1".equals(appSharebean.appShareSwitch)) {
							if (!StringUtils.isEmpty(appSharebean.titlePrefix)) {
								copyTitle = appSharebean.titlePrefix+copyTitle;
							}
							if (!StringUtils.isEmpty(appSharebean.titleSuffix)) {
								copyTitle +=appSharebean.titleSuffix;
							}
						}
					}
					// This overwrites copyTitle, so the prefix and suffix built above never reach
					// the clipboard.
					copyTitle = title+"\n"+ shareHelper.getNewsUrl(Integer.valueOf(articleId),context);
					ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
					cmb.setPrimaryClip(android.content.ClipData.newPlainText("新闻客户端", copyTitle));
					ToastUtils.show(ReaderApplication.getInstace().getResources().getString(R.string.share_title_already_copy));
					StatisticsManager.getInstance().recordEvent(-1, "复制链接",articleId,""+lastChannelId,column==null?"":column.getColumnName(),title,
							shareHelper.getNewsUrl(Integer.valueOf(articleId),context));
				}else {
					// Without a summary, categoryID is passed in the description position instead.
					if (StringUtils.isBlank(summary)) {
						shareHelper.shareToPlatform(shareUrlOrEmpty, title, "", categoryID, shareHelper.getNewsUrl(Integer.valueOf(articleId),context),
								ShareSDK.getPlatform(platFormstr),articleId,column);
					}else {
						shareHelper.shareToPlatform(shareUrlOrEmpty, title, "",summary, shareHelper.getNewsUrl(Integer.valueOf(articleId),context), ShareSDK.getPlatform(platFormstr),articleId,column);
					}
				}				
				
			}
		});
        
        // 保持屏幕敞亮
        
		bigPlayerView.setLoop(false);//不循环播放
  		bigPlayerView.setKeepScreenOn(true);
		// Cache kept under the app files dir; entries up to one hour (3600 s) and 300 MB in total.
		String dir = DeviceCheck.getFilesDirPath(ReaderApplication.getInstace().getApplicationContext())+"/video_save_cache";//设置缓存地址
		bigPlayerView.setPlayingCache(true, dir, 60 * 60 /*时长, s */, 300 /*大小，MB*/);
		bigPlayerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);

		// Playback waits for the user; nothing starts when the row is bound.
		bigPlayerView.setAutoPlay(false);//是否自动播放
		bigPlayerView.setOpenGesture(false);
		// 配置控制栏
		if (bigPlayerView.getmControlView()!=null) {
			bigPlayerView.getmControlView().setShowBottomProgress(false);//不显示底部进度条
			bigPlayerView.getmControlView().setShowTitle(true);
			String themptitleTxt = "";
			if (showTitle) {
				themptitleTxt = title;
			}
			bigPlayerView.getmControlView().setTitleTxt(themptitleTxt);//title
		}		
		mHolder.bottom_progress_bar2.setProgressTintList(ColorStateList.valueOf(themeColor));
		bigPlayerView.setAliyunLoadingBegin(new AliyunVodPlayerView.OnLoadingListener() {
			@Override
			public void onLoadingEnd() {
				reportVideoPlayback("MediaBuffered",videoId, title, articleId ,categoryID);

			}

			@Override
			public void onLoadingBegin() {
			}

		});
  		bigPlayerView.setOnPlayListener(new AliyunVodPlayerView.OnPlayStateListener(){

			@Override
			public void pause() {
				reportVideoPlayback("pause",videoId, title, articleId ,categoryID);

			}
			@Override
			public void start() {
				// Starting video shuts down audio playback and its notification so the two never
				// play together.
				AudioPlayerNotifier.release(false,false);
				AudioContentManager.shutdown(false,false);
				AudioPlayerManager.closePlayer(false);
				reportVideoPlayback("play",videoId, title, articleId ,categoryID);
			}
		});
  			
		//监听主要信息
		bigPlayerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
			@Override
			public void onPrepared() {		
				Logger2.info("小窗视频", "===onPrepared==");
				//视频加载后，背景改为透明
				mHolder.player_layout.setBackgroundColor(Color.argb(0, 0, 0, 0));
				// If the activity was destroyed while preparing, the player is released and
				// dropped so it does not outlive the screen. The check runs only when
				// DeviceCheck.isAvailable() is true, since && binds tighter than ||.
				if (DeviceCheck.isAvailable() && activity.isDestroyed() || bigPlayerView == null) {
					if (bigPlayerView != null) {
						bigPlayerView.release();
					}
					bigPlayerView = null;
					return;
				}

				reportVideoPlayback("play",videoId, title, articleId ,categoryID);
				if (bigPlayerView.getPlayerView() != null && bigPlayerView.getVisibility() != View.VISIBLE){
					bigPlayerView.setVisibility(View.VISIBLE);
				}

			}
		});
  		// The progress bar's maximum is the media duration in the same units as the positions set
  		// in onPositionChanged.
  		bigPlayerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener(){

			@Override
			public void onRenderingStart() {
				int duration2 = 0;


				if (bigPlayerView.getCurrentMediaInfo()!=null) {
					duration2 = (int) (bigPlayerView.getCurrentMediaInfo().getDuration());
					mHolder.bottom_progress_bar2.setMax(duration2);
					reportVideoPlayback("play",videoId, title, articleId ,categoryID);
				}
			}
		});
  		bigPlayerView.setOnSeekCompleteListener( new IPlayer.OnSeekCompleteListener() {
			@Override
			public void onSeekComplete() {
			}
		});

  		bigPlayerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
			@Override
			public void onCompletion() {
				// When the fence monitor is on, finishing a video starts the return-home timer
				// with the configured time and a 1000 ms tick.
				if (ReaderApplication.getInstace().configBean.FenceSetting.isOpeanMonitorReturnHome){//如开启了围栏的监测
						MonitorTimer.enabled = true;// 打开开关
						MonitorTimer.getInstance(ReaderApplication.getInstace().
								configBean.FenceSetting.MonitorReturnHomePageTime, 1000L).start();
					}
				reportVideoPlayback("ended",videoId, title, articleId ,categoryID);
				Logger2.debug("小窗视频", "onCompletion=====播放结束");
				// Restores the cover and header and hides the player so the row looks as before
				// playback.
				mHolder.small_player_layout.setVisibility(View.VISIBLE);
				mHolder.player_layout.setVisibility(View.GONE);
				mHolder.player_layout.setBackgroundColor(Color.BLACK);
				mHolder.video_top_layout.setVisibility(View.VISIBLE);	
				mHolder.bottom_progress_bar2.setVisibility(View.GONE);
			}
		});
  		bigPlayerView.setOnErrorListener(new IPlayer.OnErrorListener() {
			
			@Override
			public void onError(ErrorInfo info) {
				Logger2.info("小窗视频", "error:"+info.getCode()+"; msg :"+info.getMsg());
				reportVideoPlayback("error",videoId, title, articleId ,categoryID);
			}
		});
  		bigPlayerView.setOnScreenBrightness(new AliyunVodPlayerView.OnScreenBrightnessListener() {
			@Override
			public void onScreenBrightness(int brightness) {
				if (activity instanceof BaseActivity) {
					((BaseActivity) activity).setWindowBrightness(brightness);
				}
				if (bigPlayerView != null) {
					bigPlayerView.setScreenBrightness(brightness);
				}
	        }
		});
  		bigPlayerView.setOnVolumeListener(new AliyunVodPlayerView.OnVolumeListener() {
			@Override
			public void onVolumeChanged(float volume) {
				// The volume arrives on a 0–100 scale and the player takes 0–1; 50 becomes 0.5.
				bigPlayerView.setCurrentVolume(volume/100);
	        }
		});
  		bigPlayerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.OnNetAlertListener() {
			@Override
			public void onShowOrHide() {
				mHolder.video_top_layout.setVisibility(View.GONE);			
			}
		});
  			
  		// 主要监听播放进度
  		bigPlayerView.setOnPlayerInfoListener(new AliyunVodPlayerView.OnPlayerInfoListener() {
			
			@Override
			public void onPositionChanged(long curPosition) {
				int currentPosition = (int) curPosition;
				// Positions past the media duration are ignored, so the progress bar and tracker
				// never go beyond the end.
				if (currentPosition > bigPlayerView.getMediaInfo().getDuration()){
					return;
				}
				mHolder.bottom_progress_bar2.setProgress(currentPosition);

				// 非拖动状态时记录播放区间和当前位置
				if (!bigPlayerView.isSeeking){
					dataHelper.recordPlayRange(currentPosition,false);
					dataHelper.updatePlayPosition(currentPosition);
				}
			}
		});
	    bigPlayerView.setOnSeekStartListener(new AliyunVodPlayerView.OnSeekListener() {
				@Override
				public void onSeekStart(int touchPosition) {
					Logger2.info("视频统计埋点", "触发的拖动条onSeekStart："+touchPosition);
				}
				@Override
				public void onSeekEnd(int touchPositionEnd) {
					// The player's position, not the touch position, closes the watched range; the
					// touch position becomes the new start mark.
					long mCurrentPosition = bigPlayerView.currentPosition;
					Logger2.info("视频统计埋点", "触发的拖动条onSeekEnd："+touchPositionEnd+"  mCurrentPosition:"+mCurrentPosition);
					VideoWatchTracker dataHelper2  = dataHelper;
					if (dataHelper2!=null) {
						if (dataHelper2.lastMarkedPosition==0) {
							dataHelper.recordPlayRange((int)mCurrentPosition,true);
						}else {
							dataHelper.recordPlayRange((int)mCurrentPosition,true);
						}
						dataHelper.lastMarkedPosition =touchPositionEnd;
					}
				}
			});
  			
  		if (bigPlayerView!=null&&bigPlayerView.getmControlView()!=null) {		
  			bigPlayerView.getmControlView().setOnControlHideShowListener(new ControlView.OnControlHideShowListener() {
				
				@Override
				public void onHideShow(boolean hidden) {
					// While the cover header is showing, the bottom bar stays as it is whatever
					// the controls do.
					if (mHolder.video_top_layout.getVisibility() == View.VISIBLE) {
						return;
					}
					mHolder.bottom_progress_bar2.setVisibility(hidden?View.GONE:View.VISIBLE);
				}
			});
  			bigPlayerView.getmControlView().setOnBackClickListener(new ControlView.OnBackClickListener() { 
				@Override
				public void onBackClick() {
					// Back in fullscreen returns to inline mode; in inline mode the call has no
					// effect.
					if(bigPlayerView.getScreenMode() == AliyunScreenMode.Full){
						bigPlayerView.changeScreenMode(AliyunScreenMode.Small,false);
					}else{
						bigPlayerView.getScreenMode();
					}
				}
			});
  			bigPlayerView.setOnScreenModeChangeListener(new AliyunVodPlayerView.OnScreenModeChangeListener() {
				@Override
				public void onScreenModeChanged(AliyunScreenMode screenMode) {
					if (screenMode == AliyunScreenMode.Full){	
						reportVideoPlayback("fullscreen",videoId, title, articleId ,categoryID);
					}
				}
			});
		}


  	}
}
