package com.galvovex.qujing.newsdetail;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.hardware.display.DisplayManager;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.CommentBaseActivity;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.newsdetail.bean.LivingResponse;
import com.galvovex.qujing.newsdetail.bean.SeeLiving;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.view.RatioFrameLayout;

import analytics.StoragePaths;
import app.comment.CommentPresenter2;
import app.gray.DeviceCheck;
import app.gray.ImageFilters;
import app.gray.Logger2;
import living.LivingView;
import org.greenrobot.eventbus.EventBus;
import pay.view.ArticlePayView;
import share.ShareHelper;
import toast.ToastUtils;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Timer;

public class LivingListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, ArticlePayView, LivingView {

    private ShareHelper commentNewPresenter;
    private SeeLiving seeLiving;

    private GradientDrawable lineColorDrawable;
    private GradientDrawable bottomGradient;
    private LivingPagerAdapter pagerAdapter;

    Bitmap coverBitmap;
    private String shareTitle;
    private String liveCoverUrl;
    private String shareImageUrl;
    private String liveStatusText;
    private String replayUrl;
    private String channelId;
    private String liveStartTime;
    private String columnId;
    Column column;
    private int columnId2;
    public ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreamArray = new ArrayList<>();
    LivingResponse.MainEntity.liveStreamArray currentLiveStream;
    AliyunVodPlayerView playerView;
    Timer refreshTimer;
    RecyclerView bottomRecyclerView;


    public String columnFullName;
    public boolean currentPlayState;
    private Drawable placeholderDrawable;
    int playMode = 0;  //大小屏切换标志位 0 大屏 ；1 小屏
    boolean isFirstTab = true;
    boolean autoPlayed = false;
    boolean scrollFlag = false;
    boolean lineSuspended = false;
    boolean isLoaded = false;
    private int currentIndex;
    private boolean playerTouched = false;
    boolean isFullscreen = false;
    private MediaProjectionManager projectionManager;
    private int cropOffset;

    @BindView(R.id.channel_recyclerView)
    RecyclerView channelRecyclerView;
    @BindView(R.id.ratio_framelayout)
    RatioFrameLayout ratio_framelayout;
    @BindView(R.id.live_state_text)
    TextView liveStateText;
    @BindView(R.id.video_play_full_bg)
    ImageView videoPlayFullBg;
    @BindView(R.id.player_layout)
    RelativeLayout player_layout;
    @BindView(R.id.player_parent_layout)
    RelativeLayout player_parent_layout;
    @BindView(R.id.see_list_item_detail_header)
    RelativeLayout seeListItemDetailHeader;
    @BindView(R.id.tran_img)
    ImageView tranImg;
    @BindView(R.id.see_list_item_Introduction_btn_living)
    TextView seeListItemIntroductionBtnLiving;
    @BindView(R.id.see_list_item_detail_btn_discussing)
    TextView seeListItemDetailBtnDiscussing;
    @BindView(R.id.see_list_item_detail_btn_living)
    TextView seeListItemDetailBtnLiving;
    @BindView(R.id.tv_live_order)
    TextView tvLiveOrder;
    @BindView(R.id.btn_startAlert)
    TextView btn_startAlert;
    @BindView(R.id.zoom_bg)
    View zoomBg;
    @BindView(R.id.zoom_context)
    TextView zoomContext;

    @BindView(R.id.tv_live_top_app_name)
    TextView tvLiveTopAppName;
    @BindView(R.id.img_live_top_icon)
    ImageView ivLiveTopIcon;
    @BindView(R.id.see_list_item_detail__living_fragment__header_bg)
    ImageView ivLiveHeader;
    @BindView(R.id.video_line_bg)
    ImageView videoLineBg;
    @BindView(R.id.video_play_bg)
    ImageView videoPlayBg;

    @BindView(R.id.ll_live_zoom)
    LinearLayout llLiveZoom;
    View pauseOverlay;

    @Override
    protected void initView() {
        setProgressVisible(View.VISIBLE);
        commentNewPresenter = ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext());
        commentNewPresenter.setShareInfo(columnFullName, seeLiving.linkID + "", "0", "3");
        // The start time is stored in seconds, not milliseconds.
        startTime = System.currentTimeMillis() / 1000L;
        int screenWidth = DensityUtils.getScreenWidth(mContext);
        ViewGroup.LayoutParams zoomLayoutParams = zoomContext.getLayoutParams();
        // The zoom caption takes half the screen width.
        zoomLayoutParams.width = screenWidth / 2;
        zoomContext.setLayoutParams(zoomLayoutParams);
        ViewGroup.LayoutParams layoutParams = liveStateText.getLayoutParams();
        // The status text gets the screen width minus 200 dp, leaving room for the controls beside
        // it.
        layoutParams.width = screenWidth - DensityUtils.dip2px(mContext, 200.0F);
        liveStateText.setLayoutParams(layoutParams);

        // A grey theme also greys out the top icon.
        if (themeData.themeGray == 1) {
            ImageFilters.applyGrayscale(ivLiveTopIcon);
        }

        tvLiveTopAppName.setTextColor(dialogColor);

        tvLiveTopAppName.setText("示例资讯");
        seeListItemIntroductionBtnLiving.setTextColor(dialogColor);
        seeListItemDetailBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
        seeListItemDetailBtnDiscussing.setTextColor(getResources().getColor(R.color.text_color_999));
        tvLiveOrder.setTextColor(BitmapUtils.createColorStateList(getResources().getColor(R.color.text_color_999), dialogColor, dialogColor, dialogColor));

        // mutate() gives each copy its own state, so the colour set here does not change other
        // users of the same drawable resource.
        lineColorDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.line_solid_horizontal).mutate();
        bottomGradient = (GradientDrawable) getResources().getDrawable(R.drawable.line_solid_horizontal).mutate();
        lineColorDrawable.setColor(dialogColor);
        bottomGradient.setColor(readApp.isDarkMode ? getResources().getColor(R.color.card_bg_color_dark) : Color.WHITE);
        // Bounds are set explicitly because these drawables are used with an intrinsic size rather
        // than laid out by a view.
        lineColorDrawable.setBounds(0, 0, lineColorDrawable.getIntrinsicWidth(), lineColorDrawable.getIntrinsicHeight());
        bottomGradient.setBounds(0, 0, bottomGradient.getIntrinsicWidth(), bottomGradient.getIntrinsicHeight());

        GradientDrawable btn = new GradientDrawable();
        btn.setColor(dialogColor);
        float radius = 36;
        btn.setCornerRadius(radius);
        // The coloured rounded shape is the first state passed to the selector, and the grey shape
        // fills the other three states.
        btn_startAlert.setBackgroundDrawable(BitmapUtils.createSelectorDrawable(mContext,btn,
                getResources().getDrawable(R.drawable.shape_live_alert_gray),
                getResources().getDrawable(R.drawable.shape_live_alert_gray),
                getResources().getDrawable(R.drawable.shape_live_alert_gray)));
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        commitCommentPresenterIml = new CommentPresenter2(this, this);
        seeListItemDetailHeader.setVisibility(View.GONE);

        ratio_framelayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // Once touched, the flag stays true only while the current index is 0 or 1. A
                // touch on any other index resets it to false.
                if (playerTouched == true) {
                    if (currentIndex == 0 || currentIndex == 1) {
                        playerTouched = true;
                    } else {
                        playerTouched = false;
                    }
                } else {
                    playerTouched = true;
                }
                // Returning false lets the touch continue to the player and its children.
                return false;
            }
        });

        // The cached placeholder file is used only when the theme names a placeholder and the file
        // exists. Otherwise the bundled holder image is used.
        if (themeData != null && ! StringUtils.isEmpty(themeData.placeholderImg) && new File(StoragePaths.imageDir + "/bitmap_md31.png").exists()) {
            placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.imageDir + "/bitmap_md31.png"));
        } else {
            placeholderDrawable = mContext.getResources().getDrawable(R.drawable.holder_31);
        }
        // This runs last, after the presenters, listeners and placeholder it relies on have been
        // set up.
        setupPlayInfo();
    }


    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    public void leftMoveEvent() {

    }

    // 缩放视频
    public void liveZoom() {

        // The pause overlay is inflated once and reused across zooms. Its click listener is set
        // again on every call because the shrink-to-big path clears it.
        if (pauseOverlay == null) {
            pauseOverlay = LayoutInflater.from(mContext).inflate(R.layout.aliplay_pause, null);
        }
        ImageView playIcon = pauseOverlay.findViewById(R.id.play_video);
        pauseOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Tapping the overlay toggles playback. The recorded state and icon are kept in
                // step so the next zoom restores the same state.
                if (playerView.isPlaying()) {
                    playerView.pauseWithIcon(R.drawable.alivc_playstate_play);
                    currentPlayState = false;
                    playIcon.setVisibility(View.VISIBLE);
                } else {
                    playerView.start();
                    currentPlayState = true;
                    playIcon.setVisibility(View.GONE);
                }
            }

        });
        zoomBg.setVisibility(View.GONE);
        player_layout.setVisibility(View.GONE);


        // Records whether playback was running before pausing, so the animation callbacks can
        // resume it only in that case once the resize finishes.
        if(playerView != null){
            if(playerView.isPlaying()){
                currentPlayState = true;
            }else{
                currentPlayState = false;
            }
        }

        if(playerView != null){
            playerView.pause();
        }

        int screenWidth = DensityUtils.getScreenWidth(mContext);
        // Integer division happens before the multiply, so the 16:9 height is rounded down. With a
        // 1080 px screen, 1080 / 16 = 67, so the height is 67 * 9 = 603 rather than 607.5.
        int smallHeight = (int) (screenWidth / 16 * 9);
        int bigHeight = (int) (screenWidth / 16 * 9);

        ViewGroup.LayoutParams layoutParams = videoLineBg.getLayoutParams();
        // The small window is half the big height and half the screen width. On a 1080 px screen
        // with a 603 px big height, this gives 301 x 540.
        layoutParams.height = (int) (smallHeight * 0.5);
        layoutParams.width = (int) (screenWidth * 0.5);
        videoLineBg.setLayoutParams(layoutParams);

        if (playMode == 0) {//大窗体
            //大窗体 --> 小窗体
            ValueAnimator zoomSmallAnimator = ValueAnimator.ofInt(bigHeight, (int) (smallHeight * 0.5));
            zoomSmallAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    if (isFirstTab == true) {
                        if(null!=bottomRecyclerView ){
                            // In fullscreen, the bottom list is never made visible.
                            if (!isFullscreen){
                                bottomRecyclerView.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // On the second tab, the channel list is hidden during the shrink.
                        channelRecyclerView.setVisibility(View.GONE);
                    }
                    int currentHeight = Integer.valueOf("" + valueAnimator.getAnimatedValue());
                    // Within 5 px of half the big height, the cover images are hidden ahead of the
                    // final frame so they do not flash during the last steps.
                    if(currentHeight - (int) (bigHeight * 0.5)<5){
                        videoPlayBg.setImageBitmap(coverBitmap);
                        videoPlayBg.setVisibility(View.GONE);
                        videoPlayFullBg.setVisibility(View.GONE);
                        videoLineBg.setVisibility(View.GONE);
                        videoLineBg.setImageBitmap(null);
                        videoLineBg.setImageBitmap(coverBitmap);
                    }
                    // This block runs once the animation reaches the small size. It swaps the
                    // player's control view for the tap-to-pause overlay.
                    if (currentHeight <= (int) (bigHeight * 0.5)) {
                        videoLineBg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.livebg));
                        ivLiveHeader.setVisibility(View.GONE);
                        if(null != playerView){
                            playerView.removeCoverView(playerView.controlView);
                            // The overlay is removed before being added so repeated updates at the
                            // end height never attach it twice.
                            playerView.removeCoverView(pauseOverlay);
                            playerView.addCoverView(pauseOverlay);
                            if (playerView.isPlaying()) {
                                playIcon.setVisibility(View.VISIBLE);
                            } else {
                                playIcon.setVisibility(View.GONE);
                            }
                            // If playback was paused before zooming, the play icon stays visible
                            // regardless of the player's current state.
                            if (!currentPlayState) {
                                playIcon.setVisibility(View.VISIBLE);
                            }
                        }


                        llLiveZoom.setEnabled(false);
                        // The zoom background is shown only after content has loaded or while the
                        // line is suspended.
                        if (isLoaded || lineSuspended) {
                            zoomBg.setVisibility(View.VISIBLE);
                        } else {
                            zoomBg.setVisibility(View.GONE);
                        }
                        player_layout.setVisibility(View.VISIBLE);
                        videoPlayBg.setVisibility(View.GONE);

                        if(currentPlayState){
                            playerView.start();
                        }
                        int screenWidth = DensityUtils.getScreenWidth(mContext);
                        ViewGroup.LayoutParams layoutParams = liveStateText.getLayoutParams();
                        // The status text width shrinks in proportion to the height. At 301 / 603
                        // of a 1080 px screen, that is about 539 px.
                        layoutParams.width = (int) ((float) currentHeight / bigHeight * screenWidth);
                        liveStateText.setLayoutParams(layoutParams);

                    }
                    // This is re-enabled on every frame, so the disable inside the end-size block
                    // only lasts until the same callback finishes.
                    llLiveZoom.setEnabled(true);
                    ViewGroup.LayoutParams videoViewLayoutParams1 = player_parent_layout.getLayoutParams();
                    videoViewLayoutParams1.height = (int) (currentHeight);
                    player_parent_layout.setLayoutParams(videoViewLayoutParams1);

                }
            });
            zoomSmallAnimator.setTarget(player_parent_layout);
            zoomSmallAnimator.setDuration(300);
            zoomSmallAnimator.start();
            tranImg.setImageDrawable(getResources().getDrawable(R.drawable.live_zoom_bottom));
            // The mode flips immediately, before the animation ends, so a second tap during the
            // 300 ms runs the opposite direction.
            playMode = 1;
        } else {//小窗体
            // 小窗体 --> 大窗体
            ValueAnimator zoomBigAnimator = ValueAnimator.ofInt((int) (smallHeight * 0.5), bigHeight);
            zoomBigAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {

                    int currentHeight = Integer.valueOf("" + valueAnimator.getAnimatedValue());
                    if(bigHeight - currentHeight<5){
                        videoPlayBg.setVisibility(View.GONE);
                        videoPlayFullBg.setImageBitmap(coverBitmap);
                        videoPlayFullBg.setVisibility(View.GONE);
                        videoLineBg.setVisibility(View.GONE);
                        videoLineBg.setImageBitmap(null);
                        videoLineBg.setImageBitmap(coverBitmap);
                    }
                    // This block runs once the animation reaches full size. It puts the player's
                    // own control view back and detaches the pause overlay.
                    if (currentHeight >= bigHeight) {
                        ivLiveHeader.setVisibility(View.GONE);
                        if(null != playerView){
                            playerView.removeCoverView(playerView.controlView);
                            playerView.addCoverView(playerView.controlView);
                            playerView.removeCoverView(pauseOverlay);
                            // The overlay's listener is cleared in big mode and restored by the
                            // next call to liveZoom.
                            pauseOverlay.setOnClickListener(null);
                            if (playerView.isPlaying()) {
                                playIcon.setVisibility(View.VISIBLE);
                            } else {
                                playIcon.setVisibility(View.GONE);
                            }
                        }

                        if (isLoaded || lineSuspended) {
                            zoomBg.setVisibility(View.VISIBLE);
                        } else {
                            zoomBg.setVisibility(View.GONE);
                        }
                        videoLineBg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.livebg));
                        player_layout.setVisibility(View.VISIBLE);
                        llLiveZoom.setEnabled(false);
                        videoPlayFullBg.setVisibility(View.GONE);

                        if(currentPlayState){
                            playerView.start();
                        }
                        int width = DensityUtils.getScreenWidth(mContext);
                        ViewGroup.LayoutParams layoutParams = liveStateText.getLayoutParams();
                        // Full-size status text uses the screen width minus 200 dp, the same rule
                        // used in initView.
                        layoutParams.width = width - DensityUtils.dip2px(mContext, 200.0F);
                        liveStateText.setLayoutParams(layoutParams);
                    }

                    llLiveZoom.setEnabled(true);
                    ViewGroup.LayoutParams videoViewLayoutParams1 = player_parent_layout.getLayoutParams();
                    videoViewLayoutParams1.height = (int) (currentHeight);
                    // Width tracks height at the same ratio, so the player keeps 16:9 while it
                    // grows. At 301 / 603 of a 1080 px screen, the width is about 539 px.
                    videoViewLayoutParams1.width = (int) ((float) currentHeight / bigHeight * screenWidth);
                    player_parent_layout.setLayoutParams(videoViewLayoutParams1);

                    // The channel list is shown again only when there are live streams. Otherwise
                    // it stays hidden on the second tab.
                    if (liveStreamArray.size()>0) {
                        if (isFirstTab == true) {
                            if(null!=bottomRecyclerView){
                                bottomRecyclerView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            channelRecyclerView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (isFirstTab == true) {
                            if(null!=bottomRecyclerView ){
                                if (!isFullscreen){
                                    bottomRecyclerView.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            channelRecyclerView.setVisibility(View.GONE);
                        }
                    }
                }
            });
            zoomBigAnimator.setTarget(player_parent_layout);
            zoomBigAnimator.setDuration(300);
            zoomBigAnimator.start();
            playMode = 0;
            tranImg.setImageDrawable(getResources().getDrawable(R.drawable.live_zoom_top));
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 221 is the screen-capture consent result. If consent is refused, the share still
        // goes ahead, using a bundled icon instead of a screenshot.
        if (requestCode == 221) {
            if (resultCode != RESULT_OK) {
                Logger2.info("share", "拒绝了权限,传默认logo");
                Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
                // The configured share setting decides whether the newer share icon replaces the
                // default one.
                if (this.readApp.configBean.ShareSetting.isShareImageUseNewShareIcon)
                    b = BitmapFactory.decodeResource(getResources(), R.drawable.new_share_icon);
                ShareHelper.shareArticle(mContext, shareTitle, liveCoverUrl, shareImageUrl, liveStatusText, replayUrl, BitmapUtils.compressBitmap(b), channelId, liveStartTime, column, columnId2 + "");
            } else {
                // Capturing happens only when DeviceCheck allows it. Otherwise an accepted consent
                // produces no share at all.
                if (DeviceCheck.isPermitted()) {
                    ToastUtils.show("正在截屏分享，请稍后");
                    // The reader matches the app's stored screen size and holds at most 2 images,
                    // which is enough for acquireLatestImage to drop older frames.
                    final ImageReader imageReader = ImageReader.newInstance(this.readApp.screenWidth, this.readApp.screenHeight, PixelFormat.RGBA_8888, 2);
                    // 创建一个虚拟显示，镜像当前屏幕的画面。可以通过获取到的imageReader接口，拿到每一帧数据。
                    projectionManager.getMediaProjection(resultCode, data).createVirtualDisplay("ScreenCapture",
                            this.readApp.screenWidth, this.readApp.screenHeight, getResources().getDisplayMetrics().densityDpi,
                            DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, imageReader.getSurface(), null, null);

                    // Waits 300 ms so the virtual display has time to render a frame into the
                    // reader. If no frame is available yet, the method returns and nothing is
                    // shared.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            Image image = null;
                            // 获取最新的图像
                            if (DeviceCheck.isEnabled()){
                                image = imageReader.acquireLatestImage();
                            }
                            if (image == null) {
                                return;
                            }

                            Bitmap bitmap = null;
                            if (DeviceCheck.isEnabled()) {
                                int width = image.getWidth();
                                int height = image.getHeight();
                                final Image.Plane[] planes = image.getPlanes();
                                final ByteBuffer buffer = planes[0].getBuffer();
                                int pixelStride = planes[0].getPixelStride();
                                int rowStride = planes[0].getRowStride();
                                int rowPadding = rowStride - pixelStride * width;

                                // Rows in the plane buffer can be wider than the image, so the
                                // bitmap is widened by the padding expressed in pixels. This lets
                                // copyPixelsFromBuffer consume whole rows. For example, width
                                // 1080, pixelStride 4 and rowStride 4352 give rowPadding 32, which
                                // adds 8 extra pixels per row for a 1088-wide bitmap.
                                Bitmap bitmap2 = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
                                bitmap2.copyPixelsFromBuffer(buffer);
                                // Trims the padding columns so the shared bitmap matches the real
                                // image size.
                                bitmap = Bitmap.createBitmap(bitmap2, 0, 0, width, height);
                                image.close();
                                if (bitmap != null) {
                                    // Cuts cropOffset pixels off the capture height before
                                    // compressing and sharing.
                                    ShareHelper.shareArticle(mContext, shareTitle, liveCoverUrl, shareImageUrl, liveStatusText, replayUrl, BitmapUtils.compressBitmap(BitmapUtils.cropBitmap(bitmap, height - cropOffset, true)), channelId, liveStartTime, column, columnId2 + "");
                                }
                            }
                        }
                    }, 300);
                }
            }
        }

    }

}
