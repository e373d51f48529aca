/*
 * Shows one live item as a two-page screen: a ViewPager holding a live-picture fragment at index 0
 * and a comment list at index 1, switched by swiping or by two header tabs. parseExtras stores the
 * launch bundle and the SeeLiving item, initView styles the header and tabs from the app theme,
 * and initData builds the fragments, attaches the pager and reports the read. Tab clicks and page
 * changes both go through updateTabStyle, so the tab look follows the visible page. Sharing can
 * capture the window into a bitmap that distroyWxBitmap later releases, and back paths end through
 * fromGetuiFinish when the screen was opened from a push.
 */
package com.galvovex.qujing.newsdetail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.base.CommentBaseActivity;
import com.galvovex.qujing.comment.ui.CommentListFragment;
import com.galvovex.qujing.newsdetail.bean.SeeLiving;
import com.galvovex.qujing.newsdetail.fragments.DetailLivingPicFragment;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.NewShareAlertDialogRecyclerview;

import analytics.BeanHolder;

import app.comment.CommentPresenter2;
import app.event.report.EventReporter;
import app.gray.DeviceCheck;

import account3.UserSession;

import login.OneKeyLoginHelper;

import share.ServerConfig;

import java.util.ArrayList;

import app.util4.ToastUtils;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

/**
 * Its onClick receives the Butter Knife click bindings, and it registers itself as the pager's
 * page listener in initData.
 */
public class LivingPicListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener
        , ViewPager.OnPageChangeListener {
    @BindView(R.id.living_list_item_detail_rl)
    RelativeLayout seeListItemRlay;

    @BindView(R.id.see_list_item_detail_btn_living)
    TextView seeListItemDetailBtnLiving;
    @BindView(R.id.see_list_item_detail_btn_discussing)
    TextView seeListItemDetailBtnDiscussing;

    @BindView(R.id.see_list_item_detail_fragment_content)
    FrameLayout seeListItemDetailFragmentContent;
    @BindView(R.id.viewpager_detail_fragment_content)
    ViewPager viewpagerDetailFragmentContent;
    @BindView(R.id.see_list_item_detail_back)
    ImageView seeListItemDetailBack;
    @BindView(R.id.see_list_item_detail_comment)
    ImageView seeListItemDetailComment;
    @BindView(R.id.see_list_item_detail_share)
    ImageView seeListItemDetailShare;
    /**
     * Read from the extras in parseExtras; its fileId and linkID are parsed as int later, and
     * initData and initFragments throw NullPointerException if the extras held no "seeLiving".
     */
    private SeeLiving seeLiving;
    private boolean isMyComment = false;
    private DetailLivingPicFragment detailLivingPicFragment;
    private CommentListFragment commentListFragment;
    private DetailPagerAdapter pagerAdapter;
    /**
     * The very extras bundle passed to parseExtras, not a copy; initFragments adds comment keys to
     * it and hands it to the comment fragment.
     */
    private Bundle bundle;
    /**
     * When true, the back key, the back button and rightMoveEvent all close through
     * fromGetuiFinish instead of finish.
     */
    private boolean isFromGeTui = false;//是否从推送点击进入
    /**
     * Its order fixes the page indexes: 0 is the live-picture fragment and 1 the comment list,
     * matching the tab positions used in onClick and onPageSelected.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Casts the application context, so it throws ClassCastException if that context is not a
     * ThemeData.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Set together with rootView by shareShow and released by distroyWxBitmap.
     */
    private Bitmap screenBitmap;
    private View rootView;
    /**
     * Taken from the extras and passed on to the share dialog.
     */
    public String columnFullName;

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showException(String message) {
    }

    @Override
    public void showNetError() {
    }

    @Override
    public void showError(String errorEvent) {
    }

    @Override
    protected String ActivityTitle() {
        return "直播";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.living_list_item_detail_activity;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.LivingThemeDark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.LivingTheme;
    }

    @Override
    protected void initView() {
        // Adding and then clearing FLAG_TRANSLUCENT_STATUS leaves it unset;
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS then lets the window paint the status bar itself.
        if (DeviceCheck.isPermitted()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        setStatusBar();

        // The presenter gets this activity both as context and as its view; the field itself
        // belongs to the base class.
        commitCommentPresenterIml = new CommentPresenter2(this, this);
        // themeGray == 1 switches every header colour to the fixed grey; any other value uses the
        // configured themeColor.
        if (theme.themeGray == 1) {
            seeListItemRlay.setBackgroundColor(mContext.getResources().getColor(R.color.one_key_grey));
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(mContext.getResources().getColor(R.color.one_key_grey));
            // GradientDrawable takes x,y radius pairs for top-left, top-right, bottom-right,
            // bottom-left, so {60,60,0,0,0,0,60,60} rounds only the left corners of the Living
            // tab.
            gradientDrawable.setCornerRadii(new float[]{60, 60, 0, 0, 0, 0, 60, 60});
            gradientDrawable.setStroke(1, mContext.getResources().getColor(R.color.white));
            //直播
            seeListItemDetailBtnLiving.setBackgroundDrawable(BitmapUtils.createStateDrawable(mContext, gradientDrawable, R.drawable.shape_left_half_selected, R.drawable.shape_left_half_selected, R.drawable.shape_left_half_selected));
            seeListItemDetailBtnLiving.setTextColor(BitmapUtils.createStateColorList(mContext.getResources().getColor(R.color.white), mContext.getResources().getColor(R.color.one_key_grey), mContext.getResources().getColor(R.color.one_key_grey), mContext.getResources().getColor(R.color.one_key_grey)));
            //讨论
            GradientDrawable gradientDrawable2 = new GradientDrawable();
            gradientDrawable2.setColor(mContext.getResources().getColor(R.color.one_key_grey));
            // {0,0,30,30,30,30,0,0} rounds only the right corners, giving the Discussing tab the
            // other half of the pill.
            gradientDrawable2.setCornerRadii(new float[]{0, 0, 30, 30, 30, 30, 0, 0});
            gradientDrawable2.setStroke(1, mContext.getResources().getColor(R.color.white));
            seeListItemDetailBtnDiscussing.setBackgroundDrawable(BitmapUtils.createStateDrawable(mContext, gradientDrawable2, R.drawable.shape_right_half_selected, R.drawable.shape_right_half_selected, R.drawable.shape_right_half_selected));
            // updateTabStyle replaces the state backgrounds just set with plain drawables for page
            // 0.
            updateTabStyle(seeListItemDetailBtnLiving, seeListItemDetailBtnDiscussing, 0);
        } else {
            // Color.parseColor throws IllegalArgumentException if themeColor is not a colour
            // string it accepts.
            seeListItemRlay.setBackgroundColor(Color.parseColor(theme.themeColor));
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(Color.parseColor(theme.themeColor));
            gradientDrawable.setCornerRadii(new float[]{60, 60, 0, 0, 0, 0, 60, 60});
            gradientDrawable.setStroke(1, mContext.getResources().getColor(R.color.white));
            //直播
            seeListItemDetailBtnLiving.setBackgroundDrawable(BitmapUtils.createStateDrawable(mContext, gradientDrawable, R.drawable.shape_left_half_selected, R.drawable.shape_left_half_selected, R.drawable.shape_left_half_selected));
            seeListItemDetailBtnLiving.setTextColor(BitmapUtils.createStateColorList(mContext.getResources().getColor(R.color.white), Color.parseColor(theme.themeColor), Color.parseColor(theme.themeColor), Color.parseColor(theme.themeColor)));
            //讨论
            GradientDrawable gradientDrawable2 = new GradientDrawable();
            gradientDrawable2.setColor(Color.parseColor(theme.themeColor));
            gradientDrawable2.setCornerRadii(new float[]{0, 0, 30, 30, 30, 30, 0, 0});
            gradientDrawable2.setStroke(1, mContext.getResources().getColor(R.color.white));
            seeListItemDetailBtnDiscussing.setBackgroundDrawable(BitmapUtils.createStateDrawable(mContext, gradientDrawable2, R.drawable.shape_right_half_selected, R.drawable.shape_right_half_selected, R.drawable.shape_right_half_selected));
            updateTabStyle(seeListItemDetailBtnLiving, seeListItemDetailBtnDiscussing, 0);
        }
    }

    /**
     * Styles the two tabs as a pill: tv1 is the left tab, tv2 the right one. The selected tab gets
     * its half-selected shape and theme-coloured text, and the other is filled with the theme
     * colour (or grey) and white text. Position 0 selects tv1, 1 selects tv2, and any other
     * position changes nothing. Each call builds a fresh GradientDrawable.
     */
    private void updateTabStyle(TextView tv1, TextView tv2, int position) {
        switch (position) {
            case 0:
                tv1.setSelected(true);
                tv2.setSelected(false);
                if (theme.themeGray == 1) {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(mContext.getResources().getColor(R.color.one_key_grey));
                    gradientDrawable.setCornerRadii(new float[]{0, 0, 30, 30, 30, 30, 0, 0});
                    gradientDrawable.setStroke(1, mContext.getResources().getColor(R.color.white));

                    tv1.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_left_half_selected));
                    tv1.setTextColor(mContext.getResources().getColor(R.color.one_key_grey));
                    tv2.setBackgroundDrawable(gradientDrawable);
                    tv2.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(Color.parseColor(theme.themeColor));
                    gradientDrawable.setCornerRadii(new float[]{0, 0, 30, 30, 30, 30, 0, 0});
                    gradientDrawable.setStroke(1, mContext.getResources().getColor(R.color.white));

                    tv1.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_left_half_selected));
                    tv1.setTextColor(Color.parseColor(theme.themeColor));
                    tv2.setBackgroundDrawable(gradientDrawable);
                    tv2.setTextColor(mContext.getResources().getColor(R.color.white));
                }
                break;
            // Mirrors case 0: the left tab becomes the filled one with left-rounded corners and
            // the right tab takes shape_right_half_selected.
            case 1:
                tv1.setSelected(false);
                tv2.setSelected(true);
                if (theme.themeGray == 1) {
                    GradientDrawable gradientDrawable2 = new GradientDrawable();
                    gradientDrawable2.setColor(mContext.getResources().getColor(R.color.one_key_grey));
                    gradientDrawable2.setCornerRadii(new float[]{60, 60, 0, 0, 0, 0, 60, 60});
                    gradientDrawable2.setStroke(1, mContext.getResources().getColor(R.color.white));

                    tv1.setBackgroundDrawable(gradientDrawable2);
                    tv1.setTextColor(mContext.getResources().getColor(R.color.white));
                    tv2.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_right_half_selected));
                    tv2.setTextColor(mContext.getResources().getColor(R.color.one_key_grey));
                } else {
                    GradientDrawable gradientDrawable2 = new GradientDrawable();
                    gradientDrawable2.setColor(Color.parseColor(theme.themeColor));
                    gradientDrawable2.setCornerRadii(new float[]{60, 60, 0, 0, 0, 0, 60, 60});
                    gradientDrawable2.setStroke(1, Color.parseColor(theme.themeColor));

                    tv1.setBackgroundDrawable(gradientDrawable2);
                    tv1.setTextColor(mContext.getResources().getColor(R.color.white));
                    tv2.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_right_half_selected));
                    tv2.setTextColor(Color.parseColor(theme.themeColor));
                }
                break;
        }
    }

    @Override
    protected void initData() {
        seeListItemDetailBtnLiving.setSelected(true);
        initFragments();
        // With only two pages, a limit of 1 keeps the page that is not shown alive, so switching
        // tabs does not rebuild either fragment.
        viewpagerDetailFragmentContent.setOffscreenPageLimit(1);
        viewpagerDetailFragmentContent.addOnPageChangeListener(this);
        pagerAdapter = new DetailPagerAdapter(getSupportFragmentManager());
        viewpagerDetailFragmentContent.setAdapter(pagerAdapter);
        //积分
        commitJifenUserBehavior(Integer.valueOf(seeLiving.fileId));
        markReadStatus(Integer.valueOf(seeLiving.fileId));
        EventReporter.getInstance().sendEvent(seeLiving.fileId + "", "0", "0", "0", null);
    }

    /**
     * Must run after parseExtras, since it reads seeLiving and writes into bundle.
     */
    private void initFragments() {
        detailLivingPicFragment = new DetailLivingPicFragment();
        Bundle detailLivingBundle = new Bundle();
        // The live-picture fragment gets its own small bundle holding only the item and its fileId
        // as "aid".
        detailLivingBundle.putSerializable("seeLiving", seeLiving);
        detailLivingBundle.putString("aid", seeLiving.fileId);
        // These keys go into the launch bundle, not detailLivingBundle; the same values are
        // written again below before that bundle reaches the comment fragment.
        bundle.putInt("newsid", Integer.valueOf(seeLiving.linkID));
        bundle.putInt("sourceType", 1);
        bundle.putInt("articleType", 6);
        bundle.putString("topic", seeLiving.title);
        detailLivingPicFragment.setArguments(detailLivingBundle);
        fragments.add(detailLivingPicFragment);
        commentListFragment = new CommentListFragment();
        bundle.putBoolean("showSubmitFrame", true);
        bundle.putBoolean("canReply", false);
        bundle.putInt("newsid", Integer.valueOf(seeLiving.linkID));
        bundle.putInt("sourceType", 1);
        bundle.putInt("articleType", 6);
        bundle.putString("topic", seeLiving.title);
        // The comment fragment receives the launch bundle itself, so it also sees the launch keys
        // such as "seeLiving" and "isFromGeTui".
        commentListFragment.setArguments(bundle);
        fragments.add(commentListFragment);
    }

    @Override
    protected void parseExtras(Bundle bundle) {
        // Kept so initFragments can extend the same bundle; missing boolean keys read as false and
        // a missing columnFullName as null.
        this.bundle = bundle;
        seeLiving = (SeeLiving) bundle.getSerializable("seeLiving");
        isMyComment = bundle.getBoolean("isMyComment");
        isFromGeTui = bundle.getBoolean("isFromGeTui");
        columnFullName = bundle.getString("columnFullName");
    }

    @Override
    public void leftMoveEvent() {
    }

    @Override
    public void rightMoveEvent() {
        // Same closing rule as the back button: a push-launched screen ends through
        // fromGetuiFinish.
        if (isFromGeTui) {
            fromGetuiFinish();
        } else {
            finish();
        }
    }

    @OnClick({R.id.see_list_item_detail_back, R.id.see_list_item_detail_share, R.id.see_list_item_detail_btn_living,
            R.id.see_list_item_detail_btn_discussing, R.id.see_list_item_detail_comment})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.see_list_item_detail_back:
                if (isFromGeTui) {
                    fromGetuiFinish();
                } else {
                    finish();
                }
                break;
            case R.id.see_list_item_detail_share:
                shareShow();
                break;
            case R.id.see_list_item_detail_comment://评论
                Intent intent = new Intent();
                // Not logged in while config forbids anonymous comments: only a login helper is
                // built with the detail and redirect flags, and no comment dialog opens.
                if (!UserSession.loggedIn && !readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    bundle.putBoolean("isRedirectLogin", true);
                    OneKeyLoginHelper oneKeyLoginHelper = new OneKeyLoginHelper(LivingPicListItemDetailActivity.this, mContext, bundle);
                } else {
                    // A logged-in account with uType above 0, no mobile number and mandatory phone
                    // binding is sent to binding, and the return skips the comment dialog.
                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0) {
                        if (StringUtils.isEmpty(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {//没有手机号时进入绑定手机号界面
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isBingPhone", true);
                            bundle.putBoolean("isChangePhone", false);
                            OneKeyLoginHelper oneKeyLoginHelper = new OneKeyLoginHelper(LivingPicListItemDetailActivity.this, mContext, bundle, true);
                            return;
                        }
                    }
                    // The dialog is shown only when the base class has created
                    // mMyBottomSheetDialog.
                    showCommentComit(false);
                    if (mMyBottomSheetDialog != null) {
                        mMyBottomSheetDialog.showDialog();
                    }
                }
                break;
            case R.id.see_list_item_detail_btn_living:
                // The tab is restyled before the pager moves; if the page actually changes,
                // onPageSelected applies the same style again.
                updateTabStyle(seeListItemDetailBtnLiving, seeListItemDetailBtnDiscussing, 0);
                viewpagerDetailFragmentContent.setCurrentItem(0);
                break;
            case R.id.see_list_item_detail_btn_discussing:
                updateTabStyle(seeListItemDetailBtnLiving, seeListItemDetailBtnDiscussing, 1);
                viewpagerDetailFragmentContent.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // A swipe updates the selected flags and also restyles the tabs through updateTabStyle,
        // just as a tab click does.
        updateTabStyle(seeListItemDetailBtnLiving, seeListItemDetailBtnDiscussing, position);
        // Positions other than 0 and 1 leave the selected flags as they were.
        if (position == 0) {
            seeListItemDetailBtnLiving.setSelected(true);
            seeListItemDetailBtnDiscussing.setSelected(false);
        } else if (position == 1) {
            seeListItemDetailBtnLiving.setSelected(false);
            seeListItemDetailBtnDiscussing.setSelected(true);
        }


    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key of a push-launched screen is consumed here; every other key falls
        // through to the default handling.
        if (isFromGeTui && keyCode == KeyEvent.KEYCODE_BACK) {
            fromGetuiFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Serves the shared fragments list, so its count and page order are exactly those built in
     * initFragments.
     */
    private class DetailPagerAdapter extends FragmentPagerAdapter {
        public DetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

    }

    /**
     * Builds the share link from the server base URL and the item's fileId, optionally captures
     * the screen, and shows the share dialog.
     */
    public void shareShow() {
        String shareUrl = "";
        shareUrl = ServerConfig.getInstance().getBaseUrl() + "/live_detail?newsid=" + seeLiving.fileId + "_qjrb";
        // When the config enables mini-program sharing, the whole window is captured for the share
        // image.
        if (readApp.configBean.ShareSetting.isShowWxMinProgram) {
            // Passing a holder with empty text releases any earlier capture first without showing
            // a toast.
            distroyWxBitmap(new BeanHolder.FlagTextHolder4(false, ""));
            screenBitmap = Bitmap.createBitmap(getWindow().getDecorView().getRootView().getWidth(),
                    getWindow().getDecorView().getRootView().getHeight(), Bitmap.Config.ARGB_8888);

            rootView = getWindow().getDecorView().getRootView();//获取Activity最外层的view
            rootView.setDrawingCacheEnabled(true);
            rootView.buildDrawingCache();
            // screenBitmap ends up holding the drawing-cache bitmap of the outermost view.
            screenBitmap = rootView.getDrawingCache();
        }
        // The dialog is built once and reused, so later calls show the title, text, image and link
        // captured on the first call.
        if (shareAlertDialog == null) {
            // A null parentColumn is passed as -1, and empty fragment text or top image URL become
            // "".
            shareAlertDialog = new NewShareAlertDialogRecyclerview(mContext, seeLiving.title, (parentColumn != null) ? parentColumn.columnId : -1,columnFullName, StringUtils.isEmpty(detailLivingPicFragment.getContent3())
                    ? "" : detailLivingPicFragment.getContent3(), "0", "10", StringUtils.isEmpty
                    (detailLivingPicFragment.getTopImageUrl()) ? "" : detailLivingPicFragment.getTopImageUrl(), shareUrl, "" + seeLiving.fileId, "" + seeLiving.linkID, null, null);
            shareAlertDialog.createShareDialog(this,false,2);
            shareAlertDialog.setTargetType("6");
            shareAlertDialog.removePosterRoute();
            shareAlertDialog.showShareDialog();
        } else {
            shareAlertDialog.showShareDialog();
        }
    }

    /**
     * Runs on the main thread when an event of this type is posted, and is also called directly by
     * shareShow.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void distroyWxBitmap(BeanHolder.FlagTextHolder4 event) {
        if (event != null) {
            // Acts only when a capture exists: the drawing cache is dropped and disabled, then the
            // bitmap is recycled; a null event does nothing.
            if (rootView != null && screenBitmap != null) {
                rootView.destroyDrawingCache();
                rootView.setDrawingCacheEnabled(false);
                // The isRecycled check avoids recycling twice; screenBitmap is set to null only
                // inside this branch.
                if (!screenBitmap.isRecycled()) {
                    screenBitmap.recycle();
                    screenBitmap = null;
                }
                // The toast appears only after a capture was released and only when the event
                // carries non-empty text.
                if (!StringUtils.isEmpty(event.text)) {
                    ToastUtils.show(event.text);
                }
            }
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
