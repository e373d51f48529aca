package com.galvovex.qujing.newsdetail;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.galvovex.qujing.R;
import com.galvovex.qujing.base.CommentBaseActivity;
import com.galvovex.qujing.newsdetail.adapter.ChannelAdapter;
import com.galvovex.qujing.newsdetail.adapter.ChannelBottomAdapter;
import com.galvovex.qujing.util.StatusBarUtils2;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.UrlUtils;
import com.galvovex.qujing.view.RatioFrameLayout;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import pay.view.ArticlePayView;
import living.LivingView;

/**
 * 直播详情
 */
public class LivingListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener, ViewPager.i_2, ArticlePayView, LivingView {

    //阿里播放器
    AliyunVodPlayerView playerView;

    @BindView(R.id.alivc_error_back_small)
    ImageView alivc_error_back_small;
    @BindView(R.id.alivc_title_back_small)
    ImageView alivc_title_back_small;
    @BindView(R.id.bottom_img_layout)
    LinearLayout bottomImgLayout;
    @BindView(R.id.rl_live_top_info)
    RelativeLayout rlLiveTopInfo;
    @BindView(R.id.ratio_framelayout)
    RatioFrameLayout ratio_framelayout;
    @BindView(R.id.channel_recyclerView)
    RecyclerView channelRecyclerView;

    @BindView(R.id.layout_living_content)
    public LinearLayout layoutLivingContent;
    @BindView(R.id.v_living_content)
    View vLivingContent;
    @BindView(R.id.layout_des)
    LinearLayout layout_des;
    @BindView(R.id.fl_viewpager_detail_fragment_content)
    FrameLayout flViewpagerDetailFragmentContent;
    @BindView(R.id.live_bottom_ll)   //列表在底部的LinearLayout
    LinearLayout liveBottomLL;

    @BindView(R.id.see_list_item_detail_footer)
    LinearLayout seeListItemDetailFooter;
    @BindView(R.id.see_list_item_detail_header)
    RelativeLayout seeListItemDetailHeader;
    @BindView(R.id.see_list_item_detail_tv_pay)
    TextView seeListItemDetailTvPay;
    @BindView(R.id.player_parent_layout)
    RelativeLayout player_parent_layout;
    @BindView(R.id.see_list_item_detail_lay)
    LinearLayout see_list_item_detail_lay;


    private int discussClosed;  //评论开启 0-开启，1-关闭


    //频道列表adapter
    ChannelAdapter channelAdapter;

    //频道列表底部列表
    RecyclerView bottomRecyclerView;
    ChannelBottomAdapter channelBottomAdapter;  //频道列表在底部的adapter


    //频道列表是否显示在底部
    boolean isFirstTab = true;
    //是否是全屏
    boolean isFullscreen = false;

    int liveListFlag = 0;

    //全屏时是否保留频道列表
    boolean keepChannelVisible = false;


    private int payState;//付费状态:0-免费，1-付费阅读


    /**
     * Switches the live page between fullscreen and the small player layout. In picture-in-picture
     * mode it returns at once, so isFullscreen and every view keep their previous state.
     */
    private void setFullScreenLayout(boolean fullscreen) {
        if (isPIP())
            return;

        isFullscreen = fullscreen;
        if (fullscreen) {
            alivc_title_back_small.setVisibility(View.VISIBLE);

            if (playerView != null) {
                playerView.tipsView.setIsFull(true);
            }

            int widthPixels = DensityUtils.getScreenWidth(mContext);
            int heightPixels = DensityUtils.getScreenHeight(mContext);

            ViewGroup.MarginLayoutParams bottomParams = (ViewGroup.MarginLayoutParams) liveBottomLL.getLayoutParams();
            int mTop4_3 = DensityUtils.getScreenWidth(mContext) * (widthPixels / heightPixels);
            bottomParams.topMargin = mTop4_3;
            liveBottomLL.setLayoutParams(bottomParams);

            if (!this.readApp.isDarkMode) {
                liveBottomLL.setBackgroundColor(Color.BLACK);
            }

            // isFirstTab means the channel list sits at the bottom. Fullscreen moves it from
            // liveBottomLL into bottomImgLayout and keeps it hidden there.
            if (isFirstTab) {
                if (liveBottomLL != null)
                    liveBottomLL.removeView(bottomRecyclerView);
                if (bottomImgLayout != null)
                    bottomImgLayout.addView(bottomRecyclerView);

                bottomRecyclerView.setVisibility(View.GONE);
                ViewGroup.MarginLayoutParams userInfoParams = (ViewGroup.MarginLayoutParams) bottomRecyclerView.getLayoutParams();
                // Fullscreen widens the left inset to 60dp for the list and 40dp for its items.
                // Exiting fullscreen sets both back to 10dp.
                userInfoParams.leftMargin = DensityUtils.dip2px(mContext, 60);
                channelBottomAdapter.setLeftMargin(DensityUtils.dip2px(mContext, 40));
                bottomRecyclerView.setLayoutParams(userInfoParams);

                if (channelBottomAdapter != null) {
                    channelBottomAdapter.setFullScreen(true);
                }
                // Rebind the items so they pick up the new margin and fullscreen flag.
                channelBottomAdapter.notifyDataSetChanged();
                if (null != playerView)
                    playerView.getmControlView().setFullScreen(true);

            } else {
                // In the side-list case, fullscreen gives the list the full screen height minus
                // 60dp.
                if (channelRecyclerView != null) {
                    int Top4_3 = DensityUtils.getScreenHeight(mContext);
                    ViewGroup.LayoutParams mLayoutParams4_3 = channelRecyclerView.getLayoutParams();
                    int height = Top4_3 - DensityUtils.dip2px(mContext, 60);
                    mLayoutParams4_3.height = height;
                    channelRecyclerView.setLayoutParams(mLayoutParams4_3);
                }
                // keepChannelVisible lets the side list stay on screen in fullscreen.
                if (!keepChannelVisible) {
                    channelRecyclerView.setVisibility(View.GONE);
                }
                if (channelAdapter != null) {
                    channelAdapter.setLargeSize(true);
                }

                if (null != playerView)
                    playerView.getmControlView().setFullScreen(true);

            }
        } else {
            alivc_error_back_small.setVisibility(View.GONE);
            alivc_title_back_small.setVisibility(View.GONE);

            if (playerView != null && playerView.tipsView != null) {
                playerView.tipsView.setIsFull(false);
            }

            int widthPixels = DensityUtils.getScreenWidth(mContext);
            int heightPixels = DensityUtils.getScreenHeight(mContext);

            ViewGroup.MarginLayoutParams bottomParams = (ViewGroup.MarginLayoutParams) liveBottomLL.getLayoutParams();
            // Top margin equals the 16:9 video height. Integer division truncates first: a width
            // of 1080 gives 1080 / 16 = 67, and 67 * 9 = 603.
            int mTop4_3 = DensityUtils.getScreenWidth(mContext) / 16 * 9;
            bottomParams.topMargin = mTop4_3;
            liveBottomLL.setLayoutParams(bottomParams);

            if (!this.readApp.isDarkMode) {
                liveBottomLL.setBackgroundColor(Color.WHITE);
            }

            if (isFirstTab) {
                // Clearing bottomImgLayout detaches the list, so it can be re-added below.
                if (bottomImgLayout != null)
                    bottomImgLayout.removeAllViews();
                if (liveBottomLL != null) {

                    //避免已经添加还重复添加进去
                    View bootView = liveBottomLL.getChildAt(0);
                    // Exiting fullscreen can run more than once. Dropping an existing RecyclerView
                    // at index 0 stops a second copy from stacking up, and the list always goes
                    // back as the first child.
                    if (bootView != null && bootView instanceof RecyclerView) {
                        liveBottomLL.removeViewAt(0);
                    }
                    liveBottomLL.addView(bottomRecyclerView, 0);
                }
                ViewGroup.MarginLayoutParams userInfoParams = (ViewGroup.MarginLayoutParams) bottomRecyclerView.getLayoutParams();
                userInfoParams.leftMargin = DensityUtils.dip2px(mContext, 10);
                bottomRecyclerView.setLayoutParams(userInfoParams);
                channelBottomAdapter.setLeftMargin(DensityUtils.dip2px(mContext, 10));
                bottomRecyclerView.setVisibility(View.VISIBLE);
                channelBottomAdapter.notifyDataSetChanged();

                if (channelBottomAdapter != null) {
                    channelBottomAdapter.setFullScreen(false);
                }

                if (null != playerView && null != playerView.getmControlView())
                    playerView.getmControlView().setFullScreen(false);


            } else {
                if (channelAdapter != null) {
                    channelAdapter.setLargeSize(false);
                }

                if (null != playerView && null != playerView.getmControlView())
                    playerView.getmControlView().setFullScreen(false);

                channelRecyclerView.setVisibility(View.VISIBLE);
            }

            // This runs in both tab modes. The side list's height becomes the 16:9 video height
            // minus 90dp (40 + 50).
            if (channelRecyclerView != null) {
                mTop4_3 = DensityUtils.getScreenWidth(mContext) / 16 * 9;
                ViewGroup.LayoutParams mLayoutParams4_3 = channelRecyclerView.getLayoutParams();
                int height = mTop4_3 - DensityUtils.dip2px(mContext, 40 + 50);
                mLayoutParams4_3.height = height;
                channelRecyclerView.setLayoutParams(mLayoutParams4_3);
            }
        }

        // The player container is reset to full width and wrap-content height in both modes.
        // ratio_framelayout then sets the actual size.
        RelativeLayout.LayoutParams playerLyt = (RelativeLayout.LayoutParams) player_parent_layout.getLayoutParams();
        playerLyt.width = ViewGroup.LayoutParams.MATCH_PARENT;
        playerLyt.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        player_parent_layout.setLayoutParams(playerLyt);

        // Header, footer and content visibility only change once a player exists.
        if (playerView != null) {
            //全屏时隐藏这些控件
            seeListItemDetailFooter.setVisibility(fullscreen ? View.GONE : View.VISIBLE);
            seeListItemDetailHeader.setVisibility(fullscreen ? View.GONE : View.VISIBLE);

            vLivingContent.setVisibility(fullscreen ? View.GONE : View.VISIBLE);
            rlLiveTopInfo.setVisibility(fullscreen ? View.GONE : View.VISIBLE);
            // The description block is hidden in both modes.
            layout_des.setVisibility(View.GONE);
            flViewpagerDetailFragmentContent.setVisibility(fullscreen ? View.GONE : View.VISIBLE);

            // 非黑夜模式下切换为全屏切换背景色
            if (!this.readApp.isDarkMode) {
                layoutLivingContent.setBackgroundColor(fullscreen ? Color.BLACK : Color.WHITE);
                see_list_item_detail_lay.setBackgroundColor(fullscreen ? Color.BLACK : Color.WHITE);
                player_parent_layout.setBackgroundColor(Color.BLACK);
            }

            if (fullscreen) {
                // For paid content (payState 1) the pay label is hidden in fullscreen. Only a
                // label that was showing is touched, and it is shown again when fullscreen ends.
                if (payState == 1 && seeListItemDetailTvPay.getVisibility() == View.VISIBLE) {
                    seeListItemDetailTvPay.setVisibility(View.GONE);//1-付费阅读将payView隐藏
                }
                // The frame gets screenHeight as its width and screenWidth as its height, so the
                // portrait screen values are swapped for the landscape fullscreen frame.
                ratio_framelayout.setRatio((float) readApp.screenHeight / readApp.screenWidth, readApp.screenHeight);
                //设置全屏布局高度和宽度
                ViewGroup.LayoutParams lp = ratio_framelayout.getLayoutParams();
                lp.height = readApp.screenWidth;
                lp.width = readApp.screenHeight;
                ratio_framelayout.setLayoutParams(lp);

                //设置全屏
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                //隐藏状态栏

                View decorView = getWindow().getDecorView();
                StatusBarUtils2.hideSystemUi(decorView);
            } else {

                if (payState == 1 && seeListItemDetailTvPay.getVisibility() == View.GONE) {
                    seeListItemDetailTvPay.setVisibility(View.VISIBLE);//1-付费阅读将payView显示
                }

                // 1.778 is about 16/9, the small-player aspect ratio.
                float videoRatio = (float) 1.778;
                ratio_framelayout.setRatio(videoRatio, DensityUtils.px2dip(this, readApp.screenWidth));
                //退出全屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // Return the player to small mode first, then restore the status bar and system
                // UI.
                playerView.changeScreenMode(AliyunScreenMode.Small, false);
                //显示状态栏
                UrlUtils.restoreStatusBar(LivingListItemDetailActivity.this, true);
                StatusBarUtils2.showSystemUi(this);

            }
            // Ask the player to lay out again after its container's size has changed.
            playerView.updateLayout();
        }

        //退出全屏--对于直播讨论区关闭，显示列表的情况
        if (discussClosed == 1 && liveListFlag == 1) {
            seeListItemDetailFooter.setVisibility(View.GONE);
        }


    }


    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return getResources().getString(R.string.special_living);
    }


    /**
     * 删除html标签
     */
    public static String delHTMLTag(String inputString) {
        // Empty input returns an empty string.
        if (!StringUtils.isEmpty(inputString)) {
            // Script and style blocks are removed together with their contents before the generic
            // tag pass. Otherwise their code would be left behind as text once the tags were
            // stripped.
            Pattern p_script = Pattern.compile("<script[^>]*?>[\\s\\S]*?<\\/script>", Pattern.CASE_INSENSITIVE);
            Matcher m_script = p_script.matcher(inputString);
            inputString = m_script.replaceAll(""); //过滤script标签

            Pattern p_style = Pattern.compile("<style[^>]*?>[\\s\\S]*?<\\/style>", Pattern.CASE_INSENSITIVE);
            Matcher m_style = p_style.matcher(inputString);
            inputString = m_style.replaceAll(""); //过滤style标签

            Pattern p_html = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE);
            Matcher m_html = p_html.matcher(inputString);
            inputString = m_html.replaceAll(""); //过滤html标签

            // This removes all whitespace, including spaces between words. For example, "<p>a
            // b</p>" becomes "ab".
            Pattern p_space = Pattern.compile("\\s*|\t|\r|\n", Pattern.CASE_INSENSITIVE);
            Matcher m_space = p_space.matcher(inputString);
            inputString = m_space.replaceAll(""); // 过滤空格回车标签

            // Literal &nbsp; entities are removed too. No other entity is decoded.
            inputString = inputString.replaceAll("&nbsp;", "");// 过滤空格
            return inputString.trim(); //返回文本字符串
        }
        return "";
    }



}
