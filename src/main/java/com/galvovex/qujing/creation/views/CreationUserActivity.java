/*
 * Runs the creation centre screen in one of two modes: the main page, with avatar, statistics
 * header, status tabs and create button, or a draft box when launched with the isDraft extra.
 * getBundleExtras must set isDraft, isSubList and openTopSwitch before initView and initData run,
 * since both branch on them. initData loads the statistics through ContributePresenter, settles
 * subscription state in refreshUserState and adds the one CreationListFragment that every tab,
 * draft and title action then drives. The shared fields currentTitle, titleChanged, isSubList and
 * hasSubscription decide whether the list, avatar and create button follow the user's own works or
 * their subscription account. The title picker dialog changes these fields, and
 * updateTitleDrawable pushes the change to the fragment and the avatar.
 */
package com.galvovex.qujing.creation.views;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.creation.beans.CreationStatBean;
import com.galvovex.qujing.creation.fragment.CreationListFragment;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.memberCenter.beans.AccountBaseInfo;
import com.galvovex.qujing.util.StatusBarUtils2;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.util.DensityUtils;
import app.device.DeviceUtils;
import com.galvovex.qujing.util.DrawableUtils;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StatusBarUtils2;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.ScrollFloatinigButton;
import com.galvovex.qujing.widget.TriangleView;
import com.galvovex.qujing.widget.materialdialogs.MaterialDialog;

import analytics.ApiUrls;

import account3.BanDialog;
import account3.UserSession;

import app.callback.ResultCallback;

import app.contribute.style.CreationNavigator;

import app.gray.DeviceCheck;
import app.gray.ImageFilters;

import contribute.ContributePresenter;

import view.ViewUtils;

public class CreationUserActivity extends BaseActivity {
    /**
     * Built lazily by showTypePickerDialog; its dismiss listener sets it back to null, so each
     * later title tap builds a fresh dialog.
     */
    MaterialDialog typePickerDialog;

    @BindView(R.id.auditing_bottom_view)
    public View auditing_bottom_view;
    @BindView(R.id.published_bottom_view)
    public View published_bottom_view;

    @BindView(R.id.frameLayout)
    public FrameLayout frameLayout;
    /**
     * Set only in refreshUserState, and true only for a subscription whose status is 1 or 3. It
     * decides where the create button leads, what isSubList is passed on to other screens, and
     * whether tapping the title does anything.
     */
    private boolean hasSubscription = false;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.top_parent_layout)
    RelativeLayout top_parent_layout;
    @BindView(R.id.top_tab_layout)
    LinearLayout top_tab_layout;
    @BindView(R.id.all_button)
    public TextView all_button;
    @BindView(R.id.auditing_button)
    public TextView auditing_button;
    @BindView(R.id.not_pass_button)
    public TextView not_pass_button;
    @BindView(R.id.published_button)
    public TextView published_button;
    @BindView(R.id.all_bottom_view)
    public View all_bottom_view;
    @BindView(R.id.not_pass_bottom_view)
    public View not_pass_bottom_view;
    @BindView(R.id.draft)
    public TextView draft;
    @BindView(R.id.create)
    TextView create;
    @BindView(R.id.creation_title)
    TextView creation_title;
    @BindView(R.id.header_img)
    ImageView header_img;
    @BindView(R.id.header_shadow_img)
    ImageView header_shadow_img;
    @BindView(R.id.header_shadow_tv)
    TextView header_shadow_tv;
    @BindView(R.id.header_layout)
    LinearLayout header_layout;

    @BindView(R.id.all_read_count)
    TextView all_read_count;
    @BindView(R.id.all_like_count)
    TextView all_like_count;
    @BindView(R.id.all_comment_count)
    TextView all_comment_count;
    @BindView(R.id.yesterday_read_count)
    TextView yesterday_read_count;
    @BindView(R.id.yesterday_like_count)
    TextView yesterday_like_count;
    @BindView(R.id.yesterday_comment_count)
    TextView yesterday_comment_count;
    @BindView(R.id.count_layout)
    LinearLayout count_layout;
    @BindView(R.id.button_create)
    ImageView button_create;
    @BindView(R.id.create_layout)
    ScrollFloatinigButton create_layout;
    @BindView(R.id.left_back)
    ImageView left_back;

    /**
     * Created once in initData and null until then, which is why every click handler that uses it
     * checks for null first.
     */
    private CreationListFragment creationListFragment;



    /**
     * Created only on the main page; in the draft box no statistics are requested, so it stays
     * null.
     */
    private ContributePresenter creationStatPresenter;


    private boolean isDraft;


    /**
     * Stays null when subscriptions are disabled or the account has none; a status of 3 hides the
     * create button while the screen is in subscription mode.
     */
    private AccountBaseInfo.userSubscribeBean subscribeBean;
    /**
     * Holds the built-in default until refreshUserState copies the subscription's real name; it is
     * both the first label in the picker and the value currentTitle is compared against.
     */
    private String subscribeName = "自己的订阅号名称";
    /**
     * True while the list and avatar show the subscription account rather than the user's own
     * works. It starts from the launch extras and is then overwritten by refreshUserState and
     * updateTitleDrawable.
     */
    private boolean isSubList;


    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return "创作中心";
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // With no extras all three flags stay false, which gives the main page in personal mode.
        if (extras != null) {
            isDraft = extras.getBoolean("isDraft", false);
            isSubList = extras.getBoolean("isSubList", false);
            openTopSwitch = extras.getBoolean("openTopSwitch", false);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_creation_user;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return R.layout.activity_creation_user_older;
    }

    @Override
    protected void initData() {
        // The avatar, counts and statistics exist only on the main page, and initView hides them
        // in the draft box, so the network request is skipped there.
        if (!isDraft) {
            updateUserPhoto();

            if (themeData.themeGray == 1) {
                ImageFilters.applyGrayscale(header_img);
            }

            // A pending audited avatar gets the shadow image and text overlay on top of it.
            if (UserSession.getInstance().faceUrlAudited) {
                header_shadow_img.setVisibility(View.VISIBLE);
                header_shadow_tv.setVisibility(View.VISIBLE);
            }
            // Placeholder day count shown until the statistics request answers; it stays if the
            // request comes back empty.
            creation_title.setText("在" + readApp.configBean.appName + "创作的第0天");
            creationStatPresenter = new ContributePresenter(mContext);
            String uid = ApiUrls.commonParams().get("uid");

            // onStart and onEmpty do nothing, so an empty result leaves the placeholder title and
            // the layout's default counts in place.
            creationStatPresenter.loadUserStat(uid, new ResultCallback<CreationStatBean>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(CreationStatBean bean) {
                    String contributeTime = bean.totlize.contributeTime;
                    // Without a first-contribution date there is no day count, so a welcome line
                    // is shown instead.
                    if (StringUtils.isEmpty(contributeTime)) {
                        creation_title.setText("欢迎来到创作中心");
                    } else {
                        int days = DateUtil.daysBetween(DateUtil.parseDate(contributeTime, "yyyy-MM-dd"),
                                DateUtil.parseDate(DateUtil.getCurrentDate(), "yyyy-MM-dd"));
                        // The increment makes the count one-based: a difference of 0 days reads as
                        // day 1, and a difference of 9 reads as day 10.
                        days++;
                        creation_title.setText("在" + readApp.configBean.appName + "创作的第" + days + "天");
                    }


                    // Prefixing an empty string turns each count into text whatever its field
                    // type.
                    all_read_count.setText("" + bean.totlize.readNum);
                    all_like_count.setText("" + bean.totlize.contributePraiseNum);
                    all_comment_count.setText("" + bean.totlize.discussNum);


                    yesterday_read_count.setText("昨日" + bean.daylize.readCount);
                    yesterday_like_count.setText("昨日" + bean.daylize.praiseCount);
                    yesterday_comment_count.setText("昨日" + bean.daylize.discussCount);
                }

                @Override
                public void onEmpty(CreationStatBean creationStatBean) {

                }

            });

        }

        // Runs in both modes and before the fragment exists. Any fragment update inside
        // updateTitleDrawable is therefore skipped on this first pass, and the isSubList value
        // settled here is what goes into the arguments below.
        refreshUserState();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        creationListFragment = new CreationListFragment();
        Bundle arguments = new Bundle();
        arguments.putString("page_type", "1");
        // Drafts ask the list for status "0"; the main page asks for "-1", which the tab handlers
        // later narrow through the fragment's filter methods.
        arguments.putString("status", isDraft ? "0" : "-1");
        arguments.putBoolean("isSubList", isSubList);
        creationListFragment.setArguments(arguments);
        ft.add(R.id.frameLayout, creationListFragment);
        // Allows the commit even if the activity state has already been saved, at the cost of the
        // transaction not being restored with that state.
        ft.commitAllowingStateLoss();

    }

    /**
     * 刷新用户状态
     */
    private void refreshUserState() {
        // A config value of 1 turns on subscription accounts; any other value drops to the
        // personal-only branch at the end.
        if (ReaderApplication.getInstace().configresponse.getUserSubscribeEnable() == 1) {

            if (getAccountInfo() != null) {
                if (getAccountInfo().getUserSubscribe() != null) {
                    subscribeBean = getAccountInfo().getUserSubscribe();
                    // Only statuses 1 and 3 count as owning a subscription; any other status keeps
                    // hasSubscription false but still records the bean and its name.
                    hasSubscription = (subscribeBean.status == 1 || subscribeBean.status == 3);
                    subscribeName = subscribeBean.name;
                }
            }
            if (hasSubscription) {
                // When launched for the subscription list, the title becomes the subscription name
                // and titleChanged is raised, so updateTitleDrawable switches the list and avatar
                // to the subscription.
                if (isSubList) {
                    currentTitle = subscribeName;
                    titleChanged = true;
                } else {
                    if (!openTopSwitch) {
                        currentTitle = getAccountInfo().getNickName();
                    } else {
                        currentTitle = getAccountInfo().getNickName();
                    }
                }

                // With userContribute 0 the title is set as plain text. Otherwise
                // updateTitleDrawable sets it, adds the arrow icon when openTopSwitch is on, and
                // consumes titleChanged.
                if (readApp.configresponse.userContribute == 0) {
                    if (!isDraft) {
                        title.setText(currentTitle);
                    }
                } else {
                    updateTitleDrawable(true);
                }
            } else {
                isSubList = false;
                if (!isDraft) {
                    title.setText(getAccountInfo().getNickName());
                }

                // The user must own a subscription before posting. In this case the create icon
                // becomes the subscribe-in icon and subscription mode is switched on, so the
                // create button leads to the subscribe application (see the click handler) and the
                // avatar is reloaded in that mode.
                if (readApp.configresponse.userContribute == 0 && readApp.configresponse.getUserSubscribeEnable() == 1) {
                    button_create.setImageDrawable(getResources().getDrawable(R.drawable.sub_in_icon));
                    isSubList = true;
                    if (subscribeBean != null && subscribeBean.status == 3) {
                        create_layout.setVisibility(View.GONE);
                    }
                    updateUserPhoto();
                }
            }
        } else {
            isSubList = false;
            if (!isDraft) {
                title.setText(getAccountInfo().getNickName());
            }
        }

        // Truncation and the create-button check come last because they depend on the title text
        // and the isSubList value settled above.
        truncateTitle();
        updateCreateLayoutVisibility();
    }

    /**
     * 根据subscribeBean的状态更新create_layout的可见性
     */
    private void updateCreateLayoutVisibility() {
        // Hidden only for a status-3 subscription while in subscription mode. In the draft box no
        // branch applies, so the GONE set in initView is kept.
        if (subscribeBean != null && subscribeBean.status == 3 && isSubList) {
            create_layout.setVisibility(View.GONE);
        } else if (!isDraft) {
            create_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Launch flag that enables the arrow icon beside the title and the account picker opened by
     * tapping the title.
     */
    private boolean openTopSwitch = false;

    @OnClick({R.id.all_button, R.id.published_button, R.id.auditing_button,
            R.id.not_pass_button, R.id.title, R.id.draft, R.id.create_layout, R.id.create,
            R.id.left_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                onBackPressed();
                break;
            case R.id.all_button:
                // currentTabIndex starts at -1, so the first tap on any tab, even "all", runs.
                // Tapping the tab already selected returns without reloading. Indices 0 to 3 map
                // to showAllStatus and filterStatus1 to filterStatus3.
                if (creationListFragment == null || currentTabIndex == 0) return;
                currentTabIndex = 0;
                selectTab(all_button, all_bottom_view);
                creationListFragment.showAllStatus();
                break;
            case R.id.published_button:
                if (creationListFragment == null || currentTabIndex == 1) return;
                currentTabIndex = 1;
                selectTab(published_button, published_bottom_view);
                creationListFragment.filterStatus1();
                break;
            case R.id.auditing_button:
                if (creationListFragment == null || currentTabIndex == 2) return;
                currentTabIndex = 2;
                selectTab(auditing_button, auditing_bottom_view);
                creationListFragment.filterStatus2();
                break;
            case R.id.not_pass_button:
                if (creationListFragment == null || currentTabIndex == 3) return;
                currentTabIndex = 3;
                selectTab(not_pass_button, not_pass_bottom_view);
                creationListFragment.filterStatus3();
                break;
            case R.id.create:
            case R.id.create_layout:
                // Every create action waits for the ban check, and nothing happens unless the
                // callback reports that posting is allowed.
                BanDialog.getInstance().checkShutUp(mContext, new BanDialog.ShutUpCallback() {
                    @Override
                    public void onResult(boolean canPost) {
                        if (!canPost) return;
                        // Users who must own a subscription before posting and do not yet have one
                        // are sent to the subscription application instead of the publish screen.
                        if (!isDraft && readApp.configresponse.userContribute == 0 && readApp.configresponse.getUserSubscribeEnable() == 1 && !hasSubscription) {
                            CreationNavigator.openSubscribeApply(mContext);
                            return;
                        }
                        Intent intent = new Intent();
                        Bundle extras = new Bundle();
                        // A fence setting chooses between the new and the old publish screen; the
                        // extras are the same for both.
                        if (ReaderApplication.getInstace().configBean.FenceSetting.creation_new_style) {
                            intent.setClass(mContext, PublishCreationActivity.class);
                        } else {
                            intent.setClass(mContext, PublishCreationActivityOld.class);
                        }
                        // isSubList is forwarded only when a subscription exists, so the true
                        // value forced by refreshUserState for users without one never reaches the
                        // publish screen.
                        extras.putBoolean("isSubList", hasSubscription ? isSubList : false);
                        intent.putExtras(extras);
                        startActivity(intent);
                    }
                });
                break;
            case R.id.draft:
                // In the draft box this button toggles edit mode on the list and is ignored when
                // the list is empty.
                if (isDraft) {
                    if (creationListFragment == null) return;
                    if (creationListFragment.getDataCount() <= 0) return;
                    creationListFragment.toggleDraftBar();
                    selectMode = !selectMode;
                    draft.setText(selectMode ? "取消" : "编辑");
                    // In select mode the list height is capped to the screen height minus the
                    // list's top y and a bottom gap. For example, a 2340 px screen with the list
                    // at y 300 and a 90 px navigation bar gives 1950 px. The gap falls back to 30
                    // dp when no navigation bar height is reported, and leaving select mode
                    // restores MATCH_PARENT.
                    int[] loc = ViewUtils.getScreenLocation(frameLayout);
                    if (loc.length == 2) {
                        int y = loc[1];
                        int bottomGap = StatusBarUtils2.getNavigationBarHeight(mContext);
                        if (bottomGap <= 0) bottomGap = DensityUtils.dip2px(mContext, 30f);
                        int listHeight = readApp.screenHeight - y - bottomGap;
                        ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
                        layoutParams.height = !selectMode ? ViewGroup.LayoutParams.MATCH_PARENT : listHeight;
                        frameLayout.setLayoutParams(layoutParams);
                    }
                } else {
                    // On the main page the same button opens a second instance of this activity in
                    // draft mode, carrying the current subscription mode.
                    Intent intent = new Intent();
                    intent.putExtra("isDraft", true);
                    intent.putExtra("isSubList", hasSubscription ? isSubList : false);
                    intent.setClass(mContext, CreationUserActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.title:
                // The picker opens only for a logged-in user who owns a subscription, with
                // openTopSwitch on and both config flags equal to 1.
                if (!hasSubscription || !openTopSwitch) return;
                if (!UserSession.loggedIn) return;
                if (readApp.configresponse.userContribute == 1 && readApp.configresponse.getUserSubscribeEnable() == 1) {

                    showTypePickerDialog();
                }
                break;
        }
    }

    /**
     * True while the draft list shows its edit bar; it decides the button label and the list
     * height.
     */
    private boolean selectMode = false;
    /**
     * -1 means no tab has been tapped yet, even though initView already colours the "all" tab.
     */
    private int currentTabIndex = -1;

    /**
     * Resets all four tabs to the theme's default colour and hides their underlines, then
     * highlights only the chosen tab and its underline in dialogColor.
     */
    private void selectTab(TextView textView, View bottomLine) {
        int defColor = readApp.isDarkMode ? R.color.title_text_color_dark : R.color.title_text_color_light;

        all_button.setTextColor(getResources().getColor(defColor));
        published_button.setTextColor(getResources().getColor(defColor));
        auditing_button.setTextColor(getResources().getColor(defColor));
        not_pass_button.setTextColor(getResources().getColor(defColor));

        all_bottom_view.setVisibility(View.INVISIBLE);
        auditing_bottom_view.setVisibility(View.INVISIBLE);
        published_bottom_view.setVisibility(View.INVISIBLE);
        not_pass_bottom_view.setVisibility(View.INVISIBLE);

        bottomLine.setVisibility(View.VISIBLE);
        bottomLine.setBackgroundColor(dialogColor);

        textView.setTextColor(dialogColor);
    }

    @Override
    protected void initView() {
        StatusBarUtils2.setTranslucentStatus(this);
        int padding = DensityUtils.dip2px(mContext, 7f);
        // The status bar is made translucent, so the top bar is padded by the status bar height
        // plus 7 dp to keep its content below it.
        top_parent_layout.setPadding(0, readApp.staBarHeight + padding, 0, 0);
        all_button.setTextColor(dialogColor);

        // The draft box hides the create buttons, tabs, header and counts, and gives the top bar a
        // fixed height of 54 dp plus the status bar height.
        if (isDraft) {
            create.setVisibility(View.GONE);
            create_layout.setVisibility(View.GONE);
            top_tab_layout.setVisibility(View.GONE);
            header_layout.setVisibility(View.GONE);
            count_layout.setVisibility(View.GONE);
            draft.setText("编辑");
            title.setText("草稿箱");
            ViewGroup.LayoutParams layoutParams = top_parent_layout.getLayoutParams();
            layoutParams.height = DensityUtils.dip2px(mContext, 54f) + readApp.staBarHeight;
            top_parent_layout.setLayoutParams(layoutParams);
            top_parent_layout.setBackgroundColor(dialogColor);
        } else {
            int dp = DensityUtils.dip2px(mContext, 10f);
            GradientDrawable drawable = DrawableUtils.createRoundedDrawable(dp, getResources().getColor(readApp.isDarkMode ? R.color.card_bg_color_dark : R.color.card_bg_color_light), true, 0);
            count_layout.setBackground(drawable);
            // Swipe-back is turned off only on the main page.
            setSwipeBackEnable(false);

            create_layout.setAdsorb(false);
        }
        // One-key gray mode recolours the top bar and grays the create icon, in either mode.
        if (readApp.isOneKeyGray) {
            top_parent_layout.setBackgroundColor(dialogColor);
            ImageFilters.applyGrayscale(button_create);
        }
        all_bottom_view.setBackgroundColor(dialogColor);
    }


    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {

    }

    @Override
    public void onNetDisConnect() {

    }


    /**
     * Returns at once when there is no title to compare against. The dialog and its listeners are
     * set up only on the first build; the else branch re-shows a dialog still held in the field.
     * The window is sized and placed again on every call.
     */
    public void showTypePickerDialog() {
        if (StringUtils.isBlank(currentTitle)) return;
        int xOff = 0;
        if (typePickerDialog == null) {
            typePickerDialog = new MaterialDialog.Builder(mContext)
                    .customView(R.layout.creation_type_picker_layout, false)
                    .canceledOnTouchOutside(true)
                    .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                    .show();

            View customView = typePickerDialog.getCustomView();
            if (customView != null) {
                TriangleView triangleView = customView.findViewById(R.id.view1);
                TextView type_title1 = customView.findViewById(R.id.type_title1);
                TextView type_title2 = customView.findViewById(R.id.type_title2);
                View topLayout = customView.findViewById(R.id.top_layout);
                ImageView type1_icon = customView.findViewById(R.id.type1_icon);
                ImageView type2_icon = customView.findViewById(R.id.type2_icon);

                int dp = DensityUtils.dip2px(mContext, 8f);
                GradientDrawable drawable = DrawableUtils.createRoundedDrawable(dp, getResources().getColor(readApp.isDarkMode ? R.color.card_bg_color_dark : R.color.card_bg_color_light), true, 0);
                topLayout.setBackground(drawable);

                if (readApp.isDarkMode) {
                    triangleView.setColor(getResources().getColor(R.color.card_bg_color_dark));
                }

                if (readApp.isOneKeyGray) {
                    ImageFilters.applyGrayscale(type1_icon);
                    ImageFilters.applyGrayscale(type2_icon);
                }
                // Labels and listeners are set only when account info exists; otherwise the dialog
                // shows without them and is not cleared on dismiss.
                if (getAccountInfo() != null) {
                    String subscribeLabel = subscribeName;
                    // Names longer than 8 characters are cut to 8 plus "...", so a 10-character
                    // name shows as 11 characters. The comparisons below still use the full names.
                    if (subscribeLabel.length() > 8) {
                        subscribeLabel = subscribeLabel.substring(0, 8) + "...";
                    }
                    String nickNameLabel = getAccountInfo().getNickName();
                    if (nickNameLabel.length() > 8) {
                        nickNameLabel = nickNameLabel.substring(0, 8) + "...";
                    }

                    type_title1.setText(subscribeLabel);
                    type_title2.setText(nickNameLabel);

                    // The check icon marks whichever account matches the current title; if neither
                    // matches, both icons are hidden.
                    if (currentTitle.equals(subscribeName)) {
                        type1_icon.setVisibility(View.VISIBLE);
                        type2_icon.setVisibility(View.GONE);
                    } else {
                        if (currentTitle.equals(getAccountInfo().getNickName())) {
                            type2_icon.setVisibility(View.VISIBLE);
                            type1_icon.setVisibility(View.GONE);
                        } else {
                            type1_icon.setVisibility(View.GONE);
                            type2_icon.setVisibility(View.GONE);
                        }
                    }


                    type_title1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String name = subscribeName;
                            // Choosing the account already shown leaves titleChanged false, so
                            // dismissing the dialog only restores the arrow and no reload happens.
                            if (name.equals(currentTitle)) {
                                titleChanged = false;
                            } else {
                                titleChanged = true;
                                currentTitle = name;
                            }
                            typePickerDialog.dismiss();
                        }
                    });
                    type_title2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String name = getAccountInfo().getNickName();
                            if (name.equals(currentTitle)) {
                                titleChanged = false;
                            } else {
                                titleChanged = true;
                                currentTitle = name;
                            }
                            typePickerDialog.dismiss();
                        }
                    });

                    // Dismissing, including by touching outside the dialog, turns the arrow down
                    // and applies any pending change through updateTitleDrawable; showing the
                    // dialog turns the arrow up.
                    typePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            updateTitleDrawable(true);
                            typePickerDialog = null;
                        }
                    });

                    typePickerDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            updateTitleDrawable(false);
                        }
                    });
                }
            }
        } else {
            typePickerDialog.show();
        }
        Window window = typePickerDialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.AnimTools);
            window.setBackgroundDrawable(getResources().getDrawable(R.drawable.md_transparent));
            // The window is 57% of the screen wide and 13.5% tall; on a 1080 by 2340 screen that
            // gives 615 by 315 px after truncation.
            window.setLayout((int) (readApp.screenWidth * dialogWidthRatio), (int) (readApp.screenHeight * 0.135));
            window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);//处于上方
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.x = xOff;
            int[] loc = new int[2];
            title.getLocationOnScreen(loc);
            int notchOffset = 0;
            String model = DeviceUtils.getModel();
            // When DeviceCheck.isAtLeastP holds and the device is one of two listed models or
            // reports a notch, the dialog is raised by 20 dp.
            if (DeviceCheck.isAtLeastP() && ("ANA-AN00".equals(model) || "MI 9".equals(model) || DeviceUtils.hasNotch())) {
                notchOffset = DensityUtils.dip2px(mContext, 20f);
            }

            // Anchors the dialog's top at the title's on-screen y, minus any notch offset.
            layoutParams.y = loc[1] - notchOffset;
            // Pushes the edited attributes to the dialog so the new position takes effect.
            typePickerDialog.onWindowAttributesChanged(layoutParams);
        }
    }


    /**
     * Titles longer than 12 characters are cut to 12 plus "...", so a 15-character title becomes
     * 15 characters; empty and short titles are left as they are.
     */
    private void truncateTitle() {
        String t = title.getText().toString();
        if (!StringUtils.isEmpty(t) && t.length() > 12) {
            title.setText(t.substring(0, 12) + "...");
        }
    }

    private float dialogWidthRatio = 0.57f;
    /**
     * Starts as the activity title text; refreshUserState and the picker replace it with the
     * subscription name or the nickname.
     */
    private String currentTitle = "创作中心";
    /**
     * One-shot flag: raised when the shown account changes and cleared by the next
     * updateTitleDrawable call that acts on it.
     */
    private boolean titleChanged = false;

    /**
     * Draws the down arrow when down is true and the up arrow otherwise. mutate keeps the
     * dark-mode colour filter from reaching other uses of the same drawable, and setBounds is
     * needed because setCompoundDrawables draws with the drawable's own bounds.
     */
    private void updateTitleDrawable(boolean down) {
        if (openTopSwitch) {
            Drawable audioUpIcon = getResources().getDrawable(down ? R.drawable.audio_down_icon : R.drawable.audio_up_icon).mutate();
            int intrinsicWidth = audioUpIcon.getIntrinsicWidth();
            int intrinsicHeight = audioUpIcon.getIntrinsicHeight();
            audioUpIcon.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
            if (readApp.isDarkMode) {
                audioUpIcon.setColorFilter(getResources().getColor(R.color.white_dark), PorterDuff.Mode.SRC_IN);
            }
            title.setCompoundDrawables(null, null, audioUpIcon, null);
        }
        // The draft box keeps its fixed label; only the main page shows the account name.
        if (isDraft) {
            title.setText("草稿箱");
        } else {
            title.setText(currentTitle);
            truncateTitle();
        }
        if (titleChanged) {
            titleChanged = false;
            // The mode follows the title: the user's own nickname means personal mode, and any
            // other title means subscription mode. The fragment then gets the subscription id or
            // an empty string, and the avatar is reloaded.
            if (currentTitle.equals(getAccountInfo().getNickName())) {//自己
                isSubList = false;
            } else {
                isSubList = true;
            }
            if (creationListFragment != null && !creationListFragment.isDetached()) {
                creationListFragment.setSubListMode(isSubList, isSubList ? subscribeBean.id : "");
            }
            updateUserPhoto();
        }
    }

    /**
     * Subscription mode loads the subscription's face. Personal mode prefers the avatar awaiting
     * audit and falls back to the account face. Memory and disk caches are skipped so a changed
     * image is never served from cache.
     */
    public void updateUserPhoto() {
        if (isSubList) {
            Account accountInfo = getAccountInfo();
            if (accountInfo != null) {
                if (accountInfo.getUserSubscribe() != null) {
                    String subscribeUrl = accountInfo.getUserSubscribe().faceUrl;
                    Glide.with(mContext)
                            .load(subscribeUrl)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .placeholder(R.drawable.sub_normal_icon11)
                            .into(header_img);
                }
            }
        } else {
            String faceUrl = getAccountInfo().getFaceUrl();
            if (UserSession.getInstance().faceUrlAudited) {
                Glide.with(mContext)
                        .load(UserSession.getInstance().auditFaceUrl)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.drawable.sub_normal_icon11)
                        .into(header_img);
            } else {
                // With no face URL, the placeholder is set as the view's background rather than
                // loaded through Glide.
                if (faceUrl == null || faceUrl.equals("")) {
                    header_img.setBackgroundResource(R.drawable.sub_normal_icon11);
                } else {
                    Glide.with(mContext)
                            .load(faceUrl)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .placeholder(R.drawable.sub_normal_icon11)
                            .into(header_img);
                }
            }

        }

        // Runs after each avatar update because isSubList may have just changed, and the create
        // button's visibility depends on it.
        updateCreateLayoutVisibility();
    }
}
