/*
 * Shows sport details by placing a SportDetailFragment in the frame layout and handing the
 * activity's extras to it as arguments. getBundleExtras stores the extras, and initView reads them
 * when it builds the fragment. If the extras have not been stored by the time initView runs, the
 * fragment receives null arguments.
 */
package com.galvovex.qujing.activites.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galvovex.qujing.R;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StatusBarUtils2;

public class SportDetailActivity extends BaseActivity {

    /**
     * Stays null until getBundleExtras receives a non-null bundle.
     */
    private Bundle bundleExtras;

    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.sport_detail_activity_layout;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void initView() {
        // The status bar is set up before the fragment is attached.
        StatusBarUtils2.initStatusBar(this);

        FragmentManager fManager = getSupportFragmentManager();
        FragmentTransaction fTransaction = fManager.beginTransaction();
        Fragment fragment =new SportDetailFragment();
        fragment.setArguments(bundleExtras);
        // replace removes any fragment already in frame_layout, so a repeated initView does not
        // stack copies.
        fTransaction.replace(R.id.frame_layout, fragment);
        // This commit does not throw if the activity's state was already saved, but the
        // transaction can then be lost on restore.
        fTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A null bundle leaves any previously stored extras untouched.
        if(extras!=null){
            bundleExtras=extras;
        }
    }

    @Override
    protected String ActivityTitle() {
        return "";
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }
    /**
     * Both network callbacks do nothing, so connectivity changes have no effect on this screen.
     */
    @Override
    public void onNetDisConnect() {
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }
}
