/*
 * Builds the home screen's left drawer: a header with avatar, nickname, score and remuneration
 * pills and an invite button, plus a ListView of menu entries parsed from configBean strings.
 * onCreate parses the entries into menuItems, copies the selected ones into visibleMenuItems and
 * registers with EventBus. onCreateView binds and styles the views, then installs the adapter and
 * a click handler that dispatches on the row title. The host must then call setUp, which stores
 * the activity and context that many handlers use and wires the DrawerLayout through an
 * ActionBarDrawerToggle. Opening the drawer calls refreshUserInfo, while the host and EventBus
 * push account, interaction, reward and older-mode changes through the public update methods,
 * which change row flags and call notifyDataSetChanged.
 */
package com.galvovex.qujing.home.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.baoliao.ui.BaoLiaoActivity;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.bean.ConfigBean;
import com.galvovex.qujing.creation.views.CreationUserActivity;
import com.galvovex.qujing.jifenMall.CreditActivity;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.memberCenter.beans.AccountBaseInfo;
import com.galvovex.qujing.memberCenter.ui.AboutActivity;
import com.galvovex.qujing.memberCenter.ui.MyMemberCenterActivity;
import com.galvovex.qujing.memberCenter.ui.SettingActivity;
import com.galvovex.qujing.search.ui.SearchNewsActivity;
import com.galvovex.qujing.systemMsg.SystemMsgActivity;
import com.galvovex.qujing.miviLor.SocialUserActivity;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.DrawableUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.view.CircleImageView;

import analytics.ApiUrls;
import analytics.ArticleNavigator;
import analytics.BeanHolder;
import analytics.UserInfoManager;

import account3.BanDialog;
import account3.UserSession;

import app.gray.DeviceCheck;
import app.gray.ImageFilters;
import app.reminder.ProgressNotifier;
import app.user.SocialFeedHelper;
import epaper.EpaperNavigator;
import login.OneKeyLoginHelper;
import share.ServerConfig;

import app.util3.ClickGuard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.util4.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment used for managing interactions for and presentation of a navigation drawer.
 */
public class NavigationDrawerFragment extends Fragment {

    /**
     * Shared preference key tracking whether the user has already opened the drawer.
     */
    private static final String PREF_USER_LEARNED_DRAWER = "navigation_drawer_learned";

    /**
     * Shown together only when isWiFi is on and UserSession reports faceUrlAudited, and hidden in
     * the logged-out state. olderVersionSwitch sizes the image to match loginHeadLeftBg.
     */
    @BindView(R.id.header_shadow_img)
    ImageView header_shadow_img;

    @BindView(R.id.header_shadow_tv)
    TextView header_shadow_tv;

    /**
     * A pointer to the current callbacks instance (the Activity).
     */
    private NavigationDrawerCallbacks callbacks;

    /**
     * Helper component that ties the action bar to the navigation drawer.
     */
    private ActionBarDrawerToggle drawerToggle;

    /**
     * Both stay null until setUp. isDrawerOpen treats null as closed, but openDrawer dereferences
     * drawerLayout directly, so it needs setUp to have run.
     */
    private DrawerLayout drawerLayout;
    private View drawerView;

    /**
     * Assigned from getContext() in setUp, not in onAttach. The adapter's dp conversions and most
     * Intent targets use it, so rows and clicks depend on setUp having run.
     */
    private Context context;

    /**
     * Tracks whether the user has learned about the drawer.
     */
    private boolean drawerLearned;

    /**
     * Renders visibleMenuItems through LeftMenuAdapter. A row position is used directly as an
     * index into that list both in getView and in onItemClick.
     */
    @BindView(R.id.list_left_drawer)
    ListView listLeftDrawer;
    private LeftMenuAdapter adapter;

    /**
     * Save the selected drawer item position.
     */
    private int selectedPosition = 0;

    /**
     * Gate for refreshUserInfo. Once an account has been drawn it is set to true, and later drawer
     * openings stop redrawing the header. No code in this class sets it back to false.
     */
    public boolean userInfoLoaded = false;

    /**
     * Whether the state was restored from a saved instance.
     */
    private boolean restoredFromState;

    /**
     * Shows a login prompt plus scoreMallUnit while logged out and the score plus unit once an
     * account is known. It is hidden when close_my_integral is set.
     */
    @BindView(R.id.tv_user_score)
    TextView tvUserScore;

    @BindView(R.id.tv_user_remuneration)
    TextView tv_user_remuneration;

    /**
     * Holds the last value passed to updateRewardInfo. Both remuneration click paths read
     * userRewardUrl from it, and they do nothing when it is null or its URL is blank.
     */
    AccountBaseInfo.userRewardBean userReward;

    @BindView(R.id.title_nickname_left)
    TextView titleNicknameLeft;

    /**
     * Avatar and its backing circle. olderVersionSwitch keeps the background 2 dp wider than the
     * avatar: 84 dp against 82 dp, or 102 dp against 100 dp.
     */
    @BindView(R.id.login_head_left)
    CircleImageView loginHeadLeft;

    @BindView(R.id.login_head_left_bg)
    CircleImageView loginHeadLeftBg;

    /**
     * Visible only when a non-null account is drawn and UserSession reports nickNameAudited.
     */
    @BindView(R.id.name_audit_tv)
    ImageView name_audit_tv;

    @BindView(R.id.drawer_parent_layout)
    LinearLayout drawer_parent_layout;

    /**
     * The share label and its icon are tinted with themeColor. Tapping tv_shareto_friend or
     * tv_shareto_friend_new opens the invite page.
     */
    @BindView(R.id.left_tv_shareto_friend)
    TextView tvShareToFriend;
    @BindView(R.id.left_my_comment_icon)
    ImageView ivShareToFriend;

    @BindView(R.id.tv_shareto_friend)
    LinearLayout tv_shareto_friend;

    @BindView(R.id.tv_shareto_friend_new)
    ImageView tv_shareto_friend_new;

    /**
     * Set by updateInteraction and cleared by the sticky FlagHolder7 event. The adapter reads
     * getTotalCount for any row whose isHidden flag is true, so this must be non-null whenever
     * such a flag is set. The two writers keep that rule: they set a flag only with a non-null
     * entity, and they clear every flag before nulling it.
     */
    private AccountBaseInfo.InteractionEntity interactionEntity;

    /**
     * Assigned only in setUp. Row inflation, most click handlers, refreshUserInfo, updateUserInfo
     * and olderVersionSwitch all dereference it, so setUp must come first.
     */
    private BaseActivity activity;
    Unbinder unbinder;

    /**
     * The application context cast to ThemeData. themeGray == 1 switches the drawer to grayscale
     * images and a gray badge, and isWiFi decides whether avatars are fetched from the network.
     */
    ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Copied from dialogColor in both onCreateView and setUp. It colors the outlines, text and
     * tints of the header controls and the row marker.
     */
    int themeColor = 0;

    /**
     * In older mode the invite icon's box is the drawable's intrinsic size plus 20 dp on each
     * axis; otherwise it is reset to the intrinsic size, so olderVersionSwitch can toggle it both
     * ways. Example: an intrinsic width of 48 px with dp2px(20) giving 60 px yields 108 px.
     */
    private void updateShareIconSize() {

        Drawable drawableNew = getResources().getDrawable(R.drawable.invite_btn_icon);
        int drawableWidthNew = drawableNew.getIntrinsicWidth();
        int drawableHeightNew = drawableNew.getIntrinsicHeight();

        ViewGroup.LayoutParams layoutParams = tv_shareto_friend_new.getLayoutParams();
        layoutParams.width = ReaderApplication.getInstace().olderVersion?drawableWidthNew + DensityUtils.dp2px(getContext(), 20f):drawableWidthNew;
        layoutParams.height = ReaderApplication.getInstace().olderVersion?drawableHeightNew + DensityUtils.dp2px(getContext(), 20f):drawableHeightNew;
        tv_shareto_friend_new.setLayoutParams(layoutParams);



    }

    /**
     * setTextSize(float) takes sp. Each label grows by 4 sp in older mode (12 to 16, 18 to 22, 10
     * to 14) and goes back to the smaller size otherwise.
     */
    private void updateTextSizes() {

        boolean olderVersion = ReaderApplication.getInstace().olderVersion;
        float size = olderVersion ? 16 : 12;
        this.header_shadow_tv.setTextSize(size);


        this.titleNicknameLeft.setTextSize(olderVersion ? 22 : 18);
        this.tvUserScore.setTextSize(olderVersion ? 14 : 10);
        this.tv_user_remuneration.setTextSize(olderVersion ? 14 : 10);
    }

    /**
     * Backs the list with visibleMenuItems. The count and items follow that list, and the position
     * doubles as the item id.
     */
    private class LeftMenuAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return visibleMenuItems.size();
        }

        @Override
        public Object getItem(int position) {
            return visibleMenuItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is overwritten with a freshly inflated row on every call, using the
            // layout that olderVersion selects at that moment. After a mode switch,
            // notifyDataSetChanged therefore redraws every row in the new layout.
            convertView = LayoutInflater.from(activity).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.drawer_left_list_item_older : R.layout.drawer_left_list_item, parent, false);
            final ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            // Color.parseColor throws IllegalArgumentException for a malformed string, so leftUIBg
            // and leftUITextColor must hold valid color strings such as #RRGGBB.
            holder.parent_layout.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.UserCenterSetting.leftUIBg));

            // setBackgroundTintList exists only from API 21, hence the guard. On older devices the
            // marker view keeps its layout background.
            if (DeviceCheck.isAtLeastLollipop()) {
                holder.leftItemV.setBackgroundTintList(BitmapUtils.createColorStateList(themeColor, themeColor, themeColor, themeColor));
            }

            holder.leftItem.setText(visibleMenuItems.get(position).getTitle());
            holder.leftItem.setTextColor(Color.parseColor(ReaderApplication.getInstace().configBean.UserCenterSetting.leftUITextColor));
            Drawable icon = visibleMenuItems.get(position).getIcon();
            holder.leftMyCommentIcon.setImageDrawable(icon);
            holder.leftMyCommentIcon.setColorFilter(Color.parseColor(ReaderApplication.getInstace().configBean.UserCenterSetting.leftUITextColor));

            // A true isHidden flag shows the count badge, and false hides it. INVISIBLE rather
            // than GONE keeps the badge's space reserved in the row.
            if (visibleMenuItems.get(position).isHidden()) {
                //显示
                holder.bottom_red_dot_number.setText("" + interactionEntity.getTotalCount());
                // One-digit counts get 0.5 dp of vertical padding and larger counts get 1 dp, both
                // with 3.5 dp at the sides. For example, a count of 7 uses (3.5, 0.5) and a count
                // of 12 uses (3.5, 1).
                if (interactionEntity.getTotalCount() < 10) {
                    int padd = DensityUtils.dp2px(context, 3.5f);
                    int paddTwo = DensityUtils.dp2px(context, 0.5f);
                    holder.bottom_red_dot_number.setPadding(padd, paddTwo, padd, paddTwo);
                } else {
                    int padd = DensityUtils.dp2px(context, 3.5f);
                    int paddTwo = DensityUtils.dp2px(context, 1);
                    holder.bottom_red_dot_number.setPadding(padd, paddTwo, padd, paddTwo);
                }
                // The gray theme replaces the accent color. The resulting color and dp2px(10) are
                // passed to DrawableUtils.createRoundDrawable to build the badge background.
                int dotColor = (themeData.themeGray == 1) ? Color.GRAY : Color.parseColor("#D93621");
                GradientDrawable dot = DrawableUtils.createRoundDrawable(DensityUtils.dp2px(context, 10), dotColor, true, 0);
                holder.bottom_red_dot_number.setBackground(dot);
                holder.bottom_red_dot_number.setVisibility(View.VISIBLE);

            } else {
                //隐藏
                holder.bottom_red_dot_number.setVisibility(View.INVISIBLE);
            }

            ViewGroup.LayoutParams layoutParams = holder.leftMyCommentIcon.getLayoutParams();
            // The configured size is read in dp and applied to both width and height, so every row
            // icon is square.
            float img_size = ReaderApplication.getInstace().configBean.UserCenterSetting.user_center_list_icon_size;
            layoutParams.height = layoutParams.width = DensityUtils.dp2px(context, img_size);
            holder.leftMyCommentIcon.setLayoutParams(layoutParams);
            // In the gray theme both row images get the grayscale filter after the text-color tint
            // has been applied.
            if (themeData.themeGray == 1) {
                ImageFilters.applyGrayscale(holder.leftShowData);
                ImageFilters.applyGrayscale(holder.leftMyCommentIcon);

            }
            return convertView;
        }
    }

    /**
     * menuItems holds every parsed config entry, sorted by getBadgeCount. visibleMenuItems is the
     * subset whose isSelected() is true, in the same order, and it is the list the adapter, the
     * click handler and the badge updates use. loadMenuItems fills both in onCreate.
     */
    private ArrayList<TabItem> menuItems = new ArrayList<>();
    private ArrayList<TabItem> visibleMenuItems = new ArrayList<>();
    private boolean menuLoaded = false;

    /**
     * Builds the menu from configBean strings. Thirteen entries are always added; the report,
     * block and about entries are added only when present, and the creation entry also needs
     * configresponse.userContribute == 1. Each string is then parsed into a TabItem.
     */
    private void loadMenuItems() {

        Comparator<TabItem> comparator = new Comparator<TabItem>() {
            @Override
            public int compare(TabItem lhs, TabItem rhs) {
                // Sorts ascending by getBadgeCount. Collections.sort is stable, so entries with
                // equal values keep their insertion order.
                return lhs.getBadgeCount() - rhs.getBadgeCount();
            }
        };
        // Each entry has the form "title,iconKey,visible,order"
        List<String> leftMenuData = new ArrayList<>();

        ConfigBean.UserCenterSettingBean.UserLeftSettingBean mLeftMenuSetting = ReaderApplication
                .getInstace().configBean.UserCenterSetting.UserLeftSetting;
        leftMenuData.add(mLeftMenuSetting.home_left_name.home_left_zhanneixin);
        leftMenuData.add(mLeftMenuSetting.home_left_name.home_left_jifenshangcheng);
        leftMenuData.add(mLeftMenuSetting.home_left_name.home_left_youzanshangcheng);
        leftMenuData.add(mLeftMenuSetting.home_left_name.home_left_active);
        leftMenuData.add(mLeftMenuSetting.home_left_name.home_left_zhuanjifen);
        leftMenuData.add(mLeftMenuSetting.home_left_name.home_left_comment);
        leftMenuData.add(mLeftMenuSetting.home_left_name.home_left_collect);
        leftMenuData.add(mLeftMenuSetting.home_left_name.home_left_search);
        leftMenuData.add(mLeftMenuSetting.home_left_name.home_left_paper);
        leftMenuData.add(mLeftMenuSetting.home_left_name.home_left_baoliao);
        leftMenuData.add(mLeftMenuSetting.home_left_name.home_left_setting);
        leftMenuData.add(mLeftMenuSetting.home_left_name.home_left_qrscan);
        leftMenuData.add(mLeftMenuSetting.home_left_name.home_left_yaoqing);

        if (mLeftMenuSetting.home_left_name.home_left_jubao != null) {
            leftMenuData.add(mLeftMenuSetting.home_left_name.home_left_jubao);
        }
        if (mLeftMenuSetting.home_left_name.home_left_block != null) {
            leftMenuData.add(mLeftMenuSetting.home_left_name.home_left_block);
        }

        //判断配置有创作中心
        String creationStr = mLeftMenuSetting.home_left_name.home_left_creation;
        if (ReaderApplication.getInstace().configresponse != null && creationStr != null) {
            if (ReaderApplication.getInstace().configresponse.userContribute == 1) {

                leftMenuData.add(creationStr);

            }
        }

        if (mLeftMenuSetting.home_left_name.home_left_about_we != null) {
            leftMenuData.add(mLeftMenuSetting.home_left_name.home_left_about_we);
        }

        for (int i = 0; i < leftMenuData.size(); i++) {
            // Each entry must have at least four comma-separated fields, with an integer in the
            // fourth. Otherwise split indexing throws ArrayIndexOutOfBoundsException or
            // Integer.valueOf throws NumberFormatException, and onCreate fails. A null entry among
            // the thirteen fixed ones throws at split.
            String[] split = leftMenuData.get(i).split(",");
            Drawable icon = null;
            String iconName = "";
            // The icon key is matched by substring, in this order, and the first match wins, so a
            // key containing several of these words gets the earliest branch's icon. A key that
            // matches none leaves icon null and iconName empty.
            if (split[1].contains("zhanneixin")) {
                icon = getResources().getDrawable(R.drawable.icon_tab_zhanneixin);
                iconName = "icon_tab_zhanneixin";
            } else if (split[1].contains("jifen")) {
                icon = getResources().getDrawable(R.drawable.icon_tab_jifen_mall);
                iconName = "icon_tab_jifen_mall";
            } else if (split[1].contains("youzan")) {
                icon = getResources().getDrawable(R.drawable.icon_tab_youzan_mall);
                iconName = "icon_tab_youzan_mall";
            } else if (split[1].contains("active")) {
                icon = getResources().getDrawable(R.drawable.icon_tab_my_active);
                iconName = "icon_tab_my_active";
            } else if (split[1].contains("zhuanjifen")) {
                icon = getResources().getDrawable(R.drawable.icon_tab_my_zhuanjifen);
                iconName = "icon_tab_my_zhuanjifen";
            } else if (split[1].contains("comment")) {
                icon = getResources().getDrawable(R.drawable.icon_tab_my_comment);
                iconName = "icon_tab_my_comment";
            } else if (split[1].contains("collect")) {
                icon = getResources().getDrawable(R.drawable.icon_left_my_collect);
                iconName = "icon_left_my_collect";
            } else if (split[1].contains("search")) {
                icon = getResources().getDrawable(R.drawable.icon_tab_search);
                iconName = "icon_tab_search";
            } else if (split[1].contains("pager")) {
                icon = getResources().getDrawable(R.drawable.icon_tab_pager);
                iconName = "icon_tab_pager";
            } else if (split[1].contains("baoliao")) {
                icon = getResources().getDrawable(R.drawable.icon_tab_baoliao);
                iconName = "icon_tab_baoliao";
            } else if (split[1].contains("setting")) {
                icon = getResources().getDrawable(R.drawable.icon_tab_setting);
                iconName = "icon_tab_setting";
            } else if (split[1].contains("qrc_scan")) {
                icon = getResources().getDrawable(R.drawable.icon_tab_qrc_scan);
                iconName = "icon_tab_qrc_scan";
            } else if (split[1].contains("yaoqing")) {
                icon = getResources().getDrawable(R.drawable.icon_tab_yaoqing);
                iconName = "icon_tab_yaoqing";
            } else if (split[1].contains("jubao")) {
                icon = getResources().getDrawable(R.drawable.icon_tab_jubao);
                iconName = "icon_tab_jubao";
            } else if (split[1].contains("creation")) {
                icon = getResources().getDrawable(R.drawable.icon_tab_creation);
                iconName = "icon_tab_creation";
            } else if (split[1].contains("block")) {
                icon = getResources().getDrawable(R.drawable.icon_tab_block);
                iconName = "icon_tab_block";
            }else if (split[1].contains("about")) {
                icon = getResources().getDrawable(R.drawable.icon_tab_user_nomal);
                iconName = "icon_tab_user_nomal";
            }

            String showString = split[0];
            // When the title contains the configured interaction_my_soical text and
            // socialModuleName is not blank, the literal 圈子 in the title is replaced by that
            // module name.
            if (showString.contains(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_soical)) {
                if (!StringUtils.isBlank(ReaderApplication.getInstace().socialModuleName)) {
                    showString = showString.replace("圈子", ReaderApplication.getInstace().socialModuleName);
                }
            }
            // Only the exact string "1" in the third field counts as true. Values such as "true"
            // or " 1" count as false.
            TabItem menuItem = new TabItem(
                    showString, icon,
                    iconName, split[2].equals("1"), Integer.valueOf(split[3]), false);
            menuItems.add(menuItem);
        }

        // Sorting runs on the full list before filtering, so visibleMenuItems inherits the sorted
        // order.
        Collections.sort(menuItems, comparator);

        for (int i = 0; i < menuItems.size(); i++) {
            if (menuItems.get(i).isSelected()) {
                visibleMenuItems.add(menuItems.get(i));
            }
        }

    }

    /**
     * Must be implemented by the activity hosting this fragment.
     */
    public static interface NavigationDrawerCallbacks {
    }

    public NavigationDrawerFragment() {
    }

    /**
     * The host activity must implement NavigationDrawerCallbacks, otherwise attaching fails with a
     * ClassCastException that carries a clearer message. The interface declares no methods, so the
     * cast only checks the type.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            callbacks = (NavigationDrawerCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read in the flag indicating whether or not the user has demonstrated awareness of the
        // drawer. See PREF_USER_LEARNED_DRAWER for details.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
        drawerLearned = sp.getBoolean(PREF_USER_LEARNED_DRAWER, false);

        // selectedPosition comes back from the bundle written in onSaveInstanceState.
        // restoredFromState only records that a restore happened.
        if (savedInstanceState != null) {
            selectedPosition = savedInstanceState.getInt(STATE_SELECTED_NAVIGATION_DRAWER_POSITION);
            restoredFromState = true;
        }

        // EventBus.register throws if this subscriber is already registered, and the check avoids
        // that exception. Registration also delivers any pending sticky FlagHolder7 right away,
        // before loadMenuItems below fills visibleMenuItems. onDetach unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Runs before onCreateView, so visibleMenuItems is already filled when the adapter is
        // created there.
        loadMenuItems();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);



        // activity is set only by setUp, so these default labels are written only if setUp has
        // already run. The checks also skip a finishing host or a fragment that is being removed.
        if (activity != null && !activity.isFinishing() && !isRemoving()) {
            tvUserScore.setText(getResources().getString(R.string.login_make) + ReaderApplication.getInstace().configBean.OverallSetting.scoreMallUnit);

            tv_user_remuneration.setText(("登录赚稿酬"));
        }


    }

    /**
     * Bundle key under which onSaveInstanceState stores selectedPosition and onCreate reads it
     * back.
     */
    private static final String STATE_SELECTED_NAVIGATION_DRAWER_POSITION = "selected_navigation_drawer_position";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.drawer_home, container, false);

        // Fills every @BindView field and attaches the @OnClick handler. The Unbinder is kept so
        // onDestroyView can release these views.
        unbinder = ButterKnife.bind(this, view);

        // The theme color is read here so the outlines built below can use it. setUp reads it
        // again.
        themeColor = ReaderApplication.getInstace().dialogColor;

        // GradientDrawable corner radius and stroke width are in pixels, so these are 30 px
        // corners and a 1 px themeColor outline whatever the screen density. Each pill gets its
        // own drawable instance.
        GradientDrawable myGrad3 = new GradientDrawable();
        myGrad3.setCornerRadius(30);
        myGrad3.setStroke(1, themeColor);
        tvUserScore.setBackgroundDrawable(myGrad3);

        GradientDrawable myGradTwo = new GradientDrawable();
        myGradTwo.setCornerRadius(30);
        myGradTwo.setStroke(1, themeColor);
        tv_user_remuneration.setBackgroundDrawable(myGradTwo);
        tvUserScore.setTextColor(themeColor);
        tv_user_remuneration.setTextColor(themeColor);


        GradientDrawable myGrad2 = new GradientDrawable();
        myGrad2.setCornerRadius(10);
        myGrad2.setStroke(1, themeColor);
        tv_shareto_friend.setBackgroundDrawable(myGrad2);
        tvShareToFriend.setTextColor(themeColor);


        tv_shareto_friend_new.setColorFilter(themeColor);

        // Hides the score pill. Later setText calls still update its text.
        if (ReaderApplication.getInstace().configBean.UserCenterSetting.close_my_integral) {
            tvUserScore.setVisibility(View.GONE);
        }

        // open_remuneration decides whether the remuneration pill is shown at all. This listener
        // is set after ButterKnife.bind, so it is the one the view keeps.
        if (ReaderApplication.getInstace().configBean.FenceSetting.open_remuneration) {
            tv_user_remuneration.setVisibility(View.VISIBLE);
            tv_user_remuneration.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ClickGuard.isFastClick drops a tap that follows another too closely. The
                    // same guard comes first in many of the drawer's actions.
                    if (ClickGuard.isFastClick()) {
                        return;
                    }

                    Intent intent = new Intent();
                    Bundle b = new Bundle();
                    // With a logged-in account, RemunerationActivity opens with web_url only if
                    // userReward supplies a non-empty URL; otherwise the tap does nothing. Without
                    // a login, the one-key login flow starts with isdetail set.
                    if (UserSession.loggedIn && ReaderApplication.getInstace().getAccountInfo() != null) {
                        String templateUrl = "";
                        if (userReward != null) {
                            templateUrl = userReward.userRewardUrl;
                        }
                        if (!"".equals(templateUrl) && templateUrl != null) {
                            b.putString("web_url", templateUrl);
                            intent.putExtras(b);
                            intent.setClass(context, RemunerationActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isdetail", true);
                        new OneKeyLoginHelper(getActivity(), context, bundle);
                    }

                }
            });
        } else {
            tv_user_remuneration.setVisibility(View.GONE);
        }

        titleNicknameLeft.setTextColor(Color.parseColor(ReaderApplication.getInstace().configBean.UserCenterSetting.leftUITextColor));

        // Enlarges text and the invite icon at creation time only. olderVersionSwitch handles
        // later toggles in either direction.
        if(ReaderApplication.getInstace().olderVersion){

            updateTextSizes();
            updateShareIconSize();
        }


        drawer_parent_layout.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.UserCenterSetting.leftUIBg));
        // The share icon is tinted with themeColor through a ColorStateList. In the gray theme it
        // is then grayscaled along with both avatar views.
        ivShareToFriend.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.icon_share_blue), ColorStateList.valueOf(themeColor)));
        if (themeData.themeGray == 1) {
            ImageFilters.applyGrayscale(loginHeadLeft);
            ImageFilters.applyGrayscale(loginHeadLeftBg);
            ImageFilters.applyGrayscale(ivShareToFriend);
        }

        //加载list
        adapter = new LeftMenuAdapter();
        listLeftDrawer.setAdapter(adapter);
        // Clicks dispatch on the row title. The first two checks match literal text with contains;
        // the rest compare with equals against configured names. Checks run top-down and the first
        // match wins, so a title that matches nothing does nothing.
        listLeftDrawer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes visibleMenuItems, the same list the adapter draws from.
                TabItem menuItem = visibleMenuItems.get(position);

                Intent intent = new Intent();
                Bundle b = new Bundle();
                String title = menuItem.getTitle();
                if (title.contains("创作中心")) {

                    // The login check comes before the fast-click guard here, so a logged-out tap
                    // always leads to the login flow.
                    if (!UserSession.loggedIn || activity.getAccountInfo() == null) {
                        new OneKeyLoginHelper(activity, getContext(), null);
                        return;
                    }
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    intent.putExtras(b);
                    intent.setClass(activity, CreationUserActivity.class);
                    activity.AnalysisColumnClickCount("left_function", "home_left_select_click", "创作中心");
                    activity.startActivity(intent);
                } else if (title.contains("关于我们")) {
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    Intent aboutIntent = new Intent(activity, AboutActivity.class);
                    // The About page is counted under the setting_use analytics bucket. The
                    // report, invite and block entries also use it, while the others use
                    // left_function.
                    activity.AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.member_about_us));
                    //打开关于我们
                    activity.startActivity(aboutIntent);
                } else if (title.equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_wodejifen)) {

                    // The score page needs a logged-in account because its URL carries the uid.
                    // For example, uid 42 appends /myScore with uid=42 and the site parameter to
                    // the server base URL.
                    if (!UserSession.loggedIn || activity.getAccountInfo() == null) {
                        new OneKeyLoginHelper(activity, getContext(), null);
                        return;
                    }
                    Bundle scoreBundle = new Bundle();
                    int uid = ReaderApplication.getInstace().getAccountInfo().getUid();
                    scoreBundle.putString("url", ServerConfig.getInstance().getBaseUrl() + "/myScore?uid=" + uid + "&sid=YOUR_SITE_ID");
                    scoreBundle.putString("isInviteCode", "1");
                    scoreBundle.putBoolean("isMall", true);
                    scoreBundle.putString("columnName", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_wodejifen);

                    intent.putExtras(scoreBundle);
                    intent.setClass(activity, HomeInviteCodeWebViewActivity.class);
                    activity.AnalysisColumnClickCount("left_function", "home_left_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_wodejifen);
                    activity.startActivity(intent);
                } else if (title.equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_jifen)) {
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    // A non-blank custom_jifen_link_url opens that link instead of the mall.
                    // Otherwise CreditActivity opens with duibaMallUrl, or with an empty URL when
                    // configresponse is null, unless StringUtils.interceptJump returns true. The
                    // analytics count is sent in every case.
                    String custom_jifen_link_url = ReaderApplication.getInstace().configBean.UserCenterSetting.custom_jifen_link_url;
                    if (!StringUtils.isBlank(custom_jifen_link_url)) {
                        new Intent();
                        Bundle linkBundle = new Bundle();
                        linkBundle.putString("columnName", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_jifen);
                        linkBundle.putString("url", custom_jifen_link_url);
                        ArticleNavigator.openLinkPage(getContext(), linkBundle);
                    } else {
                        if (!StringUtils.interceptJump("home", activity, true, null)) {
                            intent.setClass(context, CreditActivity.class);
                            intent.putExtra("url", ReaderApplication.getInstace().configresponse != null ? ReaderApplication.getInstace().configresponse.duibaMallUrl : "");
                            activity.startActivity(intent);
                        }
                    }
                    activity.AnalysisColumnClickCount("left_function", "home_left_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_jifen);
                } else if (title.equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.youZanLeftName)) {

                    if (ClickGuard.isFastClick()) {
                        return;
                    }

                    // The mall stays closed until the privacy policy is accepted. The dialog
                    // listener clears materialPrivacyDialog and calls initSDKMethod on acceptance;
                    // the user then has to tap the entry again to get in.
                    if (!ReaderApplication.getInstace().isAgreePrivacy) {
                        if (activity instanceof BaseActivity) {
                            activity.showPrivacyDialog();
                            activity.setmOnPrivacyClickListener(new BaseActivity.PrivacyResultListener() {
                                @Override
                                public void onPrivacyResult(boolean flag) {
                                    activity.materialPrivacyDialog = null;
                                    if (flag) {
                                        activity.initSDKMethod();
                                    }
                                }
                            });
                        }

                        return;
                    }

                    intent.setClass(context, YouZanBasicActivity.class);
                    activity.startActivity(intent);
                    activity.AnalysisColumnClickCount("left_function", "home_left_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.youZanLeftName);
                } else if (title.equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_active)) {
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    intent.setClass(context, MyInteractionActivity.class);
                    // The current interaction counts are passed on only when updateInteraction has
                    // supplied them.
                    if (interactionEntity != null) {
                        intent.putExtra("interaction", interactionEntity);
                    }
                    activity.startActivity(intent);
                    activity.AnalysisColumnClickCount("left_function", "home_left_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_active);
                } else if (title.equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_comment)) {
                    if (!UserSession.loggedIn || activity.getAccountInfo() == null) {
                        new OneKeyLoginHelper(activity, getContext(), null);
                        return;
                    }
                    intent.setClass(context, MyMemberCenterActivity.class);
                    // mctype is passed to MyMemberCenterActivity: 1 for this entry and 4 for the
                    // collect entry below.
                    b.putInt("mctype", 1);
                    intent.putExtras(b);
                    activity.startActivity(intent);
                    activity.AnalysisColumnClickCount("left_function", "home_left_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_comment);
                } else if (title.equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_zhanneixin)) {
                    if (!UserSession.loggedIn || activity.getAccountInfo() == null) {
                        new OneKeyLoginHelper(activity, getContext(), null);
                        return;
                    }
                    intent.setClass(context, SystemMsgActivity.class);
                    b.putString("title", title);
                    intent.putExtras(b);
                    activity.startActivity(intent);
                    activity.AnalysisColumnClickCount("left_function", "home_left_select_click", title);
                } else if (title.equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_collect)) {
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    intent.setClass(context, MyMemberCenterActivity.class);
                    b.putInt("mctype", 4);
                    intent.putExtras(b);
                    activity.startActivity(intent);
                    activity.AnalysisColumnClickCount("left_function", "home_left_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_collect);
                } else if (title.equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_search)) {
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    intent.putExtra("columnId", "0");
                    intent.setClass(context, SearchNewsActivity.class);
                    intent.putExtras(b);
                    activity.startActivity(intent);
                    activity.AnalysisColumnClickCount("left_function", "home_left_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_search);
                } else if (title.equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_pager)) {
                    // The e-paper entry opens through EpaperNavigator with "0" and null, with no
                    // login check and no fast-click check.
                    new EpaperNavigator(activity).openEpaperAndCommit("0", null); // 打开报纸阅读页面;
                    activity.AnalysisColumnClickCount("left_function", "home_left_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_pager);
                } else if (title.equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_baoliao)) {
                    // While ProgressNotifier reports an active task, a toast asks the user to
                    // wait. Otherwise BanDialog checks the account, and only a true result opens
                    // BaoLiaoActivity with isHomeLeft, so the analytics count fires only when the
                    // page actually opens. The callback captures intent and b and runs later.
                    if (!ProgressNotifier.getInstance().isActive()) {
                        if (ClickGuard.isFastClick()) {
                            return;
                        }
                        BanDialog.getInstance().checkShutUp(context, new BanDialog.ShutUpCallback() {
                            @Override
                            public void onResult(boolean result) {
                                if (result) {
                                    intent.setClass(context, BaoLiaoActivity.class);
                                    intent.putExtra("isHomeLeft", true);
                                    intent.putExtras(b);
                                    activity.startActivity(intent);
                                    activity.AnalysisColumnClickCount("left_function", "home_left_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_baoliao);
                                }

                            }
                        });

                    } else {
                        ToastUtils.show(getResources().getString(R.string.baoliao_uploading_waiting));
                        return;
                    }
                } else if (title.equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_setting)) {
                    //*******打开设置界面*********/
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    intent.setClass(context, SettingActivity.class);
                    intent.putExtras(b);
                    activity.startActivity(intent);
                    activity.AnalysisColumnClickCount("left_function", "home_left_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_setting);
                } else if (title.equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_qrc_scan)) {
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    String cameraExplain = getResources().getString(R.string.camera_can);
                    // The camera permission goes through the application's privacy-then-permission
                    // helper. Only a granted result opens ScanActivity, which gets ar_type 7 and
                    // empty ar_key and ar_path when the AR SDK is enabled.
                    ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest(activity, cameraExplain, new ReaderApplication.PermissionResultListener() {
                        @Override
                        public void onPermissionResult(boolean flag) {
                            if (flag) {
                                intent.setClass(context, ScanActivity.class);
                                if (ReaderApplication.getInstace().configBean.OverallSetting.ArSDK.use_ar) {
                                    b.putString("ar_key", "");
                                    b.putInt("ar_type", 7);
                                    b.putString("ar_path", "");
                                }
                                intent.putExtras(b);
                                activity.startActivity(intent);
                                activity.AnalysisColumnClickCount("left_function", "home_left_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_qrc_scan);
                            }
                        }
                    }, Manifest.permission.CAMERA);
                } else if (title.equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_jubao)) {
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    //跳到举报页面
                    b.putString("target", "0");
                    // ReportActivity receives target, targetID and targetType all set to "0". It
                    // is started from the fragment, not from the activity.
                    b.putString("targetID", "0");
                    b.putString("targetType", "0");
                    intent.putExtras(b);
                    intent.setClass(context, ReportActivity.class);
                    startActivity(intent);
                    activity.AnalysisColumnClickCount("setting_use", "setting_use_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_jubao);
                } else if (title.equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_yaoqing)) {
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    // Shares openInviteCodePage with the header's two share controls.
                    openInviteCodePage();
                    activity.AnalysisColumnClickCount("setting_use", "setting_use_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_yaoqing);
                } else if (title.equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_block)) {
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    // The block list opens through ArticleNavigator with the host activity.
                    ArticleNavigator.openBlockList(activity);
                    activity.AnalysisColumnClickCount("setting_use", "setting_use_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_block);
                }
            }
        });

        return view;
    }

    /**
     * Handles the header taps that ButterKnife binds. Each case fills the one Intent created at
     * the top, except the score case, which builds its own.
     */
    @OnClick({R.id.login_head_left, R.id.title_nickname_left, R.id.tv_user_score, R.id.tv_shareto_friend,R.id.tv_shareto_friend_new, R.id.tv_user_remuneration})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.login_head_left:
            case R.id.title_nickname_left:
                if (!ClickGuard.isFastClick()) {
                    if (UserSession.loggedIn) {

                        // A logged-in account with uType above 0, no mobile number and
                        // isMustBingPhone set goes to the phone-binding flow instead of the
                        // profile. Otherwise SocialUserActivity opens with listType 4 and the
                        // current uid from SocialFeedHelper.
                        if (activity.getAccountInfo() != null && activity.getAccountInfo().getuType() > 0 && StringUtils.isEmpty(activity.getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isBingPhone", true);
                            bundle.putBoolean("isChangePhone", false);
                            new OneKeyLoginHelper(activity, context, bundle,true);
                        } else {
                            intent.setClass(context, SocialUserActivity.class);
                            intent.putExtra("originUid", new SocialFeedHelper().getUid());
                            intent.putExtra("listType", 4);
                            activity.startActivity(intent);
                        }

                    } else {
                        new OneKeyLoginHelper(activity, getContext(), null);
                    }
                }
                break;
            case R.id.tv_shareto_friend_new:
            case R.id.tv_shareto_friend:
                // Both share controls lead to the same invite page, behind the fast-click guard.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                openInviteCodePage();
                break;
            case R.id.tv_user_remuneration:

                // Without a reward URL the tap is ignored. Unlike the listener in onCreateView,
                // this path has no login fallback.
                if (userReward != null && !StringUtils.isBlank(userReward.userRewardUrl)) {
                    Bundle b = new Bundle();
                    b.putString("web_url", userReward.userRewardUrl);
                    intent.putExtras(b);
                    intent.setClass(context, RemunerationActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_user_score:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // Logged-in users get their score page, titled with 我的 followed by scoreMallUnit.
                // Everyone else gets the login flow with isdetail set.
                if (UserSession.loggedIn && activity.getAccountInfo() != null) {
                    intent = new Intent();
                    Bundle b = new Bundle();
                    int uid = activity.getAccountInfo().getUid();
                    b.putString("url", ServerConfig.getInstance().getBaseUrl() + "/myScore?uid=" + uid + "&sid=YOUR_SITE_ID");
                    b.putString("isInviteCode", "1");
                    b.putBoolean("isMall", true);
                    b.putString("columnName", "我的" + ReaderApplication.getInstace().configBean.OverallSetting.scoreMallUnit);

                    intent.putExtras(b);
                    intent.setClass(context, HomeInviteCodeWebViewActivity.class);
                    startActivity(intent);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    new OneKeyLoginHelper(this.activity, this.getContext(), bundle);
                }
                break;
            default:
                break;

        }
    }

    /**
     * Without account info the page still opens, with an empty invite code and an invite count of
     * 0 passed to ApiUrls.inviteCodeUrl. It reads activity, so setUp must have run first.
     */
    public void openInviteCodePage() {
        Intent intent = new Intent();
        Bundle b = new Bundle();
        String inviteCode = "";
        int inviteNum = 0;
        if (activity.getAccountInfo() != null) {
            activity.getAccountInfo().getUid();
            inviteCode = activity.getAccountInfo().inviteCode;
            inviteNum = activity.getAccountInfo().getInviteNum();
        }
        b.putString("url", ApiUrls.inviteCodeUrl(inviteCode, inviteNum));
        b.putString("columnName", getResources().getString(R.string.share_invite_code));
        b.putString("isInviteCode", "1");
        b.putBoolean("isMall", true);
        intent.putExtras(b);
        intent.setClass(context, HomeInviteCodeWebViewActivity.class);
        startActivity(intent);
    }

    /**
     * Returns false until setUp has supplied drawerLayout.
     */
    public boolean isDrawerOpen() {
        return drawerLayout != null && drawerLayout.isDrawerOpen(drawerView);
    }

    /**
     * Users of this fragment must call this method to set up the navigation drawer interactions.
     *
     * @param activity   The Activity hosting the drawer.
     * @param toolbar    The Toolbar of the activity.
     * @param fragmentId The android:id of this fragment in its activity's layout.
     * @param drawerLayout    The DrawerLayout containing this fragment's UI.
     * @param simple     "1" locks the drawer closed.
     */
    public void setUp(final BaseActivity activity, Toolbar toolbar, int fragmentId, DrawerLayout drawerLayout, String simple) {

        // Does nothing for a finishing or destroyed host, or for a fragment that is being removed
        // or detached. onCreateView must already have run, because the bound header views are
        // touched below.
        if (activity.isFinishing() || activity.isDestroyed() || this.isRemoving() || this.isDetached())
            return;

        this.activity = activity;
        this.context = getContext();
        // dialogColor is read again, so a theme color changed after onCreateView reaches these
        // three views.
        themeColor = ReaderApplication.getInstace().dialogColor;

        tvUserScore.setTextColor(themeColor);
        tv_user_remuneration.setTextColor(themeColor);
        tv_shareto_friend_new.setColorFilter(themeColor);

        drawerView = activity.findViewById(fragmentId);
        this.drawerLayout = drawerLayout;
        // "1" sets LOCK_MODE_LOCKED_CLOSED, which disables swipe gestures on the drawer. A null or
        // any other value unlocks it.
        if (simple != null && simple.equals("1"))  //判断首页左侧抽屉开关
        {
            this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }

        //设置边缘阴影
        this.drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
        // ActionBarDrawerToggle ties together the the proper interactions between the navigation drawer and the action
        // bar app icon.
        drawerToggle = new ActionBarDrawerToggle(getActivity(), this.drawerLayout, toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close) {

            // The isAdded check skips work once the fragment has left its activity. The learned
            // flag is saved once, with apply, so the write happens asynchronously. refreshUserInfo
            // runs on every opening but does real work only until user info has loaded.
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                if (!isAdded()) {
                    return;
                }

                if (!drawerLearned) {
                    drawerLearned = true;
                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
                    sp.edit().putBoolean(PREF_USER_LEARNED_DRAWER, true).apply();
                }
                activity.invalidateOptionsMenu(); // calls onPrepareOptionsMenu()

                refreshUserInfo();

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                isAdded();
            }
        };

        // With the indicator off, the toggle no longer handles the navigation icon. The toolbar
        // listener below opens the drawer instead.
        drawerToggle.setDrawerIndicatorEnabled(false);
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigationDrawerFragment.this.drawerLayout.openDrawer(drawerView);
                }
            });
        }

        // syncState is posted so it runs after the pending layout pass, when the drawer's open
        // state is settled.
        this.drawerLayout.post(new Runnable() {
            @Override
            public void run() {
                drawerToggle.syncState();
            }
        });

        // Makes the toggle the drawer's listener so the overridden open and close callbacks fire.
        // It replaces any listener set earlier.
        this.drawerLayout.setDrawerListener(drawerToggle);

    }

    /**
     * Closes only an open drawer. Before setUp, isDrawerOpen is false, so this does nothing.
     */
    public void closeDrawer() {
        if (isDrawerOpen()) {
            drawerLayout.closeDrawer(drawerView);
        }

    }

    /**
     * Before setUp, isDrawerOpen returns false and drawerLayout is still null, so this must only
     * be called after setUp.
     */
    public void openDrawer() {
        if (!isDrawerOpen()) {
            drawerLayout.openDrawer(drawerView);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate under the same key.
        outState.putInt(STATE_SELECTED_NAVIGATION_DRAWER_POSITION, selectedPosition);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // drawerToggle exists only after setUp has run.
        super.onConfigurationChanged(newConfig);
        // Forward the new configuration the drawer toggle component.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroyView() {
        // Releases the bound views. Until the next onCreateView they are null, so update methods
        // that touch them must not run in between.
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Balances the registration in onCreate. callbacks is cleared together with it.
        EventBus.getDefault().unregister(this);
        callbacks = null;
    }

    /**
     * Holds one row's views, bound through the generated binding class. bottom_red_dot_number is
     * the count badge.
     */
    static class ViewHolder {
        @BindView(R.id.left_item)
        TextView leftItem;
        @BindView(R.id.left_my_comment_icon)
        ImageView leftMyCommentIcon;
        @BindView(R.id.left_show_data)
        ImageView leftShowData;
        @BindView(R.id.left_item_v)
        View leftItemV;

        @BindView(R.id.parent_layout)
        LinearLayout parent_layout;

        @BindView(R.id.bottom_red_dot_number)
        TextView bottom_red_dot_number;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Sticky delivery means an event posted before registration still arrives. A true flag clears
     * every row badge and the interaction data. The event is removed whatever its flag, so a later
     * registration does not receive it again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getUserJiFenScore(BeanHolder.FlagHolder7 flagHolder7) {
        if (flagHolder7.flag) {
            for (TabItem menuItem : visibleMenuItems) {
                menuItem.setHidden(false);
            }
            interactionEntity = null;
            // adapter is created in onCreateView; a sticky delivery from onCreate before the view
            // exists only updates the data, which the adapter reads once created.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        EventBus.getDefault().removeStickyEvent(flagHolder7);
    }

    public void updateInteraction(AccountBaseInfo.InteractionEntity interactionEntity) {
        this.interactionEntity = interactionEntity;
        if (interactionEntity != null) {
            // Any non-zero reply count (for unRedMsgReply, only a positive one) flags the
            // navigation_left_active item so its badge shows, and other items keep their flags.
            // With all counts zero, or with a null entity, every badge is cleared. Example:
            // commentReply 2 with the rest 0 shows the badge with getTotalCount.
            if(interactionEntity.getCommentReply() != 0 || interactionEntity.getCouponReply() != 0 || interactionEntity.getActivityReply() != 0
                || interactionEntity.getTipoffReply() != 0 || interactionEntity.getPoliticsReply() != 0
                || interactionEntity.getUnRedMsgReply() > 0 || interactionEntity.getAskPlusReply() != 0){
                for (TabItem menuItem : visibleMenuItems) {
                    String title = menuItem.getTitle();
                    if (title.equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_active)) {
                        menuItem.setHidden(true);
                    }
                }
            }else{
                for (TabItem menuItem : visibleMenuItems) {
                    menuItem.setHidden(false);
                }
            }
        }else{
            for (TabItem menuItem : visibleMenuItems) {
                menuItem.setHidden(false);
            }
        }
        // There is no null check on adapter here, so this must only be called after onCreateView.
        adapter.notifyDataSetChanged();

    }

    /**
     * Draws the header from a pushed account and ignores userInfoLoaded, so it redraws every time.
     * A null account shows the logged-out look but leaves the score and remuneration labels
     * unchanged.
     */
    public void updateUserInfo(Account account) {
        if (account != null) {

            if (StringUtils.isEmpty(account.getNickName())) {
                // With no nickname, the fallback label is suffixed with the last 6 digits of the
                // mobile number, or the whole mobile if shorter, or nothing if it is null.
                String mobile = account.getMobile();
                titleNicknameLeft.setText("晨光资讯" + (mobile == null ? "" : mobile.substring(Math.max(0, mobile.length() - 6))));
            } else {
                titleNicknameLeft.setText(account.getNickName());
            }

            // The audit badge follows UserSession's nickNameAudited flag.
            if (UserSession.getInstance().nickNameAudited) {
                name_audit_tv.setVisibility(View.VISIBLE);
            } else {
                name_audit_tv.setVisibility(View.GONE);
            }

            tvUserScore.setText(account.getScores() + ReaderApplication.getInstace().configBean.OverallSetting.scoreMallUnit);

            // With isWiFi on, Glide fetches the avatar with no disk cache and immediate priority,
            // and the SimpleTarget sets the result on loginHeadLeft. Otherwise only the default
            // icon is shown and no request is made.
            if (themeData.isWiFi) {
                if (UserSession.getInstance().faceUrlAudited) {
                    header_shadow_img.setVisibility(View.VISIBLE);
                    header_shadow_tv.setVisibility(View.VISIBLE);
                } else {
                    header_shadow_img.setVisibility(View.GONE);
                    header_shadow_tv.setVisibility(View.GONE);
                }

                Glide.with(activity)
                        .load(account.getFaceUrl())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.drawable.sub_normal_icon11)
                        .priority(Priority.IMMEDIATE)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                loginHeadLeft.setImageDrawable(resource);
                            }
                        });
            } else {
                loginHeadLeft.setImageDrawable(getResources().getDrawable(R.drawable.sub_normal_icon11));
            }


        } else {
            header_shadow_img.setVisibility(View.GONE);
            header_shadow_tv.setVisibility(View.GONE);
            titleNicknameLeft.setText(activity.getResources().getString(R.string.login_left_login_name));
            name_audit_tv.setVisibility(View.GONE);
            loginHeadLeft.setImageResource(R.drawable.sub_normal_icon11);
        }

    }

    /**
     * Fills the header once from the activity's current account, then asks UserInfoManager to
     * fetch base info for that uid, passed as a string. Later calls, including every drawer
     * opening, skip this while userInfoLoaded stays true.
     */
    public void refreshUserInfo() {
        Account account = activity.getAccountInfo();
        if (account != null && !userInfoLoaded) {
            userInfoLoaded = true;

            int score = account.getScores();
            tvUserScore.setText(score + ReaderApplication.getInstace().configBean.OverallSetting.scoreMallUnit);

            if (StringUtils.isEmpty(account.getNickName())) {
                String mobile = account.getMobile();
                // For example, mobile 12345678901 gives the suffix 678901, and a shorter mobile
                // such as 1234 is used whole.
                titleNicknameLeft.setText("晨光资讯" + (mobile == null ? "" : mobile.substring(Math.max(0, mobile.length() - 6))));
            } else {
                titleNicknameLeft.setText(account.getNickName());
            }
            if (UserSession.getInstance().nickNameAudited) {
                name_audit_tv.setVisibility(View.VISIBLE);
            } else {
                name_audit_tv.setVisibility(View.GONE);
            }

            if (themeData.isWiFi) {
                if (UserSession.getInstance().faceUrlAudited) {
                    header_shadow_img.setVisibility(View.VISIBLE);
                    header_shadow_tv.setVisibility(View.VISIBLE);
                } else {
                    header_shadow_img.setVisibility(View.GONE);
                    header_shadow_tv.setVisibility(View.GONE);
                }

                // Glide loads straight into loginHeadLeft here, unlike updateUserInfo, which uses
                // a SimpleTarget.
                Glide.with(activity).load(account.getFaceUrl())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.drawable.sub_normal_icon11)
                        .into(loginHeadLeft);
            } else {
                loginHeadLeft.setImageDrawable(getResources().getDrawable(R.drawable.sub_normal_icon11));
            }

            // In the gray theme the grayscale filter is applied to both avatar views after the
            // image request is set up.
            if (themeData.themeGray == 1) {
                ImageFilters.applyGrayscale(loginHeadLeft);
                ImageFilters.applyGrayscale(loginHeadLeftBg);
            }
            UserInfoManager.getInstance().getUserBaseInfo(account.getUid() + "");
        } else {
            // A null account while UserSession still reports a login leaves the header unchanged.
            if (account == null && !UserSession.loggedIn) {
                showLoggedOutState();
            }
        }
    }

    /**
     * Resets the header and both pills to their login prompts. userInfoLoaded is left unchanged.
     */
    public void showLoggedOutState() {
        header_shadow_img.setVisibility(View.GONE);
        header_shadow_tv.setVisibility(View.GONE);
        titleNicknameLeft.setText(activity.getResources().getString(R.string.login_left_login_name));
        name_audit_tv.setVisibility(View.GONE);
        loginHeadLeft.setImageResource(R.drawable.sub_normal_icon11);
        tvUserScore.setText(activity.getResources().getString(R.string.login_left_info) + ReaderApplication.getInstace().configBean.OverallSetting.scoreMallUnit);
        tv_user_remuneration.setText("登录赚稿酬");

    }

    /**
     * A true flag selects older mode: the avatar becomes 100 dp with a 102 dp ring, otherwise 82
     * dp with 84 dp. The shadow image takes the ring's width. updateTextSizes and
     * updateShareIconSize read olderVersion from the application rather than from this event, so
     * that field must already hold the new value when the event is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void olderVersionSwitch(BeanHolder.FlagHolder10 flagHolder) {

        boolean flag = flagHolder.flag;
        ViewGroup.LayoutParams layoutParams = loginHeadLeft.getLayoutParams();
        int max = flag ? 100 : 82;
        int maxBg = flag ? 102 : 84;
        layoutParams.height = layoutParams.width = DensityUtils.dp2px(activity, max);
        this.loginHeadLeft.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams1 = loginHeadLeftBg.getLayoutParams();
        layoutParams1.height = layoutParams1.width = DensityUtils.dp2px(activity, maxBg);
        this.loginHeadLeftBg.setLayoutParams(layoutParams1);

        ViewGroup.LayoutParams layoutParams2 = header_shadow_img.getLayoutParams();
        layoutParams2.height = layoutParams2.width = layoutParams1.width;
        this.header_shadow_img.setLayoutParams(layoutParams2);


        updateTextSizes();
        updateShareIconSize();


        // Rows are inflated per call, so this redraws them in the layout for the current mode.
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }


    }


    /**
     * Stores the reward for the click handlers and shows its count followed by its unit; a count
     * of 3 shows as 3 plus the unit text. Null brings back the login prompt.
     */
    public void updateRewardInfo(AccountBaseInfo.userRewardBean userRewardBean) {
        userReward = userRewardBean;
        if (userRewardBean != null) {
            tv_user_remuneration.setText(userRewardBean.getCanApplyRewardCount() + userRewardBean.getRewardUnit());
        } else {
            tv_user_remuneration.setText(("登录赚稿酬"));
        }
    }

}
