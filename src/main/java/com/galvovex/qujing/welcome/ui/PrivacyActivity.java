/*
 * Shows a consent screen that must be passed before SplashActivity opens. initView styles the
 * status bar, buttons and checkbox with the inherited dialogColor, and ties the checkbox to the
 * agreed flag that onClick reads. OK records consent only while that flag is true, and Cancel
 * closes the activity and asks the application to exit. The privacy and usage links swap the
 * button panel for a scrollable text pane through showDescription, and the close button swaps it
 * back.
 */
package com.galvovex.qujing.welcome.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.NetworkUtils;

import app.util4.ToastUtils;

import app.gray.DeviceCheck;
import app.gray.ImageFilters;

public class PrivacyActivity extends BaseActivity {
    @BindView(R.id.btn_privacy_cancel)
    public TextView btn_privacy_cancel;
    @BindView(R.id.imageView1)
    ImageView logoIv;
    @BindView(R.id.btn_privacy_ok)
    public TextView btn_privacy_ok;
    @BindView(R.id.btn_privacy_privacy)
    public TextView btn_privacy_privacy;
    @BindView(R.id.btn_privacy_use)
    public TextView btn_privacy_use;
    @BindView(R.id.layout_des)
    public RelativeLayout layout_des;
    @BindView(R.id.layout_privacy_container)
    public LinearLayout layout_privacy_container;
    @BindView(R.id.btn_close)
    public TextView btn_close;
    @BindView(R.id.tv_content)
    public TextView tv_content;
    @BindView(R.id.cb_agreement)
    public AppCompatCheckBox cb_agreement;
    /**
     * Read once when the activity is constructed, so the application context must already be set
     * and must be a ThemeData, or the cast throws ClassCastException. Only themeGray is read from
     * it, to decide whether the logo is passed to ImageFilters.applyGrayscale.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Mirrors the checkbox; OK records consent and leaves only while this is true.
     */
    private boolean agreed;

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected boolean toggleOverridePendingTransitionStart() {
        return true;
    }

    @Override
    protected boolean toggleOverridePendingTransitionFinish() {
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_privacy;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void initView() {

        if (DeviceCheck.isPermitted()) {
            // 由应用绘制状态栏背景
            Window window = getWindow();
            // Adding and then clearing FLAG_TRANSLUCENT_STATUS leaves it off, whatever the window
            // had before. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set after that, and all of this
            // happens only when DeviceCheck.isPermitted returns true.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        setStatusBar();
        setSwipeBackEnable(false);
        // Lets the long policy text scroll inside tv_content itself; without a movement method,
        // text below the view's height could not be reached.
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Starts with the button panel showing and the description pane hidden; type 0 is ignored
        // on this path.
        showDescription(false, 0);

        // Seeds the flag from the box's initial state, because the listeners below fire only on
        // later changes.
        agreed = cb_agreement.isChecked();
        cb_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                agreed = isChecked;
            }
        });

        if (theme.themeGray == 1) {
            ImageFilters.applyGrayscale(logoIv);
        }

        btn_privacy_privacy.setTextColor(dialogColor);
        btn_privacy_use.setTextColor(dialogColor);
        btn_close.setTextColor(dialogColor);

        // All four colour arguments start as dialogColor; the listener below makes only the first
        // one depend on the checked state.
        cb_agreement.setSupportButtonTintList(BitmapUtils.createColorStateList(dialogColor, dialogColor, dialogColor, dialogColor));
        // Keeps agreed in step with the box and recolours it: ticking puts dialogColor in the
        // first slot, unticking puts Color.GRAY there, and the other three stay dialogColor.
        cb_agreement.setOnCheckedChangeListener((buttonView, isChecked) -> {
            this.agreed = isChecked;
            cb_agreement.setSupportButtonTintList(BitmapUtils.createColorStateList(
                    isChecked ? dialogColor : Color.GRAY,
                    dialogColor,
                    dialogColor,
                    dialogColor
            ));
        });

        // Cancel gets a white rounded fill (radius 15, a 1-pixel stroke in one_key_grey) with grey
        // text. This shape is the first drawable, and the same press drawable resource fills the
        // other three arguments.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(getResources().getColor(R.color.white));
        gradientDrawable.setCornerRadius(15f);
        gradientDrawable.setStroke(1, getResources().getColor(R.color.one_key_grey));
        btn_privacy_cancel.setTextColor(getResources().getColor(R.color.one_key_grey));
        btn_privacy_cancel.setBackgroundDrawable(BitmapUtils.createStateDrawable(
                this,
                gradientDrawable,
                R.drawable.first_quick_customize_ok_press,
                R.drawable.first_quick_customize_ok_press,
                R.drawable.first_quick_customize_ok_press
        ));

        // OK uses the same shape and state layout as Cancel, but filled with dialogColor.
        GradientDrawable gradientDrawable2 = new GradientDrawable();
        gradientDrawable2.setColor(dialogColor);
        gradientDrawable2.setCornerRadius(15f);
        gradientDrawable2.setStroke(1, getResources().getColor(R.color.one_key_grey));
        btn_privacy_ok.setBackgroundDrawable(BitmapUtils.createStateDrawable(
                this,
                gradientDrawable2,
                R.drawable.first_quick_customize_ok_press,
                R.drawable.first_quick_customize_ok_press,
                R.drawable.first_quick_customize_ok_press
        ));
    }

    /**
     * With isShow true, it hides the button panel and shows the description pane, loading
     * privacy_des for type 1 and privacy_use for type 2. Any other type shows the pane with
     * whatever text it held before. With isShow false it does the reverse and ignores type, as in
     * showDescription(false, 0) from btn_close.
     */
    private void showDescription(boolean isShow, int type) {
        if (isShow) {
            layout_privacy_container.setVisibility(View.GONE);
            layout_des.setVisibility(View.VISIBLE);

            if (type == 1) {
                tv_content.setText(getString(R.string.privacy_des));
            } else if (type == 2) {
                tv_content.setText(getString(R.string.privacy_use));
            }
        } else {
            layout_privacy_container.setVisibility(View.VISIBLE);
            layout_des.setVisibility(View.GONE);
        }
    }

    /**
     * One handler for all five clickable views, chosen by view id. Cancel finishes and then calls
     * exitApp. OK, while agreed is true, stores "yes" under check_user_privacy in mCache, starts
     * SplashActivity and finishes, so Back does not return here. While agreed is false, OK only
     * shows the privacy_agree_toast message.
     */
    @OnClick({R.id.btn_privacy_cancel, R.id.btn_privacy_ok, R.id.btn_privacy_privacy, R.id.btn_privacy_use, R.id.btn_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_privacy_cancel:
                finish();
                getBaseApplication().exitApp();
                break;
            case R.id.btn_privacy_ok:
                if (agreed) {
                    mCache.put("check_user_privacy", "yes");
                    startActivity(new Intent(this, SplashActivity.class));
                    finish();
                } else {
                    ToastUtils.show(getString(R.string.privacy_agree_toast));
                }
                break;
            case R.id.btn_privacy_privacy:
                showDescription(true, 1);
                break;
            case R.id.btn_privacy_use:
                showDescription(true, 2);
                break;
            case R.id.btn_close:
                showDescription(false, 0);
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected String ActivityTitle() {
        return null;
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    /**
     * The network and left/right move callbacks are empty, so this screen ignores connectivity
     * changes and those move events.
     */
    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }
}
