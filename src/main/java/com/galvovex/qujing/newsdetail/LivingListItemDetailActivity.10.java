package com.galvovex.qujing.newsdetail;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import account3.UserSession;
import app.gray.DeviceCheck;
import app.gray.FlagHolder;
import app.gray.Logger2;
import butterknife.BindView;
import butterknife.OnClick;
import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.BaseAppCompatActivity;
import com.galvovex.qujing.base.CommentBaseActivity;
import com.galvovex.qujing.comment.ui.CommentListFragment;
import com.galvovex.qujing.comment.ui.CommentListFragmentNew;
import com.galvovex.qujing.newsdetail.bean.LivingResponse;
import com.galvovex.qujing.newsdetail.fragments.DetailLivingFragment;
import com.galvovex.qujing.newsdetail.fragments.IntroductionFragment;
import com.galvovex.qujing.newsdetail.model.LivingResponseEvent;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;
import java.util.ArrayList;
import login.OneKeyLoginHelper;
import pay.view.ArticlePayView;
import view.LivingView;

public class LivingListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, ArticlePayView, LivingView {

    public static boolean isClickShowLiveDes = true;

    private String columnId;

    @BindView(com.galvovex.qujing.R.id.player_layout)
    RelativeLayout player_layout;
    @BindView(com.galvovex.qujing.R.id.see_list_item_detail__living_fragment__header_bg)
    ImageView ivLiveHeader;
    @BindView(com.galvovex.qujing.R.id.video_line_bg)
    ImageView videoLineBg;
    @BindView(com.galvovex.qujing.R.id.video_play_bg)
    ImageView videoPlayBg;
    @BindView(com.galvovex.qujing.R.id.img_live_desc_show)
    ImageView img_live_desc_show;
    @BindView(com.galvovex.qujing.R.id.alivc_title_back_small)
    ImageView alivc_title_back_small;
    @BindView(com.galvovex.qujing.R.id.alivc_error_back_small)
    ImageView alivc_error_back_small;
    @BindView(com.galvovex.qujing.R.id.layout_live_refresh)
    RelativeLayout layoutLiveRefresh;
    @BindView(com.galvovex.qujing.R.id.video_play_full_bg)
    ImageView videoPlayFullBg;
    AliyunVodPlayerView playerView;
    @BindView(com.galvovex.qujing.R.id.see_list_item_detail__living_fragment__header_title)
    TextView tvLiveDescription;
    @BindView(com.galvovex.qujing.R.id.tran_img)
    ImageView tranImg;
    AlphaAnimation fadeInAnimation;
    AlphaAnimation fadeOutAnimation;
    @BindView(com.galvovex.qujing.R.id.player_parent_video_layout)
    RelativeLayout player_parent_video_layout;
    @BindView(com.galvovex.qujing.R.id.see_list_item_Introduction_btn_living)
    TextView seeListItemIntroductionBtnLiving;
    @BindView(com.galvovex.qujing.R.id.see_list_item_detail_btn_living)
    TextView seeListItemDetailBtnLiving;
    @BindView(com.galvovex.qujing.R.id.see_list_item_detail_btn_discussing)
    TextView seeListItemDetailBtnDiscussing;
    @BindView(com.galvovex.qujing.R.id.viewpager_detail_fragment_content)
    ViewPager viewpagerDetailFragmentContent;
    IntroductionFragment introductionFragment;
    private DetailLivingFragment detailLivingFragment;
    private CommentListFragment commentListFragment;
    private CommentListFragmentNew commentListFragmentNew;
    private LivingPagerAdapter pagerAdapter;
    @BindView(com.galvovex.qujing.R.id.live_state_text)
    TextView liveStateText;
    @BindView(com.galvovex.qujing.R.id.live_bottom_ll)
    LinearLayout liveBottomLL;
    public ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreamArray = new ArrayList<>();
    @BindView(com.galvovex.qujing.R.id.channel_recyclerView)
    RecyclerView channelRecyclerView;

    LivingResponse.MainEntity.liveStreamArray currentLiveStream;
    public boolean currentPlayState;
    String coverUrl;
    View pauseOverlay;
    int playMode = 0;
    boolean isFirstTab = true;
    Bitmap coverBitmap;
    boolean lineSuspended = false;
    boolean isLoaded = false;
    @BindView(2131297882)
    public LinearLayout layoutError;

    private boolean isErrorShown = false;
    private String contentHtml = "";
    private int discussClosed;
    private boolean fromGetui = false;
    LivingResponseEvent livingEvent = null;

    private boolean isCommentEnabled = false;
    @BindView(com.galvovex.qujing.R.id.ll_live_order)
    LinearLayout llLiveOrder;
    @BindView(com.galvovex.qujing.R.id.ll_live_zoom)
    LinearLayout llLiveZoom;

    public int isDesc = 0;

    boolean isFullscreen = false;
    boolean keepChannelVisible = false;

    RecyclerView bottomRecyclerView;

    public boolean realTimeRefresh = false;

    @Override
    @OnClick({com.galvovex.qujing.R.id.see_list_item_detail_back, com.galvovex.qujing.R.id.see_list_item_detail_comment, com.galvovex.qujing.R.id.see_list_item_detail_lay_user,
            com.galvovex.qujing.R.id.see_list_item_detail_btn_discussing, com.galvovex.qujing.R.id.see_list_item_detail_btn_living, com.galvovex.qujing.R.id.see_list_item_Introduction_btn_living,
            2131297882, 2131297890, com.galvovex.qujing.R.id.alivc_title_back_small, com.galvovex.qujing.R.id.alivc_error_back_small, com.galvovex.qujing.R.id.see_list_item_detail_tv_pay,
            com.galvovex.qujing.R.id.see_list_item_detail_share, com.galvovex.qujing.R.id.img_live_desc_show, com.galvovex.qujing.R.id.ll_live_order, com.galvovex.qujing.R.id.ll_live_zoom,
            com.galvovex.qujing.R.id.btn_refresh_start})
    public void onClick(View v) {

        switch (v.getId()) {
            // The header and player are set up again only when checkNetworkState returns false.
            // The player starts only if it has not loaded yet and the line is not suspended.
            case R.id.btn_refresh_start:
                Logger2.d(TAG_LOG, TAG_LOG + ",live_refresh:" + "111111");
                try {
                    boolean networkState = NetworkUtils.checkNetworkState(this);
                    if (!networkState) {
                        isCommentEnabled = true;
                        FlagHolder.getInstance().enabled = true;
                        layoutLiveRefresh.setVisibility(View.GONE);
                        setHeaderInfo(livingEvent);
                        if (!isLoaded && !lineSuspended) {
                            initBraviZo(false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.img_live_desc_show:
                // A visible description fades out, and a hidden one fades in. The static flags
                // record the choice for other screens.
                if (tvLiveDescription.getVisibility() == View.VISIBLE) {
                    isClickShowLiveDes = false;
                    // When DeviceCheck is available, the fade is skipped on a destroyed activity.
                    // Either way it is skipped when no fade-out animation exists.
                    if (DeviceCheck.isAvailable()) {
                        if (isDestroyed())
                            return;
                        if (fadeOutAnimation == null)
                            return;
                    } else {
                        if (fadeOutAnimation == null)
                            return;
                    }
                    tvLiveDescription.clearAnimation();
                    tvLiveDescription.startAnimation(fadeOutAnimation);
                    tvLiveDescription.setText(contentHtml);
                    if (introductionFragment != null) {
                        introductionFragment.loadHtmlContent(contentHtml);
                    }
                    img_live_desc_show.setSelected(false);
                    DetailLivingFragment.refreshEventSent = true;
                } else if (tvLiveDescription.getVisibility() == View.GONE) {
                    DetailLivingFragment.refreshEventSent = false;
                    isClickShowLiveDes = true;
                    // The fade-in is posted to the UI thread. The introduction fragment gets the
                    // same HTML as the header text.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (introductionFragment != null) {
                                introductionFragment.loadHtmlContent(contentHtml);
                            }
                            tvLiveDescription.setText(contentHtml);
                            tvLiveDescription.clearAnimation();
                            tvLiveDescription.startAnimation(fadeInAnimation);
                            tvLiveDescription.setVisibility(View.VISIBLE);
                        }
                    });
                    img_live_desc_show.setSelected(true);
                }
                break;
            // This case has no break, so it goes on into the title back button after clearing the
            // control view flag.
            case com.galvovex.qujing.R.id.alivc_error_back_small:
                if (playerView != null && playerView.getmControlView() != null) {
                    playerView.getmControlView().a = false;
                }
                // 继续执行返回按钮的逻辑
            case com.galvovex.qujing.R.id.alivc_title_back_small:
                // In full screen, back returns to the small screen instead of leaving the page.
                if (playerView.getScreenMode() == AliyunScreenMode.Full) {
                    playerView.b0(AliyunScreenMode.Small, false);
                } else if (playerView.getScreenMode() == AliyunScreenMode.Small) {
                    // A page opened from a push message closes through fromGetuiFinish instead of
                    // a plain finish.
                    if (fromGetui) {
                        fromGetuiFinish();
                    } else {
                        finish();
                    }
                }
                break;
            // The error retry hides the error and refresh layers and reloads the play info.
            case 2131297882:
                Logger2.d(TAG_LOG, TAG_LOG + ",live_refresh:" + "000000");
                layoutError.setVisibility(View.GONE);
                layoutLiveRefresh.setVisibility(View.GONE);
                isErrorShown = false;
                setupPlayInfo();
                break;
            case com.galvovex.qujing.R.id.see_list_item_detail_comment:
                Intent intent2 = new Intent();
                // Without login, commenting goes to one-key login unless the config allows
                // comments while logged out.
                if (!UserSession.loggedIn && !readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {
                    //未登录下不支持输入评论
                    new OneKeyLoginHelper(LivingListItemDetailActivity.this, mContext, null);
                } else {
                    // Logged-in accounts with a positive user type and no mobile number must bind
                    // a phone first when the config requires it. The comment box is then not
                    // opened.
                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        new OneKeyLoginHelper(LivingListItemDetailActivity.this, mContext, bundle, true);
                        return;
                    }
                    showCommentComit(false);
                    if (mMyBottomSheetDialog != null) {
                        mMyBottomSheetDialog.showDialog();
                    }
                }
                break;
            case com.galvovex.qujing.R.id.see_list_item_detail_lay_user:
                showCommentInput();
                break;
            case com.galvovex.qujing.R.id.see_list_item_Introduction_btn_living:
                //直播简介
                viewpagerDetailFragmentContent.setCurrentItem(0);
                if (!TextUtils.isEmpty(coverUrl)) {
                    // coverUrl is read as a comma-separated list with one entry per tab: index 0
                    // is the introduction, 1 the live content, 2 the discussion. It needs at least
                    // three entries for the discussion tab. For example, "1,2,3" makes this tab
                    // entry "1".
                    String result = coverUrl.split("\\,")[0];
                    seeListItemIntroductionBtnLiving.setSelected(true);
                    seeListItemDetailBtnLiving.setSelected(false);
                    seeListItemDetailBtnDiscussing.setSelected(false);

                    setTvLineStyle(true, seeListItemIntroductionBtnLiving);
                    setTvLineStyle(false, seeListItemDetailBtnLiving);
                    setTvLineStyle(false, seeListItemDetailBtnDiscussing);

                    seeListItemDetailBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
                    seeListItemDetailBtnDiscussing.setTextColor(getResources().getColor(R.color.text_color_999));
                    seeListItemIntroductionBtnLiving.setTextColor(dialogColor);

                    // Entry "2" scrolls the live list back to the top, and entry "3" refreshes the
                    // old comment list. Neither happens during real-time refresh, and "3" also
                    // needs discussion open (discussClosed not 1) and no new comment fragment.
                    // Entry "1" does nothing.
                    if (result.equals("2")) {
                        if (detailLivingFragment != null && !realTimeRefresh) {
                            detailLivingFragment.refreshToTop();
                        }

                    } else if (result.equals("1")) {

                    } else if (result.equals("3")) {
                        //刷新评论数据
                        if (discussClosed != 1 && !realTimeRefresh && commentListFragmentNew == null) {
                            commentListFragment.scrollToTopAndRefresh();
                        }
                    }
                    // The sort order button shows only for an entry of "2" when real-time refresh
                    // is off.
                    if (!realTimeRefresh && result.equals("2")) {
                        llLiveOrder.setVisibility(View.VISIBLE);
                    } else {
                        llLiveOrder.setVisibility(View.GONE);
                    }
                }
                break;
            case com.galvovex.qujing.R.id.see_list_item_detail_btn_living:
                //直播内容
                viewpagerDetailFragmentContent.setCurrentItem(1);
                if (!TextUtils.isEmpty(coverUrl)) {
                    // Index 1 of the same comma list selects the behaviour of the live content
                    // tab.
                    String result = coverUrl.split("\\,")[1];
                    seeListItemIntroductionBtnLiving.setSelected(false);
                    seeListItemDetailBtnLiving.setSelected(true);
                    seeListItemDetailBtnDiscussing.setSelected(false);

                    setTvLineStyle(true, seeListItemDetailBtnLiving);
                    setTvLineStyle(false, seeListItemIntroductionBtnLiving);
                    setTvLineStyle(false, seeListItemDetailBtnDiscussing);

                    seeListItemDetailBtnLiving.setTextColor(dialogColor);
                    seeListItemDetailBtnDiscussing.setTextColor(getResources().getColor(R.color.text_color_999));
                    seeListItemIntroductionBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
                    if (result.equals("2")) {
                        if (detailLivingFragment != null && !realTimeRefresh) {
                            detailLivingFragment.refreshToTop();
                        }
                    } else if (result.equals("1")) {

                    } else if (result.equals("3")) {
                        //刷新评论数据
                        if (discussClosed != 1 && !realTimeRefresh && commentListFragmentNew == null) {
                            commentListFragment.scrollToTopAndRefresh();
                        }
                    }

                    if (!realTimeRefresh && result.equals("2")) {
                        llLiveOrder.setVisibility(View.VISIBLE);
                    } else {
                        llLiveOrder.setVisibility(View.GONE);
                    }
                }
                break;
            case com.galvovex.qujing.R.id.see_list_item_detail_btn_discussing:
                //直播讨论
                viewpagerDetailFragmentContent.setCurrentItem(2);
                if (!TextUtils.isEmpty(coverUrl)) {
                    // Index 2 of the same comma list selects the behaviour of the discussion tab.
                    String result = coverUrl.split("\\,")[2];
                    seeListItemDetailBtnLiving.setSelected(false);
                    seeListItemDetailBtnDiscussing.setSelected(true);
                    seeListItemIntroductionBtnLiving.setSelected(false);

                    setTvLineStyle(true, seeListItemDetailBtnDiscussing);
                    setTvLineStyle(false, seeListItemDetailBtnLiving);
                    setTvLineStyle(false, seeListItemIntroductionBtnLiving);

                    seeListItemDetailBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
                    seeListItemDetailBtnDiscussing.setTextColor(dialogColor);
                    seeListItemIntroductionBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
                    if (result.equals("2")) {
                        if (detailLivingFragment != null && !realTimeRefresh) {
                            detailLivingFragment.refreshToTop();
                        }
                    } else if (result.equals("1")) {

                    } else if (result.equals("3")) {
                        //刷新评论数据
                        if (discussClosed != 1 && !realTimeRefresh && commentListFragmentNew == null) {
                            commentListFragment.scrollToTopAndRefresh();
                        }
                    }
                    if (!realTimeRefresh && result.equals("2")) {
                        llLiveOrder.setVisibility(View.VISIBLE);
                    } else {
                        llLiveOrder.setVisibility(View.GONE);
                    }
                }
                break;
            case com.galvovex.qujing.R.id.see_list_item_detail_back: //返回按钮
                if (fromGetui) {
                    fromGetuiFinish();
                } else {
                    finish();
                }
                break;
            case com.galvovex.qujing.R.id.see_list_item_detail_tv_pay:
                if (UserSession.loggedIn) {
                    //选择支付
                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        new OneKeyLoginHelper(LivingListItemDetailActivity.this, mContext, bundle, true);
                    }
                    showPayDialog();
                } else {
                    // Logged-out users are sent to login, flagged to return to this detail page.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    bundle.putBoolean("isRedirectLogin", true);
                    new OneKeyLoginHelper(LivingListItemDetailActivity.this, mContext, bundle);
                }

                break;
            case com.galvovex.qujing.R.id.ll_live_order:
                if (detailLivingFragment != null) {
                    // This flips the sort direction between 0 and 1 and reloads the live list from
                    // the top in that order.
                    isDesc = isDesc == 0 ? 1 : 0;
                    detailLivingFragment.reloadFromTop(isDesc);
                }
                break;

            case com.galvovex.qujing.R.id.see_list_item_detail_share:
                shareShow();
                break;
            case com.galvovex.qujing.R.id.ll_live_zoom:
                // The pause overlay is inflated once and reused on later zoom toggles.
                if (pauseOverlay == null) {
                    pauseOverlay = LayoutInflater.from(mContext).inflate(com.galvovex.qujing.R.layout.aliplay_pause, null);
                }
                ImageView playIcon = pauseOverlay.findViewById(R.id.play_video);
                // Tapping the overlay toggles pause and play. The play icon is visible only while
                // paused.
                pauseOverlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (playerView.u0()) {
                            playerView.F0(R.drawable.alivc_playstate_play);
                            currentPlayState = false;
                            playIcon.setVisibility(View.VISIBLE);
                        } else {
                            playerView.f1();
                            currentPlayState = true;
                            playIcon.setVisibility(View.GONE);
                        }
                    }
                });

                // The player area is shown unless the current stream line has status 3. When no
                // stream is selected yet, it is shown.
                if (currentLiveStream == null || (currentLiveStream != null && currentLiveStream.liveLineStatus != 3)) {
                    player_layout.setVisibility(View.VISIBLE);
                }
                // 保留上一次是播放状态还是暂停状态
                if (playerView != null) {
                    // Any of the three player states w0, s0 or u0 counts as playing. The result is
                    // kept so that the state can be restored after the resize.
                    if (playerView.w0()) {
                        currentPlayState = true;
                    } else if (playerView.s0()) {
                        currentPlayState = true;
                    } else if (playerView.u0()) {
                        currentPlayState = true;
                    } else {
                        currentPlayState = false;
                    }
                }

                final int mWindowWidth = DensityUtils.getScreenWidth(mContext);
                final int mVideoWidth = mWindowWidth;
                // The division runs before the multiplication and truncates. For example, a width
                // of 1080 gives 1080 / 16 = 67, then 67 * 9 = 603, not 607.5.
                final int mVideoHeight = mVideoWidth / 16 * 9;

                // This is the small-window height, half the full video height. With 603 it comes
                // to 301.
                int Height = (int) (mVideoHeight * 0.5);

                // playMode 0 means the big video is shown, so this toggle shrinks it. Any other
                // value grows it back.
                if (playMode == 0) {
                    playMode = 1; // 1小屏，0大屏
                    AnimatorSet animatorSet = new AnimatorSet();
                    ValueAnimator animator = ValueAnimator.ofInt(mVideoHeight, Height);

                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            try {
                                int cVideoHeight = Integer.parseInt("" + animation.getAnimatedValue());
                                ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) liveBottomLL.getLayoutParams();
                                param.topMargin = cVideoHeight;
                                liveBottomLL.setLayoutParams(param);

                                if (isFirstTab) {
                                    if (bottomRecyclerView != null && !isFullscreen) {
                                        bottomRecyclerView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (!keepChannelVisible) {
                                        channelRecyclerView.setVisibility(View.GONE);
                                    }
                                }
                                int anmatorValue = Integer.valueOf("" + animation.getAnimatedValue());

                                // This treats the animation as finished once the value is within 5
                                // pixels of the small height. Only then are the cover images
                                // hidden and reset.
                                if (anmatorValue - Height < 5) {
                                    videoPlayBg.setImageBitmap(coverBitmap);
                                    videoPlayBg.setVisibility(View.GONE);
                                    videoPlayFullBg.setVisibility(View.GONE);
                                    videoLineBg.setVisibility(View.GONE);
                                    videoLineBg.setImageBitmap(null);
                                    videoLineBg.setImageBitmap(coverBitmap);
                                }

                                // 成为了一个小窗
                                if (anmatorValue <= Height) {
                                    Drawable mLiveZoomBottomDrawable = mContext.getResources().getDrawable(R.drawable.livebg);
                                    videoLineBg.setImageDrawable(mLiveZoomBottomDrawable);

                                    ivLiveHeader.setVisibility(View.GONE);
                                    if (playerView != null) {
                                        playerView.L0(playerView.f);
                                        playerView.L0(pauseOverlay);
                                        playerView.Z(pauseOverlay);
                                        if (!currentPlayState) {
                                            playIcon.setVisibility(View.VISIBLE);
                                        } else {
                                            playIcon.setVisibility(View.GONE);
                                        }

                                    }
                                    llLiveZoom.setEnabled(false);
                                    player_layout.setVisibility(View.VISIBLE);
                                    videoPlayBg.setVisibility(View.GONE);
                                    if (currentPlayState) {
                                        playerView.f1();
                                    }
                                    int mWindowWidth = DensityUtils.getScreenWidth(mContext);
                                    ViewGroup.LayoutParams param2 = liveStateText.getLayoutParams();
                                    // The status text width follows the current animated height in
                                    // proportion to the screen width. At the end value of 301 out
                                    // of 603, on a 1080 screen, it is about 539, roughly half the
                                    // screen.
                                    param2.width = (int) (((float) anmatorValue / mVideoHeight) * mWindowWidth);
                                    liveStateText.setLayoutParams(param2);
                                }
                                llLiveZoom.setEnabled(true);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    // The pivot is the top-right corner, so the 0.5 scale shrinks the video toward
                    // that corner instead of toward its centre.
                    player_parent_video_layout.setPivotX(mVideoWidth);
                    player_parent_video_layout.setPivotY(0);
                    ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(player_parent_video_layout, "scaleX", 1, 0.5f);
                    objectAnimatorX.setDuration(300);
                    objectAnimatorX.start();
                    ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(player_parent_video_layout, "scaleY", 1, 0.5f);
                    objectAnimatorY.setDuration(300);
                    objectAnimatorY.start();

                    animatorSet.setDuration(300);
                    animatorSet.setInterpolator(new DecelerateInterpolator());
                    // All three animators share the 300 ms duration and decelerate interpolator.
                    // This keeps the margin of the bottom area in step with the scale of the
                    // video.
                    animatorSet.play(animator).with(objectAnimatorX).with(objectAnimatorY);
                    animatorSet.start();

                    Drawable mLiveZoomBottomDrawable = getResources().getDrawable(R.drawable.live_zoom_bottom);
                    tranImg.setImageDrawable(mLiveZoomBottomDrawable);
                } else {
                    playMode = 0;
                    AnimatorSet animatorSet = new AnimatorSet();
                    ValueAnimator animator = ValueAnimator.ofInt(Height, mVideoHeight);

                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int cVideoHeight = Integer.parseInt("" + animation.getAnimatedValue());
                            ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) liveBottomLL.getLayoutParams();
                            param.topMargin = cVideoHeight;
                            liveBottomLL.setLayoutParams(param);

                            // 恢复为大屏
                            if (Integer.valueOf("" + animation.getAnimatedValue()) >= mVideoHeight) {
                                ivLiveHeader.setVisibility(View.GONE);
                                if (playerView != null) {
                                    playerView.L0(playerView.f);
                                    playerView.Z(playerView.f);
                                    playerView.L0(pauseOverlay);
                                    pauseOverlay.setOnClickListener(null);
                                }
                                player_layout.setVisibility(View.VISIBLE);
                                llLiveZoom.setEnabled(false);
                                if (currentPlayState) {
                                    playerView.f1();
                                }

                                int mWindowWidth = DensityUtils.getScreenWidth(mContext);
                                ViewGroup.LayoutParams param2 = liveStateText.getLayoutParams();
                                // At full size the status text is the screen width minus 200dp,
                                // not a share of the video height.
                                param2.width = mWindowWidth - DensityUtils.dip2px(mContext, 200);
                                liveStateText.setLayoutParams(param2);
                            }
                            llLiveZoom.setEnabled(true);

                            // When stream lines exist, the bar for the current tab is always shown
                            // again. Without lines, the same visibility rules as in shrinking
                            // apply.
                            if (liveStreamArray.size() > 0) {
                                if (isFirstTab) {
                                    if (bottomRecyclerView != null) {
                                        bottomRecyclerView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    channelRecyclerView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (isFirstTab) {
                                    if (bottomRecyclerView != null && !isFullscreen) {
                                        bottomRecyclerView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (!keepChannelVisible) {
                                        channelRecyclerView.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    });


                    player_parent_video_layout.setPivotX(mVideoWidth);
                    player_parent_video_layout.setPivotY(0);
                    ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(player_parent_video_layout, "scaleX", 0.5f, 1);
                    objectAnimatorX.setDuration(300);
                    objectAnimatorX.start();

                    ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(player_parent_video_layout, "scaleY", 0.5f, 1);
                    objectAnimatorY.setDuration(300);
                    objectAnimatorY.start();
                    animatorSet.setDuration(300);
                    animatorSet.setInterpolator(new DecelerateInterpolator());
                    animatorSet.play(animator).with(objectAnimatorX).with(objectAnimatorY);
                    animatorSet.start();

                    Drawable mLiveZoomBottomDrawable = getResources().getDrawable(R.drawable.live_zoom_top);
                    tranImg.setImageDrawable(mLiveZoomBottomDrawable);
                }

                break;
        }
    }
}
