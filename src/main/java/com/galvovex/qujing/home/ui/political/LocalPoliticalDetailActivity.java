/*
 * Hosts a political column screen for one column. The column id and name arrive in the launch
 * extras, the name becomes the title, and initView puts a HomePoliticalFragment into the frame
 * container with the id as its argument. columnId must be set by getBundleExtras before initView
 * runs, or the fragment receives 0. Most other BaseActivity hooks return fixed values or are left
 * empty.
 */
package com.galvovex.qujing.home.ui.political;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import app.gray.DeviceCheck;

import com.galvovex.qujing.R;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.util.NetworkUtils;

public class LocalPoliticalDetailActivity extends BaseActivity {

    private int columnId;
    private String columnName;

    @BindView(R.id.fl_local_political_detail_contaner)
    FrameLayout flLocalPoliticalDetailContaner;

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return null;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Bundle.getInt yields 0 and getString yields null for a missing key, so a launch without
        // these keys gives column id 0 and a null title.
        columnId = extras.getInt("localColumnId");
        columnName = extras.getString("localColumnName");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_local_political_detail;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void initData() {
        setTitle(columnName);
    }

    @Override
    protected void initView() {
        // Adding and then clearing the translucent-status flag leaves it off, with only system bar
        // background drawing turned on.
        if (DeviceCheck.isPermitted()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        setStatusBar();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new HomePoliticalFragment();
        Bundle bundle = new Bundle();
        // thisAttID is the argument key under which the fragment receives the column id taken from
        // the extras.
        bundle.putInt("thisAttID", columnId);
        fragment.setArguments(bundle);
        // replace removes any fragment already in the container first. commitAllowingStateLoss
        // lets the commit go through even after state is saved, but then this change can be lost
        // if the activity is restored.
        fragmentTransaction.replace(R.id.fl_local_political_detail_contaner, fragment);
        fragmentTransaction.commitAllowingStateLoss();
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
    protected int setNormalModeTheme() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeDark;
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

}
