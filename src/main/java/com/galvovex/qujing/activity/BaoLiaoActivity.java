/*
 * Hosts a HomeBaoliaoFragment in a container and guards leaving the screen. getBundleExtras must
 * run before initView, because initView forwards homeLeft to the fragment under the same
 * "isHomeLeft" key, and the extras also choose the toolbar title. The toolbar back arrow and the
 * system back key both go through onBackPressed, which asks the fragment whether the screen may
 * close. It finishes at once, refuses with a toast while an upload runs, or otherwise calls
 * cancelAction.
 */
package com.galvovex.qujing.activity;

import android.content.res.ColorStateList;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvovex.qujing.R;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.home.ui.HomeBaoliaoFragment;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.NetworkUtils;
import app.util4.ToastUtils;

public class BaoLiaoActivity extends BaseActivity {
    @BindView(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;
    HomeBaoliaoFragment homeFragment;
    private boolean homeLeft = false;
    /**
     * Stays empty when no bundle arrives; otherwise it is the string resource, replaced by a
     * "title" extra when one is present.
     */
    private String title = "";

    @OnClick(R.id.img_left_navagation_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left_navagation_back:
                // Routes the arrow through onBackPressed so it gets the same upload and cancel
                // checks as the back key.
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        if (bundle != null) {
            homeLeft = bundle.getBoolean("isHomeLeft");
            title = getResources().getString(R.string.baoliao_activity_title);
            if (bundle.containsKey("title")) {
                title = bundle.getString("title");
            }
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.baoliao_activity;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    public boolean canBackFinish() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return title;
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        setSwipeBackEnable(false);
        // Shows the new_title_imagebtn_back drawable tinted in the toolbar_icon_bg color.
        imgLeftNavagationBack.setImageDrawable(BitmapUtils.tint(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(getResources().getColor(R.color.toolbar_icon_bg))));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        homeFragment = new HomeBaoliaoFragment();
        Bundle BaoLiaoFragmentBundle = new Bundle();
        BaoLiaoFragmentBundle.putBoolean("isHomeLeft", homeLeft);
        homeFragment.setArguments(BaoLiaoFragmentBundle);
        // Added, not replaced, into fl_baoliao_container; homeFragment keeps the reference that
        // onBackPressed queries.
        transaction.add(R.id.fl_baoliao_container, homeFragment);
        transaction.commit();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onBackPressed() {
        // With no fragment, or one that reports it can exit directly, the screen closes at once.
        if ((homeFragment == null) || (homeFragment.canExitDirectly())) {
            finish();
            return;
        }
        // While uploading, leaving is blocked and the user only sees the upload alert.
        if (homeFragment.isUploading()) {
            ToastUtils.show(mContext, getResources().getString(R.string.baoliao_upload_alert));
            return;
        }
        cancelAction();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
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
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }
}
