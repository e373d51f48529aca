/*
 * Wires five rows to one click handler in initView and fills the cache row in initData, so
 * clearCacheTv must be found before the size is shown. onClick either clears the cache and
 * rewrites that row in place, or picks one screen class and starts it. A signed-out reader who
 * asks for account safety goes to the login helper instead.
 */
package com.galvovex.qujing.memberCenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;

import account3.UserSession;
import analytics.FileSizeUtil;
import app.util4.ToastUtils;
import login.OneKeyLoginHelper;

/**
 * The settings screen of the user center: speech settings, account safety, feedback, about, and
 * clearing the cache (its size shown on the row). Account safety needs an account: a reader who is
 * signed out is sent to sign in, as the user centre's other entries do. The title comes from the "columnName" extra.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private String columnName;
    private TextView clearCacheTv;

    @Override
    protected String ActivityTitle() {
        // An extra that is missing or empty falls back to the built-in settings title.
        return !StringUtils.isEmpty(columnName) ? columnName : getResources().getString(R.string.setting_title);
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {
    }

    @Override
    public void onNetDisConnect() {
    }

    @Override
    protected boolean isHideNavigation() {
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
    protected int getContentViewLayoutID() {
        return R.layout.activity_setting;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return R.layout.activity_setting;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A start without extras leaves columnName null, which ActivityTitle turns into the
        // default title.
        if (extras != null) {
            columnName = extras.getString("columnName");
        }
    }

    @Override
    protected void initView() {
        findViewById(R.id.setting_tts_tv).setOnClickListener(this);
        findViewById(R.id.setting_safety_tv).setOnClickListener(this);
        findViewById(R.id.setting_feedback_tv).setOnClickListener(this);
        findViewById(R.id.setting_about_tv).setOnClickListener(this);
        clearCacheTv = findViewById(R.id.setting_clear_cache_tv);
        clearCacheTv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        showCacheSize();
    }

    private void showCacheSize() {
        // Two spaces separate the label from the formatted size. The size is read again after each
        // clearing, so the row shows the new total.
        clearCacheTv.setText(getString(R.string.setting_clear_cache) + "  "
                + FileSizeUtil.formatFileSize(FileSizeUtil.getCacheSize(this)));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.setting_clear_cache_tv) {
            // Clearing is called on the click's thread before the size is read again, and the
            // return keeps this row out of the screen lookup below.
            FileSizeUtil.clearCache(this);
            showCacheSize();
            ToastUtils.show(getString(R.string.setting_cache_cleared));
            return;
        }
        Class<?> target = null;
        if (id == R.id.setting_tts_tv) {
            target = TtsSettingActivity.class;
        } else if (id == R.id.setting_safety_tv) {
            // Both the session flag and the stored account info must be present. If either is
            // missing, the reader is sent to login with isRedirectLogin set, and the safety screen
            // is not opened.
            if (!UserSession.loggedIn || getAccountInfo() == null) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isRedirectLogin", true);
                new OneKeyLoginHelper(this, this, bundle);
                return;
            }
            target = UserSafetyActivity.class;
        } else if (id == R.id.setting_feedback_tv) {
            target = FeedBackActivity.class;
        } else if (id == R.id.setting_about_tv) {
            target = AboutActivity.class;
        }
        // An id matched by no branch leaves target null, so nothing is started.
        if (target != null) {
            startActivity(new Intent(this, target));
        }
    }
}
