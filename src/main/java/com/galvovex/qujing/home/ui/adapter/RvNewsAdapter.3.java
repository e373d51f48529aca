package com.galvovex.qujing.home.ui.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.Point;
import android.os.Build;
import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.galvovex.qujing.audio.manager.AudioPlayerManager;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.home.ui.newsFragments.NewsColumnRvListFragment;
import com.galvovex.qujing.subscribe.adapter.SubExpGridAdapterK;
import com.galvovex.qujing.util.VideoWatchTracker;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.StatisticsManager;
import com.galvovex.qujing.welcome.beans.ConfigResponse;

import app.audio.AudioContentManager;
import app.audio.AudioPlayerNotifier;
import analytics.JsonUtils;
import share.ShareHelper;
import app.timer.MonitorTimer;
import app.gray.DeviceCheck;
import app.gray.Logger2;

import java.util.ArrayList;
import java.util.HashMap;

import toast.ToastUtils;

/**
 * This adapter backs a news column list that mixes header articles with inline video items. At
 * most one inline player is active at a time, tracked through playingHolder and
 * currentPlayPosition.
 */
public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SubExpGridAdapterK.OnSubscribeListener {

    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    int themeColor;
    String titleText;
    private ArrayList<HashMap<String, String>> newsList;
    private ArrayList<HashMap<String, String>> leadingList;
    public int leadingCount;
    private ArrayList<HashMap<String, String>> remainingList;
    /**
     * 头条个数
     */
    public int headerCount;
    public boolean autoPlay2;
    private boolean showTitle;
    private boolean autoPlayPaused;
    public int itemHeight;
    private int screenModeSetting;
    private Column column;
    private String columnName;
    private ShareHelper shareHelper;
    public VideoViewHolder playingHolder;
    /**
     * This field is volatile because player callbacks read and advance it outside the adapter's
     * binding path.
     */
    private volatile int currentPlayPosition;
    private int nextVideoPosition;

    private final int normalColor;
    private final int selectedColor;
    private final int dividerColor;
    private final int hintColor;
    private final int textColor;
    private final int imageHeight;
    private final int imageCorner;
    private final int coverWidth;
    private final int coverHeight;
    private final int closeButtonColor;
    private final int shareButtonColor;
    private final int titleTextSize;
    private final int seekPosition;
    private final int itemMarginBottom;
    private final int itemMarginTop;
    private final int itemPaddingEnd;
    private final int itemPaddingStart;
    private final int accentColor;
    private NewsColumnRvListFragment listFragment;
    private boolean isSeeking;
    private AliyunVodPlayerView listPlayerView;
    private VideoViewHolder lastVisibleHolder;
    public VideoWatchTracker dataHelper;
    private ThemeData themeData;
    Activity activity;
    Context context;
    private String lastChannelId;
    private HashMap<String, String> extraParams;
    private String pageTitle;
    private String parentColumnName;
    private String columnStyle;
    private String columnIdText;
    private String shareUrl;
    private String shareImageUrl;
    private String shareDescription;
    private Point screenSize = new Point();
    private int pageSize;

    /**
     * This builds and wires a fresh list player into the given holder, covering sharing,
     * statistics reporting, progress, seek handling and auto-advance to the next video on
     * completion.
     */
    private void setupVideoPlayer(VideoViewHolder holder, String videoArticleTitle, String videoHeaderImage, String videoArticleId, String videoArticleContent, String videoArticleIntro, String videoFilePath) {
        if (listFragment != null) {
            listFragment.isPlayerStopped = false;
        }
        // A new player view is built for every setup. Any child left in the holder's layout is
        // removed first, so only one player is attached per item.
        listPlayerView = null;
        listPlayerView = new AliyunVodPlayerView(context, activity, themeColor, themeData.themeGray == 1, "");
        listPlayerView.getPlayerView().setVisibility(View.VISIBLE);
        if (holder.playerLayout.getChildCount() > 0) {
            holder.playerLayout.removeAllViews();
        }
        holder.playerLayout.addView(listPlayerView);
        if (holder.playerLayout.getVisibility() != View.VISIBLE) {
            holder.playerLayout.setVisibility(View.VISIBLE);
        }
        // The cover layout is hidden as soon as the player is attached, so the player is not drawn
        // underneath it.
        holder.videoTopLayout.setVisibility(View.GONE);

        listPlayerView.setShowRightMoreBtn(true);
        // A null or blank file path becomes an empty string, so shareToPlatform always receives a
        // non-null path.
        String shareFilePath = StringUtils.isBlank(videoFilePath) ? "" : videoFilePath;
        //分享按钮
        listPlayerView.setOnShareClick(new AliyunVodPlayerView.t0_2() {
            @Override
            public void a(String type) {
                // The screen is forced back to portrait before sharing, so the share UI is not
                // shown over a full-screen landscape player.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                // The share helper is created lazily from the application context and reused for
                // later shares.
                if (shareHelper == null) {
                    shareHelper = ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext());
                }

                shareHelper.setShareInfo(columnName, videoArticleId, "0", "3");
                String complexName = "";
                if ("wechatMoments".equals(type)) {
                    complexName = WechatMoments.NAME;
                } else if ("wechat".equals(type)) {
                    complexName = Wechat.NAME;
                } else if ("qq".equals(type)) {
                    complexName = QQ.NAME;
                } else if ("sina".equals(type)) {
                    complexName = SinaWeibo.NAME;
                } else if ("qzone".equals(type)) {
                    complexName = QZone.NAME;
                } else if ("message".equals(type)) {
                    complexName = ShortMessage.NAME;
                } else if ("email".equals(type)) {
                    complexName = Email.NAME;
                }

                // "copy" puts the title and news URL on the clipboard instead of calling a share
                // platform. Any unknown type leaves complexName empty and falls through to
                // shareToPlatform.
                if ("copy".equals(type)) {
                    ConfigResponse.appShareBean appShare = themeData.configresponse.theme.appShare;
                    if (appShare != null && "1".equals(appShare.appShareSwitch) ) {
                        String shareTitle = videoArticleTitle;
                        if (!StringUtils.isBlank(appShare.titlePrefix)){
                            shareTitle = appShare.titlePrefix + videoArticleTitle;
                        }
                        if (!StringUtils.isBlank(appShare.titleSuffix)) {
                        }
                    }

                    // videoArticleId must be a numeric string, because Integer.valueOf throws
                    // NumberFormatException otherwise. The same applies to the platform share
                    // below.
                    String shareContent = videoArticleTitle + "\n" + shareHelper.getNewsUrl(Integer.valueOf(videoArticleId), context);
                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("新闻客户端", shareContent);
                    cmb.setPrimaryClip(clip);
                    ToastUtils.show(ReaderApplication.getInstace().getResources()
                            .getString(R.string.share_title_already_copy));
                    StatisticsManager.getInstance().onShareEvent(-1, "复制链接", videoArticleId, "" + lastChannelId,
                            column == null ? "" : column.getColumnName(), videoArticleTitle,
                            shareHelper.getNewsUrl(Integer.valueOf(videoArticleId), context));

                } else {
                    shareHelper.shareToPlatform(shareFilePath, videoArticleTitle, "", !StringUtils.isEmpty(videoArticleIntro) ? videoArticleIntro : videoArticleContent, shareHelper.getNewsUrl(Integer.valueOf(videoArticleId), context), ShareSDK.getPlatform(complexName), videoArticleId, column);
                }

                // 恢复状态栏颜色
                if (activity != null && activity instanceof HomeActivityNew) {
                    ((HomeActivityNew) activity).setStatusBarBeforeColor();
                }

            }
        });

        if (themeData.themeGray == 1) {
            holder.bottomProgressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.video_list_seekbar_gray));
        } else {
            holder.bottomProgressBar.setProgressTintList(ColorStateList.valueOf(themeColor));
        }

        if (holder.playerLayout.getChildCount() <= 0 && holder.playerLayout.getChildAt(0) == null) {
            return;
        }
        listPlayerView.e0(false);
        //不息屏
        listPlayerView.setKeepScreenOn(true);
        //设置缓存目录，开启缓存功能
        String videoCacheDir = DeviceCheck.getCachePath(ReaderApplication.getInstace().getApplicationContext()) + "/video_save_cache";
        // This enables the on-disk video cache under the app cache path, in a "video_save_cache"
        // subfolder.
        listPlayerView.Q0(true, videoCacheDir, 3600, 300);

        //设置画面显示模式
        listPlayerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        //设置自动播放
        listPlayerView.setAutoPlay(false);
        listPlayerView.setOpenGesture(false);
        if (listPlayerView.getmControlView() != null) {
            listPlayerView.getmControlView().I(false);
            // The full-screen control is enabled only when screenModeSetting is 0.
            listPlayerView.getmControlView().J(screenModeSetting == 0);
            listPlayerView.getmControlView().setTitleTxt(showTitle ? videoArticleTitle : "");
        }

        //播放视频
        listPlayerView.setOnPlayListener(new AliyunVodPlayerView.e0_2() {
            @Override
            public void pause() {
                reportVideoPlayback("pause", videoHeaderImage, videoArticleTitle, videoArticleId, videoArticleContent);
            }

            @Override
            public void start() {
                //关闭音频
                AudioPlayerNotifier.release(false, false);
                AudioContentManager.shutdown(false, false);
                AudioPlayerManager.closePlayer(false);
                reportVideoPlayback("play", videoHeaderImage, videoArticleTitle, videoArticleId, videoArticleContent);
            }
        });
        //缓冲
        listPlayerView.setAliyunLoadingBegin(new AliyunVodPlayerView.o_2() {
            @Override
            public void a() {
            }

            @Override
            public void b() {
                reportVideoPlayback("MediaBuffered", videoHeaderImage, videoArticleTitle, videoArticleId, videoArticleContent);
            }
        });

        //播放prepared
        listPlayerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                Logger2.info("video", "===onPrepared==");
                // On API levels where DeviceCheck reports availability, a destroyed activity, or a
                // player that was already cleared, the player is torn down instead of shown.
                // Hiding the player view first on SDK above 25, then calling z0 and nulling the
                // field, ensures later callbacks see null. The watch tracker is submitted so the
                // session is still counted.
                if ((DeviceCheck.isAvailable() && activity.isDestroyed()) || listPlayerView == null) {
                    reportVideoPlayback("play", videoHeaderImage, videoArticleTitle, videoArticleId, videoArticleContent);
                    if (listPlayerView != null) {
                        if (Build.VERSION.SDK_INT > 25 && listPlayerView.getPlayerView() != null) {
                            listPlayerView.getPlayerView().setVisibility(View.GONE);
                        }
                        listPlayerView.z0();
                        listPlayerView = null;
                    }
                    if (dataHelper != null) {
                        dataHelper.submit();
                    }
                } else {
                    if (listPlayerView.getPlayerView() != null && listPlayerView.getVisibility() != View.VISIBLE) {
                        listPlayerView.setVisibility(View.VISIBLE);
                    }
                    holder.videoTopLayout.setVisibility(View.GONE);
                    holder.norTopShadow.setVisibility(View.GONE);
                    // The share-close tag on the item view decides the share buttons. Only the
                    // value "0", compared without regard to case, shows them; null, empty or any
                    // other value hides them.
                    String isShowShare = (String) holder.itemView.getTag(R.id.video_list_item_share_close_tag);
                    if (!StringUtils.isEmpty(isShowShare) && "0".equalsIgnoreCase(isShowShare)) {
                        holder.videoShareTo.setVisibility(View.VISIBLE);
                        holder.videoWechat.setVisibility(View.VISIBLE);
                        holder.videoWechatMoments.setVisibility(View.VISIBLE);
                    } else {
                        holder.videoShareTo.setVisibility(View.GONE);
                        holder.videoWechat.setVisibility(View.GONE);
                        holder.videoWechatMoments.setVisibility(View.GONE);
                    }
                    holder.videoTag.setVisibility(View.GONE);
                    holder.videoCopyright.setVisibility(View.GONE);
                    holder.videoSource.setVisibility(View.GONE);
                    holder.videoEye.setVisibility(View.GONE);
                }
            }
        });
        //设置seek开始监听
        listPlayerView.setOnSeekStartListener(new AliyunVodPlayerView.c0_2() {
            @Override
            public void a(int progress) {
                Logger2.info("视频统计埋点", "触发的拖动条onSeekStart：" + progress);
            }

            @Override
            public void b(int progress) {
                if (listPlayerView != null) {
                    long temppp = listPlayerView.v;
                    Logger2.info("视频统计埋点", "触发的拖动条onSeekEnd：" + progress + "  mCurrentPosition:" + temppp);
                    if (dataHelper != null) {
                        if (dataHelper.lastMarkedPosition == 0) {
                            dataHelper.recordPlayRange((int) temppp, true);
                        } else {
                            dataHelper.recordPlayRange((int) temppp, true);
                        }
                        dataHelper.lastMarkedPosition = progress;
                    }
                }

            }
        });
        // 首帧渲染后设置进度条最大值
        listPlayerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                // The progress bar max is set from the media duration only after the first frame,
                // because the media info can be null before then.
                if (listPlayerView != null && listPlayerView.getCurrentMediaInfo() != null) {
                    int videoDuration = listPlayerView.getCurrentMediaInfo().getDuration();
                    holder.bottomProgressBar.setMax(videoDuration);
                }
            }
        });
        //是否是拖动播放
        listPlayerView.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                // Playback resumes after a seek only if the seek was started by this adapter and
                // the page is still visible. isSeeking is cleared first so one seek resumes once.
                if (listPlayerView != null && listFragment != null && isSeeking && !listFragment.isPageInvisible()) {
                    isSeeking = false;
                    listPlayerView.E0();
                }
            }
        });
        //完成监听
        listPlayerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // When the fence setting is on, finishing a video starts the return-home monitor
                // timer with the configured time and a 1000 ms interval.
                if(ReaderApplication.getInstace().configBean.FenceSetting.isOpeanMonitorReturnHome ){
                    MonitorTimer.enabled = true;
                    MonitorTimer.getInstance(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime,1000L).start();
                }
                reportVideoPlayback("ended", videoHeaderImage, videoArticleTitle, videoArticleId, videoArticleContent);
                // The "ended" event is reported first, so statistics are recorded even when
                // autoplay is paused.
                if (autoPlayPaused) {
                    return;
                }
                //视频播放完成后，自动播放下一个视频,到最后一个视频时不自动播放
                Logger2.debug("视频列表", "onCompletion=====播放结束.index=" + getCurrentPlayPosition());
                // When the finished item is the last entry of newsList, nothing auto-plays; only
                // the share layout is hidden.
                if (getCurrentPlayPosition() == newsList.size() - 1) {
                    hideShareLayout();
                    return;
                }
                currentPlayPosition = currentPlayPosition + 1;
                if (getCurrentPlayPosition() >= newsList.size()) {
                    return;
                }
                currentPlayPosition = currentPlayPosition + 1;
                if (autoPlay2) {
                    // The smooth scroll and the offset scroll both target the item before
                    // currentPlayPosition. The offset of minus half of itemHeight pulls the next
                    // item further into view so findViewByPosition below can return it. For
                    // example, with itemHeight 600 the offset is -300.
                    recyclerView.smoothScrollToPosition(getCurrentPlayPosition() - 1);
                    layoutManager.scrollToPositionWithOffset(getCurrentPlayPosition() - 1, -(itemHeight / 2));
                    View nextView = recyclerView.getLayoutManager().findViewByPosition(getCurrentPlayPosition());
                    Logger2.debug("视频列表", "onCompletion=====播放下一条.index=" + getCurrentPlayPosition());
                    if (nextView != null) {
                        Logger2.debug("视频列表", "onCompletion=====有view对象");
                        RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(nextView);
                        if (viewHolder != null) {
                            hideShareLayout();
                            if (viewHolder instanceof VideoViewHolder) {
                                playingHolder = (VideoViewHolder) viewHolder;
                                //自动播放，等同于点击XX秒播放的按钮
                                playingHolder.controllerStopPlay.performClick();
                                // This remembers the last visible video holder as a fallback for a
                                // later completion where the target view is not laid out yet.
                                View itemView = layoutManager.findViewByPosition(layoutManager.findLastVisibleItemPosition());
                                if (itemView != null) {
                                    viewHolder = recyclerView.getChildViewHolder(itemView);
                                    if (viewHolder instanceof VideoViewHolder) {
                                        lastVisibleHolder = (VideoViewHolder) viewHolder;
                                    }
                                }
                            } else {//下一个view若不是视频就寻找下一条视频的下标
                                nextVideoPosition = findPlayableIndex(getCurrentPlayPosition(), 0);
                                currentPlayPosition = nextVideoPosition - 1;//减1避免多加的那个1导致跳过了一个视频
                                Logger2.info("视频列表", "准备要播放的不是视频，下一条的视频下标应为：" + nextVideoPosition + "---mPos=" + currentPlayPosition);
                            }
                        }
                    } else if (lastVisibleHolder != null) {
                        hideShareLayout();
                        playingHolder = lastVisibleHolder;
                        playingHolder.controllerStopPlay.performClick();
                    }
                } else {
                    hideShareLayout();
                }
            }
        });
        //错误监听
        listPlayerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                Logger2.info("video", "error:" + errorInfo.getCode() + "; msg :" + errorInfo.getMsg());
                reportVideoPlayback("error", videoHeaderImage, videoArticleTitle, videoArticleId, videoArticleContent);
            }
        });
        //滑动改变亮度
        listPlayerView.setOnScreenBrightness(new AliyunVodPlayerView.z_2() {
            @Override
            public void a(int brightness) {
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).setWindowBrightness(brightness);
                }
                if (listPlayerView != null) {
                    listPlayerView.setScreenBrightness(brightness);
                }

            }
        });
        //滑动改变声音大小
        listPlayerView.setOnVolumeListener(new AliyunVodPlayerView.b0_2() {
            @Override
            public void a(float volume) {
                // The player reports volume on a 0 to 100 scale, but setCurrentVolume takes 0 to
                // 1. For example, 50 becomes 0.5.
                listPlayerView.setCurrentVolume(volume / 100.0F);
            }
        });
        //网络提示监听
        listPlayerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.f0_2() {
            @Override
            public void a() {
                holder.videoTopLayout.setVisibility(View.GONE);
            }
        });
        //播放进持续监听
        listPlayerView.setOnPlayerInfoListener(new AliyunVodPlayerView.x_2() {
            @Override
            public void a(long position) {
                int currentProgress = (int) position;
                // Positions past the media duration are ignored, so the bottom progress bar never
                // exceeds the max set at first frame.
                if (currentProgress > listPlayerView.getMediaInfo().getDuration()) {
                    return;
                }
                holder.bottomProgressBar.setProgress(currentProgress);
                // Watch ranges are recorded only while flag q on the player is false. dataHelper
                // is assumed non-null here, unlike in the seek callback.
                if (!listPlayerView.q) {
                    dataHelper.recordPlayRange(currentProgress, false);
                    dataHelper.updatePlayPosition(currentProgress);
                }
            }
        });
        if (listPlayerView != null && listPlayerView.getmControlView() != null) {
            listPlayerView.getmControlView().setOnControlHideShowListener(new ControlView.t_2() {
                @Override
                public void a(boolean showControlView) {
                    if (holder.videoTopLayout.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    // The thin bottom progress bar is shown only while the full controls are
                    // hidden, and it is left alone while the top cover layout is visible.
                    holder.bottomProgressBar.setVisibility(showControlView ? View.GONE : View.VISIBLE);
                }
            });

            listPlayerView.getmControlView().setOnBackClickListener(new ControlView.r_2() {
                @Override
                public void a() {
                    // Back in full screen returns to small mode. Back in small mode does nothing
                    // here.
                    if (listPlayerView.getScreenMode() == AliyunScreenMode.Full) {
                        listPlayerView.b0(AliyunScreenMode.Small, false);
                    } else if (listPlayerView.getScreenMode() == AliyunScreenMode.Small) {

                    }
                }
            });
            listPlayerView.setOnScreenModeChangeListener(new AliyunVodPlayerView.a0_2() {
                @Override
                public void a(AliyunScreenMode screenMode) {
                    // Only entering full screen is reported; leaving it is not.
                    if (screenMode == AliyunScreenMode.Full) {
                        reportVideoPlayback("fullscreen", videoHeaderImage, videoArticleTitle, videoArticleId, videoArticleContent);
                    }
                }
            });
        }
    }

    /**
     * This splits a refreshed article list into the leading headers and the rest. It pauses the
     * big player first so no video keeps running against stale positions.
     */
    private void splitArticleLists(ArrayList<HashMap<String, String>> value) {
        //刷新数据时暂停播放
        resetBigPlayer();
        //重设头条相关数据，newList中可能丢失了安排头条的其中一条，这种情况下需要修改headerCount
        if (headerCount == 0) {
            // With no headers, remainingList becomes the caller's list itself, not a copy, so
            // later changes to either list affect both.
            remainingList = value;
        } else {
            // The header quota can never exceed the number of incoming articles. For example, with
            // headerCount 3 and only 2 articles, at most 2 can be taken as headers.
            final int maxHeaderIndexExclusive = Math.min(headerCount, value.size());
            leadingList.clear();
            remainingList.clear();
            for (int i = 0; i < value.size(); i++) {
                final HashMap<String, String> articlePut = value.get(i);
                final String articleType = JsonUtils.getStringValue(articlePut, "articleType");
                // An article becomes a header only while the quota is unfilled and its articleType
                // is a number from 0 to 8. Anything else, including a missing or non-numeric type,
                // goes to remainingList, even if it comes before the quota is filled.
                if (leadingList.size() < maxHeaderIndexExclusive && StringUtils.isNumeric(articleType) && Integer.parseInt(articleType) >= 0 && Integer.parseInt(articleType) <= 8) {
                    leadingList.add(articlePut);
                } else {
                    remainingList.add(articlePut);
                }
            }//end for
            // This shrinks headerCount when fewer qualifying articles arrived than were requested,
            // so later code never indexes past leadingList.
            headerCount = Math.min(headerCount, leadingList.size());
        }//end else block
        // A holder that was playing belongs to the old data, so its player is released and the
        // reference dropped. With autoplay on and a non-empty list, playback restarts from the
        // first playable index found from 0.
        if (playingHolder != null) {
            resetListPlayer();
            playingHolder = null;
            if (autoPlay2 && newsList.size() > 0) {
                currentPlayPosition = findPlayableIndex(0, 0);
            }
        }
    }

}
