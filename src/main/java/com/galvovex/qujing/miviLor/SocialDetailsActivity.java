/*
 * Shows one social circle's detail page, keyed by the aid extra. initData fetches the detail bean,
 * then lays out the header in one of two styles chosen by listStyle. It also rebuilds the post
 * pager fragment, wires the join or publish-notice button, clamps the description to two lines and
 * shows the first notice. The app bar offset callback fades the collapsed toolbar in and, in
 * waterfall style only, enables swipe refresh while the bar is fully expanded. That refresh and a
 * return from login both rerun initData. detailBean is shared with FollowButtonClickListener and
 * FollowResultCallback, which read and update its follow state.
 */
package com.galvovex.qujing.miviLor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.audio.manager.AudioPlayerManager;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.miviLor.bean.CategoryBean;
import com.galvovex.qujing.miviLor.bean.SocialDetailBean;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StatusBarUtils2;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.DrawableUtils;
import com.galvovex.qujing.widget.BottomAnimDialog;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import account3.BanDialog;
import account3.UserSession;
import analytics.ApiUrls;
import analytics.ReadStatusHelper;
import app.callback.ResultCallback;
import category.CategoryAdapter;
import app.event.report.EventReporter;
import app.follow.CircleListPresenter;
import app.follow.SocialCircleRepo;
import app.gray.ImageFilters;
import app.user.ArticleBannerAdapter;
import app.user.SocialFeedHelper;
import login.OneKeyLoginHelper;

import java.util.ArrayList;

/**
 * Implements the offset listener so it can register itself on the app bar in initView.
 */
public class SocialDetailsActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {

    //=====================bind控件============================
    @BindView(R.id.sub_detail_tb_new)
    Toolbar sub_detail_tb_new;
    @BindView(R.id.sub_detail_ctl_tab_new)
    CollapsingToolbarLayout sub_detail_ctl_tab_new;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    @BindView(R.id.social_header_img)
    ImageView social_header_img;
    @BindView(R.id.social_main_flag)
    TextView social_main_flag;
    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.follow_state_tv)
    TextView follow_state_tv;
    @BindView(R.id.follow_layout)
    RelativeLayout follow_layout;
    @BindView(R.id.layout1)
    View layout1;
    @BindView(R.id.expand_img)
    ImageView expand_img;
    @BindView(R.id.expand_parent_layout)
    RelativeLayout expand_parent_layout;
    @BindView(R.id.blank_view)
    View blank_view;
    @BindView(R.id.des_tv)
    TextView des_tv;
    @BindView(R.id.notice_tv)
    TextView notice_tv;
    @BindView(R.id.notice_layout)
    LinearLayout notice_layout;
    @BindView(R.id.new_tv)
    TextView new_tv;
    @BindView(R.id.new_layout)
    LinearLayout new_layout;
    @BindView(R.id.new_line)
    View new_line;
    @BindView(R.id.hot_tv)
    TextView hot_tv;
    @BindView(R.id.hot_layout)
    LinearLayout hot_layout;
    @BindView(R.id.hot_line)
    View hot_line;
    @BindView(R.id.frame_layout)
    FrameLayout frame_layout;
    @BindView(R.id.left_back1)
    ImageView left_back1;
    @BindView(R.id.right_share_1)
    ImageView right_share_1;
    @BindView(R.id.title2)
    TextView title2;
    @BindView(R.id.right_share_2)
    ImageView right_share_2;
    @BindView(R.id.left_back2)
    ImageView left_back2;
    @BindView(R.id.create_social)
    ImageView create_social;
    @BindView(R.id.share_social)
    ImageView share_social;
    @BindView(R.id.user_header_img)
    ImageView user_header_img;
    @BindView(R.id.user_parent_layout)
    View user_parent_layout;
    @BindView(R.id.style2_user_parent_layout)
    View style2_user_parent_layout;
    @BindView(R.id.style2_user_round_layout)
    View style2_user_round_layout;
    @BindView(R.id.swiperefresh)
    public SwipeRefreshLayout swiperefresh;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;
    @BindView(R.id.splite_line)
    View splite_line;
    @BindView(R.id.main_slide_layout)
    LinearLayout main_slide_layout;
    @BindView(R.id.publish_social)
    ImageView publish_social;
    @BindView(R.id.create_social_name)
    TextView create_social_name;
    @BindView(R.id.top_bg)
    ImageView top_bg;
    @BindView(R.id.sub_detail_abl_new)
    AppBarLayout sub_detail_abl_new;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.ip)
    TextView ip;
    @BindView(R.id.guanfang_flag)
    ImageView guanfang_flag;
    @BindView(R.id.des_parent_layout)
    View des_parent_layout;
    @BindView(R.id.left_back)
    ImageView left_back;
    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.user_splite)
    TextView user_splite;
    @BindView(R.id.category_recyclerview)
    RecyclerView category_recyclerview;

    @BindView(R.id.style2_banner)
    Banner style2_banner;
    @BindView(R.id.style2_banner_parent_layout)
    View style2_banner_parent_layout;
    @BindView(R.id.style2_icon)
    ImageView style2_icon;
    @BindView(R.id.style2_title)
    TextView style2_title;
    @BindView(R.id.style2_follow_tv)
    TextView style2_follow_tv;
    @BindView(R.id.style2_follow_layout)
    RelativeLayout style2_follow_layout;
    @BindView(R.id.style2_all_hot_tv)
    TextView style2_all_hot_tv;


    //=====================逻辑变量============================
    public boolean isAbstractShow = false;
    /**
     * Set by FollowButtonClickListener before it sends the user to login; onResume clears it and
     * reloads once.
     */
    boolean pendingRefresh = false;

    /**
     * Created on the first join tap and reused for every later tap.
     */
    CircleListPresenter followPresenter;
    private SocialCircleRepo detailPresenter;
    private CategoryAdapter categoryAdapter;
    /**
     * Null until the first detail response arrives; isWaterFallsList and most layout choices read
     * it.
     */
    public SocialDetailBean detailBean;

    //=====================动态变量============================
    //头部参数
    String socialId;
    /**
     * Optional title extra, read only by ActivityTitle.
     */
    private String socialTitle;
    /**
     * Passed to CreateSocialActivity as its title; stays null until a detail response carries a
     * non-empty name.
     */
    private String createModuleName;


    /**
     * Replaced with a new instance on every successful detail load; tab and category taps are
     * forwarded to whichever instance is current.
     */
    private MiviLorPagerFragment pagerFragment;
    String collapseLabel = "收起";
    /**
     * Character offsets measured from the description layout. 0 means not measured yet; once set,
     * later calls reuse them instead of measuring again.
     */
    private int ellipsisStartOffset = 0, ellipsisEndOffset = 0;
    /**
     * true means the next inline tap expands the text; it starts true because showDescription
     * first shows the clamped text.
     */
    private boolean descriptionExpanded = true;

    //刷新控制
    public boolean isEnableRefresh = false;
    /**
     * Last fade ratio from onOffsetChanged, recorded only in waterfall style; checkAppBarStyle
     * compares it with 0.9.
     */
    public float last_percentage;
    int pageNumber = 0;

    private SocialFeedHelper socialHelper;
    /**
     * Category passed to the pager on each rebuild. 0 selects all, and a swipe refresh, an empty
     * category load or a reloaded category list resets it to 0.
     */
    private int categoryId;
    /**
     * Record which layout manager checkAppBarStyle last installed, so each switch happens once per
     * change of state.
     */
    private boolean flexLayoutActive;
    private boolean linearLayoutActive;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.social_details_activity_layout;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return R.layout.social_details_activity_layout_older;
    }

    /**
     * An empty or missing aid becomes "0" because initData parses socialId as an integer. When
     * extras itself is null, socialId stays null.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            socialTitle = extras.getString("title");//社交圈名称
            this.socialId = extras.getString("aid");
            if (StringUtils.isEmpty(socialId)) socialId = "0";
        }
    }


    @Override
    protected void initView() {
        StatusBarUtils2.initStatusBar(SocialDetailsActivity.this);

        sub_detail_abl_new.addOnOffsetChangedListener(this);

        // The collapsed toolbar starts fully transparent, and onOffsetChanged raises its alpha as
        // the app bar scrolls up. The tabs start with "new" highlighted.
        sub_detail_tb_new.setAlpha(0);
        updateTabLayoutViews(0);

        share_social.setVisibility(View.INVISIBLE);

        // Dark mode swaps the header card and collapsing area to the dark item background before
        // any data loads.
        if (readApp.isDarkMode) {
            layout1.setBackgroundColor(mContext.getResources().getColor(R.color.item_bg_color_dark));
            sub_detail_ctl_tab_new.setBackgroundColor(mContext.getResources().getColor(R.color.item_bg_color_dark));
        }

        // 禁用刷新
        swiperefresh.setEnabled(false);
    }


    /**
     * One handler serves the header buttons. Each id listed in the annotation is dispatched by the
     * switch below, and ids without a case do nothing.
     */
    @OnClick({R.id.left_back1, R.id.new_layout, R.id.hot_layout, R.id.layout_error, R.id.publish_social, R.id.share_social, R.id.create_social, R.id.left_back2, R.id.right_share_2, R.id.right_share_1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_back1:
            case R.id.left_back2:
                finish();
                break;

            case R.id.create_social:
                // Signed-out users get the login helper instead of the creation flow.
                if (!UserSession.loggedIn) {
                    new OneKeyLoginHelper(this, mContext, null);
                } else {
                    // CreateSocialActivity starts only when the ban check passes true to this
                    // callback.
                    BanDialog.getInstance().checkShutUp(mContext, new BanDialog.ShutUpCallback() {
                        @Override
                        public void onResult(boolean isBan) {
                            if (isBan) {
                                Intent intent = new Intent(mContext, CreateSocialActivity.class);
                                intent.putExtra("title", createModuleName);
                                startActivity(intent);
                            }
                        }
                    });
                }
                break;


            case R.id.right_share_1:
            case R.id.right_share_2:
            case R.id.share_social:
                // The share helper is created once and reused.
                if (socialHelper == null) socialHelper = new SocialFeedHelper();

                String name = title1.getText().toString();
                // intro is whatever des_tv shows at tap time. This may be the two-line text ending
                // in "..." rather than the full description.
                String intro = des_tv.getText().toString();
                // Before the detail response arrives, logo and owner uid fall back to empty
                // strings.
                String logo = (detailBean != null) ? detailBean.info.circleAvatar : "";
                String ownerUid = (detailBean != null) ? detailBean.info.userInfo.uid : "";
                socialHelper.shareSocialDetail(mContext, ownerUid, name, logo, this.socialId, name, intro);
                break;
            case R.id.publish_social:
                if (!UserSession.loggedIn) {
                    new OneKeyLoginHelper(this, mContext, null);
                } else {
                    BanDialog.getInstance().checkShutUp(mContext, new BanDialog.ShutUpCallback() {
                        @Override
                        public void onResult(boolean isBan) {
                            if (isBan) {
                                Intent intent = new Intent(mContext, PublishDynamicSocialActivity.class);
                                // Circle extras are attached only after the detail has loaded;
                                // otherwise the publisher opens with none.
                                if (detailBean != null) {
                                    intent.putExtra("aid", detailBean.info.fileID);
                                    intent.putExtra("name", detailBean.info.title);
                                    intent.putExtra("RecSocialListBean", detailBean.info);
                                }
                                startActivity(intent);
                            }
                        }
                    });
                }
                break;
            case R.id.hot_layout: //最热
                // Tab 1 is hot and tab 0 is new. The highlight changes at once, and the pager is
                // moved with animation only if it exists.
                updateTabLayoutViews(1);
                if (pagerFragment != null) pagerFragment.setCurrentPosition(1, true);
                break;
            case R.id.new_layout://最新
                updateTabLayoutViews(0);
                if (pagerFragment != null) pagerFragment.setCurrentPosition(0, true);
                break;
        }
    }

    //圈主显示发公告，其他用户显示加入状态
    final void updateFollowView(boolean publishNotice, TextView followText, RelativeLayout followLayout) {
        // Grey in waterfall style and white otherwise. It feeds the outline of the owner and
        // joined states, and the joined text color in waterfall style.
        int normalColor = isWaterFallsList() ? Color.parseColor("#666666") : Color.WHITE;
        // The owner sees a publish-notice button on a 30dp-radius, 1dp-outline background with no
        // icon.
        if (publishNotice) {
            followText.setText("发公告");
            followLayout.setBackground(DrawableUtils.getRoundDrawable(DensityUtils.dip2px(mContext, 30), readApp.isDarkMode ? getResources().getColor(R.color.white_dark) : normalColor, false, DensityUtils.dip2px(mContext, 1)));
            followText.setCompoundDrawables(null, null, null, null);
        } else if (detailBean != null) {
            // Only the exact string "1" counts as joined; any other value, null included, shows
            // the join state.
            if ("1".equals(detailBean.info.isFollow)) {
                followText.setText("已加入");
                followLayout.setBackground(DrawableUtils.getRoundDrawable(DensityUtils.dip2px(mContext, 30), readApp.isDarkMode ? getResources().getColor(R.color.white_dark) : normalColor, false, DensityUtils.dip2px(mContext, 1)));
                followText.setCompoundDrawables(null, null, null, null);
                if (isWaterFallsList()) {
                    followText.setTextColor(normalColor);
                }
            } else {
                followText.setText("加入");
                // The add icon is shrunk by 13dp in width and height. setCompoundDrawables draws
                // with explicit bounds, so setBounds must come first.
                Drawable drawable = getResources().getDrawable(R.drawable.add_icon_2);
                int iconInset = DensityUtils.dip2px(mContext, 13);
                drawable.setBounds(0, 0, drawable.getMinimumWidth() - iconInset, drawable.getMinimumHeight() - iconInset);
                followText.setCompoundDrawables(drawable, null, null, null);
                // The not-joined button uses a dialogColor background with white text.
                followLayout.setBackground(DrawableUtils.getRoundDrawable(DensityUtils.dip2px(mContext, 30), dialogColor, true, DensityUtils.dip2px(mContext, 1)));
                followText.setTextColor(Color.WHITE);
            }
        }
        // Each call attaches a fresh listener holding the mode and the target views, so a later
        // toggle redraws the same button.
        followLayout.setOnClickListener(new FollowButtonClickListener(this, publishNotice, followText, followLayout));
    }

    /**
     * Returns false until detailBean is loaded, so every style branch falls back to the classic
     * header before data arrives. listStyle 1 selects the waterfall style.
     */
    public boolean isWaterFallsList() {
        if (detailBean == null) return false;
        return detailBean.info.listStyle == 1;
    }

    //最新最热 适配
    public void updateTabLayoutViews(int position) {
        // Position 0 highlights the new tab; any other value highlights the hot tab.
        if (position == 0) {//最新
            setTabSelected(new_tv, this.new_line);
            setTabUnselected(this.hot_tv, this.hot_line);
        } else {
            setTabSelected(this.hot_tv, this.hot_line);
            setTabUnselected(new_tv, this.new_line);
        }
    }

    //选中
    private void setTabSelected(TextView textView, View lineView) {

        // The selected tab is 1sp larger than an unselected one (18 vs 17, or 21 vs 20 in
        // older-version mode). Its underline is an 8dp-radius shape in dialogColor.
        int textColor = !readApp.isDarkMode ? R.color.black : R.color.title_text_color_dark;
        textView.setTextColor(getResources().getColor(textColor));
        textView.setTextSize(readApp.olderVersion ? 21 : 18);
        lineView.setVisibility(View.VISIBLE);

        GradientDrawable selectDrawable = DrawableUtils.getRoundDrawable(DensityUtils.dip2px(mContext, 8), dialogColor, true, 0);
        lineView.setBackground(selectDrawable);
    }

    //未选中
    private void setTabUnselected(TextView textView, View lineView) {
        // INVISIBLE hides the underline but keeps its space, so the tab row does not shift when
        // the selection changes.
        int textCoolor = !readApp.isDarkMode ? R.color.gray_999_dark : R.color.gray_999_dark;
        textView.setTextColor(getResources().getColor(textCoolor));
        textView.setTextSize(readApp.olderVersion ? 20 : 17);
        lineView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initData() {
        // Integer.valueOf needs socialId to be numeric text. The view event is sent, and the id
        // marked read, only the first time for each id.
        if (!ReadStatusHelper.isNewsRead(mContext, Integer.valueOf(socialId))) {
            EventReporter.getInstance().sendEvent(socialId, "12", "0", "0", null);ReadStatusHelper.markNewsRead(mContext, Integer.valueOf(socialId));
        }

        // A new repository is made on every call, including swipe refreshes and the reload after
        // login.
        detailPresenter = new SocialCircleRepo(mContext);
        detailPresenter.getSocialDetail(socialId, new ResultCallback<SocialDetailBean>() {
            @Override
            public void onSuccess(SocialDetailBean bean) {
                // A null bean leaves the page as it was.
                if (bean == null) return;
                detailBean = bean;
                
                // createModuleName keeps its earlier value when the response has none.
                if (bean.info != null && !StringUtils.isEmpty(bean.info.createModuleName)) {
                    create_social_name.setText(detailBean.info.createModuleName);
                    createModuleName = detailBean.info.createModuleName;
                }

                // Classic style loads a blurred background by appending the player's blur suffix
                // to the image URL, then loads the circle and owner avatars.
                if (!isWaterFallsList()) {
                    Glide.with(mContext).load(detailBean.info.imageUrl + AudioPlayerManager.imageBlurSuffix).into(top_bg);
                    Glide.with(mContext).load(detailBean.info.circleAvatar).into(social_header_img);
                    Glide.with(mContext).load(detailBean.info.userInfo.avatar).placeholder(R.drawable.sub_normal_icon11).into(user_header_img);
                } else {
                    // A swipe refresh resets to all categories and reruns the whole load.
                    // setRefreshing(false) hides the spinner at once instead of waiting for the
                    // response.
                    swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            SocialDetailsActivity.this.categoryId = 0;//回到全部分类
                            swiperefresh.setRefreshing(false);
                            initData();
                        }
                    });
                    Glide.with(mContext)
                            .load(detailBean.info.imageUrl)
                            .into(top_bg);

                    Glide.with(mContext)
                            .load(detailBean.info.userInfo.avatar)
                            .into(style2_icon);
                    // Tapping the owner icon passes the owner uid to openUserOrOwnProfile.
                    style2_icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String uid = detailBean.info.userInfo.uid;
                            new SocialFeedHelper().openUserOrOwnProfile(mContext, uid, 4, 0);
                        }
                    });

                    // The owner block starts 44dp above half the screen width. For example, a
                    // width of 1080px with 44dp = 132px gives 540 - 132 = 408px.
                    int marginTop = readApp.screenWidth / 2;
                    ViewGroup.MarginLayoutParams marg = (ViewGroup.MarginLayoutParams) style2_user_parent_layout.getLayoutParams();
                    marg.topMargin = marginTop - DensityUtils.dip2px(mContext, 44);
                    style2_user_parent_layout.setLayoutParams(marg);

                    // layout1 is placed below the style2 owner block so the description card
                    // follows it.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout1.getLayoutParams();
                    if (layoutParams instanceof RelativeLayout.LayoutParams) {
                        layoutParams.addRule(RelativeLayout.BELOW, R.id.style2_user_parent_layout);
                        layout1.setLayoutParams(layoutParams);
                    }

                    // The classic owner row is hidden and the style2 owner block is shown in its
                    // place.
                    user_parent_layout.setVisibility(View.GONE);
                    style2_user_parent_layout.setVisibility(View.VISIBLE);

                    // The description card gets 15dp side padding and 20dp bottom padding, with a
                    // card background that follows dark mode.
                    int leftMargin = DensityUtils.dip2px(mContext, 15);
                    int bottomMargin = DensityUtils.dip2px(mContext, 20);
                    layout1.setPadding(leftMargin, 0, leftMargin, bottomMargin);
                    layout1.setBackgroundColor(getResources().getColor(readApp.isDarkMode ? R.color.card_bg_color_dark : R.color.white_light));

                    // Padding and side/bottom margins around the expand row and notice row are
                    // cleared so both sit flush inside the card.
                    expand_parent_layout.setPadding(0, 0, 0, 0);
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) notice_layout.getLayoutParams();
                    marginLayoutParams.leftMargin = 0;
                    marginLayoutParams.rightMargin = 0;
                    marginLayoutParams.bottomMargin = 0;
                    notice_layout.setLayoutParams(marginLayoutParams);

                    GradientDrawable backgroundDrawable = (GradientDrawable) getResources().getDrawable(readApp.isDarkMode ? R.drawable.top_round12_white_dark_bg : R.drawable.top_round12_white_light_bg);
                    style2_user_round_layout.setBackground(backgroundDrawable);

                    des_parent_layout.setBackgroundColor(getResources().getColor(!readApp.isDarkMode ? R.color.white_light : R.color.card_bg_color_dark));


                    // The title is followed directly by the IP location text built from ipAddress
                    // and ip.
                    String IPFrom = readApp.getIpLocationStr(detailBean.info.ipAddress, detailBean.info.ip);
                    style2_title.setText(detailBean.info.title + IPFrom);//标题

                    // countHot must parse as a float; Float.valueOf throws on null or non-numeric
                    // text.
                    style2_all_hot_tv.setText("热度:" + StringUtils.formatNumber(Float.valueOf(detailBean.info.countHot)));
                    style2_all_hot_tv.setTextColor(dialogColor);

                    // In grey mode the hot icon is tinted one_key_grey with SRC_IN, which keeps
                    // the icon's shape and replaces its colours.
                    if (readApp.isOneKeyGray) {
                        Drawable drawable = getResources().getDrawable(R.drawable.hot_icon);
                        drawable.setBounds(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), 0, 0);
                        drawable.setColorFilter(getResources().getColor(R.color.one_key_grey), PorterDuff.Mode.SRC_IN);//设置图片颜色
                        style2_all_hot_tv.setCompoundDrawables(drawable, null, null, null);
                    }

                    title2.setVisibility(View.INVISIBLE);

                    ArrayList<AudioArticleBean> bannerList = bean.relArticle;
                    // The banner parent is made visible only when related articles exist.
                    if (bannerList != null && bannerList.size() > 0) {
                        style2_banner_parent_layout.setVisibility(View.VISIBLE);

                        ArticleBannerAdapter adapter = new ArticleBannerAdapter(bannerList, mContext);
                        style2_banner.setBannerGalleryEffect(6, 10, 1);
                        style2_banner.setAdapter(adapter);

                        style2_banner.addOnPageChangeListener(new OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                // While the banner is dragged, swipe refresh is turned off so
                                // horizontal paging is not taken as a pull. isEnableRefresh
                                // remembers whether the app bar had it on.
                                if (isEnableRefresh) {//上一次刷新状态
                                    swiperefresh.setEnabled(false);//滑动时，禁用刷新
                                }
                            }

                            @Override
                            public void onPageSelected(int position) {

                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {
                                // State 0 marks the drag ending. Refresh comes back only if the
                                // app bar had enabled it.
                                if (state == 0) {//滑动结束
                                    if (isEnableRefresh) swiperefresh.setEnabled(true);//启用刷新
                                }
                            }
                        });
                    }
                    if (!StringUtils.isEmpty(socialId)) {
                        SocialFeedHelper helper = new SocialFeedHelper();
                        helper.loadCategories(socialId, 1, new ResultCallback<ArrayList<CategoryBean>>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onEmpty(ArrayList<CategoryBean> msg) {
                                // An empty response hides the category row and selects all.
                                categoryId = 0;
                                category_recyclerview.setVisibility(View.GONE);
                            }

                            @Override
                            public void onSuccess(ArrayList<CategoryBean> categoryBeans) {
                                if (categoryBeans != null && categoryBeans.size() > 0) {
                                    if (category_recyclerview.getVisibility() != View.VISIBLE)
                                        category_recyclerview.setVisibility(View.VISIBLE);

                                    // The adapter and flexbox manager are created only on the
                                    // first non-empty load. Flexbox direction 0 and justify 0 are
                                    // row and flex-start, so chips wrap left to right.
                                    if (categoryAdapter == null) {
                                        categoryAdapter = new CategoryAdapter(true, categoryBeans, mContext, false);

                                        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext);
                                        flexboxLayoutManager.setFlexDirection(0);
                                        flexboxLayoutManager.setJustifyContent(0);
                                        category_recyclerview.setLayoutManager(flexboxLayoutManager);
                                        category_recyclerview.setAdapter(categoryAdapter);
                                        categoryAdapter.setOnCategoryClickListener(new CategoryAdapter.OnCategoryClickListener() {
                                            @Override
                                            public void onCategoryClick(View view, int position, CategoryBean bean) {
                                                // A category tap stores its id and forwards it to
                                                // the current pager. If no pager exists, only the id
                                                // is stored.
                                                categoryId = bean.id;
                                                if (pagerFragment != null)
                                                    pagerFragment.setWaterfallsPosition(categoryId);
                                            }
                                        });
                                    } else {
                                        // On a reload the existing adapter gets the new list and
                                        // the selection resets to all.
                                        categoryAdapter.setData(categoryBeans);
                                        categoryId = 0;
                                    }
                                } else {
                                    categoryId = 0;
                                    category_recyclerview.setVisibility(View.GONE);
                                }
                            }
                        });
                    }

                }

                title1.setText(detailBean.info.title);
                title2.setText(detailBean.info.title);

                // Grey mode applies grayscale to the images of both header styles and to the
                // floating buttons.
                if (readApp.isOneKeyGray) {
                    ImageFilters.applyGrayscale(style2_icon);
                    ImageFilters.applyGrayscale(top_bg);
                    ImageFilters.applyGrayscale(social_header_img);
                    ImageFilters.applyGrayscale(user_header_img);
                    ImageFilters.applyGrayscale(publish_social);
                    ImageFilters.applyGrayscale(create_social);
                    ImageFilters.applyGrayscale(share_social);
                }

                // An empty or missing nickname shows the fallback label.
                if (!StringUtils.isEmpty(detailBean.info.userInfo.nickName)) {
                    user_name.setText(detailBean.info.userInfo.nickName);
                } else {
                    user_name.setText("注销用户");
                }
                String IPFrom = readApp.getIpLocationStr(detailBean.info.ipAddress, detailBean.info.ip);
                ip.setText(IPFrom);

                String showType = detailBean.info.showType;
                // showType 1 or 2 hides the new/hot tab row. The split line then appears only if
                // notices or a description exist.
                if ("1".equals(showType) || "2".equals(showType)) {
                    main_slide_layout.setVisibility(View.GONE);
                    if ((detailBean.noticeList != null && detailBean.noticeList.size() > 0) || (!StringUtils.isEmpty(detailBean.info.description))) {
                        splite_line.setVisibility(View.VISIBLE);
                    }
                }

                FragmentTransaction t = getSupportFragmentManager().beginTransaction();
                // On a reload, the old pager's child fragments are queued for removal on its child
                // manager, its onDestroy is called, and the tabs reset to new before the new pager
                // replaces it.
                if (pagerFragment != null) {
                    FragmentTransaction tx = pagerFragment.getChildFragmentManager().beginTransaction();
                    for (int i = 0; i < pagerFragment.fragments.size(); i++) {
                        Fragment fragment = pagerFragment.fragments.get(i);
                        tx.remove(fragment);
                        tx.detach(fragment);
                    }
                    pagerFragment.onDestroy();
                    updateTabLayoutViews(0);
                }

                // The new pager's arguments carry showType, aid and the current categoryId, which
                // is 0 after a swipe refresh.
                pagerFragment = new MiviLorPagerFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isSocialDetailPage", true);
                bundle.putString("showType", showType);
                bundle.putString("aid", socialId);
                bundle.putInt("categoryID", categoryId);
                pagerFragment.setArguments(bundle);
                t.replace(R.id.frame_layout, pagerFragment);

                // commitAllowingStateLoss lets the replace go through even when the response
                // arrives after the activity state was saved.
                t.commitAllowingStateLoss();

                boolean showManager = false;

                // Ownership compares the signed-in account uid, as a string, with the owner's uid.
                // With a null account the viewer is never treated as the owner.
                Account account = readApp.getAccountInfo();
                if (account != null) {
                    String myUid = "" + account.getUid();
                    if (myUid.equals(detailBean.info.userInfo.uid)) {//圈主
                        showManager = true;
                        social_main_flag.setVisibility(View.VISIBLE);
                        // The owner badge has 2dp corners, a 1dp outline and dialogColor text over
                        // white, or over the dark-mode white.
                        final float SIDE = DensityUtils.dip2px(mContext, 2);
                        float[] outerR = new float[]{SIDE, SIDE, SIDE, SIDE, SIDE, SIDE, SIDE, SIDE};
                        GradientDrawable abstractTopShape = new GradientDrawable();
                        abstractTopShape.setCornerRadii(outerR);
                        abstractTopShape.setColor(readApp.isDarkMode ? getResources().getColor(R.color.white_dark) : Color.WHITE);
                        abstractTopShape.setStroke(DensityUtils.dip2px(mContext, 1), dialogColor);
                        social_main_flag.setBackground(abstractTopShape);
                        social_main_flag.setTextColor(dialogColor);

                        if (isWaterFallsList()) {//瀑布流
                            // Owners get the publish-notice button in whichever header style is
                            // active; everyone else gets the join button.
                            updateFollowView(true, style2_follow_tv, style2_follow_layout);
                        } else {
                            updateFollowView(true, follow_state_tv, follow_layout);
                        }
                    } else {
                        social_main_flag.setVisibility(View.GONE);
                        if (isWaterFallsList()) {//是否为瀑布流布局
                            updateFollowView(false, style2_follow_tv, style2_follow_layout);
                        } else {
                            updateFollowView(false, follow_state_tv, follow_layout);
                        }
                    }

                } else {
                    social_main_flag.setVisibility(View.GONE);
                    if (isWaterFallsList()) {//瀑布流
                        updateFollowView(false, style2_follow_tv, style2_follow_layout);
                    } else {
                        updateFollowView(false, follow_state_tv, follow_layout);
                    }
                }


                // userTpye "1" shows the official badge and, like ownership, turns on the name
                // separator.
                if ("1".equals(detailBean.info.userInfo.userTpye)) {//官方用户
                    showManager = true;
                    guanfang_flag.setVisibility(View.VISIBLE);
                } else {
                    guanfang_flag.setVisibility(View.GONE);
                }

                if (showManager) {
                    user_splite.setVisibility(View.VISIBLE);
                } else {
                    user_splite.setVisibility(View.GONE);
                }


                // Line breaks are flattened so the description's line count reflects wrapped width
                // only. A null description is treated as empty.
                if (detailBean.info.description == null) detailBean.info.description = "";
                detailBean.info.description = detailBean.info.description.replaceAll("\n", "  ");
                detailBean.info.description = detailBean.info.description.replaceAll("\r", " ");
                des_tv.setText(detailBean.info.description);

                // Measurement waits for the next pre-draw so des_tv has a Layout for the new text.
                // The listener removes itself so it runs once, and returning false cancels that
                // frame so it is redrawn with the clamped text.
                des_tv.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        des_tv.getViewTreeObserver().removeOnPreDrawListener(this);
                        showDescription(detailBean.info.description);

                        return false;
                    }
                });

                // Only the first notice is shown. Its title opens that notice's detail, while the
                // surrounding row opens the full notice list.
                if (detailBean.noticeList != null && detailBean.noticeList.size() > 0) {
                    notice_layout.setVisibility(View.VISIBLE);

                    GradientDrawable gradientDrawable = DrawableUtils.getRoundDrawable(DensityUtils.dip2px(mContext, 4), getResources().getColor(readApp.isDarkMode ? R.color.item_bg_color_dark : R.color.gray_f6f6f6_light), true, 0);
                    notice_layout.setBackground(gradientDrawable);

                    notice_tv.requestFocus();
                    notice_tv.setText(detailBean.noticeList.get(0).title);

                    notice_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();

                            intent.setClass(mContext, SocialNoticeDetailActivity.class);
                            intent.putExtra("noticeID", detailBean.noticeList.get(0).noticeID);
                            startActivity(intent);
                        }
                    });

                    notice_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();

                            intent.setClass(SocialDetailsActivity.this, SocialNoticeListActivity.class);
                            intent.putExtra("aid", socialId);

                            String uid = ApiUrls.commonParams().get("uid");
                            intent.putExtra("title", "公告");
                            intent.putExtra("type", "public");
                            // The notice list receives the circle id and the owner uid as
                            // originUid.
                            intent.putExtra("originUid", detailBean.info.userInfo.uid);
                            startActivity(intent);
                        }
                    });

                } else {
                    notice_layout.setVisibility(View.GONE);
                }

            }

            @Override
            public void onEmpty(SocialDetailBean bean) {
                // An empty response shows the error layout with its own back button, since the
                // header is never filled.
                layout_error.setVisibility(View.VISIBLE);
                left_back.setVisibility(View.VISIBLE);
                left_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Must run after des_tv has been laid out, because getLayout() returns null before that. It
     * clamps the description to two lines and wires the expand icon.
     */
    private void showDescription(final String description) {
        CharSequence text = des_tv.getText();
        int parentWidth = des_tv.getWidth();
        TextPaint paint = des_tv.getPaint();

        Layout l = des_tv.getLayout();

        // Two lines or fewer show the full text and hide the expand icon.
        if (l.getLineCount() <= 2) {
            des_tv.setText(description);
            expand_img.setVisibility(View.GONE);
            return;
        }

        // 获取换行参数
        if (ellipsisStartOffset == 0)
            ellipsisStartOffset = l.getLineStart(1);
        // The cut point is the visible end of line index 1, the second line.
        if (ellipsisEndOffset == 0) {
            ellipsisEndOffset = l.getLineVisibleEnd(1);
        }
        // Three characters are dropped to make room for "...". For example, a second line ending
        // at 58 gives the first 55 characters plus "...", 58 in all.
        String shortDescription = description.substring(0, ellipsisEndOffset - 3) + "...";
        des_tv.setText(shortDescription);
        expand_img.setVisibility(View.VISIBLE);//小按钮

        expand_img.setColorFilter(this.dialogColor);
        expand_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Waterfall style shows the full description in a bottom dialog instead of
                // expanding it in place.
                if (isWaterFallsList()) {
                    final BottomAnimDialog dialog = new BottomAnimDialog(mContext);
                    View dialogView = LayoutInflater.from(mContext).inflate(R.layout.social_des_dialog_view, null);
                    // These locals belong to the dialog view and shadow the activity's hot_tv and
                    // des_tv fields.
                    TextView title_tv = dialogView.findViewById(R.id.title);
                    TextView hot_tv = dialogView.findViewById(R.id.all_hot_tv);
                    TextView des_tv = dialogView.findViewById(R.id.all_des_tv);
                    ImageView right_icon = dialogView.findViewById(R.id.right_icon);
                    LinearLayout parent_layout = dialogView.findViewById(R.id.parent_layout);
                    dialog.setContentView(dialogView);
                    dialog.setCancelable(true);
                    right_icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    detailBean.info.description = detailBean.info.description.replaceAll("\n", "  ");
                    detailBean.info.description = detailBean.info.description.replaceAll("\r", " ");

                    des_tv.setText(detailBean.info.description);
                    title_tv.setText(detailBean.info.title);
                    hot_tv.setText("热度:" + StringUtils.formatNumber(Float.valueOf(detailBean.info.countHot)));
                    hot_tv.setTextColor(dialogColor);

                    if (readApp.isOneKeyGray) {
                        Drawable drawable = getResources().getDrawable(R.drawable.hot_icon);
                        drawable.setBounds(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), 0, 0);
                        drawable.setColorFilter(getResources().getColor(R.color.one_key_grey), PorterDuff.Mode.SRC_IN);//设置图片颜色
                        hot_tv.setCompoundDrawables(drawable, null, null, null);
                    }
                    right_icon.setColorFilter(dialogColor);
                    // The dialog background is chosen from the application singleton's dark-mode
                    // flag.
                    parent_layout.setBackground(getResources().getDrawable(ReaderApplication.getInstace().isDarkMode ? R.drawable.top_round_white_dark_bg : R.drawable.top_round_white_light_bg));

                    Window window = dialog.getWindow();
                    window.setGravity(Gravity.BOTTOM);
                    WindowManager.LayoutParams wmParams = window.getAttributes();
                    wmParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    // The dialog is two thirds of the screen height, divided first with integer
                    // division: 1920/3*2 = 1280, and 1000 gives 333*2 = 666.
                    wmParams.height = (readApp.screenHeight / 3 * 2);
                    // Clearing the decor background and padding lets the dialog content reach the
                    // window edges.
                    window.getDecorView().setBackground(null);
                    //Finally set dialog contentView padding 0;
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    window.setAttributes(wmParams);
                    dialog.show();
                    return;
                }

                // In the inline toggle, the blank spacer is 20dp after expanding and 0 after
                // collapsing.
                ViewGroup.LayoutParams params = blank_view.getLayoutParams();
                params.height = DensityUtils.dip2px(mContext, descriptionExpanded ? 20 : 0);
                blank_view.setLayoutParams(params);
                // A true flag means the text is currently clamped, so this branch shows the full
                // text with unlimited lines and the up arrow.
                if (descriptionExpanded) {
                    des_tv.setText(description);
                    des_tv.setMaxLines(Integer.MAX_VALUE);
                    blank_view.setVisibility(View.VISIBLE);
                    expand_img.setImageDrawable(getResources().getDrawable(R.drawable.special_top));
                } else {
                    // Collapsing restores two lines and the shortened text captured when this
                    // listener was created.
                    blank_view.setVisibility(View.VISIBLE);
                    des_tv.setMaxLines(2);
                    des_tv.setText(shortDescription);
                    expand_img.setImageDrawable(getResources().getDrawable(R.drawable.special_bottom));
                }
                expand_img.setColorFilter(dialogColor);
                // The flag flips after each tap, so the next tap does the opposite.
                descriptionExpanded = !descriptionExpanded;

            }
        });

    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected String ActivityTitle() {
        // Falls back to the generic title when no title extra was passed.
        String title = "详情";
        if (!StringUtils.isEmpty(socialTitle))
            title = socialTitle;
        return title;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The fade starts at half the scroll range. With a range of 400, scrollOffset is 200:
        // offset -300 gives (300-200)/200 = 0.5 toolbar alpha, while offset -50 gives (200-50)/200
        // = 0.75 and leaves the toolbar untouched.
        int scrollOffset = appBarLayout.getTotalScrollRange() / 2;
        int absOffset = Math.abs(verticalOffset);
        float percentage;
        if (absOffset >= scrollOffset) {
            percentage = (float) (absOffset - scrollOffset) / scrollOffset;
            sub_detail_tb_new.setVisibility(View.VISIBLE);
            sub_detail_tb_new.setAlpha(percentage);
        } else {
            percentage = (float) (scrollOffset - absOffset) / scrollOffset;
        }

        // Offset 0 means fully expanded, and the toolbar is hidden again on entering that state.
        if (verticalOffset == 0) {
            if (collapseState != CollapsingToolbarLayoutState.EXPANDED) {
                collapseState = CollapsingToolbarLayoutState.EXPANDED;
                sub_detail_tb_new.setAlpha(0);
            }
        } else if (Math.abs(verticalOffset) >= (appBarLayout.getTotalScrollRange() / 2) - DensityUtils.dip2px(mContext, 20)) {
            // COLLAPSED begins 20dp before the halfway point. For example, a range of 400 with
            // 20dp = 60px reaches it at an absolute offset of 140 or more.
            if (collapseState != CollapsingToolbarLayoutState.COLLAPSED) {
                collapseState = CollapsingToolbarLayoutState.COLLAPSED;
            }
        } else {
            if (collapseState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                collapseState = CollapsingToolbarLayoutState.INTERNEDIATE;
            }
        }

        // Only the waterfall style records the ratio and controls swipe refresh. AppBarLayout
        // reports 0 when fully expanded and negative offsets otherwise, so refresh is on only at
        // full expansion.
        if (null != detailBean && isWaterFallsList()) {
            last_percentage = percentage;
            if (verticalOffset >= 0) {
                isEnableRefresh = true;
                swiperefresh.setEnabled(true);
                //设置刷新颜色
                swiperefresh.setColorSchemeColors(Color.parseColor(themeData.themeColor), Color.parseColor(themeData.themeColor));
            } else {
                isEnableRefresh = false;
                swiperefresh.setEnabled(false);
            }

        }
    }

    /**
     * In waterfall style the category row switches layouts. It becomes a single horizontal line
     * once the bar is COLLAPSED with last_percentage at least 0.9, and a wrapping flexbox
     * otherwise. The flags make each switch run once until the state changes.
     */
    public void checkAppBarStyle() {
        if (isWaterFallsList()) {
            if (last_percentage >= 0.9 && collapseState == CollapsingToolbarLayoutState.COLLAPSED) {
                if (!linearLayoutActive) {
                    linearLayoutActive = true;
                    flexLayoutActive = false;
                    //折叠展现 横向
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                    category_recyclerview.setLayoutManager(layoutManager);
                    // The same adapter is reattached so the chips are rebuilt under the new layout
                    // manager.
                    category_recyclerview.setAdapter(categoryAdapter);
                }
            } else {
                if (!flexLayoutActive) {
                    flexLayoutActive = true;
                    linearLayoutActive = false;
                    FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext);
                    flexboxLayoutManager.setFlexDirection(0);
                    flexboxLayoutManager.setJustifyContent(0);
                    category_recyclerview.setLayoutManager(flexboxLayoutManager);
                    category_recyclerview.setAdapter(categoryAdapter);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads once after returning from login, so follow state and ownership reflect the new
        // session.
        if (pendingRefresh) {
            pendingRefresh = false;
            initData();
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    /**
     * INTERNEDIATE covers offsets between fully expanded and the collapsed threshold.
     */
    public enum CollapsingToolbarLayoutState {
        EXPANDED, COLLAPSED, INTERNEDIATE
    }

    /**
     * Null until the first offset callback; checkAppBarStyle acts specially only on COLLAPSED.
     */
    CollapsingToolbarLayoutState collapseState;


}
