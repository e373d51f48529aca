/*
 * Shows an AiFragment in this activity's frame layout. The launch extras reach getBundleExtras,
 * and initView later adds an isHideCloseItem flag of 0 to that same bundle and passes it as the
 * fragment's arguments. initView therefore relies on extras having been stored first.
 */
package com.galvovex.qujing.ai;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.galvovex.qujing.R;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StatusBarUtils2;

public class AiDetailActivity extends BaseActivity {
    /**
     * Holds the launch bundle itself, not a copy. The fragment receives every launch extra plus
     * the flag added in initView.
     */
    private Bundle extras;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.sport_detail_activity_layout;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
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
    protected void initView() {
        StatusBarUtils2.initStatusBar(this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new AiFragment();
        // Writing 0 replaces any isHideCloseItem value the caller passed in.
        extras.putInt("isHideCloseItem",0);
        fragment.setArguments(extras);
        transaction.replace(R.id.frame_layout, fragment);
        // The replace goes through even after state has been saved, at the cost of the change
        // possibly being lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void getBundleExtras(Bundle mBundle) {
        // A null bundle leaves extras as it was, which is null on first launch.
        if (mBundle != null) {
            this.extras = mBundle;
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return "";
    }
}
