package com.galvovex.qujing.newsdetail;

import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.util.Rational;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.aliyun.player.nativeclass.MediaInfo;
import com.galvovex.qujing.R;
import com.galvovex.qujing.base.CommentBaseActivity;
import com.galvovex.qujing.newsdetail.bean.SeeLiving;
import com.galvovex.qujing.newsdetail.fragments.DetailLivingFragment;
import com.galvovex.qujing.util.VideoWatchTracker;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.view.RatioFrameLayout;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import analytics.AnalyticsTracker;
import app.comment2.PayUserListDialog;
import app.gray.DeviceCheck;
import app.gray.Logger2;
import app.livedetail.LivingDetailPresenter;
import app.pay.presenter.ArticalPayUserListPresenter;
import pay.view.ArticlePayView;
import livingview.LivingView;

public class LivingListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener, ViewPager.i_2, ArticlePayView, LivingView {

    @BindView(R.id.v_living_content)
    View vLivingContent;
    @BindView(R.id.layout_living_content)
    public LinearLayout layoutLivingContent;
    @BindView(R.id.rl_live_top_info)
    RelativeLayout rlLiveTopInfo;
    @BindView(R.id.channel_recyclerView)
    RecyclerView channelRecyclerView;//频道
    boolean isFirstTab = true;
    private SeeLiving seeLiving;
    private int columnId2;
    private String fallbackContent;
    private boolean toggled = false;
    private String defaultRatio = "0.66";
    private int commentCount = 0;

    public int isDesc = 0;
    public boolean realTimeRefresh = false;
    private boolean commentEnabled = true;

    AliyunVodPlayerView playerView;
    boolean isFullscreen = false;//是否处于全屏

    private DetailLivingFragment detailLivingFragment;

    Timer refreshTimer;
    TimerTask timerTask;

    private String pipTitle = "";
    private PictureInPictureParams.Builder pipParamsBuilder = null;
    //pip隐藏提示
    @BindView(R.id.pip_hint) TextView pip_hint;
    private boolean isInPictureInPicture = false;
    /**
     * 分辨率调整的比例
     */
    @BindView(R.id.ratio_framelayout) RatioFrameLayout ratio_framelayout;

    /**
     * 播放详情tracker
     */
    private VideoWatchTracker detailSettings;

    private void initPlayRecorder() {
        // The presenter is created and loaded once per activity instance. Later calls do nothing,
        // even after a new intent changes seeLiving.
        if (payPresenter == null) {
            payPresenter = new ArticalPayUserListPresenter(this);
            payPresenter.loadPayUserList(seeLiving.fileId, commentCount + "");
            // fileId must be numeric here, or Integer.valueOf throws.
            payPresenter.loadArticle(Integer.valueOf(seeLiving.fileId), columnId2);
        }
    }

    private ArticalPayUserListPresenter payPresenter = null;

    private LivingDetailPresenter commentPresenter3;

    private void setupPlayInfo() {
        // The presenter and screen size are set up once. The retry count and the three requests
        // are re-issued on every call, so a new intent reloads the data for the current seeLiving.
        if (commentPresenter3 == null) {
            commentPresenter3 = new LivingDetailPresenter(this);
            commentPresenter3.initialize();
            Display display = getWindowManager().getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            commentPresenter3.setScreenSize(point);
        }
        commentPresenter3.retryCount = 0;
        commentPresenter3.fetchExtParams(false, seeLiving.linkID, seeLiving.fileId, null);
        // realTimeRefresh is sent as 1 or 0.
        commentPresenter3.fetchLiveList(seeLiving.linkID, 0, 0, seeLiving.fileId, isDesc, realTimeRefresh?1:0,false);
        commentPresenter3.startCountdown(seeLiving.linkID,seeLiving.fileId, null);
    }

    private void setupChannelLayout() {
        if (isFirstTab) {
            //添加频道列表
            View view = LayoutInflater.from(mContext).inflate(R.layout.live_bottom_recyclerview, null);
            View channelView = liveBottomLL.getChildAt(0);
            // A channel RecyclerView left at index 0 by an earlier call is removed first, so
            // repeated calls don't stack lists.
            if (channelView!=null&&channelView instanceof RecyclerView) {
                liveBottomLL.removeViewAt(0);
            }
            liveBottomLL.addView(view, 0);
            bottomRecyclerView = view.findViewById(R.id.channel_bottom_recyclerView);
            //中间频道和下面按钮紧贴
            ViewGroup.MarginLayoutParams marginLayoutParams2 =
                    (ViewGroup.MarginLayoutParams) seeListItemDetailHeader.getLayoutParams();
            marginLayoutParams2.topMargin = DensityUtils.dp2px(mContext,5);
            seeListItemDetailHeader.setLayoutParams(marginLayoutParams2);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            bottomRecyclerView.setLayoutManager(layoutManager);
            ViewGroup.MarginLayoutParams marginLayoutParams =
                    (ViewGroup.MarginLayoutParams) bottomRecyclerView.getLayoutParams();
            marginLayoutParams.leftMargin = DensityUtils.dp2px(mContext,10);
            bottomRecyclerView.setLayoutParams(marginLayoutParams);
            createBottomChannelAdapter();
        } else {
            //中间频道和下面按钮的间距
            ViewGroup.MarginLayoutParams marginLayoutParams2 =
                    (ViewGroup.MarginLayoutParams) seeListItemDetailHeader.getLayoutParams();
            marginLayoutParams2.topMargin = DensityUtils.dp2px(mContext,10);
            seeListItemDetailHeader.setLayoutParams(marginLayoutParams2);
            // The bottom list is not re-shown while full screen.
            if (bottomRecyclerView!=null&&!isFullscreen){
                bottomRecyclerView.setVisibility(View.VISIBLE);
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            channelRecyclerView.setLayoutManager(layoutManager);
            ViewGroup.LayoutParams layoutParams = channelRecyclerView.getLayoutParams();
            // The list height is a 16:9 area at screen width minus 90 dp, e.g. 1080 px width at
            // density 3 gives 607 - 270 = 337 px. On narrow screens this can come out negative.
            layoutParams.height =  (DensityUtils.getScreenWidth(mContext) / 16 * 9-DensityUtils.dp2px(mContext, 90));
            channelRecyclerView.setLayoutParams(layoutParams);
            createChannelAdapter();
        }
    }

    @BindView(R.id.live_bottom_ll)
    LinearLayout liveBottomLL;
    @BindView(R.id.see_list_item_detail_header)
    RelativeLayout seeListItemDetailHeader;
    @BindView(R.id.live_state_text)
    TextView liveStateText;
    RecyclerView bottomRecyclerView;
    boolean keepChannelVisible = false;

    final void setupLiveStateClick() {
        liveStateText.setVisibility(View.VISIBLE);
        liveStateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (channelRecyclerView != null) {
                    channelRecyclerView.setVisibility(View.VISIBLE);
                }
                if (bottomRecyclerView != null) {
                    bottomRecyclerView.setVisibility(View.VISIBLE);
                }
                //五秒后消除频道
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // keepChannelVisible lets other code pin the channel lists so the
                                // five-second auto-hide leaves them shown.
                                if (!keepChannelVisible) {
                                    if (channelRecyclerView != null) {
                                        channelRecyclerView.setVisibility(View.GONE);
                                    }
                                    if (bottomRecyclerView != null) {
                                        bottomRecyclerView.setVisibility(View.GONE);
                                    }
                                }
                            }
                        });
                        // The task cancels and clears both timer and task after its first run, so
                        // the 5000 ms repeat period never fires a second time.
                        refreshTimer.cancel();
                        refreshTimer = null;
                        timerTask.cancel();
                        timerTask = null;
                    }
                };
                if (refreshTimer == null) {
                    refreshTimer = new Timer();
                    refreshTimer.schedule(timerTask, 5000, 5000);
                }
            }
        });
    }

    //判断当前主题是否透明或悬浮
    private boolean isWindowTranslucent() {
        boolean isTranslucent = false;
        try {
            // This reads the hidden framework styleable and the hidden
            // ActivityInfo.isTranslucentOrFloating through reflection. Any failure, such as the
            // members being absent or blocked, is caught and reported as not translucent.
            Class<?> styleableClass = Class.forName("com.android.internal.R$styleable");
            Field windowField = styleableClass.getField("Window");
            int[] windowStyleable = (int[]) windowField.get(null);
            TypedArray typedArray = this.obtainStyledAttributes(windowStyleable);
            Method isTranslucentOrFloatingMethod = ActivityInfo.class.getMethod(
                "isTranslucentOrFloating", TypedArray.class);
            isTranslucentOrFloatingMethod.setAccessible(true);
            isTranslucent = (boolean) isTranslucentOrFloatingMethod.invoke(null,
                typedArray);
            isTranslucentOrFloatingMethod.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucent;
    }

    private void reportPlayEvent(String event){
        try {
            //无效参数不播报
            if (playerView == null
                    || StringUtils.isBlank(pipTitle)
                    || seeLiving == null)
                return;
            //第一次初始化视频ID, 防止NPE
            if (detailSettings == null) {
                detailSettings = new VideoWatchTracker();
                if (seeLiving != null) {
                    String id = seeLiving.linkID;
                    // A non-numeric linkID leaves the tracker's video id unset instead of throwing
                    // in Integer.valueOf.
                    if (id != null && StringUtils.isNumeric(id)) {
                        detailSettings.setVideoId(Integer.valueOf(seeLiving.linkID));
                    }
                }
            }
            //设置视频总时长
            MediaInfo mediaInfo = playerView.getCurrentMediaInfo();
            int videoLength = mediaInfo != null
                    ? mediaInfo.getDuration()
                    : 0;

            //在暂停开始、播放完成时 更新视频时长
            if (detailSettings != null
                    && ("play".equals(event)
                    || "pause".equals(event)
                    || "ended".equals(event))) {
                // The duration is recorded only once, on the first play, pause or end that sees a
                // non-zero value from the player.
                if (detailSettings.videoLength == 0) {
                    detailSettings.videoLength = videoLength;
                }
                //播放完成时重置记忆的播放点
                if ("ended".equals(event)) {
                    detailSettings.lastMarkedPosition = 0;
                }
            }

            // The extension is the text after the last dot. A title with no dot yields the whole
            // title, because split always returns at least one element, so the "mp4" default is
            // not reached for a non-blank title.
            String[] tempArr = pipTitle.split("\\.");
            //取文件扩展名, 默认为mp4
            String fileType = tempArr.length > 0 ? tempArr[tempArr.length - 1] : "mp4";

            String imgUrl;
            // The cover image comes from fallbackContent if set, then the fragment's header, then
            // seeLiving.content.
            if (!StringUtils.isEmpty(fallbackContent)) {
                imgUrl = fallbackContent;
            } else {
                if (detailLivingFragment != null) {
                    imgUrl = detailLivingFragment.getHeaderImgUrl();
                } else {
                    imgUrl = seeLiving.content;
                }
            }

            //播报事件, 注意传载体当前播放的视频信息
            AnalyticsTracker.getInstance().trackMediaPlay(
                    "video",
                    seeLiving.title,
                    seeLiving.linkID,
                    pipTitle,
                    fileType,
                    imgUrl,
                    seeLiving.publishtime,
                    event,
                    "" + (int) Math.floor(playerView.currentPosition * 0.001),
                    "" + (int) Math.floor(videoLength * 0.001));

            // The timer is only resumed on play, after the event has been sent.
            if ("play".equals(event)) {
                resumeTimer(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //进入小窗模式
    private void enterPictureInPicture() {
        if (DeviceCheck.isAtLeastP()) {
            if (playerView == null) return;
            // The flag and hint are set before entering PIP, so layout changes triggered by the
            // mode switch already see the PIP state.
            isInPictureInPicture = true;
            if (pip_hint!=null){
                pip_hint.setVisibility(View.VISIBLE);
            }
            layoutLivingContent.setVisibility(View.GONE);
            if (pipParamsBuilder == null) {
                pipParamsBuilder = new PictureInPictureParams.Builder();
            }
            // Eight pixels are taken off each video dimension before forming the ratio, e.g.
            // 1920x1080 gives 1912/1072. A zero-sized video would give a zero height and a
            // zero-denominator ratio.
            int width = playerView.getPlayer().getVideoWidth()-8;
            int height = playerView.getPlayer().getVideoHeight()-8;
            ratio_framelayout.setRatioCusCode(((float) width / (float) height));
            Rational mRational = new Rational(width, height);
            Logger2.info("PictureInPicture", "minimize=========width: " + width + "    height:" + height);
            // The first build() result is discarded. It only serves to set the aspect ratio on the
            // builder, which the next line builds again.
            pipParamsBuilder.setAspectRatio(mRational).build();
            enterPictureInPictureMode(pipParamsBuilder.build());
            playerView.inPipMode = true;
            playerView.pipExited = false;
            //自定义icon
            setPictureInPictureActions(
                    playerView.isPlaying()
                            ? R.drawable.pip_pause_icon
                            : R.drawable.pip_play_icon,
                    "pause",
                    2,
                    2);
            // Passing true hides the top info, bottom bar and content overlay, because
            // setLiveInfoVisible inverts its argument.
            setLiveInfoVisible(true);
        }
    }

    private void handleNewIntent(Intent intent) {
        if(playerView != null){
            // The old stream is stopped before the extras are re-parsed and the views rebuilt for
            // the new item.
            playerView.setPlayerState(3);
            playerView.stopPlay();
        }
        parseExtras(intent.getExtras());//解析参数
        initView();
        initData();
    }

  private void setLiveInfoVisible(boolean visable) {
      if (rlLiveTopInfo != null) {
          // The argument is inverted: true hides these views and false shows them. The whole block
          // is skipped if rlLiveTopInfo is not bound yet.
          rlLiveTopInfo.setVisibility(visable ? View.GONE : View.VISIBLE);
          liveBottomLL.setVisibility(visable? View.GONE:View.VISIBLE);
          vLivingContent.setVisibility(visable ? View.GONE : View.VISIBLE);
      }
  }

    private void showCommentInput() {
        // commentEnabled is cleared before the dialog opens. The dialog takes half the screen
        // height.
        commentEnabled = false;
        int screenHeight = readApp.screenHeight;
        PayUserListDialog.Builder payUserListDialog = new PayUserListDialog.Builder(this, seeLiving.fileId, screenHeight / 2);
        payUserListDialog.setCanceledOnTouch(true);
        payUserListDialog.show();
    }

    private void unregisterMediaReceiver() {
        if (mediaControlReceiver != null) {
            unregisterReceiver(mediaControlReceiver);
            // The field is cleared so a second call does not unregister twice, which would throw.
            mediaControlReceiver = null;
        }
    }

    private BroadcastReceiver mediaControlReceiver;

    private void setPictureInPictureActions(
            int iconId, String title, int controlType, int requestCode) {
        if (DeviceCheck.isAtLeastP() && playerView != null) {
            ArrayList<RemoteAction> actions = new ArrayList<RemoteAction>();
            // The back and forward buttons are only added while playback is not finished, or when
            // the duration is unknown (0 or less), as for a live stream. A finished fixed-length
            // video gets just the centre button.
            if (!playerView.isCompleted || playerView.getDuration() <= 0) {
                //后退
                Intent leftIntent = new Intent("media_control").putExtra("type", 11);
                // Each PIP button uses its own request code (111 back, the caller's code for the
                // centre, 222 forward). With FLAG_UPDATE_CURRENT, two buttons sharing a code and
                // the "media_control" action would overwrite each other's extras. From Android S
                // on, a PendingIntent must declare mutability, so FLAG_IMMUTABLE is added only
                // there.
                PendingIntent leftPendingIntent = PendingIntent.getBroadcast(this, 111, leftIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
                Icon izcon = Icon.createWithResource(this, R.drawable.pip_left_icon);
                actions.add(new RemoteAction(izcon, "retreat", "后退", leftPendingIntent));
            }
            // The centre button sends "control_type", but the side buttons send "type" (11 back,
            // 22 forward). The receiver must read both keys.
            Intent intent = new Intent("media_control").putExtra("control_type", controlType);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, requestCode, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
            Icon icon2 = Icon.createWithResource(this, iconId);
            actions.add(new RemoteAction(icon2, title, title, pendingIntent));

            if (!playerView.isCompleted || playerView.getDuration() <= 0) {
                //前进
                Intent rightIntent = new Intent("media_control").putExtra("type", 22);
                PendingIntent rightPendingIntent = PendingIntent.getBroadcast(this, 222, rightIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
                Icon icon3 = Icon.createWithResource(this, R.drawable.pip_right_icon);
                actions.add(new RemoteAction(icon3, "forward", "前进", rightPendingIntent));
            }
            // pipParamsBuilder must already exist. It is only created in enterPictureInPicture, so
            // calling this before entering PIP on P or later would throw.
            pipParamsBuilder.setActions(actions);
            setPictureInPictureParams(pipParamsBuilder.build());
        }
    }

}
