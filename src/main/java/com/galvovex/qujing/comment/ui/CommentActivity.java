/*
 * Screen that shows the comments on one item by hosting a CommentListFragment and opening a
 * bottom-sheet comment input. args is assigned only in parseExtras, so setContentView, initView
 * and initData depend on it having run first. setContentView sets up the status bar, the dark-mode
 * colours and, when "isDialogActivityStyle" is true, a bottom-anchored dialog window. The comment
 * button and the "isInput" extra both end in showCommentComit followed by the shared bottom sheet,
 * the button first checking the network, login and phone-binding rules. The back button, the close
 * icon and a right swipe all finish the activity, and onDestroy passes tracking data to
 * StatisticsManager.
 */
package com.galvovex.qujing.comment.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import account3.UserSession;
import app.gray.DeviceCheck;
import login.OneKeyLoginHelper;
import app.comment.CommentPresenter2;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.CommentBaseActivity;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.NetworkUtils2;
import com.galvovex.qujing.util.ScreenUtil;
import com.galvovex.qujing.util.StatisticsManager;
import com.galvovex.qujing.util.StringUtils;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class CommentActivity extends CommentBaseActivity {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_btn_comment)
    TextView imgBtnComment;
    @BindView(R.id.v_comment_content)
    View vCommentContent;
    @BindView(R.id.top_close_layout)
    RelativeLayout top_close_layout;
    @BindView(R.id.top_close_img)
    ImageView top_close_img;
    @BindView(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    private boolean isDialogStyle;
    /**
     * extras and args refer to the same Bundle, so the "fromNormalPage" entry that initView puts
     * into args is also visible through extras.
     */
    private Bundle extras;
    public CommentListFragment commentListFragment;
    private Bundle args;

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.comment_activity;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    public void hideLoading() {
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // Reads "isInput" with a default of false; when set, the input sheet opens at once through
        // the same two steps the comment button ends with, but without its network and login
        // checks.
        boolean isInput = Boolean.valueOf(extras.getBoolean("isInput", false));
        if (isInput) {
            showCommentComit(false);
            // Guarded because this base-class field may still be null at this point.
            if (mMyBottomSheetDialog != null) {
                mMyBottomSheetDialog.showDialog();
            }
        }
    }

    @Override
    protected void initView() {
        // 获取Fragment
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Looks for an existing fragment first, so that after the FragmentManager restores its
        // fragments on recreation, a second list is not stacked in the container.
        commentListFragment = (CommentListFragment) fragmentManager.findFragmentById(R.id.comment_fragment_container);
        if (null == commentListFragment) {
             commentListFragment = new CommentListFragment();
            // 设置参数
            args.putBoolean("fromNormalPage",true);
            // The extra flag is written into the launch bundle itself before that bundle becomes
            // the fragment's arguments.
            commentListFragment.setArguments(args);
            // 添加到Activity中
            fragmentManager
                    .beginTransaction()
                    .replace(R.id.comment_fragment_container, commentListFragment)
                    .commit();
        }
        // Built after the fragment is set up; the activity is passed twice, once for each of the
        // presenter's two constructor parameters.
        commitCommentPresenterIml = new CommentPresenter2(this, this);
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    public void leftMoveEvent() {
    }

    /**
     * Reached through the binding class, which forwards clicks from these three views to this
     * method.
     */
    @OnClick({R.id.img_back, R.id.img_btn_comment,R.id.top_close_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
            // Both the back arrow and the close icon fall through to finish.
            case R.id.top_close_img:
                finish();
                break;
            case R.id.img_btn_comment:
                new Intent();
                // Without a connection the tap is ignored, with no message shown.
                if (!NetworkUtils2.isConnected()) {
                    return;
                }
                // Login is required unless configBean's DetailsSetting allows logged-out users to
                // comment; otherwise the one-key login flow starts and the tap ends there.
                if (!UserSession.loggedIn&&!readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {
                    new OneKeyLoginHelper(this, mContext,null);
                    return;
                }
                else if(getAccountInfo() != null
                        && getAccountInfo().getuType() >0
                        && StringUtils.isEmpty(getAccountInfo().getMobile())
                        && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone){
                    //未绑定手机号码且要求绑定时,显示绑定手机号码的页面
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBingPhone",true);  // 显示要绑定的手机号码
                    // These flags send the helper to binding a number rather than changing one;
                    // the check applies only to accounts with a positive uType and an empty mobile
                    // when UserCenterSetting demands binding.
                    bundle.putBoolean("isChangePhone",false);
                    new OneKeyLoginHelper(this, mContext,bundle,true);
                    return;
                }
                // Reached only when connected and when both the login rule and the phone-binding
                // rule pass.
                showCommentComit(false);
                if (mMyBottomSheetDialog != null) {
                    mMyBottomSheetDialog.showDialog();
                }
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The fragment reference is dropped after the base teardown.
        commentListFragment = null;
        // parentColumn may be null, in which case empty strings replace the column ID and name;
        // the title, an empty string and 1.0F complete the arguments.
        StatisticsManager.getInstance()
                .noopTrackFloat(newsid + "", null != parentColumn ? parentColumn.getColumnId() + "" : "", null != parentColumn ? parentColumn.getColumnName() + "" : "", newsTitle, "", 1.0F);
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void rightMoveEvent() {
        // A right swipe closes the screen, just as the back arrow does.
        finish();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ScreenUtil.setupStatusBar(this);
        ScreenUtil.setupWindow(this);
        // In dark mode the layout extends under the status bar on Lollipop and later.
        if (readApp.isDarkMode) {
            if (DeviceCheck.isAtLeastLollipop()) {
                getWindow()
                        .getDecorView()
                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            // The cast requires the comment button's background to be a shape drawable, or a
            // ClassCastException follows.
            GradientDrawable gradientDrawable = (GradientDrawable) imgBtnComment.getBackground();
            gradientDrawable.setColor(getResources().getColor(R.color.card_bg_color_dark));
        }
        // Read from args, so parseExtras must already have stored the bundle.
        isDialogStyle = args.getBoolean("isDialogActivityStyle", false);
        if (isDialogStyle) {
            imgBack.setVisibility(View.GONE);
            vCommentContent.setVisibility(View.GONE);
            top_close_layout.setVisibility(View.VISIBLE);
            setTheme(R.style.dialogActivityStyle);
            setFinishOnTouchOutside(true);
            WindowManager.LayoutParams
                    p
                    =
                    getWindow().getAttributes();  //获取对话框当前的参数值
            // The window takes the full screen width and the screen height divided by 1.72,
            // anchored to the bottom: a 1920-pixel-high screen gives (int) 1116.28, or 1116
            // pixels.
            p.width = readApp.screenWidth;
            p.height = (int) (readApp.screenHeight / 1.72);
            p.gravity = Gravity.BOTTOM;
            Drawable dw = mContext.getResources().getDrawable(R.drawable.round_black_bg);
            getWindow().setBackgroundDrawable(dw);
            getWindow().setAttributes(p);     //设置生效

            Drawable drawable = getResources().getDrawable(R.drawable.edit_icon);
            /// 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            imgBtnComment.setCompoundDrawables(drawable, null, null, null);
        }
        // vCommentContent takes the status-bar height in both styles, although the dialog style
        // hides it.
        DensityUtils.setHeight(vCommentContent, readApp.staBarHeight);

    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppTheme;
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void showException(String msg) {
    }

    @Override
    public void showLoading() {
        // Tinted with the base class's dialogColor each time, just before the progress bar is
        // shown.
        contentInitProgressbar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
        contentInitProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNetError() {
    }

    @Override
    protected void parseExtras(Bundle extras) {
        // Both fields share this bundle; shareUrl is overwritten only when the key is present,
        // otherwise the base class's value is kept.
        this.args = extras;
        this.extras = extras;
        if (extras.containsKey("shareUrl")) {
            shareUrl = extras.getString("shareUrl");
        }
    }
    
}
