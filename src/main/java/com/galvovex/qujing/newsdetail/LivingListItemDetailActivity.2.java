package com.galvovex.qujing.newsdetail;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import com.bravizo.model.tipsview.TipsView;
import com.bravizo.model.view.control.ControlView;
import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.CommentBaseActivity;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.newsdetail.bean.LivingResponse;
import com.galvovex.qujing.newsdetail.bean.SeeLiving;
import com.galvovex.qujing.newsdetail.fragments.DetailLivingFragment;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.StatisticsManager;
import com.galvovex.qujing.welcome.beans.ConfigResponse;

import java.util.ArrayList;
import java.util.Timer;

import toast.ToastUtils;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import app.gray.DeviceCheck;
import app.gray.Logger2;
import share.ServerConfig;
import share.ShareHelper;
import pay.view.ArticlePayView;
import living.LivingView;

/**
 * Live-stream detail screen that builds and wires an AliyunVodPlayerView for the current stream
 * line, with share, picture-in-picture, line switching and play-event reporting.
 */
public class LivingListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener, ViewPager.i_2, ArticlePayView, LivingView {
    @BindView(com.galvovex.qujing.R.id.see_list_item_detail__living_fragment__header_bg)
    ImageView ivLiveHeader;
    @BindView(com.galvovex.qujing.R.id.live_state_text)
    TextView liveStateText;
    @BindView(com.galvovex.qujing.R.id.channel_recyclerView)
    RecyclerView channelRecyclerView;

    RecyclerView bottomRecyclerView;

    AliyunVodPlayerView playerView;
    @BindView(com.galvovex.qujing.R.id.zoom_bg)
    View zoomBg;
    @BindView(com.galvovex.qujing.R.id.player_layout)
    RelativeLayout player_layout;
    @BindView(com.galvovex.qujing.R.id.video_line_bg)
    ImageView videoLineBg;
    @BindView(com.galvovex.qujing.R.id.loading_bar)
    MaterialProgressBar loading_bar;

    Bitmap coverBitmap;

    private String contentHtml = "";
    private String headerImage;
    private String fallbackContent;

    private String columnId;

    private SeeLiving seeLiving;
    private DetailLivingFragment detailLivingFragment;
    private Bundle argsBundle;
    private LivingPagerAdapter pagerAdapter;
    private ShareHelper commentNewPresenter;
    Column column;
    Timer timer;
    private boolean isTimerRunning;

    public ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreamArray = new ArrayList<>();
    int playMode = 0;
    private int currentIndex;

    String adapterTag;
    boolean isFirstTab = true;

    String coverUrl;
    boolean autoPlayed = false;// 自动播放
    boolean lineSuspended = false;//线路停播
    boolean isLoaded = false;//图片加载完成
    String currentPlayUrl = "";

    private boolean isLiveStarted = false;//是否直播开始
    public boolean mControlBarCanShow = false;//能否显示控制控制条

    private boolean fromGetui = false;//个推离开直播间
    boolean isFullscreen = false;
    boolean firstLoading = true;
    boolean keepChannelVisible = false;//保持频道打开
    boolean isNetworkAvailable = false;
    private boolean isNewIntent = false;//重新加载跳转新页面
    private boolean completed = false;
    private boolean isControlBarVisible =false;

    /**
     * Rebuilds the player from scratch. Unless isNewIntent is set, a player that is already
     * playing is left alone so a repeat call does not interrupt the stream; with a new intent the
     * old player is always torn down and replaced.
     */
    final void initBraviZo(boolean autoPlay) {
        if (!isNewIntent) {
            if (playerView != null && playerView.isPlaying()) {
                return;
            }
        }
        Logger2.info("living", "===initAliPlayer==start");
        // The previous player is released before the new view is created and added, so two players
        // never hold the same layout or decode at once.
        releasePlayer();
        Logger2.info("living", "===initAliPlayer==end");
        loading_bar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));//设置进度条颜色
        if (loading_bar.getVisibility() != View.VISIBLE) {
            loading_bar.setVisibility(View.VISIBLE);
        }
        mControlBarCanShow = false;
        // The line count passed here is zero when liveStreamArray is null, so a missing stream
        // list yields a player with no channel entries rather than a null dereference.
        playerView = new AliyunVodPlayerView(mContext, this, dialogColor, themeData.themeGray == 1, headerImage, null, liveStreamArray == null ? 0 : liveStreamArray.size(), false);

        // removeAllViews runs first so player_layout only ever holds the newest player view.
        player_layout.removeAllViews();
        player_layout.addView(playerView);
        if (playerView != null) {
            playerView.setOnChannelCount(liveStreamArray == null ? 0 : liveStreamArray.size());
        }

        if (player_layout.getVisibility() != View.VISIBLE) {
            player_layout.setVisibility(View.VISIBLE);
        }
        // autoPlay only changes the control view's play button; setAutoPlay(false) further down
        // keeps the player itself from starting on prepare, and start is issued from onPrepared
        // instead.
        playerView.getmControlView().setAutoPlayMode(autoPlay);//自动播放，隐藏播放按钮
        // Control bar stays hidden until the first frame renders; onRenderingStart and onError are
        // the places that turn it back on.
        playerView.setControlBarCanShow(false);
        playerView.initPlayerSetting();
        playerView.setShowRightMoreBtn(true);//分享
        // Share callback: each branch sends the same title, thumbnail and link to a different
        // ShareSDK platform, and only "copy" goes through the clipboard instead.
        playerView.setOnShareClick((platformName) -> {
            isControlBarVisible =true;
            // The share link is the configured base URL plus the item's fileId with a fixed
            // suffix, e.g. fileId 123 gives ".../live_detail?newsid=123_qjrb".
            shareUrl = ServerConfig.getInstance().getBaseUrl() + "/live_detail?newsid=" +
                    seeLiving.fileId + "_qjrb";
            if (detailLivingFragment != null) {
                detailLivingFragment.getContent2();
            } else {
                String content = seeLiving.content;
            }
            // shareContent is taken from contentHtml with HTML tags stripped.
            String shareContent = delHTMLTag(contentHtml);
            String news_thumbnail = "";
            // Thumbnail precedence: fallbackContent when not empty, else the fragment's header
            // image, else seeLiving.content when no fragment exists.
            if (!StringUtils.isEmpty(fallbackContent)) {
                news_thumbnail = fallbackContent;
            } else {
                if (detailLivingFragment != null) {
                    news_thumbnail = detailLivingFragment.getHeaderImgUrl();
                } else {
                    news_thumbnail = seeLiving.content;
                }
            }
            String title;
            if ("wechatMoments".equals(platformName)) { // 微信朋友圈
                commentNewPresenter.shareToPlatform(shareContent, seeLiving.title, "",
                        !StringUtils.isEmpty(fallbackContent) ? fallbackContent : news_thumbnail, shareUrl,
                        cn.sharesdk.framework.ShareSDK.getPlatform(WechatMoments.NAME),
                        seeLiving.linkID, column);
            } else if ("wechat".equals(platformName)) { // 微信好友
                commentNewPresenter.shareToPlatform(shareContent, seeLiving.title, "",
                        !StringUtils.isEmpty(fallbackContent) ? fallbackContent : news_thumbnail, shareUrl,
                        cn.sharesdk.framework.ShareSDK.getPlatform(Wechat.NAME),
                        seeLiving.linkID, column);
            } else if ("qq".equals(platformName)) { // QQ
                commentNewPresenter.shareToPlatform(shareContent, seeLiving.title, "",
                        !StringUtils.isEmpty(fallbackContent) ? fallbackContent : news_thumbnail, shareUrl,
                        cn.sharesdk.framework.ShareSDK.getPlatform(QQ.NAME),
                        seeLiving.linkID, column);
            } else if ("sina".equals(platformName)) { // 新浪微博
                commentNewPresenter.shareToPlatform(shareContent, seeLiving.title, "",
                        !StringUtils.isEmpty(fallbackContent) ? fallbackContent : news_thumbnail, shareUrl,
                        cn.sharesdk.framework.ShareSDK.getPlatform(SinaWeibo.NAME),
                        seeLiving.linkID, column);
            } else if ("qzone".equals(platformName)) { // QQZone
                commentNewPresenter.shareToPlatform(shareContent, seeLiving.title, "",
                        !StringUtils.isEmpty(fallbackContent) ? fallbackContent : news_thumbnail, shareUrl,
                        cn.sharesdk.framework.ShareSDK.getPlatform(QZone.NAME),
                        seeLiving.linkID, column);
            } else if ("message".equals(platformName)) { // 短信
                commentNewPresenter.shareToPlatform(shareContent, seeLiving.title, "",
                        !StringUtils.isEmpty(fallbackContent) ? fallbackContent : news_thumbnail, shareUrl,
                        cn.sharesdk.framework.ShareSDK.getPlatform(ShortMessage.NAME),
                        seeLiving.linkID, column);
            } else if ("email".equals(platformName)) { // 邮件
                commentNewPresenter.shareToPlatform(shareContent, seeLiving.title, "",
                        !StringUtils.isEmpty(fallbackContent) ? fallbackContent : news_thumbnail, shareUrl,
                        cn.sharesdk.framework.ShareSDK.getPlatform(Email.NAME),
                        seeLiving.linkID, column);
            } else if ("copy".equals(platformName)) {
                /**复制链接 规则：标题+分享链接，如果有标题前缀或者后缀添加上*/
                ConfigResponse.appShareBean appShareBean = themeData.configresponse.theme.appShare;
                title = seeLiving.title;
                if (appShareBean != null && "1".equals(appShareBean.appShareSwitch)) {
                    if (!StringUtils.isBlank(appShareBean.titlePrefix)) {
                        title = appShareBean.titlePrefix + title;
                    }
                    if (!StringUtils.isBlank(appShareBean.titleSuffix)) {
                        title = title + appShareBean.titleSuffix;
                    }
                }
                // Clipboard text is the title and the link on two lines.
                String mShareLinks = title + "\n" + shareUrl;
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("掌上曲靖", mShareLinks));
                ToastUtils.show(ReaderApplication.getInstace().getResources().getString(com.galvovex.qujing.R.string.share_title_already_copy));
                //统计复制行为
                StatisticsManager.getInstance().onShareEvent(2, "复制链接",
                        "" + seeLiving.linkID,//稿件id
                        column != null ? +column.getColumnId() + "" : "",//该稿件所属栏目
                        column != null ? column.getColumnName() : "",//该稿件所属栏目名称
                        title,
                        shareUrl);
            }
        });

        // The first tab uses bottomRecyclerView for line selection, other tabs use
        // channelRecyclerView; every visibility branch below keeps that split.
        if (isFirstTab) {
            if (bottomRecyclerView != null) {
                // In full screen the bottom list is not forced visible so it does not cover the
                // video.
                if (!isFullscreen) {
                    bottomRecyclerView.setVisibility(View.VISIBLE);
                }
                bottomRecyclerView.setOnClickListener(null);
            }
        } else {
            channelRecyclerView.setVisibility(View.GONE);
            channelRecyclerView.setOnClickListener(null);
        }
        // All remaining setup is skipped once the activity is finishing or destroyed, which also
        // means no play source is set in that case.
        if (playerView != null && !isFinishing() && !isDestroyed()) {
            playerView.setTitleBarVisible(false);//隐藏标题栏
            playerView.setKeepScreenOn(true);
            String path = DeviceCheck.getFilesDirPath(ReaderApplication.getInstace().getApplicationContext());
            String dir = path + "/video_save_cache";

            // 设置启用磁盘缓存
            playerView.setPlayingCache(true, dir, 60 * 60, 300);
            //播放填充模式
            playerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
            // Playback is started manually in onPrepared and only when isNetworkAvailable is true.
            playerView.setAutoPlay(false);
            if (playerView.getmControlView() != null) {
                playerView.getmControlView().setBottomBarVisible(false);
            }
            //设置画中画开启
            playerView.playerConfig.pipEnabled = true;
            playerView.setOnPIPClickListener(new ControlView.OnPipClickListener() {
                @Override
                public void onPipClick() {
                    enterPictureInPicture();
                }
            });

            playerView.getmControlView().setOnScreenLineClickListener(new ControlView.OnScreenLineClickListener() {
                @Override
                public void onScreenLineClick(boolean isFullScreenLineMode) {
                    // In full-screen line mode the list for the current tab is shown and
                    // barVisible marked true; leaving it hides the list unless keepChannelVisible,
                    // set after an error, asks to keep channels open.
                    if (isFullScreenLineMode) {
                        if (isFirstTab) {
                            if (bottomRecyclerView != null) {
                                bottomRecyclerView.setVisibility(View.VISIBLE);
                            }
                            if (playerView != null && playerView.getmControlView() != null) {
                                playerView.getmControlView().barVisible = true;
                            }
                        } else {
                            if (channelRecyclerView != null) {
                                channelRecyclerView.setVisibility(View.VISIBLE);
                            }
                            if (playerView != null && playerView.getmControlView() != null) {
                                playerView.getmControlView().barVisible = true;
                            }
                        }
                    } else {
                        if (playerView != null && playerView.getmControlView() != null) {
                            playerView.getmControlView().barVisible = false;
                        }
                        if (isFirstTab) {
                            if (bottomRecyclerView != null) {
                                bottomRecyclerView.setVisibility(View.GONE);
                            }
                        } else if (!keepChannelVisible) {
                            if (channelRecyclerView != null) {
                                channelRecyclerView.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            });
            //监听-视频预处理完成通知。
            playerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {
                    Logger2.info("living", "===onPrepared==");
                    // A fresh prepare clears the completed flag set by onCompletion.
                    completed = false;
                    if (playerView.getPlayerView() != null && playerView.getPlayerView().getVisibility() != View.VISIBLE) {
                        playerView.getPlayerView().setVisibility(View.VISIBLE);
                    }
                    if (isNetworkAvailable) {
                        playerView.startPlay();//开始播放
                    }
                    //开启画中画就进入画中画模式
                    if (isPIP()) {
                        enterPictureInPicture();
                        registerMediaControlReceiver();
                        setPictureInPictureActions(com.galvovex.qujing.R.drawable.pip_pause_icon, "pause", 2, 2);
                    }
                }
            });

            //缓冲监听
            playerView.setAliyunLoadingBegin(new AliyunVodPlayerView.OnLoadingListener() {
                @Override
                public void onLoadingBegin() {

                }

                @Override
                public void onLoadingEnd() {
                    // The loading bar is hidden only on the first buffering end; later rebuffers
                    // leave its state to other callbacks.
                    if (firstLoading) {
                        loading_bar.setVisibility(View.GONE);
                    }
                    firstLoading = false;
                    reportPlayEvent("MediaBuffered");
                }
            });
            //视频截图
            playerView.setOnSnapShotListener(new IPlayer.OnSnapShotListener() {
                @Override
                public void onSnapShot(Bitmap bm, int with, int height) {
                    // The snapshot becomes the cover for both the line background and the header
                    // image before liveZoom runs.
                    coverBitmap = bm;
                    BitmapDrawable drawable = new BitmapDrawable(bm);
                    videoLineBg.setImageDrawable(drawable);
                    videoLineBg.setVisibility(View.GONE);
                    ivLiveHeader.setImageDrawable(drawable);
                    ivLiveHeader.setVisibility(View.VISIBLE);
                    liveZoom();
                    if (loading_bar != null)
                        loading_bar.setVisibility(View.GONE);
                }
            });

            playerView.setOnPlayListener(new AliyunVodPlayerView.OnPlayListener() {
                @Override
                public void start() {
                    reportPlayEvent("play");
                }

                @Override
                public void pause() {
                    // Pause is reported only when media info exists, so a pause before any media
                    // loads is not reported.
                    if (playerView != null && playerView.getCurrentMediaInfo() != null) {
                        reportPlayEvent("pause");
                    }
                }
            });

            //首帧渲染回调
            playerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
                @Override
                public void onRenderingStart() {
                    Logger2.info("living", "===onRenderingStart==");
                    // Rendering callbacks can arrive after destroy; the check stops view updates
                    // on a dead activity.
                    if (isDestroyed()) {
                        return;
                    }
                    if (!isFinishing() && mContext != null) {
                        // The first rendered frame marks the live stream as started, re-enables
                        // the control bar and clears the error state that keepChannelVisible and
                        // the state text held.
                        isLiveStarted = true;
                        mControlBarCanShow = true;
                        loading_bar.setVisibility(View.GONE);//直播画面开始，loadingBar消失
                        playerView.setControlBarCanShow(true);
                        keepChannelVisible = false;
                        liveStateText.setText("");
                        liveStateText.setVisibility(View.GONE);
                        liveStateText.setOnClickListener(null);
                        // After a suspended line, playback is explicitly restarted once frames
                        // arrive again.
                        if (lineSuspended) {
                            playerView.startPlay();
                        }
                        // The cover stays visible only when an image was loaded or the line was
                        // suspended and there is no current play URL; in every other case it is
                        // hidden.
                        if (isLoaded || lineSuspended) {
                            if (currentPlayUrl.equals("")) {
                                zoomBg.setVisibility(View.VISIBLE);//直播封面
                            } else {
                                zoomBg.setVisibility(View.GONE);//直播封面
                            }
                        } else {
                            zoomBg.setVisibility(View.GONE);//直播封面
                        }
                        //上报 视频播放
                        reportPlayEvent("play");
                    }
                }
            });

            //播放完成
            playerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
                @Override
                public void onCompletion() {
                    // completed is set before onPlayCompleted so any state read during that call
                    // already sees playback as ended.
                    completed = true;
                    playerView.onPlayCompleted();//播放结束使用
                    reportPlayEvent("ended");
                }
            });
            playerView.setOnErrorListener(new IPlayer.OnErrorListener() {
                @Override
                public void onError(ErrorInfo arg0) {
                    Logger2.info("living", "error:" + arg0.getCode() + "; msg :" + arg0.getMsg());
                    // After an error the control bar is allowed again and channels are kept
                    // visible so the user can pick another line; with playMode 1 the channel list
                    // stays hidden.
                    playerView.setControlBarCanShow(true);
                    keepChannelVisible = true;
                    if (isFirstTab) {
                        if (bottomRecyclerView != null) {
                            bottomRecyclerView.setVisibility(View.VISIBLE);
                        }
                    } else if (playMode == 1) {
                        channelRecyclerView.setVisibility(View.GONE);
                    } else {
                        channelRecyclerView.setVisibility(View.VISIBLE);
                    }
                    loading_bar.setVisibility(View.GONE);
                    zoomBg.setVisibility(View.GONE);
                    liveStateText.setText("");
                    liveStateText.setVisibility(View.GONE);
                    liveStateText.setOnClickListener(null);
                    // An EIO code, or a message containing "I/O error", is treated as a line
                    // failure and sets isTimerRunning.
                    if (arg0.getCode() == ErrorCode.ERROR_GENERAL_EIO || (!StringUtils.isBlank(arg0.getMsg()) && arg0.getMsg().contains("I/O error"))) {
                        //路线异常
                        isTimerRunning = true;
                    }
                    //上报 视频播放失败
                    reportPlayEvent("error");
                }
            });

            // 亮度
            playerView.setOnScreenBrightness(new AliyunVodPlayerView.OnScreenBrightnessListener() {
                @Override
                public void onBrightnessChanged(int i) {
                    com.galvovex.qujing.widget.BrightnessUtils.setScreenBrightness(i, LivingListItemDetailActivity.this);
                    if (playerView != null) {
                        playerView.setScreenBrightness(i);
                    }
                }
            });

            playerView.setOnVolumeListener(new AliyunVodPlayerView.OnVolumeListener() {
                @Override
                public void onVolumeChanged(float i) {
                    // The volume arrives on a 0 to 100 scale and is converted to 0.0 to 1.0, e.g.
                    // 50 becomes 0.5.
                    playerView.setCurrentVolume(i / 100f);
                }
            });

            playerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.OnNetAlertListener() {
                @Override
                public void onShowOrHideNetAlert() {

                }
            });

            playerView.setOnPlayerInfoListener(new AliyunVodPlayerView.OnPlayerInfoListener() {
                @Override
                public void onPlayerInfo(long l) {

                }
            });

            if (playerView != null && playerView.getmControlView() != null) {
                playerView.getmControlView().setOnControlHideShowListener(new ControlView.OnControlHideShowListener() {
                    @Override
                    public void onControlHideShow(boolean showing) {
                        Logger2.debug("living", "OnControlHideShowListener:" + showing);
                        // Any exception while toggling lists falls back to the same visibility as
                        // the cannot-show state, so a failure leaves the lists in a known state.
                        try {
                            if (mControlBarCanShow) {
                                if (isFirstTab) {
                                    if (bottomRecyclerView != null && !isFullscreen) {
                                        bottomRecyclerView.setVisibility(View.VISIBLE);
                                    }
                                } else if (playMode == 1) {
                                    channelRecyclerView.setVisibility(View.GONE);
                                } else {
                                    // Outside full screen and playMode 1, the channel list follows
                                    // the control bar's own show or hide state.
                                    if (!isFullscreen)
                                        channelRecyclerView.setVisibility(showing ? View.VISIBLE : View.GONE);
                                }
                            } else {
                                if (isFirstTab) {
                                    if (bottomRecyclerView != null && !isFullscreen) {
                                        bottomRecyclerView.setVisibility(View.VISIBLE);
                                    }
                                } else if (!keepChannelVisible) {
                                    channelRecyclerView.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (isFirstTab) {
                                if (bottomRecyclerView != null && !isFullscreen) {
                                    bottomRecyclerView.setVisibility(View.VISIBLE);
                                }
                            } else if (!keepChannelVisible) {
                                channelRecyclerView.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }
            //线路切换
            playerView.getmControlView().setOnChannelClickListener(new ControlView.OnChannelClickListener() {
                @Override
                public void onChannelClick(boolean isShow) {
                    Logger2.debug("living", "onChannelClick:" + isShow);
                    // Acts only while the player's own channel view is showing; the page list is
                    // then hidden for playMode 1, or in full screen unless channels are being kept
                    // open.
                    if (playerView.getmControlView().channelView.getVisibility() == View.VISIBLE) {
                        if (!isFirstTab) {
                            if (playMode == 1) {
                                channelRecyclerView.setVisibility(View.GONE);
                            }
                            if (isFullscreen) {
                                if (!keepChannelVisible) {
                                    channelRecyclerView.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
            });
            //标题栏显示跑马灯
            playerView.getmControlView().setMarquee(true);
            playerView.tipsView.setOnBackClickListener(new TipsView.OnBackClickListener() {
                @Override
                public void onBackClick() {
                    // Back leaves full screen first; only from small mode does it close the page,
                    // through fromGetuiFinish when the page was opened from a push.
                    if (playerView.getScreenMode() == AliyunScreenMode.Full) {
                        playerView.changeScreenMode(AliyunScreenMode.Small, false);
                    } else if (playerView.getScreenMode() == AliyunScreenMode.Small) {
                        if (fromGetui) {
                            fromGetuiFinish();
                        } else {
                            finish();
                        }
                    }
                }
            });
            playerView.getmControlView().setOnBackClickListener(new ControlView.OnBackClickListener() {
                @Override
                public void onBackClick() {
                    if (playerView.getScreenMode() == AliyunScreenMode.Full) {
                        playerView.changeScreenMode(AliyunScreenMode.Small, false);
                    } else if (playerView.getScreenMode() == AliyunScreenMode.Small) {
                        if (fromGetui) {
                            fromGetuiFinish();
                        } else {
                            finish();
                        }
                    }
                }
            });
            // API levels above 25 use setPlaySource and older ones setPlaySources, both with the
            // current URL and title.
            if (Build.VERSION.SDK_INT > 25) {
                setPlaySource(currentPlayUrl, seeLiving.title);
            } else {
                setPlaySources(currentPlayUrl, seeLiving.title);
            }
        }
    }

}
