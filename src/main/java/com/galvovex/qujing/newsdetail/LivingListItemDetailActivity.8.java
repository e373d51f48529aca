package com.galvovex.qujing.newsdetail;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.galvovex.qujing.R;
import com.galvovex.qujing.base.CommentBaseActivity;
import com.galvovex.qujing.comment.ui.CommentListFragment;
import com.galvovex.qujing.comment.ui.CommentListFragmentNew;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.newsdetail.adapter.ChannelAdapter;
import com.galvovex.qujing.newsdetail.adapter.ChannelBottomAdapter;
import com.galvovex.qujing.newsdetail.bean.LivingResponse;
import com.galvovex.qujing.newsdetail.bean.SeeLiving;
import com.galvovex.qujing.newsdetail.fragments.DetailLivingFragment;
import com.galvovex.qujing.newsdetail.fragments.IntroductionFragment;
import com.galvovex.qujing.newsdetail.model.LivingResponseEvent;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.DensityUtils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import account3.UserSession;
import analytics.NewsAnalytics;
import living.LivingView;
import pay.view.ArticlePayView;
import app.reminder.ReminderAlarms;
import app.event.report.EventReporter;
import share.ServerConfig;

/**
 * Detail screen for one live broadcast. It builds the intro, live and discussion tabs from the
 * order string in the response, fills the header, and drives the start-reminder button.
 */
public class LivingListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener, ViewPager.i_2, ArticlePayView, LivingView {

    private DetailLivingFragment detailLivingFragment;
    private CommentListFragment commentListFragment;
    private CommentListFragmentNew commentListFragmentNew;
    IntroductionFragment introductionFragment;
    private LivingPagerAdapter pagerAdapter;
    private LivingResponse livingResponse;
    private int columnId2;
    private String columnId;
    private String alertTitle;
    private SeeLiving seeLiving;
    private String headerImgType;
    private String headerImage;
    public ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreamArray = new ArrayList<>();
    private NewsAnalytics analyticsTracker;
    @BindView(R.id.see_list_item_detail__living_fragment__header_title)
    TextView tvLiveDescription;

    @BindView(R.id.img_live_desc_show)
    ImageView img_live_desc_show;

    @BindView(R.id.see_list_item_detail_btn_living)
    TextView seeListItemDetailBtnLiving;

    @BindView(R.id.see_list_item_detail_btn_discussing)
    TextView seeListItemDetailBtnDiscussing;
    @BindView(R.id.see_list_item_Introduction_btn_living)
    TextView seeListItemIntroductionBtnLiving;
    AlphaAnimation fadeInAnimation;
    AlphaAnimation fadeOutAnimation;
    @BindView(R.id.blank_view)
    View blank_view;
    @BindView(R.id.blank_view1)
    View blank_view1;
    @BindView(R.id.ll_live_order)
    LinearLayout llLiveOrder;

    @BindView(R.id.layout_living)
    public LinearLayout layoutLiving;

    @BindView(R.id.layout_living_content)
    public LinearLayout layoutLivingContent;
    @BindView(R.id.progress_bar)
    RelativeLayout progress_barLayout;
    @BindView(R.id.btn_startAlert)
    TextView btn_startAlert;
    private AlarmClickListener clickListener;
    String adapterTag;
    String coverUrl;
    ChannelAdapter channelAdapter;
    ChannelBottomAdapter channelBottomAdapter;

    @Override
    public void getLivingDataFromRealTime(LivingResponse livingResponse) {

    }

    @Override
    public void getLivingDataFromRealTimeRefresh(LivingResponse livingResponse) {

    }

    @Override
    protected void initData() {
        // Fade-in and fade-out of the live description each last 500 ms.
        fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setDuration(500);
        fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setDuration(500);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            // When the fade-out ends, the description is removed from layout and the arrow icon
            // loses its selected state. The view is hidden after the animation, not before it.
            @Override
            public void onAnimationEnd(Animation animation) {
                img_live_desc_show.setSelected(false);
                tvLiveDescription.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        //积分接口请求
        commitJifenUserBehavior(Integer.valueOf(seeLiving.fileId));
        //已读标记
        markReadStatus(Integer.valueOf(seeLiving.fileId));
        // News analytics run only when the config turns them on. shareUrl is also built only in
        // this branch.
        if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            Account account = getAccountInfo();
            // Membership is the account uid when logged in with a known account, and "" otherwise.
            String memberShip = (UserSession.loggedIn && account != null) ? account.getUid() + "" : "";
            // The share link is the server URL plus the live_detail path, with the fileId and a
            // fixed suffix as newsid.
            shareUrl = ServerConfig.getInstance().getServerUrl() + "/live_detail?" + "newsid=" + seeLiving.fileId + "_qjrb";
            //新闻统计分析
            analyticsTracker = NewsAnalytics.getInstance(mContext);
            analyticsTracker.setNewsInfo(memberShip, "", "", "", String.valueOf(seeLiving.fileId), StringUtils.isEmpty(shareUrl) ? "" : shareUrl, readApp.configBean.OverallSetting.MaidianSDK.news_analytics_organization_id);
            analyticsTracker.submit();
        }

        EventReporter.getInstance().sendEvent(seeLiving.fileId + "", "0", "0", "0", null);
        // The display is logged with article type 2 under columnId2, which is 0 unless assigned
        // elsewhere.
        commitDataShowAnalysis(columnFullName, "", columnId2 + "", seeLiving.fileId, false, newsTitle, 2);
        clickListener = new AlarmClickListener(btn_startAlert, alertTitle, seeLiving.fileId, seeLiving.linkID, seeLiving.title);
        btn_startAlert.setOnClickListener(clickListener);
        // Posting to the decor view defers the reminder check until the window's view tree has
        // been laid out.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                // A reminder is looked up by the pair fileId and linkID. With none set, the button
                // shows the set-reminder text on dialogColor. With one set, it shows the
                // already-set text on grey 999.
                if (!ReminderAlarms.hasReminder(mContext, Integer.valueOf(seeLiving.fileId), Integer.valueOf(seeLiving.linkID))) {
                    btn_startAlert.setText(getResources().getString(R.string.live_start_alert));
                    GradientDrawable shape = new GradientDrawable();
                    shape.setColor(dialogColor);
                    // The corner radius of 36 is in pixels, because GradientDrawable takes pixels
                    // and no density conversion is applied.
                    shape.setCornerRadius(36);
                    btn_startAlert.setBackgroundDrawable(BitmapUtils.createSelectorDrawable(mContext, shape,
                            getResources().getDrawable(R.drawable.shape_live_alert_gray),
                            getResources().getDrawable(R.drawable.shape_live_alert_gray),
                            getResources().getDrawable(R.drawable.shape_live_alert_gray)
                    ));
                } else {
                    btn_startAlert.setText(getResources().getString(R.string.live_started_alert));
                    GradientDrawable shape = new GradientDrawable();
                    shape.setColor(mContext.getResources().getColor(R.color.text_color_999));
                    shape.setCornerRadius(36);
                    btn_startAlert.setBackgroundDrawable(BitmapUtils.createSelectorDrawable(mContext, shape,
                            getResources().getDrawable(R.drawable.shape_live_alert_gray),
                            getResources().getDrawable(R.drawable.shape_live_alert_gray),
                            getResources().getDrawable(R.drawable.shape_live_alert_gray)
                    ));
                }
            }
        });
    }


    public String columnFullName;
    private Bundle argsBundle;
    private int discussClosed;

    @Override
    public void getLivingData(LivingResponse livingResponse, int pubState) {
        layoutLivingContent.setVisibility(View.VISIBLE);
        layoutLiving.setVisibility(View.VISIBLE);
        progress_barLayout.setVisibility(View.GONE);
        if (livingResponse != null) {
            if (livingResponse.getMain() != null) {
                if (livingResponse.getMain().articleInfo != null) {
                    adapterTag = livingResponse.getMain().articleInfo.liveLineStyle;
                    realTimeRefresh = livingResponse.getMain().articleInfo.realTimeRefresh == 1;
                    // liveLineStyle "1" and "3" put the channel list in the bottom layout
                    // (isFirstTab true), while "0" and "2" use the top one. Any other value leaves
                    // isFirstTab as it was, which starts as true.
                    if (adapterTag.equals("0")) {
                        isFirstTab = false;
                    } else if (adapterTag.equals("1")) {
                        isFirstTab = true;
                    } else if (adapterTag.equals("2")) {
                        isFirstTab = false;
                    } else if (adapterTag.equals("3")) {
                        isFirstTab = true;
                    }
                    setupChannelLayout();
                    coverUrl = livingResponse.getMain().articleInfo.liveSetDisplayOrder;
                    if (!TextUtils.isEmpty(coverUrl)) {
                        // liveSetDisplayOrder is a comma list of tab codes: 1 is introduction, 2
                        // is live and 3 is discussion. For example, "2,3,1" gives live,
                        // discussion, introduction. Each entry's index picks the header button it
                        // labels: 0 is the intro button, 1 the living button and 2 the discussing
                        // button. Entries past the third add a fragment but no button.
                        String tabPosition[] = coverUrl.split("\\,");
                        // The tab list is rebuilt from scratch on every response, so fragments
                        // from an earlier call never pile up.
                        fragmentList.clear();
                        for (int i = 0; i < tabPosition.length; i++) {
                            if (tabPosition[i].equals("1")) {//介绍
                                introductionFragment = new IntroductionFragment();
                                fragmentList.add(introductionFragment);
                            } else if (tabPosition[i].equals("2")) {//直播
                                // This index counts entries in the order string, not fragments
                                // added. A closed discussion entry adds no fragment, but it still
                                // takes up an index.
                                livingPageInPosition = i;
                                detailLivingFragment = new DetailLivingFragment(this);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("seeLiving", seeLiving);
                                if (realTimeRefresh) {
                                    List<LivingResponse.MainEntity> mainEntityList = livingResponse.getList();
                                    // In real-time refresh mode the list is reversed in place
                                    // before the fragment gets it. The same list object is
                                    // reversed again each time a "2" entry appears.
                                    Collections.reverse(mainEntityList);
                                    livingResponse.setList(mainEntityList);
                                }
                                bundle.putSerializable("livingResponse", livingResponse);
                                bundle.putString("aid", seeLiving.fileId);
                                bundle.putBoolean("realTimeRefresh", realTimeRefresh);
                                // argsBundle is shared with the discussion fragment. The keys
                                // written here are read again by whichever comment fragment is
                                // created below.
                                argsBundle.putInt("newsid", Integer.valueOf(seeLiving.linkID));
                                argsBundle.putInt("sourceType", 1);
                                argsBundle.putInt("articleType", 6);
                                argsBundle.putString("topic", seeLiving.title);
                                detailLivingFragment.setArguments(bundle);
                                fragmentList.add(detailLivingFragment);
                            } else if (tabPosition[i].equals("3")) {//讨论
                                //判读是否关闭讨论
                                // 0 开启  1关闭
                                if (discussClosed != 1) {
                                    commentPageInPosition = i;
                                    // Real-time refresh uses CommentListFragmentNew, which is
                                    // handed this activity. Otherwise the plain
                                    // CommentListFragment is used. Both get the same argument
                                    // keys.
                                    if (realTimeRefresh) {
                                        commentListFragmentNew = new CommentListFragmentNew(this);
                                        argsBundle.putBoolean("showSubmitFrame", true);
                                        argsBundle.putBoolean("isLivingPage", true);
                                        argsBundle.putBoolean("canReply", false);
                                        argsBundle.putInt("newsid", Integer.valueOf(seeLiving.linkID));
                                        argsBundle.putString("livingaid", seeLiving.fileId);
                                        argsBundle.putInt("sourceType", 1);
                                        argsBundle.putInt("articleType", 6);
                                        argsBundle.putString("topic", seeLiving.title);
                                        argsBundle.putString("columnFullName", columnFullName);
                                        argsBundle.putBoolean("isLive", true);
                                        argsBundle.putBoolean("realTimeRefresh", realTimeRefresh);
                                        commentListFragmentNew.setArguments(argsBundle);
                                        fragmentList.add(commentListFragmentNew);
                                    } else {
                                        commentListFragment = new CommentListFragment();
                                        argsBundle.putBoolean("showSubmitFrame", true);
                                        argsBundle.putBoolean("isLivingPage", true);
                                        argsBundle.putBoolean("canReply", false);
                                        argsBundle.putInt("newsid", Integer.valueOf(seeLiving.linkID));
                                        argsBundle.putString("livingaid", seeLiving.fileId);
                                        argsBundle.putInt("sourceType", 1);
                                        argsBundle.putInt("articleType", 6);
                                        argsBundle.putString("topic", seeLiving.title);
                                        argsBundle.putString("columnFullName", columnFullName);
                                        argsBundle.putBoolean("isLive", true);
                                        argsBundle.putBoolean("realTimeRefresh", realTimeRefresh);
                                        commentListFragment.setArguments(argsBundle);
                                        fragmentList.add(commentListFragment);
                                    }
                                }
                            }
                            // Each pass sets up only the button for slot i. Buttons for slots the
                            // string does not reach keep their layout state.
                            if (i == 0) {
                                blank_view.setVisibility(View.VISIBLE);
                                seeListItemIntroductionBtnLiving.setVisibility(View.VISIBLE);
                                setTvLineStyle(true, seeListItemIntroductionBtnLiving);
                                setTvLineStyle(false, seeListItemDetailBtnDiscussing);
                                setTvLineStyle(false, seeListItemDetailBtnLiving);
                                //如果不是直播的话，则需要将直播列表隐藏
                                llLiveOrder.setVisibility(View.GONE);
                                if (tabPosition[i].equals("1")) {
                                    seeListItemIntroductionBtnLiving.setText(getResources().getString(R.string.now_introduction));
                                } else if (tabPosition[i].equals("2")) {
                                    seeListItemIntroductionBtnLiving.setText(getResources().getString(R.string.now_living));
                                    llLiveOrder.setVisibility(View.VISIBLE);
                                } else if (tabPosition[i].equals("3")) {
                                    ViewGroup.LayoutParams params = seeListItemIntroductionBtnLiving.getLayoutParams();
                                    // The first button is widened to 70dp only when its slot holds
                                    // discussion.
                                    params.width = DensityUtils.dip2px(mContext, 70.0f);
                                    seeListItemIntroductionBtnLiving.setLayoutParams(params);
                                    if (discussClosed != 1) {
                                        seeListItemIntroductionBtnLiving.setText(getResources().getString(R.string.discuss_str));
                                    } else {
                                        blank_view.setVisibility(View.GONE);
                                        seeListItemIntroductionBtnLiving.setVisibility(View.GONE);
                                    }
                                }
                            } else if (i == 1) {
                                // The divider before the third button is shown only when the
                                // string has three or more entries.
                                if (tabPosition.length <= 2) {
                                    blank_view1.setVisibility(View.GONE);
                                } else {
                                    blank_view1.setVisibility(View.VISIBLE);
                                }
                                seeListItemDetailBtnLiving.setVisibility(View.VISIBLE);
                                if (tabPosition[i].equals("1")) {
                                    seeListItemDetailBtnLiving.setText(getResources().getString(R.string.now_introduction));
                                } else if (tabPosition[i].equals("2")) {
                                    seeListItemDetailBtnLiving.setText(getResources().getString(R.string.now_living));
                                } else if (tabPosition[i].equals("3")) {
                                    if (discussClosed != 1) {
                                        seeListItemDetailBtnLiving.setText(getResources().getString(R.string.discuss_str));
                                    } else {
                                        blank_view1.setVisibility(View.GONE);
                                        seeListItemDetailBtnLiving.setVisibility(View.GONE);
                                    }
                                }
                            } else if (i == 2) {
                                seeListItemDetailBtnDiscussing.setVisibility(View.VISIBLE);
                                if (tabPosition[i].equals("1")) {
                                    seeListItemDetailBtnDiscussing.setText(getResources().getString(R.string.now_introduction));
                                } else if (tabPosition[i].equals("2")) {
                                    seeListItemDetailBtnDiscussing.setText(getResources().getString(R.string.now_living));
                                } else if (tabPosition[i].equals("3")) {
                                    if (discussClosed != 1) {
                                        seeListItemDetailBtnDiscussing.setText(getResources().getString(R.string.discuss_str));
                                    } else {
                                        seeListItemDetailBtnDiscussing.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The response is kept only after the tabs are built. Anything reading this field sees
            // the data the current tabs came from.
            this.livingResponse = livingResponse;

            LivingResponseEvent livingResponseEvent = new LivingResponseEvent();
            // A null main part gives flag -1 and the not-submitted title in the else branch.
            // Otherwise flag is 0.
            if (livingResponse.getMain() != null) {
                livingResponseEvent.flag = 0;
                livingResponseEvent.liveStatus = livingResponse.getMain().getLiveStatus();
                livingResponseEvent.isRefresh = false;
                if (livingResponse.getMain() != null) {
                    livingResponseEvent.liveStream = livingResponse.getMain().getLiveStream();
                    livingResponseEvent.liveJoinCountShow = livingResponse.getMain().liveJoinCountShow;
                    livingResponseEvent.liveDateStyle = livingResponse.getMain().liveDateStyle;
                    livingResponseEvent.articleInfo = livingResponse.getMain().articleInfo;
                    livingResponseEvent.liveStreamArray = livingResponse.getMain().liveStreamArray;
                    // The public liveStreamArray is cleared and refilled instead of replaced, so
                    // adapters holding this same list see the new items after notify.
                    liveStreamArray.clear();
                    if (livingResponse.getMain().liveStreamArray != null) {
                        liveStreamArray.addAll(livingResponse.getMain().liveStreamArray);
                    }
                    // Only the adapter that matches the layout picked from liveLineStyle is
                    // notified. The other may be null.
                    if (!isFirstTab) {
                        if (channelAdapter != null) {
                            channelAdapter.notifyDataSetChanged();
                        }
                    } else {
                        if (channelBottomAdapter != null) {
                            channelBottomAdapter.notifyDataSetChanged();
                        }
                    }
                }
                livingResponseEvent.liveTitle = livingResponse.getMain().getContent();
                livingResponseEvent.abstractX = livingResponse.getMain().articleInfo.abstractX;
                // Once headerImgType is "2", later responses cannot change it, so the 16:9 top
                // image stays in use.
                if (!"2".equals(headerImgType)) {
                    headerImgType = livingResponse.getMain().topImgType;
                }
                // coverImageUrl is always taken from topImg169, even when the header uses an
                // attachment picture.
                coverImageUrl = livingResponse.getMain().topImg169;
                if ("2".equals(headerImgType)) {
                    livingResponseEvent.headerImgUrl = livingResponse.getMain().topImg169;
                    headerImage = coverImageUrl;
                } else {
                    // Outside type "2", the header uses the first attachment picture. A null or
                    // empty first picture gives "". With no pictures at all, headerImgUrl is left
                    // unset and headerImage copies that.
                    if (livingResponse.getMain().getAttachments() != null && livingResponse.getMain().getAttachments().getPics() != null) {
                        if (livingResponse.getMain().getAttachments().getPics().size() >= 1) {
                            String imge = livingResponse.getMain().getAttachments().getPics().get(0);
                            if (imge != null && !"".equals(imge)) {
                                livingResponseEvent.headerImgUrl = imge;
                            } else {
                                livingResponseEvent.headerImgUrl = "";
                            }
                        }
                    }
                    headerImage = livingResponseEvent.headerImgUrl;
                }
            } else {
                livingResponseEvent.liveTitle = getResources().getString(R.string.live_no_submit);
                livingResponseEvent.publish = 0;
                livingResponseEvent.isRefresh = false;
                livingResponseEvent.flag = -1;
            }
            // The play recorder is set up before the header info is applied, on every call that
            // has a response. A null response skips both.
            initPlayRecorder();
            setHeaderInfo(livingResponseEvent);
        }
    }

    /**
     * fragmentList holds the tab fragments in display order. It is refilled by getLivingData.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    public boolean realTimeRefresh = false;
    /**
     * livingPageInPosition and commentPageInPosition stay at -1 until the order string includes a
     * live or an open discussion tab.
     */
    public int livingPageInPosition = -1;
    public int commentPageInPosition = -1;
    private String coverImageUrl = "";
    int currentTabIndex = 0;
    boolean isFirstTab = true;
    boolean lineSuspended = false;

    @Override
    public void hideLoading() {

    }
}
