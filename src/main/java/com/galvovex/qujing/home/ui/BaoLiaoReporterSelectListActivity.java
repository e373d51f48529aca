/*
 * Shows a ReporterListFragment in R.id.frame_layout, configured by the launch extras, whose
 * ReporterPageType picks the title and mode. In page type 0 the save button appears with the text
 * "完成". The save button, the toolbar back action and the hardware back key then all call
 * confirmSelection on the fragment instead of closing the screen. initView reads pageType and
 * arguments, which getBundleExtras sets.
 */
package com.galvovex.qujing.home.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.activities.view.BackListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvovex.qujing.R;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.miviLor.ReporterListFragment;
import com.galvovex.qujing.util.NetworkUtils;

public class BaoLiaoReporterSelectListActivity extends BaseActivity {
    private String title;
    @BindView(R.id.baoliao_save)
    TextView baoliao_save;

    private ReporterListFragment reporterFragment;

    private Bundle arguments;

    /**
     * Does nothing if called before initView has created the fragment.
     */
    private void submitSelection() {
        if (reporterFragment != null) {
            reporterFragment.confirmSelection();
        }
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return title;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            arguments = extras;
            // A missing ReporterPageType defaults to 2; 0, 2 and any other value each get their
            // own title. For example, 5 falls to the last branch.
            pageType = extras.getInt("ReporterPageType", 2);
            if (pageType == 0) {
                title = "选择记者";
            } else if (pageType == 2) {
                title = "记者名片";
            } else {
                title = "全部记者";
            }
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_reporter_layout;
    }

    @Override
    protected void initView() {
        setStatusBar();
        if (pageType == 0) {
            baoliao_save.setVisibility(View.VISIBLE);
            baoliao_save.setText("完成");
            // In selection mode the toolbar back arrow confirms the selection rather than leaving
            // directly; what happens next is left to confirmSelection.
            this.setLeftBackListener(new BackListener() {
                @Override
                public void onBack() {
                    submitSelection();
                }
            });
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        reporterFragment = new ReporterListFragment();
        // The fragment receives the whole extras bundle, including ReporterPageType, as its
        // arguments; it is null if the launch had no extras.
        reporterFragment.setArguments(arguments);
        ft.replace(R.id.frame_layout, reporterFragment);
        // commitAllowingStateLoss still runs the transaction after the activity state has been
        // saved, at the cost of the change possibly not being restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {
    }

    @Override
    public void onNetDisConnect() {

    }

    /**
     * This default of 0 stays when extras are null, so such a launch behaves as selection mode.
     */
    private int pageType = 0;

    @Override
    protected void initData() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key in selection mode, so the default handling never
        // finishes the activity here. Other keys, and all keys in the other modes, fall through to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && pageType == 0) {
            submitSelection();
            return true;
        }
        return super.onKeyDown(keyCode, event);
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

    @OnClick({R.id.baoliao_save})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        // Checking the id keeps the handler correct if more views are added to the OnClick list.
        if (viewId == R.id.baoliao_save) {
            submitSelection();
        }
    }
}
