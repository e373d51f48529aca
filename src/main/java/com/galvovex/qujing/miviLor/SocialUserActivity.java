/*
 * Shows a user's profile page, either the viewer's own or someone else's. initView fetches the
 * profile for the originUid extra through UserInfoManager, and the callback fills in the avatar,
 * blurred cover, counts, the edit or follow button and any block notice. It then picks one of two
 * list fragments to show in frame_layout. The fragments are created on first use and then toggled
 * with hide/show, and highlightTab restyles the tab row on each switch. The follow button updates
 * relateType locally after the server succeeds, and the share button builds a signed profile link
 * for the share dialog.
 */
package com.galvovex.qujing.miviLor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.bean.ShareFunctionBean2;
import com.galvovex.qujing.creation.fragment.CreationListFragment;
import com.galvovex.qujing.memberCenter.beans.AccountBaseInfo;
import com.galvovex.qujing.memberCenter.ui.PersonalInfoActivity;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.DrawableUtils;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StatusBarUtils2;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.BlurTransformation;
import com.galvovex.qujing.widget.NewShareAlertDialogRecyclerview;

import analytics.ApiUrls;
import analytics.UserInfoManager;

import account3.UserSession;

import app.callback.ResultCallback;
import app.crypto.SignUtils;
import app.follow.SocialCircleRepo;
import app.gray.ImageFilters;
import app.user.SocialFeedHelper;

import app.util4.ToastUtils;

import login.OneKeyLoginHelper;

import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.util.HashMap;

/**
 * 用户个人主页界面，显示自己或他人的动态和创作
 */
public class SocialUserActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.right_layout)
    LinearLayout right_layout;

    @BindView(R.id.header_img)
    ImageView header_img;
    /**
     * Hosts both list fragments; showCreationList and showMiviLorList each reset its top padding
     * when they switch the visible fragment.
     */
    @BindView(R.id.frame_layout)
    public FrameLayout frame_layout;
    @BindView(R.id.top_bg_img)
    ImageView top_bg_img;
    @BindView(R.id.parent_layout)
    LinearLayout parent_layout;
    @BindView(R.id.top_layout)
    RelativeLayout top_layout;
    @BindView(R.id.user_layout)
    RelativeLayout user_layout;

    /**
     * Created lazily on the first follow tap by a logged-in viewer on another user's page, then
     * reused for later taps.
     */
    private SocialCircleRepo followManager;

    @BindView(R.id.creation_layout)
    LinearLayout creation_layout;
    @BindView(R.id.creation_count)
    TextView creation_count;
    @BindView(R.id.creation_line)
    View creation_line;

    @BindView(R.id.dynamic_layout)
    LinearLayout dynamic_layout;
    @BindView(R.id.dynamic_count)
    TextView dynamic_count;
    @BindView(R.id.dynamic_line)
    View dynamic_line;

    /**
     * Relation code string from the profile. "3" and "1" render as already followed and "2" and
     * "0" as a follow button. It is overwritten locally after a follow action succeeds and stays
     * unset on the viewer's own page.
     */
    private String relateType;//关系
    /**
     * Null until the first successful load; the follow and share actions check it before doing
     * anything.
     */
    private AccountBaseInfo accountInfo;

    @BindView(R.id.edit_layout)
    RelativeLayout edit_layout;
    @BindView(R.id.edit_tv)
    TextView edit_tv;

    @BindView(R.id.follow_layout)
    LinearLayout follow_layout;
    @BindView(R.id.follow_count)
    TextView follow_count;

    @BindView(R.id.fans_layout)
    LinearLayout fans_layout;
    @BindView(R.id.fans_count)
    TextView fans_count;

    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.auditing_head_icon)
    View auditing_head_icon; //正在审核的头像标识
    @BindView(R.id.name_right_tag)
    ImageView name_right_tag; //正在审核的昵称标识

    @BindView(R.id.my_list_error_icon)
    ImageView my_list_error_icon;
    @BindView(R.id.my_list_error_tv)
    TextView my_list_error_tv;
    @BindView(R.id.my_list_error_layout)
    LinearLayout my_list_error_layout;

    @BindView(R.id.block_iv)
    ImageView block_iv;
    @BindView(R.id.block_layout)
    RelativeLayout block_layout;
    @BindView(R.id.block_tv)
    TextView block_tv;

    /**
     * Read from the "originUid" extra; passed to both fragments and compared against the session
     * uid through isOwnUid to tell own page from others.
     */
    private String originUserId;
    /**
     * Set only in the load callback. It decides whether tapping edit_tv opens PersonalInfoActivity
     * or toggles follow.
     */
    private boolean isSelf = false;//是否自己
    /**
     * The first onResume is skipped because initView has already started the profile load.
     */
    private boolean isFirstResume = true;
    /**
     * Cleared after the reload in onResume, so another user's profile is reloaded at most once
     * more during this activity's life.
     */
    private boolean needReload = true;//是否需要重新启动刷新
    /**
     * Consulted after a successful follow to choose between the mutual state "3" and the one-way
     * state "1".
     */
    private boolean followsMe;

    /**
     * Forwarded unchanged to MiviLorListFragment as its "listType" argument.
     */
    private int listType;
    /**
     * Both fragment fields stay null until their tab is first shown; after that the same instance
     * is hidden and shown again rather than recreated.
     */
    private MiviLorListFragment miviLorListFragment;
    private CreationListFragment creationListFragment;

    /**
     * Any other value, including the default 0, opens the creation tab first, unless configuration
     * disables the creation tab.
     */
    private int autoCheckIndex;//autoCheckIndex = 1 为动态

    /**
     * Supplies the viewer's uid and the isOwnUid check. It is created in initView before
     * loadUserInfo, which needs it straight away.
     */
    private SocialFeedHelper userSessionHelper;

    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // With no extras the fields keep their defaults: a null originUserId, listType 0 and
        // autoCheckIndex 0.
        if (extras != null) {
            originUserId = extras.getString("originUid");
            listType = extras.getInt("listType");
            autoCheckIndex = extras.getInt("autoCheckToIndex", 0);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.social_user_activity_layout;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return R.layout.social_user_activity_layout_older;
    }

    @Override
    protected void initView() {
        StatusBarUtils2.initStatusBar(this);
        if (readApp.isDarkMode) {//夜间模式
            parent_layout.setBackgroundColor(mContext.getResources().getColor(R.color.item_bg_color_dark));
        }

        // The top bar is 140dp plus the status bar height. At density 3 with a 72px status bar
        // that gives 420 + 72 = 492px.
        ViewGroup.LayoutParams layoutParams = top_layout.getLayoutParams();
        layoutParams.height = DensityUtils.dip2px(mContext, 140) + readApp.staBarHeight;
        top_layout.setLayoutParams(layoutParams);

        // The back button, share button and user block are pushed down by the status bar height so
        // they sit below it, matching the taller top bar.
        ViewGroup.MarginLayoutParams Params = (ViewGroup.MarginLayoutParams) back.getLayoutParams();
        Params.topMargin = readApp.staBarHeight;
        back.setLayoutParams(Params);

        Params = (ViewGroup.MarginLayoutParams) share.getLayoutParams();
        Params.topMargin = readApp.staBarHeight;
        share.setLayoutParams(Params);

        Params = (ViewGroup.MarginLayoutParams) user_layout.getLayoutParams();
        Params.topMargin = readApp.staBarHeight;
        user_layout.setLayoutParams(Params);

        // dialogColor is the accent used here for the top bar, the selected tab and the follow
        // button style.
        top_layout.setBackgroundColor(dialogColor);

        // Must be created before loadUserInfo, because the request is built from its getUid().
        userSessionHelper = new SocialFeedHelper();

        if (readApp.isOneKeyGray) {//开启了灰色模式
            creation_line.setBackgroundColor(dialogColor);
            dynamic_line.setBackgroundColor(dialogColor);
        }

        //加载用户信息
        loadUserInfo();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return "";
    }


    //加载用户信息
    private void loadUserInfo() {
        // Sends the viewer uid and the profile uid. onSuccess fills the whole header and chooses
        // the initial list, and onEmpty switches the page to the deactivated-account state. Called
        // from initView and at most once more from onResume.
        UserInfoManager.getInstance().loadUserInfo(userSessionHelper.getUid(), originUserId, new ResultCallback<AccountBaseInfo>() {
            @Override
            public void onSuccess(AccountBaseInfo info) {
                accountInfo = info;

                // The cover and the initial tab and fragment are set up only when the callback
                // delivers a non-null profile.
                if (accountInfo != null) {
                    String userCover = accountInfo.getUserCover();
                    loadTopBackground(userCover);

                    //有的分类无创作子栏目，需要设置不显示创作栏
                    if (readApp.configresponse != null && readApp.configresponse.userContribute == 0) {
                        creation_layout.setVisibility(View.GONE);
                        highlightTab(dynamic_count, dynamic_line);//加载动态数据列表
                        showMiviLorList();
                    } else {//有创作子栏目
                        if (autoCheckIndex == 1) {//初始显示动态列表
                            showMiviLorList();
                            highlightTab(dynamic_count, dynamic_line);//加载动态数据列表
                        } else {
                            showCreationList(); //加载创作栏
                            highlightTab(creation_count, creation_line);//加载创作数据列表
                        }
                    }
                }

                // Own page: the audit markers follow the UserSession flags, and the button reads
                // as edit profile in the outline style without an icon.
                if (userSessionHelper.isOwnUid(originUserId)) {//转到显示个人主页界面
                    if (UserSession.getInstance().faceUrlAudited) {
                        auditing_head_icon.setVisibility(View.VISIBLE);
                    }

                    if (UserSession.getInstance().nickNameAudited) {
                        name_right_tag.setVisibility(View.VISIBLE);
                    }

                    edit_tv.setText("编辑资料");
                    updateEditButton(1);
                    isSelf = true;
                } else {//显示他人主页信息界面
                    relateType = info.getRelateType();

                    // "3" and "1" both show as followed in outline style 1, and "2" and "0" show
                    // the follow label in style 2. Any other code leaves the button text as the
                    // layout defines it.
                    if ("3".equals(relateType)) {//互相关注
                        edit_tv.setText("已关注");
                        updateEditButton(1);
                    } else if ("2".equals(relateType) || "0".equals(relateType)) {
                        edit_tv.setText("关注");
                        updateEditButton(2);
                    } else if ("1".equals(relateType)) {
                        edit_tv.setText("已关注");
                        updateEditButton(1);
                    }

                    String blockType = info.getBlockType();

                    if (readApp.isOneKeyGray) {//开启灰色模式
                        ImageFilters.applyGrayscale(block_iv);
                    }

                    // blockType "1" and "2" both hide the share and edit buttons and reveal
                    // block_layout; they differ only in the message. Other values leave the page
                    // as it is.
                    if ("1".equals(blockType)) {
                        share.setVisibility(View.INVISIBLE);
                        edit_layout.setVisibility(View.GONE);
                        block_layout.setVisibility(View.VISIBLE);
                        block_tv.setText("用户已经被拉黑，不能查看他的主页");
                        block_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    } else if ("2".equals(blockType)) {
                        share.setVisibility(View.INVISIBLE);
                        edit_layout.setVisibility(View.GONE);
                        block_layout.setVisibility(View.VISIBLE);

                        block_tv.setText("您已被拉黑，不能查看他的主页");
                        block_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                    }
                }

                String userName = info.getNickName();
                user_name.setText(userName);

                AccountBaseInfo.relateTotalNumBean relateTotalNum = info.getRelateTotalNum();
                if (relateTotalNum != null) {
                    String postNum = relateTotalNum.postNum;
                    String fansNum = relateTotalNum.fansNum;
                    String followNum = relateTotalNum.followNum;
                    String contributeNum = relateTotalNum.contributeNum;

                    // Each count arrives as a string. Float.valueOf throws NumberFormatException
                    // for text that is not a number, so the server must send numeric strings here.
                    Float postNumInt = Float.valueOf(postNum);
                    Float fansNumInt = Float.valueOf(fansNum);
                    Float followNumInt = Float.valueOf(followNum);
                    Float contributeNumInt = Float.valueOf(contributeNum);

                    String postNumNew = StringUtils.formatCount(postNumInt);
                    String fansNumNew = StringUtils.formatCount(fansNumInt);
                    String followNumNew = StringUtils.formatCount(followNumInt);
                    String contributeNumInfo = StringUtils.formatCount(contributeNumInt);

                    // Each formatted count is shown with its label appended directly, for example
                    // the formatted post count followed by 动态.
                    dynamic_count.setText(postNumNew + "动态");
                    fans_count.setText(fansNumNew + "粉丝");
                    follow_count.setText(followNumNew + "关注");
                    creation_count.setText(contributeNumInfo + "创作");
                }

                String faceUrl = info.getFaceUrl();
                // An empty or null face URL skips the load, so header_img keeps whatever the
                // layout shows. Otherwise the same drawable serves as placeholder and error image.
                if (!StringUtils.isNull(faceUrl)) {
                    Glide.with(mContext).load(faceUrl)
                            .error(getResources().getDrawable(R.drawable.sub_normal_icon11))
                            .placeholder(getResources().getDrawable(R.drawable.sub_normal_icon11))
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(header_img);
                }

                // The grayscale filter is applied to the ImageView itself, so it also covers the
                // image Glide delivers later.
                if (readApp.isOneKeyGray) {//开启灰色模式
                    ImageFilters.applyGrayscale(header_img);
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onEmpty(AccountBaseInfo object) {
                edit_tv.setVisibility(View.GONE);
                user_name.setVisibility(View.GONE);
                frame_layout.setVisibility(View.GONE);
                right_layout.setVisibility(View.INVISIBLE);//右边不显示分享
                my_list_error_layout.setVisibility(View.VISIBLE);
                share.setVisibility(View.INVISIBLE);
                my_list_error_icon.setImageDrawable(getResources().getDrawable(R.drawable.user_signout_icon));
                my_list_error_tv.setText("用户已注销");
            }
        });
    }

    /**
     * Resets both tabs to the default title colour and hides both underlines, then colours the
     * given pair with dialogColor. This keeps exactly one of the two tabs highlighted.
     */
    private void highlightTab(TextView textView, View lineView) {
        int defaultTitleTextColor;
        if (readApp.isDarkMode) {
            defaultTitleTextColor = getResources().getColor(R.color.title_text_color_dark);
        } else {
            defaultTitleTextColor = getResources().getColor(R.color.title_text_color_light);
        }

        creation_count.setTextColor(defaultTitleTextColor);
        dynamic_count.setTextColor(defaultTitleTextColor);

        creation_line.setVisibility(View.INVISIBLE);
        dynamic_line.setVisibility(View.INVISIBLE);

        lineView.setVisibility(View.VISIBLE);
        textView.setTextColor(dialogColor);
        lineView.setBackgroundColor(dialogColor);
    }

    /**
     * Types 0 and 1 share the same outline shape with a 20dp radius, a 1dp stroke and a white or
     * dark-mode white text colour, and differ only in showing the icon. Any other value gives the
     * follow style: a filled shape and icon and text tinted with dialogColor.
     */
    private void updateEditButton(int type) {//type-- 0:描边带图标 1:描边无图标 2:关注
        int titleTextColor;
        if (readApp.isDarkMode) {
            titleTextColor = getResources().getColor(R.color.white_dark);
        } else {
            titleTextColor = Color.WHITE;
        }

        Drawable drawable = getResources().getDrawable(R.drawable.custom_column);
        int w = DensityUtils.dip2px(mContext, 7);
        // setCompoundDrawables draws nothing without bounds, so the icon is shrunk here by 7dp on
        // each axis. At density 3 a 72px icon becomes 72 - 21 = 51px.
        drawable.setBounds(0, 0, drawable.getMinimumWidth() - w, drawable.getMinimumHeight() - w);

        if (type == 0) {
            edit_tv.setCompoundDrawables(drawable, null, null, null);

            GradientDrawable shape = DrawableUtils.createRoundDrawable(DensityUtils.dip2px(mContext, 20), titleTextColor, false, DensityUtils.dip2px(mContext, 1));
            edit_layout.setBackground(shape);

            edit_tv.setTextColor(titleTextColor);
        } else if (type == 1) {
            edit_tv.setCompoundDrawables(null, null, null, null);

            GradientDrawable shape = DrawableUtils.createRoundDrawable(DensityUtils.dip2px(mContext, 20), titleTextColor, false, DensityUtils.dip2px(mContext, 1));
            edit_layout.setBackground(shape);

            edit_tv.setTextColor(titleTextColor);
        } else {//关注
            // SRC_IN keeps the icon's shape and replaces its colour with dialogColor.
            drawable.setColorFilter(dialogColor, PorterDuff.Mode.SRC_IN);
            edit_tv.setCompoundDrawables(drawable, null, null, null);

            GradientDrawable shape = DrawableUtils.createRoundDrawable(DensityUtils.dip2px(mContext, 20), titleTextColor, true, DensityUtils.dip2px(mContext, 1));
            edit_layout.setBackground(shape);

            edit_tv.setTextColor(dialogColor);
        }
    }

    //顶部背景模糊
    private void loadTopBackground(String userCover) {
        if (!StringUtils.isNull(userCover)) {
            Glide.with(mContext).load(userCover).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(ReaderApplication.getInstace(), 0, 10, 3)))
                    .into(top_bg_img);

            if (readApp.isOneKeyGray) {//开启灰色模式
                ImageFilters.applyGrayscale(top_bg_img);
            }
        } else {
            top_bg_img.setImageDrawable(null);
        }
    }

    //加载创作列表
    private void showCreationList() {
        // Hides the dynamic fragment if it exists. It then shows the creation fragment or, the
        // first time, creates it with originUid, page_type "0", isSubList and status.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (miviLorListFragment != null) {
            transaction.hide(miviLorListFragment);
        }
        if (creationListFragment != null) {
            transaction.show(creationListFragment);
        } else {
            creationListFragment = new CreationListFragment();
            Bundle b = new Bundle();
            b.putString("originUid", originUserId);
            b.putString("page_type", "0");

            boolean isSubList;
            // isSubList is true only when the config enables user subscription (value 1), the
            // account has subscribe data with status 1, and a user is logged in.
            isSubList = readApp.configresponse != null
                    && readApp.configresponse.getUserSubscribeEnable() == 1 && getAccountInfo() != null
                    && getAccountInfo().getUserSubscribe() != null && UserSession.loggedIn
                    && getAccountInfo().getUserSubscribe().status == 1;

            b.putBoolean("isSubList", isSubList);
            // status is "1" when a profile uid was given and "-1" when originUserId is null or
            // empty.
            b.putString("status",  !StringUtils.isEmpty(originUserId) ?"1":"-1");
            creationListFragment.setArguments(b);
            transaction.add(R.id.frame_layout, creationListFragment);
        }
        // commit() is asynchronous, so the fragment appears on a later pass. The container's top
        // padding is cleared for this list.
        transaction.commit();
        frame_layout.setPadding(0, 0, 0, 0);
    }

    //加载圈聊列表
    private void showMiviLorList() {
        // Mirror of showCreationList, using the other fragment and passing originUid, the
        // isUserDetai flag and listType.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (creationListFragment != null) {
            transaction.hide(creationListFragment);
        }
        if (miviLorListFragment != null) {
            transaction.show(miviLorListFragment);
        } else {
            miviLorListFragment = new MiviLorListFragment();
            Bundle b = new Bundle();
            b.putString("originUid", originUserId);
            b.putBoolean("isUserDetai", true);
            b.putInt("listType", listType);
            miviLorListFragment.setArguments(b);
            transaction.add(R.id.frame_layout, miviLorListFragment);
        }
        transaction.commit();
        // Adds 20dp of top padding only when the fragment reports isShowingData. For a fragment
        // created in this call, the flag is read before the asynchronous commit has run any of its
        // lifecycle.
        frame_layout.setPadding(0, miviLorListFragment.isShowingData ? DensityUtils.dip2px(mContext, 20) : 0, 0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After the first resume with profile data available, the own page redraws the avatar,
        // name and cover from getAccountInfo(). Another user's page reloads everything once
        // instead.
        if (!isFirstResume && getAccountInfo() != null) {//不是首次进入本页面
            if (userSessionHelper.isOwnUid(originUserId)) {//自己的个人主页
                String userCover = getAccountInfo().getUserCover();
                String userName = getAccountInfo().getNickName();
                String faceUrl = getAccountInfo().getFaceUrl();

                if (!StringUtils.isNull(faceUrl)) {
                    Glide.with(mContext).load(faceUrl)
                            .error(getResources().getDrawable(R.drawable.sub_normal_icon11))
                            .placeholder(getResources().getDrawable(R.drawable.sub_normal_icon11))
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(header_img);
                }

                user_name.setText(userName);

                loadTopBackground(userCover);
            } else if (needReload) {//需要刷新
                needReload = false;
                //重新加载个人信息
                loadUserInfo();
            }
        }
        // Cleared on every resume, so every resume after the first takes the refresh branch above.
        isFirstResume = false;
    }

    /**
     * One handler covers all bound clicks and dispatches by view id.
     */
    @OnClick({R.id.back, R.id.creation_layout,
            R.id.fans_layout, R.id.follow_layout,
            R.id.edit_tv, R.id.dynamic_layout, R.id.share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back://返回
                finish();
                break;
            case R.id.creation_layout://创作列表
                // Each tab tap restyles the tabs and then shows the matching fragment. Tapping the
                // active tab again just re-shows the existing instance.
                highlightTab(creation_count, creation_line);
                showCreationList();
                break;
            case R.id.dynamic_layout://圈聊列表
                highlightTab(dynamic_count, dynamic_line);
                showMiviLorList();
                break;
            case R.id.fans_layout://粉丝列表
                // The fans and follow lists open only from the viewer's own page; on other users'
                // pages these taps do nothing.
                if (userSessionHelper.isOwnUid(originUserId)) {
                    Intent intent = new Intent(mContext, MoreSocialActivity.class);
                    intent.putExtra("title", "粉丝");
                    intent.putExtra("listDataType", "fans");
                    startActivity(intent);
                }
                break;
            case R.id.follow_layout://关注列表
                if (userSessionHelper.isOwnUid(originUserId)) {
                    Intent intent = new Intent(mContext, FollowViewPagerListActivity.class);
                    intent.putExtra("isMyFollow", 1);
                    intent.putExtra("ReporterPageType", 1);
                    startActivity(intent);
                }
                break;
            case R.id.edit_tv://编辑资料
                if (isSelf) {//打开个人中心
                    Intent intent = new Intent();
                    intent.setClass(mContext, PersonalInfoActivity.class);
                    startActivity(intent);
                } else {
                    // A logged-out viewer is sent into the one-key login flow, and the follow
                    // request is not sent.
                    if (!UserSession.loggedIn) {
                        new OneKeyLoginHelper(this, mContext, null);
                        return;
                    }

                    if (followManager == null) {
                        followManager = new SocialCircleRepo(mContext);
                    }

                    String actionType;
                    // The action comes from the current relation: "3" or "1" unfollows, and
                    // anything else follows, including "2", "0" or an unset value.
                    if ("3".equals(relateType) || "1".equals(relateType)) {//已关注
                        actionType = "unfollow";
                    } else {
                        actionType = "follow";
                    }

                    if (accountInfo != null) {
                        followManager.followUser(userSessionHelper.getUid(), accountInfo.getUid() + "", actionType, new ResultCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                // Any result other than "follow" is treated as an unfollow and
                                // resets the relation to "0". For example, from "0" with followsMe
                                // false, a follow sets "1" and shows the followed label;
                                // unfollowing then returns it to "0" and the follow style.
                                if ("follow".equals(result)) {//result为执行的操作，即关注，取关
                                    relateType = !relateType.equals("3") && !followsMe ? "1" : "3";
                                } else {//取关
                                    relateType = "0";
                                }

                                if ("3".equals(relateType)) {//互相关注
                                    edit_tv.setText("互相关注");
                                    updateEditButton(1);
                                } else if ("2".equals(relateType) || "0".equals(relateType)) {
                                    edit_tv.setText("关注");
                                    updateEditButton(2);
                                } else if ("1".equals(relateType)) {
                                    edit_tv.setText("已关注");
                                    updateEditButton(1);
                                }
                            }

                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onEmpty(String s) {

                            }
                        });
                    } else {
                        // Without loaded profile data there is no target uid, so only a toast is
                        // shown.
                        ToastUtils.show("设置失败，请检查登录状态");
                    }
                }
                break;
            case R.id.share://分享
                if (accountInfo != null) {
                    try {
                        // The share link is built from the sid in the common request params. The
                        // string sid + "_" + uid is signed with SignUtils and URL-encoded.
                        HashMap<String, String> params = ApiUrls.commonParams();

                        String sid = params.get("sid");
                        String md5 = SignUtils.encrypt("YOUR_SIGN_KEY", sid + "_" + accountInfo.getUid());
                        String encode = URLEncoder.encode(md5);

                        // The base address has its trailing api/ segment stripped before
                        // userHomePage/, the sid and the encoded signature are appended.
                        String url = "https://h5.newsapp.example/api/".replace("api/", "") + "userHomePage/" + params.get("sid") + "/" + encode;

                        NewShareAlertDialogRecyclerview shareAlertDialog = new NewShareAlertDialogRecyclerview(mContext, "" + accountInfo.getNickName() + "的个人主页", 0, "", "      ",
                                "11", "11", accountInfo.getFaceUrl(), url, accountInfo.getUid() + "", accountInfo.getUid() + "", null, null);
                        shareAlertDialog.setSourceId(accountInfo.getUid() + "");
                        // The share entries are adjusted after createShareDialog has built the
                        // dialog, starting with removing the poster option.
                        shareAlertDialog.createShareDialog(this, true, 10);
                        shareAlertDialog.removePosterRoute();

                        // On the viewer's own page the report entry is removed. On other pages the
                        // report target is set to the profile uid and a block option is added.
                        if (userSessionHelper.isOwnUid(originUserId)) {//用户自己的个人主页
                            shareAlertDialog.removeReportFunction();
                        } else {
                            shareAlertDialog.setTargetType("0");
                            shareAlertDialog.setPendingReportId(originUserId);
                            shareAlertDialog.addShareFunction(new ShareFunctionBean2(R.drawable.block_user_icon, "拉黑", "拉黑"), 2);
                        }
                    } catch (GeneralSecurityException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Network state changes are ignored on this page; both callbacks are empty.
     */
    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }
}
